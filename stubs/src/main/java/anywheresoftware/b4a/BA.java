/*
 * Stand-in for the B4A runtime's BA (not served anywhere): the activity module's context, the
 * module's event subs by their lower-case names, and a raise that runs a sub on the main thread.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BA {

	/** The locale that event and sub names are lower-cased with. */
	public static final Locale cul = Locale.US;

	public final Context context;
	public final Activity activity;

	private final Object module;
	private final Map<String, Method> subs = new HashMap<String, Method>();

	/**
	 * @param activity the activity of the module
	 * @param module the object whose methods are the module's subs (named listener_eventname)
	 */
	public BA(Activity activity, Object module) {
		this.context = activity;
		this.activity = activity;
		this.module = module;
		for (Method method : module.getClass().getDeclaredMethods()) {
			method.setAccessible(true);
			subs.put(method.getName().toLowerCase(cul), method);
		}
	}

	public boolean subExists(String sub) {
		return subs.containsKey(sub);
	}

	public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, final String event,
			final boolean throwErrorIfMissingSub, final Object[] params) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Method sub = subs.get(event.toLowerCase(cul));
				if (sub == null) {
					if (throwErrorIfMissingSub) {
						throw new RuntimeException("Sub not found: " + event);
					}
					Log.w("B4A", "Sub not found: " + event);
					return;
				}
				try {
					sub.invoke(module, params);
				} catch (Exception e) {
					throw new RuntimeException("Error in sub " + event, e);
				}
			}
		});
	}

	/** The name that B4A code uses for a type. */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface ShortName {
		String value();
	}

	/** Marks a type that only activity modules may declare. */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface ActivityObject {
	}
}
