/*
 * Holds the token and user id that GetFriendNewStateListV2 reads directly from this package; the
 * platform and query values come from ComNewStateListParam.
 */
package com.zalnera.android.data.comments.friendv2;

import com.zalnera.android.data.comments.common.ComNewStateListParam;

public final class GetFriendNewStateListV2$Params extends ComNewStateListParam {
	String token;// 用户token
	String username;// 用户id
}
