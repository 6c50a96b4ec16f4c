package selveria.cfmu.common.em.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * The attributes of one model class that a delta compares, each with its own algorithm or none.
 * The attributes are the constants of the class's Attributes enum.
 */
public class ClassDeltaPolicy {
	private final Map<Enum<?>, TypeDeltaAlgorithm> _algorithms = new HashMap<Enum<?>, TypeDeltaAlgorithm>();

	/**
	 * With a null algorithm, the attribute is compared by its engine's own delta.
	 */
	public void addAttribute(Enum<?> attribute, TypeDeltaAlgorithm algorithm) {
		_algorithms.put(attribute, algorithm);
	}

	public boolean containsAttribute(Enum<?> attribute) {
		return _algorithms.containsKey(attribute);
	}

	public TypeDeltaAlgorithm getTypeDeltaAlgorithm(Enum<?> attribute) {
		return _algorithms.get(attribute);
	}
}
