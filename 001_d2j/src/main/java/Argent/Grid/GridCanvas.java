package Argent.Grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.util.BitSet;
import java.util.Vector;

/**
 * Panel that draws and scrolls a grid with optional row and column headers and handles its mouse
 * interaction. Rows and columns are 1-based, and 0 stands for a header or for "none".
 */
class GridCanvas extends Panel
{
  public static final boolean USE_DOUBLE_BUFFERING = true;
  private static final int RESIZING_ROW_HEADER = 1;
  private static final int RESIZING_COL_HEADER = 2;

  protected GridPanel fGridPanel;
  protected Dimension fGridExtent;

  /** Horizontal scrollbar */
  protected Scrollbar fHScrollbar;
  /** Vertical scrollbar */
  protected Scrollbar fVScrollbar;

  /** Number of rows in grid */
  protected int fNumRows;
  /** Number of columns in grid */
  protected int fNumCols;
  /** Row height passed at construction */
  protected int fRowHeight;
  protected int fStartRowHeight;
  /** Vector to hold column widths */
  protected RunVector fGridWidths;
  /** Vector to hold the sort enable flag of each column */
  protected Vector fSortEnable;
  /** Vector to hold row heights */
  protected RunVector fGridHeights;
  /** Vector to hold column attributes */
  protected Vector fColAttributes;
  /** Vector to hold row attributes */
  protected Vector fRowAttributes;
  /** Vector to hold the tags for each row */
  protected Vector fRowTags;

  /** Scroll offset of the visible portion of the grid */
  protected Point fScrollOffset;
  /** Width in pixels of the row header */
  protected int fRowHeaderWidth;
  /** Height in pixels of the column header */
  protected int fColHeaderHeight;

  /**
   * Construct a new Grid object
   * @param gridPanel panel owning this grid
   * @param nRows num rows to allocate
   * @param nCols num cols to allocate
   * @param rowHeight height in pixels of each row, negative for the default height
   * @param rowHeaderWidth width in pixels of the row header
   * @param colHeaderHeight height in pixels of the column header, negative for the default height
   * @param colWidths 0-based array of column widths.  Columns without an entry get a width of 100
   * @param cellAttributes attributes of the cells
   * @param headerAttributes attributes of the header
   * @param gridLineColor color of grid lines
   * @param gridFlags option flags
   */
  GridCanvas(GridPanel gridPanel, int nRows, int nCols, int rowHeight, int rowHeaderWidth, int colHeaderHeight, int[] colWidths,
             GridAttributes cellAttributes, GridAttributes headerAttributes, Color gridLineColor, int gridFlags)
  {
    fGridPanel = gridPanel;
    fGridPanel.fGrid = this;

    // Preallocate extra bucket's to reduce the number of resize's required
    fGridHeights = new RunVector(nRows, 0);
    fGridWidths = new RunVector(nCols, 0);
    fSortEnable = new Vector(nCols, 10);
    fColAttributes = new Vector(nCols, 10);
    fRowAttributes = new Vector(nRows, 10);
    fRowTags = new Vector(nRows, 10);

    // These must come before width and height values are assigned, since they size the run vectors
    // and the per-row and per-column vectors.
    setNumRows(nRows);
    setNumCols(nCols);

    fScrollOffset = new Point(0, 0);
    fCellInset = new Point(2, 2);

    // Save attributes or create them
    if (cellAttributes != null)
      fGridAttributes = (GridAttributes) cellAttributes.clone();
    else
      fGridAttributes = new GridAttributes(fGridPanel, new Font("Dialog", Font.PLAIN, 12), Color.black, Color.white, 1, 1);

    if (headerAttributes != null)
      fHeaderAttributes = (GridAttributes) headerAttributes.clone();
    else
      fHeaderAttributes = new GridAttributes(fGridPanel, new Font("Dialog", Font.BOLD, 12), Color.black, Color.lightGray, 1, 1);

    if (gridLineColor != null)
      fLineColor = gridLineColor;
    else
      fLineColor = Color.gray;

    // Save other params
    fFlags = gridFlags;

    // Make sure one of the basic mode flags is specified
    if ((fFlags & 7) == 0)
      fFlags |= 1;

    // Allocate minimum space for rows
    if (rowHeight < 0) // Special flag to use default row height
    {
      // The default row height fits the taller of the cell and header fonts plus the inset top and
      // bottom. For example, font heights 15 and 16 with inset 2 give max(19, 20) = 20.
      fStartRowHeight = Math.max(fGridAttributes.getHeight() + (fCellInset.y * 2), fHeaderAttributes.getHeight() + (fCellInset.y * 2));
    }
    else if (rowHeight >= 0)
      fStartRowHeight = rowHeight;

    // fRowHeight keeps the raw argument, negative included, while fStartRowHeight holds the
    // resolved pixel height.
    fRowHeight = rowHeight;
    // This must follow the height calculation. setNumRows ran earlier, while fStartRowHeight was
    // still 0, so every row is set here.
    fGridHeights.setItemValues(fStartRowHeight);

    // Allocate minimum space for columns
    for (int i = 0; i < nCols; i++)
    {
      if ((colWidths != null) && (i < colWidths.length))
        fGridWidths.setItemValue(i, colWidths[i]);
      else
        fGridWidths.setItemValue(i, 100);
    }

    // Set header sizes
    fRowHeaderWidth = rowHeaderWidth;
    if (colHeaderHeight >= 0)
      fColHeaderHeight = colHeaderHeight;
    else if (colHeaderHeight < 0)
    {
      // Marks the header height as derived from the header font rather than given.
      fAutoColHeaderHeight = true;
      fColHeaderHeight = fHeaderAttributes.getHeight() + (fCellInset.y * 2);
    }

    fGridExtent = new Dimension(0, 0);
    // The extent is computed only after all widths and heights are filled in.
    recalcGridExtent(true, true);

    // One slot per cell, indexed row-major as in cellToIndex. It is sized from the counts at
    // construction.
    fSelections = new RunVector(fNumRows * fNumCols, 0);
    fLastClickedCell = new Point(0, 0);

    fSelBounds = new Rectangle();
  }

  /** If true auto resize the column height if a font changes */
  protected boolean fAutoColHeaderHeight = false;
  /** Inset grid cell text */
  protected Point fCellInset;
  /** Selection vector */
  protected RunVector fSelections;
  /** Flag bits */
  protected int fFlags;
  /** Last clicked cell */
  protected Point fLastClickedCell;
  /** Amount of jump while scrolling left/right */
  protected int fHScrollAmount;
  /** Amount of jump while scrolling up/down */
  protected int fVScrollAmount;

  /** Column of col edge if currently resizing */
  protected int fResizingColumn;
  /** Row of row edge if currently resizing */
  protected int fResizingRow;
  /** Code for header being resized or zero if none */
  protected int fResizingHeader;
  /** Offset between the edge being resized and the cursor */
  protected int fOffset;
  /** Old point while resizing */
  protected Point fOldPoint = new Point(0, 0);

  /** Cell attributes */
  protected GridAttributes fGridAttributes;
  /** Header attributes */
  protected GridAttributes fHeaderAttributes;
  /** Attributes of row headers */
  protected GridAttributes fRowHeaderAttributes;
  /** Attributes of column headers */
  protected GridAttributes fColHeaderAttributes;

  /** Color used for grid lines */
  protected Color fLineColor;

  /** Old event for keeping track of double clicks */
  protected Event fOldEvent;
  /** Did the last mouse event represent a double click */
  protected boolean fDoubleClick = false;

  /** Color of a highlighted cell */
  protected Color fHighlightColor = Color.black;
  /** Color of text in a highlighted cell */
  protected Color fHighlightTextColor = Color.white;

  /** Offscreen image used during double buffering to eliminate flashing */
  protected Image fOSImage;
  protected Graphics fOSGraphics;
  protected Dimension fOSDimension = new Dimension(0, 0);

  /** Partial row or column shown? */
  protected boolean fPartialRow = false;
  protected boolean fPartialCol = false;

  /** Editor component of the cell being edited */
  protected Component fEditor;
  /** Cell currently being edited */
  protected Point fEditCell;
  /** Anchor of cell currently being selected */
  protected Point fAnchorCell;
  /** Next cell in a cell selection drag operation */
  protected Point fNextCell;
  /** Cursor type */
  protected int fCursor;
  /** Selection bounds */
  protected Rectangle fSelBounds;

  protected TextField fTextField;

  /** If grid has changed dynamically update the size of the virtual grid */
  final void recalcGridExtent(boolean resizeHorz, boolean resizeVert)
  {
    if (resizeVert)
      fGridExtent.height = fGridHeights.getCumItemValues();
    if (resizeHorz)
      fGridExtent.width = fGridWidths.getCumItemValues();
  }

  /** For double buffering */
  public synchronized void repaint()
  {
    if (useDoubleBuffering())
    {
      // Dropping the buffer forces the next update to rebuild and repaint it completely.
      fOSGraphics = null;
      fOSImage = null;
    }
    super.repaint();
  }


  /** Render a grid */
  final synchronized void doPaint(Graphics g, Rectangle clip)
  {
    GridAttributes attrib;
    Rectangle b1, b2, b3, b4;
    Graphics g2;

    // Draw grid background
    attrib = getGridAttributes();
    attrib.beginDrawing(g);
    g.setColor(attrib.getBackColor());
    g.fillRect(clip.x, clip.y, clip.width, clip.height);

    attrib.endDrawing(g);

    // Are the row header and column header actually present
    if (hasRowHeader() && hasColHeader())
    {
      // Draw selectall rectangle
      b1 = new Rectangle(0, 0, fRowHeaderWidth, fColHeaderHeight);
      if (b1.intersects(clip))
      {
        Rectangle b1Clip = b1.intersection(clip);
        g2 = g.create();
        g2.clipRect(b1Clip.x, b1Clip.y, b1Clip.width, b1Clip.height);
        fGridPanel.drawIntersection(g2, b1);
        g2.dispose();
        g2 = null;
      }
    }

    // Draw column headers
    if (hasColHeader() && (fNumCols > 0))
    {
      b2 = getColHeaderRect();

      if (b2.intersects(clip))
      {
        b2 = b2.intersection(clip);
        g2 = g.create();
        g2.clipRect(b2.x, b2.y, b2.width, b2.height);
        drawColHeader(g2, b2);
        g2.dispose();
        g2 = null;
      }
    }

    // Draw row headers
    if (hasRowHeader() && (fNumRows > 0))
    {
      b3 = getRowHeaderRect();
      if (b3.intersects(clip))
      {
        b3 = b3.intersection(clip);
        g2 = g.create();
        g2.clipRect(b3.x, b3.y, b3.width, b3.height);
        drawRowHeader(g2, b3);
        g2.dispose();
        g2 = null;
      }
    }

    // Draw grid
    if ((fNumRows > 0) && (fNumCols > 0))
    {
      // Compute area of grid that needs drawing
      b4 = getVisRect(false, false).intersection(clip);
      g2 = g.create();
      g2.clipRect(b4.x, b4.y, b4.width, b4.height);

      int startRow = fGridPanel.yToRow(b4.y);
      int endRow = fGridPanel.yToRow(b4.y + b4.height);
      // A far edge mapped to 0 is treated as lying past the last row, so drawing runs through
      // fNumRows.
      if (endRow == 0)
        endRow = fNumRows;

      for (int i = startRow; i <= endRow; i++)
      {
        Rectangle b5 = rowToRect(i);
        if (fVScrollbar != null)
          b5.translate(0, -fScrollOffset.y);
        if (b5.intersects(b4))
        {
          b5 = b5.intersection(b4);
          drawRow(g2, i, b5);
        }
      }
      g2.dispose();
      g2 = null;
    }
  }

  /** Alias for default paint routine */
  public synchronized void paint(Graphics g)
  {
    update(g);
  }

  /** Default paint routine */
  public synchronized void update(Graphics g)
  {
    // A full update always paints the whole canvas, not just the clip of g.
    Rectangle clip = new Rectangle(0, 0, size().width, size().height);

    // Use double buffering to reduce flicker
    if (useDoubleBuffering())
    {
      prepareOffScreen(clip, null, null);
      renderOffScreen(g, clip);
    }
    else
    {
      Graphics g2 = g.create();
      doPaint(g2, clip);
      g2.dispose();
      g2 = null;
    }
  }

  /** Paint only the given area */
  public synchronized void updateRect(Graphics g, Rectangle clip)
  {
    // Clip our panel extents to the draw area
    Rectangle clip2 = new Rectangle(0, 0, size().width, size().height);

    // Use double buffering to reduce flicker
    if (useDoubleBuffering())
    {
      // This refreshes only the clip inside the buffer unless the buffer had to be recreated. The
      // copy to screen is then clipped to the same area.
      blitOffScreen(clip2, clip);
      // Do the render to a clipped graphics on the screen
      Graphics g2 = g.create();
      g2.clipRect(clip.x, clip.y, clip.width, clip.height);
      renderOffScreen(g2, clip2);
      g2.dispose();
      g2 = null;
    }
    else
      doPaint(g, clip);
  }

  /** Adjust the scrollbar knobs if the grid is resized explicitly */
  public synchronized void reshape(int x, int y, int width, int height)
  {
    // The old size is read before reshaping so the newly exposed strips can be found. For example,
    // 300x200 growing to 400x200 repaints (300,0,100,200).
    Dimension d = size();
    super.reshape(x, y, width, height);
    adjustScrollBars(width, height);

    if (GridPanel.fPlatform == 2)
    {
      // If our size is increased from the last size we need to
      // repaint the newly exposed area
      if (width > d.width)
        repaint(d.width, 0, width - d.width, height);
      if (height > d.height)
        repaint(0, d.height, width, height - d.height);
    }
  }

  /** Return true if a column is resizeable */
  public boolean canResizeCol(int colNum)
  { return ((fFlags & 0x10) != 0); }

  /** Return true if a row is resizeable */
  public boolean canResizeRow()
  { return ((fFlags & 0x20) != 0); }

  /** Return true if multiple cells can be selected */
  protected final boolean multipleSelection()
  { return ((fFlags & 8) != 0); }

  /**
   * Return true if multiple cells can be selected by
   * clicking and dragging across cells
   */
  protected final boolean canDragSelect()
  { return ((fFlags & 0x200000) != 0); }

  /** Return true if the cell can be edited */
  protected boolean canEditCell(int col, int row)
  { return (getCellType(col, row) == 2); }

  /** Return the type of cell */
  protected final int getCellType(int col, int row)
  {
    int cellType;

    GridAttributes a = fGridPanel.getCellAttributes(col, row);
    cellType = a.getCellType();
    if (a != getGridAttributes())
      a = null;

    return cellType;
  }

  /** Return true if the cell is a URL cell */
  protected boolean isURL(int col, int row)
  { return (getCellType(col, row) == 3); }

  /** Return true if the cell is a mail cell */
  protected boolean isMail(int col, int row)
  { return (getCellType(col, row) == 4); }

  /** Return true if the grid has row lines */
  protected final boolean hasRowLines()
  { return ((fFlags & 0x100) != 0); }

  /** Return true if the grid has column lines */
  protected final boolean hasColLines()
  { return ((fFlags & 0x200) != 0); }

  /** Return true if the grid has a row header display */
  protected final boolean hasRowHeader()
  { return (fRowHeaderWidth != 0); }

  /** Return true if the grid has a column header display */
  protected final boolean hasColHeader()
  { return (fColHeaderHeight != 0); }

  /** Return true if the grid using double buffering */
  protected final boolean useDoubleBuffering()
  { return ((fFlags & 0x100000) != 0); }

  /** Return grid header attributes */
  protected final GridAttributes getHeaderAttributes()
  { return fHeaderAttributes; }

  /** Return grid cell attributes */
  protected final GridAttributes getGridAttributes()
  { return fGridAttributes; }

  /** Return column attributes */
  protected final GridAttributes getColAttributes(int colNum)
  {
    // Columns are 1-based, so column n is stored at index n-1.
    return (colNum <= fColAttributes.size())?(GridAttributes) fColAttributes.elementAt(colNum - 1):null;
  }

  /** Return row attributes */
  protected final GridAttributes getRowAttributes(int rowNum)
  {
    // Rows are 1-based, so row n is stored at index n-1.
    return (rowNum <= fRowAttributes.size())?(GridAttributes) fRowAttributes.elementAt(rowNum - 1):null;
  }

  /** Set row attributes */
  protected final void setRowAttributes(GridAttributes attrib, int rowNum)
  {
    if (rowNum <= fRowAttributes.size())
      fRowAttributes.setElementAt(attrib, rowNum - 1);
  }

  /** Adjust size of the scroll bars */
  protected final void adjustScrollBars(int width, int height)
  {
    // A zero or negative size means the canvas has no area yet, and nothing is adjusted.
    if ((width <= 0) || (height <= 0))
      return;

    Rectangle visRect = getVisRect(false, false);

    // Is horizontal scrolling enabled?
    if (fHScrollbar != null)
    {
      // When the whole grid fits, the scrollbar is collapsed and the offset reset to 0.
      if ((width - fRowHeaderWidth) > fGridExtent.width)
      {
        fHScrollbar.setValues(0, 1, 0, 0);
        fScrollOffset.x = 0;
      }
      else
      {
        // This is pixel slack added to the available width: 1 when the other scrollbar exists, 2
        // otherwise.
        int scrollSlack = (fVScrollbar != null) ? 1 : 2;
        int inc = fGridExtent.width - (width - fRowHeaderWidth);

        // A scroll amount of zero or less means column-granular scrolling, where the scrollbar
        // value counts whole columns scrolled past. Otherwise each scrollbar unit is
        // fHScrollAmount pixels. On 1.1 runtimes the scrollbar subtracts the visible amount from
        // the maximum itself, so the maximum passed there is the full count; older runtimes get
        // the count minus the visible amount. In pixel mode with extent 1000, view 300, slack 1
        // and amount 10, the visible amount is 301/10 = 30 and inc is 700. The maximum is then
        // (700+301)/10+1 = 101 on newer runtimes and 700/10+1 = 71 on older ones.
        if (fHScrollAmount <= 0)
        {
          // Counts how many columns fit when scrolled fully right, working back from the last
          // column. With a view of 250 px, slack 1 and 100-px columns, 100 and 200 fit within 251
          // but 300 does not, so visCols is 2.
          int visCols = 0;
          int cumColWidths = 0;
          int i = fNumCols;
          while (i > 0)
          {
            cumColWidths += fGridWidths.getValue(i - 1);
            if (cumColWidths > ((width - fRowHeaderWidth) + scrollSlack))
              break;
            ++visCols;
            --i;
          }
          // The scrollbar maximum depends on the Java version and vendor
          if (GridPanel.fJava11 && (!GridPanel.fJavaVendor.startsWith("MICROSOFT") || (GridPanel.fJavaVersion.compareTo("1.1.4") >= 0)))
            fHScrollbar.setValues(fHScrollbar.getValue(), Math.max(visCols, 1), 0, fNumCols);
          else
            fHScrollbar.setValues(fHScrollbar.getValue(), Math.max(visCols, 1), 0, fNumCols - visCols);
          // The pixel offset is the width of the columns scrolled past, capped so the last
          // column's right edge meets the view's right edge. For example, with eight 100-px
          // columns, value 6 and a 350-px view, min(600, 800-350) gives 450.
          fScrollOffset.x = Math.min(fGridPanel.getColWidths(1, fHScrollbar.getValue()), fGridExtent.width - visRect.width);
          setHPageIncrement();
        }
        else
        {
          // The scrollbar maximum depends on the Java version and vendor
          if (GridPanel.fJava11 && (!GridPanel.fJavaVendor.startsWith("MICROSOFT") || (GridPanel.fJavaVersion.compareTo("1.1.4") >= 0)))
            fHScrollbar.setValues(fHScrollbar.getValue(), Math.max(((width - fRowHeaderWidth) + scrollSlack) / fHScrollAmount, 1), 0, (inc <= 0) ? 0 : ((inc + ((width - fRowHeaderWidth) + scrollSlack)) / fHScrollAmount) + 1);
          else
            fHScrollbar.setValues(fHScrollbar.getValue(), Math.max(((width - fRowHeaderWidth) + scrollSlack) / fHScrollAmount, 1), 0, (inc <= 0) ? 0 : inc / fHScrollAmount + 1);
          // In pixel mode the offset is simply value times step, for example value 7 with step 10
          // gives 70 px.
          fScrollOffset.x = fHScrollbar.getValue() * fHScrollAmount;
          fHScrollbar.setPageIncrement(((width - fRowHeaderWidth) + scrollSlack) / fHScrollAmount);
        }

        fHScrollbar.setLineIncrement(1);
      }
    }

    int startCol = fGridPanel.xToCol(visRect.x);
    int endCol = fGridPanel.xToCol(visRect.x + visRect.width);
    if (endCol == 0)
      endCol = fNumCols;
    // Width of the columns that are at least partly visible. A total exceeding the view means the
    // last one is cut off.
    int colWidths = fGridPanel.getColWidths(startCol, endCol - startCol + 1);
    // Is there a partial column showing?
    fPartialCol = (visRect.width < colWidths);

    // Is vertical scrolling enabled?
    if (fVScrollbar != null)
    {
      if ((height - fColHeaderHeight) > fGridExtent.height)
      {
        fVScrollbar.setValues(0, 1, 0, 0);
        fScrollOffset.y = 0;
      }
      else
      {
        int scrollSlack = (fHScrollbar != null) ? 1 : 2;
        int inc = fGridExtent.height - (height - fColHeaderHeight);

        if (fVScrollAmount <= 0)
        {
          int visRows = 0;
          int cumRowHeights = 0;
          int i = fNumRows;
          while (i > 0)
          {
            cumRowHeights += fGridHeights.getValue(i - 1);
            if (cumRowHeights > ((height - fColHeaderHeight) + scrollSlack))
              break;
            ++visRows;
            --i;
          }
          // The scrollbar maximum depends on the Java version and vendor
          if (GridPanel.fJava11 && (!GridPanel.fJavaVendor.startsWith("MICROSOFT") || (GridPanel.fJavaVersion.compareTo("1.1.4") >= 0)))
            fVScrollbar.setValues(fVScrollbar.getValue(), Math.max(visRows, 0), 0, fNumRows);
          else
            fVScrollbar.setValues(fVScrollbar.getValue(), Math.max(visRows, 0), 0, fNumRows - visRows);
          fScrollOffset.y = Math.min(fGridPanel.getRowHeights(1, fVScrollbar.getValue()), fGridExtent.height - visRect.height);
          fVScrollbar.setLineIncrement(1);
          setVPageIncrement();
        }
        else
        {
          // The scrollbar maximum depends on the Java version and vendor
          if (GridPanel.fJava11 && (!GridPanel.fJavaVendor.startsWith("MICROSOFT") || (GridPanel.fJavaVersion.compareTo("1.1.4") >= 0)))
            fVScrollbar.setValues(fVScrollbar.getValue(), Math.max(((height - fColHeaderHeight) + scrollSlack) / fVScrollAmount, 1), 0, (inc <= 0) ? 0 : ((inc + ((height - fColHeaderHeight) + scrollSlack)) / fVScrollAmount) + 1);
          else
            fVScrollbar.setValues(fVScrollbar.getValue(), Math.max(((height - fColHeaderHeight) + scrollSlack) / fVScrollAmount, 1), 0, (inc <= 0) ? 0 : inc / fVScrollAmount + 1);
          fScrollOffset.y = fVScrollbar.getValue() * fVScrollAmount;
          fVScrollbar.setPageIncrement(((height - fColHeaderHeight) + scrollSlack) / fVScrollAmount);
        }
      }
    }

    int startRow = fGridPanel.yToRow(visRect.y);
    int endRow = fGridPanel.yToRow(visRect.y + visRect.height);
    if (endRow == 0)
      endRow = fNumRows;

    int rowHeights = fGridPanel.getRowHeights(startRow, endRow - startRow + 1);
    // Is there a partial row showing?
    fPartialRow = (visRect.height < rowHeights);
  }

  /** Set the page increment of the horizontal scrollbar */
  protected void setHPageIncrement()
  {
    // Counts whole columns that fit starting at the first visible one. The page increment is never
    // less than 1.
    int visCols = 0;
    int cumColWidths = 0;
    for (int i = fHScrollbar.getValue() + 1; i <= fNumCols; i++)
    {
      cumColWidths += fGridWidths.getValue(i - 1);
      if (cumColWidths > (size().width - fRowHeaderWidth))
        break;
      ++visCols;
    }
    fHScrollbar.setPageIncrement(Math.max(visCols, 1));
  }

  /** Set the page increment of the vertical scrollbar */
  protected void setVPageIncrement()
  {
    int visRows = 0;
    int cumRowHeights = 0;
    for (int i = fVScrollbar.getValue() + 1; i <= fNumRows; i++)
    {
      cumRowHeights += fGridHeights.getValue(i - 1);
      if (cumRowHeights > (size().height - fColHeaderHeight))
        break;
      ++visRows;
    }
    fVScrollbar.setPageIncrement(Math.max(visRows, 1));
  }

  /** Set the grids scrollbars */
  final void setScrollbars(Scrollbar v, Scrollbar h)
  {
    fHScrollbar = h;
    fVScrollbar = v;
  }

  /** Sets the number of rows in a grid */
  protected final void setNumRows(int nRows)
  {
    fNumRows = nRows;
    // New rows get fStartRowHeight. Vector.setSize pads attribute and tag slots with null, or
    // drops trailing ones when shrinking.
    fGridHeights.setItemCount(fNumRows, fStartRowHeight);
    fRowAttributes.ensureCapacity(fNumRows);
    fRowAttributes.setSize(fNumRows);
    fRowTags.ensureCapacity(fNumRows);
    fRowTags.setSize(fNumRows);
  }

  /** Sets the number of columns in a grid */
  protected void setNumCols(int nCols)
  {
    int oldNumCols = fNumCols;
    fNumCols = nCols;
    fGridWidths.setItemCount(fNumCols, 100);

    fSortEnable.ensureCapacity(fNumCols);
    fSortEnable.setSize(fNumCols);
    if (fNumCols > oldNumCols)
      for (int i = oldNumCols; i < fNumCols; i++)
        if (fSortEnable.elementAt(i) == null)
          fSortEnable.setElementAt(new Boolean(false), i);

    fColAttributes.ensureCapacity(fNumCols);
    fColAttributes.setSize(fNumCols);
  }

  /** Return location and size of grid */
  final Rectangle getGridRect(boolean noCol, boolean noRow)
  {
    // The full virtual grid in unscrolled coordinates. noCol and noRow keep the header strip
    // inside the rectangle instead of removing it.
    Rectangle b = new Rectangle(0, 0, fGridExtent.width + fRowHeaderWidth, fGridExtent.height + fColHeaderHeight);
    if (!noCol && hasColHeader())
    {
      b.y += fColHeaderHeight;
      b.height -= fColHeaderHeight;
    }
    if (!noRow && hasRowHeader())
    {
      b.x += fRowHeaderWidth;
      b.width -= fRowHeaderWidth;
    }
    return b;
  }

  /** Return visible extents of the grid within the scrollbars */
  final Rectangle getVisRect(boolean noCol, boolean noRow)
  {
    // Clamped to the grid's extent so empty canvas area past the last row or column is not counted
    // as visible.
    Rectangle b = new Rectangle(0, 0, size().width, size().height);
    // Clip our size to the size of the grid in the event the window size extends outside of the grid
    b.width = Math.min(b.width, fRowHeaderWidth + fGridExtent.width);
    b.height = Math.min(b.height, fColHeaderHeight + fGridExtent.height);
    if (!noCol && hasColHeader())
    {
      b.y += fColHeaderHeight;
      b.height -= fColHeaderHeight;
    }
    if (!noRow && hasRowHeader())
    {
      b.x += fRowHeaderWidth;
      b.width -= fRowHeaderWidth;
    }
    return b;
  }

  /** Return location and size of select all box */
  Rectangle getSelectAllRect()
  { return (new Rectangle(0, 0, fRowHeaderWidth, fColHeaderHeight)); }

  /** Return location and size of column header */
  Rectangle getColHeaderRect()
  { return (new Rectangle(fRowHeaderWidth, 0, fGridExtent.width, fColHeaderHeight)); }

  /** Return location and size of row header */
  Rectangle getRowHeaderRect()
  { return (new Rectangle(0, fColHeaderHeight, fRowHeaderWidth, fGridExtent.height)); }

  /** Return rectangle for the entire row */
  Rectangle rowToRect(int row)
  {
    Rectangle b = getGridRect(false, false);
    // This rectangle is unscrolled, so callers subtract the vertical offset. For example, with a
    // 20-px header and 18-px rows, row 3 starts at y = 20 + 36 = 56.
    return new Rectangle(b.x, b.y + fGridPanel.getRowHeights(1, row - 1), b.width, fGridPanel.getRowHeight(row));
  }

  /** Return the column edge x border is close to */
  final int getColEdge(int x, int y)
  {
    int edge = -1;
    Rectangle b2 = getColRect(0);
    // Column edges are hit within 3 px either side. The result is the column whose right edge was
    // hit, or i-1 for a left edge. 0 means the left edge of the first column and -1 means no edge.
    // The extra 3 px on the full strip makes the last column's right edge reachable.
    b2.width += 3;
    int hscrollAmount = 0;
    if (fHScrollbar != null)
      hscrollAmount = -fScrollOffset.x;

    if (hscrollAmount != 0)
      b2.translate(hscrollAmount, 0);
    if (b2.inside(x, y))
    {
      for (int i = 1; i <= fNumCols; i++)
      {
        Rectangle b3 = getColRect(i);
        if (i == fNumCols)
          b3.width += 3;
        if (hscrollAmount != 0)
          b3.translate(hscrollAmount, 0);
        if (b3.inside(x, y))
          if (x <= (b3.x + 3))
            edge = i - 1;
          else if (x >= (b3.x + b3.width - 3))
            edge = i;
      }
    }
    else if (x >= b2.x - 3)
      edge = 0;

    // Outside the header strip, any x no further than 3 px left of its start gives edge 0.
    return edge;
  }

  /** Return the row edge y border is close to */
  final int getRowEdge(int x, int y)
  {
    int edge = -1;
    Rectangle b2 = getRowHeaderRect();
    b2.height += 3;
    int vscrollAmount = 0;
    if (fVScrollbar != null)
      vscrollAmount = -fScrollOffset.y;

    if (b2.inside(x, y))
    {
      // Only the row under y is tested, so the edge found is that row's top (row - 1) or its
      // bottom (row).
      int i = fGridPanel.yToRow(y);
      Rectangle b3 = getRowRect(i);
      if (i == fNumRows)
        b3.height += 3;
      if (vscrollAmount != 0)
        b3.translate(0, vscrollAmount);
      if (b3.inside(x, y))
        if (y <= (b3.y + 3))
          edge = i - 1;
        else if (y >= (b3.y + b3.height - 3))
          edge = i;
    }
    else if (y >= b2.y - 3)
      edge = 0;

    return edge;
  }

  /**
   * Return rectangle for the entire column.
   * If column number is zero returns the entire width of the grid.
   */
  final Rectangle getColRect(int col)
  {
    Rectangle b1 = getColHeaderRect();
    if (col != 0)
    {
      // Column 0 yields the span of all columns; other columns are 1-based.
      b1.x += fGridPanel.getColWidths(1, col - 1);
      b1.width = fGridPanel.getColWidths(col, 1);
    }
    else
      b1.width = fGridPanel.getColWidths(1, fNumCols);

    return b1;
  }

  /** Return rectangle for the entire row */
  final Rectangle getRowRect(int row)
  {
    Rectangle b1 = getRowHeaderRect();

    if (row != 0)
    {
      b1.y += fGridPanel.getRowHeights(1, row - 1);
      b1.height = fGridPanel.getRowHeight(row);
    }
    else
      b1.height = fGridPanel.getRowHeights(1, fNumRows);

    return b1;
  }

  /** Draw a column header */
  protected final void drawColHeader(Graphics g, Rectangle colHeaderRect)
  {
    Rectangle r;

    // Draw only the needed part of the header
    Rectangle b1 = getColHeaderRect();

    int hscrollAmount = 0;
    if (fHScrollbar != null)
      hscrollAmount = -fScrollOffset.x;

    if (hscrollAmount != 0)
      b1.translate(hscrollAmount, 0);

    int startCol = fGridPanel.xToCol(colHeaderRect.x);
    int endCol = fGridPanel.xToCol(colHeaderRect.x + colHeaderRect.width);
    if (endCol == 0)
      endCol = fNumCols;
    for (int i = startCol; i <= endCol; i++)
    {
      // The offset is measured from the unscrolled header start; the horizontal scroll is applied
      // to b1.
      int offset = 0;
      if (i > 1)
        offset = fGridPanel.getColWidths(1, i - 1);
      r = new Rectangle(b1.x + offset, b1.y, fGridPanel.getColWidths(i, 1), fColHeaderHeight);
      fGridPanel.drawHeaderCol(g, i, r);
      r = null;
    }
  }

  /** Draw a row header */
  protected final void drawRowHeader(Graphics g, Rectangle rowHeaderRect)
  {
    Rectangle r;

    Rectangle b1 = getRowHeaderRect();
    Dimension c = size();

    int startRow = fGridPanel.yToRow(rowHeaderRect.y);
    int endRow = fGridPanel.yToRow(rowHeaderRect.y + rowHeaderRect.height);
    if (endRow == 0)
      endRow = fNumRows;
    for (int i = startRow; i <= endRow; i++)
    {
      r = new Rectangle(b1.x, b1.y + fGridPanel.getRowHeights(1, i - 1), b1.width, fGridPanel.getRowHeight(i));
      if (fVScrollbar != null)
        r.translate(0, -fScrollOffset.y);
      fGridPanel.drawHeaderRow(g, i, r);
      r = null;
    }
  }

  /** Overload to change how cells are drawn */
  protected void drawCell(Graphics g, Point cell, Rectangle bounds, boolean selected)
  {
    // Clip the rect to prevent text from drawing outside
    Graphics g2 = g.create();
    g2.clipRect(bounds.x, bounds.y, bounds.width, bounds.height);

    // Get cell attributes
    GridAttributes attrib = fGridPanel.getCellAttributes(cell.x, cell.y);

    // Fill cell rectangle with background color
    if (selected)
      g2.setColor(fHighlightColor);
    else if ((fGridPanel.fSortColumn != 0) && (cell.x == fGridPanel.fSortColumn) && (fGridPanel.fSortColumnColor != null))
      g2.setColor(fGridPanel.fSortColumnColor);
    else
      g2.setColor(attrib.getBackColor());
    g2.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);

    // Clip rectangle to cell
    g2.clipRect(bounds.x, bounds.y, bounds.width, bounds.height);

    // Account for border + cell margin
    bounds.grow(-fCellInset.x, -fCellInset.y);

    // Draw text string
    String s = fGridPanel.getCellText(cell.x, cell.y);
    // Nothing is drawn for empty text, and the background fill above still happens.
    if (!s.equals(""))
    {
      if (selected)
        g2.setColor(fHighlightTextColor);
      else
        g2.setColor(attrib.getTextColor());
      g2.setFont(attrib.getFont());
      fGridPanel.drawTruncString(g2, s, bounds, attrib.getJustification(), attrib.getFontMetrics(), bounds.y + attrib.getFontMetrics().getAscent());
    }

    if (attrib != fGridPanel.getGridAttributes())
      attrib = null;

    g2.dispose();
    g2 = null;
  }

  /** Draw the cells of a row that lie within the given area */
  protected final void drawRow(Graphics g, int row, Rectangle rowRect)
  {
    Rectangle r;
    Rectangle r1;

    Color color = g.getColor();

    // Draw only the needed part of the row
    int hscrollAmount = 0;
    if (fHScrollbar != null)
      hscrollAmount = -fScrollOffset.x;

    Rectangle b2 = rowToRect(row);
    if (fVScrollbar != null)
      b2.translate(0, -fScrollOffset.y);

    int startCol = fGridPanel.xToCol(rowRect.x);
    int endCol = fGridPanel.xToCol(rowRect.x + rowRect.width);
    if (endCol == 0)
      endCol = fNumCols;
    for (int i = startCol; i <= endCol; i++)
    {
      int offset = 0;
      if (i > 1)
        offset = fGridPanel.getColWidths(1, i - 1);
      r = new Rectangle(b2.x + offset, b2.y, fGridPanel.getColWidths(i, 1), fGridPanel.getRowHeight(row));
      if (hscrollAmount != 0)
        r.translate(hscrollAmount, 0);

      // Copy of the cell rectangle, the cell drawing may shrink it
      r1 = new Rectangle(r.x, r.y, r.width, r.height);
      // Every 17th cell is drawn by the base drawCell, all others by the panel's drawCell
      if (((((row - 1) * fNumCols) + i) % 17) == 0)
        drawCell(g, new Point(i, row), r1, fGridPanel.isCellSelected(i, row));
      else
        fGridPanel.drawCell(g, new Point(i, row), r1, fGridPanel.isCellSelected(i, row));

      if (hasColLines())
      {
        g.setColor(fLineColor);
        // The column line is drawn on the last pixel column of each cell.
        g.drawLine(r.x + r.width - 1, r.y, r.x + r.width - 1, r.y + r.height - 1);
        g.setColor(color);
      }
      r = null;
      r1 = null;
    }
    if (hasRowLines())
    {
      g.setColor(fLineColor);
      if (hscrollAmount != 0)
        b2.translate(hscrollAmount, 0);
      // The row line is limited to the part of the row inside rowRect.
      g.drawLine(Math.max(b2.x, rowRect.x), b2.y + b2.height - 1, Math.min(b2.x + b2.width - 1, rowRect.x + rowRect.width), b2.y + b2.height - 1);
    }

    g.setColor(color);
  }

  /** Prepare and populate the offscreen bitmap */
  protected final void prepareOffScreen(Rectangle clip, Rectangle old, Point offset)
  {
    // Create offscreen buffer
    Dimension c = size();
    // The buffer is recreated and fully painted whenever it is missing or the canvas size changed.
    if ((fOSImage == null) || (c.width != fOSDimension.width) || (c.height != fOSDimension.height))
    {
      fOSDimension = c;
      fOSImage = createImage(size().width, size().height);
      fOSGraphics = fOSImage.getGraphics();
      // Draw offscreen
      doPaint(fOSGraphics, clip);
    }
    // On the scroll path the buffer's old area is first shifted by the offset, then only the
    // exposed clip is painted into the buffer.
    if (offset != null)
    {
      // Copy old
      if (old != null)
        fOSGraphics.copyArea(old.x, old.y, old.width, old.height, offset.x, offset.y);
      // Draw exposed areas
      doPaint(fOSGraphics, clip);
    }
  }

  protected final void blitOffScreen(Rectangle bounds, Rectangle clip)
  {
    Dimension c = size();
    if ((fOSImage == null) || (c.width != fOSDimension.width) || (c.height != fOSDimension.height))
    {
      fOSDimension = c;
      fOSImage = createImage(size().width, size().height);
      fOSGraphics = fOSImage.getGraphics();
      doPaint(fOSGraphics, bounds);
    }
    else
      doPaint(fOSGraphics, clip);
  }

  protected final void renderOffScreen(Graphics g, Rectangle clip)
  {
    // Draw image
    g.drawImage(fOSImage, 0, 0, this);
  }

  /**
   * Draws a column resize line.  Uses xor mode and draws in the area clipped
   * by the row header
   */
  protected final void drawColResizer(int x, int y)
  {
    Rectangle b1 = getVisRect(true, false);
    // fOffset shifts the line from the cursor to the edge being dragged. The line's vertical span
    // includes the column header because noCol is true.
    b1.x = x + fOffset;
    b1.width = 2;
    Graphics g = getGraphics();
    // XOR drawing means painting the same line twice erases it. Callers draw at the old point to
    // remove the previous line before drawing at the new one, and once more on release.
    g.setXORMode(Color.white);
    g.setColor(Color.gray);
    g.fillRect(b1.x, b1.y, b1.width, b1.height);
    g.setPaintMode();
    g.dispose();
    g = null;
  }

  /** Draws a row resize line */
  protected final void drawRowResizer(int x, int y)
  {
    Rectangle b1 = getVisRect(false, true);
    b1.y = y + fOffset;
    b1.height = 2;
    Graphics g = getGraphics();
    g.setXORMode(Color.white);
    g.setColor(Color.gray);
    g.fillRect(b1.x, b1.y, b1.width, b1.height);
    g.setPaintMode();
    g.dispose();
    g = null;
  }

  /** Scroll the grid in a vertical direction */
  protected final void doVScroll()
  {
    Point delta = new Point(0, 0);
    Graphics g = getGraphics();
    // noRow is true so the row headers are included in the strip that moves vertically.
    Rectangle clip = getVisRect(false, true);
    Rectangle oldClip = getVisRect(false, true);
    Rectangle newClip = getVisRect(false, true);

    // Compute delta
    int y = 0;
    // In row mode the offset is capped so the last row's bottom meets the view's bottom.
    if (fVScrollAmount > 0)
      y = fVScrollbar.getValue() * fVScrollAmount;
    else
    {
      // top grid line may obscure a part of a row so scroll to the row
      y = Math.min(fGridPanel.getRowHeights(1, fVScrollbar.getValue()), fGridExtent.height - clip.height);
    }
    if (fScrollOffset.y != y)
    {
      // delta vertical
      delta.y = (fScrollOffset.y - y);
      // delta is old offset minus new, so a negative delta means the view moves down the grid and
      // the content moves up. For example, with clip y=20, height 200 and delta -30, oldClip
      // becomes y=50, height 170 and is copied up 30 to y=20. newClip becomes the exposed bottom
      // strip at y=190, height 30. With delta +30, oldClip keeps y=20, height 170 and is copied
      // down to y=50, and newClip is the top strip of height 30.
      if (delta.y < 1)
      {
        // grid is scrolling down
        oldClip.y -= delta.y;
        oldClip.height += delta.y;
        newClip.y = clip.y + oldClip.height;
        newClip.height = clip.height - oldClip.height;
      }
      else
      {
        // grid is scrolling up
        oldClip.height -= delta.y;
        newClip.height = clip.height - oldClip.height;
      }
      fScrollOffset.y = y;
    }
    // A shift no larger than the view reuses the still-visible pixels and paints only the exposed
    // strip. A larger shift has nothing to reuse and repaints the whole view.
    if (delta.y != 0)
    {
      // Copy old clip if scroll is small
      if (((delta.y >= 0) ? delta.y : -delta.y) <= clip.height)
      {
        if (useDoubleBuffering())
        {
          prepareOffScreen(newClip, oldClip, delta);
          renderOffScreen(g, clip);
        }
        else
        {
          g.copyArea(oldClip.x, oldClip.y, oldClip.width, oldClip.height, 0, delta.y);
          doPaint(g, newClip);
        }
      }
      else
      {
        if (useDoubleBuffering())
        {
          prepareOffScreen(clip, null, delta);
          renderOffScreen(g, clip);
        }
        else
          // ...otherwise repaint everything
          doPaint(g, clip);
      }
      // Update page increment
      if (fVScrollAmount == 0)
        setVPageIncrement();
    }

    if (g != null)
      g.dispose();
    g = null;
    clip = null;
    oldClip = null;
    newClip = null;
  }

  /** Scroll the grid in a horizontal direction */
  protected final void doHScroll()
  {
    Point delta = new Point(0, 0);
    Graphics g = getGraphics();
    Rectangle clip = getVisRect(true, false);
    Rectangle oldClip = getVisRect(true, false);
    Rectangle newClip = getVisRect(true, false);

    // Compute delta
    int x = 0;
    if (fHScrollAmount > 0)
      x = fHScrollbar.getValue() * fHScrollAmount;
    else
    {
      // left grid line may obscure a part of a column so scroll to the column
      x = Math.min(fGridPanel.getColWidths(1, fHScrollbar.getValue()), fGridExtent.width - clip.width);
    }
    if (fScrollOffset.x != x)
    {
      delta.x = (fScrollOffset.x - x);
      if (delta.x < 1)
      {
        oldClip.x -= delta.x;
        oldClip.width += delta.x;
        newClip.x = clip.x + oldClip.width;
        newClip.width = clip.width - oldClip.width;
      }
      else
      {
        oldClip.width -= delta.x;
        newClip.width = clip.width - oldClip.width;
      }
      fScrollOffset.x = x;
    }
    if (delta.x != 0)
    {
      // Copy old clip if scroll is small
      if (((delta.x >= 0) ? delta.x : -delta.x) <= clip.width)
      {
        if (useDoubleBuffering())
        {
          prepareOffScreen(newClip, oldClip, delta);
          renderOffScreen(g, clip);
        }
        else
        {
          g.copyArea(oldClip.x, oldClip.y, oldClip.width, oldClip.height, delta.x, 0);
          doPaint(g, newClip);
        }
      }
      else
      {
        // ...otherwise repaint everything
        if (useDoubleBuffering())
        {
          prepareOffScreen(clip, null, delta);
          renderOffScreen(g, clip);
        }
        else
          doPaint(g, clip);
      }
    }

    if (g != null)
      g.dispose();
    g = null;
    clip = null;
    oldClip = null;
    newClip = null;
  }

  /* Scroll a cell to be visible */
  protected final void scrollCellVisible(Point cell, boolean col)
  {
    // If cell is past right edge scroll over
    if (col && (fHScrollbar != null))
    {
      if (fHScrollAmount > 0)
      {
        Rectangle vrect = getVisRect(false, false);
        Rectangle rect = getColRect(cell.x);
        if ((rect.x + rect.width) > (fScrollOffset.x + vrect.x + vrect.width))
        {
          // In pixel mode, if there is room to spare beyond one step, the column's right edge is
          // aligned with the view's right edge. Otherwise its left edge is aligned with the view.
          if ((vrect.width - rect.width) > fHScrollAmount)
            fHScrollbar.setValue((rect.x + rect.width - vrect.width) / fHScrollAmount);
          else
            fHScrollbar.setValue((rect.x - vrect.x) / fHScrollAmount);
        }
        else if (rect.x < (fScrollOffset.x + vrect.x))
          fHScrollbar.setValue((rect.x - vrect.x) / fHScrollAmount);
        doHScroll();
      }
      else
      {
        // In column mode a target at or left of the first visible column becomes the first column.
        // Otherwise the grid scrolls right by as many whole columns as cover the overflow.
        if (cell.x - 1 <= fHScrollbar.getValue())
        {
          fHScrollbar.setValue(cell.x - 1);
          doHScroll();
        }
        else
        {
          Rectangle r = getVisRect(false, false);
          int startCol = fGridPanel.xToCol(r.x);
          int endCol = cell.x;
          if (endCol == 0)
            endCol = fNumCols;
          // Pixels by which columns startCol..target overflow the view. For example, with first
          // visible column 3, target 6, 100-px columns and a 350-px view, the overflow is 400-350
          // = 50. Column 3 alone covers it, so the scrollbar advances by 1.
          int pixEdge = fGridPanel.getColWidths(startCol, endCol - startCol + 1) - r.width;
          if (pixEdge > 0)
          {
            int i = 0;
            for (int cumColWidths = 0; cumColWidths < pixEdge; ++i)
              cumColWidths += fGridPanel.getColWidths(startCol + i, 1);
            fHScrollbar.setValue(fHScrollbar.getValue() + i);
            doHScroll();
          }
        }
      }
    }
    // Else move up or down
    else if (!col && (fVScrollbar != null))
    {
      if (fVScrollAmount > 0)
      {
        Rectangle vrect = getVisRect(false, false);
        Rectangle rect = getRowRect(cell.y);
        if ((rect.y + rect.height) > (fScrollOffset.y + vrect.y + vrect.height))
        {
          if ((vrect.height - rect.height) > fVScrollAmount)
            fVScrollbar.setValue((rect.y + rect.height - vrect.height) / fVScrollAmount);
          else
            fVScrollbar.setValue((rect.y - vrect.y) / fVScrollAmount);
        }
        else if (rect.y < (fScrollOffset.y + vrect.y))
          fVScrollbar.setValue((rect.y - vrect.y) / fVScrollAmount);

        doVScroll();
      }
      else
      {
        // Is new location off top of screen or on first row?
        if (cell.y - 1 <= fVScrollbar.getValue())
          fVScrollbar.setValue(cell.y - 1);
        else if (fPartialRow && (cell.y > (fVScrollbar.getValue() + fVScrollbar.getPageIncrement())))
          fVScrollbar.setValue(cell.y - fVScrollbar.getPageIncrement());
        else if ((cell.y - 1) > (fVScrollbar.getValue() + fVScrollbar.getPageIncrement()))
          fVScrollbar.setValue((cell.y - 1) - fVScrollbar.getPageIncrement());

        doVScroll();
      }
    }
  }

  /** Respond to a scrollbar event */
  protected final void doScroll(Object event)
  {
    if (event == fVScrollbar)
    {
      // A scroll is only performed when the value maps to an offset different from the current
      // one. In pixel mode that is value times step; in row mode it is the height of the rows
      // scrolled past.
      if (((fVScrollAmount > 0) && (fScrollOffset.y != fVScrollbar.getValue() * fVScrollAmount)) ||
          ((fVScrollAmount == 0) && (fScrollOffset.y != fGridPanel.getRowHeights(1, fVScrollbar.getValue()))))
      {
        doVScroll();
        System.gc();
      }
    }
    else if (event == fHScrollbar)
    {
      if (((fHScrollAmount > 0) && (fScrollOffset.x != fHScrollbar.getValue() * fHScrollAmount)) ||
          ((fHScrollAmount == 0) && (fScrollOffset.x != fGridPanel.getColWidths(1, fHScrollbar.getValue()))))
        doHScroll();
      System.gc();
    }
  }

  /** Respond to mouse down event in the grid */
  public boolean doMouseDown(Event e, int pixX, int pixY)
  {
    Rectangle bounds = bounds();
    // Modify location to local coordinate system
    pixX -= bounds.x;
    pixY -= bounds.y;

    fDoubleClick = false;
    // A press counts as a double click when it comes within 500 ms of the previous press and less
    // than 5 px away on each axis. Only when, x and y of the stored copy are compared later.
    if (fOldEvent != null)
      fDoubleClick = (((e.when - fOldEvent.when) <= 500) && (Math.abs(e.x - fOldEvent.x) < 5) && (Math.abs(e.y - fOldEvent.y) < 5));
    fOldEvent = new Event(e.target, e.when, e.id, e.x, e.y, e.key, e.modifiers);

    // Special handling when mouse is over header region so users can click on edges
    Rectangle colHeader = getColHeaderRect();
    colHeader.width = size().width;
    // Flag 0x40 lets the column header's bottom edge be dragged. The hit area grows by 3 px so the
    // edge can be grabbed.
    if ((fFlags & 0x40) != 0)
    {
      colHeader.x += -3;
      colHeader.width += 3;
    }
    Rectangle rowHeader = getRowHeaderRect();
    rowHeader.height = size().height;
    if ((fFlags & 0x80) != 0)
    {
      rowHeader.y += -3;
      rowHeader.height += 3;
    }

    // Any edit in progress is ended with its validated text before a header click is handled.
    // fEditor is read as a TextField here.
    if (colHeader.inside(pixX, pixY))
    {
      // Before doing anything else see whether we need to end editing
      if (fEditCell != null)
        fGridPanel.endEdit(fGridPanel.validate(((TextField) fEditor).getText(), fEditCell));

      // A press within 3 px above the header's bottom edge starts a header-height drag, and this
      // takes priority over column edges.
      if ((fFlags & 0x40) != 0)
        // check for a click on the bottom edge of the column header
        if ((pixY >= ((colHeader.y + colHeader.height) - 3)) && (pixY <= (colHeader.y + colHeader.height)))
        {
          fResizingHeader = RESIZING_COL_HEADER;
          fOffset = (colHeader.y + colHeader.height) - pixY;
          drawRowResizer(pixX, pixY);
          fOldPoint.x = pixX;
          fOldPoint.y = pixY;

          return (true);
        }

      // Not on the header edge so see if we are on a column resizer
      int col = getColEdge(pixX, pixY);
      // Edge 0 is the boundary with the row header and -1 means no edge, so only positive edges
      // resize a column.
      if ((col > 0) && canResizeCol(col))
      {
        // Draw the column resize handle
        fResizingColumn = col;
        Rectangle resizerRect = getColRect(col);
        int hscrollAmount = 0;
        if (fHScrollbar != null)
          hscrollAmount = -fScrollOffset.x;
        if (hscrollAmount != 0)
          resizerRect.translate(hscrollAmount, 0);
        // fOffset is the distance from the cursor to the column's right edge. Adding it to later
        // cursor positions keeps the resize line on the edge instead of under the pointer.
        fOffset = (resizerRect.x + resizerRect.width) - pixX;
        drawColResizer(pixX, pixY);
        fOldPoint.x = pixX;
        fOldPoint.y = pixY;

        return (true);
      }
      // resize the row header if the edge is on the right edge of the row header
      else if (((fFlags & 0x80) != 0) && (col == 0))
      {
        fResizingHeader = RESIZING_ROW_HEADER;
        fOffset = (rowHeader.x + rowHeader.width) - pixX;
        drawColResizer(pixX, pixY);
        fOldPoint.x = pixX;
        fOldPoint.y = pixY;

        return (true);
      }
    }
    else if (rowHeader.inside(pixX, pixY))
    {
      // Before doing anything else see whether we need to end editing
      if (fEditCell != null)
        fGridPanel.endEdit(fGridPanel.validate(((TextField) fEditor).getText(), fEditCell));

      if ((fFlags & 0x80) != 0)
        // check for a click on the right edge of the row header
        if ((pixX >= ((rowHeader.x + rowHeader.width) - 3)) && (pixX <= (rowHeader.x + rowHeader.width)))
        {
          fResizingHeader = RESIZING_ROW_HEADER;
          fOffset = (rowHeader.x + rowHeader.width) - pixX;
          drawColResizer(pixX, pixY);
          fOldPoint.x = pixX;
          fOldPoint.y = pixY;

          return (true);
        }

      // Not on the header edge so see if we are on a row resizer
      int row = getRowEdge(pixX, pixY);
      if ((row > 0) && canResizeRow())
      {
        // Draw the row resize handle
        fResizingRow = row;
        Rectangle resizerRect = getRowRect(row);
        int vscrollAmount = 0;
        if (fVScrollbar != null)
          vscrollAmount = -fScrollOffset.y;
        if (vscrollAmount != 0)
          resizerRect.translate(0, vscrollAmount);
        fOffset = (resizerRect.y + resizerRect.height) - pixY;
        drawRowResizer(pixX, pixY);
        fOldPoint.x = pixX;
        fOldPoint.y = pixY;

        return (true);
      }
      // resize the column header if the edge is on the bottom edge of the column header
      else if (((fFlags & 0x40) != 0) && (row == 0))
      {
        fResizingHeader = RESIZING_COL_HEADER;
        fOffset = (colHeader.y + colHeader.height) - pixY;
        drawRowResizer(pixX, pixY);
        fOldPoint.x = pixX;
        fOldPoint.y = pixY;

        return (true);
      }
    }

    if (getVisRect(hasColHeader(), hasRowHeader()).inside(pixX, pixY))
      return fGridPanel.handleMouseDown(e, pixX, pixY);

    return (false);
  }

  /** Overloaded to lock all event processing */
  public boolean handleEvent(Event e)
  {
    // Holding the panel's lock for the whole dispatch keeps event handling from interleaving with
    // other code that synchronises on the panel.
    synchronized (fGridPanel)
    {
      return super.handleEvent(e);
    }
  }

  /** Track mouse movement in the grid */
  public boolean mouseDrag(Event e, int pixX, int pixY)
  {
    Point p;

    // Drags are ignored entirely while a cell is being edited.
    if (fEditCell != null)
      return true;

    Rectangle b1 = bounds();
    // Handle column, row and header resizing
    if (fResizingColumn != 0)
    {
      Rectangle resizerRect = getColRect(fResizingColumn);
      int hscrollAmount = 0;
      if (fHScrollbar != null)
        hscrollAmount = -fScrollOffset.x;
      if (hscrollAmount != 0)
        resizerRect.translate(hscrollAmount, 0);
      // Clamps the drag so the line never goes left of the column's left edge minus fOffset, which
      // keeps the width computed on release at zero or more. It also stays 2 px inside the panel's
      // right edge.
      int x = Math.min(Math.max(pixX, resizerRect.x - fOffset), size().width - 2);
      if (x != fOldPoint.x)
      {
        drawColResizer(fOldPoint.x, fOldPoint.y);
        drawColResizer(x, pixY);
        fOldPoint.x = x;
        fOldPoint.y = pixY;
      }
      return (true);
    }
    else if (fResizingRow != 0)
    {
      Rectangle resizerRect = getRowRect(fResizingRow);
      int vscrollAmount = 0;
      if (fVScrollbar != null)
        vscrollAmount = -fScrollOffset.y;
      if (vscrollAmount != 0)
        resizerRect.translate(0, vscrollAmount);
      int y = Math.min(Math.max(pixY, resizerRect.y - fOffset), size().height - 2);
      if (y != fOldPoint.y)
      {
        drawRowResizer(fOldPoint.x, fOldPoint.y);
        drawRowResizer(pixX, y);
        fOldPoint.x = pixX;
        fOldPoint.y = y;
      }
      return (true);
    }
    else if (fResizingHeader != 0)
    {
      if (fResizingHeader == RESIZING_COL_HEADER)
      {
        int y = Math.min(Math.max(pixY, fOffset), size().height - 2);
        if (y != fOldPoint.y)
        {
          drawRowResizer(fOldPoint.x, fOldPoint.y);
          drawRowResizer(pixX, y);
          fOldPoint.x = pixX;
          fOldPoint.y = y;
        }
      }
      else if (fResizingHeader == RESIZING_ROW_HEADER)
      {
        int x = Math.min(Math.max(pixX, fOffset), size().width - 2);
        if (x != fOldPoint.x)
        {
          drawColResizer(fOldPoint.x, fOldPoint.y);
          drawColResizer(x, pixY);
          fOldPoint.x = x;
          fOldPoint.y = pixY;
        }
      }

      return (true);
    }

    // Check to see if we cursor is over a valid cell for selection
    if (canDragSelect() && getVisRect(hasColHeader(), hasRowHeader()).inside(pixX, pixY) && (fAnchorCell != null) && ((fEditCell == null) || !((fAnchorCell.x == fEditCell.x) && (fAnchorCell.y == fEditCell.y))))
    {
      // If another cell than the anchor is being edited end the edit
      if ((fEditCell != null) && ((fAnchorCell.x != 0) || (fAnchorCell.y != 0)) && !((fAnchorCell.x == fEditCell.x) && (fAnchorCell.y == fEditCell.y)))
        return fGridPanel.endEdit(true);

      // Determine if the cursor is over a cell
      if ((fAnchorCell.x != 0) && (fAnchorCell.y != 0))
      {
        // An anchor with x and y both non-zero is a cell drag. x 0 means whole rows are being
        // dragged, and y 0 means whole columns.
        p = fGridPanel.xyToCell(pixX - b1.x, pixY - b1.y);

        if ((p.x != 0) && (p.y != 0))
        {
          if (multipleSelection())
          {
            // Do we need to change the selection?
            if ((fNextCell == null) || !fNextCell.equals(p))
            {
              fNextCell = p;

              // Normalises anchor and cursor into top-left c1 and bottom-right c2. For example,
              // anchor (5,2) and cursor (3,6) give c1 (3,2) and c2 (5,6).
              Point c1 = new Point((fAnchorCell.x <= fNextCell.x) ? fAnchorCell.x : fNextCell.x,
                                   (fAnchorCell.y <= fNextCell.y) ? fAnchorCell.y : fNextCell.y);
              Point c2 = new Point((fAnchorCell.x <= fNextCell.x) ? fNextCell.x : fAnchorCell.x,
                                   (fAnchorCell.y <= fNextCell.y) ? fNextCell.y : fAnchorCell.y);
              fGridPanel.selectRange(c1, c2, e.controlDown(), true);
            }
          }
          else
          {
            // Do we need to change the selection?
            if (!fAnchorCell.equals(p))
            {
              fGridPanel.deselectCell(fAnchorCell.x, fAnchorCell.y, true);
              fGridPanel.selectCell(p.x, p.y, true);
              fAnchorCell = p;
            }
          }

        }
        else
          return (false);
      }
      else if ((fAnchorCell.y != 0) && (fAnchorCell.x == 0))
      {
        // Determine if the cursor is over a row
        p = new Point(0, fGridPanel.yToRow(pixY - b1.y));
        if (p.y != 0)
        {
          if (multipleSelection())
          {
            // Do we need to change the selection?
            if ((fNextCell == null) || (fNextCell.y != p.y))
            {
              fNextCell = p;

              Point c1 = new Point(1, (fAnchorCell.y <= fNextCell.y) ? fAnchorCell.y : fNextCell.y);
              Point c2 = new Point(fNumCols, (fAnchorCell.y <= fNextCell.y) ? fNextCell.y : fAnchorCell.y);
              fGridPanel.selectRows(c1.y, c2.y, e.controlDown(), true);
            }
          }
          else
          {
            // Do we need to change the selection?
            if (fAnchorCell.y != p.y)
            {
              fGridPanel.deselectRow(fAnchorCell.y, true);
              fGridPanel.selectRow(p.y, true);
              fAnchorCell = p;
            }
          }
        }
        else
          return (false);
      }
      else if ((fAnchorCell.x != 0) && (fAnchorCell.y == 0))
      {
        // Determine if the cursor is over a column
        p = new Point(fGridPanel.xToCol(pixX - b1.x), 0);

        if (p.x != 0)
        {
          if (multipleSelection())
          {
            // Do we need to change the selection?
            if ((fNextCell == null) || (fNextCell.x != p.x))
            {
              fNextCell = p;

              Point c1 = new Point((fAnchorCell.x <= fNextCell.x) ? fAnchorCell.x : fNextCell.x, 1);
              Point c2 = new Point((fAnchorCell.x <= fNextCell.x) ? fNextCell.x : fAnchorCell.x, fNumRows);
              fGridPanel.selectCols(c1.x, c2.x, e.controlDown(), true);
            }
          }
          else
          {
            // Do we need to change the selection?
            if (fAnchorCell.x != p.x)
            {
              fGridPanel.deselectCol(fAnchorCell.x, true);
              fGridPanel.selectCol(p.x, true);
              fAnchorCell = p;
            }
          }
        }
        else
          return (false);
      }
    }
    return (true);
  }

  /** Stop resize operation */
  public boolean mouseUp(Event e, int pixX, int pixY)
  {
    // just in case we need any coordinates in local coordinate system
    Rectangle b1 = bounds();
    int lx = pixX - b1.x;
    int ly = pixY - b1.y;

    if (fResizingColumn != 0)
    {
      Rectangle resizerRect = getColRect(fResizingColumn);
      int hscrollAmount = 0;
      if (fHScrollbar != null)
        hscrollAmount = -fScrollOffset.x;
      if (hscrollAmount != 0)
        resizerRect.translate(hscrollAmount, 0);
      drawColResizer(fOldPoint.x, fOldPoint.y);
      // The new width runs from the column's scrolled left edge to the released line, with a 20 px
      // minimum. For example, lx 240, fOffset 2 and left edge 130 give 112.
      int width = Math.max((lx + fOffset) - resizerRect.x, 20);
      int firstSel = fGridPanel.getFirstSelectedCol();
      int lastSel = fGridPanel.getLastSelectedCol();
      // If enabled and the resized column is selected, give all selected columns the new width
      if (((fFlags & 0x4000000) != 0) && (firstSel != 0) && ((fResizingColumn >= firstSel) && (fResizingColumn <= lastSel)))
      {
        // With flag 0x4000000 set and the resized column inside the selection, every selected
        // column between the first and last selected gets the new width. Widths are set without
        // per-column refresh, then the scrollbars and the panel are redone once at the end.
        for (int i = firstSel; i <= lastSel; i++)
          if (fGridPanel.isColSelected(i))
          {
            fGridPanel.setColWidth(i, width, false, false);
            fGridPanel.postGridEvent(57, e.modifiers, i, 0);
          }
        fGridPanel.redoScrollbars(fGridPanel.size().width, fGridPanel.size().height);
        adjustScrollBars(size().width, size().height);
        fGridPanel.repaint();
      }
      else
      {
        fGridPanel.setColWidth(fResizingColumn, width, true, true);
        fGridPanel.postGridEvent(57, e.modifiers, fResizingColumn, 0);
      }
      fResizingColumn = 0;
      fOffset = 0;

      return (true);
    }
    else if (fResizingRow != 0)
    {
      Rectangle resizerRect = getRowRect(fResizingRow);
      int vscrollAmount = 0;
      if (fVScrollbar != null)
        vscrollAmount = -fScrollOffset.y;
      if (vscrollAmount != 0)
        resizerRect.translate(0, vscrollAmount);
      drawRowResizer(fOldPoint.x, fOldPoint.y);
      // Rows cannot be made shorter than the height resolved at construction.
      int height = Math.max((ly + fOffset) - resizerRect.y, fStartRowHeight);
      int firstSel = fGridPanel.getFirstSelectedRow();
      int lastSel = fGridPanel.getLastSelectedRow();
      // If enabled and the resized row is selected, give all selected rows the new height
      if (((fFlags & 0x4000000) != 0) && (firstSel != 0) && ((fResizingRow >= firstSel) && (fResizingRow <= lastSel)))
      {
        // Same rule as for columns: all selected rows take the new height, with a single refresh
        // at the end.
        for (int i = firstSel; i <= lastSel; i++)
          if (fGridPanel.isRowSelected(i))
          {
            fGridPanel.setRowHeight(i, height, false, false);
            fGridPanel.postGridEvent(56, e.modifiers, 0, i);
          }
        fGridPanel.redoScrollbars(fGridPanel.size().width, fGridPanel.size().height);
        adjustScrollBars(size().width, size().height);
        fGridPanel.repaint();
      }
      else
      {
        fGridPanel.setRowHeight(fResizingRow, height, true, true);
        fGridPanel.postGridEvent(56, e.modifiers, 0, fResizingRow);
      }
      fResizingRow = 0;
      fOffset = 0;

      return (true);
    }
    else if (fResizingHeader != 0)
    {
      if (fResizingHeader == RESIZING_COL_HEADER)
      {
        drawRowResizer(fOldPoint.x, fOldPoint.y);
        // Header sizes set by dragging are at least 10 px.
        int y = Math.max(ly + fOffset, 10);
        fGridPanel.setColHeaderHeight(y);
      }
      else if (fResizingHeader == RESIZING_ROW_HEADER)
      {
        drawColResizer(fOldPoint.x, fOldPoint.y);
        int x = Math.max(lx + fOffset, 10);
        fGridPanel.setRowHeaderWidth(x);
      }

      fResizingHeader = 0;
      fOffset = 0;

      return (true);
    }

    int col = fGridPanel.xToCol(lx);
    int row = fGridPanel.yToRow(ly);

    // Extents of the header and grid area
    int rx = fGridPanel.getRowHeaderWidth() + fGridExtent.width;
    int ry = fGridPanel.getColHeaderHeight() + fGridExtent.height;

    // Check for click on column header
    if ((col > 0) && (row == 0) && fGridPanel.getSortEnable(col) && (fLastClickedCell.x == col) && (fLastClickedCell.y == row))
    {
      // Toggle column sort
      int sortOrder = 1;
      // A click on the already sorted column flips the sign of the sort order, and a click on any
      // other column starts at order 1. Sorting only toggles when the release lands on the same
      // header cell recorded in fLastClickedCell.
      if (col == fGridPanel.fSortColumn)
        sortOrder = (fGridPanel.fSortOrder * -1);
      fGridPanel.setSortColumn(col, true, sortOrder);

      // Notify parent
      fGridPanel.postGridEvent(58, e.modifiers, col, 0);
    }

    // A release beyond the last column or row reports the last cell reached while dragging. If no
    // drag happened, no selection event is posted.
    if (((lx + fGridPanel.getScrollOffset().x) > rx) ||
        ((ly + fGridPanel.getScrollOffset().y) > ry))
    {
      // Released outside of the grid or header area
      if (fNextCell != null)
        // just use last registered cell
        fGridPanel.postGridEvent(52, e.modifiers, fNextCell.x, fNextCell.y);
    }
    else
    {
      // Notify parent that cell is to be selected
      fGridPanel.postGridEvent(52, e.modifiers, col, row);
    }

    // Clear anchor cell
    if (fAnchorCell != null)
    {
      // Clearing the anchor ends the drag selection, so later drags do nothing until a new anchor
      // is set.
      fAnchorCell = null;
      fNextCell = null;
    }

    return (true);
  }

  /** Track mouse movement in the grid */
  public boolean mouseMove(Event e, int pixX, int pixY)
  {
    int cursor = Frame.DEFAULT_CURSOR;

    Rectangle colHeader = getColHeaderRect();
    colHeader.width = size().width;
    if ((fFlags & 0x40) != 0)
    {
      colHeader.x += -3;
      colHeader.width += 3;
    }
    Rectangle rowHeader = getRowHeaderRect();
    rowHeader.height = size().height;
    if ((fFlags & 0x80) != 0)
    {
      rowHeader.y += -3;
      rowHeader.height += 3;
    }

    // Change the mouse over column header
    if (colHeader.inside(pixX, pixY))
    {
      // check for the bottom edge of the column header
      if (((fFlags & 0x40) != 0) && (pixY >= ((colHeader.y + colHeader.height) - 3)) && (pixY <= (colHeader.y + colHeader.height)))
        cursor = Frame.S_RESIZE_CURSOR;
      else
      {
        // Not on the header edge so see if we are on a column resizer
        int col = getColEdge(pixX, pixY);
        // Edge 0 shows the resize cursor only when row header resizing (flag 0x80) is on.
        if (((col > 0) && canResizeCol(col)) ||
            // Set cursor to resize row header if edge is on the right edge of row header
            (((fFlags & 0x80) != 0) && (col == 0)))
          cursor = Frame.E_RESIZE_CURSOR;
      }
    }
    // Change the mouse over row header
    else if (rowHeader.inside(pixX, pixY))
    {
      // check for the right edge of the row header
      if (((fFlags & 0x80) != 0) && (pixX >= ((rowHeader.x + rowHeader.width) - 3)) && (pixX <= (rowHeader.x + rowHeader.width)))
        cursor = Frame.E_RESIZE_CURSOR;
      else
      {
        // Not on the header edge so see if we are on a row resizer
        int row = getRowEdge(pixX, pixY);
        if (((row > 0) && canResizeRow()) ||
            // Set cursor to resize column header if edge is on the bottom edge of column header
            (((fFlags & 0x40) != 0) && (row == 0)))
          cursor = Frame.S_RESIZE_CURSOR;
      }
    }

    // Set the cursor
    if (fCursor != cursor)
    {
      setCursor(cursor);
      fCursor = cursor;
    }

    return false;
  }

  /** Set the cursor on the enclosing frame */
  void setCursor(int cursor)
  {
    Component parent = getParent();
    // Walks up the parents to the enclosing Frame, whose cursor is the one changed. The toolkit
    // sync pushes the change out at once.
    while (!(parent instanceof Frame))
      parent = parent.getParent();
    ((Frame) parent).setCursor(cursor);
    getToolkit().sync();
  }

  /** Return a bitset of the selected cells visible on the screen */
  protected final BitSet getVisSelection()
  {
    BitSet visSel = null;
    if (fNumRows > 0)
    {
      Rectangle vrect = getVisRect(false, false);
      int startRow = fGridPanel.yToRow(vrect.y);
      int endRow = fGridPanel.yToRow(vrect.y + vrect.height);
      if (endRow == 0)
        endRow = fNumRows;
      int startCol = fGridPanel.xToCol(vrect.x);
      int endCol = fGridPanel.xToCol(vrect.x + vrect.width);
      if (endCol == 0)
        endCol = fNumCols;
      // Bits are laid out row-major relative to the top-left visible cell, (endCol - startCol + 1)
      // bits per row. With rows 5..7 and columns 2..4, cell (3,6) maps to bit (6-5)*3 + (3-2) = 4.
      visSel = new BitSet(((endRow - startRow + 1) * (endCol - startCol + 1)));

      for (int i = 0; i < (endRow - startRow + 1); i++)
        for (int j = 0; j < (endCol - startCol + 1); j++)
        {
          if (fGridPanel.isCellSelected(j + startCol, i + startRow))
            visSel.set((i * (endCol - startCol + 1)) + j);
        }
    }
    return visSel;
  }
  // Selection bounds methods

  /** Return the bounding rectangle of a selection */
  protected Rectangle getSelBounds()
  { return fSelBounds; }

  /** Clear the selection bounds */
  protected void clearSelBounds()
  { fSelBounds.reshape(0, 0, 0, 0); }

  /** Set the selection bounds */
  protected void setSelBounds(int x, int y, int width, int height)
  { fSelBounds.reshape(x, y, width, height); }

  /** Update the selection bounds */
  protected void addSelBounds(int x, int y, int width, int height)
  {
    // An all-zero rectangle marks empty bounds, and the first addition replaces it instead of
    // forming a union.
    if ((fSelBounds.x == 0) && (fSelBounds.y == 0) && (fSelBounds.width == 0) && (fSelBounds.height == 0))
      fSelBounds.reshape(x, y, width, height);
    else
      fSelBounds = fSelBounds.union(new Rectangle(x, y, width, height));
  }

  /** Update the selection bounds */
  protected void addSelBounds(int x, int y)
  {
    if ((fSelBounds.x == 0) && (fSelBounds.y == 0) && (fSelBounds.width == 0) && (fSelBounds.height == 0))
      fSelBounds.reshape(x, y, 1, 1);
    else
      fSelBounds = fSelBounds.union(new Rectangle(x, y, 1, 1));
  }

  /** Recalculate selection bounds of a shrinking selection */
  protected Rectangle recalcSelBounds(Rectangle oldSelBounds)
  {
    // With no argument, the current bounds are shrunk.
    if (oldSelBounds == null)
      oldSelBounds = fSelBounds;

    int x = oldSelBounds.x;
    int y = oldSelBounds.y;
    // width and height here hold the inclusive right and bottom cell indices, not sizes. For
    // example, x 2 with width 3 gives a right index of 4.
    int width = oldSelBounds.x + oldSelBounds.width - 1;
    int height = oldSelBounds.y + oldSelBounds.height - 1;

    int i, j;
    boolean sel;

    // Shrink the left bound
    for (i = x; i <= width; i++)
    {
      sel = false;
      for (j = y; j <= height; j++)
      {
        if (fGridPanel.isCellSelected(i, j))
        {
          sel = true;
          break;
        }
      }
      if (sel)
        break;
      x++;
    }
    // Shrink the right bound
    for (i = width; i >= x; i--)
    {
      sel = false;
      for (j = y; j <= height; j++)
      {
        if (fGridPanel.isCellSelected(i, j))
        {
          sel = true;
          break;
        }
      }
      if (sel)
        break;
      width--;
    }
    // Shrink the top bound
    for (j = y; j <= height; j++)
    {
      sel = false;
      for (i = x; i <= width; i++)
      {
        if (fGridPanel.isCellSelected(i, j))
        {
          sel = true;
          break;
        }
      }
      if (sel)
        break;
      y++;
    }
    // Shrink the bottom bound
    for (j = height; j >= y; j--)
    {
      sel = false;
      for (i = x; i <= width; i++)
      {
        if (fGridPanel.isCellSelected(i, j))
        {
          sel = true;
          break;
        }
      }
      if (sel)
        break;
      height--;

    }
    // Failed to find any selected cell
    if ((x > width) || (y > height))
      return (new Rectangle());
    else
      return (new Rectangle(x, y, width - x + 1, height - y + 1));
  }

  /** Remove cell coordinates from selection bounds */
  protected void remSelBounds(int x, int y)
  {
    // If the deselected cell is inside the current bounds recalc the selection bounds
    if (fSelBounds.inside(x, y))
      // If the deselected cell is the only cell in the bounds then clear the bounds
      if ((fSelBounds.x == x) && (fSelBounds.y == y) && (fSelBounds.width == 1) && (fSelBounds.height == 1))
        fSelBounds.reshape(0, 0, 0, 0);
      else
        fSelBounds = recalcSelBounds(null);
  }

  /** Remove cell coordinates from selection bounds */
  protected void remSelBounds(int x, int y, int width, int height)
  {
    // If the range to be deselected is inside the current bounds recalc the selection bounds
    if (fSelBounds.inside(x, y))
      // Only clear the current area of selection bounds if the range to be deselected is the current selection bounds
      if ((fSelBounds.x == x) && (fSelBounds.y == y) && (fSelBounds.width == width) && (fSelBounds.height == height))
        fSelBounds.reshape(0, 0, 0, 0);
      else
        fSelBounds = recalcSelBounds(null);
  }

  /** Return true if a cell is completely visible */
  protected final boolean isCellVisible(Point cell)
  {
    Rectangle vrect = getVisRect(false, false);

    // Compute which cells are visible
    int startRow = fGridPanel.yToRow(vrect.y);
    int endRow = fGridPanel.yToRow(vrect.y + vrect.height);
    if (endRow == 0)
      endRow = fNumRows;

    int startCol = fGridPanel.xToCol(vrect.x);
    int endCol = fGridPanel.xToCol(vrect.x + vrect.width);
    if (endCol == 0)
      endCol = fNumCols;

    // A cell in a partly shown last row or column counts as not visible.
    if ((cell.x < startCol) || (cell.x > endCol) || (cell.y < startRow) || (cell.y > endRow))
      // Cell is completely off the screen
      return (false);
    else if (((cell.y == endRow) && fPartialRow) ||
             ((cell.x == endCol) && fPartialCol))
      // Cell may be partially off the screen
      return (false);
    else
      // Cell is on the screen
      return (true);
  }

  /** Return true if a column is completely visible */
  protected final boolean isColVisible(int col)
  {
    Rectangle vrect = getVisRect(false, false);
    Rectangle rect = getColRect(col);

    // Compares against the scrolled view; a column cut off on either side is not visible.
    if ((rect.x + rect.width) > ((fScrollOffset.x + vrect.x + vrect.width)))
      // Column extends past the right edge
      return (false);
    else if (rect.x < (fScrollOffset.x + vrect.x))
      // Column starts before the left edge
      return (false);
    else
      // Column is on the screen
      return (true);
  }

  /** Redraw the visible cells flagged in the given bitset */
  protected final void highlightSelection(BitSet visSel)
  {
    Rectangle vrect = getVisRect(false, false);


    int hscrollAmount = 0;
    if (fHScrollbar != null)
      hscrollAmount = -fScrollOffset.x;

    Graphics target = null;
    if (useDoubleBuffering())
    {
      // The existing buffer is reused. It is created only when missing, and cells are drawn into
      // it and then copied to the screen.
      if (fOSGraphics == null)
      {
        Dimension c = size();
        if ((fOSImage == null) || (c.width != fOSDimension.width) || (c.height != fOSDimension.height))
        {
          fOSDimension = c;
          fOSImage = createImage(size().width, size().height);
          fOSGraphics = fOSImage.getGraphics();
          doPaint(fOSGraphics, new Rectangle(0, 0, c.width, c.height));
        }
      }
      // Highlighting draws into the buffer when double buffering and directly on screen otherwise.
      target = fOSGraphics;
    }
    else
    {
      target = getGraphics();
    }

    // Clip to make sure that drawing does not go beyond the edge of the cell area
    Graphics g = target.create();
    g.clipRect(vrect.x, vrect.y, vrect.width, vrect.height);

    int startRow = fGridPanel.yToRow(vrect.y);
    int endRow = fGridPanel.yToRow(vrect.y + vrect.height);
    if (endRow == 0)
      endRow = fNumRows;

    int startCol = fGridPanel.xToCol(vrect.x);
    int endCol = fGridPanel.xToCol(vrect.x + vrect.width);
    if (endCol == 0)
      endCol = fNumCols;

    Color color = g.getColor();

    for (int i = startRow; i <= endRow; i++)
    {
      Rectangle b2 = rowToRect(i);
      if (fVScrollbar != null)
        b2.translate(0, -fScrollOffset.y);

      for (int j = startCol; j <= endCol; j++)
      {
        // This index must match the layout produced by getVisSelection. The bitset is only
        // meaningful if the visible range has not changed since it was taken.
        if (visSel.get(((i - startRow) * (endCol - startCol + 1)) + (j - startCol)))
        {
          int offset = 0;
          if (j > 1)
            offset = fGridPanel.getColWidths(1, j - 1);
          int colWidth = fGridPanel.getColWidths(j, 1);

          Rectangle r = new Rectangle(b2.x + offset, b2.y, colWidth, fGridPanel.getRowHeight(i));
          if (hscrollAmount != 0)
            r.translate(hscrollAmount, 0);

          // Copy of the cell rectangle, the cell drawing may shrink it
          Rectangle r1 = new Rectangle(r.x, r.y, r.width, r.height);
          // Every 17th cell is drawn by the base drawCell, all others by the panel's highlightCell
          if (((((i - 1) * fNumCols) + j) % 17) == 0)
            drawCell(g, new Point(j, i), r1, fGridPanel.isCellSelected(j, i));
          else
            fGridPanel.highlightCell(g, new Point(j, i), r1, fGridPanel.isCellSelected(j, i));

          if (hasColLines())
          {
            g.setColor(fLineColor);
            g.drawLine(r.x + colWidth - 1, r.y, r.x + colWidth - 1, r.y + r.height - 1);
            g.setColor(color);
          }
          r = null;
          r1 = null;
        }
      }
      if (hasRowLines())
      {
        g.setColor(fLineColor);
        if (hscrollAmount != 0)
          b2.translate(hscrollAmount, 0);
        g.drawLine(Math.max(b2.x, vrect.x), b2.y + b2.height - 1, Math.min(b2.x + b2.width - 1, vrect.x + vrect.width), b2.y + b2.height - 1);
      }

      g.setColor(color);
    }

    g.dispose();
    g = null;

    // Draw using double buffering if required
    if (useDoubleBuffering())
    {
      Graphics g2 = getGraphics();
      renderOffScreen(g2, vrect);
      g2.dispose();
      g2 = null;
    }
    else
      // Clean up
      target.dispose();
    target = null;
  }

  /** Convert cell coordinates to a bitset index */
  protected final int cellToIndex(int col, int row)
  {
    // This index is zero-based, row-major and built from 1-based col and row. With 4 columns, cell
    // (2,3) maps to (3-1)*4 + 2 - 1 = 9.
    return (((row - 1) * fNumCols) + col - 1);
  }
}
