/*
 * Holds a version number for gridapp, set to 1 at declaration and again by the first init hook;
 * the second hook does nothing.
 */
import java.applet.Applet;

final class gridapp_globals {
    gridapp_globals Ptr;

    public gridapp_globals() {
        Ptr = this;
    }
    public void gridapp_globals_init(global Global, Applet tapp) {
        gridappD_ver =  1 ;
    } 

    public void gridapp_globals_init2(global Global,Applet tapp) {
    } 



    public short gridappD_ver = 1;
}
