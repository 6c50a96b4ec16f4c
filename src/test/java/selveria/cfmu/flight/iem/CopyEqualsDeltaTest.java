/*
 * Tests copy, equals, hashCode and delta of the flight classes and enums, using the keys and
 * traversal fixtures from ValidationTest. The helpers only and assertSides reduce a class delta to
 * its single attribute delta and compare the two sides of a boolean or string delta. The delta
 * tests follow the path from a class delta to an attribute delta, and from there into enum deltas
 * or into array deltas with per-index element deltas. One test shows a ClassDeltaPolicy, held by a
 * DeltaContext, limiting which attributes are compared and replacing the algorithm for one of
 * them.
 */
package selveria.cfmu.flight.iem;

import org.junit.jupiter.api.Test;
import selveria.cfmu.airspace.iem.AircraftTypeEngineClass;
import selveria.cfmu.common.em.ModelEnum;
import selveria.cfmu.common.em.UndefinedPrimitiveFieldException;
import selveria.cfmu.common.em.engine.ClassDeltaPolicy;
import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.iem.delta.ArrayTypeDelta;
import selveria.cfmu.common.iem.delta.AttributeDelta;
import selveria.cfmu.common.iem.delta.BooleanTypeDelta;
import selveria.cfmu.common.iem.delta.ClassTypeDelta;
import selveria.cfmu.common.iem.delta.EnumTypeDelta;
import selveria.cfmu.common.iem.delta.StringTypeDelta;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;
import static selveria.cfmu.flight.iem.ValidationTest.keys;
import static selveria.cfmu.flight.iem.ValidationTest.traversal;

class CopyEqualsDeltaTest {
	/**
	 * Every airspace gets the same traversal duration, 300, so two of them differ only by id.
	 */
	static StandardProfileAirspace airspace(String id) {
		StandardProfileAirspace airspace = new StandardProfileAirspace();
		airspace.setAirspaceId(id);
		airspace.setTraversalDuration(300);
		return airspace;
	}

	/**
	 * Builds two traversals entering at 600 and 700, each with exit time 900 unless overridden.
	 * Only the second exit time varies, so two profiles built with different arguments differ only
	 * at index 1.
	 */
	static SimpleFlightAirspaceProfile airspaceProfile(int secondExitTime) {
		SimpleFlightAirspaceProfile profile = new SimpleFlightAirspaceProfile();
		profile.setAircraftType("A320");
		SimpleAirspaceTraversal second = traversal(700);
		second.setExitTime(secondExitTime);
		profile.setAirspaceProfile(new SimpleAirspaceTraversal[] {traversal(600), second});
		return profile;
	}

	/** The only attribute delta of the class delta, which must name the attribute. */
	static Object only(ClassTypeDelta delta, String attribute) {
		assertEquals(1, delta.getAttributeDeltas().length, delta.toString());
		assertEquals(attribute, delta.getAttributeDeltas()[0].getAttribute());
		return delta.getAttributeDeltas()[0].getDelta();
	}

	/**
	 * Reads the sides from a BooleanTypeDelta and otherwise casts to StringTypeDelta, so any other
	 * delta type fails with ClassCastException. Both sides are compared as one pair, so a mismatch
	 * on either side shows both.
	 */
	static void assertSides(Object left, Object right, Object delta) {
		Object[] sides = (delta instanceof BooleanTypeDelta)
				? new Object[] {((BooleanTypeDelta) delta).getLeft(), ((BooleanTypeDelta) delta).getRight()}
				: new Object[] {((StringTypeDelta) delta).getLeft(), ((StringTypeDelta) delta).getRight()};
		assertArrayEquals(new Object[] {left, right}, sides);
	}

	@Test
	void copiesAreEqualAndIndependent() {
		// keys() sets iobdt to 0. Clearing it checks that the copy keeps the unset flag, so
		// reading iobdt from the copy throws.
		FlightKeys keys = keys();
		keys.setIobdtNull();
		FlightKeys keysCopy = keys.copy();
		assertEquals(keys, keysCopy);
		assertNotSame(keys, keysCopy);
		assertThrows(UndefinedPrimitiveFieldException.class, keysCopy::getIobdt);

		StandardProfile profile = new StandardProfile();
		profile.setAtec(AircraftTypeEngineClass.JET);
		// Two airspaces show that the copy is deep. The copied array keeps its element type and
		// holds new objects, so renaming element 1 in the copy leaves the original at "B".
		profile.setAirspaces(new StandardProfileAirspace[] {airspace("A"), airspace("B")});
		StandardProfile profileCopy = profile.copy();
		assertEquals(profile, profileCopy);
		assertEquals(StandardProfileAirspace[].class, profileCopy.getAirspaces().getClass());
		assertNotSame(profile.getAirspaces()[1], profileCopy.getAirspaces()[1]);
		profileCopy.getAirspaces()[1].setAirspaceId("C");
		assertEquals("B", profile.getAirspaces()[1].getAirspaceId());

		SimpleFlightAirspaceProfile airspaceProfile = airspaceProfile(900);
		SimpleFlightAirspaceProfile airspaceProfileCopy = airspaceProfile.copy();
		assertEquals(airspaceProfile, airspaceProfileCopy);
		assertEquals(SimpleAirspaceTraversal[].class, airspaceProfileCopy.getAirspaceProfile().getClass());
		// Clearing the entry time in the copy leaves the original at 600 and makes the two
		// unequal, so equals takes the null flag into account.
		airspaceProfileCopy.getAirspaceProfile()[0].setEntryTimeNull();
		assertEquals(600, airspaceProfile.getAirspaceProfile()[0].getEntryTime());
		assertNotEquals(airspaceProfile, airspaceProfileCopy);
	}

	@Test
	void equalityFollowsValuesAndNullFlags() {
		// Two separately built fixtures are equal and have equal hash codes, so equality is by
		// value, not identity.
		assertEquals(keys(), keys());
		assertEquals(keys().hashCode(), keys().hashCode());

		FlightKeys other = keys();
		other.setTactId(2);
		assertNotEquals(keys(), other);

		// A never-set tactId and an explicit 0 are unequal, and clearing the 0 restores equality.
		// Equality follows the null flag, not the stored primitive.
		FlightKeys unset = new FlightKeys();
		FlightKeys zero = new FlightKeys();
		zero.setTactId(0);
		assertNotEquals(unset, zero);
		zero.setTactIdNull();
		assertEquals(unset, zero);

		// Objects of different classes are unequal whichever side calls equals.
		assertNotEquals(new FlightKeys(), new StandardProfile());
		assertNotEquals(new StandardProfile(), new FlightKeys());
	}

	@Test
	void deltaNamesWhatDiffers() {
		// Equal objects give a null delta, not an empty one.
		assertNull(keys().delta(keys()));
		// Against null, the null delta reads false (left present) to true (right null). Against
		// another class, only the type ids are reported.
		assertSides(false, true, keys().delta(null).getNullDelta());
		assertSides(FlightKeys.TYPE_ID, StandardProfile.TYPE_ID, keys().delta(new StandardProfile()).getTypeIdDelta());

		FlightKeys other = keys();
		other.setAdep("LFPG");
		other.setIobdtNull();
		// Two differences give two attribute deltas, adep first and then iobdt. A primitive's
		// sides are strings, so the cleared iobdt reads "0" to null.
		AttributeDelta[] deltas = keys().delta(other).getAttributeDeltas();
		assertEquals(2, deltas.length);
		assertEquals("adep", deltas[0].getAttribute());
		assertSides("EBBR", "LFPG", deltas[0].getDelta());
		assertEquals("iobdt", deltas[1].getAttribute());
		assertSides("0", null, deltas[1].getDelta());

		// Exit times 900 and 950 differ only in element 1, so the array delta holds only key 1,
		// and that element's class delta names only exitTime.
		ArrayTypeDelta arrayDelta = (ArrayTypeDelta) only(airspaceProfile(900).delta(airspaceProfile(950)), "airspaceProfile");
		assertEquals("[1]", arrayDelta.getElementDeltas().keySet().toString());
		assertSides("900", "950", only((ClassTypeDelta) arrayDelta.getElementDeltas().get(1), "exitTime"));

		StandardProfile jet = new StandardProfile();
		jet.setAtec(AircraftTypeEngineClass.JET);
		StandardProfile piston = new StandardProfile();
		piston.setAtec(AircraftTypeEngineClass.PISTON);
		// An enum attribute delta compares value names, here JET to PISTON.
		assertSides("JET", "PISTON", ((EnumTypeDelta) only(jet.delta(piston), "atec")).getValueDelta());
	}

	@Test
	void nullSidesAndArraysOfDifferentLengths() {
		StandardProfile none = new StandardProfile();
		StandardProfile jet = new StandardProfile();
		jet.setAtec(AircraftTypeEngineClass.JET);
		// Going from unset to JET, the null delta reads true to false and the value sides are null
		// and "JET".
		EnumTypeDelta atec = (EnumTypeDelta) only(none.delta(jet), "atec");
		assertSides(true, false, atec.getNullDelta());
		assertSides(null, "JET", atec.getValueDelta());

		StandardProfile one = new StandardProfile();
		one.setAirspaces(new StandardProfileAirspace[] {airspace("A")});
		StandardProfile two = new StandardProfile();
		two.setAirspaces(new StandardProfileAirspace[] {airspace("A"), airspace("B")});
		// An absent array against a present one gives a null delta at the array level. Arrays of
		// length 1 and 2 give an element delta only at index 1, whose null delta reads true to
		// false for an added element and false to true for a removed one.
		assertSides(true, false, ((ArrayTypeDelta) only(none.delta(one), "airspaces")).getNullDelta());
		Map<Integer, Object> added = ((ArrayTypeDelta) only(one.delta(two), "airspaces")).getElementDeltas();
		assertSides(true, false, ((ClassTypeDelta) added.get(1)).getNullDelta());
		Map<Integer, Object> removed = ((ArrayTypeDelta) only(two.delta(one), "airspaces")).getElementDeltas();
		assertSides(false, true, ((ClassTypeDelta) removed.get(1)).getNullDelta());
		assertNotEquals(one, two);
	}

	@Test
	void aPolicyRestrictsTheDeltaAndNamesItsAlgorithm() {
		// The policy lists only adep, so the cleared iobdt is not reported. A null algorithm still
		// gives the default string delta.
		FlightKeys other = keys();
		other.setAdep("LFPG");
		other.setIobdtNull();
		ClassDeltaPolicy policy = new ClassDeltaPolicy();
		policy.addAttribute(FlightKeys.Attributes.adep, null);
		DeltaContext context = new DeltaContext(ExchangeModelType.IEM);
		context.setPolicy(FlightKeys.TYPE_ID, policy);
		assertSides("EBBR", "LFPG", only(keys().delta(other, context), "adep"));

		// Registering adep again with a lambda makes its attribute delta whatever the lambda
		// returns, here "EBBR to LFPG". A new context is given the same policy.
		policy.addAttribute(FlightKeys.Attributes.adep, (left, right, deltaContext) -> left + " to " + right);
		context = new DeltaContext(ExchangeModelType.IEM);
		context.setPolicy(FlightKeys.TYPE_ID, policy);
		assertEquals("EBBR to LFPG", only(keys().delta(other, context), "adep"));
	}

	/**
	 * Checks one enum pair. Differing values give a value delta of their toString names, an enum
	 * against itself gives null, and against null the null delta reads false to true with a null
	 * right value. The enum also validates with no error under version 24.
	 */
	static void checkEnum(ModelEnum left, ModelEnum right, DeltaContext context) {
		assertSides(left.toString(), right.toString(), left.delta(right, context).getValueDelta());
		assertNull(left.delta(left, context));
		EnumTypeDelta againstNull = left.delta(null, context);
		assertSides(false, true, againstNull.getNullDelta());
		assertSides(left.toString(), null, againstNull.getValueDelta());
		assertNull(left.validate(ValidationTest.context(), ValidationTest.V24));
	}

	@Test
	void enumsDeltaByValue() {
		DeltaContext context = new DeltaContext(ExchangeModelType.IEM);
		checkEnum(RegulationReason.WEATHER, RegulationReason.OTHER, context);
		checkEnum(StandardProfileValidationError.INVALID_ATEC, StandardProfileValidationError.INVALID_ADEP_ADES, context);
		checkEnum(AircraftTypeEngineClass.JET, AircraftTypeEngineClass.PISTON, context);
		// Enums of two different types report both a type id delta and a value delta.
		EnumTypeDelta mixed = RegulationReason.OTHER.delta(AircraftTypeEngineClass.JET);
		assertSides(RegulationReason.TYPE_ID, AircraftTypeEngineClass.TYPE_ID, mixed.getTypeIdDelta());
		assertSides("OTHER", "JET", mixed.getValueDelta());
	}

	@Test
	void enginesCreateEmptyInstances() {
		// Each engine's create returns an instance whose primitives are unset, so their getters
		// throw. The airspace profile's array starts null, and that instance equals one built with
		// new.
		assertThrows(UndefinedPrimitiveFieldException.class, ((FlightKeys) FlightKeys.Engine.instance.create())::getTactId);
		assertThrows(UndefinedPrimitiveFieldException.class, ((StandardProfile) StandardProfile.Engine.instance.create())::getDeviation);
		assertThrows(UndefinedPrimitiveFieldException.class,
				((StandardProfileAirspace) StandardProfileAirspace.Engine.instance.create())::getTraversalDuration);
		assertThrows(UndefinedPrimitiveFieldException.class,
				((SimpleAirspaceTraversal) SimpleAirspaceTraversal.Engine.instance.create())::getExitTime);
		SimpleFlightAirspaceProfile profile = (SimpleFlightAirspaceProfile) SimpleFlightAirspaceProfile.Engine.instance.create();
		assertNull(profile.getAirspaceProfile());
		assertEquals(new SimpleFlightAirspaceProfile(), profile);
	}
}
