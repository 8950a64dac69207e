/*
 * A modal-capable dialog that asks for one line of text. It has a prompt label, a text field, and
 * OK and Cancel buttons. Setinputbox fills in the title, the prompt and the initial text, and
 * stores the initial text as DefaultText. After show() returns, clickok() reports whether OK was
 * pressed and getresult() reads the field. Clicks arrive through action commands or the older
 * action() hook, and both routes lead to the same two handlers.
 */
package d2j;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class tinputbox extends ddialog implements ActionListener {
	final boolean debug=true;
	/**
	 * Captured when the object is initialised. SetShow uses this value, and paint later refreshes
	 * it.
	 */
	Insets finsets=insets();

	/**
	 * ConsDone stays false until the constructor finishes, so update and paint do nothing before
	 * then. InPaint blocks re-entrant painting.
	 */
	boolean FLayout=false,             // Whether layout done
			ConsDone=false,            // Constructor done
			InPaint=false;

	
	public dlabel label1;
	public bitbtn button1;
	public dtfield edit1;
	public bitbtn button2;
	

	void button1click() {
		lastclick=true;
		hide();
	}
	
	/**
	 * Restores the initial text, so after Cancel getresult() returns what Setinputbox supplied.
	 */
	void button2click()
	{
		edit1.setText(DefaultText);
		lastclick=false;
		hide();
	}
	String DefaultText;
	boolean lastclick=false;

	/**
	 * Call this before show(); DefaultText is kept as a separate copy of sb2's content.
	 */
	public void Setinputbox(StringBuffer sb,StringBuffer sb1,StringBuffer sb2) {
		StringBuffer sb3 = new StringBuffer(300);
						
		setTitle(dutil.SetS(sb.toString()));
		label1.setText(dutil.SetS(sb1.toString()))
;
		edit1.setText(dutil.SetS(sb2.toString()));
DefaultText=new String(sb2.toString());
	}
	
	/**
	 * Builds a new buffer from the field's current text on each call.
	 */
	public StringBuffer getresult() {
		return new StringBuffer(edit1.getText());
	}
	
	public boolean clickok() {
		return lastclick;
	}
	
	
	/**
	 * Sets a fixed starting layout offset by the insets; show() later moves the label, field and
	 * buttons.
	 */
	void SetShow() {
		label1.reshape(10+finsets.left, 32+finsets.top, 411, 49);
		label1.setBackground(new Color(192, 192, 192));
		label1.setForeground(new Color(0, 0, 0));
		label1.setFont(new Font("TimesNewRoman", 0, 12));
		label1.show(true);
		button1.reshape(134+finsets.left, 135+finsets.top, 75, 25);
		button1.setFont(new Font("TimesNewRoman", 0, 12));
		button1.show(true);
		edit1.reshape(10+finsets.left, 82+finsets.top, 417, 21);
		edit1.setFont(new Font("TimesNewRoman", 0, 12));
		edit1.show(true);
		button2.reshape(222+finsets.left, 135+finsets.top, 75, 25);
 		button2.setFont(new Font("TimesNewRoman", 0, 12));
		button2.show(true);
	}
			

	/**
	 * Paints 99 px beyond the reported size so the whole area is covered, then delegates to paint.
	 */
	public void update(Graphics g) {
		if(!ConsDone) return;
		g.setColor(new Color(192, 192, 192));
		g.fillRect(0, 0, size().width+99, size().height+99);
		paint(g);
	}
		
	/**
	 * Besides refreshing finsets, this only sets FLayout once and draws nothing.
	 */
	public void paint(Graphics g) {
		if(!ConsDone) return;
		if (InPaint)
			return;
		else
			InPaint=true;
		finsets=insets();
		if (FLayout)
			;         // No need, we already did it
		else {
			;
			FLayout=true;
		}
		InPaint=false;
	}

	public void actionPerformed(ActionEvent e) { 
	    String s=e.getActionCommand();
	    if(s=="button1") {
	    	button1click();
	    	return;
	    }
	    if(s=="button2") {
	    	button2click();
	    	return;
	    }
	}
	public boolean action(Event evt, Object what) {
		if (evt.target == button1) {
			button1click();
			return true;
		}
		else if (evt.target == button2) {
			button2click();
			return true;
		}
		else
			return false;
	}

	/**
	 * If any step throws, ConsDone stays false and the dialog never paints through update or
	 * paint.
	 */
	tinputbox(Frame aOwner, boolean modal) {
		super(aOwner,modal);
		setLayout(null);
		addNotify();
		resize(440, 220);
		
		try {
			edit1 = new dtfield(this,"");
			add(edit1,0);

			label1 = new dlabel("");
			add(label1,0);
			label1.show(true);

			button1 = new bitbtn(this,getToolkit().getImage(""),"1","OK");
			button1.setActionCommand("button1");
			button1.addActionListener(this);
			add(button1,0);
			button1.show(true);		

			edit1.show(true);

			button2 = new bitbtn(this,getToolkit().getImage(""),"2","Cancel");
			button2.setActionCommand("button2");
			button2.addActionListener(this);
			add(button2,0);
			button2.show(true);

			FLayout=false;
			SetShow();
			ConsDone=true;
		}
		catch (Exception e) {
			System.out.println("tinputbox.1 "+e);
		}
	}

	int button1y=136;
	
	public void show()
	{
		try {
			Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
			float x=bounds().width;
			float y=bounds().height;
			float x1=((float)d.width-x)/2,y1=((float)d.height-y)/2;
			if(x1<0)
				x1=0;
			if(y1<0)
				y1=0;
			reshape((int)x1,(int)y1,(int)x,(int)y);
			// With a label height of 30, h1 is 35. With a top inset of 20, the field sits at y=75,
			// the buttons at 100, and the dialog height becomes 100+25+8 = 133.
			int h=25, h1=(label1.getLabelHeight()+5);
			label1.reshape(13,10+insets().top,406,h1);
			label1.show(true);
	
			button1y=10+h1+10+insets().top;
			edit1.reshape(10+finsets.left, button1y, 417, 21);
			
			button1y+=25;
			button2.reshape(220,button1y,75,h);
			button1.reshape(130,button1y,75,h);
			reshape((int)x1,(int)y1,(int)x,button1y+h+8);
			button1.setdefault(true);
			edit1.requestFocus();
			super.show();
		}
		
		catch(Exception E) {
			System.out.println("tinputbox.exception "+E);
		}
	}
	/**
	 * Acts as an OK click: it records true for clickok() and hides the dialog.
	 */
	public void Default()
	{
		button1click();
	}
}
