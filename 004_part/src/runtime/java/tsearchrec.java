/**
 * Holds a name, size and time; clone gives a shallow copy. Both constructors ignore their
 * arguments and keep the defaults: empty name, zeros.
 */
public class tsearchrec implements Cloneable
{
  public tsearchrec objectcopy;

  public Object clone()
  {
  try
    {
    return (tsearchrec) super.clone();
    }
  catch (CloneNotSupportedException e)
    {
      throw new InternalError(e.toString());
    }
   }


  public String name=new String("");
  public int size=0;
  public int time=0;

  public tsearchrec(Object O, int k)
    {}

  public tsearchrec ()
    {}

  }
