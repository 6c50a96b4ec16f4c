/*
 * Holds the left and right values of a boolean that differs between two sides; toString prints
 * them as "left -> right", nulls included.
 */
package selveria.cfmu.common.iem.delta;

/**
 * Two differing boolean values, left and right.
 */
public class BooleanTypeDelta {
	private Boolean _left;
	private Boolean _right;

	public void setLeft(Boolean left) {
		_left = left;
	}

	public Boolean getLeft() {
		return _left;
	}

	public void setRight(Boolean right) {
		_right = right;
	}

	public Boolean getRight() {
		return _right;
	}

	public String toString() {
		return _left + " -> " + _right;
	}
}
