/*
 * Defines the RegulationId string typedef as a singleton for the IEM model, with a format pattern
 * and its text description.
 */
package selveria.cfmu.flight.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

public final class RegulationIdEngine extends TypedefEngine {

    public static final RegulationIdEngine instance = new RegulationIdEngine();

    private RegulationIdEngine() {
        // Either a letter, five letters or digits and two digits (8 characters), or a letter, up
        // to four letters or digits, two digits and an optional letter (3 to 8 characters).
        super("RegulationId", new StringTypeEngine(ExchangeModelType.IEM, null, null, false, false,
                        "((([A-Z]([A-Z]|[0-9]){5})[0-9]{2})|((([A-Z]([A-Z]|[0-9]){0,4})[0-9]{2})[A-Z]{0,1}))",
                        "Starts with a letter and ends with the start date of a regulation" +
                                "(2 digits) optionally followed by one letter. Total length cannot exceed 8 characters."));
    }

}
