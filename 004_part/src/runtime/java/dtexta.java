/*
 * Wraps an AWT TextArea so that one item listener, one key listener and one action listener are
 * held in fields instead of AWT's listener chain, with the component relaying its own events to
 * them. init1 registers the instance with the superclass for mouse and key events. keyPressed
 * hands a copy of each key event to the stored key listener and records the char and code the
 * listener leaves in it. Old-style keyDown and keyUp go to the owning container when one is set,
 * and fonts are kept as requested but applied in a resized form.
 */
import java.awt.Container;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class dtexta extends TextArea implements  MouseListener,KeyListener,ItemSelectable{
public StringBuffer hint = new StringBuffer("");
dcanvas canvas;
public dcanvas gethandle(){
 if (canvas==null) canvas=new dcanvas(this);
 return canvas;
}
public void paint(Graphics g){
 super.paint(g);
}

/**
 * Every constructor runs this; without it no mouse or key events arrive and none of the relaying
 * happens. super is needed because addKeyListener is overridden to only store a listener.
 */
void init1(){
  super.addMouseListener(this);
  super.addKeyListener(this);
}
Container c=null;
public dtexta(Container CC){
  // The last argument is the TextArea scrollbar policy, where 3 is SCROLLBARS_NONE; the other
  // constructor lets the caller choose it.
  super("",10,10,3);
  c=CC;
  init1();
}
public dtexta(Container CC,int a){
  super("",10,10,a);
  c=CC;
  init1();
}
public Insets getInsets(){
  return new Insets(0,0,0,0);
}
/**
 * The container's result is returned, so the container decides whether the event counts as
 * handled.
 */
public boolean keyDown(Event e,int key){
 if (c!=null) return c.keyDown(e,key);
 return super.keyDown(e,key);
}
public boolean keyUp(Event e,int key){
 if (c!=null) return c.keyUp(e,key);
 return super.keyUp(e,key);
}
ItemListener IL=null;
KeyListener L;
ActionListener AL;
/**
 * Only one listener is held: a second call replaces the first, and removeItemListener clears it
 * whatever listener is passed.
 */
public void addItemListener (ItemListener r){
 IL=r;
}
public Object[] getSelectedObjects(){
  return null;
}
public void removeItemListener(ItemListener l){
IL=null;
}
/**
 * Callers fire this themselves; it sends an ITEM_STATE_CHANGED event with this text area as the
 * item.
 */
public void onchange(){
   if (IL!= null) {
  ItemEvent e = new ItemEvent(this,ItemEvent.ITEM_STATE_CHANGED ,this,0);
    IL.itemStateChanged(e);
   }
}
public void addKeyListener(KeyListener r){
  L=r;
}

/**
 * Lets the key listener rewrite the first character of S: a synthetic KEY_PRESSED event carrying
 * that character is passed to it, and whatever char the event holds afterwards is written back. S
 * must be non-empty.
 */
public void gotkey(StringBuffer S){
 if (L!= null) {
  KeyEvent e = new KeyEvent(this,KeyEvent.KEY_PRESSED ,System.currentTimeMillis() ,0,0,S.charAt(0));
  L.keyPressed (e);
  S.setCharAt(0,e.getKeyChar());
 }
}

public void addActionListener(ActionListener r){
    AL=r;
  }
 String ACS="";
public void setActionCommand(String s){
  ACS=s;
}
char keyP;
public void mouseClicked(MouseEvent e){

   if (AL!=null) AL.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,ACS));
 }
public void mousePressed(MouseEvent e){
  requestFocus();
 }
public void mouseReleased(MouseEvent e){
}
public void mouseEntered(MouseEvent e)  {}
public void mouseExited(MouseEvent e)   {}
int keyC=-1;
Font FONT,FONTJ;
  /**
   * The listener gets a copy, so keyP and keyC reflect any changes it made to that copy.
   */
  public void keyPressed(KeyEvent e) {
  StringBuffer s = new StringBuffer(getText());
  if (L!= null) {
   KeyEvent ee = new KeyEvent(this,KeyEvent.KEY_PRESSED ,System.currentTimeMillis() ,0,e.getKeyCode(),e.getKeyChar());
   L.keyPressed (ee);
   keyP = ee.getKeyChar();
   keyC = ee.getKeyCode();
  }else{
     keyP = e.getKeyChar();
     keyC = e.getKeyCode();
  }
}
  public void keyReleased(KeyEvent e) {
}

  public void keyTyped(KeyEvent e) {
}
/**
 * FONT keeps the font as requested, while FONTJ, the one given to AWT, has its size converted by
 * dutil.JSize.
 */
public void setFont(Font Font){
      FONT=Font;
      FONTJ = dutil.mFont(FONT.getName(),FONT.getStyle(), dutil.JSize(FONT.getSize()));
      super.setFont(FONTJ);
}

/**
 * A default font is installed on the first call; after that the applied font is returned in
 * preference to the requested one, and getFont2 returns what the superclass holds.
 */
public Font getFont(){
 if (FONT == null)  setFont(dutil.defaultfont);
 if (FONTJ != null) return FONTJ;
 return FONT;
}
public Font getFont2(){
 return super.getFont();
}

String DF = "";
public String getdatafield(){
 return DF;
}
public void setdatafield(String dataF){
 DF = dataF;
}
}
