/*
 * Static helpers that carry Windows-style window, drawing, region and file calls over to AWT. Many
 * methods are empty or only print a notice through notimplemented. The Frame and Dialog
 * scrollwindowJ overloads shift the caller's src and clip rectangles by the window insets,
 * changing them in place, and then hand them to a Component overload. That overload subtracts the
 * insets again, clips, and shifts pixels with copyArea. The scroll code shares static state:
 * scrollingwindow marks the copy step, and scrollvalx/scrollvaly hold the running image offset
 * that scrollwindowJSet sets.
 */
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

public final class dutil 
{
	/**
	 * Getwindowstate returns this value, and Setwindowstate does not change it.
	 */
	public static int wsnormal;
	/**
	 * Selector codes that getdevicecaps matches by equality.
	 */
	public static int aspectx, aspecty, horzsize, vertsize, horzres, vertres;

	public static int wm_lbuttondown;

   /**
    * ta_center, ta_right, ta_top and ta_bottom are separate bits (2, 4, 8, 16), so they can be
    * OR-ed together. Because ta_left is 0, ta_top | ta_left equals ta_top alone.
    */
   public static int ta_left, ta_right, ta_center, ta_top, ta_bottom;

	/**
	 * The values are assigned here rather than declared final, so other code can reassign them.
	 */
	static
	{                       
      wsnormal = 0;
      aspectx = 40;
      aspecty = 42;
      horzsize = 1;
      vertsize = 2;
      horzres = 3;
      vertres = 4;      
      wm_lbuttondown = 1;
      ta_left = 0;
      ta_center = 2;
      ta_right = 4;
      ta_top = 8;
      ta_bottom = 16;
	}

   /**
    * Set true just before a scroll's clip-and-copy step and false after it.
    */
   public static boolean scrollingwindow;
   /**
    * Running image offset for the image scroll overloads. Each of those calls adds dx and dy to
    * it.
    */
   public static int scrollvalx, scrollvaly;
	static 
   {
      scrollingwindow = false;
   }   

   /**
    * With no clip rectangle this method draws nothing. The copy width drops by the positive part
    * of dx, so only pixels that stay inside the clip move. For example, a clip 100 wide with dx=10
    * copies 90 pixels 10 to the right. A negative dx keeps the full width, and clipRect cuts off
    * whatever lands outside.
    */
   public static void scrollwindow( Component component, int dx,int dy, dprop src, dprop clip, Insets insets )
	{
      Graphics g = component.getGraphics();
      if( clip != null )
      {
         scrollingwindow = true;
         int ddx, ddy;
         ddx = dx;
         ddy = dy;
         if( ddx < 0 )
            ddx = 0;
         if( ddy < 0 )
            ddy = 0;
      	// Math.abs keeps the size positive for reversed edges, but the origin is still taken from
      	// left and top.
      	g.clipRect( clip.left - insets.left, clip.top - insets.top, 
       		      (int)Math.abs(clip.right - clip.left), 
                  (int)Math.abs(clip.bottom - clip.top));
      	g.copyArea( clip.left - insets.left, clip.top - insets.top, 
                  (int)Math.abs(clip.right - clip.left)-ddx, (int)Math.abs(clip.bottom - clip.top)-ddy,
                  dx, dy 
         );
         scrollingwindow = false;
      }
	}

   /**
    * The caller's drect objects are shifted by the insets in place and stay shifted after the
    * call. The Component overload subtracts the same insets, so drawing still happens at the
    * original coordinates.
    */
   public static void scrollwindowJ( Frame component, int dx,int dy, drect src, drect clip )
	{
      Insets insets = component.insets(); 
      if( clip != null )
      {
         clip.left += insets.left; 
         clip.right += insets.left; 
         clip.top += insets.top; 
         clip.bottom += insets.top; 
      }
      if( src != null )
      {
         src.left += insets.left; 
         src.right += insets.left; 
         src.top += insets.top; 
         src.bottom += insets.top; 
      }
      dutil.scrollwindowJ( component, dx, dy, src, clip, insets );
	}
   
   public static void scrollwindowJ( Dialog component, int dx,int dy, drect src, drect clip )
	{
      Insets insets = component.insets(); 
      if( clip != null )
      {
         clip.left += insets.left; 
         clip.right += insets.left; 
         clip.top += insets.top; 
         clip.bottom += insets.top; 
      }
      if( src != null )
      {
         src.left += insets.left; 
         src.right += insets.left; 
         src.top += insets.top; 
         src.bottom += insets.top; 
      }
      dutil.scrollwindowJ( component, dx, dy, src, clip, insets );
	}

   /**
    * A null clip only prints a message, and nothing is scrolled.
    */
   public static void scrollwindowJ( Component component, int dx,int dy, drect src, drect clip, Insets insets )
	{
      boolean fullscroll = false;
      Graphics g = component.getGraphics();
      if( clip == null )
      {
         System.out.println("not implemented scrollwindow with cliprect=null");
      }
      if( clip != null )
      {
         scrollingwindow = true;
         int ddx, ddy;
         ddx = dx;
         ddy = dy;
         if( ddx < 0 )
            ddx = 0;
         if( ddy < 0 )
            ddy = 0;
      	g.clipRect( clip.left - insets.left, clip.top - insets.top, 
       		      (int)Math.abs(clip.right - clip.left), 
                  (int)Math.abs(clip.bottom - clip.top));
      	g.copyArea( clip.left - insets.left, clip.top - insets.top, 
                  (int)Math.abs(clip.right - clip.left)-ddx, (int)Math.abs(clip.bottom - clip.top)-ddy,
                  dx, dy 
         );
         scrollingwindow = false;
      }
   }

   /**
    * noerror is passed straight through to the Component overload with the same arguments.
    */
   public static void scrollwindowJ( dcanvas noerror, Frame component, int dx,int dy, drect src, drect clip )
	{
      Insets insets = component.insets(); 
      if( clip != null )
      {
         clip.left += insets.left; 
         clip.right += insets.left; 
         clip.top += insets.top; 
         clip.bottom += insets.top; 
      }
      if( src != null )
      {
         src.left += insets.left; 
         src.right += insets.left; 
         src.top += insets.top; 
         src.bottom += insets.top; 
      }
      dutil.scrollwindowJ( noerror, component, dx, dy, src, clip, insets );
	}
   
   public static void scrollwindowJ( dcanvas noerror, Dialog component, int dx,int dy, drect src, drect clip )
	{
      Insets insets = component.insets(); 
      if( clip != null )
      {
         clip.left += insets.left; 
         clip.right += insets.left; 
         clip.top += insets.top; 
         clip.bottom += insets.top; 
      }
      if( src != null )
      {
         src.left += insets.left; 
         src.right += insets.left; 
         src.top += insets.top; 
         src.bottom += insets.top; 
      }
      dutil.scrollwindowJ( noerror, component, dx, dy, src, clip, insets );
	}
   /**
    * Sets the absolute offset that later image scrolls add their dx and dy to.
    */
   public static void scrollwindowJSet( int dx,int dy )
	{
      dutil.scrollvalx = dx;
      dutil.scrollvaly = dy;
   }
   
   /**
    * When an image is given, no pixels are copied. The offset grows by dx and dy and the whole
    * image is redrawn there. For example, after scrollwindowJSet(0,0), two calls with dy=-20 draw
    * it at y = -40 + insets.top. src and clip are shifted in place on both paths.
    */
   public static void scrollwindowJ( dcanvas noerror, Frame component, int dx,int dy, drect src, drect clip, Image draw_obj )
	{
      Insets insets = component.insets(); 
      if( clip != null )
      {
         clip.left += insets.left; 
         clip.right += insets.left; 
         clip.top += insets.top; 
         clip.bottom += insets.top; 
      }
      if( src != null )
      {
         src.left += insets.left; 
         src.right += insets.left; 
         src.top += insets.top; 
         src.bottom += insets.top; 
      }
      if( draw_obj != null )
      {
         Graphics g = component.getGraphics(); 
         scrollvalx += dx;         
         scrollvaly += dy;         
         g.drawImage( draw_obj, scrollvalx+insets.left, scrollvaly+insets.top, null );
         g.dispose();
      }
      else
         dutil.scrollwindowJ( noerror, component, dx, dy, src, clip, insets );
   }
   
   /**
    * Dialog twin of the Frame image overload, with the same offset arithmetic.
    */
   public static void scrollwindowJ( dcanvas noerror, Dialog component, int dx,int dy, drect src, drect clip, Image draw_obj )
	{
      Insets insets = component.insets(); 
      if( clip != null )
      {
         clip.left += insets.left; 
         clip.right += insets.left; 
         clip.top += insets.top; 
         clip.bottom += insets.top; 
      }
      if( src != null )
      {
         src.left += insets.left; 
         src.right += insets.left; 
         src.top += insets.top; 
         src.bottom += insets.top; 
      }
      if( draw_obj != null )
      {
         Graphics g = component.getGraphics(); 
         scrollvalx += dx;         
         scrollvaly += dy;         
         g.drawImage( draw_obj, scrollvalx+insets.left, scrollvaly+insets.top, null );
         g.dispose();
      }
      else
         dutil.scrollwindowJ( noerror, component, dx, dy, src, clip, insets );
   }
   
   /**
    * A null clip is replaced from src, so src must then be non-null. That case also sets
    * fullscroll, which repaints the whole component after the copy. The graphics context is
    * disposed at the end.
    */
   public static void scrollwindowJ( dcanvas noerror, Component component, int dx,int dy, drect src, drect clip, Insets insets )
	{
      boolean fullscroll = false;
      Graphics g = component.getGraphics();
      if( clip == null )
      {
         // no clip rectangle: scroll the source area and repaint everything afterwards
         fullscroll = true;
         clip = (drect)src.clone();
      }
      if( clip != null )
      {
         scrollingwindow = true;
         int ddx, ddy;
         ddx = dx;
         ddy = dy;
         if( ddx < 0 )
            ddx = 0;
         if( ddy < 0 )
            ddy = 0;
         // getClipBounds returns null when no clip is set. In that case the clip is reset to the
         // component size minus one on each axis.
         java.awt.Rectangle pushclip = g.getClipBounds();
      	g.clipRect( clip.left - insets.left, clip.top - insets.top, 
       		      (int)Math.abs(clip.right - clip.left), 
                  (int)Math.abs(clip.bottom - clip.top));
      	g.copyArea( clip.left - insets.left, clip.top - insets.top, 
                  (int)Math.abs(clip.right - clip.left)-ddx, (int)Math.abs(clip.bottom - clip.top)-ddy,
                  dx, dy 
         );
         if( pushclip == null )
            g.setClip( 0, 0, component.size().width-1, component.size().height-1 );
         else   
      	   g.setClip( pushclip.x, pushclip.y, pushclip.width, pushclip.height );
         scrollingwindow = false;
      }
      if( fullscroll )
      {
         // The full bounds are used so that paint redraws the entire component, not just the
         // restored clip.
         g.setClip( 0, 0, component.getBounds().width, component.getBounds().height );
         component.paint( g );
         scrollingwindow = false;
      }
      g.dispose();
   }


	/**
	 * The setfattr, chdir and getdir methods only print the notice. getdir returns an empty
	 * buffer.
	 */
	public static void setfattr(dfile f,int i)
	{
		notimplemented("setfattr");
	}

	public static void setfattr(dffile f,int i)
	{
		notimplemented("setfattr");
	}

	public static void chdir(StringBuffer s)
	{
		notimplemented("chdir");
	}

	public static StringBuffer getdir(int i)
	{
		notimplemented("getdir");
		return new StringBuffer("");
	}

	/**
	 * Returns 0 for every metric index.
	 */
	public static int getsystemmetrics(int i)
	{
		return 0;
	}

	/**
	 * Both canvas overloads pass the rectangle to the canvas itself. The int-handle overload only
	 * prints a notice.
	 */
	public static void invertrect(dcanvas dc, dprop rect)
	{
		dc.invertrect(rect);
	}

	public static void invertrect(dcanvas dc, drect rect)
	{
		dc.invertrect(rect);
	}

	public static void invertrect(int h,dprop rect)
	{
		notimplemented("invertrect");
	}

	/**
	 * Pauses the calling thread for 25 ms. Any exception, including an interruption, is swallowed,
	 * which leaves the thread's interrupt status cleared.
	 */
	public static void yield()
	{
	   try
	   {
	      Thread.sleep(25);
	   }
	   catch( Exception e )
	   {
	   }
	}

	/**
	 * winhelp and the window-state, arrange, cascade and tile methods have empty bodies.
	 */
	public static void winhelp(StringBuffer s)
	{
	}

	public static int Getwindowstate()
	{
		return wsnormal;
	}

	public static void Setwindowstate(int ws)
	{
	}

	public static void arrangeicons()
	{
	}

	public static void cascade()
	{
	}

	public static void tile()
	{
	}

	/**
	 * The cut, copy and paste methods for TextArea and dtexta, and clipboard_setText, have empty
	 * bodies, so clipboard actions have no effect.
	 */
	public static void cuttoclipboard(TextArea ta)
	{
	}

	public static void copytoclipboard(TextArea ta)
	{
	}

	public static void pastefromclipboard(TextArea ta)
	{
	}

	public static void cuttoclipboard(dtexta ta)
	{
	}

	public static void copytoclipboard(dtexta ta)
	{
	}

	public static void pastefromclipboard(dtexta ta)
	{
	}

	public static void clipboard_setText( String s )
	{
	}
   
	public static void sendmessage(int i,int j,int k,int l)
	{
		notimplemented("sendmessage");
	}

	/**
	 * Only wm_lbuttondown is examined. For example, k = 0x00320064 prints x,y = 100,50. Any
	 * exception, such as a null dc, is printed and not rethrown, and the notice is printed in
	 * every case.
	 */
	public static void sendmessage(dcanvas dc,int i,int j,int k)
	{
      try 
      {
		   if (i == wm_lbuttondown)
         {			
            System.out.println("dc.df = "+dc.df);
            System.out.println("dc.C = "+dc.C);
            if (dc.df != null && dc.C != null)
            {
               // low word is x, high word is y
               System.out.println("at x,y = "+( k & 0xffff )+","+ (( k & 0xffff0000 ) >>> 16 & 0xffff ));
            }           
         }
      }
      catch( Exception e )
      {
         System.out.println("dutil.sendmessage "+e);
      }        
		notimplemented("sendmessage");
	}

	/**
	 * The Choice overload ignores the text, while the dchoice overload passes it to the control.
	 */
	public static void setText( Choice obj, String s )
	{
	}

	public static void setText( dchoice obj, String s )
	{
		obj.setText( s );
	}

	public static void processmessages()
	{
		notimplemented("processmessages");
	}

	/**
	 * The memo and file methods for TextArea are placeholders. They return 0 or an empty buffer
	 * after printing the notice.
	 */
	public static int getMemoCount(TextArea ta)
	{
		notimplemented("getmemocount");
		return 0;
	}

	public static StringBuffer GetMemoLine(TextArea ta,int i)
	{
		notimplemented("getmemoline");
		return new StringBuffer("");
	}

	public static void loadfromfile(TextArea ta,String fn)
	{
		notimplemented("loadfromfile");
	}

	public static void savetofile(TextArea ta,String fn)
	{
		notimplemented("savetofile");
	}

	/**
	 * assignprn, blockread, blockwrite and forcedirectories only print the notice.
	 */
	public static void assignprn(dfile f)
	{
		notimplemented("assignprn");
	}

	public static void assignprn(dffile f)
	{
		notimplemented("assignprn");
	}

	public static void blockread()
	{
		notimplemented("blockread");
	}

	public static void blockwrite()
	{
		notimplemented("blockwrite");
	}

	public static void forcedirectories(StringBuffer pathname)
	{
		notimplemented("forcedirectories");
	}

	/**
	 * Returns false both for a missing path and for a path that names an ordinary file.
	 */
	public static boolean directoryexists( StringBuffer pathname)
	{
		File f = new File(pathname.toString());
		if (f.exists())
			return f.isDirectory();
		else
			return false;
	}

	/**
	 * A single horizontal flag is passed with 0 as the second value. Combined flags are split into
	 * vertical and horizontal parts. For example, 18 (ta_bottom | ta_center) becomes (16, 2). A
	 * bare ta_top (8) equals ta_top | ta_left, so it becomes (ta_top, ta_left), and a bare
	 * ta_bottom likewise becomes (ta_bottom, ta_left). Any other value, such as 6, prints a notice
	 * and leaves the alignment unchanged.
	 */
	public static void settextalign(dcanvas dc,int align)
	{
      if ( align == ta_left || align == ta_right || align == ta_center )            
         dc.settextalign( align, 0 );
       else
         if( align == ( ta_bottom | ta_center ) )
		       dc.settextalign( ta_bottom, ta_center );
         else
            if( align == ( ta_top | ta_left ) )
   		       dc.settextalign( ta_top, ta_left );
            else
               if( align == ( ta_top | ta_right ) )
         	      dc.settextalign( ta_top, ta_right );
               else
                  if( align == ( ta_bottom | ta_right ) )
			             dc.settextalign( ta_bottom, ta_right );
                  else
                     if( align == ( ta_bottom | ta_left ) )
				            dc.settextalign( ta_bottom, ta_left );
                     else
                        if( align == ( ta_top | ta_center ) )
      			           dc.settextalign( ta_top, ta_center );
                        else
                           notimplemented( "settextalign flags "+align+" " );

	}

	/**
	 * The selectors are matched by equality, so the codes in the static block must stay distinct.
	 * horzsize and vertsize scale pixels by 25.4 per PixPInch(). For example, a page 720 wide at
	 * 72 gives 720 * 25.4 / 72 = 254. Both aspect selectors return the same
	 * value, so the aspect ratio is 1:1. Unknown selectors print a notice and return 0.
	 */
	public static int getdevicecaps(dcanvas C,int i)
	{
      if ( i == aspectx || i == aspecty )	      
         return 36;
      else
      if ( i == horzsize )
         return (int)(C.pagewidth()*25.4/(float)PixPInch()) ;
      else
      if ( i == vertsize )
         return (int)(C.pageheight()*25.4/(float)PixPInch()); 
      else
      if ( i == horzres )
         return C.pagewidth();
      else
      if ( i == vertres )
         return C.pageheight();		
      else
      {
	      System.out.println("getdevicecaps not implemented for "+i);
      }
		return 0;      
	}

	/**
	 * Reports every object as active.
	 */
	public static boolean Getactive(Object w)
	{
		return true;
	}

	public static void Setactivecontrol(Object w)
	{
		notimplemented("setactivecontrol");
	}

	public static void releasecapture()
	{
		notimplemented("releasecapture");
	}

   public static void setcapture( int H)
	{
		notimplemented("setcapture");
	}

   public static void setcapture(dcanvas C)
	{
		notimplemented("setcapture");
	}

	/**
	 * Widths and heights are right minus left and bottom minus top, without Math.abs.
	 * Rectangle.intersects returns false when either rectangle has a non-positive size, so a
	 * region with reversed edges never matches. For example, region 0,0,10,10 against 5,5,20,20
	 * gives true.
	 */
	public static boolean rectinregion(dprop rgn,drect r)
	{
	   return (new Rectangle( rgn.left, rgn.top, (int)(rgn.right - rgn.left), (int)(rgn.bottom - rgn.top) )).intersects( (new Rectangle( r.left, r.top, (int)(r.right - r.left), (int)(r.bottom - r.top) )) );
	}

	public static boolean ptinregion(dprop rgn,int a,int b)
	{
	   // inside includes the left and top edges but not the right and bottom ones. For example, in
	   // region 0,0,10,10 the point (10,5) is outside.
	   return (new Rectangle( rgn.left, rgn.top, (int)(rgn.right - rgn.left), (int)(rgn.bottom - rgn.top) )).inside( a, b );
	}

	public static boolean ptinregion(dprop rgn,short a,short b)
	{
		return ptinregion(rgn,(int)a,(int)b);
	}

	// elliptic regions are approximated by their bounding rectangle
	public static dprop createellipticrgn(int a,int b,int c,int d)
	{
		return createrectrgn( a, b, c, d );
	}

	/**
	 * The four values are stored as given, without ordering, so callers must pass left, top,
	 * right, bottom.
	 */
	public static dprop createrectrgn(int a,int b,int c,int d)
	{
      dprop rgn = new dprop();
      rgn.left = a;
      rgn.top = b;
      rgn.right = c;
      rgn.bottom = d;
      return rgn;
	}

	/**
	 * The canvas clip is saved, and the brush graphics is narrowed to the region and painted. The
	 * saved clip is not restored in this method, and it always returns 0.
	 */
	public static int selectcliprgn(dcanvas C,dprop r)
	{
      C.saveclip();
	   Graphics g = C.setbrush();
      g.clipRect( r.left, r.top, (int)Math.abs(r.right - r.left), (int)Math.abs(r.bottom - r.top) );
	   C.SPaint_du( g );
		return 0;
	}

	/**
	 * The int argument is not read. Each clipRect intersects with the clip before it, so if
	 * several of dF, df and dd are set, the result is the intersection of their client areas. For
	 * example, bounds 400x300 with insets 4,23,4,4 clip to (4, 23, 392, 273).
	 */
	public static int selectcliprgn(dcanvas C,int r)
	{
	   Graphics g = C.setbrush();
      if( C.dF != null ) // keep clipping inside the form
      {
         g.clipRect( C.dF.insets().left, C.dF.insets().top, 
                     (int)(C.dF.bounds().width - (C.dF.insets().left+C.dF.insets().right)), 
                     (int)(C.dF.bounds().height - (C.dF.insets().top+C.dF.insets().bottom)) 
                     );
      }
      if( C.df != null ) // keep clipping inside the form
      {
         g.clipRect( C.df.insets().left, C.df.insets().top, 
                     (int)(C.df.bounds().width - (C.df.insets().left+C.df.insets().right)), 
                     (int)(C.df.bounds().height - (C.df.insets().top+C.df.insets().bottom)) 
                     );
      }
      if( C.dd != null ) // keep clipping inside the dialog
      {
         g.clipRect( C.dd.insets().left, C.dd.insets().top, 
                     (int)(C.dd.bounds().width - (C.dd.insets().left+C.dd.insets().right)), 
                     (int)(C.dd.bounds().height - (C.dd.insets().top+C.dd.insets().bottom)) 
                     );
      }
      C.SPaint_du( g );
      C.restoreclip();
		return 0;
	}

	/**
	 * Always reports that the program has not been terminated.
	 */
	public static boolean terminated()
	{
		return false;
	}

	/**
	 * Any int handle yields a fresh canvas, while the canvas overload returns its argument
	 * unchanged.
	 */
	public static dcanvas getdc(int h)
	{
		return new dcanvas();
	}

	public static dcanvas getdc(dcanvas h)
	{
		return h;
	}

	/**
	 * Both filesize overloads print the notice and return 0.
	 */
	static int filesize(dfile f)
	{
		notimplemented("filesize");
		return 0;
	}

	static int filesize(dffile f)
	{
		notimplemented("filesize");
		return 0;
	}

	// prints a notice that the named function is not implemented
	static void notimplemented( String s )
	{
		System.out.println( "The following function in dutil is not implemented: " + s );
	}
   	   
}
