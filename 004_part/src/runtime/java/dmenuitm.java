/*
 * Holds the state of one menu entry, including caption, action command, check state, enabled and
 * visible flags, and whether it is a top menu, submenu, checkbox or plain item. It lazily creates
 * the AWT MenuItem or CheckboxMenuItem that a dmenu places in its bar. The owning dmenu (dparent)
 * assigns the slot and subnum level used during rebuilds. The AWT items send actions to dparent.f,
 * which must be set and be an ActionListener before getMenuItem, setMenuItem or itemStateChanged
 * run. Checkbox toggles come back through itemStateChanged, which restores the AWT check from the
 * stored state and forwards an ActionEvent carrying actioncmd.
 */
import java.awt.CheckboxMenuItem;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public final class dmenuitm implements Cloneable,ItemListener 
{
  /**
   * Two constructors number entries from the shared dutil.MenuC counter, while the
   * (boolean,String,String) one leaves N at 0.
   */
  public int N=0;
  public dmenuitm objectcopy;
  public Object clone()
  {
      try { return (dmenuitm)super.clone(); }
    catch( CloneNotSupportedException e ) 
      { throw new InternalError( e.toString() );
      }
  }                    
  public CheckboxMenuItem checkboxItem = null;
  public MenuItem menuItem = null;
  public String c=new String("MenuItem");
  private boolean state = false;
  /**
   * This starts true, so isCBox reports a checkbox and dmenu builds a CheckboxMenuItem for the
   * entry.
   */
  private boolean checkBox=true;
  private boolean topMenu=false;
  private boolean sub=false;
  private int subNum=-1;
  private boolean enabled=true;
  private boolean visible=true;
  public dmenu dparent=null;
  public dpopmenu dparentpop=null;
  public void setactioncommand(StringBuffer s) {setActionCommand(s.toString());}
  String actioncmd=null;
  public void setActionCommand(String s) 
  {
    actioncmd=s;
    if(checkboxItem!=null)
     checkboxItem.setActionCommand(actioncmd);
    if(menuItem!=null)
     menuItem.setActionCommand(actioncmd);
    // A top-level entry becomes an AWT Menu in the bar rather than an item, so only a warning is
    // printed.
    if(topMenu) System.out.println("warning: a top-level menu will not generate action events ["+getcaption()+"]");
  }
  public boolean getState() {return(state);}
  public boolean getEnable() {return(enabled);}
  public boolean isVisible() {return(visible);}
  public String getcaption() {return(c);}
  public boolean issub() {return(sub);}
  public boolean istopmenu() {return(topMenu);}
  int menuIndex=-1;
  int tag;
  public int getinm() {return(menuIndex);}
  public void setinm(int n) {menuIndex=n;}
  public int getsubnum() {return(subNum);}
  public void setsubnum(int n) {subNum=n;}
  public void setShortcut(int c){}
  public void setShortcut(int c,int d){}
  public dmenuitm()
  {
    N=dutil.MenuC++;
  }
  public dmenuitm(boolean sub2,String cap,String acmd) 
  {
    c=cap;
    setcaption();
    actioncmd=acmd;
    sub=sub2;
  }
  public dmenuitm(String cap,boolean sub2,boolean top,int subnum)
  {
    setup(cap,sub2,top,subnum);
    N=dutil.MenuC++;
  }
  void setup(String cap,boolean sub2,boolean top,int subnum)
  {
    c=cap;
    sub=sub2;
    topMenu=top;
    subNum=subnum;
    setcaption();
  }
  public void setMenuItem(CheckboxMenuItem mi)
  {
    // Unlike the MenuItem overload, this attaches the frame's action listener on every call, even
    // for the same item.
    c=mi.getLabel();                        
    {
     checkboxItem=mi;           
     checkboxItem.addActionListener((ActionListener)dparent.f);
     if(actioncmd!=null)
      checkboxItem.setActionCommand(actioncmd);
    }
  }
  public void setMenuItem(MenuItem mi)
  {
    c=mi.getLabel();                        
    // The listener is attached only when a different item is passed, so dmenu.add handing back the
    // same item adds no second listener.
    if(menuItem!=mi)
    {
     menuItem=mi;
     menuItem.addActionListener((ActionListener)dparent.f);
     if(actioncmd!=null)
      menuItem.setActionCommand(actioncmd);
    }
  }
  public void setState(boolean b) 
  {
    state=b;
    // With a checkbox already built, only its check is updated; otherwise a non-checkbox entry is
    // turned into one, reinserted in its parent and a rebuild is requested.
    if(checkboxItem!=null)
     checkboxItem.setState(b);
    else 
    {
      if(checkBox==false)
      {
        checkBox=true;
        if(dparent!=null)
        {
         dparent.remove(this);                         
         dparent.add(this);
         dparent.setactivemenu2();
        }
      }
    }       
  }          
  public boolean isCBox() {return(checkBox);}
  public void enable(boolean b) 
  {
   enabled=b;
   if(menuItem!=null)
    menuItem.enable(b);
   if(checkboxItem!=null)
    checkboxItem.enable(b);
  }
  public void setVisible(boolean b) 
  {
   visible=b;
  }
  public void show(boolean b) {setVisible(b);}
  public void setCheck() {setState(state);}
  public Object getObj()
  {
   if(checkboxItem!=null) return(checkboxItem); 
   return(menuItem); 
  }
  public void setLabel(String ncap)
  {
    String cc=c;
    c=ncap; 
    setcaption();
    if(menuItem!=null)
     menuItem.setLabel(c);
    if(checkboxItem!=null)
     checkboxItem.setLabel(c);
  }
  public void add(dmenuitm itm)
  {
   // Adding a child to a plain item in a dmenu turns it into a submenu: its AWT items are dropped
   // and a rebuild is requested.
   if(dparent!=null && !istopmenu() && !issub())
   {
     menuItem=null;
     checkboxItem=null;
     sub=true;
     dparent.setactivemenu2();                  
   }
   // The child copies this entry's menu index, and its subnum, one deeper under a submenu; dparent
   // must be non-null here.
   itm.setinm(getinm());
   itm.setsubnum(issub() ? subNum+1 : subNum);
   itm.dparent=dparent;
   dparent.add(itm);
  }
  public void remove(dmenuitm itm)
  {
   dparent.remove(itm);
  }
  public void setParent(dmenu parent)
  {
   dparent=parent;
  }
  public void setParent(dpopmenu parent)
  {
   dparentpop=parent;
  }
  // Removes the first '&' (mnemonic marker) from the caption
  public void setcaption() 
  {
    int i=dutil.pos("&",c);
    if(i>0) 
    {
     StringBuffer s=dutil.CopySB(c,1,i-1);
     c=s.append(dutil.CopySB(c,i+1,255).toString()).toString();
    }
  }
  public CheckboxMenuItem getCheckboxMenuItem() 
  {
    // The checkbox is built once and reused, so the item listener is added only when it is
    // created.
    if(checkboxItem==null)
    {
     checkboxItem=new CheckboxMenuItem(getcaption());
     checkboxItem.addItemListener(this);
     if(actioncmd!=null)
      checkboxItem.setActionCommand(actioncmd);
    }
    return(checkboxItem);
  }
  public MenuItem getMenuItem() 
  {
    if(menuItem==null)
    {
     menuItem=new MenuItem(getcaption());
     // dparent must be set here, since its frame receives the actions.
     menuItem.addActionListener((ActionListener)dparent.f);
     if(actioncmd!=null)
      menuItem.setActionCommand(actioncmd);
    }
    return(menuItem);
  }          
  public void itemStateChanged(ItemEvent event)
  {
    if(checkboxItem!=null)
     checkboxItem.setState(getState());
    ((ActionListener)dparent.f).actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,actioncmd)); 
  }                       
  public int getTag() {return(tag);}
  public void setTag(int t){tag=t;}
}
