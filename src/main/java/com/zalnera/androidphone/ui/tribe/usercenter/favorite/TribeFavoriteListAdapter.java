/*
 * Binds posts to list rows, showing cover, play count, time, author avatar, comment, tribe and a
 * status label, plus a checkbox used in edit mode. Row selection lives in a SelectionState array
 * indexed like the item list: setItems rebuilds it, the checkbox listeners write to it and
 * getSelectedItems reads it back. The mode set at construction decides which statuses show a
 * status view, which get label and hint text, and which rows cannot be opened.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.favorite;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.data.achievement.PostItem;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.common.ScreenUtils;
import com.zalnera.androidphone.utils.DateUtils2;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class TribeFavoriteListAdapter extends BaseAdapter {

	/**
	 * Created with the adapter; its array stays null until setItems is given a non-null list.
	 */
	SelectionState selection = new SelectionState(this);
	/**
	 * A private copy made by setItems, so later changes to the caller's list show only after the
	 * next setItems.
	 */
	private List<PostItem> items;
	private Activity activity;

	private boolean editMode = false;

	private int mode = 0;

	public TribeFavoriteListAdapter(
			Activity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	private String formatTime(long time) {
		String result;
		if (DateUtils2.isSameDay(time)) {
			result = DateUtils2.formatRelativeTime(time);
		} else {
			result = DateUtils2.formatTime(time);
		}

		return result;
	}

	public static String getStateText(Context context, int status) {
		// Maps a status code to its label resource; 3 and 9 share one label, and an unknown code
		// leaves id 0, so an empty string is returned.
		int id = 0;
		switch (status) {
		case 3:
			id = R.string.tribe_state_random;
			break;
		case 9:
			id = R.string.tribe_state_random;
			break;
		case 4:
			id = R.string.tribe_state_random_failed;
			break;
		case 5:
			id = R.string.tribe_state_auditing;
			break;
		case 6:
			id = R.string.audit_failed;
			break;
		case 7:
			id = R.string.tribe_state_share_success;
			break;
		case 0:
			id = R.string.tribe_sending;
			break;
		case 1:
			id = R.string.tribe_downloading;
			break;

		case 2:
			id = R.string.share_fail;
			break;
		case 8:
			id = R.string.tribe_deleted;
			break;
		case 10:
			id = R.string.tribe_state_report;
			break;
		case 11:
			id = R.string.tribe_state_admin_del;
			break;
		default:
			break;
		}

		String str = "";
		if (id != 0) {
			str = context.getString(id);
		}
		return str;
	}

	/**
	 * Width is the screen width minus the side padding on both sides, and height is 0.5625 of that
	 * width, i.e. 9:16; e.g. a 1080 px screen with 24 px padding gives 1032 x 580, the fraction
	 * dropped by the cast.
	 */
	private void resizeItem(View container) {
		// 设置长宽
		int width = ScreenUtils.getScreenWidth(activity)
				- activity.getResources().getDimensionPixelSize(
						R.dimen.cate_list_item_lr_pad) * 2;
		int height = (int) (width * 0.5625);
		// The cast requires the container's parent in the row layout to be a LinearLayout; the
		// params object is changed in place.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
		params.width = width;
		params.height = height;
	}

	/**
	 * The status view is shown only for statuses that isStateSelectable accepts. In mode 0 the
	 * text is set only for the deleted statuses 8, 10 and 11 and the audit-failed status 6; in mode 1 both label and hint are
	 * set for every status.
	 */
	private void bindStateViews(View status, TextView txt, TextView hint,
			int position) {
		if (items == null || items.get(position) == null) {
			return;
		}
		int statusInt = items.get(position).getStatus();
		// Reset first because row views are recycled; in mode 0 the view becomes visible only for
		// statuses that also get fresh text below.
		status.setVisibility(View.GONE);
		if (isStateSelectable(statusInt)) {
			status.setVisibility(View.VISIBLE);
		}

		if (mode == 0) {
			if (statusInt == 8
					|| statusInt == 11
					|| statusInt == 10) {
				txt.setText(R.string.tribe_deleted);
				
			} else if (statusInt == 6) {
				txt.setText(R.string.audit_failed);
			}
		} else if (mode == 1) {
			txt.setText(getStateText(activity, statusInt));
			hint.setText(getStateHint(activity, statusInt));
		}

	}

	private void bindCheckBox(CheckBox checkbox, int position) {
		// Not clickable or focusable, so taps reach the list's item click listener, which flips
		// the box itself in edit mode.
		checkbox.setClickable(false);
		checkbox.setFocusable(false);
		checkbox.setFocusableInTouchMode(false);
		// The listener is set before setChecked, so a change of checked state on a recycled box
		// only writes back the value just read.
		checkbox.setOnCheckedChangeListener(new CheckChangeListener(this, position));
		if (editMode) {
			checkbox.setVisibility(View.VISIBLE);
		} else {
			checkbox.setVisibility(View.GONE);
		}
		if (selection.getState(position) == 1) {
			checkbox.setChecked(true);
		} else {
			checkbox.setChecked(false);
		}

	}

	// Whether a post with this status can no longer be opened in the given mode
	public static boolean isUnavailable(int mode, int status) {
		// Mode 0 uses the same four statuses as isStateSelectable; mode 1 also blocks 0, 1 and 2;
		// any other mode blocks nothing.
		boolean result = false;
		if (mode == 0) {
			if (status == 6
					|| status == 8
					|| status == 11
					|| status == 10) {
				result = true;
			}
		} else if (mode == 1) {
			if (status == 8
					|| status == 6
					|| status == 2
					|| status == 1
					|| status == 0
					|| status == 11
					|| status == 10) {
				result = true;
			}
		}
		return result;
	}

	public static String getStateHint(Context context, int status) {
		// Only some statuses have a hint; for example 6, 8, 11, 0 and 1 fall to the default and
		// give an empty string.
		int hintId = 0;
		switch (status) {
		case 2:
			hintId = R.string.tribe_state_share_failed_hint;
			break;
		case 3:
			hintId = R.string.tribe_state_random_hint;
			break;
		case 9:
			hintId = R.string.tribe_state_random_hint;
			break;
		case 4:
			hintId = R.string.tribe_state_random_failed_hint;
			break;
		case 5:
			hintId = R.string.tribe_state_auditing_hint;
			break;
		case 7:
			hintId = R.string.tribe_state_share_success_hint;
			break;
		case 10:
			hintId = R.string.tribe_state_report_hint;
			break;
		default:
			break;
		}

		String result = "";
		if (hintId != 0) {
			result = context.getString(hintId);
		}
		return result;
	}

	public int getMode() {
		return this.mode;
	}

	public void toggleChecked(AdapterView<?> parent, View view, int position, long id) {
		// The tag is the ViewHolder set in getView; flipping the box fires CheckChangeListener,
		// which records the new state.
		ViewHolder holder = (ViewHolder) view.getTag();
		boolean checked = holder.checkBox.isChecked();
		holder.checkBox.setChecked(!checked);
	}

	public void setItems(List<PostItem> items) {
		// The list is replaced even when null is passed, leaving an empty adapter; only a non-null
		// list also restarts every row unselected.
		this.items = new ArrayList<PostItem>();
		if (items != null) {
			for (int i =0; i< items.size(); i++) {
				this.items.add(items.get(i));
			}
		}
		if (items != null) {
			this.selection.initStates(this.items.size(), 0);
		}
	}

	

	public void setEditMode(boolean isEditMode) {
		// Rows pick this up only when they are next bound, since no change is notified here.
		this.editMode = isEditMode;
	}

	public boolean isStateSelectable(int status) {
		// Decides whether the status view is shown: in mode 0 only for 6, 8, 10 and 11, in mode 1
		// for every status, in other modes never.
		boolean result = false;
		if (mode == 0) {
			if (status == 6
					|| status == 8
					|| status == 11
					|| status == 10) {
				result = true;
			}
		} else if (mode == 1) {
			result = true;
		}
		return result;
	}

	public void selectAll(boolean isSelected) {
		if (isSelected) {
			this.selection.fillStates(1);
		} else {
			this.selection.fillStates(0);
		}
		if (this.selection.states != null) {
			for (int i = 0; i < this.selection.states.length; i++) {
				LogUtils.error("tribe---list item: " + this.selection.states[i]);
			}
		}
		// Notifying rebinds the visible rows so their checkboxes match the filled states.
		notifyDataSetChanged();
	}

	public boolean isAllSelected() {
		boolean result = false;
		if (this.selection == null) {
			result = false;
		} else {
			result = this.selection.allSelected();
		}
		return result;
	}

	public List<PostItem> getSelectedItems() {
		// Returns null when items is null; otherwise the items whose state is 1, e.g. states [1,
		// 0, 1] give items 0 and 2.
		List<PostItem> selected = null;
		if (this.items != null) {
			selected = new ArrayList<PostItem>();
			for (int i = 0; i < this.getCount(); i++) {
				if (this.selection.getState(i) == 1) {
					selected.add(this.items.get(i));
				}
			}
		}
		return selected;
	}

	public int getSelectedCount() {
		if (this.items != null) {
			List<PostItem> selected = this.getSelectedItems();
			if (selected != null)
				return selected.size();
		}
		return 0;
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		if (this.items != null && this.items.size() > position) {
			return this.items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (this.items == null || position >= this.items.size()) {
			return null;
		}
		// A new row is inflated and its children are looked up once, then the ViewHolder rides on
		// the row as its tag for reuse.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = this.activity.getLayoutInflater().inflate(
					R.layout.tribe_post_favorite_item, null);

			holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_btn);
			holder.container = convertView.findViewById(R.id.item_container);
			holder.capture = (AsyncImageView) convertView.findViewById(R.id.capture);
			holder.playCount = (TextView) convertView.findViewById(R.id.play_cnt);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.author = (AsyncImageView) convertView.findViewById(R.id.author);
			holder.reason = (TextView) convertView.findViewById(R.id.reason);
			holder.statusText = (TextView) convertView.findViewById(R.id.status_txt);
			holder.statusHint = (TextView) convertView.findViewById(R.id.status_txt_hint);
			holder.statusView = convertView.findViewById(R.id.status);
			holder.from = (TextView) convertView.findViewById(R.id.from);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every field is bound again on each call because convertView may still show another row's
		// data.
		bindCheckBox(holder.checkBox, position);

		resizeItem(holder.container);

		holder.capture.setImageUrl(this.items.get(position).getCover(),
				R.drawable.bg_no_capture);
		holder.playCount.setText(this.items.get(position).getPlayCount());
		holder.time.setText(formatTime(this.items.get(position).getTimeSamp()));
		holder.author.setRoundCornerImageUrl(this.items.get(position).getAvatar(),
				R.drawable.default_avatar);
		holder.reason.setText(this.items.get(position).getComment());

		bindStateViews(holder.statusView, holder.statusText, holder.statusHint, position);

		holder.from.setText(this.items.get(position).getTribe());
		return convertView;
	}

}
