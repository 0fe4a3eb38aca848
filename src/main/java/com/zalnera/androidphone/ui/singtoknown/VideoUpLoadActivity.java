/*
 * Lets the user pick a song name and a competition area for a recorded video, then queues an
 * optional crop and an upload. onCreate reads the video from the intent, compares the file's
 * modification time with the one saved when a crop last completed, and on a mismatch sets
 * mNeedCrop and deletes the old crop and upload records. It then finds views, loads areas and
 * binds listeners, in that order, because the later steps use the views. The upload click checks
 * login, song name, area and network before queuing work. onBackPressed either reports a finished
 * crop or cancels a pending one.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.upload.AbstractUploadService;
import com.zalnera.android.upload.UploadDatabase;
import com.zalnera.android.upload.UploadRequest;
import com.zalnera.android.upload.ugc.UgcUploadService;
import com.zalnera.android.upload.videocrop.CropStatus;
import com.zalnera.android.upload.videocrop.VideoCropDao;
import com.zalnera.android.upload.videocrop.VideoCropRequest;
import com.zalnera.android.upload.videocrop.VideoCropService;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.PackageUtils;
import com.zalnera.android.util.ToastUtil;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.vas.gamecenter.widget.PlayerProgress;
import com.zalnera.androidphone.videorecoder.util.VideoFile;
import com.zalnera.vas.gamecenter.R;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoUpLoadActivity extends FragmentActivity implements View.OnClickListener {

	TextView tvUpload;
	PlayerProgress progress;
	View refreshArea;
	EditText etSongName;

	/**
	 * Six area buttons pair by index with the six drawables in area_res; parseAreas keeps ids 1 to
	 * 6 to match.
	 */
	int[] area_item = {R.id.ib_area1, R.id.ib_area2, R.id.ib_area3,
			R.id.ib_area4, R.id.ib_area5, R.id.ib_area6};

	int[] area_res = {R.drawable.rb_dashu_selector, R.drawable.rb_lama_selector,
			R.drawable.rb_nanshen_selector, R.drawable.rb_nvshen_selector,
			R.drawable.rb_guaika_selector, R.drawable.rb_wenqing_selector};

	ArrayList<CompetitionArea> areas = new ArrayList<>();
	int areaIndex;
	/**
	 * Stays empty until an area is chosen, and the upload click refuses to proceed while it is
	 * empty.
	 */
	String selectedAreaId = "";
	private VideoFile mVideoFile = null;
	private UploadProgressDialog mUploadProgressDialog = null;
	/**
	 * Set in onCreate; true when the file changed since the last completed crop.
	 */
	private boolean mNeedCrop = false;
	/**
	 * Static, so it outlives this activity within the process; it starts at 0, so on the first
	 * launch any real file timestamp differs and a crop is required.
	 */
	private static long mFileLastModifyTime = 0;

	/**
	 * Fills params with fixed client fields, version and device id; the login token goes into
	 * signMap instead of params.
	 */
	void putCommonParams(Bundle params, Map<String, String> signMap) {
		params.putString("platform", "aph");
		params.putString("format", "json");
		params.putString("appplt", "aph");
		params.putString("version", PackageUtils.getVersionName(this));
		params.putString("appid", getPackageName() + "");// 包名
		params.putString("appver", PackageUtils.getVersionName(this));// 应用版本
		params.putString("deviceid", DataCommon.getDeviceId(this));
		signMap.put("cobratoken", AccountPreferences.getLoginToken(this));
	}

	/**
	 * Appends areas parsed from a JSON array of objects with id and name; areas is not cleared
	 * first.
	 */
	void parseAreas(ArrayList<CompetitionArea> areas, String message) {

		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(message);

		} catch (Exception e) {
			LogUtils.error("json array parse error: " + e);
			// If the whole message is not a JSON array, areas is left untouched.
			return;
		}

		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String id = jsonObject.getString("id");

				String name = jsonObject.getString("name");
				int aid = 0;
				aid = ParseUtil.parseInt(id, -1);
				// Ids that do not parse become -1 and are skipped, as is any id outside 1 to 6; a
				// single bad element is logged and skipped without stopping the loop.
				if (aid <= 0 || aid >= 7) {
					continue;
				}

				areas.add(new CompetitionArea(this, id, name));

			} catch (Exception e) {
				LogUtils.error("json parse error: " + e);
			}

		}
	}

	// 不在允许的字符区间内即视为非法字符
	private static boolean isInvalidChar(char c) {
		// A char counts as invalid only when it lies outside every allowed case: 0x0, tab, line
		// feed, carriage return, and the listed ranges. For example, 'A' (0x41) lies in 0x20 to
		// 0x25ff and passes, while 0x2600 lies outside every range and is invalid.
		return (c != 0x0) &&
				(c != 0x9) &&
				(c != 0xA) &&
				(c != 0xD) &&
				(c < 0x20 || c > 0x25ff) &&
				(c < 0x2800 || c > 0x2aff) &&
				(c < 0x2c00 || c > 0xd7ff) &&
				(c < 0xf8ff || c > 0xfffd) &&
				(c < 0x10000 || c > 0x10ffff);
	}

	/**
	 * Stops at the first invalid char; an empty string returns false, and str must not be null.
	 */
	public static boolean containsInvalidChar(String str) {
		boolean is = false;
		for (int i = 0, len = str.length(); i < len; i++) {
			if (isInvalidChar(str.charAt(i))) {
				is = true;
				break;
			}
		}
		return is;
	}

	/**
	 * The index restarts at 0 and the progress view shows before the area task runs.
	 */
	private void loadAreas() {
		areaIndex = 0;
		progress.setVisibility(View.VISIBLE);

		AreaLoadTask areaLoadTask = new AreaLoadTask(this);
		areaLoadTask.execute();
	}

	private void bindListeners() {
		tvUpload.setOnClickListener(this);
		refreshArea.setOnClickListener(this);

		for (int i = 0; i < area_item.length; i++) {
			ImageButton imageButton = (ImageButton) findViewById(area_item[i]);
			// The tag holds each button's position, and only the first button starts out selected.
			imageButton.setTag(i);

			//默认第一个设置为被选中状态
			if (i == 0)
				imageButton.setSelected(true);
			else
				imageButton.setSelected(false);

			imageButton.setOnClickListener(new AreaButtonClickListener(this));
		}

		etSongName.addTextChangedListener(new SpecialCharFilterWatcher(this));
	}

	/** The crop status of the request for path, or -1 when no crop was asked for. */
	private int cropStatusOf(String path) {
		// Returns -1 when no crop request is stored for the path.
		VideoCropRequest request = VideoCropDao.getInstance(this).queryByPath(path);
		return request == null ? -1 : request.getStatus();
	}

	private void findViews() {
		etSongName = (EditText)findViewById(R.id.et_song_name);
		tvUpload = (TextView) findViewById(R.id.tv_upload);
		progress = (PlayerProgress) findViewById(R.id.area_loding);
		refreshArea = findViewById(R.id.area_refresh);
	}

	@Override
	public void onBackPressed() {

		// mVideoFile must be set here; onCreate finishes the activity when it is missing.
		int cropStatus = cropStatusOf(mVideoFile.getPath()) ;
		Intent intent = new Intent();
		// A completed crop is reported with status 161, and the file's timestamp is saved so a
		// later launch with the unchanged file skips cropping.
		if (cropStatus == CropStatus.COMPLETED.getCode()){
			intent.putExtra("extra_video_crop_status", 161);
			try {
				mFileLastModifyTime = mVideoFile.getFile().lastModified();
			} catch (Exception e) {
				LogUtils.error("lanfeng mVideoFile.getFile() error : " + e.getMessage());
			}
		}else {
			//取消裁剪
			VideoCropService.cancelCropRequest(this, mVideoFile.getPath());
		}

		// The result is always RESULT_OK; the crop status extra is present only when the crop
		// completed.
		setResult(RESULT_OK, intent);

		super.onBackPressed();
	}

	/**
	 * Tells the caller through an extra that it should finish too, then closes this screen.
	 */
	public void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("extra_you_should_finish", true);
		setResult(RESULT_OK, intent);
		this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_upload:

				//每个按钮单独进行登录认证授权
				if(!AccountPreferences.getLogin(this)) {
					// Without a login, the click starts the login flow and does nothing else.
					PPTVAuth.login(this, null);
					break;
				}

				String songNameValue = etSongName.getText().toString().trim();
				if(TextUtils.isEmpty(songNameValue))
				{
					ToastUtil.showShortMsg(this, "请填写竞演歌曲");
					break;
				}

				if(TextUtils.isEmpty(selectedAreaId))
				{
					ToastUtil.showShortMsg(this, "请选择一个赛区");
					break;
				}

				//用url编码包含非ASCII字符的歌名
				try {
					// The name is URL-encoded so non-ASCII titles survive; if encoding fails, the
					// raw trimmed name is sent.
					songNameValue = URLEncoder.encode(songNameValue, "UTF-8");
				} catch (Exception e) {
				}

				if (!NetworkUtils.isNetworkAvailable(this)) {
					ToastUtil.showLongMsg(getApplicationContext(), getString(R.string.network_error));
					break;
				}

				// The request carries the encoded song name and the selected area id.
				final UploadRequest request = new UploadRequest(mVideoFile.getPath(), songNameValue, selectedAreaId);

				// The dialog is built only once, with the first request and callback; later clicks
				// show the same instance.
				if (mUploadProgressDialog == null) {
					mUploadProgressDialog = new UploadProgressDialog(VideoUpLoadActivity.this, request);
					mUploadProgressDialog.setCallback(new VideoUploadCallbackAdapter(this));
				}

				mUploadProgressDialog.show();

				try {
					int cropStatus = cropStatusOf(mVideoFile.getPath()) ;
					// A crop is queued before the upload only when the file changed and no
					// completed crop exists; for example, status -1, no record, with mNeedCrop
					// true queues one.
					if(mNeedCrop && cropStatus != CropStatus.COMPLETED.getCode()){
						VideoCropService.addCropRequest(VideoUpLoadActivity.this, new VideoCropRequest(mVideoFile));
					}

					AbstractUploadService.addUploadRequest(VideoUpLoadActivity.this, request, UgcUploadService.class);
				} catch (Exception e) {
					LogUtils.error("lanfeng addUploadRequest error" + e);
				}
				break;
			// The refresh button hides itself and reloads the area list.
			case R.id.area_refresh:
				refreshArea.setVisibility(View.GONE);
				loadAreas();
				break;

			default:
				break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videoupload);

		Intent intent = getIntent();

		// Without the file-info extra, or when it yields null, the activity finishes at once.
		if (intent != null && intent.hasExtra("com.zalnera.androidphone.EXTRA_OUTPUT_FILEINFO")) {
			intent.setExtrasClassLoader(VideoFile.class.getClassLoader());

			mVideoFile = intent.getParcelableExtra("com.zalnera.androidphone.EXTRA_OUTPUT_FILEINFO");

			if(mVideoFile == null) {
				finish();
			} else {

				//根据系统的修改时间逻辑,去判断用户是否改变了文件!
				//文件修改了先删除历史记录,然后重新进行裁剪和上传
				try {
					File file = mVideoFile.getFile();
					long length = file.length();
					// An empty file throws here, the error is logged, mNeedCrop stays false and
					// setup continues.
					if(length == 0) {
						throw new Exception("file length is 0");
					}

					long savedLastModifyTime = file.lastModified();

					// An equal timestamp means the file is unchanged since the last completed
					// crop, so the stored records are kept.
					if (savedLastModifyTime == mFileLastModifyTime) {
						// 修改时间一致,不用重新裁剪
						mNeedCrop = false;
					} else {
						// 时间不一致，需要重新裁剪
						mNeedCrop = true;
						// 删除数据库中
						// 裁剪记录
						VideoCropDao.getInstance(this).deleteRequest(mVideoFile.getPath());
						// 上传记录
						UploadDatabase.getInstance(VideoUpLoadActivity.this).deleteUploadRecord(mVideoFile.getPath());
					}

				} catch (Exception e) {
					LogUtils.error("lanfeng mVideoFile.getFile() error : " + e.getMessage());
				}

				// These three steps run only when a video was supplied, and in this order because
				// loadAreas and bindListeners use the views.
				findViews();

				loadAreas();

				bindListeners();
			}
		} else {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (mUploadProgressDialog != null && mUploadProgressDialog.isShowing()) {

			try {
				// If the dialog is still open but no upload is running, for example because it
				// ended while the screen was paused, it is dismissed.
				if (!AbstractUploadService.isUploading(this)) {
					mUploadProgressDialog.dismiss();
				}
			} catch (Exception e) {
				LogUtils.error("lanfeng video upload onResume -> " + e);
			}
		}
	}
}
