package com.zalnera.android.data.config;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.android.data.config.unicom.DeviceInfo2;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

/**
 * Fetches the config text and splits it into a ConfigEntry. Returns null on any failure or empty
 * body.
 */
public class ConfigLoader {
	
	/**
	 * 加载配置（配置以“|”分隔组成字符串）
	 */
	public static ConfigEntry loadConfig(Context context, String type) {
		return fetchConfig(context, type);
	}
	
    // privates
    
    private static ConfigEntry parseConfig(String json) {
        // Splits on "|" into up to four segments. "a||c|d" gives first "a", second null, third
        // "c", fourth "d". With no "|" at all, "abc" lands whole in fourth.
        if (!TextUtils.isEmpty(json)) {
            try {
            	ConfigEntry model = new ConfigEntry();
            	int i1 = json.indexOf("|");
            	// Empty segments, including a leading one, stay null rather than becoming "".
            	if(i1 > 0) {
            		model.first = json.substring(0, i1);
            	}
            	int i2 = json.indexOf("|", i1 + 1);
            	if(i2 > i1 + 1) {
            		model.second = json.substring(i1 + 1, i2);
            	}
            	int i3 = i2 < 0 ? -1 : json.indexOf("|", i2 + 1);
            	if(i3 > i2 + 1) {
            		model.third = json.substring(i2 + 1, i3);
            	}
            	int length = json.length();
            	int last = Math.max(i1, Math.max(i2, i3));
            	int i4 = last + 1;
            	if(i4 < length) {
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
            String responseString = HttpUtils.httpGet(url, "", 30000, false).getData();
            LogUtils.error("responseString:" + responseString);
            
            model = parseConfig(responseString);
            
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
        
        return model;
    }
	
}
