package selveria.cfmu.common.em.engine;

/**
 * A context of validation, which may change the rules or the presence of an attribute.
 */
public interface ValidationContext {
}
