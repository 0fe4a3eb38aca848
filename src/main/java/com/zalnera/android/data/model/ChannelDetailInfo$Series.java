package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * One series entry of a channel; count is kept as text.
 */
public class ChannelDetailInfo$Series implements Serializable {

		private static final long serialVersionUID = 1L;
		
		public String link;
		public String image;
		public String title;
		public String description;
		public String count;
		public String id;

	}
