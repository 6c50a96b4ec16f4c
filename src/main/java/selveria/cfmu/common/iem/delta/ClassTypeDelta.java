package selveria.cfmu.common.iem.delta;

import java.util.Arrays;

/**
 * The delta of two model class instances: one side is null (the null delta), their types differ
 * (the type id delta), or some of their attributes differ.
 */
public class ClassTypeDelta {
	private BooleanTypeDelta _nullDelta;
	private StringTypeDelta _typeIdDelta;
	private String _typeId;
	private AttributeDelta[] _attributeDeltas;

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

	public void setTypeId(String typeId) {
		_typeId = typeId;
	}

	public String getTypeId() {
		return _typeId;
	}

	public void setAttributeDeltas(AttributeDelta[] attributeDeltas) {
		_attributeDeltas = attributeDeltas;
	}

	public AttributeDelta[] getAttributeDeltas() {
		return _attributeDeltas;
	}

	public String toString() {
		return "{"
				+ ((_nullDelta == null) ? "" : " null " + _nullDelta)
				+ ((_typeIdDelta == null) ? "" : " typeId " + _typeIdDelta)
				+ ((_attributeDeltas == null) ? "" : " " + _typeId + " " + Arrays.toString(_attributeDeltas))
				+ " }";
	}
}
