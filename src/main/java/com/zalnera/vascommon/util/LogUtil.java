package com.zalnera.vascommon.util;

import com.zalnera.android.util.LogUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * @description 日志工具类
 */
public class LogUtil {
	// 调试模式
	private static boolean debugMode = false;


	private static List<String> logCache = new LinkedList<String>();

	/**
	 * @description 记录错误日志
	 * @param ex
	 */
	public static void logException(Exception ex) {
		// The message is logged empty; the exception carries the detail.
		LogUtils.error("", ex);
	}

	/**
	 * @description 记录详细运行信息
	 * @param msg
	 */
	public static void logInfo(String msg) {
		// Info and debug both go to LogUtils.debug, so they share one level.
		LogUtils.debug(msg);
	}

	/**
	 * @description 打印调试用的消息
	 * @param msg
	 */
	public static void logDebug(String msg) {
		LogUtils.debug(msg);
	}

	/**
	 * @description 获取调试模式
	 * @return
	 */
	public static boolean isDebugMode() {
		// The log methods in this class never read this flag.
		return debugMode;
	}

	/**
	 * @description 设置调试模式
	 * @param mode
	 */
	public static void setDebugMode(boolean mode) {
		debugMode = mode;
	}
}
