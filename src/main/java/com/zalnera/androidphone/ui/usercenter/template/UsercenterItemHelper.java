/*
 * Connects user-center modules to their data and their click actions. loadItems picks a list
 * provider from a UsercenterModule type constant, and handleItemClick sends a clicked
 * UsercenterItem to an action by its item-type number. The two switches use separate numbering:
 * module types are the UsercenterModule constants, item types are literals compared against each
 * UsercenterItem's type.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.content.Context;

import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.androidphone.ui.tribe.usercenter.helper.TribeItemActions;
import com.zalnera.androidphone.ui.tribe.usercenter.helper.TribeListLoader;
import com.zalnera.androidphone.ui.usercenter.actions.UsercenterItemActions;
import com.zalnera.androidphone.ui.usercenter.actions.UsercenterListProvider;

import java.util.ArrayList;

public class UsercenterItemHelper {

    /**
     * Returns the list the chosen provider gives; context is passed to every provider, bipInfo
     * only to the two tribe loaders.
     */
    public static ArrayList<UsercenterItem> loadItems(final int type, final Context context, OverlapItem bipInfo) {
        // Stays null for any type without a case, such as TYPE_TRIBE_MEDAL, TYPE_TRIBE_JOIN,
        // TYPE_USERCENTER_SING or the -1 that parseType returns for an unknown key.
        ArrayList<UsercenterItem> items = null;
        switch (type) {
            // 本地模块
            case UsercenterModule.TYPE_USERCENTER_HISTORY:
                items = UsercenterListProvider.getHistoryEntries(context);
                break;
            case UsercenterModule.TYPE_USERCENTER_CACHE:
                items = UsercenterListProvider.getDownloadEntries(context);
                break;
            case UsercenterModule.TYPE_USERCENTER_FAVOURITES:
                items = UsercenterListProvider.getFavoriteEntries(context);
                break;
            case UsercenterModule.TYPE_USERCENTER_BOOK:
                // The reservation module (TYPE_USERCENTER_BOOK, 4) is filled from the live
                // entries.
                items = UsercenterListProvider.getLiveEntries(context);
                break;
            // 俱乐部
            case UsercenterModule.TYPE_TRIBE_FAVORITES:
                items = TribeListLoader.loadFavorites(context, bipInfo);
                break;
            case UsercenterModule.TYPE_TRIBE_TOPIC:
                items = TribeListLoader.loadShares(context, bipInfo);
                break;

            // Unlike the two tribe lists above, this list comes from the user-center provider and
            // takes no bipInfo.
            case UsercenterModule.TYPE_USERCENTER_TRIBE:
                items = UsercenterListProvider.getTribeEntries(context);
                break;
        }
        return items;
    }

    /**
     * Dispatches on the item type that the list providers set: 101 a download in progress, 102
     * several in progress, 103 a stored video, 104 a stored series, 105/106 history (logged out /
     * in), 108 medals, 109 shares, 110 favourites, 3 a favourite, 4 a live reservation, 5-8 the
     * group items (favourite post, shared post, medal, group). Other values are ignored.
     */
    public static void handleItemClick(final UsercenterItem item, final Context context) {
        // Values 3 to 8 here share numbers with module constants but mean item types: an item of
        // type 4 plays a live program, while module type 4 loads the reservation list.
        switch (item.getType()) {
            case 101:
                UsercenterItemActions.playDownloadOrOpenCaching(item, context);
                break;
            case 102:
                UsercenterItemActions.openCachingPage(context);
                break;
            case 103:
                UsercenterItemActions.playDownload(item, context);
                break;
            case 104:
                UsercenterItemActions.openDownloadFolder(item, context);
                break;
            case 105:
                UsercenterItemActions.openHistoryVideo(item, context);
                break;
            case 106:
                UsercenterItemActions.openHistoryRecord(item, context);
                break;
            case 108:
                UsercenterItemActions.openMedal(item, context);
                break;
            case 109:
                UsercenterItemActions.openShare(item, context);
                break;
            case 110:
                UsercenterItemActions.openFavorite(item, context);
                break;
            case 3:
                UsercenterItemActions.openFavoriteDetail(item, context);
                break;
            case 4:
                UsercenterItemActions.playLiveProgram(item, context);
                break;
            case 5:
                TribeItemActions.openFavoritePost(item, context);
                break;
            case 6:
                TribeItemActions.openSharePost(item, context);
                break;
            case 7:
                TribeItemActions.openMedalDetail(item, context);
                break;
            case 8:
                TribeItemActions.openTribeDetail(item, context);
                break;
            // Unlisted types, for example 107, fall through with no action and no error.
            default:
                break;
        }
    }
}
