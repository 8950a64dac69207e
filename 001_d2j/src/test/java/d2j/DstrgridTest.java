package d2j;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.awt.Rectangle;

import org.junit.After;
import org.junit.Test;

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
	public void panelTakesTheGivenPlaceAndSize() {
		dstrgrid g = new dstrgrid(f, 10, 20, 200, 100, 4, 3, 50, 20);
		assertEquals(new Rectangle(20, 10, 200, 100), g.bounds());
	}
}
