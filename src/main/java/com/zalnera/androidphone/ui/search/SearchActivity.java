package com.zalnera.androidphone.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.vas.gamecenter.R;

/**
 * The search home: the input with its clear and voice buttons, suggestions while typing, the hot
 * words and the history.
 * A search saves the keyword to the history and opens SearchResultActivity with keyword and source
 * (1 typed, 2 hot word, 5 suggestion, 6 history).
 */
public class SearchActivity extends Activity {
    /** Sent to reload the hot words. */
    public static final String ACTION_REFRESH = "com.zalnera.androidphone.ui.search.REFRESH";

    Context context;
    EditText searchInput;
    String keyword;
    int source = 1;
    VoiceSearchView voiceSearch;
    View clearButton;
    HotWordsView hotWordsView;
    private SearchHistoryView historyView;
    private TipsList tipsList;
    private final SearchRefreshReceiver refreshReceiver = new SearchRefreshReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_search);
        searchInput = (EditText) findViewById(R.id.search_input);
        clearButton = findViewById(R.id.search_clear);
        voiceSearch = (VoiceSearchView) findViewById(R.id.search_voice);
        hotWordsView = (HotWordsView) findViewById(R.id.search_hot_words);
        historyView = (SearchHistoryView) findViewById(R.id.search_history);

        searchInput.addTextChangedListener(new SearchTextWatcher2(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.setOnFocusChangeListener(new SearchFocusListener2(this));
        clearButton.setOnClickListener(new SearchClearListener(this));
        findViewById(R.id.search_button).setOnClickListener(new SearchButtonClickListener(this));
        findViewById(R.id.search_back).setOnClickListener(new BackClickListener());
        voiceSearch.setCallback(new VoiceSearchResultHandler(this));
        hotWordsView.setListener(new SearchKeywordSelectListener(this));
        historyView.setListener(new SearchSuggestListener(this));
        // Suggestions for the typed text; a tapped one is searched with source 5.
        tipsList = new TipsList(this);
        tipsList.setInputView(searchInput);
        tipsList.setTipsListView((ListView) findViewById(R.id.search_tips));
        tipsList.setItemListener(new SearchItemClickListener2(this));

        registerReceiver(refreshReceiver, new IntentFilter(ACTION_REFRESH));
        hotWordsView.refresh();
        BaseActivity.onActivityCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        historyView.refreshHistory();
        BaseActivity.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseActivity.onActivityPause(this);
    }

    @Override
    public void onBackPressed() {
        if (!tipsList.closeIfShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result screen returns the keyword it searched last.
        if (resultCode == RESULT_OK && data != null && data.getStringExtra("keyword") != null) {
            setKeyword(data.getStringExtra("keyword"));
        }
    }

    void setKeyword(String word) {
        keyword = word;
        searchInput.setText(word);
        searchInput.setSelection(searchInput.getText().length());
    }

    void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    /** Searches the input's text: an empty input only shows a toast. */
    void doSearch() {
        keyword = searchInput.getText().toString().trim();
        if (keyword.length() == 0) {
            Toast.makeText(this, R.string.search_contentcannotempty, Toast.LENGTH_SHORT).show();
            return;
        }
        tipsList.closeIfShowing();
        historyView.saveHistory(keyword);
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("source", source);
        startActivityForResult(intent, 1);
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
