/*
 * Callback pair for a column's common comment request: it receives a parsed model on success, or
 * the error that stopped the request.
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.data.comments.model.ColumnDetailModel.CommonCommentModel;

public abstract interface ColumnDetail$CommonComment$GetCommonCommentListener
{
  public abstract void onSuccess(CommonCommentModel commonCommentModel);

  public abstract void onError(Throwable error);
}
