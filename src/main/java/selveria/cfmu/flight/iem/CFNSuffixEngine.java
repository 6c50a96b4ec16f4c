/*
 * Defines the CFNSuffix typedef as an IEM string type of exactly one uppercase letter, with both
 * numeric arguments 1 and the pattern [A-Z].
 */
package selveria.cfmu.flight.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Java class for CFNSuffix data type
 */
public final class CFNSuffixEngine extends TypedefEngine {
	public static final CFNSuffixEngine instance = new CFNSuffixEngine();
	
	private CFNSuffixEngine() {
		super("CFNSuffix", new StringTypeEngine(ExchangeModelType.IEM, 1, 1, false, true, "[A-Z]", null));
	}
}
