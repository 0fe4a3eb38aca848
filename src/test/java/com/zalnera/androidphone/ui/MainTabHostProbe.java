package com.zalnera.androidphone.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTabHostProbe {
    public static class Home extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
            View v = inflater.inflate(R.layout.recommend_activity, null);
            ViewGroup rc = (ViewGroup) v.findViewById(R.id.recommend_container);
            View list = inflater.inflate(R.layout.template_container, null);
            PullToRefreshListView lv = (PullToRefreshListView) list.findViewById(R.id.template_container_listview);
            ((ViewGroup) lv.getParent()).removeView(lv);
            lv.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new String[] {"one", "two"}));
            v.findViewById(R.id.category_loading).setVisibility(View.GONE);
            rc.addView(lv, 1);
            return v;
        }
    }

    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle b) {
            super.onCreate(b);
            setContentView(R.layout.main_fragemet);
            MainFragmentTabHost tabHost = (MainFragmentTabHost) findViewById(android.R.id.tabhost);
            tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
            View view = getLayoutInflater().inflate(R.layout.main_tab_item, null);
            ((TextView) view.findViewById(R.id.text)).setText(R.string.tab_home);
            tabHost.addTab(tabHost.newTabSpec("home").setIndicator(view), Home.class, null);
            tabHost.setActive(true);
            tabHost.setupTabWidget();
        }
    }

    @Test
    public void probe() throws Exception {
        Host a = Robolectric.buildActivity(Host.class).setup().get();
        AppLauncher.runLooper(300);
        System.out.println("PROBE texts: " + AppLauncher.texts(a.getWindow().getDecorView()));
    }
}
