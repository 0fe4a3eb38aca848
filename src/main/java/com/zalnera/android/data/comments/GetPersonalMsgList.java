package com.zalnera.android.data.comments;

/**
 * 获取个人消息列表
 */

public class GetPersonalMsgList extends GetCommentBaseObject {

}
