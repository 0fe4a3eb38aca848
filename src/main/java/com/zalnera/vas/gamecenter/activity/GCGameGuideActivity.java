package com.zalnera.vas.gamecenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.VasBaseActivity;
import com.zalnera.vas.gamecenter.entity.GCMsgData;

import java.util.ArrayList;

/**
 * 游戏攻略/资讯: shows one message of a game's message list (extra "data" = the list, "position" = the message):
 * its title, author and time, and its content.
 */
public class GCGameGuideActivity extends VasBaseActivity {

    public static void start(Context context, ArrayList<GCMsgData> list, int position) {
        Intent intent = new Intent(context, GCGameGuideActivity.class);
        intent.putExtra("data", list);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<GCMsgData> list = (ArrayList<GCMsgData>) getIntent().getSerializableExtra("data");
        int position = getIntent().getIntExtra("position", 0);
        if (list == null || position < 0 || position >= list.size()) {
            finish();
            return;
        }
        GCMsgData msg = list.get(position);
        setTitle(msg.title);
        TextView text = new TextView(this);
        text.setPadding(24, 24, 24, 24);
        text.setText(Html.fromHtml("<b>" + TextUtils.htmlEncode(String.valueOf(msg.title)) + "</b><br/>"
                + TextUtils.htmlEncode(String.valueOf(msg.author)) + " " + TextUtils.htmlEncode(String.valueOf(msg.time))
                + "<br/><br/>" + (msg.content == null ? "" : msg.content)));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
