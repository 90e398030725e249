package com.startapp.android.publish.list3d;

/**
 * Told by ItemManager, on the main thread, when an item's image has been loaded.
 */
public interface Overlay3DListener {

	/**
	 * position is the one given to getItemImage. Called only after a successful load.
	 */
	void loadItemImage(int position);
}
