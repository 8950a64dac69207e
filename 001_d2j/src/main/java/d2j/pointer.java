/*
 * A cloneable node with one public link; clone gives a shallow copy sharing objectcopy.
 */
package d2j;

public class pointer
implements java.lang.Cloneable
{
	public pointer objectcopy;
	public pointer() { }
	 public Object 
	clone() 
	{
	try {
	    return (pointer)super.clone();
	} catch(CloneNotSupportedException e) {
	    throw new InternalError(e.toString());
	}
	}
}
