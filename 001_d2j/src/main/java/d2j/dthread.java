package d2j;

/**
  Class representing a thread, similar to a Delphi TThread class.
*/
public class dthread extends Thread  {

public dthread(Runnable target, String name) {
super(target,name);
}

/**
 * This class never reads interval or enabled itself.
 */
public int interval;
public boolean enabled;
public boolean isenabled() {return enabled;};
}
