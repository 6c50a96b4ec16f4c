/*
 * Defines the ATCFlightIdFormat typedef as an IEM string type. Its pattern needs a leading
 * lowercase n, then up to three items, each A, X or n, with or without parentheses. For example,
 * "n(A)X" matches. It passes null for both numeric arguments.
 */
package selveria.cfmu.flight.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Java class for ATCFlightIdFormat data type
 */
public final class ATCFlightIdFormatEngine extends TypedefEngine {
	public static final ATCFlightIdFormatEngine instance = new ATCFlightIdFormatEngine();
	
	private ATCFlightIdFormatEngine() {
		super("ATCFlightIdFormat", new StringTypeEngine(ExchangeModelType.IEM, null, null, false, false, "n(?:(?:\\(A\\))|(?:A)|(?:\\(X\\))|(?:X)|(?:\\(n\\))|(?:n)){0,3}", null));
	}
}
