/*
 * Holds one named column of a dbprop table as a string Value that can be filled from the current
 * row, set directly, or replaced by a matching table-and-field notice. getvaluel and getvalueb
 * skip Value and read the column afresh after SetDB() repositions the table's cursor, returning 0
 * or false on SQLException.
 */
package d2j;

import java.sql.SQLException;

public class dbprop2
{
 int visible;
 public int dbtype;
 public String fieldname;
 public String Value = new String("");
 public dbprop table;

public void setDefault(int mod)
{
 try
 {
  if (mod == 1) 
  {
   Value = new String("");
   return ;
  }
  // The column is copied only while the table has a row loaded and dbtype is one of the listed
  // codes; otherwise, and always in mode 1, Value is emptied.
  if ((table.loadedrow == true) && ( (dbtype == 1 ) ||
     (dbtype == 2 ) || (dbtype == 5 ) || (dbtype == 7 ) ||
     (dbtype == 8 ) || (dbtype == 13 ) || (dbtype == 16 )))
  {
   Value = table.crtresult.getString(fieldname);
   return ;
  }
  else Value = new String("");
  return ;
 }
 catch (SQLException e) 
 {
  StringBuffer msg = new StringBuffer ("SQLException.dbprop2.a ").append(fieldname);
  new showmsg2(msg).show();
  return;
 }
}

public void dynset(StringBuffer val)
{
 Value = new String(val.toString());
}

public void dynset(String val)
{
 Value = new String(val);
}

public String getvalue()
{
 return new String(Value);
}

public long getvaluel()
{
 try
 {
  table.SetDB();
  return table.crtresult.getLong(fieldname);
 }
 catch (SQLException e)
 {
  return 0;
 }
}

public boolean getvalueb()
{
 try
 {
  table.SetDB();
  return table.crtresult.getBoolean(fieldname);
 }
 catch (SQLException e)
 {
  return false;
 }
}

public void up(dbprop curtab, StringBuffer field, StringBuffer val)
{
// The table is matched by reference and the field by its upper-cased name, so fieldname must be
// stored in upper case to be updated.
if ((curtab == this.table ) && ( this.fieldname.compareTo( field.toString().toUpperCase()) == 0) )
 Value = new String(val.toString());
}

} //END unit dbprop2
