/*
 * Turns server JSON into ChannelColumn models. parseColumnList walks an array of column objects,
 * parseColumn reads one column's fields and its "vs" array, and parseVideo maps each video object
 * onto a ChannelItemBuilder. A missing key never throws, because every read uses the opt
 * accessors, which give 0 for ints and "" for strings.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import com.zalnera.android.data.model.ChannelColumn;
import com.zalnera.android.data.model.ChannelColumnBuilder;
import com.zalnera.android.data.model.ChannelItem;
import com.zalnera.android.data.model.ChannelItemBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColumnJsonParser {

	public static ChannelColumn parseColumn(JSONObject json){
        
        if(json == null){
            // A null object yields a null column, and parseColumnList still adds that null to its
            // list.
            return null;
        }
        
        ChannelColumnBuilder builder = new ChannelColumnBuilder();
        
        builder.setClid(json.optInt("clid"))
               .setTime(json.optString("time"))
               .setTotalCount(json.optInt("totalcount"))             
               .setItems(parseVideoList(json));
        
        return builder.build();
    }
	
	private static List<ChannelItem> parseVideoList(JSONObject json){
        // When the "vs" key is absent or is not an array, the item list is null rather than empty,
        // so callers must check for null.
        JSONArray array = json.optJSONArray("vs");
        if(array == null){
            return null;
        }
        int N = array.length();
        JSONObject obj = null;
        List<ChannelItem> list = new ArrayList<ChannelItem>();
        for(int i = 0; i < N; i++){
            obj = array.optJSONObject(i);
            // Entries that are not JSON objects are skipped, so the list can be shorter than the
            // array. For ["x", {...}] the list holds one item.
            if(obj == null){
                continue;
            }
            list.add(parseVideo(obj));
        }
        
        return list; 
    }
	
	
	private static ChannelItem parseVideo(JSONObject json){
        
        ChannelItemBuilder builder = new ChannelItemBuilder();
        
        builder.setVid(json.optString("vid"))
               .setTitle(json.optString("title"))
               .setIntro(json.optString("intro"))
               .setBgImg(json.optString("bgimg"))
               .setSmlImg(json.optString("smlimg"))
               .setIsBg(json.optInt("isbg"))
               .setIsExt(json.optInt("isext"))
               .setEType(json.optInt("etype"))
               .setWebUrl(json.optString("weburl"))
               .setSite(json.optString("site"))
               .setExtId(json.optString("extid"))
               .setMode(json.optInt("mode"));
        return builder.build();
    }
	
	public static List<ChannelColumn> parseColumnList(JSONArray obj) {
		if(obj == null) return null;
		
		  int N = obj.length();
	      List<ChannelColumn> list = new ArrayList<ChannelColumn>();
	      for (int i = 0; i < N; i++) {
	          // Here entries that are not objects are not skipped. optJSONObject gives null,
	          // parseColumn returns null, and that null is added, so the result always has the
	          // array's length.
	          JSONObject json = obj.optJSONObject(i);
	          ChannelColumn item = ColumnJsonParser.parseColumn(json);
	          list.add(item);
	      }
	      
		return list;
	}
}
