/*
 * Defines the CFNFormat typedef as an IEM string type whose pattern admits one to four lowercase n
 * characters, such as "nnn". The arguments 1 and 4 match that range.
 */
package selveria.cfmu.flight.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Java class for CFNFormat data type
 */
public final class CFNFormatEngine extends TypedefEngine {
	public static final CFNFormatEngine instance = new CFNFormatEngine();
	
	private CFNFormatEngine() {
		super("CFNFormat", new StringTypeEngine(ExchangeModelType.IEM, 1, 4, false, true, "[n]{1,4}", null));
	}
}
