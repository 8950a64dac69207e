/*
 * Generic property holder carrying file, dialog, geometry and color settings in public fields,
 * with helpers that copy edges and set the color. clone deep-copies the text buffers, while other
 * reference fields stay shared. getint, show and execute return fixed values.
 */
package d2j;

import java.awt.Color;
import java.util.Date;

	public class dprop  implements Cloneable {
	public dprop Ptr = this;
	
	public dprop objectcopy = this;
	
	
         public Object clone() {
    
    try {
      
      // After super.clone, Ptr and objectcopy in the copy still point to the original object.
      dprop copy = (dprop) super.clone();
      
      // Each buffer is copied so edits to the copy do not reach the original; a null buffer, such
      // as directory, which has no initializer, becomes an empty one.
      if (directory != null)
        copy.directory = new StringBuffer(directory.toString());
        
      else
        copy.directory = new StringBuffer();
        
      if (title != null)
        copy.title = new StringBuffer(title.toString());
        
      else
        copy.title = new StringBuffer();
    
      if (filter != null)
        copy.filter = new StringBuffer(filter.toString());
        
      else
        copy.filter = new StringBuffer();
      
      if (filename != null)
        copy.filename = new StringBuffer(filename.toString());
        
      else
        copy.filename = new StringBuffer();
      
      if (initialdir != null)
        copy.initialdir = new StringBuffer(initialdir.toString());
        
      else
        copy.initialdir = new StringBuffer();
      
      if (text != null)
        copy.text = new StringBuffer(text.toString());
        
      else
        copy.text = new StringBuffer();
      
      if (name != null)
        copy.name = new StringBuffer(name.toString());
        
      else
        copy.name = new StringBuffer();
      
      return copy;
      
    }
    
    catch (CloneNotSupportedException e) {
      
      throw new InternalError(e.toString());
      
    }
    
  }
  
	
	public StringBuffer directory, title = new StringBuffer(""), filter = new StringBuffer(""), 
	filename = new StringBuffer(""), initialdir = new StringBuffer("");
	public char initdrive, drive;
	public int filterindex, wparam;
	public long lparam, lresult, result;
	public boolean[] tabpagevisible;
	StringBuffer text = new StringBuffer("");
	public int pageindex, visible;
	public int FileNumber = -1;
	public String FilePath;
	public String mask;
	public int FileMode;
	public  Object FileStream;
	public Date DateTime;

	public dprop() {
	}

	public dprop(int FileNumber, String FilePath, int FileMode, Object FileStream) {
		this.FileNumber = FileNumber;
		// new String throws NullPointerException when FilePath is null.
		this.FilePath = new String(FilePath);
		this.FileMode = FileMode;
		this.FileStream = FileStream;
	}

	public dprop(Object Parent, int length) {
	}

	
	public int getint() {
		return 0;
	}

	public boolean show() {
		return false;
	}

	public boolean execute() {
		return false;
	}

	/**
	 * x and y start at -999 while the edges start at 0.
	 */
	public int x = (int) -999, y = (int) -999, left ,top ,right ,bottom;
	public dcolor color = new dcolor(java.awt.Color.black);
	public int width = 1, mode ,height ,size ,style ;
	public StringBuffer name = new StringBuffer("");

	
	/**
	 * Only top and left are copied; bottom and right keep their values.
	 */
	public void setTopLeft(dprop Value) {
		top = Value.top;
		left = Value.left;
	}

	
	public void setBottomRight(dprop Value) {
		bottom = Value.bottom;
		right = Value.right;
	}

	/**
	 * Stores the given object itself, so later changes to it show through here.
	 */
	public void setBackground(dcolor color) {
		this.color = color;
	}

	public void setBackground(java.awt.Color color) {
		this.color = new dcolor(color);
	}
}
