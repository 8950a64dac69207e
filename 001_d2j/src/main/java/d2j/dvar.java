package d2j;

import java.util.Date;

/**
  Class to store a variable with different types for an array or list of variables.  Similar to the Delphi
  variant type.
  */

public final class dvar {

  dutil DUTIL=new dutil();
  
  int vartype ;
  
  /**
   * Every value is kept as text, and the getters parse it back.
   */
  private StringBuffer DV ;
  /**
   * For every constructor except the Date one, this is the time the variant was created.
   */
  private Date vDate=new Date() ;
  
  /**  Create an empty variant  */
  public dvar() {
  DV=new StringBuffer();
  }

  public dvar(Date s) {
  vDate=s ;
  DV=new StringBuffer(vDate.toString());
  }

  /**  Create a variant with this initial value. */
  public dvar(StringBuffer s) {
  DV=new StringBuffer(s.toString());
  }

  /**  Create a variant with this initial value. */
  public dvar(int s) {
  DV=dutil.SetSB(s);
  }
  
  /**  Create a variant with this initial value. */
  public dvar(long s) {
  DV=dutil.SetSB(s);
  }

  /**  Create a variant with this initial value. */
  public dvar(String s) {
  DV=new StringBuffer(s);
  }

  /**  Create a variant with this initial value.  */
  public dvar(char s) {
  DV=dutil.SetSB(s);
  }
  
  /**  Create a variant with this initial value. */
  public dvar(double s) {
  DV=dutil.SetSB(s);
  }
  
  /**  Create a variant with this initial value. */
  public dvar(float s) {
  DV=dutil.SetSB(s);
  }
  
  /**  Create a variant with this initial value. */
  public dvar(boolean s) {
  // Stores "true" or "false", the forms dbool reads back.
  if (s==true) DV=dutil.SetSB(new StringBuffer("true"));
  else DV=dutil.SetSB(new StringBuffer("false"));
  }
  
  /**  Set the value of the variant  */
  public void sdvar(int s) { //set
  DV=dutil.SetSB(s);
  }

  /**  Get the variant as an integer  */
  public int dint() {
  return dutil.strtoint(DV);
  }
  /**  Get the variant as a long  */
  public long dlong() {
  return dutil.strtolong(DV);
  }
  
  /**  Get the variant as a float  */
  public float dfloat() {
  return dutil.strtofloat(DV);
  }
  
  /**  Get the variant as a double  */
  public double ddouble() {
  return dutil.strtodouble(DV);
  }
  
  /**  Get the variant as a string  */
  public StringBuffer dstr() {
  // This is the stored buffer itself, so changing it changes the variant.
  return DV;
  }
  
  /**  Get the variant as a boolean  */
  public boolean dbool() {
  // Only the exact text "true" reads as true; "TRUE" or "1" give false.
  if (DV.toString().compareTo("true")!=0) return false;
  return true;
  }
  
  public Date ddate() {
  return vDate;
  }

}
