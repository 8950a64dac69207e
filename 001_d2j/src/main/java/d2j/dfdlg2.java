/*
 * Save-file dialog; show2 opens it and returns true when a file name was chosen, false when the
 * dialog was cancelled.
 */
package d2j;

import java.awt.FileDialog;
import java.awt.Frame;

public class dfdlg2 extends FileDialog implements Cloneable
{
public dset options = new dset();
public StringBuffer filter=new StringBuffer(""), defaultext=new StringBuffer("");
public dfdlg2 objectcopy;

  public Object clone(){
      try{
      return(dfdlg2)super.clone();
	   }
      catch(
      CloneNotSupportedException e){
      throw new InternalError(e.toString() );
       }
    }
public dfdlg2(Frame p1, int mode)
{ super(p1);
setMode (SAVE);
}
public boolean show2()
{
show();
if (getFile()==null ) return false;
return true;
}
}
