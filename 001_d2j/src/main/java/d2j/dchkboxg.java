/*
 * Shows a captioned frame of mutually exclusive checkboxes, built from the item list and placed in
 * columns by hand on a null layout. Text goes into items; addItem, reshape and setFont rebuild the
 * boxes at once, while add only stores the text and paint rebuilds once the box count no longer
 * matches. Box sizes come from the bounds saved by the last reshape call. A selection change fires
 * one ActionEvent to the registered listener, Enter asks the owning frame or dialog for its
 * default action, and old-style mouse, key and focus events are passed on to the container c.
 */
package d2j;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class dchkboxg extends Panel implements MouseListener,KeyListener,ItemListener
{
Font FONT = new Font("SansSerif", Font.PLAIN, 9);
public dstrlist items= new dstrlist(this);
/**
 * Bounds from the last reshape; recreatecboxes sizes rows and columns from width and height, so
 * both stay 0 until reshape runs.
 */
int rx, y, width, height;
/**
 * Number of columns; 0 makes recreatecboxes return at once, which also keeps it from dividing by
 * zero.
 */
int FColumns = 1;
int itemindex = -1;
/**
 * Container that receives the forwarded old-style events; when it is null nothing is forwarded.
 */
Container c;
public dchkboxg()
{super(); setLayout(null); addMouseListener(this);addKeyListener(this); }
public dchkboxg(Container	c1)
{super(); this.c = c1;setLayout(null); addMouseListener(this); addKeyListener(this); }
String Caption = new String("");
/**
 * Owning frame or dialog whose Default runs on Enter; each constructor that takes one sets it and
 * c together.
 */
dframe	df;ddialog dd;
int cboxcount;
Checkbox cb[];
CheckboxGroup cbox;
public dchkboxg(Container	c1, String capt)
{super();this.c = c1; Caption = capt;setcaption();setLayout(null); addMouseListener(this); addKeyListener(this); }
public dchkboxg(Container	c1, String capt, int col)
{super();FColumns = col;this.c = c1; Caption = capt;setcaption();setLayout(null); addMouseListener(this); addKeyListener(this); }
public dchkboxg(Container	c1, int col)
{super();FColumns = col;this.c = c1; setLayout(null); addMouseListener(this); addKeyListener(this); }

public dchkboxg(dframe	df1, String capt)
{super();this.df = df1; this.c = df; Caption = capt;setcaption();setLayout(null); addMouseListener(this); addKeyListener(this); }
public dchkboxg(dframe	df1, String capt, int col)
{super();this.df = df1; FColumns = col; this.c = df1; Caption = capt;setcaption();setLayout(null); addMouseListener(this); addKeyListener(this); }
public dchkboxg(dframe	df1, int col)
{super();this.df = df1;FColumns = col;this.c = df1;setLayout(null); addMouseListener(this); addKeyListener(this); }

public dchkboxg(ddialog	dd1, String capt)
{super();this.dd = dd1; this.c = dd1; Caption = capt;setcaption();setLayout(null); addMouseListener(this); addKeyListener(this); }
public dchkboxg(ddialog	dd1, String capt, int col)
{super();this.dd = dd1; FColumns = col; this.c = dd1; Caption = capt;setcaption();setLayout(null); addMouseListener(this); addKeyListener(this); }
public dchkboxg(ddialog	dd1, int col)
{super();this.dd = dd1; FColumns = col; this.c = dd1;setLayout(null); addMouseListener(this); addKeyListener(this); }
/**
 * Trims leading spaces off Caption, then, when dutil.pos finds '&' at a position above zero,
 * splices out that one character; recreatecboxes treats each item the same way.
 */
public void setcaption()
{
while( Caption.length()>0 && (new StringBuffer(Caption)).charAt(0)==' ' )
	Caption = dutil.SetS(dutil.CopySB(Caption, 2));
int pos = dutil.pos("&", Caption);
if (pos > 0)
   Caption = dutil.CopySB(Caption, 1, pos-1).append(dutil.CopySB(Caption, pos+1, 255).toString()).toString();
}
/**
 * Stores the text without rebuilding; paint rebuilds later, when items.count() differs from
 * cboxcount.
 */
public void add (StringBuffer s)
{
items.add(s);
}
public void addItem (String s)
{
items.add(s);
recreatecboxes();
}
public void recreatecboxes()
{
if (FColumns==0)
	return;
	try {
	// setFont sets FONTJ before it calls back into this method, so the nested call does not
	// recurse again; this call then rebuilds once more.
	if (FONTJ == null)
   	setFont (FONT);
   if (c!=null)
		c.getFontMetrics(FONTJ).getHeight();
	// Old boxes come off the panel first, so a rebuild replaces them rather than adding to them.
	for (int n=0;n<cboxcount;n++)
		remove(cb[n]);
	cboxcount=0;
	int cnt = items.count();
	// Rows is the ceiling of cnt/FColumns: 5 items in 2 columns give (5+1)/2 = 3 rows.
	int Rows = (cnt+FColumns-1)/FColumns ;
	// With no items the panel is left empty after the removal above.
	if (Rows==0)
	   return;
	int colwidth = (width-10)/FColumns;
	// getGraphics gives null before the panel is displayable; the NullPointerException then lands
	// in the catch below and no boxes are built.
	Graphics gr = getGraphics();
	// The first row starts below the caption: 5 pixels plus the font ascent.
	int y0 = 3 + 2 + gr.getFontMetrics().getAscent();
	gr.dispose();
	int rowheight = (height-(5+y0))/Rows;
	cb = new Checkbox[cnt];
	cbox = new CheckboxGroup();
	for (int n=0;n<cnt;n++) {
	   String s = items.getString(n);
   	int pos = dutil.pos("&", s);
		if (pos > 0)
	  		s = dutil.CopySB(s, 1, pos-1).append(dutil.CopySB(s, pos+1, 255).toString()).toString();
	   // Only the first box starts selected.
	   cb[n] = new Checkbox(s, cbox, n==0);
	   cb[n].setFont(FONTJ);
	   // Boxes fill column by column: with 3 rows, item 4 goes to column 1 (4/3) and row 1 (4%3).
	   int x = (n/Rows)*colwidth + 8;
	   int y = (n%Rows)*rowheight + y0;
	   cb[n].reshape(x,y,colwidth,rowheight);
	   cb[n].addMouseListener(this);cb[n].addItemListener(this);cb[n].addKeyListener(this);
		add(cb[n]);
		cb[n].show(true);
		cboxcount++;
		}
		repaint();
	} catch (Exception e) { System.out.println("dchkboxg.1 "+(new StringBuffer( ""+e ))); }
return;
}
public int getSelectedIndex()
{
// Returns the first box whose state is set, or -1 when none is set or no boxes exist.
int cnt = cboxcount;
for (int n=0;n<cnt;n++)
if (cb[n].getState() == true)
	return (n);
return (-1);
}
public void select(int index)
{
int cnt = cboxcount;
// Out-of-range indexes, and indexes whose box is not built yet, are ignored.
if ((index>=0)&&(index<cnt))
cbox.setSelectedCheckbox(cb[index]);
return;
}
boolean showing=true;
boolean enabled=true;
public boolean  isshowing()
{return (showing); }
public boolean  isenabled()
{return (enabled); }
public Dimension minimumSize()
{return new Dimension(4, 4);}
public Dimension preferredSize()
{return new Dimension(width, height);}
public Dimension size() {
	return(super.size());
	}
Color gBackground = Color.gray;
ActionListener AL;
public void paint(Graphics g) 
{ 
	super.paint(g);
    // Picks up items added through add(StringBuffer), which does not rebuild by itself.
    if (items.count() != cboxcount)
    	recreatecboxes();
	if (FONTJ == null) 
		setFont(dutil.defaultfont);
   g.setFont(FONTJ);
   int y0 = g.getFontMetrics().getAscent();
	// The border starts at two thirds of the ascent, so the caption sits across its top edge.
	dutil.draw3dbox(this , g,0,y0*2/3,width,height-y0*2/3,false);	
   Color c1 = g.getColor();
     if (Caption.length()>0) {
    	// Two lines in the background colour clear the border behind the caption text, from x 8 to
    	// the caption width plus 10.
    	g.setColor(gBackground);
   	g.drawLine(8,y0*2/3,g.getFontMetrics().stringWidth(Caption)+10,y0*2/3);
   	g.drawLine(8,y0*2/3+1,g.getFontMetrics().stringWidth(Caption)+10,y0*2/3+1);
   	g.setColor(c1);
   	g.drawString(Caption, 10, y0);
	}
}
/**
 * Stores the bounds before rebuilding, since the box layout reads width and height.
 */
public void reshape(int x, int y, int wd, int ht) {
	rx = x; this.y = y; width = wd; height = ht;
	super.reshape(x, y, wd, ht);
	recreatecboxes();
}
public boolean mouseDown(Event evt, int x, int y)
{if (c!=null) c.mouseDown(evt,x,y); return super.mouseDown(evt,x,y); }
public boolean mouseUp(Event evt, int x, int y)
{if (c!=null) c.mouseUp(evt,x,y); return super.mouseUp(evt,x,y); }
public boolean mouseMove(Event evt, int x, int y)
{if (c!=null) c.mouseMove(evt,x,y); return super.mouseMove(evt,x,y); }
public boolean gotFocus(Event evt, Object obj)
{if (c!=null) c.gotFocus(evt,obj); return super.gotFocus(evt,obj); }
public boolean lostFocus(Event evt, Object obj)
{if (c!=null) c.lostFocus(evt,obj); return super.lostFocus(evt,obj); }
public boolean keyDown(Event evt, int key)
{if (c!=null) c.keyDown(evt,key); return super.keyDown(evt,key); }
public boolean keyUp(Event evt, int key)
{if (c!=null) c.keyUp(evt,key); return super.keyUp(evt,key); }
/**
 * Only one listener is kept; a later call replaces it.
 */
public void addActionListener(ActionListener AL)
{this.AL = AL;
}
String ACS = "";
public void setActionCommand(String acs)
{this.ACS = acs;
}
public void mouseClicked(MouseEvent evt) {
}
public void mousePressed(MouseEvent evt) {
}
public void mouseReleased(MouseEvent evt) {
}
public void mouseEntered(MouseEvent evt) {
}
public void mouseExited(MouseEvent evt) {
}
Font FONTJ;
/**
 * Keeps the requested font in FONT and the dutil-converted one in FONTJ, which the boxes and
 * getFont use, then rebuilds the boxes with it.
 */
public void setFont (Font FONT)
{this.FONT = FONT;
FONTJ = dutil.mFont(FONT.getName(), FONT.getStyle(), dutil.JSize(FONT.getSize()));
super.setFont(FONTJ);
recreatecboxes();
}
public Font getFont()
{if (FONT==null) setFont(dutil.defaultfont);
if (FONTJ != null) return FONTJ;
return FONT;
}
public Font getFont2()
{return super.getFont();}
public void setBackground(Color bg)
{gBackground = bg;
super.setBackground(bg);
}
public void keyPressed(KeyEvent evt){
	// Enter on a visible group runs Default on whichever owner frame or dialog was given.
	if (!isVisible())
		;
	else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
		if (df!= null)
			df.Default();
		if (dd!= null)
			dd.Default();
		}
}
public void keyReleased(KeyEvent evt){
}
public void keyTyped(KeyEvent evt){
}
public void itemStateChanged(ItemEvent evt){
	// Each item change becomes an ActionEvent carrying the command set by setActionCommand.
	if (AL!=null)
		AL.actionPerformed( new ActionEvent(this, ActionEvent.ACTION_PERFORMED,ACS) );
}}
