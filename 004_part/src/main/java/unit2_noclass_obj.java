/*
 * Adds a forum name to the forum list file and to form2's list box, skipping names already in the
 * file.
 */
import d2j.*;
final class unit2_noclass_obj implements Cloneable
{
unit2_noclass_obj Ptr = this;   //because this object is noclass
unit2_noclass_obj objectcopy;
    public Object clone2() { return (unit2_noclass_obj) this.clone(); }
    /**
     * Makes a shallow copy. CloneNotSupportedException becomes an InternalError, and any other
     * exception is printed and returns a plain Object.
     */
    public    Object clone() {
        try { return (unit2_noclass_obj) super.clone(); }
        catch (CloneNotSupportedException e) { throw new InternalError( e.toString() ); }
        catch (Exception e) {
            Thread.dumpStack();
            System.out.println(e);	//***change this for utilities
            return new Object();
            }
        }


  /**
   * When the list file is missing, it creates the file with this name as its only line. Otherwise
   * it compares each line exactly and returns on a match, or else appends the name with CRLF. The
   * list box gains the name only when the file does.
   */
  void    addtoformlist( StringBuffer txt )
{
  final StringBuffer line = (txt==null)? null:new StringBuffer(txt.toString());
  dfile mdfile = new dfile ();
    StringBuffer tmpstr = new StringBuffer();
    try
    {
    if (!(new java.io.File(dutil.SetS(dutil.SetS(dutil.SetSB(global.unit2.forumlistfile)))).exists()))
        {
        mdfile.F = new java.io.File( dutil.SetS(global.unit2.forumlistfile));
        mdfile.FO = new java.io.DataOutputStream(new java.io.FileOutputStream(mdfile.F));

        mdfile.writeBytes( dutil.SetS(dutil.SetSB( line )));
        mdfile.writeBytes("\r\n");
        global.unit2.form2.Ptr.listbox1.items.add( dutil.SetSB(line) );
        mdfile.close();
    }
    else
    {
      mdfile.F = new java.io.File( dutil.SetS(global.unit2.forumlistfile));
      mdfile.reset();
      while ( ! mdfile.eof() )
      {
        dutil.AsgnS(tmpstr,
        dutil.SetS( dutil.readinlnT_stringbuffer( mdfile.FI )  )      );
        // The match is exact, so "abc" and "ABC " count as different forums.
        if (dutil.SetS(line).compareTo(dutil.SetS(dutil.SetSB(tmpstr))) ==
          0)
        {
          //already in list
          mdfile.close();
          return;
        }
      }
      mdfile.close();

      mdfile.F = new java.io.File( dutil.SetS(global.unit2.forumlistfile));
      mdfile.openforappend();

      mdfile.writeBytes( dutil.SetS(dutil.SetSB( line )));
      mdfile.writeBytes("\r\n");
      mdfile.close();

      global.unit2.form2.Ptr.listbox1.items.add( dutil.SetSB(line) );
    }
}
    catch (  java.lang.Exception e )
    {
      System.out.println( "Exception in addtoformlist "+ e);
    }
}
unit2_noclass_obj(global parent)
{
}
	}
