/*
 * Tests dinifile both through its command-line main, whose printed listing is captured and
 * compared, and through direct reads, writes and deletes checked by opening the same file again.
 */
package d2j;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The job "java d2j.dinifile FILE", and the INI edits that dinifile writes back.
 */
public class DinifileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Swaps System.out for a buffer and restores it in finally, so a failing main cannot leave
	 * later output captured. Line separators become "\n", so the expected text holds on any
	 * platform.
	 */
	static String run(String file) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			dinifile.main(new String[] { file });
		} finally {
			System.setOut(old);
		}
		return out.toString().replace(System.lineSeparator(), "\n");
	}

	@Test
	public void mainPrintsSectionsAndCreatesMissingFile() throws Exception {
		File ini = tmp.newFile("a.ini");
		Files.write(ini.toPath(), ("; comment\n[db]\nname=biolife\n  port=7551\nempty=\n;x=1\n"
				+ "[ui]\ntitle=a=b\n").getBytes());
		// The listing skips comment lines and the key with an empty value, and trims the key's
		// leading spaces. It splits only at the first '=', so "title=a=b" prints as key title with
		// value a=b.
		assertEquals("db\n  name = biolife\n  port = 7551\nui\n  title = a=b\n", run(ini.getPath()));

		File missing = new File(tmp.getRoot(), "new.ini");
		// A missing file prints nothing, yet main leaves a new file behind whose first line is the
		// header.
		assertEquals("", run(missing.getPath()));
		assertTrue(missing.exists());
		assertTrue(new String(Files.readAllBytes(missing.toPath())).startsWith(";INI File: "));
	}

	@Test
	public void editsAreSavedAndReadBack() {
		// a dinifile saves itself when collected, maybe while the other test reads System.out: its folder stays
		File dir = new File("target", "dinifile");
		dir.mkdirs();
		File e = new File(dir, "e.ini");
		// Removes any file left by an earlier run, so every value read back comes from this test.
		e.delete();
		String f = e.getPath();
		dinifile ini = new dinifile(f);
		ini.writestring(new StringBuffer("s"), new StringBuffer("k"), new StringBuffer("v1"));
		ini.writebool(new StringBuffer("s"), new StringBuffer("on"), true);
		ini.writestring(new StringBuffer("t"), new StringBuffer("k"), new StringBuffer("x"));
		// Writing k in s again replaces v1, and the sections keep the order of their first writes.
		ini.writestring(new StringBuffer("s"), new StringBuffer("k"), new StringBuffer("v2"));
		ini.writestring(new StringBuffer("t"), new StringBuffer("city"), new StringBuffer("Zoë in 東京 for 5 €"));

		// ini is never saved explicitly, so the writes must already be on disk for a fresh
		// dinifile to read them.
		dinifile back = new dinifile(f);
		assertEquals("v2", back.readstring(new StringBuffer("s"), new StringBuffer("k"), new StringBuffer("d")).toString());
		assertEquals("Zoë in 東京 for 5 €", back.readstring(new StringBuffer("t"), new StringBuffer("city"), new StringBuffer("d")).toString());
		assertEquals("d", back.readstring(new StringBuffer("s"), new StringBuffer("no"), new StringBuffer("d")).toString());
		assertTrue(back.readbool(new StringBuffer("s"), new StringBuffer("on"), false));
		// A key is looked up only in its own section: t has no "on".
		assertFalse(back.readbool(new StringBuffer("t"), new StringBuffer("on"), false));
		assertArrayEquals(new String[] { "s", "t" }, back.getSubjects());
		assertArrayEquals(new String[] { "k", "on" }, back.getVariables("s"));

		back.deleteValue("t", "city");
		back.deleteValue("t", "k"); // the last value takes its section with it
		back.saveFile();
		assertArrayEquals(new String[] { "s" }, new dinifile(f).getSubjects());
		assertEquals(4, new dinifile(f).getLines().size()); // header, [s], k=v2, on=true
	}

	@Test
	public void fileInAMissingFolderReadsDefaultsAndTakesValues() {
		// The folders do not exist; reads fall back to the default and a written value can still
		// be read back from the same object.
		dinifile ini = new dinifile(new File(tmp.getRoot(), "no/such/folder/x.ini").getPath());
		assertEquals("d", ini.readstring(new StringBuffer("s"), new StringBuffer("k"), new StringBuffer("d")).toString());
		ini.writestring(new StringBuffer("s"), new StringBuffer("k"), new StringBuffer("v"));
		assertEquals("v", ini.readstring(new StringBuffer("s"), new StringBuffer("k"), new StringBuffer("d")).toString());
	}
}
