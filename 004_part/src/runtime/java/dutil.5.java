/*
 * Static helpers that convert between String, StringBuffer, char arrays and dvar, with 1-based
 * positions and lenient number parsing. They also open modal input and message dialogs through
 * tinputbox and showmsg, change file extensions, and build and read dates through java.util.Date.
 * GetQInput and GetQInputS share the static SaveQ buffer: the first stores the dialog text and the
 * second hands it out once and clears it. Each dialog helper reads its result before calling
 * dispose().
 */
import java.awt.Frame;
import java.util.Date;

public final class dutil
{

 public static String SetS(dvar l) { return (SetS(SetSB(l))); }
 public static String SetS(StringBuffer s) { return (s.toString()); }
 public static String SetS(String s) { return (s); }
 /**
  * Each concatenating overload copies its first argument into a new StringBuffer before appending,
  * so no passed buffer is changed and a new String is returned.
  */
 public static String SetS(String s1,String s2)
 {
  return ((new StringBuffer(s1)).append(s2).toString());
 }
 public static String SetS(StringBuffer s,char c)
 { 
  return ((new StringBuffer(s.toString())).append(SetS(c)).toString());
 }
 public static String SetS(String s,StringBuffer s1)
 {
  return ((new StringBuffer(s)).append(s1).toString());
 }
 public static String SetS(StringBuffer s,String s1)
 {
  return ((new StringBuffer(s.toString())).append(s1).toString());
 }
 public static String SetS(StringBuffer s,StringBuffer s1)
 {
  return ((new StringBuffer(s.toString())).append(s1).toString());
 }
 public static String SetS(StringBuffer s1,StringBuffer s2,StringBuffer s3)
 {
  return ((new StringBuffer(s1.toString())).append(s2).append(s3).toString());
 }
 public static String SetS(StringBuffer s1,StringBuffer s2,StringBuffer s3,
  StringBuffer s4)
 {
  return ((new StringBuffer(s1.toString())).append(s2).append(s3).append(s4).toString());
 }
 /**
  * pos gives 0 when c is absent, so the result is null. Otherwise CopySB gets the buffer and c's
  * 1-based position; 'b' in "abc" is position 2.
  */
 public static char[] strscan(char[] s,char c)
 {
  StringBuffer t=SetSB(s); int i1=pos(c,t);
  if (i1 == 0) return (null);
  else return (ataddrp(CopySB(t,i1)));
 }
 /**
  * Looks for s1 inside s2 and turns indexOf into a 1-based position, with 0 for not found.
  * pos("b","abc") is 2, pos("x","abc") is 0, and an empty s1 gives 1.
  */
 public static int pos(String s1,String s2) { return (s2.indexOf(s1)+1); }

 public static int pos(char c,String s2) { return (pos(SetS(c),s2)); }
 public static int pos(char c,StringBuffer s2)
 {
  return (pos(SetS(c),s2.toString()));
 }
 public static int pos(StringBuffer s1,String s2)
 {
  return (pos(s1.toString(),s2));
 }
 public static int pos(String s1,StringBuffer s2)
 {
  return (pos(s1,s2.toString()));
 }
 public static int pos(StringBuffer s1,StringBuffer s2)
 {
  return (pos(s1.toString(),s2.toString()));
 }
 // return value in char-array format
 public static char[] strpos(StringBuffer s1,char[] s2)
 { return (strpos(s1,SetSB(s2))); }
 public static char[] strpos(char[] s1,char s2)
 { return (strpos(SetSB(s1),SetSB(s2))); }
 /**
  * s2 is searched inside s1, the reverse of the argument order. A miss gives an empty result
  * rather than the null that strscan returns.
  */
 public static char[] strpos(StringBuffer s1,StringBuffer s2)
 { 
  int p1=pos(s2,s1);
  if (p1 == 0) return (ataddrp(new StringBuffer(""))); 
  else return (ataddrp(CopySB(s1,p1)));
 }

 /**
  * These wrappers trim the text and wrap the trimmed result in a new dvar.
  */
 public static dvar Trim(dvar l) { return (new dvar(trim(l.dstr()))); }
 public static dvar RTrim(dvar l) { return (new dvar(trimright(l.dstr()))); }
 public static dvar LTrim(dvar l) { return (new dvar(trimleft(l.dstr()))); }
 public static dvar Trim(StringBuffer s) { return (new dvar(trim(s))); }
 public static dvar RTrim(StringBuffer s){ return (new dvar(trimright(s))); }
 public static dvar LTrim(StringBuffer s){ return (new dvar(trimleft(s))); }
 public static dvar Trim(String s) { return (new dvar(trim(s))); }
 public static dvar RTrim(String s) { return (new dvar(trimright(s))); }
 public static dvar LTrim(String s) { return (new dvar(trimleft(s))); }
 public static StringBuffer trimright(String s)
 { return (trimright(new StringBuffer(s))); }
 /**
  * Any char with a code at or below the space counts as blank, tabs and newlines included. i ends
  * as the number of chars kept from position 1: "ab  " gives 2 and an all-blank string gives 0.
  */
 public static StringBuffer trimright(StringBuffer s)
 {
  StringBuffer t=new StringBuffer();
  int i;

  i=s.length();
  while ((i > 0) && (s.charAt(i-1) <= ' ')) i--;
  return (SetSB(CopySB(s.toString(),1,i))); 
 }
 public static StringBuffer trimleft(String s)
 { return (trimleft(new StringBuffer(s))); }
 /**
  * i2 counts the leading blanks, and the copy starts at 1-based position i2+1 with 32767 as the
  * count. For "  ab", i2 is 2 and copying starts at position 3.
  */
 public static StringBuffer trimleft(StringBuffer s)
 {
  StringBuffer t=new StringBuffer();
  int i1,i2;
 

  i1=s.length();i2=0;
  while ((i2 < i1) && (s.charAt(i2) <= ' ')) i2++;
  return (SetSB(CopySB(s.toString(),i2+1,32767))); 
 }

 public static StringBuffer trim(String s) 
 { return (trim(new StringBuffer(s))); }
 public static StringBuffer trim(StringBuffer s)
 {
  StringBuffer t=new StringBuffer();
  int i1,i2;

  i1=s.length(); i2=0;
  while ((i2 < i1) && (s.charAt(i2) <= ' ')) i2++;
  // This return for empty or all-blank input lets the next loop run without an i1 > 0 check. A
  // non-blank char is known to exist at or after i2, so the backward scan stops there.
  if (i2 >= i1) return (SetSB(""));
  while ((s.charAt(i1-1)  <= ' ')) i1--;
  // The copy starts at i2+1 and takes i1-i2 chars. For " ab ", i2 is 1 and i1 ends at 3, so two
  // chars from position 2 give "ab".
  return (SetSB(CopySB(s.toString(),i2+1,i1-i2)));
 }

 /**
  * Integer parsing accepts only an optional sign and digits. Spaces, a decimal point or a value
  * outside the int range all give k, and strtoint does the same with 0.
  */
 public static int strtointdef(StringBuffer s,int k)
 {
  try { return (new Integer(s.toString()).intValue()); } 
  catch (NumberFormatException no_integer) { return (k); } 
 }
 public static int strtoint(StringBuffer s)
 {
  try { return (new Integer(s.toString()).intValue()); } 
  catch (NumberFormatException no_integer) { return (0); } 
 }

 public static int strtoint(String s)
 {
  try { return (new Integer(s).intValue()); } 
  catch (NumberFormatException no_integer) { return (0); } 
 }

 public static long strtolong(StringBuffer s1)
 { 
  StringBuffer s=new StringBuffer(),s2=SetSB("");
  // keep only the digits 0,1,...,9 and '-' of s1
  for (int i=1;i<=s1.length();i++)
  if ((s1.charAt(i-1) == '-') || ((s1.charAt(i-1) >= '0') &&
   (s1.charAt(i-1) <= '9'))) s2=SetSB(s2.toString(),SetSB(s1.charAt(i-1)));
  // Every other char is dropped, so "a1b2" becomes 12 and "12.5" becomes 125. A '-' is kept
  // wherever it stands, so "1-2" or a lone "-" reaches parseLong. Those and too many digits give 0,
  // as in strtoint.
  if (s2.length() == 0) return ((long)0);

  Long i5=new Long((long)0);
  try { return (Long.parseLong(s2.toString())); }
  catch (NumberFormatException no_long) { return ((long)0); }
 }
 /**
  * Unlike strtolong, no chars are filtered here, so any text Float rejects gives 0.
  */
 public static float strtofloat(StringBuffer s)
 {
  try { return (new Float( s.toString() ).floatValue() ); }
  catch (NumberFormatException no_float) { return ((float)0.0); }
 }
 public static double strtodouble(StringBuffer s)
 {
  try { return (new Double( s.toString() ).doubleValue() ); }
  catch (NumberFormatException no_float) { return (0.0); }
 }
 /**
  * The float result is widened to double, so float rounding stays in the value: "0.1" returns
  * 0.10000000149011612.
  */
 public static double strtofloat(String s)
 { 
  try { return ((new Float(s)).floatValue()); }
  catch (NumberFormatException no_float) { return ((float)0.0); }
 }
 /**
  * The char's code is formatted, not the char itself: 'A' gives "65".
  */
 public static StringBuffer inttostr(char c)
 { return (inttostr((int)c)); }
 public static StringBuffer inttostr(int i) { return (new StringBuffer(String.valueOf(i))); }
 public static StringBuffer inttostr(long i1)
 {
  StringBuffer s=new StringBuffer(),s1=new StringBuffer();
  String s2=new String();
  s2=(new StringBuffer()).append(i1).toString();
  return (SetSB(s2.toString()));
 }

 public static StringBuffer floattostr(double d1)
 {
  StringBuffer s=new StringBuffer(),s1=new StringBuffer();
  String s2=new String();
  s2=(new StringBuffer()).append(d1).toString();
  return (SetSB(s2.toString()));
 }
 public static StringBuffer floattostr(float f)
 {
  StringBuffer s=new StringBuffer(),s1=new StringBuffer();
  String s2=new String();
  s2=(new StringBuffer()).append(f).toString();
  return (SetSB(s2.toString()));
 }

 /**
  * The result is upper-case, unlike String.valueOf(boolean).
  */
 public static String StrB(boolean b)
 {
  if (b) return (new String("TRUE"));
  else return (new String("FALSE"));
 }


 public static dvar getInput(Frame owner,StringBuffer title1,
   StringBuffer cap1,StringBuffer old)
 { return (cvar(GetInput(owner,title1,cap1,old))); } 

 /**
  * getresult() is read after show() and before dispose(). No OK flag is read, so the caller cannot
  * tell a confirmed entry from a cancelled one.
  */
 public static StringBuffer GetInput(Frame owner,StringBuffer title1,
   StringBuffer cap1,StringBuffer old)
 { 
  StringBuffer newcap;
  tinputbox d=new tinputbox(owner,true);
  d.Setinputbox(title1,cap1,old);
  d.show();
  newcap=d.getresult();
  d.dispose();
  return (newcap);
 } 
 public static StringBuffer GetInput(Frame owner,String title1,
   String cap1,String old)
 { return (GetInput(owner,new StringBuffer(title1),new StringBuffer(cap1),
  new StringBuffer(old))); }
 public static StringBuffer GetInput(Frame owner,String title1,
   String cap1,StringBuffer old)
 { return (GetInput(owner,new StringBuffer(title1),new StringBuffer(cap1),
   old)); } 

 /**
  * GetQInput writes the dialog text here and GetQInputS takes it out and resets it. A second
  * GetQInput before GetQInputS overwrites the first answer.
  */
 static StringBuffer SaveQ=new StringBuffer("");

  static StringBuffer precs,width;
  static boolean prec;

 /**
  * Returns clickok(). SaveQ is filled even when that is false, so callers check the boolean before
  * using the text.
  */
 public static boolean GetQInput(Frame owner,StringBuffer title1,
   StringBuffer cap1,StringBuffer old)
 { 
  boolean b1;

  tinputbox d=new tinputbox(owner,true);
  d.Setinputbox(title1,cap1,old);
  d.show();
  SaveQ=d.getresult();
  b1=d.clickok();
  d.dispose();
  return (b1);
 }
 public static boolean GetQInput(Frame owner,String title1,String cap1,
   StringBuffer old)
 { return (GetQInput(owner,new StringBuffer(title1),new StringBuffer(cap1),
   old)); }

 /**
  * After the dialog, SaveQ is copied into old.dStringBuffer whatever the boolean says. SaveQ keeps
  * its own copy until GetQInputS clears it.
  */
 public static boolean GetQInput(Frame owner,String title1,
   String cap1,dvars old)
 { 
  boolean b1=GetQInput(owner,new StringBuffer(title1),new StringBuffer(cap1),
   old.dStringBuffer); 
  old.dStringBuffer=new StringBuffer(SaveQ.toString());
  return (b1);
 }
 /**
  * Returns a copy of SaveQ and empties it, so a second call with no new GetQInput gives an empty
  * buffer. The argument is not read.
  */
 public static StringBuffer GetQInputS(StringBuffer s) 
 {
  StringBuffer s1=new StringBuffer(SaveQ.toString()); 
  SaveQ=new StringBuffer(""); 
  return (s1);
 }          

// rectangles and points

  public static drect Rect(int i1,int i2,int i3,int i4)
  {
   drect r1=new drect();
   r1.left=i1; r1.top=i2; r1.right=i3; r1.bottom=i4;
   return (r1);
  }

  /**
   * The arguments are left, top, width and height, unlike Rect, which takes both corners:
   * Bounds(10,20,30,40) gives right 40 and bottom 60.
   */
  public static drect Bounds(int i1,int i2,int i3,int i4)
  {
   drect r1=new drect();
   r1.left=i1; r1.top=i2; r1.right=i1+i3; r1.bottom=i2+i4;
   return (r1);
  }

  public static dprop Point(int i1,int i2)
  {
   dprop p1=new dprop(); p1.x=i1; p1.y=i2;
   return (p1);
  }

// messages, dialogs

 public static int mtcustom=5,mbyes=1,mbno=2,mbok=3,mbcancel=4,
  mbabort=6,mbretry=7,mbignore=8,mb_cancel=4,mb_abortretryignore=8,
  mb_yesnocancel=16,mb_yesno=32,mb_retrycancel=64,mb_okcancel=128,
  mb_ok=256;

 /**
  * Types 1 to 4 get fixed titles; any other, mtcustom (5) included, gets an empty title.
  */
 public static String gettitle(int btype)
 {
  switch (btype)
  {
   case 1: return (new String("Warning")); 
   case 2: return (new String("Error")); 
   case 3: return (new String("Information")); 
   case 4: return (new String("Confirm")); 
   default: return (new String(""));
  }
 }
 
 /**
  * True when any bit of mask y is set in x: isbiton(48,16) is true since 48 is 32+16.
  */
 static boolean isbiton(int x,int y) { return ((x & y) != 0); }

 /**
  * The literal masks equal the mb_ style values, but bit 4 here adds OK and Cancel where
  * messagebox adds only Cancel. Bits 128 and 256 are not tested here.
  */
 public static int msgbox(Frame f,StringBuffer msgstr,int btn_style,
  StringBuffer title)
 {
  showmsg a=new showmsg(f,10,10,0,msgstr.toString(),title.toString());

  // without any known style bit only an OK button is shown
  boolean ok=true;
  // Bits combine, and each matched bit appends its buttons in the order tested: style 36 (4+32)
  // shows OK, Cancel, Yes, No.
  if (isbiton(btn_style,4)) 
   { a.addbutton(3); a.addbutton(4); ok=false; }
  if (isbiton(btn_style,8)) 
   { a.addbutton(6); a.addbutton(7); a.addbutton(8); ok=false; }
  if (isbiton(btn_style,16)) 
   { a.addbutton(1); a.addbutton(2); a.addbutton(4); ok=false; }
  if (isbiton(btn_style,32)) 
   { a.addbutton(1); a.addbutton(2); ok=false; }
  if (isbiton(btn_style,64)) 
   { a.addbutton(7); a.addbutton(4); ok=false; }
  // OK is the only button just when none of the five bits matched, as for style 0 or 256.
  if (ok) 
   a.addbutton(3);
  a.show();
  int b=a.ret(); 
  a.dispose();
  return (b);
 }

 /**
  * Each matched style bit appends its buttons in the order tested, so mb_ok|mb_yesno (288) shows
  * OK, Yes, No. Buttons are not de-duplicated: mb_ok|mb_okcancel shows OK twice. With no matched
  * bit, no button is added.
  */
 public static int messagebox(Frame f,String msgstr,String title,
  int btn_style)
 {
  showmsg a=new showmsg(f,-1,-1,mtcustom,msgstr,title);
  if (isbiton(btn_style,mb_ok)) 
   { a.addbutton(mbok); }
  // Style masks and button codes share some values: mb_cancel and mbcancel are both 4, and
  // mb_abortretryignore and mbignore are both 8. Masks go in btn_style; button codes go to
  // addbutton and come back from ret().
  if (isbiton(btn_style,mb_cancel)) 
   { a.addbutton(mbcancel); }
  if (isbiton(btn_style,mb_abortretryignore)) 
   { a.addbutton(mbabort); a.addbutton(mbretry); a.addbutton(mbignore); }
  if (isbiton(btn_style,mb_yesnocancel)) 
   { a.addbutton(mbyes); a.addbutton(mbno); a.addbutton(mbcancel); }
  if (isbiton(btn_style,mb_yesno)) 
   { a.addbutton(mbyes); a.addbutton(mbno); }
  if (isbiton(btn_style,mb_retrycancel)) 
   { a.addbutton(mbretry); a.addbutton(mbcancel); }
  if (isbiton(btn_style,mb_okcancel)) 
   { a.addbutton(mbok); a.addbutton(mbcancel); }
  a.show();
  int b=a.ret(); 
  a.dispose();
  return (b);
 }

 /**
  * The messagedlg overloads differ only in the message type and the number of button codes.
  * Buttons appear in argument order, and the title comes from gettitle(btype).
  */
 public static int messagedlg(Frame f,int x1,int y1,
   String msgstr,int btype,int btn1)
 {
  showmsg a=new showmsg(f,x1,y1,btype,msgstr,gettitle(btype));
  a.addbutton(btn1); 
  a.show();
  int b=a.ret(); 
  a.dispose();
  return (b);
 }

 public static int messagedlg(Frame f,int x1,int y1,String msgstr,int btype,int btn1,int btn2)
 {
  showmsg a=new showmsg(f,x1,y1,btype,msgstr,gettitle(btype));
  a.addbutton(btn1); a.addbutton(btn2); 
  a.show();
  int b=a.ret(); 
  a.dispose();
  return (b);
 }

 public static int messagedlg(Frame f,int x1,int y1,String msgstr,int btype,int btn1,int btn2,int btn3)
 {
  showmsg a=new showmsg(f,x1,y1,btype,msgstr,gettitle(btype));
  a.addbutton(btn1); a.addbutton(btn2); a.addbutton(btn3);
  a.show();
  int b=a.ret(); 
  a.dispose();
  return (b);
 }

 public static int messagedlg(Frame f,int x1,int y1,String msgstr,int btype,int btn1,int btn2,int btn3,int btn4)
 {
  showmsg a=new showmsg(f,x1,y1,btype,msgstr,gettitle(btype));
  a.addbutton(btn1); a.addbutton(btn2); a.addbutton(btn3);a.addbutton(btn4);
  a.show();
  int b=a.ret(); 
  a.dispose();
  return (b);
 }

 public static int messagedlg(Frame f,int x1,int y1,StringBuffer msgstr,int btype,int btn1)
 {
  showmsg a=new showmsg(f,x1,y1,btype,msgstr.toString(),gettitle(btype));
  a.addbutton(btn1); 
  a.show();
  int b=a.ret(); 
  a.dispose();
  return (b);
 }

 public static int messagedlg(Frame f,int x1,int y1,StringBuffer msgstr,int btype,int btn1,int btn2)
 {
  showmsg a=new showmsg(f,x1,y1,btype,msgstr.toString(),gettitle(btype));
  a.addbutton(btn1); a.addbutton(btn2); 
  a.show();
  int b=a.ret(); 
  a.dispose();
  return (b);
 }

 public static int messagedlg(Frame f,int x1,int y1,StringBuffer msgstr,int btype,int btn1,int btn2,int btn3)
 {
  showmsg a=new showmsg(f,x1,y1,btype,msgstr.toString(),gettitle(btype));
  a.addbutton(btn1); a.addbutton(btn2); a.addbutton(btn3);
  a.show();
  int b=a.ret(); 
  a.dispose();
  return (b);
 }

 public static int messagedlg(Frame f,int x1,int y1,StringBuffer msgstr,int btype,int btn1,int btn2,int btn3,int btn4)
 {
  showmsg a=new showmsg(f,x1,y1,btype,msgstr.toString(),gettitle(btype));
  a.addbutton(btn1); a.addbutton(btn2); a.addbutton(btn3); a.addbutton(btn4);
  a.show();
  int b=a.ret(); 
  a.dispose();
  return (b);
 }

// file commands

 public static StringBuffer changefileext(StringBuffer fname,StringBuffer n)
 {
  StringBuffer s=new StringBuffer(),s1=new StringBuffer();
  int i1;

  // Scans back for the last '.', '\\' or ':'. Only a '.' marks an extension, so a dot inside a
  // directory name is ignored.
  i1=fname.length();
  while ((i1 > 0) && (fname.charAt(i1-1) != '.') && 
   (fname.charAt(i1-1) != '\\') && (fname.charAt(i1-1) != ':')) i1--;
  // With no dot, the count 32767 keeps the whole name before n is appended. "dir\a.txt" stops at
  // the dot at position 6, copies 5 chars and with ".bak" gives "dir\a.bak". The dot is dropped,
  // so n supplies its own.
  if ((i1 == 0) || (fname.charAt(i1-1) != '.')) i1=32767;
  return (SetSB(String.valueOf(CopySB(fname.toString(),1,i1-1)).concat(n.toString())));
 }

 public static StringBuffer changefileext(String fname,StringBuffer n)
 { return (changefileext(new StringBuffer(fname),n)); }
 public static StringBuffer changefileext(StringBuffer fname,String n)
 { return (changefileext(fname,new StringBuffer(n))); }
 public static StringBuffer changefileext(String fname,String n)
 { return (changefileext(new StringBuffer(fname),new StringBuffer(n))); }

// Date, Time & Week & Year & Month & Day

 public static dprop date() { dprop s=new dprop(); s.DateTime=new Date(); return (s); }
 /**
  * getDay() counts from Sunday as 0, so the result runs from 1 (Sunday) to 7 (Saturday) in the
  * default time zone.
  */
 public static int DayOfWeek(dvar s) { return ((s.ddate().getDay()+1)); }
 public static int DayOfWeek(dprop s) { return ((s.DateTime.getDay()+1)); }
 public static dvar VBnow() { return (new dvar(new Date())); }

 /**
  * now(), time() and date() all wrap the current instant, date and time of day included.
  */
 public static dprop now() { dprop s=new dprop(); s.DateTime=new Date(); return (s); }
 public static dprop time() { dprop s=new dprop(); s.DateTime=new Date(); return (s); }

 /**
  * Year is the full year and month runs from 1 to 12. The time of day is not reset, so the result
  * carries the current clock time. A day past the month's end rolls over: EncodeDate(2021,2,30)
  * gives 2 March 2021.
  */
 public static dprop EncodeDate(int year,int month,int day)
 {
  dprop t=new dprop(); t.DateTime=new Date();
  // start from the first of the month so that year and month cannot roll over
  t.DateTime.setDate(1);
  t.DateTime.setYear(year-1900);
  t.DateTime.setMonth(month-1);
  t.DateTime.setDate(day);
  return (t);
 }

 /**
  * Date keeps years from 1900 and months from 0, and these add the offsets back, so a March 2021
  * date gives 2021 and 3.
  */
 public static int Year(dprop t) { return (t.DateTime.getYear()+1900); }
 public static int Month(dprop t) { return (t.DateTime.getMonth()+1); }
 public static int Day(dprop t) { return (t.DateTime.getDate()); }

 public static int Year(dvar t) { return (t.ddate().getYear()+1900); }
 public static int Month(dvar t) { return (t.ddate().getMonth()+1); }
 public static int Day(dvar t) { return (t.ddate().getDate()); }
 public static int year(dvar t) { return (t.ddate().getYear()+1900); }
 public static int month(dvar t) { return (t.ddate().getMonth()+1); }
 public static int day(dvar t) { return (t.ddate().getDate()); }

// time of day on the epoch date, plus the given milliseconds
 public static dprop EncodeTime(int hour,int min,int sec,int msec)
 {
  dprop t=new dprop(); t.DateTime=new Date(); t.DateTime.setTime((long)0);
  // The setters work in the default time zone, so the date part is the local day at instant zero,
  // which is 31 December 1969 in zones behind UTC. EncodeTime(1,2,3,500) gives 01:02:03.500 local
  // time.
  t.DateTime.setHours(hour);
  t.DateTime.setMinutes(min);
  t.DateTime.setSeconds(sec);
  long p1=t.DateTime.getTime();
  // msec is added to the instant, so 1000 or more carries into the seconds: 1500 adds 1.5 seconds.
  t.DateTime.setTime(p1+msec);
  return (t);
 }

 /**
  * The hour is read in the default time zone, from 0 to 23.
  */
 public static int Hour(dprop t) { return (t.DateTime.getHours()); }

 
}
