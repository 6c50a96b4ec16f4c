package selveria.cfmu.common.em.engine;

/**
 * How the two values of an attribute are compared: their delta, or null when they do not differ.
 */
public interface TypeDeltaAlgorithm {
	Object delta(Object left, Object right, DeltaContext context);
}
