/**
 * Holds the form1 reference for the textview main form, plus a version number and two init hooks.
 */
final class mainform_globals {
    mainform_globals Ptr;

    public tform1 form1;

    public mainform_globals() {
        Ptr = this;
    }
    public void mainform_globals_init(global Global) {
        mainformD_ver =  1 ;

    }
    public void mainform_globals_init2(global Global) {
    }

    public short mainformD_ver = 1;
}
