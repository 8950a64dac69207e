/**
 * Starts the text viewer. Its constructor creates the main form tform1, stores it in
 * global.mainform.form1, and shows it; clone gives a shallow copy. Any exception during startup is
 * printed and not rethrown.
 */
final class textview_noclass_obj implements Cloneable {
    textview_noclass_obj Ptr=this;

    public Object clone2(){

        return (textview_noclass_obj)clone();
    }
    public Object clone(){
        try{
            return (textview_noclass_obj)super.clone();
        }catch(CloneNotSupportedException e){
            throw new InternalError(e.toString());
        }catch(Exception e){
            Thread.dumpStack();
            System.out.println(e);
            return new Object();
        }

    }

    textview_noclass_obj objectcopy;

    textview_noclass_obj(global glob){
        try{

            // The form is stored before show() is called, so the global reference exists even if
            // showing fails.
            global.mainform.form1  = new tform1(global.G);
            global.mainform.form1.show();  

        }catch(Exception e){
            System.out.println("Exception in textview_noclass_obj "+e);
        }
    }
}
