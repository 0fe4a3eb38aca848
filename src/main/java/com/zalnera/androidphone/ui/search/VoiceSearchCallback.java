package com.zalnera.androidphone.ui.search;

import android.widget.Toast;

import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

/**
 * Puts the first spoken keyword in the result screen's input and searches it.
 */
class VoiceSearchCallback implements VoiceSearchCallback2 {
    final SearchResultActivity activity;

    VoiceSearchCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVoiceResult(ArrayList<String> results) {
        if (results == null || results.isEmpty() || results.get(0).trim().length() == 0) {
            Toast.makeText(activity, R.string.voice_search_error, Toast.LENGTH_LONG).show();
            return;
        }
        String word = results.get(0).trim();
        activity.searchInput.setText(word);
        activity.searchInput.setSelection(word.length());
        activity.checkInput(word, true);
    }
}
