/*
 * A null-layout AWT Panel that remembers its bounds from reshape and draws a 3D box of that size
 * plus any added dbevel shapes. It passes old-style mouse, key and focus events first to an owning
 * Container. When built for a dsbox, it skips the box and takes its preferred size from that
 * dsbox.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Panel;
import java.util.Vector;

public class dpanel extends Panel
{
 /**
  * These are copied in reshape, so paint and preferredSize use the last bounds; they stay zero
  * until the first reshape.
  */
 int rx=0,y=0,width=0,height=0;
 public dpanel() 
 {
   super();
   // With no layout manager, children keep the bounds set on them explicitly.
   setLayout(null);
 }
 Container c=null;
 public dpanel(Container c2) 
 {
   super();
   c=c2;
   setLayout(null);
 }
 boolean isdsbox=false; 
 dsbox dsb;
 public dpanel(dsbox dsb2) 
 {
   super();
   dsb=dsb2;
   isdsbox=true;
   c=dsb2;
   setLayout(null);
 } 
 boolean showing=true;
 boolean enabled=true;
 public boolean isshowing() {return(showing);}
 public boolean isenabled() {return(enabled);}
 public Dimension minimumSize() {return(new Dimension(4,4));}
 public Dimension preferredSize() {return(new Dimension(width,height));}
 public Dimension size() {return(super.size());}
 private boolean raised=true;
 Vector v;
 public void setRaised(boolean b){raised=b;}
 public void paint(Graphics g)
 {
   // Panels built for a dsbox leave the frame to it and draw only bevels.
   if(!isdsbox) dutil.draw3dbox(this,g,0,0,width,height,raised);
   if(v!=null)
   {             
    int s=v.size();
    for(int I=0;I<s;I++)
    {
     dbevel b=(dbevel)v.elementAt(I);
     // Bevels are drawn in the order added, on top of the frame.
     b.draw(g);
    }    
   }
 }
 public void reshape(int wx,int wy,int wwidth,int wheight)
 {             
   rx=wx;
   y=wy;
   width=wwidth;
   height=wheight;
   super.reshape(wx,wy,wwidth,wheight);
 }
 public boolean mouseDown(Event evt, int x, int y) 
 {
   // The owner sees the event first, and if it returns true the Panel's own handling is skipped;
   // the same pattern holds for each event method below.
   if(c!=null)
    if(c.mouseDown(evt,x,y))
     return(true);
   return(super.mouseDown(evt,x,y));
 }                   
 public boolean mouseUp(Event evt,int x, int y) 
 {
   if(c!=null)
    if(c.mouseUp(evt,x,y))
     return(true);
   return(super.mouseUp(evt,x,y));
 } 
 public boolean mouseMove(Event evt,int x, int y) 
 {
   if(c!=null)
    if(c.mouseMove(evt,x,y))
     return(true);
   return(super.mouseMove(evt,x,y));
 } 
 public boolean gotFocus(Event evt,Object what)
 {
   if(c!=null)
    if(c.gotFocus(evt,what))
     return(true);
   return(super.gotFocus(evt,what));
 } 
 public boolean lostFocus(Event evt,Object what)
 {
   if(c!=null)
    if(c.lostFocus(evt,what))
     return(true);
   return(super.lostFocus(evt,what));
 } 
 public boolean keyDown(Event evt,int key)
 {
   if(c!=null)
    if(c.keyDown(evt,key))
     return(true);
   return(super.keyDown(evt,key));
 }
 public boolean keyUp(Event evt,int key) 
 {
   if(c!=null)
    if(c.keyUp(evt,key))
     return(true);
   return(super.keyUp(evt,key));
 }
 public void addbevel(dbevel b) 
 {
  if(v==null) 
  {
   // The vector is created on the first addbevel, with initial capacity 100.
   v=new Vector(100);
  }                
  v.addElement(b);
 }                 
 public Dimension getPreferredSize()
 {
    if(isdsbox) return dsb.getPS();
    return(super.getPreferredSize());
 }   
 int align_control=0;
 public void align(int x) 
 {
   align_control=x;
   // align() has an empty body here, so align(x) only records x.
   align();
 }
 public void align() 
 {
 }
}
