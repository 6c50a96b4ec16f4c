package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

/**
 * An integral number of any width, with optional inclusive bounds. The two flags take no part in
 * the rules.
 */
public class IntTypeEngine extends TypeEngine {
	private final Integer _min;
	private final Integer _max;

	public IntTypeEngine(Integer min, Integer max, boolean flag1, boolean flag2) {
		_min = min;
		_max = max;
	}

	public ValidationError validate(Object value, ValidateContext context, NMVersion version) {
		long number = ((Number) value).longValue();
		if ((_min != null && number < _min) || (_max != null && number > _max)) {
			return new ValidationError("bound", number + " is not in " + _min + " to " + _max);
		}
		return null;
	}
}
