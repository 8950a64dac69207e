/**
 * Starts the tetris program. Its constructor builds ttetro1, shows it, then builds ttetro2,
 * storing each in the shared global holders. clone gives a shallow copy of this object.
 */
final class tetris_noclass_obj implements Cloneable {
    tetris_noclass_obj Ptr=this;

    public Object clone2(){

        return (tetris_noclass_obj)clone();
    }
    public Object clone(){
        try{
            return (tetris_noclass_obj)super.clone();
        }catch(CloneNotSupportedException e){
            // Cannot happen while the class implements Cloneable, so it is rethrown as an error.
            throw new InternalError(e.toString());
        }catch(Exception e){
            Thread.dumpStack();
            System.out.println(e);
            return new Object();
        }

    }

    tetris_noclass_obj objectcopy;

    tetris_noclass_obj(global glob){
        try{

            global.tetris1.tetro1=new ttetro1(global.G);  
            global.tetris1.tetro1.show();  
            // This runs only after tetro1.show() returns; if anything throws, the message is
            // printed and any later assignment is skipped.
            global.tetris2.tetro2=new ttetro2(global.G);  


        }catch(Exception e){
            System.out.println("Exception in tetris_noclass_obj "+e);
        }
    }
}
