/*
 * Static helpers shared by the runtime fall into a few groups. Line readers take text from a
 * bstream and report failures through the shared ioresult code, which Getioresult reads and
 * clears. A pair of methods encodes a float into six characters and decodes it again. Other
 * helpers build and fill dset values, set font styles on labels and dfont objects from ints or
 * sets, and copy or intersect rectangles. The rest turn event modifiers into sets, keep a growing
 * array of child frames, and shift scroll rectangles by window insets.
 */
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;

/**
 * Every member is static, so the ioresult code, the child-frame list and the scroll fields are one
 * copy shared by every caller.
 */
public final class dutil {
    /**
     * fsbold and fsitalic hold 1 and 2, the same values as Font.BOLD and Font.ITALIC, so an int
     * style for the dlabel overloads can come from either set of constants.
     */
    public static int fsbold = 1;
    public static int fsitalic = 2;

    public static StringBuffer readinln_stringbuffer(bstream b) {
        try {
            // If readLine returns null, the StringBuffer constructor throws NullPointerException.
            // The generic catch then sets ioresult to 1022, shows a message and returns an empty
            // buffer. An IOException shows a message but leaves ioresult unchanged.
            return new StringBuffer(b.readLine());
        } catch (IOException ioe) {
            (new showmsg2(SetS("IOException"))).show();
            return new StringBuffer("");
        } catch (Exception e) {
            // Each reader writes its own code here, so the value fetched through Getioresult tells
            // which method failed.
            ioresult = 1022;
            (new showmsg2(SetS("Exception Reading File "+e))).show();
            return new StringBuffer();
        }
    }

    public static StringBuffer readinlnT_stringbuffer(bstream b) {
        try {
            // This is the quieter variant: a null line or other non-I/O failure sets 1023 without
            // showing anything, and only an IOException shows a message.
            return new StringBuffer(b.readLine());
        } catch (IOException ioe) {
            (new showmsg2(SetS("IOException"))).show();
            return new StringBuffer("");
        } catch (Exception e) {
            ioresult = 1023;
            return new StringBuffer("");
        }
    }

    public static int readinln_int(bstream b) {
        // readin_int reads the number, then the rest of that line is consumed and thrown away so
        // the next read starts on a fresh line.
        int i = readin_int(b);
        readinln_stringbuffer(b);
        return i;
    }

    public static int readinlnT_int(bstream b) {
        try {
            // The whole line goes to cint. An IOException yields 0 with code 500 and any other
            // failure yields 0 with 1024, so a returned 0 is ambiguous unless Getioresult is
            // checked.
            String s = b.readLine();
            return cint(s);
        } catch (IOException ioe) {
            ioresult = 500;
            return 0;
        } catch (Exception e) {
            ioresult = 1024;
            return 0;
        }
    }

    public static short readinlnT_short(bstream b) {
        try {
            String s = b.readLine();
            // This follows the same pattern as the int reader, parsing with sint and using codes
            // 500 and 1025.
            return sint(s);
        } catch (IOException ioe) {
            ioresult = 500;
            return 0;
        } catch (Exception e) {
            ioresult = 1025;
            return 0;
        }
    }

    public static float readinlnT_float(bstream b) {
        try {
            String s = b.readLine();
            // The whole line is parsed by csng; a failure returns 0.0f with code 500 or 1026.
            return csng(s);
        } catch (IOException ioe) {
            ioresult = 500;
            return 0.0f;
        } catch (Exception e) {
            ioresult = 1026;
            return 0.0f;
        }
    }

    public static double readinlnT_double(bstream b) {
        try {
            String s = b.readLine();
            // The whole line is parsed by cdbl; a failure returns 0.0 with code 500 or 1027.
            return cdbl(s);
        } catch (IOException ioe) {
            ioresult = 500;
            return 0.0;
        } catch (Exception e) {
            ioresult = 1027;
            return 0.0;
        }
    }

    public static dcolor readinlnT_dcolor(bstream b) {
        try {
            String s = b.readLine();
            // The line is parsed as an int and wrapped in a dcolor; on failure a dcolor built from
            // 0 is returned with code 500 or 1028.
            return new dcolor(cint(s));
        } catch (IOException ioe) {
            ioresult = 500;
            return new dcolor(0);
        } catch (Exception e) {
            ioresult = 1028;
            return new dcolor(0);
        }
    }

    public static long readinln_long(bstream b) {
        // The value is widened from readin_int's int, so only numbers in int range can come back.
        long r = (long) readin_int(b);
        readinln_stringbuffer(b);
        return r;
    }

    public static char readinln_char(bstream b) {
        StringBuffer s = readinln_stringbuffer(b);
        // Only the first character of the line is used; an empty line, as returned after a read
        // error, is left to charAt's handling of index 0.
        return charAt(s, 0);
    }

    public static char readinlnT_char(bstream b) {
        // The rest of the line is discarded through the quiet reader, so a failure there sets 1023
        // instead of showing a message.
        char c = readin_char(b);
        readinlnT_stringbuffer(b);
        return c;
    }

    public static float readinln_float(bstream b) {
        StringBuffer r = readinln_stringbuffer(b);
        return csng(r);
    }

    public static float gq_stringtofloat(StringBuffer p) {
        // decodes a float stored in 6 characters
        int[] af = new int[4];
        // Chars 3, 4 and 5 carry the mantissa bytes from low to high and char 0 carries the 8-bit
        // exponent; chars 1 and 2 are not read.
        af[0] = (int)p.charAt(3);
        af[1] = (int)p.charAt(4);
        af[2] = (int)p.charAt(5);
        af[3] = (int)p.charAt(0);
        Float f = new Float("0.0");
        // vorzeichen
        int vz=af[2] & 0x80;
        af[2] = af[2] & 0x7f;
        int z = 0x00;
        z = z | af[0];
        z = z | af[1] << 8;
        z = z | af[2] << 16;
        // The exponent lands in bits 23 to 30, and with the sign in bit 31 this rebuilds a
        // single-precision bit pattern.
        z = z | af[3] << 23;
        if (vz>0)
            z = z | 0x80000000; // vorzeichen
        f = Float.intBitsToFloat(z);
        // Dividing by 4 undoes the encoder's scaling. For example, chars [127,0,0,0,0,0] give bits
        // 0x3F800000 = 1.0 and return 0.25, while a 128 in char 5 makes it -0.25.
        return f.floatValue() / 4;
    }

    public static StringBuffer gq_floattostring(float f) {
        // encodes a float into 6 characters
        StringBuffer s = new StringBuffer("      ");
        Float ff = new Float("0.0");
        // Multiplying by 4 raises the exponent by 2 for normal values. For example, 0.25 becomes
        // 1.0 with bits 0x3F800000, giving af = {0,0,0,127}.
        float f1 = f*4; // x4
        int z =Float.floatToIntBits(f1);
        int[] af = new int[4];
        // vorzeichen
        int vz=0;
        if (f1<0)
            vz=1;
        // Clearing bit 31 keeps the exponent and mantissa. The sign travels in vz and later
        // becomes the top bit of char 5; since -0.0 is not less than 0, it encodes the same as
        // 0.0.
        int man=z & 0x7fffffff;
        af[0]=man & 0xff; // LSB
        af[1]=(man & 0x00ff00) >>> 8;
        af[2]=(man & 0x7f0000) >>> 16;
        af[3]=(man & 0x7f800000) >>> 23; // exponent
        if (vz>0)
            af[2]=af[2] | 0x80; // vorzeichen
        // The layout matches gq_stringtofloat, with chars 1 and 2 as zero padding and 23 mantissa
        // bits in chars 3 to 5. A normal float whose product with 4 stays finite therefore decodes
        // back exactly.
        s.setCharAt(0,(char)af[3]);
        s.setCharAt(1,(char)0);
        s.setCharAt(2,(char)0);
        s.setCharAt(3,(char)af[0]);
        s.setCharAt(4,(char)af[1]);
        s.setCharAt(5,(char)af[2]);
        return s;
    }

    public static StringBuffer gq_floattostring(double d) {
        // The double is narrowed to float first, so extra precision is lost and values beyond
        // float range become infinity before encoding.
        return gq_floattostring((float) d);
    }

    public static StringBuffer gq_floattostring_debug(double d) {
        StringBuffer s = new StringBuffer("      ");
        System.out.println("f[orig]= "+d);
        Double ff = new Double("0.0");
        // This variant scales by 2 to the power -894 and prints the original, scaled and byte
        // values to standard output while it builds the string.
        double f1 = d*(Math.pow(2.0, -894.0));
        long z =Double.doubleToLongBits(f1);
        System.out.println("f = "+f1);
        int[] af = new int[6];
        // vorzeichen
        int vz=0;
        if (f1<0)
            vz=1;
        long man=z & 0x7fffffffffffffffL;
        af[0]=(int)(man & 0xff); // LSB
        af[1]=(int)((man & 0xff00) >>> 8);
        af[2]=(int)((man & 0xff0000) >>> 16);
        af[3]=(int)((man & 0xff000000L) >>> 24);
        af[4]=(int)((man & 0xff00000000L) >>> 32);
        af[5]=(int)((man & 0xff0000000000L) >>> 40);
        System.out.print("bits0-4 = "+af[0]+"/"+af[1]+"/"+af[2]+"/"+af[3]+"/"+af[4]+"/"+af[5]);
        // af[5] is reloaded with bits 48 to 51 only so they can be printed after the first five
        // bytes.
        af[5]=(int)((man & 0xf000000000000L) >>> 48);
        System.out.println("/"+af[5]);
        af[0]=(int)(man & 0xff); // LSB;
        af[1]=(int)((man & 0xff00) >>> 8);
        af[2]=(int)((man & 0x7f0000) >>> 16);
        af[3]=(int)((man & 0x7f800000) >>> 23); // exponent??
        // Char 0 receives bits 52 to 59 of the scaled double's pattern with bit 7 forced on. Chars
        // 3 to 5 take mantissa bits 0 to 22, with the sign added to char 5 as in the float
        // encoder.
        af[3]=(int)((man & 0xff0000000000000L) >>> 52); // exponent??
        af[3]=af[3]|0x80;
        if (vz>0)
            af[2]=af[2] | 0x80; // vorzeichen
        s.setCharAt(0,(char)af[3]);
        s.setCharAt(1,(char)0);
        s.setCharAt(2,(char)0);
        s.setCharAt(3,(char)af[0]);
        s.setCharAt(4,(char)af[1]);
        s.setCharAt(5,(char)af[2]);
        System.out.println((int) s.charAt(0) +"/"+ (int) s.charAt(1)+"/"+ (int) s.charAt(2)+"/"+ (int) s.charAt(3)+"/"+ (int) s.charAt(4)+"/"+ (int) s.charAt(5));
        return s;
    }

    // ----------------- set -----------------------------------------

    public static dset SetDSet(dset d, String s) {
        // d is filled in place from the text and the same object is returned, so the argument and
        // the result are one set.
        d.initialize_vars(new StringBuffer(s));
        return d;
    }

    public static dset SetDSet(dset d, dset d0) {
        // Items of d0 are appended to d until d reaches maxitems, and later items are dropped.
        // There is no duplicate check, so an item already in d can appear twice.
        for (int i=0; i<d0.crtitems; i++) {
            if (d.crtitems < d.maxitems) {
                d.items[d.crtitems] = d0.items[i];
                d.crtitems++;
            }
        }
        return d;
    }

    public static dset SetDSet(String s) {
        dset d = new dset();
        d.initialize_vars(new StringBuffer(s));
        return d;
    }

    public static dset SetDSet(int i) {
        dset d = new dset();
        // The number goes through SetS before initialize_vars parses it as set text.
        d.initialize_vars(new StringBuffer(SetS(i)));
        return d;
    }

    public static dset SetDSet(dset d) {
        return d;
    }

    // -------------- font -------------------------------------------------

    public static void SFontstyle(dlabel l, int i) {
        SFontstyle(l, i, 0);
    }

    public static void SFontstyle(dlabel l, int i, int j) {
        // Bold and italic are combined only when i is fsbold and j is fsitalic. For example, i=2
        // with j=1 takes the italic branch alone, and any other i gives plain.
        Font f = l.getFont(); if (i == fsbold && j == fsitalic) l.setFont(mFont(f.getName(), (int)Font.BOLD | (int)Font.ITALIC, f.getSize()));
        else if (i == fsbold) l.setFont(mFont(f.getName(), f.BOLD, f.getSize()));
        else if (i == fsitalic) l.setFont(mFont(f.getName(), f.ITALIC, f.getSize()));
        else l.setFont(mFont(f.getName(), f.PLAIN, f.getSize()));
    }

    public static void SFontstyle(Label l, dset d) {
        // Element "1" selects bold and "2" italic; a new Font keeps the label's name and size.
        if (d.SetIN("1") && d.SetIN("2")) {
            Font f = l.getFont();
            l.setFont(new Font(f.getName(), Font.BOLD | Font.ITALIC, f.getSize()));
        } else if (d.SetIN("1")) {
            Font f = l.getFont();
            l.setFont(new Font(f.getName(), Font.BOLD, f.getSize()));
        } else if (d.SetIN("2")) {
            Font f = l.getFont();
            l.setFont(new Font(f.getName(), Font.ITALIC, f.getSize()));
        } else {
            Font f = l.getFont();
            l.setFont(new Font(f.getName(), Font.PLAIN, f.getSize()));
        }
    }

    public static void SFontstyle(dcanvas c, dfont f, dset d) {
        // The dfont style is set first, then updateFont makes the canvas use it.
        dutil.SFontstyle(f, d);
        c.updateFont();
    }

    public static void SFontstyle(dcanvas c, dfont f, int i) {
        f.style = i;
        c.updateFont();
    }

    public static void SFontstyle(dcanvas c, dfont f, int i, int j) {
        f.style = i;
        // Unlike the dlabel overload, bold and italic combine in either argument order.
        if (i == Font.BOLD && j == Font.ITALIC) f.style = Font.BOLD | Font.ITALIC;
        if (i == Font.ITALIC && j == Font.BOLD) f.style = Font.BOLD | Font.ITALIC;
        c.updateFont();
    }

    public static void SFontstyle(dfont f, dset d) {
        // Starting from plain clears any earlier style when the set names neither element.
        f.style = Font.PLAIN;
        if (d.SetIN("1")) {
            f.style = Font.BOLD;
            if (d.SetIN("2")) f.style = Font.BOLD | Font.ITALIC;
        } else if (d.SetIN("2")) {
            f.style = Font.ITALIC;
        }
    }

    public static void SFontstyle(dfont f, int i) {
        f.style = i;
    }

    public static void SFontstyle(dfont f, int i, int j) {
        f.style = i;
        if (i == Font.BOLD && j == Font.ITALIC) f.style = Font.BOLD | Font.ITALIC;
        if (i == Font.ITALIC && j == Font.BOLD) f.style = Font.BOLD | Font.ITALIC;
    }

    /**
     * k is ignored; the result depends only on i and j.
     */
    public static void SFontstyle(dfont f, int i, int j,int k) {
        f.style = i;
        if (i == Font.BOLD && j == Font.ITALIC) f.style = Font.BOLD | Font.ITALIC;
        if (i == Font.ITALIC && j == Font.BOLD) f.style = Font.BOLD | Font.ITALIC;
    }

    /**
     * k and l are ignored; the result depends only on i and j.
     */
    public static void SFontstyle(dfont f, int i, int j,int k,int l) {
        f.style = i;
        if (i == Font.BOLD && j == Font.ITALIC) f.style = Font.BOLD | Font.ITALIC;
        if (i == Font.ITALIC && j == Font.BOLD) f.style = Font.BOLD | Font.ITALIC;
    }

    public static boolean HStyle(dfont f, StringBuffer d) {
        // This checks whether f's style equals the one the text names, with "1" for bold and "2"
        // for italic. It returns true when pos finds neither.
        if (pos("1", d) > 0) {
            if (pos("2", d) > 0) return f.style == (Font.BOLD | Font.ITALIC);

            else return f.style == Font.BOLD;
        } else if (pos("2", d) > 0) return f.style == Font.ITALIC;
        else return true;
    }

    // --------------- linesadd ---------------------------------------------

    public static void linesadd(TextArea ta, StringBuffer d) {
        // Each call adds the text followed by one newline.
        ta.appendText(d.toString());
        ta.appendText("\n");
    }

    public static void linesadd(dtexta ta, StringBuffer d) {
        ta.appendText(d.toString());
        ta.appendText("\n");
    }

    // --------------- dprop -----------------------------------------------

    public static void setrect(dprop p, int xl, int yu, int xh, int yl) {
        // The corners are copied as given, with no check that xl is at most xh or yu at most yl.
        p.left = xl;
        p.top = yu;
        p.right = xh;
        p.bottom = yl;
    }

    public static void setrect(drect r, int xl, int yu, int xh, int yl) {
        r.left = xl;
        r.top = yu;
        r.right = xh;
        r.bottom = yl;
    }

    public static void setrectempty(dprop p) {
        p.left = 0;
        p.top = 0;
        p.right = 0;
        p.bottom = 0;
    }

    public static void setrectempty(drect p) {
        p.left = 0;
        p.top = 0;
        p.right = 0;
        p.bottom = 0;
    }

    // --------------------------------------------------------

    public static char upcase(char c) {
        return Character.toUpperCase(c);
    }

    // ------------------------------------------------
    public static Frame[] mdichildren = null;
    /**
     * addchild never sets activemdichild; it stays null until assigned elsewhere.
     */
    public static Frame activemdichild = null;
    public static int mdichildcount = 0;

    public static void addchild(Frame f) {
        // The array grows by one slot per call and is copied twice, so mdichildcount always equals
        // the array length afterwards.
        if (mdichildcount == 0) {
            mdichildren = new Frame[1];
            mdichildren[0] = f;
        } else {
            Frame[] neuemdichildren = new Frame[mdichildcount+1];
            System.arraycopy(mdichildren, 0, neuemdichildren, 0, mdichildcount);
            neuemdichildren[mdichildcount] = f;
            mdichildren = new Frame[mdichildcount+1];
            System.arraycopy(neuemdichildren, 0, mdichildren, 0, mdichildcount+1);
        }
        mdichildcount++;
    }

    public static void seltext(TextArea ta, StringBuffer d) {
        // When nothing is selected, start equals end and the text is inserted at that position.
        ta.replaceRange(d.toString(), ta.getSelectionStart(), ta.getSelectionEnd());
    }

    public static void seltext(dtexta ta, StringBuffer d) {
        ta.replaceRange(d.toString(), ta.getSelectionStart(), ta.getSelectionEnd());
    }

    public static void seltext(dtfield ta, StringBuffer d) {
        ta.seltext(d);
    }

    public static void flush(dfile df) {
        try {
            // A dfile whose FO is null is skipped. An IOException shows a message without setting
            // ioresult.
            if (df.FO != null) df.FO.flush();
        } catch (IOException ioe) {
            (new showmsg2(SetS("IOException in dutil.flush"))).show();
        }
    }

    public static void flush(dffile df) {
        try {
            if (df.FO != null) df.FO.flush();
        } catch (IOException ioe) {
            (new showmsg2(SetS("IOException in dutil.flush"))).show();
        }
    }

    public static int comparetext(StringBuffer a, StringBuffer b) {
        // The result follows String.compareTo: negative, zero or positive by UTF-16 code units.
        return a.toString().compareTo(b.toString());
    }

    public static int intersectrect(dprop todest, dprop a, dprop b) {
        // Width and height are absolute differences, but the origin is always left and top. So
        // right=0 with left=10 covers 10 to 20, not 0 to 10.
        Rectangle ar = new Rectangle(a.left,
                                a.top,
                                (int) Math.abs(a.right-a.left),
                                (int) Math.abs(a.bottom-a.top));
        Rectangle br = new Rectangle(b.left,
                                b.top,
                                (int) Math.abs(b.right-b.left),
                                (int) Math.abs(b.bottom-b.top));

        // The method returns -1 on overlap and 0 otherwise, and todest is untouched on 0. For
        // example, a=(0,0,10,10) and b=(5,5,20,20) set todest to (5,5,10,10).
        if (ar.intersects(br)) {
            Rectangle destr = ar.intersection(br);
            todest.left = destr.x;
            todest.top = destr.y;
            todest.right = destr.x + destr.width;
            todest.bottom = destr.y + destr.height;
            return -1;
        } else return 0;

    }

    public static int intersectrect(drect todest, drect a, drect b) {
        Rectangle ar = new Rectangle(a.left,
                                a.top,
                                (int) Math.abs(a.right-a.left),
                                (int) Math.abs(a.bottom-a.top));
        Rectangle br = new Rectangle(b.left,
                                b.top,
                                (int) Math.abs(b.right-b.left),
                                (int) Math.abs(b.bottom-b.top));

        if (ar.intersects(br)) {
            Rectangle destr = ar.intersection(br);
            todest.left = destr.x;
            todest.top = destr.y;
            todest.right = destr.x + destr.width;
            todest.bottom = destr.y + destr.height;
            return -1;
        } else return 0;

    }

    public static dset makeshift(KeyEvent e) {
        return makeshift((InputEvent) e);
    }

    public static dset makeshift(MouseEvent e) {
        return makeshift((InputEvent) e);
    }

    public static dset makeshift(InputEvent e) {
        // Shift maps to 1, Alt to 2 and Ctrl to 3. For example, Shift+Ctrl gives "[1,3]" and no
        // modifier gives "[]".
        StringBuffer d = new StringBuffer("[");
        boolean f = false;
        // f records that an element was written, so the next one is preceded by a comma.
        if ((e.getModifiers() & e.SHIFT_MASK) != 0) {
            d = d.append("1");
            f = true;
        }
        if ((e.getModifiers() & e.ALT_MASK) != 0) {
            if (f) d = d.append(",");
            d = d.append("2");
            f = true;
        }
        if ((e.getModifiers() & e.CTRL_MASK) != 0) {
            if (f) d = d.append(",");
            d = d.append("3");
        }
        d= d.append("]");
        return new dset(d);
    }

    public static dset makeshift(Event e) {
        // This has the same mapping as the InputEvent version, read from the older Event modifiers
        // field.
        StringBuffer d = new StringBuffer("[");
        boolean f = false;
        if ((e.modifiers & Event.SHIFT_MASK) != 0) {
            d = d.append("1");
            f = true;
        }
        if ((e.modifiers & Event.ALT_MASK) != 0) {
            if (f) d = d.append(",");
            d = d.append("2");
            f = true;
        }
        if ((e.modifiers & Event.CTRL_MASK) != 0) {
            if (f) d = d.append(",");
            d = d.append("3");
        }
        d= d.append("]");
        return new dset(d);
    }

    public static drect getclientrect(Window o) {
        drect r = new drect();
        r.top = 0;
        r.left = 0;
        // The client size is the window size minus the insets, with the origin fixed at 0,0.
        r.right = o.bounds().width - o.getInsets().left - o.getInsets().right;
        r.bottom = o.bounds().height - o.getInsets().top - o.getInsets().bottom;
        return r;
    }

    public static void setMenu(dmenu m) {
        m.setactivemenu();
    }

    public static int ioresult = 0;

    public static int Getioresult() {
        // Reading clears the code, so a second call returns 0 unless another failure happened in
        // between.
        int i = ioresult;
        ioresult = 0;
        return i;
    }

    // ------------ scroll device -----------------------------------------------------------------

    public static void scrollwindow(Frame f,int dx,int dy, dprop rprop,dprop clprop) {
        // The rectangles are moved by the left and top insets into frame coordinates. The caller's
        // objects change in place, so passing the same dprop twice shifts it twice.
        Insets i = f.insets();
        if (clprop != null) {
            clprop.left+=i.left;
            clprop.right+=i.left;
            clprop.top+=i.top;
            clprop.bottom+=i.top;
        }
        if (rprop != null) {
            rprop.left+=i.left;
            rprop.right+=i.left;
            rprop.top+=i.top;
            rprop.bottom+=i.top;
        }
        // The already-shifted rectangles and the insets go on to the overload that takes them.
        scrollwindow(f,dx,dy,rprop,clprop,i);
    }

    public static void scrollwindow(Dialog f,int dx,int dy, dprop rprop,dprop clprop) {
        // This is the same inset shift for a Dialog.
        Insets i = f.insets();
        if (clprop != null) {
            clprop.left+=i.left;
            clprop.right+=i.left;
            clprop.top+=i.top;
            clprop.bottom+=i.top;
        }
        if (rprop != null) {
            rprop.left+=i.left;
            rprop.right+=i.left;
            rprop.top+=i.top;
            rprop.bottom+=i.top;
        }
        scrollwindow(f,dx,dy,rprop,clprop,i);
    }

    public static boolean scrollingwindow = false;
    public static int scrollvalx = 0, scrollvaly = 0;
}
