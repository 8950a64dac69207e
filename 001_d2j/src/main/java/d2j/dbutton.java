package d2j;

import java.awt.Button;
import java.awt.Container;
import java.awt.Event;
import java.awt.Font;

// Universal version of button
public class dbutton extends Button {
    //We can use this container reference to call the mouses methods for our custom mouse controls
    Container c;

    StringBuffer FastKey;

    public dbutton (Container j, String s) {
        this.c=j;
        setLabel(s);
    }

    
    public void setLabel(String n) { //virtual function overides super
		int i;
	
	    // '&' marks the shortcut key and is removed from the shown label
	    i = dutil.pos("&",n);
	    // Only the first '&' is handled. The character after it becomes FastKey and stays in the
	    // shown label.
	    if (i > 0) {
			FastKey = dutil.CopySB(n,i+1,1);
			n = new StringBuffer(dutil.CopySB(n,1,i-1).append(dutil.CopySB(n,i+1,255).toString())).toString();
	    }
	    super.setLabel(n);
    }
    
  public boolean mouseDown(Event e, int x, int y) { 
      // The container sees each event first. Its return value is ignored, and the button's own
      // handling always runs.
      if (c!=null) c.mouseDown(e,x,y);
      return super.mouseDown(e,x,y); //we still deliver standard event
  }
  public boolean mouseUp(Event e, int x, int y) { 
      if (c!=null) c.mouseUp(e,x,y);
      return super.mouseUp(e,x,y); 
  }
  public boolean mouseMove(Event e, int x, int y) { 
      if (c!=null) c.mouseMove(e,x,y);
      return super.mouseMove(e,x,y); 
  }
  public boolean gotFocus(Event e, Object x) { 
      if (c!=null) c.gotFocus(e,x);
      return super.gotFocus(e,x); 
  }
  public boolean lostFocus(Event e, Object x) { 
      if (c!=null) c.lostFocus(e,x);
      return super.lostFocus(e,x); 
  }
  public boolean keyDown(Event e, int x) { 
      if (c!=null) c.keyDown(e,x);
      return super.keyDown(e,x); 
  }
  public boolean keyUp(Event e, int x) { 
      if (c!=null) c.keyUp(e,x);
      return super.keyUp(e,x);
  }
  
  
  Font FONT, FONTJ;
  public void setFont(Font f) { //virtual function overides super
	// FONT keeps the requested font, while the component is given FONTJ, whose size is translated
	// by dutil.JSize.
	FONT = f;
	FONTJ = dutil.mFont(f.getName(),f.getStyle(),dutil.JSize(f.getSize()));
	super.setFont(FONTJ);
	super.setLabel(getLabel());
  }

  public Font getFont() {
	// The first call installs dutil.defaultfont, so a font is set before anything is returned.
	if (FONT == null) setFont(dutil.defaultfont);
	if (FONTJ != null) return FONTJ;
	return FONT;
  }

  public Font getFont2() {
	return super.getFont();
  }


	private boolean defaultbutton=false;
	public boolean Default() {
		return defaultbutton;
	}
		
	public void setdefault(boolean b) {
		defaultbutton=b;
		if (isVisible() == true) {
			// Repaints at once only while visible. A hidden button is drawn on its next paint.
			java.awt.Graphics g = getGraphics();
			paint(g);
			if (g != null) g.dispose();
		}
	}

}
