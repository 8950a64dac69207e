/*
 * Writes delimited records and plain text while counting bytes and tracking the output column.
 * Write(Object) emits comma-separated fields and Write() ends the record; Print, Spc and both Tab
 * methods produce free text. Every byte passes through write(int), which keeps nFP and nColomn
 * current for Tab, getFilePointer and length.
 */
package d2j;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class dfileio2 extends FileOutputStream {
	public dfileio2(String name) throws IOException {
		super(name);
	}

	/**
	 * Starts at 1, so getFilePointer is the 1-based position of the next byte and length counts
	 * the bytes written through this object.
	 */
	private long nFP = 1;
	private int nColomn;
	private int lastCharWritten;
	private boolean bWrite = false;

	public dfileio2(String name, boolean append) throws IOException {
		super(name, append);
	}

	/**
	 * Boolean, Date and null are wrapped in #, everything else in double quotes; Write("a"),
	 * Write(Boolean.TRUE), Write() gives "a",#TRUE# followed by CR LF.
	 */
	public void Write(Object o) throws IOException {
		boolean bBoolean = (o instanceof Boolean);
		boolean bDate = (o instanceof Date);
		boolean bNull = ( (o == null));
		if (bWrite)
			write(',');
		if ( (bBoolean) | (bDate) | (bNull))
			write('#');
		else
			write('\"');
		if (bNull)
			write("NULL");
		else {
			if (bBoolean)
				write(o.toString().toUpperCase());
			else
				write(o.toString());
		}
		if ( (bBoolean) | (bDate) | (bNull))
			write('#');
		else
			write('\"');
		bWrite = true;
	}

	public void Write() throws IOException {
		write('\r');
		write('\n');
		nColomn = 0;
		bWrite = false;
	}

	public void Print(Object o) throws IOException {
		boolean bNull = (o == null);
		if (!bNull)
			write(o.toString());
		else
			write("Null");

	}

	public void Print() throws IOException {
		write('\r');
		write('\n');
		nColomn = 0;
	}

	public void Spc(int n) throws IOException {
		for (int i = 0; i < n; i++)
			write(' ');
	}

	/**
	 * Pads so the next character lands at 1-based column n, starting a new line first if already
	 * past it; with 3 characters written, Tab(10) writes 6 spaces.
	 */
	public void Tab(int n) throws IOException {
		if (n < nColomn) {
			Print();
			Tab(n);
		} else
			Spc(n - (nColomn + 1));
	}

	/**
	 * Advances to the next multiple of 14: at column 5 it writes 9 spaces, at column 0 or 14 a
	 * full 14.
	 */
	public void Tab() throws IOException {
		int i = nColomn % 14;
		if (i == 0) //we have reached a colomn
			Spc(14);
		else
			Spc(14 - i);
	}

	public void write(String s) throws IOException {
		int l = s.length();
		char c[] = s.toCharArray();
		for (int i = 0; i < l; i++)
			write( (byte) c[i]);
	}

	public void write(int n) throws IOException {
		super.write(n);
		nFP++;

		switch (n) {

			// An LF right after a CR leaves the column at zero.
			case '\n':
				if (lastCharWritten != '\r')
					nColomn++;
				break;
			case '\r':
				nColomn = 0;
				break;
			default:
				nColomn++;
				break;
		}
		lastCharWritten = n;
	}

	public long getFilePointer() {
		return nFP;
	}

	public long length() {
		return nFP - 1;
	}

}
