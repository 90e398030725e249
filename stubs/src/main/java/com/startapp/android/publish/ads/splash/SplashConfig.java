/*
 * Stand-in for the ad SDK's newer API (an ad service, not served): how a splash looks. Index
 * codes start at 1; an unknown index gives the default (DEEP_BLUE, AUTO).
 */
package com.startapp.android.publish.ads.splash;

public class SplashConfig {

	public enum Theme {
		DEEP_BLUE, SKY, ASHEN_SKY, BLAZE, GLOOMY, OCEAN;

		public static Theme getByIndex(int index) {
			return index >= 1 && index <= values().length ? values()[index - 1] : DEEP_BLUE;
		}
	}

	public enum Orientation {
		PORTRAIT, LANDSCAPE, AUTO;

		public static Orientation getByIndex(int index) {
			return index >= 1 && index <= values().length ? values()[index - 1] : AUTO;
		}
	}

	private String appName;
	private Theme theme = Theme.DEEP_BLUE;
	private Orientation orientation = Orientation.AUTO;
	private byte[] logo;

	public SplashConfig setAppName(String appName) {
		this.appName = appName;
		return this;
	}

	public SplashConfig setLogo(byte[] logo) {
		this.logo = logo;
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

	@Override
	public String toString() {
		return appName + " (theme " + theme + ", orientation " + orientation + ", logo "
				+ (logo == null ? "none" : logo.length + " bytes") + ")";
	}
}
