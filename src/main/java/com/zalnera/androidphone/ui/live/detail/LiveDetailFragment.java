/*
 * Shows one live channel's program schedule by day. onCreateView inflates the layout, opens the
 * program store, sets up the five date tabs and starts ParadeLoadTask. The date listener picks
 * selectedDay, the comment adapter draws its rows, and scrollToCurrentProgram moves the list to
 * the selected or currently airing program. While the fragment is resumed, a handler message
 * repeats every ten seconds and redraws once the next program has started; onPause cancels it.
 */
package com.zalnera.androidphone.ui.live.detail;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.database.LiveProgramStore;
import com.zalnera.android.data.model.LiveDay;
import com.zalnera.android.data.model.LiveProgram;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.network.DateUtils;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ViewUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.Date;
import java.util.List;

public class LiveDetailFragment extends Fragment {

	List<LiveDay> programs;
	LiveDetailListener callback;
	LiveVideo liveInfo;
	int position;
	// 频道id
	String channelId;
	// 当前选中的日期标签
	LiveDay selectedDay;
	// 数据库交互对象
	LiveProgramStore database;
	// set when the live info fields are all non-empty
	private boolean hasValidParams = false;
	// time of the last list refresh
	String refreshTime;
	// time passed in through setSelectedTime
	String selectedTime;
	// program following the one being shown as current
	LiveProgram nextProgram;

	public LiveDetailFragment() {
	}

	/**
	 * callback and liveInfo must be non-null, since both are dereferenced here.
	 */
	public LiveDetailFragment(LiveDetailListener callback, LiveVideo liveInfo, int position) {

		this.liveInfo = liveInfo;
		this.position = position;
		this.callback = callback;
		this.channelId = this.callback.getChannelId();
		if (liveInfo.name != null && liveInfo.url != null && liveInfo.id != null && liveInfo.name.length() > 0
				&& liveInfo.url.length() > 0 && liveInfo.id.length() > 0) {
			hasValidParams = true;
		}
	}

	LiveDetailCommentAdapter adapter;

	// parses "HH:mm:ss" into seconds
	private int parseDuration(String text) {
		// Pieces are weighted 3600, 60, then 1: "01:30:15" gives 3600 + 1800 + 15 = 5415. Null
		// input or a parse exception gives 0.
		try {
			if (text != null) {
				String[] pieces = text.split(":");

				int seconds = 0;
				for (int i = 0, seconds_everyPiece = 3600; i < pieces.length; seconds += ParseUtil
						.parseInt(pieces[i]) * seconds_everyPiece, seconds_everyPiece /= 60, i++)
					;

				return seconds;
			}
		} catch (Exception ignored) {
		}

		return 0;
	}

	/**
	 * Bound to this fragment; it re-posts message 0 to itself, so only removeMessages in onPause
	 * stops the loop.
	 */
	Handler handler = new LiveDetailMessageHandler(this);

	private RadioGroup datesGroup;

	/**
	 * 更新日期按钮
	 */
	private void updateDateButtons() {
		if (datesGroup != null) {
			RadioButton[] dateBtns = new RadioButton[] {
					(RadioButton) datesGroup.findViewById(R.id.date_btn_1),
					(RadioButton) datesGroup.findViewById(R.id.date_btn_2),
					(RadioButton) datesGroup.findViewById(R.id.date_btn_3),
					(RadioButton) datesGroup.findViewById(R.id.date_btn_4),
					(RadioButton) datesGroup.findViewById(R.id.date_btn_5) };
			// Starts two days back and advances one day per pass, so the five buttons run from the
			// day before yesterday to the day after tomorrow.
			Date date = DateUtils.dateFrom(new Date(), -2);

			String dateString = DateUtils.dateToString(date, "MM.dd");
			for (int i = 0; i < 5; i++) {
				dateBtns[i].setText(dateString);

				// Buttons 1 to 3 are relabelled yesterday, today and tomorrow; only the two outer
				// buttons keep their MM.dd date.
				if (i == 1) {
					dateBtns[i].setText("昨天");
				} else if (i == 2) {
					dateBtns[i].setText("今天");
				} else if (i == 3) {
					dateBtns[i].setText("明天");
				}
				
				date = DateUtils.dateFrom(date, 1);
				dateString = DateUtils.dateToString(date, "MM.dd");
			}

		}
	}

	/**
	 * 滚动到指定行
	 */
	private void scrollToPosition(final int position) {
		// Posting defers the scroll until the list has handled work already queued, such as the
		// redraw just requested.
		listView.post(new FocusScrollRunnable(this, position));
	}

	ListView listView;

	/**
	 * 请求评论
	 */
	void loadComments(String vid, LiveProgram program) {
		// With no network, the progress bar is dismissed and a toast shown; otherwise the callback
		// loads comments using the full program list.
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			ViewUtils.dismissView(progressBar);
			Toast.makeText(getActivity(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
		} else if (callback != null) {
			callback.loadComments(vid, program, programs);
		}
	}

	TextView infoLabel;
	View progressBar;
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.live_detail_list_fragment, container, false);
		progressBar = rootView.findViewById(R.id.live_detail_progress_bar);
		infoLabel = (TextView) rootView.findViewById(R.id.parade_list_info_label);
		listView = (ListView) rootView.findViewById(R.id.parade_list);
		database = new LiveProgramStore(getActivity());
		// initDateTabs reads rootView, so it must run after the inflate above.
		initDateTabs();
		new ParadeLoadTask(this).execute();
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();

		// Stops the ten-second refresh loop that onResume starts.
		handler.removeMessages(0);
	}

	final void onDataChanged() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// refreshTime is set to now before the redraw, so a resumed list scrolls relative to
		// today's clock.
		refreshTime = ParseUtil.parseDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");

		updateDateButtons();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		// First tick of the loop; each tick schedules the next one.
		handler.sendEmptyMessageDelayed(0, 10000);
	}

	/**
	 * 跳转到当前的节目
	 */
	final void scrollToCurrentProgram() {
		// Nothing can be scrolled until days are loaded and a day is selected.
		if (programs == null || selectedDay == null) {
			return;
		}

		boolean seek = false;
		for (LiveDay day : programs) {
			if (seek) {
				break;
			}

			if (day == selectedDay && day != null && day.getPrograms() != null) {
				for (int i = 0; i < day.getPrograms().size(); i++) {
					// selectedTime is "yyyy-MM-dd HH:mm:ss", and its first ten characters are the
					// day. If it falls on the selected day, the row whose date plus start time
					// equals it exactly is chosen.
					if (selectedTime != null && selectedTime.substring(0, 10).equals(selectedDay.getDate())) {
						String time = selectedDay.getDate() + " " + day.getPrograms().get(i).getStartTime();
						if (selectedTime.equals(time)) {
							scrollToPosition(i);
							seek = true;
							break;
						}
					} else if (refreshTime != null && refreshTime.substring(0, 10).equals(selectedDay.getDate())) {
						int now = parseDuration(ParseUtil.parseDateToString(new Date(), "HH:mm:ss"));
						int begin = parseDuration(day.getPrograms().get(i).getStartTime());
						int end = parseDuration(day.getPrograms().get(i).getEndTime());

						if (now > begin && now < end) {
							scrollToPosition(i);
							seek = true;
							break;

						} else {
							scrollToPosition(0);
						}
					}
				}
			}
		}

		// Falls back to the top when no row matched.
		if (!seek) {
			scrollToPosition(0);
		}
	}

	/**
	 * 初始化日期标签
	 */
	private void initDateTabs() {
		datesGroup = (RadioGroup) rootView.findViewById(R.id.parada_dates_group);
		updateDateButtons();
		datesGroup.setOnCheckedChangeListener(new DateCheckedChangeListener(this));
	}

	/**
	 * 告知当前选中的时间
	 * 
	 * @param time
	 * @param day
	 */
	public void setSelectedTime(String time, String day) {
		if (time != null && day != null) {
			// Stored as day plus time to match the yyyy-MM-dd HH:mm:ss strings that the adapter
			// and the scroll compare against, and the redraw applies it. A null time or day is
			// ignored.
			this.selectedTime = day + " " + time;
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

}
