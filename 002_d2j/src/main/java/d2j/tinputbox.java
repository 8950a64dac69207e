/*
 * A dialog, modal when Flag is true, that asks for one line of text under a label and reports the
 * text and whether OK or Cancel closed it. The constructor adds the components with no layout
 * manager, and the first paint places them inside the window insets through SetShow. action sends
 * button events to handlers that hide the dialog. Callers call Setinputbox before showing it, then
 * read clickok and getresult once it is hidden.
 */
package d2j;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.TextField;

public class tinputbox extends Dialog
{
        Insets finsets;
        int finsets2_top;
        int finsets2_left;

boolean FLayout=false;

/**
 * Set only at the end of the constructor, so update and paint draw nothing until every component
 * exists.
 */
boolean ConsDone=false;
/**
 * Blocks a nested paint from running the first-paint layout a second time.
 */
boolean InPaint=false;

dutil DUTIL=new dutil();

    public dlabel label1;
    public Button button1;
    public TextField edit1;
    public Button button2;
        /**
         * Holds the text passed to Setinputbox, so Cancel can put it back.
         */
        String DefaultText;
        boolean lastclick=false;


        void button1click()
        {
                lastclick=true;
                hide();
        }
        void button2click()
        {
                // Restoring the default means getresult after Cancel returns the original text,
                // not the user's edits.
                edit1.setText(DefaultText);
                lastclick=false;
                hide();
        }



        public void Setinputbox(StringBuffer title,StringBuffer label, StringBuffer text)
        {
                StringBuffer sbuf=new StringBuffer(300);

                // sbuf is just pointed at each argument in turn, so a null argument throws at
                // toString.
                sbuf=title;
                setTitle(DUTIL.SetS(sbuf.toString()));

                sbuf=label;
                label1.setText(DUTIL.SetS(sbuf.toString()));

                sbuf=text;
                edit1.setText(DUTIL.SetS(sbuf.toString()));
                DefaultText=new String(sbuf.toString());
        }


        public StringBuffer getresult()
        {
                return new StringBuffer(edit1.getText());
        }

        public boolean clickok()
        {
                return lastclick;
        }


        void SetShow()
        {

        // Each position is offset by the insets so it clears the title bar and border; the label
        // stays hidden while its text is empty.
        label1 .reshape(10+finsets.left,32+finsets.top,411,49);label1 .setBackground(new Color(0xC0C0C0));label1 .setForeground(new Color(0x000000));label1.setFont(new Font("TimesNewRoman",0,12));if (label1.getText().length()==0) label1.show(false); else label1.show(true);
button1.reshape(134+finsets.left,135+finsets.top,75,25);button1.setFont(new Font("TimesNewRoman",0,12));button1.show(true);
edit1 .reshape(10+finsets.left,82+finsets.top,417,21);edit1 .setFont(new Font("TimesNewRoman",0,12));edit1.show(true);
button2.reshape(222+finsets.left,135+finsets.top,75,25);button2.setFont(new Font("TimesNewRoman",0,12));button2.show(true);

        }


        public void update(Graphics g)
        {
                if (!ConsDone) {return;}

g.setColor(new Color(0xC0C0C0));
// Fills the background itself before calling paint, instead of relying on the default clear.
g.fillRect(0,0,size().width+99,size().height+99);

                paint(g);
                return;
        }



        public void paint(Graphics g)
        {

                if (!ConsDone) {return;}

                if (InPaint) {return;}
                InPaint=true;

                finsets=insets();

                // lay out the components once, on the first paint, when the insets are known
                if (FLayout==false)
                {

                FLayout=true;

                SetShow();


                // Keeps the clip origin of the first paint, only when positive.
                if (g.getClipRect().y>0) {finsets2_top=g.getClipRect().y;}
                if (g.getClipRect().x>0) {finsets2_left=g.getClipRect().x;}

                }



        InPaint=false;

        }


public boolean action(Event evt, Object what)
{

                if (evt.target == button1)
                {

                        button1click();

                        return true;
                }


                if (evt.target == button2)
                {

                        button2click();

                        return true;
                }


// Returning false leaves events from any other source unhandled.
return false;
}


/**
 * These all return false, so mouse, focus and key events are never consumed here.
 */
public boolean mouseDown(Event evt, int x, int y) {return false;}
public boolean mouseUp(Event evt, int x, int y) {return false;}
public boolean mouseMove(Event evt, int x, int y) {return false;}
public boolean gotFocus(Event evt, Object what) {return false;}
public boolean lostFocus(Event evt, Object what) {return false;}
public boolean keyDown(Event evt, int key) {return false;}
public boolean keyUp(Event evt, int key) {return false;}





        tinputbox(Frame parent,boolean Flag)
        {
                super(parent,Flag);

        setLayout(null);

   addNotify();
    resize(440,220);


  label1 =new dlabel("");add(label1 );label1.show(true);
  button1=new Button("OK");add(button1);button1.show(true);
  edit1 =new TextField("");add(edit1 );edit1.show(true);
  button2=new Button("Cancel");add(button2);button2.show(true);

FLayout=false;
ConsDone=true;
        }

}
