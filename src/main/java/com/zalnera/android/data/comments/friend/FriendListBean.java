/*
 * A named, versioned group of users; users starts as an empty list, so it is non-null after
 * construction.
 */
package com.zalnera.android.data.comments.friend;

import com.zalnera.android.data.comments.model.FeedDetailBean.UserBean;

import java.util.ArrayList;
import java.util.List;

public class FriendListBean {

    public String name;
    public String versionId;
    public List<UserBean> users = new ArrayList<UserBean>();
}
