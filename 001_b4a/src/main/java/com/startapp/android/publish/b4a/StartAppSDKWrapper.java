package com.startapp.android.publish.b4a;

import anywheresoftware.b4a.BA;

import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.b4a.util.StartAppConstants;

/**
 * Wrapper for the class {@link com.startapp.android.publish.StartAppSDK}
 *
 */
@BA.ShortName("StartAppSDK")
@BA.ActivityObject
public class StartAppSDKWrapper {

    /**
     * Name of Wrapper to use in StartAppSDK.
     */
    public static final String WRAPPER_NAME = "B4A";

    /**
     * Original method name: StartAppSDK.addWrapper(String wraperName, String wraperVersion),
     * StartAppSDK.init(Context applicationContext, String appId, boolean enableReturnAds)
     * <br/><br/>
     * {@exampleExcerpt:execution1}
     * <p>Initialize <code>StartAppSDK</code> object without SDKAdPreferences.
     * <br/>The function also adding the wrapper to the SDK</p>
     * <pre><code>
     * Dim ad As StartAppAd
     * ad.initialize
     * StartAppSDK.Init(<AppID>, <ReturnAds>)
     * </code></pre>
     * {@end}
     *
     * @param ba
     * @param appId
     * @param enableReturnAds
     */
    public static void init(BA ba, String appId, boolean enableReturnAds) {
        // The wrapper is registered before init on every call, so calling init repeatedly
        // registers it again each time.
        addWrapperToSDK();

        // Passes the calling activity as the context argument.
        StartAppSDK.init(ba.activity, appId, enableReturnAds);
    }
    /**
     * Original method name: StartAppSDK.addWrapper(String wraperName, String wraperVersion),
     * StartAppSDK.init(Context applicationContext, String appId, SDKAdPreferences sdkAdPreferences, boolean enableReturnAds)
     * <br/><br/>
     * {@exampleExcerpt:execution2}
     * <p>Initialize <code>StartAppSDK</code> object with SDKAdPreferences. There is options
     * <br/>to disable the return ads. The function also adding the wrapper to the SDK</p>
     * <pre><code>
     * Dim sdkPrefs As SDKAdPreferences
     * sdkPrefs.Initialize
     * ...
     *
     * Sub Activity_Create(FirstTime As Boolean)
     *   StartAppSDK.InitWithSDKPreferences(<AppID>, sdkPrefs, <ReturnAds>)
     * End Sub
     * </code></pre>
     * {@end}
     *
     * @param ba
     * @param appId
     * @param prefs
     * @param enableReturnAds
     */
    public static void initWithSDKPreferences(BA ba, String appId, SDKAdPreferencesWrapper prefs,
                                              boolean enableReturnAds) {
        // The wrapper is registered before init, as in init.
        addWrapperToSDK();

        // prefs must already be initialized, because its wrapped SDKAdPreferences is taken with
        // getObject and handed to init.
        StartAppSDK.init(ba.activity, appId, prefs.getObject(), enableReturnAds);
    }
    /**
     * Original method name: StartAppSDK.addWrapper(String wraperName, String wraperVersion),
     * StartAppSDK.init(Context applicationContext, String accountID, String appId, boolean enableReturnAds)
     * <br/><br/>
     * {@exampleExcerpt:execution3}
     * <p>Initialize <code>StartAppSDK</code> object with accountID.
     * <br/>The function also adding the wrapper to the SDK</p>
     * <pre><code>
     * StartAppSDK.InitWithAccountID(<accountID>, <AppID>, <ReturnAds>)
     * </code></pre>
     * {@end}
     *
     * @param ba
     * @param accId
     * @param appId
     * @param enableReturnAds
     */
    public static void initWithAccountId(BA ba, String accId, String appId, boolean enableReturnAds) {
        addWrapperToSDK();

        // The account ID comes before the app ID. Both are Strings, so swapping them still
        // compiles.
        StartAppSDK.init(ba.activity, accId, appId, enableReturnAds);
    }
    /**
     * Original method name: StartAppSDK.addWrapper(String wraperName, String wraperVersion),
     * StartAppSDK.init(Context applicationContext, String accountID, String appId, SDKAdPreferences sdkAdPreferences, boolean enableReturnAds)
     * <br/><br/>
     * {@exampleExcerpt:execution4}
     * <p>Initialize <code>StartAppSDK</code> object with SDKAdPreferences and accountID.
     * <br/>There is options to disable the return ads. The function also adding the wrapper to the SDK</p>
     * <pre><code>
     * Dim sdkPrefs As SDKAdPreferences
     * sdkPrefs.Initialize
     * ...
     *
     * Sub Activity_Create(FirstTime As Boolean)
     *   StartAppSDK.InitWithAccountIDAndSDKPreferences(<accountID>, <AppID>, sdkPrefs, <ReturnAds>)
     * End Sub
     * </code></pre>
     * {@end}
     *
     * @param ba
     * @param accId
     * @param appId
     * @param prefs
     * @param enableReturnAds
     */
    public static void initWithAccountIdAndSDKPreferences(BA ba, String accId, String appId, SDKAdPreferencesWrapper prefs,
                                                          boolean enableReturnAds) {
        // The wrapper is registered before init, as in init.
        addWrapperToSDK();

        // prefs must already be initialized. The account ID precedes the app ID, as in
        // initWithAccountId.
        StartAppSDK.init(ba.activity, accId, appId, prefs.getObject(), enableReturnAds);
    }

    /**
     * Tells the SDK that calls come through the B4A bridge, under WRAPPER_NAME.
     */
    private static void addWrapperToSDK() {
        try {
            // NoSuchMethodError is raised at run time when the linked SDK has no addWrapper.
            // Catching it lets init still run, and any other error still propagates.
            StartAppSDK.addWrapper(WRAPPER_NAME, StartAppConstants.WRAPPER_VERSION);
        } catch (NoSuchMethodError e) {
            // SDK versions without addWrapper are ignored
        }
    }
}
