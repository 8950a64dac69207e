/*
 * Implements a single-line text entry field that is drawn by hand on an AWT Panel, with its own
 * caret, mouse and keyboard selection, horizontal scrolling and an optional length limit. The text
 * lives in one string, lines. Key and mouse handlers edit it through insert_char and the delete
 * helpers, then call redoLine or repaint so that paint and drawLine redraw it in the current font.
 * A selection is held as an anchor (line, column, pix) and an end (eline, ecolumn, epix); setup_h
 * orders the two into the h fields, and save_h copies those into the o fields that drawing reads.
 * A tcursor thread blinks the caret, and the code pauses and releases it around redraws.
 */
package d2j;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class dtfield2 extends Panel implements MouseListener,KeyListener,ItemSelectable,FocusListener,MouseMotionListener
{
	String Text;
	public void setEchoChar(char ch) {}
	
	public void setSelectionStart(int spos) {}
	public int getSelectionStart() { return 0;}
	
	public void setSelectionEnd(int epos) {}
	public int getSelectionEnd() { return 0;}	

	public void setHighlightThickness(int i) {}
	public void setBorderThickness(int i) {}
	
	public void setAlignment(int al) {}
	int maxlength=-1;
	public void setMaximumLength(int i) { maxlength = i;}
	public void seltext(StringBuffer data) {}
	
	public StringBuffer hint = new StringBuffer("");

   private final int myMask = InputEvent.CTRL_MASK |
    InputEvent.ALT_MASK |
    InputEvent.META_MASK;
	/**
	 * Output of clickPosition: the row (set to 0 every time), the column gap and the pixel offset
	 * nearest the last x position measured.
	 */
	private int cline, ccolumn, cpix;
	private boolean mouseDown;		// to tag when mouse is down

	private FontMetrics fontMetrics;
	private int fontHeight, fontDescent;
	private int EDGE;
	public static final int TEDGE = 2;	// minimum distance from the edges
	private int sx, sy, ny = 1;	// ny: lines shown, only one here
	/**
	 * line/column/pix hold the caret, which is also the selection anchor; eline/ecolumn/epix hold
	 * the other end of a selection.
	 */
	private int line, column, pix, eline, ecolumn, epix, widest, wpix; // for currentLine & currentColumn
	private int tabSize = 4;
	private String lineSeparator;
  	private Dimension dimension;
  	private String lines = "";

	/**
	 * The highlighted span as it was last painted; drawLine and the XOR updates in mouseDragged
	 * work from these values.
	 */
	private int opix, oepix, oline, oeline;       	// pixel coordinates for highlighted text
	/**
	 * The current selection after setup_h has put the earlier end first.
	 */
	private int hpix, hepix, hline, heline;       	// pixel coordinates for highlighted text
	private int hcolumn, hecolumn;

	private int lastx, lasty;
	/**
	 * eactive marks a selection whose two ends differ, or one being made; hactive marks that a
	 * highlight is shown on screen.
	 */
	private boolean eactive;
	private boolean hactive;

	//END OF TEXT EDITOR DATA
	
	tcursor textCursor;
	Container c;
	/**
	 * c is the owning container; df or dd is set only by the matching constructor, and keyPressed
	 * calls its Default() on Enter.
	 */
	dframe df;ddialog dd;dcanvas canvas;ItemListener IL;
	KeyListener L;ActionListener AL;
	
	 /**
	  * Pausing the caret before drawing keeps the blinking tcursor from painting over text that is
	  * only partly redrawn.
	  */
	 public void paint(Graphics g)
	 {
if(hactive) pause_cursor();
	 	super.paint(g);
	 	Rectangle clip = new Rectangle();
 		pause_cursor();
 		g.setPaintMode();
 		updateFonts(g);
		boolean all = true;		// draw whole thing for now

		dimension = getSize();
		Rectangle cliprect = g.getClipBounds();
		// A clip one font-height tall, such as redoLine's partial repaint asks for, draws only
		// that row; e.g. fontHeight 16 and clip height 16 give y1 = 1.
		int y0 = cliprect.y / fontHeight;
		int y1 = cliprect.height / fontHeight;
		if (y1 == 1) drawLine(g,sy+y0);	// only need to do 1 line
		else
		{
			for (int y = 0; y < ny; y++)
			{
				// draw all lines normally
				drawLine(g,sy+y);
			}
		}
		release_cursor();
	}
	private synchronized void drawLine(Graphics g, int line)
	{

		g.setPaintMode();
		g.setColor(Color.black);
		int x = -sx;
		int y = (line-sy+1)*fontHeight;
		int height = fontHeight;

			// Rows strictly between the first and last selected rows are filled black and drawn in
			// white; on a single row only the XOR branch below takes effect.
			if(hactive && line > oline && line < oeline)
				g.fillRect(0,y-fontHeight,dimension.width,height);
			else // erase line
				g.clearRect(0,y-fontHeight,dimension.width,height);
		String text = detabbed(lines);
		if(hactive && line > oline && line < oeline)
		{
			g.setColor(Color.white);
			drawString(g,text,x, y-fontDescent);
			g.setColor(Color.black);
		}
		else drawString(g,text,x, y-fontDescent);
		// On the first or last selected row the selected span is inverted with XOR; e.g. opix 30,
		// oepix 90 and sx 0 on one row give x0 = 30 and a width of 90 - 30 = 60, while 5000
		// reaches past the right edge.
		if (hactive == true && (line == oline || line == oeline))
		{
			g.setXORMode(Color.white);
			int x0 = 0, x1 = 5000;

			if (line == oline) x0 = opix-sx;
			if (line == oeline)
			{
				x1 = oepix-sx;
				if (oline == oeline) x1 -= x0;
			}
			g.fillRect(x0, y-fontHeight, x1, height);
		}

 	}
	/**
	 * Text that contains the marker character 'û' is drawn one character at a time, so each marker
	 * can go through canvas.drawcb and take its glyph width minus one plus a one-pixel gap; every
	 * other character moves x on by its own width. Text without the marker is drawn in a single
	 * call.
	 */
	void drawString(Graphics g,String text,int x,int y) {
		if(dutil.pos(dutil.SetS('û'),text)>0) {
			int i =0,j=0,k,l=text.length();
			char c1;String ch;int t,x1,y1;
			for(k=0;k<l;k++) {
				i=k+1;j=i;
				ch = dutil.CopySB(text,i,j).toString();
				c1 = text.charAt(k);if (c1=='û') {
					// get length of current string
					t = fontMetrics.stringWidth(ch)-1;x1 = x;
					y1 = fontHeight-fontDescent;
					canvas.drawcb(x1,3,t,y1);
					x=x1+t+1;
				}
				else {
					g.drawString(ch,x,y);
					x +=  fontMetrics.stringWidth(ch);
				}
			}
			return;
		} else {
			g.drawString(text, x, y);
			return;
		}
	}
	/**
	 * Returns the selected text, or null when nothing is highlighted. With b true it also cuts the
	 * text, puts the caret at the selection start, clears the selection, and redraws either the
	 * whole field (when the selection spanned rows or the view scrolled) or from the caret onward.
	 */
	public String copy(boolean b) {
		int ln=0;
		if (hactive == false) return(null);	// shouldn't happen

		if (hline != heline) ln=1;

		String s = delete_section(hline, hcolumn, heline, hecolumn, b); 
		if(!b) return s;
		line = hline;
		column = hcolumn;
		eactive = false;
		hactive = false;
		pix = pix_at(line,column);
		boolean all = shiftHoriz(pix);
		if(all) ln=1;
		if (ln!=0) repaint();
		else redoLine(line,column+1);
		return s;
	}

	/**
	 * Pixel width of the first col characters with tabs expanded; line is not used because the
	 * field has one row.
	 */
	int pix_at(int line,int col) {
		if(col==0) return 0;
		String h=dutil.CopySB(lines,1,col).toString();
		return stringLength(h);
	}
	/**
	 * Columns are 0-based gaps between characters, so the range col1..col2 covers the 1-based
	 * positions col1+1..col2 as this code indexes dutil.CopySB; e.g. "hello" with 1..3 returns
	 * "el" and, with b set, leaves "hlo". Only a range within one row is handled; for any other
	 * range s stays null.
	 */
	public String delete_section(int line1,int col1,int line2,int col2,boolean b) {
		String s=null;
		if(line1==line2)
		{
			String h=lines;
			s = dutil.CopySB(h,col1+1,col2).toString();
			if(b) lines = dutil.CopySB(h,1,col1).toString()+dutil.CopySB(h,col2+1,h.length()).toString();
		} else
			System.out.println("dtfield2.debug1");
		return s;
	}
	/**
	 * Registers the field as its own mouse, key and focus listener, starts the caret thread and
	 * resets the caret, scroll and text. It uses super.addKeyListener because addKeyListener is
	 * overridden below to store an outside listener. The requestFocus call reaches selectAll,
	 * which returns at once because lines has just been emptied. The canvas used for marker
	 * characters is created only when an owner was given.
	 */
	void init1() {
		super.addMouseListener(this);
		super.addKeyListener(this);
		addFocusListener(this);
		textCursor = new tcursor(this);
		textCursor.start();
		eactive = false;
		sy = sx = column = line = widest = wpix = pix = 0;
		lineSeparator = System.getProperty("line.separator");
		lines="";
		requestFocus();
		if(c!=null) canvas = new dcanvas((Component)this);
	}
	public dtfield2() {}
	/**
	 * Constructors store the owner before init1 so that init1 can build the canvas, and they
	 * assign the text after init1 because init1 clears lines.
	 */
	public dtfield2(String Text) { 
		setHighlightThickness(1);setBorderThickness(1);
		init1();
		lines = Text;
	}
	public dtfield2(Container C,String Text) {
		c = C;
		setHighlightThickness(1);setBorderThickness(1);
		init1();
		lines = Text;
	}
	public dtfield2(Container C,String Text,int maxlen) {
		c = C;
		setHighlightThickness(1);setBorderThickness(1);
		setMaximumLength(maxlen);
		init1();
		lines = Text;
	}
	public dtfield2(ddialog C,String Text) {
		c = C;dd=C;
		setHighlightThickness(1);setBorderThickness(1);
		init1();
		lines = Text;
	}
	public dtfield2(ddialog C,String Text,int maxlen) {
		c = C;dd=C;
		setHighlightThickness(1);setBorderThickness(1);
		setMaximumLength(maxlen);
		init1();
		lines = Text;
	}
	public dtfield2(dframe C,String Text) {
		c = C;df=C;
		setHighlightThickness(1);setBorderThickness(1);
		init1();
		lines = Text;
	}
	public dtfield2(dframe C,String Text,int maxlen) {
		c = C;df=C;
		setHighlightThickness(1);setBorderThickness(1);
		setMaximumLength(maxlen);
		init1();
		lines = Text;
	}
	/**
	 * Forwards old-style key events to the owning container before the Panel's default handling.
	 */
	public boolean keyDown(Event e,int n) {
		if(c!=null) c.keyDown(e,n);
		return super.keyDown(e,n);
	}
	public boolean keyUp(Event e,int n) {
		if(c!=null) c.keyUp(e,n);
		return super.keyUp(e,n);
	}
	/**
	 * Holds a single listener: adding replaces the previous one, and removing clears the slot
	 * whatever argument is passed.
	 */
	public void addItemListener(ItemListener IL)
	 {
	 	this.IL = IL;
	 }
	public Object[] getSelectedObjects() { return null;}
	public void removeItemListener(ItemListener IL)
	 {
	 	this.IL = null;
	 }
	/**
	 * Notifies the item listener, if one is set; keyPressed calls this on each key press before
	 * the key is applied, and setText calls it after replacing the text.
	 */
	public void onchange() 
	{
		if(IL==null) return;
		ItemEvent e = new ItemEvent(this,ItemEvent.ITEM_FIRST,this,0);
		IL.itemStateChanged(e);
	}

	/**
	 * Overrides Component.addKeyListener so that it holds one outside listener; keyPressed and
	 * gotkey pass copies of key events to it.
	 */
	public void addKeyListener(KeyListener L)
	 {
	 	this.L = L;
	 }
	/**
	 * Lets the outside key listener inspect and replace the first character of c: a KEY_PRESSED
	 * event is built for it, and the key character the listener leaves in the event is written
	 * back into c. c must not be empty.
	 */
	public void gotkey(StringBuffer c) {
		if(L==null) return;
		KeyEvent e = new KeyEvent(this,KeyEvent.KEY_PRESSED,System.currentTimeMillis(),0,0,c.charAt(0));
		L.keyPressed(e);
		c.setCharAt(0,e.getKeyChar());
	}

	public void addActionListener(ActionListener AL)
	{
		this.AL = AL;
	}
	String ACS="";
	public void setActionCommand(String al) { ACS=al; }
	/**
	 * Each click fires one action event carrying the command set by setActionCommand.
	 */
	public void mouseClicked(MouseEvent e) {
		if(AL==null) return;
		ActionEvent ae = new ActionEvent(this,ActionEvent.ACTION_FIRST,ACS);
		AL.actionPerformed(ae);
	}
	public void mouseMoved(MouseEvent e) {}
	/**
	 * Lform1 is the time of the last plain press, or -1; keyP is the last key character after the
	 * outside listener has seen it.
	 */
	long Lform1=-1;char keyP;
	/**
	 * Ignored while a press is already under way. Any shown highlight is cleared first. A triple
	 * click selects the whole text. For a double click the loops move column down to 0 and ecolumn
	 * up to the text length, so it also selects the whole text. Shift extends the selection from
	 * the anchor. A plain press places the caret and starts drag tracking, which mouseReleased
	 * stops.
	 */
	public synchronized void mousePressed(MouseEvent e) {
		pause_cursor();
		super.requestFocus();
		if (mouseDown) return;
		mouseDown = true;
		boolean b0 = hactive; // see below
		if (hactive)
		{
			hactive = false;
			repaint();
			release_cursor();
			Lform1=-1;
		}
		Graphics g = getGraphics();
		updateFonts(g);
		clickPosition(e.getX(), e.getY());
		if (cline < 0) return;
		eline = cline;
		ecolumn = ccolumn;
		epix = cpix;
		int i=e.getClickCount();
		// Lform1 keeps this press's time unless a highlight was just cleared or the previous press
		// came less than 1500 ms ago; in either case it resets to -1.
		long x1 = dutil.getCurrentMS();
		if(b0) Lform1=-1;
		else if(Lform1>0 && x1-Lform1<1500) Lform1=-1;
		else Lform1=x1;
		if (i == 3) // triple click
		{
			eline = line = cline;
			column = 0;
			pix = 0;
			String h=lines;
			ecolumn = h.length();
			epix = stringLength(h);
			eactive = true;
			setup_h();
			save_h();
			repaint();
		}
		else if (i == 2) // double click
		{
			eline = line = cline;
			String h=lines;
			column = ccolumn;
			ecolumn = ccolumn;
			while (column != 0)
			{
				--column;
			}
			pix = stringLength(dutil.CopySB(h,1,column).toString());
			int length = h.length();
			while (ecolumn < length) ++ecolumn;
			epix = stringLength(dutil.CopySB(h,1,ecolumn).toString());
			eactive = true;
			setup_h();
			save_h();
			repaint();
		}
		else if (e.isShiftDown() == true)
		{
			eline = cline;
			ecolumn = ccolumn;
			epix = cpix;
			eactive = true;
			setup_h();
			save_h();
			repaint();
		}
		else
		{
			eline = line = cline;
			ecolumn = column = ccolumn;
			epix = pix = cpix;
			hactive = false;
			eactive = true;
			addMouseMotionListener(this);			// handle mouse drags
		}
		g.dispose();
	}
	/**
	 * Moves the selection end to the pointer and updates the highlight; called with null, it
	 * reuses the last pointer position.
	 */
	public synchronized void mouseDragged(MouseEvent e)		// user is dragging with mouse
	{                                           // eline,ecolumn,epix mark endpoint
    Graphics g = getGraphics();
    updateFonts(g);
	 
		if (e != null) {	// keyboard selection
			lastx = e.getX();
			lasty = e.getY();
		}
		clickPosition(lastx, lasty);
		eline = cline;
		ecolumn = ccolumn;
		epix = cpix;
		eactive = (eline != line || ecolumn != column);
		if (eactive || hactive)
		{
			setup_h();	// may have to flip around

			if (eline < sy || eline >= sy+ny || epix < sx || epix >= dimension.width) // offscreen
			{
				// the x isn't good enough to determine mouse endpoint
				// so just shift horizontal--this will scroll to far but
				// will allow very long selections--better logic would be
				// to shift text in the direction of mouse only as needed
				shiftHoriz(epix);
				setup_h();		// may have to flip around
				save_h();
				for (int y = 0; y < ny; y++) drawLine(g,sy+y);
			}
			else
			{
				// only call the flip routine when necessary (when moving)
				// so that code is less confusing -- erase from starting position
				// to old stopping point and then draw from starting point
				// to new stopping point
				if (hactive)
				{
					// XOR drawing undoes itself, so at each end only the strip between the old
					// painted position (o) and the new one (h) is flipped; e.g. when the end moves
					// right from pixel 60 to 80, only 60..80 is inverted.
					if (hline < oline || (hline == oline && hpix < opix))
						flip_h(g,hline,hpix,oline,opix);	// erase from previous stopping point
					if (hline > oline || (hline == oline && hpix > opix))
						flip_h(g,oline,opix,hline,hpix);	// erase from previous stopping point
					if (heline < oeline || (heline == oeline && hepix < oepix))
						flip_h(g,heline,hepix,oeline,oepix);	// erase from previous stopping point
					if (heline > oeline || (heline == oeline && hepix > oepix))
						flip_h(g,oeline,oepix,heline,hepix);	// erase from previous stopping point
				}
				else flip_h(g,hline,hpix,heline,hepix);	// compute starting point since not set  yet
				hactive = eactive;
				save_h();
			}
		}
		g.dispose();
		pause_cursor();
		repaint();
	}
	/**
	 * Inverts the span from (line1, pix1) to (line2, pix2) with XOR, so a second call over the
	 * same span restores it. A span reaching past the visible rows is cut at the last shown row
	 * and runs to its right edge.
	 */
	private void flip_h(Graphics g, int line1, int pix1, int line2, int pix2)
	{
		g.setXORMode(Color.white);
		int x0, x1, y0;
		if (line2 >= sy+ny)
		{
			line2 = sy+ny-1;	// only go to bottom
			pix2 = 5000;	// big number
		}
		for (int y = line1; y <= line2; y++)
		{
			y0 = (y-sy)*fontHeight; // y coordinate of top of line
			x0 = 0;
			x1 = 5000;
			if (y == line1) x0 = pix1-sx;
			if (y == line2)
			{
				x1 = pix2-sx;
				if (line1 == line2) x1 -= x0;   // special case
			}
			g.fillRect(x0, y0, x1, fontHeight);
		}
	}
	/**
	 * Converts x to the nearest column at or to the left of it. Example with 20 characters of 10
	 * px and j = 85: the coarse pass steps by 4 through 16, 12 and 8 (80 is not above 85), then
	 * adds 4 back to 12; the fine pass steps down to 8, whose prefix is 80 px wide.
	 */
	void clickPosition(int x,int y)
	{
		// A press left of the first character's width plus one counts as the very start.
		if ((lines.length() > 0) && (x < fontMetrics.stringWidth(dutil.SetS(lines.charAt(0))) + 1)) x = 0;
		cline = 0;int j=x+sx;ccolumn=0;cpix=0;
		if (j > 0) {
				String h=lines;
				ccolumn = h.length();
				if (ccolumn > 0 && j < (cpix = stringLength(h)))
				{
					int j0=5;
					if (ccolumn > 2*j0)
					{
						// coarse search in steps of a fifth of the text
						j0 = ccolumn/5;
						String s;
						do
						{
							ccolumn -= j0;
							if (ccolumn < 0) {
								ccolumn = 0;
								s = null;
							}
							else
								s = dutil.CopySB(h,1,ccolumn).toString();
						} while (ccolumn > 0 && j < (cpix = stringLength(s)));
						ccolumn += j0;
					}
					while (ccolumn > 0 && j < (cpix = stringLength(h)) )
					{
						--ccolumn;
						h = dutil.CopySB(h,1,ccolumn).toString();
					}
				}
		}
	}
	/**
	 * Ends the press and stops drag tracking; eactive stays set only if the two ends differ. The
	 * caret stays paused while a highlight is shown.
	 */
	public synchronized void mouseReleased(MouseEvent e)
	{
		if (mouseDown == false) return;
		mouseDown = false;
		removeMouseMotionListener(this);
		eactive = (eline != line || ecolumn != column);
		if (hactive == true)
		{
			pause_cursor();
			repaint();
		}
		else release_cursor();
	}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	/**
	 * Inserts c at the caret as if it were typed, replacing any selection first; character code 3
	 * becomes the marker when the special font is set. While the field is hidden the text and
	 * column change without drawing. The column moves only when insert_char accepts the character.
	 */
	public void keypressed(char c) {
		try {
				if(hactive) copy(true);
				String h=dutil.SetSB(c).toString();
				if(h.length()<=0) return;
				char c1= c;
				if(c1==3 && GQFont) c1='û';
				if(!isVisible()) {
					if(insert_char(line,column,c1))column++;
					return;
				}
				else { pause_cursor();
					if(insert_char(line,column,c1)) {
						column++;
						redoLine(line,column);
					}
					release_cursor();
				}

		} catch(Exception e) { System.out.println("dtfield2.keypressed "+e);}
	}
	int keyC=-1;
    /**
     * When the field is visible, the outside listener sees a copy of the event first and may
     * change the character used; Enter then also calls Default() on the owning frame or dialog.
     */
    public void keyPressed(KeyEvent e)
    {
			int i=0;
			if(isVisible()) {
				StringBuffer res=new StringBuffer(getText()); 
				if (L!=null) { 
					KeyEvent e1 = new KeyEvent(this,KeyEvent.KEY_PRESSED,System.currentTimeMillis(),0,e.getKeyCode(),e.getKeyChar());
					L.keyPressed(e1);
					keyP=e1.getKeyChar();keyC=e1.getKeyCode();
				} else { keyP=e.getKeyChar(); keyC=e.getKeyCode(); }
				if(keyP=='\n' && keyC==KeyEvent.VK_ENTER) { if(df!=null) df.Default();
					if(dd!=null) dd.Default();
				}
				int k = e.getModifiers();
				// With the special font set, Ctrl+C without Alt inserts the marker character at
				// the caret and stops there.
				if (GQFont && keyC==KeyEvent.VK_C && (k & InputEvent.CTRL_MASK ) != 0 && (k & InputEvent.ALT_MASK ) ==0) {
					pause_cursor();
					if(hactive) copy(true);
					if(insert_char(line,column,'û')) {
						column++;
						redoLine(line,column);
					}
					release_cursor();
					return;
				}
			}
			onchange();
			int keycode = e.getKeyCode();
			boolean redraw = false;
			// Editing and navigation happen only with focus and with no Ctrl, Alt or Meta held.
			if (gotFocus == false) return;
			if ((e.getModifiers() & (InputEvent.CTRL_MASK|InputEvent.ALT_MASK|	InputEvent.META_MASK)) != 0) return;
			if (keycode == KeyEvent.VK_UP && line == 0) return; // don't process up arrow key
			pause_cursor();
			switch (keycode) {
				// End and Home move the caret without Shift and drop any shown highlight;
				// cursorAdjust clamps the column and scrolls.
				case KeyEvent.VK_END:
					column = lines.length();
					cursorAdjust();
					if ((e.getModifiers() & ActionEvent.SHIFT_MASK) == 0 && hactive)
					{
						hactive = false;
						repaint();
						release_cursor();
					}
					return;
				case KeyEvent.VK_HOME:
					column = 0;
					cursorAdjust();
					if ((e.getModifiers() & ActionEvent.SHIFT_MASK) == 0 && hactive)
					{
						hactive = false;
						repaint();
						release_cursor();
					}
					return;
				case KeyEvent.VK_UP:
				case KeyEvent.VK_DOWN: release_cursor(); break;
				// Shift+Left with no highlight starts a one-character selection ending at the new
				// caret, then swaps the o ends and the columns so that the moving end is
				// opix/hcolumn. With a highlight already shown, only that end steps left, and the
				// highlight goes when both ends meet.
				case KeyEvent.VK_LEFT:
					--column;
					cursorAdjust();
					if ((e.getModifiers() & ActionEvent.SHIFT_MASK) != 0) {
						if (! hactive) // shift left hLine & pixel
						{
							cline = 0;
							ccolumn = column;
							pix = pix_at(line,column+1);
							cpix = pix_at(line,column);
							eline = cline;
							ecolumn = ccolumn;
							epix = cpix;
							setup_h();
							save_h();
							hactive = true;
							++hcolumn;
							i = oepix; oepix = opix; opix = i;
							i = hcolumn; hcolumn = hecolumn; hecolumn = i;
							repaint();
						}
						else // only shift left oLine & pixel
						{
							opix = pix_at(line,column);
							if (column < hcolumn) --hcolumn;
							if (oepix == opix) hactive = false;
							repaint();
						}
					}
					else
					{
						if (hactive)
						{
							hactive = false;
							repaint();
							release_cursor();
						}
					}
					return;
				// Shift+Right mirrors Shift+Left, but the moving end is oepix/hecolumn, so no swap
				// is needed.
				case KeyEvent.VK_RIGHT:
					++column;
					cursorAdjust();
					if ((e.getModifiers() & ActionEvent.SHIFT_MASK) != 0)
					{
						if (! hactive) // shift right hLine & pixel
						{
							cline = 0;
							ccolumn = column;
							pix = pix_at(line,column-1);
							cpix = pix_at(line,column);
							eline = cline;
							ecolumn = ccolumn;
							epix = cpix;
							setup_h();
							save_h();
							hactive = true;
							--hcolumn;
							repaint();
						}
						else // only shift right oLine & pixel
						{
							oepix = pix_at(line,column);
							if (column > hecolumn) ++hecolumn;
							if (oepix == opix) hactive = false;
							repaint();
						}
					}
					else // not holding down shift key--remove highlight
					{
						if (hactive)
						{
							hactive = false;
							repaint();
							release_cursor();
						}
					}
					return;
				// Enter only deletes a selection, Backspace and Delete delete the selection or one
				// character beside the caret, and other printable characters replace any selection
				// and are inserted.
				default: char ch = isVisible() ? keyP : e.getKeyChar();
					release_cursor();
					if (keycode == KeyEvent.VK_ENTER)
					{
						if (hactive) copy(true);
						return;
					}
					else if (keycode == KeyEvent.VK_BACK_SPACE)
					{
						if(hactive) { copy(true); return; }
						else if (column > 0) {
							delete_prev_char(line,column);
							--column;
							redoLine(line,column+1);
							return;
						}
					}
					else if (keycode == KeyEvent.VK_DELETE)
					{
						if(hactive) { copy(true); return; }
						else {
							int length = lines.length();
							if (column < length)
							{
								delete_next_char(line,column);
								redoLine(line,column+1);
								return;
							}
						}
					}
					else if (!(ch == '\0' || ch == KeyEvent.CHAR_UNDEFINED || keycode == KeyEvent.VK_ESCAPE ||
						ch == KeyEvent.VK_ENTER || ch == KeyEvent.VK_BACK_SPACE))
					{
						if(hactive) copy(true);
						if(insert_char(line,column,ch)) {
							column++;
							redoLine(line,column);
						}
						release_cursor();
						return;
					}
					release_cursor();
					return;
			}
	}
	public void keyReleased(KeyEvent e) {}
	public void keyTyped(KeyEvent e) {}

	/**
	 * Repaints from the character before column to the right edge, or the whole field if the caret
	 * position forces a scroll; e.g. column 3 with sx 0 repaints from the width of the first two
	 * characters onward.
	 */
	private void redoLine(int line, int column)
	{
		String h = lines;
		updateFonts(null);
		int fh = fontHeight;
		int y = (line - sy) * fh;	// top of line
		int cx = stringLength(dutil.CopySB(h,1,column-1).toString());
		boolean all = shiftHoriz(cx);
		if (all) repaint();
		else
		{
			cx -= sx;	//	x position of cursor
			repaint(10,cx, y, dimension.width-cx, fh);
		}
	}
	/**
	 * Clamps column to 0..text length, drops any selection and scrolls the caret into view. It
	 * repaints if either of those changed the display, and otherwise just releases the caret.
	 */
	private void cursorAdjust()
	{
		boolean redraw = false;
		if (eactive)
		{
			redraw = true;
			eactive = false;
			hactive = false;
		}
		line = 0;
		if (column < 0) column = 0;
		else
		{
			int length = lines.length();
			if (column > length) column = length;
		}
		boolean all = shiftHoriz(stringLength(dutil.CopySB(lines,1,column).toString()));
		if (all) redraw = true;
		if (redraw) repaint();
		else release_cursor();
	}
	/**
	 * Selects the whole text on the row of the last click: the loops drive column to 0 and ecolumn
	 * to the text length. Empty text selects nothing. Fonts are loaded first so that the pixel
	 * ends can be measured.
	 */
	public void selectAll() {
    if(gotFocus==false)super.requestFocus();
    if(lines.length()==0) return;
    dimension = getSize();
    pause_cursor();
    Graphics g = getGraphics();
    updateFonts(g);
    if (g != null) g.dispose();
    
    if (cline < 0) return;
    eline = cline;
    ecolumn = ccolumn;
    epix = cpix;

        eline = line = cline;
        String h=lines;
        column = ccolumn;
        ecolumn = ccolumn;
        while (column != 0)
        {
            --column;
        }
        pix = stringLength(dutil.CopySB(h,1,column).toString());
        int length = h.length();
        while (ecolumn < length) ++ecolumn;
        epix = stringLength(dutil.CopySB(h,1,ecolumn).toString());
        eactive = true;
        setup_h();
        save_h();
        repaint();
    }
	public String getText() { return lines;}
	/**
	 * Replaces the text, scrolls to the start, puts the caret at column 0 and notifies the item
	 * listener; a selection that existed is replaced by a selection of the new text.
	 */
	public void setText(String s) { 
		lines = s;Text=s;sx=0;
		column=0;onchange(); repaint();
		if(hactive || eactive) { hactive=false;eactive=false;release_cursor();selectAll();}
	}
	/**
	 * Rejects the insert with a beep once a non-negative limit is reached; e.g. with maxlength 5,
	 * "abcde" takes no more characters. Otherwise ch goes into the gap at column.
	 */
	public boolean insert_char(int line,int column, char ch) {
		if(maxlength>=0 && lines.length()>=maxlength) { dutil.beep(); return false; }
		String h=lines;
		lines = dutil.CopySB(h,1,column).toString() + ch +dutil.CopySB(h,column+1,h.length()).toString();
		return true;
	}
	/**
	 * Removes the character left of the gap; e.g. "abc" with column 2 gives "ac".
	 */
	public void delete_prev_char(int line,int column) {
		String h=lines;
		lines = dutil.CopySB(h,1,column-1).toString() + dutil.CopySB(h,column+1,h.length()).toString();
	}
	/**
	 * Removes the character right of the gap; e.g. "abc" with column 1 gives "ac".
	 */
	public void delete_next_char(int line,int column) {
		String h=lines;
		lines = dutil.CopySB(h,1,column).toString() + dutil.CopySB(h,column+2,h.length()).toString();
	}
	
  /**
   * Copies anchor and end into the h fields so that h comes first; e.g. anchor column 7 and end
   * column 3 give hcolumn 3 and hecolumn 7.
   */
  private void setup_h() // set up hpix1, etc.
  {
    if (line < eline || (line == eline && column <= ecolumn)) 
    {
      hline = line;
      hcolumn = column;
      hpix = pix;
      heline = eline;
      hecolumn = ecolumn;
      hepix = epix;
    }
    else
    {
      hline = eline;
      hcolumn = ecolumn;
      hpix = epix;
      heline = line;
      hecolumn = column;
      hepix = pix;
    }
  }
  /**
   * Also sets hactive from eactive, so a highlight shows only while a selection exists.
   */
  private void save_h() // copy h data to o data
  {
    opix = hpix;
    oepix = hepix;
    oline = hline;
    oeline = heline;
    hactive = eactive;
  }
  
	/**
	 * Returns true when the view scrolled and a full repaint is needed. Example with width 200 and
	 * REDGE 12: x at or left of sx puts sx 40 px left of x (not below 0); x + 12 at or past sx +
	 * 200 makes sx = x + 12 - 200.
	 */
	private boolean shiftHoriz(int x)
	{
		if (dimension == null) return(true);	// very early on before dimensions are set
		if ( x <= sx) {
			sx = x - dimension.width/5;
			if (sx < 0) sx = 0;
			return(true);
		}
		else if (x+REDGE >= sx+dimension.width) {
			sx = x+REDGE - dimension.width;
			return(true);
		}
		else return(false);                         // no, x position is ok
	}

	/**
	 * Applies FONTJ and refreshes the metrics and REDGE; with a null g it borrows and disposes its
	 * own Graphics. When no Graphics is available, the old metrics stay.
	 */
	private void updateFonts(Graphics g)
	{
		boolean toDisp = false;
		if (g == null) {
			g = getGraphics();
			toDisp = true;
		}
		if (g != null) {
			g.setFont(FONTJ);
			fontMetrics = g.getFontMetrics(FONTJ);
			fontHeight = fontMetrics.getHeight();
			fontDescent = fontMetrics.getDescent();
			if (toDisp) g.dispose();
			REDGE = fontMetrics.stringWidth("M") + TEDGE;

		}
	}

	/**
	 * Fills r with a caret rectangle 2 px wide and one row tall, shifted left by the scroll
	 * offset.
	 */
	public void getCursorPos(Graphics g, Rectangle r)
	{
		updateFonts(g);
		r.width = 2;
			r.height = fontHeight;
			r.y = (line-sy)*r.height;	// top of line
			if (column > 0) r.x = stringLength(dutil.CopySB(lines,1,column).toString()) - sx;
			else r.x = -sx;
	}

	/**
	 * Returns -1 until fonts have been measured.
	 */
	private int stringLength(String s)
	{
		if (fontMetrics == null) return(-1);
		else return(fontMetrics.stringWidth(detabbed(s)));
	}

	/**
	 * Expands each tab to the next multiple of tabSize; e.g. "a\tb" becomes "a" plus three spaces
	 * plus "b".
	 */
	private String detabbed(String s)	// return a string with tabs converted to proper number of spaces
	{
		if (s == null) return("");
		if (s.indexOf('\t') < 0) return(s);
		String r = new String("");
		int position = 0, j;
		char ch;
		int length = s.length();
		for (int i = 0; i < length; ++i)
		{
			ch = s.charAt(i);
			if (ch == '\t')
			{
				j = tabSize - (position % tabSize);
				position += j;
					while (j-- > 0) r += ' ';
			}
			else
			{
				r += ch;
				++position;
			}
		}
		return(r);
	}

	/**
	 * Hiding repaints the owner's area beneath the field by calling its paint clipped to the
	 * field's bounds, then moves focus on to the owner.
	 */
	public void show(boolean yes) {
		boolean wasvis = false;
		if (yes==false && isVisible() == true) wasvis = true;
		super.show(yes);
		if(yes==false) {
			if(wasvis && c!=null) {
				validate();
				Rectangle r = getBounds();
				Graphics g = c.getGraphics();
				g.setClip(r.x,r.y,r.width,r.height);
				c.paint(g);
				g.dispose();
			}
			transferFocus();
			if(c!=null) c.requestFocus();
		}
		else this.requestFocus();
	}
	/**
	 * Every focus request selects the whole text first.
	 */
	public void requestFocus() {
		selectAll();super.requestFocus();
	}
	public void focusGained(FocusEvent e)
	{
		gotFocus = true;
		release_cursor();
	}
	public void focusLost(FocusEvent e) {
		pause_cursor();
		gotFocus = false;
	}

  /**
   * The caret stays paused while a highlight, a press or a selection is active, or while the field
   * lacks focus.
   */
  private void release_cursor() {
	if(hactive || mouseDown || textCursor==null || eactive || !gotFocus) return;
	textCursor.release_cursor(true);
  }
  private void pause_cursor() {
	if(textCursor==null || eactive || !gotFocus) return;
	textCursor.pause_cursor(true);
  }
	int REDGE;
	boolean gotFocus;
	
		Font FONT,FONTJ;
		boolean GQFont=false;
	/**
	 * A font with the special name is swapped for Serif at the same style and size and sets
	 * GQFont; any other font keeps its name and style, with the size passed through dutil.JSize.
	 * FONT keeps the requested font and FONTJ is the one drawn with.
	 */
	public void setFont(Font F) {
			FONT = F;
			if(F.getName().compareTo("GradeQuick")==0) {
				GQFont=true;
				int x=FONT.getSize();
				FONT = dutil.mFont("Serif",FONT.getStyle(),x);
				FONTJ = FONT;
				super.setFont(FONTJ); return;
			}
			GQFont = false;
			FONTJ = dutil.mFont(FONT.getName(),FONT.getStyle(),dutil.JSize(FONT.getSize()));
	    super.setFont(FONTJ);
	}
	/**
	 * Sets the default font on first use when none has been set.
	 */
	public Font getFont() {
		if(FONT==null) setFont(dutil.defaultfont);
		if(FONTJ!=null) return FONTJ;
		return FONT;
	}
	public Font getFont2() { return super.getFont();}
	public void reshape(int i,int j,int k,int l)
	{
		super.reshape(i,j,k,l);
	}

	int tag;
	public int getTag() {return tag;}
	public void setTag(int t) {tag=t;}
	dpopmenu d;MouseListener PopUp_ML;
	/**
	 * Adds the popup handler as an extra mouse listener, so presses reach it as well as this
	 * field's own handlers.
	 */
	public void setpopup(dpopmenu d1) {d=d1;d1.setpopup(this);PopUp_ML=new PopUpMouseListener(this,d1);this.addMouseListener(PopUp_ML);}
	String datafield="";
	public String getdatafield() { return datafield;}
	public void setdatafield(String s) { datafield=s;}
}
