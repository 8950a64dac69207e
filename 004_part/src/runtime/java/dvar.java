/*
 * Holds one value as text: each constructor renders its argument into a StringBuffer, and dint,
 * dlong, dfloat and ddouble parse that text through dutil on every call. The stored Date is the
 * one passed in, or otherwise the construction time.
 */
import java.util.Date;

public final class dvar{
dutil DUTIL = new dutil();
int vartype=0;
private StringBuffer s;
private Date created = new Date(); 
public dvar(){
s = new StringBuffer();
}
public dvar(Date SS){
 created=SS;
 s=new StringBuffer(created.toString());
}
public dvar(StringBuffer SS){
 s=new StringBuffer(SS.toString());
}
public dvar(int i){
 s=dutil.SetSB(i);
}
public dvar(long i){
 s=dutil.SetSB(i);
}
public dvar(String SS){
 s=new StringBuffer(SS);
}
public dvar(char C){
 s=dutil.SetSB(C);
}
public dvar(double d){
 s=dutil.SetSB(d);
}
public dvar(float f){
 s=dutil.SetSB(f);
}
public dvar(boolean b){
 if (b) s=dutil.SetSB(new StringBuffer("true"));
 else s=dutil.SetSB(new StringBuffer("false"));
}
public void sdvar(int i){
 s=dutil.SetSB(i);
}

public int dint(){
return dutil.strtoint(s);
}
public long dlong(){
return dutil.strtolong(s);
}
public float dfloat(){
return dutil.strtofloat(s);
}
public double ddouble(){
return dutil.strtodouble(s);
}
/**
 * Returns the internal buffer itself, so appending to it changes the stored value.
 */
public StringBuffer dstr(){
return s;
}
/**
 * True only for the exact text "true"; "TRUE" or any other text gives false.
 */
public boolean dbool(){
 return (s.toString().compareTo("true")==0);
}
public Date ddate(){
 return created;
}


}
