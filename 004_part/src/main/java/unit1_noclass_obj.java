/*
 * Fetches message boards, checks a list of forums for new messages and shows stored message files
 * in the forms reached through global. The check runs through these calls: checkfornew calls
 * checkforums, which calls checkforum once for each line of the forum list file. Each checkforum
 * call goes through retrieve_file2 to loadfilesfor with "CHECK", and every forum reported as new
 * is written to the forumswithnew file. displayfile reads a stored message, decodes entities with
 * convert_all, and fills a memo along with the link, author and subject fields in global.unit1.
 * State is shared through global.unit1 flags, and init1 must run before gettopmsg because
 * gettopmsg joins paths with filepaths.
 */
import d2j.*;
final class  unit1_noclass_obj implements Cloneable
{
/**
 * Points at this same instance from construction on.
 */
unit1_noclass_obj Ptr = this;   //because this object is noclass
unit1_noclass_obj objectcopy;
    public Object clone2() { return (unit1_noclass_obj) this.clone(); }
    /**
     * Makes a shallow copy through Object.clone, so the copy's Ptr and objectcopy still refer to
     * whatever the original's did. A CloneNotSupportedException becomes an InternalError, and any
     * other exception is printed and yields a plain Object rather than a unit1_noclass_obj.
     */
    public    Object clone() {
        try { return (unit1_noclass_obj) super.clone(); }
        catch (CloneNotSupportedException e) { throw new InternalError( e.toString() ); }
        catch (Exception e) {
            Thread.dumpStack();
            System.out.println(e);	//***change this for utilities
            return new Object();
            }
        }


  /**
   * Has an empty body, so calling it has no effect.
   */
  void    update_news( StringBuffer newsfile )
{
}

  /**
   * Opens a board post page through btool.displayURL, with the copied id as the query parameter.
   * When rep is true it adds reply=true and a #reply anchor; when false it adds reply=false. A
   * null postid leaves id null, so id.toString() throws inside the try and the exception is only
   * printed.
   */
  void    postreply( StringBuffer postid,  boolean rep )
{
  final StringBuffer id= (postid==null)? null:new StringBuffer(postid.toString());
    final  boolean reply= (rep);
    try
    {
    	if ( reply)
	    {
	    btool.displayURL(  "http://boards.fool.com/Registered/Post.asp?id="+id.toString()+
	       "&reply=true"+"#reply");
        }
    else
        {
        btool.displayURL(  "http://boards.fool.com/Registered/Post.asp?id="+id.toString()+"&reply=false");
        }
    }
    	catch (  java.lang.Exception e )
    	{
      	  System.out.println( "Exception in postreply "+ e);
    	}
}

/**
 * Builds a fetch for "LOADUP" and runs its init2 with "1"; any failure is printed, not thrown.
 */
void init2()
{
	try{
	fetch myfetch = new fetch (new StringBuffer("LOADUP") );
	myfetch.init2( new StringBuffer("1")  );
	}
	catch (  java.lang.Exception e )
	{ System.out.println("Exception in init2 "+e);   }
}

/**
 * Stores the platform path separator in filepaths, which gettopmsg needs when it builds the
 * returned path.
 */
void init1()
{
	global.unit1.filepaths = new StringBuffer(dutil.SetS(
	java.io.File.separatorChar));
}

/**
 * Lists the directory and, for every entry whose name contains "MSG", reads the number after "MSG"
 * and keeps the largest. For example, if entries yield 3 and 12, x ends at 12 and the result is
 * the directory, the separator, then "MSG12". An empty buffer comes back when the path is not a
 * directory, nothing matches, or an exception occurs.
 */
StringBuffer   gettopmsg( StringBuffer dirname_noslash )
{
StringBuffer result = new StringBuffer();
final  StringBuffer topdirname= (dirname_noslash==null)? null:new StringBuffer(dirname_noslash.toString());
    try
    {
    int i;
    String s[];
    // Starting at -1 lets a file numbered 0 still count as found in the x>=0 test below.
    int x = -1;
    StringBuffer oab;
    String newab;
    int num;

    java.io.File direc = new java.io.File(topdirname.toString());
    if (direc.isDirectory())
        {
        s = direc.list();
        for (i=0; i<s.length; i++)
            {
            oab = new StringBuffer(s[i]);
            if (dutil.pos("MSG", oab)>0)
                {
                newab = dutil.copySB(oab, dutil.pos("MSG", oab)+3, 255);
                num = dutil.cint(newab);
                if (num>x)
                    x = num;
                }
            }
        }


    if (x>=0)
        {
        result = new StringBuffer(
        topdirname.toString()
         +global.unit1.filepaths.toString()+"MSG"+ dutil.SetS(x) );
        }
}
    catch (  java.lang.Exception e )
    {
      System.out.println( "Exception in gettopmsg "+ e);
    }
    return result;
}

/**
 * Copies both arguments and hands them to loadfilesfor; checkforum passes "CHECK" as chk.
 */
void    retrieve_file2( StringBuffer board,  StringBuffer chk)
{
final  StringBuffer tmp_board= (board==null)? null:new StringBuffer(board.toString());
final  StringBuffer tmp_chk= (chk==null)? null:new StringBuffer(chk.toString());
try {
	loadfilesfor( tmp_board, tmp_chk );
	}
	catch (  java.lang.Exception e )
	{ System.out.println("Exception in retrieve_file2 "+e);   }
}

/**
 * The empty url selects the mode that starts from the board's start page.
 */
void    loadfilesfor( StringBuffer board)
{
 loadfilesfor( board,  new StringBuffer());
}

/**
 * Chooses its mode from url. "CHECK" fetches the start page and at most one earlier page. An empty
 * url fetches the start page and then follows earlier pages. Any other text is treated as an
 * earlier-page reference and fetched directly. A null url throws on url.toString(), and the
 * exception is caught and printed.
 */
void    loadfilesfor( StringBuffer board,StringBuffer url)
{
final  StringBuffer tmp_board= (board==null)? null:new StringBuffer(board.toString());
try {
	// An interrupted sleep lands in the general catch, and then nothing is fetched.
	Thread.sleep(100);
	fetch myfetch = new fetch ( tmp_board );
	yahoo tmpyahoo = new yahoo();
	int ignorefirst = 0;
	if (url.toString().compareTo( "CHECK") == 0) ignorefirst = 1;
	// After the start page, HTMLREF, if set, is resolved against the start URL by make_url and
	// fetched as well.
	if (ignorefirst != 0 || url.length() == 0)
	{
	myfetch.fetch_url( tmpyahoo.StartURL_StockBoard(board) );
	global.unit1.form1.retrievemsg.setText("connecting to "+tmp_board);
	if (myfetch.HTMLREF != null)
    	myfetch.fetch_url( myfetch.make_url( tmpyahoo.StartURL_StockBoard(board), myfetch.HTMLREF ) );
    } else
    {
    // Skips the start page and seeds the loop so that its first pass fetches the supplied
    // reference.
    myfetch.URLFile++;
    myfetch.PREVHTMLREF = url;
    }

	// The loop runs while PREVHTMLREF is non-null. With ignorefirst set, it is cleared after the
	// first pass. Otherwise it is cleared once count passes 50, so the loop makes at most 51
	// fetches.
	int count = 0;		//limit how many previous pages are followed
	while (myfetch.PREVHTMLREF != null)
	{
    count++;
	myfetch.fetch_url( myfetch.make_url( tmpyahoo.StartURL_StockBoard(board), myfetch.PREVHTMLREF ) );
	if (count > 50 || ignorefirst != 0) myfetch.PREVHTMLREF = null;
	}
	}
	catch (  java.lang.Exception e )
	{ System.out.println("Exception in loadfilesfor "+e);   }
}

//checks one forum for new messages and writes its name to d.ddfile if any were found
void   checkforum( dvars d, StringBuffer fr_sb )
	{
final  StringBuffer forumname= (fr_sb==null)? null:new StringBuffer(fr_sb.toString());
    try
    {
    // displayfile returns at once while this flag is set, so pages fetched during a check are not
    // shown.
    global.unit1.checkingfornewmail = true;
    global.unit1.gotnewmail = false;       //will be true if got new
    retrieve_file2 ( dutil.SetSB(forumname), dutil.SetSB(dutil.SetSB("CHECK")) );
    if (global.unit1.gotnewmail == true)
    {
      // This flag stays true across later forums and tells checkfornew that at least one forum had
      // news.
      global.unit1.gotanynewforums = true;
      d.ddfile.writeBytes( dutil.SetS(dutil.SetSB(forumname)));
      d.ddfile.writeBytes("\r\n");
    }
    // If an exception occurs earlier in the try, this line is skipped and the flag stays true.
    global.unit1.checkingfornewmail = false;
}
    catch (  java.lang.Exception e )
    {
      System.out.println( "Exception in checkforum "+ e);
    }
}

/**
 * Does nothing when the forum list file is missing. Otherwise it checks one forum per line until
 * end of file or until abortpager becomes true.
 */
void   checkforums( dvars d)
    {
    StringBuffer tmpstr = new StringBuffer ();
dfile myfile = new dfile();
    try
    {
    if ( (new java.io.File(dutil.SetS(dutil.SetS(dutil.SetSB(global.unit2.forumlistfile))))).exists() )
        {
        myfile.F = new java.io.File( dutil.SetS(global.unit2.forumlistfile));

        myfile.reset();
        while ( !myfile.eof() && global.unit1.abortpager == false )
        {
        dutil.AsgnS(tmpstr, dutil.SetS(dutil.readinlnT_stringbuffer(myfile.FI)));
        // Each forum gets a fresh dvars around the same output file, and the file is copied back
        // afterwards so the next forum writes to the same stream.
        dvars d_tmp = new dvars(d.ddfile);
	    checkforum(d_tmp,  dutil.SetSB(tmpstr) );
	    d.ddfile = d_tmp.ddfile;		//square peg round hole
	    }
        // Closing happens only on the normal path; an exception skips it.
        myfile.close();
        }

}
    catch (  java.lang.Exception e )
    {
      System.out.println( "Exception in checkforums "+ e);
    }
}
//------------------------
void     checkfornew()
{
// Rewrites the forumswithnew file by checking every forum. When any forum had news and no abort
// was requested, it stops the polling timer, copies the file's lines into form3's list box, shows
// form3, hides form5 and beeps.
StringBuffer tmpstr = new StringBuffer();
dfile myfile = new dfile();
dfile mynewfile = new dfile();

    try
    {
    // Cleared first so the result reflects only this pass.
    global.unit1.gotanynewforums = false;

	myfile.F = new java.io.File(dutil.SetS(global.unit1.forumswithnew));
	// FileOutputStream without append truncates the file, so names from earlier passes are
	// dropped.
	myfile.FO = new java.io.DataOutputStream(new java.io.FileOutputStream(myfile.F));
    dvars d = new dvars(myfile);
    checkforums(d);
	// The stream must be closed before the same file is reopened for reading below.
	d.ddfile.close();

   if (global.unit1.gotanynewforums  && (!global.unit1.abortpager))
   	{
      dutil.beep();

      // waitfornewmsgs re-enables this timer.
      global.unit1.form1.Ptr.timer1.enabled = false;

      // Cleared so the list box shows only this pass's forums.
      global.unit3.form3.Ptr.listbox1.clear();
      mynewfile.F = new java.io.File(dutil.SetS(global.unit1.forumswithnew));
      mynewfile.reset();
      while (!mynewfile.eof()  )
       {
       dutil.AsgnS( tmpstr, dutil.SetS ( dutil.readinlnT_stringbuffer( mynewfile.FI ) ) );
	   global.unit3.form3.Ptr.listbox1.items.add( dutil.SetSB(tmpstr) );
	   }
	   mynewfile.close();

      global.unit3.form3.Ptr.show(true);
      global.unit5.form5.Ptr.show(false);

	  dutil.beep();
	  dutil.beep();
      dutil.beep();
      }

}
    catch (  java.lang.Exception e )
    {
      System.out.println( "Exception in checkfornew "+ e);
    }
}

//replaces every occurrence of bb in ab with cb
void     convert_all( StringBuffer ab, StringBuffer bb, StringBuffer cb)
{
  final  StringBuffer what= (bb==null)? null:new StringBuffer(bb.toString());
  final  StringBuffer withwhat= (cb==null)? null:new StringBuffer(cb.toString());
  int opos = 0;
  short pos = 0;
    try
    {
    // Searches again from the start of ab after every replacement. For example, "a&lt;b&lt;"
    // becomes "a<b&lt;" and then "a<b<", and the loop ends when no match remains.
    pos = (short) dutil.pos( what, ab );
    while (pos > 0) {
        dutil.AsgnS( ab,
        dutil.copySB( ab, 1, pos-1),
        dutil.SetS(withwhat),
        dutil.SetS(dutil.CopySB( ab, pos+what.length(), 99999)) );

         pos = (short) dutil.pos( what, ab );
        }
    }
    catch (  java.lang.Exception e )
    {
      System.out.println( "Exception in convert_all "+ e);
    }
}
//------------------------

void     displayfile( StringBuffer filenameinput)
   {String numberstr = "";
    // A file named exactly "I.HTM" goes into form4's memo. Any other file goes into form1's memo,
    // label2 and the author and subject fields.
    int count = 0;int count2 = 0;
   dfile FILE1F = new dfile();
   final  StringBuffer filename = (filenameinput==null)? null:new StringBuffer(filenameinput.toString());
	boolean done = false;
	StringBuffer line = new StringBuffer();
	boolean ismainmessages = false;
    short result = 0;
    try {
    ismainmessages = (dutil.SetS(filename).compareTo( dutil.SetS( dutil.SetSB(dutil.
                                SetSB( "I.HTM" ) ) ) ) == 0);

    // Nothing is cleared or shown while a forum check is running.
    if (global.unit1.checkingfornewmail) return;

    if (ismainmessages) {
        //main board messages
        global.unit4.form4.Ptr.memo1.setText("");
    } else {
        global.unit1.form1.Ptr.memo1.setText("");
    }

    // Cleared first so values from a previous file do not survive when this file has no end
    // record.
    dutil.AsgnS( global.unit1.currentmsgnum, "");
    dutil.AsgnS( global.unit1.prevlink, "");
    dutil.AsgnS( global.unit1.nextlink, "");

    // The text after "MSG" in the file name becomes currentmsgnum, which label2 shows later.
    if (dutil.pos("MSG", filename)>0)
        {
        numberstr = dutil.SetS( dutil.copySB ( filename, dutil.pos("MSG", filename)+3, 255) );
        dutil.AsgnS( global.unit1.currentmsgnum, numberstr );
        }

    result = (short) dutil.Getioresult();
    FILE1F.F = new java.io.File(dutil.SetS(filename));
	FILE1F.reset();


    done = false;

    // The file is read only when dutil.Getioresult reports 0 after reset.
    if (dutil.Getioresult() == 0) {
        // For non-main files the first line is the file id, not body text.
        if (!ismainmessages) {
        	dutil.AsgnS(global.unit1.currentfileid,
            	dutil.SetS(dutil.readinlnT_stringbuffer( FILE1F.FI )));
        }
        

        // Body lines run until a line starting with chr(1). The next four lines after that marker
        // are the previous link, next link, author and subject.
        while ( (!FILE1F.eof() ) && (!done)) {
            dutil.AsgnS(line , dutil.SetS(dutil.readinlnT_stringbuffer( FILE1F.FI )));

            if (dutil.charAt( line, 0 ) == dutil.charAt( dutil.chr( 1 ), 0 )) {
 //end record
                done = true;

                dutil.AsgnS(global.unit1.prevlink,
                	dutil.SetS(dutil.readinlnT_stringbuffer( FILE1F.FI )));
                dutil.AsgnS( global.unit1.nextlink,
                	dutil.SetS(dutil.readinlnT_stringbuffer( FILE1F.FI )));
                dutil.AsgnS( global.unit1.authortag,
                	dutil.SetS(dutil.readinlnT_stringbuffer( FILE1F.FI )));
                dutil.AsgnS( global.unit1.subjecttag,
                	dutil.SetS(dutil.readinlnT_stringbuffer( FILE1F.FI )));
                // Only form1 shows subject and author; both fields are widened to 300 while
                // keeping their position and height.
                if ( !ismainmessages ) {
                    global.unit1.form1.Ptr.subjecttag
                    	.setText(dutil.SetS( dutil.SetSB ( dutil.SetS( global.unit1.subjecttag ) ) ));
                    global.unit1.form1.Ptr.authortag.setText(dutil.SetS( dutil.
                    			SetSB ( dutil.SetS( global.unit1.authortag ) ) ));

                    global.unit1.form1.Ptr.subjecttag.reshape(
                    	global.unit1.form1.Ptr.subjecttag.bounds().x, 
                    	global.unit1.form1.Ptr.subjecttag.bounds().y,
                    	dutil.cint( 300 ),
                    	global.unit1.form1.Ptr.subjecttag.bounds().height);

                    global.unit1.form1.Ptr.authortag.reshape(
                    	global.unit1.form1.Ptr.authortag.bounds().x, 
                    	global.unit1.form1.Ptr.authortag.bounds().y, 
                    	dutil.cint( 300 ),												
                    	global.unit1.form1.Ptr.authortag.bounds().height);
                    
                }
            } else {
                // "&amp;" is decoded last, so text such as "&amp;lt;" ends as "&lt;" rather than
                // "<".
                convert_all(line, dutil.SetSB(dutil.SetSB("&quot;")), dutil.SetSB(dutil.SetSB("\"")));
                convert_all(line, dutil.SetSB(dutil.SetSB("&lt;")), dutil.SetSB(dutil.SetSB('<')));
                convert_all(line, dutil.SetSB(dutil.SetSB("&gt;")), dutil.SetSB(dutil.SetSB('>')));
                convert_all(line, dutil.SetSB(dutil.SetSB("&spac;")), dutil.SetSB(dutil.SetSB(' ')));
                convert_all(line, dutil.SetSB(dutil.SetSB("&amp;")), dutil.SetSB(dutil.SetSB('&')));
                if (ismainmessages) {
                    //main board messages
                    dutil.linesadd(global.unit4.form4.Ptr.memo1, dutil.SetSB ( line));
                } else {
                    dutil.linesadd(global.unit1.form1.Ptr.memo1, dutil.SetSB ( line));
                }
            }
        }

        // Sets start and end to the same value, leaving an empty selection at position 1.
        if (ismainmessages) {
            //main board messages
            global.unit4.form4.Ptr.memo1.setSelectionStart(1);
            global.unit4.form4.Ptr.memo1.setSelectionEnd(global.unit4.form4.Ptr.memo1.getSelectionStart() + 0);
        } else {
            global.unit1.form1.Ptr.memo1.setSelectionStart(1);
            global.unit1.form1.Ptr.memo1.setSelectionEnd(global.unit1.form1.Ptr.memo1.getSelectionStart() + 0);
        }

        // Closing happens only on the path where the file was read.
        FILE1F.close();
    }

    // The label is updated even when the file could not be read. In that case it shows the number
    // taken from the file name, or nothing if the name lacks "MSG".
    if (!ismainmessages) {
        global.unit1.form1.Ptr.label2
        	.setText(dutil.SetS(  dutil.SetSB(dutil.SetS ( "Msg Number Shown: ") , 
        										dutil.SetS( global.unit1.currentmsgnum ), 
        										dutil.SetS("         " ))));
        global.unit1.form1.Ptr.label2.show(true);
    }

} catch ( java.lang.Exception e ) {
 	System.out.println( "Exception in displayfile "+ e);
}
}

/**
 * Only records the stock name in currentstock; nothing is fetched here.
 */
void     retrieve_file( StringBuffer stockstr)
{
final  StringBuffer stock= (stockstr==null)? null:new StringBuffer(stockstr.toString());
  try {
    dutil.AsgnS( global.unit1.currentstock, dutil.SetS( stock )  );

} catch ( java.lang.Exception e ) {
System.out.println( "Exception in retrieve_file "+ e);
  }
}

/**
 * Turns the polling timer back on after checkfornew stopped it.
 */
void    waitfornewmsgs()
{
try {
	global.unit1.form1.Ptr.timer1.enabled = true;
    }
catch (  java.lang.Exception e )
{ System.out.println("Exception in waitfornewmsgs "+e);   }
}
/**
 * Ignores parent and leaves every field at its initializer.
 */
unit1_noclass_obj(global parent)
{
}
	}
