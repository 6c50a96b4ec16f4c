package selveria.cfmu.common.em;

import selveria.cfmu.cua.NMVersion;

/**
 * Something that exists only from or up to some releases of the model.
 */
public interface Versioned {
	boolean isSupportedBy(NMVersion version);
}
