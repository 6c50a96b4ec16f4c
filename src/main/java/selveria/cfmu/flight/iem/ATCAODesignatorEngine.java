/*
 * Defines the ATCAODesignator typedef for the IEM model as a string type whose pattern admits two
 * or three uppercase letters, such as "AB". The private constructor leaves the static instance as
 * its only object.
 */
package selveria.cfmu.flight.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Java class for ATCAODesignator data type
 */
public final class ATCAODesignatorEngine extends TypedefEngine {
	public static final ATCAODesignatorEngine instance = new ATCAODesignatorEngine();
	
	private ATCAODesignatorEngine() {
		super("ATCAODesignator", new StringTypeEngine(ExchangeModelType.IEM, 2, 3, false, true, "[A-Z]{2,3}", null));
	}
}
