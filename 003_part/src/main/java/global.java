// Holds the globals of each unit
class global {
  unit1_globals unit1;
  /**
   * Built with each applet; this also builds a default form1 through unit1_globals.
   */
  global() { unit1=new unit1_globals(); }
} // end of global class
