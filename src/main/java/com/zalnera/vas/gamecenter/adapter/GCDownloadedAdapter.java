/*
 * Backs a list of downloaded games that are waiting to be installed or launched. Each row can open
 * the game's detail page, and its button either launches the game or installs it. In edit mode,
 * rows show checkboxes, and the selection is kept as a set of download ids plus an all-selected
 * flag. A registered OnDeleteListener is told the selection count and whether everything is
 * selected. deleteSelected removes the chosen downloads from the list and from GCDownloadManager,
 * then reports when the list becomes empty. Calling setEdit(true) starts with an empty selection.
 */
package com.zalnera.vas.gamecenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.GCDownloadManager;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.activity.GCGameDetailActivity;
import com.zalnera.vas.gamecenter.utils.GCGameOperateUtil;
import com.zalnera.vas.gamecenter.utils.OthersUtils;

import java.util.ArrayList;
import java.util.HashSet;

// 待安装
public class GCDownloadedAdapter extends BaseAdapter {
	Context context;
	/**
	 * May stay null until setList is called; getCount treats null as an empty list.
	 */
	private ArrayList<DownloadInfo> downloads;
	/**
	 * Receives selection-count updates and the notice that the list is empty.
	 */
	private OnDeleteListener deleteListener;
	private boolean editMode = false;
	/**
	 * Set by selectAll, or once the selection covers every row; cleared by any uncheck. While set,
	 * getView marks each row it binds as selected.
	 */
	private boolean allSelected = false;
	/**
	 * Holds DownloadInfo.mId values, not positions, so a selection still points to the right
	 * downloads after rows are removed.
	 */
	private HashSet<Integer> selectedIds = new HashSet<Integer>();

	public GCDownloadedAdapter(Context context) {
		this.context = context;
	}

	public GCDownloadedAdapter(Context context,
			ArrayList<DownloadInfo> downloads) {
		this.context = context;
		this.downloads = downloads;
	}

	/**
	 * Runs after a deletion; onDeleteAll fires only when no rows remain.
	 */
	private void checkEmptyAndNotify() {
		if (getCount() == 0) {
			if (deleteListener != null)
				deleteListener.onDeleteAll();
		}
	}

	/**
	 * A linear search that takes the first download whose mId matches.
	 */
	private void removeById(int id) {
		DownloadInfo obj = null;
		for (DownloadInfo download : downloads) {
			if (download.mId == id) {
				obj = download;
				break;
			}
		}
		downloads.remove(obj);
	}

	/**
	 * Unchecking also clears allSelected so later bindings stop reselecting rows. Either way, the
	 * listener is then told of the new selection.
	 */
	final void setItemChecked(DownloadInfo download, boolean checked) {
		if (checked)
			selectedIds.add(download.mId);
		 else
			{
			selectedIds.remove(download.mId);
			allSelected = false;
		}
		notifySelectionChanged();
	}

	private void addAllToSelection() {
		for (DownloadInfo download : downloads) {
			selectedIds.add(download.mId);
		}
	}

	/**
	 * Reports only in edit mode with a listener set. Reaching full selection also sets
	 * allSelected.
	 */
	private void notifySelectionChanged() {
		if (editMode) {
			if (deleteListener != null) {
				boolean isAll = isSelectAll();
				if (isAll)
					allSelected = true;
				deleteListener.onDeleteListChanged(selectedIds.size(), isAll);
			}
		}
	}

	/**
	 * Each id is removed from the list and its task deleted, which needs the context to be an
	 * Activity for the cast. This method does not call notifyDataSetChanged itself.
	 */
	public void deleteSelected() {
		if (selectedIds.size() == 0)
			return;
		Integer[] selection = new Integer[selectedIds.size()];
		selectedIds.toArray(selection);
		for (int i = 0; i < selection.length; i++) {
			removeById(selection[i]);
			GCDownloadManager.deleteTask2((Activity) context, selection[i]);
		}
		selectedIds.clear();
		checkEmptyAndNotify();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return downloads == null ? 0 : downloads.size();
	}

	public boolean getEdit() {
		return editMode;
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
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater mLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mLayoutInflater.inflate(
					R.layout.gc_layout_downloaded_list_item, null);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.gc_download_checkbox);
			holder.iconView = (AsyncImageView) convertView
					.findViewById(R.id.gc_app_icon);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.gc_app_name);
			holder.channelView = (TextView) convertView
					.findViewById(R.id.gc_app_channel);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.gc_button_action);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Visibility is set on every bind because a recycled row may have been drawn in the other
		// mode.
		if (editMode) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
		final DownloadInfo info = downloads.get(position);

		if (info != null) {
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					GCGameDetailActivity.start(context, info.appSid,
							info.mTitle, null);
				}
			});
			holder.titleView.setText(info.mTitle);
			if (info.appIcon != null) {
				holder.iconView.loadImage(
						OthersUtils.createDisplayOptions(context, 2130837572),
						info.appIcon);
			}
			holder.channelView.setText(info.channelName);

			// An mEtag of "installed" gives a green launch button. Any other value gives a yellow
			// install button that uses the download's install flag.
			if (info.mEtag.equals("installed")) {
				holder.actionButton
						.setBackgroundResource(R.drawable.bg_btn_green);
				holder.actionButton.setTextColor(context.getResources()
						.getColorStateList(R.color.gc_textcolor_white));
				holder.actionButton
						.setText(R.string.gc_button_text_item_launch);
				holder.actionButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						GCGameOperateUtil
								.launchGame(context, info.appPackage);
					}
				});
			} else {
				holder.actionButton
						.setBackgroundResource(R.drawable.bg_btn_yellow);
				holder.actionButton.setTextColor(context.getResources()
						.getColorStateList(R.color.gc_textcolor_brown));
				holder.actionButton
						.setText(R.string.gc_button_text_item_install);

				holder.actionButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						GCGameOperateUtil.installDownloadedGame(context,
								info.appSid, info.tjInstall);
					}
				});
			}

			// The checkbox takes no touches or focus, so taps reach the row. Toggling goes through
			// onItemCheck instead.
			holder.checkBox.setClickable(false);
			holder.checkBox.setFocusable(false);
			holder.checkBox.setFocusableInTouchMode(false);
			// The listener is attached before the setChecked calls below. So when those calls
			// change the box's state, they run setItemChecked for this row's download.
			holder.checkBox
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton button,
								boolean isChecked) {
							setItemChecked(info, isChecked);
						}
					});
			// When everything is selected, each bound row is both checked and added to the set
			// explicitly.
			if (allSelected) {
				holder.checkBox.setChecked(true);
				setItemChecked(info, true);
			} else if (selectedIds.contains(info.mId)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
		}
		return convertView;
	}

	/**
	 * True only for a non-empty list whose selected-id count equals the row count. For example, 3
	 * rows with 3 selected ids gives true, and 0 rows gives false.
	 */
	public boolean isSelectAll() {
		int selectLen = getCount();
		if (selectLen > 0 && selectedIds.size() == selectLen)
			return true;
		else
			return false;
	}

	/**
	 * The view must be a row built by getView, since its tag holds the ViewHolder. Flipping the
	 * checkbox triggers its change listener, which updates the selection.
	 */
	public void onItemCheck(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		ViewHolder holder = (ViewHolder) view.getTag();
		boolean checked = holder.checkBox.isChecked();
		holder.checkBox.setChecked(!checked);
	}

	/**
	 * Marks every current download as selected, reports the change, then redraws so each row shows
	 * its box checked.
	 */
	public void selectAll() {
		allSelected = true;
		addAllToSelection();
		notifySelectionChanged();
		notifyDataSetChanged();
	}

	/**
	 * Entering edit mode starts a fresh selection; leaving it keeps the ids.
	 */
	public void setEdit(boolean editMode) {
		this.editMode = editMode;
		if (this.editMode) {
			selectedIds.clear();
			allSelected = false;
		}
	}

	/**
	 * Replaces the list without redrawing; the caller decides when to notify.
	 */
	public void setList(ArrayList<DownloadInfo> downloads) {
		this.downloads = downloads;
	}

	public void setOnDeleteAllListener(OnDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	/**
	 * Clears the selection and redraws, but does not report the change to the delete listener.
	 */
	public void unSelectAll() {
		allSelected = false;
		selectedIds.clear();
		notifyDataSetChanged();
	}

	static class ViewHolder {
		AsyncImageView iconView;
		TextView titleView;
		TextView channelView;
		CheckBox checkBox;
		Button actionButton;
	}

}
