/*
 * Keeps its own page step apart from the AWT one, which stays at the default of 10, and after a
 * page scroll moves the value to one step from the last value set.
 */
package Argent.Grid;

import java.awt.Event;
import java.awt.Scrollbar;

/**
	<p>GridScrollbar is a subclass of AWT Scrollbar component handling subject to pageIncrement problems</p>
*/

class GridScrollbar extends Scrollbar {

	public GridScrollbar() {
		super.setPageIncrement(DefaultPageIncrement);
	}

	public GridScrollbar(int Orientation) {
		super(Orientation);
		super.setPageIncrement(DefaultPageIncrement);
	}

	public GridScrollbar(int Orientation, int Value, int Visible, int Minimum, int Maximum) {
		super(Orientation, Value, Visible, Minimum, Maximum);
		super.setPageIncrement(DefaultPageIncrement);
	}

	/**
	 * Only the field changes; the AWT step stays at the default, and handleEvent applies this
	 * value.
	 */
	public void setPageIncrement(int pageIncrement){
		PageIncrement = pageIncrement;
	}

	public int getPageIncrement(){
		return PageIncrement;
	}

	public void setValue(int v){
		fOldValue = getValue();
		super.setValue(v);
	}

	public boolean handleEvent(Event e){
		switch (e.id) {
			case Event.SCROLL_PAGE_UP:
				int incrementUp = fOldValue - getValue();
				if (incrementUp != PageIncrement){
					// The result equals fOldValue minus PageIncrement: from 50, AWT moving to 40
					// with step 25 gives 40+10-25 = 35, kept no lower than the minimum.
					setValue(Math.max(getMinimum(), getValue() + incrementUp - PageIncrement));
				}
				break;
			case Event.SCROLL_PAGE_DOWN:
				int incrementDown = getValue() - fOldValue;
				if (incrementDown != PageIncrement){
					setValue(Math.min(getMaximum(), getValue() - incrementDown + PageIncrement));
				}
				break;
		}
		return super.handleEvent(e);
	}

	protected int PageIncrement = DefaultPageIncrement;
	protected static int DefaultPageIncrement = 10;
	protected int fOldValue;
}
