/*
 * Builds and runs an AWT window that shows one row of the biolife table. The window holds seven
 * labels, two buttons, six text fields each tied to a column name, and a ten-button navigator
 * bound to datasource1. The constructor that takes an applet creates every component, opens a
 * JDBC-ODBC query on table1 and loads record 1. It then points datasource1.dataset at table1,
 * copies the row into the fields with SetDB(0) and places everything with SetShow. SetDB(int)
 * moves data from the row into the fields, and SetDB(dbpropn) sends field text back through query.
 * The flags ConsDone, InPaint and FLayout order painting, and global.NumS counts shown forms so
 * that closing the last one ends the program.
 */
import d2j.bitbtn;
import d2j.dbprop2n;
import d2j.dbprop3n;
import d2j.dbpropn;
import d2j.dcanvas;
import d2j.dframe;
import d2j.dlabel;
import d2j.dtfield;
import d2j.dutil;
import d2j.printer;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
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

final class tform1 extends dframe implements Cloneable, ItemListener, ActionListener, MouseListener, MouseMotionListener,
	FocusListener, KeyListener {
  /**
   * Frame bounds from the last paint that ran the layout step; a later paint with different bounds
   * runs that step again.
   */
  Rectangle Bnds;
  Insets finsets;
  /**
   * False until paint has run the layout step; while it is false, show fills the frame with the
   * background colour itself.
   */
  boolean FLayout = false;
  /**
   * Set on the first call to show; paint returns at once until then.
   */
  boolean ConsDone = false;
  /**
   * Guards paint against re-entry while a paint is in progress.
   */
  boolean InPaint = false;
  dcanvas canvas;
  /**
   * Set to 9 by both close paths of bitbtn1; showmodal returns whatever value it holds when show
   * returns.
   */
  int modalresult;
  /**
   * Starts as this, but the two constructors that build no components set it to null; only the
   * applet constructor keeps it.
   */
  tform1 Ptr = this;
  tform1 objectcopy;
  Applet TApp;
  // tform1 Components
  public dlabel label1;
  public dlabel label2;
  public dlabel label3;
  public dlabel label4;
  public dlabel label5;
  public dlabel label6;
  public dlabel label7;
  public bitbtn button1;
  public bitbtn bitbtn1;
  public dtfield dbedit1;
  public dtfield dbedit2;
  public dtfield dbedit3;
  public dtfield dbedit4;
  public dtfield dbedit5;
  public dtfield dbedit6;
  public dbprop3n dbnavigator1;
  public dbpropn table1;
  public dbprop2n table1speciesno;
  public dbprop2n table1category;
  public dbprop2n table1common_name;
  public dbprop2n table1species_name;
  public dbprop2n table1length_cm;
  public dbprop2n table1length_in;
  public dbprop2n table1notes;
  public dbprop2n table1graphic;
  public dbpropn datasource1;

  public Object clone2() {
	return (tform1) clone();
  }

  /**
   * Copies the form through super.clone, then gives the copy its own clones of the navigator,
   * table and data source so the two forms do not share that data. The other fields, such as the
   * labels and text fields, keep whatever super.clone gave them.
   */
  public Object clone() {
	try {
	  final tform1 copy = (tform1) super.clone();
	  // Clone any object data that might have been initialised 
	  if (dbnavigator1 != null)
		copy.dbnavigator1 = (dbprop3n) dbnavigator1.clone();
	  if (table1 != null)
		copy.table1 = (dbpropn) table1.clone();
	  if (datasource1 != null)
		copy.datasource1 = (dbpropn) datasource1.clone();
	  return copy;
	} catch (CloneNotSupportedException e) {
	  // Should never happen since we ARE cloneable
	  throw new InternalError(e.toString());
	} catch (Exception e) {
	  Thread.dumpStack();
	  System.out.println(e);
	  return new Object();
	}
	}

  public dcanvas gethandle() {
	return canvas;
  }

  /**
   * Calls warn1 and shows the form, then returns modalresult as it stands at that moment.
   */
  public int showmodal() {
	dutil.warn1();
	show();
	return modalresult;
  }

  public final void button1click(final Object self) {
	try {
	  dutil.showmessage(dutil.SetS("Hello Delphi2Java!"), global.d__f);
	} catch (Exception e) {
	  System.out.println("Exception in tform1.button1click " + e);
	}
	return;
  }

  /**
   * A double click on the form body reloads every text field from the current row.
   */
  public final void formdblclick(final Object self) {
	try {
	  SetDB(0);
	} catch (Exception e) {
	  System.out.println("Exception in tform1.formdblclick " + e);
	}
	return;
  }

  /**
   * Calls dataset.SetDB first, then updates each field only when the dataset has a loaded row and
   * controls are enabled. Mode 1 clears a field; any other mode fills it from getString on the
   * field's data-field name. Mode 2 stops after the fields; every other mode also calls
   * table1.SetDB and passes the mode to setDefault on all eight column objects. An exception
   * anywhere is printed and leaves the later steps undone.
   */
  public void SetDB(final int mode) {
	try {
	  datasource1.dataset.SetDB();
	  if (datasource1.dataset.loadedrow && datasource1.dataset.enablecontrols)
		if (mode == 1)
		  dbedit1.setText("");
		else
		  dbedit1.setText((datasource1.dataset).getString(dbedit1.getdatafield()));
	  if (datasource1.dataset.loadedrow && datasource1.dataset.enablecontrols)
		if (mode == 1)
		  dbedit2.setText("");
		else
		  dbedit2.setText((datasource1.dataset).getString(dbedit2.getdatafield()));
	  if (datasource1.dataset.loadedrow && datasource1.dataset.enablecontrols)
		if (mode == 1)
		  dbedit3.setText("");
		else
		  dbedit3.setText((datasource1.dataset).getString(dbedit3.getdatafield()));
	  if (datasource1.dataset.loadedrow && datasource1.dataset.enablecontrols)
		if (mode == 1)
		  dbedit4.setText("");
		else
		  dbedit4.setText((datasource1.dataset).getString(dbedit4.getdatafield()));
	  if (datasource1.dataset.loadedrow && datasource1.dataset.enablecontrols)
		if (mode == 1)
		  dbedit5.setText("");
		else
		  dbedit5.setText((datasource1.dataset).getString(dbedit5.getdatafield()));
	  if (datasource1.dataset.loadedrow && datasource1.dataset.enablecontrols)
		if (mode == 1)
		  dbedit6.setText("");
		else
		  dbedit6.setText((datasource1.dataset).getString(dbedit6.getdatafield()));
	  // For mode 2 only the text fields change.
	  if (mode == 2)
		return;
	  // For modes 0 and 1, as used by the constructor and the double click, the table and its
	  // column objects are refreshed as well.
	  table1.SetDB();
	  table1speciesno.setDefault(mode);
	  table1category.setDefault(mode);
	  table1common_name.setDefault(mode);
	  table1species_name.setDefault(mode);
	  table1length_cm.setDefault(mode);
	  table1length_in.setDefault(mode);
	  table1notes.setDefault(mode);
	  table1graphic.setDefault(mode);
	} catch (Exception e) {
	  System.out.println("Exception in tform1 " + e);
	}
	return;
  }

  /**
   * Works in the opposite direction to SetDB(int): each field's data-field name and current text
   * go to query, but only when the given dataset is the one datasource1 points at. The six fields
   * are sent in order, dbedit1 through dbedit6.
   */
  public void SetDB(dbpropn dataset) {
	try {
	  if (datasource1.dataset == dataset)
		dataset.query(dbedit1.getdatafield(), dbedit1.getText());
	  if (datasource1.dataset == dataset)
		dataset.query(dbedit2.getdatafield(), dbedit2.getText());
	  if (datasource1.dataset == dataset)
		dataset.query(dbedit3.getdatafield(), dbedit3.getText());
	  if (datasource1.dataset == dataset)
		dataset.query(dbedit4.getdatafield(), dbedit4.getText());
	  if (datasource1.dataset == dataset)
		dataset.query(dbedit5.getdatafield(), dbedit5.getText());
	  if (datasource1.dataset == dataset)
		dataset.query(dbedit6.getdatafield(), dbedit6.getText());
	} catch (Exception e) {
	  System.out.println("Exception in tform1 " + e);
	}
	return;
  }

  /**
   * Sets the canvas font, then positions, colours and shows each component. Every x and y is
   * offset by the frame insets so that positions are measured from inside the border. The
   * constructor must set finsets and canvas before this runs.
   */
  void SetShow() {
	try {
	  String fnt = dutil.SetS("MSSansSerif");
	  dutil.AsgnS(canvas.font.name, fnt);
	  canvas.font.size = 8;
	  // For example, with insets left 4 and top 23, label1 lands at (36, 47) with size 201 by 24.
	  label1.reshape(32 + finsets.left, 24 + finsets.top, 201, 24);
	  label1.setBackground(new Color(0, 128, 128));
	  label1.setForeground(new Color(8, 0, 0));
	  label1.setFont(dutil.mFont("MSSansSerif", Font.PLAIN, 16));
	  label1.show(true);
	  label2.reshape(32 + finsets.left, 128 + finsets.top, 52, 13);
	  label2.setBackground(new Color(0, 128, 128));
	  label2.setForeground(Color.black);
	  label2.setFont(dutil.mFont("MSSansSerif", Font.PLAIN, 8));
	  label2.show(true);
	  label3.reshape(32 + finsets.left, 168 + finsets.top, 42, 13);
	  label3.setBackground(new Color(0, 128, 128));
	  label3.setForeground(Color.black);
	  label3.setFont(dutil.mFont("MSSansSerif", Font.PLAIN, 8));
	  label3.show(true);
	  label4.reshape(32 + finsets.left, 208 + finsets.top, 75, 13);
	  label4.setBackground(new Color(0, 128, 128));
	  label4.setForeground(Color.black);
	  label4.setFont(dutil.mFont("MSSansSerif", Font.PLAIN, 8));
	  label4.show(true);
	  label5.reshape(32 + finsets.left, 248 + finsets.top, 72, 13);
	  label5.setBackground(new Color(0, 128, 128));
	  label5.setForeground(Color.black);
	  label5.setFont(dutil.mFont("MSSansSerif", Font.PLAIN, 8));
	  label5.show(true);
	  label6.reshape(32 + finsets.left, 288 + finsets.top, 53, 13);
	  label6.setBackground(new Color(0, 128, 128));
	  label6.setForeground(Color.black);
	  label6.setFont(dutil.mFont("MSSansSerif", Font.PLAIN, 8));
	  label6.show(true);
	  label7.reshape(32 + finsets.left, 328 + finsets.top, 48, 13);
	  label7.setBackground(new Color(0, 128, 128));
	  label7.setForeground(Color.black);
	  label7.setFont(dutil.mFont("MSSansSerif", Font.PLAIN, 8));
	  label7.show(true);
	  button1.reshape(352 + finsets.left, 48 + finsets.top, 201, 41);
	  button1.setBackground(new Color(192, 192, 192));
	  button1.setFont(dutil.mFont("MSSansSerif", Font.PLAIN, 8));
	  button1.show(true);
	  bitbtn1.reshape(32 + finsets.left, 64 + finsets.top, 97, 41);
	  bitbtn1.setBackground(new Color(192, 192, 192));
	  bitbtn1.setFont(dutil.mFont("MSSansSerif", Font.PLAIN, 8));
	  bitbtn1.show(true);
	  dbedit1.reshape(32 + finsets.left, 144 + finsets.top, 134, 21);
	  dbedit1.setBackground(new Color(0, 128, 128));
	  dbedit1.setFont(dutil.mFont("MSSansSerif", Font.PLAIN, 8));
	  dbedit1.show(true);
	  dbedit2.reshape(32 + finsets.left, 184 + finsets.top, 199, 21);
	  dbedit2.setBackground(new Color(0, 128, 128));
	  dbedit2.setFont(dutil.mFont("MSSansSerif", Font.PLAIN, 8));
	  dbedit2.show(true);
	  dbedit3.reshape(32 + finsets.left, 224 + finsets.top, 394, 21);
	  dbedit3.setBackground(new Color(0, 128, 128));
	  dbedit3.setFont(dutil.mFont("MSSansSerif", Font.PLAIN, 8));
	  dbedit3.show(true);
	  dbedit4.reshape(32 + finsets.left, 264 + finsets.top, 524, 21);
	  dbedit4.setBackground(new Color(0, 128, 128));
	  dbedit4.setFont(dutil.mFont("MSSansSerif", Font.PLAIN, 8));
	  dbedit4.show(true);
	  dbedit5.reshape(32 + finsets.left, 304 + finsets.top, 134, 21);
	  dbedit5.setBackground(new Color(0, 128, 128));
	  dbedit5.setFont(dutil.mFont("MSSansSerif", Font.PLAIN, 8));
	  dbedit5.show(true);
	  dbedit6.reshape(32 + finsets.left, 344 + finsets.top, 134, 21);
	  dbedit6.setBackground(new Color(0, 128, 128));
	  dbedit6.setFont(dutil.mFont("MSSansSerif", Font.PLAIN, 8));
	  dbedit6.show(true);
	  // The navigator is only positioned here; its buttons were added and shown one by one in the
	  // constructor.
	  dbnavigator1.reshape(32 + finsets.left, 392 + finsets.top, 240, 25);
	} catch (Exception e) {
	  System.out.println("Exception in tform1 " + e);
	}
	return;
  }

  /**
   * Calls paint directly instead of relying on AWT's default update.
   */
  public void update(Graphics crt) {
	paint(crt);
  }

  /**
   * NumS is raised only when the form was not already showing, so repeated calls count once; hide
   * lowers it under the matching condition.
   */
  public void show() {
	if (!isShowing())
	  global.NumS++;
	if (!ConsDone) {
	  ConsDone = true;
	}
	super.show();
	// Until a paint has run the layout step, the frame is cleared to its background through the
	// canvas brush.
	if (!FLayout) {
	  Graphics crt = canvas.setbrush();
	  crt.setColor(getBackground());
	  crt.fillRect(0, 0, size().width, size().height);
	}
	}

  public void show(boolean val) {
	if (val)
	  show();
	else
	  hide();
	}

  public void hide() {
	if (isShowing())
	  global.NumS--;
	super.hide();
	}

  /**
   * button1 is checked first; if it reports itself as default it acts as a click, otherwise
   * bitbtn1 can close the form with result 9.
   */
  public void Default() {
	if (button1.Default()) {
	  button1click(button1);
	  return;
	}
	if (bitbtn1.Default()) {
	  modalresult = 9;
	  hide();
	  return;
	}
	}

  boolean InResize = false;
  boolean InA;

  /**
   * Skips drawing before the first show and during a nested paint, and refreshes finsets and the
   * clip to the area inside the border. Drawing is bracketed between SPaint and EPaint on the
   * canvas.
   */
  public void paint(Graphics crt) {
	if (!ConsDone)
	  return;
	if (InPaint)
	  return;
	InPaint = true;
	finsets = insets();
	crt.clipRect(insets().left, insets().top, bounds().width - (insets().left + insets().right), bounds().height
		- (insets().top + insets().bottom));
	// A pending resize clears both flags and asks for a fresh repaint instead of drawing now.
	if (InResize) {
	  InResize = false;
	  InPaint = false;
	  repaint();
	  return;
	}
	canvas.SPaint(crt);
	// The layout step runs on the first paint and again whenever the frame bounds have changed
	// since the last one.
	if (!FLayout || !Bnds.equals(bounds())) {
	  Bnds = bounds();
	  canvas.NoPaint();
	  FLayout = true;
	}
	crt.setColor(getBackground());
	crt.fillRect(0, 0, size().width, size().height);
	// InPaint is cleared before EPaint, so anything EPaint causes can paint again.
	InPaint = false;
	canvas.EPaint();
	}

  boolean DoneWindow(ActionEvent ev) {
	hide();
	return true;
  }

  /**
   * Dispatches on the action commands the constructor gave the two buttons.
   */
  public void actionPerformed(ActionEvent ev) {
	final String s = ev.getActionCommand();
	if (s == "button1") {
	  button1click(button1);
	  return;
	}
	// bitbtn1 sets the result to 9 and hides the form through DoneWindow.
	if (s == "bitbtn1") {
	  modalresult = 9;
	  if (modalresult > 0)
		if (DoneWindow(ev))
		  return;
	  return;
	}
	}

  /**
   * When the event comes from the form itself, the coordinates are shifted by the insets to be
   * measured from inside the border.
   */
  public void mousePressed(MouseEvent ev) {
	final Component item = (Component) ev.getComponent();
	finsets = insets();
	short X = dutil.sint(ev.getX());
	short Y = dutil.sint(ev.getY());
	if (ev.getComponent() == this) {
	  X -= finsets.left;
	  Y -= finsets.top;
	}
	}

  /**
   * Position of the previous mouse release; -99 before any release.
   */
  int mUpX = -99;
  int mUpY = -99;
  /**
   * Time of a pending first click on the form, or -1 when there is none.
   */
  long Lform1 = -1;
  /**
   * Guards mouseReleased against re-entry.
   */
  boolean inMR = false;

  /**
   * Detects a double click on the form body and passes it to formdblclick.
   */
  public void mouseReleased(MouseEvent ev) {
	if (inMR)
	  return;
	inMR = true;
	final Component item = (Component) ev.getComponent();
	finsets = insets();
	short X = dutil.sint(ev.getX());
	short Y = dutil.sint(ev.getY());
	if (ev.getComponent() == this) {
	  X -= finsets.left;
	  Y -= finsets.top;
	}
	if (ev.getComponent() == this) {
	  long Now = dutil.getCurrentMS();
	  long delta = Now - Lform1;
	  // A second release within 3 pixels on each axis and under DCLICK ms after the first counts
	  // as a double click. For example, (100,50) at time T followed by (102,51) at T+200 qualifies
	  // when DCLICK exceeds 200. Lform1 is reset to -1, so a third click starts a new pair.
	  if (Math.abs(mUpX - X) < 4 && Math.abs(mUpY - Y) < 4 && Lform1 > 0 && delta < dutil.DCLICK) {
		Lform1 = -1;
		formdblclick(item);
	  } else
		Lform1 = Now;
	  mUpX = X;
	  mUpY = Y;
	  inMR = false;
	  return;
	}
	// Releases on child components record their own coordinates, which are not inset-adjusted, and
	// the next release on the form compares against them.
	inMR = false;
	mUpX = X;
	mUpY = Y;
	}

  /**
   * Dragging goes through the same handling as plain movement.
   */
  public void mouseDragged(MouseEvent ev) {
	mouseMoved(ev);
  }

  public void mouseMoved(MouseEvent ev) {
	final Component item = (Component) ev.getComponent();
	finsets = insets();
	short X = dutil.sint(ev.getX());
	short Y = dutil.sint(ev.getY());
	if (ev.getComponent() == this) {
	  X -= finsets.left;
	  Y -= finsets.top;
	}
	}

  public void mouseEntered(MouseEvent ev) {
  }

  public void mouseExited(MouseEvent ev) {
	}

  public void itemStateChanged(ItemEvent ev) {
  }

  public void mouseClicked(MouseEvent ev) {
	}

  public void focusGained(FocusEvent ev) {
	}

  public void focusLost(FocusEvent ev) {
	}

  public void keyTyped(KeyEvent ev) {
	}

  /**
   * Passes the event to makeshift and stops if the component is not visible.
   */
  public void keyPressed(KeyEvent ev) {
	tform1 Self = this;
	final Component item = (Component) ev.getComponent();
	dutil.makeshift(ev);
	if (!((Component) ev.getComponent()).isVisible())
	  return;
	}

  public void keyReleased(KeyEvent ev) {
	final Component item = (Component) ev.getComponent();
	}

  /**
   * Builds the frame with no components, canvas or listeners; Glob and dummy are not used.
   */
  tform1(global Glob, int dummy) {
	super();
	Ptr = null;

  }

  tform1() {
	super();
	Ptr = null;
  }

  /**
   * The order of steps matters: the layout is set to null so positions are absolute, then the
   * components and data objects are built, the row is loaded, listeners are registered, and insets
   * and canvas are set up before SetShow.
   */
  tform1(final Applet app, global Glob) {
	super("Delphi2Java Presents:");
	setLayout(null);
	TApp = app;
	// Creating the native peer first lets insets return the real border sizes.
	addNotify();
	resize(595, 491);
	// Centres the frame on screen; on a 1024 by 768 screen it is placed at x=(1024-595)/2=214 and
	// y=(768-491)/2=138.
	reshape((dutil.ScreenWidth() - 595) / 2, (dutil.ScreenHeight() - 491) / 2, 595, 491);
	setBackground(new Color(0, 128, 128));
	try {
	  label1 = new dlabel(this, "Introducing Delphi2Java");

	  // Each component is inserted at position 0 of the container's list, ahead of those added
	  // before it.
	  add(label1, 0);
	  addname(label1, "label1");
	  label2 = new dlabel(this, "SpeciesNo");

	  add(label2, 0);
	  addname(label2, "label2");
	  label3 = new dlabel(this, "Category");

	  add(label3, 0);
	  addname(label3, "label3");
	  label4 = new dlabel(this, "Common_Name");

	  add(label4, 0);
	  addname(label4, "label4");
	  label5 = new dlabel(this, "Species_Name");

	  add(label5, 0);
	  addname(label5, "label5");
	  label6 = new dlabel(this, "Length_cm");

	  add(label6, 0);
	  addname(label6, "label6");
	  label7 = new dlabel(this, "Length_In");

	  add(label7, 0);
	  addname(label7, "label7");
	  button1 = new bitbtn(this, global.tapp.getImage(global.tapp.getDocumentBase(), ""), "1", "Hello...");

	  button1.setActionCommand("button1");
	  button1.addActionListener(this);

	  button1.addKeyListener(this);
	  add(button1, 0);
	  addname(button1, "button1");
	  bitbtn1 = new bitbtn(this, global.tapp.getImage(global.tapp.getDocumentBase(), "close.jpg"), "2", "close");

	  bitbtn1.setActionCommand("bitbtn1");
	  bitbtn1.addActionListener(this);

	  bitbtn1.addKeyListener(this);
	  add(bitbtn1, 0);
	  addname(bitbtn1, "bitbtn1");
	  dbedit1 = new dtfield(this, " ");

	  dbedit1.setdatafield("SpeciesNo");
	  add(dbedit1, 0);
	  addname(dbedit1, "dbedit1");
	  dbedit2 = new dtfield(this, " ");

	  dbedit2.setdatafield("Category");
	  add(dbedit2, 0);
	  addname(dbedit2, "dbedit2");
	  dbedit3 = new dtfield(this, " ");

	  dbedit3.setdatafield("Common_Name");
	  add(dbedit3, 0);
	  addname(dbedit3, "dbedit3");
	  dbedit4 = new dtfield(this, " ");

	  dbedit4.setdatafield("Species_Name");
	  add(dbedit4, 0);
	  addname(dbedit4, "dbedit4");
	  dbedit5 = new dtfield(this, " ");

	  dbedit5.setdatafield("Length_cm");
	  add(dbedit5, 0);
	  addname(dbedit5, "dbedit5");
	  dbedit6 = new dtfield(this, " ");

	  dbedit6.setdatafield("Length_In");
	  add(dbedit6, 0);
	  addname(dbedit6, "dbedit6");
	  dbnavigator1 = new dbprop3n();

	  table1 = new dbpropn(TApp);

	  table1speciesno = new dbprop2n();

	  table1category = new dbprop2n();

	  table1common_name = new dbprop2n();

	  table1species_name = new dbprop2n();

	  table1length_cm = new dbprop2n();

	  table1length_in = new dbprop2n();

	  table1notes = new dbprop2n();

	  table1graphic = new dbprop2n();

	  datasource1 = new dbpropn(TApp);

	  // The data setup has its own try block, so a failed connection is printed and the rest of
	  // the form is still built. The query and table name are set before connecting, and the
	  // statement is created from that connection before the query runs and record 1 is loaded.
	  try {
		table1.setquery(new String("SELECT * FROM biolife"));
		table1.settablename(new String("biolife"));
		table1.dbcon = table1.getC("jdbc:odbc:BioLife", "", "");
		table1.stmt = table1.createStatement();
		table1.crtresult = table1.executeQuery();
		table1.loadrec(1);
	  } catch (Exception e) {
		System.out.println("Exception in tform1 " + e);
	  }
	  // The navigator is bound to datasource1 here, before datasource1.dataset is assigned below.
	  // Each of its ten buttons is added and then shown with shownav numbered 1 to 10 in the same
	  // order.
	  dbnavigator1 = new dbprop3n(this, 392, 32, 240, 25, datasource1);
	  add(dbnavigator1.nbfirst);
	  dbnavigator1.shownav(1);
	  add(dbnavigator1.nbprior);
	  dbnavigator1.shownav(2);
	  add(dbnavigator1.nbnext);
	  dbnavigator1.shownav(3);
	  add(dbnavigator1.nblast);
	  dbnavigator1.shownav(4);
	  add(dbnavigator1.nbinsert);
	  dbnavigator1.shownav(5);
	  add(dbnavigator1.nbdelete);
	  dbnavigator1.shownav(6);
	  add(dbnavigator1.nbedit);
	  dbnavigator1.shownav(7);
	  add(dbnavigator1.nbpost);
	  dbnavigator1.shownav(8);
	  add(dbnavigator1.nbcancel);
	  dbnavigator1.shownav(9);
	  add(dbnavigator1.nbrefresh);
	  dbnavigator1.shownav(10);
	  // Each column object gets a dbtype code, the column name in the biolife table, and a link to
	  // table1.
	  table1speciesno = new dbprop2n();
	  table1speciesno.dbtype = 8;
	  table1speciesno.fieldname = new String("SpeciesNo");
	  table1speciesno.table = table1;
	  table1category = new dbprop2n();
	  table1category.dbtype = 1;
	  table1category.fieldname = new String("Category");
	  table1category.table = table1;
	  table1common_name = new dbprop2n();
	  table1common_name.dbtype = 1;
	  table1common_name.fieldname = new String("Common_Name");
	  table1common_name.table = table1;
	  table1species_name = new dbprop2n();
	  table1species_name.dbtype = 1;
	  table1species_name.fieldname = new String("Species_Name");
	  table1species_name.table = table1;
	  table1length_cm = new dbprop2n();
	  table1length_cm.dbtype = 8;
	  table1length_cm.fieldname = new String("Length_cm");
	  table1length_cm.table = table1;
	  table1length_in = new dbprop2n();
	  table1length_in.dbtype = 8;
	  table1length_in.fieldname = new String("Length_In");
	  table1length_in.table = table1;
	  table1notes = new dbprop2n();
	  table1notes.dbtype = 16;
	  table1notes.fieldname = new String("Notes");
	  table1notes.table = table1;
	  table1graphic = new dbprop2n();
	  table1graphic.dbtype = 10;
	  table1graphic.fieldname = new String("Graphic");
	  table1graphic.table = table1;
	  // This link must come before SetDB(0), which reads the row through datasource1.dataset.
	  datasource1.dataset = table1;
	  SetDB(0);
	  addFocusListener(this);

	  addMouseListener(this);
	  addMouseMotionListener(this);
	  // Share the form's key handler with its components
	  addKeyListener(this);
	  // Closing the window hides the form and disposes it once it is no longer showing. After the
	  // close completes, the program exits when no form is counted as shown.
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
	  finsets = insets();

	  canvas = new dcanvas(this);
	  SetShow();
	  // If this sleep is interrupted, the exception is ignored and printer setup and the FLayout
	  // reset are skipped.
	  Thread.sleep(250);

	  printer.initprinter(this);
	  // Resetting the flag makes the first show clear the background and the first paint run the
	  // layout step.
	  FLayout = false;
	} catch (java.lang.InterruptedException e) {
	} catch (Exception Any) {
	  System.out.println("Exception in tform1 " + Any);
	}
	}
}
