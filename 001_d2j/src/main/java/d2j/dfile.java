/*
 * Wraps one File with an input bstream, an output stream and a random access stream: reset opens
 * the file for reading, seek reopens and skips, eof checks for remaining bytes, writeBytes goes
 * through the random access stream or else the output stream, and close releases every stream.
 * Failures set dutil.ioresult codes or show a message with showmsg2 instead of throwing.
 */
package d2j;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class dfile implements Cloneable {
	public dfile objectcopy;

	public File F;// - the file to use as a data file
	public bstream FI;// - the filestream opened in INPUT mode
	public DataOutputStream FO;// - the filestream opened in OUTPUT mode
	public RandomAccessFile RA;// - the random access file stream

	public Object clone() {
		try {
			return (dfile) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Both constructors leave every field null; F must be assigned before delete, reset, renameTo
	 * or openforappend are called.
	 */
	public dfile(Object o, int n) {

	}

	public dfile() {
	}

	public void delete() {
		F.delete();
	}

	/**
	 * Streams are nulled after closing, so a repeated close does nothing.
	 */
	public void close() {
		try {
			if (FI != null) {
				FI.close();
				FI = null;
			}
			if (FO != null) {
				FO.close();
				FO = null;
			}
			if (RA != null) {
				RA.close();
				RA = null;
			}
		} catch (IOException e) {
			showmsg2 m = new showmsg2(dutil.SetS("IOException in dfile.jav"));
			m.show();
		}
	}

	/**
	 * Reports end of file when no input stream is open, when available() is below one, or when it
	 * throws.
	 */
	public boolean eof() {
		try {
			if (FI != null) {
				if (FI.available() < 1)
					return true;
				else
					return false;
			} else if (FO != null)
				return true;
		} catch (IOException e) {
			return true;
		}
		return true;
	}

	/**
	 * seek(n) reopens the file from the start and skips n bytes, passing the long offset on
	 * directly.
	 */
	public void seek(long filepos) {
		if (FI != null) {
			reset();
			try {
				FI.skip(filepos);
			} catch (IOException e) {
				dutil.ioresult = 903;
			}
		} else {
			showmsg2 m = new showmsg2(
				dutil.SetS("seek not yet implemented in dfile.java"));
			m.show();
		}
	}

	public void renameTo(StringBuffer NewName) {
		File f = new File(NewName.toString());
		F.renameTo(f);
		F = f;
	}

	public void openforappend() {
		try {
			// Opening in "rw" mode creates the file if it is absent; skipBytes then moves to the
			// end so writes append.
			RA = new RandomAccessFile(F, "rw");
			long pos = RA.length();
			RA.skipBytes((int) pos);
		} catch (IOException e) {
			showmsg2 m = new showmsg2(dutil.SetS("IOException in dfile.jav"));
			m.show();
		}
	}

	/**
	 * A missing file is caught up front with code 900; the old stream is closed before the new one
	 * is opened, and 903 covers any other exception, including one thrown while building the
	 * bstream.
	 */
	public void reset() {
		try {
			if (!F.exists()) {
				dutil.ioresult = 900;
				return;
			}
			if (FI != null)
				FI.close();
			FI = new bstream(new FileInputStream(F));
		} catch (FileNotFoundException e) {
			dutil.ioresult = 900;
		} catch (IOException e) {
			dutil.ioresult = 901;
		} catch (SecurityException e) {
			dutil.ioresult = 902;
		} catch (Exception e) {
			dutil.ioresult = 903;
		}
	}

	/**
	 * The random access stream takes precedence when both writing streams are open.
	 */
	public void writeBytes(String data) {
		try {
			if (RA != null) {
				RA.writeBytes(data);
				return;
			} else if (FO != null) {
				FO.writeBytes(data);
				return;
			}//nothing is written if no stream is open
		} catch (IOException e) {
			showmsg2 m = new showmsg2(dutil.SetS("IOException in dfile.jav"));
			m.show();
		}
	}
}
