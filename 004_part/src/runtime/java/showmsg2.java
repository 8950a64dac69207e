/*
 * Shows a message in a plain grey top-level window with one OK button that hides the window when
 * clicked. The message constructors size the window, then call initshowmsg, which centers it on
 * the screen, builds the label and button, and fills in the text. The no-argument constructor
 * builds the same controls but neither centers the window nor sets any text.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Toolkit;

public class showmsg2 extends Frame {
  public dlabel label1;
  public Button button1;
  
  void button1click() { 
    hide();
  }
  
  /**
   * Uses the old AWT event model: returning true marks the OK click as handled, and any other
   * action returns false.
   */
  public boolean action(Event evt, Object arg){
    if (evt.target == button1){button1click(); return true;}
    return false;
  }
  
  /**
   * Each of these returns false, so the events are left unhandled.
   */
  public boolean mouseDown(Event evt, int x, int y){return false;}
  public boolean mouseUp(Event evt, int x, int y){return false;}
  public boolean mouseMove(Event evt, int x, int y){return false;}
  public boolean gotFocus(Event evt, Object what){return false;}
  public boolean lostFocus(Event evt, Object what){return false;}
  public boolean keyDown(Event evt, int key){return false;}
  public boolean keyUp(Event evt, int key){return false;}
  
  void formcreate() {
    label1.setText("");
  }

  public void setform(StringBuffer msg) {
    label1.setText(msg);
  }

  public void paint(Graphics g) {    
    g.setColor(new Color(192,192,192));
    // Fills a fixed 9999 by 9999 area rather than the window size, and does not call super.paint.
    g.fillRect(0,0,9999,9999);
  }

  public showmsg2() {    
    super("");
    setLayout(null);
    addNotify();
    resize(440,204);
    label1=new dlabel("Label1",0,true);
    add(label1);
    label1.reshape(13,41,406,81);
    button1=new Button("OK");
    add(button1);
    button1.reshape(178,136,75,25);
    label1.setForeground(new Color(0,0,0));
    label1.setFont(dutil.mFont("TimesNewRoman",0,12));
    button1.setFont(dutil.mFont("TimesNewRoman",0,12));
    formcreate();
  }
    
  void initshowmsg(StringBuffer msg) {
    // Centers the 440x204 bounds on the screen: on a 1024x768 screen the origin is (292,282). An
    // offset below zero, from a window larger than the screen, is clamped to 0.
    Dimension dim=Toolkit.getDefaultToolkit().getScreenSize();
    float bd_x=bounds().width;
    float bd_y=bounds().height;
    float ox=(dim.width-bd_x)/2;
    float oy=(dim.height-bd_y)/2;
    if(ox<0) ox=0;
    if(oy<0) oy=0;
    reshape((int)ox,(int)oy,(int)bd_x,(int)bd_y);    
    label1=new dlabel("Label1",0,true);
    add(label1);
    label1.reshape(13,41,406,81);
    button1=new Button("OK");
    add(button1);
    button1.reshape(178,136,75,25);
    label1.setForeground(new Color(0,0,0));
    label1.setFont(dutil.mFont("TimesNewRoman",0,12));
    button1.setFont(dutil.mFont("TimesNewRoman",0,12));
    // formcreate blanks the label, so the message has to be set after it.
    formcreate();
    label1.setText(msg.toString());
  }

  public showmsg2(StringBuffer msg) {    
    super("");
    setLayout(null);
    addNotify();
    resize(440,204);    
    initshowmsg(msg);    
  }

    public showmsg2(String msg) {    
    super("");
    setLayout(null);
    addNotify();
    resize(440,204);    
    initshowmsg(new StringBuffer(msg));    
  }
}
