/*
 * Builds a fixed-layout AWT frame of sample controls and reports what the user does to them by
 * rewriting label3's caption. The constructor creates every control, the menu and two timer
 * threads, then sets ConsDone; until then update and paint draw nothing. The first paint reads the
 * frame insets, runs SetShow to place, color and size each control, and keeps that offset for the
 * group frames that paint draws by hand on every pass. Old-style AWT events reach handleEvent,
 * action and the mouse, focus and key methods, which route by target to one handler each; two
 * listeners turn newer events into old ones. Both threads share run and tell themselves apart by
 * identity.
 */
import d2j.Graphics2;
import d2j.dcanvas;
import d2j.dstr;
import d2j.dutil;
import d2j.formsizer;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;

/**
 * Implements Runnable only so that timer1 and timer2 can both be built with this frame as their
 * target.
 */
class tform1 extends Frame implements Runnable {
  /**
   * Set from the constructor's second argument; the no-argument constructor leaves it null.
   */
  global  Global;

	/**
	 * Refreshed from insets() on every paint; SetShow adds it to each control's position, so it
	 * must hold a value before SetShow runs, which paint ensures by reading it first.
	 */
	Insets  finsets;
  int clipTop, clipLeft;

	/**
	 * Catches list selections, scrollbar moves and the window close ahead of the default dispatch.
	 * Any other event, or one of these from another target, goes to super.handleEvent, which in
	 * turn calls action, mouseDown, keyDown and the other overrides below according to the event
	 * id.
	 */
	public boolean handleEvent( Event event ) {
		if( event.id == Event.LIST_SELECT ) {
			if( event.target == listbox1 ) {
				listbox1click(); return true; }
			if( event.target == tcombobox ) {
				tcomboboxdblclick(); return true; }}
		else if( event.id == Event.SCROLL_LINE_UP ||
			event.id == Event.SCROLL_LINE_DOWN ||
			event.id == Event.SCROLL_PAGE_UP ||
			event.id == Event.SCROLL_PAGE_DOWN ||
			event.id == Event.SCROLL_ABSOLUTE ) {
			// All five scroll ids lead to one handler, so a line step, a page step or a drag on
			// scrollbar2 gives the same caption; events from scrollbar1 fall through to the
			// default.
			if( event.target == scrollbar2 ) {
				scrollbar2change();
				return true; }}
		else if( event.id == Event.WINDOW_DESTROY ) {
			// formdestroy runs before the frame hides, and returning true keeps the close from
			// reaching the default handler.
			formdestroy();
			hide();
			return true; }
		return super.handleEvent( event ); }

	/**
	 * Reached from super.handleEvent for action events; it returns false for any target not
	 * listed, so such an event goes on to the parent.
	 */
	public boolean action( Event event, Object what ) {
		if( event.target instanceof MenuItem ) {
			// Menu items are told apart only by their label, so these strings must match the
			// MenuItem labels made in the constructor; a menu item with any other label is still
			// reported as handled.
			if( what.equals( "Get it!" ) ) {
				getit1click(); }
			if( what.equals( "Very Easy!" ) ) {
				veryeasyclickprocedure(); }
			return true; }
		else if( event.target == label1 ) {
			label1click(); return true; }
		else if( event.target == button1 ) {
			button1click(); return true; }
		else if( event.target == checkbox1 ) {
			checkbox1click(); return true; }
		else if( event.target == listbox1 ) {
			listbox1dblclick(); return true; }
		else if( event.target == tcombobox ) {
			tcomboboxclick(); return true; }
		else if( event.target == button3 ) {
			mycustombuton3name(); return true; }
		return false; }

	/**
	 * Only label1 is handled here. Its mouse events arrive because label1mouse posts them to
	 * label1 and, since label1 does not handle them itself, postEvent passes them up to this
	 * frame.
	 */
	public boolean mouseDown( Event event, int x, int y ) {
		if( event.target == label1 ) {
			label1mousedown( x, y ); return true; }
		return false; }

	public boolean mouseUp( Event event, int x, int y ) {
		if( event.target == label1 ) {
			label1mouseup( x, y ); return true; }
		return false; }

	public boolean mouseMove( Event event, int x, int y ) {
		if( event.target == label1 ) {
			label1mousemove( x, y ); return true; }
		return false; }

	public boolean gotFocus( Event event, Object what ) {
		if( event.target == memo1 ) {
			memo1enter(); return true; }
		return false; }

	public boolean lostFocus( Event event, Object what ) {
		if( event.target == memo1 ) {
			memo1exit(); return true; }
		return false; }

	/**
	 * Returns false even after handling, so the key event is not consumed and the typed character
	 * still reaches edit1 or memo1; returning true would swallow the keystroke.
	 */
	public boolean keyDown( Event event, int key ) {
		if( event.target == edit1 ) {
			edit1keypress( key ); return false; }
		if( event.target == memo1 ) {
			memo1keydown( key ); return false; }
		return false; }

	public boolean keyUp( Event event, int key ) {
		if( event.target == memo1 ) {
			memo1keyup( key ); return true; }
		return false; }

	public Label   label1;
	public Button  button1;
	public TextField       edit1;
	public TextArea        memo1;
	public Checkbox        checkbox1;
	public Checkbox        radiobutton1;
	public List    listbox1;
	dstr    listbox1_Items;
	public Button  button2;
	public Choice  tcombobox;
	dstr    tcombobox_Items;
	public Label   label2;
	public Checkbox        radiobutton2;
	/**
	 * groupbox1, radiogroup1 and panel1 are plain labels that serve as captions for the frames
	 * paint draws around their areas.
	 */
	public Label   groupbox1;
	public Checkbox        radiobutton3;
	public Checkbox        radiobutton4;
	public Label   radiogroup1;
	public Checkbox        radiobutton5;
	public Checkbox        radiobutton6;
	public Checkbox        radiobutton7;
	public Label   panel1;
	public Button  button3;
	public Label   label3;
	/**
	 * Constructed with minimum 1, maximum 101 and a visible amount of 1, so its values run from 1
	 * to 100; button1click moves it to 50.
	 */
	public Scrollbar       scrollbar1;
	/**
	 * Values run from 0 to 99; any move is reported through scrollbar2change.
	 */
	public Scrollbar       scrollbar2;
	public Checkbox        checkbox2;
	/**
	 * Both threads run this frame's run method, which picks the interval by comparing the current
	 * thread with these two fields.
	 */
	public Thread	timer1;
	public Thread	timer2;

	/**
	 * Toggles checkbox1 and copies the new state to checkbox2, which becomes visible here for the
	 * first time; checkbox1 is also enabled, having been disabled by SetShow.
	 */
	void button1click() {

		int[] arr = new int[1+5]; arr[1] = 2;

		label2.setText( DUTIL.SetS( "You clicked the button!" ) );
		// Resizes after setText so the label fits its new caption: width is the text width plus
		// 16, height the font height plus 3, and the position stays where reshape put it. The same
		// pattern follows every setText in this class.
		label2.resize( 16 + label2.getFontMetrics( label2.getFont() ).stringWidth( label2.getText() ), label2.getFontMetrics( label2.getFont() ).getHeight() + 3 );
		checkbox1.setState( !checkbox1.getState() );
		checkbox1.enable( true );
		edit1.setText( DUTIL.SetS( "New Text in TEdit!" ) );
		scrollbar1.setValue( 50 );
		checkbox2.show( true );
		repaint();
		checkbox2.setState( checkbox1.getState() );
		{
			// Each reshape rereads bounds(), so the four steps compound: a 137x97 list at (18,186)
			// plus insets becomes 140x100 at (19,187) after one click, and each further click adds
			// 3 and 1 to whatever bounds it then finds.
			listbox1.reshape(listbox1.bounds().x,listbox1.bounds().y,listbox1.bounds().width + 3,listbox1.bounds().height);
			listbox1.reshape(listbox1.bounds().x,listbox1.bounds().y,listbox1.bounds().width,listbox1.bounds().height + 3);
			listbox1.reshape(listbox1.bounds().x + 1,listbox1.bounds().y,listbox1.bounds().width,listbox1.bounds().height);
			listbox1.reshape(listbox1.bounds().x,listbox1.bounds().y + 1,listbox1.bounds().width,listbox1.bounds().height); }
	}

	void mycustombuton3name() {
	}

	/**
	 * Reached from the "Get it!" menu item; like every handler from here down to scrollbar2change,
	 * it just sets label3's caption and refits the label.
	 */
	void getit1click() {
		label3.setText( DUTIL.SetS( "Clicked GetIt!" ) );
		label3.resize( 16 + label3.getFontMetrics( label3.getFont() ).stringWidth( label3.getText() ), label3.getFontMetrics( label3.getFont() ).getHeight() + 3 );
	}

	void veryeasyclickprocedure() {
		label3.setText( DUTIL.SetS( "Clicked Very Easy huh?" ) );
		label3.resize( 16 + label3.getFontMetrics( label3.getFont() ).stringWidth( label3.getText() ), label3.getFontMetrics( label3.getFont() ).getHeight() + 3 );
	}

	void checkbox1click() {
		label3.setText( DUTIL.SetS( "box1 clicked!" ) );
		label3.resize( 16 + label3.getFontMetrics( label3.getFont() ).stringWidth( label3.getText() ), label3.getFontMetrics( label3.getFont() ).getHeight() + 3 );
	}

	void label1mousedown( int movedmousedownx, int movedmousedowny ) {
		label3.setText( DUTIL.SetS( "MovedMouseDown on Label1" ) );
		label3.resize( 16 + label3.getFontMetrics( label3.getFont() ).stringWidth( label3.getText() ), label3.getFontMetrics( label3.getFont() ).getHeight() + 3 );
	}

	void label1click() {
		label3.setText( DUTIL.SetS( "label1click" ) );
		label3.resize( 16 + label3.getFontMetrics( label3.getFont() ).stringWidth( label3.getText() ), label3.getFontMetrics( label3.getFont() ).getHeight() + 3 );
	}

	/**
	 * Called for every motion over label1, because the listener forwards each mouseMoved, so the
	 * caption is rewritten repeatedly while the pointer moves.
	 */
	void label1mousemove( int movedmovex, int movedmovey ) {
		label3.setText( DUTIL.SetS( "mousemove" ) );
		label3.resize( 16 + label3.getFontMetrics( label3.getFont() ).stringWidth( label3.getText() ), label3.getFontMetrics( label3.getFont() ).getHeight() + 3 );
	}

	void label1mouseup( int movedmouseupx, int movedmouseupy ) {
		label3.setText( DUTIL.SetS( "MovedMouseUp" ) );
		label3.resize( 16 + label3.getFontMetrics( label3.getFont() ).stringWidth( label3.getText() ), label3.getFontMetrics( label3.getFont() ).getHeight() + 3 );
	}

	/**
	 * Pairs with memo1exit: gaining and losing focus on memo1 alternate the two captions.
	 */
	void memo1enter() {
		label3.setText( DUTIL.SetS( "Memo is focused" ) );
		label3.resize( 16 + label3.getFontMetrics( label3.getFont() ).stringWidth( label3.getText() ), label3.getFontMetrics( label3.getFont() ).getHeight() + 3 );
	}

	void memo1exit() {
		label3.setText( DUTIL.SetS( "Memo is no longer focused" ) );
		label3.resize( 16 + label3.getFontMetrics( label3.getFont() ).stringWidth( label3.getText() ), label3.getFontMetrics( label3.getFont() ).getHeight() + 3 );
	}

	void memo1keydown( int keypresskey ) {
		label3.setText( DUTIL.SetS( "key is down" ) );
		label3.resize( 16 + label3.getFontMetrics( label3.getFont() ).stringWidth( label3.getText() ), label3.getFontMetrics( label3.getFont() ).getHeight() + 3 );
	}

	void memo1keyup( int keypresskey ) {
		label3.setText( DUTIL.SetS( "key is up" ) );
		label3.resize( 16 + label3.getFontMetrics( label3.getFont() ).stringWidth( label3.getText() ), label3.getFontMetrics( label3.getFont() ).getHeight() + 3 );
	}

	void edit1keypress( int keypresskey ) {
		label3.setText( DUTIL.SetS( "Key Was Pressed" ) );
		label3.resize( 16 + label3.getFontMetrics( label3.getFont() ).stringWidth( label3.getText() ), label3.getFontMetrics( label3.getFont() ).getHeight() + 3 );
	}

	/**
	 * A single selection in listbox1 arrives as LIST_SELECT through handleEvent, whereas
	 * listbox1dblclick is reached through action.
	 */
	void listbox1click() {
		label3.setText( DUTIL.SetS( "Tlist Click" ) );
		label3.resize( 16 + label3.getFontMetrics( label3.getFont() ).stringWidth( label3.getText() ), label3.getFontMetrics( label3.getFont() ).getHeight() + 3 );
	}

	void listbox1dblclick() {
		label3.setText( DUTIL.SetS( "Tlist DClick" ) );
		label3.resize( 16 + label3.getFontMetrics( label3.getFont() ).stringWidth( label3.getText() ), label3.getFontMetrics( label3.getFont() ).getHeight() + 3 );
	}

	/**
	 * Reached through action for tcombobox; tcomboboxdblclick is routed from LIST_SELECT in
	 * handleEvent instead.
	 */
	void tcomboboxclick() {
		label3.setText( DUTIL.SetS( "TCombo Click" ) );
		label3.resize( 16 + label3.getFontMetrics( label3.getFont() ).stringWidth( label3.getText() ), label3.getFontMetrics( label3.getFont() ).getHeight() + 3 );
	}

	void tcomboboxdblclick() {
		label3.setText( DUTIL.SetS( "TCombo DoubleClick" ) );
		label3.resize( 16 + label3.getFontMetrics( label3.getFont() ).stringWidth( label3.getText() ), label3.getFontMetrics( label3.getFont() ).getHeight() + 3 );
	}

	void scrollbar2change() {
		label3.setText( DUTIL.SetS( "OnChange(ScrollBar)" ) );
		label3.resize( 16 + label3.getFontMetrics( label3.getFont() ).stringWidth( label3.getText() ), label3.getFontMetrics( label3.getFont() ).getHeight() + 3 );
	}

	/**
	 * Called once near the end of the constructor, after every control, item and timer exists and
	 * before ConsDone is set.
	 */
	void formcreate() {
	}

	/**
	 * Called from handleEvent on WINDOW_DESTROY, just before the frame hides.
	 */
	void formdestroy() {
	}

	void timer2timer() {
		label1.setText( DUTIL.SetS( "Timer2" ) );
		label1.resize( 16 + label1.getFontMetrics( label1.getFont() ).stringWidth( label1.getText() ), label1.getFontMetrics( label1.getFont() ).getHeight() + 3 );
	}

	/**
	 * Both timers write label1: timer1 after each 1500 ms sleep and timer2 after each 3000 ms
	 * sleep, so at about 1.5 s label1 reads "Timer1", and near 3 s both fire and whichever call
	 * runs last wins.
	 */
	void timer1timer() {
		{
			label1.setText( DUTIL.SetS( "Timer1" ) );
			label1.resize( 16 + label1.getFontMetrics( label1.getFont() ).stringWidth( label1.getText() ), label1.getFontMetrics( label1.getFont() ).getHeight() + 3 ); }
	}

	/**
	 * False until the first paint runs SetShow; the constructor resets it just before setting
	 * ConsDone, so the first paint always lays out.
	 */
	boolean FLayout = false;
	/**
	 * Set last in the constructor; update and paint return at once while it is false, so neither
	 * touches controls that do not yet exist.
	 */
	boolean ConsDone= false;
	/**
	 * Set for the length of a paint pass so that a nested call returns at once.
	 */
	boolean InPaint = false;
	/**
	 * Replaced by a fresh dcanvas on the first paint.
	 */
	dcanvas canvas  = new dcanvas(this);
	/**
	 * Every caption set in the handlers and SetShow passes through DUTIL.SetS first.
	 */
	dutil DUTIL     = new dutil();

	/**
	 * Runs once, from the first paint, after finsets holds the insets. Each position is a design
	 * coordinate plus finsets; labels and checkboxes are then refitted to their font, so the width
	 * and height given to reshape last only until that resize.
	 */
	void SetShow() {
    label1.reshape(50 + finsets.left,10 + finsets.top,124,23); // You can use "setBounds" for this
    label1.setBackground(new Color(255,255,0));
    label1.setForeground(new Color(255,0,0));
		// Style 3 is Font.BOLD plus Font.ITALIC; the resize on the next line must follow setFont
		// so that the metrics belong to this font.
		label1.setFont( new Font("Paradise",3,19) );
		label1.resize( 16 + label1.getFontMetrics( label1.getFont() ).stringWidth( label1.getText() ), label1.getFontMetrics( label1.getFont() ).getHeight() + 3 );
		// A label with an empty caption is hidden rather than shown as an empty strip; the same
		// check follows each label below.
		if ( label1.getText().length() == 0) label1.show( false ); else label1.show(true);
    button1.reshape(306 + finsets.left,354 + finsets.top,75,25); // You can use "setBounds" for this
    button1.setBackground( new Color(128,128,255) );
    button1.setForeground( new Color(128,0,128) );
		button1.setFont( new Font("MSSansSerif",0,9) );
		button1.show(true);
    edit1.reshape(18 + finsets.left,66 + finsets.top,121,21); // You can use "setBounds" for this
    edit1.setBackground( new Color(128,128,255) );
		edit1.setFont( new Font("MSSansSerif",0,9) );
		edit1.show(true);
    memo1.reshape(186 + finsets.left,66 + finsets.top,177,113); // You can use "setBounds" for this
    memo1.setBackground( new Color(128,128,255) );
		memo1.setFont( new Font("MSSansSerif",0,9) );
		memo1.show(true);
    checkbox1.reshape(18 + finsets.left,106 + finsets.top,97,17); // You can use "setBounds" for this
    checkbox1.setBackground( new Color(128,128,255) );
		checkbox1.setFont( new Font("MSSansSerif",0,9) );
		// checkbox1 starts disabled and stays so until button1click enables it.
		checkbox1.enable( false );
		// Checkboxes get 36 rather than 16 over the text width, leaving room for the box beside
		// the text.
		checkbox1.resize( 36 + checkbox1.getFontMetrics( checkbox1.getFont() ).stringWidth( checkbox1.getLabel() ), checkbox1.getFontMetrics( checkbox1.getFont() ).getHeight() + 3 );
		checkbox1.show(true);
    radiobutton1.reshape(18 + finsets.left,130 + finsets.top,113,17); // You can use "setBounds" for this
    radiobutton1.setBackground( new Color(128,128,255) );
		radiobutton1.setFont( new Font("MSSansSerif",0,9) );
		radiobutton1.resize( 36 + radiobutton1.getFontMetrics( radiobutton1.getFont() ).stringWidth( radiobutton1.getLabel() ), radiobutton1.getFontMetrics( radiobutton1.getFont() ).getHeight() + 3 );
		radiobutton1.show(true);
    listbox1.reshape(18 + finsets.left,186 + finsets.top,137,97); // You can use "setBounds" for this
    listbox1.setBackground( new Color(0,255,0) );
		listbox1.setFont( new Font("MSSansSerif",0,9) );
		listbox1.show(true);
    button2.reshape(18 + finsets.left,354 + finsets.top,75,25); // You can use "setBounds" for this
    button2.setBackground( new Color(128,128,255) );
		button2.setFont( new Font("MSSansSerif",0,9) );
		button2.show(true);
    tcombobox.reshape(178 + finsets.left,314 + finsets.top,145,21); // You can use "setBounds" for this
    tcombobox.setBackground( new Color(128,128,255) );
		tcombobox.setFont( new Font("MSSansSerif",0,9) );
		tcombobox.show(true);
    label2.reshape(202 + finsets.left,362 + finsets.top,39,13); // You can use "setBounds" for this
    label2.setBackground( new Color(226,208,152) );
    label2.setForeground( Color.black );
		label2.setFont( new Font("MSSansSerif",0,9) );
		label2.resize( 16 + label2.getFontMetrics( label2.getFont() ).stringWidth( label2.getText() ), label2.getFontMetrics( label2.getFont() ).getHeight() + 3 );
		if ( label2.getText().length() == 0) label2.show( false ); else label2.show(true);
    radiobutton2.reshape(18 + finsets.left,154 + finsets.top,113,17); // You can use "setBounds" for this
    radiobutton2.setBackground( new Color(128,128,255) );
    radiobutton2.setForeground( new Color(255,0,0) );
		radiobutton2.setFont( new Font("MSSansSerif",0,9) );
		radiobutton2.resize( 36 + radiobutton2.getFontMetrics( radiobutton2.getFont() ).stringWidth( radiobutton2.getLabel() ), radiobutton2.getFontMetrics( radiobutton2.getFont() ).getHeight() + 3 );
		radiobutton2.show(true);
    // This caption sits on the top edge of the frame paint draws from (202,194) to (362,274),
    // inset 15 from its left edge.
    groupbox1.reshape(217 + finsets.left,194 + finsets.top,131,23); // You can use "setBounds" for this
    groupbox1.setBackground( new Color(192,192,192) );
    groupbox1.setForeground( new Color(255,0,0) );
		groupbox1.setFont( new Font("MSSansSerif",0,9) );
		groupbox1.resize( 16 + groupbox1.getFontMetrics( groupbox1.getFont() ).stringWidth( groupbox1.getText() ), groupbox1.getFontMetrics( groupbox1.getFont() ).getHeight() + 3 );
		if ( groupbox1.getText().length() == 0) groupbox1.show( false ); else groupbox1.show(true);
    radiobutton3.reshape(218 + finsets.left,218 + finsets.top,113,17); // You can use "setBounds" for this
    radiobutton3.setBackground( new Color(128,128,255) );
		radiobutton3.setFont( new Font("MSSansSerif",0,9) );
		radiobutton3.resize( 36 + radiobutton3.getFontMetrics( radiobutton3.getFont() ).stringWidth( radiobutton3.getLabel() ), radiobutton3.getFontMetrics( radiobutton3.getFont() ).getHeight() + 3 );
		radiobutton3.show(true);
    radiobutton4.reshape(218 + finsets.left,242 + finsets.top,113,17); // You can use "setBounds" for this
    radiobutton4.setBackground( new Color(128,128,255) );
		radiobutton4.setFont( new Font("MSSansSerif",0,9) );
		radiobutton4.resize( 36 + radiobutton4.getFontMetrics( radiobutton4.getFont() ).stringWidth( radiobutton4.getLabel() ), radiobutton4.getFontMetrics( radiobutton4.getFont() ).getHeight() + 3 );
		radiobutton4.show(true);
    // Caption for the frame paint draws from (26,402) to (178,498).
    radiogroup1.reshape(41 + finsets.left,402 + finsets.top,123,23); // You can use "setBounds" for this
    radiogroup1.setBackground( new Color(192,192,192) );
    radiogroup1.setForeground( Color.black );
		radiogroup1.setFont( new Font("MSSansSerif",0,9) );
		radiogroup1.resize( 16 + radiogroup1.getFontMetrics( radiogroup1.getFont() ).stringWidth( radiogroup1.getText() ), radiogroup1.getFontMetrics( radiogroup1.getFont() ).getHeight() + 3 );
		if ( radiogroup1.getText().length() == 0) radiogroup1.show( false ); else radiogroup1.show(true);
    radiobutton5.reshape(42 + finsets.left,426 + finsets.top,113,17); // You can use "setBounds" for this
    radiobutton5.setBackground( new Color(128,128,255) );
		radiobutton5.setFont( new Font("MSSansSerif",0,9) );
		radiobutton5.resize( 36 + radiobutton5.getFontMetrics( radiobutton5.getFont() ).stringWidth( radiobutton5.getLabel() ), radiobutton5.getFontMetrics( radiobutton5.getFont() ).getHeight() + 3 );
		radiobutton5.show(true);
    radiobutton6.reshape(42 + finsets.left,450 + finsets.top,113,17); // You can use "setBounds" for this
    radiobutton6.setBackground( new Color(128,128,255) );
		radiobutton6.setFont( new Font("MSSansSerif",0,9) );
		radiobutton6.resize( 36 + radiobutton6.getFontMetrics( radiobutton6.getFont() ).stringWidth( radiobutton6.getLabel() ), radiobutton6.getFontMetrics( radiobutton6.getFont() ).getHeight() + 3 );
		radiobutton6.show(true);
    radiobutton7.reshape(42 + finsets.left,474 + finsets.top,113,17); // You can use "setBounds" for this
    radiobutton7.setBackground( new Color(128,128,255) );
		radiobutton7.setFont( new Font("MSSansSerif",0,9) );
		radiobutton7.resize( 36 + radiobutton7.getFontMetrics( radiobutton7.getFont() ).stringWidth( radiobutton7.getLabel() ), radiobutton7.getFontMetrics( radiobutton7.getFont() ).getHeight() + 3 );
		radiobutton7.show(true);
    // Caption for the frame paint draws from (194,410) to (378,498).
    panel1.reshape(209 + finsets.left,410 + finsets.top,155,23); // You can use "setBounds" for this
    panel1.setBackground( new Color(192,192,192) );
    panel1.setForeground( Color.black );
		panel1.setFont( new Font("MSSansSerif",0,9) );
		panel1.resize( 16 + panel1.getFontMetrics( panel1.getFont() ).stringWidth( panel1.getText() ), panel1.getFontMetrics( panel1.getFont() ).getHeight() + 3 );
		if ( panel1.getText().length() == 0) panel1.show( false ); else panel1.show(true);
    button3.reshape(258 + finsets.left,442 + finsets.top,75,25); // You can use "setBounds" for this
		button3.setFont( new Font("MSSansSerif",0,9) );
		button3.show(true);
    // The width of 217 lasts only until the resize below; every handler refits label3 again after
    // changing its caption.
    label3.reshape(218 + finsets.left,42 + finsets.top,217,13); // You can use "setBounds" for this
    label3.setBackground( new Color(128,128,255) );
    label3.setForeground( Color.black );
		label3.setFont( new Font("MSSansSerif",0,9) );
		label3.resize( 16 + label3.getFontMetrics( label3.getFont() ).stringWidth( label3.getText() ), label3.getFontMetrics( label3.getFont() ).getHeight() + 3 );
		if ( label3.getText().length() == 0) label3.show( false ); else label3.show(true);
    scrollbar1.reshape(402 + finsets.left,90 + finsets.top,16,161); // You can use "setBounds" for this
    scrollbar1.setBackground( new Color(128,128,255) );
		scrollbar1.setFont( new Font("MSSansSerif",0,9) );
		scrollbar1.show(true);
    scrollbar2.reshape(202 + finsets.left,290 + finsets.top,201,16); // You can use "setBounds" for this
    scrollbar2.setBackground( new Color(128,128,255) );
		scrollbar2.setFont( new Font("MSSansSerif",0,9) );
		scrollbar2.show(true);
    checkbox2.reshape(58 + finsets.left,314 + finsets.top,97,17); // You can use "setBounds" for this
    checkbox2.setBackground( new Color(128,128,255) );
		checkbox2.setFont( new Font("MSSansSerif",0,9) );
		checkbox2.resize( 36 + checkbox2.getFontMetrics( checkbox2.getFont() ).stringWidth( checkbox2.getLabel() ), checkbox2.getFontMetrics( checkbox2.getFont() ).getHeight() + 3 );
		// checkbox2 stays hidden until button1click shows it.
		checkbox2.show(false);
	}

	/**
	 * Replaces the default clear-then-paint: fills 99 pixels past the current size with the
	 * background color, then calls paint; like paint, it does nothing before ConsDone.
	 */
	public void update( Graphics g )
	{
		if( ! ConsDone ) return;
		g.setColor(new Color(128,128,255)); // You can use "setBackground" for this
		g.fillRect( 0, 0, size().width+99, size().height+99 );
		paint( g );
	}

	/**
	 * Built with the same 484 by 601 the constructor passes to resize; as a field initializer it
	 * already exists when the constructor body hands it to setLayout.
	 */
	formsizer formSizer = new formsizer(484,601,this);

	/**
	 * Each pass refreshes finsets, lays out once through SetShow, lets formSizer lay out the
	 * current bounds, then clears the area and draws up to three bevelled frames.
	 */
	public void paint( Graphics g )
	{
		if( ! ConsDone ) return;

		if( InPaint ) return;     // Never Re-enter "paint"
		InPaint = true;

    finsets = insets();

		if ( ! FLayout ) {            // If Layout is not yet stored...
			canvas = new dcanvas(this);
			FLayout = true;            // Layout Has NOW been Stored
			SetShow();
			// The content offset (the insets, as SetShow uses) is taken only from this first layout
			// pass. It shifts every frame line drawn below, as it shifts the controls.
			clipTop = finsets.top;
			clipLeft = finsets.left;
		}

		// Runs on every paint with the frame's current outer size, after SetShow, so it sees the
		// positions SetShow set.
		formSizer.layoutContainer(this, bounds().width, bounds().height);
		// All drawing below goes through g2, built from this frame and formSizer, rather than
		// through the g passed in.
		Graphics g2 = new Graphics2(this,formSizer);

		g2.setColor(new Color(128,128,255)); // You can use "setBackground" for this
		g2.fillRect( 0, 0, 9999, 9999 );

		// The frame is drawn when its caption label is showing or when the caption text is empty;
		// it is skipped only for a caption with text that is not showing.
		if ( groupbox1.isShowing() ||
			groupbox1.getText().length() == 0 ) {
			// Half the caption's font height less one, so the top line runs through the caption's
			// middle: a height of 13 gives 5, putting the top line at 199 plus clipTop.
			int whatofs = ((groupbox1.getFontMetrics( groupbox1.getFont() ).getHeight()) / 2) - 1;
			// Top and left edges use the lighter color and bottom and right use gray; the fill
			// then uses the same gray as the caption's background.
			g2.setColor(new Color(240,255,255)); // You can use "setForeground()" for this
			g2.drawLine(202 + clipLeft,   274 + clipTop,
				 		202 + clipLeft,   194+whatofs + clipTop);
			g2.drawLine(202 + clipLeft,   194+whatofs + clipTop,
				 		362 + clipLeft,   194+whatofs + clipTop);
			g2.setColor(new Color(128,128,128)); // You can use "setForeground()" for this
			g2.drawLine(362 + clipLeft,   194+whatofs + clipTop,
			        	362 + clipLeft,   274 + clipTop);
			g2.drawLine(362 + clipLeft,   274 + clipTop,
						202 + clipLeft,   274 + clipTop);
			g2.setColor(new Color(192,192,192)); // You can use "setForeground()" for this
			// Fills just inside the four lines: x from 203 to 361, and with whatofs 5, y from 200
			// to 273, since a height of 79 minus 5 starting at 200 stops just above the bottom
			// line at 274.
			g2.fillRect(203 + clipLeft,   195+whatofs + clipTop, 159, 79-whatofs );
			// Restores the background color before the next frame.
			g2.setColor(new Color(128,128,255)); // You can use "setBackground()" for this
		}

		if ( radiogroup1.isShowing() ||
			radiogroup1.getText().length() == 0 ) {
			int whatofs = ((radiogroup1.getFontMetrics( radiogroup1.getFont() ).getHeight()) / 2) - 1;
			g2.setColor(new Color(240,255,255)); // You can use "setForeground()" for this
			g2.drawLine( 26 + clipLeft,   498 + clipTop,
							26 + clipLeft,   402+whatofs + clipTop);
			g2.drawLine( 26 + clipLeft,   402+whatofs + clipTop,
							178 + clipLeft,   402+whatofs + clipTop);
			g2.setColor(new Color(128,128,128)); // You can use "setForeground()" for this
			g2.drawLine(178 + clipLeft,   402+whatofs + clipTop,
							178 + clipLeft,   498 + clipTop);
			g2.drawLine(178 + clipLeft,   498 + clipTop,
							26 + clipLeft,   498 + clipTop);
			g2.setColor(new Color(192,192,192)); // You can use "setForeground()" for this
			// With whatofs 5 this covers x from 27 to 177 and y from 408 to 497, inside the lines
			// at 26, 178 and 498.
			g2.fillRect( 27 + clipLeft,   403+whatofs + clipTop, 151, 95-whatofs );
			g2.setColor(new Color(128,128,255)); // You can use "setBackground()" for this
		}

		if ( panel1.isShowing() ||
			panel1.getText().length() == 0 ) {
			// Zero instead of half the font height, so the top line lies at y 410, level with the
			// caption's top, not through its middle.
			int whatofs = 0;
			g2.setColor(new Color(240,255,255)); // You can use "setForeground()" for this
			g2.drawLine(194 + clipLeft,   498 + clipTop,
							194 + clipLeft,   410+whatofs + clipTop);
			g2.drawLine(194 + clipLeft,   410+whatofs + clipTop,
							378 + clipLeft,   410+whatofs + clipTop);
			g2.setColor(new Color(128,128,128)); // You can use "setForeground()" for this
			g2.drawLine(378 + clipLeft,   410+whatofs + clipTop,
							378 + clipLeft,   498 + clipTop);
			g2.drawLine(378 + clipLeft,   498 + clipTop,
							194 + clipLeft,   498 + clipTop);
			g2.setColor(new Color(192,192,192)); // You can use "setForeground()" for this
			// Covers x from 195 to 377 and y from 411 to 497, inside the lines at 194, 378, 410
			// and 498.
			g2.fillRect(195 + clipLeft,   411+whatofs + clipTop, 183, 87-whatofs );
			g2.setColor(new Color(128,128,255)); // You can use "setBackground()" for this
		}

		// Cleared only here, at the end of the pass.
		InPaint = false;
	} // Paint



	// process timers here ..

	public void run() {
		// Each thread sleeps its interval before its call, so the first caption appears after 1500
		// or 3000 ms rather than at start.
		try {
			while ( true ) {
				// timer1 and timer2 are each assigned before their thread starts, so each thread
				// finds its own field set and matches exactly one test per loop.
				if ( Thread.currentThread() == timer1 ) {
					Thread.sleep( 1500 );
					timer1timer();
				}
				if ( Thread.currentThread() == timer2 ) {
					Thread.sleep( 3000 );
					timer2timer();
				}
			}
		} catch (InterruptedException e) {
			// An interrupt during either sleep ends that thread; nothing here starts it again.
			return;
		}
	} // run



	/**
	 * Leaves every control null and ConsDone false, so paint and update do nothing for a frame
	 * built this way.
	 */
	tform1() {}

	/**
	 * Builds the frame in a set order: title, layout, peer, size, window listener, menu, then each
	 * control added and shown, the timers, the initial items, formcreate, and ConsDone last.
	 */
	tform1( Applet parenapwt, global gpwt )
	{
		super("Presenting Delphi += Java");
		setLayout(formSizer);
    addNotify();
		resize( 484, 601 );
		Global = gpwt;
		// Since AWT 1.1 a frame with a listener (the input methods add one once a text control has
		// focus) no longer gets old Events; this hands the close on to handleEvent as WINDOW_DESTROY.
		addWindowListener( new java.awt.event.WindowAdapter() {
			public void windowClosing( java.awt.event.WindowEvent e ) {
				tform1.this.postEvent( new Event( tform1.this, Event.WINDOW_DESTROY, null ) ); } } );

		setBackground( new Color(128,128,255) );
		// The item labels here are the strings action compares against to route menu clicks.
		MenuBar tb = new MenuBar();
		{
			Menu Menu0 = new Menu( "TMainMenu" );
			Menu0.add( new MenuItem("Get it!") );
			Menu Menu1 = new Menu( "It is easy!" );
			Menu1.add( new MenuItem("Very Easy!") );
			tb.add( Menu0 );
			tb.add( Menu1 );
		}
		setMenuBar( tb );

    // radiobutton1 and 2 share grp1, 3 and 4 share grp3, and 5 to 7 share grp4, so choosing one
    // clears only the others in its group; radiobutton1 starts selected.
    CheckboxGroup radiobuttongrp1 = new CheckboxGroup();
    CheckboxGroup radiobuttongrp3 = new CheckboxGroup();
    CheckboxGroup radiobuttongrp4 = new CheckboxGroup();

		try {
				label1 = new Label( "Sample TLabel" );
	    	add(label1); // Must REALLY add (addNotify())
				label1.show(true);
				// Since AWT 1.1 a Label no longer posts its mouse events as old Events; this hands them
				// on (the new ids equal MOUSE_DOWN/UP/MOVE) to mouseDown, mouseUp and mouseMove.
				java.awt.event.MouseAdapter label1mouse = new java.awt.event.MouseAdapter() {
					// Press and release go through mouseMoved, which copies the incoming event's
					// own id, so each still arrives as its own kind.
					public void mousePressed( java.awt.event.MouseEvent e ) { mouseMoved( e ); }
					public void mouseReleased( java.awt.event.MouseEvent e ) { mouseMoved( e ); }
					public void mouseMoved( java.awt.event.MouseEvent e ) {
						label1.postEvent( new Event( label1, e.getWhen(), e.getID(), e.getX(), e.getY(), 0, e.getModifiers() ) ); } };
				label1.addMouseListener( label1mouse ); label1.addMouseMotionListener( label1mouse );
    		button1 = new Button( "Click 'Here' !" );
	    	add(button1); // Must REALLY add (addNotify())
				button1.show(true);
    		edit1 = new TextField( "Sample TEdit" );
	    	add(edit1); // Must REALLY add (addNotify())
				edit1.show(true);
    		memo1 = new TextArea();
	    	add(memo1); // Must REALLY add (addNotify())
				memo1.show(true);
    		// Starts checked; SetShow then disables it.
    		checkbox1 = new Checkbox( "TCheckBox" , null , true );
	    	add(checkbox1); // Must REALLY add (addNotify())
				checkbox1.show(true);
    		radiobutton1 = new Checkbox( "TRadioButton" , radiobuttongrp1 , true );	add(radiobutton1);
				radiobutton1.show(true);
    		listbox1 = new List();
	    	add(listbox1); // Must REALLY add (addNotify())
				listbox1.show(true);
    		button2 = new Button( "Or here!" );
	    	add(button2); // Must REALLY add (addNotify())
				button2.show(true);
    		tcombobox = new Choice();
	    	add(tcombobox); // Must REALLY add (addNotify())
				tcombobox.show(true);
    		label2 = new Label( "TLabel2" );
	    	add(label2); // Must REALLY add (addNotify())
				label2.show(true);
    		radiobutton2 = new Checkbox( "TRadioButton" , radiobuttongrp1 , false );	add(radiobutton2);
				radiobutton2.show(true);
    		groupbox1 = new Label( " GroupBox1" );
	    	add(groupbox1); // Must REALLY add (addNotify())
				groupbox1.show(true);
    		radiobutton3 = new Checkbox( "RadioButton3" , radiobuttongrp3 , false );	add(radiobutton3);
				radiobutton3.show(true);
    		radiobutton4 = new Checkbox( "RadioButton4" , radiobuttongrp3 , false );	add(radiobutton4);
				radiobutton4.show(true);
    		radiogroup1 = new Label( " RadioGroup1" );
	    	add(radiogroup1); // Must REALLY add (addNotify())
				radiogroup1.show(true);
    		radiobutton5 = new Checkbox( "RadioButton5" , radiobuttongrp4 , false );	add(radiobutton5);
				radiobutton5.show(true);
    		radiobutton6 = new Checkbox( "RadioButton6" , radiobuttongrp4 , false );	add(radiobutton6);
				radiobutton6.show(true);
    		radiobutton7 = new Checkbox( "RadioButton7" , radiobuttongrp4 , false );	add(radiobutton7);
				radiobutton7.show(true);
    		panel1 = new Label( " Panel1" );
	    	add(panel1); // Must REALLY add (addNotify())
				panel1.show(true);
    		button3 = new Button( "Button3" );
	    	add(button3); // Must REALLY add (addNotify())
				button3.show(true);
    		label3 = new Label( "Label3" , Label.CENTER );
	    	add(label3); // Must REALLY add (addNotify())
				label3.show(true);
    		scrollbar1 = new Scrollbar( Scrollbar.VERTICAL, 2, 1, 1, 101);
	    	add(scrollbar1); // Must REALLY add (addNotify())
				scrollbar1.show(true);
    		scrollbar2 = new Scrollbar( Scrollbar.HORIZONTAL, 0, 1, 0, 100);
	    	add(scrollbar2); // Must REALLY add (addNotify())
				scrollbar2.show(true);
    		checkbox2 = new Checkbox( "TCheckBox" );
	    	add(checkbox2); // Must REALLY add (addNotify())
				checkbox2.show(false);
				// label1 is created above, so the timer callbacks that rewrite it always find it.
				timer1 = new Thread(this, "timer1");
				timer1.start();
				timer2 = new Thread(this, "timer2");
				timer2.start();

				memo1.appendText( "Delphi's TMemo" ); memo1.appendText( "\n" );
				memo1.appendText( "Line #2" ); memo1.appendText( "\n" );

				listbox1.addItem( "TListBox" );
				listbox1.addItem( "Item 2" );
				listbox1.addItem( "Item 3" );
				// Built only after the three items are in listbox1; tcombobox_Items below follows
				// the same order.
				listbox1_Items = new dstr( listbox1 );

				tcombobox.addItem( "TComboBox" );
				tcombobox.addItem( "Item #2" );
				tcombobox.addItem( "Item #3" );
				tcombobox_Items = new dstr( tcombobox );

	    	checkbox2.show(false);
			  	formcreate();
				// If this sleep is interrupted, the constructor returns before ConsDone is set,
				// and update and paint then never draw.
				Thread.sleep (250);

				// Forces the next paint to run SetShow whatever the flag held before; ConsDone is
				// set only after it, so that paint is the first allowed to draw.
				FLayout  = false;
      	ConsDone = true;

		} // try
		catch (InterruptedException e) {
			return;
		}
	}

}
