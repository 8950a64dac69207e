/*
 * Base dialog whose empty hooks subclasses fill in: Enter on a visible dialog calls Default,
 * Escape calls Cancel, and init runs from each constructor. It also keeps a registry of components
 * by name, and of dbase objects that map database names to aliases, and counts repaint requests in
 * REP.
 */
package d2j;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

public class ddialog extends Dialog implements KeyListener, ActionListener
{
	public ddialog(Frame fram, String s, boolean b)
{
	super(fram, s, b);
	init();
}
	public ddialog(Frame fram,  boolean b)
{
	super(fram, b);
	init();
}
	public ddialog()
{
	super( (Frame)null);
	init();
}
	public void init() {
	}
/**
 * Prints each key code to the console before acting on it.
 */
public void keyPressed(KeyEvent evt)
{
	System.out.println("ddialog.keypressed "+(new StringBuffer(""+evt.getKeyCode())));
	if (!isVisible())
		;
	else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
		Default();
		}
	else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
		Cancel();
		}
}
public void keyReleased(KeyEvent evt)
{
}
public void keyTyped(KeyEvent evt)
{
}
public void Default()
{
}
/**
 * Empty hook run on Escape. Subclasses supply the cancel action.
 */
public void Cancel()
{
}
public void PProc()
{
}
public void actionPerformed(ActionEvent evt)
{
}
public void SetDB(int DB)
{
}
public void setpopup(dpopmenu p1)
{	
						System.out.println("popupmenu not supported for a non-component");
}
Vector v, o, v2;
public void addname(Object c1, String comp_name)
{
	// The name and object vectors are created together and grow in step, so index i in v names the
	// object at index i in o.
	if (v==null) { v = new Vector(100); o = new Vector(100); }
	v.addElement(comp_name);
	o.addElement(c1);
}
public void addname(Object c1)
{
}
/**
 * Linear search; the query passes through dutil.toLCase while stored names are compared as they
 * were added, and the first of duplicate names wins. No match prints a message and returns null.
 */
public Object findcomponent(String comp_name)
{
	comp_name = dutil.toLCase(comp_name).toString();
	if (v==null)
		;
	else {
		int n = v.size();
		for (int i=0;i<n;i++)
			if ( ((String)v.elementAt(i)).compareTo(comp_name) == 0)
				return o.elementAt(i);
	}
	System.out.println( "component ["
				+(new StringBuffer(comp_name ))+
					"] not found" );
	return null;
}
public void addnamed(dbase c1)
{
	if (v2==null) { v2 = new Vector(100); }
	v2.addElement(c1);
}
/**
 * Returns the alias of the first dbase whose database name equals s1 exactly, or s1 itself when
 * none matches or none was registered.
 */
public String getdatabasename(String s1)
{
	if (v2==null)
		;
	else {
		int n = v2.size();
		dbase c1;
		for (int i=0;i<n;i++) {
			c1 = (dbase)v2.elementAt(i);
			if ( c1.getdatabasename().compareTo(s1) == 0)
				return c1.getaliasname();
		}
		return s1;
	}
	return s1;
}
/**
 * REP counts repaint requests; a form's update() clears it before painting.
 */
public int REP=0;
public void repaint()
{
	REP++;
	super.repaint();
}
}
