/*
 * Extends an AWT TextField with the same single-listener relaying as the text area class. It adds
 * an optional length limit, Enter and Escape handling for an owning dframe or ddialog, and a
 * change notification fired on setText and after each typed key. Constructors that take a dframe
 * or ddialog remember it, so keyPressed can call its Default on Enter and its Cancel on Escape.
 * requestFocus selects all text unless keypressed has just appended a character, in which case the
 * caret goes to the end; mousePressed calls it, so a click normally selects the contents.
 */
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

public class dtfield extends TextField implements  MouseListener,KeyListener,ItemSelectable,FocusListener{

public void setHighlightThickness(int i){
}
public void setBorderThickness(int i){
}
public void setAlignment(int i){
}
/**
 * A negative value, the default, turns off the length check in keyTyped.
 */
int maxlength=-1;
public void    setMaximumLength(int l){
 maxlength=l;
}
public void    seltext(StringBuffer s){
}
public StringBuffer hint = new StringBuffer("");
public void paint(Graphics g){
 super.paint(g);
}

void init1(){
  super.addMouseListener(this);
  super.addKeyListener(this);
  super.addFocusListener(this);
}
/**
 * This constructor does not call init1, so the field gets no mouse, key or focus events through
 * this class.
 */
public dtfield(){

}

public dtfield(String s){
  super(s);
  setHighlightThickness(1);
  setBorderThickness(1);
  init1();
}
Container c=null;
dframe df;
ddialog dd;
public dtfield(Container CC,String s){
  super(s);
  c=CC;
  setHighlightThickness(1);
  setBorderThickness(1);
  init1();
}
public dtfield(Container CC,String s,int len){
  super(s);
  c=CC;
  setHighlightThickness(1);
  setBorderThickness(1);
  setMaximumLength(len);
  init1();
}
public dtfield(ddialog CC,String s){
  super(s);
  c=CC;
  dd=CC;
  setHighlightThickness(1);
  setBorderThickness(1);
  init1();
}
public dtfield(ddialog CC,String s,int len){
  super(s);
  c=CC;
  dd=CC;
  setHighlightThickness(1);
  setBorderThickness(1);
  setMaximumLength(len);
  init1();
}
public dtfield(dframe CC,String s){
  super(s);
  c=CC;
  df=CC;
  setHighlightThickness(1);
  setBorderThickness(1);
  init1();
}
public dtfield(dframe CC,String s,int len){
  super(s);
  c=CC;
  df=CC;
  setHighlightThickness(1);
  setBorderThickness(1);
  setMaximumLength(len);
  init1();
}
/**
 * Unlike the text area class, the container's result is ignored and the superclass result is
 * returned.
 */
public boolean keyDown(Event e,int key){
 if (c!=null) c.keyDown(e,key);
 return super.keyDown(e,key);
}
public boolean keyUp(Event e,int key){
 if (c!=null) c.keyUp(e,key);
 return super.keyUp(e,key);
}
ItemListener IL=null;
KeyListener L;
ActionListener AL;
public void addItemListener (ItemListener r){
 IL=r;
}
public Object[] getSelectedObjects(){
  return null;
}
public void removeItemListener(ItemListener l){
IL=null;
}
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
 * Same contract as in the text area: S must be non-empty, and the key listener may rewrite its
 * first char.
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
 boolean special_init1;
public void setActionCommand(String s){
  ACS=s;
}
char keyP;
public void mouseClicked(MouseEvent e){
   if (AL!=null) AL.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,ACS));
 }
public synchronized void mousePressed(MouseEvent e){
  requestFocus();
 }
public synchronized void mouseReleased(MouseEvent e){
}
public void mouseEntered(MouseEvent e)  {}
public void mouseExited(MouseEvent e)   {}
/**
 * Appends ch through setText, which also fires onchange, then asks for a caret position past the
 * end. It sets special_init1 so the next requestFocus leaves the caret at the end instead of
 * selecting everything.
 */
public void keypressed(char ch){
  try{
   setText((new StringBuffer(getText())).
		append(dutil.SetS(ch)).
		toString());
   setCaretPosition( getText().length() + 2);
   special_init1=true;

  }catch(Exception e){
   System.out.println("dtfield2.keypressed "+e);
  }
}
int keyC=-1;
Font FONT,FONTJ;
  /**
   * Enter needs both char '\n' and code 10. The Escape check runs even when the field
   * is hidden, and Escape is read from the original event, not the listener's copy.
   */
  public void keyPressed(KeyEvent e) {
  if (isVisible()) {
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
  // Both the char and the code must match, so a listener that changed either one in its copy
  // prevents the Default call.
  if ((keyP=='\n') & keyC==10){
    if (df !=null) df.Default();
    if (dd !=null) dd.Default();
  }

  if (GQFont){
   if (keyC==KeyEvent.VK_C) {}
  }
  }

 if (e.getKeyCode() == 27) {
   if (df!=null) df.Cancel();
   if (dd!=null) dd.Cancel();
 }

}
  public void keyReleased(KeyEvent e) {
}
  public void keyTyped(KeyEvent e) {
// When the text is already longer than maxlength, it is rebuilt from dutil.CopySB pieces taken on
// each side of the caret, the caret moves back one place (for example from 6 to 5), and a beep
// sounds.
if (maxlength>=0)
 if (getText().length()>maxlength) {
  int ii = getCaretPosition();
  setText((dutil.CopySB(getText(),1,ii-1)).
		append(dutil.CopySB(getText(),ii+1  ).toString() ).toString());
  setCaretPosition(ii-1);
  dutil.beep();
 }
 // The field takes the character only after its key listeners, so onchange runs once it is in.
 java.awt.EventQueue.invokeLater(new Runnable() { public void run() { onchange(); } });
}

/**
 * Every programmatic change fires onchange, including the one keypressed makes.
 */
public void setText(String s){
 super.setText(s);
 onchange();
}

public void show(boolean b){
 // This must be read before super.show hides the field, because isVisible is false afterwards.
 boolean wasvisible = !b && isVisible();
 super.show(b);
 if (!b) {
   if (wasvisible){
   if (c!=null) { 
    validate();
    Rectangle bounds = getBounds();
    // Only the area the field covered is repainted, by clipping the container's graphics to the
    // field's bounds, so the container shows through where the field was.
    Graphics g = c.getGraphics();
    g.setClip(bounds.x, bounds.y, bounds.width, bounds.height);
    c.paint(g);
    g.dispose();
   }
  }
  // Focus moves off the hidden field, and the owning container then asks for it when one is set.
  transferFocus();

  if (c != null)  c.requestFocus();
 }
}

public void requestFocus(){
 if (special_init1){
  special_init1 = false;
  setCaretPosition( getText().length() + 2);
 }else{
  selectAll();
 }
 super.requestFocus();
}
public void focusGained(FocusEvent l){
}
public void focusLost(FocusEvent l){
}

boolean GQFont = false;
/**
 * For the special font name, the font is replaced by Serif at the requested size with no JSize
 * scaling, and GQFont is set. Any other font keeps its name and style and has its size converted
 * by dutil.JSize.
 */
public void setFont(Font Font){
      FONT=Font;
      if (FONT.getName().compareTo("GradeQuick")==0){
        GQFont=true;
        int size = FONT.getSize();
  	FONT = dutil.mFont("Serif",FONT.getStyle(), size );
        FONTJ = FONT;
        super.setFont(FONTJ);
      }else{
        GQFont=false;
        FONTJ = dutil.mFont(FONT.getName(),FONT.getStyle(), dutil.JSize(FONT.getSize()));
        super.setFont(FONTJ);
       }
}
public Font getFont(){
 if (FONT == null)  setFont(dutil.defaultfont);
 if (FONTJ != null) return FONTJ;
 return FONT;
}
public Font getFont2(){
 return super.getFont();
}
int tag;
public int getTag() {
  return tag;
}
public void setTag(int i){
 tag=i;
}
dpopmenu d; MouseListener PopUp_ML;
/**
 * Stores the menu, calls its setpopup with this field, and adds a PopUpMouseListener through the
 * normal AWT addMouseListener, which this class does not override.
 */
public void setpopup(dpopmenu z){
 d = z;
 d.setpopup(this);
 PopUp_ML = new PopUpMouseListener(this,z);
 addMouseListener(PopUp_ML);
}
String DF = "";
public String getdatafield(){
 return DF;
}
public void setdatafield(String dataF){
 DF = dataF;
}
}
