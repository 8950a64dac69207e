/*
 * Canvas that paints one Image, either stretched over the whole canvas or at its own size shrunk
 * to fit, and turns mouse clicks into an ActionEvent for a single listener. Old-style key, mouse
 * and focus events are also passed to the container given at construction, without stopping the
 * canvas's own handling.
 */
package d2j;

import java.awt.Canvas;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class dimage extends Canvas implements MouseListener {
	public Image image;
	public dcanvas canvas;

	Container c;

	public boolean stretch = false;

	public void setStretch(boolean b) {
		stretch = b;
	}

	ActionListener AL;

	public dimage() {}

	public dimage(Container cont) {
		canvas = new dcanvas(cont);
		c = cont;
		addMouseListener(this);
	}

	public dimage(Container cnt, Image image2) {
		c = cnt;
		canvas = new dcanvas(cnt);
		image = image2;
		addMouseListener(this);
	}

	/**
	 * This constructor and the no-argument one leave c null, so events are not forwarded; the
	 * no-argument one also adds no mouse listener, so clicks never reach mouseClicked.
	 */
	public dimage(Image image2) {
		image = image2;
		addMouseListener(this);
	}

	public void paint(Graphics g) {
		if (image == null)
			return;
		int h = image.getHeight(this);
		int w = image.getWidth(this);;
		// getWidth and getHeight return -1 while the image is still loading; passing this as
		// observer repaints once it is ready.
		if ( (h > 0) && (w > 0)) {
			if (stretch) {
				Dimension d = size();
				g.drawImage(image, 0, 0, d.width, d.height, this);
				return;
			}
			Dimension d = size();
			// Each side is clamped on its own and drawImage scales to the result, so a 200x100
			// image on a 150x150 canvas is drawn 150x100, squeezed horizontally.
			if (w > d.width)
				w = d.width;
			if (h > d.height)
				h = d.height;

			g.drawImage(image, 0, 0, w, h, this);
		}
	}

	/**
	 * Skips the default background clear, so each paint draws straight over the previous one.
	 */
	public void update(Graphics g) {
		paint(g);
	}

	public void simage(Image i) {
		image = i;
		// prepareImage starts loading early, so the first paint is more likely to find the size
		// known.
		if (image != null)
			prepareImage(image, this);
	}

	public boolean mouseDown(Event e, int x, int y) {
		if (c != null)
			c.mouseDown(e, x, y);
		return super.mouseDown(e, x, y);
	}

	public boolean mouseUp(Event e, int x, int y) {
		if (c != null)
			c.mouseUp(e, x, y);
		return super.mouseUp(e, x, y);
	}

	public boolean mouseMove(Event e, int x, int y) {
		if (c != null)
			c.mouseMove(e, x, y);
		return super.mouseMove(e, x, y);
	}

	public boolean gotFocus(Event e, Object arg) {
		if (c != null)
			c.gotFocus(e, arg);
		return super.gotFocus(e, arg);
	}

	public boolean lostFocus(Event e, Object arg) {
		if (c != null)
			c.lostFocus(e, arg);
		return super.lostFocus(e, arg);
	}

	public boolean keyDown(Event e, int key) {
		if (c != null)
			c.keyDown(e, key);
		return super.keyDown(e, key);
	}

	public boolean keyUp(Event e, int key) {
		if (c != null)
			c.keyUp(e, key);
		return super.keyUp(e, key);
	}

	/**
	 * Holds a single listener; each call replaces the previous one.
	 */
	public void addActionListener(ActionListener l) {
		AL=l;
	}
	String ACS="";
	public void setActionCommand(String s)
	{
		ACS=s;
	}
	public void mouseClicked(MouseEvent e){
		if (AL!=null){
			// The command string is whatever setActionCommand last set, empty by default.
			AL.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,ACS));
		}
	}
	public void mousePressed(MouseEvent e){}
	public void mouseReleased(MouseEvent e){}
	public void mouseEntered(MouseEvent e){}
	public void mouseExited(MouseEvent e){}
}
