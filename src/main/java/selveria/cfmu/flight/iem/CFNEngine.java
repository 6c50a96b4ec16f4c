/*
 * Defines the CFN typedef as an IEM string type whose pattern admits one to four digits, such as
 * "0042". The arguments 1 and 4 match that range.
 */
package selveria.cfmu.flight.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Java class for CFN data type
 */
public final class CFNEngine extends TypedefEngine {
	public static final CFNEngine instance = new CFNEngine();
	
	private CFNEngine() {
		super("CFN", new StringTypeEngine(ExchangeModelType.IEM, 1, 4, false, true, "[0-9]{1,4}", null));
	}
}
