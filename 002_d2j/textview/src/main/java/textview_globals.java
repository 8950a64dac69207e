/**
 * Holds one version field, which both its initializer and textview_globals_init set to 1.
 */
final class textview_globals{
  textview_globals Ptr=this;
  public void textview_globals_init(global glob){
   textviewD_ver=1;
 }
  public void textview_globals_init2(global glob){

 }


 public short textviewD_ver=1;

 public textview_globals(){
}

}
