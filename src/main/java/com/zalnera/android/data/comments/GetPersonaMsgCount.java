package com.zalnera.android.data.comments;

/**
 * 获取个人状态消息数
 *
 */
public class GetPersonaMsgCount {
}
