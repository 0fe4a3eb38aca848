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
     * Returns the item list for a module type. Any type without a case returns null, including
     * TYPE_TRIBE_MEDAL, TYPE_TRIBE_JOIN, TYPE_USERCENTER_SING and the -1 from parseType, so
     * callers must handle null. bipInfo only reaches the tribe loaders.
     */
    public static ArrayList<UsercenterItem> loadItems(final int type, final Context context, OverlapItem bipInfo) {
        ArrayList<UsercenterItem> items = null;
        switch (type) {
            // 本地模块
            case UsercenterModule.TYPE_USERCENTER_HISTORY:
                items = UsercenterListProvider.getHistoryItems(context);
                break;
            case UsercenterModule.TYPE_USERCENTER_CACHE:
                items = UsercenterListProvider.getCacheItems(context);
                break;
            case UsercenterModule.TYPE_USERCENTER_FAVOURITES:
                items = UsercenterListProvider.getFavouriteItems(context);
                break;
            case UsercenterModule.TYPE_USERCENTER_BOOK:
                items = UsercenterListProvider.getBookItems(context);
                break;
            // 俱乐部
            case UsercenterModule.TYPE_TRIBE_FAVORITES:
                items = TribeListLoader.getFavoriteItems(context, bipInfo);
                break;
            case UsercenterModule.TYPE_TRIBE_TOPIC:
                items = TribeListLoader.getTopicItems(context, bipInfo);
                break;

            // This type uses the user-center provider, not TribeListLoader, and gets no bipInfo.
            case UsercenterModule.TYPE_USERCENTER_TRIBE:
                items = UsercenterListProvider.getTribeItems(context);
                break;
        }
        return items;
    }

    /**
     * Dispatches on the item type, not the module type. Codes 3, 4, 5 and 6 share values with
     * module constants but are handled here as item codes. Any other value, including 0 from an
     * unset type, is ignored. item must not be null.
     */
    public static void handleItemClick(final UsercenterItem item, final Context context) {
        switch (item.getType()) {
            case 102:
                UsercenterItemActions.openCacheLink(context);
                break;
            case 107:
                UsercenterItemActions.handleClickable(item, context);
                break;
            case 108:
                UsercenterItemActions.handleCacheAdd(item, context);
                break;
            case 109:
                UsercenterItemActions.handleClickableUnlogin(item, context);
                break;
            case 110:
                UsercenterItemActions.handleFavouritesAdd(item, context);
                break;
            case 103:
                UsercenterItemActions.handleFavouritesLogin(item, context);
                break;
            case 104:
                UsercenterItemActions.handleFavouritesInfo(item, context);
                break;
            case 101:
                UsercenterItemActions.handleFavouritesItem(item, context);
                break;
            case 3:
                UsercenterItemActions.handleCacheItem(item, context);
                break;
            case 4:
                UsercenterItemActions.handleBookItem(item, context);
                break;
            case 105:
                UsercenterItemActions.handleBookLogin(item, context);
                break;
            case 106:
                UsercenterItemActions.handleBookInfo(item, context);
                break;
            case 5:
                TribeItemActions.onFavoriteItemClick(item, context);
                break;
            case 6:
                TribeItemActions.onTopicItemClick(item, context);
                break;
            default:
                break;
        }
    }
}
