package com.zalnera.androidphone.web.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.androidphone.ui.WebJumpProxyActivity;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.live.LiveDetailActivity;
import com.zalnera.androidphone.web.ComponentCallback;
import com.zalnera.androidphone.web.WebComponentContext;
import com.zalnera.androidphone.web.WebMethod;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiMediaComponent extends BaseWebComponent {

	private static final String URL_PATTERN = "^(vod|live|pptv)://.*";

	@Override
	public String getUrlPattern() {
		return URL_PATTERN;
	}

	@Override
	public boolean handleUrl(final WebComponentContext webContext, final String url, ComponentCallback callback) {
		final Uri uri = Uri.parse(url);
		if (uri != null) {
			if ("vod".equals(uri.getScheme())) {
				int cid = ParseUtil.parseInt(uri.getHost());
				int appPlt = ParseUtil.parseInt(uri.getQueryParameter("apppid"));
				if (cid != 0 || appPlt != 0) {
					playVideo(webContext.context, cid, appPlt, "ppvod", webContext.title, webContext.pageUrl);
				}

			} else if ("pptv".equals(uri.getScheme())) {
				StringBuilder sb = new StringBuilder(uri.toString());
				sb.append(uri.getQuery() == null ? "?" : "&").append("viewfrom").append("=").append(11);
				if (!TextUtils.isEmpty(webContext.title)) {
					sb.append("&").append("zt").append("=")
							.append(URLEncoder.encode(webContext.title));
				}
				if (!TextUtils.isEmpty(webContext.pageUrl)) {
					sb.append("&").append("ru").append("=")
							.append(URLEncoder.encode(webContext.pageUrl));
				}
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString()));
				webContext.context.startActivity(intent);
				
			} else if ("live".equals(uri.getScheme())) {
				int id = ParseUtil.parseInt(uri.getHost());
				if (id != 0) {
					// Live ids go in the pid slot with cid 0; any type other than ppvod selects
					// the live branch of playVideo.
					playVideo(webContext.context, 0, id, "zalnera2", webContext.title, webContext.pageUrl);
				}
			}

			// Returns true for every parsed URI, including vod or live links whose ids were zero
			// and so launched nothing.
			return true;
		}
		
		return false;
	}

	public void playVideo(Context context, int cid, int pid, String type, String title, String link) {
		String pageTitle = title;
		String pageUrl = link;
		
		if ("ppvod".equals(type)) {
			Intent intent = new Intent(context, ChannelDetailActivity.class);
			// The channel id falls back to pid when cid is not positive, and a positive pid also
			// becomes the site id.
			ChannelInfo cd = new ChannelInfo(cid > 0 ? cid : pid);
			if (pid > 0) cd.setSiteid(pid);
			intent.putExtra("view_from", 11);
			if(pageUrl != null) {
				intent.putExtra("ru_link", pageUrl);
			}
			if (pageTitle != null) {
				intent.putExtra("zt", pageTitle);
			}
			intent.putExtra("detail", cd);
			context.startActivity(intent);
		} else {
			Intent intent = new Intent(context, LiveDetailActivity.class);
			LiveVideo video = new LiveVideo();
			video.setId(pid);
			intent.putExtra("video", video);
			intent.putExtra("view_from", 11);
			intent.putExtra("show_player", 1);
			if(pageUrl != null) {
				intent.putExtra("ru_link", pageUrl);
			}
			if (pageTitle != null) {
				intent.putExtra("zt", pageTitle);
			}
			context.startActivity(intent);
		}
	}
	
	@WebMethod(name = "playVideo")
	public void playVideo(String jsonParams, WebComponentContext context, ComponentCallback callback){
		
		try {
            JSONObject obj = new JSONObject(jsonParams);
            String playlink = obj.optString("playlink");
            if (!TextUtils.isEmpty(playlink)) {
            	Uri uri = Uri.parse(playlink);
            	int cp = ParseUtil.parseInt(uri.getQueryParameter("cp"), -1);
            	// Launches only a pptv link carrying cp=1 that WebJumpProxyActivity.isValidJumpUri
            	// accepts. Because cp is a query parameter, a query is present, so appending with
            	// & is correct here.
            	if("pptv".equals(uri.getScheme()) && cp == 1 && WebJumpProxyActivity.isValidJumpUri(uri)) {
            		StringBuilder sb = new StringBuilder(uri.toString());
    				sb.append("&").append("viewfrom").append("=").append(11);
    				if (!TextUtils.isEmpty(context.title)) {
    					sb.append("&").append("zt").append("=")
    							.append(URLEncoder.encode(context.title));
    				}
    				if (!TextUtils.isEmpty(context.pageUrl)) {
    					sb.append("&").append("ru").append("=")
    							.append(URLEncoder.encode(context.pageUrl));
    				}
    				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString()));
    				
    				callback.onSuccess("{}");
    				context.context.startActivity(intent);
    				return;
            	}
            }

            // Reached for an empty playlink or a link that fails the checks above; malformed JSON
            // also answers with code 5.
            callback.onError(5, "请求参数不合法".toString());
        } catch (JSONException e) {
            callback.onError(5, "请求参数不合法".toString());
        }		
	}
}
