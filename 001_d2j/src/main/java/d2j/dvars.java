package d2j;

/**
  Class to store a variable with different types for an array or list of variables.  Similar to the Delphi
  variant type.
  */

public final class dvars {

  /**
   * -1 until an int (0), short (1) or long (2) constructor sets it; the other constructors leave
   * it at -1.
   */
  public int mode=-1 ;
  
  public short dshort ;
  public int dint ;
  public long dlong ;
  public char dchar ;
  public boolean dboolean ;
  public float dfloat ;
  public double ddouble ;
  public StringBuffer dStringBuffer ;
  public dchkbox ddchkbox ;
  public dfile ddfile ;
  public drect ddrect ;
  public tsearchrec dtsearchrec ;
  public dprop ddprop ;
  public dfont ddfont ;

  public dvars() {
  }
  
  /**
   * mode stays -1 here. Object fields such as dStringBuffer are shared with a, not copied, so
   * changing one changes both.
   */
  public dvars(dvars a) {
  dshort=a.dshort ;
  dint=a.dint ;
  dlong=a.dlong ;
  dchar=a.dchar ;
  dboolean=a.dboolean ;
  dfloat=a.dfloat ;
  ddouble=a.ddouble ;
  dStringBuffer=a.dStringBuffer ;
  ddchkbox=a.ddchkbox ;
  ddfile=a.ddfile ;
  ddrect=a.ddrect ;
  dtsearchrec=a.dtsearchrec ;
  ddprop=a.ddprop ;
  ddfont=a.ddfont ;
  }

  /**  Create a variant with this initial value. */
  public dvars(int s) {
        // The short keeps only the low 16 bits: 70000 becomes 4464.
        mode=0 ; dint=s ; dshort=(short) s ;
  }

  /**  Create a variant with this initial value. */
  public dvars(short s) {
          mode=1 ; dshort=s ; dint=s ;
  } 
  
  /**  Create a variant with this initial value. */
  public dvars(long s) {
          mode=2 ; dlong=s ;
  }

/**  Create a variant with this initial value. */
  public dvars(char s) {
  dchar=s ;
  }
  
  /**  Create a variant with this initial value. */
  public dvars(boolean s) {
  dboolean=s ;
  }
  
  /**  Create a variant with this initial value. */
  public dvars(float s) {
  dfloat=s ;
  }
  
  /**  Create a variant with this initial value. */
  public dvars(double s) {
  ddouble=s ;
  }
  
  /**  Create a variant with this initial value. */
  public dvars(StringBuffer s) {
  // Copies the text, so later changes to s do not reach this variant.
  dStringBuffer=new StringBuffer(s.toString());
  }
  
 /**  Create a variant with this initial value. */
  public dvars(String s) {
  dStringBuffer=new StringBuffer(s) ;
  }
  /**  Create a variant with this initial value. */
  public dvars(dchkbox s) {
  ddchkbox=s ;
  }
  /**  Create a variant with this initial value. */
  public dvars(dfile s) {
  ddfile=s ;
  }
  /**  Create a variant with this initial value. */
  public dvars(drect s) {
  ddrect=s ;
  }
  /**  Create a variant with this initial value. */
  public dvars(tsearchrec s) {
  dtsearchrec=s ;
  }
  /**  Create a variant with this initial value. */
  public dvars(dprop s) {
  ddprop=s ;
  }
  /**  Create a variant with this initial value. */
  public dvars(dfont s) {
  ddfont=s ;
  }
  
}
