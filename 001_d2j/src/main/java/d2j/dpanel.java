/*
 * Panel with no layout manager that draws a 3D box, unless it belongs to a dsbox, and then any
 * added bevels over it. The old-style mouse, key and focus handlers give the container c the event
 * first and fall back to the Panel's own handling only when c returns false. reshape records the
 * bounds, which preferredSize and the box drawing reuse.
 */
package d2j;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Panel;
import java.util.Vector;

public class dpanel extends Panel {
int rx,y,width,height;
Container c;
public     dpanel(){
 this.setLayout(null);

}
public dpanel(Container c2){
 c=c2;
 this.setLayout(null);

}
boolean isdsbox=false;
dsbox dsb;
public dpanel(dsbox d2){
 dsb=d2; isdsbox=true;
 c=dsb;
 this.setLayout(null);

}

boolean showing=true;
boolean enabled=true;
public boolean isshowing(){return showing;}
public boolean isenabled(){return enabled;}
public Dimension minimumSize(){return new Dimension(4,4);}
/**
 * Valid only after reshape; before that width and height are 0.
 */
public Dimension preferredSize(){return new Dimension(width,height);}
public Dimension size(){return super.size();}
private boolean israised=true;
Vector v;
int align_control;
public void setRaised(boolean b) { israised=b; }
public void paint(Graphics g) {
	if (!isdsbox) dutil.draw3dbox(this,g,0,0,width,height,israised);
	if (v!=null) {
		int xi=v.size();
		for (int x1=0;x1<xi;++x1) ((dbevel)(v.elementAt(x1))).draw(g);
	}
}
public void reshape(int x,int y,int width,int height) {
  rx=x;
  this.y=y;
  this.width=width;
  this.height=height;
  super.reshape(x,y,width,height);

}
public boolean mouseDown(Event evt, int x, int y) {
	// c is null for the no-argument constructor, so events go straight to the Panel.
	if (c!=null&&c.mouseDown(evt,x,y)) return true;else
	return super.mouseDown(evt, x, y);
}
public boolean mouseUp(Event evt, int x, int y) {
	if (c!=null&&c.mouseUp(evt,x,y)) return true;else
	return super.mouseUp(evt, x, y);
}
public boolean mouseMove(Event evt, int x, int y) {
  if (c!=null&&c.mouseMove(evt,x,y)) return true;else
  return super.mouseMove(evt, x, y);
}
public boolean gotFocus (Event evt, Object what) {
  if (c!=null&&c.gotFocus(evt,what)) return true;else
  return super.gotFocus(evt, what);
}
public boolean lostFocus (Event evt, Object what) {
  if (c!=null&&c.lostFocus(evt,what)) return true;else
  return super.lostFocus(evt, what);
}
public boolean keyDown(Event evt, int key) {
	if (c!=null&&c.keyDown(evt,key)) return true;else
	return super.keyDown(evt, key);
}
public boolean keyUp(Event evt, int key) {
	if (c!=null&&c.keyUp(evt,key)) return true;else
	return super.keyUp(evt, key);
}
public void addbevel(dbevel b) {
	// The Vector is created on the first bevel; paint draws bevels in insertion order.
	if (v==null) v=new Vector(100);
	v.addElement(b);
}
public Dimension getPreferredSize() {
	// A panel owned by a dsbox takes its preferred size from it.
	if (isdsbox) { return dsb.getPS(); }
	else return super.getPreferredSize();
}
public void align(int i /* align */) {
	align_control=i;
	// Records the mode, then calls align(), which does nothing here.
	align();
}
public void align() {
}
}
