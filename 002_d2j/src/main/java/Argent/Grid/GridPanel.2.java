/*
 * An AWT panel that builds a whole grid control around a GridCanvas. It places up to two
 * scrollbars beside the canvas by hand and exposes the public API for cell text and data,
 * attributes, column widths, row heights, selection, editing, sorting, and inserting or deleting
 * rows and columns. Most state lives on the canvas: the flag bits, sizes, the scroll offset, the
 * selection run vector and the edit cell. Selection is stored column-major, so cell (col, row) is
 * at index (col-1)*numRows + (row-1). Most mutators change the model, recompute the grid extent,
 * call redoScrollbars and then fGrid.adjustScrollBars, and repaint only while the panel is
 * showing. Selection changes XOR the visible selection before and after, so only the cells that
 * changed are redrawn.
 */
package Argent.Grid;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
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

/**
 * Rows and columns are numbered from 1. Index 0 stands for a header strip, for a point outside the
 * grid, or for "none", depending on the method.
 */
public class GridPanel extends Panel {
    /**
     * Width in pixels given to any column that receives no explicit width from setColWidths,
     * setNumCols or insertCols.
     */
    private static final int DEF_COL_WIDTH = 100;
    private static final boolean TIME_BOMB = false;
    private static final boolean DEMO = false;
    private static final boolean DEBUG = false;
    final static boolean EVAL = false;
    /**
     * Static, so every instance shares it. The first constructor sets it once. This many pixels at
     * the bottom of the panel hold the banner drawn by paint, and redoScrollbars subtracts the
     * same amount from the height left for the grid.
     */
    private static int fEvalHeight = 0;

    // selection and resize modes
    public static final int NO_SELECTION      = 0x0000;
    /**
     * Selection, resize and drawing modes are single bits OR'd into one int kept in fGrid.fFlags.
     * NO_SELECTION is zero, so a mask test can never detect it; handleMouseDown instead compares
     * the whole int with it.
     */
    public static final int CELL_SELECTION    = 0x0001;
    public static final int ROW_SELECTION     = 0x0002;
    public static final int COL_SELECTION     = 0x0004;
    public static final int MULTIPLE_SELECTION    = 0x0008;
    public static final int RESIZE_COLUMNS    = 0x0010;
    public static final int RESIZE_ROWS       = 0x0020;
    public static final int RESIZE_COL_HEADERS    = 0x0040;
    public static final int RESIZE_ROW_HEADERS    = 0x0080;

    // drawing modes
    public static final int ROW_LINES         = 0x0100;
    public static final int COL_LINES         = 0x0200;
    public static final int H_SCROLL          = 0x1000;
    public static final int V_SCROLL          = 0x2000;
    /**
     * FORCE_H_SCROLL contains the H_SCROLL bit plus 0x10000. Setting it therefore turns on
     * H_SCROLL as well, and redoScrollbars tests (flags & FORCE_H_SCROLL) == FORCE_H_SCROLL, so
     * both bits must be present.
     */
    public static final int FORCE_H_SCROLL    = 0x11000;
    /**
     * Same two-bit layout as FORCE_H_SCROLL, built on V_SCROLL. Clearing this mask with setFlag
     * also clears V_SCROLL.
     */
    public static final int FORCE_V_SCROLL    = 0x12000;
    public static final int DOUBLE_BUFFERING  = 0x100000;
    public static final int DRAG_SELECT       = 0x200000;
    public static final int THREED_BORDER    = 0x400000;
    public static final int SORT_ATTRIBUTES   = 0x800000;
    public static final int DEMO_TEXT         =0x1000000;
    public static final int ROW_NUMBERS       =0x2000000;
    public static final int RESIZE_MULTIPLE   =0x4000000;
    public static final int AUTO_RESIZE_ROWS  =0x8000000;
    public static final int AUTO_RESIZE_COLS  =0x10000000;
    // justification attributes
    public static final int JUST_DEFAULT      = 0x0;
    public static final int JUST_LEFT         = 0x1;
    public static final int JUST_CENTER       = 0x2;
    public static final int JUST_RIGHT        = 0x4;

    /**
     * drawString tests WORD_WRAP before TRUNC_STRING, so a value with both bits set wraps.
     */
    public static final int WORD_WRAP         = 0x800;
    public static final int TRUNC_STRING      = 0x400;
    /**
     * Masks an attribute's justification down to left, center or right before it reaches
     * drawJustString. drawJustString only has cases for the single values 1, 2 and 4.
     */
    final static int JUST_FLAGS   = 0x7;

    // cell types
    public static final int TEXT              = 0x1;
    public static final int EDIT_TEXT         = 0x2;
    public static final int URL               = 0x3;
    public static final int MAIL              = 0x4;

    // scrollbar display styles

    public static final int NEVER             = 0x0;
    public static final int IF_NEEDED         = 0x1;
    public static final int ALWAYS            = 0x2;

    // sort orders

    public static final int SORT_ASCENDING    = 1;
    public static final int SORT_DESCENDING   = -1;

    // auto resize col types

    public static final int COL_RESIZE_NEXT   = 1;
    public static final int COL_RESIZE_LAST   = 2;
    public static final int COL_RESIZE_ALL    = 3;

    static final int MAC = 1;
    static final int WINDOWS = 2;
    static final int UNIX = 3;
    /**
     * Static. It is set from os.name on the first construction: a MAC or WINDOWS prefix picks
     * those codes, and every other OS name counts as UNIX.
     */
    static int fPlatform = 0;

    /**
     * Upper-cased system properties, read once per VM. The Windows and Mac special cases in the
     * constructor, repaint and the relayout methods test their prefixes.
     */
    static String fJavaVersion = null;
    static String fJavaVendor  = null;
    static String fOSName      = null;
    /**
     * Stays null until the first constructor scans the toolkit font list. It then becomes true
     * when a font named SansSerif is listed and false otherwise, including when the scan throws.
     */
    static Boolean fJava11 = null;

    // instance variables
    private boolean fInited = false;

    /**
     * Holds the cell text, cell data and header text. It can be null after disposeGridData, and
     * every accessor here checks for that before use.
     */
    private GridData fGridData;
    /**
     * Updated from GOT_FOCUS and LOST_FOCUS in handleEvent. keyDown ignores navigation keys unless
     * it is true.
     */
    private boolean fHasFocus = false;
    /**
     * Visibility from the previous redoScrollbars pass. Comparing against these lets
     * redoScrollbars call show only when a scrollbar's need actually changes.
     */
    private boolean fNeedHScrollbar = false;
    private boolean fNeedVScrollbar = false;
    private boolean fExpired = false;
    /**
     * 16 when the matching scrollbar is needed and 0 otherwise. Used for layout in redoScrollbars
     * and to widen the repaint strip in reshape.
     */
    private int fScrollbarWidth;
    private int fScrollbarHeight;
    /**
     * Vector of Float, one per column: each column's share of the total width. recalcColumnWidths
     * and COL_RESIZE_ALL use it to keep proportions.
     */
    private Vector fColRatios;
    /**
     * While true, setColWidth skips redistributing width to other columns. recalcColumnWidths sets
     * it around its setColWidths call.
     */
    private boolean fInAdjustColWidths = false;
    /**
     * One of the COL_RESIZE_* values. setColResizeMode stores any int unchecked, and any other
     * value makes setColWidth change only the target column.
     */
    private int fColResizeMode = COL_RESIZE_NEXT;

    // package-visible instance variables

    GridCanvas fGrid;

    /**
     * Turned on by drawCell only while a URL or MAIL cell's text is drawn, so drawJustString adds
     * an underline. It is reset right after that call.
     */
    boolean fUnderline = false;
    /**
     * Null when the matching scroll flag was absent at construction. Later flag changes do not
     * create a scrollbar, so every use checks for null.
     */
    Scrollbar fVScrollbar;  // vertical scrollbar
    Scrollbar fHScrollbar;  // horizontal scrollbar

    /**
     * The 1-based column the rows were last sorted on, or 0 for none. drawCell and drawHeaderCol
     * shade it, and insertCols and deleteCols shift it.
     */
    int fSortColumn;
    int fSortOrder = SORT_ASCENDING;
    /**
     * Background for body cells in the sort column. When null, those cells keep their attribute
     * background.
     */
    Color fSortColumnColor;

    /**
     * Set by setApplet. When null, getApplet searches the parent chain instead.
     */
    Applet fApplet;

    /**
     * An empty grid with the default flag set from the two-int constructor.
     */
    public GridPanel() {
        this(0, 0);
    }

    public GridPanel(int flags) {
        this(0, 0, flags);
    }

    /**
     * The default flag set: cell selection, row and column lines, both scrollbars if needed,
     * double buffering, drag select, and resizing of rows, columns and multiple items.
     */
    public GridPanel(int rows, int cols) {
        this(rows, cols, RESIZE_MULTIPLE | DRAG_SELECT | DOUBLE_BUFFERING | V_SCROLL | H_SCROLL | COL_LINES | ROW_LINES | RESIZE_ROWS | RESIZE_COLUMNS | CELL_SELECTION);
    }

    /**
     * -1 header height and -1 row height request sizes computed from the fonts. Row header width 0
     * hides row headers. No widths or attributes are supplied, and grid lines are light gray.
     */
    public GridPanel(int rows, int cols, int flags) {
        this(rows, cols, -1, 0, -1, null, null, null, Color.lightGray, flags);
    }

    public GridPanel(
                        int rows,
                        int cols,
                        int colHeaderHeight, /* -1 means default */
                        int rowHeaderWidth,
                        int rowHeight, /* -1 means default */
                        int colWidths[],
                        GridAttributes attr,
                        GridAttributes headerAttr,
                        Color lineColor,
                        int flags
                        )
    {
        // Runs once per VM. nextInt() % 5 lies in -4..4 and its absolute value in 0..4, so the
        // banner height is one of 45, 40, 35, 30 or 25.
        if (GridPanel.fEvalHeight == 0) {
            GridPanel.fEvalHeight = 45 - 5 * Math.abs((new Random()).nextInt() % 5);
        }

        // Platform detection runs once. For example, "Mac OS X" upper-cases to "MAC OS X" and
        // matches MAC, while a name such as "LINUX" falls through to UNIX.
        if (fOSName == null) {
            fOSName = System.getProperty("os.name").toUpperCase();
            if (fOSName.startsWith("MAC")) {
                fPlatform = MAC;
            } else if (fOSName.startsWith("WINDOWS")) {
                fPlatform = WINDOWS;
            } else {
                fPlatform = UNIX;
            }
        }

        if (fJavaVendor == null) {
            fJavaVendor = System.getProperty("java.vendor").toUpperCase();
        }

        if (fJavaVersion == null) {
            fJavaVersion = System.getProperty("java.version").toUpperCase();
        }

        // The probe result is cached statically, so the font list is read only by the first
        // instance.
        if (fJava11 == null) {
            try {
                String[] toolkitList = Toolkit.getDefaultToolkit().getFontList();
                for(int font = 0; font < toolkitList.length; font++) {
                    if (toolkitList[font].equalsIgnoreCase("SansSerif")) {
                        fJava11 = new Boolean("true");
                        break;
                    }
                }

                toolkitList = null;

                if (fJava11 == null) {
                    fJava11 = new Boolean("false");
                }
            } catch(Exception e) {
                fJava11 = new Boolean("false");
            }
        }

        // Everything below, including the canvas, runs only while fExpired is false. Most methods
        // dereference fGrid, so they depend on this block having run.
        if (!fExpired) {
            // With a null layout, redoScrollbars positions every child explicitly.
            setLayout(null);

            // All sizing arguments pass straight to the canvas, which interprets the -1 defaults
            // and builds the width and height vectors.
            fGrid = new GridCanvas(this, rows, cols, colHeaderHeight, rowHeaderWidth, rowHeight, colWidths, attr, headerAttr, lineColor, flags);

            add(fGrid);

            Scrollbar vScrollbar = null;
            Scrollbar hScrollbar = null;

            // On Windows with a java.version starting "1.0", the GridScrollbar subclass is used
            // instead of a plain Scrollbar. Starting values are value 0, visible 1, minimum 0,
            // maximum 0; adjustScrollBars sets real ranges later.
            if ((flags & H_SCROLL) != 0) {
                if (fPlatform == WINDOWS && fJavaVersion.startsWith("1.0")) {
                    hScrollbar = new GridScrollbar(java.awt.Scrollbar.HORIZONTAL, 0, 1, 0, 0);
                } else {
                    hScrollbar = new Scrollbar(java.awt.Scrollbar.HORIZONTAL, 0, 1, 0, 0);
                }
            }

            if ((flags & V_SCROLL) != 0) {
                if (fPlatform == WINDOWS && fJavaVersion.startsWith("1.0")) {
                    vScrollbar = new GridScrollbar(java.awt.Scrollbar.VERTICAL, 0, 1, 0, 0);
                } else {
                    vScrollbar = new Scrollbar(java.awt.Scrollbar.VERTICAL, 0, 1, 0, 0);
                }
            }

            // Assigned only after both choices are made, so fields and children always agree.
            fVScrollbar = vScrollbar;
            fHScrollbar = hScrollbar;

            if (fVScrollbar != null) {
                add(fVScrollbar);
            }

            if (fHScrollbar != null) {
                add(fHScrollbar);
            }

            // The canvas needs both scrollbars, or nulls, before any layout, because scroll
            // handling and adjustScrollBars read them.
            fGrid.setScrollbars(fVScrollbar, fHScrollbar);

            // Goes through reshape, which reads fGrid and calls redoScrollbars, so it must come
            // after the canvas and scrollbars exist. It gives a starting 150x100 size.
            resize(new Dimension(150, 100));

            fInited = true;

            // Builds an empty GridData sized from the canvas's row and column counts.
            createGridData();
        }
    }

    /**
     * Routed through reshape with the current location, so every size change commits an edit and
     * redoes the layout.
     */
    public void resize(int width, int height) {
        reshape(location().x, location().y, width, height);
    }

    public void reshape(int x, int y, int width, int height) {
        // if an edit is in progress, accept it

        if (fGrid.fEditCell != null) {
            // A pending edit is committed with the result of validate. When validate rejects the
            // text, endEdit(false) runs, so the edit is cancelled rather than kept open at a stale
            // position.
            endEdit(validate(((TextField)fGrid.fEditor).getText(), fGrid.fEditCell));
        }

        // Captured before super.reshape so the Windows branch below can tell which strips newly
        // became visible.
        java.awt.Dimension oldSize = size();

        // Only after the bounds change do the width calculations below use the new size.
        super.reshape(x, y, width, height);

        if (fGrid != null) {
            // resize the columns to fit the new size of the grid

            if ((fGrid.fFlags & AUTO_RESIZE_COLS) != 0 && getNumCols() > 0) {
                // Width available to columns is the panel width minus the row header, minus 2 for
                // a 3D border, minus 1, minus 16 for the vertical scrollbar that AUTO_RESIZE_COLS
                // always shows. Example: 400 wide, 40 header, border on gives 400-40-2-1-16 = 341
                // pixels shared by ratio.
                recalcColumnWidths(
                                        width - getRowHeaderWidth() - ((fGrid.fFlags & THREED_BORDER) != 0 ? 1 : 0) * 2 - 1 - 16,
                                        false,
                                        false
                                        );
            }

            // Re-lays out scrollbars and canvas for the new size. This happens even when column
            // widths were not recomputed.
            redoScrollbars(width, height);
        }

        // repaint any now visible rects

        if (fPlatform == WINDOWS && isShowing()) {
            // On Windows while showing, growing repaints the new strip plus the old scrollbar
            // area, since the scrollbar moved away from it. Example: growing 300 to 350 wide with
            // a 16-pixel bar repaints x 284, width 66.
            if (width > oldSize.width) {
                repaint(oldSize.width - fScrollbarWidth, 0, width - oldSize.width + fScrollbarWidth, height);
            }
            // Same treatment for the bottom strip and the old horizontal scrollbar area when
            // height grows.
            if (height > oldSize.height) {
                repaint(0, oldSize.height - fScrollbarHeight, width, height - oldSize.height + fScrollbarHeight);
            }
        }
    }

    public void addNotify() {
        super.addNotify();
    }

    /**
     * Sets an explicit applet context for goToURL and handleMailClick. It takes precedence over
     * the parent-chain search in getApplet.
     */
    public void setApplet(Applet applet) {
        fApplet = applet;
    }

    /**
     * Returns the applet given to setApplet. Failing that, it searches up the container chain for
     * an Applet, starting with the parent, and returns null if none is found.
     */
    public Applet getApplet() {
        // get the parent applet

        Applet g = fApplet;

        // Only searches when setApplet was not called. Without an Applet ancestor the result is
        // null.
        if (g == null) {
            Component currentContainer = getParent();

            if (currentContainer != null) {
                while (currentContainer != null && !(currentContainer instanceof Applet)) {
                    currentContainer = currentContainer.getParent();
                }
            }

            if (currentContainer instanceof Applet) {
                g = (Applet)currentContainer;
            }
        }

        return g;
    }

    public boolean isInited() {
        return fInited;
    }

    /**
     * Both minimum and preferred size report the current size, so a layout manager keeps whatever
     * size resize or setPreferredSize gave.
     */
    public Dimension minimumSize() {
        return size();
    }

    public Dimension preferredSize() {
        return size();
    }

    public void setPreferredSize(Dimension d) {
        resize(d);
    }

    /**
     * The panel paints only the banner strip along the bottom and the outer borders. Cell content
     * is drawn through the canvas's update path, which calls drawCell and the header methods.
     */
    public synchronized void paint(Graphics g) {
        Dimension gridSize = size();
        // 1 when THREED_BORDER is set and 0 otherwise. Every border coordinate below shifts by it.
        int inset = ((fGrid.fFlags & THREED_BORDER) != 0 ? 1 : 0);

        Font oldFont = g.getFont();
        Color oldColor = g.getColor();

        // A new banner font is created on each paint. The caller's font and color are saved above
        // and restored afterwards.
        Font bigFont = new Font("TimesRoman", Font.BOLD, 12);

        g.setFont(bigFont);

        // The banner text embeds getVersionString().
        String s = "JMate DBGrid " + getVersionString() + " (c)1999 Example Software Works";

        // banner along the bottom of the panel

        g.setColor(Color.pink);
        // Raised pink frame and fill in the bottom fEvalHeight pixels. Example: panel 200 high,
        // fEvalHeight 35, no border: frame at y 166 with height 32, fill at y 167 with height 31.
        g.draw3DRect(1, (gridSize.height - (fEvalHeight - 1)) - inset, gridSize.width - 3, (fEvalHeight - 3) + inset, true);
        g.fill3DRect(2, (gridSize.height - (fEvalHeight - 2)) - inset, gridSize.width - 4, (fEvalHeight - 4) + inset, true);

        // Restored before the outline, so the outline and, without a 3D border, the outer border
        // lines use the caller's color.
        g.setColor(oldColor);
        // Outline around the banner. With the same numbers it starts at y 165 with height 34.
        g.drawRect(0, (gridSize.height - fEvalHeight) - inset, gridSize.width - 1, (fEvalHeight - 1) + inset);

        // Text box indented 8 pixels, 15 pixels narrower than the panel, covering the banner
        // height.
        Rectangle drawRect = new Rectangle(8, gridSize.height - fEvalHeight, gridSize.width - 15, fEvalHeight - 1);

        // The baseline centers the font ascent in the box: y + h - (h - ascent)/2. Example: h 34,
        // ascent 11 gives y + 34 - 11 = y + 23.
        drawTruncString(g, s, drawRect, JUST_LEFT, getFontMetrics(bigFont), (int)(drawRect.y + drawRect.height - (drawRect.height - getFontMetrics(bigFont).getAscent()) / 2));

        g.setFont(oldFont);

        // Equal to inset, so each bevel loop below draws one pass when the border is on and none
        // otherwise.
        int bevelSize = (fGrid.fFlags & THREED_BORDER) != 0 ? 1 : 0;

        if ((fGrid.fFlags & THREED_BORDER) != 0) {
            // Dark top and left edges, then light bottom and right edges, give a sunken bevel.
            // Both colors derive from the panel background.
            g.setColor(getBackground().darker().darker());

            // dark sides of beveled border

            for(int border = 0; border < bevelSize; border++) {
                g.drawLine(border, border, (gridSize.width - ((border + 1))), border);
                g.drawLine(border, border, border, (gridSize.height - ((border + 1))));
            }

            g.setColor(getBackground().brighter().brighter());

            // light sides of beveled border

            for(int border = 1; border <= bevelSize; border++) {
                g.drawLine((border - 1), (gridSize.height - border), (gridSize.width - border), (gridSize.height - border));
                g.drawLine((gridSize.width - border), (border - 1), (gridSize.width - border), (gridSize.height - border));
            }

            // Black is chosen only in the 3D case. Otherwise the outline keeps the caller's color
            // restored earlier.
            g.setColor(Color.black);
        }

        // Draw outline borders

        // dark sides of border

        g.drawLine(((inset)), ((inset)), ((inset + gridSize.width - 1 - inset * 2)), ((inset)));
        // Left outline edge. Together with the top edge above it, this is drawn on every platform.
        g.drawLine(((inset)), ((inset)), ((inset)), ((inset + gridSize.height - 1 - inset * 2)));

        // On Unix the right edge is skipped while a vertical scrollbar exists, and likewise the
        // bottom edge below while a horizontal one exists.
        if (fPlatform != UNIX || fVScrollbar == null) {
            // right side of border

            g.drawLine(((inset + gridSize.width - 1 - inset * 2)), ((inset)),
                        ((inset + gridSize.width - 1 - inset * 2)), ((inset + gridSize.height - 1 - inset * 2)));
        }

        if (fPlatform != UNIX || fHScrollbar == null) {
            // bottom side of border

            g.drawLine(((inset)), ((inset + gridSize.height - 1 - inset * 2)),
                        ((inset + gridSize.width - 1 - inset * 2)), ((inset + gridSize.height - 1 - inset * 2)));
        }
    }

    /**
     * Scroll events and focus changes are handled here. Everything else goes to Panel.handleEvent,
     * which dispatches to mouseDown, keyDown and the other 1.0-style handlers.
     */
    public boolean handleEvent(Event evt) {
        boolean handled = false;

        switch (evt.id) {
            case Event.SCROLL_LINE_UP:
            case Event.SCROLL_LINE_DOWN:
            case Event.SCROLL_PAGE_UP:
            case Event.SCROLL_PAGE_DOWN:
            case Event.SCROLL_ABSOLUTE: {
                handled = handleScrollEvent(evt);
                break;
            }
            case Event.GOT_FOCUS: {
                // Focus events are consumed after recording, so keyDown's navigation branch sees
                // the current state.
                fHasFocus = true;
                handled = true;
                break;
            }
            case Event.LOST_FOCUS: {
                fHasFocus = false;
                handled = true;
                break;
            }
            default: {
                return super.handleEvent(evt);
            }
        }

        return handled;
    }

    /**
     * The editor was placed at scroll-adjusted coordinates by startEdit, so a pending edit is
     * committed or cancelled through validate before the canvas scrolls.
     */
    public boolean handleScrollEvent(Event evt) {
        // if an edit is in progress, accept it

        if (fGrid.fEditCell != null) {
            endEdit(validate(((TextField)fGrid.fEditor).getText(), fGrid.fEditCell));
        }

        // The canvas works out from the event target which scrollbar moved.
        fGrid.doScroll(evt.target);
        return true;
    }

    /**
     * Only clicks inside the drawn grid, plus a 3-pixel margin, reach the canvas. maxX is the row
     * header plus all column widths minus the horizontal scroll, plus 3. Example: header 40, three
     * 100-pixel columns, scrolled 50: maxX = 293, so a click at x 300 returns false.
     */
    public boolean mouseDown(Event evt, int x, int y) {
        int maxX = getRowHeaderWidth() + (getColWidths(1, getNumCols()) - getScrollOffset().x) + 3;
        int maxY = getColHeaderHeight() + (getRowHeights(1, getNumRows()) - getScrollOffset().y) + 3;

        if (x <= maxX && y <= maxY) {
            return fGrid.doMouseDown(evt, x, y);
        } else {
            return false;
        }
    }

    /**
     * Resets both the live cursor and the canvas's cached fCursor, so a resize cursor does not
     * stay after the pointer leaves.
     */
    public boolean mouseExit(java.awt.Event evt, int x, int y) {
        if (fGrid != null) {
            fGrid.setCursor(Frame.DEFAULT_CURSOR);
            fGrid.fCursor = Frame.DEFAULT_CURSOR;
        }
        return true;
    }

    /**
     * On KEY_PRESS, keys ESCAPE, 10 and 3 end any edit: ESCAPE cancels it, and the other two
     * accept it. The key counts as handled even with no edit open, so it is not posted to the
     * parent. Navigation keys act only as KEY_ACTION events while the panel has focus and no cell
     * is being edited.
     */
    public boolean keyDown(java.awt.Event evt, int key) {
        boolean handled = false;

        // accept or cancel any edits

        if (evt.id == Event.KEY_PRESS && (evt.key == Event.ESCAPE || evt.key == 10 || evt.key == 3)) {
            if (fGrid.fEditCell != null) {
                endEdit(evt.key != Event.ESCAPE);
            }

            handled = true;
        } else if (evt.id == Event.KEY_ACTION && fHasFocus) {
            if (fGrid.fEditCell != null) {
                // don't try to do the scroll/select if are editing a cell
            } else {
                switch (evt.key) {
                case Event.HOME:
                case Event.END:
                case Event.PGUP:
                case Event.PGDN:
                    switch (evt.key) {
                    case Event.HOME:
                        // HOME and END jump to the scrollbar's minimum or maximum. PGUP and PGDN
                        // move one page increment, and AWT's Scrollbar.setValue clamps values that
                        // fall out of range.
                        if (fVScrollbar != null) fVScrollbar.setValue(fVScrollbar.getMinimum());
                        break;
                    case Event.END:
                        if (fVScrollbar != null) fVScrollbar.setValue(fVScrollbar.getMaximum());
                        break;
                    case Event.PGUP:
                        if (fVScrollbar != null) fVScrollbar.setValue(fVScrollbar.getValue() - fVScrollbar.getPageIncrement());
                        break;
                    case Event.PGDN:
                        if (fVScrollbar != null) fVScrollbar.setValue(fVScrollbar.getValue() + fVScrollbar.getPageIncrement());
                        break;
                    }
                    // Applies the scrollbar's new value to the view. It runs even when there is no
                    // vertical scrollbar.
                    fGrid.doVScroll();
                    // An explicit collection runs after every page or home/end scroll.
                    System.gc();
                    handled = true; // prevents event from being posted to our parent
                    break;

                // Arrow keys move the selection rather than scroll. doKeySelect scrolls only when
                // the new cell is off screen.
                case java.awt.Event.UP:
                case java.awt.Event.DOWN:
                case java.awt.Event.LEFT:
                case java.awt.Event.RIGHT:
                    doKeySelect(evt);
                    handled = true;
                    break;
                default:
                    break;
                }
            }
        }
        return handled;
    }

    /**
     * Creates data only when none is attached, so data given earlier through setGridData is kept.
     * The data is sized to the canvas's current counts.
     */
    public void createGridData() {
        if (fGridData == null) {
            fGridData = new GridData(fGrid.fNumRows, fGrid.fNumCols);
        }
    }

    /**
     * The x offset is the summed width of columns 1..col-1. Example: widths 80 and 120 put column
     * 3 at header x + 200. The result is in unscrolled grid coordinates; the repaint helpers
     * translate it by the scroll offset.
     */
    public Rectangle headerColToRect(int col) {
        // Returns a rectangle specifying the bounds of the column header.

        Rectangle headerRect = fGrid.getColHeaderRect();
        int cumWidths = 0;

        if (col > 1) {
            cumWidths = getColWidths(1, col - 1);
        }

        return new Rectangle(headerRect.x + cumWidths, headerRect.y, getColWidth(col), headerRect.height);
    }

    /**
     * Offsets come from summed widths of earlier columns and summed heights of earlier rows.
     * Example: 100-pixel columns and 20-pixel rows place cell (2,3) at grid x + 100, y + 40. The
     * result is unscrolled; startEdit and repaintCell subtract fScrollOffset.
     */
    public Rectangle cellToRect(Point cell) {
        // Returns a rectangle specifying the bounds of the cell.

        Rectangle gridRect = fGrid.getGridRect(false, false);
        int cumWidths = 0;

        if (cell.x > 1) {
            cumWidths = getColWidths(1, cell.x - 1);
        }

        int cumHeights = 0;

        if (cell.y > 1) {
            cumHeights = getRowHeights(1, cell.y - 1);
        }

        return new Rectangle(gridRect.x + cumWidths, gridRect.y + cumHeights, getColWidth(cell.x), getRowHeight(cell.y));
    }

    /**
     * Same column offset arithmetic as cellToRect, but the height comes from the canvas rect
     * returned for (true, false).
     */
    public Rectangle colToRect(int col) {
        // Returns a rectangle specifying the bounds the full column (including header portion).

        Rectangle gridRect = fGrid.getGridRect(true, false);
        int cumWidths = 0;

        if (col > 1) {
            cumWidths = getColWidths(1, col - 1);
        }

        return new Rectangle(gridRect.x + cumWidths, gridRect.y, getColWidth(col), gridRect.height);
    }

    /**
     * Row counterpart of colToRect, using the canvas rect returned for (false, true) and the
     * summed heights of earlier rows.
     */
    public Rectangle rowToRect(int row) {
        // Returns a rectangle specifying the bounds the full row (including header portion).

        Rectangle gridRect = fGrid.getGridRect(false, true);
        int cumHeights = 0;

        if (row > 1) {
            cumHeights = getRowHeights(1, row - 1);
        }

        return new Rectangle(gridRect.x, gridRect.y + cumHeights, gridRect.width, getRowHeight(row));
    }

    /**
     * Same as headerColToRect except for the width. getColWidths(col, 1) reads the stored width
     * directly, which equals getColWidth for columns 1..numCols.
     */
    public Rectangle colHeaderToRect(int col) {
        // Returns a rectangle specifying the bounds the column header only (exclude the body field).

        Rectangle headerRect = fGrid.getColHeaderRect();
        int cumWidths = 0;

        if (col > 1) {
            cumWidths = getColWidths(1, col - 1);
        }

        return new Rectangle(headerRect.x + cumWidths, headerRect.y, getColWidths(col, 1), headerRect.height);
    }

    /**
     * Offset is the summed heights of rows above. The width is the full row header strip.
     */
    public Rectangle rowHeaderToRect(int row) {
        // Returns a rectangle specifying the bounds the row header only (exclude the body field).

        Rectangle headerRect = fGrid.getRowHeaderRect();
        int cumHeights = 0;

        if (row > 1) {
            cumHeights = getRowHeights(1, row - 1);
        }

        return new Rectangle(headerRect.x, headerRect.y + cumHeights, headerRect.width, getRowHeight(row));
    }

    public Rectangle getColHeaderRect() {
        return fGrid.getColHeaderRect();
    }

    public Rectangle getRowHeaderRect() {
        return fGrid.getRowHeaderRect();
    }

    /**
     * The public form always posts the selection grid event (id 59).
     */
    public void deselectAll(boolean doRepaint) {
        deselectAll(doRepaint, true);
    }

    /**
     * Does nothing when the selection vector is empty, that is with zero rows or columns. oldBits
     * is captured before clearing and only when a repaint will follow; the XOR of before and after
     * leaves exactly the cells whose highlight changed. Callers that repaint themselves pass
     * doEvent false and do their own diff.
     */
    void deselectAll(boolean doRepaint, boolean doEvent) {
        if (fGrid.fSelections.getItemCount() > 0) {
            BitSet oldBits = null;

            if (doRepaint && isShowing()) {
                oldBits = (BitSet)fGrid.getVisSelection();
            }

            // Every entry becomes 0 and the canvas's selection bounds are reset together, so both
            // views of the selection agree.
            fGrid.fSelections.setItemValues(0);
            fGrid.clearSelBounds();

            if (doEvent) {
                postGridEvent(59, 0, 0, 0);
            }

            if (doRepaint && isShowing()) {
                BitSet newBits = (BitSet)fGrid.getVisSelection();
                // oldBits is non-null here because it was taken under the same doRepaint &&
                // isShowing() test.
                BitSet changedBits = (BitSet)oldBits.clone();

                changedBits.xor((BitSet)newBits);
                fGrid.highlightSelection(changedBits);
            }
        }
    }
    /**
     * x is the column and y the row. The canvas scrolls horizontally first (true) and updates the
     * horizontal page increment, then scrolls vertically and updates the vertical one.
     */
    public void revealCell(int x, int y){
         fGrid.scrollCellVisible(new Point(x,y), true);
         
         if (fHScrollbar != null) fGrid.setHPageIncrement();
         
         fGrid.scrollCellVisible(new Point(x,y), false);
         
         if (fVScrollbar != null) fGrid.setVPageIncrement();
         
         return;     
    }
    /**
     * The argument is a row number. Column 1 is used because only vertical scrolling is requested.
     */
    public void revealRow(int x){
         fGrid.scrollCellVisible(new Point(1,x), false);
         
         if (fVScrollbar != null) fGrid.setVPageIncrement();
         
         return;     
    }
    /**
     * The argument is a column number. Row 1 is used because only horizontal scrolling is
     * requested.
     */
    public void revealCol(int x){
         fGrid.scrollCellVisible(new Point(x,1), true);
         
         if (fHScrollbar != null) fGrid.setHPageIncrement();
         
         return;     
    }


    /**
     * Clears one column-major entry. Example: with 10 rows, cell (3,4) is index 2*10 + 3 = 23. The
     * grid event is posted whether or not the cell was selected.
     */
    public void deselectCell(int col, int row, boolean doRepaint) {
        if (fGrid.fSelections.getItemCount() > 0) {
            BitSet oldBits = null;

            if (doRepaint && isShowing()) {
                oldBits = (BitSet)fGrid.getVisSelection();
            }

            int index = (col - 1) * fGrid.fNumRows + (row - 1);

            fGrid.fSelections.setItemValue(index, 0);
            fGrid.remSelBounds(col, row);

            postGridEvent(59, 0, 0, 0);

            if (doRepaint && isShowing()) {
                BitSet newBits = (BitSet)fGrid.getVisSelection();
                BitSet changedBits = (BitSet)oldBits.clone();

                changedBits.xor((BitSet)newBits);
                fGrid.highlightSelection(changedBits);
            }
        }
    }

    /**
     * In the column-major vector a column is one contiguous block. Example: 10 rows, column 2
     * covers indexes 10..19.
     */
    public void deselectCol(int col, boolean doRepaint) {
        if (fGrid.fSelections.getItemCount() > 0) {
            BitSet oldBits = null;

            if (doRepaint && isShowing()) {
                oldBits = (BitSet)fGrid.getVisSelection();
            }

            for(int index = (col - 1) * fGrid.fNumRows; index < col * fGrid.fNumRows; index++) {
                fGrid.fSelections.setItemValue(index, 0);
            }

            fGrid.remSelBounds(col, 1, 1, fGrid.fNumRows);

            postGridEvent(59, 0, 0, 0);

            if (doRepaint && isShowing()) {
                BitSet newBits = (BitSet)fGrid.getVisSelection();
                BitSet changedBits = (BitSet)oldBits.clone();

                changedBits.xor((BitSet)newBits);
                fGrid.highlightSelection(changedBits);
            }
        }
    }

    /**
     * A row's cells sit numRows apart, one per column. Example: 10 rows, row 4 is at 3, 13, 23 and
     * so on. The call clears numCols such entries with that stride.
     */
    public void deselectRow(int row, boolean doRepaint) {
        if (fGrid.fSelections.getItemCount() > 0) {
            BitSet oldBits = null;

            if (doRepaint && isShowing()) {
                oldBits = (BitSet)fGrid.getVisSelection();
            }

            fGrid.fSelections.setEveryNItems(row - 1, fGrid.fNumRows, fGrid.fNumCols, 0);
            fGrid.remSelBounds(1, row, fGrid.fNumCols, 1);

            postGridEvent(59, 0, 0, 0);

            if (doRepaint && isShowing()) {
                BitSet newBits = (BitSet)fGrid.getVisSelection();
                BitSet changedBits = (BitSet)oldBits.clone();

                changedBits.xor((BitSet)newBits);
                fGrid.highlightSelection(changedBits);
            }
        }
    }

    /**
     * Afterwards the text getters return "" (or demo text), getCellData returns null, and setters
     * do nothing until setGridData or createGridData attaches data again.
     */
    public void disposeGridData() {
        fGridData = null;
    }

    /**
     * Acts only when a selection vector exists. LEFT and UP start from the first selected cell in
     * column-major order, RIGHT and DOWN from the last. The selection is cleared silently, the
     * cell moves one step clamped to the grid edges, and it is reselected in the active mode. A
     * single highlight diff then follows, and the view scrolls if the new cell is hidden.
     */
    public final void doKeySelect(java.awt.Event evt) {
        Point cell = null;
        boolean horizontal = false;

        if (fGrid.fSelections.getItemCount() > 0) {
            // Taken before deselectAll, so the final XOR covers both the old and the new
            // selection.
            BitSet oldBits = (BitSet)fGrid.getVisSelection();

            if (evt.key == java.awt.Event.LEFT || evt.key == java.awt.Event.UP) {
                cell = getFirstSelectedCell();
            } else {
                cell = getLastSelectedCell();
            }

            // No repaint and no event here; the reselect below posts the event, and the highlight
            // pass follows.
            deselectAll(false, false);

            switch (evt.key) {
                case Event.UP:
                {
                    // getFirstSelectedCell returns (0,0) rather than null when nothing is
                    // selected, so y == 0 is the empty case. Example: UP with nothing selected in
                    // a 5-row grid goes to (1,5). UP from row 1 stays on row 1.
                    if (cell == null || cell.y == 0) cell = new Point(1, fGrid.fNumRows);
                    else cell.y = Math.max(cell.y - 1, 1);
                    break;
                }
                case Event.DOWN:
                {
                    // DOWN with nothing selected starts at (1,1). Otherwise the row is clamped at
                    // numRows.
                    if (cell == null || cell.y == 0) cell = new Point(1, 1);
                    else cell.y = Math.min(cell.y + 1, fGrid.fNumRows);
                    break;
                }
                case Event.LEFT:
                {
                    // LEFT with nothing selected starts at the last column of row 1. horizontal
                    // makes the final scroll check look at column visibility.
                    if (cell == null || cell.x == 0) cell = new Point(fGrid.fNumCols, 1);
                    else cell.x = Math.max(cell.x - 1, 1);
                    horizontal = true;
                    break;
                }
                case Event.RIGHT:
                {
                    // RIGHT with nothing selected starts at (1,1). Otherwise the column is clamped
                    // at numCols.
                    if (cell == null || cell.x == 0) cell = new Point(1, 1);
                    else cell.x = Math.min(cell.x + 1, fGrid.fNumCols);
                    horizontal = true;
                    break;
                }
            }

            // draw another selection

            if ((fGrid.fFlags & CELL_SELECTION) != 0) {
                // Modes are tried in the order cell, row, column. With none set nothing is
                // reselected, but fLastClickedCell still moves.
                selectCell(cell.x, cell.y, false);
            } else if ((fGrid.fFlags & ROW_SELECTION) != 0) {
                selectRow(cell.y, false);
            } else if ((fGrid.fFlags & COL_SELECTION) != 0) {
                selectCol(cell.x, false);
            }

            // Remembered as the anchor for a later shift-click range.
            fGrid.fLastClickedCell = new Point(cell.x, cell.y);
            BitSet newBits = (BitSet)fGrid.getVisSelection();
            BitSet changedBits = (BitSet)oldBits.clone();

            changedBits.xor((BitSet)newBits);
            fGrid.highlightSelection(changedBits);

            // Scrolls only when the target is not already visible.
            if ((horizontal && !fGrid.isColVisible(cell.x)) || !fGrid.isCellVisible(cell)) {
                fGrid.scrollCellVisible(cell, horizontal);
            }
        }
    }

    /**
     * Shift-click with multiple selection and a remembered cell selects the rectangle from that
     * cell to this one and keeps the anchor. Ctrl-click toggles this cell. A plain click selects
     * the cell and makes it the new anchor. Callers clear the selection first unless ctrl is held.
     */
    private final void doSelectCell(int x, int y, Event evt) {
        Point cell = new Point(x, y);

        if (fGrid.multipleSelection() && evt.shiftDown() && fGrid.fLastClickedCell.x != 0 && fGrid.fLastClickedCell.y != 0) {
            // New Point objects are passed because selectRange swaps and overwrites the
            // coordinates of the points it receives.
            selectRange(new Point(fGrid.fLastClickedCell.x, fGrid.fLastClickedCell.y), cell, true, false);
        } else if (fGrid.multipleSelection() && evt.controlDown()) {
            // A ctrl-click on a selected cell only deselects it; the remembered anchor is left
            // where it was.
            if (isCellSelected(cell.x, cell.y)) {
                deselectCell(cell.x, cell.y, false);
            } else {
                selectCell(cell.x, cell.y, false);
                fGrid.fLastClickedCell.x = cell.x;
                fGrid.fLastClickedCell.y = cell.y;
            }
        } else {
            selectCell(cell.x, cell.y, false);
            fGrid.fLastClickedCell.x = cell.x;
            fGrid.fLastClickedCell.y = cell.y;
        }
    }

    /**
     * Column version of doSelectCell. A shift range spans full columns from the remembered column
     * to x, and y 1 is recorded as the anchor row.
     */
    private final void doSelectCol(int x, Event evt) {
        if (fGrid.multipleSelection() && evt.shiftDown() && fGrid.fLastClickedCell.x != 0 && fGrid.fLastClickedCell.y != 0) {
            selectRange(new Point(fGrid.fLastClickedCell.x, 1), new Point(x, fGrid.fNumRows), true, false);
        } else if (fGrid.multipleSelection() && evt.controlDown()) {
            if (isColSelected(x)) {
                deselectCol(x, false);
            } else {
                selectCol(x, false);
                fGrid.fLastClickedCell.x = x;
                fGrid.fLastClickedCell.y = 1;
            }
        } else {
            selectCol(x, false);
            fGrid.fLastClickedCell.x = x;
            fGrid.fLastClickedCell.y = 1;
        }
    }

    /**
     * Row version of doSelectCell. A shift range spans full rows from the remembered row to y, and
     * x 1 is recorded as the anchor column.
     */
    private final void doSelectRow(int y, Event evt) {
        if (fGrid.multipleSelection() && evt.shiftDown() && fGrid.fLastClickedCell.x != 0 && fGrid.fLastClickedCell.y != 0) {
            selectRange(new Point(1, fGrid.fLastClickedCell.y), new Point(fGrid.fNumCols, y), true, false);
        } else if (fGrid.multipleSelection() && evt.controlDown()) {
            if (isRowSelected(y)) {
                deselectRow(y, false);
            } else {
                selectRow(y, false);
                fGrid.fLastClickedCell.x = 1;
                fGrid.fLastClickedCell.y = y;
            }
        } else {
            selectRow(y, false);
            fGrid.fLastClickedCell.x = 1;
            fGrid.fLastClickedCell.y = y;
        }
    }

    /**
     * The x position depends on justification: left uses box.x, center box.x + (w - sw)/2, right
     * box.x + w - sw. Example: box x 10, width 100, text 40 wide gives 40 centered and 70 right.
     * Text wider than the box starts left of box.x and relies on the caller's clip. Only the
     * values 1, 2 and 4 have a case.
     */
    public void drawJustString(
                                    Graphics iG, 
                                    String text,
                                    Rectangle box,
                                    int justification,
                                    FontMetrics metrics,
                                    int yBase
                                   ) {
        int stringWidth = (int)metrics.stringWidth(text);

        switch (justification) {
            case JUST_LEFT:
                iG.drawString(text, box.x, yBase);

                // The underline sits one pixel below the baseline and is skipped for zero-width
                // text.
                if (fUnderline && stringWidth > 0) {
                    iG.drawLine(box.x, yBase + 1, box.x + stringWidth, yBase + 1);
                }
                break;
            case JUST_CENTER:
                iG.drawString(text, (int)((box.x + ((box.width - stringWidth) / 2))), yBase);

                if (fUnderline && stringWidth > 0) {
                    iG.drawLine((int)((box.x + ((box.width - stringWidth) / 2))), yBase + 1, (int)((box.x + ((box.width - stringWidth) / 2))) + stringWidth, yBase + 1);
                }
                break;
            case JUST_RIGHT:
                iG.drawString(text, (int)((box.x + ((box.width - stringWidth)))), yBase);

                if (fUnderline && stringWidth > 0) {
                    iG.drawLine((int)((box.x + ((box.width - stringWidth)))), yBase + 1, (int)((box.x + ((box.width - stringWidth)))) + stringWidth, yBase + 1);
                }
                break;
        }
    }

    /**
     * Returns the exclusive end index of the next wrapped line starting at startIndex. The line
     * grows while no CR or LF is met and the text so far stays strictly narrower than width. On a
     * line break the index steps past it, so callers can strip it. On overflow at least one
     * character is taken so the loop always advances, and the break moves back to the last space
     * when one lies after the line's first character.
     */
    private final int getStringToFit(FontMetrics metrics, String text, int startIndex, int width)
    {
        int index = startIndex;
        int textLen = text.length();

        // The strict < means text exactly as wide as the box still breaks.
        while (index < textLen
                && text.charAt(index) != '\n'
                && text.charAt(index) != '\r'
                && metrics.stringWidth(text.substring(startIndex, index + 1)) < width) {
            index++;
        }

        // index equal to textLen means the rest fits, and it is returned unchanged.
        if (index < textLen) {
            if (text.charAt(index) == '\n' || text.charAt(index) == '\r') {
                index++;
            } else {
                // Forces one character when even one does not fit, which guarantees progress in
                // drawText and getNumLines.
                if (index == startIndex) {
                    index = startIndex + 1;
                }
                if (index < textLen) {
                    // Example: "hello world" where "hello w" fits but "hello wo" does not. The
                    // loop stops at 7, the last space in "hello w" is at 5, and 5 is returned; the
                    // caller then skips that space.
                    int spaceIndex = text.substring(startIndex, index).lastIndexOf(' ');
                    // A space at position 0 of the line is not used as a break point, so the hard
                    // break stays.
                    if (spaceIndex > 0) {
                        index = startIndex + spaceIndex;
                    }
                }
            }
        }

        return index;
    }

    /**
     * Text that fits on one line and has no CR or LF is drawn in one call. Otherwise lines are
     * produced by getStringToFit until the text runs out or their summed height reaches the box
     * height. Each line's baseline is box.y + ascent + lineHeight * (line - 1). The last line may
     * overrun the box bottom and is trimmed by the caller's clip.
     */
    public void drawText(
                              Graphics g,
                              String text, 
                              Rectangle box,      
                              int justification,
                              FontMetrics metrics 
                             ) {
        int offset = 0;
        int lineCount = 1;
        int cumHeight = 0;

        if (metrics.stringWidth(text) <= box.width && text.indexOf('\n') == -1 && text.indexOf('\r') == -1) {
            drawJustString(g, text, box, justification & JUST_FLAGS, metrics, box.y + metrics.getAscent());
            return;
        }

        while (offset < text.length() && cumHeight < box.height) {
            String displayText;
            int tokenEnd = getStringToFit(metrics, text, offset, box.width);

            // getStringToFit includes a trailing CR or LF in the token, and it is dropped before
            // drawing.
            if (text.charAt(tokenEnd - 1) == '\n'
                || text.charAt(tokenEnd - 1) == '\r'   ) {
                displayText = text.substring(offset, tokenEnd - 1);
            } else {
                displayText = text.substring(offset, tokenEnd);
            }

            drawJustString(g, displayText, box, justification, metrics, (int)(box.y + metrics.getAscent() + metrics.getHeight() * (lineCount- 1)));
            cumHeight += metrics.getHeight();

            // The space at a word break is skipped, so the next line does not start with a blank.
            if (tokenEnd < text.length() && text.charAt(tokenEnd) == ' ') {
                offset = tokenEnd + 1;
            } else {
                offset = tokenEnd;
            }

            lineCount++;
        }
    }

    /**
     * Text wider than the box is cut and given a "..." suffix. When the box is no wider than "..."
     * itself, only the dots are drawn. Otherwise the longest prefix narrower than box width minus
     * the ellipsis width is kept. Example: box 100, "..." 12 wide keeps the prefix that stays
     * under 88 pixels.
     */
    public void drawTruncString(
                                     Graphics g, 
                                     String text,     
                                     Rectangle box,     
                                     int justification, 
                                     FontMetrics metrics,
                                     int yBase
                                    ) {
        if (metrics.stringWidth(text) > box.width) {
            int elipsWidth = metrics.stringWidth("...");

            if (box.width <= elipsWidth) {
                drawJustString(g, "...", box, justification & JUST_FLAGS, metrics, yBase);
            } else {
                int startIndex = 0;
                int endIndex = 0;
                int textLen = text.length();
                int truncWidth = (int)(box.width - elipsWidth);

                // Grows the prefix while it stays strictly narrower than truncWidth. startIndex is
                // always 0, so only the end moves.
                while (endIndex < textLen && metrics.stringWidth(text.substring(startIndex, endIndex + 1)) < truncWidth) {
                    endIndex++;
                }

                drawJustString(g, text.substring(startIndex, endIndex) + "...", box, justification & JUST_FLAGS, metrics, yBase);
            }
        } else {
            drawJustString(g, text, box, justification & JUST_FLAGS, metrics, yBase);
        }
    }

    /**
     * Works on a copy of the Graphics, so clip, color and font changes stay local; the copy is
     * disposed at the end. The caller's drawRect is shrunk in place by the cell inset, so callers
     * that reuse it see the smaller rectangle.
     */
    public void drawCell(Graphics iG, Point cell, Rectangle drawRect, boolean isSelected) {
        // clear cell with background color

        Graphics g = iG.create();
        g.clipRect(drawRect.x, drawRect.y, drawRect.width, drawRect.height);

        // Attributes are composed from the grid, column and row attributes for this cell.
        GridAttributes attr = getCellAttributes(cell.x, cell.y);

        g.setColor(Color.black);

        // The background is chosen in this order: the highlight color if selected, the sort column
        // color for a body cell in the sort column, and otherwise the attribute background.
        if (isSelected) {
            g.setColor(fGrid.fHighlightColor);
        } else if (fSortColumn != 0 && cell.x == fSortColumn && fSortColumnColor != null) {
            g.setColor(fSortColumnColor);
        } else {
            g.setColor(attr.getBackColor());
        }

        // The whole cell, including the inset, is filled before the text area is shrunk.
        g.fillRect(drawRect.x, drawRect.y, drawRect.width, drawRect.height);
        g.clipRect(drawRect.x, drawRect.y, drawRect.width, drawRect.height);
        // Text is inset fCellInset.x on the left and right and fCellInset.y on the top and bottom.
        drawRect.grow(-fGrid.fCellInset.x, -fGrid.fCellInset.y);

        String text = getCellText(cell.x, cell.y);

        // An empty string skips all font and text work. getCellText never returns null, so equals
        // is always safe here.
        if (!text.equals("")) {
            if (isSelected) {
                g.setColor(fGrid.fHighlightTextColor);
            } else {
                g.setColor(attr.getTextColor());
            }

            g.setFont(attr.getFont());

            // Link cells show only the text before '<' and are underlined. fUnderline is turned
            // back off right after drawing.
            if (attr.getCellType() == URL || attr.getCellType() == MAIL) {
                fUnderline = true;
                text = getDisplayText(text);
            }

            // drawString picks wrapped, truncated or plain drawing from the attribute's
            // justification bits.
            drawString(g, text, drawRect, attr.getJustification(), attr.getFontMetrics());

            if (attr.getCellType() == URL || attr.getCellType() == MAIL) {
                fUnderline = false;
            }
        }

        if (attr != getGridAttributes()) {
            attr = null; // so GC can work
        }

        g.dispose(); g = null;
    }

    /**
     * Returns the text before the first '<', or the whole string when there is none. Example:
     * "Docs <a.b>" becomes "Docs ".
     */
    private String getDisplayText(String displayStr) {
        // get the display text portion before the link tag

        String lTag = "<";
        String out = displayStr;

        // get start index of lTag

        int lIndex = displayStr.indexOf(lTag, 0);

        if (lIndex >= 0) {
            out =  displayStr.substring(0, lIndex);
        }

        return out;
    }

    /**
     * Returns the text between the first '<' and the first '>'. When either is missing or '>'
     * comes first, the whole string is returned, so a plain value is used as the address itself.
     * Example: "Docs <a.b>" gives "a.b".
     */
    private String getURLText(String displayStr) {
        // get the link text portion between the given tags

        String lTag = "<";
        String out = displayStr;

        // get start index of lTag

        int lIndex = displayStr.indexOf(lTag, 0);
        int rIndex = displayStr.indexOf('>');

        if (lIndex >= 0 && rIndex > lIndex) {
            out =  displayStr.substring(lIndex + 1, rIndex);
        }

        return out;
    }

    /**
     * Embedded in the banner text that paint draws.
     */
    public final String getVersionString() {
        return "1.2.8A";
    }

    /**
     * Both baselines below sit at drawRect.y + ascent, which puts a single line at the top of the
     * inset box. Wrapped text computes its own baselines in drawText.
     */
    public final void drawString(Graphics iG, String text, Rectangle drawRect, int justification, FontMetrics fontMetrics) {
        if ((justification & WORD_WRAP) != 0) {
            drawText(iG, text, drawRect, justification & JUST_FLAGS, fontMetrics);
        } else if ((justification & TRUNC_STRING) != 0) {
            drawTruncString(iG, text, drawRect, justification & JUST_FLAGS, fontMetrics, drawRect.y + fontMetrics.getAscent());
        } else {
            drawJustString(iG, text, drawRect, justification & JUST_FLAGS, fontMetrics, drawRect.y + fontMetrics.getAscent());
        }
    }

    /**
     * Highlighting reuses the full cell drawing; isSelected alone switches the colors.
     */
    public void highlightCell(Graphics iG, Point cell, Rectangle drawRect, boolean isSelected) {
        drawCell(iG, cell, drawRect, isSelected);
    }

    /**
     * The sort column's header is drawn darker and sunken with white text. Other headers are
     * raised with the attribute's text color. Black lines on the right and bottom separate each
     * header from its neighbors. Attributes come from the column header set, falling back to the
     * shared header attributes.
     */
    public void drawHeaderCol(Graphics iG, int col, Rectangle drawRect) {
        Graphics g = iG.create();
        g.clipRect(drawRect.x, drawRect.y, drawRect.width, drawRect.height);

        GridAttributes attr = getColHeaderAttributes();

        if (fSortColumn != 0 && col == fSortColumn) {
            // Two steps darker for the sunken edge than for the fill gives the pressed look.
            g.setColor(attr.getBackColor().darker());
            g.fillRect(drawRect.x, drawRect.y, drawRect.width, drawRect.height);

            g.setColor(attr.getBackColor().darker().darker());
            g.draw3DRect(drawRect.x, drawRect.y, drawRect.width - 1, drawRect.height - 1, false);
            g.setColor(Color.black);
            g.drawLine(drawRect.x, (int)(drawRect.y + drawRect.height) - 1, (int)(drawRect.x + drawRect.width), (int)(drawRect.y + drawRect.height) - 1);
            g.drawLine((int)(drawRect.x + drawRect.width) - 1, drawRect.y, (int)(drawRect.x + drawRect.width) - 1, (int)(drawRect.y + drawRect.height));
            // The sort header always uses white text, whatever the attribute's text color.
            g.setColor(Color.white);
        } else {
            g.setColor(attr.getBackColor());
            g.fill3DRect(drawRect.x, drawRect.y, drawRect.width - 1, drawRect.height - 1, true);
            g.setColor(Color.black);
            g.drawLine(drawRect.x, (int)(drawRect.y + drawRect.height) - 1, (int)(drawRect.x + drawRect.width), (int)(drawRect.y + drawRect.height) - 1);
            g.drawLine((int)(drawRect.x + drawRect.width) - 1, drawRect.y, (int)(drawRect.x + drawRect.width) - 1, (int)(drawRect.y + drawRect.height));
            g.setColor(attr.getTextColor());
        }

        g.clipRect(drawRect.x, drawRect.y, drawRect.width, drawRect.height);
        // As in drawCell, the caller's rectangle is shrunk in place before the text is drawn.
        drawRect.grow(-fGrid.fCellInset.x, -fGrid.fCellInset.y);

        g.setFont(attr.getFont());

        drawString(g, getColHeaderText(col), drawRect, attr.getJustification(), attr.getFontMetrics());

        g.dispose(); g = null;
    }

    /**
     * The corner where the header row and header column meet always uses the shared header
     * background, not the column or row header attributes.
     */
    public void drawIntersection(Graphics iG, Rectangle drawRect) {
        Graphics g = iG.create();
        g.clipRect(drawRect.x, drawRect.y, drawRect.width, drawRect.height);

        g.setColor(getHeaderAttributes().getBackColor());
        g.fill3DRect(drawRect.x, drawRect.y, drawRect.width - 1, drawRect.height - 1, true);
        g.setColor(Color.black);
        g.drawLine(drawRect.x, (int)(drawRect.y + drawRect.height) - 1, (int)(drawRect.x + drawRect.width), (int)(drawRect.y + drawRect.height) - 1);
        g.drawLine((int)(drawRect.x + drawRect.width) - 1, drawRect.y, (int)(drawRect.x + drawRect.width) - 1, (int)(drawRect.y + drawRect.height));
        g.dispose(); g = null;
    }

    /**
     * Row headers are always drawn raised. Their text comes from getRowHeaderText, so ROW_NUMBERS
     * shows numbers instead of stored text.
     */
    public void drawHeaderRow(Graphics iG, int row, Rectangle drawRect) {
        Graphics g = iG.create();
        g.clipRect(drawRect.x, drawRect.y, drawRect.width, drawRect.height);

        GridAttributes attr = getRowHeaderAttributes();
        g.setColor(attr.getBackColor());
        g.fill3DRect(drawRect.x, drawRect.y, drawRect.width - 1, drawRect.height - 1, true);

        g.setColor(Color.black);
        g.drawLine(drawRect.x, (int)(drawRect.y + drawRect.height) - 1, (int)(drawRect.x + drawRect.width), (int)(drawRect.y + drawRect.height) - 1);
        g.drawLine((int)(drawRect.x + drawRect.width) - 1, drawRect.y, (int)(drawRect.x + drawRect.width) - 1, (int)(drawRect.y + drawRect.height));

        g.clipRect(drawRect.x, drawRect.y, drawRect.width, drawRect.height);
        drawRect.grow(-fGrid.fCellInset.x, -fGrid.fCellInset.y);

        g.setColor(attr.getTextColor());
        g.setFont(attr.getFont());
        drawString(g, getRowHeaderText(row), drawRect, attr.getJustification(), attr.getFontMetrics());
        g.dispose(); g = null;
    }

    /**
     * Header coordinates (0) pass null for that dimension, so a header cell composes only the
     * other dimension's attributes with the grid defaults.
     */
    public GridAttributes getCellAttributes(int col, int row) {
        return getGridAttributes().getCompositeAttributes(
                                                            col > 0 ? fGrid.getColAttributes(col) : null,
                                                            row > 0 ? fGrid.getRowAttributes(row) : null,
                                                            null
                                                         );
    }

    /**
     * Never returns null. With DEMO_TEXT, empty or missing cells read like "Col: 2, Row: 5".
     * Otherwise missing text becomes "". drawCell and calcRowHeight depend on this.
     */
    public String getCellText(int col, int row) {
        String s = null;

        if (fGridData != null) {
            s = fGridData.getCellText(col, row);
        }

        if (((fGrid.fFlags & DEMO_TEXT) != 0) && (s == null || s.equals(""))) {
            return new String(new StringBuffer("Col: ").append(col).append(", Row: ").append(row).toString());
        } else if (s != null) {
            return s;
        } else {
            return new String("");
        }
    }

    /**
     * Null when no data is attached or the data holds nothing for the cell.
     */
    public Object getCellData(int col, int row) {
        Object o = null;

        if ((fGridData != null)) {
            o = fGridData.getCellData(col, row);
        }

        return o;
    }

    /**
     * Returns the canvas's own Point, not a copy. x pads each side of a cell's text and y pads top
     * and bottom; the font-based row and header heights add 2*y.
     */
    public Point getCellInset() {
        return fGrid.fCellInset;
    }

    public void setCellInset(Point p) {
        // Stores the caller's Point by reference. Existing heights are not recomputed until a
        // height setter or an attribute change runs.
        fGrid.fCellInset = p;
    }

    /**
     * Null when no edit is in progress. The returned Point is the live edit cell.
     */
    public Point getEditCell() {
        return fGrid.fEditCell;
    }

    /**
     * The canvas keeps its TextField after an edit ends, so this null check on fEditCell is what
     * reports "no editor".
     */
    public Component getEditor() {
        if (fGrid.fEditCell != null) {
            return fGrid.fEditor;
        } else {
            return null;
        }
    }

    /**
     * Null when not editing. Other code here casts fEditor to TextField, so an editor must be one.
     */
    public TextField getEditTextField() {
        return (TextField) getEditor();
    }

    public Color getHighlightColor() {
        return fGrid.fHighlightColor;
    }

    public Color getHighlightTextColor() {
        return fGrid.fHighlightTextColor;
    }

    public int getColHeaderHeight() {
        return fGrid.fColHeaderHeight;
    }

    /**
     * Same rules as getCellText, with demo text like "Col: 3".
     */
    public String getColHeaderText(int col) {
        String s = null;

        if (fGridData != null) {
            s = fGridData.getColHeaderText(col);
        }

        if (((fGrid.fFlags & DEMO_TEXT) != 0) && (s == null || s.equals(""))) {
            return new String(new StringBuffer("Col: ").append(col).toString());
        } else if (s != null) {
            return s;
        } else {
            return new String("");
        }
    }

    /**
     * Returns 0 for column 0 and for anything past numCols, so callers can pass header or
     * out-of-range indexes.
     */
    public int getColWidth(int col) {
        int width = 0;

        if (col > 0 && col <= fGrid.fNumCols) {
            width = fGrid.fGridWidths.getValue(col - 1);
        }

        return width;
    }

    /**
     * Sums the widths of count columns starting at start, using running totals: cum(start+count-2)
     * minus cum(start-2). Example: widths 50, 60, 70, 80 with start 2 and count 3 gives 260 - 50 =
     * 210. Ranges that run past the last column return 0 instead of a partial sum. A count of 1
     * reads the single width directly.
     */
    public int getColWidths(int start, int count) {
        int width = 0;

        if (start > 0 && fGrid.fNumCols > 0 && count > 0) {
            if (count == 1) {
                width = fGrid.fGridWidths.getValue(start - 1);
            } else if (start > 0 && (start + count) - 1 <= fGrid.fGridWidths.getItemCount()) {
                width = fGrid.fGridWidths.getCumItemValue((start + count) - 2);
                if (start > 1) width -= fGrid.fGridWidths.getCumItemValue(start - 2);
            }
        }

        return width;
    }

    public Point getFirstSelectedCell() {
        if (fGrid.fNumRows > 0 && fGrid.fNumCols > 0) {
            // Scans for the first entry equal to 1 in column-major order, which is the top
            // selected cell of the leftmost column that has one.
            int index = fGrid.fSelections.findValueFirstItem(1);

            if (index >= 0) {
                // Converts back from the index. Example: 10 rows, index 23 gives column 23/10 + 1
                // = 3 and row 23%10 + 1 = 4.
                return new Point((index / fGrid.fNumRows) + 1, (index % fGrid.fNumRows) + 1);
            } else {
                // (0,0) rather than null means nothing is selected. doKeySelect and
                // getSelectedCells test for that value.
                return new Point(0, 0);
            }
        } else {
            return new Point(0, 0);
        }
    }

    public Point getLastSelectedCell() {
        if (fGrid.fNumRows > 0 && fGrid.fNumCols > 0) {
            // Scans from the end, so it finds the bottom selected cell of the rightmost column
            // that has one.
            int index = fGrid.fSelections.findValueLastItem(1);

            if (index >= 0) {
                return new Point((index / fGrid.fNumRows) + 1, (index % fGrid.fNumRows) + 1);
            } else {
                return new Point(0, 0);
            }
        } else {
            return new Point(0, 0);
        }
    }

    /**
     * Returns null, not an empty Vector, when nothing is selected. Otherwise every cell is tested
     * column by column, so the Points come out in column-major order at a cost of rows × cols
     * checks.
     */
    public Vector getSelectedCells() {
        Vector cells = null;
        Point first = getFirstSelectedCell();
        Point last = getLastSelectedCell();

        if (first != null && !first.equals(new Point(0, 0))) {
            cells = new Vector(0, 10);
            for(int col = 1; col <= getNumCols(); col++) {
                for(int row = 1; row <= getNumRows(); row++) {
                    if (isCellSelected(col, row)) {
                        cells.addElement(new Point(col, row));
                    }
                }
            }
        }

        return cells;
    }

    /**
     * A column counts only when every one of its rows is selected. The row and column guard
     * matters because isColSelected returns true for a grid with no rows.
     */
    public int getFirstSelectedCol() {
        if (fGrid.fNumRows > 0 && fGrid.fNumCols > 0) {
            for(int col = 1; col <= fGrid.fNumCols; col++) {
                if (isColSelected(col)) {
                    return col;
                }
            }
            return 0;
        } else {
            return 0;
        }
    }

    public int getLastSelectedCol() {
        if (fGrid.fNumRows > 0 && fGrid.fNumCols > 0) {
            for(int col = fGrid.fNumCols; col >= 1; col--) {
                if (isColSelected(col)) {
                    return col;
                }
            }
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * Returns null when no column is fully selected. Otherwise it lists Integer column numbers in
     * ascending order between the first and last fully selected columns.
     */
    public Vector getSelectedCols() {
        Vector cols = null;
        int first = getFirstSelectedCol();
        int last = getLastSelectedCol();

        if (first > 0) {
            cols = new Vector(0, 5);
            for(int col = first; col <= last; col++) {
                if (isColSelected(col)) {
                    cols.addElement(new Integer(col));
                }
            }
        }

        return cols;
    }

    /**
     * A row counts only when every column in it is selected. Returns 0 when none is.
     */
    public int getFirstSelectedRow() {
        if (fGrid.fNumRows > 0 && fGrid.fNumCols > 0) {
            for(int row = 1; row <= fGrid.fNumRows; row++) {
                if (isRowSelected(row)) {
                    return row;
                }
            }
            return 0;
        } else {
            return 0;
        }
    }

    public int getLastSelectedRow() {
        if (fGrid.fNumRows > 0 && fGrid.fNumCols > 0) {
            for(int row = fGrid.fNumRows; row >= 1; row--) {
                if (isRowSelected(row)) {
                    return row;
                }
            }
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * Returns null when no row is fully selected. Otherwise it lists Integer row numbers in
     * ascending order.
     */
    public Vector getSelectedRows() {
        Vector rows = null;
        int first = getFirstSelectedRow();
        int last = getLastSelectedRow();

        if (first > 0) {
            rows = new Vector(0, 10);
            for(int row = first; row <= last; row++) {
                if (isRowSelected(row))
                rows.addElement(new Integer(row));
            }
        }

        return rows;
    }

    public Rectangle getSelBounds() {
        return fGrid.getSelBounds();
    }

    /**
     * Probes one pixel inside the top-left corner of the visible data area.
     */
    public Point getFirstVisibleCell() {
        Rectangle visRect = fGrid.getVisRect(false, false);
        return xyToCell(visRect.x + 1, visRect.y + 1);
    }

    /**
     * Probes the bottom-right corner. A 0 from xToCol or yToRow, meaning past the content, is
     * replaced by the last column or row.
     */
    public Point getLastVisibleCell() {
        Rectangle visRect = fGrid.getVisRect(false, false);
        Point p = xyToCell(visRect.x + visRect.width, visRect.y + visRect.height);

        if (p.x == 0) p.x = fGrid.fNumCols;
        if (p.y == 0) p.y = fGrid.fNumRows;

        return p;
    }

    /**
     * The canvas's shared defaults object. Changing it affects every cell without its own column
     * or row override.
     */
    public GridAttributes getGridAttributes() {
        return fGrid.fGridAttributes;
    }

    public GridData getGridData() {
        return fGridData;
    }

    public int getFlags() {
        return fGrid.fFlags;
    }

    /**
     * Replaces every flag at once, then lays out again. A scrollbar absent since construction
     * stays absent even if its bit is now set.
     */
    public void setFlags(int flags) {
        fGrid.fFlags = flags;
        // adjust scrollbars to the new flags
        redoScrollbars(size().width, size().height);
        // Runs after redoScrollbars, because redoScrollbars reshapes the canvas whose new size
        // this call reads.
        fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

        if (isShowing()) {
            repaint();
        }
    }

    /**
     * Sets or clears every bit in mask, with no relayout or repaint. For example, clearing
     * FORCE_H_SCROLL also clears H_SCROLL. Callers that change layout or looks redo them
     * themselves.
     */
    private void setFlag(int mask, boolean state) {
        int flags = fGrid.fFlags;

        if (state) flags |= mask;
        else flags &= ~mask;

        fGrid.fFlags = flags;
    }

    /**
     * Line drawing is a canvas matter, so only the canvas repaints.
     */
    public void setRowLines(boolean doRowLines) {
        setFlag(ROW_LINES, doRowLines);
        if (isShowing()) fGrid.repaint();
    }

    public void setColLines(boolean doColLines) {
        setFlag(COL_LINES, doColLines);
        if (isShowing()) fGrid.repaint();
    }

    /**
     * Read at the next mouse interaction, so no repaint is needed.
     */
    public void setResizeColumns(boolean doResize) {
        setFlag(RESIZE_COLUMNS, doResize);
    }

    public void setResizeRows(boolean doResize) {
        setFlag(RESIZE_ROWS, doResize);
    }

    /**
     * The border changes the inset used by layout, so scrollbars and canvas are positioned again
     * before the repaint.
     */
    public void setThreeDBorder(boolean doThreeDBorder) {
        setFlag(THREED_BORDER, doThreeDBorder);
        redoScrollbars(size().width, size().height);
        fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

        if (isShowing()) {
            repaint();
        }
    }

    public void setSortAttributes(boolean doSortAttr) {
        setFlag(SORT_ATTRIBUTES, doSortAttr);
    }

    public void setResizeColHeaders(boolean resizeColHeaders) {
        setFlag(RESIZE_COL_HEADERS, resizeColHeaders);
    }

    public void setResizeRowHeaders(boolean resizeRowHeaders) {
        setFlag(RESIZE_ROW_HEADERS, resizeRowHeaders);
    }

    /**
     * Several selection bits can be set together. handleMouseDown and doKeySelect try cell, then
     * row, then column.
     */
    public void setCellSelection(boolean doCellSelection) {
        setFlag(CELL_SELECTION, doCellSelection);
    }

    public void setRowSelection(boolean doRowSelection) {
        setFlag(ROW_SELECTION, doRowSelection);
    }

    public void setColSelection(boolean doColSelection) {
        setFlag(COL_SELECTION, doColSelection);
    }

    public void setMultipleSelection(boolean doMultipleSelection) {
        setFlag(MULTIPLE_SELECTION, doMultipleSelection);
    }

    public void setResizeMultiple(boolean resize) {
        setFlag(RESIZE_MULTIPLE, resize);
    }

    /**
     * Row headers then show the row number instead of any stored or demo text.
     */
    public void setRowNumbers(boolean doRowNumbers) {
        setFlag(ROW_NUMBERS, doRowNumbers);
        if (isShowing()) fGrid.repaint();
    }

    public void setDemoText(boolean demoText) {
        setFlag(DEMO_TEXT, demoText);
        if (isShowing()) fGrid.repaint();
    }

    public void setDoubleBuffering(boolean doDoubleBuffering) {
        setFlag(DOUBLE_BUFFERING, doDoubleBuffering);
    }

    public void setDragSelect(boolean doDragSelect) {
        setFlag(DRAG_SELECT, doDragSelect);
    }

    /**
     * NEVER clears both bits, because the FORCE mask includes H_SCROLL. IF_NEEDED clears both and
     * sets H_SCROLL back. ALWAYS sets both. An unknown style changes no bits but still triggers
     * the relayout below.
     */
    public void setHScroll(int hScrollStyle) {
        switch (hScrollStyle) {
            case NEVER:
                setFlag(FORCE_H_SCROLL, false);
                setFlag(H_SCROLL, false);
                break;
            case IF_NEEDED:
                setFlag(FORCE_H_SCROLL, false);
                setFlag(H_SCROLL, true);
                break;
            case ALWAYS:
                setFlag(FORCE_H_SCROLL, true);
                break;
            default:
                break;
        }

        if (fGrid != null) {
            redoScrollbars(size().width, size().height);
            fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

            if (isShowing()) {
                repaint();
            }
        }
    }

    /**
     * Same three styles as setHScroll, applied to the V_SCROLL and FORCE_V_SCROLL bits.
     */
    public void setVScroll(int vScrollStyle) {
        switch (vScrollStyle) {
            case NEVER:
                setFlag(FORCE_V_SCROLL, false);
                setFlag(V_SCROLL, false);
                break;
            case IF_NEEDED:
                setFlag(FORCE_V_SCROLL, false);
                setFlag(V_SCROLL, true);
                break;
            case ALWAYS:
                setFlag(FORCE_V_SCROLL, true);
                break;
            default:
                break;
        }

        if (fGrid != null) {
            redoScrollbars(size().width, size().height);
            fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

            if (isShowing()) {
                repaint();
            }
        }
    }

    public int getHScrollAmount() {
        return fGrid.fHScrollAmount;
    }

    public int getVScrollAmount() {
        return fGrid.fVScrollAmount;
    }

    /**
     * The canvas's live Point, in positive pixels scrolled. xToCol, yToRow, mouseDown and
     * startEdit all subtract it to go from content to view coordinates.
     */
    public Point getScrollOffset() {
        return fGrid.fScrollOffset;
    }

    public GridAttributes getHeaderAttributes() {
        return fGrid.fHeaderAttributes;
    }

    /**
     * A column-header-specific set wins. Otherwise the shared header attributes are used.
     */
    public GridAttributes getColHeaderAttributes() {
        if (fGrid.fColHeaderAttributes != null) {
            return fGrid.fColHeaderAttributes;
        } else {
            return getHeaderAttributes();
        }
    }

    public GridAttributes getRowHeaderAttributes() {
        if (fGrid.fRowHeaderAttributes != null) {
            return fGrid.fRowHeaderAttributes;
        } else {
            return getHeaderAttributes();
        }
    }

    public int getNumCols() {
        return fGrid.fNumCols;
    }

    public int getNumRows() {
        return fGrid.fNumRows;
    }

    /**
     * ROW_NUMBERS wins over stored text and demo text. The number is the 1-based row.
     */
    public String getRowHeaderText(int row) {
        String s = null;

        if ((fGrid.fFlags & ROW_NUMBERS) != 0) {
            return String.valueOf(row);
        }

        if (fGridData != null) {
            s = fGridData.getRowHeaderText(row);
        }

        if (((fGrid.fFlags & DEMO_TEXT) != 0) && (s == null || s.equals(""))) {
            return new String(new StringBuffer("Row: ").append(row).toString());
        } else if (s != null) {
            return s;
        } else {
            return new String("");
        }
    }

    public int getRowHeaderWidth() {
        return fGrid.fRowHeaderWidth;
    }

    /**
     * Row 0 asks for the default height. When fRowHeight is negative (automatic), that is the
     * larger of the grid and header font heights plus twice the vertical inset; example fonts 14
     * and 16 with inset 2 give 20. Otherwise it is fStartRowHeight. Rows outside 0..numRows give
     * 0.
     */
    public int getRowHeight(int row) {
        if (row == 0) {
            if (fGrid.fRowHeight < 0) {
                return Math.max(
                                    fGrid.fGridAttributes.getHeight() + 2 * fGrid.fCellInset.y,
                                    fGrid.fHeaderAttributes.getHeight() + 2 * fGrid.fCellInset.y
                                );
            } else {
                return fGrid.fStartRowHeight;
            }
        } else if (row > 0 && row <= fGrid.fNumRows) {
            return fGrid.fGridHeights.getValue(row - 1);
        } else {
            return 0;
        }
    }

    /**
     * Same running-total arithmetic as getColWidths, applied to row heights.
     */
    public int getRowHeights(int start, int count) {
        int height = 0;

        if (start > 0 && fGrid.fNumRows > 0 && count > 0) {
            if (count == 1) {
                height = fGrid.fGridHeights.getValue(start - 1);
            } else if (start > 0 && (start + count) - 1 <= fGrid.fGridHeights.getItemCount()) {
                height = fGrid.fGridHeights.getCumItemValue((start + count) - 2);
                if (start > 1) height -= fGrid.fGridHeights.getCumItemValue(start - 2);
            }
        }

        return height;
    }

    /**
     * Tags live on the canvas and move with their rows in sortRows, insertRows and deleteRows.
     * Rows past the tag vector's size return null.
     */
    public Object getRowTag(int row) {
        if (row <= fGrid.fRowTags.size()) {
            return fGrid.fRowTags.elementAt(row - 1);
        }

        return null;
    }

    /**
     * Rows past the tag vector's size are ignored without error.
     */
    public void setRowTag(int row, Object tag) {
        if (row <= fGrid.fRowTags.size()) {
            fGrid.fRowTags.setElementAt(tag, row - 1);
        }
    }

    public boolean handleDoubleClick(Event evt, int col, int row) {
        // Grid event 51 is posted before any editing. Its handled result is ORed with whether an
        // edit starts.
        boolean cellEdited = postGridEvent(51, evt.modifiers, col, row);

        // Only body cells the canvas allows to be edited are offered to handleEditClick, which
        // also requires the cell to be selected.
        if (col > 0 && row > 0 && fGrid.canEditCell(col, row)) {
            if (handleEditClick(evt, col, row)) {
                cellEdited |= true;
            }
        }

        return cellEdited;
    }

    /**
     * Maps the click to a column and row (0 for a header or outside the content) and tries one
     * selection branch: data cell, row, column or header, and the select-all corner. Each branch
     * first commits an edit open on another cell and refuses the click if that fails, then records
     * the visible selection for a single highlight diff. Afterwards a double click goes to
     * handleDoubleClick and a single click to handleCellClick.
     */
    public boolean handleMouseDown(Event evt, int x, int y) {
        int col = xToCol(x);
        int row = yToRow(y);
        BitSet oldBits = null;

        // True when any flag bit is set, not only selection bits. The branch tests below decide
        // what is selected.
        if ((fGrid.fFlags != NO_SELECTION) && (fGrid.fNumRows > 0 && fGrid.fNumCols > 0)) {
            // The cell branch requires the point to be in the visible data area and both indexes
            // to be non-zero.
            if ((fGrid.fFlags & CELL_SELECTION) != 0 && fGrid.getVisRect(false, false).inside(x, y) && row != 0 && col != 0) {
                if (fGrid.fEditCell != null) {
                    // A click on the cell being edited is refused, so the text field keeps it.
                    if (col == fGrid.fEditCell.x && row == fGrid.fEditCell.y) {
                        // if click on editing cell, reject and return

                        return false;
                    } else {
                        // if we clicked on another cell, post the edit for the cell under the edit field

                        if (!endEdit(true)) {
                            // reject the event if we could not save any pending edits

                            return false;
                        }
                    }
                }

                // Captured before anything is cleared, so the diff at the end covers both the
                // deselection and the new selection.
                oldBits = (BitSet)fGrid.getVisSelection();

                // unless ctrl-clicking with multiple selection, deselect all cells

                if (!fGrid.multipleSelection() || !evt.controlDown()) {
                    // Silent clear: doSelectCell posts the selection event, and the diff below
                    // repaints.
                    deselectAll(false, false);
                }

                // create anchor cell to remember initial anchor point for drag-select

                if (fGrid.multipleSelection() && evt.shiftDown() && fGrid.fLastClickedCell.x != 0 && fGrid.fLastClickedCell.y != 0) {
                    // Shift-click anchors drag selection at the remembered cell. Otherwise the
                    // clicked cell becomes the anchor.
                    fGrid.fAnchorCell = new Point(fGrid.fLastClickedCell.x, fGrid.fLastClickedCell.y);
                } else {
                    fGrid.fAnchorCell = new Point(col, row);
                }

                doSelectCell(col, row, evt);
            }

            // row selection

            else if ((fGrid.fFlags & ROW_SELECTION) != 0 && (fGrid.getRowHeaderRect().inside(x, y) || fGrid.getVisRect(false, false).inside(x, y)) && row != 0) {
                // Row branch: a click in the row header, or in the body when ROW_SELECTION is on.
                // The edit commit and refusal rules match the cell branch.
                if (fGrid.fEditCell != null) {
                    if (col == fGrid.fEditCell.x && row == fGrid.fEditCell.y) {
                        // if click on editing cell, reject and return

                        return false;
                    } else {
                        // if we clicked on another row, post the edit for the cell under the edit field

                        if (!endEdit(true)) {
                            // reject the event if we could not save any pending edits

                            return false;
                        }
                    }
                }

                oldBits = (BitSet)fGrid.getVisSelection();

                // unless ctrl-clicking with multiple selection, deselect all rows

                if (!fGrid.multipleSelection() || !evt.controlDown()) {
                    deselectAll(false, false);
                }

                // create anchor cell to remember initial anchor point for drag-select

                if (fGrid.multipleSelection() && evt.shiftDown() && fGrid.fLastClickedCell.x != 0 && fGrid.fLastClickedCell.y != 0) {
                    // An x of 0 marks the anchor as a whole row.
                    fGrid.fAnchorCell = new Point(0, fGrid.fLastClickedCell.y);
                } else {
                    fGrid.fAnchorCell = new Point(0, row);
                }

                doSelectRow(row, evt);
            }

            // column header click or column selection

            else if (col != 0 && (getColHeaderRect().inside(x, y) || ((fGrid.fFlags & COL_SELECTION) != 0 && fGrid.getVisRect(false, false).inside(x, y)))) {
                // Column branch: any click in the column header, or a body click when
                // COL_SELECTION is on.
                if (fGrid.fEditCell != null) {
                    if (col == fGrid.fEditCell.x && row == fGrid.fEditCell.y) {
                        // if click on editing cell, reject and return

                        return false;
                    } else {
                        // if we clicked on another col, post the edit for the cell under the edit field

                        if (!endEdit(true)) {
                            // reject the event if we could not save any pending edits

                            return false;
                        }
                    }
                }

                oldBits = (BitSet)fGrid.getVisSelection();

                // if the column is sortable, just remember the clicked header

          
                if(getSortEnable(col)){
                     // When the column has sorting enabled, the click, whether in the header or
                     // the body, only records the column with row 0 and changes no selection. The
                     // 0 row also stops a later shift-click from forming a range.
                     fGrid.fLastClickedCell.x = col;
                     fGrid.fLastClickedCell.y = 0;
                }
                // if column selection style, select column
       
                else if ((fGrid.fFlags & COL_SELECTION) != 0) {
                    // unless ctrl-clicking with multiple selection, deselect all cols

                    if (!fGrid.multipleSelection() || !evt.controlDown()) {
                        // Runs only when the column is not sortable and COL_SELECTION is on.
                        deselectAll(false, false);
                    }

                    // create anchor cell to remember initial anchor point for drag-select

                    if (fGrid.multipleSelection() && evt.shiftDown() && fGrid.fLastClickedCell.x != 0 && fGrid.fLastClickedCell.y != 0) {
                        fGrid.fAnchorCell = new Point(fGrid.fLastClickedCell.x, 0);
                    } else {
                        fGrid.fAnchorCell = new Point(col, 0);
                    }

                    doSelectCol(col, evt);
                }
            } else if (fGrid.multipleSelection() && fGrid.getSelectAllRect().inside(x, y)) {
                if (fGrid.fEditCell != null) {
                    // if we clicked on the select all rect while editing, post the edit for the cell under the edit field

                    if (!endEdit(true)) {
                        // reject the event if we could not save any pending edits

                        return false;
                    }
                }

                oldBits = (BitSet)fGrid.getVisSelection();

                selectAll(false);
            }

            // A click that matched no branch still gets a snapshot. The XOR is then empty, so the
            // highlight pass changes nothing.
            if (oldBits == null) oldBits = (BitSet)fGrid.getVisSelection();

            BitSet newBits = (BitSet)fGrid.getVisSelection();
            BitSet changedBits = (BitSet)oldBits.clone();

            changedBits.xor((BitSet)newBits);
            fGrid.highlightSelection(changedBits);
        }

        // The canvas sets fDoubleClick. An edit open on a different cell must commit first, or the
        // double click is refused.
        if (fGrid.fDoubleClick) {
            if (fGrid.fEditCell != null && (col != fGrid.fEditCell.x || row != fGrid.fEditCell.y)) {
                // if we clicked on another cell, post the edit for the cell under the edit field

                if (!endEdit(true)) {
                    // reject the event if we could not save any pending edits

                    return false;
                }
            }

            // The cell is recomputed from the point, and the canvas's stored old event is cleared
            // before the double click is handled.
            Point cell = xyToCell(x, y);
            fGrid.fOldEvent = null;

            return handleDoubleClick(evt, cell.x, cell.y);
        } else {
            // A single click with at least one non-zero index goes to handleCellClick. A click on
            // the corner or outside all content is just consumed.
            if (col > 0 || row > 0) {
                return handleCellClick(evt, col, row);
            } else {
                return true;
            }
        }
    }

    /**
     * Wraps the id, modifiers and cell in a GridEvent with this panel as source and posts it
     * through the 1.0 postEvent chain. The result tells whether some handler consumed it.
     */
    boolean postGridEvent(int id, int modifiers, int col, int row) {
        return postEvent(new GridEvent(this, id, modifiers, col, row));
    }

    /**
     * Link cells open their target first. Grid event 50 is posted for every click, including
     * header clicks with one index 0. The result is true if either step handled it.
     */
    public boolean handleCellClick(Event evt, int col, int row) {
        boolean actionHandled = false;

        if (col > 0 && row > 0) {
            if (fGrid.isURL(col, row)) {
                actionHandled |= handleURLClick(evt, col, row);
            } else if (fGrid.isMail(col, row)) {
                actionHandled |= handleMailClick(evt, col, row);
            }
        }

        if (postGridEvent(50, evt.modifiers, col, row)) {
            actionHandled = true;
        }

        return actionHandled;
    }

    /**
     * An edit starts only when none is open and the cell is selected and editable. A second click
     * on the cell already being edited returns false. A click on another cell commits the open
     * edit and still returns false, so the caller does not report a new edit.
     */
    public boolean handleEditClick(Event evt, int col, int row) {
        if (fGrid.fEditCell == null || (col == fGrid.fEditCell.x && row == fGrid.fEditCell.y))
            // no edit in progress or same cell

        {
            if (isCellSelected(col, row) && fGrid.canEditCell(col, row) && fGrid.fEditCell == null) {
                // start editing a new cell

                startEdit(col, row);
                return true;
            }
        } else {
            // if we clicked on another cell, post the edit for the cell under the edit field

            if (!endEdit(true)) {
                // reject the event if we could not save any pending edits

                return false;
            }
        }

        return false;
    }

    /**
     * Uses the text between '<' and '>', or the whole cell text. An empty address opens nothing
     * but still returns true. Any exception is printed and reported as false.
     */
    public boolean handleURLClick(Event evt, int col, int row) {
        try {
            String urlStr = getURLText(getCellText(col, row));
            if (urlStr.length() > 0) goToURL(urlStr);
            return true;
        } catch(Exception e) {
            System.out.println(new StringBuffer("Error: ").append(e).toString());
            return false;
        }
    }

    public void goToURL(String urlStr) {
        // Go to the URL. Place in a try block to catch the exceptions

        URL url = null;

        // Any exception, including a malformed address or a missing applet context, is printed and
        // swallowed.
        try {
            
            if(!urlStr.startsWith("http://") && !urlStr.startsWith("https://"))
                urlStr = new StringBuffer("http://").append(urlStr).toString();

            url=new URL(urlStr);
            // Opened in the "_blank" target through the applet context found by getApplet.
            getApplet().getAppletContext().showDocument(url, "_blank");
        } catch(Exception e) {
            System.out.println(new StringBuffer("Error: ").append(e).toString());
        }
    }

    /**
     * Adds a mailto: prefix when missing and opens the address through the applet context with no
     * target. Failures are printed and return false.
     */
    public boolean handleMailClick(Event evt, int col, int row) {
        try {
            String mailStr = getURLText(getCellText(col, row));
            if (mailStr.length() > 0) {
                if (!mailStr.startsWith("mailto:")) mailStr = new StringBuffer("mailto:").append(mailStr).toString();
                URL url = new URL(mailStr);
                getApplet().getAppletContext().showDocument(url);
            }
            return true;
        } catch(Exception e) {
            System.out.println(new StringBuffer("Error: ").append(e).toString());
            return false;
        }
    }

    public void setSortColumn(int col, boolean doRepaint, int order) {
        // Order and column are stored even for column 0. A 0 only clears the sort marker and
        // reorders nothing.
        fSortColumn = col;
        fSortOrder = order;

        if (col > 0) {
            // Sorting moves rows but not the selection vector, so the selection is cleared first.
            // The selection event is posted only when something was actually selected.
            deselectAll(false, !getFirstSelectedCell().equals(new Point(0, 0)));
            if (getGridData() != null) {
                sortRows(fSortColumn, fSortOrder);
            }
        }

        // The repaint is left to the caller, because sortRows itself does not repaint.
        if (doRepaint) repaint();
    }

    public void setSortColumn(int col, boolean doRepaint) {
        setSortColumn(col, doRepaint, SORT_ASCENDING);
    }

    /**
     * Shell sort over 1-based rows using the gaps 1, 4, 13, 40 and so on. Each move carries the
     * row's data Vector, its tag, its height and, with SORT_ATTRIBUTES, its attributes, so every
     * row keeps its own. Comparisons go through gd.compare on column col and are multiplied by
     * order. Attached data is required; setSortColumn checks for it.
     */
    public void sortRows(int col, int order) {
        // shell sort of the rows, moving row data, attributes, tags and heights together

        if (getNumRows() > 0 && getNumCols() > 0) {
            int i = 0, j = 0;
            int h = 1;
            Vector v = null;
            GridAttributes ga = null;
            GridData gd = getGridData();
            boolean hasAttributes = (fGrid.fFlags & SORT_ATTRIBUTES) != 0;
            Object rt = null;
            Object key = null;
            int th;
            boolean done;

            // Grows h to the first gap above the row count. Example: 10 rows goes 4, then 13, and
            // stops; the passes then use 4 and then 1.
            do
                h = 3 * h + 1; 
            while (h <= gd.fNumRows);

            do {
                h /= 3;
                int n = h;
                // One gapped insertion pass: each row from h+1 onward is lifted out and sunk past
                // larger rows h apart.
                for (i = n + 1; i <= gd.fNumRows; i++) {
                    // All parts of row i are saved before any shifting overwrites its slot.
                    v = (Vector)gd.fData.elementAt(i - 1);
                    ga = hasAttributes ? (GridAttributes)fGrid.getRowAttributes(i) : null;
                    rt = getRowTag(i);
                    th = fGrid.fGridHeights.getValue(i - 1);
                    key = gd.getCellData(col, i);

                    j = i;
                    done = false;

                    // While the row h above compares greater, after applying order, it moves down
                    // into slot j. Equal keys stop the scan.
                    while (!done && ((gd.compare(gd.getCellData(col, j - h), key, col) * order) > 0)) {
                        Vector tV = (Vector)gd.fData.elementAt(j - h - 1);
                        GridAttributes tga = hasAttributes ? (GridAttributes)fGrid.getRowAttributes(j - h) : null;
                        Object t = getRowTag(j - h);
                        int tth = fGrid.fGridHeights.getValue(j - h - 1);

                        gd.fData.setElementAt(tV, j - 1);
                        if (hasAttributes) fGrid.setRowAttributes(tga, j);
                        setRowTag(j, t);
                        fGrid.fGridHeights.setItemValue(j - 1, tth);

                        j -= h;
                        // Stops once another step would go above row 1.
                        if (j <= h) done = true;
                    }

                    // The saved row drops into the final hole, with its attributes, tag and
                    // height.
                    gd.fData.setElementAt(v, j - 1);
                    if (hasAttributes) fGrid.setRowAttributes(ga, j);
                    setRowTag(j, rt);
                    fGrid.fGridHeights.setItemValue(j - 1, th);
                }
            } while (h != 1);

            // Heights moved with rows, so the scrollbars are laid out again. The grid extent is
            // unchanged because the same heights are only reordered.
            redoScrollbars(size().width, size().height);
            fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
        }
    }

    public void sortRows(int col) {
        sortRows(col, SORT_ASCENDING);
    }

    public void setSortColumnColor(Color sortColumnColor) {
        fSortColumnColor = sortColumnColor;
        // Uses the non-short-circuit &, so both sides are always evaluated. A repaint happens only
        // while showing with a sort column set.
        if (isShowing() & fSortColumn != 0) repaint();
    }

    public Color getSortColumnColor() {
        return fSortColumnColor;
    }

    public int getSortColumn() {
        return fSortColumn;
    }

    /**
     * A single TextField per canvas is created lazily, hidden with empty bounds, and reused for
     * every edit.
     */
    public Component createEditor(int col, int row) {
        if (fGrid.fTextField == null) {
            fGrid.fTextField = new TextField();
            fGrid.fTextField.setBackground(Color.white);
            fGrid.fTextField.reshape(0, 0, 0, 0);
            fGrid.fTextField.hide();
        }

        return fGrid.fTextField;
    }

    /**
     * Opens the editor over a cell. The edit cell is recorded first and the drag anchor cleared so
     * the next mouse drag does not start a selection. The field is sized to the cell in view
     * coordinates, filled with the cell text, fully selected and focused, and grid event 53 is
     * posted.
     */
    public synchronized void startEdit(int col, int row) {
        fGrid.fEditCell = new Point(col, row);
        fGrid.fAnchorCell = null; // disallow a drag select

        GridAttributes attr = getCellAttributes(col, row);
        Rectangle editRect = cellToRect(fGrid.fEditCell);

        // On Unix the edit box must be at least the font height plus 2*7 pixels. Example: an
        // 18-pixel row with a 13-pixel font grows to 27.
        int bevelSize = 2;
        // Converts the unscrolled cell rectangle to view coordinates.
        editRect.translate(-fGrid.fScrollOffset.x, -fGrid.fScrollOffset.y);

        // on Unix, grow the text field so it is tall enough for the font

        if (fPlatform == UNIX && editRect.height < attr.getHeight() + bevelSize * 7) {
            editRect.height += (attr.getHeight() + bevelSize * 7) - editRect.height;
        }

        fGrid.fEditor = createEditor(col, row);
        // Placed one pixel up and left and one pixel larger, so it covers the cell's grid lines.
        fGrid.fEditor.reshape(editRect.x - 1, editRect.y - 1, editRect.width + 1, editRect.height + 1);
        fGrid.fEditor.setFont(attr.getFont());

        ((TextField) fGrid.fEditor).setText(new String(getCellText(col, row)));

        // Added to the canvas rather than the panel, because the coordinates are canvas-relative.
        fGrid.add(fGrid.fEditor);
        fGrid.fEditor.show();
        ((TextField) fGrid.fEditor).selectAll();
        fGrid.fEditor.requestFocus();
        // Posted after the field is visible and focused.
        postGridEvent(53, 0, fGrid.fEditCell.x, fGrid.fEditCell.y);
    }

    /**
     * Callers check fEditCell first; this method needs an edit to be open.
     */
    public synchronized boolean endEdit(boolean acceptEdit) {
        // applies the current edit to the underlying grid data, 
        // notifies the container via a grid event
        // of col and row in which the edit occurred then 
        // removes the edit field, and repaints the grid

        Point cell = fGrid.fEditCell;
        // The text is read before the field is cleared below.
        String editText = ((TextField) fGrid.fEditor).getText();

        // Validation runs only when accepting. A rejection returns false with the editor still
        // open and showing.
        if (acceptEdit && !validate(editText, cell)) {
            // keep editing if the text is rejected

            return false;
        }

        // The edit cell is cleared before the text is stored, so code that tests fEditCell during
        // the store sees no edit in progress.
        fGrid.fEditCell = null;
        fGrid.fEditor.hide();
        ((TextField) fGrid.fEditor).setText("");
        fGrid.fEditor.reshape(0, 0, 0, 0);
        // The field is detached but kept on the canvas for the next startEdit.
        fGrid.remove(fGrid.fEditor);

        if (acceptEdit) {
            // Accepted text goes through setCellText with repaint, which may also auto-resize the
            // row. Grid event 54 follows.
            setCellText(cell.x, cell.y, new String(editText), true);
            postGridEvent(54, 0, cell.x, cell.y);
        } else {
            // A cancel leaves the data untouched and only repaints the cell to remove the editor
            // remnants. Grid event 55 follows.
            repaintCell(cell);
            postGridEvent(55, 0, cell.x, cell.y);
        }

        return true;
    }

    /**
     * Returns true for any text. Every commit path, including endEdit(true), reshape, scrolling
     * and row or column insertion and deletion, passes through it, so an override can reject
     * edits.
     */
    public boolean validate(String editText, Point cell) {
        return true;
    }

    public synchronized void repaintCell(Point cell) {
        if (isShowing()) {
            // The unscrolled rectangle from cellToRect is shifted into view coordinates before the
            // repaint request.
            Rectangle repaintRect = cellToRect(cell);
            repaintRect.translate(-fGrid.fScrollOffset.x, -fGrid.fScrollOffset.y);
            repaint(repaintRect.x, repaintRect.y, repaintRect.width, repaintRect.height);
        }
    }

    public synchronized void repaintCol(int col) {
        if (isShowing()) {
            Rectangle repaintRect = colToRect(col);
            repaintRect.translate(-fGrid.fScrollOffset.x, -fGrid.fScrollOffset.y);
            repaint(repaintRect.x, repaintRect.y, repaintRect.width, repaintRect.height);
        }
    }

    public synchronized void repaintRow(int row) {
        if (isShowing()) {
            Rectangle repaintRect = rowToRect(row);
            repaintRect.translate(-fGrid.fScrollOffset.x, -fGrid.fScrollOffset.y);
            repaint(repaintRect.x, repaintRect.y, repaintRect.width, repaintRect.height);
        }
    }

    public synchronized void repaintColHeader(int col) {
        if (isShowing()) {
            Rectangle repaintRect = colHeaderToRect(col);
            repaintRect.translate(-fGrid.fScrollOffset.x, -fGrid.fScrollOffset.y);
            repaint(repaintRect.x, repaintRect.y, repaintRect.width, repaintRect.height);
        }
    }

    public synchronized void repaintRowHeader(int row) {
        if (isShowing()) {
            Rectangle repaintRect = rowHeaderToRect(row);
            repaintRect.translate(-fGrid.fScrollOffset.x, -fGrid.fScrollOffset.y);
            repaint(repaintRect.x, repaintRect.y, repaintRect.width, repaintRect.height);
        }
    }

    /**
     * Component.repaint() with no arguments also lands here with the full size. Drawing is
     * synchronous through the canvas's updateRect, and milliSeconds is ignored. Callers test
     * isShowing first, since the canvas Graphics is used directly.
     */
    public synchronized void repaint(long milliSeconds, int x, int y, int width, int height) {
        Graphics g = fGrid.getGraphics();
        Rectangle gridBounds = new Rectangle(x, y, width, height);
        fGrid.updateRect(g, gridBounds);
        g.dispose();

        // For one specific OS name and vendor combination, a full canvas update also runs.
        if (fOSName.startsWith("WINDOWS 95") && fJavaVendor.startsWith("MICROSOFT")) {
            g = fGrid.getGraphics();
            fGrid.update(g);
            g.dispose();
        }
    }

    public void refresh() {
        // force re-creation of the offscreen graphics

        if (fGrid.useDoubleBuffering()) {
            fGrid.fOSGraphics = null;
            fGrid.fOSImage = null;
        }
    }

    /**
     * Only upper bounds are checked. 1 in the column-major vector means selected, and any other
     * value means not.
     */
    public boolean isCellSelected(int col, int row) {
        if (col <= fGrid.fNumCols && row <= fGrid.fNumRows) {
            int index = (col - 1) * fGrid.fNumRows + (row - 1);
            if (fGrid.fSelections.getValue(index) != 1) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * True only when every row in the column is selected. With zero rows the loop never runs and
     * the result is true.
     */
    public boolean isColSelected(int col) {
        for(int row = 1; row <= fGrid.fNumRows; row++)
        if (!isCellSelected(col, row)) {
            return false;
        }
        return true;
    }

    /**
     * True only when every column in the row is selected. With zero columns the result is true.
     */
    public boolean isRowSelected(int row) {
        for(int col = 1; col <= fGrid.fNumCols; col++)
        if (!isCellSelected(col, row)) {
            return false;
        }
        return true;
    }

    /**
     * Decides which scrollbars are needed, shows or hides them when that changes, and positions
     * both scrollbars and the canvas. Usable space is the panel size minus 2*inset, with
     * fEvalHeight also removed from the height. Returns true when any visibility changed; several
     * callers then skip their repaint on Mac except for one vendor and version combination.
     */
    final synchronized boolean redoScrollbars(int maxX, int maxY) {
        int inset = ((fGrid.fFlags & THREED_BORDER) != 0 ? 1 : 0);
        boolean needsScrollbars = false;
        int wdth = ((maxX) - inset * 2);
        int hght = ((maxY) - inset * 2) - fEvalHeight;
        boolean s = fNeedHScrollbar;
        boolean t = fNeedVScrollbar;

        fScrollbarWidth = 0;
        fScrollbarHeight = 0;
        fNeedHScrollbar = false;
        fNeedVScrollbar = false;

        // Vertical is needed when the content is taller than the space under the column header,
        // when it is forced, or whenever AUTO_RESIZE_COLS is set. reshape reserves 16 pixels for
        // this bar in that mode.
        if (fVScrollbar != null && (fGrid.fFlags & V_SCROLL) != 0 && 
            (fGrid.fGridExtent.height > hght - fGrid.fColHeaderHeight - fScrollbarHeight || (fGrid.fFlags & FORCE_V_SCROLL) == FORCE_V_SCROLL || (fGrid.fFlags & AUTO_RESIZE_COLS) != 0)) 
        {
            fNeedVScrollbar = true;
            fScrollbarWidth = 16;
        }

        // Total width of all columns, compared against the space beside the row header and any
        // vertical bar.
        int gridWidth = getColWidths(1, fGrid.fNumCols);

        if (fHScrollbar != null && (fGrid.fFlags & H_SCROLL) != 0 && (gridWidth > wdth - fGrid.fRowHeaderWidth - fScrollbarWidth || (fGrid.fFlags & FORCE_H_SCROLL) == FORCE_H_SCROLL)) {
            fNeedHScrollbar = true;
            fScrollbarHeight = 16;
        }

        // A horizontal bar takes 16 pixels of height and can push the content past the bottom.
        // Example: 300 usable, 20 header, content 270: the first test fails (270 > 280 is false),
        // but with the horizontal bar 270 > 264 adds the vertical bar.
        if (fNeedHScrollbar && !fNeedVScrollbar && fGrid.fGridExtent.height > hght - fGrid.fColHeaderHeight - fScrollbarHeight && fVScrollbar != null && (fGrid.fFlags & V_SCROLL) != 0) {
            fNeedVScrollbar = true;
            fScrollbarWidth = 16;
        }

        // show(boolean) runs only on a change, compared against the values saved at the top.
        if (fHScrollbar != null && s != fNeedHScrollbar) {
            fHScrollbar.show(fNeedHScrollbar);
            needsScrollbars = true;
        }

        if (fVScrollbar != null && t != fNeedVScrollbar) {
            fVScrollbar.show(fNeedVScrollbar);
            needsScrollbars = true;
        }

        // leave space for drawing the intersection

        int wadj = (fScrollbarWidth == 0) ? 2 : 1;
        // The canvas leaves 2 pixels for the border line on a side without a scrollbar and 1 pixel
        // beside one. Example: 400 wide, no 3D border, vertical bar shown: canvas at x 1, 383
        // wide, bar at x 384, 16 wide.
        int hadj = (fScrollbarHeight == 0) ? 2 : 1;

        if (fHScrollbar != null) {
            fHScrollbar.reshape(
                                   inset, 
                                   Math.max(0, hght - fScrollbarHeight + inset), 
                                   Math.max(0, wdth - fScrollbarWidth - (wadj - 2)), 
                                   fScrollbarHeight
                                  );
        }

        if (fVScrollbar != null) {
            fVScrollbar.reshape(
                                   Math.max(0, wdth - fScrollbarWidth + inset), 
                                   inset, 
                                   fScrollbarWidth, 
                                   Math.max(0, hght - fScrollbarHeight - (hadj - 2))
                                  );
        }

        // Offset by 1 + inset so the outline that paint draws stays outside the canvas.
        fGrid.reshape(
                         1 + inset, 
                         1 + inset, 
                         Math.max(0, wdth - fScrollbarWidth - wadj), 
                         Math.max(0, hght - fScrollbarHeight - hadj)
                        );

        return needsScrollbars;
    }

    /**
     * Sets every entry to 1 and the bounds to the whole grid, then posts grid event 59. Nothing
     * happens when the grid has no cells.
     */
    public void selectAll(boolean doRepaint) {
        if (fGrid.fSelections.getItemCount() > 0) {
            BitSet oldBits = null;

            if (doRepaint && isShowing()) {
                oldBits = (BitSet)fGrid.getVisSelection();
            }

            fGrid.fSelections.setItemValues(1);
            fGrid.setSelBounds(1, 1, fGrid.fNumCols, fGrid.fNumRows);

            postGridEvent(59, 0, 0, 0);

            if (doRepaint && isShowing()) {
                BitSet newBits = (BitSet)fGrid.getVisSelection();
                BitSet changedBits = (BitSet)oldBits.clone();

                changedBits.xor((BitSet)newBits);
                fGrid.highlightSelection(changedBits);
            }
        }
    }

    /**
     * Adds the cell without clearing others, so single-selection callers clear first. The index
     * uses the same column-major formula as isCellSelected.
     */
    public void selectCell(int col, int row, boolean doRepaint) {
        if (fGrid.fSelections.getItemCount() > 0) {
            BitSet oldBits = null;

            if (doRepaint && isShowing()) {
                oldBits = (BitSet)fGrid.getVisSelection();
            }

            int index = (col - 1) * fGrid.fNumRows + (row - 1);

            fGrid.fSelections.setItemValue(index, 1);
            fGrid.addSelBounds(col, row);

            postGridEvent(59, 0, 0, 0);

            if (doRepaint && isShowing()) {
                BitSet newBits = (BitSet)fGrid.getVisSelection();
                BitSet changedBits = (BitSet)oldBits.clone();

                changedBits.xor((BitSet)newBits);
                fGrid.highlightSelection(changedBits);
            }
        }
    }

    /**
     * Passes true, which leaves the existing selection in place.
     */
    public void selectCol(int col, boolean doRepaint) {
        selectCols(col, col, true, doRepaint);
    }

    /**
     * The existing selection is wiped only when clearSel is false. Each column is one contiguous
     * block of numRows entries.
     */
    void selectCols(int start, int end, boolean clearSel, boolean doRepaint) {
        if (fGrid.fSelections.getItemCount() > 0) {
            BitSet oldBits = null;

            if (doRepaint && isShowing()) {
                oldBits = (BitSet)fGrid.getVisSelection();
            }

            if (!clearSel) {
                fGrid.fSelections.setItemValues(0);
            }

            for (int col = start; col <= end; col++) {
                for(int index = (col - 1) * fGrid.fNumRows; index < col * fGrid.fNumRows; index++) {
                    fGrid.fSelections.setItemValue(index, 1);
                }
            }
            fGrid.addSelBounds(start, 1, end - start + 1, fGrid.fNumRows);
            postGridEvent(59, 0, 0, 0);

            if (doRepaint && isShowing()) {
                BitSet newBits = (BitSet)fGrid.getVisSelection();
                BitSet changedBits = (BitSet)oldBits.clone();

                changedBits.xor((BitSet)newBits);
                fGrid.highlightSelection(changedBits);
            }
        }
    }

    /**
     * Normalises the corners first. A 0 in start takes the end's value, which gives a single
     * column or row, and reversed corners are swapped. This changes the Points passed in. Example:
     * start (3,0), end (5,7) becomes start (3,7), so columns 3..5 of row 7 are selected. Without
     * doMultiple the old selection is wiped first.
     */
    public void selectRange(Point start, Point end, boolean doMultiple, boolean doRepaint) {
        if (fGrid.fSelections.getItemCount() > 0) {
            BitSet oldBits = null;

            if (doRepaint && isShowing()) {
                oldBits = (BitSet)fGrid.getVisSelection();
            }

            int temp;

            if (start.x == 0) {
                start.x = end.x;
            } else if (start.x > end.x) {
                temp = start.x;
                start.x = end.x;
                end.x = temp;
            }

            if (start.y == 0) {
                start.y = end.y;
            } else if (start.y > end.y) {
                temp = start.y;
                start.y = end.y;
                end.y = temp;
            }

            if (!doMultiple) {
                fGrid.fSelections.setItemValues(0);
            }

            int index = 0;

            for(int startCol = start.x; startCol <= end.x; startCol++) {
                for(int startRow = start.y; startRow <= end.y; startRow++) {
                    index = ((startCol - 1) * fGrid.fNumRows + (startRow - 1));
                    fGrid.fSelections.setItemValue(index, 1);
                }
            }

            fGrid.addSelBounds(start.x, start.y, end.x - start.x + 1, end.y - start.y + 1);
            postGridEvent(59, 0, 0, 0);

            if (doRepaint && isShowing()) {
                BitSet newBits = (BitSet)fGrid.getVisSelection();
                BitSet changedBits = (BitSet)oldBits.clone();

                changedBits.xor((BitSet)newBits);
                fGrid.highlightSelection(changedBits);
            }
        }
    }

    /**
     * Passes true, which leaves the existing selection in place.
     */
    public void selectRow(int row, boolean doRepaint) {
        selectRows(row, row, true, doRepaint);
    }

    /**
     * Rows are strided in the column-major vector, so each row is set numRows apart across numCols
     * entries. The old selection is wiped only when clearSel is false.
     */
    void selectRows(int start, int end, boolean clearSel, boolean doRepaint) {
        if (fGrid.fSelections.getItemCount() > 0) {
            BitSet oldBits = null;

            if (doRepaint && isShowing()) {
                oldBits = (BitSet)fGrid.getVisSelection();
            }

            if (!clearSel) {
                fGrid.fSelections.setItemValues(0);
            }

            for(int row = start; row <= end; row++) {
                fGrid.fSelections.setEveryNItems(row - 1, fGrid.fNumRows, fGrid.fNumCols, 1);
            }

            fGrid.addSelBounds(1, start, fGrid.fNumCols, end - start + 1);

            postGridEvent(59, 0, 0, 0);

            if (doRepaint && isShowing()) {
                BitSet newBits = (BitSet)fGrid.getVisSelection();
                BitSet changedBits = (BitSet)oldBits.clone();

                changedBits.xor((BitSet)newBits);
                fGrid.highlightSelection(changedBits);
            }
        }
    }

    /**
     * With AUTO_RESIZE_ROWS and a word-wrapped cell, autoResizeRow recomputes the height and does
     * the repainting, so the single-cell repaint is skipped. Without attached data nothing
     * happens.
     */
    public void setCellText(int col, int row, String s, boolean doRepaint) {
        if (fGridData != null) {
            fGridData.setCellText(col, row, s);

            if ((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0 && (getCellAttributes(col, row).getJustification() & WORD_WRAP) != 0) {
                    autoResizeRow(row, doRepaint);
                    doRepaint = false;
            }

            if (doRepaint && isShowing()) {
                repaintCell(new Point(col, row));
            }
        }
    }

    /**
     * Same flow as setCellText, for the data object.
     */
    public void setCellData(int col, int row, Object o, boolean doRepaint) {
        if (fGridData != null) {
            fGridData.setCellData(col, row, o);

            if ((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0 && (getCellAttributes(col, row).getJustification() & WORD_WRAP) != 0) {
                    autoResizeRow(row, doRepaint);
                    doRepaint = false;
            }

            if (doRepaint && isShowing()) {
                repaintCell(new Point(col, row));
            }
        }
    }

    /**
     * Grows the vector so col fits, then stores colAttr.clone() rather than the caller's object;
     * null removes the override. A column attribute can change wrapping in every row, so auto
     * resize recomputes all rows.
     */
    public void setColAttributes(int col, GridAttributes colAttr, boolean doRepaint) {
        if (col > fGrid.fColAttributes.size()) {
            fGrid.fColAttributes.setSize(col);
        }
        fGrid.fColAttributes.setElementAt(colAttr != null ? (GridAttributes)colAttr.clone() : null, col - 1);

        if ((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0) {
            autoResizeRows(false);
        }

        if (doRepaint && isShowing()) fGrid.repaint();
    }

    /**
     * A negative height switches to automatic: header font height plus twice the vertical inset,
     * for example 15 + 2*2 = 19. The automatic state is remembered, so setHeaderAttributes
     * recomputes after a font change. Other layout is not redone here.
     */
    public void setColHeaderHeight(int height, boolean doRepaint) {
        if (height >= 0) {
            fGrid.fAutoColHeaderHeight = false;
            fGrid.fColHeaderHeight = height;
        } else if (height < 0) {
            fGrid.fAutoColHeaderHeight = true;
            fGrid.fColHeaderHeight = fGrid.fHeaderAttributes.getHeight() + 2 * fGrid.fCellInset.y;
        }

        if (doRepaint && isShowing()) {
            fGrid.repaint();
        }
    }

    public void setColHeaderHeight(int height) {
        setColHeaderHeight(height, isShowing());
    }

    /**
     * Does nothing when no data is attached. Only that header is repainted.
     */
    public void setColHeaderText(int col, String s, boolean doRepaint) {
        if (fGridData != null) {
            fGridData.setColHeaderText(col, s);
            if (doRepaint && isShowing()) {
                repaintColHeader(col);
            }
        }
    }

    /**
     * Does nothing when no data is attached. Only that row header is repainted.
     */
    public void setRowHeaderText(int row, String s, boolean doRepaint) {
        if (fGridData != null) {
            fGridData.setRowHeaderText(row, s);
            if (doRepaint && isShowing()) {
                repaintRowHeader(row);
            }
        }
    }

    /**
     * Each column's share of the summed widths. Example: widths 100 and 300 give 0.25 and 0.75.
     */
    private void recalcColRatios() {
        if (fColRatios == null) fColRatios = new Vector(0, 5);
        fColRatios.setSize(getNumCols());
        int totalWidth = 0;

        for(int col = 1; col <= getNumCols(); col++)
        totalWidth += getColWidth(col);

        for(int col = 1; col <= getNumCols(); col++)
        fColRatios.setElementAt(new Float((float)getColWidth(col) / totalWidth), col - 1);
    }

    /**
     * Ratios are recomputed only when missing or when the column count changed, so proportions
     * survive repeated resizes without rounding drift. Each width is round(ratio × newWidth), and
     * the last column takes the leftover so the total is exact. Example: three columns at 1/3 each
     * and 100 pixels give 33, 33, 33, and the last is raised to 34.
     */
    private void recalcColumnWidths(int newWidth, boolean adjustScrollbars, boolean repaintRows) {
        if (fColRatios == null || fColRatios.size() != getNumCols()) {
            recalcColRatios();
        }

        int cumWidth = 0;
        int widths[] = new int[getNumCols()];

        for(int col = 1; col <= getNumCols(); col++) {
            widths[col - 1] = Math.round(((Float)fColRatios.elementAt(col - 1)).floatValue() * newWidth);
            cumWidth += widths[col - 1];

            // fudge the last column so the total comes out exact despite rounding

            if (col == getNumCols() && cumWidth != newWidth) widths[col - 1] += (newWidth - cumWidth);
        }

        // Brackets the width update so setColWidth does not redistribute during it.
        fInAdjustColWidths = true;
        setColWidths(widths, adjustScrollbars, repaintRows && isShowing());
        fInAdjustColWidths = false;
    }

    public void recalcColumnWidths() {
        // Spreads the canvas width minus the row header over the columns, adjusting scrollbars and
        // repainting while showing.
        recalcColumnWidths(((fGrid.size().width - getRowHeaderWidth())), true, true);
    }

    /**
     * Updates the width and the running grid extent in place by subtracting the old width and
     * adding the new one. An unchanged width returns without touching scrollbars or rows. On Mac,
     * a repaint after a scrollbar visibility change is skipped except for one vendor and version
     * combination.
     */
    private void doSetColWidth(int col, int width, boolean adjustScrollbars, boolean repaint, boolean resizeRows) {
        if (col <= fGrid.fNumCols) {
            int colWidth = fGrid.fGridWidths.getValue(col - 1);

            if (colWidth != width) {
                fGrid.fGridExtent.width -= colWidth;
                fGrid.fGridWidths.setItemValue(col - 1, width);
                fGrid.fGridExtent.width += width;

                if ((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0 && resizeRows) {
                    autoResizeRows(repaint);
                }

                if (adjustScrollbars) {
                    boolean s = redoScrollbars(size().width, size().height);
                    fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
                    if (repaint && isShowing() && (!s || fPlatform != MAC || (fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))) {
                        repaint();
                    }
                }
            }
        }
    }

    public void setColWidth(int col, int newWidth, boolean adjustScrollbars, boolean repaint) {
        int oldWidth = getColWidth(col);

        if ((fGrid.fFlags & AUTO_RESIZE_COLS) != 0 && !fInAdjustColWidths && col < getNumCols()) {
            // With AUTO_RESIZE_COLS, any column but the last is resized while other columns absorb
            // the difference to keep the total width. NEXT takes it from the column to the right:
            // widening column 1 from 100 to 130 leaves column 2 at 70. LAST takes it from the
            // final column. ALL spreads it by ratio.
            if (fColResizeMode == COL_RESIZE_NEXT) {
                // keep table width constant resizing column to right

                doSetColWidth(col + 1, getColWidth(col + 1) - (newWidth - oldWidth), false, false, false);
            } else if (fColResizeMode == COL_RESIZE_LAST) {
                // keep table width constant resizing last column

                doSetColWidth(getNumCols(), getColWidth(getNumCols()) - (newWidth - oldWidth), false, false, false);
            } else if (fColResizeMode == COL_RESIZE_ALL) {
                // keep table width constant resizing all other columns

                int colWidthDiff = newWidth - oldWidth;

                // Each other column loses delta × its own ratio. Because the ratios also count the
                // target column's share, they do not add up to 1 here.
                for(int colIndex = 1; colIndex <= getNumCols(); colIndex++) {
                    if (colIndex != col) {
                        int newColWidth = 0;

                        // size last columns by leftover space to get exact size

                        if (colIndex == getNumCols() || (col == getNumCols() && colIndex == getNumCols() - 1)) {
                            // The last adjusted column takes whatever delta is left. Example: four
                            // columns at 0.25 each, column 1 grows 40: columns 2 and 3 lose 10
                            // each and column 4 loses the remaining 20.
                            newColWidth = colWidthDiff;
                        } else {
                            newColWidth = Math.round((newWidth - oldWidth) * ((Float)fColRatios.elementAt(colIndex - 1)).floatValue());
                        }
                        

                        doSetColWidth(colIndex, getColWidth(colIndex) - newColWidth, false, false, false);
                        colWidthDiff -= newColWidth;
                    }
                }
            }

            // The target column is set last, with relayout, and ratios are recomputed to describe
            // the new proportions.
            doSetColWidth(col, newWidth, adjustScrollbars, repaint, true);
            recalcColRatios();
        } else {
            // Without auto resize, or for the last column, only the target width changes.
            doSetColWidth(col, newWidth, adjustScrollbars, repaint, true);
        }
    }

    /**
     * Columns past the end of the array get DEF_COL_WIDTH. A null array changes no widths but
     * still runs the row resize, relayout and repaint. Rows and scrollbars are handled once after
     * all widths are set.
     */
    public void setColWidths(int colWidths[], boolean adjustScrollbars, boolean repaint) {
        if (colWidths != null) {
            for(int col = 1; col <= fGrid.fNumCols; col++) {
                if (col <= colWidths.length) {
                    doSetColWidth(col, colWidths[col - 1], false, false, false);
                } else {
                    doSetColWidth(col, DEF_COL_WIDTH, false, false, false);
                }
            }
        }

        if ((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0) {
            autoResizeRows(false, false);
        }

        boolean s = false;

        if (adjustScrollbars) {
            s = redoScrollbars(size().width, size().height);
            fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
        }

        if (repaint && isShowing() && (!s || fPlatform != MAC || (fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))) {
            repaint();
        }
     }

    /**
     * Widths may be separated by commas, spaces or both, so "80, 120,60" gives 80, 120 and 60. A
     * non-numeric token throws NumberFormatException from Integer.parseInt after the earlier
     * columns were already changed.
     */
    public void setColWidths(String widths, boolean adjustScrollbars, boolean repaint) {
        if (widths != null) {
            StringTokenizer extentTokens = new StringTokenizer(widths, ", ");

            for(int col = 1; col <= fGrid.fNumCols; col++) {
                if (extentTokens.hasMoreTokens()) {
                    doSetColWidth(col, Integer.parseInt(extentTokens.nextToken()), false, false, false);
                } else {
                    doSetColWidth(col, DEF_COL_WIDTH, false, false, false);
                }
            }
        }

        if ((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0) {
                autoResizeRows(false, false);
        }

        boolean s = false;

        if (adjustScrollbars) {
            s = redoScrollbars(size().width, size().height);
            fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
        }

        if (repaint && isShowing() && (!s || fPlatform != MAC || (fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))) {
            repaint();
        }
    }

    public void setColWidths(String extents) {
        setColWidths(extents, true, isShowing());
    }

    /**
     * Copies only the set parts into the existing grid attributes: non-null colors and font, and
     * non-zero justification and cell type. A 0 therefore means "leave unchanged". Fonts affect
     * heights, so rows are then auto-resized or reset to the default height.
     */
    public void setGridAttributes(GridAttributes gridAttr, boolean doRepaint) {
        if (gridAttr.getTextColor() != null) {
            fGrid.fGridAttributes.setTextColor(gridAttr.getTextColor());
        }

        if (gridAttr.getBackColor() != null) {
            fGrid.fGridAttributes.setBackColor(gridAttr.getBackColor());
        }

        if (gridAttr.getFont() != null) {
            fGrid.fGridAttributes.setFont(gridAttr.getFont());
        }

        if (gridAttr.getJustification() != 0) {
            fGrid.fGridAttributes.setJustification(gridAttr.getJustification());
        }

        if (gridAttr.getCellType() != 0) {
            fGrid.fGridAttributes.setCellType(gridAttr.getCellType());
        }

        if (fGrid.fNumRows > 0) {
            if ((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0) {
                autoResizeRows(false);
            } else {
                setRowHeight(0, fGrid.fRowHeight, true, false);
            }
        }

        if (doRepaint && isShowing()) {
            fGrid.repaint();
        }
    }

    /**
     * These helpers build a GridAttributes with one field set, taking the arguments (panel, font,
     * text color, background, justification), and merge it through setGridAttributes or
     * setHeaderAttributes.
     */
    public void setGridBackground(Color color) {
        setGridAttributes(new GridAttributes(this, null, null, color, JUST_DEFAULT), isShowing());
    }

    public void setHeaderBackground(Color color) {
        setHeaderAttributes(new GridAttributes(this, null, null, color, JUST_DEFAULT), isShowing());
    }

    public void setGridJustification(int justification) {
        setGridAttributes(new GridAttributes(this, null, null, null, justification), isShowing());
    }

    public void setHeaderJustification(int justification) {
        setHeaderAttributes(new GridAttributes(this, null, null, null, justification), isShowing());
    }

    public void setGridTextColor(Color color) {
        setGridAttributes(new GridAttributes(this, null, color, null, JUST_DEFAULT), isShowing());
    }

    public void setHeaderTextColor(Color color) {
        setHeaderAttributes(new GridAttributes(this, null, color, null, JUST_DEFAULT), isShowing());
    }

    public void setGridFont(Font font) {
        setGridAttributes(new GridAttributes(this, font, null, null, JUST_DEFAULT), isShowing());
    }

    public void setHeaderFont(Font font){
        setHeaderAttributes(new GridAttributes(this, font, null, null, JUST_DEFAULT), isShowing());
    }

    /**
     * Only the reference is swapped. Row and column counts are not changed to match the new data.
     */
    public void setGridData(GridData gridData, boolean doRepaint) {
        if (fGridData != null) {
            fGridData = null;                                             
        }    // signal garbage collector
        fGridData = gridData;

        if (doRepaint && isShowing()) {
            fGrid.repaint();
        }
    }

    public void setHScrollAmount(int amount) {
        fGrid.fHScrollAmount = amount;
    }

    public void setVScrollAmount(int amount) {
        fGrid.fVScrollAmount = amount;
    }

    /**
     * Merges the set parts as setGridAttributes does. The header font feeds both the default row
     * height and the automatic header height, so both are recomputed, and a manual header height
     * stays manual.
     */
    public void setHeaderAttributes(GridAttributes headerAttr, boolean doRepaint) {
        if (headerAttr.getTextColor() != null) {
            fGrid.fHeaderAttributes.setTextColor(headerAttr.getTextColor());
        }

        if (headerAttr.getBackColor() != null) {
            fGrid.fHeaderAttributes.setBackColor(headerAttr.getBackColor());
        }

        if (headerAttr.getFont() != null) {
            fGrid.fHeaderAttributes.setFont(headerAttr.getFont());
        }

        if (headerAttr.getCellType() != 0) {
            fGrid.fHeaderAttributes.setCellType(headerAttr.getCellType());
        }

        if (headerAttr.getJustification() != 0) {
            fGrid.fHeaderAttributes.setJustification(headerAttr.getJustification());
        }

        if (fGrid.fNumRows > 0) {
            setRowHeight(0, fGrid.fRowHeight, true, false);
        }

        setColHeaderHeight(fGrid.fAutoColHeaderHeight ? -1 : fGrid.fColHeaderHeight, false);

        if (doRepaint && isShowing()) {
            fGrid.repaint();
        }
    }

    /**
     * Stores the object by reference, unlike setRowAttributes, which clones. Null falls back to
     * the shared header attributes.
     */
    public void setRowHeaderAttributes(GridAttributes attr) {
        fGrid.fRowHeaderAttributes = attr;

        if (isShowing()) {
            repaint();
        }
    }

    /**
     * Stored by reference. Null falls back to the shared header attributes.
     */
    public void setColHeaderAttributes(GridAttributes attr) {
        fGrid.fColHeaderAttributes = attr;

        if (isShowing()) {
            repaint();
        }
    }

    /**
     * Stored on the canvas, which draws the grid lines.
     */
    public void setLineColor(Color newLineColor, boolean doRepaint) {
        fGrid.fLineColor = newLineColor;

        if (doRepaint && isShowing()) {
            fGrid.repaint();
        }
    }

    public void setLineColor(Color lineColor) {
        setLineColor(lineColor, isShowing());
    }

    /**
     * Neither highlight color setter repaints; the colors apply at the next draw of a selected
     * cell.
     */
    public void setHighlightColor(Color color) {
        fGrid.fHighlightColor = color;
    }

    public void setHighlightTextColor(Color color) {
        fGrid.fHighlightTextColor = color;
    }

    /**
     * Order matters: the data and canvas counts change first, and the selection is cleared while
     * the old vector is still valid. A new vector of rows × cols follows, because the column-major
     * index depends on the counts. Widths and extent come next, then one relayout.
     */
    public void setNumCols(int cols, int colWidths[], boolean doRepaint) {
        // adjust data to fit new columns

        if (fGridData != null) {
            fGridData.setNumCols(cols);
        }

        fGrid.setNumCols(cols);

        deselectAll(false);

        fGrid.fSelections = new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);

        setColWidths(colWidths, false, false); // repainted after the grid extent is set below
        fGrid.recalcGridExtent(true, false);

        boolean s = redoScrollbars(size().width, size().height);
        fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

        if (doRepaint && isShowing() && (!s || fPlatform != MAC || (fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))) {
            repaint();
        }
    }

    /**
     * Only newly added columns get colWidth, and existing columns keep theirs. Example: going from
     * 3 to 5 columns with 80 sets columns 4 and 5 to 80.
     */
    public void setNumCols(int cols, int colWidth, boolean doRepaint) {
        int startCols = fGrid.fNumCols;

        // adjust data to fit new columns

        if (fGridData != null) {
            fGridData.setNumCols(cols);
        }

        fGrid.setNumCols(cols);

        deselectAll(false);

        fGrid.fSelections = new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);

        if (cols > startCols) {
            for(int col = startCols + 1; col <= cols; col++) {
                doSetColWidth(col, colWidth, false, false, true);
            }
        }

        fGrid.recalcGridExtent(true, false);

        // recalculate number of columns to show scrollbars

        boolean s = redoScrollbars(size().width, size().height);
        fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

        if (doRepaint && isShowing() && (!s || fPlatform != MAC || (fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))) {
            repaint();
        }
    }

    public void setNumCols(int cols, boolean doRepaint) {
        setNumCols(cols, DEF_COL_WIDTH, doRepaint);
    }

    public void setNumCols(int cols) {
        setNumCols(cols, DEF_COL_WIDTH, isShowing());
    }

    /**
     * Same sequence as the array form, with widths parsed from a comma or space separated string.
     */
    public void setNumCols(int cols, String colWidths, boolean doRepaint) {
        // adjust data to fit new columns

        if (fGridData != null) {
            fGridData.setNumCols(cols);
        }

        fGrid.setNumCols(cols);

        deselectAll(false);

        fGrid.fSelections = new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);

        setColWidths(colWidths, false, false); // repainted after the grid extent is set below
        fGrid.recalcGridExtent(true, false);

        // recalculate number of columns to show scrollbars

        boolean s = redoScrollbars(size().width, size().height);
        fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

        if (doRepaint && isShowing() && (!s || fPlatform != MAC || (fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))) {
            repaint();
        }
    }

    /**
     * The selection is cleared and rebuilt at the new size, because every column-major index
     * shifts when the row count changes.
     */
    public void setNumRows(int rows, boolean doRepaint) {
        // adjust data to fit new rows

        if (fGridData != null) {
            fGridData.setNumRows(rows);
        }

        fGrid.setNumRows(rows);
        deselectAll(false);

        fGrid.fSelections = new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);

        fGrid.recalcGridExtent(false, true);

        // recalculate number of rows to show scrollbars

        boolean s = redoScrollbars(size().width, size().height);
        fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

        if (doRepaint && isShowing() && (!s || fPlatform != MAC || (fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))) {
            repaint();
        }
    }

    public void setNumRows(int rows) {
        setNumRows(rows, isShowing());
    }

    public void deleteCol(int col) {
        deleteCols(col, 1);
    }

    /**
     * Commits or cancels an open edit, then clamps count so the range ends at the last column.
     * Example: 5 columns, start 4, count 5 becomes count 2. Widths and attributes of the columns
     * to the right slide left and their old slots are nulled before the count shrinks.
     */
    public void deleteCols(int start, int count) {
        if (start > 0 && start <= fGrid.fNumCols && count > 0) {
            if (fGrid.fEditCell != null) {
                endEdit(validate(((TextField)fGrid.fEditor).getText(), fGrid.fEditCell));
            }

            // count is clamped here, so start + count - 1 never passes the last column below.
            if (start + count - 1 > fGrid.fNumCols) {
                count = (int)(fGrid.fNumCols - start + 1);
            }

            // adjust data to fit new columns
    
            if (fGridData != null) {
                fGridData.deleteCols(start, count);
            }

            // attach column attributes to remaining data

            if (start + count <= fGrid.fNumCols) {  // if deleting last col, no reattachment needed
                // Walks upward so each source column is read before anything overwrites it.
                for(int col = start + count; col <= fGrid.fNumCols; col++) {
                    doSetColWidth(col - count, getColWidth(col), false, false, true);

                    GridAttributes colAttr = (GridAttributes)fGrid.fColAttributes.elementAt(col - 1);

                    fGrid.fColAttributes.setElementAt(colAttr != null ? colAttr : null, col - count - 1);
                    fGrid.fColAttributes.setElementAt(null, col - 1);
                }
            }

            fGrid.setNumCols(fGrid.fNumCols - count);
            deselectAll(false);

            fGrid.fSelections = new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);
            fGrid.recalcGridExtent(true, false);

            boolean s = redoScrollbars(size().width, size().height);
            fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

            // A sort column inside the deleted range is cleared, and one after it shifts left.
            // Example: sort column 7 with columns 2..3 deleted becomes 5.
            if (fSortColumn >= (int)(start) && fSortColumn <= start + count - 1) fSortColumn = 0;
            else if (fSortColumn > start + count - 1) fSortColumn -= count;

            if (isShowing() && (!s || fPlatform != MAC || (fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))) {
                repaint();
            }
        }
    }

    public void insertCol(int col) {
        insertCols(col, 1);
    }

    /**
     * A start past the end appends. The count grows first so the target slots exist, then existing
     * columns shift right and the new columns get DEF_COL_WIDTH with no attributes.
     */
    public void insertCols(int start, int count) {
        if (start > 0 && count > 0) {
            if (fGrid.fEditCell != null) {
                endEdit(validate(((TextField)fGrid.fEditor).getText(), fGrid.fEditCell));
            }

            // Example: with 4 columns, inserting at 9 becomes inserting at 5.
            if (start > fGrid.fNumCols) {
                start = (int)(fGrid.fNumCols + 1);
            }

            // adjust data to fit new columns
    
            if (fGridData != null) {
                fGridData.insertCols(start, count);
            }

            int startCols = fGrid.fNumCols;

            fGrid.setNumCols(fGrid.fNumCols + count);
            deselectAll(false);

            fGrid.fSelections = new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);

            // shift existing columns to the right to make room for inserted columns

            if (start <= startCols) {
                // Walks downward from the new last column, so no source is overwritten before it
                // is copied.
                for(int col = fGrid.fNumCols; col >= start + count; col--) {
                    doSetColWidth(col, getColWidth(col - count), false, false, true);
    
                    GridAttributes colAttr = (GridAttributes)fGrid.fColAttributes.elementAt(col - count - 1);

                    fGrid.fColAttributes.setElementAt(colAttr != null ? colAttr : null, col - 1);
                    fGrid.fColAttributes.setElementAt(null, col - count - 1);
                }
            }

            // clear new columns

            for(int col = start; col < start + count; col++) {
                // New columns also have their attribute slots nulled, so nothing left over from
                // the shift remains.
                doSetColWidth(col, DEF_COL_WIDTH, false, false, true);
                fGrid.fColAttributes.setElementAt(null, col - 1);
            }

            fGrid.recalcGridExtent(true, false);

            boolean s = redoScrollbars(size().width, size().height);
            fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

            // A sort column at or after the insertion point moves right by count. Example:
            // inserting 2 at column 3 moves sort column 4 to 6.
            if (fSortColumn >= (int)(start)) fSortColumn += count;

            if (isShowing() && (!s || fPlatform != MAC || (fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))) {
                repaint();
            }
        }
    }

    public void insertRow(int row) {
        insertRows(row, 1);
    }

    /**
     * Row counterpart of insertCols: heights, attributes and tags shift down together, and new
     * rows get the start height and no attributes or tags.
     */
    public void insertRows(int start, int count) {
        if (start > 0 && count > 0) {
            if (fGrid.fEditCell != null) {
                endEdit(validate(((TextField)fGrid.fEditor).getText(), fGrid.fEditCell));
            }

            // A start past the end appends after the last row.
            if (start > fGrid.fNumRows) {
                start = (int)(fGrid.fNumRows + 1);
            }

            // adjust data to fit new rows

            if (fGridData != null) {
                fGridData.insertRows(start, count);
            }

            int startCount = fGrid.fNumRows;

            fGrid.setNumRows(fGrid.fNumRows + (int)count);
            deselectAll(false);

            fGrid.fSelections = new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);

            // attach row attributes to new set of rows for modified row range

            if (start <= startCount) {
                // Walks downward so each row's height, attributes and tag are copied before being
                // overwritten.
                for(int row = fGrid.fNumRows; row >= start + count; row--) {
                    setRowHeight(row, (int)getRowHeight(row - count), false, false);

                    // attach row attributes to remaining data

                    GridAttributes rowAttr = (GridAttributes)fGrid.fRowAttributes.elementAt(row - count - 1);
                    fGrid.fRowAttributes.setElementAt(rowAttr != null ? rowAttr : null, row - 1);
                    fGrid.fRowAttributes.setElementAt(null, row - count - 1);

                    Object rt = (Object)fGrid.fRowTags.elementAt(row - count - 1);
                    fGrid.fRowTags.setElementAt(rt != null ? rt : null, row - 1);
                    fGrid.fRowTags.setElementAt(null, row - count - 1);
                }
            }

            // clear new row attributes for new rows

            for(int row = start; row < start + count; row++) {
                // New rows take fStartRowHeight, the current default height.
                setRowHeight(row, (int)fGrid.fStartRowHeight, false, false);
                fGrid.fRowAttributes.setElementAt(null, row - 1);
                fGrid.fRowTags.setElementAt(null, row - 1);
            }

            // recalculate number of rows to show scrollbars

            fGrid.recalcGridExtent(false, true);

            boolean s = redoScrollbars(size().width, size().height);
            fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

            if (isShowing() && (!s || fPlatform != MAC || (fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))) {
                repaint();
            }
        }
    }

    public void deleteRow(int row) {
        deleteRows(row, 1);
    }

    /**
     * Row counterpart of deleteCols. count is clamped to the last row, and the rows below slide up
     * with their heights, attributes and tags before the count shrinks.
     */
    public void deleteRows(int start, int count) {
        if (start > 0 && start <= fGrid.fNumRows && count > 0) {
            if (fGrid.fEditCell != null) {
                endEdit(validate(((TextField)fGrid.fEditor).getText(), fGrid.fEditCell));
            }

            if (start + count - 1 > fGrid.fNumRows) {
                count = (int)(fGrid.fNumRows - start + 1);
            }

            // adjust data to fit new rows

            if (fGridData != null) {
                fGridData.deleteRows(start, count);
            }

            // attach row attributes to remaining data

            if (start + count <= fGrid.fNumRows) {
                // Walks upward so each source row is copied before any overwrite.
                for(int row = start + count; row <= fGrid.fNumRows; row++) {
                    setRowHeight(row - count, (int)getRowHeight(row), false, false);

                    GridAttributes rowAttr = (GridAttributes)fGrid.fRowAttributes.elementAt(row - 1);
                    fGrid.fRowAttributes.setElementAt(rowAttr != null ? rowAttr : null, row - count - 1);
                    fGrid.fRowAttributes.setElementAt(null, row - 1);

                    Object rt = (Object)fGrid.fRowTags.elementAt(row - 1);
                    fGrid.fRowTags.setElementAt(rt != null ? rt : null, row - count - 1);
                    fGrid.fRowTags.setElementAt(null, row - 1);
                }
            }

            fGrid.setNumRows(fGrid.fNumRows - (int)count);
            deselectAll(false);

            fGrid.fSelections = new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);
            fGrid.recalcGridExtent(false, true);

            boolean s = redoScrollbars(size().width, size().height);
            fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

            if (isShowing() && (!s || fPlatform != MAC || (fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))) {
                repaint();
            }
        }
    }

    /**
     * Stores rowAttr.clone() and grows the vector if needed. With AUTO_RESIZE_ROWS only this row
     * is recomputed.
     */
    public void setRowAttributes(int row, GridAttributes rowAttr, boolean doRepaint) {
        if (row > fGrid.fRowAttributes.size()) {
            fGrid.fRowAttributes.setSize(row);
        }

        fGrid.fRowAttributes.setElementAt(rowAttr != null ? (GridAttributes)rowAttr.clone() : null, row - 1);

        if ((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0) {
            autoResizeRow(row, false);
        }

        if (doRepaint && isShowing()) {
            fGrid.repaint();
        }
    }

    /**
     * Scrollbars and canvas are not laid out again. The width is read directly by xToCol and by
     * the width calculation in reshape.
     */
    public void setRowHeaderWidth(int newWidth, boolean doRepaint) {
        fGrid.fRowHeaderWidth = newWidth;

        if (doRepaint  && isShowing()) {
            fGrid.repaint();
        }
    }

    public void setRowHeaderWidth(int newWidth) {
        setRowHeaderWidth(newWidth, isShowing());
    }

    /**
     * A negative height asks for the automatic one: the larger of the grid and header font heights
     * plus twice the vertical inset. A positive height is used as given, and 0 leaves reHeight at
     * 0. Rows past numRows are ignored.
     */
    public void setRowHeight(int row, int newHeight, boolean doRepaint, boolean doSort) {
        int reHeight = 0;

        if (newHeight < 0) {
            reHeight = Math.max(
                                    fGrid.fGridAttributes.getHeight() + 2 * fGrid.fCellInset.y, 
                                    fGrid.fHeaderAttributes.getHeight() + 2 * fGrid.fCellInset.y
                                 );
        } else if (newHeight > 0) {
            reHeight = newHeight;
        }

        if (row <= fGrid.fNumRows) {
            // Row 0 changes the default and resets every row to it. Example: setRowHeight(0, -1,
            // ...) with fonts 14 and 16 and inset 2 makes every row 20.
            if (row == 0) {
                // fRowHeight is stored only for non-negative requests, so a negative request keeps
                // automatic mode for later font changes.
                if (newHeight >= 0) {
                    fGrid.fRowHeight = reHeight;
                }
                fGrid.fStartRowHeight = reHeight;
                fGrid.fGridHeights.setItemValues(reHeight);
                fGrid.recalcGridExtent(false, true);
            } else {
                // A single row updates the extent incrementally: subtract the old height, add the
                // new.
                int oldHeight = fGrid.fGridHeights.getValue(row - 1);

                fGrid.fGridExtent.height -= oldHeight;
                fGrid.fGridHeights.setItemValue(row - 1, reHeight);
                fGrid.fGridExtent.height += reHeight;
            }

            if (doRepaint) {
                boolean s;

                s = redoScrollbars(size().width, size().height);
                fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
                if (isShowing() && (!s || fPlatform != MAC || (fPlatform == MAC && fJavaVendor.startsWith("METROWERKS") && fJavaVersion.startsWith("3.0")))) {
                        repaint();
                }
            }
        }
    }

    /**
     * Counts wrapped lines with the same breaking rules as drawText but without any height limit.
     * Text that fits on one line and has no line breaks counts as 1, and the result is never below
     * 1.
     */
    private final int getNumLines(FontMetrics metrics, String text, int width) {
        int offset = 0;
        int lineCount = 0;

        if (metrics.stringWidth(text) > width || text.indexOf('\n') != -1 || text.indexOf('\r') != -1) {
            while (offset < text.length()) {
                int tokenEnd = getStringToFit(metrics, text, offset, width);
                String displayText;

                if (text.charAt(tokenEnd - 1) == '\n'
                    || text.charAt(tokenEnd - 1) == '\r'   ) {
                    displayText = text.substring(offset, tokenEnd - 1);
                } else {
                    displayText = text.substring(offset, tokenEnd);
                }

                if (tokenEnd < text.length() && text.charAt(tokenEnd) == ' ') {
                    offset = tokenEnd + 1;
                } else {
                    offset = tokenEnd;
                }

                lineCount++;
            }
        } else {
            return 1;
        }

        return lineCount > 0 ? lineCount : 1;
    }

    /**
     * Starts from the default height and takes the tallest word-wrapped, non-empty cell in the
     * row. Each extra line adds a row height less the vertical padding already counted once: lines
     * × default − (lines − 1) × 2 × inset.y. Example: default 20, inset 2, 3 lines gives 60 − 8 =
     * 52. The wrap width is the column width minus both horizontal insets.
     */
    private final int calcRowHeight(int row) {
        int rowHeight = fGrid.fStartRowHeight;

        for(int col = 1; col <= getNumCols(); col++) {
            GridAttributes attr = getCellAttributes(col, row);
            String content = getCellText(col, row);

            // Link cells are measured on the text they display, not on the full tagged string.
            if (attr.getCellType() == URL || attr.getCellType() == MAIL) content = getDisplayText(content);

            if (!content.equals("") && ((attr.getJustification() & WORD_WRAP) != 0)) {
                int numLines = getNumLines(attr.getFontMetrics(), content, getColWidth(col) - 2 * fGrid.fCellInset.x);
                rowHeight = Math.max(rowHeight, (numLines * fGrid.fStartRowHeight) - ((numLines - 1) * (2 * fGrid.fCellInset.y)));
            }

            if (attr != getGridAttributes()) {
                attr = null; // so GC can work
            }
        }

        return rowHeight;
    }

    /**
     * A changed height goes through setRowHeight with relayout. The repaint test is doRepaint ||
     * isShowing(), so a showing grid repaints even when doRepaint is false.
     */
    public void autoResizeRow(int row, boolean doRepaint) {
        int rowHeight = calcRowHeight(row);

        // see if a resize is necessary

        if (rowHeight != getRowHeight(row))
        {
            setRowHeight(row, rowHeight, true, false);
        }

        if (doRepaint || isShowing()) {
            repaint();
        }
    }

    /**
     * Heights are set row by row without relayout, then the scrollbars are adjusted once at the
     * end. An explicit collection follows each run.
     */
    private void autoResizeRows(boolean adjustScrollbars, boolean doRepaint) {
        for(int row = 1; row <= getNumRows(); row++)
        {
            int rowHeight = calcRowHeight(row);

            // see if a resize is necessary

            if (rowHeight != getRowHeight(row))
            {
                setRowHeight(row, rowHeight, false, false);
            }
        }

        boolean s = false;
        if (adjustScrollbars) {
            s = redoScrollbars(size().width, size().height);
            fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
        }
        if ((doRepaint || adjustScrollbars) && isShowing()) {
            repaint();
        }
        System.gc();
    }

    /**
     * The public form always adjusts the scrollbars as well.
     */
    public void autoResizeRows(boolean doRepaint) {
        autoResizeRows(true, doRepaint);
    }

    /**
     * Only the flag changes. Existing rows keep their heights until the next text, attribute or
     * width change, or an explicit autoResizeRows call.
     */
    public void setAutoResizeRows(boolean autoResize) {
        setFlag(AUTO_RESIZE_ROWS, autoResize);
    }

    /**
     * Takes effect on the next reshape, and makes redoScrollbars show the vertical bar.
     */
    public void setAutoResizeColumns(boolean autoResize) {
        setFlag(AUTO_RESIZE_COLS, autoResize);
    }

    /**
     * No range check: any value outside the COL_RESIZE_* constants makes setColWidth resize only
     * the target column.
     */
    public void setColResizeMode(int colResizeMode) {
        fColResizeMode = colResizeMode;
    }

    /**
     * Changes the default height of every row. doRepaint is fixed to true, so the relayout always
     * runs.
     */
    public void setRowHeight(int newHeight) {
        setRowHeight(0, (int)newHeight, true, isShowing());
    }

    /**
     * Writes one Boolean per column into the canvas's fSortEnable, indexed from 0. It relies on
     * that vector having a slot for every column.
     */
    public void setSortEnable(boolean sortEnable) {
        for(int column = 0; column < fGrid.fNumCols; column++) {
        fGrid.fSortEnable.setElementAt(new Boolean(sortEnable), column);
        }
    }

    /**
     * Columns past numCols are ignored.
     */
    public void setSortEnable(int col, boolean sortEnable) {
        if (col <= fGrid.fNumCols)
        fGrid.fSortEnable.setElementAt(new Boolean(sortEnable), col - 1);
    }

    /**
     * A missing (null) entry counts as not sortable. Columns past numCols are not sortable.
     */
    public boolean getSortEnable(int col) {
        if (col > fGrid.fNumCols) {
            return false;
        }

        if (fGrid.fSortEnable.elementAt(col - 1) == null)
        return false;

        return ((Boolean)fGrid.fSortEnable.elementAt(col - 1)).booleanValue();
    }

    public int xToCol(int px) {
        // The scroll offset is applied only when a horizontal scrollbar exists. It is negated
        // here, so subtracting the sum below adds the scrolled distance back.
        int scrollOffset = fHScrollbar != null ? (int)fGrid.fScrollOffset.x * -1 : 0;
        // Converts a panel x to a 1-based column, or 0 for the row header or beyond the content
        // width. Example: header 40, scrolled 50, px 120 gives content x 120 − (−50 + 40) = 130,
        // which lies in the second of a set of 100-pixel columns.
        return px >= fGrid.fRowHeaderWidth && px - (scrollOffset + fGrid.fRowHeaderWidth) <= fGrid.fGridExtent.width ? 
                fGrid.fGridWidths.findItemContains(px - (scrollOffset + fGrid.fRowHeaderWidth)) : 0;
    }

    public Point xyToCell(int px, int py) {
        return new Point(xToCol(px), yToRow(py));
    }

    /**
     * Row counterpart of xToCol. It measures below the column header, adds back the vertical
     * scroll, and returns 0 inside the header or past the content height.
     */
    public int yToRow(int py) {
        int scrollOffset = fVScrollbar != null ? (int)fGrid.fScrollOffset.y * -1 : 0;
        return py >= fGrid.fColHeaderHeight && py - (scrollOffset + fGrid.fColHeaderHeight) <= fGrid.fGridExtent.height ? 
                fGrid.fGridHeights.findItemContains(py - (scrollOffset + fGrid.fColHeaderHeight)) : 0;
    }
}
