/*
 * Checks the SodaPreferences copy constructor: the copy gets its own participant set, equal to the
 * original's at copy time, and the same social context constant; a null set stays null.
 */
package com.startapp.android.publish.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class SodaPreferencesTest {

	@Test
	public void copyKeepsItsOwnParticipantsAndTheSameSocialContext() {
		SodaPreferences original = new SodaPreferences()
				.setParticipants(new HashSet<String>(Arrays.asList("alice", "bob")))
				.setSocialContext(SodaPreferences.SocialContext.CHAT);

		SodaPreferences copy = new SodaPreferences(original);
		// Added after the copy, so it must not appear in the copy's set.
		original.getParticipants().add("carol");

		assertNotSame(original.getParticipants(), copy.getParticipants());
		assertEquals(new HashSet<String>(Arrays.asList("alice", "bob")), copy.getParticipants());
		assertSame(SodaPreferences.SocialContext.CHAT, copy.getSocialContext());
	}

	@Test
	public void copyOfNullParticipantsStaysNull() {
		// Participants are never set here, so only the context has a value to copy.
		SodaPreferences copy = new SodaPreferences(new SodaPreferences().setSocialContext(SodaPreferences.SocialContext.FEED));

		assertNull(copy.getParticipants());
		assertSame(SodaPreferences.SocialContext.FEED, copy.getSocialContext());
	}
}
