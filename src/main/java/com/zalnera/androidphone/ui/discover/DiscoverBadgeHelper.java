/*
 * Decides whether the discover badge is visible. Three checks compare a remote time string with
 * its stored local copy using String.compareTo, and a fourth reads an entrance tip count. Because
 * compareTo works character by character, the remote string "5" beats the local "4", but "10" does
 * not beat "9", so both strings must share a fixed-width format.
 */
package com.zalnera.androidphone.ui.discover;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zalnera.android.gamecenter.GCSharedPreferences;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.androidphone.utils.FeatureSwitches;

public class DiscoverBadgeHelper {

	public static void updateVisibility(Context context, View badgeView) {
		// A null view is ignored.
		if (badgeView == null) {
			return;
		}
		
		// The checks short-circuit, so later ones are skipped once one returns true.
		if (hasActUpdate(context) || hasMusicUpdate(context) ||
				hasEntranceTips(context) || has818Update(context)) {
			badgeView.setVisibility(View.VISIBLE);
		} else {
			badgeView.setVisibility(View.GONE);
		}
	}
	
	public static boolean hasActUpdate(Context context) {
		// An empty or null remote time never counts as an update.
		String discoverActTime = ConfigUtil.getDiscoverActTime(context);
		return !TextUtils.isEmpty(discoverActTime) && 
				discoverActTime.compareTo(ConfigUtil.getDiscoverActTimeLocal(context)) > 0;
	}
	
	public static boolean hasMusicUpdate(Context context) {
		String discoverMusicTime = ConfigUtil.getDiscoverMusicTime(context);
		return !TextUtils.isEmpty(discoverMusicTime) &&
				discoverMusicTime.compareTo(ConfigUtil.getDiscoverMusicTimeLocal(context)) > 0;
	}
	
	public static boolean hasEntranceTips(Context context) {
		// Tips count only when the game center feature is enabled and the stored count is above
		// zero.
		return FeatureSwitches.isGameCenterEnabled() && GCSharedPreferences.getEntranceNumberTips(context) > 0;
	}
	
	public static boolean has818Update(Context context) {
		String eightTime818 = ConfigUtil.get818ActTime(context);
		return !TextUtils.isEmpty(eightTime818) && eightTime818.compareTo(ConfigUtil.get818ActTimeLocal(context)) > 0;
	}
}
