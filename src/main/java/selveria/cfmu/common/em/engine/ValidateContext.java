package selveria.cfmu.common.em.engine;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * One validation pass: its validation context, the role of the root object, and the objects
 * already validated with their results. Objects are told apart by identity, since model classes
 * override equals with deep equality.
 */
public class ValidateContext {
	private final ValidationContext _validationContext;
	private final String _role;
	private final Map<Object, Object> _visited = new IdentityHashMap<Object, Object>();

	public ValidateContext(ExchangeModelType type, ValidationContext validationContext, String role) {
		_validationContext = validationContext;
		_role = role;
	}

	public ValidationContext getValidationContext() {
		return _validationContext;
	}

	public String getRole() {
		return _role;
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
