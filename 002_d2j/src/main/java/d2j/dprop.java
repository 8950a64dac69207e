/*
 * Holds public drawing properties (points, bounds, color, pen width, font name, size and style)
 * that dcanvas uses for its pen, brush, font and pen position.
 */
package d2j;

import java.awt.Color;
import java.util.Date;

public class dprop
{	public int visible;
	public Date DateTime;
	public int x;
	public int y;
	public int left;
	public int top;
	public int right;
	public int bottom;
	public Color color=Color.black;
	public int width=1;
	public String name="";
	public int size;
	public int style; //1 = bold, 2 = italic
public void setTopLeft(dprop d)
{ top=d.top;
  left=d.left;
}
public void setBottomRight(dprop d)
{ bottom=d.bottom;
  right=d.right;
}
}
