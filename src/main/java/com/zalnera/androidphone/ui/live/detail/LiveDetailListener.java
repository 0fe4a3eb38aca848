package com.zalnera.androidphone.ui.live.detail;

import com.zalnera.android.data.model.LiveDay;
import com.zalnera.android.data.model.LiveProgram;

import java.util.List;

/**
 * Host callbacks. getChannelId is read in LiveDetailFragment's constructor, so it must work before
 * the view exists.
 */
public interface LiveDetailListener {
	/**
	 * 获取评论
	 *
	 * @param vid		VID
	 * @param selectedProgram	程序
	 * @param programs		节目
	 */
	void loadComments(String vid, LiveProgram selectedProgram, List<LiveDay> programs);

	/**
	 * programs已经加载
	 *
	 * @param programs		节目
	 */
	void updatePrograms(List<LiveDay> programs);

	/**
	 * 获取频道id
	 *
	 * @return		频道id
	 */
	String getChannelId();
	
}
