/*
 * Command-line demo of the SodaPreferences copy constructor: args[0] names the social context and
 * the rest become participants. After copying, it adds to the original's set and prints both,
 * showing that the copy is unchanged.
 */
package com.startapp.android.publish.common.model.example;

import com.startapp.android.publish.common.model.SodaPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Builds preferences from the arguments (a social context, then participants), copies them, then
 * changes the original's set: the copy keeps its own.
 */
public class SodaPreferencesExample {

	public static void main(String[] args) {
		// With no arguments it prints usage and lists the context names.
		if (args.length == 0) {
			System.out.println("usage: SOCIAL_CONTEXT [PARTICIPANT ...]   (contexts: "
					+ Arrays.toString(SodaPreferences.SocialContext.values()) + ")");
			return;
		}
		// subList(1, length) is empty when only a context is given; the HashSet drops repeated
		// names.
		Set<String> participants = new HashSet<String>(Arrays.asList(args).subList(1, args.length));
		// valueOf throws IllegalArgumentException unless args[0] is an exact constant name.
		SodaPreferences original = new SodaPreferences()
				.setSocialContext(SodaPreferences.SocialContext.valueOf(args[0]))
				.setParticipants(participants);
		SodaPreferences copy = new SodaPreferences(original);
		print("original", original);
		print("copy", copy);
		original.getParticipants().add("added-after-copy");
		System.out.println("after adding a participant to the original's set:");
		print("original", original);
		print("copy", copy);
	}

	private static void print(String name, SodaPreferences preferences) {
		System.out.println("  " + name + ": participants " + preferences.getParticipants() + ", social context "
				+ preferences.getSocialContext());
	}
}
