/*
 * Shows a plain-text file in a window with a text area and a File menu holding Open, a separator
 * and Exit. The constructor that takes a global builds the text area, menu, file dialog and
 * canvas, then calls SetShow to size and style the text area. Open runs the dialog filtered to
 * .txt files and loads the chosen file into the text area, while Exit ends the process. Painting
 * waits until show has set ConsDone, and the first paint records the bounds and sets FLayout. show
 * and hide keep global.NumS counting visible windows.
 */
import d2j.dcanvas;
import d2j.dfdlg;
import d2j.dframe;
import d2j.dmenu;
import d2j.dmenuitm;
import d2j.dtexta;
import d2j.dutil;
import d2j.printer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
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
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class tform1 extends dframe
	implements Cloneable,ItemListener,ActionListener
	          ,MouseListener,MouseMotionListener,FocusListener,KeyListener {
/**
 * False until paint records the bounds; while false, show fills the whole frame with the
 * background colour.
 */
boolean FLayout=false;
boolean ConsDone=false;
/**
 * Blocks re-entry into paint while a pass is running.
 */
boolean InPaint=false;
dcanvas canvas;
int modalresult;
tform1 Ptr=this;
tform1 objectcopy;
Window CA;


public Object clone2() {
	return (tform1)clone();
  }
/**
 * The superclass copy keeps the menu reference, so it is replaced with mainmenu1.clone(); any
 * other exception is printed and a plain Object is returned.
 */
public Object clone() {
  tform1 ltform;
  try {
    ltform=(tform1)super.clone();
    if (mainmenu1!=null)   ltform.mainmenu1=(dmenu)mainmenu1.clone();
    return ltform;
	} catch(CloneNotSupportedException e) {
      throw new InternalError(e.toString());
	} catch(Exception e) {
	  Thread.dumpStack();
	  System.out.println(e);
      return new Object();
	}
}
public dcanvas gethandle() {
  return canvas;
 }
/**
 * Returns whatever modalresult holds once show returns.
 */
public int showmodal() {
  dutil.warn1();
  show();
  return modalresult;
 }
public dtexta memo1;     /*...root..*/
public dmenu mainmenu1;     /*...root..*/
public dmenuitm file1;     /*...root..*/
public dmenuitm open1;     /*..file1..*/
public dmenuitm n1;     /*..file1..*/
public dmenuitm exit1;     /*..file1..*/
/**
 * Returns without loading when show2 reports false; any exception from the dialog or the load is
 * printed rather than thrown.
 */
public final void open1click(Object sender) {
	   try{
	  if(!opendialog1.show2()) return;
	  memo1.LoadFromFile(opendialog1.getFile());
	 } catch(Exception e) {
	  System.out.println("Exception in tform1.open1click "+e);
	}
}
public dfdlg opendialog1;     /*...root..*/
/**
 * Places the text area at the client origin given by finsets with a 427 by 254 size, in black
 * Arial 10 on white; canvas and finsets must already be set, as the constructor arranges.
 */
void SetShow() {
  try{
  String fontName=dutil.SetS("System");
	dutil.AsgnS(canvas.font.name,fontName);
  canvas.font.size=10;
  memo1.reshape(finsets.left,finsets.top,(short)427,(short)254);
  memo1.setBackground(new Color((short)255,(short)255,(short)255));
  memo1.setForeground(new Color((short)0,(short)0,(short)0));
  memo1.setFont(dutil.mFont("Arial",0,(short)10));
  memo1.show(true);
 } catch(Exception e) {
   System.out.println("Exception in tform1 "+e);
}
}
/**
 * Calls paint directly, skipping AWT's default background clear before painting.
 */
public void update(Graphics g) {
	paint(g);
}
public void show() {
  // Counts only a hidden-to-shown change, so repeated show calls add one; hide mirrors this.
  if (!isShowing()) global.NumS++;
  Graphics g;
  if (!ConsDone) {		
	ConsDone=true;
	}
	memo1.requestFocus();
	super.show();
	if (!FLayout) {
	  g=canvas.setbrush();
  	g.setColor(getBackground());
	  g.fillRect(0,0,size().width,size().height);
	}
}
public void show(boolean b) {
	if (b)	show();
	else hide();
}
public void hide() {
	if (isShowing()) global.NumS--;
	super.hide();
}
boolean InResize=false;
boolean InA;
Rectangle Bnds;
Insets finsets;
/**
 * With insets of 4, 23, 4 and 4, a 435 by 300 frame is clipped to 427 by 273 starting at (4,23).
 */
public void paint(Graphics g) {
	if (!ConsDone) return;
	if (InPaint) return;
	InPaint=true;
	finsets=insets();
	g.clipRect(insets().left,insets().top,bounds().width-
	 (insets().left+insets().right),bounds().height-(insets().top+insets().bottom));
 	// The pass is dropped and a new repaint requested; InPaint is cleared first so that repaint is
 	// not blocked.
 	if (InResize){
 		InResize=false;
 		InPaint=false;
 		repaint();
 		return;
	}
	canvas.SPaint(g);
	// Bnds is null before the first pass, but the !FLayout test short-circuits so equals is never
	// called on it.
	if ((!FLayout) ||
			(!Bnds.equals(bounds()))){
	  Bnds=bounds();
	  canvas.NoPaint();
		FLayout=true;
	}
	g.setColor(getBackground());
	g.fillRect(0,0,size().width,size().height);
	InPaint=false;
	canvas.EPaint();
}
/**
 * Items go straight into mainmenu1 in display order; only open1 and exit1 get action commands, and
 * actionPerformed matches those strings.
 */
void createmenu() {
  file1=new dmenuitm("File",false,true,2);
  mainmenu1.add(file1);
  open1=new dmenuitm("Open",false,false,2);
  open1.setActionCommand("open1");
  mainmenu1.add(open1);
  n1=new dmenuitm("-",false,false,2);
  mainmenu1.add(n1);
  exit1=new dmenuitm("Exit",false,false,2);
  exit1.setActionCommand("exit1");
  mainmenu1.add(exit1);
  mainmenu1.setactivemenu();
}
/**
 * Closing the window only hides it, which lowers global.NumS; the process keeps running.
 */
boolean DoneWindow(ActionEvent ev) {
	hide();
	return true;
}
/**
 * Open goes to open1click, Exit ends the JVM with status 0, and other commands are ignored.
 */
public void actionPerformed(ActionEvent ev) {
	if (ev.getActionCommand()=="open1") {open1click(open1); return;}
	if (ev.getActionCommand()=="exit1") System.exit(0);
}
/**
 * Builds no components and leaves Ptr null; only the constructor taking a global alone builds the
 * window.
 */
tform1(global nu,int xx){
  super();
  Ptr=null;
}
tform1(){
  super();
  Ptr=null;
}
tform1(global nu){
  super("Java Text File Viewer");
  setLayout(null);
  // Creating the peer first makes insets() return the real border sizes used for layout and
  // clipping.
  addNotify();
  resize(435,300);
  setBackground(new Color(192,192,192));
  try{
  memo1=new dtexta(this,0);
  add(memo1,0);
  addname(memo1,"memo1");

  mainmenu1=new dmenu(this);
  opendialog1=new dfdlg(global.d__f,0,"Text Files (*.txt)|*.txt");
  memo1.requestFocus();
  addFocusListener(this);
	addMouseListener(this);
  addMouseMotionListener(this);

	addKeyListener(this);
	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent ev) {DoneWindow(null);}
		public void windowActivated(WindowEvent ev) {CA=ev.getWindow();}
		public void windowDeactivated(WindowEvent ev) {CA=null;}
	});
	createmenu();

  finsets=insets();
  canvas=new dcanvas(this);
SetShow();
  printer.initprinter(this);
  FLayout=false;
 } catch(Exception e) {
  System.out.println("Exception in tform1 "+e);
}
  }
public void mousePressed(MouseEvent ev) {
  short X,Y;
  Component comp1=(Component)ev.getComponent();
  finsets=insets();
  X=dutil.sint(ev.getX());Y=dutil.sint(ev.getY());
	// client-area position; computed but not used further
	if(ev.getComponent()==(Component)this) {
	  short cx=(short)(X-finsets.left);
	  short cy=(short)(Y-finsets.top);
	}
}
int mUpX=-99;
int mUpY=-99;
boolean inMR=false;
/**
 * Keeps the last release point, made relative to the client area only when the frame itself got
 * the event; both stay -99 until the first release.
 */
public void mouseReleased(MouseEvent ev) {
  short X,Y;
  if (inMR) return;
  inMR=true;
  Component comp1=ev.getComponent();
  finsets=insets();
  X=dutil.sint(ev.getX());Y=dutil.sint(ev.getY());
	if(ev.getComponent()==(Component)this)
	{X-=finsets.left;Y-=finsets.top;}
  inMR=false;
	mUpX=X;
	mUpY=Y;
}
/**
 * A drag is treated like a move.
 */
public void mouseDragged(MouseEvent ev) {
	mouseMoved(ev);
}
public void mouseMoved(MouseEvent ev) {
  short X,Y;
  Component comp1=(Component)ev.getComponent();
  finsets=insets();
  X=dutil.sint(ev.getX());Y=dutil.sint(ev.getY());
	// client-area position; computed but not used further
	if(ev.getComponent()==(Component)this) {
	  short cx=(short)(X-finsets.left);
	  short cy=(short)(Y-finsets.top);
	}
}
public void focusGained(FocusEvent ev) {
}
public void focusLost(FocusEvent ev) {
}
public void keyPressed(KeyEvent e) {
	Component Ldb;
	Ldb=e.getComponent();
	dutil.makeshift(e);
	Ldb.isVisible();
	return;
}
public void keyReleased(KeyEvent e) {
	Component Ldb;
	Ldb=e.getComponent();
}
public void keyTyped(KeyEvent e) {
}
public void itemStateChanged(ItemEvent e) {
}
public void mouseClicked(MouseEvent e) {
}
public void mouseEntered(MouseEvent ev) {
}
public void mouseExited(MouseEvent ev) {
}
}
