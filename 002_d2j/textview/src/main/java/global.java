import d2j.dummyft;

class global {
    //global vars
    static global G;
    static int NumS = 0;
    static dummyft d__f = new dummyft();
    static StringBuffer paramstr[];
    static int paramcount;

    global() {
        // G is set first because the form constructors below read global.G.
        G = this;

        textview = new textview_globals();
        mainform = new mainform_globals();

        // All first-stage inits run before any second-stage init.
        textview.textview_globals_init(this);
        mainform.mainform_globals_init(this);
        textview.textview_globals_init2(this);
        mainform.mainform_globals_init2(this);

        // Built last, because textview_noclass_obj writes form1 into global.mainform, which must
        // already exist.
        mainform_noclass_obj_var = new mainform_noclass_obj(this);
        textview_noclass_obj_var = new textview_noclass_obj(this);
    }

    //===========================================================================
    // Globals for textview
    static textview_globals textview;
    static textview_noclass_obj textview_noclass_obj_var;

    //===========================================================================
    // Globals for mainform
    static mainform_globals mainform;
    static mainform_noclass_obj mainform_noclass_obj_var;

}
