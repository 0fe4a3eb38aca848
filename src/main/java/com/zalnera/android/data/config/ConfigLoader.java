/*
 * Downloads a config string from the URL DeviceInfo2 supplies and splits it on "|" into a
 * ConfigEntry; loadConfig returns null when the fetch or the split fails.
 */
package com.zalnera.android.data.config;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.android.data.config.unicom.DeviceInfo2;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

public class ConfigLoader {
	
	/**
	 * 加载配置（配置以“|”分隔组成字符串）
	 */
	public static ConfigEntry loadConfig(Context context, String type) {
		return fetchConfig(context, type);
	}
	
    // privates
    
    private static ConfigEntry parseConfig(String json) {
        // Empty fields stay null. Example: "a|b|c|d|e" gives a, b, c and "d|e"; "a||c" leaves
        // second null and puts c in fourth; text with no "|" goes entirely into fourth.
        if (!TextUtils.isEmpty(json)) {
            try {
            	ConfigEntry model = new ConfigEntry();
            	int firstSep = json.indexOf("|");
            	if(firstSep > 0) {
            		model.first = json.substring(0, firstSep);
            	}
            	// With only one "|", secondSep is -1 and the text after it lands in fourth: "x|y"
            	// gives first x and fourth y.
            	int secondSep = json.indexOf("|", firstSep + 1);
            	if(secondSep > firstSep + 1) {
            		model.second = json.substring(firstSep + 1, secondSep);
            	}
            	// Guarding on secondSep keeps indexOf from restarting at 0 and finding the first
            	// separator again.
            	int thirdSep = secondSep < 0 ? -1 : json.indexOf("|", secondSep + 1);
            	if(thirdSep > secondSep + 1) {
            		model.third = json.substring(secondSep + 1, thirdSep);
            	}
            	int length = json.length();
            	int last = Math.max(firstSep, Math.max(secondSep, thirdSep));
            	int fourthStart = last + 1;
            	if(fourthStart < length) {
            		// Everything after the last "|" found (at most the third) goes here,
            		// including any further "|" characters.
            		model.fourth = json.substring(last + 1);
            	}
            	
                return model;
                
            } catch (Exception e) {
                LogUtils.error(e.toString(), e);
            }
        }

        return null;
    }
    
    private static ConfigEntry fetchConfig(Context context, String type) {
        ConfigEntry model = null;
        
        try {
        	
            String url = DeviceInfo2.getConfigUrl(context);
            // Any exception from the request is logged and leaves model null; an empty body also
            // makes parseConfig return null.
            String responseString = HttpUtils.httpGet(url, "", 30000, false).getData();
            LogUtils.error("responseString:" + responseString);
            
            model = parseConfig(responseString);
            
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
        
        return model;
    }
	
}
