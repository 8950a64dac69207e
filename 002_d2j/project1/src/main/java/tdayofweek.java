/*
 * Builds a dset of seven weekday entries when constructed. Each entry is made by dutil.SetSB from
 * a qualified name string.
 */
import d2j.dset;
import d2j.dutil;

class tdayofweek {
    global Global;
    dutil DUTIL = new dutil();  
    public dset tdayofweek = new dset();
    /**
     * Days are added in order, from sunday through saturday.
     */
    tdayofweek() {
        tdayofweek.additem(DUTIL.SetSB("Global.xprocs.sunday" ));
        tdayofweek.additem(DUTIL.SetSB("Global.xprocs.monday" ));
        tdayofweek.additem(DUTIL.SetSB("Global.xprocs.tuesday" ));
        tdayofweek.additem(DUTIL.SetSB("Global.xprocs.wednesday" ));
        tdayofweek.additem(DUTIL.SetSB("Global.xprocs.thursday" ));
        tdayofweek.additem(DUTIL.SetSB("Global.xprocs.friday" ));
        tdayofweek.additem(DUTIL.SetSB("Global.xprocs.saturday" ));
       }
    }
