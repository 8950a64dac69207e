package Argent.Grid;

import java.awt.Event;

/**
	The <i>GridEvent</i> is an event typically fired by the GridComponent when some  <br>
	actions indicating a changed state of the component (such as keystrokes, keyboard action events or clicks) are performed on the component. <br>
 */

public class GridEvent extends Event {

/** Indicates a click on cells*/
        public static final int      CLICK_EVT = 50 ;
        /**
         * This alias shares its value with CLICK_EVT, so both names reach the same case in
         * paramString.
         */
        public static final int      CELLS_CLICKED = CLICK_EVT ;

/** Indicates a double-click on cells*/
        public final static int         DOUBLE_CLICK_EVT = 51 ;
        public final static int         DOUBLE_CLICKED = DOUBLE_CLICK_EVT ;

/** Indicates a release on cells*/
	public final static int			CELLS_RELEASED = 52 ;

/** creates a GridEvent. <i>Source</i> is the responsible Component, <i>EventType</i> the type of the event
	(a constant from the GridEvent class), <i>Modifiers</i> ,<i>Column</i> and <i>Row</i> the coordinates of
	the cell responsible for the event. <br>
 */

	public GridEvent (Object Source, int EventType, int Modifiers, int Column, int Row) {
		// The AWT id is always ACTION_EVENT, so handlers must use getEventType to tell grid events
		// apart.
		super(Source, Event.ACTION_EVENT, null);
		fEventType = EventType;
		fColumn = Column;
		fRow = Row;
                // The modifiers are kept in this class's own field and appear only in paramString.
                fModifiers = Modifiers;
	}

/** Returns the row fired. <br>
*/

	public int getRow () {
		return fRow;
	}

/** Returns the column fired. <br>
*/

	public int getColumn () {
		return fColumn;
	}

/** Returns the event type. <br>
	e.g. GridEvent.SEL_CHANGED
*/

	public int getEventType () {
		return fEventType;
	}

/** Returns the textual form of the event (debugging purposes). <br>
*/

	public String paramString() {
		String		s = null;

                // Aliases print under the label of their primary constant, and values outside 50
                // to 59 print "unknown".
                switch(fEventType) {
                        case START_EDIT: s = "START_EDIT";
                                break ;
                        case COMMIT_EDIT: s = "COMMIT_EDIT";
                                break ;
                        case CANCEL_EDIT: s =  "CANCEL_EDIT";
                                break ;
			case RESIZE_ROW: s = "RESIZE_ROW";
				break ;
			case RESIZE_COL: s = "RESIZE_COL";
				break ;
			case SORT_COL: s = "SORT_COL";
				break ;
			case CLICK_EVT: s = "CELLS_CLICKED";
				break ;
			case DOUBLE_CLICK_EVT: s = "DOUBLE_CLICKED";
				break ;
			case CELLS_RELEASED: s = "CELLS_RELEASED";
				break ;
			case SEL_CHANGED: s =  "SEL_CHANGED";
				break ;
			default : s = "unknown";
                }
		return s + ", fModifiers=" +fModifiers +", fRow="+fRow+", fColumn="+fColumn;
	}

	/**
	 * The values 50 to 59 must stay distinct, because paramString switches on all of them and
	 * duplicate case labels do not compile.
	 */
	public final static int			START_EDIT = 53 ;
	public final static int			COMMIT_EDIT = 54 ;
	public final static int			CANCEL_EDIT = 55 ;
	public final static int			RESIZE_ROW = 56 ;
	public final static int			RESIZE_COL = 57 ;
	public final static int			SORT_COL = 58;

/** fired when selection changed. */

	public final static int			SEL_CHANGED = 59;

	private int         fRow;
	private int         fColumn;
	private int         fEventType;
        private int         fModifiers;
}
