package selveria.cfmu.common.em;

import java.io.Serializable;

/**
 * Any value of the exchange model: a model class instance or a model enum constant.
 */
public interface ModelObject extends Versioned, Serializable {
	String typeId();

	/**
	 * The identity under which deltas match this object.
	 */
	Object deltaId();
}
