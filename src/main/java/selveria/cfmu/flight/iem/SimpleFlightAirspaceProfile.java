/*
 * Holds a flight's aircraft type string and an array of airspace traversals, and implements
 * equality, validation, deep copy and delta computation for them. Each per-attribute operation is
 * delegated to the attribute engines held by the nested Engine singleton. The public entry points
 * build an IEM context and forward to the overloads that take a context. Validation and delta
 * record visited objects or object pairs in that context, so a repeated or cyclic reference reuses
 * the stored result instead of recursing again. The attribute engine fields are assigned only in
 * Engine.initialise, so they are null until that has run, and every method that reads them depends
 * on it.
 */
package selveria.cfmu.flight.iem;

import selveria.cfmu.airspace.iem.AircraftTypeICAOIdEngine;
import selveria.cfmu.common.em.ComplexModelObject;
import selveria.cfmu.common.em.ModelClass;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.em.Versioned;
import selveria.cfmu.common.em.engine.ArrayTypeEngine;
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
 * Simple Flight object with list of airspace counters
 * 
 */
public final class SimpleFlightAirspaceProfile
	implements
		ModelClass
{

	private static final long serialVersionUID = 1L;

	/**
	 * Returns the TYPE_ID constant, which delta compares against the other object's type id and
	 * validateClass uses to tag its error.
	 */
	public String typeId()
	{
		return TYPE_ID;
	}

	/**
	 * The object itself serves as its delta identity.
	 */
	public Object deltaId()
	{
		return this;
	}

	/**
	 * The invoker class is ignored, so every caller gets the same TYPE_ID.
	 */
	public String typeId(Class<?> invokerClass)
	{
		return typeId();
	}

	public void setAircraftType(String _aircraftType)
	{
		this._aircraftType = _aircraftType;
	}

	public String getAircraftType()
	{
		return this._aircraftType;
	}

	public void setAirspaceProfile(SimpleAirspaceTraversal airspaceProfile[])
	{
		this._airspaceProfile = airspaceProfile;
	}

	public SimpleAirspaceTraversal[] getAirspaceProfile()
	{
		return this._airspaceProfile;
	}

	/**
	 * Only the aircraft type feeds the hash. With shift still 0, the result is that String's own
	 * hash code, or 0 when the type is null, whatever the airspace profile holds.
	 */
	@Override
	/**
	 * Returns the hashCode for this object.
	 *
	 * @return  integer indicating hashcode for this object.
	 *          Returns the sum of the attribute hashcodes, each shifted
	 *          4 bits further according to the attribute position.
	 */
	public int hashCode()
	{
		int code = 0;
		int shift = 0;
		code += (_aircraftType != null ? _aircraftType.hashCode() : 0) << shift;
		shift += 4;
		return code;
	}

	@Override
	/**
	 * {@inheritDoc}
	 *
	 * Refer to deepEquals
	 */
	public final boolean equals(Object o)
	{

		// Any ComplexModelObject is passed on, but deepEquals is true only for this same instance
		// or another SimpleFlightAirspaceProfile; every other argument, null included, gives
		// false.
		if (o instanceof ComplexModelObject)
		{
			return deepEquals((ComplexModelObject) o, new EqualsContext(ExchangeModelType.IEM));
		}
		else
		{
			return false;
		}
	}

	/**
	 * NMVersion used as default validation value
	 */
	private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[] { 24, 0, 0 });

	/** {@inheritDoc} */
	public final ClassTypeValidationError validate(String role)
	{
		// Validates against the fixed CURRENT_VERSION (24.0.0) rather than a caller-chosen
		// version.
		return this.validate(role, CURRENT_VERSION);
	}

	/** {@inheritDoc} */
	public final ClassTypeValidationError validate(String role, NMVersion version)
	{

		// Builds an IEM context with the DEFAULT validation context and the given role.
		return validate(new ValidateContext(ExchangeModelType.IEM,
			ValidationContext.DEFAULT, role), version);
	}

	/** {@inheritDoc} */
	public ClassTypeValidationError validate(ValidateContext context)
	{
		return validate(context, CURRENT_VERSION);
	}

	/** {@inheritDoc} */
	public final ClassTypeDelta delta(ModelObject o)
	{
		// A fresh context per call, so visited pairs are not shared with any earlier delta run.
		return delta(o, new DeltaContext(ExchangeModelType.IEM));
	}

	public SimpleFlightAirspaceProfile copy()
	{
		// Deep copy using a new IEM copy context.
		return deepCopy(new CopyContext(ExchangeModelType.IEM));
	}

	/** {@inheritDoc} */
	public boolean deepEquals(ComplexModelObject o, EqualsContext context)
	{
		// Identity short-circuits to true; otherwise both attributes must compare equal under the
		// same context, aircraft type first.
		boolean equals = this == o;
		if (!equals && o instanceof SimpleFlightAirspaceProfile)
		{
			final SimpleFlightAirspaceProfile that = (SimpleFlightAirspaceProfile) o;
			equals = (Engine.instance._aircraftType.deepEquals(this._aircraftType, that._aircraftType, context)
				&& Engine.instance._airspaceProfile.deepEquals(this._airspaceProfile, that._airspaceProfile, context));
		}
		return equals;
	}

	/** {@inheritDoc} */
	public ClassTypeValidationError validate(
		ValidateContext context,
		NMVersion version)
	{
		ClassTypeValidationError error = null;
		// Memoisation keeps cycles finite. The object is marked visited before validateClass runs,
		// so a reference back to it during its own validation takes this branch instead of
		// recursing.
		if (context.wasVisited(this))
		{
			error = (ClassTypeValidationError) context.getVisitedDetails(this);
		}
		else
		{
			context.setVisited(this);
			error = validateClass(context, version);
			context.setVisitedDetails(this, error);
		}
		return error;
	}

	protected ClassTypeValidationError validateClass(ValidateContext context, NMVersion version)
	{
		ClassTypeValidationError error = null;
		// isSupportedBy always returns true here, so this error stays null and any result comes
		// from the attribute errors.
		if (!this.isSupportedBy(version))
		{
			error = new ClassTypeValidationError();
			error.setUnsupportedVersion(version.format(3));
		}
		List<AttributeValidationError> attributeValidationErrorList = validateAttributes(context, version);
		String[] emElementErrorsStr = null;
		Map<String, List<ValidationError>> validationErrorsStr = null;
		// ClassTypeEngine.add combines the class-level error with the attribute errors under this
		// type id; the element and named validation errors are passed as null.
		return ClassTypeEngine.add(typeId(), error, attributeValidationErrorList, emElementErrorsStr, validationErrorsStr);
	}

	private List<AttributeValidationError> validateAttributes(ValidateContext context, NMVersion version)
	{
		// The list starts as null and each AttributeEngine.add call folds in one attribute's
		// validation result, aircraft type first and then airspace profile.
		List<AttributeValidationError> errors = null;

		errors = AttributeEngine.add(
			errors,
			Engine.instance._aircraftType.validate(_aircraftType, context, version));

		errors = AttributeEngine.add(
			errors,
			Engine.instance._airspaceProfile.validate(_airspaceProfile, context, version));

		return errors;
	}

	/** {@inheritDoc} */
	public SimpleFlightAirspaceProfile deepCopy(CopyContext context)
	{
		SimpleFlightAirspaceProfile copy = new SimpleFlightAirspaceProfile();
		// The copy is created empty with the no-arg constructor and then filled attribute by
		// attribute.
		deepCopyAttributes(copy, context);

		return copy;
	}

	protected void deepCopyAttributes(SimpleFlightAirspaceProfile copy, CopyContext context)
	{
		// The casts rely on each attribute engine returning a copy of the same type it was given.
		copy._aircraftType = (String) Engine.instance._aircraftType.deepCopy(_aircraftType, context);
		copy._airspaceProfile = (SimpleAirspaceTraversal[]) Engine.instance._airspaceProfile.deepCopy(_airspaceProfile, context);
	}

	/** {@inheritDoc} */
	public ClassTypeDelta delta(ModelObject o, DeltaContext context)
	{
		ClassTypeDelta delta = null;
		// Visited entries are keyed by the (this, o) pair, so comparing this object against a
		// different counterpart is tracked separately.
		IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>(this, o);
		if (context.wasVisited(identityPair))
		{
			delta = (ClassTypeDelta) context.getVisitedDetails(identityPair);
		}
		else
		{
			context.setVisited(identityPair);
			// A null counterpart yields only a null delta, with left false and right true.
			if (o == null)
			{
				delta = new ClassTypeDelta();
				BooleanTypeDelta nullDelta = new BooleanTypeDelta();
				nullDelta.setLeft(Boolean.FALSE);
				nullDelta.setRight(Boolean.TRUE);
				delta.setNullDelta(nullDelta);
			}
			else if (!typeId().equals(o.typeId()))
			{
				delta = new ClassTypeDelta();
				StringTypeDelta typeIdDelta = new StringTypeDelta();
				typeIdDelta.setLeft(typeId());
				typeIdDelta.setRight(o.typeId());
				delta.setTypeIdDelta(typeIdDelta);
			}
			else
			{
				// The cast holds because the type ids matched. A null list means no attribute
				// differed, so delta stays null and null is returned for equal objects.
				List<AttributeDelta> attributeDeltaList = deltaAttributes((SimpleFlightAirspaceProfile) o, context);
				if (attributeDeltaList != null)
				{
					delta = new ClassTypeDelta();
					delta.setTypeId(typeId());
					AttributeDelta[] attributeDeltas = new AttributeDelta[attributeDeltaList.size()];
					attributeDeltaList.toArray(attributeDeltas);
					delta.setAttributeDeltas(attributeDeltas);
				}
			}

			// Details are stored only when a difference was found.
			if (delta != null)
			{
				context.setVisitedDetails(identityPair, delta);
			}
		}
		return delta;
	}

	protected List<AttributeDelta> deltaAttributes(SimpleFlightAirspaceProfile that, DeltaContext context)
	{
		List<AttributeDelta> deltas = null;
		// With no policy for this type, both attributes are compared using the engines' default
		// algorithm. With a policy, only the attributes it lists are compared, each with the
		// algorithm the policy assigns to it.
		ClassDeltaPolicy classPolicy = context.getPolicy(SimpleFlightAirspaceProfile.TYPE_ID);

		if (classPolicy == null)
		{

			deltas = AttributeEngine.add(
				deltas,
				Engine.instance._aircraftType.delta(this._aircraftType, that._aircraftType, context));

			deltas = AttributeEngine.add(
				deltas,
				Engine.instance._airspaceProfile.delta(this._airspaceProfile, that._airspaceProfile, context));
		}
		else

		{
			if (classPolicy.containsAttribute(Attributes.aircraftType))
			{
				TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.aircraftType);
				deltas = AttributeEngine.add(
					deltas,
					Engine.instance._aircraftType.delta(this._aircraftType, that._aircraftType, algorithm, context));
			}

			if (classPolicy.containsAttribute(Attributes.airspaceProfile))
			{
				TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.airspaceProfile);
				deltas = AttributeEngine.add(
					deltas,
					Engine.instance._airspaceProfile.delta(this._airspaceProfile, that._airspaceProfile, algorithm, context));
			}
		}

		return deltas;
	}

	public static final String TYPE_ID = "flight_SimpleFlightAirspaceProfile";

	private String _aircraftType;

	private SimpleAirspaceTraversal _airspaceProfile[];

	// the enumeration of attributes for this class
	public static enum Attributes implements Versioned
	{
		// attribute keys
		aircraftType, airspaceProfile;

		/** {@inheritDoc} */
		public boolean isSupportedBy(NMVersion version)
		{
			// The switch has only a default branch, so both attributes are supported in every
			// version.
			switch (ordinal())
			{
				default:
					return true;
			}
		}
	}

	/** {@inheritDoc} */
	public boolean isSupportedBy(NMVersion version)
	{
		// Every version supports this class, so validateClass never reports an unsupported
		// version.
		return true;
	}

	public static final class Engine
		extends
			ClassEngine
	{

		protected Engine(Class<?> type, boolean isAbstract, boolean isFinal)
		{
			super(type, isAbstract, isFinal);
		}

		/**
		 * Single shared engine; the non-abstract, final flags match the class declaration.
		 */
		public static final Engine instance = new Engine(SimpleFlightAirspaceProfile.class, false, true);

		public AttributeEngine<SimpleFlightAirspaceProfile.Attributes> _aircraftType;

		public AttributeEngine<SimpleFlightAirspaceProfile.Attributes> _airspaceProfile;

		@Override
		protected void initialise()
		{
			// The superclass is initialised first; the one affectingContexts set is then given to
			// both attribute engines.
			super.initialise();
			// shared by both attribute engines
			HashSet<selveria.cfmu.common.em.engine.ValidationContext> affectingContexts = new HashSet<selveria.cfmu.common.em.engine.ValidationContext>();
			{
				// The aircraft type is typed through the ICAO aircraft type id engine. The
				// contextual maps are left empty, so no context-specific engine or presence rule
				// is registered here.
				TypeEngine defaultEngine = new TypedefTypeEngine(AircraftTypeICAOIdEngine.instance);
				Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
				Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
				_aircraftType = new AttributeEngine<Attributes>(
					Attributes.aircraftType,
					false,
					defaultEngine,
					contextualEngines,
					contextualOptionality,
					affectingContexts);
			}
			{
				// The airspace profile is an array whose elements are handled by
				// SimpleAirspaceTraversal's class engine.
				TypeEngine defaultEngine = new ArrayTypeEngine(
					1,
					null,
					false,
					false,
					false,
					false,
					new ClassTypeEngine(SimpleAirspaceTraversal.Engine.instance));
				Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
				Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
				_airspaceProfile = new AttributeEngine<Attributes>(
					Attributes.airspaceProfile,
					false,
					defaultEngine,
					contextualEngines,
					contextualOptionality,
					affectingContexts);
			}
		}

		@Override
		public SimpleFlightAirspaceProfile create()
		{
			// Creates an empty instance with both attributes null.
			return new SimpleFlightAirspaceProfile();
		}
	}
}
