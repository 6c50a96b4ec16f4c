package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.em.ModelClass;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.iem.delta.ClassTypeDelta;
import selveria.cfmu.common.iem.validation.AttributeValidationError;
import selveria.cfmu.common.iem.validation.ClassTypeValidationError;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

import java.util.List;
import java.util.Map;

/**
 * A nested model class instance: each call goes to the instance itself.
 */
public class ClassTypeEngine extends TypeEngine {
	/**
	 * The instances carry their own behaviour, so the engine of their class is not kept.
	 */
	public ClassTypeEngine(ClassEngine classEngine) {
	}

	/**
	 * The class error holding all that a validation found, made when error is null, or null when
	 * nothing was found.
	 */
	public static ClassTypeValidationError add(String typeId, ClassTypeValidationError error,
			List<AttributeValidationError> attributeErrors, String[] elementErrors,
			Map<String, List<ValidationError>> validationErrors) {
		if (error == null && attributeErrors == null && elementErrors == null && validationErrors == null) {
			return null;
		}
		if (error == null) {
			error = new ClassTypeValidationError();
		}
		error.setTypeId(typeId);
		error.setAttributeErrors(attributeErrors);
		error.setElementErrors(elementErrors);
		error.setValidationErrors(validationErrors);
		return error;
	}

	public ValidationError validate(Object value, ValidateContext context, NMVersion version) {
		return ((ModelClass) value).validate(context, version);
	}

	public boolean deepEquals(Object left, Object right, EqualsContext context) {
		if (left == null || right == null) {
			return left == right;
		}
		return ((ModelClass) left).deepEquals((ModelClass) right, context);
	}

	public Object deepCopy(Object value, CopyContext context) {
		return (value == null) ? null : ((ModelClass) value).deepCopy(context);
	}

	/**
	 * A null left side gives a null delta (left TRUE, right FALSE); the instance on the left
	 * handles every other case.
	 */
	public Object delta(Object left, Object right, DeltaContext context) {
		if (left == null) {
			if (right == null) {
				return null;
			}
			ClassTypeDelta delta = new ClassTypeDelta();
			delta.setNullDelta(nullDelta(left, right));
			return delta;
		}
		return ((ModelClass) left).delta((ModelObject) right, context);
	}
}
