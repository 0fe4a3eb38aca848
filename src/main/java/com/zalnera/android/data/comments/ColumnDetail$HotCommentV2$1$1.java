package com.zalnera.android.data.comments;

import com.zalnera.android.data.comments.model.v2comments.GetMultiCommentsModelV2;
import com.zalnera.android.util.HttpResultAction;

class ColumnDetail$HotCommentV2$1$1 extends HttpResultAction<GetMultiCommentsModelV2>
{
  final ColumnDetail$HotCommentV2$1 outer;
  private final ColumnDetail$HotCommentV2$GetHotCommentListener listener;

  ColumnDetail$HotCommentV2$1$1(ColumnDetail$HotCommentV2$1 outer, ColumnDetail$HotCommentV2$GetHotCommentListener listener)
  {
    this.outer = outer;
    this.listener = listener;
  }

  @Override
  public void onSuccess(GetMultiCommentsModelV2 multiCommentModel)
  {
    // No null check on listener, so a null listener throws here.
    this.listener.onSuccess(multiCommentModel);
  }

  @Override
  public void onFail(Throwable error)
  {
    // The base handling runs first, then the listener is told.
    super.onFail(error);
    this.listener.onError(error);
  }
}
