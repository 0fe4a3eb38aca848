/*
 * Shows a row of tribe name tags with one highlighted, keeping the highlighted tribe id in a
 * static field so the choice outlives instances and data changes. setTags rebuilds the tag views,
 * restores the highlight by matching that id and restyles. Each tag's click listener calls
 * selectTag with its index, which updates the index and id and restyles. clearSelectedTag resets
 * the shared id.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.achievement.TribeInfo;
import com.zalnera.androidphone.layout.TagsView;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

public class TribeTagsView extends TagsView {
	
	/** 私有类变量：保持选中的的tag id */
	private static String selectedTagId;
	
	/** 提供tag数据列表 */
	private List<TribeInfo> tags;
	
	/** 上下文 */
	private Context context;
	
	/** layout 填充器 */
	private LayoutInflater inflater;
	
	/** 当前的 tag 下标 */
	private int selectedIndex;
	
	public TribeTagsView(Context context) {
		this(context, null);
	}
	
	public TribeTagsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public TribeTagsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		inflater = LayoutInflater.from(context);
		
		selectedIndex = -1;
	}
	
	/**
	 * 外部接口，用于清除选中值
	 */
	public static void clearSelectedTag() {
		selectedTagId = null;
	}
	
	/**
	 * 选中tag
	 * @param index 新tag的下标
	 */
	void selectTag(int index) {
		// 界面状态与所选tag一致则跳过
		if(index == selectedIndex) {
			return;
		}
		selectedIndex = index;
		// 设置类变量状态
		TribeInfo select = getTagAt(index);
		// An out-of-range index still sets selectedIndex, so every tag is drawn unselected, but
		// the stored id is left unchanged.
		if(select != null) {
			selectedTagId = select.getTribeId();
		}
		// 刷新界面
		updateTagStyles();
	}
	
	/**
	 * 取得下标指定的tag
	 * @param index tag下标
	 * @return tag
	 */
	private TribeInfo getTagAt(int index) {
		if(tags != null && index > -1 && index < tags.size()) {
			return tags.get(index);
		}
		return null;
	}
	
	/**
	 * 根据数据内容重建界面
	 */
	private void rebuildTagViews() {
		removeAllViews();
		final int size = getTagCount();
		for(int i = 0; i < size; i++) {
			TribeInfo tag = getTagAt(i);
			if(tag != null) {
				View tagView = inflater.inflate(R.layout.tribe_tag_item, null);
				TextView textView = (TextView) tagView.findViewById(R.id.text);
				textView.setText(tag.getTribeName());
				final int tag_index = i;
				textView.setOnClickListener(new TribeTagClickListener(this, tag_index));
				
				// Restores the highlight from the static id. When no tag matches, selectedIndex
				// stays at the -1 that setTags set.
				if(selectedTagId != null && selectedTagId.equals(tag.getTribeId())) {
					selectedIndex = i;
				}
				addView(tagView);
			}
		}
	}
	
	/**
	 * 根据当前选中tag更新所有tag状态和样式
	 */
	private void updateTagStyles() {
		for(int i = 0, size = getChildCount(); i < size; i++) {
			View tagView = getChildAt(i);
			TextView textView = (TextView) tagView.findViewById(R.id.text);
			if(i == selectedIndex) {
				textView.setTextColor(Color.WHITE);
				textView.setBackgroundResource(R.drawable.tribe_tag_text_bg_sel);
			} else {
				textView.setTextColor(context.getResources().getColor(R.color.normal_text_value));
				textView.setBackgroundResource(R.drawable.tribe_tag_text_bg);
			}
		}
	}
	
	/**
	 * 取得tag个数
	 * @return tag个数
	 */
	private int getTagCount() {
		return null == tags ? 0 : tags.size();
	}
	
	/**
	 * 提供数据并重新绘制
	 * @param tags 新数据
	 */
	public void setTags(List<TribeInfo> tags) {
		this.tags = tags;
		// The index is reset so a stale one from the old list never carries over. updateTagStyles
		// must run after the rebuild, because new views are added without either style.
		selectedIndex = -1;
		rebuildTagViews();
		updateTagStyles();
	}
	
	/**
	 * 取得当前 tag 数据
	 * @return tag
	 */
	public TribeInfo getSelectedTag() {
		// Bounds are checked because selectedIndex may be -1, or past the end after selectTag
		// received an index with no tag.
		if (null != tags && selectedIndex > -1 && selectedIndex < tags.size()) {
			return tags.get(selectedIndex);
		}
		return null;
	}

}
