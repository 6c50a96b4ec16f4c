package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.em.ModelEnum;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.iem.delta.EnumTypeDelta;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

/**
 * A model enum value: validation and delta go to the value itself. The constants are their own
 * copies and are equal only to themselves.
 */
public class EnumTypeEngine extends TypeEngine {
	/**
	 * The values carry their own behaviour, so the engine of their enum is not kept.
	 */
	public EnumTypeEngine(EnumEngine enumEngine) {
	}

	public ValidationError validate(Object value, ValidateContext context, NMVersion version) {
		return ((ModelEnum) value).validate(context, version);
	}

	/**
	 * A null left side gives, as the enums do against a null right side, both a null delta (left
	 * TRUE, right FALSE) and a value delta.
	 */
	public Object delta(Object left, Object right, DeltaContext context) {
		if (left == null) {
			if (right == null) {
				return null;
			}
			EnumTypeDelta delta = new EnumTypeDelta();
			delta.setNullDelta(nullDelta(left, right));
			delta.setValueDelta(StringTypeEngine.instance.delta(null, right, context));
			return delta;
		}
		return ((ModelEnum) left).delta((ModelObject) right, context);
	}
}
