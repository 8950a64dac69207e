/*
 * Runs d2jserver and the testapp applet in this JVM and drives the applet's form through its
 * navigator buttons. Each test checks the fields the form shows, the server's log, or the table's
 * rows, which it reads through its own JDBC connection. All tests share one form and one database,
 * and JUnit does not fix their order, so each test starts with a first or last click and removes
 * or restores any rows it adds or deletes. Some tests send raw command lines to port 7551, and one
 * runs main in a child JVM.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import d2j.dbpropn;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * d2jserver and the testapp applet in one JVM, on port 7551 of this machine; the server's JDBC-ODBC
 * stand-in points at an in-memory H2 database.
 */
public class testappTest {
	static Applet app;
	static tform1 form;
	static Connection db;
	static String logAtStart;

	@BeforeClass
	public static void startServerAndApplet() throws Exception {
		// DB_CLOSE_DELAY=-1 is H2's setting that keeps an in-memory database alive after its last
		// connection closes, so the rows last between the server's connections and this test's.
		System.setProperty("odbc.url", "jdbc:h2:mem:testapp;DB_CLOSE_DELAY=-1");
		// A connection that succeeds means something already listens on the port; only
		// ConnectException, meaning nothing listens, lets setup go on.
		try (Socket s = new Socket("localhost", 7551)) {
			throw new IllegalStateException("port 7551 is taken: stop the d2jserver that runs there");
		} catch (java.net.ConnectException free) {
		}
		// A daemon thread, so the server does not keep the JVM alive after the tests end.
		Thread server = new Thread(new d2jserver());
		server.setDaemon(true);
		server.start();
		// Retries up to 102 times, 50 ms apart (about five seconds), until the server accepts;
		// each probe socket closes at once.
		for (int i = 0; ; i++) {
			try (Socket s = new Socket("localhost", 7551)) {
				break;
			} catch (Exception e) {
				if (i > 100) throw e;
				Thread.sleep(50);
			}
		}
		app = AppletLauncher.start("testapp", 400, 300);
		// Read only after the applet has started, because form1 stays null until it is assigned.
		form = global.unit1.form1;
		// The server clears its log every 200 messages, so it is read before the other tests run.
		logAtStart = serverLog();
		// Loads the driver class so that DriverManager can resolve the jdbc:odbc URL on the next
		// line.
		Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
		db = DriverManager.getConnection("jdbc:odbc:BioLife");
	}

	/**
	 * Closes only this test's connection; the daemon server thread ends with the JVM.
	 */
	@AfterClass
	public static void close() throws Exception {
		db.close();
	}

	/** Clicks a navigator button on the event thread, as a user does; the form waits for the server's answers. */
	static void click(Button nb) throws Exception {
		// FutureTask runs the handler on the AWT event thread. get waits at most 10 s, then throws
		// TimeoutException, so a server that never answers fails the test instead of hanging it;
		// an exception in the handler comes back as ExecutionException.
		FutureTask<Void> t = new FutureTask<>(() -> form.dbnavigator1.actionPerformed(new ActionEvent(nb, ActionEvent.ACTION_PERFORMED, nb.getActionCommand())), null);
		EventQueue.invokeLater(t);
		t.get(10, TimeUnit.SECONDS);
	}

	/**
	 * The order matches the table's columns, as the asserts show: SpeciesNo, Category,
	 * Common_Name, Species_Name, Length_cm, Length_In, for example 90020, Triggerfish, …, 19.69.
	 */
	static String[] fields() {
		return new String[] { form.dbedit1.getText(), form.dbedit2.getText(), form.dbedit3.getText(), form.dbedit4.getText(), form.dbedit5.getText(), form.dbedit6.getText() };
	}

	/**
	 * values must hold at least six entries, in the same order as fields(); fewer throw
	 * ArrayIndexOutOfBoundsException.
	 */
	static void type(String... values) {
		form.dbedit1.setText(values[0]);
		form.dbedit2.setText(values[1]);
		form.dbedit3.setText(values[2]);
		form.dbedit4.setText(values[3]);
		form.dbedit5.setText(values[4]);
		form.dbedit6.setText(values[5]);
	}

	/**
	 * Finds the server's window among this JVM's frames and returns the text of its first
	 * TextArea; returns "" when there is none.
	 */
	static String serverLog() {
		for (Frame f : Frame.getFrames())
			if (f instanceof d2jserver)
				for (Component c : f.getComponents())
					if (c instanceof TextArea) return ((TextArea) c).getText();
		return "";
	}

	/**
	 * Binds args to the ? placeholders from index 1 and returns the first column of the first row,
	 * which suits COUNT(*) because it always yields one row.
	 */
	static int count(String sql, Object... args) throws Exception {
		try (PreparedStatement ps = db.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
			try (ResultSet rs = ps.executeQuery()) {
				rs.next();
				return rs.getInt(1);
			}
		}
	}

	static void update(String sql, Object... args) throws Exception {
		try (PreparedStatement ps = db.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
			ps.executeUpdate();
		}
	}

	@Test
	public void formOpensOnFirstRowFromServer() throws Exception {
		click(form.dbnavigator1.nbfirst);
		assertEquals("[90020, Triggerfish, Clown Triggerfish, Balistoides conspicillum, 50, 19.69]", java.util.Arrays.toString(fields()));
		String log = logAtStart;
		// Checks logAtStart instead of a fresh read, because the server may have cleared its log
		// since setup; the log is the failure message.
		assertTrue(log, log.contains("Connection Received") && log.contains("Got cmd GETC") && log.contains("Sending GSTR;;;Clown Triggerfish"));
	}

	@Test
	public void navigatorMovesThroughRows() throws Exception {
		click(form.dbnavigator1.nbfirst);
		click(form.dbnavigator1.nbnext);
		assertEquals("90030", form.dbedit1.getText());
		click(form.dbnavigator1.nblast);
		// The five starting rows run from 90020 to 90080, so last then prior lands on 90070.
		assertEquals("90080", form.dbedit1.getText());
		click(form.dbnavigator1.nbprior);
		assertEquals("90070", form.dbedit1.getText());
		assertEquals("Blue Angelfish", form.dbedit3.getText());
		click(form.dbnavigator1.nbfirst);
		assertEquals("90020", form.dbedit1.getText());
	}

	@Test
	public void insertEditDeleteReachTheTable() throws Exception {
		click(form.dbnavigator1.nbinsert);
		// Insert clears all six edits before anything is typed.
		assertEquals("[, , , , , ]", java.util.Arrays.toString(fields()));
		type("90300", "Grouper", "Test Grouper", "Epinephelus testus", "40", "15.75");
		click(form.dbnavigator1.nbpost);
		// The typed text reaches the table as numbers: 90300 and 15.75 match the numeric columns.
		assertEquals(1, count("SELECT COUNT(*) FROM biolife WHERE SpeciesNo = ? AND Category = ? AND Length_In = ?", 90300, "Grouper", 15.75));
		// Five starting rows plus the inserted one.
		assertEquals(6, count("SELECT COUNT(*) FROM biolife"));

		click(form.dbnavigator1.nblast);
		assertEquals("Test Grouper", form.dbedit3.getText());
		click(form.dbnavigator1.nbedit);
		form.dbedit3.setText("Changed Grouper");
		click(form.dbnavigator1.nbpost);
		assertEquals(1, count("SELECT COUNT(*) FROM biolife WHERE SpeciesNo = ? AND Common_Name = ?", 90300, "Changed Grouper"));
		// Edit then post changes the row in place, so the count stays at 6.
		assertEquals(6, count("SELECT COUNT(*) FROM biolife"));

		// Delete acts on the current row, which is the edited 90300.
		click(form.dbnavigator1.nbdelete);
		assertEquals(0, count("SELECT COUNT(*) FROM biolife WHERE SpeciesNo = ?", 90300));
		assertEquals(5, count("SELECT COUNT(*) FROM biolife"));
	}

	@Test
	public void deletingTheLastRowLeavesTheEditorWorking() throws Exception {
		// A full copy, so the finally block can restore the table however many deletes succeed.
		update("CREATE TABLE biolife_saved AS SELECT * FROM biolife");
		try {
			click(form.dbnavigator1.nbfirst);
			// Capped at 20 clicks, so a delete that stops working ends the loop and the next
			// assert reports it.
			for (int i = 0; i < 20 && count("SELECT COUNT(*) FROM biolife") > 0; i++)
				click(form.dbnavigator1.nbdelete);
			assertEquals(0, count("SELECT COUNT(*) FROM biolife"));
			click(form.dbnavigator1.nbinsert);
			type("90600", "Goby", "Lone Goby", "Gobius solus", "7", "2.76");
			click(form.dbnavigator1.nbpost);
			click(form.dbnavigator1.nblast);
			assertEquals("[90600, Goby, Lone Goby, Gobius solus, 7, 2.76]", java.util.Arrays.toString(fields()));
			assertEquals(1, count("SELECT COUNT(*) FROM biolife"));
		} finally {
			// Order matters: empty the table, copy the saved rows back, then drop the copy, so
			// later tests see the starting five rows.
			update("DELETE FROM biolife");
			update("INSERT INTO biolife SELECT * FROM biolife_saved");
			update("DROP TABLE biolife_saved");
		}
	}

	@Test
	public void emptyFieldShowsEmptyAndFormGoesOn() throws Exception {
		// Inserted straight into the table, not through the form; the last click then shows it
		// with an empty Category field.
		update("INSERT INTO biolife (SpeciesNo, Category, Common_Name, Species_Name, Length_cm, Length_In) VALUES (?, ?, ?, ?, ?, ?)", 90400, "", "No Category", "Vacuus", 5, 1.97);
		try {
			click(form.dbnavigator1.nblast);
			assertEquals("[90400, , No Category, Vacuus, 5, 1.97]", java.util.Arrays.toString(fields()));
			click(form.dbnavigator1.nbprior);
			// The row before 90400 is 90080, the last of the starting rows.
			assertEquals("Lunartail Rockcod", form.dbedit3.getText());
		} finally {
			update("DELETE FROM biolife WHERE SpeciesNo = ?", 90400);
		}
	}

	@Test
	public void closingTheFormEndsItsProgramAndServerServesNextClient() throws Exception {
		// Starts this class's main in a separate JVM with the same java binary and class path;
		// stderr is merged into the output read below.
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"), "testappTest")
			.redirectErrorStream(true).start();
		assertTrue("applet program did not end", p.waitFor(30, TimeUnit.SECONDS));
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(out, 0, p.exitValue());
		// main prints "closing" just before it closes the window, so this shows the child got that
		// far and ended with status 0.
		assertTrue(out, out.contains("closing"));

		// A new client in this JVM connects after the child has gone. It calls in the same order
		// as the raw commands below: query, connection, statement, execute. Row 2 is then Red
		// Emperor, the same row LNUM;;;2 returns.
		dbpropn next = new dbpropn(app);
		next.setquery("SELECT * FROM biolife");
		next.getC("jdbc:odbc:BioLife", "", "");
		next.createStatement();
		next.executeQuery();
		next.loadrec(2);
		assertEquals("Red Emperor", next.getString("Common_Name"));
	}

	/** The server side of the protocol: clientc splits each command line at ";;;". */
	@Test
	public void serverKeepsEmptyFieldsAndSemicolonsInCommands() throws Exception {
		update("INSERT INTO biolife (SpeciesNo, Category, Common_Name, Species_Name, Length_cm, Length_In) VALUES (?, ?, ?, ?, ?, ?)", 90500, "Eel", "Test Eel", "Anguilla testus", 60, 23.62);
		try (Socket s = new Socket("localhost", 7551)) {
			PrintStream out = new PrintStream(s.getOutputStream(), true);
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
			for (String c : new String[] { "STQ;;;SELECT * FROM biolife", "STNAME;;;biolife", "GETC;;;jdbc:odbc:BioLife;;;;;;", "CSTMT", "EQUERY", "LROW",
				"INS;;;0", "UQU;;;0", "QU;;;Category;;;", "QU;;;Notes;;;a;b;;c", "INS;;;0", "UQU;;;1", "GSTR;;;Category", "GSTR;;;Notes" })
				out.println(c);
			assertEquals("GSTR;;;", in.readLine());
			assertEquals("GSTR;;;a;b;;c", in.readLine());
			assertEquals(1, count("SELECT COUNT(*) FROM biolife WHERE SpeciesNo = ? AND Category = '' AND Notes = ?", 90500, "a;b;;c"));
		} finally {
			update("DELETE FROM biolife WHERE SpeciesNo = ?", 90500);
		}
	}

	@Test
	public void postAndDeleteRowWithApostropheAndMissingNotes() throws Exception {
		update("INSERT INTO biolife (SpeciesNo, Category, Common_Name, Species_Name, Length_cm, Length_In, Notes) VALUES (?, ?, ?, ?, ?, ?, NULL)", 90700, "Goby", "Plain Goby", "Gobius planus", 8, 3.15);
		try {
			click(form.dbnavigator1.nblast);
			click(form.dbnavigator1.nbedit);
			// An apostrophe in the value, on a row whose Notes is NULL, must reach the table
			// unchanged through post and delete.
			form.dbedit3.setText("Goby's Friend");
			click(form.dbnavigator1.nbpost);
			assertEquals(1, count("SELECT COUNT(*) FROM biolife WHERE SpeciesNo = ? AND Common_Name = ?", 90700, "Goby's Friend"));
			click(form.dbnavigator1.nbdelete);
			assertEquals(0, count("SELECT COUNT(*) FROM biolife WHERE SpeciesNo = ?", 90700));
		} finally {
			update("DELETE FROM biolife WHERE SpeciesNo = ?", 90700);
		}
	}

	/** A failed read ends only that command: the same client's next command is still answered. */
	@Test
	public void serverAnswersAfterAFailedRead() throws Exception {
		try (Socket s = new Socket("localhost", 7551)) {
			// A 10 s read timeout, so a silent server makes readLine throw SocketTimeoutException
			// instead of blocking.
			s.setSoTimeout(10000);
			PrintStream out = new PrintStream(s.getOutputStream(), true);
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
			for (String c : new String[] { "STQ;;;SELECT * FROM biolife", "STNAME;;;biolife", "GETC;;;jdbc:odbc:BioLife;;;;;;", "CSTMT", "EQUERY", "LNUM;;;2",
				"GSTR;;;No_Such_Field", "GSTR;;;Common_Name" })
				out.println(c);
			// The only line read answers the Common_Name request, so the failed No_Such_Field read
			// wrote nothing to the socket.
			assertEquals("GSTR;;;Red Emperor", in.readLine());
		}
	}

	/** The applet program that the last test closes: starts testapp and closes its form's window. */
	public static void main(String[] args) throws Exception {
		AppletLauncher.start("testapp", 400, 300);
		final Frame f = global.unit1.form1;
		System.out.println("closing");
		EventQueue.invokeAndWait(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
		// "still running" appears in the output only if closing the window did not end the JVM
		// within 10 s.
		Thread.sleep(10000);
		System.out.println("still running");
	}
}
