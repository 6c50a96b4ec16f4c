package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.em.ModelEnum;

/**
 * The companion engine of a model enum.
 */
public abstract class EnumEngine {
	protected EnumEngine(Class<?> type) {
	}

	/**
	 * An array of the enum's own type.
	 */
	public abstract ModelEnum[] createArray(int size);
}
