package selveria.cfmu.common.em.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * One delta computation: the pairs already compared with their deltas, and the delta policies a
 * caller registered per type id. The pairs are IdentityPairs, which compare their sides by
 * identity.
 */
public class DeltaContext {
	private final Map<Object, Object> _visited = new HashMap<Object, Object>();
	private final Map<String, ClassDeltaPolicy> _policies = new HashMap<String, ClassDeltaPolicy>();

	public DeltaContext(ExchangeModelType type) {
	}

	/**
	 * Restricts the deltas of the type to the attributes the policy lists.
	 */
	public void setPolicy(String typeId, ClassDeltaPolicy policy) {
		_policies.put(typeId, policy);
	}

	public ClassDeltaPolicy getPolicy(String typeId) {
		return _policies.get(typeId);
	}

	public boolean wasVisited(Object o) {
		return _visited.containsKey(o);
	}

	public void setVisited(Object o) {
		_visited.put(o, null);
	}

	public Object getVisitedDetails(Object o) {
		return _visited.get(o);
	}

	public void setVisitedDetails(Object o, Object details) {
		_visited.put(o, details);
	}
}
