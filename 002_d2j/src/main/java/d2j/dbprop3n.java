/*
 * Places up to ten AWT buttons side by side inside a stored rectangle and keeps one show flag for
 * each button. Callers set the flags with shownav and then call create, either directly or through
 * reshape, which first stores new bounds. create shares the width evenly and packs the shown
 * buttons from left to right in a fixed order.
 */
package d2j;

import java.awt.Button;
import java.awt.Frame;

public class dbprop3n
{
   public dbpropn  datasource1;





   public Button nbfirst;
   public Button nbprior;
   public Button nbnext;
   public Button nblast;
   public Button nbinsert;
   public Button nbdelete;
   public Button nbedit;
   public Button nbpost;
   public Button nbcancel;
   public Button nbrefresh;

   boolean snbfirst;
   boolean snbprior;
   boolean snbnext;
   boolean snblast;
   boolean snbinsert;
   boolean snbdelete;
   boolean snbedit;
   boolean snbpost;
   boolean snbcancel;
   boolean snbrefresh;

   /**
    * Counts calls to shownav, not distinct flags, so a repeated code or one outside 1 to 10 still
    * raises it and narrows each button in create.
    */
   int sbuttons;




   Frame FormF;
   int ftop;
   int fleft;
   int fwidth;
   int fheight;

/**
 * Every flag starts cleared, so nothing shows until shownav and create have run.
 */
public dbprop3n(Frame parentform, int top, int left, int width, int height, dbpropn db1)
  {
   datasource1=db1;

   FormF=parentform;
   ftop=top;
   fleft=left;
   fwidth=width;
   fheight=height;




   nbfirst=new Button("F");
   nbprior=new Button("P");
   nbnext=new Button("N");
   nblast=new Button("L");
   nbinsert=new Button("+");
   nbdelete=new Button("-");
   nbedit=new Button("E");
   nbpost=new Button("P");
   nbcancel=new Button("X");
   nbrefresh=new Button("R");

   snbfirst=false;
   snbprior=false;
   snbnext=false;
   snblast=false;
   snbinsert=false;
   snbdelete=false;
   snbedit=false;
   snbpost=false;
   snbcancel=false;
   snbrefresh=false;
   }

 /**
  * Takes left before top, which is the reverse of the constructor's order.
  */
 public void reshape(int left, int top, int width, int height)
{
ftop=top;
fleft=left;
fwidth=width;
fheight=height;
create();
}


public void shownav(int butt)
{
 switch(butt)
  {
 case 1:
   snbfirst=true;
    break;
 case 2:
   snbprior=true;
    break;
 case 3:
   snbnext=true;
    break;
 case 4:
   snblast=true;
    break;
 case 5:
   snbinsert=true;
    break;
 case 6:
   snbdelete=true;
    break;
 case 7:
   snbedit=true;
    break;
 case 8:
   snbpost=true;
    break;
 case 9:
   snbcancel=true;
    break;
 case 10:
   snbrefresh=true;
    break;
 default:
   break;

  }
sbuttons++;
}

   /**
    * A shown button goes in slot num, with one pixel of gap for each earlier slot: fleft 10, width
    * 30 and num 2 give x = 72. Hidden buttons are shrunk to zero size, and the return value tells
    * the caller whether the slot was used.
    */
   boolean setbutton(boolean show, Button but, int num, int width)
    {
      if(show) {
       but.reshape(fleft+num*width+num,ftop,width,fheight);
         but.show(true);
         return true; }
      else
               {
                   but.reshape(0,0,0,0);
                   but.show(false);
                   return false;
               }
    }


public void create()
{
 int width;

  // One pixel for each gap is taken out before the integer division: fwidth 100 with 4 counted
  // buttons gives (100 - 3) / 4 = 24.
  if (sbuttons>0) width=(fwidth-(sbuttons-1))/sbuttons;
   else width=0;

 // p moves on only for shown buttons, so hidden ones leave no hole in the row.
 int p=0;



   if(setbutton(snbfirst,nbfirst,p,width)) p++;
   if(setbutton(snbprior,nbprior,p,width)) p++;
   if(setbutton(snbnext,nbnext,p,width)) p++;
   if(setbutton(snblast,nblast,p,width)) p++;
   if(setbutton(snbinsert,nbinsert,p,width)) p++;
   if(setbutton(snbdelete,nbdelete,p,width)) p++;
   if(setbutton(snbedit,nbedit,p,width)) p++;
   if(setbutton(snbpost,nbpost,p,width)) p++;
   if(setbutton(snbcancel,nbcancel,p,width)) p++;
   if(setbutton(snbrefresh,nbrefresh,p,width)) p++;


}
}
