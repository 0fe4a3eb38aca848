package com.zalnera.androidphone.ui.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalnera.androidphone.layout.wheelview.WheelView;
import com.zalnera.vas.gamecenter.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 生日选择：年、月、日三个滚轮，确定时把选中的日期交给 OnDateSetListener
 */
public class BirthPickerDialog extends BottomPickerDialog {
	static final int FIRST_YEAR = 1940;
	static final int DEFAULT_YEAR = 1990;

	static final List<Integer> years = new ArrayList<Integer>();
	static final List<Integer> months = new ArrayList<Integer>();
	/** 选中年月的天数，随年月改变 */
	static final List<Integer> days = new ArrayList<Integer>();

	static {
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		for (int y = FIRST_YEAR; y <= thisYear; y++) {
			years.add(y);
		}
		for (int m = 1; m <= 12; m++) {
			months.add(m);
		}
	}

	// Set while createContentView runs inside the super constructor, so none has an initializer.
	int selectedYear;
	int selectedMonth;
	int selectedDay;
	boolean yearScrolling;
	boolean monthScrolling;
	boolean dayScrolling;
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	YearAdapter yearAdapter;
	MonthAdapter monthAdapter;
	DayAdapter dayAdapter;
	private TextView titleView;
	private OnDateSetListener listener;

	public BirthPickerDialog(Context context) {
		super(context);
	}

	@Override
	protected View createContentView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.birth_picker_dialog, null);
		titleView = (TextView) view.findViewById(R.id.tv_title);
		view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onDateSet(getDate());
				}
			}
		});

		selectedYear = Math.max(0, years.indexOf(DEFAULT_YEAR));
		selectedMonth = 0;
		selectedDay = 0;
		yearAdapter = new YearAdapter(this, context);
		monthAdapter = new MonthAdapter(this, context);
		dayAdapter = new DayAdapter(this, context);
		updateDayRange();
		yearWheel = setUpWheel(view, R.id.wv_year, yearAdapter, selectedYear);
		yearWheel.addScrollingListener(new YearScrollListener(this));
		yearWheel.addChangingListener(new YearChangeListener(this));
		monthWheel = setUpWheel(view, R.id.wv_month, monthAdapter, selectedMonth);
		monthWheel.addScrollingListener(new MonthScrollListener(this));
		monthWheel.addChangingListener(new MonthChangeListener(this));
		dayWheel = setUpWheel(view, R.id.wv_day, dayAdapter, selectedDay);
		dayWheel.addScrollingListener(new DayScrollListener(this));
		dayWheel.addChangingListener(new DayChangeListener(this));
		notifyDateChanged();
		return view;
	}

	private static WheelView setUpWheel(View view, int id, com.zalnera.androidphone.layout.wheelview.adapter.AbstractWheelAdapter adapter, int current) {
		WheelView wheel = (WheelView) view.findViewById(id);
		wheel.setVisibleItems(5);
		wheel.setViewAdapter(adapter);
		wheel.setCurrentItem(current);
		return wheel;
	}

	public void setOnPickListener(OnDateSetListener listener) {
		this.listener = listener;
	}

	/**
	 * 年或月改变后重算当月天数；选中的日超出时取当月最后一天
	 */
	final void updateDayRange() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(years.get(selectedYear), selectedMonth, 1);
		int count = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		days.clear();
		for (int d = 1; d <= count; d++) {
			days.add(d);
		}
		if (selectedDay >= count) {
			selectedDay = count - 1;
		}
		if (dayWheel != null) {
			dayAdapter.notifyDataChanged();
			dayWheel.setCurrentItem(selectedDay);
		}
	}

	final Date getDate() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(years.get(selectedYear), months.get(selectedMonth) - 1, days.get(Math.min(selectedDay, days.size() - 1)));
		return c.getTime();
	}

	/**
	 * 年或月改变后：重算天数，标题显示选中的日期
	 */
	final void notifyDateChanged() {
		updateDayRange();
		titleView.setText(new SimpleDateFormat("yyyy-MM-dd").format(getDate()));
	}
}
