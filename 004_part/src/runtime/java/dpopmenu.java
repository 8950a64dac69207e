/*
 * Collects entries for a popup menu on a dframe or ddialog and builds an AWT PopupMenu from them.
 * add keeps only entries not yet placed in a menu, whose getinm() is -1. setpopup makes a fresh
 * PopupMenu with a plain MenuItem for each entry, carrying its caption and action command. It then
 * attaches the popup to the component and sends its actions to the frame or dialog.
 */
import java.awt.Component;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.util.Vector;

public final class dpopmenu implements Cloneable 
{
    private MenuBar menuBar = new MenuBar();
    public dpopmenu objectcopy;
    public dframe f;
    public Object clone()
    {
      try { return (dpopmenu)super.clone(); }
      catch( CloneNotSupportedException e ) 
      { throw new InternalError( e.toString() );
      }
    }                    
    private Vector menuItems = new Vector();
    public dpopmenu(dframe fp)
    {
      f=fp;
    }
    public ddialog d;
    public dpopmenu(ddialog dp)
    {
      d=dp;
    }
    public void add(dmenuitm mi)
    {
      int n=mi.getinm();
      if(n==-1) 
      {
       menuItems.addElement(mi);
       mi.setParent(this);
       return;
      }
      return;
    }
    PopupMenu p;
    public void setpopup(Component c)
    {
      // The previous popup is detached from its parent before a new one replaces it.
      if(p!=null&&p.getParent()!=null) p.getParent().remove(p);
      p=new PopupMenu("popup");
      int l=menuItems.size();
      for(int i=1;i<=l;i++)
      {
       dmenuitm mi = (dmenuitm)menuItems.elementAt(i-1);
       // New MenuItems are made on each call, so the entries' enabled and check states are not
       // carried over.
       MenuItem mi2=new MenuItem(mi.getcaption());
       if(mi.actioncmd!=null)
        mi2.setActionCommand(mi.actioncmd);
       p.add(mi2);
      }                    
      c.add(p);
      if(f!=null) p.addActionListener(f);
      if(d!=null) p.addActionListener(d);
    }
    public PopupMenu getpopmenu() {return(p);}
}
