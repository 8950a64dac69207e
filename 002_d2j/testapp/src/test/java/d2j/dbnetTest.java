/*
 * Feeds dbnet a fixed stream of reply lines and checks what it records: read waits for the GSTR,
 * FNUM and DEOF flags, then the test checks that an empty value and inner semicolons survive.
 */
package d2j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.Test;

/** The client side of the protocol: dbnet splits each reply line at ";;;". */
public class dbnetTest {
	static dbnet read(String lines) throws Exception {
		dbnet n = new dbnet(new DataInputStream(new ByteArrayInputStream(lines.getBytes("ISO-8859-1"))));
		// Polls at most 100 times, 20 ms apart, so if a flag never comes up, read returns after
		// about two seconds and the asserts fail.
		for (int i = 0; i < 100 && !(n.gotgstring && n.gotgfnum && n.goteof); i++)
			Thread.sleep(20);
		return n;
	}

	@Test
	public void emptyFieldsAreKeptAndSingleSemicolonsStayInValues() throws Exception {
		dbnet n = read("GSTR;;;\nFNUM;;;a;b;;c\nXYZ;;;1\nDEOF;;;1\n");
		assertTrue(n.gotgstring);
		assertEquals("", n.retgstring);
		assertEquals("a;b;;c", n.retgfnum);
		assertTrue(n.goteof && n.reteof);
	}
}
