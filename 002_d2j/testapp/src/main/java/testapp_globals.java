/*
 * Holds a version number for testapp, set to 1 at declaration and again by the first init hook;
 * the second hook is empty.
 */
import java.applet.Applet;

final class testapp_globals {
    testapp_globals Ptr;

    public testapp_globals() {
        Ptr = this;
    }
    public void testapp_globals_init(global Global, Applet tapp) {
        testappD_ver =  1 ;
    } 

    public void testapp_globals_init2(global Global,Applet tapp) {
    } 



    public short testappD_ver = 1;
}
