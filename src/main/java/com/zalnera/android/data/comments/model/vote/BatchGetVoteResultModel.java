/*
 * Parses a batch vote-count response. parse reads err and msg, then turns each element of the data
 * array into a VoteCountBean through VoteCountBean.fromJson and keeps the list. It returns this
 * model in every case, including malformed JSON.
 */
package com.zalnera.android.data.comments.model.vote;

import com.zalnera.android.util.HttpRespModel;
import com.zalnera.android.util.Lists;
import com.zalnera.android.util.LogUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchGetVoteResultModel extends HttpRespModel {

    private int err;
    private String msg;
    private List<VoteCountBean> voteCountBeans;

    @Override
    public HttpRespModel parseResponse(String json) {
        return parse(json);
    }

    public BatchGetVoteResultModel parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            err = o.optInt("err");
            msg = o.optString("msg");
            JSONArray array = o.optJSONArray("data");
            // A missing data array leaves voteCountBeans unchanged, which is null on a fresh
            // model.
            if(null!=array){
            	int size = array.length();
            	List<VoteCountBean> res = Lists.newList();
            	for(int i=0;i<size;i++){
            		JSONObject obj = array.optJSONObject(i);
            		// Non-object elements become null beans that are still added, so list
            		// positions match array positions.
            		VoteCountBean bean = VoteCountBean.fromJson(obj);
            		res.add(bean);
            	}
            	this.voteCountBeans = res;
            }
        } catch (JSONException e) {
            LogUtils.error(e.toString());
        }
        return this;
    }

    public List<VoteCountBean> getVoteCountBeans() {
        return voteCountBeans;
    }
}
