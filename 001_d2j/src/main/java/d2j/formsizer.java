/*
 * Scales a container's components and fonts in proportion to how much the main window has grown or
 * shrunk since the last layout. Three parallel vectors hold each component, the bounds this class
 * last gave it and its last font size, and must stay in step by index. Nothing is laid out until
 * the three-argument layoutContainer runs once: it fits the original size to the screen, centres
 * the main window and does the first pass. Later passes come from either layoutContainer overload,
 * which apply the same per-component scaling as updatevect.
 */
package d2j;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Vector;

public class formsizer
implements LayoutManager
{
	/**
	 * Set once by the three-argument layoutContainer; until then the one-argument overload and
	 * updatevect do nothing.
	 */
	boolean issetup = false;
	/**
	 * True only inside a pass that registers the first component; it makes crtwidth, crtheight,
	 * getw and geth scale from the design size initw/inith to the screen-fitted setupw/setuph.
	 */
	boolean initsetup = false;
	dutil DUTIL = new dutil();
	/**
	 * initw/inith is the design size from the constructor, origw/origh the window size at the end
	 * of the last pass (the base for getw/geth), setupw/setuph the screen-fitted size from
	 * newwidth/newheight.
	 */
	float initw, inith, origw, origh, setupw, setuph;
	/**
	 * Parallel to sizes and FontSizes: index i in all three describes the same component.
	 */
	Vector components = new Vector(10,10);
	Vector sizes = new Vector(10,10);
	Vector FontSizes = new Vector(10,10);
	Component mainw;
	boolean useinsets  = false;
	Insets finsets;
	/**
	 * Clip origin found by setf, added by ggetw and ggeth when useinsets is set.
	 */
	int finsets2_top, finsets2_left;
	public formsizer(int w, int h, Component mainw2)
	{
		origw = initw = w;
		origh = inith = h;
		mainw= mainw2;
	}
	public formsizer(int w, int h, Component mainw2, boolean uinsets)
	{
		origw = initw = w;
		origh = inith = h;
		mainw = mainw2;
		useinsets = uinsets;
	}
	public void addLayoutComponent(String name, Component comp) 
	{
		components.addElement(comp);
		sizes.addElement(new Rectangle(0,0,0,0));
		FontSizes.addElement(new Integer(0));
	}
	public void removeLayoutComponent(Component comp)
	{
		// Removing the same index from all three vectors keeps them aligned.
		int i = components.indexOf(comp);
		if (i!=-1)
		{
			components.removeElementAt(i);
			sizes.removeElementAt(i);
			FontSizes.removeElementAt(i);
		}
	}
	int crtwidth() 
	{	
		int w = (int)mainw.bounds().width;
		
    	if (initsetup) w = (int)(initw);
		return w;
	}
	int crtheight() 
	{
		int h = (int)mainw.bounds().height;
    	if (initsetup) h = (int)(inith);
		return h;
	}
	public int ggetw(float w)
	{
		
		float p;
		// Change a length w needs for the width growth since the design size: initw 400 and a 500
		// wide window give 0.25, so w 100 gives 25, plus the left clip offset when useinsets is
		// set.
		p = (crtwidth()  -initw)/(float)initw;

    	p = p*w;
		if (useinsets) p += (float)finsets2_left;
		return (int)p;
	}
	int ggeth(float h)
	{
		
		float p;
		p = (crtheight() -inith)/(float)inith;

    	p = p*h;
		if (useinsets) p += (float)finsets2_top;
     		return (int)p;
	}
	public int ggetw2(float w)
	{
		
		// Same ratio as ggetw but without the inset offset.
		return (int)(((float)(crtwidth()  -initw)/(float)initw)*(float)w);
		
	}
	public int ggeth2(float h)
	{
		
		return (int)(((crtheight() -inith)/(float)inith)*(float)h);
		
	}
	int getw(float w)
	{
		float p;
		// Returns the amount to add, not the new value: origw 400 and a current width of 500 give
		// p 0.25, so getw(100) is 25 and a 100 pixel width becomes 125. During the first pass the
		// ratio is setupw against initw instead.
		p = (crtwidth()  -origw)/(float)origw;
    	if (initsetup) p = (float)(setupw-initw)/(float)(initw);
		   return (int)(p*(float)w);
		
	}
	int geth(float h)
	{
		float p;
		p = (crtheight() -origh)/(float)origh;
    	if (initsetup) p = (float)(setuph-inith)/(float)(inith);
     		   return (int)(p*(float)h);
		
	}
	// Scales the original size in 1% steps to fit the screen less a 40 pixel margin.
	public int newwidth() 
	{	
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		float tempw = origw;
		float temph = origh;
		float delta = 0.01f;
		float newp=0.0f;

 d.width-=40; d.height-=40;
		
		// A usable area under 10 pixels on either side leaves the original size unchanged.
		if ((d.width < 10)||(d.height < 10)) { return (int)tempw; }
		// Grows both sizes together by 1% until one reaches the usable area, so the aspect ratio
		// holds; with an original 100x100 and usable 102x102 the width goes 100, 101, 102.01, the
		// loop stops, and 102.01 less 1% truncates to 100.
		if ((d.width >= tempw)&&(d.height >= temph))
		{
		    for (;(d.width > tempw)&&(d.height > temph);)
		    {
		    	tempw+=tempw*delta;
		    	temph+=temph*delta;
		    }
		    newp = tempw-tempw*delta;
		    return (int)newp;
		}
		else
		{
	    	// Too big on either side: shrink by 1% per step until both fit, so the result is at or
	    	// under the usable area.
	    	delta = -0.01f;
	    	for (;(d.width < tempw)||(d.height < temph);)
		{
		    tempw+=tempw*delta;
		    temph+=temph*delta;
		}
		    return (int)tempw;
		}
		
	}
	/**
	 * Repeats newwidth's steps but returns the height, so both results come from the same scale
	 * factor.
	 */
	public int newheight() 
	{	Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		float tempw = origw;
		float temph = origh;
		float delta = 0.01f;
		float newp=0.0f;

 d.width-=40; d.height-=40;
		
		if ((d.width < 10)||(d.height < 10)) { return (int)temph; }
		if ((d.width >= tempw)&&(d.height >= temph))
		{
		    for (;(d.width > tempw)&&(d.height > temph);)
		    {
		    	tempw+=tempw*delta;
		    	temph+=temph*delta;
		    }
		    newp = temph-temph*delta;
		    return (int)newp;
		}
		else
		{
	    	delta = -0.01f;
	    	for (;(d.width < tempw)||(d.height < temph);)
		{
		    tempw+=tempw*delta;
		    temph+=temph*delta;
		}
		    return (int)temph;
		}
		
	}
	public Dimension preferredLayoutSize(Container target) 
	{ 
		 // Reports the window size at the last pass, not the components' own preferred sizes.
		 Dimension d = new Dimension((int)origw, (int)origh);
		return d;
	}
	public Dimension minimumLayoutSize(Container target) 
	{ 
		 return preferredLayoutSize(target);
	}
	/**
	 * With useinsets set, takes the top and left offsets from the clip origin of g; a null g or
	 * null clip rectangle throws NullPointerException and the insets saved in finsets are used, so
	 * finsets must be set before this call.
	 */
	public void setf(Graphics g)
	{
		if (useinsets)
		{
		finsets2_top = 0;
		finsets2_left = 0;
		try
		{

		Rectangle r = g.getClipRect();
		if (r.y>0) finsets2_top = r.y;
		if (r.x>0) finsets2_left = r.x;
		}
		catch(NullPointerException npe)
		{
		finsets2_top = finsets.top;
		finsets2_left = finsets.left;
		}
		}
	}
	/**
	 * The first call fits the window to the screen and lays out; later calls relayout only when bx
	 * or by differs from the size recorded at the last pass.
	 */
	public void layoutContainer(Container target, int bx, int by) 
	{ 
		if (!issetup) 
		{ 
			issetup = true; 
			setupw = newwidth(); setuph = newheight(); 
		    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			// Centres the window on the full screen, clamped at 0 so a window larger than the
			// screen starts at the top-left corner.
			float xx = (d.width-setupw)/2.0f;

		    	float yy = (d.height-setuph)/2.0f;

				if (xx < 0.0f) xx = 0.0f;
				if (yy < 0.0f) yy = 0.0f; 
			mainw.reshape((int) xx, (int) yy, (int)setupw, (int)setuph);

			mainw.invalidate(); 

			updatevect(target); 
			
			return; 
		} 
		int x = (int)origw; int y = (int)origh; 
		
		if ((bx!=x)||(by!=y)) { mainw.invalidate(); updatevect(target); }
	}
		boolean inlayout = false;
			/**
			 * Same pass as the one-argument layoutContainer; inlayout stops a call made while a
			 * pass runs from starting another.
			 */
			void updatevect(Container target)
	{
		if (!issetup) return;
		if (inlayout) return;
		
		inlayout = true;
		finsets = target.insets();
		Graphics g = mainw.getGraphics();
		setf(g);
		if (g != null) g.dispose();
		int neww = 0; int newh = 0;
	
	int ccount = target.countComponents();
	// Takes children from index components.size() on, so tracked components must be the leading
	// children; when none were tracked, the first pass also fits and centres the window and sets
	// initsetup.
	for (int i=components.size(); i<ccount; i++) 
	{
		if ((i==0)&&(!initsetup))
		    { 
			initsetup = true; 
			setupw = neww = newwidth(); setuph = newh = newheight(); 
		    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			float xx = (d.width-setupw)/2.0f;

		    	float yy = (d.height-setuph)/2.0f;

				if (xx < 0.0f) xx = 0.0f;
				if (yy < 0.0f) yy = 0.0f; 
			mainw.reshape((int) xx, (int) yy, (int)setupw, (int)setuph);
		    }
		Component comp = target.getComponent(i);
		    components.addElement(comp);
		    sizes.addElement(new Rectangle(0,0,0,0));
		    		FontSizes.addElement(new Integer(0));
	}
				
	int i = -1;
	Enumeration e = components.elements();
	Enumeration e2 = sizes.elements();
	Enumeration ff = FontSizes.elements();
		
		while (e.hasMoreElements())
		{
		    Component c = (Component)e.nextElement();
		    
	 	    i++;
		    Rectangle r1 = c.bounds();
		    Rectangle r = (Rectangle)e2.nextElement();
		    
		    
		    // Stored and current bounds move to inset-free coordinates before comparing; an
		    // all-zero stored rectangle marks a component never laid out and is left as is.
		    if ((useinsets) && ((r.x>0)||(r.y>0)||(r.height>0)||(r.width>0)))
		    {	r.x -= finsets.left; 	r.y -= finsets.top;
	            	r1.x -= finsets.left;	r1.y -= finsets.top;
		    }
		    // Bounds differing from what the last pass set mean the component is new or was moved
		    // or resized elsewhere, so its current bounds become the base to scale.
		    if ((r.x != r1.x)||(r.y != r1.y)||(r.width != r1.width)||(r.height != r1.height))
		    {
			r = new Rectangle(r1.x, r1.y, r1.width, r1.height);
			sizes.setElementAt(r,i);
		    }
		    
	
		    // getw/geth return deltas: origw 400 to a 500 wide window turns x 80 into 100.
		    r.x +=getw(r.x); r.y += geth(r.y);
		    r.width +=getw(r.width); r.height +=geth(r.height);
		    int ff1 = ((Integer)ff.nextElement()).intValue();
		    Font f = c.getFont(); int size = f.getSize(); 
		    if (size != ff1) FontSizes.setElementAt(new Integer(size), i);
		    // Font size follows the width ratio only: size 12 with width 400 to 500 gives 12+3 =
		    // 15.
		    Font f2 = new Font(f.getName(), f.getStyle(), size+getw(size));
		    c.setFont(f2); FontSizes.setElementAt(new Integer(f2.getSize()), i);
		    if (c instanceof Label)
		    {
			int sadj = 0;
			FontMetrics fm2 = c.getFontMetrics(f2);
			FontMetrics fm1 = c.getFontMetrics(f);
			// Moves a Label up by half its font height growth, truncated: heights 14 to 19 differ
			// by 5, halved to 2.5 and stored in the int as 2.
			sadj = (fm2.getHeight()-fm1.getHeight());
			sadj/=2.0f;
			r.y -= sadj;
		    }
		    if (useinsets)
		    {
			// Adds back the insets removed before scaling.
			r.x += finsets.left; r.y += finsets.top;
		    }
		    sizes.setElementAt(r,i);
		    c.reshape(r.x, r.y, r.width, r.height);
		}

		// The window's current size becomes the base for the next pass; after the first pass the
		// screen-fitted size is used instead.
		origw = mainw.bounds().width; origh = mainw.bounds().height;
		 if (initsetup)
		 {
		 	origw = neww; origh = newh;
		 }
		inlayout = false;
		initsetup = false;
	}
	public void layoutContainer(Container target) 
	{ 
		// Same pass as updatevect, run by the container's layout; nothing happens before the
		// three-argument overload has done the setup.
		if (!issetup) return;
		if (inlayout) return;
		
		inlayout = true;
		finsets = target.insets();
		Graphics g = mainw.getGraphics();
		setf(g);
		if (g != null) g.dispose();
	
	int neww = 0; int newh = 0;
	
	int ccount = target.countComponents();
	for (int i=components.size(); i<ccount; i++) 
	{
		if ((i==0)&&(!initsetup))
		    { 
			initsetup = true; 
			setupw = neww = newwidth(); setuph = newh = newheight(); 
		    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			float xx = (d.width-setupw)/2.0f;

		    	float yy = (d.height-setuph)/2.0f;

				if (xx < 0.0f) xx = 0.0f;
				if (yy < 0.0f) yy = 0.0f; 
			mainw.reshape((int) xx, (int) yy, (int)setupw, (int)setuph);

		    }
		Component comp = target.getComponent(i);
		    components.addElement(comp);
		    sizes.addElement(new Rectangle(0,0,0,0));
		    FontSizes.addElement(new Integer(0));
	}
				
	int i = -1;
	Enumeration e = components.elements();
	Enumeration e2 = sizes.elements();
	Enumeration ff = FontSizes.elements();
		
		while (e.hasMoreElements())
		{
		    Component c = (Component)e.nextElement();
		    i++;
		    Rectangle r1 = c.bounds();
		    Rectangle r = (Rectangle)e2.nextElement();
		    if ((useinsets) && ((r.x>0)||(r.y>0)||(r.height>0)||(r.width>0)))
		    {	r.x -= finsets.left; 	r.y -= finsets.top;
	            	r1.x -= finsets.left;	r1.y -= finsets.top;
		    }
		    if ((r.x != r1.x)||(r.y != r1.y)||(r.width != r1.width)||(r.height != r1.height))
		    {
			r = new Rectangle(r1.x, r1.y, r1.width, r1.height);
			sizes.setElementAt(r,i);
		    }
		    
	
		    r.x +=getw(r.x); r.y += geth(r.y);
		    r.width +=getw(r.width); r.height +=geth(r.height);
		    int ff1 = ((Integer)ff.nextElement()).intValue();
		    Font f = c.getFont(); int size = f.getSize(); 
		    if (size != ff1) FontSizes.setElementAt(new Integer(size), i);
		    Font f2 = new Font(f.getName(), f.getStyle(), size+getw(size));
		    c.setFont(f2); FontSizes.setElementAt(new Integer(f2.getSize()), i);
		    if (c instanceof Label)
		    {
			int sadj = 0;
			FontMetrics fm2 = c.getFontMetrics(f2);
			FontMetrics fm1 = c.getFontMetrics(f);
			sadj = (fm2.getHeight()-fm1.getHeight());
			sadj/=2.0f;
			r.y -= sadj;
		    }
		    if (useinsets)
		    {
			r.x += finsets.left; r.y += finsets.top;
		    }
		    sizes.setElementAt(r,i);
		    c.reshape(r.x, r.y, r.width, r.height);
		}

		origw = mainw.bounds().width; origh = mainw.bounds().height;
		 if (initsetup)
		 {
		 	origw = neww; origh = newh;
		 }
		inlayout = false;
		initsetup = false;
	}
}
