/*
 * Draws a 3-D bevel inside the rectangle last given to reshape, handing the drawing to dutil.
 * shape picks either a full box or a single top, bottom, left or right edge line. setParent passes
 * the bevel to addbevel of a dgbox or dpanel.
 */
package d2j;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Rectangle;

public class dbevel{

	int rx,y,width,height;

	int style,shape;
	Container c;

	public dbevel(Container wc, int st, int sh) {
		style = st;
		shape = sh;
		c = wc;
	}

	boolean showing = true;
	boolean enabled = true;

	public boolean isshowing() {
		return(showing);
	}

	public boolean isenabled() {
		return(enabled);
	}

	public void draw(Graphics g) {

		int usehape = shape;

		// a box only two pixels thin is drawn as a single line
		if (usehape < 2 ) {
			if (width == 2)
				usehape = 4;
			if (height == 2)
				usehape = 2;
		}

		// Shapes 0 and 1 draw a box, and 2 to 5 draw the top, bottom, left and right edge; any
		// other value draws nothing. When width and height are both 2, the height test runs last,
		// so a top line is drawn.
		switch(usehape) {
			case 0:
			case 1:
				dutil.draw3dbox(c,g,rx,y,width,height,true);
				break;
			case 2:
				dutil.draw3dLine(c, g, 2, rx , y, rx + width-1,y,true);
				break;
			case 3:
				dutil.draw3dLine(c, g, 3, rx , y+height-1, rx + width-1,y+height-1,true);
				break;
			case 4:
				dutil.draw3dLine(c, g, 4, rx , y, rx,y+height-1,true);
				break;
			case 5:
				dutil.draw3dLine(c, g, 5, rx + width-1 , y, rx + width-1,y+height-1,true);
				break;
		}
	}
	public void reshape(int wx, int wy, int ww, int wh) {
		rx = wx;
		y = wy;
		width = ww;
		height = wh;
	}

	public void setParent(dgbox box) {
		box.addbevel(this);
	}
	public void setParent(dpanel panel) {
		panel.addbevel(this);
	}

	public int getLeft(){
		return(rx);
	}

	public int getTop(){
		return(y);
	}
	public int getHeight(){
		return(height);
	}
	public int getWidth(){
		return(width);
	}

	public Rectangle bounds() {
		return new Rectangle(rx,y,width,height);
	}

}
