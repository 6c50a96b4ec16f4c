package selveria.cfmu.common.iem;

import selveria.cfmu.common.em.engine.IntTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Java class for Time data type
 */
public final class TimeEngine extends TypedefEngine {
	public static final TimeEngine instance = new TimeEngine();

	private TimeEngine() {
		// A time, never negative.
		super("Time", new IntTypeEngine(0, null, false, false));
	}
}
