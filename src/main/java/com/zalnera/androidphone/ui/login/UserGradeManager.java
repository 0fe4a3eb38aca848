/*
 * Process-wide singleton that caches the user's grade, credit, points and medal data in the
 * USER_BILLING preferences, and keeps per-user daily counters in a preferences file named after
 * the username. It registers itself as a login listener. Login stamps the login time and queues a
 * GradeRefreshTask; logout stores the day's online seconds, clears the friend cache and wipes the
 * billing cache. Refreshes are coalesced through the syncing flag, and the task runs and removes
 * the callbacks waiting in listeners.
 */
package com.zalnera.androidphone.ui.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.account.LoginListener;
import com.zalnera.android.data.request.FriendApi;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.vas.gamecenter.R;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

/**
 * 缓存用户等级信息
 */
public class UserGradeManager implements LoginListener {
	/**
	 * Created lazily in getInstance, with the application context.
	 */
	private static UserGradeManager instance;
	private SharedPreferences prefs;
	/**
	 * Application context, also read by GradeRefreshTask for its requests.
	 */
	Context context;
	/**
	 * Set true by GradeRefreshTask after a successful refresh, and false on logout.
	 */
	private boolean active;
	/**
	 * Callbacks waiting for the refresh in progress. It is a HashSet, so adding the same callback
	 * twice keeps one entry.
	 */
	Set<GradeCallback> listeners;
	/**
	 * True from the moment a GradeRefreshTask is queued until it finishes, which stops addCallback
	 * from queuing another.
	 */
	boolean syncing;

	@Override
	public void onLogin() {
		saveTimestamp(true);
		// A null callback just starts a refresh, with nobody waiting on it.
		addCallback(null);
		FriendApi.getCache().clear();
	}

	@Override
	public void onLogout() {
		// Stores the online total before the billing cache is cleared; saveTimestamp does nothing
		// when no username is stored.
		saveTimestamp(false);
		setActive(false);
		FriendApi.getCache().clear();
		// 退出后删除缓存数据
		prefs.edit().clear().commit();
	}

	// 按时区原始偏移计算当天已过去的毫秒数
	private long getMillisOfDay(long millis) {
		long offset = TimeZone.getDefault().getRawOffset();
		// Strips whole days from local time. For example, with an 8 h offset and millis at 20:00
		// UTC, local time is 04:00 the next day, giving 14,400,000 ms.
		return millis + offset - ((millis + offset) / (3600 * 1000) / 24 * 3600 * 1000 * 24);
	}

	private long getOnlineSeconds(SharedPreferences userPrefs) {
		long firstTime = userPrefs.getLong("_login", 0L);
		long onlineSeconds = 0L;
		// On the login's own day, the total is the stored _ttos plus the seconds since login. If
		// the login was on an earlier day, only the seconds since local midnight count.
		if (isSameDay(firstTime))
			onlineSeconds = userPrefs.getLong("_ttos", 0) + (System.currentTimeMillis() - firstTime)
					/ 1000;
		else
			onlineSeconds = getMillisOfDay(System.currentTimeMillis()) / 1000;
		return onlineSeconds;
	}

	/**
	 * synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized UserGradeManager getInstance(Context context) {
		if (instance == null) {
			instance = new UserGradeManager(context.getApplicationContext());
		}
		return instance;
	}

	private UserGradeManager(Context applicationContext) {
		context = applicationContext;
		this.prefs = applicationContext.getSharedPreferences("USER_BILLING", Context.MODE_APPEND);
		this.listeners = new HashSet<GradeCallback>();
		// Registers with AccountManager once, when the singleton is built.
		AccountManager.addListener(this);
	}

	/**
	 * 登录登出时调用
	 */
	private void saveTimestamp(boolean login) {
		SharedPreferences userPrefs = getUserPrefs();
		if (userPrefs != null) {
			SharedPreferences.Editor edit = userPrefs.edit();
			if (login) {
				// A total left from a login on an earlier day does not count toward today.
				if (!isSameDay(userPrefs.getLong("_login", 0L)))
					edit.putLong("_ttos", 0L);
				edit.putLong("_login", System.currentTimeMillis());
			} else {
				// On logout, the day's total so far replaces _ttos. For example, _ttos 600 with a
				// login 300 s ago today gives 900.
				edit.putLong("_ttos", getOnlineSeconds(userPrefs));
			}
			edit.commit();
		}
	}

	// 按时区原始偏移判断是否与当前时间在同一天
	private boolean isSameDay(long timestamp) {
		long firstOffset = TimeZone.getDefault().getRawOffset();
		// Compares local day numbers; for example, 23:59 and 00:01 local time on consecutive days
		// give numbers one apart.
		return (timestamp + firstOffset) / 1000 / 60 / 60 / 24 == (System.currentTimeMillis() + firstOffset)
				/ 1000 / 60 / 60 / 24;
	}

	private SharedPreferences getUserPrefs() {
		String username = AccountPreferences.getUsername(context);
		// With no username there is no per-user file, so writers skip their writes and readers
		// return their defaults.
		if (TextUtils.isEmpty(username))
			return null;
		SharedPreferences userPrefs = context.getSharedPreferences("tongji_" + username, Context.MODE_APPEND);
		return userPrefs;
	}

	/**
	 * 获取用户等级
	 */
	public String getGrade() {
		// Defaults to "0" until a refresh has stored a grade.
		return getStringOr("user_grade", "0");
	}

	public String getString(String key) {
		return prefs.getString(key, "");
	}

	public String getStringOr(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	/**
	 * 记录当天的观看次数与观看时长
	 */
	public void recordWatch(long startTime, long length) {
		// Watches are counted only while logged in.
		if (AccountPreferences.getLogin(context)) {
			SharedPreferences userPrefs = getUserPrefs();
			if (userPrefs != null) {
				SharedPreferences.Editor edit = userPrefs.edit();
				// _date holds the time of the previous recorded watch, and it is overwritten with
				// the current time before the counters update.
				long _date = userPrefs.getLong("_date", 0L);
				edit.putLong("_date", System.currentTimeMillis());

				// A first record (_date 0) or one on the same day adds to the counters, while a
				// new day restarts them at 1 and this length. For example, _wc 2 and _wt 100
				// today, plus a length of 50, gives 3 and 150.
				if (_date == 0L || isSameDay(_date)) {
					edit.putInt("_wc", userPrefs.getInt("_wc", 0) + 1);
					edit.putLong("_wt", userPrefs.getLong("_wt", 0L) + length);
				} else {
					edit.putInt("_wc", 1);
					edit.putLong("_wt", length);
				}

				edit.commit();
			}
		}
	}

	/**
	 * 异步查询用户消费记录
	 */
	public void addCallback(GradeCallback callback) {
		if (callback != null) {
			// The callback is added before the syncing check, so it is told when the current
			// refresh ends even if no new refresh is started.
			this.listeners.add(callback);
		}

		if (!syncing) {
			syncing = true;
			// Callbacks are later invoked from the thread that runs the task, not from this
			// caller.
			ThreadPool.add(new GradeRefreshTask(this));
		}
	}

	/**
	 * 设置等级信息是否已成功刷新
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean showGradeMedal(LinearLayout container) {
		return showMedals(container, prefs.getString("grade_medal", ""));
	}

	public boolean showMedals(LinearLayout container, String medals) {
		if (container == null || TextUtils.isEmpty(medals))
			return false;
		// Expects exactly four counts separated by ';', matching the lv4 to lv1 images in that
		// order. For example, "1;0;2;0" shows one lv4 icon and two lv2 icons.
		String[] medalCounts = medals.split(";");
		if (medalCounts.length != 4)
			return false;
		container.removeAllViews();
		int[] images = new int[] { R.drawable.profile_lv4, R.drawable.profile_lv3, R.drawable.profile_lv2,
				R.drawable.profile_lv1 };
		int level = 0;
		for (String count : medalCounts) {
			// Counts of 1 to 3 add that many icons. 0, negative numbers, unparseable text (parsed
			// as 0) and counts of 4 or more add none.
			for (int i = ParseUtil.parseInt(count, 0); i > 0 && i < 4; i--) {
				ImageView image = new ImageView(container.getContext());
				image.setImageResource(images[level]);
				image.setPadding(0, 0, 5, 0);
				container.addView(image);
			}
			level++;
		}

		// When no icon was added, a single lv0 icon is shown instead, and true is still returned.
		if (container.getChildCount() == 0) {
			ImageView image = new ImageView(container.getContext());
			image.setImageResource(R.drawable.profile_lv0);
			image.setPadding(0, 0, 5, 0);
			container.addView(image);
		}
		return true;
	}

	/**
	 * 获取距下一等级还差的积分
	 */
	public String getGradeGap() {
		String gradeEnd = getString("gradeEnd");
		String credit = getString("user_credit");
		// Returns empty when either value is missing.
		if (TextUtils.isEmpty(gradeEnd) || TextUtils.isEmpty(credit))
			return "";
		DecimalFormat format = new DecimalFormat("#0.00");
		// Formats to two decimals: gradeEnd "500" and credit "123.4" give "376.60"; unparseable
		// text counts as 0.
		return format.format(ParseUtil.parseDouble(gradeEnd, 0) - ParseUtil.parseDouble(credit, 0));
	}

	public void putString(String key, String value) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(key, value);
		// commit writes synchronously, and GradeRefreshTask calls this once per field.
		edit.commit();
	}

	public double getCredit() {
		String userCredit = getString("user_credit");
		// A missing or unparseable value reads as 0.
		return !TextUtils.isEmpty(userCredit) ? ParseUtil.parseDouble(userCredit, 0) : 0;
	}

	public double getGradeEnd() {
		String gradeEnd = getString("gradeEnd");
		return !TextUtils.isEmpty(gradeEnd) ? ParseUtil.parseDouble(gradeEnd, 0) : 0;
	}

	/**
	 * 获取今天的累计观看时长
	 */
	public String getOnlineDuration() {
		SharedPreferences userPrefs = getUserPrefs();
		if (userPrefs != null) {
			// _date is the last recorded watch, so counters from an earlier day show as empty.
			long _data = userPrefs.getLong("_date", 0L);
			if (!isSameDay(_data)) {
				return "";
			} else {
				long total = userPrefs.getLong("_wt", 0L);
				// Treats the _wt total as seconds: 3725 gives "01:02:05".
				long hour = total / 3600;
				long minute = (total - hour * 3600) / 60;
				long second = total % 60;
				return String.format("%02d:%02d:%02d", hour, minute, second);
			}
		}
		return "";
	}

	/**
	 * 获取今天登录后观看视频数
	 */
	public String getWatchCount() {
		SharedPreferences userPrefs = getUserPrefs();
		if (userPrefs != null) {
			long _data = userPrefs.getLong("_date", 0L);
			if (!isSameDay(_data)) {
				return "0";
			} else {
				// Number of watches recorded today, returned as a string.
				return userPrefs.getInt("_wc", 0) + "";
			}
		}
		return "0";
	}

	public String getAvailablePoints() {
		// The key is spelled exactly as GradeRefreshTask writes it.
		return getStringOr("avilable_points", "0");
	}
}
