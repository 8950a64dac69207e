/*
 * Drives the controls demo applet, started by AppletLauncher at 300 by 200, with real mouse and
 * key input from a Robot or with events posted to the system queue. The methods run in name order
 * against one shared form, so later jobs build on the state that earlier ones leave, such as
 * checkbox1 being enabled by the button click. Handlers run on the event thread, so most checks
 * poll a label until it shows the expected text.
 */
import static org.junit.Assert.*;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The controls demo as its applet builds it, driven with the mouse and keys (runs under xvfb-run). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ControlsTest {
	static project1 applet;
	static tform1 f;
	static Robot robot;

	@BeforeClass public static void start() throws Exception {
		applet = (project1) AppletLauncher.start("project1", 300, 200);
		f = applet.Global.unit1.form1;
		robot = new Robot();
		// Adds 20 ms after each generated event.
		robot.setAutoDelay(20);
		// Waits until the form is showing, FLayout is set and label3 is on screen, then lets
		// pending events and painting settle.
		waitFor(() -> f.isShowing() && f.FLayout && f.label3.isShowing());
		robot.waitForIdle();
		Thread.sleep(300);
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls for up to 200 × 20 ms, four seconds, then asserts once more so that a timeout
		// fails the test.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) Thread.sleep(20);
		assertTrue(done.getAsBoolean());
	}
	static void says(Label l, String text) throws InterruptedException {
		for (int i = 0; i < 220 && !text.equals(l.getText()); i++) Thread.sleep(20);
		assertEquals(text, l.getText());
	}
	static void move(Component c, int x, int y) {
		// x and y are offsets from the component's top-left corner on screen.
		Point p = c.getLocationOnScreen();
		robot.mouseMove(p.x + x, p.y + y);
	}
	static void click(Component c, int x, int y, int times) {
		move(c, x, y);
		// Two presses in a row make the double click that the list check uses.
		for (int i = 0; i < times; i++) {
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		}
	}
	static void key(int code) {
		robot.keyPress(code);
		robot.keyRelease(code);
	}
	static void post(AWTEvent e) {
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(e);
	}

	@Test public void job1FormOpensWithControlsAndGroupFrames() throws Exception {
		assertEquals("Presenting Delphi += Java", f.getTitle());
		assertEquals(24, f.getComponentCount());
		for (Component c : f.getComponents())
			assertEquals(c.toString(), c != f.checkbox2, c.isShowing());
		// Inside groupbox1's frame, just below and right of its last radio button: the frame's fill.
		Rectangle r = f.radiobutton4.getBounds();
		Point p = f.getLocationOnScreen();
		// The outside sample sits 6 pixels above groupbox1; the inside one must differ from it and
		// look grey, with red and blue within 16 of each other.
		Color inside = robot.getPixelColor(p.x + r.x + r.width + 3, p.y + r.y + r.height + 3);
		Color outside = robot.getPixelColor(p.x + r.x + r.width + 3, p.y + f.groupbox1.getY() - 6);
		assertNotEquals(outside, inside);
		assertEquals(inside.getRed(), inside.getBlue(), 16);
	}

	@Test public void job2ClickHereChangesTheControls() throws Exception {
		Rectangle list = f.listbox1.getBounds();
		boolean checked = f.checkbox1.getState();
		click(f.button1, 10, 10, 1);
		says(f.label2, "You clicked the button!");
		robot.waitForIdle();
		assertEquals("New Text in TEdit!", f.edit1.getText());
		assertEquals(!checked, f.checkbox1.getState());
		assertTrue(f.checkbox1.isEnabled());
		assertEquals(50, f.scrollbar1.getValue());
		waitFor(() -> f.checkbox2.isShowing());
		assertEquals(f.checkbox1.getState(), f.checkbox2.getState());
		// After the click, listbox1 is moved 1 pixel right and down and grows by 3 in width and
		// height.
		assertEquals(new Rectangle(list.x + 1, list.y + 1, list.width + 3, list.height + 3), f.listbox1.getBounds());
	}

	@Test public void job3MenusSetLabel3() throws Exception {
		MenuItem getit = f.getMenuBar().getMenu(0).getItem(0), veryeasy = f.getMenuBar().getMenu(1).getItem(0);
		// Menu items get a posted ActionEvent with their own action command instead of a Robot
		// click.
		post(new ActionEvent(getit, ActionEvent.ACTION_PERFORMED, getit.getActionCommand()));
		says(f.label3, "Clicked GetIt!");
		post(new ActionEvent(veryeasy, ActionEvent.ACTION_PERFORMED, veryeasy.getActionCommand()));
		says(f.label3, "Clicked Very Easy huh?");
	}

	@Test public void job4ControlsReportToLabel3() throws Exception {
		// checkbox1 becomes enabled through the button click in job2; if this job finds it
		// disabled, the click is made here.
		if (!f.checkbox1.isEnabled()) click(f.button1, 10, 10, 1);
		waitFor(() -> f.checkbox1.isEnabled());
		click(f.checkbox1, 8, 8, 1);
		says(f.label3, "box1 clicked!");
		move(f.label1, 5, 5);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		says(f.label3, "MovedMouseDown on Label1");
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		says(f.label3, "MovedMouseUp");
		move(f.label1, 7, 6);
		says(f.label3, "mousemove");
		click(f.memo1, 20, 40, 1);
		says(f.label3, "Memo is focused");
		robot.keyPress(KeyEvent.VK_A);
		says(f.label3, "key is down");
		robot.keyRelease(KeyEvent.VK_A);
		says(f.label3, "key is up");
		click(f.edit1, 10, 5, 1);
		says(f.label3, "Memo is no longer focused");
		key(KeyEvent.VK_B);
		says(f.label3, "Key Was Pressed");
		int row = f.listbox1.getFontMetrics(f.listbox1.getFont()).getHeight();
		// Rows are one font height tall below a few pixels of margin: the single click hits the
		// middle of the first row, and the double click hits the second.
		click(f.listbox1, 20, 4 + row / 2, 1);
		says(f.label3, "Tlist Click");
		click(f.listbox1, 20, 6 + row * 3 / 2, 2);
		says(f.label3, "Tlist DClick");
		click(f.tcombobox, 10, 5, 1);
		robot.waitForIdle();
		key(KeyEvent.VK_DOWN);
		key(KeyEvent.VK_ENTER);
		robot.waitForIdle();	// the open list keeps the mouse grab until the EDT has handled Enter
		says(f.label3, "TCombo Click");
		// Clicks 4 pixels from the right end of scrollbar2, which changes its value.
		click(f.scrollbar2, f.scrollbar2.getWidth() - 4, f.scrollbar2.getHeight() / 2, 1);
		says(f.label3, "OnChange(ScrollBar)");
	}

	@Test public void job4TypingEditsTheFields() throws Exception {
		EventQueue.invokeAndWait(() -> { f.edit1.setText("ab"); f.memo1.setText("q"); });
		// Clicking near the right end of edit1 puts the caret after "ab", so Left then X gives
		// "axb"; in the memo, Enter then W after "q" gives "q\nw".
		click(f.edit1, f.edit1.getWidth() - 6, f.edit1.getHeight() / 2, 1);
		robot.waitForIdle();
		key(KeyEvent.VK_LEFT);
		key(KeyEvent.VK_X);
		waitFor(() -> "axb".equals(f.edit1.getText()));
		click(f.memo1, f.memo1.getWidth() / 2, f.memo1.getHeight() - 25, 1);
		robot.waitForIdle();
		key(KeyEvent.VK_ENTER);
		key(KeyEvent.VK_W);
		waitFor(() -> "q\nw".equals(f.memo1.getText()));
	}

	@Test public void job5TimersWriteLabel1() throws Exception {
		says(f.label1, "Timer1");
		// Timer2 fires with every second Timer1 tick, which overwrites it at once; stop timer1 to see it.
		f.timer1.interrupt();
		says(f.label1, "Timer2");
	}

	@Test public void job6CloseHidesStopAndStartHideAndShow() throws Exception {
		// Closing hides the form; the applet's start shows it again and stop hides it.
		post(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
		waitFor(() -> !f.isVisible());
		EventQueue.invokeAndWait(applet::start);
		waitFor(() -> f.isShowing());
		EventQueue.invokeAndWait(applet::stop);
		waitFor(() -> !f.isVisible());
		EventQueue.invokeAndWait(applet::start);
		waitFor(() -> f.isShowing());
	}
}
