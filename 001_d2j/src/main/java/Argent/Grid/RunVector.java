package Argent.Grid;

import java.util.Vector;

//
//	<p>The RunVector class is an internal class for managing an optimized array of integer values</p>
//
class RunVector extends Vector {
	
/**
	<p>RunVector constructor</p>
 */
	
	public RunVector(int ItemCount, int Value) {
		// Chunks are ordered by fStart and cover items 0 to fItemCount - 1 without gaps. An
		// ItemCount of 0 or less creates no chunk.
		super(0, 10);
		fItemCount = ItemCount;
		if (fItemCount > 0) addElement(new RunChunk(0, ItemCount,Value));
	}

	/**
	 * run must be the index of the chunk that contains i.
	 */
	private void setItemInRun(int run, int i, int Value) {
		RunChunk thisChunk = (RunChunk)elementAt(run);
		if (thisChunk.fValue == Value)
			return; /* nothing to do in this case */
		// Setting the first or last item of a chunk moves that item to a neighbour with the same
		// value or into a new one-item chunk. Any other item splits the chunk.
		if (thisChunk.fCount > 1) { /* Split this chunk in 3 pieces */
			if (i == thisChunk.fStart) { /* Start a new chunk */
				RunChunk prevChunk = null;
				if (run>0) prevChunk = (RunChunk)elementAt(run-1);
				if (prevChunk!=null && prevChunk.fValue == Value) {
					prevChunk.fCount++; /* add to previous chunk */
					thisChunk.fStart++;
					thisChunk.fCount--;
					return; /* finished! */
				} else { /* add new chunk */
					insertElementAt(new RunChunk(i, 1, Value), run);
					thisChunk.fStart++;
					thisChunk.fCount--;
					return; /* finished! */
				}
			} else if (i == thisChunk.fStart + thisChunk.fCount - 1) { /* Cut off this chunk and create a new one */
				RunChunk nextChunk = null;
				if (run+1<size())
					nextChunk = (RunChunk)elementAt(run+1);
				if (nextChunk!=null && nextChunk.fValue == Value) {
					/* Take some items from this chunk */
					thisChunk.fCount--;
					nextChunk.fStart--;
					nextChunk.fCount++;
					return; /* finished! */
				} else { /* add new chunk */
					thisChunk.fCount--;
					insertElementAt(new RunChunk(i, 1, Value), run+1);
					return; /* finished! */
				}
			} else { /* Create 2 cut chunks and a new one */
					// Example: chunk [0, 10, v] with i = 4 becomes [0, 4, v], [4, 1, Value] and
					// [5, 5, v], since 10 - 4 - 1 = 5.
					removeElement(thisChunk);
					insertElementAt(new RunChunk(thisChunk.fStart, i-thisChunk.fStart, thisChunk.fValue), run);
					insertElementAt(new RunChunk(i, 1, Value), run+1);
					insertElementAt(new RunChunk(i+1, thisChunk.fCount-(i-thisChunk.fStart)-1, thisChunk.fValue), run+2);
			}
		} else { /* only 1 item in run */
			RunChunk prevChunk = null, nextChunk = null;
			if (run>0) prevChunk = (RunChunk)elementAt(run-1);
			if (run+1<size()) nextChunk = (RunChunk)elementAt(run+1);
			if (prevChunk!=null && prevChunk.fValue == Value) { /* Merge with previous chunk */
				prevChunk.fCount++;
				removeElement(thisChunk);
				if (nextChunk!=null && nextChunk.fValue == Value) { /* Also merge with next chunk */
					prevChunk.fCount += nextChunk.fCount;
					removeElement(nextChunk);
					return; /* finished! */
				} else { /* finished! */
					return;
				}
			} else if (nextChunk!=null && nextChunk.fValue == Value) { /* Only merge with next chunk*/
				nextChunk.fStart--;
				nextChunk.fCount++;
				removeElement(thisChunk);
				return; /* finished! */
			} else { /* Change value only */
				thisChunk.fValue = Value;
				return; /* finished! */
			}
		}
	}

	void setItemValue(int i, int Value) {
		setItemInRun(findRun(i), i, Value);
	}

	/**
	 * step must be positive, because each search resumes at the previous run instead of the first.
	 */
	void setEveryNItems(int start, int step, int count, int Value) {
		int i=start;	
		int thisRun=findRun(i);
		for (int j=0; j<count; j++) {
			setItemInRun(thisRun, i, Value);
			if (j<count-1) {
				i+=step;
				thisRun=findRun(i, Math.max(0, thisRun-1));
			}
		}
	}

	/* only single items are handled; larger ranges are ignored */
	void setItemsValue(int start, int Value, int count) {

		if ( count < 2 )
			setItemValue( start, Value );

	}
	
	/**
	 * An index that no chunk covers returns run 0 instead of failing.
	 */
	int findRun(int i, int start) {
		int run=0;
		for (int j=start; j<size(); j++) {
			RunChunk chunk = ((RunChunk)elementAt(j));
			if (i >= chunk.fStart && 
					i < chunk.fStart+chunk.fCount)
			{ run=j; break; } 
		}
		return run;
	}

	int findRun(int i) {
		return findRun(i, 0);
	}

	/**
	 * Returns -1 when no chunk has Value.
	 */
	int findValueFirstItem( int Value ) {
		int index = -1 ;
		for (int j=0; j <size(); j++) {
			RunChunk chunk = ((RunChunk)elementAt(j));
			if (chunk.fValue == Value) {
				index = chunk.fStart;
				break;
			}
		}
		return index;
	}

	/* if not found return -1 */
	int findValueLastItem( int Value ) {
		int index = -1 ;
		for (int j=size()-1; j>=0 ; j--) {
			RunChunk chunk = ((RunChunk)elementAt(j));
			if (chunk.fValue == Value) {
				index = chunk.fStart + chunk.fCount-1;
				break;
			}
		}
		return index;
	}

	int getValue(int i) {
		return ((RunChunk)elementAt(findRun(i))).fValue;
	}

	void setItemCount(int NewItemCount, int Value) {
		int oldCount = fItemCount;

		fItemCount = NewItemCount ;
		if (fItemCount == 0) { /* remove all chunks */
			removeAllElements();
			return;
		} else if (fItemCount < oldCount) { /* remove inactive chunks and reduce last chunk*/
			int endRun = findRun(fItemCount-1);
			RunChunk endChunk = ((RunChunk)elementAt(endRun));
			// The last kept chunk is cut to end at item fItemCount - 1. Example: fItemCount 7 and
			// fStart 5 give fCount 2.
			endChunk.fCount = fItemCount - (endChunk.fStart + 1) + 1 ;
			if (endRun<size()) {
				for (int j=size()-1; j>endRun; j--)
					removeElementAt(j);
			}
			return;
		} else if (fItemCount > oldCount) { /* add an active chunk */

			if (oldCount == 0 ) { /* no chunk yet */
				addElement(new RunChunk(0, NewItemCount, Value));
				return;
			} else {
				RunChunk thisChunk = ((RunChunk)elementAt(size()-1));
				// Growing the count extends the last chunk when its value matches, and otherwise
				// appends a new chunk for the added items.
				if (thisChunk.fValue == Value) {
					thisChunk.fCount += fItemCount - oldCount;
					return;
				} else {
					addElement(new RunChunk(oldCount, fItemCount - oldCount, Value));
					return;
				}
			}
		}
	}

	/**
	 * Does nothing when there are no chunks. Otherwise all items collapse into one chunk.
	 */
	void setItemValues(int Value) {
		if (size() > 0 ) {
			if (size() == 1) {
				/* another optimisation */
				((RunChunk)elementAt(0)).fValue = Value;
				return;
			}
			removeAllElements();
			addElement(new RunChunk(0, fItemCount, Value));
			return;
		}
	}

	int   getItemCount() { return fItemCount; }

	/**
	 * The sum of values from item 0 through Item inclusive. Example: with [0, 3, 20] and [3, 2,
	 * 30], Item 4 gives 2*30 + 3*20 = 120.
	 */
	int getCumItemValue(int Item) {		
		int thisRun = findRun(Item);
		RunChunk  thisChunk = (RunChunk)elementAt(thisRun);
		int cum = (Item - thisChunk.fStart + 1) * thisChunk.fValue;
		if ( thisRun > 0 ) {
			for (int j=0; j<thisRun; j++) {
				RunChunk chunk = ((RunChunk)elementAt(j));
				cum += chunk.fValue * chunk.fCount;
			}
			return cum;
		} else
			return cum;
	}

	int getCumItemValues() {
		int thisCumValue = 0;
		for (int i=0; i<size(); i++) {
			RunChunk chunk = ((RunChunk)elementAt(i));
			thisCumValue += chunk.fValue * chunk.fCount;
		}
		return thisCumValue;	
	}

	/**
	 * Maps a cumulative value back to an item index, capped at fItemCount, and gives 0 when there
	 * are no chunks. Example: with [0, 3, 20], Item 25 gives (25 + 20) / 20 = 2.
	 */
	int findItemContains(int Item) {
		int index = 0;
		if (size() > 0) {
			int cum = 0;
			for (int i=0; i<size(); i++) {
				RunChunk chunk = ((RunChunk)elementAt(i));
				if (Item <= cum + (chunk.fCount * chunk.fValue)) {
					index = chunk.fStart + (Item - cum + chunk.fValue) / chunk.fValue;
					break;
				}
				cum += chunk.fCount * chunk.fValue;
			}
		}
		return Math.min(index, fItemCount);
	}

	/**
	 * The total number of items, which equals the sum of the chunk counts.
	 */
	int fItemCount ;
}
