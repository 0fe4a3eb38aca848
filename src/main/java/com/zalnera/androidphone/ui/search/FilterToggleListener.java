/*
 * After a click, shows the sub-filter container if the navigation's filter check box is checked
 * and hides it otherwise. GONE also frees the container's layout space.
 */
package com.zalnera.androidphone.ui.search;

import android.view.View;

class FilterToggleListener implements View.OnClickListener {

  final SearchFilterNavigation filterNavigation;

  FilterToggleListener(SearchFilterNavigation filterNavigation) {
    this.filterNavigation = filterNavigation;
  }

  @Override
  public void onClick(View v) {
    if (filterNavigation.filterCheckBox.isChecked()) {
      filterNavigation.subFilterContainer.setVisibility(View.VISIBLE);
    } else {
      filterNavigation.subFilterContainer.setVisibility(View.GONE);
    }
  }

}
