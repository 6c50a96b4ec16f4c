package selveria.cfmu.common.iem.validation;

/**
 * The error of one attribute: its value is missing, or the value's own error is held, whose rule
 * it gives too.
 */
public class AttributeValidationError extends ValidationError {
	private static final long serialVersionUID = 1L;

	private final String _attribute;
	private final ValidationError _error;

	/**
	 * A null error means the attribute is missing.
	 */
	public AttributeValidationError(String attribute, ValidationError error) {
		super((error == null) ? "missing" : error.getRule(), null);
		_attribute = attribute;
		_error = error;
	}

	public String getAttribute() {
		return _attribute;
	}

	public ValidationError getError() {
		return _error;
	}

	public String toString() {
		return _attribute + ": " + ((_error == null) ? getRule() : _error);
	}
}
