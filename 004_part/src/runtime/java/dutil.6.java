/*
 * Static helpers that read parts of a date held in a dprop or dvar, turn dates, integers and
 * floats into text, and take the extension off a file name. formatdatetimesb walks a picture
 * string one code letter at a time. It uses nextchar to measure runs of the same letter and adds
 * each piece to a result that it rebuilds through SetSB. formatfloatsb first splits its picture
 * into sections with get_semi_next. It then builds the prefix, the grouped integer part, the
 * fraction and the suffix one after another. Positions given to CopySB, pos and nextchar count
 * from 1, and the String and VB-style overloads only wrap their arguments and delegate.
 */
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public final class dutil {

   /**
    * Minutes and seconds come from the Date in the dprop's DateTime field through the deprecated
    * java.util.Date getters, so they follow the default time zone.
    */
   public static int Min(dprop dprop)
   {  return(((dprop)dprop).DateTime.getMinutes());  }
   public static int Sec(dprop dprop)
   {  return(((dprop)dprop).DateTime.getSeconds());  }
   /**
    * Always 0: no milliseconds are read, so no caller gets a sub-second part.
    */
   public static int MSec(dprop dprop)
   {  return(0);  }


   /**
    * The dvar overloads take their Date from ddate() instead of a field; hours come back 0-23 as
    * Date.getHours gives them.
    */
   public static int Hour(dvar dvar)
   {    return(((dvar)dvar).ddate().getHours());  }
   public static int Min(dvar dvar)
   {    return(((dvar)dvar).ddate().getMinutes());  }
   public static int Sec(dvar dvar)
   {    return(((dvar)dvar).ddate().getSeconds());  }

   /**
    * Keeps only the text before the first space of toLocaleString, taken as the date part; how
    * much that holds depends on the default locale. Text with no token, such as an empty string,
    * is returned whole.
    */
   public static StringBuffer DateToStr(dprop dprop)
   {
     StringBuffer Date2StrRet = null;
     String sval="";
     String orig="";
 
     try
     {
       orig = (String)(((dprop)dprop).DateTime.toLocaleString());
       StringTokenizer st = new StringTokenizer(orig," ",false);
       if(st.hasMoreTokens())
         sval = st.nextToken();
       else
         sval = orig;
       Date2StrRet = new StringBuffer(sval);
     }
     catch (Throwable e)
     {
            // Rethrows the same exception unchanged, so callers see exactly what toLocaleString or
            // the StringBuffer raised; the other methods here follow the same pattern.
            throw e;
     }
     return(Date2StrRet);
   }

   /**
    * The whole toLocaleString text, date and time together, in the default locale; the 'C', 'T',
    * lone 'A' and five-D codes of formatdatetimesb all produce this text.
    */
   public static StringBuffer DateTimeToStr(dprop dprop)
   {
     StringBuffer DateTime2StrRet=null;

     try
     {
       String orig=(String)(((dprop)dprop).DateTime.toLocaleString());
       DateTime2StrRet = new StringBuffer(orig);
     }
     catch (Throwable exception_DateTimeToStr)
     {
            throw exception_DateTimeToStr;
     }
     return(DateTime2StrRet);
   }

   public static StringBuffer timetostr(dprop dprop)
   {
     StringBuffer TimeToStrRet=null;
     String res="";

     try
     {
       // "HH" is the 0-23 hour and every field is padded to two digits, so 9:05:03 in the evening
       // gives "21:05:03" in any locale.
       DateFormat format = new SimpleDateFormat ("HH:mm:ss");
       res = format.format (((dprop) dprop).DateTime);
       TimeToStrRet= new StringBuffer(res);
     }
     catch (Throwable exception_timetostr)
     {
            throw exception_timetostr;
     }
     return(TimeToStrRet);
   }


   /**
    * Walks back from the end until it meets '.', '\\' or ':', and only a dot means there is an
    * extension. For "C:\\dir.x\\file" the scan stops at the backslash and the result is "".
    */
   public static StringBuffer extractfileext(StringBuffer filename)
   {
     StringBuffer ExtractFileExt = null;
     int sl=0;

     try
     {
       sl = filename.length();
       while ((sl > 0) &&
         (filename.charAt(sl - 1) != '.') &&
         (filename.charAt(sl - 1) != '\\') &&
         (filename.charAt(sl - 1) != ':'))
       {
           sl = sl - 1;
       }
       // sl is the 1-based position of the dot, so the copy keeps the dot: for "a.txt" the scan
       // stops at sl = 2 and the result is ".txt". An empty name leaves sl at 0 and gives "".
       if ((sl > 0) && (filename.charAt(sl - 1) == '.'))
            ExtractFileExt = SetSB(CopySB(filename.toString(),sl,255));
       else
         ExtractFileExt = SetSB("");
     }
     catch (Throwable exception_extractfileext)
     {
            throw exception_extractfileext;
     }
     return(ExtractFileExt);
   }

   /**
    * toHexString treats the value as unsigned, so a negative number gives eight lowercase digits.
    * Zeros are added on the left up to digits, but a longer result is never cut: (255, 4) gives
    * "00ff" and (255, 1) gives "ff".
    */
   public static String IntToHex(int value,int digits){
       Integer ival = new Integer(value);
       String hex = ival.toHexString(value);
       while(hex.length() < digits)
         hex = "0" + hex;
       return(hex);
   }
   /**
    * Same conversion with no padding; IntToHexV and IntToOctV pass the text to cvar to get a dvar.
    */
   public static String IntToHex(int value){
       Integer ival = new Integer(value);
       return(ival.toHexString(value));
   }
   public static dvar IntToHexV(int value){
       return(cvar(IntToHex(value)));
   }
   /**
    * Negatives are also treated as unsigned here, so -1 gives the eleven-digit "37777777777".
    */
   public static String IntToOct(int value){
       Integer ival = new Integer(value);
       return(ival.toOctalString(value));
   }
   public static dvar IntToOctV(int value){
       return(cvar(IntToOct(value)));
   }


   /**
    * Wraps the String in a StringBuffer so both overloads share one scan.
    */
   public static StringBuffer extractfileext(String filename)
   {


     StringBuffer ef=null;

     try
     {
             ef= extractfileext(new StringBuffer(filename));
     }
     catch (Throwable exception_extractfileext2)
     {
            throw exception_extractfileext2;
     }

     return(ef);
   }




  /**
   * Returns the character at 1-based position cnt+1 in upper case, or a space past the end. cnt is
   * a copy, so the caller advances its own index; with format "dd" and l = 1 it returns 'D'.
   */
  static char nextchar(StringBuffer fmt,int cnt){
    char ret = ' ';

    try
    {
           cnt++;
           // Past the end it answers ' ', which matches no code letter, so every run of letters
           // stops at the end of the picture.
           if(cnt <= fmt.length())
             ret = Character.toUpperCase(fmt.charAt(cnt-1));
    }
    catch (Throwable exception_nextchar)
    {
           throw exception_nextchar;
    }
    return(ret);
  }

  /**
   * dt is parsed with the deprecated Date(String) constructor, which throws
   * IllegalArgumentException on text it cannot read; the new dprop then goes through the String
   * overload.
   */
  public static StringBuffer formatdatetimevb(StringBuffer fmt,StringBuffer dt)
  {
    dprop dpp = new dprop();
    dpp.DateTime = new Date(dt.toString());
    return(formatdatetimesb(fmt.toString(),dpp));
  }


  public static StringBuffer formatdatetimesb(String fmt,dprop DateTime)
  {
    return(formatdatetimesb(new StringBuffer(fmt),DateTime));
  }

/* Format codes:
   D, DD          day (DD with leading zero)
   DDD, DDDD      short and full weekday name
   DDDDD          date and time
   M, MM          month (MM with leading zero)
   MMM, MMMM      short and full month name
   Y, YY, YYY     two-digit year;  YYYY  full year
   H/HH, N/NN, S/SS   hour, minute, second (doubled with leading zero)
   AM/PM, A/P     am or pm half as written;  AMPM  timeamstring or timepmstring
   A, C, T        date and time
   An empty format means "C"; other characters are copied.
*/

  public static StringBuffer formatdatetimesb(StringBuffer fmt,dprop DateTime)
  {
    StringBuffer formatdatetime=null;
    // The name tables start at index 1 and slot 0 stays null. The lookups therefore need DayOfWeek
    // to give 1 for Sunday through 7, and Month to give 1 through 12.
    StringBuffer wdays[] = new StringBuffer[8];
    wdays[1] = new StringBuffer("Sun");
    wdays[2] = new StringBuffer("Mon");
    wdays[3] = new StringBuffer("Tue");
    wdays[4] = new StringBuffer("Wed");
    wdays[5] = new StringBuffer("Thu");
    wdays[6] = new StringBuffer("Fri");
    wdays[7] = new StringBuffer("Sat");


    StringBuffer fwdays[] = new StringBuffer[8];
    fwdays[1] = new StringBuffer("Sunday");
    fwdays[2] = new StringBuffer("Monday");
    fwdays[3] = new StringBuffer("Tuesday");
    fwdays[4] = new StringBuffer("Wednesday");
    fwdays[5] = new StringBuffer("Thursday");
    fwdays[6] = new StringBuffer("Friday");
    fwdays[7] = new StringBuffer("Saturday");

    StringBuffer mons[] = new StringBuffer[13];
    mons[1]  = new StringBuffer("Jan");
    mons[2]  = new StringBuffer("Feb"); 
    mons[3]  = new StringBuffer("Mar");
    mons[4]  = new StringBuffer("Apr");
    mons[5]  = new StringBuffer("May");
    mons[6]  = new StringBuffer("Jun");
    mons[7]  = new StringBuffer("Jul");
    mons[8]  = new StringBuffer("Aug");
    mons[9]  = new StringBuffer("Sep");
    mons[10] = new StringBuffer("Oct");
    mons[11] = new StringBuffer("Nov");
    mons[12] = new StringBuffer("Dec");

    StringBuffer fmons[] = new StringBuffer[13];
    fmons[1] = new StringBuffer("January");
    fmons[2] = new StringBuffer("February");
    fmons[3] = new StringBuffer("March");
    fmons[4] = new StringBuffer("April");
    fmons[5] = new StringBuffer("May");
    fmons[6] = new StringBuffer("June");
    fmons[7] = new StringBuffer("July");
    fmons[8] = new StringBuffer("August");
    fmons[9] = new StringBuffer("September");
    fmons[10]= new StringBuffer("October");
    fmons[11]= new StringBuffer("November");
    fmons[12]= new StringBuffer("December");


    int actday=0,actmon=0,actyear=0,acthour=0,actmin=0,actsec=0;
    int tmp=0;

    StringBuffer tmpbuff = new StringBuffer("");
    StringBuffer upperf = new StringBuffer("");
    StringBuffer first = new StringBuffer("");
    try
    {
                  // Every field is read once before the loop, so all codes in one picture format
                  // the same values.
                  acthour=Hour(DateTime);
                  actmin=Min(DateTime);
        actsec=Sec(DateTime);
        MSec(DateTime);
                  actyear=Year(DateTime);
        actmon=Month(DateTime);
        actday=Day(DateTime);
        // Each branch passes the text so far and its new piece to SetSB and keeps what comes back
        // as the new result.
        formatdatetime=SetSB("");
        StringBuffer format=SetSB(fmt.toString());
        // An empty picture is handled as "C", so it yields the full locale date and time.
        if(format.toString().compareTo("".toString()) ==0)
          format = SetSB("C");
        // fmt is an upper-case copy that the A markers are matched against; format keeps its case,
        // so literal letters are copied as written.
        fmt = SetSB(format.toString().toUpperCase());
        // After the increment at the top of the loop, l is the 1-based position of the character
        // being handled. Branches that consume a run of letters push l further, so the loop
        // resumes after the run.
        int l=0;
        tmp=0;
        while(l < format.length())
        {
          l++;
          Character chr=new Character(format.charAt(l-1));
          // Codes match in either case because the switch upper-cases the character. Literal
          // characters reach the default branch with their case kept.
          switch (Character.toUpperCase(format.charAt(l-1)))
          {
            case 'A':
              // l was already advanced onto the A, so CopySB from l starts at the A itself; a
              // match on "AM/PM" gives its am or pm half as written and skips its four remaining
              // characters.
              if(CopySB(fmt,l,5).toString().compareTo("AM/PM".toString()) == 0)
              {
                formatdatetime=SetSB(formatdatetime.toString(),CopySB(format,l+((acthour < 12) ? 0 : 3),2));
                l=l+4;
              }
              else
              if(CopySB(fmt,l,3).toString().compareTo("A/P".toString()) == 0)
              {
                // Gives one letter as written: offset 0 picks the A before noon, and offset 2
                // picks the P from hour 12 on. l then skips the "/P".
                formatdatetime=SetSB(formatdatetime.toString(),CopySB(format,l+((acthour < 12) ? 0 : 2),1));
                l=l+2;
              }
              else
              if(CopySB(fmt,l,4).toString().compareTo("AMPM".toString()) == 0)
              {
                // The hour stays in 24-hour form, so the picture "h:nn AM/PM" at 15:05 gives
                // "15:05 PM". An A that starts none of the three markers gives the full date and
                // time.
                formatdatetime=SetSB(formatdatetime.toString(),(acthour < 12) ? timeamstring : timepmstring);
                l=l+3;
              }
              else
                formatdatetime=SetSB(formatdatetime.toString(),DateTimeToStr(DateTime));
              break;
           case 'C':
              formatdatetime=SetSB(formatdatetime.toString(),DateTimeToStr(DateTime));
              break;
           // tmp records that a longer run has already written its text, so each shorter level
           // skips its own output. On the 7th, "d" gives "7" and "dd" gives "07". A seventh D in a
           // row starts a new run.
           case 'D':
              tmp=0;
              if(nextchar(format,l) == 'D')
              {
                l++;
                if(nextchar(format,l) == 'D')
                {
                  l++;
                  if(nextchar(format,l) == 'D')
                  {
                    l++;
                    if(nextchar(format,l) == 'D')
                    {
                      l++;
                      // A sixth D is consumed as well, so "DDDDDD" still gives a single
                      // date-and-time string.
                      if(nextchar(format,l) == 'D')
                        l++;
                      formatdatetime=SetSB(formatdatetime.toString(),DateTimeToStr(DateTime));
                      tmp=1;
                    }
                    if(tmp == 0)
                    {
                      formatdatetime=SetSB(formatdatetime.toString(),fwdays[DayOfWeek(DateTime)]);
                      tmp=1;
                    }
                  }
                  if(tmp == 0)
                  {
                    formatdatetime=SetSB(formatdatetime.toString(),wdays[DayOfWeek(DateTime)]);
                    tmp=1;
                  }
                }
                if(tmp == 0)
                {
                  // Only days 1-9 get one zero in front, so "dd" always gives two digits.
                  if(actday <10)
                    formatdatetime=SetSB(formatdatetime.toString(),"0",SetSB(inttostr(actday)));
                  else
                    formatdatetime=SetSB(formatdatetime.toString(),inttostr(actday));
                  tmp=1;
                }
              }
              if(tmp == 0)
                formatdatetime=SetSB(formatdatetime.toString(),inttostr(actday));
              break;

           // A third H starts a new run and prints the hour again, so "hhh" at 9 o'clock gives
           // "09" then "9", that is "099".
           case 'H':
                  tmp=0;
                  if(nextchar(format,l) == 'H')
                  {
                    l++;
                        tmp=1;
                        if(acthour<10)
                          formatdatetime=SetSB(formatdatetime.toString(),"0",SetSB(inttostr(acthour)));
                        else
                          formatdatetime=SetSB(formatdatetime.toString(),inttostr(acthour));
                    tmp=1;
                  }
                  if(tmp == 0)
                    formatdatetime=SetSB(formatdatetime.toString(),inttostr(acthour));
              break;
           // M always means the month, never minutes, which use N. A fifth M starts a new run, so
           // "MMMMM" in March gives "March3".
           case 'M':
                  tmp=0;
              if(nextchar(format,l) == 'M')
              {
                l++;
                    if(nextchar(format,l) == 'M')
                    {
                      l++;
                      if(nextchar(format,l) == 'M')
                      {
                        l++;
                          formatdatetime=SetSB(formatdatetime.toString(),fmons[actmon]);
                          tmp=1;
                      }
                      if(tmp == 0)
                      {
                        formatdatetime=SetSB(formatdatetime.toString(),mons[actmon]);
                        tmp=1;
                      }
                    }
                    if(tmp == 0)
                    {
                      if(actmon< 10)
                        formatdatetime=SetSB(formatdatetime.toString(),"0",SetSB(inttostr(actmon)));
                      else
                        formatdatetime=SetSB(formatdatetime.toString(),inttostr(actmon));
                      tmp=1;
                    }
                  }

                  if(tmp == 0)
                    formatdatetime=SetSB(formatdatetime.toString(),inttostr(actmon));
              break;
           // Minutes follow the same pattern as hours: N plain, NN padded for 0-9.
           case 'N':
                  tmp=0;
              if(nextchar(format,l) == 'N')
              {
                l++;
                tmp=1;
                    if(actmin<10)
                      formatdatetime=SetSB(formatdatetime.toString(),"0",SetSB(inttostr(actmin)));
                    else
                      formatdatetime=SetSB(formatdatetime.toString(),inttostr(actmin));
                    tmp=1;
                  }
                  if(tmp == 0)
                    formatdatetime=SetSB(formatdatetime.toString(),inttostr(actmin));
              break;
           // Seconds work the same way: S plain, SS padded for 0-9.
           case 'S':
                  tmp=0;
                  if(nextchar(format,l) == 'S')
                  {
                    l++;
                tmp=1;
                    if(actsec<10)
                      formatdatetime=SetSB(formatdatetime.toString(),"0",SetSB(inttostr(actsec)));
                    else
                      formatdatetime=SetSB(formatdatetime.toString(),inttostr(actsec));
                    tmp=1;
                  }
                  if(tmp == 0)
                    formatdatetime=SetSB(formatdatetime.toString(),inttostr(actsec));
              break;
           // T and TT both give the full date and time; a third T starts over.
           case 'T':
                  if(nextchar(format,l) == 'T')
                    l++;
                  formatdatetime=SetSB(formatdatetime.toString(),DateTimeToStr(DateTime));
              break;
           // Only four Y in a row reach the full year. One to three Y fall to the two-digit branch
           // below, and a fifth Y starts a new run.
           case 'Y':
                  tmp=0;
              if(nextchar(format,l) == 'Y')
              {
                l++;
                if(nextchar(format,l) == 'Y')
                {
                  l++;
                  if(nextchar(format,l) == 'Y')
                  {
                    l++;
                    formatdatetime=SetSB(formatdatetime.toString(),inttostr(actyear));
                    tmp=1;
                  }
                }
              }
              // Two digits are the last two characters of the year text, so 2024 gives
              // CopySB("2024", 3, 2), which is "24". A one-digit year such as 5 gives "05", and
              // empty text gives "00".
              if(tmp == 0)
              {
                StringBuffer astr = SetSB(inttostr(actyear));
                StringBuffer tmpastr;
                if(astr.length() == 0)
                  tmpastr = SetSB("00");
                else
                if(astr.length() == 1)
                  tmpastr = SetSB("0" + astr.toString());
                else
                  tmpastr = SetSB(CopySB(astr.toString(),astr.length()-1,2));
                formatdatetime=SetSB(formatdatetime.toString(),tmpastr.toString());
              }
              break;
            // Any other character, including letters with no code such as 'x', is copied from
            // format as written.
            default:
              formatdatetime=SetSB(formatdatetime.toString(),""+format.charAt(l-1));
         }
      }
    }
    catch (Throwable exception_formatdatetimesb)
    {
      throw exception_formatdatetimesb;
    }
    return(formatdatetime);
  }

   /**
    * Returns the text before the first ';' and leaves the text after it in rpos.dStringBuffer, so
    * rpos is both input and output. For "0.00;(0.00);-" it returns "0.00" and leaves "(0.00);-".
    * With no ';' it returns everything and leaves rpos empty.
    */
   static StringBuffer get_semi_next(dvars rpos)
   {
     StringBuffer ls = null;

     try
     {
       if(pos(";",rpos.dStringBuffer)==0)
       {
         ls = SetSB(rpos.dStringBuffer.toString());
         rpos.dStringBuffer = new StringBuffer("");
       }
       else
       {
         ls= SetSB(CopySB(rpos.dStringBuffer.toString(),1,pos(";",rpos.dStringBuffer.toString())-1));
         rpos.dStringBuffer = CopySB(rpos.dStringBuffer,pos(";",rpos.dStringBuffer)+1,255);
       }
     }
     catch (Throwable exception_get_semi_next)
     {
      throw exception_get_semi_next;
     }
     return(ls);
   }


  public static StringBuffer formatfloatsb(String fmt, float value)
  {
    return(formatfloatsb(new StringBuffer(fmt),value));
  }


/* Format: up to three sections separated by ';' (positive;negative;zero).
   '0'    digit that is always shown
   '#'    optional decimal digit
   '.'    decimal point
   ','    thousands separators
   Characters before the first and after the last format character are copied;
   a leading '(' drops the minus sign.
*/

  public static StringBuffer formatfloatsb(StringBuffer fmt,float value)
  {
   StringBuffer formatfloat = null;
   int sepcntr,kpnt,kdec,ptpos,kfpnt;
   kpnt=0;
   kdec=0;
   ptpos=0;
   kfpnt=0;



   StringBuffer tmp= new StringBuffer();
   StringBuffer tmp1= new StringBuffer();
   StringBuffer negbuff= new StringBuffer();
   StringBuffer zerobuff= new StringBuffer();
   StringBuffer posval= new StringBuffer();
   try
   {
   // sepcntr is 1 with no ';', 2 with one and 3 with two. Text after a third ';' stays inside the
   // zero section.
   sepcntr=1;
   if(pos(";",fmt)> 0)
   {
     sepcntr++;
           dvars pos=new dvars(fmt);
           posval=SetSB(get_semi_next(pos));
       StringBuffer nr= pos.dStringBuffer;
           if(pos(";",nr) > 0)
     {
       sepcntr++;
             dvars nrvar=new dvars(nr);
       negbuff=SetSB(get_semi_next(nrvar));
             zerobuff=SetSB(nrvar.dStringBuffer.toString());
     }
     else
     {
             negbuff=SetSB(nr.toString());
     }
   }
   else
   {
           posval=SetSB(fmt.toString());
   }
   // With one section it serves every value. With two, negatives use the second and zero uses the
   // first. With three, zero has its own. A section adds no sign itself: a minus in the number
   // text still shows unless the prefix holds '('.
   if(sepcntr==1)
     formatfloat=SetSB(posval.toString());
   else
     if(sepcntr== 2)
     {
       if(value < 0)
         formatfloat=SetSB(negbuff.toString());
       else
               formatfloat=SetSB(posval.toString());
     }
     else
     {
       if(sepcntr== 3)
       {
         if(value > 0)
           formatfloat=SetSB(posval.toString());
         else
           if(value < 0)
           formatfloat=SetSB(negbuff.toString());
         else
           formatfloat=SetSB(zerobuff.toString());
       }
     }
         // kfpnt is the count of section characters before the '.', or the whole length when there
         // is none. The digit-counting loops below use it as the line between the integer and
         // fraction pictures.
         if(pos(".",formatfloat)> 0)
     {
       kfpnt=pos(".",formatfloat)-1;
       kdec=formatfloat.length()-kfpnt-1;
     }
         else
             kfpnt=formatfloat.length();
         StringBuffer tval=SetSB(floattostr(value));
         boolean kval=false,decval=false;
         if(pos(".",formatfloat)> 0)
           decval=true;
         if(pos(",",formatfloat)> 0)
           kval=true;
         // With no '.' in the picture the value is first rounded with Math.round, halves upward,
         // so 2.5 becomes 3 and -2.5 becomes -2.
         if(decval==false)
         {
           tval=SetSB(floattostr(Math.round(value)));
         }
         // ptpos counts the characters before the point in the number text, sign included, and
         // kpnt counts those after it. With no point, ptpos is the whole length.
         if(pos(".",tval)> 0)
         {
           ptpos=pos(".",tval)-1;
           kpnt=tval.length()-ptpos-1;
           if(kpnt<0)
          kpnt=0;
        }
         else
         {
          ptpos=tval.length();
          kpnt=0;
         }
         StringBuffer intpart1=SetSB(CopySB(tval.toString(),1,ptpos));
         // pad the integer part with the zeros the format forces
         int fmtizero=0;
         for(int i=1;i <= kfpnt;i++)
         {
            if(formatfloat.charAt(i-1)=='0')
              fmtizero++;
         }
         // The picture's zeros before the point are compared with ptpos. Picture "000.00" with
         // number text "5.25" gives fmtizero 3 and ptpos 1, so the integer part becomes "005".
         if(fmtizero>ptpos)
         {
           for(int i=1;i <= fmtizero-ptpos;i++)
             intpart1=SetSB("0" + intpart1.toString());
         }
         StringBuffer decpart=SetSB("");
         int fmtnnpnt=0;
         if(kpnt>0)
         {
         // ptpos+2 is the 1-based position just past the point, so "5.25" yields "25".
         decpart=SetSB(CopySB(tval.toString(),ptpos+1+1,kpnt));
         }
         // fmtnpnt counts '0' and '#' after the point, which is the most fraction digits kept;
         // fmtnnpnt counts only '0', the fewest shown. With no point in the picture, kfpnt is its
         // length and the loop does not run.
         int fmtnpnt=0;
     for(int i=kfpnt+2;i <= formatfloat.length();i++)
         {
            if(formatfloat.charAt(i-1)=='0' )
            {
          fmtnnpnt++;
          fmtnpnt++;
        }
            if(formatfloat.charAt(i-1)=='#')
      {
        fmtnpnt++;
      }
         }
         int declen=decpart.length();
         // Extra digits are cut, not rounded: "0.0#" with text "3.14159" keeps "14". A short
         // fraction is padded, so "0.000" with "1.5" gives "500".
         if(declen>fmtnpnt)
         decpart=SetSB(CopySB(decpart.toString(),1,fmtnpnt));
         else
       if(fmtnnpnt>declen)
       {
        for(int j=1;j <= fmtnnpnt-declen;j++)
        {
          decpart=SetSB(decpart.toString(),"0");
        }
       }

         // Grouping needs only a ',' somewhere in the section, not in any given place. The sign is
         // set aside so it is not counted as a digit. The first group holds length % 3 digits, and
         // a ',' follows every third copied digit. The last digit is added after the loop so no
         // comma trails: "1234567" becomes "1,234,567" and "123456" becomes "123,456".
         if((kval==true) )
         {
           if(intpart1.length()>3)
           {
             StringBuffer intpart3=SetSB("");
             String sign="";
             if(intpart1.charAt(0)=='-')
             {
               sign="-";
               intpart1=SetSB(intpart1.substring(1));
             }
             int i=intpart1.length()%3;
             if(i>0)
             {
               intpart3 = SetSB(CopySB(intpart1.toString(),1,i) + ",");
             }
             int cntr = 0;
       for(i=i+1;i <= intpart1.length() -1;i++)
             {
               intpart3=SetSB(intpart3.toString(),""+intpart1.charAt(i-1));
               cntr++;
               if(cntr%3==0 )
                      intpart3=SetSB(intpart3.toString(),",");
             }
             intpart1=SetSB(sign + SetSB(intpart3.toString(),""+intpart1.charAt(intpart1.length()-1)).toString());
         }
         }
     boolean iseof = false;
     tmp=SetSB("");
     // The prefix is copied until the first '0', '#', '.', ',', 'E' or '\''. After that iseof
     // stays true, so later literals are left for the suffix. A '(' in the prefix strips a leading
     // minus from the integer part.
     for(int j=1;j <= formatfloat.length();j++)
     {
       boolean ok = false;
       ok|=(formatfloat.charAt(j-1)=='0');
       ok|=(formatfloat.charAt(j-1)=='#');
       ok|=(formatfloat.charAt(j-1)=='.');
       ok|=(formatfloat.charAt(j-1)==',');
       ok|=(formatfloat.charAt(j-1)=='E');
       ok|=(formatfloat.charAt(j-1)=='\'');
       if(ok) iseof = true;
       if(iseof!=true)
       {
          tmp=SetSB(tmp.toString(),""+formatfloat.charAt(j-1));
          if(formatfloat.charAt(j-1)=='(')
          {
              if(intpart1.charAt(0)=='-')
              {
                 intpart1 = SetSB(CopySB(intpart1.toString(),2,255));
              }
          }
       }
     }
     tmp=SetSB(tmp.toString(),intpart1.toString());
     iseof=false;
     tmp1=SetSB("");
     // The suffix is the same scan from the right end; each character is put in front of tmp1, so
     // the suffix keeps its order.
     for(int j=formatfloat.length();j >= 1;j--)
     {
       boolean ok = false;
                      ok|=(formatfloat.charAt(j-1)=='0');
                      ok|=(formatfloat.charAt(j-1)=='#');
                      ok|=(formatfloat.charAt(j-1)=='.');
                      ok|=(formatfloat.charAt(j-1)==',');
                      ok|=(formatfloat.charAt(j-1)=='E');
                      ok|=(formatfloat.charAt(j-1)=='\'');
       if(ok == true) iseof = true;
       if(iseof!=true)
         tmp1=SetSB(""+formatfloat.charAt(j-1) + tmp1.toString());
     }
     // The suffix goes after the fraction digits, and a '.' joins the two parts only when the
     // picture has one. "(#,##0.00)" with number text "-1234.5" gives prefix "(", integer "1,234",
     // fraction "50" and suffix ")", so the result is "(1,234.50)".
     decpart=SetSB(decpart.toString(),tmp1.toString());
     if(decval==true)
     {
       tmp=SetSB(tmp.toString(),".");
     }


     formatfloat = SetSB(tmp.toString(),decpart.toString());
   }
   catch (Throwable exception_formatfloatsb)
   {
     throw exception_formatfloatsb;
   }

   return(formatfloat);
  }


  /**
   * Returns text in a new StringBuffer without changing any line-break characters. A null text
   * makes the StringBuffer constructor throw NullPointerException.
   */
  public static StringBuffer adjustlinebreaks(String text)
  {

    StringBuffer result = null;
    try
    {
      result = new StringBuffer(text);
    }
    catch (Throwable e)
    {
           throw e;
    }
    return(result);
  }
}
