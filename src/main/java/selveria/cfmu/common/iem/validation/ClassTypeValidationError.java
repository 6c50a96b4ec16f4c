/*
 * Collects the errors of one class instance in mutable slots filled through setters; a slot left
 * null means no error of that kind. The constructor passes a null rule and message to the base, so
 * getRule returns null, and the base's array element map is separate from these slots. toString
 * prints the type id and then only the slots that were set.
 */
package selveria.cfmu.common.iem.validation;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The errors of one model class instance: an unsupported version, its attributes' errors, the
 * names of its element (class level) errors, and errors grouped by name.
 */
public class ClassTypeValidationError extends ValidationError {
	private static final long serialVersionUID = 1L;

	private String _typeId;
	private String _unsupportedVersion;
	private List<AttributeValidationError> _attributeErrors;
	private String[] _elementErrors;
	private Map<String, List<ValidationError>> _validationErrors;

	public ClassTypeValidationError() {
		// A class error has no single rule of its own; its errors are held in the slots below.
		super(null, null);
	}

	public void setTypeId(String typeId) {
		_typeId = typeId;
	}

	public String getTypeId() {
		return _typeId;
	}

	public void setUnsupportedVersion(String version) {
		_unsupportedVersion = version;
	}

	public String getUnsupportedVersion() {
		return _unsupportedVersion;
	}

	public void setAttributeErrors(List<AttributeValidationError> attributeErrors) {
		_attributeErrors = attributeErrors;
	}

	public List<AttributeValidationError> getAttributeErrors() {
		return _attributeErrors;
	}

	public void setElementErrors(String[] elementErrors) {
		_elementErrors = elementErrors;
	}

	public String[] getElementErrors() {
		return _elementErrors;
	}

	public void setValidationErrors(Map<String, List<ValidationError>> validationErrors) {
		_validationErrors = validationErrors;
	}

	public Map<String, List<ValidationError>> getValidationErrors() {
		return _validationErrors;
	}

	/**
	 * An unset type id prints as "null". With type id X and unsupported version 23 set, the text
	 * is "X { unsupported version 23 }".
	 */
	public String toString() {
		return _typeId + " {"
				+ ((_unsupportedVersion == null) ? "" : " unsupported version " + _unsupportedVersion)
				+ ((_attributeErrors == null) ? "" : " attributes " + _attributeErrors)
				+ ((_elementErrors == null) ? "" : " elements " + Arrays.toString(_elementErrors))
				+ ((_validationErrors == null) ? "" : " " + _validationErrors)
				+ " }";
	}
}
