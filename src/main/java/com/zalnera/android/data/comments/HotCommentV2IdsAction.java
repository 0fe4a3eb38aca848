/*
 * First step of the v2 hot comment chain. It reads a JSON reply holding an err code and an array
 * of ids. It then fetches those comments through GetMultiCommentsV2, with HotCommentV2BatchAction
 * as the callback.
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.data.comments.model.v2comments.GetMultiCommentsModelV2;
import com.zalnera.android.data.comments.v2comments.GetMultiCommentsV2;
import com.zalnera.android.util.HttpResultAction;
import com.zalnera.android.util.http.HttpGetString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HotCommentV2IdsAction extends HttpResultAction<HttpGetString>
{
  ColumnDetail$HotCommentV2 hotComment;
  private ColumnDetail$HotCommentV2$GetHotCommentListener listener;

  @Override
  public void onSuccess(HttpGetString result)
  {
    try
    {
      JSONObject jsonObject = new JSONObject(result.getString());
      // optInt treats a missing err as 0, so only a present nonzero code is an error; that error
      // carries the msg text.
      if (jsonObject.optInt("err") != 0)
      {
        listener.onError(new Exception(jsonObject.optString("msg")));
        return;
      }
      JSONArray jsonArray = jsonObject.optJSONArray("data");
      if ((jsonArray != null) && (jsonArray.length() > 0))
      {
        String[] feedIds = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++)
          feedIds[i] = String.valueOf(jsonArray.getLong(i));
        new GetMultiCommentsV2(this.hotComment.context, feedIds).fetch(GetMultiCommentsModelV2.class, new HotCommentV2BatchAction(this, listener));
      }
      else
      {
        // An absent or empty data array counts as success with a null model.
        listener.onSuccess(null);
      }
    }
    catch (JSONException e)
    {
      // A parse failure first goes through the base class's failure handling, then reaches the
      // listener.
      super.onFail(e);
      listener.onError(e);
    }
  }

  @Override
  public void onFail(Throwable error)
  {
    super.onFail(error);
    this.listener.onError(error);
  }
}
