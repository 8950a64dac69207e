package d2j;

import java.applet.Applet;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;

// Record set client that forwards every request to the database server over a socket
@SuppressWarnings("unused")
public class dbpropn implements Cloneable {
	// clone kit.
	public Object clone() {
		 try 
		 { 
			 // Shallow copy: the clone shares sql, fielddefs, indexdefs, the socket streams and
			 // DBnet with this object.
			 return (dbpropn) super.clone(); 
		 } 
		 catch(CloneNotSupportedException e)
		 { 
			 // Cannot happen, since this class implements Cloneable.
			 throw new InternalError(e.toString()); 
		 }
	}

	public dstrlist sql = new dstrlist(); // SQL lines sent to the server by execsql()
	public dbpropn() {
	}

	public dstrlist fielddefs = new dstrlist();
	public dstrlist indexdefs = new dstrlist();

	public void createtable() {
	}

 

	/**
	 * Reads the server's replies from in. The ret methods below poll its flags and read its
	 * values.
	 */
	public dbnet DBnet;
	
	public dbpropn dataset;
	/**
	 * Column type codes compared with getColumnType(int) results. They have the same values as
	 * java.sql.Types.
	 */
	public static final int BIT           = -7;
	public static final int TINYINT       =-6;

	public static final int SMALLINT      = 5;
	public static final int INTEGER       = 4;
	public static final int BIGINT        =-5;

	public static final int FLOAT         = 6;
	public static final int REAL          = 7;
	public static final int DOUBLE        = 8;

	public static final int NUMERIC       = 2;
	public static final int DECIMAL       = 3;

	public static final int CHAR          = 1;
	public static final int VARCHAR       =12;
	public static final int LONGVARCHAR   =-1;

	public static final int DATE          =91;
	public static final int TIME          =92;
	public static final int TIMESTAMP     =93;

	public static final int BINARY        =-2;
	public static final int VARBINARY     =-3;
	public static final int LONGVARBINARY =-4;

	public int objtype;
	private String query;
	public String tablename;
	public boolean queryupdate;
	public String databasepath;
	public StringBuffer customquery;
	public StringBuffer customquery2;
	
	public int dbcon,stmt,crtresult,crtmd;

	public int getColumnType() {
		return 0;
	}

	public int Getfieldcount() {
		return 0;
	}

	// send the stored SQL lines, run them and load the result
	public void execsql() {
		// Requests go out in this order on one stream: DCRT, the stored lines, EQUERY, then LNUM
		// with -1.
		deletecrt();
		for (int i = 0; i < sql.count(); i++) {
			add(sql.getString(i));
		}
		executeQuery();
		loadrec(-1);
	}

	public void setvar(StringBuffer f1, StringBuffer f2) {

	}

	public StringBuffer Getindexname() {
		return new StringBuffer("");
	}

	public void Setindexname(StringBuffer s) {
	}

	public boolean Getactive() {
		return true;
	}

 	public void Setactive(boolean b) {
 	}

 	public void Settablename(StringBuffer s) {
 	}

 	public StringBuffer Gettablename() {
		return new StringBuffer("");
	}

	public StringBuffer Getdatabasename() {
		return new StringBuffer("");
	}
	
 	public void Setdatabasename(StringBuffer s) {
	}

	public int Getstate() {
		return 0;
	}

 	public void Setstate(int n) {
 	}

 	public int Gettabletype() {
		return 0;
	}

 	public void Settabletype(int n) {
 	}

 	
 	public boolean Getexclusive() {
		return true;
	}

 	public void Setexclusive(boolean b) {
 	}
	
 	public void setrangestart() {
 	}

 	public void setrangeend() {
 	}

	public void applyrange() {
	}

 	public boolean findkey(StringBuffer s) {
		return true;
	}

 	public boolean findkey(dset d) {
		return false;
	}
 	
	//Is there a record loaded ?
	public boolean loadedrow = true;

	public int rown;

	public int totalrown;

	//Are the data aware controls allowed to change or move the current row? yes or no
	public boolean enablecontrols = true;

	//True=we are inserting a new record or false=editing existing record
	public boolean ins = false;

	/**
	 * Every request is one line: a command word, then each argument preceded by this separator, as
	 * in "LNUM;;;-1" or "GETC;;;a;;;b;;;c".
	 */
	static final String STok = ";;;";

	dutil DUTIL = new dutil();

	public DataInputStream in;

	/**
	 * Returns true without waiting for any reply. The row moves below behave the same way.
	 */
	public boolean loadrec(int i) {
		String s =new String();
		s =String.valueOf(i) ;
		Send(new StringBuffer("LNUM").append(STok).append(s).toString());
	
		return true;
	}


	/**
	 * Sends the request but reads no reply and always returns 0.
	 */
	public int getC(String sC,String sCSH,String fieldstring ) {
		Send(new StringBuffer("GETC").append(STok).append(sC).append(STok).append(sCSH).append(STok).append(fieldstring).toString());
		
		return 0;
	}

	public void settablename(String s) {
		Send(new StringBuffer("STNAME").append(STok).append(s).toString());
		
	}

	public void settablename(StringBuffer s) {
		settablename(s.toString());
	}

	public void setquery(String s) {
		Send(new StringBuffer("STQ").append(STok).append(s).toString());
	}

	public void setquery(StringBuffer s) {
		setquery(s.toString());
	}

	public void add(String s) {
	}

	public int createStatement() {
		Send(new StringBuffer("CSTMT").toString());
		return 0;
	}

	public int executeQuery() {
		Send(new StringBuffer("EQUERY").toString());
		return 0;
	}

	public boolean firstrow() {
		Send(new StringBuffer("FROW").toString());
		
		return true;
	}

	public boolean nextrow() {
		Send(new StringBuffer("NROW").toString());
		return true;
	}

	public boolean priorrow() {
		Send(new StringBuffer("PROW").toString());

		return true;
	}

	public boolean movebyrow(int i) {
		String s =new String();
		s =String.valueOf(i);
		Send(new StringBuffer("MROW").append(STok).append(s).toString());
		
		return true;
	}

	public boolean lastrow() {
		Send(new StringBuffer("LROW").toString());
		return true;
	}

	
	public boolean eof() {
		
		// The request has to go out before reteof() starts waiting, since the reply is what sets
		// the flag it polls.
		Send(new StringBuffer("DEOF").toString());

		if(reteof()==true){
			return true;
		}else{
			return false;
		}
			
	}

	public boolean bof() {
		Send(new StringBuffer("DBOF").toString());

		if(retbof()==true){
			return true;
		}else{
			return false;
		}
		
	}
	
	public void SetDB() {
    	Send(new StringBuffer("SETDB").toString());
	}
	
	public void emptytable()
	{
		Send(new StringBuffer("ETAB").toString());
	}

	public void deltable()
	{
		Send(new StringBuffer("DTAB").toString());
	}
	
	public void deletecrt()
	{
		Send(new StringBuffer("DCRT").toString());
	}

	
	public String getString(String field1) {
		//get the value of a text string at field1
		Send(new StringBuffer("GSTR").append(STok).append(field1).toString());
		return retgstring();
	}

	public String getString(StringBuffer field1) {
		return getString(field1.toString());
	}

	public String getString(int field1) {
		String s =new String();
		s =String.valueOf(field1);
		Send(new StringBuffer("GSTR2").append(STok).append(s).toString());
		return retgstring();
	}

	public boolean getBoolean(String field1) {
		//get the value of a boolean field at field1
		Send(new StringBuffer("GBOL").append(STok).append(field1).toString());
		return retgbool();
	}

	public boolean getBoolean(int field1) {
		String s =new String();
		s =String.valueOf(field1);
		Send(new StringBuffer("GBOL2").append(STok).append(s).toString());
		return retgbool();
	}

	public long getLong(String field1) {
		//get the value of an integer field at field1
		Send(new StringBuffer("GLONG").append(STok).append(field1).toString());
		return retglong();
	}

	public long getLong(int field1) {
		String s= new String();
		s =String.valueOf(field1);
		Send(new StringBuffer("GLONG2").append(STok).append(s).toString());
		return retglong();
	}

	public void query(String s2, String s3) {
		Send(new StringBuffer("QU").append(STok).append(s2).append(STok).append(s3).toString());
	}

	public void uquery(int i) {
		String s =new String();
		s =String.valueOf(i);
		// The server builds an INSERT or an UPDATE by its own copy of ins.
		Send(new StringBuffer("INS").append(STok).append(ins ? "1" : "0").toString());
		Send(new StringBuffer("UQU").append(STok).append(s).toString());
	}

	public String fieldnum(int n) {
		String s =new String();
		s =String.valueOf(n);
		Send(new StringBuffer("FNUM").append(STok).append(s).toString());
		 
		return retgfnum();
	}

	
	public int FieldCol(String field1) {
		Send(new StringBuffer("FCOL").append(STok).append(field1).toString());
		
		return retgfcol();
	}

	public String Dynget(String s) {
		return getString(s);
	}

	
	public String Dynget(StringBuffer s) {
		return Dynget(s.toString());
	}

	// keeps only digits and a leading '-' up to any '.', and parses the result, 0 if nothing is left
	int asc_to_int(StringBuffer s1) {
		StringBuffer s2 = new StringBuffer(300);
		String deviationbuffer;
		String deviationerror;
		s2 = dutil.SetSB("");
		deviationbuffer = "";
		deviationerror = "";
		
		for (int i = 1; i <= s1.length(); i++) {
			if (s1.charAt(i - 1) == '.') {
				break;
			}
			if (((s1.charAt(i - 1) == '-') && (s2.length() == 0))
					|| ((s1.charAt(i - 1) >= '0') && (s1.charAt(i - 1) <= '9'))) {
				deviationbuffer = s2.toString();
				deviationerror = new String(); 
				s2 = dutil.SetSB(deviationbuffer, String.valueOf(s1.charAt(i - 1)));
			}
		}
		if (s2.length() == 0 || s2.toString().equals("-")) {
			return 0;
		} else {
			Integer ie = new Integer(0);
			return Integer.parseInt(s2.toString());
		}
	}

	// keeps only digits, '-' and the first '.', and parses the result, 0.0 if nothing is left
	double asc_to_double(StringBuffer s1) {
		StringBuffer s2 = new StringBuffer(300);
		String deviationbuffer;
		String deviationerror;
		
		s2 = dutil.SetSB("");
		deviationbuffer = "";
		deviationerror = "";

		for (int i = 1; i <= s1.length(); i++) {
			if ((s1.charAt(i - 1) == '-')
					|| ((s1.charAt(i - 1) == '.') && (s2.toString().indexOf('.') < 0))
					|| ((s1.charAt(i - 1) >= '0') && (s1.charAt(i - 1) <= '9'))) {
				deviationbuffer = s2.toString();
				deviationerror = new String();
				s2 = dutil.SetSB(deviationbuffer, String.valueOf(s1.charAt(i - 1)));
				deviationerror = new String(); 
				
			}
		}
		if (s2.length() == 0 || s2.toString().equals(".")) {
			return 0.0;
		} else {
			return new Double(s2.toString()).doubleValue();
		}
	}

	// text columns are parsed, other columns are read as numbers
	public int DyngetI(String s) {
		// Each FieldCol call is a separate round trip, so the column number is fetched from the
		// server twice.
		int dyng=getColumnType(FieldCol(s));
		if (dyng==CHAR || dyng==VARCHAR || dyng==LONGVARCHAR) {
			return asc_to_int(new StringBuffer(getString(FieldCol(s))));
		}
		// Values outside int range wrap in the cast.
		return (int)getLong(FieldCol(s));
	}

	public int DyngetI(StringBuffer s) {
		return DyngetI(s.toString());
	}

	// text columns are true when they start with Y, y, T or t
	public boolean DyngetB(String s) {
		int dyng=getColumnType(FieldCol(s));
		if (dyng==CHAR || dyng==VARCHAR || dyng==LONGVARCHAR) {  
			StringBuffer tmp = new StringBuffer(getString(FieldCol(s)));
			// An empty text value counts as false.
			if (tmp.length() == 0)
				return false;
			if (tmp.charAt(0) == 'Y' || tmp.charAt(0) == 'y' || tmp.charAt(0) == 'T' || tmp.charAt(0) == 't') {
				return true;
			}
			return false;
		}
		return getBoolean(FieldCol(s));
	}

	public boolean DyngetB(StringBuffer s) {
		return DyngetB(s.toString());
	}

	public double DyngetF(String s) {
		int dyng=getColumnType(FieldCol(s)); 
		if (dyng==CHAR || dyng==VARCHAR || dyng==LONGVARCHAR) { 
			return asc_to_double(new StringBuffer(getString(FieldCol(s)))); 
		}
		return asc_to_double(new StringBuffer(getString(FieldCol(s)))); 
	}

	public double DyngetF(StringBuffer s) {
		return DyngetF(s.toString());
	}

	public String DyngetD(String s) {
		return getString(s); 
	}

	public String DyngetD(StringBuffer s) {
		return Dynget(s.toString());
	}
	
	
	public int getColumnType(int column)  {
		int it;
		
		String s =new String();
		s =String.valueOf(column);
		Send(new StringBuffer("CGT").append(STok).append(s).toString());
		it = retgcolt();
		return it;
	}

	public void request_MDA(dbprop4n s){
		// The target is set before the request goes out, so it is already in place when the reply
		// is handled.
		DBnet.crtdbprop4n = s;
    	Send(new StringBuffer("MDA").toString());
	}
	
	public void request_GGRID(dbprop4n s){
		DBnet.crtdbprop4n = s;
    	Send(new StringBuffer("GGRID").toString());
	}
	
	private int port = 7551; // port number
	Socket server;
	private String serverName; // server
	private PrintStream out;
	
	public dbpropn(Applet applet) {
		
		// the server runs on the host the applet was loaded from
		serverName = applet.getCodeBase().getHost();
		if(serverName.equals("")== true){
			serverName = "localhost";
		}
		
		try {
			//* set up the socket for client server communication
			server = new Socket(serverName, port);
		    
			//* get data input stream for server to client communication
			 in = new DataInputStream(server.getInputStream());
			
			//* get data output stream from server for data from client
		     out = new PrintStream(server.getOutputStream(), true);
		     
		     //* have the networking thread apart from the gui getting its own thread
		     DBnet = new dbnet(in); //pass the data input stream 
		     
		} catch (Exception e) {
			if (server != null) {
				try { server.close(); } catch (IOException ce) {}
			}
			// On failure in, out and DBnet stay null, so this object cannot send requests.
			StringBuffer errormsg = new StringBuffer("Could not Connect To Server "+e);

			 (new showmsg2(errormsg)).show();
		}
		
	}
    
    private String readline() {
        String s=null;
    	try {
            s = in.readLine();
            
        } catch (IOException e) {
        	// Returns null on a read error as well as at end of stream.
        	s=null;
        }
        return s;
    }
   
    /**
     * out is only set by dbpropn(Applet). It flushes on println, so each request reaches the
     * server as soon as it is sent.
     */
    private void Send(String sendstring) {
    	out.println(sendstring);
    }
	

	//wait until the network thread has caught the response which is returned to us
	public boolean reteof() {	
		try {
			// Polls every 50 ms with no time limit, so the caller blocks until the network thread
			// sets the flag. An interrupt returns false instead.
			while(DBnet.goteof==false){
				Thread.sleep(50);
			}
			// Clearing the flag makes the next eof() wait for its own reply instead of reusing
			// this one. The other ret methods follow the same pattern, each with its own flag, so
			// only one request of each kind may be awaiting a reply.
			DBnet.goteof=false;
		} catch (InterruptedException e1) {
			return false;
		}
		return DBnet.reteof;
	}
	//wait until the network thread has caught the response which is returned to us
	String retgstring(){
		try {
			while (DBnet.gotgstring==false){
				Thread.sleep(50);
			}
			DBnet.gotgstring=false;
			} catch (InterruptedException e) {
				return "";
			}
		return DBnet.retgstring;
	}
	//wait until the network thread has caught the response which is returned to us
	long retglong(){
		try {
			while (DBnet.gotglong==false){
				Thread.sleep(50);
			}
			DBnet.gotglong=false;
			} catch (InterruptedException e) {
			return 0;
		}
	return DBnet.retglong;
}
	//wait until the network thread has caught the response which is returned to us
	boolean retgbool(){
		try {
			while (DBnet.gotgbool==false){
				Thread.sleep(50);
			}
			DBnet.gotgbool=false;
			} catch (InterruptedException e) {
				return false;
		}
	return DBnet.retgbool;
	}
	//wait until the network thread has caught the response which is returned to us
	String retgfnum(){
		try{
			while (DBnet.gotgfnum==false){
				Thread.sleep(50);
			}
			DBnet.gotgfnum=false;
		}catch (InterruptedException e){
				return "";
		}
		
	return DBnet.retgfnum;	
	}
	//wait until the network thread has caught the response which is returned to us
	int retgfcol(){
		try {
			while (DBnet.gotgfcol==false){
				Thread.sleep(50);
			}
			DBnet.gotgfcol=false;
		} catch (InterruptedException e) {
				return 0;
		}
	return DBnet.retgfcol;
	}
	//wait until the network thread has caught the response which is returned to us
	int retgcolt(){
		try {
			while (DBnet.gotgcolt==false){
				Thread.sleep(50);
			}
			DBnet.gotgcolt=false;
		} catch (InterruptedException e) {
				return 0;
		}
	return DBnet.retgcolt;
	}

	//wait until the network thread has caught the response which is returned to us
	public boolean retbof() {	
		try {
			while(DBnet.gotbof==false){
				Thread.sleep(50);
			}
			DBnet.gotbof=false;
		} catch (InterruptedException e1) {
			return false;
		}
		return DBnet.retbof;
	}




}
