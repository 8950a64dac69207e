package d2j;
import java.io.File;

/**
 * Static string helpers that use 1-based positions: position 1 is the first character. Most of
 * them build a new StringBuffer, but CopyStr(StringBuffer) and SetSB(StringBuffer) return the
 * argument itself.
 */
public final class dutil {
  
   public static StringBuffer Left(String s,int i) {
        return Left(new StringBuffer(s),i);
    }
    
   public static StringBuffer Left(StringBuffer s) {
        // A length of 9999 means "up to the end" only for text shorter than that. Longer text is
        // cut to 9999 characters.
        return CopySB(s,1,9999);
    }
    
   public static StringBuffer Left(String s) {
        return Left(new StringBuffer(s),9999);
    }
   
   public static StringBuffer left(StringBuffer s, int i) {
        return CopySB(s,1,i);
    }
    
   public static StringBuffer left(dvar s, int i) {
        return Left(SetSB(s),i);
    }
   
   public static StringBuffer left(String s,int i) {
        return Left(new StringBuffer(s),i);
    }
    
   public static StringBuffer left(StringBuffer s) {
        return CopySB(s,1,9999);
    }
    
   public static StringBuffer left(String s) {
        return Left(new StringBuffer(s),9999);
    }
  
  public static dvar rightd(dvar s, int i) {
    return new dvar(Right(s.dstr(),i));
  }   
     
  public static dvar rightd(StringBuffer s, int i) {
    return new dvar(Right(s,i));
  }   
    
  public static dvar rightd(dvar s) {
    return new dvar(Right(s.dstr(),9999));
  }   
    
  public static dvar rightd(StringBuffer s) {
    return new dvar(Right(s,9999));
  }
  
   /**
    * The count is clamped to the length, so the start position never drops below 1. For example,
    * "HELLO" with 2 gives CopySB(s,4,2), which is "LO".
    */
   public static StringBuffer Right(StringBuffer s, int i) {
       int j = s.length();
       if (i > j) i = j;
        return CopySB(s,j-i+1,i);
    }
    
   public static StringBuffer Right(String s,int i) {
        return Right(new StringBuffer(s),i);
    }
    
   public static StringBuffer Right(StringBuffer s) {
        return CopySB(s,1,s.length());
    }
    
   public static StringBuffer Right(String s) {
        return Right(new StringBuffer(s),9999);
    }
   
   public static StringBuffer right(StringBuffer s, int i) {
        return Right(SetSB(s),i);
    }
   
   
   public static StringBuffer right(String s,int i) {
        return Right(new StringBuffer(s),i);
    }
    
   public static StringBuffer right(dvar s, int i) {
        return Right(SetSB(s),i);
    }
    
   public static StringBuffer right(StringBuffer s) {
        return CopySB(s,1,s.length());
    }
    
   public static StringBuffer right(String s) {
        return Right(new StringBuffer(s),9999);
    }
    
   /**
    * Byte is signed, so negative bytes sign-extend. For example, (byte)0xE9 is -23 and becomes
    * char 0xFFE9, not 0x00E9.
    */
   public static char chr(byte i) {
        int j = new Byte(i).intValue();
        return (char)j;
    }
   
   public static char chr(int i) {
        return (char)i;
    }  
   
     public static char Chr(int i) {
        return (char)i;
    }
   
    public static dvar chrd(int i) {
        return new dvar(SetSB(i));
    }
   
    /**
     * returns the argument in lower case
     */
   public static StringBuffer lcase(dvar s) {
        return SetSB(new dvar(toLCase(s.dstr())));
    }
   
   
  public static StringBuffer lcase(StringBuffer s) {
        return SetSB(lcase(new dvar(s)));
    }
  
   public static StringBuffer lcase(String s) {
        return SetSB(lcase(new dvar(s)));
    }
   
   public static StringBuffer ucase(dvar s) {
        return SetSB(new dvar(toUCase(s.dstr())));
    }
  
  public static StringBuffer ucase(StringBuffer s) {
        return SetSB(ucase(new dvar(s)));
    }
  
   public static StringBuffer ucase(String s) {
        return SetSB(ucase(new dvar(s)));
    }
   
   public static StringBuffer StringV(int i,char c)  {
     StringBuffer aResult =  new StringBuffer(i);
    for (int cn = 1; cn <= i; ++cn) {
      aResult.append(SetS(c));
    }
    return aResult;

  }
   
   public static StringBuffer StringV(int i,String s)  {
   return StringR(i, SetCh(s) );
  }
  
   public static StringBuffer StringV(int i,StringBuffer sb)  {
   return StringR(i, SetCh(sb) );
  }
  
   public static StringBuffer StringV(int i,int ch)  {
    return StringR(i, SetCh(ch) );
  }
   
  public static StringBuffer StringR(int i,char c)  {
    StringBuffer aResult =  new StringBuffer(i);
    for (int cn = 1; cn <= i; ++cn) {
      aResult.append(SetS(c));
    }
    return aResult;
   }
   
  public static StringBuffer StringR(int i,String s)  {
   return StringR(i,SetCh(s));
  }
  
   public static StringBuffer StringR(int i,StringBuffer sb)  {
   return StringR(i,SetCh(sb));
  }
  
   public static StringBuffer StringR(int i,int b)  {
   return StringR(i,SetCh(b));
  }
    
    public static StringBuffer Space(int i)  {
   return StringR(i,' ');
    }
    
   public static StringBuffer VSpace(int i)  {
   return StringR(i,' ');
    }
   
   public static dvar VSpaced(int i)  {
   return new dvar(Space(i));
    }
   
   public static int Sgn(int i)  {
    return (i > 0) ? 1 : ((i == 0) ? 0 : -1);
    }
   
    /**
     * NaN is neither greater than nor equal to 0, so it yields -1.
     */
    public static int Sgn(float i)  {
    return (i > 0) ? 1 : ((i == 0) ? 0 : -1);
    }
    
   public static int Sgn(double i)  {
    return (i > 0) ? 1 : ((i == 0) ? 0 : -1);
    }
       
    public static int INT(int i) {
    return i;  
    }
    
     /**
      * The cast truncates toward zero: -2.7 gives -2 and 2.7 gives 2.
      */
     public static int INT(float i) {
    return (int)i;  
    }
     
     public static int INT(double i) {
    return (int)i;  
    }
     
     public static int fix(int i) {
    return i;  
    }
     
     /**
      * Positive values drop by 0.5 before rounding, which truncates them: 2.7 becomes 2.2 and
      * rounds to 2, and 3.0 becomes 2.5 and rounds to 3. Zero and negative values go to Math.round
      * unchanged.
      */
     public static int fix(float i) {
     if (i > 0.0)i -= 0.5; 
    return Math.round(i);
    }
     
     /**
      * Math.round(double) returns long, hence the cast. Positives are truncated as in the float
      * version.
      */
     public static int fix(double i) {
     if (i > 0.0)i -= 0.5; 
    return (int)  Math.round(i);
    }
     
    public static int Len(dvar s) {
        return Len(SetSB(s));
    }
    
    public static int Len(StringBuffer s) {
        return Len(s.toString());
    }
   
    public static int Len(String s) {
        return s.length();
    }
   
 public static dvar CopyVd(StringBuffer src,int index) {
      // 999 caps the copy, so text past position index+998 is dropped.
      return new dvar(CopySB(src,index,999));
  }
    
  public static dvar CopyVd(dvar src,int index) {
      return new dvar(CopySB(src.dstr(),index,999));
  }
  
  public static dvar CopyVd(StringBuffer src,int index,int len) {
      return new dvar(CopySB(src,index,len));
  }
    
  public static dvar CopyVd(dvar src,int index,int len) {
      return new dvar(CopySB(src.dstr(),index,len));
  }
   
  public static StringBuffer CopyV(StringBuffer src,int index) {
      return CopySB(src,index,999);
  }
    
  public static StringBuffer CopyV(String src,int index) {
      return CopySB(new StringBuffer(src),index,999);
  }
   
    /**
     * Positions past the end are skipped, so the result can be shorter than len. The index must be
     * at least 1, because charAt(index-1) is read for every position up to the length.
     */
    public static StringBuffer CopyV(StringBuffer src,int index,int len) {
       StringBuffer aResult = new StringBuffer();
    for (int i = index; i <= index + len - 1; i++) {
      if (i <= src.length())aResult.append(SetS(src.charAt(i - 1)));
    }
    return aResult;
       
   }
   public static StringBuffer CopyV(String src,int index,int len) {
      return CopySB(new StringBuffer(src),index,len);
  }

   public static char[] Pstrcat(StringBuffer s1,StringBuffer s2,StringBuffer s3) {
     return ataddrp(new StringBuffer(s1.toString()).append(s2.toString()).append(s3.toString()));
   }
   
   public static char[] Pstrcat(StringBuffer s1,StringBuffer s2) {
     return ataddrp(new StringBuffer(s1.toString()).append(s2.toString()));
   }
   
   public static char[] ataddrp2(char aChar) {
     return ataddrp2(SetSB(aChar));
   }
   
   public static char[] ataddrp2(char[] charArray){
    return charArray;
   }
   
   public static char[] ataddrp2(char[] charArray,int index) {
     return ataddrp(SetSB(charArray),index);
   }
   
   public static char[] ataddrp2(StringBuffer aStringBuffer,int index) {
     return ataddrp(aStringBuffer,index);
   }
   
   public static char[] ataddrp2(String aString) {
     return ataddrp( new StringBuffer(aString));
   }
   
   public static char[] ataddrp2(StringBuffer aStringBuffer) {
     return ataddrp(aStringBuffer);
   }
   
  /**
   * The result is zero-terminated in a fixed 499-char array. The text must be shorter than 499
   * characters, or writing the terminator at totalLength throws.
   */
  public static char[] ataddrp(StringBuffer aStringBuffer) {
     return  ataddrp(aStringBuffer,0);
  }

  public static char[] ataddrp(StringBuffer aStringBuffer,int index) {
    char aResult[] = new char[499];
    /* uses the very large arrray as a zero (0) terminated array */
    
    final int totalLength = aStringBuffer.length() ;
    // Empty input gives an array whose first char is the terminator.
    if (totalLength == 0) {
      aResult[0]  =  0; 
      return aResult;
    }
    
    aStringBuffer.getChars(index,totalLength,aResult,0);
    
    // embedded zero characters are replaced by blanks
    String chkString = aStringBuffer.toString();
    int zeroPos = 0;
    // Zero chars are blanked so that strlen and SetSB(char[]) do not stop early at a zero inside
    // the text.
    while (chkString.indexOf(0,zeroPos) >= 0) {
      zeroPos = chkString.indexOf(0,zeroPos);
      aResult[zeroPos] = ' ';
      ++zeroPos;
    }
    aResult[totalLength]  =  0;
    return aResult;
    
  }

   public static char[] ataddrp(StringBuffer aStringBuffer,int index,int toIndex) {
    char aResult[] = new char[499];
    if (aStringBuffer.length() == 0  ) {
      aResult[0]  =  0;
      return aResult;
    }
    int totalLength = aStringBuffer.length() ;
    if (totalLength - index > toIndex)totalLength =  toIndex - index ;
    for (int i = index ; i < totalLength; i++) {
      aResult[i-index] = aStringBuffer.charAt(i);
    }
    aResult[totalLength] = 0;
    return aResult;
    
  }
   
   /**
    * The char array is read up to its first zero. The index is 0-based here and shifted to the
    * 1-based CopySB.
    */
   public static StringBuffer CopySB(char[] src,int index) {
     return CopySB(SetS(src),index + 1,999);
   }
    
    public static StringBuffer CopySB(StringBuffer src,int index) {
        return CopySB(src.toString(),index,999);
    }
   
   public static StringBuffer CopySB(String src,int index) {
        return CopySB(src,index,999);
    }
    
   public static StringBuffer CopySB(StringBuffer src,int index,int len) {
        return CopySB(src.toString(),index,len);
    }
   
   /**
    * Rules: the index is 1-based, and len is clamped to the text that remains. For example,
    * "HELLO", 2, 999 gives len 5-2+1 = 4 and returns "ELLO". An index past the end returns an
    * empty buffer.
    */
   public static StringBuffer CopySB(String src,int index,int pLen) {
        int len = pLen;
         try {
            int stLen = src.length();
            if(index > stLen)return new StringBuffer("");
            if (index + len > stLen) {
      len = stLen - index + 1 ;
    }
    return new StringBuffer(src.substring(index - 1,index -1  + len ));
    
    }
        catch (Exception Ex) {
            System.out.println("CopySB Exception "+
                    index+" "+
                    len+" "+
                    index+" "+
                    pLen+" on ["+
            "" + src+"]");
            System.out.println("CopySB Exception1 "+Ex);
      return new StringBuffer("");
        }
    }
   
    public static String copySB(StringBuffer src,int index,int len) {
        return copySB(src.toString(),index,len);
    }
   
 /**
  * This is the same clamping as CopySB, but it returns String.
  */
 public static String copySB(String src,int index,int pLen) {
    //same as CopySB but with less error capturing code
        int len = pLen;
         try {
            int stLen = src.length();
            if(index > stLen)return "";
            if (index + len > stLen) {
      len = stLen - index + 1 ;
    }
      return src.substring(index - 1,index -1  + len );
    
        }
        catch (Exception Ex) {
            System.out.println("CopySB Exception2 "+Ex);
      return "";
        }
    }
   
   /**
    * This removes len chars starting at the 1-based index, and len is clamped to the end. For
    * example, "HELLO", 2, 2 gives "H" + "LO" = "HLO". Nothing here catches exceptions, so an index
    * past the end throws from substring.
    */
   public static StringBuffer DeleteSB(StringBuffer src,int index,int pLen) {
        int stLen = src.length();
        int len = pLen;
            if (index + len > stLen) {
                len = stLen - index + 1 ;
            }
            String tmpStr = src.toString();
            // The head is kept only when something lies before the index. With index 1, just the
            // tail is returned.
            if (index > 1)return (new StringBuffer(tmpStr.substring(0,index-1)).append(tmpStr.substring(index+len-1)));
            return new StringBuffer(tmpStr.substring(index+len-1));
        }
   
    public static StringBuffer DeleteSB(String src,int index,int pLen) {
        return DeleteSB(new StringBuffer(src),index,pLen);
    }
    
    /*
     * inserts buffer into pattern at the given (1-based) index
     */
    public static StringBuffer InsertSB(StringBuffer buffer,StringBuffer pattern,int index) {
        // The buffer goes before the pattern character at that position. For example, "XY" into
        // "ABC" at 2 gives "AXYBC".
        StringBuffer tempText =  new StringBuffer();
       for (int i=1; i<=pattern.length(); i++){
          if (i ==  index) {
              for (int j=1; j<=buffer.length(); j++)tempText.append(SetS(buffer.charAt(j-1)));
          }
          if(i <= pattern.length())tempText.append(SetS(pattern.charAt(i-1)));
       }
       // An index past the end appends the buffer. An index below 1 never matches, so the buffer
       // is left out.
       if (index > pattern.length()) {
           for (int j=1; j<=buffer.length(); j++)tempText.append(SetS(buffer.charAt(j-1)));
       } 
       return tempText;  
    }
    
     public static StringBuffer InsertSB(String buffer,StringBuffer pattern,int index) {
         return InsertSB(new StringBuffer(buffer),pattern,index);
     }  
   
    public static StringBuffer InsertSB(String buffer,String pattern,int index) {
         return InsertSB(new StringBuffer(buffer),new StringBuffer(pattern),index);
     }  
    
    public static StringBuffer InsertSB(StringBuffer buffer,String pattern,int index) {
         return InsertSB(buffer,new StringBuffer(pattern),index);
     }  

    public static void rmdir(String rmDir) {
      try {
          File kill = new File(rmDir);
          // Only directories are removed. File.delete fails on a non-empty directory and its false
          // result is ignored, so no message appears in that case.
          if (!kill.isDirectory())return;
          kill.delete();
        } catch (Exception ex) {
          new showmsg2(SetS("Exception " + ex)).show();
        }

    }
    
    public static char SetCh(char ch) {
       return ch; 
    }
    
    public static char SetCh(Character ch) {
       return ch.charValue();
    }
    
    /**
     * Only the first character counts. Empty input yields char 0.
     */
    public static char SetCh(String Str) {
       if (Str.length() == 0)return 0;
       else return Str.charAt(0); 
    }
    
    public static char SetCh(StringBuffer aStringBuffer) {
       if (aStringBuffer.length() == 0)return 0;
        else return aStringBuffer.charAt(0);
    }  
    
    public static char SetCh(int ch) {
       return (char) ch; 
    }     
    
    public static char SetCh(long ch) {
       return (char) ch; 
    }  
    
     public  static StringBuffer CopyStr(char[] Src){
    return  SetSB(Src);
    }
    
    public  static StringBuffer CopyStr(StringBuffer Src){
    // This returns the same instance, so changes through either reference are shared.
    return Src;
   }
    
      public  static StringBuffer CopyStr(String Src){
    return new StringBuffer(Src);
  }
    
    public  static StringBuffer CopyStr(StringBuffer Src,int len){
    // The second argument is used as the 1-based start position, not as a count.
    return  CopySB(Src,len,999);
  } 
    
   public static int strlen(StringBuffer Src){
    return Src.length();
    }
    
    public static int strlen(char[] ch){
        // At most 990 entries are scanned. If no terminator is found there, the result is 0, the
        // same as for empty text. An array shorter than its terminator position throws.
        for (int i=0; i<990;i++) {
            if (ch[i] == 0)return i;
        }
        return 0;
    }
    
    public static  StringBuffer SetSB(){
    return new StringBuffer("");
   }
    
    public static  StringBuffer SetSB(dcolor dc){
      return SetSB(cint(dc));
   } 
    
    /**
     * The text ends at the first zero char. An array with no zero, or with a zero first, gives an
     * empty buffer.
     */
    public static  StringBuffer SetSB(char[] ch){
    int maxlen = 0;
        int len = ch.length;
        for (int i=0; i<len;i++) {
            if (ch[i] == 0) {
                maxlen = i;
                // Setting i past the loop bound ends the scan at the first zero.
                i = 1000;
            }
        }
        if (maxlen == 0)return new StringBuffer();
        return new StringBuffer(new String(ch,0,maxlen));
    }
    
    public static  StringBuffer SetSB(boolean i){
        // The result is upper-case "TRUE"/"FALSE"; SetS(boolean) matches it.
        if (i)return new StringBuffer("TRUE");
        else return new StringBuffer("FALSE");
    }
    
    public static  StringBuffer SetSB(int i){
    return inttostr(i);
   }
    
    public static  StringBuffer SetSB(char i){
        // A one-space buffer is built and then overwritten, so any char, including zero, is stored
        // as is.
        StringBuffer tmpStr = new StringBuffer(" ");
      tmpStr.setCharAt(0,i);
      return tmpStr;
   }
    
    
   public static  StringBuffer SetSB(float f){
    return floattostr(f);
   }
    
    public static  StringBuffer SetSB(double f){
    return floattostr(f);
   }
    
    public static  StringBuffer SetSB(long i){
    return inttostr(i);
   }
    
    public static  StringBuffer SetSB(dvar i){
    return  i.dstr();
   }
    
    public static  StringBuffer SetSB(dvar i,dvar j){
    return SetSB(i.dstr(),j.dstr());
   }
    
    public static  StringBuffer SetSB(int i,StringBuffer j){
    return SetSB(inttostr(i),j);
   }
    
    public static  StringBuffer SetSB(int i,String j){
    return SetSB(inttostr(i),new StringBuffer(j));
   }
    
    public static  StringBuffer SetSB(char i,StringBuffer j){
    StringBuffer tmpStr = new StringBuffer();
      tmpStr.append(SetS(i)).append(j.toString());
      return tmpStr;
   }
    
    public static  StringBuffer SetSB(StringBuffer i,char j){
    StringBuffer tmpStr = new StringBuffer();
      tmpStr.append(i.toString()).append(SetS(j));
      return tmpStr;
   }
    
    public static  StringBuffer SetSB(char i,String j){
    StringBuffer tmpStr = new StringBuffer();
      tmpStr.append(SetS(i)).append(j);
      return tmpStr;
   }  
    
   public static  StringBuffer SetSB(char i,char j){
    StringBuffer tmpStr = new StringBuffer();
      tmpStr.append(SetS(i)).append(SetS(j));
      return tmpStr;
   }
    
   public static  StringBuffer SetSB(String i,char j){
    StringBuffer tmpStr = new StringBuffer();
      tmpStr.append(i).append(SetS(j));
      return tmpStr;
   }  
   
    public static  StringBuffer SetSB(StringBuffer i){
    // This returns the argument itself, not a copy.
    return i;
    }
    
    public static  StringBuffer SetSB(StringBuffer i,String j){
    return new StringBuffer(i.toString()).append(j);
   }
    
    public static  StringBuffer SetSB(String i,StringBuffer j){
    return new StringBuffer(i).append(j.toString());
   }
   
    public static  StringBuffer SetSB(StringBuffer i,StringBuffer j){
    return new StringBuffer(i.toString()).append(j.toString());
   }  

    public static  StringBuffer SetSB(String i,StringBuffer j,StringBuffer k){
    return new StringBuffer(i).append(j.toString()).append(k.toString());
   } 
   
     public static  StringBuffer SetSB(String i,StringBuffer j,String k){
    return new StringBuffer(i).append(j.toString()).append(k);
   }   
     
    public static  StringBuffer SetSB(String i,String j,StringBuffer k){
    return new StringBuffer(i).append(j).append(k.toString());
   }
    
    public static  StringBuffer SetSB(StringBuffer i,String j,String k){
    return new StringBuffer(i.toString()).append(j).append(k);
   }
    
    public static  StringBuffer SetSB(StringBuffer i,StringBuffer j,StringBuffer k){
    return new StringBuffer(i.toString()).append(j.toString()).append(k.toString());
   }  

   public static  StringBuffer SetSB(StringBuffer i,StringBuffer j,String k){
    return new StringBuffer(i.toString()).append(j.toString()).append(k);
   }
   
   public static  StringBuffer SetSB(StringBuffer i,String j,StringBuffer k){
    return new StringBuffer(i.toString()).append(j).append(k.toString());
   } 
   
   public static  StringBuffer SetSB(StringBuffer i,StringBuffer j,StringBuffer k,StringBuffer m){
    return new StringBuffer(i.toString()).append(j.toString()).append(k.toString()).append(m.toString());
   }
   
   public static  StringBuffer SetSB(char i,char j,char k){
    return SetSB(SetSB(i),SetSB(j),SetSB(k));
   }
   
      public static  StringBuffer SetSB(String i){
    return new StringBuffer(i);
   }
       
      public static  StringBuffer SetSB(String i,String j){
    return new StringBuffer(i).append(j);
   }
      
      public static  StringBuffer SetSB(String i,String j,String k){
    return new StringBuffer(i).append(j).append(k);
   } 
      
      public static  StringBuffer SetSB(String i,String j,String k,String l){
    return new StringBuffer(i).append(j).append(k).append(l);
   }
      
      public static  StringBuffer SetSB(String i,String j,String k,String l,String m){
    return new StringBuffer(i).append(j).append(k).append(l).append(m);
   } 
      
      public static  StringBuffer SetSB(String i,String j,String k,String l,String m,String n){
    return new StringBuffer(i).append(j).append(k).append(l).append(m).append(n);
   }
      
       public static  StringBuffer SetSB(String i,String j,String k,String l,String m,String n,String o){
    return new StringBuffer(i).append(j).append(k).append(l).append(m).append(n).append(o);
   }
  
      /**
       * Like SetSB(char[]), this stops at the first zero char.
       */
      public static  String  SetS(char[] i){
    return  SetSB(i).toString();
   }
       
      public static  String  SetS(dcolor i){
    return  i.toString();
   }
     
     public static  String  SetS(char i){
       // Building the string from an array keeps the char as text. String.valueOf(char) would do
       // the same, but an int overload would not.
       char i2[] = {i};
     return  String.valueOf(i2);
   }
     
     
   public static  String  SetS(int i){
    return  inttostr(i).toString();
   }
    
   public static  String  SetS(float i){
     return cstr(i).toString();
   }
    
     public static  String  SetS(boolean i){
       if (i)return  new  String("TRUE");
       else return  new  String("FALSE");
   }
     
   public static  String  SetS(dvar i){
     return SetS(SetSB(i));
   }

}
