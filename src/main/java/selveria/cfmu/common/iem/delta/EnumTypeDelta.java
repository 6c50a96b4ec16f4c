/*
 * Gathers up to three parts of an enum comparison: the null side, the type id and the value. Each
 * part is left null when it does not apply. toString prints only the non-null parts, in that
 * order, between braces.
 */
package selveria.cfmu.common.iem.delta;

/**
 * The delta of two enum values: one side is null, their types differ, and/or their values differ.
 */
public class EnumTypeDelta {
	private BooleanTypeDelta _nullDelta;
	private StringTypeDelta _typeIdDelta;
	private StringTypeDelta _valueDelta;

	public void setNullDelta(BooleanTypeDelta nullDelta) {
		_nullDelta = nullDelta;
	}

	public BooleanTypeDelta getNullDelta() {
		return _nullDelta;
	}

	public void setTypeIdDelta(StringTypeDelta typeIdDelta) {
		_typeIdDelta = typeIdDelta;
	}

	public StringTypeDelta getTypeIdDelta() {
		return _typeIdDelta;
	}

	public void setValueDelta(StringTypeDelta valueDelta) {
		_valueDelta = valueDelta;
	}

	public StringTypeDelta getValueDelta() {
		return _valueDelta;
	}

	/**
	 * With every part null the result is "{ }".
	 */
	public String toString() {
		return "{"
				+ ((_nullDelta == null) ? "" : " null " + _nullDelta)
				+ ((_typeIdDelta == null) ? "" : " typeId " + _typeIdDelta)
				+ ((_valueDelta == null) ? "" : " value " + _valueDelta)
				+ " }";
	}
}
