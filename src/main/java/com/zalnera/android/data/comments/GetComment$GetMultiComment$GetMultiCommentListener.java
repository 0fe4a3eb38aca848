/*
 * Callback pair for a batch comment fetch: it receives the parsed multi-comment model or the
 * failure.
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.data.comments.model.GetMultiCommentModel;

public abstract interface GetComment$GetMultiComment$GetMultiCommentListener
{
  public abstract void onSuccess(GetMultiCommentModel multiCommentModel);

  public abstract void onError(Throwable error);
}
