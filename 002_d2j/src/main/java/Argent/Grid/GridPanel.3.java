/*
 * Implements an AWT grid panel that holds a GridCanvas, optional scrollbars and a banner strip
 * along the bottom. It exposes the grid's API for cell text and data, attributes, column widths,
 * row heights, selection, sorting, in-place editing and link clicks. Most setters change state
 * kept on the canvas in fGrid (flags, counts, width and height vectors, selection) and then call
 * redoScrollbars, which sizes the bars and canvas from that state, followed by
 * fGrid.adjustScrollBars and a repaint. Cell contents live in a GridData created at the end of the
 * constructor. Mouse and key input is mapped to cells with xToCol and yToRow and ends in selection
 * changes, edits or posted GridEvents.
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

public class GridPanel extends Panel {

  /**
   * Width given to a column when a width list runs short in setColWidths, when a column is
   * inserted, or when setNumCols adds a column without a stated width.
   */
  private static final int DEF_COL_WIDTH = 100;

  private static final boolean TIME_BOMB = false;
  private static final boolean DEMO = false;
  private static final boolean DEBUG = false;

  // Evaluation height for label
  static final boolean EVAL = false;
  /**
   * Height in pixels of the banner strip at the bottom of the panel. It is set once per class to
   * 45 minus 0..20 in steps of 5, so it is 25, 30, 35, 40 or 45. redoScrollbars takes it off the
   * usable height, and paint draws the banner inside it.
   */
  private static int fEvalHeight = 0;

  /**
   * Selection mode bits, combined with the other flag bits below into one int held as
   * fGrid.fFlags. Several modes may be set at once; doKeySelect prefers cell, then row, then
   * column.
   */
  public static final int NO_SELECTION = 0;
  public static final int CELL_SELECTION = 1;
  public static final int ROW_SELECTION = 2;
  public static final int COL_SELECTION = 4;
  public static final int MULTIPLE_SELECTION = 8;

  public static final int RESIZE_COLUMNS = 16;
  public static final int RESIZE_ROWS = 32;
  public static final int RESIZE_COL_HEADERS = 64;
  public static final int RESIZE_ROW_HEADERS = 128;

  public static final int ROW_LINES = 256;
  public static final int COL_LINES = 512;
  public static final int H_SCROLL = 4096;
  public static final int V_SCROLL = 8192;
  /**
   * Each FORCE value is its plain scroll bit plus bit 65536. setHScroll(ALWAYS) therefore also
   * sets H_SCROLL, and redoScrollbars tests that both bits are present.
   */
  public static final int FORCE_H_SCROLL = 69632;
  public static final int FORCE_V_SCROLL = 73728;
  public static final int DOUBLE_BUFFERING = 1048576;
  public static final int DRAG_SELECT = 2097152;
  public static final int THREED_BORDER = 4194304;
  public static final int SORT_ATTRIBUTES = 8388608;
  public static final int DEMO_TEXT = 16777216;
  public static final int ROW_NUMBERS = 33554432;
  public static final int RESIZE_MULTIPLE = 67108864;
  public static final int AUTO_RESIZE_ROWS = 134217728;
  public static final int AUTO_RESIZE_COLS = 268435456;

  /**
   * Justification values share an int with WORD_WRAP and TRUNC_STRING. JUST_FLAGS (7) masks out
   * the left, center and right bits before drawJustString, which draws nothing for any other
   * value, including JUST_DEFAULT.
   */
  public static final int JUST_DEFAULT = 0;
  public static final int JUST_LEFT = 1;
  public static final int JUST_CENTER = 2;
  public static final int JUST_RIGHT = 4;
  public static final int WORD_WRAP = 2048;
  public static final int TRUNC_STRING = 1024;
  static final int JUST_FLAGS = 7;

  /**
   * Cell types read from GridAttributes. URL and MAIL cells are drawn underlined, showing only the
   * text before '<', and a click on them opens the text between '<' and '>'.
   */
  public static final int TEXT = 1;
  public static final int EDIT_TEXT = 2;
  public static final int URL = 3;
  public static final int MAIL = 4;

  /**
   * Arguments accepted by setHScroll and setVScroll.
   */
  public static final int NEVER = 0;
  public static final int IF_NEEDED = 1;
  public static final int ALWAYS = 2;

  public static final int SORT_ASCENDING = 1;
  public static final int SORT_DESCENDING = -1;

  /**
   * Modes for setColWidth when AUTO_RESIZE_COLS is on. Each says which other columns absorb a
   * width change so that the total width stays constant.
   */
  public static final int COL_RESIZE_NEXT = 1;
  public static final int COL_RESIZE_LAST = 2;
  public static final int COL_RESIZE_ALL = 3;

  /**
   * Values for fPlatform, detected from the os.name property by the first constructor call.
   */
  static final int MAC = 1;
  static final int WINDOWS = 2;
  static final int UNIX = 3;

  /**
   * Shared by all panels and filled lazily by the first constructor call; each string is the
   * upper-cased system property.
   */
  static String fJavaVersion = null;
  static String fJavaVendor = null;
  static String fOSName = null;
  /**
   * True when the default toolkit's font list contains SansSerif; false otherwise, or when listing
   * the fonts throws.
   */
  static Boolean fJava11 = null;
  static int fPlatform = 0;

  // Has grid been initialized yet?
  private boolean fInited = false;

  private GridData fGridData;

  /**
   * Set by GOT_FOCUS and cleared by LOST_FOCUS in handleEvent. keyDown acts on navigation keys
   * only while it is true.
   */
  private boolean fHasFocus = false;
  /**
   * Results of the last redoScrollbars run, kept so the next run only shows or hides a scrollbar
   * whose need has changed.
   */
  private boolean fNeedHScrollbar = false;
  private boolean fNeedVScrollbar = false;
  private boolean fExpired = false;

  /**
   * Space reserved for the vertical and horizontal scrollbars, either 16 or 0. redoScrollbars
   * recomputes these, and reshape reuses them to repaint the strip a bar used to cover.
   */
  private int fScrollbarWidth;
  private int fScrollbarHeight;

  /**
   * One Float per column giving its share of the total width. recalcColumnWidths scales these
   * shares to a new width, and COL_RESIZE_ALL spreads width changes by them.
   */
  private Vector fColRatios;
  /**
   * True only while recalcColumnWidths applies new widths, so that setColWidth does not shift the
   * change onto other columns.
   */
  private boolean fInAdjustColWidths = false;
  private int fColResizeMode = COL_RESIZE_NEXT;

  GridCanvas fGrid;

  /**
   * Read by drawJustString. drawCell sets it around the drawing of URL and MAIL cells so that
   * their text is underlined.
   */
  boolean fUnderline = false;

  Scrollbar fVScrollbar, fHScrollbar;

  /**
   * fSortColumn is 1-based, and 0 means there is no sort column. fSortOrder is SORT_ASCENDING or
   * SORT_DESCENDING and multiplies the compare result in sortRows.
   */
  int fSortColumn, fSortOrder = SORT_ASCENDING;
  /**
   * Background for cells in the sort column when set; null leaves those cells in their attribute
   * colour.
   */
  Color fSortColumnColor;

  /**
   * Applet used to open URL and mail links; when this is null, getApplet searches the parent chain
   * instead.
   */
  Applet fApplet;

  public GridPanel() {
    this(0, 0);
  }

  public GridPanel(int flags) {
    this(0, 0, flags);
  }

  /**
   * Default flags: both scrollbars, cell selection, row and column lines, row and column resizing,
   * double buffering, drag selection and multiple resizing.
   */
  public GridPanel(int numRows, int numCols) {
    this(numRows, numCols, H_SCROLL | V_SCROLL | CELL_SELECTION |
      ROW_LINES | COL_LINES | RESIZE_ROWS | RESIZE_COLUMNS |
      DOUBLE_BUFFERING | DRAG_SELECT | RESIZE_MULTIPLE);
  }

  /**
   * -1 for the header height and the row height selects automatic sizing from the fonts. The row
   * header width starts at 0, and lines are light gray.
   */
  public GridPanel(int numRows, int numCols, int gridFlags) {
    this(
      numRows,
      numCols,
      -1,
      0,
      -1,
      null,
      null,
      null,
      Color.lightGray,
      gridFlags);
  }

  public GridPanel(
    int numRows,
    int numCols,
    int colHeaderHeight,
    int rowHeaderWidth,
    int rowHeight,
    int[] grid,
    GridAttributes gridAttr,
    GridAttributes headerAttr,
    Color lineColor,
    int flags) {
    super();

    // Chosen once for the whole class, so every panel created in the same run has the same banner
    // height.
    if (fEvalHeight == 0)
      fEvalHeight = 45 - (Math.abs(new Random().nextInt() % 5) * 5);

    Scrollbar vScrollbar, hScrollbar;
    // The platform and property checks run only for the first panel created; later panels reuse
    // the static results.
    if (fOSName == null) {
      fOSName = (System.getProperty("os.name")).toUpperCase();

      if (fOSName.startsWith("MAC"))
        fPlatform = MAC;
      else if (fOSName.startsWith("WINDOWS"))
        fPlatform = WINDOWS;
      else
        fPlatform = UNIX;
    }

    if (fJavaVendor == null)
      fJavaVendor = System.getProperty("java.vendor").toUpperCase();

    if (fJavaVersion == null)
      fJavaVersion = System.getProperty("java.version").toUpperCase();

    // Looks for SansSerif in the toolkit font list; any exception while listing counts as false.
    if (fJava11 == null) {
      try {
        Toolkit t = Toolkit.getDefaultToolkit();
        String fonts[] = t.getFontList();
        for (int z = 0; z < fonts.length; z++) {
          if (fonts[z].equalsIgnoreCase("SansSerif")) {
            fJava11 = new Boolean(true);
            break;
          }

        }
        if (fJava11 == null)
          fJava11 = new Boolean(false);
      }
      catch (Exception e) {
        fJava11 = new Boolean(false);
      }
    }

    if (!fExpired) {

      // With no layout manager, children are placed only by redoScrollbars through explicit
      // reshape calls.
      setLayout(null);

      // The new canvas is not stored here. The lines below rely on fGrid having been set by the
      // time this call returns.
      new GridCanvas(
        this,
        numRows,
        numCols,
        colHeaderHeight,
        rowHeaderWidth,
        rowHeight,
        grid,
        gridAttr,
        headerAttr,
        lineColor,
        flags);

      add(fGrid);

      vScrollbar = null;
      hScrollbar = null;

      // Create scrollbars
      if ((flags & H_SCROLL) != 0) {
         // A GridScrollbar replaces the plain Scrollbar on Windows when java.version starts with
         // 1.0. Both kinds start at value 0, visible 1 and range 0..0 until the grid sets them.
         if ((fPlatform == WINDOWS) && fJavaVersion.startsWith("1.0"))
           hScrollbar = new GridScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 0);
         else
           hScrollbar = new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 0);
      }
      if ((flags & V_SCROLL) != 0) {
         if ((fPlatform == WINDOWS) && fJavaVersion.startsWith("1.0"))
           vScrollbar = new GridScrollbar(Scrollbar.VERTICAL, 0, 1, 0, 0);
         else
           vScrollbar = new Scrollbar(Scrollbar.VERTICAL, 0, 1, 0, 0);
      }

      fVScrollbar = (Scrollbar) vScrollbar;
      fHScrollbar = (Scrollbar) hScrollbar;

      if (fVScrollbar != null)
        add(fVScrollbar);
      if (fHScrollbar != null)
        add(fHScrollbar);

      // The canvas receives both bars, either of which may be null, so that it can scroll itself.
      fGrid.setScrollbars(fVScrollbar, fHScrollbar);

      // Initial size of 150 by 100. This goes through reshape, which lays out the bars and the
      // canvas.
      resize(new Dimension(150, 100));

      fInited = true;
      // Grid data is created after fInited is set, sized from the canvas's row and column counts.
      createGridData();
    }

  }

  /**
   * Keeps the current location and funnels into reshape, so every size change takes the same
   * layout path.
   */
  public void resize(int w, int h) {
    Point p = location();
    reshape(p.x, p.y, w, h);
  }

  public void reshape(int x, int y, int w, int h) {
    Dimension oldSize;

    // Any open edit is committed (or cancelled if validate rejects it) before resizing, because
    // the editor is positioned in pixels over its cell.
    if (fGrid.fEditCell != null) {
      endEdit(validate(((TextField) fGrid.fEditor).getText(), fGrid.fEditCell));
    }

    // The old size is kept to work out which strips have newly been exposed.
    oldSize = size();

    super.reshape(x, y, w, h);

    if (fGrid != null) {
      if (((fGrid.fFlags & AUTO_RESIZE_COLS) != 0) && (getNumCols() > 0)) {
        // Resize columns
        int inset =
          ((fGrid.fFlags & THREED_BORDER) == 0) ? 0 : 1;
        // Columns are rescaled to fill the width left after the row header, the border insets, one
        // pixel, and 16 pixels for the vertical scrollbar that redoScrollbars always shows in this
        // mode. For example, w 400 with a 50-pixel header and no 3D border gives 400-50-0-1-16 =
        // 333.
        recalcColumnWidths(
          w - getRowHeaderWidth() - (inset * 2) - 1 - 16,
          false,
          false);
      }
      redoScrollbars(w, h);
    }

    // On Windows, growing the panel repaints the new strip plus the area an old scrollbar covered.
    // For example, going from width 300 to 350 with a 16-pixel bar repaints from x 284 with width
    // 66.
    if ((fPlatform == WINDOWS) && isShowing()) {
      if (w > oldSize.width) {
        repaint(
          oldSize.width - fScrollbarWidth,
          0,
          w - oldSize.width + fScrollbarWidth,
          h);
      }
      if (h > oldSize.height) {
        repaint(
          0,
          oldSize.height - fScrollbarHeight,
          w,
          h - oldSize.height + fScrollbarHeight);
      }
    }
  }

  public void addNotify() {
    super.addNotify();
  }

  public void setApplet(Applet applet) {
    fApplet = applet;
  }

  /**
   * Returns the applet set by setApplet if there is one, otherwise the nearest Applet among the
   * ancestors, otherwise null.
   */
  public Applet getApplet() {
    Component parent;
    Applet applet = fApplet;

    if (applet != null)
      return applet;

    if ((parent = getParent()) == null)
      return applet;

    while (parent != null && !(parent instanceof Applet))
      parent = parent.getParent();
    if (parent instanceof Applet)
      applet = (Applet) parent;

    return applet;
  }

  public boolean isInited() {
    return fInited;
  }

  /**
   * Minimum and preferred sizes are both the current size, so layouts keep whatever size was set
   * with resize or setPreferredSize.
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
   * Draws the banner in the bottom fEvalHeight pixels, then the optional 3D border and a black
   * frame; the grid canvas and the scrollbars paint themselves.
   */
  public synchronized void paint(Graphics g) {
    Font f = g.getFont();
    Dimension size = size();
    Color c = g.getColor();
    String s;

    // THREED_BORDER takes one pixel on every side, so the border loops below run exactly once when
    // it is set.
    int inset = ((fGrid.fFlags & THREED_BORDER) == 0) ? 0 : 1;

    Font mf = new Font("TimesRoman", Font.BOLD, 12);
    g.setFont(mf);
    s = "Gridview Panel " + getVersionString() + "  " + "(c) 1996-1997 Example Corp";

    g.setColor(Color.pink);
    g.draw3DRect(
      1,
      size.height - (fEvalHeight - 1) - inset,
      size.width - 3,
      fEvalHeight - 3 + inset,
      true);

    g.fill3DRect(
      2,
      size.height - (fEvalHeight - 2) - inset,
      size.width - 4,
      fEvalHeight - 4 + inset,
      true);
    g.setColor(c);

    g.drawRect(
      0,
      size.height - fEvalHeight - inset,
      size.width - 1,
      fEvalHeight - 1 + inset);
    Rectangle r =
      new Rectangle(
        8,
        size.height - fEvalHeight,
        size.width - 15,
        fEvalHeight - 1);
    // The banner baseline centres the font ascent vertically in r. For example, r.y 65, height 34
    // and ascent 12 give 65+34-11 = 88.
    drawTruncString(
      g,
      s,
      r,
      JUST_LEFT,
      getFontMetrics(mf),
      r.y + r.height - ((r.height - getFontMetrics(mf).getAscent()) / 2));

    g.setFont(f);

    // The top and left edges are drawn darker and the bottom and right edges brighter, which gives
    // a sunken look.
    if ((fGrid.fFlags & THREED_BORDER) != 0) {
      g.setColor(getBackground().darker().darker());
      for (int z = 0; z < inset; z++) {
        g.drawLine(z, z, size.width - (z + 1), z);
        g.drawLine(z, z, z, size.height - (z + 1));
      }
      g.setColor(getBackground().brighter().brighter());
      for (int z = 1; z <= inset; z++) {
        g.drawLine(
          z - 1,
          size.height - z,
          size.width - z,
          size.height - z);
        g.drawLine(
          size.width - z,
          z - 1,
          size.width - z,
          size.height - z);
      }

      g.setColor(Color.black);
    }

    g.drawLine(
      inset,
      inset,
      inset + size.width - 1 - (inset * 2),
      inset);

    g.drawLine(
      inset,
      inset,
      inset,
      inset + size.height - 1 - (inset * 2));

    // On UNIX, the right or bottom frame line is left out when a scrollbar sits on that edge.
    if (((fPlatform != UNIX) || (fVScrollbar == null))) {
      g.drawLine(
        inset + size.width - 1 - (inset * 2),
        inset,
        inset + size.width - 1 - (inset * 2),
        inset + size.height - 1 - (inset * 2));
    }
    if (((fPlatform != UNIX) || (fHScrollbar == null))) {
      g.drawLine(
        inset,
        inset + size.height - 1 - (inset * 2),
        inset + size.width - 1 - (inset * 2),
        inset + size.height - 1 - (inset * 2));
    }
  }

  /**
   * Scroll events are routed to handleScrollEvent. Focus changes only toggle fHasFocus and are
   * consumed. Everything else goes to Panel's default handling.
   */
  public boolean handleEvent(Event evt) {
    switch (evt.id) {

      case Event.SCROLL_LINE_UP :
      case Event.SCROLL_LINE_DOWN :
      case Event.SCROLL_PAGE_UP :
      case Event.SCROLL_PAGE_DOWN :
      case Event.SCROLL_ABSOLUTE :
        {
          return handleScrollEvent(evt);
        }
      case Event.GOT_FOCUS :
        {
          fHasFocus = true;
          return true;
        }
      case Event.LOST_FOCUS :
        {
          fHasFocus = false;
          return true;
        }
    }

    return super.handleEvent(evt);
  }

  /**
   * Commits or cancels any active edit before scrolling, since the editor would otherwise stay at
   * its old pixel position. The canvas then scrolls to the bar's new value.
   */
  public boolean handleScrollEvent(Event evt) {
    if (fGrid.fEditCell != null) {
      // Force the edit
      endEdit(validate(((TextField) fGrid.fEditor).getText(), fGrid.fEditCell));
    }
    fGrid.doScroll(evt.target);
    return true;
  }

  /**
   * Passes the press to the canvas only inside the row header plus all columns, minus the scroll
   * offset, plus three pixels, with the same test vertically. For example, a 40-pixel header,
   * columns totalling 300 and an offset of 100 give maxX 243. Outside that area it returns false.
   */
  public boolean mouseDown(Event evt, int x, int y) {
    int maxX, maxY;
    maxX =
      (getRowHeaderWidth() + (getColWidths(1, getNumCols()) - getScrollOffset().x)) + 3;
    maxY =
      (getColHeaderHeight() + (getRowHeights(1, getNumRows()) - getScrollOffset().y)) + 3;

    if ((x <= maxX) && (y <= maxY)) {
      return fGrid.doMouseDown(evt, x, y);
    }
    return false;
  }

  /**
   * Restores the default cursor both on the canvas and in its remembered cursor value.
   */
  public boolean mouseExit(Event evt, int x, int y) {
    if (fGrid != null) {
      fGrid.setCursor(Frame.DEFAULT_CURSOR);
      fGrid.fCursor = Frame.DEFAULT_CURSOR;
    }
    return true;
  }

  /**
   * Escape cancels an active edit, and Enter and character 3 commit it. These keys are consumed
   * even when nothing is being edited.
   */
  public boolean keyDown(Event evt, int key) {
    if ((evt.id == Event.KEY_PRESS) &&
      ((evt.key == '\033') ||
        (evt.key == '\n') ||
        (evt.key == 3))) {
      if (fGrid.fEditCell != null)
        endEdit(evt.key != '\033');
      return true;
    }

    // Navigation keys work only while the panel has focus and no edit is open. During an edit they
    // return false so the text field receives them.
    if (evt.id == Event.KEY_ACTION && fHasFocus) {
      if (fGrid.fEditCell != null)
        return false;

      switch (evt.key) {
        case Event.HOME :
        case Event.END :
        case Event.PGUP :
        case Event.PGDN :
          {
            // HOME and END jump the vertical scrollbar to its ends, and PGUP and PGDN move it by
            // one page. doVScroll then scrolls the canvas to the new value.
            switch (evt.key) {
              case Event.HOME :
                {
                  if (fVScrollbar != null) {
                    fVScrollbar.setValue(fVScrollbar.getMinimum());
                  }
                  break;
                }
              case Event.END :
                {
                  if (fVScrollbar != null) {
                    fVScrollbar.setValue(fVScrollbar.getMaximum());
                  }
                  break;
                }
              case Event.PGUP :
                {
                  if (fVScrollbar != null) {
                    fVScrollbar.setValue(
                      fVScrollbar.getValue() - fVScrollbar.getPageIncrement());
                  }
                  break;
                }
              case Event.PGDN :
                {
                  if (fVScrollbar != null) {
                    fVScrollbar.setValue(
                      fVScrollbar.getValue() + fVScrollbar.getPageIncrement());
                  }
                  break;
                }
            }
            fGrid.doVScroll();
            System.gc();
            return true;
          }
        case Event.UP :
        case Event.DOWN :
        case Event.LEFT :
        case Event.RIGHT :
          {
            doKeySelect(evt);
            return true;
          }
      }
    }
    return false;
  }

  /**
   * Creates grid data sized to the canvas only when none exists, so a GridData already set with
   * setGridData is kept.
   */
  public void createGridData() {
    if (fGridData == null) {
      fGridData = new GridData(fGrid.fNumRows, fGrid.fNumCols);
    }
  }

  /**
   * Column positions are 1-based: the x offset is the summed width of columns 1..col-1. With
   * widths 100 and 80, column 3 starts 180 pixels into the header rectangle.
   */
  public Rectangle headerColToRect(int col) {
    Rectangle r = fGrid.getColHeaderRect();
    int leftx = 0;

    if (col > 1)
      leftx = getColWidths(1, col - 1);

    return new Rectangle(r.x + leftx, r.y, getColWidth(col), r.height);
  }

  /**
   * p.x is the column and p.y the row. The rectangle is in content coordinates and is not shifted
   * by the scroll offset; repaintCell and startEdit subtract that offset themselves.
   */
  public Rectangle cellToRect(Point p) {
    Rectangle r = fGrid.getGridRect(false, false);
    int leftx = 0, topy = 0;

    if (p.x > 1) {
      leftx = getColWidths(1, p.x - 1);
    }
    if (p.y > 1) {
      topy = getRowHeights(1, p.y - 1);
    }

    return new Rectangle(
      r.x + leftx,
      r.y + topy,
      getColWidth(p.x),
      getRowHeight(p.y));
  }

  /**
   * Uses the same column offsets as cellToRect and spans the full height of the grid rectangle the
   * canvas returns for columns.
   */
  public Rectangle colToRect(int col) {
    Rectangle r = fGrid.getGridRect(true, false);
    int leftx = 0;

    if (col > 1) {
      leftx = getColWidths(1, col - 1);
    }

    return new Rectangle(r.x + leftx, r.y, getColWidth(col), r.height);
  }

  public Rectangle rowToRect(int row) {
    Rectangle r = fGrid.getGridRect(false, true);
    int topy = 0;

    if (row > 1) {
      topy = getRowHeights(1, row - 1);
    }

    return new Rectangle(r.x, r.y + topy, r.width, getRowHeight(row));
  }

  /**
   * Same as headerColToRect, except that the width comes from getColWidths(col, 1), which equals
   * getColWidth for a valid column.
   */
  public Rectangle colHeaderToRect(int col) {
    Rectangle r = fGrid.getColHeaderRect();
    int leftx = 0;
    if (col > 1) {
      leftx = getColWidths(1, col - 1);
    }
    return new Rectangle(r.x + leftx, r.y, getColWidths(col, 1), r.height);
  }

  public Rectangle rowHeaderToRect(int row) {
    Rectangle r = fGrid.getRowHeaderRect();
    int topy = 0;
    if (row > 1) {
      topy = getRowHeights(1, row - 1);
    }
    return new Rectangle(r.x, r.y + topy, r.width, getRowHeight(row));
  }

  public Rectangle getColHeaderRect() {
    return fGrid.getColHeaderRect();
  }

  public Rectangle getRowHeaderRect() {
    return fGrid.getRowHeaderRect();
  }

  /**
   * The public form always posts the selection event.
   */
  public void deselectAll(boolean repaint) {
    deselectAll(repaint, true);
  }

  /**
   * Does nothing when the selection vector has no items. When repainting, the visible selection is
   * captured before and after, and only cells whose state changed (the XOR of the two) are
   * redrawn.
   */
  void deselectAll(boolean repaint, boolean postEvent) {
    if (fGrid.fSelections.getItemCount() > 0) {
      BitSet oldVisSel = null;

      if (repaint && isShowing())
        oldVisSel = fGrid.getVisSelection();
      fGrid.fSelections.setItemValues(0);
      fGrid.clearSelBounds();
      // Notify listeners that the selection changed
      if (postEvent)
        postGridEvent(59, 0, 0, 0);

      if (repaint && isShowing()) {
        BitSet visSel = fGrid.getVisSelection();
        BitSet visDiff = (BitSet) oldVisSel.clone();
        visDiff.xor(visSel);
        fGrid.highlightSelection(visDiff);
      }
    }
  }

  /**
   * Scrolls horizontally to the column and refreshes the horizontal page size, then does the same
   * vertically for the row.
   */
  public void revealCell(int col, int row) {

    fGrid.scrollCellVisible(new Point(col, row), true);
    if (fHScrollbar != null)
      fGrid.setHPageIncrement();
    fGrid.scrollCellVisible(new Point(col, row), false);
    if (fVScrollbar != null)
      fGrid.setVPageIncrement();

  }

  public void revealRow(int row) {
    fGrid.scrollCellVisible(new Point(1, row), false);
    if (fVScrollbar != null)
      fGrid.setVPageIncrement();
  }

  public void revealCol(int col) {
    fGrid.scrollCellVisible(new Point(col, 1), true);
    if (fHScrollbar != null)
      fGrid.setHPageIncrement();
  }

  /**
   * Clears one cell at column-major index (col-1)*rows+(row-1); for example, column 2, row 3 with
   * 5 rows is index 7. It then shrinks the tracked selection bounds and posts event 59.
   */
  public void deselectCell(int col, int row, boolean repaint) {
    if (fGrid.fSelections.getItemCount() > 0) {
      BitSet oldVisSel;
      int index = ((col - 1) * fGrid.fNumRows) + (row - 1);

      oldVisSel = null;
      if (repaint && isShowing())
        oldVisSel = fGrid.getVisSelection();

      fGrid.fSelections.setItemValue(index, 0);
      fGrid.remSelBounds(col, row);
      postGridEvent(59, 0, 0, 0);

      if (repaint && isShowing()) {
        BitSet visSel = fGrid.getVisSelection();
        BitSet visDiff = (BitSet) oldVisSel.clone();
        visDiff.xor(visSel);
        fGrid.highlightSelection(visDiff);
      }
    }
  }

  public void deselectCol(int col, boolean repaint) {
    if (fGrid.fSelections.getItemCount() > 0) {
      int z;
      BitSet oldVisSel;

      oldVisSel = null;
      if (repaint && isShowing())
        oldVisSel = fGrid.getVisSelection();

      // A column occupies a contiguous run of the column-major vector; with 4 rows, column 3 is
      // indices 8 to 11.
      z = ((col - 1) * fGrid.fNumRows);
      for (; z < (col * fGrid.fNumRows); z++)
        fGrid.fSelections.setItemValue(z, 0);

      fGrid.remSelBounds(col, 1, 1, fGrid.fNumRows);
      postGridEvent(59, 0, 0, 0);

      if (repaint && isShowing()) {
        BitSet visSel = fGrid.getVisSelection();
        BitSet visDiff = (BitSet) oldVisSel.clone();
        visDiff.xor(visSel);
        fGrid.highlightSelection(visDiff);
      }
    }
  }

  public void deselectRow(int row, boolean repaint) {
    if (fGrid.fSelections.getItemCount() > 0) {
      BitSet oldVisSel;

      oldVisSel = null;
      if (repaint && isShowing())
        oldVisSel = fGrid.getVisSelection();

      // A row's cells lie numRows apart in the column-major vector, starting at row-1. For
      // example, row 2 with 4 rows and 3 columns is indices 1, 5 and 9.
      fGrid.fSelections.setEveryNItems(
        (row - 1),
        fGrid.fNumRows,
        fGrid.fNumCols,
        0);
      fGrid.remSelBounds(1, row, fGrid.fNumCols, 1);
      postGridEvent(59, 0, 0, 0);

      if (repaint && isShowing()) {
        BitSet visSel = fGrid.getVisSelection();
        BitSet visDiff = (BitSet) oldVisSel.clone();
        visDiff.xor(visSel);
        fGrid.highlightSelection(visDiff);
      }
    }
  }

  public void disposeGridData() {
    fGridData = null;
  }

  /**
   * Moves a single selection with the arrow keys. UP and LEFT start from the first selected cell,
   * DOWN and RIGHT from the last. The old selection is cleared without posting an event, the new
   * cell is selected through selectCell, selectRow or selectCol, and only the changed cells are
   * redrawn.
   */
  public final void doKeySelect(Event evt) {
    boolean scrollOnVis;

    if (fGrid.fSelections.getItemCount() > 0) {
      Point cell;
      BitSet oldVisSel = fGrid.getVisSelection();

      if (evt.key == Event.UP || evt.key == Event.LEFT)
        cell = getFirstSelectedCell();
      else
        cell = getLastSelectedCell();

      deselectAll(false, false);

      scrollOnVis = false;
      switch (evt.key) {
        case Event.UP :
          {
            // getFirstSelectedCell and getLastSelectedCell return (0,0) rather than null when
            // nothing is selected. A zero coordinate therefore sends the move to a start position:
            // UP goes to the last row, DOWN and RIGHT to (1,1), and LEFT to the last column.
            if (cell != null && cell.y != 0) {
              // Moves clamp at the edges; for example, DOWN from row 5 of 5 stays on row 5.
              cell.y = Math.max(cell.y - 1, 1);
            }
            else
              cell = new Point(1, fGrid.fNumRows);
            break;
          }
        case Event.DOWN :
          {
            if (cell != null && cell.y != 0)
              cell.y = Math.min(cell.y + 1, fGrid.fNumRows);
            else
              cell = new Point(1, 1);
            break;
          }
        case Event.LEFT :
          {
            if (cell != null && cell.x != 0) {
              cell.x = Math.max(cell.x - 1, 1);
            }
            else
              cell = new Point(fGrid.fNumCols, 1);

            scrollOnVis = true;
            break;
          }
        case Event.RIGHT :
          {
            if (cell != null && cell.x != 0) {
              cell.x = Math.min(cell.x + 1, fGrid.fNumCols);
            }
            else
              cell = new Point(1, 1);

            scrollOnVis = true;
            break;
          }
      }

      // Only the first enabled mode is used, in the order cell, row, column.
      if ((fGrid.fFlags & CELL_SELECTION) != 0) {
        selectCell(cell.x, cell.y, false);
      }
      else if ((fGrid.fFlags & ROW_SELECTION) != 0) {
        selectRow(cell.y, false);
      }
      else if ((fGrid.fFlags & COL_SELECTION) != 0) {
        selectCol(cell.x, false);
      }

      fGrid.fLastClickedCell = new Point(cell.x, cell.y);
      BitSet visSel = fGrid.getVisSelection();
      BitSet visDiff = (BitSet) oldVisSel.clone();
      visDiff.xor(visSel);
      fGrid.highlightSelection(visDiff);

      // Horizontal moves also scroll when only the column is hidden; vertical moves scroll only
      // when the whole cell is out of view.
      if ((scrollOnVis && !fGrid.isColVisible(cell.x)) || !fGrid.isCellVisible(cell))
        fGrid.scrollCellVisible(cell, scrollOnVis);
    }
  }

  /**
   * Applies a click in the cell area. Shift with a recorded last click selects the rectangle from
   * that cell to this one and leaves the last click unchanged, so repeated shift-clicks extend
   * from the same anchor. Control toggles this cell. A plain click selects the cell and records it
   * as the last click.
   */
  private final void doSelectCell(int col, int row, Event evt) {
    Point startCell;
    startCell = new Point(col, row);

    if (fGrid.multipleSelection() && (evt.shiftDown()) &&
      (fGrid.fLastClickedCell.x != 0) && (fGrid.fLastClickedCell.y != 0)) {
      selectRange(
        new Point(fGrid.fLastClickedCell.x, fGrid.fLastClickedCell.y),
        startCell,
        true,
        false);
    }
    else if ((fGrid.multipleSelection()) && (evt.controlDown())) {
      if (isCellSelected(startCell.x, startCell.y)) {
        deselectCell(startCell.x, startCell.y, false);
      }
      else {
        selectCell(startCell.x, startCell.y, false);
        fGrid.fLastClickedCell.x = startCell.x;
        fGrid.fLastClickedCell.y = startCell.y;
      }
    }
    else {
      selectCell(startCell.x, startCell.y, false);
      fGrid.fLastClickedCell.x = startCell.x;
      fGrid.fLastClickedCell.y = startCell.y;
    }
  }

  /**
   * Column version of doSelectCell. Shift selects full columns from the last clicked column to
   * this one, Control toggles the column, and the recorded last click becomes (col, 1).
   */
  private final void doSelectCol(int col, Event evt) {
    if (fGrid.multipleSelection() && (evt.shiftDown()) &&
      (fGrid.fLastClickedCell.x != 0) && (fGrid.fLastClickedCell.y != 0)) {
      selectRange(
        new Point(fGrid.fLastClickedCell.x, 1),
        new Point(col, fGrid.fNumRows),
        true,
        false);
    }
    else if ((fGrid.multipleSelection()) && (evt.controlDown())) {
      if (isColSelected(col)) {
        deselectCol(col, false);
      }
      else {
        selectCol(col, false);
        fGrid.fLastClickedCell.x = col;
        fGrid.fLastClickedCell.y = 1;
      }
    }
    else {
      selectCol(col, false);
      fGrid.fLastClickedCell.x = col;
      fGrid.fLastClickedCell.y = 1;
    }
  }

  /**
   * Row version of doSelectCell. Shift selects full rows between the last clicked row and this
   * one, and the recorded last click becomes (1, row).
   */
  private final void doSelectRow(int row, Event evt) {
    if ((fGrid.multipleSelection()) && (evt.shiftDown()) &&
      (fGrid.fLastClickedCell.x != 0) && (fGrid.fLastClickedCell.y != 0)) {
      selectRange(
        new Point(1, fGrid.fLastClickedCell.y),
        new Point(fGrid.fNumCols, row),
        true,
        false);
    }
    else if ((fGrid.multipleSelection()) && (evt.controlDown())) {
      if (isRowSelected(row)) {
        deselectRow(row, false);
      }
      else {
        selectRow(row, false);
        fGrid.fLastClickedCell.x = 1;
        fGrid.fLastClickedCell.y = row;
      }
    }
    else {
      selectRow(row, false);
      fGrid.fLastClickedCell.x = 1;
      fGrid.fLastClickedCell.y = row;
    }
  }

  /**
   * Draws s at baseline y inside r. Left text starts at r.x, centred text at r.x+(r.width-len)/2,
   * and right text ends at the right edge; for width 100 and text 40 wide, the x offsets are 0, 30
   * and 60. Any other value draws nothing. When fUnderline is set, a line is drawn one pixel below
   * the baseline under non-empty text.
   */
  public void drawJustString(
    Graphics g,
    String s,
    Rectangle r,
    int just,
    FontMetrics fm,
    int y) {
    int curx, len;

    len = fm.stringWidth(s);
    switch (just) {
      default :
        {
          break;
        }
      case JUST_LEFT :
        {
          curx = r.x;
          g.drawString(s, curx, y);

          if (fUnderline) {
            if (len > 0)
              g.drawLine(
                r.x,
                y + 1,
                (r.x + (len)),
                y + 1);
          }
          break;
        }
      case JUST_CENTER :
        {
          curx = (r.x + (r.width - len) / 2);
          g.drawString(s, curx, y);

          if (fUnderline) {
            if (len > 0) {
              curx = (r.x + (r.width - len) / 2);
              g.drawLine(curx, y + 1, curx + len, y + 1);
            }
          }
          break;
        }
      case JUST_RIGHT :
        {
          curx = r.x + (r.width - len);
          g.drawString(s, curx, y);

          if (fUnderline) {
            if (len > 0)
              g.drawLine(
                curx,
                y + 1,
                (curx + len),
                y + 1);
          }
          break;
        }
    }
  }

  /**
   * Get length of string to fit based on width of
   * rect.
   */
  private final int getStringToFit(
    FontMetrics fm,
    String s,
    int offset,
    int width) {
    int chr;
    int len = s.length();

    // Grows the line one character at a time until it reaches a line break, the end of the string,
    // or a prefix whose width reaches the limit.
    for (chr = offset;
      (chr < len)
        && (s.charAt(chr) != '\n')
        && (s.charAt(chr) != '\r')
        && (fm.stringWidth(s.substring(offset, chr + 1)) < width);
      chr++)
      ;

    // If the scan stopped on a too-wide character, at least one character is taken so progress is
    // made, and the break moves back to the last space after the first position. For example, with
    // "ab cd" where only "ab c" fits, chr is 4 and the last space in "ab c" is at 2, so 2 is
    // returned and the caller draws "ab". On a line break, the break character is included so the
    // caller can strip it.
    if (chr < len) {
      if ((s.charAt(chr) != '\n') && (s.charAt(chr) != '\r')) {
        if (chr == offset)
          chr = offset + 1;
        if (chr < len) {
          int index = s.substring(offset, chr).lastIndexOf(' ');
          if (index > 0)
            chr = offset + index;
        }
      }
      else {
        chr++;
      }
    }
    return chr;
  }

  /**
   * Word-wraps s into r. Lines come from getStringToFit, and line n is drawn at r.y + ascent +
   * (n-1)*height. A space after a break is skipped, and drawing stops once the used height reaches
   * r.height.
   */
  public void drawText(
    Graphics g,
    String s,
    Rectangle r,
    int just,
    FontMetrics fm) {

    int lineHeight = 0;
    int offset = 0;
    int sloffset = 0;
    int lines = 1;
    String ss;

    // Text that fits and has no line breaks is drawn in one call, without the wrapping loop.
    if (fm.stringWidth(s) <= r.width && ((s.indexOf('\n') == -1) &&
      (s.indexOf('\r') == -1))) {
      drawJustString(
        g,
        s,
        r,
        (just & JUST_FLAGS),
        fm,
        r.y + fm.getAscent());
      return;
    }

    while ((sloffset < s.length()) && (lineHeight < r.height)) {
      ss = null;

      offset = getStringToFit(fm, s, sloffset, r.width);
      // The character before the break is a line break only when getStringToFit stopped on one; it
      // is left out of the drawn text.
      if ((s.charAt(offset - 1) == '\n') ||
        (s.charAt(offset - 1) == '\r'))
        ss = s.substring(sloffset, offset - 1);
      else
        ss = s.substring(sloffset, offset);

      drawJustString(
        g,
        ss,
        r,
        just,
        fm,
        r.y
          + fm.getAscent()
          + (fm.getHeight() * (lines - 1)));

      lineHeight += fm.getHeight();

      if ((offset < s.length()) && (s.charAt(offset) == ' '))
        sloffset = offset + 1; // Skip the separating space
      else
        sloffset = offset;

      lines++;
    }
  }

  /**
   * Draws s if it fits. Otherwise it draws the longest prefix narrower than r.width minus the
   * width of "...", followed by "...". A rectangle no wider than "..." gets only "...".
   */
  public void drawTruncString(
    Graphics g,
    String s,
    Rectangle r,
    int just,
    FontMetrics fm,
    int y) {
    int chr;
    String ss;

    if (fm.stringWidth(s) > r.width) {
      int elen = fm.stringWidth("...");
      if (r.width <= elen) {
        ss = "...";
      }
      else {
        int offset = 0;
        int len = r.width - elen;

        for (chr = 0;
          (chr < s.length())
            && (fm.stringWidth(s.substring(offset, chr + 1)) < len);
          chr++)
          ;

        ss = s.substring(offset, chr) + "...";
      }
    }
    else {
      ss = s;
    }

    drawJustString(g, ss, r, (just & JUST_FLAGS), fm, y);
  }

  /**
   * Paints one cell on a copy of g clipped to r. The background comes from the selection, the sort
   * column or the attributes, in that order, and then the text is drawn inset by fCellInset. The
   * Rectangle passed in is shrunk in place by grow.
   */
  public void drawCell(Graphics g, Point cell, Rectangle r, boolean sel) {
    Font font;
    GridAttributes eff;

    g = g.create();
    g.clipRect(r.x, r.y, r.width, r.height);

    // Combined grid, column and row attributes for this cell.
    eff = getCellAttributes(cell.x, cell.y);

    g.setColor(Color.black);

    if (sel) {
      g.setColor(fGrid.fHighlightColor);
    }
    else if (
      (fSortColumn != 0)
        && (cell.x == fSortColumn)
        && (fSortColumnColor != null)) {
      g.setColor(fSortColumnColor);
    }
    else {
      g.setColor(eff.getBackColor());
    }

    g.fillRect(r.x, r.y, r.width, r.height);

    g.clipRect(r.x, r.y, r.width, r.height);

    r.grow(-fGrid.fCellInset.x, -fGrid.fCellInset.y);

    String s = getCellText(cell.x, cell.y);
    if (!s.equals("")) {
      if (sel)
        g.setColor(fGrid.fHighlightTextColor);
      else
        g.setColor(eff.getTextColor());

      font = eff.getFont();

      g.setFont(font);
      // URL and MAIL cells show only the text before '<' and are underlined. fUnderline is reset
      // right afterwards so other cells stay plain.
      if ((eff.getCellType() == URL) ||
        (eff.getCellType() == MAIL)) {
        fUnderline = true;
        s = getDisplayText(s);
      }
      drawString(g, s, r, eff.getJustification(), eff.getFontMetrics());
      if ((eff.getCellType() == URL) ||
        (eff.getCellType() == MAIL)) {
        fUnderline = false;
      }
    }
    if (eff != getGridAttributes())
      eff = null;
    g.dispose();
    g = null;
  }

  /**
   * "Docs <x>" displays as "Docs "; text with no '<' is returned whole.
   */
  private String getDisplayText(String s) {
    int urlStart;

    urlStart = s.indexOf('<', 0);

    if (urlStart >= 0)
      return s.substring(0, urlStart);
    else
      return s;
  }

  /**
   * Returns the text between the first '<' and the first '>', so "Docs <x>" gives "x". Without
   * both characters in that order, the whole string is returned.
   */
  private String getURLText(String s) {
    int urlStart, urlEnd;

    urlStart = s.indexOf('<', 0);
    urlEnd = s.indexOf('>');

    if ((urlStart >= 0) && (urlEnd > urlStart))
      return s.substring(urlStart + 1, urlEnd);
    else
      return s;
  }

  public final String getVersionString() {
    return "1.2.8A";
  }

  /**
   * WORD_WRAP takes precedence over TRUNC_STRING. Both single-line paths put the baseline at the
   * top of r plus the font ascent.
   */
  public final void drawString(
    Graphics g,
    String s,
    Rectangle r,
    int just,
    FontMetrics fm) {
    if ((just & WORD_WRAP) != 0)
      drawText(g, s, r, (just & JUST_FLAGS), fm);
    else if ((just & TRUNC_STRING) != 0)
      drawTruncString(
        g,
        s,
        r,
        (just & JUST_FLAGS),
        fm,
        r.y + fm.getAscent());
    else
      drawJustString(
        g,
        s,
        r,
        (just & JUST_FLAGS),
        fm,
        r.y + fm.getAscent());
  }

  public void highlightCell(Graphics g, Point cell, Rectangle r, boolean sel) {
    drawCell(g, cell, r, sel);
  }

  /**
   * Header cell for a column. The sort column is drawn sunken on a darker background with white
   * text; other columns are raised, in the header background and header text colour. Black lines
   * on the bottom and right edges separate adjacent headers.
   */
  public void drawHeaderCol(Graphics g, int col, Rectangle r) {
    Font font;
    GridAttributes eff;

    g = g.create();
    g.clipRect(r.x, r.y, r.width, r.height);

    eff = getColHeaderAttributes();
    if ((fSortColumn != 0) && (col == fSortColumn)) {
      g.setColor(eff.getBackColor().darker());
      g.fillRect(r.x, r.y, r.width, r.height);
      g.setColor(eff.getBackColor().darker().darker());
      g.draw3DRect(r.x, r.y, r.width - 1, r.height - 1, false);
      g.setColor(Color.black);
      g.drawLine(r.x, r.y + r.height - 1, r.x + r.width, r.y + r.height - 1);
      g.drawLine(r.x + r.width - 1, r.y, r.x + r.width - 1, r.y + r.height);
      g.setColor(Color.white);
    }
    else {
      g.setColor(eff.getBackColor());
      g.fill3DRect(r.x, r.y, r.width - 1, r.height - 1, true);
      g.setColor(Color.black);
      g.drawLine(r.x, r.y + r.height - 1, r.x + r.width, r.y + r.height - 1);
      g.drawLine(r.x + r.width - 1, r.y, r.x + r.width - 1, r.y + r.height);
      g.setColor(eff.getTextColor());
    }
    g.clipRect(r.x, r.y, r.width, r.height);

    r.grow(-fGrid.fCellInset.x, -fGrid.fCellInset.y);

    font = eff.getFont();
    g.setFont(font);

    drawString(
      g,
      getColHeaderText(col),
      r,
      eff.getJustification(),
      eff.getFontMetrics());

    g.dispose();
    g = null;
  }

  /**
   * Draws the top-left corner where the row and column headers meet, in the shared header
   * background.
   */
  public void drawIntersection(Graphics g, Rectangle r) {
    g = g.create();
    g.clipRect(r.x, r.y, r.width, r.height);

    g.setColor(getHeaderAttributes().getBackColor());
    g.fill3DRect(r.x, r.y, r.width - 1, r.height - 1, true);

    g.setColor(Color.black);
    g.drawLine(r.x, r.y + r.height - 1, r.x + r.width, r.y + r.height - 1);
    g.drawLine(r.x + r.width - 1, r.y, r.x + r.width - 1, r.y + r.height);

    g.dispose();
    g = null;
  }

  public void drawHeaderRow(Graphics g, int row, Rectangle r) {
    Font font;
    GridAttributes eff;

    g = g.create();
    g.clipRect(r.x, r.y, r.width, r.height);

    eff = getRowHeaderAttributes();
    g.setColor(eff.getBackColor());

    g.fill3DRect(r.x, r.y, r.width - 1, r.height - 1, true);

    g.setColor(Color.black);
    g.drawLine(r.x, r.y + r.height - 1, r.x + r.width, r.y + r.height - 1);
    g.drawLine(r.x + r.width - 1, r.y, r.x + r.width - 1, r.y + r.height);

    g.clipRect(r.x, r.y, r.width, r.height);

    r.grow(-fGrid.fCellInset.x, -fGrid.fCellInset.y);

    g.setColor(eff.getTextColor());
    font = eff.getFont();
    g.setFont(font);

    drawString(
      g,
      getRowHeaderText(row),
      r,
      eff.getJustification(),
      eff.getFontMetrics());

    g.dispose();
    g = null;
  }

  // Get attributes for specific cell
  public GridAttributes getCellAttributes(int col, int row) {
    // Column and row attributes are looked up only for positive indices; header positions pass
    // null for their side.
    return getGridAttributes().getCompositeAttributes(
      (col <= 0) ? null : fGrid.getColAttributes(col),
      (row <= 0) ? null : fGrid.getRowAttributes(row),
      null);
  }

  /**
   * Returns the text from the grid data. With DEMO_TEXT and no text, it returns a placeholder such
   * as "Col: 2, Row: 5". It never returns null, using "" instead.
   */
  public String getCellText(int col, int row) {
    String val = null;

    if (fGridData != null)
      val = fGridData.getCellText(col, row);

    if ((fGrid.fFlags & DEMO_TEXT) != 0)
      if ((val == null) || val.equals("")) {

        StringBuffer sb = new StringBuffer(80);

        sb.append("Col: ");
        sb.append(col);
        sb.append(", Row: ");
        sb.append(row);

        return new String(sb.toString());
      }

    if (val != null)
      return val;
    else
      return new String("");
  }

  public Object getCellData(int col, int row) {
    Object val = null;

    if (fGridData != null)
      val = fGridData.getCellData(col, row);

    return val;
  }

  public Point getCellInset() {
    return fGrid.fCellInset;
  }

  public void setCellInset(Point p) {
    fGrid.fCellInset = p;
  }

  public Point getEditCell() {
    return fGrid.fEditCell;
  }

  // Get the edit control on the grid
  public Component getEditor() {
    if (fGrid.fEditCell != null) {
      return fGrid.fEditor;
    }
    else
      return null;
  }

  // Return edit control if it is a TextField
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

  public String getColHeaderText(int col) {
    String val = null;

    if (fGridData != null)
      val = fGridData.getColHeaderText(col);

    if ((fGrid.fFlags & DEMO_TEXT) != 0) {
      if ((val == null) || val.equals("")) {

        StringBuffer sb = new StringBuffer(40);

        sb.append("Col: ");
        sb.append(col);
        return new String(sb.toString());
      }
    }

    if (val != null) {
      return val;
    }
    else
      return new String("");
  }

  // Get the width of a specific column
  public int getColWidth(int col) {
    int ret = 0;

    // Columns outside 1..numCols have width 0.
    if (col > 0 && col <= fGrid.fNumCols)
      ret = fGrid.fGridWidths.getValue(col - 1);

    return ret;
  }

  // Get the width of a range of columns
  public int getColWidths(int col, int numCols) {
    int val = 0;

    // Computes a range width from running totals, taking getCumItemValue(i) as the sum of widths
    // 0..i. Columns col..col+numCols-1 are then cum(col+numCols-2) minus cum(col-2); with widths
    // 100, 50 and 80, columns 2..3 give 230-100 = 130. A range past the last column gives 0.
    if ((col > 0) && (fGrid.fNumCols > 0) && (numCols > 0)) {
      if (numCols == 1)
        val = fGrid.fGridWidths.getValue(col - 1);
      else if (
        col > 0
          && (col + numCols - 1) <= fGrid.fGridWidths.getItemCount()) {
        val =
          fGrid.fGridWidths.getCumItemValue(col + numCols - 2);
        if (col > 1)
          val -= fGrid.fGridWidths.getCumItemValue(col - 2);
      }
    }

    return val;
  }

  /**
   * Decodes the column-major index of the first selected cell; with 3 rows, index 5 is column
   * 5/3+1 = 2, row 5%3+1 = 3. Returns (0,0) when nothing is selected or the grid is empty.
   */
  public Point getFirstSelectedCell() {
    int index;

    if ((fGrid.fNumRows > 0) && (fGrid.fNumCols > 0)) {
      index = fGrid.fSelections.findValueFirstItem(1);
      if (index >= 0) {
        return new Point(
          ((index / fGrid.fNumRows) + 1),
          ((index % fGrid.fNumRows) + 1));
      }
    }
    return new Point(0, 0);
  }

  public Point getLastSelectedCell() {
    int index;

    if ((fGrid.fNumRows > 0) && (fGrid.fNumCols > 0)) {
      index = fGrid.fSelections.findValueLastItem(1);
      if (index >= 0) {
        return new Point(
          ((index / fGrid.fNumRows) + 1),
          ((index % fGrid.fNumRows) + 1));
      }
    }
    return new Point(0, 0);
  }

  /**
   * Scans every cell column by column. Returns null when nothing is selected, otherwise Points in
   * column-major order.
   */
  public Vector getSelectedCells() {
    Point first, last;
    Vector cells;
    cells = null;
    int row;
    int col;

    first = getFirstSelectedCell();
    last = getLastSelectedCell();

    if ((first == null) || first.equals(new Point(0, 0)))
      return cells;

    cells = new Vector(0, 10);

    for (col = 1; col <= getNumCols(); col++)
      for (row = 1; row <= getNumRows(); row++) {
        if (isCellSelected(col, row)) {
          cells.addElement(new Point(col, row));
        }
      }
    return cells;
  }

  /**
   * A column counts as selected only when all of its cells are; 0 means there is none.
   */
  public int getFirstSelectedCol() {
    int col;

    if ((fGrid.fNumRows > 0) && (fGrid.fNumCols > 0)) {
      for (col = 1; col <= fGrid.fNumCols; col++) {
        if (isColSelected(col))
          return col;
      }
      return 0;
    }
    else
      return 0;
  }

  public int getLastSelectedCol() {
    int col;

    if ((fGrid.fNumRows > 0) && (fGrid.fNumCols > 0)) {
      for (col = fGrid.fNumCols; col >= 1; col--) {
        if (isColSelected(col))
          return col;
      }
      return 0;
    }
    else
      return 0;
  }

  /**
   * Returns Integers for the fully selected columns between the first and last such column, or
   * null when there are none.
   */
  public Vector getSelectedCols() {
    int col, first, last;
    Vector cols;
    cols = null;

    first = getFirstSelectedCol();
    last = getLastSelectedCol();

    if (first <= 0)
      return cols;
      else
      cols = new Vector(0, 5);

    for (col = first; col <= last; col++) {
      if (isColSelected(col))
        cols.addElement(new Integer(col));
    }

    return cols;
  }

  /**
   * Row counterpart of getFirstSelectedCol: a row counts only when every cell in it is selected.
   */
  public int getFirstSelectedRow() {
    int row;

    if ((fGrid.fNumRows > 0) && (fGrid.fNumCols > 0)) {
      for (row = 1; row <= fGrid.fNumRows; row++) {
        if (isRowSelected(row))
          return row;
      }
      return 0;
    }
    else
      return 0;
  }

  public int getLastSelectedRow() {
    int row;

    if ((fGrid.fNumRows > 0) && (fGrid.fNumCols > 0)) {
      for (row = fGrid.fNumRows; row >= 1; row--) {
        if (isRowSelected(row))
          return row;
      }
      return 0;
    }
    else
      return 0;
  }

  /**
   * Returns Integers for the fully selected rows from the first to the last such row, or null when
   * there are none.
   */
  public Vector getSelectedRows() {
    int row, first, last;
    Vector rows;
    rows = null;

    first = getFirstSelectedRow();
    last = getLastSelectedRow();

    if (first <= 0)
      return rows;
      else
      rows = new Vector(0, 10);

    for (row = first; row <= last; row++) {
      if (isRowSelected(row))
        rows.addElement(new Integer(row));
    }

    return rows;
  }

  public Rectangle getSelBounds() {
    return fGrid.getSelBounds();
  }

  /**
   * Cell under the top-left pixel of the visible area, one pixel in.
   */
  public Point getFirstVisibleCell() {
    Rectangle visRect = fGrid.getVisRect(false, false);

    return xyToCell(visRect.x + 1, visRect.y + 1);
  }

  /**
   * Cell under the bottom-right of the visible area. A coordinate that falls past the grid extent
   * comes back as 0 and is replaced by the last column or row.
   */
  public Point getLastVisibleCell() {
    Rectangle visRect = fGrid.getVisRect(false, false);
    Point lastVisPos =
      xyToCell(visRect.x + visRect.width, visRect.y + visRect.height);

    if (lastVisPos.x == 0)
      lastVisPos.x = fGrid.fNumCols;
    if (lastVisPos.y == 0)
      lastVisPos.y = fGrid.fNumRows;

    return lastVisPos;
  }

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
   * Replaces all flags at once and re-lays out the scrollbars, unlike the single-flag setters
   * below, most of which only flip the bit.
   */
  public void setFlags(int flags) {
    fGrid.fFlags = flags;
    redoScrollbars(size().width, size().height);
    fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
    if (isShowing())
      repaint();
  }

  /**
   * Sets or clears every bit in mask; no layout or repaint follows.
   */
  private void setFlag(int mask, boolean setVal) {
    int oldFlags = fGrid.fFlags, newFlags;
    if (setVal)
      newFlags = oldFlags | mask;
    else
      newFlags = oldFlags & ~mask;

    fGrid.fFlags = newFlags;
  }

  public void setRowLines(boolean val) {
    setFlag(ROW_LINES, val);
    if (isShowing())
      fGrid.repaint();
  }

  public void setColLines(boolean val) {
    setFlag(COL_LINES, val);
    if (isShowing())
      fGrid.repaint();
  }

  public void setResizeColumns(boolean val) {
    setFlag(RESIZE_COLUMNS, val);
  }

  public void setResizeRows(boolean val) {
    setFlag(RESIZE_ROWS, val);
  }

  public void setThreeDBorder(boolean val) {
    setFlag(THREED_BORDER, val);
    redoScrollbars(size().width, size().height);
    fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
    if (isShowing())
      repaint();
  }

  public void setSortAttributes(boolean val) {
    setFlag(SORT_ATTRIBUTES, val);
  }

  public void setResizeColHeaders(boolean val) {
    setFlag(RESIZE_COL_HEADERS, val);
  }

  public void setResizeRowHeaders(boolean val) {
    setFlag(RESIZE_ROW_HEADERS, val);
  }

  public void setCellSelection(boolean val) {
    setFlag(CELL_SELECTION, val);
  }

  public void setRowSelection(boolean val) {
    setFlag(ROW_SELECTION, val);
  }

  public void setColSelection(boolean val) {
    setFlag(COL_SELECTION, val);
  }

  public void setMultipleSelection(boolean val) {
    setFlag(MULTIPLE_SELECTION, val);
  }

  public void setResizeMultiple(boolean val) {
    setFlag(RESIZE_MULTIPLE, val);
  }

  public void setRowNumbers(boolean val) {
    setFlag(ROW_NUMBERS, val);
    if (isShowing())
      fGrid.repaint();
  }

  /**
   * Does nothing.
   */
  public void setText(boolean val) {
  }

  public void setDoubleBuffering(boolean val) {
    setFlag(DOUBLE_BUFFERING, val);
  }

  public void setDragSelect(boolean val) {
    setFlag(DRAG_SELECT, val);
  }

  /**
   * NEVER clears both the forced and the plain bits, and IF_NEEDED keeps only the plain bit.
   * ALWAYS sets the forced value, which includes the plain bit. Other values leave the flags
   * unchanged but still re-lay out.
   */
  public void setHScroll(int val) {
    switch (val) {
      case NEVER :
        {
          setFlag(FORCE_H_SCROLL, false);
          setFlag(H_SCROLL, false);
          break;
        }
      case IF_NEEDED :
        {
          setFlag(FORCE_H_SCROLL, false);
          setFlag(H_SCROLL, true);
          break;
        }
      case ALWAYS :
        {
          setFlag(FORCE_H_SCROLL, true);
          break;
        }
    }
    if (fGrid != null) {
      redoScrollbars(size().width, size().height);
      fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
      if (isShowing())
        repaint();
    }
  }

  public void setVScroll(int val) {
    switch (val) {
      case NEVER :
        {
          setFlag(FORCE_V_SCROLL, false);
          setFlag(V_SCROLL, false);
          break;
        }
      case IF_NEEDED :
        {
          setFlag(FORCE_V_SCROLL, false);
          setFlag(V_SCROLL, true);
          break;
        }
      case ALWAYS :
        {
          setFlag(FORCE_V_SCROLL, true);
          break;
        }
    }
    if (fGrid != null) {
      redoScrollbars(size().width, size().height);
      fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
      if (isShowing())
        repaint();
    }
  }

  public int getHScrollAmount() {
    return fGrid.fHScrollAmount;
  }

  public int getVScrollAmount() {
    return fGrid.fVScrollAmount;
  }

  public Point getScrollOffset() {
    return fGrid.fScrollOffset;
  }

  public GridAttributes getHeaderAttributes() {
    return fGrid.fHeaderAttributes;
  }

  /**
   * Column headers use their own attributes when set, otherwise the shared header attributes.
   */
  public GridAttributes getColHeaderAttributes() {
    return (fGrid.fColHeaderAttributes != null) ?
      fGrid.fColHeaderAttributes : getHeaderAttributes();
  }

  public GridAttributes getRowHeaderAttributes() {
    return (fGrid.fRowHeaderAttributes != null) ?
      fGrid.fRowHeaderAttributes : getHeaderAttributes();
  }

  public int getNumCols() {
    return fGrid.fNumCols;
  }

  public int getNumRows() {
    return fGrid.fNumRows;
  }

  /**
   * With ROW_NUMBERS, the header shows the row number and the grid data is not consulted.
   */
  public String getRowHeaderText(int row) {
    String val = null;

    if ((fGrid.fFlags & ROW_NUMBERS) != 0)
      return String.valueOf(row);

    if (fGridData != null)
      val = fGridData.getRowHeaderText(row);

    if ((fGrid.fFlags & DEMO_TEXT) != 0) {
      if ((val == null) || val.equals("")) {

        StringBuffer sb = new StringBuffer(40);

        sb.append("Row: ");
        sb.append(row);
        return new String(sb.toString());
      }
    }

    if (val != null)
      return val;
    else
      return new String("");
  }

  public int getRowHeaderWidth() {
    return fGrid.fRowHeaderWidth;
  }

  /**
   * Row 0 gives the default height. When fRowHeight is negative, that is the larger of the grid
   * and header attribute heights plus the inset above and below, e.g. max(12, 14) + 2*2 = 18;
   * otherwise it is fStartRowHeight. Rows out of range give 0.
   */
  public int getRowHeight(int row) {
    int ret;

    if (row == 0) {
      if (fGrid.fRowHeight < 0)
        return Math.max(
          (fGrid.fGridAttributes.getHeight()) + (fGrid.fCellInset.y * 2),
          (fGrid.fHeaderAttributes.getHeight()) + (fGrid.fCellInset.y * 2));
      else
        ret = fGrid.fStartRowHeight;
    }
    else if (row > 0 && row <= fGrid.fNumRows)
      ret = fGrid.fGridHeights.getValue(row - 1);
    else
      ret = 0;

    return ret;
  }

  /**
   * Uses the same running-total method as getColWidths, applied to row heights.
   */
  public int getRowHeights(int row, int numRows) {
    int val = 0;

    if (row <= 0 || fGrid.fNumRows <= 0 || numRows <= 0)
      val = 0;
    else if (numRows == 1)
      val = fGrid.fGridHeights.getValue(row - 1);
    else if (
      row > 0
        && (row + numRows - 1) <= fGrid.fGridHeights.getItemCount()) {
      val =
        fGrid.fGridHeights.getCumItemValue(row + numRows - 2);
      if (row > 1)
        val -= fGrid.fGridHeights.getCumItemValue(row - 2);
    }

    return val;
  }

  /**
   * Tags are 1-based and are returned only for rows within the tag vector.
   */
  public Object getRowTag(int row) {
    if (row <= fGrid.fRowTags.size())
      return fGrid.fRowTags.elementAt(row - 1);
    else
      return null;
  }

  public void setRowTag(int row, Object tag) {
    if (row <= fGrid.fRowTags.size()) {
      fGrid.fRowTags.setElementAt(tag, row - 1);
    }
  }

  /**
   * Posts event 51 first, then starts editing when the cell is inside the grid and editable.
   * Returns true if either the event or the edit start was handled.
   */
  public boolean handleDoubleClick(Event evt, int col, int row) {
    boolean handled = postGridEvent(51, evt.modifiers, col, row);
    if (col > 0 && row > 0) {
      if (fGrid.canEditCell(col, row)) {
        if (handleEditClick(evt, col, row))
          handled |= true;
      }
    }
    return handled;
  }

  /**
   * Resolves the press to a cell and updates the selection according to where it landed. It then
   * redraws only the changed cells and treats the press as a double or single click. All selection
   * is skipped when no flags are set.
   */
  public boolean handleMouseDown(Event evt, int x, int y) {
    int col, row;
    BitSet oldVisSel;

    col = xToCol(x);
    row = yToRow(y);
    if (fGrid.fFlags != 0) {

      if ((fGrid.fNumRows > 0) && (fGrid.fNumCols > 0)) {
        oldVisSel = null;
        // The tests run in this order: the cell area with CELL_SELECTION; the row header or cell
        // area with ROW_SELECTION; the column header, or the cell area with COL_SELECTION; then
        // the select-all corner. Only the first match applies.
        if (((fGrid.fFlags & CELL_SELECTION) != 0) &&
          fGrid.getVisRect(false, false).inside(x, y) &&
          (row != 0) && (col != 0)) {
          // A press on the cell being edited returns false so the text field keeps it. A press
          // elsewhere commits the edit first, and stops if validation rejects it.
          if (fGrid.fEditCell != null) {
            if ((col == fGrid.fEditCell.x) && (row == fGrid.fEditCell.y))
              return false;

            if (!endEdit(true))
              return false;
          }
          oldVisSel = fGrid.getVisSelection();

          // Control with multiple selection adds to the selection; anything else starts afresh.
          // The anchor is the last clicked cell for shift-extended selections, otherwise the
          // pressed cell.
          if (!fGrid.multipleSelection() || !evt.controlDown())
            deselectAll(false, false);

          if ((fGrid.multipleSelection()) && (evt.shiftDown()) &&
            (fGrid.fLastClickedCell.x != 0) && (fGrid.fLastClickedCell.y != 0))
            fGrid.fAnchorCell =
              new Point(fGrid.fLastClickedCell.x, fGrid.fLastClickedCell.y);
          else
            fGrid.fAnchorCell = new Point(col, row);

          doSelectCell(col, row, evt);
        }
        else if (
          ((fGrid.fFlags & ROW_SELECTION) != 0) &&
            (fGrid.getRowHeaderRect().inside(x, y) ||
              fGrid.getVisRect(false, false).inside(x, y)) &&
            (row != 0)) {
          if (fGrid.fEditCell != null) {
            if ((col == fGrid.fEditCell.x) && (row == fGrid.fEditCell.y))
              return false;

            if (!endEdit(true))
              return false;
          }

          oldVisSel = fGrid.getVisSelection();

          if ((!fGrid.multipleSelection()) || (evt.controlDown() != true))
            deselectAll(false, false);

          if ((fGrid.multipleSelection()) && (evt.shiftDown()) &&
            (fGrid.fLastClickedCell.x != 0) && (fGrid.fLastClickedCell.y != 0))
            fGrid.fAnchorCell = new Point(0, fGrid.fLastClickedCell.y);
          else
            fGrid.fAnchorCell = new Point(0, row);

          doSelectRow(row, evt);
        }
        else if (
          col != 0 &&
            (getColHeaderRect().inside(x, y) ||
              (((fGrid.fFlags & COL_SELECTION) != 0) &&
                fGrid.getVisRect(false, false).inside(x, y)))) {
          if (fGrid.fEditCell != null) {
            if ((col == fGrid.fEditCell.x) && (row == fGrid.fEditCell.y))
              return false;

            if (!endEdit(true))
              return false;
          }
          oldVisSel = fGrid.getVisSelection();

          // On a sort-enabled column, a header press only records the column with row 0 and
          // selects nothing.
          if (getSortEnable(col) == true) {
            fGrid.fLastClickedCell.x = col;
            fGrid.fLastClickedCell.y = 0;
          }
          else if ((fGrid.fFlags & COL_SELECTION) != 0) {
            if (!(fGrid.multipleSelection() && evt.controlDown()))
              deselectAll(false, false);

            if ((fGrid.multipleSelection()) && (evt.shiftDown()) &&
              (fGrid.fLastClickedCell.x != 0) && (fGrid.fLastClickedCell.y != 0))
              fGrid.fAnchorCell = new Point(fGrid.fLastClickedCell.x, 0);
            else
              fGrid.fAnchorCell = new Point(col, 0);

            doSelectCol(col, evt);
          }
        }
        else if (
          fGrid.multipleSelection() &&
            fGrid.getSelectAllRect().inside(x, y)) {
          if (fGrid.fEditCell != null)
            if (!endEdit(true))
              return false;

          oldVisSel = fGrid.getVisSelection();
          selectAll(false);
        }

        // Captures a baseline when no branch did, so the XOR below is empty and nothing is
        // redrawn.
        if (oldVisSel == null) {
          oldVisSel = fGrid.getVisSelection();
        }
        BitSet visSel = fGrid.getVisSelection();
        BitSet visDiff = (BitSet) oldVisSel.clone();
        visDiff.xor(visSel);
        fGrid.highlightSelection(visDiff);
      }
    }

    // A double click first commits any edit on another cell and clears the canvas's stored old
    // event.
    if (fGrid.fDoubleClick) {
      if ((fGrid.fEditCell != null) &&
        ((col != fGrid.fEditCell.x) || (row != fGrid.fEditCell.y)))
        if (!endEdit(true))
          return false;
      fGrid.fOldEvent = null;
      return handleDoubleClick(evt, col, row);
    }
    else {
      // Clicks on the corner (0,0) are consumed without posting an event.
      if ((col > 0) || (row > 0))
        return handleCellClick(evt, col, row);
      else
        return true;
    }
  }

  /**
   * Wraps the id, modifiers and cell in a GridEvent from this panel and posts it through AWT.
   * Returns whether the event was handled.
   */
  boolean postGridEvent(int id, int modifiers, int col, int row) {
    return postEvent(new GridEvent(this, id, modifiers, col, row));
  }

  /**
   * URL and MAIL cells open their link first, and event 50 is posted either way. The result is
   * true when the event or the link was handled.
   */
  public boolean handleCellClick(Event evt, int col, int row) {
    boolean handled = false;
    if ((col > 0) && (row > 0)) {
      if (fGrid.isURL(col, row))
        handled = handleURLClick(evt, col, row);
      else if (fGrid.isMail(col, row))
        handled = handleMailClick(evt, col, row);
    }

    if (!postGridEvent(50, evt.modifiers, col, row) && !handled)
      return false;
    else
      return true;
  }

  /**
   * Starts editing only when no edit is open and the cell is selected and editable. A click on
   * another cell while editing ends that edit and returns false either way.
   */
  public boolean handleEditClick(Event evt, int col, int row) {
    if (fGrid.fEditCell == null ||
      (col == fGrid.fEditCell.x) && (row == fGrid.fEditCell.y)) {
      if (!(isCellSelected(col, row) &&
        (fGrid.canEditCell(col, row)) &&
        (fGrid.fEditCell == null))) {
        return false;
      }
      else {
        startEdit(col, row);
        return true;
      }
    }
    else {
      if (endEdit(true) == true) {
        return false;
      }
      else
        return false;
    }
  }

  /**
   * Opens the text between '<' and '>' of the cell, or the whole text. Errors are printed and
   * reported as false.
   */
  public boolean handleURLClick(Event evt, int col, int row) {
    try {
      String s;
      s = getURLText(getCellText(col, row));

      if (s.length() > 0)
        goToURL(s);
      return true;
    }
    catch (Exception e) {
      System.out.println("Error: " + e);
      return false;
    }
  }

  public void goToURL(String s) {
    try {
      if (!s.startsWith("http://") && !s.startsWith("https://"))
        s = "http://" + s;
      URL url = new URL(s);

      getApplet().getAppletContext().showDocument(url, "_blank");
    }
    catch (Exception e) {
      System.out.println("Error: " + e);
    }
  }

  /**
   * Adds mailto: when it is missing and shows the URL through the applet context.
   */
  public boolean handleMailClick(Event evt, int col, int row) {
    try {
      String s;
      s = getURLText(getCellText(col, row));

      if (s.length() > 0) {

        if (!s.startsWith("mailto:"))
          s = "mailto:" + s;

        URL url = new URL(s);

        getApplet().getAppletContext().showDocument(url);
      }
      return true;
    }
    catch (Exception e) {
      System.out.println("Error: " + e);
      return false;
    }
  }

  /**
   * Records the sort column and order. A positive column clears the selection, posting the
   * selection event only if something was selected, and sorts the rows when grid data exists.
   * Column 0 only records that there is no sort column and repaints if asked.
   */
  public void setSortColumn(int col, boolean repaint, int order) {
    fSortColumn = col;
    fSortOrder = order;

    if (col > 0) {
      deselectAll(false, (getFirstSelectedCell().equals(new Point(0, 0)) == false));

      if (getGridData() != null)
        sortRows(fSortColumn, fSortOrder);
    }
    if (repaint)
      repaint();
  }

  public void setSortColumn(int col, boolean repaint) {
    setSortColumn(col, repaint, SORT_ASCENDING);
  }

  // Shell sort of the rows on the given column
  public void sortRows(int col, int order) {
    // Requires grid data. Rows move as whole units: the data vector, row tag, height and, with
    // SORT_ATTRIBUTES, the row attributes all travel together.
    int j = 1, h = 1, i;
    int rowHeight, shiftHeight;
    Vector row, shiftRow;
    GridAttributes attr, shiftAttr;
    Object cellData, tag, shiftTag;
    GridData gridData = getGridData();
    boolean needsAttributes;

    if (getNumRows() > 0 && getNumCols() > 0) {

      needsAttributes =
        ((fGrid.fFlags & SORT_ATTRIBUTES) == 0) ? false : true;

      // Builds the gap sequence 1, 4, 13, 40 and so on until it passes the row count. For example,
      // 10 rows stop at 13, so the passes use gaps 4 and then 1.
      do
        h = (3 * h) + 1;
      while (h <= gridData.fNumRows);

      do {

        // Each pass is a gapped insertion sort over 1-based rows, ending with a plain insertion
        // sort at gap 1.
        h = h / 3;

        for (i = h + 1; i <= gridData.fNumRows; i++) {
          row = (Vector) gridData.fData.elementAt(i - 1);

          if (needsAttributes)
            attr = fGrid.getRowAttributes(i);
          else
            attr = null;

          tag = getRowTag(i);
          rowHeight = fGrid.fGridHeights.getValue(i - 1);

          cellData = gridData.getCellData(col, i);
          j = i;

          boolean passedp = false;
          // Cell data, not display text, is compared by GridData.compare for this column, and
          // multiplying by order turns a descending sort into the same test. The loop stops once
          // j-h would fall below row 1.
          while ((passedp == false) &&
            ((gridData.compare(gridData.getCellData(col, (j - h)), cellData, col) * order) > 0))
            {
            shiftRow = (Vector) gridData.fData.elementAt((j - h) - 1);

            if (needsAttributes)
              shiftAttr = fGrid.getRowAttributes(j - h);
            else
              shiftAttr = null;

            shiftTag = getRowTag(j - h);
            shiftHeight = fGrid.fGridHeights.getValue((j - h) - 1);
            gridData.fData.setElementAt(shiftRow, (j) - 1);

            if (needsAttributes)
              fGrid.setRowAttributes(shiftAttr, j);
            setRowTag(j, shiftTag);
            fGrid.fGridHeights.setItemValue(j - 1, shiftHeight);
            j -= h;
            if (j <= h)
              passedp = true;
          }

          // The held row goes into the gap left by the shifted rows.
          gridData.fData.setElementAt(row, j - 1);

          if (needsAttributes)
            fGrid.setRowAttributes(attr, j);
          setRowTag(j, tag);
          fGrid.fGridHeights.setItemValue(j - 1, rowHeight);
        }

      }
      while (h != 1);

      // Heights moved with their rows, so the scrollbars are recomputed.
      redoScrollbars(size().width, size().height);
      fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
    }
    else
      return;

  }

  public void sortRows(int col) {
    sortRows(col, SORT_ASCENDING);
  }

  public void setSortColumnColor(Color col) {
    fSortColumnColor = col;
    if (isShowing() & fSortColumn != 0)
      repaint();
  }

  public Color getSortColumnColor() {
    return fSortColumnColor;
  }

  public int getSortColumn() {
    return fSortColumn;
  }

  /**
   * One TextField is shared by every edit, created hidden and zero-sized on first use. Other code
   * casts fEditor to TextField, so an override must return one.
   */
  public Component createEditor(int col, int row) {
    // Create the shared text field editor on first use
    if (fGrid.fTextField == null) {
      fGrid.fTextField = new TextField();
      fGrid.fTextField.setBackground(Color.white);
      fGrid.fTextField.reshape(0, 0, 0, 0);
      fGrid.fTextField.hide();
    }
    return fGrid.fTextField;
  }

  /**
   * Places the editor over the cell: the content rectangle is moved by the scroll offset, then
   * shifted one pixel up and left and made one pixel larger. On UNIX its height is raised to at
   * least the attribute height plus 14, so a height of 12 turns a 20-pixel cell into 26. The field
   * receives the cell text, fully selected, and the focus, and event 53 is posted.
   */
  public synchronized void startEdit(int col, int row) {
    fGrid.fEditCell = new Point(col, row);
    fGrid.fAnchorCell = null;

    GridAttributes eff;
    eff = getCellAttributes(col, row);

    Rectangle r = cellToRect(fGrid.fEditCell);
    r.translate(-fGrid.fScrollOffset.x, -fGrid.fScrollOffset.y);

    if (
      (fPlatform == UNIX) && (r.height < (eff.getHeight() + 14)))
      r.height += (eff.getHeight() + 14) - r.height;

    fGrid.fEditor = createEditor(col, row);
    fGrid.fEditor.reshape(r.x - 1, r.y - 1, r.width + 1, r.height + 1);
    fGrid.fEditor.setFont(eff.getFont());

    ((TextField) fGrid.fEditor).setText(new String(getCellText(col, row)));

    // Add edit control to grid
    fGrid.add(fGrid.fEditor);
    fGrid.fEditor.show();

    ((TextField) fGrid.fEditor).selectAll();
    fGrid.fEditor.requestFocus();

    postGridEvent(53, 0, fGrid.fEditCell.x, fGrid.fEditCell.y);
  }

  /**
   * Requires an open edit. With setData, validate must accept the text, or the edit stays open and
   * false is returned. Otherwise the editor is hidden, cleared, shrunk and removed from the
   * canvas. The text is then stored and event 54 posted, or the cell is repainted unchanged and
   * event 55 posted.
   */
  public synchronized boolean endEdit(boolean setData) {
    Point cell;
    String s;
    cell = fGrid.fEditCell;
    s = ((TextField) fGrid.fEditor).getText();

    if (setData && !validate(s, cell))
      return false;

    fGrid.fEditCell = null;
    fGrid.fEditor.hide();

    ((TextField) fGrid.fEditor).setText("");
    fGrid.fEditor.reshape(0, 0, 0, 0);

    // Remove edit from grid - this does not remove it from
    // memory however
    fGrid.remove(fGrid.fEditor);

    if (setData) {
      setCellText(cell.x, cell.y, new String(s), true);
      postGridEvent(54, 0, cell.x, cell.y);
    }
    else {
      repaintCell(cell);
      postGridEvent(55, 0, cell.x, cell.y);
    }
    return true;
  }

  /**
   * Accepts every string; the edit paths call this before committing.
   */
  public boolean validate(String s, Point cell) {
    // All input is accepted
    return true;
  }

  /**
   * Moves the cell rectangle into visible coordinates by the scroll offset, then repaints it
   * through the override below.
   */
  public synchronized void repaintCell(Point cell) {
    if (isShowing()) {
      Rectangle r;
      r = cellToRect(cell);
      r.translate(-fGrid.fScrollOffset.x, -fGrid.fScrollOffset.y);
      repaint(r.x, r.y, r.width, r.height);
    }
  }

  public synchronized void repaintCol(int col) {
    if (isShowing()) {
      Rectangle r;
      r = colToRect(col);
      r.translate(-fGrid.fScrollOffset.x, -fGrid.fScrollOffset.y);
      repaint(r.x, r.y, r.width, r.height);
    }
  }

  public synchronized void repaintRow(int row) {
    if (isShowing()) {
      Rectangle r;
      r = rowToRect(row);
      r.translate(-fGrid.fScrollOffset.x, -fGrid.fScrollOffset.y);
      repaint(r.x, r.y, r.width, r.height);
    }
  }

  public synchronized void repaintColHeader(int col) {
    if (isShowing()) {
      Rectangle r;
      r = colHeaderToRect(col);
      r.translate(-fGrid.fScrollOffset.x, -fGrid.fScrollOffset.y);
      repaint(r.x, r.y, r.width, r.height);
    }
  }

  public synchronized void repaintRowHeader(int row) {
    if (isShowing()) {
      Rectangle r;
      r = rowHeaderToRect(row);
      r.translate(-fGrid.fScrollOffset.x, -fGrid.fScrollOffset.y);
      repaint(r.x, r.y, r.width, r.height);
    }
  }

  /**
   * Paints the area directly into the canvas's graphics via updateRect instead of queuing an
   * update. AWT's other repaint forms call this overload, so they all paint immediately. A second
   * full update follows when os.name starts with WINDOWS 95 and the vendor matches one specific
   * prefix.
   */
  public synchronized void repaint(long msc, int x, int y, int w, int h) {
    Graphics g = fGrid.getGraphics();
    Rectangle grect = new Rectangle(x, y, w, h);
    fGrid.updateRect(g, grect);
    if (g != null)
      g.dispose();

    if ((fOSName.startsWith("WINDOWS 95")) &&
      fJavaVendor.startsWith("MICROSOFT")) {
      Graphics ug = fGrid.getGraphics();
      fGrid.update(ug);
      if (ug != null)
        ug.dispose();
    }
  }

  /**
   * With double buffering, drops the canvas's offscreen image and graphics references.
   */
  public void refresh() {
    if (fGrid.useDoubleBuffering()) {
      fGrid.fOSGraphics = null;
      fGrid.fOSImage = null;
    }
  }

  /**
   * The index is (col-1)*rows+(row-1), and a value of 1 means selected. Positions beyond the grid
   * give false.
   */
  public boolean isCellSelected(int col, int row) {
    int index;

    if ((col <= fGrid.fNumCols) && (row <= fGrid.fNumRows)) {
      index = ((col - 1) * fGrid.fNumRows) + (row - 1);
      if (fGrid.fSelections.getValue(index) != 1)
        return false;
      else
        return true;
    }
    else
      return false;
  }

  /**
   * True only when every row of the column is selected; with zero rows it is true.
   */
  public boolean isColSelected(int col) {
    int row;

    for (row = 1; row <= fGrid.fNumRows; row++) {
      if (!isCellSelected(col, row))
        return false;
    }
    return true;
  }

  public boolean isRowSelected(int row) {
    int col;

    for (col = 1; col <= fGrid.fNumCols; col++) {
      if (!isCellSelected(col, row))
        return false;
    }
    return true;
  }

  /**
   * Lays out the scrollbars and canvas for a panel of w by h, returning true when a scrollbar was
   * shown or hidden. The border insets and the banner height are subtracted first.
   */
  final synchronized boolean redoScrollbars(int w, int h) {
    boolean needsRepaint = false;
    boolean need3D =
      (fGrid.fFlags & THREED_BORDER) == 0 ? false : true;
    int inset = need3D ? 1 : 0;

    w -= inset * 2;
    h -= (inset * 2) + fEvalHeight;

    boolean oldNeedHScrollbar = fNeedHScrollbar;
    boolean oldNeedVScrollbar = fNeedVScrollbar;

    // Both sizes start at 0, so the vertical test compares against the full height below the
    // header.
    fScrollbarWidth = 0;
    fScrollbarHeight = 0;

    fNeedHScrollbar = false;
    fNeedVScrollbar = false;

    // Compute positions
    if (fVScrollbar != null &&
      (fGrid.fFlags & V_SCROLL) != 0 &&
      ((fGrid.fGridExtent.height > h - fGrid.fColHeaderHeight - fScrollbarHeight ||
        (fGrid.fFlags & (FORCE_V_SCROLL | V_SCROLL)) == FORCE_V_SCROLL ||
        ((fGrid.fFlags & AUTO_RESIZE_COLS) != 0)))) {
      // The vertical bar is needed when the rows overflow the height below the column header, when
      // it is forced, or at any time under AUTO_RESIZE_COLS.
      fNeedVScrollbar = true;
      fScrollbarWidth = 16;
    }

    // The horizontal test uses the width left after the row header and any vertical bar. For
    // example, w 300, a 40-pixel header and a 16-pixel vertical bar leave 244, so columns
    // totalling 250 need the bar.
    int totColWidth = getColWidths(1, fGrid.fNumCols);

    if (fHScrollbar != null &&
      (fGrid.fFlags & H_SCROLL) != 0 &&
      ((totColWidth > (w -
        fGrid.fRowHeaderWidth -
        fScrollbarWidth) ||
        (fGrid.fFlags & FORCE_H_SCROLL) == FORCE_H_SCROLL))) {
      fNeedHScrollbar = true;
      fScrollbarHeight = 16;
    }

    // A horizontal bar takes 16 pixels of height, which can make the rows overflow, so the
    // vertical test is repeated once.
    if (fNeedHScrollbar == true && fNeedVScrollbar == false && fGrid.fGridExtent.height > h - fGrid.fColHeaderHeight - fScrollbarHeight && fVScrollbar != null && (fGrid.fFlags & V_SCROLL) != 0) {
      fNeedVScrollbar = true;
      fScrollbarWidth = 16;
    }

    // Hide or show scroll bars as necessary
    if (fHScrollbar != null && oldNeedHScrollbar != fNeedHScrollbar) {
      fHScrollbar.show(fNeedHScrollbar);
      needsRepaint = true;
    }

    if (fVScrollbar != null && oldNeedVScrollbar != fNeedVScrollbar) {
      fVScrollbar.show(fNeedVScrollbar);
      needsRepaint = true;
    }

    int hadj;
    // The canvas keeps a 1-pixel gap on a side that has a bar and 2 pixels on a side without one,
    // leaving room for the frame that paint draws.
    hadj = (fScrollbarWidth != 0) ? 1 : 2;
    int vadj;
    vadj = (fScrollbarHeight != 0) ? 1 : 2;

    // Resize scrollbars and grid as necessary
    if (fHScrollbar != null) {
      fHScrollbar.reshape(
        inset,
        Math.max(0, h - fScrollbarHeight + inset),
        Math.max(0, w - fScrollbarWidth - (hadj - 2)),
        fScrollbarHeight);
    }
    if (fVScrollbar != null) {
      fVScrollbar.reshape(
        Math.max(0, w - fScrollbarWidth + inset),
        inset,
        fScrollbarWidth,
        Math.max(0, h - fScrollbarHeight - (vadj - 2)));
    }

    // For example, w 300 and h 165 after the banner, with a vertical bar only, place the canvas at
    // (1,1) with size 300-16-1 = 283 by 165-0-2 = 163.
    fGrid.reshape(
      1 + inset,
      1 + inset,
      Math.max(0, w - fScrollbarWidth - hadj),
      Math.max(0, h - fScrollbarHeight - vadj));

    return needsRepaint;
  }

  /**
   * Sets every cell to 1 and the selection bounds to the whole grid, then posts the selection
   * event.
   */
  public void selectAll(boolean repaint) {
    if (fGrid.fSelections.getItemCount() > 0) {
      BitSet oldVisSel;
      oldVisSel = null;
      if (repaint && isShowing())
        oldVisSel = fGrid.getVisSelection();

      fGrid.fSelections.setItemValues(1);

      fGrid.setSelBounds(1, 1, fGrid.fNumCols, fGrid.fNumRows);
      postGridEvent(59, 0, 0, 0);

      if (repaint && isShowing()) {
        BitSet visSel = fGrid.getVisSelection();
        BitSet visDiff = (BitSet) oldVisSel.clone();
        visDiff.xor(visSel);
        fGrid.highlightSelection(visDiff);
      }
    }
  }

  /**
   * Adds one cell without clearing the others.
   */
  public void selectCell(int col, int row, boolean repaint) {
    if (fGrid.fSelections.getItemCount() > 0) {
      int index;
      BitSet oldVisSel;

      oldVisSel = null;
      if (repaint && isShowing())
        oldVisSel = fGrid.getVisSelection();

      index = ((col - 1) * fGrid.fNumRows) + (row - 1);

      fGrid.fSelections.setItemValue(index, 1);

      fGrid.addSelBounds(col, row);
      postGridEvent(59, 0, 0, 0);

      if (repaint && isShowing()) {
        BitSet visSel = fGrid.getVisSelection();
        BitSet visDiff = (BitSet) oldVisSel.clone();
        visDiff.xor(visSel);
        fGrid.highlightSelection(visDiff);
      }
    }
  }

  public void selectCol(int col, boolean repaint) {
    selectCols(col, col, true, repaint);
  }

  /**
   * With addToSel false, the previous selection is cleared first. Each column is a contiguous run
   * of fNumRows items.
   */
  void selectCols(
    int fromCol,
    int toCol,
    boolean addToSel,
    boolean repaint) {

    if (fGrid.fSelections.getItemCount() > 0) {
      BitSet oldVisSel;

      oldVisSel = null;
      if (repaint && isShowing())
        oldVisSel = fGrid.getVisSelection();

      if (!addToSel)
        fGrid.fSelections.setItemValues(0);

      for (int col = fromCol; col <= toCol; col++) {
        int z = ((col - 1) * fGrid.fNumRows);
        for (; z < (col * fGrid.fNumRows); z++)
          fGrid.fSelections.setItemValue(z, 1);
      }
      fGrid.addSelBounds(
        fromCol,
        1,
        (toCol - fromCol + 1),
        fGrid.fNumRows);
      postGridEvent(59, 0, 0, 0);

      if (repaint && isShowing()) {
        BitSet visSel = fGrid.getVisSelection();
        BitSet visDiff = (BitSet) oldVisSel.clone();
        visDiff.xor(visSel);
        fGrid.highlightSelection(visDiff);
      }
    }
  }

  /**
   * Normalizes the two corners so that cell1 is the top-left. A zero x or y in cell1 copies
   * cell2's value, and reversed coordinates are swapped: (3,5) and (1,2) become (1,2) and (3,5).
   * The Points passed in are changed.
   */
  public void selectRange(
    Point cell1,
    Point cell2,
    boolean addToSel,
    boolean repaint) {

    if (fGrid.fSelections.getItemCount() > 0) {
      int index;
      BitSet oldVisSel;
      int temp;

      oldVisSel = null;
      if (repaint && isShowing())
        oldVisSel = fGrid.getVisSelection();

      if (cell1.x == 0) {
        cell1.x = cell2.x;
      }
      else if (cell1.x > cell2.x) {
        temp = cell1.x;
        cell1.x = cell2.x;
        cell2.x = temp;
      }
      if (cell1.y == 0) {
        cell1.y = cell2.y;
      }
      else if (cell1.y > cell2.y) {
        temp = cell1.y;
        cell1.y = cell2.y;
        cell2.y = temp;
      }
      if (!addToSel) {
        fGrid.fSelections.setItemValues(0);
      }
      for (int col = cell1.x; col <= cell2.x; col++)
        for (int row = cell1.y; row <= cell2.y; row++) {
          index = ((col - 1) * fGrid.fNumRows) + (row - 1);

          fGrid.fSelections.setItemValue(index, 1);
        }

      fGrid.addSelBounds(
        cell1.x,
        cell1.y,
        (cell2.x - cell1.x + 1),
        (cell2.y - cell1.y + 1));
      postGridEvent(59, 0, 0, 0);

      if (repaint && isShowing()) {
        BitSet visSel = fGrid.getVisSelection();
        BitSet visDiff = (BitSet) oldVisSel.clone();
        visDiff.xor(visSel);
        fGrid.highlightSelection(visDiff);
      }
    }
  }

  public void selectRow(int row, boolean repaint) {
    selectRows(row, row, true, repaint);
  }

  /**
   * Row version of selectCols; each row is written with setEveryNItems, as in deselectRow.
   */
  void selectRows(
    int fromRow,
    int toRow,
    boolean addToSel,
    boolean repaint) {

    if (fGrid.fSelections.getItemCount() > 0) {
      BitSet oldVisSel;

      oldVisSel = null;
      if (repaint && isShowing())
        oldVisSel = fGrid.getVisSelection();

      if (!addToSel) {
        fGrid.fSelections.setItemValues(0);
      }
      for (int row = fromRow; row <= toRow; row++) {
        fGrid.fSelections.setEveryNItems(
          (row - 1),
          fGrid.fNumRows,
          fGrid.fNumCols,
          1);
      }

      fGrid.addSelBounds(
        1,
        fromRow,
        fGrid.fNumCols,
        (toRow - fromRow + 1));
      postGridEvent(59, 0, 0, 0);

      if (repaint && isShowing()) {
        BitSet visSel = fGrid.getVisSelection();
        BitSet visDiff = (BitSet) oldVisSel.clone();
        visDiff.xor(visSel);
        fGrid.highlightSelection(visDiff);
      }
    }
  }

  /**
   * Stores the text. With AUTO_RESIZE_ROWS on a word-wrapped cell, the row height is recomputed by
   * autoResizeRow, which repaints on its own, so the single-cell repaint is skipped.
   */
  public void setCellText(
    int col,
    int row,
    String newText,
    boolean repaint) {

    if (fGridData != null) {
      fGridData.setCellText(col, row, newText);

      if (((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0) &&
        ((getCellAttributes(col, row).getJustification() & WORD_WRAP) != 0)) {
        autoResizeRow(row, repaint);
        repaint = false;
      }

      if (repaint && isShowing()) {
        repaintCell(new Point(col, row));
      }
    }
  }

  public void setCellData(
    int col,
    int row,
    Object newData,
    boolean repaint) {
    if (fGridData != null) {
      fGridData.setCellData(col, row, newData);

      if (((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0) &&
        ((getCellAttributes(col, row).getJustification() & WORD_WRAP) != 0)) {
        autoResizeRow(row, repaint);
        repaint = false;
      }
      if (repaint && isShowing()) {
        repaintCell(new Point(col, row));
      }
    }
  }

  /**
   * Grows the column attribute vector as needed and stores a clone of attr; null clears the
   * column's entry. With AUTO_RESIZE_ROWS, every row height is then recomputed.
   */
  public void setColAttributes(
    int col,
    GridAttributes attr,
    boolean repaint) {
    if (col > fGrid.fColAttributes.size())
      fGrid.fColAttributes.setSize(col);

    fGrid.fColAttributes.setElementAt(
      (attr == null) ? null : attr.clone(),
      col - 1);

    if (((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0))
      autoResizeRows(false);

    if (repaint && isShowing()) {
      fGrid.repaint();
    }
  }

  /**
   * A negative height uses the header font height plus the inset above and below, and keeps it
   * automatic.
   */
  public void setColHeaderHeight(int height, boolean repaint) {
    if (height >= 0) {
      fGrid.fAutoColHeaderHeight = false;
      fGrid.fColHeaderHeight = height;
    }
    else if (height < 0) {
      fGrid.fAutoColHeaderHeight = true;
      fGrid.fColHeaderHeight =
        (fGrid.fHeaderAttributes.getHeight()) +
        (fGrid.fCellInset.y * 2);
    }
    if (repaint && isShowing())
      fGrid.repaint();
  }

  public void setColHeaderHeight(int height) {
    setColHeaderHeight(height, isShowing());
  }

  public void setColHeaderText(int col, String newText, boolean repaint) {
    if (fGridData != null) {
      fGridData.setColHeaderText(col, newText);
      if (repaint && isShowing()) {
        repaintColHeader(col);
      }
    }
  }

  public void setRowHeaderText(
    int row,
    String newText,
    boolean repaint) {
    if (fGridData != null) {
      fGridData.setRowHeaderText(row, newText);

      if (repaint && isShowing()) {
        repaintRowHeader(row);
      }
    }
  }

  /**
   * Stores each column's share of the total width as a Float; widths 100, 100 and 200 give 0.25,
   * 0.25 and 0.5.
   */
  private void recalcColRatios() {
    int z;
    int total = 0;
    if (fColRatios == null)
      fColRatios = new Vector(0, 5);

    fColRatios.setSize(getNumCols());
    for (z = 1; z <= getNumCols(); z++) {
      total += getColWidth(z);
    }

    for (z = 1; z <= getNumCols(); z++) {
      fColRatios.setElementAt(
        new Float((float) getColWidth(z) / total),
        z - 1);
    }
  }

  /**
   * Scales the stored ratios to width, rounding each column and giving the rounding remainder to
   * the last one. For example, three equal ratios and width 100 give 33, 33 and 34.
   */
  private void recalcColumnWidths(
    int width,
    boolean resize,
    boolean alwaysPaint) {

    if (fColRatios == null || fColRatios.size() != getNumCols())
      recalcColRatios();

    int z;
    int newColWidths[] = new int[getNumCols()];

    int total = 0;

    for (z = 1; z <= getNumCols(); z++) {
      newColWidths[z - 1] =
        Math.round(
          ((Float) fColRatios.elementAt(z - 1)).floatValue() * width);
      total += newColWidths[z - 1];
      // Give the rounding error to the last column
      if (z == getNumCols() && total != width)
        newColWidths[z - 1] += (width - total);
    }
    fInAdjustColWidths = true;
    setColWidths(newColWidths, resize, (alwaysPaint && isShowing()));
    fInAdjustColWidths = false;
  }

  /**
   * Fills the canvas width minus the row header, re-laying out and repainting if the panel is
   * showing.
   */
  public void recalcColumnWidths() {
    recalcColumnWidths(
      (fGrid.size().width) - getRowHeaderWidth(),
      true,
      true);
  }

  /**
   * Changes one width and adjusts the grid's total width by the difference. Nothing happens if the
   * width is unchanged or the column is past the end. With resize, the scrollbars are laid out
   * again.
   */
  private void doSetColWidth(
    int col,
    int width,
    boolean resize,
    boolean repaint,
    boolean dorows) {
    if (col <= fGrid.fNumCols) {
      int oldWidth = fGrid.fGridWidths.getValue(col - 1);

      if (oldWidth != width) {
        fGrid.fGridExtent.width -= oldWidth;
        fGrid.fGridWidths.setItemValue(col - 1, width);
        fGrid.fGridExtent.width += width;
        if (((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0) && dorows)
          autoResizeRows(repaint);
        if (resize) {
          boolean needsRepaint =
            redoScrollbars(size().width, size().height);
          fGrid.adjustScrollBars(
            fGrid.size().width,
            fGrid.size().height);

          // Repaints unless a scrollbar changed on MAC, except for one vendor and version
          // combination where it always repaints; the same test recurs in the setters below.
          if (
            repaint
              && isShowing()
              && (
                !needsRepaint
                  || fPlatform != MAC
                  || (
                    fPlatform == MAC
                      && fJavaVendor.startsWith("METROWERKS")
                      && fJavaVersion.startsWith("3.0"))))
            repaint();
        }
      }
    }
  }

  /**
   * Sets a column width. With AUTO_RESIZE_COLS and a column other than the last, the change is
   * taken from other columns so the total stays the same, and the ratios are then recomputed.
   */
  public void setColWidth(
    int col,
    int width,
    boolean resize,
    boolean repaint) {
    int oldWidth = getColWidth(col);

    if (
      ((fGrid.fFlags & AUTO_RESIZE_COLS) != 0)
        && !fInAdjustColWidths
        && col < getNumCols()) {
      // With COL_RESIZE_NEXT, widening column 2 from 100 to 130 shrinks column 3 by 30.
      if (fColResizeMode == COL_RESIZE_NEXT) {
        doSetColWidth(
          col + 1,
          getColWidth(col + 1) - (width - oldWidth),
          false,
          false,
          false);
      }
      else if (fColResizeMode == COL_RESIZE_LAST) {
        doSetColWidth(
          getNumCols(),
          getColWidth(getNumCols()) - (width - oldWidth),
          false,
          false,
          false);
      }
      else if (fColResizeMode == COL_RESIZE_ALL) {
        // With COL_RESIZE_ALL, the change is split over the other columns by their ratios. The
        // final column receives whatever remains of diff, so the parts add up exactly.
        int val;
        int diff = width - oldWidth;

        for (int cur = 1; cur <= getNumCols(); cur++) {
          if (cur == col)
            continue;

          val = 0;
          if (
            cur != getNumCols()
              && !(col == getNumCols() && cur == getNumCols() - 1))
            val =
              Math.round(
                ((width - oldWidth) * ((Float) fColRatios.elementAt(cur - 1)).floatValue()));
          else {
            val = diff;
          }
          doSetColWidth(
            cur,
            getColWidth(cur) - val,
            false,
            false,
            false);
          diff -= val;
        }
      }
      doSetColWidth(col, width, resize, repaint, true);
      recalcColRatios();
    }
    else
      doSetColWidth(col, width, resize, repaint, true);
  }

  /**
   * Missing entries become DEF_COL_WIDTH and extra entries are ignored; a null array leaves the
   * widths as they are.
   */
  public void setColWidths(
    int[] colWidths,
    boolean resize,
    boolean repaint) {
    int col;

    if (colWidths != null) {

      for (col = 1; col <= fGrid.fNumCols; col++) {
        if (col <= colWidths.length)
          doSetColWidth(
            col,
            colWidths[col - 1],
            false,
            false,
            false);
        else
          doSetColWidth(col, DEF_COL_WIDTH, false, false, false);
      }
    }
    if (((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0))
      autoResizeRows(false, false);

    boolean needsRepaint = false;
    if (resize) {
      needsRepaint = redoScrollbars(size().width, size().height);
      fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
    }

    if (
      repaint
        && isShowing()
        && (
          !needsRepaint
            || fPlatform != MAC
            || (
              fPlatform == MAC
                && fJavaVendor.startsWith("METROWERKS")
                && fJavaVersion.startsWith("3.0"))))
      repaint();
  }

  /**
   * Widths are read from a comma- or space-separated string, so "80, 120" for three columns gives
   * 80, 120 and 100. A token that is not a number throws NumberFormatException from
   * Integer.parseInt.
   */
  public void setColWidths(
    String colWidths,
    boolean resize,
    boolean repaint) {
    int col;

    if (colWidths != null) {
      StringTokenizer tokenizer =
        new StringTokenizer(colWidths, ", ");

      for (col = 1; col <= fGrid.fNumCols; col++) {
        if (tokenizer.hasMoreTokens())
          doSetColWidth(
            col,
            Integer.parseInt(tokenizer.nextToken()),
            false,
            false,
            false);
        else
          doSetColWidth(col, DEF_COL_WIDTH, false, false, false);
      }
    }
    if (((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0))
      autoResizeRows(false, false);

    boolean needsRepaint = false;
    if (resize) {
      needsRepaint = redoScrollbars(size().width, size().height);
      fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
    }

    if (
      repaint
        && isShowing()
        && (
          !needsRepaint
            || fPlatform != MAC
            || (
              fPlatform == MAC
                && fJavaVendor.startsWith("METROWERKS")
                && fJavaVersion.startsWith("3.0"))))
      repaint();
  }

  public void setColWidths(String colWidths) {
    setColWidths(colWidths, true, isShowing());
  }

  /**
   * Merges only the fields set in attr into the grid attributes: non-null colours and font, and
   * non-zero justification and cell type. Row heights are then updated, since the font may have
   * changed.
   */
  public void setGridAttributes(GridAttributes attr, boolean repaint) {

    if (attr.getTextColor() != null)
      fGrid.fGridAttributes.setTextColor(attr.getTextColor());

    if (attr.getBackColor() != null)
      fGrid.fGridAttributes.setBackColor(attr.getBackColor());

    if (attr.getFont() != null)
      fGrid.fGridAttributes.setFont(attr.getFont());

    if (attr.getJustification() != 0) {
      fGrid.fGridAttributes.setJustification(attr.getJustification());
    }

    if (attr.getCellType() != 0)
      fGrid.fGridAttributes.setCellType(attr.getCellType());

    // Without automatic row sizing, every row is reset to the default height, which is recomputed
    // from the attributes when fRowHeight is negative.
    if (fGrid.fNumRows > 0) {
      if (((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0))
        autoResizeRows(false);
      else
        setRowHeight(0, fGrid.fRowHeight, true, false);
    }

    if (repaint && isShowing()) {
      fGrid.repaint();
    }
  }

  /**
   * Passes a partial attributes object carrying only this one value, which setGridAttributes
   * merges.
   */
  public void setGridBackground(Color color) {
    setGridAttributes(
      new GridAttributes(this, null, null, color, 0),
      isShowing());
  }

  public void setHeaderBackground(Color color) {
    setHeaderAttributes(
      new GridAttributes(this, null, null, color, 0),
      isShowing());
  }

  public void setGridJustification(int justification) {
    setGridAttributes(
      new GridAttributes(this, null, null, null, justification),
      isShowing());
  }

  public void setHeaderJustification(int justification) {
    setHeaderAttributes(
      new GridAttributes(this, null, null, null, justification),
      isShowing());
  }

  public void setGridTextColor(Color color) {
    setGridAttributes(
      new GridAttributes(this, null, color, null, 0),
      isShowing());
  }

  public void setHeaderTextColor(Color color) {
    setHeaderAttributes(
      new GridAttributes(this, null, color, null, 0),
      isShowing());
  }

  public void setGridFont(Font font) {
    setGridAttributes(
      new GridAttributes(this, font, null, null, 0),
      isShowing());
  }

  public void setHeaderFont(Font font) {
    setHeaderAttributes(
      new GridAttributes(this, font, null, null, 0),
      isShowing());
  }

  /**
   * Replaces the data reference; the new data is not checked against the grid's size.
   */
  public void setGridData(GridData newData, boolean repaint) {
    if (fGridData != null)
      fGridData = null;

    fGridData = newData;

    if (repaint && isShowing()) {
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
   * Merges like setGridAttributes, then recomputes the default row height for all rows and, when
   * it is automatic, the column header height.
   */
  public void setHeaderAttributes(GridAttributes attr, boolean repaint) {

    if (attr.getTextColor() != null)
      fGrid.fHeaderAttributes.setTextColor(attr.getTextColor());

    if (attr.getBackColor() != null)
      fGrid.fHeaderAttributes.setBackColor(attr.getBackColor());

    if (attr.getFont() != null)
      fGrid.fHeaderAttributes.setFont(attr.getFont());

    if (attr.getCellType() != 0)
      fGrid.fHeaderAttributes.setCellType(attr.getCellType());

    if (attr.getJustification() != 0)
      fGrid.fHeaderAttributes.setJustification(
        attr.getJustification());

    if (fGrid.fNumRows > 0) {
      setRowHeight(0, fGrid.fRowHeight, true, false);
    }
    setColHeaderHeight(
      (fGrid.fAutoColHeaderHeight ? -1 : fGrid.fColHeaderHeight),
      false);
    if (repaint && isShowing()) {
      fGrid.repaint();
    }
  }

  /**
   * Stored as given rather than merged; null falls back to the shared header attributes.
   */
  public void setRowHeaderAttributes(GridAttributes attr) {
    fGrid.fRowHeaderAttributes = attr;
    if (isShowing())
      repaint();
  }

  public void setColHeaderAttributes(GridAttributes attr) {
    fGrid.fColHeaderAttributes = attr;
    if (isShowing())
      repaint();
  }

  public void setLineColor(Color color, boolean repaint) {
    fGrid.fLineColor = color;

    if (repaint && isShowing()) {
      fGrid.repaint();
    }
  }

  public void setLineColor(Color color) {
    setLineColor(color, isShowing());
  }

  public void setHighlightColor(Color color) {
    fGrid.fHighlightColor = color;
  }

  public void setHighlightTextColor(Color color) {
    fGrid.fHighlightTextColor = color;
  }

  /**
   * Resizes the data and canvas, then replaces the selection vector with an all-zero one of rows
   * times columns. deselectAll runs on the old vector before it is replaced.
   */
  public void setNumCols(int newNumCols, int[] colWidths, boolean repaint) {
    boolean needsRepaint;
    if (fGridData != null)
      fGridData.setNumCols(newNumCols);

    fGrid.setNumCols(newNumCols);

    deselectAll(false);
    fGrid.fSelections =
      new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);

    setColWidths(colWidths, false, false);

    fGrid.recalcGridExtent(true, false);

    needsRepaint = redoScrollbars(size().width, size().height);
    fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

    if (
      repaint
        && isShowing()
        && (
          !needsRepaint
            || fPlatform != MAC
            || (
              fPlatform == MAC
                && fJavaVendor.startsWith("METROWERKS")
                && fJavaVersion.startsWith("3.0"))))
      repaint();
  }

  /**
   * Only columns added beyond the old count get colWidth; existing columns keep their widths.
   */
  public void setNumCols(int newNumCols, int colWidth, boolean repaint) {
    int col;
    int oldNumCols = fGrid.fNumCols;
    boolean needsRepaint;

    if (fGridData != null)
      fGridData.setNumCols(newNumCols);

    fGrid.setNumCols(newNumCols);

    deselectAll(false);
    fGrid.fSelections =
      new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);

    if (newNumCols > oldNumCols) {
      // Add column slots
      for (col = oldNumCols + 1; col <= newNumCols; col++)
        doSetColWidth(col, colWidth, false, false, true);
    }

    fGrid.recalcGridExtent(true, false);

    needsRepaint = redoScrollbars(size().width, size().height);
    fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

    if (
      repaint
        && isShowing()
        && (
          !needsRepaint
            || fPlatform != MAC
            || (
              fPlatform == MAC
                && fJavaVendor.startsWith("METROWERKS")
                && fJavaVersion.startsWith("3.0"))))
      repaint();
  }

  public void setNumCols(int newNumCols, boolean repaint) {
    setNumCols(newNumCols, DEF_COL_WIDTH, repaint);
  }

  public void setNumCols(int newNumCols) {
    setNumCols(newNumCols, DEF_COL_WIDTH, isShowing());
  }

  public void setNumCols(int newNumCols, String colWidths, boolean repaint) {
    boolean needsRepaint;

    if (fGridData != null)
      fGridData.setNumCols(newNumCols);

    fGrid.setNumCols(newNumCols);

    deselectAll(false);
    fGrid.fSelections =
      new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);

    setColWidths(colWidths, false, false);

    fGrid.recalcGridExtent(true, false);

    needsRepaint = redoScrollbars(size().width, size().height);
    fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

    if (
      repaint
        && isShowing()
        && (
          !needsRepaint
            || fPlatform != MAC
            || (
              fPlatform == MAC
                && fJavaVendor.startsWith("METROWERKS")
                && fJavaVersion.startsWith("3.0"))))
      repaint();
  }

  /**
   * Changes the row count in the data and canvas; row heights are left to the canvas's setNumRows.
   */
  public void setNumRows(int newNumRows, boolean repaint) {
    boolean needsRepaint;

    if (fGridData != null)
      fGridData.setNumRows(newNumRows);

    fGrid.setNumRows(newNumRows);

    deselectAll(false);
    fGrid.fSelections =
      new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);

    fGrid.recalcGridExtent(false, true);

    needsRepaint = redoScrollbars(size().width, size().height);
    fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

    if (
      repaint
        && isShowing()
        && (
          !needsRepaint
            || fPlatform != MAC
            || (
              fPlatform == MAC
                && fJavaVendor.startsWith("METROWERKS")
                && fJavaVersion.startsWith("3.0"))))
      repaint();
  }

  public void setNumRows(int newNumRows) {
    setNumRows(newNumRows, isShowing());
  }

  public void deleteCol(int col) {
    deleteCols(col, 1);
  }

  /**
   * rightCol is the number of columns to delete, clamped to the columns remaining from leftCol.
   * For example, deleteCols(2, 2) on 6 columns removes columns 2 and 3 and moves 4..6 to 2..4 with
   * their widths and attributes. Any active edit is closed first.
   */
  public void deleteCols(int leftCol, int rightCol) {
    int z;
    boolean needsRepaint;

    if ((leftCol <= 0) ||
      (leftCol > fGrid.fNumCols) ||
      (rightCol <= 0))
      return;

    if (fGrid.fEditCell != null)
      endEdit(validate(((TextField) fGrid.fEditor).getText(), fGrid.fEditCell));

    if (leftCol + rightCol - 1 > fGrid.fNumCols)
      rightCol = fGrid.fNumCols - leftCol + 1;

    if (fGridData != null)
      fGridData.deleteCols(leftCol, rightCol);

    // Copy col specific info
    if (leftCol + rightCol <= fGrid.fNumCols)
      for (z = leftCol + rightCol; z <= fGrid.fNumCols; z++) {
        doSetColWidth(z - rightCol, getColWidth(z), false, false, true);
        GridAttributes attr = (GridAttributes) fGrid.fColAttributes.elementAt(z - 1);
        fGrid.fColAttributes.setElementAt(
          ((attr == null) ? null : attr),
          ((z - rightCol) - 1));
        fGrid.fColAttributes.setElementAt(null, z - 1);
      }

    // The count shrinks only after the shift, because doSetColWidth ignores columns past the
    // count.
    fGrid.setNumCols(fGrid.fNumCols - rightCol);

    deselectAll(false);
    fGrid.fSelections =
      new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);

    fGrid.recalcGridExtent(true, false);

    needsRepaint = redoScrollbars(size().width, size().height);
    fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

    // A sort column inside the deleted range is cleared, and one to its right moves left with its
    // column.
    if ((fSortColumn >= leftCol) && (fSortColumn <= leftCol + rightCol - 1))
      fSortColumn = 0;
    else if (fSortColumn > leftCol + rightCol - 1)
      fSortColumn -= rightCol;

    if (
      isShowing()
        && (
          !needsRepaint
            || fPlatform != MAC
            || (
              fPlatform == MAC
                && fJavaVendor.startsWith("METROWERKS")
                && fJavaVersion.startsWith("3.0"))))
      repaint();
  }

  public void insertCol(int col) {
    insertCols(col, 1);
  }

  /**
   * rightCol is the number of columns to insert, and a leftCol past the end appends. Existing
   * columns are shifted right starting from the last one, so none is overwritten before it is
   * copied. New columns are DEF_COL_WIDTH wide with no attributes, and the sort column moves right
   * if it is at or after leftCol.
   */
  public void insertCols(int leftCol, int rightCol) {
    int z;
    boolean needsRepaint;

    if ((leftCol <= 0) || (rightCol <= 0))
      return;

    if (fGrid.fEditCell != null)
      endEdit(validate(((TextField) fGrid.fEditor).getText(), fGrid.fEditCell));

    if (leftCol > fGrid.fNumCols)
      leftCol = fGrid.fNumCols + 1;

    if (fGridData != null)
      fGridData.insertCols(leftCol, rightCol);

    int orgColCount = fGrid.fNumCols;

    fGrid.setNumCols(orgColCount + rightCol);

    deselectAll(false);
    fGrid.fSelections =
      new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);

    // Copy col specific info
    if (leftCol <= orgColCount)
      for (z = fGrid.fNumCols; z >= leftCol + rightCol; z--) {
        doSetColWidth(
          z,
          getColWidth(z - rightCol),
          false,
          false,
          true);
        GridAttributes attr = (GridAttributes) fGrid.fColAttributes.elementAt(z - rightCol - 1);
        fGrid.fColAttributes.setElementAt(
          ((attr == null) ? null : attr),
          ((z) - 1));
        fGrid.fColAttributes.setElementAt(null, z - rightCol - 1);
      }

    for (z = leftCol; z < leftCol + rightCol; z++) {
      doSetColWidth(z, DEF_COL_WIDTH, false, false, true);
      // Clear attributes
      fGrid.fColAttributes.setElementAt(null, z - 1);
    }

    fGrid.recalcGridExtent(true, false);

    needsRepaint = redoScrollbars(size().width, size().height);
    fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

    if (fSortColumn >= leftCol) {
      fSortColumn += rightCol;
    }

    if (
      isShowing()
        && (
          !needsRepaint
            || fPlatform != MAC
            || (
              fPlatform == MAC
                && fJavaVendor.startsWith("METROWERKS")
                && fJavaVersion.startsWith("3.0"))))
      repaint();
  }

  public void insertRow(int row) {
    insertRows(row, 1);
  }

  /**
   * bottomRow is the number of rows to insert. Rows from topRow down are shifted by that count,
   * from the bottom up, carrying their height, attributes and tag. New rows get fStartRowHeight,
   * no attributes and no tag; the sort column is not touched.
   */
  public void insertRows(int topRow, int bottomRow) {
    int z;
    boolean needsRepaint;
    Object tag;

    if ((topRow <= 0) || (bottomRow <= 0))
      return;

    if (fGrid.fEditCell != null)
      endEdit(validate(((TextField) fGrid.fEditor).getText(), fGrid.fEditCell));

    if (topRow > fGrid.fNumRows)
      topRow = fGrid.fNumRows + 1;

    if (fGridData != null)
      fGridData.insertRows(topRow, bottomRow);

    int orgRowCount = fGrid.fNumRows;

    fGrid.setNumRows(orgRowCount + bottomRow);

    deselectAll(false);
    fGrid.fSelections =
      new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);

    // Copy row specific info
    if (topRow <= orgRowCount)
      for (z = fGrid.fNumRows; z >= topRow + bottomRow; z--) {
        setRowHeight(z, getRowHeight(z - bottomRow), false, false);
        GridAttributes attr = (GridAttributes) fGrid.fRowAttributes.elementAt(z - bottomRow - 1);
        fGrid.fRowAttributes.setElementAt(
          ((attr == null) ? null : attr),
          ((z) - 1));
        fGrid.fRowAttributes.setElementAt(null, (z - bottomRow) - 1);
        tag = fGrid.fRowTags.elementAt((z - bottomRow) - 1);
        fGrid.fRowTags.setElementAt(((tag == null) ? null : tag), (z) - 1);
        fGrid.fRowTags.setElementAt(null, (z - bottomRow) - 1);
      }

    for (z = topRow; z < topRow + bottomRow; z++) {
      setRowHeight(z, fGrid.fStartRowHeight, false, false);
      // Clear attributes
      fGrid.fRowAttributes.setElementAt(null, z - 1);
      fGrid.fRowTags.setElementAt(null, z - 1);
    }

    fGrid.recalcGridExtent(false, true);

    needsRepaint = redoScrollbars(size().width, size().height);
    fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
    if (
      isShowing()
        && (
          !needsRepaint
            || fPlatform != MAC
            || (
              fPlatform == MAC
                && fJavaVendor.startsWith("METROWERKS")
                && fJavaVersion.startsWith("3.0"))))
      repaint();
  }

  public void deleteRow(int row) {
    deleteRows(row, 1);
  }

  /**
   * bottomRow is the number of rows to delete, clamped to the rows left from topRow. Later rows
   * move up with their height, attributes and tag before the count is reduced.
   */
  public void deleteRows(int topRow, int bottomRow) {
    int z;
    boolean needsRepaint;
    Object tag;

    if ((topRow <= 0) || (topRow > fGrid.fNumRows) || (bottomRow <= 0))
      return;

    if (fGrid.fEditCell != null)
      endEdit(validate(((TextField) fGrid.fEditor).getText(), fGrid.fEditCell));

    if (topRow + bottomRow - 1 > fGrid.fNumRows)
      bottomRow = fGrid.fNumRows - topRow + 1;

    if (fGridData != null)
      fGridData.deleteRows(topRow, bottomRow);

    if (topRow + bottomRow <= fGrid.fNumRows)
      for (z = topRow + bottomRow; z <= fGrid.fNumRows; z++) {
        setRowHeight(z - bottomRow, getRowHeight(z), false, false);
        GridAttributes attr = (GridAttributes) fGrid.fRowAttributes.elementAt(z - 1);
        fGrid.fRowAttributes.setElementAt(
          ((attr == null) ? null : attr),
          ((z - bottomRow) - 1));
        fGrid.fRowAttributes.setElementAt(null, (z) - 1);
        tag = fGrid.fRowTags.elementAt(z - 1);
        fGrid.fRowTags.setElementAt(((tag == null) ? null : tag), (z - bottomRow) - 1);
        fGrid.fRowTags.setElementAt(null, (z) - 1);
      }

    fGrid.setNumRows(fGrid.fNumRows - bottomRow);

    deselectAll(false);
    fGrid.fSelections =
      new RunVector(fGrid.fNumRows * fGrid.fNumCols, 0);

    fGrid.recalcGridExtent(false, true);

    needsRepaint = redoScrollbars(size().width, size().height);
    fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);

    if (
      isShowing()
        && (
          !needsRepaint
            || fPlatform != MAC
            || (
              fPlatform == MAC
                && fJavaVendor.startsWith("METROWERKS")
                && fJavaVersion.startsWith("3.0"))))
      repaint();
  }

  /**
   * Stores a clone in the row attribute vector, growing it as needed. With AUTO_RESIZE_ROWS, that
   * row's height is recomputed.
   */
  public void setRowAttributes(int row, GridAttributes attr, boolean repaint) {
    if (row > fGrid.fRowAttributes.size())
      fGrid.fRowAttributes.setSize(row);

    fGrid.fRowAttributes.setElementAt(
      (attr == null) ? null : attr.clone(),
      row - 1);

    if (((fGrid.fFlags & AUTO_RESIZE_ROWS) != 0))
      autoResizeRow(row, false);

    if (repaint && isShowing()) {
      fGrid.repaint();
    }
  }

  // Set width of the row headers
  public void setRowHeaderWidth(int width, boolean repaint) {
    fGrid.fRowHeaderWidth = width;
    if (repaint && isShowing()) {
      fGrid.repaint();
    }
  }

  public void setRowHeaderWidth(int width) {
    setRowHeaderWidth(width, isShowing());
  }

  /**
   * A negative height means automatic: the larger of the grid and header attribute heights plus
   * the insets. Row 0 applies the height to every row and sets the default, while fRowHeight is
   * replaced only for a non-negative height, so automatic mode survives. A single row adjusts the
   * total extent by the difference; rows past the end are ignored.
   */
  public void setRowHeight(
    int row,
    int height,
    boolean reshape,
    boolean repaint) {
    int newHeight = 0;
    if (height < 0)
      newHeight =
        Math.max(
          (fGrid.fGridAttributes.getHeight()) + (fGrid.fCellInset.y * 2),
          (fGrid.fHeaderAttributes.getHeight()) + (fGrid.fCellInset.y * 2));
    else if (height > 0)
      newHeight = height;

    if (row <= fGrid.fNumRows) {
      if (row == 0) {
        if (height >= 0) {
          fGrid.fRowHeight = newHeight;
        }
        fGrid.fStartRowHeight = newHeight;

        fGrid.fGridHeights.setItemValues(newHeight);
        fGrid.recalcGridExtent(false, true);
      }
      else {
        int oldHeight = fGrid.fGridHeights.getValue(row - 1);
        fGrid.fGridExtent.height -= oldHeight;
        fGrid.fGridHeights.setItemValue(row - 1, newHeight);
        fGrid.fGridExtent.height += newHeight;
      }

      if (reshape) {
        boolean needsRepaint =
          redoScrollbars(size().width, size().height);
        fGrid.adjustScrollBars(
          fGrid.size().width,
          fGrid.size().height);

        if (
          isShowing()
            && (
              !needsRepaint
                || fPlatform != MAC
                || (
                  fPlatform == MAC
                    && fJavaVendor.startsWith("METROWERKS")
                    && fJavaVersion.startsWith("3.0"))))
          repaint();
      }
    }
  }

  /**
   * Counts wrapped lines using the same breaking as drawText, but without a height limit. The
   * result is at least 1.
   */
  private final int getNumLines(
    FontMetrics fm,
    String s,
    int maxWidth) {
    int lineNumber = 0;

    String ss;

    int offset = 0;
    int sloffset = 0;

    if (fm.stringWidth(s) <= maxWidth &&
      ((s.indexOf('\n') == -1) &&
        (s.indexOf('\r') == -1))) {
      lineNumber = 1;
      return lineNumber;
    }

    while (sloffset < s.length()) {
      ss = null;

      offset = getStringToFit(fm, s, sloffset, maxWidth);
      if (
        (s.charAt(offset - 1) == '\n') ||
          (s.charAt(offset - 1) == '\r'))
        ss = s.substring(sloffset, offset - 1);
      else
        ss = s.substring(sloffset, offset);

      if ((offset < s.length()) && (s.charAt(offset) == ' '))
        sloffset = offset + 1; // Skip the separating space
      else
        sloffset = offset;

      lineNumber++;
    }

    if (lineNumber > 0)
      return lineNumber;
    else
      return 1;
  }

  /**
   * Computes the height needed by the row's word-wrapped cells: each line adds one text height,
   * with the insets counted once. With a default of 18 and an inset of 2, three lines give 18*3 -
   * 2*4 = 46. The result is never below fStartRowHeight.
   */
  private final int calcRowHeight(int row) {
    GridAttributes eff;
    int numLines;
    int newHeight;

    newHeight = fGrid.fStartRowHeight;
    for (int col = 1; col <= getNumCols(); col++) {
      eff = getCellAttributes(col, row);
      String s = getCellText(col, row);

      if ((eff.getCellType() == URL) ||
        (eff.getCellType() == MAIL)) {
        s = getDisplayText(s);
      }

      if (((!s.equals("")) &&
        ((eff.getJustification() & WORD_WRAP) != 0))) {
        numLines =
          getNumLines(
            eff.getFontMetrics(),
            s,
            getColWidth(col) - (fGrid.fCellInset.x * 2));
        newHeight =
          Math.max(
            newHeight,
            ((fGrid.fStartRowHeight * numLines))
              - ((numLines - 1)
                * (fGrid.fCellInset.y * 2)));
      }

      if (eff != getGridAttributes())
        eff = null;

    }

    return newHeight;
  }

  /**
   * Recomputes and applies one row's height with re-layout, then repaints when force is set or the
   * panel is showing.
   */
  public void autoResizeRow(int row, boolean force) {
    int oldHeight;
    int newHeight;

    newHeight = calcRowHeight(row);

    oldHeight = getRowHeight(row);

    if (newHeight != oldHeight)
      setRowHeight(row, newHeight, true, false);

    if (force || isShowing())
      repaint();
  }

  // Repaints when asked to or when resizing, if showing
  private void autoResizeRows(boolean resize, boolean repaint) {
    int row;

    // Heights are set row by row without layout; the layout is done once afterwards when resize is
    // set.
    for (row = 1; row <= getNumRows(); row++) {
      int oldHeight;
      int newHeight;

      newHeight = calcRowHeight(row);

      oldHeight = getRowHeight(row);

      if (newHeight != oldHeight)
        setRowHeight(row, newHeight, false, false);
    }

    boolean needsRepaint = false;

    if (resize) {
      needsRepaint = redoScrollbars(size().width, size().height);
      fGrid.adjustScrollBars(fGrid.size().width, fGrid.size().height);
    }

    if (
      (repaint || resize)
        && isShowing()) {
      repaint();
    }

    System.gc();
  }

  /**
   * Always re-lays out and, when showing, repaints, whatever val is.
   */
  public void autoResizeRows(boolean val) {
    autoResizeRows(true, val);
  }

  /**
   * Only flips the flag; existing row heights change on the next call that checks it.
   */
  public void setAutoResizeRows(boolean val) {
    setFlag(AUTO_RESIZE_ROWS, val);
  }

  public void setAutoResizeColumns(boolean val) {
    setFlag(AUTO_RESIZE_COLS, val);
  }

  public void setColResizeMode(int mode) {
    fColResizeMode = mode;
  }

  public void setRowHeight(int height) {
    setRowHeight(0, height, true, isShowing());
  }

  /**
   * Applies to every column present; the enable list is indexed from 0.
   */
  public void setSortEnable(boolean val) {
    int i;
    for (i = 0; i < fGrid.fNumCols; i++)
      fGrid.fSortEnable.setElementAt(new Boolean(val), i);
  }

  public void setSortEnable(int col, boolean val) {
    if (col <= fGrid.fNumCols)
      fGrid.fSortEnable.setElementAt(new Boolean(val), col - 1);
    return;
  }

  /**
   * Columns beyond the count, or with no stored value, are not sortable.
   */
  public boolean getSortEnable(int col) {
    if (col <= fGrid.fNumCols) {
      if (fGrid.fSortEnable.elementAt(col - 1) != null)
        return ((Boolean) fGrid.fSortEnable.elementAt(col - 1)).booleanValue();
      else
        return false;
    }
    return false;
  }

  /**
   * Maps a panel x to a column. It returns 0 inside the row header or past the grid extent.
   * Otherwise x minus the header, plus the scroll offset (ignored without a horizontal bar), goes
   * to findItemContains; a 40-pixel header, scroll 100 and x 90 give 150.
   */
  public int xToCol(int x) {
    int scrollx;

    scrollx = (fHScrollbar == null) ? 0 : -fGrid.fScrollOffset.x;
    if (
      x < fGrid.fRowHeaderWidth
        || ((x - (scrollx + fGrid.fRowHeaderWidth)) > fGrid.fGridExtent.width))
      return 0;

    return fGrid.fGridWidths.findItemContains(
      x - (scrollx + fGrid.fRowHeaderWidth));
  }

  public Point xyToCell(int x, int y) {
    return new Point(xToCol(x), yToRow(y));
  }

  /**
   * Same mapping for rows, using the column header height and the vertical scroll offset.
   */
  public int yToRow(int y) {
    int scrolly;

    scrolly = (fVScrollbar == null) ? 0 : -fGrid.fScrollOffset.y;
    if (
      y < fGrid.fColHeaderHeight
        || ((y - (scrolly + fGrid.fColHeaderHeight)) > fGrid.fGridExtent.height))
      return 0;

    return fGrid.fGridHeights.findItemContains(
      y - (scrolly + fGrid.fColHeaderHeight));
  }

}
