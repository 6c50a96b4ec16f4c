/*
 * Lets a typedef serve as an attribute's type engine by forwarding validation, equality, copying
 * and delta to the engine the typedef wraps.
 */
package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

/**
 * A value of a typedef: it follows the typedef's own type engine in everything.
 */
public class TypedefTypeEngine extends TypeEngine {
	private final TypeEngine _typeEngine;

	public TypedefTypeEngine(TypedefEngine typedef) {
		// Read once here, so the typedef must already hold its engine when this is built.
		_typeEngine = typedef.getTypeEngine();
	}

	public ValidationError validate(Object value, ValidateContext context, NMVersion version) {
		return _typeEngine.validate(value, context, version);
	}

	public boolean deepEquals(Object left, Object right, EqualsContext context) {
		return _typeEngine.deepEquals(left, right, context);
	}

	public Object deepCopy(Object value, CopyContext context) {
		return _typeEngine.deepCopy(value, context);
	}

	/**
	 * Forwarded rather than inherited, so a wrapped engine with its own delta, such as an array
	 * engine, keeps its element-wise result.
	 */
	public Object delta(Object left, Object right, DeltaContext context) {
		return _typeEngine.delta(left, right, context);
	}
}
