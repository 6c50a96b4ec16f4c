package selveria.cfmu.flight.iem;

import selveria.cfmu.airspace.iem.AircraftTypeEngineClass;
import selveria.cfmu.common.em.engine.ValidateContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Customization of the <code>StandardProfile</code> base class.
 * 
 * @see StandardProfile
 */
public final class StandardProfileHelper implements StandardProfile.Helper {

	/**
	 * Perform some validation check at class level.
	 * 
	 * <p>Asserts that:</p>
	 * <ul>
	 * <li>the adep and ades are not equal.</li>
	 * <li>the Aircraft Engine Class is not equal to  PISTON.</li>
	 * </ul>
	 */
	public StandardProfileValidationError[] validate(
			StandardProfile obj,
			ValidateContext context) {

		// The list is created only when the first error is found.
		List<StandardProfileValidationError> errors = null;

		if (obj != null) {

			String adep = obj.getAdep();
			String ades = obj.getAdes();
			AircraftTypeEngineClass atec = obj.getAtec();
			// Checked only when both aerodromes are set. The comparison is exact and
			// case-sensitive.
			if ( (adep != null) && (ades != null) && (adep.equals(ades)) ) {
				errors = new ArrayList<StandardProfileValidationError>();
				errors.add(StandardProfileValidationError.INVALID_ADEP_ADES);
			}
			
			// A null engine class raises no error here.
			if (atec == AircraftTypeEngineClass.PISTON) {
				if (errors == null) {
					errors = new ArrayList<StandardProfileValidationError>();
				}
				errors.add(StandardProfileValidationError.INVALID_ATEC);
			}
			
		}
		
		// Returns null, not an empty array, when there are no errors or obj is null.
		return (errors != null)
			? errors.toArray(new StandardProfileValidationError[errors.size()])
			: null;
	}
}
