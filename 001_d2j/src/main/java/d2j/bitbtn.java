/*
 * A Canvas drawn as a 3D push button with an optional image on the left and a caption. It
 * registers itself as its own mouse, key and focus listener. A press sets isDown and repaints it
 * sunken; a release repaints it raised and sends an ActionEvent carrying ACS to the single
 * listener, and Enter does the same while it has focus. The default flag or keyboard focus adds an
 * extra highlight line and a black outer frame, and every caption passes through setcaption.
 */
package d2j;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class bitbtn extends Canvas implements MouseListener,KeyListener,FocusListener {
/**
 * Caption drawn by paint; constructors and setText pass it through setcaption.
 */
public String captiontext = new String("");		
boolean showing=true;boolean enabled = true;
public boolean down = false;
	public boolean isshowing() {return showing;}
	public boolean isenabled() {return enabled;}
	/**
	 * Keeps its own flag, which paint reads to gray the caption, and also passes the state to
	 * Component.enable.
	 */
	public void enable(boolean on) {enabled = on;super.enable(on);repaint();}
	/**
	 * Only dutil.bkok has an effect, and it sets "Ok" directly without setcaption; other values
	 * change nothing.
	 */
	public void kind(int k) {if (k==dutil.bkok) captiontext = new String("Ok");}
	/**
	 * Copy of the identifier passed to a constructor; stays "default" when the constructor sets
	 * none.
	 */
	public StringBuffer ident = new StringBuffer("default");
    public String getText(){ return captiontext;}
    public void  setText(String title){ captiontext = title; setcaption(); repaint();}
    protected Image buttonImage;
    /**
     * True between mouse press and release; selects the sunken drawing and turns off the default
     * highlight.
     */
    protected boolean isDown;

public bitbtn(Image newImage)
{
	buttonImage = newImage;
  	isDown = false;
  	setBackground(Color.lightGray);
  	this.addMouseListener(this);
  	this.addKeyListener(this);
  	this.addFocusListener(this);
}
/**
 * The identifier also becomes the caption.
 */
public bitbtn(Image newImage,StringBuffer ident1)
{
	captiontext = ident1.toString();setcaption();
	buttonImage = newImage;
  	isDown = false;
  	setBackground(Color.lightGray);
  	ident = new StringBuffer(ident1.toString());
  	this.addMouseListener(this);
  	this.addKeyListener(this);
  	this.addFocusListener(this);
}
public bitbtn(Image newImage,String ident1)
{
	captiontext = ident1.toString();setcaption();
	buttonImage = newImage;
  	isDown = false;
  	setBackground(Color.lightGray);
  	ident = new StringBuffer(ident1.toString());
  	this.addMouseListener(this);
  	this.addKeyListener(this);
  	this.addFocusListener(this);
}
public bitbtn(Image newImage,String ident1,String caption)
{
	buttonImage = newImage;
  	isDown = false;
  	setBackground(Color.lightGray);
  	ident = new StringBuffer(ident1);
  	captiontext = new String(caption);setcaption();
  	this.addMouseListener(this);
  	this.addKeyListener(this);
  	this.addFocusListener(this);
}
/**
 * The container is not stored and buttonImage stays null, so preferredSize gives 3x3 and paint
 * centers the caption.
 */
public bitbtn(Container c,String ch)
{
	buttonImage = buttonImage;
  	isDown = false;
  	setBackground(Color.lightGray);
  	ident = new StringBuffer();
  	captiontext = new String(ch);setcaption();
  	this.addMouseListener(this);
  	this.addKeyListener(this);
  	this.addFocusListener(this);
}
public bitbtn(Container c,Image newImage,String ident)
{
	buttonImage = newImage;
  	isDown = false;
  	setBackground(Color.lightGray);
  	this.ident = new StringBuffer(ident);

  	this.captiontext = "";  	setcaption();
  	this.addMouseListener(this);
  	this.addKeyListener(this);
  	this.addFocusListener(this);
}
public bitbtn(Container c,Image newImage,String ident,String caption)
{
	buttonImage = newImage;
  	isDown = false;
  	setBackground(Color.lightGray);
  	this.ident = new StringBuffer(ident);

  	this.captiontext = new String(caption);setcaption();
  	this.addMouseListener(this);
  	this.addKeyListener(this);
  	this.addFocusListener(this);
}
/**
 * Fixed 4x4 regardless of image or caption.
 */
public Dimension minimumSize()
{
  return new Dimension(4,4);
}
public Dimension preferredSize()
{
  // Image size plus 3 pixels, e.g. a 16x16 image gives 19x19; without an image the size is 0 plus 3.
  int h = (buttonImage!=null ? buttonImage.getHeight(this) : 0) + 3;
  int w = (buttonImage!=null ? buttonImage.getWidth(this) : 0) + 3;
  return new Dimension(w,h);
}
public Dimension size()
{
	return super.size();
}
public void paint(Graphics g)
{
	Dimension d = size();
 	int maxx = d.width;
	int maxy = d.height;
	g.setColor(getBackground());
  	g.fillRect(0,0,maxx-1,maxy-1);
	int icontextmode = 0;
	int defaultbuttonv = defaultButton?1:0;
	int h = buttonImage!=null ? buttonImage.getHeight(this) : 0;
	int w = buttonImage!=null ? buttonImage.getWidth(this) : 0;
	// without an image the caption is centered
	if (w <= 0) icontextmode = 1;
	if (defaultButton || hasfocus) defaultbuttonv = 1; else defaultbuttonv = 0;
	if (isDown) defaultbuttonv = 0;
	int x1=0,y1=0,x2=0,y2=0;
	if (isDown) g.setColor(Color.black);else g.setColor(dutil.W);
  	g.drawLine(x1,y1,x1+maxx-1,y1); // top line
  	g.drawLine(x1,y1,x1,y1+maxy-1); // left line
  	g.drawLine(x1,y1+1,x1+maxx-1,y1+1); // top line
  	g.drawLine(x1+1,y1,x1+1,y1+maxy-1); // left line
  	if (defaultbuttonv!=0) 
  	{
  	g.drawLine(x1,y1+2,x1+maxx-1,y1+2);
  	g.drawLine(x1+2,y1,x1+2,y1+maxy-1);
  	}
  	int m = 1;m=1;
  	if (isDown)
  	{
  		int w1,h1;
   		g.setColor(Color.gray);
  		// For a 40x20 button w1=37 and h1=17, giving gray lines from (1,1) to (38,1) and from
  		// (1,1) to (1,18).
  		w1 = maxx-m-2;h1 = maxy-m-2;		
  		x2=m;y2=m;
		g.drawLine(x2,y2,x2+w1,y2); // top line in
		g.drawLine(x2,y2,x2,y2+h1); // left line in
  	}
  	else
  	{
  		int w1,h1;
   		g.setColor(Color.gray);
  		w1 = maxx-m-1-1;
  		h1 = maxy-m-1-1;
  		x2=m;y2=m;	
  		// Default style adds a gray inner shadow one pixel inside a black one; for 40x20 the gray
  		// lines are at y=17 and x=37, the black at y=18 and x=38.
  		if (defaultbuttonv!=0)
  		{
  			g.drawLine(x2,y2+h1-1,maxx-1,y2+h1-1);
  			g.drawLine(x2+w1-1,y2,x2+w1-1,y2+h1-1);
  			g.setColor(Color.black);
  			g.drawLine(x2,y2+h1,maxx-1,y2+h1);
  			g.drawLine(x2+w1,y2,x2+w1,y2+h1);
  		}
  		else
  		{
  			g.drawLine(x2,y2+h1,maxx-1,y2+h1);
  			g.drawLine(x2+w1,y2,x2+w1,y2+h1);
  		}
  	}
	int indent = 1; // manage the border position
	int deltah = 3;
	int h1 = maxy - deltah; int w1 = maxx - deltah;
	int vertical = (h1-h)/2; int horizontal = (w1-w)/2;
	x2 = x1 + indent; y2 = y1 + indent;
	if (horizontal > 0) x2 += horizontal;
	if (vertical > 0) y2 += vertical;
   	// Image is scaled into a box at x=5, y=maxy/4, 30% of the width and half the height; a 100x40
   	// button gives 30x20 at (5,10).
   	if (buttonImage!=null) g.drawImage(buttonImage,5,maxy/4,maxx*3/10,maxy/2, this);
	g.setColor(getForeground());
	g.setFont(dutil.defaultfont);
	if (!enabled) g.setColor(Color.gray);
	// Baseline (maxy+ascent)/2 centers text vertically; maxy=20 and ascent 12 give 16. With an
	// image, text starts 4 pixels past the image area, x=34 for a width of 100.
	if (icontextmode!=0) g.drawString(captiontext, maxx/2-g.getFontMetrics().stringWidth(captiontext)/2
			,(maxy+ g.getFontMetrics().getAscent()) / 2 );
		else g.drawString(captiontext, (maxx*3/10)+4,(maxy+ g.getFontMetrics().getAscent()) / 2 );
	if (isDown)
		g.setColor(Color.white);
	else g.setColor(Color.black);
	g.drawLine(1,maxy-1,maxx-1,maxy-1);
	g.drawLine(maxx-1,1,maxx-1,maxy-1);
  	if (defaultbuttonv!=0) 
  	{
   		g.setColor(Color.black);	
  	int w2 = getSize().width;
  	int h2 = getSize().height;
  	g.drawRect(0,0,w2-1,h2-1);
  	}
}
/**
 * Once the image is fully loaded (ALLBITS), the parent is revalidated so layout asks again for
 * preferredSize, which depends on the image size.
 */
public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) 
{
	if ((infoflags & ALLBITS) != 0)
	{
		getParent().validate();
	}
	return super.imageUpdate(img,infoflags,x,y,width,height);
}
ActionListener AL;
/**
 * Holds one listener; a later call replaces the earlier one.
 */
public void addActionListener(ActionListener in)
{
  AL = in;
}	
String ACS = "";public void setActionCommand(String in){ACS = in;}					
public void mouseClicked(MouseEvent e) {}
/**
 * Taking focus on press lets Enter reach keyPressed afterwards.
 */
public void mousePressed(MouseEvent e) {requestFocus();isDown = true;repaint();}
public void mouseReleased(MouseEvent e) {
    isDown = false;
    repaint();
    // Fires on each release delivered here, without checking that the pointer is still over the
    // button.
    if (AL != null) {AL.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ACS));}}
public void mouseEntered(MouseEvent e) {}
public void mouseExited(MouseEvent e) {}

private boolean defaultButton = false;
public boolean Default() {	return defaultButton;}
/**
 * Paints at once through getGraphics instead of repaint; any exception is only printed, and the
 * Graphics is disposed in finally.
 */
public void setdefault(boolean b) {try {defaultButton=b;if (isVisible()) {Graphics g=getGraphics();try {paint(g);} finally {g.dispose();}}}
									catch (Exception e) { System.out.println("bitbtn.setdefault exception");}}
private boolean cancelButton = false;
public boolean Cancel() {	return cancelButton;}
/**
 * The cancel flag is stored and redrawn, but paint never reads it.
 */
public void setcancel(boolean b) {try {cancelButton=b;if (isVisible()) {Graphics g=getGraphics();try {paint(g);} finally {g.dispose();}}}
			catch (Exception e) { System.out.println("bitbtn.setcancel exception");}}

	/**
	 * Text is rebuilt only when dutil.pos reports the '&' above 0, joining the part before it and
	 * a tail requested with length 255.
	 */
	public void setcaption()
	{
		int delta=dutil.pos("&",captiontext);
		if (delta>0) captiontext = dutil.CopySB(captiontext,1,delta-1).append(dutil.CopySB(captiontext,delta+1,255).toString()).toString();
	}
public void keyPressed(KeyEvent e) 
{
	// Sends the same ActionEvent as a mouse release; key events arrive only while the button has
	// focus.
	if (e.getKeyCode()==KeyEvent.VK_ENTER) 
		if (AL!=null) AL.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ACS));
	if(AL==null) ;
}
public void keyReleased(KeyEvent e) {}
public void keyTyped(KeyEvent e) {}

/**
 * Set by the focus handlers; paint draws the default-style highlight while it is true.
 */
boolean hasfocus = false;
public void focusGained(FocusEvent e) {hasfocus = true;repaint();}
public void focusLost(FocusEvent e) {hasfocus = false;repaint();};
	int tag; public int getTag() {return tag;}
	public void setTag(int t) {tag = t;}

}
