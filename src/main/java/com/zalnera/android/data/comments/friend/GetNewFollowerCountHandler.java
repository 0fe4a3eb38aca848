/*
 * Requests the number of new followers a user has and returns it as an Integer read by
 * ParseUtil.parseCount. params must be a BasePassportParams: its username is URL-encoded into the
 * path, from and version go into the query, and its token is sent in an Authorization header.
 */
package com.zalnera.android.data.comments.friend;

import android.os.Bundle;

import com.zalnera.android.data.passport.BasePassportParams;
import com.zalnera.android.network.ParseUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;

public class GetNewFollowerCountHandler extends BaseJsonHandler{
	
	protected GetNewFollowerCountHandler(){
		super(null);
	}

	@Override
	protected String buildUrl() {
		try {
            // This URL goes to the followby path on the friend host, not to the friend-feed path
            // that the news count uses.
            return String.format("http://friend.social.example/friend/v1/user/%s/followby/invoke/getnewcount?from=%s&version=%s", 
            		URLEncoder.encode(((BasePassportParams)params).username, "UTF-8"),
            		((BasePassportParams)params).from, ((BasePassportParams)params).version);
        } catch (UnsupportedEncodingException e) {
        	return null;
        }
	}

	@Override
	protected Object parseResult(String response) throws JSONException {
        return parseNewFollowerCount(response);
    }
	
	protected Integer parseNewFollowerCount(String text) throws JSONException{
        return ParseUtil.parseCount(text);
    }
	
	@Override
	protected Bundle getHttpHeader() {		
		Bundle b = new Bundle();
		b.putString("Authorization", "tk=" + ((BasePassportParams)params).token);
		return b;
	}
}
