/*
 * Holds a database name and an alias name, both starting as empty strings; clone returns a
 * field-by-field copy made by Object.clone.
 */
package d2j;

public class dbase implements Cloneable{
	String databasename = "";
	String aliasname = "";


	public void setdatabasename(String databasename) {
		this.databasename = databasename;
	}
	
	public void setaliasname(String aliasname) {
		this.aliasname = aliasname;
	}

	public String getdatabasename() {
		return(databasename);
	}

	public String getaliasname() {
		return(aliasname);
	}

	public Object clone() {
        try {
            return (dbase) super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
}
