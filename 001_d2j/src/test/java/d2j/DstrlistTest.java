/*
 * Exercises dstrlist in two modes: holding its own strings and objects, and fronting an AWT List
 * or Choice, where each add, insert, delete, select and set must show up in the component's items.
 */
package d2j;

import static org.junit.Assert.assertEquals;

import java.awt.Choice;
import java.awt.List;

import org.junit.Test;

/**
 * dstrlist, the TStringList stand-in, on its own strings and on the AWT List and Choice it fronts.
 */
public class DstrlistTest {

	@Test
	public void hiddenStrings() {
		dstrlist l = new dstrlist();
		// add answers the index the new string got.
		assertEquals(0, l.add("b"));
		assertEquals(1, l.add(new StringBuffer("d")));
		l.insert(0, "a");
		l.insert(2, "c");
		assertEquals(4, l.add("a")); // the index of the new, last copy
		assertEquals(5, l.items.count());
		// getText ends every string, the last one included, with "\n".
		assertEquals("a\nb\nc\nd\na\n", l.getText().toString());
		assertEquals(2, l.indexof("c"));
		assertEquals(-1, l.indexof("x"));
		l.delete(4);
		l.setString(1, "B");
		assertEquals("B", l.strings.getString(1));

		dstrlist copy = new dstrlist();
		copy.addstrings(l);
		assertEquals("a\nB\nc\nd\n", copy.getText().toString());
		copy.settext("one\ntwo");
		assertEquals(1, copy.count());
		copy.clear();
		assertEquals("", copy.getText().toString());

		// Made with room for objects; pack drops the null entry, so "y" moves from index 2 to 1.
		dstrlist objs = new dstrlist(3);
		objs.add((Object) "x");
		objs.add((Object) null);
		objs.add((Object) "y");
		objs.pack();
		assertEquals(2, objs.count());
		assertEquals("y", objs.getObj(1));
	}

	@Test
	public void frontsListAndChoice() {
		List list = new List(4);
		dstrlist l = new dstrlist(list);
		l.add("one");
		l.add("three");
		l.insert(1, "two");
		// An index equal to the count appends.
		l.insert(3, "four"); // at the end: appended
		assertEquals(4, list.getItemCount());
		assertEquals("two", list.getItem(1));
		assertEquals("four", l.getString(3));
		assertEquals(2, l.indexof("three"));
		l.select("three");
		assertEquals(2, list.getSelectedIndex());
		// Passing false deselects index 2, so the List has no selection left.
		l.select(2, false);
		assertEquals(-1, list.getSelectedIndex());
		l.setString(0, "ONE");
		assertEquals("ONE", list.getItem(0));
		l.delete(0);
		assertEquals(3, l.count());
		l.clear();
		assertEquals(0, list.getItemCount());

		Choice choice = new Choice();
		dstrlist c = new dstrlist(choice);
		c.add("x");
		c.add("y");
		c.insert(0, "w");
		assertEquals("w", choice.getItem(0));
		c.select("y");
		assertEquals("y", choice.getSelectedItem());
	}

	/**
	 * After a delete the indexes shift down, so "c" is found at 1. An insert index far past the
	 * end, such as 7 or 5, still appends.
	 */
	@Test
	public void deleteThenSelectAndInsertPastEnd() {
		List list = new List(4);
		dstrlist l = new dstrlist(list);
		l.add("a");
		l.add("b");
		l.add("c");
		l.delete(0);
		l.select("c");
		assertEquals(1, list.getSelectedIndex());
		l.insert(7, "z"); // past the end: appended
		assertEquals("z", list.getItem(2));
		assertEquals(2, l.indexof("z"));

		Choice choice = new Choice();
		dstrlist c = new dstrlist(choice);
		c.add("x");
		c.add("y");
		c.delete(0);
		c.select("y");
		assertEquals("y", choice.getSelectedItem());
		c.insert(5, "w");
		assertEquals("w", choice.getItem(1));
		c.setString(0, "Y");
		assertEquals("Y", c.getString(0));
	}
}
