/*
 * An AWT frame titled "D" that creates its native peer when constructed.
 */
package d2j;

import java.awt.Frame;

public class dummyft extends Frame{
public dummyft(){
super("D");
addNotify();
}
}
