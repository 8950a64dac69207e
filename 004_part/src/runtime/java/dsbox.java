/*
 * A ScrollPane whose single child is a dpanel. Components added through `add` go into that panel
 * and are also kept in L, so getPS can size the content from their bounds. When the align mode is
 * client, every reshape is replaced by filling the parent container inside its insets.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.util.Vector;

public class dsbox extends ScrollPane {
    Container c=null;
    dpanel d;
    Vector L;
    public dsbox() {}
    public dsbox(Container p) {
        L=new Vector();
        this.c=p;
        d=new dpanel(this);
        super.add(d,0);
    }
    public Component add(Component f,int a) {
        L.addElement(f);
        return(d.add(f,a));
    }
    /**
     * Takes the largest right and bottom edges of the tracked children and adds a 5-pixel margin.
     * Example: children at (0,0,100,50) and (80,40,60,30) give 145x75. With no children the result
     * is 5x5.
     */
    public Dimension getPS() {
        int t=0,l=0;
        int i,siz=L.size();
        Rectangle r1;
        for (i=0;i<siz;i++) {
            r1=((Component)L.elementAt(i)).getBounds();
            if (r1.x+r1.width>l) l=r1.x+r1.width;
            if (r1.y+r1.height>t) t=r1.y+r1.height;
        }
        l+=5;
        t+=5;
        return(new Dimension(l,t));
    }
    /**
     * In client mode the requested bounds are ignored and recomputed from the parent.
     */
    public void reshape(int a,int b,int c,int d) {
        if (align_control==dutil.alclient) this.align();
        else super.reshape(a,b,c,d);
    }
    int align_control=0;
    public void align(int a) {

        align_control=a;
        this.align();
    }
    /**
     * Does nothing while hidden. Example: a 400x300 parent with 10-pixel insets on every side
     * gives bounds at (10,10) of size 380x280.
     */
    public void align() {
        if (this.isVisible()) {
            if (align_control==dutil.alclient)
                super.reshape( c.insets().left,
                               c.insets().top,
                               c.bounds().width-(c.insets().left+c.insets().right),
                               c.bounds().height-(c.insets().top+c.insets().bottom));
        }
    }

}
