/*
 * Presents the rows of a SQL query, run on the caller-set Statement stmt, as a record set with a
 * 1-based current row number rown. It reads typed field values and writes inserts, updates and
 * deletes against tablename. Every move except nextrow re-executes the query and steps forward
 * from the first row, so crtresult, crtmd, rown and loadedrow are shared state that each call
 * rewrites. Field readers call SetDB first to put the cursor back on rown and, when needed, take
 * tablename from the query's FROM clause. Writes use prepared statements and identify the current
 * row by the values of all its columns, while query() gathers column values between uquery(0) and
 * uquery(1). SQL errors are shown through showmsg2 and turned into default return values.
 */
package d2j;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.List;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;

public class dbprop implements Cloneable
{
 public dbprop dataset;
 public int objtype;
 /**
  * Set by add() and cleared by SetDB() once it has re-derived tablename from the changed query.
  */
 public boolean queryupdate;
 public String query,databasepath,tablename;
 public StringBuffer customquery,customquery2;
 public Connection dbcon; // Database connection
 public Statement stmt;
 public ResultSet crtresult;
 public ResultSetMetaData crtmd;
 public boolean loadedrow;
 /**
  * rown is the 1-based number of the row the cursor sits on, 0 before any row is reached;
  * totalrown holds the last count from gettotal() or the row count nextrow() saw when it ran past
  * the end.
  */
 public int rown,totalrown;
 public boolean enablecontrols;
 public boolean ins;
 private ArrayList<Object> customvalues = new ArrayList<Object>();

 /**
  * super.clone() makes a shallow copy, so the clone shares this object's Statement, ResultSet,
  * buffers and value list rather than getting its own.
  */
 public Object clone()
 {
 try
 { return (dbprop)super.clone();
 }
 catch (CloneNotSupportedException e)
 {throw new InternalError(e.toString());}
 }
 dutil DUTIL = new dutil();

/**
 * Prints the SQLException and returns null when the connection fails; the result is only returned,
 * not stored in dbcon.
 */
public Connection getC(String url, String user, String pw)
{
  Connection con=null;
  try{
        con = DriverManager.getConnection(url,user,pw);
    } catch(SQLException e){System.out.println("Exception trying to getConnection: "+e);}
 return con;
}

public dbprop()
{
 totalrown = 0;
 enablecontrols = true;
 ins = false;
}

public int gettotal()
{
 try
 {
  totalrown = 0;
  String s = query;
  crtresult = stmt.executeQuery(s);
  crtmd = crtresult.getMetaData();
  while ( crtresult.next() ) totalrown+=1;
  // Counting moved the cursor past the end, so the query is re-run here to put it back on row
  // rown; the error path below does the same.
  loadrec(rown);
  return totalrown;
 }
 catch (SQLException e)
 {
  StringBuffer msg = new StringBuffer ("SQLException.dbprop.1");
  new showmsg2(msg).show();
  loadrec(rown);
  return totalrown;
 }
}

public boolean firstrow()
{
 String s="";
 try
 {
  rown = 0;
  s = query;
  // The query runs afresh, so any earlier cursor position is dropped; on an empty result rown
  // stays 0.
  crtresult = stmt.executeQuery(s);
  crtmd = crtresult.getMetaData();
  loadedrow = crtresult.next();
  if (loadedrow){ rown+=1;return true;}
  else return false;
 }
 catch (SQLException e)
 {
  StringBuffer msg = new StringBuffer ("SQLException.dbprop.2");
  new showmsg2(msg).show();
  return false;
 }
}

public boolean loadrec(int i)
{
 String s="";
 try
 {
  // Re-executes the query and steps forward i rows, so the cost grows with i. Example: loadrec(3)
  // on five rows calls next() three times and returns true with rown 3; on two rows it runs out,
  // returning false with loadedrow false and rown 2. Zero also walks to the end and returns false.
  rown = 0;
  s = query;
  crtresult = stmt.executeQuery(s);
  // A negative row returns before any row is read, leaving rown at 0.
  if (i < 0){loadedrow = false; return false;}
  crtmd = crtresult.getMetaData();
  loadedrow = crtresult.next();
  while (loadedrow)
  {
   rown+=1;
   if ( rown == i )return true;
   loadedrow = crtresult.next();
  }
  return false;
 }
 catch (SQLException e)
 {
  StringBuffer msg = new StringBuffer ("SQLException.dbprop.3");
  new showmsg2(msg).show();
  return false;
 }
}

StringBuffer gettable(StringBuffer s)
{
 int k;
 StringBuffer source=new StringBuffer(1000),dest=dutil.SetSB("");
 // Takes the word after "FROM " up to the next space, so "SELECT * FROM ORDERS WHERE ID=1" gives
 // "ORDERS"; without "FROM " the value set up at the start is returned.
 k = dutil.pos("FROM ",s);
 if (k > 0) 
 {
  dest = dutil.SetSB(dutil.CopySB(s.toString(),k+5,255));
  k = dutil.pos(" ",dest);
  if (k > 0) dest = dutil.SetSB(dutil.CopySB(dest.toString(),1,k-1));
  dest = dutil.SetSB(dest.toString());
 }
 return dest;
}

public void SetDB()
{
 // Re-runs the query up to rown so crtresult sits on the current row before any getter reads it.
 loadrec(rown);
 // tablename is re-derived from the upper-cased query when add() changed the query or no name is
 // set yet.
 if (queryupdate == true || ((tablename == null || tablename.length() == 0) &&  query.length() > 0) )
 {
  tablename = gettable(new StringBuffer(query.toUpperCase())).toString();
  queryupdate = false;
 }
}

public boolean nextrow()
{
 try
 {
  // Advances the open cursor without re-running the query; on running past the end totalrown
  // becomes the number of rows seen and rown stays at the last row.
  loadedrow = crtresult.next();
  crtmd = crtresult.getMetaData();
  if (loadedrow) {rown+=1;return true;}
  else {totalrown = rown; return false;}
 }
 catch (SQLException e)
 {
  StringBuffer msg = new StringBuffer ("SQLException.dbprop.4");
  new showmsg2(msg).show();
  return false;
 }
}

public boolean priorrow()
{
 // Stepping back re-runs the query and walks to rown-1; on the first row nothing moves.
 if ( rown > 1 ) return loadrec(rown-1);
 else return false;
}

public boolean movebyrow(int i)
{
  // gettotal() re-counts and restores the cursor before the jump. Example: on row 3 of 10,
  // movebyrow(-5) targets -2 and returns false without moving, and movebyrow(4) loads row 7.
  if ((( rown + i < 1 ) || ( rown + i > gettotal() ))) return false;
  return loadrec( rown + i );
}


public boolean lastrow()
{
 // On an empty result gettotal() is 0 and loadrec(0) returns false.
 return loadrec(gettotal());
}

public boolean eof()
{
 // True while on the last row, not past it; each call runs the query twice through gettotal().
 if ( rown == gettotal() )return true;
 return false;
}

public boolean bof()
{
 // True on the first row and also when no row has been reached (rown 0).
 if ( rown <= 1 ) return true;
 return false;
}

/**
 * Builds a WHERE text for the current row with each column's value written inline as a literal; an
 * SQLException gives an empty buffer.
 */
public StringBuffer allWHERE()
{
 int coltype,k;
 StringBuffer s = new StringBuffer("");
 try
 {
  ResultSetMetaData rtable = crtresult.getMetaData();
  for ( k=1; k <= rtable.getColumnCount(); k++)
  {
   coltype = rtable.getColumnType(k);
   if ( k > 1 ) s.append(" AND ");
   // Character and date/time values are quoted with inner quotes doubled, so O'Brien becomes
   // 'O''Brien'; the numeric branches are unquoted and the last branch writes the getString() text
   // as is.
   if ((coltype == Types.CHAR) || (coltype == Types.VARCHAR) || (coltype == Types.LONGVARCHAR) ||
      (coltype == Types.DATE) || (coltype == Types.TIME) || (coltype == Types.TIMESTAMP))
    s.append(rtable.getColumnName(k)).append(" = '").
    append(String.valueOf(crtresult.getString(k)).replace("'", "''")).append("' ");
   else 
    if (( coltype == Types.FLOAT) || (coltype == Types.REAL) )
    s.append(rtable.getColumnName(k)).append(" = ").
    append(crtresult.getFloat(k)).append(" ");
   else
    if (( coltype == Types.DOUBLE) )
    s.append(rtable.getColumnName(k)).append(" = ").
    append(crtresult.getDouble(k)).append(" ");
   else
    if (( coltype == Types.INTEGER) || (coltype == Types.SMALLINT))
    s.append(rtable.getColumnName(k)).append(" = ").
    append(crtresult.getInt(k)).append(" ");
   else
    s.append(rtable.getColumnName(k)).append(" = ").
    append(crtresult.getString(k)).append(" ");
  }
  return s;
 }
 catch (SQLException e) { return new StringBuffer("");}
}

/**
 * Adds one value per non-null column, in column order, after any already in the list, and writes a
 * matching "col = ?"; nulls become "col IS NULL" with no placeholder. Example: ID 5 and NOTE null
 * give "ID = ? AND NOTE IS NULL " and add 5.
 */
private StringBuffer rowWHERE(ArrayList<Object> values) throws SQLException
{
 int coltype,k;
 StringBuffer s = new StringBuffer("");
 ResultSetMetaData rtable = crtresult.getMetaData();
 for ( k=1; k <= rtable.getColumnCount(); k++)
 {
  coltype = rtable.getColumnType(k);
  if ( k > 1 ) s.append(" AND ");
  if (( coltype == Types.FLOAT) || (coltype == Types.REAL) )
   values.add(new Float(crtresult.getFloat(k)));
  else if (( coltype == Types.DOUBLE) )
   values.add(new Double(crtresult.getDouble(k)));
  else if (( coltype == Types.INTEGER) || (coltype == Types.SMALLINT))
   values.add(new Integer(crtresult.getInt(k)));
  else
   values.add(crtresult.getString(k));
  // wasNull() reports on the getter just called, so the value added for a null column is removed
  // again to keep placeholders and values aligned.
  if (crtresult.wasNull())
  {
   values.remove(values.size()-1);
   s.append(rtable.getColumnName(k)).append(" IS NULL ");
  }
  else s.append(rtable.getColumnName(k)).append(" = ? ");
 }
 return s;
}

private int executeBound(String sql, ArrayList<Object> values) throws SQLException
{
 // Binds values to placeholders 1, 2, ... in list order on a statement from stmt's connection, and
 // closes it in the finally block even when the update fails.
 PreparedStatement ps = stmt.getConnection().prepareStatement(sql);
 try
 {
  for (int n = 0; n < values.size(); n++)
  {
   // A null value is bound as an SQL NULL of type VARCHAR.
   if (values.get(n) == null) ps.setNull(n+1, Types.VARCHAR);
   else ps.setObject(n+1, values.get(n));
  }
  return ps.executeUpdate();
 }
 finally
 {
  ps.close();
 }
}

public void emptytable()
{
 int i=rown,j;
 try
 {
  loadrec(rown);
  // Nothing is deleted unless the current row could be reloaded.
  if ( loadedrow == false ) return;
  StringBuffer query= new StringBuffer("DELETE FROM ");
  query.append(tablename);
  int i1 = stmt.executeUpdate(query.toString());
  // Clamps the old row number to the new count: after deleting every row j is 0, so rown becomes 0
  // and no row is loaded.
  j = gettotal() ;
  if (i > j) i = j ;
  rown = i ;
  loadrec( i );
 }
 catch (SQLException e) 
 {
  new showmsg2(new StringBuffer(e.toString())).show();
  j = gettotal() ;
  if (i > j) i = j ;
  rown = i ;
  loadrec( i );
 }
}

public void deltable()
{
 int i=rown,j;
 try
 {
  loadrec(rown);
  // The table is dropped only when the current row loads, and the cursor is not reloaded
  // afterwards.
  if ( loadedrow == false ) return;
  StringBuffer query= new StringBuffer("DROP TABLE ");
  query.append(tablename);
  int i1 = stmt.executeUpdate(query.toString());
 }
 catch (SQLException e) 
 {
  new showmsg2(new StringBuffer(e.toString())).show();
 }
}

public void deletecrt()
{
 int i=rown,j;
 try
 {
  loadrec(rown);
  if ( loadedrow == false ) return;
  ArrayList<Object> wherevalues = new ArrayList<Object>();
  StringBuffer query= new StringBuffer("DELETE FROM ");
  // Every query column must match, so any other row with the same values in all of them is deleted
  // too.
  query.append(tablename).append(" WHERE ").append(rowWHERE(wherevalues));
  int i1 = executeBound(query.toString(), wherevalues);
  // Clamps the saved row to the new count: deleting row 7 of 7 leaves 6 rows and moves to row 6.
  j = gettotal() ;
  if (i > j) i = j ;
  rown = i ;
  loadrec( i );
 }
 catch (SQLException e) 
 {
  new showmsg2(new StringBuffer(e.toString())).show();
  j = gettotal() ;
  if (i > j) i = j ;
  rown = i ;
  loadrec( i );
 }
}

/**
 * Each call adds one column and its string value; customquery and customquery2 must already exist,
 * which uquery(0) sees to. In insert mode the buffers gather "(A, B" and "( ?, ?" without closing
 * brackets, which uquery(1) adds; otherwise they build "A = ?, B = ?".
 */
public void query(String nfield,String field)
{
 if (ins == true)
 {
  if (customquery.length() == 0) customquery.append("(");
  else customquery.append(", ");
  if (customquery2.length() == 0) customquery2.append("(");
  else customquery2.append(", ");
  customquery.append(nfield);
  customquery2.append(" ?");
  customvalues.add(field);
 }
 else
 {
  if (customquery.length() > 0) customquery.append(", ");
  customquery.append(nfield).append(" = ?");
  customvalues.add(field);
 }
}

public void uquery(int uonmode)
{
 int i = rown;
 try
 {
  // Mode 0 starts a new set of values, mode 1 writes them, and any other mode only reloads the
  // current row.
  if ( uonmode == 0 ) 
  {
    customquery = new StringBuffer("");
    customquery2 = new StringBuffer("");
    customvalues = new ArrayList<Object>();
  }
  else
  if (uonmode == 1)
  {
   if (ins == true)
   {
    i = rown;
    // With columns A and B this gives "INSERT INTO T (A, B) VALUES ( ?, ?)", shown in a message
    // before it runs.
    StringBuffer query2= new StringBuffer("INSERT INTO ");
    query2.append(tablename).append(" ").append(customquery).
    append(") VALUES ").append(customquery2).append(")");
    new showmsg2(query2).show();
    int i2 = executeBound(query2.toString(), customvalues);
    loadrec(i);
   }
   else
   {
    loadrec(rown);
    if ( loadedrow == true )
    {
     // Copies the SET values because rowWHERE appends the row's WHERE values after them, which
     // keeps customvalues unchanged for another call and matches the placeholder order of SET
     // first, WHERE second.
     ArrayList<Object> values = new ArrayList<Object>(customvalues);
     StringBuffer query= new StringBuffer("UPDATE ");
     query.append(tablename).append("  SET ").append(customquery).
     append("  WHERE ").append(rowWHERE(values));
     int i1 = executeBound(query.toString(), values);
    }
   }
  }
 }
 catch (SQLException e) 
 {
  new showmsg2(new StringBuffer(e.toString())).show();
 }
// Runs for every mode, success or failure, so the cursor is back on rown afterwards.
loadrec( rown );
}

public void setquery(String query)
{
 // Only stores the text; nothing runs until the next move, which loads row 1. SetDB re-derives
 // tablename after this only if it is empty.
 this.query = new String( query );
 rown = 1;
}

public void setquery(StringBuffer query)
{
 setquery(query.toString());
}

public String gettablename()
{return tablename;}

public void settablename(String tablename)
{
 this.tablename = new String( tablename );
}

public void settablename(StringBuffer tablename)
{
 settablename(tablename.toString());
}

public void add(String st)
{
// Appends st and a space to the existing query, which must already be set. Example: "SELECT * FROM
// T " plus "WHERE A=1" gives "SELECT * FROM T WHERE A=1 ".
queryupdate = true;
StringBuffer q = new StringBuffer(query);
q.append(st).append(" ");
query = new String(q);
rown = 1;
}
public void setL(Choice nm,String st)
{
int i,j;
 // Selects the first item, then any item equal to st; with several equal items the last one wins,
 // and with none the first stays selected.
 nm.select(0);
 j = nm.countItems();
 for (i=1;i<=j;i++)
 {
   if ( st.compareTo(nm.getItem(i-1)) == 0)
   nm.select(i-1);
 }
}

public void setL(List nm,String st)
{
int i,j;
 nm.select(0);
 j = nm.countItems();
 for (i=1;i<=j;i++)
 {
   if ( st.compareTo(nm.getItem(i-1)) == 0)
   nm.select(i-1);
 }
}

public void SetRadio(Checkbox cls,String fieldname,String comp)
{
 String s;
 try
 {
  SetDB();
  // A null field reads as "" before the exact comparison with comp.
  s = textOrEmpty(crtresult.getString(fieldname));
  if ( s.compareTo(comp) == 0) cls.setState(true);
  else cls.setState(false);
 }
 catch (SQLException e) 
 {
  StringBuffer msg = new StringBuffer ("SQLException.dbprop.5");
  new showmsg2(msg).show();
  loadrec(rown);
 }
}

public String fieldnum(int i)
{
try
 {
 // Takes a 0-based index and reads the label from crtmd, the metadata of the last query run.
 return crtmd.getColumnLabel (i+1);
 }
 catch (SQLException e)
 {
  StringBuffer msg = new StringBuffer ("SQLException.dbprop.5");
  new showmsg2(msg).show();
  loadrec(rown);
  return new String("");
 }
}

public int FieldCol(String fieldname)
{
 try
 {
  // Labels are compared ignoring case through dutil.toLCase; the result is the 1-based column, or
  // 0 when none matches.
  fieldname = dutil.toLCase(fieldname).toString();
  String s1 = new String(""),s2 = new String("");
  ResultSetMetaData rtable = crtresult.getMetaData();
  int ncol = rtable.getColumnCount();
  for (int i=1; i <= ncol; i++)
  if (fieldname.compareTo(dutil.toLCase(rtable.getColumnLabel (i)).toString())==0) return i;
  return 0;
 }
 catch (SQLException e) 
 {
  StringBuffer msg = new StringBuffer ("SQLException.dbprop.fc");
  new showmsg2(msg).show();
  return 0;
 }

}

private String textOrEmpty(String v)
{
 return (v == null) ? "" : v;
}

public String Dynget(String fieldname)
{
 try
 {
  SetDB();
  return textOrEmpty(crtresult.getString(fieldname));
 }
 catch (SQLException e) 
 {
  StringBuffer msg = new StringBuffer ("SQLException.dbprop.6");
  new showmsg2(msg).show();
  loadrec(rown);
  return new String("");
 }
}

public String Dynget(StringBuffer fieldname)
{
 return Dynget(fieldname.toString());
}

/**
 * Only a leading '-' and digits up to any '.' are kept. Example: "$1,250" gives 1250 and "2.5" gives 2.
 * No digits gives 0.
 */
int asc_to_int(StringBuffer s)
{
       int i;
       StringBuffer cc = new StringBuffer(300),dd=dutil.SetSB("");
       for ( i=1; i<= s.length(); i++)
       {
        if ( (s.charAt(i-1)) == '.' ) break;
        // A '-' is kept only before anything else has been kept, so "1-2" gives 12.
        if  ( ((s.charAt(i-1)) == '-') && (dd.length() == 0) ||
            ((s.charAt(i-1)) >= '0')&&
            ((s.charAt(i-1)) <= '9')
          )
                {
                dd = dutil.SetSB(dd.toString(),new String(String.valueOf(s.charAt(i-1))));
                }
       }
       // A lone "-" would make parseInt throw, so it is treated like no digits.
       if ( dd.length() <= 0 || dd.toString().equals("-") ) return 0;
       Integer q= new Integer(0);
       // More digits than an int holds make parseInt throw NumberFormatException, which is not
       // caught here.
       q = Integer.parseInt(dd.toString());
       return q.intValue();
}

/**
 * Only '-', digits and the first '.' are kept, so "1,250.5" gives 1250.5.
 */
double asc_to_double(StringBuffer s)
{
       int i;
       StringBuffer cc = new StringBuffer(300),dd=dutil.SetSB("");
       for ( i=1; i<= s.length(); i++)
       {
        // A '-' is kept wherever it appears and later dots are dropped; text that is then not a
        // number, such as a lone "-", makes the Double constructor throw NumberFormatException.
        if  ( ((s.charAt(i-1)) == '-') ||
            ((s.charAt(i-1)) == '.') && (dd.toString().indexOf('.') < 0) ||
            ((s.charAt(i-1)) >= '0')&&
            ((s.charAt(i-1)) <= '9')
          )
                {
                dd = dutil.SetSB(dd.toString(),new String(String.valueOf(s.charAt(i-1))));}}
       if ( dd.length() <= 0 || dd.toString().equals(".") ) return 0.0;
       Double q;
       q = new Double(dd.toString());
       return q.doubleValue();
}

public int DyngetI(String fieldname)
{
 try
 {
  SetDB();
  // Types 1, 12 and -1 are java.sql.Types CHAR, VARCHAR and LONGVARCHAR: text columns are parsed
  // leniently by asc_to_int, other columns read with getInt().
  int k = crtresult.getMetaData().getColumnType(FieldCol(fieldname));
  if (( k == 1) || (k == 12) || (k == -1) )
  return asc_to_int(new StringBuffer(textOrEmpty(crtresult.getString(FieldCol(fieldname)))));
  else
  return crtresult.getInt(FieldCol(fieldname));
 }
 catch (SQLException e) 
 {
  StringBuffer msg = new StringBuffer ("SQLException.dbprop.7");
  new showmsg2(msg).show();
  loadrec(rown);
  return 0;
 }
}

public int DyngetI(StringBuffer fieldname)
{
 return DyngetI(fieldname.toString());
}

public boolean DyngetB(String fieldname)
{
 try
 {
  SetDB();
  int k = crtresult.getMetaData().getColumnType(FieldCol(fieldname));
  // Text columns are true when their first character is Y, y, T or t, so "yes" gives true and "No"
  // or an empty value false; other columns use getBoolean().
  if (( k == 1) || (k == 12) || (k == -1) )
  {
   StringBuffer yn = new StringBuffer(textOrEmpty(crtresult.getString(FieldCol(fieldname))));
   if ( yn.length() == 0 ) return false;
   char bc = yn.charAt(0) ;
   if ((bc == 'Y') || (bc == 'y') || (bc == 'T') || (bc == 't')) return true ;
   else return false;
  }
  else
  return crtresult.getBoolean(FieldCol(fieldname));
 }
 catch (SQLException e) 
 {
  StringBuffer msg = new StringBuffer ("SQLException.dbprop.8");
  new showmsg2(msg).show();
  loadrec(rown);
  return false;
 }
}

public boolean DyngetB(StringBuffer fieldname)
{
 return DyngetB(fieldname.toString());
}

public double DyngetF(String fieldname)
{
 try
 {
  SetDB();
  int k = crtresult.getMetaData().getColumnType(FieldCol(fieldname));
  // Text columns go through asc_to_double, so "1,250.5" reads as 1250.5.
  if (( k == 1) || (k == 12) || (k == -1) )
  return asc_to_double(new StringBuffer(textOrEmpty(crtresult.getString(FieldCol(fieldname)))));
  else
  return crtresult.getDouble(FieldCol(fieldname));
 }
 catch (SQLException e) 
 {
  StringBuffer msg = new StringBuffer ("SQLException.dbprop.7");
  new showmsg2(msg).show();
  loadrec(rown);
  return 0.0;
 }
}

public double DyngetF(StringBuffer fieldname)
{
 return DyngetF(fieldname.toString());
}

public String DyngetD(String fieldname)
{
 try
 {
  // Reads the same text as Dynget, and the StringBuffer form below calls Dynget directly.
  SetDB();
  return textOrEmpty(crtresult.getString(fieldname));
 }
 catch (SQLException e) 
 {
  StringBuffer msg = new StringBuffer ("SQLException.dbprop.6");
  new showmsg2(msg).show();
  loadrec(rown);
  return new String("");
 }
}

public String DyngetD(StringBuffer fieldname)
{
 return Dynget(fieldname.toString());
}
}
