import d2j.dbprop4n;
import d2j.dbpropn;
import d2j.dframe;
import d2j.dutil;

import java.applet.Applet;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The grid form: table1 holds SELECT * FROM biolife on the database server, and dbgrid1 shows it
 * through datasource1 in a grid that fills the form.
 */
final class tform1 extends dframe {
  Applet TApp;
  // tform1 Components
  public dbprop4n dbgrid1;
  public dbpropn table1;
  public dbpropn datasource1;

  /**
   * global.NumS counts showing forms. It is raised only when the form was hidden, so repeated show
   * calls count once.
   */
  public void show() {
	if (!isShowing())
	  global.NumS++;
	super.show();
  }

  /**
   * Lowered only when the form was showing, which keeps NumS paired with show. windowClosed exits
   * once it drops below 1.
   */
  public void hide() {
	if (isShowing())
	  global.NumS--;
	super.hide();
  }

  boolean DoneWindow(ActionEvent ev) {
	hide();
	return true;
  }

  /**
   * The frame keeps its default border layout, so the grid's panel, added by dbprop4n, fills the
   * form.
   */
  tform1(final Applet app, global Glob) {
	super("Form1");
	TApp = app;
	addNotify();
	reshape((dutil.ScreenWidth() - 600) / 2, (dutil.ScreenHeight() - 400) / 2, 600, 400);
	setBackground(new Color(192, 192, 192));
	// Closing the window hides the form and disposes it once hidden. windowClosed ends the
	// process when no counted form is still showing. It is added first, so a form whose connection
	// fails can still be closed.
	addWindowListener(new WindowAdapter() {
	  public void windowClosing(WindowEvent e) {
		DoneWindow(new ActionEvent(this, 0, ""));
		if (!isShowing())
		  dispose();
	  }

	  public void windowClosed(WindowEvent e) {
		if (global.NumS < 1)
		  System.exit(0);
	  }
	});
	try {
	  table1 = new dbpropn(TApp);

	  datasource1 = new dbpropn(TApp);

	  table1.setquery(new String("SELECT * FROM biolife"));
	  table1.settablename(new String("biolife"));
	  table1.dbcon = table1.getC("jdbc:odbc:BioLife", "", "");
	  table1.stmt = table1.createStatement();
	  table1.crtresult = table1.executeQuery();
	  table1.loadrec(1);
	  dbgrid1 = new dbprop4n(this, 0, 0, 600, 400, datasource1);
	  datasource1.dataset = table1;
	  // The column headers and rows come back from the server on table1's network thread.
	  dbgrid1.create();
	} catch (Exception Any) {
	  System.out.println("Exception in tform1 " + Any);
	}
	}
}
