/*
 * Wraps one File with up to three streams for it: a DataInputStream opened by reset for reading, a
 * DataOutputStream, and a RandomAccessFile opened by openforappend. seek and eof use the input
 * stream, writeBytes prefers the random access stream over the output stream, and close releases
 * all of them. I/O failures do not throw: they either set dutil.ioresult (900 to 903) or show a
 * message through showmsg2.
 */
package d2j;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class dffile implements Cloneable {
	public dffile objectcopy;

	public File F;// - the file to use as a data file
	public DataInputStream FI;// - the filestream opened in INPUT mode
	public DataOutputStream FO;// - the filestream opened in OUTPUT mode
	public RandomAccessFile RA;// - the random access file stream

	/**
	 * super.clone copies fields only, so the copy shares F and the same open stream objects with
	 * this one.
	 */
	public Object clone() {
		try {
			return (dffile) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	public void delete() {
		F.delete();
	}

	/**
	 * Each stream is set to null after closing, so a second close call does nothing.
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
			showmsg2 m = new showmsg2(dutil.SetS("IOException in dffile.jav"));
			m.show();
		}
	}

	/**
	 * Returns false only while an input stream is open and available() reports at least one byte;
	 * an open output stream, no stream at all, or an IOException all count as end of file.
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
	 * Positions by reopening the file from its start through reset and then skipping filepos
	 * bytes, so it only works while an input stream is open.
	 */
	public void seek(long filepos) {
		if (FI != null) {
			reset();
			try {
				FI.skipBytes((int) filepos);
			} catch (IOException e) {
				dutil.ioresult = 903;
			}
		} else {
			showmsg2 m = new showmsg2(
				dutil.SetS("seek not yet implemented in dffile.java"));
			m.show();
		}
	}

	/**
	 * F then names the new path, so later reset or openforappend calls open that path.
	 */
	public void renameTo(StringBuffer NewName) {
		File f = new File(NewName.toString());
		F.renameTo(f);
		F = f;
	}

	public void openforappend() {
		try {
			RA = new RandomAccessFile(F, "rw");
			long pos = RA.length();
			// Skipping the current length moves the pointer to the end, so later writeBytes calls
			// append after the existing content.
			RA.skipBytes((int) pos);
		} catch (IOException e) {
			showmsg2 m = new showmsg2(dutil.SetS("IOException in dffile.jav"));
			m.show();
		}
	}

	/**
	 * The new stream is opened before the old one is closed, so when opening fails FI keeps its
	 * previous stream and only dutil.ioresult records 900 for a missing file, 901 or 902.
	 */
	public void reset() {
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(F));
			DataInputStream old = FI;
			FI = in;
			if (old != null) {
				try {
					old.close();
				} catch (IOException e) {
				}
			}
		} catch (FileNotFoundException e) {
			dutil.ioresult = 900;
		} catch (IOException e) {
			dutil.ioresult = 901;
		} catch (SecurityException e) {
			dutil.ioresult = 902;
		}
	}

	/**
	 * writeBytes keeps only the low byte of each char.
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
			showmsg2 m = new showmsg2(dutil.SetS("IOException in dffile.jav"));
			m.show();
		}
	}
}
