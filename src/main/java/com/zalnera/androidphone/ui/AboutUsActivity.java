/*
 * About screen that shows the installed version name and a list of options: an update entry when
 * that feature is on, then the rate-us entry. On create it checks for updates only on an available
 * non-mobile network. Long-pressing the logo or the version text goes to AboutLongClickListener.
 * startCheck runs five diagnostic units, reporting to LogUploadCallback. sendLogByEmail offers a
 * zipped log to an email app through a chooser, or shows a toast when none can handle it.
 */
package com.zalnera.androidphone.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.androidphone.ui.check.CancelFlag;
import com.zalnera.androidphone.ui.check.CheckUnit;
import com.zalnera.androidphone.ui.check.DiagnoseCallback;
import com.zalnera.androidphone.ui.check.DiagnosticManager;
import com.zalnera.androidphone.update.UpdateCheckTask;
import com.zalnera.androidphone.utils.FeatureSwitches;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class AboutUsActivity extends BaseActivity {

	private TextView versionText;
	private ListView listView;
	
	private final String feedbackEmail="feedback@support.example";
	private ProgressDialog progressDialog = null;
	AboutListAdapter adapter;
	private ImageView logoView;
	private DiagnosticManager checker;
	/**
	 * Cleared at the start of each startCheck run.
	 */
	boolean checking = false;
	/**
	 * The cancel token for the latest check run; each startCheck replaces it with a fresh
	 * CancelFlag.
	 */
	CancelFlag checkConfig = null;
	int pendingIndex = -1;
	
	DiagnoseCallback checkListener = new LogUploadCallback(this);

	  /**
     * 显示progressBar
     */
	final void showProgress(){
	  // The previous dialog is dismissed first, so only one spinner is ever showing.
	  if (progressDialog != null) {
	      progressDialog.dismiss();
	      progressDialog = null;
	  }
	  progressDialog = new ProgressDialog(this);
	  progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      progressDialog.setMessage(getString(R.string.check_waiting_message));
      progressDialog.setOnDismissListener(new AboutDismissListener(this));
      progressDialog.show();
	}
    /**
     * 隐藏progressBar
     */
	final void dismissProgress(){
	  if(progressDialog!=null) progressDialog.dismiss();
	}
	
	/**
	 * can launch email
	 * @param intent
	 */
	private void launchEmail(Intent intent){
	  // Resolving the intent first avoids starting a chooser with no targets; otherwise only a
	  // toast is shown.
	  if(canHandleIntent(intent)){
        startActivity(Intent.createChooser(intent, getString(R.string.email_app_select)));
      }else{
        showToast(getString(R.string.no_email_nofity));
      }
	}	  
	/**
	 * 通过邮件发送log日志文件
	 * @param zipPath
	 */
	void sendLogByEmail(String zipPath) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{feedbackEmail});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.check_log_upload));
        ArrayList<Uri> attachments = new ArrayList<Uri>();
        Uri u = Uri.parse("file://" + zipPath);
        attachments.add(u);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);
        intent.setType("application/zip");
        Intent.createChooser(intent, getString(R.string.email_app_select));
        launchEmail(intent);
	}
	/**
	 * 启动网络检测
	 */
	final void startCheck() {
        checking = false;
        // The same five units, in the same order, that FeedbackActivity checks.
        CheckUnit[] units = new CheckUnit[] {
                CheckUnit.UNIT_COMMON, CheckUnit.UNIT_SERVER_RECOMMEND,
                CheckUnit.UNIT_SERVER_LIST, CheckUnit.UNIT_PLAYER,
                CheckUnit.UNIT_SDK,
        };
        if (checkConfig != null) {
            checkConfig = null;
        }
        checkConfig = new CancelFlag();
        checker.runChecks(units, checkListener, checkConfig);
	}
	 /**
	  * True when at least one activity resolves the intent.
	  */
	 boolean canHandleIntent(Intent intent){  
        List<ResolveInfo> resolveinfoList =getPackageManager()  
                .queryIntentActivities(intent,  
                        PackageManager.GET_ACTIVITIES);  
        if(resolveinfoList != null && resolveinfoList.size() > 0){
        	return true;  
        }
        return false;
    } 
	
	void showToast(String notify){
	  // Posted with runOnUiThread, so this can be called from background callbacks such as the
	  // diagnostic listener.
	  runOnUiThread(new ToastRunnable(this, notify));
	}
	
	/**
	 * initialize views
	 */
	private void initViews() {
	  checker = DiagnosticManager.getInstance(this);
      logoView = (ImageView) findViewById(R.id.logo_big);
      logoView.setLongClickable(true);
      logoView.setOnLongClickListener(new AboutLongClickListener(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us_layout);
        versionText = (TextView) findViewById(R.id.about_version_name);
	    listView = (ListView)findViewById(R.id.about_list);
	    
	    initViews();
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            versionText.setText(packageInfo.versionName);
        } catch (NameNotFoundException e) {
        	// Fallback label when the package info cannot be read.
        	versionText.setText("VideoApp");
            LogUtils.error( e.getMessage());
        }
        versionText.setOnLongClickListener(new AboutLongClickListener(this));
        
        ArrayList<String> list = new ArrayList<String>();
        // When the update entry is present it is item 0, which shifts the rate-us entry; the click
        // listener gets the same list, so positions stay in step.
        if(FeatureSwitches.isUpdateEnabled()){ // should disable update need this option 
            list.add(getString(R.string.pptv_update));
        }
        list.add(getString(R.string.congratuate_us));
        adapter = new AboutListAdapter(this, this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AboutItemClickListener(this, list));
        
        //获取升级包的版本等信息
        if(NetworkUtils.isNetworkAvailable(this) && !NetworkUtils.isMobileNetwork(this)){
          // Started only when the network is available and not mobile, so no update data is
          // fetched over a mobile connection.
          UpdateCheckCallback callback = new UpdateCheckCallback(this);
          UpdateCheckTask task=new UpdateCheckTask(callback);
          task.execute(this);
        }
	}
	
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the list on each resume, since the adapter's rows may depend on state that
        // changed while paused.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
