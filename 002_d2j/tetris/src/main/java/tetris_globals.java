/**
 * Holds one version field, which both its initializer and tetris_globals_init set to 1.
 */
final class tetris_globals{
  tetris_globals Ptr=this;
  public void tetris_globals_init(global glob){
   tetrisD_ver=1;
 }
  public void tetris_globals_init2(global glob){

 }


 public short tetrisD_ver=1;

 public tetris_globals(){
}



}
