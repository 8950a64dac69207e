import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Modal dialog that shows a message with either the single OK button or a row of up to 9 buttons
 * added through addbutton; the caller reads ret() after it closes.
 */
public class showmsg extends Dialog implements ActionListener {
  public dlabel label1;
  public Button button1;
  
  void button1click() { 
    setVisible(false);
  }
  
  void formcreate() {
    label1.setText("");
  }

  public void setform(StringBuffer msg) {
    label1.setText(msg);
  }

  public void paint(Graphics g) {
    g.setColor(new Color(192,192,192));
    g.fillRect(0,0,size().width, size().height);
    super.paint(g);
  }

  // The dialog can show up to 9 buttons; the one pressed sets the return value and hides the dialog.
  int nb=0; // count of buttons added
  int retv=0; // the returning value of the button

  public int ret() // returns the value of the button that was pressed
  {
    return retv;
  }

  /**
   * For example Yes (1) gives 6, No (2) gives 7 and Cancel (4) gives 2, while Help (5) and any
   * unknown id give 0, the same value ret() returns when no added button was pressed.
   */
  int rvalue(int x) // maps a button id to its result value
  {
    switch(x){
      case 1: return(6);
      case 2: return(7);
      case 3: return(1);
      case 4: return(2);
      case 5: return(0);
      case 6: return(3);
      case 7: return(4);
      case 8: return(5);
      case 9: return(8);
      default: return(0);
    }
  }

  public void actionPerformed(ActionEvent e) {
    String arg = e.getActionCommand();
    if ("button1" == arg)
    {
      button1click();
      return ;
    }

    // test for any added buttons
    for(int i=0;i<=9;i++)
    {
      // The nb>i test comes first, so only filled slots of buttonvals are read. The match is
      // against the action command that addbutton set from dutil.SetS of the button id.
      if (nb>i && dutil.SetS(buttonvals[i]).compareTo(arg)==0 )
      {
        retv=rvalue(buttonvals[i]); // return the mapped result, not the button id
        setVisible(false);
        return  ;
      }
    }
  }

  Panel buttonPanel;
  Button[] buttons;
  int[] buttonvals;

  int button1y=136;
  /**
   * Centers the dialog on screen, using 0 when it is larger than the screen. Then the label is
   * sized to its text and the OK button and bottom edge are placed just below it.
   */
  void initshowmsg(StringBuffer msg) {
    try {
      Dimension dim=Toolkit.getDefaultToolkit().getScreenSize();
      float bd_x=bounds().width;
      float bd_y=bounds().height;
      float ox=(dim.width-bd_x)/2;
      float oy=(dim.height-bd_y)/2;
      if(ox<0) ox=0;
      if(oy<0) oy=0;
      reshape((int)ox,(int)oy,(int)bd_x,(int)bd_y);
      label1=new dlabel(msg.toString(),0,true);

      add(label1);
      int fontsize=12;
      label1.setFont(dutil.mFont("TimesNewRoman",0,fontsize));
      label1.setForeground(new Color(0,0,0));
      label1.setBackground(new Color(192,192,192));
      label1.setText(msg.toString());
      label1.reshape(13,10+insets().top,406,80);

      int h=(label1.getLabelHeight()+5); // it's a label so it can easily have more lines
      label1.reshape(13,10+insets().top,406,h);

      // Worked example: label height 35 and top inset 20 give h=40, button1y=80 and a final dialog
      // height of 80+25+8=113.
      button1y=(10+h+10+insets().top);
      int buttonheight=25;
      button1=new dbutton(this,"OK");
      button1.reshape(178,button1y,75,buttonheight);
      button1.setFont(dutil.mFont("TimesNewRoman",0,fontsize));
      button1.setBackground(new Color(192,192,192));
      button1.setActionCommand("button1");
      button1.addActionListener(this);
      label1.show(true);
      setBackground(new Color(192,192,192));
      if ( buttonPanel!=null )
      {
          buttonPanel.reshape(160, button1y, 80, 25 );
      }
      reshape((int)ox,(int)oy,(int)bd_x,button1y+buttonheight+4+4);
    } catch (Exception e) {
      System.out.println("showmsg.initshowmsg "+e);
    }
  }
  public showmsg(Frame parent) {
    super(parent,true);
    setLayout(null);
    addNotify();
    resize(440,204);
    label1=new dlabel("Label1",0,true);
    add(label1);
    label1.reshape(13,41,406,80);
    button1=new Button("OK");
    button1.setActionCommand("button1");
    button1.addActionListener(this);
    add(button1);
    button1.reshape(178,136,75,25);
    label1.setForeground(new Color(0,0,0));
    label1.setFont(dutil.mFont("TimesNewRoman",0,12));
    button1.setFont(dutil.mFont("TimesNewRoman",0,12));
    formcreate();
  }

  public showmsg(StringBuffer msg, Frame parent)
  {
    super(parent,true);
    setLayout(null);
    addNotify();
    resize(440,204);
    initshowmsg(msg);
  }

    public showmsg(String msg,Frame parent) {
    super(parent,true);
    setLayout(null);
    addNotify();
    resize(440,204);
    initshowmsg(new StringBuffer(msg));
  }



  /**
   * The OK button is hidden and a grid panel takes its place. addbutton later fills the panel and
   * moves it to the row at button1y.
   */
  public showmsg(Frame parent,int x, int y ,int mode, String message, String caption)
  {
    super(parent,caption,true);
    setLayout(null);
    addNotify();
    resize(440,204);
    initshowmsg(new StringBuffer(message));
    button1.show(false);
    nb=0;
    buttonPanel=new Panel();
    buttonPanel.setLayout(new GridLayout(1,0,6,0));
    add(buttonPanel);
    buttonPanel.reshape(10,136,180,25);
    buttons=new Button[9];
    buttonvals=new int[9];
    // position the dialog if x is given, otherwise it stays centered
    if ( x>0 )
    {
      reshape(x,y,bounds().width,bounds().height);
    }
  }

  public String ButtonText(int x)
  { // define the text for the button
  switch(x)
    {
      case 1: return("Yes");
      case 2: return("No");
      case 3: return("OK");
      case 4: return("Cancel");
      case 5: return("Help");
      case 6: return("Abort");
      case 7: return("Retry");
      case 8: return("Ignore");
      case 9: return("All");
      default: return(""); // 10, 11, 12 are button groups
    }
  }

  int added=0; // if we add any buttons

  public void addbutton(int button)
  {
     // add a button to the dialog:
     // 1 Yes, 2 No, 3 OK, 4 Cancel, 5 Help, 6 Abort, 7 Retry, 8 Ignore, 9 All,
     // 10 Yes/No/Cancel, 11 OK/Cancel, 12 Abort/Retry/Ignore
     added++;
     switch(button)
     {
       case 10: // Yes, No, Cancel
         addbutton(1);
         addbutton(2);
         addbutton(4);
         break;
       case 11: // OK, Cancel
         addbutton(3);
         addbutton(4);
         break;
       case 12: // Abort, Retry, Ignore
         addbutton(6);
         addbutton(7);
         addbutton(8);
         break;
       default:
         {
           // buttons and buttonvals hold 9 slots, so all calls together can add at most 9 single
           // buttons. Group ids 10, 11 and 12 recurse and add 3, 2 or 3 buttons.
           buttons[nb]=new Button();
           buttonPanel.add(buttons[nb]);
           buttons[nb].reshape(buttons[nb].bounds().x,buttons[nb].bounds().y,75,25);
           buttonvals[nb]=button;
           buttons[nb].setLabel(ButtonText(button));
           buttons[nb].setActionCommand(dutil.SetS(button));
           buttons[nb].addActionListener(this);
           nb++;
           // widen the dialog if the buttons don't fit, then center the button row
           int ww = (nb)*85+30;
           if ( ww>440 )
           {
              resize(ww,bounds().height);
           }
           else ww=440;
           // Each button takes 85 pixels. With 3 buttons ww is 285, which is kept at 440, so
           // x=(440-255)/2=92. With 6 buttons ww is 540, the dialog widens and x=(540-510)/2=15.
           int x=(ww-(nb*85))/2;
           buttonPanel.reshape(x, button1y, nb*85,25);
           break;
         }

     }
  }

public void show(boolean show)
{
  label1.show(true);

  // The OK button is shown only when addbutton was never called, so plain message dialogs keep a
  // way to close.
  if ( added==0 )
  {
    add(button1);
    button1.show(true);
  }

  repaint();
  button1.requestFocus();
  super.show(show);

}

public void show()
{
  label1.show(true);

  if ( added==0 )
  {
    add(button1);
    button1.show(true);
  }

  button1.requestFocus();
  repaint();
  super.show();

}

}
