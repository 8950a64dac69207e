package d2j;

import java.awt.Container;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
  A graphical text field to display and edit a one line string.  Similar to Delphi's TEdit component.  

  */
public class dtfield extends TextField implements MouseListener,KeyListener,ItemSelectable, FocusListener{

/**
 * These setters do nothing.
 */
public void setHighlightThickness(int h) {
}
public void setBorderThickness(int h) {
}
public void setAlignment(int h) {
}
public void setMaximumLength(int h) {
}

public void seltext(StringBuffer text) {
}

public StringBuffer hint=new StringBuffer("");

  Container c;
  dframe df ;
  ddialog dd ;
  public void paint(Graphics g) {
    super.paint(g) ;
    }

  /**
        Registers this field as its own mouse, key and focus listener.
  */

  
  void init1(){
  
    
  super.addMouseListener(this);    
  super.addKeyListener(this); 
  super.addFocusListener(this) ;
  
  }

  /**
   * This constructor does not call init1, so the field does not act as its own mouse, key or focus
   * listener.
   */
  public dtfield() {
   
  }

  public dtfield(String initial) {
  super(initial);
  setHighlightThickness(1) ;
  setBorderThickness(1) ;
  init1();
  
  }

  public dtfield(Container parent, String initial) {
  super(initial);
  c=parent;
  setHighlightThickness(1) ;
  setBorderThickness(1) ;
  init1();
  
  }

  public dtfield(Container parent, String initial, int len) {
  super(initial);
  c=parent;
  setHighlightThickness(1) ;
  setBorderThickness(1) ;
  setMaximumLength(len);
  init1();
  
  }
  
  public dtfield(ddialog parent, String initial) {
  super(initial);
  c=parent;
  dd=parent;
  setHighlightThickness(1) ;
  setBorderThickness(1) ;
  init1();
  
  }

  public dtfield(ddialog parent, String initial, int len) {
  super(initial);
  c=parent;
  dd=parent;
  setHighlightThickness(1) ;
  setBorderThickness(1) ;
  setMaximumLength(len);
  init1();
  
  }
  
  public dtfield(dframe parent, String initial) {
  super(initial);
  c=parent;
  df=parent;
  setHighlightThickness(1) ;
  setBorderThickness(1) ;
  init1();
  
  }

  public dtfield(dframe parent, String initial, int len) {
  super(initial);
  c=parent;
  df=parent;
  setHighlightThickness(1) ;
  setBorderThickness(1) ;
  setMaximumLength(len);
  init1();
  
  }

/**
 * The parent is told of the key, but its result is ignored; the field's own handling gives the
 * return value.
 */
public boolean keyDown(Event e, int key) {
  if (c != null) c.keyDown(e,key);
  return super.keyDown(e,key);
  }

  public boolean keyUp(Event e, int key) {
  if (c != null) c.keyUp(e,key);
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

    /**  Sets the listener that receives the key presses of this field.  */
  public void addKeyListener(KeyListener l)
  {
    L=l;
  }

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
  boolean special_init1 ;
  char keyP ;

  // Allows sending a parameter to this object and can then check for it in the event code.
  public void setActionCommand(String s) {
    ACS=s ;
  }

  
  // Mouse Listeners

  /**
  Called when any of the mouse buttons are clicked on this object.
  */
  public void mouseClicked(MouseEvent e) 
  {
    if (AL != null) { 
		 AL.actionPerformed(new ActionEvent(this,java.awt.event.ActionEvent.ACTION_PERFORMED,ACS));
    }   
    }
    
  
  public synchronized void mousePressed(MouseEvent e) {
  requestFocus() ;
  }

  public synchronized void mouseReleased(MouseEvent e) {
  
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }
  
  
  // Appends a character to the text; the next focus request places the caret instead of selecting all.
  public void keypressed (char key) {
	try {
		  setText(new StringBuffer(getText()).append(dutil.SetS(key)).toString());
                  special_init1=true ;
	} catch (Exception ex) {System.out.println("dtfield2.keypressed "+ex); }
    }

  int keyC=-1 ;
  
  /**
   * A key is handled only while the field is visible.
   */
  public void keyPressed(KeyEvent e) {
          if (isVisible()) {
          StringBuffer s= new StringBuffer(getText());
          
        if (L != null) {
      
                KeyEvent E=new KeyEvent(this,KeyEvent.KEY_PRESSED,System.currentTimeMillis(),0,e.getKeyCode(),e.getKeyChar());
		
       
                L.keyPressed(E);
                keyP=E.getKeyChar();
                keyC=E.getKeyCode() ;
        }
          else {
                keyP=e.getKeyChar();
                keyC=e.getKeyCode() ;      
          }
          if (keyP=='\n') {
                  // Enter: character '\n' with key code VK_ENTER.
                  if (keyC==KeyEvent.VK_ENTER) {
                    // Enter runs the default action of the owning frame or dialog
                    if (df!=null) df.Default() ;
                    if (dd!=null) dd.Default() ;
                    
                  }
          }
	
          if (GQFont) {
          if (keyC==KeyEvent.VK_C) {
          }
          }
          }
  }

  public void keyReleased(KeyEvent e) {
  }

  public void keyTyped(KeyEvent e) {
  // The field takes the character only after its listeners, so onchange runs once it is in.
  java.awt.EventQueue.invokeLater(new Runnable() { public void run() { onchange(); } });
  }
          
  // Sets the text and notifies the item listener.
  public void setText(String s) {
        // Setting the text from code also fires the item listener.
        super.setText(s) ;
        onchange() ;	
  }
  
  /**
   * When a visible field is hidden, the parent repaints the area it covered and takes the focus.
   */
  public void show(boolean b) {

	boolean change=false;
	if (b==false) {
	  if (isVisible()) 
              change=true;
	}

	super.show(b);

	if (b==false) {
	if (change) {
          // Repaint the part of the parent that this field covered
	    if (c!=null) {
		validate();
		Rectangle   r = getBounds();  
		
		Graphics   hGraphics = c.getGraphics();  
		hGraphics.setClip(r.x, r.y, r.width, r.height); 
                
	c.paint(hGraphics);
	hGraphics.dispose();

	    }
            
	}
        
        transferFocus();  
        if (c!=null)
	c.requestFocus() ;

	}
}

/**
 * After keypressed(char) the next focus request puts the caret at position 1 once, then goes back
 * to selecting all. For example, an empty field given 'x' holds "x" with the caret after it.
 */
public void requestFocus() {

	if (special_init1==true) {
	  special_init1=false ;
	  this.setCaretPosition(1);

	}
	else selectAll();
	super.requestFocus() ;
}

public void focusGained(FocusEvent e) {
 
       
}

public void focusLost(FocusEvent e) {
    
}    

boolean GQFont=false ;

        int tag ;

        Font FONT;
        Font FONTJ;

  //Changes font, and applies the scaling factor of dutil.JSize to its size.
  public void setFont(Font ft) {
  FONT=ft;
        // The GradeQuick font is replaced by an unscaled Serif font
        if (FONT.getName().compareTo("GradeQuick")==0) {
        GQFont=true ;
        int i1 = FONT.getSize() ;
        FONT=dutil.mFont("Serif",FONT.getStyle(), i1) ;
        FONTJ=FONT ;
        super.setFont(FONTJ);

        return ;
        }
        GQFont=false ;
        FONTJ=dutil.mFont(FONT.getName(),FONT.getStyle(), dutil.JSize(FONT.getSize()));
        super.setFont(FONTJ);
        }

  public Font getFont() {
  if (FONT==null) setFont(dutil.defaultfont);
  if (FONTJ!=null) return FONTJ;
  return FONT;
  }

  public Font getFont2() {
  return super.getFont();
  }
        
        dpopmenu d ;
        public int getTag() {
          return tag ;
        }

        public void setTag(int tag) {
        this.tag = tag ;
        
        }

        
MouseListener PopUp_ML ;
          
        public void setpopup(dpopmenu d) {
          this.d=d ;
		  d.setpopup(this);
          PopUp_ML=new PopUpMouseListener(this,d);
          // The popup listener is added next to the ones from init1, since addMouseListener is not
          // overridden here.
          addMouseListener(PopUp_ML) ;
        }
  
  String datafield="";
  public String getdatafield() {
      return datafield;
  }

  public void setdatafield(String name) {
      datafield=name;
  }

     
}
