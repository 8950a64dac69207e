/**
 * Bundles one value of many possible kinds in public fields; each constructor fills the field for
 * its argument type and leaves the others at their defaults. mode records the kind only for int
 * (0), short (1) and long (2), and every other constructor leaves it at -1. The int constructor
 * also stores a truncated short, so 70000 gives a dshort of 4464, and the short constructor widens
 * into dint. The copy constructor copies every value field except mode and shares object
 * references, while the StringBuffer and String constructors copy the text.
 */
public final class dvars{

public int mode=-1;
public short dshort;
public int dint;
public long dlong ;
public char dchar ;
public boolean dboolean ;
public float dfloat ;
public double ddouble ;
public StringBuffer dStringBuffer ;
public dchkbox ddchkbox ;
public dfile ddfile;
public drect ddrect;
public tsearchrec dtsearchrec ;
public dprop ddprop ;
public dfont ddfont ;
public dvars (){}
public dvars(dvars a){
 dshort = a.dshort;
 dint = a.dint;
 dlong = a.dlong;
 dchar = a.dchar;
 dboolean = a.dboolean;
 dfloat = a.dfloat;
 ddouble = a.ddouble;
 dStringBuffer = a.dStringBuffer;
 ddchkbox = a.ddchkbox;
 ddfile = a.ddfile;
 ddrect = a.ddrect;
 dtsearchrec = a.dtsearchrec;
 ddprop = a.ddprop;
 ddfont = a.ddfont;
}
public dvars (int a){
mode=0;
 dint = a;
 dshort = (short)a;
}
public dvars (short a){
mode=1;
 dshort  = a;
 dint = a;
}
public dvars (long a){
mode=2;
 dlong  = a;
}
public dvars (char a){
 dchar = a;
}
public dvars (boolean a){
 dboolean  = a;
}
public dvars (float a){
 dfloat = a;
}
public dvars (double a){
 ddouble = a;
}
public dvars (StringBuffer a){
 dStringBuffer = new StringBuffer(a.toString());
}
public dvars (String a){
 dStringBuffer = new StringBuffer(a);
}
public dvars (dchkbox a){
 ddchkbox = a;
}
public dvars (dfile a){
 ddfile = a;
}
public dvars (drect a){
 ddrect = a;
}
public dvars (tsearchrec a){
 dtsearchrec = a;
}
public dvars (dprop a){
 ddprop = a;
}
public dvars (dfont a){
 ddfont = a;
}
}
