/*
 * Inserts ad banner views into the current activity's layout. On first use it moves the activity's
 * existing content view into a new RelativeLayout with id ID_MAIN, and that layout then hosts at
 * most one banner per position. Each banner is found again by its id, ID_BANNER_BASE plus the
 * position index, which is how duplicate adds are refused and how removal works.
 * BannerPositionWrapper and BannerTypeWrapper supply the string constants that callers pass in,
 * and the index conversions for them.
 */
package com.startapp.android.publish.b4a.banner;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.banner.banner3d.Banner3D;
import com.startapp.android.publish.banner.bannerstandard.BannerStandard;

@BA.ShortName("Banner")
@BA.ActivityObject
public class BannerWrapper extends AbsObjectWrapper<Banner> {

	// ID given to the original B4A content view
	private static final int ID_B4A = 12;
	
	/**
	 * Far from the banner ids below.
	 */
	private static final int ID_MAIN = 199999998;
	/**
	 * Banner ids are this base plus getIndex of the position: 101 for BOTTOM and 102 for TOP.
	 */
	private static final int ID_BANNER_BASE = 100;

	
	@BA.ShortName("BannerPosition")
	public static final class BannerPositionWrapper {
		public static final String TOP = "TOP";
		public static final String BOTTOM = "BOTTOM";
		
		/**
		 * Any string other than BOTTOM, including TOP, maps to 2. A null position throws
		 * NullPointerException, because equals is called on the argument.
		 */
		public static int getIndex(String bannerPosition) {
			if (bannerPosition.equals(BOTTOM)) {
				return 1;
			}
			return 2;
		}
		
		/**
		 * Reverses getIndex: 1 gives BOTTOM and any other value gives TOP. The Integer is unboxed
		 * for the comparison, so null throws.
		 */
		public static String getByIndex(Integer position) {
			if (position == 1) {
				return BOTTOM;
			}
			return TOP;
		}
	}
	
	
	@BA.ShortName("BannerType")
	public static final class BannerTypeWrapper {
		public static final String AUTOMATIC = "AUTOMATIC";
		public static final String STANDARD = "STANDARD";
		public static final String THREED = "THREED";

		/**
		 * 1 gives AUTOMATIC, 2 gives STANDARD and every other value gives THREED. Switching on a
		 * null Integer throws NullPointerException.
		 */
		public static String getByIndex(Integer type) {
			switch (type) {
				case 1:
					return AUTOMATIC;
				case 2:
					return STANDARD;
				default:
					return THREED;
			}
		}
	}
	
	/**
	 * Defaults to a bottom banner of the automatic type.
	 */
	public static void addBanner(BA ba){
		addBannerWithPositionAndType(ba, BannerPositionWrapper.BOTTOM, BannerTypeWrapper.AUTOMATIC);
	}
	
	public static void addBannerWithPosition(BA ba, String bannerPosition){
		addBannerWithPositionAndType(ba, bannerPosition, BannerTypeWrapper.AUTOMATIC);
	}
	
	public static void addBannerWithPositionAndType(BA ba, String bannerPosition, String bannerType){
		
		Log.v("startapp", "Adding StartApp Banner");
		
		// A hit here means an earlier call already wrapped the content, so the wrapping runs only
		// once per activity layout.
		RelativeLayout mainLayout = (RelativeLayout)ba.activity.findViewById(ID_MAIN);
		
		if(mainLayout == null)
		{
			// Wrap the existing content view in a RelativeLayout that can host banners
			ViewGroup contentParent = (ViewGroup)ba.activity.findViewById(android.R.id.content);
			// The first child of the content frame is treated as the app's own view. It must be
			// detached before it can be added to the new layout.
			View b4a = contentParent.getChildAt(0);
			contentParent.removeView(b4a);
			mainLayout = new RelativeLayout(ba.activity);
			mainLayout.setId(ID_MAIN);
			contentParent.addView(mainLayout);
			// The app view fills the wrapper and keeps its full size. Banners are added after it,
			// so they draw on top of it.
			RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			b4a.setId(ID_B4A);
			mainLayout.addView(b4a, bannerParameters);
		}
		
		int bannerPositionInt = BannerPositionWrapper.getIndex(bannerPosition);
		// For BOTTOM this is 101, and for anything else it is 102.
		int bannerId = ID_BANNER_BASE + bannerPositionInt;
		
		
		// A second call for the same position returns here and keeps the existing banner, even if
		// a different type was asked for.
		if(mainLayout.findViewById(bannerId) != null)
		{
			Log.v("startapp", "Banner at " + bannerPositionInt + " position already added");
			return;
		}
		
		RelativeLayout.LayoutParams bannerPrms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Only the exact strings BOTTOM and TOP get a vertical alignment rule. Every banner is
		// centred horizontally.
		if(bannerPosition.equals(BannerPositionWrapper.BOTTOM)){
			bannerPrms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}
		else if(bannerPosition.equals(BannerPositionWrapper.TOP)){
			bannerPrms.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		}
		bannerPrms.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// Any type string other than AUTOMATIC or STANDARD creates a Banner3D.
		if(bannerType.equals(BannerTypeWrapper.AUTOMATIC)){
			Banner banner = new Banner(ba.activity);
			banner.setId(bannerId);
			mainLayout.addView(banner, bannerPrms);
		}
		
		else if(bannerType.equals(BannerTypeWrapper.STANDARD)){
			BannerStandard banner = new BannerStandard(ba.activity);
			banner.setId(bannerId);
			mainLayout.addView(banner, bannerPrms);
		}
		
		else{
			Banner3D banner = new Banner3D(ba.activity);
			banner.setId(bannerId);
			mainLayout.addView(banner, bannerPrms);
		}
		
	}
	
	/**
	 * Tries both positions in turn. A position that has no banner only logs a message.
	 */
	public static void removeBanner(BA ba){
		removeBannerFromPosition(ba, BannerPositionWrapper.BOTTOM);
		removeBannerFromPosition(ba, BannerPositionWrapper.TOP);
	}
		
	public static void removeBannerFromPosition(BA ba, String bannerPosition)
	{
		Log.v("startapp", "Removing StartApp Banner");
		
		// mainLayout is null if no banner was ever added. In that case banner stays null and the
		// method logs and returns.
		ViewGroup contentParent = (ViewGroup)ba.activity.findViewById(android.R.id.content);
		RelativeLayout mainLayout = (RelativeLayout)contentParent.findViewById(ID_MAIN);
		View banner = null; 
		
		int bannerPositionInt = BannerPositionWrapper.getIndex(bannerPosition);
		
		if(mainLayout != null)
		{
			banner = mainLayout.findViewById(ID_BANNER_BASE + bannerPositionInt);
			mainLayout.removeView(banner);
		}
		
		if(banner == null){
			Log.v("startapp", "Banner at " + bannerPositionInt + " position not found");
			return;
		}
		
		mainLayout.removeView(banner);
		
	}
}
