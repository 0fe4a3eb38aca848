/*
 * Static handlers that open a detail screen for a tapped UsercenterItem by checking the type of
 * its data and launching an activity with the needed extras. The two post openers start
 * TribePostDetailActivity with the post id, and only when isUnavailable says the post is
 * available. Items whose data is not the expected type are ignored. openMedalDetail skips the type
 * check and adds the static targetUsername, so it uses whichever user center instance last
 * published its user.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.helper;

import android.content.Context;
import android.content.Intent;

import com.zalnera.android.data.achievement.PostItem;
import com.zalnera.android.data.achievement.Achievement;
import com.zalnera.android.data.achievement.TribeInfo;
import com.zalnera.androidphone.ui.tribe.TribeDetailActivity;
import com.zalnera.androidphone.ui.tribe.TribePostDetailActivity;
import com.zalnera.androidphone.ui.tribe.usercenter.TribeUserCenterActivity;
import com.zalnera.androidphone.ui.tribe.usercenter.favorite.TribeFavoriteListAdapter;
import com.zalnera.androidphone.ui.tribe.usercenter.medal.TribeMedalGetActivity;
import com.zalnera.androidphone.ui.usercenter.template.UsercenterItem;

public class TribeItemActions {

    /** 打开他的分享 帖子详情，其他情况不做跳转 */
    public static void openSharePost(UsercenterItem item, Context context) {
        Object obj = item.getData();
        if (obj != null && obj instanceof PostItem) {
            PostItem post = (PostItem) obj;
            // The first argument 1 selects the share list, and 0 in openFavoritePost selects the
            // favorite list. The detail opens only when isUnavailable returns false.
            if (!TribeFavoriteListAdapter.isUnavailable(1, post.getStatus())) {
                Intent intent = new Intent(context,
                        TribePostDetailActivity.class);
                // Only the post id is passed to the detail screen.
                intent.putExtra("tribe_postid", post.getId());
                context.startActivity(intent);
            }
        }
    }

    /** 打开收藏 帖子详情，其他情况不做跳转 */
    public static void openFavoritePost(UsercenterItem item, Context context) {
        Object obj = item.getData();
        if (obj != null && obj instanceof PostItem) {
            PostItem post = (PostItem) obj;
            if (!TribeFavoriteListAdapter.isUnavailable(0, post.getStatus())) {
                Intent intent = new Intent(context,
                        TribePostDetailActivity.class);
                intent.putExtra("tribe_postid", post.getId());
                context.startActivity(intent);
            }
        }
    }

    /** 打开部落详情页 */
    public static void openTribeDetail(UsercenterItem item, Context context) {
        Object obj = item.getData();
        if (obj != null && obj instanceof TribeInfo) {
            TribeInfo tribeInfo = (TribeInfo) obj;
            Intent intent = new Intent(context, TribeDetailActivity.class);
            // The tribe detail screen gets both the tribe id and its name from the item's data.
            intent.putExtra("tribe_id", tribeInfo.getTribeId());
            intent.putExtra("tribe_name", tribeInfo.getTribeName());
            context.startActivity(intent);
        }
    }

    /** 打开勋章获取页 */
    public static void openMedalDetail(UsercenterItem item, Context context) {
        Intent i = new Intent(context, TribeMedalGetActivity.class);
        // The item data must be an Achievement or null, because this cast throws for any other
        // type.
        i.putExtra("EXTRA_MEDAL_DATA",
                (Achievement) item.getData());
        i.putExtra("extra_tribe_username",
                TribeUserCenterActivity.targetUsername);
        context.startActivity(i);
    }
}
