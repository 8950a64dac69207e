/*
 * Collects menu entries and builds them into an AWT popup menu on a component, with clicks
 * reported to the owning frame or dialog. Each setpopup call rebuilds the popup from the current
 * list, and getpopmenu returns null until the first call.
 */
package d2j;

import java.awt.Component;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.util.Vector;

	public final class dpopmenu implements Cloneable {
	  
  private MenuBar mb = new MenuBar();
  
  public dpopmenu objectcopy;
  
          public Object clone() {
    
    try {
      
      // super.clone copies fields shallowly, so the copy shares the entry list and popup with the
      // original.
      dpopmenu copy = (dpopmenu) super.clone();
      
      return copy;
      
    }
    
    catch (CloneNotSupportedException e) {
      
      throw new InternalError(e.toString());
      
    }
    
  }
  
	public dframe f;
	private java.util.Vector items = new java.util.Vector();
	public ddialog d;
	PopupMenu p;

	public dpopmenu(dframe f) {
		this.f = f;
	}

	public dpopmenu(ddialog d) {
		this.d = d;
	}

	
	public void add(dmenuitm entry) {
		// Entries whose getinm is not -1 are ignored without notice.
		if (entry.getinm() == -1) {
			items.addElement(entry);
			entry.setParent(this);
		}
	}

	public void setpopup(Component component) {
		int size;
		dmenuitm entry;
		if (p != null && p.getParent() != null) {
			p.getParent().remove(p);
		}
		p = new PopupMenu("popup");
		size = items.size();
		for (int index = 1; index <= size; index++) {
			entry = (dmenuitm) items.elementAt(index - 1);
			MenuItem item = new MenuItem(entry.getcaption());
		  if (entry.actioncmd != null)
		    item.setActionCommand(entry.actioncmd);
			p.add(item);
		}
		component.add(p);
		if (f != null) {
			p.addActionListener(f);
		}
		if (d != null) {
			p.addActionListener(d);
		}
	}

	
	public PopupMenu getpopmenu() {
		return p;
	}
}
