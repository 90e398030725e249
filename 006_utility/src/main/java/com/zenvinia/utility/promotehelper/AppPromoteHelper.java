/*
 * Keeps the apps to promote in one list on a single shared instance, which callers set before the
 * promote dialog is shown and read back through the same instance. AppPromote carries one app's
 * texts, image links and package name, and OnPromoteDialogClickListener takes the dialog's
 * minimize, exit and dismiss clicks.
 */
package com.zenvinia.utility.promotehelper;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the apps that the app promotes; the app hands them in before it shows the promote dialog.
 */
public class AppPromoteHelper {

	private static AppPromoteHelper instance;

	/**
	 * Starts empty, so a reader gets an empty list rather than null until a list is set.
	 */
	private List<AppPromote> listPromotedApps = new ArrayList<AppPromote>();

	/**
	 * Creates the instance on the first call and returns it on every later one; synchronized, so
	 * two first calls on different threads cannot make two instances.
	 */
	public static synchronized AppPromoteHelper getInstances(Context context) {
		if (instance == null) {
			instance = new AppPromoteHelper();
		}
		return instance;
	}

	public List<AppPromote> getListPromotedApps() {
		return listPromotedApps;
	}

	public void setListPromotedApps(List<AppPromote> listPromotedApps) {
		// Replaces the list rather than adding to it, and keeps the caller's list itself, so later
		// changes to that list show through to every reader of the shared instance.
		this.listPromotedApps = listPromotedApps;
	}

	/**
	 * Serializable, so it can be put in a Bundle; all six fields are Strings, which serialize as
	 * they are.
	 */
	public static class AppPromote implements Serializable {
		public String title;
		public String developer;
		public String message;
		public String iconApp;
		public String banner_image_url;
		public String packageName;

		public AppPromote(String title, String developer, String message, String iconApp, String banner_image_url,
				String packageName) {
			this.title = title;
			this.developer = developer;
			this.message = message;
			this.iconApp = iconApp;
			this.banner_image_url = banner_image_url;
			this.packageName = packageName;
		}
	}

	public interface OnPromoteDialogClickListener {
		void OnMinimizeClicked();

		void OnExitClicked();

		void OnDismissClicked();
	}
}
