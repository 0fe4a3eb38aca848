/*
 * Fetches the list of users that a given user follows and turns the JSON reply into a
 * FriendListBean. buildUrl reads username, vid, from and version from params, which must be a
 * FriendBaseParams, and parseResult passes the response body to parseFriendList.
 */
package com.zalnera.android.data.comments.friend;

import com.zalnera.android.data.comments.model.FeedDetailBean.UserBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetFollowingHandler extends BaseJsonHandler{
	
	protected GetFollowingHandler(){
		super(null);
	}

	@Override
	protected String buildUrl() {
		// Only the username is URL-encoded, because it fills a path segment; vid, from and version
		// go into the query string as their string forms.
		try {
            // page size is fixed at 10
            return String.format("http://friend.social.example/friend/v1/user/%s/follow?vid=%s&pagesize=%s&from=%s&version=%s",
            		URLEncoder.encode(((FriendBaseParams)params).username, "UTF-8"),
            		((FriendBaseParams)params).vid, 10, ((FriendBaseParams)params).from, ((FriendBaseParams)params).version);
        } catch (UnsupportedEncodingException e) {
        	return null;
        }
	}

	@Override
	protected Object parseResult(String response) throws JSONException {
        return parseFriendList(response);
    }
	
	protected FriendListBean parseFriendList(String text) throws JSONException{
        
        // A null body yields null, not an empty list. A missing allUsers array or a user without
        // userName throws JSONException, while iconUrl and nickName may be absent.
        if(text!=null){
          JSONObject json = new JSONObject(text);
          FriendListBean followList = new FriendListBean();
          followList.versionId = json.optString("versionId");
          
          JSONArray jArray = json.getJSONArray("allUsers");
          for (int i = 0; i < jArray.length(); i++) {
        	  UserBean userbean=new UserBean();
              // Each array element must be a JSON object, or this cast fails.
              JSONObject userObject=(JSONObject)jArray.get(i);
              userbean.setUserName(userObject.getString("userName"));
              
              if(userObject.has("iconUrl")){
                  userbean.setIconUsr(userObject.getString("iconUrl"));
              }
              if(userObject.has("nickName")){
                  userbean.setNickName(userObject.getString("nickName"));
              }
              
              followList.users.add(userbean);
          }
          
          return followList;
        }
        return null;
    }

}
