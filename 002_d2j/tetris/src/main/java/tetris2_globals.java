/**
 * Holds the ttetro2 instance, which tetris_noclass_obj assigns, and a version field that init sets
 * to 1.
 */
final class tetris2_globals{
  tetris2_globals Ptr=this;
  public void tetris2_globals_init(global glob){
   tetris2D_ver=1;
 }
  public void tetris2_globals_init2(global glob){

 }


 public ttetro2 tetro2;    
 public short tetris2D_ver=1;

 public tetris2_globals(){
}



}
