/*
 * A non-modal top-level window that shows a message label above an OK button, which hides the
 * window. Events use the AWT 1.0 model. action() handles only OK, and the other event hooks return
 * false, so those events count as unhandled. The text constructors centre the window and build the
 * label and button through initshowmsg, then set the text.
 */
package d2j;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Toolkit;

public class showmsg2 extends Frame {
	public dlabel label1;
	public Button button1;

	void button1click() {
		hide();
	}

	void formcreate() {
		label1.setText("");
	}
	
	public void setform(StringBuffer s)  {
		label1.setText(s);
	}
	
	/**
	 * Fills a 9999-pixel square in grey to cover the whole window.
	 */
	public void paint(Graphics g) {
		g.setColor(new Color(192, 192, 192));
		g.fillRect(0, 0, 9999, 9999);
	}
	
	/**
	 * Returns true only for OK; every other action is reported as unhandled.
	 */
	public boolean action(Event evt, Object what) {
		if (evt.target == button1) {
			button1click();
			return true;
		}
		else
			return false;
	}
	
	public boolean mouseDown(Event evt, int x, int y) {
		return false;
	}
	
	public boolean mouseUp(Event evt, int x, int y) {
		return false;
	}
	
	public boolean mouseMove(Event evt, int x, int y) {
		return false;
	}

	public boolean gotFocus(Event evt, Object what) {
		return false;
	}
	
	public boolean lostFocus(Event evt, Object what) {
		return false;
	}
	
	public boolean keyDown(Event evt, int key) {
		return false;
	}
	
	public boolean keyUp(Event evt, int nkey) {
		return false;
	}

	public showmsg2() {
		super("");
		setLayout(null);
		addNotify();
		resize(440, 204);
		label1 = new dlabel("Label1",0,true);
		add(label1);
		label1.reshape(13, 41, 406, 81);
		button1 = new Button("OK");
		add(button1);
		button1.reshape(178, 136, 75, 25);
		label1.setForeground(new Color(0, 0, 0));
		label1.setFont(dutil.mFont("TimesNewRoman", 0, 12));
 		button1.setFont(dutil.mFont("TimesNewRoman", 0, 12));
		formcreate();
	}
	
	
	
	/**
	 * Builds its own label and button, so callers must not have created them already. The text
	 * constructors call it in place of that setup.
	 */
	void initshowmsg(StringBuffer s) {
		Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
		float x=bounds().width;
		float y=bounds().height;
		float x1=((float)d.width-x)/2,y1=((float)d.height-y)/2;
		// Negative offsets occur only when the window is larger than the screen; they are clamped
		// to 0.
		if(x1<0)
			x1=0;
		if(y1<0)
			y1=0;
		reshape((int)x1,(int)y1,(int)x,(int)y);
		label1 = new dlabel("Label1",0,true);
		add(label1);
		label1.reshape(13, 41, 406, 81);
		button1 = new Button("OK");
		add(button1);
		button1.reshape(178, 136, 75, 25);
		label1.setForeground(new Color(0, 0, 0));
		label1.setFont(dutil.mFont("TimesNewRoman", 0, 12));
 		button1.setFont(dutil.mFont("TimesNewRoman", 0, 12));
		formcreate();
	
		// Runs after formcreate has emptied the label, so s is the text that remains.
		label1.setText(s.toString());
	}
	
	public showmsg2(StringBuffer s) {
		super("");
		setLayout(null);
		addNotify();
		resize(440, 204);
		initshowmsg(s);
	}
	
	public showmsg2(String s) {
		super("");
		setLayout(null);
		addNotify();
		resize(440, 204);
		initshowmsg(new StringBuffer(s));
	}
}
