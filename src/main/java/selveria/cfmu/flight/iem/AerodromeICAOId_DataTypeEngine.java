/*
 * Defines the AerodromeICAOId_DataType typedef as an IEM string type with 4 for both numeric
 * arguments and no pattern, so no character rule is set here. FlightKeys uses it for both adep and
 * ades.
 */
package selveria.cfmu.flight.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Java class for AerodromeICAOId_DataType data type
 */
public final class AerodromeICAOId_DataTypeEngine extends TypedefEngine {
	public static final AerodromeICAOId_DataTypeEngine instance = new AerodromeICAOId_DataTypeEngine();
	
	private AerodromeICAOId_DataTypeEngine() {
		super("AerodromeICAOId_DataType", new StringTypeEngine(ExchangeModelType.IEM, 4, 4, false, true, null, null));
	}
}
