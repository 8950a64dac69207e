/*
 * Gives one string-list interface over either an AWT Choice or an AWT List, chosen by the
 * constructor and recorded in kind (1 for Choice, 2 for List). Every method switches on kind and
 * forwards to the matching widget call; some operations (setString, indexof, deselect) act only on
 * a List and do nothing or return -1 for a Choice.
 */
package d2j;

import java.awt.Choice;
import java.awt.List;

public class dstr
  {
  int kind;
  Choice C;
  List L;
  public dstr(Choice ArgC)
    { super(); kind=1; C=ArgC; }
  public dstr(List ArgL)
    { super(); kind=2; L=ArgL; }
  
  public int count()
    {
    switch(kind)
      {
      // For any kind other than 1 or 2 the methods fall back to 0, empty text or no action.
      case 1: return(C.countItems());
      case 2: return(L.countItems());
      default: return(0);
      }
    }
   
  public String getString(int index)
    {
    switch(kind)
      {
      case 1: return(C.getItem(index));
      case 2: return(L.getItem(index));
      default: return(new String(""));
      }
    }

  public void setString(int index,String value)
    {
    switch(kind)
      {
      // Only a List can replace an item in place; for a Choice the call does nothing.
      case 2: L.replaceItem(value,index);
      default: return;
      }
    }

  public void setString(int index,StringBuffer value)
    {
    setString(index,value.toString());
    }

  public int add(String value)
    {
    switch(kind)
    {
    // Returns the item count after adding, so the new item's index is the result minus one.
    case 1: C.addItem(value);
            return(C.countItems());
    case 2: L.addItem(value);
    		return(L.countItems());
    default: return(0);
    }
  }

  public int add(StringBuffer value)
    {
    return(add(value.toString()));
    }
  public int add(dvar value)
    {
    return(add(dutil.SetSB(value)));
    }

  public void addstrings(dstrlist value)
    {
    int ii=value.count();
    for (int i=0; i<ii; i++)
      add(value.getString(i));
    }

  public void clear()
    { 
    if (kind==1) C.removeAll();
    if (kind==2) L.clear();

      }

  public void create()
    {
    }

  public void delete()
    { clear(); }

  public void delete(int index)
    {
    switch(kind)
      {
      case 1: C.remove(index);
        return;
      case 2: L.delItem(index);
        return;
      default: return;
      }
    }

  public int indexof(String name)
    {
    // Searches only a List; it returns the first exact match, and a Choice always gives -1.
    if (kind!=2) return(-1);
    int i=0,ii=count();
    while (i<ii)
      {
      if (L.getItem(i).compareTo(name)==0)
        return(i);
        else i++;
        }
    return(-1);
    }

  public int indexof(StringBuffer name)
    {
    return(indexof(name.toString()));
    }

  public void select(int index,boolean selectvalue)
    {
    if (selectvalue)
      { 
      switch(kind) { case 1: C.select(index);
                             return;
                     case 2: L.select(index);
                     default: return; }
      }
      else 
      { 
      switch(kind) { 
                     case 2: L.deselect(index);
                     default: break; }
      }
    }
public void insert(int pos,String value)
  {
  insert(pos,new StringBuffer(value));
  }
public void insert(int pos,StringBuffer value)
  {
  switch(kind)
    {
    case 1: C.insert(value.toString(),pos);
            break;
    case 2: 
      {
      String [] pitems; int ii, i;
      // A List is rebuilt: all items are read, removed, and added back with the new value at pos;
      // a pos past the end is clamped, so inserting at 5 into [a,b] gives [a,b,value].
      pitems = L.getItems();
      L.removeAll();
      ii = pitems.length;
      if (pos > ii) pos = ii;
      for (i = 0; i< pos; i++) L.add(pitems[i]);
            L.add(value.toString());
            for (i = pos; i < ii; i++) L.add(pitems[i]);
            break;
            }
      default: return;
      }
    }
  }
