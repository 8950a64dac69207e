/*
 * Places a row of navigator buttons for a dbprop dataset inside a rectangle of the frame. shownav
 * marks which buttons are wanted and counts them. create, also called by reshape, then splits the
 * width equally among the counted buttons and places the marked ones left to right in a fixed
 * order, shrinking the rest to zero size and hiding them. shownav calls must come before create
 * for the layout to include those buttons.
 */
package d2j;

import java.awt.Button;
import java.awt.Frame;

public class dbprop3 {

 public dbprop datasource1;
 public Button nbfirst,nbprior,nbnext,nblast,nbinsert,nbdelete,nbedit,nbpost,nbcancel,nbrefresh;
 boolean snbfirst,snbprior,snbnext,snblast,snbinsert,snbdelete,snbedit,snbpost,snbcancel,snbrefresh;
 int sbuttons,ftop,fleft,fwidth,fheight;
 Frame FormF;

 public dbprop3(Frame FormAa,int ft,int fl,int fw,int fh,dbprop datasource) {
  datasource1=datasource;
  FormF=FormAa;
  ftop=ft;
  fleft=fl;
  fwidth=fw;
  fheight=fh;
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

 public void reshape(int fl,int ft,int fw,int fh) {
  ftop=ft;
  fleft=fl;
  fwidth=fw;
  fheight=fh;
  create();
 }

 /**
  * Each call increments sbuttons, including repeats and numbers outside 1 to 10, and every such
  * call narrows each button's share of the width.
  */
 public void shownav(int nbutton) {
  switch (nbutton) {
    case 1:
    {snbfirst=true;} break;
    case 2:
    {snbprior=true;} break;
    case 3:
    {snbnext=true;} break;
    case 4:
    {snblast=true;} break;
    case 5:
    {snbinsert=true;} break;
    case 6:
    {snbdelete=true;} break;
    case 7:
    {snbedit=true;} break;
    case 8:
    {snbpost=true;} break;
    case 9:
    {snbcancel=true;} break;
    case 10:
    {snbrefresh=true;} break;
  }
  sbuttons++;
 }

 /**
  * Returns whether the button was shown, so create moves the next slot along only for visible
  * buttons.
  */
 boolean setbutton(boolean b,Button nb,int pos,int nbw) {
  if (b) {
   nb.reshape(fleft+(nbw*pos)+pos,ftop,nbw,fheight);
   nb.show(true);
   return (true);
  } else {
   nb.reshape(0,0,0,0);
   nb.show(false);
   return (false);
  }
 }

 public void create() {
  int nbw;
  // The width left after a 1-pixel gap between buttons is divided evenly. For example, fwidth 200
  // with 4 buttons gives (200-3)/4 = 49, placed at fleft, fleft+50, fleft+100 and fleft+150.
  if (sbuttons>0) nbw=(fwidth-(sbuttons-1))/sbuttons; else nbw=0;
  int pos=0;
  if (setbutton(snbfirst,nbfirst,pos,nbw)) pos++;
  if (setbutton(snbprior,nbprior,pos,nbw)) pos++;
  if (setbutton(snbnext,nbnext,pos,nbw)) pos++;
  if (setbutton(snblast,nblast,pos,nbw)) pos++;
  if (setbutton(snbinsert,nbinsert,pos,nbw)) pos++;
  if (setbutton(snbdelete,nbdelete,pos,nbw)) pos++;
  if (setbutton(snbedit,nbedit,pos,nbw)) pos++;
  if (setbutton(snbpost,nbpost,pos,nbw)) pos++;
  if (setbutton(snbcancel,nbcancel,pos,nbw)) pos++;
  if (setbutton(snbrefresh,nbrefresh,pos,nbw)) pos++;
 }
}
