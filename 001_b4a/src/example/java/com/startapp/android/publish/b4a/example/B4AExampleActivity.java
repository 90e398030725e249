/*
 * Plays the part of a B4A activity module against the ad wrappers. onCreate sets a FrameLayout as
 * the root panel and builds a BA over the inner Module, whose methods act as event subs. It then
 * initialises the SDK, shows a splash, loads a rewarded video, adds and removes banners, and loads
 * native ads. Each load or show call passes a listener name such as "Ad1" or "Display". The Module
 * method named by that prefix plus the event receives the result, and those subs call back into
 * the shared ad, nativeAd and ba fields.
 */
package com.startapp.android.publish.b4a.example;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;

import com.startapp.android.publish.b4a.AdWrapper;
import com.startapp.android.publish.b4a.SDKAdPreferencesWrapper;
import com.startapp.android.publish.b4a.StartAppAdWrapper;
import com.startapp.android.publish.b4a.StartAppSDKWrapper;
import com.startapp.android.publish.b4a.banner.BannerWrapper;
import com.startapp.android.publish.b4a.model.AdPreferencesWrapper;
import com.startapp.android.publish.b4a.nativead.NativeAdDetailsWrapper;
import com.startapp.android.publish.b4a.nativead.NativeAdPreferencesWrapper;
import com.startapp.android.publish.b4a.nativead.StartAppNativeAdWrapper;
import com.startapp.android.publish.b4a.splash.SplashConfigWrapper;

/**
 * Does a B4A activity module's part: one root panel, a BA whose event subs print what they get,
 * and the module's calls through the wrappers.
 */
public class B4AExampleActivity extends Activity {

	/**
	 * Set in onCreate before any load starts; the event subs use it to show, close and read ads.
	 */
	private BA ba;
	/**
	 * Shared between onCreate, which loads it, and the Ad1 and Display subs, which show and close
	 * it.
	 */
	private final StartAppAdWrapper ad = new StartAppAdWrapper();
	private final StartAppNativeAdWrapper nativeAd = new StartAppNativeAdWrapper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Becomes the content view's first child; printBanners later reads child 0 of the content
		// view and lists its children.
		setContentView(new FrameLayout(this));
		// The Module instance holds the subs; its method names are the lower-cased listener names
		// passed below plus the event name.
		ba = new BA(this, new Module());

		SDKAdPreferencesWrapper sdkPreferences = new SDKAdPreferencesWrapper();
		sdkPreferences.initialize(ba);
		sdkPreferences.setGender(ba, SDKAdPreferencesWrapper.GenderTypeWrapper.FEMALE).setAge(ba, 30);
		// Comes before every load: the test shows a load returning false after an init with a null
		// app id, and true after any init form.
		StartAppSDKWrapper.initWithSDKPreferences(ba, "example-app-id", sdkPreferences, true);

		AdPreferencesWrapper preferences = new AdPreferencesWrapper();
		preferences.initialize(ba);
		preferences.setKeywords(ba, "games").addCategory(ba, "Puzzle");

		// A 48x48 bitmap of one flat colour serves as the splash logo.
		Bitmap logo = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
		logo.eraseColor(Color.rgb(0xF5, 0x7C, 0x00));
		SplashConfigWrapper splashConfig = new SplashConfigWrapper();
		splashConfig.initialize(ba);
		splashConfig.setAppName(ba, "B4A example").setTheme(ba, SplashConfigWrapper.ThemeTypeWrapper.OCEAN)
				.setOrientation(ba, SplashConfigWrapper.OrientationB4A.PORTRAIT).setLogo(ba, logo);
		// savedInstanceState is null only on first creation, so the splash shows then and not
		// after a recreation; its hide event goes to splash_splashhidden.
		StartAppAdWrapper.showSplashWithSplashConfigAndAdPreferencesAndListener(ba, savedInstanceState == null,
				splashConfig, preferences, "Splash");

		ad.initialize(ba);
		// Completion of the rewarded video raises video_videocompleted on the Module.
		ad.setVideoListener(ba, "Video");
		// Raises ad1_receivead or ad1_failedtoreceivead; the ad is shown from the receive sub, not
		// here.
		ad.loadAdWithAdModeAndAdPreferencesAndListener(ba, StartAppAdWrapper.AdModeTypeWrapper.REWARDED_VIDEO,
				preferences, "Ad1");

		// Adds a banner at TOP; addBanner then places one elsewhere, so removing TOP below leaves
		// the second banner in place.
		BannerWrapper.addBannerWithPositionAndType(ba, BannerWrapper.BannerPositionWrapper.TOP,
				BannerWrapper.BannerTypeWrapper.STANDARD);
		BannerWrapper.addBanner(ba);
		// Printed before and after the removal so the change in the panel's children is visible.
		printBanners("banners added");
		BannerWrapper.removeBannerFromPosition(ba, BannerWrapper.BannerPositionWrapper.TOP);
		printBanners("top banner removed");

		NativeAdPreferencesWrapper nativePreferences = new NativeAdPreferencesWrapper();
		nativePreferences.initialize(ba);
		// Asks for three native ads with their images fetched automatically at 100x100.
		nativePreferences.setAdsNumber(ba, 3).setAutoBitmapDownload(ba, true)
				.setImageSize(ba, NativeAdPreferencesWrapper.NativeAdBitmapSizeWrapper.SIZE100X100);
		nativeAd.initialize(ba);
		nativeAd.loadAdWithAdPreferencesAndListener(ba, nativePreferences, "Native");
	}

	/**
	 * Lists the simple class name and id of each child of the content view's first child.
	 */
	private void printBanners(String when) {
		ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
		ViewGroup main = (ViewGroup) content.getChildAt(0);
		StringBuilder views = new StringBuilder();
		for (int i = 0; i < main.getChildCount(); i++) {
			views.append(' ').append(main.getChildAt(i).getClass().getSimpleName()).append('#').append(main.getChildAt(i).getId());
		}
		System.out.println("[module] " + when + ", views over the root panel:" + views);
	}

	/** The module's event subs, named listener_eventname as B4A names them. */
	private class Module {

		void ad1_receivead(AdWrapper received) {
			System.out.println("[module] Ad1_ReceiveAd: state " + received.getState());
			// Showing from inside the receive event means the ad has loaded; the Display listener
			// gets the display events, and the boolean result is printed.
			System.out.println("[module] ShowWithListener: " + ad.showAdWithListener(ba, "Display"));
		}

		void ad1_failedtoreceivead(AdWrapper failed) {
			System.out.println("[module] Ad1_FailedToReceiveAd: " + failed.getErrorMessage());
		}

		void display_addisplayed(AdWrapper shown) {
			System.out.println("[module] Display_AdDisplayed; the module closes the ad");
			// In the test, closing after display raises the hidden event, so this leads on to
			// display_adhidden.
			ad.close(ba);
		}

		void display_adhidden(AdWrapper hidden) {
			System.out.println("[module] Display_AdHidden: state " + hidden.getState());
		}

		void video_videocompleted() {
			System.out.println("[module] Video_VideoCompleted");
		}

		void splash_splashhidden() {
			System.out.println("[module] Splash_SplashHidden");
		}

		void native_receivead(AdWrapper received) {
			// Read in the receive sub, after the load; before any load the test gets null here.
			NativeAdDetailsWrapper[] details = nativeAd.getNativeAds(ba);
			System.out.println("[module] Native_ReceiveAd: " + details.length + " native ads");
			for (NativeAdDetailsWrapper detail : details) {
				System.out.println("[module]   " + detail.getTitle(ba) + " | " + detail.getCategory(ba) + " | "
						+ detail.getInstalls(ba) + " installs | rating " + detail.getRating(ba) + " | image "
						+ detail.getImageBitmap(ba).getWidth() + "px");
				// Reports an impression for each ad as it is printed.
				detail.sendImpression(ba);
			}
		}
	}
}
