/*
 * Dialog button handler that opens a URL with a VIEW intent and then records the item as opened.
 * The intent it was given is reused, so extras and flags set by its creator are kept while its
 * action and data are replaced.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zalnera.android.data.ContentRecordManager;
import com.zalnera.android.data.report.FollowItem;

class UrlOpenDialogListener
  implements DialogInterface.OnClickListener
{
  final NewMyChannelDetailColumnsAdapter adapter;
  private final String url;
  private final Intent intent;
  private final Context context;
  private final FollowItem followItem;

     UrlOpenDialogListener(NewMyChannelDetailColumnsAdapter adapter, String url, Intent intent, Context context, FollowItem followItem)
  {
         this.adapter = adapter;

         this.url = url;

         this.intent = intent;

         this.context = context;

         this.followItem = followItem;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // A null or empty url makes the click do nothing and record nothing. Recording comes after
    // startActivity, so if no activity can handle the URL the exception stops the item from being
    // marked.
    if (!TextUtils.isEmpty(url))
    {
      intent.setAction("android.intent.action.VIEW");
      intent.setData(Uri.parse(url));
      context.startActivity(intent);
      ContentRecordManager.getInstance(context.getApplicationContext()).markOpened(followItem);
    }
  }
}
