package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.iem.delta.AttributeDelta;
import selveria.cfmu.common.iem.validation.AttributePresence;
import selveria.cfmu.common.iem.validation.AttributeValidationError;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One attribute of a model class: whether it must be present and the type engine of its value.
 * A validation context found in the contextual maps overrides the default engine or presence
 * while validating in that context. A primitive attribute comes with its Null flag, which says
 * that it is unset whatever value is stored.
 */
public class AttributeEngine<A> {
	private final A _attribute;
	private final boolean _mandatory;
	private final TypeEngine _defaultEngine;
	private final Map<ValidationContext, TypeEngine> _contextualEngines;
	private final Map<ValidationContext, AttributePresence> _contextualOptionality;

	/**
	 * No rule reads affectingContexts.
	 */
	public AttributeEngine(A attribute, boolean mandatory, TypeEngine defaultEngine,
			Map<ValidationContext, TypeEngine> contextualEngines,
			Map<ValidationContext, AttributePresence> contextualOptionality,
			Set<ValidationContext> affectingContexts) {
		_attribute = attribute;
		_mandatory = mandatory;
		_defaultEngine = defaultEngine;
		_contextualEngines = contextualEngines;
		_contextualOptionality = contextualOptionality;
	}

	/**
	 * The list with the item added, made on the first item; a null item is left out.
	 */
	public static <T> List<T> add(List<T> list, T item) {
		if (item != null) {
			if (list == null) {
				list = new ArrayList<T>();
			}
			list.add(item);
		}
		return list;
	}

	public AttributeValidationError validate(Object value, ValidateContext context, NMVersion version) {
		return validate(value, value == null, context, version);
	}

	/**
	 * A missing value is an error when the attribute is mandatory; a present one is checked by
	 * the type engine.
	 */
	public AttributeValidationError validate(Object value, boolean isNull, ValidateContext context, NMVersion version) {
		ValidationContext validationContext = context.getValidationContext();
		if (isNull) {
			AttributePresence presence = _contextualOptionality.get(validationContext);
			boolean mandatory = (presence == null) ? _mandatory : (presence == AttributePresence.MANDATORY);
			return mandatory ? new AttributeValidationError(_attribute.toString(), null) : null;
		}
		TypeEngine engine = _contextualEngines.getOrDefault(validationContext, _defaultEngine);
		ValidationError error = engine.validate(value, context, version);
		return (error == null) ? null : new AttributeValidationError(_attribute.toString(), error);
	}

	public boolean deepEquals(Object left, Object right, EqualsContext context) {
		return _defaultEngine.deepEquals(left, right, context);
	}

	/**
	 * Two unset values are equal whatever is stored; a set value never equals an unset one.
	 */
	public boolean deepEquals(Object left, boolean leftIsNull, Object right, boolean rightIsNull, EqualsContext context) {
		if (leftIsNull || rightIsNull) {
			return leftIsNull == rightIsNull;
		}
		return deepEquals(left, right, context);
	}

	public Object deepCopy(Object value, CopyContext context) {
		return _defaultEngine.deepCopy(value, context);
	}

	public AttributeDelta delta(Object left, Object right, DeltaContext context) {
		return delta(left, right, null, context);
	}

	/**
	 * The values are compared by the algorithm, or by the type engine when it is null.
	 */
	public AttributeDelta delta(Object left, Object right, TypeDeltaAlgorithm algorithm, DeltaContext context) {
		Object delta = ((algorithm == null) ? _defaultEngine : algorithm).delta(left, right, context);
		return (delta == null) ? null : new AttributeDelta(_attribute.toString(), delta);
	}
}
