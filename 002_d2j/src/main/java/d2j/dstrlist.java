/*
 * Keeps an ordered, 0-indexed list of strings in a Vector, with StringBuffer overloads that
 * convert to String before delegating.
 */
package d2j;

import java.util.Vector;

public class dstrlist {
  Vector v = new java.util.Vector();

  public int count() {
    return v.size();
  }

  public String getString(int i) {
    return (String) v.elementAt(i);
  }

  public void setString(int i, String str) {
    v.setElementAt(str, i);
  }

  public void setString(int i, StringBuffer stbf) {
    setString(i, stbf.toString());
  }

  /**
   * The new element is last, so lastIndexOf returns size-1 even when an equal string appears
   * earlier.
   */
  public int add(String str) {
    v.addElement(str);
    return v.lastIndexOf(str);
  }

  public int add(StringBuffer stbf) {
    return add(stbf.toString());
  }

  public void addstrings(dstrlist list2) {
    int i;
    // Size is read once, so addstrings(this) doubles the list instead of looping forever.
    int size = list2.v.size();

    for (i = 0; i < size; i++)
      add( (String) list2.v.elementAt(i));
  }

  public void clear() {
    v.removeAllElements();
  }

  /**
   * create, clear and destroy all just empty the list.
   */
  public void create() {
    v.removeAllElements();
  }

  public void delete(int i) {
    v.removeElementAt(i);
  }

  public void destroy() {
    v.removeAllElements();
  }

  public int indexof(String str) {
    return v.indexOf(str);
  }

  public int indexof(StringBuffer stbf) {
    return indexof(stbf.toString());
  }

  public void insert(int i, String str) {
    v.insertElementAt(str,i);
  }

  public void insert(int i, StringBuffer stbf) {
    insert(i, stbf.toString());
  }
}
