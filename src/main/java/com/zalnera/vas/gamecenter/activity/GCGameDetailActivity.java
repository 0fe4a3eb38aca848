package com.zalnera.vas.gamecenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.VasBaseActivity;
import com.zalnera.vas.gamecenter.adapter.GCGameDetailGiftAdapter;
import com.zalnera.vas.gamecenter.adapter.GCGameGuideAdapter;
import com.zalnera.vas.gamecenter.entity.GCDetailData;
import com.zalnera.vas.gamecenter.entity.GCGameData;
import com.zalnera.vas.gamecenter.entity.GCGiftData;
import com.zalnera.vas.gamecenter.entity.GCMsgData;
import com.zalnera.vas.gamecenter.entity.GCTabData;
import com.zalnera.vas.gamecenter.task.GCGameDetailTask;
import com.zalnera.vas.gamecenter.utils.HttpRequestListener;
import com.zalnera.vas.gamecenter.widget.GCGiftDownloadView;
import com.zalnera.vas.gamecenter.widget.GCViewPageView;

import java.util.ArrayList;

/**
 * 游戏详情: extras "gid" (the game), "name" (the title) and "extra". Loads the game's tabs from the game server:
 * the game (download and description), its messages and its gifts. A gift taken after a login reloads the page.
 */
public class GCGameDetailActivity extends VasBaseActivity {

    /** Set when the user left to log in from the gift tab: the page reloads when it shows again. */
    public static boolean refGiftList = false;

    private String gid;

    public static void start(Context context, String gid, String name, String extra) {
        Intent intent = new Intent(context, GCGameDetailActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("name", name);
        intent.putExtra("extra", extra);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gid = getIntent().getStringExtra("gid");
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            setTitle(name);
        }
        load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refGiftList) {
            refGiftList = false;
            load();
        }
    }

    private void load() {
        if (!isNetworkAvalable()) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        showLoading(true);
        new GCGameDetailTask(gid).requestAsyncResponse(this, new HttpRequestListener() {
            @Override
            public void onSuccess(Object data) {
                showLoading(false);
                bind((GCDetailData) data);
            }

            @Override
            public void onFailure(Object reason) {
                showLoading(false);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    private static <T> ArrayList<T> firstList(ArrayList<GCTabData<T>> tabs) {
        return tabs == null || tabs.isEmpty() || tabs.get(0).dataList == null ? new ArrayList<T>() : tabs.get(0).dataList;
    }

    final void bind(GCDetailData data) {
        ArrayList<GCGameData> games = firstList(data.getTabInfoList());
        ArrayList<GCMsgData> msgs = firstList(data.getTabMsgList());
        final ArrayList<GCGiftData> gifts = firstList(data.getTabGiftData());

        ArrayList<String> tabNames = new ArrayList<String>();
        ArrayList<View> pages = new ArrayList<View>();
        if (!games.isEmpty()) {
            GCGameData game = games.get(0);
            if (TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
                setTitle(game.gameName);
            }
            LinearLayout info = new LinearLayout(this);
            info.setOrientation(LinearLayout.VERTICAL);
            info.addView(new GCGiftDownloadView(this, game));
            TextView description = new TextView(this);
            description.setPadding(24, 24, 24, 24);
            description.setText(game.description);
            info.addView(description);
            ScrollView scroll = new ScrollView(this);
            scroll.addView(info);
            tabNames.add("详情");
            pages.add(scroll);
        }
        ListView msgList = new ListView(this);
        msgList.setAdapter(new GCGameGuideAdapter(this, msgs));
        tabNames.add("资讯");
        pages.add(msgList);
        ListView giftList = new ListView(this);
        giftList.setAdapter(new GCGameDetailGiftAdapter(this, gifts));
        giftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GCGiftActivity.start(GCGameDetailActivity.this, gifts.get(position));
            }
        });
        tabNames.add("礼包");
        pages.add(giftList);

        contentContainer.removeAllViews();
        GCViewPageView pageView = new GCViewPageView(this, tabNames);
        pageView.setViewPage(pages);
        setContentView(pageView);
    }
}
