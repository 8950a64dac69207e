/*
 * Starts the game from the command line. Each argument is copied into global's paramstr array as a
 * StringBuffer, then show is called with true on tetro1 and false on tetro2.
 */
import d2j.dutil;

public final class tetris {

    public static void main(String[] args) {
        try {
            global Global = new global();

            // paramcount equals args.length; with no arguments the array is empty and the loop
            // body never runs.
            Global.paramstr = new StringBuffer[args.length];
            Global.paramcount = args.length;
            for (int i = 0; i < args.length; i++) {
                Global.paramstr[i] = dutil.SetSB(args[i]);
            }
            Global.tetris1.tetro1.show(true);
            Global.tetris2.tetro2.show(false);

        } catch (Exception tetris_Exception) {
            System.out.println("Exception in tetris_noclass_obj " + tetris_Exception);
        }
    }
}
