/*
 * Fills a choice list from one field of every row of a list data set, then selects the entry that
 * matches the current row of a second data set. redolistlb loads the entries. setinx picks one by
 * joining the two tables on keyfield = datafield. setkeyfield reloads the list at once, so
 * listsource and listfield must be set before it.
 */
package d2j;

import java.awt.Container;
import java.sql.PreparedStatement;

public final class dblookcb extends dchoice implements Cloneable{
/**
 * dblookcb is a combo box that is linked to a other database based on a foreign key
 *
 */


	public dbprop datasource;
	dbprop listsource;
	String datafield;
	String listfield;
	String keyfield;
	boolean listset;

    public Object clone() {
        return (dblookcb) super.clone();
    }

	public dblookcb(Container wc) {
		super(wc);
	}

	public void setdatasource(dbprop db) {
		datasource = db;
	}

	public void setlistsource(dbprop db) {
		listsource = db;
	}


	public void setdatafield(String field) {
		datafield = field;
	}

	public void setlistfield(String field) {
		listfield = field;
	}

	public void setkeyfield(String field) {
		keyfield = field;
		redolistlb();
	}

	public void redolistlb() {
		try {
			int maxrows,ii;
			items.clear();
			if ((listsource==null) ||(listsource.dataset==null))
				return;
			// Set before loading, so a load that fails part way is not retried by setinx.
			listset = true;
			maxrows = listsource.dataset.gettotal();
			// Rows are walked by position: firstrow on the first pass, then nextrow; a total of 0
			// leaves the list empty.
			for (ii = 1;ii <= maxrows;ii++) {
				if (ii == 1)
					listsource.dataset.firstrow();
				else
					listsource.dataset.nextrow();
				items.add(listsource.dataset.Dynget(listfield));
			}
		}
		catch(Exception ee) {
			System.out.println("dblookcb.redolistlb " + ee);
			return;
		}
	}


	public void setinx() {
		String query;
		dbprop temp = null;
		String key;
		if (!listset)
			redolistlb();
		try {
			if ((datasource == null) ||
			    (listsource == null) ||
				(datasource.dataset.loadedrow == false))
				return;
			key = datasource.dataset.Dynget(datafield);
			// Example: list table dept, data table emp, keyfield id and datafield deptid give
			// SELECT * FROM dept,emp WHERE dept.id = emp.deptid AND emp.deptid = ?, with the
			// current deptid bound as a string.
			query = "SELECT * FROM " + listsource.dataset.gettablename() +
			                          "," +
			                          datasource.dataset.gettablename() +
			        " WHERE " + listsource.dataset.gettablename() +
			        "." + keyfield + " = " +
			        datasource.dataset.gettablename() +
			        "." + datafield +
			        " AND " + datasource.dataset.gettablename() +
			        "." + datafield + " = ?";
			temp = new dbprop();
			temp.dbcon = listsource.dataset.dbcon;
			PreparedStatement ps = temp.dbcon.prepareStatement(query);
			temp.stmt = ps;
			ps.setString(1, key);
			temp.crtresult = ps.executeQuery();
			temp.loadedrow = temp.crtresult.next();
			if  (temp.loadedrow==false)
				return;
			// Only the first matching row counts. Its listfield text is selected, and finally
			// closes the statement even when the query throws.
			key = temp.crtresult.getString(listfield);
			items.select(key);
		}
		catch(Exception ee) {
			System.out.println("dblookcb.setinx " + ee);
			return;
		}
		finally {
			try {
				if ((temp != null) && (temp.stmt != null))
					temp.stmt.close();
			}
			catch(Exception ee) {
			}
		}
	}
}
