/*
 * Each test starts the applet on a new in-memory database and takes the form from global.unit1. It
 * drives the form by dispatching events on the event thread. It then checks the six edit fields,
 * or counts rows through a separate JDBC connection to the same URL. The tests cover navigation,
 * insert, edit, delete, cancel, refresh, the double click, the message button and the close
 * button.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import d2j.showmsg;

import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The project1 applet as its host starts it, on a fresh in-memory biolife table for each test
 * (the ODBC stand-in's odbc.url setting).
 */
public class project1Test {
	static int n;
	String url;
	tform1 form;

	@Before
	public void start() throws Exception {
		// The URL is kept so that row() can open its own connection to the same database.
		url = "jdbc:h2:mem:project1_" + (n++) + ";DB_CLOSE_DELAY=-1";
		System.setProperty("odbc.url", url);
		AppletLauncher.start("project1", 400, 300);
		// The form is read from global.unit1, which holds it once the applet has started.
		form = global.unit1.form1;
	}

	@After
	public void close() throws Exception {
		form.table1.dbcon.close();
		for (Frame f : Frame.getFrames()) f.dispose();
	}

	/** A press as the user makes it: a Button's action, else a mouse release on the component. */
	static Runnable press(final Component c) {
		return new Runnable() {
			public void run() {
				// The action command goes with the event, because tform1 compares it to choose the
				// handler.
				if (c instanceof Button) c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ((Button) c).getActionCommand()));
				else c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 100, 450, 1, false, MouseEvent.BUTTON1));
			}
		};
	}

	static void click(Component c) throws Exception {
		// invokeAndWait returns only after the handler has run, so the checks that follow see its
		// effect.
		EventQueue.invokeAndWait(press(c));
	}

	/**
	 * Joins the six fields with bars so that one assertion checks the whole row; five bars and
	 * nothing else means every field is empty.
	 */
	String fields() {
		return form.dbedit1.getText() + "|" + form.dbedit2.getText() + "|" + form.dbedit3.getText() + "|"
			+ form.dbedit4.getText() + "|" + form.dbedit5.getText() + "|" + form.dbedit6.getText();
	}

	/**
	 * Runs on a fresh connection, so it counts what was written to the shared database. MAX is
	 * null when no row matches, which gives "0 null".
	 */
	String row(String where) throws Exception {
		try (Connection c = DriverManager.getConnection(url);
			ResultSet r = c.createStatement().executeQuery("SELECT COUNT(*), MAX(Common_Name) FROM biolife WHERE " + where)) {
			r.next();
			return r.getInt(1) + " " + r.getString(2);
		}
	}

	@Test
	public void opensOnFirstRow() {
		assertTrue(form.isShowing());
		assertEquals("90020|Triggerfish|Clown Triggerfish|Balistoides conspicillum|50|19.69", fields());
	}

	@Test
	public void navigatorMovesThroughRows() throws Exception {
		click(form.dbnavigator1.nbnext);
		assertEquals("90030|Snapper|Red Emperor|Lutjanus sebae|60|23.62", fields());
		// The last row is 90080, and the row before it is Blue Angelfish.
		click(form.dbnavigator1.nblast);
		assertEquals("90080", form.dbedit1.getText());
		click(form.dbnavigator1.nbprior);
		assertEquals("Blue Angelfish", form.dbedit3.getText());
		click(form.dbnavigator1.nbfirst);
		assertEquals("90020", form.dbedit1.getText());
	}

	@Test
	public void insertPostAddsRow() throws Exception {
		click(form.dbnavigator1.nbinsert);
		// Insert blanks all six fields.
		assertEquals("|||||", fields());
		form.dbedit1.setText("90100");
		form.dbedit2.setText("Shark");
		form.dbedit3.setText("Zebra Shark");
		form.dbedit4.setText("Stegostoma fasciatum");
		form.dbedit5.setText("250");
		form.dbedit6.setText("98.43");
		click(form.dbnavigator1.nbpost);
		assertEquals("1 Zebra Shark", row("SpeciesNo = 90100 AND Length_In = 98.43"));
		// Moving to the first row and back to the last reloads from the database, so the new row
		// appears as the last one.
		click(form.dbnavigator1.nbfirst);
		click(form.dbnavigator1.nblast);
		assertEquals("90100|Shark|Zebra Shark|Stegostoma fasciatum|250|98.43", fields());
	}

	@Test
	public void editPostUpdatesCurrentRow() throws Exception {
		click(form.dbnavigator1.nbnext);
		form.dbedit3.setText("Emperor Snapper");
		click(form.dbnavigator1.nbpost);
		assertEquals("1 Emperor Snapper", row("SpeciesNo = 90030"));
		// The other four rows keep their names; Lunartail Rockcod is the largest of those names.
		assertEquals("4 Lunartail Rockcod", row("SpeciesNo <> 90030 AND Common_Name <> 'Red Emperor'"));
	}

	@Test
	public void deleteCancelRefresh() throws Exception {
		click(form.dbnavigator1.nbnext);
		click(form.dbnavigator1.nbdelete);
		assertEquals("0 null", row("SpeciesNo = 90030"));
		// After 90030 is deleted, the current row moves on to 90050.
		assertEquals("90050", form.dbedit1.getText());

		click(form.dbnavigator1.nbinsert);
		form.dbedit1.setText("1");
		click(form.dbnavigator1.nbcancel);
		assertFalse(form.table1.ins);
		assertEquals("90050", form.dbedit1.getText());
		// Cancel posts nothing, so four rows remain.
		assertEquals("4", row("1 = 1").split(" ")[0]);

		try (Connection c = DriverManager.getConnection(url)) {
			// The row is changed outside the form, so only the refresh can bring the new Category
			// into the fields.
			c.createStatement().executeUpdate("UPDATE biolife SET Category = 'Labrid' WHERE SpeciesNo = 90050");
		}
		click(form.dbnavigator1.nbrefresh);
		assertEquals("Labrid", form.dbedit2.getText());
	}

	@Test
	public void helloCloseAndDoubleClick() throws Exception {
		form.dbedit3.setText("typed over");
		// Two releases at the same point within the double-click time reload the fields, which
		// drops the typed text.
		click(form);
		click(form);
		assertEquals("Clown Triggerfish", form.dbedit3.getText());

		// invokeLater leaves the test thread free to look for the message window, polling up to
		// 100 times at 50 ms intervals.
		EventQueue.invokeLater(press(form.button1));
		showmsg hello = null;
		for (int i = 0; i < 100 && hello == null; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof showmsg && w.isShowing()) hello = (showmsg) w;
			Thread.sleep(50);
		}
		assertTrue(hello.label1.getText().startsWith("Hello "));
		click(hello.button1);
		// The close button hides the form.
		click(form.bitbtn1);
		assertFalse(form.isShowing());
	}
}
