/*
 * Treats a JDBC statement and an SQL query text as a navigable dataset with a 1-based current row
 * number, rown. Navigation never scrolls a cursor backwards: loadrec re-executes the query and
 * steps forward to the wanted row, and gettotal, SetDB and every Dynget call also run it, so each
 * count, move or field read costs a full query run. Writes build INSERT, UPDATE or DELETE text
 * from values buffered by query() and a WHERE clause matching every column of the current row,
 * against a table name taken from the query's FROM part. Callers must set stmt and the query
 * first. SQL errors go to a showmsg2 message, and the method then returns false, 0 or an empty
 * string.
 */
package d2j;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.List;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/**
 * DataBase for Java  Replacement of the TTABLE component,
 * working on a JDBC statement and its query
 */


public class dbprop  {

 public dbprop dataset;
 public int objtype;
 /**
  * Set by add() so that SetDB works the table name out again from the changed query.
  */
 public boolean queryupdate; //is true if the query was modified by add

 public String query,databasepath,tablename;
 public StringBuffer customquery,customquery2;
 public boolean loadedrow;
 /**
  * rown is the 1-based number of the loaded row, 0 when none; totalrown is the last count from
  * gettotal or nextrow.
  */
 public int rown,totalrown;
 public boolean enablecontrols; //allow nb controls for start edit mode
 public boolean ins; //true if the database is in insert mode
 dutil DUTIL = new dutil();

 public Connection dbcon; // Database Connection
 public Statement stmt; // Query statement
 public ResultSet crtresult; // returned result set
 public ResultSetMetaData crtmd;

 /**
  * On failure the error is shown and null is returned, so callers must check the result before
  * building a statement on it.
  */
 public Connection getC(String url,String user,String password) {
  try {
    return DriverManager.getConnection (url, user, password);
  } catch(SQLException e){
    showmsg2 sh = new showmsg2(DUTIL.SetS("SQLException"));
    sh.show();
    return null;
  }
 }

 public dbprop() {
  totalrown = 0;
  enablecontrols = true;
  ins = false;
 }

 /**
  * Counts rows by walking a fresh result to its end, then calls loadrec so the cursor is back on
  * row rown; the count is returned even after an error.
  */
 public int gettotal() {
  try {
    totalrown = 0;
    crtresult = stmt.executeQuery(query);
    crtmd=crtresult.getMetaData();

    while (crtresult.next()) totalrown++;
    loadrec(rown);

    return totalrown;
  } catch (SQLException e) {
    StringBuffer s=new StringBuffer("SQLException.dbprop.1");
    showmsg2 sh = new showmsg2(s);
    sh.show();
    loadrec(rown);
    return totalrown;
  }
 }

 /**
  * Runs the query again and loads row 1; rown stays 0 when the result is empty.
  */
 public boolean firstrow() {
  try {
    rown = 0;
    crtresult = stmt.executeQuery(query);
    crtmd=crtresult.getMetaData();
    loadedrow = crtresult.next();
    if (loadedrow) {
         rown ++;
         return true;
    } else return false;
  } catch (SQLException e) {
    StringBuffer s=new StringBuffer("SQLException.dbprop.2");
    showmsg2 sh = new showmsg2(s);
    sh.show();
  }
  return false;
 }

 /**
  * Walks forward from a fresh result, counting rows until the count equals reg. For example,
  * loadrec(3) calls next() three times and returns true on the third row. A reg past the end, or
  * 0, runs off the end with loadedrow false; a negative reg stops at once.
  */
 public boolean loadrec(int reg) {
  try {
   rown = 0;
   crtresult = stmt.executeQuery(query);
   if (reg<0) {loadedrow = false; return false;}
   crtmd=crtresult.getMetaData();
   loadedrow=crtresult.next();
   while (loadedrow) {
       rown++;
       if (rown==reg) {
         return true;
       }
       loadedrow = crtresult.next();
   }
   return false;
  } catch (SQLException e) {
    StringBuffer s=new StringBuffer("SQLException.dbprop.3");
    showmsg2 sh = new showmsg2(s);
    sh.show();
  }
 return false;
 }

 /**
  * Finds "FROM " in the upper-cased query, copies the text just past it (the +5 steps over those
  * five characters, 255 at most) and cuts it at the next space. So "SELECT * FROM ORDERS WHERE
  * ..." gives ORDERS; with no FROM the result is empty.
  */
 StringBuffer gettable(StringBuffer query) {
  StringBuffer nq =new StringBuffer(1000);
  StringBuffer q =new StringBuffer(1000);
  StringBuffer tmp;
  int poz;
  q = DUTIL.SetSB("");
  poz =  DUTIL.pos("FROM ",query);
  if (poz>0) {
   nq =  DUTIL.SetSB(DUTIL.CopySB(query.toString(),poz+5,255));
   poz =  DUTIL.pos(" ",nq);
   if (poz>0) {
    tmp =  DUTIL.SetSB(DUTIL.CopySB(nq.toString(),1,poz-1));
    nq= DUTIL.SetSB(tmp.toString());
   };
   q = DUTIL.SetSB(nq.toString());
  };
  return q;
 }


 /**
  * Must run before any field read: it reloads the current row and, when the query changed or no
  * table name is known yet, takes the table name from the query.
  */
 public void SetDB() {
  loadrec(rown); //reposition on the current row
  if (queryupdate   //if the query was changed we need to grab the table name
     || (((tablename==null)||(tablename.length()==0))&(query.length()>0)))
     {
     tablename = gettable(new StringBuffer(query.toUpperCase())).toString();
     queryupdate=false;
  }
 }

 /**
  * Moves the open cursor on by one without running the query again; reaching the end records rown
  * as the total row count.
  */
 public boolean nextrow() {
  try {
   loadedrow = crtresult.next();
   crtmd=crtresult.getMetaData();


   if (loadedrow) {
    rown++;
    return true;
   }
   else {
    totalrown = rown;
    return false;
   }
  } catch (SQLException e) {
    StringBuffer s=new StringBuffer("SQLException.dbprop.4");
    showmsg2 sh = new showmsg2(s);
    sh.show();
  }
  return false;
 }

 public boolean priorrow() {
  // Going back means running the query again from the start, because the result is only read
  // forwards.
  if (rown > 1) return loadrec(rown-1); else return false;
 }
 
 public boolean movebyrow(int currpos) {
  // The bounds check calls gettotal, which runs the query twice, and loadrec then runs it a third
  // time.
  if ((rown+currpos<1) || (rown+currpos>gettotal())) return false;
  return loadrec(rown+currpos);
 }

 public boolean lastrow() {
  return loadrec(gettotal());
 }

 public boolean eof(){
  if (rown == gettotal()) return true; else return false;
 }

 public boolean bof(){
  if (rown <=1) return true; else return false;
 }

 //doubles single quotes so a value cannot end its SQL string literal
 static String sqlquote(String val) {
  if (val == null) return null;
  return val.replace("'", "''");
 }

 //numeric and boolean values stay as they are, anything else becomes a quoted SQL string
 private static String sqlliteral(String val) {
  if (val == null) return null;
  // Accepts signed integers, decimals and exponents such as -3, .5 or 1e-4; anything else is
  // quoted and escaped.
  if (val.matches("[-+]?[0-9]*\\.?[0-9]+([eE][-+]?[0-9]+)?")) return val;
  if (val.equalsIgnoreCase("true") || val.equalsIgnoreCase("false")) return val;
  return "'" + sqlquote(val) + "'";
 }

 /**
  * Builds a predicate that matches every column of the current row. Nulls become IS NULL,
  * character and date/time values are quoted and escaped, and float, double and int types are
  * written as numbers. For example, NAME O'Neil and AGE 30 give "NAME = 'O''Neil'  AND AGE = 30 ".
  * An SQLException gives an empty predicate.
  */
 public StringBuffer allWHERE() {
  try {
   int i=0;
   int rowc;
   StringBuffer s= new StringBuffer("");
   java.sql.ResultSetMetaData mdc= crtresult.getMetaData();
   for (int j=1; j<=mdc.getColumnCount();j++) {
    rowc=mdc.getColumnType(j);
     if (j>1) {s.append(" AND ");};
     // The null test comes first, because "= NULL" would never match in SQL.
     if (crtresult.getString(j) == null) {
      s.append(mdc.getColumnName(j)).append(" IS NULL ");
      continue;
     }

     if ((rowc==Types.VARCHAR)||
        (rowc==Types.CHAR)||
        (rowc==Types.LONGVARCHAR)||
        (rowc==Types.DATE)||
        (rowc==Types.TIME)||
        (rowc==Types.TIMESTAMP)) {
      s.append(mdc.getColumnName(j)).append(" = ");
      s.append("'").append(sqlquote(crtresult.getString(j))).append("' ");
     } else
     if ((rowc==Types.REAL)||(rowc==Types.FLOAT)) {
         s.append(mdc.getColumnName(j)).append(" = ");
         s.append(crtresult.getFloat(j)).append(" ");
     } else
     if (rowc==Types.DOUBLE) {
      s.append(mdc.getColumnName(j)).append(" = ");
      s.append(crtresult.getDouble(j)).append(" ");
     } else
     if ((rowc==Types.INTEGER)||(rowc==Types.SMALLINT))
     {
         s.append(mdc.getColumnName(j)).append(" = ");
         s.append(crtresult.getInt(j)).append(" ");
     } else
     {
         s.append(mdc.getColumnName(j)).append(" = ");
         s.append(sqlliteral(crtresult.getString(j))).append(" ");
     }
   }
   return s;
  }
  catch (SQLException e){}
  return  new StringBuffer("");
 }



 /**
  * Removes every row of tablename, and does so only when the current row can be loaded. rown is
  * then clamped to the new total, which is 0 after a full delete.
  */
 public void emptytable() {
  int crtrn=rown;
  try {
   loadrec(rown);
   if (!loadedrow) return;
   StringBuffer q=new StringBuffer("DELETE FROM ");
   q.append(tablename);
   stmt.executeUpdate(q.toString());
   int rows=gettotal();
   if (crtrn>rows) crtrn=rows;
   rown=crtrn;
   loadrec(rown);
   return;
  } catch(SQLException e) {
    showmsg2 sh = new showmsg2(DUTIL.SetS("SQLException"));
    sh.show();
  }
  int rows=gettotal();
  if (crtrn>rows) crtrn=rows;
  rown=crtrn;
  loadrec(rown);
 }

 /**
  * Drops tablename when the current row loads; the row position is not reloaded afterwards.
  */
 public void deltable() {
  int crtrn=rown;
  try {
   loadrec(rown);
   if (!loadedrow) return;
   StringBuffer q=new StringBuffer("DROP TABLE ");
   q.append(tablename);
   stmt.executeUpdate(q.toString());
  } catch(SQLException e) {
    showmsg2 sh = new showmsg2(DUTIL.SetS("SQLException"));
    sh.show();
  }
 }

 /**
  * Deletes by the all-column match of the current row, so every row equal to it in all columns
  * goes too. rown is then clamped: if row 5 of 5 is deleted, rown becomes 4.
  */
 public void deletecrt() {
  int crtrn=rown;
  try {
   loadrec(rown);
   if (!loadedrow) return;
   StringBuffer q=new StringBuffer("DELETE FROM ");
   q.append(tablename);
   q.append(" WHERE ").append(allWHERE());
   stmt.executeUpdate(q.toString());
   int rows=gettotal();
   if (crtrn>rows) crtrn=rows;
   rown=crtrn;
   loadrec(rown);
   return;
  } catch(SQLException e) {
    showmsg2 sh = new showmsg2(DUTIL.SetS("SQLException"));
    sh.show();
  }
  int rows=gettotal();
  if (crtrn>rows) crtrn=rows;
  rown=crtrn;
  loadrec(rown);
 }

 /**
  * Buffers one column and value for the next uquery(1). In insert mode the columns and values go
  * into two parallel lists; otherwise a SET list is built. For example, with ins set,
  * query("A","x") and then query("B","y") give "(A, B" and "( 'x',  'y'", and uquery closes both
  * with ")". Values are always quoted.
  */
 public void query(String key,String val) {
  if (ins) {
   if (customquery.length()==0) {
    customquery.append("(");
   } else {
    customquery.append(", ");
   }
   if (customquery2.length()==0) {
    customquery2.append("(");
   } else {
    customquery2.append(", ");
   }
   customquery.append(key);
   customquery2.append(" '").append(sqlquote(val)).append("'");
  }
  else {
   if (customquery.length()>0) {
    customquery.append(", ");
   }
   customquery.append(key).append(" = '").append(sqlquote(val)).append("'");
  }
 }

 /**
  * Before query() is called, tip 0 must have created the buffers, which start out null. Tip 1
  * executes the INSERT, or the UPDATE of the current row; any other value only reloads the row.
  */
 public void uquery(int tip) {
  try {
   if (tip == 0) {
    customquery=new StringBuffer("");
    customquery2=new StringBuffer("");
   } else
   if (tip == 1) {
    if (ins) {
     int crtrn=rown;
     StringBuffer q=new StringBuffer("INSERT INTO ");
     q.append(tablename).append(" ");
     q.append(customquery);
     q.append(") VALUES ");
     q.append(customquery2);
     q.append(")");
     // The INSERT text is shown in a message before it is executed.
     showmsg2 show=new showmsg2(q);
     show.show();
     stmt.executeUpdate(q.toString());
     loadrec(crtrn);
    } else {
     loadrec(rown);
     if (loadedrow) {
      StringBuffer q=new StringBuffer("UPDATE ");
      q.append(tablename).append("  SET ").append(customquery);
      q.append("  WHERE ").append(allWHERE());
      stmt.executeUpdate(q.toString());
     }
    }
   }
  } catch(SQLException e) {
    showmsg2 sh = new showmsg2(DUTIL.SetS("SQLException"));
    sh.show();
  }
  loadrec(rown);
 }


 /**
  * Only stores the text and resets to row 1; nothing runs until the next navigation or field read.
  */
 public void setquery(String aq) {
  query = new String(aq);
  rown = 1;
 }

 public void setquery(StringBuffer aq) {
  setquery(aq.toString());
 }

 public void settablename(String aq) {
  tablename = new String(aq);
 }

 public void settablename(StringBuffer aq) {
  settablename(aq.toString());
 }

 /**
  * The trailing space lets a further add() follow without running words together.
  */
 public void add(String add) { //appends to the SQL query
  queryupdate=true;
  StringBuffer nq=new StringBuffer(query);
  nq.append(add).append(" ");
  query = new String(nq);
  rown = 1;
 }
 /**
  * Falls back to the first item, and because the loop never stops early, the last exact match
  * wins.
  */
 public void setL(Choice tempc,String aq){
           tempc.select(0);
           int tcc=tempc.countItems();
           for (int i=1;i<=tcc;i++) {
             if (aq.compareTo(tempc.getItem(i-1))==0) {
                 tempc.select(i-1);
                 }
           }
 }
 public void setL(List tempc,String aq){
           tempc.select(0);
           int tcc=tempc.countItems();
           for (int i=1;i<=tcc;i++) {
             if (aq.compareTo(tempc.getItem(i-1))==0) {
                 tempc.select(i-1);
                 }
           }
 }
 /**
  * The box is checked only when the column value equals tcb exactly, with case counted; a null
  * value unchecks it.
  */
 public void SetRadio(Checkbox cb,String temps,String tcb){
  try{
   SetDB();
   String srez;
   srez = crtresult.getString(temps);
   if ((srez != null) && (srez.compareTo(tcb) == 0))  cb.setState(true); else cb.setState(false);
  } catch(SQLException e) {
    StringBuffer s=new StringBuffer("SQLException.dbprop.5");
    showmsg2 sh = new showmsg2(s);
    sh.show();
    loadrec(rown);
  }
 }


 /**
  * Takes a 0-based field index and reads the label from the metadata of the last query run.
  */
 public String fieldnum(int field){
  try{
   return crtmd.getColumnLabel(field+1);
  } catch(SQLException e) {
    StringBuffer s=new StringBuffer("SQLException.dbprop.5");
    showmsg2 sh = new showmsg2(s);
    sh.show();
    loadrec(rown);
  }
  return new String("");
 }
 
 /**
  * Label matching is exact and case-sensitive.
  */
 public int FieldCol(String rs){
  try{
   //looks up the column with the given label
   //returns 0 if not found or on error, else the column number
   String strng = new String("");
   java.sql.ResultSetMetaData mdc= crtresult.getMetaData();
   int acc=mdc.getColumnCount();
   for (int i=1; i<=acc;i++) {
    strng=mdc.getColumnLabel(i);
    if (rs.compareTo(strng) == 0) return i;
   }
   return 0;
  } catch(SQLException e) {
    StringBuffer s=new StringBuffer("SQLException.dbprop.fc");
    showmsg2 sh = new showmsg2(s);
    sh.show();
    return 0;
  }
 }

 /**
  * Returns "" for SQL NULL as well as on error, so the two cannot be told apart.
  */
 public String Dynget(String temps) {
  try{
   SetDB();
   String v = crtresult.getString(temps);
   if (v == null) return new String("");
   return new String(v);
  } catch(SQLException e) {
    StringBuffer s=new StringBuffer("SQLException.dbprop.6");
    showmsg2 sh = new showmsg2(s);
    sh.show();
    loadrec(rown);
  }
  return new String("");
 }

 public String Dynget(StringBuffer temps) {
  return Dynget(temps.toString());
 }

 /**
  * Keeps only '-' and digits before parsing. For example, "$1,250" gives 1250, while "12-3", text
  * with no digits and values beyond the int range all give 0.
  */
 int asc_to_int(StringBuffer q) //replacement for Delphi's Val: keeps only '-' and digits
 {StringBuffer s2 = new StringBuffer(300);
  dutil DUTIL = new dutil();
  s2=DUTIL.SetSB("");
  for (int i=1;i<=q.length();i++)
   {
    if ((q.charAt(i-1)=='-') ||
      ((q.charAt(i-1) >= '0') && (q.charAt(i-1) <= '9')))
       {String temps2 = s2.toString();
        String s3 = new String();
        s3= String.valueOf(q.charAt(i-1));
        s2=DUTIL.SetSB(temps2,s3);
       }
   }
  if (s2.length() == 0) return 0;

  Integer inu = new Integer(0);
  try {
   return Integer.parseInt(s2.toString());
  } catch (NumberFormatException e) {
   return 0;
  }
 }

    /**
     * For example, "12.5 kg" gives 12.5, but "1.2.3" fails to parse and gives 0.
     */
    double asc_to_double(StringBuffer q) //replacement for Delphi's Val: keeps only '-', '.' and digits
     {StringBuffer s2 = new StringBuffer(300);
      dutil DUTIL = new dutil();
      s2=DUTIL.SetSB("");
      for (int i=1;i<=q.length();i++)
       {
        if ((q.charAt(i-1)=='-') || (q.charAt(i-1)=='.') ||
          ((q.charAt(i-1) >= '0') && (q.charAt(i-1) <= '9')))
           {String temps2 = s2.toString();
            String s3 = new String();
            s3= String.valueOf(q.charAt(i-1));
            s2=DUTIL.SetSB(temps2,s3);
           }
       }
      if (s2.length() == 0) return 0;

      double inu = 0;
      try {
       inu = Double.parseDouble(s2.toString());
      } catch (NumberFormatException e) {
       return 0;
      }
      return inu;
     }

 /**
  * Character columns are read as text and pulled apart by asc_to_int; other types use the driver's
  * getInt conversion.
  */
 public int DyngetI(String temps) {
  try{
   SetDB();

   int cict=crtresult.getMetaData().getColumnType(FieldCol(temps));
   if (
       (cict==Types.VARCHAR)||
       (cict==Types.CHAR)||
       (cict==Types.LONGVARCHAR)) {
       String sint = crtresult.getString(FieldCol(temps));
       if (sint == null) return 0;
       return (asc_to_int(new StringBuffer(sint)));

   } else return (crtresult.getInt(FieldCol(temps)));
  } catch(SQLException e) {
    StringBuffer s=new StringBuffer("SQLException.dbprop.7");
    showmsg2 sh = new showmsg2(s);
    sh.show();
    loadrec(rown);
  }
 return 0;
 }

 public int DyngetI(StringBuffer temps){
  return DyngetI(temps.toString());
 }

 public boolean DyngetB(String temps)
 {
   //returns a boolean
   // the counterpart of DyngetI
   try {
    SetDB();
    int cicT = crtresult.getMetaData().getColumnType(FieldCol(temps));
    if ((cicT == Types.VARCHAR) || (cicT == Types.CHAR) ||
     (cicT == Types.LONGVARCHAR))
      {
       //character columns count as true when they start with Y or T
       String ub = crtresult.getString(FieldCol(temps));
       if (ub == null) return false;
       StringBuffer us = new StringBuffer(ub);
       if (us.length() == 0) return false;
       else {
        char e=us.charAt(0);
        // For example, "yes" and "True" count as true, while "1" and "N" count as false.
        return (e=='Y')|(e=='y')|(e=='T')|(e=='t');
       }
      } else return (crtresult.getBoolean(FieldCol(temps)));
   } catch (SQLException e) {
    StringBuffer s=new StringBuffer("SQLException.dbprop.8");
    showmsg2 sh = new showmsg2(s);
    sh.show();
    loadrec(rown);
   } return false;
 }

 public boolean DyngetB(StringBuffer temps)
 {
  return DyngetB(temps.toString());
 }

 public double DyngetF(String temps)
 {
   //returns a double
   // the counterpart of DyngetI
   try {
    SetDB();

    // Character columns are parsed with asc_to_double and null gives 0; other types use getDouble.
    int cicT = crtresult.getMetaData().getColumnType(FieldCol(temps));
    if ((cicT == Types.VARCHAR) || (cicT == Types.CHAR) ||
     (cicT == Types.LONGVARCHAR))
      {
        String uf = crtresult.getString(FieldCol(temps));
        if (uf == null) return 0;
        StringBuffer us = new StringBuffer(uf);
              double sint = 0;
              sint = asc_to_double(us);
              return sint;
      } else return (crtresult.getDouble(FieldCol(temps)));
   } catch (SQLException e) {
    StringBuffer s=new StringBuffer("SQLException.dbprop.7");
    showmsg2 sh = new showmsg2(s);
    sh.show();
    loadrec(rown);
   }
   return 0;
 }

 public double DyngetF(StringBuffer temps)
 {
  return DyngetF(temps.toString());
 }

 /**
  * Works the same way as Dynget(String).
  */
 public String DyngetD(String temps) {
  try{
   SetDB();
   String v = crtresult.getString(temps);
   if (v == null) return new String("");
   return new String(v);
  } catch(SQLException e) {
    StringBuffer s=new StringBuffer("SQLException.dbprop.6");
    showmsg2 sh = new showmsg2(s);
    sh.show();
    loadrec(rown);
  }
  return new String("");
 }

 public String DyngetD(StringBuffer temps) {
  return Dynget(temps.toString());
 }
}
