/*
 * Bridges calls from a Unity game to the ad SDK for one activity: loading and showing full-screen
 * ads, an exit ad on back press, banners, a splash screen, user consent and SDK start-up. Integer
 * codes from the caller are mapped to SDK ad modes, banner types and screen positions through
 * private enums, each falling back to a default for unknown codes. View changes and ad shows are
 * posted to the UI thread with runOnUiThread, and showAd also blocks a caller that is not on the
 * main thread until the UI thread has produced its result. Banners live in a RelativeLayout
 * inserted above the Unity view on first use, and are found again by a view id derived from their
 * position code. One StartAppAd instance, created in the constructor, serves every load, show and
 * video listener call.
 */
package com.startapp.android.unity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerBase;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.banner3d.Banner3D;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.startapp.android.publish.common.model.AdPreferences;
import com.unity3d.player.UnityPlayer;

public class InAppWrapper {
	
	/**
	 * Maps the integer mode codes sent from Unity to SDK ad modes; getByIndex switches on the code
	 * directly, so the index field only supplies the default code 1 (AUTOMATIC) to the loadAd
	 * overloads.
	 */
	private enum AdModeUnity{
		AUTOMATIC(1),
		FULLPAGE(2),
		OFFERWALL(3),
		REWARDED_VIDEO(4),
		@Deprecated
		OVERLAY(5);
		
		private int index;

	    AdModeUnity(int index) {
	        this.index = index;
	    }
	    
	    public static StartAppAd.AdMode getByIndex(int index) {
	    	switch(index){
	    	case 1:
	    		return StartAppAd.AdMode.AUTOMATIC;
	    	case 2:
	    		return StartAppAd.AdMode.FULLPAGE;
	    	case 3:
	    		return StartAppAd.AdMode.OFFERWALL;
	    	case 4:
	    		return StartAppAd.AdMode.REWARDED_VIDEO;
	    	case 5:
	    		return StartAppAd.AdMode.OVERLAY;
	    	}
	    	// Any code outside 1..5, such as 0 or 7, falls back to AUTOMATIC.
	    	return StartAppAd.AdMode.AUTOMATIC;
	    }
	}
	
	/** The Constant UNITY_WRAPPER_NAME. */
	public static final String UNITY_WRAPPER_NAME = "Unity";
	
	/** The Constant UNITY_WRAPPER_VERSION. */
	public static final String UNITY_WRAPPER_VERSION = GeneratedConstants.UNITY_WRAPPER_VERSION;
	
	/**
	 * Created once in the constructor and shared by all load and show calls and by
	 * setVideoListener.
	 */
	private StartAppAd startAppAd = null;
	private Activity activity = null;
	/**
	 * Per wrapper instance, not global: a second wrapper on the same activity could show the
	 * splash again.
	 */
	private boolean wasSplashShown = false;
	
	/**
	 * Inner classes to simulate pointer for enums ids
	 */
	
	private enum BannerType{
		AUTOMATIC(1),
		STANDARD(2),
		THREED(3);
		
		private int index;

	    BannerType(int index) {
	        this.index = index;
	    }
	    
	    /**
	     * Linear scan over the constants; an unmatched code keeps the default, so 3 yields THREED
	     * while 5 yields AUTOMATIC.
	     */
	    public static BannerType getByIndex(int index) {
	    	BannerType result = AUTOMATIC;
	    	
	    	BannerType[] types = values();
	    	for (int i = 0; i < types.length; i++) {
	    		if (types[i].getIndex() == index) {
					result = types[i];
				}
			}
	    	return result;
	    }
	    
	    public int getIndex() {
	    	return index;
	    }

	}
	
	/**
	 * Each position carries the RelativeLayout alignment rule that addBanner applies to the
	 * banner's layout params.
	 */
	private enum BannerPosition{
		BOTTOM(1, RelativeLayout.ALIGN_PARENT_BOTTOM),
		TOP(2, RelativeLayout.ALIGN_PARENT_TOP);
		
		private int index;
		private int rule;
		
	    BannerPosition(int index, int rule) {
	        this.index = index;
	        this.rule = rule;
	    }
	    
	    /**
	     * Unknown codes resolve to BOTTOM.
	     */
	    public static BannerPosition getByIndex(int index) {
	    	BannerPosition result = BOTTOM;
	    	
	    	BannerPosition[] types = values();
	    	for (int i = 0; i < types.length; i++) {
	    		if (types[i].getIndex() == index) {
	    			result = types[i];
	    		}
	    	}
	    	return result;
	    }
	    
	    public int getIndex() {
	    	return index;
	    }
	    
	    public int getRule() {
	    	return rule;
	    }
	}

	
	/**
	 * The activity should host the Unity player, because banners and the exit-ad frame are
	 * inserted into its content view.
	 */
	public InAppWrapper(Activity activity)
	{
		this.activity = activity;
		startAppAd = new StartAppAd(activity);
	}
	
	/**
	 * These overloads all funnel into the three-argument loadAd, defaulting the mode to code 1
	 * (AUTOMATIC) and the callback to null.
	 */
	public void loadAd() {
		loadAd(AdModeUnity.AUTOMATIC.index, (AdEventListener) null);
	}
	
	public void loadAd(Integer adMode) {
		loadAd(adMode, (AdEventListener) null);
	}
	
	public void loadAd(AdEventListener callback){
		loadAd(AdModeUnity.AUTOMATIC.index, callback);
	}
	
	public void loadAd(Integer adModeInteger, AdEventListener callback){
		loadAd(adModeInteger, callback, false);
	}
	
	/**
	 * Posts the load to the UI thread and returns at once, so the outcome is only reported through
	 * callback, which may be null; each load uses fresh default AdPreferences.
	 */
	public void loadAd(final Integer adModeInteger, final AdEventListener callback, final Boolean is3D){
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Log.v("startapp", "Loading StartApp Ad");
				StartAppAd.AdMode adMode = AdModeUnity.getByIndex(adModeInteger);
				AdPreferences adPreferences = new AdPreferences();
				startAppAd.loadAd(adMode, adPreferences, callback);
			}
		});
	}
	
	/**
	 * These overloads all funnel into the three-argument showAd, defaulting to a null listener, no
	 * back-press handling and a null ad tag.
	 */
	public boolean showAd() {
		return showAd((AdDisplayListener) null, false);
	}
	
	public boolean showAd(AdDisplayListener listener) {
		return showAd(listener, false);
	}
	
	public boolean showAd(String adTag) {
    	return showAd(adTag, (AdDisplayListener) null);
	}
    
    public boolean showAd(final String adTag, final AdDisplayListener listener) {
    	return showAd(listener, false, adTag);
	}
	
	public boolean showAd(final AdDisplayListener listener, final boolean isOnBackPressed) {
    	return showAd(listener, isOnBackPressed, null);
	}
	
	/**
	 * Returns the SDK's boolean answer to the show request, which is produced on the UI thread and
	 * handed back through the lock and the shown array.
	 */
	public boolean showAd(final AdDisplayListener listener, final boolean isOnBackPressed, final String adTag) {
		final Object lock = new Object();
		// Each call's result, written on the UI thread and read by the caller under the lock.
		final boolean[] shown = new boolean[1];
		synchronized(lock){
			activity.runOnUiThread(new Runnable() {
				public void run() {
					synchronized(lock) {
						if(isOnBackPressed){
							Log.v("startapp", "Showing StartApp Exit Ad");
							shown[0] = onBackPressed(listener, true);
						}else{
							Log.v("startapp", "Showing StartApp Ad");
							shown[0] = startAppAd.showAd(adTag, listener);
						}
						Log.v("startapp", "Show: " + shown[0]);
						lock.notify();
					}
				}
			});
			// On the main thread, runOnUiThread runs the runnable inline and the reentrant monitor
			// lets it in, so shown is already set; waiting here would never end. Off the main
			// thread, the caller holds the lock from before posting until wait releases it, so
			// notify cannot happen before wait.
			if(Looper.myLooper() != Looper.getMainLooper()){
				try {
					lock.wait();
				} catch (InterruptedException e) {
					// If interrupted before notify, the method still returns shown[0], which stays
					// false unless the UI thread has already written it.
					e.printStackTrace();
				}
			}
			return shown[0];
		}
	}

	/*
	 * Disable Splash Ad.
	 */
	private void disableSplash() {
		StartAppAd.disableSplash();
	}

	/**
	 * Reached from showAd on the UI thread when isOnBackPressed is set; it shows the ad without a
	 * tag.
	 */
	private boolean onBackPressed(AdDisplayListener listener, boolean isOnBackPressed) {
		return startAppAd.showAd(listener);
	}
	
	/**
	 * Wraps the caller's listener so every event is forwarded when the listener is non-null, while
	 * the wrapper also covers the game with a black frame during the ad and, in the clicked case,
	 * removes that frame on hide so the game stays visible.
	 */
	public boolean onBackPressed(final AdDisplayListener listener) {
		return showAd(new AdDisplayListener(){

			// Per-show flag; set by adClicked and read in adHidden to choose between finishing the
			// activity and uncovering the game.
			private boolean adClicked = false; 
			@Override
			public void adHidden(Ad ad) {
				Log.v("Unity", "adHidden");
				if(listener != null){
					listener.adHidden(ad);
				}
				if(!adClicked){
					activity.finish();
				}else{
					activity.runOnUiThread(new Runnable() {
						public void run() {
							ViewGroup contentParent = (ViewGroup)activity.findViewById(android.R.id.content);
							// Found by ID_BLACK_FRAME, the id given to the frame in adDisplayed.
							FrameLayout blackFrame = (FrameLayout)contentParent.findViewById(ID_BLACK_FRAME);
							contentParent.removeView(blackFrame);
						}
					});
				}
			}

			@Override
			public void adDisplayed(Ad ad) {
				Log.v("Unity", "adDisplayed");
				activity.runOnUiThread(new Runnable() {
					public void run() {
						ViewGroup contentParent = (ViewGroup)activity.findViewById(android.R.id.content);
						// Fills the whole content view with black for as long as the exit ad is
						// up; it is removed only in the clicked case, since otherwise the activity
						// finishes.
						FrameLayout blackFrame = new FrameLayout(activity);
						blackFrame.setId(ID_BLACK_FRAME);
						blackFrame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
						blackFrame.setBackgroundColor(Color.BLACK);
						contentParent.addView(blackFrame);
					}
				});
				if(listener != null){
					listener.adDisplayed(ad);
				}
			}

			@Override
			public void adClicked(Ad ad) {
				Log.v("Unity", "adClicked");
				if(listener != null){
					listener.adClicked(ad);
				}
				adClicked = true;
			}

			@Override
			public void adNotDisplayed(Ad ad) {
				Log.v("Unity", "adNotDisplayed");
				if(listener != null){
					listener.adNotDisplayed(ad);
				}
			}

		}, true);
	}
	
	/*
	 * Shows an exit ad; the activity is finished when the ad is hidden unless it was clicked.
	 */
	public boolean onBackPressed() {
		return onBackPressed((AdDisplayListener) null);
	}
	
	/**
	 * Only sends the message; no activity, view or SDK state is changed here.
	 */
	public void quit(String gameObjectName){
		//callback to Unity
		UnityPlayer.UnitySendMessage(gameObjectName, "exit", "");
	}
	
	/**
	 * View ids for the wrapper's layout; banners use ID_BANNER_BASE plus the caller's position
	 * code, so bottom (1) is 101 and top (2) is 102.
	 */
	private static final int ID_MAIN = 11;
	private static final int ID_UNITY = 12;
	private static final int ID_BANNER_BASE = 100;
	private static final int ID_BLACK_FRAME = 20;
	
	/**
	 * These overloads pass a null ad tag and no banner listener.
	 */
	public void addBanner(Integer type, Integer position) {
		addBanner(type, position, null, (AdBannerListener) null);
	}
    
	public void addBanner(Integer type, Integer position, String adTag) {
		addBanner(type, position, adTag, (AdBannerListener) null);
	}
	
	/**
	 * Adapts the SDK's view-based banner callbacks to AdBannerListener, dropping the view and
	 * passing on the error message from a failure; with a null listener every callback does
	 * nothing.
	 */
	private static class BannerListenerImpl implements BannerListener{
		
		private final AdBannerListener adListener;

		public BannerListenerImpl(AdBannerListener listener) {
			adListener = listener;
		}

		@Override
		public void onReceiveAd(View view) {
			if(null!=adListener){
				adListener.onReceiveAd();
			}
		}

		@Override
		public void onFailedToReceiveAd(View view) {
			if(null!=adListener){
				adListener.onFailedToReceiveAd(((BannerBase)view).getErrorMessage());
			}
		}

		@Override
		public void onClick(View view) {
			if(null!=adListener){
				adListener.onClick();
			}
		}
		
	}
    /*
	 * Adds a new banner to the Unity layout at the given position; a position that already has a banner is left as is.
	 */
	public void addBanner(final Integer type, final Integer position, final String adTag,
			final AdBannerListener adListener) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				
				BannerPosition bannerPos = BannerPosition.getByIndex(position);
				BannerType bannerType = BannerType.getByIndex(type);
				
				Log.v("startapp", "Adding StartApp Banner");
				
		    	// We set a RelativeLayout as a new main view and place Unity as a son of this RelativeLayout.
		    	RelativeLayout main = (RelativeLayout)activity.findViewById(ID_MAIN);
		    	// On the first banner, the content view's first child, taken as the Unity view, is
		    	// moved into a new RelativeLayout with id ID_MAIN so banners can be aligned over
		    	// it; later calls find ID_MAIN and reuse it.
		    	if(null==main){
			    	ViewGroup contentParent = (ViewGroup)activity.findViewById(android.R.id.content);
			    	View unity = contentParent.getChildAt(0);
			    	// The Unity view must be detached from its old parent before it can be added
			    	// to the new one, since an Android view may have only one parent.
			    	contentParent.removeView(unity);
			    	main = new RelativeLayout(activity);
			    	main.setId(ID_MAIN);
			    	contentParent.addView(main);
			    	RelativeLayout.LayoutParams unityPrms = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			    	unity.setId(ID_UNITY);
			    	main.addView(unity, unityPrms);
		    	}
		    	
		    	// Example: position 2 (TOP) gives id 102; a second addBanner with position 2 finds
		    	// that view and returns without creating another banner.
		    	final int bannerId= ID_BANNER_BASE+position;
		    	if(null!=main.findViewById(bannerId)){
					Log.v("startapp", "Banner at " + bannerPos + " position already added");
		    		return;
		    	}
		    	// Wrap-content size, aligned to the parent's bottom or top edge by the position's
		    	// rule and centred horizontally.
		    	RelativeLayout.LayoutParams bannerPrms = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		    	bannerPrms.addRule(bannerPos.getRule());
		    	bannerPrms.addRule(RelativeLayout.CENTER_HORIZONTAL);

		    	// The cases differ only in the banner class; each banner gets the id, the ad tag
		    	// and a fresh listener adapter and is added after the Unity view, so it is drawn
		    	// on top.
		    	switch (bannerType) {
				case AUTOMATIC:
					Banner banner = new Banner(activity);
					banner.setId(bannerId);
					banner.setAdTag(adTag);
					banner.setBannerListener(new BannerListenerImpl(adListener));
					main.addView(banner,bannerPrms);
					break;
				case STANDARD:
					BannerStandard bannerStandard = new BannerStandard(activity);
					bannerStandard.setId(bannerId);
					bannerStandard.setAdTag(adTag);
					bannerStandard.setBannerListener(new BannerListenerImpl(adListener));
					main.addView(bannerStandard,bannerPrms);
					break;
				case THREED:
					Banner3D banner3d = new Banner3D(activity);
					banner3d.setId(bannerId);
					banner3d.setAdTag(adTag);
					banner3d.setBannerListener(new BannerListenerImpl(adListener));
					main.addView(banner3d,bannerPrms);
				default:
					break;
				}
		    	
			}
		});
	}
	
	/*
	 * Removes the banner from the Unity layout.
	 */
	public void removeBanner(final Integer position) {
		// Posted to the UI thread; if the root layout or the banner is missing it only logs. The
		// RelativeLayout root and the re-parented Unity view are kept even after the last banner
		// is removed, so the next addBanner reuses them.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				BannerPosition bannerPos = BannerPosition.getByIndex(position);
				
				Log.v("startapp", "Removing StartApp Banner");
				
				View banner = null;
				ViewGroup contentParent = (ViewGroup)activity.findViewById(android.R.id.content);
		    	RelativeLayout main = (RelativeLayout)contentParent.findViewById(ID_MAIN);
		    	if(null!=main){
				   	banner = main.findViewById(ID_BANNER_BASE+position);
				   	main.removeView(banner);
		    	}
		    	
		    	if(null==banner){
					Log.v("startapp", "Banner at " + bannerPos + " position not found");
		    		return;
		    	}
			}
		});
	}
	
	/*
	 * Check if banner already added to the Unity layout.
	 * @param position Top Center or Bottom Center
	 * @return true if banner exists
	 */
	public boolean checkIfBannerExists(final Integer position) {
		// Unlike addBanner and removeBanner, this reads the views directly on the calling thread,
		// so it reflects only those changes whose posted runnables have already run.
		ViewGroup contentParent = (ViewGroup)activity.findViewById(android.R.id.content);
    	RelativeLayout main = (RelativeLayout)contentParent.findViewById(ID_MAIN);
    	if(null==main){
    		return false;
    	}
    	View banner = main.findViewById(ID_BANNER_BASE+position);
    	if(null==banner){
    		return false;
    	}
    	return true;
	}
    
    /**
     * Uses a default SplashConfig.
     */
    public void showSplash() {
    	showSplash(new SplashConfig());
    }
    
	/*
	 * Shows the splash screen; only the first call on this wrapper has an effect.
	 */
    public void showSplash(SplashConfig splashConfig) {  
    	if(!wasSplashShown){
        	StartAppAd.showSplash(activity, null, splashConfig);
        	wasSplashShown = true;
    	}
    }
    
    /**
     * The splash setters forward to SplashConfig and return its result, so Unity can build a
     * config one step at a time before passing it to showSplash.
     */
    public SplashConfig setAppName(SplashConfig splashConfig, String appName) {
    	return splashConfig.setAppName(appName);
    }
    
    public SplashConfig setLogo(SplashConfig splashConfig, byte[] logoByteArray) {
    	return splashConfig.setLogo(logoByteArray);
    }
    
    /**
     * Theme and orientation codes are mapped by the SDK's own getByIndex.
     */
    public SplashConfig setTheme(SplashConfig splashConfig, Integer themeIndex) {
    	return splashConfig.setTheme(SplashConfig.Theme.getByIndex(themeIndex));
    }
    
    public SplashConfig setOrientation(SplashConfig splashConfig, Integer orientationIndex) {
    	return splashConfig.setOrientation(SplashConfig.Orientation.getByIndex(orientationIndex));
    }
    
    public void setVideoListener(VideoListener listener) {
    	startAppAd.setVideoListener(listener);
    }
    
	/**
	 * Order matters here: the wrapper name and version are reported and StartAppAd.disableSplash
	 * is called before the SDK is started with the activity. A null accountId is passed through
	 * and only skipped in the log.
	 */
	private void initSdk(String accountId, String appId, Boolean enableReturnAds) {
    	if(null != accountId){
    		Log.v("startapp", "Account ID: " + accountId);
    	}
    	Log.v("startapp", "App ID: " + appId);
    	Log.v("startapp", "Enable Return Ads: " + enableReturnAds);
		addWrapperVersionToRequest();
		disableSplash();
		StartAppSDK.init(activity, accountId, appId, enableReturnAds);
	}
	
	/**
	 * Starts the StartAppSDK
	 * @param appId	- the application id
	 * @param enableReturnAds - enable/disable return Ads
	 */
	public void init(String appId, Boolean enableReturnAds) {
		// Uses a null account id.
		initSdk(null, appId, enableReturnAds);
	}

	/**
	 * Starts the StartAppSDK
	 * @param accountId - the account id
	 * @param appId	- the application id
	 * @param enableReturnAds - enable/disable return Ads
	 */
	public void init(String accountId, String appId, Boolean enableReturnAds) {
		initSdk(accountId, appId, enableReturnAds);
	}
	
	/**
	 * Sets the user consent.
	 * 
	 * @param consentType
	 *            the consent type
	 * @param timestamp
	 *            the timestamp
	 * @param enabled
	 *            the opt-in flag
	 */
	public void setUserConsent(String consentType, Long timestamp, Boolean enabled) {
		Log.v("startapp", "User Consent: " + consentType
				+ ", timestamp:" + timestamp + ", enabled:" + enabled);
		// Values are passed to the SDK unchanged after logging; the boxed arguments may be null if
		// the caller sends none.
		StartAppSDK.setUserConsent(activity, consentType, timestamp, enabled);
	}
	
	/*
	 * Reports the wrapper name and version to the SDK; SDK versions without this method are ignored.
	 */
	private void addWrapperVersionToRequest(){
		try {
			// NoSuchMethodError is an Error, not an Exception, so it has to be caught by name; any
			// other failure propagates to init.
			StartAppSDK.addWrapper(activity, UNITY_WRAPPER_NAME, UNITY_WRAPPER_VERSION);
		} catch (NoSuchMethodError e) {}
	}
}
