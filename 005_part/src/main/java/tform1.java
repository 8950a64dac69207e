/*
 * Builds a fixed-size AWT frame full of sample widgets, placed at absolute pixel positions, and
 * routes old-style AWT events to one handler method per widget event. Most handlers write a status
 * message into label3 and resize it to fit the text. The two-argument constructor creates the
 * menus, components and two timer threads, and only at its end sets ConsDone; update and paint do
 * nothing until then. The first paint after that calls SetShow once to apply bounds, colors and
 * fonts. Every paint re-runs the formsizer layout and draws frame outlines through a Graphics2
 * wrapper. Both timer threads share run() and choose their delay and handler by thread identity.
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

class tform1 extends Frame implements Runnable {

  /**
   * Assigned only by the two-argument constructor; the default constructor leaves it null.
   */
  global Global; // reference to global class...
  /**
   * Refreshed from insets() on every paint that gets past the ConsDone and InPaint guards.
   */
  Insets finsets;
  /**
   * Captured once, on the first layout pass, from the clip rectangle origin and only when that
   * origin is positive; otherwise both stay 0.
   */
  int finsets2_top,finsets2_left;
  /**
   * False until paint has run SetShow; the constructor resets it to false just before setting
   * ConsDone, so the first real paint performs the layout.
   */
  boolean FLayout=false;
  /**
   * Set true only at the very end of the two-argument constructor; until then update and paint
   * return at once, so nothing paints against components that don't exist yet.
   */
  boolean ConsDone=false;
  /**
   * Guard against paint being entered again while it is already running.
   */
  boolean InPaint=false;
  /**
   * Replaced by a fresh dcanvas on the first layout pass in paint.
   */
  dcanvas canvas = new dcanvas(this);  // fake canvas to do Delphi color stuff
  dutil DUTIL = new dutil ();

  public Label label1;
  public Button button1;
  public TextField edit1;
  public TextArea memo1;
  public Checkbox checkbox1;
  public Checkbox radiobutton1;
  public List listbox1;
  /**
   * Wrapper built from listbox1 only after its three items have been added.
   */
  dstr listbox1_Items;
  public Button button2;
  public Choice tcombobox;
  /**
   * Built from tcombobox after its three items have been added.
   */
  dstr tcombobox_Items;
  public Label label2;
  public Checkbox radiobutton2;
  public Label groupbox1;
  public Checkbox radiobutton3;
  public Checkbox radiobutton4;
  public Label radiogroup1;
  public Checkbox radiobutton5;
  public Checkbox radiobutton6;
  public Checkbox radiobutton7;
  public Label panel1;
  public Button button3;
  public Label label3;
  public Scrollbar scrollbar1;
  public Scrollbar scrollbar2;
  public Checkbox checkbox2;
  /**
   * Started in the constructor with this frame as its Runnable; run() compares the current thread
   * to this field to choose its delay and handler.
   */
  public Thread timer1;
  public Thread timer2;

  /**
   * Called from action when button1 fires; changes several widgets at once, and each listbox1
   * reshape reads bounds() fresh, so the changes build up over repeated clicks.
   */
  void button1click() { // Button1's onClick...
    int[] x=new int [6];
    x[1]=2;
    label2.setText(DUTIL.SetS("You clicked the button!"));
    // Sizes the label to its text: width is the string width plus 16 and height is the font height
    // plus 3, so a 120-pixel string in a 15-pixel font gives 136 by 18. Every handler below that
    // sets label1 or label3 uses the same formula.
    label2.resize(label2.getFontMetrics(label2.getFont()).stringWidth(label2.getText())+16, label2.getFontMetrics(label2.getFont()).getHeight()+3 );
    // Flips the current state; SetShow disabled checkbox1, so the next line makes it clickable.
    checkbox1.setState( !(checkbox1.getState()) );    // checks it
    checkbox1.enable(true);
    edit1.setText(DUTIL.SetS("New Text in TEdit!"));
    // 50 lies inside scrollbar1's range of 1 to 101 set in the constructor.
    scrollbar1.setValue(50);
    // checkbox2 stays hidden from construction until the first click here.
    checkbox2.show(true);
    repaint();
    // Runs after the toggle above, so checkbox2 takes checkbox1's new state.
    checkbox2.setState(checkbox1.getState() ); // match checkboxes...
    // Widens by 3, then heightens by 3, then moves 1 right and 1 down; starting from the SetShow
    // bounds 137x97 at (18,186), one click gives 140x100 at (19,187).
    listbox1.reshape(listbox1.bounds().x,listbox1.bounds().y, listbox1.bounds().width + 3, listbox1.bounds().height);
    listbox1.reshape(listbox1.bounds().x,listbox1.bounds().y, listbox1.bounds().width , listbox1.bounds().height + 3);
    listbox1.reshape(listbox1.bounds().x + 1,listbox1.bounds().y, listbox1.bounds().width , listbox1.bounds().height);
    listbox1.reshape(listbox1.bounds().x,listbox1.bounds().y + 1 , listbox1.bounds().width , listbox1.bounds().height);
  } // end of button1click()

  /**
   * Reached from action when button3 fires; the body does nothing.
   */
  void mycustombuton3name() { // button3's onClick
    // Fill in your code here...
  } // end of mycustombuton3name()

  /**
   * Reached from action when a menu item's label equals "Get it!".
   */
  void getit1click() { // MainMenu1's "Get it!" item's onClick...
    label3.setText(DUTIL.SetS("Clicked GetIt!"));
    label3.resize(label3.getFontMetrics(label3.getFont()).stringWidth(label3.getText())+16, label3.getFontMetrics(label3.getFont()).getHeight()+3 );
  } // end of getit1click()

  /**
   * Reached from action when a menu item's label equals "Very Easy!".
   */
  void veryeasyclickprocedure() { // "Very Easy!" menu item's onClick
    label3.setText(DUTIL.SetS("Clicked Very Easy huh?"));
    label3.resize(label3.getFontMetrics(label3.getFont()).stringWidth(label3.getText())+16, label3.getFontMetrics(label3.getFont()).getHeight()+3 );
  } // end of veryeasyclickprocedure()

  /**
   * Reached from action when checkbox1 fires.
   */
  void checkbox1click() { // checkbox1's OnClick...
    label3.setText(DUTIL.SetS("box1 clicked!"));
    label3.resize(label3.getFontMetrics(label3.getFont()).stringWidth(label3.getText())+16, label3.getFontMetrics(label3.getFont()).getHeight()+3 );
  } // end of checkbox1click()

  /**
   * Reached from mouseDown when the target is label1; the coordinates are not used.
   */
  void label1mousedown(int x,int y) { // Label1's OnMouseDown...
    label3.setText(DUTIL.SetS("MovedMouseDown on Label1"));
    label3.resize(label3.getFontMetrics(label3.getFont()).stringWidth(label3.getText())+16, label3.getFontMetrics(label3.getFont()).getHeight()+3 );
  } // end of label1mousedown()

  /**
   * Reached from action when the event target is label1.
   */
  void label1click() { // label1's onclick...
    label3.setText(DUTIL.SetS("label1click"));
    label3.resize(label3.getFontMetrics(label3.getFont()).stringWidth(label3.getText())+16, label3.getFontMetrics(label3.getFont()).getHeight()+3 );
  } // end of label1click()

  /**
   * Reached from mouseMove for label1; it sets the same text on every move.
   */
  void label1mousemove(int x,int y) { // Label1's onMouseMove
    label3.setText(DUTIL.SetS("mousemove"));
    label3.resize(label3.getFontMetrics(label3.getFont()).stringWidth(label3.getText())+16, label3.getFontMetrics(label3.getFont()).getHeight()+3 );
  } // end of label1mousemove(int x,int y)

  /**
   * Reached from mouseUp for label1; the coordinates are ignored.
   */
  void label1mouseup(int x,int y) { // Label1's OnMouseUp...
    label3.setText(DUTIL.SetS("MovedMouseUp"));
    label3.resize(label3.getFontMetrics(label3.getFont()).stringWidth(label3.getText())+16, label3.getFontMetrics(label3.getFont()).getHeight()+3 );
  } // end of label1mouseup(int x,int y)

  /**
   * Reached from gotFocus when memo1 gains focus.
   */
  void memo1enter() { // Memo1's onEnterFocus
    label3.setText(DUTIL.SetS("Memo is focused"));
    label3.resize(label3.getFontMetrics(label3.getFont()).stringWidth(label3.getText())+16, label3.getFontMetrics(label3.getFont()).getHeight()+3 );
  } // end of memo1enter()

  /**
   * Reached from lostFocus when memo1 loses focus.
   */
  void memo1exit() { // Memo1's OnExit
    label3.setText(DUTIL.SetS("Memo is no longer focused"));
    label3.resize(label3.getFontMetrics(label3.getFont()).stringWidth(label3.getText())+16, label3.getFontMetrics(label3.getFont()).getHeight()+3 );
  } // end of memo1exit()

  /**
   * Reached from keyDown for memo1; the key code is not used.
   */
  void memo1keydown(int key) { // Memo1's OnKeyDown...
    label3.setText(DUTIL.SetS("key is down"));
    label3.resize(label3.getFontMetrics(label3.getFont()).stringWidth(label3.getText())+16, label3.getFontMetrics(label3.getFont()).getHeight()+3 );
  } // end of memo1keydown()

  /**
   * Reached from keyUp for memo1.
   */
  void memo1keyup(int key) { // Memo1's OnKeyUp
    label3.setText(DUTIL.SetS("key is up"));
    label3.resize(label3.getFontMetrics(label3.getFont()).stringWidth(label3.getText())+16, label3.getFontMetrics(label3.getFont()).getHeight()+3 );
  } // end of memo1keyup()

  /**
   * Reached from keyDown for edit1; keyDown still returns false afterwards, so the key is passed
   * on.
   */
  void edit1keypress(int key) { // EDIT1's OnKEYPRESS event
    label3.setText(DUTIL.SetS("Key Was Pressed"));
    label3.resize(label3.getFontMetrics(label3.getFont()).stringWidth(label3.getText())+16, label3.getFontMetrics(label3.getFont()).getHeight()+3 );
  } // end of edit1keypress()

  /**
   * Reached from handleEvent on a LIST_SELECT event whose target is listbox1.
   */
  void listbox1click() { // listbox1's OnClick...
    label3.setText(DUTIL.SetS("Tlist Click"));
    label3.resize(label3.getFontMetrics(label3.getFont()).stringWidth(label3.getText())+16, label3.getFontMetrics(label3.getFont()).getHeight()+3 );
  } // end of listbox1click()

  /**
   * Reached from action when listbox1 is the target; an AWT List posts ACTION_EVENT when an item
   * is double-clicked.
   */
  void listbox1dblclick() { // list OnDoubleClick...
    label3.setText(DUTIL.SetS("Tlist DClick"));
    label3.resize(label3.getFontMetrics(label3.getFont()).stringWidth(label3.getText())+16, label3.getFontMetrics(label3.getFont()).getHeight()+3 );
  } // end of listbox1dblclick()

  /**
   * Reached from action when tcombobox is the target, whereas LIST_SELECT on the same Choice goes
   * to tcomboboxdblclick.
   */
  void tcomboboxclick() { // tcombobox's OnClick...
    label3.setText(DUTIL.SetS("TCombo Click"));
    label3.resize(label3.getFontMetrics(label3.getFont()).stringWidth(label3.getText())+16, label3.getFontMetrics(label3.getFont()).getHeight()+3 );
  } // end of tcomboboxclick()

  void tcomboboxdblclick() { // tcombobox's OnDblClick...
    label3.setText(DUTIL.SetS("TCombo DoubleClick"));
    label3.resize(label3.getFontMetrics(label3.getFont()).stringWidth(label3.getText())+16, label3.getFontMetrics(label3.getFont()).getHeight()+3 );
  } // end of tcomboboxdblclick()
  
  /**
   * Reached from handleEvent for any of the five line, page or absolute scroll events on
   * scrollbar2.
   */
  void scrollbar2change() { // ScrollBar2's OnChange Event
    label3.setText(DUTIL.SetS("OnChange(ScrollBar)"));
    label3.resize(label3.getFontMetrics(label3.getFont()).stringWidth(label3.getText())+16, label3.getFontMetrics(label3.getFont()).getHeight()+3 );
  } // end of scrollbar2change() procedure


  /**
   * Called near the end of the two-argument constructor, after the components and items exist but
   * before ConsDone is set.
   */
  void formcreate() { // form's creation proc.
    // Put any code you want here...
  } // end of form's creation 

  /**
   * Called from handleEvent on WINDOW_DESTROY, before the frame is hidden.
   */
  void formdestroy() { // form's destructor.
    // Put any code you want here...
  } // end of form's destructor

  /**
   * Runs on the timer2 thread about every 3000 ms, not on the AWT event thread, and overwrites
   * label1's text.
   */
  void timer2timer() { // timer2's onTimer...
    label1.setText(DUTIL.SetS("Timer2"));
    label1.resize(label1.getFontMetrics(label1.getFont()).stringWidth(label1.getText())+16, label1.getFontMetrics(label1.getFont()).getHeight()+3 );
  } // end of timer2timer() procedure

  /**
   * Runs on the timer1 thread about every 1500 ms and overwrites label1's text.
   */
  void timer1timer() { // timer1's onTimer...
    label1.setText(DUTIL.SetS("Timer1"));
    label1.resize(label1.getFontMetrics(label1.getFont()).stringWidth(label1.getText())+16, label1.getFontMetrics(label1.getFont()).getHeight()+3 );
  } // end of timer1timer() procedure


  /**
   * Called only once, from the first paint after construction. For labels and checkboxes, resize
   * replaces the width and height just given to reshape, so only the reshape position survives.
   * Labels use the text-fit formula and are hidden when their text is empty. Checkboxes get 36
   * pixels plus the label width; for example, a 60-pixel "TCheckBox" becomes 96 wide.
   */
  void SetShow() {// does visible stuff and transparency...
    label1.reshape(50,10,124,23);
    label1.setBackground(new Color(255,255,0));
    label1.setForeground(new Color(255,0,0));
    label1.setFont(new Font("Paradise",Font.BOLD+Font.ITALIC,19));
    label1.resize(label1.getFontMetrics(label1.getFont()).stringWidth(label1.getText())+16, label1.getFontMetrics(label1.getFont()).getHeight()+3 );
    // Empty text hides the label; paint relies on the same empty-text test to keep drawing group
    // frames.
    if (label1.getText().length() == 0) { label1.show(false); } else {  label1.show(true); }
    button1.reshape(306,354,75,25);
    button1.setBackground(new Color(128,128,255));
    button1.setForeground(new Color(128,0,128));
    // Font style 0 is Font.PLAIN.
    button1.setFont( new Font("MSSansSerif",0,9)); 
    button1.show(true);
    edit1.reshape(18,66,121,21);
    edit1.setBackground(new Color(128,128,255));
    edit1.setFont( new Font("MSSansSerif",0,9)); 
    edit1.show(true);
    memo1.reshape(186,66,177,113);
    memo1.setBackground(new Color(128,128,255));
    memo1.setFont( new Font("MSSansSerif",0,9)); 
    memo1.show(true);
    checkbox1.reshape(18,106,97,17);
    checkbox1.setBackground(new Color(128,128,255));
    checkbox1.setFont( new Font("MSSansSerif",0,9)); 
    // checkbox1 starts disabled; only button1click enables it.
    checkbox1.enable(false);
    checkbox1.resize(36+checkbox1.getFontMetrics(checkbox1.getFont()).stringWidth(checkbox1.getLabel()), checkbox1.getFontMetrics(checkbox1.getFont()).getHeight()+3 );
    checkbox1.show(true);
    radiobutton1.reshape(18,130,113,17);
    radiobutton1.setBackground(new Color(128,128,255));
    radiobutton1.setFont( new Font("MSSansSerif",0,9)); 
    radiobutton1.resize(36+radiobutton1.getFontMetrics(radiobutton1.getFont()).stringWidth(radiobutton1.getLabel()), radiobutton1.getFontMetrics(radiobutton1.getFont()).getHeight()+3 );
    radiobutton1.show(true);
    listbox1.reshape(18,186,137,97);
    listbox1.setBackground(new Color(0,255,0));
    listbox1.setFont( new Font("MSSansSerif",0,9)); 
    listbox1.show(true);
    button2.reshape(18,354,75,25);
    button2.setBackground(new Color(128,128,255));
    button2.setFont( new Font("MSSansSerif",0,9)); 
    button2.show(true);
    tcombobox.reshape(178,314,145,21);
    tcombobox.setBackground(new Color(128,128,255));
    tcombobox.setFont( new Font("MSSansSerif",0,9)); 
    tcombobox.show(true);
    label2.reshape(202,362,39,13);
    label2.setBackground(new Color(226,208,152));
    label2.setForeground(Color.black);
    label2.setFont( new Font("MSSansSerif",0,9)); 
    label2.resize(label2.getFontMetrics(label2.getFont()).stringWidth(label2.getText())+16, label2.getFontMetrics(label2.getFont()).getHeight()+3 );
    if (label2.getText().length() == 0) { label2.show(false); } else {  label2.show(true); }
    radiobutton2.reshape(18,154,113,17);
    radiobutton2.setBackground(new Color(128,128,255));
    radiobutton2.setForeground(new Color(255,0,0));
    radiobutton2.setFont( new Font("MSSansSerif",0,9)); 
    radiobutton2.resize(36+radiobutton2.getFontMetrics(radiobutton2.getFont()).stringWidth(radiobutton2.getLabel()), radiobutton2.getFontMetrics(radiobutton2.getFont()).getHeight()+3 );
    radiobutton2.show(true);
    // Its y of 194 is the top edge of the frame that paint draws from 202 to 362, so the caption
    // sits on that edge.
    groupbox1.reshape(217,194,131,23);
    groupbox1.setBackground(new Color(192,192,192));
    groupbox1.setForeground(new Color(255,0,0));
    groupbox1.setFont( new Font("MSSansSerif",0,9)); 
    groupbox1.resize(groupbox1.getFontMetrics(groupbox1.getFont()).stringWidth(groupbox1.getText())+16, groupbox1.getFontMetrics(groupbox1.getFont()).getHeight()+3 );
    if (groupbox1.getText().length() == 0) { groupbox1.show(false); } else {  groupbox1.show(true); }
    radiobutton3.reshape(218,218,113,17);
    radiobutton3.setBackground(new Color(128,128,255));
    radiobutton3.setFont( new Font("MSSansSerif",0,9)); 
    radiobutton3.resize(36+radiobutton3.getFontMetrics(radiobutton3.getFont()).stringWidth(radiobutton3.getLabel()), radiobutton3.getFontMetrics(radiobutton3.getFont()).getHeight()+3 );
    radiobutton3.show(true);
    radiobutton4.reshape(218,242,113,17);
    radiobutton4.setBackground(new Color(128,128,255));
    radiobutton4.setFont( new Font("MSSansSerif",0,9)); 
    radiobutton4.resize(36+radiobutton4.getFontMetrics(radiobutton4.getFont()).stringWidth(radiobutton4.getLabel()), radiobutton4.getFontMetrics(radiobutton4.getFont()).getHeight()+3 );
    radiobutton4.show(true);
    // Matches the frame paint draws starting at y 402, from x 26 to 178.
    radiogroup1.reshape(41,402,123,23);
    radiogroup1.setBackground(new Color(192,192,192));
    radiogroup1.setForeground(Color.black);
    radiogroup1.setFont( new Font("MSSansSerif",0,9)); 
    radiogroup1.resize(radiogroup1.getFontMetrics(radiogroup1.getFont()).stringWidth(radiogroup1.getText())+16, radiogroup1.getFontMetrics(radiogroup1.getFont()).getHeight()+3 );
    if (radiogroup1.getText().length() == 0) { radiogroup1.show(false); } else {  radiogroup1.show(true); }
    radiobutton5.reshape(42,426,113,17);
    radiobutton5.setBackground(new Color(128,128,255));
    radiobutton5.setFont( new Font("MSSansSerif",0,9)); 
    radiobutton5.resize(36+radiobutton5.getFontMetrics(radiobutton5.getFont()).stringWidth(radiobutton5.getLabel()), radiobutton5.getFontMetrics(radiobutton5.getFont()).getHeight()+3 );
    radiobutton5.show(true);
    radiobutton6.reshape(42,450,113,17);
    radiobutton6.setBackground(new Color(128,128,255));
    radiobutton6.setFont( new Font("MSSansSerif",0,9)); 
    radiobutton6.resize(36+radiobutton6.getFontMetrics(radiobutton6.getFont()).stringWidth(radiobutton6.getLabel()), radiobutton6.getFontMetrics(radiobutton6.getFont()).getHeight()+3 );
    radiobutton6.show(true);
    radiobutton7.reshape(42,474,113,17);
    radiobutton7.setBackground(new Color(128,128,255));
    radiobutton7.setFont( new Font("MSSansSerif",0,9)); 
    radiobutton7.resize(36+radiobutton7.getFontMetrics(radiobutton7.getFont()).stringWidth(radiobutton7.getLabel()), radiobutton7.getFontMetrics(radiobutton7.getFont()).getHeight()+3 );
    radiobutton7.show(true);
    // Matches the frame paint draws starting at y 410, from x 194 to 378.
    panel1.reshape(209,410,155,23);
    panel1.setBackground(new Color(192,192,192));
    panel1.setForeground(Color.black);
    panel1.setFont( new Font("MSSansSerif",0,9)); 
    panel1.resize(panel1.getFontMetrics(panel1.getFont()).stringWidth(panel1.getText())+16, panel1.getFontMetrics(panel1.getFont()).getHeight()+3 );
    if (panel1.getText().length() == 0) { panel1.show(false); } else {  panel1.show(true); }
    button3.reshape(258,442,75,25);
    button3.setFont( new Font("MSSansSerif",0,9)); 
    button3.show(true);
    label3.reshape(218,42,217,13);
    label3.setBackground(new Color(128,128,255));
    label3.setForeground(Color.black);
    label3.setFont( new Font("MSSansSerif",0,9)); 
    label3.resize(label3.getFontMetrics(label3.getFont()).stringWidth(label3.getText())+16, label3.getFontMetrics(label3.getFont()).getHeight()+3 );
    if (label3.getText().length() == 0) { label3.show(false); } else {  label3.show(true); }
    scrollbar1.reshape(402,90,16,161);
    scrollbar1.setBackground(new Color(128,128,255));
    scrollbar1.setFont( new Font("MSSansSerif",0,9)); 
    scrollbar1.show(true);
    scrollbar2.reshape(202,290,201,16);
    scrollbar2.setBackground(new Color(128,128,255));
    scrollbar2.setFont( new Font("MSSansSerif",0,9)); 
    scrollbar2.show(true);
    checkbox2.reshape(58,314,97,17);
    checkbox2.setBackground(new Color(128,128,255));
    checkbox2.setFont( new Font("MSSansSerif",0,9)); 
    checkbox2.resize(36+checkbox2.getFontMetrics(checkbox2.getFont()).stringWidth(checkbox2.getLabel()), checkbox2.getFontMetrics(checkbox2.getFont()).getHeight()+3 );
    // Kept hidden here as well, so the first layout doesn't reveal it before button1click.
    checkbox2.show(false);
  } // end of SetShow()

  /**
   * Replaces the default clear with a fill in the same color the constructor uses as the frame
   * background, then paints; it does nothing before construction is finished.
   */
  public void update(Graphics graphics) {
    if (!ConsDone) { return; }
    graphics.setColor(new Color(128,128,255));
    // Adding 99 to each dimension makes the fill reach past the current size.
    graphics.fillRect(0, 0,(size().width)+99,(size().height)+99);
    paint(graphics);
  } // end of update()

  /**
   * Its design size of 484 by 601 equals the constructor's resize. Field initializers run before
   * the constructor body, so setLayout(sizer) in the constructor already sees this object.
   */
  formsizer sizer = new formsizer(484,601,this,true);

  public void paint( Graphics graphics ) {// the main painting...
    if (!ConsDone) { return; }
    if (InPaint) { return; } // prevent reentrancy
    InPaint=true;
    finsets=insets();
    // The first pass runs SetShow and records the clip origin; later passes skip straight to
    // layout and drawing.
    if (!FLayout) {
      canvas = new dcanvas(this);
      FLayout=true;
      SetShow(); // positions components + show property
      // for java Frame & Applets, insets are size of Frame's position
      if (graphics.getClipRect().y > 0) { finsets2_top= graphics.getClipRect().y; }
      if (graphics.getClipRect().x > 0) { finsets2_left= graphics.getClipRect().x; }
    }
    // Re-runs the layout on every paint, using the frame's current bounds.
    sizer.layoutContainer( this, this.bounds().width, this.bounds().height );
    // All drawing below goes to this Graphics2, built from the frame and the sizer, and not to the
    // graphics parameter; it uses the same fixed positions as SetShow.
    Graphics  ig  =  new Graphics2( this, sizer );  // NOTE: we trick here...
    Color transparent;
    transparent=new Color(128,128,255);//javas transparency trick
    ig.setColor(transparent);
    // A 9999 by 9999 fill covers the whole frame in the background color before the frames are
    // drawn.
    ig.fillRect(0, 0,9999,9999);
    // Draws the frame when the caption is showing or has empty text, which is the case SetShow
    // hides.
    if (groupbox1.isShowing() || groupbox1.getText().length() == 0) {
      // Half the font height minus 1 drops the top edge to the caption's middle: a 15-pixel font
      // gives offset 6, a top line at y 200, and a fill starting at y 201 that is 73 high.
      int offset=groupbox1.getFontMetrics(groupbox1.getFont()).getHeight()/2 - 1;
      // Light top and left edges with gray bottom and right edges give a raised border; the fill
      // then covers only the inside.
      ig.setColor(new Color(240,255,255));
      ig.drawLine(202,274,202,194+offset);
      ig.drawLine(202,194+offset,362,194+offset);
      ig.setColor(new Color(128,128,128));
      ig.drawLine(362,194+offset,362,274);
      ig.drawLine(362,274,202,274);
      ig.setColor(new Color(192,192,192));
      // Width 159 is 362 minus 203, so the fill stays inside the right edge line.
      ig.fillRect(203,195+offset,159,79-offset);
      // Restores the background color for whatever is drawn next.
      ig.setColor(transparent);
    }
    if (radiogroup1.isShowing() || radiogroup1.getText().length() == 0) {
      // Same offset rule as groupbox1, applied to radiogroup1's font.
      int offset=radiogroup1.getFontMetrics(radiogroup1.getFont()).getHeight()/2 - 1;
      ig.setColor(new Color(240,255,255));
      ig.drawLine(26,498,26,402+offset);
      ig.drawLine(26,402+offset,178,402+offset);
      ig.setColor(new Color(128,128,128));
      ig.drawLine(178,402+offset,178,498);
      ig.drawLine(178,498,26,498);
      ig.setColor(new Color(192,192,192));
      ig.fillRect(27,403+offset,151,95-offset);
      ig.setColor(transparent);
    }
    if (panel1.isShowing() || panel1.getText().length() == 0) {
      // The panel frame's top edge stays at the label's own top, with no offset.
      int offset=0;
      ig.setColor(new Color(240,255,255));
      ig.drawLine(194,498,194,410+offset);
      ig.drawLine(194,410+offset,378,410+offset);
      ig.setColor(new Color(128,128,128));
      ig.drawLine(378,410+offset,378,498);
      ig.drawLine(378,498,194,498);
      ig.setColor(new Color(192,192,192));
      ig.fillRect(195,411+offset,183,87-offset);
      ig.setColor(transparent);
    }
    // Cleared only at the normal end, re-enabling paint for the next call.
    InPaint=false;
  } // end of paint()

  /**
   * Checks are made in order, and each match returns true so default dispatch stops. Events that
   * match nothing go to super.handleEvent, which in AWT 1.0 dispatches to action, mouseDown,
   * keyDown, gotFocus and the other callbacks below.
   */
  public boolean handleEvent(Event evt) { 
    // we have to override all the ANSI-C version 'evt's',
    // alas, it's a trade-off you've got to make as a +=
    if ((evt.id == evt.LIST_SELECT) && (evt.target == listbox1)) {
      listbox1click();
      return true; // event is handled, stop 
    }
    if ((evt.id == evt.LIST_SELECT) && (evt.target == tcombobox)) {
      // LIST_SELECT on the Choice goes to the double-click handler; action sends the Choice's
      // action event to tcomboboxclick.
      tcomboboxdblclick();
      return true; // event is handled, stop processing.
    }    
    if ( ((evt.id==evt.SCROLL_LINE_UP)||(evt.id==evt.SCROLL_LINE_DOWN)|| 
    (evt.id==evt.SCROLL_PAGE_UP)||(evt.id==evt.SCROLL_PAGE_DOWN)||
    (evt.id==evt.SCROLL_ABSOLUTE)) && (evt.target==scrollbar2)) {
      scrollbar2change();
      return true;
    }    
    // DELPHI FREE method
    if (evt.id == evt.WINDOW_DESTROY) {
      // The frame is only hidden, not disposed, after formdestroy runs.
      formdestroy();
      hide();
      return true;
    }
    return super.handleEvent(evt);
  } // end handleEvent(Event evt)

  
  /**
   * Reached through super.handleEvent for ACTION_EVENT. Menu items are matched by their label
   * string, so renaming an item in the constructor requires the same change here.
   */
  public boolean action(Event event,Object obj){
    if (event.target instanceof MenuItem) {
      if (obj.equals("Get it!")) {
        getit1click();
      }
      if (obj.equals("Very Easy!")) {
        veryeasyclickprocedure();
      }
      // Returns true for any menu item, including one that matches neither label.
      return true;
    }
    if (event.target == label1) {
      label1click();
      return true;
    }
    if (event.target == button1) {
      button1click();
      return true;
    }
    if (event.target == checkbox1) {
      checkbox1click();
      return true;
    }
    if (event.target == listbox1) {
      listbox1dblclick();
      return true;
    }
    if (event.target == tcombobox) {
      tcomboboxclick();
      return true;
    }    
    if (event.target == button3) {
      mycustombuton3name();
      return true;
    }
    // Unmatched targets return false, which leaves the event unhandled.
    return false;
  } // end action( Event event, Object obj )

  /**
   * Only label1 is handled; every other target returns false.
   */
  public boolean mouseDown(Event event,int x,int y) {
    if (event.target == label1) {
      label1mousedown(x,y);
      return true;
    }
    return false;
  } // end mouse down

  public boolean mouseUp(Event event,int x,int y) {
    if (event.target == label1) {
      label1mouseup(x,y);
      return true;
    }
    return false;
  } // end mouse up

  public boolean mouseMove(Event event,int x,int y) {
    if (event.target == label1) {
      label1mousemove(x,y);
      return true;
    }
    return false;
  } // end mouse move

  public boolean gotFocus(Event event,Object object) {
    if (event.target == memo1) {
      memo1enter();
      return true;
    }
    return false;
  } // end gotFocus

  public boolean lostFocus(Event event,Object object) {
    if (event.target == memo1) {
      memo1exit();
      return true;
    }
    return false;
  } // end lostFocus

  /**
   * Both branches return false after their handler, so the key is not consumed and default
   * handling continues.
   */
  public boolean keyDown(Event event,int key) {
    if (event.target == edit1) {
      edit1keypress(key);
      return false;
    }
    if (event.target == memo1) {
      memo1keydown(key);
      return false;
    }
    return false;
  } // end keyDown

  /**
   * Unlike keyDown, returns true for memo1 and marks the release as handled.
   */
  public boolean keyUp(Event event,int key) {
    if (event.target == memo1) {
      memo1keyup(key);
      return true;
    }
    return false;
  } // end keyUp

  /**
   * Both timer threads loop forever, each sleeping its own interval and then calling its handler.
   * An InterruptedException from the sleep ends the loop and so ends that thread.
   */
  public void run() {
    try {
      while (true) {
        if (Thread.currentThread() == timer1) {
          Thread.sleep(1500);
          timer1timer();
        }
        if (Thread.currentThread() == timer2) {
          Thread.sleep(3000);
          timer2timer();
        }
      } // end while
    } catch (InterruptedException e) {}
  }

  /**
   * Creates no components and never sets ConsDone, so update and paint return at once on a frame
   * built this way.
   */
  tform1() { // default constructor
  }

  /**
   * Builds everything in order: layout, native peer, size, menus, components, timers and items.
   * ConsDone is set last, so painting waits for all of it.
   */
  tform1(Applet applet,global GlobalS) {// custom constructor to pass a reference to global class...
    super("Presenting Delphi += Java");
    setLayout(sizer);
    // Creates the native peer before the size and components are set.
    addNotify();
    // Same 484 by 601 size that sizer was created with.
    resize( 484, 601 );
    Global = GlobalS;
    setBackground(new Color(128,128,255));
    // The item labels here are the strings that action compares against.
    MenuBar menubar = new MenuBar();
    Menu menu1 = new Menu("TMainMenu"); // main menu...
    menu1.add(new MenuItem("Get it!"));
    Menu menu2 = new Menu("It is easy!"); // main menu...
    menu2.add(new MenuItem("Very Easy!"));
    menubar.add(menu1);
    menubar.add(menu2);
    setMenuBar(menubar);
    // in constructor Groups are not yet instanciated
    // and/or assigned to components. They are only created so that
    // any item added to the group instanced, is grouped with 
    // components belonging to that group...
    CheckboxGroup radiogroupgroup = new CheckboxGroup();
    // Three separate groups make radiobutton1 and 2, radiobutton3 and 4, and radiobutton5 to 7
    // each mutually exclusive only within their own group.
    CheckboxGroup groupgroup = new CheckboxGroup();
    CheckboxGroup selfgroup = new CheckboxGroup();
    try {
      label1 = new Label("Sample TLabel"); // Label1
      add(label1);
      label1.show(true);
      button1 = new Button("Click 'Here' !"); // Button1
      add(button1);
      button1.show(true);
      edit1 = new TextField("Sample TEdit"); // Edit1
      add(edit1);
      edit1.show(true);
      memo1 = new TextArea(); // Memo1
      add(memo1);
      memo1.show(true);
      // No group is given, so this is an independent check box that starts checked.
      checkbox1 = new Checkbox("TCheckBox",null,true); // CheckBox1
      add(checkbox1);
      checkbox1.show(true);
      // Created with state true inside radiogroupgroup, so it starts as the group's selected
      // button.
      radiobutton1 = new Checkbox("TRadioButton",radiogroupgroup,true); // RadioButton1
      add(radiobutton1);
      radiobutton1.show(true);
      listbox1 = new java.awt.List(); // List1
      add(listbox1);
      listbox1.show(true);
      button2 = new Button("Or here!"); // Button2
      add(button2);
      button2.show(true);
      tcombobox = new Choice(); // tcombobox
      add(tcombobox);
      tcombobox.show(true);
      label2 = new Label("TLabel2"); // Label2
      add(label2);
      label2.show(true);
      radiobutton2 = new Checkbox("TRadioButton",radiogroupgroup,false); // RadioButton2
      add(radiobutton2);
      radiobutton2.show(true);
      groupbox1 = new Label(" GroupBox1"); // GroupBox1
      add(groupbox1);
      groupbox1.show(true);
      radiobutton3 = new Checkbox("RadioButton3",groupgroup,false); // RadioButton3
      add(radiobutton3);
      radiobutton3.show(true);
      radiobutton4 = new Checkbox("RadioButton4",groupgroup,false); // RadioButton4
      add(radiobutton4);
      radiobutton4.show(true);
      radiogroup1 = new Label(" RadioGroup1"); // RadioGroup1
      add(radiogroup1);
      radiogroup1.show(true);
      radiobutton5 = new Checkbox("RadioButton5",selfgroup,false); // RadioButton5
      add(radiobutton5);
      radiobutton5.show(true);
      radiobutton6 = new Checkbox("RadioButton6",selfgroup,false); // RadioButton6
      add(radiobutton6);
      radiobutton6.show(true);
      radiobutton7 = new Checkbox("RadioButton7",selfgroup,false); // RadioButton7
      add(radiobutton7);
      radiobutton7.show(true);
      panel1 = new Label(" Panel1"); // Panel1
      add(panel1);
      panel1.show(true);
      button3 = new Button("Button3"); // Button3
      add(button3);
      button3.show(true);
      label3 = new Label("Label3",Label.CENTER); // Label3
      add(label3);
      label3.show(true);
      // Vertical bar with value 2, visible amount 1, minimum 1 and maximum 101.
      scrollbar1 = new Scrollbar(Scrollbar.VERTICAL,2, 1, 1, 101); // ScrollBar1
      add(scrollbar1);
      scrollbar1.show(true);
      // Horizontal bar with value 0 and range 0 to 100; its scroll events go to scrollbar2change.
      scrollbar2 = new Scrollbar(Scrollbar.HORIZONTAL,0, 1, 0, 100); // ScrollBar2
      add(scrollbar2);
      scrollbar2.show(true);
      checkbox2 = new Checkbox("TCheckBox"); // CheckBox2
      add(checkbox2);
      checkbox2.show(false);
      // Both threads start after label1 exists, which their handlers write to; their first ticks
      // come after the 1500 ms and 3000 ms sleeps.
      timer1 = new Thread(this,"timer1");
      timer1.start();
      timer2 = new Thread(this,"timer2");
      timer2.start();
      memo1.appendText("Delphi's TMemo");
      memo1.appendText("\n");
      memo1.appendText("Line #2");
      memo1.appendText("\n");
      listbox1.addItem("TListBox");
      listbox1.addItem("Item 2");
      listbox1.addItem("Item 3");
      // Wraps the list only after its items are added.
      listbox1_Items= new dstr(listbox1);
      tcombobox.addItem("TComboBox");
      tcombobox.addItem("Item #2");
      tcombobox.addItem("Item #3");
      tcombobox_Items= new dstr(tcombobox);
      checkbox2.show(false);
      formcreate();
      // An interrupt during this sleep skips the lines below, leaving ConsDone false, so the frame
      // would never paint.
      Thread.sleep(250);
      // Forces the first paint after construction to run SetShow, even if a paint already happened
      // during construction.
      FLayout=false;
      ConsDone=true;
      return;
    } catch(InterruptedException e) {}
  }

} //finish
