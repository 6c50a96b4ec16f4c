/*
 * Defines the ATCCallSign typedef as an IEM string type with two accepted forms. The first is
 * three letters followed by one to four letters or digits, such as "ABC1". The second is two
 * letters, three digits and two letters, such as "AB123CD". The arguments 4 and 7 span these
 * lengths: 3+1 up to 3+4, and 2+3+2.
 */
package selveria.cfmu.flight.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Java class for ATCCallSign data type
 */
public final class ATCCallSignEngine extends TypedefEngine {
	public static final ATCCallSignEngine instance = new ATCCallSignEngine();
	
	private ATCCallSignEngine() {
		super("ATCCallSign", new StringTypeEngine(ExchangeModelType.IEM, 4, 7, false, true, "(?:[A-Z]{3}[A-Z0-9]{1,4})|(?:[A-Z]{2}[0-9]{3}[A-Z]{2})", null));
	}
}
