/**
 * Holds the state shared with unit1: a reference to form1, boolean flags for retrieval, mail,
 * pager and timer state, and StringBuffers for the current file, message, links and tags.
 * unit1_globals_init resets every flag to false, while the StringBuffers keep their initial
 * values; unit1_globals_init2 does nothing.
 */
final class unit1_globals
{
  unit1_globals Ptr=this;

  public unit1_globals()
    {
    }

  public short unit1D_ver = 1;

  public tform1 form1;
  public boolean stopretrieval,
           displayedfile,
           gotnewmail,
           abortpager,
           raninit2;

    public boolean checkingfornewmail,gotanynewforums;
    /**
     * filepaths starts as a single backslash and forumswithnew starts as "new.lst".
     */
    public StringBuffer filepaths=new StringBuffer("\\"), forumswithnew=new StringBuffer("new.lst");

  public StringBuffer currentfileid=new StringBuffer(),
           currentmsgnum=new StringBuffer(),
           prevlink=new StringBuffer(),
           nextlink=new StringBuffer(),
           subjecttag=new StringBuffer(),
           authortag=new StringBuffer(),
           currentstock=new StringBuffer("");

  public boolean intimer1,intimer2timer;

  // "Global"-level initializer procedure
  public void unit1_globals_init(global that)
  {
      this.stopretrieval = false;
      this.displayedfile = false;
      this.gotnewmail = false;
      this.abortpager = false;
      this.unit1D_ver = 1;
      this.raninit2 = false;
      this.checkingfornewmail = false;
      this.gotanynewforums = false;
      this.intimer1       = false; 
      this.intimer2timer = false;
  }

  // "Global"-level initializer procedure 2
  public void unit1_globals_init2(global that)
  {
  }
}
