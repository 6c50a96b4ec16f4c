/*
 * Defines the three engine kinds of an aircraft as a model enum, so EnumTypeEngine hands
 * validation and delta to the constant itself. Every release supports every constant, and
 * validation never reports an error. The delta checks the type id, then compares names through
 * StringTypeEngine, and stores each result in the DeltaContext under the identity pair of both
 * sides. The nested Engine singleton gives EnumEngine users arrays of this enum's own type.
 */
package selveria.cfmu.airspace.iem;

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
 * The Enumerated Type AircraftTypeEngineClass: the ICAO engine types of an aircraft.
 */
public enum AircraftTypeEngineClass implements ModelEnum {

    PISTON,

    TURBOPROP,

    JET;

    private static final long serialVersionUID = 1L;
    /**
     * Compared with the right side's typeId() in delta; any other id adds a type id delta.
     */
    public static final String TYPE_ID = "airspace_AircraftTypeEngineClass";

    public String typeId() {
        return TYPE_ID;
    }

    public Object deltaId() {
        // Each constant exists once, so the constant itself serves as its identity for matching
        // deltas.
        return this;
    }

    public boolean isSupportedBy(NMVersion nmVersion) {
        // Every constant is valid in every release.
        return true;
    }

    /**
     * No role or release restricts any value.
     */
    public EnumTypeValidationError validate(ValidateContext validateContext, NMVersion cfmuVersion) {
        return null;
    }

    public EnumTypeDelta delta(ModelObject right) {
        // A fresh context, so no visited pairs or policies from another computation are reused.
        return delta(right, new DeltaContext(ExchangeModelType.IEM));
    }

    /**
     * A null right side gives a null delta (left false, right true); a right side of another type
     * gives a type id delta; in both cases, and otherwise, differing names give a value delta.
     */
    public EnumTypeDelta delta(ModelObject right, DeltaContext deltaContext) {
        EnumTypeDelta deltas = null;
        IdentityPair<ModelObject> identity = new IdentityPair<ModelObject>(this, right);
        // The pair was already compared in this context, so the stored delta is reused. It is null
        // while that comparison is still running, because setVisited stores null.
        if (deltaContext.wasVisited(identity)) {
            deltas = (EnumTypeDelta) deltaContext.getVisitedDetails(identity);
        } else {
            // Marked before the delta is computed, so a nested comparison of the same pair returns
            // instead of starting again.
            deltaContext.setVisited(identity);
            if (right == null) {
                deltas = new EnumTypeDelta();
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
            // With no right side, the name is compared against null. JET against null gives a
            // value delta with left "JET" and right null.
            final String rightValue = (right == null) ? null : right.toString();
            // Null when both names match. JET against PISTON gives left "JET" and right "PISTON".
            final StringTypeDelta valueDelta = StringTypeEngine.instance.delta(this.toString(), rightValue, deltaContext);
            if (null != valueDelta) {
                if (null == deltas) {
                    deltas = new EnumTypeDelta();
                }
                deltas.setValueDelta(valueDelta);
            }
            // Stored even when null, so a later visit of the same pair gets "no difference"
            // without comparing again.
            deltaContext.setVisitedDetails(identity, deltas);
        }
        return deltas;
    }

    /**
     * The Engine for enums of type AircraftTypeEngineClass.
     */
    public static final class Engine extends EnumEngine {

        public static final Engine instance = new Engine();

        private Engine() {
            super(AircraftTypeEngineClass.class);
        }

        public AircraftTypeEngineClass[] createArray(int size) {
            // The elements are null, for example three nulls for a size of 3, ready to be filled
            // with constants.
            return new AircraftTypeEngineClass[size];
        }
    }
}
