/*
 * Same file wrapper as the data stream version, but input goes through a bstream that reset opens.
 * reset checks that the file exists first, opens the new stream before closing the old one, and
 * maps any other failure to code 903, so seek only has to reopen and skip. Failures are reported
 * through dutil.ioresult codes or a showmsg2 message, and writes prefer the random access file
 * over the output stream.
 */
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class dfile implements Cloneable {
   public dfile objectcopy;

   public Object clone() {
   try {
        return (dfile)super.clone();
   } catch (CloneNotSupportedException  e) {
         throw new InternalError(e.toString());
   }
    }          


   /**
    * Both arguments are ignored.
    */
   public dfile(Object referencevar,int constructmethod) {}
   
   public dfile() {}
   
   public File F;

   public bstream FI=null;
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
      catch(java.io.IOException e) { new showmsg2(dutil.SetS("IOException in dfile.jav")).show(); }
   }
   /**
    * True when no input stream is open; otherwise true once available drops below 1.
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
    * reset closes the previous stream itself, and skip takes the full long offset.
    */
   public void seek(long n){
      if(FI!=null) {
         reset();
         try {
            FI.skip(n);
         } catch(IOException e) { dutil.ioresult=903; }                                           
         return;
      }
      new showmsg2(dutil.SetS("seek not yet implemented in dfile.java")).show();
   }
   public void renameTo(StringBuffer newname) {
      File F2=new File(newname.toString());      
      F.renameTo(F2);
      F=F2;      
   }
   /**
    * Opens or creates the file read-write and skips its whole length, so later writeBytes calls
    * append.
    */
   public void openforappend() {
      try { 
      RA=new RandomAccessFile(F,"rw");
      long ll=RA.length();  
      RA.skipBytes((int)ll);
      }
      catch(java.io.IOException e) { new showmsg2(dutil.SetS("IOException in dfile.jav")).show(); }      
   }
   public void reset() { 
      try {
        // A missing file sets 900 and returns, leaving FI as it was.
        if(!F.exists()) { dutil.ioresult=900; return; } 
      bstream old=FI;
      // The new stream is opened before the old one is closed, so a failed open leaves the
      // previous stream in place.
      FI=new bstream(new FileInputStream(F));        
      if(old!=null) old.close();
      } 
	   catch(FileNotFoundException e) { dutil.ioresult=900; }   
	   catch(IOException e) { dutil.ioresult=901; } 
	   catch(SecurityException e) { dutil.ioresult=902; } 
	   catch(Exception e) { dutil.ioresult=903; } 
	   finally { }
   }
   /**
    * Writes only the low eight bits of each char, to the random access file when open, else to the
    * output stream.
    */
   public void writeBytes(String S) {
      try {
         if(RA!=null)
            RA.writeBytes(S);
         else
         if(FO!=null)
            FO.writeBytes(S);
      }
      catch(java.io.IOException e) { new showmsg2(dutil.SetS("IOException in dfile.jav")).show(); }
   }
}
