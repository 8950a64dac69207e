/*
 * Holds print dialog settings. show displays nothing: it resets to all pages, one copy and no
 * collation, reports success and leaves the page bounds unchanged.
 */
package d2j;

	public class dprntdlg implements Cloneable {
  
  public dprntdlg objectcopy;
  
  public int printrange, frompage, topage;
  
          public Object clone() {
    
    try {
      
      dprntdlg copy = (dprntdlg) super.clone();
      
      return copy;
      
    }
    
    catch (CloneNotSupportedException e) {
      
      throw new InternalError(e.toString());
      
    }
    
  }
  
	public int minpage, maxpage;
	public int copies = 1;
	public boolean collate = false;

	public boolean show() {
		printrange = dutil.prallpages;
		copies = 1;
		collate = false;
		return true;
	}
}
