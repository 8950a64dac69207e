/*
 * Drop-down list whose items are tracked in a dstrlist bound to this choice, with helpers to
 * select by text and to read the selection without ever getting null. It also stores an integer
 * tag and a data field name for callers. Old-style mouse, focus and key events go to the parent
 * container c before default handling, and a mouse press takes the keyboard focus.
 */
import java.awt.Choice;
import java.awt.Container;
import java.awt.Event;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class dchoice extends Choice implements Cloneable,MouseListener {
   public dchoice objectcopy;

   /**
    * Copies through Object.clone, which is shallow, so the copy shares items and c with the
    * original.
    */
   public Object clone() {
   try {
        return (dchoice)super.clone();
   } catch (CloneNotSupportedException  e) {
         throw new InternalError(e.toString());
   }
    }          

   public dstrlist items=new dstrlist(this);
  
   public dchoice() {
      addMouseListener(this);
   }      
      
   /**
    * Left null by the no-argument constructor, in which case events are not forwarded.
    */
   Container c=null;
   int tag;

   public dchoice(Container c) {
      this.c=c;
      addMouseListener(this);
   }   
   
   /**
    * Selects the first item equal to s by exact, case-sensitive comparison; with no match the
    * selection stays as it was.
    */
   public void setText(String s) {
      int len=items.count();
      for(int i=0;i<len;i++)
         if(items.getString(i).compareTo(s)==0) {
            select(i); return;
         }
   }
   public boolean mouseDown(Event evt,int x,int y) {
      if(c!=null) c.mouseDown(evt,x,y);
      return super.mouseDown(evt,x,y);
   }

   public boolean mouseUp(Event evt,int x,int y) {
      if(c!=null)  c.mouseUp(evt,x,y);
      return super.mouseUp(evt,x,y);
   }

   public boolean mouseMove(Event evt,int x,int y) {
      if(c!=null)  c.mouseMove(evt,x,y);
      return super.mouseMove(evt,x,y);
   }

   public boolean gotFocus(Event evt,Object wha) {
      if(c!=null)  c.gotFocus(evt,wha);
      return super.gotFocus(evt,wha);
   }

   public boolean lostFocus(Event evt,Object wha) {
      if(c!=null) c.lostFocus(evt,wha);
      return super.lostFocus(evt,wha);
   }

   public boolean keyDown(Event evt,int key) {
      if(c!=null) c.keyDown(evt,key);
      return super.keyDown(evt,key);
   }

   public boolean keyUp(Event evt,int key) {
      if(c!=null) c.keyUp(evt,key);
      return super.keyUp(evt,key);
   }
   
   public int getTag() { return tag; }
   public void setTag(int n) { tag=n; }
   /**
    * Gives "" instead of null when nothing is selected, for example on an empty list.
    */
   public String getSelectedItem() {
      String S=super.getSelectedItem();
      if(S==null) S="";
      return S;
   }
   public String getText(){ return getSelectedItem(); }

   String datafield="";
   public String getdatafield() {  return datafield; }
   public void setdatafield(String S) { datafield=S; }
   
   public void mouseClicked(MouseEvent e) {}
   /**
    * A press moves keyboard focus to this list.
    */
   public void mousePressed(MouseEvent e) {
      requestFocus();
   }
   public void mouseReleased(MouseEvent e) {}
   public void mouseEntered(MouseEvent e) {}
   public void mouseExited(MouseEvent e) {}
   
}
