package d2j;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Calendar;

/*
 * Shared constants, colours, fonts and Pascal-style helper routines for strings,
 * arrays, message boxes and window sizing.
 */
public final class dutil
{
static StringBuffer
   width;

public static int  // font style
   fsbold = 1;  
public static int  // font style
   fsitalic = 2;  
public static int  // font style
   fsstrikeout = 8;
public static int  // font style
   fsunderline = 0;

public static StringBuffer
   NULLSB = new StringBuffer();
public static Color
// very light gray
   W   = new Color(245,245,245);
public static dcolor
   black  = new dcolor(0,0,0),
   maroon = new dcolor(128, 0, 8),
   green  = new dcolor(0,255, 0),
   olive  = new dcolor(128,128, 0),
   navy   = new dcolor(0  ,0  ,128),
   purple = new dcolor(128,0  ,128),
   teal   = new dcolor(0  ,128,128),
   gray   = new dcolor(128,128,128),
   ltgray = new dcolor(192,192,192),
   silver = new dcolor(192,192,192),
   red    = new dcolor(255,0  ,0),
   lime   = new dcolor(0  ,255,0  ),
   yellow = new dcolor(255,255,0  ),
   blue   = new dcolor(0  ,0  ,255),
   fuchsia = new dcolor(255,0    ,255),
   aqua   = new dcolor(0  ,255  ,255),
   white  = new dcolor(255,255  ,255);

//--------------------------- system colors ------------------------------
public static dcolor   // system color
   CLBACKGROUND = new dcolor(0),
   CLACTIVECAPTION = new dcolor(1),
   CLINACTIVECAPTION = new dcolor(4),
   CLMENU = new dcolor(10),
   CLWINDOW = new dcolor(7),
   CLWINDOWFRAME = new dcolor(8),
   CLMENUTEXT = new dcolor(11),
   CLWINDOWTEXT = new dcolor(9),
   CLCAPTIONTEXT = new dcolor(2),
   CLACTIVEBORDER = new dcolor(3),
   CLINACTIVEBORDER = new dcolor(6),
   CLHIGHLIGHT = new dcolor(14),
   CLHIGHLIGHTTEXT = new dcolor(15),
   CLBTNFACE = new dcolor(192,192,192),
   CLGRAYTEXT = new dcolor(192,192,192),
   CLBTNSHADOW = new dcolor(21),
   CLBTNTEXT = new dcolor(18),
   CLBTNHIGHLIGHT = new dcolor(19);

public static int
   mbleft=0,
   mbright=1,
   mbmiddle=2;

public static boolean
   swing = false;
public static int
   swingview = 0;

public static Font
   defaultfont = new Font("SansSerif", Font.PLAIN, 12);

public static int  // 2nd mouse click to be counted as double click (ms)
   DCLICK = 800;

public static long getCurrentMS()
{
   Calendar c = Calendar.getInstance();
   // Calendar.HOUR runs 0-11, so the value counts from the latest midnight or noon and drops back
   // to 0 twice a day. For example, 13:00:05.250 gives 1*3600000 + 0 + 5*1000 + 250 = 3605250.
   return ((long)c.get(c.HOUR) * 3600000 + (long)c.get(c.MINUTE)*60000 
              + (long)(c.get(c.SECOND)*1000 + c.get(c.MILLISECOND)) );
}

// currently just a string
public static StringBuffer
   hint = new StringBuffer("");

public static int   // LB_ERROR
   lb_err = -1;
public static int // open flags
   ofhidereadonly = 1,
   offilemustexist = 2;

public static int // cursors
   crdefault  = Frame.DEFAULT_CURSOR,
   crnone = 0,
   crarrow    = Frame.DEFAULT_CURSOR,
   crcross    = Frame.CROSSHAIR_CURSOR,
   crlbeam    = Frame.TEXT_CURSOR,
   crsize     = Frame.MOVE_CURSOR,
   crsizenesw = 4,
   crsizens   = Frame.N_RESIZE_CURSOR,
   crsizenwse = Frame.NW_RESIZE_CURSOR,
   crsizewe   = 11,
   cruparrow  = 0,
   crhourglass = Frame.WAIT_CURSOR,
   crdrag      = 0,
   crnodrop    = 0,
   crhsplit    = 0,
   crvsplit    = 0,
   crmultidrag = 0,
   crsqlwait   = 0,
   crno        = 0,
   crappstart  = 0,
   crhelp      = 0,
   crhandpoint = Frame.HAND_CURSOR;

public static int // help file command
   help_context = 1,
   help_index = 3,
   help_contents = 3,
   partialkey = 261;

public static int // WindowState
   wsnormal = 0,
   wsminimized = 1,  // Application.Minimize
   wsmaximized = 2 ;

public static int handle; // for dlg.handle - for things we have not dealt with

public static int  // key codes
   vk_return = 10,  
   vk_back = 8,   
   vk_prior = 33, 
   vk_next = 34,

   vk_f1 = 1008,     
   vk_f2 = 1009,
   vk_f3 = 1010,
   vk_f4 = 1011,
   vk_f5 = 1012,
   vk_f6 = 1013,
   vk_f7 = 1014,
   vk_f8 = 1015,
   vk_f9 = 1016,
   vk_f10 = 1017,
   vk_f11 = 1018,
   vk_f12 = 1019,

   vk_home = 1000, 
   vk_end = 1001,  
   vk_up = 38,      
   vk_down = 40,     
   vk_left = 37,    
   vk_right = 39,  
// 1002 Page up   
// 1003 Page down 
   vk_tab = 9;    



public static int  // fieldtype
   ftunknown = 0,
   ftstring = 1,
   ftsmallint = 4,
   ftinteger = 4,
   ftword = 4,
   ftboolean = -7,
   ftfloat = 6,
   ftcurrency = 100,
   ftbcd = 0,
   ftdate = 91,
   fttime = 92,
   ftdatetime = 93,
   ftbytes = -2,
   ftvarbytes = -3,
   ftblob = 101,
   ftmemo = 102,
   ftgraphic = 103;

public static int  // TDbiTableType - TBDEDataSEt.TableType
      ttdefault = 0,// AUTO
      ttparadox = 1,// PDOX
      ttdbase = 2,  // DBASE
      ttascii = 3;  // ASCII

public static int  // file attributes
      fareadonly = 1,
      fahidden = 2,
      fasysfile = 4,
      favolumeid = 8,
      fadirectory = 16,
      faarchive = 32,
      faanyfile = 63;

public static int	// TDrawTExtFlags
	  dt_left = 0,
         dt_center = 1,
	      dt_right = 2,
         dt_bottom= 0, // single line by default
         dt_singleline = 0;

public static int	// TALIGN
      alnone = 0,  
	   altop = 1,  
	   albottom = 2, 
	   alleft = 3, 
	   alright = 4, 
	   alclient = 5;

public static int	// drc stuff
aspectx = 40,
   aspecty = 42,
   horzsize = 1,
   vertsize = 2,
   horzres = 3,
   vertres = 4,
   logpixelsx = 5,
   logpixelsy = 6;

public static int	// shift state for keydown
      ssshift = 1,
      ssalt = 2,
      ssctrl = 3,
      ssright = 4,
      ssleft = 5,
      ssmiddle = 6,
      ssdouble = 7;

// get MenuClicks - the value doesnt really have a meaning

public static int  MenuC;

public static StringBuffer 
   helpfile = new StringBuffer("");
/**
 * 86,400,000 ms per day, which fits in an int.
 */
public static int
   msecsperday = (60*60*24*1000);

//--------------------------- delphi system strings ------------------------------

public static StringBuffer  
   currencystring = new StringBuffer("");

public static char
   currencyformat = '\0',
   negcurrformat = '\0',
   thousandseparator = ',',
   decimalseparator = '.',
   currencydecimals = '\0',
   dateseparator = '/';

public static StringBuffer
   shortdateformat = new StringBuffer("m/d/yy"), 
   longdateformat = new StringBuffer("mmmm d, yyyy");

public static char
   timeseparator = ':';

public static StringBuffer
   timeamstring = new StringBuffer("am"),
   timepmstring = new StringBuffer("pm"),
   shorttimeformat = new StringBuffer(""),
   longtimeformat = new StringBuffer("");

public static StringBuffer[]
  shortmonthnames, longmonthnames, shortdaynames, longdaynames;

//--------------------------- delphi virtual classes ------------------------------
public static int  // TPenStyle
   pssolid=0,
   psdash=1,
   psdot=2,
   psdashdot=3,
   psdashdotdot=4,
   psclear=5;

public static int  // TBRushStyle
   bssolid=1,
   bsclear=2,
   bshorizontal=3,
   bsvertical=4,
   bsfdiagonal=5,
   bsbdiagonal=6,
   bscross=7,
   bsdiagcross=8;

public static int  // TPenMode
   pmblack = 1,
   pmwhite = 2,
   pmnop = 3,
   pmnot = 4,
   pmcopy = 5,
   pmnotcopy = 6,
   pmmergepennot = 7,
   pmmaskpennot = 8,
   pmmergenotpen = 9,
   pmmasknotpen = 10,
   pmmerge = 11,
   pmnotmerge = 12,
   pmmask = 13,
   pmnotmask = 14,
   pmxor = 15,
   pmnotxor = 16;

//--------------------------- dialog functions ----------------------------------
public static int  // TMsgDlgType
   mtwarning=1,
   mterror=2,
   mtinformation=3,
   mtconfirmation=4,
   mtcustom=5;

public static int  //TMsgDlgBtn
   bkok       = 1;


public static int    // TmodalResult
   id_ok = 1,
   id_cancel = 2,
   id_abort = 3,
   id_retry = 4,
   id_ignore = 5,
   id_yes = 6,
   id_no = 7;

public static int  // TMBButton  // different from modal results, showmessage only
   mbyes      = 1,
   mbno       = 2,
   mbok       = 3,
   mbcancel   = 4,
   mbhelp     = 5,
   mbabort    = 6,
   mbretry    = 7,
   mbignore   = 8,
   mball      = 9,
   mbyesnocancel = 10,
   mbokcancel = 11,
   mbabortretryignore = 12;

public static int // return buttons - like showmsg
   mrnone = 0,
   mrok   = 1,
   mrcancel = 2,
   mrabort = 3,
   mrretry = 4,
   mrignore = 5,
   mryes = 6,
   mrno = 7,
   mrall = 8;

public static int   // can
   canone = 0,
   cahide = 1,
   cafree = 2,
   caminimize = 3;

// used with GetSystemMetrics - nt
public static int
   sm_cycaption = 1,
   sm_cymenu = 2,
   sm_cxhthumb = 3,
   sm_cyvthumb = 4;

public static int		// message box button returns
   idok = 1, idcancel = 2, idabort = 3, idretry = 4, idyes = 6, idno = 7;

public static int		   // MessageBox flags on nt
   mb_cancel = 4,
   mb_abortretryignore = 8,
   mb_yesnocancel = 16,
   mb_yesno = 32,
   mb_retrycancel = 64,

   mb_okcancel = 128,
   mb_ok = 256,

   mb_iconstop = 0,
   mb_iconquestion = 0,
   mb_iconexclamation = 0,
   mb_iconinformation = 0,
   mb_defbutton1 = 0,
   mb_defbutton2 = 0,

   mb_applmodel = 0,
   mb_systemmodal = 0,

   mb_iconhand = 0,
   mb_iconasterisk = 0;

public static int		// windows message
   wm_user = 0;

public static int		// text align flags
   ta_left = 0,
   ta_center = 2,
   ta_right = 4,

   ta_top = 8,
   ta_bottom  = 8+14,
   ta_baseline = 8+32+10,

   ta_noupdatecp = 100,
   ta_updatecp   = 100+128+64+4;

public static int		// print range type
   prallpages = 1,
 	prselection = 2,
	prpagenums = 3;

public static int		// find dialog action flags
   fdlimitsize = 1,
   fdeffects = 2;

public static int		// TDataframe options
   goediting = 1;

public static int  // TDataoptions setting
   dgEditing = 1,
   dgAlwaysShowEditor = 2,
   dgTitles = 3,
   dgIndicator = 4,
   dgColumnResize = 5,
   dgColLines = 6,
   dgRowLines = 7,
   dgTabs = 8,
   dgRowSelect = 9,
   dgAlwaysShowSelection = 10,
   dgConfirmDelete = 11,
   dgCancelOnExit = 12,
   dgMultiSelect = 13;
   

/**
 * Size of a Java int, used by sizeof.
 */
private static int bytes_int = 4;

/**
 * Set by Valint, Valshort and Valfloat: 0 on success or empty input, otherwise the 1-based
 * position reported by badchar.
 */
public static int ioresultVal;      // error code from val conversion


/**
 * Places the dialog at the origin, one pixel smaller in each direction than ScreenWidth and
 * ScreenHeight.
 */
public static void setmax(ddialog dlg)
{
dlg.reshape(0,0,(int)ScreenWidth()-1,(int)ScreenHeight()-1);
}

public static void setmax(dframe fr)
{
fr.reshape(0,0,(int)ScreenWidth()-1,(int)ScreenHeight()-1);
}

public static void setmin(ddialog dlg)
{
// no change in java
}

public static void setmin(dframe fr)
{
// no change in java
}

public static ActionEvent ae(ddialog dlg)
{
return(new ActionEvent(dlg, 0, ""));
}

// show and hide
public static void showmessage(String message, Frame parent)
{
   // dispose follows show so the window's native resources are released once show returns.
   showmsg msd = new showmsg(message,parent);
   msd.show();
   msd.dispose();
}


public static void showmessagepos(String message, Frame parent, int x, int y)
{
   showmsg msd = new showmsg(message,parent);
   // Only the origin moves. The dialog keeps its own width and height.
   msd.reshape(x, y, msd.bounds().width, msd.bounds().height);
   msd.show();
   msd.dispose();
}

public static void exechelp(StringBuffer file)
{
notimplemented("exechelp");
}

public static void exechelp(String file)
{
notimplemented("exechelp");
}

public static void helpcommand(int f, int data)
{
   notimplemented("helpcommand");
}

public static void invalidate(dcanvas mlb, drect nullpointer, boolean bnot)
{
   // A null canvas is ignored.
   if (mlb != null)
      mlb.refresh(nullpointer);
}

public static void invalidaterect(dcanvas mlb, drect r, boolean bnot)
{
    invalidate(mlb, r, bnot);
}

// sizeof
public static int sizeof(int [][]x)
{
int a,b;
a = x.length;
b = x[0].length;
return (bytes_int*a*b);
}

public static int sizeof(int [] x)
{
return bytes_int * x.length;
}

// move
public static void move(int[][]src, int[][]targ, int count)
{
    int a,b,i,j;
    a = src.length;  // rows
    b = src[0].length;  // columns
    for (i=0; i < a; i++)
       for (j=0; j < b; j++)
               targ[i][j] = src[i][j];
}

/**
 * Zeroes the three fields and always reports success.
 */
public static boolean deleteobject(dvars x)
{
x.dshort = 0;
x.dlong = 0;
x.dint = 0;
return true;
}

 public static int top(dbevel b)
 {
    return b.getTop();
 }

 public static int left(dbevel b)
 {
    return b.getLeft();
 }

 public static int width(dbevel b)
 {
    return b.getWidth();
 }

 public static int height(dbevel b)
 {
    return b.getHeight();
 }

// windows location / position stuff
public static int clientheight(Container cont)
{
return cont.bounds().height - cont.getInsets().top - cont.getInsets().bottom;
}
 
public static int clientwidth(Container cont)
{
return cont.bounds().width - cont.getInsets().left- cont.getInsets().right;
}

public static int height(Container cont)
{
  return cont.bounds().height;
}

public static int width(Container cont)
{
   return cont.bounds().width;
}

/**
 * Outer y minus the top inset, which can be negative for a window at the screen's top edge.
 */
public static int top(Container cont, Insets insets)
{
   return cont.bounds().y - insets.top;
}

public static int left(Container cont, Insets insets)
{
   return cont.bounds().x - insets.left;
}

public static int height(Component cont)
{
  return cont.bounds().height;
}

public static int width(Component cont)
{
   return cont.bounds().width;
}

public static int top(Component cont, Insets insets)
{
   return cont.bounds().y - insets.top;
}

public static int left(Component cont, Insets insets)
{
   return cont.bounds().x - insets.left;
}


public static int top(dbevel cont, Insets insets)
{
   return cont.bounds().y - insets.top;
}

public static int left(dbevel cont, Insets insets)
{
   return cont.bounds().x - insets.left;
}


public static StringBuffer extractfilename(StringBuffer name)
{
// File.getName keeps only the last path element, so "dir/a.txt" gives "a.txt".
return new StringBuffer((new File(name.toString())).getName());
}

public static StringBuffer expandfilename(StringBuffer name)
{
// getAbsolutePath resolves a relative name against the working directory without removing "." or
// "..".
return new StringBuffer((new File(name.toString())).getAbsolutePath());
}

// fillchar
public static void fillchar(short[] x, int count, StringBuffer value)
{
     char y;
     int count2;
     y = charAt(value,0);
     count2 = x.length;
     if (count2 > count)
        count2 = count;
     for (int i = 0; i < count2; i++)
         x[i] = (short)y;
}

public static void fillchar(boolean[] x, int count, StringBuffer value)
{
notimplemented("fillchar.2");
}

/**
 * Fills row by row and stops after count cells. Column count is taken from x[0], so rows must be
 * at least that long and x must have at least one row.
 */
public static void fillchar(int[][] x, int count, StringBuffer value)
{
     int i,j,mycount;
     char z;
     mycount = 0;
     z = charAt(value,0);
     i = x.length;
     j = x[0].length;
     for (int a = 0; a < i; a++)
        for (int b = 0; b < j; b++)
        {
         if (++mycount > count)
            return;
          x[a][b] = z;
         }
}

public static void fillchar(StringBuffer x,int count, StringBuffer value)
{
fillchar(x, count, value, 1);
}

/**
 * start is a 1-based Pascal position and 0 is treated as 1. For example, start 3 and count 2 set
 * the characters at indices 2 and 3. Any exception is printed and swallowed, so the target may be
 * left partly filled.
 */
public static void fillchar(StringBuffer target, int count, StringBuffer value, int start)
{
   try
   {   
   char filler;
   int x, y, z;
   filler = charAt(value,0);
   y = start-1+count; // max size of buffer
   z = target.length();
   if (z < y)
   {
   z = z - y ; // number of empties needed
   for (int i = 1; i <= z; i++)
      target.append(" ");
   target.setLength(y);
   }   
   x = 0;
   if (start == 0)
   {
      x = 1;
      start++;
   }
// fill it
   for (int i = start - 1; i < (start - 1) + count; i++)
      target.setCharAt(i, filler);
   if (x != 0)
      target.setLength(filler);  // if pascal position 0
   }
   catch (Exception e)
   {
      System.out.println("fillchar exception "+e);
   }
}

public static int MButton(MouseEvent e)
{
// AWT reports the right button with META_MASK and the middle button with ALT_MASK. A press with
// neither is taken as the left button.
int button = e.getModifiers();
if ((button & Event.META_MASK) != 0)
   return mbright;
else
if ((button & Event.ALT_MASK) != 0)
   return mbmiddle;
else
if ((button & 0x10) != 0)  // button 1
   return mbleft;
else
   return mbleft;
}


public static int random(int max)
{
return (int) (Math.random()  * (max));
}

/**
 * Removes leading spaces and NUL characters in place. Stops once the buffer is empty.
 */
public static void rid_startspaces(StringBuffer str)
{
   while (str.length() > 0 && (str.charAt(0) == ' ' || str.charAt(0)=='\0'))
         AsgnS(str, str.toString().substring(1));
}

/**
 * Leading spaces and NULs are stripped from a copy, so the caller's buffer is unchanged. Empty
 * input returns 0 with ioresultVal 0. A parse failure also returns 0 but sets ioresultVal to the
 * bad position, for example " 1x" gives 2. Trailing blanks make the parse fail.
 */
public static int Valint(StringBuffer str2)
{
Integer x;
StringBuffer str;
ioresultVal = 0;  // no error
str = new StringBuffer(str2.toString());// make copy
rid_startspaces(str);
if (str.length()==0)
   return 0;
try
  {
   x = new Integer(str.toString());
   return x.intValue();
  }
catch (Exception e)
  {
   ioresultVal = badchar(str, false);
   return 0;
  }
}

/**
 * Values outside -32768..32767 fail the parse and return 0. badchar then usually reports position
 * 1.
 */
public static short Valshort(StringBuffer str2)
{
Short x;
StringBuffer str;
ioresultVal = 0;
str = new StringBuffer(str2.toString());
rid_startspaces(str);
if (str.length()==0)
   return 0;
try
  {
   x = new Short(str.toString());

   return x.shortValue();
  }
catch (Exception e)
  {
   ioresultVal = badchar(str, false);
   return 0;
  }
}

public static short Valshort(String str)
{
   return (short)Valshort(new StringBuffer(str));
}

/**
 * The dot counts as valid here, so "1.5x" reports position 4.
 */
public static float Valfloat(StringBuffer str2)
{
Float x;
StringBuffer str;
ioresultVal = 0;
str = new StringBuffer(str2.toString());
rid_startspaces(str);
if (str.length()==0)
   return (float)0.0;
try
  {
   x = new Float(str.toString());
   return x.floatValue();
  }
catch (Exception e)
  {
   ioresultVal = badchar(str, true);
   return 0.0F;
  }
}

public static float Valfloat(String str)
{
   return Valfloat(new StringBuffer(str));
}

// 1-based position of the first character that cannot belong to a number
private static int badchar (StringBuffer str, boolean float_dot_allowed)
{
int leng, i;
char c;
leng = str.length();
for (i = 0; i < leng; i++)
   {
   c = str.charAt(i);
   if ((c != '.' || float_dot_allowed != true) && c != '+' && c != '-')
      if (c < '0' || c > '9')
         return i+1;
   }
return 1;
}


// bitmap

public static Image createimage(dframe fr, int width, int height)
{
return fr.createImage(width, height);
}

public static Image createdimage2(dframe fr, int width, int height)
{
return fr.createImage(width, height);
}

}
