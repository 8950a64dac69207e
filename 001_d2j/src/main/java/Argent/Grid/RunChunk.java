/*
 * One run of fCount items from index fStart sharing fValue; toString prints [start, count, value].
 */
package Argent.Grid;

class RunChunk {
	int fStart, fCount, fValue;

	public RunChunk(int start, int count, int value) {
		fStart=start; fCount=count; fValue=value;
	}

	public String toString() { 
		return new StringBuffer().append("[").append(fStart).append(", ").append(fCount).append(", ").append(fValue).append("]").toString();
	}
}
