package com.zalnera.android.data.comments;

/**
 * 获取个人动态内容列表数量
 *
 */
public class GetPersonalDynaListSize {
}
