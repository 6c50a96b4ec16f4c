/*
 * Tests validation of the flight classes and typedefs, and supplies fixtures reused by
 * CopyEqualsDeltaTest: version 24.0.0, a DEFAULT IEM validate context, a fully keyed FlightKeys
 * and a traversal. Validation returns null when nothing fails; otherwise it returns a
 * ClassTypeValidationError whose attribute errors carry a rule name such as missing, length,
 * pattern, bound or size. Array errors also carry per-index element errors. The tests cover the
 * validate overloads, an optional helper that adds element errors, an object reached twice, and
 * context-specific presence and engines.
 */
package selveria.cfmu.flight.iem;

import org.junit.jupiter.api.Test;
import selveria.cfmu.airspace.iem.AircraftTypeEngineClass;
import selveria.cfmu.common.em.engine.AttributeEngine;
import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.IntTypeEngine;
import selveria.cfmu.common.em.engine.TypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;
import selveria.cfmu.common.em.engine.TypedefTypeEngine;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.validation.AttributePresence;
import selveria.cfmu.common.iem.validation.AttributeValidationError;
import selveria.cfmu.common.iem.validation.ClassTypeValidationError;
import selveria.cfmu.common.iem.validation.ValidationContext;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class ValidationTest {
	/**
	 * Used wherever validate takes an explicit version.
	 */
	static final NMVersion V24 = NMVersion.getNMVersion(new int[] {24, 0, 0});

	static ValidateContext context() {
		// Each call builds a new context. The test of an object reached twice keeps one context so
		// that it can check the result is reused.
		return new ValidateContext(ExchangeModelType.IEM, ValidationContext.DEFAULT, "test");
	}

	/** The class error's only attribute error, which must name the attribute. */
	static AttributeValidationError only(ClassTypeValidationError error, String attribute) {
		// Fails unless the error exists and holds exactly one attribute error; the text of the
		// list becomes the failure message.
		assertNotNull(error);
		List<AttributeValidationError> errors = error.getAttributeErrors();
		assertEquals(1, errors.size(), errors.toString());
		assertEquals(attribute, errors.get(0).getAttribute());
		return errors.get(0);
	}

	static FlightKeys keys() {
		// Sets all five keys to values within their typedefs, so validate returns null. iobdt is
		// set to 0, which the delta test later reads as "0".
		FlightKeys keys = new FlightKeys();
		keys.setTactId(1);
		keys.setAircraftId("ABC123");
		keys.setAdep("EBBR");
		keys.setAdes("LFPG");
		keys.setIobdt(0);
		return keys;
	}

	@Test
	void flightKeysRequireTheirFiveKeysWithinTheirTypedefs() {
		// An empty FlightKeys reports every one of its five keys as missing, in the order shown.
		ClassTypeValidationError empty = new FlightKeys().validate("keys");
		assertEquals(FlightKeys.TYPE_ID, empty.getTypeId());
		assertEquals("[tactId: missing, aircraftId: missing, adep: missing, ades: missing, iobdt: missing]",
				empty.getAttributeErrors().toString());

		FlightKeys keys = keys();
		assertNull(keys.validate("keys"));

		// A one-character aircraft id breaks the length rule under each validate overload: by
		// name, by name and version, and by context.
		keys.setAircraftId("A");
		assertEquals("length", only(keys.validate("keys"), "aircraftId").getRule());
		assertEquals("length", only(keys.validate("keys", V24), "aircraftId").getRule());
		assertEquals("length", only(keys.validate(context()), "aircraftId").getRule());

		keys = keys();
		// Five characters break the length rule; the typedef check below accepts exactly four.
		keys.setAdep("EBBRX");
		assertEquals("length", only(keys.validate("keys"), "adep").getRule());

		// An unset primitive is missing whatever value it still stores.
		keys = keys();
		keys.setTactIdNull();
		assertEquals("missing", only(keys.validate("keys"), "tactId").getRule());
	}

	@Test
	void standardProfileChecksInclusiveBoundsAndItsAirspaces() {
		// An empty profile validates, so none of its attributes is mandatory.
		assertNull(new StandardProfile().validate("profile"));

		StandardProfile profile = new StandardProfile();
		// sampleSize 0, deviation 1.5 and taxitime -1 each break a bound, giving three attribute
		// errors whose rule is bound.
		profile.setSampleSize(0);
		profile.setDeviation(1.5F);
		profile.setTaxitime(-1);
		ClassTypeValidationError error = profile.validate("profile");
		assertEquals(3, error.getAttributeErrors().size());
		for (AttributeValidationError attributeError : error.getAttributeErrors()) {
			assertEquals("bound", attributeError.getRule(), attributeError.toString());
		}

		// The bounds are inclusive: sampleSize 1, deviation 0 and 1, and taxitime 0 all pass.
		profile.setSampleSize(1);
		profile.setDeviation(0);
		profile.setTaxitime(0);
		assertNull(profile.validate("profile"));
		profile.setDeviation(1);
		assertNull(profile.validate("profile"));

		StandardProfileAirspace good = new StandardProfileAirspace();
		good.setAirspaceId("EBBUACC");
		StandardProfileAirspace bad = new StandardProfileAirspace();
		// An empty id in element 1 gives an array error whose element map holds only key 1. That
		// entry is itself a class error with a length rule on airspaceId.
		bad.setAirspaceId("");
		profile.setAirspaces(new StandardProfileAirspace[] {good, bad});
		Map<Integer, ValidationError> elements = only(profile.validate("profile"), "airspaces").getError().getArrayElementErrors();
		assertEquals("[1]", elements.keySet().toString());
		assertEquals("length", only((ClassTypeValidationError) elements.get(1), "airspaceId").getRule());
	}

	@Test
	void helperAddsElementErrorsOnceInitialised() {
		// Equal adep and ades with a PISTON engine pass without a helper. Once initialise installs
		// StandardProfileHelper, the same profile gets element errors named INVALID_ADEP_ADES and
		// INVALID_ATEC.
		StandardProfile profile = new StandardProfile();
		profile.setAdep("EGLL");
		profile.setAdes("EGLL");
		profile.setAtec(AircraftTypeEngineClass.PISTON);
		assertNull(profile.validate("profile"));
		try {
			StandardProfile.initialise(new StandardProfileHelper());
			assertArrayEquals(new String[] {"INVALID_ADEP_ADES", "INVALID_ATEC"},
					profile.validate("profile").getElementErrors());

			profile.setAdes("LFPG");
			profile.setAtec(AircraftTypeEngineClass.JET);
			assertNull(profile.validate("profile"));
		}
		finally {
			// Removing the static helper in finally keeps it from reaching other tests, even when
			// an assertion fails.
			StandardProfile.initialise(null);
		}
	}

	/**
	 * Builds a traversal with a fixed airspace id, exit time 900 and the given entry time; an
	 * entry time of -5 breaks a bound.
	 */
	static SimpleAirspaceTraversal traversal(int entryTime) {
		SimpleAirspaceTraversal traversal = new SimpleAirspaceTraversal();
		traversal.setAirspaceId("EBBUACC");
		traversal.setEntryTime(entryTime);
		traversal.setExitTime(900);
		return traversal;
	}

	@Test
	void airspaceProfileChecksTypePatternArraySizeAndTraversals() {
		SimpleFlightAirspaceProfile profile = new SimpleFlightAirspaceProfile();
		profile.setAircraftType("A320");
		profile.setAirspaceProfile(new SimpleAirspaceTraversal[] {traversal(600)});
		assertNull(profile.validate("profile"));

		// A lower-case type breaks the pattern rule, an empty traversal array breaks the size
		// rule, and entry time -5 in element 1 gives a bound error nested under index 1.
		profile.setAircraftType("a320");
		assertEquals("pattern", only(profile.validate("profile"), "aircraftType").getRule());

		profile.setAircraftType("A320");
		profile.setAirspaceProfile(new SimpleAirspaceTraversal[0]);
		assertEquals("size", only(profile.validate("profile"), "airspaceProfile").getRule());

		profile.setAirspaceProfile(new SimpleAirspaceTraversal[] {traversal(600), traversal(-5)});
		ValidationError element = only(profile.validate("profile"), "airspaceProfile").getError().getArrayElementErrors().get(1);
		assertEquals("bound", only((ClassTypeValidationError) element, "entryTime").getRule());
	}

	/**
	 * Wraps the typedef in a TypedefTypeEngine. Each good value must validate to null and each bad
	 * value to the expected rule; a null error is compared as a null rule, so the failure message
	 * names the typedef and the value.
	 */
	static void check(TypedefEngine typedef, String rule, String[] good, String... bad) {
		TypeEngine engine = new TypedefTypeEngine(typedef);
		for (String value : good) {
			assertNull(engine.validate(value, context(), V24), typedef.getName() + " " + value);
		}
		for (String value : bad) {
			ValidationError error = engine.validate(value, context(), V24);
			assertEquals(rule, (error == null) ? null : error.getRule(), typedef.getName() + " " + value);
		}
	}

	@Test
	void typedefsAcceptTheirExamplesAndRejectValuesOutsideTheirRules() {
		// Each typedef is checked against the rule that rejects its bad examples. ATCAODesignator
		// is split into a pattern case and a length case, and the length case has no good values.
		check(ATCAODesignatorEngine.instance, "pattern", new String[] {"AB", "ABC"}, "A1C");
		check(ATCAODesignatorEngine.instance, "length", new String[0], "A", "ABCD");
		check(ATCCallSignEngine.instance, "pattern", new String[] {"ABC1", "AB123CD"}, "AB12", "AB123C1");
		check(ATCFlightIdEngine.instance, "pattern", new String[] {"A", "AB12", "123AB"}, "12ABC", "ab");
		check(ATCFlightIdFormatEngine.instance, "pattern", new String[] {"n", "n(A)X", "nnnn"}, "nnnnn", "A");
		check(AerodromeICAOId_DataTypeEngine.instance, "length", new String[] {"EBBR", "a1-?"}, "EBB", "EBBRX");
		check(AircraftId_DataTypeEngine.instance, "length", new String[] {"AB", "ab-12.x"}, "A", "ABCDEFGH");
		check(CFNEngine.instance, "pattern", new String[] {"7", "0123"}, "12A");
		check(CFNFormatEngine.instance, "pattern", new String[] {"n", "nnn"}, "N", "nx");
		check(CFNSuffixEngine.instance, "pattern", new String[] {"A"}, "a", "1");
		check(CommercialAODesignatorEngine.instance, "pattern", new String[] {"AB", "A1*"}, "*AB", "ab");
		check(RegulationIdEngine.instance, "pattern", new String[] {"AB12C", "ABCDEF12"}, "123", "ABCDEFG12");
	}

	@Test
	void anObjectReachedTwiceIsValidatedOnce() {
		// The same bad traversal at both indexes yields the very same error object. Validating one
		// object twice with one context also returns the same result, so the context keeps what it
		// has already validated.
		SimpleAirspaceTraversal bad = traversal(-5);
		SimpleFlightAirspaceProfile profile = new SimpleFlightAirspaceProfile();
		profile.setAirspaceProfile(new SimpleAirspaceTraversal[] {bad, bad});
		Map<Integer, ValidationError> elements = only(profile.validate("profile"), "airspaceProfile").getError().getArrayElementErrors();
		assertSame(elements.get(0), elements.get(1));

		ValidateContext context = context();
		assertSame(bad.validate(context), bad.validate(context));
	}

	@Test
	void aContextualPresenceOrEngineOverridesTheDefault() {
		// The default engine is built with null bounds and no presence. For DEFAULT, the attribute
		// maps to an engine built with 0 and 9 and to MANDATORY presence, so null is missing and
		// 10 breaks a bound.
		AttributeEngine<String> attribute = new AttributeEngine<String>("count", false, new IntTypeEngine(null, null, false, false),
				Map.of(ValidationContext.DEFAULT, new IntTypeEngine(0, 9, false, false)),
				Map.of(ValidationContext.DEFAULT, AttributePresence.MANDATORY), new HashSet<>());
		assertEquals("missing", attribute.validate(null, context(), V24).getRule());
		assertEquals("bound", attribute.validate(10, context(), V24).getRule());
	}
}
