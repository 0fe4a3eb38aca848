/*
 * Maps template id strings to the view that renders them, and sorts ids into groups. The id
 * constants are shared by every method: the four predicates test an id against fixed subsets of
 * them, and createView walks an equality chain to build the matching BaseView from the context and
 * that same id. The class holds no state besides the constants, nothing is cached, and the methods
 * do not depend on each other's results, so any call order works. Adding a template means adding a
 * constant, a createView branch, and the id in each predicate that should include it.
 */
package com.zalnera.androidphone.layout.template;

import android.content.Context;
import android.ppmedia.util.LogUtils;
import android.text.TextUtils;

import com.zalnera.androidphone.layout.template.views.BannerTemplate;
import com.zalnera.androidphone.layout.template.views.BaseView;
import com.zalnera.androidphone.layout.template.views.CategoryFilterTemplate;
import com.zalnera.androidphone.layout.template.views.DiscoverTemplate;
import com.zalnera.androidphone.layout.template.views.GridTemplate;
import com.zalnera.androidphone.layout.template.views.HeaderTemplate;
import com.zalnera.androidphone.layout.template.views.LiveRecomTemplate;
import com.zalnera.androidphone.layout.template.views.OverlapImageTemplate;
import com.zalnera.androidphone.layout.template.views.PPTVLogoTemplate;
import com.zalnera.androidphone.layout.template.views.TopicTemplate;
import com.zalnera.androidphone.layout.template.views.TribeDetailInfoView;
import com.zalnera.androidphone.layout.template.views.TribeDetailNotify;
import com.zalnera.androidphone.layout.template.views.TribeIndexDateTemplate;
import com.zalnera.androidphone.layout.template.views.TribeIndexProfileTemplate;
import com.zalnera.androidphone.layout.template.views.TribeIndexTemplate;
import com.zalnera.androidphone.layout.template.views.VipTemplate;
import com.zalnera.androidphone.ui.tribe.usercenter.template.TribeUserBaseInfoView;
import com.zalnera.androidphone.ui.tribe.usercenter.template.TribeUsercenterOtherTemplateView;
import com.zalnera.androidphone.ui.usercenter.template.UserBaseInfoView;
import com.zalnera.androidphone.ui.usercenter.template.UsercenterLocalItemTemplateView;
import com.zalnera.androidphone.ui.usercenter.template.UsercenterOtherTemplateView;

/**
 * create view(UI) from layout id
 */
public class TemplateViewFactory {

	// template ids
	public static final String T_HORIZONTAL_1 = "t_horizontal_1";
	public static final String T_VERTICAL_1 = "t_vertical_1";
	public static final String T_TOPIC_1 = "t_topic_1";
	public static final String T_TOPIC_2 = "t_topic_2";
	public static final String T_BANNER_1 = "t_banner_1";
	public static final String T_FILTER_1 = "t_filter_1";
	public static final String T_LIVERECOM_1 = "t_liverecom_1";
	public static final String T_VERTICAL_2 = "t_vertical_2";
	public static final String T_HORIZONTAL_2 = "t_horizontal_2";
	public static final String T_HEADER_1 = "t_header_1";
	public static final String T_OVERLAP_1 = "t_overlap_1";
	public static final String T_HEADER_2 = "t_header_2";
	public static final String T_SLIDE_1 = "t_slide_1";
	public static final String T_SOFT_1 = "t_soft_1";
	public static final String T_TIPS_1 = "t_tips_1";
	public static final String T_USERCENTER_LOGIN = "t_usercenter_login";
	public static final String T_USERCENTER_LOCAL = "t_usercenter_local";
	/**
	 * The value is "t_usercenter_1", not a string built from the constant's name, so incoming ids
	 * must match this value.
	 */
	public static final String T_USERCENTER_OTHER = "t_usercenter_1";
	public static final String T_TRIBE_USERCENTER_BASEINFO = "t_tribe_usercenter_baseinfo";
	public static final String T_TRIBE_USERCENTER_OTHER = "t_tribe_usercenter_other";
	public static final String T_SHARE_POST_2 = "t_share_post_2";
	public static final String T_SHARE_TIME_1 = "t_share_time_1";
	public static final String T_SHARE_LOGIN_1 = "t_share_login_1";
	public static final String T_SHARE_POST_1 = "t_share_post_1";
	public static final String T_DISCOVER_2 = "t_discover_2";
	public static final String T_CATE_1 = "t_cate_1";
	public static final String T_TRIBE_INFO_1 = "t_tribe_info_1";
	public static final String T_SHARE_NOTIFICATION_1 = "t_share_notification_1";

	/**
	 * True only for ids listed in this chain; t_filter_1, t_header_1, t_overlap_1, t_header_2,
	 * t_soft_1 and t_tips_1 return false, although createView builds views for the first four. In
	 * the other direction, t_slide_1 returns true while createView has no branch for it. A null id
	 * returns false, since equals is called on the constants.
	 */
	public static boolean isKnownTemplate(String templateId) {
		if (T_HORIZONTAL_1.equals(templateId) || T_VERTICAL_1.equals(templateId) || T_TOPIC_1.equals(templateId) || T_TOPIC_2.equals(templateId) || T_BANNER_1.equals(templateId) || T_LIVERECOM_1.equals(templateId) || T_VERTICAL_2.equals(templateId)
				|| T_SLIDE_1.equals(templateId) || T_HORIZONTAL_2.equals(templateId) || T_USERCENTER_LOGIN.equals(templateId) || T_USERCENTER_OTHER.equals(templateId) || T_USERCENTER_LOCAL.equals(templateId) || T_TRIBE_USERCENTER_BASEINFO.equals(templateId)
				|| T_TRIBE_USERCENTER_OTHER.equals(templateId) || T_SHARE_POST_2.equals(templateId) || T_SHARE_TIME_1.equals(templateId) || T_SHARE_LOGIN_1.equals(templateId) || T_SHARE_POST_1.equals(templateId) || T_TRIBE_USERCENTER_OTHER.equals(templateId) || T_DISCOVER_2.equals(templateId) || T_CATE_1.equals(templateId) || T_TRIBE_INFO_1.equals(templateId) || T_SHARE_NOTIFICATION_1.equals(templateId)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Five ids count as floating; null or any other id returns false. t_liverecom_1, t_vertical_2
	 * and t_share_login_1 are both floating and known, so both flags can be true for one id.
	 */
	public static boolean isFloatingTemplate(String templateId) {
		if (T_BANNER_1.equals(templateId) || T_SOFT_1.equals(templateId) || T_LIVERECOM_1.equals(templateId) || T_VERTICAL_2.equals(templateId) || T_SHARE_LOGIN_1.equals(templateId)) {
			return true;
		} else {
			return false;
		}
	}
	
	
	/**
	 * Only four ids qualify; t_usercenter_1 (T_USERCENTER_OTHER) is not among them, so
	 * isStandardTemplate treats it as standard.
	 */
	public static boolean isUserCenterTemplate(String templateId) {
		
		if (T_USERCENTER_LOGIN.equals(templateId) || T_USERCENTER_LOCAL.equals(templateId) || T_TRIBE_USERCENTER_BASEINFO.equals(templateId) || T_TRIBE_USERCENTER_OTHER.equals(templateId)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Standard is defined by exclusion: "t_horizontal_1" passes all four tests and yields true,
	 * while "t_banner_1" fails the floating test and yields false. A null or unknown id also
	 * yields true, because none of the checks match it.
	 */
	public static boolean isStandardTemplate(String templateId) {
		return !isFloatingTemplate(templateId) && !isUserCenterTemplate(templateId) && !T_TIPS_1.equals(templateId) && !T_OVERLAP_1.equals(templateId) ;
	}
	
	/**
	 * create view by template id
	 * 
	 * @param context
	 * @param templateId
	 * @return the created view, or null for an empty or unknown id
	 */
	public static BaseView createView(Context context, String templateId) {
		// Stays null when no branch matches, so callers must handle a null result.
		BaseView view = null;

		// TextUtils.isEmpty covers both null and "", so either one logs and returns null before
		// any comparison.
		if (TextUtils.isEmpty(templateId)) {
			LogUtils.info("template id null");
			return view;
		}

		// Each branch passes its own constant on to the view, so the created view carries the id
		// that selected it. GridTemplate serves t_horizontal_1, t_vertical_1 and t_horizontal_2,
		// which differ only in the integer argument: 0, 2 and 1.
		if (T_HORIZONTAL_1.equals(templateId)) {
			view = new GridTemplate(context, 0, T_HORIZONTAL_1);
		} else if (T_VERTICAL_1.equals(templateId)) {
			view = new GridTemplate(context, 2, T_VERTICAL_1);
		} else if (T_TOPIC_1.equals(templateId)) {
			// TopicTemplate is likewise shared by t_topic_1 and t_topic_2, with arguments 0 and 1.
			view = new TopicTemplate(context, 0, T_TOPIC_1);
		} else if (T_TOPIC_2.equals(templateId)) {
			view = new TopicTemplate(context, 1, T_TOPIC_2);
		} else if (T_BANNER_1.equals(templateId)) {
			view = new BannerTemplate(context, T_BANNER_1);
		} else if (T_FILTER_1.equals(templateId)) {
			view = new CategoryFilterTemplate(context, T_FILTER_1);
		} else if (T_LIVERECOM_1.equals(templateId)) {
			view = new LiveRecomTemplate(context, T_LIVERECOM_1);
		} else if (T_VERTICAL_2.equals(templateId)) {
			view = new VipTemplate(context, T_VERTICAL_2);
		} else if (T_HORIZONTAL_2.equals(templateId)) {
			view = new GridTemplate(context, 1, T_HORIZONTAL_2);
		} else if (T_HEADER_1.equals(templateId)) {
			view = new HeaderTemplate(context, T_HEADER_1);
		} else if (T_OVERLAP_1.equals(templateId)) {
			view = new OverlapImageTemplate(context, T_OVERLAP_1);
		} else if (T_HEADER_2.equals(templateId)) {
			view = new PPTVLogoTemplate(context, T_HEADER_2);
		} else if (T_USERCENTER_LOGIN.equals(templateId)) {
			// These user-center views come from the ui packages rather than template.views, but
			// they are returned as BaseView like the rest.
			view = new UserBaseInfoView(context, T_USERCENTER_LOGIN);
		} else if (T_USERCENTER_LOCAL.equals(templateId)) {
			view = new UsercenterLocalItemTemplateView(context, T_USERCENTER_LOCAL);
		} else if (T_USERCENTER_OTHER.equals(templateId)) {
			view = new UsercenterOtherTemplateView(context, T_USERCENTER_OTHER);
		} else if (T_TRIBE_USERCENTER_BASEINFO.equals(templateId)) {
			view = new TribeUserBaseInfoView(context, T_TRIBE_USERCENTER_BASEINFO);
		} else if (T_TRIBE_USERCENTER_OTHER.equals(templateId)) {
			view = new TribeUsercenterOtherTemplateView(context, T_TRIBE_USERCENTER_OTHER);
		}else if (T_SHARE_POST_2.equals(templateId)) {			
			// TribeIndexTemplate serves both t_share_post_2 and t_share_post_1; only the id passed
			// in differs.
			view = new TribeIndexTemplate(context, T_SHARE_POST_2);
		}else if (T_SHARE_TIME_1.equals(templateId)) {
			view = new TribeIndexDateTemplate(context, T_SHARE_TIME_1); 
		}else if (T_SHARE_LOGIN_1.equals(templateId)){
			view = new TribeIndexProfileTemplate(context, T_SHARE_LOGIN_1);
		}else if (T_SHARE_POST_1.equals(templateId)){
			view = new TribeIndexTemplate(context, T_SHARE_POST_1);
		}else if (T_DISCOVER_2.equals(templateId)){
			// DiscoverTemplate is shared by t_discover_2 and t_cate_1, with integers 3 and 4.
			view = new DiscoverTemplate(context, 3, T_DISCOVER_2);
		}else if (T_CATE_1.equals(templateId)){
			view = new DiscoverTemplate(context, 4, T_CATE_1);
		}else if (T_TRIBE_INFO_1.equals(templateId)){
			view = new TribeDetailInfoView(context, T_TRIBE_INFO_1);
		}else if (T_SHARE_NOTIFICATION_1.equals(templateId)){
			view = new TribeDetailNotify(context, T_SHARE_NOTIFICATION_1);
		}

		// Ids declared in this class but not matched above, such as t_slide_1, t_soft_1 and
		// t_tips_1, reach this return with view still null.
		return view;
	}


}
