/*
 * An abstract LinearLayout base for template views that stores the context, page tag, referrer and
 * list position, and leaves binding to subclasses through bindData, bindDataList and refreshData.
 * reportClick uses the stored position, referrer and page tag to open the clicked item through
 * CategoryJumper and then log a BipManager event.
 */
package com.zalnera.androidphone.layout.template.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.androidphone.layout.template.TemplateCallback;
import com.zalnera.androidphone.ui.category.CategoryJumper;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

public abstract  class BaseView extends LinearLayout {
	protected Context context;
	private TemplateCallback template = null;
	protected String pageTag = "";
	public String referrer = "";
	/**
	 * Stays -1 until setPosition is called. The value goes to CategoryJumper and, in
	 * BannerTemplate, into the live detail intent.
	 */
	public int position = -1;
	public String viewFrom = null;

	protected boolean loaded = false;

	
	/**
	 * Maps the corner codes "0" through "9" to drawable ids. Any other value, including null,
	 * yields -1.
	 */
	public static int getCornerResource(String corner) {
		int icon = -1;
		if ("0".equals(corner)) {
			icon = R.drawable.corner_hd;
		} else if ("1".equals(corner)) {
			icon = R.drawable.corner_high;
		} else if ("2".equals(corner)) {
			icon = R.drawable.corner_pay;
		} else if ("3".equals(corner)) {
			icon = R.drawable.corner_vip;
		} else if ("4".equals(corner)) {
			icon = R.drawable.corner_vip_free;
		} else if ("5".equals(corner)) {
			icon = R.drawable.corner_vip_discount;
		} else if ("6".equals(corner)) {
			icon = R.drawable.corner_only_play;
		} else if ("7".equals(corner)) {
			icon = R.drawable.corner_new;
		} else if ("8".equals(corner)) {
			icon = R.drawable.first_play;
		} else if ("9".equals(corner)) {
			icon = R.drawable.corner_only;
		}
		return icon;
	}

	public void setPosition(int position) {
		this.position = position;
	}
	
	public BaseView(Context context,String pageTag) {
		super(context);
		this.context = context;
		this.pageTag = pageTag;
	}

	public void setTemplate(TemplateCallback tl) {
		template = tl;
	}

	public abstract void bindData(BaseModel data);
	
	public abstract void bindDataList(List<? extends BaseModel> data);
	
	public abstract void refreshData(BaseModel data);
	
	public void setLoaded(boolean isLoaded) {
		this.loaded = isLoaded;
	}

	public TemplateCallback getTemplate() {
		return template;
	}
	
	public void setViewFrom(String viewFrom) {
		this.viewFrom = viewFrom;
	}
	
	public void hideView(int id) {
		View optionView = this.findViewById(id);
		// An id not found under this view is ignored.
		if (optionView != null) {
			optionView.setVisibility(GONE);
		}
	}
	
	protected void setReferrer(String referrer) {
		this.referrer = referrer;
	}
	
	/**
	 * 点击跳转，上报
	 */
	public void reportClick(BaseModel data) {
		// Navigation happens before reporting, and both use the same data object.
		CategoryJumper.openItem(context, data, position);
		BipManager.onEvent(context, data, referrer, pageTag);
	}

}
