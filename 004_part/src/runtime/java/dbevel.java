/*
 * A beveled box or single 3D line with a stored position and size; it is not a component itself.
 * setParent hands it to a dgbox or dpanel through addbevel, and draw renders it with dutil's 3D
 * helpers according to shape. The style value is stored but is not read in this class.
 */
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Rectangle;

public class dbevel
{
	int rx=0;
	int y=0;
	int width=0;
	int height=0;
	int style=0;
	int shape=0;
	Container c = null;
	public dbevel(Container c,int style,int shape)
	{
		this.style=style;
		this.shape=shape;
		this.c = c;
	}
	boolean showing=true;boolean enabled = true;
	public boolean isshowing() {return showing;}
	public boolean isenabled() {	return enabled;}
	public void draw(Graphics g)
{
	int instyle = shape;
	// a box two pixels wide or high is drawn as a line
	if (instyle<=1) { if (width==2) instyle=4;if (height==2) instyle=2; } 
	// Shapes 2 to 5 draw one line along the top, bottom, left or right edge, ending at width-1 or
	// height-1 so it stays inside the box; any other value draws nothing.
	switch (instyle)
	{
		case 0:
		case 1:	dutil.draw3dbox(c,g,rx,y,width,height,true);
				break;
		case 2: 	dutil.draw3dLine(c,g,2,rx+0,y+0,rx+width-1,y+0,true);
				break;
		case 3:	dutil.draw3dLine(c,g,3,rx+0,y+height-1,rx+width-1,y+height-1,true);
				break;
		case 4:	dutil.draw3dLine(c,g,4,rx+0,y+0,rx+0,y+height-1,true);
				break;
		case 5:	dutil.draw3dLine(c,g,5,rx+width-1,y+0,rx+width-1,y+height-1,true);
				break;
	}
}
	/**
	 * Only stores the bounds; nothing is repainted here.
	 */
	public void reshape(int left,int top,int w,int h)
	{
		rx=left;y=top;width=w;height=h;
	}
    public void setParent(dgbox parent)
		{parent.addbevel(this);}
    public void setParent(dpanel parent)
		{parent.addbevel(this);}
    public int getLeft()
    	{return rx;}
    public int getTop()
    	{return y;}
    public int getHeight()
    	{return height;}
    public int getWidth()
    	{return width;}
    public Rectangle bounds()
    	{return new Rectangle(rx,y,width,height);}
}
