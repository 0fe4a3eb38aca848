package com.zalnera.android.data.sports.handler;

/**
 * 直播付费详情
 */
public class LivePayDetailHandler {
}
