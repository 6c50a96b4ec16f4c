package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

/**
 * A floating-point number with optional inclusive bounds. The two flags take no part in the rules.
 */
public class FloatTypeEngine extends TypeEngine {
	private final Float _min;
	private final Float _max;

	public FloatTypeEngine(Float min, Float max, boolean flag1, boolean flag2) {
		_min = min;
		_max = max;
	}

	public ValidationError validate(Object value, ValidateContext context, NMVersion version) {
		float number = ((Number) value).floatValue();
		if ((_min != null && number < _min) || (_max != null && number > _max)) {
			return new ValidationError("bound", number + " is not in " + _min + " to " + _max);
		}
		return null;
	}
}
