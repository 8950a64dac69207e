/*
 * Base field type whose getters return fixed defaults (true, empty text, a new dprop, 0.0, 0) and
 * whose setters, show, repaint and stream methods do nothing, so a subclass overrides only the
 * kinds of value it supports.
 */
package d2j;

public class dfield implements Cloneable {
	public dfield objectcopy;

	public Object clone() {
		try {
			return (dfield) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	public dfield() {
	}

	public void show(boolean Show) {
	}

	public void repaint() {
	}

	public void savetostream(dmemfile f) {
	}

	public void loadfromstream(dmemfile f) {
	}

	public int datatype;

	/**
	 * Only the data type is kept; the name and dataset arguments are not stored.
	 */
	public dfield(StringBuffer fname, int _datatype, dbpropn myDB) {
		datatype = _datatype;
	}

	public dfield(StringBuffer fname, int _datatype, dbprop myDB) {
		datatype = _datatype;
	}

	public boolean Getboolean() {
		return true;
	}

	public void setvar(boolean b) {
	}

	public StringBuffer Getstring() {
		return new StringBuffer("");
	}

	/**
	 * Forwards to setvar(String), so a subclass that overrides that one handles both text types.
	 */
	public void setvar(StringBuffer s) {
		setvar(s.toString());
	}

	public void setvar(String s) {
	}

	public dprop Getdatetime() {
		return new dprop();
	}

	public void setvar(dprop d) {
	}

	public double Getfloat() {
		return 0.0;
	}

	public void setvar(double d) {
	}

	public int Getinteger() {
		return 0;
	}

	public void setvar(int i) {
	}
}
