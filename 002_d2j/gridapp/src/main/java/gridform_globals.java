/*
 * Holds the form1 reference that gridapp_noclass_obj assigns and shows, plus a version number and
 * two init hooks.
 */
import java.applet.Applet;

final class gridform_globals {
    gridform_globals Ptr;

    public tform1 form1;

    public gridform_globals() {
        Ptr = this;
    }
    public void gridform_globals_init(global Global, Applet tapp) {
        gridformD_ver =  1 ;

    }
    public void gridform_globals_init2(global Global,Applet tapp) {
    }

    public short gridformD_ver = 1;
}
