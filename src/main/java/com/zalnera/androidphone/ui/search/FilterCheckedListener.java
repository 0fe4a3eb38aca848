/*
 * Relabels a filter toggle each time its checked state flips, using the navigation's orange
 * builder when checked and its blue builder when unchecked.
 */
package com.zalnera.androidphone.ui.search;

import android.widget.CompoundButton;

class FilterCheckedListener implements CompoundButton.OnCheckedChangeListener {

  private final StringBuffer buffer;

  private final String label;

  final SearchFilterNavigation filterNavigation;

  FilterCheckedListener(SearchFilterNavigation filterNavigation, StringBuffer buffer, String label) {
    this.filterNavigation = filterNavigation;
    this.buffer = buffer;
    this.label = label;
  }

  @Override
  public void onCheckedChanged(CompoundButton view, boolean checked) {
    if (checked) {
      // The shared buffer is read again on each change, so edits made to it after construction
      // appear in the next label.
      view.setText(filterNavigation.buildOrangeLabel(buffer.toString(), label));
    } else {
      view.setText(filterNavigation.buildBlueLabel(buffer.toString(), label));
    }
  }

}
