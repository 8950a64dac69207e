/*
 * A dialog where the user either types a ticker or picks a forum from a list filled from
 * forums.lst, and then hands that choice to form1 for loading. A second button starts message
 * waiting and switches to form5 instead. The constructor builds every widget, wires this class as
 * their listener, lays them out with SetShow and fills the list with formcreate. Shown windows are
 * counted in the shared global.NumS: show raises it, hide lowers it, and WindowCloser exits the
 * program once it drops below 1. Painting lays the form out again on the first paint and whenever
 * the bounds change.
 */
import d2j.*;
import java.awt.Color;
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

/**
 * Acts as the listener for its own widgets, so button actions, mouse, focus and key events all
 * arrive in the methods below.
 */
final class tform2 extends ddialog implements Cloneable, ItemListener, ActionListener, MouseListener,
MouseMotionListener, FocusListener, KeyListener {

   /**
    * Window bounds at the last layout; paint compares them with bounds() to decide whether to lay
    * out again.
    */
   Rectangle Bnds;
   Insets finsets;
   /**
    * False until the first layout in paint; while false, show calls formshow and fills the
    * background itself.
    */
   boolean FLayout = false;
   /**
    * paint returns at once until show has set this, so no painting happens before the form is
    * first shown.
    */
   boolean ConsDone = false;
   /**
    * Re-entrancy guard for paint; it is cleared again on both of paint's exit paths.
    */
   boolean InPaint = false;
   dcanvas canvas;
   int modalresult = 0;

/**
 * form1 and form5 are reached in the same way through their Ptr; the int constructor sets this one
 * to null.
 */
tform2 Ptr  = this;
tform2 objectcopy;

          public dlabel label1;
          public dlabel label2;
          public dlabel label3;
          public dlabel label5;
          public dlabel label9;
          public dlabel label10;
          public dlabel label7;
          public dpanel panel1;
          public dlabel label6;
          public dtfield edit1;
          public bitbtn button1;
          public bitbtn button2;
          public dlist listbox1;

	  public Object clone2(){
	    return (tform2)clone();
          }

	  /**
	   * Makes a shallow copy through Object.clone. CloneNotSupportedException becomes an
	   * InternalError, and any other exception prints the stack and returns a plain Object, not a
	   * tform2.
	   */
	  public Object clone()
	   {
	   try{ return (tform2)super.clone();}
	    catch(CloneNotSupportedException e){throw new InternalError(e.toString());}
	     catch (Exception e){ Thread.dumpStack(); System.out.println(e);return ( (Object) new Object()); }
	    }

	  public dcanvas gethandle()
	   {
	   return canvas;
	   }

	   public int showmodal()
	      {
	      // Setting modal before show sends show down its modal branch, and an AWT modal dialog's
	      // show blocks, so modalresult is read only after the dialog is hidden.
	      setModal(true);
	      show();
	      return modalresult;
	      }


     /* Fills the forum list from forums.lst, one non-empty line per entry */
     public final void formcreate(Object sender)
{
   dfile ldfile = new dfile();
   StringBuffer buffer = new StringBuffer();
   try {
   // When the file is missing, the list stays empty and no message is shown.
   if(new File(dutil.SetS(dutil.SetS(dutil.SetSB(dutil.SetSB("forums.lst")))))
      .exists())
   {
   ldfile.F    = new File(dutil.SetS("forums.lst"));
   ldfile.reset();
   while ( !(ldfile.eof()) )
   {
   dutil.AsgnS(buffer, dutil.SetS(dutil.readinlnT_stringbuffer(ldfile.FI)))
  ;
   // Blank lines are skipped, so the list holds one entry per non-empty line, in file order.
   if(buffer.length()   > 0)
   {
   listbox1.items
   .add(dutil.SetSB(buffer));
   }
   }
   ldfile.close();
   }
   } catch (Exception ex_exp)
   {
   System.out.println(String.valueOf("Exception in tform2.formcreate ")
    .concat(String.valueOf(ex_exp)));
   }
   finally {
   } /*end try*/
}

     public final void combobox1change(Object sender)
{
}

     public final void button1click(Object sender)
{
   StringBuffer buffer = new StringBuffer();

   try {
   // The text is upper-cased before trimming, so "  ibm " becomes "  IBM " and the two loops below
   // cut it down to "IBM".
   dutil.AsgnS(buffer, dutil.SetS(dutil
   .toUCase(dutil.SetS(dutil.SetSB(edit1.getText())))));
   /* strip leading spaces */
   while(buffer.length()   > 0 && dutil.charAt(buffer, 0)   == dutil
   .charAt(' ', 0))
   {
   dutil.AsgnS(buffer, dutil.copySB(buffer, 2, 255));
   }
   /* strip trailing spaces */
   while(buffer.length()   > 0 && dutil.charAt(buffer, buffer.length()-1)   == dutil
   .charAt(' ', 0))
   {
   dutil.AsgnS(buffer, dutil.copySB(buffer, 1, buffer.length()-1));
   }
   // Only a non-empty ticker is added to the form list and opened; input of only spaces trims to
   // empty and gets the message instead.
   if(buffer.length()   > 0)
   {
   global.unit2_noclass_obj_var.addtoformlist(dutil.SetSB(buffer));
   gotoform2(dutil.SetSB(buffer));
   }
   else
   {
   dutil.showmessage(dutil.SetS("You need to type in a ticker to look up..")
    ,
   global.d__f);
   }
   } catch (Exception ex_exp)
   {
   System.out.println(String.valueOf("Exception in tform2.button1click ")
   .concat(String.valueOf(ex_exp)));
   }
   finally {
   } /*end try*/
}

     public final void button2click(Object sender)
{
   try {
   // The pager flag is cleared before waitfornewmsgs is called, and only then is form5 shown.
   global.unit1.abortpager = false;
   global.unit1_noclass_obj_var.waitfornewmsgs();
   global.unit5.form5.Ptr.show(true);
   // These two reshapes move form5 to this dialog's inset corner: the first sets y to finsets.top
   // and keeps x, the second sets x to finsets.left and keeps the new y. Width and height are
   // unchanged.
   global.unit5.form5.Ptr.reshape(global.unit5.form5.Ptr.bounds().x, dutil
   .cint(finsets.top+0), global.unit5.form5.Ptr.bounds().width, 
   global.unit5.form5.Ptr.bounds().height);
   global.unit5.form5.Ptr.reshape(dutil
   .cint(finsets.left+0), global.unit5.form5.Ptr.bounds().y, 
   global.unit5.form5.Ptr.bounds().width, global.unit5.form5.Ptr.bounds()
   .height);
   show(false);
   } catch (Exception ex_exp)
   {
   System.out.println(String.valueOf("Exception in tform2.button2click ")
   .concat(String.valueOf(ex_exp)));
   }
   finally {
   } /*end try*/
}

     public final void formshow(Object sender)
{
   try {
   // Focus goes to the ticker field so typing can start at once; show calls this only before the
   // first layout.
   edit1.requestFocus();
   } catch (Exception ex_exp)
   {
   System.out.println(String.valueOf("Exception in tform2.formshow ")
   .concat(String.valueOf(ex_exp)));
   }
   finally {
   } /*end try*/
}

     public final void listbox1dblclick(Object sender)
{
   StringBuffer buffer = new StringBuffer();

   try {
   // getSelectedIndex gives -1 when nothing is selected, so a double click on an empty selection
   // does nothing.
   if(listbox1.getSelectedIndex() < 0)
   {
   return;
   }
   dutil.AsgnS(buffer, dutil.SetS(listbox1.items
   .getString(listbox1.getSelectedIndex())));
   gotoform2(dutil.SetSB(buffer));
   } catch (Exception ex_exp)
   {
   System.out.println(String.valueOf("Exception in tform2.listbox1dblclick ")
   .concat(String.valueOf(ex_exp)));
   }
   finally {
   } /*end try*/
}

   /* Switches to the main form and starts loading the given forum */
   public final void gotoform2(StringBuffer buffer) {
   StringBuffer buffer1 = null;

   // Works on a private copy of the caller's buffer; a null argument leaves buffer1 null.
   if (buffer != null) buffer1 = new StringBuffer(buffer.toString());
   StringBuffer buffer2 = new StringBuffer();

   try {
   // Order matters: the wait text and the top-message file are shown on form1 first, then form1 is
   // shown and this dialog hidden, and only after that do retrieval and the news update run and
   // timer2 start.
   global.unit1.stopretrieval = true;
   global.unit1.form1.Ptr.label2.show(false);
   global.unit1.form1.Ptr.retrievemsg.setText(dutil.SetS(dutil
   .SetSB(dutil.SetS("Please wait while loading .  .  ."))));
   dutil.AsgnS(buffer2, dutil.SetS(global.unit1_noclass_obj_var.gettopmsg
   (dutil.SetSB(buffer1))));
   global.unit1_noclass_obj_var.displayfile(dutil.SetSB(buffer2));
   global.unit1.displayedfile = false;
   global.unit1.form1.Ptr.show(true);
   show(false);
   global.unit1_noclass_obj_var.retrieve_file(dutil.SetSB(buffer1));
   global.unit1_noclass_obj_var.update_news(dutil.SetSB(buffer1));
   global.unit1.form1.Ptr.timer2.enabled = true;
   } catch (Exception ex_exp)
   {
   System.out.println(String.valueOf("Exception in tform2.gotoform2 ")
   .concat(String.valueOf(ex_exp)));
   }
   finally {
   } /*end try*/
} /*end gotoform2()*/

   void SetShow() {
   try {
   // Sets the canvas font, so canvas must already exist; the constructor creates it before calling
   // SetShow.
   String s = dutil.SetS("MSSansSerif");
   dutil.AsgnS(canvas.font.name, s);
   canvas.font.size = 8;
   // Widgets placed directly on the dialog are offset by finsets to sit inside the frame border.
   label1.reshape (71+finsets.left, 16+finsets.top, 233, 37);
   label1.setBackground(dutil.CLBTNFACE);
   label1.setForeground(new Color (0,0, 128));
   label1.setFont(dutil.mFont("MSSansSerif", 1, 24));
   label1.show(true);
   label2.reshape (52+finsets.left, 80+finsets.top, 332, 13);
   label2.setBackground(new Color (192,192, 192));
   label2.setForeground(Color.black);
   label2.setFont(dutil.mFont("MSSansSerif", 0, 8));
   label2.show(true);
   label3.reshape (55+finsets.left, 96+finsets.top, 313, 13);
   label3.setBackground(new Color (192,192, 192));
   label3.setForeground(Color.black);
   label3.setFont(dutil.mFont("MSSansSerif", 0, 8));
   label3.show(true);
   label5.reshape (105+finsets.left, 320+finsets.top, 238, 13);
   label5.setBackground(new Color (192,192, 192));
   label5.setForeground(Color.black);
   label5.setFont(dutil.mFont("MSSansSerif", 0, 8));
   label5.show(true);
   label9.reshape (152+finsets.left, 56+finsets.top, 241, 20);
   label9.setBackground(new Color (192,192, 192));
   label9.setForeground(new Color (0,0, 128));
   label9.setFont(dutil.mFont("MSSansSerif", 1, 12));
   label9.show(true);
   label10.reshape (267+finsets.left, 0+finsets.top, 171, 13);
   label10.setBackground(new Color (192,192, 192));
   label10.setForeground(Color.black);
   label10.setFont(dutil.mFont("MSSansSerif", 0, 8));
   label10.show(true);
   label7.reshape (296+finsets.left, 136+finsets.top, 85, 13);
   label7.setBackground(new Color (192,192, 192));
   label7.setForeground(Color.black);
   label7.setFont(dutil.mFont("MSSansSerif", 0, 8));
   label7.show(true);
   panel1.reshape (7+finsets.left, 176+finsets.top, 233, 49);
   panel1.setBackground(new Color (192,192, 192));
   panel1.setForeground(Color.black);
   panel1.setFont(dutil.mFont("MSSansSerif", 0, 8));
   panel1.show(true);
   // label6, edit1 and button1 sit inside panel1, so their positions are relative to the panel and
   // take no inset offset.
   label6.reshape (8, 20, 33, 13);
   label6.setBackground(new Color (192,192, 192));
   label6.setForeground(Color.black);
   label6.setFont(dutil.mFont("MSSansSerif", 0, 8));
   label6.show(true);
   edit1.reshape (48, 12, 121, 24);
   edit1.setBackground(new Color (255,255, 255));
   edit1.setForeground(new Color (8,0, 0));
   edit1.setFont(dutil.mFont("MSSansSerif", 0, 10));
   edit1.show(true);
   button1.reshape (184, 12, 33, 25);
   button1.setBackground(new Color (192,192, 192));
   button1.setForeground(new Color (255,0, 0));
   button1.setFont(dutil.mFont("MSSansSerif", 0, 8));
   button1.show(true);
   button2.reshape (64+finsets.left, 288+finsets.top, 337, 25);
   button2.setBackground(new Color (192,192, 192));
   button2.setForeground(new Color (0,0, 0));
   button2.setFont(dutil.mFont("MSSansSerif", 0, 8));
   button2.show(true);
   listbox1.reshape (256+finsets.left, 152+finsets.top, 185, 129);
   listbox1.setBackground(new Color (255,255, 255));
   listbox1.setFont(dutil.mFont("MSSansSerif", 0, 8));
   listbox1.show(true);
   } catch (Exception ex_exp)
   {
   System.out.println(String.valueOf("Exception in tform2 ").concat(String
   .valueOf(ex_exp)));
   }
   finally {
   } /*end try*/
} /*end SetShow()*/

    public void update(Graphics graphics)
       {
       // REP is reset so that paint does not return early. Calling paint directly skips AWT's
       // default update, which clears the background first.
       REP = 0;
       paint(graphics);
       }

    public void show() {
 // NumS and formshow are touched only when the dialog goes from hidden to shown, so repeated show
 // calls do not count twice.
 if(!isShowing())
 {
 global.NumS++;
 if(!FLayout)
 formshow(this);
 }

 if (ConsDone) ;
 else ConsDone = true;
 if(!isModal())
 {
 super.show();
 if(!FLayout)
 {
 // On a non-modal first show, before any layout, the whole area is filled with the background
 // colour through the canvas brush.
 Graphics graphics = canvas.setbrush();
 graphics.setColor(getBackground());
 graphics.fillRect(0, 0, size().width, size().height);
 }
 }
 else
 super.show();
   }


    public void show(boolean z) {
   if(z)
   show();
   else
   hide();
   } 


    public void hide()
       {
       // Lowered only if the dialog was showing, which keeps NumS matched with the rise in show.
       if(isShowing())
       global.NumS--;
       super.hide();
       }


    public void Default()
		{
		// button1 is checked first, so if both buttons report Default, only button1click runs. The
		// constructor marks button1 as the default.
		if (button1.Default())
		button1click(button1);
		else if (button2.Default())
		button2click(button2);
		}


    public void Cancel()
		{
		if (button1.Cancel())
		button1click(button1);
		else if (button2.Cancel())
		button2click(button2);
		}


    boolean InResize = false;
    boolean InA ;

    public void paint(Graphics graphics) {
     // Paint is skipped while REP is non-zero, before show has run, or while a paint is already in
     // progress.
     if(REP != 0)
	return;

      if(!ConsDone)
	return;

      if(InPaint)
 	return;

     InPaint = true;

      // Insets are read again on every paint so that later layout and mouse code use current
      // values.
      finsets = insets();

     graphics.clipRect(insets().left, insets().top    ,   bounds().width-(insets().left+insets().right), 
bounds().height-(insets().top+insets().bottom) );

 // A pending resize skips this paint and asks for a new one, after clearing both flags so the next
 // paint can proceed.
 if(InResize)
	   { 
	   InResize = false;
          InPaint = false;
	   repaint();
         return;
          }

     // SPaint here is paired with EPaint at the end of this method.
     canvas.SPaint(graphics);

     /* lay out again on first paint or after the window bounds changed */
     if(!FLayout || !Bnds.equals(bounds()) )
	   { 
     // On a re-layout, panel1 is aligned and the bounds are stored, so the next paint with the
     // same bounds skips this block.
     panel1.align();
       Bnds = bounds();
     canvas.NoPaint(); 
     FLayout = true;
	   } 

    graphics.setColor(getBackground());
    graphics.fillRect(0,0,size().width,size().height);

    InPaint = false;
    canvas.EPaint();
	}

/**
 * Always hides the dialog and reports true; WindowCloser calls it when the window is closing.
 */
boolean DoneWindow(ActionEvent event)
	 {
 hide();
    return true;
         }


 public void actionPerformed(ActionEvent event) {
       String actionCommand = event.getActionCommand();
 // Matches the command strings given to the buttons in the constructor; any other command is
 // ignored.
 if(actionCommand == "button1")
{
	button1click(button1);
	return;
}
else if(actionCommand == "button2")
{
	button2click(button2);
	return;
}

	}

    public void mousePressed(MouseEvent event) {
    short sint,short1;
    
	event.getComponent();
	finsets = insets();
        sint = dutil.sint(event.getX());
        short1 = dutil.sint(event.getY());
	// For events on the dialog itself, the insets are taken off so coordinates are
	// client-relative: with a left inset of 4, x=20 gives 16. Events from child widgets keep their
	// own coordinates.
	if(event.getComponent() == this)
	{
	sint -= finsets.left;
	short1 -= finsets.top;
	}
         }

   /**
    * Last mouse release position; both stay -99 until the first release.
    */
   int mUpX = -99;
  int  mUpY = -99;
   boolean inMR = false;
    /* inMR guards against re-entrant release handling */
    public void mouseReleased(MouseEvent event) {
    short sint,short1;
    
 if (inMR) return;
 else inMR = true;

	event.getComponent();
	finsets = insets();
        sint = dutil.sint(event.getX());
        short1 = dutil.sint(event.getY());
	if(event.getComponent() == this)
	{
	sint -= finsets.left;
	short1 -= finsets.top;
	}
        inMR = false;
        // The position is stored after inMR is cleared, using the same inset adjustment as
        // mousePressed.
        mUpX = sint;
        mUpY = short1;
	}
   public void mouseDragged(MouseEvent event) {
    // A drag is handled exactly like a move.
    mouseMoved(event);
   }
    public void mouseMoved(MouseEvent event) {
    short sint,short1;
    
	event.getComponent();
	finsets = insets();
        sint = dutil.sint(event.getX());
        short1 = dutil.sint(event.getY());
	if(event.getComponent() == this)
	{
	sint -= finsets.left;
	short1 -= finsets.top;
	}
	}

 public void mouseEntered(MouseEvent evt) {}
public void mouseExited(MouseEvent evt) {}
    public void itemStateChanged(ItemEvent event) {}
    public void mouseClicked(MouseEvent event) { }
	 
	MouseListener MLlistbox1 = new ListboxDoubleClick(this);
	/* opens the selected forum on a double click in the list */
	static class ListboxDoubleClick extends MouseAdapter { final tform2 outer;
   public void mouseReleased(MouseEvent event) {
   // The double click is detected on release. A click count of 3 or more also matches, so a triple
   // click opens the forum again.
   if(event.getClickCount() >= 2)outer.listbox1dblclick(outer.listbox1);
   }
	   ListboxDoubleClick(tform2 the_form) { outer = the_form; } 
	   }

    public void focusGained(FocusEvent event) {}
    public void focusLost(FocusEvent event) {}
    public void keyTyped(KeyEvent event) {}

    public void keyPressed(KeyEvent event) {

	event.getComponent();

 dutil.makeshift(event);
 if (!event.getComponent().isVisible() ) {tform2 self = this;}   
	}

    public void keyReleased(KeyEvent event) {

	event.getComponent();
	}


    /**
     * Builds a modal dialog owned by global.d__f with no widgets, so every widget field stays
     * null; Ptr is set to null.
     */
    tform2(global app, int i) {super(global.d__f,true); Ptr =  null;}


    /**
     * Modal dialog on the given frame; like the int constructor, it creates no widgets.
     */
    tform2(Frame f) { super(f,true);  }


    /**
     * Main constructor: a non-modal dialog with null layout, so every widget is placed by hand in
     * SetShow.
     */
    tform2(global app)  { super(global.d__f, "Mr. Foolish Gadget", false);
    setLayout(null);

    // The peer must exist before insets() returns the real frame border, which finsets relies on
    // further down.
    addNotify();

    resize( 457, 362 );
    // Centres the dialog: on a 1024x768 screen x = (1024-457)/2 = 283 and y = (768-362)/2 = 203.
    reshape( (dutil.ScreenWidth()-457)/2, (dutil.ScreenHeight()-362)/2, 457, 362);

    setBackground(new Color (192,192, 192));

      try {

 label1 = new dlabel(this, "Foolish Gadget") ;
 add(label1,0);
	      addname(label1,"label1");

 label2 = new dlabel(this, "A free utility for quick retrieval and use of the on-line forums at fool.com") ;
 add(label2,0);
	      addname(label2,"label2");

 label3 = new dlabel(this, "A product of Examplesoft which is independent of Motley Fool") ;
 add(label3,0);
	      addname(label3,"label3");

 label5 = new dlabel(this, "(c) 1999 by Examplesoft; All Rights Reserved;") ;
 add(label5,0);
	      addname(label5,"label5");

 label9 = new dlabel(this, "... Includes Foolish Mail Pager") ;
 add(label9,0);
	      addname(label9,"label9");

 label10 = new dlabel(this, "http://www.gadgetmaker.example/fool.htm") ;
 add(label10,0);
	      addname(label10,"label10");

 label7 = new dlabel(this, "Or Select a Forum") ;
 add(label7,0);
	      addname(label7,"label7");

 panel1 = new dpanel(this);
 add(panel1,0);
	      addname(panel1,"panel1");

 label6 = new dlabel(this, "Ticker:") ;
 // The ticker label, field and Go button are added to panel1 rather than to the dialog, matching
 // their panel-relative positions in SetShow.
 panel1.add(label6,0);
	      addname(label6,"label6");

 edit1 = new dtfield(this, " ");
 panel1.add(edit1,0);
	      addname(edit1,"edit1");

 button1 = new bitbtn(this,  getToolkit().getImage(""), "1", "Go" );   
 button1.setActionCommand("button1");
	      button1.addActionListener((ActionListener)this);
	      button1.addKeyListener((KeyListener)this);
	      panel1.add(button1,0);
// Makes button1 the default, so Default() runs button1click.
button1.setdefault(true);

	       addname(button1,"button1");

 button2 = new bitbtn(this,  getToolkit().getImage(""), "2", "Page me when there are new messages in my forums" );   
 button2.setActionCommand("button2");
	      button2.addActionListener((ActionListener)this);
	      button2.addKeyListener((KeyListener)this);
	      add(button2,0);
	      addname(button2,"button2");

 listbox1 = new dlist(this);
 listbox1.addMouseListener( MLlistbox1);
 add(listbox1,0);
 addname(listbox1,"listbox1");

addFocusListener((FocusListener)this);

addMouseListener((MouseListener)this);
addMouseMotionListener((MouseMotionListener)this );
addKeyListener((KeyListener)this);

addWindowListener(new WindowCloser(this));

// Both finsets and canvas must be set before SetShow, which uses the insets for placement and the
// canvas for its font.
finsets = insets();

canvas = new dcanvas(this);

      SetShow();
 // The list is filled after layout, from forums.lst.
 formcreate(this);

printer.initprinter(this);

// Left false so the first paint performs the layout and the first show calls formshow.
FLayout = false;
      repaint();

    } catch (Exception ex_exp) {
      System.out.println(String.valueOf("Exception in tform2 ").concat(String.valueOf(ex_exp)));
    }

    }

   /* hides and disposes the form on close; exits once no form is shown */
   static class WindowCloser extends WindowAdapter {
      final tform2 outer;
      public void windowClosing(WindowEvent e)
      {
        // DoneWindow hides the dialog, which lowers NumS; dispose follows only if the dialog is
        // really no longer showing.
        outer.DoneWindow( new ActionEvent( this, 0, "" ));
        if(!outer.isShowing())outer.dispose();
      }
     public void windowClosed(WindowEvent e)
      {
      // The program exits once no counted form remains shown.
      if(global.NumS<1)System.exit(0);    }

       WindowCloser(tform2 the_form) { outer = the_form; }     }  
 
}
