/*
 * Wraps one int index, set when the object is built and only read after that.
 */
package unnamed;

public class IndexHolder {

	private int index;
	
	public IndexHolder(int index) {
		this.index = index;
	}
	
	public int getIndex() {
		return index;
	}
}
