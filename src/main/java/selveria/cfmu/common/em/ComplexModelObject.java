package selveria.cfmu.common.em;

import selveria.cfmu.common.em.engine.EqualsContext;

/**
 * A model object made of attributes, compared attribute by attribute.
 */
public interface ComplexModelObject extends ModelObject {
	boolean deepEquals(ComplexModelObject o, EqualsContext context);
}
