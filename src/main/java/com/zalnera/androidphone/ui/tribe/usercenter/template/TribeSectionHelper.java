/*
 * Static dispatch by section type. One method loads the item list for a section card, and the
 * other opens the detail screen for a tapped item.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.template;

import android.content.Context;

import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.androidphone.ui.tribe.usercenter.helper.TribeItemActions;
import com.zalnera.androidphone.ui.tribe.usercenter.helper.TribeListLoader;
import com.zalnera.androidphone.ui.usercenter.template.UsercenterItem;
import com.zalnera.androidphone.ui.usercenter.template.UsercenterModule;

import java.util.ArrayList;

public class TribeSectionHelper {

    // 7: medal items, 8: tribe items
    public static ArrayList<UsercenterItem> loadSectionItems(int type, Context context, OverlapItem overlapItem) {
        // Stays null for any type other than the two tribe types, so callers get null rather than
        // an empty list, and the card then hides its divider and shows no tiles.
        ArrayList<UsercenterItem> items = null;
        switch (type) {
            case UsercenterModule.TYPE_TRIBE_JOIN:
                items = TribeListLoader.loadTribes(context);
                break;
            case UsercenterModule.TYPE_TRIBE_MEDAL:
                items = TribeListLoader.loadMedals(context);
                break;
        }
        return items;

    }

    public static void openSectionItem(UsercenterItem item, Context context) {
        // Types other than 7 and 8 match no case, so a tap on such an item does nothing.
        switch (item.getType()) {
            case 7:
                TribeItemActions.openMedalDetail(item, context);
                break;
            case 8:
                TribeItemActions.openTribeDetail(item, context);
                break;
        }
    }
}
