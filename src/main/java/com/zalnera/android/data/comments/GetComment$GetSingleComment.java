package com.zalnera.android.data.comments;

/**
 * 拉取单条评论信息
 */
public class GetComment$GetSingleComment extends GetCommentBaseObject
{
}
