package com.zalnera.android.data.model;

/**
 * 通知 item
 */
public class NoteItem {

    /**
     * 通知内容
     */
    public String content;

    /**
     * 通知类型
     */
    public int type;

}
