/*
 * Checks dtfield2 in a real on-screen frame, using the shared field f. key sends synthetic
 * KEY_PRESSED events straight to the field on the event thread. colours samples screen pixels with
 * a Robot at the caret's height for a little over two blink periods, so a blinking caret shows as
 * two colours and a still spot as one. The test types "abc" and checks that dark text pixels
 * appear, then moves the caret with Left and Down and checks where it blinks.
 */
package d2j;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Job: a dtfield2 takes typed text and blinks its caret where it is, moved by the arrow keys. */
public class tcursorTest {
	dtfield2 f;

	void key(int code, char ch) throws Exception {
		EventQueue.invokeAndWait(() -> f.dispatchEvent(
			new KeyEvent(f, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, ch)));
	}

	/** The colours seen at x, halfway down the caret, over two blinks. */
	Set<Integer> colours(Robot r, int x) throws Exception {
		Rectangle c = new Rectangle();
		// getCursorPos fills c with the caret rectangle; only its y and height are used, to sample
		// halfway down the caret.
		EventQueue.invokeAndWait(() -> f.getCursorPos(f.getGraphics(), c));
		Point p = f.getLocationOnScreen();
		Set<Integer> s = new HashSet<Integer>();
		// The sampling spans two blink periods plus 200 ms, reading one pixel every 40 ms.
		for (long end = System.currentTimeMillis() + 2 * tcursor.BLINK + 200; System.currentTimeMillis() < end; Thread.sleep(40))
			s.add(r.getPixelColor(p.x + x, p.y + c.y + c.height / 2).getRGB());
		return s;
	}

	@Test
	public void typedTextAndBlinkingCaret() throws Exception {
		Frame fr = new Frame();
		fr.setLayout(null);
		f = new dtfield2(fr, "");
		fr.add(f);
		f.setBackground(Color.white);
		f.setFont(dutil.mFont("SansSerif", 0, 12));
		f.reshape(10, 40, 200, 40);	// taller than two lines of the font
		fr.setSize(240, 100);
		fr.setVisible(true);
		try {
			// Focus is requested again on each try until gotFocus is set, for up to 100 tries 50
			// ms apart.
			for (int i = 0; i < 100 && !f.gotFocus; i++) { f.requestFocus(); Thread.sleep(50); }
			assertTrue(f.gotFocus);
			key(KeyEvent.VK_A, 'a'); key(KeyEvent.VK_B, 'b'); key(KeyEvent.VK_C, 'c');
			assertEquals("abc", f.getText());
			Robot r = new Robot();
			r.waitForIdle();
			int end = f.getFontMetrics(f.getFont()).stringWidth("abc");
			Point p = f.getLocationOnScreen();
			// The capture stops one pixel short of x = end, so the caret column is left out; a
			// pixel counts as dark when its blue byte is below 128 on the white background.
			BufferedImage img = r.createScreenCapture(new Rectangle(p.x, p.y, end - 1, 40));
			int dark = 0;
			for (int y = 0; y < 40; y++)
				for (int x = 0; x < end - 1; x++) if ((img.getRGB(x, y) & 0xff) < 128) dark++;
			assertTrue("the text is drawn", dark > 20);
			// Column end is the first pixel past "abc", where the caret sits after typing.
			assertEquals("caret blinks where the text ends", 2, colours(r, end).size());
			key(KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
			r.waitForIdle();
			assertEquals("abc", f.getText());
			// After Left, column end shows only background, so one colour is seen.
			assertEquals("the old place stays still", 1, colours(r, end).size());
			// x is the width of "ab", the caret spot between b and c.
			int x = f.getFontMetrics(f.getFont()).stringWidth("ab");
			assertEquals("caret blinks one letter left", 2, colours(r, x).size());
			key(KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
			r.waitForIdle();
			assertEquals("caret still blinks after Down", 2, colours(r, x).size());
			EventQueue.invokeAndWait(() -> f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_C, (char) 3)));
			assertEquals("Ctrl+C types nothing", "abc", f.getText());
		} finally {
			fr.dispose();
		}
	}
}
