/*
 * Defines the ATCFlightId typedef as an IEM string type. Its pattern admits one to four letters or
 * digits, or three digits followed by two letters such as "123AB". The arguments 1 and 5 span
 * these lengths.
 */
package selveria.cfmu.flight.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Java class for ATCFlightId data type
 */
public final class ATCFlightIdEngine extends TypedefEngine {
	public static final ATCFlightIdEngine instance = new ATCFlightIdEngine();
	
	private ATCFlightIdEngine() {
		super("ATCFlightId", new StringTypeEngine(ExchangeModelType.IEM, 1, 5, false, true, "(?:[A-Z0-9]{1,4})|(?:[0-9]{3}[A-Z]{2})", null));
	}
}
