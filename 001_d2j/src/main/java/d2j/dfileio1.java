/*
 * Reads text records from a file through RandomAccessFile: LineInput returns one line, Input
 * returns one comma-separated field with quote and # characters dropped, and Input(int) returns a
 * fixed number of bytes as chars 0 to 255.
 */
package d2j;

import java.io.IOException;
import java.io.RandomAccessFile;

//extended RandomAccessFile
public class dfileio1 extends RandomAccessFile {

	public dfileio1(String name, String Mode) throws IOException {
		super(name, "r");
	}

	public String LineInput() throws IOException {
		String s = new String();
		int b;
		while (true) {
			b = read();
			if (b == '\r')
				break;
			if (b == -1)
				break;
			s = s + (char) b;
		}
		// After a CR one more byte is read, and if it is not LF the pointer steps back; "ab\rcd"
		// returns "ab" and leaves the pointer on "c".
		if (b == '\r') {
			//we have read a CR, check for a LF
			int b1 = read();
			if (b1 != '\n' && b1 != -1)
				seek(this.getFilePointer() - 1);
		}
		return s;
	}

	public String Input() throws IOException {
		String s = new String();
		int b;
		while (true) {
			b = read();
			if (b == '\r')
				break;
			if (b == -1)
				break;
			// The line "x",#TRUE# gives x on the first call and TRUE on the second.
			if (b == ',')
				break;
			if ((b == '\"') | (b == '#'))
				; //skip
			else
				s = s + (char) b;
		}
		if (b == '\r') {
			//we have read a CR, check for a LF
			int b1 = read();
			if (b1 != '\n' && b1 != -1)
				seek(this.getFilePointer() - 1);
		}

		return s;
	}

	public String Input(int nBytes) throws IOException {
		byte a[] = new byte[nBytes];
		String s = new String();
		read(a);
		int n = a.length;
		for (int i = 0; i < n; i++)
			s = s + (char) (a[i] & 0xff);
		return s;
	}
}
