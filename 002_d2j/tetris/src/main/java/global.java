import d2j.dummyft;

class global {
    //global vars
    static global G;
    static int NumS = 0;
    static dummyft d__f = new dummyft();
    static StringBuffer[] paramstr = new StringBuffer[0];
    static int paramcount = 0;

    global() {
        // G is set first because the form constructors below read global.G.
        G = this;

        tetris = new tetris_globals();
        tetris1 = new tetris1_globals();
        tetris2 = new tetris2_globals();

        // All first-stage inits run before any second-stage init.
        tetris.tetris_globals_init(this);
        tetris1.tetris1_globals_init(this);
        tetris2.tetris2_globals_init(this);
        tetris.tetris_globals_init2(this);
        tetris1.tetris1_globals_init2(this);
        tetris2.tetris2_globals_init2(this);

        // Built last, because tetris_noclass_obj writes into global.tetris1 and global.tetris2.
        tetris_noclass_obj_var = new tetris_noclass_obj(this);
    }

    //===========================================================================
    // Globals for tetris
    static tetris_globals tetris;
    static tetris_noclass_obj tetris_noclass_obj_var;

    //===========================================================================
    // Globals for tetris1
    static tetris1_globals tetris1;

    //===========================================================================
    // Globals for tetris2
    static tetris2_globals tetris2;
}
