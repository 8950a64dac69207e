/*
 * Shows a message in its own top-level window rather than a modal dialog, with a centered label
 * and an OK button that hides the window. Its layout, painting and event handlers match the
 * single-button form of showmsg, but it keeps no result code for the caller to read.
 */
package d2j;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;

public class showmsg2 extends Frame {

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
   * Paints the window gray; the large rectangle covers any window size.
   */
  public void paint(Graphics g) {
    Color c = new Color(192, 192, 192);
    g.setColor(c);
    g.fillRect(0, 0, 9999, 9999);
  }


  public boolean action(java.awt.Event event, Object arg) {
    if (event.target == button1) {
      button1click();
      return true;
    }
    return false;
  }

  /**
   * Each handler returns false, which leaves the event for AWT's default handling.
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


  /**
   * The label ends up empty, because formcreate clears the placeholder text.
   */
  public showmsg2() {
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
   * Builds the label and OK button at fixed positions in the 440 by 204 window, clears the label,
   * then sets msg, so msg is the text shown.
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

  public showmsg2(StringBuffer msg) {
    setLayout(null);
    addNotify();
    resize(440, 204);

    initshowmsg(msg);
  }

  public showmsg2(String msg) {
    setLayout(null);
    addNotify();
    resize(440, 204);

    initshowmsg(new StringBuffer(msg));
  }

}
