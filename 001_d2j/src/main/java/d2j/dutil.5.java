package d2j;
import java.awt.Frame;
import java.util.Date;

public final class dutil
{
/**
 * mtcustom is a dialog type. The other mb names with no underscore are button ids passed to
 * addbutton.
 */
public static int mtcustom = 5;
public static int mbyes = 1;
public static int mbno = 2;
public static int mbok = 3;
public static int mbcancel = 4;
public static int mbabort = 6;
public static int mbretry = 7;
public static int mbignore = 8;
/**
 * Flags for messagebox are distinct powers of two, so they can be ORed. Reassigning any of these
 * public fields changes which buttons messagebox adds.
 */
public static int mb_cancel = 4;
public static int mb_abortretryignore = 8;
public static int mb_yesnocancel = 16;
public static int mb_yesno = 32;
public static int mb_retrycancel = 64;
public static int mb_okcancel = 128;
public static int mb_ok = 256;

public static String SetS(StringBuffer s)
{
    return s.toString();
}

public static String SetS(String s)
{
    return s;
}

public static String SetS(String s1,String s2)
{
    return new StringBuffer(s1).append(s2).toString();
}

public static String SetS(StringBuffer s1,String s2)
{
    return new StringBuffer(s1.toString()).append(s2).toString();
}

public static String SetS(StringBuffer s1,char s2)
{
    return new StringBuffer(s1.toString()).append(SetS(s2)).toString();
}

/**
 * Appending through Object writes "null" when s2 is null.
 */
public static String SetS(String s1,StringBuffer s2)
{
    return new StringBuffer(s1).append((Object)s2).toString();
}

public static String SetS(StringBuffer s1,StringBuffer s2)
{
    return new StringBuffer(s1.toString()).append((Object)s2).toString();
}

public static String SetS(StringBuffer s1,StringBuffer s2,StringBuffer s3)
{
    return new StringBuffer(s1.toString()).append((Object)s2).append((Object)s3).toString();
}

public static String SetS(StringBuffer s1,StringBuffer s2,StringBuffer s3,StringBuffer s4)
{
    return new StringBuffer(s1.toString()).append((Object)s2).append((Object)s3)
           .append((Object)s4).toString();
}

public static char[] strscan(char[] s1,char a)
{
    StringBuffer sb = SetSB(s1);
    int pStr = pos(sb,SetSB(a));
    if(pStr==0) return null;
    return ataddrp(CopySB(sb,pStr));
}

// 1-based position of s1 inside s2, 0 when not found
public static int pos(String s1,String s2)
{
    return (s2.indexOf(s1)+1);
}

public static int pos(char s1,String s2)
{
    return pos(SetS(s1),s2);
}

public static int pos(char s1,StringBuffer s2)
{
    return pos(SetS(s1),s2.toString());
}

public static int pos(StringBuffer s1,String s2)
{
    return pos(s1.toString(),s2);
}

public static int pos(String s1,StringBuffer s2)
{
    return pos(s1,s2.toString());
}

public static int pos(StringBuffer s1,StringBuffer s2)
{
    return pos(s1.toString(),s2.toString());
}

public static 	char[] strpos(StringBuffer s1,char[] s2)
{
    return strpos(s1,SetSB(s2));
}

public static 	char[] strpos(char[] s1,char s2)
{
    return strpos(SetSB(s1),SetSB(s2));
}

/**
 * Searches for s2 inside s1, the reverse of pos's argument order. Returns an empty result when s2
 * is absent, where strscan returns null.
 */
public static 	char[] strpos(StringBuffer s1,StringBuffer s2)
{
    int pStr = pos(s2,s1);
    if(pStr==0) return ataddrp(new StringBuffer(""));
    return ataddrp(CopySB(s1,pStr));
}

public static 	dvar 	Trim(dvar val)
{
    return new dvar(trim(val.dstr()));
}

public static 	dvar 	RTrim(dvar val)
{
    return new dvar(trimright(val.dstr()));
}

public static 	dvar 	LTrim(dvar val)
{
    return new dvar (trimleft(val.dstr()));
}

public static 	dvar 	Trim(StringBuffer val)
{
    return new dvar(trim(val));
}

public static 	dvar 	RTrim(StringBuffer val)
{
    return new dvar(trimright(val));
}

public static 	dvar 	LTrim(StringBuffer val)
{
    return new dvar(trimleft(val));
}

public static 	dvar 	Trim(String val)
{
    return new dvar(trim(val));
}

public static 	dvar 	RTrim(String val)
{
    return new dvar(trimright(val));
}

public static 	dvar 	LTrim(String val)
{
    return new dvar(trimleft(val));
}

public static  StringBuffer trimright(String s)
{
    return trimright(new StringBuffer(s));
}

public static StringBuffer trimright(StringBuffer as)
{
    new StringBuffer();
    int i;
    // i ends as the count of characters before the trailing run of characters at or below ' '.
    for (i = as.length(); i > 0 && as.charAt(i - 1) <= ' '; i--);
    return SetSB(CopySB(as.toString(),1,i));
}

public static StringBuffer trimleft(String s)
{
    return trimleft(new StringBuffer(s));
}

public static StringBuffer trimleft(StringBuffer as)
{
    new StringBuffer();
    int len = as.length();
    int i;
    // i ends at the 1-based position of the first character above ' ', or at len+1 when all are
    // blank. Control characters count as blank as well as spaces.
    for (i = 1; i <= len && as.charAt(i-1) <= ' '; i++);
    return SetSB(CopySB(as.toString(),i,32767));
}

public static StringBuffer trim(String s)
{
    return trim( new StringBuffer(s));
}

public static StringBuffer trim(StringBuffer as)
{
    new StringBuffer();
    int len = as.length();
    int i;
    for (i = 1; i <= len && as.charAt(i-1) <= ' '; i++);
    // When every character is at most ' ', the result is empty. Otherwise the character at i is
    // above ' ', so the backward loop cannot pass the start. For "  ab " i=3, len drops to 4,
    // giving length 2.
    if(i <= len){
        for (; as.charAt(len-1) <= ' '; len--);
        return SetSB(CopySB(as.toString(),i,len-i+1));
    }
    return SetSB("");
}

public static int strtointdef(StringBuffer s,int r ){
    return strtoint(s);
}
/**
 * Empty, non-numeric or out-of-range text, and text with surrounding spaces, all give 0.
 */
public static	int  strtoint(StringBuffer s) {
    int r=0;
    Integer i;
    try {
        i = new Integer(s.toString());
        r = i.intValue();
    } catch (NumberFormatException e) {
        r = 0;
    }
    return r;
}
public static	int  strtoint(String s) {
    int r=0;
    Integer i;
    try {
        i = new Integer(s);
        r = i.intValue();
    } catch (NumberFormatException e) {
        r = 0;
    }
    return r;
}
/**
 * Keeps every minus sign and digit wherever it appears, so "1,234" becomes 1234 and "a-1b2"
 * becomes -12. A lone "-", a "-" after a digit, or a value beyond long range makes parseLong throw
 * NumberFormatException, which this method does not catch.
 */
public static long strtolong(StringBuffer a){
    new StringBuffer();

    StringBuffer s1=SetSB("");
    // keep only the sign and the digits
    for(int i=1;i<=a.length();i++)
        if(a.charAt(i-1)=='-' || a.charAt(i-1)>='0' && a.charAt(i-1)<='9')
            s1=SetSB(s1.toString(),SetSB(a.charAt(i-1)));
    if(s1.length()==0) return 0L;
    new Long(0L);
    Long r1=Long.parseLong(s1.toString());
    return r1.longValue();

}

public	static	float   strtofloat(StringBuffer s) {
    float r=0;
    Float i;
    try {
        i = new Float(s.toString());
        r = i.floatValue();
    } catch (NumberFormatException e) {
        r = 0;
    }
    return r;
}
public	static	double   strtodouble(StringBuffer s) {
    double r=0;
    Double i;
    try {
        i = new Double(s.toString());
        r = i.doubleValue();
    } catch (NumberFormatException e) {
        r = 0;
    }
    return r;
}
/**
 * Parses through float, so "0.1" returns 0.10000000149011612 rather than 0.1.
 */
public static	double strtofloat(String s) {
    double r=0;
    Float i;
    try {
        i = new Float(s);
        r = i.floatValue();
    } catch (NumberFormatException e) {
        r = 0;
    }
    return r;
}

public static 	StringBuffer 	inttostr(char val)
{
    // Converts the character code, not the digit, so '5' gives "53".
    return inttostr((int)val-(int)0);
}

public static 	StringBuffer inttostr(int val)
{
    return new StringBuffer(String.valueOf(val));
}

public static	StringBuffer inttostr(long val)
{
    new StringBuffer();
    new StringBuffer();
    new String();
    Long l1 = new Long(val);
    String sString = l1.toString();
    StringBuffer xm = new StringBuffer(sString);
    return SetSB(xm.toString());
}

/**
 * Double.toString switches to exponent form outside 1e-3 to 1e7, so 1e10 gives "1.0E10".
 */
public static	StringBuffer floattostr(double val)
{
    new StringBuffer();
    new StringBuffer();
    new String();
    Double l1 = new Double(val);
    String sString = l1.toString();
    StringBuffer xm = new StringBuffer(sString);
    return SetSB(xm.toString());
}

public static	StringBuffer floattostr(float val)
{
    new StringBuffer();
    new StringBuffer();
    new String();
    Float l1 = new Float(val);
    String sString = l1.toString();
    StringBuffer xm = new StringBuffer(sString);
    return SetSB(xm.toString());
}

public static  String StrB(boolean val)
{
    // Always returns the uppercase words.
    return (val ? new String("TRUE") : new String("FALSE"));
}

public static dvar getInput(Frame frame,StringBuffer s1,StringBuffer s2,StringBuffer s3)
{
    return cvar(GetInput(frame,s1,s2,s3));
}

public static StringBuffer GetInput(Frame frame,StringBuffer s1,StringBuffer s2,StringBuffer s3)
{
    // The result is read after show returns and before dispose.
    tinputbox box = new tinputbox(frame,true);
    box.Setinputbox(s1,s2,s3);
    box.show();
    StringBuffer result = box.getresult();
    box.dispose();
    return result;
}

public static StringBuffer GetInput(Frame frame,String s1,String s2,String s3)
{
    return GetInput(frame,new StringBuffer(s1),new StringBuffer(s2),new StringBuffer(s3));
}

public static StringBuffer GetInput(Frame frame,String s1,String s2,StringBuffer s3)
{
    return GetInput(frame,new StringBuffer(s1),new StringBuffer(s2),s3);
}

/**
 * SaveQ is one shared field, so each GetQInput call overwrites the text from the one before.
 */
static StringBuffer SaveQ = new StringBuffer("");
static StringBuffer precs;
static StringBuffer width;
static boolean prec;

// shows the input box, keeps the entered text in SaveQ and reports whether OK was clicked
public static boolean GetQInput(Frame frame,StringBuffer s1,StringBuffer s2,StringBuffer s3)
{
    tinputbox box = new tinputbox(frame,true);
    box.Setinputbox(s1,s2,s3);
    box.show();
    SaveQ = box.getresult();
    boolean clickok = box.clickok();
    box.dispose();
    return clickok;
}

public static boolean GetQInput(Frame frame,String s1,String s2,StringBuffer s3)
{
    return GetQInput(frame,new StringBuffer(s1),new StringBuffer(s2),s3);
}

public static boolean GetQInput(Frame frame,String s1,String s2,dvars val)
{
    boolean r = GetQInput(frame,new StringBuffer(s1),new StringBuffer(s2),val.dStringBuffer);
    // val is replaced with the entered text whether or not OK was clicked.
    val.dStringBuffer = new StringBuffer(SaveQ.toString());
    return r;
}

/**
 * Returns the saved text and clears SaveQ, so a second call without new input returns an empty
 * buffer.
 */
public static StringBuffer GetQInputS(StringBuffer s)
{
    StringBuffer r = new StringBuffer(SaveQ.toString());
    SaveQ = new StringBuffer("");
    return r;
}

public static drect Rect(int left,int top,int right,int bottom)
{
    drect r = new drect();
    r.left = left;
    r.top = top;
    r.right = right;
    r.bottom = bottom;
    return r;
}

/**
 * Right and bottom are exclusive edges: Bounds(10,20,30,40) gives right 40 and bottom 60.
 */
public static drect Bounds(int left,int top,int width,int height)
{
    drect r = new drect();
    r.left = left;
    r.top = top;
    r.right = left + width;
    r.bottom = top + height;
    return r;
}

public static dprop Point(int x,int y)
{
    dprop p = new dprop();
    p.x = x;
    p.y = y;
    return p;
}

/**
 * Any type outside 1 to 4 gives an empty title.
 */
public static String gettitle(int type)
{
    switch(type)
    {
    case 1 : return new String("Warning");
    case 2 : return new String("Error");
    case 3 : return new String("Information");
    case 4 : return new String("Confirm");
    default : return new String("");
    }
}

/**
 * bit may hold several bits; this is true when any of them is set in val.
 */
static boolean isbiton(int val,int bit)
{
    if((val & bit)==0) return false;
    return true;
}

public static int msgbox(Frame frame,StringBuffer msg,int buttons,StringBuffer title)
{
    showmsg dlg = new showmsg(frame,10,10,0,msg.toString(),title.toString());
    int okonly = 1;
    // Each set flag adds its group of buttons in this order. Combined flags can add the same
    // button twice. Flags 1, 2, 128 and 256 are not read here, so they still give a single OK.
    if(isbiton(buttons,4)){
        dlg.addbutton(3);
        dlg.addbutton(4);
        okonly = 0;
    }
    if(isbiton(buttons,8)){
        dlg.addbutton(6);
        dlg.addbutton(7);
        dlg.addbutton(8);
        okonly = 0;
    }
    if(isbiton(buttons,16)){
        dlg.addbutton(1);
        dlg.addbutton(2);
        dlg.addbutton(4);
        okonly = 0;
    }
    if(isbiton(buttons,32)){
        dlg.addbutton(1);
        dlg.addbutton(2);
        okonly = 0;
    }
    if(isbiton(buttons,64)){
        dlg.addbutton(7);
        dlg.addbutton(4);
        okonly = 0;
    }
    if(okonly!=0) dlg.addbutton(3);
    dlg.show();
    int ret = dlg.ret();
    dlg.dispose();
    return ret;
}

public static int messagebox(Frame frame,String msg,String title,int buttons)
{
    showmsg dlg = new showmsg(frame,-1,-1,mtcustom,msg,title);
    // Unlike msgbox, no button is added when no flag matches.
    if(isbiton(buttons,mb_ok)) dlg.addbutton(mbok);
    if(isbiton(buttons,mb_cancel)) dlg.addbutton(mbcancel);
    if(isbiton(buttons,mb_abortretryignore)){
        dlg.addbutton(mbabort);
        dlg.addbutton(mbretry);
        dlg.addbutton(mbignore);
    }
    if(isbiton(buttons,mb_yesnocancel)){
        dlg.addbutton(mbyes);
        dlg.addbutton(mbno);
        dlg.addbutton(mbcancel);
    }
    if(isbiton(buttons,mb_yesno)){
        dlg.addbutton(mbyes);
        dlg.addbutton(mbno);
    }
    if(isbiton(buttons,mb_retrycancel)){
        dlg.addbutton(mbretry);
        dlg.addbutton(mbcancel);
    }
    if(isbiton(buttons,mb_okcancel)){
        dlg.addbutton(mbok);
        dlg.addbutton(mbcancel);
    }
    dlg.show();
    int ret = dlg.ret();
    dlg.dispose();
    return ret;
}

public static int messagedlg(Frame frame,int x,int y,String msg,int type,int b1)
{
    showmsg dlg = new showmsg(frame,x,y,type,msg,gettitle(type));
    dlg.addbutton(b1);
    dlg.show();
    int ret = dlg.ret();
    dlg.dispose();
    return ret;
}

public static int messagedlg(Frame frame,int x,int y,String msg,int type,int b1,int b2)
{
    showmsg dlg = new showmsg(frame,x,y,type,msg,gettitle(type));
    dlg.addbutton(b1);
    dlg.addbutton(b2);
    dlg.show();
    int ret = dlg.ret();
    dlg.dispose();
    return ret;
}

public static int messagedlg(Frame frame,int x,int y,String msg,int type,int b1,int b2,int b3)
{
    showmsg dlg = new showmsg(frame,x,y,type,msg,gettitle(type));
    dlg.addbutton(b1);
    dlg.addbutton(b2);
    dlg.addbutton(b3);
    dlg.show();
    int ret = dlg.ret();
    dlg.dispose();
    return ret;
}

public static int messagedlg(Frame frame,int x,int y,String msg,int type,int b1,int b2,int b3,int b4)
{
    showmsg dlg = new showmsg(frame,x,y,type,msg,gettitle(type));
    dlg.addbutton(b1);
    dlg.addbutton(b2);
    dlg.addbutton(b3);
    dlg.addbutton(b4);
    dlg.show();
    int ret = dlg.ret();
    dlg.dispose();
    return ret;
}

public static int messagedlg(Frame frame,int x,int y,StringBuffer msg,int type,int b1)
{
    showmsg dlg = new showmsg(frame,x,y,type,msg.toString(),gettitle(type));
    dlg.addbutton(b1);
    dlg.show();
    int ret = dlg.ret();
    dlg.dispose();
    return ret;
}

public static int messagedlg(Frame frame,int x,int y,StringBuffer msg,int type,int b1,int b2)
{
    showmsg dlg = new showmsg(frame,x,y,type,msg.toString(),gettitle(type));
    dlg.addbutton(b1);
    dlg.addbutton(b2);
    dlg.show();
    int ret = dlg.ret();
    dlg.dispose();
    return ret;
}

public static int messagedlg(Frame frame,int x,int y,StringBuffer msg,int type,int b1,int b2,int b3)
{
    showmsg dlg = new showmsg(frame,x,y,type,msg.toString(),gettitle(type));
    dlg.addbutton(b1);
    dlg.addbutton(b2);
    dlg.addbutton(b3);
    dlg.show();
    int ret = dlg.ret();
    dlg.dispose();
    return ret;
}

public static int messagedlg(Frame frame,int x,int y,StringBuffer msg,int type,int b1,int b2,int b3,int b4)
{
    showmsg dlg = new showmsg(frame,x,y,type,msg.toString(),gettitle(type));
    dlg.addbutton(b1);
    dlg.addbutton(b2);
    dlg.addbutton(b3);
    dlg.addbutton(b4);
    dlg.show();
    int ret = dlg.ret();
    dlg.dispose();
    return ret;
}

public static StringBuffer changefileext(StringBuffer name,StringBuffer ext)
{
    new StringBuffer();
    int i;
    // search back for the extension dot, stopping at a path or drive separator
    for (i = name.length(); i > 0 && name.charAt(i-1) != '.'
            && name.charAt(i-1) != '\\' && name.charAt(i-1) != ':'; i--);
    // With no dot in the last name part, the whole name is kept and ext is appended after it.
    if(i==0 || name.charAt(i-1) != '.') i = 32767;
    return SetSB(new StringBuffer(String.valueOf(CopySB(name.toString(),1,i-1)))
           .append(ext.toString()).toString());
}

public static StringBuffer changefileext(String name,StringBuffer ext)
{
    return changefileext(new StringBuffer(name),ext);
}

public static StringBuffer changefileext(StringBuffer name,String ext)
{
    return changefileext(name,new StringBuffer(ext));
}

public static StringBuffer changefileext(String name,String ext)
{
    return changefileext(new StringBuffer(name),new StringBuffer(ext));
}

public static dprop date()
{
    dprop p = new dprop();
    p.DateTime = new Date();
    return p;
}

/**
 * getDay counts from 0 for Sunday, so this returns 1 for Sunday through 7 for Saturday.
 */
public static int DayOfWeek(dvar val)
{
    return val.ddate().getDay()+1;
}

public static int DayOfWeek(dprop val)
{
    return val.DateTime.getDay()+1;
}

public static dvar VBnow()
{
    return new dvar(new Date());
}

public static dprop now()
{
    dprop p = new dprop();
    p.DateTime = new Date();
    return p;
}

/**
 * Returns the full current date and time, the same as now and date.
 */
public static dprop time()
{
    dprop p = new dprop();
    p.DateTime = new Date();
    return p;
}

/**
 * Date normalizes out-of-range fields, so month 13 rolls to January of the next year, and 31 April
 * becomes 1 May.
 */
public static dprop EncodeDate(int year,int month,int day)
{
    dprop p = new dprop();
    p.DateTime = new Date();
    // start from the first of the month so that year and month changes do not roll over
    p.DateTime.setDate(1);
    p.DateTime.setYear(year-1900);
    p.DateTime.setMonth(month-1);
    p.DateTime.setDate(day);
    return p;
}

/**
 * getYear counts from 1900, and getMonth from 0.
 */
public static int Year(dprop val)
{
    return val.DateTime.getYear()+1900;
}

public static int Month(dprop val)
{
    return val.DateTime.getMonth()+1;
}

public static int Day(dprop val)
{
    return val.DateTime.getDate();
}

public static int Year(dvar val)
{
    return val.ddate().getYear()+1900;
}

public static int Month(dvar val)
{
    return val.ddate().getMonth()+1;
}

public static int Day(dvar val)
{
    return val.ddate().getDate();
}

public static int year(dvar val)
{
    return val.ddate().getYear()+1900;
}

public static int month(dvar val)
{
    return val.ddate().getMonth()+1;
}

public static int day(dvar val)
{
    return val.ddate().getDate();
}

public static dprop EncodeTime(int hour,int min,int sec,int msec)
{
    dprop p = new dprop();
    p.DateTime = new Date();
    // The date is first set to the epoch, and hours, minutes and seconds are then set in the local
    // time zone. The date part is therefore 1 January 1970 local time, or 31 December 1969 west of
    // UTC. msec is added as raw milliseconds, so 1500 also advances the seconds.
    p.DateTime.setTime(0L);
    p.DateTime.setHours(hour);
    p.DateTime.setMinutes(min);
    p.DateTime.setSeconds(sec);
    long t = p.DateTime.getTime();
    p.DateTime.setTime(t+msec);
    return p;
}

/**
 * Hours, minutes and seconds are read in the local time zone.
 */
public static int Hour(dprop val)
{
    return val.DateTime.getHours();
}

public static int Min(dprop val)
{
    return val.DateTime.getMinutes();
}

public static int Sec(dprop val)
{
    return val.DateTime.getSeconds();
}

public static int MSec(dprop val)
{
    return 0;
}

public static int Hour(dvar val)
{
    return val.ddate().getHours();
}
}
