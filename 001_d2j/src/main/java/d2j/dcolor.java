package d2j;

import java.awt.Color;

public class dcolor extends Color implements Cloneable
{
    public dcolor objectcopy;
    public Object clone(){
      try{
      return(dcolor)super.clone();
  	   }
      catch(
      CloneNotSupportedException e){
      throw new InternalError(e.toString() );
       }
    }
public dcolor()
{
// Defaults to black.
super(0);
}
public dcolor(int rgb)
{
super(rgb);
}
public dcolor(float r, float g, float b)
{
super(r,g,b);
}
public dcolor(int r, int g, int b)
{
super(r,g,b);
}
public dcolor(Color c1)
{
// Color(int) ignores the alpha bits, so a translucent source becomes opaque. No colour yet (a
// window before its peer sets one) gives black, as dcolor() does.
super(c1 == null ? 0 : c1.getRGB());
}
/**
 * Compares the packed ARGB values, alpha included.
 */
public boolean isequal(dcolor c1) {
  if (c1.getRGB()!=getRGB())
     return (false);
  else return(true);
   }
public boolean notequal(dcolor c1) {
  if (isequal(c1))
     return (false);
  else return(true);
   }
}
