/*
 * Prints by drawing on the Graphics of an AWT PrintJob through a shared dcanvas. Calls go in
 * order: initprinter once, begindoc, newpage for each further page, then enddoc.
 */
import java.awt.Component;
import java.awt.PrintJob;
import java.awt.Toolkit;

/*
  Printer class.  It draws through the java.awt.Graphics of a PrintJob
 */


public final class printer {

static Component C = null;
static PrintJob pj;


public static StringBuffer title = new StringBuffer();

public static int pageheight = -1000;
public static int pagewidth = -1000;
public static int pagenumber = 0;

//////////////////////////////////////////////////
//  PRINTER & PICTURE ROUTINES                  //
//////////////////////////////////////////////////
//////////
// PRINTER INITPRINTER
public static dcanvas canvas;
/**
 * Only the first call takes effect, binding the component and creating the print canvas.
 */
public static void initprinter(Component h) {
  try {
  if (C==null) {
  	 C = h;
  	 printer.canvas=new dcanvas(h,true);
  	}
  	} catch (Exception s3) { 
		System.out.println(String.valueOf("printer.exception ").concat(String.valueOf(s3)));
	}
};
//////////
// SETPW
public static void setpw(PrintJob print) {
  Toolkit.getDefaultToolkit().getScreenResolution();

  pageheight = (print.getPageDimension().height);
  pagewidth = (print.getPageDimension().width);
  canvas.setprintersize(pageheight,pagewidth);
};
//////////
// PRINTER BEGINDOC
public static void begindoc() {
  // The toolkit returns null when no job is started, such as when the print dialog is cancelled;
  // the other fields then stay unchanged.
  pj = C.getToolkit().getPrintJob(null,"title",null);
  if (pj == null) return;
  canvas.PGraphics=pj.getGraphics();
  setpw(pj);
  pagenumber=1;
};
//////////
// NEWPAGE
public static void newpage() {
  // Disposing the current Graphics and asking the job for another one moves output to a new page,
  // starting again at position 0,0.
  canvas.PGraphics.dispose();
  canvas.PGraphics = pj.getGraphics();
  canvas.moveto(0,0);
  pagenumber++;
};
//////////
// PRINTER ENDDOC
public static void enddoc() {
  // Disposing the last page's Graphics before pj.end() makes that page part of the print job.
  canvas.PGraphics.dispose();
  pj.end();
};


};
