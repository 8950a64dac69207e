/*
 * Builds a modeless dialog titled "Pager" that shows a caption, the entries of listbox1 and a
 * Close button, and hands control back to form2. Double-clicking an entry passes its text to
 * form2's gotoform2 and shows form2; Close shows form2 and hides this dialog. The constructor
 * creates the widgets, registers the dialog itself as their listener, then creates the dcanvas and
 * calls SetShow to place them at fixed pixel positions offset by the window insets. show and hide
 * keep the shared counter global.NumS in step with visibility, and WindowHandler ends the program
 * when a closed window leaves that counter below 1.
 */
import d2j.*;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class tform3 extends ddialog implements Cloneable,ItemListener,ActionListener,MouseListener,MouseMotionListener,FocusListener,KeyListener {

         Rectangle Bnds;Insets finsets;
         /**
          * FLayout stays false until paint has recorded the bounds once; while false, a non-modal
          * show fills the background itself.
          */
         boolean FLayout=false;
         /**
          * paint returns at once until show has set ConsDone.
          */
         boolean ConsDone=false;
         /**
          * InPaint guards paint against being entered again while a paint is under way.
          */
         boolean InPaint=false;
         dcanvas canvas;
         int modalresult=0;
         /**
          * Ptr starts as this dialog, so callers can reach it through Ptr; the (global,int)
          * constructor sets it to null.
          */
         tform3 Ptr=this;
         tform3 objectcopy;

        public Object clone2() {
            return (tform3)this.clone();
        }

        /**
         * A CloneNotSupportedException becomes an InternalError; any other exception is printed
         * and a plain Object is returned instead of a copy.
         */
        public Object clone() {
           try {
           return (tform3)super.clone(); }
          catch (CloneNotSupportedException e) { throw new InternalError(e.toString()); }
          catch (Exception e) { Thread.dumpStack(); System.out.println(e); }
          return new Object();
        }

        public dcanvas gethandle() {
          return canvas;
        }

        /**
         * Marks the dialog modal before showing it, so super.show in show blocks until the dialog
         * is hidden; the value read afterwards is whatever modalresult holds then.
         */
        public int showmodal() {
          setModal(true);
          show();
          return modalresult;
        }



        public dlabel label1;
        public dlist listbox1;
        public bitbtn button5;
        /**
         * Runs on a double click, through ListboxMouseHandler; with no selection getSelectedIndex
         * is negative and nothing happens.
         */
        public final  void listbox1dblclick(Object sender){
         StringBuffer s=new StringBuffer();
          try
          {
            if ( listbox1.getSelectedIndex()  < 0 ) return;
          // The selected item text is copied into s before form2 is shown, then handed to
          // gotoform2 as a StringBuffer.
          dutil.AsgnS(s,dutil.SetS( listbox1.items.getString(listbox1.getSelectedIndex())));
          global.unit2.form2.Ptr.show(true);
          global.unit2.form2.Ptr.gotoform2(dutil.SetSB( s));
          }
          catch (Exception e)
          {
            System.out.println("Exception in tform3.listbox1dblclick " + e);
          }
        }

        /**
         * Clears unit1.displayedfile, brings form2 up and hides this dialog; any exception is
         * printed, not rethrown.
         */
        public final  void button5click(Object sender){
         try
         {
          global.unit1.displayedfile=false;
          global.unit2.form2.Ptr.show(true);
          show(false);  }
          catch (Exception e)
          {
            System.out.println("Exception in tform3.button5click " + e);
          }

        }

        /**
         * With a null layout, each widget is placed in window coordinates, so every x and y is
         * shifted by finsets; for example label1 goes to (19 + left inset, 8 + top inset) with
         * size 309 by 24. It needs canvas and finsets set first, which the constructor does just
         * before calling it.
         */
        void SetShow()
        {
          try
          {
           String aName;
           aName=dutil.SetS("MSSansSerif");
           dutil.AsgnS(canvas.font.name,aName);
           canvas.font.size=8;
           label1.reshape( 19 + finsets.left,8 + finsets.top,309,24);
           label1.setBackground(dutil.CLBTNFACE);
           label1.setForeground( new Color(0,0,128));
           label1.setFont(dutil.mFont("MSSansSerif",Font.BOLD,14));
           label1.show(true);
           listbox1.reshape( 72 + finsets.left,48 + finsets.top,185,129);
           listbox1.setBackground(new Color(255,255,255));
           listbox1.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8));
           listbox1.show(true);
           button5.reshape( 120 + finsets.left,196 + finsets.top,75,25);
           button5.setBackground(new Color(192,192,192));
           button5.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8));
           button5.show(true);
         }
         catch (Exception e)
         {
            System.out.println("Exception in tform3 " + e);
         }

        }

        /**
         * Sets the inherited REP to 0 first so the REP guard at the top of paint lets this repaint
         * through.
         */
        public void update(Graphics g)
        {
         REP=0;
         paint(g);
        }

        /**
         * NumS is raised only when the dialog was hidden, so repeated show calls count once; it is
         * raised before super.show because a modal show blocks until the dialog closes.
         */
        public void show()
        {
            if (!isShowing()) global.NumS++;

            if ( !ConsDone  ) { ConsDone=true; }
            if ( !isModal() )
            {
              super.show();
              if ( !FLayout )
              {
                 // Before the first paint has laid out the window, the background is filled
                 // directly through the canvas brush.
                 Graphics g=canvas.setbrush();
                 g.setColor(this.getBackground());
                 g.fillRect(0,0,this.size().width,this.size().height);
              }
            }
            else
            {

                super.show();
            }
        }

         public void show(boolean bb)
         {
            if (bb) show();
            else hide();
         }

         /**
          * Mirrors show: NumS is lowered only if the dialog was visible, so hiding twice lowers it
          * once.
          */
         public void hide()
         {
            if (isShowing()) global.NumS--;
            super.hide();
         }

         /**
          * Default and Cancel fire the Close action only when button5 reports itself as the
          * default or cancel button.
          */
         public void Default(){
             if ( button5.Default() ) button5click(button5);
         }
         public void Cancel(){
             if ( button5.Cancel() ) button5click(button5);
         }

         boolean InResize=false;
      boolean InA;


         public void paint(Graphics g)
         {
          // Three guards: a nonzero REP, show not yet called, or a paint already in progress all
          // skip painting.
          if ( REP!=0 ) return;
          if ( !ConsDone ) return;
          if ( InPaint ) return;
          InPaint=true;
          finsets = insets();
          // Drawing is clipped to the client area inside the insets; for a 348 by 264 window with
          // insets of 4 on each side, that is an area of 340 by 256 starting at (4,4).
          g.clipRect( this.insets().left ,this.insets().top , this.bounds().width - (this.insets().left + this.insets().right), this.bounds().height - (this.insets().top + this.insets().bottom));
          // A pending resize ends this pass and asks for a fresh repaint, clearing InPaint first
          // so that paint can run.
          if (InResize) { InResize=false; InPaint=false; this.repaint(); return; }
          canvas.SPaint(g);
          // Bounds are recorded on the first paint and again whenever the window has moved or
          // changed size, and in that case canvas.NoPaint is called.
          if ((!FLayout) || !Bnds.equals(this.bounds()))
          {
             Bnds=this.bounds();
             canvas.NoPaint();
             FLayout=true;
          }
          g.setColor(this.getBackground());
          g.fillRect(0,0,this.size().width,this.size().height);
          // InPaint is cleared before canvas.EPaint, closing the SPaint started above.
          InPaint=false;
          canvas.EPaint();
         }

         /**
          * Called by WindowHandler when the user closes the window; hiding also lowers NumS
          * through hide.
          */
         boolean DoneWindow(ActionEvent e)
         {
            this.hide();
            return true;
         }

         public void actionPerformed(ActionEvent e)
         {
             // Matches the action command that the constructor gave button5.
             if (e.getActionCommand()=="button5") {
                button5click(button5);
                return;
              }

         }

        public void  mousePressed(MouseEvent e)
        {
         e.getComponent();
          short x,y;
          finsets = insets();
          x=dutil.sint(e.getX());y=dutil.sint( e.getY());
          // Events from the dialog itself are shifted by the insets into client coordinates;
          // events from child widgets keep their own coordinates.
          if ( e.getComponent() == this ) { x -=  finsets.left; y -=  finsets.top; }
        }
        int mUpX=-99;int mUpY=-99;
        boolean inMR=false;

        public void  mouseReleased(MouseEvent e)
        {
          // inMR keeps a nested release from running while one is being handled; the last release
          // position is kept in mUpX and mUpY, which stay -99 until then.
          if ( inMR )  return;
          inMR=true;
          e.getComponent();
          short x,y;
          finsets = insets();
          x=dutil.sint(e.getX());y=dutil.sint(e.getY());
          if ( e.getComponent() == this ) {  x -=  finsets.left; y -=  finsets.top; }
          inMR=false;
          mUpX=x;mUpY=y;
        }

        public void mouseDragged(MouseEvent e) { mouseMoved(e); }
        public void mouseMoved(MouseEvent e){
                    e.getComponent();
                    short x,y;
                    finsets = insets();
                    x=dutil.sint(e.getX()); y=dutil.sint(e.getY());
                   if ( e.getComponent() == this ) { x -=  finsets.left; y -=  finsets.top; }
        }

        public void mouseEntered(MouseEvent e){ }
        public void mouseExited(MouseEvent e){ }
        public void itemStateChanged(ItemEvent e){ }
        public void mouseClicked(MouseEvent e){ }

          /**
           * Attached to listbox1 only; a release with a click count of 2 or more counts as a
           * double click.
           */
          static class ListboxMouseHandler extends MouseAdapter {
             final tform3 owner;
             public void mouseReleased(MouseEvent e) {
                if ( e.getClickCount() >=2 )
                  owner.listbox1dblclick(owner.listbox1);
             }
             ListboxMouseHandler(tform3 adaptee) {
                this.owner = adaptee;
             }
        }
          MouseListener MLlistbox1=new ListboxMouseHandler(this);

        public void focusGained(FocusEvent fe){ }
        public void focusLost(FocusEvent fe){ }
        public void keyTyped(KeyEvent ke){ }
        /**
         * Each key press goes through dutil.makeshift; keys from a widget that is not visible are
         * ignored.
         */
        public void keyPressed(KeyEvent ke){
            ke.getComponent();
            dutil.makeshift(ke);
            if (!ke.getComponent().isVisible()) return;
            tform3 f=this;
        }     // end key pressed
        public void keyReleased(KeyEvent ke){ ke.getComponent();}


         /**
          * Minimal constructors: neither builds widgets or the canvas, and this one also clears
          * Ptr.
          */
         tform3(global g,int A){
            super(global.d__f,true);
            Ptr=null;
         }


         tform3(Frame f){
            super(f,true);
         }


        tform3(global g)
        {
          // addNotify creates the native peer so that insets returns real border sizes before
          // finsets is read; the window is then centred, for example on a 1024 by 768 screen at
          // ((1024-348)/2, (768-264)/2) = (338, 252).
          super(global.d__f,"Pager",false);
          this.setLayout(null);
          this.addNotify();
          this.resize(348,264);
          this.reshape((dutil.ScreenWidth()-348)/2,(dutil.ScreenHeight()-264)/2,348,264);
          this.setBackground(new Color(192, 192, 192));
          try
          {
           label1=new dlabel(this,"New Mail in the following forums.");
           // Each widget is added at index 0 and registered under its name with addname.
           this.add(label1,0);addname( label1,"label1");
            listbox1=new dlist(this);
            listbox1.addMouseListener(MLlistbox1);
            this.add(listbox1,0);
            this.addname(listbox1,"listbox1");
            button5=new bitbtn(this, getToolkit().getImage(""),"1","Close");
            button5.setActionCommand( "button5");
            button5.addActionListener(this);
            button5.addKeyListener(this);
            this.add(this.button5,0);this.addname(button5,"button5");
            this.addFocusListener(this);
            this.addMouseListener(this);
            this.addMouseMotionListener( this);
            this.addKeyListener(this);
            this.addWindowListener(new WindowHandler(this));
            finsets=this.insets();
            // The canvas must exist before SetShow, which writes its font; FLayout is reset
            // afterwards so the first show still paints the background.
            canvas=new dcanvas(this);
            SetShow(); printer.initprinter(this);  FLayout=false;
           }
           catch (Exception e)
           {
            System.out.println("Exception in tform3 " + e);
           }

          }


         static class WindowHandler extends WindowAdapter {
             final tform3 owner;
             /**
              * Closing hides the dialog through DoneWindow and disposes it once it is no longer
              * showing.
              */
             public void windowClosing(WindowEvent e) {
               owner.DoneWindow( new ActionEvent(this,0,""));   /*** user closes window **/
               if ( !owner.isShowing() )
                  owner.dispose();
             }
             public void windowClosed(WindowEvent e) {
               // After any close, the whole program exits if no counted window remains visible.
               if ( global.NumS < 1 )
               System.exit(0);
             }

             WindowHandler(tform3 adaptee) {
                this.owner = adaptee;
             }
        }

   }
