/*
 * Puts the first recognized voice keyword into the search, or shows a long error toast when the
 * list is null or empty. It sets the keyword but does not start a search.
 */
package com.zalnera.androidphone.ui.search;

import android.widget.Toast;

import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

class VoiceSearchResultHandler implements VoiceSearchCallback2 {

  final SearchActivity searchActivity;

  VoiceSearchResultHandler(SearchActivity searchActivity) {
    this.searchActivity = searchActivity;
  }

  @Override
  public void onVoiceResult(ArrayList<String> results) {
    if (results == null || results.size() == 0) {
    	Toast.makeText(searchActivity, R.string.voice_search_error, Toast.LENGTH_LONG).show();
    } else {
      searchActivity.setKeyword(results.get(0)); 
    }
  }
  
}
