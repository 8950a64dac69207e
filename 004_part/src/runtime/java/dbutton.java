/*
 * An AWT Button that first forwards each old-style event callback (mouse down, up and move, focus,
 * keys) to the Container given at construction, then runs the normal Button handling. Labels that
 * contain an '&' marker are rebuilt around it, and the character after the marker is kept in
 * FastKey. A font is stored as given, but a copy resized with dutil.JSize is the one actually
 * applied.
 */
import java.awt.Button;
import java.awt.Container;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;

public class dbutton extends Button
{
	Container c=null;
	public dbutton(Container c,String st) {this.c = c;setLabel(st);}
	StringBuffer FastKey=null;Font FONT;Font FONTJ;
	public void setLabel(String st)
	{
	int delta=dutil.pos("&",st);
	// FastKey stays null when the label has no marker.
	if (delta>0) {FastKey = dutil.CopySB(st,delta+1,1);st = dutil.CopySB(st,1,delta-1).append(dutil.CopySB(st,delta+1,255).toString()).toString();}	
	super.setLabel(st);
	}
    /**
     * The container's return value is ignored; the Button's own result is returned.
     */
    public boolean mouseDown(Event e, int x, int y) {if (c!=null) c.mouseDown(e,x,y);return super.mouseDown(e,x,y);}
    public boolean mouseUp(Event e, int x, int y) {if (c!=null) c.mouseUp(e,x,y);return super.mouseUp(e,x,y);}
    public boolean mouseMove(Event e, int x, int y) {if (c!=null) c.mouseMove(e,x,y);return super.mouseMove(e,x,y);}
    public boolean gotFocus(Event e, Object y) {if (c!=null) c.gotFocus(e,y);return super.gotFocus(e,y);}
    public boolean lostFocus(Event e, Object y) {if (c!=null)  c.lostFocus(e,y);return super.lostFocus(e,y);}
    public boolean keyDown(Event e,int x) {if (c!=null) c.keyDown(e,x);return super.keyDown(e,x);}
    public boolean keyUp(Event e,int x) {if (c!=null)  c.keyUp(e,x);return super.keyUp(e,x);}
	/**
	 * The label is set again through super.setLabel, so the marker handling is not run a second
	 * time.
	 */
	public void setFont(Font f) {FONT=f;FONTJ=dutil.mFont(FONT.getName(),FONT.getStyle(),dutil.JSize(FONT.getSize()));super.setFont(FONTJ);super.setLabel(getLabel());}
	/**
	 * On the first call, the default font is installed, so the converted font is returned.
	 */
	public Font getFont() {if (FONT==null) setFont(dutil.defaultfont); 
						if (FONTJ!=null) return FONTJ; return FONT;}
	public Font getFont2() {return super.getFont();}
	private boolean defaultButton = false;
	public boolean Default() {	return defaultButton;}
	/**
	 * Paints at once through getGraphics instead of calling repaint.
	 */
	public void setdefault(boolean b) {defaultButton=b;if (isVisible()) {Graphics g=getGraphics();paint(g);if (g!=null) g.dispose();}}
	
}
