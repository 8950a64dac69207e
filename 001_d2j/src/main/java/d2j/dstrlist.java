package d2j;

import java.awt.Choice;
import java.awt.List;
import java.util.Vector;

/**
  A list of strings, similar to Delphi's TStringList component. This component can be created dynamically, 
  or can associate with another component such as a list, a choice or a checkbox group.
  <p>
  An example to associate with a list:
          <pre>
  List brk = new List(2);	//single selection listbox
  dstrlist brev = new dstrlist(brk);	//define dstrlist, that connects to brk,
  </pre>
  and add an item:
  <pre>
  brev.add("xyz");	//add new item to list
  </pre>
  <p>
  Below is an example to create a list of hidden (invisible) strings and add items to the list:
  <pre>
  dstrlist tv = new dstrlist();		//define invisible list of strings
  tv.create();		//create it (actually does nothing useful)
  tv.add("First");	//add strings to list
  tv.add("Second");
  tv.add("Third");
  </pre><p>
  To iterate through the strings in the list:
  <pre>
	  for (int i = 1; i <= tv.items.count(); i++) {
		  dutil.msgboxc(tv.items.getString(i-1));
	  }
  </pre>
  In the above example.  "i" goes from 1 to 3.  Since arrays in Java have a base of 0, when 
  accessing them use i-1 to obtain the correct element.
  */

public class dstrlist  {

	Vector v = new Vector();
  public dstrlist items;
  public dstrlist strings;

	/**
	 * Kind of backing store: 0 hidden strings in v, 1 a Choice, 2 a List, 3 objects added through
	 * add(Object), 4 a checkbox group rebuilt from v after each change.
	 */
	int object;

    Choice C;
    List L;
    dchkboxg DBOX;

    
/**
  List of objects (not strings) associated with the dstrlist.
  */
	public dobjects objects=new dobjects(this);

 
  /**
    Creates a hidden list of strings.
    <p>  */
	public dstrlist() {
	  items=this;
	  strings=this;
	}

public dstrlist(int o) {
object=o;
items=this;
strings=this;
}

public dstrlist(Choice c) {
items=this;
strings=this;
object=1;
C=c;
}

public dstrlist(List lst) {
items=this;
strings=this;
object=2;
L=lst;
}

public dstrlist(dchkboxg box) {
items=this;
strings=this;
object=4;
DBOX=box;

}

public int count() {
switch (object) {
case 1:
  return C.countItems();
case 2:
  return L.countItems();
}
return v.size();
}

public String getString(int i) {
switch (object) {
case 1:
  return C.getItem(i);

case 2:
  return L.getItem(i);
}

return (String) v.elementAt(i);
}

public void setString(int index, String s) {
switch (object) {
case 1: {
  int sel = C.getSelectedIndex();
  C.remove(index);
  C.insert(s,index);
  if (sel >= 0) C.select(sel);
  break;
}

case 2:
  L.replaceItem(s,index);
  break;

case 4:
  v.setElementAt(s,index);
  DBOX.recreatecboxes();
  return;
}

v.setElementAt(s,index);
}

public void setString(int index, StringBuffer s) {
setString(index,s.toString());
}

public void setString(int index, String s1, String s2) {
setString(index,new StringBuffer(String.valueOf(s1)).append(s2).toString());
}

public void setString(int index, String s1, String s2, String s3) {
setString(index,new StringBuffer(String.valueOf(s1)).append(s2).append(s3).toString());
}

/**
 * For a Choice or a List the string also goes into v, so select(String) and indexof can find it.
 * The return is the last index of s in v, which is the new element even with duplicates: ["a","b"]
 * plus "a" returns 2.
 */
public int add(String s) {
switch (object) {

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

public int add(StringBuffer s) {
return add(s.toString());
}

public int add(char c) {
return add(dutil.SetS(c));
}

/**
 * Objects are stored only in mode 3; in any other mode the call is ignored.
 */
public void add(Object obj) {
if (object==3) v.addElement(obj);
}

public void addobject(String s1, Object obj) {
add(s1);
}

/**
 * For a List the first item equal to s is returned. Otherwise, or when none matches, the index in
 * v is returned, or -1 when absent.
 */
public int indexof(String s) {

if (object == 2) { //Use built in list index
	int len = count();
	for (int i = 0; i< len; i++) {
		if (L.getItem(i).compareTo(s) == 0) {
		  return i;
		}
	}		
}
//Use internal vector index
return v.indexOf(s);
}

public int indexof(StringBuffer s) {
return indexof(s.toString());
}

public void addstrings(dstrlist s) {
int len = s.count();

for (int i=0; i < len; i++) {
 add(s.getString(i));
}
}

public void clear() {
switch (object) {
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

public void create() {
clear();
}

public void delete(int i) {
switch (object) {
case 1:
  C.remove(i);
  break;

case 2:
  L.delItem(i);
  break;

case 4:
  v.removeElementAt(i);
  DBOX.recreatecboxes();
  return;
}

v.removeElementAt(i);
}

public void destroy() {
clear();
}

/**
 * Looks the string up in v, not in the component; a string not found does nothing, and errors are
 * printed, not thrown.
 */
public void select(String s) {
try {
int i=v.indexOf(s) ;
if (i==-1) return;
select(i,true) ;
} catch (Exception ex) { System.out.println("dstrlist.select1 "+ex);}
}

public void select(int i, boolean b) {
try {
if (b) {
  
  switch (object) {
  case 1:
    C.select(i) ;
    return;

  case 2:
    L.select(i) ;
    return;
  }
  
}
else {

  switch (object) {

  case 2:
    L.deselect(i); 
    break;
  }
  
}
} catch (Exception ex) { System.out.println("dstrlist.select2 "+ex); } 
}


/**
 * The List has no insert at an index here, so its items are read out, removed and added back with
 * s in between.
 */
public void insert(int i, String s) {
switch (object) {
case 1:
  if (i > C.countItems()) i = C.countItems();
  C.insert(s.toString(),i);
  break;

case 2:

  String [] l1 = L.getItems();
  L.removeAll();
  int len=l1.length;
  int i1=i;
  // An index past the end puts s last: with 3 items, i=5 adds s as the fourth.
  if (i1>len) i1=len;
  
  int a;
  for (a = 0; a <i1; a++) {
    L.add(l1[a]);
  }
  
  L.add(s.toString());
  
  for (a = i1; a < len; a++) {
    L.add(l1[a]);
  }
  
  v.insertElementAt(s,i1);
  return;

case 4:
  v.insertElementAt(s,i);
  DBOX.recreatecboxes();
  return;
}
  
v.insertElementAt(s,i);
}

public void insert(int i, StringBuffer s) {
insert(i,s.toString());
}

public void add(String s, int index, int len, boolean b) { 
}


public void add(StringBuffer str, int first, int last, boolean forw) {
add(str.toString(), first, last,forw);
}

public void add(String instr, String delimiters, dset result) {
}

public void add(StringBuffer instr, StringBuffer delimiters, dset result) {
add(instr.toString(), delimiters.toString(), result);
}

public void settext(char [] s) {
settext(dutil.SetSB(s));
}

/**
 * The whole text becomes one item; it is not split into lines.
 */
public void settext(StringBuffer s) {
clear();
add(s);
   
}

public void settext(String s) {
settext(new StringBuffer(s));  
}

/**
 * Each string is followed by a newline, so ["a","b"] gives "a\nb\n" and an empty list gives "".
 */
public StringBuffer getText() {
StringBuffer result=new StringBuffer("");
int len = count();
for (int i = 1; i < len+1; i++) {
 result = result.append(getString(i-1)).append("\n");
}
return result;
}

public void sort() {};

public Object getObj(int index) {
return v.elementAt(index);
}
public void setObj(int index, Object obj) {
v.setElementAt(obj,index);
}


/**
 * Keeps the order of v and drops null entries: [a,null,b] becomes [a,b].
 */
public void pack() {
Vector v2 = new Vector();
Object obj;
for (int i=1; i<=count();i++) {
obj=getObj(i-1) ;
if (obj != null) {
v2.addElement(obj);
}
}
v=v2;
}

public void savetofile(StringBuffer s) {
}
}
