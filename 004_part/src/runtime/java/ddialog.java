/*
 * Dialog base class for subclasses to fill in: Enter and Escape call the empty Default and Cancel
 * hooks, and init, PProc, SetDB and actionPerformed are empty as well. It keeps a name-to-object
 * registry in two parallel vectors for findcomponent, a list of dbase objects for mapping database
 * names to aliases, and a count of repaint requests in REP.
 */
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

public class ddialog extends Dialog implements KeyListener,ActionListener {
      Vector names,components;
      public ddialog(Frame arg1, String arg2, boolean arg3) {
         super(arg1,arg2,arg3);
         init(); 
      }
      public ddialog(Frame arg1,  boolean arg2)  {
         super(arg1,arg2);   
         init();
      }
      public ddialog()  {
         // The cast selects the Dialog(Frame) constructor, giving a dialog without an owner.
         super((Frame)null);   
         init();         
      }            
     public void init() {
      }
     /**
      * Prints every key code, but acts only while the dialog is visible.
      */
     public void keyPressed(KeyEvent e) {
        System.out.println("ddialog.keypressed "+e.getKeyCode());
        if(isVisible()) {
           if(e.getKeyCode()==KeyEvent.VK_ENTER)
              Default();
           if(e.getKeyCode()==KeyEvent.VK_ESCAPE)
              Cancel();
         }
     }
     
     public void keyReleased(KeyEvent e) {

   }
     public void keyTyped(KeyEvent e) {
         
      }
      
      public void Default() {}
      public void Cancel() {}
      public void PProc() {}
      public void actionPerformed(ActionEvent e){}
      public void SetDB(int n) {}

      public void setpopup(dpopmenu p) {
         System.out.println("popupmenu not supported for a non-component");
      }

      /**
       * Both vectors are created together on first use, so a name and its object share the same
       * index.
       */
      public void addname(Object c,String S) {
         if(names==null) {
            names=new Vector(100);
            components=new Vector(100);
         }
         names.addElement(S);
         components.addElement(c);
      }
      public void addname(Object c) {}
   
      /**
       * The query is lowercased but stored names are compared exactly, so only names registered in
       * lower case can be found; the first match wins, and a miss prints a message and returns
       * null.
       */
      public Object findcomponent(String name) {
         name=dutil.toLCase(name).toString();
         if(names!=null) {
            for(int i=0,count=names.size();i<count;i++)
               if(((String)names.elementAt(i)).compareTo(name)==0)
                  return components.elementAt(i);
         }
         System.out.println("component ["+name+"] not found");
         return null;
      }

      Vector databases;

      public void addnamed(dbase db) {
         if(databases==null)
            databases=new Vector(100);
         databases.addElement(db);
      }

      /**
       * Returns the alias of the first database whose name matches exactly, otherwise the name
       * unchanged.
       */
      public String getdatabasename(String name) {
         if(databases!=null) {
            dbase db;
            for(int i=0,count=databases.size();i<count;i++)
                if((db=(dbase)databases.elementAt(i)).getdatabasename().compareTo(name)==0)
                  return db.getaliasname();
         }
         return name;
      }
      public int REP=0;
     /**
      * Counts repaint requests in REP before passing each one on.
      */
     public void repaint() {
         REP++;
         super.repaint();
      }
}
