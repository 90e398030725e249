package com.startapp.android.publish.b4a;

import android.content.Context;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.model.AdPreferences;

import java.io.Serializable;

/**
 * Wrapper for the class {@link Ad}
 *
 */
@BA.ShortName("Ad")
public class AdWrapper extends AbsObjectWrapper<StartAppAd> {

    /**
     * Wrapper for {@link Ad.AdState}
     *
     */
    @BA.ShortName("AdState")
    public static final class AdStateWrapper {
        /**
         * These texts are the only ones setState recognises. They are compared with equals, so
         * case and spelling must match exactly.
         */
        public static final String UN_INITIALIZED = "UN_INITIALIZED";
        public static final String PROCESSING = "PROCESSING";
        public static final String READY = "READY";
        /**
         * Maps text back to Ad.AdState. PROCESSING and READY map to their own states, and any
         * other text becomes UN_INITIALIZED. A null argument throws NullPointerException because
         * equals is called on it.
         */
        public static Ad.AdState getState(String state) {
            if (state.equals(PROCESSING)) {
                return Ad.AdState.PROCESSING;
            }
            if (state.equals(READY)) {
                return Ad.AdState.READY;
            }
            return Ad.AdState.UN_INITIALIZED;
        }
    }

    /**
     * Original method name: Ad.getExtraData()
     * <br/><br/>
     * {@exampleExcerpt:execution1}
     * <pre><code>
     * Dim serializable As Object = ad.ExtraData
     * </code></pre>
     * {@end}
     *
     * @return
     */
    public Serializable getExtraData() {
        // Every member forwards to the wrapped StartAppAd, so the wrapper's object must be set
        // before any call.
        return getObject().getExtraData();
    }
    /**
     * Original method name: Ad.getContext()
     * <br/><br/>
     * {@exampleExcerpt:execution2}
     * <pre><code>
     * Dim context As Object = ad.Context
     * </code></pre>
     * {@end}
     *
     * @return
     */
    public Context getContext() {
        // Returns the context held by the wrapped ad, not the B4A Context wrapper.
        return getObject().getContext();
    }
    /**
     * Original method name: Ad.setContext(Context context)
     * <br/><br/>
     * {@exampleExcerpt:execution3}
     * <ul>
     * <li>Activity and Context are wrapped with {@link anywheresoftware.b4a.objects.Activity} and
     *     <br/>{@link anywheresoftware.b4a.objects.Context} and should be pass with .object:</li>
     * </ul>
     * <pre><code>
     * ad.Context = B4AApplicationContext.object
     * </code></pre>
     * {@end}
     *
     * @param context
     */
    public void setContext(Context context) {
        // Takes a raw android Context, so B4A code must pass the .object of its Activity or
        // Context wrapper, as the example shows.
        getObject().setContext(context);
    }
    /**
     * Original method name: Ad.setExtraData(Serializable)
     * <br/><br/>
     * {@exampleExcerpt:execution4}
     * <pre><code>
     * ad.ExtraData = extraData
     * </code></pre>
     * {@end}
     *
     * @param extraData
     */
    public void setExtraData(Serializable extraData) {
        getObject().setExtraData(extraData);
    }
    /**
     * Original method name: Ad.getState()
     * <br/><br/>
     * {@exampleExcerpt:execution5}
     * <pre><code>
     * Dim state As String = ad.State
     * </code></pre>
     * {@end}
     *
     *
     * @return
     */
    public String getState() {
        // Returns the state's toString text. setState turns it back into a state only when it
        // equals one of the AdStateWrapper constants.
        return getObject().getState().toString();
    }
    /**
     * Original method name: Ad.setState(AdState state)
     * <br/><br/>
     * {@exampleExcerpt:execution6}
     * <pre><code>
     * ad.State = ad.AdState.READY
     * </code></pre>
     * {@end}
     *
     *
     * @param state
     */
    public void setState(String state) {
        // Unrecognised text does not fail; it sets UN_INITIALIZED. For example, "READY" sets
        // READY, but "ready" sets UN_INITIALIZED.
        getObject().setState(AdStateWrapper.getState(state));
    }
    /**
     * Original method name: Ad.getErrorMessage()
     * <br/><br/>
     * {@exampleExcerpt:execution7}
     * <pre><code>
     * Dim error As String = ad.ErrorMessage
     * </code></pre>
     * {@end}
     *
     *
     * @return
     */
    public String getErrorMessage() {
        return getObject().getErrorMessage();
    }
    /**
     * Original method name: Ad.setErrorMessage(String errorMessage)
     * <br/><br/>
     * {@exampleExcerpt:execution8}
     * <pre><code>
     * ad.ErrorMessage = "<error message>"
     * </code></pre>
     * {@end}
     *
     * @param errorMessage
     */
    public void setErrorMessage(String errorMessage) {
        getObject().setErrorMessage(errorMessage);
    }
    /**
     * Original method name: Ad.load()
     * <br/><br/>
     * {@exampleExcerpt:execution9}
     * <pre><code>
     * ad.Load
     * </code></pre>
     * {@end}
     *
     * @return
     */
    public boolean load() {
        // The boolean is the SDK's own load result, passed through unchanged.
        return getObject().load();
    }
    /**
     * Original method name: Ad.load(AdEventListener)
     * <br/><br/>
     * {@exampleExcerpt:execution10}
     * <pre><code>
     * ad.Load("StartAppAdListener")
     * </code></pre>
     * {@end}
     *
     *
     * @param callback
     * @return
     */
    public boolean load(AdEventListener callback) {
        // The callback is handed over as is, with no ListenerFactory conversion, unlike the
        // StartAppAd wrapper's load methods.
        return getObject().load(callback);
    }
    /**
     * Original method name: Ad.load(AdPreferences)
     * <br/><br/>
     * {@exampleExcerpt:execution11}
     * <pre><code>
     * Dim adPreferences As AdPreferences
     * adPreferences.Initialize()
     * serializable.Initialize.Puttable("Country", "IL")
     * adPreferences.setExtra(serializable)
     * ad.Load2(adPreferences)
     * </code></pre>
     * {@end}
     *
     * @param adPreferences
     * @return
     */
    public boolean load(AdPreferences adPreferences) {
        // B4A exposes this overload as Load2, as the example shows.
        return getObject().load(adPreferences);
    }
    /**
     * Original method name: Ad.load(AdPreferences, AdEventListener)
     * <br/><br/>
     * {@exampleExcerpt:execution12}
     * <pre><code>
     * Dim adPreferences As AdPreferences
     * adPreferences.Initialize()
     * serializable.Initialize.Puttable("Country", "IL")
     * adPreferences.setExtra(serializable)
     * ad.Load3(adPreferences, "StartAppAdListener")
     * </code></pre>
     * {@end}
     *
     * @param adPreferences
     * @param callback
     * @return
     */
    public boolean load(AdPreferences adPreferences, AdEventListener callback) {
        // B4A exposes this overload as Load3. Preferences come before the callback, matching the
        // SDK's parameter order.
        return getObject().load(adPreferences, callback);
    }
    /**
     * Original method name: Ad.isReady()
     * <br/><br/>
     * {@exampleExcerpt:execution13}
     * <pre><code>
     * If ad.IsReady Then
     *   ad.Show
     * End If
     * </code></pre>
     * {@end}
     *
     * @return
     */
    public boolean isReady() {
        return getObject().isReady();
    }
    /**
     * Original method name: Ad.show()
     * <br/><br/>
     * {@exampleExcerpt:execution14}
     * <pre><code>
     * If ad.Show Then
     *   ...
     * Else
     *   Dim reason As String = ad.NotDisplayedReason
     *   ...
     * End If
     * </code></pre>
     * {@end}
     *
     * @return
     */
    public boolean show() {
        // When this returns false, NotDisplayedReason holds the cause, as the example shows.
        return getObject().show();
    }
    /**
     * Original method name: Ad.getNotDisplayedReason()
     * <br/><br/>
     * {@exampleExcerpt:execution15}
     * <pre><code>
     * Dim reason As String = ad.NotDisplayedReason
     * </code></pre>
     * {@end}
     *
     * @return
     */
    public String getNotDisplayedReason() {
        // Returns the reason's toString text, not the reason object.
        return getObject().getNotDisplayedReason().toString();
    }
}
