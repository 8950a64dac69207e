/**
 * Builds a tform1 from global.G, stores it in global.unit1.form1 and shows it during construction;
 * clone makes a shallow copy, so a copy's Ptr still refers to the original.
 */
final class project1_noclass_obj implements Cloneable {
    project1_noclass_obj Ptr;
    project1_noclass_obj objectcopy;

    public  Object clone2() {
        return (project1_noclass_obj) clone();
    }
    public Object clone() {
        try {
            return (project1_noclass_obj) super.clone();
        } catch (CloneNotSupportedException e2) {
            throw new InternalError(e2.toString());
        } catch (Exception e3) {
            // Other exceptions are printed and yield a bare Object, so clone2's cast would then
            // throw ClassCastException.
            Thread.dumpStack();
            System.out.println(e3);
            return new Object();
        }
    }

    project1_noclass_obj(global Global) {
        Ptr = this; 

        try {
			// Requires global.unit1, which global creates before this object.
			global.unit1.form1 = new tform1(global.G);

            global.unit1.form1.show();
        } catch (Exception tform1_Exception) {
		    // Failures are printed, not thrown, so construction still completes.
		    System.out.println("Exception in project1_noclass_obj " + tform1_Exception);
		    }
    }
}
