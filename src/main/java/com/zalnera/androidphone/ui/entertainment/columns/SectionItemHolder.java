/*
 * Holder for the big and small picture and title views of one section list cell;
 * SectionListAdapter.getView creates it and stores it as the cell's tag.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class SectionItemHolder
{
  TextView bigTitle;
  TextView smallTitle;
  AsyncImageView bigPicture;
  AsyncImageView smallPicture;

  final SectionListActivity activity;

     SectionItemHolder(SectionListActivity activity)
  {
    this.activity = activity;
  }
}
