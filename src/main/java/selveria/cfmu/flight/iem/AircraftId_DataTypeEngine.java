/*
 * Defines the AircraftId_DataType typedef as an IEM string type with numeric arguments 2 and 7 and
 * no pattern. FlightKeys uses it as the default engine for aircraftId.
 */
package selveria.cfmu.flight.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Java class for AircraftId_DataType data type
 */
public final class AircraftId_DataTypeEngine extends TypedefEngine {
	public static final AircraftId_DataTypeEngine instance = new AircraftId_DataTypeEngine();
	
	private AircraftId_DataTypeEngine() {
		super("AircraftId_DataType", new StringTypeEngine(ExchangeModelType.IEM, 2, 7, false, true, null, null));
	}
}
