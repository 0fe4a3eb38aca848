package com.zalnera.androidphone.ui.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zalnera.android.data.search.model.SearchResult;

/**
 * The keyword tips under the input: typing asks the tips server (TipsFilter) and the list shows
 * what it answers; a tapped tip goes into the input and to the item listener.
 */
class TipsList implements TextWatcher {
    final Context context;
    EditText inputView;
    private ListView listView;
    private TipsAdapter adapter;
    private final TipsFilter filter = new TipsFilter(this);
    private boolean watching;

    TipsList(Context context) {
        this.context = context;
    }

    void setInputView(EditText input) {
        inputView = input;
        addTextWatcher();
    }

    void setTipsListView(ListView view) {
        listView = view;
        adapter = new TipsAdapter(context);
        listView.setAdapter(adapter);
    }

    void setItemListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(new TipsItemClickListener(this, listener));
    }

    /** Stops following the input (the text is set by the app). */
    void hide() {
        removeTextWatcher();
        closeIfShowing();
    }

    /** Follows the input again. */
    void show() {
        addTextWatcher();
    }

    /** True when the tips were showing and are closed now. */
    boolean closeIfShowing() {
        if (listView != null && listView.getVisibility() == View.VISIBLE) {
            listView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    String getItemText(int position) {
        return adapter.getItem(position).word;
    }

    void removeTextWatcher() {
        if (watching) {
            inputView.removeTextChangedListener(this);
            watching = false;
        }
    }

    void addTextWatcher() {
        if (!watching) {
            inputView.addTextChangedListener(this);
            watching = true;
        }
    }

    void showResults(SearchResult result) {
        adapter.setTips(result == null ? null : result.getTips());
        listView.setVisibility(adapter.getCount() > 0 && inputView.hasFocus() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        filter.filter(s.toString());
    }
}
