package d2j;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

final public class dutil {
public static Graphics getgraphics(Image I){
Graphics G=I.getGraphics();
return G;
}

/**
 * Points to pixels at the screen resolution; 12 points at 96 dpi gives 12*96/72 = 16.
 */
public static int JSize(int size)
{
return (int)(Math.floor(size*PixPInch()/72.0f));
}

/**
 * X2 and Y2 act as width and height relative to X1, Y1. The outer rectangle is drawn for both
 * values of raised, whatever the layout suggests; the caller's colour is restored at the end.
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
G.setColor(bk);
}

/**
 * t picks the direction: 2 and 3 draw a pair offset one pixel in y, 4 and 5 a pair offset in x;
 * any other t draws nothing. The two shades swap when raised is false.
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

public static int fontstyletoint(Font F)
{
int fs=F.getStyle();
// 3 stands for bold plus italic; inttofontstyle reverses this mapping and gives PLAIN for unknown
// codes.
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
for (i=0; i < S.length(); i++)
if (S.charAt(i)=='\\') j=i;
// With no backslash, or only one at index 0, the same buffer comes back rather than a copy.
if (j>0) return CopySB(S,1,j+1);
else return S;
}

public static StringBuffer[] shortmonthnames;
public static StringBuffer[] longmonthnames;
public static StringBuffer[] shortdaynames;
public static StringBuffer[] longdaynames;
/**
 * Fills the shared name tables, indexed 1 to 12 and 1 to 7 with slot 0 left null. They stay null
 * until an instance is built, and each construction replaces them.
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
 * CourierNew becomes Courier; a name absent from the platform font list then falls back to Serif,
 * except GradeQuick, which is kept.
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

public final static String[] fList = Toolkit.getDefaultToolkit().getFontList();

public static Font mFont(String name, int style, int size)
{
if (name.compareTo("MSSansSerif")==0)
{
name="Serif";
// Size 8 is raised to 9 when this face is replaced.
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
// The reverse of JSize: 16 pixels at 96 dpi gives 12 points; a negative size is made positive.
C.font.size=(int)(Math.floor(Math.abs((float)size/PixPInch()*72.0)));
C.font.angle=rotation;
C.setFontA(C.font);
}

//font cache; Flist holds the names of the first 295 cached fonts
static Vector F=new Vector(0,1);
static String[] Flist=new String[299];
static int inFlist;
static String flist_dir;
static String flist_pattern;
/**
 * Returns a shared Font for an equal name, style and size, creating and caching it on first
 * request.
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
// Flist mirrors by index the names of only the first 295 fonts in F, so past index 294 the name
// has to come from the Font itself.
if (i > 294) { //do long way
if ((((Font)F.elementAt(i)).getSize()==size) && (((Font)F.elementAt(i)).getStyle()==style) && (((Font)F.elementAt(i)).getName().compareTo(name)==0)) found=true;
}
else {
// Within the Flist range a match needs the cached name, size and style; at index 294 the Font's
// own name is also compared.
if ((Flist[i].compareTo(name)==0) && (((Font)F.elementAt(i)).getSize()==size) && (((Font)F.elementAt(i)).getStyle()==style)
	&& ((i <= 293) || (((Font)F.elementAt(i)).getName().compareTo(name)==0))) found=true;
}
if (!(found)) i=i+1;
}
if (found) return (Font)F.elementAt(i);
else {
Font f = new Font(name,style,size);
F.addElement(f);
// Flist stops filling at 295 entries, while F keeps growing with every new name, style and size
// combination.
if (inFlist<295) {
inFlist=inFlist+1;
Flist[inFlist-1]=name;
}
return f;
}
}


/**
 * Pads with spaces so index i exists; length 3 and i=5 appends three spaces before the write.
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
 * The index is ignored.
 */
public static char charAt(char C, int i)
{
return C;
}
/**
 * An index of -1 returns the length as a char; any other out-of-range index returns 0.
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
 * Formats R with exactly D digits after the point, truncating rather than rounding, then left-pads
 * with spaces to width LR. With 1-based pos, "3.14159" and D=2 gives j=2-(7-2)=-3, keeping 4
 * chars: "3.14"; "3.5" with D=3 appends "00"; D=0 keeps "3".
 */
public static StringBuffer str(float R, int LR, int D)
{
int i, j;
StringBuffer S=new StringBuffer(String.valueOf(R));
j=pos(".",S);
if (D==0) {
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
 * Right-justifies in width LR with spaces; a longer number is kept whole.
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

public static int getftime(dfile F)
{
int I;
// Only the low 32 bits of the millisecond timestamp survive the cast.
I = (int)(F.F.lastModified());
return I;
}

public static int getftime(dffile F)
{
int I;
I = (int)(F.F.lastModified());
return I;
}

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
// A pattern without "*." matches every file, as does one containing "*.*".
if (pos(SetSB(SetSB("*.")),SetSB(SetSB(pattern)))==0) return true;
if (pos(SetSB(SetSB("*.*")),SetSB(SetSB(pattern)))!=0) return true;
// The wanted extension is the pattern text after "*.", cut at any further "*".
filename2=SetSB(SetSB(CopySB(pattern,
	pos(SetSB(SetSB("*.")),SetSB(SetSB(pattern)))+2,255)));
if (pos(SetSB(SetSB("*")),SetSB(SetSB(filename2)))>0)
	filename2=SetSB(SetSB(CopySB(filename2, 1, pos(SetSB(SetSB("*")),SetSB(SetSB(filename2)))-1)));
filename=SetSB(SetSB(filename));
// A filename without a dot gets one appended so it yields an empty extension; "readme" never
// matches "*.txt".
if (pos(SetSB(SetSB(".")),SetSB(SetSB(filename)))!=0) j=0;
else j=1;
if (j==1) filename=SetSB(SetSB(filename),SetSB(SetSB(".")));
// The extension starts after the first dot, so "a.b.txt" yields "b.txt" and does not match
// "*.txt"; the comparison is case-sensitive.
pattern2=SetSB(SetSB(CopySB(filename,
	pos(SetSB(SetSB(".")),SetSB(SetSB(filename)))+1,255)));
if (pattern2.toString().compareTo(SetS(filename2))!=0) j=0;
else j=1;
return j==1;
} 



static String[] filelist=null;
static int flist_i;
/**
 * Search state lives in static fields, so only one search runs at a time and findnext continues
 * the last findfirst. Returns 1 when the directory is missing, unreadable or not a directory.
 */
public static int findfirst(
String path, //path passed to findfirst is also used by findnext
tsearchrec rec
) {
tsearchrec zanother=new tsearchrec();
File F=new File(path);
flist_pattern=F.getName();
// The directory is the path minus its final name and the one separator before it.
flist_dir=SetS(CopySB(SetSB(path),
	1,path.length()-flist_pattern.length()-1));
F=new File(flist_dir);
if (!(F.exists())) return 1;
if (!(F.canRead())) return 1;
if (!(F.isDirectory())) return 1;
filelist=F.list();
flist_i=0;
return findnext(zanother);
}

/**
 * flist_i is a 1-based cursor into filelist. Returns 0 with rec.name set to the next readable,
 * non-directory entry matching the pattern, or 1 once the list is exhausted.
 */
public static int findnext(
tsearchrec rec //out: rec.name; in: filelist[]
) {
flist_i=flist_i+1;
while (filelist.length>=flist_i) {
rec.name=filelist[flist_i-1];
// Entries are joined to the directory with a backslash.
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
 * Read once and cached behind the -1 sentinel; later screen changes are not seen.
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
public static int SPix=-1;
public static int PixPInch()
{
if (SPix==-1) SPix=Toolkit.getDefaultToolkit().getScreenResolution();
return SPix;
}
/**
 * 0x1234 gives 0x34 here and 0x12 from hibyte.
 */
public static char lobyte(int i)
{return (char)(i & 0xFF);} 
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
	 * 1-based: index 1 gives black from qbcolor(0).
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
 * Only an existing non-directory path is deleted; true reports that delete was attempted, not its
 * result. Exceptions are shown in a dialog and give false.
 */
public static boolean kill(String S)
{
File F;
try
 {
F=new File(S);
if ((!(F.isDirectory())) && F.exists()) {
F.delete();
return true;
}
} catch (Exception E) 
{new showmsg2(SetS(new StringBuffer("Exception ").append(E).toString())).show();}
return false;
}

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
 * Open streams keyed by Integer channel number.
 */
private static Hashtable FileList=new Hashtable(10,0.5f);
  private static final int VBNormal=0;
  private static final int VBReadOnly=1;
  private static final int VBDirectory=16;

	/**
	 * Types 2 and 5 store a dfileio2 opened with true under mode 8, type 4 a dfileio2 under mode
	 * 2, type 3 a dfileio1 under mode 1. Any earlier entry on the channel is replaced; directories
	 * and other types store nothing.
	 */
	public static void VBOpen(
	  StringBuffer filename, 
	  int open_type, 
	  int with_record_size,
	  int as_channel)
 {
try {
	Integer channel=new Integer(as_channel);
	dprop P=(dprop)(FileList.get(channel));
File F=new File(filename.toString());
if (!(F.isDirectory())) {
if ((open_type==2) || (open_type==5)) {
  dfileio2 L=new dfileio2(filename.toString(),true);
  P=new dprop(as_channel,filename.toString(),8,L);
  FileList.put(channel,P); //add or update objectlist
  return;
} else
if (open_type==4) {
  dfileio2 L2=new dfileio2(filename.toString());
  P=new dprop(as_channel,filename.toString(),2,L2);
  FileList.put(channel,P); //add or update objectlist
  return;
} else
if (open_type==3) {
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
   * Only a type 3 channel holds a dfileio1; a missing channel, another stream type or a read
   * failure calls VBClose and yields "".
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
	VBClose();
        return new String("");
  }

}  //dutil
