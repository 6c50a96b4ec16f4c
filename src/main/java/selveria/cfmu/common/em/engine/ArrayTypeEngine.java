package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.iem.delta.ArrayTypeDelta;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

/**
 * An array with optional inclusive size bounds, whose elements are of the element engine's type.
 * Arrays are compared element by element, by position. The four flags take no part in the rules.
 */
public class ArrayTypeEngine extends TypeEngine {
	private final Integer _minSize;
	private final Integer _maxSize;
	private final TypeEngine _elementEngine;

	public ArrayTypeEngine(Integer minSize, Integer maxSize, boolean flag1, boolean flag2, boolean flag3, boolean flag4,
			TypeEngine elementEngine) {
		_minSize = minSize;
		_maxSize = maxSize;
		_elementEngine = elementEngine;
	}

	/**
	 * A size error, the errors of the failing elements by index, or both.
	 */
	public ValidationError validate(Object value, ValidateContext context, NMVersion version) {
		Object[] array = (Object[]) value;
		ValidationError error = null;
		if ((_minSize != null && array.length < _minSize) || (_maxSize != null && array.length > _maxSize)) {
			error = new ValidationError("size", array.length + " is not in " + _minSize + " to " + _maxSize);
		}
		for (int i = 0; i < array.length; i++) {
			ValidationError elementError = (array[i] == null) ? null : _elementEngine.validate(array[i], context, version);
			if (elementError != null) {
				if (error == null) {
					error = new ValidationError(null, null);
				}
				error.addArrayElementError(i, elementError);
			}
		}
		return error;
	}

	public boolean deepEquals(Object left, Object right, EqualsContext context) {
		if (left == null || right == null) {
			return left == right;
		}
		Object[] leftArray = (Object[]) left;
		Object[] rightArray = (Object[]) right;
		boolean equals = (leftArray.length == rightArray.length);
		for (int i = 0; equals && i < leftArray.length; i++) {
			equals = _elementEngine.deepEquals(leftArray[i], rightArray[i], context);
		}
		return equals;
	}

	/**
	 * The copy is an array of the same runtime type, holding copies of the elements.
	 */
	public Object deepCopy(Object value, CopyContext context) {
		if (value == null) {
			return null;
		}
		Object[] copy = ((Object[]) value).clone();
		for (int i = 0; i < copy.length; i++) {
			copy[i] = _elementEngine.deepCopy(copy[i], context);
		}
		return copy;
	}

	public Object delta(Object left, Object right, DeltaContext context) {
		ArrayTypeDelta delta = null;
		if (left == null || right == null) {
			if (left != right) {
				delta = new ArrayTypeDelta();
				delta.setNullDelta(nullDelta(left, right));
			}
		}
		else {
			Object[] leftArray = (Object[]) left;
			Object[] rightArray = (Object[]) right;
			for (int i = 0; i < Math.max(leftArray.length, rightArray.length); i++) {
				Object elementDelta = _elementEngine.delta((i < leftArray.length) ? leftArray[i] : null,
						(i < rightArray.length) ? rightArray[i] : null, context);
				if (elementDelta != null) {
					if (delta == null) {
						delta = new ArrayTypeDelta();
					}
					delta.addElementDelta(i, elementDelta);
				}
			}
		}
		return delta;
	}
}
