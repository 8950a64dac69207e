/*
 * Bundles many loosely related public fields into one cloneable object: file-dialog text
 * (directory, title, filter, filename, initial directory), an open-file record (number, path,
 * mode, stream), message values, rectangle edges, a colour, and name, size and style values. Every
 * constructor makes `Ptr` and `objectcopy` point back at the new object. `clone` gives the copy
 * its own string buffers but shares every other reference with the source.
 */
import java.awt.Color;
import java.util.Date;

public class dprop implements Cloneable
{

    /**
     * `super.clone` copies every field shallowly, so each listed StringBuffer is then replaced by
     * a fresh copy; editing the clone's text never changes the source. A null buffer becomes an
     * empty one. Ptr, objectcopy, tabpagevisible, color, FileStream and DateTime stay shared, so
     * the clone's Ptr and objectcopy still refer to the source object.
     */
    public Object clone()
    {
        try
        {
            dprop n = (dprop)super.clone();
            // `directory` is the only listed buffer with no initializer, so on a fresh object this
            // branch gives the clone an empty buffer.
            if(directory!=null)
                n.directory = (StringBuffer)new StringBuffer(directory.toString());
            else
                n.directory = new StringBuffer();
            if(title!=null)
                n.title = (StringBuffer)new StringBuffer(title.toString());
            else
                n.title = new StringBuffer();
            if(filter!=null)
                n.filter = (StringBuffer)new StringBuffer(filter.toString());
            else
                n.filter = new StringBuffer();
            if(filename!=null)
                n.filename = (StringBuffer)new StringBuffer(filename.toString());
            else
                n.filename = new StringBuffer();
            if(initialdir!=null)
                n.initialdir = (StringBuffer)new StringBuffer(initialdir.toString());
            else
                n.initialdir = new StringBuffer();
            if(text!=null)
                n.text = (StringBuffer)new StringBuffer(text.toString());
            else
                n.text = new StringBuffer();
            if(name!=null)
                n.name = (StringBuffer)new StringBuffer(name.toString());
            else
                n.name = new StringBuffer();
            return n;
        }
        catch(CloneNotSupportedException e)
        {
            // This should never happen
            throw new InternalError(e.toString());
        }
    }
    /**
     * Every constructor sets both self-references to `this`.
     */
    public dprop Ptr;
    public dprop objectcopy;
    public int pageindex;
    public boolean[] tabpagevisible;
    public int visible;
    public StringBuffer directory;
    public char drive;
    public char initdrive;
    public StringBuffer title=new StringBuffer("");
    public StringBuffer filter=new StringBuffer("");
    public StringBuffer filename=new StringBuffer("");
    public StringBuffer initialdir=new StringBuffer("");;
    public int filterindex;
    public String mask;
    public int wparam;
    public long lresult;
    public long lparam;
    public long result;
    /**
     * Stays -1 unless the file constructor supplies a number.
     */
    public int FileNumber=-1;
    public String FilePath;
    public int FileMode;
    public Object FileStream=null;
    public Date DateTime=null;

    public int getint()
    {
        int res=0;
        if (DateTime!=null)
        {
        }
        return(res);
    }
    public int x=-999;
    public int y=-999;
    public int left=0,top=0,right=0,bottom=0;
    public dcolor color=new dcolor(Color.black);
    /**
     * The AWT colour is wrapped in a new dcolor. The overload below stores the caller's dcolor
     * itself, so later changes to that object show here.
     */
    public void setBackground(Color color) {
        this.color=new dcolor(color);
    }
    public void setBackground(dcolor color) {
        this.color=color;
    }
    public int width=1;
    public int mode=0;
    public int height=0;
    public StringBuffer name=new StringBuffer("");
    public int size=0;
    public int style=0;
    StringBuffer text=new StringBuffer("");
    /**
     * Copies only top and left; together with setBottomRight it assembles one rectangle from the
     * corners of two objects.
     */
    public void setTopLeft(dprop t) {
        this.top=t.top;
        this.left=t.left;
    }
    public void setBottomRight(dprop t) {
        this.bottom=t.bottom;
        this.right=t.right;
    }
    public dprop() {
        this.Ptr=this;
        this.objectcopy=this;
    }
    /**
     * `new String(filePath)` throws NullPointerException for a null path. The stream object is
     * stored as given.
     */
    public dprop(int filenumber,String filePath,int FileMode,Object FileStream) {
        this.Ptr=this;
        this.objectcopy=this;
        this.FileNumber=filenumber;
        this.FilePath=new String(filePath);
        this.FileMode=FileMode;
        this.FileStream=FileStream;

     }
     /**
      * Both arguments are ignored; the result matches the no-argument constructor.
      */
     public dprop(Object o, int className)
     {
         this.Ptr=this;
         this.objectcopy=this;
     }
    public boolean execute()
    {

        return false;
    }
    public boolean show()
    {

        return false;
    }
}
