/**
 * Holds only a self-reference. clone makes a shallow copy, turning CloneNotSupportedException into
 * InternalError, while other exceptions are printed and return a plain Object.
 */
final class unit3_noclass_obj implements Cloneable
{
unit3_noclass_obj Ptr = this;   //because this object is noclass
unit3_noclass_obj objectcopy;
    public Object clone2() { return (unit3_noclass_obj) this.clone(); }
    public    Object clone() {
        try { return (unit3_noclass_obj) super.clone(); }
        catch (CloneNotSupportedException e) { throw new InternalError( e.toString() ); }
        catch (Exception e) {
            Thread.dumpStack();
            System.out.println(e);	//***change this for utilities
            return new Object();
            }
        }

unit3_noclass_obj(global parent)
{
}
	}
