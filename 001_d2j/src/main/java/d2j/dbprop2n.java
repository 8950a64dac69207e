/*
 * Does the same as dbprop2 for a dbpropn table, reading the current row through that table's
 * getString, getLong and getBoolean instead of a JDBC result set, and adds getText, which returns
 * a copy of Value like getvalue.
 */
package d2j;

public class dbprop2n
{
 int visible;
 public int dbtype;
 public String fieldname;
 public String Value = new String("");
 public dbpropn table;

public void setDefault(int mod)
{
  if (mod == 1) 
  {
   Value = new String("");
   return ;
  }
  // Copies the column only with a row loaded and dbtype one of the listed codes; mode 1 or any
  // other case empties Value.
  if ((table.loadedrow == true) && ( (dbtype == 1 ) ||
     (dbtype == 2 ) || (dbtype == 5 ) || (dbtype == 7 ) ||
     (dbtype == 8 ) || (dbtype == 13 ) || (dbtype == 16 )))
  {
   Value = table.getString(fieldname);
   return ;
  }
  else Value = new String("");
  return ;
}

public void dynset(StringBuffer val)
{
 Value = new String(val.toString());
}

public void dynset(String val)
{
 Value = new String(val);
}

public String getText()
{
 return new String(Value);
}

public String getvalue()
{
 return new String(Value);
}

public long getvaluel()
{
  // Calls SetDB() on the table before reading, as dbprop2 does.
  table.SetDB();
  return table.getLong(fieldname);
}

public boolean getvalueb()
{
  table.SetDB();
  return table.getBoolean(fieldname);
}

public void up(dbpropn curtab, StringBuffer field, StringBuffer val)
{
// Table compared by reference, field by its upper-cased name.
if ((curtab == this.table ) && ( this.fieldname.compareTo( field.toString().toUpperCase()) == 0) )
 Value = new String(val.toString());
}

} //END unit dbprop2n
