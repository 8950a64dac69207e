/*
 * Keeps an ordered list of strings, either in its own Vector or mirrored into an AWT Choice or
 * List. The field object picks the backing: 0 is a plain vector, 1 a Choice, 2 a List, 3 a vector
 * that also accepts arbitrary objects, and 4 a vector whose changes are followed by recreatecboxes
 * on the dchkboxg. In modes 1 and 2, add, setString, insert, clear and delete update the widget
 * and then fall through to the same change on the Vector, so the Vector shadows the widget, while
 * count and getString read the widget itself. items and strings point back at the instance, so
 * callers can reach the same methods through either name.
 */
import java.awt.Choice;
import java.util.Vector;

public class dstrlist{
/**
 * Holds the entries in modes 0, 3 and 4, and a shadow copy of the widget items in modes 1 and 2;
 * getObj, setObj and pack use it directly in every mode.
 */
Vector v = new Vector();
public dstrlist items,strings;
int object = 0;
Choice C;
java.awt.List L; 
dchkboxg DBOX;
public dobjects objects = new dobjects(this);
public dstrlist(){
   items = this;
   strings = this;
}
/**
 * Any value is accepted; only 1 to 4 trigger special cases in the switches, and other values
 * behave like the plain vector mode.
 */
public dstrlist(int ibjectt){
   object =ibjectt;
   items = this;
   strings = this;
}
public dstrlist(Choice CC){
   items = this;
   strings = this;
   object = 1;
   C= CC;
}
public dstrlist(java.awt.List LL){
   items = this;
   strings = this;
   object = 2;
   L=LL;
}
public dstrlist(dchkboxg DBO){
   items = this;
   strings = this;
   object = 4;
   DBOX=DBO;
}
public int count(){
 switch (object){
case 1:
  return C.countItems();
case 2:
  return L.countItems();
}
  return v.size();
 }
/**
 * Modes other than 1 and 2 read the Vector, so i must be below count() or elementAt throws; in
 * mode 3 a non-String entry fails the cast.
 */
public String getString(int i){
 switch (object){
case 1:
  return C.getItem(i);
case 2:
  return L.getItem(i);
 }
  return (String)v.elementAt(i);
 }

public void setString(int i,String s){
 switch (object){
case 1:
{
  // A Choice has no replace operation, so the item is removed and reinserted at the same index,
  // and the earlier selection index is restored; a negative index means nothing was selected.
  int sel = C.getSelectedIndex();
  C.remove(i);
  C.insert(s,i);
  if (sel >= 0) C.select(sel);
  break;
}
case 2:
  L.replaceItem(s,i);
  break;
case 3:
  break;
case 4:
  v.setElementAt(s,i);
  DBOX.recreatecboxes();
  return;
 }
  v.setElementAt(s,i);
}
public void setString(int i,StringBuffer s){
  setString(i,s.toString());
}
public void setString(int i,String s,String ss){
  setString(i,s+ss);
}
public void setString(int i,String s,String ss,String sss){
  setString(i,s+ss+sss);
}

/**
 * The returned index comes from the Vector, and lastIndexOf finds the copy just appended even when
 * the text repeats: adding "a" to ["a"] gives 1.
 */
public int add(String s){
 switch (object){
case 1:
  C.addItem(s);
  break;
case 2:
  L.addItem(s);
  break;
case 4:
  v.addElement(s);
  DBOX.recreatecboxes();
  return v.lastIndexOf(s);
 }
  v.addElement(s);
  return v.lastIndexOf(s);
 }
public int add(StringBuffer s){
  return add(s.toString());
}
public int add(char s){
  return add(dutil.SetS(s));
}
/**
 * Only mode 3 stores non-string objects; in every other mode the call does nothing.
 */
public void add(Object o){
 if (object==3){
  v.addElement(o);
 }

}
/**
 * The object argument is not stored; only the string is added.
 */
public void addobject(String s, Object o){
  add(s);

}
public void addstrings(dstrlist ds){
 int c = ds.count();
 for (int i =0;i<c;i++){
  add(ds.getString(i));
 }
}
public void clear(){
 switch (object){
case 1:
  C.removeAll();
  break;
case 2:
  L.clear();
  break;
case 4:
  v.removeAllElements();
  DBOX.recreatecboxes();
  return;
 }
  v.removeAllElements();
}
public void create(){ clear(); }
public void delete(int index){
 switch (object){
case 1:
  C.remove(index);
  v.removeElementAt(index);
  break;
case 2:
  L.delItem(index);
  v.removeElementAt(index);
  break;
case 4:
  v.removeElementAt(index);
  DBOX.recreatecboxes();
  break;
 default:
  v.removeElementAt(index);
  break;
 };
}
public void destroy(){ clear(); }
/**
 * In List mode the widget items are scanned for the first exact match (compareTo of 0); if none
 * matches, or in any other mode, the Vector's equals-based indexOf decides, giving -1 when absent.
 */
public int indexof(String s){
  if (object ==2){
   int c = count();
   for (int i = 0;i<c;i++){
    if (L.getItem(i).compareTo(s)==0) return i;
   }
  }
 return v.indexOf(s);
}
public int indexof(StringBuffer s){
 return indexof(s.toString());
}
/**
 * The index comes from the Vector, so in modes 1 and 2 it relies on the shadow copy matching the
 * widget; failures are printed rather than thrown.
 */
public void select(String s){
  try{
   int i = v.indexOf(s);
   if (i!=-1) select(i,true);
  }catch(Exception e){System.out.println("dstrlist.select1 "+e);}
}
/**
 * Selecting acts only on a Choice or List, and deselecting only on a List, since a Choice has no
 * deselect operation.
 */
public void select(int i,boolean Val){
  try{
  if (Val){
  switch (object){
   case 1:
     C.select(i);
     break;
   case 2:
    L.select(i);
     break;
  };
  }else{
  switch (object){
   case 2:
     L.deselect(i);
     break;
  };
  }
 }catch(Exception e){System.out.println("dstrlist.select2 "+e);}
}
public void insert(int index,String s){
 switch (object){
case 1:
   // An index beyond the end is clamped (7 with 3 items inserts at 3), and the clamped value is
   // also used for the Vector insert after the switch.
   if (index > C.countItems()) index = C.countItems();
   C.insert(s.toString() ,index);
   break;
case 2:
{
  // rebuild the list with the new item placed at the (clamped) position
  java.lang.String[] Items = L.getItems();
  L.removeAll();
  int nItems = Items.length;
  int pos = index;
  if (pos > nItems) pos = nItems;
  // Writing the clamped position back makes the Vector insert after the switch use the same slot
  // as the List.
  index = pos;

  for (int i=0;i<pos;i++)
    L.add(Items[i]);

  L.add(s.toString() );

  for (int i=pos;i<nItems;i++)
    L.add(Items[i]);
  break;
}
case 4:
  v.insertElementAt(s,index);
  DBOX.recreatecboxes();
  return;
 }
  v.insertElementAt(s,index);
}
public void insert(int index,StringBuffer s){
  insert(index,s.toString() );
}
public void add(String s,int a,int b,boolean c){
}
public void add(StringBuffer s,int a,int b,boolean c){
   add(s.toString() ,a,b,c);
}
public void add(String s,String ss,dset ds){
}
public void add(StringBuffer s,StringBuffer ss,dset ds){
   add(s.toString() ,ss.toString() ,ds);
}
public void settext(char[] s){
   settext(dutil.SetSB(s));
}
/**
 * The whole text becomes a single entry; line breaks in it are not split into separate items.
 */
public void settext(StringBuffer s){
  clear();
  add(s);
}
public void settext(String s){
  settext(new StringBuffer(s));
}
/**
 * Each entry is followed by a newline, so ["a","b"] yields "a\nb\n" and an empty list yields an
 * empty buffer.
 */
public StringBuffer getText(){
  StringBuffer res = new StringBuffer("");
  int c = count();
  for (int i=0;i<c;i++)
    res=res.append(getString(i)).append("\n");
  return res;
}
public void sort(){}
public void savetofile(StringBuffer s){
}
/**
 * Reads the Vector directly, bypassing any widget, in every mode.
 */
public Object getObj(int index){
 return v.elementAt(index);
}
public void setObj(int index,Object o){
 v.setElementAt(o,index);
}
/**
 * Drops null entries by copying the rest into a new Vector; the loop bound comes from count(),
 * which in modes 1 and 2 is the widget's item count rather than the Vector size.
 */
public void pack() {
  Vector t = new Vector();
  for (int i = 0;i<count();i++){
   Object O = getObj(i);
   if (O!=null) t.addElement(O);
  }
  v=t;
}
}
