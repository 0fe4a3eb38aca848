/*
 * Builds UsercenterItem rows for the share, tribe, medal and favorite sections, and each loader
 * tags its rows with its own type code. Every loader fetches on the calling thread for the static
 * TribeUserCenterActivity.targetUsername, so it depends on an activity having published a user
 * first. loadShares and loadFavorites also store the raw response in the given OverlapItem's data
 * and return at most two rows. loadTribes and loadMedals turn every returned entry into a row. A
 * null response gives an empty list.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.helper;

import android.content.Context;
import android.os.Bundle;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.achievement.AchieveFilter;
import com.zalnera.android.data.achievement.FavoriteList;
import com.zalnera.android.data.achievement.ShareListResponse;
import com.zalnera.android.data.achievement.TribeInfo;
import com.zalnera.android.data.achievement.TribeListTask;
import com.zalnera.android.data.achievement.TribeMedal;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.androidphone.ui.tribe.usercenter.TribeUserCenterActivity;
import com.zalnera.androidphone.ui.tribe.usercenter.favorite.TribeFavoriteListAdapter;
import com.zalnera.androidphone.ui.usercenter.template.UsercenterItem;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class TribeListLoader {

    public static ArrayList<UsercenterItem> loadShares(Context context,
            OverlapItem item) {
        ShareListResponse shareListResponse = DataService.get(context)
                .getTribeShare(TribeUserCenterActivity.targetUsername);
        // Stored even when null, so a failed fetch replaces whatever response the item held
        // before.
        item.data = shareListResponse;
        ArrayList<UsercenterItem> moduleItems = new ArrayList<UsercenterItem>();
        if (shareListResponse != null && shareListResponse.getPosts() != null) {
            // Stops at two rows; for example, five shared posts give rows for the first two only.
            for (int index = 0; index < shareListResponse.getPosts().size(); index++) {
                UsercenterItem moduleItem = new UsercenterItem();
                moduleItem.setType(6);
                moduleItem.setLabel(shareListResponse.getPosts().get(index)
                        .getComment());
                moduleItem.setData(shareListResponse.getPosts().get(index));
                moduleItems.add(moduleItem);
                // The icon URL slot holds the text that getStateText returns for the post's
                // status.
                moduleItem.setIconUrl(TribeFavoriteListAdapter.getStateText(context,shareListResponse.getPosts().get(index).getStatus()));
                // The checked flag holds isUnavailable(1, status), the same test that
                // openSharePost applies.
                moduleItem.setChecked(TribeFavoriteListAdapter.isUnavailable(1, shareListResponse.getPosts().get(index).getStatus()));
                if (moduleItems.size() >= 2) {
                    return moduleItems;
                }
            }
        }
        return moduleItems;
    }

    public static ArrayList<UsercenterItem> loadTribes(Context context) {
        Bundle params = new Bundle();
        params.putString("username", TribeUserCenterActivity.targetUsername);
        ArrayList<TribeInfo> list = (ArrayList<TribeInfo>) new TribeListTask(
                params, true, context).execute();
        ArrayList<UsercenterItem> items = new ArrayList<UsercenterItem>();
        // A null result from the task gives an empty list.
        if (list != null) {
            for (int index = 0; index < list.size(); index++) {
                UsercenterItem moduleItem = new UsercenterItem();
                moduleItem.setType(8);
                moduleItem.setLabel(list.get(index).getTribeName());
                // The extra holds the tribe icon, in the same way that loadMedals puts the medal
                // picture URL in extra.
                moduleItem.setExtra(list.get(index).getTribeIcon());
                moduleItem.setData(list.get(index));
                items.add(moduleItem);
            }
        }
        return items;
    }

    public static ArrayList<UsercenterItem> loadMedals(Context context) {
        ArrayList<UsercenterItem> items = new ArrayList<UsercenterItem>();
        // Medals are requested with the allAchieveOne filter string, and there is no row cap.
        TribeMedal medals = DataService.get(context).getTribeMedalList(
                TribeUserCenterActivity.targetUsername,
                AchieveFilter.allAchieveOne.toString());
        if (medals != null && medals.getMedals() != null && medals.getMedals().size() > 0) {
            for (int i = 0; i < medals.getMedals().size(); i++) {
                UsercenterItem moduleItem = new UsercenterItem();
                moduleItem.setType(7);
                moduleItem.setLabel(medals.getMedals().get(i).getName());
                moduleItem.setExtra(medals.getMedals().get(i).getPicUrl());
                moduleItem.setData(medals.getMedals().get(i));
                items.add(moduleItem);
            }
        }
        return items;
    }

    public static ArrayList<UsercenterItem> loadFavorites(Context context,
            OverlapItem item) {
        FavoriteList favoriteList = DataService.get(context)
                .getTribeFavortie(TribeUserCenterActivity.targetUsername);
        item.data = favoriteList;
        ArrayList<UsercenterItem> moduleItems = new ArrayList<UsercenterItem>();
        if (favoriteList != null && favoriteList.getPosts() != null) {
            for (int index = 0; index < favoriteList.getPosts().size(); index++) {
                // Posts with status 8 get no row, but the two-row cap is checked after every post.
                // For example, statuses 8, 1, 8, 2, 3 give rows for the second and fourth posts
                // and return before the fifth.
                if (favoriteList.getPosts().get(index).getStatus() != 8) {
                    UsercenterItem moduleItem = new UsercenterItem();
                    moduleItem.setType(5);
                    moduleItem.setLabel(favoriteList.getPosts().get(index)
                            .getComment());
                    moduleItem.setData(favoriteList.getPosts().get(index));
                    if (favoriteList.getPosts().get(index).getStatus() == 8) {
                        moduleItem.setIconUrl(context
                                .getString(R.string.tribe_deleted));
                    }
                    moduleItems.add(moduleItem);
                }
                if (moduleItems.size() >= 2) {
                    return moduleItems;
                }
            }
        }
        return moduleItems;
    }

}
