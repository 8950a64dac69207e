/*
 * A cloneable record holding a name, size and time. clone() makes a field-by-field copy; the
 * two-argument constructor ignores its arguments.
 */
package d2j;

public class tsearchrec implements Cloneable {

    public Object clone()
    {
        try {
            return ((tsearchrec) super.clone());
         }
        catch (CloneNotSupportedException e) {
        // This cannot happen, because the class implements Cloneable.
        throw new InternalError(e.toString());
        }
    }


    public tsearchrec(Object fma,int fma1) {}
	public tsearchrec() {}
	public tsearchrec objectcopy;
	public String name=new String("");
    public int size=0;
    public int time=0;
}
