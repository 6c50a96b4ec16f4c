package selveria.cfmu.common.em.engine;

/**
 * A named data type defined by the rules of another type engine, such as a string with a length
 * and a pattern. Each typedef is a subclass with a single instance.
 */
public abstract class TypedefEngine {
	private final String _name;
	private final TypeEngine _typeEngine;

	protected TypedefEngine(String name, TypeEngine typeEngine) {
		_name = name;
		_typeEngine = typeEngine;
	}

	public String getName() {
		return _name;
	}

	public TypeEngine getTypeEngine() {
		return _typeEngine;
	}
}
