package com.zalnera.vas.gamecenter.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalnera.vas.gamecenter.VasBaseActivity;
import com.zalnera.vas.gamecenter.adapter.GameListAdapter;
import com.zalnera.vas.gamecenter.entity.GCGameData;
import com.zalnera.vas.gamecenter.entity.GCTabData;
import com.zalnera.vas.gamecenter.task.GCBaseTask;
import com.zalnera.vas.gamecenter.task.GCHotGameTask;
import com.zalnera.vas.gamecenter.task.GCSearchTask;
import com.zalnera.vas.gamecenter.utils.HttpRequestListener;

import java.util.ArrayList;

/**
 * 游戏搜索: shows the hot games first; a search replaces them with the games that match the keyword.
 */
public class GCSearchActivity extends VasBaseActivity {

    private EditText keywordEdit;
    GameListAdapter adapter;
    private int loadSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("搜索");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        keywordEdit = new EditText(this);
        keywordEdit.setHint("输入游戏名称");
        keywordEdit.setSingleLine(true);
        bar.addView(keywordEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button searchButton = new Button(this);
        searchButton.setText("搜索");
        bar.addView(searchButton);
        root.addView(bar);
        ListView list = new ListView(this);
        adapter = new GameListAdapter(this);
        adapter.setGameList(new ArrayList<GCGameData>());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = keywordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    showToast("请输入搜索内容");
                } else {
                    load(new GCSearchTask(keyword));
                }
            }
        });
        load(new GCHotGameTask());
    }

    final void load(GCBaseTask task) {
        if (!isNetworkAvalable()) {
            return;
        }
        showLoading(true);
        final int seq = ++loadSeq;
        task.requestAsyncResponse(this, new HttpRequestListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object data) {
                if (seq != loadSeq) {
                    return;
                }
                showLoading(false);
                ArrayList<GCGameData> games = ((GCTabData<GCGameData>) data).dataList;
                adapter.setGameList(games);
                adapter.notifyDataSetChanged();
                if (games.isEmpty()) {
                    showToast("没有找到相关游戏");
                }
            }

            @Override
            public void onFailure(Object reason) {
                if (seq != loadSeq) {
                    return;
                }
                showLoading(false);
                showToast(String.valueOf(reason));
            }
        });
    }
}
