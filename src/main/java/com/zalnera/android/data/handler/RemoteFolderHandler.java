/*
 * Fetches one URL in its constructor, keeps the response body as a string, and offers several
 * parsers that each read that same body as JSON into a different model: cloud tips, a cloud user
 * wrapped in a RemoteResult, or a list of Recommend items. The HTTP call uses a
 * RemoteFolderHttpListener bound to this handler, so an HTTP error reaches the caller's callback.
 * Each getter returns null when no body was fetched. JSON errors are caught and logged.
 */
package com.zalnera.android.data.handler;

import android.content.Context;

import com.duotin.minifm.model.Recommend;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.data.model.CloudTipsModel;
import com.zalnera.android.data.model.CloudTipsModel$CloudAct;
import com.zalnera.android.data.model.cloudplay.privatecloud.remotefolder.CloudUser;
import com.zalnera.android.data.model.cloudplay.privatecloud.remotefolder.CloudUser.VerCode;
import com.zalnera.android.data.model.cloudplay.privatecloud.remotefolder.RemoteResult;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * use to parse the response data to cloud play object, such as CloudUser 
 * 
 */
public class RemoteFolderHandler {

  private String url;
  /**
   * Null when the fetch produced no model; every getter checks it before parsing.
   */
  private String responseBody = null;
  /**
   * Package-private so the listeners in this package can call onFailure on it.
   */
  RemoteFolderHandler$RemoteFolderResponse callback;
  
  /**
   * The callback is assigned before fetchData runs, because the HTTP listener reads it if the
   * request fails.
   */
  public RemoteFolderHandler(Context context, String url, RemoteFolderHandler$RemoteFolderResponse callback) {
    this.url = url;
    LogUtils.debug("url\n" + this.url);
    this.callback = callback;
    // fetch data
    responseBody = fetchData(context);
  }
  
  /**
   * Copies errorCode and message into the result; a missing errorCode reads as 0, which
   * getCloudUserInfo treats as success.
   */
  private int parseResultCode(JSONObject jsonResult, RemoteResult result) {
    String msg = jsonResult.optString("message");
    int code = jsonResult.optInt("errorCode");

    result.setCode(code);
    result.setMsg(msg);

    if (0 != code)
      LogUtils.debug("code = " + code + " msg = " + msg);
    return code;
  }

  /**
   * Fetch data.
   * 
   * @return the object
   */
  private String fetchData(Context context) {
    // The listener wraps this handler. Only the returned model's data string is kept, and a null
    // model leaves the body null.
    BaseLocalModel local = HttpUtils.httpGet(context, url, null, 30000, true,
        null, true, null, new RemoteFolderHttpListener(this), 0, false);

    String result = null;
    if (local != null) {
      result = local.getData();
    }

    return result;
  }
  
  /**
   * @return CloudTipsModel
   */
  @SuppressWarnings("deprecation")
  public CloudTipsModel getCloudTips() {
    CloudTipsModel cloudTipsModel = new CloudTipsModel();
    try {
      // An absent body gives null rather than an empty model.
      if (null == responseBody)
        return null;
      JSONObject rootHash = new JSONObject(responseBody);
      // Every section is optional; an absent key leaves the model's defaults in place.
      if (rootHash.has("result")) {
        cloudTipsModel.setResult(rootHash.optString("result"));
      }
      
      if (rootHash.has("activity")) {
        JSONObject activityHash = rootHash.optJSONObject("activity");
        if (activityHash.has("acts")) {
          JSONArray actArray = activityHash.optJSONArray("acts");
          int length = actArray.length();
          for (int i = 0; i < length; i++) {
            JSONObject actHash = actArray.optJSONObject(i);
            CloudTipsModel$CloudAct cloudAct  = new CloudTipsModel$CloudAct();
            cloudAct.setId(actHash.optInt("id"));
            // The message is URL-decoded, so "hello%20world" becomes "hello world"; the
            // one-argument decode is the deprecated form that the annotation above suppresses.
            cloudAct.setMsg(URLDecoder.decode(actHash.optString("msg")));
            cloudAct.setType(actHash.optInt("ctype"));
            cloudAct.setLink(actHash.optString("clink"));
            cloudAct.setImg(actHash.optString("img"));
            cloudAct.setIcon(actHash.optString("icon"));
            cloudAct.setShowing(actHash.optString("showimg"));
            cloudAct.setTimes(actHash.optString("times"));
            cloudTipsModel.addAct(cloudAct);
          }
         
        }
      }
      
      if (rootHash.has("way")) {
        JSONObject wayHash = rootHash.optJSONObject("way");
        cloudTipsModel.setUserLevel(wayHash.optInt("userLevel"));
      }
      
    
      if (rootHash.has("recommend")) {
        JSONObject recommendHash = rootHash.optJSONObject("recommend");
        cloudTipsModel.setSoftShow(recommendHash.optBoolean("softShow"));
        cloudTipsModel.setUpdate360(recommendHash.optBoolean("update360Show"));
      }
      
      if (rootHash.has("sdmob")) {
        JSONObject sdmobHash = rootHash.optJSONObject("sdmob");
        cloudTipsModel.setSdMobileShow(sdmobHash.optInt("show"));
      }
      if (rootHash.has("push")) {
          JSONObject pushHash = rootHash.optJSONObject("push");
          cloudTipsModel.setPushGetui(pushHash.optBoolean("push_getui"));
          cloudTipsModel.setPushDefault(pushHash.optInt("push_default"));
      }
      if (rootHash.has("virtual")) {
          // getJSONObject throws when "virtual" is not an object, which lands in the catch with
          // the earlier sections already set.
          JSONObject virtualHash = rootHash.getJSONObject("virtual");
          cloudTipsModel.setCldMode(virtualHash.optString("cld_mode"));
          cloudTipsModel.setBlackChannels(virtualHash.optString("black_channels"));
      }
    } catch (JSONException e) {
      e.printStackTrace();
      LogUtils.error("verifyCloudCode");
    }
    // After a JSONException the partly filled model is still returned.
    return cloudTipsModel;
  }
  /**
   * Creates the cloud user model and stores it in the returned result.
   */
  public RemoteResult getCloudUserInfo() {
    RemoteResult remoteResult = new RemoteResult();
    try {
      if (null == responseBody)
        return null;
      JSONObject rootHash = new JSONObject(responseBody);
      // A non-zero code leaves the result holding only the code and message, with no user object.
      int code = parseResultCode(rootHash, remoteResult);
      if (0 == code) {
        // A zero code expects "result" to be an object.
        JSONObject result = rootHash.optJSONObject("result");
        LogUtils.debug(result.toString());
        CloudUser user = new CloudUser();
        String use_code = result.optString("use_code");
        String user_name = result.optString("user_name");
        user.setUserCode(use_code);
        user.setName(user_name);
        // map processing
        JSONObject map = result.optJSONObject("map");
        // A missing map is treated as empty, so the user ends up with no verification codes.
        if (null == map)
          map = new JSONObject();
        Iterator<?> iter = map.keys();
        // Each key of the map names one VerCode; a key "a" holding {"id":1,"is_submit":true}
        // becomes addVerCode("a", ...) with id 1 and submit true.
        while (iter.hasNext()) {
          String key = (String) iter.next();
          JSONObject map_value = map.optJSONObject(key);
          CloudUser.VerCode verCode = new CloudUser.VerCode();
          verCode.setId(map_value.optLong("id"));
          verCode.setSubmit(map_value.optBoolean("is_submit"));
          verCode.setCode(map_value.optString("code"));
          verCode.setTime(map_value.optLong("get_time"));
          user.addVerCode(key, verCode);
        }
        remoteResult.setObj(user);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      LogUtils.error("getCloudUserInfo");
    }
    // After a JSONException the result keeps whatever code and message were set before the
    // failure.
    return remoteResult;
  }
  
  /**
   * Returns null when the body or the "data" key is absent, when the list is empty, or when
   * parsing fails; a list is created only when there are entries.
   */
  public ArrayList<Recommend> getTuotingList() {
    ArrayList<Recommend> list = null;
    try {
      if (null == responseBody)
        return null;
      JSONObject rootHash = new JSONObject(responseBody);
      if (rootHash.has("data")) {
        JSONObject objData = rootHash.optJSONObject("data");
        JSONArray listArr = objData.getJSONArray("list");
        if(null != listArr){
          int count = listArr.length();
          if (count > 0) {
            list = new ArrayList<Recommend>();
            for (int i=0; i < count; i++) {
              // Each array entry is cast to JSONObject.
              JSONObject recomendObject = (JSONObject) listArr.opt(i);
              Recommend recomend = new Recommend();
              recomend.setAlbumId(recomendObject.optInt("album_id"));
              recomend.setImageUrl(recomendObject.optString("imge_url"));
              recomend.setName(recomendObject.optString("name"));
              recomend.setTrackId(recomendObject.optInt("track_id"));
              recomend.setType(recomendObject.optString("type"));
              recomend.setDataOrder(recomendObject.optInt("data_order"));
              list.add(recomend);
            }
          }
          
        }
      }
    } catch (JSONException e) {
      // A partly built list is discarded on error.
      list = null;
      e.printStackTrace();
      LogUtils.error("get tuotin data error");
    }
    return list;
  }
  
}
