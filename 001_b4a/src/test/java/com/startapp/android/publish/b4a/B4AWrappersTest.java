/*
 * Robolectric tests that drive the B4A wrappers through a BA bound to the nested Module, whose
 * methods record each event name and the ad it came with. setUp builds an activity with a
 * FrameLayout root and initialises the SDK with an app id before each test; tests that need a
 * failing load re-init with a null id. Tests idle the main looper before checking module.events,
 * since events arrive through it. adScreenChild clicks a view inside the latest dialog to act as a
 * tap on the shown ad.
 */
package com.startapp.android.publish.b4a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.SDKAdPreferences;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.utils.AdScreen;
import com.startapp.android.publish.b4a.banner.BannerWrapper;
import com.startapp.android.publish.b4a.model.AdDetailsWrapper;
import com.startapp.android.publish.b4a.model.AdPreferencesWrapper;
import com.startapp.android.publish.b4a.nativead.NativeAdDetailsWrapper;
import com.startapp.android.publish.b4a.nativead.NativeAdPreferencesWrapper;
import com.startapp.android.publish.b4a.nativead.StartAppNativeAdWrapper;
import com.startapp.android.publish.b4a.splash.SplashConfigWrapper;
import com.startapp.android.publish.b4a.util.B4AUtil;
import com.startapp.android.publish.b4a.util.ListenerFactory;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.model.AdDetails;
import com.startapp.android.publish.model.AdPreferences;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class B4AWrappersTest {

	/** A B4A module's event subs; each records its name and the ad it got. */
	static class Module {
		/**
		 * Every event in order of arrival; tests compare the whole list, so any extra event fails
		 * them.
		 */
		final List<String> events = new ArrayList<String>();
		/**
		 * The ad from the latest event; the video and splash subs set it to null, since their
		 * events carry none.
		 */
		AdWrapper lastAd;

		void record(String event, AdWrapper ad) {
			events.add(event);
			lastAd = ad;
		}

		/**
		 * Each name is listener_eventname in lower case; the tests use the listener names Ad,
		 * Show, Video, Splash and Nat.
		 */
		void ad_receivead(AdWrapper ad) { record("ad_receivead", ad); }
		void ad_failedtoreceivead(AdWrapper ad) { record("ad_failedtoreceivead", ad); }
		void show_addisplayed(AdWrapper ad) { record("show_addisplayed", ad); }
		void show_adhidden(AdWrapper ad) { record("show_adhidden", ad); }
		void show_adclicked(AdWrapper ad) { record("show_adclicked", ad); }
		void show_adnotdisplayed(AdWrapper ad) { record("show_adnotdisplayed", ad); }
		void video_videocompleted() { record("video_videocompleted", null); }
		void splash_splashhidden() { record("splash_splashhidden", null); }
		void nat_receivead(AdWrapper ad) { record("nat_receivead", ad); }
	}

	private Activity activity;
	private final Module module = new Module();
	private BA ba;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Gives the content view a known first child, which the banner test compares against.
		activity.setContentView(new FrameLayout(activity));
		ba = new BA(activity, module);
		// A valid init before each test, so loads succeed unless a test re-inits with a null id.
		StartAppSDKWrapper.init(ba, "app-id", true);
	}

	private static void idle() {
		// Runs every task waiting on the main looper, delivering the events queued so far.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks child index of the first view under the content of the latest dialog, which is the ad
	 * screen, then idles so the resulting event is delivered.
	 */
	private static void adScreenChild(int index) {
		Dialog screen = ShadowDialog.getLatestDialog();
		ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
		((ViewGroup) content.getChildAt(0)).getChildAt(index).performClick();
		idle();
	}

	private AdWrapper adOf(StartAppAd ad) {
		// Wraps an SDK ad in an AdWrapper, as an event sub would receive it.
		return (AdWrapper) AbsObjectWrapper.ConvertToWrapper(new AdWrapper(), ad);
	}

	@Test
	public void everyInitFormRegistersTheB4AWrapperAndEnablesLoads() {
		final SDKAdPreferencesWrapper preferences = new SDKAdPreferencesWrapper();
		preferences.initialize(ba);
		Runnable[] forms = {
				() -> StartAppSDKWrapper.init(ba, "app-id", true),
				() -> StartAppSDKWrapper.initWithSDKPreferences(ba, "app-id", preferences, false),
				() -> StartAppSDKWrapper.initWithAccountId(ba, "account", "app-id", true),
				() -> StartAppSDKWrapper.initWithAccountIdAndSDKPreferences(ba, "account", "app-id", preferences, true) };
		for (Runnable form : forms) {
			// Resets to the failing state before each form, so each form is checked on its own.
			StartAppSDKWrapper.init(ba, null, true);
			assertFalse(adOf(new StartAppAd(activity)).load());
			form.run();
			assertTrue(adOf(new StartAppAd(activity)).load());
		}
		// Passes if any init logged the line; it does not count how many did.
		assertTrue(ShadowLog.getLogsForTag("StartAppSDK").stream().anyMatch(l -> l.msg.equals("Wrapper added: B4A 1.1")));
	}

	@Test
	public void interstitialLoadRaisesReceiveAdOrFailedToReceiveAd() {
		StartAppAdWrapper ad = new StartAppAdWrapper();
		ad.initialize(ba);
		// A valid load gives one receive event, with the ad in state READY.
		ad.loadAdWithAdModeAndListener(ba, StartAppAdWrapper.AdModeTypeWrapper.FULLPAGE, "Ad");
		idle();
		assertEquals(Arrays.asList("ad_receivead"), module.events);
		assertEquals("READY", module.lastAd.getState());

		// A null app id makes the next load fail, appending a failed event that carries an error
		// message.
		StartAppSDKWrapper.init(ba, null, true);
		AdPreferencesWrapper preferences = new AdPreferencesWrapper();
		preferences.initialize(ba);
		// The mode is given as text here; the enum constants above are used the same way.
		ad.loadAdWithAdModeAndAdPreferencesAndListener(ba, "OFFERWALL", preferences, "Ad");
		idle();
		assertEquals(Arrays.asList("ad_receivead", "ad_failedtoreceivead"), module.events);
		assertNotNull(module.lastAd.getErrorMessage());
	}

	@Test
	public void showRaisesDisplayedClickedAndOnCloseVideoCompletedAndHidden() {
		StartAppAdWrapper ad = new StartAppAdWrapper();
		ad.initialize(ba);
		ad.setVideoListener(ba, "Video");
		ad.loadAdWithAdMode(ba, StartAppAdWrapper.AdModeTypeWrapper.REWARDED_VIDEO);
		ad.onResume();

		// The expected order: displayed; clicked, from tapping child 0 of the ad screen; then, on
		// close, video completed before hidden.
		assertTrue(ad.showAdWithListener(ba, "Show"));
		adScreenChild(0);
		ad.close(ba);
		idle();
		assertEquals(Arrays.asList("show_addisplayed", "show_adclicked", "video_videocompleted", "show_adhidden"),
				module.events);

		// A shown and closed ad cannot be shown again: show returns false and raises not-displayed
		// as the fifth event.
		assertFalse(ad.showAdWithListener(ba, "Show"));
		idle();
		assertEquals("show_adnotdisplayed", module.events.get(4));
	}

	@Test
	public void splashShowsOnFirstCreationOnlyAndRaisesSplashHidden() {
		SplashConfigWrapper config = SplashConfigWrapper.getDefaultSplashConfig(ba);
		AdPreferencesWrapper preferences = new AdPreferencesWrapper();
		preferences.initialize(ba);

		// With false nothing is shown, so no dialog exists yet.
		StartAppAdWrapper.showSplashWithSplashConfigAndAdPreferencesAndListener(ba, false, config, preferences, "Splash");
		assertNull(ShadowDialog.getLatestDialog());

		StartAppAdWrapper.showSplashWithSplashConfigAndAdPreferencesAndListener(ba, true, config, preferences, "Splash");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Advancing the clock by the splash duration hides it and raises the one hidden event.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdScreen.SPLASH_MILLIS));
		assertEquals(Arrays.asList("splash_splashhidden"), module.events);

		// These four forms take no listener, so no event is added; together with the earlier show
		// they make five dialogs.
		StartAppAdWrapper.showSplash(ba, true);
		StartAppAdWrapper.showSplashWithSplashConfig(ba, true, config);
		StartAppAdWrapper.showSplashWithAdPreferences(ba, true, preferences);
		StartAppAdWrapper.showSplashWithSplashConfigAndAdPreferences(ba, true, config, preferences);
		assertEquals(5, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void adObjectForwardsStateExtraDataErrorLoadShowAndNotDisplayedReason() {
		AdWrapper ad = adOf(new StartAppAd(activity));
		ad.setExtraData("level 3");
		ad.setErrorMessage("none");
		ad.setState(AdWrapper.AdStateWrapper.PROCESSING);
		assertEquals("level 3", ad.getExtraData());
		assertEquals("none", ad.getErrorMessage());
		assertEquals("PROCESSING", ad.getState());
		assertEquals(activity, ad.getContext());

		// A load with preferences makes the ad ready; the first show succeeds, and the second
		// returns false with reason AD_NOT_READY.
		assertTrue(ad.load(new AdPreferences()));
		assertTrue(ad.isReady());
		assertTrue(ad.show());
		assertFalse(ad.show());
		assertEquals("AD_NOT_READY", ad.getNotDisplayedReason());
	}

	@Test
	public void adPreferencesCopyAndReadBackWhatWasSet() {
		AdPreferencesWrapper preferences = new AdPreferencesWrapper();
		preferences.initialize(ba);
		preferences.setGender(ba, SDKAdPreferencesWrapper.GenderTypeWrapper.MALE).setAge(ba, 25)
				.setLatitude(ba, 32.1).setKeywords(ba, "games").addCategory(ba, "Puzzle");
		AdPreferencesWrapper copy = new AdPreferencesWrapper();
		// The copy is taken before the later changes, so it keeps age 25 while the original's age
		// becomes 18-24.
		copy.initializeFromAdPreferences(ba, preferences);
		preferences.setAgeRange(ba, "18-24");
		// Adding to the returned list leaves the stored categories at one entry, so changes to
		// that list have no effect.
		preferences.getCategories(ba).add("changed");

		assertEquals(SDKAdPreferencesWrapper.GenderTypeWrapper.MALE, copy.getGender(ba));
		// Age reads back as text, and setting an age range replaces the age.
		assertEquals("25", copy.getAge(ba));
		assertEquals("18-24", preferences.getAge(ba));
		assertEquals(Double.valueOf(32.1), copy.getLatitude(ba));
		assertEquals(Arrays.asList("Puzzle"), preferences.getCategories(ba));
		// Exclusions that were never set read back as null.
		assertNull(preferences.getCategoriesExclude(ba));

		SDKAdPreferencesWrapper sdkPreferences = new SDKAdPreferencesWrapper();
		sdkPreferences.initialize(ba);
		sdkPreferences.setGender(ba, SDKAdPreferencesWrapper.GenderTypeWrapper.FEMALE).setAge(ba, 30);
		assertEquals(SDKAdPreferences.Gender.FEMALE, sdkPreferences.getGender(ba));
		assertEquals("30", sdkPreferences.getAge(ba));
	}

	@Test
	public void bannersAreAddedOncePerPositionAndRemovedOneOrBoth() {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		View root = content.getChildAt(0);
		BannerWrapper.addBannerWithPositionAndType(ba, BannerWrapper.BannerPositionWrapper.TOP,
				BannerWrapper.BannerTypeWrapper.STANDARD);
		// A second add at TOP is ignored, so the STANDARD banner stays there.
		BannerWrapper.addBannerWithPositionAndType(ba, BannerWrapper.BannerPositionWrapper.TOP,
				BannerWrapper.BannerTypeWrapper.THREED);
		BannerWrapper.addBanner(ba);

		ViewGroup main = (ViewGroup) content.getChildAt(0);
		// The banners put the old root panel into a new container at index 0, with the banners
		// after it.
		assertEquals(root, main.getChildAt(0));
		assertEquals(3, main.getChildCount());
		// The TOP banner has id 102, and the one from addBanner has 101.
		assertTrue(main.findViewById(102) instanceof BannerStandard);
		assertEquals(Banner.class, main.findViewById(101).getClass());

		BannerWrapper.removeBannerFromPosition(ba, BannerWrapper.BannerPositionWrapper.TOP);
		assertNull(main.findViewById(102));
		assertNotNull(main.findViewById(101));
		// removeBanner takes the remaining banner away, leaving only the root panel.
		BannerWrapper.removeBanner(ba);
		assertEquals(1, main.getChildCount());
	}

	@Test
	public void nativeLoadListsAsManyAdsAsAskedWithImpressionAndClick() {
		StartAppNativeAdWrapper nativeAd = new StartAppNativeAdWrapper();
		nativeAd.initialize(ba);
		// No ads before any load.
		assertNull(nativeAd.getNativeAds(ba));
		NativeAdPreferencesWrapper preferences = new NativeAdPreferencesWrapper();
		preferences.initialize(ba);
		preferences.setAdsNumber(ba, 3).setAutoBitmapDownload(ba, true)
				.setImageSize(ba, NativeAdPreferencesWrapper.NativeAdBitmapSizeWrapper.SIZE72X72);

		nativeAd.loadAdWithAdPreferencesAndListener(ba, preferences, "Nat");
		idle();
		NativeAdDetailsWrapper[] ads = nativeAd.getNativeAds(ba);

		assertEquals(Arrays.asList("nat_receivead"), module.events);
		// Three ads as asked, titles numbered from 1, and images 72 px wide as set.
		assertEquals(3, ads.length);
		assertEquals("Native ad 2", ads[1].getTitle(ba));
		assertEquals(72, ads[0].getImageBitmap(ba).getWidth());
		ads[2].sendImpression(ba);
		// The click starts an activity whose data is a market link built from getPackacgeName.
		ads[2].sendClick(ba);
		Intent click = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=" + ads[2].getPackacgeName(ba), click.getDataString());
	}

	@Test
	public void splashConfigTakesThemeNameOrientationAndLogoAsPng() {
		SplashConfigWrapper config = new SplashConfigWrapper();
		config.initialize(ba);
		Bitmap logo = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		config.setTheme(ba, SplashConfigWrapper.ThemeTypeWrapper.GLOOMY).setAppName(ba, "Game")
				.setOrientation(ba, SplashConfigWrapper.OrientationB4A.LANDSCAPE).setLogo(ba, logo);

		// The config's object prints its name, theme, orientation and logo size; the regex needs a
		// nonzero PNG byte count, so the logo was encoded.
		assertTrue(config.getObject().toString().matches("Game \\(theme GLOOMY, orientation LANDSCAPE, logo [1-9]\\d* PNG bytes\\)"));
	}

	@Test
	public void adDetailsGettersReadTheirOwnFields() {
		AdDetailsWrapper details = new AdDetailsWrapper();
		// Each of the seven constructor values differs, so a getter that read the wrong field
		// would fail.
		details.setObject(new AdDetails("Title", "About", "https://img.example/1.png", 4f, "com.example.game", "5000+", "Puzzle"));

		assertEquals("Puzzle", details.getCategory(ba));
		assertEquals("5000+", details.getInstalls(ba));
		assertEquals("com.example.game", details.getPackageName(ba));
	}

	@Test
	public void textsMapToSdkValuesWithTheirFallbacks() {
		assertEquals(StartAppAd.AdMode.REWARDED_VIDEO, StartAppAdWrapper.AdModeTypeWrapper.parseAdMode("REWARDED_VIDEO"));
		assertEquals(StartAppAd.AdMode.AUTOMATIC, StartAppAdWrapper.AdModeTypeWrapper.parseAdMode("rewarded_video"));
		assertEquals(StartAppAd.AdMode.AUTOMATIC, StartAppAdWrapper.AdModeTypeWrapper.parseAdMode(null));

		assertEquals(Ad.AdState.READY, AdWrapper.AdStateWrapper.getState("READY"));
		assertEquals(Ad.AdState.UN_INITIALIZED, AdWrapper.AdStateWrapper.getState("ready"));

		assertEquals(SDKAdPreferences.Gender.MALE, SDKAdPreferencesWrapper.GenderTypeWrapper.parseGender("m"));
		assertEquals(SDKAdPreferences.Gender.FEMALE, SDKAdPreferencesWrapper.GenderTypeWrapper.parseGender("other"));

		assertEquals(1, BannerWrapper.BannerPositionWrapper.getIndex("BOTTOM"));
		assertEquals(2, BannerWrapper.BannerPositionWrapper.getIndex("MIDDLE"));
		assertEquals("TOP", BannerWrapper.BannerPositionWrapper.getByIndex(7));
		assertEquals("STANDARD", BannerWrapper.BannerTypeWrapper.getByIndex(2));
		assertEquals("THREED", BannerWrapper.BannerTypeWrapper.getByIndex(9));
	}

	@Test
	public void parseWrapperGivesNullForNullOrUninitializedWrapper() {
		AdPreferencesWrapper uninitialized = new AdPreferencesWrapper();
		assertNull(B4AUtil.parseWrapper(null));
		// A wrapper without initialize gives null, as null does; after initialize it gives an
		// object.
		assertNull(B4AUtil.parseWrapper(uninitialized));
		uninitialized.initialize(ba);
		assertNotNull(B4AUtil.parseWrapper(uninitialized));
	}

	@Test
	public void eventNamesAreLowerCasedAndAMissingSubIsOnlyLogged() {
		// The listener name AD is lower-cased, so ad_receivead is called.
		ListenerFactory.createAdEventListener(ba, "AD").onReceiveAd(new StartAppAd(activity));
		// No sub named missing_splashhidden exists, so the event is only logged under StartAppB4A
		// and nothing is recorded.
		ListenerFactory.createSplashHideListener(ba, "Missing").splashHidden();
		idle();

		assertEquals(Arrays.asList("ad_receivead"), module.events);
		assertTrue(ShadowLog.getLogsForTag("StartAppB4A").stream()
				.anyMatch(l -> l.msg.equals("Event name doesn't exist: missing_splashhidden")));
	}
}
