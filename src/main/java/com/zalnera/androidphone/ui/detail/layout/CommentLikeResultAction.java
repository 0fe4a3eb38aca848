/*
 * HTTP callback for a like request. On success it parses the body as JSON and, when its data field
 * is 1, switches the item's like image to the pressed drawable.
 */
package com.zalnera.androidphone.ui.detail.layout;

import com.zalnera.android.util.HttpRespModel;
import com.zalnera.android.util.HttpResultAction;
import com.zalnera.android.util.http.HttpGetString;
import com.zalnera.vas.gamecenter.R;

import org.json.JSONException;
import org.json.JSONObject;

class CommentLikeResultAction extends HttpResultAction {

    final CommentItemView view;
    
    CommentLikeResultAction(CommentItemView view) {
        this.view = view;
    }

    /**
     * 顶操作的返回结果解析
     */
    public void parseLikeResult(HttpGetString result) {
        try {
            JSONObject jsonObj = new JSONObject(result.getString());
            // optInt gives 0 for a missing or non-numeric data field, so any answer other than 1
            // leaves the image unchanged.
            if (jsonObj.optInt("data") == 1)
                view.dingImage.setBackgroundResource(R.drawable.good_pressed);
        } catch (JSONException e) {
            // Malformed JSON is only logged, and the image keeps its current drawable.
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Throwable error) {
        super.onFail(error);
    }

    @Override
    public void onSuccess(HttpRespModel respModel) {
        // Assumes the response model is an HttpGetString; any other type throws ClassCastException
        // here.
        parseLikeResult((HttpGetString) respModel);
    }

}
