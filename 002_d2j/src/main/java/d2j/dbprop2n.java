/*
 * Holds one field's edit value for a dbpropn table. setDefault fills it from the current row for a
 * set of dbtype codes, or clears it, and dynset overwrites it. up replaces it when a commit names
 * the same table and field.
 */
package d2j;

public class dbprop2n {

 public int dbtype;
 public String fieldname;
 public String Value=new String("");
 public dbpropn table;
 int visible;

 public void setDefault(int mdts) {
  if (mdts==1) Value=new String("");
  else {
    // Any other type code, or a table with no loaded row, clears the value.
    if ((table.loadedrow) & ((dbtype==1)|(dbtype==2)|(dbtype==5)|(dbtype==7)|(dbtype==8)|(dbtype==13)|(dbtype==16))) {
     Value = table.getString(fieldname);
   } else {
     Value = new String("");
   }
  }
 }

 public void dynset(StringBuffer s) {
  Value = new String(s.toString());
 }

 public void dynset(String s) {
  Value = new String(s);
 }

 public String getvalue(){
  return new String(Value);
 }

 public long getvaluel() {
  table.SetDB();
  return table.getLong(fieldname);
 }

 public boolean getvalueb() {
  table.SetDB();
  return table.getBoolean(fieldname);
 }


 public void up(dbpropn Paa,StringBuffer fn,StringBuffer P0a) {
  //commit value
  if (table==Paa) {
   // The incoming name is upper-cased first, so this field matches only when fieldname is stored
   // in upper case.
   if (fieldname.compareTo(fn.toString().toUpperCase()) == 0) {
     Value=new String (P0a.toString());
   }
  }

 }
}
