/*
 * Feedback screen hosting a web form. The page calls submitFeedback through the JavaScript bridge
 * named "external". The JSON is parsed into errorText, message and account, and a what=1 message
 * carrying the JS callback name goes to FeedbackJsHandler. submit builds an ErrorReport from those
 * fields, intent extras and account data, and sends it with FeedbackSubmitTask.
 * onFeedbackIdReceived stores the id in a static field and runs the five-unit network check, whose
 * results go to FeedbackUploadCallback.
 */
package com.zalnera.androidphone.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.database.UUIDDatabaseHelper;
import com.zalnera.android.data.model.ErrorReport;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.check.CancelFlag;
import com.zalnera.androidphone.ui.check.CheckUnit;
import com.zalnera.androidphone.ui.check.DiagnoseCallback;
import com.zalnera.androidphone.ui.check.DiagnosticManager;
import com.zalnera.androidphone.web.WebViewToolBar;
import com.zalnera.vas.gamecenter.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Static, so the last received id outlives this activity; -1 means none received.
	 */
	static int feedbackId = -1;

    /**
     * 错误提示文字
     */
    private String errorText;
    /**
     * 过程记录
     */
    private String message;
    /**
     * 用户的联系方式
     */
    private String account;

	DiagnosticManager checker;
	
	WebView webView;
	
	WebViewToolBar toolBar = null;
	
	private Handler handler = new FeedbackJsHandler(this);
	/**
	 * 获取到feedback id之后执行网络检测,并把检测数据打包发送给服务器
	 * @param id
	 */
    void onFeedbackIdReceived(final int id) {
        // -1 is the no-id sentinel; only a real id triggers the network check.
        if (id != -1) {
            feedbackId = id;
            runNetworkCheck();
        } else {
            LogUtils.error("can not get a feedback ID");
        }
    }
	DiagnoseCallback checkListener = new FeedbackUploadCallback(this);
	/**
	 * 解析html传过来的json数据
	 * @param json
	 */
	private void parseH5Data(String json){

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            errorText = jsonObject.getString("error");
            message = jsonObject.getString("message");
            account = jsonObject.getString("account");
        } catch (JSONException e) {
            e.printStackTrace();
            errorText = "app crach when parsing data from html5 page.";
            message = json;
            account = "qq:9898989898989898";
        }
	

	}
	private void initWebView(){
        
        webView = (WebView) findViewById(R.id.feedback_webview);
        webView.getSettings().setJavaScriptEnabled(true);

		// Exposes this activity as "external"; on API 17 and above only @JavascriptInterface
		// methods such as submitFeedback are callable from the page.
		webView.addJavascriptInterface(this, "external");

		webView.loadUrl("http://feedback.example/web/yjfk_white");
		webView.setWebViewClient(new FeedbackWebViewClient(this));
        
        toolBar = (WebViewToolBar)findViewById(R.id.tool_bar);
        // Binds the toolbar to this WebView for page navigation.
        toolBar.setWebView(webView);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_layout);
		checker = DiagnosticManager.getInstance(this);
        initWebView();
	}
	private ErrorReport buildFeedbackInfo(){
        ErrorReport feedbackInfo = new ErrorReport();
        feedbackInfo.type = "android_error";
        // The errorcode and identifycode extras may be absent, leaving those fields null.
        if(getIntent()!=null){
            feedbackInfo.errorCode = getIntent().getStringExtra("errorcode");
            feedbackInfo.identifyCode = getIntent().getStringExtra("identifycode");
        }
        feedbackInfo.setErrorText(errorText);
        feedbackInfo.setMessage(message);
        feedbackInfo.setAppVersion(DataService.getLocalVersionName(this));
        feedbackInfo.setAccount(account);
        feedbackInfo.setUsername(AccountPreferences.getUsername(this));
        feedbackInfo.setVip(AccountPreferences.getTVip(this));
        feedbackInfo.setUuid(UUIDDatabaseHelper.getInstance(this).getUUID());
        return feedbackInfo;
	}


    @Override
    public void onClick(View v) {
    }
    /**
     * 提交feedback数据
     * */
    final void submit(){
        // The task runs asynchronously; the success toast and finish happen at once, without
        // waiting for its result.
        FeedbackSubmitTask task = new FeedbackSubmitTask(this,this);
        task.execute(buildFeedbackInfo());
        hideKeyboard();
    	Toast.makeText(this, getResources().getString(R.string.feedback_submit_success),
    			Toast.LENGTH_SHORT)
    			.show();
    	finish();
    }

	private void hideKeyboard() {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            im.hideSoftInputFromWindow(getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
	}
	/**
	 * 在提交feedback数据的时候可以调用本方法将详细的网络环境检测的数据也同时发送给服务器
	 */
	private void runNetworkCheck() {
        CheckUnit[] units = new CheckUnit[] {
                CheckUnit.UNIT_COMMON, CheckUnit.UNIT_SERVER_RECOMMEND,
                CheckUnit.UNIT_SERVER_LIST, CheckUnit.UNIT_PLAYER,
                CheckUnit.UNIT_SDK,
        };
        // The CancelFlag is not kept, so this run cannot be cancelled from here.
        checker.runChecks(units, checkListener, new CancelFlag());
    }
	/**
	 * 设置当前需要反馈的
	 * @param json WebView 提交的feedback json数据
	 * @param jsFunc 回调的js函数名
	 */
	@android.webkit.JavascriptInterface
	public void submitFeedback(String json, String jsFunc) {

	    // Bridge calls arrive on the WebView's JavaScript thread, not the UI thread, so the reply
	    // is sent as a Handler message.
	    parseH5Data(json);
	    
        // what=1 with the callback name under "func" is what FeedbackJsHandler reads.
        Message msg = new Message();
        msg.what = 1;
        Bundle data = new Bundle();
        data.putString("func",jsFunc);
        msg.setData(data);
        handler.sendMessage(msg);
	}
}
