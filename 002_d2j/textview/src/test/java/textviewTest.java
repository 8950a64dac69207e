/*
 * Tests the text viewer by starting it with textview.main and taking form1 from global.mainform. A
 * menu item is chosen by dispatching to its AWT widget the event that a click sends, which reaches
 * the form's listener by action command. To open a file, the click runs on the event thread, since
 * the dialog blocks it, while the test thread fills in or cancels the dialog and hides it. Exit is
 * checked in a separate JVM because it ends the process.
 */
import static org.junit.Assert.*;

import d2j.dmenuitm;

import java.awt.CheckboxMenuItem;
import java.awt.EventQueue;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class textviewTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	tform1 f;

	@Before
	public void start() {
		textview.main(new String[0]);
		f = global.mainform.form1;
	}

	@After
	public void close() {
		f.dispose();
	}

	/** Chooses the menu item as a click does: the item's widget hands its event to the form. */
	static void click(dmenuitm i) {
		MenuItem mi = (MenuItem) i.getObj();
		if (mi instanceof CheckboxMenuItem)
			mi.dispatchEvent(new ItemEvent((CheckboxMenuItem) mi, ItemEvent.ITEM_STATE_CHANGED, mi, ItemEvent.SELECTED));
		else
			mi.dispatchEvent(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getActionCommand()));
	}

	/** File > Open; in the file dialog picks name in dir, or cancels when name is null. */
	void open(String name) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		EventQueue.invokeLater(() -> { click(f.open1); done.countDown(); });
		// Polls for up to 250 × 20 ms, five seconds, for the dialog to appear.
		for (int i = 0; i < 250 && !f.opendialog1.isShowing(); i++) Thread.sleep(20);
		assertTrue(f.opendialog1.isShowing());
		Thread.sleep(300);	// lets the native dialog come up before it is closed
		if (name != null) f.opendialog1.setDirectory(dir.getRoot().getPath());
		// A null file with the dialog hidden is the cancel case: nothing is loaded and the memo
		// keeps its text.
		f.opendialog1.setFile(name);
		f.opendialog1.setVisible(false);
		// The latch confirms that the click, and with it the load, has returned.
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	@Test
	public void windowOpensWithMenu() {
		assertTrue(f.isShowing());
		assertEquals("Java Text File Viewer", f.getTitle());
		assertTrue(f.memo1.isShowing());
		MenuBar mb = f.getMenuBar();
		assertEquals(1, mb.getMenuCount());
		assertEquals("File", mb.getMenu(0).getLabel());
		// The three items are Open, the "-" separator and Exit.
		assertEquals(3, mb.getMenu(0).getItemCount());
		assertEquals("Open", mb.getMenu(0).getItem(0).getLabel());
		assertEquals("Exit", mb.getMenu(0).getItem(2).getLabel());
	}

	@Test
	public void itemsAddedToTheBuiltMenuReportOnceAndStayInTheirSubmenu() {
		dmenuitm recent = new dmenuitm("Recent", false, false, 2);
		f.file1.add(recent);
		// An item added after the bar is built has exactly one action listener, so its event is
		// handled once.
		assertEquals(1, ((MenuItem) recent.getObj()).getActionListeners().length);
		dmenuitm a = new dmenuitm("a.txt", false, false, 2);
		recent.add(a);	// Recent turns into a submenu
		f.mainmenu1.setactivemenu2();	// and the bar is built again
		Menu file = f.getMenuBar().getMenu(0);
		assertEquals("Recent", ((Menu) file.getItem(0)).getLabel());
		assertEquals("Recent", ((Menu) ((MenuItem) a.getObj()).getParent()).getLabel());
		assertEquals(4, file.getItemCount());
	}

	@Test
	public void openShowsChosenFileAndCancelKeepsText() throws Exception {
		Files.write(new File(dir.getRoot(), "a.txt").toPath(), "first\r\nfile a\r\n".getBytes());
		Files.write(new File(dir.getRoot(), "b.txt").toPath(), "second file\n".getBytes());
		open("a.txt");
		// The CRLF line ends in a.txt show up as plain line feeds.
		assertEquals("first\nfile a\n", f.memo1.getText());
		open("b.txt");
		assertEquals("second file\n", f.memo1.getText());
		open(null);
		assertEquals("second file\n", f.memo1.getText());
	}

	@Test
	public void exitEndsProgram() throws Exception {
		// Runs this class's main in a child JVM with the same class path; exit code 0 comes from
		// Exit, and 3 means Exit returned.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-cp", System.getProperty("java.class.path"), "textviewTest").inheritIO().start();
		assertTrue(p.waitFor(30, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
	}

	/** The program of exitEndsProgram: starts the viewer and chooses File > Exit. */
	public static void main(String[] args) {
		textview.main(args);
		click(global.mainform.form1.exit1);
		System.exit(3);	// Exit left the program running
	}

	@Test
	public void closingHidesWindow() {
		int n = global.NumS;
		f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
		assertFalse(f.isShowing());
		assertEquals(n - 1, global.NumS);
	}
}
