/**
 * Holds the shared state of the tetris game: two playfield grids, seven 4x4 piece masks, a scratch
 * mask, drawing sizes, limits, and small code constants. tetris1_globals_init fills every mask and
 * writes the same scalar values the field initializers already give. The grid sizes are fixed when
 * the object is built, because field initializers run top to bottom, so glassheight 23 and
 * glasswidth 10 are set before the 25x12 arrays are made. Reassigning those two fields later does
 * not resize the grids. The ttetro1 field stays null until tetris_noclass_obj assigns it.
 */
final class tetris1_globals{
  tetris1_globals Ptr=this;
  public void tetris1_globals_init(global glob){
     glasswidth=10;
     glassheight=23;

     // Each mask uses indices 1..4 of a 6x6 array, and a 1 marks a filled cell; indices 0 and 5
     // are never written, so they keep Java's default 0 and form an empty border. Here rows 1 and
     // 2 read 0 1 0 and 1 1 1, a T outline.
     triada[1][1]=0;
     triada[1][2]=1;
     triada[1][3]=0;
     triada[1][4]=0;
     triada[2][1]=1;
     triada[2][2]=1;
     triada[2][3]=1;
     triada[2][4]=0;
     triada[3][1]=0;
     triada[3][2]=0;
     triada[3][3]=0;
     triada[3][4]=0;
     triada[4][1]=0;
     triada[4][2]=0;
     triada[4][3]=0;
     triada[4][4]=0;
     // lcorner is three across over one cell under the left end; rcorner below puts that cell
     // under the right end.
     lcorner[1][1]=1;
     lcorner[1][2]=1;
     lcorner[1][3]=1;
     lcorner[1][4]=0;
     lcorner[2][1]=1;
     lcorner[2][2]=0;
     lcorner[2][3]=0;
     lcorner[2][4]=0;
     lcorner[3][1]=0;
     lcorner[3][2]=0;
     lcorner[3][3]=0;
     lcorner[3][4]=0;
     lcorner[4][1]=0;
     lcorner[4][2]=0;
     lcorner[4][3]=0;
     lcorner[4][4]=0;
     rcorner[1][1]=1;
     rcorner[1][2]=1;
     rcorner[1][3]=1;
     rcorner[1][4]=0;
     rcorner[2][1]=0;
     rcorner[2][2]=0;
     rcorner[2][3]=1;
     rcorner[2][4]=0;
     rcorner[3][1]=0;
     rcorner[3][2]=0;
     rcorner[3][3]=0;
     rcorner[3][4]=0;
     rcorner[4][1]=0;
     rcorner[4][2]=0;
     rcorner[4][3]=0;
     rcorner[4][4]=0;
     // The two zigzags are mirror images: lzigzag reads 1 1 0 over 0 1 1, and rzigzag reads 0 1 1
     // over 1 1 0.
     lzigzag[1][1]=1;
     lzigzag[1][2]=1;
     lzigzag[1][3]=0;
     lzigzag[1][4]=0;
     lzigzag[2][1]=0;
     lzigzag[2][2]=1;
     lzigzag[2][3]=1;
     lzigzag[2][4]=0;
     lzigzag[3][1]=0;
     lzigzag[3][2]=0;
     lzigzag[3][3]=0;
     lzigzag[3][4]=0;
     lzigzag[4][1]=0;
     lzigzag[4][2]=0;
     lzigzag[4][3]=0;
     lzigzag[4][4]=0;
     rzigzag[1][1]=0;
     rzigzag[1][2]=1;
     rzigzag[1][3]=1;
     rzigzag[1][4]=0;
     rzigzag[2][1]=1;
     rzigzag[2][2]=1;
     rzigzag[2][3]=0;
     rzigzag[2][4]=0;
     rzigzag[3][1]=0;
     rzigzag[3][2]=0;
     rzigzag[3][3]=0;
     rzigzag[3][4]=0;
     rzigzag[4][1]=0;
     rzigzag[4][2]=0;
     rzigzag[4][3]=0;
     rzigzag[4][4]=0;
     // stick fills all four cells of row 1; box below fills the 2x2 block at rows and columns
     // 1..2.
     stick[1][1]=1;
     stick[1][2]=1;
     stick[1][3]=1;
     stick[1][4]=1;
     stick[2][1]=0;
     stick[2][2]=0;
     stick[2][3]=0;
     stick[2][4]=0;
     stick[3][1]=0;
     stick[3][2]=0;
     stick[3][3]=0;
     stick[3][4]=0;
     stick[4][1]=0;
     stick[4][2]=0;
     stick[4][3]=0;
     stick[4][4]=0;
     box[1][1]=1;
     box[1][2]=1;
     box[1][3]=0;
     box[1][4]=0;
     box[2][1]=1;
     box[2][2]=1;
     box[2][3]=0;
     box[2][4]=0;
     box[3][1]=0;
     box[3][2]=0;
     box[3][3]=0;
     box[3][4]=0;
     box[4][1]=0;
     box[4][2]=0;
     box[4][3]=0;
     box[4][4]=0;
     // Only rows and columns 1..4 are cleared here; the border cells are already 0 from
     // allocation.
     figureworksheet[1][1]=0;
     figureworksheet[1][2]=0;
     figureworksheet[1][3]=0;
     figureworksheet[1][4]=0;
     figureworksheet[2][1]=0;
     figureworksheet[2][2]=0;
     figureworksheet[2][3]=0;
     figureworksheet[2][4]=0;
     figureworksheet[3][1]=0;
     figureworksheet[3][2]=0;
     figureworksheet[3][3]=0;
     figureworksheet[3][4]=0;
     figureworksheet[4][1]=0;
     figureworksheet[4][2]=0;
     figureworksheet[4][3]=0;
     figureworksheet[4][4]=0;

     barwidth=14;
     barheight=14;
     nextbarwidth=9;
     nextbarheight=9;

     topofs=6;
     leftofs=5;
     fieldwidth=4;
     // The seven masks above match maxfigurenumber 7, and their 4x4 extent matches maxfiguresize
     // 4.
     maxfigurenumber=7;
     maxcornernumber=4;
     maxfiguresize=4;
     maxfigurecolor=7;

     tetris1D_ver=1;
     infp=false;
     // Each group uses consecutive codes from 0, so the values are distinct within a group: 0..2
     // for the md codes and 0..3 for the fc codes.
     mddown=0;
     mdleft=1;
     mdright=2;
     fc00=0;
     fc90=1;
     fc180=2;
     fc270=3;
  }
  /**
   * Empty; it is a second init step that does nothing in this class.
   */
  public void tetris1_globals_init2(global glob){

  }


  public short glasswidth=10;
  public short glassheight=23;
  /**
   * Two extra rows and columns surround the 23x10 field, giving 25x12 arrays with a one-cell
   * margin on every side.
   */
  public int [][] glassworksheet=new int [2+glassheight][2+glasswidth];
  public int [][] oldglassworksheet=new int [2+glassheight][2+glasswidth];
  /**
   * 6x6 leaves room for the 1..4 mask plus a zero border on each side.
   */
  public int [][] triada=new int [6][6];
  public int [][] lcorner=new int [6][6];
  public int [][] rcorner=new int [6][6];
  public int [][] lzigzag=new int [6][6];
  public int [][] rzigzag=new int [6][6];
  public int [][] stick=new int [6][6];
  public int [][] box=new int [6][6];
  public int [][] figureworksheet =new int [6][6];
  public short barwidth=14;
  public short barheight=14;
  public short nextbarwidth=9;
  public short nextbarheight=9;
  public short topofs=6;
  public short leftofs=5;
  public short fieldwidth=4;
  public short maxfigurenumber=7;
  public short maxcornernumber=4;
  public short maxfiguresize=4;
  public short maxfigurecolor=7;
  public ttetro1 tetro1;    

    public short tetris1D_ver=1;
    /**
     * Left at false by default until tetris1_globals_init assigns it.
     */
    public boolean infp;
    public short mddown,mdleft=1,mdright=2;
    public short fc00=0,fc90=1,fc180=2,fc270=3;

  public tetris1_globals(){
  }



}
