/*
 * Splits a list of videos into pages of rows*columns items and keeps track of the current page.
 * buildPageInfos labels each page with a 1-based item range for the tabs, and setPageIndex or
 * moveToPageOf picks a page. getCurrentPageItems then returns that page's slice, so the page must
 * be set before the items are read.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.androidphone.ui.detail.orientation.PageInfo;

import java.util.ArrayList;

public class VideoPager {
	private ArrayList<DownloadItem> items;
	private int rows;
	private int columns;
	private boolean showAll;
	private int pageIndex;
	public VideoPager(ArrayList<DownloadItem> items, int rows, int columns,boolean showAll) {
		super();
		this.items = items;
		this.rows = rows;
		this.columns = columns;
		this.showAll=showAll;
	}
	public ArrayList<PageInfo> buildPages() {
		return DetailUtils.buildPages(items, rows, columns);
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	/**
	 * Only a page above 0 is stored, so an item on the first page, or one not in the list (indexOf
	 * gives -1, which divides to 0), leaves pageIndex as it was. Zero rows or columns skip the
	 * division altogether.
	 */
	public void moveToPageOf(DownloadItem item) {
		if (null != items && null != item && 0 != rows && 0 != columns) {
			int index = items.indexOf(item);
			if(index/(rows*columns)>0)
				pageIndex = index/(rows*columns);
		}
	}
	
	public ArrayList<PageInfo> buildPageInfos(){
		// The result is null, not an empty list, when there are no items.
		ArrayList<PageInfo> tagArrayList=null;
		if(items!=null&&items.size()>0){
			tagArrayList=new ArrayList<PageInfo>();
			int pageSize = DetailUtils.pageCount(items.size(), rows, columns);
			for(int i=0;i<pageSize;i++){
				// Labels are 1-based and inclusive: with 2 rows, 3 columns and 8 items, page 0
				// covers 1 to 6 and page 1 covers 7 to 8.
				int begin=i*(rows*columns) +1;
				int end=(i+1)*(rows*columns);
				if(end>items.size()){
					end=items.size();
				}
				LogUtils.error("begin:"+begin+"end:"+end);
				PageInfo info=new PageInfo();
				if(end>begin){
					LogUtils.error("end>begin");
					info.startTitle=begin+"";
					info.endTitle=end+"";
					info.index=i;
				}else{
					LogUtils.error("end=begin");
					info.startTitle=begin+"";
					info.index=i;
				}
				tagArrayList.add(info);
			}
		}
		return tagArrayList;
	}
	public ArrayList<DownloadItem> getCurrentPageItems() {
		ArrayList<DownloadItem> items2 = null;
		if (items != null) {
			items2 = new ArrayList<DownloadItem>();
			// Bounds are 0-based and end is inclusive: pageIndex 1 with 6 per page and 8 items
			// gives begin 6, and end is cut from 11 down to 7.
			int begin = pageIndex * (rows * columns);
			int end = (pageIndex + 1) * (rows * columns) - 1;
			if (end > items.size() - 1) {
				end = items.size() - 1;
			}
			LogUtils.error("begin:" + begin + "--end:" + end);
			for (int i = begin; i <= end; i++) {
				// Null entries are skipped, so the returned page can hold fewer items than its
				// range.
				if (items.get(i) != null) {
					items2.add(items.get(i));
				}
			}
		}
		return items2;
	}
	public int getPageIndex() {
		return pageIndex;
	}
}
