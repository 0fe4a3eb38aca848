/*
 * Maps remote-control button view ids to key indexes, holds the down and up code strings for each
 * index, and runs one repeat timer per index. mapKeyCode turns a clicked view id into 5 to 10, or
 * 11 when nothing matches. startRepeat creates a Timer and a KeyRepeatTask for an index and
 * schedules the task at the platform key-repeat timing. stopRepeat cancels and clears both, so the
 * next startRepeat starts fresh. recordKeyPress sends a press record to CoreService's event
 * logger. The code arrays and the timer and task arrays all share index slots 0 to 10.
 */
package com.ixraren.boxcontroller.input;

import android.content.Context;
import android.view.ViewConfiguration;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 按键事件共用帮助类
 * 
 */
public class KeyEventHelper {
	/**
	 * Index order is up, down, left, right, ok, power, back, menu, home, vol_up, vol_down,
	 * matching keyUpCodes and the 5 to 10 values returned by mapKeyCode.
	 */
	public static final String keyDownCodes[] = { "-up-key-down-",
			"-down-key-down-", "-left-key-down-", "-right-key-down-",
			"-ok-key-down-", "-power-key-down-", "-back-key-down-",
			"-menu-key-down-", "-home-key-down-", "-vol_up-key-down-",
			"-vol_down-key-down-" };
	public static final String keyUpCodes[] = { "-up-key-up-",
			"-down-key-up-", "-left-key-up-", "-right-key-up-", "-ok-key-up-",
			"-power-key-up-", "-back-key-up-", "-menu-key-up-",
			"-home-key-up-", "-vol_up-key-up-", "-vol_down-key-up-" };

	/**
	 * One Timer slot per key index, null until startRepeat fills it and again after stopRepeat.
	 */
	public static Timer repeatTimers[] = new Timer[11];

	public static TimerTask repeatTasks[] = new TimerTask[11];

	public static boolean repeating[] = new boolean[11];

	/** @return 11:其他按键 */
	public static int mapKeyCode(int clickId, Context context) {
		// Each view id is looked up by resource name on every call; for example, a click on the
		// view named btn_common_back returns 6, the back index in both code arrays.
		if (clickId == ResourceHelper.getIdId(context, KEY_BTN_POWER))
			return 5;
		else if (clickId == ResourceHelper.getIdId(context, KEY_BTN_BACK))
			return 6;
		else if (clickId == ResourceHelper.getIdId(context, KEY_BTN_MENU))
			return 7;
		else if (clickId == ResourceHelper.getIdId(context, KEY_BTN_HOME))
			return 8;
		else if (clickId == ResourceHelper.getIdId(context, KEY_BTN_VOL_UP))
			return 9;
		else if (clickId == ResourceHelper.getIdId(context, KEY_BTN_VOL_DOWN))
			return 10;
		else
			return 11;
	}

	// begin:手机遥控功能
	private static final String KEY_BTN_POWER = "btn_close_tv";

	private static final String KEY_BTN_BACK = "btn_common_back";

	private static final String KEY_BTN_MENU = "btn_common_menu";

	private static final String KEY_BTN_HOME = "btn_common_home";

	private static final String KEY_BTN_VOL_UP = "btn_volume_up";

	private static final String KEY_BTN_VOL_DOWN = "btn_volume_down";

	// end:手机遥控功能

	public static void startRepeat(final int index) {
		// Timers and tasks are created lazily, so stopRepeat must run between two startRepeat
		// calls on one index, because java.util.Timer rejects a task that is already scheduled.
		if (repeatTimers[index] == null) {
			repeatTimers[index] = new Timer();
		}
		if (repeatTasks[index] == null) {
			repeatTasks[index] = new KeyRepeatTask(index);
		}
		if ((repeatTimers[index] != null) && (repeatTasks[index] != null)) {
			// The first run comes after the key-repeat timeout, and later runs follow every
			// key-repeat delay, both in milliseconds.
			repeatTimers[index].schedule(repeatTasks[index],
					ViewConfiguration.getKeyRepeatTimeout(),
					ViewConfiguration.getKeyRepeatDelay());
		}
	}

	private static com.ixraren.boxcontroller.coreservice.CoreService service;
	
	public static void recordKeyPress(String ikey) {
		// The CoreService instance is fetched on the first call and kept for later calls.
		if (service == null) {
			service = com.ixraren.boxcontroller.coreservice.CoreService.getInstance();
		}
		// For example, ikey "-ok-key-down-" is logged as "press_key-ok-key-down-".
		service.getEventLogger().log("press_key" + ikey);
	}

	public static void stopRepeat(int index) {
		if (repeatTimers[index] != null) {
			// A cancelled Timer can never schedule again, so both slots are nulled for startRepeat
			// to rebuild them.
			repeatTimers[index].cancel();
			repeatTimers[index] = null;
		}
		if (repeatTasks[index] != null) {
			repeatTasks[index].cancel();
			repeatTasks[index] = null;
		}
	}
}
