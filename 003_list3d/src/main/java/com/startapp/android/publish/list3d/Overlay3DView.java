/*
 * Shows a full-screen system-alert window that holds a 3D carousel of the items from ItemManager,
 * between a title bar with a close button and a "Powered By" footer. The constructor builds the
 * views, and show() adds the window, registers a dismiss receiver and starts the display timer.
 * Tapping an item opens its URL through a VIEW intent, or loads it in an off-screen WebView whose
 * client hands store links to an intent. After an intent is sent, hiding is delayed so the overlay
 * stays up about five seconds from show(). The close button, any key, the dismiss broadcast and
 * web errors all call hide(), which removes the window 500 ms later.
 */
package com.startapp.android.publish.list3d;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.model.MetaData;
import com.startapp.android.publish.utils.BitmapUtils;
import com.startapp.android.publish.utils.Logger;
import com.startapp.android.publish.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Overlay3DView extends FrameLayout implements Overlay3DListener {
	
	/**
	 * Tag used only for the Log.d line when a store link is sent.
	 */
	private static String logTag = "Overlay3D";

	/**
	 * Registered in show() and unregistered in the delayed removal step of hide().
	 */
	private DismissReceiver dismissReceiver = new DismissReceiver();
	private Carousel3DView listView;
	protected WindowManager windowManager;

	/**
	 * Static, so every instance shares it; show() sets it false, while hide() and any item click
	 * set it true.
	 */
	public static boolean hidden = false;
	private View linkView = null;
	private WebView webView = null; 
	/**
	 * Holds construction time until show() resets it; getHideDelay measures from this value.
	 */
	private long startTime = System.currentTimeMillis();
	
	/**
	 * Copy of the ItemManager items, kept so hide() can pass the shown list to the carousel's
	 * onHide.
	 */
	ArrayList<ListItem> items = new ArrayList<ListItem>();

	
	public Overlay3DView(final Context context) {
		super(context);
		setBackgroundColor(Color.TRANSPARENT);
		// Changes the theme of the passed context before buildViews(), so the widgets created
		// afterwards use android.R.style.Theme.
		context.setTheme(android.R.style.Theme);
		windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
		buildViews();
	}
	
	/**
	 * Parameters for a match-parent system-alert window that draws over other apps;
	 * NOT_TOUCH_MODAL lets touches outside it reach the windows behind, and WATCH_OUTSIDE_TOUCH
	 * still reports them to this view.
	 */
	public WindowManager.LayoutParams getWmParams(){
		final WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
		wmParams.height = LayoutParams.MATCH_PARENT;
		wmParams.width = LayoutParams.MATCH_PARENT;
		wmParams.alpha = 1f;
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		wmParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
				| WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		
		return wmParams;
	}
	
	/**
	 * Only acts while listView is non-null, and clears it at once, so a second call before the
	 * delayed removal does nothing.
	 */
	public void hide(){
		Logger.log(2, "MyWebViewClient::hide - curreent time [" + System.currentTimeMillis() + "]");
		try {
			
			if (listView != null) {

				listView.onHide(items);
				listView = null;
				hidden = true;
				
				// The 500 ms gap gives the carousel's onHide time to run before the WebView is
				// destroyed and the window is taken down.
				postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (webView != null)
							webView.destroy();
						try {
							// removeView and unregisterReceiver throw IllegalArgumentException
							// when the view is not attached or the receiver is not registered;
							// both are caught here.
							windowManager.removeView(Overlay3DView.this);
							getContext().unregisterReceiver(dismissReceiver);
						} catch (IllegalArgumentException e) {
						
						}
					}
				}, 500);
				
			}
		} catch (RuntimeException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Schedules hide() on this view's message queue; since hide() acts only once, several pending
	 * calls lead to one removal.
	 */
	public void delayHide(int delay){
		Logger.log(2, "MyWebViewClient::delay hide - curreent time [" + delay + "]");
		postDelayed(new Runnable() {
			
			@Override
			public void run() {

				hide();
				
			}
		},delay);
	}

	/**
	 * The overlay is kept up until about 5000 ms after show(). For example, a link click 1200 ms in
	 * gives 3800. The clamp keeps the value between 0 and 5000.
	 */
	private int getHideDelay() {
		int diff = 5000 - (int) (new Date().getTime() - startTime);
		if (Math.abs(diff) > 5000)
			diff = diff > 0 ? 5000 : 0;
		return diff;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}
	
	private void buildViews() {
		// setupList must run before buildContent, because buildContent places the listView that
		// setupList creates.
		removeAllViews();
		setupList();
		buildContent();
	}

	private void addTitleBar(Context context,LinearLayout topLayout) {
		// Title bar
		RelativeLayout titleRl = new RelativeLayout(context);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleRl.setLayoutParams(titleParams);
		titleRl.setBackgroundColor(MetaData.INSTANCE.getTitleBackgroundColor(context)); 

		topLayout.addView(titleRl);
		TextView titleText = new TextView(context);
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleText.setLayoutParams(textParams);
		titleText.setPadding(0, ViewUtils.dpToPx(context, 2), 0, ViewUtils.dpToPx(context, 5));
		titleText.setTextColor(MetaData.INSTANCE.getTitleTextColor(context));
		titleText.setTextSize(MetaData.INSTANCE.getTitleTextSize(context).intValue());
		titleText.setSingleLine(true);
		titleText.setEllipsize(TextUtils.TruncateAt.END);
		titleText.setText(MetaData.INSTANCE.getTitleContent(context));
	    titleText.setShadowLayer(2.5f, -2, 2, 0xFF505050);

	    ViewUtils.applyTextDecoration(titleText,MetaData.INSTANCE.getTitleTextDecoration(context));
		
		titleRl.addView(titleText);
		// Close button in the title bar's right edge, drawn from close_button.png scaled to a 36
		// dp square.
		ImageButton closeIb = new ImageButton(context, null, android.R.style.Theme_Translucent);
		closeIb.setImageBitmap(Bitmap.createScaledBitmap(BitmapUtils.loadBitmap(context, "close_button.png"), ViewUtils.dpToPx(context, 36), ViewUtils.dpToPx(context, 36), true));
		
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		closeIb.setLayoutParams(buttonParams);
		closeIb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hide();
			}
		});
		titleRl.addView(closeIb);


		// A 2 dp divider line under the title bar.
		View vLine = new View(context);
	
		vLine.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(context, 2)));
		vLine.setBackgroundColor(MetaData.INSTANCE.getTitleLineColor(context));
		topLayout.addView(vLine);
	}

	private void buildContent() {
		Context context = getContext();
		FrameLayout.LayoutParams topLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		LinearLayout topLayout = new LinearLayout(context);
		topLayout.setLayoutParams(topLayoutParams);
		topLayout.setOrientation(LinearLayout.VERTICAL);
		topLayout.setBackgroundColor(Color.BLACK);
		
		addTitleBar(context,topLayout);


		// Zero height with weight 1 makes the carousel fill whatever height the title bar and
		// footer leave.
		LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		flp.weight = 1;
		listView.setLayoutParams(flp);
		topLayout.addView(listView);
		
		// Footer row holding the "Powered By " text followed by logo.png.
		LinearLayout linearLayout = new LinearLayout(context);
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayoutParams.gravity = Gravity.BOTTOM;
		linearLayout.setLayoutParams(linearLayoutParams);
		linearLayout.setBackgroundColor(MetaData.INSTANCE.getPoweredByBackgroundColor(context));
		linearLayout.setGravity(Gravity.CENTER);
		topLayout.addView(linearLayout);

		TextView txtView = new TextView(context);
		txtView.setTextColor(MetaData.INSTANCE.getPoweredByTextColor(context));
		txtView.setPadding(0, ViewUtils.dpToPx(context, 2), 0, ViewUtils.dpToPx(context, 5));
		txtView.setText("Powered By ");
		txtView.setTextSize(16);
		linearLayout.addView(txtView);
		
		ImageView imageView = new ImageView(context);
		imageView.setImageBitmap(BitmapUtils.loadBitmap(context, "logo.png"));

		linearLayout.addView(imageView);

		addView(topLayout);
	}

	
	
	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent event) {
		return super.dispatchKeyShortcutEvent(event);
	}

	private void setupList() {
		int topColor = MetaData.INSTANCE.getBackgroundGradientTop(getContext());
		int botColor = MetaData.INSTANCE.getBackgroundGradientBottom(getContext());
		
		// The carousel is created before the null check, so buildContent can still add it when no
		// items exist.
		listView = new Carousel3DView(getContext(), null);
		GradientDrawable gd = new GradientDrawable(
		        GradientDrawable.Orientation.TOP_BOTTOM,
		        new int[] {topColor, botColor});

		listView.setBackgroundDrawable(gd);

		final List<ListItem> itemList = ItemManager.INSTANCE.getItems();
		// With no item list the overlay schedules its own hide right away and skips adapter and
		// listener setup.
		if (itemList == null){
			delayHide(0);
			return;
		}
		
		for (int i = 0; i < itemList.size(); i++){
			items.add(itemList.get(i));
		}
		
		listView.setHint(true);
		listView.setFade(true);
		ItemAdapter adapter = new ItemAdapter(getContext(), itemList);
		// Registers this overlay with ItemManager; loadItemImage is the Overlay3DListener callback
		// it receives.
		ItemManager.INSTANCE.setListener(this);
		listView.setAdapter(adapter);
		listView.setDynamics(new SimpleDynamics(0.9f, 0.6f));
		listView.setFocusable(true);
		listView.setSelected(true);
		// Any key event on the carousel, down or up, hides the overlay and is consumed.
		listView.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				hide();
				return true;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// A loading view is laid over the carousel while the link opens.
				hidden = true;
				linkView = ViewUtils.createLoadingView(getContext());
				addView(linkView);
				String url = itemList.get(position).getUrl();
				boolean useWebView = itemList.get(position).shouldUseWebView();
				if (!TextUtils.isEmpty(url)) {
					// Direct links go to an activity at once; the overlay then waits out the rest
					// of its five-second window before hiding.
					if (!useWebView){
						Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri
								.parse(url));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
								| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
						getContext().startActivity(intent);
						delayHide(getHideDelay());
					}
					else {
						// The WebView is never added to the layout; it only follows the URL so
						// WebViewClient3D can catch a redirect to a store link, or hide on a load
						// error.
						webView = new WebView(getContext());
						webView.getSettings().setJavaScriptEnabled(true);
						webView.setWebChromeClient(new WebChromeClient());
						webView.setWebViewClient(new WebViewClient3D());
						webView.loadUrl(url);
					}

				}

			}
		});

		listView.onSetupComplete();
	}
	
	/**
	 * Looks up the platform dimension "status_bar_height"; getIdentifier returns 0 when it is
	 * missing, and the method then returns 0.
	 */
	public int getStatusBarHeight() {
    	int result = 0;
    	int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    	if (resourceId > 0) {
    		result = getResources().getDimensionPixelSize(resourceId);
    	}
    	return result;
    }


	public void show() {
		
		hidden = false;
		// Adding a TYPE_SYSTEM_ALERT window requires the app to hold the system-alert-window
		// permission.
		windowManager.addView(this, getWmParams());
		// ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when the system asks transient windows to
		// close, for example on the home key, and the receiver answers it with hide().
		getContext().registerReceiver(dismissReceiver,
				new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

		startTime = new Date().getTime();
		
		Logger.log(2, "OverlayHtml::show - startShowTime=[" + startTime + "]");
	}


	private class WebViewClient3D extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Logger.log(2, "MyWebView3DClient::onPageStarted - [" + url + "]");
			super.onPageStarted(view, url, favicon);
		}
	
	
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logger.log(2, "MyWebView3DClient::shouldOverrideUrlLoading - [" + url + "]");
		    // Only the prefix test uses the lowercased copy; the intent gets the URL as received.
		    String uri = url.toLowerCase();
			boolean isPlayLink = (uri.startsWith("market") || uri.startsWith("http://play.google.com") || uri.startsWith("https://play.google.com"));
	
			// Store links are taken out of the WebView and sent as a VIEW intent; returning true
			// stops the WebView from loading them, while false lets any other URL load in place.
			if (isPlayLink) {
				
				Intent intent = new Intent(Intent.ACTION_VIEW, 
						android.net.Uri.parse(url));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				getContext().startActivity(intent);
				int diff = getHideDelay();
				delayHide(diff);
				Log.d(logTag,"Intent send: ["+url+"], delay: ["+diff+"]"); 
				return true;
			} 	
	
			return false;
		}	
	
		@Override
		public void onPageFinished(WebView view, String url) {
			Logger.log(2, "MyWebView3DClient::onPageFinished - [" + url + "]");
			super.onPageFinished(view, url);
		}
	
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			Logger.log(2, "MyWebView3DClient::onReceivedError - [" + description + "], [" + failingUrl + "]");
			
			// Any load error closes the overlay.
			hide();
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	private class DismissReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.log(2, "Dismiss3DBroadcastReceiver::onReceive - action = [" + intent.getAction() + "]");
			hide();
		}
	}

	@Override
	public void loadItemImage(int position) {
	
		// Does nothing once hide() has cleared listView.
		if (listView != null) {
			int index = listView.getFirstItemPosition();
			// The carousel's children cover only the visible rows, so the adapter position is made
			// relative to the first visible one; for example, position 7 with first position 5 is
			// child 2, and an item off screen yields null and is skipped.
			View view = listView.getChildAt(position - index);
			if (view == null)
				return;
			ViewHolder holder = (ViewHolder) view.getTag();
	
			// Drops the update when the item list is gone or shorter than the requested position.
			if (ItemManager.INSTANCE == null 
					|| ItemManager.INSTANCE.getItems() == null
					|| position >= ItemManager.INSTANCE.getItems().size())
				return;
	
			ListItem listItem = ItemManager.INSTANCE.getItems().get(position);
			// Fetches the bitmap from ItemManager by position, item id and image URL, then sets it
			// on the row's ViewHolder and requests a new layout.
			Bitmap bitmap = ItemManager.INSTANCE.getItemImage(position, listItem.getId(), listItem.getImageUrl());
			holder.getImageView().setImageBitmap(bitmap);
			holder.getImageView().requestLayout();
		}
	}



	
}
