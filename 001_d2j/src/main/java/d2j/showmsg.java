/*
 * A modal dialog that shows a message in a label, with either a single OK button or a row of
 * buttons added through addbutton. It centres itself on the screen and fits its height to the
 * measured label. The six-argument constructor hides OK and creates buttonPanel, so addbutton
 * works only after that constructor. A click on a panel button stores the mapped code in retv,
 * which ret() returns once show() has come back. show() adds the plain OK button only if addbutton
 * was never called.
 */
package d2j;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class showmsg extends Dialog implements ActionListener {
	public dlabel label1;
	public Button button1;

	/**
	 * Hiding the modal dialog returns control to the caller of show().
	 */
	void button1click() {
		setVisible(false);
	}

	void formcreate() {
		label1.setText("");
	}
	
	public void setform(StringBuffer s)  {
		label1.setText(s);
	}
	
	/**
	 * Paints the whole client area light grey, then lets super.paint draw the child components on
	 * top.
	 */
	public void paint(Graphics g) {
		g.setColor(new Color(192, 192, 192));
		g.fillRect(0, 0, size().width, size().height);
		super.paint(g);
	}
	
	/**
	 * Stays 0 until a panel button is clicked, because OK (button1) never sets retv.
	 */
	public int ret(){
		return retv;
	}

	// Maps a button code to the value returned by ret()
	int rvalue(int i)
	{
		// For example, code 1 (Yes) gives 6 and code 4 (Cancel) gives 2. Help (5) and any code
		// outside 1..9 give 0.
		switch (i)
		{
			case 1: // Yes
				return 6;
			case 2: // No
				return 7;
			case 3: // OK
				return 1;
			case 4: // Cancel
				return 2;
			case 5: // Help
				return 0;
			case 6: // Abort
				return 3;
			case 7: // Retry
				return 4;
			case 8: // Ignore
				return 5;
			case 9: // All
				return 8;
		}
		return 0;
	}

	public void actionPerformed(ActionEvent e) { 
		String s=e.getActionCommand();
		int i;
		// OK is checked first and closes the dialog without touching retv.
		if(s=="button1") {
			button1click();
			return;
		}
		// addbutton built each panel button's action command from its code, so a matching command
		// identifies the code. The nb>i test limits the scan to slots that addbutton filled.
		for(i=0;i<=9;i++) {
			if(nb>i && dutil.SetS(buttonvals[i]).compareTo(s)==0) {
				retv=rvalue(buttonvals[i]);	
				setVisible(false);
				return;
			}
		}
	}
	/**
	 * Top of the button row. initshowmsg recomputes it from the label height, and addbutton places
	 * the panel there.
	 */
	int button1y=136;
	/**
	 * Counts every addbutton call, including the nested calls for group codes. Any nonzero value
	 * stops show() from adding OK.
	 */
	int added;

	void initshowmsg(StringBuffer s) {
		int h;
		try {
			Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
			float x=bounds().width;
			float y=bounds().height;
			// For example, a 1024x768 screen and a 440x204 dialog give x1=292 and y1=282. Negative
			// offsets are clamped to 0.
			float x1=((float)d.width-x)/2,y1=((float)d.height-y)/2;
			if(x1<0)
				x1=0;
			if(y1<0)
				y1=0;
			reshape((int)x1,(int)y1,(int)x,(int)y);
			label1=new dlabel(s.toString(),0,true);
			add(label1);
			label1.setFont(dutil.mFont("TimesNewRoman",0,12));
			label1.setForeground(new Color(0,0,0));
			label1.setBackground(new Color(192,192,192));
			label1.setText(s.toString());
			label1.reshape(13,10+insets().top,406,80);
			// The height becomes the label's measured height plus 5.
			label1.reshape(13,10+insets().top,406,(h=(label1.getLabelHeight()+5)));
			// With a top inset of 20 and h=40: 10+40+10+20 = 80.
			button1y=10+h+10+insets().top;
			h=25;
			// Not added to the dialog here; show() adds it later, and only when no addbutton call
			// was made.
			button1=new dbutton(this,"OK");
			button1.reshape(178,button1y,75,h);
			button1.setFont(dutil.mFont("TimesNewRoman",0,12));
			button1.setBackground(new Color(192,192,192));
			button1.setActionCommand("button1");
			button1.addActionListener(this);
			label1.show(true);
			setBackground(new Color(192,192,192));
			// In the constructors shown this is still null, because the six-argument constructor
			// creates the panel only after initshowmsg returns.
			if(buttonPanel!=null)
				buttonPanel.reshape(160,button1y,80,25);
			// Shrinks the dialog to end 8 px below the button row, for example 80+25+8 = 113.
			reshape((int)x1,(int)y1,(int)x,button1y+h+8);
		}
		
		catch(Exception E) {
			System.out.println("showmsg.initshowmsg "+E);
		}
	}

	public showmsg(Frame parentFrame) {
		super(parentFrame, true);
		setLayout(null);
		// Creates the peer before sizing, so insets() gives real values.
		addNotify();
		resize(440, 204);
		label1 = new dlabel("Label1",0,true);
		add(label1);
		label1.reshape(13, 41, 406, 80);
		button1 = new Button("OK");
		button1.setActionCommand("button1");		
		button1.addActionListener(this);
		add(button1);
		button1.reshape(178, 136, 75, 25);
		label1.setForeground(new Color(0, 0, 0));
		label1.setFont(dutil.mFont("TimesNewRoman", 0, 12));
 		button1.setFont(dutil.mFont("TimesNewRoman", 0, 12));
		formcreate();
	}

	public showmsg(StringBuffer s,Frame parentFrame) {
		super(parentFrame, true);
		setLayout(null);
		addNotify();
		resize(440, 204);
		initshowmsg(s);
	}

	public showmsg(String s,Frame parentFrame) {
		super(parentFrame, true);
		setLayout(null);
		addNotify();
		resize(440, 204);
		initshowmsg(new StringBuffer(s));
	}

	public showmsg(Frame parentFrame, int x1,int y1,int z,String str,String s2) {
		super(parentFrame,s2, true);
		setLayout(null);
		addNotify();
		resize(440, 204);
		initshowmsg(new StringBuffer(str));
		button1.show(false);
		nb=0;
		buttonPanel=new Panel();
		buttonPanel.setLayout(new GridLayout(1,0,6,0));
		add(buttonPanel);
		buttonPanel.reshape(10,136,180,25);
		buttons=new Button[9];
		buttonvals=new int[9];
		// A positive x1 puts the dialog at (x1,y1) instead of the centred position.
		if(x1>0)
			reshape(x1,y1,bounds().width,bounds().height);
	}			
	Button buttons[];
	int buttonvals[];
	Panel buttonPanel;
	int nb,retv;
	public String ButtonText(int i)
	{
		switch(i)
		{
			case 1:
				return "Yes";
			
			case 2:
				return "No";
			
			case 3:
				return "OK";
			
			case 4:
				return "Cancel";
			
			case 5:
				return "Help";
			
			case 6:
				return "Abort";
			
			case 7:
				return "Retry";
			
			case 8:
				return "Ignore";
			
			case 9:
				return "All";
		}
		return "";
	}
	/**
	 * Codes 10, 11 and 12 expand recursively into their member buttons; the codes 1..9 each create
	 * one button.
	 */
	public void addbutton(int i)
	{
		added++;
		switch (i)
		{
			case 11: // OK / Cancel
				addbutton(3);
				addbutton(4);
				return ;
			case 10: // Yes / No / Cancel
				addbutton(1);
				addbutton(2);
				addbutton(4);
			return ;
			case 12: // Abort / Retry / Ignore
				addbutton(6);
				addbutton(7);
				addbutton(8);
				return ;
		}
		buttons[nb]=new Button();
		buttonPanel.add(buttons[nb]);
		buttons[nb].reshape(buttons[nb].bounds().x,buttons[nb].bounds().y,75,25);
		buttonvals[nb]=i;
		buttons[nb].setLabel(ButtonText(i));
		buttons[nb].setActionCommand(dutil.SetS(i));
		buttons[nb].addActionListener(this);		
		nb++;
		// Each button takes 85 px. Three buttons need 285, so w stays 440 and x=(440-255)/2=92.
		// Five buttons need 455, which widens the dialog.
		int w=85*nb+30;
		if(w>440)
			resize(w,bounds().height);
		else
			w=440;
		int x=(w-85*nb)/2;
		buttonPanel.reshape(x,button1y,85*nb,25);
	}

	public void show(boolean b)
	{
		// OK takes focus before super.show, even when it is hidden or was never added.
		label1.show(true);
		if( added==0)
		{
			add(button1);
			button1.show(true);
		};
		repaint();
		button1.requestFocus();
		super.show(b);
	}
	public void show()
	{
		label1.show(true);
		if( added==0)
		{
			add(button1);
			button1.show(true);
		};
		button1.requestFocus();
		repaint();
		super.show();
	}
	
}
