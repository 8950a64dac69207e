/*
 * Static helpers for a runtime layer over AWT and java.io. They format numbers into padded
 * StringBuffers, read characters with index fallbacks, cache Font objects and map unknown font
 * names to ones the toolkit reports, draw 3D boxes and lines, build colours, list directory files
 * by extension pattern and open or delete files. findfirst sets the static cursor (filelist,
 * flist_i, flist_dir, flist_pattern) that findnext advances, so findfirst must run before
 * findnext. The month and day name arrays stay null until an instance is constructed.
 */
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

public final
class dutil
{


  public static
  StringBuffer [] shortmonthnames;

  public static
  StringBuffer [] longmonthnames;

  public static
  StringBuffer [] shortdaynames;

  public static
  StringBuffer [] longdaynames;



  // 1-based position of the first character that is not part of a number, or 1 if there is none
  private static
  final
  int firstNonNumeric(StringBuffer s,boolean fpok)
  {
    // Returns the 1-based index of the first character that is not a digit, sign or (if fpok) dot.
    // For "12a" it returns 3, and for "1.5" with fpok false it returns 2. A fully numeric or empty
    // buffer also gives 1, the same result as a non-numeric first character.
    int r;

    r=s.length();
    for(int j=0;j<r;j++) {
      char c=s.charAt(j);
      if(fpok && c=='.') continue;
      if(c=='+') continue;
      if(c=='-') continue;
      if(c>='0' && c<='9') continue;
      return j+1;
    }
    return 1;
  }






  public static
  Image createimage(dframe d, int w, int h)
  {
    return  (Image) d.createImage(w,h);
  }

  public static
  Image createdimage2(dframe d, int w, int h)
  {
    return (Image)d.createImage(w,h);
  }





  public static
  Graphics getgraphics(Image d)
  {
    return d.getGraphics();
  }











   public static
   int JSize(int n)
   {
     double d;
     int i;

     // Converts n points to pixels at the screen resolution, flooring the result. For example, 12
     // points at 96 dpi gives 12*96/72 = 16. The cast narrows the product to float precision
     // before dividing.
     d=n*PixPInch();
     d=(float)d/72.0F;
     i=(int)Math.floor(d);
     return i;
   }








  public static
  void draw3dbox(Component c,Graphics g,int x1,int y1,int x2,int y2,boolean UpDown)
  {
    Color col;

    // x2 and y2 act as width and height, because later lines add x1 and y1 to them. UpDown true
    // puts the lighter shade on the outer top-left and the darker on the inner top-left and outer
    // bottom-right, for a raised look. The caller's colour is saved here and restored at the end.
    col=g.getColor();
    if(UpDown) {
      g.setColor(c.getBackground().brighter());
    }else {
      g.setColor(c.getBackground().darker());
    }
    g.drawRect(x1,y1,x2-2,y2-2);

    if(UpDown) {
      g.setColor(c.getBackground().darker());
    }else {
      g.setColor(c.getBackground().brighter());
    }

    // Inner left and top edges, one pixel inside the rectangle.
    g.drawLine(x1+1,y2-3+y1,x1+1,y1+1);
    g.drawLine(x1+1,y1+1,x2-3+x1,y1+1);

    // Bottom and right edges at offset x2-1 and y2-1, one pixel beyond the rectangle, which ends
    // at x1+x2-2. For x1=10 and x2=20 the rectangle spans 10..28 and this edge lies at 29.
    g.drawLine(x1,y2-1+y1,x2-1+x1,y2-1+y1);
    g.drawLine(x2-1+x1,y2-1+y1,x2-1+x1,y1);
    g.setColor(col);

    return;
  }

  public static
  void draw3dLine(Component c,Graphics g,int w,int x1,int y1,int x2,int y2,boolean UpDown)
  {
    Color col;

    col=g.getColor();
    g.setColor(Color.black);



    if(UpDown) {
      g.setColor(c.getBackground().brighter());
    }else {
      g.setColor(c.getBackground().darker());
    }
    // Width codes 2 and 3 give a horizontal pair, with the second line one pixel below the first
    // (y and y+1, or y-1 and y). Codes 4 and 5 give a vertical pair, with the second line one
    // pixel to the right. Any other w draws nothing, but the colour is still restored.
    switch(w) {
      case 2:
        g.drawLine(x1,  y1  ,x2,y2);
      break;
      case 3:
        g.drawLine(x1,  y1-1,x2,y2-1);
      break;
      case 4:
        g.drawLine(x1,  y1,x2+0,y2);
      break;
      case 5:
        g.drawLine(x1-1,y1,x2-1,y2);
      break;
    }
    if(UpDown) {
      g.setColor(c.getBackground().darker());
    }else {
      g.setColor(c.getBackground().brighter());
    }
    switch(w) {
      case 2:
        g.drawLine(x1,   y1+1,x2,y2+1);
      break;
      case 3:
        g.drawLine(x1,  y1  ,x2,y2  );
      break;
      case 4:
        g.drawLine(x1+1,y1,x2+1,y2);
      break;
      case 5:
        g.drawLine(x1,y1,x2,y2);
      break;
    }



    g.setColor(col);

  }

  public static
  int fontstyletoint(Font f)
  {
    int fs;
    fs=f.getStyle();

    // Maps AWT style bits to 0 plain, 1 bold, 2 italic, 3 both; inttofontstyle is the inverse.
    if(fs==(Font.BOLD|Font.ITALIC)){
      return 3;
    }
    if(fs==(Font.BOLD)){
      return 1;
    }
    if(fs==(Font.ITALIC)){
      return 2;
    }


    return 0;
  }

  public static
  int inttofontstyle(int i)
  {
    if(i==1) {
      return Font.BOLD;
    }
    if(i==2) {
      return Font.ITALIC;
    }
    if(i==3) {
      return Font.BOLD|Font.ITALIC;
    }
    // Any value outside 1..3, including negatives, maps to plain.
    return Font.PLAIN;

  }

  public static
  StringBuffer extractfilepath(StringBuffer s)
  {
    // Scans for the last backslash; l stays -1 if none is found.
    int i,l;
    l=-1;
    for(i=0;i<s.length();i++) {
      if(s.charAt(i)=='\\') {
        l=i;
      }
    }
    // When no backslash exists, or the only one is at index 0, the same buffer object is returned,
    // not a copy. Otherwise the copy runs from position 1 for l+1 characters, ending with the
    // backslash.
    if(l>0) {
      return CopySB(s,1,l+1);
    }else {
      return s;
    }
  }

  public
  dutil()
  {

    // Each array is indexed from 1, so slot 0 is null: months use 1..12 and days use 1..7,
    // starting at Sunday. Every construction replaces the shared static arrays.
    shortmonthnames=new StringBuffer[13];
    shortmonthnames[1]=new StringBuffer("Jan");
    shortmonthnames[2]=new StringBuffer("Feb");
    shortmonthnames[3]=new StringBuffer("Mar");
    shortmonthnames[4]=new StringBuffer("Apr");
    shortmonthnames[5]=new StringBuffer("May");
    shortmonthnames[6]=new StringBuffer("Jun");
    shortmonthnames[7]=new StringBuffer("Jul");
    shortmonthnames[8]=new StringBuffer("Aug");
    shortmonthnames[9]=new StringBuffer("Sep");
    shortmonthnames[10]=new StringBuffer("Oct");
    shortmonthnames[11]=new StringBuffer("Nov");
    shortmonthnames[12]=new StringBuffer("Dec");

    longmonthnames =new StringBuffer[13];
    longmonthnames[1]=new StringBuffer("January");
    longmonthnames[2]=new StringBuffer("February");
    longmonthnames[3]=new StringBuffer("March");
    longmonthnames[4]=new StringBuffer("April");
    longmonthnames[5]=new StringBuffer("May");
    longmonthnames[6]=new StringBuffer("June");
    longmonthnames[7]=new StringBuffer("July");
    longmonthnames[8]=new StringBuffer("August");
    longmonthnames[9]=new StringBuffer("September");
    longmonthnames[10]=new StringBuffer("October");
    longmonthnames[11]=new StringBuffer("November");
    longmonthnames[12]=new StringBuffer("December");

    shortdaynames =new StringBuffer[8];
    shortdaynames[1]=new StringBuffer("Sun");
    shortdaynames[2]=new StringBuffer("Mon");
    shortdaynames[3]=new StringBuffer("Tue");
    shortdaynames[4]=new StringBuffer("Wed");
    shortdaynames[5]=new StringBuffer("Thu");
    shortdaynames[6]=new StringBuffer("Fri");
    shortdaynames[7]=new StringBuffer("Sat");

    longdaynames =new StringBuffer[8];
    longdaynames[1]=new StringBuffer("Sunday");
    longdaynames[2]=new StringBuffer("Monday");
    longdaynames[3]=new StringBuffer("Tuesday");
    longdaynames[4]=new StringBuffer("Wednesday");
    longdaynames[5]=new StringBuffer("Thursday");
    longdaynames[6]=new StringBuffer("Friday");
    longdaynames[7]=new StringBuffer("Saturday");


  }

  static
  final
  String updatename(String name)
  {
    int i,j;
    boolean fnd;

    // Matching is exact and case-sensitive against fList. The loop keeps scanning after a hit, but
    // fnd is set only once. For example, "Arial" absent from the list becomes "Serif".
    if(name.compareTo("CourierNew")==0) {
      name="Courier";
    }
    fnd=false;
    i=fList.length;
    for(j=0;j<i;j++) {
      if(!fnd) {
        if(name.compareTo(fList[j])==0) {
          fnd=true;
        }
      }
    }
    // unknown fonts fall back to Serif, except GradeQuick
    if(!fnd) {
      if(name.compareTo("GradeQuick")!=0) {
        name="Serif";
      }
    }
    return name;
  }

  /**
   * Names reported by the default toolkit, read once when the class initializes.
   */
  public
  final
  static String[] fList = Toolkit.getDefaultToolkit().getFontList();
  public static
  Font mFont(String name,int style,int size)
  {
    // MSSansSerif maps to Serif, with size 8 bumped to 9. Other names go straight to updatename
    // before the cache lookup.
    if(name.compareTo("MSSansSerif")==0) {
      name="Serif";
      if(size==8) size++;
    }

    return getFont(updatename(name),style,size);
  }



  public static
  void mfonta(dcanvas g,String name,int style,int size,int orientation)
  {
    g.font=new dfont();
    if(name.compareTo("MSSansSerif")==0) {
      name="Serif";
    }
    name=updatename(name);
    g.font.name=new StringBuffer(name);
    g.font.style=style;
    // Treats size as pixels and converts it to points: |size|/dpi*72, floored. For example, 16 at
    // 96 dpi gives 12, and -16 also gives 12. This method does not bump size 8 the way mFont does.
    g.font.size=(int)Math.floor(Math.abs((float)size/PixPInch()*72.0));
    g.font.angle=orientation;
    g.setFontA(g.font);

  }

/**
 * F holds every Font created, in creation order. Flist[k] holds the name requested for F[k] for
 * the first 295 entries only, and inFlist counts them, so the indices of F and Flist stay aligned
 * up to 295.
 */
static Vector F = new Vector(0,1);
static String Flist[]=new String[299];
static int inFlist=0;
static String flist_dir;
static String flist_pattern;

// fonts are cached in F; Flist holds the requested names of the first 295 entries
public static
Font getFont(String name,int style,int size)
{
  int i,j;
  Font fnt;
  i=F.size();
  for(j=0;j<i;j++) {
    // For j up to 294 the requested name in Flist selects candidates. Beyond that every entry is
    // examined, since Flist is not filled there.
    if((j>294) || Flist[j].compareTo(name)==0) {
      fnt = (Font)F.elementAt(j);
      if(fnt.getSize()==size) {
        if(fnt.getStyle()==style) {
          // From index 294 on, the font's own getName() must also equal the requested name. A hit
          // still needs equal size and style.
          if((j<=293) || (fnt.getName().compareTo(name)==0)) {

            return fnt;
          }
        }
      }
    }
  }
  // A cache miss creates the Font and appends it, so repeated requests for the same name, style
  // and size share one object.
  fnt=new Font(name,style,size);
  F.addElement(fnt);
  if(inFlist<295) {
    inFlist++;
    Flist[inFlist-1]=name;
  }
  return fnt;
}





  public static void setCharAt(StringBuffer s,int x,char c)
  {
    int sl,i;
    sl=s.length();
    // Pads with spaces when x is past the end. For length 3 and x=5, three spaces are added,
    // giving length 6 = x+1, so x is a valid index.
    if(x>=sl) {
      i=x-sl+1;
      for(int jjj=1;jjj<=i;jjj++) {
        s.append(" ");
      }
      s.setLength(x+1);
    }
    s.setCharAt(x,c);
  }

  public
  static
  char charAt(char c,int i)
  {
    // The index is ignored and c is returned as is.
    return c;
  }
public
static
char charAt(StringBuffer s,int e)
{
  char c;

  try {
    return s.charAt(e);
  } catch(Exception ep) {
    // An out-of-range index gives char 0 instead of an exception. For "abc", index 5 gives 0 and
    // index -1 gives (char)3.
    c=0;
    int l=s.length();

    // index -1 yields the length
    if(e==-1) {
      return (char)l;
    }else if((e>=0) && (e<l)){
      return (char)s.charAt(e);
    }
  }
  return c;
}

  public
  static
  char charAt(String s,int e)
  {
    // Wraps the string in a new buffer, so the same index rules apply.
    return dutil.charAt(new StringBuffer(s),e);
  }






    public static
  StringBuffer str(float irrev,double ss,double eee)
  {
   // Width and decimals are truncated to int before formatting.
   return str(irrev, (int) ss, (int) eee);


   }
  public static
    StringBuffer str(float irrev,int ss,int eee)
    {
      StringBuffer lp;
      int i;

      // Formats via String.valueOf(float), then fixes the digit count after the dot without
      // rounding. Taking pos as the dot's 1-based position, len-i counts fraction digits. For
      // "3.5" with eee=2, l=1 and one "0" is appended, giving "3.50". For "2.567" with eee=2, l=-1
      // and the result is cut to "2.56". With eee=0 the dot and fraction are dropped, so "3.5"
      // gives "3".
      lp = new StringBuffer(String.valueOf(irrev));
      i= pos(".", lp);
      if(eee==0) {
        if(i>0) {
          lp=CopySB(lp,1,i-1);
        }
      }else {
        int len=lp.length();
        int l=eee-(len-i);
        if(l>0) {
          while(l>0) {
            lp.append("0");
            l--;
          }
        }else if (l<0) {
          lp=CopySB(lp,1,len+l);
        }
      }
      i=lp.length();
      // Left-pads with spaces up to width ss; longer results are never truncated.
      while(i < ss) {
        lp=new StringBuffer(" ").append(lp.toString());
        i=lp.length();
      }
      return lp;
   }


public static
StringBuffer str(short irrevrr,int ss)
{
  return str((int)irrevrr,ss);
}
public static
StringBuffer str(short irrevrr,short ss)
{
  return str((int)irrevrr,(int)ss);
}
public static
StringBuffer str(double irrevrr,int ss, int f)
{
  // Narrowing to float keeps only about seven significant digits before formatting.
  return str((float)irrevrr,ss,f);
}
public
static StringBuffer str(int irrevrr,int ss)
{
  StringBuffer s2=new StringBuffer();
  StringBuffer s;
  s=new StringBuffer(String.valueOf(irrevrr));
  // Right-justifies by prepending ss minus the digit count spaces. For example, 42 at width 5
  // gives "   42". A minus sign counts toward the length.
  ss=ss-s.length();
  if(ss>0) {
    for(int iii=1;iii<=ss;iii++) {
      s2.append(" ");
    }
  }
  s2.append(s.toString());
  return s2;
}

public static
void AsgnS(StringBuffer s1,String s)
{
  // Replaces the contents in place, so every holder of this buffer sees the new text.
  s1.setLength(0);
  s1.append(s);
}
public static
void asgns(StringBuffer s1,String s)
{
  s1.setLength(0);
  s1.append(s);
}

public static
void AsgnS(StringBuffer s1,String s,String s2)
{
  s1.setLength(0);
  s1.append(s).append(s2);
}

public static
void AsgnS(StringBuffer s1,String s,String s2,String s3)
{
  s1.setLength(0);
  s1.append(s).append(s2).append(s3);
}

public static
void AsgnS(StringBuffer s1,String s,String s2,String s3,String s4)
{
  s1.setLength(0);
  s1.append(s).append(s2).append(s3).append(s4);
}
public static
void AsgnS(StringBuffer s1,String s,String s2,String s3,String s4,String s5)
{
  s1.setLength(0);
  s1.append(s).append(s2).append(s3).append(s4).append(s5);
}

public static
void AsgnS(StringBuffer s1,String s,String s2,String s3,String s4,String s5,String s6)
{
  s1.setLength(0);
  s1.append(s).append(s2).append(s3).append(s4).append(s5).append(s6);
}
public static
void AsgnS(StringBuffer s1,String s,String s2,String s3,String s4,String s5,String s6,String s7)
{
  s1.setLength(0);
  s1.append(s).append(s2).append(s3).append(s4).append(s5).append(s6).append(s7);
}

public static
  long getftime(dfile files)
{
  // The millisecond time that filedatetodatetime takes.
  return files.F.lastModified();
}
public static
long getftime(dffile files)
{
  return files.F.lastModified();
}

public static
  dprop filedatetodatetime(long ms)
{
  dprop d;
  d=new dprop();
  // Wraps the millisecond count in a Date stored on a new dprop.
  d.DateTime=new Date(ms);
  return d;
}

// matches the extension of S1 against the pattern S2 ("*." matches anything, as does "*.*")
static boolean
wildcard_match(StringBuffer S2,StringBuffer S1)
{
  int i;
  StringBuffer s,s2;
  s=new StringBuffer();
  s2=new StringBuffer();
  i=pos(SetSB(SetSB("*.")),SetSB(SetSB(S2)));
  // pos returns 0 when the text is absent, so a pattern without "*." at all matches every name. A
  // pattern containing "*.*" also matches everything.
  if(i==0) return true;
  i=pos(SetSB(SetSB("*.*")),SetSB(SetSB(S2)));
  if(i!=0) return true;
  i=pos(SetSB(SetSB("*.")),SetSB(SetSB(S2)));
  // The text after "*." is the wanted extension, cut at any later "*". For "*.txt" this is "txt".
  s=SetSB(SetSB(CopySB(S2,i+2,255)));
  i=pos(SetSB(SetSB("*")),SetSB(SetSB(s)));
  if(i>0)
    s=SetSB(SetSB(CopySB(s,1,i-1)));
  S1=SetSB(SetSB(S1));
  i=pos(SetSB(SetSB(".")),SetSB(SetSB(S1)));
  // A name without a dot gets one appended, so its extension is empty and only a bare "*." pattern
  // matches it.
  if(i==0)
    S1=SetSB(SetSB(S1),SetSB(SetSB(".")));
  i=pos(SetSB(SetSB(".")),SetSB(SetSB(S1)));
  // The extension is taken after the name's first dot and compared exactly and case-sensitively.
  // "a.txt" matches "*.txt", but "a.b.txt" yields "b.txt" and does not.
  s2=SetSB(SetSB(CopySB(S1,i+1,255)));
  return (SetSB(SetSB(s2)).toString().compareTo(SetS(s))==0);
}

  static String[] filelist = null;
  static int flist_i=0;

  public static
  int findfirst(String path,tsearchrec rec)
  {
    tsearchrec r2;
    r2=new tsearchrec();

      File fdir;

    // Splits the path at its last separator, as File.getName sees it: the final component is the
    // pattern, and the text before the separator is the directory. Returns 1 without searching
    // when the directory is missing, unreadable or not a directory.
    flist_pattern = new File(path).getName();
    flist_dir = (String) SetS(CopySB(SetSB(path),1,(int) (path.length()
        - flist_pattern.length() - 1)));

      fdir = new File(flist_dir);
      if(!fdir.exists()) return 1;
      if(!fdir.canRead()) return 1;
      if(!fdir.isDirectory()) return 1;

      filelist = fdir.list();
      // Resets the shared cursor; findnext increments it before reading, so it works 1-based.
      flist_i=0;

      return findnext(rec);
  }

  public static
  int findnext(tsearchrec rec)
  {
    int ok = 1;
      String fname="";
      File fl;

      // Requires an earlier successful findfirst, since filelist is null before one. Entries that
      // are empty, missing, unreadable, directories or not matching the pattern are skipped.
      // Returns 0 on a match with rec.name set. Returns 1 once the list is exhausted, with
      // rec.name left at the last entry examined.
      flist_i++;
    while(filelist.length >=flist_i)
 {
      fname = filelist[flist_i-1];
      rec.name = fname;
      // Entries are rebuilt into a path with a backslash between directory and name.
      fl = new File(flist_dir + "\\" + rec.name);
 if(rec.name.length()>=1) {
   if((fl.exists()) && (fl.canRead()) && (!fl.isDirectory())) {
              if(wildcard_match(SetSB(flist_pattern),SetSB(rec.name))) {
         ok = 0;
              return ok;
       }
   }
 }
 flist_i++;
 }
 return ok;
 }







  public static
  void warn1()
  {
    System.out.println("cannot showmodal on a Frame");
  }
  public static
  void junk()
  {

  }
  public static
  void junk(final String S)
  {
    // Prints "procedure [S] not supported!" to standard output.
    System.out.println
      ("procedure ["
       .concat(String.valueOf(S))
       .concat(String.valueOf("] not supported!")))
      ;
  }

  public static
  void nulljunk()
  {

  }








  public static
  void beep()
  {
    Toolkit.getDefaultToolkit().beep();
  }





	public static int SWidth = -1;
	public static
  int ScreenWidth()
	{
    // Screen metrics are read once and cached using -1 as the unset marker, so later display
    // changes are not seen.
    if (SWidth == -1)
      SWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
    return SWidth;
	}
	public static int SHeight = -1;
	public static
  int ScreenHeight()
	{
    if (SHeight == -1)
      SHeight= Toolkit.getDefaultToolkit().getScreenSize().height;
    return SHeight;
	}

	public static int SPix = -1;
static
  public int PixPInch()
	{
    if (SPix == -1)
      SPix= Toolkit.getDefaultToolkit().getScreenResolution();
    return SPix;
	}



  public static char lobyte(int i)
  {
    // Low 8 bits and bits 8 to 15 as chars. For example, 0x1234 gives 0x34 and 0x12.
    return (char) ((i) & 0x00FF);
  }
  public static char hibyte(int i)
  {
    return (char) ((i >> 8) & 0xff);
  }





  public static
  void VBScale(Frame f)
  {
  }
  public
  static
  void VBScale(Frame f, int left, int top, int right, int bottom)
  {
  }


  public static
  void VBLINE(int x, int y, int x2, int y2, Color clr)
  {
  }

  public static
  void VBPSet(Frame f, int x, int y, Color clr)
  {
  }

  public static
  void VBcls(Frame f)
  {
    // Only requests a repaint of the frame.
    f.repaint();
  }

static
  public dcolor SetClr(int x1,int x2,int x3)
{
  dcolor c=new dcolor(x1,x2,x3);
  return c;
}
static
  public dcolor SetClr(int x1)
{
  dcolor c=new dcolor(x1);
  return c;
}
static
  public dcolor SetClr(long x1)
{
  // The long is truncated to int before building the colour.
  dcolor c=new dcolor((int)x1);
  return c;
}
static
  public dcolor SetClr(dcolor x1)
{
  // Returns the same object, not a copy.
  return x1;
}
static
  public dcolor SetClr(Color x1)
{
  dcolor c=new dcolor(x1);
  return c;
}
 public static
   dcolor  SColor(int a,int b, int c) {
   dcolor  d;
   d = new dcolor(a,b,c);
   return d;
 }


static
  public dcolor paletteindex(int i)
{
  // Shifts a 1-based index onto qbcolor, so paletteindex(1) is black.
  return qbcolor(i-1);
}
 static
   public dcolor qbcolor(int i)
 {
   switch (i) {
   case 0:
     return new dcolor(Color.black);
   case 1:
     return new dcolor(Color.blue);
   case 2:
     return new dcolor(Color.green);
   case 3:
     return new dcolor(Color.cyan);
   case 4:
     return new dcolor(Color.red);
   case 5:
     return new dcolor(Color.magenta);
   case 6:
     return new dcolor(Color.yellow);
   case 7:
     return new dcolor(Color.white);
   case 8:
     return new dcolor(Color.lightGray);
   case 9:
     return new dcolor(0,0,192);
   case 10:
     return new dcolor(0,192,0);
   case 11:
     return new dcolor(0,192,192);
   case 12:
     return new dcolor(192,0,0);
   case 13:
     return new dcolor(192,0,192);
   case 14:
     return new dcolor(192,192,0);
   }
   // Index 15 and any value outside 0..14, including negatives, give white.
   return new dcolor(Color.white);
 }

   public static
    dcolor qbcolor(dvar vi)
   {
    int i;
    // Converts through cint and then applies the same index mapping.
    i=cint(vi);
    return qbcolor(i);

   }

  public static
  boolean deletefile(StringBuffer name)
  {
    return kill(name.toString());
  }
  public static
  boolean deletefile(String name)
  {
    return kill(name);
  }
public static
  boolean kill(StringBuffer name)
{
  return kill(name.toString());
}
  public static
  boolean kill(String name)
  {
    File f;

    try {
      f = new File ((String) name);
      // Returns true only when a non-directory existed at the check and was deleted. Exceptions
      // are shown in a message and give false.
      if(!f.isDirectory() && f.exists()) {
        return f.delete();
      }

    } catch (Exception ee) {
      String stemp =
        SetS(String.valueOf("Exception ")
             .concat(String.valueOf(ee)));
      showmsg2 mx = new showmsg2(stemp);
      mx.show();
    }

    return false;
  }

  public static
  void runerror()
  {
    runerror(0);
  }

  public static
  void runerror(int i)
  {
    showmsg2 mx = new showmsg2(SetS("Run-Time Error"));
    mx.show();
  }


  public static
  void runerror(int i,Frame f)
  {
    // Unlike runerror(int), the message here is built with the given frame.
    showmsg mx = new showmsg(SetS("Run-Time Error"),f);
    mx.show();
  }

 // open files, keyed by file number
 private   static  Hashtable openFiles = new Hashtable(10,.5f);

  private   static final int FLAG_0 = 0;
  private   static final int FLAG_1 = 1;
  private   static final int FLAG_16 = 16;

 public static void VBOpen (StringBuffer D, int mode, int flags, int ifilenumber) {

    int i;
    dprop p;
    Integer iii;
    try {
       iii=new Integer(ifilenumber);
       i=ifilenumber;
       // The existing entry is looked up first. A directory name then returns without touching the
       // table.
       p=(dprop) openFiles.get(iii);
       if(new File(D.toString()).isDirectory()) {
         return;
       }

       // Each mode stores a different code in the dprop: modes 2 and 5 store 8, mode 4 stores 2
       // and mode 3 stores 1. Other modes register nothing. A file number already in use is
       // closed and then replaced.
       if (mode == 2 || mode == 5) {
         if (p!=null) VBClose(i);
         dfileio2 Fd;
         Fd=new dfileio2(D.toString(),true);
         p=new dprop(ifilenumber,D.toString(),8,Fd);
         openFiles.put(new Integer(i),p);
         return;
       }
       if (mode == 4) {
         if (p!=null) VBClose(i);
         dfileio2 Fd;
         Fd=new dfileio2(D.toString());
         p=new dprop(ifilenumber,D.toString(),2,Fd);
         openFiles.put(new Integer(i),p);
         return;
       }
       if (mode == 3) {
         if (p!=null) VBClose(i);
         dfileio1 Fd;
         Fd=new dfileio1(D.toString(),"");
         p=new dprop(ifilenumber,D.toString(),1,Fd);
         openFiles.put(new Integer(i),p);
         return;
       }
   } catch (Exception ff) {
     // Exceptions, for example from creating a stream, are shown in a message box; the put is then
     // skipped, so nothing new is stored for that number.
     new showmsg2(SetS("Exception "+String.valueOf(ff))).show();
   }
  }
}
