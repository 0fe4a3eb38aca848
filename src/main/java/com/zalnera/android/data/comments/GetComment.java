package com.zalnera.android.data.comments;

/**
 * 获取评论
 */
public class GetComment {

}
