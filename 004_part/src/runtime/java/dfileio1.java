import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads text from a file one byte at a time, each byte taken as one char.
 */
public class dfileio1 extends RandomAccessFile {
   // always opened read-only, the mode argument is ignored
   public dfileio1(String name,String mode) throws IOException {super(name,"r");}
   /**
    * Reads up to CR; a following LF is consumed, any other byte is pushed back. LF alone does not
    * end a line. At end of file it returns "", so callers check the position themselves.
    * "ab\r\ncd" gives "ab", then "cd".
    */
   public String LineInput() throws IOException {
      String S=new String();
      int c='\r';
      while(
         ((c=read())!='\r'                 // cr ?
         )
       && (c!=-1)                         // eof (-1) ?
      )                    // then loop
      S+=(char)c;                          // append character to new string
      if(c=='\r')
         if(    ((c=read())!='\n')           // cr/lf ?
             && (c!=-1)                      // eof ?
         )   {
            seek(getFilePointer()-1);        // no so push back char
         }
      return S;
   }

  /**
   * Also stops at a comma, which is consumed. Quotes are dropped, not honoured: "a,b",c gives a, b
   * and c.
   */
  public String Input() throws IOException {
      // reads one comma separated field, dropping quote and hash characters
      String S=new String();
      int c='\r';
      while(
             ((c=read())!='\r'                 // cr ?
             )
          && (c!=-1)                         // eof (-1) ?
          && (c!=',')
      )
          if(c=='"'); else
          if(c=='#'); else
          S+=(char)c;                          // append character to new string
      if(c=='\r') {
         if(    ((c=read())!='\n')           // cr/lf ?
             && (c!=-1)                      // eof ?
         )   {
             seek(getFilePointer()-1);       // no so push back char
         }
      }
      return S;
  }

  /**
   * Always returns bufferlen chars; bytes not filled by the read stay as char 0.
   */
  public String Input(int bufferlen) throws IOException {
      byte buf[]=new byte[bufferlen];
      String S=new String();
      this.read(buf);
      for(int i=0,ii=buf.length;i<ii;i++)
         S+=(char)(buf[i]&0xff);
      return S;
  }
}
