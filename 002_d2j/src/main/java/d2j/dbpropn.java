/*
 * Lets a client drive a database on a server over a line-based text protocol, using one socket to
 * the applet's host on port 7551. Each operation builds one command line from a keyword and its
 * arguments, joined by STok, and sends it with Send. Operations that return a value then block in
 * a matching ret* helper until DBnet signals a reply. A command must therefore be sent before its
 * ret* wait, and each wait consumes exactly one reply. The Dyn* readers chain several of these
 * exchanges to pick a parse path from the column's reported type.
 */
package d2j;

import java.applet.Applet;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;

public class dbpropn
{
/**
 * These type codes have the same values as java.sql.Types, so the number returned by getColumnType
 * can be compared with them directly.
 */
public final static int BIT          =-7;

public final static int TINYINT      =-6;
public final static int SMALLINT     =5;
public final static int INTEGER      =4;
public final static int BIGINT       =-5;

public final static int FLOAT        =6;
public final static int REAL         =7;
public final static int DOUBLE       =8;
public final static int NUMERIC      =2;
public final static int DECIMAL      =3;

public final static int CHAR         =1;
public final static int VARCHAR      =12;
public final static int LONGVARCHAR  =-1;

public final static int DATE         =91;
public final static int TIME         =92;
public final static int TIMESTAMP    =93;

public final static int BINARY       =-2;
public final static int VARBINARY    =-3;
public final static int LONGVARBINARY=-4;

public dbnet DBnet;
public dbpropn dataset;
public int objtype;

private String query;
private String tablename;

public boolean queryupdate;
public String databasepath;
public StringBuffer customquery;
public StringBuffer customquery2;
public int dbcon;
public int stmt;
public int crtresult;
public int crtmd;
public boolean loadedrow = true;
public int rown;
public int totalrown;
public boolean enablecontrols=true;
public boolean ins=false;

dutil DUTIL = new dutil();

public DataInputStream in;

/**
 * Sends CGT with the column number and waits on the column-type reply; the Dyn* readers compare
 * the result with the CHAR, VARCHAR and LONGVARCHAR codes.
 */
public int getColumnType (int i)
{
new String();
String sstring1 = String.valueOf(i);
	Send (new StringBuffer().append("CGT").append(STok).append(sstring1).toString());
	return retgcolt();
}

public int getC(String fname, String sqlel, String colname)
{
	Send(new StringBuffer().append("GETC").append(STok).append(fname).append(STok).append(sqlel).append(STok).append(colname).toString());
	return 0;
}

public void settablename (String tablename)
{
	Send(new StringBuffer().append("STNAME").append(STok).append(tablename).toString());
}

public  void settablename(StringBuffer S)
{
	settablename(S.toString());
}

public void setquery (String S)
{
	Send(new StringBuffer().append("STQ").append(STok).append(S).toString());
}

public void setquery (StringBuffer S)
{
	setquery(S.toString());
}


public void add(String name)
{
}

public int createStatement()
{
	Send(new StringBuffer().append("CSTMT").toString());
	return 0;
}

public int executeQuery()
{
	Send(new StringBuffer().append("EQUERY").toString());
	return 0;
}


/**
 * The row commands only send and return a constant true; to learn the current position, use eof()
 * and bof(), which wait for a reply.
 */
public boolean loadrec(int i)
{
	new String();
	String S = String.valueOf(i);
	Send(new StringBuffer().append("LNUM").append(STok).append(S).toString());
	return true;
}
public boolean firstrow()
{
		Send(new StringBuffer().append("FROW").toString());
		return true;
}

public boolean nextrow()
{
		Send(new StringBuffer().append("NROW").toString());
		return true;
}

public boolean priorrow()
{
		Send(new StringBuffer().append("PROW").toString());
		return true;
}

public boolean movebyrow(int num)
{
	new String();
	String S = String.valueOf(num);
	Send(new StringBuffer().append("MROW").append(STok).append(S).toString());
	return true;
}

public boolean lastrow()
{
	Send(new StringBuffer().append("LROW").toString());
	return true;
}

/**
 * Sends DEOF and then waits for the end-of-data reply; the if/else just passes on what reteof
 * returns.
 */
public boolean eof()
{ 
	Send(new StringBuffer().append("DEOF").toString());
	if (reteof())
		return true;
	else
		return false;
}

/**
 * Polls DBnet.goteof every 50 ms until it is set, then returns DBnet.reteof. retbof, retgstring,
 * retgbool, retglong, retgfnum, retgfcol and retgcolt work the same way, each on its own flag
 * pair. There is no timeout, so the caller blocks until a reply is flagged.
 */
public boolean reteof()
{
	try{
	while(!dbpropn.this.DBnet.goteof){
	        Thread.sleep(50);
	}
	// The flag is cleared before returning so that the next eof() waits for a fresh reply instead
	// of returning the previous answer at once.
	dbpropn.this.DBnet.goteof = false;
	return dbpropn.this.DBnet.reteof;
	}
	catch (InterruptedException e) {}
	// Reached only when the sleep is interrupted; the flag is then left unchanged and false is
	// returned.
	return false;
}

public boolean bof()
{
	Send(new StringBuffer().append("DBOF").toString());
	if (retbof())
		return true;
	else
		return false;
}

public boolean retbof()
{
	try{
	while(!dbpropn.this.DBnet.gotbof){
	        Thread.sleep(50);
	}
	dbpropn.this.DBnet.gotbof = false;
	return dbpropn.this.DBnet.retbof;
	}
	catch (InterruptedException e) {}
	return false;
}

public void SetDB()
{
	Send(new StringBuffer().append("SETDB").toString());
}


public void emptytable()
{
	Send(new StringBuffer().append("ETAB").toString());
}

public void deltable() {
			Send(new StringBuffer().append("DTAB").toString());
}

public void deletecrt() {
	Send(new StringBuffer().append("DCRT").toString());
}


/**
 * The String overload sends GSTR with a column name and the int overload sends GSTR2 with a column
 * number; both wait on the same string reply.
 */
public String getString(String s)
{
		Send(new StringBuffer().append("GSTR").append(STok).append(s).toString());
	return retgstring();
}

public String getString(StringBuffer S)
{
	return getString(S.toString());
}


public String getString (int i)
{
	new String();
	String S = String.valueOf(i);
	Send(new StringBuffer().append("GSTR2").append(STok).append(S).toString());
	return retgstring();
}

String retgstring()
{
	try{
	while(!dbpropn.this.DBnet.gotgstring){
	        Thread.sleep(50);
	}
	dbpropn.this.DBnet.gotgstring = false;
	return dbpropn.this.DBnet.retgstring;
	}
	catch (InterruptedException e) {}
	// An interrupted wait yields an empty string.
	return "";
}

public boolean getBoolean(String s)
{
		Send(new StringBuffer().append("GBOL").append(STok).append(s).toString());
	return retgbool();
}
public boolean getBoolean(int i)
{
	new String();
	String S = String.valueOf(i);
	Send(new StringBuffer().append("GBOL2").append(STok).append(S).toString());
	return retgbool();
}

boolean retgbool()
{
	try{
	while(!dbpropn.this.DBnet.gotgbool){
	        Thread.sleep(50);
	}
	dbpropn.this.DBnet.gotgbool = false;
	return dbpropn.this.DBnet.retgbool;
	}
	catch (InterruptedException e) {}
	return false;
}

public long getLong(String s)
{
	Send(new StringBuffer().append("GLONG").append(STok).append(s).toString());
	return retglong();
}

public long getLong(int i)
{
	new String();
	String S = String.valueOf(i);
	// The full 64-bit value comes back through retglong; DyngetI narrows it to int.
	Send(new StringBuffer().append("GLONG2").append(STok).append(S).toString());
	return retglong();
}

long retglong()
{
	try{
	while(!dbpropn.this.DBnet.gotglong){
	        Thread.sleep(50);
	}
	dbpropn.this.DBnet.gotglong = false;
	return dbpropn.this.DBnet.retglong;
	}
	catch (InterruptedException e) {}
	return 0;
}

public void query(String s,String tn)
{
	Send(new StringBuffer().append("QU").append(STok).append(s).append(STok).append(tn).toString());
}

public void uquery(int i)
{
	new String();
	String S = String.valueOf(i);
	Send(new StringBuffer().append("UQU").append(STok).append(S).toString());
}

public String fieldnum(int i)
{
	new String();
	String S = String.valueOf(i);
	Send(new StringBuffer().append("FNUM").append(STok).append(S).toString());
	return retgfnum();
}

String retgfnum()
{
	try{
	while(!dbpropn.this.DBnet.gotgfnum){
	        Thread.sleep(50);
	}
	dbpropn.this.DBnet.gotgfnum = false;
	return dbpropn.this.DBnet.retgfnum;
	}
	catch (InterruptedException e) {}
	return "";
}

/**
 * Turns a column name into the column number used by the int overloads of getString, getBoolean,
 * getLong and getColumnType.
 */
public int FieldCol(String colname)
{
	Send(new StringBuffer().append("FCOL").append(STok).append(colname).toString());
	return retgfcol();
}

int retgfcol()
{
	try{
	while(!dbpropn.this.DBnet.gotgfcol){
	        Thread.sleep(50);
	}
	dbpropn.this.DBnet.gotgfcol = false;
	return dbpropn.this.DBnet.retgfcol;
	}
	catch (InterruptedException e) {}
	return 0;
}

int retgcolt()
{
	try{
	while(!dbpropn.this.DBnet.gotgcolt){
	        Thread.sleep(50);
	}
	dbpropn.this.DBnet.gotgcolt = false;
	return dbpropn.this.DBnet.retgcolt;
	}
	catch (InterruptedException e) {}
	return 0;
}

public String Dynget(String s)
{
	return getString(s);
}

public String Dynget(StringBuffer S)
{
	return Dynget(S.toString());
}	

    /**
     * Keeps only minus signs and digits, in order, and parses the result. For example "a-12b3"
     * filters to "-123" and gives -123, and input with none of these characters gives 0. Input
     * such as "5-3" filters to "5-3", and parseInt then throws NumberFormatException; so does a
     * digit run beyond the int range.
     */
    int asc_to_int (StringBuffer S1)
    { StringBuffer Sh=new StringBuffer(300);
      StringBuffer Sh2;
		Sh2 = DUTIL.SetSB("");
      for(int i1=1; i1<=S1.length(); i1++) 
	if(S1.charAt(i1-1)=='-' || (S1.charAt(i1-1)>='0' && S1.charAt(i1-1)<='9'))
		Sh2 = DUTIL.SetSB(Sh2.toString(), String.valueOf(S1.charAt(i1-1)));
      Sh = Sh2;
      if(Sh.length() == 0) return (0);
	Integer localInteger = new Integer(0);
	return localInteger.parseInt(Sh.toString());
    }

    /**
     * Uses the filter of asc_to_int but also keeps decimal points; input with no digit, minus sign
     * or decimal point gives 0.
     */
    double asc_to_double (StringBuffer S1)
    { StringBuffer Sh=new StringBuffer(300);
      StringBuffer Sh2;
		Sh2 = DUTIL.SetSB("");
      for(int i1=1; i1<=S1.length(); i1++) 
	if(S1.charAt(i1-1)=='-' || S1.charAt(i1-1)=='.' || (S1.charAt(i1-1)>='0' && S1.charAt(i1-1)<='9'))
		Sh2 = DUTIL.SetSB(Sh2.toString(), String.valueOf(S1.charAt(i1-1)));
      Sh = Sh2;
      if(Sh.length() == 0) return (0);
	// For example "$1,234.50" filters to "1234.50" and gives 1234.5; the Double is unboxed to the
	// double return type.
	return new Double(Sh.toString());
    }

/**
 * Each FieldCol call is its own round trip, so one call makes four exchanges: two FieldCol, one
 * column type and one value. Text columns are parsed with asc_to_int, and other types are read
 * with getLong and cast to int, which keeps only the low 32 bits.
 */
public int DyngetI(String s)
{
	int coltype = getColumnType(FieldCol(s));
	if (coltype==CHAR || coltype==VARCHAR || coltype==LONGVARCHAR)
		return asc_to_int(new StringBuffer(getString(FieldCol(s))));
	else
		return (int)getLong(FieldCol(s));
}

public int DyngetI(StringBuffer S)
{
	return DyngetI(S.toString());
}

/**
 * A text column is true when its first character is Y, y, T or t, so "yes" or "True" is true and
 * "No" or an empty value is false. Other column types use the server's boolean reply.
 */
public boolean DyngetB(String s)
{
	int coltype = getColumnType(FieldCol(s));
	if (coltype==CHAR || coltype==VARCHAR || coltype==LONGVARCHAR)
	{
		StringBuffer S = new StringBuffer(getString(FieldCol(s)));
		if(S.length() == 0) return false;
		else if(S.charAt(0) == 'Y' || S.charAt(0) == 'y' || S.charAt(0) == 'T' || S.charAt(0) == 't')
			return true;
		else return false;
	}
	else
		return getBoolean(FieldCol(s));
}

public boolean DyngetB(StringBuffer S)
{
	return DyngetB(S.toString());
}

/**
 * The value is fetched as text and parsed with asc_to_double, so a value with no digit, sign or
 * point yields 0.
 */
public double DyngetF(String s)
{
	int coltype = getColumnType(FieldCol(s));
	if (coltype==CHAR || coltype==VARCHAR || coltype==LONGVARCHAR)
		return asc_to_double(new StringBuffer(getString(FieldCol(s))));
	else
		return asc_to_double(new StringBuffer(getString(FieldCol(s))));
}

public double DyngetF(StringBuffer S)
{
	return DyngetF(S.toString());
}

/**
 * Date values are returned as the server's text, with no conversion.
 */
public String DyngetD(String s)
{
	return getString(s);
}

public String DyngetD(StringBuffer S)
{
	return Dynget(S.toString());
}


/**
 * Stores dp on DBnet before the command goes out, so it is in place before any reply to MDA can
 * arrive; request_GGRID follows the same order.
 */
public void request_MDA(dbprop4n dp)
{
	DBnet.crtdbprop4n = dp;
	Send(new StringBuffer().append("MDA").toString());
	return;
}

public void request_GGRID(dbprop4n dp)
{
	DBnet.crtdbprop4n = dp;
	Send(new StringBuffer().append("GGRID").toString());
	return;
}


/**
* Connection to the database server.
*/
  private int port = 7551;
     /**
      * The socket and its streams are opened once in the constructor, and no method here
      * reconnects.
      */
     Socket server;
    private String serverName;

    private PrintStream out;

/**
* Connects to the server on the applet's host.
*/


public dbpropn(Applet applet) {
    // Connects to the host the applet was loaded from; an empty host name falls back to localhost.
    serverName = applet.getCodeBase().getHost();

    if (serverName.equals("")) {
	serverName = "localhost";
    }

    try {
	server = new Socket(serverName, port);
	in = new DataInputStream(server.getInputStream());

	     // Autoflush makes each println in Send go out immediately, which the blocking ret* waits
	     // depend on.
	     out = new PrintStream(server.getOutputStream(), true);
	DBnet = new dbnet(in);
    } catch (Exception e) {
	     // On failure, a socket that was opened is closed and a message window is shown, and the
	     // object stays unconnected.
	     if (server != null) {
		 try { server.close(); } catch (IOException ce) {}
	     }
	     StringBuffer MSG = new StringBuffer(new StringBuffer().append("Could not Connect To Server ").append(e).toString());
         new showmsg2(MSG).show();
        return;
    }
}




/**
* Reads a line from the server.
 */
    private String readline() {
        try {
	    return in.readLine();
        } catch (IOException e) {
            return null;
        }
    }

/**
* Sends a command line to the server.
 */
    private void Send(String s) {
	// Each command is written as one line; replies are not read here but through DBnet.
	out.println(s);
    }

    /**
     * Separates a command keyword from its arguments; for example, loadrec(5) sends "LNUM;;;5".
     */
    static final String STok = ";;;";
}
