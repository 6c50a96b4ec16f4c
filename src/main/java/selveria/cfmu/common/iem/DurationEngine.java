package selveria.cfmu.common.iem;

import selveria.cfmu.common.em.engine.IntTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Java class for Duration data type
 */
public final class DurationEngine extends TypedefEngine {
	public static final DurationEngine instance = new DurationEngine();

	private DurationEngine() {
		// A duration, never negative.
		super("Duration", new IntTypeEngine(0, null, false, false));
	}
}
