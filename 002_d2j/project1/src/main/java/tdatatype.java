/*
 * Builds a dset of seven data type entries when constructed. Each entry is made by dutil.SetSB
 * from a qualified name string.
 */
import d2j.dset;
import d2j.dutil;

class tdatatype {
    global Global;
    dutil DUTIL = new dutil();  
    public dset tdatatype = new dset();
    /**
     * Entries are added in the order written, integer first and currency last.
     */
    tdatatype() {
        tdatatype.additem(DUTIL.SetSB("Global.xprocs.dtinteger" ));
        tdatatype.additem(DUTIL.SetSB("Global.xprocs.dtboolean" ));
        tdatatype.additem(DUTIL.SetSB("Global.xprocs.dtstring" ));
        tdatatype.additem(DUTIL.SetSB("Global.xprocs.dtdate" ));
        tdatatype.additem(DUTIL.SetSB("Global.xprocs.dttime" ));
        tdatatype.additem(DUTIL.SetSB("Global.xprocs.dtextended" ));
        tdatatype.additem(DUTIL.SetSB("Global.xprocs.dtcurrency" ));
       }
    }
