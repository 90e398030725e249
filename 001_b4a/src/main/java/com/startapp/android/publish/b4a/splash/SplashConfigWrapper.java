/*
 * Exposes a SplashConfig to B4A code under the short name "SplashConfig", with each setter writing
 * straight into the one wrapped SplashConfig. Either initialize or getDefaultSplashConfig must
 * supply that object before any setter runs, because every setter goes through getObject().
 * Setters return the same wrapper so B4A calls can be chained. Theme and orientation come in as
 * strings and are turned into enum values by name; the nested classes publish the strings to use.
 */
package com.startapp.android.publish.b4a.splash;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.startapp.android.publish.splash.SplashConfig;
import com.startapp.android.publish.splash.SplashConfig.Orientation;
import com.startapp.android.publish.splash.SplashConfig.Theme;

import java.io.ByteArrayOutputStream;

@BA.ShortName("SplashConfig")
public class SplashConfigWrapper extends AbsObjectWrapper<SplashConfig> {


	public void initialize(BA ba) {
		setObject(new SplashConfig());
	}

	public static SplashConfigWrapper getDefaultSplashConfig(BA ba) {
		SplashConfig defaultConfig = SplashConfig.getDefaultSplashConfig();
		// ConvertToWrapper places the library's default config inside a fresh wrapper, so later
		// setters change that default object rather than a new SplashConfig.
		return (SplashConfigWrapper)
				ConvertToWrapper(new SplashConfigWrapper(), defaultConfig);
	}

	public SplashConfigWrapper setTheme(BA ba, String themeStr) {
		SplashConfig.Theme theme = SplashConfig.Theme.getByName(themeStr);
		getObject().setTheme(theme);
		return this;
	}
	
	public SplashConfigWrapper setAppName(BA ba, String appName) {
		getObject().setAppName(appName);
		return this;
	}
	
	public SplashConfigWrapper setLogo(BA ba, Bitmap resource) {
		ByteArrayOutputStream byteArrayOutputStream = 
						new ByteArrayOutputStream();
		// The logo is handed over as PNG bytes; PNG is lossless, so the quality value of 100 has
		// no effect on the output.
		resource.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream) ;
		byte[] byteArray = byteArrayOutputStream .toByteArray();
		
		getObject().setLogo(byteArray);
		return this;
	}
	
	public SplashConfigWrapper setOrientation(BA ba, String orientation) {
		getObject().setOrientation(SplashConfig.Orientation.getByName(orientation));
		return this;
	}
	
	@BA.ShortName("Theme")
	public static final class ThemeTypeWrapper {
		/**
		 * These strings come from the Theme enum's toString, giving B4A code the values to pass to
		 * setTheme.
		 */
		public static final String DEEP_BLUE = Theme.DEEP_BLUE.toString();
		public static final String SKY = Theme.SKY.toString();
		public static final String ASHEN_SKY = Theme.ASHEN_SKY.toString();
		public static final String BLAZE = Theme.BLAZE.toString();
		public static final String GLOOMY = Theme.GLOOMY.toString();
		public static final String OCEAN = Theme.OCEAN.toString();
	}

	@BA.ShortName("Orientation")
	public static final class OrientationB4A {
		/**
		 * These strings come from the Orientation enum's toString, giving B4A code the values to
		 * pass to setOrientation.
		 */
		public static final String PORTRAIT = Orientation.PORTRAIT.toString();
		public static final String LANDSCAPE = Orientation.LANDSCAPE.toString();
		public static final String AUTO = Orientation.AUTO.toString();
	}

}
