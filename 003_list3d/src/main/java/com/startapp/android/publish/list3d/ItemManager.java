package com.startapp.android.publish.list3d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the items of the ad that shows the overlay, and their images. Called on the main thread.
 */
public enum ItemManager {

	/**
	 * A single instance shared by the showing ad and the overlay.
	 */
	INSTANCE;

	private List<ListItem> items;
	private Overlay3DListener listener;
	private final Map<String, Bitmap> images = new HashMap<String, Bitmap>();
	private final Set<String> loading = new HashSet<String>();

	/** The showing ad hands its items over before it creates the overlay. */
	public void setItems(List<ListItem> items) {
		this.items = items;
		// Cleared so that images of a previous ad's items are not shown for new items with the
		// same id.
		images.clear();
		loading.clear();
	}

	public List<ListItem> getItems() {
		return items;
	}

	public void setListener(Overlay3DListener listener) {
		this.listener = listener;
	}

	/**
	 * The item's loaded image, or null while it is loaded from imageUrl off the main thread; once
	 * loaded, the listener is told loadItemImage(position) on the main thread.
	 */
	public Bitmap getItemImage(final int position, final String id, final String imageUrl) {
		Bitmap image = images.get(id);
		// Returns without starting a load when the image is cached, already loading, or has no
		// URL. A null or empty URL always gives null.
		if (image != null || loading.contains(id) || TextUtils.isEmpty(imageUrl)) {
			return image;
		}
		// Marked before the thread starts, so repeated getView calls for this id start no second
		// load.
		loading.add(id);
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try (InputStream in = new URL(imageUrl).openStream()) {
					bitmap = BitmapFactory.decodeStream(in);
				} catch (IOException e) {
					// On failure no image is stored. Since the id also leaves loading, a later
					// call tries again.
					Log.w("Overlay3D", "Image of item " + id + " not loaded: " + e);
				}
				final Bitmap loaded = bitmap;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// Runs on the main thread, so the map and set are touched only there and
						// need no locking.
						loading.remove(id);
						if (loaded != null) {
							images.put(id, loaded);
							if (listener != null) {
								// Reports the position as it was at the time of the request. It is
								// not called when loading failed.
								listener.loadItemImage(position);
							}
						}
					}
				});
			}
		}).start();
		return null;
	}
}
