/*
 * Holds static text helpers: line-break normalising, repeated characters, case conversion,
 * truncation, and a small printf-like formatter. The formatter also reads typed values from a
 * DataInputStream or a bstream, either as raw bytes or as text lines. FormatSB clears the shared
 * specifier fields prec, width and precs. It then passes the format through one processnext call
 * per parameter, and each call fills the first specifier still left. The readers report failures
 * through the shared ioresult field or through a showmsg2 message, and return 0, an empty buffer
 * or a zero-filled array.
 */
import java.io.DataInputStream;
import java.io.IOException;

public final class dutil
{
// converts CR, LF, CR LF and LF CR line breaks to CR LF
public static StringBuffer adjustlinebreaks(StringBuffer oldstr)
{
StringBuffer newstr = new StringBuffer();
newstr=SetSB("");
		// i runs one ahead of the character examined, so charAt(i-1) is the current character and
		// charAt(i) the next; the opposite break character of a pair is skipped by advancing i
		// again. Example: "a\n\rb" becomes "a\r\nb", while "\n\n" gives two CR LF pairs. Empty
		// input yields an empty buffer.
		int i = 0;
		int len = oldstr.length();
		while ((i < len))
		{
		i = i+1;
		if ((oldstr.charAt((i-1))==((char)(10))))
		{
		newstr=SetSB(newstr.toString() + ((char)(13)) + ((char)(10)));
		if ((i < len) && (oldstr.charAt(((i+1)-1))==((char)(13))))
		{
		i = i+1;
		}
		} else
		{
		if ((oldstr.charAt((i-1))==((char)(13))))
		{
		newstr=SetSB(newstr.toString() + ((char)(13)) + ((char)(10)));
		if ((i < len) && (oldstr.charAt(((i+1)-1))==((char)(10))))
		{
		i = i+1;
		}
		} else
		{
		newstr=SetSB(newstr.toString(), "" + oldstr.charAt((i-1)));
		}
		}
		}
		return newstr;
	}

// returns a StringBuffer holding length copies of cchar
public static StringBuffer stringofcharsb(char cchar, int length)
{
StringBuffer stringofcharsb = new StringBuffer();
stringofcharsb=SetSB("");

// A length of zero or less skips the loop and returns an empty buffer; stringofcharsb('-',3) gives
// "---".
int i=0;
for (i=(1);i<=(length);i++)
{
stringofcharsb=SetSB(stringofcharsb.toString(), SetSB(cchar));
}
return stringofcharsb;

}

/**
 * Only the first character of cchar is used; an empty buffer falls back to a space, so
 * stringofcharsb("",2) gives two spaces.
 */
public static StringBuffer stringofcharsb(StringBuffer cchar, int length)
{
// all other calls go to char version
char ctmp = ' ';
StringBuffer clocalc = new StringBuffer();
clocalc.append(cchar);
if (clocalc.length()>0)
ctmp = clocalc.charAt(0);

return stringofcharsb(ctmp,length);
}
public static StringBuffer stringofcharsb(String str, int length)
{
return stringofcharsb(new StringBuffer(str),length);
}

// Fills the first free % specifier of format with param. A '*' specifier takes
// param as its width or precision and leaves a new % for the next parameter.
static StringBuffer processnext(StringBuffer format, StringBuffer param)
  {
    // Text before the first '%' is copied. From '%' on, each character belongs to one specifier
    // until a conversion letter (D, X, S, P, M, E, F, N or G, in either case) sets done or the
    // format ends. Unknown characters inside a specifier are consumed without output. After done,
    // the rest of the format, including any further '%', is copied literally, so the next chained
    // call can fill it. A '%' that is the last character is dropped.
    StringBuffer returnstr = new StringBuffer();

    returnstr=SetSB("");
    int cpos=0;
    int len=format.length();
    char ctmp;
    char padc;
    boolean done=false;
    boolean leftjust=false;

	while (cpos<len)
     {
     	cpos++;
        if (format.charAt(cpos-1)=='%' && !done)
         {
          done=false;
          while ((cpos<len)&&(!done))
           {
            cpos++;
        	if (cpos<=len)
              {
              Character chr = new Character(format.charAt(cpos-1));

              ctmp=Character.toUpperCase(format.charAt(cpos-1));
       // Flags and digits build up the static fields prec, width and precs, so these must be
       // non-null before the call; FormatSB sets them.
       switch (ctmp)
     {
     case  '.'  : { prec=true; break;    }
     
     case  ':'  : {  width=SetSB("");  break;   }
      
     // Example: FormatSB("%*d","5","42") stores width "5" here and returns "%d". The second call
     // still sees that width, because nothing clears it on this path, and yields "00042".
     case  '*'  : { if (prec)
           precs=SetSB(param);
      else
           width=SetSB(param);
      done=true;
      
      returnstr.append("%");
      // leftjust is a local, so it is written back into the rebuilt specifier to reach the next
      // call.
      if (leftjust) returnstr.append("-");
      returnstr.append(CopySB(format,cpos+1));
      return returnstr;      }
   
     // D and X clear this flag again, so it only affects S, F and N.
     case  '-'  : {leftjust=true;
       break;
      }
      
      
     case  '0'  : ;
     case  '1'  : ;
     case  '2'  : ;
     case  '3'  : ;
     case  '4'  : ;
     case  '5'  : ;
     case  '6'  : ;
     case  '7'  : ;
     case  '8'  : ;
     // Digits accumulate as text, so "%12s" builds width "12".
     case  '9'  :
         if (prec)
         precs=SetSB(precs.toString(), SetSB(format.charAt(cpos-1)));
    	else
      width=SetSB(width.toString(), SetSB(format.charAt(cpos-1)));
      break;      

     case  'D'  : ;
     case  'X'  : ;
     case  'S'  :
    	 // D and X pad with '0' and turn a precision into a width, so "%.3d" with "7" gives "007"
    	 // and nothing is cut; S pads with spaces.
    	 padc=' ';
         
    	 if (ctmp=='D')
         {leftjust=false;
         padc='0';
         if ((prec)&&(precs.length()>0))
       		{
       		width=SetSB(precs.toString());
       		prec=false;
       		}
         }
         else if (ctmp=='X')
          {leftjust=false;
          
            param=SetSB(IntToHex(strtoint(param)));

          padc='0';
          
          if ((prec)&&(precs.length()>0))
        	  {width=SetSB(precs.toString());
              prec=false;
        	  }
         }
         // The precision cut runs before padding, so it applies to the text alone.
         if (prec)
         	{if (precs.length()>0)
              {int prc=strtoint(precs);
               // Only S reaches here with prec still set; "%.2s" with "abcd" keeps "ab".
               if (param.length()>prc)
             	  {param=SetSB(CopySB(param.toString(),1,prc));}
              }
         	}
        // Padding never shortens: "%5s" with "ab" gives "   ab", "%-5s" gives "ab   ", and a
        // longer param is left as it is.
        if ((width.length()>0))
         {
            int w=strtoint(width);
            while (param.length()<w)
             {
              if (leftjust)
               param=SetSB(param.toString(),SetSB(padc));
              else
                param=SetSB(padc+param.toString());
             }
         }
         
        
        
         returnstr=SetSB(returnstr.toString(),SetSB(param.toString()));
         // Clearing the fields here lets a specifier in a later chained call start fresh.
         done=true;
         prec=false;
        width=SetSB("");
        precs=SetSB("");
        break;
        
     case  'P'  : ;
     case  'M'  : ;
     case  'E'  :
      
    	   // P, M and E insert param unchanged, and any width or precision given for them is
    	   // discarded.
    	   returnstr=SetSB(returnstr.toString(),SetSB(param.toString()));
           done=true;
           prec=false;
          width=SetSB("");
          precs=SetSB("");
         
         break;
      
      
     // F and N default to two decimals when no '.' or no precision digits were given. They round
     // with roundfixed and then force exactly that many fraction digits.
     case  'F'  : ;
     case  'N'  :
    	 { if (!prec || precs.length()==0)
   	      	precs=SetSB("2");
   	      { prec=true;

   	      	param=roundfixed(param.toString(),strtoint(precs));
   	      	// A value without '.', such as "3" or unparsable text, gets one appended so that the
   	      	// split below always finds an integer part and a fraction part.
   	      	if (pos(".",param)==0)
	   	      	param=SetSB(param.toString(),SetSB("."));

   	      	StringBuffer s1 = SetSB(CopySB(param.toString(),1,pos(".",param.toString())-1));
   	      	StringBuffer s2 = SetSB(CopySB(param.toString(),pos(".",param.toString())+1,255));


   	      	// Example: "%8.3f" with "3.14159" rounds to "3.142", splits into "3" and "142", and is
   	      	// padded to "0003.142". "%.0f" with "2.5" rounds to "3", and the zero precision leaves
   	      	// no '.'.
   	      	int prc=strtoint(precs);
		    if (s2.length()>prc)
			  s2=SetSB(CopySB(s2.toString(),1,prc));
		    while (s2.length()<prc)
		      s2=SetSB(s2.toString(), SetSB("0"));
		    param=(prc>0) ? SetSB(s1.toString(), SetSB("."+s2.toString())) : s1;
   	      }

    	    // Width padding uses '0', placed on the right when '-' was given, so "%-6.1f" with "2"
    	    // gives "2.0000".
    	    ctmp='0';

    	    if (width.length()>0)
            {int w=strtoint(width);

            while (param.length()<w)
             {if (leftjust)
                 param=SetSB(param.toString(),SetSB(ctmp));
              else
               param=SetSB(ctmp+param.toString());
             }
            }
    	 returnstr=SetSB(returnstr.toString(),SetSB(param.toString()));
            done=true;
            prec=false;
           width=SetSB("");
           precs=SetSB("");
          break;
    	 }
       case  'G'  :
           // A trailing ".0" is removed and then a bare trailing '.', so "12.0" and "12." both
           // become "12" while "12.50" is unchanged. Width and precision are ignored.
           if ((pos(".",param)>0)&&((param.charAt(param.length()-1)=='0')&(param.charAt(param.length()-1-1)=='.')))
        	   param=SetSB(CopySB(param.toString(),1,param.length()-2));


           if ((pos(".",param)>0)&&(param.charAt(param.length()-1)=='.'))
               param=SetSB(CopySB(param.toString(),1,param.length()-1));

           returnstr=SetSB(returnstr.toString(),SetSB(param.toString()));
           done=true;
           prec=false;
          width=SetSB("");
          precs=SetSB("");
         break;




      }
              }
             }
          }
        else returnstr=SetSB(returnstr.toString(),SetSB(format.charAt(cpos-1)));
     }
    return returnstr;

  }


private static StringBuffer roundfixed(String s, int prc)
{
 // HALF_UP rounds ties away from zero, so "2.345" at 2 places becomes "2.35", and toPlainString
 // writes no exponent. Text that BigDecimal cannot parse is returned unchanged.
 try { return new StringBuffer(new java.math.BigDecimal(s).setScale(prc, java.math.RoundingMode.HALF_UP).toPlainString()); }
 catch (NumberFormatException e) { return new StringBuffer(s); }
}

static StringBuffer processnext(String format, String param)
{
 return processnext(new StringBuffer(format),new StringBuffer(param));
}

public static StringBuffer FormatSB(StringBuffer format, StringBuffer p1)
{
StringBuffer work = new StringBuffer();
work=SetSB("");
// The specifier fields are cleared once here and not between the chained calls, so a '*' value
// taken from one parameter carries into the call for the next.
width=SetSB("");
precs=SetSB("");
prec=false;
work=SetSB(processnext((format.toString()),(p1.toString())));
return work;
}

public static StringBuffer FormatSB(StringBuffer format, StringBuffer p1, StringBuffer p2)
{
StringBuffer work = new StringBuffer();

work=SetSB("");
width=SetSB("");
precs=SetSB("");
prec=false;
// p1 fills the first specifier and p2 the first one left after it. A parameter with no specifier
// left leaves the text unchanged, and unfilled specifiers stay in the result as literal text.
work=SetSB(processnext((SetSB(processnext((format.toString()),(p1.toString())))).toString(),(p2.toString())));
return work;
}

public static StringBuffer FormatSB(StringBuffer format, StringBuffer p1, StringBuffer p2, StringBuffer p3)
{
StringBuffer work = new StringBuffer();
work=SetSB("");
width=SetSB("");
precs=SetSB("");
prec=false;
work=SetSB(processnext(SetSB(processnext(SetSB(processnext(format.toString(),p1.toString())).toString(),p2.toString())).toString(),p3.toString()));
return work;
}

public static StringBuffer FormatSB(StringBuffer format, StringBuffer p1, StringBuffer p2, StringBuffer p3, StringBuffer p4)
{
StringBuffer work = new StringBuffer();
work=SetSB("");
width=SetSB("");
precs=SetSB("");
prec=false;
work=SetSB(processnext(SetSB(processnext(SetSB(processnext(SetSB(processnext(format.toString(),p1.toString())).toString(),p2.toString())).toString(),p3.toString())).toString(),p4.toString()));
return work;
}


public static StringBuffer FormatSB(StringBuffer format, StringBuffer p1, StringBuffer p2, StringBuffer p3, StringBuffer p4, StringBuffer p5)
{
StringBuffer work = new StringBuffer();
work=SetSB("");
width=SetSB("");
precs=SetSB("");
prec=false;
work=SetSB(processnext(SetSB(processnext(SetSB(processnext(SetSB(processnext(SetSB(processnext(format.toString(),p1.toString())).toString(),p2.toString())).toString(),p3.toString())).toString(),p4.toString())).toString(),p5.toString()));
return work;
}

static StringBuffer set_size(StringBuffer str, int sz)
 {
  // setLength cuts the buffer or extends it with zero characters; the same buffer is changed and
  // returned.
  str.setLength(sz);
  return str;
 }

//  Conversion to uppercase/lowercase support
public static StringBuffer toLCase(StringBuffer str)
{
 // String.toLowerCase uses the default locale; a new buffer is returned and str itself is not
 // altered.
 return new StringBuffer(str.toString().toLowerCase());
}

public static StringBuffer toLCase(String str)
{
 return toLCase(new StringBuffer(str));
}

public static StringBuffer toUCase(StringBuffer str)
{
 return new StringBuffer(str.toString().toUpperCase());
}
public static StringBuffer toUCase(String str)
{
 return toUCase(new StringBuffer(str));
}

public static long  trunc(double r)
 {
  // The cast drops the fraction toward zero, so trunc(-1.5) is -1.
  return (long )r;
 }
 public static long  trunc(float r)
 {
  return (long )r;
 }

public static float frac(double r)
 {
  // The fraction keeps the value's sign, so frac(-1.25) is -0.25. The
  // subtraction is done in double and only the result is narrowed to float.
  return (float )(r-trunc(r));
 }
 public static float frac(float r)
 {
  return r-trunc(r);
 }

/**
 * Set by the readers when a non-IO exception occurs (codes 1000 to 1021), or when a text-line read
 * hits an IOException (500). Nothing here resets it to 0, so a code stays until a caller clears
 * it.
 */
public static int ioresult = 0;

/**
 * Specifier state of processnext, shared by every caller and carried between the chained calls of
 * one FormatSB.
 */
static StringBuffer precs;
static StringBuffer width;
static boolean prec;

public static char readin_char(DataInputStream stream)
{
  
  char achar;
  try {
	  // readUnsignedByte yields 0 to 255, so no sign extension occurs. End of stream throws
	  // EOFException, an IOException, so it returns char 0 without touching ioresult; only other
	  // exceptions, such as a null stream, record 1001.
	  achar= (char) stream.readUnsignedByte();
	}catch (IOException e){
	    (new showmsg2(SetS("IOException"))).show();
	    return (char) 0;
	  }
	  catch (Exception e) {
		   ioresult=1001;
		   return (char) 0;
		  };
  
  return chr(achar);


}

/**
 * Same as readin_char, but records 1002.
 */
public static char readinT_char(DataInputStream stream)
{
	
	  char achar;
	  try {
		  achar= (char) stream.readUnsignedByte();
		}catch (IOException e){
		    (new showmsg2(SetS("IOException"))).show();
		    return (char) 0;
		  }
		  catch (Exception e) {
			  ioresult=1002;
			   return (char) 0;
			  };
	  
	  return chr(achar);

}

public static char[] readin_chararray(DataInputStream stream)
{

	  char[] achar= new char[6999];
	  int i = -1;
	  try{
		  // Bytes are read up to and including a zero byte, at most 6998 of them (indices 0 to
		  // 6997), and index 6998 is then set to 0. The array therefore always holds a zero
		  // terminator.
		  while (i<6997)
		  {
		  	i=i+1;
		  	achar[i]=chr(stream.readUnsignedByte());

		  	if ((achar[i]==0))
		  		{ return achar;}
		  }
		  achar[i+1]=(char) 0; return achar;
	  }catch (IOException e){
		    (new showmsg2(SetS("IOException"))).show();
		  }
		  catch (Exception e) {
           // On end of stream the IOException path returns the bytes read so far, followed by the
           // array's default zero chars. Other failures clear the first char, so callers see an
           // empty string.
           ioresult=1003;
           achar[0]=(char) 0;
         };

      return achar;

	
    
}

public static char[] readinT_chararray(DataInputStream stream)
{

	
	  // Same reading as readin_chararray, recording 1004 on failure.
	  char[] achar= new char[6999];
	  int i = -1;
	  try {
		  while (i<6997)
		  {
		  	i=i+1;
		  	achar[i]=chr(stream.readUnsignedByte());

		  	if ((achar[i]==(char)(0)))
		  		{return achar;}
		  }
		  achar[i+1]=(char)(0);
		  return achar;
	  }catch (IOException e){
		    (new showmsg2(SetS("IOException"))).show();

		  }
		  catch (Exception e) {
           ioresult=1004;
           achar[0]=(char) 0;
         };

      return achar;

	
}

public static char[] readinln_chararray(DataInputStream stream)
{
    
	char[] tout = readin_chararray(stream);
	
	try {
    	// After the zero-terminated text, readLine consumes the rest of the line so that the next
    	// read starts on the following line; its result is discarded.
    	stream.readLine();
    }catch (IOException e){
	    (new showmsg2(SetS("IOException"))).show();

	  }
	  catch (Exception e) {
       ioresult=1005;
       tout[0]=(char) 0;
       return tout;
     };

	  
	  return tout;
}

public static char[] readinlnT_chararray(DataInputStream stream)
{
	return ataddrp(readinT_stringbuffer(stream),0);
}



public static int readin_int(DataInputStream stream)
{
  int result;
  short stmp;
  try {
  // readShort reads two bytes big-endian as a signed value, so bytes FF FE give -2, which is then
  // widened to int.
  stmp = stream.readShort();
  result =(int) stmp;
  }catch (IOException e){
		    (new showmsg2(SetS("IOException"))).show();
		    return 0;
		  }
		  catch (Exception e) {
			  ioresult=1006;
			  return 0;
			  };
  return result;

}

public static long readin_long(DataInputStream stream)
{
  long result = 0;
  try {
		  // readInt reads four big-endian bytes as a signed int, widened to long; on an
		  // IOException result stays 0.
		  result = stream.readInt();
	  	}catch (IOException e){
	  	    (new showmsg2(SetS("IOException"))).show();

	  	  }
	  	  catch (Exception e) {
	  		  ioresult=1007;
	  		  result=0;
	  		  };
  return result;
}

public static StringBuffer readin_stringbuffer(DataInputStream stream)
{

	  // Both this and readinT_stringbuffer read a whole text line, not a fixed-size field.
	  return readinln_stringbuffer(stream);

}

public static StringBuffer readinT_stringbuffer(DataInputStream stream)
{

	return readinln_stringbuffer(stream);

}



public static StringBuffer readinln_stringbuffer(DataInputStream stream)
{
  
 
  StringBuffer returnsb = null;

  try {
	  
    // readLine returns null at end of stream, and new StringBuffer(null) throws
    // NullPointerException, so end of input lands in the generic handler: ioresult becomes 1008
    // and an empty buffer is returned. A line ends at LF, CR or CR LF, and the terminator is
    // dropped.
    returnsb = new StringBuffer(stream.readLine());
    return returnsb;

  }catch (IOException e){
    (new showmsg2(SetS("IOException"))).show();
  }
  catch (Exception e) {
	  ioresult=1008;
	  (new showmsg2(SetS("Exception Reading File "+e))).show();

  }

  returnsb = new StringBuffer("");


  return returnsb;
}

public static StringBuffer readinlnT_stringbuffer(DataInputStream stream)
{

  
  StringBuffer returnsb = null;

  try {
    // As in readinln_stringbuffer, end of stream gives null and then a NullPointerException,
    // recorded here as 1009 with no message.
    returnsb = new StringBuffer(stream.readLine());
  }catch (IOException e){
    (new showmsg2(SetS("IOException"))).show();
    returnsb = new StringBuffer("");
  }
  catch (Exception e) {
	   ioresult=1009;
	   returnsb = new StringBuffer("");
	  };

  return returnsb;

}


public static int readinln_int(DataInputStream stream)
{

    int result = 0;

    StringBuffer rsb = null;

	// The value is binary, two bytes read via readin_int; the line read after it only skips to the
	// next line and is discarded.
	result = readin_int(stream);
    rsb=readinln_stringbuffer(stream);

    return result;
}

public static int readinlnT_int(DataInputStream stream)
{

   
    	  int result = 0;
    	  
    	  try {
    		  // The whole line is parsed as text with cint; an IOException records 500 and returns
    		  // 0. The short, float, double and dcolor readers below follow the same pattern.
    		  result = cint(stream.readLine());
    	  }
    	   
    	  catch (IOException  e)
           {ioresult=500;
    		}
          catch (Exception e) {
        	  ioresult=1010;
        	  result = 0;
        	};

          return result;

 
}

public static short readinlnT_short(DataInputStream stream)
{
	short result = 0;

    try {
  		  result = sint(stream.readLine());
    	}
      catch(IOException e)
       {ioresult=500;
       }
       catch (Exception e) {
    	   ioresult=1011;
    	   result = 0;
    	 };

      return result;
}

public static float readinlnT_float(DataInputStream stream)
{

	   float result = 0;

	    try {
	    	result = csng(stream.readLine());
	    }
	    catch (IOException e)
         {ioresult=500;
         }
         catch (Exception e) {
		   ioresult=1012;
		   result = 0;
		  };

        return result;

}

public static double readinlnT_double(DataInputStream stream)
  {

	    double result = 0;

	    try {
	    	result = cdbl(stream.readLine());
	    }

	    catch (IOException e)
        {ioresult=500;
   		}
        catch (Exception e) {
		   ioresult=1013;
		   result = 0;
		  };

	    return result;

 }

public static dcolor readinlnT_dcolor(DataInputStream stream)
{

    int tc = 0;
    dcolor result = new dcolor(0);

    try {
    	// The integer read from the line is wrapped in dcolor, and any failure yields dcolor(0).
    	tc = cint(stream.readLine());
    	result = new dcolor(tc);
	    }
    
    catch (IOException e)
    	{ioresult=500;
         result = new dcolor(0);
		}
      catch (Exception e) {
		   ioresult=1014;
		   result = new dcolor(0);
		  };

      return result;

}



public static long readinln_long(DataInputStream stream)
{

    long result = 0;

	// readin_int reads only two bytes, sign-extended into the long, and then the rest of the line
	// is skipped.
	result = readin_int(stream);

     readinln_stringbuffer(stream);

    return result;
}

public static char readinln_char(DataInputStream stream)
{
    // The char is taken from a text line, not from a raw byte as in readin_char.
    return charAt(readinln_stringbuffer(stream),0);
}

public static char readinlnT_char(DataInputStream stream)
{

    return charAt(readinlnT_stringbuffer(stream),0);
}

public static float readinln_float(DataInputStream stream)
{
    return csng(readinln_stringbuffer(stream));
}


public static char readin_char(bstream stream)
{
  char achar = ' ';
  try {
	  // The bstream readers mirror the DataInputStream ones with codes 1015 to 1021.
	  achar= (char) stream.readUnsignedByte();
	  }catch (IOException e){
	    (new showmsg2(SetS("IOException"))).show();
	    return (char) 0;
	  }
	  catch (Exception e) {
		   ioresult=1015;
		   return (char) 0;
		  };


  return chr(achar);


}

public static char readinT_char(bstream stream)
{
	  char achar =' ';

	  try {
		  achar= (char) stream.readUnsignedByte();
		  }catch (IOException e){
		    (new showmsg2(SetS("IOException"))).show();
		    return (char) 0;
		  }
		  catch (Exception e) {
			   ioresult=1016;
			   return (char) 0;
			  };

	  return chr(achar);

}

public static char[] readin_chararray(bstream stream)
{

	  char[] achar= new char[6999];
	  int i = -1;
	  try{
		  while (i<6997)
		  {
		  	i=i+1;
		  	achar[i]=chr(stream.readUnsignedByte());

		  	if ((achar[i]==0))
		  		{ return achar;}
		  }
		  achar[i+1]=(char) 0; return achar;
	  }catch (IOException e){
		    (new showmsg2(SetS("IOException"))).show();
		  }
		  catch (Exception e) {
           ioresult=1017;
           // Unlike the DataInputStream version, a non-IO failure discards what was read and
           // returns a fresh 9999-char array of zeros.
           return new char[9999];
         };

      return achar;

    
}

public static char[] readinT_chararray(bstream stream)
{
	  char[] achar= new char[6999];
	  int i = -1;
	  try {
		  while (i<6997)
		  {
		  	i=i+1;
		  	achar[i]=chr(stream.readUnsignedByte());

		  	if ((achar[i]==(char)(0)))
		  		{return achar;}
		  }
		  achar[i+1]=(char)(0);
		  return achar;
	  }catch (IOException e){
		    (new showmsg2(SetS("IOException"))).show();

		  }
		  catch (Exception e) {
           ioresult=1018;
           return new char[9999];
         };

      return achar;

}

public static char[] readinln_chararray(bstream stream)
{
    
	char[] tout = readin_chararray(stream);
	
	try{
    	stream.readLine();
    }catch (IOException e){
	    (new showmsg2(SetS("IOException"))).show();
  }
  catch (Exception e) {
       ioresult=1019;
       // A failure while skipping the line discards tout and returns a new zero-filled array
       // instead.
       return new char[9999];
     };

	  
	  return tout;
}

public static char[] readinlnT_chararray(bstream stream)
{
	return ataddrp(readinT_stringbuffer(stream),0);
}



public static int readin_int(bstream stream)
{
  int result;
  short stmp;
  try {
	  stmp = stream.readShort();
	  result =(int)stmp;
	  } catch (IOException e)
	   {(new showmsg2(SetS("IOException"))).show();
	    return 0;
	   }
	   catch (Exception e) {
		    ioresult=1020;
		    return 0;
		   };

  return result;


}

public static long readin_long(bstream stream)
 {

   long result = 0;
   try {
 	  result = stream.readInt();
 	} catch (IOException e)
 	  {(new showmsg2(SetS("IOException"))).show();
 	  }
 	  catch (Exception e) {
 		   ioresult=1021;
 		   result=0;
 		  };

     return result;


 }

public static StringBuffer readin_stringbuffer(bstream stream)
{

	return readinln_stringbuffer(stream);

}

public static StringBuffer readinT_stringbuffer(bstream stream)
{
  
  try
     {StringBuffer s=new StringBuffer(stream.readLineLeaveLF());
     return s;
      }catch (Exception e){ioresult=1000;}
return new StringBuffer();
}

}
