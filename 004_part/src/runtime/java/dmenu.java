/*
 * Builds an AWT MenuBar for a Frame from a flat Vector of dmenuitm entries. add and remove edit
 * that vector. setactivemenu rebuilds the bar from scratch: it creates a Menu for each visible top
 * or sub entry, records that Menu's slot in topMenus through setinm, and hangs plain and checkbox
 * items under the menu at their subnum level, then installs the bar on the frame. activeset makes
 * setactivemenu run once until setactivemenu2 clears it and rebuilds, unless InPaint is set.
 */
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.util.Vector;

public final class dmenu implements Cloneable 
{
    private MenuBar menuBar = new MenuBar();
    public dmenu objectcopy;
    public Frame f;
    public Object clone()
    {
      try { return (dmenu)super.clone(); }
      catch( CloneNotSupportedException e ) 
      { throw new InternalError( e.toString() );
      }
    }                    
    private Vector menuItems = new Vector();
    public dmenu(Frame fp)
    {
      f=fp;
    }
    public void remove(dmenuitm mi)
    {
      // n is the topMenus slot the item was placed in at the last rebuild; -1 means it has not
      // been placed.
      int n=mi.getinm();
      if(n!=-1)
      {
       for(int I2=0;I2<50;I2++)
       {
        if(topMenus[I2]!=null)
         topMenus[I2].remove((java.awt.MenuComponent)mi.getObj());
       } 
       topMenus[n].remove((java.awt.MenuComponent)mi.getObj());
      }
      int j=-1;
      int l=menuItems.size();
      for(int i=1;i<=l;i++)
      {
       dmenuitm mi2 = (dmenuitm)menuItems.elementAt(i-1);
       // Entries are matched with equals, and the last match in the vector wins.
       if(mi2.equals(mi)) j=i-1;
      }
      if(j>=0)
       menuItems.removeElementAt(j);
    }
    public void add(dmenuitm mi)
    {
      int n=mi.getinm();
      // An item not yet placed is only appended and appears at the next rebuild.
      if(n==-1) 
      {
       menuItems.addElement(mi);
       mi.setParent(this);
       return;
      }
      int j=-1;
      int l=menuItems.size();
      for(int i=1;i<=l;i++)
      {
       dmenuitm mi2 = (dmenuitm)menuItems.elementAt(i-1);
       // j ends up one past the first entry already in slot n, e.g. a match at position 2 gives j
       // 3, so the new item goes just after it and is also added to the live Menu at once.
       if(j==-1 && mi2.getinm()==n)
        j=i;
      }
      // No entry shares the slot, so the item is appended and shown only after a rebuild.
      if(j==-1)
       menuItems.addElement(mi);
      else
      {
       menuItems.insertElementAt(mi,j);
       if(mi.isCBox())
       {
        java.awt.CheckboxMenuItem mi2=mi.getCheckboxMenuItem();
        mi2.setState(mi.getState());
        mi2.enable(mi.getEnable());
        mi.setMenuItem(mi2);
        topMenus[n].add(mi2); 
       }               
       else
       {
        java.awt.MenuItem mi2=mi.getMenuItem();
        mi2.enable(mi.getEnable());
        mi.setMenuItem(mi2);
        topMenus[n].add(mi2); 
       } 
      }
      mi.setParent(this);
    }
    boolean InPaint=false;
    public void SPaint()
    {
    }
    public void EPaint()
    {
    }
    public void setactivemenu2()
    {
      // While InPaint is set, a pending rebuild is dropped rather than deferred.
      if(InPaint)
      {
       activeset=false;
       return;
      }
      // A rebuild happens only if setactivemenu ran before; the flag is cleared first so the guard
      // in setactivemenu lets it run.
      if(activeset)
      {
       activeset=false;
       setactivemenu();
      }          
    }
    Menu[] topMenus = new Menu[50];
    boolean activeset=false;
    public void setactivemenu()
    {
      if(activeset) return;
      activeset=true;
      int i; 
      int l=menuItems.size();
      // subMenus is indexed by subnum level, and the latest menu at each level becomes the parent
      // of entries one level deeper.
      Menu[] subMenus = new Menu[50];
      for(int I2=0;I2<50;I2++) if(topMenus[I2]!=null)
      {
       // The old menus are taken off the bar and their slots are cleared before the rebuild
       // assigns fresh ones.
       menuBar.remove(topMenus[I2]);
       topMenus[I2]=null;
      }
      int c=-1;
      for(i=1;i<=l;i++)
      {
       dmenuitm mi = (dmenuitm)menuItems.elementAt(i - 1);
       int n=mi.getsubnum();
       if(mi.isVisible())
       {
        if(mi.istopmenu()) 
        {
         // c counts the menus created so far, e.g. entries top, item, sub, item give the slots 0,
         // 0, 1, 1.
         c++;
         subMenus[n] = new Menu(mi.getcaption());
         topMenus[c]=subMenus[n];
         mi.setinm(c);
         menuBar.add(subMenus[n]); 
        }
        else if(mi.issub())
        {
         c++;
         // The submenu is stored one level deeper, so children whose subnum is n+1 attach to it.
         subMenus[n+1] = new Menu(mi.getcaption());
         topMenus[c]=subMenus[n+1];
         mi.setinm(c);
         subMenus[n].add(subMenus[n+1]); 
        }
        else if(mi.isCBox()) 
        {
         java.awt.CheckboxMenuItem mi2=mi.getCheckboxMenuItem();    
         // A leaf item records the slot of the most recent menu, which remove and add use later.
         mi.setinm(c);
         mi2.setState(mi.getState());
         mi2.enable(mi.getEnable());
         subMenus[n].add(mi2); 
        }
        else 
        {                  
         java.awt.MenuItem mi2=mi.getMenuItem();   
         mi.setinm(c); 
         mi2.enable(mi.getEnable());
         subMenus[n].add(mi2); 
        }
       }
      } 
      f.setMenuBar(menuBar);
    }
}
