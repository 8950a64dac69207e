/*
 * Presents a grid of text cells on top of a GridPanel, which the constructors add to a Frame or
 * Dialog at the given bounds. Row and column counts include a header row 0 and header column 0, so
 * the panel is given one fewer data row and column than the counts stored here. setString and
 * getString map column 0 to row headers, row 0 to column headers and everything else to cells, and
 * the count and size setters update the fields and, for counts, the panel.
 */
package d2j;

import Argent.Grid.GridAttributes;
import Argent.Grid.GridPanel;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;

public class dstrgrid extends Canvas
  {
  private final boolean debug=false;
  public dset options=new dset(); 

  public GridPanel panel;
  public dstrgrid()
    {
    }
 
  /**
   * Refers to this same object.
   */
  public dstrgrid cells=this;
  int ftop,fleft,fwidth,fheight,colcount,rowcount,defaultcolwidth,defaultrowheight;

  public dstrgrid( Frame f,int top, int left, int width, int height,
    int arowcount, int acolcount, int adefaultcolwidth, int adefaultrowheight )

    {
    ftop=top; fleft=left; fwidth=width; fheight=height;
    panel = new GridPanel(12307);
    f.add(panel);
    panel.setBounds(fleft,ftop,fwidth,fheight);
    rowcount = arowcount; colcount = acolcount; defaultcolwidth = adefaultcolwidth;
    defaultrowheight = adefaultrowheight;
    panel.createGridData();
    // setvars sizes the panel from the counts and calls setsizes itself, so styling runs twice
    // during construction.
    setvars();
    setsizes();
    }
 public dstrgrid( Dialog d,int top, int left, int width, int height,
    int arowcount, int acolcount, int adefaultcolwidth, int adefaultrowheight )

    {
    ftop=top; fleft=left; fwidth=width; fheight=height;
    panel = new GridPanel(12307);
    d.add(panel);
    panel.setBounds(fleft,ftop,fwidth,fheight);
    rowcount = arowcount; colcount = acolcount; defaultcolwidth = adefaultcolwidth;
    defaultrowheight = adefaultrowheight;
    panel.createGridData();
    setvars();
    setsizes();
    }
    
  void setvars()
    {
    // One less than colcount because column 0 is the header column, not a panel column.
    panel.setNumCols(colcount-1);
    panel.setNumRows(rowcount-1);
    setsizes();
    }
    
public void setsizes()
    {
    Font myfontbold = new Font("TimesRoman",Font.BOLD,12);
    Font myfont = new Font("TimesRoman",Font.PLAIN,12);
    // Starts at 1 because index 0 is the header; each data column gets the default width, a blank
    // header and bold blue-on-light-gray text.
    for (int i = 1; i<colcount; i++)
      {
      panel.setColWidth(i,defaultcolwidth,true,false);
      panel.setColHeaderText(i,"",false);
      panel.setColAttributes(i,new GridAttributes(panel,myfontbold,Color.blue,Color.lightGray,1), false);
      }
    // The row header is made as wide as a default column.
    panel.setRowHeaderWidth(defaultcolwidth);
    for (int i = 1; i<rowcount; i++)
      {
      panel.setRowAttributes(i,new GridAttributes(panel,myfont,Color.black,Color.white,1,2), false);
      panel.setRowHeaderText(i,"",false);
      }
    panel.setRowHeight(defaultrowheight);
    panel.repaint();
    panel.requestFocus();
    }

public void setcolcount(int i)
  {
  colcount=i;
  // Only the count changes here; new columns get their default width and attributes only when
  // setsizes runs.
  panel.setNumCols(colcount-1);
  }
  
public void setrowcount(int i)
  {
  rowcount=i;
  panel.setNumRows(rowcount-1);
  }

public void setdefaultcolwidth(int i)
  {
  // Stored only; it takes effect at the next setsizes call.
  defaultcolwidth=i;
  }

public void setdefaultcolwidth(float f)
  {
  setdefaultcolwidth((int)f);
  }

public void setdefaultrowheight(int i)
  {
  defaultrowheight=i;
  }

public int getcolcount()
  { return(colcount); }
  
public int getrowcount()
  { return(rowcount); }

public int getdefaultcolwidth()
  { return(defaultcolwidth); }

public int getdefaultrowheight()
  { return(defaultrowheight); }


  public void setString(long col,int row,String value)
    {
    // The long overloads cast to int, so values outside the int range wrap.
    setString((int)col,row,new StringBuffer(value));
    }

  public void setString(int col,long row,String value)
    {
    setString(col,(int)row,new StringBuffer(value));
    }

  public void setString(long col,long row,String value)
    {
    setString((int)col,(int)row,new StringBuffer(value));
    }

  public void setString(int col,int row,String value)
    {
    setString(col,row,new StringBuffer(value));
    }

  public void setString(int col, int row, StringBuffer value)
    {
    // Writes outside the grid print a message and are ignored; reads below return empty text
    // instead.
    if ((col >= colcount) || (row >= rowcount))
      {
       {
       System.out.println("Error, trying to set grid ("+col+","+row+")");
       }
      return;
      }
    // The corner cell (0,0) holds no text: writes are dropped and reads return empty text.
    if ((col==0)&&(row==0)) return;
    if (col==0) { panel.setRowHeaderText(row,value.toString(),true); return; }
    if (row==0) { panel.setColHeaderText(col,value.toString(),true); return; }
    panel.setCellText(col,row,value.toString(),true);
    }

  public StringBuffer getString(long col, int row)
    { return(getString((int)col,row)); }

  public StringBuffer getString(int col, long row)
    { return(getString(col,(int)row)); }

  public StringBuffer getString(long col, long row)
    { return(getString((int)col,(int)row)); }

  public StringBuffer getString(int col, int row)
    {
    if ((col >= colcount) || (row >= rowcount)) return(new StringBuffer(""));
    if ((col==0)&&(row==0)) { return(new StringBuffer("")); }
    if (col==0) { return(new StringBuffer(panel.getRowHeaderText(row))); }
    if (row==0) { return(new StringBuffer(panel.getColHeaderText(col))); }
    return(new StringBuffer(panel.getCellText(col,row)));
    }
  
  public int getcol() { return(0); }
  public void setcol(int i) {}
  
  public int getrow() { return(0); }
  public void setrow(int i) {}
  
  public int getfixedrows() { return(0); }
  public void setfixedrows(int i) {}

  public Rectangle bounds()   {   return(panel.bounds());   }

  public void enable(boolean endisable)
    { panel.enable(endisable); }

  }
