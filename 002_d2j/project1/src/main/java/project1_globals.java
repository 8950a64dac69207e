/*
 * Holds a version number for project1, set to 1 at declaration and again by the first init hook;
 * the second hook is empty.
 */
import java.applet.Applet;

final class project1_globals {
    project1_globals Ptr;

    public project1_globals() {
        Ptr = this;
    }
    public void project1_globals_init(global Global, Applet tapp) {
        project1D_ver =  1 ;
    } 

    public void project1_globals_init2(global Global,Applet tapp) {
    } 



    public short project1D_ver = 1;
}
