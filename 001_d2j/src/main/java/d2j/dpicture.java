/*
 * Holds a reference to the owning frame or dialog, whichever the constructor gets; clone returns a
 * field-by-field copy sharing that owner.
 */
package d2j;

public class dpicture implements Cloneable {
	dframe df;
	ddialog dd;
	public dpicture (dframe  df2, String s) {
		df=df2;
	}
	public dpicture (ddialog  df2, String s) {
		dd=df2;
	}
	public dpicture () {}
    public Object clone()
    {
        try
        { return (dpicture)super.clone();

        } catch(CloneNotSupportedException e)
        {
         throw new InternalError(e.toString());
        }
    }
}
