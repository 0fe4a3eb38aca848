/*
 * Result of a follow list call: the reply's versionId plus its users, which start as an empty
 * list.
 */
package com.zalnera.android.data.request;

import com.zalnera.android.data.social.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class FollowListResult {
    public String versionId;

    public List<UserInfo> users = new ArrayList<UserInfo>();
}
