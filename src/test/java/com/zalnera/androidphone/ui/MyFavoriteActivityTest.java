package com.zalnera.androidphone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.sync.SyncManager;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.vas.gamecenter.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Favourites: the stored favourites are listed, a tap opens the detail, edit mode removes the selected one. */
@RunWith(RobolectricTestRunner.class)
public class MyFavoriteActivityTest {

    private static void favourite(int vid, String title) {
        favourite(vid, title, null);
    }

    /** As the detail's 收藏 saves it; a series comes with its type, vt 21 and update value (4: updating). */
    private static void favourite(int vid, String title, String episodes) {
        ChannelInfo channel = new ChannelInfo();
        channel.setVid(vid);
        channel.setTitle(title);
        if (episodes != null) {
            channel.setType("2");
            channel.vt = "21";
            channel.vsValue = "4";
            channel.vsTitle = episodes;
        }
        SyncManager.getInstance(RuntimeEnvironment.getApplication()).addFavorite(channel, vid);
    }

    @Test
    public void listsOpensAndRemovesFavourites() {
        favourite(301, "First film");
        favourite(302, "A series", "2");
        // as LinkRouter opens it (app://aph.ixraren.com/v4/usercenter/favourite)
        MyFavoriteActivity screen = Robolectric.buildActivity(MyFavoriteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFavoriteActivity.class)).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.favorites_listview);
        assertEquals(2, list.getAdapter().getCount());
        assertNotNull(MainFragmentActivityTest.find(list, "更新至2集"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ChannelDetailActivity.class.getName(), opened.getComponent().getClassName());
        String openedVid = String.valueOf(((ChannelInfo) opened.getSerializableExtra("detail")).getVid());

        View edit = screen.findViewById(R.id.btn_favorite_edit);
        assertTrue(MainFragmentActivityTest.fingerSized(edit, edit.getWidth()));
        edit.performClick();
        list.performItemClick(list.getChildAt(0), 0, 0);
        screen.findViewById(R.id.delete_has_selected).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, SyncManager.getInstance(screen).getFavorites().size());
        assertEquals(false, SyncManager.getInstance(screen).isFavorite(openedVid));
    }

    @Test
    public void deletingOneAfterAReloadKeepsTheOther() {
        favourite(301, "First film");
        favourite(302, "Second film");
        favourite(303, "Third film");
        ActivityController<MyFavoriteActivity> controller = Robolectric.buildActivity(MyFavoriteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFavoriteActivity.class)).setup();
        MyFavoriteActivity screen = controller.get();
        // one is removed elsewhere while the user is away: back here the screen reloads the other 2
        SyncManager.getInstance(screen).deleteFavorite("303");
        controller.pause().resume();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) screen.findViewById(R.id.favorites_listview);

        screen.findViewById(R.id.btn_favorite_edit).performClick();
        View second = MainFragmentActivityTest.find(list, "Second film");
        list.performItemClick(second, list.getPositionForView(second), 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // the shown delete bar lays out
        MainFragmentActivityTest.tap(screen.getWindow().getDecorView(), "删除(1)");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("First film"), AppLauncher.texts(list));
        assertEquals(1, SyncManager.getInstance(screen).getFavorites().size());
    }
}
