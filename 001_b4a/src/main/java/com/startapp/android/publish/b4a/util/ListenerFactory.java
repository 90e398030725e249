package com.startapp.android.publish.b4a.util;

import android.util.Log;

import anywheresoftware.b4a.BA;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.b4a.AdWrapper;
import com.startapp.android.publish.splash.SplashHideListener;
import com.startapp.android.publish.video.VideoListener;

/**
 * A factory for creating listeners that support calling B4A events.
 *
 */
public class ListenerFactory {
	
	/**
	 * Returns a {@link com.startapp.android.publish.AdEventListener} that supports calling B4A events
	 * on ad loaded or on failure.
	 * @param listenerName - The name to give to the listener.
	 * @return An ad event listener that support B4A adEvent1_EventName() and adEvent1_FailedEventName() methods.
	 */
	public static AdEventListener createAdEventListener(final BA ba, final String listenerName) {
		// Both callbacks pass the ad wrapped in a new AdWrapper as the single event argument.
		return new AdEventListener() {
			
			@Override
			public void onReceiveAd(Ad ad) {
				raiseEvent(ba, this,getFullEventName(listenerName, Constants.EVENT_RECEIVED_AD), 
						AdWrapper.ConvertToWrapper(new AdWrapper(), ad));
			}
			
			@Override
			public void onFailedToReceiveAd(Ad ad) {
				raiseEvent(ba, this,getFullEventName(listenerName, Constants.EVENT_FAILED_TO_RECEIVE_AD), 
						AdWrapper.ConvertToWrapper(new AdWrapper(), ad));
			}
		};
	}

	/**
	 * Returns a {@link com.startapp.android.publish.AdDisplayListener} that supports calling B4A events
	 * on ad hidden, displayed, clicked or not displayed.
	 * @param listenerName - The name to give to the listener.
	 * @return An ad display listener that support B4A adDisplay1_EventName() method.
	 */
	public static AdDisplayListener createAdDisplayListener(final BA ba, final String listenerName) {
		// Each display callback raises its own event with the ad wrapped in a new AdWrapper.
		return new AdDisplayListener() {
			
			@Override
			public void adHidden(Ad ad) {
				raiseEvent(ba, this,getFullEventName(listenerName, Constants.EVENT_AD_HIDDEN),
						AdWrapper.ConvertToWrapper(new AdWrapper(), ad));
			}
			
			@Override
			public void adDisplayed(Ad ad) {
				raiseEvent(ba, this,getFullEventName(listenerName, Constants.EVENT_AD_DISPLAY),
						AdWrapper.ConvertToWrapper(new AdWrapper(), ad));
			}
			
			@Override
			public void adClicked(Ad ad) {
				raiseEvent(ba, this,getFullEventName(listenerName, Constants.EVENT_AD_CLICKED),
						AdWrapper.ConvertToWrapper(new AdWrapper(), ad));		
			}

			@Override
			public void adNotDisplayed(Ad ad) {
				raiseEvent(ba, this,getFullEventName(listenerName, Constants.EVENT_AD_NOT_DISPLAYED),
						AdWrapper.ConvertToWrapper(new AdWrapper(), ad));
			}
		};
	}
	
	/**
	 * Returns a {@link com.startapp.android.publish.splash.SplashHideListener} that supports calling B4A events
	 * when the splash is hidden.
	 * @param listenerName - The name to give to the listener.
	 * @return An splash hide listener that support B4A splashHide1_EventName() method.
	 */
	public static SplashHideListener createSplashHideListener(final BA ba, final String listenerName) {
		// The splash event takes no arguments, so the B4A sub must have none.
		return new SplashHideListener() {
			@Override
			public void splashHidden() {
				raiseEvent(ba, this,getFullEventName(listenerName, Constants.EVENT_SPLASH_HIDDEN));			
			}
		};
	}
	
	/**
	 * Returns a {@link com.startapp.android.publish.video.VideoListener} that supports calling B4A events
	 * when the video viewing is completed.
	 * @param listenerName - The name to give to the listener.
	 * @return A video listener that supports B4A videoListener1_VideoCompleted() method.
	 */
	public static VideoListener createVideoListener(final BA ba, final String listenerName) {
		// The video completed event takes no arguments.
		return new VideoListener() {
			@Override
			public void onVideoCompleted() {
				raiseEvent(ba, this,getFullEventName(listenerName, Constants.EVENT_VIDEO_COMPLETED));
			}
		};
	}
	
	
	// Private methods
	
	private static String getFullEventName(String listenerName, String eventName){
		// Lower-cases both parts with BA.cul so names match the lowered sub names; for example
		// listener "Ad1" and "ReceiveAd" give "ad1_receivead". A null listener name throws here.
		return listenerName.toLowerCase(BA.cul) + "_" + eventName.toLowerCase(BA.cul);
	}
	
	/**
	 * Raises the event only if the B4A sub exists; otherwise logs a warning and drops it, so a
	 * misnamed sub fails silently apart from the log.
	 */
	private static void raiseEvent(BA ba, Object sender, String eventName, Object... eventParams) {
		if (ba.subExists(eventName)) {
			// Uses the cross-thread raise because the library may call listeners off the main
			// thread; the sender is the listener itself.
			ba.raiseEventFromDifferentThread(sender, null, 0, eventName, true, eventParams);
		}
		else {
			Log.w(Constants.USER_TAG, "Event name doesn't exist: " + eventName);
		}
	}
}
