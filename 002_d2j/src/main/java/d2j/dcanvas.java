/*
 * Draws onto an AWT component with short-lived Graphics objects: each call gets one from setbrush
 * (pen color already set), draws, and disposes it. A current pen position is set by moveto, and
 * lineto draws from it and moves it forward. Text calls build a Font from the font properties,
 * where a style of 1 or 2 is used as is and any other value becomes plain.
 */
package d2j;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class dcanvas
{
	/**
	 * Only fillrect uses brush.color; outlines, lines and text use pen.color.
	 */
	public dprop brush=new dprop();
	public dprop pen=new dprop();
	public dprop font=new dprop();
	Component C;
	int movetox,movetoy;
	public dcanvas(Component c) { C=c; }
public dprop penpos()
{ dprop d=new dprop();
 d.x=movetox; d.y=movetoy;
 return d;
}
public void ellipse(int x1, int y1, int x2, int y2)
{ Graphics g=setbrush();
   g.drawOval(x1,y1,x2-x1,y2-y1);
   g.dispose();
}
public void fillrect(dprop d)
{ Graphics g=setbrush();
  g.setColor(brush.color);
  g.fillRect(d.left,d.top,d.right-d.left,d.bottom-d.top);
  g.dispose();
}
public void lineto(int x, int y)
{  Graphics g=setbrush();
   g.drawLine(movetox,movetoy,x,y);
   g.dispose();
   movetox=x;
   movetoy=y;
}
public void moveto(int x, int y)
{
   movetox=x;
   movetoy=y;
}
/**
 * Takes two corners, for example (10,20,50,60), and draws a 40 by 40 box at (10,20); ellipse uses
 * the same corners as its bounding box.
 */
public void rectangle(int x1, int y1, int x2, int y2)
{ Graphics g=setbrush();
   g.drawRect(x1,y1,x2-x1,y2-y1);
   g.dispose();
}
public int textheight(String S)
{ Graphics g=setbrush();
  // Style 1 or 2 is passed through as Font.BOLD or Font.ITALIC, and anything else becomes plain,
  // as in textout and textwidth.
  FontMetrics fontMetrics=g.getFontMetrics(new Font(font.name,(font.style==1||font.style==2)?font.style:0,font.size));
  int h=fontMetrics.getHeight();
  g.dispose();
  return h;
}
public int textheight(StringBuffer S)
{ return textheight(S.toString());}

public void textout(int x,int y,String s)
{ Graphics g=setbrush();
  int fs=0;
  if(font.style==1) fs=1;
  if(font.style==2) fs=2;
  g.setFont(new Font(font.name,fs,font.size));
  g.drawString(s,x,y);
  g.dispose();
}
public void textout(int x,int y,StringBuffer S)
{ textout(x,y,S.toString());
}
public int textwidth(String s)
{ Graphics g=setbrush();
  int fs=(font.style==1||font.style==2)?font.style:0;
  FontMetrics fm=g.getFontMetrics(new Font(font.name,fs,font.size));
  int w=fm.stringWidth(s);
  g.dispose();
  return w;
}
public int textwidth(StringBuffer S)
{ return textwidth(S.toString());
}
/**
 * The caller must dispose the returned Graphics; getGraphics gives null while the component is not
 * displayable.
 */
Graphics setbrush()
{ Graphics g=C.getGraphics();
  g.setColor(pen.color);
  return g;
}
}
