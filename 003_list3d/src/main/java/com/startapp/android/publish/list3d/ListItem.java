package com.startapp.android.publish.list3d;

/**
 * One item of the ad shown in the overlay: what its row shows and where a click on it goes.
 */
public class ListItem {

	private final String id;
	private final String title;
	private final String description;
	private final String url;
	private final String imageUrl;
	private final boolean useWebView;

	public ListItem(String id, String title, String description, String url, String imageUrl, boolean useWebView) {
		this.id = id;
		this.title = title;
		this.description = description;
		this.url = url;
		this.imageUrl = imageUrl;
		this.useWebView = useWebView;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	/** Whether the link opens in a WebView (whose Play links go out) rather than the browser. */
	public boolean shouldUseWebView() {
		return useWebView;
	}
}
