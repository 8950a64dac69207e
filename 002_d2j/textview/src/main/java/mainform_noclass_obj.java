/**
 * The constructor only records a self reference in Ptr. clone returns a shallow copy of the
 * fields, and clone2 returns that copy cast to this type.
 */
final class mainform_noclass_obj implements Cloneable {
    mainform_noclass_obj Ptr;
    mainform_noclass_obj objectcopy;

    public  Object clone2() {
        return (mainform_noclass_obj) clone();
    }
    public Object clone() {
        try {
            return (mainform_noclass_obj) super.clone();
        } catch (CloneNotSupportedException e2) {
            // The class implements Cloneable, so this branch only rethrows the checked exception
            // as InternalError.
            throw new InternalError(e2.toString());
        } catch (Exception e3) {
            Thread.dumpStack();
            System.out.println(e3);
            return new Object();
        }
    }

    mainform_noclass_obj(global Global) {
        Ptr = this; 
    }
}
