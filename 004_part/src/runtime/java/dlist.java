/*
 * An AWT List that hides itself when built, keeps the requested font next to a resized copy, and
 * in multiple-selection mode works out which single index changed on each item event.
 * itemStateChanged sets iSC and, in multiple mode, runs handleitemstate to fill MInt. It then
 * calls mouseReleased with a synthetic event, so the one listener held in M hears of the change,
 * and mouseReleased resets MInt to -1. Mouse events reach M only through this object's own
 * MouseListener methods, because addMouseListener stores the listener instead of registering it.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.List;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class dlist extends List implements Cloneable,ItemListener,MouseListener    
{
   Container c=null; 
   public dcanvas canvas;
   public dlist(Container c2) 
   {
     super();
     addItemListener(this);
     super.addMouseListener(this);
     c=c2;
     if(isVisible())
      setVisible(false);
     canvas=new dcanvas(c2);
   }
   public dlist() 
   {
     super();
     addItemListener(this);
     super.addMouseListener(this);
     if(isVisible())
      setVisible(false);
   }
   public dstrlist items=new dstrlist(this);
   public dlist objectcopy;
   public Object clone()
   {
      try { return (dlist)super.clone(); }
      catch( CloneNotSupportedException e ) 
      { throw new InternalError( e.toString() );
      }
   }                    
   boolean sortlist=false;
   public boolean issorted() { return(sortlist); }
   public void setsorted(boolean b) { sortlist=b; }
   Font FONT,FONTJ;
   public void setFont(Font f)
   {
     FONT=f;
     // FONTJ keeps the requested name and style with the size passed through dutil.JSize, and that
     // copy is what the component actually uses.
     FONTJ=dutil.mFont(FONT.getName(),FONT.getStyle(),dutil.JSize(FONT.getSize()));
     super.setFont(FONTJ);
   }
   public Font getFont()
   {
     // With no font set yet, dutil.defaultfont is installed first, so the caller gets the resized
     // copy derived from it.
     if(FONT==null) setFont(dutil.defaultfont);
     if(FONTJ!=null) return(FONTJ);
     return(FONT);
   }
   public Font getFont2() { return(super.getFont()); }
   boolean MMode=false;
   int[] savedIndexes;
   public void setmultiplemode(boolean b)
   {
     MMode = b;
     // The selection is recorded before the mode switch, so the next item event is compared
     // against what was selected at that moment.
     savedIndexes=getSelectedIndexes();
     super.setMultipleMode(b);
   } 
   public void setBackground(Color c) { super.setBackground(c); }
   int MInt=-1;
   public void select(int n)
   {
     // Indexes at or past items.count() are ignored; negative values are still passed on to the
     // List.
     if(n>=items.count()) return;
     MInt=n;
     super.select(n);
     // Refreshing the baseline here keeps a programmatic select from being reported as a user
     // change by the next item event.
     if(MMode)
      savedIndexes=getSelectedIndexes();
   } 
   long lastclick=-9999;
   int lastitem=-9999;
   /**
    * Set by itemStateChanged and cleared by mouseReleased; in multiple mode a release without a
    * preceding item event is not forwarded.
    */
   boolean iSC=false;          
   MouseListener M;
   // In multiple mode, finds the one index that was added to or removed from the selection
   public void handleitemstate()
   {
      if(MMode)
      {
        MInt=-1;
        int[] savedIndexes = getSelectedIndexes();
        int ms=savedIndexes.length;
        // With no baseline yet, the first selected index is taken as the change, e.g. a selection
        // of {4} gives MInt 4.
        if(this.savedIndexes==null)
        {
         if(ms>0)
         {
           this.savedIndexes=savedIndexes;
           MInt=savedIndexes[0];
           return;
         }
        }
        else
        {
           int msp=this.savedIndexes.length;
           // The selection grew, so the first current index missing from the baseline is the added
           // one, e.g. baseline {1,3} and now {1,3,5} gives MInt 5.
           if(ms>msp)
           {
            for(int I=0;I<ms;I++)
            {
             boolean found=false;
             for(int I2=0;I2<msp;I2++)
             {
              if(savedIndexes[I]==this.savedIndexes[I2]) found=true;
             }
             if(!found)
             {
              MInt=savedIndexes[I];
              this.savedIndexes=savedIndexes;
              return;
             }
            }
           }
           else
           {
            // The selection shrank or kept its size, so the first baseline index no longer
            // selected is the removed one, e.g. {1,3,5} to {1,5} gives MInt 3.
            for(int I=0;I<msp;I++)
            {
             boolean found=false;
             for(int I2=0;I2<ms;I2++)
             {
              if(this.savedIndexes[I]==savedIndexes[I2]) found=true;
             }
             if(!found)
             {
              MInt=this.savedIndexes[I];
              this.savedIndexes=savedIndexes;
              return;
             }
            }
           }
        }      
        // Reached when no difference was found, so MInt stays -1 but the baseline still moves to
        // the current selection.
        this.savedIndexes=savedIndexes;
      }
   }                         
   public void itemStateChanged(ItemEvent e) 
   {    
     iSC=true;
     if(MMode) handleitemstate();
     if(MMode)
     {
       {
         // The synthetic event has id 0, no modifiers and position 0,0; it is built only to drive
         // the forwarding in mouseReleased.
         mouseReleased(new MouseEvent(this,0,System.currentTimeMillis(),0,0,0,0,false));
       }
     }           
   }
   public int getSelectedIndex()
   {
     // In multiple mode this is the index found by handleitemstate; it is -1 outside the window
     // between an item event and the next forwarded release.
     if(MMode)
      return(MInt);
     return(super.getSelectedIndex());
   }
   public void selectI(int i)
   {
     // Ignored in multiple mode, and negative indexes are ignored.
     if(MMode) 
      return;
     if(i>=0)
      select(i);
   }
   public void addMouseListener(MouseListener M2)
   {
     // Only one listener is kept, so a second call replaces the first.
     M=M2;
   }
   public void mouseClicked(MouseEvent e)
   {
     requestFocus();
     if(M!=null)
      M.mouseClicked(e);
   }
   public void mouseEntered(MouseEvent e)
   {
     if(M!=null)
      M.mouseEntered(e);
   }
   public void mouseExited(MouseEvent e)
   {
     if(M!=null)
      M.mouseExited(e);
   }
   public void mousePressed(MouseEvent e)
   {
     if(M!=null)
      M.mousePressed(e);
   }
   public void mouseReleased(MouseEvent e)
   {
     if(MMode)
     {
       // In multiple mode a release is forwarded once per item event, and only when a changed
       // index was found.
       if(!iSC) return;
       iSC=false;
       if(MInt==-1)
       {
         return;
       }
     }
     if(M!=null)
      M.mouseReleased(e);
     MInt=-1;
   }
   public void setActionCommand(String ActionCommand)
   {
   }
   StringBuffer Hint=new StringBuffer();
   public StringBuffer getHint() {return(Hint);}
   /**
    * Hint is never reassigned; the text of s goes to dutil.AsgnS together with the kept buffer, so
    * getHint keeps returning the same object.
    */
   public void setHint(StringBuffer s) {dutil.AsgnS(Hint,s.toString());}
   String datafield="";
   public String getdatafield(){return(datafield);}
   public void setdatafield(String s) {datafield=s;}   
}
