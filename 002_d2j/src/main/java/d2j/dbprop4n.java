/*
 * Builds a grid from text messages instead of reading a result set. create hands this object to
 * the dataset's request_MDA and request_GGRID. handle_MDA parses a header holding the column
 * count, the row count and a width and label for each column, and uses it to set up empty columns.
 * Each handle_GGRID call then appends one row, and handle_GGRID_D repaints. MDAdone, gotrows, cols
 * and the tokenizer st are shared between these handlers, and row messages that arrive before a
 * header are ignored.
 */
package d2j;

import Argent.Grid.GridAttributes;
import Argent.Grid.GridPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.util.StringTokenizer;

public class dbprop4n {

	public GridPanel panel;

	public dbpropn datasource1;

	Frame FormF;

	int ftop;
	int fleft;
	int fwidth;
	int fheight;

	boolean MDAdone = false;
	
	int gotrows; // no of rows so far
	StringTokenizer st;
	
    /**
     * StringTokenizer reads these characters as a set of delimiters, so each single ';' splits
     * fields.
     */
    static final String STok = ";;;";

    int cols;
    
	public dbprop4n(Frame parentform, int top, int left, int width, int height,
			dbpropn db1) {
		datasource1 = db1;

		FormF = parentform;
		ftop = top;
		fleft = left;
		fwidth = width;
		fheight = height;

		panel = new GridPanel(12307);
		parentform.add(panel);
		panel.setBounds(fleft, ftop, fwidth, fheight);

	}

	// grid without a data source
	public dbprop4n(Frame parentform, int top, int left, int width, int height,
			String s) {
		datasource1 = null;

		FormF = parentform;
		ftop = top;
		fleft = left;
		fwidth = width;
		fheight = height;

		panel = new GridPanel(12307);
		parentform.add(panel);
		panel.setBounds(fleft, ftop, fwidth, fheight);

	}

	public void cell(int x, int y) {
	}

	public void create() {

	datasource1.dataset.request_MDA(this);
	datasource1.dataset.request_GGRID(this);
				

	}

    /**
     * Returns the next token, or null once the input is used up.
     */
    public String t()
    {
    	if(st.hasMoreTokens()) return st.nextToken();
    	else return null;
    }

    // Reads one field from a tokenizer that returns each ';' of STok; an empty field gives "".
    private String field()
    {
    	if (!st.hasMoreTokens()) return null;
    	String f = st.nextToken();
    	int n = 0;
    	// A delimiter token here means the field was empty, and it counts as the first of its
    	// three separators. With ";;;;;;x", the first call returns "" and leaves "x" as the next
    	// field.
    	if (STok.indexOf(f) >= 0) { f = ""; n = 1; }
    	// Skips the rest of the ";;;" after the field: "abc;;;def" returns abc and leaves def as
    	// the next token.
    	while (n < STok.length() && st.hasMoreTokens()) { st.nextToken(); n++; }
    	return f;
    }

    
	public void handle_MDA(String s)
	{
   String tt;
    String S2;
    

		  Font F1 = new Font("TimesRoman", Font.BOLD, 12);
		  Font F2 = new Font("TimesRoman", Font.PLAIN, 12);


          int rows;
          
          MDAdone=true;
		  gotrows=0;
		 
		  // With delimiters dropped, runs of ';' merge, so an empty header field disappears and
		  // the fields after it shift.
		  st = new StringTokenizer(s,STok,false);
		  
		 // The first token is read only to check that it exists.
		 if ((tt=t())!=null)
	  	 {
		  String COLS=t();
		  String ROWS=t();
		  if ((COLS!=null) && (ROWS!=null)) 
		  {
		    Integer i=0;
		    // A count that is not a number throws NumberFormatException, which is not caught here.
		    i=Integer.parseInt(COLS);
		    cols=i.intValue();
		    i=Integer.parseInt(ROWS);
            rows=i.intValue();
            
            
            panel.createGridData();

			panel.setNumCols(cols);
			// The grid starts empty, and handle_GGRID adds rows one at a time.
			panel.setNumRows(0);


			for (int c = 1; c <= cols; c++) 
			 {
		       // If the width or label is missing, column c keeps its default settings.
		       if (((tt=t())!=null) && (((S2=t())!=null)))
	  		    {
		          Integer j=0;
		          j=Integer.parseInt(tt);
		          int k=j.intValue();

				panel
						.setColWidth(
								c,
								k*  panel
														.getFontMetrics(F1)
														.stringWidth("A"),
								true, false);

				panel.setColHeaderText(c,S2,false);

				panel
						.setColAttributes(
								c,
								new GridAttributes(
								panel,
								F1,
								Color.blue,
								Color.lightGray,
								1),
								false);
		          }
		  	    }
			

			panel.setRowHeaderWidth(panel.getFontMetrics(F1)
							.stringWidth("AAAA"));
		  }
          }
			
		}  // MDA
	
	
	public void handle_GGRID(String s)
	{
	  // Rows are dropped until a header has set the columns.
	  if  (!(MDAdone)) return;
	  
	 String tt;
	 String S2;
	 
	  Font F1 = new Font("TimesRoman", Font.BOLD, 12);
	  Font F2 = new Font("TimesRoman", Font.PLAIN, 12);
	 
	  // The row is added before the message is parsed, so a message with no fields still adds a
	  // numbered empty row.
	  gotrows++;
	  panel.setNumRows(gotrows);
	  
	  
	  		 
	  // Delimiters are returned here, unlike in handle_MDA, so empty fields keep their column
	  // positions.
	  st = new StringTokenizer(s,STok,true);
	  
	  // The first field is read but never shown. With cols 2, "7;;;a;;;b" puts "a" and "b" into
	  // the row.
	  if ((tt=field())!=null)
	  {
		  
	  panel.setRowAttributes(gotrows,
	    new GridAttributes(panel, F2, Color.black, Color.white, 1,2), false);
	  
	  for (int c = 1; c <= cols; c++) {
		  S2=field();
	    // When the message runs short, the remaining cells are left unset.
	    if (S2!=null) 
	      {
			panel.setCellText(c,gotrows,S2,false);
		   }
	  }
	  panel.setRowHeaderText(gotrows,String.valueOf(gotrows),false);
      
	}
	}
		

	public void handle_GGRID_D()
	{
	  panel.repaint();
	  panel.requestFocus();
	}
	
	
}
