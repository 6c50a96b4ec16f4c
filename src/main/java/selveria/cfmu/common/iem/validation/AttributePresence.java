package selveria.cfmu.common.iem.validation;

/**
 * The presence that a validation context can require of an attribute.
 */
public enum AttributePresence {
	MANDATORY,
	OPTIONAL
}
