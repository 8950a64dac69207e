package d2j;

import java.awt.Color;

public final class dfont implements Cloneable {
	public int height;// - the Character height of the font
	public int size;//      - the Point size of font
	public int style;//     - the style used
	/**
	 * clone is shallow, so a copy shares this color and the name buffer with the original.
	 */
	public dcolor color = new dcolor(Color.black);//     - the foreground color of the text
	public int angle;///     - the angle to draw

	public dfont objectcopy;

	public Object clone() {
		try {
			return (dfont) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	public Object clone2() {
		return clone();
	}

	public StringBuffer name = new StringBuffer("");// - the name of the font

	/**
	 * Both arguments are ignored.
	 */
	public dfont(Object o, int n) {

	}

	public dfont() {
	}
}
