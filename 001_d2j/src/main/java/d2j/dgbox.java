/*
 * Draws a group box: a Panel with null layout that paints a 3D frame whose top edge runs through
 * the middle of a caption, plus any dbevel shapes added with addbevel. reshape records the bounds
 * that paint and preferredSize use, setFont keeps both the requested font and a size-adjusted
 * copy, and keyboard, mouse and focus events go to the owning container first.
 */
package d2j;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.util.Vector;

public class dgbox extends Panel {
	/**
	 * Bounds saved by reshape; width and height stay 0 until it is called, so preferredSize is 0
	 * by 0 before then.
	 */
	int rx, y, width, height;
	Container c;

	public dgbox() {
		setLayout(null);
	}

	public dgbox(Container _c) {
		c = _c;
		setLayout(null);
	}

	String Caption = new String("");

	public dgbox(Container _c, String s) {
		c = _c;
		Caption = s;
		setcaption();
		setLayout(null);
	}

	/**
	 * Leading spaces are removed one character at a time, then only the first & is taken out, so
	 * "&Options" becomes "Options".
	 */
	public void setcaption() {
		while (Caption.length() > 0) {
			if (Caption.charAt(0) == ' ')
				Caption = dutil.SetS(dutil.CopySB(Caption, 2));
			else
				break;
		}
		int p = dutil.pos("&", Caption);
		if (p > 0) { //strip the & mnemonic marker
			Caption = dutil.CopySB(Caption, 1, p - 1).append(dutil.
				CopySB(
					Caption, p + 1, 255).toString()).toString();
		}
	}

	boolean showing = true;

	public boolean isshowing() {
		return showing;
	}

	boolean enabled = true;

	public boolean isenabled() {
		return enabled;
	}

	public Dimension minimumSize() {
		return new Dimension(4, 4);
	}

	public Dimension preferredSize() {
		return new Dimension(width, height);
	}

	public Dimension size() {
		return super.size();
	}

	/**
	 * Kept by setBackground so paint can erase the frame edge behind the caption in the panel
	 * colour.
	 */
	Color gBackground = Color.gray;
	Font FONT, FONTJ;

	public void paint(Graphics g) {
		super.paint(g);

		if (FONTJ == null)
			setFont(dutil.defaultfont);

		g.setFont(FONTJ);

		int ext = g.getFontMetrics().getAscent();

		// The frame top sits at two thirds of the ascent; with an ascent of 12 that is y = 8, and
		// the caption baseline at 12 puts the edge through the text.
		dutil.draw3dbox(this, g, 0, ext*2/3, width, (height-(ext*2/3)), false);
		Color oldc = g.getColor();
		
		
		//Caption
		if (Caption.length() > 0) {
			// Two background-coloured lines from x 8 to the caption width plus 10 hide the frame
			// edge under the text, which is drawn from x 10.
			g.setColor(gBackground);
			g.drawLine(8, (ext*2/3), g.getFontMetrics().stringWidth(Caption) + 10, (ext*2)/3);
			g.drawLine(8, (ext*2/3)+1, g.getFontMetrics().stringWidth(Caption) + 10, (ext*2)/3+1);
			g.setColor(oldc);
			
			
			g.drawString(Caption, 10, ext);
		}
		
		if (v==null)
			return;
		int l = v.size();
		// Bevels are drawn after the frame and caption, in the order they were added.
		for (int i = 0; i < l; i++) {
			( (dbevel) v.elementAt(i)).draw(g);
		}
	}

	public void setBackground(Color c) {
		gBackground = c;
		super.setBackground(c);
	}

	public void reshape(int x, int y, int width, int height) {
		this.rx = x;
		this.y = y;
		this.width = width;
		this.height = height;
		super.reshape(x, y, width, height);
	}

	public boolean mouseDown(Event e, int x, int y) {
		// The container sees the event first; if it returns true the panel's own handling is
		// skipped.
		if (c != null && c.mouseDown(e, x, y))
			return true;
		return super.mouseDown(e, x, y);
	}

	public boolean mouseUp(Event e, int x, int y) {
		if (c != null && c.mouseUp(e, x, y))
			return true;
		return super.mouseUp(e, x, y);
	}

	public boolean mouseMove(Event e, int x, int y) {
		if (c != null && c.mouseMove(e, x, y))
			return true;
		return super.mouseMove(e, x, y);
	}

	public boolean gotFocus(Event e, Object arg) {
		if (c != null && c.gotFocus(e, arg))
			return true;
		return super.gotFocus(e, arg);
	}

	public boolean lostFocus(Event e, Object arg) {
		if (c != null && c.lostFocus(e, arg))
			return true;
		return super.lostFocus(e, arg);
	}

	public boolean keyDown(Event e, int key) {
		if (c != null && c.keyDown(e, key))
			return true;
		return super.keyDown(e, key);
	}

	public boolean keyUp(Event e, int key) {
		if (c != null && c.keyUp(e, key))
			return true;
		return super.keyUp(e, key);
	}

	/**
	 * FONT keeps the requested font; FONTJ uses the size converted by dutil.JSize and is the one
	 * AWT and paint use.
	 */
	public void setFont(Font arg) {
		FONT = arg;
		FONTJ = dutil.mFont(FONT.getName(), FONT.getStyle(),
							dutil.JSize(FONT.getSize()));
		super.setFont(FONTJ);
	}

	public Font getFont() {
		// A default font is installed on first use, so FONTJ is normally what comes back.
		if (FONT == null)
			setFont(dutil.defaultfont);
		if (FONTJ != null)
			return FONTJ;
		return FONT;
	}

	public Font getFont2() {
		return super.getFont();
	}

	Vector v;

	public void addbevel(dbevel b) {
		if (v == null)
			v = new Vector(100);
		v.addElement(b);
	}

	String datafield = "";

	public String getdatafield() {
		return datafield;
	}

	public void setdatafield(String _datafield) {
		datafield = _datafield;
	}

}
