/*
 * Wraps one file path with up to three handles at a time: a data input stream opened by reset, a
 * data output stream, and a random access file opened by openforappend. Reads restart from the
 * beginning through reset and seek, writes go to the random access file in preference to the
 * output stream, and close releases whichever handles are open. Open and seek failures leave codes
 * in dutil.ioresult, while close, append and write failures show a showmsg2 message.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class dffile implements Cloneable {
   public dffile objectcopy;

   public Object clone() {
   try {
        return (dffile)super.clone();
   } catch (CloneNotSupportedException  e) {
         throw new InternalError(e.toString());
   }
    }          


   public File F;

   public DataInputStream FI=null;
   public DataOutputStream FO=null;
   public RandomAccessFile RA=null;
   
   public void delete() {
      F.delete();
   }
   public void close() {
      try {
         if(FI!=null) {
            FI.close(); FI=null;
         }
         if(FO!=null) {
            FO.close(); FO=null;
         }
         if(RA!=null) {
            RA.close(); RA=null;
         }
      }
      catch(java.io.IOException e) { new showmsg2(dutil.SetS("IOException in dffile.jav")).show(); }
   }
   /**
    * True when no input stream is open; with one open, true when available reports fewer than 1
    * byte.
    */
   public boolean eof() {
      try {
         return FI!=null
                   ?FI.available()<1:
                FO!=null
                   ?true:
                true;
                  
      } catch(java.io.IOException e) {}
           return true;
   }
   /**
    * Seeking is done by reopening at the start and skipping n bytes, so seek(10) reopens and skips
    * 10; n is cast to int, and a failed skip sets code 903.
    */
   public void seek(long n){
      if(FI!=null) {
         DataInputStream old=FI;
         reset();
         // The old stream is closed only when reset actually opened a new one.
         if(FI!=old) try { old.close(); } catch(IOException e) {}
         try { FI.skipBytes((int)n); } catch(IOException e) { dutil.ioresult=903; }                                           
         return;
      }
      new showmsg2(dutil.SetS("seek not yet implemented in dffile.java")).show();
   }
   public void renameTo(StringBuffer newname) {
      File F2=new File(newname.toString());      
      F.renameTo(F2);
      F=F2;      
   }
   /**
    * Mode rw creates a missing file; skipping its full length from position 0 puts the pointer at
    * the end, so later writeBytes calls append.
    */
   public void openforappend() {
      try { 
        RA=new RandomAccessFile(F,"rw");  
        long ll=RA.length();
        RA.skipBytes((int)ll);
      }
      catch(java.io.IOException e) { new showmsg2(dutil.SetS("IOException in dffile.jav")).show(); }      
   }
   /**
    * Opens a fresh stream at the start without closing the previous one; failures set 900 for a
    * missing file, 901 for other I/O errors and 902 when access is denied.
    */
   public void reset() { 
      try {  
         FI=new DataInputStream(new FileInputStream(F));        
      } 
	   catch(FileNotFoundException e) { dutil.ioresult=900; }   
	   catch(IOException e) { dutil.ioresult=901; } 
	   catch(SecurityException e) { dutil.ioresult=902; } 
	   finally { }
   }
   /**
    * Both targets write only the low eight bits of each char; with neither handle open nothing is
    * written.
    */
   public void writeBytes(String S) {
      try {
         if(RA!=null)
            RA.writeBytes(S);
         else
         if(FO!=null)
            FO.writeBytes(S);
      }
      catch(java.io.IOException e) { new showmsg2(dutil.SetS("IOException in dffile.jav")).show(); }
   }
}
