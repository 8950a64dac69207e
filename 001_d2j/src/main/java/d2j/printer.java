/*
 * Static print helper that routes drawing to a shared dcanvas through an AWT PrintJob. initprinter
 * must run first; begindoc opens the job and first page graphics, newpage swaps in fresh graphics
 * for each further page, and enddoc releases them and ends the job.
 */
package d2j;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.PrintJob;
import java.awt.Toolkit;

public final class printer
{
	public static dcanvas canvas;
	static Component C = null;
	static PrintJob pj;
	public static StringBuffer title = new StringBuffer();
	public static int pageheight = -1000, pagewidth = -1000, pagenumber;
	static public void initprinter(Component C2)
	{
		try
		{
	  	 // Only the first component is kept; later calls change nothing.
	  	 if (C != null) return;
    	 	C = C2;
	   	 canvas = new dcanvas(C2,true);
		}
		catch(Exception e)
		{
			System.out.println("printer.exception "+e); 
		}
	}
	static public void setpw(PrintJob pj)
	{
	  Dimension pageDim;
	  Toolkit.getDefaultToolkit().getScreenResolution();

	  pageDim = pj.getPageDimension();
	  pageheight = (int) pageDim.height;
	  pagewidth = (int) pageDim.width;


		canvas.setprintersize(pageheight, pagewidth);
	}
	public static void begindoc()
	{

		pj = C.getToolkit().getPrintJob(null,"title",null);
		// A cancelled print dialog gives null, leaving canvas and page size unchanged.
		if (pj == null) return;
		canvas.PGraphics = pj.getGraphics();
		setpw(pj);
		pagenumber = 1;
	}
	public static void newpage()
	{
		canvas.PGraphics.dispose();
		canvas.PGraphics = pj.getGraphics();
		canvas.moveto(0,0);
		pagenumber++;
	}
	public static void enddoc()
	{
		canvas.PGraphics.dispose();
		pj.end();
	}
}
