/*
 * Scroll pane whose content is one inner panel. Added components go into that panel and are
 * tracked so getPS can size the content to them. Client alignment makes the pane fill its
 * container inside the insets.
 */
package d2j;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.util.Vector;

	public class dsbox extends ScrollPane {
	Container c;
	dpanel d;
	Vector L;
	int align_control;

	public dsbox() {
	}

	public dsbox(Container c) {
		super();
		L = new Vector();
		this.c = c;
		d = new dpanel(this);
		// super.add is used so the panel itself is not tracked in L.
		super.add(d, 0);
	}

	
	public Component add(Component Component, int Index) {
		L.addElement(Component);
		return d.add(Component, Index);
	}

	
	public Dimension getPS() {
		Rectangle r;
		int x, y;
		x = 0;
		y = 0;
		int size = L.size();
		for (int index = 0; index < size; index++) {
			r = ((Component) L.elementAt(index)).getBounds();
			if (r.x + r.width > x) {
				x = r.x + r.width;
			}
			if (r.y + r.height > y) {
				y = r.y + r.height;
			}
		}
		
		// Components ending at x 100 and y 70 give 105 by 75; with none, 5 by 5.
		x += 5;
		y += 5;
		return new Dimension(x, y);
	}

	
	public void reshape(int X, int Y, int width, int height) {
		if (align_control == dutil.alclient) {
			align();
			return;
		}
		super.reshape(X, Y, width, height);
	}

	public void align(int Value) {
		align_control = Value;
		align();
	}

	public void align() {
		if (isVisible() && align_control == dutil.alclient)
			super.reshape(c.insets().left, c.insets().top, c.bounds().width - (c.insets().left + c.insets().right),
					c.bounds().height - (c.insets().top + c.insets().bottom));
	}

}
