package d2j;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * The thread that blinks a dtfield2's caret. The caret is drawn with XOR where the field's
 * getCursorPos puts it, so drawing it twice takes it off again. It blinks only while released;
 * pause_cursor takes it off the screen and keeps it off until release_cursor.
 */
public class tcursor extends Thread {
	public static final int BLINK = 500;	// ms the caret stays on or off
	dtfield2 field;
	boolean paused = true;	// the field releases the caret when it gets the focus
	boolean shown = false;
	Rectangle r = new Rectangle();	// where the caret was last drawn
	long next;	// time of the next blink

	public tcursor(dtfield2 f) {
		super("tcursor");
		field = f;
		setDaemon(true);
	}

	public void run() {
		try {
			synchronized (this) {
				while (true) {
					long d = next - System.currentTimeMillis();
					if (d > 0) { wait(d); continue; }
					if (!paused) flip();
					next = System.currentTimeMillis() + BLINK;
				}
			}
		} catch (InterruptedException e) {}
	}

	/**
	 * Draws the caret where it is not shown, or takes it off where it is.
	 */
	synchronized void flip() {
		Graphics g = field.getGraphics();
		if (g == null) return;	// not on the screen
		if (!shown) field.getCursorPos(g, r);
		g.setColor(Color.black);
		g.setXORMode(Color.white);
		g.fillRect(r.x, r.y, r.width, r.height);
		g.dispose();
		shown = !shown;
	}

	/**
	 * Stops the blinking. With b the caret also goes off the screen now.
	 */
	public synchronized void pause_cursor(boolean b) {
		paused = true;
		if (b && shown) flip();
	}

	/**
	 * Starts the blinking again. With b the caret shows now, where the field puts it, and the next
	 * blink comes a full period later.
	 */
	public synchronized void release_cursor(boolean b) {
		paused = false;
		if (b) {
			if (shown) flip();
			flip();
			next = System.currentTimeMillis() + BLINK;
		}
	}
}
