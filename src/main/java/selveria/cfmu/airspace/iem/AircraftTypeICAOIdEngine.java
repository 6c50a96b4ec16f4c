package selveria.cfmu.airspace.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Java class for AircraftTypeICAOId data type
 */
public final class AircraftTypeICAOIdEngine extends TypedefEngine {
	public static final AircraftTypeICAOIdEngine instance = new AircraftTypeICAOIdEngine();

	private AircraftTypeICAOIdEngine() {
		// An ICAO aircraft type designator: a capital letter, then one to three capital letters or
		// digits, such as "A320", "B738" or "C172".
		super("AircraftTypeICAOId", new StringTypeEngine(ExchangeModelType.IEM, 2, 4, false, true, "[A-Z][A-Z0-9]{1,3}", null));
	}
}
