package selveria.cfmu.common.em.engine;

/**
 * Carried through one deep copy. It holds no state: nothing in the model needs any.
 */
public class CopyContext {
	public CopyContext(ExchangeModelType type) {
	}
}
