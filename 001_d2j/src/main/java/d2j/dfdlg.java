/*
 * Open-file dialog that repeats until the user picks an existing file or cancels, and reports the
 * choice as a full path. The constructors set LOAD mode whatever mode is passed.
 */
package d2j;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;

public class dfdlg extends FileDialog implements Cloneable
{
public dset options = new dset();
public StringBuffer filter=new StringBuffer(""), defaultext=new StringBuffer("");
public dfdlg objectcopy;
private Frame parentf;

  public Object clone(){
      try{
      return(dfdlg)super.clone();
	   }
      catch(
      CloneNotSupportedException e){
      throw new InternalError(e.toString() );
       }
    }
public dfdlg(Frame p1, int mode)
{ super(p1);
setMode (LOAD);
parentf = p1;
}
public dfdlg(Frame p1, int     mode,String lbltext)
{ super(p1);
setMode (LOAD);
parentf = p1;
}
/**
 * Returns false on cancel and true once the chosen file exists; a missing file shows a message and
 * reopens the dialog.
 */
public boolean show2()
{
    while(true) {

    show();
    if (getFile()==null) {
	return false;
    } else {
	File f= new File(getFile());
	if (f.exists()) {
	    break;
	} else {
	    showmsg dlg = new showmsg(getFile() + " could not be found."
				 +" Make sure the correct path and"
				 +" filename are given.", parentf);
	    dlg.setTitle("Open");
	    dlg.show();
	}
    }
    }
    return true;
}
/**
 * Joins directory and name with one separator, dropping a trailing one first: "/tmp/" and "a.txt"
 * give "/tmp/a.txt". Returns null when either part is missing, as after a cancel.
 */
public String getFile()
{
	char c = File.separatorChar;
   if (super.getDirectory()==null || super.getFile()==null ) return null;
	StringBuffer s = new StringBuffer(super.getDirectory());
	if ( s.length() > 0 && s.charAt(s.length()-1)==c) s.setLength(s.length()-1);
	return s.append(dutil.SetS(c)).append(super.getFile()).toString();
}
}
