/*
 * Stand-in for the ad SDK's older API (an ad service, not served): how a splash looks. Index
 * codes start at 1; an unknown index or name gives the default (DEEP_BLUE, AUTO).
 */
package com.startapp.android.publish.splash;

import android.graphics.drawable.Drawable;

public class SplashConfig {

	public enum Theme {
		DEEP_BLUE, SKY, ASHEN_SKY, BLAZE, GLOOMY, OCEAN;

		public static Theme getByIndex(int index) {
			return index >= 1 && index <= values().length ? values()[index - 1] : DEEP_BLUE;
		}

		public static Theme getByName(String name) {
			for (Theme theme : values()) {
				if (theme.name().equals(name)) {
					return theme;
				}
			}
			return DEEP_BLUE;
		}
	}

	public enum Orientation {
		PORTRAIT, LANDSCAPE, AUTO;

		public static Orientation getByIndex(int index) {
			return index >= 1 && index <= values().length ? values()[index - 1] : AUTO;
		}

		public static Orientation getByName(String name) {
			for (Orientation orientation : values()) {
				if (orientation.name().equals(name)) {
					return orientation;
				}
			}
			return AUTO;
		}
	}

	private String appName;
	private Theme theme = Theme.DEEP_BLUE;
	private Orientation orientation = Orientation.AUTO;
	private byte[] logoBytes;
	private Drawable logoDrawable;

	public static SplashConfig getDefaultSplashConfig() {
		return new SplashConfig();
	}

	public String getAppName() {
		return appName;
	}

	public SplashConfig setAppName(String appName) {
		this.appName = appName;
		return this;
	}

	public SplashConfig setTheme(Theme theme) {
		this.theme = theme;
		return this;
	}

	public SplashConfig setOrientation(Orientation orientation) {
		this.orientation = orientation;
		return this;
	}

	public SplashConfig setLogo(byte[] logo) {
		this.logoBytes = logo;
		return this;
	}

	public SplashConfig setLogo(Drawable logo) {
		this.logoDrawable = logo;
		return this;
	}

	@Override
	public String toString() {
		String logo = logoBytes != null ? logoBytes.length + " PNG bytes"
				: logoDrawable != null ? logoDrawable.getIntrinsicWidth() + "x" + logoDrawable.getIntrinsicHeight() + " drawable" : "none";
		return appName + " (theme " + theme + ", orientation " + orientation + ", logo " + logo + ")";
	}
}
