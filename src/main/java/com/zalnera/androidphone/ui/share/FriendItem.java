package com.zalnera.androidphone.ui.share;

import java.io.Serializable;

/**
 * 分享平台上的好友
 */
public class FriendItem implements Serializable {
    /** 平台用户id，也是好友关系缓存的键 */
    public String userId;
    public String userName;
    /** 平台上显示的名字，@好友时使用 */
    public String screenName;
    public String name;
    public String nickName;
    /** 备注名 */
    public String remark;
    public String avatarUrl;

    public FriendItem(String uid, String screenName) {
        this(uid, screenName, null);
    }

    public FriendItem(String uid, String screenName, String imageUrl) {
        this.userId = uid;
        this.userName = uid;
        this.screenName = screenName;
        this.name = screenName;
        this.nickName = screenName;
        this.avatarUrl = imageUrl;
    }
}
