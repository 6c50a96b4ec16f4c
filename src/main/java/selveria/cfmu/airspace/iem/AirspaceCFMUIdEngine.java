package selveria.cfmu.airspace.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Java class for AirspaceCFMUId data type
 */
public final class AirspaceCFMUIdEngine extends TypedefEngine {
	public static final AirspaceCFMUIdEngine instance = new AirspaceCFMUIdEngine();

	private AirspaceCFMUIdEngine() {
		// At least one character, with no pattern.
		super("AirspaceCFMUId", new StringTypeEngine(ExchangeModelType.IEM, 1, null, false, true, null, null));
	}
}
