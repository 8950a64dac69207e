/*
 * An AWT Checkbox that turns its item changes into ActionEvents for one ActionListener and also
 * carries a font pair, an integer tag and a data field name. It listens to its own item events, so
 * each state change sends an ActionEvent carrying ACS. mouseClicked sends one too, but no
 * constructor here registers the object as a mouse listener. Labels pass through setLabel, which
 * rebuilds them around an '&' marker.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class dchkbox extends Checkbox implements Cloneable,MouseListener,ItemListener
{
	public dchkbox objectcopy;
	public Object clone() {try {return (dchkbox) super.clone();} catch (CloneNotSupportedException e) {throw new InternalError(e.toString());}}
	public dchkbox()	
		{super("");addItemListener(this);
		}
	/**
	 * setLabel runs after super so the label also passes through the marker handling below.
	 */
	public dchkbox(String s) 
		{super(s);setLabel(s);addItemListener(this);}
	public dchkbox( String s,CheckboxGroup cbg,boolean b)
		{super(s,cbg,b);setLabel(s);addItemListener(this);}
	public void setLabel(String st)
	{
	int delta=dutil.pos("&",st);
	// Unlike dbutton, the character after the marker is not kept.
	if (delta>0) {st = dutil.CopySB(st,1,delta-1).append(dutil.CopySB(st,delta+1,255).toString()).toString();}	
	super.setLabel(st);
	}
	ActionListener AL;
	/**
	 * Holds one listener; a later call replaces the earlier one.
	 */
	public void addActionListener(ActionListener in) { AL = in;}
	String ACS="";public void setActionCommand(String in){ACS = in;}					
	Font FONT;Font FONTJ;int tag;
	/**
	 * Fires on both select and deselect, with no state in the event.
	 */
	public void itemStateChanged(ItemEvent e) {	if (AL!=null) AL.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ACS));}
	public void mouseClicked(MouseEvent e) {
		if (AL!=null) AL.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ACS));
	}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	

    /**
     * After switching to the converted font, the current label is passed through setLabel again.
     */
    public void setFont(Font f) {FONT=f;FONTJ=dutil.mFont(FONT.getName(),FONT.getStyle(),dutil.JSize(FONT.getSize()));super.setFont(FONTJ);setLabel(getLabel());}
	/**
	 * On the first call, dutil.defaultfont is installed, so the converted font is returned.
	 */
	public Font getFont() {if (FONT==null) setFont(dutil.defaultfont); 
							if (FONTJ!=null) return FONTJ; return FONT;}
	public Font getFont2() {return super.getFont();}
	public int getTag() {return tag;}
	public void setTag(int t) {tag = t;}
				/**
				 * Field name stored for callers; empty until set.
				 */
				String datafield = "";
				public String getdatafield() {return datafield;}
				public void setdatafield(String name) {datafield = name;}	

}
