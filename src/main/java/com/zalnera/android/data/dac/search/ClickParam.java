/*
 * Adds the clicked result's details to the common search log bundle: button, channel, title, rank,
 * category, page, and tab scope and type.
 */
package com.zalnera.android.data.dac.search;

import android.os.Bundle;

/**
 * 记录状态参数[点击]
 */
public class ClickParam extends BaseParam {
	
	private String jump; 				//用户选择的条目触发的跳转按钮名
	private String channel;				//用户点击的条目所在频道tag
	private String title;				//搜索出的影视作品片名
	private int rank;					//用户点击的影视作品rank值
	private String category;			//搜索出的影视作品所在频道、类型信息
	private int page;					//用户搜索时当前请求的翻页索引
	private int channelScope;			//用户点击的当前查看内容的tab对应的频道范围
	private int channelType;			//用户点击的当前查看内容的tab对应的搜索条件范围

	@Override
	protected Bundle toBundle() {
		
		Bundle bundle = super.toBundle();
		
		putParam(bundle, "jump", this.jump);
		putParam(bundle, "chn", this.channel);
		putParam(bundle, "title", this.title);
		// The four int fields are always written because their text is never empty, so unset ones
		// go out as "0"; for example, page 0 gives pg "0".
		putParam(bundle, "rk", String.valueOf(this.rank));
		putParam(bundle, "cata", this.category);
		putParam(bundle, "pg", String.valueOf(this.page));
		putParam(bundle, "chnsc", String.valueOf(this.channelScope));
		putParam(bundle, "chntype", String.valueOf(this.channelType));
		
		return bundle;
	}
}
