/*
 * Holds unit1's shared state: the constructor points Ptr at the object itself, the first-stage
 * init sets unit1D_ver back to 1, and the second-stage init does nothing.
 */
import java.applet.Applet;

final class unit1_globals {
    unit1_globals Ptr;

    /**
     * Stays null until testapp_noclass_obj assigns it.
     */
    public tform1 form1;

    public unit1_globals() {
        Ptr = this;
    }
    public void unit1_globals_init(global Global, Applet tapp) {
        unit1D_ver =  1 ;
    }
    public void unit1_globals_init2(global Global,Applet tapp) {
    }

    public short unit1D_ver = 1;
}
