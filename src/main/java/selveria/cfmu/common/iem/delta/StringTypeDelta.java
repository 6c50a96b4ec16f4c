/*
 * Holds the left and right values of a string that differs between two sides; toString prints them
 * as "left -> right", nulls included.
 */
package selveria.cfmu.common.iem.delta;

/**
 * Two differing string values, left and right.
 */
public class StringTypeDelta {
	private String _left;
	private String _right;

	public void setLeft(String left) {
		_left = left;
	}

	public String getLeft() {
		return _left;
	}

	public void setRight(String right) {
		_right = right;
	}

	public String getRight() {
		return _right;
	}

	public String toString() {
		return _left + " -> " + _right;
	}
}
