/*
 * Object list that forwards every call to a dstrlist created with argument 3. clone is shallow, so
 * a copy shares the same items list with the original.
 */
package d2j;

public class dobjs implements Cloneable {
    public dstrlist items=new dstrlist(3);
  public dobjs objectcopy;
  public Object clone()
  {
 	try
    	{ return (dobjs)super.clone();

 	} catch(CloneNotSupportedException e)
      {
         throw new InternalError(e.toString());
 	}
  }
	public int count() { return items.count(); }
	public void add(Object I2) { items.add(I2); }
	public void clear() { items.clear(); }
	public void pack() { items.pack(); }
	public Object getObj(int index) { return items.getObj(index); }
	public void setObj(int index, Object obj) { items.setObj(index,obj); }
}
