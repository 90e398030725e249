/*
 * Stand-in for an Android device: starts one Activity of a part's example under Robolectric and
 * prints the log (ShadowLog) to standard output. Arguments: the Activity's class name, then the
 * example's own arguments, handed to it as the Intent's "args" string array. After the start it
 * lets 10 s of simulated time pass, so posted and background work can end.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

public class ExampleLauncher {

	private static final String ACTIVITY = "launcher.activity";
	private static final String ARGS = "launcher.args";

	public static void main(String[] args) {
		System.setProperty(ACTIVITY, args[0]);
		System.setProperty(ARGS, String.join("\n", Arrays.copyOfRange(args, 1, args.length)));
		Result result = new JUnitCore().run(Start.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Runs in Robolectric's sandbox; not a test of the project (it lives outside the test sources). */
	@RunWith(RobolectricTestRunner.class)
	public static class Start {

		@Test
		public void start() throws Exception {
			ShadowLog.stream = System.out;
			Class<? extends Activity> activity = Class.forName(System.getProperty(ACTIVITY), true,
					getClass().getClassLoader()).asSubclass(Activity.class);
			String joined = System.getProperty(ARGS);
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity)
					.putExtra("args", joined.isEmpty() ? new String[0] : joined.split("\n"));
			Robolectric.buildActivity(activity, intent).setup();
			for (int i = 0; i < 100; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(10);
			}
			System.out.println("== example ended ==");
		}
	}
}
