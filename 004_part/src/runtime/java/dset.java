/**
 * Represents a set as up to 1000 ints in insertion order, filled by parsing text. A bracketed list
 * is split on commas; other text is split by get_comma_next, which also treats a comma as a
 * member. "a..b" pieces expand to numeric or character ranges. Membership is a linear scan. union,
 * difference and intersect build new sets, and isequal compares position by position.
 */
public final class dset implements Cloneable
{

    public Object clone()
    {
        try
        {
            dset n = (dset)super.clone();
            // The clone gets its own items array, so later adds to either set do not affect the
            // other.
            n.items = (int[])items.clone();
            return n;
        }
        catch(CloneNotSupportedException e)
        {
            // This should never happen
            throw new InternalError(e.toString());
        }
    }
    public dset objectcopy;
    boolean debug=false;
    /**
     * Capacity; items is sized from it, and adds beyond it are dropped without notice.
     */
    int maxitems=1000;
    public int crtitems=0;
    public int items[]=new int[maxitems];

    public dset()
    {
    }

    public dset(Object o, int className)
    {
    }
    public dset(int a) {
        (new showmsg2("dset(int) not implemented")).show();
    }

    public dset(char c)
    {
        initialize_vars(dutil.SetSB(c));
    }

    /**
     * Copies capacity, count and a private copy of items; debug keeps its default.
     */
    public dset(dset a) {
        maxitems=a.maxitems;
        crtitems=a.crtitems;
        if (a.items!=null) {
            items=(int[])a.items.clone();
        }
    }

    /**
     * Drops leading spaces one character at a time, then unwraps a three-character quoted item.
     * Example: "  'x'" becomes "'x'" and then "x". A longer quoted text such as "'ab'" stays as it
     * is. Any exception is printed and the partly trimmed text is returned.
     */
    StringBuffer rid_of_junk(StringBuffer s) {
        try
        {
            //Get rid of the spaces at the beginning
            for(;;) {
                if (s.length()>0&&s.charAt(0)==' ') {
                    s=dutil.CopySB(s,2,999);
                } else {
                    break;
                }
            }
            if(s.length()>2&&s.charAt(0)=='\''&&s.charAt(2)=='\'') {
                s=dutil.CopySB(s,2,s.length()-2);
            }
        }
        catch(Exception e)
        {
            System.out.println("dset.3 exception "+e);
        }
        return(s);
    }
    /**
     * Strips the outer brackets, then adds each comma-separated piece through additem, so
     * "[1,3..5]" becomes the pieces 1 and 3..5.
     */
    public void initialize_constants(StringBuffer s2) {
        StringBuffer s3,temp;
        temp=dutil.CopySB(s2,2,s2.length()-2);
        while (temp.length()>0) {
            dvars d3=new dvars(temp);
            s3=dutil.SetSB(get_comma_next2(d3));
            temp=d3.dStringBuffer;
            additem(s3);
        }
    }
    public void initialize_vars(StringBuffer s2) {
        StringBuffer temp=new StringBuffer("");
        int pos;
        try {
            // Bracketed text is handled wholly as a constant list.
            if ((s2.length()>1)&&(s2.charAt(0)=='[')&&(s2.charAt(s2.length()-1)==']')) {
                this.initialize_constants(s2);
                return;
            }

            // Rewrites ",..," to "..", so "a,..,d" becomes the range "a..d". Truncating to pos-1
            // drops the comma before the dots.
            pos=dutil.pos(",..,",s2);
            if (pos>0) {
                temp=dutil.CopySB(s2,pos+4,255);
                s2.setLength(pos-1);
                s2.append("..").append(temp.toString());
            }
            while (s2.length()>0) {
                // The dvars wrapper lets get_comma_next return one piece and hand back the
                // remaining text through d2.dStringBuffer.
                dvars d2=new dvars(s2);
                temp=dutil.SetSB(get_comma_next(d2));
                s2=d2.dStringBuffer;
                additem(temp);
            }
        }
        catch(Exception e)
        {
            System.out.println("dset exception "+e);
        }
    }
    public dset(StringBuffer p0, StringBuffer p1) {
        this.initialize_vars( new StringBuffer(p0.toString()+","+p1.toString()));
    }
    public dset(StringBuffer p0,StringBuffer p1,StringBuffer p2) {
        this.initialize_vars(   new StringBuffer(
                ((String)((new StringBuffer(p0.toString()+","+p1.toString())).toString()+","+p2.toString()))
                ));
    }
    public dset(StringBuffer p0,StringBuffer p1,StringBuffer p2,StringBuffer p3,StringBuffer p4,StringBuffer p5,StringBuffer p6,StringBuffer p7,StringBuffer p8,StringBuffer p9,StringBuffer p10,StringBuffer p11) {
        this.initialize_vars( new StringBuffer(
            p0.toString()+","+p1.toString()+","+p2.toString()+
            ","+p3.toString()+","+p4.toString()+","+p5.toString()+
            ","+p6.toString()+","+p7.toString()+","+p8.toString()+
            ","+p9.toString()+","+p10.toString()+","+p11.toString()));
    }
    public dset(StringBuffer p0,StringBuffer p1,StringBuffer p2,StringBuffer p3,StringBuffer p4,StringBuffer p5) {
        this.initialize_vars( new StringBuffer(
            p0.toString()+","+p1.toString()+","+p2.toString()+
            ","+p3.toString()+","+p4.toString()+","+p5.toString()));
    }
    public dset(StringBuffer s1) {
        initialize_vars(s1);
    }

    public dset(String s1) {
        initialize_vars(new StringBuffer(s1));
    }
    
    /**
     * With no comma, or a single character left, the whole remainder is the item and the buffer is
     * emptied. A leading comma is itself a member: one or two commas are consumed and "," is
     * returned. Example: "a,,,b" yields "a", then ",", then "b".
     */
    StringBuffer get_comma_next(dvars d1) {
        StringBuffer s2=new StringBuffer(300);
        int i;
          try
          {
                i=dutil.pos(",",d1.dStringBuffer.toString());
                if ((d1.dStringBuffer.length()==1)||(i==0)) {
                    s2=new StringBuffer(d1.dStringBuffer.toString());
                    d1.dStringBuffer=new StringBuffer("");
                }
                else {
                if (d1.dStringBuffer.charAt(0)==',') {
                    d1.dStringBuffer=dutil.CopySB(d1.dStringBuffer,2);
                    if (d1.dStringBuffer.charAt(0)==',') {
                        d1.dStringBuffer=dutil.CopySB(d1.dStringBuffer,2);
                    }
                    return(new StringBuffer(","));
                }
                s2=dutil.SetSB(dutil.CopySB(d1.dStringBuffer,1,i-1));
                d1.dStringBuffer=dutil.SetSB(dutil.CopySB(d1.dStringBuffer,i+1,255));
                }
          }
          catch(Exception e)
          {
              System.out.println("dset.2 exception "+e);
          }
          return(s2);
     }


     /**
      * Same split as get_comma_next, but without the leading-comma case; used for bracketed lists.
      */
     StringBuffer get_comma_next2(dvars d1) {
        StringBuffer s2=new StringBuffer(300);
        int i;
          try
          {
                i=dutil.pos(",",d1.dStringBuffer.toString());
                if ((d1.dStringBuffer.length()==1)||(i==0)) {
                    s2=new StringBuffer(d1.dStringBuffer.toString());
                    d1.dStringBuffer=new StringBuffer("");
                }
                else {
                s2=dutil.SetSB(dutil.CopySB(d1.dStringBuffer.toString(),1,i-1));
                d1.dStringBuffer=dutil.SetSB(dutil.CopySB(d1.dStringBuffer.toString(),i+1,255));
                }
          }
          catch(Exception e)
          {
              System.out.println("dset.2 exception "+e);
          }
          return(s2);
     }

    public void additem(int a)
    {
        if (crtitems<maxitems) {
            items[crtitems]=a;
            crtitems++;
        }
    }
    /**
     * A piece containing ".." is expanded. If both bounds start with a digit, each number is
     * turned back into text and added through this method. Otherwise the bounds' first characters
     * set a range by character code, so 'a'..'c' adds a, b and c. Any other piece stores 0 when
     * empty, or the dutil.cint conversion of its first character only.
     */
    public void additem(StringBuffer s1) {
         try
          {
                s1=this.rid_of_junk(s1);
                int low,high;
                StringBuffer lowstr=new StringBuffer(""),hstr=new StringBuffer("");
                StringBuffer aux1=dutil.SetSB(s1),
                             aux1a=dutil.SetSB(s1),
                             aux2=dutil.SetSB("..");
                if (dutil.pos(dutil.SetSB(aux2),dutil.SetSB(aux1))>0) {
                    lowstr=this.rid_of_junk(dutil.SetSB(dutil.CopySB(dutil.SetSB(aux1),1,dutil.pos(dutil.SetSB(aux2),dutil.SetSB(aux1a))-1)));
                    hstr=this.rid_of_junk(dutil.SetSB(dutil.CopySB(dutil.SetSB(aux1a),dutil.pos(dutil.SetSB(aux2),dutil.SetSB(aux1))+2,255)));
                    // An empty high bound throws here; the catch below reports it and nothing is
                    // added.
                    if( (lowstr.length()>0)&&
                        (hstr.charAt(0)>='0')&&
                        (hstr.charAt(0)<='9')&&
                        (lowstr.charAt(0)>='0')&&
                        (lowstr.charAt(0)<='9')) {
                        low=dutil.cint(lowstr);
                        high=dutil.cint(hstr);
                        for (int item=low;item<=high;item++) {
                            additem(dutil.SetSB(item));
                        }
                        return;
                    }
                    low=lowstr.charAt(0);
                    high=hstr.charAt(0);
                    for (int item=low;item<=high;item++) {
                        aux1=new StringBuffer(" ");
                        aux1.setCharAt(0,(char)item);
                        additem(aux1);
                    }
                } else
                if (crtitems<maxitems) {
                    if (aux1.length()==0) items[crtitems]=0;
                    else
                    items[crtitems]=dutil.cint((char)aux1.charAt(0));
                    crtitems++;
                }
          }
          catch(Exception e)
          {
              System.out.println("dset.4 exception "+e);
          }
    }
    void additem(String s) {
       this.additem(new StringBuffer(s));
    }

    public void setParent(dset d) {
    }
    /**
     * Linear scan of the first crtitems entries; duplicates do not change the result.
     */
    public boolean SetIN(int a)
    {
        int i;
        try
        {
            for(i=1;i<=crtitems;i++)
            {
                if(a==(items[i-1]))
                    return(true);
            }
        }
        catch(Exception e)
        {
            System.out.println("dset.5a exception "+e);
        }
        return(false);
    }


     public boolean SetIN(StringBuffer s1) {
        int i;
        char c='\0';
        try
        {
            // Compares the first character's code; an empty string searches for 0.
            if (s1.length()>0) c=s1.charAt(0);
            for(i=1;i<=crtitems;i++)
            {
                if(c==(items[i-1]))
                    return(true);
            }
        }
        catch(Exception e)
        {
            System.out.println("dset.5 exception "+e);
        }
        return(false);
    }

     public boolean SetIN(String s1) {
        return(this.SetIN(new StringBuffer(s1)));
    }

     /**
      * Starts from a clone of this set and appends a's members not already present, within
      * capacity.
      */
     public dset union(dset a) {        
         dset e = (dset)this.clone();
         int count=a.crtitems,i=0;
         for (;i<count;i++) {
             if (!e.SetIN(a.items[i])) {
                 e.additem(a.items[i]);
             }
         }
         return(e);
     }

     /**
      * Keeps this set's order, including any duplicates, leaving out members found in a.
      */
     public dset difference(dset a) {
         dset e = new dset();
         int count=this.crtitems,i=0;
         for (;i<count;i++) {
             if (!a.SetIN(this.items[i])) {
                 e.additem(this.items[i]);
             }
         }
         return(e);
     }

     public dset intersect(dset a) {
         dset e = new dset();
         int count=this.crtitems,i=0;
         for (;i<count;i++) {
             if (a.SetIN(this.items[i])) {
                 e.additem(this.items[i]);
             }
         }
         return(e);
     }

     public boolean notnull() {
         if (this.crtitems>0) {
             return(true);
         }
         return(false);
     }

     /**
      * Order matters: {1,2} and {2,1} compare unequal, and so do sets that differ only in
      * duplicates.
      */
     public boolean isequal(dset a) {
         if (a.crtitems==this.crtitems) {
            for (int i=0;i<this.crtitems;i++) {
                if (a.items[i]!=this.items[i]) {
                    return(false);
                }
            }
            return(true);
         }
         return(false);    
     }

     public boolean notequal(dset a) {
         return(!this.isequal(a));
     }
}
