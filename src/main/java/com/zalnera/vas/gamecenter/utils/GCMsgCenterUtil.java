/*
 * Tracks which messages have been read as one string in shared preferences, made of ids wrapped in
 * '#' and joined by '&'. filterUnreadMessages and markMessageAsRead both go through
 * wrapIdWithHash, so lookups and stored entries use the same form.
 */
package com.zalnera.vas.gamecenter.utils;

import android.content.Context;

import com.zalnera.android.gamecenter.SharedPreferencesUtils;
import com.zalnera.vas.gamecenter.entity.GCMsgData;

import java.util.ArrayList;

/**
 * 游戏消息集合
 *
 */
public class GCMsgCenterUtil {
	
	public static String getReadMessageIds(Context mCx){
		return SharedPreferencesUtils.getString(mCx, SharedPreferencesUtils.prefsName, SharedPreferencesUtils.keyMsgId, "");
	}
	
	public static String wrapIdWithHash(String id){
		// The '#' delimiters stop partial matches. For example, the stored "#12#" does not contain
		// "#1#".
		return "#"+id.trim()+"#";
	}
	
	public static ArrayList<GCMsgData> filterUnreadMessages(Context mCx,ArrayList<GCMsgData> sourceList){
		ArrayList<GCMsgData> unreadData = new ArrayList<GCMsgData>();
		// If an exception occurs, the messages collected before it are still returned.
		try{
			String msgIds = getReadMessageIds(mCx);
			for(int i = 0;i < sourceList.size();i++){
				if(!msgIds.contains(wrapIdWithHash(sourceList.get(i).idd+""))){
					unreadData.add(sourceList.get(i));
				}
			}
		}catch(Exception e){
			Logs.logError(e.toString());
		}
		return unreadData;
	}
	
	/**
	 * 参数理论上需要item的id
	 * @param mCx
	 * @param id
	 */
	public static void markMessageAsRead(Context mCx,String id){
		String readTasks = SharedPreferencesUtils.getString(mCx, SharedPreferencesUtils.prefsName, SharedPreferencesUtils.keyMsgId, "");
		// Marking 7 when "#3#" is stored gives "#3#&#7#". An id that is already stored is not
		// added twice.
		if(!readTasks.equals("")){
			if(!readTasks.contains(wrapIdWithHash(id)))
			readTasks += "&" + wrapIdWithHash(id);
		}
		else readTasks = wrapIdWithHash(id);
		SharedPreferencesUtils.putString(mCx, SharedPreferencesUtils.prefsName, SharedPreferencesUtils.keyMsgId, readTasks);
	}

}
