/*
 * Static entry points for analytics reports. Each builds a report on the calling thread, which
 * captures the user and device state at that moment. It then hands the report, wrapped in a
 * ReportTask, to the thread pool, which sends it later. Callers return at once and learn nothing
 * about success.
 */
package com.zalnera.android.data.dac.report;

import android.content.Context;
import android.ppmedia.util.LogUtils;

import com.zalnera.android.util.ThreadPool;

public class DacReporter {

	/**
	 * 请求上报
	 *
	 * @param scene
	 *            请求场景
	 */
	public static void sendShowRequest(Context context, String keyword, int scene) {
		dispatch(new ShowRequestReport(context, keyword, scene));
	}

	/**
	 * 频道点击上报
	 *
	 * @param keyword
	 * @param jump
	 *            是否跳转的标识
	 * @param channel
	 *            频道ID
	 * @param title
	 *            频道标题
	 * @param page
	 * @param rank
	 *            显示排
	 * @param category
	 *            分类
	 * @param channelSort
	 *            频道排序
	 * @param channelType
	 *            频道类别
	 */
	public static void sendChannelClick(Context context, String keyword, int jump, long channel, String title, int page, int rank, String category, int channelSort, int channelType) {
		// The long channel ID is turned into a string, and page and rank are passed in the order
		// ChannelClickReport expects.
		dispatch(new ChannelClickReport(context, keyword, jump, String.valueOf(channel), title, rank, category, page, channelSort, channelType));
	}

	/**
	 * 广告点击上报
	 *
	 * @param keyword
	 * @param rank
	 * @param isJump
	 *            是否跳转
	 */
	public static void sendAdClickWithFlag(Context context, String keyword, int rank, boolean isJump) {
		dispatch(new AdClickReport(context, keyword, rank, isJump));
	}

	public static void sendGameDac(Context context, String act, String keyword, String part, String title, String gid,
			String type, String jump) {
		// The action comes only from setAction here, because GameDacReport sets none itself.
		GameDacReport report = new GameDacReport(context);
		report.setAction(act);
		report.setGid(gid);
		report.setJump(jump);
		report.setKeyword(keyword);
		report.setPart(part);
		report.setTitle(title);
		report.setType(type);
		LogUtils.info("game sendGameDac: act: " + act + " gid: " + gid + " jump: " + jump + " keyword: " + keyword + " part: " + part
				+ " title: " + title + " type: " + type);
		dispatch(report);
	}

	private static void dispatch(BaseReport dacRequest) {
		ThreadPool.add(new ReportTask(dacRequest));
	}

	/**
	 * Same as sendAdClickWithFlag with isJump false, so jump is sent as 0.
	 */
	public static void sendAdClick(Context context, String keyword, int rank) {
		dispatch(new AdClickReport(context, keyword, rank));
	}
}
