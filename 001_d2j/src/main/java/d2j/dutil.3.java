package d2j;
import java.awt.Color;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Hashtable;

public final class dutil  {
    /**
     * Maps each boxed file number to its dprop. Every file method looks up its stream here by the
     * same number.
     */
    static private Hashtable FileList = new Hashtable( 10,(float) .5);
    
    /**
     * Only dfileio2 streams accept output. A missing number, another stream type or any exception
     * closes every open file, not just this one.
     */
    public static void VBPrint(int iFileNum) {
        dprop prop;
        
        prop = (dprop) FileList.get(new Integer( iFileNum ) );
        if (prop != null) {
            try {
                Object obj = prop.FileStream;
                if (obj instanceof dfileio2) {
                    dfileio2 fio = (dfileio2) obj;
                    fio.Print();
                } else {
                    throw new Exception("VBPrint Exception");
                }
                return;
            } catch (Exception e2) {
                
                // All files are already closed when the message appears. The VBClose below then
                // finds the table empty.
                VBClose(); //all files
                new showmsg2(SetS("Exception " + e2)).show();
            }
        }
        VBClose(); //all
        return;
    }
    
    public static void VBPrintComma(int i) {
        
    }
    
    /**
     * This is the only synchronized entry point, so other methods reading or changing FileList do
     * not take this lock.
     */
    public static synchronized void Print(int i, Object obj) {
        try {
            dprop prop;
            prop = (dprop) FileList.get(new Integer( i ) );
            if (prop != null) {
                try {
                    Object obj2 = prop.FileStream;
                    if (obj2 instanceof dfileio2) {
                        dfileio2 fio = (dfileio2) obj2;
                        
                        fio.Print(obj);
                    } else {
                        throw new Exception("Exception Print");
                    }
                    return;
                } catch (Exception e2) {
                    
                    VBClose(); //all files
                    new showmsg2(SetS("Exception " + e2)).show();
                }
            }
            VBClose(); //all
            return;
            
            
        } catch (Exception e) {
            new showmsg2(SetS("Exception " + e)).show();
        }
    }
    
    public static void VBPrint(int i, StringBuffer s) {
        return;
    }
    
    public static void VBPrintspc(int i, int i2) {
        
    }
    
    public static void VBPrinttab(int i, int i2) {
        
    }
    // File IO
    
    public static int VBlof(int i) {
        try {
            dprop prop = (dprop) FileList.get(new Integer( i ) );
            if (prop != null) {
                Object obj = prop.FileStream;
                long i2 = -1;
                try {
                    if (obj instanceof dfileio2) {
                        dfileio2 feap = (dfileio2) obj;
                        i2 = feap.length();
                    } else if (obj instanceof dfileio1) {
                        dfileio1 fio1 = (dfileio1) obj;
                        i2 = fio1.length();
                    } else throw new Exception("Bad file mode");
                    // The cast keeps only the low 32 bits, so a length above 2147483647 wraps.
                    return (int) i2;
                } catch (Exception e2) {
                    VBClose();
                    throw new Exception("VBLOF Exception");
                }
            } else {
                VBClose();
            }
            
        } catch (Exception e) {
            VBClose();
            return 0;
        }
        return 0;
    }
    
    /**
     * Gives true when the file pointer equals the length. An unknown number, an unsupported stream
     * or an error also gives true after all files are closed, so a loop that runs while this is
     * false ends.
     */
    public static boolean VBeof(int i) {
        try {
            boolean f = false;
            dprop prop = (dprop) FileList.get(new Integer( i ) );
            if (prop != null) {
                Object obj = prop.FileStream;
                try {
                    if (obj instanceof dfileio2) {
                        dfileio2 feap = (dfileio2) obj;
                        if ((feap.length() - feap.getFilePointer()) == 0) {
                            f = true;
                        }
                        
                    } else if (obj instanceof dfileio1) {
                        dfileio1 fio1 = (dfileio1) obj;
                        
                        if ((fio1.length() - fio1.getFilePointer()) == 0) {
                            f = true;
                        }
                    } else {
                        throw new Exception("EOF Exception");
                    }
                    return f;
                } catch (Exception e2) {
                    VBClose(); //all files
                    throw new Exception("EOF Exception");
                }
            } else {
                VBClose(); // all files
            }
        } catch (Exception e) {
            VBClose(); //all
        }
        return true;
    }
    
    /**
     * Returns the 1-based position, so a pointer of 0 gives 1 and a pointer of 9 gives 10. An
     * unknown number or any error closes all files, shows a message and returns 1.
     */
    public static int VBseek(int i) {
        
        try {
            dprop prop = (dprop) FileList.get(new Integer( i ) );
            if (prop != null) {
                Object obj = prop.FileStream;
                long i2 = -1;
                try {
                    if (obj instanceof dfileio1) {
                        dfileio1 fio1 = (dfileio1) obj;
                        i2 = fio1.getFilePointer() + 1;
                    } else if (obj instanceof dfileio2) {
                        dfileio2 fio = (dfileio2) obj;
                        i2 = fio.getFilePointer() + 1;
                    } else
                        throw new Exception("VBSeek Exception");
                    return (int) i2;
                    
                } catch (Exception e2) {
                    new showmsg2(SetS("Exception " + e2)).show();
                    VBClose(); //all files
                    throw new Exception("VBSeek Exception");
                }
            } else {
                VBClose(); //all
                throw new Exception("VBSeek Exception");
            }
            
        } catch (Exception e) {
            new showmsg2(SetS("Exception " + e)).show();
            return 1;
        }
    }
    /**
     * Takes a 1-based position and only works on dfileio1 streams. Positions from 0 to the file
     * length pass the range check. After the decrement, position 1 seeks to offset 0 and position
     * length seeks to offset length-1. Any failure closes every open file and shows a message.
     */
    public static void VBseek(int i,   long i2) {

        try {
            dprop prop = (dprop) FileList.get(new Integer( i ) );
            if (prop != null) {
                Object obj = prop.FileStream;
                
                try {
                    
                    if (obj instanceof dfileio1) {
                        dfileio1 fio1 = (dfileio1) obj;
                        if (i2 < 0) throw new Exception("VBSeek Exception");
                        else if (i2 > fio1.length()) throw new Exception("VBSeek Exception");
                        i2--;//Compensate for seek starting at 0
                        fio1.seek(i2); //long
                        
                    } else {
                        throw new Exception("VBseek Exception");
                    }
                    
                    
                } catch (Exception e2) {
                    VBClose(); //all files
                    throw new Exception("VBSeek Exception");
                }
            } else {
                VBClose(); //all
                throw new Exception("VBSeek Exception");
            }
            
        } catch (Exception e) {
            new showmsg2(SetS("Exception " + e)).show();
        }
    }
    
    /**
     * Returns the lowest file number from 1 to 255 that is not in FileList. If 1 and 2 are taken,
     * it returns 3. Every FileNumber must be below 512 to fit the marker array. When all 255
     * numbers are used, it shows a message and returns 999.
     */
    public static int VBfreefile() {
        try {
            
            int sType = 0; // 0 searches file numbers 1-255, otherwise 256-511
            Enumeration e = FileList.elements();
            int s;
            int[] fL = new int[512];
            boolean found = false;
            while (e.hasMoreElements()) {
                dprop p = (dprop) e.nextElement();
                fL[p.FileNumber] = 1;
            }
            // sType is fixed at 0, so only the 1-255 branch runs.
            if (sType == 0) {
                s = 1;
                while (s < 256 && found == false) {
                    if (fL[s] == 0) found = true;
                    else s++;
                }
            } else {
                s = 256;
                while (s < 512 && found == false) {
                    if (fL[s] == 0) found = true;
                    else s++;
                }
            }
            if (found == false) throw new Exception("No FreeFiles");
            return s;
            
        } catch (Exception e) {
            new showmsg2(SetS("Exception " + e)).show();
            return 999;
        }
    }

    public static void VBClose() {
        Enumeration en = FileList.keys();
        Integer v;
        while (en.hasMoreElements()) {
            v = (Integer) en.nextElement();
            VBClose(v.intValue());
        }
    }
    
    /**
     * The entry is removed before the close, so the number is freed even when close throws. An
     * unknown number does nothing.
     */
    public static void VBClose(int i) {
        try {
            dprop prop = (dprop) FileList.remove(new Integer( i ) );
            Object obj = null;
            if (prop != null) obj = prop.FileStream;
            if (obj instanceof dfileio1) {
                dfileio1 fio1 = (dfileio1) obj;
                fio1.close();
                return;
            } else if (obj instanceof dfileio2) {
                dfileio2 fio = (dfileio2) obj;
                fio.close();
                return;
            }
        } catch (Exception e) {
            new showmsg2(SetS("Exception " + e)).show();
            return;
        }
    }
    
    public static void filecopy(StringBuffer aSrc, StringBuffer aDst) {
        
        String from = aSrc.toString();
        String to =   aDst.toString();
        filecopy(from,to);
    }
    
    /**
     * Copies one byte per read. FileOutputStream creates the destination or truncates an existing
     * one before copying. Any error shows a message.
     */
    public static void filecopy(String from, String to) {
        try {
            FileInputStream fis = new FileInputStream(from);
            FileOutputStream fos = new FileOutputStream(to);
            int c = -1;
            while ((c = fis.read()) != -1) {
		        fos.write(c);
		    }
		    fos.close();
		    fis.close();
		    return;
	    } catch (Exception e) {
            new showmsg2(SetS("FileCopy Exception " + e)).show();
        }
        return;
    }
    
    public static StringBuffer VBLineInput(int anOpenFile) {
        StringBuffer ret = new StringBuffer(VBLineInput2(anOpenFile));
        return ret;
    }
    
    /**
     * Reads one line from dfileio1 streams only. An unknown number, another stream type or an
     * error closes all files and returns an empty string.
     */
    public static String VBLineInput2(int anOpenFile) {
        try {
            dprop prop;
            
            prop = (dprop) FileList.get(new Integer( anOpenFile ) );
            if (prop != null) {
                try {
                    Object obj2 = prop.FileStream;
                    if (obj2 instanceof dfileio1) {
                        dfileio1 fio = (dfileio1) obj2;
                        return fio.LineInput();
                    } else {
                        throw new Exception("LineInput Exception");
                    }
                } catch (Exception e2) {
                    VBClose(); //all files
                }
            }
            VBClose(); //all
        } catch (Exception e) {
            new showmsg2(SetS("Exception " + e)).show();
        }
        return new String("");
    }
    
    public static void VBWidth( int a,  int b){
        
    }
    
    public static void VBGet( int a,  int b, StringBuffer c){
        
    }
    
    public static void VBPut( int a,  int b, StringBuffer c){
        
    }
//
//  FormatMode modes:
//     Empty: 0
//     Numeric: 1
//     Date: 2
//     String :3
    
    static int formatmode(StringBuffer sFormat) {
        
        if (sFormat.length() == 0) return 0;
        if ((pos("0", sFormat) > 0) || (pos("#", sFormat) > 0) ||
                (pos(".", sFormat) > 0) || (pos("%", sFormat) > 0) ||
                (pos(",", sFormat) > 0) || (pos("E", sFormat) > 0) || (pos("e", sFormat) > 0))
            return 1;
        else
        if ((pos("c", sFormat) > 0) || (pos("d", sFormat) > 0) ||
                (pos("w", sFormat) > 0) || (pos("m", sFormat) > 0) || (pos("q", sFormat) > 0) ||
                (pos("y", sFormat) > 0) || (pos("h", sFormat) > 0) ||
                (pos("n", sFormat) > 0) || (pos("s", sFormat) > 0) ||
                (pos("t", sFormat) > 0) || (pos("AM/PM", sFormat) > 0) || (pos("am/pm",   sFormat) > 0) ||
                (pos("a/p",sFormat) > 0) || (pos("AMPM", sFormat) > 0))
            return 2;
        else
            return 3;
    }
    
    /**
     * An empty format, mode 0, returns aValue itself rather than a copy.
     */
    public static StringBuffer VBFormat(StringBuffer aValue,StringBuffer aFormat) {
        
        switch (formatmode(aFormat)) {
            case 1:
                return formatfloatsb(aFormat, csng(aValue));
                
                
            case 2:
                return formatdatetimevb(SetSB(aFormat), SetSB(aValue));
                
            case 3:
                return formatstrexp(SetSB(aFormat), SetSB(aValue));
                
        }
        return aValue;
    }
    
    /**
     * For an empty format, cvar returns the same dvar that was passed in.
     */
    public static dvar vbformatd(dvar aValue,StringBuffer aFormat) {
        
        switch (formatmode(aFormat)) {
            case 1:
                return cvar(formatfloatsb(aFormat, csng(aValue)));
            case 2:
                return cvar(formatdatetimevb(SetSB(aFormat), SetSB(aValue)));
            case 3:
                return cvar(formatstrexp(SetSB(aFormat), SetSB(aValue)));
            default:
                return cvar(aValue);
        }
        
    }
    
    public static StringBuffer vbformat(dvar aValue,StringBuffer aFormat) {
        
        return SetSB(vbformatd(aValue, aFormat));
        
    }
    
    /**
     * Works on a copy of I. Each '<' or '>' recases the whole value as it is met, so the last one
     * wins: "<>" gives upper case.
     */
    static StringBuffer formatstrexp(StringBuffer fmt, StringBuffer I) {
        int i = 0;
        StringBuffer F = SetSB(I.toString());
        // '<' lowers and '>' raises the case of the whole value
        while (i < fmt.length()) {
            i++;
            if (fmt.charAt(i - 1) == '<') {
                toLCase(F);
            } else if (fmt.charAt(i - 1) == '>') {
                toUCase(F);
            }
        }
        return F;
    }
    
    /**
     * These overloads are not static, so they need a dutil instance.
     */
    StringBuffer formatstrexp(String aFormat, String F) {
        return formatstrexp(new StringBuffer(aFormat), new StringBuffer(F));
    }
    
    StringBuffer formatstrexp(StringBuffer aFormat, String F) {
        return formatstrexp(aFormat, new StringBuffer(F));
    }
    
    StringBuffer formatstrexp(String aFormat, StringBuffer F) {
        return formatstrexp(new StringBuffer(aFormat), F);
    }
    
    
    public static boolean SetB( boolean B) {
        return B;
    }
    
    /**
     * Only the exact, case-sensitive text "true" gives true; "True" and "1" give false.
     */
    public static boolean SetB(StringBuffer B) {
        if (B.toString().compareTo("true") != 0) return false;
        return true;
    }
    
    public static StringBuffer cstr( StringBuffer I) {
        return I;
    }
    
    public static StringBuffer cstr( int I) {
        return cstr(SetSB(I));
    }
    
    public static StringBuffer cstr( long I) {
        return cstr(SetSB(I));
    }
    
    public static StringBuffer cstr( String I) {
        return new StringBuffer(I);
    }
    public static StringBuffer cstr( char I) {
        return cstr(SetSB(I));
    }
    
    public static StringBuffer cstr( double I) {
        return cstr(SetSB(I));
    }
    
    public static StringBuffer cstr( float I) {
        return cstr(SetSB(I));
    }
    
    public static StringBuffer cstr( dvar I) {
        return cstr(SetSB(I));
    }
    
    /**
     * The short cast keeps only the low 16 bits of getRGB.
     */
    public static short sint( dcolor I) {
        return (short) (int) I.getRGB();
    }
    
    public static short sint( StringBuffer I) {
        return (short) strtoint(I);
    }
    
    /**
     * getRGB packs alpha into the top byte, and the short cast keeps only the low 16 bits. Opaque
     * white 0xFFFFFFFF becomes -1, and 0xFF123456 becomes 0x3456.
     */
    public static short sint( Color I)  {
        return (short) (int) I.getRGB();
    }
    
    /**
     * Narrowing keeps the low 16 bits, so 70000 becomes 4464.
     */
    public static short sint( int I) {
        return (short) I;
    }
    
    public static short sint(  short I)  {
        return I;
    }
    
    public static short sint(  long I) {
        return (short) (int) I;
    }
    
    public static short sint( String I) {
        return sint(strtoint(I));
    }
    
    public static short sint( char I) {
        return (short) I;
    }
    
    /**
     * Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2. The result then goes through
     * text before the short conversion.
     */
    public static short sint( double I) {
        return sint(SetSB(Math.round(I)));
    }
    
    public static short sint( float I) {
        return sint(SetSB(Math.round(I)));
    }
    
    public static short sint( dvar I) {
        return sint(SetSB(I));
    }
    
    public static int cint( dcanvas I) {
        return 0;
    }
    
    public static int cint( dcolor I) {
        return I.getRGB();
    }
    
    public static int cint( StringBuffer I) {
        return strtoint(I);
    }
    
    public static int cint( Color I)  {
        return (int) I.getRGB();
    }
    
    public static int cint( int I) {
        return I;
    }
    
    public static int cint( long I) {
        return (int) I;
    }
    
    public static int cint( String I) {
        return cint(new StringBuffer(I));
    }
    
    
    public static int cint( char I) {
        return (int) I;
    }
    
    /**
     * Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2. The long result is then cut
     * to its low 32 bits.
     */
    public static int cint( double I) {
        return (int) Math.round(I);
    }
    
    public static int cint( float I) {
        return (int) Math.round(I);
    }
    
    public static int cint( dvar I) {
        return cint(SetSB(I));
    }
    public static float csng( char[] I) {
        return csng(SetSB(I));
    }
    public static float csng( StringBuffer I) {
        return strtofloat(I);
    }
    public static float csng( int I) {
        return (float) I;
    }
    public static float csng( long I) {
        return (float) I;
    }
    public static float csng( String I) {
        return csng(new StringBuffer(I));
    }
    
    public static float csng( char I) {
        return (float) I;
    }
    public static float csng( double I) {
        return (float) I;
    }
    public static float csng( float I) {
        return (float) I;
    }
    
    public static float csng( dvar I) {
        return csng(SetSB(I));
    }
    
    public static dvar cvar( StringBuffer I) {
        
        return new dvar(I);
    }
    
    public static dvar cvar( int I) {
        return cvar(SetSB(I));
    }
    
    public static dvar cvar( long I) {
        return cvar(SetSB(I));
    }
    
    public static dvar cvar( String I) {
        return cvar(new StringBuffer(I));
    }
    
    public static dvar cvar( char I) {
        return cvar(SetSB(I));
    }
    
    public static dvar cvar( double I) {
        return cvar(SetSB(I));
    }
    public static dvar cvar( float I) {
        return cvar(SetSB(I));
    }
    
    public static dvar cvar( dvar I) {
        return I;
    }
    
    public static long clng( boolean I) {
        if (I) return 1;
        else return 0;
    }
    
    public static long clng(  dcolor I) {
        return (long) I.getRGB();
    }
    
    public static long clng(  Color I) {
        return (long) I.getRGB();
    }
    
    
    public static long clng( StringBuffer I) {
        return strtolong(I);
    }
    
    public static long clng( int I) {
        return clng(SetSB(I));
    }
    
    /**
     * Even a long goes through text and strtolong rather than being returned directly.
     */
    public static long clng( long I) {
        return clng(SetSB(I));
    }
    
    public static long clng( String I) {
        return clng(new StringBuffer(I));
    }
    
    public static long clng( char I) {
        return (long) I;
    }
    
    public static long clng( double I) {
        return clng(SetSB(I));
    }
    
    public static long clng( float I) {
        return clng(SetSB(I));
    }
    
    public static long clng( dvar I) {
        return clng(SetSB(I));
    }
    
    public static double ccur( StringBuffer I) {
        return strtodouble(I);
    }
    
    public static double ccur( int I) {
        return (double) I;
    }
    
    public static double ccur( long I) {
        return ccur(SetSB(I));
    }
    
    public static double ccur( String I) {
        return ccur(new StringBuffer(I));
    }
    
    
    public static double ccur( char I) {
        return (double) I;
    }
    
    public static double ccur( double I) {
        return (double) I;
    }
    
    public static double ccur( float I) {
        return ccur(SetSB(I));
    }
    
    public static double ccur( dvar I) {
        return ccur(SetSB(I));
    }
    
    public static double cdbl( char[] I) {
        return cdbl(SetSB(I));
    }
    
    public static double cdbl( StringBuffer I) {
        return strtodouble(I);
    }
    
    public static double cdbl( int I) {
        return cdbl(SetSB(I));
    }
    
    public static double cdbl( long I) {
        return cdbl(SetSB(I));
    }
    
    public static double cdbl( String I) {
        return cdbl(new StringBuffer(I));
    }
    
    public static double cdbl( char I) {
        return (double) I;
    }
    
    public static double cdbl( double I) {
        return (double) I;
    }
    
    /**
     * Widening is exact, so 0.1f gives 0.10000000149011612, not 0.1.
     */
    public static double cdbl( float I) {
        return (double) (new Float(I)).doubleValue();
    }
    
    public static double cdbl( dvar I) {
        return cdbl(SetSB(I));
    }
    
    public static dvar MIDSTMTd( dvar a, int i1, int i2, StringBuffer b) {
        return a;
    }
    
    /**
     * The String form changes a fresh buffer, so the caller's string is left as it was.
     */
    public static StringBuffer MIDSTMT( String a, int i1, int i2, StringBuffer b) {
        return MIDSTMT(new StringBuffer(a), i1, i2, b);
    }
    
    /**
     * Positions are 1-based. At most i2 characters are overwritten in place, stopping at the end
     * of a or b, so a never grows. For a="abcdef", i1=2, i2=3 and b="XY", a becomes "aXYdef". The
     * same buffer is returned.
     */
    public static StringBuffer MIDSTMT( StringBuffer a, int i1, int i2, StringBuffer b) {
        int x = 1;
        for (int i = i1; i <= (i1 + i2 - 1); i++) {
            if ((i <= a.length()) && (x <= b.length()))
                a.setCharAt(i - 1, b.charAt(x - 1));
            x++;
        }
        return a;
        
    }
    
    public static double val( StringBuffer I) {
        return strtodouble(I);
    }
    
    public static double val( String I) {
        StringBuffer temp = new StringBuffer(I);
        return val(temp);
    }
    
    public static int instr(  StringBuffer I,   StringBuffer A) {
        return pos(A, I);
    }
    
    public static int instr(  int iStart,   StringBuffer I,   StringBuffer A) {
        StringBuffer local = CopySB(I, iStart, 999);
        return pos(local, I);
    }
    
    public static int instr(  int iStart,   StringBuffer I,   StringBuffer A, final int casetype) {
        StringBuffer local = CopySB(I, iStart, 999);
        
        // 1 is the case-insensitive text compare
        if (casetype == 1) {
            return pos(toUCase(local), toUCase(I));
        } else return pos(local, I);
    }
    
    /**
     * Compares by UTF-16 code units and is case-sensitive, so "B" sorts before "a". The result is
     * reduced to -1, 0 or 1.
     */
    public static int StrComp( StringBuffer i1, StringBuffer i2) {
        int i = i1.toString().compareTo(i2.toString());
        if (i < 0) return -1;
        else
        if (i == 0) return 0;
        else return 1;
    }
    
    public static int StrComp( String s, StringBuffer s2){
        return StrComp(new StringBuffer(s),s2);
    }
    
    public static int StrComp( StringBuffer s, String s2){
        return StrComp(s,new StringBuffer(s2));
    }
    
    public static int StrComp( String s, String s2){
        return StrComp(new StringBuffer(s),new StringBuffer(s2));
    }
      
    /**
     * Converts the character to a string and parses that as an integer.
     * The return value is an integer.
     */
    
    public static int asc( char I) {
        return strtoint(SetSB(I));
    }
    
    public static int asc( String I) {
        return asc(SetCh(I));
        
    }
    
    public static int asc( StringBuffer I) {
        return asc(SetCh(I));
    }
    
    public static int asc( int I) {
        return asc(SetCh(I));
    }
    
    /**
     * @japa.javadoc Converts a passed number value to a string equivalent.
     * The return is a dvar.
     *
     * Parms: The value passed
     */
    
    public static dvar strd( int ai) {
        return new dvar(inttostr(ai));
    }
    
    /**
     * @japa.javadoc Converts a passed number value to a string equivalent.
     * The return is a Stringbuffer
     *
     * Parms: The value passed
     */
    
    public static StringBuffer str( int ai) {
        return inttostr(ai);
    }
    
    /**
     * @japa.javadoc Converts a passed number value to a string equivalent.
     * The return is a Stringbuffer
     *
     * Parms: The value passed
     */
    
    public static StringBuffer Str( int i) {
        return inttostr(i);
    }
    
    /**
     * @japa.javadoc Converts a passed number value to a string equivalent.
     * The return is a Stringbuffer
     *
     * Parms: The value passed
     */
    
    public static StringBuffer Str( double i) {
        return floattostr(i);
    }
    
    public static StringBuffer Str( float i) {
        return floattostr(i);
    }
    /**
     * @japa.javadoc Returns a dvar  containing a specified number of characters
     * from the left side of a string.
     * The return value is a dvar.
     *
     * Parms:dvar dString, int iLength
     */
    
    public static dvar leftd(  dvar dString,  int iLength) {
        return new dvar(Left(dString.dstr(),iLength));
    }
    public static dvar leftd(  StringBuffer dString,  int iLength) {
        return new dvar(Left(dString,iLength));
    }
    /**
     * With no length given, 9999 is used as the limit, so text up to 9999 characters comes back
     * whole.
     */
    public static dvar leftd(  dvar dString) {
        return new dvar(Left(dString.dstr(),9999));
    }
    public static dvar leftd(  StringBuffer dString) {
        return new dvar(Left(dString,9999));
    }
    /**
     * Copying starts at position 1, the first character.
     */
    public static StringBuffer Left(  StringBuffer dString,  int iLength) {
        return CopySB(dString, 1, iLength);
    }
    
    
}
