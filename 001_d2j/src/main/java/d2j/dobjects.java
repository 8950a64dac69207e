/*
 * Placeholder object store: getobject returns the store itself and setobject ignores its
 * arguments.
 */
package d2j;

public class dobjects {
	dstrlist dparent;
	public dobjects(dstrlist parent) {
		dparent=parent;
	}
	public Object getobject(int s /* index */) { return this; }
	public void setobject(int s /* index */, Object o) { }
}
