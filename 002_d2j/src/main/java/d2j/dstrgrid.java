/*
 * Wraps an Argent GridPanel as a string grid addressed by (column, row), where column 0 holds row
 * headers and row 0 holds column headers. A constructor places the panel on the given Frame or
 * Dialog at the given bounds and stores the counts and default sizes. It then applies them through
 * setvars and setsizes. The stored counts include the header row and column, so the panel is given
 * one fewer of each. setString and getString send each coordinate to header or cell text, and
 * bounds and enable forward to the panel rather than to this Canvas.
 */
package d2j;

import Argent.Grid.GridAttributes;
import Argent.Grid.GridPanel;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;

public class dstrgrid extends Canvas {

  public dstrgrid() {}

  private final boolean debug = false;

  public dset options = new dset();
  public dstrgrid cells = this;

  int ftop, fleft, fwidth, fheight;
  int colcount, rowcount, defaultcolwidth, defaultrowheight;

  public GridPanel panel;

  /**
   * The panel, not this Canvas, is what gets added to owner, so the Canvas itself is never placed
   * in a container.
   */
  public dstrgrid(Frame owner, int top, int left, int width, int height, int rcount, int ccount, int defcolwidth, int defrowheight) {
    ftop = top;
    fleft = left;
    fwidth = width;
    fheight = height;

    panel = new GridPanel(12307);
    owner.add(panel);
    panel.setBounds(fleft, ftop, fwidth, fheight);

    rowcount = rcount;
    colcount = ccount;
    defaultcolwidth = defcolwidth;
    defaultrowheight = defrowheight;

    panel.createGridData();

    setvars();
    setsizes();

  }

  public dstrgrid(Dialog owner, int top, int left, int width, int height, int rcount, int ccount, int defcolwidth, int defrowheight) {
    ftop = top;
    fleft = left;
    fwidth = width;
    fheight = height;

    panel = new GridPanel(12307);
    owner.add(panel);
    panel.setBounds(fleft, ftop, fwidth, fheight);

    rowcount = rcount;
    colcount = ccount;
    defaultcolwidth = defcolwidth;
    defaultrowheight = defrowheight;

    panel.createGridData();

    setvars();
    setsizes();

  }

  void setvars() {
    // The counts include header index 0, so colcount 5 gives the panel 4 columns, numbered 1 to 4
    // in setsizes and setString.
    panel.setNumCols(colcount - 1);
    panel.setNumRows(rowcount - 1);
    setsizes();
  }

  /**
   * Gives columns 1 to colcount-1 the default width, a blank header and bold blue-on-light-gray
   * attributes. Gives rows 1 to rowcount-1 plain black-on-white attributes and a blank header. Any
   * header text already set is overwritten.
   */
  public void setsizes() {

    int i;
    Font headfont = new Font("TimesRoman", Font.BOLD, 12);
    Font stringfont = new Font("TimesRoman", Font.PLAIN, 12);

    for (i = 1; i < colcount; i++) {
      panel.setColWidth(i, defaultcolwidth, true, false);
      panel.setColHeaderText(i, "", false);
      panel.setColAttributes(i, new GridAttributes(panel, headfont,
                                                   Color.blue, Color.lightGray,
                                                   1), false);
    }

    // The row header column reuses the default column width.
    panel.setRowHeaderWidth(defaultcolwidth);
    for (i = 1; i < rowcount; i++) {
      panel.setRowAttributes(i, new GridAttributes(panel, stringfont,
                                                   Color.black, Color.white, 1, 2),
                             false);
      panel.setRowHeaderText(i, "", false);
    }
    panel.setRowHeight(defaultrowheight);

    panel.repaint();

    panel.requestFocus();

  }

  /**
   * Only resizes the panel; width, blank header and attributes for added columns are applied only
   * when setsizes runs.
   */
  public void setcolcount(int i) {
    colcount = i;
    panel.setNumCols(colcount - 1);
  }

  /**
   * Like setcolcount, this leaves new rows without attributes until setsizes runs.
   */
  public void setrowcount(int i) {
    rowcount = i;
    panel.setNumRows(rowcount - 1);
  }

  /**
   * Only stored; it takes effect at the next setsizes call.
   */
  public void setdefaultcolwidth(int i) {
    defaultcolwidth = i;
  }

  public void setdefaultcolwidth(float f) {
    // The cast truncates toward zero, so 12.9f becomes 12.
    setdefaultcolwidth((int) f);
  }

  public void setdefaultrowheight(int i) {
    defaultrowheight = i;
  }

  public int getcolcount() {
    return colcount;
  }

  public int getrowcount() {
    return rowcount;
  }

  public int getdefaultcolwidth() {
    return defaultcolwidth;
  }

  public int getdefaultrowheight() {
    return defaultrowheight;
  }

  /**
   * The long overloads narrow with an int cast, which keeps only the low 32 bits of the index.
   */
  public void setString(long col, int row, String s) {
    setString( (int) col, row, new StringBuffer(s));
  }

  public void setString(int col, long row, String s) {
    setString(col, (int) row, new StringBuffer(s));
  }

  public void setString(long col, long row, String s) {
    setString( (int) col, (int) row, new StringBuffer(s));
  }

  public void setString(int col, int row, String s) {
    setString(col, row, new StringBuffer(s));
  }

  /**
   * An index at or past its count is printed to standard output and ignored, and the corner (0,0)
   * is ignored silently. Column 0 writes the row header of row, row 0 writes the column header of
   * col, and anything else writes a cell; for example (0,3) sets the header of row 3.
   */
  public void setString(int col, int row, StringBuffer s) {
    if ((col >= colcount) || (row >= rowcount)) {
      System.out.println("Error, trying to set grid (" + col + "," + row + ")");
      return;
    }
    if ( (col == 0) && (row == 0)) {}
    else {
      if (col == 0) {
        // set row header
        panel.setRowHeaderText(row, s.toString(), true);
      }
      else if (row == 0) {
        // set col header
        panel.setColHeaderText(col, s.toString(), true);
      }
      else {
        panel.setCellText(col, row, s.toString(), true);
      }
    }
  }

  public StringBuffer getString(long col, int row) {
    return getString( (int) col, row);
  }

  public StringBuffer getString(int col, long row) {
    return getString(col, (int) row);
  }

  public StringBuffer getString(long col, long row) {
    return getString( (int) col, (int) row);
  }

  /**
   * Returns a new buffer on each call, so editing it does not change the grid. Out-of-range
   * indices and the corner (0,0) give an empty buffer, matching what setString ignores.
   */
  public StringBuffer getString(int col, int row) {
    if ((col >= colcount) || (row >= rowcount)) {
      return new StringBuffer("");
    }
    if ( (col == 0) && (row == 0)) {
      return new StringBuffer("");
    }
    else {
      if (col == 0) {
        // get row header
        return new StringBuffer(panel.getRowHeaderText(row));
      }
      else if (row == 0) {
        // get col header
        return new StringBuffer(panel.getColHeaderText(col));
      }
      else {
        return new StringBuffer(panel.getCellText(col, row));
      }
    }
  }

  public int getcol() {
    return 0;
  }

  public void setcol(int i) {
  }

  public int getrow() {
    return 0;
  }

  public void setrow(int i) {
  }

  public int getfixedrows() {
    return 0;
  }

  public void setfixedrows(int i) {
  }

  /**
   * Reports the panel's bounds, since the panel is the component actually shown.
   */
  public Rectangle bounds() {
    return panel.bounds();
  }

  /**
   * Enables or disables the panel, not this Canvas.
   */
  public void enable(boolean b) {
    panel.enable(b);
  }

}
