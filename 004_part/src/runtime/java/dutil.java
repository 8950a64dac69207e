/*
 * Holds the shared static constants and helper routines of a desktop-style runtime. The constants
 * are named codes for colors, cursors, keys, field types, pen and brush modes, message boxes and
 * dialog results. The helpers are small routines over AWT windows, arrays and StringBuffer text.
 * Geometry helpers read a component's bounds and insets, and the message helpers build a showmsg
 * dialog, show it, then dispose it. The Val parsers share one piece of state: each resets the
 * static ioresultVal to 0 and overwrites it when parsing fails, so a caller must read it right
 * after the call and before the next Val call.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Calendar;

public final class dutil {
	static StringBuffer width;
	public static int fsbold = 1;
	public static int fsitalic = 2;
	public static int fsstrikeout = 8;
	public static int fsunderline = 0;

  /**
   * One shared mutable buffer; because it is static, anything appended to it is seen by every
   * other user of NULLSB.
   */
  public static StringBuffer NULLSB = new StringBuffer();

public static Color W = new Color(245,245,245);
/**
 * Named colors are built from RGB triples, while the CL entries are built from a single int code
 * (apart from CLBTNFACE and CLGRAYTEXT, which use RGB), so the two groups go through different
 * dcolor constructors.
 */
public static dcolor
black = new dcolor(0,0,0),
maroon = new dcolor(128,0,0),
green = new dcolor(0,255,0),
olive = new dcolor(128,128,0),
navy = new dcolor(0,0,128),
purple = new dcolor(128,0,128),
teal = new dcolor(0,128,128),
gray = new dcolor(128,128,128),
ltgray = new dcolor(192,192,192),
silver = new dcolor(192,192,192),
red = new dcolor(255,0,0),
lime = new dcolor(0,255,0),
yellow = new dcolor(255,255,0),
blue = new dcolor(0,0,255),
fuchsia = new dcolor(255,0,255),
aqua = new dcolor(0,255,255),
white = new dcolor(255,255,255),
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
CLHIGHLIGHTTEXT= new dcolor(15),
CLBTNFACE= new dcolor(192,192,192),
CLGRAYTEXT= new dcolor(192,192,192),
CLBTNSHADOW= new dcolor(21),
CLBTNTEXT= new dcolor(18),
CLBTNHIGHLIGHT= new dcolor(19);

public static int mbleft = 0,mbright=1, mbmiddle=2;

	 public static boolean swing = false;

	 public static int swingview = 0;

	 public static Font defaultfont= new Font("SansSerif",Font.PLAIN,12);

	  public static int DCLICK = 800;


  /**
   * Calendar.HOUR is the 12-hour field (0 to 11), so the count restarts at noon and midnight; e.g.
   * 3:15:20.500 pm gives 3*3600000 + 15*60000 + 20*1000 + 500 = 11,720,500. The largest value,
   * 43,199,999, fits in int arithmetic before widening to long.
   */
  public static long getCurrentMS(){
    Calendar d = Calendar.getInstance();
    return d.get(Calendar.HOUR)* 3600000 + d.get(Calendar.MINUTE) * 60000
            + d.get(Calendar.SECOND)*1000 + d.get(Calendar.MILLISECOND) ;
  }

	public static void shellexecute(StringBuffer op,StringBuffer target){
		// figure out what to do here
	};

	public static StringBuffer hint = new StringBuffer("");
	public static void hidecaret(dcanvas x){};

	/**
	 * Places the dialog at the origin and sizes it from ScreenWidth() and ScreenHeight(), each
	 * less one.
	 */
	public static void setmax(ddialog x){
		x.reshape(0,0,ScreenWidth() -1,ScreenHeight() -1);
	};

	public static void setmax(dframe x){
		x.reshape(0,0,ScreenWidth() -1,ScreenHeight() -1);
	};
	public static void setmin(ddialog x){};
	public static void setmin(dframe x){};

	/**
	 * Builds an action event with id 0 and an empty command, whose source is the given dialog or
	 * frame, for handlers that need an event argument.
	 */
	public static ActionEvent ae(ddialog x){ return new ActionEvent(x,0,"")  ;}
	public static ActionEvent ae(dframe x){ return new ActionEvent(x,0,"")  ;}

	// shows a modal message box
	public static  void showmessage(
		String X,
		Frame owner){
		showmsg msg = new showmsg(X,owner);

		// dispose comes straight after show, so the dialog's native resources are released as soon
		// as show returns.
		msg.show();
		msg.dispose();

	};

	public static void showmessagepos(String s,
	Frame owner,
	int x, int y){
		showmsg msg = new showmsg(s,owner);
		// Moves the box to x,y but keeps the width and height it was created with, and does so
		// before show so it first appears at that spot.
		msg.reshape(x,y,msg.bounds().width,msg.bounds().height);

		msg.show();
		msg.dispose();
	};

	public static int lb_err = -1;


	public static int ofhidereadonly = 1;
	public static int offilemustexist = 2;
	public static int crdefault = 0;
	public static int crnone = 0;
	public static int crarrow = 0;
	public static int crcross = 1;
	public static int crlbeam = 2;
	public static int crsize = 13;
	public static int crsizenesw = 4;
	public static int crsizens = 8;
	public static int crsizenwse = 6;
	public static int crsizewe = 11;
	public static int cruparrow = 0;
	public static int crhourglass = 3;
	public static int crdrag = 0;
	public static int crnodrop = 0;
	public static int crhsplit = 0;
	public static int crvsplit = 0;
	public static int crmultidrag = 0;
	public static int crsqlwait = 0;
	public static int crno = 0;
	public static int crappstart = 0;
	public static int crhelp = 0;
	public static int crhandpoint = 12;

	public static int help_context = 1;
	public static int help_index = 3;
	public static int help_contents = 3;
	public static void exechelp(
		StringBuffer helpfile){
		notimplemented("exechelp");

	}

	public static void exechelp(
		String helpfile){
		notimplemented("exechelp");

	}

	public static void helpcommand(
		int command
		,int data){
		notimplemented("helpcommand");

	}

	public static int partialkey = 261;
	public static int wsnormal = 0;
	public static int wsminimized = 1;
	public static int wsmaximized = 2;
	public static int handle;

	public static void invalidate(
	dcanvas owner,drect rect,boolean erase){
		// A null owner makes the call a no-op; otherwise the rectangle is handed to the canvas's
		// refresh.
		if (owner!=null){
			owner.refresh(rect);
		};
	};

	public static void invalidaterect(
		dcanvas owner,drect rect,boolean erase){
			invalidate(owner,rect,erase) ;
		}


	// here I need a 2D or 1D array of int, or
	// array of array (4 bytes each)
	private static int intBytes = 4;
	public static int ioresultVal;
	/**
	 * Assumes a rectangular array with at least one row, since the column count comes from x[0];
	 * e.g. 3 rows of 5 gives 4*15 = 60.
	 */
	public static int sizeof(int[][]x){
		int xlen = x.length;
		int ylen = x[0].length;
		return( intBytes * (xlen * ylen) );
	}
	public static int sizeof(int[]x){
		return( intBytes * (x.length) );
	}
	/**
	 * Copies cell by cell over source's row count and first-row length, so dest must be at least
	 * that large in both dimensions and no row arrays end up shared.
	 */
	public static void move(int[][]source,int[][]dest,int size){
		int d1 = source.length;
		int d2 = source[0].length;
		for ( int i=0; i < d1;i++){
			for ( int j=0; j < d2;j++){
				dest[i][j] = source[i][j] ;

			};

		};

	}

	/**
	 * Zeroes the three numeric fields in place and reports success in every case.
	 */
	public static boolean deleteobject(dvars v){
		v.dshort = 0;
		v.dlong = 0L;
		v.dint = 0;
		return true;
	}

	public static int vk_return = 10;
	public static int vk_back = 8;

	public static int top(dbevel b){
		return b.getTop();
	};
	public static int left(dbevel b){
		return b.getLeft();
	};
	public static int width(dbevel b){
		return b.getWidth();
	};
	public static int height(dbevel b){
		return b.getHeight();
	};


	// get height of this screen layout size
	public static int clientheight(Container me){
		// Bounds height minus the top and bottom insets; e.g. height 300 with insets top 30 and
		// bottom 5 gives 265.
		return (me.bounds().height
		 -me.getInsets().top
		 -me.getInsets().bottom);
	}

	public static int clientwidth(Container me){
		return (me.bounds().width
		 -me.getInsets().left
		-me.getInsets().right);
	}

	// get the height of a container
	public static int height(Container me){
		return (me.bounds().height);
	}

	public static int width(Container me){
		return (me.bounds().width);
	}


	// get the top, index into the dlayout
	public static int top(Container me,Insets layout){
		// Shifts the y position back by the given inset; e.g. y = 50 with layout.top = 20 gives
		// 30.
		return (me.bounds().y - layout.top);
	}

	public static int left(Container me,Insets layout){
		return (me.bounds().x - layout.left);
	}


	// get the height of a component

	public static int height(Component me){
		return (me.bounds().height);
	}

	public static int width(Component me){
		return (me.bounds().width);
	}


	// get the top, adjust for the dlayow
	public static int top(Component me,Insets layout){
		return (me.bounds().y - layout.top);
	}

	public static int left(Component me,Insets layout){
		return (me.bounds().x - layout.left);
	}


	// top,left for a dbevel
public static int top(dbevel me,Insets layout){
	return (me.bounds().y - layout.top);
}

public static int left(dbevel me,Insets layout){
	return ( me.bounds().x - layout.left);
}

	/**
	 * File.getName keeps only the last name segment, so "dir/sub/a.txt" yields "a.txt".
	 */
	public static StringBuffer extractfilename(StringBuffer path){
		return new StringBuffer(new File(path.toString()).getName());
	}

	/**
	 * A relative path is resolved against the process's current user directory by
	 * File.getAbsolutePath.
	 */
	public static StringBuffer expandfilename(StringBuffer path){
		return new StringBuffer(new File(path.toString()).getAbsolutePath());
	}

	public static void fillchar(short[] dest,int count,StringBuffer fill){
		int filled = 0;
		char c = charAt(fill,0);
		int len = dest.length;
		// Writes the first char of fill into min(dest.length, count) slots; a count of 0 or less
		// writes nothing.
		if (len > count){
			len = count;
		}
		for ( int i=0; i < len;i++){
			dest[i] = (short)c;
		}
	}

	public static void fillchar(boolean[] dest,int count,StringBuffer fill){
		notimplemented("fillchar.2");
	}

	public static void fillchar(int[][] dest,int count,StringBuffer fill){
		int filled = 0;
		char c = charAt(fill,0);
		int d1 = dest.length;
		int d2 = dest[0].length;
		for ( int i=0; i < d1;i++){
			for ( int j=0; j < d2;j++){
				// Counts cells in row-major order and stops once count are written; e.g. 2x3 with
				// count 4 fills all of row 0 and the first cell of row 1. Every row is assumed to
				// be as long as row 0.
				if (++filled > count){
					return;
				}
				dest[i][j] = c;
			}
		}
	}

	public static void fillchar(StringBuffer dest,int count,StringBuffer fill){
		// Starts at position 1, i.e. the first char of dest.
		fillchar(dest,count,fill,1);
	}

	// fill count chars from the 1-based position start, padding the buffer first if it is short
	public static void fillchar(StringBuffer dest,int count,StringBuffer fill,int start){
		try {
			char c = charAt(fill,0);
			// The last 1-based position to write; a start of 0 or less is treated as 1 here. E.g.
			// start 2 with count 3 gives end 4.
			int end = Math.max(start, 1) - 1 + count;
			int len = dest.length();
			// If the buffer is too short, spaces are appended up to end so that setCharAt below
			// stays in range; e.g. "abc" with end 4 becomes "abc " and then "axxx" for fill "x".
			if (len < end){
				int pad = end - len;
				for ( int i=1; i <= pad;i++){
					dest.append(" ");
				}
				dest.setLength(end);
			}
			int zeroStart = 0;
			if (start == 0){
				zeroStart = 1;
				start++;
			}
			// Writes from 0-based index start-1 for count chars; a start below 0 gives a negative
			// index, which throws.
			for ( int i=start - 1; i < start - 1 + count;i++){
				dest.setCharAt(i,c);
			}
			if (zeroStart != 0){
				dest.setLength(c);
			}
		} catch (Exception e){
			// Every exception, including an out-of-range index, is only printed to standard
			// output, so the caller gets no error signal and dest may be left partly changed.
			System.out.println(String.valueOf("fillchar exception ").concat(String.valueOf(e)));
		}
	}

	public static int MButton(MouseEvent event){
		int modifiers = event.getModifiers();
		// Checks the right button first, then the middle, then the left, so when several bits are
		// set the right button wins; with no button bit set it falls back to mbleft.
		if ((modifiers & InputEvent.BUTTON3_MASK) != 0){
			return mbright;
		}
		if ((modifiers & InputEvent.BUTTON2_MASK) != 0){
			return mbmiddle;
		}
		if ((modifiers & InputEvent.BUTTON1_MASK) != 0){
			return mbleft;
		}
		return mbleft;
	}

	public static int random(int range){
		// Math.random is in [0,1), so a positive range gives 0 to range-1 (range 10 gives 0 to 9),
		// and a range of 0 always gives 0.
		return (int)(Math.random() * range);
	}

	// strip leading blanks and nul chars
	public static void rid_startspaces(StringBuffer s){
		// Each pass hands s minus its first char to AsgnS, stopping at the first other char or at
		// an empty buffer.
		while (s.length() > 0 && (s.charAt(0) == ' ' || s.charAt(0) == '\0')){
			AsgnS(s,s.toString().substring(1));
		}
	}

	// ioresultVal is 0 on success, otherwise the error code of the bad text
	public static int Valint(StringBuffer s){
		// Reset first, so a stale error code from an earlier call never survives a successful
		// parse.
		ioresultVal = 0;
		// Works on a copy, so the caller's buffer keeps its leading blanks.
		StringBuffer work = new StringBuffer(s.toString());
		rid_startspaces(work);
		// Blank or empty text returns 0 with ioresultVal still 0, which callers cannot tell apart
		// from a real "0".
		if (work.length() == 0){
			return 0;
		}
		try {
			// Integer parsing rejects trailing spaces and values outside the int range; e.g. " 42"
			// gives 42, while "4x" or "3000000000" give 0 and set ioresultVal.
			return new Integer(work.toString()).intValue();
		} catch (Exception e){
			ioresultVal = valerrorpos(work,false);
			return 0;
		}
	}

	public static short Valshort(StringBuffer s){
		ioresultVal = 0;
		StringBuffer work = new StringBuffer(s.toString());
		rid_startspaces(work);
		if (work.length() == 0){
			return 0;
		}
		try {
			// Values outside -32768..32767, such as "40000", fail and return 0 with ioresultVal
			// set.
			return new Short(work.toString()).shortValue();
		} catch (Exception e){
			ioresultVal = valerrorpos(work,false);
			return 0;
		}
	}

	public static short Valshort(String s){
		return Valshort(new StringBuffer(s));
	}

	public static float Valfloat(StringBuffer s){
		ioresultVal = 0;
		StringBuffer work = new StringBuffer(s.toString());
		rid_startspaces(work);
		if (work.length() == 0){
			return 0.0F;
		}
		try {
			// Float parsing trims surrounding whitespace itself and accepts forms like "1e3" or
			// "2.5f". Failures pass true to valerrorpos, where the int and short parsers pass
			// false.
			return new Float(work.toString()).floatValue();
		} catch (Exception e){
			ioresultVal = valerrorpos(work,true);
			return 0.0F;
		}
	}

	public static float Valfloat(String s){
		return Valfloat(new StringBuffer(s));
	}

	 public static int vk_prior = 33;
public static int vk_next = 34;
public static int vk_f1 = 1008;
public static int vk_f2 = 1009;
public static int vk_f3 = 1010;
public static int vk_f4 = 1011;
public static int vk_f5 = 1012;
public static int vk_f6 = 1013;
public static int vk_f7 = 1014;
public static int vk_f8 = 1015;
public static int vk_f9 = 1016;
public static int vk_f10 = 1017;
public static int vk_f11 = 1018;
public static int vk_f12 = 1019;
public static int vk_home = 1000;
public static int vk_end = 1001;
public static int vk_up = 38;
public static int vk_down = 40;
public static int vk_left = 37;
public static int vk_right = 39;
public static int vk_tab = 9;

public static int ftunknown = 0;
public static int ftstring = 1;
public static int ftsmallint = 4;
public static int ftinteger = 4;
public static int ftword = 4;
public static int ftboolean = -7;
public static int ftfloat = 6;
public static int ftcurrency = 100;
public static int ftbcd = 0;
public static int ftdate = 91;
public static int fttime = 92;
public static int ftdatetime = 93;
public static int ftbytes = -2;
public static int ftvarbytes = -3;
public static int ftblob = 101;
public static int ftmemo = 102;
public static int ftgraphic = 103;

public static int ttdefault = 0;
public static int ttparadox = 1;
public static int ttdbase = 2;
public static int ttascii = 3;


public static int fareadonly = 1;
public static int fahidden = 2;
public static int fasysfile = 4;
public static int favolumeid = 8;
public static int fadirectory = 16;
public static int faarchive = 32;
public static int faanyfile = 63;


public static int dt_left = 0;
public static int dt_center = 1;
public static int dt_right = 2;
public static int dt_bottom = 0;
public static int dt_singleline = 0;

public static int alnone = 0;
public static int altop = 1;
public static int albottom = 2;
public static int alleft = 3;
public static int alright = 4;
public static int alclient = 5;

public static int aspectx = 40;
public static int aspecty = 42;
public static int horzsize = 1;
public static int vertsize = 2;
public static int horzres = 3;
public static int vertres = 4;
public static int logpixelsx = 5;
public static int logpixelsy = 6;

public static int ssshift = 1;
public static int ssalt = 2;
public static int ssctrl = 3;
public static int ssright = 4;
public static int ssleft = 5;
public static int ssmiddle = 6;
public static int ssdouble = 7;

public static int MenuC = 0;


  public static StringBuffer helpfile = new StringBuffer("");
/**
 * 24*3600*1000 = 86,400,000 milliseconds in a day.
 */
public static int msecsperday = 24*3600*1000;
public static StringBuffer currencystring = new StringBuffer("");
public static char currencyformat = 0,negcurrformat = 0;
public static char thousandseparator = ',', decimalseparator = '.';
public static char currencydecimals = 0;   
public static char dateseparator = '/';
public static StringBuffer shortdateformat = new StringBuffer("m/d/yy");
public static StringBuffer longdateformat = new StringBuffer("mmmm d, yyyy");
public static char timeseparator = ':';
public static StringBuffer timeamstring = new StringBuffer("am");
public static StringBuffer timepmstring = new StringBuffer("pm");
 public static StringBuffer shorttimeformat = new StringBuffer("");
 public static StringBuffer longtimeformat = new StringBuffer("");

 public static StringBuffer[]
         shortmonthnames
         ,longmonthnames
         ,shortdaynames
         ,longdaynames;

public static int pssolid = 0;
public static int psdash = 1;
public static int psdot = 2;
public static int psdashdot = 3;
public static int psdashdotdot = 4;
public static int psclear = 5;

public static int bssolid = 1;
public static int bsclear = 2;
public static int bshorizontal = 3;
public static int bsvertical = 4;
public static int bsfdiagonal = 5;
public static int bsbdiagonal = 6;
public static int bscross = 7;
public static int bsdiagcross = 8;

public static int pmblack = 1;
public static int pmwhite = 2;
public static int pmnop = 3;
public static int pmnot = 4;
public static int pmcopy = 5;
public static int pmnotcopy = 6;
public static int pmmergepennot = 7;
public static int pmmaskpennot = 8;
public static int pmmergenotpen = 9;
public static int pmmasknotpen = 10;
public static int pmmerge = 11;
public static int pmnotmerge = 12;
public static int pmmask = 13;
public static int pmnotmask = 14;
public static int pmxor = 15;
public static int pmnotxor = 16;

public static int mtwarning = 1;
public static int mterror = 2;
public static int mtinformation = 3;
public static int mtconfirmation = 4;
public static int mtcustom = 5;

public static int bkok = 1;
public static int id_ok = 1;
public static int id_cancel = 2;
public static int id_abort = 3;
public static int id_retry = 4;
public static int id_ignore = 5;
public static int id_yes = 6;
public static int id_no = 7;

public static int mbyes = 1;
public static int mbno = 2;
public static int mbok = 3;
public static int mbcancel = 4;
public static int mbhelp = 5;
public static int mbabort = 6;
public static int mbretry = 7;
public static int mbignore = 8;
public static int mball = 9;
public static int mbyesnocancel = 10;
public static int mbokcancel = 11;
public static int mbabortretryignore = 12;

public static int mrnone = 0;
public static int mrok = 1;
public static int mrcancel = 2;
public static int mrabort = 3;
public static int mrretry = 4;
public static int mrignore = 5;
public static int mryes = 6;
public static int mrno = 7;
public static int mrall = 8;

public static int canone = 0;
public static int cahide = 1;

public static int cafree = 2;
public static int caminimize = 3;
public static int sm_cycaption = 1;
public static int sm_cymenu = 2;
public static int sm_cxhthumb = 3;
public static int sm_cyvthumb = 4;


public static int idok = 1;
public static int idcancel = 2;
public static int idabort = 3;
public static int idretry = 4;
public static int idyes = 6;
public static int idno = 7;

public static int mb_cancel = 4;
public static int mb_abortretryignore = 8;
public static int mb_yesnocancel = 16;
public static int mb_yesno = 32;
public static int mb_retrycancel = 64;
public static int mb_okcancel = 128;
public static int mb_ok = 256;
public static int mb_iconstop = 0;
public static int mb_iconquestion = 0;
public static int mb_iconexclamation = 0;
public static int mb_iconinformation = 0;
public static int mb_defbutton1 = 0;
public static int mb_defbutton2 = 0;
public static int mb_applmodel = 0;
public static int mb_systemmodal = 0;
public static int mb_iconhand = 0;
public static int mb_iconasterisk = 0;


public static int wm_user = 0;
public static int wm_lbuttondown = 1;
public static int wm_lbuttonup = 2;
public static int wm_lbuttondblclk = 3;
public static int wm_char = 4;
public static int ta_left = 0;
public static int ta_center = 2;
public static int ta_right = 4;


public static int ta_top = 8;
public static int ta_bottom = 16;
public static int ta_baseline = 50;
public static int ta_noupdatecp = 100;
public static int ta_updatecp = 296;
public static int prallpages = 1;
public static int prselection = 2;
public static int prpagenums = 3;
public static int fdlimitsize = 1;
public static int fdeffects = 2;

public static int goediting = 1;
public static int dgEditing = 1;
public static int dgAlwaysShowEditor = 2;
public static int dgTitles = 3;
public static int dgIndicator = 4;
public static int dgColumnResize = 5;
public static int dgColLines = 6;
public static int dgRowLines = 7;
public static int dgTabs = 8;
public static int dgRowSelect = 9;
public static int dgAlwaysShowSelection = 10;
public static int dgConfirmDelete = 11;
public static int dgCancelOnExit = 12;
public static int dgMultiSelect = 13;
};
