import java.applet.Applet;

/**
 * unit1 declares no routines outside its form, so this object only keeps the applet.
 */
final class unit1_noclass_obj {
    unit1_noclass_obj Ptr;
    Applet TApp;

    unit1_noclass_obj(global Global,Applet tapp) {
        Ptr = this;
        TApp = tapp;
    }
}
