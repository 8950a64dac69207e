package d2j;

import Argent.Grid.GridAttributes;
import Argent.Grid.GridPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;

/*
 *
 * Property class for dgrid.
 * Rows are not read here by a separate query; the dataset
 * passes them in through handle_MDA and handle_GGRID.
 *
 */

public  class dbprop4n {
       public GridPanel panel;
       /** Top instance of dbpropn. */
       public dbpropn datasource1;
       Frame FormF; 
       int ftop,fleft,fwidth,fheight;
       /**
        * Set by handle_MDA(); until then handle_GGRID() drops every row.
        */
       boolean MDAdone=false;
       int gotrows;

       /** Top contructor */
       public dbprop4n (Frame Form1,int ftop,int fleft,int fwidth,int fheight,dbpropn d)  {
               this.datasource1=d;
               this.FormF=Form1;
               this.ftop=ftop;
               this.fleft=fleft;
               this.fwidth=fwidth;
               this.fheight=fheight;
               panel=new GridPanel(12307);
               Form1.add(panel);
               panel.setBounds(fleft,ftop,fwidth,fheight);
       }
/*
 * Constructor without a data source; the string argument is not used.
 */

      public dbprop4n (Frame Form1,int ftop,int fleft,int fwidth,int fheight,String whose) {
	// create() must not be called on an instance built here, since it dereferences datasource1.
	datasource1=null;
        this.FormF=Form1;
        this.ftop=ftop;
        this.fleft=fleft;
        this.fwidth=fwidth;
        this.fheight=fheight;
        panel=new GridPanel(12307);
        Form1.add(panel);
        panel.setBounds(fleft,ftop,fwidth,fheight);
     }

       /**
        * Asks the dataset for column metadata and grid rows; they
        * arrive later through handle_MDA and handle_GGRID.
        */

       public void create() {
	       datasource1.dataset.request_MDA(this);
	       datasource1.dataset.request_GGRID(this);
       }
       /** Fields of the message split at each STok; empty fields are kept, in their place. */
       String[] st;
       int stn;
       static final String STok=";;;";
       /** Next token of st, or null when there is none. */
       public String t() {
	  // st is replaced by each handle_ call, so this reads the latest message.
	  if (stn<st.length)
            return st[stn++];
          else 
            return null;
       }

       int cols;
       /**
        * Builds the grid columns. Tokens: a leading field, column count,
        * row count, then width and label for each column.
        */
       public void handle_MDA(String s) {
	  String colscount,rowscount,a,b;
	  Font f1 =new Font("TimesRoman", Font.BOLD,12);
	  Font f2 =new Font("TimesRoman", Font.PLAIN,12);
	  // Set before the message is checked, so rows are accepted even when the header is rejected
	  // below.
	  MDAdone=true;
	  gotrows=0;
          st=s.split(STok,-1); stn=0;
	  // The first field is skipped.
	  if ((a=t())==null) return;
          colscount=t();rowscount=t();
          if (colscount==null || rowscount==null) {
		  return;
	  }
          Integer ycols=new Integer(0),yrows=new Integer(0);
          // A non-numeric count throws NumberFormatException, which is not caught here. The row
          // count is parsed, but the grid starts with no rows and grows in handle_GGRID().
          ycols=Integer.parseInt(colscount);
          cols=ycols;
          yrows=Integer.parseInt(rowscount);

	  panel.createGridData();
	  panel.setNumCols(cols);
	  panel.setNumRows(0);

          /* Print column headers */
	  for (int j=1;j<=cols;j++) {
	    a=t();b=t();
            // A missing width or label leaves that column without width or header.
            if (a==null || b==null) {
		  continue;
	    }
            ycols=new Integer(0);
            ycols=Integer.parseInt(a);
            panel.setColWidth(j,
			  ycols.intValue() *
			  panel.getFontMetrics(f1).stringWidth("A"),
                          true,false);
	    panel.setColHeaderText(j,b,false);
	    panel.setColAttributes(j,new GridAttributes(panel,f1,Color.blue,Color.lightGray,1),false);
          }
          panel.setRowHeaderWidth(panel.getFontMetrics(f1).stringWidth("AAAA"));
      }

       public void handle_GGRID(String s) {
          if (!MDAdone) return;
	  Font f1 =new Font("TimesRoman", Font.BOLD,12);
	  Font f2 =new Font("TimesRoman", Font.PLAIN,12);

	  // The row is added before its message is read, so an empty message still leaves an empty
	  // row.
	  gotrows++;
	  panel.setNumRows(gotrows);

          /* Print rows */
	  String a;
          st=s.split(STok,-1); stn=0;
	  if ((a=t())!=null) {
           panel.setRowAttributes(gotrows,new GridAttributes(panel,f2,Color.black,Color.white,1,2),false);
           // For example, "x;;;a;;;b" with cols 2 puts a and b in cells 1 and 2. Missing cells
           // stay empty and extra fields are ignored.
           for (int j=1;j<=cols;j++) {
	     a=t();
	     if (a==null) {
		  continue;
	     }
             panel.setCellText(j,gotrows,a,false);
           }
           panel.setRowHeaderText(gotrows,String.valueOf(gotrows),false);
         }  else return;
       }
       public void handle_GGRID_D() {
		  // Repainting is left to this call rather than done for each row.
		  panel.repaint();
		  panel.requestFocus();
       }
       public void cell(int c,int r) {
       }
}
