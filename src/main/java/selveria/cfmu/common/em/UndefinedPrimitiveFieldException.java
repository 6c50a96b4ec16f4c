package selveria.cfmu.common.em;

/**
 * Thrown by the getter of a primitive attribute that is unset.
 */
public class UndefinedPrimitiveFieldException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public UndefinedPrimitiveFieldException(String field) {
		super("Undefined primitive field: " + field);
	}
}
