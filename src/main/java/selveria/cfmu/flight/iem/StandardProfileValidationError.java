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
 * Standard Profile Class Validation Exception structure.
 */
public enum StandardProfileValidationError implements ModelEnum {

	/**
	 * The Arrival Departure Aerodrome (i.e. ADEP/ADES)
	 * pair is invalid.
	 */
	INVALID_ADEP_ADES,
	
	/**
	 * Invalid Aircraft Engine Class
	 */
	INVALID_ATEC;

	/**
	 * Serializable UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The default for validate(String). The two-argument overload ignores the version and returns
	 * null, so every validate here reports nothing.
	 */
	private static final NMVersion CURRENT_VERSION =
        NMVersion.getNMVersion(new int[] {24, 0, 0});

	/**
	 * Constant for the TypeId defining this class.
	 * id returned by <code>ModelObject#typeId()</code>
	 */    
	public static final String TYPE_ID = "flight_StandardProfileValidationError";

    /**
     * The <code>StandardProfileValidationError</code> "companion" engine object that contains Model information.
     */
    public static final class Engine extends EnumEngine {
    
        /**
         * <code>StandardProfileValidationError</code>'s "companion" class instance.
         */
        public static final Engine instance = new Engine();

        /**
         * Private, so instance is the only engine for this enum.
         */
        private Engine() {
            super(StandardProfileValidationError.class);
        }

		/**
		 * @param length
		 * @return an array of <code>ModelEnum</code>
		 * @see selveria.cfmu.common.em.engine.EnumEngine#createArray(int)
		 */
		public StandardProfileValidationError[] createArray(int length) {
			// Lets the generic EnumEngine build arrays of this exact enum type.
			return new StandardProfileValidationError[length];
		}
    }

	/**
	 * @return the em type id
	 * @see selveria.cfmu.common.em.ModelEnum#typeId()
	 */
	public String typeId() {
		return TYPE_ID;
	}
	
	/**
	 * @see selveria.cfmu.common.em.ModelEnum#deltaId()
	 */
	public Object deltaId() {
		// The constant itself serves as its delta identity.
		return this;
	}
	
	/**
	 * @return <code>true</code>
	 */
	public boolean isSupportedBy(NMVersion version) { return true; }

	/**
	 * @param role
	 * @return null
	 * @see selveria.cfmu.common.em.ModelEnum#validate(java.lang.String)
	 */
	public EnumTypeValidationError validate(String role) {
		return this.validate(role, CURRENT_VERSION);
	}

	/**
	 * @param role
	 * @param version
	 * @return null
	 * @see selveria.cfmu.common.em.ModelEnum#validate(java.lang.String, selveria.cfmu.cua.NMVersion)
	 */
	public EnumTypeValidationError validate(String role, NMVersion version) {return null; }

	/**
	 * @param context
	 * @return null
	 * @see selveria.cfmu.common.em.ModelEnum#validate(selveria.cfmu.common.em.engine.ValidateContext)
	 */
	public EnumTypeValidationError validate(ValidateContext context) { return null; }

	/**
	 * @param context
	 * @param version
	 * @return null
	 * @see selveria.cfmu.common.em.ModelEnum#validate(selveria.cfmu.common.em.engine.ValidateContext,
	 *      selveria.cfmu.cua.NMVersion)
	 */
	public EnumTypeValidationError validate(ValidateContext context, NMVersion version) { return null; }

	/**
	 * @param o
	 * @return a delta object between this and the specified Model object.
	 * @see selveria.cfmu.common.em.ModelEnum#delta(selveria.cfmu.common.em.ModelObject)
	 */
	public EnumTypeDelta delta(ModelObject o) {
		return this.delta(o, new DeltaContext(ExchangeModelType.IEM));
	}

	/**
	 * @param o
	 * @param context
	 * @return a delta object between this and the specified Model object.
	 * @see selveria.cfmu.common.em.ModelEnum#delta(selveria.cfmu.common.em.ModelObject, 
	 *      selveria.cfmu.common.em.engine.DeltaContext)
	 */
	public EnumTypeDelta delta(ModelObject o, DeltaContext context) {
        // Unlike the class delta, the value is compared even after a null or type id difference,
        // and both findings go into one delta. The result is recorded even when null.
        EnumTypeDelta delta = null;
        IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>(this,o);
        if (context.wasVisited(identityPair)){
            delta = (EnumTypeDelta) context.getVisitedDetails(identityPair);
        }
        else {
        	context.setVisited(identityPair);
            if (o == null){
                delta = new EnumTypeDelta();
                BooleanTypeDelta nullDelta = new BooleanTypeDelta();
                nullDelta.setLeft(Boolean.FALSE);
                nullDelta.setRight(Boolean.TRUE);
                delta.setNullDelta(nullDelta);
            }
            else if (!this.typeId().equals(o.typeId())){
                delta = new EnumTypeDelta();
                StringTypeDelta typeIdDelta = new StringTypeDelta();
                typeIdDelta.setLeft(this.typeId());
                typeIdDelta.setRight(o.typeId());
                delta.setTypeIdDelta(typeIdDelta);
            }
            // The enum keeps the default toString, so the constant name is compared. For example,
            // INVALID_ATEC against INVALID_ADEP_ADES gives a value delta. A null other compares
            // against null.
            String oValue = (o == null)?null : o.toString();
            StringTypeDelta valueDelta = StringTypeEngine.instance.delta(this.toString(), oValue, context);
            if (valueDelta != null){
                if (delta == null){
                    delta = new EnumTypeDelta();
                }
                delta.setValueDelta(valueDelta);
            }
            context.setVisitedDetails(identityPair, delta);
        }
        return delta;
	}

}
