package com.zalnera.android.data.sports.handler;

/**
 * 乐钻充值入口
 */
public class MallEntranceHandler {
}
