/*
 * Declares the validation and delta a model enum constant provides. Equality and copying need no
 * method here, because a constant equals only itself and is its own copy.
 */
package selveria.cfmu.common.em;

import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.delta.EnumTypeDelta;
import selveria.cfmu.common.iem.validation.EnumTypeValidationError;
import selveria.cfmu.cua.NMVersion;

/**
 * A model enum: what EnumTypeEngine calls on an enum value.
 */
public interface ModelEnum extends ModelObject {
	EnumTypeValidationError validate(ValidateContext context, NMVersion version);

	/**
	 * Called only on a non-null left constant; EnumTypeEngine builds the delta itself when the
	 * left side is null.
	 */
	EnumTypeDelta delta(ModelObject o, DeltaContext context);
}
