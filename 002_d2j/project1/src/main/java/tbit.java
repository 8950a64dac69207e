import d2j.dutil;

/**
 * Wraps a single public int, also named tbit, beside a dutil helper.
 */
class tbit {
    global Global;
    dutil DUTIL = new dutil();  
    public int tbit;
}
