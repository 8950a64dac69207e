/**
 * Builds a board search URL by placing the given ticker text into the query; a null ticker throws
 * NullPointerException.
 */
public final class  yahoo {

yahoo()
{
}

public java.lang.StringBuffer StartURL_StockBoard( StringBuffer stock )
{
final  StringBuffer tmp_stock= (stock==null)? null:new StringBuffer(stock.toString());
	 return new StringBuffer( "http://boards.fool.com/find.asp?ticker=" + tmp_stock.toString() +
	                      "&name=&username=&submit=Find");
}
}
