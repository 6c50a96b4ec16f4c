/*
 * Defines the CommercialAODesignator typedef as an IEM string type. Its pattern admits two letters
 * or digits, optionally followed by a third that may also be an asterisk, so both "A1" and "AB*"
 * match. The arguments 2 and 3 bound that length.
 */
package selveria.cfmu.flight.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Java class for CommercialAODesignator data type
 */
public final class CommercialAODesignatorEngine extends TypedefEngine {
	public static final CommercialAODesignatorEngine instance = new CommercialAODesignatorEngine();
	
	private CommercialAODesignatorEngine() {
		super("CommercialAODesignator", new StringTypeEngine(ExchangeModelType.IEM, 2, 3, false, true, "[A-Z0-9]{2}[A-Z0-9*]{0,1}", null));
	}
}
