/*
 * Declares what a nested model instance must provide beyond attribute-wise equality: its own
 * validation, its delta against another object, and a deep copy of itself.
 */
package selveria.cfmu.common.em;

import selveria.cfmu.common.em.engine.CopyContext;
import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.delta.ClassTypeDelta;
import selveria.cfmu.common.iem.validation.ClassTypeValidationError;
import selveria.cfmu.cua.NMVersion;

/**
 * A model class: what ClassTypeEngine calls on a nested object.
 */
public interface ModelClass extends ComplexModelObject {
	ClassTypeValidationError validate(ValidateContext context, NMVersion version);

	/**
	 * ClassTypeEngine calls this only when the left side is not null; it builds a null-left delta
	 * itself.
	 */
	ClassTypeDelta delta(ModelObject o, DeltaContext context);

	ModelClass deepCopy(CopyContext context);
}
