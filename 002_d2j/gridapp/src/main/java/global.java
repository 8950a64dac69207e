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
        // G is set first because the form constructors below read global.G.
        G = this;
        tapp = applet;

        gridapp = new gridapp_globals();
        gridform = new gridform_globals();

        gridapp.gridapp_globals_init(this,applet);
        gridform.gridform_globals_init(this,applet);
        gridapp.gridapp_globals_init2(this,applet);
        gridform.gridform_globals_init2(this,applet);

        // Built last, because gridapp_noclass_obj writes into global.gridform, which must already
        // exist.
        gridapp_noclass_obj_var = new gridapp_noclass_obj(this,applet);
	}

    boolean dexit = false;

    //===========================================================================
    // Globals for gridapp
    static gridapp_globals gridapp;
    static gridapp_noclass_obj gridapp_noclass_obj_var;

    //===========================================================================
    // Globals for gridform
    static gridform_globals gridform;

}
