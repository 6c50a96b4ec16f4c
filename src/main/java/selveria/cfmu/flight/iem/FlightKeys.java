/*
 * Holds the five attributes named by Attributes and implements equality, hashing, validation,
 * copying and delta computation for them in the IEM exchange model. deepEquals, validation,
 * copying and delta each walk the five attributes in the same order. They hand each value to its
 * AttributeEngine in the static Engine singleton, which supplies the type rules. The two primitive
 * attributes each carry a null flag that travels with the value, so an unset field is treated as
 * absent. Validation and delta runs record visited objects in their context, so a repeated visit
 * returns the stored result.
 */
package selveria.cfmu.flight.iem;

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
import selveria.cfmu.common.em.engine.IntTypeEngine;
import selveria.cfmu.common.em.engine.TypeDeltaAlgorithm;
import selveria.cfmu.common.em.engine.TypeEngine;
import selveria.cfmu.common.em.engine.TypedefTypeEngine;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.DateTimeEngine;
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

/**
 * Keys identifying a flight: TACT id, aircraft id, departure and destination aerodromes and
 * initial off-block date/time.
 */
public class FlightKeys implements ModelClass {
	private static final long serialVersionUID = 1L;

	/**
	 * Returned by typeId() and used as the key for the ClassDeltaPolicy lookup in deltaAttributes.
	 * delta compares typeId() with the other object's typeId to decide whether attributes can be
	 * compared at all.
	 */
	public final static String TYPE_ID = "flight_FlightKeys";

	public String typeId() {
		return TYPE_ID;
	}

	/**
	 * Returns the object itself as its delta identity rather than a value built from its
	 * attributes.
	 */
	public Object deltaId() {
		return this;
	}

	/**
	 * These constants key the AttributeEngine instances and the ClassDeltaPolicy queries, and
	 * every constant reports support for every version.
	 */
	public enum Attributes implements Versioned {
		tactId,
		aircraftId,
		adep,
		ades,
		iobdt;

		public boolean isSupportedBy(NMVersion version) {
			return true;
		}
	}

	/**
	 * Returns true for any version, so validateClass builds no unsupported-version error unless a
	 * subclass overrides this.
	 */
	public boolean isSupportedBy(NMVersion version) {
		return true;
	}

	/**
	 * Ignores the invoker class and returns TYPE_ID.
	 */
	public String typeId(Class<?> invokerClass) {
		return typeId();
	}
	
	/**
	 * Holds one AttributeEngine per attribute. FlightKeys reaches them only through the static
	 * instance, and they stay null until initialise has run, so deepEquals, validation, copying
	 * and delta all need that first.
	 */
	public static class Engine extends ClassEngine {
		public static final Engine instance = new Engine(FlightKeys.class, false, false);
		
		protected Engine(Class<?> type, boolean isAbstract, boolean isFinal) {
			super(type, isAbstract, isFinal);
		}

		public AttributeEngine<Attributes> _tactId;
		public AttributeEngine<Attributes> _aircraftId;
		public AttributeEngine<Attributes> _adep;
		public AttributeEngine<Attributes> _ades;
		public AttributeEngine<Attributes> _iobdt;

		/**
		 * Builds the attribute engines after the superclass setup. Each gets its default type
		 * engine plus two empty maps, so no context-specific engine or presence is registered
		 * here, and all five share the one affectingContexts set. adep and ades both use the
		 * aerodrome typedef; iobdt uses the DateTimeEngine typedef.
		 */
		protected void initialise() {
			super.initialise();
			HashSet<selveria.cfmu.common.em.engine.ValidationContext> affectingContexts = new HashSet<selveria.cfmu.common.em.engine.ValidationContext>();

			TypeEngine defaultEngine0 = new IntTypeEngine(null, null, false, false);
			Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines0 = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
			Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality0 = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();

			_tactId = new AttributeEngine<Attributes>(Attributes.tactId, true,
					defaultEngine0, contextualEngines0, contextualOptionality0, affectingContexts);

			TypeEngine defaultEngine1 = new TypedefTypeEngine(AircraftId_DataTypeEngine.instance);
			Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines1 = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
			Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality1 = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();

			_aircraftId = new AttributeEngine<Attributes>(Attributes.aircraftId, true,
					defaultEngine1, contextualEngines1, contextualOptionality1, affectingContexts);

			TypeEngine defaultEngine2 = new TypedefTypeEngine(AerodromeICAOId_DataTypeEngine.instance);
			Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines2 = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
			Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality2 = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();

			_adep = new AttributeEngine<Attributes>(Attributes.adep, true,
					defaultEngine2, contextualEngines2, contextualOptionality2, affectingContexts);

			TypeEngine defaultEngine3 = new TypedefTypeEngine(AerodromeICAOId_DataTypeEngine.instance);
			Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines3 = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
			Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality3 = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();

			_ades = new AttributeEngine<Attributes>(Attributes.ades, true,
					defaultEngine3, contextualEngines3, contextualOptionality3, affectingContexts);

			TypeEngine defaultEngine4 = new TypedefTypeEngine(DateTimeEngine.instance);
			Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines4 = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
			Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality4 = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();

			_iobdt = new AttributeEngine<Attributes>(Attributes.iobdt, true,
					defaultEngine4, contextualEngines4, contextualOptionality4, affectingContexts);
			}

		/**
		 * Returns a FlightKeys with every attribute unset: null strings, and both null flags true.
		 */
		public FlightKeys create() {
			return new FlightKeys();
		}
	}

	/**
	 * Paired with _tactIdNull, which starts true, so a new object reports tactId as unset.
	 */
	private int _tactId;
	private boolean _tactIdNull = true;

	/**
	 * Storing a value clears the null flag.
	 */
	public void setTactId(int _tactId) {
		this._tactId = _tactId;
		_tactIdNull = false;
	}
	
	/**
	 * Throws UndefinedPrimitiveFieldException while unset instead of returning 0; callers should
	 * check isTactIdNull first.
	 */
	public int getTactId() {
		if (_tactIdNull) throw new UndefinedPrimitiveFieldException("tactId");
		return _tactId;
	}

	/**
	 * Only raises the flag. The old number stays in _tactId and is still copied by
	 * deepCopyAttributes, but getTactId and deltaAttributes go by the flag.
	 */
	public void setTactIdNull() {
		_tactIdNull = true;
	}

	public boolean isTactIdNull() {
		return _tactIdNull;
	}

	/**
	 * String attributes have no separate flag: null means unset, and the setters accept any value,
	 * leaving format checks to validate.
	 */
	private String _aircraftId;
	
	public void setAircraftId(String _aircraftId)
	{	this._aircraftId = _aircraftId; }
	
	public String getAircraftId() {
		return _aircraftId;
	}

	private String _adep;
	
	public void setAdep(String _adep)
	{	this._adep = _adep; }
	
	public String getAdep() {
		return _adep;
	}

	private String _ades;
	
	public void setAdes(String _ades)
	{	this._ades = _ades; }
	
	public String getAdes() {
		return _ades;
	}

	/**
	 * Uses the same null-flag scheme as tactId, with a long value.
	 */
	private long _iobdt;
	private boolean _iobdtNull = true;

	public void setIobdt(long _iobdt) {
		this._iobdt = _iobdt;
		_iobdtNull = false;
	}
	
	public long getIobdt() {
		if (_iobdtNull) throw new UndefinedPrimitiveFieldException("iobdt");
		return _iobdt;
	}

	public void setIobdtNull() {
		_iobdtNull = true;
	}

	public boolean isIobdtNull() {
		return _iobdtNull;
	}

	/**
	 * Combines only aircraftId at shift 0 and iobdt at shift 4; tactId, adep and ades do not
	 * affect the result. For aircraftId "AB" (hash 65*31+66 = 2081) and iobdt 5, the result is
	 * 2081 + 80 = 2161. With both unset it is 0.
	 */
	public int hashCode() {
		int code = 0;
		int shift = 0;

		code += (_aircraftId != null ? _aircraftId.hashCode() : 0) << shift;
		shift += 4;

		// The cast binds before the shift: only the low 32 bits of iobdt are used. For example,
		// iobdt 5 adds 5 << 4 = 80. An unset iobdt adds nothing, as equals ignores its stale value.
		code += (_iobdtNull ? 0 : (int) _iobdt) << shift;
		shift += 4;

		return code;
	}

	/**
	 * Delegates to deepEquals with a fresh IEM EqualsContext. Null, or any object that is not a
	 * ComplexModelObject, gives false.
	 */
	public final boolean equals(Object o) {
		if (o instanceof ComplexModelObject) {
			return deepEquals((ComplexModelObject) o, new EqualsContext(ExchangeModelType.IEM));
		}
		else {
			return false;
		}
	}

	/**
	 * Model version used for validation when no version is given.
	 */
	private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[] {24, 0, 0});

	public final ClassTypeValidationError validate(String role) {
		return validate(role, CURRENT_VERSION);
	}

	/**
	 * Wraps the role in a new ValidateContext that uses ValidationContext.DEFAULT.
	 */
	public final ClassTypeValidationError validate(String role, NMVersion version) {
		return validate(new ValidateContext(ExchangeModelType.IEM,
				ValidationContext.DEFAULT, role), version);
	}

	public ClassTypeValidationError validate(ValidateContext context) {
		return validate(context, CURRENT_VERSION);
	}

	/**
	 * Compares with o using a fresh IEM DeltaContext.
	 */
	public final ClassTypeDelta delta(ModelObject o) {
		return delta(o, new DeltaContext(ExchangeModelType.IEM));
	}

	/**
	 * Each call gets a new CopyContext and returns a separate FlightKeys, built by deepCopy.
	 */
	public FlightKeys copy() {
		return deepCopy(new CopyContext(ExchangeModelType.IEM));
	}

	/**
	 * Returns true at once for the same object. Otherwise o must be a FlightKeys, and the five
	 * attributes are compared in order, stopping at the first mismatch. tactId and iobdt pass
	 * their null flags, so the attribute engine can tell an unset field from a stored value.
	 */
	public boolean deepEquals(ComplexModelObject o, EqualsContext context) {
		boolean equals = (this == o);

		if (!equals && o instanceof FlightKeys) {
			FlightKeys that = (FlightKeys) o;

			equals = Engine.instance._tactId.deepEquals(_tactId, _tactIdNull, that._tactId, that._tactIdNull, context)
			&& Engine.instance._aircraftId.deepEquals(_aircraftId, that._aircraftId, context)
			&& Engine.instance._adep.deepEquals(_adep, that._adep, context)
			&& Engine.instance._ades.deepEquals(_ades, that._ades, context)
			&& Engine.instance._iobdt.deepEquals(_iobdt, _iobdtNull, that._iobdt, that._iobdtNull, context);
		}

		return equals;
	}

	/**
	 * Marks this object visited before validating, so a re-entrant visit through the same context
	 * takes the stored-details branch instead of validating again. The error is stored afterwards,
	 * null included, and returned as is on later visits.
	 */
	public ClassTypeValidationError validate(ValidateContext context, NMVersion version) {
		ClassTypeValidationError error = null;

		if (context.wasVisited(this)) {
			error = (ClassTypeValidationError) context.getVisitedDetails(this);
		}
		else {
			context.setVisited(this);

			error = validateClass(context, version);

			context.setVisitedDetails(this, error);
		}

		return error;
	}

	/**
	 * With isSupportedBy returning true, error stays null here and only attribute errors reach
	 * ClassTypeEngine.add. No element or rule errors are produced, hence the two null arguments.
	 */
	protected ClassTypeValidationError validateClass(ValidateContext context, NMVersion version) {
		ClassTypeValidationError error = null;

		if (! isSupportedBy(version)) {
			error = new ClassTypeValidationError();
			error.setUnsupportedVersion(version.format(3));
		}

		List<AttributeValidationError> attributeValidationErrorList = validateAttributes(context, version);
		String[] emElementErrorsStr = null;
		Map<String, List<ValidationError>> validationErrorsStr = null;

		return ClassTypeEngine.add(typeId(), error, attributeValidationErrorList,
				emElementErrorsStr, validationErrorsStr);
	}

	/**
	 * Starts from null and lets AttributeEngine.add fold in each attribute's result in declaration
	 * order. tactId and iobdt pass their null flags alongside the raw value.
	 */
	private List<AttributeValidationError> validateAttributes(ValidateContext context, NMVersion version) {
		List<AttributeValidationError> errors = null;

		errors = AttributeEngine.add(errors,
				Engine.instance._tactId.validate(_tactId, _tactIdNull, context, version));

		errors = AttributeEngine.add(errors,
				Engine.instance._aircraftId.validate(_aircraftId, context, version));

		errors = AttributeEngine.add(errors,
				Engine.instance._adep.validate(_adep, context, version));

		errors = AttributeEngine.add(errors,
				Engine.instance._ades.validate(_ades, context, version));

		errors = AttributeEngine.add(errors,
				Engine.instance._iobdt.validate(_iobdt, _iobdtNull, context, version));

		return errors;
	}

	public FlightKeys deepCopy(CopyContext context) {
		FlightKeys copy = new FlightKeys();

		deepCopyAttributes(copy, context);

		return copy;
	}

	/**
	 * Primitive values and their flags are copied directly, so a stale value behind a raised flag
	 * is carried over. The strings go through the attribute engine's deepCopy and are cast back to
	 * String.
	 */
	protected void deepCopyAttributes(FlightKeys copy, CopyContext context) {
		copy._tactId = _tactId;
		copy._tactIdNull = _tactIdNull;
		
		copy._aircraftId = (String) Engine.instance._aircraftId.deepCopy(_aircraftId, context);
		
		copy._adep = (String) Engine.instance._adep.deepCopy(_adep, context);
		
		copy._ades = (String) Engine.instance._ades.deepCopy(_ades, context);
		
		copy._iobdt = _iobdt;
		copy._iobdtNull = _iobdtNull;
	}

	/**
	 * Memoises by the (this, o) IdentityPair. A null o yields a delta whose nullDelta has left
	 * FALSE and right TRUE, and a different typeId yields only a typeId delta. The result stays
	 * null when deltaAttributes returns null, and only a non-null delta is stored for the pair.
	 */
	public ClassTypeDelta delta(ModelObject o, DeltaContext context) {
		ClassTypeDelta delta = null;
		IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>(this, o);

		if (context.wasVisited(identityPair)) {
			delta = (ClassTypeDelta) context.getVisitedDetails(identityPair);
		}
		else {
			// Marked before comparing, so a path that leads back to the same pair ends in the
			// visited branch.
			context.setVisited(identityPair);

			if (o == null) {
				delta = new ClassTypeDelta();
				BooleanTypeDelta nullDelta = new BooleanTypeDelta();
				nullDelta.setLeft(Boolean.FALSE);
				nullDelta.setRight(Boolean.TRUE);
				delta.setNullDelta(nullDelta);
			}
			else if (!typeId().equals(o.typeId())) {
				delta = new ClassTypeDelta();
				StringTypeDelta typeIdDelta = new StringTypeDelta();
				typeIdDelta.setLeft(typeId());
				typeIdDelta.setRight(o.typeId());
				delta.setTypeIdDelta(typeIdDelta);
			}
			else {
				// Reached only when the typeIds match, and the cast to FlightKeys relies on that.
				List<AttributeDelta> attributeDeltaList = deltaAttributes((FlightKeys) o, context);

				if (attributeDeltaList != null) {
					delta = new ClassTypeDelta();
					delta.setTypeId(typeId());

					AttributeDelta[] attributeDeltas = new AttributeDelta[attributeDeltaList.size()];
					attributeDeltaList.toArray(attributeDeltas);
					delta.setAttributeDeltas(attributeDeltas);
				}
			}

			if (delta != null) context.setVisitedDetails(identityPair, delta);
		}

		return delta;
	}

	/**
	 * Looks up the policy by the constant TYPE_ID, not typeId(). Without a policy, all five
	 * attributes go through the three-argument delta. With one, only the attributes it contains
	 * are compared, each with its own TypeDeltaAlgorithm, so a policy naming only adep yields at
	 * most that one delta.
	 */
	protected List<AttributeDelta> deltaAttributes(FlightKeys that, DeltaContext context) {
		List<AttributeDelta> deltas = null;
		ClassDeltaPolicy clsPolicy = context.getPolicy(FlightKeys.TYPE_ID);

		if (clsPolicy == null) {
			// An unset primitive is boxed as null, so a stale value behind a raised flag never
			// shows up as a difference.
			deltas = AttributeEngine.add(deltas,
					Engine.instance._tactId.delta(_tactIdNull ? null : Integer.valueOf(_tactId),
							that._tactIdNull ? null : Integer.valueOf(that._tactId), context));

			deltas = AttributeEngine.add(deltas,
					Engine.instance._aircraftId.delta(_aircraftId, that._aircraftId, context));

			deltas = AttributeEngine.add(deltas,
					Engine.instance._adep.delta(_adep, that._adep, context));

			deltas = AttributeEngine.add(deltas,
					Engine.instance._ades.delta(_ades, that._ades, context));

			deltas = AttributeEngine.add(deltas,
					Engine.instance._iobdt.delta(_iobdtNull ? null : Long.valueOf(_iobdt),
							that._iobdtNull ? null : Long.valueOf(that._iobdt), context));
		}
		else {
			if (clsPolicy.containsAttribute(Attributes.tactId)) {
				TypeDeltaAlgorithm delAlg = clsPolicy.getTypeDeltaAlgorithm(Attributes.tactId);
				deltas = AttributeEngine.add(deltas,
					Engine.instance._tactId.delta(_tactIdNull ? null : Integer.valueOf(_tactId),
							that._tactIdNull ? null : Integer.valueOf(that._tactId), delAlg, context));
			}
			if (clsPolicy.containsAttribute(Attributes.aircraftId)) {
				TypeDeltaAlgorithm delAlg = clsPolicy.getTypeDeltaAlgorithm(Attributes.aircraftId);
				deltas = AttributeEngine.add(deltas,
					Engine.instance._aircraftId.delta(_aircraftId, that._aircraftId, delAlg, context));
			}
			if (clsPolicy.containsAttribute(Attributes.adep)) {
				TypeDeltaAlgorithm delAlg = clsPolicy.getTypeDeltaAlgorithm(Attributes.adep);
				deltas = AttributeEngine.add(deltas,
					Engine.instance._adep.delta(_adep, that._adep, delAlg, context));
			}
			if (clsPolicy.containsAttribute(Attributes.ades)) {
				TypeDeltaAlgorithm delAlg = clsPolicy.getTypeDeltaAlgorithm(Attributes.ades);
				deltas = AttributeEngine.add(deltas,
					Engine.instance._ades.delta(_ades, that._ades, delAlg, context));
			}
			if (clsPolicy.containsAttribute(Attributes.iobdt)) {
				TypeDeltaAlgorithm delAlg = clsPolicy.getTypeDeltaAlgorithm(Attributes.iobdt);
				deltas = AttributeEngine.add(deltas,
					Engine.instance._iobdt.delta(_iobdtNull ? null : Long.valueOf(_iobdt),
							that._iobdtNull ? null : Long.valueOf(that._iobdt), delAlg, context));
			}
		}

		return deltas;
	}
}
