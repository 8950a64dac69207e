/*
 * A memory file whose seek, read and write methods each return -1 without doing anything; clone
 * gives a field-by-field copy.
 */
package d2j;

public class dmemfile implements Cloneable  {
 public dmemfile objectcopy;

 public Object clone()
 {
	try
	{ return (dmemfile)super.clone();

	} catch(CloneNotSupportedException e)
	{
      throw new InternalError(e.toString());
	}
 }
	public int seek(int pos, int mode)  { return -1; }
	public int read(StringBuffer str, int size) { return -1; }
	public int write(StringBuffer str, int size) { return -1; }
	public int write(char c, int size) { return -1; }
}
