package d2j;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class dframe extends Frame implements ActionListener {

	Vector v, o;

	public dframe(String s) {
		super(s);
	}

	public void Default() {
	};

	public void PProc() {
	};

	public void Cancel() {
	};

	/**
	 * REP counts repaint requests; a form's update() clears it before painting.
	 */
	public int REP = 0;

	public void repaint() {
		REP++;
		super.repaint();
	}

	public void actionPerformed(ActionEvent ev) {
	}

	public dframe() {
		super((String) null);
	}

	public void SetDB(int index) {
	};

	/**
	 * Called by dbprop3 on Post, between the dataset's uquery(0) and uquery(1); a form hands its
	 * edit texts to the dataset here.
	 */
	public void SetDB(dbprop updset) {
	};

	/** The same for dbprop3n and a dataset on the database server. */
	public void SetDB(dbpropn updset) {
	};

	public void setpopup(dpopmenu m) { //not implemented
		System.out.println("popupmenu not supported for a non-component");
	}

	/**
	 * v and o are parallel: a nickname and its object share one index. Duplicate names are kept.
	 */
	public void addname(Object c, String s) {
		// arguments: object, nickname for the object
		if (v == null) {
			v = new Vector(100);
			o = new Vector(100);
		}
		v.addElement(s);
		o.addElement(c);
	}

	/**
	 * Only the query is lowercased, so names must be added in lower case to be found. With
	 * duplicates, the earliest one added wins.
	 */
	public Object findcomponent(String name) {
		//returns null if no component is found for the specified name
		// always returns the first found object
		name = dutil.toLCase(name).toString();
		if (v != null) {
			int l = v.size();
			for (int i = 0; i < l; i++) {
				if ( ( (String) v.elementAt(i)).compareTo(name) == 0) {
					return o.elementAt(i); //found it
				}
			}
		}
		System.out.println("component [" + name + "] not found");
		return null;
	}
}
