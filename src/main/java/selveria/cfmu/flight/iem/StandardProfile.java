/*
 * Holds one standard flight profile record: departure and destination aerodrome ids, an aircraft
 * engine-class value, taxi time, flight duration, sample size, deviation and an array of airspace
 * entries, with deep equality, copy, validation and delta support. Each of those operations walks
 * the attributes in a fixed order and hands each value to the matching AttributeEngine held by the
 * nested Engine singleton, whose initialise method builds those engines. Each primitive attribute
 * has a companion flag that marks it unset, so the engines can treat it as null. Validation and
 * delta results are memoised in the passed context, and an optional static Helper, installed
 * through initialise, adds class-level validation errors.
 */
package selveria.cfmu.flight.iem;

import selveria.cfmu.airspace.iem.AircraftTypeEngineClass;
import selveria.cfmu.common.em.ComplexModelObject;
import selveria.cfmu.common.em.ModelClass;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.em.UndefinedPrimitiveFieldException;
import selveria.cfmu.common.em.Versioned;
import selveria.cfmu.common.em.engine.ArrayTypeEngine;
import selveria.cfmu.common.em.engine.AttributeEngine;
import selveria.cfmu.common.em.engine.ClassDeltaPolicy;
import selveria.cfmu.common.em.engine.ClassEngine;
import selveria.cfmu.common.em.engine.ClassTypeEngine;
import selveria.cfmu.common.em.engine.CopyContext;
import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.EnumTypeEngine;
import selveria.cfmu.common.em.engine.EqualsContext;
import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.FloatTypeEngine;
import selveria.cfmu.common.em.engine.IdentityPair;
import selveria.cfmu.common.em.engine.IntTypeEngine;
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
import java.util.Set;

/**
 * Instances are mutable and unsynchronised, and every deep operation reads the fields directly and
 * routes them through Engine.instance. Adding an attribute therefore needs a field, an Attributes
 * constant, an AttributeEngine built in Engine.initialise, and a matching line in deepEquals,
 * validateAttributes, deepCopyAttributes and deltaAttributes.
 */
public final class StandardProfile implements ModelClass {
    private static final long serialVersionUID = 1L;
        
    /**
     * Shared by every instance and thread; it stays null until initialise is called, and while it
     * is null validateClass adds no helper errors.
     */
    private static Helper helper;

    /**
     * Replaces the helper for all instances at once; passing null turns helper validation off
     * again.
     */
    public static void initialise(Helper helper) {
        StandardProfile.helper = helper;
    }
    
    // Begin class StandardProfile definition
    
    private String _adep;
    private String _ades;
    private AircraftTypeEngineClass _atec;
    private long _taxitime;
    /**
     * The Null flags start true, so a fresh instance reports every primitive attribute as unset
     * until its setter runs, while the paired value field keeps the Java default of zero.
     */
    private boolean _taxitimeNull = true;
    private long _flightDuration;
    private boolean _flightDurationNull = true;
    private int _sampleSize;
    private boolean _sampleSizeNull = true;
    private float _deviation;
    private boolean _deviationNull = true;
    /**
     * Holds the array reference exactly as passed to setAirspaces; nothing copies it on the way in
     * or out.
     */
    private StandardProfileAirspace[] _airspaces;
    
    /**
     * The unique identifier of the StandardProfile type.
     */
    public static final String TYPE_ID = "flight_StandardProfile";
    
    /**
     * Returns the type of the StandardProfile instance
     * @return String
     */
    public String typeId() {
        return TYPE_ID;
    }
    
    /**
     * The instance itself is the delta id, so deltas are keyed on object identity rather than on
     * attribute values.
     */
    public Object deltaId() {
        return this;
    }
    
    /**
     * The invoking class is ignored; every caller gets the same type id.
     */
    public String typeId(Class<?> invokerClass) {
        return typeId();
    }
    
    public void setAdep(String _adep) {
        this._adep = _adep;
    }
    
    public String getAdep() {
        return this._adep;
    }
    
    public void setAdes(String _ades) {
        this._ades = _ades;
    }
    
    public String getAdes() {
        return this._ades;
    }
    
    public void setAtec(AircraftTypeEngineClass _atec) {
        this._atec = _atec;
    }
    
    public AircraftTypeEngineClass getAtec() {
        return this._atec;
    }
    
    /**
     * Storing a value also clears the unset flag, so a later getter returns the value instead of
     * throwing.
     */
    public void setTaxitime(long _taxitime) {
        this._taxitime = _taxitime;
        _taxitimeNull = false;
    }
    
    /**
     * While the flag is set this throws UndefinedPrimitiveFieldException naming the attribute,
     * because a stored zero cannot be told apart from no value; call isTaxitimeNull first when
     * unsure.
     */
    public long getTaxitime() {
        if(_taxitimeNull)
            throw new UndefinedPrimitiveFieldException("taxitime");
        return this._taxitime;
    }
    
    /**
     * Only raises the flag. The old value stays in the field, and deepCopyAttributes still copies
     * it, but getters hide it and deltaAttributes passes null in its place.
     */
    public void setTaxitimeNull() {
        _taxitimeNull = true;
    }
    
    public boolean isTaxitimeNull() {
        return _taxitimeNull;
    }
    
    public void setFlightDuration(long _flightDuration) {
        this._flightDuration = _flightDuration;
        _flightDurationNull = false;
    }
    
    public long getFlightDuration() {
        if(_flightDurationNull)
            throw new UndefinedPrimitiveFieldException("flightDuration");
        return this._flightDuration;
    }
    
    public void setFlightDurationNull() {
        _flightDurationNull = true;
    }
    
    public boolean isFlightDurationNull() {
        return _flightDurationNull;
    }
    
    /**
     * Follows the same set-and-clear-flag pattern as taxitime. The setter checks nothing; the
     * sampleSize engine applies its rules only when validate runs.
     */
    public void setSampleSize(int _sampleSize) {
        this._sampleSize = _sampleSize;
        _sampleSizeNull = false;
    }
    
    public int getSampleSize() {
        if(_sampleSizeNull)
            throw new UndefinedPrimitiveFieldException("sampleSize");
        return this._sampleSize;
    }
    
    public void setSampleSizeNull() {
        _sampleSizeNull = true;
    }
    
    public boolean isSampleSizeNull() {
        return _sampleSizeNull;
    }
    
    /**
     * No constraint is enforced here; whatever the deviation engine requires is reported only
     * during validation.
     */
    public void setDeviation(float _deviation) {
        this._deviation = _deviation;
        _deviationNull = false;
    }
    
    public float getDeviation() {
        if(_deviationNull)
            throw new UndefinedPrimitiveFieldException("deviation");
        return this._deviation;
    }
    
    public void setDeviationNull() {
        _deviationNull = true;
    }
    
    public boolean isDeviationNull() {
        return _deviationNull;
    }
    
    /**
     * Stores the caller's array reference, so later changes to that array show through
     * getAirspaces and every deep operation.
     */
    public void setAirspaces(StandardProfileAirspace[] _airspaces) {
        this._airspaces = _airspaces;
    }
    
    public StandardProfileAirspace[] getAirspaces() {
        return this._airspaces;
    }
    
    /**
     * Returns a hash code for this object.
     * @return int
     */
    public int hashCode() {
        // Mixes only adep, ades and atec, shifted left by 0, 4 and 8 bits and summed with int
        // overflow. For example, element hash codes 1, 1 and 1 give 1 + 16 + 256 = 273. Profiles
        // that differ only in their numeric attributes or airspaces get the same code.
        int shift = 0, code = 0;
        code += ((_adep != null ? _adep.hashCode() : 0) << shift); shift += 4;
        code += ((_ades != null ? _ades.hashCode() : 0) << shift); shift += 4;
        code += ((_atec != null ? _atec.hashCode() : 0) << shift); shift += 4;
        return code;
    }
    
    /**
     * Indicates whether some other object is "equals" to this one.
     * @param o java.lang.Object
     * @return boolean
     */
    public final boolean equals(Object o) {
        // Delegates to deepEquals with a fresh IEM context on each call; anything that is not a
        // ComplexModelObject, including null, is unequal.
        if(o instanceof ComplexModelObject)
            return deepEquals((ComplexModelObject)o, new EqualsContext(ExchangeModelType.IEM));
        else
            return false;
    }
    
    /**
     * The version used by the overloads that take none, built from the components 24, 0, 0.
     */
    private final static NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[]{24,0,0});
    
    /**
     * Performs validation on this instance and its descendants using the {@linkplain ValidationContext#DEFAULT default} validation context and the current version.
     * @param role java.lang.String The role to give to root node in the validation tree.
     * @return ValidationError The ClassInstanceValidationError corresponding to the validity of this instance, or the previously computed result if already visited.
     */
    public final ClassTypeValidationError validate(final String role) {
        return validate(role, CURRENT_VERSION);
    }
    
    /**
     * Performs validation on this instance and its descendants using the {@linkplain ValidationContext#DEFAULT default} validation context and the specified version.
     * @param role java.lang.String The role to give to root node in the validation tree.
     * @param version selveria.cfmu.cua.NMVersion The version to use for which the validation is performed
     * @return ValidationError The ClassInstanceValidationError corresponding to the validity of this instance, or the previously computed result if already visited.
     */
    public final ClassTypeValidationError validate(final String role, final NMVersion version) {
        // Each call builds a fresh ValidateContext with the DEFAULT validation context and the
        // given role, so memoised results from earlier calls are never reused.
        return validate(new ValidateContext(ExchangeModelType.IEM, ValidationContext.DEFAULT, role), version);
    }
    
    /**
     * Performs validation on this instance and its descendants using the specified validation context and the current version.
     * @param context ValidateContext The validation context to use
     * @return ValidationError The ClassInstanceValidationError corresponding to the validity of this instance, or the previously computed result if already visited.
     */
    public ClassTypeValidationError validate(final ValidateContext context) {
        return validate(context, CURRENT_VERSION);
    }
    
    /**
     * Returns a deep delta between this instance (left side) and given model object.
     * @param o ModelObject the model object to deep compare this one with
     * @return ClassTypeDelta
     */
    public final ClassTypeDelta delta(ModelObject o) {
        // Uses a fresh DeltaContext on each call. A null argument yields a null-delta rather than
        // an exception; see delta(ModelObject, DeltaContext).
        return delta(o, new DeltaContext(ExchangeModelType.IEM));
    }
    
    /**
     * Returns a deep copy of this instance.
     * @return StandardProfile The deep copy.
     */
    public StandardProfile copy() {
        // Uses a fresh CopyContext on each call, so separate calls copy independently of each
        // other.
        return deepCopy(new CopyContext(ExchangeModelType.IEM));
    }
    
    /**
     * Returns true at once for the same reference; otherwise only another StandardProfile can
     * match. Attributes are compared in declaration order, and the && chain stops at the first
     * mismatch. For each primitive, both the value and the unset flag of both sides are passed,
     * leaving the engine to decide how unset values compare.
     */
    public boolean deepEquals(ComplexModelObject o, EqualsContext context) {
        boolean equals = (this == o);
        if(!equals && o instanceof StandardProfile) {
            StandardProfile that = (StandardProfile)o;
            equals = Engine.instance._adep.deepEquals(_adep, that._adep, context)
                && Engine.instance._ades.deepEquals(_ades, that._ades, context)
                && Engine.instance._atec.deepEquals(_atec, that._atec, context)
                && Engine.instance._taxitime.deepEquals(_taxitime, _taxitimeNull, that._taxitime, that._taxitimeNull, context)
                && Engine.instance._flightDuration.deepEquals(_flightDuration, _flightDurationNull, that._flightDuration, that._flightDurationNull, context)
                && Engine.instance._sampleSize.deepEquals(_sampleSize, _sampleSizeNull, that._sampleSize, that._sampleSizeNull, context)
                && Engine.instance._deviation.deepEquals(_deviation, _deviationNull, that._deviation, that._deviationNull, context)
                && Engine.instance._airspaces.deepEquals(_airspaces, that._airspaces, context);
        }
        return equals;
    }
    
    /**
     * Memoises per instance. The context marks this instance visited before validateClass runs, so
     * a reference cycle that leads back here reads the stored details instead of recursing
     * forever, and the finished error is stored for later visits.
     */
    public ClassTypeValidationError validate(ValidateContext context, NMVersion version) {
        ClassTypeValidationError error = null;
        if(context.wasVisited(this))
            error = (ClassTypeValidationError)context.getVisitedDetails(this);
        else {
            context.setVisited(this);
            
            error = validateClass(context, version);
            
            context.setVisitedDetails(this, error);
        }
        return error;
    }
    
    protected ClassTypeValidationError validateClass(final ValidateContext context, final NMVersion version) {
        ClassTypeValidationError error = null;
                
        // isSupportedBy returns true in this class, so this branch never fires here and error
        // stays null.
        if(!isSupportedBy(version))
        {
            error = new ClassTypeValidationError();
            error.setUnsupportedVersion(version.format(3));
        }
        
        // Attribute errors are collected whether or not the version is supported.
        List<AttributeValidationError> attributeValidationErrorList = validateAttributes(context,version);
        String[] emElementErrorsStr = null;
        Map<String, List<ValidationError>> validationErrorsStr = null;
        StandardProfileValidationError[] emElementErrors = null;
        
        // The switch has only a default branch, so no context-specific rule applies and
        // validationErrorsStr stays null.
        switch(ValidationContext.get(context)) {
            default :
                break;
        }
        // Without a helper installed, no class-level errors are added.
        if (helper!=null) {
            emElementErrors = helper.validate(this, context);
        }
        // Helper errors are passed on by name only, one string per returned entry in the same
        // order; a null array leaves emElementErrorsStr null.
        if (emElementErrors!=null) {
            emElementErrorsStr = new String[emElementErrors.length];
            for (int i = 0; i < emElementErrors.length; i++) {
                emElementErrorsStr[i] =  emElementErrors[i].name();
            }
        }
        
        // ClassTypeEngine.add merges the version error, the attribute errors and the named errors
        // into the single result for this type id.
        return ClassTypeEngine.add(typeId(), error, attributeValidationErrorList, emElementErrorsStr, validationErrorsStr);
    }
    
    private List<AttributeValidationError> validateAttributes(final ValidateContext context, final NMVersion version)
    {
        // errors starts null, and each AttributeEngine.add returns the list to carry forward, so
        // the result can stay null. Attributes are checked in declaration order, and each check
        // receives the version being validated.
        List<AttributeValidationError> errors = null;
        
        errors = AttributeEngine.add(errors, Engine.instance._adep.validate(_adep, context, version));
        errors = AttributeEngine.add(errors, Engine.instance._ades.validate(_ades, context, version));
        errors = AttributeEngine.add(errors, Engine.instance._atec.validate(_atec, context, version));
        errors = AttributeEngine.add(errors, Engine.instance._taxitime.validate(_taxitime, _taxitimeNull, context, version));
        errors = AttributeEngine.add(errors, Engine.instance._flightDuration.validate(_flightDuration, _flightDurationNull, context, version));
        errors = AttributeEngine.add(errors, Engine.instance._sampleSize.validate(_sampleSize, _sampleSizeNull, context, version));
        errors = AttributeEngine.add(errors, Engine.instance._deviation.validate(_deviation, _deviationNull, context, version));
        errors = AttributeEngine.add(errors, Engine.instance._airspaces.validate(_airspaces, context, version));
        
        return errors;
    }
    
    public StandardProfile deepCopy(CopyContext context) {
        // The copy starts from the no-argument constructor, so all of its flags begin true until
        // deepCopyAttributes overwrites them.
        StandardProfile copy = new StandardProfile();
        deepCopyAttributes(copy, context);
        return copy;
    }
    
    protected void deepCopyAttributes(final StandardProfile copy, CopyContext context) {
        copy._adep = (String)Engine.instance._adep.deepCopy(_adep, context);
        copy._ades = (String)Engine.instance._ades.deepCopy(_ades, context);
        copy._atec = (AircraftTypeEngineClass)Engine.instance._atec.deepCopy(_atec, context);
        // Each primitive and its unset flag are copied together, so an unset attribute stays unset
        // in the copy even though its stale value is carried along too.
        copy._taxitime = _taxitime;
        copy._taxitimeNull = _taxitimeNull;
        copy._flightDuration = _flightDuration;
        copy._flightDurationNull = _flightDurationNull;
        copy._sampleSize = _sampleSize;
        copy._sampleSizeNull = _sampleSizeNull;
        copy._deviation = _deviation;
        copy._deviationNull = _deviationNull;
        copy._airspaces = (StandardProfileAirspace[])Engine.instance._airspaces.deepCopy(_airspaces, context);
    }
    
    public ClassTypeDelta delta(final ModelObject o, final DeltaContext context) {
        ClassTypeDelta delta = null;
        // Visited state is keyed by an IdentityPair of this and o, so repeated or cyclic
        // comparisons of the same two objects reuse the stored result.
        final IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>(this, o);
        
        if(context.wasVisited(identityPair)) {
            delta = (ClassTypeDelta)context.getVisitedDetails(identityPair);
        }
        else {
            // The pair is marked before any work is done, so a cycle cannot recurse back into the
            // same comparison.
            context.setVisited(identityPair);
            
            // A null right side becomes a null-delta with left false and right true: this side is
            // present and the other is absent.
            if(o == null) {
                delta = new ClassTypeDelta();
                BooleanTypeDelta nullDelta = new BooleanTypeDelta();
                nullDelta.setLeft(Boolean.FALSE);
                nullDelta.setRight(Boolean.TRUE);
                delta.setNullDelta(nullDelta);
            }
            else if(!typeId().equals(o.typeId())) {
                delta = new ClassTypeDelta();
                StringTypeDelta typeIdDelta = new StringTypeDelta();
                typeIdDelta.setLeft(typeId());
                typeIdDelta.setRight(o.typeId());
                delta.setTypeIdDelta(typeIdDelta);
            }
            else {
                List<AttributeDelta> attributeDeltaList = deltaAttributes((StandardProfile)o, context);
                // A null attribute list means no attribute differed, and delta stays null.
                if(attributeDeltaList != null) {
                    delta = new ClassTypeDelta();
                    delta.setTypeId(typeId());
                    // The list is copied into an array of the same size, in the order the
                    // attributes were compared.
                    AttributeDelta[] attributeDeltas = new AttributeDelta[attributeDeltaList.size()];
                    attributeDeltaList.toArray(attributeDeltas);
                    delta.setAttributeDeltas(attributeDeltas);
                }
            }
            
            // Only a non-null delta is stored. For an equal pair the mark stays but no details are
            // stored.
            if(delta != null) {
                context.setVisitedDetails(identityPair, delta);
            }
        }
        return delta;
    }
    
    protected List<AttributeDelta> deltaAttributes(final StandardProfile that, final DeltaContext context) {
        List<AttributeDelta> deltas = null;
        
        // Without a policy, every attribute is diffed with its engine's default algorithm. With a
        // policy, only the attributes it names are diffed, each with the algorithm the policy
        // assigns, and the rest are skipped.
        ClassDeltaPolicy classPolicy = context.getPolicy(StandardProfile.TYPE_ID);
        if(classPolicy == null) {
            deltas = AttributeEngine.add(deltas, Engine.instance._adep.delta(_adep, that._adep, context));
            deltas = AttributeEngine.add(deltas, Engine.instance._ades.delta(_ades, that._ades, context));
            deltas = AttributeEngine.add(deltas, Engine.instance._atec.delta(_atec, that._atec, context));
            // An unset primitive is passed as null and a set one as a boxed Long. For example, an
            // unset left taxitime against 300 on the right becomes delta(null, 300).
            deltas = AttributeEngine.add(deltas, Engine.instance._taxitime.delta(_taxitimeNull ? null : _taxitime, that._taxitimeNull ? null : that._taxitime, context));
            deltas = AttributeEngine.add(deltas, Engine.instance._flightDuration.delta(_flightDurationNull ? null : _flightDuration, that._flightDurationNull ? null : that._flightDuration, context));
            deltas = AttributeEngine.add(deltas, Engine.instance._sampleSize.delta(_sampleSizeNull ? null : _sampleSize, that._sampleSizeNull ? null : that._sampleSize, context));
            deltas = AttributeEngine.add(deltas, Engine.instance._deviation.delta(_deviationNull ? null : _deviation, that._deviationNull ? null : that._deviation, context));
            deltas = AttributeEngine.add(deltas, Engine.instance._airspaces.delta(_airspaces, that._airspaces, context));
        }
        else {
            if(classPolicy.containsAttribute(Attributes.adep)) {
                TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.adep);
                deltas = AttributeEngine.add(deltas, Engine.instance._adep.delta(_adep, that._adep, algorithm, context));
            }
            if(classPolicy.containsAttribute(Attributes.ades)) {
                TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.ades);
                deltas = AttributeEngine.add(deltas, Engine.instance._ades.delta(_ades, that._ades, algorithm, context));
            }
            if(classPolicy.containsAttribute(Attributes.atec)) {
                TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.atec);
                deltas = AttributeEngine.add(deltas, Engine.instance._atec.delta(_atec, that._atec, algorithm, context));
            }
            if(classPolicy.containsAttribute(Attributes.taxitime)) {
                TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.taxitime);
                deltas = AttributeEngine.add(deltas, Engine.instance._taxitime.delta(_taxitimeNull ? null : _taxitime, that._taxitimeNull ? null : that._taxitime, algorithm, context));
            }
            if(classPolicy.containsAttribute(Attributes.flightDuration)) {
                TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.flightDuration);
                deltas = AttributeEngine.add(deltas, Engine.instance._flightDuration.delta(_flightDurationNull ? null : _flightDuration, that._flightDurationNull ? null : that._flightDuration, algorithm, context));
            }
            if(classPolicy.containsAttribute(Attributes.sampleSize)) {
                TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.sampleSize);
                deltas = AttributeEngine.add(deltas, Engine.instance._sampleSize.delta(_sampleSizeNull ? null : _sampleSize, that._sampleSizeNull ? null : that._sampleSize, algorithm, context));
            }
            if(classPolicy.containsAttribute(Attributes.deviation)) {
                TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.deviation);
                deltas = AttributeEngine.add(deltas, Engine.instance._deviation.delta(_deviationNull ? null : _deviation, that._deviationNull ? null : that._deviation, algorithm, context));
            }
            // This branch keeps the same attribute order as the no-policy branch, so the resulting
            // lists are ordered alike either way.
            if(classPolicy.containsAttribute(Attributes.airspaces)) {
                TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.airspaces);
                deltas = AttributeEngine.add(deltas, Engine.instance._airspaces.delta(_airspaces, that._airspaces, algorithm, context));
            }
        }
        return deltas;
    }
    
    // Begin attributes definition
    
    public static enum Attributes implements Versioned{
        /**
         * These constants are the keys used for ClassDeltaPolicy lookups and for naming each
         * AttributeEngine, one per attribute of the class.
         */
        adep,
        ades,
        atec,
        taxitime,
        flightDuration,
        sampleSize,
        deviation,
        airspaces;
    
        /**
         * Accepts every attribute for every version, without looking at the argument.
         */
        public boolean isSupportedBy(NMVersion version)
        {
            return true;
        }
    }
    
    /**
     * Always true, so validateClass never reports an unsupported version for this class.
     */
    public boolean isSupportedBy(NMVersion version)
    {
        return true;
    }
    
    // Begin engine manager definition

    public static final class Engine extends ClassEngine {
        /**
         * One engine shared by all instances, built eagerly when the class loads, with the
         * constructor flags marking the class as not abstract and final.
         */
        public static final Engine instance = new Engine(StandardProfile.class, false, true);
        
        /**
         * These attribute engines are public and mutable and stay null until initialise runs.
         * Every deep operation of StandardProfile dereferences them, so calling those operations
         * earlier would throw a NullPointerException.
         */
        public AttributeEngine<Attributes> _adep;
        public AttributeEngine<Attributes> _ades;
        public AttributeEngine<Attributes> _atec;
        public AttributeEngine<Attributes> _taxitime;
        public AttributeEngine<Attributes> _flightDuration;
        public AttributeEngine<Attributes> _sampleSize;
        public AttributeEngine<Attributes> _deviation;
        public AttributeEngine<Attributes> _airspaces;
            
        protected Engine(Class<?> type, boolean isAbstract, boolean isFinal) {
            super(type, isAbstract, isFinal);
        }

        /**
         * Initialises the superclass first. It then builds one AttributeEngine per attribute from
         * a default type engine and fresh, empty maps of contextual engines and optionality, all
         * sharing a single affecting-context set.
         */
        protected void initialise() {
            super.initialise();
            

            // one set of affecting contexts is shared by all attributes
            Set<selveria.cfmu.common.em.engine.ValidationContext> affectingContexts = new HashSet<selveria.cfmu.common.em.engine.ValidationContext>();
            TypeEngine defaultEngine;
            Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines;
            Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality;
            
            
            // initialization of _adep
            defaultEngine = new TypedefTypeEngine(AerodromeICAOId_DataTypeEngine.instance);
            // adep and ades use the same aerodrome id typedef engine, so both are checked by the
            // same rules.
            contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            _adep = new AttributeEngine<Attributes>(Attributes.adep, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);
            
            
            // initialization of _ades
            defaultEngine = new TypedefTypeEngine(AerodromeICAOId_DataTypeEngine.instance);
            contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            _ades = new AttributeEngine<Attributes>(Attributes.ades, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);
            
            
            // initialization of _atec
            defaultEngine = new EnumTypeEngine(AircraftTypeEngineClass.Engine.instance);
            // atec values are handled by the enum engine of AircraftTypeEngineClass.
            contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            _atec = new AttributeEngine<Attributes>(Attributes.atec, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);
            
            
            // initialization of _taxitime
            defaultEngine = new TypedefTypeEngine(DurationEngine.instance);
            // taxitime and flightDuration share the duration typedef engine.
            contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            _taxitime = new AttributeEngine<Attributes>(Attributes.taxitime, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);
            
            
            // initialization of _flightDuration
            defaultEngine = new TypedefTypeEngine(DurationEngine.instance);
            contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            _flightDuration = new AttributeEngine<Attributes>(Attributes.flightDuration, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);
            
            
            // initialization of _sampleSize
            defaultEngine = new IntTypeEngine(1, null, false, false);
            // sampleSize uses an integer engine and deviation a float engine, each configured by
            // the constructor arguments shown.
            contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            _sampleSize = new AttributeEngine<Attributes>(Attributes.sampleSize, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);
            
            
            // initialization of _deviation
            defaultEngine = new FloatTypeEngine(0.0F,1.0F,false,true);
            contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            _deviation = new AttributeEngine<Attributes>(Attributes.deviation, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);
            
            
            // initialization of _airspaces
            defaultEngine = new ArrayTypeEngine(null, null, false, false, false, false, new ClassTypeEngine(StandardProfileAirspace.Engine.instance));
            // airspaces uses an array engine whose elements are validated, copied and diffed by
            // the class engine of StandardProfileAirspace.
            contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            _airspaces = new AttributeEngine<Attributes>(Attributes.airspaces, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);
            
        }

        /**
         * Returns a blank instance with every primitive attribute unset and every reference
         * attribute null.
         */
        public StandardProfile create() {
            return new StandardProfile();
        }
    }

    /**
     * Implementations return class-level errors for one profile, or null. validateClass turns each
     * returned element into a string through its name method.
     */
    public interface Helper {
        StandardProfileValidationError[] validate(StandardProfile profile, ValidateContext context);
    }
}
