/*
 * Shows a dFongdlg2 font dialog seeded from font and copies the user's choices back into it. show
 * centres the dialog on screen, selects the current name, size and style, runs it modally, then
 * overwrites the font's name, size, height and style from the dialog fields before checking the
 * result.
 */
package d2j;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;

public final class dfontdlg implements Cloneable {
	public dfontdlg objectcopy;
	Frame F;

	public Object clone() {
		try {
			return (dfontdlg) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	public dfontdlg(Frame frm) {
		F = frm;
	}

	public dfontdlg() {

	}

	public int minfontsize = -1;
	public int maxfontsize = -1;
	public dfont font = new dfont();
	public dset options;

	public boolean show() {
		dFongdlg2 fongdlg = new dFongdlg2(F);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		float w = fongdlg.bounds().width;
		float h = fongdlg.bounds().height;
		// Half the spare screen space on each axis centres the dialog; a dialog larger than the
		// screen is clamped to the top-left corner.
		float x = ( (float) d.width - w) / (float) 2.0;
		float y = ( (float) d.height - h) / (float) 2.0;
		if (x < 0)
			x = 0;
		if (y < 0)
			y = 0;
		fongdlg.reshape( (int) x, (int) y, (int) w, (int) h);

		fongdlg.fonttext.setText(font.name.toString());
		//select the Font Name in the List
		fongdlg.fontlb.items.select(font.name.toString());
		// Derives the point size from the pixel height when only the height is known; if
		// dutil.PixPInch() returns 96, a height of -16 gives 16*72/96 = 12.
		if ( (font.size == 0) && (font.height != 0)) {
			font.size = (int) ((float) (Math.abs(font.height) * 72) / dutil.PixPInch());
		}
		fongdlg.sizetext.setText(dutil.SetS(font.size));
		fongdlg.sizelb.items.select(dutil.SetS(font.size));
		// The style list indices are 0 Regular, 1 Italic, 2 Bold and 3 Bold Italic.
		if (font.style == Font.BOLD) {
			fongdlg.fontstyletext.setText("Bold");
			fongdlg.fontstylelb.select(2);
		} else if (font.style == Font.ITALIC) {
			fongdlg.fontstyletext.setText("Italic");
			fongdlg.fontstylelb.select(1);
		} else if (font.style == (Font.ITALIC | Font.BOLD)) {
			fongdlg.fontstyletext.setText("Bold Italic");
			fongdlg.fontstylelb.select(3);
		} else {
			fongdlg.fontstyletext.setText("Regular");
			fongdlg.fontstylelb.select(0);
		}
		int r=fongdlg.showmodal();
		font.name=new StringBuffer(fongdlg.fonttext.getText());
		
		font.size=dutil.cint(fongdlg.sizetext.getText());
		// height is stored negative, matching the Math.abs applied when it is read back.
		font.height=dutil.JSize(font.size)*-1;
		
		if (fongdlg.fontstyletext.getText().compareTo("Bold")==0)
			font.style=Font.BOLD;
		else if (fongdlg.fontstyletext.getText().compareTo("Italic")==0)
			font.style=Font.ITALIC;
		else if (fongdlg.fontstyletext.getText().compareTo("Bold Italic")==0)
			font.style=Font.ITALIC|Font.BOLD;
		else
			font.style=Font.PLAIN;
		
        // font has already been updated here, so it changes even when false is returned.
        if (r !=1)
            return false;
        else
		return true;
       
	}
}
