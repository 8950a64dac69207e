/*
 * Rectangle stored as four edge coordinates, built empty or from an AWT Rectangle.
 */
package d2j;

import java.awt.Rectangle;

	public final class drect implements Cloneable {
  
  public int left, top, right, bottom;
  
  public Object clone() {
    
    try {
      
      drect copy = (drect) super.clone();
      
      return copy;
      
    }
    
    catch (CloneNotSupportedException e) {
      
      throw new InternalError(e.toString());
      
    }
    
  }
  
	public drect Ptr = this;
	
	public drect objectcopy = this;

	public drect(Object Parent, int length) {
	}

	public drect() {
	}

	public drect(java.awt.Rectangle rec) {
		left = rec.x;
		top = rec.y;
		// Width and height become far edges: x 10 with width 30 gives left 10, right 40.
		right = rec.x + rec.width;
		bottom = rec.y + rec.height;
	}

}
