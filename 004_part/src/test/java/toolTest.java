/*
 * Drives the tool end to end through its forms, one job per test. A one-time setup writes board
 * message files and a news page under a boards folder, serves them with a boardserver, points
 * Java's HTTP proxy at that server and launches the tool. Tests run in name order, job1 to job7,
 * because each leaves shown forms, stored message files and forums.lst as the next one expects.
 * Helpers read and write files as ISO-8859-1, poll for conditions, run work on the AWT event
 * thread and catch System.exit calls.
 */
import static org.junit.Assert.*;

import d2j.showmsg;

import java.awt.CheckboxMenuItem;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The jobs of the tool, one a test, in the order a user meets them, against the board server stand-in. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class toolTest {
	static boardserver server;

	/** Starts, once, the board server on fresh boards in the working folder and the tool against it. */
	@BeforeClass
	public static synchronized void start() throws Exception {
		// Being synchronized, with this check, makes every later call a no-op, so the server and
		// the tool start once per JVM.
		if (server != null) return;
		// Clears what earlier runs left: both lists, the news file, the stored message folders and
		// the served boards.
		for (String f : new String[] { "forums.lst", "new.lst", "I.HTM", "junk.html", "boards", "XYZ", "ABC" })
			delete(new File(f));
		// Board XYZ gets messages 1 to 4 and ABC gets 1 and 2, each a Subject and Author header, a
		// blank line, then the body.
		for (int n = 1; n <= 4; n++)
			write("boards/XYZ/" + n + ".txt", "Subject: xyz " + n + "\nAuthor: user" + n + "\n\nbody of " + n + "\n");
		for (int n = 1; n <= 2; n++)
			write("boards/ABC/" + n + ".txt", "Subject: abc " + n + "\nAuthor: a\n\nabc\n");
		StringBuilder news = new StringBuilder("Test news\n");
		while (news.length() < 1000) news.append("a line of news for the test\n");
		write("boards/fool1.htm", news.toString());
		server = new boardserver(new File("boards"), 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		// The port is read back from server.port() rather than fixed; with these properties, plain
		// HTTP requests for any host, boards.fool.com included, go to the local server.
		System.setProperty("http.proxyPort", "" + server.port());
		// Launched only after the proxy is set, so the fetch made at startup already reaches the
		// local server.
		tool.main(new String[0]);
	}

	/**
	 * Deletes depth first; listFiles() is null for a plain or missing file, so one call handles
	 * files, folders and absent names, and failures are ignored.
	 */
	static void delete(File f) {
		File[] fs = f.listFiles();
		if (fs != null) for (File c : fs) delete(c);
		f.delete();
	}

	/**
	 * The name needs a folder part, since getParentFile() of a bare name such as "forums.lst" is
	 * null.
	 */
	static void write(String name, String text) throws Exception {
		File f = new File(name);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
	}

	static String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(name).toPath()), StandardCharsets.ISO_8859_1);
	}

	static void waitFor(String what, BooleanSupplier c) throws Exception {
		// Polls at most 300 times at 50 ms, about 15 seconds, then asserts once more so a
		// condition turning true on the last step still passes.
		for (int i = 0; i < 300 && !c.getAsBoolean(); i++) Thread.sleep(50);
		assertTrue(what, c.getAsBoolean());
	}

	static void onEdt(Runnable r) throws Exception {
		// Waits for r to finish, so the assertions that follow see the form state; it must not be
		// called from the event thread itself.
		EventQueue.invokeAndWait(r);
	}

	/** Chooses the menu item as a click does: the item's widget hands its event to the form. */
	static void click(d2j.dmenuitm i) {
		MenuItem mi = (MenuItem) i.getObj();
		// Checkbox items get an ItemEvent marked SELECTED; other items get an ActionEvent carrying
		// their action command.
		if (mi instanceof CheckboxMenuItem)
			mi.dispatchEvent(new ItemEvent((CheckboxMenuItem) mi, ItemEvent.ITEM_STATE_CHANGED, mi, ItemEvent.SELECTED));
		else
			mi.dispatchEvent(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getActionCommand()));
	}

	static tform1 f1() { return global.unit1.form1; }
	static tform2 f2() { return global.unit2.form2; }

	static void waitShown(int n) throws Exception {
		waitFor("message " + n + " shown", () -> f1().label2.getText().trim().equals("Msg Number Shown: " + n));
	}

	static void openSaved(String ticker) throws Exception {
		onEdt(() -> {
			// Selects the ticker by its place in the list, then calls the double-click handler
			// directly; an absent ticker gives index -1.
			f2().listbox1.select(Arrays.asList(f2().listbox1.getItems()).indexOf(ticker));
			f2().listbox1dblclick(f2().listbox1);
		});
	}

	/** Runs r on the event thread and returns the status that System.exit is called with. */
	static int exitStatus(Runnable r) throws Exception {
		// An array so the handler can write it; -1 means exit has not been called yet.
		int[] status = { -1 };
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {}
			// Throwing keeps the JVM alive after the status is recorded; the empty checkPermission
			// lets every other action through.
			public void checkExit(int s) { status[0] = s; throw new SecurityException("exit " + s); }
		});
		try {
			// Queued rather than waited on, because the exit attempt throws on the event thread
			// while this thread polls for the status.
			EventQueue.invokeLater(r);
			waitFor("exit", () -> status[0] >= 0);
		} finally {
			// Restored even when waitFor fails, so later tests run without the manager.
			System.setSecurityManager(null);
		}
		return status[0];
	}

	@Test
	public void job1_startShowsMainFormAndNews() throws Exception {
		tform4 f4 = global.unit4.form4;
		// The news form appears only after the startup fetch, so it is polled for.
		waitFor("news shown", () -> f4.isShowing());
		assertTrue(f2().isShowing());
		assertTrue(read("I.HTM").startsWith("Test news"));
		assertTrue(f4.memo1.getText().startsWith("Test news\na line of news"));
		onEdt(() -> f4.button1click(f4.button1));
		assertFalse(f4.isShowing());
	}

	@Test
	public void job2_tickerIsAddedFetchedAndNewestShown() throws Exception {
		String saved = new File("forums.lst").exists() ? read("forums.lst") : "";
		onEdt(() -> f2().edit1.setText("   "));
		// Queued, then the test polls for the showmsg refusal window.
		EventQueue.invokeLater(() -> f2().button1click(f2().button1));
		waitFor("refusal", () -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof showmsg && w.isShowing()));
		showmsg m = (showmsg) Arrays.stream(Window.getWindows()).filter(w -> w instanceof showmsg && w.isShowing()).findFirst().get();
		assertEquals("You need to type in a ticker to look up..", m.label1.getText());
		onEdt(() -> m.setVisible(false));
		// The refused blank ticker leaves forums.lst as it was.
		assertEquals(saved, new File("forums.lst").exists() ? read("forums.lst") : "");

		// " xyz " is stored and listed as XYZ, as the assertions below show.
		onEdt(() -> { f2().edit1.setText(" xyz "); f2().button1click(f2().button1); });
		assertTrue(read("forums.lst").contains("XYZ\r\n"));
		assertTrue(Arrays.asList(f2().listbox1.getItems()).contains("XYZ"));
		assertTrue(f1().isShowing());
		assertFalse(f2().isShowing());
		// The newest message, 4, is shown first; older ones are stored afterwards, so MSG1 is
		// polled for.
		waitShown(4);
		waitFor("older messages stored", () -> new File("XYZ/MSG1").exists());
		assertEquals("xyz 4", f1().subjecttag.getText());
		assertEquals("user4", f1().authortag.getText());
		assertEquals("body of 4\n", f1().memo1.getText());
	}

	@Test
	public void job3_savedBoardShowsStoredThenFetchesNew() throws Exception {
		onEdt(() -> f1().button5click(f1().button5));
		write("boards/XYZ/5.txt", "Subject: xyz 5\nAuthor: user5\n\nbody of 5\n");
		openSaved("XYZ");
		// The stored newest, 4, shows at once; message 5, written on the board above, is then
		// fetched and shown.
		assertEquals("Msg Number Shown: 4", f1().label2.getText().trim());
		waitShown(5);
		assertEquals("body of 5\n", f1().memo1.getText());
	}

	@Test
	public void job4_nextAndPrevFromDiskOrBoard() throws Exception {
		onEdt(() -> f1().button2click(f1().button2));
		assertEquals("Msg Number Shown: 4", f1().label2.getText().trim());
		onEdt(() -> f1().button1click(f1().button1));
		assertEquals("Msg Number Shown: 5", f1().label2.getText().trim());
		onEdt(() -> f1().button2click(f1().button2));
		// past the oldest stored message: fetched from the board
		new File("XYZ/MSG3").delete();
		// From 5: back to 4, forward to 5, back to 4, then back again to 3, whose file was just
		// deleted.
		onEdt(() -> f1().button2click(f1().button2));
		waitShown(3);
		assertEquals("xyz 3", f1().subjecttag.getText());
		assertTrue(new File("XYZ/MSG3").exists());
		// a next message that is not stored: fetched through the Next link
		new File("XYZ/MSG4").delete();
		onEdt(() -> f1().button1click(f1().button1));
		waitShown(4);
		assertTrue(new File("XYZ/MSG4").exists());
	}

	@Test
	public void job5_replyAndPostNewOpenThePostPage() throws Exception {
		// Runs only where Desktop cannot browse, so the post page URLs are looked for in standard
		// output.
		Assume.assumeFalse(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true));
		try {
			onEdt(() -> f1().button3click(f1().button3));
			onEdt(() -> f1().button4click(f1().button4));
		} finally {
			System.setOut(out);
		}
		// Both URLs carry id=4, the message shown at the end of job4.
		assertTrue(b.toString().contains("http://boards.fool.com/Registered/Post.asp?id=4&reply=true#reply"));
		assertTrue(b.toString().contains("http://boards.fool.com/Registered/Post.asp?id=4&reply=false"));
	}

	@Test
	public void job6_pagerFindsNewMessageAndMenuReturns() throws Exception {
		tform3 f3 = global.unit3.form3;
		tform5 f5 = global.unit5.form5;
		onEdt(() -> f1().button5click(f1().button5));
		write("boards/XYZ/6.txt", "Subject: xyz 6\nAuthor: user6\n\nbody of 6\n");
		onEdt(() -> f2().button2click(f2().button2));
		assertTrue(f5.isShowing());
		assertEquals("Waiting...", f5.getTitle());
		assertFalse(f2().isShowing());
		// The pager form replaces the waiting form once it lists a board with a new message, here
		// XYZ with message 6.
		waitFor("pager list", () -> f3.isShowing());
		assertFalse(f5.isShowing());
		assertTrue(Arrays.asList(f3.listbox1.getItems()).contains("XYZ"));
		assertTrue(read("new.lst").contains("XYZ\r\n"));
		onEdt(() -> {
			f3.listbox1.select(Arrays.asList(f3.listbox1.getItems()).indexOf("XYZ"));
			f3.listbox1dblclick(f3.listbox1);
		});
		waitShown(6);
		onEdt(() -> f1().button5click(f1().button5));
		onEdt(() -> f3.button5click(f3.button5));
		onEdt(() -> f2().button2click(f2().button2));
		// The mainmenu2 item of the waiting form returns to the main form.
		onEdt(() -> click(f5.mainmenu2));
		assertTrue(f2().isShowing());
		assertFalse(f5.isShowing());
	}

	@Test
	public void job7_closeReturnsToMainAndLastWindowEnds() throws Exception {
		openSaved("XYZ");
		assertTrue(f1().isShowing());
		onEdt(() -> f1().button5click(f1().button5));
		assertTrue(f2().isShowing());
		assertFalse(f1().isShowing());
		// Closing the main form ends the program with status 0.
		assertEquals(0, exitStatus(() -> f2().dispatchEvent(new WindowEvent(f2(), WindowEvent.WINDOW_CLOSING))));
		onEdt(() -> f2().button2click(f2().button2));
		// The exitprogram1 menu item also exits with status 0.
		assertEquals(0, exitStatus(() -> click(global.unit5.form5.exitprogram1)));
	}
}
