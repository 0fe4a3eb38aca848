/*
 * Routes the text of a scanned code into one of several flows and owns the dialogs, handlers and
 * state those flows share. handleScanResult checks in order: a passport login code, a cloud share
 * link, a device code (Base64 key/value text or an XMB: payload), a type=login or type=dmslist
 * link, and finally any other text, which is shown in a dialog that may open video details or a
 * web page. The login-code flow goes from ensureLogin to the authorize dialog to fetchRemoteData,
 * whose ScanStatusTask reports back through uiHandler. The qrId, uuid, deviceId, deviceName and
 * xmbPayload fields are written here and read by the listener, task and handler classes.
 */
package com.zalnera.androidphone.ui.barcode;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.Result;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.handler.QrCodeStatusHandler;
import com.zalnera.android.data.model.ApiResult;
import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.util.Base64;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.layout.SimpleDialog;
import com.zalnera.androidphone.plugin.PluginLauncher;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.live.LiveDetailActivity;
import com.zalnera.androidphone.ui.login.LoginActivity;
import com.zalnera.androidphone.ui.ms.dmc.DMCUIReceiver;
import com.zalnera.androidphone.ui.ms.dmp.DmpBrowserActivity;
import com.zalnera.androidphone.ui.share.ShareCodeFormatter;
import com.zalnera.androidphone.ui.share.ShareInfo;
import com.zalnera.p2p.P2pSdkType;
import com.zalnera.vas.gamecenter.CategoryWebActivity;
import com.zalnera.vas.gamecenter.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

public class BarcodeScanController {
	/**
	 * Capture activity that hosts every dialog, intent and receiver started here; the listener
	 * classes reach it through controller.activity.
	 */
	BarcodeCaptureActivity activity;
	
	 /**
	  * Registered and unregistered only through setReceiverRegistered; it forwards bind callbacks
	  * to resultHandler as message 2 or 0.
	  */
	 private BroadcastReceiver callbackReceiver = new RemoteCallbackReceiver(this);
	 
	 /**
	  * deviceId, deviceName and xmbPayload are cleared at the start of each handleScanResult and
	  * read by ScanResultHandler when binding; uuid is taken from a scanned link's query.
	  */
	 String deviceId;
	 String deviceName;
	 String uuid = "";
	 String xmbPayload;
	 
	 /**
	  * Value of the qrid parameter of the last login code; queryQrStatus sends it, so it must be
	  * set before fetchRemoteData or DeviceStatusTask run.
	  */
	 private String qrId;
	 /**
	  * Request code for LoginActivity; onActivityResult acts only on this value.
	  */
	 private final int loginRequestCode = 12;
	 /**
	  * 15 and 16 are the what codes UiMessageHandler switches on; ScanStatusTask sends the same
	  * numbers as literals, so all three places must change together.
	  */
	 private final int loadDoneMessage = 15;
	 private final int errorMessage = 16;
	 
	/**
	 * Builds the status request for qrId from the device id, URL-encoded username and login token,
	 * and runs QrCodeStatusHandler synchronously on the calling thread; the callers here run it
	 * from ThreadPool tasks. If encoding throws, the token is left out as well, because it is put
	 * after the encode call.
	 */
	ApiResult queryQrStatus(int status){
	 	Bundle bundle = new Bundle();
	 	bundle.putString("from", "aphone");
	 	bundle.putString("qrid", qrId);
	 	bundle.putString("status", status+"");
		bundle.putString("deviceid", DataCommon.getDeviceId(activity, true));
		try {
		 	bundle.putString("username", URLEncoder.encode(AccountPreferences.getUsername(activity),"UTF-8"));
		 	bundle.putString("token", AccountPreferences.getLoginToken(activity));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		QrCodeStatusHandler mQrCodeStatusHandler = new QrCodeStatusHandler(bundle);
		ApiResult apiResult = (ApiResult)mQrCodeStatusHandler.execute();
		return apiResult;
	 }
       
	public BarcodeScanController(BarcodeCaptureActivity activity){
		this.activity = activity;
		// This instance is used only by onActivityResult; handleScanResult creates its own
		// LoginTask.
		loginTask=new LoginTask(this);
	}
	
    /**
     * Splits the text after the first '?' (or the whole text when there is none) on '&' and then
     * '='. Pairs with nothing after '=' are dropped, and only the part before a second '=' is
     * kept, so "a?uuid=x&b&c=1=2" gives {uuid=x, c=1}. Values are not URL-decoded, and the
     * returned map is never null.
     */
    private HashMap<String, String> parseQuery(String url){
    	int splitIndex = url.indexOf("?");
    	// A '?' as the last character leaves an empty string, which yields an empty map.
    	if(splitIndex>=0 && splitIndex<url.length()){
    		url = url.substring(splitIndex+1);
    	}
    	LogUtils.error("remote login url: "+url);
    	String[] splitArray = url.split("&");
    	HashMap<String, String> hashMap = new HashMap<String, String>();
    	for (String string : splitArray) {
    		String[] kv = string.split("=");
    		if(kv.length>1){
    			hashMap.put(kv[0], kv[1]);
    		}
    	}
    	return hashMap;
    }

	/**
	 * Both handlers use the no-argument Handler constructor, so they are bound to the Looper of
	 * the thread that creates this controller.
	 */
	final Handler resultHandler = new ScanResultHandler(this);
	Handler uiHandler = new UiMessageHandler(this);
	/**
	 * Negative button resets the handler through RetryClickListener; positive button finishes the
	 * activity through FinishClickListener.
	 */
	final void showScanSuccessDialog() {
		new AlertDialog.Builder(activity).setMessage(R.string.dlna_remote_scan_success)
				.setNegativeButton(R.string.dlna_remote_retry, new RetryClickListener(this))
				.setPositiveButton(R.string.dlna_remote_login_ok, new FinishClickListener(this)).show();
	}
	
	/**
	 * Live targets open LiveDetailActivity with the id cast to int. Other targets open
	 * ChannelDetailActivity, with target.id as the channel vid and target.vid passed as a string
	 * extra.
	 */
	void openDetailPage(ScanTarget target) {
		if (target.isLive) {
			LiveVideo liveVideo = new LiveVideo();
			liveVideo.setId((int) target.id);
			Intent intent = new Intent(activity, LiveDetailActivity.class);
			intent.putExtra("video", liveVideo);
			intent.putExtra("view_from", 34);
			intent.putExtra("show_player", true);
			activity.startActivity(intent);
		} else {
			Video video = new Video();
			video.setVid(target.vid);
			ChannelInfo channelInfo = new ChannelInfo();
			channelInfo.setVid(target.id);

			Intent intent = new Intent(activity, ChannelDetailActivity.class);
			intent.putExtra("view_from", 34);
			intent.putExtra("detail", channelInfo);
			intent.putExtra("sub_channel_vid", target.vid+"");
			activity.startActivity(intent);
		}
	}

	/**
	 * A logged-in user goes straight to the authorize confirmation. Otherwise the login prompt
	 * comes first, and AuthListener shows the confirmation after a successful login.
	 */
	private void ensureLogin() {
		if(AccountPreferences.getLogin(activity)){
			showAuthorizeConfirm();
		}else{
			showAuthorizePrompt();
		}
	}
	
	/**
	 * Handles type=dmslist links. With network and a device known to DMCUIReceiver under the
	 * scanned uuid, it opens DmpBrowserActivity at object id "0" and finishes; in every other case
	 * it shows the offline dialog.
	 */
	private void handleDeviceCode(String content) {
		LogUtils.error("barcode content: "+content);
		HashMap<String, String> hashMap = parseQuery(content);
		if(hashMap!=null && hashMap.size()>0){
			// A non-empty query without uuid sets uuid to null; an empty query keeps the previous
			// uuid.
			uuid = hashMap.get("uuid");
			LogUtils.error("barcode uuid: "+uuid);
		}
		
		boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(activity);
		if(!isNetworkAvailable){
			// true selects the no-network text, false the device-not-found text.
			showOfflineDialog(true);
		}else{
			if(DMCUIReceiver.getDeviceById(uuid) == null){
				LogUtils.error("barcode currentDevice == null");
				showOfflineDialog(false);
			} else {
				LogUtils.error("barcode currentDevice != null");
				Intent intent = new Intent(activity, DmpBrowserActivity.class);
				intent.putExtra("device", uuid);
				intent.putExtra("objectid", "0");
				activity.startActivity(intent);
				activity.finish();
			}
		}
	}
	
	/**
	 * The confirm button finishes the activity; the back key instead resets the handler and
	 * dismisses the dialog, keeping the activity open.
	 */
	private void showOfflineDialog(boolean isNetFail){
		int msgId = isNetFail ? R.string.offline_text1 : R.string.dmp_list_notify;
		new AlertDialog.Builder(activity).setMessage(msgId)
		.setPositiveButton(R.string.confirm, new CloseClickListener(this))
		.setOnKeyListener(new BackKeyListener(this)).show();
	}

	/**
	 * resultCode is ignored: the login state stored in AccountPreferences decides whether
	 * LoginTask runs, so a login that did not complete does nothing.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {		
		LogUtils.error("remote login requestcode: "+requestCode+" resultCode: "+resultCode);
		if (requestCode == loginRequestCode) {
			if (AccountPreferences.getLogin(activity)) {// 登录成功
				LogUtils.error("remote login getLogin: "+AccountPreferences.getLogin(activity));
				loginTask.execute("");
			}
		}
	}
	
	LoginTask loginTask;
	
	/**
	 * Each SimpleDialog built here passes extra_touch_out_side false and differs only in confirm
	 * text, content and listener; LoginPromptListener handles this prompt.
	 */
	private void showAuthorizePrompt() {
		Bundle bundle=new Bundle();
		bundle.putBoolean("extra_touch_out_side", false);
		bundle.putString("extra_confirm_text", "点击登录");
		bundle.putString("content", "您正在授权Vidora网站登录，请先在这里登录再进行此操作");
		new SimpleDialog(activity,new LoginPromptListener(this), bundle).show();
	}

	/**
	 * title becomes the dialog body; confirm repeats fetchRemoteData through RetryDialogListener.
	 */
	final void showRetryDialog(String title) {
		Bundle bundle=new Bundle();
		bundle.putBoolean("extra_touch_out_side", false);
		bundle.putString("extra_confirm_text", "重试");
		bundle.putString("content", title);
		new SimpleDialog(activity,new RetryDialogListener(this), bundle).show();
	}

	final void showAuthorizeConfirm() {
		Bundle bundle=new Bundle();
		bundle.putBoolean("extra_touch_out_side", false);
		bundle.putString("extra_confirm_text", "确定授权");
		bundle.putString("content", "即将登录Vidora网站，请确认是否授权登录");
		new SimpleDialog(activity,new AuthorizeDialogListener(this), bundle).show();
	}

	
	/**
	 * Confirm finishes the activity through ExitDialogListener.
	 */
	final void showAuthorizeSuccess() {
		Bundle bundle=new Bundle();
		bundle.putBoolean("extra_touch_out_side", false);
		bundle.putString("extra_confirm_text", "确定授权");
		bundle.putString("content", "您已成功授权Vidora网站登录");
		new SimpleDialog(activity,new ExitDialogListener(this), bundle).show();
	}
	
	/**
	 * Shows the progress view before the network check. When offline, the error still goes through
	 * uiHandler, so UiMessageHandler hides the progress view and offers a retry dialog.
	 */
	final void fetchRemoteData() {
		activity.getProgressView().setVisibility(View.VISIBLE);
		if(!NetworkUtils.isNetworkAvailable(activity)){
			Message msg = new Message();
			msg.what = errorMessage;
			msg.obj = "无网络";
			uiHandler.sendMessage(msg);
			return;
		}
		ThreadPool.add(new ScanStatusTask(this));
	}
	/**
	 * 发送扫描结果
	 */
	void sendDecodeResult(Bitmap barcode, Result result) {
		// Only a non-null result is posted, as R.id.decode_succeeded with the Result in obj.
		if (resultHandler != null) {
			if (result != null) {
				Message message = Message.obtain(resultHandler, R.id.decode_succeeded, result);
				resultHandler.sendMessage(message);
			}
		}
	}
	
	/*
	 * 根据扫描内容选择不同的处理
	 * */
	public void handleScanResult(Result rawResult, Bitmap barcode, float scaleFactor) {
            // Clearing these first means the device-code check below sees only values from this
            // scan.
            deviceId = null;
            deviceName = null;
            xmbPayload = null;
            String str = rawResult.getText();
            
            /*****************************************
             * 扫描到的是登陆二维码
             *******************************************/
    		if(str!=null && str.startsWith("http://passport.vidora.example") && str.contains("type=login")){
    			// lastIndexOf takes the final qrid= and the id runs to the next '&' or the end, so
    			// "...type=login&qrid=ab12&x=1" gives ab12. Without qrid, qrId becomes empty, no
    			// dialog is shown and the method still returns.
    			int index = str.lastIndexOf("qrid=");
    			if(index<0){
    				qrId = "";
    			}else{
    				int splitIndex = str.indexOf("&", index);
    				if(splitIndex==-1){
    					splitIndex=str.length();
    				}
    				qrId = str.substring(index+5,splitIndex);
    				ensureLogin();
    			}
    			return;
    		}
    		
    		// For cloud share links, the code is the text after the last '/' up to '?', and the
    		// password is the value after the last password= up to '&'. So
    		// ".../s/K9?password=p1&x=1" gives K9 and p1. If parsing throws, values not yet parsed
    		// stay empty and the plugin is launched anyway.
    		if (str != null && str.startsWith("http://cloud.vidora.example") && str.contains("share")) {
    			String code = "";
    			String password = "";
    			try {
    				code = str.substring(str.lastIndexOf("/") + 1, (str.contains("?") ? str.indexOf("?") : str.length()));
    				if (str.contains("password=")) {
    					int pwdStart = str.lastIndexOf("password=") + "password=".length();
    					int pwdEnd = str.indexOf("&", pwdStart);
    					password = str.substring(pwdStart, pwdEnd == -1 ? str.length() : pwdEnd);
    				}
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    			Intent intent = new Intent();
    			intent.putExtra("com.zalnera.androidphone.cloud.share_info", String.format("{\"code\":\"%s\",\"password\":\"%s\"}", code, password));
    			intent.putExtra("com.zalnera.androidphone.cloud.share_type", 1);
    			PluginLauncher.launchPlugin(activity, P2pSdkType.CLOUD, "com.zalnera.androidphone.cloud.CloudShareFilesActivity", intent);
    			return;
    		}

    		/*****************************************
             * 扫描到的是设备的二维码
             *******************************************/
    		LogUtils.error("remote login content: "+str);
            // Text that does not start with XMB: is treated as Base64 of UTF-8 key=value pairs
            // joined by '&', with URL-decoded values; id and name become deviceId and deviceName.
            // Text that is not Base64 throws, is logged and leaves the fields null, so the scan
            // falls through to the link checks below.
            try {
                String obj = rawResult.getText();
                LogUtils.debug("objString:" + obj);
                if (!obj.startsWith("XMB:")) {
                    obj = new String(Base64.decode(obj), "UTF-8");
                    LogUtils.debug("obj:" + obj);
                    String[] strings = obj.split("&");
                    HashMap<String, String> map = new HashMap<String, String>();
                    for (String string : strings) {
                        // A pair without '=' throws on kv[1] and is skipped by this inner catch,
                        // so one bad pair does not drop the others.
                        try {
                            String[] kv = string.split("=");
                            map.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
                        } catch (Exception e) {
                            LogUtils.error(e.getMessage());
                        }
                    }
                    deviceId = map.get("id");
                    deviceName = map.get("name");
                    LogUtils.debug(deviceId + "|" + deviceName);
                } else {
                	xmbPayload = obj;
                }
            } catch (Throwable e) {
                LogUtils.error(e.toString(), e);
            }
            // A device code is recognised by an XMB: payload or by both id and name; it only
            // resets the handler and ends here, without sending a bind message.
            if(!TextUtils.isEmpty(xmbPayload) || (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(deviceName))){
    			activity.resetHandler();
    			LogUtils.error("远端下载功能暂时去掉");
                return;
    		}
            
            // Runs before all remaining cases, including the fallback dialog.
            activity.helper.restartPreview();
            
    		// The passport host was handled above, so only type=login text from other sources
    		// reaches this point. Logged-in users get a new LoginTask; otherwise LoginActivity
    		// opens for a result with barcode_from set, and onActivityResult continues the flow.
    		if(str!=null && str.contains("type=login")){
    			HashMap<String, String> hashMap = parseQuery(str);
    			if(hashMap!=null && hashMap.size()>0){
    				uuid = hashMap.get("uuid");
    				LogUtils.error("remote login uuid: "+uuid);
    			}
    			if(AccountPreferences.getLogin(activity)){//已登录
    				new LoginTask(this).execute("");
    			}
    			else{//没登录 要跳登陆界面
    				LogUtils.error("remote login 跳登陆界面: "+uuid);
    				Intent intent = new Intent(activity, LoginActivity.class);
    				intent.putExtra("barcode_from", true);
    				activity.startActivityForResult(intent, loginRequestCode);
    			}
    			return;
    		}
    		if(str!=null && str.contains("type=dmslist")){
    			handleDeviceCode(str);
    			return;
    		}
    		
    		// The fallback is a non-cancelable dialog that shows the scanned text; its cancel
    		// button resets the handler.
    		String msg=rawResult.getText();
    		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.capture_sucess).setMessage(msg)
    				.setNegativeButton(R.string.cancel, new CancelClickListener(this));
    		builder.setCancelable(false);
    		// For http(s) text the message changes to the address text and OK opens the address,
    		// unless one of the two special cases below returns first.
    		if (msg.startsWith("http://") || msg.startsWith("https://")) {
    			String shareVideo = "";
    			if (msg.startsWith("http://v.vidora.example/show/") || msg.startsWith("http://m.vidora.example/show/")) {
    				HashMap<String, String> params = parseQuery(msg);
    				int lastSlash = msg.lastIndexOf("/");
    				int lastDot = msg.lastIndexOf(".");
    				shareVideo = msg.substring(lastSlash + 1, lastDot > lastSlash ? lastDot : msg.length());
    				ShareInfo shareInfo = null;
    				try {
    					shareInfo = ShareCodeFormatter.decode(shareVideo);
                    } catch (Exception e) {
                    }
    				if (shareInfo == null) {
    					activity.finish();
    					return;
    				}
    				
    				ScanTarget scanTarget = new ScanTarget(this);
    				scanTarget.vid = shareInfo.getId();
    				int channelId = shareInfo.getChannelId();
    				// When the channel id is 0, the share id is used for both id and vid.
    				if (channelId != 0) {
    					scanTarget.id = channelId;
    				} else {
    					scanTarget.id = shareInfo.getId();
    				}
    				// A missing, empty or non-numeric start time becomes -1.
    				String startTime = params.get("rcc_starttime");
    				if (startTime != null && !"".equals(startTime)) {
    					try {
    						scanTarget.startTime = Integer.parseInt(startTime);
    					} catch (NumberFormatException e) {
    						scanTarget.startTime = -1;
    					}
    				} else {
    					scanTarget.startTime = -1;
    				}
    				// 3: 加载详情
    				resultHandler.sendMessage(resultHandler.obtainMessage(3, scanTarget));
    				return;
    			} else 
    			    if (isVidoraHost(msg) && msg.contains("plt=app")) {
    				// Other pages on a vidora.example host that carry plt=app open in
    				// CategoryWebActivity, with the category url set to the scanned text, and the
    				// activity finishes.
    				Intent intent = new Intent();
    				CategoryInfo category = new CategoryInfo();
    				category.url = msg;
    				category.setName("活动");
    				intent.setClass(activity, CategoryWebActivity.class);
    				intent.putExtra("_type", category);
    				activity.startActivity(intent);
    				activity.finish();
    				return;
    			}
    			builder.setMessage(activity.getString(R.string.capture_address_success, msg));
    			builder.setPositiveButton(android.R.string.ok, new OpenAddressClickListener(this, msg));
    		}
    		builder.show();
	}
	/**
	 * Compares the parsed host, lower-cased, with vidora.example or any subdomain; the leading dot
	 * in the suffix keeps hosts like xvidora.example out. Text with no host returns false.
	 */
	private static boolean isVidoraHost(String url) {
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		host = host.toLowerCase(Locale.US);
		return host.equals("vidora.example") || host.endsWith(".vidora.example");
	}

	/**
	 * true registers the receiver for the remote-function callback action and false unregisters
	 * it. Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
	 * registered, so calls must alternate, starting with true.
	 */
	public void setReceiverRegistered(boolean registered) {
		if(registered){
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.zalnera.androidphone.ui.ms.remote.RemoteClientUIReceiver.ACTION_REMOTE_FUNCTION_CALLBACK");
			activity.registerReceiver(callbackReceiver, intentFilter);
		}else{
			activity.unregisterReceiver(callbackReceiver);
		}
	}

}
