package d2j;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;

import org.junit.After;
import org.junit.Test;

import Argent.Grid.GridPanel;

/**
 * dstrgrid, the TStringGrid stand-in: cells and headers kept in the GridPanel's GridData.
 */
public class DstrgridTest {

	Frame f = new Frame();

	@After
	public void close() {
		f.dispose();
	}

	static String s(dstrgrid g, int col, int row) {
		return g.cells.getString(col, row).toString();
	}

	@Test
	public void cellsAndHeaders() {
		// 4 rows and 3 columns, row 0 and column 0 being the headers
		dstrgrid g = new dstrgrid(f, 0, 0, 200, 100, 4, 3, 50, 20);
		assertEquals(2, g.panel.getNumCols());
		assertEquals(3, g.panel.getNumRows());
		g.setString(1, 1, "a");
		g.setString(2, 3, new StringBuffer("z"));
		g.setString(0, 2, "row 2");
		g.setString(2, 0, "col 2");
		g.setString(3, 1, "out"); // past the last column: ignored
		assertEquals("a", s(g, 1, 1));
		assertEquals("z", s(g, 2, 3));
		assertEquals("", s(g, 2, 2));
		assertEquals("row 2", s(g, 0, 2));
		assertEquals("col 2", s(g, 2, 0));
		assertEquals("", s(g, 3, 1));
		assertEquals("", s(g, 0, 0));

		// growing keeps the cells, shrinking drops the cut ones
		g.setrowcount(6);
		g.setString(1, 5, "new");
		assertEquals("new", s(g, 1, 5));
		assertEquals("z", s(g, 2, 3));
		g.setcolcount(2);
		g.setcolcount(3);
		assertEquals("", s(g, 2, 3));
		assertEquals("a", s(g, 1, 1));
	}

	@Test
	public void rowsInsertDeleteAndSort() {
		dstrgrid g = new dstrgrid(f, 0, 0, 200, 100, 4, 3, 50, 20);
		GridPanel p = g.panel;
		g.setString(1, 1, "pear");
		g.setString(1, 2, "apple");
		g.setString(1, 3, "fig");
		g.setString(0, 1, "first");
		p.insertRows(2, 1);
		assertEquals(4, p.getNumRows());
		assertEquals("", s(g, 1, 2)); // the new, empty row
		assertEquals("apple", p.getCellText(1, 3));
		p.deleteRows(1, 2);
		assertEquals(2, p.getNumRows());
		assertEquals("apple", s(g, 1, 1));
		assertEquals("fig", s(g, 1, 2));
		assertEquals("", p.getRowHeaderText(1));

		g.setrowcount(5);
		g.setString(1, 3, "banana");
		g.setString(1, 4, "");
		p.sortRows(1);
		assertEquals("", s(g, 1, 1)); // empty cells sort first
		assertEquals("apple", s(g, 1, 2));
		assertEquals("banana", s(g, 1, 3));
		assertEquals("fig", s(g, 1, 4));
		p.sortRows(1, GridPanel.SORT_DESCENDING);
		assertEquals("fig", s(g, 1, 1));
		assertEquals("", s(g, 1, 4));
	}
}
