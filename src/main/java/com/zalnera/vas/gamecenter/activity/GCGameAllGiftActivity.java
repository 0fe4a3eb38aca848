package com.zalnera.vas.gamecenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.zalnera.vas.gamecenter.VasBaseActivity;
import com.zalnera.vas.gamecenter.adapter.GCAllGiftAdapter;
import com.zalnera.vas.gamecenter.entity.GCGiftData;
import com.zalnera.vas.gamecenter.parse.GCParseGiftDataTab;
import com.zalnera.vas.gamecenter.task.GCBaseTask;
import com.zalnera.vas.gamecenter.task.GCGetGiftTask;
import com.zalnera.vas.gamecenter.utils.HttpRequestListener;
import com.zalnera.vas.gamecenter.utils.VasAccountUtil;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 全部礼包: the gifts of all games, from the list URL the home page gives (extra "url"), as the user sees them.
 * A gift is taken from its row; without a login the login screen opens first and the list reloads after it.
 */
public class GCGameAllGiftActivity extends VasBaseActivity {

    private String listUrl;
    private boolean reloadOnResume = false;
    final ArrayList<GCGiftData> gifts = new ArrayList<GCGiftData>();
    GCAllGiftAdapter adapter;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, GCGameAllGiftActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /** The gift list at the given URL: {status, message, data: [gifts]}. */
    static class AllGiftTask extends GCBaseTask {
        private final String listUrl;
        private final String uname;

        AllGiftTask(String listUrl, String uname) {
            this.listUrl = listUrl;
            this.uname = uname;
        }

        @Override
        public void prepare() {
            url = listUrl;
            if (uname != null) {
                params.putString("uname", uname);
            }
        }

        @Override
        public Object parseResponse(JSONObject json) {
            return new GCParseGiftDataTab().parseList(json.optJSONArray("data"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("礼包");
        listUrl = getIntent().getStringExtra("url");
        ListView list = new ListView(this);
        adapter = new GCAllGiftAdapter(gifts, this);
        list.setAdapter(adapter);
        setContentView(list);
        load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reloadOnResume) {
            reloadOnResume = false;
            load();
        }
    }

    final void load() {
        if (TextUtils.isEmpty(listUrl) || !isNetworkAvalable()) {
            emptyView.setVisibility(android.view.View.VISIBLE);
            return;
        }
        showLoading(true);
        new AllGiftTask(listUrl, VasAccountUtil.getUsername(this)).requestAsyncResponse(this, new HttpRequestListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object data) {
                showLoading(false);
                emptyView.setVisibility(android.view.View.GONE);
                gifts.clear();
                gifts.addAll((ArrayList<GCGiftData>) data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Object reason) {
                showLoading(false);
                emptyView.setVisibility(android.view.View.VISIBLE);
            }
        });
    }

    /** Takes the gift of the row: its code is shown and the row turns to "taken". */
    public void getGift(int position) {
        if (position < 0 || position >= gifts.size()) {
            return;
        }
        if (TextUtils.isEmpty(VasAccountUtil.getUsername(this))) {
            reloadOnResume = true;
            startActivity(new Intent(this, GCLoginActivity.class));
            return;
        }
        final GCGiftData gift = gifts.get(position);
        new GCGetGiftTask(this, gift.getCtype(), gift.getGid(), gift.getSid()).requestAsyncResponse(this,
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(Object data) {
                        gift.setCard(((JSONObject) data).optString("card"));
                        gift.setGetstat("2");
                        adapter.notifyDataSetChanged();
                        showToast("礼包码：" + gift.getCard());
                    }

                    @Override
                    public void onFailure(Object reason) {
                        showToast(String.valueOf(reason));
                    }
                });
    }
}
