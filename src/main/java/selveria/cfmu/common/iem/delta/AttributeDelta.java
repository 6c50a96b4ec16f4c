package selveria.cfmu.common.iem.delta;

/**
 * An attribute whose two values differ, with the delta of those values.
 */
public class AttributeDelta {
	private final String _attribute;
	private final Object _delta;

	public AttributeDelta(String attribute, Object delta) {
		_attribute = attribute;
		_delta = delta;
	}

	public String getAttribute() {
		return _attribute;
	}

	public Object getDelta() {
		return _delta;
	}

	public String toString() {
		return _attribute + ": " + _delta;
	}
}
