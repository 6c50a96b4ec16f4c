/*
 * Runs a short tour of the flight objects. It builds FlightKeys and prints its validation, then
 * builds a StandardProfile with one airspace and prints that validation. It copies the profile and
 * prints whether the copy equals it. Finally it changes the copy's ades and prints the delta from
 * the original to the copy.
 */
package selveria.cfmu.flight.iem;

import selveria.cfmu.airspace.iem.AircraftTypeEngineClass;

/**
 * A short tour of the library: build, validate, copy, compare and delta flight objects.
 */
public final class Example {
	public static void main(String[] args) {
		FlightKeys keys = new FlightKeys();
		keys.setTactId(1);
		keys.setAircraftId("A");
		keys.setAdep("EBBR");
		keys.setAdes("LFPG");
		keys.setIobdt(1766016000L);
		System.out.println("FlightKeys validation: " + keys.validate("keys"));

		StandardProfileAirspace airspace = new StandardProfileAirspace();
		airspace.setAirspaceId("EBBUACC");
		airspace.setTraversalDuration(900);
		StandardProfile profile = new StandardProfile();
		profile.setAdep("EBBR");
		profile.setAdes("LFPG");
		profile.setAtec(AircraftTypeEngineClass.JET);
		profile.setSampleSize(12);
		profile.setAirspaces(new StandardProfileAirspace[] { airspace });
		System.out.println("StandardProfile validation: " + profile.validate("profile"));

		StandardProfile copy = profile.copy();
		System.out.println("copy equals original: " + copy.equals(profile));

		copy.setAdes("EGLL");
		System.out.println("delta after changing ades: " + profile.delta(copy));
	}
}
