class unit1_globals {
  /**
   * Default form from the no-argument constructor; project1.init replaces it.
   */
  tform1 form1 = new tform1();
  void unit1_globals() {}
} // end of unit1_globals class
