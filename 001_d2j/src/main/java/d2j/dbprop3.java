package d2j;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the navigation buttons of one host and passes their clicks to the dataset of datasource1
 * and then to the host. The dialog constructor sets only FormD and the frame constructor sets only
 * FormF. The no-argument constructor leaves both null and creates no buttons.
 */
public  class dbprop3 implements ActionListener, Cloneable {
/*
 * Property class for dframe and ddialog. This class contains 
 * pointers to dbprop and buttons which are shown in the host.
 */
        /** Pointer to dbprop (Top) class: */
        public dbprop datasource1;
        /** "First" record button: */
	public Button nbfirst;
        /** "Prior" record button: */
	public Button nbprior;
        /** "Next" record button: */
	public Button nbnext;
        /** "Last" record button: */
	public Button nblast;
        /** "Insert" record button: */
	public Button nbinsert;
        /** "Delete" record button: */
	public Button nbdelete;
        /** "Edit" record button: */
	public Button nbedit;
        /** "Post" record button: */
	public Button nbpost;
        /** "Cancel" edit button: */
	public Button nbcancel;
        /** "Reload" records buttons: */
	public Button nbrefresh;
        /**
         * Show flags read by create(). init1() clears them and shownav() sets them.
         */
        boolean snbfirst,snbprior,snbnext,snblast;
        boolean snbinsert,snbdelete,snbedit,snbpost,snbcancel,snbrefresh;
        /**
         * Counts calls to shownav(), not distinct buttons. A repeated or out-of-range number still
         * counts, and create() divides the width by this count.
         */
        int sbuttons;
        public Object clone() {
	  	  try {
	    	    // Shallow copy. The clone shares the same Button objects, and their listener is
	    	    // still the original instance.
	    	    return (dbprop3) super.clone();
          	    } catch (CloneNotSupportedException e) {
	    	            // Cannot happen, since the class implements Cloneable.
	    	            throw new InternalError(e.toString());
	    	    }
                }

        public dbprop3() {
        }

        /**
	 * Same as the dframe constructor, but the buttons 
         * belong to a dialog. 
         * @param FormI "Host" dialog where buttons belong.
         * @param ftop Top coordinate of this property set.
         * @param fleft Left coordinate of this property set.
         * @param fwidth Width that will be shared by the buttons.
         * @param fheight Height for buttons
	 * @param datasource1 pointer to dbprop (Top) class.
         */

        public dbprop3(ddialog FormI,int ftop,int fleft,
                int fwidth,int fheight,dbprop datasource1) {
                this.datasource1=datasource1;
                this.FormD=FormI;
                this.ftop=ftop;
                this.fleft=fleft;
                this.fwidth=fwidth;
                this.fheight=fheight;
                init1();
        }


        ddialog FormD;
        dframe FormF;
        int ftop,fleft,fwidth,fheight;
        /**
         * This creates a property set to show the database position navigation buttons. 
         * This property set include pointer to dbprop which must know how to handle 
         * usual set of operations (goto first, goto previous, goto next, goto last, 
         * insert record etc.)
         * @param FormI "Host" frame where buttons belong.
         * @param ftop Top coordinate of this property set.
         * @param fleft Left coordinate of this property set.
         * @param fwidth Width that will be shared by the buttons.
         * @param fheight Height for buttons
	 * @param datasource1 pointer to dbprop (Top) class.
         */

        public dbprop3(dframe FormI,int ftop,int fleft,
                int fwidth,int fheight,dbprop datasource1) {
                this.datasource1=datasource1;
                this.FormF=FormI;
                this.ftop=ftop;
                this.fleft=fleft;
                this.fwidth=fwidth;
                this.fheight=fheight;
                init1();
        }


        /**
         * Makes fresh buttons with this object as listener and marks all of them hidden. sbuttons
         * is left unchanged. Labels are not unique ("P" is both prior and post), so events are
         * told apart only by action command.
         */
        public void init1() {
                this.nbfirst=new Button("F");
                nbfirst.setActionCommand("nbfirst");
                nbfirst.addActionListener(this);
                this.nbprior=new Button("P");
                nbprior.setActionCommand("nbprior");
                nbprior.addActionListener(this);
                this.nbnext=new Button("N");
                nbnext.setActionCommand("nbnext");
                nbnext.addActionListener(this);
                this.nblast=new Button("L");
                nblast.setActionCommand("nblast");
                nblast.addActionListener(this);
                this.nbinsert=new Button("+");
                nbinsert.setActionCommand("nbinsert");
                nbinsert.addActionListener(this);
                this.nbdelete=new Button("-");
                nbdelete.setActionCommand("nbdelete");
                nbdelete.addActionListener(this);
                this.nbedit=new Button("E");
                nbedit.setActionCommand("nbedit");
                nbedit.addActionListener(this);
                this.nbpost=new Button("P");
                nbpost.setActionCommand("nbpost");
                nbpost.addActionListener(this);
                this.nbcancel=new Button("X");
                nbcancel.setActionCommand("nbcancel");
                nbcancel.addActionListener(this);
                this.nbrefresh=new Button("R");
                nbrefresh.setActionCommand("nbrefresh");
                nbrefresh.addActionListener(this);
                snbfirst=false;
                snbprior=false;
                snbnext=false;
                snblast=false;
                snbinsert=false;
                snbdelete=false;
                snbpost=false;
                snbedit=false;
                snbcancel=false;
                snbrefresh=false;
        }

        /**
         * Redefines last given coordinates of property set.
         * This method call automatically creates buttons if they were specified.
         * @param ftop Top coordinate.
         * @param fleft Left coordinate.
         * @param fwidth Width.
         * @param fheight Height.
         */

	public void reshape(int fleft,int ftop,int fwidth,int fheight) {
		// Takes left before top, the reverse of the constructors' order. The new bounds take
		// effect at once because create() runs here.
		this.ftop=ftop;
		this.fleft=fleft;
		this.fwidth=fwidth;
		this.fheight=fheight;
		create();
	}

        /**
         * Marks a navigation button to be shown by create().
         * @param w Button number (1 first, 2 prior, 3 next, 4 last, 5 insert,
         * 6 delete, 7 edit, 8 post, 9 cancel, 10 refresh)
         */
        public void shownav(int w) {
               // Each number sets one flag. Showing a button twice only sets the same flag again,
               // and any other number sets nothing.
               switch (w) {
                      case  1:       /* dbfirst */
                             snbfirst=true;
                             break;
                      case  2:
                             snbprior=true;
                             break;
                      case  3:       /* dbnext */
                             snbnext=true;
                             break;
                      case  4:
                             snblast=true;
                             break;
                      case  5:        /* dbinsert */
                             snbinsert=true;
                             break;
                      case  6:
                             snbdelete=true;
                             break;
                      case  7:        /* dbedit */
                             snbedit=true;
                             break;
                      case  8:
                             snbpost=true;
                             break;
                      case  9:        /* dbcancel */
                             snbcancel=true;
                             break;
                      case 10:
                             snbrefresh=true;
                             break;
                      default:
                             break;
               }
               // Counted on every call, including the default branch.
               sbuttons++;
        }

	/**
	 * Place button part of property set shut them, expand or make invisible
         * this method called by create()
         * @param toshow Show button if true otherwice make it invisible
	 * @param nb Button to operate
	 * @param posnum position of button on screen (0,1,2,etc)
         * @param btwidth width of button
	 */
	boolean setbutton(boolean toshow, Button nb,int posnum,int btwidth) {
		// Returns whether the button took a slot, so create() advances posnum only for shown
		// buttons.
		boolean f=true;
                if (toshow) {
		    // x = fleft + posnum*(btwidth+1), which leaves a one-pixel gap between buttons.
		    // With btwidth 24, slots 0, 1 and 2 start at fleft, fleft+25 and fleft+50.
		    nb.reshape(fleft+posnum*btwidth+posnum,ftop,btwidth,fheight);
		    nb.show(true);
		}
                else {
		    f=false;
		    // Hidden buttons also get zero bounds. reshape and show(boolean) are the older AWT
		    // names of setBounds and setVisible.
		    nb.reshape(0,0,0,0);
		    nb.show(false);
		}
		return f;
	}


        /**
         * Lays out the shown buttons in one row, sharing the width of the
         * property set equally. This method uses already setted coordinates
         * (of property set, top, left, width and height).
         */
	public void create() {
                int posnum,btwidth;
                // One pixel per gap is taken off before the width is shared. For example, fwidth
                // 100 with 4 buttons gives (100-3)/4 = 24. With no shownav() call the width is 0,
                // and every button is hidden anyway.
                if (sbuttons>0) btwidth=(fwidth-(sbuttons-1))/sbuttons;
                else btwidth=0;
		posnum=0;
		// This call order fixes the left-to-right order of the buttons.
		if (setbutton(snbfirst,nbfirst,posnum,btwidth)) posnum++;
		if (setbutton(snbprior,nbprior,posnum,btwidth)) posnum++;
		if (setbutton(snbnext,nbnext,posnum,btwidth)) posnum++;
		if (setbutton(snblast,nblast,posnum,btwidth)) posnum++;
		if (setbutton(snbinsert,nbinsert,posnum,btwidth)) posnum++;
		if (setbutton(snbdelete,nbdelete,posnum,btwidth)) posnum++;
		if (setbutton(snbedit,nbedit,posnum,btwidth)) posnum++;
		if (setbutton(snbpost,nbpost,posnum,btwidth)) posnum++;
		if (setbutton(snbcancel,nbcancel,posnum,btwidth)) posnum++;
		if (setbutton(snbrefresh,nbrefresh,posnum,btwidth)) posnum++;
	}
        /**
         * Passes the change on to the host frame, or else the host dialog.
         * @param howmaster Move master position (0) or insert record (1).
         */
	public void SetDB(int howmaster) {
           // The frame wins when both are set. When neither is set, nothing happens.
           if (FormF!=null) FormF.SetDB(howmaster);
           else  if (FormD!=null) FormD.SetDB(howmaster);
	}


        /**
         * Call this or other subfunction to perform some action which is better to 
         * perform in event procedure in base class.
         * @param udfrom Which dataset send a message to this function.
         */
	public void SetDB(dbprop udfrom) {
	// udfrom identifies the master dataset the message came from; the host frame
	// hands its edit texts to it.
	if (FormF!=null) FormF.SetDB(udfrom);
	}


        /**
	 *  When button is pressed we must make corresponding action
	 *  on the dataset of datasource1 (move, delete, insert mode, post)
	 *  and then call SetDB so the host shows the new state.
         *  @param e Event origined.
	 */

	public void actionPerformed(ActionEvent e) {
		// == compares references, so a match needs the same String object given to
		// setActionCommand in init1(). Changing those literals to built strings would stop every
		// branch from matching.
		String arg = e.getActionCommand(); 
		if (arg == "nbfirst") {  /* goto first row */
			datasource1.dataset.firstrow();
			SetDB(0);
		}
		else if (arg == "nbprior") {  /* goto prior row */
			datasource1.dataset.priorrow();
			SetDB(0);
		}
		else if (arg == "nbnext") {  /* goto next row */
			datasource1.dataset.nextrow();
			SetDB(0);
		}
		else if (arg == "nblast") {  /* goto last row */
			datasource1.dataset.lastrow();
			SetDB(0);
		}
		else if (arg == "nbinsert") { /* insert row */
			// Only switches the dataset to insert mode; nothing is written until post. SetDB(1)
			// tells the host a record is being inserted.
			datasource1.dataset.ins=true;
			SetDB(1);
		}
		else if (arg == "nbdelete") {  /* delete row */
			datasource1.dataset.deletecrt();
			SetDB(0);
		}
		else if (arg == "nbedit") {
			// Edit changes nothing in the dataset; it only asks the host to redisplay.
			SetDB(0);
		}
		else if (arg == "nbpost") { /* (re)post row */
			/* insert (or renew,update) will be determined depends on ins boolean */
			datasource1.dataset.uquery(0);
			// Between the two uquery stages the host frame adds its field values.
			SetDB(datasource1.dataset);
			datasource1.dataset.uquery(1);
			// ins is cleared only after both uquery calls, since they choose insert or update by
			// it.
			datasource1.dataset.ins=false;
			SetDB(0);
		}
		else if (arg == "nbcancel") { /* make cancel not post */
			// Leaves insert mode without writing anything.
			datasource1.dataset.ins=false;
			SetDB(0);
		}
		else if (arg == "nbrefresh") {
			// Like edit, this only asks the host to redisplay.
			SetDB(0);
		}
	}
}
