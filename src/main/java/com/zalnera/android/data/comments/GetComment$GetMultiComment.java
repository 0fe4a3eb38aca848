/*
 * Fetches several comments with one GET request. fetchById builds the params from a comma-joined
 * id string and the app version. fetch turns those params into a query map and passes the reply to
 * MultiCommentHttpListener, which parses it and calls the listener.
 */
package com.zalnera.android.data.comments;

import android.content.Context;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.util.HttpGeter;
import com.zalnera.android.util.PreConditions;
import com.zalnera.android.util.Strings;

import java.util.Map;

/**
 * 批量拉取评论信息
 */
public class GetComment$GetMultiComment extends GetCommentBaseObject
{
  private String url = "http://apicdn.sc.streaming.example/sc/v1/feed/info";
  private final Context context;

  public GetComment$GetMultiComment(Context context)
  {
    this.context = context;
  }

  public void fetch(GetCommentBaseObject$GetCommentParams commentParams, GetComment$GetMultiComment$GetMultiCommentListener listener)
  {
    // Null params, a null listener, an empty url or a failure in buildParams all end in
    // listener.onError instead of a thrown exception. If the listener itself is null, no call is
    // made.
    try
    {
      PreConditions.checkNotNull(commentParams);
      PreConditions.checkNotNull(listener);
      Map<String, String> params = buildParams(commentParams);
      if (Strings.isNullOrEmpty(this.url))
        throw new NullPointerException("url为null或empty");
      // A new HttpGeter is made on each call, so concurrent fetches share no request object.
      HttpGeter httpGeter = new HttpGeter();
      httpGeter.get(this.url, params, new MultiCommentHttpListener(this, listener));
    }
    catch (Exception e)
    {
      if ((listener != null) && (e != null))
        listener.onError(e);
    }
  }

  public void fetchById(String feedIds, final GetComment$GetMultiComment$GetMultiCommentListener listener)
  {
    // feedIds is passed through unchanged, for example '12,34,56' from a joined id list.
    GetCommentBaseObject$GetCommentParams commentParams = new GetCommentBaseObject$GetCommentParams$Builder().setFeedids(feedIds).setVersion(DataCommon.getVersion(this.context)).getParams();
    fetch(commentParams, listener);
  }
}
