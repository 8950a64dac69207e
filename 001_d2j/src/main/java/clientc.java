/*
 * Serves one client socket on its own thread. Each incoming line is split at ";;;" into a command
 * keyword and its arguments, and the keyword drives a JDBC connection and a single Statement on
 * the client's behalf. The dispatch in run feeds navigation, editing and field-read methods that
 * share one cursor state: the query text, the result set, its metadata and the 1-based row number
 * rown. Most moves re-run the query and walk forward to the wanted row, so rown is the lasting
 * position and the result set is rebuilt from it. Replies go back as keyword;;;value lines and are
 * echoed to the server's text area. A client needs GETC, then CSTMT, then STQ before row commands,
 * since dbcon and stmt start null.
 */
import d2j.dutil;
import d2j.showmsg2;

import java.awt.TextArea;
import java.awt.Window;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

class clientc implements Runnable {
  private Socket sock;
  private DataInputStream in;
  private PrintStream out;
  private String host;
  private d2jserver server;
  private String name, id;
  private boolean busy = false;
  private TextArea Screen;
  /**
   * Separator for both incoming fields and outgoing replies; String.split treats it as a regular
   * expression, but ';' has no special meaning there, so it matches literally.
   */
  final static String STok = ";;;";
  /**
   * Messages sent since the log area was last cleared.
   */
  int numsent;
  public int objtype;
  public boolean queryupdate;


  /**
   * Sets up both streams, records the peer host and loads the ODBC bridge driver class before
   * starting the reading thread. The thread starts only if every earlier step succeeds. A missing
   * driver class closes the socket; an IOException leaves it open.
   */
  public  clientc(d2jserver server, Socket sock, int id, TextArea Screen) {
    try {
        this.Screen = Screen;
        this.Screen.appendText("Connection Received ");
        this.server= server;
        this.sock= sock;
        in= new   DataInputStream(sock.getInputStream());
        out = new PrintStream(sock.getOutputStream(), true);
        host= sock.getInetAddress().getHostName();

        this.Screen.appendText(host+"\n");
        this.id= String.valueOf(id);
        Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
        new Thread(this).start();
    }
    catch(IOException e) {
        Screen.appendText("failed clientc " + e);
    }
    catch(Exception e) {
           Window reslocpop = new showmsg2(DUTIL.SetS("Exception "+e));
           reslocpop.show();
           try  { sock.close();  }
           catch (IOException e2) { }
    }
  }


  public String getHost()       { return host; }
  public String getId()         { return id; }
  public boolean isBusy()       { return busy; }
  public void setBusy(boolean yes) { busy = yes; }

  /**
   * Unregisters from the server by id string, then closes the socket, ignoring close errors.
   */
  public void close() {
    server.kill(this);
    try  { sock.close();  }
    catch (IOException e) { }
  }
  /**
   * The deprecated getBytes(int,int,byte[],int) keeps only the low eight bits of each char, giving
   * exactly one byte per character.
   */
  public void write(String s) {
    byte[] bytes = new byte[s.length()];
    s.getBytes(0, bytes.length, bytes, 0);
    out.write(bytes, 0, bytes.length);
  }
  /**
   * Returns null both at end of stream and on IOException, so either one ends run's read loop.
   */
  private String readln(){
      try  { String s = in.readLine();
      return s;
      }
      catch (IOException e) {
         return null;
      }
  }
private void Send
(String Msg){ String msgsent= new String(Msg);
   numsent++;
   // clear the log screen every 200 messages
   if (numsent>200 ) {Screen.setText("(c) 1997 by Example Software;\nAll Rights Reserved\n\n");  numsent=0;}
 Screen.appendText("Sending "+msgsent+"\n");
 out.println(msgsent);
}
/**
 * Sends for example "DBOF;;;1" for true and "DBOF;;;0" for false.
 */
private void Sendboolean
(String CmdName, boolean val){ String CmdSnd=CmdName+"" + STok;
     if (val) CmdSnd= CmdSnd+"1"; else CmdSnd= CmdSnd+"0"; Send(CmdSnd);
}
private void SendString
(String CmdName, String str){ String CmdSnd=CmdName+"" + STok;
     CmdSnd= CmdSnd+str; Send(CmdSnd);
}
public String query = new String("");                 //starea dbproperties
public String databasepath = new String("");          //starea dbproperties
public String tablename = new String("");             //starea dbproperties
/**
 * In insert mode customquery collects the column list and customquery2 the VALUES list; in update
 * mode customquery holds the SET clause.
 */
public StringBuffer customquery = new StringBuffer("");   //starea dbproperties
public StringBuffer customquery2 = new StringBuffer("");  //starea dbproperties


public Connection dbcon;
public Statement stmt;
public ResultSet crtresult;
public ResultSetMetaData crtmd;
/**
 * Whether the last positioning left the cursor on a row.
 */
public boolean loadedrow; //starea dbproperties
/**
 * 1-based number of the current row; 0 means no row has been reached.
 */
public int rown;          //starea dbproperties
public int totalrown;
public boolean enablecontrols; //starea dbproperties
public boolean ins;
dutil DUTIL = new dutil();


  /**
   * On failure shows a popup and returns null, so a later CSTMT fails on a null connection and
   * run's handler reports it.
   */
  public Connection getC(String url,String usermysql,String pwdmysql)
{
try {
 return DriverManager.getConnection(url,usermysql,pwdmysql);
}
 catch(SQLException  e) {
           Window reslocpop = new showmsg2(DUTIL.SetS("SQLException "+e));
           reslocpop.show();
 }
 return null;
}


/**
 * Re-runs the query and calls next() until Cod rows have been passed, so on true the cursor sits
 * on row Cod and rown equals Cod. For Cod=3 with five rows it returns true after three next()
 * calls. A negative Cod returns false with rown 0. Cod 0, or Cod above the row count, walks to the
 * end and returns false with rown equal to the row count. Callers re-position with loadrec(rown)
 * because running another statement on stmt closes crtresult.
 */
public boolean loadrec(int Cod){
try{
  rown=0;
  String SQLStr = query;
  crtresult = stmt.executeQuery(SQLStr);
 if (Cod<0){
  loadedrow=false; return false;}

   crtmd=crtresult.getMetaData();
   loadedrow=crtresult.next();
   while (loadedrow){ rown++;
            if (rown==Cod) return true; else
  loadedrow=crtresult.next();}
 return false;}
 catch(SQLException e){
           Window reslocpop = new showmsg2(new StringBuffer("SQLException "+e));
           reslocpop.show();
 }
 return false;
}


/**
 * A non-numeric argument throws NumberFormatException, a RuntimeException that run catches and
 * shows.
 */
public boolean loadrec(String Cod) {  new Integer(0); return  loadrec( Integer.parseInt(Cod));}
/**
 * Counts rows by reading the query's result to the end. That uses up the result set, so
 * loadrec(rown) restores the cursor, both on success and after an error.
 */
public int gettotal(){
try{
 totalrown=0;

   String SQLStr = query;

  crtresult = stmt.executeQuery(SQLStr);
   crtmd=crtresult.getMetaData();
 while (crtresult.next()){
  totalrown++;}
 loadrec(rown);
 return totalrown;}
 catch(SQLException e){
           Window reslocpop = new showmsg2(new StringBuffer("SQLException"+".dbprop"+".1"));
           reslocpop.show();
 }
loadrec(rown);
return totalrown;
}
public boolean firstrow(){
 try{
   rown=0;

   String SQLStr = query; // query est property
   crtresult = stmt.executeQuery(SQLStr);
   crtmd=crtresult.getMetaData();
   loadedrow=crtresult.next();
  if (loadedrow) { rown++; return true;}
   return false;}
catch(SQLException e){
           Window reslocpop = new showmsg2(new StringBuffer("SQLException"+".dbprop"+".2"));
           reslocpop.show();
 }
 return false;
}


/**
 * Moves forward on the existing result set without re-running the query. At the end it records the
 * row count as rown.
 */
public boolean nextrow(){
try{

  loadedrow=crtresult.next(); crtmd=crtresult.getMetaData();
  if (loadedrow) { rown++; return true;}
  else totalrown=rown;
 return false; }
catch(SQLException e){
           Window reslocpop = new showmsg2(new StringBuffer("SQLException"+".dbprop"+".4"));
           reslocpop.show();
}
 return false;
}


/**
 * The cursor only moves forward, so going back one row re-runs the query and walks to rown-1.
 */
public boolean priorrow(){ if (rown>1) return loadrec(rown-1); else return false;}
/**
 * Checks bounds against a fresh count: with rown=2, off=3 and four rows, 5 exceeds 4, so it
 * returns false and gettotal has already restored row 2.
 */
public boolean movebyrow(int off){ if ((rown+off)>=1 && (rown+off)<=gettotal()) return loadrec(rown+off); else return false;}
public boolean movebyrow(String off){ new Integer(0); return movebyrow(Integer.parseInt(off));}
/**
 * On an empty result gettotal gives 0, and loadrec(0) returns false with rown 0.
 */
public boolean lastrow(){ return  loadrec(gettotal()); }

/**
 * Recounts on every call; an empty result with rown 0 reports true, since 0 equals 0.
 */
public boolean eof(){ if (rown==gettotal()) return true; else return false;}
public boolean bof(){ if (rown<=1) return true; else return false;}

/**
 * Deletes every row of tablename, then keeps the previous position but clamps it to the new count,
 * which becomes 0 once the table is empty.
 */
public void emptytable(){
    int Curr=rown; // preserve curr
    try{
       loadrec(rown);
       // Nothing is deleted unless the current row exists, for example not when rown is 0.
       if (!loadedrow) return;
        String SQLStr = "DELETE FROM "+tablename;
        stmt.executeUpdate(SQLStr);
       int TempTotal = gettotal();
       rown = Curr;
       if (rown > TempTotal) rown = TempTotal;

        loadrec(rown);
    }
    catch(SQLException e){
           Window reslocpop = new showmsg2(new StringBuffer("SQLException "+e));
           reslocpop.show();
       int TempTotal = gettotal();
       rown = Curr;
       if (rown > TempTotal) rown = TempTotal;
        loadrec(rown);
 }
}


/**
 * Drops tablename only when the current row exists; an SQLException here is dropped without a
 * popup.
 */
public void deltable(){
    int Curr=rown;
    try{
       loadrec(rown);
       if (!loadedrow) return;
        String SQLStr = "DROP TABLE "+tablename;
        stmt.executeUpdate(SQLStr);
    }
    catch(SQLException e){
 }
}




/**
 * The caller uppercases the query, so "from" in any case matches. The table name is the text after
 * the first "FROM ", cut at its first space when one is present.
 */
StringBuffer gettable(StringBuffer query1){
StringBuffer query = new StringBuffer(1000);
StringBuffer result =DUTIL.SetSB("");
if (DUTIL.pos("FROM ",query1)>0)
                     {
			  result=DUTIL.SetSB(DUTIL.CopySB(query1.toString(),DUTIL.pos("FROM ",query1.toString())+5,255));
			  if (DUTIL.pos(" ",result)>0) result=DUTIL.SetSB(DUTIL.CopySB(result.toString(),1,DUTIL.pos(" ",result.toString())-1));
	              }
return result;
}



/**
 * Re-positions first, then derives tablename from the query when queryupdate is set or when no
 * table name is known yet. The query is uppercased, so a derived name comes out in upper case.
 */
public void SetDB(){
loadrec(rown);
if (queryupdate  || (((tablename.length()==0) && (query.length()>0)))){
tablename= gettable(new StringBuffer(query.toUpperCase())).toString();
queryupdate=false;
}
}

/**
 * Doubles each single quote so the value can sit inside a '...' SQL literal; null passes through
 * unchanged.
 */
private static String sqlq(String s){ return (s==null) ? null : s.replaceAll("'", "''"); }

/**
 * Builds one condition per column of the current row, joined by AND, so UPDATE and DELETE reach
 * every row equal to it in all columns. Character and date types are quoted, numeric types are
 * not, and a null value becomes IS NULL, for example NAME = 'O''Hara' AND AGE = 30 AND CITY IS
 * NULL. Returns an empty buffer on SQLException.
 */
public StringBuffer allWHERE(){
//  and name=xxx and loc=yyy and birth=18
        StringBuffer result = new StringBuffer("");
        try {
         ResultSetMetaData md=crtresult.getMetaData();
          for (int i=1; i<= (md.getColumnCount()) ;i++)  {
          int t=md.getColumnType(i);
          if (i>1) result.append(" AND ");
          // Remembers where this column's condition starts, so a null value can be cut back to
          // here and replaced.
          int len=result.length();
          if ((t==Types.CHAR) || (t==Types.VARCHAR) || (t==Types.LONGVARCHAR) || (t==Types.DATE) || (t==Types.TIME) || (t==Types.TIMESTAMP))
          result.append(md.getColumnName(i)).append(" = '").append(sqlq(crtresult.getString(i))).append("' ");
          else if ((t==Types.FLOAT) || (t==Types.REAL))
          result.append(md.getColumnName(i)).append(" = ").append(crtresult.getFloat(i)).append(" ");
          else if (t==Types.DOUBLE)
          result.append(md.getColumnName(i)).append(" = ").append(crtresult.getDouble(i)).append(" ");
          else if ((t==Types.INTEGER) || (t==Types.SMALLINT) )
          result.append(md.getColumnName(i)).append(" = ").append(crtresult.getInt(i)).append(" ");
          else result.append(md.getColumnName(i)).append(" = ").append(crtresult.getString(i)).append(" ");
          // wasNull refers to the getter just called, so the check has to follow it.
          if (crtresult.wasNull()) { result.setLength(len); result.append(md.getColumnName(i)).append(" IS NULL "); }
         } }
        catch(SQLException e){
         return new StringBuffer("");
         } return result;
         }




/**
 * Deletes every row whose columns all equal the current row's, so identical rows go together.
 * Afterwards the old position is clamped to the new count and reloaded.
 */
public void deletecrt(){
    int Curr=rown; // preserve curr
    try{
       loadrec(rown);
       if (!loadedrow) return;
        String SQLStr = "DELETE FROM "+tablename+" WHERE "+allWHERE();
        stmt.executeUpdate(SQLStr);
       int TempTotal = gettotal();
       rown = Curr;
       if (rown > TempTotal) rown = TempTotal;

        loadrec(rown);
    }
    catch(SQLException e){
           Window reslocpop = new showmsg2(new StringBuffer("SQLException "+e));
           reslocpop.show();
       int TempTotal = gettotal();
       rown = Curr;
       if (rown > TempTotal) rown = TempTotal;
        loadrec(rown);
 }
}

/**
 * Insert mode builds open lists: QU A x then QU B y gives customquery "(A, B" and customquery2 "(
 * 'x', 'y'", and uquery adds the closing parentheses. Update mode gives "A = 'x', B = 'y'". Every
 * value is quoted as a string.
 */
public void query(String FieldName, String FieldValue){
 if (ins) {
  if (customquery.length()==0)  customquery =  customquery.append("("); else customquery =  customquery.append(", ");
  if (customquery2.length()==0) customquery2 =  customquery2.append("("); else customquery2 =  customquery2.append(", ");
  customquery = customquery.append(FieldName);
  customquery2= customquery2.append(" '").append(sqlq(FieldValue)).append("'");
  }
 else
  { if (customquery.length()>0) customquery = customquery.append(", ");
  customquery = customquery.append(FieldName).append(" = '").append(sqlq(FieldValue)).append("'"); //string
   }
}

/**
 * Cod 0 clears both buffers. Cod 1 runs an INSERT or, on a current row, an UPDATE. Any other value
 * only re-positions. The buffers are kept after execution, so UQU;;;0 is needed before building
 * the next statement.
 */
public void uquery(int Cod){
        try
        { if (Cod==0) { customquery = new StringBuffer(""); customquery2 = new StringBuffer(""); }
          else if (Cod==1){
        if (ins) {
        int CurrRown = rown;
        StringBuffer SQLStrb=new StringBuffer("INSERT INTO ");
               SQLStrb=SQLStrb.append(tablename).append(" ").append(customquery).append(") VALUES ").append(customquery2).append(")");
               Window reslocpop = new showmsg2(SQLStrb);
 	       reslocpop.show();
           stmt.executeUpdate(SQLStrb.toString());
           loadrec(CurrRown);}
           else {
           loadrec(rown);
          if (loadedrow) {
           StringBuffer SQLStrb = new StringBuffer("UPDATE ");
           SQLStrb.append(tablename).append("  SET ").append(customquery).append("  WHERE ").append(allWHERE());
           stmt.executeUpdate(SQLStrb.toString());
          }
           } }}
 catch(SQLException e){
           Window reslocpop = new showmsg2(new StringBuffer("SQLException "+e));
           reslocpop.show();
 }
           // Runs after every path, since executeUpdate closes crtresult.
           loadrec(rown);
}


public void uquery(String Cod){new Integer(0); uquery(Integer.parseInt(Cod));}


/**
 * Cod counts from 0 and JDBC columns from 1, so fieldnum(0) is the first column's label. Returns
 * "" on error.
 */
public String fieldnum(int Cod){
 try{
     return crtmd.getColumnLabel(Cod+1);}
 catch(SQLException e){
           Window reslocpop = new showmsg2(new StringBuffer("SQLException"+".dbprop"+".5"));
           reslocpop.show();
     loadrec(rown);}
     return new String("");
}

public String fieldnum(String Cod){new Integer(0); return  fieldnum( Integer.parseInt(Cod));}

/**
 * Returns the 1-based index of the first column whose label equals FieldName exactly, case
 * included. Returns 0 when no label matches or on error.
 */
public int FieldCol(String FieldName)
{ try{
      String theFieldName = new String("");
                                    ResultSetMetaData md=crtresult.getMetaData();
  int nosqlcolums = md.getColumnCount();
  int i;
  for (i=1 ; i<= nosqlcolums ;i++)  {
                                        theFieldName = md.getColumnLabel (i);
                  if (FieldName.compareTo(theFieldName)==0) return i; }
  return 0;
  }
catch(SQLException e){
           Window reslocpop = new showmsg2(new StringBuffer("SQLException"+".dbprop"+".fc"));
           reslocpop.show();
}
return 0;
}





/**
 * Sends "MDA;;;columns;;;rows" followed by ";;;size;;;label" for each column, for example
 * "MDA;;;2;;;7;;;10;;;ID;;;30;;;NAME".
 */
void  Send_DBaseInfo () { try {
        StringBuffer cmdSB = new StringBuffer("MDA"+STok);
        SetDB(); crtmd=crtresult.getMetaData();
   int ncolums = crtmd.getColumnCount();
   int totrows = gettotal();
   String tmpS=new String();
   tmpS=String.valueOf(ncolums);
   cmdSB=cmdSB.append(tmpS+STok);
   tmpS=String.valueOf(totrows);   cmdSB=cmdSB.append(tmpS);

  for (int i=1 ; i<= ncolums ;i++)  {
   tmpS=String.valueOf(crtmd.getColumnDisplaySize(i));
   cmdSB=cmdSB.append(STok+tmpS+STok+crtmd.getColumnLabel(i));
  }
  Send(cmdSB.toString());
  } catch (SQLException e) {
    Window reslocpop = new showmsg2(new StringBuffer("Server Exception "+e));
    reslocpop.show();
}
}


  /**
   * Sends one GGRID line per row with every column read as a string; a null value is appended as
   * "null". The finally block always sends GGRID_D, even after an error, so the client sees the
   * grid end. The cursor is left on row 1, not on the earlier row.
   */
  void Send_Grid() {
    try {
      SetDB(); crtmd=crtresult.getMetaData();
      int ncolums = crtmd.getColumnCount();
      int totrows = gettotal();
      int crtrown=0;
      String tempS = new String("");
      crtresult = stmt.executeQuery(query);
      // Sends no more rows than gettotal counted just before.
      while (crtresult.next() && crtrown<totrows) {
          StringBuffer cmdSB = new StringBuffer("GGRID");
          for (int ci=1 ; ci<= ncolums ;ci++)  {
             tempS=crtresult.getString(ci);
             cmdSB=cmdSB.append(STok+tempS);
          }
          crtrown=crtrown+1;
          Send(cmdSB.toString());
       }//end while
       loadrec(1);
       }//end try
    catch(SQLException e) {
      Window reslocpop = new showmsg2(new StringBuffer("Server Exception "+e));
      reslocpop.show();
   }
   finally { Send("GGRID_D"); }
  }


// fields of the command line split at each STok; empty fields are kept
String[] st; int stn;
/**
 * Returns the next field, or null once all are used, so a command missing an argument is skipped.
 */
public String t(){ if (stn<st.length) return st[stn++]; else return null; }

  /**
   * Each line has its own try, so a failing command shows a popup and the loop reads on. The loop
   * ends at end of stream; then the finally block closes the statement, the connection and the
   * socket.
   */
  public void run() {
    String line;  String toke;

      try  {  while ((line=readln()) != null) { try {
	 // Kept empty fields matter: "STNAME;;;" empties tablename, which lets SetDB derive the name
	 // from the query again.
	 st = line.split(STok,-1); stn=0;

	 if ((toke=t())!=null)
	 { Screen.appendText("Got cmd "+toke+"\n");

	    if (toke.compareTo("GETC") == 0)            //getC
	    {   String Darl=t(); String Darl2=t(); String Darl3=t();
                // Only the URL is required; the user and password stay null when left out.
                if (     (Darl!=null )     ) dbcon = getC(Darl, Darl2,Darl3);
	    }//getC
	    else if (toke.compareTo("CSTMT") == 0)  //CSTMT
	    {  stmt = dbcon.createStatement(); }
	    else if (toke.compareTo("EQUERY") == 0)            //EQUERY
	    {  if (query.length()>0) crtresult = stmt.executeQuery(query); }
	    else if (toke.compareTo("LNUM") == 0)	  //LNUM
            {     String MesUrm=t();
                // Puts the cursor on the given 1-based row.
                if ((MesUrm!=null)) loadrec(MesUrm);
			}//LNUM
	   else if (toke.compareTo("FROW") == 0)	  //FROW
            {
              firstrow();
			}//FROW
	   else if (toke.compareTo("NROW") == 0)	  //NROW
             {
              nextrow();
           }//NROW
              else if (toke.compareTo("PROW") == 0)	  //PROW
               {
              priorrow();
           }//PROW
                else if (toke.compareTo("LROW") == 0)	  //LROW
              {
              lastrow();
           }//LROW
                else if (toke.compareTo("MROW") == 0)	  //MROW
               {   String MesUrm=t();
                if ((MesUrm!=null)) movebyrow(MesUrm);
           }//MROW
	 else if (toke.compareTo("STQ") == 0)  //STQ
          { String MesUrm=t();   if ((MesUrm!=null))  query = new String(MesUrm);
	  } //STQ
	  else if (toke.compareTo("INS") == 0)  //INS
	  { String MesUrm=t();   if ((MesUrm!=null))  ins = (MesUrm.compareTo("1") == 0);
	  } //INS
	  else if (toke.compareTo("STNAME") == 0)  //STNAME
	  { String MesUrm=t();   if ((MesUrm!=null))  tablename = new String(MesUrm);
	  } //STNAME
	 else if (toke.compareTo("DBOF") == 0)  //DBOF
             {    this.Sendboolean("DBOF",bof());
           }//DBOF
               else if (toke.compareTo("DEOF") == 0)	  //DEOF
              {    this.Sendboolean("DEOF",eof());
           }//DEOF
                  else if (toke.compareTo("SETDB") == 0)	  //SETDB
             {
              SetDB();
           }//SETDB
                 else if (toke.compareTo("ETAB") == 0)	  //ETAB
              {
              emptytable();
           }//ETAB
                else if (toke.compareTo("DTAB") == 0)	  //DTAB
            {
              deltable();
           }//DTAB
	   else if (toke.compareTo("DCRT") == 0)	  //DCRT
            {
             deletecrt();
           }//DCRT
	  else if (toke.compareTo("GSTR") == 0)  //GSTR
	  {  String MesUrm=t();
	   // Reads by column label and sends "" when there is no current row.
	   if ((MesUrm!=null))  	{ loadrec(rown); this.SendString("GSTR",loadedrow ? crtresult.getString(MesUrm) : ""); }
          } //GSTR
          else if (toke.compareTo("GSTR2") == 0)  //GSTR2
	  {  String MesUrm=t();
	   // Reads by 1-based column index but replies with the GSTR keyword, so both forms look the
	   // same to the client.
	   if ((MesUrm!=null))  	{ loadrec(rown); new Integer(0); this.SendString("GSTR",crtresult.getString(Integer.parseInt(MesUrm))); }
          } //GSTR2
          else if (toke.compareTo("GBOL") == 0)  //GBOL
	  {  String MesUrm=t();
	   if ((MesUrm!=null))  	{ loadrec(rown); this.Sendboolean("GBOL",crtresult.getBoolean(MesUrm)); }
          }//GBOL
  	else if (toke.compareTo("GBOL2") == 0)  //GBOL2
	  { String MesUrm=t();
	   // Replies under GBOL, like the label form.
	   if ((MesUrm!=null))  	{ loadrec(rown); new Integer(0); this.Sendboolean("GBOL",crtresult.getBoolean(Integer.parseInt(MesUrm))); }
          } //GBOL2
          else if (toke.compareTo("GLONG") == 0)  //GLONG
	  { String MesUrm=t();
	   // The value goes out as text, unparsed.
	   if ((MesUrm!=null))  		 { loadrec(rown); String temps=crtresult.getString(MesUrm);  this.SendString("GLONG",temps); }
          }//GLONG
           else if (toke.compareTo("GLONG2") == 0)  //GLONG2
	  { String MesUrm=t();
	   if ((MesUrm!=null))  	{ loadrec(rown); new Integer(0); String temps=crtresult.getString(Integer.parseInt(MesUrm));  this.SendString("GLONG",temps);}
          }//GLONG2
	    else if (toke.compareTo("UQU") == 0)  //UQU
	 { String MesUrm=t();
	   if ((MesUrm!=null))  	{uquery(MesUrm); }
          }//UQU
          else if (toke.compareTo("QU") == 0)  //QU
          {  String MesUrm=t();  String MesUrm2=t();
	   // Both the field name and the value are needed, or the command is skipped.
	   if ((MesUrm!=null) && (MesUrm2!=null))  	{ query(MesUrm,MesUrm2); }
          }//QU
          else if (toke.compareTo("FNUM") == 0)  //FNUM
	  {  String MesUrm=t();
	   if ((MesUrm!=null))  	{ String tmpS=null; tmpS=fieldnum(MesUrm); this.SendString("FNUM",tmpS); }
          }//FNUM
          else if (toke.compareTo("FCOL") == 0)  //FCOL
	  {  String MesUrm=t();
	   if ((MesUrm!=null))  	{ String tmpS=null; tmpS=String.valueOf(FieldCol(MesUrm)); this.SendString("FCOL",tmpS); }
          }//FCOL
	  else if (toke.compareTo("CGT") == 0)  //CGT
	  {  String MesUrm=t();
	   // Same lookup as FCOL; only the reply keyword differs.
	   if ((MesUrm!=null))  	{ String tmpS=null; tmpS=String.valueOf(FieldCol(MesUrm)); this.SendString("CGT",tmpS); }
          }//CGT
	  else if (toke.compareTo("MDA") == 0)  //MDA
	  { Send_DBaseInfo(); }//MDA
          else if (toke.compareTo("GGRID") == 0)  //GGRID
		 { Send_Grid(); }//GGRID

        } //existent  token
    } // end try
    catch(SQLException e){
           Window reslocpop = new showmsg2(DUTIL.SetS("SQLException "+e));
           reslocpop.show();
    }
    catch(RuntimeException e){
           Window reslocpop = new showmsg2(DUTIL.SetS("Exception "+e));
           reslocpop.show();
    }
    } //read line loop


 }
    finally {
      // The statement is closed before its connection, and each close error is ignored so the
      // socket is still closed.
      try { if (stmt!=null) stmt.close(); } catch(SQLException e) { }
      try { if (dbcon!=null) dbcon.close(); } catch(SQLException e) { }
      close();
    }
   return; }



}
