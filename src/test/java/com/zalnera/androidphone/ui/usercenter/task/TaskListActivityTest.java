package com.zalnera.androidphone.ui.usercenter.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.androidphone.ui.usercenter.AppLink;
import com.zalnera.vas.gamecenter.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The task list: a logged-in user sees the growth tasks not done yet, from the usercenter's mission link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TaskListActivityTest {

    @Test
    public void missionLinkListsTheTasksNotDoneYet() throws Exception {
        LoginFlow.logIn("alice", "alice123");
        TaskListActivity screen = Robolectric.buildActivity(TaskListActivity.class, AppLink.open("usercenter/mission")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the screen's delayed refresh
        AppLauncher.runLooper(2000);
        // the header shows the newcomer task; the list rows the other tasks not done yet
        assertTrue(AppLauncher.texts(screen.getWindow().getDecorView()).contains("新手礼包"));
        assertEquals(1, screen.adapter.getCount()); // alice has done "分享视频"
        assertTrue(AppLauncher.texts(screen.adapter.getView(0, null, screen.taskListView)).contains("每日观看"));
        // the listed row's 去完成 is a finger-sized button at its side, no full-width bar
        View todo = ((View) MainFragmentActivityTest.find(screen.taskListView, "每日观看").getParent().getParent()).findViewById(R.id.task_item_state);
        assertTrue("去完成".equals(((TextView) todo).getText().toString()) && MainFragmentActivityTest.fingerSized(todo, Math.min(todo.getWidth(), todo.getHeight()))
                && todo.getWidth() < screen.taskListView.getWidth() / 2);
    }

    /** A task that a logged-in user does is reported with the login token to the growth server, over https. */
    @Test
    public void doneTaskIsReportedOverHttps() throws Exception {
        LoginFlow.logIn("alice", "alice123");
        final boolean[] done = new boolean[1];
        String asked = LoginFlow.addressesAsked(() -> {
            TaskHelper.runTaskAsync(RuntimeEnvironment.getApplication(), "BIND_PHONE", () -> done[0] = true);
            for (int i = 0; i < 50 && !done[0]; i++) {
                AppLauncher.runLooper(100);
            }
        }).toString();
        assertTrue(done[0]);
        assertTrue(asked, asked.contains("https://growth.api.example/doOtherTask/doTask"));
        assertFalse(asked, asked.contains("http://growth.api.example/"));
    }
}
