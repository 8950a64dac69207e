/*
 * Color subclass that adds comparison by packed RGB value and a copy constructor.
 */
import java.awt.Color;

public class dcolor extends Color implements Cloneable {
   public dcolor objectcopy;

   public Object clone() {
   try {
        return (dcolor)super.clone();
   } catch (CloneNotSupportedException  e) {
         throw new InternalError(e.toString());
   }
    }          

   /**
    * Value 0 gives opaque black.
    */
   public dcolor () {
         super(0);
   }
   public dcolor (int RGB) {
         super(RGB);
   }
   public dcolor (float r,float g,float b) {
         super(r,g,b);
   }
   public dcolor (int r,int g,int b) {
         super(r,g,b);
   }

   /**
    * Color(int) ignores the alpha byte, so a translucent source becomes opaque.
    */
   public dcolor (Color c) {
         super(c.getRGB());
   }
   
   /**
    * Compares getRGB, alpha included.
    */
   public boolean isequal(dcolor n) {
      return n.getRGB()==this.getRGB();
   }
   
   public boolean notequal(dcolor n) {
      return !isequal(n);
   }


}
