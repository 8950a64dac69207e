/*
 * Canvas whose painting is done by its owner: while visible, paint calls PProc on the dialog if
 * one was given, otherwise on the frame. A mouse click sends one ActionEvent to the single stored
 * listener with the stored command. Each constructor creates a dcanvas over this component and
 * shares its font.
 */
package d2j;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class dpaintb extends Canvas implements Cloneable,MouseListener {
public dcanvas canvas;
public dfont font;
	dframe df;
    ddialog dd;
	public dpaintb (dframe  df2, String s) {
		df=df2;
		canvas=new dcanvas(this);
		font=canvas.font;
		addMouseListener(this);
	}
	public dpaintb (ddialog  df2, String s) {
		dd=df2;
		canvas=new dcanvas(this);
		font=canvas.font;
		addMouseListener(this);
	}
	public dpaintb (dframe  df2 /*  owner */) {
		df=df2;
		canvas=new dcanvas(this);
		font=canvas.font;
		addMouseListener(this);
	}
	public dpaintb (ddialog  df2 /*  owner */) {
		dd=df2;
		canvas=new dcanvas(this);
		font=canvas.font;
		addMouseListener(this);
	}
	/**
	 * The dcanvas gets the new geometry before the component itself is moved.
	 */
	public void reshape(int x, int y,int w,int h) { canvas.setposition(x,y,w,h); super.reshape(x,y,w,h); }
	public Object clone()
	{
		try
		{ return (dpaintb)super.clone();

		} catch(CloneNotSupportedException e)
		{
		throw new InternalError(e.toString());
		}
    }
/**
 * Empty so repaints skip the default background clear and leave all drawing to paint.
 */
public void update(Graphics g) { }
public void paint(Graphics g) {
	if (isVisible()) {
		if (dd!=null) {
			dd.PProc();
		} else
		if (df!=null) {
			df.PProc();
		}
	}
}
ActionListener AL;

/**
 * Holds one listener; a later call replaces it.
 */
public void addActionListener(ActionListener a) {
	AL=a;
}
String ACS="";
public void setActionCommand(String s) { ACS=s; }

public void mouseClicked(MouseEvent e) {

	if (AL!=null) AL.actionPerformed(new ActionEvent(this,1001,ACS));
}
public void mousePressed(MouseEvent e) {
}
public void mouseReleased(MouseEvent e) {
}
public void mouseEntered(MouseEvent e) {
}
public void mouseExited(MouseEvent e) {
}
}
