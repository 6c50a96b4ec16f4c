package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.em.ModelClass;

/**
 * The companion engine of a model class, which holds the engines of its attributes.
 */
public abstract class ClassEngine {
	/**
	 * The model classes read the attribute engines through their Engine.instance, so initialise
	 * builds them as soon as the engine exists.
	 */
	protected ClassEngine(Class<?> type, boolean isAbstract, boolean isFinal) {
		initialise();
	}

	/**
	 * Builds the attribute engines; a class engine extends it for its own attributes.
	 */
	protected void initialise() {
	}

	/**
	 * An empty instance of the class.
	 */
	public abstract ModelClass create();
}
