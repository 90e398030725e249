/*
 * Shows interstitial and banner ads through either StartApp or AdMob, whichever is selected.
 * initAds is the static entry point: it sets the config address, initialises the StartApp SDK and
 * starts a background download of a JSON config. The integer stored under the app's package name
 * goes into AdConfigPreferences, and then a callback runs on the UI thread. Each AdManager
 * instance reads the ads type from those preferences once, when constructed, and every public
 * method branches on it. Loading and showing interstitials are separate, so a caller can preload
 * and show later, or load and show in one step.
 */
package com.zenvinia.utility.adshelper;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

public class AdManager {

    private static final String TAG = "AdManager";
    public enum AdsType {
        StartApp, Admob
    }

    /**
     * Call this before creating AdManager instances: the URL is set first because
     * loadConfigFromServer reads it, and the listener fires on the UI thread once the download
     * finishes or fails.
     */
    public static void initAds(final Activity context, String url_ads_config, String startApp_app_id, OnAdsConfigListener onAdsConfigListener) {
        AdManager.url_ads_config = url_ads_config;
        initStartApp(context, startApp_app_id);
        loadConfigFromServer(context, onAdsConfigListener);
    }

    /**
     * Called on the UI thread after the config download attempt, whether or not it succeeded.
     */
    public interface OnAdsConfigListener {
        void onAdsConfigLoaded();
    }

    private AdsType mAdsType = AdsType.StartApp;
    private StartAppAd mStartAppAds;
    private Activity activity;

    /**
     * The ads type is read once here, so a preference stored later only affects managers built
     * afterwards. mStartAppAds exists only for the StartApp type.
     */
    public AdManager(Activity activity) {
        this.activity = activity;
        AdConfigPreferences prefs = AdConfigPreferences.getInstance(activity);
        mAdsType = prefs.getAdsType();
        if (mAdsType == AdsType.StartApp) {
            mStartAppAds = new StartAppAd(activity);
        }
    }

    /**
     * With StartApp nothing is preloaded unless showAfterLoaded is true, and then an ad is fetched
     * and shown. With AdMob a new interstitial is created and loaded on each call, and it is shown
     * on arrival only when showAfterLoaded is true.
     */
    public void loadInterstitialAds(boolean showAfterLoaded, String admob_interstitial_id) {
        Log.d(TAG, "Load fullscreen: " + mAdsType.name());
        if (mAdsType == AdsType.StartApp) {
            if (showAfterLoaded) {
                loadAndDisplayInterstitialStartAppAds();
            }
        } else if (mAdsType == AdsType.Admob) {
            initInterstitialAdmob(showAfterLoaded, admob_interstitial_id);
        }
    }

    /**
     * For AdMob this shows only an interstitial already loaded by loadInterstitialAds, and
     * otherwise does nothing. For StartApp it shows a ready ad, or fetches one and shows it on
     * arrival.
     */
    public void showInterstitialAds() {
        if (mAdsType == AdsType.Admob) {
            displayInterstitial();
        } else {
            loadAndDisplayInterstitialStartAppAds();
        }
    }

    /**
     * Add banner view to parent viewgroup layout
     *
     * @param parent
     */
    public void addBanners(ViewGroup parent, String admob_banner_id) {
        // Banners exist only for AdMob; with StartApp the parent is left unchanged. The view is
        // added before loading and set to GONE if loading fails, so a failed request takes no
        // space.
        if (mAdsType == AdsType.Admob) {
            final AdView adView = new AdView(activity);
            parent.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(admob_banner_id);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    adView.setVisibility(View.GONE);
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Load ads config from the server
     */
    private static String url_ads_config = "http://config-host.example/ads_config/ads_config_1.txt";

    private static void loadConfigFromServer(final Activity context, final OnAdsConfigListener onAdsConfigListener) {
        // Download and parsing run off the UI thread. Any exception is caught and only printed, so
        // the listener below is still called after a failure, and the stored value stays
        // unchanged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String data = getHttp(url_ads_config);
                    Log.d("loadConfigFromServer", "Data: " + data);
                    JSONObject jsonObject = new JSONObject(data);
                    // A config without a key for this package leaves the preference untouched;
                    // e.g. {"com.example.app": 2} stores 2 only for an app with that package name.
                    if (jsonObject.has(context.getPackageName())) {
                        int value = jsonObject.getInt(context.getPackageName());
                        AdConfigPreferences.getInstance(context).setAdsNumber(value);
                        Log.d(TAG, "Package: " + context.getPackageName() + ", value: " + value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted to the UI thread so the listener may touch views.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (onAdsConfigListener != null) {
                            onAdsConfigListener.onAdsConfigLoaded();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns the whole response body with line breaks removed, because readLine strips them, or
     * null if opening or reading fails; e.g. a body with the lines {"a": and 1} becomes {"a":1}.
     */
    private static String getHttp(String url_links) {
        String data = null;
        BufferedReader in = null;
        try {
            URL url = new URL(url_links);
            URLConnection urlConnection = url.openConnection();
            in = new BufferedReader(new InputStreamReader(new BufferedInputStream(
                    urlConnection.getInputStream())));
            StringBuffer sb = new StringBuffer("");
            String l = "";

            while ((l = in.readLine()) != null) {
                sb.append(l);
            }
            in.close();

            data = sb.toString();
        } catch (Exception e) {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e1) {
                }
            }
        }
        return data;
    }

    private static final String START_APP_DEV_ID = "YOUR_STARTAPP_DEVELOPER_ID";

    /**
     * Admob interstitial ads
     */
    private InterstitialAd interstitialAd;

    /**
     * Each call replaces interstitialAd, so displayInterstitial only sees the most recent request.
     */
    private void initInterstitialAdmob(final boolean showAfterLoaded, String admob_interstitial_id) {
        // Create the interstitial.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(admob_interstitial_id);

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Set the adListener
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (showAfterLoaded) {
                    displayInterstitial();
                }
            }
        });
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Does nothing until the current AdMob interstitial has loaded, or if none was requested.
     */
    private void displayInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private static void initStartApp(Activity activity, String startapp_app_id) {
        StartAppSDK.init(activity, START_APP_DEV_ID, startapp_app_id, true);
    }

    /**
     * Start app interstitial ads
     */

    private void showStartAppInterstialAds() {
        // Right after showing, a new ad is requested so the next call can find one ready. SDK
        // exceptions are printed and otherwise ignored.
        try {
            mStartAppAds.showAd();
            mStartAppAds.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAndDisplayInterstitialStartAppAds() {
        // Null when the manager uses AdMob, so StartApp calls are ignored then.
        if (mStartAppAds == null)
            return;
        // A ready ad is shown at once. Otherwise one is loaded and shown 500 ms after it arrives,
        // and if loading fails nothing is shown.
        if (!mStartAppAds.isReady()) {
            mStartAppAds.loadAd(new AdEventListener() {

                @Override
                public void onReceiveAd(Ad ad) {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            showStartAppInterstialAds();
                        }
                    }, 500);
                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {
                }
            });
        } else {
            showStartAppInterstialAds();
        }

    }

}
