/*
 * Callback pair for the hot comment chain. onSuccess receives null when the reply holds no hot
 * comment ids.
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.data.comments.model.GetMultiCommentModel;

public abstract interface ColumnDetail$HotComment$GetHotCommentListener
{
  public abstract void onSuccess(GetMultiCommentModel multiCommentModel);

  public abstract void onError(Throwable error);
}
