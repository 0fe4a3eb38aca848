/*
 * Second step of the v2 hot comment chain: it passes the batch result or failure on to the hot
 * comment listener.
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.data.comments.model.v2comments.GetMultiCommentsModelV2;
import com.zalnera.android.util.HttpResultAction;

class HotCommentV2BatchAction extends HttpResultAction<GetMultiCommentsModelV2>
{
  final HotCommentV2IdsAction outer;
  private final ColumnDetail$HotCommentV2$GetHotCommentListener listener;

  HotCommentV2BatchAction(HotCommentV2IdsAction outer, ColumnDetail$HotCommentV2$GetHotCommentListener listener)
  {
    this.outer = outer;
    this.listener = listener;
  }

  @Override
  public void onSuccess(GetMultiCommentsModelV2 multiCommentModel)
  {
    // listener is called without a null check, so it must be non-null.
    this.listener.onSuccess(multiCommentModel);
  }

  @Override
  public void onFail(Throwable error)
  {
    // Runs the base class's failure handling before telling the listener.
    super.onFail(error);
    this.listener.onError(error);
  }
}
