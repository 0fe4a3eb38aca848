package com.zalnera.vas.gamecenter.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.plugin.sdk.ProxyActivity;
import com.zalnera.androidphone.utils.LinkRouter;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.utils.GCSharePerferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What the game-centre screen tests share: the local game server, waiting for its answers, and the texts on screen. */
final class GCScreens {
    private GCScreens() {
    }

    interface Condition {
        boolean holds();
    }

    static void startServer() {
        Data.reset();
        LocalServer.start();
    }

    /** Lets the main looper run and lay out (the game server answers on another thread) until the condition holds. */
    static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.holds(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * The plug-in screen that one of the app's own links opens (LinkRouter through the plug-in launcher and its
     * proxy), on a wifi network.
     */
    static Intent viaLink(String url) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ActionParams link = new ActionParams();
        link.linkType = "native";
        link.link = url;
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get(); // the app screen the link is tapped on
        LinkRouter.handleNativeLink(screen, link, 0);
        ProxyActivity proxy = Robolectric.buildActivity(ProxyActivity.class, shadowOf(screen).getNextStartedActivity()).create().get();
        return shadowOf(proxy).getNextStartedActivity();
    }

    /** The game centre's home as the app opens it (guide already seen), once the game server's page is shown. */
    static GCMainActivity openHome() throws InterruptedException {
        GCSharePerferenceUtils.markFirstInDone(RuntimeEnvironment.getApplication());
        GCMainActivity home = open(GCMainActivity.class, viaLink("app://aph.ixraren.com/v4/discover/game"));
        final ViewGroup content = (ViewGroup) home.findViewById(R.id.gameMainContent);
        waitFor(() -> content.getChildCount() > 0);
        return home;
    }

    /** The list screen that a cell of the home's category tab opens (left cell: the first sort). */
    static Intent categoryList(GCMainActivity home, boolean rightCell) throws InterruptedException {
        final ViewPager pager = find(home.findViewById(R.id.gameMainContent), ViewPager.class);
        pager.setCurrentItem(2);
        final View[] cell = new View[1];
        waitFor(() -> (cell[0] = categoryCell(pager, rightCell)) != null);
        cell[0].performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static View categoryCell(ViewPager pager, boolean rightCell) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = find(pager.getChildAt(i), ListView.class);
            if (list != null && list.getAdapter().getCount() > list.getHeaderViewsCount()) {
                View cell = list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
                        .findViewById(rightCell ? R.id.right_layout : R.id.left_layout);
                if (cell != null) {
                    return cell;
                }
            }
        }
        return null;
    }

    /** The page of pager that lists rows of the given adapter type, or null when that page is not built. */
    static ListView page(ViewPager pager, Class<?> adapterType) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof ListView && adapterType.isInstance(((ListView) pager.getChildAt(i)).getAdapter())) {
                return (ListView) pager.getChildAt(i);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return (T) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Every text on screen under root, list rows included (each list's rows are bound from its adapter). */
    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() instanceof ListAdapter) {
            ListAdapter adapter = (ListAdapter) ((AdapterView<?>) v).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                collect(adapter.getView(i, null, (ViewGroup) v), sb);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
