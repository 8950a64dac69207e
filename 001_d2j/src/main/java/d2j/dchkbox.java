/*
 * A checkbox that removes the '&' shortcut marker from its label and reports both item-state
 * changes and mouse clicks as action events to one listener, using a settable command string.
 * Fonts pass through dutil size translation, and the class also carries an integer tag and a
 * data-field name.
 */
package d2j;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

// Universal version of chkbox
public class dchkbox extends Checkbox implements Cloneable, MouseListener, ItemListener {

	public dchkbox objectcopy; 
	public Object clone() {
		 try { 
			return (dchkbox) super.clone(); 
		 }
		 catch(CloneNotSupportedException e) { 
			throw new InternalError(e.toString()); 
		 } 
	}

	public dchkbox() {
		super("");
		addItemListener(this);
	}
    
	public dchkbox(String lab) {
		super(lab);
		// The label is passed through the overridden setLabel so that the '&' marker is stripped.
		setLabel(lab);
		addItemListener(this);
	}

	public dchkbox(String lab,CheckboxGroup g,boolean state) {
		super(lab,g,state);
		setLabel(lab);
		addItemListener(this);
	}
  
	public void setLabel(String n) { //virtual function overides super
		int i;
		
	    // '&' marks the shortcut key and is removed from the shown label
	    i = dutil.pos("&",n);
	    // For example, "Sa&ve" gives i=3, and "Sa" plus "ve" becomes "Save".
	    if (i > 0) {
			n = new StringBuffer(dutil.CopySB(n,1,i-1).append(dutil.CopySB(n,i+1,255).toString())).toString();
	    }
	    super.setLabel(n);
	}
  
	//single listener that gets an action event for item changes and clicks
	ActionListener AL; 
	public void addActionListener(ActionListener a) {
		// Only one listener is kept, so a later call replaces the earlier one.
		AL=a; 
	}

	String ACS = "";
	
	public void setActionCommand(String a) {
		ACS=a; 
	}

	public void itemStateChanged(ItemEvent e) {
		// The event carries ACS, which is empty until setActionCommand is called.
		if (AL != null)
			AL.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_FIRST,ACS));	
	}

	public void mouseClicked(MouseEvent e) {
		if (AL != null)
			AL.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_FIRST,ACS));	
	}
	
	public void mousePressed(MouseEvent e) {
	}
	public void mouseReleased(MouseEvent e) {
	}
	public void mouseEntered(MouseEvent e) {
	}
	public void mouseExited(MouseEvent e) {
	}
	

	//Universal version allows Font Width translations
	Font FONT, FONTJ;
	public void setFont(Font f) { //virtual function overides super
		FONT = f;
		// FONT keeps the requested font, and FONTJ, with its size passed through dutil.JSize, is
		// the one actually applied.
		FONTJ = dutil.mFont(f.getName(),f.getStyle(),dutil.JSize(f.getSize()));
		super.setFont(FONTJ);
		setLabel(getLabel());
	}

	//Universal version allows Font Width translations
	public Font getFont() {
		// The first call applies dutil.defaultfont when no font was set.
		if (FONT == null) setFont(dutil.defaultfont);
		if (FONTJ != null) return FONTJ;
		return FONT;
	}
	
	/**
	 * Returns the font held by the AWT superclass, bypassing the override.
	 */
	public Font getFont2() {
		return super.getFont();
	}
	
	int tag;
	
	public int getTag() {
		return tag;
	}
	
	public void setTag(int m) {
		tag=m;
	}

	String datafield="";

	public String getdatafield() {
		return datafield;
	}
	
	public void setdatafield(String e) {
		datafield=e;
	}

}
