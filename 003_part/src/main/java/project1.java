/*
 * Applet that calls show on a shared form when started or initialised and calls hide on it when
 * stopped.
 */
import java.applet.Applet;

public class project1 extends Applet {

  global Global = new global();

  public void stop() {
    Global.unit1.form1.hide();
   }

  public void start() {
    Global.unit1.form1.show();
  }

  public void init() {
    setLayout(null);
    addNotify();
    // Replaces the globals' default form with one built from this applet and the shared globals.
    Global.unit1.form1 = new tform1(this,Global);
    Global.unit1.form1.show();
  }

} // end of project1 class
