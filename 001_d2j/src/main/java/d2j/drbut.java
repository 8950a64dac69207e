/*
 * Checkbox, optionally in a group, whose state changes are forwarded as ActionEvents to one
 * listener with a settable command string. Captions lose their '&' marker on the way in. The font
 * passed in is kept as given, while a size-converted version is applied to the widget. The
 * constructors register only the item listener.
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

	public class drbut extends Checkbox implements Cloneable, ItemListener, MouseListener {
  
  public drbut objectcopy;
  
          public Object clone() {
    
    try {
      
      drbut copy = (drbut) super.clone();
      
      return copy;
      
    }
    
    catch (CloneNotSupportedException e) {
      
      throw new InternalError(e.toString());
      
    }
    
  }
  
	ActionListener AL;

	public drbut() {
		super("");
		addItemListener(this);
	}

	public drbut(String label) {
		super(label);
		// Running the caption through the override applies the marker rule, whatever label the
		// superclass constructor stored.
		setLabel(label);
		addItemListener(this);
	}

	public drbut(String label, CheckboxGroup group, boolean state) {
		super(label, group, state);
		setLabel(label);
		addItemListener(this);
	}

	
	public void setLabel(String label) {
		int r = -1;
		// drop the '&' mnemonic marker from the caption
		r = dutil.pos("&", label);
		// Only a positive position from dutil.pos rebuilds the caption from the text before and
		// after that position.
		if (r > 0) {
			label = dutil.CopySB(label, 1, r - 1).append(dutil.CopySB(label, r + 1, 255).toString()).toString();
		}
		super.setLabel(label);
	}

	
	public void addActionListener(ActionListener AL) {
		// Keeps a single listener; a later call replaces it rather than adding one.
		this.AL = AL;
	}

	/**
	 * Events carry an empty command until setActionCommand is called.
	 */
	java.lang.String ACS = "";
	Font FONT, FONTJ;

	
	public void setActionCommand(String action) {
		this.ACS = action;
	}

	public void itemStateChanged(ItemEvent e) {
		if (AL != null) {
			AL.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ACS));
		}
	}

	public void mouseClicked(MouseEvent e) {
		if (AL != null) {
			AL.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ACS));
		}
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void setFont(Font font) {
		FONT = font;
		FONTJ = dutil.mFont(FONT.getName(), FONT.getStyle(), dutil.JSize(FONT.getSize()));
		super.setFont(FONTJ);
		setLabel(getLabel());
	}

	
	public Font getFont() {
		// Applies the default font the first time if none was set, so the converted font is
		// returned whenever mFont produced one.
		if (FONT == null)
			setFont(dutil.defaultfont);
		if (FONTJ != null)
			return FONTJ;
		else
			return FONT;
	}

	public Font getFont2() {
		return super.getFont();
	}

	int tag;

	
	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
}
