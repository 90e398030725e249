package com.startapp.android.publish.b4a;

import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.b4a.model.AdPreferencesWrapper;
import com.startapp.android.publish.b4a.splash.SplashConfigWrapper;
import com.startapp.android.publish.b4a.util.B4AUtil;
import com.startapp.android.publish.b4a.util.ListenerFactory;
import com.startapp.android.publish.model.AdPreferences;
import com.startapp.android.publish.splash.SplashConfig;
import com.startapp.android.publish.splash.SplashHideListener;

/**
 * Wrapper for the class {@link com.startapp.android.publish.StartAppAd}
 *
 */
@BA.ShortName("StartAppAd")
@BA.ActivityObject
public class StartAppAdWrapper extends AbsObjectWrapper<StartAppAd> {

    /**
     * Wrapper for {@link StartAppAd.AdMode}
     *
     */
    @BA.ShortName("AdMode")
    public static final class AdModeTypeWrapper {
        /**
         * Each constant holds its mode's toString text. parseAdMode resolves text through valueOf,
         * which matches constant names, so the two agree only while AdMode's toString returns the
         * name.
         */
        public static final String AUTOMATIC = StartAppAd.AdMode.AUTOMATIC.toString();
        public static final String FULLPAGE = StartAppAd.AdMode.FULLPAGE.toString();
        public static final String OFFERWALL = StartAppAd.AdMode.OFFERWALL.toString();
        public static final String OVERLAY = StartAppAd.AdMode.OVERLAY.toString();
        public static final String REWARDED_VIDEO = StartAppAd.AdMode.REWARDED_VIDEO.toString();
        /**
         * Turns B4A text into an AdMode. valueOf is case-sensitive and needs the exact constant
         * name. "REWARDED_VIDEO" gives REWARDED_VIDEO, while "rewarded_video" or an unknown name
         * gives AUTOMATIC.
         */
        public static StartAppAd.AdMode parseAdMode(String adModeStr) {
            try {
                return StartAppAd.AdMode.valueOf(adModeStr);
            }
            catch (Exception e) {
                // valueOf throws IllegalArgumentException for unknown names and
                // NullPointerException for null. Both are caught here, so a bad mode never aborts
                // a load; it silently becomes AUTOMATIC.
                return StartAppAd.AdMode.AUTOMATIC;
            }
        }
    }

    /**
     * Original method name: StartAppAd.StartAppAd()
     * <br/><br/>
     * {@exampleExcerpt:execution1}
     * <pre><code>
     * Sub Activity_Create(FirstTime As Boolean)
     *   Dim ad As StartAppAd
     *   ad.initialize
     *   ...
     * End Sub
     * </code></pre>
     * {@end}
     *
     * @param ba
     */
    public void initialize(BA ba){
        // The ad is bound to the context of the calling B4A module. @BA.ActivityObject means this
        // type is declared only in activity modules.
        setObject(new StartAppAd(ba.context));
    }

    /**
     * Original method name: StartAppAd.onResume()
     * <br/><br/>
     * {@exampleExcerpt:execution2}
     * <pre><code>
     * Dim ...
     * ad.initialize
     * ...
     *
     * Protected Sub Activity_Resume
     *   ad.OnResume
     *   ...
     * End Sub
     * </code></pre>
     * {@end}
     *
     */
    public void onResume() {
        // Call this from Activity_Resume so the SDK sees the activity resume, as the example
        // shows.
        getObject().onResume();
    }
    /**
     * Original method name: StartAppAd.onPause()
     * <br/><br/>
     * {@exampleExcerpt:execution3}
     * <pre><code>
     * Dim ...
     * ad.initialize
     * ...
     *
     * Protected Sub Activity_Pause(UserClosed As Boolean)
     *   ad.OnPause
     *   ...
     * End Sub
     * </code></pre>
     * {@end}
     *
     */
    public void onPause() {
        // Call this from Activity_Pause so the SDK sees the activity pause, as the example shows.
        getObject().onPause();
    }
    /**
     * Original method name: StartAppAd.onBackPressed()
     * <br/><br/>
     * {@exampleExcerpt:execution4}
     * <pre><code>
     * Dim ...
     * ad.initialize
     * ...
     *
     * Protected Sub Activity_KeyPress (KeyCode As Int) As Boolean
     *   If KeyCode = KeyCodes.KEYCODE_BACK Then
     *     ad.OnBackPressed
     *     ...
     *     Return True
     *   End If
     *   Return False
     * End Sub
     * </code></pre>
     * {@end}
     *
     */
    public void onBackPressed() {
        // Call this from Activity_KeyPress on KEYCODE_BACK, as the example shows.
        getObject().onBackPressed();
    }
    /**
     * Original method name: StartAppAd.close()
     * <br/><br/>
     * {@exampleExcerpt:execution5}
     * <pre><code>
     * Dim ad As StartAppAd
     * ad.initialize
     * ...
     *
     * Sub Activity_Create(FirstTime As Boolean)
     *   ad.show
     *   ad.close
     * End Sub
     * </code></pre>
     * {@end}
     *
     * @param ba
     */
    public void close(BA ba) {
        // ba is not used. Only the wrapped ad is closed.
        getObject().close();
    }
    /**
     * Original method name: StartAppAd.setVideoListener(VideoListener)
     * <br/><br/>
     * {@exampleExcerpt:execution6}
     * <pre><code>
     * Dim ad As StartAppAd
     * ad.initialize
     * ad.VideoListener1("<event name>")
     * ...
     *
     * Sub Activity_Create(FirstTime As Boolean)
     *   ad.LoadAd(ad.AdMode.REWARDED_VIDEO)
     * End Sub
     *
     * Sub <event name>()
     * ...
     * End Sub
     * </code></pre>
     * {@end}
     *
     * @param ba
     * @param listenerName
     */
    public void setVideoListener(BA ba, String listenerName) {
        // ListenerFactory builds the video listener from the B4A event name and the module's BA.
        getObject().setVideoListener(ListenerFactory.createVideoListener(ba, listenerName));
    }
    /**
     * Original method name: StartAppAd.showSplash(Activity, Bundle)
     * <br/><br/>
     * {@exampleExcerpt:execution7}
     * <p>All activities that you would like to see splash ad need to be initialized with the <code>StartAppAd</code>
     * <br/>object otherwise splash ads won't be shown</p>
     * <pre><code>
     * Sub Activity_Create(FirstTime As Boolean)
     *   Dim ad As StartAppAd
     *   ad.initialize
     *   ad.showSplash(FirstTime)
     * End Sub
     * </code></pre>
     * {@end}
     *
     * @param ba
     * @param firstTime
     */
    public static void showSplash(BA ba, boolean firstTime) {
        // Mirrors the savedInstanceState that Android passes to onCreate, which is null only on
        // first creation. Any non-null Bundle, even an empty one, marks a re-creation.
        Bundle b = firstTime ? null : new Bundle();
        // This method is static and uses ba.activity directly, so it works without a StartAppAd
        // instance. The docs above still expect the activity to initialize one.
        StartAppAd.showSplash(ba.activity, b);
    }

    /**
     * Original method name: StartAppAd.showSplash(Activity, Bundle, SplashConfig)
     * <br/><br/>
     * {@exampleExcerpt:execution8}
     * <p>All activities that you would like to see splash ad need to be initialized with the <code>StartAppAd</code>
     * <br/>object otherwise splash ads won't be shown</p>
     * <pre><code>
     * Sub Activity_Create(FirstTime As Boolean)
     *   Dim ad As StartAppAd
     *   ad.initialize
     *   Dim splash As SplashConfig
     *   splash.Initialize({theme}, {mode}, <relativeLogo>, <relativeWidth>, <relativeHeigth>, {vertical}, {horizontal})
     *   ad.showSplashWithSplashConfig(FirstTime, splash)
     * End Sub
     * </code></pre>
     * {@end}
     *
     * @param ba
     * @param firstTime
     * @param splashConfigB4A
     */
    public static void showSplashWithSplashConfig(BA ba, boolean firstTime, SplashConfigWrapper splashConfigB4A) {
        // Uses the same first-creation rule as showSplash: null on first creation, an empty Bundle
        // otherwise.
        Bundle b = firstTime ? null : new Bundle();
        // The B4A wrapper is turned into the SDK's SplashConfig before the call.
        SplashConfig splashConfig = B4AUtil.parseWrapper(splashConfigB4A);
        // The activity, bundle and config go in the SDK's parameter order.
        StartAppAd.showSplash(ba.activity, b, splashConfig);
    }

    /**
     * Original method name: StartAppAd.showSplash(Activity, Bundle, AdPreferences)
     * <br/><br/>
     * {@exampleExcerpt:execution9}
     * <p>All activities that you would like to see splash ad need to be initialized with the <code>StartAppAd</code>
     * <br/>object otherwise splash ads won't be shown</p>
     * <pre><code>
     * Sub Activity_Create(FirstTime As Boolean)
     *   Dim ad As StartAppAd
     *   ad.initialize
     *   Dim preferences As AdPreferences
     *   preferences.Initialize
     *   ...
     *   ad.showSplashWithAdPreferences(FirstTime, preferences)
     * End Sub
     * </code></pre>
     * {@end}
     *
     * @param ba
     * @param firstTime
     * @param adPrefsB4A
     */
    public static void showSplashWithAdPreferences(BA ba, boolean firstTime, AdPreferencesWrapper adPrefsB4A) {
        // Uses the same first-creation rule as showSplash.
        Bundle b = firstTime ? null : new Bundle();
        // The B4A wrapper is turned into the SDK's AdPreferences before the call.
        AdPreferences adPrefs = B4AUtil.parseWrapper(adPrefsB4A);
        StartAppAd.showSplash(ba.activity, b, adPrefs);
    }

    /**
     * Original method name: StartAppAd.showSplash(Activity, Bundle, SplashConfig, AdPreferences)
     * <br/><br/>
     * {@exampleExcerpt:execution10}
     * <p>All activities that you would like to see splash ad need to be initialized with the <code>StartAppAd</code>
     * <br/>object otherwise splash ads won't be shown</p>
     * <pre><code>
     * Sub Activity_Create(FirstTime As Boolean)
     *   Dim ad As StartAppAd
     *   ad.initialize
     *   Dim preferences As AdPreferences
     *   preferences.Initialize
     *   ...
     *   Dim splash As SplashConfig
     *   splash.Initialize({theme}, {mode}, <relativeLogo>, <relativeWidth>, <relativeHeigth>, {vertical}, {horizontal})
     *   ad.showSplashWithSplashConfigAndAdPreferences(FirstTime, splash, preferences)
     * End Sub
     * </code></pre>
     * {@end}
     *
     * @param ba
     * @param firstTime
     * @param splashConfigB4A
     * @param adPrefsB4A
     */
    public static void showSplashWithSplashConfigAndAdPreferences(BA ba, boolean firstTime, SplashConfigWrapper splashConfigB4A,
                                                                  AdPreferencesWrapper adPrefsB4A) {
        // Uses the same first-creation rule as showSplash.
        Bundle b = firstTime ? null : new Bundle();
        // Both wrappers are converted before the call. The SplashConfig comes before the
        // AdPreferences, matching the SDK's parameter order.
        SplashConfig splashConfig = B4AUtil.parseWrapper(splashConfigB4A);
        AdPreferences adPrefs = B4AUtil.parseWrapper(adPrefsB4A);
        StartAppAd.showSplash(ba.activity, b, splashConfig, adPrefs);
    }

    /**
     * Original method name: StartAppAd.showSplash(Activity, Bundle, SplashConfig, AdPreferences, SplashHideListener)
     * <br/><br/>
     * {@exampleExcerpt:execution11}
     * <p>All activities that you would like to see splash ad need to be initialized with the <code>StartAppAd</code>
     * <br/>object otherwise splash ads won't be shown. The splashHideListener handle the splash callback when his hide</p>
     * <pre><code>
     * Sub Activity_Create(FirstTime As Boolean)
     *   Dim ad As StartAppAd
     *   ad.initialize
     *   Dim preferences As AdPreferences
     *   preferences.Initialize
     *   ...
     *   Dim splash As SplashConfig
     *   splash.Initialize({theme}, {mode}, <relativeLogo>, <relativeWidth>, <relativeHeigth>, {vertical}, {horizontal})
     *   ad.showSplashWithSplashConfigAndAdPreferencesAndListener(FirstTime, splash, preferences, "<splash name>")
     * End Sub
     *
     * Sub <splash name>
     * ...
     * End Sub
     * </code></pre>
     * {@end}
     *
     * @param ba
     * @param firstTime
     * @param splashConfigB4A
     * @param adPrefsB4A
     * @param listenerName
     */
    public static void showSplashWithSplashConfigAndAdPreferencesAndListener(BA ba, boolean firstTime,
                                                                             SplashConfigWrapper splashConfigB4A,
                                                                             AdPreferencesWrapper adPrefsB4A,
                                                                             String listenerName) {
        // Uses the same first-creation rule as showSplash.
        Bundle b = firstTime ? null : new Bundle();
        SplashConfig splashConfig = B4AUtil.parseWrapper(splashConfigB4A);
        AdPreferences adPrefs = B4AUtil.parseWrapper(adPrefsB4A);
        // The hide listener is bound to the B4A sub named listenerName, which the example declares
        // with no parameters.
        SplashHideListener slistener = ListenerFactory.createSplashHideListener(ba, listenerName);
        // The listener is the last argument, after config and preferences, matching the SDK's
        // parameter order.
        StartAppAd.showSplash(ba.activity, b, splashConfig, adPrefs, slistener);
    }

    /**
     * Original method name: StartAppAd.loadAd()
     * <br/><br/>
     * {@exampleExcerpt:execution12}
     * <p>All activities that you would like to load ad as interstitial need to be initialized with the <code>StartAppAd</code>
     * <br/>object otherwise you wouldn't be able to display an ad</p>
     * <pre><code>
     * Dim ad As StartAppAd
     * ad.initialize
     * ...
     *
     * Sub Activity_Create(FirstTime As Boolean)
     *   ad.LoadAd
     * End Sub
     * </code></pre>
     * {@end}
     *
     * @param ba
     */
    public void loadAd(BA ba) {
        // ba is not used. No listener is attached, so the outcome is only visible afterwards, for
        // example through showAd's return value.
        getObject().loadAd();
    }
    /**
     * Original method name: StartAppAd.loadAd(AdEventListener)
     * <br/><br/>
     * {@exampleExcerpt:execution13}
     * <p>All activities that you would like to load ad as interstitial need to be initialized with the <code>StartAppAd</code>
     * <br/>object otherwise you wouldn't be able to display an ad</p>
     * <pre><code>
     * Dim ad As StartAppAd
     * ad.initialize
     * ...
     *
     * Sub Activity_Create(FirstTime As Boolean)
     *   Ad.loadAd("<event name>")
     * End Sub
     *
     * Sub <event name>(eventOccurred As Boolean, errorMessage As String)
     * ...
     * End Sub
     * </code></pre>
     * {@end}
     *
     * @param ba
     * @param listenerName
     */
    public void loadAdWithListener(BA ba, String listenerName) {
        // ListenerFactory binds the load callback to the B4A sub named listenerName. In the
        // example that sub takes (eventOccurred As Boolean, errorMessage As String).
        getObject().loadAd(ListenerFactory.createAdEventListener(ba, listenerName));
    }

    /**
     * Original method name: StartAppAd.loadAd(AdPrefereces)
     * <br/><br/>
     * {@exampleExcerpt:execution14}
     * <p>All activities that you would like to load ad as interstitial need to be initialized with the <code>StartAppAd</code>
     * <br/>object otherwise you wouldn't be able to display an ad. You can use AdPrefereces for option of ad display to user.</p>
     * <pre><code>
     * Dim ad As StartAppAd
     * ad.initialize
     * ...
     *
     * Sub Activity_Create(FirstTime As Boolean)
     *   Dim prefs As AdPreferences
     *   prefs.Initialize
     *   ...
     *   Ad.loadAdWithAdPreferences(prefs)
     * End Sub
     * </code></pre>
     * {@end}
     *
     * @param ba
     * @param adPreferencesB4A
     */
    public void loadAdWithAdPreferences(BA ba, AdPreferencesWrapper adPreferencesB4A) {
        // The B4A preferences wrapper is converted to the SDK's AdPreferences before loading.
        getObject().loadAd(B4AUtil.parseWrapper(adPreferencesB4A));
    }

    /**
     * Original method name: StartAppAd.loadAd(AdMode)
     * <br/><br/>
     * {@exampleExcerpt:execution15}
     * <p>All activities that you would like to load ad as interstitial need to be initialized with the <code>StartAppAd</code>
     * <br/>object otherwise you wouldn't be able to display an ad. There are several advertising types: AUTOMATIC, FULLPAGE,
     * <br/>OFFERWALL, OVERLAY and REWARDED_VIDEO.</p>
     * <pre><code>
     * Dim ad As StartAppAd
     * ad.initialize
     * ...
     *
     * Sub Activity_Create(FirstTime As Boolean)
     *   Ad.loadAdWithAdMode(ad.AdMode.REWARDED_VIDEO)
     * End Sub
     * </code></pre>
     * {@end}
     *
     * @param ba
     * @param adMode
     */
    public void loadAdWithAdMode(BA ba, String adMode) {
        // The mode text goes through parseAdMode, so unknown or null text loads an AUTOMATIC ad.
        getObject().loadAd(AdModeTypeWrapper.parseAdMode(adMode));
    }

    /**
     * Original method name: StartAppAd.loadAd(AdMode, AdEventListener)
     * <br/><br/>
     * {@exampleExcerpt:execution16}
     * <p>All activities that you would like to load ad as interstitial need to be initialized with the <code>StartAppAd</code>
     * <br/>object otherwise you wouldn't be able to display an ad. There are several advertising types: AUTOMATIC, FULLPAGE,
     * <br/>OFFERWALL, OVERLAY and REWARDED_VIDEO. handle the ad callback when his opening page</p>
     * <pre><code>
     * Dim ad As StartAppAd
     * ad.initialize
     * ...
     *
     * Sub Activity_Create(FirstTime As Boolean)
     *   Ad.loadAdWithAdModeAndListener(ad.AdMode.REWARDED_VIDEO, "<event name>")
     * End Sub
     * Sub <event name>(eventOccurred As Boolean, errorMessage As String)
     * ...
     * End Sub
     * </code></pre>
     * {@end}
     *
     * @param ba
     * @param adMode
     * @param listenerName
     */
    public void loadAdWithAdModeAndListener(BA ba, String adMode, String listenerName) {
        // The mode is parsed before the listener is built. An unknown mode still loads, as
        // AUTOMATIC, with the listener attached.
        getObject().loadAd(AdModeTypeWrapper.parseAdMode(adMode), ListenerFactory.createAdEventListener(ba, listenerName));
    }

    /**
     * Original method name: StartAppAd.loadAd(AdMode, AdPrefereces)
     * <br/><br/>
     * {@exampleExcerpt:execution17}
     * <p>All activities that you would like to load ad as interstitial need to be initialized with the <code>StartAppAd</code>
     * <br/>object otherwise you wouldn't be able to display an ad. There are several advertising types: AUTOMATIC, FULLPAGE,
     * <br/>OFFERWALL, OVERLAY and REWARDED_VIDEO. You can use AdPrefereces for option of ad display to user.</p>
     * <pre><code>
     * Dim ad As StartAppAd
     * ad.initialize
     * ...
     *
     * Sub Activity_Create(FirstTime As Boolean)
     *   Dim prefs As AdPreferences
     *   prefs.Initialize
     *   ...
     *   ad.loadAdWithAdModeAndAdPreferences(ad.AdMode.REWARDED_VIDEO, prefs)
     * End Sub
     * </code></pre>
     * {@end}
     *
     * @param ba
     * @param adMode
     * @param adPreferencesB4A
     */
    public void loadAdWithAdModeAndAdPreferences(BA ba, String adMode, AdPreferencesWrapper adPreferencesB4A) {
        // An unknown mode falls back to AUTOMATIC. The preferences are converted from their B4A
        // wrapper.
        getObject().loadAd(AdModeTypeWrapper.parseAdMode(adMode), B4AUtil.parseWrapper(adPreferencesB4A));
    }

    /**
     * Original method name: StartAppAd.loadAd(AdMode, AdPrefereces, AdEventListener)
     * <br/><br/>
     * {@exampleExcerpt:execution18}
     * <p>All activities that you would like to load ad as interstitial need to be initialized with the <code>StartAppAd</code>
     * <br/>object otherwise you wouldn't be able to display an ad. There are several advertising types: AUTOMATIC, FULLPAGE,
     * <br/>OFFERWALL, OVERLAY and REWARDED_VIDEO. You can use AdPrefereces for option of ad display to user. handle the ad callback when his opening page</p>
     * <pre><code>
     * Dim ad As StartAppAd
     * ad.initialize
     * ...
     *
     * Sub Activity_Create(FirstTime As Boolean)
     *   Dim prefs As AdPreferences
     *   prefs.Initialize
     *   ...
     *   ad.loadAdWithAdModeAndAdPreferencesAndListener(ad.AdMode.REWARDED_VIDEO, prefs, "<event name>")
     * End Sub
     * Sub <event name>(eventOccurred As Boolean, errorMessage As String)
     * ...
     * End Sub
     * </code></pre>
     * {@end}
     *
     * @param ba
     * @param adMode
     * @param adPreferencesB4A
     * @param listenerName
     */
    public void loadAdWithAdModeAndAdPreferencesAndListener(BA ba, String adMode, AdPreferencesWrapper adPreferencesB4A, String listenerName) {
        // Arguments follow the SDK's order: mode, preferences, listener. Each is converted from
        // its B4A form first.
        getObject().loadAd(AdModeTypeWrapper.parseAdMode(adMode), B4AUtil.parseWrapper(adPreferencesB4A),
                ListenerFactory.createAdEventListener(ba, listenerName));
    }

    /**
     * Original method name: StartAppAd.showAd()
     * <br/><br/>
     * {@exampleExcerpt:execution19}
     * <p>All activities that you would like to load ad as interstitial need to be initialized with the <code>StartAppAd</code>
     * <br/>object otherwise you wouldn't be able to display an ad.
     * <br/> After the ad is load success, you can show ads to the user</p>
     * <pre><code>
     *    Dim ad As StartAppAd
     *    ad.initialize
     *    ...
     *
     *    Sub Activity_Create(FirstTime As Boolean)
     *      If ad.IsReady Then
     *        ad.Show
     *      End If
     *    End Sub
     * </code></pre>
     * {@end}
     *
     * @param ba
     * @return
     */
    public boolean showAd(BA ba) {
        // Returns the SDK's result unchanged. The example checks IsReady first.
        return getObject().showAd();
    }
    /**
     * Original method name: StartAppAd.showAd(AdDisplayListener)
     * <br/><br/>
     * {@exampleExcerpt:execution20}
     * <p>All activities that you would like to load ad as interstitial need to be initialized with the <code>StartAppAd</code>
     * <br/>object otherwise you wouldn't be able to display an ad. After the ad is load success, you can show ads to the user
     * <br/>handle the ad callback when his opening page</p>
     * <pre><code>
     *    Dim ad As StartAppAd
     *    ad.initialize
     *    ...
     *
     *    Sub Activity_Create(FirstTime As Boolean)
     *      If ad.IsReady Then
     *        ad.ShowWithListener("<event name>")
     *      Else
     *      ...
     *      End If
     *    End Sub
     *
     *    Sub <event name>(eventOccurred As Boolean, errorMessage As String)
     *    ...
     *    End Sub
     * </code></pre>
     * {@end}
     *
     * @param ba
     * @param listenerName
     * @return
     */
    public boolean showAdWithListener(BA ba, String listenerName) {
        // The display listener is a different type from the load listener, so it is built with
        // createAdDisplayListener.
        return getObject().showAd(ListenerFactory.createAdDisplayListener(ba, listenerName));
    }
}
