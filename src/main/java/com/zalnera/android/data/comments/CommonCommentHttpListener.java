/*
 * Adapts a raw-string HTTP callback to the common comment listener by parsing the body into a
 * CommonCommentModel.
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.data.comments.model.ColumnDetailModel.CommonCommentModel;
import com.zalnera.android.util.HttpGeter;

class CommonCommentHttpListener
  implements HttpGeter.HttpGetListener
{
  private ColumnDetail$CommonComment$GetCommonCommentListener listener;

  /**
   * The listener may be null, and then every callback is dropped silently.
   */
  CommonCommentHttpListener(ColumnDetail$CommonComment$GetCommonCommentListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void onSuccess(String result)
  {
    // A null parse result is reported to the listener as an error.
    CommonCommentModel commonCommentModel = CommonCommentModel.parse(result);
    if ((commonCommentModel != null) && (this.listener != null))
      this.listener.onSuccess(commonCommentModel);
    else if (this.listener != null)
      this.listener.onError(new Exception("Unable to parse comment list"));
  }

  @Override
  public void onError(Throwable error)
  {
    // A null error is not passed on, so in that case the listener hears nothing at all.
    if ((error != null) && (this.listener != null))
      this.listener.onError(error);
  }
}
