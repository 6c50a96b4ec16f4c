package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.iem.delta.BooleanTypeDelta;
import selveria.cfmu.common.iem.delta.StringTypeDelta;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

import java.util.Objects;

/**
 * The type of an attribute's value: its rules, and how two values are compared, copied and
 * told apart. The defaults here serve plain, unchangeable values such as strings and numbers.
 */
public abstract class TypeEngine implements TypeDeltaAlgorithm {
	/**
	 * The error of a value that breaks the rules, or null. A null value is not this engine's
	 * concern: its attribute decides whether it may be missing.
	 */
	public abstract ValidationError validate(Object value, ValidateContext context, NMVersion version);

	public boolean deepEquals(Object left, Object right, EqualsContext context) {
		return Objects.equals(left, right);
	}

	public Object deepCopy(Object value, CopyContext context) {
		return value;
	}

	/**
	 * The two values' string forms, or null when they are the same.
	 */
	public Object delta(Object left, Object right, DeltaContext context) {
		String leftValue = (left == null) ? null : left.toString();
		String rightValue = (right == null) ? null : right.toString();
		if (Objects.equals(leftValue, rightValue)) {
			return null;
		}
		StringTypeDelta delta = new StringTypeDelta();
		delta.setLeft(leftValue);
		delta.setRight(rightValue);
		return delta;
	}

	/**
	 * Which of the two sides is null, for a delta where one is.
	 */
	protected static BooleanTypeDelta nullDelta(Object left, Object right) {
		BooleanTypeDelta nullDelta = new BooleanTypeDelta();
		nullDelta.setLeft(left == null);
		nullDelta.setRight(right == null);
		return nullDelta;
	}
}
