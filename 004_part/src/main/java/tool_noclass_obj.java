/**
 * Its constructor builds the five forms through global.G and stores each in its unit's globals;
 * form2 is created and shown before the other four exist. Any failure is printed, and the forms
 * after it stay unassigned. clone gives a shallow field copy.
 */
final class tool_noclass_obj implements Cloneable
  {
  tool_noclass_obj Ptr=this;
    tool_noclass_obj objectcopy;

    public Object clone2()
    {
    return (tool_noclass_obj) this.clone();
    }

    public Object clone()
    {
    try
      {
      tool_noclass_obj o = (tool_noclass_obj) super.clone();
      return o;
      }
    catch (CloneNotSupportedException e)
      {
      throw new InternalError(e.toString());
      }
    catch(Exception e)
      {
      Thread.dumpStack();
      System.out.println(e);
      return new Object();
      }
    }

  tool_noclass_obj(global g)
    {
try
{
  global.unit2.form2 = new tform2(global.G);
  global.unit2.form2.show();
  global.unit1.form1 = new tform1(global.G);
  global.unit3.form3 = new tform3(global.G);
  global.unit4.form4 = new tform4(global.G);
  global.unit5.form5 = new tform5(global.G);

}
catch (Exception m)
  {
    System.out.println("Exception in tool_noclass_obj "+m);
  }
    }

  }
