/*
 * Shows a modal dialog with a centered message label. The simpler constructors show a single OK
 * button that just hides the dialog. The constructor taking a position and a title hides that OK
 * button and starts an empty button row. The caller then fills the row with addbutton, which also
 * widens and recenters it. Clicking a row button makes action store that button's mapped code in
 * retv and hide the dialog, and ret() reads the code afterwards.
 */
package d2j;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

public class showmsg extends Dialog {

  public dlabel label1;
  public Button button1;

  void button1click() {
    hide();
  }

  void formcreate() {
    label1.setText("");
  }

  public void setform(StringBuffer str) {
    label1.setText(str);
  }

  /**
   * Fills the dialog with gray (192,192,192); the oversized rectangle covers any dialog size.
   */
  public void paint(Graphics g) {
    Color c = new Color(192, 192, 192);
    g.setColor(c);
    g.fillRect(0, 0, 9999, 9999);
  }

  Panel buttonPanel;

  /**
   * buttons and buttonvals are parallel nine-slot arrays that addbutton fills in order, and nb
   * counts the used slots.
   */
  Button buttons[];
  int buttonvals[];
  int nb;
  int retv;

  public int ret() {
    return retv;
  }

  // maps a button kind to the value returned by ret()
  int rvalue(int bval) {
    switch (bval) {
      case 1:
        return 6;
      case 2:
        return 7;
      case 3:
        return 1;
      case 4:
        return 2;
      case 5:
        return 0;
      case 6:
        return 3;
      case 7:
        return 4;
      case 8:
        return 5;
      case 9:
        return 8;

    }
    return 0;
  }

  /**
   * Checks OK first, then the row buttons. The nb guard keeps the loop away from buttons when no
   * row was built and buttons is null. For example, after addbutton(11), clicking the second
   * button sets retv to rvalue(4), which is 2.
   */
  public boolean action(java.awt.Event event, Object arg) {
    if (event.target == button1) {
      button1click();
      return true;
    }

    int i;

    for (i = 0; i <= 9; i++) {
      if (nb > i) {
        if (event.target == buttons[i]) {
          retv = rvalue(buttonvals[i]);
          hide();
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Returning false leaves the event unhandled, so AWT passes it on.
   */
  public boolean mouseDown(java.awt.Event e, int x, int y) {
    return false;
  }

  public boolean mouseUp(java.awt.Event e, int x, int y) {
    return false;
  }

  public boolean mouseMove(java.awt.Event e, int x, int y) {
    return false;
  }

  public boolean gotFocus(java.awt.Event e, Object what) {
    return false;
  }

  public boolean lostFocus(java.awt.Event e, Object what) {
    return false;
  }

  public boolean keyDown(java.awt.Event e, int key) {
    return false;
  }

  public boolean keyUp(java.awt.Event e, int key) {
    return false;
  }


  public showmsg(Frame parentFrame) {
    super(parentFrame, true);
    setLayout(null);
    addNotify();
    resize(440, 204);

    label1 = new dlabel("Label1", Label.CENTER);
    add(label1);
    label1.reshape(13, 41, 406, 81);
    button1 = new Button("OK");
    add(button1);
    button1.reshape(178, 136, 75, 25);

    label1.setForeground(new Color(0, 0, 0));
    label1.setFont(new Font("TimesNewRoman", Font.PLAIN, 12));
    button1.setFont(new Font("TimesNewRoman", Font.PLAIN, 12));

    formcreate();

  }

  /**
   * formcreate clears the label before msg is set, so msg is the text shown.
   */
  void initshowmsg(StringBuffer msg) {

    label1 = new dlabel("Label1", Label.CENTER);
    add(label1);
    label1.reshape(13, 41, 406, 81);
    button1 = new Button("OK");
    add(button1);
    button1.reshape(178, 136, 75, 25);

    label1.setForeground(new Color(0, 0, 0));
    label1.setFont(new Font("TimesNewRoman", Font.PLAIN, 12));
    button1.setFont(new Font("TimesNewRoman", Font.PLAIN, 12));

    formcreate();

    label1.setText(msg.toString());

  }

  public showmsg(StringBuffer msg, Frame parentFrame) {
    super(parentFrame, true);
    setLayout(null);
    addNotify();
    resize(440, 204);

    initshowmsg(msg);
  }

  public showmsg(String msg, Frame parentFrame) {
    super(parentFrame, true);
    setLayout(null);
    addNotify();
    resize(440, 204);

    initshowmsg(new StringBuffer(msg));
  }

  public String ButtonText(int i) {
    switch (i) {
      case 1:
        return "Yes";
      case 2:
        return "No";
      case 3:
        return "OK";
      case 4:
        return "Cancel";
      case 5:
        return "Help";
      case 6:
        return "Abort";
      case 7:
        return "Retry";
      case 8:
        return "Ignore";
      case 9:
        return "All";
    }
    return "";
  }

  /**
   * Kinds 10, 11 and 12 expand into several single buttons, and any other kind adds one button
   * labeled by ButtonText. There are nine slots, so all the calls together may add at most nine
   * buttons.
   */
  public void addbutton(int i) {
    switch (i) {
      case 11:
        addbutton(3);
        addbutton(4);
        return; // OK/Cancel
      case 10:
        addbutton(1);
        addbutton(2);
        addbutton(4);
        return; // Yes/No/Cancel
      case 12:
        addbutton(6);
        addbutton(7);
        addbutton(8);
        return; // AbortRetryIgnore
    }

    buttons[nb] = new Button();
    buttonPanel.add(buttons[nb]);
    buttons[nb].reshape(buttons[nb].bounds().x, buttons[nb].bounds().y, 75, 25);
    buttonvals[nb] = i;
    buttons[nb].setLabel(ButtonText(i));

    nb++;

    // The row takes 85 per button plus a 30 margin. With one button w is 115, which is under 440,
    // so w becomes 440 and the row starts at (440-85)/2 = 177. With five buttons w is 455, so the
    // dialog widens to 455 and the row starts at 15.
    int w = nb * (75 + 10) + 30;
    int d = 440;

    if (w > d) {
      resize(w, bounds().height);
    }
    else {
      w = d;
    }

    int bpp = (w - nb * (75 + 10)) / 2;

    buttonPanel.reshape(bpp, 136, nb * (75 + 10), 25);

  }

  public showmsg(Frame parentFrame, int x, int y, int b, String msg, String title) {
    super(parentFrame, title, true);
    setLayout(null);
    addNotify();
    resize(440, 204);

    initshowmsg(new StringBuffer(msg));
    button1.show(false);

    nb = 0;
    buttonPanel = new Panel();
    buttonPanel.setLayout(new GridLayout(1, 0, 6, 0));
    add(buttonPanel);
    buttonPanel.reshape(10, 136, 180, 25);

    buttons = new Button[9];
    buttonvals = new int[9];

    // The position is applied only when x is above 0; otherwise the dialog keeps its default
    // location and y is not used.
    if (!(x <= 0)) {
      reshape(x, y, bounds().width, bounds().height);
    }

  }

}
