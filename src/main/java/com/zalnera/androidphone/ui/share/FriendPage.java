package com.zalnera.androidphone.ui.share;

import java.util.ArrayList;

/**
 * 一页好友（好友列表或搜索结果）
 */
public class FriendPage {
    public ArrayList<FriendItem> items = new ArrayList<FriendItem>();
    /** 搜索关键字，为空时是好友列表 */
    public String keyword;
    /** 已加载的页数 */
    public int page = 0;
    public int nextCursor = 0;
    public int mode;
    public boolean hasMore = false;
}
