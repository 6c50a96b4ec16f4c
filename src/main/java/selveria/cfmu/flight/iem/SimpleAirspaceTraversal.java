/*
 * Holds one airspace traversal of a flight (an airspace id plus entry and exit times) and hooks it
 * into the exchange model's generic copy, equality, validation and delta machinery. Each operation
 * hands per-attribute work to the three AttributeEngine fields of the nested Engine singleton, so
 * those fields must be set up by Engine.initialise before deepEquals, validate, deepCopy or delta
 * run. The times are primitive ints paired with null flags, and every operation passes or boxes
 * the flag so an unset time is treated as absent rather than as zero. Validation and delta record
 * visited objects in their context, so an object or pair already seen returns its stored result.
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
import selveria.cfmu.common.iem.TimeEngine;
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
import java.util.Set;

/**
 * The SimpleAirspaceTraversal class.
 */
public final class SimpleAirspaceTraversal implements ModelClass {
    private static final long serialVersionUID = 1L;
    /**
     * Compared against right.typeId() in delta and used as the key for the delta policy lookup in
     * deltaAttributes.
     */
    public static final String TYPE_ID = "flight_SimpleAirspaceTraversal";

    public String typeId() {
        return TYPE_ID;
    }

    public Object deltaId() {
        return this;
    }

    /**
     * @param invoker the class or interface on which the call interface is defined.
     */
    public String typeId(Class<?> invoker) {
        // The invoker is ignored, so every caller gets TYPE_ID.
        return typeId();
    }

    /**
     * The airspaceId of the traversal.
     */
    private String _airspaceId;

    public void setAirspaceId(String value) {
        _airspaceId = value;
    }

    public String getAirspaceId() {
        return _airspaceId;
    }

    /**
     * The time at which the flight entered into the traversal.
     */
    private int _entryTime;
    /**
     * Starts true, so a new object has no entry time until setEntryTime is called; while it is
     * true the getter throws and deltas see null whatever _entryTime holds.
     */
    private boolean _entryTimeNull = true;

    /**
     * Setting a value also clears the null flag, so setEntryTime(0) makes 0 a defined time,
     * distinct from unset.
     */
    public void setEntryTime(int value) {
        _entryTime = value;
        _entryTimeNull = false;
    }

    /**
     * @throws UndefinedPrimitiveFieldException if the primitive value is not defined.
     */
    public int getEntryTime() {
        // A primitive int cannot hold null, so the flag decides; callers can check isEntryTimeNull
        // first to avoid the exception.
        if (_entryTimeNull) {
            throw new UndefinedPrimitiveFieldException("entryTime");
        }
        return _entryTime;
    }

    /**
     * Only the flag changes; the old int stays in _entryTime but is hidden from getEntryTime and
     * from deltas, and is still copied by deepCopyAttributes.
     */
    public void setEntryTimeNull() {
        _entryTimeNull = true;
    }

    public boolean isEntryTimeNull() {
        return _entryTimeNull;
    }


    /**
     * The time at which the flight exited the traversal.
     */
    private int _exitTime;
    /**
     * Same null-flag scheme as the entry time: starts true, cleared by setExitTime, set again by
     * setExitTimeNull.
     */
    private boolean _exitTimeNull = true;

    public void setExitTime(int value) {
        _exitTime = value;
        _exitTimeNull = false;
    }

    /**
     * @throws UndefinedPrimitiveFieldException if the primitive value is not defined.
     */
    public int getExitTime() {
        // Throws rather than returning the default 0 or a stale value while the flag is set.
        if (_exitTimeNull) {
            throw new UndefinedPrimitiveFieldException("exitTime");
        }
        return _exitTime;
    }

    public void setExitTimeNull() {
        _exitTimeNull = true;
    }

    public boolean isExitTimeNull() {
        return _exitTimeNull;
    }


    /**
     * Compute the hashCode for this object using id value.
     */
    public int hashCode() {
        // The hash uses only _airspaceId, so the times never affect it; a null id contributes 0,
        // and because shift is still 0 the id's hash is added unshifted.
        int result = 0;
        int shift = 0;
        result += (null == _airspaceId ? 0 : _airspaceId.hashCode()) << shift;
        shift += 4;
        return result;
    }

    /**
     * Deep check equality for this object against another.
     */
    public final boolean equals(Object rightObject) {
        // Any argument that is not a ComplexModelObject, null included, is unequal; otherwise the
        // comparison goes through deepEquals with a fresh IEM EqualsContext.
        if (rightObject instanceof ComplexModelObject) {
            return this.deepEquals((ComplexModelObject) rightObject, new EqualsContext(ExchangeModelType.IEM));
        }
        return false;
    }

    /**
     * Default release used by the validate overloads that take no version.
     */
    private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[]{24, 0, 0});

    /**
     * Validate with default ValidationContext and CURRENT_VERSION
     */
    public final ClassTypeValidationError validate(String roleId) {
        return validate(roleId, CURRENT_VERSION);
    }

    /**
     * Validate with default ValidationContext and the cfmuVersion
     */
    public final ClassTypeValidationError validate(String roleId, NMVersion cfmuVersion) {
        // Builds an IEM ValidateContext with ValidationContext.DEFAULT and the given role, then
        // goes through the memoised validate below.
        return validate(new ValidateContext(ExchangeModelType.IEM, ValidationContext.DEFAULT, roleId), cfmuVersion);
    }

    /**
     * Validate with the given ValidateContext and CURRENT_VERSION
     */
    public ClassTypeValidationError validate(ValidateContext validateContext) {
        return validate(validateContext, CURRENT_VERSION);
    }

    /**
     * Check delta with default DeltaContext
     *
     */
    public final ClassTypeDelta delta(ModelObject right) {
        // A fresh IEM DeltaContext per call, so visited pairs never carry over between top-level
        // delta calls.
        return delta(right, new DeltaContext(ExchangeModelType.IEM));
    }

    /**
     * Create a deep copy of this object.
     */
    public SimpleAirspaceTraversal copy() {
        // A fresh IEM CopyContext per call, passed down to the attribute engine when the id is
        // copied.
        return deepCopy(new CopyContext(ExchangeModelType.IEM));
    }

    /**
     * Deep check equality for this object against another.
     */
    public boolean deepEquals(ComplexModelObject right, EqualsContext equalsContext) {
        // The same reference is equal at once; otherwise right must be a SimpleAirspaceTraversal,
        // and airspaceId, entryTime and exitTime are compared in that order, stopping at the first
        // mismatch, with each time compared together with its null flag.
        boolean equals = (this == right);
        if (!equals && (right instanceof SimpleAirspaceTraversal)) {
            SimpleAirspaceTraversal other = (SimpleAirspaceTraversal) right;
            equals = (Engine.instance._airspaceId.deepEquals(this._airspaceId, other._airspaceId, equalsContext))
                    && (Engine.instance._entryTime.deepEquals(
                        _entryTime, _entryTimeNull, other._entryTime, other._entryTimeNull, equalsContext))
                    && (Engine.instance._exitTime.deepEquals(
                        _exitTime, _exitTimeNull, other._exitTime, other._exitTimeNull, equalsContext));
        }
        return equals;
    }

    /**
     * Validate against the given NM CUA release, visiting this object only once per context.
     */
    public ClassTypeValidationError validate(ValidateContext validateContext, NMVersion nmVersion) {
        ClassTypeValidationError validationError = null;
        // A repeat visit within the same context returns the stored result instead of validating
        // again.
        if (validateContext.wasVisited(this)) {
            validationError = (ClassTypeValidationError) validateContext.getVisitedDetails(this);
        } else {
            // Marking the object visited before validateClass runs means a re-entrant visit during
            // its own validation takes the first branch instead of recursing.
            validateContext.setVisited(this);
            validationError = validateClass(validateContext, nmVersion);
            validateContext.setVisitedDetails(this, validationError);
        }
        return validationError;
    }

    /**
     * Validate this object.
     */
    protected ClassTypeValidationError validateClass(ValidateContext validateContext, NMVersion nmVersion) {
        ClassTypeValidationError classError = null;

        // isSupportedBy returns true for every version here, so classError stays null and only
        // attribute errors can reach the result.
        if (!this.isSupportedBy(nmVersion)) {
            classError = new ClassTypeValidationError();
            classError.setUnsupportedVersion(nmVersion.format(3));
        }
        List<AttributeValidationError> attributeValidationErrors = validateAttributes(validateContext, nmVersion);
        // This class produces no element-level or keyed errors, so null is passed for both.
        String emElementErrors[] = null;
        Map<String, List<ValidationError>> validationErrors = null;
        return ClassTypeEngine.add(typeId(), classError, attributeValidationErrors,
                        emElementErrors, validationErrors);
    }

    /**
     * Validate the attributes.
     */
    private List<AttributeValidationError> validateAttributes(ValidateContext validateContext, NMVersion nmVersion) {
        List<AttributeValidationError> attributeValidationErrors = null;
        // The list starts null, and each AttributeEngine.add call receives the running list plus
        // one attribute's result, in the order airspaceId, entryTime, exitTime.
        attributeValidationErrors = AttributeEngine.add(attributeValidationErrors,
                        Engine.instance._airspaceId.validate(
                            this._airspaceId, validateContext, nmVersion));
        // The null flag travels with the int, so the engine can tell an unset time from a set one.
        attributeValidationErrors = AttributeEngine.add(attributeValidationErrors,
                        Engine.instance._entryTime.validate(
                            this._entryTime, _entryTimeNull, validateContext, nmVersion));
        attributeValidationErrors = AttributeEngine.add(attributeValidationErrors,
                        Engine.instance._exitTime.validate(
                            this._exitTime, _exitTimeNull, validateContext, nmVersion));
        return attributeValidationErrors;
    }


    /**
     * Utility typesafe copy method.
     */
    public SimpleAirspaceTraversal deepCopy(CopyContext copyContext) {
        // The new instance starts with both times unset; deepCopyAttributes then overwrites every
        // field, flags included.
        SimpleAirspaceTraversal copy = new SimpleAirspaceTraversal();
        deepCopyAttributes(copy, copyContext);
        return copy;
    }

    /**
     * Deep copy utility - typesafe.
     */
    protected void deepCopyAttributes(SimpleAirspaceTraversal copy, CopyContext copyContext) {
        // Only the id goes through the attribute engine with the copy context; the ints and both
        // flags are copied directly, so an unset time stays unset in the copy.
        copy._airspaceId = (String) Engine.instance._airspaceId.deepCopy(this._airspaceId, copyContext);
        copy._entryTime = this._entryTime;
        copy._entryTimeNull = this._entryTimeNull;
        copy._exitTime = this._exitTime;
        copy._exitTimeNull = this._exitTimeNull;
    }

    /**
     * Delta utility to return a delta from this object to right.
     */
    public ClassTypeDelta delta(ModelObject right, DeltaContext deltaContext) {
        ClassTypeDelta classDeltas = null;
        // The pair of this and right is the key for the context's visited bookkeeping, so the same
        // pair compared twice in one context reuses the first result.
        IdentityPair<ModelObject> identity = new IdentityPair<ModelObject>(this, right);
        if (deltaContext.wasVisited(identity)) {
            classDeltas = (ClassTypeDelta) deltaContext.getVisitedDetails(identity);
        } else {
            deltaContext.setVisited(identity);
            // A null right is reported only as a null delta with left false and right true: this
            // side is present, the other is null.
            if (right == null) {
                classDeltas = new ClassTypeDelta();
                BooleanTypeDelta nullDelta = new BooleanTypeDelta();
                nullDelta.setLeft(Boolean.FALSE);
                nullDelta.setRight(Boolean.TRUE);
                classDeltas.setNullDelta(nullDelta);
            } else if (!typeId().equals(right.typeId())) {
                classDeltas = new ClassTypeDelta();
                StringTypeDelta typeIdDelta = new StringTypeDelta();
                typeIdDelta.setLeft(typeId());
                typeIdDelta.setRight(right.typeId());
                classDeltas.setTypeIdDelta(typeIdDelta);
            } else {
                // The cast relies on the type ids having matched in the check above.
                List<AttributeDelta> attributeDeltas = deltaAttributes((SimpleAirspaceTraversal) right, deltaContext);
                // A null list leaves classDeltas null, so the method returns null when no
                // attribute delta was collected.
                if (null != attributeDeltas) {
                    classDeltas = new ClassTypeDelta();
                    classDeltas.setTypeId(typeId());
                    AttributeDelta deltas[] = new AttributeDelta[attributeDeltas.size()];
                    attributeDeltas.toArray(deltas);
                    classDeltas.setAttributeDeltas(deltas);
                }
            }
            // Details are stored only when a delta exists, though the pair was already marked
            // visited at the start.
            if (null != classDeltas) {
                deltaContext.setVisitedDetails(identity, classDeltas);
            }
        }
        return classDeltas;
    }

    /**
     * Delta utility to return a delta from this attributes to right.
     */
    protected List<AttributeDelta> deltaAttributes(SimpleAirspaceTraversal right, DeltaContext deltaContext) {
        List<AttributeDelta> attributeDeltas = null;
        // With no policy registered for TYPE_ID, all three attributes are compared with their
        // default algorithms; with a policy, only the attributes it names are compared, each with
        // the algorithm it supplies.
        final ClassDeltaPolicy classPolicy = deltaContext.getPolicy(SimpleAirspaceTraversal.TYPE_ID);
        if (null == classPolicy) {
            attributeDeltas = AttributeEngine.add(attributeDeltas,
                            Engine.instance._airspaceId.delta(
                                this._airspaceId, right._airspaceId, deltaContext));
            // Unset times are boxed as null and set times as Integer; for example, an unset left
            // entry time and a right entry time of 600 give delta(null, 600, deltaContext).
            attributeDeltas = AttributeEngine.add(attributeDeltas,
                            Engine.instance._entryTime.delta(
                                _entryTimeNull ? null : Integer.valueOf(_entryTime),  right._entryTimeNull ? null : Integer.valueOf(right._entryTime),  deltaContext));
            attributeDeltas = AttributeEngine.add(attributeDeltas,
                            Engine.instance._exitTime.delta(
                                _exitTimeNull ? null : Integer.valueOf(_exitTime),  right._exitTimeNull ? null : Integer.valueOf(right._exitTime),  deltaContext));
        } else {
            // Attributes the policy does not name are skipped and never produce a delta.
            if (classPolicy.containsAttribute(Attributes.airspaceId)) {
                final TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.airspaceId);
                attributeDeltas = AttributeEngine.add(attributeDeltas,
                                Engine.instance._airspaceId.delta(
                                    this._airspaceId, right._airspaceId, algorithm, deltaContext));
            }
            if (classPolicy.containsAttribute(Attributes.entryTime)) {
                final TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.entryTime);
                attributeDeltas = AttributeEngine.add(attributeDeltas,
                                Engine.instance._entryTime.delta(
                                    _entryTimeNull ? null : Integer.valueOf(_entryTime),  right._entryTimeNull ? null : Integer.valueOf(right._entryTime),  algorithm, deltaContext));
            }
            if (classPolicy.containsAttribute(Attributes.exitTime)) {
                final TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.exitTime);
                attributeDeltas = AttributeEngine.add(attributeDeltas,
                                Engine.instance._exitTime.delta(
                                    _exitTimeNull ? null : Integer.valueOf(_exitTime),  right._exitTimeNull ? null : Integer.valueOf(right._exitTime),  algorithm, deltaContext));
            }
        }
        return attributeDeltas;
    }


    /**
     * Keys for the policy lookups in deltaAttributes and for the attribute engines; every constant
     * is supported by every version.
     */
    public enum Attributes implements Versioned {
        airspaceId,
        entryTime,
        exitTime;

        public boolean isSupportedBy(NMVersion nmVersion) {
            return true;
        }
    }

    /**
     * Every version is accepted, so validateClass never sets an unsupported-version error.
     */
    public boolean isSupportedBy(NMVersion nmVersion) {
        return true;
    }

    /**
     * The Engine for attributes of type SimpleAirspaceTraversal.
     */
    public static final class Engine extends ClassEngine {

        /**
         * The singleton is built with isAbstract false and isFinal true, matching the final class.
         */
        public static final Engine instance = new Engine(SimpleAirspaceTraversal.class, /* Not abstract */false, /* Cannot have derivations */true);
        /**
         * Null until initialise runs; deepEquals, validateAttributes, deepCopyAttributes and
         * deltaAttributes all dereference these fields.
         */
        public AttributeEngine<Attributes> _airspaceId;
        public AttributeEngine<Attributes> _entryTime;
        public AttributeEngine<Attributes> _exitTime;

        /**
         * @param type The type of class the engine represents.
         * @param isAbstract Whether the class represented is abstract.
         * @param isFinal Whether the class is final.
         */
        protected Engine(Class<?> type, boolean isAbstract, boolean isFinal) {
            super(type, isAbstract, isFinal);
        }

        /**
         * Post-construction initialisation.
         */
        protected void initialise() {
            super.initialise();
            // One empty context set is shared by all three attribute engines.
            final Set<selveria.cfmu.common.em.engine.ValidationContext> emptyContextSet = new HashSet<selveria.cfmu.common.em.engine.ValidationContext>();
            // The id attribute takes its type rules from AirspaceCFMUIdEngine, wrapped as a
            // typedef type engine.
            TypeEngine _airspaceIdTypeEngine = new TypedefTypeEngine(AirspaceCFMUIdEngine.instance);
            // Both contextual maps are created empty and nothing is added to them here.
            final Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> _airspaceIdContextualTypeEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            final Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> _airspaceIdAttributeContextualPresences = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            _airspaceId = new AttributeEngine<Attributes>(Attributes.airspaceId, false, _airspaceIdTypeEngine, _airspaceIdContextualTypeEngines, _airspaceIdAttributeContextualPresences, emptyContextSet);
            // Entry and exit time both wrap TimeEngine, so they follow the same type rules.
            TypeEngine _entryTimeTypeEngine = new TypedefTypeEngine(TimeEngine.instance);
            final Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> _entryTimeContextualTypeEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            final Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> _entryTimeAttributeContextualPresences = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            _entryTime = new AttributeEngine<Attributes>(Attributes.entryTime, false, _entryTimeTypeEngine, _entryTimeContextualTypeEngines, _entryTimeAttributeContextualPresences, emptyContextSet);
            TypeEngine _exitTimeTypeEngine = new TypedefTypeEngine(TimeEngine.instance);
            final Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> _exitTimeContextualTypeEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            final Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> _exitTimeAttributeContextualPresences = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            _exitTime = new AttributeEngine<Attributes>(Attributes.exitTime, false, _exitTimeTypeEngine, _exitTimeContextualTypeEngines, _exitTimeAttributeContextualPresences, emptyContextSet);
        }

        /**
         * @return an empty SimpleAirspaceTraversal.
         */
         public SimpleAirspaceTraversal create() {
            // The result has a null id and both times unset.
            return new SimpleAirspaceTraversal();
        }
    }
}
