/*
 * Reads reply lines from a data stream on a thread that the constructor starts, and stores what
 * each line carries. Each line is split at ;;; and its first field names the reply. Value replies
 * store the second field in a ret field and only then set the matching got flag. MDA, GGRID and
 * GGRID_D lines are passed to crtdbprop4n when it is set. The thread ends at end of stream or on a
 * read error.
 */
package d2j;

import java.io.DataInputStream;
import java.io.IOException;

class dbnet implements Runnable {

	public dbprop4n crtdbprop4n;
	public boolean goteof = false;
	public boolean reteof = false;
	public boolean gotbof = false;
	public boolean retbof = false;
	public boolean gotgstring = false;
	public String retgstring = "";
	public boolean gotgbool = false;
	public boolean retgbool = false;
	public boolean gotglong = false;
	public long retglong;
	public boolean gotgfnum = false;
	public String retgfnum = "";
	public boolean gotgfcol = false;
	public int retgfcol;
	public boolean gotgcolt = false;
	public int retgcolt;
	static final String STok = ";;;";
	public DataInputStream in;
	private Thread t;
	/** Fields of the reply line split at each STok; empty fields are kept. */
	String[] st;
	int stn;

	public dbnet(DataInputStream d) {
		in = d;
		t = new Thread(this);
		t.start();
	}

	void stop() {
		t.stop();
	}

	private String readline() {
		try {
			return(in.readLine());
		} catch (IOException e) {
			return(null);
		}
	}

	/**
	 * Only the exact string "1" counts as true.
	 */
	public boolean bval(String t) {
		if (t.compareTo("1") != 0 )
			return(false);
		return(true);
	}

	/**
	 * Gives the next field of the current line, or null once all fields have been taken.
	 */
	public String t() {
		if (stn < st.length)
			return(st[stn++]);
		return(null);
	}

	public void run() {
		String lin,k;
		// readline turns an IOException into null, so a read error ends the loop the same way end
		// of stream does.
		while((lin = readline()) != null) {
			String rawlin = lin;
			// Example: "GSTR;;;" splits into "GSTR" and "", so retgstring becomes empty; a tag
			// with no second field is skipped, and an unknown tag is ignored.
			st = lin.split(STok, -1);
			stn = 0;
			if ((k = t()) == null) continue;
				if (k.compareTo("DBOF") == 0 ) {
					if ((k = t()) == null) continue;
					retbof = bval(k);
					gotbof = true;
					continue;
				}
				if (k.compareTo("DEOF") == 0 ) {
					if ((k = t()) == null) continue;
					reteof = bval(k);
					goteof = true;
					continue;
				}
				if (k.compareTo("GSTR") == 0 ) {
					if ((k = t()) == null) continue;
					retgstring = new String(k);
					gotgstring = true;
					continue;
				}
				if (k.compareTo("GBOL") == 0 ) {
					if ((k = t()) == null) continue;
					retgbool = (k.compareTo("1") == 0 );
					gotgbool = true;
					continue;
				}
				if (k.compareTo("GLONG") == 0 ) {
					if ((k = t()) == null) continue;
					// A non-numeric value here, or for FCOL and CGT, throws NumberFormatException,
					// which is not caught and ends the thread.
					retglong = new Long(0).parseLong(k);
					gotglong = true;
					continue;
				}
				if (k.compareTo("FNUM") == 0 ) {
					if ((k = t()) == null) continue;
					retgfnum = k;
					gotgfnum = true;
					continue;
				}
				if (k.compareTo("FCOL") == 0 ) {
					if ((k = t()) == null) continue;
					retgfcol = new Integer(0).parseInt(k);
					gotgfcol = true;
					continue;
				}
				if (k.compareTo("CGT") == 0 ) {
					if ((k = t()) == null) continue;
					retgcolt = new Integer(0).parseInt(k);
					gotgcolt = true;
					continue;
				}
				if (k.compareTo("MDA") == 0 ) {
					if (crtdbprop4n != null)
						crtdbprop4n.handle_MDA(rawlin);
					continue;
				}
				if (k.compareTo("GGRID") == 0 ) {
					if (crtdbprop4n != null)
						crtdbprop4n.handle_GGRID(rawlin);
					continue;
				}
				if (k.compareTo("GGRID_D") == 0 ) {
					if (crtdbprop4n != null)
						crtdbprop4n.handle_GGRID_D();
					continue;
				}
			}
		}
}
