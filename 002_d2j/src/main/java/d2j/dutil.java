/*
 * Supplies string, number, date and dialog helpers in which character positions count from 1, most
 * of them returning a StringBuffer. CopySB, DeleteSB, InsertSB and pos are the base that the
 * trimming, file-extension and formatting code builds on. The SetSB overloads join pieces, and
 * they append into the first argument when that argument is a StringBuffer. Three format engines
 * sit on top: formatdatetimesb expands date letters against a dprop's Date, formatfloatsb lays out
 * a float by a sectioned pattern, and FormatSB feeds one argument at a time to processnext, which
 * fills the first remaining % placeholder. Dialog helpers show a tinputbox or showmsg, read its
 * result and then dispose it; GetQInput leaves its text in SaveQ for a later GetQInputS call.
 */
package d2j;

import java.awt.Frame;
import java.math.BigDecimal;
import java.util.Date;
import java.util.StringTokenizer;

public class dutil {

 /**
  * 1000 × 60 × 60 × 24 = 86,400,000, which fits well inside an int.
  */
 public int msecsperday = 1000 * 60 * 60 * 24;
 public StringBuffer currencystring = new StringBuffer("");
 public char currencyformat;
 public char negcurrformat;
 public char thousandseparator = ',';
 public char decimalseparator = '.';
 public char currencydecimals;
 public char dateseparator = '/';
 public StringBuffer shortdateformat = new StringBuffer("m/d/yy");
 public StringBuffer longdateformat = new StringBuffer("mmmm d, yyyy");
 public char timeseparator = ':';
 /**
  * Read by formatdatetimesb for the AMPM token: timeamstring before hour 12, timepmstring from
  * hour 12 on.
  */
 public StringBuffer timeamstring = new StringBuffer("am");
 public StringBuffer timepmstring = new StringBuffer("pm");
 public StringBuffer shorttimeformat = new StringBuffer("");
 public StringBuffer longtimeformat = new StringBuffer("");
 /**
  * Month arrays get 13 slots and day arrays 8, so months 1 to 12 and DayOfWeek results 1 to 7
  * index them directly; slot 0 stays null.
  */
 public StringBuffer shortmonthnames[];
 public StringBuffer longmonthnames[];
 public StringBuffer shortdaynames[];
 public StringBuffer longdaynames[];

        /**
         * Has a void return type, so Java treats it as an ordinary method, not a constructor. The
         * four name arrays stay null until a caller runs dutil() explicitly. formatdatetimesb does
         * not depend on it, since it builds its own local name tables.
         */
        public void dutil(){
            shortmonthnames = new StringBuffer[13];
            shortmonthnames[1] = new StringBuffer("Jan");
            shortmonthnames[2] = new StringBuffer("Feb");
            shortmonthnames[3] = new StringBuffer("Mar");
            shortmonthnames[4] = new StringBuffer("Apr");
            shortmonthnames[5] = new StringBuffer("May");
            shortmonthnames[6] = new StringBuffer("Jun");
            shortmonthnames[7] = new StringBuffer("Jul");
            shortmonthnames[8] = new StringBuffer("Aug");
            shortmonthnames[9] = new StringBuffer("Sep");
            shortmonthnames[10] = new StringBuffer("Oct");
            shortmonthnames[11] = new StringBuffer("Nov");
            shortmonthnames[12] = new StringBuffer("Dec");
            longmonthnames = new StringBuffer[13];
            longmonthnames[1] = new StringBuffer("January");
            longmonthnames[2] = new StringBuffer("February");
            longmonthnames[3] = new StringBuffer("March");
            longmonthnames[4] = new StringBuffer("April");
            longmonthnames[5] = new StringBuffer("May");
            longmonthnames[6] = new StringBuffer("June");
            longmonthnames[7] = new StringBuffer("July");
            longmonthnames[8] = new StringBuffer("August");
            longmonthnames[9] = new StringBuffer("September");
            longmonthnames[10] = new StringBuffer("October");
            longmonthnames[11] = new StringBuffer("November");
            longmonthnames[12] = new StringBuffer("December");
            shortdaynames = new StringBuffer[8];
            shortdaynames[1] = new StringBuffer("Sun");
            shortdaynames[2] = new StringBuffer("Mon");
            shortdaynames[3] = new StringBuffer("Tue");
            shortdaynames[4] = new StringBuffer("Wed");
            shortdaynames[5] = new StringBuffer("Thu");
            shortdaynames[6] = new StringBuffer("Fri");
            shortdaynames[7] = new StringBuffer("Sat");
            longdaynames = new StringBuffer[8];
            longdaynames[1] = new StringBuffer("Sunday");
            longdaynames[2] = new StringBuffer("Monday");
            longdaynames[3] = new StringBuffer("Tuesday");
            longdaynames[4] = new StringBuffer("Wednesday");
            longdaynames[5] = new StringBuffer("Thusday");
            longdaynames[6] = new StringBuffer("Friday");
            longdaynames[7] = new StringBuffer("Saturday");
        }
        public void junk() {
        }

        /**
         * Returns up to n characters starting at 1-based position p; positions past the end of s
         * are skipped, so CopySB("hello",4,10) gives "lo" and a p beyond the length gives an empty
         * buffer. p must be at least 1 whenever n is positive, because position 0 would read index
         * -1 and throw. The loop runs n times even when it is past the end.
         */
        public StringBuffer CopySB(StringBuffer s,int p,int n) {
          StringBuffer q = new StringBuffer(300);
          for (int z = p; z <= p + n - 1; z++)
            if (z <= s.length()) q.append(s.charAt(z - 1));
          return q;
        }

        /**
         * The String overloads here and below wrap their arguments in new StringBuffers and
         * delegate, so the caller's text is never touched.
         */
        public StringBuffer CopySB(String ss,int p,int n) {
            StringBuffer s = new StringBuffer(ss);
            return CopySB(s, p, n);
        }

        /**
         * Copies every character except the num characters from 1-based position onward, so
         * DeleteSB("abcdef",2,3) yields "aef". A num of 0 or less, or a position past the end,
         * returns an unchanged copy.
         */
        public StringBuffer DeleteSB(StringBuffer s, int position, int num) {
            StringBuffer Temp = new StringBuffer(300);
            int i;
            for (i = 1; i <= s.length(); i++)
               if (! ((i >= position) && (i <= (position + num - 1)))) //While copying, ignore "num" characters starting from "position"
                   if (i <= s.length()) Temp.append(s.charAt(i - 1)); //from the string "s"
            return Temp;	//Then return the resulting string
        }

        public StringBuffer DeleteSB(String s,int position,int num) {
            return DeleteSB(new StringBuffer(s),position,num);
        }

      /**
       * Builds a new buffer with source placed before the character at 1-based position of destin,
       * so InsertSB("XY","abc",2) gives "aXYbc". A position past the end, including any position
       * into an empty destin, appends source. A position below 1 matches no index and gives
       * destin's text without source.
       */
      public StringBuffer InsertSB(StringBuffer source, StringBuffer destin, int position) {
         StringBuffer Temp = new StringBuffer(300);
         int i, j;
         for (i = 1; i <= destin.length(); i++)
         {
             if (i == position)
               for (j = 1; j <= source.length(); j++)
                   Temp.append(source.charAt(j - 1));
             if (i <= destin.length()) Temp.append(destin.charAt(i - 1));
         }
         if (position > destin.length()) //If inserting at a position beyond the string, then
           for (i = 1; i <= source.length(); i++)
              Temp.append(source.charAt(i - 1)); //append at the end of string.
         return Temp;
      }

      public StringBuffer InsertSB(String source, StringBuffer destin, int position) {
          return InsertSB(new StringBuffer(source), destin, position);
      }

      public StringBuffer InsertSB(String source, String destin, int position) {
          return InsertSB(new StringBuffer(source), new StringBuffer(destin), position);

      }

        public StringBuffer InsertSB(StringBuffer source, String destin, int position) {
          return InsertSB(source,new StringBuffer(destin), position);
        }

      public char SetCh(char ss) {
        return ss;
      }

      public char SetCh(Character ss) {
        return ss.charValue();
      }

      public char SetCh(String ss) {
        return SetCh(new StringBuffer(ss));
      }

      /**
       * An empty buffer yields char 0 instead of throwing; otherwise the first character is
       * returned.
       */
      public char SetCh(StringBuffer ss) {
        if (ss.length()==0) return (char)0;
        else return ss.charAt(0);
      }

      /**
       * The cast keeps the low 16 bits, so 65 gives 'A'.
       */
      public char SetCh(int ss) {
        return (char)ss;
      }

      public StringBuffer SetSB(int ss) {
        return inttostr(ss);
        }

      public StringBuffer SetSB(char ss) {
        StringBuffer s = new StringBuffer(300);
        s.append(ss);
        return s;
        }

        /**
         * The number text comes first and q is appended after it, so SetSB(5,"x") gives "5x".
         */
        public StringBuffer SetSB(int ss,StringBuffer q) {
          return SetSB(inttostr(ss),q);
        }

      public StringBuffer SetSB(int ss,String q) {
        return SetSB(inttostr(ss),new StringBuffer(q));
        }

      public StringBuffer SetSB(char ss,StringBuffer q) {
          StringBuffer s = new StringBuffer(300);
          s.append(ss).append(q.toString());
          return s;
        }

      public StringBuffer SetSB(StringBuffer ss,char q) {
          StringBuffer s = new StringBuffer(300);
          s.append(ss.toString()).append(q);
          return s;
        }

      public StringBuffer SetSB(char ss,String q) {
          StringBuffer s = new StringBuffer(300);
          s.append(ss).append(q);
          return s;
        }

      public StringBuffer SetSB(String ss,char q) {
          StringBuffer s = new StringBuffer(300);
          s.append(ss).append(q);
          return s;
        }

        /**
         * Makes an independent copy; unlike the two-argument StringBuffer-first forms below, it
         * leaves ss untouched.
         */
        public StringBuffer SetSB(StringBuffer ss) {
          return new StringBuffer(ss.toString());
        }

        public StringBuffer SetSB(String ss) {
          return new StringBuffer(ss);
        }

        public StringBuffer SetSB(String ss,String q) {
          return new StringBuffer(ss).append(q);
        }

        /**
         * Appends into ss itself and returns that same object, so the caller's buffer grows.
         * Callers that must keep their buffer pass toString() first, as formatdatetimesb does with
         * S.
         */
        public StringBuffer SetSB(StringBuffer ss,String q) {
          return ss.append(q);
        }

        public StringBuffer SetSB(String ss,StringBuffer q) {
          return new StringBuffer(ss).append(q.toString());
        }

        public StringBuffer SetSB(StringBuffer ss,StringBuffer q) {
          return ss.append(q.toString());
        }

      public StringBuffer SetSB(String ss,String s, String q) {
          return new StringBuffer(ss).append(s).append(q);
      }

      public StringBuffer SetSB(String ss, StringBuffer s, StringBuffer q) {
          return new StringBuffer(ss).append(s.toString()).append(q.toString());
      }

      public StringBuffer SetSB(String ss, StringBuffer s, String q) {
          return new StringBuffer(ss).append(s.toString()).append(q);
      }

      public StringBuffer SetSB(String ss, String s, StringBuffer q) {
          return new StringBuffer(ss).append(s).append(q.toString());
      }

      /**
       * Like the two-argument StringBuffer-first forms, these four append into ss and return it,
       * so ss is changed in place.
       */
      public StringBuffer SetSB(StringBuffer ss, String s, String q) {
          return ss.append(s).append(q);
      }

      public StringBuffer SetSB(StringBuffer ss, StringBuffer s, StringBuffer q) {
          return ss.append(s.toString()).append(q.toString());
      }

      public StringBuffer SetSB(StringBuffer ss, StringBuffer s, String q) {
          return ss.append(s.toString()).append(q);
      }

      public StringBuffer SetSB(StringBuffer ss, String s, StringBuffer q) {
          return ss.append(s).append(q.toString());
      }


        public String SetS(StringBuffer ss) {
          StringBuffer q = new StringBuffer(ss.toString());
          return q.toString();
        }

        public String SetS(String ss) {
          return new StringBuffer(ss).toString();
        }

        public String SetS(String ss,String q) {
          return new StringBuffer(ss).append(q).toString();
        }

        /**
         * Appends q into ss before converting, so ss keeps the added text afterwards; the same
         * holds for the StringBuffer pair below.
         */
        public String SetS(StringBuffer ss,String q) {
          return ss.append(q).toString();
        }

        public String SetS(String ss,StringBuffer q) {
          return new StringBuffer(ss).append(q).toString();
        }

        public String SetS(StringBuffer ss,StringBuffer q) {
          return ss.append(q).toString();
        }

        public int pos(String ss_a,String q) {
          return pos(new StringBuffer(ss_a),new StringBuffer(q));
        }

        /**
         * A single char is searched for as a one-character string.
         */
        public int pos(char a_in,String q) {
          return pos(new StringBuffer(String.valueOf(a_in)), new StringBuffer(q));
        }

        public int pos(char a_in,StringBuffer q) {return pos(new StringBuffer(String.valueOf(a_in)),q);}

        public int pos(StringBuffer ss_a,String q) {
          return pos(ss_a,new StringBuffer(q));
        }

        public int pos(String ss_a,StringBuffer q) {
          return pos(new StringBuffer(ss_a),q);
        }

        /**
         * Returns the 1-based index of the first occurrence of ss_a in q, or 0 when there is none,
         * so pos(";","a;b") is 2. It tests every start from 1 to q.length() - ss_a.length() + 1 by
         * copying that window with CopySB and comparing. A needle longer than q runs no iteration
         * and gives 0; an empty needle matches at 1.
         */
        public int pos(StringBuffer ss_a,StringBuffer q) {
      int result = 0;
      int ss_l = ss_a.length();
      int s_l = q.length();
      for (int i = 1; i <= s_l - (ss_l - 1); i++) {
        if (CopySB(q, i, ss_l).
            toString().compareTo(ss_a.toString()) == 0) {
          return i;
        }
      }
      return result;
    }

        public StringBuffer trimright(String s) {return trimright(new StringBuffer(s));}

        /**
         * Walks back from the end past every character at or below ' ', which covers spaces, tabs
         * and line breaks. trimright("ab \t") gives "ab", and an all-blank input gives an empty
         * buffer.
         */
        public StringBuffer trimright(StringBuffer q) {
          StringBuffer s = new StringBuffer(300);
          int i = q.length();
          while (i > 0 && q.charAt(i - 1) <= ' ') i--;
          return SetSB(CopySB(q.toString(),1,i));
        }

        public StringBuffer trimleft(String s) {return trimleft(new StringBuffer(s));}

        /**
         * Skips leading characters at or below ' ', then copies the rest with a count of 32767,
         * which bounds how much of the tail is kept.
         */
        public StringBuffer trimleft(StringBuffer q) {
          StringBuffer s = new StringBuffer(300);
          int l = q.length();
          int i = 1;
          while (i <= l && q.charAt(i - 1) <= ' ') i++;
          return SetSB(CopySB(q.toString(),i,32767));
        }

        public StringBuffer trim(String s) {return trim(new StringBuffer(s));}

        /**
         * Once the forward scan finds a character above ' ' at i, the backward scan cannot pass
         * it, so it needs no lower bound. An all-blank or empty input takes the else branch and
         * returns an empty buffer.
         */
        public StringBuffer trim(StringBuffer q) {
          StringBuffer s = new StringBuffer(300);
          int l = q.length();
          int i = 1;
          while (i <= l && q.charAt(i - 1) <= ' ') i++;
          if (i <= l) {
            while (q.charAt(l - 1) <= ' ') l--;
            return SetSB(CopySB(q.toString(),i,l - (i - 1)));
          } else return SetSB("");
        }

        /**
         * Keeps only digits and '-' wherever they occur, then parses what remains: "1,234" gives
         * 1234, "$-5" gives -5 and "12.5" gives 125. When no such characters are kept, it returns
         * 0. Text such as "5-3" stays "5-3", which Integer.valueOf rejects with
         * NumberFormatException, as it also does for values beyond int range.
         */
        public int strtoint(StringBuffer S_sb) {
          StringBuffer Temp = new StringBuffer(300); //First copy only digits and minus signs to a new string
          Temp = SetSB("");
          for (int i = 1; i <= S_sb.length(); i++)
             if ( (S_sb.charAt(i - 1) == '-') || ( (S_sb.charAt(i - 1) >= '0') &&
                                          (S_sb.charAt(i - 1) <= '9'))) {
                Temp = SetSB(Temp.toString(),new String(String.valueOf(S_sb.charAt(i - 1))));
            }
          if (Temp.length() == 0) return 0; //Check first to prevent runtime errors
          else{Integer I = new Integer(0);
               I = I.valueOf(Temp.toString());
               return I.intValue();}
        }

        public int strtoint(String S) { return strtoint(new StringBuffer(S));}

        /**
         * String.valueOf does the conversion: 0 gives "0", and negative numbers keep their '-'.
         */
        public StringBuffer inttostr(int N) {
          StringBuffer S = new StringBuffer(300);
          StringBuffer Neg = new StringBuffer(300);
          String Neg_Char = new String();
          return SetSB(new StringBuffer(String.valueOf(N)).toString());
        }

        public StringBuffer inttostr(long N) {
          StringBuffer S = new StringBuffer(300);
          StringBuffer Neg = new StringBuffer(300);
          String Neg_Char = new String();
          return SetSB(new StringBuffer(String.valueOf(N)).toString());
        }

        /**
         * Uses Java's standard decimal text, so large or small magnitudes come out in exponent
         * form, such as 1.0E10. formatfloatsb goes through plainfloat instead to get plain digits.
         */
        public StringBuffer floattostr(double N) {
          StringBuffer S = new StringBuffer(300);
          StringBuffer Neg = new StringBuffer(300);
          String Neg_Char = new String();
          return SetSB(new StringBuffer(String.valueOf(N)).toString());
        }

        public StringBuffer floattostr(float N) {
          StringBuffer S = new StringBuffer(300);
          StringBuffer Neg = new StringBuffer(300);
          String Neg_Char = new String();
          return SetSB(new StringBuffer(String.valueOf(N)).toString());
        }

        /**
         * Produces the upper-case words, not Java's lower-case true and false.
         */
        public String StrB(boolean b_in) {
        if (b_in) return new String("TRUE"); else return new String("FALSE");
        }

      /**
       * Builds a tinputbox on F_in and passes the three texts to Setinputbox. The result is read
       * with getresult after show returns, and dispose runs only after the result has been taken.
       */
      public StringBuffer GetInput(Frame F_in,StringBuffer s1,StringBuffer s2,StringBuffer s3) {
          tinputbox tbox = new tinputbox(F_in, true);
          tbox.Setinputbox(s1,s2,s3);
          tbox.show();
          StringBuffer q = tbox.getresult();
          tbox.dispose();
          return q;
       }

        public StringBuffer GetInput(Frame F_in,String s1,String s2,String s3) {
          return GetInput(F_in,new StringBuffer(s1),new StringBuffer(s2),new StringBuffer(s3));
          }

      /**
       * Holds the text from the latest GetQInput until GetQInputS takes it. The two must be called
       * in that order, and this one field is shared by every caller of the instance.
       */
      StringBuffer SaveQ = new StringBuffer("");

      /**
       * Returns clickok() as the answer and stores getresult() in SaveQ instead of returning it,
       * so the typed text must be fetched with GetQInputS.
       */
      public boolean GetQInput(Frame F_in,StringBuffer s1,StringBuffer s2,StringBuffer s3) {
          tinputbox tbox = new tinputbox(F_in, true);
          tbox.Setinputbox(s1,s2,s3);
          tbox.show();
          SaveQ = tbox.getresult();
          boolean b = tbox.clickok();
          tbox.dispose();
          return b;
       }

      public boolean GetQInput(Frame F_in,String s1,String s2,StringBuffer s3) {
          return GetQInput(F_in,new StringBuffer(s1),new StringBuffer(s2),s3);
          }

      /**
       * Returns a copy of SaveQ and then resets SaveQ to empty, so a second call without a new
       * GetQInput yields an empty buffer.
       */
      public StringBuffer GetQInputS(StringBuffer s) {
          StringBuffer q = new StringBuffer(SaveQ.toString());
          SaveQ = new StringBuffer("");
          return q;
      }

      public dprop Rect(int l,int t,int r,int b) {
        dprop d = new dprop();
        d.left = l;
        d.top = t;
        d.right = r;
        d.bottom = b;
        return d;
       }

      /**
       * Converts width and height to edges, so Bounds(10,20,100,50) gives right 110 and bottom 70.
       * Rect takes the edges directly instead.
       */
      public dprop Bounds(int l,int t,int w,int h) {
        dprop d = new dprop();
        d.left = l;
        d.top = t;
        d.right = d.left + w;
        d.bottom = d.top + h;
        return d;
       }

      public dprop Point(int X_in,int Y_in) {
        dprop P = new dprop();
        P.x = X_in;
        P.y = Y_in;
        return P;
        }

      /**
       * The mt values pick the dialog title through gettitle, and the mb values are handed to
       * showmsg.addbutton. messagedlg returns whatever showmsg.ret() gives, to be compared by
       * callers against the mr names.
       */
      public int mtwarning = 1;
   public int mterror = 2;
   public int mtinformation = 3;
   public int mtconfirmation = 4;
   public int mtcustom = 5;
   public int mbyes = 1;
   public int mbno = 2;
   public int mbok = 3;
   public int mbcancel = 4;
   public int mbhelp = 5;
   public int mbabort = 6;
   public int mbretry = 7;
   public int mbignore = 8;
   public int mball = 9;
   public int mbyesnocancel = 10;
   public int mbokcancel = 11;
   public int mbabortretryignore = 12;
   public int mrnone = 0;
   public int mrok = 1;
   public int mrcancel = 2;
   public int mrabort = 3;
   public int mrretry = 4;
   public int mrignore = 5;
   public int mryes = 6;
   public int mrno = 7;
   public int mrall = 8;
        /**
         * Maps the mt codes 1 to 4 to their title words; mtcustom (5) and any other code get an
         * empty title.
         */
        public String gettitle(int i) {
            String s;
            switch (i) {
            case 1:
              {
                s = new String("Warning");
                break;
              }
            case 2:
            {
              s = new String("Error");
              break;
            }
            case 3:
            {
              s = new String("Information");
              break;
            }
            case 4:
            {
              s = new String("Confirm");
              break;
            }
            default : {
              s = new String("");
              break;
            }
            }
            return s;
        }
   /**
    * Each overload adds the given button codes in argument order, shows the dialog, reads ret()
    * after show returns, and disposes the dialog before returning that value. The StringBuffer
    * overloads below only convert the message with toString().
    */
   public int messagedlg(Frame f_in,int x1,int y1,String m_in,int i_in,int b) {
      showmsg Show = new showmsg(f_in, x1, y1, i_in, m_in, gettitle(i_in));
      Show.addbutton(b);
      Show.show();
      int x = Show.ret();
      Show.dispose();
      return x;
        }
   public int messagedlg(Frame f_in,int x1,int y1,String m_in,int i_in,int b1,int b2) {
      showmsg Show = new showmsg(f_in, x1, y1, i_in, m_in, gettitle(i_in));
      Show.addbutton(b1);
      Show.addbutton(b2);
      Show.show();
      int x = Show.ret();
      Show.dispose();
      return x;
        }
   public int messagedlg(Frame f_in,int x1,int y1,String m_in,int i_in,int b1,int b2,int b3) {
      showmsg Show = new showmsg(f_in, x1, y1, i_in, m_in, gettitle(i_in));
      Show.addbutton(b1);
      Show.addbutton(b2);
      Show.addbutton(b3);
      Show.show();
      int x = Show.ret();
      Show.dispose();
      return x;
        }
   public int messagedlg(Frame f_in,int x1,int y1,String m_in,int i_in,int b1,int b2,int b3,int b4) {
      showmsg Show = new showmsg(f_in, x1, y1, i_in, m_in, gettitle(i_in));
      Show.addbutton(b1);
      Show.addbutton(b2);
      Show.addbutton(b3);
      Show.addbutton(b4);
      Show.show();
      int x = Show.ret();
      Show.dispose();
      return x;
        }

        public int messagedlg(Frame f_in,int x1,int y1,StringBuffer m_in,int i_in,int b) {
          return messagedlg(f_in,x1,y1,m_in.toString(),i_in,b);
      }
        public int messagedlg(Frame f_in,int x1,int y1,StringBuffer m_in,int i_in,int b1,int b2) {
          return messagedlg(f_in,x1,y1,m_in.toString(),i_in,b1,b2);
      }
        public int messagedlg(Frame f_in,int x1,int y1,StringBuffer m_in,int i_in,int b1,int b2,int b3) {
          return messagedlg(f_in,x1,y1,m_in.toString(),i_in,b1,b2,b3);
      }
        public int messagedlg(Frame f_in,int x1,int y1,StringBuffer m_in,int i_in,int b1,int b2,int b3,int b4) {
          return messagedlg(f_in,x1,y1,m_in.toString(),i_in,b1,b2,b3,b4);
      }

      /**
       * Scans back from the end until it meets '.', '\' or ':'. Only a '.' found this way marks an
       * extension: the text before it is kept and s2 is appended, so "c:\d\f.txt" with ".bak"
       * gives "c:\d\f.bak". If the scan meets a separator or the start first, dot_pos becomes
       * 32767 and the whole name is kept, so "c:\d.x\f" gives "c:\d.x\f.bak". s2 is appended
       * exactly as given, so it must carry its own dot.
       */
      public StringBuffer changefileext(StringBuffer s1,StringBuffer s2) {
        StringBuffer Copy_Str = new StringBuffer(300);
        // Copy_Str refers to s1 here, but it is only read and then replaced by a new buffer, so s1
        // is not modified.
        Copy_Str = s1;
        int dot_pos = Copy_Str.length();
        while ( (dot_pos > 0) && (Copy_Str.charAt(dot_pos - 1) != '.') &&
               (Copy_Str.charAt(dot_pos - 1) != '\\') && (Copy_Str.charAt(dot_pos - 1) != ':'))
          dot_pos--;
        if ( (dot_pos == 0) || (Copy_Str.charAt(dot_pos - 1) != '.'))
          dot_pos = 32767;
        Copy_Str = SetSB(new StringBuffer(String.valueOf(CopySB(Copy_Str.toString(), 1, dot_pos - 1))).append(s2.toString()).toString());
        return Copy_Str;
      }

      public StringBuffer changefileext(String s1,StringBuffer s2) {
          return changefileext(new StringBuffer(s1),s2);
     }

      public StringBuffer changefileext(StringBuffer s1,String s2) {
          return changefileext(s1,new StringBuffer(s2));
     }

      public StringBuffer changefileext(String s1,String s2) {
          return changefileext(new StringBuffer(s1),new StringBuffer(s2));
     }

      /**
       * date(), now() and time() each wrap the current instant in a new dprop; none of them clears
       * the time part or the date part.
       */
      public dprop date() {
          dprop D = new dprop();
          D.DateTime = new Date();
          return D;
      }

        /**
         * Date.getDay counts Sunday as 0, so adding 1 gives 1 for Sunday through 7 for Saturday,
         * matching the day-name tables indexed from 1.
         */
        public int DayOfWeek(dprop D) {
            return D.DateTime.getDay() + 1;
        }

        public dprop now() {
          dprop D = new dprop();
          D.DateTime = new Date();
          return D;
      }

        public dprop time() {
          dprop D = new dprop();
          D.DateTime = new Date();
          return D;
      }

      /**
       * The Date setters work in the default time zone. The day is set to 1 before the year and
       * month so that today's day number cannot overflow a shorter target month: with day 31 still
       * set, choosing month 4 would roll into month 5. The time of day stays at the current clock
       * time.
       */
      public dprop EncodeDate(int Y,int M, int D) {
          dprop DT = new dprop();
          DT.DateTime = new Date();
          DT.DateTime.setDate(1);
          DT.DateTime.setYear(Y - 1900);
          DT.DateTime.setMonth(M - 1);
          DT.DateTime.setDate(D);
          return DT;
      }

        /**
         * getYear counts from 1900 and getMonth from 0, so Year and Month add those offsets back
         * to match EncodeDate's arguments.
         */
        public int Year(dprop D) {
            return D.DateTime.getYear() + 1900;
        }

        public int Month(dprop D) {
            return D.DateTime.getMonth() + 1;
        }

        public int Day(dprop D) {
            return D.DateTime.getDate();
        }

      /**
       * Starts from millisecond value 0, which also clears the millisecond field, then sets hours,
       * minutes and seconds in the default time zone and adds m milliseconds to the raw value. The
       * date part is whatever local date the zero instant falls on. EncodeTime(13,5,30,250) reads
       * back as Hour 13, Min 5 and Sec 30, and an out-of-range value rolls over, so 90 minutes
       * becomes one hour and thirty minutes.
       */
      public dprop EncodeTime(int H,int N, int S,int m) {
          dprop DT = new dprop();
          DT.DateTime = new Date();
          DT.DateTime.setTime(0);
          DT.DateTime.setHours(H);
          DT.DateTime.setMinutes(N);
          DT.DateTime.setSeconds(S);
          long ll = DT.DateTime.getTime();
          DT.DateTime.setTime(ll + m);
          return DT;
      }

        public int Hour(dprop D) {
            return D.DateTime.getHours();
        }

        public int Min(dprop D) {
            return D.DateTime.getMinutes();
        }

        public int Sec(dprop D) {
            return D.DateTime.getSeconds();
        }

        /**
         * Always returns 0, so formatdatetimesb sees no milliseconds even when EncodeTime added
         * some.
         */
        public int MSec(dprop D) {
            return 0;
        }

      /**
       * Keeps the text before the first space of Date.toLocaleString, which is built in the
       * default locale; text with no tokens is returned whole.
       */
      public StringBuffer DateToStr(dprop D) {
          String str =  D.DateTime.toLocaleString();
          StringTokenizer st = new StringTokenizer(str, " ", false);
          if (st.hasMoreTokens()) {
            String Temp = st.nextToken();
            return new StringBuffer(Temp);
          } else return new StringBuffer(str);
        }

      /**
       * Gives the whole toLocaleString text; formatdatetimesb inserts it for C, T, TT, a lone A
       * and runs of five or six D.
       */
      public StringBuffer DateTimeToStr(dprop D) {
          String str =  D.DateTime.toLocaleString();
          return new StringBuffer(str);
        }

        /**
         * Uses the same backward scan as changefileext. A '.' found before any '\' or ':' gives
         * the extension with its dot, up to 255 characters, so "a\b.txt" gives ".txt". Both
         * "a.b\c" and names without a dot give an empty buffer.
         */
        public StringBuffer extractfileext(StringBuffer s) {
          StringBuffer extstr = new StringBuffer(300);
          int dot_pos = s.length();
          while  ((dot_pos > 0) && (s.charAt(dot_pos - 1) != '.') && (s.charAt(dot_pos - 1) != '\\')
                 && (s.charAt(dot_pos - 1) != ':'))
              dot_pos--;
          if ((dot_pos > 0) && (s.charAt(dot_pos - 1) == '.'))
              extstr = SetSB(CopySB(s.toString(),dot_pos, 255));
          else  extstr = SetSB("");
          return extstr;
        }

       /**
        * Produces lower-case hex with no padding, so 255 gives "ff". A negative input comes out in
        * its 32-bit two's-complement form, so -1 gives "ffffffff".
        */
       public String IntToHex(int i,int j) {
              Integer II = new Integer(i);
              return Integer.toHexString(i);
        }

        public StringBuffer extractfileext(String s) {return extractfileext(new StringBuffer(s));}

        /**
         * Positions count from 1 here. Passing the 1-based position of the current character
         * returns the one after it in upper case. Past the end a space is returned, so token runs
         * stop there.
         */
        char nextchar(StringBuffer s,int i) {
          char ch;
          ch = ' ';
          i++;
          if (i <= s.length()) {
            ch = Character.toUpperCase(s.charAt(i - 1));
          }
          return ch;
        }
      public StringBuffer formatdatetimesb(String s_a,dprop D) {
        return formatdatetimesb(new StringBuffer(s_a),D);
        }
      /**
       * Expands a date pattern without regard to case: each pattern letter or run of letters
       * becomes a field of D, and anything else is copied. The field values are read once before
       * the loop, and the name tables are local, so the instance name arrays are not needed.
       */
      public StringBuffer formatdatetimesb(StringBuffer s_a,dprop D) {
      StringBuffer  shortdaynames[],longdaynames[],shortmonthnames[],longmonthnames[],ss,q;
      int i, d;
      int hours,mins,secs,msecs,year,month;
      boolean hasm;
      char nch;

      StringBuffer[] x = new StringBuffer[8];
      x[1] = new StringBuffer("Sun");
      x[2] = new StringBuffer("Mon");
      x[3] = new StringBuffer("Tue");
      x[4] = new StringBuffer("Wed");
      x[5] = new StringBuffer("Thu");
      x[6] = new StringBuffer("Fri");
      x[7] = new StringBuffer("Sat");
      shortdaynames = x;
      StringBuffer[] xx = new StringBuffer[8];
      xx[1] = new StringBuffer("Sunday");
      xx[2] = new StringBuffer("Monday");
      xx[3] = new StringBuffer("Tuesday");
      xx[4] = new StringBuffer("Wednesday");
      xx[5] = new StringBuffer("Thursday");
      xx[6] = new StringBuffer("Friday");
      xx[7] = new StringBuffer("Saturday");
      longdaynames = xx;
      StringBuffer[] y = new StringBuffer[13];
        y[1] = new StringBuffer("Jan");
        y[2] = new StringBuffer("Feb");
        y[3] = new StringBuffer("Mar");
        y[4] = new StringBuffer("Apr");
        y[5] = new StringBuffer("May");
        y[6] = new StringBuffer("Jun");
        y[7] = new StringBuffer("Jul");
        y[8] = new StringBuffer("Aug");
        y[9] = new StringBuffer("Sep");
        y[10] = new StringBuffer("Oct");
        y[11] = new StringBuffer("Nov");
        y[12] = new StringBuffer("Dec");
      shortmonthnames = y;
      StringBuffer[] yy = new StringBuffer[13];

      yy[1] = new StringBuffer("January");
      yy[2] = new StringBuffer("February");
      yy[3] = new StringBuffer("March");
      yy[4] = new StringBuffer("April");
      yy[5] = new StringBuffer("May");
      yy[6] = new StringBuffer("June");
      yy[7] = new StringBuffer("July");
      yy[8] = new StringBuffer("August");
      yy[9] = new StringBuffer("September");
      yy[10] = new StringBuffer("October");
      yy[11] = new StringBuffer("November");
      yy[12] = new StringBuffer("December");
      longmonthnames = yy;
      StringBuffer S = new StringBuffer(300);
      StringBuffer ThisTimeStr = new StringBuffer(300);
      StringBuffer ThisDateStr = new StringBuffer(300);
      // Month and Day are already 1-based, so month indexes the local name tables directly;
      // DayOfWeek does the same for the day tables.
      hours = Hour(D);
      mins = Min(D);
      secs = Sec(D);
      msecs = MSec(D);
      year = Year(D);
      month = Month(D);
      d = Day(D);
      S = SetSB("");
      q = SetSB(s_a.toString());
      // An empty pattern falls back to C, the full locale date-time text.
      if (q.toString().compareTo("".toString()) == 0) q = SetSB("C");
      // ss is an upper-case copy of q; nextchar upper-cases, so literal letters keep their case.
      ss = SetSB(q.toString().toUpperCase());
      // i is a 0-based index into q while nextchar takes 1-based positions, so nextchar(q, i + 1)
      // returns the character after q.charAt(i). Each token branch moves i over the extra letters
      // it consumed, and the loop's i++ then steps past the last one.
      for (i = 0; i < q.length(); i++) {
      char ch = new Character(q.charAt(i)).charValue();
        switch (Character.toUpperCase(q.charAt(i))) {
          // Counts a run of D: one gives the day unpadded, two gives it with a leading zero (day 5
          // as "05"), three gives the short day name, four the long day name, and five or six the
          // full DateTimeToStr text. A seventh D starts a new token.
          case 'D': {
            nch = nextchar(q, i + 1);
            hasm = false;
            if (nch == 'D') {
              i ++;
              nch = nextchar(q, i + 1);
              if (nch == 'D') {
                i ++;
                nch = nextchar(q, i + 1);
                if (nch == 'D') {
                  i ++;
                  nch = nextchar(q, i + 1);
                  if (nch == 'D') {
                    i ++;
                    nch = nextchar(q, i + 1);
                    if (nch == 'D') {
                      i ++;
                    }
                    hasm = true;
                    S = SetSB(S.toString(),DateTimeToStr(D));
                  }
                  if (! hasm) {
                    hasm = true;
                    S = SetSB(S.toString(),longdaynames[DayOfWeek(D)]);
                  }
                }
                if (! hasm) {
                  hasm = true;
                  S = SetSB(S.toString() , shortdaynames[DayOfWeek(D)]);
                }
              }
              if (! hasm) {
                hasm = true;
                if (d < 10) S = SetSB(S.toString(),new StringBuffer("0").append(inttostr(d).toString()));
                else S = SetSB(S.toString() , inttostr(d));
              }
            }
            if (! hasm) S = SetSB(S.toString() , inttostr(d));
            break;
          }
          // M always means month, never minutes, which use N. One M gives 7, two give "07", three
          // give the short name and four the long name. A fifth M starts a new token.
          case 'M': {
            nch = nextchar(q, i + 1);
            hasm = false;
            if (nch == 'M') {
              i = i + 1;
              nch = nextchar(q, i + 1);
              if (nch == 'M') {
                i ++;
                nch = nextchar(q, i + 1);
                if (nch == 'M') {
                  i ++;
                  hasm = true;
                  S = SetSB(S.toString(),longmonthnames[month]);
                }
                if (! hasm) {
                  hasm = true;
                  S = SetSB(S.toString(),shortmonthnames[month]);
                }
              }
              if (! hasm) {
                hasm = true;
                if (month < 10) S = SetSB(S.toString(),new StringBuffer("0").append(inttostr(month).toString()));
                else S = SetSB(S.toString(),inttostr(month));
              }
            }
            if (! hasm) S = SetSB(S.toString(),inttostr(month));
            break;
          }
          // A run of four Y gives the full year; one to three give two digits. s1.length() - 1
          // starts the copy at the second-to-last digit, so a four-digit year keeps its last two,
          // and a one-digit year gains a leading zero.
          case 'Y': {
            nch = nextchar(q, i + 1);
            hasm = false;
            if (nch == 'Y') {
              i = i + 1;
              nch = nextchar(q, i + 1);
              if (nch == 'Y') {
                i ++;
                nch = nextchar(q, i + 1);
                if (nch == 'Y') {
                  i ++;
                  hasm = true;
                  S = SetSB(S.toString(),inttostr(year));
                }
              }
            }
            if (! hasm) {
              StringBuffer s1 = SetSB(inttostr(year));
              StringBuffer s2 = SetSB("");
              if (s1.length() == 0) s2 = SetSB("00");
              else if (s1.length() == 1)
                s2 = SetSB(new StringBuffer("0").append(s1.toString()).toString());
              else s2 = SetSB(CopySB(s1.toString(),s1.length() - 1,2));
              S = SetSB(S.toString() , s2.toString());
            }
            break;
          }
          // Hours come from getHours and so run 0 to 23. hh pads single digits with a zero; h does
          // not.
          case 'H': {
            nch = nextchar(q, i + 1);
            hasm = false;
            if (nch == 'H') {
              i = i + 1;
              nch = nextchar(q, i + 1);
              hasm = true;
              if (hours < 10) S = SetSB(S.toString(),new StringBuffer("0").append(inttostr(hours).toString()));
              else S = SetSB(S.toString(),inttostr(hours));
            }
            if (! hasm) S = SetSB(S.toString(),inttostr(hours));
            break;
          }
          // N stands for minutes and S for seconds, with the same rule as hours: one letter gives
          // no padding, two letters pad to two digits.
          case 'N': {
            nch = nextchar(q, i + 1);
            hasm = false;
            if (nch == 'N') {
              i = i + 1;
              nch = nextchar(q, i + 1);
              hasm = true;
              if (mins < 10) S = SetSB(S.toString(),new StringBuffer("0").append(inttostr(mins).toString()));
              else S = SetSB(S.toString(),inttostr(mins));
            }
            if (! hasm) S = SetSB(S.toString(),inttostr(mins));
            break;
          }
          case 'S': {
            nch = nextchar(q, i + 1);
            hasm = false;
            if (nch == 'S') {
              i = i + 1;
              nch = nextchar(q, i + 1);
              hasm = true;
              if (secs < 10) S = SetSB(S.toString(),new StringBuffer("0").append(inttostr(secs).toString()));
              else S = SetSB(S.toString(),inttostr(secs));
            }
            if (! hasm) S = SetSB(S.toString(),inttostr(secs));
            break;
          }
          case 'A': {
            // ss is the upper-cased pattern and CopySB counts from 1, so i + 1 addresses the
            // current character. A matched "AM/PM" is consumed whole by moving i past its other
            // four characters, and gives its am or pm half in the case q has it.
            if (CopySB(ss, i + 1, 5).toString()
                .compareTo(new StringBuffer("AM/PM").toString()) == 0) {
              S = SetSB(S.toString(), CopySB(q, i + 1 + ((hours < 12) ? 0 : 3), 2)); i += 4;
            } else if (CopySB(ss, i + 1, 3).toString()
                .compareTo(new StringBuffer("A/P").toString()) == 0) {
              S = SetSB(S.toString(), CopySB(q, i + 1 + ((hours < 12) ? 0 : 2), 1)); i += 2;
            } else if (CopySB(ss, i + 1, 4).toString()
                .compareTo(new StringBuffer("AMPM").toString()) == 0) {
              // AMPM takes its text from the instance fields timeamstring and timepmstring, not
              // from the pattern, so its case follows those fields.
              S = SetSB(S.toString(), (hours < 12) ? timeamstring : timepmstring); i += 3;
            } else S = SetSB(S.toString(),DateTimeToStr(D));
            break;
          }
          case 'C': {
            S = SetSB(S.toString(),DateTimeToStr(D));
            break;
          }
          // T and TT both insert the full date-time text; no separate short or long time form is
          // produced here.
          case 'T': {
            nch = nextchar(q, i + 1);
            if (nch == 'T') i ++;
            S = SetSB(S.toString(),DateTimeToStr(D));
            break;
          }
          // Every other character is copied as is. There is no quoting, so a letter such as d or m
          // inside text meant to be literal is still replaced.
          default: {
            S = SetSB(S.toString(),new StringBuffer(String.valueOf(q.charAt(i))).toString());
            break;
          }
        }
      }
      return S;
      }
/**
 * Splits sq's text at the first ';'. The part before it is returned, and the part after it, at
 * most 255 characters, is passed to sq.SStringBuffer. With no ';', the whole text is returned and
 * SStringBuffer receives an empty string. formatfloatsb reads sq.dStringBuffer after this call to
 * find the remaining sections.
 */
StringBuffer  get_semi_next(dvars sq) {
            StringBuffer last_buff = new StringBuffer(300);
            StringBuffer s_l = new StringBuffer(300);

            if (pos(new StringBuffer(";").toString(), sq.dStringBuffer) == 0) {
                s_l = SetSB(sq.dStringBuffer.toString());
                sq.SStringBuffer("");
                return s_l;
            }
            s_l = SetSB(CopySB(sq.dStringBuffer.toString() , 1,
                                          pos(new StringBuffer(";").toString(), sq.dStringBuffer.toString()) - 1));
            sq.SStringBuffer(CopySB(sq.dStringBuffer, pos(new StringBuffer(";").toString(), sq.dStringBuffer) + 1,
                                 255));
            return s_l;
      }
      /**
       * Float.toString gives the shortest digits that identify f but may use an exponent. Passing
       * that text through BigDecimal.toPlainString removes the exponent, so 1.0E10f becomes
       * "10000000000" and 1.0E-5f becomes "0.000010". NaN and the infinities have no BigDecimal
       * form and keep their Float text.
       */
      private StringBuffer plainfloat(float f) {
          if (Float.isNaN(f) || Float.isInfinite(f)) return floattostr(f);
          return SetSB(new BigDecimal(Float.toString(f)).toPlainString());
      }
      public StringBuffer formatfloatsb(String s_a,float r) {
        return formatfloatsb(new StringBuffer(s_a),r);
        }
       /**
        * This procedure takes a real number and applies to it the specified format. The format is in the same style
        * as used by Delphi and Turbo Pascal.
        */
      public StringBuffer formatfloatsb(StringBuffer s_a,float r) {
           StringBuffer num = new StringBuffer(300);
           StringBuffer s2 = new StringBuffer(300);
           StringBuffer s_l = new StringBuffer(300);
           StringBuffer qstr = new StringBuffer(300);
           int dlen = 0;
           int p = 1;
           StringBuffer temps = new StringBuffer(300);
           StringBuffer frontqstr = new StringBuffer(300);
           StringBuffer backqstr = new StringBuffer(300);
           int len = 0;
           int len1 = 0;
           int dlen2 = 0;
           int nqzeros = 0;
           int nq = 0;
           int k = 1;

           int numrad = 1;
           int rq = 0;
           StringBuffer negs = new StringBuffer(300);
           StringBuffer zeros = new StringBuffer(300);
           StringBuffer q = new StringBuffer(300);
           boolean fmtseen = false;

           // A pattern holds up to three ';'-separated sections, so p ends at 1, 2 or 3. With two
           // sections, the second is for negatives and zero uses the first; with three, the third
           // is for zero. A negative section still formats the signed value, so its '-' appears
           // unless a leading '(' removes it.
           if (pos(new StringBuffer(";").toString() , s_a) > 0) {
               p++;
               dvars sq = new dvars(s_a);
               s_l = SetSB(get_semi_next(sq));   //grab the next positive number part
               if (pos(new StringBuffer(";").toString() , sq.dStringBuffer.toString()) > 0) {
                   p++;
                   sq = new dvars(sq.dStringBuffer);
                   negs = SetSB(get_semi_next(sq));
                   zeros = SetSB(sq.dStringBuffer.toString());
               } else negs = SetSB(sq.dStringBuffer.toString());
           } else {
               s_l = SetSB(s_a.toString()); //no multiple formats to deal with
           }

           // num becomes the section chosen by r's sign; a single section serves every value.
           if (p == 1) num = SetSB(s_l.toString());
           else if (p == 2) {
             if (r < 0) num = SetSB(negs.toString());
             else num = SetSB(s_l.toString());
           } else if (p == 3) {
             if (r > 0) num = SetSB(s_l.toString());
             else if (r < 0) num = SetSB(negs.toString());
             else num = SetSB(zeros.toString());
           }
           // dlen is the number of format characters before the '.', or the whole length when
           // there is none; dlen2 counts the characters after it.
           if (pos(".",num) > 0) {
             dlen = pos(".",num) - 1;
             dlen2 = num.length() - dlen - 1;
           } else  dlen = num.length();
           q = plainfloat(r);
           boolean hasdot = pos(".", num) > 0;
           boolean hasthou = pos(",", num) > 0;
           // Without a '.' in the format, the value is rounded to a whole number first. The int
           // from Math.round goes through plainfloat(float), so 2.6 becomes "3.0". The ".0" is
           // later cut to nothing because no fraction places are allowed.
           if (! hasdot) q = plainfloat(Math.round(r));
           // len counts the integer part of q including any '-', and len1 the fraction digits; for
           // "-12.5", len is 3 and len1 is 1.
           if (pos(".",q) > 0) {
             len = pos(".",q) - 1;
             len1 = q.length() - len - 1;
             if (len1 < 0)   len1 = 0;
           } else {
             len = q.length();
             len1 = 0;
           }
           temps = SetSB(CopySB(q.toString(),1,len));
           // sg is 1 for a negative value, so digit counts and insert positions skip the '-'.
           int sg = (temps.charAt(0) == '-') ? 1 : 0;
           nqzeros = 0;
           // Each '0' before the format's '.' demands one integer digit. If there are more such
           // zeros than digits, zeros are inserted after the sign: "000" with 7 gives "007", and
           // with -7 gives "-007".
           for (k = 1; k <= dlen; k++) {
             if (num.charAt(k - 1) == '0') nqzeros++;
           }
           if (nqzeros > len - sg) {
             for (k = 1; k <= nqzeros - len + sg; k++) {
               temps = InsertSB("0", temps, sg + 1);
             }
           }
           // s2 takes the fraction digits of q, and stays empty when the plain text has no '.', as
           // for "10000000000".
           s2 = SetSB("");
           if (len1 > 0) s2 = SetSB(CopySB(q.toString(),len + 2,len1));

           // numrad counts the '0' and '#' after the '.', which is the most fraction digits
           // allowed; nqzeros counts the '0' among them, which is the fewest. Extra digits are
           // cut, not rounded, so "0.00" with 2.678 gives "2.67". Missing digits are padded, so
           // "0.000" with 1.5 gives "1.500".
           nqzeros = 0;
           numrad = 0;
           for (k = dlen + 2; k <= num.length(); k++) {
             if (num.charAt(k - 1) == '0') {
               nqzeros++;
               numrad++;
             }
             if (num.charAt(k - 1) == '#') numrad++;
           }
           rq = s2.length();
           if (rq > numrad) s2 = SetSB(CopySB(s2.toString(),1,numrad));
           else if (nqzeros > rq) for (k = 1; k <= nqzeros - rq; k++) s2 = SetSB(s2.toString(), "0");

           // Grouping applies only when the format has a ',' and the integer part has more than
           // three digits besides the sign. The sign is removed and the first (length mod 3)
           // digits form the head. A ',' follows every third digit after the head, and the last
           // digit is added outside the loop so no trailing comma appears: 1234567 becomes
           // "1,234,567" and 123456 becomes "123,456". The sign is then put back at the front.
           if ( (hasthou) && (temps.length() - sg > 3)) {
             qstr = SetSB("");
             temps = DeleteSB(temps, 1, sg);
             rq = temps.length() % 3;
             if (rq > 0) qstr = SetSB(new StringBuffer(String.valueOf(CopySB(temps.toString(),1,rq))).append(",").toString());
             nqzeros = 0;
             nq = temps.length() - 1;
             for (k = rq + 1; k <= nq; k++) {
               qstr = SetSB(qstr.toString(), new String(String.valueOf(temps.charAt(k - 1))));
               nqzeros++;
               if (nqzeros % 3 == 0) qstr = SetSB(qstr.toString(),",");
             }
             qstr = SetSB(qstr.toString(),new String(String.valueOf(temps.charAt(temps.length() - 1))));
             temps = SetSB(qstr);
             if (sg == 1) temps = InsertSB("-", temps, 1);
           }
           //Literal text in front of the first format character
           fmtseen = false;
           // Characters of num before the first of 0 # . , E ' form the literal prefix. A '(' in
           // that prefix removes the '-' from a negative value, so "(#,##0)" with -1234 gives
           // "(1,234)".
           qstr = SetSB("");
           for (k = 1; k <= num.length(); k++) {
             if ((num.charAt(k - 1) == '0') |
                 (num.charAt(k - 1) == '#') |
                 (num.charAt(k - 1) == '.') |
                 (num.charAt(k - 1) == ',') |
                 (num.charAt(k - 1) == 'E') |
                 (num.charAt(k - 1) == '\'')) fmtseen = true;
             if (! fmtseen) {
               qstr = SetSB(qstr.toString(),new StringBuffer(String.valueOf(num.charAt(k - 1))).toString());
               if ( (num.charAt(k - 1) == '(') && (temps.charAt(0) == '-')) {
                 temps = SetSB(CopySB(temps.toString(),2, 255));
               }
             }
           }

           // frontqstr is the prefix followed by the grouped or padded integer digits.
           frontqstr = SetSB(qstr.toString(),temps.toString());

           //Literal text behind the last format character
           fmtseen = false;
           // The suffix is collected from the end back to the last format character and is placed
           // after the fraction digits.
           qstr = SetSB("");
           for (k = num.length(); k >= 1; k--) {
             if ((num.charAt(k - 1) == '0') |
                 (num.charAt(k - 1) == '#') |
                 (num.charAt(k - 1) == '.') |
                 (num.charAt(k - 1) == ',') |
                 (num.charAt(k - 1) == 'E') |
                 (num.charAt(k - 1) == '\'')) fmtseen = true;
             if (! fmtseen)
               qstr = SetSB(new StringBuffer(String.valueOf(num.charAt(k - 1))).append(qstr.toString()).toString());
           }
           backqstr = SetSB(s2.toString(),qstr.toString());
           // The '.' is written whenever the format has one, even if no fraction digits follow.
           // Putting it all together, "$#,##0.00" with 1234.5 gives "$1,234.50".
           if (hasdot)
             frontqstr = SetSB(frontqstr.toString(),new StringBuffer(".").toString());
           return SetSB(frontqstr.toString(),backqstr.toString());
      }
      /**
       * This overload returns the text as a new buffer without converting line breaks; only the
       * StringBuffer overload below rewrites them.
       */
      public StringBuffer adjustlinebreaks(String s) {
        return new StringBuffer(s);
       }
      /**
       * p is a 1-based position, so after a break character charAt(p) is the next character, and
       * p++ consumes it when it completes a two-character pair. "a", LF, CR, "b" therefore gives
       * "a", CR, LF, "b". Two LFs in a row give two CR+LF pairs, because an LF does not pair with
       * another LF.
       */
      public StringBuffer adjustlinebreaks(StringBuffer s) {
        StringBuffer S = new StringBuffer(300);
        StringBuffer Temp = new StringBuffer(300);
        Temp = SetSB("");
        int p = 0;
        int len = s.length();
        while ( p < len) {
            p++;
            // LF, LF+CR, CR and CR+LF all become CR+LF
            if (s.charAt(p - 1) == '\n') {
                Temp = SetSB(new StringBuffer(String.valueOf(Temp.toString())).append('\r').append('\n').toString());
                if ((p < len) && (s.charAt(p + 1 - 1) == '\r')) p++;
            } else if (s.charAt(p - 1) == '\r') {
                    Temp = SetSB(new StringBuffer(String.valueOf(Temp.toString())).append('\r').append('\n').toString());
                    if ((p < len) && (s.charAt(p + 1 - 1) == '\n')) p++;
            } else Temp = SetSB(Temp.toString(),new String(String.valueOf(s.charAt(p - 1))));

        }
        return Temp;
    }
      /**
       * Repeats s_l n times; an n of 0 or less gives an empty buffer.
       */
      public StringBuffer stringofcharsb(char s_l,int n) {
          int i;
          StringBuffer S = new StringBuffer(300);
          StringBuffer qstr = new StringBuffer(300);

        qstr = SetSB("");
        for (i = 1; i <= n; i++)
          qstr = SetSB(qstr.toString(),SetSB(s_l));
        return qstr;
    }

      /**
       * Only the first character of ss is repeated, or a space when ss is empty, so ("abc",3)
       * gives "aaa".
       */
      public StringBuffer stringofcharsb(StringBuffer ss,int n) {
          StringBuffer qstr = new StringBuffer(300);
          qstr.append(ss);
          char s_l = ' ';
          if (qstr.length() > 0) s_l = qstr.charAt(0);
          return stringofcharsb(s_l,n);
    }
      public StringBuffer stringofcharsb(String ss,int n) {
          return  stringofcharsb(new StringBuffer(ss),n);
      }

    /**
     * Copies ss to a new buffer, replacing the first %-directive with n; later '%' signs are
     * copied literally so a further call can fill them. Inside a directive, '-' selects right
     * padding, digits before a '.' build the width b, digits after it build the precision a, and
     * ':' clears the width. Any other unlisted character is consumed without output until a
     * conversion letter ends the directive. A '%' that is the last character of ss is dropped.
     */
    StringBuffer processnext(StringBuffer ss,StringBuffer n)
    {
      StringBuffer s = new StringBuffer(300);
      StringBuffer c = new StringBuffer(300);
      StringBuffer a = new StringBuffer(300);
      StringBuffer b = new StringBuffer(300);
      StringBuffer Copy_buff = new StringBuffer(300);
      int i = 0;
      int l = ss.length();
      boolean g_k = false;
      boolean done = false;
      boolean right = false;
      a = SetSB("");
      b = SetSB("");
      // Only the first % placeholder is replaced by n
      while (i < l)
      {
        i++;
        if ( (ss.charAt(i - 1) == '%') & (! done))
        {
          while ( (i < l) && (done == false) )
          { i += 1;

            if (i <= l) {
              new Character(ss.charAt(i - 1));
              switch (Character.toUpperCase(ss.charAt(i - 1)))
              {
                // M, and likewise E and P below, insert n as given, ignoring width and precision.
                case 'M': {
                  s = SetSB(s.toString(),n);
                  done = true;
                  break;
                }
                case 'X':
                case 'S':
                // D and X pad with '0' on the left, and a precision given without a width becomes
                // the width, so "%.5d" with "42" gives "00042". X first turns n into hex through
                // strtoint and IntToHex, so "%4x" with "255" gives "00ff". S pads with spaces on
                // the side chosen by '-' and then cuts to the precision: "%-6s" with "ab" gives
                // "ab" and four spaces, and "%.2s" with "abcd" gives "ab".
                case 'D': {
                  char curchar = ' ';
                  if (Character.toUpperCase(ss.charAt(i - 1)) == 'D') {
                    right = false;
                    curchar = '0';
                    if (g_k && (a.length() > 0)) {
                      b = SetSB(a);
                      g_k = false;
                    }
                  } else if (Character.toUpperCase(ss.charAt(i - 1)) == 'X') {
                    right = false;
                    n = SetSB(IntToHex(strtoint(n),10));
                    curchar = '0';
                    if (g_k && (a.length() > 0)) {
                      b = SetSB(a);
                      g_k = false;
                    }
                  } else
                    if (Character.toUpperCase(ss.charAt(i - 1)) == 'S') curchar =
                        ' ';
                  if (b.length() > 0) {
                    int w = strtoint(b);
                    while (n.length() < w) {
                      if (right) n = SetSB(n.toString(),SetSB( (char) curchar));
                      else n = SetSB(new StringBuffer(String.valueOf(curchar).toString()).append(n.toString()).toString());
                    }
                  }
                  if ( (g_k) && (a.length() > 0)) {
                    if (strtoint(a) < n.length()) n = SetSB(CopySB(n.toString(),1,strtoint(a)));
                  }
                  s = SetSB(s.toString(),SetSB(n.toString()));
                  done = true;
                  break;
                }
                case 'E': {
                  s = SetSB(s.toString(),SetSB(n.toString()));
                  done = true;
                  break;
                }
                // G drops a trailing ".0" and then a bare trailing '.', so "3.0" becomes "3" while
                // "3.50" stays as it is.
                case 'G': {
                  if ( (pos(".",n) > 0) && (n.charAt(n.length() - 1) == '0') & (n.charAt(n.length() - 1 - 1) == '.')
                     )
                    n = SetSB(CopySB(n.toString(),1, n.length() - 2));
                  if ( (pos(".",n) > 0) && (n.charAt(n.length() - 1) == '.'))
                    n = SetSB(CopySB(n.toString(),1, n.length() - 1));
                  s = SetSB(s.toString(),SetSB(n.toString()));
                  done = true;
                  break;
                }
                case 'P': {
                  s = SetSB(s.toString(),SetSB(n.toString()));
                  done = true;
                  break;
                }
                case 'N':
                // When no '.' came before the letter, the fraction is forced to exactly two
                // digits, either cut or zero-filled: "3.14159" gives "3.14" and "5" gives "5.00".
                // The result is then padded with '0' up to width b, on the right after '-' and
                // otherwise on the left.
                case 'F': {
                  if (g_k == false) {
                    g_k = true;
                    a = SetSB("2");
                    if (pos(".", n) == 0)
                      n = SetSB(n.toString(), SetSB("."));
                    c = SetSB(CopySB(n.toString(),1,
                                     pos(".", n.toString()) - 1));
                    Copy_buff = SetSB(CopySB(n.toString(),
                                             pos(".", n.toString()) + 1,
                                             255));
                    int f = strtoint(a);
                    if (Copy_buff.length() > f)
                      Copy_buff = SetSB(CopySB(Copy_buff.toString(),
                                               1, f));
                    while (Copy_buff.length() < f)
                      Copy_buff = SetSB(Copy_buff.toString(), SetSB("0"));
                    n = SetSB(c.toString(), SetSB(new StringBuffer(".").append(Copy_buff.toString()).toString()));
                  }
                  char ch = '0';
                  if (b.length() > 0) {
                    int w = strtoint(b);
                    while (n.length() < w) {
                        if (right) {
                          n = SetSB(n.toString(),
                                                     SetSB( (char) ch)); } else {
                          n = SetSB(
                              new StringBuffer(String.valueOf(ch).toString()).
                              append(n.toString()).toString());
                        }

                    }
                  }
                  s = SetSB(s.toString(),SetSB(n.toString()));
                  done = true;
                  break;
                }
                case '-': {
                  right = true;

                  break;
                }
                case ':': {
                  b = SetSB("");
                  break;
                }
                case '.': {
                  g_k = true;

                  break;
                }
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9': {

                    // A digit after '.' extends the precision a, and otherwise the width b, so
                    // "%10.3s" sets width 10 and precision 3.
                    if (g_k == true) a = SetSB(a.toString(),SetSB(ss.charAt(i - 1)));
                    else b = SetSB(b.toString(),SetSB(ss.charAt(i - 1)));
                  break;
                }
               }   // the end of "switch"
            }
          }
        }  else {
          s = SetSB(s.toString(),SetSB(ss.charAt(i - 1)));
        }
      }
      return s;
    }

       StringBuffer processnext(String ss,String n)
       {
          return processnext(new StringBuffer(ss),new StringBuffer(n));
       }
      /**
       * Each overload runs processnext once per argument, in order, and each pass fills the first
       * '%' directive left in the text. So "%s has %d items" with "box" and "3" gives "box has 3
       * items". A '%' inside an earlier argument becomes part of the text the next pass scans, so
       * it is taken as the next directive.
       */
      public StringBuffer FormatSB(StringBuffer s_a,StringBuffer a1) {
        StringBuffer s = new StringBuffer(300);
        s = SetSB(processnext(s_a.toString(),a1.toString()));
        return s;
    }
      public StringBuffer FormatSB(StringBuffer s_a,StringBuffer a1, StringBuffer a2) {
        StringBuffer s = new StringBuffer(300);
        s = SetSB(processnext(processnext(s_a.toString(),a1.toString()).toString(),a2.toString()));
        return s;
    }
      public StringBuffer FormatSB(StringBuffer s_a,StringBuffer a1, StringBuffer a2,StringBuffer a3) {
        StringBuffer s = new StringBuffer(300);
        s = SetSB(processnext(processnext(processnext(s_a.toString(),a1.toString()).toString(),a2.toString()).toString(),a3.toString()));
        return s;
    }
      public StringBuffer FormatSB(StringBuffer s_a,StringBuffer a1, StringBuffer a2,StringBuffer a3, StringBuffer a4) {
        StringBuffer s = new StringBuffer(300);
        s = SetSB(processnext(processnext(processnext(processnext(s_a.toString(),a1.toString()).toString(),a2.toString()).toString(),a3.toString()).toString(),a4.toString()));
        return s;
    }
      public StringBuffer FormatSB(StringBuffer s_a,StringBuffer a1, StringBuffer a2,StringBuffer a3, StringBuffer a4,StringBuffer a5) {
        StringBuffer s = new StringBuffer(300);
        s = SetSB(processnext(processnext(processnext(processnext(processnext(s_a.toString(),a1.toString()).toString(),a2.toString()).toString(),a3.toString()).toString(),a4.toString()).toString(),a5.toString()));
        return s;
    }

        /**
         * setLength cuts longer text and pads shorter text with NUL characters; q itself is
         * changed and returned.
         */
        StringBuffer set_size(StringBuffer q,int l)
        {
            q.setLength(l);
            return q;
        }
        /**
         * Java evaluates the insert before ss.length(), so the buffer first holds the lower-case
         * text followed by the original. It is then cut back to half its length, which is the
         * original length: "AbC" becomes "abcAbC" and then "abc". The caller's buffer is changed
         * in place and returned.
         */
        public StringBuffer toLCase(StringBuffer ss) {
            StringBuffer s;
            s = set_size(ss.insert(0, ss.toString().toLowerCase()), ss.length()/2);
            return s;
        }
        public StringBuffer toLCase(String s) {
            return toLCase(new StringBuffer(s));
        }
        /**
         * Follows the same insert-then-halve steps as toLCase, using upper case; ss is modified in
         * place.
         */
        public StringBuffer toUCase(StringBuffer ss) {
            StringBuffer s;
            s = set_size(ss.insert(0, ss.toString().toUpperCase()), ss.length()/2);
            return s;
        }
        public StringBuffer toUCase(String s) {
            return toUCase(new StringBuffer(s));
        }
        /**
         * The cast truncates toward zero, so -2.7 gives -2. NaN gives 0, and values beyond long
         * range clamp to Long.MIN_VALUE or Long.MAX_VALUE.
         */
        public long trunc(double d) {
            return (long)d;
        }
        public long trunc(float d) {
            return (long)d;
        }
    }
