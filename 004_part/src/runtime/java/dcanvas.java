import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;

/**
Provides a common interface for drawing on the display or a printer
canvas (graphics device)

dutil must be initialized before this is called.
*/

public final class dcanvas implements Cloneable{

/**
 * The copy is shallow, so brush, pen, font, penpos and the Graphics fields are shared with the
 * original, and Ptr still points at the original.
 */
public Object clone(){
  try{
    return super.clone();
  }catch(CloneNotSupportedException e){
    throw new InternalError(e.toString());
  }
}

  
/** use this font=dutil.defaultfont
*/
public Font FONT;
public Font FONTJ;
  /** If you change FONT then call setFM to update FontMetrics */
  FontMetrics FM;
  /** Font height, ascent and descent */
  int FMH=0,FMA=0,FMD=0;

  dcanvas Ptr=this;
  /** Graphics used for printing or when not painting */
  Graphics PGraphics=null;
  public int handle=0; //pen and brush loaded in graphics
  public dprop brush=new dprop();
  public dprop pen=new dprop();
  public dfont font=new dfont();
  //painting on this component
  public Component C=null;
  /** used for repaint */
  public Container C2=null;
  public dprop penpos=new dprop();//moveto lineto
  public Frame dF;
  public dframe df;
  public ddialog dd;

  //offsets for the component set by setinsets
  int ftop=0;
  int fleft=0;
  boolean isprinter=false;

  public dcanvas(){
    FONT=dutil.defaultfont;
  }

  //used for offsetting the frame (top, left)
  Insets finsets=null;
  boolean componenttype;
  public boolean mapit;
  public dcanvas(Container C){
    FONT=dutil.defaultfont;
    this.C=C;
    this.C2=C;
    handle=1;
    brush.color=new dcolor(C.getBackground());
    setFM();
  }
  //c is usually not a frame or panel
    public dcanvas(Component C){
      componenttype=true;
      this.C=C;
      FONT=dutil.defaultfont;
      handle=1;
      //default brush colors
      brush.color=new dcolor(192,192,192);
  }
  /** Set C to your parent frame or panel if you want highlighting set to
      this - also set C2 to the parent for repaint to work */
  public dcanvas(Frame dF){
    FONT=dutil.defaultfont;
    this.dF=dF;
    this.C=dF;
    this.C2=dF;
    handle=1;
    brush.color=new dcolor(dF.getBackground());
    setFM();
  }
  public dcanvas(dframe df){
    FONT=dutil.defaultfont;
    this.df=df;
    this.C=df;
    this.C2=df;
    handle=1;
    brush.color=new dcolor(df.getBackground());
    setFM();
  }
  public dcanvas(ddialog dd){
    FONT=dutil.defaultfont;
    this.dd=dd;
    this.C=dd;
    this.C2=dd;
    handle=1;
    brush.color=new dcolor(dd.getBackground());
    setFM();
  }

  //set isprinter=true, if your creating a printer canvas and
  //pass it to a drawing object otherwise pass false (font metrics
  //are only set up when isprinter is false)
  public dcanvas(Component C, boolean isprinter){
    try{
      FONT=dutil.defaultfont;
      this.C=C;
      this.isprinter=isprinter;
      handle=1;
      brush.color=new dcolor(C.getBackground());
      if(!isprinter)setFM();
    }catch(Exception e){System.out.println("dcanvas "+e);}
  }
  public void inpaint(){
    font.color=new dcolor(Color.black);
  }
  /** Multiplies the x-coordinates by multvaluex.  Multiplies the y-coordinates by multvaluey.
*/
public float multvaluex=0;
public float multvaluey=0;
  /**
   * The result is truncated toward zero. For example, with multvaluex=1.5, x=10 maps to 15 and x=3
   * maps to 4. While multvaluex is 0, every x maps to 0.
   */
  int Mapx(int x){
    if(mapit)
      return (int)(x*multvaluex);
    return x;
  }
  int Mapy(int y){
    if(mapit)
      return (int)(y*multvaluey);
    return y;
  }

  private boolean painting=false;
  private Graphics paintGraphics=null;
  private boolean noPaint=false;
  private Rectangle clipBounds;


  /**Before painting call this
  */
  public void SPaint(Graphics g){
    this.settextalign(0,0);
    pen.style=0;
    clipBounds = g.getClipBounds();

    font.color=new dcolor(Color.black);

    paintGraphics=g;
    painting=true;
    noPaint=false;
    setinsets();
    if(FONTJ !=null){
      paintGraphics.setFont(FONTJ);
    }else{
      paintGraphics.setFont(FONT);
    }
  }
  /**use g for all drawing inside the event
  */
  boolean useGR=false;
  public void SPaint2(Graphics g){
    SPaint(g);
    useGR=true;
  }
  /**Like SPaint but keeps the current pen style
  */
  public void SPaint_du(Graphics g){
    // The pen style is kept across SPaint, which would otherwise reset it to 0.
    int buf=pen.style;
    SPaint(g);
    pen.style=buf;
  }

  //After painting in the event must call this
  public void EPaint(){
    // While SPaint2 is active, EPaint leaves the painting state alone. EPaint2 clears useGR first
    // so the reset does happen.
    if(useGR)return;
    painting=false;
    noPaint=false;
    useGR=false;
  }
  /** use the graphics set by SPaint2
   */
  public void EPaint2(){
    useGR=false;
    EPaint();
  }
  /** turn off painting
   */
    public void NoPaint(){
	noPaint=true;
  }
  public void setinsets(){
    if(C2==null)return;
    finsets=C2.insets();
    ftop=finsets.top;
    fleft=finsets.left;
  }
  public void setinsets(int ftop,int fleft){
    this.ftop=ftop;
     this.fleft=fleft;
  }
  /**Draws the outline of the ellipse by using the pen, and fills
its interior by using the current brush
*/
    public void ellipse(int left, int top, int right, int bottom){
	if(noPaint)return;
    left=Mapx(left);
    top=Mapy(top);
    right=Mapx(right);
    bottom=Mapy(bottom);
    Graphics GR=setbrush();
    GR.setColor(brush.color);
    GR.fillOval(left+fleft,top+ftop,right-left,bottom-top);
    GR.setColor(pen.color);
    GR.drawOval(left+fleft,top+ftop,right-left,bottom-top);
  }

public void fillrect(dprop Q){
	if(noPaint)return;
	// The caller's dprop is changed in place to mapped coordinates. Passing the same object twice
	// while mapit is on maps it twice.
	Q.top=Mapy(Q.top);
	Q.left=Mapx(Q.left);
	Q.right=Mapx(Q.right);
	Q.bottom=Mapy(Q.bottom);
    Graphics GR=setbrush();
    GR.setColor(brush.color);
    GR.fillRect(Q.left+fleft,Q.top+ftop,Q.right-Q.left,Q.bottom-Q.top);
  }

public void fillrect(drect Q){
	if(noPaint)return;
	Q.top=Mapy(Q.top);
	Q.bottom=Mapy(Q.bottom);
	Q.left=Mapx(Q.left);
	Q.right=Mapx(Q.right);
    Graphics GR=setbrush();
    GR.setColor(brush.color);
    GR.fillRect(Q.left+fleft,Q.top+ftop,Q.right-Q.left,Q.bottom-Q.top);
  }
public void lineto(float x, int y){
	lineto((int)x,y);
}
/**
Draws a line from the current position to the computed point, using the pen. The current position is set to computed point. (int).
*/
public void lineto(int x, int y){
	x=Mapx(x);
	y=Mapy(y);
	if(!noPaint){
    Graphics GR=setbrush();
    GR.setColor(pen.color);

    // Each extra pen width redraws the line shifted one pixel right and down. For example, width 3
    // gives offsets 0, 1 and 2.
    for(int w=1;w<=pen.width;w++){
      if(pen.style==dutil.psdashdotdot){
        // The background line is drawn first, so the gaps in the dash pattern show background over
        // any earlier line.
        GR.setColor(C.getBackground());
        GR.drawLine(penpos.x+(w-1)+fleft,penpos.y+(w-1)+ftop,x+(w-1)+fleft,y+(w-1)+ftop);
  	GR.setColor(pen.color);
  	drawLineStyle(GR,penpos.x+(w-1)+fleft,penpos.y+(w-1)+ftop,x+(w-1)+fleft,y+(w-1)+ftop);
      }else
             GR.drawLine(
                  penpos.x+(w-1)+fleft,
              penpos.y+(w-1)+ftop,
                  x+(w-1)+fleft,
              y+(w-1)+ftop);
    }
	}
    // The pen position updates even under NoPaint, so the next lineto still starts from this
    // point.
    penpos.x=x;
    penpos.y=y;
  }
public void moveto(float x,int y){
	moveto((int)x,y);
}
/**(int) Sets the current position to the computed point.
*/
public void moveto(int x, int y){
	x=Mapx(x);
	y=Mapy(y);
	penpos.x=x;
    penpos.y=y;
  }
/**(int)  Draws an arc on the canvas.
(x1, y1) marks the top-left corner and (x2, y2) marks the bottom-right corner of the rectangle that defines the dimensions of this ellipse.(x3, y3) marks the start and(x4, y4) marks the end of a line that extends from this ellipsis center to the arc.
Only the case where (x3, y3) and (x4, y4) are the same is drawn, as a full ellipse outline.

*/
public void pie(int x1,int y1,int x2, int y2, int x3, int y3, int x4, int y4 ){
	x1=Mapx(x1);
	y1=Mapy(y1);
	x2=Mapx(x2);
	y2=Mapy(y2);
	x3=Mapx(x3);
	y3=Mapy(y3);
	x4=Mapx(x4);
	y4=Mapy(y4);
	Graphics GR;
    if(x3==x4&&y3==y4){
      GR=setbrush();
      GR.setColor(pen.color);
      GR.drawArc(x1+fleft,y1+ftop,x2-x1,y2-y1,0,360);
    }else{
          System.out.println("pie not implemented "+x1+" "+y1+" "+x2+" "+y2+" "+x3+" "+y3+" "+x4+" "+y4);
    }
  }
/**
Draws a focus rectangle on the canvas using the given rectangle.
Draws a focus rectangle using the XOR operation: when you draw a focus rectangle on the canvas where there is no rectangle, the end result is a rectangle. But when you draw a focus rectangle where there is a rectangle, the end result is that the original rectangle disappears.
Call drawfocusrect again to restore the canvas to its original state.

(int)
*/
public void drawfocusrect(dprop QQ){
	if(noPaint)return;
	// QQ is changed in place, just as in fillrect.
	QQ.top=Mapy(QQ.top);
	QQ.left=Mapx(QQ.left);
	QQ.right=Mapx(QQ.right);
	QQ.bottom=Mapy(QQ.bottom);
	Graphics GR=setbrush();
	GR.setColor(pen.color);
	// In XOR mode with white, drawing the same rectangle twice restores the pixels. Paint mode is
	// reset afterwards because the Graphics may be the shared paint or printer one.
	GR.setXORMode(new Color(255,255,255));
	for(int w=1;w<=pen.width;w++){
      GR.drawRect(QQ.left+(w-1)+fleft,
                  QQ.top+(w-1)+ftop,
                  QQ.right-QQ.left-(w-1)*2,
                  QQ.bottom-QQ.top-(w-1)*2
      );
	}
			GR.setPaintMode();
	}

public void drawfocusrect(drect QQ){
	if(noPaint)return;
	QQ.top=Mapy(QQ.top);
	QQ.left=Mapx(QQ.left);
	QQ.right=Mapx(QQ.right);
	QQ.bottom=Mapy(QQ.bottom);
	Graphics GR=setbrush();
	GR.setColor(pen.color);
	GR.setXORMode(new Color(255,255,255));
	for(int w=1;w<=pen.width;w++){
      GR.drawRect(QQ.left+(w-1)+fleft,
                  QQ.top+(w-1)+ftop,
                  QQ.right-QQ.left-(w-1)*2,
                  QQ.bottom-QQ.top-(w-1)*2
		);
	}
			GR.setPaintMode();
  }

/**invertrect
Inverts the contents of the given rectangle.
*/
	public void invertrect(dprop QQ){
	if(noPaint)return;
		int left=Mapx(QQ.left);
		int right=Mapx(QQ.right);
		int top=Mapy(QQ.top);
		int bottom=Mapy(QQ.bottom);
		Graphics GR=setbrush();
		GR.setColor(pen.color);
		GR.setXORMode(new Color(255,255,255));
		GR.fillRect(left+fleft,top+ftop,right-left,bottom-top);
			GR.setPaintMode();
	}
public void invertrect(drect QQ){
	if(noPaint)return;
		int left=Mapx(QQ.left);
		int right=Mapx(QQ.right);
		int top=Mapy(QQ.top);
		int bottom=Mapy(QQ.bottom);
		Graphics GR=setbrush();
		GR.setColor(pen.color);
		GR.setXORMode(new Color(255,255,255));
		GR.fillRect(left+fleft,top+ftop,right-left,bottom-top);
			GR.setPaintMode();
	}
public void rectangle(int x1,float y1,int x2,int y2){
	rectangle(x1,(int)y1,x2,y2);
}
public void rectangle(int x1,float y1,float x2,float y2){
	rectangle(x1,(int)y1,(int)x2,(int)y2);
}
public void rectangle(float x1, int y1, float x2, float y2){
	rectangle((int)x1, y1, (int)x2, (int)y2);
}
public void rectangle(float x1, float y1, int x2, float y2){
	rectangle((int)x1,(int)y1,x2,(int)y2);
}
  public void rectangle(int x1, int y1, int x2, int y2){
	if(noPaint)return;
    int left=Mapx(x1);
    int top=Mapy(y1);
    int right=Mapx(x2);
    int bottom=Mapy(y2);
    int buff=0;
  	//swap so width and height are positive
  	if(right<left){
			buff=left;
			left=right;
			right=buff;
  	}
  	if(bottom<top){
			buff=top;
			top=bottom;
			bottom=buff;
  	}
    Graphics GR=setbrush();
    GR.setColor(brush.color);
    GR.fillRect(left+fleft,top+ftop,right-left,bottom-top);
    // When right is at or beyond 32767, or past the component width, only the fill is drawn and
    // the outline is skipped.
    if(right>=32767)return;
    if(C!=null&&right>C.bounds().width)return;
    GR.setColor(pen.color);
    // Each extra pen width draws a rectangle one pixel further in on every side. For example,
    // width 3 draws widths w, w-2 and w-4.
    for(int w=1;w<=pen.width;w++){
      if(pen.style==dutil.psdashdotdot){
        GR.setColor(C.getBackground());
        GR.drawRect(left+(w-1)+fleft,
  		       top+(w-1)+ftop,
  		       right-left-(w-1)*2,
  		       bottom-top-(w-1)*2);
  	GR.setColor(pen.color);
  	drawRectStyle(GR,left+(w-1)+fleft,
  		       top+(w-1)+ftop,
  		       right-left-(w-1)*2,
  		       bottom-top-(w-1)*2);
      }else
        GR.drawRect(left+(w-1)+fleft,
  	          top+(w-1)+ftop,
  	          right-left-(w-1)*2,
  	          bottom-top-(w-1)*2);
    }
  }
  /**
   * These lengths set the dashdotdot pattern: a 15-pixel dash, then two 5-pixel dots, each
   * followed by a 5-pixel gap.
   */
  int sizeof_dash=15;
  int sizeof_dot=5;
  public void drawRectStyle(Graphics GR,int left,int top,int width,int height){
    if(pen.style==dutil.psdashdotdot){
      for(int w=1;w<=4;w++){
        int x=left;
        int y=top;
        int dx=width;
          int dy=height;
          drawLineStyle(GR,x,y,x+dx,y);
          drawLineStyle(GR,x+dx,y,x+dx,y+dy);
          drawLineStyle(GR,x+dx,y+dy,x,y+dy);
          drawLineStyle(GR,x,y+dy,x,y);
      }
    }
  }
  /** x1 and x2 must be equal or y1 and y2 must be equal */
  public void drawLineStyle(Graphics GR,int x1,int y1,int x2,int y2){
      int length=0;
      int direction=0;//right=1 down=2 left=3 up=4
      if (x1!=x2){
	  if (x1<x2){
	      direction=1;
	  }else{
	      direction=3;
	  }
	  length=Math.abs(x1-x2);
      }else if(y1!=y2){
	  if (y1<y2){
	      direction=2;
	  }else{
	      direction=4;
	  }
	  length=Math.abs(y1-y2);
      }
      if (direction==0)System.out.println("error in drawLineStyle");
      int style=0;
      int buff;
      // Each piece takes its own length plus the gap after it, so length can go negative and end
      // the loop.
      while (length>0){
	  if (style==0){
	      style++;
	      buff=sizeof_dash;
	  }else{
	      style++;
	      if (style>2)style=0;
	      buff=sizeof_dot;
	  }
	  if (buff>length)buff=length;
	  length-=(buff+sizeof_dot);
	  switch(direction){
	  case 1:
	      GR.drawLine(x1,y1,x1+buff,y1);
	      x1+=(buff+sizeof_dot);
	      break;
	  case 2:
	      GR.drawLine(x1,y1,x1,y1+buff);
	      y1+=(buff+sizeof_dot);
	      break;
	  case 3:
	      GR.drawLine(x1,y1,x1-buff,y1);
	      x1-=(buff+sizeof_dot);
	      break;
	  case 4:
	      GR.drawLine(x1,y1,x1,y1-buff);
	      y1-=(buff+sizeof_dot);
	      break;
	  }
      }
  }

public int textheight(String s){
  return FMH;
}
public int textheight(StringBuffer SB){
  return FMH;
}

/*
Sets FONTJ on GR, or FONT if FONTJ is not set.
*/
public void settheFont(Graphics GR){
  if(FONTJ !=null){
      GR.setFont(FONTJ);
    }else{
      GR.setFont(FONT);
  }
}
//draws a check mark inside the given box
void drawcb(int x,int y,int w,int h){
  // Mapping is switched off because x and y are already mapped by textout. The pen position and
  // mapit are restored afterwards, so the caller's lineto chain is unaffected.
  try{
    int x2=penpos.x;
    int y2=penpos.y;
    boolean mapsave=mapit;
    mapit=false;
    int y1=y+h/2+2;
    moveto(x+1,y1-1);
    lineto(x+1+1,y1);
    lineto(x+(w*2)/3,y+h-1);
    lineto(x+w,y+1);
    penpos.x=x2;
    penpos.y=y2;
    mapit=mapsave;
  }catch(Exception e){System.out.println("Exception in drawcb "+e);}
}
/**dx can be negative
*/
public void drawimage(Image I,int x,int y,short dx,short dy){
  try{
    Graphics GR;
    if(isprinter){
        GR=PGraphics;
    }else{
        if(C==null)return;
        GR=C.getGraphics();
    }
    x=Mapx(x);
    y=Mapy(y);
        GR.drawImage(I,x+dx,y+dy,null);
        if(!isprinter)GR.dispose();
  }catch(Exception e){System.out.println("dcanvas.drawimage "+e);}
}
  public void textout(int x, int y, String s){
    if(noPaint)return;
    if(s.length()==0)return;
    x=Mapx(x);
    y=Mapy(y);
    // buff_y keeps the mapped y before alignment changes it, so strikeout is placed from the
    // original position.
    int buff_y=y;
    Graphics GR;
    GR=setbrush();
    settheFont(GR);

  if(GQFont&&s.length()>0&&s.charAt(0)==((char)251)){
      dcolor save=(dcolor)pen.color.clone();
    pen.color=font.color;
    drawcb(x,y,textwidth(s),textheight(s)-FMD+2);
    if(font.style==dutil.fsstrikeout)
              strikeout(GR,x,buff_y+FMA,textwidth(s));
    pen.color=save;
    return;
    }


    if(font.angle>0){
      try{
      Image I=makeRotatedImage(font.color,s);
      // At 90 degrees y is moved up by the text width, and x is shifted by the text height to
      // match the alignment.
      if (font.angle==90){
        y-=textwidth(s);
        if (align1==dutil.ta_center||align2==dutil.ta_center)x-=(int)(textheight(s)/2.0F);
        if (align1==dutil.ta_right||align2==dutil.ta_right)x-=textheight(s);
        if (align1==dutil.ta_left||align2==dutil.ta_left)x+=textheight(s);
      }
      y+=FMH;
      GR.drawImage(I,x+fleft,y+ftop,null);
      if(font.style==dutil.fsstrikeout)
              strikeout(GR,x,buff_y+FMA,textwidth(s));
            return;
      }catch(Exception e){System.out.println("textout.1 "+e);}
    }


      GR.setColor(font.color);
    // With ta_right, x is the right end of the text; with ta_center, x is its middle.
    if(align1==dutil.ta_right){
        GR.drawString(s,x+fleft-textwidth(s),y+FMA+ftop);
              if(font.style==dutil.fsstrikeout)
                strikeout(GR,x-textwidth(s),buff_y+FMA,textwidth(s));
    }else if(align1==dutil.ta_center){
        GR.drawString(s,x+fleft-(int)(textwidth(s)/2.0F),y+FMA+ftop);
              if(font.style==dutil.fsstrikeout)
                strikeout(GR,x-(int)(textwidth(s)/2.0F),buff_y+FMA,textwidth(s));
    }else if(align2>0){//align1 is the vertical align, align2 the horizontal align
      if(align1==dutil.ta_top){
      y+=FMA;
      }else if(align1==dutil.ta_bottom){
          y-=FMD;
        }else if(align1==dutil.ta_baseline){
        }

      if(align2==dutil.ta_center){
        x-=(int)(textwidth(s)/2.0F);
      }else if(align2==dutil.ta_left){
      }else if(align2==dutil.ta_right){
          x-=textwidth(s);
      }
      GR.drawString(s,x+fleft,y+ftop);
          if(font.style==dutil.fsstrikeout)
            strikeout(GR,x,buff_y+FMA,textwidth(s));
    }else{
      GR.drawString(s,x+fleft,y+FMA+ftop);
          if(font.style==dutil.fsstrikeout)
            strikeout(GR,x,buff_y+FMA,textwidth(s));
       if(align1>0) System.out.println("align1 = "+align1);
    }
  }
  public void textout(int x,int y,StringBuffer SB){
    textout(x,y,SB.toString());
  }
public void strikeout(Graphics GR,int x,int y,int w){
      if(w<1)return;
      dcolor save=(dcolor)pen.color.clone();
      pen.color=font.color;
      GR.setColor(pen.color);
      y-=FMD;
      GR.drawLine(x+fleft,y+ftop,x+w+fleft,y+ftop);
      pen.color=save;
}
/**Returns the text drawn into an image rotated by font.angle
 */
private Image makeRotatedImage(Color textColor,String s) {
  setFM();//sets FM for the current font
  FontMetrics fm=FM;
  int w=fm.stringWidth(s);
  int h=fm.getHeight();
  int a=fm.getMaxAscent();
  int d=fm.getLeading();

  // The extra 8 pixels of width and the background fill give the rotation filter a solid margin to
  // work with. The angle is converted from degrees to radians for rfilter.
  Image buffer=C.createImage(w+8,h);
  Graphics bg=buffer.getGraphics();
  bg.setColor(C.getBackground());
  bg.fillRect(0,0,buffer.getWidth(C),buffer.getHeight(C));

  bg.setFont(FONTJ);
  bg.setColor(textColor);
  bg.drawString(s,0,a);
  bg.dispose();
    rfilter rf=new rfilter((double)font.angle*(Math.PI/180.0));
  FilteredImageSource image=
    new FilteredImageSource(buffer.getSource(),rf);
  return C.createImage(image);
}
public int textwidth(char s){
	return textwidth(dutil.SetS(s));
	}
/**
 * FM is set only by setFM, so setFM must have run with a usable Graphics before any text is
 * measured.
 */
public int textwidth(String s){
	return FM.stringWidth(s);
	}
public int textwidth(StringBuffer SB){
	return FM.stringWidth(SB.toString());
	}
/**
Not implemented for dprop, only prints a message.
(int)
*/
public void textrect(dprop QQ,int x,int y,StringBuffer SB){
	textrect(QQ,x,y,SB.toString());
}
public void textrect(dprop QQ,int x,int y,String s){
	System.out.println("dcanvas.trect not implemented");
}
/**
Draws text on the canvas within a specified rectangle. If some of the text is beyond the dimensions of the rectangle, the text is clipped.
(int)
*/
public void textrect(drect QQ,int x,int y,StringBuffer SB){
	textrect(QQ,x,y,SB.toString());
}
boolean usetxg=false;
Graphics txg=null;
/**
 * On a printer the text is shortened one character at a time until it fits the rectangle width,
 * with no clipping. On screen the text is clipped to the rectangle, and afterwards the previous
 * clip is put back, or the whole component if there was none.
 */
public void textrect(drect QQ,int x,int y,String s){
  x=Mapx(x);
  y=Mapy(y);
  boolean mapsave=mapit;
  if(isprinter){
    int rectwidth=Math.abs(Mapx(QQ.right)-Mapx(QQ.left));
    while(textwidth(s)>rectwidth){
      s=dutil.CopySB(s,1,s.length()-1).toString();
    }
    mapit=false;
    textout(x,y,s);
  }else{
    txg=setbrush();
    usetxg=true;
    Rectangle r=txg.getClipBounds();
    txg.setClip(Mapx(QQ.left)+fleft,
                      Mapy(QQ.top)+ftop,
                      Math.abs(Mapx(QQ.right)-Mapx(QQ.left)),
                      Math.abs(Mapy(QQ.bottom)-Mapy(QQ.top)));
    mapit=false;
    textout(x,y,s);
    if(r==null){
            if(C!=null){
        txg.setClip(0,0,C.size().width-1,C.size().height-1);
            }
    }else{
        txg.setClip(r.x,r.y,r.width,r.height);
    }
    usetxg=false;
    txg=null;
  }
  mapit=mapsave;

}
/**
Sets the pixel to the specified color.
*/
public void setpixel(int x,int y,Color C){
	if(noPaint)return;
	x=Mapx(x);
	y=Mapy(y);
    Graphics GR=setbrush();
    GR.setColor(C);
	GR.drawLine(x+fleft,y+ftop,x+fleft,y+ftop);
	}
/**
Draws a series of line segments, using pen, by connecting the points in the given dprop.
Index 0 is not used; points with x==-999 are skipped.
*/
public void polyline(dprop[] A){
    // A non-empty array must have at least two entries, because A[1] is always read. Null entries
    // and entries with x == -999 are skipped without moving the pen.
    if(noPaint)return;
	int lastpenx=penpos.x;
	int lastpeny=penpos.y;
	int lasti=A.length;
	//start at index 1
	if(lasti>0){
        moveto(A[1].x,A[1].y);
	    for(int i=2;i<lasti;i++){
	      if(A[i]==null||A[i].x==-999);
			else
	        lineto(A[i].x,A[i].y);
	    }
	    penpos.x=lastpenx;
	    penpos.y=lastpeny;
  	}
}



  /**must be called before drawing on this canvas
  */
public Graphics setbrush(){
  try{
      if(usetxg&&txg!=null)return txg;
      if(useGR){
          return paintGraphics;
    }else if(!isprinter&&painting){
      // A new Graphics is fetched on every call during painting, so the clip saved by SPaint is
      // applied again each time. That keeps drawing inside the paint region.
      paintGraphics=C.getGraphics();
      if(clipBounds!=null){
        paintGraphics.clipRect(clipBounds.x,clipBounds.y,
                              clipBounds.width,clipBounds.height);
      }
      return paintGraphics;
        }else if(isprinter){
          if(PGraphics==null){
              System.out.println("dcanvas:error pgraphics not set");
          }
      }else{
        if(C==null){
          System.out.println("Graphics.setbrush Component not set");
      }else{
        PGraphics = C.getGraphics();
      }

    }
    setinsets();

    settheFont(PGraphics);
  }catch(Exception e){
      System.out.println("Graphics.setbrush exception "+e);
      Thread.dumpStack();
  }
  return PGraphics;
}
  public void updateFont(){
    FONT=dutil.getFont(font.name.toString(),
      dutil.inttofontstyle(font.style),
      font.size
    );
    FONTJ=dutil.getFont(
      FONT.getName(),
      FONT.getStyle(),
      dutil.JSize(FONT.getSize())
    );
    if(painting){
        paintGraphics.setFont(FONTJ);
    }
    setFM();
  }
public Font getFont(){
	return FONT;
	}
  /** Called every time the font is set */
  public void setFontA(dfont font){
    this.font.style=font.style;
    this.font.name=font.name;
    this.font.size=font.size;
    this.font.angle=font.angle;
    FONT=dutil.getFont(this.font.name.toString(),
      dutil.inttofontstyle(this.font.style),
      this.font.size
    );
    FONTJ=dutil.getFont(
      FONT.getName(),
      FONT.getStyle(),
      dutil.JSize(FONT.getSize())
    );
      setFM();
  }
boolean GQFont=false;
public void setFont(Font f){
	// The strikeout style is kept because a Font cannot carry it, and fontstyletoint would
	// overwrite it.
	if(font.style!=dutil.fsstrikeout)//strikeout can't be set with normal Font
		font.style=dutil.fontstyletoint(f);
	dutil.AsgnS(font.name,f.getName());
	font.size=f.getSize();
  // For this one font name the drawing font becomes Serif. GQFont then makes textout draw strings
  // that start with char 251 through drawcb instead of as text.
  if(font.name.toString().compareTo("GradeQuick")==0){
    GQFont=true;
    dutil.AsgnS(font.name,"Serif");
  }else{
    GQFont=false;
  }
	font.angle=0;
  FONT=dutil.getFont(
    font.name.toString(),
    dutil.inttofontstyle(font.style),
      font.size
    );
    FONTJ=dutil.getFont(
      FONT.getName(),
      FONT.getStyle(),
      dutil.JSize(FONT.getSize())
    );
    setFM();
}
boolean FONTJm=false;
/**
 * When mapping is on, FONTJ is rebuilt from the mapped size. When mapping is turned off, FONTJ is
 * cleared so it is rebuilt at the unmapped size. FM, FMH, FMA and FMD change only when setbrush
 * returns a Graphics; otherwise they keep their old values.
 */
public void setFM(){
  if(mapit){
    FONTJ=dutil.getFont(
      FONT.getName(),
      FONT.getStyle(),
      dutil.JSize((int)Mapy(FONT.getSize())));
    FONTJm=true;
  }else if(FONTJm){
    FONTJ=null;
    FONTJm=false;
  }
  if(FONTJ==null&&FONT!=null){
    FONTJ=dutil.getFont(
      FONT.getName(),
      FONT.getStyle(),
      dutil.JSize((int)FONT.getSize())
    );
  }
  Graphics GR=setbrush();
  if(GR==null){
  }else{
      if(FONTJ!=null){
        GR.setFont(FONTJ);
    }else{
        GR.setFont(FONT);
    }
      FM=GR.getFontMetrics();
      FMH=FM.getHeight();
      FMA=FM.getAscent();
      FMD=FM.getDescent();
    if(FONT!=null){
    font.size=FONT.getSize();
      dutil.AsgnS(font.name,FONT.getName());
        if(font.style!=dutil.fsstrikeout){
            font.style=dutil.fontstyletoint(FONT);
        }
    }
  }
  }
  public void refresh(drect QQ){
    if(QQ==null){
      Graphics GR=setbrush();
      C2.paint(GR);
    }else{
      if(C2!=null){
        Graphics GR=setbrush();
        // Under SPaint2 the paint Graphics keeps the clip it was given.
        if(!useGR)
          GR.setClip(QQ.left+fleft,QQ.top+ftop,Math.abs(QQ.right-QQ.left),Math.abs(QQ.bottom-QQ.top));
        C2.paint(GR);
            }
    }

  }
int printerh=-1;
int printerw=-1;
public void setprintersize(int ph,int pw){
    printerh=ph;
    printerw=pw;
}

/**
To set the size use setprintersize
*/
public int pagewidth(){
    // Without setprintersize, a letter page at screen resolution is assumed. For example, at 96
    // dpi the width is 816-72=744 and the height is 1056-72=984.
    int result;
    if(isprinter){
        if(printerw>=0){
            result=printerw;
    }else{
          System.out.println("printjob pagewidth not set");
          Toolkit tk=Toolkit.getDefaultToolkit();
          int resolution=tk.getScreenResolution();
          Dimension d=new Dimension((int)(resolution*8.5),11*resolution);
          int border=(int)(1.5/2*resolution);
          result=d.width-border;
    }
    }else{
      Toolkit kit = Toolkit.getDefaultToolkit();
      Dimension screenSize = kit.getScreenSize();
      result= screenSize.width;
    }
     return result;
}
public int pageheight(){
    int result;
    if(isprinter){
        if(printerh>=0){
            result=printerh;
    }else{
          System.out.println("printjob pageheight not set");
          Toolkit tk=Toolkit.getDefaultToolkit();
        int resolution=tk.getScreenResolution();
          Dimension d=new Dimension((int)(resolution*8.5),11*resolution);
        int border=(int)(1.5/2*resolution);
        result=d.height-border;
    }
    }else{
      Toolkit kit = Toolkit.getDefaultToolkit();
      Dimension screenSize = kit.getScreenSize();
      result= screenSize.height;
    }
     return result;
}

int align1=0;int align2=0;
Rectangle R;
public void settextalign(int align1,int align2){
        this.align1=align1;
        this.align2=align2;
}

public void saveclip(){
    Graphics GR=setbrush();
    Rectangle r=GR.getClipBounds();
        if(r==null){
          if(C!=null){
        r=new Rectangle(0,0,C.size().width-1,C.size().height-1);
      }
    }
    R=r;
}
public void restoreclip(){
        if(R!=null){
        	Graphics GR=setbrush();
        	GR.setClip(R.x,R.y,R.width,R.height);
         R=null;
        }
}
boolean SetP=false;
Rectangle SetPR;
/**
 * This stores the rectangle and sets SetP; the font metrics are refreshed first.
 */
public void setposition(int x,int y,int w,int h){
  setFM();
  SetP=true;
  SetPR=new Rectangle(x,y,w,h);
}
}
