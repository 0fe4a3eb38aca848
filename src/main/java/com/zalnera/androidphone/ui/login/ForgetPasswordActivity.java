/*
 * Shows a fixed HTTPS page inside a CommonWebView under a set title, with a close button, and lets
 * the web view handle back presses first. The web view receives a WebComponentContext bound to
 * this activity, and zoom and the built-in zoom controls are turned on.
 */
package com.zalnera.androidphone.ui.login;

import android.os.Bundle;
import android.widget.TextView;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.androidphone.web.CommonWebView;
import com.zalnera.androidphone.web.WebComponentContext;
import com.zalnera.vas.gamecenter.R;

public class ForgetPasswordActivity extends BaseActivity {

	private CommonWebView webView;

	@Override
	public void onBackPressed() {
		// If handleBack returns true, the web view has taken the back press and the activity stays
		// open. Only a false return closes the screen.
		if(!webView.handleBack())
			super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.category_web);
		
		initWebView();
	}
	
	private void initWebView() {
        //标题栏
		((TextView) findViewById(R.id.title)).setText(R.string.find_password_text);
		findViewById(R.id.category_web_close).setOnClickListener(new FinishClickListener(this));

        //内容
        webView = (CommonWebView) findViewById(R.id.webView);
        WebComponentContext webComponentContext = new WebComponentContext(this);
        webView.setNativeContext(webComponentContext);
        webView.getWebSettings().setSupportZoom(true);
        webView.getWebSettings().setBuiltInZoomControls(true);
        webView.loadUrl("https://passport.example/fetchpassword.aspx");
	}

}
