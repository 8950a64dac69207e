/*
 * Builds an AWT menu bar for the owning frame from a flat, ordered list of dmenuitm entries.
 * setactivemenu rebuilds the whole bar from that list, giving each created Menu an index in m that
 * its items record with setinm. add and remove use that index to patch a live menu without a full
 * rebuild. The activeset flag makes setactivemenu run once until setactivemenu2 clears it and
 * rebuilds.
 */
package d2j;

import java.awt.CheckboxMenuItem;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuComponent;
import java.awt.MenuItem;
import java.util.Vector;

public final class dmenu implements Cloneable {
	private MenuBar mb=new MenuBar();
public dmenu objectcopy;
public Object clone()
{
	try
	{ return (dmenu)super.clone();

	} catch(CloneNotSupportedException e)
      {
      throw new InternalError(e.toString());
	}
}
	public Frame f;
	private Vector items=new Vector();
	public dmenu (Frame f2) { f=f2; }
	public void remove(dmenuitm I2) {
		int inm=I2.getinm();
		if (inm!=-1) {
			// Removes the item's AWT object from every built menu, then again from its own menu,
			// which must be non-null here.
			for (int x1=0;x1<50;++x1) {
				if (m[x1]!=null) m[x1].remove((MenuComponent)I2.getObj());
			}
			m[inm].remove((MenuComponent)I2.getObj());
		}
		int location=-1;
		int xi=items.size();
		// Keeps the last matching position; dmenuitm does not override equals, so only the same
		// object matches.
		for (int x1=1;x1<=xi;++x1) {
			if ((((dmenuitm)items.elementAt(x1-1))).equals(I2)) location=x1-1;
		}
		if (location>=0) items.removeElementAt(location);
	}
	public void add(dmenuitm I2) {
		int inm=I2.getinm();
		// An item not yet placed only joins the list and appears at the next rebuild.
		if (inm==-1) {
			items.addElement(I2);
			I2.setParent(this);
		} else {
			int location=-1;
			int xi=items.size();
			for (int x1=1;x1<=xi;++x1)
				if (location==-1&&(((dmenuitm)items.elementAt(x1-1))).getinm()==inm) location=x1;
			if (location==-1) {
				items.addElement(I2);
			} else {
				items.insertElementAt(I2,location);
				if (I2.isCBox()) {
					CheckboxMenuItem mmim=I2.getCheckboxMenuItem();
					mmim.setState(I2.getState());
					mmim.enable(I2.getEnable());
					I2.setMenuItem(mmim);
					m[inm].add(mmim);
				} else {
					MenuItem mmim=I2.getMenuItem();
					mmim.enable(I2.getEnable());
					I2.setMenuItem(mmim);
					m[inm].add((MenuItem)mmim);
				}
			}
			I2.setParent(this);
		}
	}
	boolean InPaint=false;
	public void SPaint() { }
	public void EPaint() { }
	public void setactivemenu2() {
		if (InPaint) { activeset=false; return; }
		if (activeset) { activeset=false; setactivemenu(); }
	}
	Menu m[]=new Menu[50];
	boolean activeset=false;
	public void setactivemenu() {
		if (activeset) return; activeset=true;
		int xi=items.size();
		Menu ms[]=new Menu[50];
		// Tears down the previously built menus so the rebuild starts from an empty bar.
		for (int x1=0;x1<50;++x1) if (m[x1]!=null) { mb.remove(m[x1]); m[x1]=null; }
		int inm=-1;
		for (int x1=1;x1<=xi;++x1) {
			dmenuitm I2=(dmenuitm)items.elementAt(x1-1);
			int sm=I2.getsubnum();
			// The else branches bind to the inner if, so invisible items are skipped entirely. A
			// top menu fills slot sn, a submenu fills slot sn+1 inside slot sn, and a leaf joins
			// slot sn under the menu index most recently created.
			if (I2.isVisible()) if (I2.istopmenu()) {
				ms[sm]=new Menu(I2.getcaption());
				m[++inm]=ms[sm];
				I2.setinm(inm);
				mb.add(ms[sm]);
			} else if (I2.issub()) {
				ms[sm+1]=new Menu(I2.getcaption());
				m[++inm]=ms[sm+1];
				I2.setinm(inm);
				ms[sm].add(ms[sm+1]);
			} else if (I2.isCBox()) {
				CheckboxMenuItem mmim=I2.getCheckboxMenuItem();
				I2.setinm(inm);
				mmim.setState(I2.getState());
				mmim.enable(I2.getEnable());
				ms[sm].add(mmim);
			} else {
				MenuItem mmim=I2.getMenuItem();
				I2.setinm(inm);
				mmim.enable(I2.getEnable());
				ms[sm].add((MenuItem)mmim);
			}
		}
		f.setMenuBar(mb);
	}
}
