package d2j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Panel;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import org.junit.Test;

/**
 * dset: Delphi sets of characters written as text, and the set operations on them.
 */
public class DsetTest {

	@Test
	public void rangesListsAndConstantsParse() {
		dset letters = new dset("a..e");
		assertEquals(5, letters.crtitems);
		assertTrue(letters.SetIN("c"));
		assertFalse(letters.SetIN("f"));
		assertTrue(letters.SetIN('e'));

		dset digits = dutil.SetDSet("0..9");
		assertEquals(10, digits.crtitems);
		assertTrue(digits.SetIN("7"));

		// "a,..,c" is the range a..c, written across commas
		assertTrue(new dset("a,..,c").isequal(new dset("a..c")));

		dset list = new dset(new StringBuffer("x"), new StringBuffer("0..2"), new StringBuffer("z"));
		assertEquals(5, list.crtitems);
		assertTrue(list.SetIN("1") && list.SetIN("z") && !list.SetIN("y"));

		dset constants = new dset("[+,-]");
		assertTrue(constants.SetIN("+") && constants.SetIN("-"));
		assertEquals(2, constants.crtitems);

		// a leading comma is itself a member
		assertTrue(new dset(",,a").SetIN(","));
		assertFalse(new dset().notnull());

		// the shift state as the event handlers get it: shift "1", alt "2", ctrl "3"
		dset shift = dutil.makeshift(new KeyEvent(new Panel(), KeyEvent.KEY_PRESSED, 0,
				InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK, KeyEvent.VK_A, 'a'));
		assertTrue(shift.SetIN("1") && shift.SetIN("3") && !shift.SetIN("2"));
		assertFalse(dutil.makeshift(new KeyEvent(new Panel(), KeyEvent.KEY_PRESSED, 0, 0,
				KeyEvent.VK_A, 'a')).notnull());
	}

	@Test
	public void setOperations() {
		dset a = new dset("a..d"), b = new dset("c..f");
		dset u = a.union(b);
		assertEquals(6, u.crtitems);
		assertTrue(u.SetIN("a") && u.SetIN("f"));
		dset i = a.intersect(b);
		assertTrue(i.isequal(new dset("c..d")));
		dset d = a.difference(b);
		assertTrue(d.isequal(new dset("a..b")));
		assertTrue(a.notequal(b));
		// order matters for equality
		assertFalse(new dset("a,b").isequal(new dset("b,a")));
		// operations and copies leave their sources alone
		assertEquals(4, a.crtitems);
		dset c = (dset) a.clone();
		c.additem('z');
		dset c2 = new dset(a);
		c2.additem('y');
		assertFalse(a.SetIN("z") || a.SetIN("y"));
	}
}
