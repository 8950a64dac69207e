/*
 * Gives an AWT Choice (object 1) or List (object 2) one string-list interface, and each method
 * switches on object. setString and indexof act only on a List: for a Choice, setString does
 * nothing and indexof returns -1.
 */
package d2j;

import java.awt.Choice;
import java.awt.List;

public class dstr
{
int object;
Choice C;
List L;
public dstr(Choice cb) { object=1; C=cb; }
public dstr(List l) { object=2; L=l; }
public int count()
{ switch(object)
  { case 1: return C.countItems();
    case 2: return L.countItems();
  }
  return 0;
 }
public String getString(int i)
{ switch(object)
  { case 1: return C.getItem(i);
    case 2: return L.getItem(i);
  }
  return new String("");
}
public void setString(int i, String s)
{ switch(object)
  { case 2: L.replaceItem(s,i); return;
  }
  return;
}
public void setString(int i, StringBuffer S)
{ setString(i,S.toString());
}
/**
 * Returns the item count after adding, so the new item's index is the result minus one.
 */
public int add(String s)
{
  switch(object)
  { case 1: C.addItem(s); return C.countItems();
    case 2: L.addItem(s); return L.countItems();
  }
  return 0;
}
public int add(StringBuffer S)
{ return add(S.toString());
}
public void clear()
{ if(object==1) C.removeAll();
  if(object==2) L.clear();
}
public void create()
{
}
public void delete()
{ clear();
}
/**
 * Returns the first exact match found by compareTo, scanning from index 0, or -1 if none matches.
 */
public int indexof(String s)
{ if(object==2) 
  { int n=count();
    for(int i=0; i<n; i++)
    if(L.getItem(i).compareTo(s)==0) return i;
    
  }
  return -1;
 }

public int indexof(StringBuffer S)
{ return indexof(S.toString());
}
}
