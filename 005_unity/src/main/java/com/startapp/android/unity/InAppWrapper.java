/*
 * Connects a Unity Android activity to the StartApp ad SDK: it loads and shows interstitial ads,
 * shows an ad on back press, adds or removes banners in the view tree, and sets up splash screens.
 * Most view and ad calls are posted to the activity's UI thread with runOnUiThread, so those
 * methods return before the work runs. The first banner moves Unity's content view into a
 * RelativeLayout with ID_MAIN. Every later banner is a child of that layout, with an id derived
 * from its position. The SplashConfig helpers return the config so calls can be chained before
 * showSplash.
 */
package com.startapp.android.unity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.banner.banner3d.Banner3D;
import com.startapp.android.publish.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.splash.SplashConfig;
import com.unity3d.player.UnityPlayer;

public class InAppWrapper {

	/**
	 * Banner position enumerator
	 *
	 */
	private static enum BannerPosition {
        /**
         * The index is the integer the caller passes in. The rule is the RelativeLayout alignment
         * applied to the banner.
         */
        BOTTOM(1, RelativeLayout.ALIGN_PARENT_BOTTOM),
		TOP(2, RelativeLayout.ALIGN_PARENT_TOP);

		private int index;
		private int rule;

		private BannerPosition(int index, int rule) {
			this.index = index;
			this.rule = rule;
		}

		/**
		 * Linear scan over the constants; any unmatched index falls back to BOTTOM, so
		 * getByIndex(5) returns BOTTOM.
		 */
		public static BannerPosition getByIndex(int index) {
			BannerPosition result = BOTTOM;
			for (BannerPosition type : BannerPosition.values()) {
				if (type.getIndex() == index) {
					result = type;
				}
			}

			return result;
		}

		public int getIndex() {
			return this.index;
		}

		public int getRule() {
			return this.rule;
		}

	}

	/**
	 * Banner type enumerator
	 *
	 */
	private static enum BannerType {
		AUTOMATIC(1),
		STANDARD(2),
        THREED(3);

		private int index;

		private BannerType(int index) {
			this.index = index;
		}

		/**
		 * Same scan as for positions, with AUTOMATIC as the fallback: getByIndex(7) yields a plain
		 * Banner.
		 */
		public static BannerType getByIndex(int index) {
			BannerType result = AUTOMATIC;
			for (BannerType type : BannerType.values()) {
				if (type.getIndex() == index) {
					result = type;
				}
			}

			return result;
		}

		public int getIndex() {
			return this.index;
		}
	}

	private StartAppAd startAppAd = null;
	/**
	 * Banner ids are this base plus the raw position argument: bottom (1) gets 101 and top (2)
	 * gets 102, which keeps one banner per position.
	 */
	private static final int ID_BANNER_BASE = 100;
	private static final int ID_MAIN = 11;
	private static final int ID_UNITY = 12;
	/**
	 * Id of the full-screen black overlay that exists while a back-press ad is displayed.
	 */
	private static final int ID_BLACK_FRAME = 20;
	private Activity activity;
	/**
	 * Written by the UI-thread runnable in showAd and read by the caller after it wakes.
	 */
	private boolean show = false;

	public InAppWrapper(Activity activity) {
		this.activity = activity;
		startAppAd = new StartAppAd(activity);
	}

	public void loadAd() {
		loadAd(null);
	}

	/**
	 * Only posts the load to the UI thread; the result arrives through the callback, which may be
	 * null.
	 */
	public void loadAd(final AdEventListener callback) {
		activity.runOnUiThread(new Runnable() {

			public void run() {
				Log.v("startapp", "loading ad...");
				startAppAd.loadAd(callback);
			}
		});
	}

	public boolean showAd(final AdDisplayListener listener) {
		// A fresh lock for each call. The caller holds it while posting, so the UI runnable cannot
		// enter its synchronized block and notify until wait() releases the monitor; without this
		// a notify could fire before the wait and the caller would block forever.
		final Object lock = new Object();
		synchronized (lock) {
			activity.runOnUiThread(new Runnable() {

				public void run() {
					synchronized (lock) {
						Log.v("startapp", "showing ad...");
						show = startAppAd.showAd(listener);
						Log.v("startapp", "show: " + Boolean.toString(show));
						lock.notify();
					}

				}
			});

			// On the main thread, runOnUiThread runs the runnable inline (the monitor is
			// reentrant), so show is already set and waiting would never end. Other threads wait.
			// If interrupted, they return whatever show currently holds.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				try {
					lock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			return show;
		}
	}

	public boolean showAd() {
		return showAd(null);
	}

	/**
	 * Shows an ad with a wrapping listener that forwards each event to the optional caller
	 * listener. Closing the ad without a click finishes the activity; closing it after a click
	 * removes the black overlay and keeps the app running.
	 */
	public boolean onBackPressed(final AdDisplayListener listener) {
		Log.v("startapp", "onBackPressed");
		return showAd(new AdDisplayListener() {

            // Per-ad flag set in adClicked, which runs before adHidden, and checked there to
            // choose between finishing and staying.
            private boolean adClicked = false;

			public void adHidden(Ad ad) {
				if (listener != null) {
					listener.adHidden(ad);
				}

                if (!adClicked) {
                    activity.finish();
                } else {
                    activity.runOnUiThread(new Runnable() {

						public void run() {
							ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
							FrameLayout blackFrame = (FrameLayout)contentParent.findViewById(ID_BLACK_FRAME);
							contentParent.removeView(blackFrame);
						}
					});
                }
			}

			// Covers the content with an opaque black frame while the ad is up, then forwards the
			// event.
			public void adDisplayed(Ad ad) {
				activity.runOnUiThread(new Runnable() {

					public void run() {
						ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
                        FrameLayout blackFrame = new FrameLayout(activity);
                        blackFrame.setId(ID_BLACK_FRAME);
                        blackFrame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        blackFrame.setBackgroundColor(Color.BLACK);
                        contentParent.addView(blackFrame);
					}
				});

				if (listener != null) {
					listener.adDisplayed(ad);
				}
			}

			public void adClicked(Ad ad) {
				if (listener != null) {
					listener.adClicked(ad);
				}

                adClicked = true;
			}
		});

	}

	public boolean onBackPressed() {
		return onBackPressed(null);
	}

	/**
	 * Sends the message "exit" with an empty argument to the named Unity game object.
	 */
	public void quit(String gameObjectName) {
	    UnityPlayer.UnitySendMessage(gameObjectName, "exit", "");
	}

	public void addBanner(final Integer type, final Integer position) {
		activity.runOnUiThread(new Runnable() {

			public void run() {
				BannerPosition bannerPos = BannerPosition.getByIndex(position);
				BannerType bannerType = BannerType.getByIndex(type);
				Log.v("startapp", "adding banner....");

				RelativeLayout main = (RelativeLayout)activity.findViewById(ID_MAIN);

				// First banner only: Unity's view, the first child of content, is removed before
				// it is added to the new layout, because a view can have only one parent.
				// Afterwards main stays in place and Unity stays inside it.
				if (main == null) {
					ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
					View unity = contentParent.getChildAt(0);
					contentParent.removeView(unity);
					main = new RelativeLayout(activity);
					main.setId(ID_MAIN);
					contentParent.addView(main);
					RelativeLayout.LayoutParams unityPrms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					unity.setId(ID_UNITY);
					main.addView(unity, unityPrms);
				}

				// A second request for the same position is ignored, even with a different banner
				// type.
				int bannerId = ID_BANNER_BASE + position;
				if (main.findViewById(bannerId) != null) {
					Log.v("startapp", "banner at " + bannerPos + " position already added");
					return;
				}

				// Wrap-content size, pinned to the chosen edge and centered horizontally. Added
				// after the Unity view, so it draws on top.
				RelativeLayout.LayoutParams bannerPrms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				bannerPrms.addRule(bannerPos.getRule());
				bannerPrms.addRule(RelativeLayout.CENTER_HORIZONTAL);

				switch (bannerType) {
					case AUTOMATIC:
	                    Banner banner = new Banner(activity);
	                    banner.setId(bannerId);
	                    main.addView(banner, bannerPrms);
						break;
					case STANDARD:
	                    BannerStandard bannerStandard = new BannerStandard(activity);
	                    bannerStandard.setId(bannerId);
	                    main.addView(bannerStandard, bannerPrms);
						break;
                    case THREED:
                        Banner3D banner3d = new Banner3D(activity);
                        banner3d.setId(bannerId);
                        main.addView(banner3d, bannerPrms);
                        break;
				}
			}
		});

	}

	/**
	 * Only the banner view is removed; the ID_MAIN wrapper and Unity's reparented view stay. With
	 * no banner ever added, main is null and the call just logs.
	 */
	public void removeBanner(final Integer position) {
		activity.runOnUiThread(new Runnable() {

			public void run() {
				BannerPosition bannerPos = BannerPosition.getByIndex(position);

				Log.v("startapp", "removing banner....");

				ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
				RelativeLayout main = (RelativeLayout)contentParent.findViewById(ID_MAIN);
				if (main == null) {
					Log.v("startapp", "banner at " + bannerPos + " position not found");
					return;
				}

				View banner = main.findViewById(ID_BANNER_BASE + position);
				if (banner == null) {
					Log.v("startapp", "banner at " + bannerPos + " position not found");
					return;
				}

				main.removeView(banner);
			}
		});
	}

    public void showSplash() {
        StartAppAd.showSplash(activity, null);
    }

    public void showSplash(SplashConfig splashConfig) {
        // Reads the app name before showing, so splashConfig must not be null here.
        Log.v("startapp", "Showing Splash with App Name: [" + splashConfig.getAppName() + "]");
        StartAppAd.showSplash(activity, null, splashConfig);
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
     * returns null for bytes that are not an image. The drawable uses the activity's resources for
     * density scaling.
     */
    public SplashConfig setLogo(SplashConfig splashConfig, String logoBase64) {
        byte[] decodedString = Base64.decode(logoBase64, Base64.DEFAULT);
        Bitmap bitmapLogo = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        Drawable drawableLogo = new BitmapDrawable(activity.getResources(), bitmapLogo);
        return splashConfig.setLogo(drawableLogo);
    }

    /**
     * The index is resolved by the SDK's own Theme lookup; the updated config is returned for
     * chaining.
     */
    public SplashConfig setTheme(SplashConfig splashConfig, Integer themeIndex) {
        return splashConfig.setTheme(SplashConfig.Theme.getByIndex(themeIndex));
    }

    public SplashConfig setOrientation(SplashConfig splashConfig, Integer orientationIndex) {
        return splashConfig.setOrientation(SplashConfig.Orientation.getByIndex(orientationIndex));
    }

    /**
     * Logs the identifiers and forwards them with the return-ads flag to the SDK, bound to this
     * activity.
     */
    public void init(String devId, String appId, Boolean enableReturnAds) {
        Log.v("startapp", "Initializing with DevId: [" + devId + "], AppId: [" + appId + "], enableReturnAds: [" + enableReturnAds + "]");
        StartAppSDK.init(activity, devId, appId, enableReturnAds);
    }
}
