/*
 * Second step of the hot comment chain: it passes the batch comment result or error straight to
 * the hot comment listener.
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.data.comments.model.GetMultiCommentModel;

class HotCommentBatchListener
  implements GetComment$GetMultiComment$GetMultiCommentListener
{
  final HotCommentIdsListener outer;
  private final ColumnDetail$HotComment$GetHotCommentListener listener;

  HotCommentBatchListener(HotCommentIdsListener outer, ColumnDetail$HotComment$GetHotCommentListener listener)
  {
    this.outer = outer;
    this.listener = listener;
  }

  @Override
  public void onSuccess(GetMultiCommentModel multiCommentModel)
  {
    // Passes the model on even when it is null.
    if (this.listener != null)
      this.listener.onSuccess(multiCommentModel);
  }

  @Override
  public void onError(Throwable error)
  {
    // A null error is dropped instead of being passed on.
    if ((error != null) && (this.listener != null))
      this.listener.onError(error);
  }
}
