/*
 * Holds the program's shared state in static fields: the applet, the counter NumS, and one globals
 * object for each of testapp and unit1. The constructor records itself in G and creates both
 * globals objects. It runs both first-stage inits before either second-stage init, then builds the
 * noclass objects.
 */
import d2j.dprop;
import d2j.dummyft;

import java.applet.Applet;

class global {
    //global vars
    static global G;
    static int NumS = 0;
    static Applet tapp;
    static dummyft d__f = new dummyft();

    static dprop application = new dprop();

    public void
    atexit() {
        if (dexit) { return; }              // only allow onexit to run once
        dexit = true;
    }
    global(Applet applet) {
        G = this;
        tapp = applet;

        testapp = new testapp_globals();
        unit1 = new unit1_globals();

        testapp.testapp_globals_init(this,applet);
        unit1.unit1_globals_init(this,applet);
        testapp.testapp_globals_init2(this,applet);
        unit1.unit1_globals_init2(this,applet);

        // Built last, because testapp_noclass_obj writes into global.unit1, which must already
        // exist.
        unit1_noclass_obj_var = new unit1_noclass_obj(this,applet);
        testapp_noclass_obj_var = new testapp_noclass_obj(this,applet);
	}

    /**
     * dexit is an instance field that starts false, so atexit's run-once guard applies to each
     * global object separately, not to the whole program.
     */
    boolean dexit = false;

    //===========================================================================
    // Globals for testapp
    static testapp_globals testapp;
    static testapp_noclass_obj testapp_noclass_obj_var;

    //===========================================================================
    // Globals for unit1
    static unit1_globals unit1;
    static unit1_noclass_obj unit1_noclass_obj_var;

}
