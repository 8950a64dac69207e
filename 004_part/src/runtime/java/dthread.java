/**
 * A named Thread subclass carrying caller-managed interval and enabled fields.
 */
public class dthread extends Thread{
public int interval=0;
public boolean enabled;
public	dthread(Runnable A,String name){
super(A,name);
}
public boolean isenabled(){
return enabled;
}
}
