/*
 * Sets a dark-grey View as the whole content, wraps the activity in an InAppWrapper and runs a
 * script of bridge calls at once: consent, init, a video listener, a load of type 4, a showAd from
 * a background thread, three addBanner calls and two splash requests. Four seconds later it prints
 * the views stacked over the game and which positions hold banners, then loads again, presses back
 * and quits. Every callback prints through the printing and bannerListener factories.
 */
package com.startapp.android.unity.example;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.startapp.android.unity.AdBannerListener;
import com.startapp.android.unity.InAppWrapper;

/**
 * Does the Unity player's part: one game view as the content, an InAppWrapper on the activity,
 * and the calls that a game's scripts make, printing what comes back.
 */
public class UnityExampleActivity extends Activity {

	private InAppWrapper wrapper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View game = new View(this);
		game.setBackgroundColor(Color.DKGRAY);
		setContentView(game);
		wrapper = new InAppWrapper(this);

		// The arguments are a name, a time in milliseconds and the answer; the tests log them as
		// "User consent pas at 5: true".
		wrapper.setUserConsent("pas", 1700000000000L, true);
		wrapper.init("example-account", "example-app-id", true);
		wrapper.setVideoListener(new VideoListener() {
			@Override
			public void onVideoCompleted() {
				System.out.println("[game] video completed");
			}
		});
		// The tests load this type before expecting the video listener's completion when the ad
		// closes.
		wrapper.loadAd(4, new AdEventListener() {
			@Override
			public void onReceiveAd(Ad ad) {
				System.out.println("[game] ad received");
			}

			@Override
			public void onFailedToReceiveAd(Ad ad) {
				System.out.println("[game] ad failed: " + ad.getErrorMessage());
			}
		});
		// wrapper is assigned before start, so the thread sees it. The tests show showAd blocking
		// there until the main thread has tried to show the ad, then returning whether it did.
		new Thread(new Runnable() {
			@Override
			public void run() {
				System.out.println("[game] showAd(\"level-end\") from a script thread: " + wrapper.showAd("level-end", printing("show")));
			}
		}).start();

		wrapper.addBanner(1, 1, "bottom-tag", bannerListener("bottom"));
		wrapper.addBanner(3, 2, "top-tag", bannerListener("top"));
		// Position 2 already holds the top banner, and the tests show that a second add at a taken
		// position is ignored.
		wrapper.addBanner(2, 2);
		// Each setter returns the config, so the calls nest from the inside out.
		wrapper.showSplash(wrapper.setOrientation(wrapper.setTheme(wrapper.setAppName(new SplashConfig(), "Unity example"), 5), 2));
		// The tests show a wrapper shows its splash only once, so this call shows nothing.
		wrapper.showSplash();

		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				// The content's first child is the wrapper's container, holding the game view
				// first and the banners after it.
				ViewGroup main = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
				StringBuilder views = new StringBuilder();
				for (int i = 0; i < main.getChildCount(); i++) {
					views.append(' ').append(main.getChildAt(i));
				}
				System.out.println("[game] views over the game view:" + views);
				System.out.println("[game] banner at the top: " + wrapper.checkIfBannerExists(2)
						+ ", at the bottom: " + wrapper.checkIfBannerExists(1));
				wrapper.loadAd();
				System.out.println("[game] back pressed, exit ad shown: " + wrapper.onBackPressed(printing("exit")));
				// The tests show this sends "exit" to the named game object.
				wrapper.quit("GameManager");
			}
		}, 4000);
	}

	private static AdDisplayListener printing(final String name) {
		return new AdDisplayListener() {
			@Override
			public void adHidden(Ad ad) {
				System.out.println("[game] " + name + ": ad hidden");
			}

			@Override
			public void adDisplayed(Ad ad) {
				System.out.println("[game] " + name + ": ad displayed");
			}

			@Override
			public void adClicked(Ad ad) {
				System.out.println("[game] " + name + ": ad clicked");
			}

			@Override
			public void adNotDisplayed(Ad ad) {
				System.out.println("[game] " + name + ": ad not displayed");
			}
		};
	}

	private static AdBannerListener bannerListener(final String name) {
		return new AdBannerListener() {
			@Override
			public void onReceiveAd() {
				System.out.println("[game] " + name + " banner received");
			}

			@Override
			public void onFailedToReceiveAd(String errorMessage) {
				System.out.println("[game] " + name + " banner failed: " + errorMessage);
			}

			@Override
			public void onClick() {
				System.out.println("[game] " + name + " banner clicked");
			}
		};
	}
}
