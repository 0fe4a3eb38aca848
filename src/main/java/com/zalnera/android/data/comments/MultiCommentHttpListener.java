/*
 * Parses a batch comment reply with GetMultiCommentModel and hands the result to the caller's
 * listener.
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.data.comments.model.GetMultiCommentModel;
import com.zalnera.android.util.HttpGeter;

class MultiCommentHttpListener
  implements HttpGeter.HttpGetListener
{
  final GetComment$GetMultiComment multiComment;
  private final GetComment$GetMultiComment$GetMultiCommentListener listener;

  MultiCommentHttpListener(GetComment$GetMultiComment multiComment, GetComment$GetMultiComment$GetMultiCommentListener listener)
  {
    this.multiComment = multiComment;
    this.listener = listener;
  }

  @Override
  public void onSuccess(String result)
  {
    GetMultiCommentModel multiCommentModel = new GetMultiCommentModel().parseMultiComment(result);
    // There is no parse check here, so the listener gets whatever parseMultiComment returns,
    // including null.
    if (this.listener != null)
      this.listener.onSuccess(multiCommentModel);
  }

  @Override
  public void onError(Throwable error)
  {
    // A null error, or a null listener, means no call is made.
    if ((error != null) && (this.listener != null))
      this.listener.onError(error);
  }
}
