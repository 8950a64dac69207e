/*
 * Holds one value of each primitive type, a StringBuffer and four edge coordinates in public
 * fields, set by the single-value constructors or the S-prefixed setters.
 */
package d2j;

public class dvars {

  public int dint;
  public long dlong;
  public char dchar;
  public boolean dboolean;
  public float dfloat;
  public double ddouble;
  public StringBuffer dStringBuffer;
  public int left, right, top, bottom;

  public dvars() {}

  /**
   * Copies every value field but not left, right, top or bottom, which stay 0. dStringBuffer is
   * shared with src, so edits made through one object show in the other.
   */
  public dvars(dvars src) {
    dint = src.dint;
    dlong = src.dlong;
    dchar = src.dchar;
    dboolean = src.dboolean;
    dfloat = src.dfloat;
    ddouble = src.ddouble;
    dStringBuffer = src.dStringBuffer;
  }

  public dvars(int i) {
    dint = i;
  }

  public dvars(long l) {
    dlong = l;
  }

  public dvars(char c) {
    dchar = c;
  }

  public dvars(boolean b) {
    dboolean = b;
  }

  public dvars(float f) {
    dfloat = f;
  }

  public dvars(double d) {
    ddouble = d;
  }

  /**
   * Copies the buffer's text, unlike the copy constructor, so later changes to s are not seen
   * here.
   */
  public dvars(StringBuffer s) {
    dStringBuffer = new StringBuffer(s.toString());
  }

  public dvars(String s) {
    dStringBuffer = new StringBuffer(s);
  }

  public void Sint(int i) {
    dint = i;
  }

  public void Slong(long l) {
    dlong = l;
  }

  public void Schar(char c) {
    dchar = c;
  }

  public void Sboolean(boolean b) {
    dboolean = b;
  }

  public void Sfloat(float f) {
    dfloat = f;
  }

  public void Sdouble(double d) {
    ddouble = d;
  }

  public void SStringBuffer(StringBuffer s) {
    dStringBuffer = new StringBuffer(s.toString());
  }

  public void SStringBuffer(String s) {
    dStringBuffer = new StringBuffer(s);
  }


}
