/*
 * Entry point: it builds the global state, copies the command-line arguments into global.paramstr
 * and paramcount, then shows the main form.
 */
import d2j.dutil;

public final class textview  {
public static void main(String args[]){
try{
new global();
     global.paramstr=new StringBuffer[args.length];
     global.paramcount=args.length;
    for(int i=0;i<args.length;i++){
     global.paramstr[i]=dutil.SetSB(args[i]);
    }

global.mainform.form1.show(true);
}catch(Exception e){
  System.out.println("Exception in textview_noclass_obj "+e);
 }
}
}
