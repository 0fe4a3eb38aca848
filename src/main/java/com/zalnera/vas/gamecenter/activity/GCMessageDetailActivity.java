package com.zalnera.vas.gamecenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 消息详情: the game server's page of one message (extra "id"), titled by extra "name" (else extra "extra").
 */
public class GCMessageDetailActivity extends com.zalnera.vas.gamecenter.VasBaseActivity {

    static final String DETAIL_URL = "http://games.example/open_api/sp8/aph_newsinfo.php";

    public static void start(Context context, String id, String name, String extra) {
        Intent intent = new Intent(context, GCMessageDetailActivity.class);
        intent.putExtra("id", id);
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
        String name = getIntent().getStringExtra("name");
        setTitle(TextUtils.isEmpty(name) ? getIntent().getStringExtra("extra") : name);
        WebView web = new WebView(this);
        web.setWebViewClient(new WebViewClient());
        setContentView(web);
        web.loadUrl(Uri.parse(DETAIL_URL).buildUpon().appendQueryParameter("id", getIntent().getStringExtra("id"))
                .build().toString());
    }
}
