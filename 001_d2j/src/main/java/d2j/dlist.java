/*
 * Extends the AWT list so that, in multiple-selection mode, it can report which single index
 * changed. itemStateChanged compares the current selection with the snapshot s1, stores the
 * changed index in MInt, then calls mouseReleased with a synthesized event so the one stored mouse
 * listener sees it. In that mode getSelectedIndex returns MInt instead of the AWT value. setFont
 * keeps the requested font and applies a size-adjusted copy to the list.
 */
package d2j;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.List;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class dlist extends List implements Cloneable , ItemListener , MouseListener {
	Container c;
	public dcanvas canvas;
	/**
	 * Only this constructor sets the container and creates the canvas; the no-argument form leaves
	 * both null.
	 */
	public dlist (Container  C) {
		addItemListener(this);
		super.addMouseListener(this);
		c=C;
		if (isVisible()) setVisible(false);
		canvas=new dcanvas(c);
	}
	public dlist () {
		addItemListener(this);
		super.addMouseListener(this);
		if (isVisible()) setVisible(false);
	}

	public dstrlist items=new dstrlist(this);
   public dlist objectcopy;
   public Object clone()
          {
	try
     	{ return (dlist)super.clone();

	} catch(CloneNotSupportedException e)
        {
          throw new InternalError(e.toString());
	}
    }


	boolean sortlist=false;
	public boolean issorted() { return sortlist; }
	public void setsorted(boolean b) { sortlist=b; }
	Font FONT;
	Font FONTJ;
	public void setFont(Font o) {
		FONT=o;
		FONTJ=dutil.mFont(FONT.getName(),FONT.getStyle(),dutil.JSize(FONT.getSize()));
		super.setFont(FONTJ);
	}
	public Font getFont() {
		// With no font set yet, the default is applied first, so callers get back the
		// size-adjusted FONTJ rather than FONT.
		if (FONT==null) setFont(dutil.defaultfont);
		if (FONTJ!=null) return FONTJ;
		return FONT;
	}
	public Font getFont2() {
		return super.getFont();
	}

	boolean MMode=false;
	int s1[];
	public void setmultiplemode(boolean b) { 
		MMode=b;
		// The snapshot taken before switching gives handleitemstate its baseline for the first
		// change.
		s1=getSelectedIndexes();
		super.setMultipleMode(b);
	}
	public void setBackground(Color c) { super.setBackground(c); }	   
	int MInt=-1;
	
	public void select(int i) {
		if (i>=items.count()) return;
		MInt=i;
		super.select(i);
		if (MMode) s1=getSelectedIndexes();
	}
	long lastclick=-9999;
	int lastitem=-9999;
	boolean iSC=false;
	MouseListener M;
	// in multiple mode, finds the index that changed by comparing with the previous selection
	public void handleitemstate() {
		if (MMode) {
			MInt=-1;
			int s2[]=getSelectedIndexes();
			int n2=s2.length;
			if (s1!=null) {
				int n1=s1.length;
				// A grown selection looks for the first entry of s2 missing from s1, e.g.
				// s1={1,3}, s2={1,3,5} gives MInt=5; a shrunk or equal-size one looks for the
				// entry of s1 missing from s2, e.g. s1={1,3,5}, s2={1,5} gives 3.
				if (n2>n1) {
					for (int x1=0;x1<n2;++x1) {
						boolean ok=false;
						for (int X1=0;X1<n1;++X1) if (s2[x1]==s1[X1]) ok=true;
						if (!ok) {
							MInt=s2[x1];
							s1=s2;
							return;
						}
					}
				} else {
					for (int x1=0;x1<n1;++x1) {
						boolean ok=false;
						for (int X1=0;X1<n2;++X1) if (s1[x1]==s2[X1]) ok=true;
						if (!ok) {
							MInt=s1[x1];
							s1=s2;
							return;
						}
					}
				}
			} else if (n2>0) {
				s1=s2;
				MInt=s2[0];
				return;
			}
			// Nothing differs, so MInt stays -1 and mouseReleased will skip the listener.
			s1=s2;
		}
	}
	public void itemStateChanged (ItemEvent e) {
		iSC=true;
		if (MMode) {
			handleitemstate();
			mouseReleased(new MouseEvent(this,0,System.currentTimeMillis(),0,0,0,0,false));
		}
	}
	public int getSelectedIndex() { if (MMode) return MInt; return super.getSelectedIndex(); }
	public void selectI(int i /* index */) { if (MMode) return; if (i>=0) select(i); }
	/**
	 * Stores one listener, replacing any earlier one; the list itself stays registered with AWT
	 * from the constructors and forwards each mouse event to it.
	 */
	public void addMouseListener(MouseListener M2) { M=M2; }
	public void mouseClicked(MouseEvent M2){
		requestFocus();
		if (M!=null) M.mouseClicked(M2);
	}
	public void mouseEntered(MouseEvent M2){ if (M!=null) M.mouseEntered(M2); }
	public void mouseExited(MouseEvent M2){ if (M!=null) M.mouseExited(M2); }
	public void mousePressed(MouseEvent M2){
		if (M!=null) M.mousePressed(M2);
	}
	public void mouseReleased(MouseEvent M2){
		// In multiple mode real releases are dropped; only the call made by itemStateChanged
		// passes, once, and only when a changed index was found.
		if (MMode) { if (!iSC) return; else iSC=false; if (MInt==-1) return; }
	if (M!=null) M.mouseReleased(M2);
	// Cleared after forwarding, so in multiple mode getSelectedIndex gives -1 outside the listener
	// call.
	MInt=-1;
	}
	public void setActionCommand(String s) {}
	StringBuffer Hint=new StringBuffer();
	public StringBuffer getHint() { return Hint; }	   
	public void setHint(StringBuffer s) { dutil.AsgnS(Hint,s.toString()); }
	String datafield="";
	public String getdatafield() { return datafield; }	   
	public void setdatafield(String s /* field */) { datafield=s; }
}
