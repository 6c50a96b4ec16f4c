package selveria.cfmu.common.em.engine;

/**
 * Carried through one deep comparison. It holds no state: nothing in the model needs any.
 */
public class EqualsContext {
	public EqualsContext(ExchangeModelType type) {
	}
}
