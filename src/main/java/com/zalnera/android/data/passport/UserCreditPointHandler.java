/*
 * Fetches one credit-point response per instance and exposes parsers for its different result
 * shapes. The constructor makes the HTTP request at once and caches the body, so each getter
 * re-parses that same string without a further request. A null body makes every getter return
 * null. Most getters read flag and message through parseFlagResult and parse result only when the
 * flag is 0; getExchangeResult reads errorCode instead, and getVipResult returns the raw text.
 */
package com.zalnera.android.data.passport;

import android.content.Context;
import android.util.Log;

import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.data.model.cloudplay.privatecloud.remotefolder.RemoteResult;
import com.zalnera.android.data.model.userpoints.CreditRecord;
import com.zalnera.android.data.model.userpoints.MonthPcardRecord;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCreditPointHandler {
    private String url;
    private String response = null;
    
    public UserCreditPointHandler(Context context,String url) {
    	this.url = url;
    	LogUtils.info("url\n" + url);
    	response = requestData(context);
    }  
    
    /**
	 * 解析结果
	 */
	private int parseFlagResult(JSONObject json, RemoteResult handler) {
		// optInt gives 0 when flag is missing, so a response without a flag counts as success. If
		// URL-decoding the message fails, no message is stored and only the stack trace is
		// printed.
		int code = json.optInt("flag");
		String msg = json.optString("message");
		handler.setCode(code);
		try {
			handler.setMsg(URLDecoder.decode(msg, "utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (code != 0)
			LogUtils.info("code = " + code + " msg = " + msg);
		return code;
	}
	
	/**
	 * 获取结果
	 */
	private String requestData(Context context) {
		String result = null;
		// The request uses a 30 000 ms timeout and a CreditPointHttpListener; when no model comes
		// back, response stays null.
		BaseLocalModel model = HttpUtils.request(context, url, null, 30 * 1000, true, null, true, new CreditPointHttpListener(this));
		if (null != model) {
			result = model.getData();
		}
		return result;
	}
	    
    /**
     * 获取积分记录
     */
    public ArrayList<CreditRecord> getCreditPointRecords(){
    	RemoteResult handler = new RemoteResult();
    	ArrayList<CreditRecord> list = null;
    	try {
    		if(response != null){
    			JSONObject json = new JSONObject(response);
    			int code = parseFlagResult(json, handler);
    			
    			if(code == 0){
	    			// getJSONArray throws when result is missing or is not an array, which lands
	    			// in the catch and returns null; an empty array returns an empty list.
	    			JSONArray array = json.getJSONArray("result");
	    			if(array != null){
	    				int len = array.length();
	    				list = new ArrayList<CreditRecord>();
	    				
	    				for(int i=0;i<len;i++){
	    					CreditRecord record = new CreditRecord();
	    					JSONObject item = (JSONObject) array.opt(i);
	    					try {
	    						// A title that fails to decode is left unset while the rest of the
	    						// record is still filled.
	    						record.setTitle(URLDecoder.decode(item.optString("log"), "utf-8"));
							} catch (Exception e) {
								e.printStackTrace();
							}
	    					
	    					record.setDate(item.optString("date"));
	    					record.setValue(item.optString("value"));
	    					record.setOperate(item.optString("op"));
	    					
	    					list.add(record); 
	    				}
	    			}
    			}
    		}
    			
    	} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.error("getCreditPointRecords handler error");
		}
    	
    	return list;
    }
    
    /**
     * 获取取连续包月卡天数
     */
    public MonthPcardRecord getContinueCardRecords(){
    	RemoteResult handler = new RemoteResult();
    	MonthPcardRecord card = null;
    	try {
    		if(response != null){
    			JSONObject json = new JSONObject(response);
    			int code = parseFlagResult(json, handler);
    			
    			if(code == 0){
    				JSONObject result = json.getJSONObject("result");
    				MonthPcardRecord record = new MonthPcardRecord();
    				// getInt throws on a missing or non-numeric continuePcardDays, so such a reply
    				// returns null rather than a zero-day record.
    				record.setDays(result.getInt("continuePcardDays"));
    				card = record;
    			}
    		}
    			
    	} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.error("getContinueCardRecords handler error");
		}
    	
    	return card;
    }
    
    /**
     * 获取连续包月卡详情
     */
    public MonthPcardRecord getDailyCardRecords(){
    	RemoteResult handler = new RemoteResult();
    	MonthPcardRecord record = null;
    	try {
    		if(response != null){
    			JSONObject json = new JSONObject(response);
    			int code = parseFlagResult(json, handler);
    			
    			if(code == 0){
    				JSONObject result = json.optJSONObject("result");
    				if(result != null){
    					record = new MonthPcardRecord();
    					Log.v("month", "string \n" + result.optString("monthPcardLog"));
    					// The month log is passed on as raw text; a missing key gives an empty
    					// string.
    					record.setCardMap(result.optString("monthPcardLog"));
    				}
    					
    			}
    		}
    			
    	} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.error("getDailyCardRecords handler error");
		}
    	
    	return record;
    }
    
    /**
     * signInfo
     */
    public String getUserSignInfo(){
    	
    	RemoteResult handler = new RemoteResult();
    	String signInfo = null;
    	try {
    		if(response != null){
    			JSONObject json = new JSONObject(response);
    			int code = parseFlagResult(json, handler);
    			
    			if(code == 0){
    				
    				// optString gives an empty string for a missing result, so a success reply
    				// without one yields an empty sign info.
    				String temp = json.optString("result");
    				if(temp != null){
    					try {
    						signInfo = URLDecoder.decode(temp, "utf-8");
    					} catch (Exception e) {
    						e.printStackTrace();
    					}
    					
    				}
    					
    			}
    		}
    			
    	} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.error("getUserSignInfo handler error");
		}
    	
    	return signInfo;
    }
    
    /**
     * 兑换回调结果
     */
    public RemoteResult getExchangeResult() {

    	RemoteResult handler = new RemoteResult();
    	// Preset to -1 so that a reply without errorCode, where getString throws, still returns
    	// this object with code -1.
    	handler.setCode(-1);
    	try {
    		if(response != null){
    			JSONObject json = new JSONObject(response);
    			String errorCode = json.getString("errorCode");
    			
    			int code = -1;
    			
    			// Only the exact text 0 counts as success; any other errorCode, such as 5, maps to
    			// -1.
    			if(errorCode != null && errorCode.equals("0"))
    				code = 0;
    			String msg = json.optString("message");
    			handler.setCode(code);
    			try {
    				handler.setMsg(URLDecoder.decode(msg, "utf-8"));
    			} catch (Exception e) {
					e.printStackTrace();
    			}
    			
    			if (code != 0)
    				LogUtils.info("code = " + code + " msg = " + msg);
    			
    		}else{
    			// With no cached response, the caller gets null rather than a failed result.
    			handler = null;
    		}
    			
    	} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.error("getExchangeResult handler error");
		}
        return handler;
    }
    
    /**
     * VIP参数结果
     */
    public String getVipResult() {
    	// Returns the cached body unparsed, possibly null.
    	return response;
    }
}
