/*
 * Holds an Image reference in Ptr; the constructor ignores its argument and clone is shallow.
 */
package d2j;

import java.awt.Image;

public class dimage2 implements Cloneable {

	public Image Ptr;

	public dimage2(Object o) {

	}

	public Object clone() {
		try {
			return (dimage2) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
}
