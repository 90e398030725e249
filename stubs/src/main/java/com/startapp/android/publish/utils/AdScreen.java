/*
 * Part of the ad SDK stand-in (an ad service, not served): the full-screen window that a shown
 * ad or splash is, with the ad's body (a click on it is an ad click) and a Close button.
 */
package com.startapp.android.publish.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdScreen extends Dialog {

	/** How long a splash stays up. */
	public static final int SPLASH_MILLIS = 3000;

	public AdScreen(Context context, String text, final Runnable onClick, final Runnable onClose) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView body = new TextView(context);
		body.setText(text);
		body.setTextColor(Color.WHITE);
		body.setBackgroundColor(Color.rgb(0x1E, 0x4F, 0x9C));
		body.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		if (onClick != null) {
			body.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.v("StartAppSDK", "Ad clicked");
					onClick.run();
				}
			});
		}
		layout.addView(body);
		Button close = new Button(context);
		close.setText("Close");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		layout.addView(close);
		setContentView(layout);
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				Log.v("StartAppSDK", "Ad screen closed");
				if (onClose != null) {
					onClose.run();
				}
			}
		});
		show();
		Log.v("StartAppSDK", "Ad screen shown: " + text);
	}

	/** Shows a splash screen for SPLASH_MILLIS. */
	public static void splash(Context context, String text, Runnable onClose) {
		final AdScreen splash = new AdScreen(context, "Splash: " + text, null, onClose);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				splash.dismiss();
			}
		}, SPLASH_MILLIS);
	}
}
