package com.zalnera.androidphone.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.zalnera.android.data.model.SearchHotWords;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

/**
 * The hot search words in a grid, loaded in the background; a tap hands the word to the listener.
 */
public class HotWordsView extends LinearLayout implements AdapterView.OnItemClickListener {
    Context context;
    View emptyView;
    View progressBar;
    boolean loading = false;
    SearchHotWords hotWordsData;
    final HotWordsHandler handler = new HotWordsHandler(this);
    private final ArrayList<String> words = new ArrayList<String>();
    private TextGridAdapter adapter;
    private HotWordsListener listener;

    public HotWordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.search_hot_words, this, true);
        emptyView = findViewById(R.id.hot_words_empty);
        progressBar = findViewById(R.id.hot_words_progress);
        GridView grid = (GridView) findViewById(R.id.hot_words_grid);
        adapter = new TextGridAdapter(context, words);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        emptyView.setOnClickListener(new RefreshClickListener());
    }

    void setListener(HotWordsListener listener) {
        this.listener = listener;
    }

    /** Loads the hot words again unless a load is running. */
    public void refresh() {
        if (loading) {
            return;
        }
        loading = true;
        emptyView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        ThreadPool.add(new HotWordsLoadTask(this));
    }

    void showWords(SearchHotWords data) {
        words.clear();
        words.addAll(data.getWords());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onKeywordSelected(words.get(position));
        }
    }

    class RefreshClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            refresh();
        }
    }
}
