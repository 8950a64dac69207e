/*
 * Creates global, copies the command-line arguments into global.paramstr and paramcount as
 * StringBuffers, then hides form1 and shows form2.
 */
import d2j.*;
public final class tool
  {
  public static void main (String args[])
  {
  try
    {

    new global();
    global.paramstr = new StringBuffer[args.length];
    global.paramcount = args.length;
    for (int i=0; i<args.length; i++) global.paramstr[i] = dutil.SetSB (args[i]);

    global.unit1.form1.show(false);
    global.unit2.form2.show(true);

  }
  catch (Exception e)
    {
    System.out.println("Exception in tool_noclass_obj "+e);
    }
  }
  }
