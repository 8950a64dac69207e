import static org.junit.Assert.*;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/** fetch.java's page parsing and the rules of the message files (stored, listed and shown). */
public class fetchTest {
	@BeforeClass
	public static void start() throws Exception {
		toolTest.start();
	}

	static void feed(fetch f, String page) {
		for (char c : page.toCharArray()) f.inbyte(c);
	}

	@Test
	public void tagNamesAndValuesAndTheBodyCell() {
		fetch f = new fetch(new StringBuffer("abc"));
		feed(f, "<!-- note -->text<td  valign=\"top\" colspan=2");
		assertEquals(3, f.numtags);
		assertEquals("TD", f.tags[0].toString());
		assertEquals("VALIGN", f.tags[1].toString());
		assertEquals("\"top\"", f.tagvalues[1].toString());
		assertEquals("COLSPAN", f.tags[2].toString());
		assertEquals("2", f.tagvalues[2].toString());
		assertFalse(f.inmsgtext);
		feed(f, ">");
		assertTrue(f.inmsgtext);
	}

	@Test
	public void indexPageKeepsTheLastLinkOfTheUnthreadedTable() {
		fetch f = new fetch(new StringBuffer("abc"));
		f.URLFile = 1;
		feed(f, "<A HREF=\"top.asp\">Top</A><TABLE><TR><TD>x</TD></TR></TABLE><B>UnThreaded</B><TABLE>"
				+ "<TR><TD><A HREF=\"Message.asp?id=7\">a</A></TD></TR><TR><TD><A HREF='Message.asp?id=9'>b</A></TD></TR>"
				+ "</TABLE><A HREF=\"help.asp\">Help</A>");
		assertEquals("'Message.asp?id=9'", f.HTMLREF.toString());
		StringBuffer base = new StringBuffer("http://boards.example/find.asp?ticker=ABC");
		assertEquals("http://boards.example/Message.asp?id=9", f.make_url(base, f.HTMLREF).toString());
		assertEquals("http://other.example/a.htm", f.make_url(base, new StringBuffer("\"http://other.example/a.htm\"")).toString());
	}

	@Test
	public void messagePageFieldsAndGreyedLinks() {
		fetch f = new fetch(new StringBuffer("abc"));
		f.URLFile = 2;
		// as fetch_url sets them before each page
		f.MSGNUM = -1;
		f.SUBJECTTAG = new StringBuffer();
		f.AUTHORTAG = new StringBuffer();
		feed(f, "<INPUT TYPE=\"hidden\" NAME=\"number\" VALUE=\"12\"><B>Subject:</B><FONT>Hi there</FONT>"
				+ "<B>Author:</B><A HREF=\"p.asp?joe\">joe</A><B>Subject:</B><FONT>other</FONT>"
				+ "<A HREF=\"Message.asp?id=11\">Prev</A> <A HREF=\"Message.asp?id=13\"><FONT COLOR=\"gray\">Next</FONT></A>");
		assertEquals(12, f.MSGNUM);
		assertEquals("Hi there", f.SUBJECTTAG.toString());
		assertEquals("joe", f.AUTHORTAG.toString());
		assertEquals("\"Message.asp?id=11\"", f.PREVHTMLREF.toString());
		assertNull(f.NEXTHTMLREF);
	}

	@Test
	public void messagePageIsStoredOnceAsMessageFile() throws Exception {
		toolTest.write("boards/ABC/2.txt", "Subject: abc 2\nAuthor: a\n\none & <two>\nthree\n");
		new File("ABC/MSG2").delete();
		fetch f = new fetch(new StringBuffer("abc"));
		f.URLFile = 1;
		f.fetch_url("http://boards.fool.com/Message.asp?id=2&board=ABC");
		assertEquals("2\r\none &amp; &lt;two&gt;\r\nthree\r\n\u0001\r\n\"Message.asp?id=1&board=ABC\"\r\n\r\na\r\nabc 2\r\n",
				toolTest.read("ABC/MSG2"));
		toolTest.write("ABC/MSG2", "2\r\nkept\r\n");
		f.fetch_url("http://boards.fool.com/Message.asp?id=2&board=ABC");
		assertEquals("2\r\nkept\r\n", toolTest.read("ABC/MSG2"));
		assertNull(f.PREVHTMLREF);
		assertEquals("Latest messages up to date..", global.unit1.form1.retrievemsg.getText());
	}

	@Test
	public void messageFileIsShownAndAFileWithoutEndRecordClearsTheLinks() throws Exception {
		tform1 f1 = global.unit1.form1;
		toolTest.write("ABC/MSG8", "8\r\none &amp; &lt;two&gt; &quot;q&quot;\r\nthree\r\n\u0001\r\n\"Message.asp?id=7\"\r\n\r\nann\r\nabc 8\r\n");
		toolTest.onEdt(() -> global.unit1_noclass_obj_var.displayfile(new StringBuffer("ABC" + File.separator + "MSG8")));
		assertEquals("one & <two> \"q\"\nthree\n", f1.memo1.getText());
		assertEquals("abc 8", f1.subjecttag.getText());
		assertEquals("ann", f1.authortag.getText());
		assertEquals("8", global.unit1.currentfileid.toString());
		assertEquals("\"Message.asp?id=7\"", global.unit1.prevlink.toString());
		assertEquals("Msg Number Shown: 8", f1.label2.getText().trim());
		toolTest.write("ABC/MSG9", "9\r\nonly body\r\n");
		toolTest.onEdt(() -> global.unit1_noclass_obj_var.displayfile(new StringBuffer("ABC" + File.separator + "MSG9")));
		assertEquals("only body\n", f1.memo1.getText());
		assertEquals("", global.unit1.prevlink.toString());
		assertEquals("9", global.unit1.currentmsgnum.toString());
	}

	@Test
	public void entityTextInAMessageIsShownAsWritten() throws Exception {
		toolTest.write("ABC/MSG5", "5\r\nwrite &amp;lt;b&amp;gt; for &lt;b&gt;\r\n");
		toolTest.onEdt(() -> global.unit1_noclass_obj_var.displayfile(new StringBuffer("ABC" + File.separator + "MSG5")));
		assertEquals("write &lt;b&gt; for <b>\n", global.unit1.form1.memo1.getText());
	}

	@Test
	public void newestStoredMessageIsTheHighestNumber() throws Exception {
		toolTest.delete(new File("TOP"));
		new File("TOP").mkdir();
		assertEquals("", global.unit1_noclass_obj_var.gettopmsg(new StringBuffer("TOP")).toString());
		for (String n : new String[] { "MSG3", "MSG12", "MSG9", "notes" }) toolTest.write("TOP/" + n, "");
		assertEquals("TOP" + File.separator + "MSG12", global.unit1_noclass_obj_var.gettopmsg(new StringBuffer("TOP")).toString());
		assertEquals("", global.unit1_noclass_obj_var.gettopmsg(new StringBuffer("NONE")).toString());
	}

	@Test
	public void aBoardIsListedOnceAndShortNewsIsSkipped() throws Exception {
		toolTest.onEdt(() -> global.unit2_noclass_obj_var.addtoformlist(new StringBuffer("ABC")));
		toolTest.onEdt(() -> global.unit2_noclass_obj_var.addtoformlist(new StringBuffer("ABC")));
		assertEquals(1, toolTest.read("forums.lst").split("ABC\r\n", -1).length - 1);
		toolTest.waitFor("news fetched at start", () -> new File("I.HTM").length() >= 1000);
		toolTest.write("boards/fool2.htm", "short news");
		String news = toolTest.read("I.HTM");
		new fetch(new StringBuffer("LOADUP")).init2(new StringBuffer("2"));
		assertEquals(news, toolTest.read("I.HTM"));
	}
}
