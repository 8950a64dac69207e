/*
 * Tests GridPanel without a window. grid builds a 3 x 3 grid whose cells read "column,row". col
 * and row turn a column or a row into space-separated text with "-" for each empty cell, so each
 * assertion compares a whole line. The cases cover inserting and deleting rows and columns,
 * sorting by a column, word-wrapped drawing of text that starts with a space, and selection. Cells
 * are addressed column first and counted from 1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Argent.Grid.GridPanel;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

/** The GridPanel rules that the server grid rests on: rows and columns move with their cells. */
public class GridPanelTest {
	/** A 3 x 3 grid whose cells read "c,r". */
	static GridPanel grid() {
		GridPanel g = new GridPanel(12307);
		g.createGridData();
		g.setNumCols(3);
		g.setNumRows(3);
		for (int c = 1; c <= 3; c++)
			for (int r = 1; r <= 3; r++)
				g.setCellText(c, r, c + "," + r, false);
		return g;
	}

	/** A cell's text, "-" for an empty cell. */
	static String text(GridPanel g, int c, int r) {
		String t = g.getCellText(c, r);
		return t.isEmpty() ? "-" : t;
	}

	static String col(GridPanel g, int c) {
		StringBuilder s = new StringBuilder();
		for (int r = 1; r <= g.getNumRows(); r++)
			s.append(r > 1 ? " " : "").append(text(g, c, r));
		return s.toString();
	}

	static String row(GridPanel g, int r) {
		StringBuilder s = new StringBuilder();
		for (int c = 1; c <= g.getNumCols(); c++)
			s.append(c > 1 ? " " : "").append(text(g, c, r));
		return s.toString();
	}

	@Test
	public void rowsInsertAndDeleteMoveTheCellsBelow() {
		GridPanel g = grid();
		// insertRow(2) pushes rows 2 and 3 down, giving column 1 as "1,1 - 1,2 1,3".
		g.insertRow(2);
		assertEquals(4, g.getNumRows());
		assertEquals("1,1 - 1,2 1,3", col(g, 1));
		// Index 9 is past the end, and an empty row is appended at the bottom.
		g.insertRow(9);
		assertEquals("1,1 - 1,2 1,3 -", col(g, 1));
		g.deleteRow(1);
		assertEquals("- 1,2 1,3 -", col(g, 1));
		// Of the four rows, deleteRows(3, 5) removes rows 3 and 4; the 5 past the last row removes
		// nothing more.
		g.deleteRows(3, 5);
		assertEquals("- 1,2", col(g, 1));
		assertEquals("- 2,2", col(g, 2));
		// Row 0 is out of range, so the count stays 2.
		g.deleteRow(0);
		assertEquals(2, g.getNumRows());
	}

	@Test
	public void colsInsertAndDeleteMoveTheCellsRight() {
		GridPanel g = grid();
		g.setColHeaderText(2, "B", false);
		// Every column shifts right, and header "B" moves from column 2 to column 3 with its
		// cells.
		g.insertCol(1);
		assertEquals(4, g.getNumCols());
		assertEquals("- 1,2 2,2 3,2", row(g, 2));
		assertEquals("B", g.getColHeaderText(3));
		// Removes columns 2 and 3, so header "B" goes with them and column 1 keeps the empty
		// header of the inserted column.
		g.deleteCols(2, 2);
		assertEquals("- 3,2", row(g, 2));
		assertEquals("", g.getColHeaderText(1));
		// With two columns present, index 5 appends an empty third column.
		g.insertCol(5);
		assertEquals("- 3,2 -", row(g, 2));
		g.setSortColumn(2, false, GridPanel.SORT_ASCENDING);
		// Deleting column 1 shifts the sort column from 2 to 1.
		g.deleteCol(1);
		assertEquals(1, g.getSortColumn());
	}

	@Test
	public void sortOrdersRowsByColumnEmptyFirst() {
		GridPanel g = grid();
		g.setNumRows(5);
		String[] names = { "Snapper", null, "Cod", "Wrasse", "Angelfish" };
		for (int r = 1; r <= 5; r++) {
			g.setCellText(1, r, names[r - 1], false);
			g.setCellText(2, r, "row" + r, false);
		}
		// The empty name in row 2 sorts first, and column 2 follows its rows: row2 row5 row3 row1
		// row4.
		g.sortRows(1);
		assertEquals("- Angelfish Cod Snapper Wrasse", col(g, 1));
		assertEquals("row2 row5 row3 row1 row4", col(g, 2));
		g.sortRows(1, GridPanel.SORT_DESCENDING);
		assertEquals("Wrasse Snapper Cod Angelfish -", col(g, 1));

		g.setNumRows(3);
		// These cells hold numbers, and the order checked is 30, 60.5, 229 by value; as text,
		// "229" would come before "30".
		g.setCellData(3, 1, Integer.valueOf(229), false);
		g.setCellData(3, 2, Integer.valueOf(30), false);
		g.setCellData(3, 3, Double.valueOf(60.5), false);
		g.sortRows(3);
		assertEquals("30 60.5 229", col(g, 3));
	}

	@Test
	public void wrappedTextStartingWithASpaceDraws() {
		Graphics gr = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB).getGraphics();
		FontMetrics m = gr.getFontMetrics(new Font("Dialog", Font.PLAIN, 12));
		// The case passes if drawText returns without throwing in a 30-pixel-wide cell.
		grid().drawText(gr, " Angelfish", new Rectangle(0, 0, 30, 100), GridPanel.JUST_LEFT | GridPanel.WORD_WRAP, m);
	}

	@Test
	public void selectingARowKeepsOtherCellsAsTheyWere() {
		GridPanel g = grid();
		g.setNumRows(2);
		g.setNumCols(4);
		g.selectRange(new Point(2, 1), new Point(3, 1), true, false);
		g.selectCell(3, 2, false);
		g.selectRow(2, false);
		// After row 2 is selected, (2,1) from the earlier range stays selected and (1,1) stays
		// unselected, while (4,2) is selected as part of the row.
		assertFalse(g.isCellSelected(1, 1));
		assertTrue(g.isCellSelected(2, 1));
		assertTrue(g.isCellSelected(4, 2));
	}
}
