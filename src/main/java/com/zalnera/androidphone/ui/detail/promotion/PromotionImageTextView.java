/*
 * Shows an image-text promotion with an icon, a title, a subtitle and a button that acts either as
 * a plain link or as an app download control. bindData fills the views and passes the button to
 * bindButton, which parses app action links. The download listeners call back into startDownload
 * and refreshData and read the shared promotion field, so the button label follows the download
 * state.
 */
package com.zalnera.androidphone.ui.detail.promotion;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalnera.android.data.model.AppDownloadItem;
import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.promotion.Promotion;
import com.zalnera.android.download.task.DownloadRequestBuilder;
import com.zalnera.android.download.task.DownloadTaskManager;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

import java.net.URLDecoder;

/**
 * 视频详情页-宣传位(图片+文字)
 *
 */
public class PromotionImageTextView extends BasePromotionView {
	
	Context context;
	Promotion promotion;
	private View contentView;

	public PromotionImageTextView(Context context, String viewType){
		super(context, viewType);
		this.context = context;
		inflateView();
	}
	
	/**
	 * A running download shows loading, and a finished one shows open if the package is installed
	 * or install otherwise. No record, or any other state, shows download.
	 */
	private void updateDownloadButton(final Context context, Button btn, final AppDownloadItem item) {
		DownloadInfo downloadInfo = DownloadTaskManager.getDownloadInfo(context, item.getName());
		if (downloadInfo != null && downloadInfo.mControl == DownloadInfo.CONTROL_RUN) {
			btn.setText(R.string.app_detail_loading);
		} else if (downloadInfo != null && downloadInfo.mControl == DownloadInfo.CONTROL_FINISH) {
			if(!TextUtils.isEmpty(downloadInfo.appPackage) && DownloadTaskManager.isAppInstalled(context, downloadInfo.appPackage)){
				btn.setText(R.string.download_open);
			}else{
					btn.setText(R.string.download_install);
			}
		} else {
			btn.setText(R.string.detail_download);
		}
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new DownloadClickListener(this, context, item));
	}
	
	/**
	 * Enqueues the download with a listener that rebinds this view on success, and sets the
	 * loading label at once.
	 */
	void startDownload(Context context, final AppDownloadItem item) {
		DownloadTaskManager.enqueue(context, new DownloadRequestBuilder()
		.setItem(item)
		.setListener(new DownloadSuccessListener(this)));
		Button btn = (Button) findViewById(R.id.button_text);
		btn.setText(R.string.app_detail_loading);
	}
	
	/**
	 * True after an app action link and false after a plain link; it is left unchanged when the
	 * link is empty.
	 */
	public boolean isAppAction = false;
	
	private void bindButton(final Promotion promotion, Button btn) {
		if (promotion != null && !TextUtils.isEmpty(promotion.link)) {
			String link = promotion.link;
			// An app action link has its query split into type, id and apkurl. For example,
			// type=download&id=7&apkurl=x builds a download item with id 7.
			if (link.indexOf("app://aph.example/v4/action") != -1) {
				isAppAction = true;
				int index = link.indexOf("?");
				String type = "", id = "", apkurl = "";
				// Without a query nothing is bound, so the button keeps its previous text,
				// listener and visibility.
				if (index != -1) {
					String param = link.substring(index + 1);
					if (TextUtils.isEmpty(param)) {
						return;
					}
					String[] params = param.split("&");
					for (int i = 0; i < params.length; i++) {
						// A pair with no value, or one that fails to decode, lands in the catch,
						// which applies that key's fallback (id becomes 0). For duplicate keys the
						// last pair wins.
						String[] p = params[i].split("=");
						try {
							if ("type".equals(p[0])) {
								type = URLDecoder.decode(p[1]);
							} else if ("id".equals(p[0])) {
								id = URLDecoder.decode(p[1]);
							} else if ("apkurl".equals(p[0])) {
								apkurl = URLDecoder.decode(p[1]);
							}
						} catch (Exception e) {
							if ("type".equals(p[0])) {
								type = "";
							} else if ("id".equals(p[0])) {
								id = "0";
							} else if ("apkurl".equals(p[0])) {
								apkurl = "";
							}
						}
					}
					// Only the download type builds an item and binds the download button; any
					// other type leaves the button untouched.
					if ("download".equals(type)) {
						AppDownloadItem item = new AppDownloadItem();
						item.setName(promotion.name);
						item.setId(id);
						item.setIconUrl(promotion.icon);
						item.setApkUrl(apkurl);
						item.type = "app";
						updateDownloadButton(context, btn, item);
					}
					return;
				}
			} else {
				// A plain link shows the promotion text and opens the promotion on click. Empty
				// text hides the button but keeps its space.
				btn.setText(promotion.text);
				isAppAction = false;
				btn.setOnClickListener(new PromotionClickListener(this, promotion));
				if (TextUtils.isEmpty(promotion.text)) {
					btn.setVisibility(View.INVISIBLE);
				} else {
					btn.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	public void inflateView() {
		contentView = LayoutInflater.from(context).inflate(R.layout.detail_promotion_image_text, this, false);
		this.addView(contentView);
	}
	
	@Override
	public void bindData(BaseModel bean) {
		if(bean != null){
			promotion = (Promotion) bean;
			
			AsyncImageView iconImg = (AsyncImageView) findViewById(R.id.promotion_icon);
			TextView title = (TextView) findViewById(R.id.promotion_title);
			TextView subTitle = (TextView) findViewById(R.id.promotion_subtitle);
			Button btn = (Button) findViewById(R.id.button_text);
			
			iconImg.setRoundCornerImageUrl(promotion.icon, R.drawable.gc_icon_default);
			title.setText(promotion.title);
			subTitle.setText(promotion.subtitle);
			bindButton(promotion, btn);
			// A click anywhere on the row performs the button's click, whichever listener
			// bindButton set.
			contentView.setOnClickListener(new ButtonClickListener(this, btn));
			LogUtils.debug("refreshPromotionImageTextView_setData");
		}
	}
	
	public BaseModel getPromotion(){
		return promotion;
	}
	
	public void refreshData(BaseModel bean){
		bindData(bean);
		invalidate();
	}

}
