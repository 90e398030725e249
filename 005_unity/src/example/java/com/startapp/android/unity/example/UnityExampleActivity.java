/*
 * Sets a dark-grey View as the content and wraps the activity in an InAppWrapper. Before init, it
 * shows a splash built from the default config and the Base64 logo in the first "args" extra.
 * After init it loads, shows from a background thread, adds a bottom and a top banner, removes the
 * top one twice and prints the views over the game before and after. Four seconds later it loads
 * again, presses back and quits.
 */
package com.startapp.android.unity.example;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.splash.SplashConfig;
import com.startapp.android.unity.InAppWrapper;

/**
 * Does the Unity player's part: one game view as the content, an InAppWrapper on the activity,
 * and the calls that a game's scripts make, printing what comes back. The argument is the splash
 * logo, a Base64 PNG.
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

		SplashConfig splashConfig = SplashConfig.getDefaultSplashConfig().setAppName("Unity example");
		// A missing extra throws here, and the tests show that malformed Base64 throws
		// IllegalArgumentException.
		wrapper.setLogo(splashConfig, getIntent().getStringArrayExtra("args")[0]);
		// The setters change the config in place, so their returned values can be dropped.
		wrapper.setTheme(splashConfig, 2);
		wrapper.setOrientation(splashConfig, 1);
		wrapper.showSplash(splashConfig);

		wrapper.init("example-developer", "example-app-id", true);
		wrapper.loadAd(new AdEventListener() {
			@Override
			public void onReceiveAd(Ad ad) {
				System.out.println("[game] ad received");
			}

			@Override
			public void onFailedToReceiveAd(Ad ad) {
				System.out.println("[game] ad failed: " + ad.getErrorMessage());
			}
		});
		// wrapper is assigned before start, so the thread sees it; showAd blocks until the main
		// thread has tried the show.
		new Thread(new Runnable() {
			@Override
			public void run() {
				System.out.println("[game] showAd from a script thread: " + wrapper.showAd(printing("show")));
			}
		}).start();

		wrapper.addBanner(1, 1);
		// Banner ids are 100 plus the position, so these two are 101 and 102.
		wrapper.addBanner(3, 2);
		printBanners("banners added");
		wrapper.removeBanner(2);
		// The second call finds nothing; the tests show it logs that no TOP banner was found.
		wrapper.removeBanner(2);
		printBanners("top banner removed");

		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				wrapper.loadAd();
				System.out.println("[game] back pressed, exit ad shown: " + wrapper.onBackPressed(printing("exit")));
				wrapper.quit("GameManager");
			}
		}, 4000);
	}

	private void printBanners(String when) {
		ViewGroup main = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		StringBuilder views = new StringBuilder();
		for (int i = 0; i < main.getChildCount(); i++) {
			// Each view prints as its simple class name, a hash sign and its id.
			views.append(' ').append(main.getChildAt(i).getClass().getSimpleName()).append('#').append(main.getChildAt(i).getId());
		}
		System.out.println("[game] " + when + ", views over the game view:" + views);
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
		};
	}
}
