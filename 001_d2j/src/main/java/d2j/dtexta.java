package d2j;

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

/**
  A multi line edit box to display and edit text.

  */
public class dtexta extends TextArea implements MouseListener,KeyListener,ItemSelectable {

  public StringBuffer hint=new StringBuffer("");
  
  public void paint(Graphics g) {
    super.paint(g) ;
    }

  Container c;
  
  /**
        Registers this box as its own mouse and key listener.
  */
  void init1(){
  
    
  // super is needed here, since this class's addKeyListener only stores the listener and does not
  // register it.
  super.addMouseListener(this);    
  super.addKeyListener(this); 
  
  }

  public dtexta(Container parent) {
  super("",10,10,SCROLLBARS_NONE);
  c=parent;
  init1();
  
  }

  public dtexta(Container parent, int scroll) {
  super("",10,10,scroll);
  c=parent;
  init1();
  
  }

  /**
   * No margin between the border and the text.
   */
  public Insets getInsets() {
  return new Insets(0,0,0,0);
  }

  /**
   * When a parent exists, its result decides whether the key is handled.
   */
  public boolean keyDown(Event e, int key) {
  if (c != null) return c.keyDown(e,key);
  return super.keyDown(e,key);
  }

  public boolean keyUp(Event e, int key) {
  if (c != null) return c.keyUp(e,key);
  return super.keyUp(e,key);
  }

  // Item Listeners

  ItemListener IL;
  
  /**
     Add the procedure to process any user input.  User input always triggers an item listener.
      */
  public void addItemListener(ItemListener l)
  {
    IL=l;
  }

  public Object[] getSelectedObjects()
  {
	return null;
  }

  public void removeItemListener(ItemListener l)
  {
    IL=null;
  }

  /**
     Force a change to the edit field
     */
  public void onchange()
  {
    if (IL != null) {
      ItemEvent IE=new ItemEvent(this,ItemEvent.ITEM_STATE_CHANGED,this,0);
      IL.itemStateChanged(IE);
    }
  }
  
  // Key Listeners

  KeyListener L ;

    /**  Sets the listener that receives the key presses of this box.  */
  public void addKeyListener(KeyListener l)
  {
    L=l;
  }

  /**
   * Lets the key listener replace the first character of s. s must not be empty, since charAt(0)
   * is read.
   */
  public void gotkey(StringBuffer s)
  {
    if (L != null) {
      KeyEvent E=new KeyEvent(this,KeyEvent.KEY_PRESSED,System.currentTimeMillis(),(int)0,(int) 0, s.charAt(0));
      L.keyPressed(E);
      s.setCharAt(0,E.getKeyChar());
    }
  }

  //Action Listeners
  
  ActionListener AL ;
  /**  Allows adding of procedures  */
  public void addActionListener(ActionListener l)
  {
    AL=l;
  }
  
  String ACS="" ;
  char keyP ;

  // Allows sending a parameter to this object and can then check for it in the event code.
  public void setActionCommand(String s) {
    ACS=s ;
  }

  
  // Mouse Listeners

  /**
  Called when any of the mouse buttons are clicked on this object.
  */
  public void mouseClicked(MouseEvent e) {
    if (AL != null) { 
		 AL.actionPerformed(new ActionEvent(this,java.awt.event.ActionEvent.ACTION_PERFORMED,ACS));
    }   
    }

    
  
  public void mousePressed(MouseEvent e) {
  
  requestFocus() ;
  
  }

  public void mouseReleased(MouseEvent e) {
  
  }

  public void mouseEntered(MouseEvent e) {
  
  }

  public void mouseExited(MouseEvent e) {
  
  }
  
  int keyC=-1 ;
  
  /**
   * The listener gets a copy with no modifiers; the character and code it leaves in that copy are
   * kept in keyP and keyC.
   */
  public void keyPressed(KeyEvent e) {
	StringBuffer s= new StringBuffer(getText());
	if (L != null) {
      
		KeyEvent E=new KeyEvent(this,KeyEvent.KEY_PRESSED,System.currentTimeMillis(),(int)0,e.getKeyCode(),e.getKeyChar());
		
       
		L.keyPressed(E);
		keyP=E.getKeyChar();
		keyC=E.getKeyCode() ;
		return;
	}
    keyP=e.getKeyChar();
    keyC=e.getKeyCode() ;      
  }

  public void keyReleased(KeyEvent e) {
  }

  public void keyTyped(KeyEvent e) {
        }

        Font FONT;
        Font FONTJ;

  //Changes font, and applies the scaling factor of dutil.JSize to its size.
  public void setFont(Font ft) {
  FONT=ft;
  FONTJ=dutil.mFont(FONT.getName(),FONT.getStyle(), dutil.JSize(FONT.getSize()));
  super.setFont(FONTJ);
  }

  /**
   * Without a font set, the default font is applied on the first call.
   */
  public Font getFont() {
  if (FONT==null) setFont(dutil.defaultfont);
  if (FONTJ!=null) return FONTJ;
  return FONT;
  }

  public Font getFont2() {
  return super.getFont();
  }

  /**  Shows the text of the named file.  */
  public void LoadFromFile(String filename) {
  dutil.loadfromfile(this,filename);
  }
  
  // dataset coupling
  String datafield="";
  public String getdatafield() {
      return datafield;
  }

  public void setdatafield(String name) {
      datafield=name;
  }

}
