/*
 * Builds a store link for an app's package or a developer's name and starts a view intent for it.
 * The market: scheme is tried first, and the Play website link is used only when no activity
 * handles that.
 */
package com.zenvinia.utility.promotehelper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens store pages: in the store app, or in the browser where there is none.
 */
public class MarketHelper {

	public static void openAppInMarket(Context context, String packageName) {
		open(context, "market://details?id=" + packageName,
				"https://play.google.com/store/apps/details?id=" + packageName);
	}

	public static void openDeveloperInGoogleMarket(Context context, String developer) {
		// Uri.encode percent-escapes spaces and reserved characters in both links, so Example
		// Games becomes Example%20Games.
		open(context, "market://search?q=pub:" + Uri.encode(developer),
				"https://play.google.com/store/apps/developer?id=" + Uri.encode(developer));
	}

	private static void open(Context context, String marketUri, String webUri) {
		try {
			// An ActivityNotFoundException here falls through to the web link.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)));
		} catch (ActivityNotFoundException e) {
			// This second start is not wrapped in a try, so its ActivityNotFoundException goes to
			// the caller.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
		}
	}
}
