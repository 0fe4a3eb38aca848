/*
 * Groups FeatureItem entries by a type string; addItem creates each type's list on first use and
 * appends in call order. getPreview, getTitbits and getOther read types "1", "2" and "3", and each
 * returns null when nothing of that type was added. FeatureItem formats its own duration and
 * titles. FeatureParam carries request values, and its types field asks for all three by default.
 */
package com.zalnera.android.data.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.text.TextUtils;
import com.zalnera.android.network.ParseUtil;
public class DetailFeature {
	private Map<String, List<FeatureItem>> itemsByType = new HashMap<String, List<FeatureItem>>();

	public void addItem(String type, FeatureItem item) {
		List<FeatureItem> items = null;
		if (!itemsByType.containsKey(type)) {
			items = new ArrayList<FeatureItem>();
			itemsByType.put(type, items);
		} else {
			items = itemsByType.get(type);
		}
		if (items != null) {
			items.add(item);
		}
	}

	public List<FeatureItem> getOther() {
		return itemsByType.get("3");
	}

	public List<FeatureItem> getPreview() {
		return itemsByType.get("1");
	}

	public List<FeatureItem> getTitbits() {
		return itemsByType.get("2");
	}

    public static class FeatureItem {
    		public String id;
    		public String image;
    		public String title;
    		public String subtitle;
    	    public String url;
    		public String duration;
		
    		/**
    		 * Splits ParseUtil.parseInt's total into zero-padded h:m:s. Example: 3725 gives 01:02:05. Hours
    		 * above 99 print all their digits.
    		 */
    		public String getDurationTime(){
    			int total = ParseUtil.parseInt(duration);
    			int h = 0;
    			int d = 0;
    			int s = 0;
    			String dh = "00";
    			String dm = "00";
    			String ds = "00";
    			// Each part stays "00" at zero, gets one leading zero from 1 to 9, and prints as
    			// is from 10 up.
    			h = total / 3600;
    			if(h > 9 ){
    				dh = h+"";
    			}else if(h > 0 ){
    				dh = "0"+h;
    			}
    			d = total % 3600 / 60 ;
    			if(d > 9 ){
    				dm = d+"";
    			}else if(d > 0 ){
    				dm = "0"+d;
    			}
    			s = total - (h * 3600) - (d * 60 );
    			if(s > 9 ){
    				ds = s+"";
    			}else if(s > 0 ){
    				ds = "0"+s;
    			}
    			return dh+":"+dm+":"+ds ;
    		}
		
    		/**
    		 * Drops everything up to and including the first '-' only when at least two characters
    		 * follow it: "Movie-Clip" gives "Clip", while "Ab-c" stays as is; null or empty titles
    		 * come back unchanged.
    		 */
    		public String getShortTitle(){
    			String shortTitle = title;
    			if(!TextUtils.isEmpty(shortTitle)){
    				int firstIndex = shortTitle.indexOf("-");
    				if(firstIndex>=0 && firstIndex<(shortTitle.length()-2)){
    					shortTitle = shortTitle.substring(firstIndex+1,shortTitle.length());
    				}
    			}
			
    			return shortTitle;
    		}
		
    		/**
    		 * Puts spaces around every '-' and turns 【 and 】 into spaces, so "A-B【C】" becomes "A -
    		 * B C ".
    		 */
    		public String getSimpleTitle(){
			
    			String regex = "-";
    			String newTitle = title;
    			newTitle = newTitle.replaceAll(regex, " - ");
    			newTitle = newTitle.replaceAll("【", " ");
    			newTitle = newTitle.replaceAll("】", " ");
			
    			return newTitle;
    		}
    	}

    public static class FeatureParam {
		
    		/**
    		 * 1、预告片
    		 * 2、花絮
    		 * 3、其它
    		 * 多个用英文逗号”,”隔开
    		 */
    		public String types = "1,2,3";
    		/** The video whose features are asked for. */
    		public String vid;
		
    		/**
    		 * pageSize and page start at 0 and keyword at null until set.
    		 */
    		public int pageSize;
    		public int page;
    		public String keyword;
		
    	}
}
