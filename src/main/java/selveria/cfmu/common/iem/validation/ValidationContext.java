/*
 * Defines the single DEFAULT context. get casts the context held by a validate context back to
 * this enum, so any other implementation throws ClassCastException.
 */
package selveria.cfmu.common.iem.validation;

import selveria.cfmu.common.em.engine.ValidateContext;

/**
 * The validation contexts of the IEM.
 */
public enum ValidationContext implements selveria.cfmu.common.em.engine.ValidationContext {
	DEFAULT;

	public static ValidationContext get(ValidateContext context) {
		return (ValidationContext) context.getValidationContext();
	}
}
