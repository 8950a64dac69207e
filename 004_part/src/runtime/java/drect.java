/*
 * Holds a rectangle as four edge coordinates. One constructor takes an AWT Rectangle and turns its
 * origin and size into right and bottom edges. The shallow clone copies the edges, but Ptr and
 * objectcopy still refer to the source.
 */
import java.awt.Rectangle;

public final class drect implements Cloneable
{

    public Object clone()
    {
        try
        {
            return (drect)super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            // This should never happen
            throw new InternalError(e.toString());
        }
    }
    public drect Ptr;
    public drect objectcopy;
    public int left,top,right,bottom;
    public drect() {
        left=0;
        top=0;
        right=0;
        bottom=0;
        this.Ptr=this;
        this.objectcopy=this;
    }
    /**
     * Example: Rectangle(10,20,30,40) gives left 10, top 20, right 40 and bottom 60.
     */
    public drect(Rectangle d) {
        left=d.x;
        top=d.y;
        right=d.x+d.width;
        bottom=d.y+d.height;
        this.Ptr=this;
        this.objectcopy=this;
    }
    public drect(Object o, int className)
    {
        left=0;
        top=0;
        right=0;
        bottom=0;
        this.Ptr=this;
        this.objectcopy=this;
    }
}
