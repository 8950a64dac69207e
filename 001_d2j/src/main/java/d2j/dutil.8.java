package d2j;

import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.io.IOException;

	final public class dutil {
	static public StringBuffer readinln_stringbuffer(bstream F1) {
		try {
			String val1=F1.readLine();
			StringBuffer s1=new StringBuffer(val1);
			return s1;
		} catch (IOException e) {
				// An IOException only shows a message. Any other failure, including the
				// NullPointerException the StringBuffer constructor throws for a null line, sets
				// ioresult to 1022. Both paths return an empty buffer.
				new showmsg2 (d2j.dutil.SetS("IOException")).show();
		} catch (Exception e) {
				ioresult=1022;
				new showmsg2(d2j.dutil.SetS("Exception Reading File "+e)).show();
		}
		return new StringBuffer();
	}
	static public StringBuffer readinlnT_stringbuffer(bstream F1) {
		try {
			String val1=F1.readLine();
			StringBuffer s1=new StringBuffer(val1);
			return s1;
		} catch (IOException e) {
				new showmsg2(d2j.dutil.SetS("IOException")).show();
		} catch (Exception e) {
				// This variant fails silently with code 1023 and still returns an empty buffer.
				ioresult=1023;
		}
		return new StringBuffer("");
	}
	static public int readinln_int(bstream F1) {
		int x=0;
		x=d2j.dutil.readin_int(F1);
		// Reads the value and then discards the rest of its line.
		d2j.dutil.readinln_stringbuffer(F1);
		return x;
	}
	static public int readinlnT_int(bstream F1) {
	    try {
			// If the read fails, ioresult is set to 500. If anything else throws, it gets this
			// method's own code, and the result is 0 either way.
			return d2j.dutil.cint(F1.readLine());
		} catch(IOException e) {
			ioresult=500;
			return 0;
		} catch (Exception e) {
				ioresult=1024;
		}
		return 0;
	}
	static public short readinlnT_short(bstream F1) {
	    try {
			return d2j.dutil.sint(F1.readLine());
		} catch(IOException e) {
			ioresult=500;
			return 0;
		} catch (Exception e) {
				ioresult=1025;
		}
		return 0;
	}
	static public float readinlnT_float(bstream F1) {
	    try {
			return d2j.dutil.csng(F1.readLine());
		} catch(IOException e) {
			ioresult=500;
			return 0f;
		} catch (Exception e) {
				ioresult=1026;
		}
		return 0f;
	}
	static public double readinlnT_double(bstream F1) {
	    try {
			return d2j.dutil.cdbl(F1.readLine());
		} catch(IOException e) {
			ioresult=500;
			return 0.0;
		} catch (Exception e) {
				ioresult=1027;
		}
		return 0.0;
	}
	static public dcolor readinlnT_dcolor(bstream F1) {
	    try {
	     return new dcolor(d2j.dutil.cint(F1.readLine()));
		} catch(IOException e) {
			ioresult=500;
			return new dcolor(0);
		} catch (Exception e) {
				ioresult=1028;
		}
			return new dcolor(0);
	}
	static public long readinln_long(bstream F1) {
		long x=0;
		x=d2j.dutil.readin_int(F1);
		d2j.dutil.readinln_stringbuffer(F1);
		return x;
	}
	static public char readinln_char(bstream F1) {
		StringBuffer s=d2j.dutil.readinln_stringbuffer(F1);
		// The line must not be empty, and a failed read also yields an empty buffer. In either
		// case charAt(0) throws StringIndexOutOfBoundsException.
		return s.charAt(0);
	}
	static public char readinlnT_char(bstream F1) {
		StringBuffer s=d2j.dutil.readinlnT_stringbuffer(F1);
		return s.charAt(0);
	}
	static public float readinln_float(bstream F1) {
		StringBuffer s=d2j.dutil.readinln_stringbuffer(F1);
		return d2j.dutil.csng(s);
	}
	/*
	 	Decodes a 6-byte real value: char 0 holds the exponent,
	 	chars 3..5 the fraction with the sign in the top bit of char 5.
	*/
	static public float gq_stringtofloat(StringBuffer s) {
		// Decodes a 6-byte real value. Each char must be 0..255: a larger char 0 would spill into
		// the sign bit, and a larger char 3 or 4 would spill into the next field. Chars 1 and 2
		// are not read, so only 23 fraction bits are kept.
		int[] bits=new int[4];
		int i1;
		
		bits[0]=s.charAt(3);
		bits[1]=s.charAt(4);
		bits[2]=s.charAt(5);
		bits[3]=s.charAt(0);
		Float fa=new Float("0.0");
		// Sign
		i1=bits[2]&0x80;
		bits[2] = (bits[2] & 0x7f);
		int i2=0;
		// The exponent byte goes to float bits 23..30, and the 23 fraction bits from chars 3..5 go
		// under it.
		i2 |= bits[0] | (bits[1]<<8) | (bits[2]<<16) | (bits[3] << 23);
		if (i1>0) {
			i2|=0x80000000;
		}
		
		float f=Float.intBitsToFloat(i2);
		// The stored exponent is two above the float exponent, and dividing by 4 removes that. For
		// example, char 0 = 129 with a zero fraction builds 4.0f, which returns 1.0f.
		return f/4f;
	}
	
  static public StringBuffer gq_floattostring(float f) {
   
	StringBuffer s = new StringBuffer("      ");
	Float fa=new Float("0.0");
	// Scaling by 4 adds 2 to the exponent so that gq_stringtofloat can reverse it. For example,
	// 1.0f becomes 4.0f, which writes char 0 = 129 and chars 3..5 = 0.
	f*=4f;

	int i1=Float.floatToIntBits(f);
	int bits[]=new int[4];
	int vorzeichen=0;
	
	// The sign comes from the comparison, not from the bit pattern, so -0.0f is encoded with the
	// sign bit clear.
	if (f<0) vorzeichen=1;
	i1=i1&0x7fffffff;
	bits[0] = (i1&0xff);
	bits[1] = (i1&0xff00)>>>8;
	bits[2] = (i1&0x7f0000)>>>16;
	bits[3] = (i1&0x7f800000)>>>23;
	if (vorzeichen>0) bits[2]|=0x80;
	
	s.setCharAt(0,(char)bits[3]);
	// Chars 1 and 2 are always written as zero. The decoder ignores them.
	s.setCharAt(1,(char)0);
	s.setCharAt(2,(char)0);
	s.setCharAt(3,(char)bits[0]);
	s.setCharAt(4,(char)bits[1]);
	s.setCharAt(5,(char)bits[2]);
	
	return s;
  }
  
  static public StringBuffer gq_floattostring(double f) {
	return gq_floattostring((float)f);
  }
  
 static public StringBuffer gq_floattostring_debug(double f) {
   
	StringBuffer s = new StringBuffer("      ");
	System.out.println("f[orig]= "+f);
	Double fa=new Double("0.0");
	f*=Math.pow(2,-894);
	
	long dbits=Double.doubleToLongBits(f);
	
	System.out.println("f = "+ f);
	
	int bits[]=new int[6];
	int vorzeichen=0;
	
	if (f<0) vorzeichen=1;
	dbits=dbits&0x7fffffffffffffffL;
	
	bits[0] = (int)(dbits & 0xffL);
	bits[1] = (int)((dbits&0xff00L)>>>8);
	bits[2] = (int)((dbits&0xff0000L) >>>16);
	bits[3] = (int)((dbits&0xff000000L) >>>24);
	bits[4] = (int)((dbits&0xff00000000l) >>>32);
	bits[5] = (int)((dbits&0xff0000000000l) >>>40);
	
	System.out.print("bits0-4 = "+bits[0]+"/"+bits[1]+"/"+bits[2]+"/"+
	bits[3]+"/"+
	bits[4]+"/"+
	bits[5]
	
	);
	
	bits[5] = (int)((dbits&0xf000000000000L) >>>48);
	System.out.println("/"+bits[5]);

	bits[0] = (int)(dbits & 0xffL);
	bits[1] = (int)((dbits&0xff00L)>>>8);
	bits[2] = (int)((dbits&0x7f0000L) >>>16);
	bits[3] = (int)((dbits&0x7f800000L) >>>23);
	
	bits[3] = (int)((dbits&0xff0000000000000L) >>>52);
	
	bits[3]|=0x80;
	
	if (vorzeichen>0) bits[2]|=0x80;
	
	s.setCharAt(0,(char)bits[3]);
	s.setCharAt(1,(char)0);
	s.setCharAt(2,(char)0);
	s.setCharAt(3,(char)bits[0]);
	s.setCharAt(4,(char)bits[1]);
	s.setCharAt(5,(char)bits[2]);
	
	System.out.println((int)s.charAt(0)+"/"+(int)s.charAt(1)+"/"+(int)s.charAt(2)+"/"+(int)s.charAt(3)+"/"+(int)s.charAt(4)+
	"/"+(int)s.charAt(5));
	return s;
  }
  
	
	static public dset SetDSet(d2j.dset _temp_d,String s1) {
		d2j.dset dset=_temp_d;
		StringBuffer s2=new StringBuffer(s1);
		dset.initialize_vars(s2);
		return dset;
	}

	static public  dset SetDSet(d2j.dset _temp_d,d2j.dset s2) {
		d2j.dset dset=_temp_d;
		int i;
		// Items are appended into _temp_d until maxitems is reached, and the rest are dropped. The
		// target is changed in place and returned.
		for(i=0;i<s2.crtitems;i++) 
			if (dset.crtitems<dset.maxitems) {
				dset.items[dset.crtitems]=s2.items[i];
				dset.crtitems++;
			}
		return dset;
	}
	
	static public  dset SetDSet(String  s1) {
		d2j.dset _temp_dset=new d2j.dset();
		StringBuffer sb1=new StringBuffer(s1);
		d2j.dset dset= _temp_dset;
		dset.initialize_vars(sb1);
		return dset;
	}
	
	static public  dset SetDSet(int Id) {
		d2j.dset _temp_dset=new d2j.dset();
		StringBuffer sb1=new StringBuffer(d2j.dutil.SetS(Id));
		d2j.dset dset= _temp_dset;
		dset.initialize_vars(sb1);
		return dset;
	}

	static public  dset SetDSet(d2j.dset s2) {
		// Returns the same instance without copying it.
		return s2;
	}
	
	static public void SFontstyle(d2j.dlabel obj, int i) {
		int i2=0;
		SFontstyle(obj,i,i2);
	}

	static public void SFontstyle(d2j.dlabel obj, int i,int i2) {
		Font f = obj.getFont();
		// Bold plus italic applies only when i is fsbold and i2 is fsitalic, in that order. fsbold
		// and fsitalic equal Font.BOLD (1) and Font.ITALIC (2).
		if ((i==d2j.dutil.fsbold)&&(i2==d2j.dutil.fsitalic)) {
		    obj.setFont(d2j.dutil.mFont(f.getName(),Font.BOLD+Font.ITALIC,f.getSize()));
		} else if (i==d2j.dutil.fsbold)
			obj.setFont(d2j.dutil.mFont(f.getName(),Font.BOLD,f.getSize()));
		   else if (i==d2j.dutil.fsitalic)
			   obj.setFont(d2j.dutil.mFont(f.getName(),Font.ITALIC,f.getSize()));
			else	  
			     obj.setFont(d2j.dutil.mFont(f.getName(),Font.PLAIN,f.getSize()));
	}
	
	static public void SFontstyle(java.awt.Label obj, dset set1) {
		if (set1.SetIN("1")&&set1.SetIN("2")) {
			Font f = obj.getFont();
			obj.setFont(new Font(f.getName(),Font.BOLD+Font.ITALIC,f.getSize()));

		} else
		if (set1.SetIN("1")) {
			Font f=obj.getFont();
			obj.setFont(new Font(f.getName(),Font.BOLD,f.getSize()));
			
		} else
			if (set1.SetIN("2")) {
	 	    Font f = obj.getFont();
		    obj.setFont(new Font(f.getName(),Font.ITALIC,f.getSize()));
		} else {
	 	    Font f = obj.getFont();
		    obj.setFont(new Font(f.getName(),Font.PLAIN,f.getSize()));
		}
	}
	

	static public void SFontstyle(dcanvas dc, dfont df, dset s2) {
		SFontstyle(df,s2);
		dc.updateFont();
	}
	
	static public void SFontstyle(dcanvas dc, dfont df, int i) {	
		df.style=i;
		dc.updateFont();
	}
	
	static public void SFontstyle(dcanvas dc, dfont df, int i, int j) {	
		df.style=i;
		// Bold and italic combine here in either argument order.
		if ((i==Font.BOLD)&&(j==Font.ITALIC))
			df.style=Font.BOLD+Font.ITALIC;
		if ((i==Font.ITALIC)&&(j==Font.BOLD))
			df.style=Font.BOLD+Font.ITALIC;
		
		dc.updateFont();
	}
	
	/**
	 * In the set, "1" means bold and "2" means italic.
	 */
	static public void SFontstyle(dfont df, dset s1) {		
		df.style=0;
		if (s1.SetIN("1")) {
			df.style=Font.BOLD;
			if (s1.SetIN("2"))
				df.style=Font.BOLD+Font.ITALIC;
		} else if (s1.SetIN("2")) {
			df.style=Font.ITALIC;
		}	
	}
	
	static public void SFontstyle(dfont df, int i) {
		df.style=i;
	}
	
	static public void SFontstyle(dfont df, int i, int j) {
		df.style=i;
		if ((i==Font.BOLD)&&(j==Font.ITALIC))
			df.style=Font.BOLD+Font.ITALIC;
		if ((i==Font.ITALIC)&&(j==Font.BOLD))
			df.style=Font.BOLD+Font.ITALIC;
	}
	
	static public void SFontstyle(dfont df, int i,int j, int SS) {
		df.style=i;
		if ((i==Font.BOLD)&&(j==Font.ITALIC))
			df.style=Font.BOLD+Font.ITALIC;
		if ((i==Font.ITALIC)&&(j==Font.BOLD))
			df.style=Font.BOLD+Font.ITALIC;
	}

	/**
	 * k and SS do not affect the style.
	 */
	static public void SFontstyle(dfont df, int i,int j, int k, int SS) {
		df.style=i;
		if ((i==Font.BOLD)&&(j==Font.ITALIC))
			df.style=Font.BOLD+Font.ITALIC;
		if ((i==Font.ITALIC)&&(j==Font.BOLD))
			df.style=Font.BOLD+Font.ITALIC;
	}

	static public boolean HStyle(dfont dfont, StringBuffer value) {
		// A value naming only "1" requires plain BOLD, and BOLD+ITALIC does not match. A value
		// naming neither "1" nor "2" matches any style.
		if (d2j.dutil.pos("1",value)>0) {
			if (d2j.dutil.pos("2",value)>0) {
				if (!(dfont.style==Font.BOLD+Font.ITALIC))
					return false;
				else
					return true;
			} else {
				if (!(dfont.style==Font.BOLD))
					return false;
				else
					return true;
			}
		} else
			if (d2j.dutil.pos("2",value)>0) {
			if (!(dfont.style==Font.ITALIC))
				return false;
			else
				return true;
		} else return true;
	}
	
	static public void linesadd(java.awt.TextArea ta, StringBuffer s1) {
		ta.appendText(s1.toString());
		ta.appendText("\n");
	}

	static public void linesadd(dtexta ta, StringBuffer s1) {
		ta.appendText(s1.toString());
		ta.appendText("\n");
	}
	
	static public void setrect(dprop dprop,int i1,int i2,int i3,int i4) {
	  dprop.left=i1;
	  dprop.top=i2;
	  dprop.right=i3;
	  dprop.bottom=i4;
	}
	static public void setrect(drect drect,int i1,int i2,int i3,int i4) {
	  drect.left=i1;
	  drect.top=i2;
	  drect.right=i3;
	  drect.bottom=i4;
	}
	static public void setrectempty(dprop dprop) {
		dprop.left=0;
 	  dprop.top=0;
 	  dprop.right=0;
 	  dprop.bottom=0;
	}
	
	static public void setrectempty(drect drect) {
		drect.left=0;
 	  drect.top=0;
 	  drect.right=0;
 	  drect.bottom=0;
	}
	
	static public char upcase(char ch) {
		return Character.toUpperCase(ch);
	}
	
	public static Frame [] mdichildren=null;
	static public Frame activemdichild=null;
	public static int mdichildcount=0;	

	static public void addchild(Frame f) {
	    // The array always grows by exactly one, so its length stays equal to mdichildcount.
	    if (mdichildcount==0) {
	    	mdichildren=new Frame[1];
	    	mdichildren[0]=f;
	    } else {
	    	Frame []mdi_temp=new Frame[(mdichildcount+1)];
	    	System.arraycopy(mdichildren,0,mdi_temp,0,(mdichildcount));
	    	mdi_temp[(mdichildcount)]=f;
	    	mdichildren=new Frame[(mdichildcount+1)];
	    	System.arraycopy(mdi_temp,0,mdichildren,0,(mdichildcount+1));
	    }
	    mdichildcount++;
	}
	
	public static void seltext(java.awt.TextArea ta, StringBuffer s1) {
		int offs1=ta.getSelectionStart();
		int offs2=ta.getSelectionEnd();
	    // When the selection is empty, the text is inserted at the caret.
	    ta.replaceRange(s1.toString(),offs1,offs2);
	}
	
	public static void seltext(dtexta ta, StringBuffer s1) {
		int offs1=ta.getSelectionStart();
		int offs2=ta.getSelectionEnd();
	 	    ta.replaceRange(s1.toString(),offs1,offs2);
	}
	
	public static void seltext(dtfield tf, StringBuffer s1) {
	 	    tf.seltext(s1);
	}
	
	public static void flush(dfile file) {
		try {
			// With no output stream open, this does nothing.
			if (file.FO==null) return;
			file.FO.flush();
		} catch (IOException e) {
				new showmsg2(d2j.dutil.SetS("IOException in dutil.flush")).show();
		}
	}
	
	public static void flush(dffile file) {
		try {
			if (file.FO==null) return;
			file.FO.flush();
		} catch (IOException e) {
				new showmsg2(d2j.dutil.SetS("IOException in dutil.flush")).show();
		}
	}
	
	public static int comparetext(StringBuffer s1,StringBuffer s2) {
		int i;
		// The sign follows String.compareTo, which is case-sensitive UTF-16 order.
		i=(s1.toString()).compareTo(s2.toString());
	    return i;
	}
	
	public static int intersectrect(dprop temp, dprop p1,dprop p2) {
	  // Because the widths come from abs(), a rect with right < left still spans rightwards from
	  // left. For example, left=10 and right=4 gives x=10, width=6.
	  java.awt.Rectangle r1=new java.awt.Rectangle(p1.left,p1.top,
	  										java.lang.Math.abs(p1.right-p1.left),
	  										java.lang.Math.abs(p1.bottom-p1.top));
	  java.awt.Rectangle r2=new java.awt.Rectangle(p2.left,p2.top,
	  										java.lang.Math.abs(p2.right-p2.left),
	  										java.lang.Math.abs(p2.bottom-p2.top));
	  // Returns -1 for an overlap and 0 otherwise. When there is no overlap, temp is left
	  // untouched. Rectangles that only share an edge do not intersect.
	  if (r1.intersects(r2)) {
	    java.awt.Rectangle r3=r1.intersection(r2);
	    temp.left=r3.x;
	    temp.top=r3.y;
	    temp.right=r3.x+r3.width;
	    temp.bottom=r3.y+r3.height;
	    return (-1);
	  }
	  return (0);
	}
	
	public static int intersectrect(drect temp, drect p1,drect p2) {
	  java.awt.Rectangle r1=new java.awt.Rectangle(p1.left,p1.top,
	  										java.lang.Math.abs(p1.right-p1.left),
	  										java.lang.Math.abs(p1.bottom-p1.top));
	  java.awt.Rectangle r2=new java.awt.Rectangle(p2.left,p2.top,
	  										java.lang.Math.abs(p2.right-p2.left),
	  										java.lang.Math.abs(p2.bottom-p2.top));
	  if (r1.intersects(r2)) {
	    java.awt.Rectangle r3=r1.intersection(r2);
	    temp.left=r3.x;
	    temp.top=r3.y;
	    temp.right=r3.x+r3.width;
	    temp.bottom=r3.y+r3.height;
	    return (-1);
	  }
	  return (0);
	}
	
	public static dset makeshift(java.awt.event.KeyEvent ke) {
		return makeshift((InputEvent) ke);
	}
	
	public static dset makeshift(java.awt.event.MouseEvent me) {
		return makeshift((InputEvent) me);
	}
	
	/**
	 * Builds set text from the modifiers in a fixed order: shift "1", alt "2", ctrl "3". For
	 * example, shift+ctrl gives "[1,3]" and no modifiers gives "[]".
	 */
	public static dset makeshift(InputEvent me) {
	  StringBuffer sb=new StringBuffer("[");
	  boolean hasbefore=false;
	  if ((me.getModifiers()&InputEvent.SHIFT_MASK)!=0) {
	    sb=sb.append("1");
	    hasbefore=true;
	  }		
	  if ((me.getModifiers()&InputEvent.ALT_MASK)!=0) {
	    if (hasbefore) sb=sb.append(",");
	    sb=sb.append("2");
	    hasbefore=true;
	  }		
	  if ((me.getModifiers()&InputEvent.CTRL_MASK)!=0) {
	    if (hasbefore) sb=sb.append(",");
	    sb=sb.append("3");
	  }		
	  sb=sb.append("]");
	  dset ds=new dset(sb);
	  return ds;
	 }
	public static dset makeshift(Event me) {
	  StringBuffer sb=new StringBuffer("[");
	  boolean hasbefore=false;
	  if ((me.modifiers&InputEvent.SHIFT_MASK)!=0) {
	    sb=sb.append("1");
	    hasbefore=true;
	  }		
	  if ((me.modifiers&InputEvent.ALT_MASK)!=0) {
	    if (hasbefore) sb=sb.append(",");
	    sb=sb.append("2");
	    hasbefore=true;
	  }		
	  if ((me.modifiers&InputEvent.CTRL_MASK)!=0) {
	    if (hasbefore) sb=sb.append(",");
	    sb=sb.append("3");
	  }		
	  sb=sb.append("]");
	  dset ds=new dset(sb);
	  return ds;
	 }

	public static drect getclientrect(Window f1) {
		drect dr=new drect();
		
		dr.top=0;
		dr.left=0;
		dr.right=f1.getInsets().right-f1.getInsets().left+f1.bounds().width;
		dr.bottom=f1.getInsets().bottom-f1.getInsets().top+f1.bounds().height;
		
		return dr;
	}

    static public void setMenu(dmenu dm) {
      dm.setactivemenu();
    }
    
	static public int Getioresult() {
		// Reading the code also clears it. So each error is reported once, and only the most
		// recent one is kept.
		int i1=ioresult;
		ioresult=0;
		return i1;	  
	}
	
	public static int fsbold=1;
	public static int fsitalic=2;
	public static int ioresult=0;
	public static boolean scrollingwindow=false;
	public static int scrollvalx=0;
	public static int scrollvaly=0;
	
	public static void scrollwindow(Frame frame, int i, int j, dprop p1, dprop p2) {
			Insets ins=frame.insets();
			// p1 and p2 are shifted in place by the insets, so the caller's rectangles change. A
			// null rectangle is skipped.
			if (p2!=null) {
				p2.left+=ins.left;
				p2.right+=ins.left;
				p2.top+=ins.top;
				p2.bottom+=ins.top;
			}
			
			if (p1!=null) {
				p1.left+=ins.left;
				p1.right+=ins.left;
				p1.top+=ins.top;
				p1.bottom+=ins.top;
			}
			scrollwindow(frame,i,j,p1,p2,ins);
	}
	
	public static void scrollwindow(Dialog frame, int i, int j, dprop p1, dprop p2) {
			Insets ins=frame.insets();
			
			if (p2!=null) {
				p2.left+=ins.left;
				p2.right+=ins.left;
				p2.top+=ins.top;
				p2.bottom+=ins.top;
			}
			
			if (p1!=null) {
				p1.left+=ins.left;
				p1.right+=ins.left;
				p1.top+=ins.top;
				p1.bottom+=ins.top;
			}
			scrollwindow(frame,i,j,p1,p2,ins);
	}	
	
}
