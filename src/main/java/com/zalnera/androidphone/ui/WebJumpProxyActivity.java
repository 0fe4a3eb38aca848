/*
 * Turns a link from a web page into a screen launch. The incoming data URI is validated, then
 * rebuilt by buildJumpUrl into a normalized link with defaults, and then routed by its playmode.
 * Playmode 1 opens the full-screen player with the normalized link. Playmodes 2 and 3 open the
 * sensation detail when the extra parameter asks for it, the channel detail for the matching vod
 * type, or the live detail otherwise. The activity finishes itself at the end of onCreate in every
 * case, so it never stays on screen.
 */
package com.zalnera.androidphone.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.ppmedia.util.LogUtils;
import android.text.TextUtils;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.live.LiveDetailActivity;
import com.zalnera.androidphone.ui.singtoknown.detail.SensationDetailActivity;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Web页面跳转调用
 */
public class WebJumpProxyActivity extends BaseActivity {

	/**
	 * 跳转地址是否合法
	 * @param uri
	 * @return true -> isValid
	 */
	public static boolean isValidJumpUri(Uri uri){

		// A link is valid only when it has a type parameter. For the custom scheme compared below,
		// it also needs at least one of sid, vid or channel_id; e.g. that scheme with type but
		// only video_id fails, while other schemes need just type.
		boolean isValid = false;

		if(uri != null){
			String sidstr = uri.getQueryParameter("sid");
			String vidstr = uri.getQueryParameter("vid");
			String channelIdstr = uri.getQueryParameter("channel_id");

			isValid = !("pptv".equalsIgnoreCase(uri.getScheme())
							&& sidstr == null
							&& vidstr == null
							&& channelIdstr == null)
						&& uri.getQueryParameter("type") != null;
		}

		return isValid;
	}

	/**
	 * 识别 extra 参数中带有 activity=singtofame 的链接, 并直接跳转到对应详情页
	 * @param jumpuri	uri解析对像
	 * @param jumpStr	跳转地址
	 * @return 是否已识别并处理该链接
	 */
	private boolean handleSingToKnownLink(Uri jumpuri, String jumpStr){
		// The do/while(false) block lets a failed check break out to the single return.
		boolean ret = false;

		do {
			if(jumpuri == null || TextUtils.isEmpty(jumpStr)){
				break;
			}

			String extra = jumpuri.getQueryParameter("extra");

			if(!TextUtils.isEmpty(extra)){
				try {
					// getQueryParameter has already decoded once, so this removes a second level
					// of encoding.
					extra = URLDecoder.decode(extra);
				} catch (IllegalArgumentException e) {
					// 无法再次解码时保留原值
				}
			} else {
				extra = "";
			}

			if(!TextUtils.isEmpty(extra)){

				int kvpCount = 0; 		//parameter 个数
				// 参数
				String[] parameters = extra.split("&");
				kvpCount = parameters == null ? 0 : parameters.length;

				//extra 参数: activity=singtofame

				for(int i = 0; i < kvpCount; i++){
					if(parameters[i] == null){
						continue;
					}

					// Only exact key=value pairs count: "activity=" splits into one part and
					// "a=b=c" into three, and both are skipped.
					String[] keyvalue = parameters[i].split("=");
					int length = keyvalue.length;
				    if(length == 2){
				    	//对参数为空的赋值,避免有人取值时做空判断
				    	keyvalue[0] = keyvalue[0] == null ? "" : keyvalue[0];
				    	keyvalue[1] = keyvalue[1] == null ? "" : keyvalue[1];
				    	// E.g. an extra of activity=singtofame&vid=5 splits into two pairs, and
				    	// the first one matches.
				    	if("activity".equals(keyvalue[0]) && "singtofame".equals(keyvalue[1])){
				    		startSensationDetail(jumpuri);

				    		// 已识别并处理,不再进行后续处理了
							ret = true;
				    		break;
				    	}
				    }
				}

			}

		} while(false);


		return ret;
	}

	/**
	 * 启动 SensationDetailActivity 详情页
	 * @param uri
	 */
	private void startSensationDetail(Uri uri){
		do{

			if(uri == null){
				break;
			}

			int playmode = ParseUtil.parseInt(uri.getQueryParameter("playmode"), 1);
			String type = uri.getQueryParameter("type");
			String sid = uri.getQueryParameter("sid");
			String vid = uri.getQueryParameter("vid");

			Intent intent = new Intent(getApplicationContext(), SensationDetailActivity.class);
			if(!TextUtils.isEmpty(type)){
				intent.putExtra("type", type);
			}
			if(!TextUtils.isEmpty(vid)){
				intent.putExtra("vid", vid);
			}
			if (!TextUtils.isEmpty(sid)) {
				intent.putExtra("sid",sid);
			}

			// Playmode 2 sets show_player 1 and playmode 3 sets 0; any other value adds no
			// show_player extra.
			if (playmode == 2) {
				intent.putExtra("show_player", 1);
			} else if(playmode == 3) {
				intent.putExtra("show_player", 0);
			}
			//来源
			intent.putExtra("view_from", uri.getQueryParameter("viewfrom"));

			// ru and zt are copied only when present.
			if(uri.getQueryParameter("ru") != null) {
				intent.putExtra("ru_link", uri.getQueryParameter("ru"));
			}
			if(uri.getQueryParameter("zt") != null) {
				intent.putExtra("zt", uri.getQueryParameter("zt"));
			}
			startActivity(intent);
		} while(false);

	}

	/**
	 * 保护访问的URI格式,并且对从外部系统引入的参数全部转化为统一的参数
	 * @param u
	 * @return String 统一了的访问链接
	 */
	private String buildJumpUrl(Uri u){

		// A missing host or path becomes an empty string, so the rebuilt link holds no literal
		// null for them.
		String host = u.getHost() == null ? "" : u.getHost();
		String path = u.getPath() == null? "" : u.getPath();

		StringBuilder uriBuffer = new StringBuilder(u.getScheme()+ "://" + host + "/" + path + "?");

		// cp defaults to "1"; type is never null here because isValidJumpUri required it.
		uriBuffer.append("cp").append("=").append( u.getQueryParameter("cp") == null ? "1" : u.getQueryParameter("cp"));
		uriBuffer.append("&").append("playmode").append("=").append(ParseUtil.parseInt(u.getQueryParameter("playmode"),1));
		uriBuffer.append("&").append("type").append("=").append(u.getQueryParameter("type"));

			String sidstr = u.getQueryParameter("sid"); 			//专辑id
			String vidstr = u.getQueryParameter("vid");				//视频id
			String channelIdstr = u.getQueryParameter("channel_id"); //专辑id
			String videoIdstr = u.getQueryParameter("video_id"); 	//视频id

			// sid and vid take priority over channel_id and video_id, which are written as sid and
			// vid only when both are missing. E.g. channel_id=7&video_id=9 gives sid=7&vid=9,
			// while sid=1&video_id=9 gives only sid=1.
			if(sidstr != null || vidstr != null) {

				if (sidstr != null) {
					uriBuffer.append("&").append("sid").append("=").append(sidstr);
				}

				if (vidstr != null) {
					uriBuffer.append("&").append("vid").append("=").append(vidstr);
				}
			} else{

				if(channelIdstr != null){
					uriBuffer.append("&").append("sid").append("=").append(channelIdstr);
				}

				if(videoIdstr != null){
					uriBuffer.append("&").append("vid").append("=").append(videoIdstr);
				}
			}

		//缺省来源为 26
		String viewfromstr = u.getQueryParameter("viewfrom") == null ? "26" : u.getQueryParameter("viewfrom");
		uriBuffer.append("&").append("viewfrom").append("=").append(viewfromstr);


		String sourcestr = u.getQueryParameter("source");
		if(sourcestr != null) {
			// getQueryParameter returns decoded text, so these free-text values are encoded again
			// to keep any & or = inside them from splitting the rebuilt query.
			uriBuffer.append("&").append("source").append("=").append(URLEncoder.encode(sourcestr));
		}

		String startposstr = u.getQueryParameter("start_pos");
		if(startposstr != null){
			uriBuffer.append("&").append("start_pos").append("=").append(URLEncoder.encode(startposstr));
		}

		if(u.getQueryParameter("ru") != null){
			uriBuffer.append("&").append("ru").append("=").append(URLEncoder.encode(u.getQueryParameter("ru")));
		}

		if(u.getQueryParameter("zt") != null){
			uriBuffer.append("&").append("zt").append("=").append(URLEncoder.encode(u.getQueryParameter("zt")));
		}

		if(u.getQueryParameter("extra") != null){
			uriBuffer.append("&").append("extra").append("=").append(URLEncoder.encode(u.getQueryParameter("extra")));
		}

		// Parameters not named above are dropped from the normalized link.
		return uriBuffer.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A launch with no data URI fails validation and falls straight through to finish.
		Uri uri = getIntent().getData();

		if(isValidJumpUri(uri)){

			String jumpStr = buildJumpUrl(uri);
			Uri jumpuri = Uri.parse(jumpStr);

			LogUtils.info("jumpurl:" + jumpStr);

			// playmode is read back from the normalized link, where it was written as an int.
			int playmode = ParseUtil.parseInt(jumpuri.getQueryParameter("playmode"),1);
			switch (playmode){
				//播放器
				case 1:
					Intent playintent = new Intent();
					playintent.setClass(getApplicationContext(), VideoPlayerFragmentActivity.class);
					// The player gets the whole normalized link as "playlink".
					playintent.putExtra("playlink", jumpStr);
					startActivity(playintent);
					break;
				//详情页
				case 2:
				case 3:

					String type = jumpuri.getQueryParameter("type");
					String sid = jumpuri.getQueryParameter("sid");
					String vid = jumpuri.getQueryParameter("vid");

					//已作为singtofame链接处理则不再继续
					if(handleSingToKnownLink(jumpuri,jumpStr)){
						break;
					}

					//点播和直播进入不同的详情页
					if("ppvod".equals(type)){

						// The matching vod type leads to the channel detail; any other type goes
						// to the live detail below.
						Intent vodIntent = new Intent(getApplicationContext(), ChannelDetailActivity.class);

						vodIntent.putExtra("playlink", jumpStr);

						ChannelInfo channelInfo = new ChannelInfo(ParseUtil.parseLong(vid,0L));

						//定义媒资详情
						long mcid4detail = ParseUtil.parseLong(sid != null ? sid : vid);
						// sid is preferred over vid for the site id, which is set only when the
						// parsed value is positive.
						if (mcid4detail > 0) {
							channelInfo.setSiteid(mcid4detail);
						}

						vodIntent.putExtra("detail", channelInfo);

						//来源
						vodIntent.putExtra("view_from",jumpuri.getQueryParameter("viewfrom"));
						if(jumpuri.getQueryParameter("ru") != null) {
							vodIntent.putExtra("ru_link", jumpuri.getQueryParameter("ru"));
						}
						if(jumpuri.getQueryParameter("zt") != null){
							vodIntent.putExtra("zt",jumpuri.getQueryParameter("zt"));
						}

						// Only playmodes 2 and 3 reach here, so show_player is 0 for 3 and 1 for
						// 2.
						if (playmode == 3) {
							vodIntent.putExtra("show_player", 0);
						} else  {
							vodIntent.putExtra("show_player", 1);
						}

						startActivity(vodIntent);
					} else {
						Intent liveIntent = new Intent(getApplicationContext(), LiveDetailActivity.class);

						liveIntent.putExtra("playlink", jumpStr);

						LiveVideo liveVideo = new LiveVideo();

						//定义媒资详情
						int mcid4detail = ParseUtil.parseInt(sid != null ? sid : vid);

						// The live id also prefers sid over vid, but unlike the channel branch it
						// is set even when it is not positive.
						liveVideo.setId(mcid4detail);

						liveIntent.putExtra("video", liveVideo);

						//来源
						liveIntent.putExtra("view_from",jumpuri.getQueryParameter("viewfrom"));
						if(jumpuri.getQueryParameter("ru") != null){
							liveIntent.putExtra("ru_link",jumpuri.getQueryParameter("ru"));
						}
						if(jumpuri.getQueryParameter("zt") != null){
							liveIntent.putExtra("zt",jumpuri.getQueryParameter("zt"));
						}
						if (playmode == 3) {
							liveIntent.putExtra("show_player", 0);
						} else  {
							liveIntent.putExtra("show_player", 1);
						}

						startActivity(liveIntent);
					}
					break;
			}
		}

		// Runs after every path, including invalid links and playmodes other than 1, 2 or 3.
		finish();
	}
}
