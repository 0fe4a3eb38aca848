/*
 * Callback pair for the v2 hot comment chain. onSuccess receives null when the id array is missing
 * or empty.
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.data.comments.model.v2comments.GetMultiCommentsModelV2;

public abstract interface ColumnDetail$HotCommentV2$GetHotCommentListener
{
  public abstract void onSuccess(GetMultiCommentsModelV2 multiCommentModel);

  public abstract void onError(Throwable error);
}
