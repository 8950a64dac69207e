package Argent.Grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
	The GridAttributes class is an internal class encapsulating the display attributes  <br>
	of a Cell. <br>
*/

public class GridAttributes implements Cloneable {

		Font fFont;
		Color fBackColor;
		Color fTextColor;
		FontMetrics fFontMetrics;
		int fJustification;
		Component fComponent;

		/**
		 * These hold the Graphics state saved between beginDrawing and endDrawing.
		 */
		Font			fOldFont;
		Color			fOldColor;
		int                     fCellType ;

/**
	This constructor creates a GridAttributes, using <i>GridComponent</i> to create a <b>FontMetric</b> for		<i>Font</i>. <i>Font</i> is the cell font, <i>Color</i> the text color, <i>BackColor</i> the cell backcolor <br>
	and <i>Justification</i> the text justification. <br>
 */

		public GridAttributes(Component GridComponent, Font Font, Color Color, Color BackColor, int Justification) {
			fFont = Font;
			// Without a font the metrics stay null, and getHeight, getAscent, getDescent and
			// getLeading return 0.
			if (fFont != null)
				fFontMetrics = GridComponent.getFontMetrics(fFont);
			else
				fFontMetrics = null;

			fBackColor = BackColor;
			fTextColor = Color;
			fJustification = Justification;
			// The component is kept because setFont needs it to fetch metrics for a later font.
			fComponent = GridComponent;
			// 0 is the same value getCompositeAttributes treats as "no cell type".
			fCellType = 0;
		}

/**
	This constructor creates a GridAttributes, using <i>GridComponent</i> to create a <b>FontMetric</b> for		<i>Font</i>. <i>Font</i> is the cell font, <i>Color</i> the text color, <i>BackColor</i> the cell backcolor <br>
	and <i>Justification</i> the text justification. <i>CellType</i> is the type of the cell		(see GridConstants). <br>
 */

		public GridAttributes(Component GridComponent, Font Font, Color Color, Color BackColor, int Justification, int CellType) {
			// The delegated constructor sets fCellType to 0 first, and the line below overrides
			// it.
			this(GridComponent, Font, Color, BackColor, Justification);
			fCellType = CellType;
		}


/**
	Finalizer. <br>
*/

		protected void finalize() {
			fFont = null;
			fFontMetrics = null;
			fBackColor = null;
			fTextColor = null;
			fComponent = null;
		}


/**
	Clones the GridAttributes <br>
*/

		public synchronized Object clone() {
			// Font and colors are rebuilt from their values, while fComponent is shared. The
			// metrics are recomputed by the constructor call below.
			Font f = null;
			if (fFont != null)
				f = new Font(fFont.getName(), fFont.getStyle(), fFont.getSize());
			Color c = null;

			if (fTextColor != null)
				c = new Color(fTextColor.getRGB());
			Color b = null;
			if (fBackColor != null)
				b = new Color(fBackColor.getRGB());

			int j = 0;
			if (fJustification != 0)
				j = fJustification;

			int t = 0;
			if (fCellType != 0)
				t = fCellType;

			return new GridAttributes(fComponent, f, c, b, j, t);
		}


/**
	Returns the height of the cell font or 0 if no font was defined. <br>
*/

		public final int getHeight() {
			if (fFontMetrics != null)
				return fFontMetrics.getHeight();
			else
				return 0;
		}

/**
	Returns the ascent of the cell font or 0 if no font was defined. <br>
*/

		public final int getAscent() {
			if (fFontMetrics != null)
				return fFontMetrics.getAscent();
			else
				return 0;
		}

/**
	Returns the descent of the cell font or 0 if no font was defined. <br>
*/

		public final int getDescent() {
			if (fFontMetrics != null)
				return fFontMetrics.getDescent();
			else
				return 0;
		}

/**
	Returns the leading of the cell font or 0 if no font was defined. <br>
*/

		public final int getLeading() {
			if (fFontMetrics != null)
				return fFontMetrics.getLeading();
			else
				return 0;
		}

/**
	Returns the cell font. <br>
*/

		public final Font getFont() {
			return fFont;
		}

/**
	Sets the cell font. <br>
*/

		public final void setFont(Font Item) {
			fFont = Item;
			// A non-null font refreshes fFontMetrics from fComponent, so the metric getters follow
			// the new font.
			if (fFont != null)
				fFontMetrics  = fComponent.getFontMetrics(fFont);
			else
				fFontMetrics = null;
		}

		public final FontMetrics getFontMetrics() {
			return fFontMetrics;
		}


		public final int getJustification() {
			return fJustification;
		}

		public final void setJustification(int Item) {
			fJustification = Item;
		}

		public final int getCellType() {
			return fCellType ;
		}

		public final void setCellType(int  t) {
			fCellType = t;
		}

		public final Color getBackColor() {
			return fBackColor;
		}

		public final void setBackColor(Color Item) {
			fBackColor = Item;
		}

		public final Color getTextColor() {
			return fTextColor;
		}

		public final void setTextColor(Color Item) {
			fTextColor = Item;
		}

		/**
		 * There is only one saved slot, so each beginDrawing must be paired with endDrawing before
		 * the next one. Otherwise the first saved state is lost.
		 */
		public final void beginDrawing(Graphics g) {
			fOldFont = g.getFont();
			fOldColor = g.getColor();
		}

		public final void endDrawing(Graphics g) {
			g.setFont(fOldFont);
			g.setColor(fOldColor);
		}

		final GridAttributes  getCompositeAttributes(GridAttributes Attr1,
                                                         GridAttributes Attr2,
                                                         GridAttributes Attr3) {

			// Returns this when all three layers are null. Otherwise each field comes from Attr3,
			// then Attr2, then Attr1, then this object, using the first that sets it.
			if ( (Attr3 != null) || (Attr2 != null) || (Attr1 != null)) {
				Font f = null;
				Color c = null;
				Color b = null;
				int t = 0;
				int a = 0;

				// A null font, text color or back color counts as unset and falls through to the
				// next layer.
				if ( (Attr3 != null) && (Attr3.fFont != null))
					f = Attr3.fFont;
				else if ( (Attr2 != null) && (Attr2.fFont != null))
					f = Attr2.fFont;
				else if ( (Attr1 != null) && (Attr1.fFont != null))
					f = Attr1.fFont;
				else
					f = fFont;

				if ( (Attr3 != null) && (Attr3.fTextColor != null))
					c = Attr3.fTextColor;
				else if ( (Attr2 != null) && (Attr2.fTextColor != null))
					c = Attr2.fTextColor;
				else if ( (Attr1 != null) && (Attr1.fTextColor != null))
					c = Attr1.fTextColor;
				else
					c = fTextColor;

				if ( (Attr3 != null) && (Attr3.fBackColor != null))
					b = Attr3.fBackColor;
				else if ( (Attr2 != null) && (Attr2.fBackColor != null))
					b = Attr2.fBackColor;
				else if ( (Attr1 != null) && (Attr1.fBackColor != null))
					b = Attr1.fBackColor;
				else
					b = fBackColor;

				// For justification and cell type, 0 means unset, so a layer can never force a
				// non-zero base value back to 0.
				if ( (Attr3 != null) && (Attr3.fJustification != 0))
					a = Attr3.fJustification;
				else if ( (Attr2 != null) && (Attr2.fJustification != 0))
					a = Attr2.fJustification;
				else if ( (Attr1 != null) && (Attr1.fJustification != 0))
					a = Attr1.fJustification;
				else
					a = fJustification;

				if ( (Attr3 != null) && (Attr3.fCellType != 0))
					t = Attr3.fCellType;
				else if ( (Attr2 != null) && (Attr2.fCellType != 0))
					t = Attr2.fCellType;
				else if ( (Attr1 != null) && (Attr1.fCellType != 0))
					t = Attr1.fCellType;
				else
					t = fCellType;

				// The result shares the chosen Font and Color objects with its sources, whereas
				// clone builds new ones.
				return new GridAttributes(fComponent, f, c, b, a, t);
			}
			else
				return this;
		}

}
