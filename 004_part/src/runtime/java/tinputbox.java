/*
 * Runs a text-input dialog with a prompt label, an edit field and OK and Cancel buttons.
 * Setinputbox sets the title, prompt and initial text and keeps that text as DefaultText. OK
 * records true and hides the dialog. Cancel puts DefaultText back and records false before hiding.
 * After show returns, a caller reads clickok and getresult. show centres the dialog, places the
 * field and buttons below the label's measured height and then shrinks the dialog to fit. Both the
 * listener path and the older action(Event) path lead to the same two handlers.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** input box
 */
public class tinputbox extends ddialog implements ActionListener
  {

  boolean debug;

  /**
   * Taken during field initialization, before addNotify in the constructor, so the border sizes
   * may not be final yet; paint refreshes the value.
   */
  Insets finsets=insets();
  //Properties

    boolean FLayout=false;
    boolean ConsDone=false;
    boolean InPaint=false;

  public dlabel label1;
  public bitbtn button1;
  public dtfield edit1;
  public bitbtn button2;

    String DefaultText;

    boolean lastclick=false;


  void button1click()
    {
    lastclick=true;
    hide();
    }

  /**
   * Restoring DefaultText means getresult returns the initial text after a cancel, not what the
   * user typed.
   */
  void button2click()
    {
    edit1.setText(DefaultText);
    lastclick=false;
    hide();
    }

  public void Setinputbox(StringBuffer c,StringBuffer b,StringBuffer W)
  {
  StringBuffer S=new StringBuffer(300);
   setTitle(dutil.SetS(c.toString()));
   label1.setText(dutil.SetS(b.toString()));
   edit1.setText(dutil.SetS(W.toString()));
  // DefaultText keeps its own copy of the initial text for Cancel to restore.
  DefaultText=new String(W.toString());

  }

    public StringBuffer getresult()
    {
      // Each call wraps the current field text in a new StringBuffer.
      return new StringBuffer(edit1.getText());
      }


  public boolean clickok()
    { return lastclick; }

  void SetShow()
   {

   label1.reshape(10+finsets.left, 32+finsets.top, 411, 49);   //messagelabel
   label1.setBackground(new Color(192,192,192));
   label1.setForeground(new Color(0x000000));
   label1.setFont(new Font("TimesNewRoman", Font.PLAIN, 12));
   label1.show(true);

   button1.reshape(134+finsets.left, 135+finsets.top, 75, 25);    //okbutton1
   button1.setFont(new Font("TimesNewRoman", Font.PLAIN, 12));
   button1.show(true);

   edit1.reshape(10+finsets.left, 82+finsets.top, 417, 21); //edittrential
   edit1.setFont(new Font("TimesNewRoman", Font.PLAIN, 12));
   edit1.show(true);

   button2.reshape(222+finsets.left, 135+finsets.top, 75, 25);    //cancelbutton1
   button2.setFont(new Font("TimesNewRoman", Font.PLAIN, 12));
   button2.show(true);

   }

  //component Paint&Layout
  public void update(Graphics g)
  {
    // Does nothing before construction finishes; afterwards it fills gray with 99 pixels of margin
    // beyond the current size and then paints.
    if (!ConsDone) return;
    g.setColor(new Color(192,192,192));
    g.fillRect(0,0,size().width+99,size().height+99);
    paint(g);
  }

  public void paint(Graphics g)
    {
    if (!ConsDone)  return;
    if (InPaint)  return;

    InPaint=true;

finsets=this.insets();

    // paint only refreshes finsets and marks the layout done; the child components draw
    // themselves.
    if (!FLayout) {
      FLayout=true;
      }

   InPaint=false;
  }

  public void actionPerformed(ActionEvent e)
        {
        String act_com;

        act_com=e.getActionCommand();
       if (act_com == "button1") {button1click(); return;}
       if (act_com == "button2") {button2click(); return;}
        }


  /**
   * Handles AWT 1.0-style events by matching the target button. It returns true only when one of
   * the two buttons handled the event.
   */
  public boolean action(Event evt, Object arg)
   {
   if ( evt.target == button1) {button1click(); return true; }
   if (evt.target == button2) {button2click(); return true; }
   return false;
   }

  tinputbox(Frame owner,boolean m)
  {
  super(owner,m);
  setLayout(null);
  addNotify();
  resize(440, 220);

  try
    {
    // Children are added at index 0. ConsDone is set only at the end of this block, so if any step
    // throws, update and paint stay inert.
    edit1= new dtfield(this, "");
    add(edit1,0);

   label1 = new dlabel("");
    add(label1,0);
    label1.show(true);

      button1=new bitbtn(this,getToolkit().getImage(""),"1","OK");
         button1.setActionCommand("button1" );
   button1.addActionListener(this);
   add(button1,0);
    button1.show(true);

    edit1.show(true);
   button2=new bitbtn(this,getToolkit().getImage(""),"2","Cancel");
        button2.setActionCommand("button2" );
   button2.addActionListener(this);
   add(button2,0);
    button2.show(true);

    FLayout=false;

   SetShow();

  ConsDone=true;
    }
    catch(Exception e)
      { System.out.println("tinputbox.1 "+e); }

  }

    int button1y=136;
    public void show()
    {
    try
        {
    		   // Centres on the screen. For example, a 1024x768 screen and a 440x220 dialog give
    		   // x=292 and y=274; a dialog larger than the screen is clamped to 0.
    		   Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    		   float scrwidth, scrheight;
    		   float  x1, y1;
    		   float w1,h1;
    		   scrwidth = (float) dim.width;
    		   scrheight = (float) dim.height;
    		   w1=(float) bounds().width; h1=(float) bounds().height;
    		   x1 = (float) ((scrwidth - w1) /2);
    		   y1 = (float) ((scrheight -h1) /2);
    		   if (x1 <0) x1 = 0;
    		   if (y1 <0) y1 = 0;
    		   reshape((int) x1, (int) y1, (int) w1, (int) h1);

           int h2;

           // The label's own height plus 5 drives the rest of the layout. For example, a height of
           // 15 with a top inset of 23 gives h2=20, the field at y=53, the buttons at y=78 and a
           // dialog height of 78+25+8=111.
           h2=label1.getLabelHeight()+5;
           label1.reshape(13, 10+insets().top, 406, h2); //messagelabel
           label1.show(true);

           button1y=10+h2+10+insets().top;
           edit1.reshape(10+finsets.left, button1y, 417, 21); //edittrential
           button1y=button1y+25;

           button2.reshape(220, button1y, 75, 25);    //cancelbutton1
           button1.reshape(130, button1y, 75, 25);    //okbutton1

           // shrink the dialog to fit below the buttons
           reshape((int) x1, (int) y1, (int) w1, button1y+25+8);
           // Set before super.show, because for a modal dialog super.show does not return until
           // the dialog is hidden.
           button1.setdefault(true);
           edit1.requestFocus();

          super.show();
        }
    catch(Exception e)
        { System.out.println("tinputbox.exception "+e); }
    }

    /**
     * Acts exactly like pressing OK.
     */
    public void Default()
    {
         button1click();
    }

  }
