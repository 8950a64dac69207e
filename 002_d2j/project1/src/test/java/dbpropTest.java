/*
 * Each test opens a new in-memory database, connects a dbprop to it through the BioLife URL and
 * loads row 1. It then drives the insert, update, delete and lookup paths and checks the results
 * with plain SQL on the same connection. A change is made by calling uquery(0), then query once
 * per column, then uquery(1) to post it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import d2j.dblookcb;
import d2j.dblooklb;
import d2j.dbprop;

import java.awt.Frame;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * dbprop's INSERT, UPDATE and DELETE building on the biolife table, set up as tform1 sets up
 * table1; every value goes in as a bound parameter.
 */
public class dbpropTest {
	/**
	 * Gives each test its own database name. DB_CLOSE_DELAY=-1 keeps an in-memory database alive
	 * after its connections close, so a reused name would carry rows over from the previous test.
	 */
	static int n;
	dbprop t;

	@Before
	public void open() throws Exception {
		System.setProperty("odbc.url", "jdbc:h2:mem:dbprop_" + (n++) + ";DB_CLOSE_DELAY=-1");
		Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
		t = new dbprop();
		t.setquery("SELECT * FROM biolife");
		t.settablename("biolife");
		t.dbcon = t.getC("jdbc:odbc:BioLife", "", "");
		t.stmt = t.dbcon.createStatement();
		t.loadrec(1);
	}

	@After
	public void close() throws Exception {
		t.dbcon.close();
		// Disposes every frame, including those the lookup test creates, so windows do not pile up
		// across tests.
		for (Frame f : Frame.getFrames()) f.dispose();
	}

	/**
	 * Returns column 1 of the first row. The result of next() is not checked, so the caller must
	 * pass a query that yields at least one row.
	 */
	String select(String sql) throws Exception {
		try (ResultSet r = t.dbcon.createStatement().executeQuery(sql)) {
			r.next();
			return r.getString(1);
		}
	}

	@Test
	public void insertBindsValuesAsTyped() throws Exception {
		// The quote and the semicolon would break a statement built by joining strings; reading
		// the value back unchanged shows it was bound.
		String name = "O'Hara; DROP TABLE biolife";
		t.ins = true;
		t.uquery(0);
		t.query("SpeciesNo", "7");
		t.query("Common_Name", name);
		t.uquery(1);
		assertEquals(name, select("SELECT Common_Name FROM biolife WHERE SpeciesNo = 7"));
		// The table starts with five rows, so one insert makes six.
		assertEquals("6", select("SELECT COUNT(*) FROM biolife"));
		// The current row stays on row 1 after the insert.
		assertEquals("90020", t.crtresult.getString("SpeciesNo"));
	}

	@Test
	public void updateChangesCurrentRowOnly() throws Exception {
		// Row 3 is SpeciesNo 90050.
		t.loadrec(3);
		t.uquery(0);
		t.query("Category", "Wrasse's");
		t.query("Length_In", "1.5");
		t.uquery(1);
		// the next post starts from no pending values and finds the row by its new values
		t.uquery(0);
		t.query("Common_Name", "Humphead");
		t.uquery(1);
		// Only the edited row has Length_In 1.5. It keeps SpeciesNo 90050 and carries both edits.
		assertEquals("90050 Wrasse's Humphead 1.5", select("SELECT SpeciesNo || ' ' || Category || ' ' || Common_Name || ' ' || Length_In FROM biolife WHERE Length_In = 1.5"));
		// The doubled quote escapes the apostrophe; a count of 1 shows that no other row took
		// either value.
		assertEquals("1", select("SELECT COUNT(*) FROM biolife WHERE Category = 'Wrasse''s' OR Common_Name = 'Humphead'"));
		assertEquals("Humphead", t.crtresult.getString("Common_Name"));
	}

	@Test
	public void deleteRemovesCurrentRowAndStaysInRange() throws Exception {
		// The last row is 90080. After it is deleted, the current row must fall back to the new
		// last row, 90070, rather than past the end.
		t.lastrow();
		t.deletecrt();
		assertEquals("0", select("SELECT COUNT(*) FROM biolife WHERE SpeciesNo = 90080"));
		assertEquals("4", select("SELECT COUNT(*) FROM biolife"));
		assertEquals(4, t.rown);
		assertTrue(t.loadedrow);
		assertEquals("90070", t.crtresult.getString("SpeciesNo"));
	}

	@Test
	public void deleteRemovesRowWithMissingValues() throws Exception {
		// The lengths and names left out of this insert stay null, so the delete must match a row
		// that has null columns.
		t.dbcon.createStatement().executeUpdate("INSERT INTO biolife (SpeciesNo, Category, Common_Name) VALUES (90900, 'Goby', 'Plain Goby')");
		t.lastrow();
		t.deletecrt();
		assertEquals("0", select("SELECT COUNT(*) FROM biolife WHERE SpeciesNo = 90900"));
	}

	@Test
	public void lookupListsSelectTheLabelOfATextKey() throws Exception {
		t.dbcon.createStatement().executeUpdate("CREATE TABLE category (name VARCHAR(30), label VARCHAR(30))");
		PreparedStatement ps = t.dbcon.prepareStatement("INSERT INTO category VALUES (?, ?)");
		// The second key is whatever Category row 1 holds, so the lookup must match the current
		// row's text key.
		for (String[] row : new String[][] { { "Wrasse", "Other" }, { t.Dynget("Category"), "First row's" } }) {
			ps.setString(1, row[0]);
			ps.setString(2, row[1]);
			ps.executeUpdate();
		}
		dbprop cats = new dbprop();
		cats.setquery("SELECT * FROM category");
		cats.settablename("category");
		cats.dbcon = t.dbcon;
		cats.stmt = t.dbcon.createStatement();
		// Each dbprop is its own dataset, as table1 is for datasource1 in the form.
		cats.dataset = cats;
		t.dataset = t;
		Frame f = new Frame();
		dblookcb cb = new dblookcb(f);
		dblooklb lb = new dblooklb(f);
		cb.setdatasource(t); cb.setlistsource(cats); cb.setdatafield("Category"); cb.setlistfield("label"); cb.setkeyfield("name");
		lb.setdatasource(t); lb.setlistsource(cats); lb.setdatafield("Category"); lb.setlistfield("label"); lb.setkeyfield("name");
		// setinx selects the list entry whose key equals the current row's Category and shows its
		// label.
		cb.setinx();
		lb.setinx();
		assertEquals("First row's", cb.getSelectedItem());
		assertEquals("First row's", lb.getSelectedItem());
	}
}
