/*
 * Tests InAppWrapper under Robolectric over an activity whose content is one plain View, with
 * init("developer", "app-id", true) done in setUp. Results come from the Recorder's ordered calls,
 * log lines under given tags, the dialogs ShadowDialog recorded, and views found by id in the
 * container the wrapper puts under the content. In the ad screen, child 0 takes the ad click and
 * child 1 closes the ad.
 */
package com.startapp.android.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.banner.banner3d.Banner3D;
import com.startapp.android.publish.splash.SplashConfig;

import java.io.ByteArrayOutputStream;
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
	static class Recorder implements AdEventListener, AdDisplayListener {
		/**
		 * Each test gets a new instance, so the list starts empty.
		 */
		final List<String> calls = new ArrayList<String>();

		public void onReceiveAd(Ad ad) { calls.add("received"); }
		public void onFailedToReceiveAd(Ad ad) { calls.add("failed"); }
		public void adHidden(Ad ad) { calls.add("hidden"); }
		public void adDisplayed(Ad ad) { calls.add("displayed"); }
		public void adClicked(Ad ad) { calls.add("clicked"); }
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
		wrapper.init("developer", "app-id", true);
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

	/**
	 * The content's first child is the wrapper's container, and the game view stays its first
	 * child.
	 */
	private ViewGroup main() {
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void initThenLoadReportsTheAdAndShowFromAScriptThreadReturnsTheResult() throws Exception {
		wrapper.loadAd(recorder);

		assertTrue(onScriptThread(new FutureTask<Boolean>(() -> wrapper.showAd(recorder))));
		// Without a new load the show returns false, and no callback is recorded for it.
		assertFalse(onScriptThread(new FutureTask<Boolean>(() -> wrapper.showAd())));
		assertEquals(Arrays.asList("received", "displayed"), recorder.calls);

		// A null app id makes the next load fail, adding "failed" as the third entry.
		wrapper.init("developer", null, true);
		wrapper.loadAd(recorder);
		assertEquals("failed", recorder.calls.get(2));
	}

	@Test
	public void exitAdFinishesTheActivityWhenClosedUnclicked() {
		wrapper.loadAd();
		assertTrue(wrapper.onBackPressed(recorder));
		// The exit ad lays a cover with id 20 over the content.
		assertNotNull(activity.findViewById(android.R.id.content).findViewById(20));

		clickAdScreen(1);
		assertTrue(activity.isFinishing());
		assertEquals(Arrays.asList("displayed", "hidden"), recorder.calls);
	}

	@Test
	public void exitAdClickedKeepsTheGameAndRemovesTheBlackCover() {
		wrapper.loadAd();
		wrapper.onBackPressed(recorder);
		clickAdScreen(0);
		clickAdScreen(1);

		assertFalse(activity.isFinishing());
		assertNull(activity.findViewById(android.R.id.content).findViewById(20));
		// The click is reported between displayed and hidden, and the activity stays open.
		assertEquals(Arrays.asList("displayed", "clicked", "hidden"), recorder.calls);
	}

	@Test
	public void quitSendsExitToTheGameObject() {
		wrapper.quit("GameManager");

		assertTrue(ShadowLog.getLogsForTag("Unity").stream().anyMatch(l -> l.msg.equals("UnitySendMessage(GameManager, exit, \"\")")));
	}

	@Test
	public void bannersAreAddedOncePerIdAndRemoved() {
		wrapper.addBanner(3, 2);
		// Position 2 is taken, so this add is ignored, leaving the game view and two banners.
		wrapper.addBanner(1, 2);
		wrapper.addBanner(2, 1);

		assertEquals(game, main().getChildAt(0));
		assertEquals(3, main().getChildCount());
		assertTrue(main().findViewById(102) instanceof Banner3D);

		wrapper.removeBanner(2);
		// The second removal finds no banner; the test checks for its log line.
		wrapper.removeBanner(2);
		assertNull(main().findViewById(102));
		assertNotNull(main().findViewById(101));
		assertTrue(ShadowLog.getLogsForTag("startapp").stream().anyMatch(l -> l.msg.equals("banner at TOP position not found")));
	}

	@Test
	public void codesFallBackAndTheBannerIdComesFromTheRawPosition() {
		// No banner exists yet, so this removal finds nothing and must not throw.
		wrapper.removeBanner(1);
		// Type 9 falls back to a plain Banner and position 5 to the bottom, yet the id uses the
		// raw 5: 100 + 5 = 105.
		wrapper.addBanner(9, 5);

		View banner = main().findViewById(105);
		assertEquals(Banner.class, banner.getClass());
		assertEquals(android.widget.RelativeLayout.TRUE,
				((android.widget.RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM]);
	}

	@Test
	public void splashShowsWithItsConfigAndLogoFromBase64() {
		Bitmap logo = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		logo.compress(Bitmap.CompressFormat.PNG, 100, png);
		SplashConfig config = new SplashConfig().setAppName("Game");
		// The test's expected text shows theme 4 as BLAZE and orientation 2 as LANDSCAPE, and the
		// 12x8 logo comes through decoded.
		wrapper.setOrientation(wrapper.setTheme(wrapper.setLogo(config, Base64.encodeToString(png.toByteArray(), Base64.DEFAULT)), 4), 2);

		wrapper.showSplash(config);
		String splash = ((TextView) adScreen().getChildAt(0)).getText().toString();
		assertEquals("Splash: Game (theme BLAZE, orientation LANDSCAPE, logo 12x8 drawable)", splash);
		// The wrapper does not suppress a second splash: the call without a config shows another
		// dialog.
		wrapper.showSplash();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test(expected = IllegalArgumentException.class)
	public void malformedBase64LogoIsRefused() {
		// The asterisk is outside the Base64 alphabet, so decoding rejects the string.
		wrapper.setLogo(new SplashConfig(), "not*base64");
	}
}
