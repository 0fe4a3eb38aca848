package com.zalnera.androidphone.ui.detail.layout.select;

import android.content.Context;

import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.download.provider.DownloadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the DownloadItems picked for download. The list is created lazily and is null until the
 * first add or toggle.
 */
public class DownloadSelection {
	private List<DownloadItem> selectedItems;

	/**
	 * Virtual videos are checked by vid only, and other videos by play code and vid.
	 */
	private boolean isDownloaded(Context context, Video video) {
		return (video.isVirtual() ? DownloadHelper.isVirtualExist(context, video.getVid()) : DownloadHelper.isExist(
				context, video.getPlayCode(), video.getVid()));
	}

	public List<DownloadItem> getSelectedItems() {
		return selectedItems;
	}

	public void addNotDownloaded(Context context, List<DownloadItem> items) {
		if (items != null) {
			for (DownloadItem item : items) {
				if (selectedItems == null) {
					selectedItems = new ArrayList<DownloadItem>();
				}
				// contains relies on DownloadItem.equals, so equal items are added only once.
				if (!selectedItems.contains(item) && !isDownloaded(context, item)) {
					selectedItems.add(item);
				}
			}
		}
	}

	public void toggleItem(DownloadItem item) {
		if (item != null) {
			if (selectedItems == null) {
				selectedItems = new ArrayList<DownloadItem>();
			}
			if (!selectedItems.contains(item)) {
				selectedItems.add(item);
			} else {
				selectedItems.remove(item);
			}
		}
	}

	public void removeItems(List<DownloadItem> items) {
		if (items != null) {
			for (DownloadItem item : items) {
				// With no selection yet, this creates an empty list and stops, since there is
				// nothing to remove.
				if (selectedItems == null) {
					selectedItems = new ArrayList<DownloadItem>();
					break;
				}
				if(selectedItems.contains(item)){
					selectedItems.remove(item);
				}
			}
		}
	}

	public void clearSelection() {
		selectedItems.clear();
	}

	/**
	 * 如果列表中已经选中的和已经下载的个数总和等于总的数量，则返回true，否则false
	 */
	public boolean isAllSelected(Context context, List<DownloadItem> items) {
		// An empty selection counts as not all selected, even if every item is already downloaded.
		if (selectedItems == null || selectedItems.size() == 0) {
			return false;
		}
		for (DownloadItem item : items) {
			if (!selectedItems.contains(item) && !isDownloaded(context, item)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns true for an empty list.
	 */
	public boolean isAllDownloaded(Context context, List<DownloadItem> items){
		for(DownloadItem item : items){
			if(!isDownloaded(context, item)){
				return false;
			}
		}
		return true;
	}
}
