/*
 * Renders the "other" card of the user centre: a title, an icon and a row of 60dp tiles, one per
 * ActionParams entry of an OverlapItem, each with a click listener built from this view and that
 * entry. One target, "usercenter_shandongliantong", is handled apart from the rest. Its tile
 * starts hidden and is kept in shandongItem, and a ThreadPool task (ShowMobileLoader) fetches a
 * config and stores its show flag in preferences. The task then posts ShowMobileUpdater to the UI
 * thread to set that tile's visibility. bindData inflates the shell, and refreshData reads its
 * holder from the tag of child 0.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.MobileConfig;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.data.config.unicom.DeviceInfo2;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.PreferencesUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.layout.template.views.BaseView;
import com.zalnera.vas.gamecenter.R;

import com.zalnera.androidphone.ui.category.CategoryJumper;

import java.util.List;

/**
 * 其他模块
 */
public class UsercenterOtherTemplateView extends BaseView {


	/**
	 * Set by ShowMobileLoader on a pool thread just before it calls saveAndRefresh; a null config
	 * makes saveAndRefresh do nothing.
	 */
	MobileConfig mobileConfig;
	Context context;
	
	public UsercenterOtherTemplateView(Context context, String referrer) {
		super(context, referrer);
		this.context = context;
	}

	@Override
	public void bindData(BaseModel model) {

		inflateView();
		refreshData(model);
	}

	@Override
	public void bindDataList(List<? extends BaseModel> models) {

	}

	public void inflateView() {
		LayoutInflater inflater = (LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

		View view = inflater.inflate(R.layout.user_center_other_template, this, false);

		OtherViewHolder holder = new OtherViewHolder(this);
		holder.logo = (AsyncImageView) view.findViewById(R.id.header_logo);
		holder.title = (TextView) view.findViewById(R.id.title);
		holder.contentWrapper = (ViewGroup) view.findViewById(R.id.content_wraper);

		view.setTag(holder);
		this.addView(view);
	}

	/**
	 * Runs the loader off the UI thread; its result reaches the screen only through the
	 * runOnUiThread call in saveAndRefresh.
	 */
	private void loadShowMobile(Context context) {
		ThreadPool.add(new ShowMobileLoader(this, context));
	}

	/**
	 * The "unicomOrder" tile is visible only when isUnicomAvailable holds, the
	 * "usercenter_shandongliantong" tile always starts hidden, and every other target is visible.
	 */
	private boolean isItemVisible(ActionParams item) {
		if ("unicomOrder".equals(item.target)) {
			return isUnicomAvailable();
		} else if ("usercenter_shandongliantong".equals(item.target)) {
			return false;
		}
		return true;
	}

	// 保存是否显示的配置，刷新界面
	final void saveAndRefresh() {
		// Called from ShowMobileLoader on a pool thread: the preference commit happens there, and
		// only the visibility change is posted to the UI thread, which needs context to be an
		// Activity.
		SharedPreferences.Editor editor = PreferencesUtils.getEditor(context);
		if (mobileConfig != null) {
			editor.putInt("sdmobile_show", mobileConfig.getShowMobile());
			editor.commit();
			((Activity) context).runOnUiThread(new ShowMobileUpdater(this));
		}
	}

	/**
	 * Maps a tile target to its bundled icon, falling back to the generic one; a non-empty iconUrl
	 * on the entry replaces it later.
	 */
	private static int getItemIcon(String action) {
		return "scorestore".equals(action) ? R.drawable.user_center_market :
		"unicomOrder".equals(action) ? R.drawable.user_center_unicom :
		"usercenter_shandongliantong".equals(action) ? R.drawable.user_center_sdyidong :
		"feedback".equals(action) ? R.drawable.user_center_feedback : R.drawable.user_center_other ;
	}

	/**
	 * True only on a mobile network when DeviceInfo2.getCarrier returns 99 or 1; on any other
	 * network it returns false before asking for the carrier.
	 */
	private boolean isUnicomAvailable() {
		if (!NetworkUtils.isMobileNetwork(context))
			return false;
		int unicom = DeviceInfo2.getCarrier(context);

		return unicom == 99 || unicom == 1;
	}

	/**
	 * Tile of the "usercenter_shandongliantong" target from the latest refresh, or null if that
	 * refresh had none; ShowMobileUpdater reads it later on the UI thread.
	 */
	View shandongItem;

	@Override
	public void refreshData(BaseModel model) {
		
		if (model == null)
			return;
		
		OverlapItem module = (OverlapItem)model;
		// The module id replaces the referrer passed to the constructor.
		referrer = module.moduleId;

		final OtherViewHolder holder = (OtherViewHolder) this.getChildAt(0).getTag();

		holder.title.setText(module.title) ;
		if (!TextUtils.isEmpty(module.iconUrl))
			holder.logo.setImageUrl(module.iconUrl) ;

		// Reset before the rebuild, so a later ShowMobileUpdater never reaches a tile from an
		// earlier refresh that is no longer in the layout.
		shandongItem = null;
		boolean needReloadShandong = false;
		holder.contentWrapper.removeAllViews();
		LayoutInflater inflater = (LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		// module.items must be non-null, or the for-each throws.
		List<ActionParams> others = module.items;
		for (ActionParams item : others) {

			ViewGroup otherItem = (ViewGroup) inflater.inflate(
					R.layout.user_center_othermodule_item_view, null);
			AsyncImageView imageView = (AsyncImageView)otherItem.findViewById(R.id.logo);
			int icon = getItemIcon(item.target) ;
			if (icon != -1) {
				imageView.setImageResource(icon);
			}
			if (!TextUtils.isEmpty(item.iconUrl)) {
				imageView.setImageUrl(item.iconUrl) ;
			}
			TextView title = (TextView)otherItem.findViewById(R.id.item_name) ;
			title.setText(item.title);
			
			otherItem.setOnClickListener(new OtherViewClickListener(this, item));
			// Each tile is 60 by 60dp, with 16dp margins on the left, top and bottom and none on
			// the right, converted for the screen density.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					DisplayUtil.dip2px(context, 60.0),
					DisplayUtil.dip2px(context, 60.0));
			layoutParams.setMargins(DisplayUtil.dip2px(context, 16.0), DisplayUtil.dip2px(context, 16.0), 0, DisplayUtil.dip2px(context, 16.0));

			// Hidden tiles are still added, so ShowMobileUpdater can make the special tile visible
			// again in place.
			if (!isItemVisible(item)) {
				otherItem.setVisibility(View.GONE);
			}
			// 特殊处理山东联通
			if ("usercenter_shandongliantong".equals(item.target)) {

				// Kept so the updater can change this tile's visibility after the config arrives.
				shandongItem = otherItem;
				needReloadShandong = true;

			}

			holder.contentWrapper.addView(otherItem, layoutParams);
			if (needReloadShandong) {
				loadShowMobile(context);
			}
		}
	}


	/**
	 * Opens the tapped entry of the card as the app opens any linked item.
	 */
	final void openItem(ActionParams item) {
		CategoryJumper.openItem(context, item, -1);
	}
}
