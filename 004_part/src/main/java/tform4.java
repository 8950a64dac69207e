/*
 * Builds a modeless dialog titled "Form4" that shows a text area, memo1, with a Close button
 * beneath it, plus a second button labelled "Goto WWW Site". SetShow keeps that second button
 * hidden, and its click handler is empty. The constructor creates the widgets, registers the
 * dialog as their listener, creates the dcanvas and then lays everything out at fixed positions
 * offset by the window insets. show and hide keep global.NumS in step with visibility, and
 * WindowHandler ends the program when a closed window leaves that counter below 1; paint follows
 * the same ConsDone, InPaint and FLayout guards as the other forms.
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
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class tform4 extends ddialog implements Cloneable,ItemListener,ActionListener,MouseListener,MouseMotionListener,FocusListener,KeyListener {

         Rectangle Bnds;Insets finsets;
         /**
          * Stays false until the first paint records the bounds; while false, a non-modal show
          * paints the background directly.
          */
         boolean FLayout=false;
         boolean ConsDone=false;
         boolean InPaint=false;
         dcanvas canvas;
         /**
          * Returned by showmodal; nothing in this class assigns it after its initial 0.
          */
         int modalresult=0;
         /**
          * Refers to this dialog unless the (global,int) constructor cleared it.
          */
         tform4 Ptr=this;
         tform4 objectcopy;

        public Object clone2() {
            return (tform4)this.clone();
        }

        /**
         * A CloneNotSupportedException is turned into an InternalError; other exceptions are
         * printed and a new plain Object is returned.
         */
        public Object clone() {
           try {
           return (tform4)super.clone(); }
          catch (CloneNotSupportedException e) { throw new InternalError(e.toString()); }
          catch (Exception e) { Thread.dumpStack(); System.out.println(e); }
          return new Object();
        }

        public dcanvas gethandle() {
          return canvas;
        }

        /**
         * setModal must come before show, so that super.show blocks until the dialog is hidden and
         * only then is modalresult returned.
         */
        public int showmodal() {
          setModal(true);
          show();
          return modalresult;
        }



        public dtexta memo1;
        public bitbtn button1;
        public bitbtn button2;
        /**
         * Close only hides the dialog, which also lowers NumS through hide.
         */
        public final  void button1click(Object sender){
         try
         {
            show(false);
         }
         catch (Exception e)
         {
            System.out.println("Exception in tform4.button1click " + e);
         }
        }

        public final  void button2click(Object sender){
        }

        void SetShow()
        {
          try
          {
           String aName;
           aName=dutil.SetS("MSSansSerif");
           dutil.AsgnS(canvas.font.name,aName);
           canvas.font.size=8;
           // Positions are window coordinates because the layout is null, so each is shifted by
           // the insets; memo1 fills 449 by 217 from (8,8) inside the border, and both buttons sit
           // on the row at y = 232.
           memo1.reshape( 8 + finsets.left,8 + finsets.top,449,217);
           memo1.setBackground(new Color(255,255,255));
           memo1.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8));
           memo1.show(true);
           button1.reshape( 378 + finsets.left,232 + finsets.top,75,25);
           button1.setBackground(new Color(192,192,192));
           button1.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8));
           button1.show(true);
           button2.reshape( 8 + finsets.left,232 + finsets.top,329,25);
           button2.setBackground(new Color(192,192,192));
           button2.setFont(dutil.mFont("MSSansSerif",Font.PLAIN,8));
           // button2 is placed and styled but left hidden.
           button2.show(false);
         }
         catch (Exception e)
         {
            System.out.println("Exception in tform4 " + e);
         }

        }

        /**
         * Resets the inherited REP so that paint's first guard does not skip this repaint.
         */
        public void update(Graphics g)
        {
         REP=0;
         paint(g);
        }

        public void show()
        {
            // NumS is counted only on a hidden-to-shown change and before super.show, since a
            // modal show blocks until closing.
            if (!isShowing()) global.NumS++;

            if ( !ConsDone  ) { ConsDone=true; }
            // Focus is asked for memo1 on every show, so typing goes to the text area.
            memo1.requestFocus();
            if ( !isModal() )
            {
              super.show();
              if ( !FLayout )
              {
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

         public void hide()
         {
            if (isShowing()) global.NumS--;
            super.hide();
         }

         /**
          * button1 is checked first, so if both buttons claim the default or cancel role, only
          * button1's action runs.
          */
         public void Default(){
             if ( button1.Default() ) button1click(button1);
                else
             if ( button2.Default() ) button2click(button2);
         }
         public void Cancel(){
             if ( button1.Cancel() ) button1click(button1);
                else
             if ( button2.Cancel() ) button2click(button2);
         }

         boolean InResize=false;
      boolean InA;


         public void paint(Graphics g)
         {
          // Painting is skipped while REP is nonzero, before the first show, or while a paint is
          // already running.
          if ( REP!=0 ) return;
          if ( !ConsDone ) return;
          if ( InPaint ) return;
          InPaint=true;
          finsets = insets();
          // The clip keeps drawing inside the border; with insets of 4 all round, a 472 by 290
          // window gives a 464 by 282 area.
          g.clipRect( this.insets().left ,this.insets().top , this.bounds().width - (this.insets().left + this.insets().right), this.bounds().height - (this.insets().top + this.insets().bottom));
          // A pending resize ends this pass and asks for a new repaint; InPaint is cleared so the
          // next paint is not blocked.
          if (InResize) { InResize=false; InPaint=false; this.repaint(); return; }
          canvas.SPaint(g);
          // A first paint or a change of bounds records the new bounds, calls canvas.NoPaint and
          // marks the layout as done.
          if ((!FLayout) || !Bnds.equals(this.bounds()))
          {
             Bnds=this.bounds();
             canvas.NoPaint();
             FLayout=true;
          }
          g.setColor(this.getBackground());
          g.fillRect(0,0,this.size().width,this.size().height);
          InPaint=false;
          canvas.EPaint();
         }

         boolean DoneWindow(ActionEvent e)
         {
            this.hide();
            return true;
         }

         public void actionPerformed(ActionEvent e)
         {
             String S=e.getActionCommand();
             // Routes by the action commands assigned in the constructor; other commands are
             // ignored.
             if (S=="button1") {
                button1click(button1);
                return;
              }
             if (S=="button2") {
                button2click(button2);
                return;
              }
         }

        public void  mousePressed(MouseEvent e)
        {
         e.getComponent();
          short x,y;
          finsets = insets();
          x=dutil.sint(e.getX());y=dutil.sint( e.getY());
          // Coordinates from the dialog itself are made relative to the client area by subtracting
          // the insets.
          if ( e.getComponent() == this ) { x -=  finsets.left; y -=  finsets.top; }
        }
        int mUpX=-99;int mUpY=-99;
        boolean inMR=false;

        public void  mouseReleased(MouseEvent e)
        {
          // inMR blocks a nested release; the final position goes to mUpX and mUpY, which hold -99
          // until the first release.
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
        public void focusGained(FocusEvent fe){ }
        public void focusLost(FocusEvent fe){ }
        public void keyTyped(KeyEvent ke){ }
        /**
         * Passes every key press to dutil.makeshift and then ignores keys whose source widget is
         * not visible.
         */
        public void keyPressed(KeyEvent ke){
            ke.getComponent();
            dutil.makeshift(ke);
            if (!ke.getComponent().isVisible()) return;
            tform4 f=this;
        }     // end key pressed
        public void keyReleased(KeyEvent ke){ ke.getComponent();}


         /**
          * Lightweight constructors that build no widgets or canvas; this one also sets Ptr to
          * null.
          */
         tform4(global g,int A){
            super(global.d__f,true);
            Ptr=null;
         }


         tform4(Frame f){
            super(f,true);
         }


        tform4(global g)
        {
          // addNotify creates the peer before insets is read; the window is centred, for example
          // at ((1024-472)/2, (768-290)/2) = (276, 239) on a 1024 by 768 screen.
          super(global.d__f,"Form4",false);
          this.setLayout(null);
          this.addNotify();
          this.resize(472,290);
          this.reshape((dutil.ScreenWidth()-472)/2,(dutil.ScreenHeight()-290)/2,472,290);
          this.setBackground(new Color(192, 192, 192));
          try
          {
           memo1=new dtexta(this);
           // Widgets are added at index 0 and registered by name through addname.
           this.add(memo1,0);addname( memo1,"memo1");
           button1=new bitbtn(this, getToolkit().getImage(""),"1","Close");
           button1.setActionCommand( "button1");
           button1.addActionListener(this);
           button1.addKeyListener(this);
           this.add(this.button1,0);this.addname(button1,"button1");
           // Wired like button1, but button2click does nothing and SetShow hides the button.
           button2=new bitbtn(this, getToolkit().getImage(""),"2","Goto WWW Site");
           button2.setActionCommand( "button2");
           button2.addActionListener(this);
           button2.addKeyListener(this);
           this.add(this.button2,0);this.addname(button2,"button2");
           this.memo1.requestFocus();
           this.addFocusListener(this);
           this.addMouseListener(this);
           this.addMouseMotionListener( this);
           this.addKeyListener(this);
           this.addWindowListener(new WindowHandler(this));
           finsets=this.insets();
           // The canvas must exist before SetShow sets its font; FLayout is reset so the first
           // show fills the background.
           canvas=new dcanvas(this);
           SetShow(); printer.initprinter(this);  FLayout=false;
          }
          catch (Exception e)
          {
           System.out.println("Exception in tform4 " + e);
          }

         }


         static class WindowHandler extends WindowAdapter {
             final tform4 owner;
             /**
              * A user close hides the dialog via DoneWindow, then disposes it once it is no longer
              * showing.
              */
             public void windowClosing(WindowEvent e) {
               owner.DoneWindow( new ActionEvent(this,0,""));   /*** user closes window **/
               if ( !owner.isShowing() )
                  owner.dispose();
             }
             public void windowClosed(WindowEvent e) {
               // The program exits once closing leaves NumS below 1, meaning no counted window is
               // still shown.
               if ( global.NumS < 1 )
               System.exit(0);
             }

             WindowHandler(tform4 adaptee) {
                this.owner = adaptee;
             }
        }

   }
