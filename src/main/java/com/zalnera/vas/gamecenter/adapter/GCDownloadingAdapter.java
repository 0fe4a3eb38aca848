/*
 * Backs a list of download tasks, binding each DownloadInfo to a recycled row that shows title,
 * byte progress, speed, a pause or resume button and, in edit mode, a checkbox. Selection is kept
 * as a set of task ids. Checkbox changes reach it through ItemCheckedChangeListener and
 * setItemChecked, while selectAll and unSelectAll rewrite it and refresh the list. deleteSelected
 * removes each selected task from the list and from the download manager, then calls the
 * OnDeleteListener's onDeleteAll if the list is empty. In edit mode the listener also gets the
 * selected count and an all-selected flag on each selection change.
 */
package com.zalnera.vas.gamecenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.GCDownloadManager;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.utils.OthersUtils;
import com.zalnera.vas.gamecenter.utils.RUtil;

import java.util.ArrayList;
import java.util.HashSet;

public class GCDownloadingAdapter extends BaseAdapter {
	/**
	 * Left package-visible so ControlButtonClickListener can reach it; it is cast to Activity for
	 * download manager calls.
	 */
	Context context;
	/**
	 * May be null until setList or the two-argument constructor sets it; getCount treats null as
	 * empty, but getView and removeById read it directly.
	 */
	private ArrayList<DownloadInfo> downloadList;
	private OnDeleteListener deleteListener;

	// 是否编辑处于开启状态，通过getView能显示出checkbox
	private boolean editMode = false;

	// 是否全选
	private boolean allSelected = false;

	/**
	 * Ids of checked tasks; because it is a set, checking the same task twice counts once.
	 */
	private HashSet<Integer> selectedIds = new HashSet<Integer>();

	public GCDownloadingAdapter(Context context) {

		this.context = context;
	}

	public GCDownloadingAdapter(Context context, ArrayList<DownloadInfo> list) {
		this.context = context;
		downloadList = list;
	}

	/**
	 * Runs after deletion, so the listener learns when the last task is gone.
	 */
	private void checkEmpty() {
		if (getCount() == 0 && deleteListener != null) {
			deleteListener.onDeleteAll();
		}
	}

	/**
	 * Removes only the first entry whose id matches; an unknown id leaves the list unchanged.
	 */
	private void removeById(int id) {
		DownloadInfo delete = null;
		for (DownloadInfo info : downloadList) {
			if (info.mId == id) {
				delete = info;
				break;
			}
		}
		if (delete != null) {
			downloadList.remove(delete);
		}
	}

	/**
	 * Unchecking any item clears allSelected, so getView stops forcing every row checked. Checking
	 * does not set the flag here; notifyDeleteListChanged sets it once every row is selected.
	 */
	final void setItemChecked(DownloadInfo info, boolean checked) {
		if (checked) {
			selectedIds.add(info.mId);
		} else {
			selectedIds.remove(info.mId);
			allSelected = false;
		}

		notifyDeleteListChanged();
	}

	/**
	 * Replaces the selection with every task id now in the list.
	 */
	private void refillSelection() {
		selectedIds.clear();
		for (DownloadInfo i : downloadList) {
			selectedIds.add(i.mId);
		}
	}

	/**
	 * Reports only in edit mode with a listener set. allSelected is raised when the count matches
	 * the list size but is never lowered here.
	 */
	private void notifyDeleteListChanged() {
		if (editMode && deleteListener != null) {
			boolean isAllSelected = isSelectAll();
			if (isAllSelected) {
				allSelected = true;
			}

			deleteListener.onDeleteListChanged(selectedIds.size(),
					isAllSelected);
		}
	}
	
	/**
	 * Maps a task state to the button label; any code not listed, such as 3 or 5, falls to the
	 * finish label.
	 */
	private String getControlButtonText(int control)
	{
		switch(control)
		{
		case 0:
			return RUtil.getStringResource(context, "gc_wait");
		case 1:
			return RUtil.getStringResource(context, "gc_game_downloading");
		case 2:
			return RUtil.getStringResource(context, "gc_paused");
		case 6:
			return RUtil.getStringResource(context, "gc_pausing");
		case 4:
			return RUtil.getStringResource(context, "gc_error");
		default:
			return RUtil.getStringResource(context, "gc_finish");
		}
	}
	
	/**
	 * Same mapping for the status line, with different string keys for states 1 and 2.
	 */
	private String getControlTipText(int control)
	{
		switch(control)
		{
		case 0:
			return RUtil.getStringResource(context, "gc_wait");
		case 1:
			return RUtil.getStringResource(context, "gc_downloading");
		case 2:
			return RUtil.getStringResource(context, "gc_pause");
		case 6:
			return RUtil.getStringResource(context, "gc_pausing");
		case 4:
			return RUtil.getStringResource(context, "gc_error");
		default:
			return RUtil.getStringResource(context, "gc_finish");
		}
	}

	/**
	 * Each selected id is removed from the list and then deleted through the download manager. The
	 * selection is cleared afterward, and checkEmpty fires onDeleteAll if nothing remains. With
	 * nothing selected it returns at once and touches neither the list nor the listener.
	 */
	public void deleteSelected() {

		if (selectedIds.size() == 0) {
			return;
		}

		Integer[] deleteIds = new Integer[selectedIds.size()];
		selectedIds.toArray(deleteIds);
		for (int i = 0; i < deleteIds.length; i++) {
			removeById(deleteIds[i]);
			GCDownloadManager.deleteTask2((Activity)context, deleteIds[i]);
		}
		selectedIds.clear();
		
		checkEmpty();
	}

	@Override
	public int getCount() {
		return downloadList == null ? 0 : downloadList.size();
	}

	/**
	 * Number of selected tasks, not number of rows.
	 */
	public int getDeleteSize() {
		return selectedIds.size();
	}

	public boolean getEdit() {
		return this.editMode;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DownloadingViewHolder holder = null;
		// A fresh row is inflated and its widgets cached in a holder set as the tag; a recycled
		// row reuses that tag.
		if (convertView == null) {
			holder = new DownloadingViewHolder(this);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(2130903060,
					null);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.check_downloading);
			holder.icon = (AsyncImageView) convertView
					.findViewById(R.id.app_icon);
			holder.percentText = (TextView) convertView
					.findViewById(R.id.download_percent);
			holder.title = (TextView) convertView.findViewById(R.id.app_name);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progressBar);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.download_status);
			holder.sizeText = (TextView) convertView
					.findViewById(R.id.download_size);
			holder.speedText = (TextView) convertView
					.findViewById(R.id.download_speed);
			holder.controlButton = (Button) convertView
					.findViewById(R.id.download_operate);

			convertView.setTag(holder);
		} else {
			holder = (DownloadingViewHolder) convertView.getTag();
		}

		if (editMode) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}

		DownloadInfo entry = downloadList.get(position);
		if (entry != null) {
			// A new listener is attached on every bind, so a recycled button acts on the entry now
			// shown.
			holder.controlButton.setOnClickListener(new ControlButtonClickListener(this,entry));

			holder.title.setText(entry.mTitle);
			// Shows bytes so far over total bytes, each formatted as a file size.
			holder.sizeText.setText(Formatter.formatFileSize(context,
					entry.mCurrentBytes)
					+ "/"
					+ Formatter.formatFileSize(context, entry.mTotalBytes));
			if (entry.appIcon != null) {
				holder.icon.setImageUrl(OthersUtils.createDisplayOptions(context,
								2130837572), entry.appIcon);
			}

			// set the control tip
			holder.statusText.setText(getControlTipText(entry.mControl));
			// set the button text
			holder.controlButton.setText(getControlButtonText(entry.mControl));

			// set the speed text
			if (entry.mControl == 1) {
				// Only state 1 shows the speed line and uses its own status color; every other
				// state hides the speed.
				holder.statusText.setTextColor(context.getResources().getColor(
						2131034116));
				holder.speedText.setVisibility(View.VISIBLE);
				holder.speedText.setText(Formatter.formatFileSize(context,
						entry.mSpeedBytes) + "");
			} else {
				holder.statusText.setTextColor(context.getResources().getColor(
						2131034134));
				holder.speedText.setVisibility(View.GONE);
			}

			// Percent uses integer division of the byte counts; for example, 512 of 2048 bytes
			// gives 51200 / 2048 = 25. The label is capped at 100, and a total of zero or less
			// shows 0%.
			if (entry.mTotalBytes > 0) {
				holder.progressBar.setProgress((int) (entry.mCurrentBytes * 100 / entry.mTotalBytes));
				int progress = (int) (entry.mCurrentBytes * 100 / entry.mTotalBytes);
				progress = progress <= 100 ? progress : 100;
				holder.percentText.setText(progress + "%");
			} else {
				holder.progressBar.setProgress(0);

				holder.percentText.setText("0%");

			}

			// 屏蔽点击事件
			holder.checkBox.setClickable(false);
			// An unfocusable checkbox leaves row taps to the list, which toggles it through
			// onItemCheck.
			holder.checkBox.setFocusable(false);
			holder.checkBox.setFocusableInTouchMode(false);

			// The listener is attached before setChecked below, so any change of checked state
			// made while binding also runs setItemChecked for this entry.
			holder.checkBox
					.setOnCheckedChangeListener(new ItemCheckedChangeListener(this,entry));

			// While allSelected is set, every row bound is checked and its id added, so the
			// selection follows the rows as they appear.
			if (allSelected) {
				holder.checkBox.setChecked(true);
				setItemChecked(entry, true);
			} else if (selectedIds.contains(entry.mId)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
		}

		return convertView;
	}

	/**
	 * True only when the list is nonempty and the selection size equals it; for example, 3 rows
	 * and 3 selected ids give true, while an empty list gives false.
	 */
	public boolean isSelectAll() {
		int size = getCount();
		if (size > 0 && selectedIds.size() == size) {
			return true;
		} else {
			return false;
		}
	}

	// 如果在编辑模式下，则列表选择事件处理
	public void onItemCheck(AdapterView<?> parent, View view, int position,
			long id) {
		// Toggles the row's checkbox, which fires its ItemCheckedChangeListener and updates the
		// selection; the view must be a row from getView.
		DownloadingViewHolder holder = (DownloadingViewHolder) view.getTag();
		boolean checked = holder.checkBox.isChecked();
		holder.checkBox.setChecked(!checked);
	}

	/**
	 * Sets the flag, selects every id, reports the new count, then redraws so each row shows
	 * checked.
	 */
	public void selectAll() {
		allSelected = true;
		refillSelection();
		notifyDeleteListChanged();
		notifyDataSetChanged();
	}

	/**
	 * Takes effect on the next getView; it neither refreshes the list nor clears the selection.
	 */
	public void setEdit(boolean flag) {
		editMode = flag;
	}

	/**
	 * Replaces the list without a refresh and without clearing the selected ids.
	 */
	public void setList(ArrayList<DownloadInfo> list) {
		downloadList = list;
	}

	public void setOnDeleteAllListener(OnDeleteListener listener) {
		deleteListener = listener;
	}

	/**
	 * Unlike selectAll, this does not notify the delete listener.
	 */
	public void unSelectAll() {
		allSelected = false;
		selectedIds.clear();
		notifyDataSetChanged();
	}
}
