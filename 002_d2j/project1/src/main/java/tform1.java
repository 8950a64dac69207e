/*
 * Builds a fixed-size window that shows one row of a database table in six text fields, with a
 * record navigator, a greeting button and a close button. The constructor creates the widgets,
 * opens a JDBC connection, runs the table query, links datasource1.dataset to table1 and calls
 * SetDB(0) to copy the current row into the fields. SetDB(dbprop) sends the fields' text back
 * through the data set, and a double click on the form body reloads the fields. show and hide keep
 * the shared global.NumS count of visible forms, and paint redoes layout whenever the frame's
 * bounds change.
 */
import d2j.bitbtn;
import d2j.dbprop;
import d2j.dbprop2;
import d2j.dbprop3;
import d2j.dcanvas;
import d2j.dframe;
import d2j.dlabel;
import d2j.dtfield;
import d2j.dutil;
import d2j.printer;

import java.awt.Color;
import java.awt.Font;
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

/**
 * The form registers itself as the listener for its own focus, mouse, motion and key events, and
 * for both buttons' action and key events.
 */
final class tform1 extends dframe implements Cloneable,ItemListener,ActionListener,MouseListener,MouseMotionListener,FocusListener,KeyListener {
	/**
	 * Bounds recorded at the last layout pass; paint compares them with the current bounds to
	 * decide whether to lay out again.
	 */
	Rectangle Bnds;
	Insets finsets;
	/**
	 * Cleared at the end of construction, so the first show fills the background itself and the
	 * first paint does the layout; paint sets it once layout has run.
	 */
	boolean FLayout=false;
	/**
	 * Set by the first show(); until then paint returns at once.
	 */
	boolean ConsDone=false;
	/**
	 * Reentrancy guard so a paint triggered from inside paint is ignored.
	 */
	boolean InPaint=false;
	dcanvas canvas;
	/**
	 * Set to 9 when bitbtn1 closes the form; showmodal returns whatever value it holds when show
	 * returns.
	 */
	int modalresult;
	/**
	 * The two short constructors null this, while the main constructor leaves it pointing at the
	 * form; windowClosing tests it.
	 */
	tform1 Ptr=this;
	tform1 objectcopy;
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
	public dbprop3 dbnavigator1;
	/**
	 * Holds the connection, statement and current result set; datasource1 reaches it only through
	 * its dataset field, and both SetDB methods go through that link.
	 */
	public dbprop table1;
	/**
	 * One object per table column, each carrying a column name, a numeric type code and a link to
	 * table1; SetDB(int) calls setDefault on all eight.
	 */
	public dbprop2 table1speciesno,table1category,table1common_name,table1species_name,table1length_cm,table1length_in,table1notes,table1graphic;
	public dbprop datasource1;

	public Object clone2(){
		return (tform1) clone();
	}

	/**
	 * Starts from super.clone(), then replaces the navigator, table and data source fields with
	 * their own clone results when they are non-null; every other field keeps what super.clone
	 * gave.
	 */
	public Object clone(){
		try{
			tform1 copy = (tform1) super.clone();
			if (this.dbnavigator1!=null){ copy.dbnavigator1 = (dbprop3) dbnavigator1.clone(); }
			if (this.table1!=null){ copy.table1 = (dbprop) table1.clone(); }
			if (this.datasource1!=null){ copy.datasource1 = (dbprop) datasource1.clone(); }
			return copy ;
		} catch( CloneNotSupportedException e ){
			// A CloneNotSupportedException becomes an InternalError, while any other exception is
			// printed along with the stack.
			throw new InternalError( e.toString() );
		}
		catch(Exception e){
			Thread.dumpStack();
			System.out.println(e);
		}
		return new Object();
	}

	public dcanvas gethandle(){
		return canvas;
	}
	
	/**
	 * Calls dutil.warn1 before showing, then returns modalresult as it stands when show returns.
	 */
	public int showmodal(){
		dutil.warn1();
		this.show();
		return modalresult;
	}
	
	/**
	 * Shows a fixed greeting through dutil.showmessage; a failure is printed, not thrown.
	 */
	public final void button1click(Object sender){
		try{
			dutil.showmessage(dutil.SetS("Hello Delphi2Java!"),global.d__f);
		}
		catch(Exception e){
			System.out.println("Exception in tform1.button1click "+e);
		}
	}
	
	/**
	 * Reached from mouseReleased when two releases count as a double click; it reloads every field
	 * from the current row.
	 */
	public final void formdblclick(Object sender){
		try{
			SetDB(0);
		}
		catch(Exception e){
			System.out.println("Exception in tform1.formdblclick "+e);
		}
	}
	
	/**
	 * Mode 0 copies the current row into each edit field, keyed by that field's column name, and
	 * mode 1 clears each field. Mode 2 stops after the fields, while modes 0 and 1 go on to
	 * table1.SetDB and setDefault on all eight columns. A field block is skipped whenever
	 * loadedrow or enablecontrols is false. Example: insert=1 with a loaded row blanks all six
	 * fields, then calls setDefault(1) eight times.
	 */
	public void SetDB(int insert){
		try{
			// The loadedrow and enablecontrols checks below are read only after this call, and the
			// call is repeated before each read.
			datasource1.dataset.SetDB();
			if(datasource1.dataset.loadedrow & datasource1.dataset.enablecontrols){
				if(insert == 1) dbedit1.setText(""); else{
					datasource1.dataset.SetDB();
					// The result set is read by column name, so dbedit1 reads "SpeciesNo", as set
					// in the constructor.
					dbedit1.setText(datasource1.dataset.crtresult.getString(dbedit1.getdatafield()));
				}
			}
			if(datasource1.dataset.loadedrow & datasource1.dataset.enablecontrols){
				if(insert == 1) dbedit2.setText(""); else{
					datasource1.dataset.SetDB();
					dbedit2.setText(datasource1.dataset.crtresult.getString(dbedit2.getdatafield()));
				}
			}
			if(datasource1.dataset.loadedrow & datasource1.dataset.enablecontrols){
				if(insert == 1) dbedit3.setText(""); else{
					datasource1.dataset.SetDB();
					dbedit3.setText(datasource1.dataset.crtresult.getString(dbedit3.getdatafield()));
				}
			}
			if(datasource1.dataset.loadedrow & datasource1.dataset.enablecontrols){
				if(insert == 1) dbedit4.setText(""); else{
					datasource1.dataset.SetDB();
					dbedit4.setText(datasource1.dataset.crtresult.getString(dbedit4.getdatafield()));
				}
			}
			if(datasource1.dataset.loadedrow & datasource1.dataset.enablecontrols){
				if(insert == 1) dbedit5.setText(""); else{
					datasource1.dataset.SetDB();
					dbedit5.setText(datasource1.dataset.crtresult.getString(dbedit5.getdatafield()));
				}
			}
			if(datasource1.dataset.loadedrow & datasource1.dataset.enablecontrols){
				if(insert == 1) dbedit6.setText(""); else{
					datasource1.dataset.SetDB();
					dbedit6.setText(datasource1.dataset.crtresult.getString(dbedit6.getdatafield()));
				}
			}
			// Mode 2 refreshes the fields only and leaves the column objects alone.
			if(insert == 2) return;
			table1.SetDB();
			table1speciesno.setDefault(insert);
			table1category.setDefault(insert);
			table1common_name.setDefault(insert);
			table1species_name.setDefault(insert);
			table1length_cm.setDefault(insert);
			table1length_in.setDefault(insert);
			table1notes.setDefault(insert);
			table1graphic.setDefault(insert);
		}
		catch(Exception e){
			// The exception is swallowed, so a failure part way leaves earlier fields updated and
			// later ones with their old text.
			System.out.println("Exception in tform1 "+e);
		}
	}
	
	/**
	 * Writes the form back: for each of the six fields in order, passes its column name and
	 * current text to updset.query. Nothing is written unless updset is the very object bound to
	 * datasource1.dataset.
	 */
	public void SetDB(dbprop updset){
		try{
			if(datasource1.dataset == updset)  updset.query(dbedit1.getdatafield(),dbedit1.getText());
			if(datasource1.dataset == updset)  updset.query(dbedit2.getdatafield(),dbedit2.getText());
			if(datasource1.dataset == updset)  updset.query(dbedit3.getdatafield(),dbedit3.getText());
			if(datasource1.dataset == updset)  updset.query(dbedit4.getdatafield(),dbedit4.getText());
			if(datasource1.dataset == updset)  updset.query(dbedit5.getdatafield(),dbedit5.getText());
			// Same test as the lines above, written as an early return before the sixth field.
			if(datasource1.dataset != updset) return;
			updset.query(dbedit6.getdatafield(),dbedit6.getText());
		}
		catch(Exception e){
			System.out.println("Exception in tform1 "+e);
		}
	}
	
	/**
	 * Places every control at fixed client-area coordinates shifted by finsets, so canvas and
	 * finsets must already be set, as the constructor does. Example: label2 at (32,128) with left
	 * inset 4 and top inset 23 lands at (36,151).
	 */
	void SetShow(){
		try{
			String fntname = dutil.SetS("MSSansSerif");
			dutil.AsgnS(canvas.font.name, fntname);
			canvas.font.size=8;
			label1.reshape(32+finsets.left,24+finsets.top,201,24);
			label1.setBackground( new Color(0,128,128) );
			label1.setForeground( new Color(8,0,0) );
			label1.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,16) );
			label1.show(true);
			label2.reshape(32+finsets.left,128+finsets.top,52,13);
			label2.setBackground( new Color(0,128,128) );
			label2.setForeground( Color.black );
			label2.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8) );
			label2.show(true);
			label3.reshape(32+finsets.left,168+finsets.top,42,13);
			label3.setBackground( new Color(0,128,128) );
			label3.setForeground( Color.black );
			label3.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8) );
			label3.show(true);
			label4.reshape(32+finsets.left,208+finsets.top,75,13);
			label4.setBackground( new Color(0,128,128) );
			label4.setForeground( Color.black );
			label4.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8) );
			label4.show(true);
			label5.reshape(32+finsets.left,248+finsets.top,72,13);
			label5.setBackground( new Color(0,128,128) );
			label5.setForeground( Color.black );
			label5.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8) );
			label5.show(true);
			label6.reshape(32+finsets.left,288+finsets.top,53,13);
			label6.setBackground( new Color(0,128,128) );
			label6.setForeground( Color.black );
			label6.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8) );
			label6.show(true);
			label7.reshape(32+finsets.left,328+finsets.top,48,13);
			label7.setBackground( new Color(0,128,128) );
			label7.setForeground( Color.black );
			label7.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8) );
			label7.show(true);
			button1.reshape(352+finsets.left,48+finsets.top,201,41);
			button1.setBackground( new Color(192,192,192) );
			button1.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8) );
			button1.show(true);
			bitbtn1.reshape(32+finsets.left,64+finsets.top,97,41);
			bitbtn1.setBackground( new Color(192,192,192) );
			bitbtn1.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8) );
			bitbtn1.show(true);
			dbedit1.reshape(32+finsets.left,144+finsets.top,134,21);
			dbedit1.setBackground( new Color(0,128,128) );
			dbedit1.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8) );
			dbedit1.show(true);
			dbedit2.reshape(32+finsets.left,184+finsets.top,199,21);
			dbedit2.setBackground( new Color(0,128,128) );
			dbedit2.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8) );
			dbedit2.show(true);
			dbedit3.reshape(32+finsets.left,224+finsets.top,394,21);
			dbedit3.setBackground( new Color(0,128,128) );
			dbedit3.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8) );
			dbedit3.show(true);
			dbedit4.reshape(32+finsets.left,264+finsets.top,524,21);
			dbedit4.setBackground( new Color(0,128,128) );
			dbedit4.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8) );
			dbedit4.show(true);
			dbedit5.reshape(32+finsets.left,304+finsets.top,134,21);
			dbedit5.setBackground( new Color(0,128,128) );
			dbedit5.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8) );
			dbedit5.show(true);
			dbedit6.reshape(32+finsets.left,344+finsets.top,134,21);
			dbedit6.setBackground( new Color(0,128,128) );
			dbedit6.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8) );
			dbedit6.show(true);
			// The navigator is only moved here; no show call is made for it.
			dbnavigator1.reshape(32+finsets.left,392+finsets.top,240,25);
		}
		catch(Exception e){
			System.out.println("Exception in tform1 "+e);
		}
	}
	
	/**
	 * Skips the default clear, because paint fills the background itself.
	 */
	public void update( java.awt.Graphics g ){
		paint( g );
	}
	
	/**
	 * global.NumS rises only when the form was not already showing, and hide lowers it only when
	 * it was, so repeated calls keep the count balanced.
	 */
	public void show(){
		if(!this.isShowing()) global.NumS++;
		// The first show marks construction done, which lets paint start working.
		if(!ConsDone){
			ConsDone = true;
		}
		super.show();
		// Until the first layout pass, the background is filled through the canvas brush so the
		// frame does not show up blank.
		if( !(this.FLayout) ){
			java.awt.Graphics brushg =canvas.setbrush();
			brushg.setColor( this.getBackground() );
			brushg.fillRect( 0,0,this.size().width,this.size().height);
		}
	}
	
	public void show(boolean value){
		if(value) this.show( ); else this.hide();
	}
	
	public void hide(){
		if(this.isShowing()) global.NumS--;
		super.hide();
	}
	
	/**
	 * Runs whichever button reports itself as the default: button1 shows the greeting, and bitbtn1
	 * sets modalresult to 9 and hides, the same as its action event.
	 */
	public void Default(){
		if(button1.Default()){
			button1click( button1 );
		} else
		if(bitbtn1.Default()){
			modalresult = 9;
			hide();
		}
	}
	
	boolean InResize=false;
	boolean InA;
	
	/**
	 * Painting is bracketed by canvas.SPaint and canvas.EPaint. On the first paint, or after the
	 * bounds change, the new bounds are recorded and canvas.NoPaint is called before FLayout is
	 * set. InPaint is cleared before EPaint runs.
	 */
	public void paint (java.awt.Graphics brushg) {
		if( !ConsDone ) return;
		if( InPaint )   return;
		InPaint = true;
		finsets = insets( );
		// Clips to the area inside the frame borders. Example: a 595x491 frame with insets
		// 4,23,4,4 (left, top, right, bottom) clips to the rectangle (4,23,587,464).
		brushg.clipRect(insets().left,insets().top,bounds().width-(insets().left+insets().right),bounds().height-(insets().top+insets().bottom));
 		// A pending resize drops this paint and queues a fresh one, with both flags cleared first
 		// so the queued paint runs in full.
 		if(InResize){InResize = false; InPaint = false; repaint(); return;}
		canvas.SPaint( brushg);
		// Layout reruns only on the first paint or when the frame has moved or been resized since
		// Bnds was recorded.
		if( !FLayout || !(Bnds.equals(bounds())) ){
			Bnds = this.bounds();
			canvas.NoPaint();
			FLayout=true;
		}
		brushg.setColor( this.getBackground() );
		brushg.fillRect( 0,0,this.size().width,this.size().height );
		InPaint = false;
		canvas.EPaint();
	}
	
	/**
	 * Hides the form and always reports that the window is done.
	 */
	boolean DoneWindow( ActionEvent evt ){
		hide();
		return true;
	}
	
	/**
	 * Dispatches on the action commands set in the constructor: "button1" shows the greeting, and
	 * "bitbtn1" records result 9 and then closes the window through DoneWindow.
	 */
	public void actionPerformed(ActionEvent  evt ){
		String EventName= evt.getActionCommand(); 
       	if( EventName == "button1" ) {
            button1click( button1 );
		} else if( EventName == "bitbtn1" ) {
			modalresult = 9;
       	if ( modalresult > 0 )
                if (  DoneWindow( evt )) return;
		}
	}

	public void mousePressed(MouseEvent evt) {
	short X,Y;
	Object Source = evt.getComponent ();
	finsets = insets( );
	X = dutil.sint(evt.getX());
	Y = dutil.sint(evt.getY());
	if ( evt.getComponent( ) == this ){ X -= finsets.left; Y -= finsets.top; }
	}
  /**
   * Position and time of the last release on the form. The initial -1 time means no earlier
   * release yet, which the Lform1 > 0 test relies on.
   */
  int mUpX=-99,mUpY=-99;
  long Lform1=-1;
  /**
   * Guards against a reentrant release while one is still being handled.
   */
  boolean inMR = false;
	/**
	 * Treats a second release on the form within 4 pixels of the first, on both axes, and within
	 * dutil.DCLICK milliseconds as a double click. Example: releases at (100,50) and (102,52) 200
	 * ms apart differ by 2 and 2, so they count as a double click if 200 is below DCLICK.
	 */
	public void mouseReleased(MouseEvent evt) {
        short X,Y;
		boolean isdc = false;
		if( inMR ) return;
		inMR = true;
		Object Source = evt.getComponent ();
		finsets = insets( );
		X = dutil.sint(evt.getX());
		Y = dutil.sint(evt.getY());
		// Only releases on the form itself are turned into client coordinates and tested for a
		// double click.
		if ( evt.getComponent( ) == this ){ X -= finsets.left; Y -= finsets.top; }
		if ( evt.getComponent( ) == this ) {
			// two releases close together in place and time count as a double click
			long ltick = dutil.getCurrentMS();
			if ( Math.abs(mUpX-X) < 4 && Math.abs(mUpY-Y) < 4 && Lform1 > 0 ){
				if( ltick - Lform1 < dutil.DCLICK ) isdc = true;
			}
			if( isdc ){ 
				// Resetting the time means a third quick release starts a new pair rather than
				// counting as another double click.
				Lform1 = -1; formdblclick( Source );
			} else {
				Lform1 = ltick;
			}
			mUpX = X; mUpY = Y;
			inMR = false;
			return;
		}
		// Releases on child components only store their position and leave Lform1 untouched.
		inMR = false;
		mUpX = X; mUpY = Y;
	}

	/**
	 * A drag is handled the same way as a plain move.
	 */
	public void mouseDragged(MouseEvent evt) {
		mouseMoved( evt );
	}

	public void mouseMoved(MouseEvent evt) {
	short X,Y;
	Object Source = evt.getComponent ();
	finsets = insets( );
	X = dutil.sint(evt.getX());
	Y = dutil.sint(evt.getY());
	if ( evt.getComponent( ) == this ){ X -= finsets.left; Y -= finsets.top; }
	}
	public void mouseEntered(MouseEvent evt) {
	}

	public void mouseExited(MouseEvent evt) {
	}

	public void itemStateChanged(ItemEvent evt){
	}

	public void mouseClicked(MouseEvent evt) {
	}

	public void focusGained(FocusEvent evt) {
	}

	public void focusLost(FocusEvent evt) {
	}

	public void keyTyped(KeyEvent evt) {
	}

	/**
	 * Passes the key event to dutil.makeshift.
	 */
	public void keyPressed(KeyEvent evt) {
		Object sender = evt.getComponent();
		dutil.makeshift (evt);
		Object Sender3;
		if (!evt.getComponent().isVisible() ){ Sender3 = this; }
	}

	public void keyReleased(KeyEvent evt) {
		Object sender = evt.getComponent( );
	}
	
	/**
	 * Neither short constructor builds widgets or opens a connection, so every component and data
	 * field stays null.
	 */
	tform1(global Owner,int dummy){
		Ptr = null;
	}
	tform1(){
		Ptr = null;
	}
	/**
	 * Order matters here. datasource1.dataset must be set to table1 before SetDB(0) reads it, and
	 * finsets must be set before SetShow uses it. Any exception is printed and rethrown as a
	 * RuntimeException, so no half-built form is returned.
	 */
	tform1( global aowner ) {
		super("Delphi2Java Presents:");
		 	this.setLayout(null);
		 	// Creating the native peer first lets insets() report the real frame borders later in
		 	// this constructor.
		 	this.addNotify();
		 	resize(595,491);
		 	// Centers the frame on screen. Example: on a 1024x768 screen, x=(1024-595)/2=214 and
		 	// y=(768-491)/2=138.
		 	this.reshape((dutil.ScreenWidth()-595)/2,(dutil.ScreenHeight()-491)/2,595,491);
			this.setBackground( new Color(0,128,128) );
		try {
				// Loading the JDBC-ODBC bridge driver class registers it under the JDBC driver
				// convention before getC opens the connection.
				Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
				label1 = new dlabel((dframe)this,"Introducing Delphi2Java");
			 	// Index 0 puts each new component in front of those added before it.
			 	this.add(label1,0);
		addname(label1,"label1");
				label2 = new dlabel((dframe)this,"SpeciesNo");
			 	this.add(label2,0);
		addname(label2,"label2");
				label3 = new dlabel((dframe)this,"Category");
			 	this.add(label3,0);
		addname(label3,"label3");
				label4 = new dlabel((dframe)this,"Common_Name");
			 	this.add(label4,0);
		addname(label4,"label4");
				label5 = new dlabel((dframe)this,"Species_Name");
			 	this.add(label5,0);
		addname(label5,"label5");
				label6 = new dlabel((dframe)this,"Length_cm");
			 	this.add(label6,0);
		addname(label6,"label6");
				label7 = new dlabel((dframe)this,"Length_In");
			 	this.add(label7,0);
		addname(label7,"label7");
				button1 = new bitbtn((dframe)this,this.getToolkit().getImage(""),"1","Hello...");
				button1.setActionCommand("button1");
				button1.addActionListener(this);
				button1.addKeyListener(this);
			 	this.add(button1,0);
		addname(button1,"button1");
				bitbtn1 = new bitbtn((dframe)this,this.getToolkit().getImage("close.jpg"),"2","close");
				bitbtn1.setActionCommand("bitbtn1");
				bitbtn1.addActionListener(this);
				bitbtn1.addKeyListener(this);
			 	this.add(bitbtn1,0);
		addname(bitbtn1,"bitbtn1");
				dbedit1 = new dtfield((dframe)this," ");
				dbedit1.setdatafield("SpeciesNo");
			 	this.add(dbedit1,0);
		addname(dbedit1,"dbedit1");
				dbedit2 = new dtfield((dframe)this," ");
				dbedit2.setdatafield("Category");
			 	this.add(dbedit2,0);
		addname(dbedit2,"dbedit2");
				dbedit3 = new dtfield((dframe)this," ");
				dbedit3.setdatafield("Common_Name");
			 	this.add(dbedit3,0);
		addname(dbedit3,"dbedit3");
				dbedit4 = new dtfield((dframe)this," ");
				dbedit4.setdatafield("Species_Name");
			 	this.add(dbedit4,0);
		addname(dbedit4,"dbedit4");
				dbedit5 = new dtfield((dframe)this," ");
				dbedit5.setdatafield("Length_cm");
			 	this.add(dbedit5,0);
		addname(dbedit5,"dbedit5");
				dbedit6 = new dtfield((dframe)this," ");
				dbedit6.setdatafield("Length_In");
			 	this.add(dbedit6,0);
		addname(dbedit6,"dbedit6");
				// The navigator and the eight column objects made here are replaced by new
				// instances further down; table1 and datasource1 keep these ones.
				dbnavigator1 = new dbprop3();
				table1 = new dbprop();
				table1speciesno = new dbprop2();
				table1category = new dbprop2();
				table1common_name = new dbprop2();
				table1species_name = new dbprop2();
				table1length_cm = new dbprop2();
				table1length_in = new dbprop2();
				table1notes = new dbprop2();
				table1graphic = new dbprop2();
				datasource1 = new dbprop();
				// Sets the query and table name, opens the connection, runs the SELECT over every
				// column and loads record 1. Any failure here aborts construction through the
				// catch below.
				table1.setquery(new String("SELECT * FROM biolife") );
				table1.settablename(new String("biolife") );
				table1.dbcon = table1.getC("jdbc:odbc:BioLife","","");
				table1.stmt  = table1.dbcon.createStatement();
				table1.crtresult  = table1.stmt.executeQuery(table1.query);
				table1.loadrec(1);
				// The navigator is bound to datasource1 before that source has a dataset; the link
				// to table1 is made only further down.
				dbnavigator1 = new dbprop3((dframe)this,392,32,240,25,datasource1);
				// Each navigator button is added and then passed to shownav with its index, 1 to
				// 10 in the order first, prior, next, last, insert, delete, edit, post, cancel,
				// refresh.
				this.add(dbnavigator1.nbfirst);
				dbnavigator1.shownav(1);
				this.add(dbnavigator1.nbprior);
				dbnavigator1.shownav(2);
				this.add(dbnavigator1.nbnext);
				dbnavigator1.shownav(3);
				this.add(dbnavigator1.nblast);
				dbnavigator1.shownav(4);
				this.add(dbnavigator1.nbinsert);
				dbnavigator1.shownav(5);
				this.add(dbnavigator1.nbdelete);
				dbnavigator1.shownav(6);
				this.add(dbnavigator1.nbedit);
				dbnavigator1.shownav(7);
				this.add(dbnavigator1.nbpost);
				dbnavigator1.shownav(8);
				this.add(dbnavigator1.nbcancel);
				dbnavigator1.shownav(9);
				this.add(dbnavigator1.nbrefresh);
				dbnavigator1.shownav(10);
				table1speciesno = new dbprop2();
				// The numeric type codes are stored as given and used only inside dbprop2.
				table1speciesno.dbtype =8;
				table1speciesno.fieldname = new String("SpeciesNo");
				table1speciesno.table = table1;
				table1category = new dbprop2();
				table1category.dbtype =1;
				table1category.fieldname = new String("Category");
				table1category.table = table1;
				table1common_name = new dbprop2();
				table1common_name.dbtype =1;
				table1common_name.fieldname = new String("Common_Name");
				table1common_name.table = table1;
				table1species_name = new dbprop2();
				table1species_name.dbtype =1;
				table1species_name.fieldname = new String("Species_Name");
				table1species_name.table = table1;
				table1length_cm = new dbprop2();
				table1length_cm.dbtype =8;
				table1length_cm.fieldname = new String("Length_cm");
				table1length_cm.table = table1;
				table1length_in = new dbprop2();
				table1length_in.dbtype =8;
				table1length_in.fieldname = new String("Length_In");
				table1length_in.table = table1;
				table1notes = new dbprop2();
				table1notes.dbtype =16;
				table1notes.fieldname = new String("Notes");
				table1notes.table = table1;
				table1graphic = new dbprop2();
				table1graphic.dbtype =10;
				table1graphic.fieldname = new String("Graphic");
				table1graphic.table = table1;
				datasource1.dataset = table1;
				SetDB(0);
			this.addFocusListener(this);
			this.addMouseListener(this);
			this.addMouseMotionListener(this);
			this.addKeyListener(this);
			// The closing handler only tests Ptr and does nothing else, so closing the window does
			// not hide or dispose it from here.
			this.addWindowListener( new WindowAdapter(){
				public void windowClosing(WindowEvent evt){ 
	  				 if( Ptr==null ) return;
					 }
				}
						);
			// Insets must be read and the canvas created before SetShow, which positions controls
			// by finsets and sets the canvas font.
			finsets = insets( );
			canvas = new dcanvas(this);
			SetShow();
			// Registers the form with printer.initprinter.
			printer.initprinter(this);
			FLayout=false;
		}
		catch(Exception e){
			System.out.println("Exception in tform1 "+e);
			throw new RuntimeException(e);
		}
	}
}
