/*
 * Checks dutil's helpers as other code uses them: string positions count from 1, bad number text
 * turns into 0 or a default instead of an exception, and dates built by EncodeDate read back
 * through the part getters and the format patterns.
 */
package d2j;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

/**
 * dutil's Pascal-style string, number and date conversions, which the library's jobs rest on.
 */
public class DutilTest {

	static String s(StringBuffer sb) { return sb.toString(); }

	@Test
	public void stringsUseOneBasedPositions() {
		// pos answers the 1-based start of the first match, and 0 when there is none.
		assertEquals(3, dutil.pos("LL", "HELLO"));
		assertEquals(0, dutil.pos("x", "HELLO"));
		assertEquals("ELL", s(dutil.CopySB("HELLO", 2, 3)));
		// A count reaching past the end is cut at the end, and a start past the end gives an empty
		// result.
		assertEquals("LLO", s(dutil.CopySB("HELLO", 3, 999)));
		assertEquals("", s(dutil.CopySB("HELLO", 6, 2)));
		assertEquals("HLO", s(dutil.DeleteSB("HELLO", 2, 2)));
		assertEquals("HE", s(dutil.DeleteSB("HELLO", 3, 99)));
		assertEquals("AXYBC", s(dutil.InsertSB("XY", "ABC", 2)));
		// An insert position past the end appends.
		assertEquals("ABCXY", s(dutil.InsertSB("XY", "ABC", 9)));
		assertEquals("LO", s(dutil.Right("HELLO", 2)));
		assertEquals("HE", s(dutil.Left("HELLO", 2)));
		assertEquals("ab", s(dutil.trim("  ab \t")));
		assertEquals("ab \t", s(dutil.trimleft("  ab \t")));
		assertEquals("  ab", s(dutil.trimright("  ab \t")));
		assertEquals("", s(dutil.trim("   ")));
		assertEquals("ABC", s(dutil.ucase("aBc")));
		assertEquals("abc", s(dutil.lcase("aBc")));
		assertEquals(".txt", s(dutil.extractfileext("dir\\a.txt")));
		// Only the last path part counts: the dot here lies in a folder name, so there is no
		// extension.
		assertEquals("", s(dutil.extractfileext("a.b\\c")));
		assertEquals("a.ini", s(dutil.changefileext("a.txt", ".ini")));
	}

	@Test
	public void numbersFromText() {
		assertEquals(42, dutil.strtoint("42"));
		assertEquals(-7, dutil.strtoint(new StringBuffer("-7")));
		// Text that is not a whole number gives 0.
		assertEquals(0, dutil.strtoint("4x"));
		assertEquals(2.5, dutil.strtodouble(new StringBuffer("2.5")), 0);
		assertEquals(0, dutil.strtodouble(new StringBuffer("abc")), 0);
		// Thousands commas are dropped before parsing, while "1-2" is not a number and gives 0.
		assertEquals(1234L, dutil.strtolong(new StringBuffer("1,234")));
		assertEquals(0L, dutil.strtolong(new StringBuffer("1-2")));
		assertEquals(12, dutil.Valint(new StringBuffer("  12")));
		assertEquals(0, dutil.ioresultVal);
		// A failed Valint returns 0 and leaves a nonzero code, here 2, in ioresultVal; a good
		// parse sets it back to 0.
		assertEquals(0, dutil.Valint(new StringBuffer(" 1x")));
		assertEquals(2, dutil.ioresultVal);
		assertEquals(1.5f, dutil.Valfloat("1.5"), 0);
		assertEquals(0, dutil.ioresultVal);
		// cint rounds half away from zero, so 2.5 gives 3, while fix, INT and trunc all answer the
		// whole part toward zero; frac keeps the sign, so -1.25 gives -0.25.
		assertEquals(3, dutil.cint(2.5));
		assertEquals(-3, dutil.cint(-2.7));
		assertEquals(2, dutil.fix(2.7));
		assertEquals(-2, dutil.INT(-2.7));
		assertEquals(-1, dutil.trunc(-1.5));
		assertEquals(-0.25f, dutil.frac(-1.25), 0);
		assertEquals(5, dutil.strtointdef(new StringBuffer("x"), 5));
	}

	@Test
	public void numbersToText() {
		assertEquals("-15", s(dutil.inttostr(-15)));
		assertEquals("2.5", s(dutil.floattostr(2.5)));
		assertEquals("ff", dutil.IntToHex(255));
		// The width pads on the left; a width of 0 adds no padding, and the last argument fixes
		// the decimals.
		assertEquals("   42", s(dutil.str(42, 5)));
		assertEquals("  3.14", s(dutil.str(3.14159f, 6, 2)));
		assertEquals("3.500", s(dutil.str(3.5f, 0, 3)));
		assertEquals("007", s(dutil.formatfloatsb("000", 7f)));
		assertEquals("1,234,567", s(dutil.formatfloatsb("#,##0", 1234567f)));
		assertEquals("3.50", s(dutil.formatfloatsb("0.00", 3.5f)));
		// Sections split by ';' format positive, negative and zero values; with one section a
		// minus sign goes before the digits.
		assertEquals("(12)", s(dutil.formatfloatsb("0;(0)", -12f)));
		assertEquals("[0]", s(dutil.formatfloatsb("#;(#);[0]", 0f)));
		assertEquals("12,345,678", s(dutil.formatfloatsb("#,##0", 12345678f)));
		// 0.0005 rounds to zero at two decimals.
		assertEquals("0.00", s(dutil.formatfloatsb("0.00", 0.0005f)));
		assertEquals("-007", s(dutil.formatfloatsb("000", -7f)));
		assertEquals("-123,456", s(dutil.formatfloatsb("#,##0", -123456f)));
	}

	@Test
	public void datesEncodeAndFormat() {
		dprop d = dutil.EncodeDate(2024, 3, 5);
		assertEquals(2024, dutil.Year(d));
		assertEquals(3, dutil.Month(d));
		assertEquals(5, dutil.Day(d));
		assertEquals(3, dutil.DayOfWeek(d)); // a Tuesday; 1 is Sunday
		assertEquals("05/03/2024", s(dutil.formatdatetimesb("dd/mm/yyyy", d)));
		assertEquals("5.3.24", s(dutil.formatdatetimesb("d.m.yy", d)));
		assertEquals("Tue, March", s(dutil.formatdatetimesb("ddd, mmmm", d)));
		assertEquals(5, dutil.Day(dutil.EncodeDate(2024, 2, 34))); // 34 Feb rolls to 5 Mar
		assertEquals(3, dutil.Month(dutil.EncodeDate(2024, 2, 34)));

		dprop t = dutil.EncodeTime(7, 5, 9, 0);
		assertEquals(7, dutil.Hour(t));
		assertEquals("07:05:09", s(dutil.timetostr(t)));
		// A single h gives the hour with no leading zero, while nn and ss keep two digits.
		assertEquals("7:05:09", s(dutil.formatdatetimesb("h:nn:ss", t)));
		assertEquals("7:05 am", s(dutil.formatdatetimesb("h:nn am/pm", t)));
		assertEquals("5 of March", s(dutil.formatdatetimesb("d of mmmm", d)));
		assertEquals("March 5, 2024", s(dutil.VBFormat(new StringBuffer("March 5, 2024"), dutil.longdateformat)));

		// Converting the file time of pom.xml, taken from the working folder, must give back
		// exactly its lastModified milliseconds.
		dfile f = new dfile();
		f.F = new File("pom.xml");
		assertEquals(f.F.lastModified(), new dutil().filedatetodatetime(dutil.getftime(f)).DateTime.getTime());
	}

	/**
	 * Only the text before the first zero char comes back; the timeout fails the test if the long
	 * array takes too long to convert.
	 */
	@Test(timeout = 5000)
	public void charArrayEndsAtFirstZero() {
		char[] ch = new char[6999];
		ch[0] = 'x';
		assertEquals("x", s(dutil.SetSB(ch)));
	}
}
