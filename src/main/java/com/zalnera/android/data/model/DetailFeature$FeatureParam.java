package com.zalnera.android.data.model;

/**
 * Query for feature items; types lists the codes to fetch.
 */
public class DetailFeature$FeatureParam {
		
		/**
		 * 1、预告片
		 * 2、花絮
		 * 3、其它
		 * 多个用英文逗号”,”隔开
		 */
		public String types = "1,2,3";
		
		public int pageSize;
		public int page;
		public String keyword;
		
	}
