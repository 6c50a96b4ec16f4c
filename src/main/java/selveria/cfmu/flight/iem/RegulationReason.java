package selveria.cfmu.flight.iem;

import selveria.cfmu.common.em.ModelEnum;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.EnumEngine;
import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.IdentityPair;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.delta.BooleanTypeDelta;
import selveria.cfmu.common.iem.delta.EnumTypeDelta;
import selveria.cfmu.common.iem.delta.StringTypeDelta;
import selveria.cfmu.common.iem.validation.EnumTypeValidationError;
import selveria.cfmu.cua.NMVersion;

/**
 * The Enumerated Type RegulationReason.
 */
public enum RegulationReason implements ModelEnum {

    ACCIDENT_INCIDENT,

    ATC_CAPACITY,

    DE_ICING,

    NON_ATC_EQUIPMENT,

    AERODROME_CAPACITY,

    ATC_IND_ACTION,

    AIRSPACE_MANAGEMENT,

    NON_ATC_IND_ACTION,

    OTHER,

    SPECIAL_EVENT,

    ATC_ROUTEING,

    ATC_STAFFING,

    ATC_EQUIPMENT,

    ENVIRONMENT_ISSUE,

    WEATHER;

    private static final long serialVersionUID = 1L;
    /**
     * Default release used by validate(String) when no version is given.
     */
    private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[]{24, 0, 0});
    public static final String TYPE_ID = "flight_RegulationReason";

    /**
     * @return the EM typeId of the enum.
     */
    public String typeId() {
        return TYPE_ID;
    }

    /**
     * @return the delta id of the enum.
     */
    public Object deltaId() {
        // The constant itself is the delta id, so deltas identify a value by enum identity.
        return this;
    }

    /**
     * @param nmVersion the NM CUA version stamp to check
     * @return if the enum value is supported by the specified version.
     */
    public boolean isSupportedBy(NMVersion nmVersion) {
        // Every value is accepted by every release, so this always returns true.
        return true;
    }

    /**
     * Validate with the given role and the current version
     * @return the enum type validation error or null if the enum value is valid.
     */
    public EnumTypeValidationError validate(String roleId) {
        return validate(roleId, CURRENT_VERSION);
    }

    /**
     * Validate with the given role and the cfmuVersion
     * @return the enum type validation error or null if the enum value is valid.
     */
    public EnumTypeValidationError validate(String roleId, NMVersion cfmuVersion) {
        // No role or release restricts any value, so every validate overload returns null.
        return null;
    }

    /**
     * Validate with the given ValidateContext and the current version
     * @return the enum type validation error or null if the enum value is valid.
     */
    public EnumTypeValidationError validate(ValidateContext validateContext) {
        return null;
    }

    /**
     * Validate with the given ValidateContext and the cfmuVersion
     * @return the enum type validation error or null if the enum value is valid.
     */
    public EnumTypeValidationError validate(ValidateContext validateContext, NMVersion cfmuVersion) {
        return null;
    }

    /**
     * Check delta with default DeltaContext
     * @param right the other enum to delta against
     * @return the enum delta
     */
    public EnumTypeDelta delta(ModelObject right) {
        // A fresh context starts with no visited pairs, so nothing is reused from earlier
        // comparisons.
        return delta(right, new DeltaContext(ExchangeModelType.IEM));
    }

    /**
     * @param right   the other enum delta against
     *  @return the enum delta
     */
    public EnumTypeDelta delta(ModelObject right, DeltaContext deltaContext) {
        EnumTypeDelta deltas = null;
        IdentityPair<ModelObject> identity = new IdentityPair<ModelObject>(this, right);
        // A pair already seen in this context returns its recorded result without being compared
        // again.
        if (deltaContext.wasVisited(identity)) {
            deltas = (EnumTypeDelta)deltaContext.getVisitedDetails(identity);
        } else {
            deltaContext.setVisited(identity);
            // A missing right side is recorded as a null delta, with left false and right true.
            if (right == null) {
                deltas = new EnumTypeDelta ();
                BooleanTypeDelta nullDelta = new BooleanTypeDelta();
                nullDelta.setLeft(Boolean.FALSE);
                nullDelta.setRight(Boolean.TRUE);
                deltas.setNullDelta(nullDelta);
            } else if (!typeId().equals(right.typeId())) {
                deltas = new EnumTypeDelta();
                StringTypeDelta typeIdDelta = new StringTypeDelta();
                typeIdDelta.setLeft(typeId());
                typeIdDelta.setRight(right.typeId());
                deltas.setTypeIdDelta(typeIdDelta);
            }
            // Values are compared by their string form. A null right compares against null.
            final String rightValue = (right==null) ? null : right.toString();
            final StringTypeDelta valueDelta = StringTypeEngine.instance.delta(this.toString(), rightValue, deltaContext);
            if (null != valueDelta){
                // The delta is created only when something differs, so equal values yield null.
                if (null == deltas){
                    deltas = new EnumTypeDelta();
                }
                deltas.setValueDelta(valueDelta);
            }
            // The result is stored even when it is null, so an equal pair is also answered from
            // the cache.
            deltaContext.setVisitedDetails(identity, deltas);
        }
        return deltas;
    }

    /**
     * The Engine for enums of type RegulationReason.
     */
    public static final class Engine extends EnumEngine {

        public static final Engine instance = new Engine();

        private Engine() {
            super(RegulationReason.class);
        }

        /**
         * Create an enum array.
         *
         * @param size the size of the array to create
         * @return an array of this enum type.
         */
        public RegulationReason[] createArray(int size) {
           // Used by the engine to build typed arrays of this enum.
           return new RegulationReason[size];
        }
    }
}
