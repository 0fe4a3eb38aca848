/*
 * Bound to one list position when it is created. A click makes that position the adapter's checked
 * item through setCheckedPosition.
 */
package com.zalnera.androidphone.ui.tribe;

import android.view.View;

class PostPreviewClickListener implements View.OnClickListener
{
  final PostPreviewAdapter adapter;
  private final int position;

  PostPreviewClickListener(PostPreviewAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public void onClick(View view)
  {
    this.adapter.setCheckedPosition(this.position);
  }
}
