/*
 * Runs a print job through shared static state. The component constructor sets the toolkit source
 * and canvas, begindoc opens the job and first page, newpage swaps in fresh page graphics, and
 * enddoc finishes.
 */
package d2j;

import java.awt.Component;
import java.awt.PrintJob;

	public final class dprinter {
	public static dprinter Ptr;
	public static dcanvas canvas = null;
	static Component C = null;
	static PrintJob pj;
	public static StringBuffer title = new StringBuffer();
	public static int pageheight , pagewidth , pagenumber;

	public dprinter(Component component) {
		C = component;
		canvas = new dcanvas(component, true);
		Ptr = this;
	}

	public dprinter() {
		Ptr = this;
	}

	public static void begindoc() {
		pj = C.getToolkit().getPrintJob((java.awt.Frame) null, "title", null);
		// A null job, such as a cancelled print dialog, leaves the page graphics unset.
		if (pj == null)
			return;
		canvas.PGraphics = pj.getGraphics();
		pageheight = pj.getPageDimension().height;
		pagewidth = pj.getPageDimension().width;
		pagenumber = 1;
	}

	public static void newpage() {
		canvas.PGraphics.dispose();
		canvas.PGraphics = pj.getGraphics();
		canvas.moveto(0, 0);
		pagenumber++;
	}

	public static void enddoc() {
		canvas.PGraphics.dispose();
		pj.end();
	}
}
