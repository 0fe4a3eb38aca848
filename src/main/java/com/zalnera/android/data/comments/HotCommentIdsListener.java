/*
 * First step of the hot comment chain. It parses the reply into a list of hot comment ids, then
 * starts a batch fetch for them. The result of that fetch reaches the listener through
 * HotCommentBatchListener.
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.data.comments.model.ColumnDetailModel.HotCommentModel;
import com.zalnera.android.util.Aggregates;
import com.zalnera.android.util.HttpGeter;

import java.util.List;

class HotCommentIdsListener
  implements HttpGeter.HttpGetListener
{
  /**
   * hotComment must hold a Context by the time a non-empty id list arrives, because its context is
   * read at that point.
   */
  ColumnDetail$HotComment hotComment;
  private ColumnDetail$HotComment$GetHotCommentListener listener;

  @Override
  public void onSuccess(String result)
  {
    HotCommentModel hotCommentModel = HotCommentModel.parse(result);
    if ((hotCommentModel != null) && (this.listener != null))
    {
      List<Long> hotCmtIds = hotCommentModel.getHotCmtIds();
      if ((hotCmtIds != null) && (!hotCmtIds.isEmpty()))
      {
        // Ids are joined with commas; for example, [101, 205] gives '101,205'.
        String feedIds = Aggregates.join(hotCmtIds, ",");
        new GetComment$GetMultiComment(this.hotComment.context).fetchById(feedIds, new HotCommentBatchListener(this, this.listener));
      }
      else if (this.listener != null)
      {
        // An absent or empty id list counts as success with a null model.
        this.listener.onSuccess(null);
      }
    }
    else if (this.listener != null)
    {
      // A reply that cannot be parsed becomes an error.
      this.listener.onError(new IllegalStateException("Unable to parse hot comment response"));
    }
  }

  @Override
  public void onError(Throwable error)
  {
    if ((error != null) && (this.listener != null))
      this.listener.onError(error);
  }
}
