package d2j;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.StringTokenizer;

/*!
The dlabels can represent a simple label or a
wrapable text zone.
*/
public class dlabel extends Panel implements MouseListener
{
    public void paint(Graphics g)
   {
        super.paint(g);
    } // end def


    /**
     * rx stays -1 until reshape or setBounds runs. setText uses it to tell whether bounds have
     * been given.
     */
    int rx = -1;
    int y;
    int width;
    int height;

    boolean wwrap = false;
    boolean initted = false;
  

    void init1() {
	initted = true;
	setText(getText());
	// A null layout keeps the setBounds positions given to the child labels.
	setLayout(null);
	super.addMouseListener(this);
    } // end def

    /** 
     *Constructor. Referencing the base class (Panel).
     **/
    public dlabel() {
	init1();
    } // end def

    /**
     *Creates a dlabel object.
     */
    public dlabel(String Label) {
	if (Label != null) crttext = Label;
	init1(); 
    } // end def

    // dlabel with the alignment given by the second param.
    public dlabel(String Label, /*enum align*/int Align) {
	if (Label != null) crttext= Label;
	setAlignment(Align);
	init1();
    } // end def

    public dlabel(String Label, /*enum align*/int Align, boolean WWrap)	{
	if (Label != null) crttext= Label;
	setAlignment(Align);
	wwrap = WWrap;
	init1();
    } // end def

    // the container receives the forwarded events
    public dlabel(Container parent, String Label)	{
	if (Label != null) crttext= Label;
	container = parent;
	init1();
    } // end def
    public dlabel(Container parent, String Label,int Align) {
	if (Label != null) crttext= Label;
	container = parent;
	setAlignment(Align);
	init1();
    } // end def
    public dlabel(Container parent, String Label, int Align, boolean WWrap)	{
	if (Label != null) crttext = Label;
	container = parent;
	setAlignment(Align);
	wwrap = WWrap;
	init1();
    } // end def

    public void setJAlignment(Label L,int al) { L.setAlignment(al); } // end def
     
    /**
     *Sets the alignment for the dlabel. Available alignments are &quot;0&quot is Align_Left,
     *1 is Align_Centered or &quot;2&quot; for a Align_Right
     */
    public void setAlignment(int Align) {
	alignment = Align;
    } // end def
    int alignment = 0;/*Align_Left*/



    public void resize(int w,int h) {
	// With wwrap the size comes only from setBounds or reshape.
	if (!wwrap) super.resize(w,h);
    } // end def
    Font crtfont = dutil.defaultfont;

    /**
     *Gets the text displayed by the dlabel object
     */
    public String getText() {return crttext; } // end def
    
    public void setText(StringBuffer Text) { setText(Text.toString());} // end def


    int horzalign = 0;
    int labelheight;
    
    /**
     *Gets the size occupied by the text on the Y axis
     */
    public int getLabelHeight() {return labelheight; } // end def
    
    String crttext = "";
    private String rawtext;
    void updatecrttext() {
	// remove the first '&' marker
	int poz = dutil.pos("&",crttext);
	if (poz > 0) {
	    // Only crttext loses the marker. The wrapped branch and the auto-size in setText work on
	    // Text.
	    crttext = dutil.CopySB(crttext,1,poz-1).append(dutil.CopySB(crttext,poz+1,crttext.length()).toString()).toString();
	    if (crttext == null) crttext = "";
	} // end if
    } // end def 

    /**
     *Sets a new text for the dlabel
     */
    public void setText(String Text) {
	// Every call rebuilds all child labels. reshape, setBounds, setFont, setForeground and
	// setBackground all call this.
	try {
	    labelheight = 0;
	    // A null Text leaves the old labels in place with labelheight 0.
	    if (Text == null) return;
	    // A rebuild passes the shown text back in; use the text that was given.
	    if (rawtext != null && Text.equals(crttext)) Text = rawtext;
	    rawtext = Text;
	    crttext = Text;
	    updatecrttext();
	    for (int i = 0; i < labelCount; i++) remove(labels[i]);
	    labelCount = 0;
	    // The array holds maxline entries. The loop stops adding at maxline-2 (48), and the final
	    // line makes at most 49.
	    labels = new Label[maxline];
	    FontMetrics fm = getFontMetrics(getFont2());
	    int lineheight = fm.getHeight();

    	    if (wwrap) {
		// check for control chars
	    	String hokS = Text;
		int n = Text.length();
		// remove newline chars
    	    	if (hokS.indexOf(dutil.SetS('\n')) > -1) {
		    hokS = "";
		    for (int i = 0; i < n; i++) 
		    	if (Text.charAt(i) != '\n') 
			    hokS += dutil.SetS(Text.charAt(i));
		}
    		    
		String sep = " ";sep += '\n';sep += '\r';
		// returnDelims is true, so spaces come back as tokens and lines keep their spacing. A '\r'
		// token forces a break.
		StringTokenizer sT = new StringTokenizer(hokS,sep,true);
		n = sT.countTokens();
		String crtS = new String("");
		String hackS = new String("");
		String okS = new String("");
		StringBuffer hSB = new StringBuffer(9999);
    		int width = this.getSize().width;
    		// Under 3 pixels wide, no labels are built and labelheight stays 0.
    		if (width < 3) return;
		boolean pushbacknl;
		for (int i = 0; i < n; i++) {
		    hackS = sT.nextToken();
		    dutil.AsgnS(hSB,crtS,hackS);
		    pushbacknl = false;
		    if (hackS.compareTo(dutil.SetS('\r')) == 0) pushbacknl = true;
		    while (hSB.length() > 0 && (hSB.charAt(hSB.length()-1) == ' ')) hSB.setLength(hSB.length() - 1);
		    int width2 = fm.stringWidth(hSB.toString());
		    // The 2-pixel margin matches the x offset of 1: at width 100, text up to 98 px fits.
		    if (width2+2 <= width && !pushbacknl) {
			okS = okS + hackS;
			crtS = crtS + hackS;
		    } // end if
		    else {
			// line is full or a '\r' forces a break
			if (labelCount < maxline-2 && (okS.length() > 0 || (pushbacknl && labelCount > 0))) {
				labels[labelCount] = new Label(okS,horzalign);
				labelCount++;
				if (mouseListener != null) labels[labelCount-1].addMouseListener(mouseListener);
				labels[labelCount-1].setFont(getFont2());
				labels[labelCount-1].setForeground(getForeground());
				labels[labelCount-1].setBackground(getBackground());
				// Line k (from 0) is placed at y = k*lineheight, each one full panel width.
				labels[labelCount-1].setBounds(1,(labelCount-1)*lineheight,getSize().width,lineheight);
				add(labels[labelCount-1]);	
				labels[labelCount-1].show(true);
			} // end if
			// The token that overflowed starts the next line. A '\r' starts an empty one.
			okS = hackS;
			if (pushbacknl) okS = "";
			while (okS.length() > 0 && (okS.charAt(0) == ' ')) okS = dutil.CopySB(okS,2).toString();
			crtS = hackS;
		    } // end else 
		} // end for i;
		if (okS.length() > 0) {
			labels[labelCount] = new Label(okS,horzalign);
			labelCount++;
			if (mouseListener != null) labels[labelCount-1].addMouseListener(mouseListener);
			labels[labelCount-1].setFont(getFont2());
			labels[labelCount-1].setForeground(getForeground());
			labels[labelCount-1].setBackground(getBackground());
			labels[labelCount-1].setBounds(1,(labelCount-1)*lineheight,getSize().width,lineheight);
			add(labels[labelCount-1]);	
			labels[labelCount-1].show(true);
		} // end if
	    } // end if wwrap
	    else {
			labelCount = 0;
			labels[labelCount] = new Label(crttext,horzalign);
			labelCount++;
			if (mouseListener != null) labels[labelCount-1].addMouseListener(mouseListener);
			setJAlignment(labels[labelCount-1], alignment);
			labels[labelCount-1].setFont(getFont2());
			labels[labelCount-1].setForeground(getForeground());
			labels[labelCount-1].setBackground(getBackground());
			labels[labelCount-1].setBounds(1,0,getSize().width,getSize().height);
			add(labels[labelCount-1]);	
			labels[labelCount-1].show(true);
			// Once bounds are set, the panel is resized to text width +5 and font height +2. For
			// 60 px of text and height 14 that gives 65x16. reshape calls setText again; the sizes
			// then match, and this branch stops.
			if (rx >= 0)
			if (getSize().width != getFontMetrics(getFont2()).stringWidth(Text)+5 ||
			    getSize().height != getFontMetrics(getFont2()).getHeight()+2)	{    
				labelheight = labelCount*lineheight;
				reshape(rx,y,getFontMetrics(getFont2()).stringWidth(Text)+5,
				getFontMetrics(getFont2()).getHeight()+2);
				return;
			} // end if
	    } // end else not wwrap
	    labelheight = labelCount*lineheight;
    	    // The retry happens only once, because decfontsize stays true. It runs only once bounds
    	    // have been given.
    	    if (wwrap && rx >= 0 && !decfontsize) 
		if (labelheight > this.height) {
			// text overflows: retry once with a smaller font
			decfontsize = true;
			// setFont derives a font one size smaller and calls setText again.
			setFont(getFont());
    		} // end if
	} catch (Exception e) {
	    System.out.println("dlabel.exception.sett " + e);
	}
    } // end def

    public void repaint() {
	super.repaint();
    } // end def



    public void setForeground(Color mycol) {
	super.setForeground(mycol);
	// Colours reach the child labels only when they are rebuilt.
	setText(getText());
    } // end def

    public void setBackground(Color mycol) {
	super.setBackground(mycol);
	setText(getText());
    } // end def

    public boolean mouseDown(Event evt,int x, int y) {
	// forward event to parent
	if (container != null) container.mouseDown(evt,x,y);
        return super.mouseDown(evt,x,y);
   } // end mouse down

    public boolean mouseUp(Event evt,int x, int y) {
	if (container != null) container.mouseUp(evt,x,y);
        return super.mouseUp(evt,x,y);
   } // end mouse up

    public boolean mouseMove(Event evt,int x, int y) {
	if (container != null) container.mouseMove(evt,x,y);
        return super.mouseMove(evt,x,y);
   } // end mouse move

    public boolean gotFocus(Event evt,Object x) {
	    if (container != null) container.gotFocus(evt,x);
        return super.gotFocus(evt,x);
   } // end got focus

    public boolean lostFocus(Event evt,Object x) {
	    if (container != null) container.lostFocus(evt,x);
        return super.lostFocus(evt,x);
   } // end lost focus

    public boolean keyDown(Event evt,int x)		{
	if (container != null) container.keyDown(evt,x);
        return super.keyDown(evt,x);
   } // end key down

    public boolean keyUp(Event evt,int x)		{
	if (container != null) container.keyUp(evt,x);
        return super.keyUp(evt,x);
   } // end key up

    public boolean isshowing() { return showing;} // end def
    public boolean isenabled() { return enabled;} // end def

    boolean showing = true;
    boolean enabled = true;
    
    public void reshape(int x, int y, int nwidth, int nheight) {
	rx = x;
	this.y = y;
	this.width = nwidth;
	this.height = nheight;
	super.reshape(x,y,nwidth,nheight);
	// update text size !
	setText(getText());
    } // end def
 
    public void setBounds(int x, int y, int nwidth, int nheight) {
	rx = x;
	this.y = y;
	this.width = nwidth;
	this.height = nheight;
	super.setBounds(x,y,nwidth,nheight);
	// update text size !
	setText(getText());
   } // end def
 
    public Dimension minimumSize() {
	return		new Dimension(4,4);} // end def
    /**
     * Returns the last bounds given, 0x0 before any.
     */
    public Dimension preferredSize() {return new Dimension(width,height);} // end def
    public Dimension size() {return super.size();} // end def
   
    public void show(boolean b) {
	// Empty text is always hidden.
	if (getText().length() == 0) b = false;
	showing = b;
        super.show(b);
    } // end def

    public void mouseClicked(MouseEvent e) {
    } // end def
 
    public void mousePressed(MouseEvent e) {
    } // end def
 
    public void mouseReleased(MouseEvent e) {
	// A click moves focus off the label and asks the container to take it.
	this.transferFocus();
	if (container != null) container.requestFocus();
    } // end def
 
    public void mouseEntered(MouseEvent e) {
    } // end def
 
    public void mouseExited(MouseEvent e) {
    } // end def

    MouseListener mouseListener;
    public void addMouseListener(MouseListener a) { 
	// Only the last listener is kept and given to child labels on the next rebuild. Earlier ones
	// stay on the panel only.
	mouseListener = a; super.addMouseListener(a);};
    /**
     * Motion listeners are ignored.
     */
    public void addMouseMotionListener(MouseMotionListener a) {};


    Label[] labels;
    int labelCount;
    int maxline = 50;
    Container container;
    
    public StringBuffer hint = new StringBuffer("");


/* fonts */
   boolean decfontsize = false;
   Font baseFont;
  // this will overide the font which will be rendered!
   public void setFont(Font f) {
      crtfont = f;
      baseFont = f;
      // baseFont keeps the given font. jFont is the rendered one, one size smaller after an
      // overflow.
      if (decfontsize) jFont = dutil.mFont(baseFont.getName(),baseFont.getStyle(),dutil.JSize(baseFont.getSize())-1);
      else jFont = dutil.mFont(baseFont.getName(),baseFont.getStyle(),dutil.JSize(baseFont.getSize()));
      super.setFont(jFont);
      // initted stops a rebuild from running before init1.
      if (initted) if (getText() != null) setText(getText());
   } // end def

  // returns the font that was set; getFont2 returns the rendered one
  public Font getFont() { if (baseFont == null) setFont(dutil.defaultfont);return baseFont;} // end def
  Font jFont;
  public Font getFont2() { 
        if (jFont == null) setFont(dutil.defaultfont);
	if (jFont != null) return jFont;
	return baseFont;
   } // end def
/* end fonts */

/* tags 	*/
   int tag;
   public int getTag() {
        return tag;
   } // end def
   public void setTag(int a) {
        tag = a;
   } // end def
/*	end tags */


   StringBuffer Hint = new StringBuffer();
   dpopmenu popupMenu;
   MouseListener PopUp_ML;
   int align_control;

  public StringBuffer getHint() {return Hint;} // end def
  public void setHint(StringBuffer p) { dutil.AsgnS(Hint,p.toString());} // end def

   public	void setpopup(dpopmenu obj) {
        popupMenu = obj; popupMenu.setpopup(this);
        // Goes through the overridden addMouseListener, so child labels get it on rebuild.
        PopUp_ML = new PopUpMouseListener(this,obj);
        addMouseListener(PopUp_ML);
        for (int i = 0; i < labelCount; i++) labels[i].addMouseListener(PopUp_ML);
   } // end def

   public void align(int i) {
     // align() does nothing, so this only stores the value.
     align_control = i;
     align();	
   } // end def

  public void align() {

  } // end def

  String datafield = "";
  public String getdatafield() {
        return datafield;
  } // end def

  public void setdatafield(String S) {
       datafield = S;
  } // end def


} // end class
