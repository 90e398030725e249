/*
 * Drives the overlay as the showing SDK would. onCreate turns the intent's args extra into
 * ListItems, each with a PNG written to the cache dir, and gives them to ItemManager. It then
 * shows an Overlay3DView over a context that prints each intent it starts, and prints the rows of
 * the overlay's AdapterView. After one second it prints the rows again, since images load off the
 * main thread, and clicks every row from last to first. After six seconds it prints whether the
 * overlay is attached and Overlay3DView.hidden.
 */
package com.startapp.android.publish.list3d.example;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.startapp.android.publish.list3d.ItemManager;
import com.startapp.android.publish.list3d.ListItem;
import com.startapp.android.publish.list3d.Overlay3DView;
import com.startapp.android.publish.list3d.ViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the showing SDK's part: hands ItemManager the ad's items (arguments "title=link", a link
 * "webview:URL" opens in the WebView; each gets an image file written here), creates and shows the
 * overlay, clicks the items, and prints what happened as time passes.
 */
public class Overlay3DExampleActivity extends Activity {

	/**
	 * Bound to the main looper, so the delayed steps run on the UI thread alongside the views.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Overlay3DView overlay;
	private AdapterView<?> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An argument without '=' makes indexOf return -1, and substring then throws.
		String[] args = getIntent().getStringArrayExtra("args");
		List<ListItem> items = new ArrayList<ListItem>();
		for (int i = 0; i < args.length; i++) {
			// Splits at the first '=', so a link may itself hold '='; "Shop=webview:URL" gives
			// title Shop, link URL and a WebView item.
			String title = args[i].substring(0, args[i].indexOf('='));
			String link = args[i].substring(args[i].indexOf('=') + 1);
			boolean webView = link.startsWith("webview:");
			// Ids item0, item1 and so on are what ItemManager keys the images by; descriptions
			// count from 1.
			items.add(new ListItem("item" + i, title, "Item " + (i + 1) + " of the ad",
					webView ? link.substring("webview:".length()) : link, writeImage(i), webView));
		}
		// Items are handed over first, then the overlay is created, in the order ItemManager's
		// setItems comment gives.
		ItemManager.INSTANCE.setItems(items);

		// The overlay's context: the device's part, printing each intent that it is asked to start.
		overlay = new Overlay3DView(new ContextWrapper(this) {
			@Override
			public void startActivity(Intent intent) {
				System.out.println("[sdk] intent sent: " + intent.getAction() + " " + intent.getData());
				// Still starts the activity after printing it.
				super.startActivity(intent);
			}
		});
		overlay.show();
		// Found by a depth-first search of the overlay's views.
		list = findList(overlay);
		System.out.println("[sdk] overlay shown with " + list.getChildCount() + " rows:");
		printRows();

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				System.out.println("[sdk] after 1 s:");
				printRows();
				// Clicks from the last row back to the first.
				for (int i = list.getChildCount() - 1; i >= 0; i--) {
					System.out.println("[sdk] click on row " + (i + 1));
					list.getChildAt(i).performClick();
				}
			}
		}, 1000);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				System.out.println("[sdk] after 6 s: overlay attached to its window: " + overlay.isAttachedToWindow()
						+ ", hidden: " + Overlay3DView.hidden);
			}
		}, 6000);
	}

	private void printRows() {
		for (int i = 0; i < list.getChildCount(); i++) {
			ViewHolder holder = (ViewHolder) list.getChildAt(i).getTag();
			Bitmap image = ((BitmapDrawable) holder.getImageView().getDrawable()).getBitmap();
			System.out.println("[sdk]   row " + (i + 1) + ": " + holder.getTitleView().getText() + " - "
					+ holder.getDescriptionView().getText() + ", image "
					+ (image == null ? "not loaded yet" : image.getWidth() + "x" + image.getHeight()));
		}
	}

	/**
	 * Depth-first: the first AdapterView in child order is returned, or null if there is none.
	 */
	private static AdapterView<?> findList(View view) {
		if (view instanceof AdapterView) {
			return (AdapterView<?>) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				AdapterView<?> found = findList(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Writes a 64 px square of its own colour for item i and returns its file URL. */
	private String writeImage(int i) {
		Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		// The hue steps 97 degrees per item and wraps at 360, so item 0 gets 0, item 1 gets 97,
		// item 2 gets 194, item 3 gets 291 and item 4 gets 28.
		bitmap.eraseColor(Color.HSVToColor(new float[] { (i * 97) % 360, 0.8f, 0.9f }));
		File file = new File(getCacheDir(), "item" + i + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			// A failed write ends onCreate with an unchecked exception.
			throw new RuntimeException(e);
		}
		// A file URI, which ItemManager opens with URL.openStream.
		return file.toURI().toString();
	}
}
