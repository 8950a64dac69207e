/*
 * Shows a captioned, bordered group of mutually exclusive check boxes, laid out column by column
 * from the strings held in items. Resizing through reshape, changing the font through setFont, or
 * adding through addItem rebuilds every box via recreatecboxes, and paint rebuilds them again
 * whenever the item count no longer matches the number of boxes built. Selection changes reach the
 * single registered listener as one ActionEvent, Enter asks the owning frame or dialog to run its
 * default action, and old-style mouse, focus and key events go to the parent container c first.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class dchkboxg extends Panel implements MouseListener, KeyListener, ItemListener {
   Font FONT=new Font("SansSerif",Font.PLAIN,9);
   /**
    * Item strings; paint compares their count with cboxcount to decide whether the boxes must be
    * rebuilt.
    */
   public dstrlist items=new dstrlist(this);

   
   /**
    * Geometry from the last reshape call; width and height set the box sizes and the preferred
    * size, and FColumns set to zero stops any boxes from being built.
    */
   int
      rx=0,                   // relative offset x
      y=0,
      width=0,                // window total width
      height=0,
      FColumns=1,             // number of columns
      itemindex=-1;           // selected row
         
   /**
    * Receives the forwarded old-style events and supplies font metrics; it stays null with the
    * no-argument constructor, so nothing is forwarded then.
    */
   Container c;			   // default parent

   public dchkboxg() {
      setLayout(null);
      addMouseListener(this);
      addKeyListener(this);
   }

   public dchkboxg(Container c) {
      this.c=c;
      setLayout(null);
      addMouseListener(this);
      addKeyListener(this);
   }

   
   String Caption=new String("");
   dframe df;
   ddialog dd;

   public dchkboxg(Container c,String caption) {
      this.c=c;
      Caption=caption;
      setcaption();
      setLayout(null);
      addMouseListener(this);
      addKeyListener(this);
   }

   public dchkboxg(Container c,String caption,int columns) {
      FColumns=columns;
      this.c=c;
      Caption=caption;
      setcaption();
      setLayout(null);
      addMouseListener(this);
      addKeyListener(this);
   }

   public dchkboxg(Container c,int columns) {
      FColumns=columns;
      this.c=c;
      setLayout(null);
      addMouseListener(this);
      addKeyListener(this);
   }

   /**
    * The frame is kept both as df, for the Enter default action, and as c, for event forwarding;
    * the dialog constructors below do the same with dd.
    */
   public dchkboxg(dframe df,String caption) {
      this.df=df;
      c=(Container)df;
      Caption=caption;
      setcaption();
      setLayout(null);
      addMouseListener(this);
      addKeyListener(this);
   }

   public dchkboxg(dframe df,String caption,int columns) {
      this.df=df;
      FColumns=columns;
      c=(Container)df;
      Caption=caption;
      setcaption();
      setLayout(null);
      addMouseListener(this);
      addKeyListener(this);
   }

   public dchkboxg(dframe df,int columns) {
      this.df=df;
      FColumns=columns;
      c=(Container)df;
      setLayout(null);
      addMouseListener(this);
      addKeyListener(this);
   }

   public dchkboxg(ddialog dd,String caption) {
      this.dd=dd;
      c=(Container)dd;
      Caption=caption;
      setcaption();
      setLayout(null);
      addMouseListener(this);
      addKeyListener(this);
   }

   public dchkboxg(ddialog dd,String caption,int columns) {
      this.dd=dd;
      FColumns=columns;
      c=(Container)dd;
      Caption=caption;
      setcaption();
      setLayout(null);
      addMouseListener(this);
      addKeyListener(this);
   }

   public dchkboxg(ddialog dd,int columns) {
      this.dd=dd;
      FColumns=columns;
      c=(Container)dd;
      setLayout(null);
      addMouseListener(this);
      addKeyListener(this);
   }

   /**
    * Normalises Caption in place: it drops leading spaces one at a time through dutil calls, then
    * rebuilds the text from the parts before and after the first '&' that dutil.pos reports, so
    * that marker is not drawn; a position of zero or less leaves the text unchanged.
    */
   public void setcaption() {
      while((Caption.length()>0)&&(new StringBuffer(Caption).charAt(0)==' '))
         Caption=dutil.SetS(dutil.CopySB(Caption,2));
      int jj=dutil.pos("&",Caption);
      if(jj>0)
         Caption=dutil.CopySB(Caption,1,jj-1).append(dutil.CopySB(Caption,jj+1,255).toString()).toString();
   }

   /**
    * Appends without rebuilding; the next paint sees the larger item count and rebuilds the boxes
    * then.
    */
   public void add(StringBuffer s) {
      items.add(s);
   }

   public void addItem(String s) {
      items.add(s);
      recreatecboxes();
   }

   /**
    * cboxcount is the number of boxes currently added to the panel and can lag behind items; only
    * the first cboxcount entries of cb are in use.
    */
   int cboxcount=0;
   Checkbox[] cb=null;
   CheckboxGroup cbox;

   public void recreatecboxes() {
      // Zero columns would divide by zero below, so nothing is built.
      if(FColumns==0) return;
         try {
      // With no derived font yet, setFont derives one and calls this method again; that inner call
      // finds FONTJ set and builds the boxes, and this call then builds them once more.
      if(FONTJ==null) setFont(FONT);
      int LineHeight=
      c!=null?c.getFontMetrics(FONTJ).getHeight():10;
      // Old boxes are removed before counting, so a shorter item list leaves none behind.
      for(int i=0;i<cboxcount;i++)
         remove(cb[i]);
      cboxcount=0;
         int count=items.count();
   
         // Rounds up: 5 items in 2 columns give (5+1)/2 = 3 rows.
         int rows=(count+FColumns-1)/FColumns;
         // With no items the old boxes are already gone and nothing new is built.
         if(rows==0) return;
   
         // Example: width 210 with 2 columns gives (210-10)/2 = 100 pixels per column.
         int cboxwidth=(width-10)/FColumns;
         // getGraphics returns null while the panel is not displayable; the resulting exception is
         // caught below with cboxcount still 0, so the next paint tries again.
         Graphics gr=getGraphics();
         int ToH=5,cyoffset=ToH+gr.getFontMetrics().getAscent();
         gr.dispose();
         // Example: height 100 and ascent 10 give cyoffset 15 and (100-20)/3 = 26 pixels for each
         // of 3 rows.
         int cboxheight=(height-(ToH+cyoffset))/rows;
         
         cb=new Checkbox[count];
         cbox=new CheckboxGroup();
   
         for(int i=0;i<count;i++) {
            String S=items.getString(i);
            // Removes the first '&' from each label the same way setcaption does for the caption.
            int jj=dutil.pos("&",S);
            if(jj>0)
               S=dutil.CopySB(S,1,jj-1).append(dutil.CopySB(S,jj+1,255).toString()).toString();
            // The first box starts selected, so a freshly built group reports index 0.
            cb[i]=new Checkbox(S,cbox,i==0);
            cb[i].setFont(FONTJ);
            // Fills column by column: with 3 rows, item 4 goes to column 4/3 = 1 and row 4%3 = 1,
            // at x = cboxwidth+8 and y = cboxheight+cyoffset.
            cb[i].reshape((i/rows)*cboxwidth +8,(i%rows)*cboxheight +cyoffset,cboxwidth,cboxheight);
            // Each box reports to this panel, so Enter and selection changes on a box are handled
            // here.
            cb[i].addMouseListener(this);
            cb[i].addItemListener(this);
            cb[i].addKeyListener(this);
            add(cb[i]);
            cb[i].show(true);
            cboxcount++;
         }
         repaint();
      }
      catch(Exception e) {
         // Any failure is printed and building stops, keeping the boxes added so far.
         System.out.println("dchkboxg.1 "+e);
      }
   }

   /**
    * Returns the first checked box; -1 when no boxes are built or none is checked.
    */
   public int getSelectedIndex() {
      for(int i=0;i<cboxcount;i++)
         if(cb[i].getState()) return i;
      return -1;
   }

   /**
    * Out-of-range indexes, and indexes whose box is not built yet, are ignored.
    */
   public void select(int I) {
      if((I>=0)&&(I<cboxcount))
          cbox.setSelectedCheckbox(cb[I]);
   }

   boolean
      showing=true,
      enabled=true;

   public boolean isshowing() { return showing; }
   public boolean isenabled() { return enabled; }

   public Dimension minimumSize() {
      return new Dimension(4,4);
   }

   /**
    * Reports the size from the last reshape, which is 0 by 0 before any reshape.
    */
   public Dimension preferredSize() {
      return new Dimension(width,height);
   }

   public Dimension size() { return super.size(); }

   Color gBackground=Color.gray;
   
   ActionListener AL;

   public void paint(Graphics g) {
      super.paint(g);
      {
         int count=items.count();
         // Catches items added through add(StringBuffer) or boxes that could not be built earlier.
         if(count!=cboxcount) recreatecboxes();
      }
      if(FONTJ==null) setFont(dutil.defaultfont);
      g.setFont(FONTJ);
      int LineHeight=
        g.getFontMetrics().getAscent();
      // The border starts two thirds of the ascent down, so its top edge runs through the caption;
      // an ascent of 12 puts it at y 8.
      dutil.draw3dbox(this,g,0,LineHeight*2/3,width,height-LineHeight*2/3,false);
      Color c=g.getColor();
      if(Caption.length()>0) {
         // Two lines in gBackground cover the border from x 8 to the caption width plus 10, making
         // a gap in which the caption is drawn with its baseline at LineHeight.
         g.setColor(gBackground);
         g.drawLine(8,LineHeight*2/3,g.getFontMetrics().stringWidth(Caption)+10,LineHeight*2/3);
         g.drawLine(8,LineHeight*2/3+1,g.getFontMetrics().stringWidth(Caption)+10,LineHeight*2/3+1);
         g.setColor(c);
         g.drawString(Caption,10,LineHeight);
      }
   }

   /**
    * The geometry is stored before rebuilding because recreatecboxes reads width and height.
    */
   public void reshape(int x,int y,int width,int height) {
      rx=x;this.y=y;this.width=width;this.height=height;
      super.reshape(x,y,width,height);
      recreatecboxes();
   }

   /**
    * Lets the parent container see the event first; the result returned is always the default
    * handler's, and the other forwarding methods below work the same way.
    */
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

   /**
    * Holds one listener only; a later call replaces the earlier one.
    */
   public void addActionListener(ActionListener l) {
      AL=l;
   }
   
   String ACS="";
   public void	setActionCommand(String S) {
      ACS=S;
   }

   public void mouseClicked(MouseEvent e) {}
   public void mousePressed(MouseEvent e) {}
   public void mouseReleased(MouseEvent e) {}
   public void mouseEntered(MouseEvent e) {}
   public void mouseExited(MouseEvent e) {}
   
   Font FONTJ;
   /**
    * FONT keeps the requested font, while FONTJ, built by dutil.mFont with the size from
    * dutil.JSize, is the one applied to the panel and the boxes, which are then rebuilt with it.
    */
   public void setFont(Font newFont) {
      FONT=newFont;
      FONTJ=dutil.mFont(FONT.getName(),FONT.getStyle(),dutil.JSize(FONT.getSize()));
      super.setFont(FONTJ);
      recreatecboxes();
   }
   
   public Font getFont() {
      // Initialises the font on first use when none is set.
      if(FONT==null) setFont(dutil.defaultfont);
      return FONTJ!=null?FONTJ:FONT;
   }

   public Font getFont2() { return super.getFont(); }

   /**
    * gBackground also paints the gap behind the caption, so the gap matches the new background.
    */
   public void setBackground(Color c) {
      gBackground=c;
      super.setBackground(c);
   }
   
   /**
    * Registered on the panel and on every box; Enter while visible runs Default on whichever
    * owner, frame or dialog, this group was given.
    */
   public void keyPressed(KeyEvent e) {
      if(isVisible()) {
         if(e.getKeyCode()==KeyEvent.VK_ENTER) {
            if(df!=null) df.Default();
            if(dd!=null) dd.Default();
         }
      }
   }


   public void keyReleased(KeyEvent e) {}
   public void keyTyped(KeyEvent e) {}

   /**
    * Every item event from any box raises one action event carrying ACS; the listener must call
    * getSelectedIndex to learn which box is checked.
    */
   public void itemStateChanged(ItemEvent e) {
      if(AL!=null) AL.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,ACS));
   }
}
