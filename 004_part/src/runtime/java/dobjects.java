/**
 * Wraps a dstrlist parent; getobject returns this wrapper and setobject ignores its input.
 */
public class dobjects 
{
 dstrlist dparent;
 public dobjects(dstrlist parent)
 {
   dparent=parent;
 }
 public Object getobject(int i)
 {
    return(this);
 }
 public void setobject(int i,Object o)
 {
 }
}
