/*
 * Provides static helpers for 1-based string slicing, padding, case changes, sign and rounding,
 * and for converting between String, StringBuffer, char, 0-terminated char arrays and dvar values.
 * Most slicing paths (Left, Right, CopyVd, CopyStr and the String CopyV overloads) end in
 * CopySB(String,int,int), which shortens the length to fit the text and turns any index exception
 * into an empty result. The fixed lengths 999 and 9999 passed by the shorter overloads mean "to
 * the end", capped at that many characters. char arrays are handled as C-style buffers: ataddrp
 * builds 499-slot arrays ending in a 0 char, and SetSB(char[]), SetS(char[]) and strlen read them
 * back up to the first 0. No state is kept between calls.
 */
import java.io.File;

/**
 * Has no fields, so every result depends only on the arguments passed.
 */
public final class dutil {


    /**
     * Wraps the first 9999 chars (the whole text when shorter) in a new dvar.
     */
    public static dvar leftd(StringBuffer s) {
        return new dvar(Left(s, 9999));
    }

    /**
     * Takes the first len chars; a len past the end returns the whole text, len 0 gives an empty
     * buffer, and a negative len makes CopySB print a message and return empty.
     */
    public static StringBuffer Left(StringBuffer s, int len) {
        return (CopySB(s, 1, len));
    }

    public static StringBuffer Left(String s, int len) {
        StringBuffer sb = new StringBuffer(s);
        return Left(sb, len);
    }

    public static StringBuffer Left(StringBuffer s) {
        return (CopySB(s, 1, 9999));
    }

    public static StringBuffer Left(String s) {
        StringBuffer sb = new StringBuffer(s);
        return Left(sb, 9999);
    }

    public static StringBuffer left(StringBuffer s, int len) {
        return (CopySB(s, 1, len));
    }

    public static StringBuffer left(String s, int len) {
        StringBuffer sb = new StringBuffer(s);
        return Left(sb, len);
    }

    /**
     * Reads the dvar's text through dstr before slicing.
     */
    public static StringBuffer left(dvar sdv, int len) {
        return Left(SetSB(sdv), len);
    }

    public static StringBuffer left(StringBuffer s) {
        return (CopySB(s, 1, 9999));
    }

    public static StringBuffer left(String s) {
        StringBuffer sb = new StringBuffer(s);
        return Left(sb, 9999);
    }

    public static dvar rightd(dvar s, int len) {
        return new dvar(Right(s.dstr(), len));
    }

    public static dvar rightd(StringBuffer s, int len) {
        return new dvar(Right(s, len));
    }

    public static dvar rightd(dvar s) {
        return new dvar(Right(s.dstr(), 9999));
    }

    public static dvar rightd(StringBuffer s) {
        return new dvar(Right(s, 9999));
    }

    /**
     * Shortens len to the text length, then starts the copy len chars from the end; for "HELLO"
     * and len 3 the start is 5-3+1=3, giving "LLO". Empty text gives len 0 and index 1, which
     * CopySB answers with an empty buffer.
     */
    public static StringBuffer Right(StringBuffer s, int len) {
        int l = s.length();
        if (len > l) {
            len = l;
        }
        return (CopySB(s, l - len + 1, len));
    }

    public static StringBuffer Right(String s, int len) {
        StringBuffer sb = new StringBuffer(s);
        return Right(sb, len);
    }

    /**
     * Copies the whole text with no cap; the String overload instead passes 9999, so longer text
     * keeps only its last 9999 chars.
     */
    public static StringBuffer Right(StringBuffer s) {
        return (CopySB(s, 1, s.length()));
    }

    public static StringBuffer Right(String s) {
        StringBuffer sb = new StringBuffer(s);
        return Right(sb, 9999);
    }

    public static StringBuffer right(StringBuffer s, int len) {
        return Right(SetSB(s), len);
    }

    public static StringBuffer right(String s, int len) {
        StringBuffer sb = new StringBuffer(s);
        return Right(sb, len);
    }

    public static StringBuffer right(dvar s, int len) {
        return Right(SetSB(s), len);
    }

    public static StringBuffer right(StringBuffer s) {
        return (CopySB(s, 1, s.length()));
    }

    public static StringBuffer right(String s) {
        StringBuffer sb = new StringBuffer(s);
        return Right(sb, 9999);
    }

    // char routines
    public static char chr(byte B) {
        Byte BY = new Byte(B);
        return (char) BY.intValue();
    }

    public static char chr(int i) {
        return (char) i;
    }

    public static char Chr(int i) {
        return (char) i;
    }

    public static dvar chrd(int i) {
        return new dvar(SetSB(chr(i)));
    }

    /**
     * toLCase does the conversion on the dvar's text, and the result is read back through a new
     * dvar; the StringBuffer and String overloads wrap their input in a dvar first.
     */
    public static StringBuffer lcase(dvar s) {
        return SetSB(new dvar(toLCase(s.dstr())));
    }

    public static StringBuffer lcase(StringBuffer s) {
        return SetSB(lcase(new dvar(s)));
    }

    public static StringBuffer lcase(String s) {
        return SetSB(lcase(new dvar(s)));
    }

    /**
     * Follows the same dvar round trip as lcase, using toUCase.
     */
    public static StringBuffer ucase(dvar s) {
        return SetSB(new dvar(toUCase(s.dstr())));
    }

    public static StringBuffer ucase(StringBuffer s) {
        return SetSB(ucase(new dvar(s)));
    }

    public static StringBuffer ucase(String s) {
        return SetSB(ucase(new dvar(s)));
    }

    /**
     * Appends cnt one-char strings; cnt 0 or below gives an empty buffer, though a negative cnt
     * throws NegativeArraySizeException from the StringBuffer capacity first.
     */
    public static StringBuffer StringV(int cnt, char c) {
        StringBuffer tmp = new StringBuffer(cnt);
        for (int i = 1; i <= cnt; i++) {
            tmp.append(SetS(c));
        }
        return tmp;
    }

    /**
     * Only the first char of c is repeated; an empty c gives cnt chars of code 0.
     */
    public static StringBuffer StringV(int cnt, String c) {
        return StringR(cnt, SetCh(c));
    }

    public static StringBuffer StringV(int cnt, StringBuffer c) {
        return StringR(cnt, SetCh(c));
    }

    /**
     * The int is taken as a char code by a plain cast before repeating.
     */
    public static StringBuffer StringV(int cnt, int c) {
        return StringR(cnt, SetCh(c));
    }

    public static StringBuffer StringR(int cnt, char c) {
        StringBuffer tmp = new StringBuffer(cnt);
        for (int i = 1; i <= cnt; i++) {
            tmp.append(SetS(c));
        }
        return tmp;
    }

    public static StringBuffer StringR(int cnt, String c) {
        return StringR(cnt, SetCh(c));
    }

    public static StringBuffer StringR(int cnt, StringBuffer c) {
        return StringR(cnt, SetCh(c));
    }

    public static StringBuffer StringR(int cnt, int c) {
        return StringR(cnt, SetCh(c));
    }


    /**
     * Pads by delegating to StringR with a blank, so negative counts behave as they do there.
     */
    public static StringBuffer Space(int i) {
        return StringR(i, ' ');
    }

    public static StringBuffer VSpace(int i) {
        return StringR(i, ' ');
    }

    public static dvar VSpaced(int i) {
        return new dvar(Space(i));
    }

    public static int Sgn(int i) {
        if (i > 0) {
            return 1;
        } else if (i == 0) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * NaN fails both tests and so returns -1.
     */
    public static int Sgn(float i) {
        if (i > 0) {
            return 1;
        } else if (i == 0) {
            return 0;
        } else {
            return -1;
        }
    }

    public static int Sgn(double i) {
        if (i > 0) {
            return 1;
        } else if (i == 0) {
            return 0;
        } else {
            return -1;
        }
    }

    public static int INT(int i) {
        return i;
    }

    /**
     * The cast truncates toward zero, so -2.7f gives -2, not -3.
     */
    public static int INT(float i) {
        return (int) i;
    }

    public static int INT(double i) {
        return (int) i;
    }


    public static int fix(int i) {
        return i;
    }

    /**
     * For positive input, subtracting .5 before Math.round gives the floor: 2.7 becomes 2.2 and
     * rounds to 2, and 2.0 becomes 1.5 and rounds to 2. Negative input is rounded as is, with
     * halves going up: -2.7 gives -3 and -2.5 gives -2.
     */
    public static int fix(float i) {
        if (i > 0) {
            i = (float) (i - .5);
        }
        return Math.round((i));
    }

    public static int fix(double i) {
        if (i > 0) {
            i -= .5;
        }
        // Math.round(double) returns a long, narrowed here to int; the rounding matches the float
        // overload.
        return (int) Math.round(i);
    }

    public static int Len(dvar s) {
        return Len(SetSB(s));
    }

    public static int Len(StringBuffer s) {
        return Len(s.toString());
    }

    public static int Len(String s) {
        return s.length();
    }

    /**
     * Copies from the 1-based index to the end, at most 999 chars.
     */
    public static dvar CopyVd(StringBuffer s, int index) {
        return new dvar(CopySB(s, index, 999));
    }

    public static dvar CopyVd(dvar s, int index) {
        return new dvar(CopySB(s.dstr(), index, 999));
    }

    public static dvar CopyVd(StringBuffer s, int index, int len) {
        return new dvar(CopySB(s, index, len));
    }

    public static dvar CopyVd(dvar s, int index, int len) {
        return new dvar(CopySB(s.dstr(), index, len));
    }

    public static StringBuffer CopyV(StringBuffer s, int index) {
        return (CopySB(s, index, 999));
    }

    public static StringBuffer CopyV(String s, int index) {
        StringBuffer sb = new StringBuffer(s);
        return CopySB(sb, index, 999);
    }

    public static StringBuffer CopyV(StringBuffer s, int index, int len) {
        // copies len chars starting at the 1-based index, char by char
        int x;
        StringBuffer tmp = new StringBuffer();
        // Runs len times; positions past the end are skipped, so the result can be shorter than
        // len, and len 0 or below yields an empty buffer.
        for (x = index; x <= index + len - 1; x++) {
            if (x <= s.length()) {
                // An index below 1 makes charAt(x-1) negative and throws, and nothing here catches
                // it, unlike CopySB.
                tmp.append(SetS(s.charAt(x - 1)));
            }
        }
        return tmp;
    }

    /**
     * Goes through CopySB rather than the char loop, so an out-of-range index returns empty
     * instead of throwing.
     */
    public static StringBuffer CopyV(String s, int index, int len) {
        StringBuffer sb = new StringBuffer(s);
        return CopySB(sb, index, len);
    }

    /**
     * Joins the three texts and encodes them as a 0-terminated 499-slot array, so the combined
     * length must stay under 499.
     */
    public static char[] Pstrcat(StringBuffer s2, StringBuffer s3, StringBuffer s4) {
        StringBuffer tmp = new StringBuffer(s2.toString());
        tmp.append(s3.toString());
        tmp.append(s4.toString());
        return ataddrp(tmp, 0);
    }

    public static char[] Pstrcat(StringBuffer s2, StringBuffer s3) {
        StringBuffer tmp = new StringBuffer(s2.toString());
        tmp.append(s3.toString());
        return ataddrp(tmp, 0);
    }

    public static char[] ataddrp2(char ch) {
        return ataddrp2(SetSB(ch), 0);
    }

    public static char[] ataddrp2(char[] ch) {
        return ch;
    }


    /**
     * Rebuilds text only up to the array's first 0 char, then re-encodes it from the 0-based
     * index; an array with no 0 char yields empty text.
     */
    public static char[] ataddrp2(char[] s, int index) {
        return ataddrp(SetSB(s), index);
    }

    public static char[] ataddrp2(StringBuffer s, int index) {
        return ataddrp(s, index);
    }

    public static char[] ataddrp2(String s) {
        StringBuffer tmp = new StringBuffer(s);
        return (ataddrp(tmp, 0));
    }

    public static char[] ataddrp2(StringBuffer s) {
        return (ataddrp(s, 0));
    }


    public static char[] ataddrp(StringBuffer s) {
        return (ataddrp(s, 0));
    }

    /**
     * Requires the text to be shorter than 499 chars, or getChars or the terminator store throws
     * an index exception.
     */
    public static char[] ataddrp(StringBuffer s, int index) {
        // A new array is zero-filled, so every slot after the copied text already holds 0.
        char[] tmp = new char[499];
        int strlen;

        strlen = s.length();
        if (strlen == 0) {
            tmp[0] = 0;
            return tmp;
        }
        // Copies chars from the 0-based index to the end into tmp starting at slot 0; this index
        // is 0-based, unlike CopySB's.
        s.getChars(index, strlen, tmp, 0);
        String scopy = s.toString();
        // replace embedded null chars with spaces
        for (int x = index; ; x++) {
            x = scopy.indexOf(0, x);
            if (x < 0) {
                break;
            }
            tmp[x - index] = ' ';
        }

        // The terminator goes at strlen rather than strlen-index; with index 0 that ends the text,
        // and for a larger index the zero-filled array already holds 0 right after the copied
        // chars.
        tmp[strlen] = 0;
        return tmp;
    }

    /**
     * Copies at most len chars from the 0-based index and does not blank embedded 0 chars; for
     * "HELLO", index 1, len 2, strlen becomes 3 and tmp holds 'E','L' then 0.
     */
    public static char[] ataddrp(StringBuffer s, int index, int len) {
        char[] tmp = new char[499];

        if (s.length() == 0) {
            tmp[0] = 0;
            return tmp;
        } else {
            int strlen = s.length();
            if (strlen - index > len) {
                strlen = index + len;
            }
            for (int x = index; x < strlen; x++) {
                tmp[x - index] = s.charAt(x);
            }
            tmp[strlen] = 0;
            return tmp;
        }
    }

    /**
     * Here index is 0-based and the +1 turns it into CopySB's 1-based index; only text before the
     * array's first 0 char is read, so index 0 on "HI\0" gives "HI".
     */
    public static StringBuffer CopySB(char[] s, int index) {
        return CopySB(SetS(s), index + 1, 999);

    }

    public static StringBuffer CopySB(StringBuffer s, int index) {
        String tmp = s.toString();
        return CopySB(tmp, index, 999);
    }

    public static StringBuffer CopySB(String s, int index) {
        return CopySB(s, index, 999);
    }

    public static StringBuffer CopySB(StringBuffer s, int index, int len) {
        return CopySB(s.toString(), index, len);
    }

    /**
     * Slices with a 1-based index; ti and tl keep the original arguments for the error message
     * because len may be changed below.
     */
    public static StringBuffer CopySB(String s, int index, int len) {
        int ti = index;
        int tl = len;
        try {
            int strlen = s.length();
            // An index past the end returns empty; an index of 0 or below reaches substring with a
            // negative start and throws, which the catch turns into an empty result.
            if (index > strlen) {
                return new StringBuffer("");
            }
            // Shortens len so the slice stops at the end: "HELLO" with index 2 and len 9999 gives
            // len 5-2+1=4 and "ELLO".
            if (index + len > strlen) {
                len = strlen - index + 1;
            }
            String tmp = s.substring(index - 1, index - 1 + len);
            StringBuffer sb = new StringBuffer(tmp);
            return sb;
        } catch (Exception e) {
            System.out.println("CopySB Exception " + index + " " + len + " " + ti + " " + tl + " on [" + s + "]");
            System.out.println("CopySB Exception1 " + e);
            return new StringBuffer("");
        }

    }


    public static String copySB(StringBuffer s, int index, int len) {
        return copySB(s.toString(), index, len);
    }

    /**
     * Follows the same clamping as CopySB but returns a String, and its error message omits the
     * arguments.
     */
    public static String copySB(String s, int index, int len) {
        try {
            int strlen = s.length();
            if (index > strlen) {
                return "";
            }
            if (index + len > strlen) {
                len = strlen - index + 1;
            }
            return s.substring(index - 1, index - 1 + len);
        } catch (Exception e) {
            System.out.println("CopySB Exception2 " + e);
            return "";
        }

    }


    /**
     * Removes len chars at the 1-based pos, shortening len to the end; "HELLO" with pos 2 and len
     * 2 keeps "H" plus "LO", giving "HLO". Nothing is caught, so a pos beyond length+1 makes the
     * clamped len negative and substring throws.
     */
    public static StringBuffer DeleteSB(StringBuffer s, int pos, int len) {
        int ll = s.length();
        if (pos + len > ll) {
            len = ll - pos + 1;
        }
        String cmp = null;
        cmp = s.toString();
        // A pos of 1 or less takes the else branch, which keeps text from pos+len-1 on; pos 0 with
        // len 2 therefore removes only one char.
        if (pos > 1) {
            StringBuffer tmp = new StringBuffer(cmp.substring(0, pos - 1));
            return tmp.append(cmp.substring(pos + len - 1));
        } else {
            return new StringBuffer(cmp.substring(pos + len - 1));
        }
    }

    public static StringBuffer DeleteSB(String s, int pos, int len) {
        StringBuffer s1 = new StringBuffer(s);
        return DeleteSB(s1, pos, len);
    }

    /**
     * Inserts s1 before the 1-based pos of s2: s1 "XY" into "ABC" at pos 2 gives "AXYBC", and at
     * pos 4 gives "ABCXY". A pos of 0 or below never matches and is not past the end, so s1 is
     * left out and a copy of s2 returns.
     */
    public static StringBuffer InsertSB(StringBuffer s1, StringBuffer s2, int pos) {
        StringBuffer tmp = new StringBuffer();

        for (int i = 1; i <= s2.length(); i++) {
            if (i == pos) {
                for (int j = 1; j <= s1.length(); j++) {
                    tmp.append(SetS(s1.charAt(j - 1)));
                }
            }
            if (i <= s2.length()) {
                tmp.append(SetS(s2.charAt(i - 1)));
            }
        }


        // Appends s1 when pos lies beyond s2, which covers pos = length+1 and an empty s2 with pos
        // 1.
        if (pos > s2.length()) {
            for (int i = 1; i <= s1.length(); i++) {
                tmp.append(SetS(s1.charAt(i - 1)));
            }
        }


        return tmp;
    }

    public static StringBuffer InsertSB(String s1, StringBuffer s2, int pos) {
        return InsertSB(new StringBuffer(s1), s2, pos);
    }

    public static StringBuffer InsertSB(String s1, String s2, int pos) {
        return InsertSB(new StringBuffer(s1), new StringBuffer(s2), pos);
    }

    public static StringBuffer InsertSB(StringBuffer s1, String s2, int pos) {
        return InsertSB(s1, new StringBuffer(s2), pos);
    }


    /**
     * File.delete removes only empty directories and its boolean result is not checked, so a
     * non-empty directory stays without any message; only exceptions reach showmsg2.
     */
    public static void rmdir(String path) {
        try {
            File filNameable = new File(path);
            if (filNameable.isDirectory()) {
                filNameable.delete();
            }
        } catch (Exception e) {
            new showmsg2(SetS("Exception " + e)).show();
        }
    }

    ///////////////// SetCh

    public static char SetCh(char c) {
        return c;
    }

    public static char SetCh(Character c) {
        return c.charValue();
    }

    /**
     * Returns the first char, or char code 0 for empty text; the StringBuffer overload works the
     * same way.
     */
    public static char SetCh(String s) {
        if (s.length() == 0) {
            return 0;
        } else {
            return s.charAt(0);
        }
    }

    public static char SetCh(StringBuffer s) {
        if (s.length() == 0) {
            return 0;
        } else {
            return s.charAt(0);
        }
    }

    /**
     * The cast keeps only the low 16 bits of the value.
     */
    public static char SetCh(int i) {
        return (char) i;
    }

    public static char SetCh(long l) {
        return (char) l;
    }

    public static StringBuffer CopyStr(char[] s) {
        return SetSB(s);
    }

    /**
     * Returns the same instance, so changes to the result also change the caller's buffer.
     */
    public static StringBuffer CopyStr(StringBuffer s) {
        return s;
    }

    public static StringBuffer CopyStr(String s) {
        return new StringBuffer(s);
    }

    public static StringBuffer CopyStr(StringBuffer s, int index) {
        return CopySB(s, index, 999);
    }

    public static int strlen(StringBuffer s) {
        return s.length();
    }

    /**
     * Returns the index of the first 0 char within the first 990 slots, or 0 when none is found
     * there; a shorter array with no 0 char throws ArrayIndexOutOfBoundsException.
     */
    public static int strlen(char[] s) {
        for (int x = 0; x < 990; x++) {
            if (s[x] == 0) {
                return x;
            }
        }
        return 0;
    }

    public static StringBuffer SetSB() {
        return new StringBuffer("");
    }

    public static StringBuffer SetSB(dcolor c) {
        return SetSB(cint(c));
    }

    /**
     * Reads text up to the first 0 char: {'H','I',0} gives "HI". An array with no 0 char, or one
     * starting with 0, leaves zchar at 0 and gives an empty buffer.
     */
    public static StringBuffer SetSB(char[] s) {
        int zchar = 0;
        int slen = s.length;

        for (int i = 0; i < slen; i++) {
            if (s[i] == 0) {
                zchar = i;
                // Setting i to slen ends the scan at the first 0 found.
                i = slen;
            }
        }
        if (zchar == 0) {
            return new StringBuffer();
        }
        String tmp = new String(s, 0, zchar);
        StringBuffer sb = new StringBuffer(tmp);
        return sb;
    }

    public static StringBuffer SetSB(boolean b) {
        if (b) {
            return new StringBuffer("TRUE");
        } else {
            return new StringBuffer("FALSE");
        }
    }

    public static StringBuffer SetSB(int i) {
        return inttostr(i);
    }

    /**
     * Builds a one-char buffer by overwriting the blank placeholder.
     */
    public static StringBuffer SetSB(char c) {
        StringBuffer sb = new StringBuffer(" ");
        sb.setCharAt(0, c);
        return sb;
    }

    public static StringBuffer SetSB(float i) {
        return floattostr(i);
    }

    public static StringBuffer SetSB(double i) {
        return floattostr(i);
    }

    public static StringBuffer SetSB(long i) {
        return inttostr(i);
    }

    /**
     * Returns the dvar's own dstr buffer.
     */
    public static StringBuffer SetSB(dvar s) {
        return s.dstr();
    }

    public static StringBuffer SetSB(dvar s, dvar t) {
        return (SetSB(s.dstr(), t.dstr()));
    }

    public static StringBuffer SetSB(int i, StringBuffer t) {
        return (SetSB(inttostr(i), t));
    }

    public static StringBuffer SetSB(int i, String t) {
        return (SetSB(inttostr(i), new StringBuffer(t)));
    }


    public static StringBuffer SetSB(char s, StringBuffer t) {
        StringBuffer tmp = new StringBuffer();
        tmp.append(SetS(s)).append(t.toString());
        return tmp;
    }

    public static StringBuffer SetSB(StringBuffer t, char s) {
        StringBuffer tmp = new StringBuffer();
        tmp.append(t.toString()).append(SetS(s));

        return tmp;
    }

    public static StringBuffer SetSB(char t, String s) {
        StringBuffer tmp = new StringBuffer();
        tmp.append(SetS(t)).append(s);
        return tmp;
    }

    public static StringBuffer SetSB(char s, char t) {
        StringBuffer tmp = new StringBuffer();
        tmp.append(SetS(s)).append(SetS(t));
        return tmp;
    }

    public static StringBuffer SetSB(String str, char t) {
        StringBuffer tmp = new StringBuffer();
        tmp.append(str).append(SetS(t));
        return tmp;
    }

    /**
     * Returns the same instance rather than a copy.
     */
    public static StringBuffer SetSB(StringBuffer s) {
        return (s);
    }


    /**
     * Each concatenation overload below builds a new buffer from the texts of its arguments, in
     * argument order.
     */
    public static StringBuffer SetSB(StringBuffer s, String t) {
        return new StringBuffer(s.toString()).append(t);
    }

    public static StringBuffer SetSB(String s, StringBuffer t) {
        return new StringBuffer(s).append(t.toString());
    }

    public static StringBuffer SetSB(StringBuffer s, StringBuffer t) {
        return new StringBuffer(s.toString()).append(t.toString());
    }

    public static StringBuffer SetSB(String s, StringBuffer t, StringBuffer v) {
        return new StringBuffer(s).append(t.toString()).append(v.toString());
    }

    public static StringBuffer SetSB(String s, StringBuffer t, String v) {
        return new StringBuffer(s).append(t.toString()).append(v);
    }

    public static StringBuffer SetSB(String s, String t, StringBuffer v) {
        return new StringBuffer(s).append(t).append(v.toString());
    }

    public static StringBuffer SetSB(StringBuffer s, String t, String v) {
        return new StringBuffer(s.toString()).append(t).append(v);
    }

    public static StringBuffer SetSB(StringBuffer s, StringBuffer t, StringBuffer v) {
        return new StringBuffer(s.toString()).append(t.toString()).append(v.toString());
    }

    public static StringBuffer SetSB(StringBuffer s, StringBuffer t, String v) {
        return new StringBuffer(s.toString()).append(t.toString()).append(v);
    }

    public static StringBuffer SetSB(StringBuffer s, String t, StringBuffer v) {
        return new StringBuffer(s.toString()).append(t).append(v.toString());
    }

    public static StringBuffer SetSB(StringBuffer s, StringBuffer t, StringBuffer u, StringBuffer v) {
        return new StringBuffer(s.toString()).append(t.toString()).append(u.toString()).append(v.toString());
    }

    /**
     * Converts each char to a one-char buffer and reuses the three-buffer concatenation.
     */
    public static StringBuffer SetSB(char s, char t, char u) {
        return (SetSB(SetSB(s), SetSB(t), SetSB(u)));
    }

    public static StringBuffer SetSB(String s) {
        return new StringBuffer(s);
    }

    public static StringBuffer SetSB(String s, String t) {
        return new StringBuffer(s).append(t);
    }

    public static StringBuffer SetSB(String s, String t, String u) {
        return new StringBuffer(s).append(t).append(u);
    }

    public static StringBuffer SetSB(String s, String t, String u, String v) {
        return new StringBuffer(s).append(t).append(u).append(v);
    }

    public static StringBuffer SetSB(String s, String t, String u, String v, String w) {
        return new StringBuffer(s).append(t).append(u).append(v).append(w);
    }

    public static StringBuffer SetSB(String s, String t, String u, String v, String w, String x) {
        return new StringBuffer(s).append(t).append(u).append(v).append(w).append(x);
    }

    public static StringBuffer SetSB(String s, String t, String u, String v, String w, String x, String y) {
        return new StringBuffer(s).append(t).append(u).append(v).append(w).append(x).append(y);
    }

    /**
     * Yields only the text before the first 0 char, following SetSB(char[]), so an array with no 0
     * char gives empty text.
     */
    public static String SetS(char[] s) {
        return SetSB(s).toString();
    }

    public static String SetS(dcolor s) {
        return s.toString();
    }

    /**
     * Wraps the single char in a one-slot array to build the String.
     */
    public static String SetS(char c) {
        char[] s = new char[1];
        s[0] = c;
        String tmp = new String(s);
        return tmp;
    }

    public static String SetS(int c) {
        return inttostr(c).toString();
    }

    public static String SetS(float c) {
        return cstr(c).toString();
    }

    public static String SetS(boolean b) {
        if (b) {
            return new String("TRUE");
        } else {
            return new String("FALSE");
        }

    }
}
