package Argent.Grid;

import java.util.Vector;

/**
 * The cells and header texts that a GridPanel shows. fData holds one Vector per row, each
 * holding one Object per column; rows and columns are numbered from 1, as GridPanel numbers
 * them. A cell's text is its object's toString().
 */
public class GridData {
	public int fNumRows;
	public int fNumCols;
	public Vector fData;
	Vector fColHeaders;
	Vector fRowHeaders;

public GridData(int numRows, int numCols) {
	fData = new Vector();
	fColHeaders = new Vector();
	fRowHeaders = new Vector();
	setNumCols(numCols);
	setNumRows(numRows);
}
/**
 * Grows or cuts each row to the new number of columns
 */
public void setNumCols(int numCols) {
	fNumCols = Math.max(numCols, 0);
	fColHeaders.setSize(fNumCols);
	for (int i = 0; i < fData.size(); i++)
		((Vector)fData.elementAt(i)).setSize(fNumCols);
}
/**
 * Adds empty rows at the end or cuts the last ones
 */
public void setNumRows(int numRows) {
	fNumRows = Math.max(numRows, 0);
	while (fData.size() > fNumRows)
		fData.removeElementAt(fData.size() - 1);
	while (fData.size() < fNumRows)
		fData.addElement(newRow());
	fRowHeaders.setSize(fNumRows);
}
Vector newRow() {
	Vector v = new Vector(fNumCols);
	v.setSize(fNumCols);
	return v;
}
boolean valid(int col, int row) {
	return col >= 1 && col <= fNumCols && row >= 1 && row <= fNumRows;
}
public Object getCellData(int col, int row) {
	return valid(col, row) ? ((Vector)fData.elementAt(row - 1)).elementAt(col - 1) : null;
}
public void setCellData(int col, int row, Object o) {
	if (valid(col, row))
		((Vector)fData.elementAt(row - 1)).setElementAt(o, col - 1);
}
public String getCellText(int col, int row) {
	Object o = getCellData(col, row);
	return o == null ? null : o.toString();
}
public void setCellText(int col, int row, String s) {
	setCellData(col, row, s);
}
public String getColHeaderText(int col) {
	return col >= 1 && col <= fNumCols ? (String)fColHeaders.elementAt(col - 1) : null;
}
public void setColHeaderText(int col, String s) {
	if (col >= 1 && col <= fNumCols)
		fColHeaders.setElementAt(s, col - 1);
}
public String getRowHeaderText(int row) {
	return row >= 1 && row <= fNumRows ? (String)fRowHeaders.elementAt(row - 1) : null;
}
public void setRowHeaderText(int row, String s) {
	if (row >= 1 && row <= fNumRows)
		fRowHeaders.setElementAt(s, row - 1);
}
/**
 * Inserts numRows empty rows before row; a row past the end appends them
 */
public void insertRows(int row, int numRows) {
	row = Math.min(Math.max(row, 1), fNumRows + 1);
	for (int i = 0; i < numRows; i++) {
		fData.insertElementAt(newRow(), row - 1);
		fRowHeaders.insertElementAt(null, row - 1);
	}
	fNumRows += numRows;
}
/**
 * Deletes numRows rows from row str on
 */
public void deleteRows(int str, int numRows) {
	numRows = Math.max(Math.min(numRows, fNumRows - str + 1), 0);
	for (int i = 0; i < numRows; i++) {
		fData.removeElementAt(str - 1);
		fRowHeaders.removeElementAt(str - 1);
	}
	fNumRows -= numRows;
}
/**
 * Inserts numCols empty columns before col; a column past the end appends them
 */
public void insertCols(int col, int numCols) {
	col = Math.min(Math.max(col, 1), fNumCols + 1);
	for (int i = 0; i < numCols; i++) {
		for (int r = 0; r < fData.size(); r++)
			((Vector)fData.elementAt(r)).insertElementAt(null, col - 1);
		fColHeaders.insertElementAt(null, col - 1);
	}
	fNumCols += numCols;
}
/**
 * Deletes numCols columns from column str on
 */
public void deleteCols(int str, int numCols) {
	numCols = Math.max(Math.min(numCols, fNumCols - str + 1), 0);
	for (int i = 0; i < numCols; i++) {
		for (int r = 0; r < fData.size(); r++)
			((Vector)fData.elementAt(r)).removeElementAt(str - 1);
		fColHeaders.removeElementAt(str - 1);
	}
	fNumCols -= numCols;
}
/**
 * Orders two cells of column col for sortRows: empty cells first, numbers by value, anything
 * else by its text. Returns less than, equal to or greater than 0.
 */
public int compare(Object a, Object b, int col) {
	if (a == null || b == null)
		return (a == null ? 0 : 1) - (b == null ? 0 : 1);
	if (a instanceof Number && b instanceof Number)
		return Double.compare(((Number)a).doubleValue(), ((Number)b).doubleValue());
	return a.toString().compareTo(b.toString());
}
}
