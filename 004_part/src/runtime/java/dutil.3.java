/*
 * Runtime helpers for a BASIC-style program, working over one shared table of open files keyed by
 * file number. The input, print, length, end-of-file and seek routines each look up a dprop entry
 * and dispatch on the type of its FileStream: dfileio1 for Input, LineInput and seek, and dfileio2
 * for Print. An unknown number, or a stream of the wrong type, closes every open file; most
 * failures also show the exception through showmsg2, and the routine then returns a neutral value.
 * The rest of the class converts between numbers, strings, colors and dvar values, dispatches
 * Format calls by the kind of format, and provides 1-based string helpers.
 */
import java.awt.Color;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Every member is static except the three formatstrexp overloads near the end, which need an
 * instance.
 */
public final class dutil
{

	// open files, keyed by file number
	private static Hashtable openFiles = new Hashtable(10, 0.5F);

    /**
     * Reads the next item from a dfileio1 stream. A missing number, a stream of another type, or a
     * failing read closes every open file and gives an empty string; only the two failure cases
     * show a message.
     */
    public static String VBInput(int filenum)
    {
	  String tempstr="";
	  dprop dtemp=(dprop)openFiles.get(new Integer(filenum));
          // An unknown number gives "" without a message, but it still closes all files, including
          // those under other numbers.
          if (dtemp==null) {VBClose(); return tempstr;}
	  try
	  {
	   Object vb=dtemp.FileStream;
	   if (vb instanceof dfileio1)
	   {
	     return ((dfileio1)vb).Input();

	   }
	   else {throw new Exception("VBInput Exception");}
	  }
	  catch (Exception e)
	  {VBClose();
	   new showmsg2(SetS("Exception "+e)).show();
	  }
          
	  // Reached only after a caught exception, so the table is already empty and this second close
	  // finds nothing to do.
	  VBClose();   
	  return new String("");

    }


    /**
     * Ends the current line on a dfileio2 stream through its no-argument Print. Errors are handled
     * the same way as in VBInput.
     */
    public static void VBPrint(int filenum)
    {
	  dprop dtemp=(dprop)openFiles.get(new Integer(filenum));
	  if (dtemp==null) {VBClose();return;}
	  try
	  {
	  Object vb=dtemp.FileStream;
	  if (vb instanceof dfileio2)
	  {
            ((dfileio2)vb).Print();
	    return;
	  }
	  else {throw new Exception("VBPrint Exception");}
	 }
	 catch (Exception e)
	 {
		 VBClose();
		 new showmsg2(SetS("Exception "+e)).show(); 
	 }  
	       VBClose();
    }


    public static void VBPrintComma(int filenum)
    {
    }

    /**
     * Synchronized on the class. The outer handler shows anything thrown outside the inner
     * handler, such as a table value that is not a dprop.
     */
    public static synchronized void Print(int filenum, Object a)
    {
	  try
	  {
	  dprop dtemp=(dprop)openFiles.get(new Integer(filenum));
	  if (dtemp==null) {	VBClose();return;}
	  try
	  {
	  Object vb=dtemp.FileStream;
	  
	  if (vb instanceof dfileio2)
	  {
	      ((dfileio2)vb).Print(a);
  	      return;
	  }
	  else {throw new Exception("Exception Print");}
	  
	  }
	  catch (Exception e)
	  {
		  VBClose(); 
		  new showmsg2(SetS("Exception "+e)).show();
    	
  	  }
	  VBClose();
	 }
	 catch (Exception e)
	 {
		 new showmsg2(SetS("Exception "+e)).show();
	 }
    }


    public static void VBPrint(int filenum, StringBuffer a)
    {
    }

    public static void VBPrintspc(int filenum,int count)
    {
    }

    public static void VBPrinttab(int filenum, int count)
    {
    }

	/* LOF VBLOF */
	public static int VBlof(int filenum)
    {
	  try
	  {
	  dprop dtemp=(dprop)openFiles.get(new Integer(filenum));
	  long tellsize=(long)-1;
	  if (dtemp==null) 
	  {
		  // An unknown number gives 0 after closing every file.
		  VBClose();
	  }
	  else
	  {
	  Object vb=dtemp.FileStream;
	  try
	  {
	     if (vb instanceof dfileio2)
	      {
	      	tellsize = ((dfileio2)vb).length();	  	 
	      }
         else if (vb instanceof dfileio1)
	      {
	      	tellsize = ((dfileio1)vb).length();	  	 
	      }
          else throw new Exception("Bad file mode");
	     return (int)tellsize;
	  }
	  catch (Exception e)
	  {
	    VBClose();
	    // The rethrow reaches the outer handler, which closes again and returns 0 without showing
	    // a message.
	    throw new Exception("VBLOF Exception");
	  }  
	 }
	}
	catch (Exception e)
	{
		VBClose();
	}
	return 0;
    }
      
 // EOF VBEOF ( iocontrol )
    public static boolean VBeof(int filenum)
    {
	  try
	  {
	  dprop dtemp=(dprop)openFiles.get(new Integer(filenum));
	  boolean tf=false;
	  if (dtemp==null) 
	  {  
		  VBClose();
	  }
	  else
	  {
	  Object vb=dtemp.FileStream;
	  try
	  {
	      if (vb instanceof dfileio2)
	      {
	      	dfileio2 fo=(dfileio2)vb;
	  		if ((fo.length() - fo.getFilePointer()) == 0)
	  	 		tf = true;
	      }
	      else if (vb instanceof dfileio1)
		  	{
	      	RandomAccessFile fi = (dfileio1)vb;
	      	if ((fi.length() - fi.getFilePointer())==0) tf=true;
		  	}
	  	    else throw new Exception ("EOF Exception");
	      return tf;
	  }
	  catch (Exception e)
	  {
	  	 VBClose();
		 throw new Exception("EOF Exception");
	  }
	  }
	  }
	  catch (Exception e)
	  {
		  VBClose();
	  }
	  // Only a missing number or an error reaches this line, so a caller looping on this test sees
	  // end of file in those cases.
	  return true;
    }


// VBSEEK (iocontrol)
    public static int VBseek(int filenum)
    {
	  try
	  {
	  dprop dtemp=(dprop)openFiles.get(new Integer(filenum));
	  long tellsize=(long)-1;
	  if (dtemp==null) 
	  {
		VBClose();
	  	throw new Exception("VBSeek Exception"); 	
	  }
	  Object vb=dtemp.FileStream;
	  try
	  {
	   if (vb instanceof dfileio1)
	   {
	     tellsize=((dfileio1)vb).getFilePointer()+1;
	   }
	   else if (vb instanceof dfileio2)
	   {
	   	    tellsize= ((dfileio2)vb).getFilePointer()+1;  	 
	   }
	   else throw new Exception("VBSeek Exception");
	   return (int)tellsize;
	  }
	  catch (Exception e)
	  {
	    new showmsg2(SetS("Exception "+e)).show();
	    VBClose();
	    throw new Exception("VBSeek Exception");
	  }
	  }
	  catch (Exception e)
	  {
	   new showmsg2(SetS("Exception "+e)).show();
  	  return 1;
	  }
    }

    /**
     * Only dfileio1 streams can be positioned; any other type fails and closes every file.
     */
    public static void VBseek(int filenum,long a)
    {
	  try
	  {
	  dprop dtemp=(dprop)openFiles.get(new Integer(filenum));
	  if (dtemp==null) 
	  {
	  	VBClose();
  	  	throw new Exception("VBSeek Exception");
	  }
	  Object vb=dtemp.FileStream;
	  try
	  {
	   if (vb instanceof dfileio1)
	   {
	      	RandomAccessFile dfile=(dfileio1)vb;
	    // The accepted range is 1 to length, and position a maps to byte offset a-1, so a equal to
	    // the length lands on the last byte. A value of 0 passes both checks, but seek(-1) throws
	    // an IOException, which is caught like the other errors.
	    if (a<0) {throw new Exception("VBSeek Exception");}
	    if (a > dfile.length()) {throw new Exception("VBSeek Exception");}
	    // positions are 1-based
	    dfile.seek(a-1);
	   }
	   else throw new Exception("VBseek Exception");
	  }
	  catch (Exception e)
	  {
	   // The outer handler shows this replacement message, not the original exception text.
	   VBClose();
	   throw new Exception("VBSeek Exception");
        }
        }
	catch (Exception e)
		  {
		   new showmsg2(SetS("Exception "+e)).show();
		  }
	
	  return;
    }


    // returns the lowest unused file number from 1 to 255, or 999 if none is free
	public static int VBfreefile () 
	{
        // 999 also results when any open entry has a FileNumber outside 0 to 511, because marking
        // it indexes past flist.
        int freefile=999;
	try
	{
	  Enumeration count1=openFiles.elements();
	  dprop dtemp;
	  int[] flist = new int[512];
	  int high=0; 
	  int x=0;
	  boolean found=false;
	  
	  // mark used file numbers
	  while (count1.hasMoreElements())
	  {
   	   dtemp=(dprop)count1.nextElement();	
   	   flist[dtemp.FileNumber]=1;
	  }

	  // high is still 0 here, so the search covers 1 to 255 and never returns 0. Example: with
	  // files 1 and 3 open, x stops at 2.
	  if (high==0)
	  {
		  found=false;
		  x=1;
		  while (x<256 && !found)
		  {
		   if (flist[x] == 0) found=true;
		   else x=x+1;
		  }
	  }
	  else
	  {
		  found=false;
		  x=256;
		  while (x<512 && !found)
		  {
		   if (flist[x] == 0) found=true;
		   else x=x+1;
		  }
	  }
	 
	 freefile=x;
	 if (!found) throw new Exception("No FreeFiles");
	}
	catch (Exception e)
	 {
	   freefile=999;
	   new showmsg2(SetS("Exception "+e)).show();
	 }
	
	return freefile;
	}

    /**
     * Closes and removes every entry by its key.
     */
    public static void VBClose()
    {
    Enumeration ht = openFiles.keys();
    while (ht.hasMoreElements())
    {
      VBClose(((Integer)ht.nextElement()).intValue());
    }
}

    public static void VBClose(int filenum)
    {
	  try
	  {
	  // The entry is removed before its stream is closed, so the number is freed even if close
	  // throws. An unknown number leaves vb null, and no branch acts on it.
	  dprop dtemp=(dprop)openFiles.remove(new Integer(filenum));
	  Object vb=null;
	  if (dtemp!=null) 
	  {
	  	 vb=dtemp.FileStream;
	  }
	   if (vb instanceof dfileio1)
	   {
	   	((dfileio1)vb).close();
	  	 return;
	   }
	   else if (vb instanceof dfileio2)
	   {
	   	((dfileio2)vb).close();
	  	 return;
	   }
	   else 
	   {
	   	 return;
	   }
	   
	  }
	  catch (Exception e)
	  {
	   new showmsg2(SetS("Exception "+e)).show();
	  }
    } // end of close

   public static void filecopy (StringBuffer a, StringBuffer b)
    {
    filecopy(a.toString(),b.toString());
    }

   /**
    * Copies one byte at a time. The destination is created or truncated, but only after the source
    * has opened, so a missing source leaves the destination untouched.
    */
   public static void filecopy (String a, String b)
   {
	  int counter = -1;
	  FileInputStream src = null;
	  FileOutputStream dest = null;
      try {
	      src = new FileInputStream(a);
    	  dest = new FileOutputStream(b);
   
    	 while  (((counter = src.read()) != -1)) {
    			dest.write(counter);
     	 }
    
	  // The finally block closes both streams again; this also covers a failure partway through
	  // the copy. A second close of an already-closed file stream has no effect.
	  dest.close();
    	  src.close();

      }
      catch (Exception e2)
      {
        new showmsg2(SetS("FileCopy Exception "+e2)).show();
      }
      finally
      {
        try { if (dest != null) dest.close(); } catch (Exception e3) {}
        try { if (src != null) src.close(); } catch (Exception e4) {}
      }
    }
   
   public static StringBuffer VBLineInput(int filenum)
   {
   	// Wraps the line read by VBLineInput2 in a new buffer; failures therefore come back as an
   	// empty buffer.
   	return new StringBuffer(VBLineInput2(filenum));
   }
   public static String VBLineInput2(int filenum)
   {
   	   try
  	   {

	  String tempstr=new String();
	  dprop dtemp=(dprop)openFiles.get(new Integer(filenum));
		  // An unknown number closes every file and returns "" without a message.
		  if (dtemp==null) 
		  {VBClose();return tempstr;
		  }
	  try
	  {
		  Object vb=dtemp.FileStream;
		  if (vb instanceof dfileio1)
		  {
			  tempstr=((dfileio1)vb).LineInput();
			  return tempstr;
		  }
		  else throw new Exception("LineInput Exception");
	  }
	  catch (Exception e)
	  {
		  // A read failure or a wrong stream type closes all files with no message, and the method
		  // returns "".
		  VBClose();
	  }	  
	  
	  VBClose();
  	 }
  	 catch (Exception e2)
  	 {
      	 new showmsg2(SetS("Exception "+e2)).show();
  	 }
  	   return new String("");
  
   }

 // not implemented
   public static void VBWidth(int filenum, int chrwd)
    {
    }

 // VBGet and VBPut, not implemented
   public static void VBGet(int filenum, int position, StringBuffer readincode)
    {
    }
  
   public static void VBPut(int filenum, int position, StringBuffer writeoutcode)
    {
    }

   // 0 empty, 1 numeric, 2 date/time, 3 string format
   static int formatmode (StringBuffer format)
   {
	// Numeric symbols are tested first, so they win over date letters. '.' and ',' are not among
	// them, so "dd.mm.yy" and "mmmm d, yyyy" are mode 2, as is "hh:nn". A format with none of
	// either group, such as "<", is mode 3.
	if (format.length() == 0) return 0;
   
	// mode 1 numeric
    if ( (pos("0",format) <= 0) &&
    
         (pos("#",format) <= 0) &&
         (pos("%",format) <= 0) &&
         (pos("E",format) <= 0) &&
         (pos("e",format) <= 0) )
    {
        // Only formats without numeric symbols get here. Whole tokens are tested because, apart
        // from m, the letters of AM/PM, AMPM and a/p are not in the single-letter list, and the m
        // test is lowercase only. For example, "AMPM" gives mode 2 through its own token.
        if ( 
                (pos("c",format) <= 0) &&
                (pos("d",format) <= 0) &&
                (pos("w",format) <= 0) &&
                (pos("m",format) <= 0) &&
                (pos("q",format) <= 0) &&
                (pos("y",format) <= 0) &&
                (pos("h",format) <= 0) &&
                (pos("n",format) <= 0) &&
                (pos("s",format) <= 0) &&
                (pos("t",format) <= 0) &&
                (pos("AM/PM",format) <= 0) &&
                (pos("am/pm",format) <= 0) &&
                (pos("a/p",format) <= 0) &&
                (pos("AMPM",format) <= 0) ) return 3;
        else return 2;
    }

   // Any one numeric symbol decides the mode: "0.00" and "#,##0" both give 1.
   return 1;
   }

   /**
    * Mode 1 parses the source to a float before formatting, so only about 7 significant digits
    * survive; 123456789 becomes 123456792. Mode 0 returns the same source object.
    */
   public static StringBuffer VBFormat(StringBuffer source,StringBuffer format)
   {
  
   switch (formatmode(format))
   {
   case 1: return formatfloatsb(format,csng(source));
   case 2: return formatdatetimevb(SetSB(format),SetSB(source));
   case 3: return formatstrexp(SetSB(format),SetSB(source));
   default: return source;   
   }
   } // END OF VBFORMAT

   /**
    * Mirrors VBFormat for dvar values. In mode 0, cvar(dvar) hands back the same dvar.
    */
   public static dvar vbformatd(dvar source,StringBuffer format)
    {

   switch (formatmode(format))
   {
   case 1: return cvar(formatfloatsb(format,csng(source)));
   case 2: return cvar(formatdatetimevb(SetSB(format),SetSB(source)));
   case 3: return cvar(formatstrexp(SetSB(format),SetSB(source)));
   default: return cvar(source);   
   }
	}	
    
    public static StringBuffer vbformat(dvar source, StringBuffer format)
    { return SetSB(vbformatd(source,format));
    }

    // '<' in the format lowers the case, '>' raises it
    static StringBuffer formatstrexp(StringBuffer format, StringBuffer source)
    {
    // Each '<' or '>' is applied to the whole copy in turn, so the marker nearest the end is
    // applied last: "<>" gives upper case. Other characters in the format are ignored.
    StringBuffer navalue=new StringBuffer();
    int formatctr=0;
    try {
    navalue=SetSB(source.toString());
    while (formatctr < format.length())
    {
    formatctr=formatctr+1;	
    if (format.charAt(formatctr-1) == '<') toLCase(navalue);
    else if (format.charAt(formatctr-1) == '>') toUCase(navalue);
    }
    return navalue;
    }
    finally
    {
	 
    }
    }

	/**
	 * Instance overloads that wrap String arguments in new buffers before calling the static form.
	 */
	StringBuffer formatstrexp(String a, String b) { return formatstrexp(new StringBuffer(a),new StringBuffer(b)); }
	StringBuffer formatstrexp(StringBuffer a, String b) { return formatstrexp(a,new StringBuffer(b)); }
	StringBuffer formatstrexp(String a, StringBuffer b) { return formatstrexp(new StringBuffer(a),b); }

	public static boolean SetB(boolean a) { return (a);}
    /**
     * Exact, case-sensitive match: only "true" gives true, so "True" gives false.
     */
    public static boolean SetB(StringBuffer a) {  return (a.toString().compareTo("true") == 0);  }
    public static StringBuffer cstr(StringBuffer a) { return a; }
    public static StringBuffer cstr(int a) { return cstr(SetSB(a)); }
    public static StringBuffer cstr(long a) { return cstr(SetSB(a)); }
    public static StringBuffer cstr(String a) { return new StringBuffer(a); }
    public static StringBuffer cstr(char a) { return cstr(SetSB(a)); }
    public static StringBuffer cstr(double a) { return cstr(SetSB(a)); }
    public static StringBuffer cstr(float a) { return cstr(SetSB(a));  }
    public static StringBuffer cstr(dvar a) { return cstr(SetSB(a)); }

    /**
     * Narrowing to short keeps the low 16 bits: 70000 gives 4464, and 40000 gives -25536.
     */
    public static short sint(dcolor l) { return (short)l.getRGB(); }
    public static short sint(StringBuffer a)  {  return(sint(strtoint(a))); }
 	 public static short sint(Color obj)
    {
	// Color.getRGB packs alpha, red, green and blue, so only green and blue survive the cast;
	// opaque white gives -1.
	return((short)(obj).getRGB());
    }

    public static short sint(int a) { return(short)(a); }
    public static short sint(short a) { return (a); }
    public static short sint(long a) { return(short)(a); }
    public static short sint(String a) { return(sint(strtoint(a))); }
	public static short sint(char a) { return(short)(a);  }
    /**
     * Rounds half up first (2.5 gives 3, -2.5 gives -2), then goes through text and strtoint.
     */
    public static short sint(double a) { return (sint(SetSB(Math.round(a)))); }
    public static short sint(float a) { return (sint(SetSB(Math.round(a)))); }
    public static short sint(dvar a) { return (sint(SetSB(a))); }

    public static int cint(dcanvas l) { return 0; }
    public static int cint(dcolor l) { return l.getRGB(); }
    public static int cint(StringBuffer a)  {  return(strtoint(a)); }
    public static int cint(Color obj)
        {
	// Alpha sits in the top byte, so an opaque color gives a negative int; opaque white is -1.
	return((obj).getRGB());
    }

	public static int cint(int a) { return(a); }
    public static int cint(long a) { return(int)(a); }
    public static int cint(String a) { return(cint(new StringBuffer(a))); }
	public static int cint(char a) { return(a);  }
    /**
     * Math.round returns a long here, and the cast keeps its low 32 bits, so values beyond the int
     * range wrap.
     */
    public static int cint(double a) {   return(int)Math.round(a);   }
    public static int cint(float a) {   return Math.round(a); }
    public static int cint(dvar a) {   return cint(SetSB(a)); }

    public static float csng(char[] z) { return csng(SetSB(z)); }
    public static float csng(StringBuffer a) { return(strtofloat(a)); }
    public static float csng(int a) { return(float)(a); }
    public static float csng(long a) { return(float)(a); }
	public static float csng(String a) { return (csng(new StringBuffer(a))); }
	public static float csng(char a) { return(float)(a);  }
    /**
     * Narrows to the nearest float; 0.1 becomes 0.100000001490116...
     */
    public static float csng(double a) { return new Float(a).floatValue(); }
    public static float csng(float a) { return a;  }
    public static float csng(dvar a) { return(csng(SetSB(a))); }

	public static dvar cvar(StringBuffer a) { return new dvar(a); }
    public static dvar cvar(int a) { return(cvar(SetSB(a))); }
    public static dvar cvar(long a) { return(cvar(SetSB(a))); }
	public static dvar cvar(String a) { return (cvar(new StringBuffer(a))); }
	public static dvar cvar(char a) { return(cvar(SetSB(a)));  }
    public static dvar cvar(double a) { return(cvar(SetSB(a))); }
    public static dvar cvar(float a) { return(cvar(SetSB(a))); }
    public static dvar cvar(dvar a) { return(a); }
    
    /**
     * True maps to 1 and false to 0.
     */
    public static long clng(boolean b) { if (b) return (long)(1); else return (long)(0); }       
    public static long clng(dcolor l) {  return(long)(l.getRGB()); }
    /**
     * The signed RGB int is widened, so opaque white gives -1, not 4294967295.
     */
    public static long clng(Color l) {  return (long)l.getRGB(); }    // color    
    public static long clng(StringBuffer a) { return(strtolong(a)); }
    /**
     * Goes through text and strtolong instead of widening directly.
     */
    public static long clng(int a) { return(clng(SetSB(a))); }
    public static long clng(long a) { return(clng(SetSB(a))); }
    public static long clng(String a) { return(clng(new StringBuffer(a))); }
    public static long clng(char a) {  return(long)(a);  }
    public static long clng(double a) { return(clng(SetSB(a))); }
    public static long clng(float a) { return(clng(SetSB(a))); }
    public static long clng(dvar a) { return(clng(SetSB(a))); }

    /**
     * A plain double with no fixed-point rounding applied.
     */
    public static double ccur(StringBuffer a) { return(strtodouble(a)); }
    public static double ccur(int a) { return(double)(a); }
    public static double ccur(long a) { return(ccur(SetSB(a))); }
    public static double ccur(String a) { return(ccur(new StringBuffer(a))); }
    public static double ccur(char a) { return(double)(a);  }
    public static double ccur(double a) { return a; }
    public static double ccur(float a) { return(ccur(SetSB(a))); }
    public static double ccur(dvar a) { return(ccur(SetSB(a))); }

    public static double cdbl(char[] z) { return cdbl(SetSB(z)); }
    public static double cdbl(StringBuffer a) { return(strtodouble(a)); }
    public static double cdbl(int a) { return(cdbl(SetSB(a))); }
    public static double cdbl(long a) { return(cdbl(SetSB(a))); }
    public static double cdbl(String a) { return(cdbl(new StringBuffer(a))); }
    public static double cdbl(char a) {  return (double)(a);   }    
    public static double cdbl(double a) { return (a);}
    public static double cdbl(float a) { return new Float(a).doubleValue(); }
    public static double cdbl(dvar a) { return(cdbl(SetSB(a))); }

    // returns the variant unchanged
    public static dvar MIDSTMTd(dvar dV, int a, int l, StringBuffer s) { return dV; }

	public static StringBuffer MIDSTMT(String a, int b, int c, StringBuffer d)
	{ return MIDSTMT(new StringBuffer(a),b,c,d); }
	// overwrites characters in place, 1-based start
	public static StringBuffer MIDSTMT(StringBuffer navaluesb, int start, int length, StringBuffer sValue)
	{
		  // counter2 walks sValue from its first character, while counter walks the target from
		  // start.
		  int counter2 = 1;
       // A start below 1 with a non-empty sValue makes setCharAt get a negative index, which
       // throws StringIndexOutOfBoundsException to the caller.
       for (int counter = start; counter <= start+length-1; counter++)
    	{
    		// Example: "hello", start 2, length 3, "XY" gives "hXYlo". Position 4 is skipped
    		// because sValue has run out.
    		if (counter <= navaluesb.length() && counter2<=sValue.length()) navaluesb.setCharAt(counter-1,sValue.charAt(counter2-1));
   	    	// positions beyond either buffer are ignored
    	    counter2=counter2+1;  
		}
    	return navaluesb;
    }

	public static double val(StringBuffer a) {  return(strtodouble(a)); }
	public static double val(String a) { return val(new StringBuffer(a)); }
	/**
	 * pos takes the text to find first, so the arguments are swapped.
	 */
	public static int instr(StringBuffer a, StringBuffer b) { return pos(b,a); }
	/**
	 * A match position in the tail is mapped back to the full string: a match at 2 in the tail
	 * with start 4 gives 5. No match gives 0.
	 */
	public static int instr(int start, StringBuffer a, StringBuffer b){ int p = pos(b,CopySB(a,start,999)); return (p > 0) ? p+start-1 : 0; }
	public static int instr(int start, StringBuffer a, StringBuffer b, int c)
	{ StringBuffer navalue = CopySB(a,start,999);
	  int p;
	  // c equal to 1 compares both sides in upper case; any other value compares exactly.
	  if (c==1) p = pos(toUCase(new StringBuffer(b.toString())),toUCase(navalue));
	  else p = pos(b,navalue);
	  return (p > 0) ? p+start-1 : 0;
	}
	
	/**
	 * Clamps compareTo to -1, 0 or 1. The order is by UTF-16 code unit, so "B" against "a" gives
	 * -1 (66 is below 97).
	 */
	public static int StrComp(StringBuffer a, StringBuffer b) { int x = a.toString().compareTo(b.toString());
		if (x < 0) return -1;
		else if (x==0) return 0;
		else return 1;
	}
	
	public static int StrComp(String a, StringBuffer b) { return StrComp(new StringBuffer(a),b); }
	public static int StrComp(StringBuffer a, String b) { return StrComp(a,new StringBuffer(b)); }
	public static int StrComp(String a, String b) { return StrComp(new StringBuffer(a),new StringBuffer(b)); }
	

	/**
	 * Returns the UTF-16 code of the character.
	 */
	public static int asc(char a) { return (int)a; }
	public static int asc(String a) { return asc(SetCh(a)); }
	public static int asc(StringBuffer a) { return asc(SetCh(a)); }
	public static int asc(int a) { return asc(SetCh(a)); }

    public static dvar strd(int a) { return new dvar(inttostr(a));  }
    public static StringBuffer str(int a) { return inttostr(a); }
    public static StringBuffer Str(int a) { return inttostr(a); }
    public static StringBuffer Str(double a) { return floattostr(a); }
    public static StringBuffer Str(float a) { return floattostr(a); }

    public static dvar leftd(dvar a, int l) { return new dvar(Left(a.dstr(),l)); }

    public static dvar leftd(StringBuffer a, int l) { return new dvar(Left(a,l)); }
	public static dvar leftd(dvar a) { return new dvar(Left(a.dstr(),9999)); }
	
	
}
