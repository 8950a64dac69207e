/*
 * Starts d2jserver on a daemon thread and the gridapp applet in this JVM, with odbc.url aimed at
 * an in-memory H2 database. It then checks the grid of the applet's form: its headers and cells,
 * clicks that select a cell and scroll, and that closing the form ends its program. Those close
 * checks run in child JVMs through main. One child starts before the server, so the case where the
 * form cannot reach the server is covered too. startServerAndApplet fills the shared static grid,
 * which the tests read.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Argent.Grid.GridPanel;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Scrollbar;
import java.awt.event.InputEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * d2jserver and the gridapp applet in one JVM, on port 7551 of this machine; the server's JDBC-ODBC
 * stand-in points at an in-memory H2 database.
 */
public class gridappTest {
	static GridPanel grid;
	/** The grid program of closingTheFormEndsItsProgram, run once before the server is up. */
	static Process withoutServer;

	@BeforeClass
	public static void startServerAndApplet() throws Exception {
		// The property is set first, before the server and the applet start.
		System.setProperty("odbc.url", "jdbc:h2:mem:gridapp;DB_CLOSE_DELAY=-1");
		// A successful connect means another process holds the port, so setup stops;
		// ConnectException means the port is free.
		try (Socket s = new Socket("localhost", 7551)) {
			throw new IllegalStateException("port 7551 is taken: stop the d2jserver that runs there");
		} catch (java.net.ConnectException free) {
		}
		// The child starts while no server listens, so its form cannot connect; its result is
		// checked in closingTheFormEndsItsProgram.
		withoutServer = closeInChild();
		withoutServer.waitFor(30, TimeUnit.SECONDS);
		Thread server = new Thread(new d2jserver());
		server.setDaemon(true);
		server.start();
		// Retries 50 ms apart until the port accepts; after more than 100 failed tries the last
		// error is thrown.
		for (int i = 0; ; i++) {
			try (Socket s = new Socket("localhost", 7551)) {
				break;
			} catch (Exception e) {
				if (i > 100) throw e;
				Thread.sleep(50);
			}
		}
		AppletLauncher.start("gridapp", 400, 300);
		grid = global.gridform.form1.dbgrid1.panel;
		// The rows come in on the network thread; the last cell of the last row ends them.
		for (int i = 0; i < 200 && !(grid.getNumRows() == 5 && grid.getCellText(8, 5) != null); i++)
			Thread.sleep(25);
	}

	@Test
	public void gridShowsBiolifeFromServer() {
		List<String> headers = new ArrayList<>();
		for (int c = 1; c <= grid.getNumCols(); c++)
			headers.add(grid.getColHeaderText(c));
		assertEquals("[SPECIESNO, CATEGORY, COMMON_NAME, SPECIES_NAME, LENGTH_CM, LENGTH_IN, NOTES, GRAPHIC]", headers.toString());
		assertEquals(5, grid.getNumRows());
		assertEquals("90020", grid.getCellText(1, 1));
		assertEquals("Red Emperor", grid.getCellText(3, 2));
		assertEquals("229", grid.getCellText(5, 3));
		assertEquals("Large white spots on a dark belly; lives on outer reef slopes.", grid.getCellText(7, 1));
		// The empty GRAPHIC cell reads back as "".
		assertEquals("", grid.getCellText(8, 1));
		assertEquals("5", grid.getRowHeaderText(5));
	}

	@Test
	public void gridScrollsAndSelectsCellOnClicks() throws Exception {
		Robot robot = new Robot();
		robot.setAutoDelay(20);
		robot.waitForIdle();
		Component canvas = null;
		Scrollbar hbar = null;
		// The horizontal scrollbar is picked out, and any child that is not a scrollbar is taken
		// as the drawing area.
		for (Component c : grid.getComponents())
			if (c instanceof Scrollbar && ((Scrollbar) c).getOrientation() == Scrollbar.HORIZONTAL) hbar = (Scrollbar) c;
			else if (!(c instanceof Scrollbar)) canvas = c;
		Point p = canvas.getLocationOnScreen();
		// Aims 5 pixels inside the first data column of row 2, past the row header, the column
		// header and the height of row 1.
		click(robot, p.x + grid.getRowHeaderWidth() + 5, p.y + grid.getColHeaderHeight() + grid.getRowHeight(1) + 5);
		assertTrue(grid.isCellSelected(1, 2));
		assertFalse(grid.isCellSelected(1, 1));

		Point b = hbar.getLocationOnScreen();
		for (int i = 0; i < 3; i++)
			click(robot, b.x + hbar.getWidth() - 5, b.y + hbar.getHeight() / 2);
		assertTrue(hbar.getValue() > 0);
		// If the check fails, the message shows the first visible cell.
		assertTrue(grid.getFirstVisibleCell().toString(), grid.getFirstVisibleCell().x > 1);
	}

	static void click(Robot robot, int x, int y) {
		robot.mouseMove(x, y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
	}

	static Process closeInChild() throws Exception {
		// Starts a JVM from the same java.home and class path with gridappTest as its main class,
		// so the child runs main below; its stderr is merged into its output.
		return new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"), "gridappTest")
			.redirectErrorStream(true).start();
	}

	static void assertEnded(Process p) throws Exception {
		// Waits up to 30 seconds; a child still running then is killed and the test fails.
		boolean ended = p.waitFor(30, TimeUnit.SECONDS);
		if (!ended) p.destroyForcibly();
		assertTrue("grid program did not end", ended);
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(out, 0, p.exitValue());
		// The child's output is the failure message, and "closing" shows that main reached the
		// close.
		assertTrue(out, out.contains("closing"));
	}

	@Test
	public void closingTheFormEndsItsProgram() throws Exception {
		assertEnded(closeInChild());
		// also when the form could not reach the server
		assertEnded(withoutServer);
	}

	/** The grid program that the last test closes: starts gridapp and closes its form's window. */
	public static void main(String[] args) throws Exception {
		// Prints "closing" and then sends WINDOW_CLOSING to the form on the event thread. The
		// ten-second sleep leaves the program time to end by itself before "still running" is
		// printed.
		AppletLauncher.start("gridapp", 400, 300);
		final Frame f = global.gridform.form1;
		System.out.println("closing");
		EventQueue.invokeAndWait(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
		Thread.sleep(10000);
		System.out.println("still running");
	}
}
