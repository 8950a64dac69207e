/*
 * Places a grid panel on the host frame and fills it from the dataset of datasource1, like a
 * spreadsheet. The constructor adds the panel at the given bounds. create() calls SetDB() on the
 * dataset and reads column metadata and a row total. It then runs the dataset's query again and
 * writes up to that many rows into the grid. Any SQLException is shown in a message window.
 */
package d2j;

import Argent.Grid.GridAttributes;
import Argent.Grid.GridPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/*
 *
 * Property class for dgrid.
 *
 */

public  class dbprop4 {
       public GridPanel panel;
       /** Top instance of dbprop. */
       public dbprop datasource1;
       Frame FormF; 
       int ftop,fleft,fwidth,fheight;

       public dbprop4  columns=this;
       dset options;
       /** Top contructor */
       public dbprop4 (Frame Form1,int ftop,int fleft,int fwidth,int fheight,dbprop d)  {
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

       /**
        * This method commits other methods from above to produce
        * result something like spreadsheet. Supposedly to spend
        * in this method much time, since it includes query creation, execution
        * and result processing.
        */

       public void create() {
               dbprop dset=datasource1.dataset;
               try {
                  dset.SetDB();
                  // Metadata comes from crtresult as SetDB() leaves it, before crtresult is
                  // replaced below.
                  ResultSetMetaData rsmd = dset.crtresult.getMetaData();
		  Font f1 =new Font("TimesRoman", Font.BOLD,12);
		  Font f2 =new Font("TimesRoman", Font.PLAIN,12);
                  int cols=rsmd.getColumnCount();
                  // limit sets the grid's row count and caps the loop below; if gettotal gives 5
                  // and the query yields 8 rows, only 5 are shown.
                  int limit=dset.gettotal();
		  panel.createGridData();
		  panel.setNumCols(cols);
		  panel.setNumRows(limit);

                  /* Print column headers */
                  for (int j=1;j<=cols;j++) {
                      // Width is display size times the width of "A" in the bold font; display
                      // size 10 with an 8-pixel "A" gives 80 pixels.
                      panel.setColWidth(j,
			  rsmd.getColumnDisplaySize(j) *
			  panel.getFontMetrics(f1).stringWidth("A"),
                          true,false);
		      panel.setColHeaderText(j,rsmd.getColumnLabel(j),false);
		      panel.setColAttributes(j,new GridAttributes(panel,f1,Color.blue,Color.lightGray,1),false);
                  }

		  panel.setRowHeaderWidth(panel.getFontMetrics(f1).stringWidth("AAAA"));

                  /* Print rows */

		  int i=0;
                  // The query runs again, so rows are read from a new result set, starting before
                  // its first row.
                  dset.crtresult=dset.stmt.executeQuery(dset.query);
                  // Grid rows are numbered from 1 while i counts from 0, hence i+1.
                  for (;dset.crtresult.next() && i<limit;i++) {
			  panel.setRowAttributes(i+1,new GridAttributes(panel,f2,Color.black,Color.white,1,2),false);
			  for (int j=1;j<=cols;j++) {
			      panel.setCellText(j,i+1,dset.crtresult.getString(j),false);
			  }
			  panel.setRowHeaderText(i+1,String.valueOf(i+1),false);
                  }
                  dset.loadrec(1);
		  panel.repaint();
		  panel.requestFocus();
          } catch(SQLException e) {
               // The grid may already be partly filled when this message is shown.
               StringBuffer MsgTxtBuf=new StringBuffer("SQLException.dbprop4.1");
               showmsg2 m=new showmsg2(MsgTxtBuf);
		 m.show();
          }
       }

       public void cell(int c,int r) {
       }
}
