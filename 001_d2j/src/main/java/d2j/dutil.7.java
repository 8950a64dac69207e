package d2j;
import java.io.DataInputStream;
import java.io.IOException;

public final class dutil
{
    /**
     * Converts every line break form ("\n", "\r", "\r\n" and "\n\r") to "\r\n" in a new buffer and
     * leaves the input unchanged: "a\rb\n\rc" becomes "a\r\nb\r\nc".
     */
    public static StringBuffer adjustlinebreaks(StringBuffer stringbuffer)
    {
        StringBuffer stringbuffer1 = new StringBuffer();
        StringBuffer stringbuffer2 = SetSB("");
        int i = stringbuffer.length();
        // Positions are written 1-based, so (j + 1) - 1 is simply j.
        for(int j = 0; j < i; j++)
            if(stringbuffer.charAt((j + 1) - 1) == '\n')
            {
                stringbuffer2 = SetSB((new StringBuffer(String.valueOf(stringbuffer2.toString()))).append('\r').append('\n').toString());
                // A mixed break pair counts as one break, so its second character is skipped; j +
                // 1 < i keeps the look-ahead inside the buffer. Two like characters, as in "\n\n",
                // stay two breaks.
                if(j + 1 < i && stringbuffer.charAt((j + 1 + 1) - 1) == '\r')
                    j++;
            } else
            if(stringbuffer.charAt((j + 1) - 1) == '\r')
            {
                stringbuffer2 = SetSB((new StringBuffer(String.valueOf(stringbuffer2.toString()))).append('\r').append('\n').toString());
                if(j + 1 < i && stringbuffer.charAt((j + 1 + 1) - 1) == '\n')
                    j++;
            } else
            {
                String s = stringbuffer2.toString();
                String s1 = new String();
                stringbuffer2 = SetSB(s, String.valueOf(stringbuffer.charAt((j + 1) - 1)));
            }

        return stringbuffer2;
    }

    /**
     * Returns i copies of c; an i of 0 or less gives an empty buffer.
     */
    public static StringBuffer stringofcharsb(char c, int i)
    {
        StringBuffer stringbuffer = new StringBuffer();
        StringBuffer stringbuffer1 = SetSB("");
        for(int j = 1; j <= i; j++)
            stringbuffer1 = SetSB(stringbuffer1.toString(), SetSB(c));

        return stringbuffer1;
    }

    /**
     * Repeats only the first character, or a space if the buffer is empty: ("xyz", 3) gives "xxx".
     */
    public static StringBuffer stringofcharsb(StringBuffer stringbuffer, int i)
    {
        StringBuffer stringbuffer1 = new StringBuffer();
        stringbuffer1.append(stringbuffer);
        char c = ' ';
        if(stringbuffer1.length() > 0)
            c = stringbuffer1.charAt((1) - 1);
        return stringofcharsb(c, i);
    }

    public static StringBuffer stringofcharsb(String s, int i)
    {
        return stringofcharsb(new StringBuffer(s), i);
    }

    // Replaces the first % specifier in the pattern with the given value; width and precision state is kept in the static fields
    static StringBuffer processnext(StringBuffer stringbuffer, StringBuffer stringbuffer1)
    {
        StringBuffer stringbuffer2 = new StringBuffer();
        StringBuffer stringbuffer3 = SetSB("");
        int i = stringbuffer.length();
        // flag becomes true once one specifier is filled. After that every further '%' is copied
        // literally, so the next call can fill it.
        boolean flag = false;
        // k2 is set by '-' and makes padding go on the right.
        int k2 = 0;
        for(int j = 0; j < i; j++)
            if(stringbuffer.charAt((j + 1) - 1) == '%' && !flag)
            {
                // Scanning a specifier consumes pattern characters. If the pattern ends before a
                // conversion letter, the specifier text is dropped and nothing is inserted.
                for(; j + 1 < i && !flag;)
                {
                    j++;
                    if(j + 1 <= i)
                    {
                        Character character = new Character(stringbuffer.charAt((j + 1) - 1));
                        // Conversion letters match in either case, so "%d" and "%D" behave alike.
                        char c5 = Character.toUpperCase(stringbuffer.charAt((j + 1) - 1));
                        switch(c5)
                        {
                        case 42: // '*'
                        {
                            // '*' takes the value as the precision if '.' was already seen,
                            // otherwise as the width.
                            if(prec)
                                precs = SetSB(stringbuffer1);
                            else
                                width = SetSB(stringbuffer1);
                            // Puts back '%' plus the pattern from position j + 2, just past the
                            // '*'. The next processnext call then rescans this specifier with the
                            // stored width or precision, so "%*d" with "4" yields "%d".
                            return stringbuffer3.append("%").append(CopySB(stringbuffer, j + 2));
                        }
                        case 45: // '-'
                        {
                            // D and X reset this, so only S, F and N honour left-justification.
                            k2 = 1;
                            break;
                        }

                        // These characters, including a second '%' and '+', are skipped and
                        // scanning goes on, so "%%" is no escape.
                        case 13: // '\r'
                        case 14: // '\016'
                        case 15: // '\017'
                        case 16: // '\020'
                        case 17: // '\021'
                        case 18: // '\022'
                        case 19: // '\023'
                        case 20: // '\024'
                        case 21: // '\025'
                        case 22: // '\026'
                        case 23: // '\027'
                        case 24: // '\030'
                        case 25: // '\031'
                        case 26: // '\032'
                        case 27: // '\033'
                        case 28: // '\034'
                        case 29: // '\035'
                        case 30: // '\036'
                        case 31: // '\037'
                        case 32: // ' '
                        case 33: // '!'
                        case 34: // '"'
                        case 35: // '#'
                        case 36: // '$'
                        case 37: // '%'
                        case 38: // '&'
                        case 39: // '\''
                        case 40: // '('
                        case 41: // ')'
                        case 43: // '+'
                        case 44: // ','
                        default:
                            break;

                        case 46: // '.'
                        {
                            prec = true;
                            break;
                        }

                        case 48: // '0'
                        case 49: // '1'
                        case 50: // '2'
                        case 51: // '3'
                        case 52: // '4'
                        case 53: // '5'
                        case 54: // '6'
                        case 55: // '7'
                        case 56: // '8'
                        case 57: // '9'
                        {
                            // Digits after '.' build the precision and all others build the width:
                            // "%12.3s" gives width "12" and precision "3".
                            if(prec)
                                precs = SetSB(precs.toString(), SetSB(stringbuffer.charAt((j + 1) - 1)));
                            else
                                width = SetSB(width.toString(), SetSB(stringbuffer.charAt((j + 1) - 1)));
                            break;
                        }

                        case 58: // ':'
                        {
                            // ':' discards the digits read so far as width, so "%0:5s" ends with
                            // width 5.
                            width = SetSB("");
                            break;
                        }

                        case 68: // 'D'
                        case 83: // 'S'
                        case 88: // 'X'
                        {
                            char c1 = ' ';
                            // D pads with '0' on the left, and a precision becomes the width:
                            // "%.5d" with "42" gives "00042".
                            if(c5 == 'D')
                            {
                                k2 = 0;
                                c1 = '0';
                                if(prec && precs.length() > 0)
                                {
                                    width = SetSB(precs.toString());
                                    prec = false;
                                }
                            } else
                            if(c5 == 'X')
                            {
                                k2 = 0;
                                // The value is parsed with strtoint and passed through IntToHex
                                // before padding.
                                stringbuffer1 = SetSB(IntToHex(strtoint(stringbuffer1), 10));
                                c1 = '0';
                                if(prec && precs.length() > 0)
                                {
                                    width = SetSB(precs.toString());
                                    prec = false;
                                }
                            }
                            if(width.length() > 0)
                            {
                                int k = strtoint(width);
                                // Width only pads and never cuts, so "%3s" with "abcdef" stays
                                // "abcdef". The pad is a space for S and '0' for D and X.
                                for(; stringbuffer1.length() < k;)
                                    if(k2 != 0)
                                        stringbuffer1 = SetSB(stringbuffer1.toString(), SetSB(c1));
                                    else
                                        stringbuffer1 = SetSB((new StringBuffer(String.valueOf(c1))).append(stringbuffer1.toString()).toString());

                            }
                            // Only S can still have prec set here, since D and X clear it: "%.3s"
                            // with "abcdef" gives "abc".
                            if(prec && precs.length() > 0)
                            {
                                int l1 = strtoint(precs);
                                if(stringbuffer1.length() > l1)
                                    stringbuffer1 = SetSB(CopySB(stringbuffer1.toString(), (1), l1));
                            }
                            stringbuffer3 = SetSB(stringbuffer3.toString(), SetSB(stringbuffer1.toString()));
                            flag = true;
                            // Width and precision are cleared after each filled specifier so they
                            // do not leak into the next one. A '*' value survives because '*'
                            // returns before any of these resets.
                            prec = false;
                            width = SetSB("");
                            precs = SetSB("");
                            break;
                        }

                        // E, M and P insert the value unchanged; any width or precision parsed for
                        // them is discarded.
                        case 69: // 'E'
                        {
                            stringbuffer3 = SetSB(stringbuffer3.toString(), SetSB(stringbuffer1.toString()));
                            flag = true;
                            prec = false;
                            width = SetSB("");
                            precs = SetSB("");
                            break;
                        }

                        case 70: // 'F'
                        case 78: // 'N'
                        {
                            // Without an explicit precision, F and N force two decimals by
                            // cutting, not rounding: "3.14159" gives "3.14", "2.999" gives "2.99"
                            // and "7" gives "7.00". With an explicit precision the value is used
                            // as given.
                            if(!prec)
                            {
                                prec = true;
                                precs = SetSB("2");
                                // A pos result of 0 is treated as no '.', so one is appended
                                // before the split.
                                if(pos(".", stringbuffer1) == 0)
                                    stringbuffer1 = SetSB(stringbuffer1.toString(), SetSB("."));
                                StringBuffer stringbuffer4 = SetSB(CopySB(stringbuffer1.toString(), (1), (pos(".", stringbuffer1.toString()) - 1)));
                                // 255 caps how much of the fraction is taken.
                                StringBuffer stringbuffer5 = SetSB(CopySB(stringbuffer1.toString(), (pos(".", stringbuffer1.toString()) + 1), 255));
                                int j1 = strtoint(precs);
                                if(stringbuffer5.length() > j1)
                                    stringbuffer5 = SetSB(CopySB(stringbuffer5.toString(), (1), j1));
                                for(; stringbuffer5.length() < j1; stringbuffer5 = SetSB(stringbuffer5.toString(), SetSB("0")));
                                stringbuffer1 = SetSB(stringbuffer4.toString(), SetSB((new StringBuffer(".")).append(stringbuffer5.toString()).toString()));
                            }
                            // F and N always pad with '0', on the right after '-' and otherwise on
                            // the left: "%6f" with "1.5" gives "001.50".
                            char c2 = '0';
                            if(width.length() > 0)
                            {
                                int i1 = strtoint(width);
                                for(; stringbuffer1.length() < i1;)
                                    if(k2 != 0)
                                        stringbuffer1 = SetSB(stringbuffer1.toString(), SetSB(c2));
                                    else
                                        stringbuffer1 = SetSB((new StringBuffer(String.valueOf(c2))).append(stringbuffer1.toString()).toString());

                            }
                            stringbuffer3 = SetSB(stringbuffer3.toString(), SetSB(stringbuffer1.toString()));
                            flag = true;
                            prec = false;
                            width = SetSB("");
                            precs = SetSB("");
                            break;
                        }

                        case 71: // 'G'
                        {
                            // G drops a trailing ".0" and then any trailing '.': "5.0" and "5."
                            // both give "5", while "5.10" is left as is.
                            if(pos(".", stringbuffer1) > 0 && (stringbuffer1.charAt(((stringbuffer1.length() - 1) + 1) - 1) == '0') & (stringbuffer1.charAt(((stringbuffer1.length() - 1 - 1) + 1) - 1) == '.'))
                                stringbuffer1 = SetSB(CopySB(stringbuffer1.toString(), (1), (stringbuffer1.length() - 2)));
                            if(pos(".", stringbuffer1) > 0 && stringbuffer1.charAt(((stringbuffer1.length() - 1) + 1) - 1) == '.')
                                stringbuffer1 = SetSB(CopySB(stringbuffer1.toString(), (1), (stringbuffer1.length() - 1)));
                            stringbuffer3 = SetSB(stringbuffer3.toString(), SetSB(stringbuffer1.toString()));
                            flag = true;
                            prec = false;
                            width = SetSB("");
                            precs = SetSB("");
                            break;
                        }

                        case 77: // 'M'
                        {
                            stringbuffer3 = SetSB(stringbuffer3.toString(), SetSB(stringbuffer1.toString()));
                            flag = true;
                            prec = false;
                            width = SetSB("");
                            precs = SetSB("");
                            break;
                        }

                        case 80: // 'P'
                        {
                            stringbuffer3 = SetSB(stringbuffer3.toString(), SetSB(stringbuffer1.toString()));
                            flag = true;
                            prec = false;
                            width = SetSB("");
                            precs = SetSB("");
                            break;
                        }

                        }
                    }
                }

            } else
            {
                // Text outside the filled specifier is copied one character at a time.
                stringbuffer3 = SetSB(stringbuffer3.toString(), SetSB(stringbuffer.charAt((j + 1) - 1)));
            }

        return stringbuffer3;
    }

    static StringBuffer processnext(String s, String s1)
    {
        return processnext(new StringBuffer(s), new StringBuffer(s1));
    }

    /**
     * Resets the shared width and precision once, then calls processnext once per argument, each
     * call filling the leftmost remaining specifier: "%s=%d" with "x", "5" gives "x=5". A '*' uses
     * up an argument, so "%*d" with "4", "7" gives "0007".
     */
    public static StringBuffer FormatSB(StringBuffer stringbuffer, StringBuffer stringbuffer1)
    {
        StringBuffer stringbuffer2 = new StringBuffer();
        width = SetSB("");
        precs = SetSB("");
        prec = false;
        return SetSB(processnext(stringbuffer.toString(), stringbuffer1.toString()));
    }

    /**
     * The reset happens only before the first processnext call. That is what lets a '*' width or
     * precision reach the call that follows it.
     */
    public static StringBuffer FormatSB(StringBuffer stringbuffer, StringBuffer stringbuffer1, StringBuffer stringbuffer2)
    {
        StringBuffer stringbuffer3 = new StringBuffer();
        width = SetSB("");
        precs = SetSB("");
        prec = false;
        return SetSB(processnext(SetSB(processnext(stringbuffer.toString(), stringbuffer1.toString())).toString(), stringbuffer2.toString()));
    }

    public static StringBuffer FormatSB(StringBuffer stringbuffer, StringBuffer stringbuffer1, StringBuffer stringbuffer2, StringBuffer stringbuffer3)
    {
        StringBuffer stringbuffer4 = new StringBuffer();
        width = SetSB("");
        precs = SetSB("");
        prec = false;
        return SetSB(processnext(SetSB(processnext(SetSB(processnext(stringbuffer.toString(), stringbuffer1.toString())).toString(), stringbuffer2.toString())).toString(), stringbuffer3.toString()));
    }

    public static StringBuffer FormatSB(StringBuffer stringbuffer, StringBuffer stringbuffer1, StringBuffer stringbuffer2, StringBuffer stringbuffer3, StringBuffer stringbuffer4)
    {
        StringBuffer stringbuffer5 = new StringBuffer();
        width = SetSB("");
        precs = SetSB("");
        prec = false;
        return SetSB(processnext(SetSB(processnext(SetSB(processnext(SetSB(processnext(stringbuffer.toString(), stringbuffer1.toString())).toString(), stringbuffer2.toString())).toString(), stringbuffer3.toString())).toString(), stringbuffer4.toString()));
    }

    public static StringBuffer FormatSB(StringBuffer stringbuffer, StringBuffer stringbuffer1, StringBuffer stringbuffer2, StringBuffer stringbuffer3, StringBuffer stringbuffer4, StringBuffer stringbuffer5)
    {
        StringBuffer stringbuffer6 = new StringBuffer();
        width = SetSB("");
        precs = SetSB("");
        prec = false;
        return SetSB(processnext(SetSB(processnext(SetSB(processnext(SetSB(processnext(SetSB(processnext(stringbuffer.toString(), stringbuffer1.toString())).toString(), stringbuffer2.toString())).toString(), stringbuffer3.toString())).toString(), stringbuffer4.toString())).toString(), stringbuffer5.toString()));
    }

    /**
     * setLength cuts the buffer or pads it with '\0'. The same buffer is returned.
     */
    static StringBuffer set_size(StringBuffer stringbuffer, int i)
    {
        stringbuffer.setLength(i);
        return stringbuffer;
    }

    /**
     * Changes and returns the buffer passed in. The lowercased copy is put in front and the buffer
     * is cut to half, so "AbC" becomes "abcAbC" and then "abc". The halving relies on the
     * converted text keeping the original length.
     */
    public static StringBuffer toLCase(StringBuffer stringbuffer)
    {
        stringbuffer.insert(0, stringbuffer.toString().toLowerCase());
        return set_size(stringbuffer, stringbuffer.length() / 2);
    }

    public static StringBuffer toLCase(String s)
    {
        return toLCase(new StringBuffer(s));
    }

    public static StringBuffer toUCase(StringBuffer stringbuffer)
    {
        stringbuffer.insert(0, stringbuffer.toString().toUpperCase());
        return set_size(stringbuffer, stringbuffer.length() / 2);
    }

    public static StringBuffer toUCase(String s)
    {
        return toUCase(new StringBuffer(s));
    }

    /**
     * Uses floor, so negative values round down: trunc(-1.5) is -2, not -1.
     */
    public static long trunc(double d)
    {
        return (long)Math.floor(d);
    }

    public static long trunc(float f)
    {
        return (long)Math.floor(f);
    }

    /**
     * Gives the part above floor in float precision, so frac(-1.25) is 0.75.
     */
    public static float frac(double d)
    {
        return (float)d - (float)trunc(d);
    }

    public static float frac(float f)
    {
        return f - (float)trunc(f);
    }
    /**
     * Reads one unsigned byte (0 to 255) and maps it through chr. On IOException, which includes
     * end of stream, a showmsg2 message is shown and '\0' is returned; other exceptions set
     * ioresult instead.
     */
    public static char readin_char(DataInputStream datainputstream)
    {
        char c = '\0';
        try
        {
         int x=datainputstream.readUnsignedByte();
            return chr(x);
        }
        catch(IOException ioexception)
        {
            (new showmsg2(SetS("IOException"))).show();
        }
        catch(Exception exception)
        {
            ioresult = 1001;
        }
        return c;
    }

    public static char readinT_char(DataInputStream datainputstream)
    {
        char c = '\0';
        try
        {
            return chr(datainputstream.readUnsignedByte());
        }
        catch(IOException ioexception)
        {
            (new showmsg2(SetS("IOException"))).show();
        }
        catch(Exception exception)
        {
            ioresult = 1002;
        }
        return c;
    }
    /**
     * Reads bytes until one maps to '\0' or 6998 characters are stored (indices 0 to 6997). A '\0'
     * is then written after them, at index 6998 at most, the last slot of the 6999 array. A longer
     * string is cut and its remaining bytes stay in the stream.
     */
    public static char[] readin_chararray(DataInputStream datainputstream)
    {
        char ac[] = new char[6999];
        char c = '\0';
        try
        {
            int i = -1;
            do
            {
                // The 6997 limit keeps the terminator write inside the array.
                if(i >= 6997)
                    break;
                i++;
                ac[i] = chr(datainputstream.readUnsignedByte());
                if(ac[i] != c)
                    continue;
                break;
            } while(true);
            i++;
            ac[i] = '\0';
        }
        catch(IOException ioexception)
        {
            (new showmsg2(SetS("IOException"))).show();
        }
        catch(Exception exception)
        {
            ioresult = 1003;
            // Other exceptions leave an empty string by zeroing the first slot. An IOException
            // returns whatever was read before it.
            ac[0] = 0;
        } 
        return ac;
    }
    public static char[] readinT_chararray(DataInputStream datainputstream)
    {
        char ac[] = new char[6999];
        char c = '\0';
        try
        {
            int i = -1;
            do
            {
                if(i >= 6997)
                    break;
                i++;
                ac[i] = chr(datainputstream.readUnsignedByte());
                if(ac[i] != c)
                    continue;
                break;
            } while(true);
            i++;
            ac[i] = '\0';
        }
        catch(IOException ioexception)
        {
            (new showmsg2(SetS("IOException"))).show();
        }
        catch(Exception exception)
        {
            ioresult = 1004;
            ac[0] = 0;
        }
            return ac;
    }
    /**
     * After the zero-terminated string, the rest of that line is read and discarded.
     */
    public static char[] readinln_chararray(DataInputStream datainputstream)
    {
        char ac[] = readin_chararray(datainputstream);
        try
        {
            datainputstream.readLine();
        }
        catch(IOException ioexception)
        {
            (new showmsg2(SetS("IOException"))).show();
        }
        catch(Exception exception)
        {
            ioresult = 1005;
            ac[0] = 0;
        }
        return ac;
    }
    public static char[] readinlnT_chararray(DataInputStream datainputstream)
    {
        return ataddrp(readinT_stringbuffer(datainputstream), 0);
    }
    public static int readin_int(DataInputStream datainputstream)
    {
        int i = 0;
        try
        {
            // readShort reads two big-endian bytes as a signed value, -32768 to 32767.
            i = datainputstream.readShort();
        }
        catch(IOException ioexception)
        {
            (new showmsg2(SetS("IOException"))).show();
        }
        catch(Exception exception)
        {
            ioresult = 1006;
        }
        return i;
    }
    public static long readin_long(DataInputStream datainputstream)
    {
        long l = 0L;
        try
        {
            // readInt reads four big-endian bytes as a signed value, widened to long.
            l = datainputstream.readInt();
        }
        catch(IOException ioexception)
        {
            (new showmsg2(SetS("IOException"))).show();
        }
        catch(Exception exception)
        {
            ioresult = 1007;
        }
        return l;
    }
    /**
     * Despite the name, this reads a whole text line, the same as readinln_stringbuffer.
     */
    public static StringBuffer readin_stringbuffer(DataInputStream datainputstream)
    {
        return readinln_stringbuffer(datainputstream);
    }
    public static StringBuffer readinT_stringbuffer(DataInputStream datainputstream)
    {
        return readinln_stringbuffer(datainputstream);
    }
    public static StringBuffer readinln_stringbuffer(DataInputStream datainputstream)
    {
        StringBuffer stringbuffer = new StringBuffer("");
        try
        {

            // At end of stream readLine returns null and copying it throws. The general handler
            // then returns the empty buffer with ioresult 1008 and shows a message.
            String s = new String(datainputstream.readLine());
            return new StringBuffer(s);
        }
        catch(IOException ioexception)
        {
            (new showmsg2(SetS("IOException"))).show();
        }
        catch(Exception exception)
        {
            ioresult = 1008;
            (new showmsg2(SetS((new StringBuffer("Exception Reading File ")).append(exception).toString()))).show();
        }
        return stringbuffer;
    }
    public static StringBuffer readinlnT_stringbuffer(DataInputStream datainputstream)
    {
        StringBuffer stringbuffer = new StringBuffer("");
        try
        {
            // At end of stream the null line makes this throw, which returns an empty buffer with
            // ioresult 1009 and no message.
            return new StringBuffer(datainputstream.readLine());
        }
        catch(IOException ioexception)
        {
            (new showmsg2(SetS("IOException"))).show();
        }
        catch(Exception exception)
        {
            ioresult = 1009;
            stringbuffer = new StringBuffer("");
            return stringbuffer;
        }
        return stringbuffer;
    }
    /**
     * Reads a 2-byte binary value, then treats the rest of its line as text and discards it.
     */
    public static int readinln_int(DataInputStream datainputstream)
    {
        int i = readin_int(datainputstream);
        readinln_stringbuffer(datainputstream);
        return i;
    }
    public static int readinlnT_int(DataInputStream datainputstream)
    {
        int i = 0;
        try
        {
            // An IOException sets ioresult 500 and shows no message, unlike the binary readers.
            // Any other failure returns 0 with ioresult 1010.
            i = cint(datainputstream.readLine());
        }
        catch(IOException ioexception)
        {
            ioresult = 500;
            i = 0;
        }
        catch(Exception exception)
        {
            ioresult = 1010;
            i = 0;
        }
        return i;
    }
    public static short readinlnT_short(DataInputStream datainputstream)
    {
        short word0 = 0;
        try
        {
            word0 = sint(datainputstream.readLine());
        }
        catch(IOException ioexception)
        {
            ioresult = 500;
            word0 = 0;
        }
        catch(Exception exception)
        {
            ioresult = 1011;
            word0 = 0;
        }
        return word0;
    }
    public static float readinlnT_float(DataInputStream datainputstream)
    {
        float f = 0.0F;
        try
        {
            f = csng(datainputstream.readLine());
        }
        catch(IOException ioexception)
        {
            ioresult = 500;
            f = 0.0F;
        }
        catch(Exception exception)
        {
            ioresult = 1012;
            f = 0.0F;
        }
        return f;
    }
    public static double readinlnT_double(DataInputStream datainputstream)
    {
        double d = 0.0D;
        try
        {
            d = cdbl(datainputstream.readLine());
        }
        catch(IOException ioexception)
        {
            ioresult = 500;
            d = 0.0D;
        }
        catch(Exception exception)
        {
            ioresult = 1013;
            d = 0.0D;
        }
        return d;
    }
    public static dcolor readinlnT_dcolor(DataInputStream datainputstream)
    {
        dcolor dcolor1 = new dcolor(0);
        int i = 0;
        try
        {
            i = cint(datainputstream.readLine());
            dcolor1 = new dcolor(i);
        }
        catch(IOException ioexception)
        {
            ioresult = 500;
            dcolor1 = new dcolor(0);
        }
        catch(Exception exception)
        {
            ioresult = 1014;
            dcolor1 = new dcolor(0);
        }
        return dcolor1;
    }
    public static long readinln_long(DataInputStream datainputstream)
    {
        // The value comes from readin_int, so it is a 2-byte short widened to long.
        long l = readin_int(datainputstream);
        readinln_stringbuffer(datainputstream);
        return l;
    }
    public static char readinln_char(DataInputStream datainputstream)
    {
        // An empty line, or the empty buffer returned after a failure, makes charAt(0) throw
        // StringIndexOutOfBoundsException to the caller.
        return readinln_stringbuffer(datainputstream).charAt((1) - 1);
    }
    public static char readinlnT_char(DataInputStream datainputstream)
    {
        return readinlnT_stringbuffer(datainputstream).charAt((1) - 1);
    }
    public static float readinln_float(DataInputStream datainputstream)
    {
        return csng(readinln_stringbuffer(datainputstream));
    }
//bstream function overloads
    public static char readin_char(bstream datainputstream)
    {
        char c = '\0';
        try
        {
         int x=datainputstream.readUnsignedByte();
            return chr(x);
        }
        catch(IOException ioexception)
        {
            (new showmsg2(SetS("IOException"))).show();
        }
        catch(Exception exception)
        {
            ioresult = 1015;
        }
        return c;
    }

    public static char readinT_char(bstream datainputstream)
    {
        char c = '\0';
        try
        {
            return chr(datainputstream.readUnsignedByte());
        }
        catch(IOException ioexception)
        {
            (new showmsg2(SetS("IOException"))).show();
        }
        catch(Exception exception)
        {
            ioresult = 1016;
        }
        return c;
    }
    public static char[] readin_chararray(bstream datainputstream)
    {
        char ac[] = new char[6999];
        char c = '\0';
        try
        {
            int i = -1;
            do
            {
                if(i >= 6997)
                    break;
                i++;
                ac[i] = chr(datainputstream.readUnsignedByte());
                if(ac[i] != c)
                    continue;
                break;
            } while(true);
            i++;
            ac[i] = '\0';
        }
        catch(IOException ioexception)
        {
            (new showmsg2(SetS("IOException"))).show();
        }
        catch(Exception exception)
        {
            ioresult = 1017;
            // Other exceptions here return a fresh 9999-slot array with every slot '\0'.
            ac = new char[9999];
        }
        return ac;
    }
    public static char[] readinT_chararray(bstream datainputstream)
    {
        char ac[] = new char[6999];
        char c = '\0';
        try
        {
            int i = -1;
            do
            {
                if(i >= 6997)
                    break;
                i++;
                ac[i] = chr(datainputstream.readUnsignedByte());
                if(ac[i] != c)
                    continue;
                break;
            } while(true);
            i++;
            ac[i] = '\0';
        }
        catch(IOException ioexception)
        {
            (new showmsg2(SetS("IOException"))).show();
        }
        catch(Exception exception)
        {
            ioresult = 1018;
            ac = new char[9999];
        }
            return ac;
    }
    public static char[] readinln_chararray(bstream datainputstream)
    {
        char ac[] = readin_chararray(datainputstream);
        try
        {
            datainputstream.readLine();
        }
        catch(IOException ioexception)
        {
            (new showmsg2(SetS("IOException"))).show();
        }
        catch(Exception exception)
        {
            ioresult = 1019;
            ac = new char[9999];
        }
        return ac;
    }
    public static char[] readinlnT_chararray(bstream datainputstream)
    {
        return ataddrp(readinT_stringbuffer(datainputstream), 0);
    }
    public static int readin_int(bstream datainputstream)
    {
        int i = 0;
        try
        {
            i = datainputstream.readShort();
        }
        catch(IOException ioexception)
        {
            (new showmsg2(SetS("IOException"))).show();
        }
        catch(Exception exception)
        {
            ioresult = 1020;
        }
        return i;
    }
    public static long readin_long(bstream datainputstream)
    {
        long l = 0L;
        try
        {
            l = datainputstream.readInt();
        }
        catch(IOException ioexception)
        {
            (new showmsg2(SetS("IOException"))).show();
        }
        catch(Exception exception)
        {
            ioresult = 1021;
        }
        return l;
    }
    public static StringBuffer readin_stringbuffer(bstream datainputstream)
    {
        return readinln_stringbuffer(datainputstream);
    }
    public static StringBuffer readinT_stringbuffer(bstream datainputstream)
    {
        StringBuffer stringbuffer = new StringBuffer("");
        try
        {

            String s = new String(datainputstream.readLineLeaveLF());
            return new StringBuffer(s);
        }
        catch(Exception exception)
        {
            // Any failure, including IOException, sets ioresult 1000 and returns an empty buffer
            // without a message.
            ioresult = 1000;
        }
        return stringbuffer;
    }

    /**
     * width and precs stay null until a FormatSB call sets them, so processnext must not run
     * before one. All three fields are shared by every caller, so formatting calls must not
     * interleave.
     */
    static StringBuffer width;
    /**
     * Holds the last error code: 500 after a line parser's IOException, otherwise 1000 to 1021 to
     * identify which reader failed. Nothing in this class sets it back to 0.
     */
    public static int ioresult = 0;
    static StringBuffer precs;
    static boolean prec = false;
}
