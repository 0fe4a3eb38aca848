package com.zalnera.android.data.model;

import android.text.TextUtils;

import com.zalnera.android.network.ParseUtil;

public class DetailFeature$FeatureItem {
		public String id;
		public String image;
		public String title;
		public String subtitle;
	    public String url;
		public String duration;
		
		/**
		 * Splits ParseUtil.a's total into zero-padded h:m:s. Example: 3725 gives 01:02:05. Hours
		 * above 99 print all their digits.
		 */
		public String getDurationTime(){
			int total = ParseUtil.a(duration);
			int h = 0;
			int d = 0;
			int s = 0;
			String dh = "00";
			String dm = "00";
			String ds = "00";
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
		 * Drops the text up to and including the first '-', but only when at least two characters
		 * follow it. Example: "A-BC" gives "BC", while "A-B" stays as it is.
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
		 * Adds spaces around each '-' and turns 【 and 】 into spaces. title must not be null.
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
