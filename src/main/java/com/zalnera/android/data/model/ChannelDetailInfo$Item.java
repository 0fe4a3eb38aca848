package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * One numbered channel entry; for key 219, values is a comma-separated list.
 */
public class ChannelDetailInfo$Item implements Serializable {

//		1=点播,2=直播
		public int type = 0;
//		1="可用",2="未知",0="不可用"
		public int state;
		public String values;
	}
