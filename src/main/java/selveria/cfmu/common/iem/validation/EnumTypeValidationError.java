package selveria.cfmu.common.iem.validation;

/**
 * The error of an enum value.
 */
public class EnumTypeValidationError extends ValidationError {
	private static final long serialVersionUID = 1L;

	public EnumTypeValidationError(String rule, String message) {
		super(rule, message);
	}
}
