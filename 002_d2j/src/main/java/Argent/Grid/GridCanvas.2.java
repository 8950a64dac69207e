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

/*>>
 *      This is an internal class, and intended only to be used by the
 *  Grid object. It contains the event processing logic and graphics engine,
 *  and is only visible from the Grid. Instances are created with the
 *  GridPanel that contains them.
 *
 */
class GridCanvas extends Panel
{
    public static final boolean USE_DOUBLE_BUFFERING = true;
    private static final int RESIZING_ROW_HEADER = 1;
    private static final int RESIZING_COL_HEADER = 2;

/*>>
 *    This is the constructor for this class. It takes the GridPanel that contains
 *  this canvas as a parameter, as well as the initial values used to set up the grid.
 *
 *      @param gridPanel the panel to be associated with this canvas
 *      @param numRows the number of rows to initialize the grid to
 *      @param numCols the number of cols to initialize the grid to
 *      @param startRowHeight the initial height of the rows in the grid
 *      @param rowHeaderWidth the width of the header(0 for disabled)
 *      @param colHeaderHeight the height of the header(0 for disabled)
 *      @param colWidths a reference to an array of integers to be used
 *                       as a template for the column sizes.
 *      @param gridAttributes the attributes to be used to initialize the
 *                            grid attributes.(cloned internally)
 *      @param headerAttributes the attributes to be used to initialize the
 *                              header attributes.(cloned internally)
 *      @param lineColor the color to use when drawing lines.
 *      @param flags the flags that control the appearance of the Grid.
 *
 */
    GridCanvas(GridPanel gridPanel, int numRows, int numCols, int startRowHeight,
                 int rowHeaderWidth, int colHeaderHeight, int[] colWidths,
                 GridAttributes gridAttributes, GridAttributes headerAttributes,
                 Color lineColor, int flags)
    {
        int i;
        fGridPanel = gridPanel;
        fGridPanel.fGrid = this;

        /* create the row and column storage */
        fGridHeights = new RunVector(numRows, 0);
        fGridWidths = new RunVector(numCols, 0);
        fSortEnable = new Vector(numCols, 10);
        fColAttributes = new Vector(numCols, 10);
        fRowAttributes = new Vector(numRows, 10);
        fRowTags = new Vector(numRows, 10);
        // fStartRowHeight is still 0 here, so rows are created with height 0 and all of them get
        // their real height from setItemValues below. fNumCols is 0 at this point, so every column
        // gets the default sort flag.
        setNumRows(numRows);
        setNumCols(numCols);
        fScrollOffset = new Point(0, 0);
        fCellInset = new Point(2, 2);

        /* initialize the attributes from the cloned parameter if given */
        if(gridAttributes != null)
        {
            fGridAttributes = (GridAttributes)gridAttributes.clone();
        } else
        {
            fGridAttributes = new GridAttributes(gridPanel, new Font("Dialog", Font.PLAIN, 12), Color.black, Color.white,
                                1, 1);
        }

        if(headerAttributes != null)
        {
            fHeaderAttributes = (GridAttributes)headerAttributes.clone();
        } else
        {
            fHeaderAttributes = new GridAttributes(gridPanel, new Font("Dialog", Font.BOLD, 12), Color.black, Color.lightGray,
                                1, 1);
        }

        /* initialize our color object */
        if(lineColor != null)
        fLineColor = lineColor;
        else
        fLineColor = Color.gray;

        /* initialize our flag field */
        fFlags = flags;
        /* default to flag 1 when none of the low three flags is set */
        if((fFlags & 7) == 0)
        fFlags = (fFlags | 1);

        /* initialize the states that are needed to  be correct */
        if(startRowHeight < 0)
        fStartRowHeight = Math.max(fGridAttributes.getHeight() + (fCellInset.y * 2),
                          fHeaderAttributes.getHeight() + (fCellInset.y * 2));
        else if(startRowHeight >= 0)
        fStartRowHeight = startRowHeight;
        // A negative startRowHeight takes the taller of the cell and header text heights, plus the
        // inset above and below. Example: heights 15 and 16 with inset 2 give max(19, 20) = 20.
        // fRowHeight keeps the argument as passed, negative included.
        fRowHeight = startRowHeight;

        /* initialize the requested visible row and col information */
        fGridHeights.setItemValues(fStartRowHeight);
        // A null or short colWidths leaves the remaining columns at 100. Example: {50, 80} for 4
        // columns gives 50, 80, 100, 100.
        for(i = 0; i < numCols; i++)
        {
            if(colWidths != null && i < colWidths.length)
            {
                fGridWidths.setItemValue(i, colWidths[i]);
            } else
            {
                fGridWidths.setItemValue(i, 100);
            }
        }
        // A rowHeaderWidth of 0 hides the row header. A colHeaderHeight of 0 hides the column
        // header; a negative one sizes it from the header text height plus the inset twice and
        // marks it as automatic.
        fRowHeaderWidth = rowHeaderWidth;
        if(colHeaderHeight >= 0)
        fColHeaderHeight = colHeaderHeight; // we use what the user asked for
        else if(colHeaderHeight < 0)
        {
            fAutoColHeaderHeight = true;
            fColHeaderHeight = (fHeaderAttributes.getHeight() + (fCellInset.y * 2));
        }

        /* initialize everything else */
        fGridExtent = new Dimension(0, 0);
        recalcGridExtent(true, true);
        // There is one entry per cell, at the index cellToIndex gives. It is sized after
        // setNumRows and setNumCols, so the product uses the final counts.
        fSelections = new RunVector(fNumRows * fNumCols, 0);
        fLastClickedCell = new Point(0, 0);
        fSelBounds = new Rectangle();
    }

/*>>
 *     Recalculates the grid extent from the cumulative column widths and row heights.
 *
 *     @param widthOnly the width of the gridExtent is updated
 *     @param heightOnly the height of the gridExtent is updated
 *
 */
    final void recalcGridExtent(boolean widthOnly, boolean heightOnly)
    {
        // Each flag selects one dimension on its own, whatever the names suggest: true, true
        // updates both and false, false changes nothing. The extent excludes the headers.
        if(heightOnly)
        {
            fGridExtent.height = fGridHeights.getCumItemValues();
        }

        if(widthOnly)
        {
            fGridExtent.width = fGridWidths.getCumItemValues();
        }
    }

/*>>
 *     This responds to the repaint request allowing us to drop the off-screen double buffer.
 *
 */
    public synchronized void repaint()
    {
        /* cleanup our OS information */
        if(useDoubleBuffering())
        {
            // Dropping the buffer makes the next update rebuild it and repaint everything. An
            // update on its own reuses a buffer of the right size without redrawing its contents.
            fOSGraphics = null;
            fOSImage = null;
        }

        super.repaint();
    }

/*>>
 *     This is the routine that handles actual painting, through
 *     the overloaded paint and/or update methods.
 *
 *     @param g the graphics environment in which to draw
 *     @param region the clipping region of the painting operations
 *
 */
    final synchronized void doPaint(Graphics g, Rectangle region)
    {
        Rectangle gridRect;
        Rectangle visRect;
        Rectangle r;
        GridAttributes ga;

        /* paint our default background */
        ga = getGridAttributes();
        ga.beginDrawing(g);
        g.setColor(ga.getBackColor());
        gridRect = region;
        // The background is filled across the whole region first, and the headers and cells are
        // drawn over it. Any part they do not cover, such as space past the last row or column,
        // shows the grid back color.
        g.fillRect(gridRect.x, gridRect.y, gridRect.width, gridRect.height);
        ga.endDrawing(g);

        /* draw the select all box, if applicable */
        if(hasRowHeader() && hasColHeader())
        {
            r = new Rectangle(0, 0, fRowHeaderWidth, fColHeaderHeight);
            if(r.intersects(region))
            {
                Rectangle region2 = r.intersection(region);
                // Each band gets its own clipped copy of the Graphics, so the header or cell code
                // cannot paint outside its band. Disposing the copy leaves g's clip unchanged for
                // the next band.
                Graphics g2 = g.create();
                g2.clipRect(region2.x, region2.y, region2.width, region2.height);
                fGridPanel.drawIntersection(g2, r);
                g2.dispose();
            }
        }

        /* draw the column headers if applicable */
        if(hasColHeader() && fNumCols > 0)
        {
            r = getColHeaderRect();
            if(r.intersects(region))
            {
                Rectangle region2 = r.intersection(region);
                Graphics g2 = g.create();
                g2.clipRect(region2.x, region2.y, region2.width, region2.height);
                drawColHeader(g2, region2);
                g2.dispose();
            }
        }

        /* draw the row headers if applicable */
        if(hasRowHeader() && fNumRows > 0)
        {
            r = getRowHeaderRect();
            if(r.intersects(region))
            {
                Rectangle region2 = r.intersection(region);
                Graphics g2 = g.create();
                g2.clipRect(region2.x, region2.y, region2.width, region2.height);
                drawRowHeader(g2, region2);
                g2.dispose();
            }
        }

        /* draw the grid itself, only in the visible area */
        if(fNumRows > 0 && fNumCols > 0)
        {
            visRect = getVisRect(false, false);
            /* clip the incoming rect with the grid rect */
            visRect = visRect.intersection(region);
            Graphics g2 = g.create();
            g2.clipRect(visRect.x, visRect.y, visRect.width, visRect.height);
            int startRow, endRow;
            /* get starting rows and columns */
            startRow = fGridPanel.yToRow(visRect.y);
            endRow = fGridPanel.yToRow(visRect.y + visRect.height);
            // yToRow returning 0 at the bottom edge is taken to mean past the last row, so drawing
            // runs through fNumRows.
            if(endRow == 0)
            endRow = fNumRows;
            /* scan thru the region drawing the rows */
            for(int y = startRow;y <= endRow;y++)
            {
                Rectangle rowRect = rowToRect(y); // get the row rect
                /* adjust for scrollbar if needed */
                if(fVScrollbar != null)
                rowRect.translate(0, -(fScrollOffset.y));
                // Rows are placed in unscrolled coordinates and shifted above. Rows outside the
                // visible area are skipped, and the rest are clipped to it before drawRow.
                if(!rowRect.intersects(visRect))
                continue;
                rowRect = rowRect.intersection(visRect); // clip it up!
                drawRow(g2, y, rowRect);
            }
            g2.dispose(); // dispose and release the graphic reference
        }
    }

/*>>
 *     Called in response to a paint event. We defer the actual painting to our update method.
 *
 *     @param g the graphics environment in which to draw
 *
 */
    public synchronized void paint(Graphics g)
    {
        // AWT's default update clears the background before calling paint. Sending paint to
        // update, and overriding update, skips that clear, so nothing is wiped between frames.
        update(g);
    }

/*>>
 *     Called in response to an update event. Paints the whole component, through the
 *     off-screen buffer when double buffering is used.
 *
 *     @param g the graphics environment in which to draw
 *
 */
    public synchronized void update(Graphics g)
    {
        /* we always draw everything on an update event */
        Rectangle region = new Rectangle(0, 0, size().width, size().height); // bounds
        if(useDoubleBuffering())
        {
            // When a buffer of the current size already exists, this paints nothing new and the
            // old image is simply copied out. Content changes reach the screen through repaint,
            // updateRect or highlightSelection.
            prepareOffScreen(region, null, null);
            renderOffScreen(g, region);
        } else /* perform a normal draw operation */
        {
            g = g.create();
            doPaint(g, region);
            g.dispose();
            g = null;
        }
    }

/*>>
 *     This is the paint method used to perform a repaint on the visible area of the component.
 *
 *     @param g the graphics environment in which to draw
 *     @param region the area which must be drawn upon
 *
 */
    public synchronized void updateRect(Graphics g, Rectangle region)
    {
        Rectangle bounds = new Rectangle(0, 0, size().width, size().height);
        if(useDoubleBuffering())
        {
            /* we recopy and redraw data if we have it */
            blitOffScreen(bounds, region);
            // The buffer is first redrawn inside region. The whole buffer is then drawn through a
            // clip of region, so only that area changes on screen.
            g = g.create();
            g.clipRect(region.x, region.y, region.width, region.height);
            renderOffScreen(g, bounds);
            g.dispose();
            g = null;
        } else
            doPaint(g, region);
    }

/*>>
 *     Called in response to a resize event. We make sure that we update
 *     the ScrollBar information and behavior.
 *
 *     @param x the new x location of the component
 *     @param y the new y location of the component
 *     @param width the new width of the component
 *     @param height the new height of the component
 *
 */
    public synchronized void reshape(int x, int y, int width, int height)
    {
        // The old size must be read before super.reshape replaces it. On platform 2 the difference
        // gives the strips that became exposed. Example: a width change from 300 to 400 repaints x
        // 300, width 100, over the full height. Shrinking repaints nothing here.
        Dimension oldSize = size();
        super.reshape(x, y, width, height);
        adjustScrollBars(width, height); // adjust the scrollbars size
        if(GridPanel.fPlatform == 2)
        {
            int dx = width - oldSize.width;
            int dy = height - oldSize.height;
            /* manually repaint the expanding areas on this platform */
            if(dx > 0)
            repaint(oldSize.width, 0, dx, height);
            if(dy > 0)
            repaint(0, oldSize.height, width, dy);
        }
    }

/*>>
 *     Allows the Grid user to respond to column resize requests. Overload
 *     this to disable column resizing.
 *
 *     @return the current setting of resizable column functionality
 */
    public boolean canResizeCol(int which)
    {
        // Flag bits read in this class: 8 multiple selection, 0x10 column resizing, 0x20 row
        // resizing, 0x40 column header height dragging, 0x80 row header width dragging, 0x100 row
        // lines, 0x200 column lines, 0x100000 double buffering, 0x200000 drag selection, 0x4000000
        // resizing all selected rows or columns together. which is not consulted here.
        boolean flag = true;
        if((fFlags & 0x10) == 0)
        flag = false;
        return(flag);
    }

/*>>
 *     Allows the Grid user to respond to row resize requests. Overload
 *     this to disable row resizing.
 *
 *     @return the current setting of resizable row functionality
 */
    public boolean canResizeRow()
    {
        boolean flag = true;
        if((fFlags & 0x20) == 0)
        flag = false;
        return(flag);
    }

/*>>
 *     Returns a true or false value for whether multiple selections
 *     are allowed. This is set via a flag in the flags parameter
 *     to the constructor.
 *
 *     @return true if the Grid is set for multiple selections
 */
    protected final boolean multipleSelection()
    {
        boolean flag = true;
        if((fFlags & 8) == 0)
        flag = false;
        return(flag);
    }

/*>>
 *     Allows the current drag selection functionality to be queried through
 *     examining flag 0x200000.
 *
 */
    protected final boolean canDragSelect()
    {
        boolean flag = true;
        if((fFlags & 0x200000) == 0)
        flag = false;
        return(flag);
    }

/*>>
 *    Returns true if the cell at the given location is of the editable cell type.
 * Overload this to allow specialized editing.
 *
 */
    protected boolean canEditCell(int col, int row)
    {
        boolean flag = false;
        int type = getCellType(col, row);
        if(type == 2)
        {
            flag = true;
        }
        return(flag);
    }

/*>>
 *      This method obtains the type of cell specified by the location in question. This
 *  should not get overloaded.
 *
 *      @param col the column of the cell to query
 *      @param row the row of the cell to query
 */
    protected final int getCellType(int col, int row)
    {
        GridAttributes a = fGridPanel.getCellAttributes(col, row);
        int type = a.getCellType();
        if(a != getGridAttributes())
        a = null;
        return(type);
    }

/*>>
 *      This method returns true if the cell is of the URL cell type.
 *  Overload this to change how URL cells are recognized.
 *
 */
    protected boolean isURL(int col, int row)
    {
        boolean flag = false;
        int type = getCellType(col, row);
        if(type == 3)
        {
            flag = true;
        }

        return(flag);
    }

/*>>
 *      This method returns true if the cell is of the MAIL cell type.
 *  Overload this to change how mail cells are recognized.
 *
 */
    protected boolean isMail(int col, int row)
    {
        boolean flag = false;
        int type = getCellType(col, row);
        if(type == 4)
            flag = true;

        return(flag);
    }

/*>>
 *     Allows the querying of whether the Grid should be displayed with
 *     lines separating the rows. Set via flag 0x100.
 *
 *     @return true if row lines are drawn
 */
    protected final boolean hasRowLines()
    {
        boolean flag = true;
        if((fFlags & 0x100) == 0)
        flag = false;
        return(flag);
    }

/*>>
 *     Allows the querying of whether the Grid should be displayed with
 *     lines separating the columns. Set via flag 0x200.
 *
 *     @return true if col lines are drawn
 */
    protected final boolean hasColLines()
    {
        boolean flag = true;
        if((fFlags & 0x200) == 0)
        flag = false;
        return(flag);
    }

/*>>
 *     Returns a boolean value indicative of whether the Grid has rowHeaders
 *     on the left side of the Grid.
 *
 *     @return true if a Row Header is displayed
 */
    protected final boolean hasRowHeader()
    {
        boolean flag = true;
        if(fRowHeaderWidth == 0)
        flag = false;
        return(flag);
    }

/*>>
 *     Returns a boolean value indicative of whether the Grid has colHeaders
 *     on the top of the Grid.
 *
 *     @return true if a Col Header is displayed
 */
    protected final boolean hasColHeader()
    {
        boolean flag = true;
        if(fColHeaderHeight == 0)
        flag = false;
        return(flag);
    }

/*>>
 *     Controls whether DoubleBuffering will be used to smooth out the Grid's
 *     behaviour. Enabled via flag 0x100000.
 *
 *     @return true if double buffering is used, false otherwise
 */
    protected final boolean useDoubleBuffering()
    {
        boolean flag = true;
        if((fFlags & 0x100000) == 0)
        flag = false;
        return(flag);
    }

/*>>
 *     Returns the current attributes that control how the headers are drawn.
 *
 */
    protected final GridAttributes getHeaderAttributes()
    {
        return(fHeaderAttributes);
    }

/*>>
 *     Returns the current attributes that control how the Grid cells are drawn.
 *
 */
    protected final GridAttributes getGridAttributes()
    {
        return(fGridAttributes);
    }

/*>>
 *     Obtains the attributes used for the specified column.
 *
 *     @param which the 1 based column to obtain attributes for.
 *     @return the specfied column's attributes.
 *
 */
    protected final GridAttributes getColAttributes(int which)
    {
        // Column numbers start at 1. A value of 0 or less reaches elementAt with a negative index,
        // which throws. A number past the count returns null, and so does a slot never set,
        // because setSize pads with null.
        if(which <= fColAttributes.size())
        {
            return((GridAttributes)fColAttributes.elementAt(which - 1));
        } else
        {
            return(null);
        }
    }

/*>>
 *     Obtains the attributes used for the specified row.
 *
 *     @param which the 1 based row to obtain attributes for.
 *     @return the specfied row's attributes.
 *
 */
    protected final GridAttributes getRowAttributes(int which)
    {
        // Row numbers start at 1, with the same rules as getColAttributes: 0 or less throws, and a
        // number past the count or an unset slot gives null.
        if(which <= fRowAttributes.size())
        {
            return((GridAttributes)fRowAttributes.elementAt(which - 1));
        } else
        {
            return(null);
        }
    }

/*>>
 *     Lets the GridPanel set the specified attributes of the specified row.
 *
 *     @param a the attributes to be used.
 *     @param which the 1 based row to set.
 *
 */
    protected final void setRowAttributes(GridAttributes a, int which)
    {
        // A row number past the count is ignored without notice.
        if(which <= fRowAttributes.size())
        fRowAttributes.setElementAt(a, which - 1);
    }

/*>>
 *      Updates the scrollbar ranges, the scroll offset and the partial row and column
 *  state for the given component size.
 *
 */
    protected final void adjustScrollBars(int width, int height)
    {
        /* don't adjust our scrollars if we're in the middle of initialization */
        if((width > 0) && (height > 0))
        {
            // Zero width or height skips everything below. The scrollbars, the scroll offset and
            // both partial flags then keep their previous values.
            int compensationFudge;
            compensationFudge = 2;
            Rectangle visRect = getVisRect(false, false);
            int firstVisCol, lastVisCol;
            int firstVisRow, lastVisRow;
            int visCols, visRows;
            int testVal, diff;
            if(fHScrollbar != null)
            {
                /* if we're wide enough to fit everything don't show the scrollbar */
                if((width - fRowHeaderWidth) > fGridExtent.width)
                {
                    fHScrollbar.setValues(0, 1, 0, 0);
                    fScrollOffset.x = 0;
                } else
                {
                    /* we calculate a scroll amount and apply it here to scroll properly */
                    compensationFudge = fVScrollbar == null ? 2 : 1;
                    // The fudge lets the columns counted below run up to 2 pixels past the
                    // available space and still count as fitting, or 1 pixel when the vertical
                    // scrollbar exists. diff is how many pixels of content lie beyond the space.
                    diff = fGridExtent.width - (width - fRowHeaderWidth);
                    // With fHScrollAmount 0, the scrollbar value counts whole columns scrolled off
                    // the left. The offset set below is the width of those columns, capped at the
                    // extent less the view width. Example: extent 400, view 250, value 2 give
                    // min(200, 150) = 150, so the last column ends flush with the right edge.
                    if(fHScrollAmount <= 0)
                    {
                        /* count how many of the last columns fit, give a fudge factor */
                        visCols = 0;
                        testVal = 0;
                        // Columns are counted from the right end for as long as they fit whole.
                        // Example: widths of 100, 250 pixels of space and fudge 2 fit columns 4
                        // and 3 (200) but not column 2 (300), so visCols is 2.
                        for(int i = fNumCols;i > 0;i--)
                        {
                            testVal += fGridWidths.getValue(i - 1);
                            if(testVal > (width - fRowHeaderWidth) + compensationFudge)
                            break;
                            visCols++;
                        }
                        // Depending on the runtime test, maximum is passed either as the last
                        // reachable value, fNumCols - visCols, or as the full count, fNumCols,
                        // with visCols as the visible amount. For 4 columns with 2 fitting, the
                        // value stops at 2 either way.
                        if(!GridPanel.fJava11 ||
                               ((GridPanel.fJavaVendor.startsWith("MICROSOFT")) && (GridPanel.fJavaVersion.compareTo("1.1.4") < 0)))
                        {
                            fHScrollbar.setValues(fHScrollbar.getValue(), Math.max(visCols, 1), 0, fNumCols - visCols);
                        } else
                        {
                            /* initialize with all the values */
                            fHScrollbar.setValues(fHScrollbar.getValue(), Math.max(visCols, 1), 0, fNumCols);
                        }
                        /* make the view fit up against the rightmost column */
                        fScrollOffset.x = Math.min(fGridPanel.getColWidths(1, fHScrollbar.getValue()), fGridExtent.width - visRect.width);
                        /* calculate a good default page increment */
                        setHPageIncrement();
                    } else
                    {
                        /* initialize the values of the scrollbar based on our refined maximum */
                        if(!GridPanel.fJava11 ||
                               ((GridPanel.fJavaVendor.startsWith("MICROSOFT")) && (GridPanel.fJavaVersion.compareTo("1.1.4") < 0)))
                        {
                            diff = fGridExtent.width - (width - fRowHeaderWidth);
                            // With a fixed step, the value counts steps of fHScrollAmount pixels
                            // and integer division truncates throughout. Example: space 250, fudge
                            // 2, step 20 give a visible amount of 252 / 20 = 12. With an extent of
                            // 400 the overflow is 150, so maximum is 150 / 20 + 1 = 8 here, or
                            // (150 + 252) / 20 + 1 = 21 in the other branch.
                            fHScrollbar.setValues(fHScrollbar.getValue(), Math.max((width - fRowHeaderWidth + compensationFudge) / fHScrollAmount, 1), 0, diff > 0 ? diff / fHScrollAmount + 1 : 0);
                        } else
                        {
                            diff = fGridExtent.width - (width - fRowHeaderWidth);
                            /* initialize with all the values */
                            fHScrollbar.setValues(fHScrollbar.getValue(), Math.max((width - fRowHeaderWidth + compensationFudge) / fHScrollAmount, 1), 0, diff > 0 ? (diff + (width - fRowHeaderWidth + compensationFudge)) / fHScrollAmount + 1 : 0);
                        }
                        /* now scroll to that spot based on the setting of the track */
                        fScrollOffset.x = fHScrollbar.getValue() * fHScrollAmount;
                        /* display full in the screen line only */
                        fHScrollbar.setPageIncrement((width - fRowHeaderWidth + compensationFudge) / fHScrollAmount);
                    }
                    fHScrollbar.setLineIncrement(1);
                }
            }

            /* calculate the last column in the view */
            firstVisCol = fGridPanel.xToCol(visRect.x);
            lastVisCol = fGridPanel.xToCol(visRect.x + visRect.width);
            if(lastVisCol == 0)
            lastVisCol = fNumCols;
            // visCols is reused here as pixels: the summed width of the first through last visible
            // columns. xToCol returning 0 at the right edge is taken as the last column.
            // fPartialCol is true when that sum exceeds the visible width. Example: columns of 100
            // numbered 1 to 3 in 250 pixels give 300 > 250.
            visCols = fGridPanel.getColWidths(firstVisCol, lastVisCol - firstVisCol + 1);
            fPartialCol = (visRect.width < visCols);

            if(fVScrollbar != null)
            {
                /* if we're tall enough to fit everything don't show the scrollbar */
                if((height - fColHeaderHeight) > fGridExtent.height)
                {
                    fVScrollbar.setValues(0, 1, 0, 0);
                    fScrollOffset.y = 0;
                } else
                {
                    /* we calculate a scroll amount and apply it here to scroll properly */
                    compensationFudge = fHScrollbar == null ? 2 : 1;
                    // Rows follow the same rules as columns above. The fudge is 1 when the
                    // horizontal scrollbar exists, and the offset is capped so the last row ends
                    // at the bottom of the view.
                    diff = fGridExtent.height - (height - fColHeaderHeight);
                    if(fVScrollAmount <= 0)
                    {
                        /* count how many of the last rows fit, give a fudge factor */
                        visRows = 0;
                        testVal = 0;
                        for(int i = fNumRows;i > 0;i--)
                        {
                            testVal += fGridHeights.getValue(i - 1);
                            if(testVal > (height - fColHeaderHeight) + compensationFudge)
                            break;
                            visRows++;
                        }
                        if(!GridPanel.fJava11 ||
                               ((GridPanel.fJavaVendor.startsWith("MICROSOFT")) && (GridPanel.fJavaVersion.compareTo("1.1.4") < 0)))
                        {
                            fVScrollbar.setValues(fVScrollbar.getValue(), Math.max(visRows, 0), 0, fNumRows - visRows);
                        } else
                        {
                            /* initialize with all the values */
                            fVScrollbar.setValues(fVScrollbar.getValue(), Math.max(visRows, 0), 0, fNumRows);
                        }
                        /* make the view fit up against the bottom row */
                        fScrollOffset.y = Math.min(fGridPanel.getRowHeights(1, fVScrollbar.getValue()), fGridExtent.height - visRect.height);
                        /* calculate a good default page increment */
                        fVScrollbar.setLineIncrement(1);
                        setVPageIncrement();
                    } else
                    {
                        /* initialize the values of the scrollbar based on our refined maximum */
                        if(!GridPanel.fJava11 ||
                               ((GridPanel.fJavaVendor.startsWith("MICROSOFT")) && (GridPanel.fJavaVersion.compareTo("1.1.4") < 0)))
                        {
                            diff = fGridExtent.height - (height - fColHeaderHeight);
                            fVScrollbar.setValues(fVScrollbar.getValue(), Math.max((height - fColHeaderHeight + compensationFudge) / fVScrollAmount, 1), 0, diff > 0 ? diff / fVScrollAmount + 1 : 0);
                        } else
                        {
                            diff = fGridExtent.height - (height - fColHeaderHeight);
                            /* initialize with all the values */
                            fVScrollbar.setValues(fVScrollbar.getValue(), Math.max((height - fColHeaderHeight + compensationFudge) / fVScrollAmount, 1), 0, diff > 0 ? (diff + (height - fColHeaderHeight + compensationFudge)) / fVScrollAmount + 1 : 0);
                        }
                        /* scroll to the spot */
                        fScrollOffset.y = fVScrollbar.getValue() * fVScrollAmount;
                        /* display full in the screen line only */
                        fVScrollbar.setPageIncrement((height - fColHeaderHeight + compensationFudge) / fVScrollAmount);
                    }
                }
            }

            /* calculate the last row in the view */
            firstVisRow = fGridPanel.yToRow(visRect.y);
            lastVisRow = fGridPanel.yToRow(visRect.y + visRect.height);
            if(lastVisRow == 0)
            lastVisRow = fNumRows;
            visRows = fGridPanel.getRowHeights(firstVisRow, lastVisRow - firstVisRow + 1);
            // fPartialRow feeds isCellVisible and scrollCellVisible: a cell in a row cut off at
            // the bottom does not count as visible.
            fPartialRow = (visRect.height < visRows);
        }
    }

/*>>
 *    This is a support function for the adjustScrollBars() method. It sets the horizontal
 *  page increment to the number of columns that fit in the view from the current position.
 *
 *     @see #adjustScrollBars
 *
 */
    protected void setHPageIncrement()
    {
        /* determine how many columns were linearly added */
        int linearSum = 0;
        int visCols = 0;
        // Columns are counted starting after the scroll value, for as long as they fit whole in
        // the width less the row header. Example: value 1, widths of 100, width 350 and header 50:
        // columns 2 to 4 fill 300 and column 5 does not, so a page is 3. The page is at least 1,
        // so a column wider than the view still pages.
        for(int i = fHScrollbar.getValue() + 1;i <= fNumCols;i++)
        {
            linearSum += fGridWidths.getValue(i - 1);
            if(linearSum > size().width - fRowHeaderWidth)
            break;
            visCols++;
        }

        /* adjust the hscrollbars settings */
        fHScrollbar.setPageIncrement(Math.max(visCols, 1));
    }

/*>>
 *    This is a support function for the adjustScrollBars() method. It sets the vertical
 *  page increment to the number of rows that fit in the view from the current position.
 *
 *     @see #adjustScrollBars
 *
 */
    protected void setVPageIncrement()
    {
        /* determine how many rows were linearly added */
        int linearSum = 0;
        int visRows = 0;
        // Rows are counted the same way, starting after the scroll value, against the height less
        // the column header, with a page of at least 1.
        for(int i = fVScrollbar.getValue() + 1;i <= fNumRows;i++)
        {
            linearSum += fGridHeights.getValue(i - 1);
            if(linearSum > size().height - fColHeaderHeight)
            break;
            visRows++;
        }

        /* adjust the vscrollbars settings */
        fVScrollbar.setPageIncrement(Math.max(visRows, 1));
    }

/*>>
 *     This is where we store the scrollbars for later: the vertical one first,
 *     then the horizontal one.
 *
 */
    final void setScrollbars(Scrollbar sb1, Scrollbar sb2)
    {
        fHScrollbar = sb2;
        fVScrollbar = sb1;
    }

/*>>
 *    This method, used internally, sets the number of rows we consider to be in the
 *  grid.
 *
 */
    protected final void setNumRows(int rows)
    {
        fNumRows = rows;
        // New rows take fStartRowHeight. Vector.setSize pads attributes and tags with null, or
        // drops the entries past the new count when shrinking.
        fGridHeights.setItemCount(rows, fStartRowHeight);
        fRowAttributes.ensureCapacity(fNumRows);
        fRowAttributes.setSize(fNumRows);
        fRowTags.ensureCapacity(fNumRows);
        fRowTags.setSize(fNumRows);
    }

/*>>
 *    This method, used internally, sets the number of cols we consider to be in the
 *  grid.
 *
 */
    protected void setNumCols(int cols)
    {
        /* record old value for later */
        int oldNumCols = fNumCols;

        // The old count must be read before fNumCols changes, since only the columns past it get a
        // sort flag. New columns are 100 wide. Shrinking drops the widths, flags and attributes
        // past the new count.
        fNumCols = cols;
        fGridWidths.setItemCount(cols, 100);
        fSortEnable.ensureCapacity(fNumCols);
        fSortEnable.setSize(fNumCols);

        /* add some default values to the new additions */
        if(fNumCols > oldNumCols)
        {
            for(int i = oldNumCols;i < fNumCols;i++)
            {
                if(fSortEnable.elementAt(i) == null)
                fSortEnable.setElementAt(new Boolean("false"), i);
            }
        }

        fColAttributes.ensureCapacity(fNumCols);
        fColAttributes.setSize(fNumCols);
    }

/*>>
 *       This routine returns a rectangle that represents the area where the grid contents exist. It will be
 * the same size as the visRect, until such time as the grid is smaller in size than the component visible
 * area.
 *
 * @see #getVisRect(boolean,boolean)
 */
    final Rectangle getGridRect(boolean noColHeader, boolean noRowHeader)
    {
        // This covers the whole content, even where it runs past the component; getVisRect is the
        // same shape capped at the component size. Passing true for a header keeps its band inside
        // the rectangle. Passing false, or having the header hidden, leaves only the cell area.
        Rectangle visRect = new Rectangle(0, 0, fGridExtent.width + fRowHeaderWidth, fGridExtent.height + fColHeaderHeight);
        if(!noColHeader && hasColHeader())
        {
            visRect.y += fColHeaderHeight;
            visRect.height -= fColHeaderHeight;
        }

        if(!noRowHeader && hasRowHeader())
        {
            visRect.x += fRowHeaderWidth;
            visRect.width -= fRowHeaderWidth;
        }

        return(visRect);
    }

/*>>
 *       Returns the visible part of the grid, limited by the component size, optionally
 * including the headers.
 *
 */
    final Rectangle getVisRect(boolean noColHeader, boolean noRowHeader)
    {
        Rectangle visRect =
            new Rectangle(0, 0, size().width, size().height);
        /* set up our maximum sizes, we take the minimum */
        visRect.width = Math.min(visRect.width, fRowHeaderWidth + fGridExtent.width);
        visRect.height = Math.min(visRect.height, fColHeaderHeight + fGridExtent.height);
        if(!noColHeader && hasColHeader())
        {
            visRect.y += fColHeaderHeight;
            visRect.height -= fColHeaderHeight;
        }

        if(!noRowHeader && hasRowHeader())
        {
            visRect.x += fRowHeaderWidth;
            visRect.width -= fRowHeaderWidth;
        }

        return(visRect);
    }

/*>>
 *      Returns a rectangle that describes where the select all cell is, the intersection
 *  of the row and column headers.
 */
    Rectangle getSelectAllRect()
    {
        Rectangle selectAllRect = new Rectangle(0, 0, fRowHeaderWidth, fColHeaderHeight);
        return(selectAllRect);
    }

/*>>
 *    This function returns the rectangle that the column header occupies.
 */
    Rectangle getColHeaderRect()
    {
        Rectangle colHeaderRect = new Rectangle(fRowHeaderWidth, 0, fGridExtent.width,
                                           fColHeaderHeight);
        return(colHeaderRect);
    }

/*>>
 *    This function returns the rectangle that the row header occupies.
 */
    Rectangle getRowHeaderRect()
    {
        Rectangle rowHeaderRect = new Rectangle(0, fColHeaderHeight, fRowHeaderWidth,
                                           fGridExtent.height);
        return(rowHeaderRect);
    }

/*>>
 *    This method returns the rectangle for the specified row via an incoming row index,
 *  without the scroll offset applied.
 *
 */
    Rectangle rowToRect(int y)
    {
        /* get the grid rectangle */
        Rectangle gridRect = getGridRect(false, false);
        // Row numbers start at 1, and the top of a row is the height of the rows above it.
        // Example: rows of 20 under a header 20 high put row 3 at y 60. No scroll offset is
        // applied; callers translate.
        return(new Rectangle(gridRect.x, gridRect.y + fGridPanel.getRowHeights(1, y - 1),
                gridRect.width, fGridPanel.getRowHeight(y)));
    }

/*>>
 *    This method returns the index of the column whose edge is beneath the mousepoint x,y,
 *  0 for the row header edge and -1 for none. It applies the scroll offset.
 *
 */
    final int getColEdge(int x, int y)
    {
        Rectangle r;
        int select = -1;
        int j = 0; // no offset

        // The strip of all columns is widened by 3 so the right edge of the last column can be
        // grabbed from just past it.
        r = getColRect(0); // the rectangle of all columns

        /* add a fudge so we can pick up the last edge */
        r.width += 3;
        if(fHScrollbar != null)
        j = -fScrollOffset.x;
        /* do the scroll adjustment */
        if(j != 0)
        r.translate(j, 0);

        /* see if we are still in the drawing area */
        if(r.inside(x, y))
        {
            int i;
            for(i = 1;i <= fNumCols;i++)
            {
                r = getColRect(i); // initialize the rectangle
                if(i == fNumCols) // need fudge for last edge
                r.width += 3;
                /* do the scroll adjustment */
                if(j != 0)
                r.translate(j, 0);
                if(r.inside(x, y))
                {
                    // Within 3 pixels of a column's left side, this reports the column before it;
                    // within 3 pixels of its right side, the column itself. The loop does not
                    // stop, so a later column overwrites an earlier match. Example: a row header
                    // 50 wide and columns 100 wide make x 147 to 153 report 1, and x 51 report 0,
                    // the row header border.
                    if(x <= r.x + 3)
                    select = i - 1;
                    else if(x >= r.x + r.width - 3)
                    select = i;
                }
            }
        } else
        {
            /* see if we are on the leading edge */
            if(x >= r.x - 3)
            select = 0;
        }

        return(select);
    }

/*>>
 *    This method returns the index of the row whose edge is beneath the mousepoint x,y,
 *  0 for the column header edge and -1 for none. It applies the scroll offset.
 *
 */
    final int getRowEdge(int x, int y)
    {
        Rectangle r;
        int select = -1;
        int j = 0; // no offset

        r = getRowHeaderRect(); // initialize the rectangle to the row header

        /* add a fudge so we can pick up the last edge */
        r.height += 3;
        if(fVScrollbar != null)
        j = -fScrollOffset.y;
        /* see if we are still in the drawing area */
        if(r.inside(x, y))
        {
            // Only the row under y is tested, with the same 3-pixel rule as getColEdge: a top edge
            // reports the row above. The scroll shift is applied to that row's rectangle, not to
            // the header strip tested first.
            int i = fGridPanel.yToRow(y); // get the mousedown location
            r = getRowRect(i); // initialize the rectangle
            if(i == fNumRows) // need a fudge component for last edge
            r.height += 3;
            /* do the scroll adjustment */
            if(j != 0)
            r.translate(0, j);
            if(r.inside(x, y))
            {
                if(y <= r.y + 3)
                select = i - 1;
                else if(y >= r.y + r.height - 3)
                select = i;
            }
        } else
        {
            /* see if we are on the leading edge */
            if(y >= r.y - 3)
            select = 0;
        }

        return(select);
    }

/*>>
 *    This method returns the header rect of a single column, or of all columns for 0,
 *  without the scroll offset applied.
 *
 */
    final Rectangle getColRect(int col)
    {
        // Column 0 means all columns; any other value is 1-based. The rectangle is in header
        // coordinates and unscrolled.
        Rectangle r = getColHeaderRect(); // initialize the rectangle
        /* offset adjust for the case of a single column */
        if(col != 0)
        {
            r.x += fGridPanel.getColWidths(1, col - 1);
            r.width = fGridPanel.getColWidths(col, 1);
        } else
        /* get width of all columns */
        r.width = fGridPanel.getColWidths(1, fNumCols);
        return(r);
    }

/*>>
 *    This method returns the header rect of a single row, or of all rows for 0,
 *  without the scroll offset applied.
 *
 */
    final Rectangle getRowRect(int row)
    {
        Rectangle r = getRowHeaderRect(); // initialize the rectangle
        /* offset adjust for the case of a single row */
        if(row != 0)
        {
            r.y += fGridPanel.getRowHeights(1, row - 1);
            r.height = fGridPanel.getRowHeight(row);
        } else
        /* get height of all rows */
        r.height = fGridPanel.getRowHeights(1, fNumRows);
        return(r);
    }

/*>>
 *     This method performs the actual drawing of the column header
 * but leaves the drawing of each header cell to the GridPanel's drawHeaderCol.
 *
 */
    protected final void drawColHeader(Graphics g, Rectangle region)
    {
        int dx = 0;
        Rectangle colHeaderRect = getColHeaderRect();
        /* see if we have scrollbars */
        if(fHScrollbar != null)
        dx = -(fScrollOffset.x);
        if(dx != 0)
        colHeaderRect.translate(dx, 0);
        int firstCol, lastCol;
        firstCol = fGridPanel.xToCol(region.x);
        lastCol = fGridPanel.xToCol(region.x + region.width);
        if(lastCol == 0)
        lastCol = fNumCols;
        /* draw the cells of the headers */
        Rectangle cellRect = null;
        for(int i = firstCol;i <= lastCol;i++)
        {
            // Each header cell starts at the total width of the columns before it, shifted by the
            // scroll offset.
            int offset = 0;
            if(i > 1)
            offset = fGridPanel.getColWidths(1, i - 1);
            cellRect = new Rectangle(colHeaderRect.x + offset,
                                colHeaderRect.y, fGridPanel.getColWidths(i, 1),
                                fColHeaderHeight);
            fGridPanel.drawHeaderCol(g, i, cellRect);
        }
    }

/*>>
 *     This method performs the actual drawing of the row header
 * but leaves the drawing of each header cell to the GridPanel's drawHeaderRow.
 *
 */
    protected final void drawRowHeader(Graphics g, Rectangle region)
    {
        Rectangle rowHeaderRect = getRowHeaderRect();
        size();
        int firstRow, lastRow;
        firstRow = fGridPanel.yToRow(region.y);
        lastRow = fGridPanel.yToRow(region.y + region.height);
        if(lastRow == 0)
        lastRow = fNumRows;
        /* draw the cells of the headers */
        Rectangle cellRect = null;
        for(int i = firstRow;i <= lastRow;i++)
        {
            cellRect = new Rectangle(rowHeaderRect.x, rowHeaderRect.y + fGridPanel.getRowHeights(1, i - 1),
                          rowHeaderRect.width, fGridPanel.getRowHeight(i));
            /* adjust for scrollbar */
            if(fVScrollbar != null)
            cellRect.translate(0, -(fScrollOffset.y));
            fGridPanel.drawHeaderRow(g, i, cellRect);
        }
    }

/*>>
 *     Draws a cell: its background, in highlight or sort column color when applicable,
 * and a blank string in place of the cell text when the cell has any text.
 *
 */
    protected void drawCell(Graphics g, Point cellLoc, Rectangle cellRect, boolean isSelected)
    {
        /* draw the cell bounds itself */
        g = g.create();
        g.clipRect(cellRect.x, cellRect.y, cellRect.width, cellRect.height); // don't overdraw en passant!
        GridAttributes a = fGridPanel.getCellAttributes(cellLoc.x, cellLoc.y);
        /* make the background one color always */
        if(isSelected)
        g.setColor(fHighlightColor);
        else if(fGridPanel.fSortColumn != 0 && cellLoc.x == fGridPanel.fSortColumn &&
                        fGridPanel.fSortColumnColor != null)
        g.setColor(fGridPanel.fSortColumnColor);
        else
        g.setColor(a.getBackColor());
        g.fillRect(cellRect.x, cellRect.y, cellRect.width, cellRect.height);
        g.clipRect(cellRect.x, cellRect.y, cellRect.width, cellRect.height); // don't overdraw en passant!
        /* draw a string inside it if we have text */
        cellRect.grow(-(fCellInset.x), -(fCellInset.y));
        // cellRect has been shrunk in place by the inset on each side. Callers pass a copy, so
        // their own rectangle keeps its size.
        String cellText = fGridPanel.getCellText(cellLoc.x, cellLoc.y);
        boolean textHack = false;
        if(cellText.equals(""))
        textHack = true;
        if(!textHack)
        {
            if(isSelected)
            g.setColor(fHighlightTextColor);
            else
            g.setColor(a.getTextColor());
            /* draw the string and be done with it */
            g.setFont(a.getFont());
            fGridPanel.drawTruncString(g, " ", cellRect, a.getJustification(),
                    a.getFontMetrics(), cellRect.y + a.getFontMetrics().getAscent());
        }

        if(a != fGridPanel.getGridAttributes())
        a = null;
        g.dispose();
        g = null;
    }

/*>>
 *     This draws the individual cells of a row within the given region, and the
 * row and column lines when enabled.
 *
 */
    protected final void drawRow(Graphics g, int row, Rectangle region)
    {
        Rectangle rowRect;
        Color color;
        int dx = 0;

        /* cache away the color */
        color = g.getColor();
        /* see if we have scrollbars */
        if(fHScrollbar != null)
        dx = -(fScrollOffset.x);

        /* get the row rect from the row in question */
        rowRect = rowToRect(row);
        /* adjust for scrollbar if needed */
        if(fVScrollbar != null)
        rowRect.translate(0, -(fScrollOffset.y));
        int firstCol, lastCol;
        firstCol = fGridPanel.xToCol(region.x);
        lastCol = fGridPanel.xToCol(region.x + region.width);
        if(lastCol == 0)
        lastCol = fNumCols;

        /* initialize our column bounds and draw the row */
        Rectangle cellRect = null;
        for(int i = firstCol;i <= lastCol;i++)
        {
            int offset = 0;
            if(i > 1)
            offset = fGridPanel.getColWidths(1, i - 1);
            cellRect = new Rectangle(rowRect.x + offset,
                                rowRect.y, fGridPanel.getColWidths(i, 1),
                                fGridPanel.getRowHeight(row));
            /* scroll the rectangle */
            if(dx != 0)
            cellRect.translate(dx, 0);
            /* draw the cell proper, every 17th cell through our own drawCell */
            Rectangle r1 = new Rectangle(cellRect.x, cellRect.y, cellRect.width, cellRect.height);
            if(((((row - 1) * fNumCols) + i) % 17) == 0)
            drawCell(g, new Point(i, row), r1, fGridPanel.isCellSelected(i, row) );
            else
            fGridPanel.drawCell(g, new Point(i, row), r1, fGridPanel.isCellSelected(i, row) );
            /* draw a vertical line for each column cut */
            if(hasColLines())
            {
                /* draw a line in each column we traverse */
                g.setColor(fLineColor);
                g.drawLine(cellRect.x + cellRect.width - 1, cellRect.y, cellRect.x + cellRect.width - 1,
                       cellRect.y + cellRect.height - 1);
                g.setColor(color);
            }
        }

        /* draw a horizontal line at the bottom of the row */
        if(hasRowLines())
        {
            g.setColor(fLineColor);
            if(dx != 0)
            rowRect.translate(dx, 0);
            // The row line is limited horizontally to region, so a partial repaint draws it only
            // across the repainted band.
            g.drawLine(Math.max(rowRect.x, region.x), rowRect.y + rowRect.height - 1,
                   Math.min(rowRect.x + rowRect.width - 1, region.x + region.width), rowRect.y + rowRect.height - 1);
        }

        // Restoring the color taken on entry keeps the line color from carrying into later drawing
        // on this Graphics.
        g.setColor(color);
    }

/*>>
 *    This function sets up the off-screen image when needed and paints it, and when a
 * destination is given, copies the source area by that offset and repaints the bounds.
 *
 */
    protected final void prepareOffScreen(Rectangle bounds, Rectangle source, Point destination)
    {
        /* see if our OS image is initialized */
        Dimension d = size();
        // The buffer is rebuilt and fully repainted whenever the component size differs from the
        // size it was made for. The null test comes first, so the initial 0 by 0 fOSDimension is
        // never compared alone.
        if((fOSImage == null) || (d.width != fOSDimension.width) ||
               (d.height != fOSDimension.height))
        {
            fOSDimension = d;
            fOSImage = createImage(size().width, size().height);
            fOSGraphics = fOSImage.getGraphics();
            /* paint everything */
            doPaint(fOSGraphics, bounds);
        }

        /* we scroll new data into the offscreen here realtime */
        if(destination != null)
        {
            // The source area is moved by destination as an offset, then only bounds is repainted,
            // so bounds must cover exactly the strip the copy left stale. With no destination, an
            // existing buffer of the right size is left as it is.
            if(source != null)
            {
                fOSGraphics.copyArea(source.x, source.y, source.width, source.height,
                            destination.x, destination.y);
            }
            doPaint(fOSGraphics, bounds);
        }
    }

/*>>
 *    This function repaints the given region into the off-screen image, or recreates
 * the image and paints the whole bounds if its size has changed.
 *
 */
    protected final void blitOffScreen(Rectangle bounds, Rectangle region)
    {
        /* see if our OS image is initialized */
        Dimension d = size();
        if((fOSImage == null) || (d.width != fOSDimension.width) ||
               (d.height != fOSDimension.height))
        {
            fOSDimension = d;
            fOSImage = createImage(size().width, size().height);
            fOSGraphics = fOSImage.getGraphics();
            /* paint everything effected */
            doPaint(fOSGraphics, bounds);
        } else
        {
            /* we reinvoke the paint */
            doPaint(fOSGraphics, region);
        }
    }

/*>>
 *    This function draws the off-screen image onto the given graphics.
 *
 */
    protected final void renderOffScreen(Graphics g, Rectangle region)
    {
        // region is not used. The whole buffer is drawn at the origin, and only the clip already
        // on g limits what reaches the screen, so a caller wanting a partial update clips first,
        // as updateRect does.
        g.drawImage(fOSImage, 0, 0, this);
    }

/*>>
 *     This method displays a 2-pixel wide vertical area representative of a column
 * being resized. It is drawn in XOR mode, so drawing it again erases it.
 *
 */
    protected final void drawColResizer(int x, int y)
    {
        Rectangle r = getVisRect(true, false);
        /* don't worry about y */
        r.x = x + fOffset;
        // XOR against white means a second draw at the same place restores the pixels, which is
        // how mouseDrag and mouseUp erase the bar. Adding fOffset puts the bar on the edge being
        // moved, not under the pointer.
        r.width = 2;
        /* draw it in our canvas */
        Graphics g = getGraphics();
        g.setXORMode(Color.white);
        g.setColor(Color.gray);
        g.fillRect(r.x, r.y, r.width, r.height);
        g.setPaintMode();
        g.dispose();
    }

/*>>
 *     This method displays a 2-pixel wide horizontal area representative of a row
 * being resized. It is drawn in XOR mode, so drawing it again erases it.
 *
 */
    protected final void drawRowResizer(int x, int y)
    {
        Rectangle r = getVisRect(false, true);
        /* don't worry about x */
        r.y = y + fOffset;
        // The row bar works like the column bar: XOR drawing, erased by drawing it again, and
        // placed on the edge through fOffset.
        r.height = 2;
        /* draw it in our canvas */
        Graphics g = getGraphics();
        g.setXORMode(Color.white);
        g.setColor(Color.gray);
        g.fillRect(r.x, r.y, r.width, r.height);
        g.setPaintMode();
        g.dispose();
    }

/*>>
 *      This method is invoked when the vertical scrollbar is moved on the grid. It copies
 * the part of the view that stays visible and repaints only the newly exposed area.
 *
 */
    protected final void doVScroll()
    {
        Point delta = new Point(0, 0); // initial delta
        Rectangle scrollRect = getVisRect(false, true); // full bounds
        Rectangle visRect;
        Rectangle newVisRect;
        int value = 0;
        Graphics g = getGraphics();

        /* set up the initial cases for the delta */
        visRect = getVisRect(false, true);
        newVisRect = getVisRect(false, true);
        scrollRect = getVisRect(false, true);
        // With a fixed step, the scrollbar value counts steps of fVScrollAmount pixels. With 0 it
        // counts whole rows, and the offset is the total height of the rows above it. That offset
        // is capped at the extent less the view height, so the last row ends flush with the bottom
        // and the view never scrolls past it.
        if(fVScrollAmount > 0)
        value = fVScrollbar.getValue() * fVScrollAmount;
        else /* must do it the slow way if rows are of variable height */
        value = Math.min(fGridPanel.getRowHeights(1, fVScrollbar.getValue()), fGridExtent.height - visRect.height);

        /* create our blitting rectangles */
        if(fScrollOffset.y != value)
        {
            // delta is the old offset minus the new one, so a negative value means scrolling
            // toward later rows, and the pixels that stay visible move up. Example: the offset
            // goes from 0 to 60 with visRect at y 20, height 180, so delta is -60. The kept band
            // newVisRect is y 80 to 200 and is copied up by 60. scrollRect becomes the exposed
            // strip at y 140, height 60. Scrolling back by 40 instead keeps y 20 to 160, copies it
            // down 40, and exposes y 20, height 40 at the top.
            delta.y = fScrollOffset.y - value;
            if(delta.y < 1)
            {
                newVisRect.y -= delta.y;
                newVisRect.height += delta.y;
                scrollRect.y = visRect.y + newVisRect.height;
                scrollRect.height = visRect.height - newVisRect.height;
            } else
            {
                newVisRect.height -= delta.y;
                scrollRect.height = visRect.height - newVisRect.height;
            }
            // fScrollOffset must hold the new value before any doPaint below, because the painting
            // code shifts rows by it. Updated later, the exposed strip would be drawn with the
            // rows of the old position.
            fScrollOffset.y = value;
        }

        /* act accordingly, make sure the delta is reasonable */
        if(delta.y != 0)
        {
            int dy = delta.y < 0 ? -(delta.y) : delta.y;
            // A jump larger than the view leaves no pixels worth copying, so the whole view is
            // repainted instead of shifted.
            if(dy <= visRect.height)
            {
                if(useDoubleBuffering())
                {
                    // delta is a displacement, not a location. prepareOffScreen passes it straight
                    // to copyArea as dx and dy, then paints only scrollRect into the buffer.
                    prepareOffScreen(scrollRect, newVisRect, delta);
                    renderOffScreen(g, visRect);
                } else /* do the normal copyArea and doPaint serially */
                {
                    g.copyArea(newVisRect.x, newVisRect.y, newVisRect.width, newVisRect.height, 0, delta.y);
                    doPaint(g, scrollRect);
                }
            } else /* we do a full redraw */
            {
                if(useDoubleBuffering())
                {
                    prepareOffScreen(visRect, null, delta);
                    renderOffScreen(g, visRect);
                } else /* just do the regular paint */
                {
                    doPaint(g, visRect);
                }
            }
            /* pick a good page increment */
            if(fVScrollAmount == 0)
            setVPageIncrement();
        }
        if(g != null)
        g.dispose();
    }

/*>>
 *      This method is invoked when the horizontal scrollbar is moved on the grid. It copies
 * the part of the view that stays visible and repaints only the newly exposed area.
 *
 */
    protected final void doHScroll()
    {
        Point delta = new Point(0, 0); // initial delta
        Rectangle scrollRect = getVisRect(true, false); // full bounds
        Rectangle visRect;
        Rectangle newVisRect;
        int value = 0;
        Graphics g = getGraphics();

        /* set up the initial cases for the delta */
        visRect = getVisRect(true, false);
        newVisRect = getVisRect(true, false);
        scrollRect = getVisRect(true, false);
        if(fHScrollAmount > 0)
        value = fHScrollbar.getValue() * fHScrollAmount;
        else /* must do it the slow way if columns are of variable width */
        value = Math.min(fGridPanel.getColWidths(1, fHScrollbar.getValue()), fGridExtent.width - visRect.width);

        /* create our blitting rectangles */
        if(fScrollOffset.x != value)
        {
            // This is the same scheme as doVScroll, across. A negative delta scrolls toward later
            // columns: the kept band is copied left and the strip on the right is repainted. A
            // positive delta copies right and repaints the strip on the left.
            delta.x = fScrollOffset.x - value;
            if(delta.x < 1)
            {
                newVisRect.x -= delta.x;
                newVisRect.width += delta.x;
                scrollRect.x = visRect.x + newVisRect.width;
                scrollRect.width = visRect.width - newVisRect.width;
            } else
            {
                newVisRect.width -= delta.x;
                scrollRect.width = visRect.width - newVisRect.width;
            }
            fScrollOffset.x = value;
        }

        /* act accordingly, make sure the delta is reasonable */
        if(delta.x != 0)
        {
            int dx = delta.x < 0 ? -(delta.x) : delta.x;
            if(dx <= visRect.width)
            {
                if(useDoubleBuffering())
                {
                    prepareOffScreen(scrollRect, newVisRect, delta);
                    renderOffScreen(g, visRect);
                } else /* do the normal copyArea and doPaint serially */
                {
                    g.copyArea(newVisRect.x, newVisRect.y, newVisRect.width, newVisRect.height, delta.x, 0);
                    doPaint(g, scrollRect);
                }
            } else /* we do a full redraw */
            {
                if(useDoubleBuffering())
                {
                    prepareOffScreen(visRect, null, delta);
                    renderOffScreen(g, visRect);
                } else /* just do the regular paint */
                {
                    doPaint(g, visRect);
                }
            }
        }
        if(g != null)
        g.dispose();
    }

/*>>
 *      This handy method scrolls a particular cell into view, either horizontally
 *  or vertically.
 * @see #doVScroll
 * @see #doHScroll
 */
    protected final void scrollCellVisible(Point cell, boolean horizontal)
    {
        /* scroll in the horizontal appropriately as necessary */
        if(horizontal && fHScrollbar != null)
        {
            int scrollStep = 1;
            if(fHScrollAmount > 0)
            {
                /* determine the visible rectangle and the column's rectangle, establish current view */
                Rectangle visRect = getVisRect(false, false);
                Rectangle cellRect = getColRect(cell.x);
                // Column rectangles are unscrolled, so they are compared with the view moved by
                // fScrollOffset. When the cell runs past the right side, the value is set to bring
                // its right edge into view. If the cell is within one step of the view width, its
                // left side is used instead. Integer division truncates the value.
                if((cellRect.x + cellRect.width) > fScrollOffset.x + visRect.x + visRect.width)
                {
                    if((visRect.width - cellRect.width) > fHScrollAmount)
                    fHScrollbar.setValue((cellRect.x + cellRect.width - visRect.width) / fHScrollAmount);
                    else
                    fHScrollbar.setValue((cellRect.x - visRect.x) / fHScrollAmount);
                } else if(cellRect.x < fScrollOffset.x + visRect.x)
                {
                    fHScrollbar.setValue((cellRect.x - visRect.x) / fHScrollAmount);
                }
                doHScroll();
            } else if(cell.x - scrollStep <= fHScrollbar.getValue())
            {
                // A column at or left of the first visible one becomes the first: the value is set
                // to cell.x - 1.
                fHScrollbar.setValue(cell.x - scrollStep);
                doHScroll();
            } else
            {
                /* adjust for the case when we have a huge column or we're not positioned at the right spot */
                Rectangle visRect = getVisRect(false, false);
                // Otherwise the widths from the first visible column through the cell are summed,
                // with column 0 meaning through the last. The view moves right by as many columns
                // as cover the overflow. Example: first column 3, cell 6, widths of 100, view 250
                // give 400 - 250 = 150 to cover; columns 3 and 4 cover it, so the value goes up by
                // 2.
                int first = fGridPanel.xToCol(visRect.x);
                int last = (cell.x == 0) ? fNumCols : cell.x;
                int testVal = fGridPanel.getColWidths(first, last - first + 1);
                if(testVal > visRect.width)
                {
                    testVal -= visRect.width; // now we have how much to add, add columns until we include
                    int step = 0;
                    int sum = 0;
                    while(sum < testVal)
                    {
                        sum += fGridPanel.getColWidths(first + step, 1);
                        step++;
                    }
                    fHScrollbar.setValue(fHScrollbar.getValue() + step);
                    doHScroll();
                }
            }
        } else if(!horizontal && fVScrollbar != null)
        {
            int scrollStep = 1;
            if(fVScrollAmount > 0)
            {
                /* determine the visible rectangle and the row's rectangle, establish current view */
                Rectangle visRect = getVisRect(false, false);
                Rectangle cellRect = getRowRect(cell.y);
                if((cellRect.y + cellRect.height) > fScrollOffset.y + visRect.y + visRect.height)
                {
                    if((visRect.height - cellRect.height) > fVScrollAmount)
                    fVScrollbar.setValue((cellRect.y + cellRect.height - visRect.height) / fVScrollAmount);
                    else
                    fVScrollbar.setValue((cellRect.y - visRect.y) / fVScrollAmount);
                } else if(cellRect.y < fScrollOffset.y + visRect.y)
                {
                    fVScrollbar.setValue((cellRect.y - visRect.y) / fVScrollAmount);
                }
            } else if(cell.y - scrollStep <= fVScrollbar.getValue())
            {
                fVScrollbar.setValue(cell.y - scrollStep);
            } else if(fPartialRow && (cell.y > (fVScrollbar.getValue() +
                                                      fVScrollbar.getPageIncrement())))
            {
                fVScrollbar.setValue(cell.y - fVScrollbar.getPageIncrement());
            } else if((cell.y - scrollStep) > (fVScrollbar.getValue() +
                           fVScrollbar.getPageIncrement()))
            {
                fVScrollbar.setValue((cell.y - scrollStep) - fVScrollbar.getPageIncrement());
            }
            // doVScroll is called in every case. It copies and paints nothing when the offset
            // already matches the value.
            doVScroll();
        }
    }

/*>>
 *      This method processes request for the scrollbars, by determining whether or not scrolling should
 *  occur or not. It then funnels the proper events down to the appropriate scrolling function.
 *
 */
    protected final void doScroll(Object scrollBar)
    {
        // The offset implied by the scrollbar value is compared with the current one, so a
        // scrollbar event that moves nothing does not copy or repaint.
        if(scrollBar == fVScrollbar)
        {
            /* determine whether we should scroll or not */
            if((fVScrollAmount > 0 && fScrollOffset.y !=
                       (fVScrollbar.getValue() * fVScrollAmount)) ||
                   (fVScrollAmount == 0 && fScrollOffset.y !=
                    fGridPanel.getRowHeights(1, fVScrollbar.getValue())))
            {
                doVScroll();
                System.gc();
            }
        } else if(scrollBar == fHScrollbar)
        {
            /* determine whether we should scroll or not */
            if((fHScrollAmount > 0 && fScrollOffset.x != (fHScrollbar.getValue() * fHScrollAmount)) ||
                   (fHScrollAmount == 0 && fScrollOffset.x != fGridPanel.getColWidths(1, fHScrollbar.getValue())))
            doHScroll();
            System.gc();
        }
    }

/*>>
 *      This method handles a mouse down: it starts resizing when the mouse is on a resizable
 *  header edge, and otherwise passes clicks inside the grid to the GridPanel.
 *
 * NOTE: Must return false if not accepting mouse down event, to avoid clashing with resize.
 *
 */
    public boolean doMouseDown(Event evt, int x, int y)
    {
        /* Translate for the canvas frame by dereferencing the local bounds at invoke time */
        Rectangle bounds = bounds();
        // x and y are brought into this canvas's own space by subtracting its bounds, so they
        // arrive relative to the parent.
        x = (x - bounds.x);
        y = (y - bounds.y);

        /* determine if this is a double click */
        fDoubleClick = false;
        if(fOldEvent != null)
        {
            // A press within 500 ms of the previous one and less than 5 pixels away in each
            // direction is a double click. The raw event coordinates are compared, not the
            // translated ones.
            fDoubleClick = ((evt.when - fOldEvent.when) <= 500) && (Math.abs(evt.x - fOldEvent.x) < 5) &&
                               (Math.abs(evt.y - fOldEvent.y) < 5);
        }
        fOldEvent = new Event(evt.target, evt.when, evt.id, evt.x, evt.y, evt.key,
                                 evt.modifiers);

        /* see which region of the grid the mouse click was in */
        Rectangle colHeaderRect = getColHeaderRect();
        // The header strips are stretched to the full component width and height, so presses past
        // the last column or row still land in them. With flag 0x40 the column strip also starts 3
        // pixels further left, and with 0x80 the row strip starts 3 pixels higher.
        colHeaderRect.width = size().width;
        if((fFlags & 0x40) != 0)
        {
            colHeaderRect.x -= 3;
            colHeaderRect.width += 3;
        }
        Rectangle rowHeaderRect = getRowHeaderRect();
        rowHeaderRect.height = size().height;
        if((fFlags & 0x80) != 0)
        {
            rowHeaderRect.y -= 3;
            rowHeaderRect.height += 3;
        }

        /* handle column header resize behaviour */
        if(colHeaderRect.inside(x, y))
        {
            /* end any pending edits */
            if(fEditCell != null)
            fGridPanel.endEdit(fGridPanel.validate(((TextField)fEditor).getText(), fEditCell));
            /* see if dragging the column header's bottom edge */
            if((fFlags & 0x40) != 0 && (y >= (colHeaderRect.y + colHeaderRect.height - 3))
                    && (y <= colHeaderRect.y + colHeaderRect.height))
            {
                /* start resizing the column header height */
                fResizingHeader = RESIZING_COL_HEADER;
                // fOffset is the distance from the pointer to the edge being moved. mouseDrag and
                // mouseUp add it back, so the bar and the final size follow the edge, not the
                // pointer.
                fOffset = (colHeaderRect.y + colHeaderRect.height) - y;
                /* draw the resizing line initially */
                drawRowResizer(x, y);
                /* save the last area for later */
                fOldPoint.x = x;
                fOldPoint.y = y;
                return(true);
            }
            int col = getColEdge(x, y);
            /* see if dragging a column edge */
            if((col > 0) && canResizeCol(col))
            {
                /* track the column to be resized */
                fResizingColumn = col;
                // Column rectangles are unscrolled, so the scroll shift is applied before the
                // offset to the edge is measured.
                Rectangle colRect = getColRect(fResizingColumn);
                /* adjust for scrolling as need be */
                int dx = 0;
                if(fHScrollbar != null)
                dx = -(fScrollOffset.x);
                if(dx != 0)
                colRect.translate(dx, 0);
                /* determine the offset of the column edge from the colRect we're resizing */
                fOffset = (colRect.x + colRect.width) - x;
                /* draw the resizing line initially */
                drawColResizer(x, y);
                /* save the last area for later */
                fOldPoint.x = x;
                fOldPoint.y = y;
                return(true);
            }
            /* see if resizing the row header width */
            if((fFlags & 0x80) != 0 && col == 0)
            {
                // Edge 0 from getColEdge is the row header's right border. It resizes the row
                // header width only when flag 0x80 allows and no column edge matched first.
                fResizingHeader = RESIZING_ROW_HEADER;
                fOffset = (rowHeaderRect.x + rowHeaderRect.width) - x;
                /* draw the resizing line initially */
                drawColResizer(x, y);
                /* save the last area for later */
                fOldPoint.x = x;
                fOldPoint.y = y;
                return(true);
            }
        } else if(rowHeaderRect.inside(x, y))
        {
            /* end any pending edits */
            if(fEditCell != null)
            fGridPanel.endEdit(fGridPanel.validate(((TextField)fEditor).getText(), fEditCell));
            /* see if dragging the row header's right edge */
            if((fFlags & 0x80) != 0 && (x >= (rowHeaderRect.x + rowHeaderRect.width - 3)) &&
                    (x <= rowHeaderRect.x + rowHeaderRect.width))
            {
                /* start resizing the row header width */
                fResizingHeader = RESIZING_ROW_HEADER;
                fOffset = (rowHeaderRect.x + rowHeaderRect.width) - x;
                /* draw the resizing line initially */
                drawColResizer(x, y);
                /* save the last area for later */
                fOldPoint.x = x;
                fOldPoint.y = y;
                return(true);
            }
            // Row edges are checked in the same order as column edges: the header's own edge
            // first, then row edges, then edge 0 as the column header height.
            int row = getRowEdge(x, y);
            /* see if dragging a row edge */
            if((row > 0) && canResizeRow())
            {
                /* track the row to be resized */
                fResizingRow = row;
                Rectangle rowRect = getRowRect(fResizingRow);
                /* adjust for scrolling as need be */
                int dy = 0;
                if(fVScrollbar != null)
                dy = -(fScrollOffset.y);
                if(dy != 0)
                rowRect.translate(0, dy);
                /* determine the offset of the row edge from the rowRect we're resizing */
                fOffset = (rowRect.y + rowRect.height) - y;
                /* draw the resizing line initially */
                drawRowResizer(x, y);
                /* save the last area for later */
                fOldPoint.x = x;
                fOldPoint.y = y;
                return(true);
            }
            /* see if resizing the column header height */
            if((fFlags & 0x40) != 0 && row == 0)
            {
                fResizingHeader = RESIZING_COL_HEADER;
                fOffset = (colHeaderRect.y + colHeaderRect.height) - y;
                /* draw the resizing line initially */
                drawRowResizer(x, y);
                /* save the last area for later */
                fOldPoint.x = x;
                fOldPoint.y = y;
                return(true);
            }
        }

        /* see if inside, if so, call GridPanel for behavior */
        Rectangle r = getVisRect(hasColHeader(), hasRowHeader());
        if(r.inside(x, y))
        return(fGridPanel.handleMouseDown(evt, x, y));
        else
        return(false);
    }

/*>>
 *      Handles events while holding the GridPanel's lock.
 *
 */
    public boolean handleEvent(Event evt)
    {
        // Every event, and the mouse handlers it dispatches to, runs holding the GridPanel's
        // monitor. The synchronized painting methods of this class lock the canvas instead, which
        // is a different monitor.
        boolean gridPainted = false;
        /* use the grid as an exclusion for thread safety */
        synchronized(fGridPanel)
        {
            /* do the default handling */
            gridPainted = super.handleEvent(evt);
            return(gridPainted);
        }
    }

/*>>
 *      This function moves the resize indicator while resizing, or extends the
 * selection when the mouse is dragged around inside the grid bounds.
 *
 */
    public boolean mouseDrag(Event evt, int x, int y)
    {
        Point cellLoc;
        /* drop through if the Editor is active */
        if(fEditCell != null)
        return(true);
        // Unlike doMouseDown and mouseUp, x and y are not translated here; the bounds are
        // subtracted only in the cell lookups below.
        Rectangle bounds = bounds();
        /* see if a resize operation is active */
        if(fResizingColumn != 0)
        {
            Rectangle colRect = getColRect(fResizingColumn);
            /* adjust for scrolling as need be */
            int dx = 0;
            if(fHScrollbar != null)
            dx = -(fScrollOffset.x);
            if(dx != 0)
            colRect.translate(dx, 0);
            /* move the resize indicator around */
            x = Math.min(Math.max(x, colRect.x - fOffset), size().width - 2);
            // x has been clamped so the edge cannot cross the column's left side and the 2-pixel
            // bar stays inside the component. Only when the position changes is the old bar erased
            // by drawing it again, and the new one drawn.
            if(x != fOldPoint.x)
            {
                drawColResizer(fOldPoint.x, fOldPoint.y);
                drawColResizer(x, y);
                /* save the last area for later */
                fOldPoint.x = x;
                fOldPoint.y = y;
            }
        } else if(fResizingRow != 0)
        {
            Rectangle rowRect = getRowRect(fResizingRow);
            /* adjust for scrolling as need be */
            int dy = 0;
            if(fVScrollbar != null)
            dy = -(fScrollOffset.y);
            if(dy != 0)
            rowRect.translate(0, dy);
            /* move the resize indicator around */
            y = Math.min(Math.max(y, rowRect.y - fOffset), size().height - 2);
            if(y != fOldPoint.y)
            {
                drawRowResizer(fOldPoint.x, fOldPoint.y);
                drawRowResizer(x, y);
                /* save the last area for later */
                fOldPoint.x = x;
                fOldPoint.y = y;
            }
        } else if(fResizingHeader != 0) // resizing a header
        {
            if(fResizingHeader == RESIZING_COL_HEADER)
            {
                /* move the resize indicator around */
                y = Math.min(Math.max(y, fOffset), size().height - 2);
                if(y != fOldPoint.y)
                {
                    drawRowResizer(fOldPoint.x, fOldPoint.y);
                    drawRowResizer(x, y);
                    /* save the last area for later */
                    fOldPoint.x = x;
                    fOldPoint.y = y;
                }
            } else if(fResizingHeader == RESIZING_ROW_HEADER)
            {
                /* move the resize indicator around */
                x = Math.min(Math.max(x, fOffset), size().width - 2);
                if(x != fOldPoint.x)
                {
                    drawColResizer(fOldPoint.x, fOldPoint.y);
                    drawColResizer(x, y);
                    /* save the last area for later */
                    fOldPoint.x = x;
                    fOldPoint.y = y;
                }
            }
        } else if(canDragSelect() && getVisRect(hasColHeader(), hasRowHeader()).inside(x, y))
        {
            // Without an anchor, no drag selection is in progress. An anchor on the cell being
            // edited also stops here.
            if(fAnchorCell == null || (fEditCell != null && fAnchorCell.x == fEditCell.x && fAnchorCell.y == fEditCell.y))
            return(true);
            if((fAnchorCell.x != 0 || fAnchorCell.y != 0) && (fEditCell != null &&
                !(fAnchorCell.x == fEditCell.x && fAnchorCell.y == fEditCell.y)))
            {
                // Dragging away from a cell under edit ends the edit first. If endEdit refuses,
                // the drag is left unhandled.
                if(!fGridPanel.endEdit(true))
                return(false);
            } else
            {
                if(fAnchorCell.x != 0 && fAnchorCell.y != 0) // dragging cells
                {
                    cellLoc = fGridPanel.xyToCell(x - bounds.x, y - bounds.y);
                    if(cellLoc.x == 0 || cellLoc.y == 0)
                    return(false);
                    /* see if we are in multiple selection mode or not */
                    if(multipleSelection())
                    {
                        // The range is reselected only when the pointer enters a new cell, and min
                        // and max order the corners. Example: anchor (2, 5) and pointer cell (4,
                        // 3) select columns 2 to 4 of rows 3 to 5.
                        if(fNextCell == null || !fNextCell.equals(cellLoc))
                        {
                            fNextCell = cellLoc;
                            Point min = new Point(fAnchorCell.x > fNextCell.x ? fNextCell.x : fAnchorCell.x,
                                    fAnchorCell.y > fNextCell.y ? fNextCell.y : fAnchorCell.y);
                            Point max = new Point(fAnchorCell.x > fNextCell.x ? fAnchorCell.x : fNextCell.x,
                                    fAnchorCell.y > fNextCell.y ? fAnchorCell.y : fNextCell.y);
                            fGridPanel.selectRange(min, max, evt.controlDown(), true);
                        }
                    } else // single mode is easy going
                    {
                        if(!fAnchorCell.equals(cellLoc))
                        {
                            fGridPanel.deselectCell(fAnchorCell.x, fAnchorCell.y, true);
                            fGridPanel.selectCell(cellLoc.x, cellLoc.y, true);
                            fAnchorCell = cellLoc;
                        }
                    }
                } else if(fAnchorCell.y != 0 && fAnchorCell.x == 0) // row selection and extension while dragging
                {
                    // An anchor in column 0 marks a row drag, so whole rows are selected from the
                    // anchor row to the row under the pointer.
                    cellLoc = new Point(0, fGridPanel.yToRow(y - bounds.y));
                    if(cellLoc.y == 0)
                    return(false);
                    /* see if we are in multiple selection mode or not */
                    if(multipleSelection())
                    {
                        if(fNextCell == null || fNextCell.y != cellLoc.y)
                        {
                            fNextCell = cellLoc;
                            Point min = new Point(1, fAnchorCell.y > fNextCell.y ? fNextCell.y : fAnchorCell.y);
                            Point max = new Point(fNumCols, fAnchorCell.y > fNextCell.y ? fAnchorCell.y : fNextCell.y);
                            fGridPanel.selectRows(min.y, max.y, evt.controlDown(), true);
                        }
                    } else // single mode is easy going
                    {
                        if(fAnchorCell.y != cellLoc.y)
                        {
                            fGridPanel.deselectRow(fAnchorCell.y, true);
                            fGridPanel.selectRow(cellLoc.y, true);
                            fAnchorCell = cellLoc;
                        }
                    }
                } else if(fAnchorCell.x != 0 && fAnchorCell.y == 0) // column selection and extension while dragging
                {
                    // An anchor in row 0 marks a column drag, so whole columns are selected from
                    // the anchor column to the column under the pointer.
                    cellLoc = new Point(fGridPanel.xToCol(x - bounds.x), 0);
                    if(cellLoc.x == 0)
                    return(false);
                    /* see if we are in multiple selection mode or not */
                    if(multipleSelection())
                    {
                        if(fNextCell == null || fNextCell.x != cellLoc.x)
                        {
                            fNextCell = cellLoc;
                            Point min = new Point(fAnchorCell.x > fNextCell.x ? fNextCell.x : fAnchorCell.x, 1);
                            Point max = new Point(fAnchorCell.x > fNextCell.x ? fAnchorCell.x : fNextCell.x, fNumRows);
                            fGridPanel.selectCols(min.x, max.x, evt.controlDown(), true);
                        }
                    } else // single mode is easy going
                    {
                        if(fAnchorCell.x != cellLoc.x)
                        {
                            fGridPanel.deselectCol(fAnchorCell.x, true);
                            fGridPanel.selectCol(cellLoc.x, true);
                            fAnchorCell = cellLoc;
                        }
                    }
                }
            }
        }

        return(true);
    }

/*>>
 *      This method ends the resizing event or dispatches grid actions depending upon what the mouse was
 * doing at the time we intercept the mouseup.
 *
 */
    public boolean mouseUp(Event evt, int x, int y)
    {
        /* Get the bounds to translate into component displacements */
        Rectangle bounds = bounds();
        x = (x - bounds.x);
        y = (y - bounds.y);

        /* see if a resize operation is active */
        if(fResizingColumn != 0)
        {
            // The new width is the pointer plus fOffset less the column's left side, and never
            // less than 20 pixels. Example: left side 150, pointer 228 and offset 2 give 80.
            Rectangle colRect = getColRect(fResizingColumn);
            /* adjust for scrolling as need be */
            int dx = 0;
            if(fHScrollbar != null)
            dx = -(fScrollOffset.x);
            if(dx != 0)
            colRect.translate(dx, 0);
            /* remove the resize indicator */
            drawColResizer(fOldPoint.x, fOldPoint.y);
            /* adjust the column's size */
            x = Math.max((x + fOffset) - colRect.x, 20);
            /* see if we should resize all selected columns */
            int firstSelectedCol = fGridPanel.getFirstSelectedCol();
            int lastSelectedCol = fGridPanel.getLastSelectedCol();
            // With flag 0x4000000 set and the resized column inside the selected range, every
            // selected column in that range takes the new width, each posting its own event 57.
            // Columns in the range that are not selected keep their width. The scrollbars and the
            // repaint then follow once, after the loop.
            if(((fFlags & 0x4000000) != 0) && (firstSelectedCol != 0) &&
                   (fResizingColumn >= firstSelectedCol) && (fResizingColumn <= lastSelectedCol))
            {
                for(int col = firstSelectedCol;col <= lastSelectedCol;col++)
                {
                    if(fGridPanel.isColSelected(col))
                    {
                        fGridPanel.setColWidth(col, x, false, false);
                        fGridPanel.postGridEvent(57, evt.modifiers, col, 0);
                    }
                }
                fGridPanel.redoScrollbars(fGridPanel.size().width, fGridPanel.size().height);
                adjustScrollBars(size().width, size().height);
                fGridPanel.repaint();
            } else
            {
                fGridPanel.setColWidth(fResizingColumn, x, true, true);
                fGridPanel.postGridEvent(57, evt.modifiers, fResizingColumn, 0);
            }
            // Clearing the resize state ends the resize, and fOffset returns to 0 for the next
            // press.
            fResizingColumn = 0;
            fOffset = 0;
            return(true);
        } else if(fResizingRow != 0)
        {
            // Rows follow the same rules, with fStartRowHeight as the least height and event 56
            // per row.
            Rectangle rowRect = getRowRect(fResizingRow);
            /* adjust for scrolling as need be */
            int dy = 0;
            if(fVScrollbar != null)
            dy = -(fScrollOffset.y);
            if(dy != 0)
            rowRect.translate(0, dy);
            /* remove the resize indicator */
            drawRowResizer(fOldPoint.x, fOldPoint.y);
            /* adjust the row's size */
            y = Math.max((y + fOffset) - rowRect.y, fStartRowHeight);
            /* see if we should resize all selected rows */
            int firstSelectedRow = fGridPanel.getFirstSelectedRow();
            int lastSelectedRow = fGridPanel.getLastSelectedRow();
            if(((fFlags & 0x4000000) != 0) && (firstSelectedRow != 0) &&
                   (fResizingRow >= firstSelectedRow) && (fResizingRow <= lastSelectedRow))
            {
                for(int row = firstSelectedRow;row <= lastSelectedRow;row++)
                {
                    if(fGridPanel.isRowSelected(row))
                    {
                        fGridPanel.setRowHeight(row, y, false, false);
                        fGridPanel.postGridEvent(56, evt.modifiers, 0, row);
                    }
                }
                fGridPanel.redoScrollbars(fGridPanel.size().width, fGridPanel.size().height);
                adjustScrollBars(size().width, size().height);
                fGridPanel.repaint();
            } else
            {
                fGridPanel.setRowHeight(fResizingRow, y, true, true);
                fGridPanel.postGridEvent(56, evt.modifiers, 0, fResizingRow);
            }
            fResizingRow = 0;
            fOffset = 0;
            return(true);
        } else if(fResizingHeader != 0)
        {
            // A header's new size is the pointer plus fOffset, and never less than 10 pixels.
            if(fResizingHeader == RESIZING_ROW_HEADER)
            {
                /* remove the resize indicator */
                drawColResizer(fOldPoint.x, fOldPoint.y);
                /* adjust the header's size */
                x = Math.max((x + fOffset), 10);
                /* update the rowHeader width */
                fGridPanel.setRowHeaderWidth(x);
            } else if(fResizingHeader == RESIZING_COL_HEADER)
            {
                /* remove the resize indicator */
                drawRowResizer(fOldPoint.x, fOldPoint.y);
                /* adjust the header's size */
                y = Math.max((y + fOffset), 10);
                /* update the colHeader height */
                fGridPanel.setColHeaderHeight(y);
            }
            fResizingHeader = 0;
            fOffset = 0;
            return(true);
        }

        /* see if we must primary sort on a column */
        int col = fGridPanel.xToCol(x);
        int row = fGridPanel.yToRow(y);
        // A header click sorts only when fLastClickedCell is that same header cell. Clicking the
        // current sort column again reverses fSortOrder; any other column starts with direction 1.
        if(col > 0 && row == 0 && fGridPanel.getSortEnable(col) &&
                    fLastClickedCell.x == col && fLastClickedCell.y == row)
        {
            int direction = 1;
            if(col == fGridPanel.fSortColumn)
            direction = fGridPanel.fSortOrder * -1;
            fGridPanel.setSortColumn(col, true, direction);
            fGridPanel.postGridEvent(58, evt.modifiers, col, 0);
        }

        /* post the end of the selection */
        int maxX = fGridPanel.getRowHeaderWidth() + fGridExtent.width;
        int maxY = fGridPanel.getColHeaderHeight() + fGridExtent.height;
        // A release over the content reports the cell under the pointer. A release past it reports
        // the last cell the drag reached, if any. Clearing the anchor afterwards ends the drag
        // selection.
        if((x + fGridPanel.getScrollOffset().x) <= maxX && (y + fGridPanel.getScrollOffset().y) <= maxY)
        fGridPanel.postGridEvent(52, evt.modifiers, col, row);
        else if(fNextCell != null)
        fGridPanel.postGridEvent(52, evt.modifiers, fNextCell.x, fNextCell.y);
        if(fAnchorCell != null)
        {
            fAnchorCell = null;
            fNextCell = null;
        }

        return(true);
    }

/*>>
 *      Updates the cursor when the mouse moves over a resizable header edge.
 *
 */
    public boolean mouseMove(Event evt, int x, int y)
    {
        // These hit tests mirror doMouseDown, so the cursor shows the resize a press would start.
        // Returning false leaves the event unhandled.
        int thisCursor = Frame.DEFAULT_CURSOR;
        /* work out which cursor fits the mouse position */
        Rectangle colHeaderRect = getColHeaderRect();
        colHeaderRect.width = size().width;
        if((fFlags & 0x40) != 0)
        {
            colHeaderRect.x -= 3;
            colHeaderRect.width += 3;
        }
        Rectangle rowHeaderRect = getRowHeaderRect();
        rowHeaderRect.height = size().height;
        if((fFlags & 0x80) != 0)
        {
            rowHeaderRect.y -= 3;
            rowHeaderRect.height += 3;
        }

        /* handle column header resize behaviour */
        if(colHeaderRect.inside(x, y))
        {
            /* see if on the column header's bottom edge */
            if((fFlags & 0x40) != 0 && (y >= colHeaderRect.y + colHeaderRect.height - 3) &&
                    (y <= colHeaderRect.y + colHeaderRect.height))
            {
                thisCursor = Frame.S_RESIZE_CURSOR;
            } else
            {
                int col = getColEdge(x, y);
                /* see if on a column edge */
                if(((col > 0) && canResizeCol(col)) || (((fFlags & 0x80) != 0) &&
                        (col == 0)))
                thisCursor = Frame.E_RESIZE_CURSOR;
            }

        } else if(rowHeaderRect.inside(x, y))
        {
            /* see if on the row header's right edge */
            if(((fFlags & 0x80) != 0) && (x >= (rowHeaderRect.x + rowHeaderRect.width - 3)) &&
                    (x <= rowHeaderRect.x + rowHeaderRect.width))
            {
                thisCursor = Frame.E_RESIZE_CURSOR;
            } else
            {
                int row = getRowEdge(x, y);
                /* see if on a row edge */
                if(((row > 0) && canResizeRow()) || (((fFlags & 0x40) != 0) && (row == 0)))
                thisCursor = Frame.S_RESIZE_CURSOR;
            }
        }

        /* see if it needs changing, if so change it */
        if(fCursor != thisCursor)
        {
            // setCursor walks up the parents and syncs the toolkit, so it runs only when the
            // cursor shape changes.
            setCursor(thisCursor);
            /* cache this away for next test */
            fCursor = thisCursor;
        }
        return(false);
    }

/*>>
 *     Sets the cursor of the enclosing frame.
 *
 */
    void setCursor(int cursor)
    {
        // The canvas must sit inside a Frame, since the walk stops only on finding one.
        Component parent = getParent();
        /* walk up to the frame */
        while(!(parent instanceof Frame))
        {
            parent = parent.getParent();
        }

        /* set the frame's cursor */
        ((Frame)parent).setCursor(cursor);
        getToolkit().sync(); // force the cursor to be updated before continuing
    }

/*>>
 *      Returns a bit set of the selected cells in the visible area, row by row,
 *  or null if the grid has no rows.
 *
 */
    protected final BitSet getVisSelection()
    {
        BitSet currentSelection = null;
        if(fNumRows > 0)
        {
            Rectangle r1 = getVisRect(false, false);
            int startRow, endRow;
            startRow = fGridPanel.yToRow(r1.y);
            endRow = fGridPanel.yToRow(r1.y + r1.height);
            if(endRow == 0)
            endRow = fNumRows;
            int startCol, endCol;
            startCol = fGridPanel.xToCol(r1.x);
            endCol = fGridPanel.xToCol(r1.x + r1.width);
            if(endCol == 0)
            endCol = fNumCols;
            // Bits run row by row over the visible block, at (row - startRow) * visible columns +
            // (col - startCol). Example: rows 3 to 5 and columns 2 to 4 put cell (4, 5) at bit 8.
            // highlightSelection reads the bits the same way, so both must be computed over the
            // same visible area; a scroll in between maps bits to other cells. The result is null
            // when there are no rows.
            currentSelection = new BitSet((endRow - startRow + 1) * (endCol - startCol + 1));
            for(int j = 0;j < (endRow - startRow + 1);j++)
            {
                for(int i = 0;i < (endCol - startCol + 1);i++)
                {
                    if(fGridPanel.isCellSelected(i + startCol, j + startRow))
                    currentSelection.set((j * (endCol - startCol + 1)) + i );
                }
            }
        }

        return(currentSelection);
    }

/*>>
 *     This method returns the current selection bounding box of the Grid.
 *
 */
    protected Rectangle getSelBounds()
    {
        return(fSelBounds);
    }

/*>>
 *     This method clears the current selection bounding box.
 *
 */
    protected void clearSelBounds()
    {
        fSelBounds.reshape(0, 0, 0, 0);
    }

/*>>
 *     This method sets the current selection bounding box of the Grid.
 *
 */
    protected void setSelBounds(int x, int y, int width, int height)
    {
        fSelBounds.reshape(x, y, width, height);
    }

/*>>
 *     This method adds the bounds of the rectangle to the selection
 *  bounds of the Grid.
 *
 */
    protected void addSelBounds(int x, int y, int width, int height)
    {
        // An all-zero rectangle marks an empty selection. It is replaced instead of joined,
        // because a union with it would stretch the box back to (0, 0).
        if((fSelBounds.x == 0 && fSelBounds.y == 0) &&
               (fSelBounds.width == 0 && fSelBounds.height == 0))
        fSelBounds.reshape(x, y, width, height);
        else
        fSelBounds = fSelBounds.union(new Rectangle(x, y, width, height));
    }

/*>>
 *     This method adds the cell to the selection
 *  bounds of the Grid.
 *
 */
    protected void addSelBounds(int col, int row)
    {
        // The box is kept in cell units, so one cell is a 1 by 1 box. Cells are 1-based, so a real
        // box never starts at 0 and cannot be taken for the empty marker.
        if((fSelBounds.x == 0 && fSelBounds.y == 0) &&
               (fSelBounds.width == 0 && fSelBounds.height == 0))
        fSelBounds.reshape(col, row, 1, 1);
        else
        fSelBounds = fSelBounds.union(new Rectangle(col, row, 1, 1));
    }

/*>>
 *     This method takes a guess at bounds given, then shrinks it to the
 *  selected cells within those bounds.
 *
 */
    protected Rectangle recalcSelBounds(Rectangle bounds)
    {
        if(bounds == null)
        bounds = fSelBounds;

        // Bounds are cell numbers with inclusive ends. Each side is pulled in past columns or rows
        // that hold no selected cell, and the later scans use the ranges already narrowed.
        // Example: a box of columns 2 to 6 and rows 1 to 4, with only (3, 2) and (5, 4) selected,
        // shrinks to columns 3 to 5 and rows 2 to 4. When nothing is selected, the empty all-zero
        // rectangle is returned.
        int startCol = bounds.x;
        int startRow = bounds.y;
        int endCol = bounds.x + bounds.width - 1;
        int endRow = bounds.y + bounds.height - 1;
        /* first adjust the startCol if need be */
        for(int col = startCol; col <= endCol;col++)
        {
            boolean onCol = false;
            for(int row = startRow;row <= endRow;row++)
            {
                if(fGridPanel.isCellSelected(col, row))
                {
                    onCol = true;
                    break;
                }
            }
            if(onCol)
            break;
            startCol++;
        }

        /* then the endCol if need be */
        for(int col = endCol;col >= startCol;col--)
        {
            boolean onCol = false;
            for(int row = startRow;row <= endRow;row++)
            {
                if(fGridPanel.isCellSelected(col, row))
                {
                    onCol = true;
                    break;
                }
            }
            if(onCol)
            break;
            endCol--;
        }

        /* now the startRow if need be */
        for(int row = startRow;row <= endRow;row++)
        {
            boolean onRow = false;
            for(int col = startCol;col <= endCol;col++)
            {
                if(fGridPanel.isCellSelected(col, row))
                {
                    onRow = true;
                    break;
                }
            }
            if(onRow)
            break;
            startRow++;
        }

        /* now the end row if need be */
        for(int row = endRow;row >= startRow;row--)
        {
            boolean onRow = false;
            for(int col = startCol;col <= endCol;col++)
            {
                if(fGridPanel.isCellSelected(col, row))
                {
                    onRow = true;
                    break;
                }
            }
            if(onRow)
            break;
            endRow--;
        }

        /* return the refined Rectangle */
        if((startCol <= endCol) && (startRow <= endRow))
        return(new Rectangle(startCol, startRow, endCol - startCol + 1, endRow - startRow + 1));
        else
        return(new Rectangle());
    }

/*>>
 *     This method removes the cell from the current selection bounding box.
 *
 */
    protected void remSelBounds(int col, int row)
    {
        // The cell must already read as deselected from the GridPanel, because the rescan asks
        // isCellSelected. A cell outside the box changes nothing. Only a 1 by 1 box lying exactly
        // on the cell is cleared without a scan.
        if(fSelBounds.inside(col, row))
        {
            /* try to optimize for a single cell deletion */
            if((fSelBounds.x == col && fSelBounds.y == row) &&
                   (fSelBounds.width == 1 && fSelBounds.height == 1))
            fSelBounds.reshape(0, 0, 0, 0);
            else /* recalculate the selection bounds */
            fSelBounds = recalcSelBounds(null);
        }
    }

/*>>
 *     This method removes a rectangle of cells from the current selection bounding box.
 *
 */
    protected void remSelBounds(int col, int row, int width, int height)
    {
        // Only the top-left cell of the removed block decides whether the box is touched. An exact
        // match clears it; any other overlap rescans, so the cells must already read as
        // deselected.
        if(fSelBounds.inside(col, row))
        {
            /* try to optimize for a deletion of the whole bounds */
            if((fSelBounds.x == col && fSelBounds.y == row) &&
                   (fSelBounds.width == width && fSelBounds.height == height))
            fSelBounds.reshape(0, 0, 0, 0);
            else /* recalculate the selection bounds */
            fSelBounds = recalcSelBounds(null);
        }
    }

/*>>
 *     This simple function is used to determine whether a cell is fully
 * visible in the view. Useful for helping determine whether to scroll a
 * particular cell on-screen or not.
 *
 * @return a boolean stating whether the cell is visible or not.
 *
 */
    protected final boolean isCellVisible(Point cellLoc)
    {
        Rectangle r = getVisRect(false, false);
        int startRow = fGridPanel.yToRow(r.y);
        int endRow = fGridPanel.yToRow(r.y + r.height);
        if(endRow == 0)
        endRow = fNumRows;
        int startCol = fGridPanel.xToCol(r.x);
        int endCol = fGridPanel.xToCol(r.x + r.width);
        if(endCol == 0)
        endCol = fNumCols;
        if(cellLoc.x >= startCol && cellLoc.x <= endCol && cellLoc.y >= startRow && cellLoc.y <= endRow)
        {
            // A cell in the last visible row or column does not count as visible while that row or
            // column is only partly shown, so the scrolling code brings it fully into view.
            if((cellLoc.y == endRow && fPartialRow) || (cellLoc.x == endCol && fPartialCol))
            return(false);
            return(true);
        }

        return(false);
    }

/*>>
 *     This simple function is used to determine whether a column is fully
 * visible in the view. Useful for helping determine whether to scroll a
 * particular column on-screen or not.
 *
 * @return a boolean stating whether the column is visible or not.
 *
 */
    protected final boolean isColVisible(int col)
    {
        Rectangle r = getVisRect(false, false);
        Rectangle colRect = getColRect(col);
        // Column rectangles are unscrolled, so they are tested against the view moved by
        // fScrollOffset.
        if((colRect.x + colRect.width) > fScrollOffset.x + r.x + r.width)
        return(false);
        if(colRect.x < fScrollOffset.x + r.x)
        return(false);
        return(true);
    }

/*>>
 *     Redraws the visible cells whose bits are set in the given changes, through
 * the off-screen buffer when double buffering is used, then draws the lines.
 *
 */
    protected final void highlightSelection(BitSet changes)
    {
        Rectangle r1 = getVisRect(false, false); // get our visible area
        int dx = 0;
        /* see if we have scrollbars */
        if(fHScrollbar != null)
        dx = -(fScrollOffset.x);
        Graphics base = null;
        /* get the OS graphics object or the real one */
        if(useDoubleBuffering())
        {
            // With double buffering, drawing goes into the buffer, which is created at the current
            // size if missing, and the whole buffer is drawn to the screen at the end. Without it,
            // drawing goes straight to a screen Graphics that is disposed afterwards.
            if(fOSGraphics == null)
            {
                /* see if our OS image is initialized */
                Dimension d = size();
                if((fOSImage == null) || (d.width != fOSDimension.width) ||
                       (d.height != fOSDimension.height))
                {
                    fOSDimension = d;
                    fOSImage = createImage(size().width, size().height);
                    fOSGraphics = fOSImage.getGraphics();
                    doPaint(fOSGraphics, new Rectangle(0, 0, d.width, d.height));
                }
            }
            base = fOSGraphics;
        } else
        base = getGraphics(); // get the real graphic
        /* color effects should be confined to this drawing area */
        Graphics g = base.create();
        g.clipRect(r1.x, r1.y, r1.width, r1.height);
        int startRow, endRow;
        startRow = fGridPanel.yToRow(r1.y);
        endRow = fGridPanel.yToRow(r1.y + r1.height);
        if(endRow == 0)
        endRow = fNumRows;
        int startCol, endCol;
        startCol = fGridPanel.xToCol(r1.x);
        endCol = fGridPanel.xToCol(r1.x + r1.width);
        if(endCol == 0)
        endCol = fNumCols;
        Rectangle rowRect, cellRect;
        Color color = g.getColor();
        for(int y = startRow;y <= endRow;y++)
        {
            rowRect = rowToRect(y); // get the row rect
            /* adjust for scrollbar if needed */
            if(fVScrollbar != null)
            rowRect.translate(0, -(fScrollOffset.y));
            cellRect = null;
            for(int x = startCol;x <= endCol;x++)
            {
                // Only cells whose bit is set are redrawn, using the layout of getVisSelection.
                // Row lines are drawn again for every visible row.
                if(changes.get((y - startRow) * (endCol - startCol + 1) + (x - startCol)))
                {
                    /* get the cell rect, adjust for scrollbar if need be */
                    int offset = 0;
                    if(x > 1)
                    offset = fGridPanel.getColWidths(1, x - 1);
                    int width = fGridPanel.getColWidths(x, 1);
                    cellRect = new Rectangle(rowRect.x + offset,
                                        rowRect.y, width,
                                        fGridPanel.getRowHeight(y));
                    if(dx != 0)
                    cellRect.translate(dx, 0);
                    /* draw the highlight, every 17th cell through our own drawCell */
                    Rectangle bounds = new Rectangle(cellRect.x, cellRect.y, cellRect.width, cellRect.height);
                    if(((((y - 1) * (fNumCols)) + x) % 17) == 0)
                    drawCell(g, new Point(x, y), bounds, fGridPanel.isCellSelected(x, y));
                    else
                    fGridPanel.highlightCell(g, new Point(x, y), bounds, fGridPanel.isCellSelected(x, y));
                    /* draw a vertical line for each column cut */
                    if(hasColLines())
                    {
                        g.setColor(fLineColor);
                        g.drawLine(cellRect.x + width - 1, cellRect.y, cellRect.x + width - 1,
                               cellRect.y + cellRect.height - 1);
                        g.setColor(color);
                    }
                }
            }
            /* draw a horizontal line at the bottom of the row */
            if(hasRowLines())
            {
                g.setColor(fLineColor);
                if(dx != 0)
                rowRect.translate(dx, 0);
                g.drawLine(Math.max(rowRect.x, r1.x), rowRect.y + rowRect.height - 1,
                       Math.min(rowRect.x + rowRect.width - 1, r1.x + r1.width),
                       rowRect.y + rowRect.height - 1);
            }
            g.setColor(color);
        }

        /* dispose our copy, then blit the off-screen buffer or release the real graphic */
        g.dispose();
        g = null;
        if(useDoubleBuffering())
        {
            g = getGraphics(); // get the real graphic
            renderOffScreen(g, r1);
            g.dispose();
            g = null;
        } else
        base.dispose();
    }

/*>>
 *     Converts a 1-based cell location to a 0-based row-major index.
 *
 */
    protected final int cellToIndex(int x, int y)
    {
        // Cells are 1-based and the index is 0-based, row by row. Example: with 5 columns, cell
        // (3, 2) is index 7.
        return(((y - 1) * fNumCols) + x - 1);
    }

/* DATA MEMBERS */
    protected GridPanel         fGridPanel;
    protected Dimension         fGridExtent;
    /* ScrollBar Info. The scrollbars are only used to set and get values and
     * page increments. The scrolling itself is done here with copyArea()s
     * and doPaint()s.
     */
    protected Scrollbar         fHScrollbar;
    protected Scrollbar         fVScrollbar;
    /* Row and column information. */
    protected int               fNumRows;
    protected int               fNumCols;
    protected int               fRowHeight;
    /**
     * This is the default row height, and in mouseUp the least height a row can be dragged to.
     */
    protected int               fStartRowHeight;
    protected RunVector         fGridWidths;
    /* whether a click on a column header may sort that column */
    protected Vector            fSortEnable;
    protected RunVector         fGridHeights;
    protected Vector            fColAttributes;
    protected Vector            fRowAttributes;
    protected Vector            fRowTags;
    /**
     * Pixels scrolled off the left and top of the cell area. Each is applied only where the
     * matching scrollbar exists.
     */
    protected Point             fScrollOffset;
    /* Header Width and Height. If height/width is 0, it is not displayed. */
    protected int               fRowHeaderWidth;
    protected int               fColHeaderHeight;
    protected   boolean     fAutoColHeaderHeight = false;
    protected Point             fCellInset;
    /* Selection information. */
    protected RunVector         fSelections;
    /* Flags Information. Stores the features enabled for the Grid. */
    protected int               fFlags;
    protected Point             fLastClickedCell;
    /* Scrolling Information. A value of 0 scrolls by whole rows or columns. */
    protected int               fHScrollAmount;
    protected int               fVScrollAmount;
    /* Resize Information. Stores the index of the column or row being resized,
     * the header being resized, the offset of the initial mousedown from the edge,
     * and the last position of the xor resize indicator.
     */
    protected int               fResizingColumn;
    protected int               fResizingRow;
    protected int               fResizingHeader;
    protected int               fOffset;
    /**
     * The last position of the XOR bar, needed so it can be erased by drawing it again.
     */
    protected Point             fOldPoint = new Point(0, 0);
    /* The attributes used to display the information. */
    protected GridAttributes fGridAttributes;
    protected GridAttributes fHeaderAttributes;
    protected GridAttributes fRowHeaderAttributes;
    protected GridAttributes fColHeaderAttributes;
    /* Set in constructor. Allows the coloring of the Grid lines independent of
     * the component colors.
     */
    protected Color             fLineColor;
    /* Saved in mouseDown to detect double clicks. */
    protected Event             fOldEvent;
    protected boolean           fDoubleClick = false;
    /* Colors used for selected cells. */
    protected Color             fHighlightColor = Color.black;
    protected Color             fHighlightTextColor = Color.white;
    /* Off-screen buffer used for double buffering. */
    protected Image             fOSImage;
    protected Graphics          fOSGraphics;
    /**
     * The size the off-screen image was created for; a different component size forces a new
     * image.
     */
    protected Dimension         fOSDimension = new Dimension(0, 0);
    /* Whether the last visible row or column is only partly shown. */
    protected boolean           fPartialRow = false;
    protected boolean           fPartialCol = false;
    /* Editing and drag selection state. */
    protected Component         fEditor;
    protected Point             fEditCell;
    /**
     * Column 0 marks a row drag, row 0 a column drag, and both non-zero a cell drag. Null when no
     * drag selection is active.
     */
    protected Point             fAnchorCell;
    protected Point             fNextCell;
    protected int               fCursor;
    /* Bounding box of the selected cells. */
    protected Rectangle         fSelBounds;
    /* Text field used for editing. */
    protected TextField         fTextField;

}
