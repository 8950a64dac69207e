/**
 * Holds a database name and an alias name, both empty by default; clone copies both fields through
 * Object.clone.
 */
public class dbase implements Cloneable
{
	String databasename="";
	String aliasname="";
	public void setdatabasename(String s) { databasename = s;}
	public void setaliasname(String s) { aliasname = s;}
	public String getdatabasename(){return databasename;}
	public String getaliasname(){return aliasname;}
	public Object clone() {try {return (dbase) super.clone();} catch (CloneNotSupportedException e) {throw new InternalError(e.toString());}}
}
