/*
 * Holds one airspace entry of a standard flight profile: an airspace id string and two optional
 * durations, each stored as a long paired with a boolean null flag. Equality, validation, copying
 * and delta computation do not compare fields directly; they hand each attribute to the matching
 * AttributeEngine kept on the Engine singleton, which initialise builds. Validation and delta
 * record each object, or object pair, as visited in the passed context, so a later visit returns
 * the stored result instead of working again. All durations start undefined until their setters
 * run.
 */
package selveria.cfmu.flight.iem;

import selveria.cfmu.airspace.iem.AirspaceCFMUIdEngine;
import selveria.cfmu.common.em.ComplexModelObject;
import selveria.cfmu.common.em.ModelClass;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.em.UndefinedPrimitiveFieldException;
import selveria.cfmu.common.em.Versioned;
import selveria.cfmu.common.em.engine.AttributeEngine;
import selveria.cfmu.common.em.engine.ClassDeltaPolicy;
import selveria.cfmu.common.em.engine.ClassEngine;
import selveria.cfmu.common.em.engine.ClassTypeEngine;
import selveria.cfmu.common.em.engine.CopyContext;
import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.EqualsContext;
import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.IdentityPair;
import selveria.cfmu.common.em.engine.TypeDeltaAlgorithm;
import selveria.cfmu.common.em.engine.TypeEngine;
import selveria.cfmu.common.em.engine.TypedefTypeEngine;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.DurationEngine;
import selveria.cfmu.common.iem.delta.AttributeDelta;
import selveria.cfmu.common.iem.delta.BooleanTypeDelta;
import selveria.cfmu.common.iem.delta.ClassTypeDelta;
import selveria.cfmu.common.iem.delta.StringTypeDelta;
import selveria.cfmu.common.iem.validation.AttributePresence;
import selveria.cfmu.common.iem.validation.AttributeValidationError;
import selveria.cfmu.common.iem.validation.ClassTypeValidationError;
import selveria.cfmu.common.iem.validation.ValidationContext;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class StandardProfileAirspace implements ModelClass {
    private static final long serialVersionUID = 1;
    /**
     * Returned by both typeId overloads, passed to ClassTypeEngine.add when building validation
     * errors, and used as the key when looking up a per-class delta policy.
     */
    public static final String TYPE_ID = "flight_StandardProfileAirspace";
    private String _airspaceId;
    private long _relativeEntryDuration;
    /**
     * Starts true, so a newly built object reports the duration as undefined and its getter throws
     * until setRelativeEntryDuration is called; the same holds for the traversal flag below.
     */
    private boolean _relativeEntryDurationNull = true;
    private long _traversalDuration;
    private boolean _traversalDurationNull = true;

    public StandardProfileAirspace() {
    }

    public String typeId() {
        return TYPE_ID;
    }

    public Object deltaId() {
        return this;
    }

    public String typeId(Class<?> invokerClass) {
        return TYPE_ID;
    }

    public void setAirspaceId(String _airspaceId) {
        this._airspaceId = _airspaceId;
    }

    public String getAirspaceId() {
        return this._airspaceId;
    }

    /**
     * Setting a value also clears the null flag, which is the only way to make the getter return
     * normally again.
     */
    public void setRelativeEntryDuration(long _relativeEntryDuration) {
        this._relativeEntryDuration = _relativeEntryDuration;
        this._relativeEntryDurationNull = false;
    }

    /**
     * The null flag is checked so that the default or a hidden old value is never returned; an
     * undefined duration raises UndefinedPrimitiveFieldException naming the attribute.
     */
    public long getRelativeEntryDuration() {
        if (this._relativeEntryDurationNull) {
            throw new UndefinedPrimitiveFieldException("relativeEntryDuration");
        } else {
            return this._relativeEntryDuration;
        }
    }

    /**
     * Only raises the flag; the old long stays stored and is still carried over by
     * deepCopyAttributes, but getters, equality and delta treat it as absent.
     */
    public void setRelativeEntryDurationNull() {
        this._relativeEntryDurationNull = true;
    }

    public boolean isRelativeEntryDurationNull() {
        return this._relativeEntryDurationNull;
    }

    public void setTraversalDuration(long _traversalDuration) {
        this._traversalDuration = _traversalDuration;
        this._traversalDurationNull = false;
    }

    public long getTraversalDuration() {
        if (this._traversalDurationNull) {
            throw new UndefinedPrimitiveFieldException("traversalDuration");
        } else {
            return this._traversalDuration;
        }
    }

    public void setTraversalDurationNull() {
        this._traversalDurationNull = true;
    }

    public boolean isTraversalDurationNull() {
        return this._traversalDurationNull;
    }

    /**
     * Only the airspace id feeds the hash, and with a shift of zero the result is just that
     * string's hash, or 0 when the id is null; two objects that differ only in durations therefore
     * hash alike.
     */
    public int hashCode() {
        int code = 0;
        int shift = 0;
        code += (this._airspaceId != null ? this._airspaceId.hashCode() : 0) << shift;
        shift += 4;
        return code;
    }

    /**
     * Accepts any ComplexModelObject, but deepEquals returns false for anything that is neither
     * the same reference nor a StandardProfileAirspace, and uses an IEM equality context.
     */
    public final boolean equals(Object o) {
        if (o instanceof ComplexModelObject) {
            return this.deepEquals((ComplexModelObject)o, new EqualsContext(ExchangeModelType.IEM));
        } else {
            return false;
        }
    }

    /**
     * Version 24.0.0 is the default that the validate overloads without an explicit version fall
     * back to.
     */
    private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[]{24, 0, 0});

    public final ClassTypeValidationError validate(String role) {
        return this.validate(role, CURRENT_VERSION);
    }

    public final ClassTypeValidationError validate(String role, NMVersion version) {
        return this.validate(new ValidateContext(ExchangeModelType.IEM, ValidationContext.DEFAULT, role), version);
    }

    public ClassTypeValidationError validate(ValidateContext context) {
        return this.validate(context, CURRENT_VERSION);
    }

    public final ClassTypeDelta delta(ModelObject o) {
        return this.delta(o, new DeltaContext(ExchangeModelType.IEM));
    }

    public StandardProfileAirspace copy() {
        return this.deepCopy(new CopyContext(ExchangeModelType.IEM));
    }

    /**
     * A reference match short-circuits to true; otherwise a different class gives false, and for
     * this class each attribute engine compares the pair, the duration engines receiving both the
     * value and its null flag.
     */
    public boolean deepEquals(ComplexModelObject o, EqualsContext context) {
        boolean equals = this == o;
        if (!equals && o instanceof StandardProfileAirspace) {
            StandardProfileAirspace that = (StandardProfileAirspace)o;
            // The && chain stops at the first attribute that differs, so the traversal duration is
            // compared only when the id and entry duration already match.
            equals = Engine.instance._airspaceId.deepEquals(this._airspaceId, that._airspaceId, context) && Engine.instance._relativeEntryDuration.deepEquals(this._relativeEntryDuration, this._relativeEntryDurationNull, that._relativeEntryDuration, that._relativeEntryDurationNull, context) && Engine.instance._traversalDuration.deepEquals(this._traversalDuration, this._traversalDurationNull, that._traversalDuration, that._traversalDurationNull, context);
        }

        return equals;
    }

    /**
     * The object is marked visited before validateClass runs and its result stored afterwards, so
     * a second call with the same context returns the stored error, which is null when nothing
     * failed, without validating again.
     */
    public ClassTypeValidationError validate(ValidateContext context, NMVersion version) {
        ClassTypeValidationError error = null;
        if (context.wasVisited(this)) {
            error = (ClassTypeValidationError)context.getVisitedDetails(this);
        } else {
            context.setVisited(this);
            error = this.validateClass(context, version);
            context.setVisitedDetails(this, error);
        }

        return error;
    }

    /**
     * isSupportedBy always returns true here, so the unsupported-version error is never built; the
     * result therefore depends on the attribute errors that ClassTypeEngine.add combines with the
     * two null extra-error arguments.
     */
    protected ClassTypeValidationError validateClass(ValidateContext context, NMVersion version) {
        ClassTypeValidationError error = null;
        if (!this.isSupportedBy(version)) {
            error = new ClassTypeValidationError();
            error.setUnsupportedVersion(version.format(3));
        }

        List<AttributeValidationError> attributeValidationErrorList = this.validateAttributes(context, version);
        String[] emElementErrorsStr = null;
        Map<String, List<ValidationError>> validationErrorsStr = null;
        return ClassTypeEngine.add(TYPE_ID, error, attributeValidationErrorList, emElementErrorsStr, validationErrorsStr);
    }

    /**
     * AttributeEngine.add starts from a null list and is fed each attribute's result in
     * declaration order: id, entry duration, traversal duration.
     */
    private List<AttributeValidationError> validateAttributes(ValidateContext context, NMVersion version) {
        List<AttributeValidationError> errors = null;
        errors = AttributeEngine.add(errors, Engine.instance._airspaceId.validate(this._airspaceId, context, version));
        errors = AttributeEngine.add(errors, Engine.instance._relativeEntryDuration.validate(this._relativeEntryDuration, this._relativeEntryDurationNull, context, version));
        errors = AttributeEngine.add(errors, Engine.instance._traversalDuration.validate(this._traversalDuration, this._traversalDurationNull, context, version));
        return errors;
    }

    /**
     * Builds a blank instance first, so any field not assigned in deepCopyAttributes would keep
     * its default, with durations flagged undefined.
     */
    public StandardProfileAirspace deepCopy(CopyContext context) {
        StandardProfileAirspace copy = new StandardProfileAirspace();
        this.deepCopyAttributes(copy, context);
        return copy;
    }

    protected void deepCopyAttributes(StandardProfileAirspace copy, CopyContext context) {
        // The id goes through its attribute engine, while the primitive durations and their flags
        // are copied directly, including a stored value hidden behind a raised flag.
        copy._airspaceId = (String)Engine.instance._airspaceId.deepCopy(this._airspaceId, context);
        copy._relativeEntryDuration = this._relativeEntryDuration;
        copy._relativeEntryDurationNull = this._relativeEntryDurationNull;
        copy._traversalDuration = this._traversalDuration;
        copy._traversalDurationNull = this._traversalDurationNull;
    }

    /**
     * Results are cached per IdentityPair of this and o. A null o gives a null delta marked left
     * false and right true; a different type id gives a type-id delta; a matching type gives
     * attribute deltas, and the result stays null when nothing differs.
     */
    public ClassTypeDelta delta(ModelObject o, DeltaContext context) {
        ClassTypeDelta delta = null;
        IdentityPair<ModelObject> identityPair = new IdentityPair(this, o);
        if (context.wasVisited(identityPair)) {
            delta = (ClassTypeDelta)context.getVisitedDetails(identityPair);
        } else {
            context.setVisited(identityPair);
            if (o == null) {
                delta = new ClassTypeDelta();
                BooleanTypeDelta nullDelta = new BooleanTypeDelta();
                nullDelta.setLeft(Boolean.FALSE);
                nullDelta.setRight(Boolean.TRUE);
                delta.setNullDelta(nullDelta);
            } else if (!this.typeId().equals(o.typeId())) {
                delta = new ClassTypeDelta();
                StringTypeDelta typeIdDelta = new StringTypeDelta();
                typeIdDelta.setLeft(this.typeId());
                typeIdDelta.setRight(o.typeId());
                delta.setTypeIdDelta(typeIdDelta);
            } else {
                List<AttributeDelta> attributeDeltaList = this.deltaAttributes((StandardProfileAirspace)o, context);
                // A null list means no attribute engine reported a change, so no ClassTypeDelta is
                // built and null is returned.
                if (attributeDeltaList != null) {
                    delta = new ClassTypeDelta();
                    delta.setTypeId(this.typeId());
                    AttributeDelta[] attributeDeltas = new AttributeDelta[attributeDeltaList.size()];
                    attributeDeltaList.toArray(attributeDeltas);
                    delta.setAttributeDeltas(attributeDeltas);
                }
            }

            // Only a non-null delta is stored as visited details; a pair with no change is still
            // marked visited but keeps no details.
            if (delta != null) {
                context.setVisitedDetails(identityPair, delta);
            }
        }

        return delta;
    }

    /**
     * With no policy registered for TYPE_ID, all three attributes are compared with each engine's
     * default algorithm; with a policy, only the attributes it lists are compared, each using the
     * algorithm it names. Each null flag becomes a null boxed value, so a duration unset here and
     * set to 300 there is compared as null against 300.
     */
    protected List<AttributeDelta> deltaAttributes(StandardProfileAirspace that, DeltaContext context) {
        List<AttributeDelta> deltas = null;
        ClassDeltaPolicy classPolicy = context.getPolicy(TYPE_ID);
        if (classPolicy == null) {
            deltas = AttributeEngine.add(deltas, Engine.instance._airspaceId.delta(this._airspaceId, that._airspaceId, context));
            deltas = AttributeEngine.add(deltas, Engine.instance._relativeEntryDuration.delta(this._relativeEntryDurationNull ? null : this._relativeEntryDuration, that._relativeEntryDurationNull ? null : that._relativeEntryDuration, context));
            deltas = AttributeEngine.add(deltas, Engine.instance._traversalDuration.delta(this._traversalDurationNull ? null : this._traversalDuration, that._traversalDurationNull ? null : that._traversalDuration, context));
        } else {
            TypeDeltaAlgorithm algorithm;
            if (classPolicy.containsAttribute(StandardProfileAirspace.Attributes.airspaceId)) {
                algorithm = classPolicy.getTypeDeltaAlgorithm(StandardProfileAirspace.Attributes.airspaceId);
                deltas = AttributeEngine.add(deltas, Engine.instance._airspaceId.delta(this._airspaceId, that._airspaceId, algorithm, context));
            }

            if (classPolicy.containsAttribute(StandardProfileAirspace.Attributes.relativeEntryDuration)) {
                algorithm = classPolicy.getTypeDeltaAlgorithm(StandardProfileAirspace.Attributes.relativeEntryDuration);
                deltas = AttributeEngine.add(deltas, Engine.instance._relativeEntryDuration.delta(this._relativeEntryDurationNull ? null : this._relativeEntryDuration, that._relativeEntryDurationNull ? null : that._relativeEntryDuration, algorithm, context));
            }

            if (classPolicy.containsAttribute(StandardProfileAirspace.Attributes.traversalDuration)) {
                algorithm = classPolicy.getTypeDeltaAlgorithm(StandardProfileAirspace.Attributes.traversalDuration);
                deltas = AttributeEngine.add(deltas, Engine.instance._traversalDuration.delta(this._traversalDurationNull ? null : this._traversalDuration, that._traversalDurationNull ? null : that._traversalDuration, algorithm, context));
            }
        }

        return deltas;
    }

    /**
     * Every NM version is accepted, so validateClass never records an unsupported-version error
     * for this class.
     */
    public boolean isSupportedBy(NMVersion version) {
        return true;
    }

    /**
     * Names the three attributes; the AttributeEngines are keyed by these values, and a
     * ClassDeltaPolicy is queried with them to pick which attributes to compare.
     */
    public static enum Attributes implements Versioned {
        airspaceId,
        relativeEntryDuration,
        traversalDuration;

        private Attributes() {
        }

        public boolean isSupportedBy(NMVersion version) {
            return true;
        }
    }

    /**
     * Singleton holding one AttributeEngine per attribute; its fields stay null until initialise
     * assigns them, and every compare, copy, validate and delta call on the model class reads them
     * through instance.
     */
    public static final class Engine extends ClassEngine {
        public static final Engine instance = new Engine(StandardProfileAirspace.class, false, true);
        public AttributeEngine<StandardProfileAirspace.Attributes> _airspaceId;
        public AttributeEngine<StandardProfileAirspace.Attributes> _relativeEntryDuration;
        public AttributeEngine<StandardProfileAirspace.Attributes> _traversalDuration;

        protected Engine(Class<?> type, boolean isAbstract, boolean isFinal) {
            super(type, isAbstract, isFinal);
        }

        protected void initialise() {
            super.initialise();
            // One affectingContexts set is shared by all three attribute engines, while the
            // contextual engine and optionality maps are rebuilt empty for each attribute.
            HashSet<selveria.cfmu.common.em.engine.ValidationContext> affectingContexts = new HashSet();
            // The id is typed through a typedef over AirspaceCFMUIdEngine, and both durations
            // below through a typedef over DurationEngine.
            TypeEngine defaultEngine = new TypedefTypeEngine(AirspaceCFMUIdEngine.instance);
            Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap();
            Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality = new HashMap();
            this._airspaceId = new AttributeEngine(StandardProfileAirspace.Attributes.airspaceId, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);
            defaultEngine = new TypedefTypeEngine(DurationEngine.instance);
            contextualEngines = new HashMap();
            contextualOptionality = new HashMap();
            this._relativeEntryDuration = new AttributeEngine(StandardProfileAirspace.Attributes.relativeEntryDuration, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);
            defaultEngine = new TypedefTypeEngine(DurationEngine.instance);
            contextualEngines = new HashMap();
            contextualOptionality = new HashMap();
            this._traversalDuration = new AttributeEngine(StandardProfileAirspace.Attributes.traversalDuration, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);
        }

        /**
         * Returns a blank instance with a null id and both durations flagged undefined.
         */
        public StandardProfileAirspace create() {
            return new StandardProfileAirspace();
        }
    }
}
