/*
 * Supplies its layout and banner container to BaseActionbarActivity. In initialize it writes an
 * ads config file and hands its URI to AdManager.initAds. When the config is loaded, the listener
 * prints the thread and ads type, loads an interstitial, fills the container with banners and
 * opens the promote dialog for two apps whose images it writes as PNG files. A second later it
 * prints each created page and presses Install, the developer's name and Exit. Every intent passed
 * to startActivity is printed first.
 */
package com.zenvinia.utility.example;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinia.utility.R;
import com.zenvinia.utility.activity.BaseActionbarActivity;
import com.zenvinia.utility.adshelper.AdConfigPreferences;
import com.zenvinia.utility.adshelper.AdManager;
import com.zenvinia.utility.promotehelper.AppPromoteDialogFragment;
import com.zenvinia.utility.promotehelper.AppPromoteHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

/**
 * Does an app's part: its own layout, ads set up from a config file it writes (its argument: this
 * package's ads number), an interstitial and banners once the config is in, then the exit promote
 * dialog with two apps, whose buttons and pages it presses.
 */
public class UtilityExampleActivity extends BaseActionbarActivity {

	/**
	 * Set in initViews and read in the config callback, so initViews has to run before that
	 * callback fires.
	 */
	private LinearLayout banners;

	@Override
	protected int getActivityLayout() {
		return R.layout.activity_example;
	}

	@Override
	protected void initViews() {
		banners = (LinearLayout) findViewById(R.id.banners);
	}

	@Override
	protected void initialize() {
		File config = new File(getCacheDir(), "ads_config.txt");
		try (FileWriter out = new FileWriter(config)) {
			// The argument goes in unquoted, so it must be JSON number text. With "2", the file
			// maps the package name to 2 and "com.other.app" to 0.
			out.write("{\"" + getPackageName() + "\": " + getIntent().getStringArrayExtra("args")[0] + ", \"com.other.app\": 0}");
		} catch (IOException e) {
			// Wrapped unchecked because the override declares no checked exception.
			throw new RuntimeException(e);
		}
		AdManager.initAds(this, config.toURI().toString(), "example-startapp-id", new AdManager.OnAdsConfigListener() {
			@Override
			public void onAdsConfigLoaded() {
				// Printing the thread name shows where the callback runs, which matters because it
				// goes on to add views and a dialog.
				System.out.println("[app] ads config loaded (on " + Thread.currentThread().getName() + "), ads type "
						+ AdConfigPreferences.getInstance(UtilityExampleActivity.this).getAdsType());
				AdManager adManager = new AdManager(UtilityExampleActivity.this);
				adManager.loadInterstitialAds(true, "example-interstitial-id");
				adManager.addBanners(banners, "example-banner-id");
				System.out.println("[app] views in the banner container: " + banners.getChildCount());
				showPromoteDialog();
			}
		});
	}

	private void showPromoteDialog() {
		// Each entry takes a name, developer, message, icon URI, banner URI and package name.
		AppPromoteHelper.getInstances(this).setListPromotedApps(Arrays.asList(
				new AppPromoteHelper.AppPromote("Puzzle Quest", "Example Games", "Match three, every day.",
						image("puzzle_icon", Color.RED), image("puzzle_banner", Color.BLUE), "com.example.puzzle"),
				new AppPromoteHelper.AppPromote("Word Hunt", "Example Words", "Find the hidden words.",
						image("words_icon", Color.GREEN), image("words_banner", Color.MAGENTA), "com.example.words")));
		final AppPromoteDialogFragment dialog = AppPromoteDialogFragment.showPromoteDialog(this, R.color.green_400, true,
				new AppPromoteHelper.OnPromoteDialogClickListener() {
					@Override
					public void OnMinimizeClicked() {
						System.out.println("[app] listener: Minimize");
					}

					@Override
					public void OnExitClicked() {
						System.out.println("[app] listener: Exit");
					}

					@Override
					public void OnDismissClicked() {
						System.out.println("[app] listener: Dismiss");
					}
				});
		// The delay gives the fragment time to create its view; getView() is null until then.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				ViewPager pager = (ViewPager) dialog.getView().findViewById(R.id.pager);
				System.out.println("[app] promote dialog: " + pager.getAdapter().getCount() + " pages");
				// ViewPager creates only the pages near the current one, so the child count can be
				// below the adapter's count.
				for (int i = 0; i < pager.getChildCount(); i++) {
					View page = pager.getChildAt(i);
					System.out.println("[app]   page: " + text(page, R.id.tvTitle) + " by " + text(page, R.id.tvDeveloperName)
							+ ": " + text(page, R.id.tvMessage));
				}
				System.out.println("[app] press Install on the first page");
				pager.getChildAt(0).findViewById(R.id.btnInstall).performClick();
				System.out.println("[app] press the developer's name on the first page");
				pager.getChildAt(0).findViewById(R.id.tvDeveloperName).performClick();
				System.out.println("[app] press Exit");
				dialog.getView().findViewById(R.id.btnExit).performClick();
			}
		}, 1000);
	}

	/** Writes a square of one colour as a PNG file and returns its URI. */
	private String image(String name, int color) {
		Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = new File(getCacheDir(), name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return "file://" + file.getAbsolutePath();
	}

	private static String text(View page, int id) {
		// Throws if the page has no view with that id or if that view is not a TextView.
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Override
	public void startActivity(Intent intent) {
		// Only intents passed to this method are printed.
		System.out.println("[app] intent: " + intent.getAction() + " " + intent.getData());
		super.startActivity(intent);
	}
}
