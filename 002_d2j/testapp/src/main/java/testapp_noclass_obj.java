/*
 * Creating this object opens the main form. The constructor builds a tform1 from the static applet
 * and global instance, stores it as the unit1 globals' form1 and calls show on it. clone makes a
 * shallow copy of the fields, and clone2 returns that copy cast to this type.
 */
import java.applet.Applet;

final class testapp_noclass_obj implements Cloneable {
    testapp_noclass_obj Ptr;
    testapp_noclass_obj objectcopy;
    Applet TApp;

    public  Object clone2() {
        return (testapp_noclass_obj) clone();
    }
    public Object clone() {
        try {
            return (testapp_noclass_obj) super.clone();
        } catch (CloneNotSupportedException e2) {
            // The class implements Cloneable, so this branch only turns a checked exception into
            // an error.
            throw new InternalError(e2.toString());
        } catch (Exception e3) {
            Thread.dumpStack();
            System.out.println(e3);
            return new Object();
        }
    }

    testapp_noclass_obj(global Global,Applet tapp) {
        Ptr = this; 
        TApp = tapp;

        // Any exception from building or showing the form is printed, not rethrown.
        try {
			global.unit1.form1 = new tform1(global.tapp, global.G);

            global.unit1.form1.show();
        } catch (Exception tform1_Exception) {
		    System.out.println("Exception in testapp_noclass_obj " + tform1_Exception);
		    }
    }
}
