/*
 * Drives the font dialog from the test thread. open runs dfontdlg.show on a separate thread, so
 * the test stays free while show waits, and finds the dFongdlg2 it raises; choose and press fire
 * list and button events on the event thread, and the future carries show's answer back. The test
 * checks the first selections, that OK writes name, style and size into d.font, and that a
 * reopened dialog starts from the kept style while Cancel answers false.
 */
package d2j;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Job: dfontdlg.show() opens the font dialog; OK hands back the font chosen there, Cancel says no. */
public class dfontdlgTest {
	dFongdlg2 open(dfontdlg d, CompletableFuture<Boolean> r) throws Exception {
		new Thread(() -> r.complete(d.show())).start();
		// Polls up to 100 times, 50 ms apart, so about five seconds, before failing.
		for (int i = 0; i < 100; i++, Thread.sleep(50))
			for (Window w : Window.getWindows())
				if (w instanceof dFongdlg2 && w.isShowing()) return (dFongdlg2) w;
		fail("no font dialog");
		return null;
	}

	void choose(dlist lb, String item) throws Exception {
		EventQueue.invokeAndWait(() -> {
			// List.select fires no ItemEvent, so the SELECTED event is dispatched by hand to run
			// the dialog's handler as a user's pick would.
			lb.select(lb.items.indexof(item));
			lb.dispatchEvent(new ItemEvent(lb, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
		});
	}

	void press(Button b) throws Exception {
		EventQueue.invokeAndWait(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
	}

	@Test
	public void okKeepsTheChoiceCancelAnswersFalse() throws Exception {
		Frame fr = new Frame();
		dfontdlg d = new dfontdlg(fr);
		d.font.name = new StringBuffer("SansSerif");
		d.font.size = 12;
		try {
			CompletableFuture<Boolean> r = new CompletableFuture<Boolean>();
			dFongdlg2 g = open(d, r);
			assertEquals("SansSerif", g.fontlb.getSelectedItem());
			assertEquals("Regular", g.fontstylelb.getSelectedItem());
			assertEquals("12", g.sizetext.getText());
			choose(g.fontlb, "Serif");
			choose(g.fontstylelb, "Bold Italic");
			choose(g.sizelb, "16");
			press(g.okbutton);
			assertTrue(r.get(5, TimeUnit.SECONDS));
			assertEquals("Serif", d.font.name.toString());
			// "Bold Italic" maps to BOLD | ITALIC, which is 1 | 2 = 3.
			assertEquals(Font.BOLD | Font.ITALIC, d.font.style);
			assertEquals(16, d.font.size);

			r = new CompletableFuture<Boolean>();
			g = open(d, r);
			// The reopened dialog shows the style that OK stored.
			assertEquals("Bold Italic", g.fontstyletext.getText());
			press(g.cancelbutton);
			assertFalse(r.get(5, TimeUnit.SECONDS));
		} finally {
			// Disposing the owner frame also disposes the windows it owns.
			fr.dispose();
		}
	}
}
