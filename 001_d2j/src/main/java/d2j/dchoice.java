/*
 * Drop-down list that keeps a parallel item list, selects entries by their text and returns an
 * empty string rather than null when nothing is selected. Old-style mouse, key and focus events
 * are passed on to the container given at construction, and a mouse press takes focus. tag and
 * datafield are plain values stored for callers.
 */
package d2j;

import java.awt.Choice;
import java.awt.Container;
import java.awt.Event;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class dchoice extends Choice implements Cloneable,MouseListener {
	public dstrlist items = new dstrlist(this);
	public dchoice objectcopy;
	/**
	 * Shallow copy through Object.clone; the class is Cloneable, so the catch only satisfies the
	 * checked exception.
	 */
	public Object clone(){
		try{
			return(dchoice)super.clone();
		}
		catch(
				CloneNotSupportedException e){
			throw new InternalError(e.toString() );
		}
	}
	public dchoice () {
		super();
      addMouseListener(this);
	}
	Container	c;
	public dchoice (Container	c1) {
		super();
		this.c = c1;
      addMouseListener(this);
	}
	/**
	 * Selects the first entry in items whose text equals s exactly; with no match the selection
	 * stays as it was. The index found is applied to the Choice, so items must list the same
	 * entries in the same order.
	 */
	public void setText(String s) {
		int n = items.count();
		for (int i=0;i<n;i++)
			if (items.getString(i).compareTo(s)==0) {
				select(i);
				return;
			}
	}
	public boolean mouseDown(Event evt, int x, int y) {
		if (c!=null) c.mouseDown(evt,x,y);
		return super.mouseDown(evt,x,y);
	}
	public boolean mouseUp(Event evt, int x, int y) {
		if (c!=null) c.mouseUp(evt,x,y);
		return super.mouseUp(evt,x,y);
	}
	public boolean mouseMove(Event evt, int x, int y) {
		if (c!=null) c.mouseMove(evt,x,y);
		return super.mouseMove(evt,x,y);
	}

	public boolean gotFocus(Event evt, Object obj) {
		if (c!=null) c.gotFocus(evt,obj);
		return super.gotFocus(evt,obj);
	}
	public boolean lostFocus(Event evt, Object obj) {
		if (c!=null) c.lostFocus(evt,obj);
		return super.lostFocus(evt,obj);
	}
	public boolean keyDown(Event evt, int key){
		if (c!=null) c.keyDown(evt,key);
		return super.keyDown(evt,key);
	}
	public boolean keyUp(Event evt, int key) {
		if (c!=null) c.keyUp(evt,key);
		return super.keyUp(evt,key);
	}
	int tag;
	public int getTag(){
		return tag;
	}
	public void setTag(int tag){
		this.tag = tag;
	}
	/**
	 * The superclass gives null when nothing is selected; callers get "" instead.
	 */
	public String getSelectedItem(){
		String s;
		s = super.getSelectedItem();
		if (s==null) s = "";
		return s;
	}
	public String getText(){
		return getSelectedItem();
	}
	String datafield = "";
	public String getdatafield(){
		return datafield;
	}
	public void setdatafield(String s){
		datafield = s;
	}
	public void mouseClicked(MouseEvent evt) {
	}
	public void mousePressed(MouseEvent evt) {
		requestFocus();
	}
	public void mouseReleased(MouseEvent evt) {
	}
	public void mouseEntered(MouseEvent evt) {
	}
	public void mouseExited(MouseEvent evt) {
	}

}
