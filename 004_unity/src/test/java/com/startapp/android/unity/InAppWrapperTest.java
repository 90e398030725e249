/*
 * Tests InAppWrapper under Robolectric over an activity whose content is one plain View, with
 * init("app-id", true) done in setUp. Outcomes are read from four places: ShadowLog messages, the
 * dialogs ShadowDialog saw, the ordered calls of a Recorder passed as every kind of listener, and
 * views found by id. Id 20 is the exit ad's cover and banners use 100 plus their position. In the
 * ad screen, child 0 is a TextView that counts as the ad click and child 1 closes the ad.
 */
package com.startapp.android.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.banner3d.Banner3D;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InAppWrapperTest {

	/** Records what the SDK and the bridge report, as a game's listeners would get it. */
	static class Recorder implements AdEventListener, AdDisplayListener, AdBannerListener {
		/**
		 * Each test gets a new instance, so the list starts empty.
		 */
		final List<String> calls = new ArrayList<String>();

		public void onReceiveAd(Ad ad) { calls.add("received"); }
		public void onFailedToReceiveAd(Ad ad) { calls.add("failed"); }
		public void adHidden(Ad ad) { calls.add("hidden"); }
		public void adDisplayed(Ad ad) { calls.add("displayed"); }
		public void adClicked(Ad ad) { calls.add("clicked"); }
		public void adNotDisplayed(Ad ad) { calls.add("not displayed"); }
		/**
		 * onReceiveAd is overloaded by parameter, so one object serves both the ad and the banner
		 * listeners.
		 */
		public void onReceiveAd() { calls.add("banner received"); }
		public void onFailedToReceiveAd(String errorMessage) { calls.add("banner failed: " + errorMessage); }
		public void onClick() { calls.add("banner clicked"); }
	}

	private Activity activity;
	private View game;
	private InAppWrapper wrapper;
	private final Recorder recorder = new Recorder();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		game = new View(activity);
		activity.setContentView(game);
		wrapper = new InAppWrapper(activity);
		wrapper.init("app-id", true);
	}

	private static boolean logged(String message) {
		// Matches the exact message under any tag.
		return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals(message));
	}

	private static ViewGroup adScreen() {
		return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
	}

	private static void clickAdScreen(int child) {
		adScreen().getChildAt(child).performClick();
		// Idling runs the callbacks the click posted before the test reads them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The loop idles the paused main looper while the call runs on another thread. A call that
	 * waits on work posted to the main thread could never finish without it.
	 */
	private static boolean onScriptThread(FutureTask<Boolean> call) throws Exception {
		new Thread(call).start();
		while (!call.isDone()) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		return call.get();
	}

	@Test
	public void initReportsTheUnityWrapperAndShowsNoSplash() {
		// The three-argument form takes an account before the app id.
		wrapper.init("account", "app-id", false);
		wrapper.setUserConsent("pas", 5L, true);

		assertTrue(logged("Wrapper added: Unity " + GeneratedConstants.UNITY_WRAPPER_VERSION));
		assertTrue(logged("User consent pas at 5: true"));
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void loadReportsToTheListenerAndARewardedVideoCompletesOnClose() {
		final List<String> video = new ArrayList<String>();
		wrapper.setVideoListener(() -> video.add("completed"));
		wrapper.loadAd(4, recorder);
		assertTrue(wrapper.showAd(recorder));
		// Child 1 closes the ad; the close also completes the video.
		clickAdScreen(1);

		assertEquals(Arrays.asList("received", "displayed", "hidden"), recorder.calls);
		assertEquals(Arrays.asList("completed"), video);

		// A null app id makes the next load fail, adding "failed" as the fourth entry.
		wrapper.init(null, false);
		wrapper.loadAd(recorder);
		assertEquals("failed", recorder.calls.get(3));
	}

	@Test
	public void showFromAScriptThreadBlocksForTheResultAndTakesTheTag() throws Exception {
		wrapper.loadAd();

		assertTrue(onScriptThread(new FutureTask<Boolean>(() -> wrapper.showAd("level-end"))));
		assertTrue(((TextView) adScreen().getChildAt(0)).getText().toString().endsWith("tag level-end"));
		// The earlier ad was already shown, so without a new load this show fails and reports not
		// displayed. These are the recorder's only calls.
		assertFalse(onScriptThread(new FutureTask<Boolean>(() -> wrapper.showAd(recorder))));
		assertEquals(Arrays.asList("not displayed"), recorder.calls);
	}

	@Test
	public void exitAdFinishesTheActivityWhenClosedUnclicked() {
		wrapper.loadAd();
		// true means an exit ad showed; a cover view with id 20 is also laid over the content.
		assertTrue(wrapper.onBackPressed(recorder));
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		assertNotNull(content.findViewById(20));

		clickAdScreen(1);
		// Closing without a click finishes the activity.
		assertTrue(activity.isFinishing());
		assertEquals(Arrays.asList("displayed", "hidden"), recorder.calls);
	}

	@Test
	public void exitAdClickedKeepsTheGameAndRemovesTheBlackCover() {
		wrapper.loadAd();
		wrapper.onBackPressed();
		clickAdScreen(0);
		clickAdScreen(1);

		assertFalse(activity.isFinishing());
		// A click before closing keeps the game and takes the cover away.
		assertNull(activity.findViewById(android.R.id.content).findViewById(20));
	}

	@Test
	public void quitSendsExitToTheGameObject() {
		wrapper.quit("GameManager");

		assertTrue(logged("UnitySendMessage(GameManager, exit, \"\")"));
	}

	@Test
	public void bannersTakeTypePositionTagAndListenerOncePerPosition() {
		wrapper.addBanner(3, 2, "top", recorder);
		// Position 2 is taken, so this add is ignored; the single "banner received" confirms it.
		wrapper.addBanner(1, 2, "again", recorder);
		wrapper.addBanner(2, 1);
		ViewGroup main = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

		// The container keeps the game view as its first child.
		assertEquals(game, main.getChildAt(0));
		assertTrue(main.findViewById(102) instanceof Banner3D);
		assertTrue(wrapper.checkIfBannerExists(1));
		main.findViewById(102).performClick();
		assertEquals(Arrays.asList("banner received", "banner clicked"), recorder.calls);

		wrapper.removeBanner(2);
		assertFalse(wrapper.checkIfBannerExists(2));
		wrapper.init(null, false);
		wrapper.addBanner(1, 2, null, recorder);
		assertEquals(Banner.class, main.findViewById(102).getClass());
		// "banner failed: " is 15 characters long, so a length over 15 means the error message is
		// not empty.
		assertTrue(recorder.calls.get(2).startsWith("banner failed: ") && recorder.calls.get(2).length() > 15);
	}

	@Test
	public void codesFallBackAndBannerIdsComeFromTheRawPosition() {
		// Codes 0 and 5 must produce these two log lines between them.
		wrapper.loadAd(0);
		wrapper.loadAd(5);
		assertTrue(logged("Loading AUTOMATIC ad"));
		assertTrue(logged("Loading OVERLAY ad"));

		// Type 9 falls back to a plain Banner, yet the id keeps the raw position: 100 + 7 = 107.
		// The banner counts at position 7, not at 1.
		wrapper.addBanner(9, 7);
		View banner = activity.findViewById(107);
		assertEquals(Banner.class, banner.getClass());
		assertTrue(wrapper.checkIfBannerExists(7));
		assertFalse(wrapper.checkIfBannerExists(1));
	}

	@Test
	public void splashShowsOncePerWrapperWithItsConfig() {
		SplashConfig config = wrapper.setOrientation(wrapper.setTheme(wrapper.setLogo(
				wrapper.setAppName(new SplashConfig(), "Game"), new byte[] { 1, 2 }), 3), 2);
		wrapper.showSplash(config);
		// A second call on the same wrapper shows nothing more; a new wrapper shows the splash
		// again.
		wrapper.showSplash();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertTrue(((TextView) adScreen().getChildAt(0)).getText().toString().startsWith("Splash: Game"));

		new InAppWrapper(activity).showSplash();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}
}
