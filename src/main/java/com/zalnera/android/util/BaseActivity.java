package com.zalnera.android.util;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The base of the app's activities. It keeps the open activities (weakly, so a destroyed one goes
 * away by itself) for closeAll, which the exit dialog runs, and tells the application's listener of
 * each pause and resume. Activities that extend another class call the static hooks themselves.
 */
public class BaseActivity extends Activity {

	/** Told when one of the app's activities pauses or resumes. */
	public interface onActivityListener {
		void onPause();

		void onResmue();
	}

	private static final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();
	private static onActivityListener listener;

	public static void setOnActivityListener(onActivityListener l) {
		listener = l;
	}

	public static synchronized void onActivityCreate(Activity activity) {
		for (WeakReference<Activity> ref : activities) {
			if (ref.get() == activity) {
				return;
			}
		}
		activities.add(new WeakReference<Activity>(activity));
	}

	public static void onActivityResume(Activity activity) {
		if (listener != null) {
			listener.onResmue();
		}
	}

	public static void onActivityPause(Activity activity) {
		if (listener != null) {
			listener.onPause();
		}
	}

	static synchronized void onActivityDestroy(Activity activity) {
		for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext();) {
			Activity a = it.next().get();
			if (a == null || a == activity) {
				it.remove();
			}
		}
	}

	/** Finishes every open activity of the app. */
	public static synchronized void closeAll() {
		for (WeakReference<Activity> ref : activities) {
			Activity a = ref.get();
			if (a != null && !a.isFinishing()) {
				a.finish();
			}
		}
		activities.clear();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onActivityCreate(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		onActivityResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		onActivityPause(this);
	}

	@Override
	protected void onDestroy() {
		onActivityDestroy(this);
		super.onDestroy();
	}
}
