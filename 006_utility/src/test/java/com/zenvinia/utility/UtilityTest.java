/*
 * Robolectric tests for the base activities' setup order, the ads config fetch and the ads type it
 * stores, AdManager's StartApp and AdMob ads, and the promote dialog with its pages, buttons and
 * store links. The shared calls list records in order what the activities' hooks, the click
 * listener and the config callback did; tests that check it clear it first. initAds builds an
 * activity, writes the config JSON to a file in its cache dir and runs the main looper until the
 * config callback has run. The later ads tests rely on the ads type that this call stored in the
 * app's preferences. showDialog sets two fixed promoted apps on the shared AppPromoteHelper, shows
 * the dialog and idles the looper so that the dialog's view exists.
 */
package com.zenvinia.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zenvinia.utility.activity.BaseActionbarActivity;
import com.zenvinia.utility.activity.BaseActivity;
import com.zenvinia.utility.adshelper.AdConfigPreferences;
import com.zenvinia.utility.adshelper.AdManager;
import com.zenvinia.utility.promotehelper.AppPromoteDialogFragment;
import com.zenvinia.utility.promotehelper.AppPromoteHelper;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

	/**
	 * Static, so the activities and the listener, which are not built by the test itself, can
	 * record into it; the tests assert on the order of its entries.
	 */
	static final List<String> calls = new ArrayList<String>();

	/**
	 * Each hook records itself. initViews reports whether a view of the returned layout is found,
	 * which holds only if the layout was set before it ran, and initialize reports whether the
	 * base class set context to this activity.
	 */
	public static class ActionbarScreen extends BaseActionbarActivity {
		protected int getActivityLayout() { calls.add("layout"); return R.layout.item_dialog_promote; }
		protected void initViews() { calls.add("initViews finds its views: " + (findViewById(R.id.tvTitle) != null)); }
		protected void initialize() { calls.add("initialize with context " + (context == this)); }
	}

	/**
	 * Same hooks over BaseActivity, checked against a view of a different layout.
	 */
	public static class Screen extends BaseActivity {
		protected int getActivityLayout() { calls.add("layout"); return R.layout.dialog_promote_app; }
		protected void initViews() { calls.add("initViews finds its views: " + (findViewById(R.id.pager) != null)); }
		protected void initialize() { calls.add("initialize with context " + (context == this)); }
	}

	/** The app's promote dialog listener; each call is recorded. */
	static final AppPromoteHelper.OnPromoteDialogClickListener LISTENER = new AppPromoteHelper.OnPromoteDialogClickListener() {
		public void OnMinimizeClicked() { calls.add("Minimize"); }
		public void OnExitClicked() { calls.add("Exit"); }
		public void OnDismissClicked() { calls.add("Dismiss"); }
	};

	/**
	 * Runs the tasks already due on the main looper, such as posted callbacks and pending fragment
	 * transactions; tasks posted with a later time stay queued.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** initAds with a config file holding the given JSON (or a missing file), until the listener is called. */
	private static Activity initAds(String json) throws Exception {
		// After the setup below, the list holds the activity's three hook entries, so the loop's
		// read of the last entry never meets an empty list.
		calls.clear();
		Activity activity = Robolectric.buildActivity(ActionbarScreen.class).setup().get();
		// When json is null nothing is written, so the file URI handed to initAds names a missing
		// file and the fetch fails.
		File config = new File(activity.getCacheDir(), "config.txt");
		if (json != null) {
			try (FileWriter out = new FileWriter(config)) {
				out.write(json);
			}
		}
		AdManager.initAds(activity, config.toURI().toString(), "startapp-id",
				() -> calls.add("config loaded on the main thread: " + (Looper.myLooper() == Looper.getMainLooper())));
		// Tries up to 500 times, 5 ms apart (about 2.5 s in all), idling the main looper after
		// each sleep, until the last entry is the config callback's; the callback runs only when
		// the main looper is run.
		for (int i = 0; i < 500 && !calls.get(calls.size() - 1).startsWith("config"); i++) {
			Thread.sleep(5);
			idle();
		}
		// Fails if the loop ran out before the callback, or if the callback ran off the main
		// thread.
		assertEquals("config loaded on the main thread: true", calls.get(calls.size() - 1));
		return activity;
	}

	@Test
	public void baseActivitiesSetTheLayoutThenInitViewsThenInitialize() {
		calls.clear();
		// setup takes each activity through creation, where the base class runs its hooks.
		Robolectric.buildActivity(ActionbarScreen.class).setup();
		Robolectric.buildActivity(Screen.class).setup();

		assertEquals(Arrays.asList("layout", "initViews finds its views: true", "initialize with context true",
				"layout", "initViews finds its views: true", "initialize with context true"), calls);
	}

	@Test
	public void initAdsStoresTheNumberGivenForThisPackageOnly() throws Exception {
		// Only the key equal to this package's name counts, so its 1 stores Admob and the other
		// key's 0 is not used.
		Activity activity = initAds("{\"com.zenvinia.utility\": 1, \"com.other\": 0}");
		assertEquals(AdManager.AdsType.Admob, AdConfigPreferences.getInstance(activity).getAdsType());

		// This config has no entry for this package, and the 1 stored before stays, so the type is
		// still Admob and not the fallback.
		initAds("{\"com.other\": 0}");
		assertEquals(AdManager.AdsType.Admob, AdConfigPreferences.getInstance(activity).getAdsType());
	}

	@Test
	public void initAdsCallsTheListenerOnTheMainThreadWhenTheFetchFails() throws Exception {
		Activity activity = initAds(null);

		// A failed fetch leaves StartApp, the type for 0 and the one getAdsType gives when nothing
		// is stored.
		assertEquals(AdManager.AdsType.StartApp, AdConfigPreferences.getInstance(activity).getAdsType());
	}

	@Test
	public void startAppInterstitialsLoadThenShowAndBannersAreNotAdded() throws Exception {
		Activity activity = initAds("{\"com.zenvinia.utility\": 0}");
		AdManager adManager = new AdManager(activity);

		// Loading with false shows nothing yet.
		adManager.loadInterstitialAds(false, "unused");
		assertNull(ShadowDialog.getLatestDialog());
		adManager.showInterstitialAds();
		// Moves the main looper's clock 500 ms ahead and runs what falls due, so a show posted
		// with a delay of up to that has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		adManager.loadInterstitialAds(true, "unused");
		// Two dialogs in all: the one shown before, and one that loading with true showed without
		// a call to show.
		assertEquals(2, ShadowDialog.getShownDialogs().size());

		LinearLayout parent = new LinearLayout(activity);
		adManager.addBanners(parent, "unused");
		// Under StartApp, addBanners adds no view to the parent.
		assertEquals(0, parent.getChildCount());
	}

	@Test
	public void admobBannerIsAddedAndHiddenWhenItFailsToLoad() throws Exception {
		Activity activity = initAds("{\"com.zenvinia.utility\": 1}");
		AdManager adManager = new AdManager(activity);
		LinearLayout parent = new LinearLayout(activity);

		adManager.addBanners(parent, "ca-app-pub-0000000000000000/0000000000");
		adManager.loadInterstitialAds(true, "ca-app-pub-0000000000000000/0000000001");
		adManager.showInterstitialAds();
		// addBanners put the AdView in as the parent's first child, and it stays visible until its
		// load fails.
		AdView adView = (AdView) parent.getChildAt(0);
		assertEquals(View.VISIBLE, adView.getVisibility());
		// After 65 s of main-looper time the loads have failed: the banner is GONE, and the
		// interstitial shown before it loaded put up no dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));

		assertEquals(View.GONE, adView.getVisibility());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void adsNumberPicksTheAdsTypeInItsOrder() {
		AdConfigPreferences preferences = AdConfigPreferences.getInstance(RuntimeEnvironment.getApplication());
		// Robolectric gives each test a fresh application, so nothing is stored yet, and that
		// reads as 0, StartApp.
		assertEquals(AdManager.AdsType.StartApp, preferences.getAdsType());
		preferences.setAdsNumber(1);
		assertEquals(AdManager.AdsType.Admob, preferences.getAdsType());
		preferences.setAdsNumber(0);
		assertEquals(AdManager.AdsType.StartApp, preferences.getAdsType());
		// 7 is past the last AdsType index, so getAdsType falls back to StartApp instead of
		// indexing out of range.
		preferences.setAdsNumber(7);
		assertEquals(AdManager.AdsType.StartApp, preferences.getAdsType());
	}

	/**
	 * The list is set before each show and replaces any earlier one, so every dialog sees exactly
	 * these two apps. The looper is idled so the dialog fragment's transaction has run and getView
	 * returns its view.
	 */
	private static AppPromoteDialogFragment showDialog(FragmentActivity activity, boolean exit,
			AppPromoteHelper.OnPromoteDialogClickListener listener) {
		AppPromoteHelper.getInstances(activity).setListPromotedApps(Arrays.asList(
				new AppPromoteHelper.AppPromote("Puzzle", "Example Games", "Match three", null, null, "com.example.puzzle"),
				new AppPromoteHelper.AppPromote("Words", "Example Words", "Find words", null, null, "com.example.words")));
		AppPromoteDialogFragment dialog = AppPromoteDialogFragment.showPromoteDialog(activity, R.color.green_400, exit, listener);
		idle();
		return dialog;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes, for the layout check
	public void exitDialogShowsAPagePerAppAndItsButtonsCallTheListenerAndDismiss() {
		FragmentActivity activity = Robolectric.buildActivity(ActionbarScreen.class).setup().get();
		calls.clear();
		AppPromoteDialogFragment dialog = showDialog(activity, true, LISTENER);
		ViewPager pager = (ViewPager) dialog.getView().findViewById(R.id.pager);

		// One page per promoted app, so two.
		assertEquals(2, pager.getAdapter().getCount());
		// Both pages are children of the pager here, the first at index 0 and the second at index
		// 1.
		assertEquals("Puzzle", ((TextView) pager.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
		assertEquals("Find words", ((TextView) pager.getChildAt(1).findViewById(R.id.tvMessage)).getText().toString());
		int width = activity.getResources().getDimensionPixelOffset(R.dimen.margin_320);
		// The height is 1.2 times the margin_320 dimension, cut to an int: were that 320 px, the
		// height would be 384.
		assertEquals((int) (width * 1.2f), dialog.getDialog().getWindow().getAttributes().height);
		assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.btnExit).getVisibility());
		// At the dialog's fixed size each view of a page and each button is shown whole.
		for (int id : new int[] { R.id.feature_image, R.id.appIcon, R.id.tvTitle, R.id.tvDeveloperName, R.id.tvMessage,
				R.id.btnInstall, R.id.btnDismiss, R.id.btnExit, R.id.btnMinimize }) {
			View view = dialog.getView().findViewById(id);
			Rect shown = new Rect();
			// A view passes only if it has a height and its visible rect on screen is as tall as
			// the view, so no part of it is clipped at the dialog's size.
			assertTrue(view.getGlobalVisibleRect(shown) && view.getHeight() > 0 && shown.height() == view.getHeight());
		}

		// Minimize calls the listener and removes the dialog fragment once the looper runs the
		// pending transaction.
		dialog.getView().findViewById(R.id.btnMinimize).performClick();
		idle();
		assertFalse(dialog.isAdded());
		// Exit and Dismiss are each clicked on a fresh dialog, so the list holds one entry per
		// button, in click order.
		showDialog(activity, true, LISTENER).getView().findViewById(R.id.btnExit).performClick();
		showDialog(activity, true, LISTENER).getView().findViewById(R.id.btnDismiss).performClick();
		assertEquals(Arrays.asList("Minimize", "Exit", "Dismiss"), calls);
	}

	@Test
	public void plainDialogHidesExitAndMinimizeAndWithoutListenerDismissStillCloses() {
		FragmentActivity activity = Robolectric.buildActivity(ActionbarScreen.class).setup().get();
		AppPromoteDialogFragment dialog = showDialog(activity, false, null);

		// With exit false, both Exit and Minimize are GONE.
		assertEquals(View.GONE, dialog.getView().findViewById(R.id.btnExit).getVisibility());
		assertEquals(View.GONE, dialog.getView().findViewById(R.id.btnMinimize).getVisibility());
		// With a null listener, Dismiss still closes the dialog without throwing.
		dialog.getView().findViewById(R.id.btnDismiss).performClick();
		idle();
		assertFalse(dialog.isAdded());
	}

	@Test
	public void pageClicksOpenTheAppsAndTheDevelopersStorePages() {
		ActivityController<ActionbarScreen> controller = Robolectric.buildActivity(ActionbarScreen.class).setup();
		FragmentActivity activity = controller.get();
		View page = ((ViewPager) showDialog(activity, false, LISTENER).getView().findViewById(R.id.pager)).getChildAt(0);

		// Each of these four views of the first page starts a view intent for the first app's
		// market link. getNextStartedActivity also takes the intent off the queue, so each check
		// sees only the intent from its own click.
		for (int id : new int[] { R.id.btnInstall, R.id.appIcon, R.id.tvTitle, R.id.app_content }) {
			page.findViewById(id).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals("market://details?id=com.example.puzzle", intent.getDataString());
		}
		page.findViewById(R.id.tvDeveloperName).performClick();
		// The developer name is URI-encoded, so its space becomes %20.
		assertEquals("market://search?q=pub:Example%20Games", shadowOf(activity).getNextStartedActivity().getDataString());

		// On rotation the system recreates the dialog and its pages; each page keeps its app.
		activity = controller.recreate().get();
		idle();
		page = ((ViewPager) activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.pager)).getChildAt(0);
		assertEquals("Puzzle", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
	}
}
