package com.zalnera.android.util;

import android.view.View;
import android.widget.RadioGroup;

public class ViewUtils {

	public static void showView(View view) {
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}

	/** Hides the view, keeping its space. */
	public static void hideView(View view) {
		if (view != null) {
			view.setVisibility(View.INVISIBLE);
		}
	}

	/** Removes the view from the layout. */
	public static void dismissView(View view) {
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	public static boolean isVisible(View view) {
		return view != null && view.getVisibility() == View.VISIBLE;
	}

	/** Checks the group's first button. */
	public static void resetRadioGroup(RadioGroup group) {
		if (group != null && group.getChildCount() > 0) {
			group.check(group.getChildAt(0).getId());
		}
	}
}
