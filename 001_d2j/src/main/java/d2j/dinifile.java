package d2j;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Keeps an INI file in memory twice: "lines" mirrors the file text, while subjects, variables and
 * values are parallel vectors for lookup. Every edit has to update both, or a save writes
 * something other than what lookups return.
 */
public class dinifile 
{

    /**
     * On a miss this returns the Default object itself, not a copy. On a hit it returns a new
     * StringBuffer.
     */
    public StringBuffer readstring(StringBuffer Subject, StringBuffer Variable,StringBuffer Default) {
	String subject = Subject.toString();
	String variable = Variable.toString();
	int index = this.subjects.indexOf(subject);
	if (index == -1) return Default;
	Vector valueVector = (Vector) this.values.elementAt(index);
	Vector variableVector = (Vector) this.variables.elementAt(index);
	index = variableVector.indexOf(variable);
	if (index != -1)
		return new StringBuffer((String) valueVector.elementAt(index));
	else
		return Default;
    } // end readString
    /**
     * This saves whether or not saveOnChange is set. With saveOnChange true, setValue has already
     * saved, so the file is written twice.
     */
    public void writestring(StringBuffer Subject, StringBuffer Variable,StringBuffer Value) {
	this.setValue(Subject.toString(),Variable.toString(),Value.toString());
	saveFile();
    } // end writestring
    /**
     * Only the exact text "true" reads as true, so stored "TRUE" or "1" gives false. Default is
     * passed in as text, so a missing key yields Default.
     */
    public boolean readbool(StringBuffer Subject, StringBuffer Variable,boolean Default) {
	StringBuffer st;
	if (Default) st = readstring(Subject,Variable,new StringBuffer("true"));
	else st = readstring(Subject,Variable,new StringBuffer("false"));
	if (st.toString().compareTo("true")==0) return true;
	return false;
    } // end readbool
    public void writebool(StringBuffer Subject, StringBuffer Variable,boolean B) {
	if (B) writestring(Subject, Variable,new StringBuffer("true"));
	else writestring(Subject, Variable,new StringBuffer("false"));
    } // end writebool

    protected String fileName;
    // tables:
    //   lines: a list of all the lines in the file
    //   subjects: a list of all the subjects as strings
    //   variables: a list of all the variables for each subject
    //   values: the value assigned to each variable.
    // The following relationships should hold:
    //   * one subject per element in subjects array
    //   * each element in variables and values is a list and the
    //     ith element of the values list corresponds to the ith variable
    // Note: lines are stored trimmed of whitespace and subjects
    //       are stored without [ ].
    // Note: leading ";" comments a line
    protected Vector lines;
    protected Vector subjects;
    protected Vector variables;
    protected Vector values;
    /**
     * When this is false, setValue, deleteValue and deleteSubject change only memory until
     * saveFile runs.
     */
    protected boolean saveOnChange = false;

    public dinifile() {
    }

    public dinifile(String fileName) {
	this(fileName,false);
    }

    /**
     * Opens the fileName given and loads data into the tables.
     * 	
     * @param fileName to open
     */
    public dinifile(String fileName, boolean saveOnChange) {
	super();
	this.saveOnChange = saveOnChange;
	this.fileName = fileName;
	File fd = new File(fileName);
	// A missing file is created holding only a ";" header line, which parses as a comment.
	if (!fd.exists()) {
	    // create file; when that fails, loadFile reports it and the tables start empty
	    this.createFile();
	}
	loadFile();
	parseLines();
    } //End of dinifile

    /**
     * All four tables are reset before reading, so calling this again discards unsaved edits.
     * subjects, variables and values stay empty until parseLines runs.
     */
    public void loadFile() {
	this.lines = new Vector();
	this.subjects = new Vector();
	this.variables = new Vector();
	this.values = new Vector();

	try {
	    BufferedReader file = 
		new BufferedReader(
			new InputStreamReader(new FileInputStream(this.fileName), StandardCharsets.UTF_8));

	    String line = "";
	    for (;;) {
		line = file.readLine();
		if (line == null) break;
		// Lines are trimmed, so indented "[a]" or "x=1" still parse. The saved file loses the
		// indentation.
		this.lines.addElement(line.trim());
	    }
	    file.close();
	} catch (IOException e) {
	    System.out.println("dinifile load failed: " + e.getMessage());
	    e.printStackTrace();
	} 
    } // end dinifile::loadFile

    protected boolean createFile() {
	try {
	    DataOutputStream file = 
		new DataOutputStream(new FileOutputStream(this.fileName));
	    file.write((";INI File: " + this.fileName + System.getProperty("line.separator")).getBytes(StandardCharsets.UTF_8));
	    file.close();
	} catch (IOException e) {
	    System.out.println("dinifile create failed: " + e.getMessage());
	    e.printStackTrace();
	    return false;
	} 
	return true;
    } // end createFile

    // parseLines
    // iterates through the lines table entity looking for assignments 
    // and subject lines and uses these to populate the tables.
    //
    protected void parseLines() {
	// subject starts as null, so assignments before the first "[...]" line are rejected by
	// addValue. They stay in lines and are still saved.
	String line = null, subject = null;
	for (int i = 0; i < this.lines.size(); i++) {
	    line = (String) this.lines.elementAt(i);
	    if (this.isaSubject(line)) { 
		// Only the brackets are stripped: "[ a ]" gives the subject " a ".
		subject = line.substring(1,line.length() - 1);
	    } else if (this.isanAssignment(line)) {
		this.addAssignment(subject, line);
	    }
	} // for
    } // end dinifile::parseLines

    // addAssignment 
    // takes a line of the form var=value and adds it to the 
    // table and subject.
    //
    protected boolean addAssignment(String subject, String line) {
	// The split is at the first "=": "a=b=c" gives variable "a" and value "b=c". Nothing is
	// trimmed, so "a = b" gives "a " and " b".
	int index = line.indexOf("=");
	String variable = line.substring(0,index);
	String value = line.substring(index + 1, line.length());
	// Lines like "a=" are left out of the tables but remain in lines.
	if (value.length() == 0 || variable.length() == 0) return false;
	// rw is false because lines already holds this text.
	return this.addValue(subject, variable, value, false);
    } // end addAssignment

    // setValue
    // sets the assignment var=value in table and also outputs it
    // to the lines table.
    public boolean setValue(String subject, String variable, String value) {
	boolean retval = this.addValue(subject, variable, value, true);
	if (this.saveOnChange) this.saveFile();
	return retval;
    } // end dinifile::setValue

    // addValue 
    // takes a var and value string and adds it to the table 
    // for the given subject.
    //
    protected boolean addValue(String subject, String variable, String value, boolean rw) {
	if (subject == null || subject.length() == 0) return false;
	if (variable == null || variable.length() == 0) return false;
	// A new subject gets an empty list at the same index in variables and values, which keeps the
	// three vectors aligned.
	if (!this.subjects.contains(subject)) {
	    this.subjects.addElement(subject);
	    this.variables.addElement(new Vector());
	    this.values.addElement(new Vector());
	}
	int index = this.subjects.indexOf(subject);
	Vector varVec = (Vector) this.variables.elementAt(index);
	Vector valVec = (Vector) this.values.elementAt(index);
	// The append is followed by an overwrite of the same slot. For a key repeated in the file, the
	// later value wins and the variable is listed once.
	if (!varVec.contains(variable)) {
	    varVec.addElement(variable);
	    valVec.addElement(value);
	}
	valVec.setElementAt(value, varVec.indexOf(variable));
	if (rw) this.setLine(subject, variable, value);
	return true;
    } // end dinifile::addValue

    //
    // isaSubject
    // tests if a given line is actually a subject.
    //
    protected boolean isaSubject(String line) {
	// Checked before isanAssignment in parseLines, so "[a]=x" counts as a subject. "[]" yields an
	// empty name, and addValue rejects that.
	if (line.startsWith("[") && line.endsWith("]")) return true;
	return false;
    } // end dinifile::isaSubject

    // setLine
    // Sets a given INI line to var=value if in that line,
    // otherwise creates a line and places var=value in 
    // the INI line area if such can be determined.
    protected void setLine(String subject, String variable, String value) {
	int subLine = this.findSubjectLine(subject);
	if (subLine == -1) { 
	    // A new subject header goes at the very end, so its index is the last one.
	    this.addSubjectLine(subject); 
	    subLine = (this.lines.size() - 1);
	}
	int endSub = this.endOfSubject(subLine);
	int assLine = this.findAssignmentBetween(variable, subLine, endSub);
	if (assLine == -1) {
	    // The new line goes right after the subject's last assignment, ahead of trailing comments.
	    // For ["[a]","x=1",";c","[b]"], adding y lands at index 2, before ";c".
	    this.lines.insertElementAt(variable + "=" + value, endSub);
	} else {
	    this.lines.setElementAt(variable + "=" + value, assLine);
	} // setline
    } // end setLine

    protected int findAssignmentLine(String subject, String variable) {
	int subLine = this.findSubjectLine(subject);
	int endSub = this.endOfSubject(subLine);
	return this.findAssignmentBetween(variable, subLine, endSub);
    }

    /**
     * This method will find and return which line an assignment of variable
     * is on between the indices start and end. Note: does not test whether 
     * start line is a subject line.
     * 
     * @param variable
     * @param start
     * @param end
     * @return the assignments line or -1 if none found
     */
    protected int findAssignmentBetween(String variable, int start, int end) {
	String line;
	for (int i = start; i < end; i++) {
	    line = (String) this.lines.elementAt(i);
	    // Matching includes "=", so variable "x" does not match "xy=1".
	    if (line.startsWith(variable + "=")) return i;
	}
	return -1;
    }

    //
    // addSubjectLine
    // adds a subject line for the given subject to the end
    // of the lines table.
    //
    protected void addSubjectLine(String subject){
	String substring = "[" + subject + "]";
	this.lines.addElement(substring);
    } //End of addSubjectLine

    //
    // findSubjectLine
    // finds the specified subject in the lines table.
    //
    protected int findSubjectLine(String subject) {
	String sub = "[" + subject + "]";
	for (int i = 0; i < this.lines.size(); i++)
	    if (sub.equals((String) this.lines.elementAt(i))) return i;
	return -1;
    } //End of findSubjectLine

    //
    // endOfSubject
    // Finds the end of the subject at which to put a line 
    // of the form var=val.
    //
    protected int endOfSubject(int subLine){
	String line;
	int lastAss = subLine + 1;
	// Past the end there is no block, so insertion goes at the end.
	if (subLine >= this.lines.size()) return this.lines.size();
	for (int i = subLine + 1; i < this.lines.size(); i++) {
	    line = (String)this.lines.elementAt(i);
	    if (isanAssignment(line)) lastAss = i + 1;
	    // The block ends at the next subject line. Comments after the last assignment are not
	    // counted as part of it.
	    if (isaSubject(line)) return lastAss;
	}
	return lastAss;
    } // end dinifile::endOfSubject

    //
    // isanAssignment
    // tests if a line is actually an assignment var=value
    //
    protected boolean isanAssignment(String line) {
	if (line.indexOf("=") == -1) return false;
	// A ";" line never counts as an assignment even if it contains "="; lines without "=" are
	// ignored.
	if (line.startsWith(";")) return false;
	return true;
    } // end dinifile::isanAssignment

    public Vector getLines(){
	// The copy is shallow. Callers can change the returned Vector without touching the table.
	return (Vector) this.lines.clone();
    } // end getLines

    /*******************************************************/
    /* Access methods.
    /*******************************************************/
    //
    // getVariables
    // returns a list of variables
    //
    public String [] getVariables(String sub) {
	int subIndex = this.subjects.indexOf(sub);
	if (subIndex != -1) {
	    Vector vector = (Vector) this.variables.elementAt(subIndex);
	    String[] strings = new String[vector.size()];
	    vector.copyInto(strings);
	    return strings;
	} 
	// An unknown subject gives an empty array, not null.
	return new String[0];
    } // end getVariables

    //
    // getSubjects
    // returns an array of all the subjects
    //
    public String[] getSubjects() {
	String [] strings = new String[this.subjects.size()];
	this.subjects.copyInto(strings);
	return strings;
    } //End of getSubject

    public String getValue(String subject, String variable) {
	String value = "";
	int index = this.subjects.indexOf(subject);
	// A missing subject or variable both return "", the same as a value set to "" through
	// setValue.
	if (index == -1) return "";
	Vector valueVector = (Vector) this.values.elementAt(index);
	Vector variableVector = (Vector) this.variables.elementAt(index);
	index = variableVector.indexOf(variable);
	if (index != -1)
	    value = (String) valueVector.elementAt(index);

	return value;
    } //End of getValue

    public void deleteValue(String subject, String variable) {
	int index = this.subjects.indexOf(subject);
	if (index == -1) return;
	Vector valueVector = (Vector) this.values.elementAt(index);
	Vector variableVector = (Vector) this.variables.elementAt(index);
	index = variableVector.indexOf(variable);
	if (index != -1) {
	    valueVector.removeElementAt(index);
	    variableVector.removeElementAt(index);
	    // remove assignment from lines
	    int bads = this.findAssignmentLine(subject, variable);
	    if (bads != -1) this.lines.removeElementAt(bads);
	    // if variableVector is empty then delete subject.
	    if (variableVector.size() == 0) this.deleteSubject(subject);
	    if (this.saveOnChange) this.saveFile();
	} // end if
    } // end deleteValue

    public void deleteSubject(String subject) {
	int index = this.subjects.indexOf(subject), subLine = -1;
	if (index == -1) return;
	this.values.removeElementAt(index);
	this.variables.removeElementAt(index);
	this.subjects.removeElementAt(index);
	// remove all lines from the file;
	subLine = this.findSubjectLine(subject);
	int endSub = this.endOfSubject(subLine);
	// Each removal shifts the next line down to subLine. For subLine 3 and endSub 6, three lines
	// are removed at index 3.
	for (int i = subLine; i < endSub; i++) {
	    this.lines.removeElementAt(subLine);
	}
	if (this.saveOnChange) this.saveFile();
    } // end deleteSubject

    /*******************************************************/
    /* saveFile 
    /* writes out whatever is in lines table to the file   */
    /*******************************************************/
    public void saveFile() {
	try {
	    DataOutputStream file = 
		new DataOutputStream(
			new BufferedOutputStream(new FileOutputStream(this.fileName)));

	    for (int i = 0; i < this.lines.size(); i++) 
		file.write(((String)this.lines.elementAt(i) + System.getProperty("line.separator")).getBytes(StandardCharsets.UTF_8));
	    file.close();
	} catch (IOException e) {
	    System.out.println("dinifile save failed: " + e.getMessage());
	    e.printStackTrace();
	} 
    } // end dinifile::saveFile

    /**
     * Saves when the object is collected. When that happens is up to the JVM.
     */
    protected void finalize() {
		this.saveFile();
    } // end finalize

    public static void main(String args[]) {
	// Prints every subject with its variables and values.
	if (args.length != 1) {
	    System.out.println("dinifile <filename>");
	    System.exit(0);
	    return;
	}
	dinifile ini = new dinifile(args[0]);
	String[] subs = ini.getSubjects();
	String[] variables = null;
	for (int i = 0; i < subs.length; i++) {
	    System.out.println(subs[i]);
	    variables = ini.getVariables(subs[i]);
	    for (int j = 0; j < variables.length; j++)
		System.out.println("  " + variables[j] + " = " + 
			ini.getValue(subs[i], variables[j]));
	}
    }
} // End of dinifile Class
