/*
 * Supplies the static runtime that translated Pascal- and Basic-style code calls on top of AWT. It
 * holds constant tables for colours, cursors, keys and dialog results, 1-based string routines
 * built on StringBuffer, number and date converters, message boxes, a channel table of open text
 * files, and printf-like and picture-style formatters. Most string helpers go through CopySB, pos
 * and the SetSB/SetS overloads, all using 1-based positions. Some routines share static state:
 * FileList maps channel numbers to open streams, ioresult and ioresultVal keep the last error code
 * until it is read, width, precs and prec carry a pending format specifier between processnext
 * calls, and SWidth, SHeight and SPix cache toolkit values on first use. The month and day name
 * arrays are filled only when an instance is constructed.
 */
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
import java.awt.Graphics;
import java.awt.Toolkit;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;
import java.io.DataInputStream;
import java.io.IOException;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.Choice;
import java.awt.Rectangle;
import java.awt.TextArea;

/*
 * Shared constants, colours, fonts and Pascal-style helper routines for strings,
 * arrays, message boxes and window sizing.
 */
public final class dutil
{

/**
 * Width digits that processnext collects for the % specifier it is working on. FormatSB empties it
 * before the first call, and processnext clears it after each specifier it fills, except after
 * '*', which leaves the width in place for the next call.
 */
static StringBuffer
   width;

/**
 * Style flags that SFontstyle(dlabel, ...) compares against. fsbold and fsitalic equal the codes
 * fontstyletoint returns for Font.BOLD and Font.ITALIC, so the two tables can be mixed.
 */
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
/**
 * RGB constants. green and lime hold the same components, and so do ltgray and silver, so neither
 * pair can be told apart by value.
 */
public static dcolor
   black  = new dcolor(0,0,0),
   maroon = new dcolor(128, 0, 0),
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

/**
 * Button codes that MButton returns for a mouse event.
 */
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

/**
 * Milliseconds since the start of the current half day, because Calendar.HOUR is the 12-hour
 * field. 1:02:03.004 gives 1*3600000 + 2*60000 + 3*1000 + 4 = 3723004 both before and after noon.
 * The value drops back near zero at noon and at midnight, so a difference taken across either
 * point comes out negative.
 */
public static long getCurrentMS()
{
   Calendar c = Calendar.getInstance();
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

/**
 * Cursor codes. Entries with no AWT counterpart are 0, the value of Frame.DEFAULT_CURSOR, so
 * setting them shows the default cursor. The literal 4 and 11 are the values of
 * Frame.SW_RESIZE_CURSOR and Frame.E_RESIZE_CURSOR.
 */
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

/**
 * Getwindowstate always reports wsnormal, and Setwindowstate ignores its argument, so these codes
 * have no effect on real windows.
 */
public static int // WindowState
   wsnormal = 0,
   wsminimized = 1,  // Application.Minimize
   wsmaximized = 2 ;

public static int handle; // for dlg.handle - for things we have not dealt with

/**
 * Two code systems are mixed here. vk_return, vk_back, vk_tab, the page keys and the arrows equal
 * KeyEvent virtual key values. The function keys, home and end use the 1000-based key constants of
 * the older java.awt.Event class, where Event.HOME is 1000 and Event.F1 is 1008.
 */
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



/**
 * Several field types share a code: ftsmallint, ftinteger and ftword are all 4, and ftunknown and
 * ftbcd are both 0, so a switch on these values cannot tell them apart. The codes below 100 equal
 * java.sql.Types constants, for example 4 INTEGER, 6 FLOAT, 91 DATE and -7 BIT.
 */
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

/**
 * Single-bit attribute flags. faanyfile is 63, the OR of the six flags above (1+2+4+8+16+32).
 */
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

/**
 * Selector values for getdevicecaps. The aspect entries get a fixed answer there, and the size and
 * resolution entries are worked out from the canvas page size.
 */
public static int	// drc stuff
aspectx = 40,
   aspecty = 42,
   horzsize = 1,
   vertsize = 2,
   horzres = 3,
   vertres = 4,
   logpixelsx = 5,
   logpixelsy = 6;

/**
 * makeshift builds its sets from the digits 1, 2 and 3 for shift, alt and ctrl, the same values as
 * ssshift, ssalt and ssctrl.
 */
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
 * 86,400,000 milliseconds, which fits in an int.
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

/**
 * Each array is indexed from 1, months 1 to 12 and days 1 to 7 starting with Sunday, with slot 0
 * left null. The arrays stay null until a dutil instance is constructed. formatdatetimesb keeps
 * its own copies and does not read these.
 */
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

/**
 * Button codes for showmsg.addbutton that messagebox uses. They differ from the modal result codes
 * below, which is why these have their own table.
 */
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

/**
 * Return values that follow the same numbering as id_ok through id_no.
 */
public static int		// message box button returns
   idok = 1, idcancel = 2, idabort = 3, idretry = 4, idyes = 6, idno = 7;

/**
 * The button-group flags are distinct powers of two, so messagebox can test each with isbiton. The
 * icon, default-button and modality flags are 0, and isbiton with a bit of 0 is always false, so
 * those flags never add anything.
 */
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

/**
 * settextalign compares against ORs of these values. ta_left is 0, so ta_top | ta_left equals
 * ta_top alone.
 */
public static int		// text align flags
   ta_left = 0,
   ta_center = 2,
   ta_right = 4,

   ta_top = 8,
   ta_bottom  = 16,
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
 * Bytes counted per int element by the sizeof helpers.
 */
private static int bytes_int = 4;

/**
 * Valint, Valshort and Valfloat set this. It is 0 after a successful parse or empty input,
 * otherwise the 1-based position that badchar reports.
 */
public static int ioresultVal;      // error code from val conversion


/**
 * Places the dialog at the top-left corner, one pixel short of the screen in each direction.
 * ScreenWidth and ScreenHeight read the toolkit once and then cache the values.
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

/**
 * An ActionEvent with id 0 and an empty command, whose source is the dialog, so an action handler
 * can be called directly.
 */
public static ActionEvent ae(ddialog dlg)
{
return(new ActionEvent(dlg, 0, ""));
}

// show and hide
public static void showmessage(String message, Frame parent)
{
   // show runs before dispose, so the dialog's native resources are released as soon as show
   // returns.
   showmsg msd = new showmsg(message,parent);
   msd.show();
   msd.dispose();
}


/**
 * Keeps the dialog's own width and height and moves only its top-left corner to x, y before
 * showing it.
 */
public static void showmessagepos(String message, Frame parent, int x, int y)
{
   showmsg msd = new showmsg(message,parent);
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

/**
 * Repaints through the canvas's refresh with the given rectangle. A null canvas is ignored, and
 * bnot has no effect.
 */
public static void invalidate(dcanvas mlb, drect nullpointer, boolean bnot)
{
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
// Treats the array as rectangular: row count times the length of row 0 times 4 bytes, so a 3 by 5
// array gives 60. An empty outer array throws when x[0] is read.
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
    // Copies every cell of src into targ whatever count says. targ needs at least as many rows and
    // columns as src, and src is read as rectangular from the size of its row 0.
    int a,b,i,j;
    a = src.length;  // rows
    b = src[0].length;  // columns
    for (i=0; i < a; i++)
       for (j=0; j < b; j++)
               targ[i][j] = src[i][j];
}

/**
 * Clears the three numeric fields of the holder and always reports success.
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
// Outer height minus the top and bottom insets. A container 400 pixels high with insets 30 and 5
// gives 365.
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
 * The container's y position moved up by the top inset passed in. The left overloads do the same
 * with x and the left inset.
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


/**
 * File.getName splits on the platform separator. Where that separator is '/', a backslash path
 * comes back whole.
 */
public static StringBuffer extractfilename(StringBuffer name)
{
return new StringBuffer((new File(name.toString())).getName());
}

/**
 * A relative name is resolved against the working directory by File.getAbsolutePath.
 */
public static StringBuffer expandfilename(StringBuffer name)
{
return new StringBuffer((new File(name.toString())).getAbsolutePath());
}

// fillchar
public static void fillchar(short[] x, int count, StringBuffer value)
{
     char y;
     int count2;
     // Only the first character of value is used. charAt returns 0 for an empty value, so the
     // array is then filled with zeros.
     y = charAt(value,0);
     count2 = x.length;
     // At most count elements are written, and never more than the array holds.
     if (count2 > count)
        count2 = count;
     for (int i = 0; i < count2; i++)
         x[i] = (short)y;
}

public static void fillchar(boolean[] x, int count, StringBuffer value)
{
notimplemented("fillchar.2");
}

public static void fillchar(int[][] x, int count, StringBuffer value)
{
     int i,j,mycount;
     char z;
     // Fills row by row, counting cells, and returns as soon as count cells are written. A count
     // larger than the array fills all of it, and a count of 0 writes nothing.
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

/**
 * Pascal FillChar on a string, starting at position 1.
 */
public static void fillchar(StringBuffer x,int count, StringBuffer value)
{
fillchar(x, count, value, 1);
}

public static void fillchar(StringBuffer target, int count, StringBuffer value, int start)
{
   // Any exception, such as an index below 0, is caught and printed to standard output. target
   // keeps whatever was written before the failure.
   try
   {   
   char filler;
   int x, y, z;
   // Only the first character of value fills the range, and an empty value fills it with character
   // 0.
   filler = charAt(value,0);
   y = Math.max(start, 1)-1+count; // max size of buffer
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

/**
 * Maps AWT modifier bits to a button. AWT reports the right button with META_MASK and the middle
 * one with ALT_MASK, so those are tested first. Everything else, including a plain left click with
 * bit 0x10, reports mbleft.
 */
public static int MButton(MouseEvent e)
{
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


/**
 * A uniform value from 0 to max-1. max 0 gives 0. A negative max gives values from max+1 up to 0,
 * because the cast truncates toward zero.
 */
public static int random(int max)
{
return (int) (Math.random()  * (max));
}

/**
 * Removes leading blanks and NUL characters in place, one character per pass through AsgnS.
 * Trailing blanks are kept.
 */
public static void rid_startspaces(StringBuffer str)
{
   while (str.length() > 0 && (str.charAt(0) == ' ' || str.charAt(0)=='\0'))
         AsgnS(str, str.toString().substring(1));
}

public static int Valint(StringBuffer str2)
{
Integer x;
StringBuffer str;
ioresultVal = 0;  // no error
str = new StringBuffer(str2.toString());// make copy
rid_startspaces(str);
// Blank or empty input counts as 0 without an error.
if (str.length()==0)
   return 0;
try
  {
   // Integer parsing does not skip trailing blanks, so "12 " fails and ends in the error branch.
   x = new Integer(str.toString());
   return x.intValue();
  }
catch (Exception e)
  {
   // Records where the bad character is. For "12a" the scan stops at 'a', so ioresultVal becomes
   // 3.
   ioresultVal = badchar(str, false);
   return 0;
  }
}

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
   // A value outside the short range, such as "40000", throws and comes back as 0. Every character
   // is a digit there, so ioresultVal becomes 1.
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
   // The dot is allowed in this scan, so "1.5x" reports position 4.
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
   // A dot is accepted only when float_dot_allowed is set. Signs are accepted anywhere, not only
   // at the front.
   if ((c != '.' || float_dot_allowed != true) && c != '+' && c != '-')
      if (c < '0' || c > '9')
         return i+1;
   }
// When every character is allowed, the failure lies elsewhere, for example a value out of range or
// a misplaced sign, and position 1 is reported.
return 1;
}


// bitmap

public static Image createimage(dframe fr, int width, int height)
{
// Off-screen image from the frame. AWT returns null from createImage while the frame is not
// displayable, that is, before it has been shown.
return fr.createImage(width, height);
}

public static Image createdimage2(dframe fr, int width, int height)
{
return fr.createImage(width, height);
}

public static Graphics getgraphics(Image I){
Graphics G=I.getGraphics();
return G;
}

/**
 * Converts a point size to pixels at the screen resolution. 12 points at 96 pixels per inch gives
 * floor(12*96/72) = 16.
 */
public static int JSize(int size)
{
return (int)(Math.floor(size*PixPInch()/72.0f));
}

/**
 * X2 and Y2 act as the box's width and height, not as corner coordinates. It draws an outline in
 * one shade, then inner left and top edges and outer bottom and right edges in the opposite shade,
 * taken from the component background. raised picks which shade goes where.
 */
public static void draw3dbox(Component C, Graphics G, int X1, int Y1, int X2, int Y2, boolean raised)
{
Color bk=G.getColor();
if (raised) G.setColor(C.getBackground().brighter()); else 
G.setColor(C.getBackground().darker()); G.drawRect(X1,Y1,X2-2,Y2-2);
if (raised) G.setColor(C.getBackground().darker()); else
G.setColor(C.getBackground().brighter()); G.drawLine(1+X1,Y2-3+Y1,1+X1,1+Y1);
G.drawLine(1+X1,1+Y1,X2-3+X1,1+Y1);
G.drawLine(X1,Y2-1+Y1,X2-1+X1,Y2-1+Y1);
G.drawLine(X2-1+X1,Y2-1+Y1,X2-1+X1,Y1);
// Puts back the colour the caller had set.
G.setColor(bk);
}

/**
 * Draws a two-pixel groove or ridge along the line. The first stroke uses the light shade when
 * raised and the second the dark one. t chooses the offset: 2 and 3 shift vertically for
 * horizontal lines, 4 and 5 shift horizontally for vertical lines, and any other value draws
 * nothing.
 */
public static void draw3dLine(Component C, Graphics G, int t, int x1, int y1, int x2, int y2, boolean raised)
{
Color bk=G.getColor();
G.setColor(Color.black);
if (raised) G.setColor(C.getBackground().brighter()); else 
G.setColor(C.getBackground().darker());
switch (t) {
case 2:
G.drawLine(x1,y1,x2,y2);
break;
case 3:
G.drawLine(x1,y1-1,x2,y2-1);
break;
case 4:
G.drawLine(x1,y1,x2,y2);
break;
case 5:
G.drawLine(x1-1,y1,x2-1,y2);
break;
default:
break;
}
if (raised) G.setColor(C.getBackground().darker()); else 
G.setColor(C.getBackground().brighter());
switch (t) {
case 2:
G.drawLine(x1,y1+1,x2,y2+1);
break;
case 3:
G.drawLine(x1,y1,x2,y2);
break;
case 4:
G.drawLine(x1+1,y1,x2+1,y2);
break;
case 5:
G.drawLine(x1,y1,x2,y2);
break;
default:
break;
}
G.setColor(bk);
}

/**
 * Font.BOLD is 1 and Font.ITALIC is 2, so the returned codes equal the AWT style values.
 * inttofontstyle reverses the mapping.
 */
public static int fontstyletoint(Font F)
{
int fs=F.getStyle();
if (fs==Font.BOLD+Font.ITALIC) return 0x3;
if (fs==Font.BOLD) return 1;
if (fs==Font.ITALIC) return 2;
return 0;
}

public static int inttofontstyle(int i)
{
if (i==1) return Font.BOLD;
if (i==2) return Font.ITALIC;
if (i==3) return Font.BOLD+Font.ITALIC;
return Font.PLAIN;
}

//the assignments between strings and StringBuffers can be confusing since UCB strings counts from 1 and java Strings from 0.
public static StringBuffer extractfilepath(StringBuffer S)
{
int i,j;
j=-1;
// j ends at the 0-based index of the last backslash, or -1 when there is none.
for (i=0; i < S.length(); i++)
if (S.charAt(i)=='\\') j=i;
// Returns everything up to and including that backslash, so "C:\a\b.txt" gives "C:\a\". With no
// backslash, or only one at index 0, the argument object itself is returned.
if (j>0) return CopySB(S,1,j+1);
else return S;
}

/**
 * Fills the static name tables in English. Every new instance replaces the arrays, so code holding
 * an old array keeps its own copy of the names.
 */
public dutil()
{
shortmonthnames = new StringBuffer[12+1];
shortmonthnames[+1]=new StringBuffer("Jan");
shortmonthnames[+2]=new StringBuffer("Feb");
shortmonthnames[+3]=new StringBuffer("Mar");
shortmonthnames[+4]=new StringBuffer("Apr");
shortmonthnames[+5]=new StringBuffer("May");
shortmonthnames[+6]=new StringBuffer("Jun");
shortmonthnames[+7]=new StringBuffer("Jul");
shortmonthnames[+8]=new StringBuffer("Aug");
shortmonthnames[+9]=new StringBuffer("Sep");
shortmonthnames[+10]=new StringBuffer("Oct");
shortmonthnames[+11]=new StringBuffer("Nov");
shortmonthnames[+12]=new StringBuffer("Dec");
longmonthnames = new StringBuffer[12+1];
longmonthnames[+1]=new StringBuffer("January");
longmonthnames[+2]=new StringBuffer("February");
longmonthnames[+3]=new StringBuffer("March");
longmonthnames[+4]=new StringBuffer("April");
longmonthnames[+5]=new StringBuffer("May");
longmonthnames[+6]=new StringBuffer("June");
longmonthnames[+7]=new StringBuffer("July");
longmonthnames[+8]=new StringBuffer("August");
longmonthnames[+9]=new StringBuffer("September");
longmonthnames[+10]=new StringBuffer("October");
longmonthnames[+11]=new StringBuffer("November");
longmonthnames[+12]=new StringBuffer("December");
shortdaynames = new StringBuffer[7+1];
shortdaynames[+1]=new StringBuffer("Sun");
shortdaynames[+2]=new StringBuffer("Mon");
shortdaynames[+3]=new StringBuffer("Tue");
shortdaynames[+4]=new StringBuffer("Wed");
shortdaynames[+5]=new StringBuffer("Thu");
shortdaynames[+6]=new StringBuffer("Fri");
shortdaynames[+7]=new StringBuffer("Sat");
longdaynames = new StringBuffer[7+1];
longdaynames[+1]=new StringBuffer("Sunday");
longdaynames[+2]=new StringBuffer("Monday");
longdaynames[+3]=new StringBuffer("Tuesday");
longdaynames[+4]=new StringBuffer("Wednesday");
longdaynames[+5]=new StringBuffer("Thursday");
longdaynames[+6]=new StringBuffer("Friday");
longdaynames[+7]=new StringBuffer("Saturday");
}


/**
 * Maps a requested family to an installed one. "CourierNew" becomes "Courier", and any name
 * missing from the toolkit's font list becomes "Serif", except for the one name excluded in the
 * check further down.
 */
static final String updatename(String name)
{
if (!(name.compareTo("CourierNew")==0)) {

} else name="Courier";
boolean exists=false;
for (int i=0; i<fList.length; i++) {
if ((!exists) && (name.compareTo(fList[i])==0)) exists=true;
}
if (!exists) {
if (!(name.compareTo("GradeQuick")==0)) name="Serif";
}
return name;
}

/**
 * Family names read once from the default toolkit when the class loads. updatename checks requests
 * against this list.
 */
public final static String[] fList = Toolkit.getDefaultToolkit().getFontList();

/**
 * Maps "MSSansSerif" to Serif and raises size 8 to 9 for that family. The name then goes through
 * updatename, and the Font comes from the getFont cache.
 */
public static Font mFont(String name, int style, int size)
{
if (name.compareTo("MSSansSerif")==0)
{
name="Serif";
if (size==8) size++;
}
return getFont(updatename(name),style,size);
}

public static void mfonta(dcanvas C, String name, int style, int size, int rotation)
{
C.font= new dfont();
if (name.compareTo("MSSansSerif")==0)
{
name="Serif";
}
C.font.name=new StringBuffer(updatename(name));
C.font.style=style;
// Converts the pixel size back to points. 24 pixels at 96 pixels per inch gives floor(24/96*72) =
// 18, and the absolute value turns a negative size positive.
C.font.size=(int)(Math.floor(Math.abs((float)size/PixPInch()*72.0)));
C.font.angle=rotation;
// Passes the filled dfont to the canvas, which applies it.
C.setFontA(C.font);
}

//font cache; Flist holds the names of the first 295 cached fonts
static Vector F=new Vector(0,1);
static String[] Flist=new String[299];
/**
 * Number of names stored in Flist. It stops growing at 295, so later cache entries have no Flist
 * slot.
 */
static int inFlist;
/**
 * Directory part of the path last given to findfirst. findnext joins it with each entry name.
 */
static String flist_dir;
/**
 * File-name part of that path, which wildcard_match uses as the pattern.
 */
static String flist_pattern;
/**
 * Linear search of the cache for a font with the same name, style and size. A miss creates the
 * Font and appends it, and while fewer than 295 names are stored it records the name in Flist at
 * the same index. For the first 294 entries the name is compared through Flist, so Font.getName is
 * not called.
 */
public static Font
getFont(String name, int style, int size)
{
boolean found=false;
int i;
int currentFsize;
currentFsize=F.size();
i=0;
while ( (i < currentFsize) && (!found) ) {
// Beyond index 294 Flist has no entry for the font, so the Font's own name is compared.
if (i > 294) { //do long way
if ((((Font)F.elementAt(i)).getSize()==size) && (((Font)F.elementAt(i)).getStyle()==style) && (((Font)F.elementAt(i)).getName().compareTo(name)==0)) found=true;
}
else {
if ((Flist[i].compareTo(name)==0) && (((Font)F.elementAt(i)).getSize()==size) && (((Font)F.elementAt(i)).getStyle()==style)
	&& ((i <= 293) || (((Font)F.elementAt(i)).getName().compareTo(name)==0))) found=true;
}
if (!(found)) i=i+1;
}
if (found) return (Font)F.elementAt(i);
else {
Font f = new Font(name,style,size);
F.addElement(f);
// F and Flist stay index-aligned only while both grow together, which holds for the first 295
// fonts.
if (inFlist<295) {
inFlist=inFlist+1;
Flist[inFlist-1]=name;
}
return f;
}
}


/**
 * Sets the 0-based position i. When i is past the end, the buffer is first padded with blanks to
 * exactly i+1 characters, so writing 'x' at 5 into "ab" gives "ab   x".
 */
public static void setCharAt(StringBuffer S, int i, char c)
{
int j=S.length();
if (i>=j) {
for (int k=1; k < i - j + 2; k++) S.append(" ");
S.setLength(i+1);
}
S.setCharAt(i,c);
}
/**
 * Lets translated code index a single char. The index has no effect.
 */
public static char charAt(char C, int i)
{
return C;
}
/**
 * Out-of-range reads do not throw. Index -1 returns the length as a char, like Pascal's length
 * byte, and any other bad index returns 0.
 */
public static char charAt(StringBuffer S, int i)
{
try {
return S.charAt(i);
}
catch (Exception e) {
int j=S.length();
if (i==-1) return (char)j;
if ((i>=0) && (i<j)) return S.charAt(i);
else return 0;}

}

public static char charAt(String S, int i)
{
return charAt(new StringBuffer(S),i);
}

public static StringBuffer str(float R, double LR, double D)
{
StringBuffer S=str(R, (int)LR, (int)D);
return S;
}

/**
 * Pascal Str(R:LR:D) on the text of Float.toString. The fraction is cut or zero-padded to D
 * digits, then blanks are added in front up to LR characters. 3.14159 with LR 8 and D 2 gives "
 * 3.14".
 */
public static StringBuffer str(float R, int LR, int D)
{
int i, j;
StringBuffer S=new StringBuffer(String.valueOf(R));
j=pos(".",S);
if (D==0) {
// D of 0 keeps only the text before the point, so 2.75 gives "2" without rounding.
if (j > 0) S=CopySB(S,1,j-1);
} else {
i=S.length();
j=D-(i-j);
if (j>0) {
for (; j>0; j--) S.append("0");
} else {
if (j<0) S=CopySB(S,1,i+j);
}
}
// The padding goes in front, one blank at a time, until the text is at least LR characters long.
// Longer text is left as it is.
for (i=S.length(); i< LR; i=S.length()) S=new StringBuffer(" ").append(S.toString());
return S;
}

//format converters from #s to StringBuffers
public static StringBuffer str(short R,int LR)
{
StringBuffer S=str((int)R,LR);
return S;
}
public static StringBuffer str(short R,short LR)
{
StringBuffer S=str((int)R,(int)LR);
return S;
}
public static StringBuffer str(double R, int LR, int D)
{
return str((float)R,LR,D);
}
/**
 * Right-aligns the decimal text in LR characters. Longer text is never cut, so str(12345,3) gives
 * "12345".
 */
public static StringBuffer str(int R, int LR)
{
int i;
int j;
StringBuffer S= new StringBuffer(String.valueOf(R));
StringBuffer S2=new StringBuffer();
j=LR-S.length();
if (j>0) {
for (i=0;i < j; i++) S2.append(" ");
}
S2.append(S.toString());
return S2;
}

/**
 * Replaces the buffer's content in place, so every holder of this StringBuffer sees the new text.
 * This is how these helpers emulate assigning to a string variable.
 */
public static void AsgnS(StringBuffer S, String S2)
{
S.setLength(0);
S.append(S2);
}
public static void asgns(StringBuffer S, String S2)
{
S.setLength(0);
S.append(S2);
}
public static void AsgnS(StringBuffer S, String S2, String S3)
{
S.setLength(0);
S.append(S2).append(S3);
}
public static void AsgnS(StringBuffer S, String S2, String S3, String S4)
{
S.setLength(0);
S.append(S2).append(S3).append(S4);
}
public static void AsgnS(StringBuffer S, String S2, String S3, String S4, String S5)
{
S.setLength(0);
S.append(S2).append(S3).append(S4).append(S5);
}
public static void AsgnS(StringBuffer S, String S2, String S3, String S4, String S5, String S6)
{
S.setLength(0);
S.append(S2).append(S3).append(S4).append(S5).append(S6);
}
public static void AsgnS(StringBuffer S, String S2, String S3, String S4, String S5, String S6, String S7)
{
S.setLength(0);
S.append(S2).append(S3).append(S4).append(S5).append(S6).append(S7);
}

/**
 * File.lastModified in milliseconds since the epoch, or 0 when the file does not exist.
 */
public static long getftime(dfile F)
{
long I;
// The millisecond timestamp that filedatetodatetime takes.
I = F.F.lastModified();
return I;
}

public static long getftime(dffile F)
{
long I;
I = F.F.lastModified();
return I;
}

/**
 * Wraps the millisecond value in a dprop's Date, the reverse of getftime.
 */
public static
dprop filedatetodatetime(long i)
{
dprop P= new dprop();
P.DateTime=new Date(i);

return P;
}



//true if the pattern has no "*." or contains "*.*", otherwise compares the extensions
static boolean wildcard_match(StringBuffer pattern, StringBuffer filename)
{
int j;
j=0;
StringBuffer pattern2=new StringBuffer();
StringBuffer filename2=new StringBuffer();
// SetSB of a StringBuffer returns that same object, so the nested SetSB calls in this method pass
// their values through unchanged.
if (pos(SetSB(SetSB("*.")),SetSB(SetSB(pattern)))==0) return true;
if (pos(SetSB(SetSB("*.*")),SetSB(SetSB(pattern)))!=0) return true;
// The wanted extension is the pattern text after "*.", up to 255 characters.
filename2=SetSB(SetSB(CopySB(pattern,
	pos(SetSB(SetSB("*.")),SetSB(SetSB(pattern)))+2,255)));
// When the extension contains '*', only the text before it is kept, and that text is then compared
// with the file's whole extension.
if (pos(SetSB(SetSB("*")),SetSB(SetSB(filename2)))>0)
	filename2=SetSB(SetSB(CopySB(filename2, 1, pos(SetSB(SetSB("*")),SetSB(SetSB(filename2)))-1)));
filename=SetSB(SetSB(filename));
// A name with no dot gets one appended, so its extension is empty and matches only an empty wanted
// extension.
if (pos(SetSB(SetSB(".")),SetSB(SetSB(filename)))!=0) j=0;
else j=1;
if (j==1) filename=SetSB(SetSB(filename),SetSB(SetSB(".")));
// The extension starts after the first dot of the name, so "a.b.txt" yields "b.txt".
pattern2=SetSB(SetSB(CopySB(filename,
	pos(SetSB(SetSB(".")),SetSB(SetSB(filename)))+1,255)));
// Case-sensitive comparison of the two extensions.
if (pattern2.toString().compareTo(SetS(filename2))!=0) j=0;
else j=1;
return j==1;
} 



/**
 * Entry names of the directory findfirst opened. findnext walks it with flist_i as a 1-based
 * cursor.
 */
static String[] filelist=null;
static int flist_i;
/**
 * Splits path into directory and pattern, lists the directory and returns findnext's result: 0
 * with rec.name set on a match, 1 when the directory is missing, unreadable or has no match. The
 * search state is static, so a new findfirst restarts any search in progress.
 */
public static int findfirst(
String path, //path passed to findfirst is also used by findnext
tsearchrec rec
) {
tsearchrec zanother=new tsearchrec();
File F=new File(path);
flist_pattern=F.getName();
// The directory is the path minus the pattern and the separator before it, so "C:\data\*.txt"
// gives "C:\data".
flist_dir=SetS(CopySB(SetSB(path),
	1,path.length()-flist_pattern.length()-1));
F=new File(flist_dir);
if (!(F.exists())) return 1;
if (!(F.canRead())) return 1;
if (!(F.isDirectory())) return 1;
filelist=F.list();
flist_i=0;
return findnext(rec);
}

/**
 * Moves past the last returned entry and returns 0 at the next readable entry that is not a
 * directory and whose name matches the pattern. Returns 1 once the list is used up.
 */
public static int findnext(
tsearchrec rec //out: rec.name; in: filelist[]
) {
flist_i=flist_i+1;
// flist_i is 1-based, so the loop runs while it does not exceed the entry count.
while (filelist.length>=flist_i) {
rec.name=filelist[flist_i-1];
// The full path is rebuilt with a backslash between directory and name.
File F=new File(flist_dir+"\\"+rec.name);
if ((rec.name.length()>=1) && (F.exists()) && (F.canRead()) && (!(F.isDirectory())) && 
	(wildcard_match(SetSB(flist_pattern),SetSB(rec.name)))) return 0;
flist_i=flist_i+1;
}
return 1;
}

public static void warn1()
{
System.out.println("cannot showmodal on a Frame");
}

public static void junk()
{
}

public static void junk(String procname)
{ System.out.println(new StringBuffer("procedure [").append(procname).append("] not supported!").toString());
}

public static void nulljunk()
{}

public static void beep()
{
Toolkit.getDefaultToolkit().beep();
}
/**
 * -1 means the value has not been read yet. ScreenWidth fills it on the first call and keeps it
 * even if the screen changes later. SHeight works the same way.
 */
public static int SWidth=-1;
public static int ScreenWidth()
{
if (SWidth==-1) SWidth=Toolkit.getDefaultToolkit().getScreenSize().width;
return SWidth;
}
public static int SHeight=-1;
public static int ScreenHeight()
{
if (SHeight==-1) SHeight=Toolkit.getDefaultToolkit().getScreenSize().height;	
return SHeight;
}
/**
 * Cached screen resolution in pixels per inch. JSize, mfonta and getdevicecaps all read it.
 */
public static int SPix=-1;
public static int PixPInch()
{
if (SPix==-1) SPix=Toolkit.getDefaultToolkit().getScreenResolution();
return SPix;
}
/**
 * Low 8 bits, so 0x1234 gives 0x34.
 */
public static char lobyte(int i)
{return (char)(i & 0xFF);} 
/**
 * Bits 8 to 15, so 0x1234 gives 0x12. Bits above 15 are masked off first.
 */
public static char hibyte(int i)
{return (char)((i & 0xFFFF) >>> 8 & 0xFF);}
public static void VBScale(Frame F)
{
}
public static void VBScale(Frame F, int x, int y, int zoomx, int zoomy)
{
}
public static void VBLINE(int x1, int y1, int x2, int y2, Color CLR)
{
}
public static void VBPSet(Frame F, int x, int y, Color CLR)
{
}
/**
 * Clears by asking the frame to repaint itself.
 */
public static void VBcls(Frame F)
{
F.repaint();
}
public static dcolor SetClr(int r,int g, int b)
{
return new dcolor(r, g, b);
}
public static dcolor SetClr(int colorinfo)
{
return new dcolor(colorinfo);
}
/**
 * The long is narrowed to int before the colour is built, so only its low 32 bits count.
 */
public static dcolor SetClr(long colorinfo)
{
return new dcolor((int)colorinfo);
}
public static dcolor SetClr(dcolor C)
{
return C;
}
public static dcolor SetClr(Color C)
{
return new dcolor(C);
}
public static dcolor SColor(int r, int g, int b)
{
return new dcolor(r, g, b);
}

	/**
	 * Palette index n maps to qbcolor(n-1), so index 1 is black and index 0 falls to the white
	 * default.
	 */
	public static dcolor paletteindex(int grof)
	{
return qbcolor(grof-1);
	}
/**
 * basic colors 0-14, any other index gives white
 */
public static dcolor qbcolor(int Index)
{
switch (Index) {
default: return new dcolor(Color.white);
case 0: return new dcolor(Color.black);
case 1: return new dcolor(Color.blue);
case 2: return new dcolor(Color.green);
case 3: return new dcolor(Color.cyan);
case 4: return new dcolor(Color.red);
case 5: return new dcolor(Color.magenta);
case 6: return new dcolor(Color.yellow);
case 7: return new dcolor(Color.white);
case 8: return new dcolor(Color.lightGray);
// Indexes 9 to 14 are darker variants built from components of 192.
case 9: return new dcolor(0,0,192);
case 10: return new dcolor(0,192,0);
case 11: return new dcolor(0,192,192);
case 12: return new dcolor(192,0,0);
case 13: return new dcolor(192,0,192);
case 14: return new dcolor(192,192,0);
}
}
public static dcolor qbcolor(dvar Index)
{
return qbcolor(cint(Index));
}
public static boolean deletefile(StringBuffer S)
{return kill(S.toString());}
public static boolean deletefile(String S)
{return kill(S);}
public static boolean kill(StringBuffer S)
{return kill(S.toString());}
/**
 * Only an existing non-directory path is deleted; true reports that it was deleted. Exceptions are
 * shown in a dialog and give false.
 */
public static boolean kill(String S)
{
File F;
try
 {
F=new File(S);
// Directories are refused here. rmdir deletes those.
if ((!(F.isDirectory())) && F.exists()) {
return F.delete();
}
} catch (Exception E) 
{new showmsg2(SetS(new StringBuffer("Exception ").append(E).toString())).show();}
return false;
}

	/**
	 * Shows a fixed run-time error message. The error number is not displayed.
	 */
	public static void runerror()
	{ runerror(0); }
	public static void runerror(int N)
	{
	new showmsg2(SetS("Run-Time Error")).show();
	}
	public static void runerror(int N, Frame PF)
	{
new showmsg(SetS("Run-Time Error"),PF).show();
	}
  
/**
 * Open streams keyed by Integer channel number: maps each boxed file number to its dprop. Every
 * file method looks up its stream here by the same number.
 */
private static Hashtable FileList=new Hashtable(10,0.5f);
  private static final int VBNormal=0;
  private static final int VBReadOnly=1;
  private static final int VBDirectory=16;

	/**
	 * Types 2 and 5 store a dfileio2 opened with true under mode 8, type 4 a dfileio2 under mode
	 * 2, type 3 a dfileio1 under mode 1. Any earlier stream on the channel is closed and replaced; directories
	 * and other types store nothing.
	 */
	public static void VBOpen(
	  StringBuffer filename, 
	  int open_type, 
	  int with_record_size,
	  int as_channel)
 {
// Any exception while opening, such as a missing file, shows a message dialog. An earlier stream
// on the channel may already have been closed by then.
try {
	Integer channel=new Integer(as_channel);
	dprop P=(dprop)(FileList.get(channel));
File F=new File(filename.toString());
if (!(F.isDirectory())) {
if ((open_type==2) || (open_type==5)) {
  // Closing first releases the previous stream before the channel's entry is overwritten.
  if (P!=null) VBClose(as_channel);
  dfileio2 L=new dfileio2(filename.toString(),true);
  P=new dprop(as_channel,filename.toString(),8,L);
  FileList.put(channel,P); //add or update objectlist
  return;
} else
if (open_type==4) {
  if (P!=null) VBClose(as_channel);
  dfileio2 L2=new dfileio2(filename.toString());
  P=new dprop(as_channel,filename.toString(),2,L2);
  FileList.put(channel,P); //add or update objectlist
  return;
} else
if (open_type==3) {
    if (P!=null) VBClose(as_channel);
    dfileio1 L3=new dfileio1(filename.toString(),"");
    P=new dprop(as_channel,filename.toString(),1,L3);
    FileList.put(channel,P); //add or update objectlist
    return;
  }
}
} catch (Exception E)
{new showmsg2(SetS(new StringBuffer("Exception ").append(E).toString())).show();}
}

  /**
   * Reads the next item from a channel opened with type 3. A failure, an unknown channel or a
   * channel holding another stream type closes every open channel and returns an empty string.
   */
  public static String VBInput(int FileNumber)
  {
      dprop P=(dprop)FileList.get(new Integer(FileNumber));
	  Object L=null;
	if (P!=null) {  
	try {
        L=P.FileStream;
        if (!(L instanceof dfileio1)) {
          throw (new Exception("VBInput Exception"));
        }
        return ((dfileio1)L).Input();
	} catch (Exception E)
	      {VBClose();
	 	new showmsg2(SetS(new StringBuffer("Exception ").append(E).toString())).show();}
	}
	// Reached only after a failure or a missing channel, so one bad read ends every open file.
	VBClose();
        return new String("");
  }

    /**
     * Writes through the channel's dfileio2 Print. On any error or an unknown channel every
     * channel is closed.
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
     * synchronized, so calls from several threads run one at a time on any channel. obj is passed
     * to dfileio2.Print unchanged.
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
        // Length of the channel's file as an int, taken from whichever stream type the channel
        // holds. An unknown channel or unsupported stream closes every channel and yields 0.
        // Lengths beyond the int range wrap when narrowed.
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
     * True when the file pointer has reached the length. Errors and unknown channels close every
     * channel and also report true, so a read loop stops.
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
     * The current position, 1-based (file pointer plus 1), so a freshly opened file reports 1.
     * Errors show a dialog, close every channel and return 1.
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
     * Moves a dfileio1 channel to the 1-based position i2. A position above the length or below 0
     * is refused and closes every channel. Other stream types are refused the same way.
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
     * Marks each open channel number in a 512-slot table, then returns the lowest unused number
     * from 1 to 255. When all are taken it shows a dialog and returns 999. A stored number outside
     * 0 to 511 throws during the marking step and is reported the same way.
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
     * The entry is removed first, so the channel number is free even if close throws. An unknown
     * number does nothing.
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
     * Copies byte by byte through unbuffered streams, overwriting the target. On failure it shows
     * a dialog and closes whichever streams were opened.
     */
    public static void filecopy(String from, String to) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(from);
            fos = new FileOutputStream(to);
            int c = -1;
            while ((c = fis.read()) != -1) {
		        fos.write(c);
		    }
		    fos.close();
		    fis.close();
		    return;
	    } catch (Exception e) {
            new showmsg2(SetS("FileCopy Exception " + e)).show();
            try { if (fos != null) fos.close(); } catch (IOException e2) {}
            try { if (fis != null) fis.close(); } catch (IOException e2) {}
        }
        return;
    }
    
    public static StringBuffer VBLineInput(int anOpenFile) {
        StringBuffer ret = new StringBuffer(VBLineInput2(anOpenFile));
        return ret;
    }
    
    /**
     * Reads one line from a dfileio1 channel. A wrong stream type or missing channel closes all
     * channels and returns an empty string.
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
        
        // The tests run in order, so a format with both digit and date letters counts as numeric.
        // "0.00" gives 1, "dd/mm/yy" gives 2 and ">" gives 3.
        if (sFormat.length() == 0) return 0;
        if ((pos("0", sFormat) > 0) || (pos("#", sFormat) > 0) ||
                (pos("%", sFormat) > 0) ||
                (pos("E", sFormat) > 0) || (pos("e", sFormat) > 0))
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
     * Routes by formatmode. Numeric formats go through formatfloatsb with the value parsed as a
     * float, date formats parse the value as a date, and string formats apply the case markers. An
     * empty format returns the same value object.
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
     * Only the case markers do anything. Other format characters are ignored and the value keeps
     * its length. With several markers the last one wins, because each one converts the whole
     * copy.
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
     * Case-sensitive: only the exact text "true" gives true.
     */
    public static boolean SetB(StringBuffer B) {
        if (B.toString().compareTo("true") != 0) return false;
        return true;
    }
    
    /**
     * Returns the same buffer, not a copy.
     */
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
     * Keeps the low 16 bits of the packed RGB value.
     */
    public static short sint( dcolor I) {
        return (short) (int) I.getRGB();
    }
    
    /**
     * Non-numeric text becomes 0 through strtoint. Values outside the short range wrap, so "40000"
     * gives -25536.
     */
    public static short sint( StringBuffer I) {
        return (short) strtoint(I);
    }
    
    public static short sint( Color I)  {
        return (short) (int) I.getRGB();
    }
    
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
     * Math.round rounds halves up, then the decimal text of the resulting long is parsed as an
     * int. Values beyond the int range fail that parse and give 0.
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
    
    /**
     * Only whole decimal integers parse. "3.7" or " 5" give 0.
     */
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
     * Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2.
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
    
    
    /**
     * strtolong keeps only '-' and digits, so "1,234" gives 1234.
     */
    public static long clng( StringBuffer I) {
        return strtolong(I);
    }
    
    public static long clng( int I) {
        return clng(SetSB(I));
    }
    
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
     * Widening is exact, so 0.1f becomes 0.10000000149011612.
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
    
    public static StringBuffer MIDSTMT( String a, int i1, int i2, StringBuffer b) {
        return MIDSTMT(new StringBuffer(a), i1, i2, b);
    }
    
    /**
     * Overwrites up to i2 characters of a in place, from 1-based position i1, with b's characters
     * from its start. Positions past a's end or past b's length are skipped, so a never grows.
     * MIDSTMT("abcdef",2,3,"XY") gives "aXYdef".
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
    
    /**
     * Parses with Double, so trailing text such as "12abc" gives 0, not the leading number.
     */
    public static double val( StringBuffer I) {
        return strtodouble(I);
    }
    
    public static double val( String I) {
        StringBuffer temp = new StringBuffer(I);
        return val(temp);
    }
    
    /**
     * 1-based position of A in I, or 0. The arguments are swapped compared with pos.
     */
    public static int instr(  StringBuffer I,   StringBuffer A) {
        return pos(A, I);
    }
    
    /**
     * Searches from iStart and maps the hit back to a position in I. instr(3,"abcabc","a") finds
     * "a" at 2 in "cabc" and returns 4.
     */
    public static int instr(  int iStart,   StringBuffer I,   StringBuffer A) {
        StringBuffer local = CopySB(I, iStart, 999);
        int p = pos(A, local);
        return (p == 0) ? 0 : p + iStart - 1;
    }
    
    public static int instr(  int iStart,   StringBuffer I,   StringBuffer A, final int casetype) {
        StringBuffer local = CopySB(I, iStart, 999);
        
        // 1 is the case-insensitive text compare
        int p;
        if (casetype == 1) {
            p = pos(toUCase(A.toString()), toUCase(local));
        } else p = pos(A, local);
        return (p == 0) ? 0 : p + iStart - 1;
    }
    
    /**
     * Reduces compareTo to -1, 0 or 1. The order follows UTF-16 code units, so upper case sorts
     * before lower case.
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
     * Returns the character code.
     * The return value is an integer.
     */
    
    public static int asc( char I) {
        return (int) I;
    }
    
    /**
     * Code of the first character, or 0 for an empty string.
     */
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
    public static dvar leftd(  dvar dString) {
        // 9999 stands for the whole string in these helpers, since CopySB clamps it to the real
        // length.
        return new dvar(Left(dString.dstr(),9999));
    }
    public static dvar leftd(  StringBuffer dString) {
        return new dvar(Left(dString,9999));
    }
    /**
     * The first iLength characters. CopySB clamps the count, so a longer iLength returns the whole
     * text.
     */
    public static StringBuffer Left(  StringBuffer dString,  int iLength) {
        return CopySB(dString, 1, iLength);
    }

  
   public static StringBuffer Left(String s,int i) {
        return Left(new StringBuffer(s),i);
    }
    
   public static StringBuffer Left(StringBuffer s) {
        return CopySB(s,1,9999);
    }
    
   public static StringBuffer Left(String s) {
        return Left(new StringBuffer(s),9999);
    }
   
   public static StringBuffer left(StringBuffer s, int i) {
        return CopySB(s,1,i);
    }
    
   public static StringBuffer left(dvar s, int i) {
        return Left(SetSB(s),i);
    }
   
   public static StringBuffer left(String s,int i) {
        return Left(new StringBuffer(s),i);
    }
    
   public static StringBuffer left(StringBuffer s) {
        return CopySB(s,1,9999);
    }
    
   public static StringBuffer left(String s) {
        return Left(new StringBuffer(s),9999);
    }
  
  public static dvar rightd(dvar s, int i) {
    return new dvar(Right(s.dstr(),i));
  }   
     
  public static dvar rightd(StringBuffer s, int i) {
    return new dvar(Right(s,i));
  }   
    
  public static dvar rightd(dvar s) {
    return new dvar(Right(s.dstr(),9999));
  }   
    
  public static dvar rightd(StringBuffer s) {
    return new dvar(Right(s,9999));
  }
  
   /**
    * Clamps i to the length and copies from position length-i+1. Right("abcdef",2) starts at 5 and
    * gives "ef".
    */
   public static StringBuffer Right(StringBuffer s, int i) {
       int j = s.length();
       if (i > j) i = j;
        return CopySB(s,j-i+1,i);
    }
    
   public static StringBuffer Right(String s,int i) {
        return Right(new StringBuffer(s),i);
    }
    
   public static StringBuffer Right(StringBuffer s) {
        return CopySB(s,1,s.length());
    }
    
   public static StringBuffer Right(String s) {
        return Right(new StringBuffer(s),9999);
    }
   
   public static StringBuffer right(StringBuffer s, int i) {
        return Right(SetSB(s),i);
    }
   
   
   public static StringBuffer right(String s,int i) {
        return Right(new StringBuffer(s),i);
    }
    
   public static StringBuffer right(dvar s, int i) {
        return Right(SetSB(s),i);
    }
    
   public static StringBuffer right(StringBuffer s) {
        return CopySB(s,1,s.length());
    }
    
   public static StringBuffer right(String s) {
        return Right(new StringBuffer(s),9999);
    }
    
   /**
    * The byte is sign-extended first, so (byte)0x80 becomes char 0xFF80.
    */
   public static char chr(byte i) {
        int j = new Byte(i).intValue();
        return (char)j;
    }
   
   public static char chr(int i) {
        return (char)i;
    }  
   
     public static char Chr(int i) {
        return (char)i;
    }
   
    public static dvar chrd(int i) {
        return new dvar(SetSB(chr(i)));
    }
   
    /**
     * returns the argument in lower case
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
    * i copies of c. The buffer is sized to i up front, so a negative i throws from the
    * StringBuffer constructor.
    */
   public static StringBuffer StringV(int i,char c)  {
     StringBuffer aResult =  new StringBuffer(i);
    for (int cn = 1; cn <= i; ++cn) {
      aResult.append(SetS(c));
    }
    return aResult;

  }
   
   /**
    * Repeats the first character of s, or character 0 when s is empty.
    */
   public static StringBuffer StringV(int i,String s)  {
   return StringR(i, SetCh(s) );
  }
  
   public static StringBuffer StringV(int i,StringBuffer sb)  {
   return StringR(i, SetCh(sb) );
  }
  
   public static StringBuffer StringV(int i,int ch)  {
    return StringR(i, SetCh(ch) );
  }
   
  public static StringBuffer StringR(int i,char c)  {
    StringBuffer aResult =  new StringBuffer(i);
    for (int cn = 1; cn <= i; ++cn) {
      aResult.append(SetS(c));
    }
    return aResult;
   }
   
  public static StringBuffer StringR(int i,String s)  {
   return StringR(i,SetCh(s));
  }
  
   public static StringBuffer StringR(int i,StringBuffer sb)  {
   return StringR(i,SetCh(sb));
  }
  
   public static StringBuffer StringR(int i,int b)  {
   return StringR(i,SetCh(b));
  }
    
    public static StringBuffer Space(int i)  {
   return StringR(i,' ');
    }
    
   public static StringBuffer VSpace(int i)  {
   return StringR(i,' ');
    }
   
   public static dvar VSpaced(int i)  {
   return new dvar(Space(i));
    }
   
   public static int Sgn(int i)  {
    return (i > 0) ? 1 : ((i == 0) ? 0 : -1);
    }
   
    public static int Sgn(float i)  {
    return (i > 0) ? 1 : ((i == 0) ? 0 : -1);
    }
    
   public static int Sgn(double i)  {
    return (i > 0) ? 1 : ((i == 0) ? 0 : -1);
    }
       
    public static int INT(int i) {
    return i;  
    }
    
     /**
      * Truncates toward zero, so -1.5 gives -1.
      */
     public static int INT(float i) {
    return (int)i;  
    }
     
     public static int INT(double i) {
    return (int)i;  
    }
     
     public static int fix(int i) {
    return i;  
    }
     
     /**
      * Positive values are moved down by 0.5 before Math.round, which rounds halves up, so 2.7
      * gives 2 and 2.5 gives 2. Negative values go to Math.round unchanged.
      */
     public static int fix(float i) {
     if (i > 0.0)i -= 0.5; 
    return Math.round(i);
    }
     
     public static int fix(double i) {
     if (i > 0.0)i -= 0.5; 
    return (int)  Math.round(i);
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
  * From index to the end, with 999 standing for the rest of the string.
  */
 public static dvar CopyVd(StringBuffer src,int index) {
      return new dvar(CopySB(src,index,999));
  }
    
  public static dvar CopyVd(dvar src,int index) {
      return new dvar(CopySB(src.dstr(),index,999));
  }
  
  public static dvar CopyVd(StringBuffer src,int index,int len) {
      return new dvar(CopySB(src,index,len));
  }
    
  public static dvar CopyVd(dvar src,int index,int len) {
      return new dvar(CopySB(src.dstr(),index,len));
  }
   
  public static StringBuffer CopyV(StringBuffer src,int index) {
      return CopySB(src,index,999);
  }
    
  public static StringBuffer CopyV(String src,int index) {
      return CopySB(new StringBuffer(src),index,999);
  }
   
    /**
     * Copies character by character from the 1-based index for len characters, skipping positions
     * past the end. An index of 0 or less throws here, while CopySB returns an empty buffer in
     * that case.
     */
    public static StringBuffer CopyV(StringBuffer src,int index,int len) {
       StringBuffer aResult = new StringBuffer();
    for (int i = index; i <= index + len - 1; i++) {
      if (i <= src.length())aResult.append(SetS(src.charAt(i - 1)));
    }
    return aResult;
       
   }
   public static StringBuffer CopyV(String src,int index,int len) {
      return CopySB(new StringBuffer(src),index,len);
  }

   /**
    * Joins the parts and returns them as a zero-terminated char array from ataddrp.
    */
   public static char[] Pstrcat(StringBuffer s1,StringBuffer s2,StringBuffer s3) {
     return ataddrp(new StringBuffer(s1.toString()).append(s2.toString()).append(s3.toString()));
   }
   
   public static char[] Pstrcat(StringBuffer s1,StringBuffer s2) {
     return ataddrp(new StringBuffer(s1.toString()).append(s2.toString()));
   }
   
   public static char[] ataddrp2(char aChar) {
     return ataddrp2(SetSB(aChar));
   }
   
   public static char[] ataddrp2(char[] charArray){
    return charArray;
   }
   
   public static char[] ataddrp2(char[] charArray,int index) {
     return ataddrp(SetSB(charArray),index);
   }
   
   public static char[] ataddrp2(StringBuffer aStringBuffer,int index) {
     return ataddrp(aStringBuffer,index);
   }
   
   public static char[] ataddrp2(String aString) {
     return ataddrp( new StringBuffer(aString));
   }
   
   public static char[] ataddrp2(StringBuffer aStringBuffer) {
     return ataddrp(aStringBuffer);
   }
   
  public static char[] ataddrp(StringBuffer aStringBuffer) {
     return  ataddrp(aStringBuffer,0);
  }

  /**
   * Copies the text from the 0-based index into a fixed 499-char array, turns NUL characters in
   * that range into blanks, and writes a terminating 0 at index totalLength. The rest of the array
   * is already 0. The text must be shorter than 499 characters.
   */
  public static char[] ataddrp(StringBuffer aStringBuffer,int index) {
    char aResult[] = new char[499];
    /* uses the very large arrray as a zero (0) terminated array */
    
    final int totalLength = aStringBuffer.length() ;
    if (totalLength == 0) {
      aResult[0]  =  0; 
      return aResult;
    }
    
    // index must not exceed the text length, or getChars throws.
    aStringBuffer.getChars(index,totalLength,aResult,0);
    
    // embedded zero characters are replaced by blanks
    String chkString = aStringBuffer.toString();
    int zeroPos = index;
    // indexOf(0, from) looks for the character with code 0 from zeroPos on. Each hit is blanked at
    // its position shifted by index in the result.
    while (chkString.indexOf(0,zeroPos) >= 0) {
      zeroPos = chkString.indexOf(0,zeroPos);
      aResult[zeroPos - index] = ' ';
      ++zeroPos;
    }
    aResult[totalLength]  =  0;
    return aResult;
    
  }

   public static char[] ataddrp(StringBuffer aStringBuffer,int index,int toIndex) {
    char aResult[] = new char[499];
    if (aStringBuffer.length() == 0  ) {
      aResult[0]  =  0;
      return aResult;
    }
    int totalLength = aStringBuffer.length() ;
    if (totalLength - index > toIndex)totalLength =  index + toIndex ;
    for (int i = index ; i < totalLength; i++) {
      aResult[i-index] = aStringBuffer.charAt(i);
    }
    aResult[totalLength] = 0;
    return aResult;
    
  }
   
   /**
    * index here is 0-based, hence the +1 for CopySB's 1-based position.
    */
   public static StringBuffer CopySB(char[] src,int index) {
     return CopySB(SetS(src),index + 1,999);
   }
    
    public static StringBuffer CopySB(StringBuffer src,int index) {
        return CopySB(src.toString(),index,999);
    }
   
   public static StringBuffer CopySB(String src,int index) {
        return CopySB(src,index,999);
    }
    
   public static StringBuffer CopySB(StringBuffer src,int index,int len) {
        return CopySB(src.toString(),index,len);
    }
   
   /**
    * Pascal Copy with a 1-based index and a clamped length. An index past the end returns an empty
    * buffer. An index below 1 or a negative length makes substring throw, which is caught, printed
    * and answered with an empty buffer. CopySB("abcdef",3,10) returns "cdef".
    */
   public static StringBuffer CopySB(String src,int index,int pLen) {
        int len = pLen;
         try {
            int stLen = src.length();
            if(index > stLen)return new StringBuffer("");
            if (index + len > stLen) {
      len = stLen - index + 1 ;
    }
    return new StringBuffer(src.substring(index - 1,index -1  + len ));
    
    }
        catch (Exception Ex) {
            System.out.println("CopySB Exception "+
                    index+" "+
                    len+" "+
                    index+" "+
                    pLen+" on ["+
            "" + src+"]");
            System.out.println("CopySB Exception1 "+Ex);
      return new StringBuffer("");
        }
    }
   
    public static String copySB(StringBuffer src,int index,int len) {
        return copySB(src.toString(),index,len);
    }
   
 public static String copySB(String src,int index,int pLen) {
    //same as CopySB but with less error capturing code
        int len = pLen;
         try {
            int stLen = src.length();
            if(index > stLen)return "";
            if (index + len > stLen) {
      len = stLen - index + 1 ;
    }
      return src.substring(index - 1,index -1  + len );
    
        }
        catch (Exception Ex) {
            System.out.println("CopySB Exception2 "+Ex);
      return "";
        }
    }
   
   /**
    * Returns a new buffer without len characters starting at the 1-based index, leaving the source
    * unchanged. DeleteSB("abcdef",2,3) gives "aef".
    */
   public static StringBuffer DeleteSB(StringBuffer src,int index,int pLen) {
        int stLen = src.length();
        int len = pLen;
            if (index + len > stLen) {
                len = stLen - index + 1 ;
            }
            String tmpStr = src.toString();
            if (index > 1)return (new StringBuffer(tmpStr.substring(0,index-1)).append(tmpStr.substring(index+len-1)));
            return new StringBuffer(tmpStr.substring(index+len-1));
        }
   
    public static StringBuffer DeleteSB(String src,int index,int pLen) {
        return DeleteSB(new StringBuffer(src),index,pLen);
    }
    
    /*
     * inserts buffer into pattern at the given (1-based) index
     */
    public static StringBuffer InsertSB(StringBuffer buffer,StringBuffer pattern,int index) {
        StringBuffer tempText =  new StringBuffer();
       // Walks pattern and emits buffer just before the character at position index, so
       // InsertSB("X","abc",2) gives "aXbc". An index past the end appends buffer after the loop.
       // An index below 1 matches nowhere, so buffer is left out.
       for (int i=1; i<=pattern.length(); i++){
          if (i ==  index) {
              for (int j=1; j<=buffer.length(); j++)tempText.append(SetS(buffer.charAt(j-1)));
          }
          if(i <= pattern.length())tempText.append(SetS(pattern.charAt(i-1)));
       }
       if (index > pattern.length()) {
           for (int j=1; j<=buffer.length(); j++)tempText.append(SetS(buffer.charAt(j-1)));
       } 
       return tempText;  
    }
    
     public static StringBuffer InsertSB(String buffer,StringBuffer pattern,int index) {
         return InsertSB(new StringBuffer(buffer),pattern,index);
     }  
   
    public static StringBuffer InsertSB(String buffer,String pattern,int index) {
         return InsertSB(new StringBuffer(buffer),new StringBuffer(pattern),index);
     }  
    
    public static StringBuffer InsertSB(StringBuffer buffer,String pattern,int index) {
         return InsertSB(buffer,new StringBuffer(pattern),index);
     }  

    /**
     * Only directories are passed to File.delete, which removes only an empty one. A failed delete
     * is silent.
     */
    public static void rmdir(String rmDir) {
      try {
          File kill = new File(rmDir);
          if (!kill.isDirectory())return;
          kill.delete();
        } catch (Exception ex) {
          new showmsg2(SetS("Exception " + ex)).show();
        }

    }
    
    public static char SetCh(char ch) {
       return ch; 
    }
    
    public static char SetCh(Character ch) {
       return ch.charValue();
    }
    
    /**
     * First character, or 0 for empty text.
     */
    public static char SetCh(String Str) {
       if (Str.length() == 0)return 0;
       else return Str.charAt(0); 
    }
    
    public static char SetCh(StringBuffer aStringBuffer) {
       if (aStringBuffer.length() == 0)return 0;
        else return aStringBuffer.charAt(0);
    }  
    
    public static char SetCh(int ch) {
       return (char) ch; 
    }     
    
    public static char SetCh(long ch) {
       return (char) ch; 
    }  
    
     public  static StringBuffer CopyStr(char[] Src){
    return  SetSB(Src);
    }
    
    public  static StringBuffer CopyStr(StringBuffer Src){
    return Src;
   }
    
      public  static StringBuffer CopyStr(String Src){
    return new StringBuffer(Src);
  }
    
    /**
     * len is used as the 1-based start position, and the copy runs from there to the end.
     */
    public  static StringBuffer CopyStr(StringBuffer Src,int len){
    return  CopySB(Src,len,999);
  } 
    
   public static int strlen(StringBuffer Src){
    return Src.length();
    }
    
    /**
     * Index of the first 0 within the first 990 slots. With no terminator there it returns 0, and
     * an array shorter than the scan throws.
     */
    public static int strlen(char[] ch){
        for (int i=0; i<990;i++) {
            if (ch[i] == 0)return i;
        }
        return 0;
    }
    
    public static  StringBuffer SetSB(){
    return new StringBuffer("");
   }
    
    public static  StringBuffer SetSB(dcolor dc){
      return SetSB(cint(dc));
   } 
    
    public static  StringBuffer SetSB(char[] ch){
    // maxlen stays 0 when no 0 char is found, so an array without a terminator gives an empty
    // buffer.
    int maxlen = 0;
        int len = ch.length;
        for (int i=0; i<len;i++) {
            if (ch[i] == 0) {
                maxlen = i;
                // Breaking out ends the scan at the first zero.
                break;
            }
        }
        if (maxlen == 0)return new StringBuffer();
        return new StringBuffer(new String(ch,0,maxlen));
    }
    
    /**
     * Upper-case "TRUE" or "FALSE".
     */
    public static  StringBuffer SetSB(boolean i){
        if (i)return new StringBuffer("TRUE");
        else return new StringBuffer("FALSE");
    }
    
    public static  StringBuffer SetSB(int i){
    return inttostr(i);
   }
    
    public static  StringBuffer SetSB(char i){
        StringBuffer tmpStr = new StringBuffer(" ");
      tmpStr.setCharAt(0,i);
      return tmpStr;
   }
    
    
   public static  StringBuffer SetSB(float f){
    return floattostr(f);
   }
    
    public static  StringBuffer SetSB(double f){
    return floattostr(f);
   }
    
    public static  StringBuffer SetSB(long i){
    return inttostr(i);
   }
    
    public static  StringBuffer SetSB(dvar i){
    return  i.dstr();
   }
    
    public static  StringBuffer SetSB(dvar i,dvar j){
    return SetSB(i.dstr(),j.dstr());
   }
    
    public static  StringBuffer SetSB(int i,StringBuffer j){
    return SetSB(inttostr(i),j);
   }
    
    public static  StringBuffer SetSB(int i,String j){
    return SetSB(inttostr(i),new StringBuffer(j));
   }
    
    public static  StringBuffer SetSB(char i,StringBuffer j){
    StringBuffer tmpStr = new StringBuffer();
      tmpStr.append(SetS(i)).append(j.toString());
      return tmpStr;
   }
    
    public static  StringBuffer SetSB(StringBuffer i,char j){
    StringBuffer tmpStr = new StringBuffer();
      tmpStr.append(i.toString()).append(SetS(j));
      return tmpStr;
   }
    
    public static  StringBuffer SetSB(char i,String j){
    StringBuffer tmpStr = new StringBuffer();
      tmpStr.append(SetS(i)).append(j);
      return tmpStr;
   }  
    
   public static  StringBuffer SetSB(char i,char j){
    StringBuffer tmpStr = new StringBuffer();
      tmpStr.append(SetS(i)).append(SetS(j));
      return tmpStr;
   }
    
   public static  StringBuffer SetSB(String i,char j){
    StringBuffer tmpStr = new StringBuffer();
      tmpStr.append(i).append(SetS(j));
      return tmpStr;
   }  
   
    /**
     * Returns the same buffer, not a copy, so changing the result changes the argument.
     */
    public static  StringBuffer SetSB(StringBuffer i){
    return i;
    }
    
    public static  StringBuffer SetSB(StringBuffer i,String j){
    return new StringBuffer(i.toString()).append(j);
   }
    
    public static  StringBuffer SetSB(String i,StringBuffer j){
    return new StringBuffer(i).append(j.toString());
   }
   
    public static  StringBuffer SetSB(StringBuffer i,StringBuffer j){
    return new StringBuffer(i.toString()).append(j.toString());
   }  

    public static  StringBuffer SetSB(String i,StringBuffer j,StringBuffer k){
    return new StringBuffer(i).append(j.toString()).append(k.toString());
   } 
   
     public static  StringBuffer SetSB(String i,StringBuffer j,String k){
    return new StringBuffer(i).append(j.toString()).append(k);
   }   
     
    public static  StringBuffer SetSB(String i,String j,StringBuffer k){
    return new StringBuffer(i).append(j).append(k.toString());
   }
    
    public static  StringBuffer SetSB(StringBuffer i,String j,String k){
    return new StringBuffer(i.toString()).append(j).append(k);
   }
    
    public static  StringBuffer SetSB(StringBuffer i,StringBuffer j,StringBuffer k){
    return new StringBuffer(i.toString()).append(j.toString()).append(k.toString());
   }  

   public static  StringBuffer SetSB(StringBuffer i,StringBuffer j,String k){
    return new StringBuffer(i.toString()).append(j.toString()).append(k);
   }
   
   public static  StringBuffer SetSB(StringBuffer i,String j,StringBuffer k){
    return new StringBuffer(i.toString()).append(j).append(k.toString());
   } 
   
   public static  StringBuffer SetSB(StringBuffer i,StringBuffer j,StringBuffer k,StringBuffer m){
    return new StringBuffer(i.toString()).append(j.toString()).append(k.toString()).append(m.toString());
   }
   
   public static  StringBuffer SetSB(char i,char j,char k){
    return SetSB(SetSB(i),SetSB(j),SetSB(k));
   }
   
      public static  StringBuffer SetSB(String i){
    return new StringBuffer(i);
   }
       
      public static  StringBuffer SetSB(String i,String j){
    return new StringBuffer(i).append(j);
   }
      
      public static  StringBuffer SetSB(String i,String j,String k){
    return new StringBuffer(i).append(j).append(k);
   } 
      
      public static  StringBuffer SetSB(String i,String j,String k,String l){
    return new StringBuffer(i).append(j).append(k).append(l);
   }
      
      public static  StringBuffer SetSB(String i,String j,String k,String l,String m){
    return new StringBuffer(i).append(j).append(k).append(l).append(m);
   } 
      
      public static  StringBuffer SetSB(String i,String j,String k,String l,String m,String n){
    return new StringBuffer(i).append(j).append(k).append(l).append(m).append(n);
   }
      
       public static  StringBuffer SetSB(String i,String j,String k,String l,String m,String n,String o){
    return new StringBuffer(i).append(j).append(k).append(l).append(m).append(n).append(o);
   }
  
      public static  String  SetS(char[] i){
    return  SetSB(i).toString();
   }
       
      public static  String  SetS(dcolor i){
    return  i.toString();
   }
     
     public static  String  SetS(char i){
       char i2[] = {i};
     return  String.valueOf(i2);
   }
     
     
   public static  String  SetS(int i){
    return  inttostr(i).toString();
   }
    
   public static  String  SetS(float i){
     return cstr(i).toString();
   }
    
     public static  String  SetS(boolean i){
       if (i)return  new  String("TRUE");
       else return  new  String("FALSE");
   }
     
   public static  String  SetS(dvar i){
     return SetS(SetSB(i));
   }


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

public static String SetS(String s1,StringBuffer s2)
{
    // The cast selects append(Object), which appends the buffer's toString text.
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

/**
 * Like C strchr: returns the text from the first occurrence of a onward as a zero-terminated
 * array, or null when a is absent.
 */
public static char[] strscan(char[] s1,char a)
{
    StringBuffer sb = SetSB(s1);
    int pStr = pos(a,sb);
    if(pStr==0) return null;
    return ataddrp(CopySB(sb,pStr));
}

// 1-based position of s1 inside s2, 0 when not found
public static int pos(String s1,String s2)
{
    // indexOf gives -1 when there is no match, so adding 1 covers both cases: a match at index 0
    // becomes 1 and no match becomes 0. An empty s1 is found at position 1.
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
 * s1 from the first occurrence of s2 onward. When s2 is absent it returns an empty zero-terminated
 * array, never null.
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

/**
 * Steps back over characters with codes up to space, which includes tabs and line breaks, and
 * copies the rest. "ab \t" gives "ab".
 */
public static StringBuffer trimright(StringBuffer as)
{
    new StringBuffer();
    int i;
    for (i = as.length(); i > 0 && as.charAt(i - 1) <= ' '; i--);
    return SetSB(CopySB(as.toString(),1,i));
}

public static StringBuffer trimleft(String s)
{
    return trimleft(new StringBuffer(s));
}

/**
 * i stops at the first 1-based position holding a character above space, and copying from there
 * with 32767 takes the rest.
 */
public static StringBuffer trimleft(StringBuffer as)
{
    new StringBuffer();
    int len = as.length();
    int i;
    for (i = 1; i <= len && as.charAt(i-1) <= ' '; i++);
    return SetSB(CopySB(as.toString(),i,32767));
}

public static StringBuffer trim(String s)
{
    return trim( new StringBuffer(s));
}

/**
 * The back scan runs only when a non-blank character exists, which also keeps it from passing i.
 * All-blank or empty input returns an empty buffer.
 */
public static StringBuffer trim(StringBuffer as)
{
    new StringBuffer();
    int len = as.length();
    int i;
    for (i = 1; i <= len && as.charAt(i-1) <= ' '; i++);
    if(i <= len){
        for (; as.charAt(len-1) <= ' '; len--);
        return SetSB(CopySB(as.toString(),i,len-i+1));
    }
    return SetSB("");
}

/**
 * The default r is returned for anything Integer rejects, including empty text and blanks around
 * the digits.
 */
public static int strtointdef(StringBuffer s,int r ){
    try {
        return new Integer(s.toString()).intValue();
    } catch (NumberFormatException e) {
        return r;
    }
}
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
 * Other characters are dropped before parsing, so separators vanish and "1,234" gives 1234.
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
    // A lone '-', a '-' between digits or too many digits give 0, as in strtoint.
    try { return Long.parseLong(s1.toString()); }
    catch (NumberFormatException no_long) { return 0L; }

}

/**
 * Float parsing ignores surrounding whitespace and accepts forms such as "1e3". Anything else
 * gives 0.
 */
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
 * Parses at float precision and then widens to double, so "0.1" gives 0.10000000149011612.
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

/**
 * Decimal character code, so 'A' gives "65".
 */
public static 	StringBuffer 	inttostr(char val)
{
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
 * Double.toString text, which uses exponent form for values of 10^7 and above or below 10^-3, for
 * example "1.0E7".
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
    return (val ? new String("TRUE") : new String("FALSE"));
}

public static dvar getInput(Frame frame,StringBuffer s1,StringBuffer s2,StringBuffer s3)
{
    return cvar(GetInput(frame,s1,s2,s3));
}

/**
 * Shows the input box, reads its result after show returns, then disposes the box.
 */
public static StringBuffer GetInput(Frame frame,StringBuffer s1,StringBuffer s2,StringBuffer s3)
{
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
 * Text from the last GetQInput dialog, kept until GetQInputS takes it or the next dialog replaces
 * it.
 */
static StringBuffer SaveQ = new StringBuffer("");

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

/**
 * Copies the saved text back into the holder's buffer, so the caller sees the edited value through
 * val.
 */
public static boolean GetQInput(Frame frame,String s1,String s2,dvars val)
{
    boolean r = GetQInput(frame,new StringBuffer(s1),new StringBuffer(s2),val.dStringBuffer);
    val.dStringBuffer = new StringBuffer(SaveQ.toString());
    return r;
}

/**
 * Returns a copy of the saved text and clears the store, so a second call gives an empty string.
 * The argument is not used.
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
 * Converts origin and size to edges: (10,20,30,40) gives right 40 and bottom 60.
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
 * Titles for the codes mtwarning to mtconfirmation. mtcustom and any other value give an empty
 * title.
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
 * True when val shares any bit with bit. A bit of 0 is never on.
 */
static boolean isbiton(int val,int bit)
{
    if((val & bit)==0) return false;
    return true;
}

/**
 * Adds buttons for each of the flags 4, 8, 16, 32 and 64 that is set, in that order, and adds
 * button 3 only when none matched. Flags can combine, so one call may add the same code twice.
 * Returns the code showmsg.ret reports for the button pressed.
 */
public static int msgbox(Frame frame,StringBuffer msg,int buttons,StringBuffer title)
{
    showmsg dlg = new showmsg(frame,10,10,0,msg.toString(),title.toString());
    int okonly = 1;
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

/**
 * Position -1,-1 and mtcustom go to showmsg. Each mb_ flag set in buttons appends its buttons in
 * the order tested, so mb_yesno gives Yes then No. With no recognised flag, no button is added
 * here.
 */
public static int messagebox(Frame frame,String msg,String title,int buttons)
{
    showmsg dlg = new showmsg(frame,-1,-1,mtcustom,msg,title);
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

/**
 * Titles the dialog from its message type and adds the buttons in argument order. The other
 * overloads differ only in how many buttons they take or in the type of the message.
 */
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
    // No dot before a separator means no extension: i becomes 32767, the copy keeps the whole name
    // and ext is appended. "a\b.txt" with ".bak" gives "a\b.bak", and "a.d\file" with ".x" gives
    // "a.d\file.x".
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
 * Date.getDay is 0 for Sunday, so this returns 1 for Sunday through 7 for Saturday, the index the
 * day-name tables use.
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

public static dprop time()
{
    dprop p = new dprop();
    p.DateTime = new Date();
    return p;
}

/**
 * Built from the current time, so hours, minutes and seconds keep the clock's values and only the
 * date fields are set. month is 1-based, and a day beyond the month rolls into the next one, as
 * Date does.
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
 * getYear counts from 1900.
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

/**
 * Starts at epoch 0 and sets hour, minute and second in local time, then adds the milliseconds.
 * The date part is whatever local day epoch 0 falls on.
 */
public static dprop EncodeTime(int hour,int min,int sec,int msec)
{
    dprop p = new dprop();
    p.DateTime = new Date();
    p.DateTime.setTime(0L);
    p.DateTime.setHours(hour);
    p.DateTime.setMinutes(min);
    p.DateTime.setSeconds(sec);
    long t = p.DateTime.getTime();
    p.DateTime.setTime(t+msec);
    return p;
}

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

public static int Min(dvar v) {
	Date dt = v.ddate();
	return (int) dt.getMinutes();
}
public static int Sec(dvar v) {
	Date dt = v.ddate();
	return (int) dt.getSeconds();
}
/**
 * Takes the toLocaleString text up to its first blank as the date part. The exact layout depends
 * on the default locale.
 */
public static StringBuffer DateToStr(dprop p) {
	StringBuffer PropFVar = null;
	{
	String str = new String(p.DateTime.toLocaleString());
	StringTokenizer st=new StringTokenizer(str, " ", false);
	if (st.hasMoreTokens()) {
		str = st.nextToken();
		StringBuffer sb = new StringBuffer(str);
		PropFVar=sb;
		return PropFVar;
	} else {
		PropFVar= new StringBuffer(str);
		return PropFVar;
	}
	}
}
public static StringBuffer DateTimeToStr(dprop p) {
	StringBuffer PropFVar = null;
	{
	String str= new String(p.DateTime.toLocaleString());
	PropFVar = new StringBuffer(str);
	}
	return PropFVar;
}
/**
 * 24-hour clock with zero-padded fields, such as 14:05:09.
 */
public static StringBuffer timetostr(dprop p) {
	SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
	String str = sdf.format(p.DateTime);
	return new StringBuffer(str);
}
/**
 * Scans back from the end to the last dot, stopping at a backslash or colon, and returns the
 * extension with its dot. "c:\a.b\file.txt" gives ".txt" and "c:\a.b\file" gives "".
 */
public static StringBuffer extractfileext(StringBuffer filenamesb) {
	int i1 = 0;
	StringBuffer ext = new StringBuffer();
	i1 = filenamesb.length();
	while (i1 > 0 && filenamesb.charAt(i1 - 1) != '.' && filenamesb.charAt(i1 - 1) != '\\' && filenamesb.charAt(i1 - 1) != ':') {
		i1 = i1 - 1;
	}
	if (i1 > 0 && filenamesb.charAt(i1 - 1) == '.') {
		ext = SetSB(CopySB(filenamesb.toString(), i1, 255));
	} else ext = SetSB("");
	return ext;
}
/**
 * Lower-case hex. Negative values appear as 32-bit two's complement, so -1 gives "ffffffff".
 */
public static String IntToHex(int v)
   {
   Integer m=new Integer(v);
   return(Integer.toHexString(v));
   }
public static dvar IntToHexV(int v)
   {
   return cvar(IntToHex(v));
   }
public static String IntToOct(int v)
   {
   Integer m=new Integer(v);
   return(Integer.toOctalString(v));
   }
public static dvar IntToOctV(int v)
   {
   return cvar(IntToOct(v));
   }
public static String IntToHex(int v, int x)
   {
   //the result is padded with zeros to x digits
   String h=Integer.toHexString(v);
   while(h.length()<x) h="0"+h;
   return(h);
   }
public static StringBuffer extractfileext(String filenamesb) 
{
  return extractfileext(new StringBuffer(filenamesb));
}
/**
 * This returns the character at 0-based index pos in upper case, and callers pass the current index + 1 to peek
 * ahead. Past the end it returns a space, which matches no format letter, so the repeat checks
 * stop there.
 */
static char nextchar(StringBuffer format, int pos) {
	char ret = ' ';
	pos = pos + 1;
	if (pos <= format.length()) {
		ret = Character.toUpperCase(format.charAt(pos - 1));
	}
	return ret;
}
/**
 * Parses the value with the Date(String) constructor, which throws IllegalArgumentException on
 * text it cannot read. The exception is not caught here.
 */
public static StringBuffer formatdatetimevb(StringBuffer s, StringBuffer sbuf) {
	dprop d = new dprop();
	d.DateTime = new Date(sbuf.toString());
	return formatdatetimesb(s.toString(), d);
}

public static StringBuffer formatdatetimesb(String s, dprop p) {
  return formatdatetimesb(new StringBuffer(s), p);
}

/**
 * Walks the format one character at a time. Runs of y, m, d, h, n or s, in either case, emit the
 * matching field; c and t emit the whole locale date-time; AM/PM-style markers pick a half of the
 * day; every other character is copied. With day 5 and month 3, "dd/mm" gives "05/03" and "d mmm"
 * gives "5 Mar".
 */
public static StringBuffer formatdatetimesb(StringBuffer format, dprop d) {
	int h = 0;
	int m = 0;
	int s = 0;
	int ms = 0;
	int y = 0;
	int mo = 0;
	int day = 0;
	int x = 0;
	int i = 0;
	int i1 = 0;
	StringBuffer[] shortdays = new StringBuffer[8];
	shortdays[1] = new StringBuffer("Sun");
	shortdays[2] = new StringBuffer("Mon");
	shortdays[3] = new StringBuffer("Tue");
	shortdays[4] = new StringBuffer("Wed");
	shortdays[5] = new StringBuffer("Thu");
	shortdays[6] = new StringBuffer("Fri");
	shortdays[7] = new StringBuffer("Sat");
	StringBuffer[] longdays = new StringBuffer[8];
	longdays[1] = new StringBuffer("Sunday");
	longdays[2] = new StringBuffer("Monday");
	longdays[3] = new StringBuffer("Tuesday");
	longdays[4] = new StringBuffer("Wednesday");
	longdays[5] = new StringBuffer("Thursday");
	longdays[6] = new StringBuffer("Friday");
	longdays[7] = new StringBuffer("Saturday");
	StringBuffer[] shortmonths = new StringBuffer[13];
	shortmonths[1] = new StringBuffer("Jan");
	shortmonths[2] = new StringBuffer("Feb");
	shortmonths[3] = new StringBuffer("Mar");
	shortmonths[4] = new StringBuffer("Apr");
	shortmonths[5] = new StringBuffer("May");
	shortmonths[6] = new StringBuffer("Jun");
	shortmonths[7] = new StringBuffer("Jul");
	shortmonths[8] = new StringBuffer("Aug");
	shortmonths[9] = new StringBuffer("Sep");
	shortmonths[10] = new StringBuffer("Oct");
	shortmonths[11] = new StringBuffer("Nov");
	shortmonths[12] = new StringBuffer("Dec");
	StringBuffer[] longmonths = new StringBuffer[13];
	longmonths[1] = new StringBuffer("January");
	longmonths[2] = new StringBuffer("February");
	longmonths[3] = new StringBuffer("March");
	longmonths[4] = new StringBuffer("April");
	longmonths[5] = new StringBuffer("May");
	longmonths[6] = new StringBuffer("June");
	longmonths[7] = new StringBuffer("July");
	longmonths[8] = new StringBuffer("August");
	longmonths[9] = new StringBuffer("September");
	longmonths[10] = new StringBuffer("October");
	longmonths[11] = new StringBuffer("November");
	longmonths[12] = new StringBuffer("December");
	StringBuffer bmon, ampm, dspart;
	bmon = new StringBuffer();
	ampm = new StringBuffer();
	dspart = new StringBuffer();
	h = Hour(d);
	m = Min(d);
	s = Sec(d);
	ms = MSec(d);
	y = Year(d);
	mo = Month(d);
	day = Day(d);
	StringBuffer sb = SetSB("");
	StringBuffer s1 = SetSB(format.toString());
	// An empty format falls back to "C", the full locale date-time text.
	if (s1.toString().compareTo(("").toString())==0) {
		s1 = SetSB("C");
	}
	//upper case copy of the format, used for the AM/PM checks
	StringBuffer s2 = SetSB(s1.toString().toUpperCase());
	for (i1 = 0; i1 < s1.length(); i1++) {
		Character cx = new Character(s1.charAt(i1 + 1 - 1));
		switch (Character.toUpperCase(s1.charAt(i1 + 1 - 1))) {
			case 'Y':
				dspart = new StringBuffer();
				i = 0;
				// yyyy consumes four letters and prints the full year. y, yy or yyy stop at the
				// first letter that is not y and print the last two digits.
				if ((nextchar(s1, i1 + 1) == 'Y')) {
					i1 = i1 + 1;
					if ((nextchar(s1, i1 + 1) == 'Y')) {
						i1 = i1 + 1;
						if ((nextchar(s1, i1 + 1) == 'Y')) {
							i1 = i1 + 1;
							sb = SetSB(sb.toString(), inttostr(y));
							i = 1;
						}
					}
				}
				if ((i == 0)) {
					bmon = SetSB(inttostr(y));
					if ((bmon.length() == 0)) {
						bmon = SetSB("00");
					} else if ((bmon.length() == 1)) {
						bmon = SetSB(new StringBuffer("0").append(bmon.toString()).toString());
					} else {
						// A year of length 4 is copied from position 3, which keeps its last two
						// digits.
						bmon = SetSB(CopySB(bmon.toString(), bmon.length() - 1, 2));
					}
					sb = SetSB(sb.toString(), bmon.toString());
				}
				break;
			case 'M':
				dspart = new StringBuffer();
				// m prints the month without padding, mm pads it to two digits, mmm gives the
				// short name and mmmm the full name. A fifth m starts a new token.
				if ((nextchar(s1, i1 + 1) == 'M')) {
					i1 = i1 + 1;
					if ((nextchar(s1, i1 + 1) == 'M')) {
						i1 = i1 + 1;
						if ((nextchar(s1, i1 + 1) == 'M')) {
							i1 = i1 + 1;
							sb = SetSB(sb.toString(), longmonths[mo]);
						} else {
							sb = SetSB(sb.toString(), shortmonths[mo]);
						}
					} else {
						if ((mo < 10)) {
							dspart = SetSB(inttostr(mo));
							sb = SetSB(sb.toString(), "0", dspart);
						} else sb = SetSB(sb.toString(), inttostr(mo));
					}
				} else sb = SetSB(sb.toString(), inttostr(mo));
				break;
			case 'D':
				dspart = new StringBuffer();
				i = 0;
				// d and dd print the day, ddd the short weekday, dddd the long weekday, and ddddd
				// or dddddd the whole locale date-time text.
				if ((nextchar(s1, i1 + 1) == 'D')) {
					i1 = i1 + 1;
					if ((nextchar(s1, i1 + 1) == 'D')) {
						i1 = i1 + 1;
						if ((nextchar(s1, i1 + 1) == 'D')) {
							i1 = i1 + 1;
							if ((nextchar(s1, i1 + 1) == 'D')) {
								i1 = i1 + 1;
								if ((nextchar(s1, i1 + 1) == 'D')) {
									i1 = i1 + 1;
								}
								sb = SetSB(sb.toString(), DateTimeToStr(d));
								i = 1;
							}
							if ((i == 0)) {
								sb = SetSB(sb.toString(), longdays[DayOfWeek(d)]);
								i = 1;
							}
						}
						if ((i == 0)) {
							sb = SetSB(sb.toString(), shortdays[DayOfWeek(d)]);
							i = 1;
						}
					}
					if ((i == 0)) {
						if ((day < 10)) {
							dspart = SetSB(inttostr(day));
							sb = SetSB(sb.toString(), "0", dspart);
						} else sb = SetSB(sb.toString(), inttostr(day));
						i = 1;
					}
				}
				if ((i == 0)) {
					sb = SetSB(sb.toString(), inttostr(day));
				}
				break;
			case 'C':
				sb = SetSB(sb.toString(), DateTimeToStr(d));
				break;
			case 'H':
				dspart = new StringBuffer();
				i = 0;
				// h prints the hour as is and hh zero-pads it below 10. getHours uses a 24-hour
				// clock.
				if ((nextchar(s1, i1 + 1) == 'H')) {
					i1 = i1 + 1;
					x = 1;
					i = 1;
					if ((h < 10)) {
						dspart = SetSB(inttostr(h));
						sb = SetSB(sb.toString(), "0", dspart);
					} else sb = SetSB(sb.toString(), inttostr(h));
				}
				if ((i == 0)) {
					sb = SetSB(sb.toString(), inttostr(h));
				}
				break;
			// Minutes use n, because m always means month in this method.
			case 'N':
				dspart = new StringBuffer();
				i = 0;
				if ((nextchar(s1, i1 + 1) == 'N')) {
					i1 = i1 + 1;
					x = 1;
					i = 1;
					if ((m < 10)) {
						dspart = SetSB(inttostr(m));
						sb = SetSB(sb.toString(), "0", dspart);
					} else sb = SetSB(sb.toString(), inttostr(m));
				}
				if ((i == 0)) {
					sb = SetSB(sb.toString(), inttostr(m));
				}
				break;
			case 'S':
				dspart = new StringBuffer();
				i = 0;
				if ((nextchar(s1, i1 + 1) == 'S')) {
					i1 = i1 + 1;
					x = 1;
					i = 1;
					if ((s < 10)) {
						dspart = SetSB(inttostr(s));
						sb = SetSB(sb.toString(), "0", dspart);
					} else sb = SetSB(sb.toString(), inttostr(s));
				}
				if ((i == 0)) {
					sb = SetSB(sb.toString(), inttostr(s));
				}
				break;
			// t and tt both emit the whole locale date-time text.
			case 'T':
				if ((nextchar(s1, i1 + 1) == 'T')) {
					i1 = i1 + 1;
					sb = SetSB(sb.toString(), DateTimeToStr(d));
				} else sb = SetSB(sb.toString(), DateTimeToStr(d));
				break;
			case 'A':
				// AM/PM copies the matching two letters from the format itself, the first pair
				// before noon and the pair after the slash from noon on, so the format's own case
				// is kept. A/P copies one letter the same way, and AMPM uses timeamstring or
				// timepmstring.
				if ((CopySB(s2, i1 + 1, 5).toString().compareTo(("AM/PM").toString())==0)) {
					sb = SetSB(sb.toString(), CopySB(s1, i1 + 1 + ((h < 12) ? 0 : 3), 2));
					i1 = i1 + 4;
				} else if ((CopySB(s2, i1 + 1, 3).toString().compareTo(("A/P").toString())==0)) {
					sb = SetSB(sb.toString(), CopySB(s1, i1 + 1 + ((h < 12) ? 0 : 2), 1));
					i1 = i1 + 2;
				} else if ((CopySB(s2, i1 + 1, 4).toString().compareTo(("AMPM").toString())==0)) {
					sb = SetSB(sb.toString(), (h < 12) ? timeamstring : timepmstring);
					i1 = i1 + 3;
				} else sb = SetSB(sb.toString(),DateTimeToStr(d));
				break;
			default:
				sb = SetSB(sb.toString(), String.valueOf(s1.charAt(i1 + 1 - 1)));
				break;
		}
	}
	return sb;
}
/**
 * Returns the text before the first ';' and leaves the text after it, at most 255 characters, in
 * the holder. With no ';' it takes everything and leaves the holder empty. For "0.00;(0.00)" it
 * returns "0.00" and leaves "(0.00)".
 */
static StringBuffer get_semi_next(dvars s) {
	StringBuffer temp = new StringBuffer();
	StringBuffer semi_next;
	if ((pos(";", s.dStringBuffer) == 0)) {
		semi_next = SetSB(s.dStringBuffer.toString());
		s.dStringBuffer = new StringBuffer("");
	} else {
		semi_next = SetSB(CopySB(s.dStringBuffer.toString(), 1, pos(";", s.dStringBuffer.toString()) - 1));
		s.dStringBuffer = CopySB(s.dStringBuffer, pos(";", s.dStringBuffer) + 1, 255);
	}
	return semi_next;
}

public static StringBuffer formatfloatsb(String s, float f) {
  return formatfloatsb(new StringBuffer(s), f);
}
/**
 * The float text without exponent notation, so 1.0E7 gives "10000000" and 1.0E-4 gives "0.00010".
 */
static StringBuffer plainfloat(float f) {
	if (Float.isNaN(f) || Float.isInfinite(f)) return floattostr(f);
	// Going through Float.toString keeps the shortest decimal form of the float instead of its
	// exact binary expansion.
	return SetSB(new java.math.BigDecimal(Float.toString(f)).toPlainString());
}

/**
 * Picture formatting in the style of Basic Format. It chooses the section by sign, writes the
 * value without an exponent, pads the integer part to the count of '0' before the point, cuts (no
 * rounding) or pads the fraction to the '#' and '0' counts after it, groups thousands when the
 * picture has a comma, and wraps the result in any literal text before the first and after the
 * last picture character. "#,##0.00" with 1234.5 gives "1,234.50".
 */
public static StringBuffer formatfloatsb(StringBuffer format, float fvalue) {
	StringBuffer f = new StringBuffer();
	int x = 0;
	int i = 0;
	int i1 = 0;
	StringBuffer pt1 = new StringBuffer();
	StringBuffer pt2 = new StringBuffer();
	StringBuffer pt3 = new StringBuffer();
	StringBuffer sb = new StringBuffer();
	int sectionsPresent = 1;
	// The format is split on ';' with get_semi_next into at most three sections.
	if (pos(";", format) > 0) {
		sectionsPresent = sectionsPresent + 1;
		dvars sValue = new dvars(format);
		format = SetSB(get_semi_next(sValue));
		StringBuffer format2 = sValue.dStringBuffer;
		if (pos(";", format2) > 0) {
			//there are three sections present in the format
			sectionsPresent = sectionsPresent + 1;
			sValue = new dvars(format2);
			pt2 = SetSB(get_semi_next(sValue));
			pt3 = SetSB(sValue.dStringBuffer.toString());
		} else pt2 = SetSB(format2.toString());
	} else {
		//there is only one portion to the format string
		format = SetSB(format.toString());
	}
	if ((sectionsPresent == 1)) {
		//only one section, so the section can be apply to any number
		sb = SetSB(format.toString());
	} else if ((sectionsPresent == 2)) {
		//two section, so the first section is for positives and zero and the second section is for negatives
		if ((fvalue < 0)) {
			//negative number
			sb = SetSB(pt2.toString());
		} else sb = SetSB(format.toString());
	} else if ((sectionsPresent == 3)) {
		if ((fvalue > 0)) {
			//positive number
			sb = SetSB(format.toString());
		} else if ((fvalue < 0)) {
			//negative number
			sb = SetSB(pt2.toString());
		} else sb = SetSB(pt3.toString());
	}
	if ((pos(".", sb) > 0)) {
		// x is the number of picture characters before the point, or the whole picture length when
		// there is no point.
		x = pos(".", sb) - 1;
		i = sb.length() - x - 1;
	} else x = sb.length();
	//main calculation
	pt1 = plainfloat(fvalue);
	if ((pos(".", sb) > 0))
		i = 1;
	else i = 0;
	int iComma = 0;
	if ((pos(",", sb) > 0)) {
		iComma = 1;
	} else iComma = 0;
	if ((i == 0)) {
		//no decimals are needed according to the format specified
		pt1 = plainfloat(Math.round(fvalue));
	}
	int intlen = 0;
	int decimallen = 0;
	// intlen counts the characters before the point of the value text, including any minus sign.
	if ((pos(".", pt1) > 0)) {
		intlen = pos(".", pt1) - 1;
		decimallen = (pt1.length() - intlen) - 1;
		if ((decimallen < 0)) decimallen = 0;
	} else {
		//no decimal places are needed to be shown
		intlen = pt1.length();
		decimallen = 0;
	}
	pt2 = SetSB(CopySB(pt1.toString(), 1, intlen));
	// sg is 1 for a negative value, so the sign is not counted as a digit and the zero padding
	// goes after it: -5 with "000" gives "-005".
	int sg = (pt2.charAt(0) == '-') ? 1 : 0;
	//must pad the integer part (by adding 0's) because the format specifies it must have atleast x digits before the decimal point, in the format it wouldn't show 0# but 00 for the padding
	int zmuch = 0;
	for (i1 = 1; i1 <= x; i1++) {
		if ((sb.charAt(i1 - 1) == '0')) {
			zmuch = zmuch + 1;
		}
	}
	if ((zmuch > intlen - sg)) {
		for (i1 = 1; i1 <= zmuch - intlen + sg; i1++) {
			pt2 = InsertSB("0", pt2, sg + 1);
		}
	}
	//Now integer is filled out, and decimals must be done
	pt3 = SetSB("");
	//the pt3 no longer contains the decimal point
	if ((decimallen > 0)) {
		pt3 = SetSB(CopySB(pt1.toString(), intlen + 2, decimallen));
	}
	//pt3 is all the numbers after the decimal point
	int xo = 0;
	int xk = 0;
	//xk holds the number of 0's required after the decimal point
	for (i1 = x + 2; i1 <= sb.length(); i1++) {
		if ((sb.charAt(i1 - 1) == '0')) {
			xk = xk + 1;
			xo = xo + 1;
		}
		if ((sb.charAt(i1 - 1) == '#')) {
			xo = xo + 1;
		}
	}
	//xk is now the number of required numbers after the decimal
	x = pt3.length();
	if ((x > xo)) //then the number has to be chopped, so extra numbers are not displayed
	 pt3 = SetSB(CopySB(pt3.toString(), 1, xo));
	else if ((xk > x)) {
		//then the number has to be padded with zeros
		for (i1 = 1; i1 <= xk - x; i1++) {
			pt3 = SetSB(pt3.toString(), "0");
		}
	}
	//At this point pt2 = whatever comes before the decimal point,
	//pt3 = whatever needs to come after the decimal point
	//iComma determines whether pt2 needs to be seperated into groups of 3 with comma's separating.
	if ((iComma == 1)) {
		//First it is divided into groups of three
		if ((pt2.length() - sg > 3)) {
			// The sign is removed before grouping and put back afterwards, so "-1234" becomes
			// "-1,234".
			pt2 = DeleteSB(pt2, 1, sg);
			pt1 = SetSB("");
			// The first group holds length mod 3 digits. After that a comma follows every third
			// digit, and the last digit is appended outside the loop so no comma trails it.
			if ((pt2.length() % 3 > 0)) {
				pt1 = SetSB(new StringBuffer(pt1.toString()).append(CopySB(pt2.toString(), 1, pt2.length() % 3)).append(",").toString());
			}
			x = 0;
			for (i1 = pt2.length() % 3 + 1; i1 <= (pt2.length() - 1); i1++) {
				StringBuffer p1 = pt1;
				pt1 = SetSB(p1.toString(), String.valueOf(pt2.charAt(i1 - 1)));
				x = x + 1;
				if ((x % 3) == 0) {
					StringBuffer p2 = pt1;
					pt1 = SetSB(p2.toString(), ",");
				}
			}
			StringBuffer p3 = pt1;
			pt2 = SetSB(SetSB(p3.toString(), String.valueOf(pt2.charAt(pt2.length() - 1))).toString()); //pt2 now has commas in it
			if (sg == 1) pt2 = InsertSB("-", pt2, 1);
		} //figured out the size of pt2 was bigger then 3
	}
	//pt2, pt3 and sb is all that is used from this point
	//literal text before the first format character; a ( there drops the minus sign of pt2
	i = 0;
	pt1 = SetSB("");
	for (i1 = 1; i1 <= sb.length(); i1++) {
		if ((sb.charAt(i1 - 1) == '0') | (sb.charAt(i1 - 1) == '#') | (sb.charAt(i1 - 1) == '.') | (sb.charAt(i1 - 1) == ',') | (sb.charAt(i1 - 1) == 'E') | (sb.charAt(i1 - 1) == '\'')) {
			i = 1;
		}
		if ((i != 1)) {
			StringBuffer p4 = pt1;
			pt1 = SetSB(p4.toString(), String.valueOf(sb.charAt(i1 - 1)));
			// A '(' in the leading literal text removes the minus sign, so only the parentheses
			// mark the value as negative: "(0)" with -7 gives "(7)".
			if ((sb.charAt(i1 - 1) == '(') && (pt2.charAt(1 - 1) == '-')) {
				pt2 = SetSB(CopySB(pt2.toString(), 2, 255));
			}
		}
	}
	StringBuffer p5 = pt1;
	pt1 = SetSB(p5.toString(), pt2.toString());
	//literal text after the last format character
	i = 0;
	StringBuffer fpt = SetSB("");
	for (i1 = sb.length(); i1 >= 1; i1--) {
		if ((sb.charAt(i1 - 1) == '0') | (sb.charAt(i1 - 1) == '#') | (sb.charAt(i1 - 1) == '.') | (sb.charAt(i1 - 1) == ',') | (sb.charAt(i1 - 1) == 'E') | (sb.charAt(i1 - 1) == '\'')) {
			i = 1;
		}
		if ((i != 1)) {
			fpt = SetSB(new StringBuffer(String.valueOf(sb.charAt(i1 - 1))).append(fpt.toString()).toString());
		}
	}
	pt3 = SetSB(pt3.toString(), fpt.toString());
	//if sb contains . then the pt1 must also have that before pt3 is added.
	if ((pos(".", sb) > 0)) {
		pt1 = SetSB(pt1.toString(), ".");
	}
	return SetSB(pt1.toString(), pt3.toString());
}
/**
 * Returns the text unchanged. Only the StringBuffer overload converts line breaks.
 */
public static StringBuffer adjustlinebreaks(String s) {
	return new StringBuffer(s);
}

    /**
     * Turns every LF, CR, CR LF and LF CR into one CR LF pair, so "a\nb\r\nc" gives "a\r\nb\r\nc".
     */
    public static StringBuffer adjustlinebreaks(StringBuffer text)
    {
        StringBuffer result = SetSB("");
        int i = text.length();
        for(int j = 0; j < i; j++)
            if(text.charAt((j + 1) - 1) == '\n')
            {
                result = SetSB((new StringBuffer(String.valueOf(result.toString()))).append('\r').append('\n').toString());
                if(j + 1 < i && text.charAt((j + 1 + 1) - 1) == '\r')
                    j++;
            } else
            if(text.charAt((j + 1) - 1) == '\r')
            {
                result = SetSB((new StringBuffer(String.valueOf(result.toString()))).append('\r').append('\n').toString());
                if(j + 1 < i && text.charAt((j + 1 + 1) - 1) == '\n')
                    j++;
            } else
            {
                result = SetSB(result.toString(), String.valueOf(text.charAt((j + 1) - 1)));
            }

        return result;
    }

    /**
     * i copies of c. An i of 0 or less gives an empty buffer.
     */
    public static StringBuffer stringofcharsb(char c, int i)
    {
        StringBuffer result = SetSB("");
        for(int j = 1; j <= i; j++)
            result = SetSB(result.toString(), SetSB(c));

        return result;
    }

    /**
     * Uses the first character of the text, or a blank when it is empty.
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
    static StringBuffer processnext(StringBuffer format, StringBuffer param)
    {
        StringBuffer returnstr = SetSB("");
        int i = format.length();
        // done becomes true once one specifier is filled. After that every further '%' is copied
        // literally, so the next call can fill it.
        boolean done = false;
        // leftjust is set by '-' and makes padding go on the right.
        int leftjust = 0;
        // Characters outside the specifier being filled are copied one at a time in the else
        // branch at the bottom.
        for(int j = 0; j < i; j++)
            if(format.charAt((j + 1) - 1) == '%' && !done)
            {
                // Reads the specifier's characters until a conversion letter completes it or the
                // pattern ends. Flag and digit characters only update the static width, precs and
                // prec fields.
                for(; j + 1 < i && !done;)
                {
                    j++;
                    if(j + 1 <= i)
                    {
                        // Upper-casing lets d and D, x and X and the other letter pairs share one
                        // case.
                        char conv = Character.toUpperCase(format.charAt((j + 1) - 1));
                        switch(conv)
                        {
                        case 42: // '*'
                        {
                            if(prec)
                                precs = SetSB(param);
                            else
                                width = SetSB(param);
                            // Puts back '%', and '-' if it was seen, plus the pattern from position
                            // j + 2, just past the '*'. The next processnext call then rescans this
                            // specifier with the stored width or precision, so "%*d" with "4"
                            // yields "%d".
                            return returnstr.append(leftjust != 0 ? "%-" : "%").append(CopySB(format, j + 2));
                        }
                        case 45: // '-'
                        {
                            leftjust = 1;
                            break;
                        }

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
                        // Other punctuation inside a specifier is skipped without effect.
                        default:
                            break;

                        // After '.', further digits go to precs instead of width.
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
                            if(prec)
                                precs = SetSB(precs.toString(), SetSB(format.charAt((j + 1) - 1)));
                            else
                                width = SetSB(width.toString(), SetSB(format.charAt((j + 1) - 1)));
                            break;
                        }

                        // ':' discards the width collected so far.
                        case 58: // ':'
                        {
                            width = SetSB("");
                            break;
                        }

                        // D and X pad with '0' on the left, cancel the '-' flag, and use a given
                        // precision as the width, so "%.3d" with "7" gives "007". S pads with
                        // blanks and pads on the right when '-' was seen.
                        case 68: // 'D'
                        case 83: // 'S'
                        case 88: // 'X'
                        {
                            char padc = ' ';
                            if(conv == 'D')
                            {
                                leftjust = 0;
                                padc = '0';
                                if(prec && precs.length() > 0)
                                {
                                    width = SetSB(precs.toString());
                                    prec = false;
                                }
                            } else
                            if(conv == 'X')
                            {
                                leftjust = 0;
                                // X turns the integer text into lower-case hex first. Non-numeric
                                // text becomes "0".
                                param = SetSB(IntToHex(strtoint(param)));
                                padc = '0';
                                if(prec && precs.length() > 0)
                                {
                                    width = SetSB(precs.toString());
                                    prec = false;
                                }
                            }
                            // For S a precision truncates the text, so "%.2s" with "abcd" gives
                            // "ab".
                            if(prec && precs.length() > 0)
                            {
                                int l1 = strtoint(precs);
                                if(param.length() > l1)
                                    param = SetSB(CopySB(param.toString(), (1), l1));
                            }
                            if(width.length() > 0)
                            {
                                int k = strtoint(width);
                                for(; param.length() < k;)
                                    if(leftjust != 0)
                                        param = SetSB(param.toString(), SetSB(padc));
                                    else
                                        param = SetSB((new StringBuffer(String.valueOf(padc))).append(param.toString()).toString());

                            }
                            // After a specifier is filled, the shared state is reset so the next
                            // one starts clean.
                            returnstr = SetSB(returnstr.toString(), SetSB(param.toString()));
                            done = true;
                            prec = false;
                            width = SetSB("");
                            precs = SetSB("");
                            break;
                        }

                        // E, M and P insert the parameter text as given, ignoring width and
                        // precision.
                        case 69: // 'E'
                        {
                            returnstr = SetSB(returnstr.toString(), SetSB(param.toString()));
                            done = true;
                            prec = false;
                            width = SetSB("");
                            precs = SetSB("");
                            break;
                        }

                        case 70: // 'F'
                        case 78: // 'N'
                        {
                            // F and N round to the precision, two decimals without one:
                            // "3.14159" gives "3.14", "2.999" gives "3.00" and "7" gives "7.00".
                            if(!prec || precs.length() == 0)
                                precs = SetSB("2");
                            int j1 = strtoint(precs);
                            // roundfixed rounds half up with BigDecimal. Text that BigDecimal
                            // cannot read comes back unchanged and is then cut and padded as it
                            // stands.
                            param = roundfixed(param.toString(), j1);
                            if(pos(".", param) == 0)
                                param = SetSB(param.toString(), SetSB("."));
                            StringBuffer intpart = SetSB(CopySB(param.toString(), (1), (pos(".", param.toString()) - 1)));
                            StringBuffer fracpart = SetSB(CopySB(param.toString(), (pos(".", param.toString()) + 1), 255));
                            if(fracpart.length() > j1)
                                fracpart = SetSB(CopySB(fracpart.toString(), (1), j1));
                            for(; fracpart.length() < j1; fracpart = SetSB(fracpart.toString(), SetSB("0")));
                            // A precision of 0 drops the point as well, so "%.0f" with "2.6" gives
                            // "3".
                            param = (j1 > 0) ? SetSB(intpart.toString(), SetSB((new StringBuffer(".")).append(fracpart.toString()).toString())) : intpart;
                            // F and N pad with '0': on the left normally, on the right when '-'
                            // was seen.
                            char padc = '0';
                            if(width.length() > 0)
                            {
                                int i1 = strtoint(width);
                                for(; param.length() < i1;)
                                    if(leftjust != 0)
                                        param = SetSB(param.toString(), SetSB(padc));
                                    else
                                        param = SetSB((new StringBuffer(String.valueOf(padc))).append(param.toString()).toString());

                            }
                            returnstr = SetSB(returnstr.toString(), SetSB(param.toString()));
                            done = true;
                            prec = false;
                            width = SetSB("");
                            precs = SetSB("");
                            break;
                        }

                        // G only trims. A trailing ".0" is removed, then a bare trailing point, so
                        // "5.0" and "5." both give "5". Other text passes through unchanged.
                        case 71: // 'G'
                        {
                            if(pos(".", param) > 0 && (param.charAt(((param.length() - 1) + 1) - 1) == '0') & (param.charAt(((param.length() - 1 - 1) + 1) - 1) == '.'))
                                param = SetSB(CopySB(param.toString(), (1), (param.length() - 2)));
                            if(pos(".", param) > 0 && param.charAt(((param.length() - 1) + 1) - 1) == '.')
                                param = SetSB(CopySB(param.toString(), (1), (param.length() - 1)));
                            returnstr = SetSB(returnstr.toString(), SetSB(param.toString()));
                            done = true;
                            prec = false;
                            width = SetSB("");
                            precs = SetSB("");
                            break;
                        }

                        case 77: // 'M'
                        {
                            returnstr = SetSB(returnstr.toString(), SetSB(param.toString()));
                            done = true;
                            prec = false;
                            width = SetSB("");
                            precs = SetSB("");
                            break;
                        }

                        case 80: // 'P'
                        {
                            returnstr = SetSB(returnstr.toString(), SetSB(param.toString()));
                            done = true;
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
                returnstr = SetSB(returnstr.toString(), SetSB(format.charAt((j + 1) - 1)));
            }

        return returnstr;
    }

    /**
     * setScale with HALF_UP rounds halves away from zero, so "2.345" at 2 gives "2.35" and
     * "-2.345" gives "-2.35".
     */
    private static StringBuffer roundfixed(String s, int prc)
    {
        try { return new StringBuffer(new java.math.BigDecimal(s).setScale(prc, java.math.RoundingMode.HALF_UP).toPlainString()); }
        catch (NumberFormatException e) { return new StringBuffer(s); }
    }

    static StringBuffer processnext(String format, String param)
    {
        return processnext(new StringBuffer(format), new StringBuffer(param));
    }

    /**
     * Resets the shared width and precision state, then runs processnext once per parameter, each
     * call filling the first specifier still left. FormatSB("%s=%5.1f","x","3.14") gives
     * "x=003.1", since F pads with zeros.
     */
    public static StringBuffer FormatSB(StringBuffer format, StringBuffer p1)
    {
        width = SetSB("");
        precs = SetSB("");
        prec = false;
        return SetSB(processnext(format.toString(), p1.toString()));
    }

    /**
     * A '*' uses up one parameter as the width, which stays in the static field for the next call:
     * FormatSB("%*d","4","7") gives "0007".
     */
    public static StringBuffer FormatSB(StringBuffer format, StringBuffer p1, StringBuffer p2)
    {
        width = SetSB("");
        precs = SetSB("");
        prec = false;
        return SetSB(processnext(SetSB(processnext(format.toString(), p1.toString())).toString(), p2.toString()));
    }

    public static StringBuffer FormatSB(StringBuffer format, StringBuffer p1, StringBuffer p2, StringBuffer p3)
    {
        width = SetSB("");
        precs = SetSB("");
        prec = false;
        return SetSB(processnext(SetSB(processnext(SetSB(processnext(format.toString(), p1.toString())).toString(), p2.toString())).toString(), p3.toString()));
    }

    public static StringBuffer FormatSB(StringBuffer format, StringBuffer p1, StringBuffer p2, StringBuffer p3, StringBuffer p4)
    {
        width = SetSB("");
        precs = SetSB("");
        prec = false;
        return SetSB(processnext(SetSB(processnext(SetSB(processnext(SetSB(processnext(format.toString(), p1.toString())).toString(), p2.toString())).toString(), p3.toString())).toString(), p4.toString()));
    }

    public static StringBuffer FormatSB(StringBuffer format, StringBuffer p1, StringBuffer p2, StringBuffer p3, StringBuffer p4, StringBuffer p5)
    {
        width = SetSB("");
        precs = SetSB("");
        prec = false;
        return SetSB(processnext(SetSB(processnext(SetSB(processnext(SetSB(processnext(SetSB(processnext(format.toString(), p1.toString())).toString(), p2.toString())).toString(), p3.toString())).toString(), p4.toString())).toString(), p5.toString()));
    }

    static StringBuffer set_size(StringBuffer stringbuffer, int i)
    {
        stringbuffer.setLength(i);
        return stringbuffer;
    }

    /**
     * Converts in place: the lower-case copy is inserted in front, then the buffer is cut back to
     * its first half. The caller's buffer itself changes and is also returned. toUCase works the
     * same way.
     */
    public static StringBuffer toLCase(StringBuffer stringbuffer)
    {
        stringbuffer.insert(0, stringbuffer.toString().toLowerCase());
        return set_size(stringbuffer, stringbuffer.length() / 2);
    }

    /**
     * The String overload works on a new buffer, so the argument is not touched.
     */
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
     * Drops the fraction toward zero: trunc(-1.5) is -1.
     */
    public static long trunc(double d)
    {
        return (long)d;
    }

    public static long trunc(float f)
    {
        return (long)f;
    }

    /**
     * Gives the part after the point, with the value's sign, narrowed to float after the
     * subtraction, so frac(-1.25) is -0.25.
     */
    public static float frac(double d)
    {
        return (float)(d - trunc(d));
    }

    public static float frac(float f)
    {
        return f - (float)trunc(f);
    }
    /**
     * Reads one byte as a char from 0 to 255. An IOException, including end of input, shows a
     * dialog and returns char 0. Other exceptions set ioresult to 1001.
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
     * Reads bytes into a 6999-char array up to and including a 0 byte, or until 6998 bytes are
     * read, then stores a 0 after them. A read error shows a dialog and keeps what was read, which
     * is still terminated by the array's zeros.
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
     * Reads a zero-terminated string, then discards the rest of its line with readLine.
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
    /**
     * Reads a 2-byte big-endian signed short and widens it to int. readin_long reads a 4-byte int
     * the same way.
     */
    public static int readin_int(DataInputStream datainputstream)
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
            ioresult = 1006;
        }
        return i;
    }
    public static long readin_long(DataInputStream datainputstream)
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
            ioresult = 1007;
        }
        return l;
    }
    /**
     * Both names read one text line through readinln_stringbuffer. The DataInputStream overloads
     * have no separate form for either.
     */
    public static StringBuffer readin_stringbuffer(DataInputStream datainputstream)
    {
        return readinln_stringbuffer(datainputstream);
    }
    public static StringBuffer readinT_stringbuffer(DataInputStream datainputstream)
    {
        return readinln_stringbuffer(datainputstream);
    }
    /**
     * DataInputStream.readLine returns null at end of input, and new String(null) then throws a
     * NullPointerException. That lands in the general handler, which sets ioresult 1008 and shows
     * a dialog, and an empty buffer is returned.
     */
    public static StringBuffer readinln_stringbuffer(DataInputStream datainputstream)
    {
        StringBuffer stringbuffer = new StringBuffer("");
        try
        {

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
    /**
     * At end of input new StringBuffer(null) throws, so ioresult becomes 1009 and an empty buffer
     * comes back without a dialog.
     */
    public static StringBuffer readinlnT_stringbuffer(DataInputStream datainputstream)
    {
        StringBuffer stringbuffer = new StringBuffer("");
        try
        {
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
    public static int readinln_int(DataInputStream datainputstream)
    {
        int i = readin_int(datainputstream);
        readinln_stringbuffer(datainputstream);
        return i;
    }
    /**
     * Reads the line as decimal text. An IOException sets ioresult 500. At end of input cint
     * receives null, and the resulting NullPointerException sets 1010.
     */
    public static int readinlnT_int(DataInputStream datainputstream)
    {
        int i = 0;
        try
        {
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
    /**
     * The line holds the colour as a decimal int for dcolor. Any failure gives colour 0.
     */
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
    /**
     * Reads a 2-byte short, the same as readinln_int, then skips the rest of the line.
     */
    public static long readinln_long(DataInputStream datainputstream)
    {
        long l = readin_int(datainputstream);
        readinln_stringbuffer(datainputstream);
        return l;
    }
    /**
     * First character of the next line. An empty line makes charAt(0) throw
     * StringIndexOutOfBoundsException to the caller.
     */
    public static char readinln_char(DataInputStream datainputstream)
    {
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
        // The bstream overloads follow the DataInputStream ones, with their own ioresult codes
        // from 1015 up.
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
    /**
     * On an unexpected exception, a new all-zero 9999-char array replaces the partial one, so the
     * caller gets an empty string.
     */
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
    /**
     * Reads through bstream's readLineLeaveLF. Any exception sets ioresult 1000 and gives an empty
     * buffer, with no dialog.
     */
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
            ioresult = 1000;
        }
        return stringbuffer;
    }

    /**
     * Last I/O error code from the read helpers. 500 marks an IOException in the text readers, and
     * each value from 1000 up names the helper that failed. Getioresult returns it and resets it
     * to 0.
     */
    public static int ioresult = 0;
    /**
     * Precision digits that processnext collects after '.'.
     */
    static StringBuffer precs;
    /**
     * True once '.' has been seen in the current specifier. Cleared after each filled specifier.
     */
    static boolean prec = false;

	static public StringBuffer readinln_stringbuffer(bstream F1) {
		try {
			String val1=F1.readLine();
			StringBuffer s1=new StringBuffer(val1);
			return s1;
		} catch (IOException e) {
				new showmsg2 (d2j.dutil.SetS("IOException")).show();
		} catch (Exception e) {
				ioresult=1022;
				new showmsg2(d2j.dutil.SetS("Exception Reading File "+e)).show();
		}
		return new StringBuffer();
	}
	static public StringBuffer readinlnT_stringbuffer(bstream F1) {
		try {
			String val1=F1.readLine();
			StringBuffer s1=new StringBuffer(val1);
			return s1;
		} catch (IOException e) {
				new showmsg2(d2j.dutil.SetS("IOException")).show();
		} catch (Exception e) {
				ioresult=1023;
		}
		return new StringBuffer("");
	}
	static public int readinln_int(bstream F1) {
		int x=0;
		x=d2j.dutil.readin_int(F1);
		d2j.dutil.readinln_stringbuffer(F1);
		return x;
	}
	static public int readinlnT_int(bstream F1) {
	    try {
			return d2j.dutil.cint(F1.readLine());
		} catch(IOException e) {
			ioresult=500;
			return 0;
		} catch (Exception e) {
				ioresult=1024;
		}
		return 0;
	}
	static public short readinlnT_short(bstream F1) {
	    try {
			return d2j.dutil.sint(F1.readLine());
		} catch(IOException e) {
			ioresult=500;
			return 0;
		} catch (Exception e) {
				ioresult=1025;
		}
		return 0;
	}
	static public float readinlnT_float(bstream F1) {
	    try {
			return d2j.dutil.csng(F1.readLine());
		} catch(IOException e) {
			ioresult=500;
			return 0f;
		} catch (Exception e) {
				ioresult=1026;
		}
		return 0f;
	}
	static public double readinlnT_double(bstream F1) {
	    try {
			return d2j.dutil.cdbl(F1.readLine());
		} catch(IOException e) {
			ioresult=500;
			return 0.0;
		} catch (Exception e) {
				ioresult=1027;
		}
		return 0.0;
	}
	static public dcolor readinlnT_dcolor(bstream F1) {
	    try {
	     return new dcolor(d2j.dutil.cint(F1.readLine()));
		} catch(IOException e) {
			ioresult=500;
			return new dcolor(0);
		} catch (Exception e) {
				ioresult=1028;
		}
			return new dcolor(0);
	}
	static public long readinln_long(bstream F1) {
		long x=0;
		x=d2j.dutil.readin_int(F1);
		d2j.dutil.readinln_stringbuffer(F1);
		return x;
	}
	static public char readinln_char(bstream F1) {
		StringBuffer s=d2j.dutil.readinln_stringbuffer(F1);
		return s.charAt(0);
	}
	static public char readinlnT_char(bstream F1) {
		StringBuffer s=d2j.dutil.readinlnT_stringbuffer(F1);
		return s.charAt(0);
	}
	static public float readinln_float(bstream F1) {
		StringBuffer s=d2j.dutil.readinln_stringbuffer(F1);
		return d2j.dutil.csng(s);
	}
	/*
	 	Decodes a 6-byte real value: char 0 holds the exponent,
	 	chars 3..5 the fraction with the sign in the top bit of char 5.
	*/
	static public float gq_stringtofloat(StringBuffer s) {
		int[] bits=new int[4];
		int i1;
		
		// Chars 3 to 5 fill the low 24 bits of the int, and char 0 is shifted into bit 23 and
		// above.
		bits[0]=s.charAt(3);
		bits[1]=s.charAt(4);
		bits[2]=s.charAt(5);
		bits[3]=s.charAt(0);
		Float fa=new Float("0.0");
		// Sign
		i1=bits[2]&0x80;
		bits[2] = (bits[2] & 0x7f);
		int i2=0;
		i2 |= bits[0] | (bits[1]<<8) | (bits[2]<<16) | (bits[3] << 23);
		if (i1>0) {
			i2|=0x80000000;
		}
		
		float f=Float.intBitsToFloat(i2);
		// The stored value is four times the real one, so dividing by 4 undoes the multiply in
		// gq_floattostring.
		return f/4f;
	}
	
  /**
   * Reverse of gq_stringtofloat. The float times 4 is split into its exponent byte in char 0 and
   * its 23 fraction bits in chars 3 to 5, with the sign moved into the top bit of char 5. Chars 1
   * and 2 are 0. A round trip returns the same float as long as the multiply by 4 stays within the
   * float range.
   */
  static public StringBuffer gq_floattostring(float f) {
   
	StringBuffer s = new StringBuffer("      ");
	Float fa=new Float("0.0");
	f*=4f;

	int i1=Float.floatToIntBits(f);
	int bits[]=new int[4];
	int vorzeichen=0;
	
	if (f<0) vorzeichen=1;
	i1=i1&0x7fffffff;
	bits[0] = (i1&0xff);
	bits[1] = (i1&0xff00)>>>8;
	bits[2] = (i1&0x7f0000)>>>16;
	bits[3] = (i1&0x7f800000)>>>23;
	if (vorzeichen>0) bits[2]|=0x80;
	
	s.setCharAt(0,(char)bits[3]);
	s.setCharAt(1,(char)0);
	s.setCharAt(2,(char)0);
	s.setCharAt(3,(char)bits[0]);
	s.setCharAt(4,(char)bits[1]);
	s.setCharAt(5,(char)bits[2]);
	
	return s;
  }
  
  static public StringBuffer gq_floattostring(double f) {
	return gq_floattostring((float)f);
  }
  
 static public StringBuffer gq_floattostring_debug(double f) {
   
	StringBuffer s = new StringBuffer("      ");
	System.out.println("f[orig]= "+f);
	Double fa=new Double("0.0");
	f*=Math.pow(2,-894);
	
	long dbits=Double.doubleToLongBits(f);
	
	System.out.println("f = "+ f);
	
	int bits[]=new int[6];
	int vorzeichen=0;
	
	if (f<0) vorzeichen=1;
	dbits=dbits&0x7fffffffffffffffL;
	
	bits[0] = (int)(dbits & 0xffL);
	bits[1] = (int)((dbits&0xff00L)>>>8);
	bits[2] = (int)((dbits&0xff0000L) >>>16);
	bits[3] = (int)((dbits&0xff000000L) >>>24);
	bits[4] = (int)((dbits&0xff00000000l) >>>32);
	bits[5] = (int)((dbits&0xff0000000000l) >>>40);
	
	System.out.print("bits0-4 = "+bits[0]+"/"+bits[1]+"/"+bits[2]+"/"+
	bits[3]+"/"+
	bits[4]+"/"+
	bits[5]
	
	);
	
	bits[5] = (int)((dbits&0xf000000000000L) >>>48);
	System.out.println("/"+bits[5]);

	bits[0] = (int)(dbits & 0xffL);
	bits[1] = (int)((dbits&0xff00L)>>>8);
	bits[2] = (int)((dbits&0x7f0000L) >>>16);
	bits[3] = (int)((dbits&0x7f800000L) >>>23);
	
	bits[3] = (int)((dbits&0xff0000000000000L) >>>52);
	
	bits[3]|=0x80;
	
	if (vorzeichen>0) bits[2]|=0x80;
	
	s.setCharAt(0,(char)bits[3]);
	s.setCharAt(1,(char)0);
	s.setCharAt(2,(char)0);
	s.setCharAt(3,(char)bits[0]);
	s.setCharAt(4,(char)bits[1]);
	s.setCharAt(5,(char)bits[2]);
	
	System.out.println((int)s.charAt(0)+"/"+(int)s.charAt(1)+"/"+(int)s.charAt(2)+"/"+(int)s.charAt(3)+"/"+(int)s.charAt(4)+
	"/"+(int)s.charAt(5));
	return s;
  }
  
	
	/**
	 * Loads the set from its text form through initialize_vars and returns the same set object.
	 */
	static public dset SetDSet(d2j.dset _temp_d,String s1) {
		d2j.dset dset=_temp_d;
		StringBuffer s2=new StringBuffer(s1);
		dset.initialize_vars(s2);
		return dset;
	}

	/**
	 * Appends s2's items while the target has room below maxitems. Items beyond that are left out,
	 * and duplicates are not checked.
	 */
	static public  dset SetDSet(d2j.dset _temp_d,d2j.dset s2) {
		d2j.dset dset=_temp_d;
		int i;
		for(i=0;i<s2.crtitems;i++) 
			if (dset.crtitems<dset.maxitems) {
				dset.items[dset.crtitems]=s2.items[i];
				dset.crtitems++;
			}
		return dset;
	}
	
	static public  dset SetDSet(String  s1) {
		d2j.dset _temp_dset=new d2j.dset();
		StringBuffer sb1=new StringBuffer(s1);
		d2j.dset dset= _temp_dset;
		dset.initialize_vars(sb1);
		return dset;
	}
	
	/**
	 * Builds a new set from the decimal text of Id.
	 */
	static public  dset SetDSet(int Id) {
		d2j.dset _temp_dset=new d2j.dset();
		StringBuffer sb1=new StringBuffer(d2j.dutil.SetS(Id));
		d2j.dset dset= _temp_dset;
		dset.initialize_vars(sb1);
		return dset;
	}

	static public  dset SetDSet(d2j.dset s2) {
		return s2;
	}
	
	static public void SFontstyle(d2j.dlabel obj, int i) {
		int i2=0;
		SFontstyle(obj,i,i2);
	}

	/**
	 * Gives bold with italic only when i is fsbold and i2 is fsitalic, in that order. The font
	 * comes from mFont, so the name goes through the family mapping and the cache.
	 */
	static public void SFontstyle(d2j.dlabel obj, int i,int i2) {
		Font f = obj.getFont();
		if ((i==d2j.dutil.fsbold)&&(i2==d2j.dutil.fsitalic)) {
		    obj.setFont(d2j.dutil.mFont(f.getName(),Font.BOLD+Font.ITALIC,f.getSize()));
		} else if (i==d2j.dutil.fsbold)
			obj.setFont(d2j.dutil.mFont(f.getName(),Font.BOLD,f.getSize()));
		   else if (i==d2j.dutil.fsitalic)
			   obj.setFont(d2j.dutil.mFont(f.getName(),Font.ITALIC,f.getSize()));
			else	  
			     obj.setFont(d2j.dutil.mFont(f.getName(),Font.PLAIN,f.getSize()));
	}
	
	/**
	 * Set members "1" and "2" select bold and italic. Any other content gives a plain font.
	 */
	static public void SFontstyle(java.awt.Label obj, dset set1) {
		if (set1.SetIN("1")&&set1.SetIN("2")) {
			Font f = obj.getFont();
			obj.setFont(new Font(f.getName(),Font.BOLD+Font.ITALIC,f.getSize()));

		} else
		if (set1.SetIN("1")) {
			Font f=obj.getFont();
			obj.setFont(new Font(f.getName(),Font.BOLD,f.getSize()));
			
		} else
			if (set1.SetIN("2")) {
	 	    Font f = obj.getFont();
		    obj.setFont(new Font(f.getName(),Font.ITALIC,f.getSize()));
		} else {
	 	    Font f = obj.getFont();
		    obj.setFont(new Font(f.getName(),Font.PLAIN,f.getSize()));
		}
	}
	

	static public void SFontstyle(dcanvas dc, dfont df, dset s2) {
		SFontstyle(df,s2);
		dc.updateFont();
	}
	
	static public void SFontstyle(dcanvas dc, dfont df, int i) {	
		df.style=i;
		dc.updateFont();
	}
	
	/**
	 * BOLD and ITALIC in either order give the combined style. Any other pair keeps i alone.
	 */
	static public void SFontstyle(dcanvas dc, dfont df, int i, int j) {	
		df.style=i;
		if ((i==Font.BOLD)&&(j==Font.ITALIC))
			df.style=Font.BOLD+Font.ITALIC;
		if ((i==Font.ITALIC)&&(j==Font.BOLD))
			df.style=Font.BOLD+Font.ITALIC;
		
		dc.updateFont();
	}
	
	static public void SFontstyle(dfont df, dset s1) {		
		df.style=0;
		if (s1.SetIN("1")) {
			df.style=Font.BOLD;
			if (s1.SetIN("2"))
				df.style=Font.BOLD+Font.ITALIC;
		} else if (s1.SetIN("2")) {
			df.style=Font.ITALIC;
		}	
	}
	
	static public void SFontstyle(dfont df, int i) {
		df.style=i;
	}
	
	static public void SFontstyle(dfont df, int i, int j) {
		df.style=i;
		if ((i==Font.BOLD)&&(j==Font.ITALIC))
			df.style=Font.BOLD+Font.ITALIC;
		if ((i==Font.ITALIC)&&(j==Font.BOLD))
			df.style=Font.BOLD+Font.ITALIC;
	}
	
	static public void SFontstyle(dfont df, int i,int j, int SS) {
		df.style=i;
		if ((i==Font.BOLD)&&(j==Font.ITALIC))
			df.style=Font.BOLD+Font.ITALIC;
		if ((i==Font.ITALIC)&&(j==Font.BOLD))
			df.style=Font.BOLD+Font.ITALIC;
	}

	static public void SFontstyle(dfont df, int i,int j, int k, int SS) {
		df.style=i;
		if ((i==Font.BOLD)&&(j==Font.ITALIC))
			df.style=Font.BOLD+Font.ITALIC;
		if ((i==Font.ITALIC)&&(j==Font.BOLD))
			df.style=Font.BOLD+Font.ITALIC;
	}

	/**
	 * True when the font's style equals exactly the combination named by the digits in value, '1'
	 * for bold and '2' for italic. With neither digit it returns true whatever the style.
	 */
	static public boolean HStyle(dfont dfont, StringBuffer value) {
		if (d2j.dutil.pos("1",value)>0) {
			if (d2j.dutil.pos("2",value)>0) {
				if (!(dfont.style==Font.BOLD+Font.ITALIC))
					return false;
				else
					return true;
			} else {
				if (!(dfont.style==Font.BOLD))
					return false;
				else
					return true;
			}
		} else
			if (d2j.dutil.pos("2",value)>0) {
			if (!(dfont.style==Font.ITALIC))
				return false;
			else
				return true;
		} else return true;
	}
	
	/**
	 * Appends the text followed by a line feed.
	 */
	static public void linesadd(java.awt.TextArea ta, StringBuffer s1) {
		ta.appendText(s1.toString());
		ta.appendText("\n");
	}

	static public void linesadd(dtexta ta, StringBuffer s1) {
		ta.appendText(s1.toString());
		ta.appendText("\n");
	}
	
	static public void setrect(dprop dprop,int i1,int i2,int i3,int i4) {
	  dprop.left=i1;
	  dprop.top=i2;
	  dprop.right=i3;
	  dprop.bottom=i4;
	}
	static public void setrect(drect drect,int i1,int i2,int i3,int i4) {
	  drect.left=i1;
	  drect.top=i2;
	  drect.right=i3;
	  drect.bottom=i4;
	}
	static public void setrectempty(dprop dprop) {
		dprop.left=0;
 	  dprop.top=0;
 	  dprop.right=0;
 	  dprop.bottom=0;
	}
	
	static public void setrectempty(drect drect) {
		drect.left=0;
 	  drect.top=0;
 	  drect.right=0;
 	  drect.bottom=0;
	}
	
	static public char upcase(char ch) {
		return Character.toUpperCase(ch);
	}
	
	/**
	 * Child frames registered through addchild. The array length always equals mdichildcount.
	 */
	public static Frame [] mdichildren=null;
	static public Frame activemdichild=null;
	public static int mdichildcount=0;	

	/**
	 * Grows the array by one, copying through a temporary array, so each call takes time in
	 * proportion to the current count.
	 */
	static public void addchild(Frame f) {
	    if (mdichildcount==0) {
	    	mdichildren=new Frame[1];
	    	mdichildren[0]=f;
	    } else {
	    	Frame []mdi_temp=new Frame[(mdichildcount+1)];
	    	System.arraycopy(mdichildren,0,mdi_temp,0,(mdichildcount));
	    	mdi_temp[(mdichildcount)]=f;
	    	mdichildren=new Frame[(mdichildcount+1)];
	    	System.arraycopy(mdi_temp,0,mdichildren,0,(mdichildcount+1));
	    }
	    mdichildcount++;
	}
	
	/**
	 * Replaces the selected range. With no selection, start and end are equal and the text is
	 * inserted there.
	 */
	public static void seltext(java.awt.TextArea ta, StringBuffer s1) {
		int offs1=ta.getSelectionStart();
		int offs2=ta.getSelectionEnd();
	    ta.replaceRange(s1.toString(),offs1,offs2);
	}
	
	public static void seltext(dtexta ta, StringBuffer s1) {
		int offs1=ta.getSelectionStart();
		int offs2=ta.getSelectionEnd();
	 	    ta.replaceRange(s1.toString(),offs1,offs2);
	}
	
	public static void seltext(dtfield tf, StringBuffer s1) {
	 	    tf.seltext(s1);
	}
	
	/**
	 * A file without an output stream is skipped.
	 */
	public static void flush(dfile file) {
		try {
			if (file.FO==null) return;
			file.FO.flush();
		} catch (IOException e) {
				new showmsg2(d2j.dutil.SetS("IOException in dutil.flush")).show();
		}
	}
	
	public static void flush(dffile file) {
		try {
			if (file.FO==null) return;
			file.FO.flush();
		} catch (IOException e) {
				new showmsg2(d2j.dutil.SetS("IOException in dutil.flush")).show();
		}
	}
	
	/**
	 * Returns compareTo's raw difference, not -1, 0 or 1, and compares case-sensitively.
	 */
	public static int comparetext(StringBuffer s1,StringBuffer s2) {
		int i;
		i=(s1.toString()).compareTo(s2.toString());
	    return i;
	}
	
	/**
	 * Builds rectangles from left and top with absolute widths and heights. On overlap it writes
	 * the intersection into temp and returns -1; otherwise temp is left alone and 0 is returned.
	 * Rectangles that only touch do not overlap.
	 */
	public static int intersectrect(dprop temp, dprop p1,dprop p2) {
	  java.awt.Rectangle r1=new java.awt.Rectangle(p1.left,p1.top,
	  										java.lang.Math.abs(p1.right-p1.left),
	  										java.lang.Math.abs(p1.bottom-p1.top));
	  java.awt.Rectangle r2=new java.awt.Rectangle(p2.left,p2.top,
	  										java.lang.Math.abs(p2.right-p2.left),
	  										java.lang.Math.abs(p2.bottom-p2.top));
	  if (r1.intersects(r2)) {
	    java.awt.Rectangle r3=r1.intersection(r2);
	    temp.left=r3.x;
	    temp.top=r3.y;
	    temp.right=r3.x+r3.width;
	    temp.bottom=r3.y+r3.height;
	    return (-1);
	  }
	  return (0);
	}
	
	public static int intersectrect(drect temp, drect p1,drect p2) {
	  java.awt.Rectangle r1=new java.awt.Rectangle(p1.left,p1.top,
	  										java.lang.Math.abs(p1.right-p1.left),
	  										java.lang.Math.abs(p1.bottom-p1.top));
	  java.awt.Rectangle r2=new java.awt.Rectangle(p2.left,p2.top,
	  										java.lang.Math.abs(p2.right-p2.left),
	  										java.lang.Math.abs(p2.bottom-p2.top));
	  if (r1.intersects(r2)) {
	    java.awt.Rectangle r3=r1.intersection(r2);
	    temp.left=r3.x;
	    temp.top=r3.y;
	    temp.right=r3.x+r3.width;
	    temp.bottom=r3.y+r3.height;
	    return (-1);
	  }
	  return (0);
	}
	
	public static dset makeshift(java.awt.event.KeyEvent ke) {
		return makeshift((InputEvent) ke);
	}
	
	public static dset makeshift(java.awt.event.MouseEvent me) {
		return makeshift((InputEvent) me);
	}
	
	/**
	 * Builds the set text from the modifiers, for example "[1,3]" for shift with ctrl: 1 shift, 2
	 * alt, 3 ctrl, comma-separated, "[]" for none.
	 */
	public static dset makeshift(InputEvent me) {
	  StringBuffer sb=new StringBuffer("[");
	  boolean hasbefore=false;
	  if ((me.getModifiers()&InputEvent.SHIFT_MASK)!=0) {
	    sb=sb.append("1");
	    hasbefore=true;
	  }		
	  if ((me.getModifiers()&InputEvent.ALT_MASK)!=0) {
	    if (hasbefore) sb=sb.append(",");
	    sb=sb.append("2");
	    hasbefore=true;
	  }		
	  if ((me.getModifiers()&InputEvent.CTRL_MASK)!=0) {
	    if (hasbefore) sb=sb.append(",");
	    sb=sb.append("3");
	  }		
	  sb=sb.append("]");
	  dset ds=new dset(sb);
	  return ds;
	 }
	/**
	 * The older Event form reads the public modifiers field, whose mask values equal InputEvent's.
	 */
	public static dset makeshift(Event me) {
	  StringBuffer sb=new StringBuffer("[");
	  boolean hasbefore=false;
	  if ((me.modifiers&InputEvent.SHIFT_MASK)!=0) {
	    sb=sb.append("1");
	    hasbefore=true;
	  }		
	  if ((me.modifiers&InputEvent.ALT_MASK)!=0) {
	    if (hasbefore) sb=sb.append(",");
	    sb=sb.append("2");
	    hasbefore=true;
	  }		
	  if ((me.modifiers&InputEvent.CTRL_MASK)!=0) {
	    if (hasbefore) sb=sb.append(",");
	    sb=sb.append("3");
	  }		
	  sb=sb.append("]");
	  dset ds=new dset(sb);
	  return ds;
	 }

	/**
	 * Client area at origin 0,0 with the outer size minus the insets.
	 */
	public static drect getclientrect(Window f1) {
		drect dr=new drect();
		
		dr.top=0;
		dr.left=0;
		dr.right=f1.bounds().width-f1.getInsets().left-f1.getInsets().right;
		dr.bottom=f1.bounds().height-f1.getInsets().top-f1.getInsets().bottom;
		
		return dr;
	}

    static public void setMenu(dmenu dm) {
      dm.setactivemenu();
    }
    
	/**
	 * Read-and-clear, like Pascal IOResult. A second call returns 0 until another error occurs.
	 */
	static public int Getioresult() {
		int i1=ioresult;
		ioresult=0;
		return i1;	  
	}
	
	/**
	 * Set to true around the clip-and-copy step of each scroll and back to false after it.
	 */
	public static boolean scrollingwindow=false;
	/**
	 * Accumulated image offset for the image-based scrollwindowJ overloads. scrollwindowJSet sets
	 * it directly.
	 */
	public static int scrollvalx=0;
	public static int scrollvaly=0;
	
	/**
	 * Shifts both rectangles by the frame insets, changing the caller's objects, and passes the
	 * insets on so the core routine subtracts them again.
	 */
	public static void scrollwindow(Frame frame, int i, int j, dprop p1, dprop p2) {
			Insets ins=frame.insets();
			if (p2!=null) {
				p2.left+=ins.left;
				p2.right+=ins.left;
				p2.top+=ins.top;
				p2.bottom+=ins.top;
			}
			
			if (p1!=null) {
				p1.left+=ins.left;
				p1.right+=ins.left;
				p1.top+=ins.top;
				p1.bottom+=ins.top;
			}
			scrollwindow(frame,i,j,p1,p2,ins);
	}
	
	public static void scrollwindow(Dialog frame, int i, int j, dprop p1, dprop p2) {
			Insets ins=frame.insets();
			
			if (p2!=null) {
				p2.left+=ins.left;
				p2.right+=ins.left;
				p2.top+=ins.top;
				p2.bottom+=ins.top;
			}
			
			if (p1!=null) {
				p1.left+=ins.left;
				p1.right+=ins.left;
				p1.top+=ins.top;
				p1.bottom+=ins.top;
			}
			scrollwindow(frame,i,j,p1,p2,ins);
	}




public static void  scrollwindow( Component f, int n1, int n2, dprop r1, dprop cliprect, Insets is){
        // n2 positive means going down, n1 positive means going right
	Graphics g = f.getGraphics();

	// Without a clip rectangle nothing is copied, and r1 is not used.
	if(cliprect != null){
		scrollingwindow = true;
		int dx=n1; int dy = n2;
		if (dx< 0) dx= 0;
		if (dy< 0) dy= 0;
		// Clip and source are in component coordinates. The copied source is reduced by any
		// positive shift, so a 100-wide area moved 10 to the right copies 90 columns.
		g.clipRect(cliprect.left - is.left, cliprect.top - is.top,
		Math.abs(cliprect.right-cliprect.left), Math.abs(cliprect.bottom-cliprect.top));
        	g.copyArea(cliprect.left - is.left, cliprect.top - is.top,
		Math.abs(cliprect.right-cliprect.left)-dx, Math.abs(cliprect.bottom-cliprect.top)-dy, n1, n2);
		scrollingwindow = false;
	}
	if (g != null) g.dispose();

    }

    // The rectangles are shifted by the insets; the called method subtracts them again.
    public static void  scrollwindowJ( Frame f, int n1, int n2, drect r1, drect cliprect){
	Insets is = f.insets();

	if(cliprect != null){
		cliprect.left += is.left;cliprect.right += is.left;cliprect.top += is.top;cliprect.bottom += is.top;
	}
	if(r1 != null){
		r1.left += is.left;r1.right += is.left;r1.top += is.top;r1.bottom += is.top;
	}
	scrollwindowJ(f,n1,n2,r1,cliprect,is);
}
    public static void  scrollwindowJ( Dialog f, int n1, int n2, drect r1, drect cliprect){
	Insets is = f.insets();

	if(cliprect != null){
		cliprect.left += is.left;cliprect.right += is.left;cliprect.top += is.top;cliprect.bottom += is.top;
	}
	if(r1 != null){
		r1.left += is.left;r1.right += is.left;r1.top += is.top;r1.bottom += is.top;
	}
	scrollwindowJ(f,n1,n2,r1,cliprect,is);
}

public static void  scrollwindowJ( Component f, int n1, int n2, drect r1, drect cliprect, Insets is){
        // n2 positive means going down, n1 positive means going right
	Graphics g = f.getGraphics();

	 if (cliprect==null)  System.out.println("not implemented scrollwindow with cliprect=null");

	if(cliprect != null){
		scrollingwindow = true;
		int dx=n1; int dy = n2;
		if (dx< 0) dx= 0;
		if (dy< 0) dy= 0;
		g.clipRect(cliprect.left - is.left, cliprect.top - is.top,
		Math.abs(cliprect.right-cliprect.left), Math.abs(cliprect.bottom-cliprect.top));
        	g.copyArea(cliprect.left - is.left, cliprect.top - is.top,
		Math.abs(cliprect.right-cliprect.left)-dx, Math.abs(cliprect.bottom-cliprect.top)-dy, n1, n2);
		scrollingwindow = false;
	}
	if (g != null) g.dispose();

    }

    public static void  scrollwindowJ( dcanvas d1a, Frame f, int n1, int n2, drect r1, drect cliprect){
	Insets is = f.insets();

	if(cliprect != null){
		cliprect.left += is.left;cliprect.right += is.left;cliprect.top += is.top;cliprect.bottom += is.top;
	}
	if(r1 != null){
		r1.left += is.left;r1.right += is.left;r1.top += is.top;r1.bottom += is.top;
	}
	scrollwindowJ(d1a,f,n1,n2,r1,cliprect,is);
}
    public static void  scrollwindowJ( dcanvas d1a, Dialog f, int n1, int n2, drect r1, drect cliprect){
	Insets is = f.insets();

	if(cliprect != null){
		cliprect.left += is.left;cliprect.right += is.left;cliprect.top += is.top;cliprect.bottom += is.top;
	}
	if(r1 != null){
		r1.left += is.left;r1.right += is.left;r1.top += is.top;r1.bottom += is.top;
	}
	scrollwindowJ(d1a,f,n1,n2,r1,cliprect,is);
}

public static void  scrollwindowJSet( int scrollvalx, int scrollvaly){
	dutil.scrollvalx = scrollvalx;
	dutil.scrollvaly = scrollvaly;
}

/**
 * With an image, the stored offsets grow by n1 and n2 and the image is drawn at that offset inside
 * the insets, instead of copying screen pixels. Without one it falls back to the copyArea path.
 */
public static void  scrollwindowJ( dcanvas d1a, Frame f, int n1, int n2, drect r1, drect cliprect, Image im){
	Insets is = f.insets();

	if(cliprect != null){
		cliprect.left += is.left;cliprect.right += is.left;cliprect.top += is.top;cliprect.bottom += is.top;
	}
	if(r1 != null){
		r1.left += is.left;r1.right += is.left;r1.top += is.top;r1.bottom += is.top;
	}
	if(im != null){
		Graphics g = f.getGraphics();

		scrollvalx += n1;
		scrollvaly += n2;

		g.drawImage(im, is.left + scrollvalx,  is.top + scrollvaly, null); 
		g.dispose();
	}
	else scrollwindowJ(d1a,f,n1,n2,r1,cliprect,is);
}
    public static void  scrollwindowJ( dcanvas d1a, Dialog f, int n1, int n2, drect r1, drect cliprect, Image im){
	Insets is = f.insets();

	if(cliprect != null){
		cliprect.left += is.left;cliprect.right += is.left;cliprect.top += is.top;cliprect.bottom += is.top;
	}
	if(r1 != null){
		r1.left += is.left;r1.right += is.left;r1.top += is.top;r1.bottom += is.top;
	}
	if(im != null){
		Graphics g = f.getGraphics();

		scrollvalx += n1;
		scrollvaly += n2;

		g.drawImage(im, is.left + scrollvalx,  is.top + scrollvaly, null); 
		g.dispose();
	}
	else scrollwindowJ(d1a,f,n1,n2,r1,cliprect,is);
}



public static void  scrollwindowJ(  dcanvas d, Component f, int n1, int n2, drect r1, drect cr, Insets is){

		Graphics g = f.getGraphics();
		// Without a clip rectangle r1 is used and the whole component is repainted afterwards
		boolean valrect = false;
		if(cr == null){
			cr = (drect)r1.clone();
			valrect = true;
		}
		if(cr != null){
			scrollingwindow = true;
			int dx=n1; int dy = n2;
			if (dx< 0) dx= 0;
			if (dy< 0) dy= 0;
			// The previous clip is saved and restored after the copy, so later painting with g is
			// not limited to the scrolled rectangle.
			Rectangle oldr = g.getClipBounds();
			g.clipRect(cr.left - is.left, cr.top - is.top,
		        Math.abs(cr.right-cr.left),Math.abs(cr.bottom-cr.top));
        		g.copyArea(cr.left - is.left, cr.top - is.top,
		        Math.abs(cr.right-cr.left)-dx, Math.abs(cr.bottom-cr.top)-dy, n1, n2);
			g.setClip(oldr.x,oldr.y,oldr.width,oldr.height);
			scrollingwindow = false;
		}
		if(valrect){
			g.setClip(0, 0, f.getBounds().width, f.getBounds().height);
			f.paint(g);
			scrollingwindow = false;
		}
		g.dispose();
}




public static void setfattr( dfile f, int attr){
	notimplemented("setfattr");
}
public static void setfattr( dffile f, int attr){
	notimplemented("setfattr");
}
public static void chdir( StringBuffer s){
	notimplemented("chdir");
}
public static StringBuffer getdir( int n){
	notimplemented("getdir");
	return new StringBuffer("");
}
public static int getsystemmetrics( int n){
	return(0);
}
public static void invertrect( dcanvas d , dprop r){
	d.invertrect(r);
}
public static void invertrect( dcanvas d , drect r){
	d.invertrect(r);
}
public static void invertrect( int n , dprop d1a){
	notimplemented("invertrect");
}
/**
 * Sleeps 25 ms so other threads, including the event queue, get a turn. An interrupt is swallowed.
 */
public static void yield(){
	try{Thread.sleep(25);} catch(Exception e){}
}
public static void winhelp( StringBuffer s){
	// do nothing at high level
;}
public static int Getwindowstate(){
	return(wsnormal);
}
public static void Setwindowstate( int n){
	// do nothing at high level
} 
public static void arrangeicons(){
	// do nothing at high level
} 
public static void cascade(){
	// do nothing at high level
} 
public static void tile(){
	// do nothing at high level
} 
public static void cuttoclipboard( TextArea t){
	// do nothing at high level
} 
public static void copytoclipboard( TextArea t){
	// do nothing at high level
} 
public static void pastefromclipboard( TextArea t){
	// do nothing at high level
} 
public static void cuttoclipboard( dtexta t){
	// do nothing at high level
} 
public static void copytoclipboard( dtexta t){
	// do nothing at high level
} 
public static void pastefromclipboard( dtexta t){
	// do nothing at high level
} 

public static void  clipboard_setText(String s){}

public static void sendmessage( int n1, int n2, int n3, int n4){
	notimplemented("sendmessage");
}

public static void setText( Choice c, String s){
	// do nothing at high level
}
public static void setText( dchoice c, String s){
	c.setText(s);
}
public static void processmessages(){
	notimplemented("processmessages");
}
public static int getMemoCount( TextArea t){
	notimplemented("getmemocount");
	return(0);
}
public static StringBuffer GetMemoLine( TextArea t , int n){
	notimplemented( "getmemoline");
	return(new StringBuffer(""));
}
/**
 * Replaces the text with the file's content; CR LF line ends become LF. An error shows a message.
 */
public static void loadfromfile( TextArea t , String s){
	try {
		// The bytes are decoded with the platform default charset.
		t.setText(new String(java.nio.file.Files.readAllBytes(new File(s).toPath())).replace("\r\n","\n"));
	} catch (Exception e) {
		new showmsg2(SetS("LoadFromFile Exception " + e)).show();
	}
}
public static void savetofile( TextArea t , String s){
	notimplemented( "savetofile");
}
public static void assignprn( dfile f){
	notimplemented( "assignprn");
}
public static void assignprn( dffile f){
	notimplemented( "assignprn");
}
public static void blockread(){
	notimplemented( "blockread");
}
public static void blockwrite(){
	notimplemented( "blockwrite");
}
public static void forcedirectories( StringBuffer s){
	notimplemented( "forcedirectories");
}
/**
 * False for a missing path or for a plain file.
 */
public static boolean directoryexists( StringBuffer s){
	File f = new File(s.toString());
	if (f.exists()) return(f.isDirectory());
	else return(false);
}
/**
 * Single horizontal flags pass through with a vertical of 0, and combined values are split into a
 * vertical and a horizontal flag. ta_left is 0, so ta_top alone reaches the ta_top | ta_left
 * branch. Unmatched values such as ta_baseline are only logged.
 */
public static void settextalign( dcanvas D, int i) {
   if      (i==ta_left)   D.settextalign(i,0);
   else if (i==ta_center) D.settextalign(i,0);
   else if (i==ta_right)  D.settextalign(i,0);
   else if (i==(ta_bottom | ta_center))
      D.settextalign(ta_bottom,ta_center);
   else if (i==(ta_top | ta_left)) D.settextalign(ta_top,ta_left);
   else if (i==(ta_top | ta_right)) D.settextalign(ta_top,ta_right);
   else if (i==(ta_bottom | ta_right)) D.settextalign(ta_bottom,ta_right);
   else if (i==(ta_bottom | ta_left)) D.settextalign(ta_bottom,ta_left);
   else if (i==(ta_top | ta_center)) D.settextalign(ta_top,ta_center);
   else notimplemented("settextalign flags "+i+" ");
}
public static int getdevicecaps( dcanvas d , int n){
    // Both aspect queries get 36, so the aspect ratio is always 1.
    if ((n==aspectx) || (n==aspecty))  return(36);
    else if (n==horzsize) {
       // The width is pixels * 25.4 / pixels per inch, so a 960-pixel page at 96 per inch gives
       // 254.
       double inch=25.4;
       int pix = d.pagewidth();
       return((int)(pix*inch/(float)PixPInch()));
    }
    else if (n==vertsize) {
       double inch=25.4;
       int pix = d.pageheight();
       return((int)(pix*inch/(float)PixPInch()));
    }
    else if (n==horzres) return(d.pagewidth());
    else if (n==vertres) return(d.pageheight());
    else System.out.println("getdevicecaps not implemented for "+n);
    return(0);
}

    public static boolean Getactive( Object o){
    return(true);
}

public static void Setactivecontrol( Object o){
	notimplemented( "setactivecontrol");
}

public static void releasecapture(){
	notimplemented( "releasecapture");
}

public static void setcapture( int n){
	notimplemented( "setcapture");
}

public static void setcapture( dcanvas c){
	notimplemented( "setcapture");
}
/**
 * Rectangles use left and top with signed widths and heights. intersects needs a positive overlap,
 * so rectangles that only touch report false.
 */
public static boolean rectinregion( dprop p, drect r){
	Rectangle rect1 = new Rectangle(p.left,p.top,p.right - p.left, p.bottom - p.top);
	Rectangle rect2 = new Rectangle(r.left,r.top,r.right - r.left, r.bottom - r.top);
	return(rect1.intersects(rect2));
}
/**
 * inside counts the left and top edges but not the right and bottom ones, so (0,0,10,10) contains
 * (0,0) but not (10,10).
 */
public static boolean ptinregion( dprop p, int x1, int y1){
	Rectangle rect1 = new Rectangle(p.left,p.top,p.right - p.left, p.bottom - p.top);
	return(rect1.inside(x1,y1));
} 
public static boolean ptinregion( dprop p, short x1, short y1){
	return(ptinregion(p,(int)x1,(int)y1));
} 
public static dprop createellipticrgn( int x1, int y1, int x2, int y2){
	// the ellipse is approximated by its bounding rectangle
	return(createrectrgn(x1,y1,x2,y2));
}
public static dprop createrectrgn( int x1, int y1, int x2, int y2){
	dprop pp = new dprop();
	pp.left = x1;
	pp.top = y1;
	pp.right = x2;
	pp.bottom = y2;
	return(pp);
}
/**
 * Saves the canvas clip, narrows the canvas brush's graphics to r and repaints through SPaint_du.
 * Unlike the int overload, the clip is not restored here.
 */
public static int selectcliprgn( dcanvas d , dprop r){
	d.saveclip();
	Graphics g = d.setbrush();
	g.clipRect(r.left, r.top, Math.abs(r.right-r.left), Math.abs(r.bottom-r.top));
	d.SPaint_du( g);
	return(0);
}
/**
 * Clips to the client area of each container the canvas has set, then paints and restores the
 * saved clip. R is not used.
 */
public static int selectcliprgn( dcanvas d , int R){
	Graphics g = d.setbrush();
	if (d.dF != null){
		g.clipRect(d.dF.insets().left, d.dF.insets().top, 
			d.dF.bounds().width - (d.dF.insets().left + d.dF.insets().right), 
			d.dF.bounds().height - (d.dF.insets().top + d.dF.insets().bottom)); 
        }
	if (d.df != null){
		g.clipRect(d.df.insets().left, d.df.insets().top, 
			d.df.bounds().width - (d.df.insets().left + d.df.insets().right), 
			d.df.bounds().height - (d.df.insets().top + d.df.insets().bottom)); 
        }
	if (d.dd != null){
		g.clipRect(d.dd.insets().left, d.dd.insets().top, 
			d.dd.bounds().width - (d.dd.insets().left + d.dd.insets().right), 
			d.dd.bounds().height - (d.dd.insets().top + d.dd.insets().bottom)); 
        }
	d.SPaint_du( g);
	d.restoreclip();
	return(0);
}
public static boolean terminated(){
	return(false);
}
/**
 * Returns a new canvas. n is not used.
 */
public static dcanvas getdc( int n){
    return(new dcanvas());
}
public static dcanvas getdc( dcanvas c){
	return(c);
}
static int filesize (dfile f) {notimplemented("filesize"); return(0);}
static int filesize (dffile f) {notimplemented("filesize"); return(0);}
/**
 * Logs the name of the unsupported routine to standard output. The caller then carries on with its
 * default result.
 */
static void notimplemented (String s){
	System.out.println("The following function in dutil is not implemented: "+s);
}
}
