/*
 * Runs a small AWT frame titled "Waiting..." whose menu bar holds a "Pager" item plus "Main Menu"
 * and "Exit Program" commands. Only the constructor that takes a global does the setup. It
 * registers the frame as its own focus, mouse, motion and key listener, builds the menu, creates
 * the drawing canvas and sets its font. Menu picks arrive in actionPerformed, which matches the
 * command strings set in createmenu and calls the click handlers. show and hide keep global.NumS
 * counting visible forms, and windowClosed ends the process once that count falls below 1. paint
 * is gated by REP, ConsDone and InPaint.
 */
import d2j.*;
import java.awt.Color;
import java.awt.Component;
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

/**
 * Pager form
 */
final class tform5 extends dframe implements Cloneable,
							 ItemListener,
							 ActionListener,
							 MouseListener,
							 MouseMotionListener,
							 FocusListener,
							 KeyListener
  {

  Rectangle Bnds;
  Insets finsets;

  boolean FLayout=false;
  boolean ConsDone=false;
  boolean InPaint=false;
  dcanvas canvas;

  int modalresult=0;

  /**
   * Field initializers run first, so Ptr starts as this; the no-argument and (global,int)
   * constructors then null it, while the global constructor keeps it.
   */
  tform5 Ptr=this;
  tform5 objectcopy;

  public Object clone2()
    {
        return (tform5) this.clone();
    }

  /**
   * Object.clone gives a field-by-field copy, but the copy gets its own menu from
   * mainmenu1.clone(). Any other exception is printed and a plain Object comes back instead of a
   * tform5.
   */
  public Object clone()
    {
    try
      {
      tform5 o = (tform5) super.clone();
      if (mainmenu1!=null) o.mainmenu1=(dmenu) mainmenu1.clone();

      return o;
      }
    catch (CloneNotSupportedException e)
      {
        throw new InternalError(e.toString());
      }
    catch(Exception e)
      {
      Thread.dumpStack();
      System.out.println(e);
      return new Object();
      }
   }

    public dcanvas gethandle()
    {
      return canvas;
    }

    /**
     * show() is a Frame show here, so it returns straight away; the result is whatever modalresult
     * holds, and nothing in this class changes it from 0.
     */
    public int showmodal()
    {
    dutil.warn1();

    show();

   return modalresult;
   }

   public dmenu mainmenu1;

   // Components
   public dmenuitm pager1;
   public dmenuitm mainmenu2;
   public dmenuitm exitprogram1;

    public final void mainmenu2click(Object sender)
  {
    try
    {
    // Sets the shared flag in unit1_globals, which unit1_globals_init resets to false, before
    // form1's timer is switched off and control passes to form2.
    global.unit1.abortpager=true;

    global.unit1.form1.Ptr.timer1.enabled=false;
    global.unit2.form2.Ptr.show(true);
    show(false);
    }
    catch(Exception e)
      { System.out.println("Exception in tform5.mainmenu2click "+e); }
   }


   //dmenuitm Click
  public final void exitprogram1click(Object sender)
   {
    try
      {
      // DoneWindow always hides, so isShowing is false and dispose follows; disposing fires
      // windowClosed, which exits once no form is counted as showing.
      DoneWindow(new ActionEvent(this, 0, ""));
      if (!isShowing()) dispose();
      }
      catch(Exception e)
        { System.out.println("Exception in tform5.exitprogram1click "+e); }
   }

  void SetShow()
  {
    try
    {
    String temp1;

    // Font setup writes into canvas.font, so the canvas must exist before this runs; the
    // constructor creates it just before calling SetShow.
    temp1=dutil.SetS("MSSansSerif");
    dutil.AsgnS(canvas.font.name,temp1);

    canvas.font.size=8;

   }
   catch(Exception e)
      { System.out.println("Exception in tform5 "+e); }

  }

  //component Paint&Layout
  public void update(Graphics g)
  {
    // paint returns at once while REP is nonzero, so clearing it here lets a repaint through;
    // update skips the usual background clear and goes straight to paint.
    REP=0;
    paint(g);
  }


  public void show()
    {
    // The count only rises on a hidden-to-shown change, so calling show twice does not count the
    // form twice.
    if (!isShowing()) global.NumS++;
    // paint does nothing until ConsDone is true, so the first show is what turns painting on.
    if (!ConsDone)
    {
    ConsDone=true;
    }
   super.show();

      // Until the first paint has done its layout pass, the background is filled by hand through
      // the canvas brush graphics.
      if (!FLayout) {

        Graphics g2=canvas.setbrush();

        g2.setColor(getBackground());
        g2.fillRect(0,0,size().width,size().height);
        }


  }

  public void show(boolean b)
    {
    if (b) this.show(); else this.hide();
    }



  public void hide()
    {
    // Mirrors show: the count only drops when the form was actually visible.
    if (isShowing()) global.NumS--;
     super.hide();
    }


    boolean InResize=false;
    boolean InA;

  /**
   * Returns early when REP is set, when the first show has not happened yet, or when a paint is
   * already running, so paint never re-enters itself.
   */
  public void paint(Graphics g)
    {
    if (REP!=0) return;

    if (!ConsDone) return;

    if (InPaint) return;

    InPaint=true;

finsets=this.insets();
    // Clips to the client area inside the borders. For example, bounds 180x51 with insets left 4,
    // right 4, top 23 and bottom 4 give a clip of 172x24 at (4,23).
    g.clipRect(this.insets().left,this.insets().top,this.bounds().width-(this.insets().left+this.insets().right),this.bounds().height-(this.insets().top+this.insets().bottom));

    // When a resize is flagged, this pass is dropped and a new repaint is queued; InPaint is
    // cleared first so that the queued paint is not rejected by the guard above.
    if (InResize)
    {
     InResize=false; InPaint=false;
     repaint();
     return;
    }
    canvas.SPaint(g);

    // On the first pass !FLayout is true, so Bnds, which is still null, is never dereferenced.
    // Later passes redo the layout only when the bounds have changed.
    if (!FLayout || !Bnds.equals(bounds())) {
      Bnds=bounds();
      this.canvas.NoPaint();
      FLayout=true;}

    g.setColor(getBackground());
    g.fillRect(0,0,size().width,size().height);

   InPaint=false;
   // EPaint closes the SPaint bracket opened above and runs after InPaint is cleared.
   canvas.EPaint();

  }

//Standard_Events

  public void keyPressed(KeyEvent e)
  {
  Component co=e.getComponent();
  // dutil.makeshift is applied to every key press on a component this frame listens to.
  dutil.makeshift(e);
  if ( !co.isVisible() ) {
    tform5 CurrForm=  Ptr; }

  }
  public void keyReleased(KeyEvent e)
  {
     Component co=e.getComponent();
  }

 // Internal Procedures
 void createmenu()
  {
   // mainmenu1 must already exist; the constructor builds it before calling createmenu. The action
   // command strings set here are the exact literals actionPerformed compares against.
   pager1=new dmenuitm("Pager",false,true, 2);
   mainmenu1.add(pager1);
        mainmenu2=new dmenuitm("Main Menu",false,false, 2);
        mainmenu2.setActionCommand("mainmenu2");
   mainmenu1.add(mainmenu2);
        exitprogram1=new dmenuitm("Exit Program",false,false, 2);
        exitprogram1.setActionCommand("exitprogram1");
   mainmenu1.add(exitprogram1);
   // setactivemenu is called only after all three items have been added.
   mainmenu1.setactivemenu();
  }
  boolean DoneWindow(ActionEvent evt)
        {
    // Always approves closing, so the window is hidden and true is returned every time.
    boolean tmp=true;
    if (tmp) hide();
        return tmp;
        }
// Events
  public void actionPerformed(ActionEvent e)
        {
        String act_com;

        act_com=e.getActionCommand();
	   // Only the two command items are dispatched; any other command falls through and is
	   // ignored.
	   if (act_com == "mainmenu2") {mainmenu2click(this.mainmenu2); return;}
	   if (act_com == "exitprogram1") {exitprogram1click(this.exitprogram1); return;}

        }

  public void mousePressed(MouseEvent e)
       {
        Component co=e.getComponent();
        finsets=this.insets();
       // Converts to short and, for events from the frame itself, shifts by the insets into client
       // coordinates. For example, (50,40) with left 4 and top 23 becomes (46,17).
       short x1=dutil.sint(e.getX());
       short y1=dutil.sint(e.getY());
       if (e.getComponent()==this)
      {
      x1-=finsets.left;
      y1-=finsets.top;
      }

       }

       int mUpX=-99, mUpY=-99;
       boolean inMR=false;
  public void mouseReleased(MouseEvent e)
    {
    // inMR blocks re-entry while a release is being handled; the client-area position ends up in
    // mUpX/mUpY, which hold -99 until the first release.
    if (inMR) return;

    inMR=true;
    Component co=e.getComponent();
    finsets=this.insets();
      short x1=dutil.sint(e.getX());
      short y1=dutil.sint(e.getY());
      if (e.getComponent()==this) {
      x1-=finsets.left;
      y1-=finsets.top;}
    inMR=false;
    mUpX=x1;
    mUpY=y1;

    }
  public void keyTyped(KeyEvent e)
       {}


   /**
    * Drags take the same coordinate conversion as plain moves.
    */
   public void mouseDragged(MouseEvent e)
       {
       mouseMoved(e);
       }
    public void mouseMoved(MouseEvent e)
       {
       Component co=e.getComponent();
       finsets=this.insets();
      short x1=dutil.sint(e.getX());
      short y1=dutil.sint(e.getY());
      if (e.getComponent()==this) {
      x1-=finsets.left;
      y1-=finsets.top;}
       }
    public void mouseEntered(MouseEvent e)
       {
       }

    public void mouseExited(MouseEvent e)
       {
       }

     public void itemStateChanged(ItemEvent e)
         {
         }


    public void mouseClicked(MouseEvent e)
       {
       }

    public void focusGained(FocusEvent e)
       {}
    public void focusLost(FocusEvent e)
       {}

  //Constr Deconstr.

  tform5(global g, int x5)
  {
  // This constructor skips all window setup: no listeners, menu or canvas are created.
  super();
  Ptr=null;
  }

  tform5()
  {
  super();
  Ptr=null;
  }


  tform5(global g)
  {
  // addNotify creates the native peer before resize and insets are used, so the border sizes are
  // real. Any exception in the setup block below is printed and swallowed, which can leave a
  // partly built form.
  super("Waiting...");
  setLayout(null);
  addNotify();
  resize(180, 51);
  setBackground(new Color(192, 192, 192));

  try
    {
   mainmenu1 = new dmenu(this);
  // event links

   addFocusListener(this);
   addMouseListener(this);
   addMouseMotionListener(this);
   this.addKeyListener(this);

    this.addWindowListener(new WindowAdapter()
             {
             public void windowClosing (WindowEvent evt)
                     {
                     tform5.this.DoneWindow(new ActionEvent(this, 0, ""));
                      if (!tform5.this.isShowing()) tform5.this.dispose();
                     }

             public void windowClosed (WindowEvent evt)
                     {
                     // Runs after dispose; the process ends only when no form is counted as
                     // visible in global.NumS.
                     if (global.NumS<1) System.exit(0);
                     }


            });

   // create menu for this
   createmenu();
   // get borders
   finsets=this.insets();
   // create canvas for this
   canvas = new dcanvas(this);

  // set up forms
   SetShow();

   printer.initprinter(this);

   // Forces the next paint to run its layout pass and call canvas.NoPaint.
   FLayout=false;
  }
    catch(Exception e)
      { System.out.println("Exception in tform5 "+e); }

  }

}
