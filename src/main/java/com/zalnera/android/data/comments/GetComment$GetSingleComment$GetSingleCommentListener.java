/*
 * Callback pair for a single comment fetch. onSuccess gets the parser's result as is, with no null
 * check first.
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.data.comments.model.GetSingleCommentModel;

public abstract interface GetComment$GetSingleComment$GetSingleCommentListener
{
  public abstract void onSuccess(GetSingleCommentModel singleCommentModel);

  public abstract void onError(Throwable error);
}
