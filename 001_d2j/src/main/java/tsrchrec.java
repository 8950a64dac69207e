/**
 * Holds a name string and a same-type reference; clone makes a shallow field copy.
 */
class tsrchrec implements Cloneable{
    public tsrchrec objectcopy;

    public Object clone() {
        try { return (tsrchrec)super.clone(); } catch (CloneNotSupportedException e) { throw new InternalError(e.toString());}
    }

    String name= new String("");
}
