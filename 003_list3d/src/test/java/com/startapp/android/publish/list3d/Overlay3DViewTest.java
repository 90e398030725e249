/*
 * Drives Overlay3DView under Robolectric. setUp fills the shared ItemManager.INSTANCE with two
 * items. Each test then shows an overlay over a started Activity and acts on it through clicks,
 * key events, a broadcast or WebView callbacks, stepping the paused main looper's clock to see
 * when the overlay detaches. Items must be set before shownOverlay, so each test that changes them
 * does so first. Hiding is checked two ways: the static Overlay3DView.hidden flag flips at once,
 * while isAttachedToWindow turns false only 500 ms later.
 */
package com.startapp.android.publish.list3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Overlay3DViewTest {

	private Activity activity;
	private Overlay3DView overlay;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Neither item has an image. The tests expect the first, whose last argument is false, to
		// open outside through an intent, and the second, marked true, to load inside the
		// overlay's WebView.
		ItemManager.INSTANCE.setItems(Arrays.asList(
				new ListItem("1", "Puzzle", "A puzzle", "https://play.google.com/store/apps/details?id=com.example.puzzle", null, false),
				new ListItem("2", "Words", "A word game", "https://words.example/", null, true)));
	}

	/**
	 * Idling runs the work that is due now, such as the first layout, without moving the clock.
	 * The overlay is also kept in the field that list() and row() read.
	 */
	private Overlay3DView shownOverlay() {
		overlay = new Overlay3DView(activity);
		overlay.show();
		ShadowLooper.idleMainLooper();
		return overlay;
	}

	/**
	 * Moves the looper clock ahead and runs each task that comes due, which is how the tests step
	 * through the 500 ms removal delay.
	 */
	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Searches depth-first, parent before children, so it returns the first match in tree order
	 * (the view itself included), or null when none exists.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private AdapterView<?> list() {
		return find(overlay, AdapterView.class);
	}

	/**
	 * The child index equals the adapter position here only because the list sits at its top with
	 * every row laid out.
	 */
	private ViewHolder row(int position) {
		return (ViewHolder) list().getChildAt(position).getTag();
	}

	@Test
	public void buildsTitleBarRowsFromTheItemsAndFooter() {
		shownOverlay();

		assertEquals(2, list().getChildCount());
		assertEquals("Words", row(1).getTitleView().getText().toString());
		assertEquals("A puzzle", row(0).getDescriptionView().getText().toString());
		assertNotNull(find(overlay, ImageButton.class));
		// Relies on find's order: the title's TextView must come before those inside the rows.
		assertEquals("Recommended for you", find(overlay, TextView.class).getText().toString());
		assertTrue(overlay.isAttachedToWindow());
	}

	@Test
	public void closeButtonKeyAndCloseSystemDialogsEachHideTheOverlay() {
		shownOverlay();
		find(overlay, ImageButton.class).performClick();
		assertTrue(Overlay3DView.hidden);
		// At 499 ms the removal is still pending; the last millisecond lets it run.
		idleFor(499);
		assertTrue(overlay.isAttachedToWindow());
		idleFor(1);
		assertFalse(overlay.isAttachedToWindow());

		shownOverlay();
		// The next show clears the static flag.
		assertFalse(Overlay3DView.hidden);
		list().requestFocus();
		// Even a letter key, not only back, is expected to hide the overlay.
		overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		idleFor(500);
		assertFalse(overlay.isAttachedToWindow());

		shownOverlay();
		activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		idleFor(500);
		assertFalse(overlay.isAttachedToWindow());
	}

	@Test
	public void itemClickOpensTheBrowserAndHidesFiveSecondsAfterShow() {
		shownOverlay();
		idleFor(1200);
		list().getChildAt(0).performClick();

		Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.puzzle", intent.getDataString());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// The hide waits until about 5 s (wall clock) after show, then the removal 500 ms more.
		idleFor(3900);
		// Worked through: the click lands 1200 ms in, the hide comes near 5000 ms and the removal
		// near 5500 ms. After 3900 more, 1200 + 3900 = 5100 is still before the removal; after
		// 1700 more, 5100 + 1700 = 6800 is past it. The margin covers the real time the test
		// itself spends.
		assertTrue(overlay.isAttachedToWindow());
		idleFor(1700);
		assertFalse(overlay.isAttachedToWindow());
	}

	@Test
	public void webViewItemLoadsItsLinkAndSendsOnlyPlayLinksOut() throws Exception {
		shownOverlay();
		list().getChildAt(1).performClick();
		Field field = Overlay3DView.class.getDeclaredField("webView");
		field.setAccessible(true);
		WebView webView = (WebView) field.get(overlay);

		assertEquals("https://words.example/", shadowOf(webView).getLastLoadedUrl());
		// An item shown inside the overlay starts no activity.
		assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
		// false lets the WebView follow an ordinary link itself; the market link returns true and
		// is sent out as an intent instead.
		assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://words.example/next"));
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "market://details?id=com.example.words"));
		assertEquals("market://details?id=com.example.words",
				shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
		idleFor(5600);
		assertFalse(overlay.isAttachedToWindow());
	}

	@Test
	public void clickAndPlayLinkLongAfterShowHideAtOnce() throws Exception {
		Field startTime = Overlay3DView.class.getDeclaredField("startTime");
		startTime.setAccessible(true);
		shownOverlay();
		// Moving the start 11 s back leaves none of the 5 s wait, so only the 500 ms removal
		// remains.
		startTime.setLong(overlay, System.currentTimeMillis() - 11000);
		list().getChildAt(0).performClick();
		idleFor(500);
		assertFalse(overlay.isAttachedToWindow());

		shownOverlay();
		startTime.setLong(overlay, System.currentTimeMillis() - 11000);
		list().getChildAt(1).performClick();
		Field field = Overlay3DView.class.getDeclaredField("webView");
		field.setAccessible(true);
		WebView webView = (WebView) field.get(overlay);
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "market://details?id=com.example.words");
		idleFor(500);
		assertFalse(overlay.isAttachedToWindow());
	}

	@Test
	public void loadedImageIsPutOnItsRow() throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
		File file = File.createTempFile("item", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ItemManager.INSTANCE.setItems(Arrays.asList(
				new ListItem("9", "Image", "With an image", "https://example.com/", file.toURI().toString(), false)));
		shownOverlay();

		// Runs up to 200 rounds of 10 ms real sleep, about 2 s, each followed by idling. This
		// gives a load finishing off the main thread time to post its bitmap. The cast assumes the
		// row already holds a BitmapDrawable before then.
		for (int i = 0; i < 200 && ((BitmapDrawable) row(0).getImageView().getDrawable()).getBitmap() == null; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		// Checking height 30 rather than width 20 shows the decoded file's own bitmap reached the
		// row.
		assertEquals(30, ((BitmapDrawable) row(0).getImageView().getDrawable()).getBitmap().getHeight());
	}

	@Test
	public void noItemsHidesAtOnce() {
		// null items make show hide straight away.
		ItemManager.INSTANCE.setItems(null);
		shownOverlay();
		idleFor(500);

		assertTrue(Overlay3DView.hidden);
		assertFalse(overlay.isAttachedToWindow());
	}

	@Test
	public void repeatedHideAndImageForAPositionPastTheListAreHarmless() {
		shownOverlay();
		overlay.hide();
		// A second hide must not add a second removal or throw.
		overlay.hide();
		idleFor(500);
		assertFalse(overlay.isAttachedToWindow());

		shownOverlay();
		// Position 5 is past the two rows, so nothing should change.
		overlay.loadItemImage(5);
		assertTrue(overlay.isAttachedToWindow());
	}
}
