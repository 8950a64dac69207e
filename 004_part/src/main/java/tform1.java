/*
 * Builds and runs a "Read Messages" dialog that shows one message in a text area, with five
 * buttons and a panel holding a stock price label and a news list. The constructor creates the
 * widgets, lays them out through SetShow, calls formcreate, and then starts four dthread timers
 * that all run this form's run() loop. The Next and Prev buttons either show a message file
 * already on disk or set timer3show and enable timer3. On its next tick, timer3timer then calls
 * retrieve_file2 or loadfilesfor on the timer thread. Flags in global.unit1 (stopretrieval,
 * intimer1, intimer2timer, raninit2) keep handlers from overlapping or repeating, and global.NumS
 * counts showing windows so that closing the last one ends the process.
 */
import d2j.*;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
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
import java.io.File;

final class tform1 extends ddialog implements Cloneable, Runnable, ItemListener, ActionListener, MouseListener, MouseMotionListener, FocusListener, KeyListener{

    /**
     * Bounds recorded at the last layout pass in paint; when the current bounds differ, paint
     * aligns panel1 again.
     */
    Rectangle Bnds;
    /**
     * Window insets, refreshed in paint and in mouse handlers; SetShow adds them to the
     * coordinates of widgets placed directly on the form.
     */
    Insets finsets;
    /**
     * False until paint has done a layout pass; while it is false, show() fills the background
     * itself, and the constructor resets it so the first paint lays out.
     */
    boolean FLayout = false;
    /**
     * Set by the first show(); until then paint returns without drawing.
     */
    boolean ConsDone = false;
    /**
     * Stops paint from re-entering itself.
     */
    boolean InPaint = false;

    dcanvas canvas;
    /**
     * Value handed back by showmodal once the modal show() returns.
     */
    int modalresult = 0;
    /**
     * Points at this form by default; the constructor taking an int clears it to null.
     */
    tform1 Ptr = this;
    tform1 objectcopy;

    /**
     * Same copy as clone(), cast to tform1.
     */
    public Object clone2() { return (tform1) this.clone();}
public Object clone() {
 try {
           return (tform1) super.clone();
          } catch( CloneNotSupportedException e )
          {
             // this shouldn't happen, since we are Cloneable
             throw new InternalError( e.toString() );
          }
          catch (Exception t) { Thread.dumpStack();
  System.out.println(t);
  return new Object(); }
    }
public dcanvas gethandle() { return canvas; }

/**
 * Modal is set before show(), so the AWT modal show() blocks until the dialog is hidden, and only
 * then is modalresult read.
 */
public int showmodal() {
 this.setModal(true);
 this.show();
 return modalresult;
}

// design element declarations
public short timer3show=0;
public dlabel retrievemsg;
public dlabel label2;
public dlabel subject;
public dlabel label3;
public dlabel subjecttag;
public dlabel authortag;
public dtexta memo1;
public bitbtn button1;
public bitbtn button2;
public bitbtn button3;
public bitbtn button4;
public bitbtn button5;
public dpanel panel1;
public dlabel label4;
public dlabel stockprice;
public dlabel label5;
public dlist newslb;
public dthread timer1;
public dthread timer2;
public dthread timer3;
public dthread startup;

/**
 * Next button. Worked case: currentmsgnum "5" gives tempnum 6. A file name is then built from
 * currentstock, filepaths, "MSG" and "6". If that file exists it is shown at once; otherwise a
 * placeholder is written and the server fetch is handed to timer3.
 */
public final void button1click(Object sender) {
 StringBuffer msgfile=new StringBuffer();
 try {
  retrievemsg.setText(dutil.SetS(dutil.SetSB(dutil.SetS(""))));
  short tempnum=0;
  // The cast to short wraps values above 32767 to negative numbers, and these then fail the check
  // below and beep.
  tempnum=(short)(dutil.strtoint(global.unit1.currentmsgnum)+1);
  if (tempnum<1) {
   dutil.beep();
   return;
  };
  dutil.AsgnS(msgfile,dutil.SetS(global.unit1.currentstock),dutil.SetS(global.unit1.filepaths),dutil.SetS("MSG"),dutil.SetS(dutil.inttostr(tempnum)));
if((new File(dutil.SetS(dutil.SetS(dutil.SetSB(msgfile))))).exists()) {
   global.unit1_noclass_obj_var.displayfile(dutil.SetSB(msgfile));
   return;
  };
  // Retrieval is stopped first, and displayedfile is held true only while the placeholder text is
  // written.
  global.unit1.stopretrieval=true;
  global.unit1.displayedfile=true;
  memo1.setText("");
  dutil.linesadd(memo1,dutil.SetSB(dutil.SetSB("Loading message from server...")));
  global.unit1.displayedfile=false;
  // With a known next link, timer3 fetches by that link (mode 2); with an empty link, it reloads
  // the stock's files instead (mode 3).
  if (! (((global.unit1.nextlink).length()==0))) {
   timer3show=2;
   // Enabling timer3 does not call timer3timer here; the timer3 thread picks the change up in
   // run().
   timer3.enabled=true;
  } else {
   timer3show=3;
   timer3.enabled=true;
  };
 } catch (Exception e) {
  System.out.println("Exception in tform1.button1click "+e);
 };



};
/**
 * Polls for new messages through checkfornew. The intimer1 flag skips a tick that arrives while an
 * earlier check is still running.
 */
public final void timer1timer(Object sender) {
 try {
  if (! (timer1.enabled)) {
   return;
  };
  if (global.unit1.intimer1) {
   return;
  };
  // Lengthens the wait from the constructor's 1000 ms to 180000 ms (three minutes); run() reads
  // this value at its next sleep.
  timer1.interval=180000;
  global.unit1.intimer1=true;
  global.unit1_noclass_obj_var.checkfornew();
  global.unit1.intimer1=false;
 } catch (Exception e) {
  // Clears the guard on failure as well, so one exception does not block every later poll.
  global.unit1.intimer1=false;
  System.out.println("Exception in tform1.timer1timer "+e);
 };



};


/**
 * Close button: shows form2 and hides this form, which lowers global.NumS, then stops retrieval.
 */
public final void button5click(Object sender) {
 try {
  global.unit2.form2.Ptr.show(true);
  show(false);
  global.unit1.stopretrieval=true;
 } catch (Exception e) {
  System.out.println("Exception in tform1.button5click "+e);
 };



};


/**
 * One-shot handler: it disables timer2 before loading, so it runs once per enable, and
 * intimer2timer blocks overlap.
 */
public final void timer2timer(Object sender) {
 try {
  if (global.unit1.intimer2timer) {
   return;
  };
  global.unit1.stopretrieval=true;
  timer2.enabled=false;
  global.unit1.intimer2timer=true;
  global.unit1_noclass_obj_var.loadfilesfor(dutil.SetSB(global.unit1.currentstock));
  global.unit1.intimer2timer=false;
 } catch (Exception e) {
  global.unit1.intimer2timer=false;
  System.out.println("Exception in tform1.timer2timer "+e);
 };



};


/**
 * Prev button, the same flow as Next but with currentmsgnum minus 1. Example: "1" gives 0, which
 * beeps. A missing file is always fetched through prevlink (mode 1).
 */
public final void button2click(Object sender) {
 StringBuffer msgfile=new StringBuffer();
 try {
  retrievemsg.setText(dutil.SetS(dutil.SetSB(dutil.SetS(""))));
  short tempnum=0;
  tempnum=(short)((dutil.strtoint(global.unit1.currentmsgnum)-1));
  if (tempnum<1) {
   dutil.beep();
   return;
  };
  dutil.AsgnS(msgfile,dutil.SetS(global.unit1.currentstock),dutil.SetS(global.unit1.filepaths),dutil.SetS("MSG"),dutil.SetS(dutil.inttostr(tempnum)));
  if ((new File(dutil.SetS(dutil.SetS(dutil.SetSB(msgfile))))).exists()) {
   global.unit1_noclass_obj_var.displayfile(dutil.SetSB(msgfile));
   return;
  };
  global.unit1.stopretrieval=true;
  global.unit1.displayedfile=true;
  memo1.setText("");
  dutil.linesadd(memo1,dutil.SetSB(dutil.SetSB("Loading previous message from server...")));
  global.unit1.displayedfile=false;
  timer3show=1;
  timer3.enabled=true;
 } catch (Exception e) {
  System.out.println("Exception in tform1.button2click "+e);
 };



};


/**
 * Runs init1 once, from the constructor, after layout and before the timer threads start.
 */
public final void formcreate(Object sender) {
 try {
  global.unit1_noclass_obj_var.init1();
 } catch (Exception e) {
  System.out.println("Exception in tform1.formcreate "+e);
 };



};


/**
 * The enabled check repeats run()'s own check in case timer3 was disabled in between. Disabling it
 * before dispatch makes each button press yield exactly one fetch.
 */
public final void timer3timer(Object sender) {
 try {
  if (! (timer3.enabled)) {
   return;
  };
  global.unit1.stopretrieval=true;
  timer3.enabled=false;
  if (timer3show==1) {
   global.unit1_noclass_obj_var.retrieve_file2(dutil.SetSB(global.unit1.currentstock),dutil.SetSB(global.unit1.prevlink));
   } else if (timer3show==2) {
    global.unit1_noclass_obj_var.retrieve_file2(dutil.SetSB(global.unit1.currentstock),dutil.SetSB(global.unit1.nextlink));
   } else if (timer3show==3) {
    global.unit1_noclass_obj_var.loadfilesfor(dutil.SetSB(global.unit1.currentstock));
   };
 } catch (Exception e) {
  System.out.println("Exception in tform1.timer3timer "+e);
 };



};


/**
 * Runs init2 at most once. The raninit2 flag and disabling startup both keep it from running
 * again; startup is the only timer enabled at construction, so this fires about 1000 ms after the
 * threads start.
 */
public final void startuptimer(Object sender) {
 try {
  if (global.unit1.raninit2) {
   return;
  };
  global.unit1.raninit2=true;
  startup.enabled=false;
  global.unit1_noclass_obj_var.init2();
 } catch (Exception e) {
  System.out.println("Exception in tform1.startuptimer "+e);
 };



};


/**
 * Reply button: calls postreply with the current file id and true.
 */
public final void button3click(Object sender) {
 try {
  global.unit1_noclass_obj_var.postreply(dutil.SetSB(global.unit1.currentfileid),true);
 } catch (Exception e) {
  System.out.println("Exception in tform1.button3click "+e);
 };



};


/**
 * Post New button: the same call as Reply but with false.
 */
public final void button4click(Object sender) {
 try {
  global.unit1_noclass_obj_var.postreply(dutil.SetSB(global.unit1.currentfileid),false);
 } catch (Exception e) {
  System.out.println("Exception in tform1.button4click "+e);
 };



};
/**
 * Sets the status label to "Retrieving Msg # " followed by inwhat as text.
 */
public final void setretrievemsg(short inwhat) {
 try {
  retrievemsg.setText(dutil.SetS(dutil.SetSB(dutil.SetS("Retrieving Msg # "),dutil.SetS(dutil.inttostr(inwhat)))));
 } catch (Exception e) {
  System.out.println("Exception in tform1.setretrievemsg "+e);
 };



};

/**
 * Places every widget at fixed pixel positions in the 516x491 window. Widgets on the form are
 * offset by finsets, while those inside panel1 use raw coordinates relative to the panel. label2
 * is left hidden.
 */
void SetShow() {
try {
 String __font_name=dutil.SetS("MSSansSerif");;
 // canvas must already exist, which is why the constructor creates it before calling SetShow.
 dutil.AsgnS(canvas.font.name,__font_name);
 canvas.font.size=8;
 // set retrievemsg's values
retrievemsg.reshape(16+finsets.left,32+finsets.top,176,13);
retrievemsg.setBackground(new Color(192,192,192));
retrievemsg.setForeground(new Color(8,0,0));
retrievemsg.setFont(dutil.mFont("MSSansSerif",Font.BOLD,8));
retrievemsg.show(true);
 // set label2's values
label2.reshape(264+finsets.left,32+finsets.top,32,13);
label2.setBackground(new Color(192,192,192));
label2.setForeground(Color.black);
label2.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8));
label2.show(false);
 // set subject's values
subject.reshape(16+finsets.left,0+finsets.top,39,13);
subject.setBackground(new Color(192,192,192));
subject.setForeground(Color.black);
subject.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8));
subject.show(true);
 // set label3's values
label3.reshape(21+finsets.left,16+finsets.top,34,13);
label3.setBackground(new Color(192,192,192));
label3.setForeground(Color.black);
label3.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8));
label3.show(true);
 // set subjecttag's values
subjecttag.reshape(64+finsets.left,0+finsets.top,3,13);
subjecttag.setBackground(new Color(192,192,192));
subjecttag.setForeground(new Color(255,0,0));
subjecttag.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8));
subjecttag.show(true);
 // set authortag's values
authortag.reshape(64+finsets.left,16+finsets.top,3,13);
authortag.setBackground(new Color(192,192,192));
authortag.setForeground(Color.black);
authortag.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8));
authortag.show(true);
 // set memo1's values
memo1.reshape(16+finsets.left,48+finsets.top,473,257);
memo1.setBackground(new Color(255,255,255));
memo1.setForeground(new Color(8,0,0));
memo1.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,10));
memo1.show(true);
 // set button1's values
button1.reshape(408+finsets.left,312+finsets.top,75,25);
button1.setBackground(new Color(192,192,192));
button1.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8));
button1.show(true);
 // set button2's values
button2.reshape(320+finsets.left,312+finsets.top,75,25);
button2.setBackground(new Color(192,192,192));
button2.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8));
button2.show(true);
 // set button3's values
button3.reshape(16+finsets.left,312+finsets.top,75,25);
button3.setBackground(new Color(192,192,192));
button3.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8));
button3.show(true);
 // set button4's values
button4.reshape(104+finsets.left,312+finsets.top,75,25);
button4.setBackground(new Color(192,192,192));
button4.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8));
button4.show(true);
 // set button5's values
button5.reshape(215+finsets.left,312+finsets.top,75,25);
button5.setBackground(new Color(192,192,192));
button5.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8));
button5.show(true);
 // set panel1's values
panel1.reshape(8+finsets.left,344+finsets.top,489,113);
panel1.setBackground(new Color(192,192,192));
panel1.setForeground(Color.black);
panel1.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8));
panel1.show(true);
 // set label4's values
label4.reshape(224,9,119,16);
label4.setBackground(new Color(192,192,192));
label4.setForeground(new Color(8,0,0));
label4.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,10));
label4.show(true);
 // set stockprice's values
stockprice.reshape(352,9,9,16);
stockprice.setBackground(new Color(192,192,192));
stockprice.setForeground(new Color(0,128,0));
stockprice.setFont(dutil.mFont("MSSansSerif",Font.BOLD,10));
stockprice.show(true);
 // set label5's values
label5.reshape(8,9,76,16);
label5.setBackground(new Color(192,192,192));
label5.setForeground(new Color(8,0,0));
label5.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,10));
label5.show(true);
 // set newslb's values
newslb.reshape(8,32,473,73);
newslb.setBackground(new Color(255,255,255));
newslb.setForeground(new Color(8,0,0));
newslb.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,10));
newslb.show(true);
} catch (Exception e) { System.out.println("Exception in tform1 "+e); };
};

public void update(Graphics g) {
 // Clears the inherited REP flag, which paint checks, and calls paint directly instead of the
 // default clear-then-paint.
 REP=0;
 paint(g);
}

public void show() {
 // Counts the form only when it becomes visible, so repeated show() calls do not inflate
 // global.NumS; hide() is the mirror.
 if (! isShowing()) global.NumS++;
 if (! ConsDone) { ConsDone=true; 
 };
 if (this.isModal()==false) {
  super.show();
  // Before the first layout pass, fills the client area with the background colour through the
  // canvas graphics.
  if (FLayout==false) {
    Graphics g = canvas.setbrush();
    g.setColor(getBackground());
    g.fillRect(0,0,this.size().width,this.size().height);
  };
 } else { // modal
  super.show();
 };

}

/**
 * true shows the form and false hides it, so NumS bookkeeping stays in one place.
 */
public void show(boolean c) {
 if (c) show(); else hide();
}

public void hide() {
 // Decrements only if the form was visible, keeping global.NumS in step with show().
 if (isShowing()) global.NumS--;
 super.hide();
}



/**
 * Calls the click handler of the first button, checked from button1 to button5, whose Default() is
 * true; the constructor marks button2 as default.
 */
public void Default() {
 if (button1.Default()) button1click(button1);
 else if (button2.Default()) button2click(button2);
 else if (button3.Default()) button3click(button3);
 else if (button4.Default()) button4click(button4);
 else if (button5.Default()) button5click(button5);
}

/**
 * Works like Default() but tests each button's Cancel() flag.
 */
public void Cancel() {
 if (button1.Cancel()) button1click(button1);
 else if (button2.Cancel()) button2click(button2);
 else if (button3.Cancel()) button3click(button3);
 else if (button4.Cancel()) button4click(button4);
 else if (button5.Cancel()) button5click(button5);
}

/**
 * When set, paint clears it and asks for a fresh repaint instead of drawing this pass.
 */
boolean InResize = false;

boolean InA;
/**
 * Returns early while REP is nonzero, before the first show(), or when already painting. Otherwise
 * it clips to the area inside the insets and draws between canvas.SPaint and canvas.EPaint.
 */
public void paint(Graphics __g) {
 if (REP!=0) return;
 if (ConsDone==false) return;
 if (InPaint) return;
 InPaint = true;
 finsets = insets();
 __g.clipRect(insets().left,insets().top,
    ((java.awt.Component)this).bounds().width - (insets().left+insets().right),
 ((java.awt.Component)this).bounds().height - (insets().top+insets().bottom));
 if (InResize) {
   InResize=false;
   // InPaint must be released before this early return, or every later paint would be skipped.
   InPaint=false;
   this.repaint();
   return;
 }
 canvas.SPaint(__g);
// Lays out on the first pass or after a move or resize. Recording Bnds afterwards means the next
// identical bounds skip align().
if (FLayout==false || Bnds.equals(bounds())==false) {
 panel1.align();
 Bnds = bounds();
 canvas.NoPaint();
 FLayout=true;
};
__g.setColor(getBackground());
__g.fillRect(0,0,this.size().width,this.size().height);
 InPaint = false;
 canvas.EPaint();
};


/**
 * Hides the form; the window-closing handler then disposes it if it is no longer showing.
 */
boolean DoneWindow(ActionEvent __ev) {
 hide();
 return true;
};

/**
 * Dispatches on the action command strings that the constructor assigns to each button.
 */
public void actionPerformed(ActionEvent __ev)
/// route actions to classes
{

String command;
command = (String)__ev.getActionCommand();
if (command=="button1") { button1click(button1); return; }
else if (command=="button2") { button2click(button2); return; }
else if (command=="button3") { button3click(button3); return; }
else if (command=="button4") { button4click(button4); return; }
else if (command=="button5") { button5click(button5); return; }

};

// MouseEvent 

public void mousePressed(MouseEvent __ev) {int X,Y;
 // Converts the event position to client coordinates when the event comes from the form itself, by
 // subtracting the insets.
 __ev.getComponent();
finsets = insets();
X=dutil.sint(__ev.getX());Y=dutil.sint(__ev.getY());
 if (__ev.getComponent()==(java.awt.Component)this) { X-= finsets.left; Y-= finsets.top; };
};


/**
 * Position of the last mouse release in client coordinates; -99 until the first release.
 */
int mUpX = -99;
int mUpY = -99;
/**
 * Guards mouseReleased against re-entry while it runs.
 */
boolean inMR = false;

public void mouseReleased(MouseEvent __ev) {
 if (inMR) return;
 inMR = true;
 int X,Y;
 __ev.getComponent();
 finsets = insets();
 X=dutil.sint(__ev.getX());Y=dutil.sint(__ev.getY());
 if (__ev.getComponent()==(java.awt.Component)this) {
  X-= finsets.left; Y-= finsets.top; };

 inMR = false;
 mUpX=X;mUpY=Y;
};

/**
 * Dragging is handled the same way as plain movement.
 */
public void mouseDragged(MouseEvent __ev) { mouseMoved(__ev); }
public void mouseMoved(MouseEvent __ev) {int X,Y;
 __ev.getComponent();
finsets = insets();
X=dutil.sint(__ev.getX());Y=dutil.sint(__ev.getY());
 if (__ev.getComponent()==(java.awt.Component)this) { X-= finsets.left; Y-= finsets.top; };
};
public void mouseEntered(MouseEvent __ev) {};
public void mouseExited(MouseEvent __ev) {};

// end mouse events

public void itemStateChanged(ItemEvent __ev)
{
};

// focus events
public void focusGained(FocusEvent __ev)
{
};
public void focusLost(FocusEvent __ev)
{
};

// end focus events
public void mouseClicked(MouseEvent __ev) { }

public void keyTyped(KeyEvent __ev) {}
public void keyPressed(KeyEvent __ev)
{
 __ev.getComponent();
 // Hands the key event to dutil.makeshift.
 dutil.makeshift(__ev);
 if (! __ev.getComponent().isVisible()) { tform1 form = this; }

};

public void keyReleased(KeyEvent __ev)
{
  __ev.getComponent();

};

/**
 * One body shared by all four dthread objects, each created with this as its target. Comparing
 * currentThread() selects the branch for the calling timer.
 */
public void run() {
 // this runs the threads embedded in this form
 // it is enabled by passing the this pointer to
 // a thread object
 while (true) { try {
 // Each branch sleeps for its own interval and continues. Any exception, including an interrupted
 // sleep, leaves the loop and ends that thread for good.
 if (timer1.isenabled() && Thread.currentThread() == timer1) {
  Thread.sleep(timer1.interval);
  // Re-checked after the sleep, so a timer disabled during its wait skips the handler.
  if (timer1.isenabled()) {
   timer1timer(this);
  };
  continue;
 }
 if (timer2.isenabled() && Thread.currentThread() == timer2) {
  Thread.sleep(timer2.interval);
  if (timer2.isenabled()) {
   timer2timer(this);
  };
  continue;
 }
 if (timer3.isenabled() && Thread.currentThread() == timer3) {
  Thread.sleep(timer3.interval);
  if (timer3.isenabled()) {
   timer3timer(this);
  };
  continue;
 }
 if (startup.isenabled() && Thread.currentThread() == startup) {
  Thread.sleep(startup.interval);
  if (startup.isenabled()) {
   startuptimer(this);
  };
  continue;
 }
 // A thread whose timer is disabled re-checks every 2500 ms. Enabling timer3 from a button
 // therefore fires it after up to about 2500 + 1000 = 3500 ms.
 Thread.sleep(2500);
 } catch (Exception e) { return; };
 }
}

/**
 * Builds a modal dialog without creating any widgets or threads, and clears Ptr.
 */
tform1(global app,int nil) { super(global.d__f,true); Ptr=null;}

/**
 * Builds a modal dialog under the given frame without creating any widgets.
 */
tform1(Frame parent) {
 super(parent,true);
}

/**
 * Main constructor: a non-modal dialog that builds the widgets, lays them out and starts the timer
 * threads.
 */
tform1(global app)
{
 super(global.d__f,"Read Messages",false);
 setLayout(null);
 // Creates the peer first so that insets() returns real values for finsets and for layout.
 this.addNotify();
 resize(516,491);
 // Centres the window; on a 1024x768 screen this gives x=(1024-516)/2=254 and y=(768-491)/2=138.
 reshape((dutil.ScreenWidth()-516)/2,(dutil.ScreenHeight()-491)/2,516,491);
 setBackground(new Color(192,192,192));

 try {
  this.timer3show=0;

retrievemsg=new dlabel(this,"Please wait while loading .  .  .");
// Index 0 puts each new widget at the front of the container's z-order.
add(retrievemsg,0);
this.addname(retrievemsg,"retrievemsg");
label2=new dlabel(this,"Label2");
add(label2,0);
this.addname(label2,"label2");
subject=new dlabel(this,"Subject:");
add(subject,0);
this.addname(subject,"subject");
label3=new dlabel(this,"Author:");
add(label3,0);
this.addname(label3,"label3");
subjecttag=new dlabel(this," ");
add(subjecttag,0);
this.addname(subjecttag,"subjecttag");
authortag=new dlabel(this," ");
add(authortag,0);
this.addname(authortag,"authortag");
memo1=new dtexta(this,1);
add(memo1,0);
this.addname(memo1,"memo1");
button1=new bitbtn(this,getToolkit().getImage(""),"1","Next");
button1.setActionCommand("button1");
button1.addActionListener(this);
button1.addKeyListener(this);
add(button1,0);
this.addname(button1,"button1");
button2=new bitbtn(this,getToolkit().getImage(""),"2","Prev");
button2.setActionCommand("button2");
button2.addActionListener(this);
button2.addKeyListener(this);
add(button2,0);
// Makes Prev the button that Default() fires.
button2.setdefault(true);
this.addname(button2,"button2");
button3=new bitbtn(this,getToolkit().getImage(""),"3","Reply");
button3.setActionCommand("button3");
button3.addActionListener(this);
button3.addKeyListener(this);
add(button3,0);
this.addname(button3,"button3");
button4=new bitbtn(this,getToolkit().getImage(""),"4","Post New");
button4.setActionCommand("button4");
button4.addActionListener(this);
button4.addKeyListener(this);
add(button4,0);
this.addname(button4,"button4");
button5=new bitbtn(this,getToolkit().getImage(""),"5","Close");
button5.setActionCommand("button5");
button5.addActionListener(this);
button5.addKeyListener(this);
add(button5,0);
this.addname(button5,"button5");
panel1=new dpanel(this);
add(panel1,0);
this.addname(panel1,"panel1");
label4=new dlabel(this,"Current Stock Price: ");
// These four widgets belong to panel1, not to the form, which is why SetShow places them without
// inset offsets.
panel1.add(label4,0);
this.addname(label4,"label4");
stockprice=new dlabel(this,"$");
panel1.add(stockprice,0);
this.addname(stockprice,"stockprice");
label5=new dlabel(this,"Latest News:");
panel1.add(label5,0);
this.addname(label5,"label5");
newslb=new dlist(this);
panel1.add(newslb,0);
this.addname(newslb,"newslb");
// All four timers start at 1000 ms, and only startup is enabled; the other three wait until code
// enables them.
timer1 = new dthread(this,"timer1");
timer1.interval = 1000;
timer1.enabled = false;
timer2 = new dthread(this,"timer2");
timer2.interval = 1000;
timer2.enabled = false;
timer3 = new dthread(this,"timer3");
timer3.interval = 1000;
timer3.enabled = false;
startup = new dthread(this,"startup");
startup.interval = 1000;
startup.enabled = true;
newslb.items.add("Automatic NEWS/Pricing Updates Coming Within a Week or So!");
newslb.items.add("Pager will also feature NEWS updates!");

// finish other initializations

  this.addFocusListener(this);
  this.addMouseListener(this);
  this.addMouseMotionListener(this);
  this.addKeyListener(this);
  // Closing the window hides it through DoneWindow and disposes it if it is no longer showing.
  addWindowListener(new WindowAdapter() {
  public void windowClosing(WindowEvent e) {
  DoneWindow((ActionEvent) new ActionEvent(this, 0, ""));
  if (! isShowing()) dispose();
  }
  public void windowClosed(WindowEvent e) {
  // Ends the process once no counted window remains visible.
  if (global.NumS<1) {
   System.exit(0);
   };
  }
 });
 // The order matters: the insets feed SetShow, canvas must exist before SetShow sets its font, and
 // formcreate runs on a laid-out form.
 finsets=insets();
 canvas=new dcanvas(this);
 SetShow();
formcreate(this);
 printer.initprinter(this);
 // Forces the first paint to lay out panel1 and record Bnds.
 FLayout = false;
 this.repaint();
 // start all threads
 timer1.start();
 timer2.start();
 timer3.start();
 startup.start();
 } catch (Exception e) {
  System.out.println("Exception in tform1 "+e);
 };
}

}
