import d2j.dcanvas;
import d2j.dframe;
import d2j.dutil;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The second form of the tetris program. It is created hidden and nothing in the program shows
 * what it holds, so it is an empty generated form.
 */
final class ttetro2 extends dframe implements Cloneable {
boolean ConsDone=false;
dcanvas canvas;
int modalresult;
Insets finsets;
ttetro2 Ptr=this;
ttetro2 objectcopy;

public Object clone2() {
	return (ttetro2)clone();
  }
public Object clone() {
  try {
    return (ttetro2)super.clone();
	} catch(CloneNotSupportedException e) {
      throw new InternalError(e.toString());
	}
}
public dcanvas gethandle() {
  return canvas;
 }
public int showmodal() {
  dutil.warn1();
  show();
  return modalresult;
 }
public void show() {
  // NumS counts visible windows, as in the other forms.
  if (!isShowing()) global.NumS++;
  ConsDone=true;
  super.show();
}
public void show(boolean b) {
	if (b)	show();
	else hide();
}
public void hide() {
	if (isShowing()) global.NumS--;
	super.hide();
}
ttetro2(global nu){
  super("tetro2");
  setLayout(null);
  addNotify();
  resize(300,200);
  setBackground(new Color(192,192,192));
  addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent ev) {hide();}
	});
  finsets=insets();
  canvas=new dcanvas(this);
  }
}
