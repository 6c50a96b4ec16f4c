/*
 * Validates a value's string form by checking length bounds first, then the pattern, and returns
 * only the first failure. Deltas reuse TypeEngine's string comparison, typed as StringTypeDelta.
 */
package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.iem.delta.StringTypeDelta;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

import java.util.regex.Pattern;

/**
 * A string with optional inclusive length bounds and an optional pattern that the whole value must
 * match. The two flags take no part in the rules.
 */
public class StringTypeEngine extends TypeEngine {
	/**
	 * Has no bounds and no pattern, so it never reports a validation error. Enum deltas use it as
	 * a plain string comparer.
	 */
	public static final StringTypeEngine instance = new StringTypeEngine(ExchangeModelType.IEM, null, null, false, false, null, null);

	private final Integer _minLength;
	private final Integer _maxLength;
	private final Pattern _pattern;
	private final String _description;

	public StringTypeEngine(ExchangeModelType type, Integer minLength, Integer maxLength, boolean flag1, boolean flag2,
			String pattern, String description) {
		_minLength = minLength;
		_maxLength = maxLength;
		// Compiled once here; an invalid expression throws PatternSyntaxException when the engine
		// is built.
		_pattern = (pattern == null) ? null : Pattern.compile(pattern);
		_description = description;
	}

	public ValidationError validate(Object value, ValidateContext context, NMVersion version) {
		String text = value.toString();
		// With bounds 2 to 4, "A3201" fails on its length of 5, and the pattern is not checked.
		if ((_minLength != null && text.length() < _minLength) || (_maxLength != null && text.length() > _maxLength)) {
			return new ValidationError("length", "\"" + text + "\": " + text.length() + " is not in "
					+ _minLength + " to " + _maxLength);
		}
		// matches() needs the whole text to fit, so "a320" fails "[A-Z][A-Z0-9]{1,3}" on its
		// lowercase first letter.
		if (_pattern != null && !_pattern.matcher(text).matches()) {
			return new ValidationError("pattern", "\"" + text + "\" does not match "
					+ ((_description == null) ? _pattern.pattern() : _description));
		}
		return null;
	}

	public StringTypeDelta delta(Object left, Object right, DeltaContext context) {
		// The cast holds because TypeEngine.delta returns either null or a StringTypeDelta.
		return (StringTypeDelta) super.delta(left, right, context);
	}
}
