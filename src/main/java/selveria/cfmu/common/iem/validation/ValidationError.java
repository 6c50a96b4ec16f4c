package selveria.cfmu.common.iem.validation;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/**
 * A failed rule of a data type: its name (missing, length, pattern, bound, size) and what the value
 * broke. An array's error also holds the errors of its failing elements, by index.
 */
public class ValidationError implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String _rule;
	private final String _message;
	private final Map<Integer, ValidationError> _arrayElementErrors = new TreeMap<Integer, ValidationError>();

	public ValidationError(String rule, String message) {
		_rule = rule;
		_message = message;
	}

	public String getRule() {
		return _rule;
	}

	public String getMessage() {
		return _message;
	}

	public void addArrayElementError(int index, ValidationError error) {
		_arrayElementErrors.put(index, error);
	}

	public Map<Integer, ValidationError> getArrayElementErrors() {
		return _arrayElementErrors;
	}

	public String toString() {
		String text = (_rule == null) ? "" : (_message == null) ? _rule : _rule + " (" + _message + ")";
		for (Map.Entry<Integer, ValidationError> element : _arrayElementErrors.entrySet()) {
			text += " [" + element.getKey() + "] " + element.getValue();
		}
		return text.trim();
	}
}
