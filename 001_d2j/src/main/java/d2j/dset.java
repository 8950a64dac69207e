/*
 * Keeps a set of up to 1000 integer members in a fixed array and builds it from text such as
 * "a,b,c", "a..z", "1..9" or a bracketed "[x,y]" list. Every text constructor funnels into
 * initialize_vars, which splits the text on commas into items and hands each one to
 * additem(StringBuffer); that method expands ranges and stores character codes through
 * additem(int) or directly. SetIN does a linear membership scan, and union, difference and
 * intersect build new sets on top of it. Order of insertion is kept, and isequal depends on it.
 */
package d2j;

public final class dset implements Cloneable
  {
  boolean debug = false;
  public dset objectcopy;
  public Object clone()
    {
    try 
      {
			// super.clone copies the fields only, so the items array is cloned too; otherwise the
			// copy and the original would share storage and additem on one would change the other.
			dset sCopy = (dset) super.clone();
      sCopy.items = (int [])items.clone();
      return(sCopy);
      } 
    catch (CloneNotSupportedException e) 
      {
      throw new InternalError(e.toString());
      }
    }


  /**
   * Capacity of items; once crtitems reaches it, further additem calls are silently ignored.
   */
  int maxitems = 1000;
  /**
   * Number of used slots at the front of items; only indexes below it hold members.
   */
  public int crtitems;
  public int [] items = new int[maxitems];

    
  public dset()
    {
    }

  public dset( Object parent, int size ) 
    {
    }

    
  public dset(int itemcount)
    {
    new showmsg2("dset(int) not implemented").show();
    }
    
  public dset(char c)
    {
    initialize_vars(dutil.SetSB(c));
    }
    

public dset(dset newcopy)
  {
  try  
    {
    maxitems = newcopy.maxitems;
    crtitems = newcopy.crtitems;
    // The array is cloned so this set does not share storage with newcopy.
    if (newcopy.items != null) items = (int[])newcopy.items.clone();
    }
  catch (Throwable e) { throw sneakyThrow(e); }
  }


public void initialize_constants(StringBuffer s)
  {
  // Drops the enclosing brackets; by the one-based positions this code passes to dutil.CopySB,
  // "[a,b]" leaves "a,b".
  StringBuffer s2 = dutil.CopySB(s,2,s.length()-2);
  while (s2.length()>0)
    {
    dvars aVars = new dvars(s2);
    // get_comma_next2 is used here, so inside brackets a leading comma gets no special handling as
    // the comma character.
    StringBuffer cur = dutil.SetSB(get_comma_next2(aVars));
    s2 = aVars.dStringBuffer;
    additem(cur);
    }
  }
    
  public void initialize_vars(StringBuffer s)
    {
    try
      {
      // Text wrapped in brackets takes the constants path and returns, skipping the ",..," rewrite
      // and the comma-escaping splitter below.
      if  (   (s.length()>1)
           && (s.charAt(0) == '[')
           && (s.charAt(s.length()-1) == ']')
           ) { initialize_constants(s); return; }

			// Rewrites "x,..,y" into "x..y" so the range survives the comma split; the arithmetic
			// (aux2-1, aux2+4) treats the returned position as one-based, with 4 being the length
			// of ",..,".
			int aux2 = dutil.pos(",..,",s);  
			if (aux2>0) 
				{
				StringBuffer s2 = dutil.CopySB(s,aux2+4,255);
				s.setLength(aux2-1);
				s.append("..").append(s2.toString());
				}
			
      // Each pass takes one item off the front and stores the shortened rest back in s; a parse
      // error is printed and the members added so far are kept.
      while (s.length()>0)
	      {
	      dvars aVars = new dvars(s);
	      StringBuffer cur = dutil.SetSB(get_comma_next(aVars));
	      s = aVars.dStringBuffer;
	      additem(cur);
	      }
			}
    catch(Exception M)  
      { System.out.println("dset exception "+M); }
    }
    
  public dset(StringBuffer s1,StringBuffer s2)
    { initialize_vars(new StringBuffer(s1.toString()+","+s2.toString())); }
  public dset(StringBuffer s1,StringBuffer s2,StringBuffer s3)
    { initialize_vars(new StringBuffer(s1.toString()+","+s2.toString()+","+s3.toString())); }
  public dset(
    StringBuffer s1,StringBuffer s2,StringBuffer s3,StringBuffer s4,
    StringBuffer s5,StringBuffer s6,StringBuffer s7,StringBuffer s8,
    StringBuffer s9,StringBuffer s10,StringBuffer s11,StringBuffer s12)
    { initialize_vars(new StringBuffer(
       s1.toString()+","+s2.toString()+","+s3.toString()+","+s4.toString()+","+
       s5.toString()+","+s6.toString()+","+s7.toString()+","+s8.toString()+","+
       s9.toString()+","+s10.toString()+","+s11.toString()+","+s12.toString())
       ); }
  public dset(StringBuffer s1,StringBuffer s2,StringBuffer s3,StringBuffer s4,StringBuffer s5,StringBuffer s6)
    { initialize_vars(new StringBuffer(
         s1.toString()+","+s2.toString()+","+s3.toString()+","+s4.toString()+","+
         s5.toString()+","+s6.toString())
       ); }
     
   public dset(StringBuffer s)
     { initialize_vars(s); }
      
   public dset(String s)
     { initialize_vars(new StringBuffer(s)); }
           


  StringBuffer get_comma_next(dvars aVars)
    {
    StringBuffer next = new StringBuffer(300);
    try  {
      int i = dutil.pos(",",aVars.dStringBuffer.toString());
    
      // A single character, or text with no comma (position 0), is taken whole as the last item
      // and the buffer is emptied, which ends the caller's loop.
      if (!((aVars.dStringBuffer.length()!=1)&&(i!=0)))  
      	{
      	next = new StringBuffer(aVars.dStringBuffer.toString());
	      aVars.dStringBuffer=new StringBuffer("");
	      return(next);  
	      }
    
      // A leading comma means the comma itself is a member: for "a,,,b" the first call returns "a"
      // and leaves ",,b", the next drops both commas and returns ",", and the last returns "b".
      if (aVars.dStringBuffer.charAt(0)==',')
	      {
	      aVars.dStringBuffer = dutil.CopySB(aVars.dStringBuffer,2);
	      if (aVars.dStringBuffer.charAt(0)==',') aVars.dStringBuffer = dutil.CopySB(aVars.dStringBuffer,2);
	      return(new StringBuffer(","));
	      }
       else  
        {
        // Otherwise the item is the text before the first comma and the rest starts just after it.
        next = dutil.SetSB(dutil.CopySB(aVars.dStringBuffer,1,i-1));
        aVars.dStringBuffer = dutil.SetSB(dutil.CopySB(aVars.dStringBuffer,i+1,255));
        }
        } 
    catch(Exception M) { System.out.println("dset.2 exception "+M); };
    return (next);
    }

  StringBuffer get_comma_next2(dvars aVars)
    {
    StringBuffer next = new StringBuffer(300);
    try  {
      int i = dutil.pos(",",aVars.dStringBuffer.toString());
    
      if (!((aVars.dStringBuffer.length()!=1)&&(i!=0)))  
      	{
      	next = new StringBuffer(aVars.dStringBuffer.toString());
	      aVars.dStringBuffer=new StringBuffer("");
	      return(next);  
	      }
    
      next = dutil.SetSB(dutil.CopySB(aVars.dStringBuffer.toString(),1,i-1));
      aVars.dStringBuffer = dutil.SetSB(dutil.CopySB(aVars.dStringBuffer.toString(),i+1,255));
      } 
    catch(Exception M) { System.out.println("dset.2 exception "+M); };
    return (next);
    }

  	
  StringBuffer rid_of_junk(StringBuffer s)
    {
    try
      {
      while ((s.length()>0)&&(s.charAt(0)==' ')) s = dutil.CopySB(s,2,999);
      // Strips single quotes around one character, so "'x'" becomes "x"; leading spaces go first
      // so " 'x'" is handled the same way.
      if ((s.length()>2)&&(s.charAt(0)=='\'')&&(s.charAt(2)=='\'')) s = dutil.CopySB(s,2,s.length()-2);
      }
    catch(Exception M)  { System.out.println("dset.3 exception "+M); }
    return(s);
    }

  public void additem(int i)
    {
    // Full sets drop new values without any signal to the caller.
    if (crtitems >= maxitems) return;
    items[crtitems] = i;
    crtitems++;
    }
    
  public void additem(StringBuffer str)
    {
    try
      {      
	    str = rid_of_junk(str);
	
	    StringBuffer a1,b1 = new StringBuffer();
	    a1 = dutil.SetSB(dutil.SetSB(str));
  		b1 = dutil.SetSB(dutil.SetSB(str));
	
   		// Text containing ".." is a range: a2 is the part before it and b2 the part after it, each
   		// cleaned by rid_of_junk.
   		if (dutil.pos(dutil.SetSB(dutil.SetSB("..")),dutil.SetSB(dutil.SetSB(a1))) > 0)
	      {
	      StringBuffer a2 = rid_of_junk(dutil.SetSB(dutil.SetSB(dutil.CopySB(a1, 1, dutil.pos(dutil.SetSB(dutil.SetSB("..")),dutil.SetSB(dutil.SetSB(a1))) - 1 ))));
	      StringBuffer b2 = rid_of_junk(dutil.SetSB(dutil.SetSB(dutil.CopySB(b1, (dutil.pos(dutil.SetSB(dutil.SetSB("..")),dutil.SetSB(dutil.SetSB(b1)))) + 2,255 ))));
	      // When both ends start with a digit the range is numeric: both sides go through
	      // dutil.cint and each number in between is fed back in as text, one additem call per
	      // value.
	      if ((a2.length()>0)&&(b2.charAt(0)>='0')&&(b2.charAt(0)<='9')&&(a2.charAt(0)>='0')&&(a2.charAt(0)<='9'))
		      {
		      int ai = dutil.cint(a2), bi = dutil.cint(b2);
		      int i = ai;
		      while (i<=bi)
			      {
			      additem(dutil.SetSB(i)); 
			      i++;
			      }
		      }
	      else for ( int i = a2.charAt(0); i <= b2.charAt(0); i++)
	          {
	          StringBuffer s = new StringBuffer(" ");
	          s.setCharAt(0,(char)i); 
            additem(s);
	          }
  	    }
		  else 
		    {
        if (crtitems >= maxitems) return;  
			  // Empty text stores 0; otherwise only the first character, converted by dutil.cint,
			  // becomes the member.
			  if (str.length()==0) items[crtitems] = 0;
	      else  items[crtitems] = dutil.cint(str.charAt(0));
			  crtitems++;
		    }
      }
    catch(Exception M)  { System.out.println("dset.4 exception "+M); }
  } 
  
void additem(String s) { additem(new StringBuffer(s)); }
public void setParent(dset parent) {}
    
public boolean SetIN(int i)
  {
  try
    {
    int j = 1;
    // Scans only the first crtitems slots and stops at the first match.
    while (j <= crtitems)
      if (i==items[j-1]) return(true);
      else  j++;
      return(false);
      }
    catch(Exception M)  { System.out.println("dset.5a exception "+M); }
  return(false);
  }
  
public boolean SetIN(StringBuffer s)
  {
  try
    {
    char c = 0;
    // Only the first character is looked up; empty text searches for 0, which matches the member
    // additem stores for empty text.
    if (s.length()>0)c = s.charAt(0);
    int j = 1;
    while (j <= crtitems)
      if (c==items[j-1]) return(true);
      else  j++;
      return(false);
      }
    catch(Exception M)  { System.out.println("dset.5 exception "+M); }
  return(false);
  }
  
public boolean SetIN(String s)
  { return(SetIN(new StringBuffer(s))); }
  
public dset union(dset i)
  {
  // Starts from a clone of this set, so this set is left unchanged; members of i already present
  // are skipped, and the maxitems cap still applies.
  dset d = (dset)this.clone();
  int crtitems = i.crtitems;
  for (int j=0;j<crtitems;j++)
    if (!d.SetIN(i.items[j]))d.additem(i.items[j]);
  return(d);
	}

public dset difference(dset i)
  {
  // Keeps the members of this set, in their order, that i lacks.
  dset d = new dset();
  int crtitems = this.crtitems;
  for (int j=0;j<crtitems;j++)
    if (!i.SetIN(items[j])) d.additem(items[j]);
  return(d);
	}

public dset intersect(dset i)
  {
  dset d = new dset();
  int crtitems = this.crtitems;
  for (int j=0; j < crtitems;j++)
    if (i.SetIN(items[j])) d.additem(items[j]);
  return(d);
  }
  

public boolean notnull()
  {
  if (this.crtitems>0)return(true); 
  else return(false);
  }


public boolean isequal(dset i)
  {
  // Comparison is by position, so {1,2} and {2,1} are not equal even though they hold the same
  // members.
  if (i.crtitems != this.crtitems) return(false);
  for (int j=0; j < this.crtitems; j++)
    if (i.items[j] != this.items[j]) return(false);
  return(true);
  }


public boolean notequal(dset i)
  { if(this.isequal(i)) return(false); else return(true); }

/**
 * Rethrows any Throwable, checked or not, without declaring it, so the copy constructor can pass
 * failures on unchanged.
 */
private static <T extends Throwable> T sneakyThrow(Throwable t) throws T { throw (T) t; }
    
  }
