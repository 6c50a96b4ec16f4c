package selveria.cfmu.common.iem.delta;

import java.util.Map;
import java.util.TreeMap;

/**
 * The delta of two arrays: one side is null (the null delta), or the elements at some positions
 * differ, each with its delta. An element that only one array has is compared against null.
 */
public class ArrayTypeDelta {
	private BooleanTypeDelta _nullDelta;
	private final Map<Integer, Object> _elementDeltas = new TreeMap<Integer, Object>();

	public void setNullDelta(BooleanTypeDelta nullDelta) {
		_nullDelta = nullDelta;
	}

	public BooleanTypeDelta getNullDelta() {
		return _nullDelta;
	}

	public void addElementDelta(int index, Object delta) {
		_elementDeltas.put(index, delta);
	}

	public Map<Integer, Object> getElementDeltas() {
		return _elementDeltas;
	}

	public String toString() {
		return "{" + ((_nullDelta == null) ? "" : " null " + _nullDelta) + " " + _elementDeltas + " }";
	}
}
