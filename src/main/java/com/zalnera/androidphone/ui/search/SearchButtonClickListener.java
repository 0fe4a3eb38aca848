/*
 * Handles the search button. It reports the click, hides the keyboard, then checks the network and
 * the input. It shows a toast instead of searching when offline or when the input is blank.
 */
package com.zalnera.androidphone.ui.search;

import android.view.View;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.R;

class SearchButtonClickListener implements View.OnClickListener {

  final SearchActivity searchActivity;

  SearchButtonClickListener(SearchActivity searchActivity) {
    this.searchActivity = searchActivity;
  }

  @Override
  public void onClick(View v) {
    AccountManager.reportStatus(searchActivity, "search_button_click");
    searchActivity.hideKeyboard();
    if (AppHelper.getInstance().isNetworkConnected(searchActivity.context)) {//检查网络
      // Because of trim, input made only of spaces counts as empty and shows the empty-content
      // toast.
      if (searchActivity.searchInput.getText().toString().trim().equals("")) {//输入内容为空
        Toast.makeText(searchActivity, searchActivity.getResources().getString(R.string.search_contentcannotempty),
            Toast.LENGTH_SHORT).show();
      } else {//输入内容不为空
        // The trimmed text must be stored in keyword before doSearch runs.
        searchActivity.keyword = searchActivity.searchInput.getText().toString().trim();
        searchActivity.doSearch();
      }
    } else {//无网络连接
      Toast.makeText(searchActivity.context, R.string.network_error, Toast.LENGTH_SHORT).show();
    }
  }

}
