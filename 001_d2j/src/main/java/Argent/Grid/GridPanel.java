package Argent.Grid;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.Toolkit;
import java.net.URL;
import java.util.BitSet;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

public class GridPanel extends Panel {

/************************************************************************************
* Constants 										 																							*
*************************************************************************************/
private static final boolean TIME_BOMB				= false;						//time bomb flag
private static final boolean DEMO                  = false;             //demo flag
private static final boolean DEBUG					= false;							//debug flag
static final boolean EVAL                           = false;             //eval flag
private static int fEvalHeight                      = 0;                 //height of bottom eval area
private static final int DEF_COL_WIDTH				= 100;							//default column width

//selection flags
public static final int NO_SELECTION				= 0;
public static final int CELL_SELECTION				= 1;
public static final int ROW_SELECTION				= 2;
public static final int COL_SELECTION				= 4;
public static final int MULTIPLE_SELECTION			= 8;

//resize flags
public static final int RESIZE_COLUMNS				= 16;
public static final int RESIZE_ROWS					= 32;
public static final int RESIZE_COL_HEADERS			= 64;
public static final int RESIZE_ROW_HEADERS			= 128;

//line flags
public static final int ROW_LINES					= 256;
public static final int COL_LINES					= 512;

//scrolling flags
public static final int H_SCROLL					= 4096;
public static final int V_SCROLL					= 8192;
public static final int FORCE_H_SCROLL				= 69632;
public static final int FORCE_V_SCROLL				= 73728;

//other style flags
public static final int DOUBLE_BUFFERING			= 1048576;
public static final int DRAG_SELECT					= 2097152;
public static final int THREED_BORDER				= 4194304;
public static final int SORT_ATTRIBUTES				= 8388608;
public static final int DEMO_TEXT					= 16777216;
public static final int ROW_NUMBERS					= 33554432;
public static final int RESIZE_MULTIPLE				= 67108864;
public static final int AUTO_RESIZE_ROWS			= 134217728;
public static final int AUTO_RESIZE_COLS			= 268435456;

//justification flags
public static final int JUST_DEFAULT				= 0;
public static final int JUST_LEFT					= 1;
public static final int JUST_CENTER					= 2;
public static final int JUST_RIGHT					= 4;
public static final int WORD_WRAP					= 2048;
public static final int TRUNC_STRING				= 1024;
static final int JUST_FLAGS							= 7;

//cell types
public static final int TEXT						= 1;
public static final int EDIT_TEXT					= 2;
public static final int URL							= 3;
public static final int MAIL						= 4;

//scrollbar modes
public static final int NEVER						= 0;
public static final int IF_NEEDED					= 1;
public static final int ALWAYS						= 2;

//sort orders
public static final int SORT_ASCENDING				= 1;
public static final int SORT_DESCENDING				= -1;

//column resize modes
public static final int COL_RESIZE_NEXT				= 1;
public static final int COL_RESIZE_LAST				= 2;
public static final int COL_RESIZE_ALL				= 3;

//platforms
static final int MAC								= 1;
static final int WINDOWS							= 2;
static final int UNIX								= 3;

static int fPlatform;
static String fJavaVersion = null;
static String fJavaVendor = null;
static String fOSName = null;
static Boolean fJava11 = null;

private boolean fInited = false;
private GridData fGridData;
private boolean fHasFocus = false;
private boolean fNeedHScrollbar = false;
private boolean fNeedVScrollbar = false;
private boolean fExpired = false;
private int fScrollbarWidth;
private int fScrollbarHeight;
private Vector fColRatios;
private boolean fInAdjustColWidths = false;
private int fColResizeMode = COL_RESIZE_NEXT;

GridCanvas fGrid;
boolean fUnderline = false;
Scrollbar fVScrollbar;
Scrollbar fHScrollbar;
int fSortColumn;
int fSortOrder = SORT_ASCENDING;
Color fSortColumnColor;
Applet fApplet;

/** 
* GridPanel constructor
* Default size = 0 rows / 0 columns
*/
public GridPanel() {
	this(0, 0);
}

/** 
* GridPanel constructor
* Default size = 0 rows / 0 columns
* @param flags int
*/
public GridPanel(int flags) {
	this(0, 0, flags);
}

/** 
* GridPanel constructor
* Default styles = Cell Selection / Scrollable / Row Lines / Col Lines / Resize Columns / Resize Rows
* 						Double Buffering / Drag Select / Resize Multiple
* @param numRows int
* @param numCols int
*/
public GridPanel(int numRows, int numCols) {
	this(numRows, numCols, RESIZE_MULTIPLE | DRAG_SELECT | DOUBLE_BUFFERING | RESIZE_COLUMNS | RESIZE_ROWS | ROW_LINES | COL_LINES | H_SCROLL | V_SCROLL | CELL_SELECTION);
}

/** 
* GridPanel constructor
* Default attributes used
* Default line color = light gray
* @param numRows int
* @param numCols int
* @param flags int
*/
public GridPanel(int numRows, int numCols, int flags) {
	this(numRows, numCols, -1, 0, -1, null, null, null, Color.lightGray, flags);
}

/** 
* GridPanel constructor
* @param numRows int
* @param numCols int
* @param colHeaderHeight int
* @param rowHeaderWidth int
* @param rowHeight int
* @param colWidths int[]
* @param gridAttributes GridAttributes
* @param headerAttributes GridAttributes
* @param lineColor java.awt.Color
* @param flags int
*/
public GridPanel(int numRows, int numCols, int colHeaderHeight, int rowHeaderWidth,
	int rowHeight, int[] colWidths, GridAttributes gridAttributes, GridAttributes headerAttributes, 
	Color lineColor, int flags) 
{
	super();

	//calc height of string if not yet done
	if (fEvalHeight == 0)
		fEvalHeight = 45 - Math.abs(new Random().nextInt() % 5) * 5;


	//get OS name
	if (fOSName == null) {
		fOSName = System.getProperty("os.name").toUpperCase();
			
		if (fOSName.startsWith("MAC"))
			fPlatform = MAC;
		else if (fOSName.startsWith("WINDOWS"))
			fPlatform = WINDOWS;
		else
			fPlatform = UNIX;
	}

	//get Java vendor
	if (fJavaVendor == null)
		fJavaVendor = System.getProperty("java.vendor").toUpperCase();

   //get Java version    
	if (fJavaVersion == null)
		fJavaVersion = System.getProperty("java.version").toUpperCase();

	//get Java compatibility
	if (fJava11 == null) {
		try {
			Toolkit tk = Toolkit.getDefaultToolkit();
			String[] strFontNames = tk.getFontList();
			
			for (int i = 0; i < strFontNames.length; ++i) {
			 	if (strFontNames[i].equalsIgnoreCase("SansSerif")) {
					fJava11 = new Boolean(true);
					break;
				}
			}
				  
			strFontNames = null;

			if (fJava11 == null)
				fJava11 = new Boolean(false);
		}
		catch (Exception e) {
			fJava11 = new Boolean(false);
		}
	}

	//do nothing if expired
	if (fExpired)
		return;

   //set layout to null
   setLayout(null);
   
   //create grid (the canvas registers itself as fGrid)
   new GridCanvas(this, numRows, numCols, colHeaderHeight, rowHeaderWidth, 
   	rowHeight, colWidths, gridAttributes, headerAttributes, lineColor, flags);

	//add it
	add(fGrid);
	
   //create horiz. scrollbar (if needed)
   Scrollbar vScrollbar = null;
   Scrollbar hScrollbar = null;
   if ((flags & H_SCROLL) != 0) {
   	if (fPlatform == WINDOWS && fJavaVersion.startsWith("1.0"))	
    		hScrollbar = new GridScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 0);
    	else
    		hScrollbar = new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 0);
	}  
   	
   //create vert. scrollbar (if needed)
	if ((flags & V_SCROLL) != 0) {
   	if (fPlatform == WINDOWS && fJavaVersion.startsWith("1.0")) 
    		vScrollbar = new GridScrollbar(Scrollbar.VERTICAL, 0, 1, 0, 0);
    	else
    		vScrollbar = new Scrollbar(Scrollbar.VERTICAL, 0, 1, 0, 0);
	}	

   fVScrollbar = vScrollbar;
   fHScrollbar = hScrollbar;
    
   //add scrollbars
	if (fVScrollbar != null)   	   							
		add(fVScrollbar);
   if (fHScrollbar != null)   	   							
		add(fHScrollbar);

	//init canvas with scrollbars
   fGrid.setScrollbars(fVScrollbar, fHScrollbar);

   //resize to default size
	resize(new Dimension(150, 100));
	
   //set flag that panel is inited
  	fInited = true;
 
 	//make sure grid data is created
 	createGridData();
}
/**
 *
 * Resize keeping current location
 *
 */
public void resize(int width, int height) {
	reshape(location().x, location().y, width, height);
}
/**
 *
 * Overridden to ensure auto resizing and repainting
 *
 */
public void reshape(int x, int y, int w, int h) {
   
   //end edit if needed
   if (fGrid.fEditCell != null) 
		endEdit(validate(((TextField)fGrid.fEditor).getText(), fGrid.fEditCell));

	//save old size
	Dimension oldSize = size();
	
	//call parent
   super.reshape(x, y, w, h);	
   
	//if the panel is still initialized
   if (fGrid != null) {
   
		//if we are auto resizing columns and there are columns
		if ((fGrid.fFlags & AUTO_RESIZE_COLS) != 0 && this.getNumCols() > 0) {
			int threeD = ((fGrid.fFlags & THREED_BORDER) == 0) ? 0 : 1;	
		
			//recalculate new column widths (leaving room for a 16 pixel scrollbar)
			recalcColumnWidths(w - getRowHeaderWidth() - threeD * 2 - 1 - 16, 
				false, false);
		}

		//redo scrollbars
	   redoScrollbars(w, h);
	}

	//if resized on Windows
   if (fPlatform == WINDOWS && this.isShowing()) {
   	//if width is bigger, repaint new area
   	if (w > oldSize.width)
	   	repaint(oldSize.width - fScrollbarWidth, 0, w - oldSize.width + fScrollbarWidth, h);
	   	
   	//if height is bigger, repaint new area
   	if (h > oldSize.height)
	   	repaint(0, oldSize.height - fScrollbarHeight, w, h - oldSize.height + fScrollbarHeight);
   }	

}
/**
 *
 * Create the peer
 *
 */
public void addNotify()
{
	super.addNotify();
}
/**
 * Set applet
 * @param applet java.applet.Applet
 */
public void setApplet(Applet applet) {
	fApplet = applet;
}
/**
 * Returns applet, searching the parents if none was set
 * @return java.applet.Applet
 */
public Applet getApplet() {
	Applet applet;
	Component panel;

	applet = fApplet;
	
	if (applet == null) {
		//get panel parent
		panel = getParent();
	
		if (panel == null)
			return applet; 
	
		//while not at top level
		while (panel != null && !(panel instanceof Applet)) {
			//recursively call parent
			panel = panel.getParent();
		}
	
		//cast to applet
		if (panel instanceof Applet)
			applet = (Applet)panel;
	}
	
	return applet;
}
/**
 * Has panel completed initialization
 * @return boolean
 */
public boolean isInited() {
	return fInited;
}
/**
 * Return minimum size
 * @return java.awt.Dimension
 */
public Dimension minimumSize() {
	return size();
}
/**
 *
 * Return preferred size
 *
 */
public Dimension preferredSize() {
	return size();
}
/**
 * Sets the preferred size by resizing the panel
 */
public void setPreferredSize(Dimension d) {
	resize(d);
}
/**
 *
 * Draws the version strip at the bottom and the panel borders
 *
 */
public synchronized void paint(Graphics g) {
	
	Dimension size = size();
	int threeD = ((fGrid.fFlags & THREED_BORDER) == 0) ? 0 : 1;	

	//store font and color
	Font oldFont = g.getFont();
	Color oldColor = g.getColor();

	//create new font
	Font newFont = new Font("TimesRoman", Font.BOLD, 12);

	g.setFont(newFont);
	
	String id = "Delphi2Java DBGrid " + getVersionString() + "  (c) 1999 gridvendor.example";
	
	g.setColor(Color.pink);
	g.draw3DRect(1, size.height - (fEvalHeight - 1) - threeD, size.width - 3, fEvalHeight - 3 + threeD, true);
	g.fill3DRect(2, size.height - (fEvalHeight - 2) - threeD, size.width - 4, fEvalHeight - 4 + threeD, true);

	g.setColor(oldColor);
	g.drawRect(0, size.height - fEvalHeight - threeD, size.width - 1, fEvalHeight - 1 + threeD);

	Rectangle rect = new Rectangle(8, size.height - fEvalHeight, 
		size.width - 15, fEvalHeight - 1);
		
	drawTruncString(g, id, rect, JUST_LEFT, getFontMetrics(newFont), rect.y + rect.height 
		- (rect.height - getFontMetrics(newFont).getAscent()) / 2);
	
	g.setFont(oldFont);
	
	//if three d border enabled
	if ((fGrid.fFlags & THREED_BORDER) != 0) {
		//draw three d border
		g.setColor(getBackground().darker().darker());
			
		for (int i = 0; i < threeD; i++) {
			g.drawLine(i, i, size.width - (i + 1), i);
			g.drawLine(i, i, i, size.height - (i + 1));
		}
		
		g.setColor(getBackground().brighter().brighter());

		for (int i = 1; i <= threeD; i++) {
			g.drawLine(i - 1, size.height - i, size.width - i, size.height - i);
			g.drawLine(size.width - i, i - 1, size.width - i, size.height - i);
		}

		g.setColor(Color.black);
	}	

	//draw outline - 1
	g.drawLine(threeD, threeD, threeD + size.width - 1 - threeD * 2, threeD);
	g.drawLine(threeD, threeD, threeD, threeD + size.height - 1 - threeD * 2);

	//draw outline - 2
	if (fPlatform != UNIX || fVScrollbar == null) 		
		g.drawLine(threeD + size.width - 1 - threeD * 2, threeD, threeD + size.width - 1 - threeD * 2, threeD + size.height - 1 - threeD * 2);
		
	if (fPlatform != UNIX || fHScrollbar == null)	
		g.drawLine(threeD, threeD + size.height - 1 - threeD * 2, threeD + size.width - 1 - threeD * 2, threeD + size.height - 1 - threeD * 2);
}
/**
 *
 * Handles scroll and focus events
 *
 */
public boolean handleEvent(Event e) {
	//if a scroll event
	switch (e.id) {
		//scroll events
		case Event.SCROLL_LINE_UP:
		case Event.SCROLL_LINE_DOWN:
		case Event.SCROLL_PAGE_UP:
		case Event.SCROLL_PAGE_DOWN:
		case Event.SCROLL_ABSOLUTE:
			return handleScrollEvent(e);
			
		case Event.GOT_FOCUS:
			fHasFocus = true;
			return true;
			
		case Event.LOST_FOCUS:
			fHasFocus = false;
			return true;
	}	

  	//if we got to here, pass to parent
  	return super.handleEvent(e);
}
/**
 *
 *	Handle a scroll event
 *
 *	@param e java.awt.Event
 *	@returns boolean
 *
 */
public boolean handleScrollEvent(Event e) {
	//if edit field exists
	if (fGrid.fEditCell != null)
		endEdit(validate(((TextField)fGrid.fEditor).getText(), fGrid.fEditCell));
	
	//pass to grid for processing
	fGrid.doScroll(e.target);

	return true;
}
/**
 *
 * Event mouse down
 *
 */
public boolean mouseDown(Event e, int x, int y) {
	//calc max x & y offsets
	int maxXOffset = getRowHeaderWidth() + (getColWidths(1, getNumCols()) - getScrollOffset().x) + 3;	
	int maxYOffset = getColHeaderHeight() + (getRowHeights(1, getNumRows()) - getScrollOffset().y) + 3;	
	
	//ignore clicks beyond the cells (allow non-exact height/width)
	if (x > maxXOffset || y > maxYOffset) 
		return false;

	//process mouse down
	if (fGrid.doMouseDown(e, x, y)) 
		return true;
	else
		return false;
}
/**
 *
 * Set the cursor to default when exiting parent Panel
 *
 */
public boolean mouseExit(Event e, int x, int y) {
	if (fGrid != null) {
		fGrid.setCursor(Cursor.DEFAULT_CURSOR);	
		fGrid.fCursor = Cursor.DEFAULT_CURSOR;
	}

	return true;
}
/**
 *
 * Escape or enter key pressed to terminate edit, navigation keys scroll or select
 *
 */
public boolean keyDown(Event e, int key) {
	//if escape, enter or ctrl-c pressed
	if (e.id == Event.KEY_PRESS && (e.key == Event.ESCAPE || e.key == Event.ENTER || e.key == '\u0003')) {
		if (fGrid.fEditCell != null) 
			endEdit(e.key != Event.ESCAPE);
		
		return true;
	}

	//if action key and we have focus
	if (e.id == Event.KEY_ACTION && fHasFocus) {
		//if in edit mode
		if (fGrid.fEditCell != null)
			return false;

		//process navigation keys
		switch(e.key) {
			case Event.HOME:
			case Event.END:
			case Event.PGUP:
			case Event.PGDN:
			
				//scroll vertically
		   	switch (e.key) {
					case Event.HOME:
						if (fVScrollbar != null)
							fVScrollbar.setValue(fVScrollbar.getMinimum());
						break;
						
					case Event.END:
						if (fVScrollbar != null)
							fVScrollbar.setValue(fVScrollbar.getMaximum());
						break;
						
					case Event.PGUP:
						if (fVScrollbar != null)
							fVScrollbar.setValue(fVScrollbar.getValue() - fVScrollbar.getPageIncrement());
						break;

					case Event.PGDN:
						if (fVScrollbar != null)
							fVScrollbar.setValue(fVScrollbar.getValue() + fVScrollbar.getPageIncrement());
						break;
				}
				
				//do scroll
				fGrid.doVScroll();
				
				//gc
				System.gc();

				break;
					
			case Event.UP:
			case Event.DOWN:
			case Event.LEFT:
         case Event.RIGHT:
			
				//move selection
				doKeySelect(e);

	      	break;

			default:
				return false;
		}
		
		return true;
	}	

	return false;
}
/**
 *
 * Create grid data if needed
 *
 */
public void createGridData() {
	if (fGridData == null) 
		fGridData = new GridData(fGrid.fNumRows, fGrid.fNumCols);
}
/**
 *
 * Returns rectangle representing header for column c
 *
 */
public Rectangle headerColToRect(int c) {
	Rectangle cellRect = fGrid.getColHeaderRect();

	return new Rectangle(cellRect.x + ((c > 1) ? getColWidths(1, c - 1) : 0), 
		cellRect.y, 
		getColWidth(c), 
		cellRect.height);
}
/**
 *
 * Returns rectangle corresponding to cell
 *
 */
public Rectangle cellToRect(Point cell) {
	Rectangle cellRect = fGrid.getGridRect(false, false);

	return new Rectangle(cellRect.x + ((cell.x > 1) ? getColWidths(1, cell.x - 1) : 0), 
		cellRect.y + ((cell.y > 1) ? getRowHeights(1, cell.y - 1) : 0), 
		getColWidth(cell.x), 
		getRowHeight(cell.y));
}
/**
 *
 * Returns rectangle corresponding to col
 *
 */
public Rectangle colToRect(int col) {
	Rectangle cellRect = fGrid.getGridRect(true, false);

	return new Rectangle(cellRect.x + ((col > 1) ? getColWidths(1, col - 1) : 0), 
		cellRect.y, 
		getColWidth(col), cellRect.height);
}
/**
 *
 * Returns rectangle corresponding to row
 *
 */
public Rectangle rowToRect(int row) {
	Rectangle cellRect = fGrid.getGridRect(false, true);

	return new Rectangle(cellRect.x, 
		cellRect.y + ((row > 1) ? getRowHeights(1, row - 1) : 0), 
		cellRect.width, 
		getRowHeight(row));
}
/**
 *
 * Returns rectangle corresponding to header for column col
 *
 */
public Rectangle colHeaderToRect(int col) {
	Rectangle cellRect = fGrid.getColHeaderRect();

	return new Rectangle(cellRect.x + ((col > 1) ? getColWidths(1, col - 1) : 0), 
		cellRect.y, 
		getColWidths(col, 1), 
		cellRect.height);

}
/**
 *
 * Returns rectangle corresponding to header for row row
 *
 */
public Rectangle rowHeaderToRect(int row) {
	Rectangle cellRect = fGrid.getRowHeaderRect();

	return new Rectangle(cellRect.x, 
		cellRect.y + ((row > 1) ? getRowHeights(1, row - 1) : 0), 
		cellRect.width, 
		getRowHeight(row));
}
/**
 *
 * Returns rectangle corresponding to column header region
 *
 */
public Rectangle getColHeaderRect() {
	//return rect
	return fGrid.getColHeaderRect();
}
/**
 *
 * Returns rectangle corresponding to row header region
 *
 */
public Rectangle getRowHeaderRect() {
	//return rect
	return fGrid.getRowHeaderRect();
}
/** 
 * Deselect all cells
 * @param redraw boolean
 */
public void deselectAll(boolean redraw) {
	deselectAll(redraw, true);
}
/** 
 * Deselect all cells
 * @param redraw boolean
 * @param selChanged boolean
 */
void deselectAll(boolean redraw, boolean selChanged) {
	BitSet visSel1 = null, visSel2;
	
	//if no selections
	if (fGrid.fSelections.getItemCount() <= 0)
		return;

	//get current visible selections
	if (redraw && isShowing())
		visSel1 = fGrid.getVisSelection();
	
	//set all items to unselected
	fGrid.fSelections.setItemValues(0);	

	//reset sel bounds
	fGrid.clearSelBounds();

	//if selections changed, send message to client
	if (selChanged)
		postGridEvent(59, 0, 0, 0);

	//redraw region
	if (redraw && isShowing()) {
		//get vis. selection after deselect
		visSel2 = fGrid.getVisSelection();
		
		//draw selection
		BitSet changes = (BitSet) visSel1.clone();
		changes.xor(visSel2);
		fGrid.highlightSelection(changes);		
	}
}
/**
 *
 * Reveal cell
 *
 */
public void revealCell(int col, int row) {
	fGrid.scrollCellVisible(new Point(col, row), true);
	if (fHScrollbar != null)
		fGrid.setHPageIncrement();
	fGrid.scrollCellVisible(new Point(col, row), false);
	if (fVScrollbar != null) 
		fGrid.setVPageIncrement();
}
/**
 *
 * Reveal row
 *
 */
public void revealRow(int row) {
	fGrid.scrollCellVisible(new Point(1, row), false);
	if (fVScrollbar != null) 
		fGrid.setVPageIncrement();
}
/**
 *
 * Reveal col
 *
 */
public void revealCol(int col) {
	fGrid.scrollCellVisible(new Point(col, 1), true);
	if (fHScrollbar != null)
		fGrid.setHPageIncrement();
}
/** 
 * Deselect a cell
 * @param col int
 * @param row int
 * @param redraw boolean
 */
public void deselectCell(int col, int row, boolean redraw) {
	BitSet visSel1 = null, visSel2;
	
	//if no selections
	if (fGrid.fSelections.getItemCount() <= 0)
		return;

	//get current visible selections
	if (redraw && isShowing())
		visSel1 = fGrid.getVisSelection();
	
	//set item value
	int i = (col - 1) * fGrid.fNumRows + row - 1;
	fGrid.fSelections.setItemValue(i, 0);

	//redraw selection bounds
	fGrid.remSelBounds(col, row);

	//send message to client
	postGridEvent(59, 0, 0, 0);

	if (redraw && isShowing()) {
		//get vis. selection after deselect
		visSel2 = fGrid.getVisSelection();

      	//draw selection
      	BitSet changes = (BitSet) visSel1.clone();
      	changes.xor(visSel2);
      	fGrid.highlightSelection(changes);
	}
}
/** 
 * Deselect a column
 * @param col int
 * @param redraw boolean
 */
public void deselectCol(int col, boolean redraw) {
	BitSet visSel1 = null, visSel2;
	
	//if no selections
	if (fGrid.fSelections.getItemCount() <= 0)
		return;

   //get current visible selections
   if (redraw && isShowing())
      visSel1 = fGrid.getVisSelection();

	//deselect all items in column
	for (int i = (col - 1) * fGrid.fNumRows; i < col * fGrid.fNumRows; i++) 
	   fGrid.fSelections.setItemValue(i, 0);

	//redraw selection bounds
	fGrid.remSelBounds(col, 1, 1, fGrid.fNumRows);

	//send message to client
	postGridEvent(59, 0, 0, 0);

	//redraw grid
	if (redraw && isShowing()) {
		//get vis. selection after deselect
		visSel2 = fGrid.getVisSelection();

      	//draw selection
      	BitSet changes = (BitSet) visSel1.clone();
      	changes.xor(visSel2);
      	fGrid.highlightSelection(changes);
	}
}
/** 
 * Deselect a row
 * @param row int
 * @param redraw boolean
 */
public void deselectRow(int row, boolean redraw) {
	BitSet visSel1 = null, visSel2;
	
	//if no selections
	if (fGrid.fSelections.getItemCount() <= 0)
		return;

   //get current visible selections
   if (redraw && isShowing())
      visSel1 = fGrid.getVisSelection();

	//deselect all items in row
	fGrid.fSelections.setEveryNItems(row - 1, 
		fGrid.fNumRows, fGrid.fNumCols, 
		0);
	
	//redraw selection bounds
	fGrid.remSelBounds(1, row, fGrid.fNumCols, 1);
	
	//send message to client
	postGridEvent(59, 0, 0, 0);

	//redraw grid
	if (redraw && isShowing()) {
		//get vis. selection after deselect
		visSel2 = fGrid.getVisSelection();

      	//draw selection
      	BitSet changes = (BitSet) visSel1.clone();
      	changes.xor(visSel2);
      	fGrid.highlightSelection(changes);
	}
}
/**
 *
 * Release the GridData object
 *
 */
public void disposeGridData() {
	fGridData = null;
}
/**
 * Move selection with the arrow keys
 * @param e java.awt.Event
 */   
public final void doKeySelect(Event e) {
	Point selCell;

	//if selection exist
	if (fGrid.fSelections.getItemCount() <= 0) 
		return;   	
	
	//save highlighted selections
	BitSet visSel1 = fGrid.getVisSelection();
	selCell = null;
	
	//get 'anchor' cell for selection
	if (e.key == Event.UP || e.key == Event.LEFT) 
		selCell = getFirstSelectedCell();
	else 
		selCell = getLastSelectedCell();
	
	//clear all selected cells 
	deselectAll(false, false);
	
	//whether moving horizontally
	boolean horiz = false;	
	
	//determine action by key
	switch (e.key) {
		case Event.UP: 
			if (selCell == null || selCell.y == 0)
				selCell = new Point(1, fGrid.fNumRows);
			else
				selCell.y = Math.max(selCell.y - 1, 1);
			break;
		
		case Event.DOWN: 
			if (selCell == null || selCell.y == 0)
				selCell = new Point(1, 1);
			else 
				selCell.y = Math.min(selCell.y + 1, fGrid.fNumRows);
			break;
		
		case Event.LEFT: 
			if (selCell == null || selCell.x == 0)
				selCell = new Point(fGrid.fNumCols, 1);
			else
				selCell.x = Math.max(selCell.x - 1, 1);
			horiz = true;
			break;
		
		case Event.RIGHT: 
			if (selCell == null || selCell.x == 0)
				selCell = new Point(1, 1);
			else 
				selCell.x = Math.min(selCell.x + 1, fGrid.fNumCols);
			horiz = true;
			break;
	}

	//select proper row / col / cell
	if ((fGrid.fFlags & CELL_SELECTION) != 0) 
		selectCell(selCell.x, selCell.y, false);
	else if ((fGrid.fFlags & ROW_SELECTION) != 0) 
		selectRow(selCell.y, false);
	else if ((fGrid.fFlags & COL_SELECTION) != 0) 
		selectCol(selCell.x, false);

	//update selection
	fGrid.fLastClickedCell = new Point(selCell.x, selCell.y);

	//get vis. selection after select
	BitSet visSel2 = fGrid.getVisSelection();

  	//draw selection
  	BitSet changes = (BitSet) visSel1.clone();
  	changes.xor(visSel2);
  	fGrid.highlightSelection(changes);
	
	//finally, make last selected cell visible
   if ((horiz && !fGrid.isColVisible(selCell.x)) || !fGrid.isCellVisible(selCell))
   	fGrid.scrollCellVisible(selCell, horiz);
}
/**
 *
 * Deal with special selection drivers
 *		1. Shift key extended
 *		2. Control key multiple selection toggle
 *		3. Normal selection
 *	@param col int
 *	@param row int
 * @param e java.awt.Event
 */
private final void doSelectCell(int col, int row, Event e) {
	Point cell = new Point(col, row);
	
	//range select for multiple select and shift selection
	if (fGrid.multipleSelection() && e.shiftDown() && fGrid.fLastClickedCell.x != 0
		&& fGrid.fLastClickedCell.y != 0) {
		selectRange(new Point(fGrid.fLastClickedCell.x, fGrid.fLastClickedCell.y), cell, true, false);
	} else if (fGrid.multipleSelection() && e.controlDown()) {
	
		//if cells already highlighted, deselect
		if (isCellSelected(cell.x, cell.y)) 
			deselectCell(cell.x, cell.y, false);
      else {
         selectCell(cell.x, cell.y, false);
			
         //update selection
         fGrid.fLastClickedCell.x = cell.x;
         fGrid.fLastClickedCell.y = cell.y;
      }
	} else {
   	selectCell(cell.x, cell.y, false);		
		
   	//update selection
   	fGrid.fLastClickedCell.x = cell.x;
    fGrid.fLastClickedCell.y = cell.y;
  		}
}
/**
 *
 * Deal with special selection drivers
 *		1. Shift key extended
 *		2. Control key multiple selection toggle
 *		3. Normal selection
 *	@param col int
 *	@param e java.awt.Event
 */
private final void doSelectCol(int col, Event e) {
	
	//range select for multiple select and shift selection
	if (fGrid.multipleSelection() && e.shiftDown() && fGrid.fLastClickedCell.x != 0
		&& fGrid.fLastClickedCell.y != 0) {
		selectRange(new Point(fGrid.fLastClickedCell.x, 1), new Point(col, fGrid.fNumRows), true, false);
	} else if (fGrid.multipleSelection() && e.controlDown()) {
	
		//if cells already highlighted, deselect
		if (isColSelected(col)) 
			deselectCol(col, false);
      else {
         selectCol(col, false);
			
         //update selection
	      fGrid.fLastClickedCell.x = col;
	      fGrid.fLastClickedCell.y = 1;
      }
	} else {
   	selectCol(col, false);		
		
	   //update selection
	   fGrid.fLastClickedCell.x = col;
	   fGrid.fLastClickedCell.y = 1;
  		}
}
/**
 *
 * Deal with special selection drivers
 *		1. Shift key extended
 *		2. Control key multiple selection toggle
 *		3. Normal selection
 *	@param row int
 * @param e java.awt.Event
 */
private final void doSelectRow(int row, Event e) {
	
	//range select for multiple select and shift selection
	if (fGrid.multipleSelection() && e.shiftDown() && fGrid.fLastClickedCell.x != 0
		&& fGrid.fLastClickedCell.y != 0) {
		selectRange(new Point(1, fGrid.fLastClickedCell.y), new Point(fGrid.fNumCols, row), true, false);
	} else if (fGrid.multipleSelection() && e.controlDown()) {
	
		//if cells already highlighted, deselect
		if (isRowSelected(row)) 
			deselectRow(row, false);
      else {
         selectRow(row, false);
			
         //update selection
         fGrid.fLastClickedCell.x = 1;
         fGrid.fLastClickedCell.y = row;
      }
	} else {
   	selectRow(row, false);		
		
   	//update selection
   	fGrid.fLastClickedCell.x = 1;
   	fGrid.fLastClickedCell.y = row;
  		}
}
/**
 *
 * Renders a string in one of 3 justifications
 * just left / centered / just right
 *
 * @param g java.awt.Graphics
 * @param s java.lang.String
 * @param cellRect java.awt.Rectangle
 * @param just int
 * @param metrics java.awt.FontMetrics
 * @param y int
 */
public void drawJustString(Graphics g, String s, Rectangle cellRect, int just, FontMetrics metrics,
 int y) {
	int strWidth;
	
	strWidth = metrics.stringWidth(s);
	
	switch (just) {
		//justify left
		case JUST_LEFT:
			g.drawString(s, cellRect.x, y);
         if (fUnderline && strWidth > 0)
            g.drawLine(cellRect.x, y + 1, cellRect.x + strWidth, y + 1);
			break;
		
		//justify center
		case JUST_CENTER: 
         g.drawString(s, cellRect.x + (cellRect.width - strWidth) / 2, y);
         if (fUnderline && strWidth > 0)
            g.drawLine(cellRect.x + (cellRect.width - strWidth) / 2, y + 1, 
               cellRect.x + (cellRect.width - strWidth) / 2 + strWidth, y + 1);
			break;
		
		//justify right
		case JUST_RIGHT: 
			g.drawString(s, cellRect.x + (cellRect.width - strWidth), y);
         if (fUnderline && strWidth > 0)
            g.drawLine(cellRect.x + (cellRect.width - strWidth), y + 1, 
               cellRect.x + (cellRect.width - strWidth) + strWidth, y + 1);
			break;
	}
}
/**
 *
 * Returns the end index of the line starting at i that fits in width
 *
 */
private final int getStringToFit(FontMetrics metrics, String s, int i, int width) {
	int j = i;
	int len = s.length();
   while (j < len && s.charAt(j) != '\n' && s.charAt(j) != '\r' 
		&& metrics.stringWidth(s.substring(i, j + 1)) < width)
      j++;
  
   if (j < len) {
		if (s.charAt(j) == '\n' || s.charAt(j) == '\r') {
			j++;
		} else {
		   if (j == i)
		      j = i + 1;
	
		   //break at last space
		   if (j < len) {
		      int k = s.substring(i, j).lastIndexOf(' ');
	        	if (k > 0)
	        		j = i + k;
		   }
		}
   }
   
	return j;
}
/**
 *
 * Draws text with word wrapping and justification
 *
 * @param g java.awt.Graphics
 * @param s java.lang.String
 * @param cellRect java.awt.Rectangle
 * @param just int
 * @param metrics java.awt.FontMetrics
 */
public void drawText(Graphics g, String s, Rectangle cellRect, int just, FontMetrics metrics) {

	if (metrics.stringWidth(s) <= cellRect.width && s.indexOf('\n') == -1 && s.indexOf('\r') == -1) {
		drawJustString(g, s, cellRect, just & JUST_FLAGS, metrics, cellRect.y + metrics.getAscent());
	} else {
		//print each line
		int begIndex = 0;
		int endIndex = 0;
		int yOffset = cellRect.y;
		int curLine = 1;
		int vertHeight = 0;

		//loop until end of data				
		while (begIndex < s.length() && vertHeight < cellRect.height) {
			endIndex = getStringToFit(metrics, s, begIndex, cellRect.width);

			String sub;
			if (s.charAt(endIndex - 1) == '\n' || s.charAt(endIndex - 1) == '\r')
				sub = s.substring(begIndex, endIndex - 1);
			else
				sub = s.substring(begIndex, endIndex);

			//now draw it
			drawJustString(g, sub, cellRect, just, metrics, yOffset + metrics.getAscent() + metrics.getHeight() * (curLine - 1));
				
			vertHeight += metrics.getHeight();
				
			//prevent trailing space
			if (endIndex < s.length() && s.charAt(endIndex) == ' ')
				begIndex = endIndex + 1;
			else
				begIndex = endIndex;
				
			//increase line count
			curLine++;
		}
	}	
}
/**
 *
 * Renders a string in one of 3 justifications and truncates
 * it on the right with ellipses if too long to fit in cell
 *
 * @param g java.awt.Graphics
 * @param s java.lang.String
 * @param cellRect java.awt.Rectangle
 * @param just int
 * @param metrics java.awt.FontMetrics
 * @param y int
 */
public void drawTruncString(Graphics g, String s, Rectangle cellRect, 
	int just, FontMetrics metrics, int y) {

	if (metrics.stringWidth(s) > cellRect.width) {	
		String ellString = "...";
		int ellWidth = metrics.stringWidth(ellString);	
		
		//cell width so small that it only can fit ellipses
		if (cellRect.width <= ellWidth)  
			drawJustString(g, ellString, cellRect, just & JUST_FLAGS, metrics, y);
		else {
			//find size of index starting from the left that will cause
			//string to not fit in column
			int loc = 0;
			int nextLoc = 0;
			int maxSize = cellRect.width - ellWidth;
			int slen = s.length();
			
			while (nextLoc < slen && metrics.stringWidth(s.substring(loc, nextLoc + 1)) < maxSize) 
				nextLoc++;

			drawJustString(g, s.substring(loc, nextLoc) + ellString, 
				cellRect, just & JUST_FLAGS, metrics, y);
		}
	} else 
		//string fits fine
		drawJustString(g, s, cellRect, just & JUST_FLAGS, metrics, y);
}
/**
 *
 * Cell drawing routine. Overridden by subclass so as to draw
 * differently
 *
 */		
public void drawCell(Graphics g, Point cell, Rectangle cellRect, boolean isSelection) {

	//create new graphics
	Graphics cellGraphics = g.create();
	
	//clip given rect
	cellGraphics.clipRect(cellRect.x, cellRect.y, cellRect.width, cellRect.height);

	//get cell attributes
	GridAttributes ga = getCellAttributes(cell.x, cell.y);
	
	cellGraphics.setColor(Color.black);

	//fill cell with selection background if highlighted
	if (isSelection) 
		cellGraphics.setColor(fGrid.fHighlightColor);
   else if (fSortColumn != 0 && cell.x == fSortColumn && fSortColumnColor != null) 
      cellGraphics.setColor(fSortColumnColor);
    else
		cellGraphics.setColor(ga.getBackColor());
	
	//fill cell
	cellGraphics.fillRect(cellRect.x, cellRect.y, cellRect.width, cellRect.height);

   //clip again after performing fill
   cellGraphics.clipRect(cellRect.x, cellRect.y, cellRect.width, cellRect.height);
	
	//shrink cell by inset amount
	cellRect.grow(-fGrid.fCellInset.x, -fGrid.fCellInset.y);

	//get curent cell's text
	String curCellText = getCellText(cell.x, cell.y);

	//if cell has text
	if (!curCellText.equals("")) {
		//get cell foreground color
		if (isSelection) 
			cellGraphics.setColor(fGrid.fHighlightTextColor);
		else
			cellGraphics.setColor(ga.getTextColor());

		cellGraphics.setFont(ga.getFont());
		
		//underline and show display text if URL or Mail cell
		if ((ga.getCellType() == URL) || (ga.getCellType() == MAIL)) {
			fUnderline = true;
			curCellText = getDisplayText(curCellText);
		}
		
		//draw string in cell
		drawString(cellGraphics, curCellText, cellRect, ga.getJustification(), ga.getFontMetrics());
		
		if ((ga.getCellType() == URL) || (ga.getCellType() == MAIL)) {
			fUnderline = false;
		}
	}

	//free up cell graphics
	if (ga != getGridAttributes()) 
		ga = null;

	cellGraphics.dispose();
	cellGraphics = null;
}

/**
 * Returns the text before any '<'
 */
private String getDisplayText(String s) {
	int strStart;
	strStart = s.indexOf('<', 0);
	if (strStart >= 0) {
		return (s.substring(0,strStart));
		
	} else {
		return (s);
	}


}
/**
 * Returns the text between '<' and '>', or the whole text
 */
private String getURLText(String s) {
	int strStart;
	int strEnd;
	strStart = s.indexOf('<', 0);
	strEnd = s.indexOf('>');

	if ((strStart >= 0) && (strEnd > strStart)) {
		return (s.substring(strStart+1, strEnd));
		
	} else {
		return (s);
	}
}

public final String getVersionString() {
	return "1.2.8A";
}
/**
 * Draws a string word wrapped, truncated or plainly justified
 * depending on the justification flags
 */
public final void drawString(Graphics g, String s, Rectangle cellRect, 
	int just, FontMetrics metrics) {
	
	//check for word wrap
	if ((just & WORD_WRAP) != 0) 
		drawText(g, s, cellRect, (just & JUST_FLAGS), metrics);
	else if ((just & TRUNC_STRING) != 0) 
		drawTruncString(g, s, cellRect, (just & JUST_FLAGS), metrics, cellRect.y + metrics.getAscent());
	else 
		drawJustString(g, s, cellRect, (just & JUST_FLAGS), metrics, cellRect.y + metrics.getAscent());
}
/** 
 * Highlight a cell
 * @param cell Point
 * @param isSelection boolean
 */
public void highlightCell(Graphics g, Point cell, Rectangle cellRect, boolean isSelection) {
	drawCell(g, cell, cellRect, isSelection);
}
/**
 *
 * Column header drawing routine.
 *
 */			
public void drawHeaderCol (Graphics g, int col, Rectangle headerRect) {

	//create new graphics
	Graphics headerGraphics = g.create();

	//clip graphics to given rect
	headerGraphics.clipRect(headerRect.x, headerRect.y, headerRect.width, headerRect.height);

	//get attributes to draw with
	GridAttributes ga = getColHeaderAttributes();
	
		//if col is column used for sorting key darker background and no 3D effect
		if (fSortColumn != 0 && col == fSortColumn) {
			headerGraphics.setColor(ga.getBackColor().darker());
		
			headerGraphics.fillRect(headerRect.x, headerRect.y, headerRect.width, headerRect.height);
			headerGraphics.setColor(ga.getBackColor().darker().darker());
			headerGraphics.draw3DRect(headerRect.x, headerRect.y, headerRect.width - 1, headerRect.height - 1, false);
		
			//draw border
			headerGraphics.setColor(Color.black);
			headerGraphics.drawLine(headerRect.x, headerRect.y + headerRect.height - 1, 
				headerRect.x + headerRect.width, headerRect.y + headerRect.height - 1);
			headerGraphics.drawLine(headerRect.x + headerRect.width - 1, headerRect.y, headerRect.x 
				+ headerRect.width - 1, headerRect.y + headerRect.height);
		
			//draw text
			headerGraphics.setColor(Color.white);
		} else {
			headerGraphics.setColor(ga.getBackColor());
		
			//draw 3d header
			headerGraphics.fill3DRect(headerRect.x, headerRect.y, headerRect.width - 1, headerRect.height - 1, true);
		
			//draw border
			headerGraphics.setColor(Color.black);
			headerGraphics.drawLine(headerRect.x, headerRect.y + headerRect.height - 1, 
				headerRect.x + headerRect.width, headerRect.y + headerRect.height - 1);
			headerGraphics.drawLine(headerRect.x + headerRect.width - 1, headerRect.y, headerRect.x 
				+ headerRect.width - 1, headerRect.y + headerRect.height);
		
			//draw text
			headerGraphics.setColor(ga.getTextColor());
		}
	
	//set graphics clip after we've already drawn border
	headerGraphics.clipRect(headerRect.x, headerRect.y, headerRect.width, headerRect.height);
	
	//shrink rect by cell inset
	headerRect.grow(-fGrid.fCellInset.x, -fGrid.fCellInset.y);
	
	headerGraphics.setFont(ga.getFont());
	
	//now draw the string
	drawString(headerGraphics, getColHeaderText(col), headerRect, 
		ga.getJustification(), ga.getFontMetrics());
	
	//free graphics
	headerGraphics.dispose();
	headerGraphics = null;
}
/**
 *
 * Draw the intersection of the column header and the row header
 *
 *	@param g java.awt.Graphics
 * @param intersectRect java.awt.Rectangle
 */
public void drawIntersection (Graphics g, Rectangle intersectRect) {

	//create new graphics
	Graphics intersectGraphics = g.create();

	//clip graphics to given rect
	intersectGraphics.clipRect(intersectRect.x, intersectRect.y, intersectRect.width, intersectRect.height);

	//get attributes to draw with
   intersectGraphics.setColor(getHeaderAttributes().getBackColor());
	
	//draw blank area
	intersectGraphics.fill3DRect(intersectRect.x, intersectRect.y, intersectRect.width - 1, intersectRect.height - 1, true);

	//draw border
	intersectGraphics.setColor(Color.black);
	intersectGraphics.drawLine(intersectRect.x, intersectRect.y + intersectRect.height - 1, 
		intersectRect.x + intersectRect.width, intersectRect.y + intersectRect.height - 1);
	intersectGraphics.drawLine(intersectRect.x + intersectRect.width - 1, intersectRect.y, 
		intersectRect.x + intersectRect.width - 1, intersectRect.y + intersectRect.height);
	
	//free graphics
	intersectGraphics.dispose();
	intersectGraphics = null;
}
/**
 *
 * Row header drawing routine.
 *
 */			
public void drawHeaderRow (Graphics g, int row, Rectangle headerRect) {

	//create new graphics
	Graphics headerGraphics = g.create();
	
	//clip graphics to given rect
	headerGraphics.clipRect(headerRect.x, headerRect.y, headerRect.width, headerRect.height);

	//get attributes to draw with
	GridAttributes ga = getRowHeaderAttributes();
	headerGraphics.setColor(ga.getBackColor());

	//draw 3d header
	headerGraphics.fill3DRect(headerRect.x, headerRect.y, headerRect.width - 1, headerRect.height - 1, true);

	//draw border
	headerGraphics.setColor(Color.black);
	headerGraphics.drawLine(headerRect.x, headerRect.y + headerRect.height - 1, 
		headerRect.x + headerRect.width, headerRect.y + headerRect.height - 1);
	headerGraphics.drawLine(headerRect.x + headerRect.width - 1, headerRect.y, 
		headerRect.x + headerRect.width - 1, headerRect.y + headerRect.height);

	//set graphics clip after we've already drawn border
	headerGraphics.clipRect(headerRect.x, headerRect.y, headerRect.width, headerRect.height);
	
	//change color to text color and shrink cell by cell inset
	headerRect.grow(-fGrid.fCellInset.x, -fGrid.fCellInset.y);
	headerGraphics.setColor(ga.getTextColor());

	//set font
	headerGraphics.setFont(ga.getFont());
	
	//draw string
	drawString(headerGraphics, getRowHeaderText(row), 
		headerRect, ga.getJustification(), ga.getFontMetrics());
	
	//free graphics
	headerGraphics.dispose();
	headerGraphics = null;
}
/**
 * Returns specified cell attributes
 * @return GridAttributes
 * @param col int
 * @param row int
 */
public GridAttributes getCellAttributes(int col, int row) {
	return getGridAttributes().getCompositeAttributes(
		(col <= 0) ? null : fGrid.getColAttributes(col), 
		(row <= 0) ? null : fGrid.getRowAttributes(row), 
		null);
}
/** 
 * Return grid text for col and row
 * @return java.lang.String
 * @param col int
 * @param row int
 */
public String getCellText(int col, int row) {
	String s = null;
	
	//get text from grid data
	if (fGridData != null)
		s = fGridData.getCellText(col, row);

	//if demo text mode enabled
	if ((fGrid.fFlags & DEMO_TEXT) != 0 && ((s == null) || s.equals(""))) 
		return new String(new StringBuffer("Col: ").append(col).append(", Row: ").append(row).toString());

	if (s != null)
		return s;
	else
		return new String("");
}
/**
 * Return grid data for col and row
 * @return Object
 * @param col int
 * @param row int
 */
public Object getCellData(int col, int row) {
	Object o = null;
	
	//get data from grid data
	if (fGridData != null)
		o = fGridData.getCellData(col, row);

	return o;
}
/**
 * Return cell inset
 * @return Point
 */
public Point getCellInset() {
	return fGrid.fCellInset;
}
/**
 * Set cell inset
 * NOTE : No attempt made to force draw cell
 * @param point Point
 */
public void setCellInset(Point point) {
	fGrid.fCellInset = point;
}
/**
 * Returns cell being edited
 * @return Point
 */
public Point getEditCell() {
	return fGrid.fEditCell;
}
/**
 * Returns editor or null if not editing
 * @return Component
 */
public Component getEditor() {
	Component c = null;
	
	if (fGrid.fEditCell != null) 
		c = fGrid.fEditor;
		
	return c;
}
/**
 * Returns TextField editor or null if none
 * @return TextField
 */
public TextField getEditTextField() {
	return (TextField)getEditor();
}
/**
 * get highlight Color
 * @return Color
 */
public Color getHighlightColor() {
	return fGrid.fHighlightColor;
}
/**
 * Returns highlight text Color
 * @return java.awt.Color
 */
public Color getHighlightTextColor() {
	return fGrid.fHighlightTextColor;
}
/** 
 * Return column header height
 * @return int
 */
public int getColHeaderHeight() {
	return fGrid.fColHeaderHeight;
}
/** 
 * Returns text header for col
 * @return java.lang.String
 * @param col int
 */
public String getColHeaderText(int col) {
	String s = null;

	if (fGridData != null)
		s = fGridData.getColHeaderText(col);

	//if demo text mode enabled
	if ((fGrid.fFlags & DEMO_TEXT) != 0 && ((s == null) || s.equals(""))) 
		return new String(new StringBuffer("Col: ").append(col).toString());

	if (s != null)
		return s;
	else
		return new String("");
}
/**
 * Return width of a column
 * @return int
 * @param col int
 */
public int getColWidth(int col) {
	int width = 0;
	
	if (col > 0 && col <= fGrid.fNumCols)
		width = fGrid.fGridWidths.getValue(col - 1);

	return width;
}
/**
 * Return width of number of columns starting at col
 * @return int
 * @param col int
 * @param numCols int
 */
public int getColWidths(int col, int numCols) {
	int width = 0;
	
	//if col 1 based (i.e. greater than 0) and there are columns
	if (col > 0 && fGrid.fNumCols > 0 && numCols > 0) {
		//if only 1 column
		if (numCols == 1) 
			width = fGrid.fGridWidths.getValue(col - 1);
		else {
			//if col in range
			if (col > 0 && col + numCols - 1 <= fGrid.fGridWidths.getItemCount()) {
				//find cumulative width up to last col in range
				width = fGrid.fGridWidths.getCumItemValue(col + numCols - 2);
			
				//if start col > 1
				if (col > 1)
					//subtract cumlative value
					width = width - fGrid.fGridWidths.getCumItemValue(col - 2);
			}
		}
	}

	return width;
}
/**
 * Return first selected cell
 * @return Point
 */
public Point getFirstSelectedCell() {
	//if we have cols/rows
	if (fGrid.fNumRows > 0 && fGrid.fNumCols > 0) {
		//find first selected item
		int index = fGrid.fSelections.findValueFirstItem(1);
	
		//if we have selection
		if (index >= 0) {
			//return it in x/y form
			return new Point(index / fGrid.fNumRows + 1, index % fGrid.fNumRows + 1);
		}
	}

	return new Point(0, 0);
}
/**
 * Return last selected point
 * @return Point
 */
public Point getLastSelectedCell() {

	if (fGrid.fNumRows > 0 && fGrid.fNumCols > 0) {
		int index = fGrid.fSelections.findValueLastItem(1);

		if (index >= 0) {
			return new Point(index / fGrid.fNumRows + 1, index % fGrid.fNumRows + 1);
		}
	}

	return new Point(0, 0);
}
/**
 * Return currently selected cells
 * @return java.util.Vector
 */
public Vector getSelectedCells() {
	Vector selectedCells = null;
	Point start = getFirstSelectedCell();
	
	//no selection
	if (start == null || start.equals(new Point(0, 0)))
		return selectedCells;

	selectedCells = new Vector(0, 10);

	//find all selected items
	for (int i = 1; i <= getNumCols(); i++)
		for (int j = 1; j <= getNumRows(); j++) 
			if (isCellSelected(i, j))
				selectedCells.addElement(new Point(i, j));

	return selectedCells;
}
/**
 * Return col of first selected column
 * @return int
 */
public int getFirstSelectedCol() {
	//if we have cols/rows
	if (fGrid.fNumRows > 0 && fGrid.fNumCols > 0) {
		//find first selected item
		for (int i = 1; i <= fGrid.fNumCols; i++)
			//if we have selection
			if (isColSelected(i)) 
				return i;
		
		return 0;
	}

	return 0;
}
/**
 * Return col of last selected column
 * @return int
 */
public int getLastSelectedCol() {

	if (fGrid.fNumRows > 0 && fGrid.fNumCols > 0) {
		for (int i = fGrid.fNumCols; i >= 1; i--)
			//if we have selection
			if (isColSelected(i)) 
				return i;

		return 0;
	}

	return 0;
}
/**
 * Return currently selected cols
 * @return java.util.Vector
 */
public Vector getSelectedCols() {
	Vector selCols = null;
	int start = getFirstSelectedCol();
	int end = getLastSelectedCol();
	
	//no selection
	if (start <= 0)
		return selCols;

	selCols = new Vector(0, 5);

	//find all selected items
	for (int i = start; i <= end; i++)
		if (isColSelected(i))
			selCols.addElement(new Integer(i));

	return selCols;
}
/**
 * Return row of first selected rows
 * @return int
 */
public int getFirstSelectedRow() {
	//if we have cols/rows
	if (fGrid.fNumRows > 0 && fGrid.fNumCols > 0) {
		//find first selected item
		for (int i = 1; i <= fGrid.fNumRows; i++)
			//if we have selection
			if (isRowSelected(i)) 
				return i;
		
		return 0;
	}

	return 0;
}
/**
 * Return row of last selected row
 * @return int
 */
public int getLastSelectedRow() {

	if (fGrid.fNumRows > 0 && fGrid.fNumCols > 0) {
		for (int i = fGrid.fNumRows; i >= 1; i--)
			//if we have selection
			if (isRowSelected(i)) 
				return i;

		return 0;
	}

	return 0;
}
/**
 * Return currently selected rows
 * @return java.util.Vector
 */
public Vector getSelectedRows() {
	Vector rows = null;
	int start = getFirstSelectedRow();
	int end = getLastSelectedRow();
	
	//no selection
	if (start <= 0)
		return rows;

	rows = new Vector(0, 10);

	//find all selected items
	for (int i = start; i <= end; i++)
		if (isRowSelected(i))
			rows.addElement(new Integer(i));

	return rows;
}
/**
 * Get selection bounds
 * @return Rectangle
 */
public Rectangle getSelBounds() {
	return fGrid.getSelBounds();
}
/**
 * Return the first (partially or fully) visible cell
 * @return Point
 */
public Point getFirstVisibleCell() {		
	Rectangle r = fGrid.getVisRect(false, false);
	
	//after calculating the relative point, return the value
	return xyToCell(r.x + 1, r.y + 1);
}
/**
 * Return the last (partially or fully) visible cell
 * @return Point
 */
public Point getLastVisibleCell() {
	Rectangle r = fGrid.getVisRect(false, false);
	Point p = xyToCell(r.x + r.width, r.y + r.height);
	
	if (p.x == 0)
		p.x = fGrid.fNumCols;
		
	if (p.y == 0)
		p.y = fGrid.fNumRows;
		
	return p;
}
/**
 * GridAttributes
 * @return GridAttributes
 */
public GridAttributes getGridAttributes() {
	return fGrid.fGridAttributes;
}
/**
 * GridData
 * @return GridData
 */
public GridData getGridData() {
	return fGridData;
}
/**
 * Return application flags
 * @return int
 */
public int getFlags() {
	return fGrid.fFlags;
}
/**
 * Set what Grid displays and how
 * @param flags int
 */
public void setFlags(int flags) {
	fGrid.fFlags = flags;
	redoScrollbars(size().width, size().height);
	fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
	if (isShowing() == true)
	repaint();
}
/**
 * Set/reset flag
 * @param flag int
 */
private void setFlag(int flag, boolean value) {
	int flags = fGrid.fFlags;
	
	if (value)
		flags |= flag;
	else
		flags &= ~flag;
	
	//set it
	fGrid.fFlags = flags;
}
/**
 * Determines whether lines between rows are draw
 * @param on boolean
 */
public void setRowLines(boolean on) {
	setFlag(ROW_LINES, on);
	
	if (isShowing())
		fGrid.repaint();
}
/**
 * Determines whether lines between columns are draw
 * @param on boolean
 */
public void setColLines(boolean on) {
	setFlag(COL_LINES, on);

	if (isShowing())
		fGrid.repaint();
}
/**
 * Determines whether columns can be resized
 * @param on boolean
 */
public void setResizeColumns(boolean on) {
	setFlag(RESIZE_COLUMNS, on);
}
/**
 * Determines whether rows can be resized
 * @param on boolean
 */
public void setResizeRows(boolean on) {
	setFlag(RESIZE_ROWS, on);
}
/**
 * Determines whether border is drawn
 * @param on boolean
 */
public void setThreeDBorder(boolean on) {
	setFlag(THREED_BORDER, on);

	//have to redo scrollbars
	redoScrollbars(size().width, size().height);
	fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
			
	if (isShowing() == true)
		repaint();
}
/**
 * Determines if attributes sorted with content
 * @param on boolean
 */
public void setSortAttributes(boolean on) {
	setFlag(SORT_ATTRIBUTES, on);
}
/**
 * Determines whether column headers can be resized
 * @param on boolean
 */
public void setResizeColHeaders(boolean on) {
	setFlag(RESIZE_COL_HEADERS, on);
}
/**
 * Determines whether row headers can be resized
 * @param on boolean
 */
public void setResizeRowHeaders(boolean on) {
	setFlag(RESIZE_ROW_HEADERS, on);
}
/**
 * Set cell selection
 * @param on boolean
 */
public void setCellSelection(boolean on) {
	setFlag(CELL_SELECTION, on);
}
/**
 * Set row selection
 * @param on boolean
 */
public void setRowSelection(boolean on) {
	setFlag(ROW_SELECTION, on);
}
/**
 * Set column selection
 * @param on boolean
 */
public void setColSelection(boolean on) {
	setFlag(COL_SELECTION, on);
}
/**
 * Set multiple selection
 * @param on boolean
 */
public void setMultipleSelection(boolean on) {
	setFlag(MULTIPLE_SELECTION, on);
}
/**
 * Set resizing multiple
 * @param on boolean
 */
public void setResizeMultiple(boolean on) {
	setFlag(RESIZE_MULTIPLE, on);
}
/**
 * Set row numbers
 * @param on boolean
 */
public void setRowNumbers(boolean on) {
	setFlag(ROW_NUMBERS, on);
	
	if (isShowing())
		fGrid.repaint();
}
/**
 * Set text (has no effect)
 * @param on boolean
 */
public void setText(boolean on) {
}
/**
 * Set demo text
 * @param demoText boolean
 */
public void setDemoText(boolean demoText) {
	setFlag(DEMO_TEXT, demoText);
	if (isShowing()) fGrid.repaint();
}
/**
 * Set double buffering
 * @param on boolean
 */
public void setDoubleBuffering(boolean on) {
	setFlag(DOUBLE_BUFFERING, on); 
}
/**
 * Set drag selection
 * @param on boolean
 */
public void setDragSelect(boolean on) {
	setFlag(DRAG_SELECT, on);
}
/**
 * Set horiz scrolling
 * @param hScroll int
 */
public void setHScroll(int hScroll) {

	//set scrollbar flags
	switch (hScroll) {
		case NEVER:
			setFlag(H_SCROLL | FORCE_H_SCROLL, false);
			break;
		
		case IF_NEEDED:
			setFlag(FORCE_H_SCROLL, false);
			setFlag(H_SCROLL, true);
			break;
		case ALWAYS:
			setFlag(FORCE_H_SCROLL, true);
			break;
	}		

	//if inited
	if (fGrid != null) {
		//redo scrollbars
		redoScrollbars(size().width, size().height);
		fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
		if (isShowing())
			repaint();
	}
}
/**
 * Set vertical scrolling
 * @param vScroll int
 */
public void setVScroll(int vScroll) {
	switch (vScroll) {
		case NEVER:
			setFlag(V_SCROLL | FORCE_V_SCROLL, false);
			break;
		case IF_NEEDED:
			setFlag(FORCE_V_SCROLL, false);
			setFlag(V_SCROLL, true);
			break;
		case ALWAYS:
			setFlag(FORCE_V_SCROLL, true);
			break;
	}		

	//if inited
	if (fGrid != null) {
		//redo scrollbars
		redoScrollbars(size().width, size().height);
		fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
		if (isShowing())
			repaint();
	}
}
/** 
 * Get horizontal scroll amount
 * @return int
 */
public int getHScrollAmount() {
	return fGrid.fHScrollAmount;
}
/** 
 * Get vertical scroll amount
 * @return int
 */
public int getVScrollAmount() {
	return fGrid.fVScrollAmount;
}
/** 
 * Return scroll offset as a Point
 * @return Point
 */
public Point getScrollOffset() {
	return fGrid.fScrollOffset;
 }
/**
 * Return header attributes
 * @return GridAttributes
 */
public GridAttributes getHeaderAttributes() {
	return fGrid.fHeaderAttributes;
}
/**
 * Returns col header attributes or header attributes
 * @return GridAttributes
 */
public GridAttributes getColHeaderAttributes() {
	if (fGrid.fColHeaderAttributes != null)
		return fGrid.fColHeaderAttributes;
	else
		return getHeaderAttributes();
}
/**
 * Returns row header attributes or header attributes
 * @return GridAttributes
 */
public GridAttributes getRowHeaderAttributes() {
	if (fGrid.fRowHeaderAttributes != null)
		return fGrid.fRowHeaderAttributes;
	else
		return getHeaderAttributes();
}
/**
 * Return number of columns in grid
 * @return int
 */
public int getNumCols() {
	return fGrid.fNumCols;
}
/**
 * Return number of rows in grid
 * @return int
 */
public int getNumRows() {
	return fGrid.fNumRows;
}
/** 
 * Return text header for row
 * @return java.lang.String
 * @param row int
 */
public String getRowHeaderText(int row) {
	String s = null;
	
	//return row number as text if row # flag set
	if ((fGrid.fFlags & ROW_NUMBERS) != 0)
		return String.valueOf(row);
		
	//get text from grid data
	if (fGridData != null)
		s = fGridData.getRowHeaderText(row);

	//if demo text mode enabled
	if ((fGrid.fFlags & DEMO_TEXT) != 0 && ((s == null) || s.equals(""))) 
		return new String(new StringBuffer("Row: ").append(row).toString());

	if (s != null)
		return s;
	else
		return new String("");
}
/**
 * Return width of header
 * @return int
 */
public int getRowHeaderWidth() {
	return fGrid.fRowHeaderWidth;
}
/**
 * Return height of specified row
 * @return int
 * @param row int
 */
public int getRowHeight(int row) {
	//default value
	if (row == 0) {
		//if row value specified, use it, otherwise, best value for default attribs
		if (fGrid.fRowHeight < 0) 
			return Math.max(fGrid.fGridAttributes.getHeight() + fGrid.fCellInset.y * 2, 
				fGrid.fHeaderAttributes.getHeight() + fGrid.fCellInset.y * 2);
		else
			return fGrid.fStartRowHeight;
	}

	if (row > 0 && row <= fGrid.fNumRows) 
		return fGrid.fGridHeights.getValue(row - 1);
	else
		return 0;
}
/**
 * Return height of number of rows starting from row
 * @return int
 * @param row int
 * @param numRows int
 */
public int getRowHeights(int row, int numRows) {
	int height = 0;

	//if row 1 based (i.e. greater than 0) and there are rows
	if (row > 0 && fGrid.fNumRows > 0 && numRows > 0) {
		if (numRows == 1) 
			height = fGrid.fGridHeights.getValue(row - 1);
		else {
			//if row in range
			if (row > 0 && row + numRows - 1 <= fGrid.fGridHeights.getItemCount()) {
				//find cumulative height up to last row in range
				height = fGrid.fGridHeights.getCumItemValue(row + numRows - 2);
			
				//if start row > 1
				if (row > 1)
					//subtract cumlative value
					height = height - fGrid.fGridHeights.getCumItemValue(row - 2);
			}
		}
	}

	return height;
}
/**
 * Returns row tag
 * @return Object
 * @param row int
 */
public Object getRowTag(int row) {

	//if success
	if (row <= fGrid.fRowTags.size()) 
		return fGrid.fRowTags.elementAt(row - 1);

	//if we got to here, failure occured
	return null;
}
/**
 * Set row tag
 * @param row int
 * @param aTag Object
 */
public void setRowTag(int row, Object aTag) {

	//if success
	if (row <= fGrid.fRowTags.size())
		fGrid.fRowTags.setElementAt(aTag, row - 1);
}
/**
 * Handle double click
 *	@param e java.awt.Event
 *	@param x int
 *	@param y int
 */
public boolean handleDoubleClick(Event e, int x, int y) {
	//send event
	boolean handled = postGridEvent(51, e.modifiers, x, y);
	
	//if col and row and can edit cell, enter edit mode
	if (x > 0 && y > 0 && fGrid.canEditCell(x, y) && handleEditClick(e, x, y)) 
		handled = true;

	return handled;
}

/**
 * Handle mouse down
 *	@param e java.awt.Event
 *	@param x int
 *	@param y int
 */
public boolean handleMouseDown(Event e, int x, int y) {
	//get cell for location
	int col = xToCol(x);
	int row = yToRow(y);

	//if style not none and grid has cells
	if (fGrid.fFlags != NO_SELECTION && fGrid.fNumRows > 0 && fGrid.fNumCols > 0) {
		BitSet oldVisSel = null;
		
		//if cell selection
		if ((fGrid.fFlags & CELL_SELECTION) != 0 && fGrid.getVisRect(false, false).inside(x, y) && row != 0 && col != 0) {
			//end edit if needed and mouse click not col, row for edit item
			if (fGrid.fEditCell != null) {
				if (col == fGrid.fEditCell.x && row == fGrid.fEditCell.y) 
					return false;
					
				if (!endEdit(true))
					return false;
			}

			//save old visible selections
			oldVisSel = fGrid.getVisSelection();

			//deselect all cells
			if (!(fGrid.multipleSelection() && e.controlDown())) 
				deselectAll(false, false);

         //if multi and shift pressed and previous cell selected
         if (fGrid.multipleSelection() && e.shiftDown() && fGrid.fLastClickedCell.x != 0
		   && fGrid.fLastClickedCell.y != 0)
         	fGrid.fAnchorCell = new Point(fGrid.fLastClickedCell.x, fGrid.fLastClickedCell.y);
			else //otherwise, anchor is here
	         fGrid.fAnchorCell = new Point(col, row);

			//select cell
			doSelectCell(col, row, e);
		} else if ((fGrid.fFlags & ROW_SELECTION) != 0 && 
			(fGrid.getRowHeaderRect().inside(x, y) || fGrid.getVisRect(false, false).inside(x, y)) && row != 0) {
			//end edit if needed and mouse click not col, row for edit item
			if (fGrid.fEditCell != null) {
				if (col == fGrid.fEditCell.x && row == fGrid.fEditCell.y) 
					return false;
					
				if (!(endEdit(true)))
					return false;
			}

			//save old visible selections
			oldVisSel = fGrid.getVisSelection();

			//deselect all cells
			if (!(fGrid.multipleSelection() && e.controlDown())) 
				deselectAll(false, false);

         //if multi and shift pressed and previous cell selected
         if (fGrid.multipleSelection() && e.shiftDown() && fGrid.fLastClickedCell.x != 0
		   && fGrid.fLastClickedCell.y != 0)
         	fGrid.fAnchorCell = new Point(0, fGrid.fLastClickedCell.y);
			else 
	         fGrid.fAnchorCell = new Point(0, row);

			//select row
			doSelectRow(row, e);
		} else if (col != 0 && (getColHeaderRect().inside(x, y) || ((fGrid.fFlags & COL_SELECTION) != 0
		    && fGrid.getVisRect(false, false).inside(x, y)))) { 

			//end edit if needed and mouse click not col, row for edit item
			if (fGrid.fEditCell != null) {
				if (col == fGrid.fEditCell.x && row == fGrid.fEditCell.y) 
					return false;
					
				if (!(endEdit(true)))
					return false;
			}

			//save old visible selections
			oldVisSel = fGrid.getVisSelection();

			//if column can be sorted on
			if (getSortEnable(col)) {
				fGrid.fLastClickedCell.x = col;
				fGrid.fLastClickedCell.y = 0;
			} else if ((fGrid.fFlags & COL_SELECTION) != 0) {
				//deselect all cells
				if (!(fGrid.multipleSelection() && e.controlDown())) 
					deselectAll(false, false);

        			 //if multi and shift pressed and previous cell selected
        			 if (fGrid.multipleSelection() && e.shiftDown() && fGrid.fLastClickedCell.x != 0
				   && fGrid.fLastClickedCell.y != 0)
		         	fGrid.fAnchorCell = new Point(fGrid.fLastClickedCell.x, 0);
				else 
	        			 fGrid.fAnchorCell = new Point(col, 0);

				//select column
				doSelectCol(col, e);
			}
		} else if (fGrid.multipleSelection() && fGrid.getSelectAllRect().inside(x, y)) {
			//end edit if needed
			if (fGrid.fEditCell != null && !(endEdit(true))) 
				return false;
		
			//save old visible selections
			oldVisSel = fGrid.getVisSelection();

			//select all cells
			selectAll(false);
		}
		
		//update selections
		if (oldVisSel == null)
			oldVisSel = fGrid.getVisSelection();

		BitSet changes = fGrid.getVisSelection();
		BitSet chgClone = (BitSet)oldVisSel.clone();
		chgClone.xor(changes);
		fGrid.highlightSelection(chgClone);		
	}

	//handle double click
	if (fGrid.fDoubleClick) {
		//process edit requirements
		if (fGrid.fEditCell != null) {
			//if cell differs from edit cell, end current edit
			if (col != fGrid.fEditCell.x || row != fGrid.fEditCell.y) 
				//end edit or return if not done
				if (!endEdit(true))
					return false;
		}
		
		//reset old event
		fGrid.fOldEvent = null;

		//handle double click procesisng
		return handleDoubleClick(e, col, row);
	} else if (col > 0 || row > 0) {
		//pass to parents
		return handleCellClick(e, col, row);	
	}

	//click outside cells
	return true;
}
/**
 * Send event
 * @param id int
 * @param modifiers int
 * @param col int
 * @param row int
 */
boolean postGridEvent(int id, int modifiers, int col, int row) {
	return postEvent(new GridEvent(this, id, modifiers, col, row));
}
/**
 *
 * Handle cell click
 *
 *	@param evt java.awt.Event
 *	@param col int
 *	@param row int
 */
public boolean handleCellClick(Event evt, int col, int row) {
	boolean handled = false;

	//handle a URL / Mail type
	if (col > 0 && row > 0) {
		if (fGrid.isURL(col,row)) {
			handled = handleURLClick(evt, col, row);
		} else if (fGrid.isMail(col,row)) {
			handled = handleMailClick(evt, col, row);
		}
	}
	//send event message to client
	if (postGridEvent(50, evt.modifiers, col, row) || handled) {
		return true;
	} else {
		return false;
	}
}
/**
 *
 * Handle edit click
 *
 *	@param evt java.awt.Event
 *	@param col int
 *	@param row int
 */
public boolean handleEditClick(Event evt, int col, int row) {
	//end edit of another cell
	if (fGrid.fEditCell != null && (col != fGrid.fEditCell.x || row != fGrid.fEditCell.y)) {
		if (endEdit(true)) 
			return false;
		else 
			return false;
	} else {
		//enter edit mode if cell can be edited
		if (isCellSelected(col, row) && fGrid.canEditCell(col, row) && fGrid.fEditCell == null) {
				startEdit(col, row);
				return true;
			} else {
				return false;
			}
	}
}
/**
 *
 * Open the URL of a URL cell
 *
 */
public boolean handleURLClick(Event evt, int col, int row) {
	try {
		String urlStr;
		urlStr = getURLText(getCellText(col,row));
		if (urlStr.length() > 0) {
			goToURL(urlStr);
		}

		return true;
	
	} catch(Exception e) {
		System.out.println("Error: " + e);
		return false;
	}
}

public void goToURL(String urlString) {
	URL 		url;
	try {
		if (!urlString.startsWith("http://") && !urlString.startsWith("https://")) {
			urlString = "http://" + urlString;
		}

		url = new URL(urlString);
		getApplet().getAppletContext().showDocument(url, "_blank");
	} catch (Exception e) {
		System.out.println("Error: " + e);
	}
}

public boolean handleMailClick(Event evt, int col, int row) {
	try {
		String urlStr;
		urlStr = getURLText(getCellText(col,row));
		if (urlStr.length() > 0) {
			if (!urlStr.startsWith("mailto:")) {
				urlStr = "mailto:" + urlStr;
			}
			URL url = new URL(urlStr);
			getApplet().getAppletContext().showDocument(url);
		}
		return true;
	
	} catch(Exception e)  {
		System.out.println("Error: " + e);
		return false;
	}
}
/**
 * Set sort column and sort order
 * @param sortColumn int
 * @param resort boolean
 * @param sortOrder int
 */
public void setSortColumn(int sortColumn, boolean resort, int sortOrder) {

	//set sort column
	fSortColumn = sortColumn;
	fSortOrder = sortOrder;
	
	//if sorting, deselect and send selection event (only if selections)
	if (fSortColumn > 0) {
		deselectAll(false, !(getFirstSelectedCell().equals(new Point(0,0))));
		
		//if grid data exists, sort it
		if (getGridData() != null) 
			sortRows(fSortColumn, fSortOrder);
	}
	
	//repaint if flag
	if (resort)
		repaint();
}
/** 
 * Set sort column with ascending order
 * @param sortColumn int
 * @param resort boolean
 */
public void setSortColumn(int sortColumn, boolean resort) {
	setSortColumn(sortColumn, resort, SORT_ASCENDING);
}
/**
 * Sort rows based on column using shell sort algorithm
 * @param col int
 * @param sign int
 */
public void sortRows(int col, int sign) {
	//if no cols or rows, return
	if (getNumRows() <= 0 || getNumCols() <= 0)
		return;
	
	//get data
	GridData gridData = getGridData();
	Vector tempData;
	GridAttributes gridAttributes;
	Object tag;
	Vector moveData;
	GridAttributes moveAttributes;
	Object moveTag;
	int h = 1;
	int i, j;
	boolean done;
	boolean attrSort = (fGrid.fFlags & SORT_ATTRIBUTES) != 0;
	int height;
	int moveHeight;
	
	//calc nearest value for shell sort
	do 
		h = h * 3 + 1;	
	while (h <= gridData.fNumRows);

	do {
		//calc shell passes amount
		h = h / 3;

		//for each rows
		for (i = h + 1; i <= gridData.fNumRows; i++) {
			//save old values
			tempData = (Vector)gridData.fData.elementAt(i - 1);
			gridAttributes = (attrSort) ? fGrid.getRowAttributes(i) : null;
			tag = getRowTag(i);
			height = fGrid.fGridHeights.getValue(i - 1);
			
			//reset j with current i val
			j = i;

			Object item = gridData.getCellData(col, i);
			
			//shell sort routine
			done = false;
			
			while (!done && (gridData.compare(gridData.getCellData(col, j - h), item, col) * sign) > 0) {
				//get values of row being moved
				moveData = (Vector)gridData.fData.elementAt(j - h - 1);
				moveAttributes = (attrSort) ? fGrid.getRowAttributes(j - h) : null;
				moveTag = getRowTag(j - h);
				moveHeight = fGrid.fGridHeights.getValue(j - h - 1);

				//set values
				gridData.fData.setElementAt(moveData, j - 1);

				if (attrSort)	
					fGrid.setRowAttributes(moveAttributes, j);
				setRowTag(j, moveTag);
				fGrid.fGridHeights.setItemValue(j - 1, moveHeight);
				
				j -= h;
				
				if (j <= h)
					done = true;
			}

			//finish sort
			gridData.fData.setElementAt(tempData, j - 1);
			if (attrSort)
				fGrid.setRowAttributes(gridAttributes , j);
			setRowTag(j, tag);
			fGrid.fGridHeights.setItemValue(j - 1, height);
		}
	} while (h != 1); 

	//redo scrollbars
	redoScrollbars(size().width, size().height);
	fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
}
/**
 * Sort rows based on column using shell sort algorithm
 * @param col int
 */
public void sortRows(int col) {
	sortRows(col, SORT_ASCENDING);
}
/** 
 * Set sort column color
 * @param color java.awt.Color
 */
public void setSortColumnColor(Color color) {
   fSortColumnColor = color;
   
   //repaint if showing and some col sorting enabled
   if (isShowing() & fSortColumn != 0)
      repaint();
}
/** 
 * Return sort column color
 * @return Color
 */
public Color getSortColumnColor() {
   return fSortColumnColor;
}
/** 
 * Return sort column
 * @return int
 */
public int getSortColumn() {
	return fSortColumn;
}
/**
 *
 * Create TextField editor
 *
 *	@param col int
 *	@param row int
 */
public Component createEditor(int col, int row) {

	if (fGrid.fTextField == null) {
		fGrid.fTextField = new TextField();
		fGrid.fTextField.setBackground(Color.white);
		fGrid.fTextField.reshape(0, 0, 0, 0);
		fGrid.fTextField.hide();
	}
      	
	return 	fGrid.fTextField;
}  
/**
 *
 * Start edit mode on cell at given col / row
 *
 *	@param col int
 *	@param row int
 */
public synchronized void startEdit(int col, int row) {
	//set edit cell
	fGrid.fEditCell = new Point(col, row);

	//unset anchor cell
	fGrid.fAnchorCell = null;
	
	//get cell attributes
	GridAttributes ga = getCellAttributes(col, row);

	//calc cell rect
	Rectangle cellRect = cellToRect(fGrid.fEditCell);
	cellRect.translate(-fGrid.fScrollOffset.x, -fGrid.fScrollOffset.y);

	//on Unix, enlarge editor height to fit the text
	if (fPlatform == UNIX && cellRect.height < ga.getHeight() + 14) 
		cellRect.height += (ga.getHeight() + 14) - cellRect.height;

	//create text editor field
	fGrid.fEditor = createEditor(col, row); 
		
	//place the editor
	fGrid.fEditor.reshape(cellRect.x - 1, cellRect.y - 1, cellRect.width + 1, cellRect.height + 1);
	fGrid.fEditor.setFont(ga.getFont());
   ((TextField)fGrid.fEditor).setText(new String(getCellText(col, row)));
	fGrid.add(fGrid.fEditor);
	fGrid.fEditor.show();

	//select all text for editing
	((TextField)fGrid.fEditor).selectAll();
	
	//set focus on text field
    fGrid.fEditor.requestFocus();

	//send message to client
	postGridEvent(53, 0, fGrid.fEditCell.x, fGrid.fEditCell.y);
}
/**
 *
 * Finish edit mode on cell
 *
 *	@param commit boolean
 */
public synchronized boolean endEdit(boolean commit) {
	//save cell being edited
	Point editCell = fGrid.fEditCell;

	//get editor
	String editText = ((TextField)fGrid.fEditor).getText();

	//validate previous edit cell
	if (commit && !validate(editText, editCell))
		return false;

	//unset edit cell
	fGrid.fEditCell = null;

	//hide it
	fGrid.fEditor.hide();
	
	//free cell
	((TextField)fGrid.fEditor).setText("");
	fGrid.fEditor.reshape(0, 0, 0, 0);
	fGrid.remove(fGrid.fEditor);

	//if committing edit to cell
	if (commit) {
		//set cell text and invalidate if needed
		setCellText(editCell.x, editCell.y, new String(editText), true);

		//send message to client
		postGridEvent(54, 0, editCell.x, editCell.y);
	} else {	//edit cancelled 
		//repaint cell to force it to look normal
		repaintCell(editCell);

		//send message to client
		postGridEvent(55, 0, editCell.x, editCell.y);
	}

	return true;
}
/**
 *
 * Perform validation routine
 *
 *	@param text java.lang.String
 *	@param cell Point
 */
public boolean validate(String text, Point cell) {
	return true;
}
/**
 *
 * Repaint Cell region
 *
 *	@param cell Point
 */
public synchronized void repaintCell(Point cell) {
	if (isShowing()) {
			
		//get cell rect
		Rectangle cellRect = cellToRect(cell);
		cellRect.translate(-fGrid.fScrollOffset.x, -fGrid.fScrollOffset.y);
		
		//repaint rect
		repaint(cellRect.x, cellRect.y, cellRect.width, cellRect.height);
	}
}
/**
 *
 * Repaint column region
 *
 *	@param col int
 */
public synchronized void repaintCol(int col) {
	if (isShowing()) {
		//get cell rect
		Rectangle cellRect = colToRect(col);
		cellRect.translate(-fGrid.fScrollOffset.x, -fGrid.fScrollOffset.y);
		
		//repaint rect
		repaint(cellRect.x, cellRect.y, cellRect.width, cellRect.height);
	}
}
/**
 *
 * Repaint row region
 *
 *	@param row int
 */
public synchronized void repaintRow(int row) {
	if (isShowing()) {
		//get cell rect
		Rectangle cellRect = rowToRect(row);
		cellRect.translate(-fGrid.fScrollOffset.x, -fGrid.fScrollOffset.y);
		
		//repaint rect
		repaint(cellRect.x, cellRect.y, cellRect.width, cellRect.height);
	}
}
/**
 *
 * Repaint column header region
 *
 *	@param col int
 */
public synchronized void repaintColHeader(int col) {
	if (isShowing()) {
		//get cell rect
		Rectangle cellRect = colHeaderToRect(col);
		cellRect.translate(-fGrid.fScrollOffset.x, -fGrid.fScrollOffset.y);
		
		//repaint rect
		repaint(cellRect.x, cellRect.y, cellRect.width, cellRect.height);
	}
}
/**
 *
 * Repaint row header region
 *
 *	@param row int
 */
public synchronized void repaintRowHeader(int row) {
	if (isShowing()) {
		//get cell rect
		Rectangle cellRect = rowHeaderToRect(row);
		cellRect.translate(-fGrid.fScrollOffset.x, -fGrid.fScrollOffset.y);
		
		//repaint rect
		repaint(cellRect.x, cellRect.y, cellRect.width, cellRect.height);
	}
}
/** 
 * Hand repainting over to canvas
 * @param tm long
 * @param x int
 * @param y int
 * @param width int
 * @param height int
 */
public synchronized void repaint(long tm, int x, int y, int width, int height) {
	Graphics g  = fGrid.getGraphics();
	if (g == null) return; // not on screen yet: paint() draws it when shown
	Rectangle r = new Rectangle(x, y, width, height);
	fGrid.updateRect(g, r);
	g.dispose();
	
	//additional full update for Win95 Microsoft JVM (only)
	if (fOSName.startsWith("WINDOWS 95") && (fJavaVendor.startsWith("MICROSOFT"))) {
		g = fGrid.getGraphics();
		if (g != null) {
			fGrid.update(g);
			g.dispose();
		}
	}
}
/**
 * Refresh the panel
 */
public void refresh() {
	//refresh double buffer
	if (fGrid.useDoubleBuffering()) {
		fGrid.fOSGraphics = null;
		fGrid.fOSImage = null;
	}
}
/**
 * is cell selected
 * @return boolean
 */
public boolean isCellSelected(int col, int row) {
   
   if (col > fGrid.fNumCols || row > fGrid.fNumRows)
      return false;
   
   int i = (col - 1) * fGrid.fNumRows + row -1;
   
   if (fGrid.fSelections.getValue(i) != 1)
      return false;
   else
      return true;
}
/**
 * is column selected
 * @return boolean
 */
public boolean isColSelected(int col) {

   for (int i = 1; i <= fGrid.fNumRows; i++) 
		if (!isCellSelected(col, i))
			return false;

	return true;			
}
/**
 * is row selected
 * @return boolean
 */
public boolean isRowSelected(int row) {
	
   for (int i = 1; i <= fGrid.fNumCols; i++) 
		
		if (!isCellSelected(i, row))
			return false;

	return true;			
}
/**
 *
 * Redo scrollbars and lay out grid and scrollbars
 *
 *	@param width int
 *	@param height int
 *	@return whether scrollbar visibility changed
 */
final synchronized boolean redoScrollbars(int width, int height) {
	int threeD = ((fGrid.fFlags & THREED_BORDER) == 0) ? 0 : 1;	

	boolean hasChanged = false;
	int actualWidth = width - threeD * 2;
	int actualHeight = height - threeD * 2;
	
	//adjust height for version information
	actualHeight -= fEvalHeight;

	boolean oldNeedHScrollbar = fNeedHScrollbar;
	boolean oldNeedVScrollbar = fNeedVScrollbar;

	//init appropriate variables
	fScrollbarWidth = 0;
	fScrollbarHeight = 0;

	//init needed scrollbars
	fNeedHScrollbar = false;
	fNeedVScrollbar = false;

	//check for vert
	if (fVScrollbar != null && (fGrid.fFlags & V_SCROLL) != 0 && (fGrid.fGridExtent.height > actualHeight - fGrid.fColHeaderHeight - fScrollbarHeight 
		|| (fGrid.fFlags & FORCE_V_SCROLL) == FORCE_V_SCROLL || (fGrid.fFlags & AUTO_RESIZE_COLS) != 0)) {

		fNeedVScrollbar = true;
		fScrollbarWidth = 16;		
	} 

	//get column widths
	int w = getColWidths(1, fGrid.fNumCols);

	//check for horiz.
	if (fHScrollbar != null && (fGrid.fFlags & H_SCROLL) != 0 &&
		(w > actualWidth - fGrid.fRowHeaderWidth - fScrollbarWidth || 
		(fGrid.fFlags & FORCE_H_SCROLL) == FORCE_H_SCROLL)) {

		fNeedHScrollbar = true;
		fScrollbarHeight = 16;		
	}
	
	//recheck for vert
	if (fNeedHScrollbar && !fNeedVScrollbar && (fGrid.fGridExtent.height > 		
		actualHeight - fGrid.fColHeaderHeight - fScrollbarHeight && fVScrollbar != null
		&& (fGrid.fFlags & V_SCROLL) != 0)) {

		fNeedVScrollbar = true;
		fScrollbarWidth = 16;		
	}

	//show or hide scrollbars if needed
	if (fHScrollbar != null && oldNeedHScrollbar != fNeedHScrollbar) {
		fHScrollbar.show(fNeedHScrollbar);
			
		//grid changed due to horiz change in scrollbar
		hasChanged = true;
	}
		
	if (fVScrollbar != null && oldNeedVScrollbar != fNeedVScrollbar) {
		fVScrollbar.show(fNeedVScrollbar);
			
		//grid changed due to vert change in scrollbar
		hasChanged = true;
	}

	//border adjustments depending on scrollbars
	int dw = (fScrollbarWidth != 0) ? 1 : 2;
	int dh = (fScrollbarHeight != 0) ? 1 : 2;

	if (fHScrollbar != null)
		//layout horz scrollbar
		fHScrollbar.reshape(threeD, Math.max(0, actualHeight - fScrollbarHeight + threeD), 
			Math.max(0, actualWidth - fScrollbarWidth - (dw - 2)), fScrollbarHeight);

	if (fVScrollbar != null)
		//layout vert scrollbar
		fVScrollbar.reshape(Math.max(0, actualWidth - fScrollbarWidth + threeD), threeD, fScrollbarWidth,
			Math.max(0, actualHeight - fScrollbarHeight - (dh - 2)));

	//layout the component
	fGrid.reshape(1 + threeD, 1 + threeD, Math.max(0, actualWidth - fScrollbarWidth - dw), 
		Math.max(0, actualHeight - fScrollbarHeight - dh));
		
	//return whether grid changed
	return hasChanged;
}
/** 
 * Select all cells
 * @param redraw boolean
 */
public void selectAll(boolean redraw) {
	BitSet visSel1 = null, visSel2;
	
	//if no selections
	if (fGrid.fSelections.getItemCount() <= 0)
		return;	

	//get current visible selections
	if (redraw && isShowing())
		visSel1 = fGrid.getVisSelection();
	
	//select all
	fGrid.fSelections.setItemValues(1);
	
	//set sel bounds
	fGrid.setSelBounds(1, 1, fGrid.fNumCols, fGrid.fNumRows);

	//send message to client
	postGridEvent(59, 0, 0, 0);

	//redraw selection
	if (redraw && isShowing()) {
		//get vis. selection after select all
		visSel2 = fGrid.getVisSelection();

		//draw selection
		BitSet changes = (BitSet) visSel1.clone();
		changes.xor(visSel2);
		fGrid.highlightSelection(changes);		
	}

}
/** 
 * Select a cell
 * @param col int
 * @param row int
 * @param redraw boolean
 */
public void selectCell(int col, int row, boolean redraw) {
	BitSet visSel1 = null, visSel2;
	
	//if no selections
	if (fGrid.fSelections.getItemCount() <= 0)
		return;

	//get current visible selections
	if (redraw && isShowing())
		visSel1 = fGrid.getVisSelection();
	
	//set item value
	int i = (col - 1) * fGrid.fNumRows + row - 1;
	fGrid.fSelections.setItemValue(i, 1);

	//redraw selection bounds
	fGrid.addSelBounds(col, row);

	//send message to client
	postGridEvent(59, 0, 0, 0);

	//redraw selection
	if (redraw && isShowing()) {
		//get vis. selection after select
		visSel2 = fGrid.getVisSelection();

		//draw selection
		BitSet changes = (BitSet) visSel1.clone();
		changes.xor(visSel2);
		fGrid.highlightSelection(changes);		
	}

}
/** 
 * Select a column
 * @param col int
 * @param redraw boolean
 */
public void selectCol(int col, boolean redraw) {
	selectCols(col, col, true, redraw);
}
/** 
 * Select columns
 * @param startCol int
 * @param endCol int
 * @param redraw boolean
 */
void selectCols(int startCol, int endCol, boolean clearPrev, boolean redraw) {
	BitSet visSel1 = null, visSel2;
	
	//if no selections
	if (fGrid.fSelections.getItemCount() <= 0)
		return;

	//get current visible selections
	if (redraw && isShowing())
		visSel1 = fGrid.getVisSelection();
	
	//clear current selection
	if (!clearPrev)
		fGrid.fSelections.setItemValues(0);

	//select all items in column
	for (int i = startCol; i <= endCol; i++) 
		for (int j = (i - 1) * fGrid.fNumRows; j < i * fGrid.fNumRows; j++) {
			fGrid.fSelections.setItemValue(j, 1);
		}
		
	//redraw selection bounds
	fGrid.addSelBounds(startCol, 1, endCol - startCol + 1, fGrid.fNumRows);

	//send message to client
	postGridEvent(59, 0, 0, 0);

	//redraw selection
	if (redraw && isShowing()) {

		//get vis. selection after select
		visSel2 = fGrid.getVisSelection();

		//draw selection
		BitSet changes = (BitSet) visSel1.clone();
		changes.xor(visSel2);
		fGrid.highlightSelection(changes);		
	}
}
/** 
 * Select area
 * @param p1 Point
 * @param p2 Point
 */
public void selectRange(Point p1, Point p2, boolean clearPrev, boolean redraw) {
	BitSet visSel1 = null, visSel2;

	//if no selections
	if (fGrid.fSelections.getItemCount() <= 0)
		return;

	//get current visible selections
	if (redraw && isShowing())
		visSel1 = fGrid.getVisSelection();
	
	//compensate for 0s
	if (p1.x == 0)
		p1.x = p2.x;
	else if (p1.x > p2.x) {
		int temp = p1.x;
		p1.x = p2.x;
		p2.x = temp;
	}

	if (p1.y == 0)
		p1.y = p2.y;
	else if (p1.y > p2.y) {
		int temp = p1.y;
		p1.y = p2.y;
		p2.y = temp;
	}
	
	//unselect all previous items
	if (!clearPrev)
		fGrid.fSelections.setItemValues(0);

	//select all items in range
	for (int col = p1.x; col <= p2.x; col++) 
		for (int row = p1.y; row <= p2.y; row++) {
			int i = (col - 1) * fGrid.fNumRows + row - 1;
			fGrid.fSelections.setItemValue(i, 1);
		}
		
	//redraw selection bounds
	fGrid.addSelBounds(p1.x, p1.y, p2.x - p1.x + 1, 
		p2.y - p1.y + 1);

	//send message to client
	postGridEvent(59, 0, 0, 0);

	//redraw selection
	if (redraw && isShowing()) {
		//get vis. selection after select
		visSel2 = fGrid.getVisSelection();

		//draw selection
		BitSet changes = (BitSet) visSel1.clone();
		changes.xor(visSel2);
		fGrid.highlightSelection(changes);		
	}	
}
/** 
 * Select a row
 * @param row int
 * @param redraw boolean
 */
public void selectRow(int row, boolean redraw) {
	selectRows(row, row, true, redraw);
}
/** 
 * Select rows
 * @param startRow int
 * @param endRow int
 * @param redraw boolean
 */
void selectRows(int startRow, int endRow, boolean clearPrev, boolean redraw) {
	BitSet visSel1 = null, visSel2;

	//if no selections
	if (fGrid.fSelections.getItemCount() <= 0)
		return;		
	
	//get current visible selections
	if (redraw && isShowing())
		visSel1 = fGrid.getVisSelection();

	//clear current selection
	if (!clearPrev)
		fGrid.fSelections.setItemValues(0);
	
	//select all items
	for (int i = startRow; i <= endRow; i++) 
		fGrid.fSelections.setEveryNItems(i - 1, fGrid.fNumRows, fGrid.fNumCols, 1);
	
	//redraw selection bounds
	fGrid.addSelBounds(1, startRow, fGrid.fNumCols, endRow - startRow + 1);

	//send message to client
	postGridEvent(59, 0, 0, 0);

	//redraw selection
	if (redraw && isShowing()) {
		//get vis. selection after select
		visSel2 = fGrid.getVisSelection();

		//draw selection
		BitSet changes = (BitSet) visSel1.clone();
		changes.xor(visSel2);
		fGrid.highlightSelection(changes);		
	}	
}
/**
 *
 * Set grid text for col and row and redraw if needed
 * Public routine for derived classes to override
 *
 *	@param col int
 *	@param row int
 *	@param s java.lang.String
 */
public void setCellText(int col, int row, String s, boolean redraw) {
	//set text in grid data
	if (fGridData != null) {
		fGridData.setCellText(col, row, s);
		
		//check for word wrap
		if ((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0 && (getCellAttributes(col, row).getJustification() & WORD_WRAP) != 0) {
				autoResizeRow(row, redraw);
				redraw = false;
		}

		if (redraw && isShowing())
			repaintCell(new Point(col, row));
	}
}
/**
 *
 * Set grid data for col and row and redraw if needed
 * Public routine for derived classes to override
 *
 *	@param col int
 *	@param row int
 *	@param o java.lang.Object
 */
public void setCellData(int col, int row, Object o, boolean redraw) {
	//set data in grid data
	if (fGridData != null) {
		fGridData.setCellData(col, row, o);

		//check for word wrap
		if ((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0 && (getCellAttributes(col, row).getJustification() & WORD_WRAP) != 0) {
			autoResizeRow(row, redraw);
			redraw = false;
		}

		if (redraw && isShowing())
			repaintCell(new Point(col, row));
	}
}
/**
 * Set column attribute
 * @param col int
 * @param gridAttributes GridAttributes
 *	@param redraw boolean
 */
public void setColAttributes(int col, GridAttributes gridAttributes, boolean redraw) {
	
	if (col > fGrid.fColAttributes.size()) 
		fGrid.fColAttributes.setSize(col);
	
	fGrid.fColAttributes.setElementAt((gridAttributes == null) ? null : gridAttributes.clone(), col - 1);	// - 1 indexed vector

	//if doing auto resizing of rows
	if ((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0) {
			autoResizeRows(false);
	}

	if (redraw && isShowing())
		fGrid.repaint();
}
/**
 * Set column header height
 * @param height int
 */
public void setColHeaderHeight(int height, boolean redraw) {
	//if not automatic, set it
	if (height >= 0) {
		fGrid.fAutoColHeaderHeight = false;
		fGrid.fColHeaderHeight = height;
	} else if (height < 0) {
		//use default height
		fGrid.fAutoColHeaderHeight = true;
		fGrid.fColHeaderHeight = fGrid.fHeaderAttributes.getHeight() + fGrid.fCellInset.y * 2;
	}

	if (redraw && isShowing())
		fGrid.repaint();
}
/**
 * Set column header height
 * @param height int
 */
public void setColHeaderHeight(int height) {
	setColHeaderHeight(height, isShowing());
}
/**
 *
 * Sets text header for col
 *
 *	@param col int
 *	@param s java.lang.String
 */
public void setColHeaderText(int col, String s, boolean redraw) {
	if (fGridData != null) {
		fGridData.setColHeaderText(col, s);

		if (redraw && isShowing())
			repaintColHeader(col);
	}
}
/**
 *
 * Sets text header for row
 *
 *	@param row int
 *	@param s java.lang.String
 */
public void setRowHeaderText(int row, String s, boolean redraw) {

	if (fGridData != null) {
		fGridData.setRowHeaderText(row, s);

		if (redraw && isShowing())
			repaintRowHeader(row);
	}
}
/**
 *
 * Determine ratios of columns when user tries to change a column
 *
 */
private void recalcColRatios() {
	if (fColRatios == null)
		fColRatios = new Vector(0, 5);

	//adjust size of Vector
	fColRatios.setSize(getNumCols());
	
	//calc total width
	int totalWidth = 0;
	
	for (int i = 1; i <= getNumCols(); i++)
		totalWidth += getColWidth(i);

	//calc ratios for each col			
	for (int i = 1; i <= getNumCols(); i++) 
		fColRatios.setElementAt(new Float((float)getColWidth(i) / totalWidth), i - 1);
}
/**
 *
 * Scaling routine for automatic columns resizing
 *
 * @param newWidth int
 * @param recalcScrollbars boolean
 * @param redraw boolean
 */
private void recalcColumnWidths(int newWidth, boolean recalcScrollbars, boolean redraw) {
	//if col ratios not calculated, calculate them
	if (fColRatios == null || fColRatios.size() != getNumCols()) 
		//recalc them now
		recalcColRatios();
	
	//calc new column widths
	int[] widths = new int[getNumCols()];
	int totalWidth = 0;

	//loop through columns, adjusting colWidths to match new width
	for (int i = 1; i <= getNumCols(); i++) {
		//calculate new width
		widths[i - 1] = (int) Math.round(((Float)fColRatios.elementAt(i - 1)).floatValue() * newWidth);
		
		//update total width
		totalWidth += widths[i - 1];
		
		//check for roundoff errors
		if (i == getNumCols() && totalWidth != newWidth) 
			//adjust last one to match newwidth
			widths[i - 1] += newWidth - totalWidth;
	}

	//set columns to new widths
	fInAdjustColWidths = true;
	setColWidths(widths, recalcScrollbars, redraw && isShowing());
	fInAdjustColWidths = false;
}
/**
 *
 * Recalculate column widths
 *
 */
public void recalcColumnWidths() {
	//resize columns
	recalcColumnWidths(fGrid.size().width - getRowHeaderWidth(), true, true);
}
/**
 *
 * Set the width for a column
 *
 */
private void doSetColWidth(int col, int width, boolean recalcScrollbars, 
 boolean redraw, boolean auto) {
	
	//if column value is valid
	if (col <= fGrid.fNumCols) {
		//get current col width
		int oldWidth = fGrid.fGridWidths.getValue(col - 1);
		
		//if new value not equal to old value, change it
		if (oldWidth != width) {
			//change grid width
			fGrid.fGridExtent.width -= oldWidth;
			fGrid.fGridWidths.setItemValue(col - 1, width);
			fGrid.fGridExtent.width += width;

			//if doing auto resizing of rows
			if ((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0 && auto) {
					autoResizeRows(redraw);
			}

			//if recalculate scrollbars
			if (recalcScrollbars) {
				//redo scrollbars
				boolean hasChanged = redoScrollbars(size().width, size().height);
				fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

				//redraw component
				if (redraw && isShowing() && (!hasChanged || fPlatform != MAC 
					|| fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))
					repaint();
			}
		}
	}
}
/**
 *
 * Set the width for a column
 *	@param col int
 *	@param width int
 *	@param redraw boolean
 */
public void setColWidth(int col, int width, boolean recalcScrollbars, 
	boolean redraw) {
	
	//get current col width
	int oldWidth = getColWidth(col);

	//if auto resizing columns, adjust other columns
	if ((fGrid.fFlags & AUTO_RESIZE_COLS) != 0 && !fInAdjustColWidths && col < getNumCols()) {
		//resize col to right
		if (fColResizeMode == COL_RESIZE_NEXT) 
			doSetColWidth(col + 1, getColWidth(col + 1) - (width - oldWidth), false, false, false);
		else if (fColResizeMode == COL_RESIZE_LAST) {
			//last item in col has to be resized
			doSetColWidth(getNumCols(), getColWidth(getNumCols()) - (width - oldWidth), false, false, false);
		} else if (fColResizeMode == COL_RESIZE_ALL) {
			//resize all except for column being resized
			int remainder = width - oldWidth;
			
			for (int i = 1; i <= getNumCols(); i++) {
				if (i != col) {
					int curWidth = 0;
					
					if (i == getNumCols() || (col == getNumCols() && i == getNumCols() - 1)) {				
						curWidth = remainder; 
					}else
						curWidth = (int) Math.round((width - oldWidth) * ((Float)fColRatios.elementAt(i - 1)).floatValue());
					
					doSetColWidth(i, getColWidth(i) - curWidth, false, false, false);
					
					remainder -= curWidth;
				}
			}
		}

		//do actual set
		doSetColWidth(col, width, recalcScrollbars, redraw, true);
		
		//recalc col ratios
		recalcColRatios();
	} else 
		doSetColWidth(col, width, recalcScrollbars, redraw, true);
}
/**
 *
 * Set the widths for columns
 *
 * Columns beyond the array get the default width */
public void setColWidths(int[] widths, boolean recalcScrollbars, boolean redraw) {	
	int i;
	
	//resize columns
	if (widths != null) {
		for (i = 1; i <= fGrid.fNumCols; i++) 
			//if width specified in widths array
			if (i <= widths.length) 
				doSetColWidth(i, widths[i - 1], false, false, false);
			else
				doSetColWidth(i, DEF_COL_WIDTH, false, false, false);
	}

	//if doing auto resizing of rows
	if ((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0) {
			autoResizeRows(false, false);
	}

	//whether scrollbars changed
	boolean hasChanged = false;
	
	//check for auto reshapes if indicated
	if (recalcScrollbars) {
		hasChanged = redoScrollbars(size().width, size().height);
		fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
	}

	if (redraw && isShowing() && (!hasChanged || fPlatform != MAC 
		|| fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))
		repaint();
}
/**
 * Set column widths using string seperated by delimiters
 * @param widths java.lang.String
 * @param recalcScrollbars boolean
 * @param redraw boolean
 */
public void setColWidths(String widths, boolean recalcScrollbars, boolean redraw) {
	//resize columns
	if (widths != null) {
		//widths can be delimited by commas or spaces (for mixing)
		StringTokenizer st = new StringTokenizer(widths, ", ");

		for (int i = 1; i <= fGrid.fNumCols; i++)
			if (st.hasMoreTokens()){
				doSetColWidth(i, Integer.parseInt(st.nextToken()), false, false, false);
			} else
				doSetColWidth(i, DEF_COL_WIDTH, false, false, false);
	}

	//if doing auto resizing of rows
	if ((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0) {
			autoResizeRows(false, false);
	}

	//whether scrollbars changed
	boolean hasChanged = false;
	
	//check for auto reshapes if indicated
	if (recalcScrollbars) {
		hasChanged = redoScrollbars(size().width, size().height);
		fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
	}

	if (redraw && isShowing() && (!hasChanged || fPlatform != MAC 
		|| fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))
		repaint();
}
/**
 * Set column widths using string seperated by delimiters
 * @param widths java.lang.String
 */
public void setColWidths(String widths) {
	setColWidths(widths, true, isShowing());
}
/**
 * Set the grid attributes
 * @param ga	GridAttributes
 *	@param redraw		boolean
 */
public void setGridAttributes (GridAttributes ga, boolean redraw) {

	//for each attribute, if set, copy it
	if (ga.getTextColor() != null) 
		fGrid.fGridAttributes.setTextColor(ga.getTextColor());

	if (ga.getBackColor() != null) 
		fGrid.fGridAttributes.setBackColor(ga.getBackColor());

	if (ga.getFont() != null) 
		fGrid.fGridAttributes.setFont(ga.getFont());

	if (ga.getJustification() != 0) 
		fGrid.fGridAttributes.setJustification(ga.getJustification());

	if (ga.getCellType() != 0) 
		fGrid.fGridAttributes.setCellType(ga.getCellType());

	//reset row heights
	if (fGrid.fNumRows > 0) {

		//if doing auto resizing of rows
		if ((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0) {
			autoResizeRows(false);
		} else {
			//reset default height
			setRowHeight(0, fGrid.fRowHeight, true, false);
		}
	}

	//inited and showing
	if (redraw && isShowing())
		fGrid.repaint();
}
/**
 * Set the grid background
 */
public void setGridBackground (Color background) {
	setGridAttributes(new GridAttributes(this, null, null, background, 0), isShowing());
}
/**
 * Set the header background
 */
public void setHeaderBackground (Color background) {
	setHeaderAttributes(new GridAttributes(this, null, null, background, 0), isShowing());
}
/**
 * Set the grid justification
 */
public void setGridJustification (int justification) {
	setGridAttributes(new GridAttributes(this, null, null, null, justification), isShowing());
}
/**
 * Set the header justification
 */
public void setHeaderJustification (int justification) {
	setHeaderAttributes(new GridAttributes(this, null, null, null, justification), isShowing());
}
/**
 * Set the grid text color
 */
public void setGridTextColor (Color textColor) {
	setGridAttributes(new GridAttributes(this, null, textColor, null, 0), isShowing());
}
/**
 * Set the header text color
 */
public void setHeaderTextColor (Color textColor) {
	setHeaderAttributes(new GridAttributes(this, null, textColor, null, 0), isShowing());
}
/**
 * Set the grid font
 */
public void setGridFont (Font font) {
	setGridAttributes(new GridAttributes(this, font, null, null, 0), isShowing());
}
/**
 * Set the header font
 */
public void setHeaderFont (Font font) {
	setHeaderAttributes(new GridAttributes(this, font, null, null, 0), isShowing());
}
/**
 * Set the grid data
 * @param gd GridData
 *	@param redraw		boolean
 */
public void setGridData(GridData gd, boolean redraw) {
	//ditch old grid data 
	if (fGridData != null) 
		fGridData = null;

	//set grid data object to one passed in
	fGridData = gd;
			
	//inited and showing
	if (redraw && isShowing()) 
		//repaint
		fGrid.repaint();
}
/**
 * Manual horizontal scrolls amount
 * @param amount		int 
 */
public void setHScrollAmount(int amount) {
	fGrid.fHScrollAmount = amount;
}
/**
 * Manual vertical scrolls amount
 * @param amount		int 
 */
public void setVScrollAmount(int amount) {
	fGrid.fVScrollAmount = amount;
}
/**
 * Set the header attributes 
 * @param ga	GridAttributes
 *	@param redraw		boolean 
 */
public void setHeaderAttributes (GridAttributes ga, boolean redraw) {

	//for each attribute, if set, copy it
	if (ga.getTextColor() != null) 
		fGrid.fHeaderAttributes.setTextColor(ga.getTextColor());

	if (ga.getBackColor() != null) 
		fGrid.fHeaderAttributes.setBackColor(ga.getBackColor());

	if (ga.getFont() != null) 
		fGrid.fHeaderAttributes.setFont(ga.getFont());

	if (ga.getCellType() != 0) 
		fGrid.fHeaderAttributes.setCellType(ga.getCellType());

	if (ga.getJustification() != 0) 
		fGrid.fHeaderAttributes.setJustification(ga.getJustification());

	//reset row heights
	if (fGrid.fNumRows > 0) 
		//reset default height
		setRowHeight(0, fGrid.fRowHeight, true, false);
	
	//reset column header height
	setColHeaderHeight((fGrid.fAutoColHeaderHeight) ? -1 : fGrid.fColHeaderHeight, false);
	
	//inited and showing
	if (redraw && isShowing())
		fGrid.repaint();
}
/**
 * Set the row header attributes 
 * @param attributes GridAttributes
 */
public void setRowHeaderAttributes(GridAttributes attributes) {
	fGrid.fRowHeaderAttributes = attributes;
	
	//repaint if showing
	if (isShowing())
		repaint();
}
/**
 * Set the column header attributes 
 * @param attributes GridAttributes
 */
public void setColHeaderAttributes(GridAttributes attributes) {
	fGrid.fColHeaderAttributes = attributes;

	if (isShowing())
		repaint();
}
/**
 * Set the grid's line color for both col and row lines
 */
public void setLineColor (Color lineColor, boolean redraw) {
	fGrid.fLineColor = lineColor;
	
	//repaint
	if (redraw && isShowing())
		fGrid.repaint();
}
/**
 * Set the grid's line color for both col and row lines
 * @param lineColor java.awt.Color
 */
public void setLineColor (Color lineColor) {
	setLineColor(lineColor, isShowing());
}
/**
 * Set the highlight color
 * @param color java.awt.Color		
 */
public void setHighlightColor(Color color) {
	fGrid.fHighlightColor = color;
}
/**
 *
 * Set the color (foreground) for highlighted cells
 *
 */
public void setHighlightTextColor(Color textColor) {
	fGrid.fHighlightTextColor = textColor;
}

/**
 * Set number of columns
 * @param numCols int
 * @param colWidths int[]
 *	@param redraw boolean
 */
public void setNumCols(int numCols, int[] colWidths, boolean redraw) {
	//if valid grid data, reset it
	if (fGridData != null) 
		fGridData.setNumCols(numCols);

	//changed number of cols
	fGrid.setNumCols(numCols);

	//deselect all cells!
	deselectAll(false);

	//clear selection list
	fGrid.fSelections = new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);

	//set column widths
	setColWidths(colWidths, false, false);

	//recalculate dimensions of panel
	fGrid.recalcGridExtent(true, false);

	//check for auto reshapes, make sure they do auto adjustments
	boolean hasChanged = redoScrollbars(size().width, size().height);
	fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

	if (redraw && isShowing() && (!hasChanged || fPlatform != MAC 
		|| fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))
		repaint();
}
/**
 * Set number of columns
 * @param numCols int
 * @param width int
 *	@param redraw boolean
 */
public void setNumCols(int numCols, int width, boolean redraw) {
	//save previous data
	int oldCols = fGrid.fNumCols;

	//if valid grid data, reset it
	if (fGridData != null) 
		fGridData.setNumCols(numCols);

	fGrid.setNumCols(numCols);

	//deselect all cells!
	deselectAll(false);

	//clear selection list
	fGrid.fSelections = new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);

	//set the widths of the added columns
	if (numCols > oldCols) {
		for (int i = oldCols + 1; i <= numCols; i++) 
			doSetColWidth(i, width, false, false, true);
	}

	//recalculate dimensions of panel
	fGrid.recalcGridExtent(true, false);

	//check for auto reshapes, make sure they do auto adjustments
	boolean hasChanged = redoScrollbars(size().width, size().height);
	fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

	if (redraw && isShowing() && (!hasChanged || fPlatform != MAC 
		|| fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))
		repaint();
}
/**
 * Set number of columns using default width
 * @param numCols	int
 * @param redraw boolean	
 */
public void setNumCols(int numCols, boolean redraw) {
	setNumCols(numCols, DEF_COL_WIDTH, redraw);
}
/**
 * Set number of columns using default width
 * @param numCols	int
 */
public void setNumCols(int numCols) {
	setNumCols(numCols, DEF_COL_WIDTH, isShowing());
}
/**
 * Set number of columns
 * @param numCols int
 * @param colWidths java.lang.String
 *	@param redraw boolean
 */
public void setNumCols(int numCols, String colWidths, boolean redraw) {
	//if valid grid data, reset it
	if (fGridData != null) 
		fGridData.setNumCols(numCols);

	fGrid.setNumCols(numCols);

	//deselect all cells!
	deselectAll(false);

	//clear selection list
	fGrid.fSelections = new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);

	//set column widths
	setColWidths(colWidths, false, false);

	//recalculate dimensions of panel
	fGrid.recalcGridExtent(true, false);

	//check for auto reshapes, make sure they do auto adjustments
	boolean hasChanged = redoScrollbars(size().width, size().height);
	fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

	if (redraw && isShowing() && (!hasChanged || fPlatform != MAC 
		|| fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))
		repaint();
}
/**
 * Set number of rows
 * @param numRows	int
 *	@param redraw boolean
 */
public void setNumRows (int numRows, boolean redraw) {

	//if valid grid data, reset it
	if (fGridData != null)
		fGridData.setNumRows(numRows);
	
	//set number of rows
	fGrid.setNumRows(numRows);

	//deselect all cells!
	deselectAll(false);

	//clear and add for new data set
	fGrid.fSelections = new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);

	//recalculate dimensions of panel
	fGrid.recalcGridExtent(false, true);

	//check for auto reshapes, make sure they do auto adjustments
	boolean hasChanged = redoScrollbars(size().width, size().height);
	fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
	if (redraw && isShowing() && (!hasChanged || fPlatform != MAC 
		|| fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))
		repaint();
}
/**
 * Set number of rows
 * @param numRows	int
 */
public void setNumRows(int numRows) {
	setNumRows(numRows, isShowing());
}
/**
 * Delete column at str
 *	@param str		int
 */
public void deleteCol(int str) {
	deleteCols(str, 1);
}
/**
 * Delete number of columns starting from str
 *	@param str		int
 */
public void deleteCols(int str, int numCols) {
	int col;
	GridAttributes ga;

	//if col invalid or < or = 0, return
	if (str <= 0 || str > fGrid.fNumCols || numCols <= 0)
		return;
		
	//if end edit
	if (fGrid.fEditCell != null)
		endEdit(validate(((TextField)fGrid.fEditor).getText(), fGrid.fEditCell));

	//if range overrunning end, readjust
	if (str + numCols - 1 > fGrid.fNumCols)
		numCols = fGrid.fNumCols - str + 1;

	//delete columns from grid data
	if (fGridData != null) 
		fGridData.deleteCols(str, numCols);

	//need to shift all data beyond col, if any, down
	if (str + numCols <= fGrid.fNumCols) {
		//move all columns beyond str down
		for (col = str + numCols; col <= fGrid.fNumCols; col++) {
			//move col width down
			doSetColWidth(col - numCols, getColWidth(col), false, false, true);
		
			//move col attributes down
			ga = (GridAttributes)(fGrid.fColAttributes.elementAt(col - 1));
			fGrid.fColAttributes.setElementAt((ga == null) ? null : ga, col - numCols - 1);
			fGrid.fColAttributes.setElementAt(null, col - 1);
		}
	}

	//chage number of cols
	fGrid.setNumCols(fGrid.fNumCols - numCols);

	//deselect all cells!
	deselectAll(false);

	//recreate selection list (FLUSH!)
	fGrid.fSelections = new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);

	//recalculate dimensions of panel
	fGrid.recalcGridExtent(true, false);

	//check for auto reshapes, make sure they do auto adjustments
	boolean hasChanged = redoScrollbars(size().width, size().height);
	fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

	//if sorted column deleted, clear sortcolumn; one to its right moves left with its column
	if (fSortColumn >= str && fSortColumn <= str + numCols - 1)
		fSortColumn = 0;
	else if (fSortColumn > str + numCols - 1)
		fSortColumn -= numCols;
	
	if (isShowing() && (!hasChanged || fPlatform != MAC 
		|| fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))
		repaint();
}
/**
 * Insert column before col
 *	@param col		int
 */
public void insertCol(int col) {
	insertCols(col, 1);
}
/**
 * Insert a number of cols before col
 *	@param col		int
 */
public void insertCols(int col, int numCols) {
	int i;

	//if can't insert, return
	if (col <= 0 || numCols <= 0)
		return;

	//if end edit
	if (fGrid.fEditCell != null)
		endEdit(validate(((TextField)fGrid.fEditor).getText(), fGrid.fEditCell));

	//if col overruns end
	if (col > fGrid.fNumCols)
		col = fGrid.fNumCols + 1;

	//insert columns in grid data
	if (fGridData != null) 
		fGridData.insertCols(col, numCols);

	int oldCols = fGrid.fNumCols;
	
	//changed number of cols
	fGrid.setNumCols(oldCols + numCols);

	//deselect all cells!
	deselectAll(false);

	//recreate selection list
	fGrid.fSelections = new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);

	//if inserting before existing columns
	if (col <= oldCols) {
		//shift old columns right
		for (i = fGrid.fNumCols; i >= col + numCols; i--) {
			//move col width
			doSetColWidth(i, getColWidth(i - numCols), false, false, true);
		
			//move col attributes
			GridAttributes ga = (GridAttributes)fGrid.fColAttributes.elementAt(i - numCols - 1);
			fGrid.fColAttributes.setElementAt((ga == null) ? null : ga, i - 1);
			fGrid.fColAttributes.setElementAt(null, i - numCols - 1);
		}
	}

	//add new columns
	for (i = col; i < col + numCols; i++) {
		// - 1 indexed Vector
		//set default col width
		doSetColWidth(i, 100, false, false, true);
		
		//set new attributes to null to indicate default col attributes
		fGrid.fColAttributes.setElementAt(null, i - 1);
	}

	//recalculate dimensions of panel
	fGrid.recalcGridExtent(true, false);

	//check for auto reshapes, make sure they do auto adjustments
	boolean hasChanged = redoScrollbars(size().width, size().height);
	fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

	//if sorting column after insert point, change sort column
	if (fSortColumn >= col)
		fSortColumn += numCols;
	
	if (isShowing() && (!hasChanged || fPlatform != MAC 
		|| fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))
		repaint();
}
/**
 * Insert row before row
 *	@param row		int
 */
public void insertRow(int row) {
	insertRows(row, 1);
}
/**
 * Insert a number of rows before row
 *	@param row		int
 */
public void insertRows(int row, int numRows) {
	int i;

	//if can't insert, return
	if (row <= 0 || numRows <= 0)
		return;

	//if end edit
	if (fGrid.fEditCell != null)
		endEdit(validate(((TextField)fGrid.fEditor).getText(), fGrid.fEditCell));

	//if row overruns end
	if (row > fGrid.fNumRows)
		row = fGrid.fNumRows + 1;

	//insert rows in grid data
	if (fGridData != null) 
		fGridData.insertRows(row, numRows);

	int oldRows = fGrid.fNumRows;
	
	//changed number of rows
	fGrid.setNumRows(oldRows + numRows);

	//deselect all cells!
	deselectAll(false);

	//recreate selection list
	fGrid.fSelections = new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);

	//if inserting before existing rows
	if (row <= oldRows) {
		//shift old rows down
		for (i = fGrid.fNumRows; i >= row + numRows; i--) {
			//move row height down
			setRowHeight(i, getRowHeight(i - numRows), false, false);
		
			//move row attributes down
			GridAttributes ga = (GridAttributes)fGrid.fRowAttributes.elementAt(i - numRows - 1);
			fGrid.fRowAttributes.setElementAt((ga == null) ? null : ga, i - 1);
			fGrid.fRowAttributes.setElementAt(null, i - numRows - 1);

			//move row tag down
			Object tag = fGrid.fRowTags.elementAt(i - numRows - 1);
			fGrid.fRowTags.setElementAt((tag == null) ? null : tag, i - 1);
			fGrid.fRowTags.setElementAt(null, i - numRows - 1);
		}
	}

	//add new rows
	for (i = row; i < row + numRows; i++) {
		//set default row height
		setRowHeight(i, fGrid.fStartRowHeight, false, false);

		//set new attributes to null to indicate default row attributes
		fGrid.fRowAttributes.setElementAt(null, i - 1);

		//clear row tag
		fGrid.fRowTags.setElementAt(null, i - 1);
	}    
	
	//recalculate dimensions of panel
	fGrid.recalcGridExtent(false, true);

	//check for auto reshapes, make sure they do auto adjustments
	boolean hasChanged = redoScrollbars(size().width, size().height);
	fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
	if (isShowing() && (!hasChanged || fPlatform != MAC 
		|| fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))
		repaint();
}
/**
 * Delete row at str
 *	@param str		int
 */
public void deleteRow(int str) {
	deleteRows(str, 1);
}
/**
 * Delete number of rows starting from str
 *	@param str		int
 */
public void deleteRows(int str, int numRows) {
	int row;
	GridAttributes ga;

	//if row invalid or <= 0, return
	if (str <= 0 || str > fGrid.fNumRows || numRows <= 0)
		return;
		
	//if end edit
	if (fGrid.fEditCell != null)
		endEdit(validate(((TextField)fGrid.fEditor).getText(), fGrid.fEditCell));

	//if range overrunning end, readjust
	if (str + numRows - 1 > fGrid.fNumRows)
		numRows = fGrid.fNumRows - str + 1;

	//delete rows from grid data
	if (fGridData != null) 
		fGridData.deleteRows(str, numRows);

	//need to shift all data beyond row, if any, up
	if (str + numRows <= fGrid.fNumRows) {
		//move all rows beyond str up
		for (row = str + numRows; row <= fGrid.fNumRows; row++) {
			//move row height up
			setRowHeight(row - numRows, getRowHeight(row), false, false);
		
			//move row attributes up
			ga = (GridAttributes)fGrid.fRowAttributes.elementAt(row - 1);
			fGrid.fRowAttributes.setElementAt((ga == null) ? null : ga, row - numRows - 1);
			fGrid.fRowAttributes.setElementAt(null, row - 1);
					
			//move tag up
			Object tag = fGrid.fRowTags.elementAt(row - 1);
			fGrid.fRowTags.setElementAt((tag == null) ? null : tag, row - numRows - 1);
			fGrid.fRowTags.setElementAt(null, row - 1);
		}
	}

	//change number of rows
	fGrid.setNumRows(fGrid.fNumRows - numRows);

	//deselect all cells!
	deselectAll(false);

	//recreate selection list (FLUSH!)
	fGrid.fSelections = new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);

	//recalculate dimensions of panel
	fGrid.recalcGridExtent(false, true);

	//check for auto reshapes, make sure they do auto adjustments
	boolean hasChanged = redoScrollbars(size().width, size().height);
	fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

	if (isShowing() && (!hasChanged || fPlatform != MAC 
		|| fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))
		repaint();
}
/**
 * Set row attribute
 *	@param row		int
 *	@param ga GridAttributes
 */
public void setRowAttributes(int row, GridAttributes ga, boolean redraw) {

	if (row > fGrid.fRowAttributes.size()) 
		fGrid.fRowAttributes.setSize(row);
	
	fGrid.fRowAttributes.setElementAt((ga == null) ? null : ga.clone(), row - 1);	// - 1 indexed vector

	//if doing auto resizing of rows
	if ((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0) {
			autoResizeRow(row, false);
	}

	if (redraw && isShowing())
		fGrid.repaint();
}
/** 
 * Set the width of the header for rows
 *	@param rowHeaderWidth		int
 */
public void setRowHeaderWidth(int rowHeaderWidth, boolean redraw) {
	fGrid.fRowHeaderWidth = rowHeaderWidth;

	if (redraw && isShowing())
		fGrid.repaint();
}
/** 
 * Set the width of the header for rows
 *	@param width		int
 */
public void setRowHeaderWidth(int width) {
	setRowHeaderWidth(width, isShowing());
}
/**
 *
 * Set the height for a row
 *
 */
public void setRowHeight(int row, int height, boolean recalcScrollbars, boolean redraw) {
   int newHeight = 0;
   
   if (height < 0) 
   	newHeight = Math.max(fGrid.fGridAttributes.getHeight() + fGrid.fCellInset.y * 2, 
			fGrid.fHeaderAttributes.getHeight() + fGrid.fCellInset.y * 2);
   else if (height > 0)
    	newHeight = height;

	//if row valid
	if (row <= fGrid.fNumRows) {
		//if row is row 0, default, set default height for rows
		if (row == 0) {
			//if height not automatic, store it
			if (height >= 0)
				fGrid.fRowHeight = newHeight;
			
			//set default start row height
			fGrid.fStartRowHeight = newHeight;

			//and all row heights
			fGrid.fGridHeights.setItemValues(newHeight);

			//recalculate dimensions of panel
			fGrid.recalcGridExtent(false, true);
		} else {
			//get current row height
			int oldHeight = fGrid.fGridHeights.getValue(row - 1);

			//change grid height
			fGrid.fGridExtent.height -= oldHeight;
			fGrid.fGridHeights.setItemValue(row - 1, newHeight);
			fGrid.fGridExtent.height += newHeight;
		}

		//check for auto reshapes
		if (recalcScrollbars) {
			boolean hasChanged = redoScrollbars(size().width, size().height);
			fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

			if (isShowing() && (!hasChanged || fPlatform != MAC 
				|| fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))
				repaint();
		}
	}	
}
/**
 * Returns number of lines needed to draw s word wrapped in width
 */
private final int getNumLines(FontMetrics metrics, String s, int width) {

	int lines = 0;
	int i = 0;
	
	if (metrics.stringWidth(s) <= width && s.indexOf('\n') == -1 && s.indexOf('\r') == -1) {
		return 1;
	} else {
      //loop until end of data
      	while (i < s.length()) {
			i = getStringToFit(metrics, s, i, width);

			String sub;
			if (s.charAt(i - 1) == '\n' || s.charAt(i - 1) == '\r')
				sub = s.substring(i - 1, i - 1);
			else
				sub = s.substring(i - 1, i);

			//prevent trailing space
			if (i < s.length() && s.charAt(i) == ' ')
   				i++;
   				
			//increase line count
			lines++;
   	}

	if (lines > 0)
		return lines;

	return 1;
	}	
}
/**
 * Returns row height needed by word wrapped cells in row
 */
private final int calcRowHeight(int row) {
	//init max to height
	int maxHeight = fGrid.fStartRowHeight;
	
	//for each col, check attributes
	for (int col = 1; col <= getNumCols(); col++) {
		//get attributes
		GridAttributes ga = getCellAttributes(col, row);

		//get cell contents
		String curCellText = getCellText(col, row);

		//get cell text
		if ((ga.getCellType() == URL) || (ga.getCellType() == MAIL)) 
			curCellText = getDisplayText(curCellText);
		
		//check cell for word wrap and set height accordingly
		if (!curCellText.equals("") && (ga.getJustification() & WORD_WRAP) != 0) {
			int numLines = getNumLines(ga.getFontMetrics(), curCellText, getColWidth(col) - fGrid.fCellInset.x * 2);
			maxHeight = Math.max(maxHeight, numLines * fGrid.fStartRowHeight - ((numLines - 1) * (fGrid.fCellInset.y * 2)));
		}

		//free up
		if (ga != getGridAttributes()) 
			ga = null;
	}

	return maxHeight;
}
/**
 *
 * Determine new row height based on text
 *
 * @param row int
 */
public void autoResizeRow(int row, boolean redraw) {
	//init max to height
	int maxHeight = calcRowHeight(row);
	
	//if max height not equal to current row height, set it
	if (maxHeight != getRowHeight(row)) {
		setRowHeight(row, maxHeight, true, false);
	}

	//repaint
	if(redraw || isShowing()) 
			repaint();
}
/**
 *
 * Determine new row height in all rows based on text
 *
 */
private void autoResizeRows(boolean recalcScrollbars, boolean redraw) {
	//for each row
	for (int i = 1; i <= getNumRows(); i++) {
		//init max to height
		int maxHeight = calcRowHeight(i);
	
		//if max height not equal to current row height, set it
		if (maxHeight != getRowHeight(i)) {
			setRowHeight(i, maxHeight, false, false);
		}
	}
	
	//recalc. scrollbars if done resizing rows
	if (recalcScrollbars) {
		redoScrollbars(size().width, size().height);
		fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
	}

	//repaint
	if((redraw || recalcScrollbars) && isShowing())  {
		repaint();
	} 

	System.gc();
}
/**
 *
 * Determine new row height in all rows based on text
 *
 */
public void autoResizeRows(boolean redraw) {
	autoResizeRows(true, redraw);
}
/**
 * Set auto resize rows
 *	@param on		boolean 
 */
public void setAutoResizeRows(boolean on) {
	setFlag(AUTO_RESIZE_ROWS, on);
}
/**
 * Set auto resize columns
 *	@param on		boolean 
 */
public void setAutoResizeColumns(boolean on) {
	setFlag(AUTO_RESIZE_COLS, on);
}
/**
 * Sets the resize behavior when a column is resized
 *	@param mode		int 
 */
public void setColResizeMode(int mode) {
	fColResizeMode = mode;   
}
/**
 * Set value for default row height
 * @param height		int
 */
public void setRowHeight(int height) {
	setRowHeight(0, height, true, isShowing());
}
/**
 * Sets whether sorting is allowed for all columns
 * @param on boolean
 */
public void setSortEnable(boolean on) {
	//enable each column
	for (int i = 0; i < fGrid.fNumCols; i++) 
		fGrid.fSortEnable.setElementAt(new Boolean(on), i);	
}
/**
 * Sets whether sorting is allowed for column col
 * @param col		int
 * @param on		boolean 
 */
public void setSortEnable(int col, boolean on) {
	//if col in range
	if (col <= fGrid.fNumCols) 
		fGrid.fSortEnable.setElementAt(new Boolean(on), col - 1);	
}
/**
 * Determine if sorting allowed
 * @param col		int
 * @return boolean
 */
public boolean getSortEnable(int col) {
	//if col in range
	if (col <= fGrid.fNumCols) 
		if (fGrid.fSortEnable.elementAt(col - 1) != null)
			return ((Boolean)fGrid.fSortEnable.elementAt(col - 1)).booleanValue();

	return false;
}
/**
 * Translate an x value to a col
 * @param x		int
 * @return int
 */
public int xToCol(int x) {
	//adjust x because of row header and offset
	int xOffset;

	if (fHScrollbar == null)
		xOffset = 0;
	else
		xOffset = -fGrid.fScrollOffset.x;
	
	int col = 0;

	//if x is not before beginning of rows and within grid
	if (x >= fGrid.fRowHeaderWidth && x - (xOffset + fGrid.fRowHeaderWidth)
		<= fGrid.fGridExtent.width)
		//find col it is on
		col = fGrid.fGridWidths.findItemContains(x - (xOffset + fGrid.fRowHeaderWidth));

	return col;
}
/**
 * Translate an x and y into a cell returned as a Point
 *	@param x		int
 *	@param y		int
 */
public Point xyToCell(int x, int y) {
	return new Point(xToCol(x), yToRow(y));
}
/**
 * Translate an y value to a row
 *	@param y	 		int
 * @return int
 */
public int yToRow(int y) {
	//adjust y because of col header and offset
	int yOffset;

	if (fVScrollbar == null)
		yOffset = 0;
	else
		yOffset = -fGrid.fScrollOffset.y;
	
	int row = 0;

	//if y is not before beginning of cols and within grid
	if (y >= fGrid.fColHeaderHeight && y - (yOffset + fGrid.fColHeaderHeight) 
		<= fGrid.fGridExtent.height)
		//find row it is on
		row = fGrid.fGridHeights.findItemContains(y - (yOffset + fGrid.fColHeaderHeight));

	return row;
}
}
