/*
 * Scrollbar that passes each old-style mouse, focus and key event to its container before its own
 * handling. It reports value changes to one ItemListener as a SELECTED item event. show calls
 * reach the superclass only when hiding or when not yet visible.
 */
package d2j;

import java.awt.Container;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

	public class dsbar extends Scrollbar implements AdjustmentListener, ItemSelectable, MouseListener {
	
	Container c;

	public void paint(Graphics g) {
		super.paint(g);
	}

	public dsbar(Container c, int orientation, int value, int visible, int minimum, int maximum) {
		super(orientation, value, visible, minimum, maximum);
		this.c = c;
		addAdjustmentListener(this);
	}

	public boolean mouseDown(Event e, int x, int y) {
		// A null container is skipped, and the result always comes from the superclass handler.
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

	public boolean gotFocus(Event e, Object val) {
		if (c != null)
			c.gotFocus(e, val);
		return super.gotFocus(e, val);
	}

	
	public boolean lostFocus(Event e, Object val) {
		if (c != null)
			c.lostFocus(e, val);
		return super.lostFocus(e, val);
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

	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}


	ItemListener IL;

	public void addItemListener(ItemListener IL) {
		// Holds one listener; a later call replaces it, and removeItemListener leaves it in place.
		this.IL = IL;
	}

	
	/**
	 * Every adjustment, whatever its type, becomes the same ItemEvent with this scrollbar as
	 * source and item.
	 */
	public void adjustmentValueChanged(AdjustmentEvent e) {
		if (IL != null)
			IL.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_FIRST, this, ItemEvent.SELECTED));
	}

	
	public void removeItemListener(ItemListener IL) {
	}

	
	@Override
  public Object[] getSelectedObjects() {
		return null;
	}

	
	public void show() {
		if (!isVisible())
			super.show();
	}

	
	public void show(boolean v) {
		if (v) {
			if (!isVisible())
				super.show(v);
		}

		else
			super.show(v);
	}

	
	public void setMaximum(int Value) {
		super.setMaximum(Value);
	}

	
	public void setMaximum(float Value) {
		// The cast truncates toward zero, so 10.9 becomes 10 and -2.7 becomes -2.
		setMaximum((int) Value);
	}


}
