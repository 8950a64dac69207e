/*
 * Describes one menu entry, which is a top menu, a submenu or a leaf, and lazily creates the AWT
 * MenuItem or CheckboxMenuItem that dmenu places. The item keeps its own caption, check state,
 * enabled flag and action command and pushes changes onto whichever AWT object exists. Action
 * events go to the parent dmenu's frame, cast to ActionListener, so dparent must be set before a
 * plain AWT item is created. Changing an item's kind, through setState on a plain item or add on a
 * leaf, re-registers it with the parent and rebuilds the bar.
 */
package d2j;

import java.awt.CheckboxMenuItem;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public final class dmenuitm implements Cloneable,ItemListener {
	public int N;
public dmenuitm objectcopy;
public Object clone()
{
	try
	{ return (dmenuitm)super.clone();

	} catch(CloneNotSupportedException e)
      {
      throw new InternalError(e.toString());
	}
}
public CheckboxMenuItem crtmi2;
public MenuItem crtmi;
	public String c=new String("MenuItem");
	private boolean cboxval=false;
  private boolean iscbox = false;
  private boolean m = false;
  private boolean s = false;
	private int sn=-1;
	private boolean enabled=true;
public boolean isVisible(){return visible;}    
	/**
	 * Numbers the item from the shared counter dutil.MenuC; the three-argument constructor does
	 * not.
	 */
	public     dmenuitm(){ N=dutil.MenuC++;}
     public dmenu     dparent;
     public dpopmenu     dparentpop;
	public    dmenuitm(boolean issbox,String caption,String cmd) {
		iscbox=issbox;
		c=caption;
		setcaption();
		actioncmd=cmd;
	}
	String actioncmd;
	public void setactioncommand(StringBuffer s) { setActionCommand(s.toString()); }
	public void setActionCommand(String s) {
		actioncmd=s;
		if (crtmi2!=null) crtmi2.setActionCommand(actioncmd);
		if (crtmi!=null) crtmi.setActionCommand(actioncmd);
		if (m) System.out.println("warning: a top-level menu will not generate action events ["+getcaption()+"]");
	}
	/**
	 * nm becomes the slot sn that dmenu uses to nest the item.
	 */
	public dmenuitm (String caption,boolean sub,boolean top,int nm) {
		setup(caption,sub,top,nm);
		N=dutil.MenuC++;
	}
	void setup(String caption,boolean sub,boolean top,int nm) {
		c=caption;
		m=top;
		s=sub;
		sn=nm;
		setcaption();
	}
	public void setMenuItem(CheckboxMenuItem o) { c=o.getLabel(); crtmi2=o; crtmi2.addActionListener((ActionListener)dparent.f); if (actioncmd!=null) crtmi2.setActionCommand(actioncmd);}
	/**
	 * Returns early when given the item already held, so the frame is not added as a listener
	 * twice.
	 */
	public void setMenuItem(MenuItem o) { c=o.getLabel(); if (crtmi==o) return; crtmi=o; crtmi.addActionListener((ActionListener)dparent.f); if (actioncmd!=null) crtmi.setActionCommand(actioncmd);}
	public void setState(boolean b) {
		cboxval=b;
		if (crtmi2!=null) {
			crtmi2.setState(b);
		} else {
		// The first setState on a leaf with no checkbox yet turns it into a checkbox entry; remove
		// then add re-inserts it next to its menu siblings and the bar is rebuilt.
		if (!iscbox) { iscbox=true; if (dparent!=null) { dparent.remove(this); dparent.add(this); dparent.setactivemenu2(); } }
		}
	}
	public boolean getState() { return cboxval; }
	public boolean getEnable() { return enabled; }
	public boolean isCBox() { return iscbox; }
	public void enable(boolean B) { enabled=B; if (crtmi!=null) crtmi.enable(B); if (crtmi2!=null) crtmi2.enable(B); }
	private boolean visible=true;
	public void setVisible(boolean B) { visible=B; }
	public void show(boolean B) { setVisible(B); }
	public void setCheck() { setState(cboxval); }
	/**
	 * The checkbox form wins when both AWT objects exist.
	 */
	public Object getObj() { if (crtmi2!=null) return crtmi2; else return crtmi; }
	public void setLabel(String s) { c=s; setcaption(); if (crtmi!=null) crtmi.setLabel(c); if (crtmi2!=null) crtmi2.setLabel(c); }
	public void add (dmenuitm I2) {
		// Adding a child to a plain leaf turns it into a submenu: its AWT items are dropped and
		// the bar rebuilt.
		if ((dparent!=null)&&(!istopmenu())&&(!issub())) {
			crtmi=null;
			crtmi2=null;
			s=true;
			dparent.setactivemenu2();
		}
		// The child inherits inm, and the slot, one deeper under a submenu; dparent must be non-null.
		I2.setinm(getinm());
		I2.setsubnum(issub() ? sn+1 : sn);
		I2.dparent=dparent;
		dparent.add(I2);
	}
	public void remove (dmenuitm I2) {
		dparent.remove(I2);
	}
	public void setParent (dmenu par) {
		dparent=par;
	}
	public void setParent (dpopmenu par ) {
		dparentpop=par;
	}
	public boolean istopmenu() { return m; }
	public boolean issub() { return s; }
	public String getcaption() { return c; }
	int sm=-1;
	int tag;
	/**
	 * The menu index lives in sm, set by dmenu during a rebuild; -1 means not yet placed.
	 */
	public int getinm() { return sm; }
	public void setinm(int i) { sm=i; }
	public int getsubnum() { return sn; }
	public void setsubnum(int i) { sn=i; }
	public void setShortcut(int a) {
	}
	public void setShortcut(int a,int b) {
	}
	// strips the first '&' accelerator marker from the caption
	public void setcaption() {
		int p=dutil.pos("&",c);
		if (p>0) {
			StringBuffer s2=dutil.CopySB(c,1,p-1);
			c=s2.append(dutil.CopySB(c,p+1,255).toString()).toString();
		}
	}
	/**
	 * Created once; this item, not the frame, listens for checkbox changes.
	 */
	public CheckboxMenuItem getCheckboxMenuItem() { if (crtmi2==null) { crtmi2=new CheckboxMenuItem(getcaption()); crtmi2.addItemListener(this); if (actioncmd!=null) crtmi2.setActionCommand(actioncmd); } return crtmi2; }
	public MenuItem getMenuItem() { if (crtmi==null) { crtmi=new MenuItem(getcaption()) ; crtmi.addActionListener((ActionListener)dparent.f); if (actioncmd!=null) crtmi.setActionCommand(actioncmd); } return crtmi; }
	public void itemStateChanged (ItemEvent e) {
		// Re-applies the stored state, so a click does not change the check mark unless setState
		// is called; the frame then gets an ActionEvent with id 1001
		// (ActionEvent.ACTION_PERFORMED) and this item's command.
		if (crtmi2!=null) crtmi2.setState(getState());
		((ActionListener)dparent.f).actionPerformed(new ActionEvent(this,1001,actioncmd));
	}
	public int getTag() { return tag; }
	public void setTag(int i) { tag=i; }
}
