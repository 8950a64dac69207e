package d2j;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.io.File;

public final class dutil {

    public static int wsnormal = 0;
    public static int aspectx = 40;
    public static int aspecty = 42;
    public static int horzsize = 1;
    public static int vertsize = 2;
    public static int horzres = 3;
    public static int vertres = 4;
    public static int ta_left = 0;
    public static int ta_center = 2;
    public static int ta_right = 4;
    public static int ta_top = 8;
    public static int ta_bottom = 22;

    public static boolean scrollingwindow = false;
    public static int scrollvalx,scrollvaly;

public static void  scrollwindow( Component f, int n1, int n2, dprop r1, dprop cliprect, Insets is){
        // n2 positive means going down, n1 positive means going right
	Graphics g = f.getGraphics();

	if(cliprect != null){
		// scrollingwindow is true only while the copy runs.
		scrollingwindow = true;
		int dx=n1; int dy = n2;
		if (dx< 0) dx= 0;
		if (dy< 0) dy= 0;
		g.clipRect(cliprect.left - is.left, cliprect.top - is.top,
		Math.abs(cliprect.right-cliprect.left), Math.abs(cliprect.bottom-cliprect.top));
        	// The copied block is narrowed by the positive shift so it ends at the clip edge. With
        	// a 100-wide clip and n1=10, columns 0..89 move to 10..99. A negative shift keeps the
        	// full size, and the clip stops drawing outside it.
        	g.copyArea(cliprect.left - is.left, cliprect.top - is.top,
		Math.abs(cliprect.right-cliprect.left)-dx, Math.abs(cliprect.bottom-cliprect.top)-dy, n1, n2);
		scrollingwindow = false;
	}

    }

    // The rectangles are shifted by the insets; the called method subtracts them again.
    public static void  scrollwindowJ( Frame f, int n1, int n2, drect r1, drect cliprect){
	Insets is = f.insets();

	if(cliprect != null){
		// This changes the caller's rectangles, which stay shifted by the insets after return.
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

	 // With no clip rectangle nothing is scrolled; only the message is printed.
	 if (cliprect==null)  System.out.println("not implemented scrollwindow with cliprect=null");

	if(cliprect != null){
		scrollingwindow = true;
		int dx=n1; int dy = n2;
		if (dx< 0) dx= 0;
		if (dy< 0) dy= 0;
		g.clipRect(cliprect.left - is.left, cliprect.top - is.top,
		Math.abs(cliprect.right-cliprect.left), Math.abs(cliprect.bottom-cliprect.top));
        	// The copied block is narrowed by the positive shift in the same way as in
        	// scrollwindow.
        	g.copyArea(cliprect.left - is.left, cliprect.top - is.top,
		Math.abs(cliprect.right-cliprect.left)-dx, Math.abs(cliprect.bottom-cliprect.top)-dy, n1, n2);
		scrollingwindow = false;
	}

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

/**
 * Sets the absolute offset that the Image overloads of scrollwindowJ add n1 and n2 to.
 */
public static void  scrollwindowJSet( int scrollvalx, int scrollvaly){
	dutil.scrollvalx = scrollvalx;
	dutil.scrollvaly = scrollvaly;
}

/**
 * With an image, the image is redrawn at the accumulated offset instead of copying pixels.
 * Starting from scrollvalx 0, calling with n1=-10 twice draws it at is.left-20. The rectangles are
 * still shifted but not used on that path.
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
	}
	else scrollwindowJ(d1a,f,n1,n2,r1,cliprect,is);
}



public static void  scrollwindowJ(  dcanvas d, Component f, int n1, int n2, drect r1, drect cr, Insets is){

		Graphics g = f.getGraphics();
		// Without a clip rectangle r1 is used and the whole component is repainted afterwards
		boolean valrect = false;
		// When cr is null, r1 must not be null.
		if(cr == null){
			cr = (drect)r1.clone();
			valrect = true;
		}
		if(cr != null){
			scrollingwindow = true;
			int dx=n1; int dy = n2;
			if (dx< 0) dx= 0;
			if (dy< 0) dy= 0;
			// The previous clip is put back after the copy so later drawing on g is not limited to
			// cr.
			Rectangle oldr = g.getClipBounds();
			g.clipRect(cr.left - is.left, cr.top - is.top,
		        Math.abs(cr.right-cr.left),Math.abs(cr.bottom-cr.top));
        		// The copied block is narrowed by the positive shift in the same way as in
        		// scrollwindow.
        		g.copyArea(cr.left - is.left, cr.top - is.top,
		        Math.abs(cr.right-cr.left)-dx, Math.abs(cr.bottom-cr.top)-dy, n1, n2);
			g.setClip(oldr.x,oldr.y,oldr.width,oldr.height);
			scrollingwindow = false;
		}
		if(valrect){
			// The whole component is repainted because no separate clip rectangle was given.
			g.setClip(0, 0, f.getBounds().width, f.getBounds().height);
			f.paint(g);
			scrollingwindow = false;
		}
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
public static void yield(){
	// This gives other threads about 25 ms, and an interrupt ends the pause early and is ignored.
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
public static void loadfromfile( TextArea t , String s){
	notimplemented( "loadfromfile");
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
public static boolean directoryexists( StringBuffer s){
	File f = new File(s.toString());
	// The result is false both for a missing path and for an existing regular file.
	if (f.exists()) return(f.isDirectory());
	else return(false);
}
/**
 * Single flags are passed with 0 as the second argument, and combinations are split into a
 * vertical and a horizontal flag. The tests run in order and the first equal value wins.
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
    // Both aspect queries give the same value, so pixels are treated as square.
    if ((n==aspectx) || (n==aspecty))  return(36);
    else if (n==horzsize) {
       // The width is pixels * 25.64 / pixels per inch, so a 960-pixel page at 96 per inch gives
       // 256.
       double inch=25.64;
       int pix = d.pagewidth();
       return((int)(pix*inch/(float)PixPInch()));
    }
    else if (n==vertsize) {
       double inch=25.64;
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
public static boolean rectinregion( dprop p, drect r){
	// Right and bottom are exclusive, and a rectangle with zero or negative width or height never
	// intersects.
	Rectangle rect1 = new Rectangle(p.left,p.top,p.right - p.left, p.bottom - p.top);
	Rectangle rect2 = new Rectangle(r.left,r.top,r.right - r.left, r.bottom - r.top);
	return(rect1.intersects(rect2));
}
public static boolean ptinregion( dprop p, int x1, int y1){
	// Points on the right or bottom edge count as outside, so with left 0 and right 10, x=10 gives
	// false.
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
public static int selectcliprgn( dcanvas d , dprop r){
	// The clip saved here is restored only by the restoreclip call in the int overload.
	d.saveclip();
	Graphics g = d.setbrush();
	g.clipRect(r.left, r.top, Math.abs(r.right-r.left), Math.abs(r.bottom-r.top));
	d.SPaint_du( g);
	return(0);
}
public static int selectcliprgn( dcanvas d , int R){
	Graphics g = d.setbrush();
	// Each clipRect intersects with the clip so far, so when several windows are set the result is
	// their common client area.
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
public static dcanvas getdc( int n){
    // n is ignored, and each call gives a new canvas.
    return(new dcanvas());
}
public static dcanvas getdc( dcanvas c){
	return(c);
}
static int filesize (dfile f) {notimplemented("filesize"); return(0);}
static int filesize (dffile f) {notimplemented("filesize"); return(0);}
/**
 * Unsupported calls only log and return, so callers get defaults such as 0 or an empty buffer.
 */
static void notimplemented (String s){
	System.out.println("The following function in dutil is not implemented: "+s);
}
    }
