/*
 * Builds a dset of thirteen entries in the constructor, each the result of DUTIL.SetSB on a key
 * string. A "nonemonth" entry comes first and the twelve months follow in calendar order.
 */
import d2j.dset;
import d2j.dutil;

class tmonth {
  global Global;
  dutil DUTIL = new dutil();
  public dset tmonth = new dset();

  tmonth() {
	// The placeholder goes in first, so January lands in the second slot and every month sits one
	// place after it.
	tmonth.additem(DUTIL.SetSB("Global.xprocs.nonemonth"));
	tmonth.additem(DUTIL.SetSB("Global.xprocs.january"));
	tmonth.additem(DUTIL.SetSB("Global.xprocs.february"));
	tmonth.additem(DUTIL.SetSB("Global.xprocs.march"));
	tmonth.additem(DUTIL.SetSB("Global.xprocs.april"));
	tmonth.additem(DUTIL.SetSB("Global.xprocs.may"));
	tmonth.additem(DUTIL.SetSB("Global.xprocs.june"));
	tmonth.additem(DUTIL.SetSB("Global.xprocs.july"));
	tmonth.additem(DUTIL.SetSB("Global.xprocs.august"));
	tmonth.additem(DUTIL.SetSB("Global.xprocs.september"));
	tmonth.additem(DUTIL.SetSB("Global.xprocs.october"));
	tmonth.additem(DUTIL.SetSB("Global.xprocs.november"));
	tmonth.additem(DUTIL.SetSB("Global.xprocs.december"));
	}
}
