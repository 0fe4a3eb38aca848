package com.zalnera.android.data.request;

import com.zalnera.android.data.social.model.FriendUser;

import java.util.ArrayList;
import java.util.List;

public class FollowListResult {
    public String versionId;

    public List<FriendUser> users = new ArrayList<FriendUser>();
}
