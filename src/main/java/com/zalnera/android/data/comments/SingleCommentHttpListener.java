/*
 * Parses a single comment reply and hands the model to the listener. Errors are passed on unless
 * they are null.
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.data.comments.model.GetSingleCommentModel;
import com.zalnera.android.util.HttpGeter;

class SingleCommentHttpListener
  implements HttpGeter.HttpGetListener
{
  private GetComment$GetSingleComment$GetSingleCommentListener listener;

  @Override
  public void onSuccess(String result)
  {
    GetSingleCommentModel singleCommentModel = new GetSingleCommentModel().parseSingleComment(result);
    // The parse result is passed on with no null check.
    if (this.listener != null)
      this.listener.onSuccess(singleCommentModel);
  }

  @Override
  public void onError(Throwable error)
  {
    // A null error is dropped.
    if ((error != null) && (this.listener != null))
      this.listener.onError(error);
  }
}
