package selveria.cfmu.cua;

import java.io.Serializable;

/**
 * A release of the exchange model, such as 24.0.0, held as its numeric components.
 */
public final class NMVersion implements Serializable {
	private static final long serialVersionUID = 1L;

	private final int[] _components;

	private NMVersion(int[] components) {
		_components = components.clone();
	}

	public static NMVersion getNMVersion(int[] components) {
		return new NMVersion(components);
	}

	/**
	 * The first count components joined by dots: {24,0,0} formats to "24.0.0" with count 3.
	 */
	public String format(int count) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < count; i++) {
			if (i > 0) text.append('.');
			text.append(_components[i]);
		}
		return text.toString();
	}
}
