/*
 * Downloads forum pages over HTTP and scans them one byte at a time with a small HTML state
 * machine, writing message text and link details to a file. fetch_url resets the parse state,
 * streams each byte through inbyte, and appends a trailer with the previous link, next link,
 * author and subject. inbyte hands finished tags to GotTag and text runs to GotText, which set the
 * shared fields MSGNUM, HTMLREF, PREVHTMLREF, NEXTHTMLREF, AUTHORTAG and SUBJECTTAG. When a
 * message number is found, the file is renamed to MSG<number> in the forum directory, unless that
 * file already exists.
 */
import d2j.*;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class fetch {
	boolean debug = false;
	StringBuffer InForum= new StringBuffer("ATHM");
	boolean updatingnews;
	dfile outFile;

	/**
	 * Uppercases the forum name, fills all maxtags name and value slots with empty buffers so that
	 * inctags can reuse them, and creates a directory named after the forum; that is where
	 * fetch_url puts the MSG files. Any failure to create the directory is ignored.
	 */
	fetch(StringBuffer forum) {
		InForum=dutil.toUCase(forum);
		tags=new StringBuffer[maxtags];
		tagvalues=new StringBuffer[maxtags];
		for (int i=0; i<maxtags; i++) {
			tags[i]=new StringBuffer();
			tagvalues[i]=new StringBuffer();
		}	
		try {
			new File(InForum.toString()).mkdir();
		} catch (Exception e) {}
	}
  
	
	/**
	 * Fetches the page named by msg plus ".htm", copies it byte by byte into I.HTM, then displays
	 * that file and shows form4; any exception is swallowed.
	 */
	public void init2(StringBuffer msg) {
		try {
			
			StringBuffer sb=new StringBuffer("http://www.newsreader.example/fool");
			sb.append(msg.toString());
			sb.append(".htm");
			URL url = new URL(sb.toString());
			URLConnection URLConnection_obj = (URLConnection)url.openConnection();
			int length;
			length = URLConnection_obj.getContentLength();
			// Pages that report fewer than 1000 bytes, or an unknown length (-1), are skipped
			// without writing anything.
			if (length<1000) return;
			InputStream stream = URLConnection_obj.getInputStream();
			outFile=new dfile();
			try {
			outFile.F=new File(dutil.SetS("I.HTM"));
			outFile.FO=new DataOutputStream(new FileOutputStream(outFile.F));
			int p;
			while ((p=stream.read())>=0)
			outFile.FO.writeByte((char)p);
			outFile.close();
			} finally {
				try { stream.close(); } finally { if (outFile.FO!=null) outFile.FO.close(); }
			}
			global.unit1_noclass_obj_var.displayfile(new StringBuffer("I.HTM"));
			global.unit4.form4.Ptr.show(true);
		} catch (Exception ex) {}
	}
		
	public void setstatus(StringBuffer msg) {
		global.unit1.form1.retrievemsg.setText(msg.toString());
	}
	public void setstatus(String msg) {
		setstatus(new StringBuffer(msg));
	}
	
	/**
	 * Strips one leading double or single quote and then a matching trailing quote, in place; a
	 * value with no leading quote is left unchanged.
	 */
	public void rid_quotes(StringBuffer s) {
		if (s.length()>0) {
			if (s.charAt(0)=='"') {
				dutil.AsgnS(s, dutil.CopySB(s,2,s.length()-1).toString());
				if (s.length()>0) {
					if (s.charAt(s.length()-1)=='"') {
						dutil.AsgnS(s,  dutil.CopySB(s,1,s.length()-1).toString());
					} 
				}
			} else if (s.charAt(0)=='\'') {
				dutil.AsgnS(s,  dutil.CopySB(s,2,s.length()-1).toString());
				if (s.length()>0) {
					if (s.charAt(s.length()-1)=='\'') {
						dutil.AsgnS(s, dutil.CopySB(s,1,s.length()-1).toString());
					} 
				}
			}
		}
	}
	public StringBuffer make_url(StringBuffer base, StringBuffer url) {
		 rid_quotes(url);
		 if (url.length()>7) {
		 	StringBuffer s=dutil.toUCase(url.toString());
		 	if ((s.charAt(0)=='H')&&(s.charAt(1)=='T')&&(s.charAt(2)=='T')&&(s.charAt(3)=='P')&&(s.charAt(4)==':')&&(s.charAt(5)=='/')&&(s.charAt(6)=='/')) {
			 	return new StringBuffer(url.toString());
		 	}
		 }
		 int p=-1;
		 // p ends as the index of the last '/' in base, or -1 when there is none; in that case url
		 // is returned on its own.
		 for (int i=0, iend=base.length(); i<iend; i++) { if (base.charAt(i)=='/') p=i; }
		 if (p>=0) {
		 	return dutil.CopySB(base,1,p+1).append(url.toString());
		 } else {
		  	return new StringBuffer(url.toString());
		 }
	}
	
	/**
	 * Works on a copy, so the caller's tag value keeps its quotes; GotTag compares quoted values
	 * such as "\"top\"" as literal strings.
	 */
	public int IntValue(StringBuffer s) {
		StringBuffer  T= new StringBuffer(s.toString());
		rid_quotes(T);
		return dutil.Valint(T);
	}
	
	/**
	 * While updatingnews is set, fetch_url writes every byte of the quote page to the file "NEWS"
	 * plus the forum name, with no filtering.
	 */
	public void update_news() {
		updatingnews=true;
		fetch_url(new StringBuffer("http://quicken.excite.com/investments/quotes/?symbol=").append(InForum.toString()).toString(),String.valueOf("NEWS").concat(String.valueOf(InForum.toString())));
		updatingnews=false;
	}
	/**
	 * Counts calls to fetch_url; the first call (value 1) is parsed as the thread list and every
	 * later call as a message page.
	 */
	int URLFile=0;
	
	
	boolean inmsgtext=false;
	void fetch_url(String url) { fetch_url(url,"junk.html"); }
	/**
	 * Resets every per-page field before it connects, so nothing found on the previous page can
	 * carry over into this page's trailer or file name.
	 */
	void fetch_url(String url, String filename) {
		try {
			global.unit1.stopretrieval=false;
			URLFile++;
			HTMLREF=null;
			PREVHTMLREF=null;
			NEXTHTMLREF=null;
			MSGNUM=-1;
			AUTHORTAG=new StringBuffer("");
			InAuthorTag=false;
			SUBJECTTAG=new StringBuffer("");
			InSubjectTag=false;
			if (debug) System.out.println(String.valueOf(String.valueOf("Fetch URL [").concat(String.valueOf(url))).concat(String.valueOf("]")));
			URL u=new URL(url);
			URLConnection conn=(URLConnection) u.openConnection();
			int length=conn.getContentLength();
			// A negative length is reported as a connection error; a length of zero skips reading
			// altogether, and the method ends without output.
			if (length<0) { setstatus("Error trying to connect!"); return; }

			if (length>0) {
				InputStream i=conn.getInputStream();

				outFile=new dfile();
				try {
				outFile.F=new File(dutil.SetS(filename));
				outFile.FO=new DataOutputStream(new FileOutputStream(outFile.F));
				
				StringBuffer s=new StringBuffer();
				// The first line of the file holds the text after "id=" up to the next '&', or an
				// empty line when the URL has no id.
				int n=dutil.pos("id=",url);
				if (n>0) {
				  s=dutil.CopySB(url,n+3);
				  int m=dutil.pos("&",s);
				  if (m>0)
				   s=dutil.CopySB(s,1,m-1);
				}
				outFile.FO.writeBytes(s.toString());
				outFile.FO.writeBytes("\r\n");
				int c;
				inmsgtext=false;
        while ((c=i.read())>=0) {
	         if (global.unit1.stopretrieval) break;
	         // The state is recorded before inbyte runs, so that a byte is written only when it
	         // both starts and leaves the parser in text; '<' and '>' are therefore never copied.
	         int sc=current_state;
             inbyte((char)c);
             if (updatingnews)
              outFile.FO.writeByte(c);
             else {
              if (inmsgtext) {
              	if ((current_state==INTEXT)&&(sc==INTEXT)) {
              		outFile.FO.writeByte(c);
				}
				}
          }
        }
				// Trailer layout, one item per CRLF line: a byte with value 1 as a separator, then
				// the previous link, the next link, the author and the subject; links that were
				// not found leave empty lines.
				outFile.FO.writeBytes("\r\n");
				outFile.FO.writeByte(1);
				outFile.FO.writeBytes("\r\n");
				if (PREVHTMLREF!=null) outFile.FO.writeBytes(PREVHTMLREF.toString());
				outFile.FO.writeBytes("\r\n");
				if (NEXTHTMLREF!=null) outFile.FO.writeBytes(NEXTHTMLREF.toString());
				outFile.FO.writeBytes("\r\n");
				outFile.FO.writeBytes(AUTHORTAG.toString());
				outFile.FO.writeBytes("\r\n");
				outFile.FO.writeBytes(SUBJECTTAG.toString());
				outFile.FO.writeBytes("\r\n");
				outFile.close();
				} finally {
					try { i.close(); } finally { if (outFile.FO!=null) outFile.FO.close(); }
				}
	      if (global.unit1.stopretrieval) {
	      	global.unit1.stopretrieval=false;
	      	return;
	      };
	      if (debug) System.out.println("done reading!");
	      // MSGNUM stays -1 unless GotTag saw a "number" field, so pages without one stay in the
	      // working file.
	      if (MSGNUM>0) {

					String msgfile=String.valueOf(String.valueOf(String.valueOf(InForum.toString()).concat(String.valueOf(dutil.SetS(File.separatorChar)))).concat(String.valueOf("MSG"))).concat(String.valueOf(MSGNUM));
					if (new File(msgfile).exists()) {
						if (debug) System.out.println("EXISTS");
						PREVHTMLREF=null;
						NEXTHTMLREF=null;
						setstatus("Latest messages up to date..");
			    } else {
						if (debug) System.out.println("SETNEWMAIL");
						// Only the first new message in a session is opened for display;
						// displayedfile stops later ones from replacing it.
						outFile.F.renameTo(new File(msgfile));
						global.unit1.gotnewmail=true;
						if (!global.unit1.displayedfile) {
							global.unit1.displayedfile=true;
							global.unit1_noclass_obj_var.displayfile(new StringBuffer(msgfile));
					  }
			    }
		  }
			}
			
		} catch (Exception ex2) { 
			System.out.println(String.valueOf("Exception.fetch ").concat(String.valueOf(ex2)));
		}
	}
	void fetch_url(StringBuffer url) { fetch_url(url.toString()); }
	
	int current_state=0;
  static final int INTEXT=0;
  static final int INTAG=1;
  static final int INCOMMENT=2;
  static final int INQUOTE=3;

  private char quoteChar;        // the quote char that began the INQUOTE state
  private static final char SINGLE_QUOTE='\'';
  private static final char DOUBLE_QUOTE='"';


StringBuffer m_buf=new StringBuffer();
StringBuffer[] tags;
StringBuffer[] tagvalues;

int numtags=0;
boolean intagvalues=false;
static int maxtags=50;

  /**
   * Four states: text, tag, comment and quoted value. Text runs build up in m_buf until '<'.
   * Inside a tag, spaces split the attribute slots and '=' switches from names to values. A
   * comment is skipped until the next '>'. Exceptions are printed, and the byte is then dropped.
   */
  void inbyte(char c) {
  	try {
		  switch (current_state) {
		  	case INTEXT:
          if (c=='<') {
             current_state=INTAG;
             // Pending text is flushed to GotText before the buffer and slots are reset; inctags
             // then opens slot 0 for the element name, so numtags is 1.
             if (m_buf.length()>0) GotText();
             m_buf.setLength(0);
             numtags=0;
             inctags();
             intagvalues=false;
         } else {
        	appendmbuf(c);
          }
          break;
	      case INTAG:
   	  	  {
   	  	   int len=m_buf.length();
             if(c=='>') {
                current_state=INTEXT;

             GotTag();

                  m_buf.setLength(0);
     	     } else if ((c=='<')&&(len==0)) {
                appendmbuf('<');
                appendmbuf('<');
                current_state=INTEXT;
                m_buf.setLength(0);

            } else if ((c=='-')&&(len==2)&&(m_buf.charAt(1)=='-')&&(m_buf.charAt(0)=='!')) {
                m_buf.setLength(0);
                current_state=INCOMMENT;
            } else if ((c==SINGLE_QUOTE)||(c==DOUBLE_QUOTE)) {
            	quoteChar = c;
            	appendmbuf(c);
            	inctagquotes(c);
            	current_state=INQUOTE;
            } else if ((c==' ') && (m_buf.length() > 0) &&
                    (m_buf.charAt(m_buf.length() - 1) == ' ')) {
            	// skip repeated spaces inside a tag
            } else {
            	if (c=='=') inctagvalues();
            	else if ((c==' ')) inctags();
            	else addtotags(c);
            	appendmbuf(c);
			}
   	  	  }
          break;
      case INCOMMENT:
      	  if (c=='>') {
              current_state=INTEXT;
              m_buf.setLength(0);
          }
          break;
      case INQUOTE:
      	// A '>' inside a quote ends only the quote, not the tag, so the tag closes at the next
      	// '>'.
      	if (c=='>') {
            	current_state=INTAG;
            	break;
          }
          appendmbuf(c);
          addtotags(c);
          if (c==quoteChar) {
              current_state = INTAG;
          }
          break;
      }

  	} catch (Exception ex3) { 
		System.out.println(String.valueOf("Exception.inbyte ").concat(String.valueOf(ex3)));
	}
     
};

	void inctags() {
  	try {
		// Slots stop growing at maxtags-1 (49), and any further attributes append onto the last
		// slot.
		if (numtags+1<maxtags) {
			numtags++;
			intagvalues=false;
			tags[numtags-1].setLength(0);
			tagvalues[numtags-1].setLength(0);
		}
		} catch (Exception ex4) { 
		System.out.println(String.valueOf("Exception.inctags ").concat(String.valueOf(ex4)));
	}
};
	void inctagvalues() { intagvalues=true;}
	void inctags(char c) { inctags(); addtotags(c); };
	void addtotags(char c) {
		try {
		 if (intagvalues)
		  tagvalues[numtags-1].append(c);
		 else
		  tags[numtags-1].append(Character.toUpperCase(c)); 
		} catch (Exception ex5) { 
		System.out.println(String.valueOf(String.valueOf(String.valueOf("Exception.addtotags ").concat(String.valueOf(numtags))).concat(String.valueOf(" "))).concat(String.valueOf(ex5)));
	}
	};
	void inctagquotes(char c) {
		if (intagvalues) addtotags(c);
		else inctags(c);
	};

/**
 * CR and LF are dropped, so text and tags split across lines compare as a single line.
 */
void appendmbuf(char c) {
	if (c=='\r' || c=='\n') {
	} else {
	    m_buf.append(c);
	}
};

	int intable=0;
  
  public StringBuffer HTMLREF;
  public StringBuffer PREVHTMLREF;
  public StringBuffer NEXTHTMLREF;
  
  public StringBuffer COLORREF;
  public int MSGNUM;
  
  public StringBuffer AUTHORTAG;
  public boolean InAuthorTag;
  
  public StringBuffer SUBJECTTAG;
  public boolean InSubjectTag;
  
	int inmsgtextc;
void GotTag() {
	try {
	if (dutil.toUCase(m_buf).length()>0) {
		// Message text starts at a tag such as <td valign="top" colspan=2>, which parses to TD,
		// VALIGN and COLSPAN, with values "\"top\"" and "2". Names are uppercased but values keep
		// their case and quotes.
		if ((URLFile!=1)&&(numtags>=3)&&(!inmsgtext)) {
			if (tags[0].toString().compareTo("TD")==0) {
			 if (tags[1].toString().compareTo("VALIGN")==0) {
			  if (tags[2].toString().compareTo("COLSPAN")==0) {
			   if ((tagvalues[1].toString().compareTo("'top'")==0)||(tagvalues[1].toString().compareTo("\"top\"")==0)) {
			    if (IntValue(tagvalues[2])==2) {
    		 	inmsgtext=true;
    		 	inmsgtextc=0;
    		}
			}}}}
        }
    for (int i=0; i<numtags; i++) {
    	// In the thread list, HREF is taken only once five "/TABLE" tags have been counted, or
    	// once GotText has seen "UnThreaded", which sets the count to 5.
    	if (URLFile==1) {
		    if (tags[i].toString().compareTo("/TABLE")==0) {
      			intable++;
    		}
			if ((intable==5)&&(tags[i].toString().compareTo("HREF")==0)) HTMLREF=new StringBuffer(tagvalues[i].toString());
		} else {
			if ((InAuthorTag)||(InSubjectTag)) {
			 if ((tags[i].toString().compareTo("/A")==0)||(tags[i].toString().compareTo("/FONT")==0)) {
			 	InAuthorTag=false;
			 	InSubjectTag=false;
			}}
    
			if (inmsgtext) {
    		 if (tags[i].toString().compareTo("TABLE")==0) inmsgtextc++;
    		 // Nested tables raise and lower inmsgtextc; the "/TABLE" that takes it below zero
    		 // closes the message text.
    		 if (tags[i].toString().compareTo("/TABLE")==0) { inmsgtextc--; if (inmsgtextc<0) inmsgtext=false; };
    		 // Each BR writes a line break, since the tag itself is never copied to the file.
    		 if (tags[i].toString().compareTo("BR")==0) { try { outFile.FO.writeBytes("\r\n"); } catch (Exception exx) {}};
    	}
			// A "number" NAME followed directly by VALUE gives the message number; for
			// value="1234", IntValue strips the quotes and MSGNUM becomes 1234.
			if (tags[i].toString().compareTo("NAME")==0) {
				if (tagvalues[i].toString().compareTo("\"number\"")==0) {
			    if (i+1<numtags) {
			    	if (tags[i+1].toString().compareTo("VALUE")==0) {
							MSGNUM=IntValue(tagvalues[i+1]);
							if (debug) System.out.println(String.valueOf(String.valueOf(String.valueOf("Receiving...").concat(String.valueOf(InForum.toString()))).concat(String.valueOf(" Msg # "))).concat(String.valueOf(MSGNUM)));
							setstatus(dutil.SetSB(String.valueOf("loading message # ").concat(String.valueOf(MSGNUM))));
				}
			}}}
			// A new HREF clears COLORREF, and a COLOR later in the same tag or in later tags sets
			// it again; GotText accepts Prev and Next links only while COLORREF is null.
			if (tags[i].toString().compareTo("HREF")==0) {
				HTMLREF=new StringBuffer(tagvalues[i].toString());
				COLORREF=null;
     	}
			if (tags[i].toString().compareTo("COLOR")==0) {
				COLORREF=new StringBuffer(tagvalues[i].toString());
			};
		}
    }

  }
  	} catch (Exception p) { 
		System.out.println(String.valueOf("Exception.gottag ").concat(String.valueOf(p)));
	}
};
/**
 * Text must match exactly, with case and trailing colon included. "Author:" and "Subject:" start a
 * capture only while that field is still empty. Later text runs are appended until a "/A" or
 * "/FONT" tag ends the capture.
 */
void GotText() {
  if (URLFile==1) {
    if (m_buf.toString().compareTo("UnThreaded")==0) {
      intable=5;
    }
  } else {
  	if ((InAuthorTag)) {
    	AUTHORTAG.append(m_buf.toString());
    }
    if ((InSubjectTag)) {
    	SUBJECTTAG.append(m_buf.toString());
    }
    if ((m_buf.toString().compareTo("Subject:")==0)&&(SUBJECTTAG.length()==0)) { InSubjectTag=true; }
    if ((m_buf.toString().compareTo("Author:")==0)&&(AUTHORTAG.length()==0)) { InAuthorTag=true; }
    if ((m_buf.toString().compareTo("Prev")==0)&&(HTMLREF!=null)&&(COLORREF==null)) PREVHTMLREF=new StringBuffer(HTMLREF.toString());
    if ((m_buf.toString().compareTo("Next")==0)&&(HTMLREF!=null)&&(COLORREF==null)) NEXTHTMLREF=new StringBuffer(HTMLREF.toString());
  }
};

};
