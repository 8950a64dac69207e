/*
 * Builds a set from text; the StringBuffer constructor splits a comma-separated list into items
 * and passes each to additem.
 */
package d2j;

public class dset
{
  dutil DUTIL = new dutil();
public dset() {}

public dset(String S) {}

/**
 * Requires non-empty input, because charAt(0) throws on an empty buffer. A leading '[' and a
 * trailing ']' are cut off with DUTIL.CopySB, and then items are taken until the remaining text is
 * empty.
 */
public dset(StringBuffer SB) {
 if(SB.charAt(0) == '[') 
		SB = DUTIL.SetSB(DUTIL.CopySB(SB.toString(), 2,255));
 if(SB.charAt(SB.length()-1) == ']') 
		SB = DUTIL.SetSB(DUTIL.CopySB(SB.toString(), 1, SB.length()-1));
 StringBuffer S;
 while(SB.length() > 0)
 { dvars vars = new dvars(SB); 
		S = DUTIL.SetSB(get_comma_next(vars));
	SB = vars.dStringBuffer;
  additem(S);
 } 
}

public dset(char c) {}

public dset(int N) {}

/**
 * Returns the text before the first comma and stores the text after it back in vars; with no
 * comma, the whole text is the item and vars is emptied, which ends the constructor's loop. For
 * example, "a,b" gives "a" and then "b".
 */
StringBuffer get_comma_next(dvars vars)
{ StringBuffer Hold = new StringBuffer(300);
  if (DUTIL.pos(",",vars.dStringBuffer) ==0 )
  { Hold = DUTIL.SetSB(vars.dStringBuffer.toString());
        vars.SStringBuffer(DUTIL.SetSB(""));
  }
  else
  {
		Hold = DUTIL.SetSB(DUTIL.CopySB(vars.dStringBuffer.toString(),1,DUTIL.pos(",",vars.dStringBuffer.toString())-1));
        vars.SStringBuffer(DUTIL.SetSB(DUTIL.CopySB(vars.dStringBuffer.toString(),DUTIL.pos(",",vars.dStringBuffer.toString())+1,255)));
  }
  return(Hold);
}

public void additem(StringBuffer S) {}

void additem(String S)
{
additem(new StringBuffer(S));
}

public void setParent(dset d) {}

public boolean SetIN(StringBuffer SB)
{ 
  return false;
}

public boolean SetIN(String S)
{
  return SetIN(new StringBuffer(S));
}
}
