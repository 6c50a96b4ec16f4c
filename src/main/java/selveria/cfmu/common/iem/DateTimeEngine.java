package selveria.cfmu.common.iem;

import selveria.cfmu.common.em.engine.IntTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Java class for DateTime data type
 */
public final class DateTimeEngine extends TypedefEngine {
	public static final DateTimeEngine instance = new DateTimeEngine();

	private DateTimeEngine() {
		// A date and time, with no bound.
		super("DateTime", new IntTypeEngine(null, null, false, false));
	}
}
