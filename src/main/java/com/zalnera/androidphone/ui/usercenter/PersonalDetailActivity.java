/*
 * Shows and edits the signed-in user's profile. onCreate builds the views and fills them from
 * AccountPreferences. onResume queues an AccountInfoLoader on ThreadPool and redraws the task tips
 * and the account rows. Edits go through gender, location and birthday picker dialogs, an inline
 * nickname field switched between locked and unlocked states, and an avatar pick-and-crop flow
 * that ends in an AvatarUploadTask. Password, mail and phone screens are started for result, and a
 * returned "isDone" removes the matching task key. taskKeys is filled once from the PERSONAL_KEY
 * extra and drives both the numbered tip labels and runTaskIfNeeded; helper listeners and tasks
 * are handed this activity and reach its package-private fields and methods.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.network.DateUtils;
import com.zalnera.android.util.BasePickViewActivity;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.androidphone.ui.live.reward.MyRewardActivity;
import com.zalnera.androidphone.ui.login.BoundMailActivity;
import com.zalnera.androidphone.ui.login.BoundPhoneActivity;
import com.zalnera.androidphone.ui.usercenter.my_privilege.MyPrivilegeActivity;
import com.zalnera.androidphone.ui.usercenter.revisepwd.ResertPasswordActivity;
import com.zalnera.androidphone.ui.usercenter.task.TaskHelper;
import com.zalnera.androidphone.ui.usercenter.vip.VipActivity;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.HashSet;

@SuppressWarnings("deprecation")
public class PersonalDetailActivity extends BasePickViewActivity implements
		View.OnClickListener {

	/**
	 * Read from the "hide_logout" extra in onCreate before initViews runs, because initViews
	 * checks it when setting up the logout view.
	 */
	private boolean hideLogout = false;
	/**
	 * Intent extra key for a string list of pending task names, which updateTaskTips copies into
	 * taskKeys.
	 */
	public static final String PERSONAL_KEY = "Task_Extral";
	/**
	 * Task names matched against taskKeys; the password, mail and phone names are also removed in
	 * onActivityResult when the child screen reports done.
	 */
	private static final String TASK_CHANGE_PWD = "CHANGE_PWD";
	private static final String TASK_CHANGE_FACE = "CHANGE_FACE";
	private static final String TASK_CHANGE_NICKNAME = "CHANGE_NICKNAME";
	private static final String TASK_PERFECT_INFO = "PERFECT_INFO";
	private static final String TASK_BIND_MAIL = "BIND_MAIL";
	private static final String TASK_BIND_PHOME = "BIND_PHONE";
	/**
	 * Stays null until updateTaskTips finds the PERSONAL_KEY extra; while null, no task tip is
	 * shown and runTaskIfNeeded does nothing.
	 */
	HashSet<String> taskKeys = null;
	int taskTipCount = 0;

	private AsyncImageView avatarView;
	private TextView usernameView;
	private TextView usernameNormal;
	private ImageView genderIcon;
	private ImageView nickNameArrow;
	TextView moneyView;
	private TextView vipView;
	private TextView nickNameEditButton;
	/**
	 * Serves both as the nickname label and as its editor; being focusable marks edit mode, and
	 * onBackPressed checks exactly that.
	 */
	private EditText nickNameEdit;
	private View passwordLayout;
	View emailLayout;
	View phoneLayout;
	private TextView genderView;
	TextView locationView;
	TextView birthdayView;
	TextView emailView;
	ImageView emailArrow;
	ImageView phoneArrow;
	TextView phoneView;
	private TextView logoutView;
	/**
	 * Visible while an avatar pick, crop or upload is under way; chooseAvatar refuses to start a
	 * second one while it shows.
	 */
	View progressBar;
	private InputMethodManager inputMethodManager;
	private View usernameNormalLayout;
	private View rewardLayout;
	// 任务提示控件
	private TextView tipsPhone;
	private TextView tipsEmail;
	private TextView tipsPassword;
	TextView tipsBirthday;
	TextView tipsLocation;
	TextView tipsGender;
	TextView tipsNickname;
	TextView tipsAvatar;

	/**
	 * When true, taps on the phone row or its tip start nothing; mailBound does the same for the
	 * email row.
	 */
	boolean phoneBound;
	boolean mailBound;
	// 头像
	TextView avatarMask;
	// 我的秀币
	int money;
	/** failed P-money requests retried so far (MoneyRequestCallback retries once) */
	int retryCount;

	Handler handler = new PersonalDetailHandler(this);

	/**
	 * Runs the named task only while it is still pending, that is when taskKeys exists and holds
	 * the name, and hands TaskHelper a RemoveKeyCallback bound to this activity and that name.
	 */
	void runTaskIfNeeded(String name) {
		if (taskKeys != null && taskKeys.contains(name)) {
			TaskHelper.runTaskAsync(this, name,
					new RemoveKeyCallback(this, name));
		}

	}

	/**
	 * Must run after setContentView and before fillUserInfo, which writes into these fields; the
	 * nickname save button starts hidden and is shown only while the nickname is being edited.
	 */
	private void initViews() {
		usernameView = (TextView) findViewById(R.id.tv_username);
		usernameView.setSelected(true);
		nickNameEditButton = (TextView) findViewById(R.id.tv_edit_nick_name);
		nickNameEditButton.setVisibility(View.GONE);
		nickNameEditButton.setOnClickListener(this);
		moneyView = (TextView) findViewById(R.id.tv_p_money);
		findViewById(R.id.layout_money).setOnClickListener(this);
		findViewById(R.id.layout_vip).setOnClickListener(this);
		genderIcon = (ImageView) findViewById(R.id.iv_gender);
		genderIcon.setVisibility(View.VISIBLE);
		logoutView = (TextView) findViewById(R.id.tv_logout);
		// hideLogout has already been read from the intent by onCreate at this point.
		if (hideLogout) {
			logoutView.setVisibility(View.GONE);
		}
		logoutView.setOnClickListener(this);
		avatarView = (AsyncImageView) findViewById(R.id.iv_avatar);
		avatarMask = (TextView) findViewById(R.id.tv_avatar_mask);
		avatarView.setOnClickListener(this);
		nickNameArrow = (ImageView) findViewById(R.id.iv_arrow_nick_name);
		emailArrow = (ImageView) findViewById(R.id.iv_arrow_email);
		phoneArrow = (ImageView) findViewById(R.id.iv_arrow_phone);
		progressBar = findViewById(R.id.pb);
		findViewById(R.id.layout_avatar).setOnClickListener(this);
		passwordLayout = findViewById(R.id.layout_password);
		passwordLayout.setOnClickListener(this);
		findViewById(R.id.layout_nick_name).setOnClickListener(this);
		findViewById(R.id.layout_gender).setOnClickListener(this);
		findViewById(R.id.layout_location).setOnClickListener(this);
		findViewById(R.id.layout_birthday).setOnClickListener(this);
		emailLayout = findViewById(R.id.layout_email);
		emailLayout.setOnClickListener(this);
		phoneLayout = findViewById(R.id.layout_phone);
		phoneLayout.setOnClickListener(this);
		nickNameEdit = (EditText) findViewById(R.id.et_nick_name);
		nickNameEdit.setOnClickListener(this);
		genderView = (TextView) findViewById(R.id.tv_gender);
		locationView = (TextView) findViewById(R.id.tv_location);
		birthdayView = (TextView) findViewById(R.id.tv_birthday);
		emailView = (TextView) findViewById(R.id.tv_email);
		phoneView = (TextView) findViewById(R.id.tv_phone);
		tipsAvatar = (TextView) findViewById(R.id.tv_tips_avatar);
		tipsAvatar.setOnClickListener(this);

		tipsPassword = (TextView) findViewById(R.id.tv_tips_password);
		tipsPassword.setOnClickListener(this);

		tipsNickname = (TextView) findViewById(R.id.tv_tips_nickname);
		tipsNickname.setOnClickListener(this);

		tipsGender = (TextView) findViewById(R.id.tv_tips_gender);
		tipsGender.setOnClickListener(this);

		tipsLocation = (TextView) findViewById(R.id.tv_tips_location);
		tipsLocation.setOnClickListener(this);

		tipsBirthday = (TextView) findViewById(R.id.tv_tips_birthday);
		tipsBirthday.setOnClickListener(this);

		tipsEmail = (TextView) findViewById(R.id.tv_tips_email);
		tipsEmail.setOnClickListener(this);

		tipsPhone = (TextView) findViewById(R.id.tv_tips_phone);
		tipsPhone.setOnClickListener(this);
		vipView = (TextView) findViewById(R.id.tv_vip);

		usernameNormalLayout = findViewById(R.id.layout_username_normal);
		usernameNormal = (TextView) findViewById(R.id.tv_username_normal);
		rewardLayout = findViewById(R.id.layout_reward);
		// 我的打赏
		rewardLayout.setOnClickListener(this);
	}

	/**
	 * Fills every row from AccountPreferences. A third-party login hides the plain username row,
	 * and the nickname field ends up locked.
	 */
	private void fillUserInfo() {
		if (AccountPreferences.isThirdPartLogin(this)) {
			usernameNormalLayout.setVisibility(View.GONE);
		} else {
			usernameNormalLayout.setVisibility(View.VISIBLE);
			usernameNormal.setText(AccountPreferences.getUsername(this));
		}
		updateGender();
		updateAvatar();
		updateNickname();
		String nickName = AccountPreferences.getNickName(this);
		if (!TextUtils.isEmpty(nickName)) {
			nickNameEdit.setText(nickName);
		} else {
			nickNameEdit.setText(R.string.set_a_nick_name);
		}
		lockNicknameField();

		String province = AccountPreferences.getProvince(this), city = AccountPreferences
				.getCity(this);
		// Location shows only when both parts are non-empty and joins them with no separator, so
		// province "A" and city "B" display as "AB"; otherwise the row shows the click-to-edit
		// prompt.
		if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
			locationView.setText(new StringBuilder().append(province)
					.append(city));
		} else {
			locationView.setText(R.string.click2edit);
		}
		String birthday = AccountPreferences.getBirthday(this);
		if (!TextUtils.isEmpty(birthday)) {
			birthdayView.setText(birthday);
		} else {
			birthdayView.setText(R.string.click2edit);
		}
		// A caller that passes the "money" extra saves the network fetch; without it loadMoney
		// requests the amount.
		if (getIntent().hasExtra("money")) {
			money = getIntent().getIntExtra("money", 0);
			moneyView.setText(String.valueOf(money));
		} else {
			loadMoney();
		}

		String vipTime = AccountPreferences.getVipValidDate(this);
		// For a VIP the stored expiry is reformatted from "yyyy-MM-dd HH:mm:ss" to the date part
		// only, and an empty expiry shows blank; a non-VIP sees the buy prompt instead.
		if (AccountPreferences.isVip(this)) {
			if (!TextUtils.isEmpty(vipTime)) {
				String strTime = DateUtils.stringToString(vipTime,
						"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
				vipView.setText(strTime);
			} else {
				vipView.setText("");
			}
		} else {
			vipView.setText(this.getResources().getString(
					R.string.user_info_buy_vip));
		}
	}

	/**
	 * Avatar status 0 means under review: the pending URL is shown with the mask view over it;
	 * otherwise the mask is hidden and the stored avatar URL is loaded, with avatar_online as the
	 * placeholder.
	 */
	final void updateAvatar() {
		// 状态为 0 时头像仍在审核中
		if (AccountPreferences.getAvatarStatus(this) == 0) {
			avatarView.setRoundCornerImageUrl(
					AccountPreferences.getPendingAvatarURL(this),
					R.drawable.avatar_online);
			avatarMask.setVisibility(View.VISIBLE);
		} else {
			avatarMask.setVisibility(View.GONE);
			String url = AccountPreferences.getAvatarURL(this);
			if (!TextUtils.isEmpty(url)
					&& !"http://face.passport.example/face.jpg".equals(url)) {
				avatarView.setRoundCornerImageUrl(url,
						R.drawable.avatar_online);
			} else {
				avatarView.setRoundCornerImageUrl(url,
						R.drawable.avatar_online);
			}
		}
	}

	/**
	 * Starts a MoneyRequestCallback fetch that is given this activity twice; retryPMoney just
	 * calls this again.
	 */
	final void loadMoney() {
		new MoneyRequestCallback(this, this).fetch();
	}

	final void retryPMoney() {
		loadMoney();
	}

	/**
	 * A pending nickname longer than 12 characters is cut to its first 12 plus "…", so a
	 * 15-character name shows 12 characters, the ellipsis and the review suffix; an approved name
	 * comes from AccountManager.getDisplayName.
	 */
	final void updateNickname() {
		if (AccountPreferences.getNickNameStatus(this) == 0) {
			String nickname = AccountPreferences.getPendingNickName(this);
			if (nickname != null && nickname.length() > 12) {
				nickname = nickname.substring(0, 12) + "…";
			}
			usernameView.setText(new StringBuilder().append(nickname).append(
					"(审核中)"));

		} else {
			usernameView
					.setText(AccountManager.getDisplayName(this));
		}
	}

	/**
	 * A third-party login hides the email, phone and password rows together with their divider
	 * lines. onResume calls this, so the rows follow the current login type.
	 */
	private void updateAccountRows() {
		int v;
		if (AccountPreferences.isThirdPartLogin(this)) {
			v = View.GONE;
		} else {
			v = View.VISIBLE;
		}
		emailLayout.setVisibility(v);
		findViewById(R.id.line_email).setVisibility(v);
		phoneLayout.setVisibility(v);
		findViewById(R.id.line_phone).setVisibility(v);
		findViewById(R.id.line_password_top).setVisibility(v);
		passwordLayout.setVisibility(v);
		findViewById(R.id.line_password_bottom).setVisibility(v);
	}

	/**
	 * Each picker gets a listener bound to this activity, and the listener handles the chosen
	 * value.
	 */
	private void showGenderPicker() {
		GenderPickerDialog dialog = new GenderPickerDialog(this);
		dialog.setOnGenderSelectedListener(new GenderChangeListener(this));
		dialog.show();
	}

	private void showLocationPicker() {
		AddressPickerDialog dialog = new AddressPickerDialog(this);
		dialog.setOnPickListener(new LocationChangeListener(this));
		dialog.show();
	}

	private void showBirthdayPicker() {
		BirthPickerDialog dialog = new BirthPickerDialog(this);
		dialog.setOnPickListener(new BirthdayChangeListener(this));
		dialog.show();
	}

	/**
	 * Puts the field in display mode. A SpannedPassthroughFilter replaces the 20-character limit,
	 * focus and the cursor are dropped, the keyboard is hidden, background and padding are
	 * removed, and weight 0 lets the field size to its text. inputMethodManager must already be
	 * set, which is why onCreate sets it before fillUserInfo.
	 */
	private void lockNicknameField() {
		nickNameEdit
				.setFilters(new InputFilter[] { new SpannedPassthroughFilter(
						PersonalDetailActivity.this) });
		nickNameEdit.setCursorVisible(false);
		nickNameEdit.clearFocus();
		nickNameEdit.setFocusable(false);
		nickNameEdit.setFocusableInTouchMode(false);
		inputMethodManager.hideSoftInputFromWindow(
				nickNameEdit.getWindowToken(), 0);
		nickNameEdit.setBackgroundDrawable(null);
		nickNameEdit.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) nickNameEdit
				.getLayoutParams();
		lp.weight = 0.0f;
	}

	/**
	 * Puts the field in edit mode. Input is limited to 20 characters, the field takes focus with
	 * the cursor at the end of any text and opens the keyboard, and weight 100 lets it take the
	 * spare width of its row.
	 */
	private void unlockNicknameField() {
		nickNameEdit
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		nickNameEdit.setFocusable(true);
		nickNameEdit.setFocusableInTouchMode(true);
		nickNameEdit.requestFocus();
		nickNameEdit.setCursorVisible(true);
		if (!TextUtils.isEmpty(nickNameEdit.getText().toString())) {
			nickNameEdit.setSelection(nickNameEdit.getText().toString()
					.length());
		}
		inputMethodManager.showSoftInput(nickNameEdit, 0);
		nickNameEdit.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.usercenter_edit_nickname_bg));
		nickNameEdit.setPadding(10, 5, 10, 5);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) nickNameEdit
				.getLayoutParams();
		lp.weight = 100.0f;
	}

	/**
	 * If the text equals the stored nickname, edit mode ends with nothing sent, and an empty entry
	 * over an empty stored name counts as equal. A new empty entry only toasts and stays in edit
	 * mode. Any other change is queued as a NicknameUpdateTask, and the field stays unlocked here.
	 */
	private void saveNickname() {
		final String oldNickname = AccountPreferences
				.getNickName(getApplicationContext());
		String nickname = nickNameEdit.getText().toString();
		if (nickname.equals(oldNickname)) {
			exitNicknameEdit();
		} else {
			if (TextUtils.isEmpty(nickname)) {
				Toast.makeText(getApplicationContext(),
						R.string.set_a_nick_name_null, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			ThreadPool.add(new NicknameUpdateTask(this, nickname));
		}
	}

	/**
	 * If the field was emptied, the stored nickname is put back before locking, so a cancelled
	 * edit does not leave a blank label.
	 */
	final void exitNicknameEdit() {
		nickNameEditButton.setVisibility(View.GONE);
		nickNameArrow.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(nickNameEdit.getText().toString())) {
			nickNameEdit.setText(AccountPreferences
					.getNickName(getApplicationContext()));
		}
		lockNicknameField();
	}

	/**
	 * The visible progress bar guards against a second start, and an unavailable network toasts
	 * and returns. The crop is fixed at 120 by 120, and the bar is hidden again in
	 * onActivityResult.
	 */
	private void chooseAvatar() {
		if (progressBar.getVisibility() == View.VISIBLE) {
			return;
		}
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), R.string.network_error,
					Toast.LENGTH_SHORT).show();
			return;
		}
		progressBar.setVisibility(View.VISIBLE);
		setCropWidth(120);
		setCropHeight(120);
		showPickView();
	}

	/**
	 * The stored gender indexes gender_array. 0 hides the icon, 1 shows the male drawable and 2
	 * the female one; any other value changes only the text. isProfileComplete likewise treats
	 * only values above 0 as set.
	 */
	final void updateGender() {
		int value = AccountPreferences.getGender(this);
		genderView.setText(getResources()
				.getStringArray(R.array.gender_array)[value]);
		switch (value) {
		case 0:
			genderIcon.setVisibility(View.GONE);
			genderIcon.setImageDrawable(null);
			break;
		case 1:
			genderIcon.setVisibility(View.VISIBLE);
			genderIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.male));
			break;
		case 2:
			genderIcon.setVisibility(View.VISIBLE);
			genderIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.female));
			break;
		}
	}

	/**
	 * Tips are numbered in a fixed order: avatar, nickname, gender, location, birthday, email,
	 * phone, password. Only shown tips use a number, so keys CHANGE_FACE and CHANGE_PWD give the
	 * avatar tip 1 and the password tip 2. PERFECT_INFO adds one tip for each missing gender,
	 * location or birthday value. Without PERFECT_INFO those three tips keep their current
	 * visibility, and the email and phone tips never show for a third-party login.
	 */
	void updateTaskTips() {
		// The set is built only once, so keys removed in onActivityResult are not brought back by
		// the same intent extra on a later resume.
		if (taskKeys == null && getIntent() != null
				&& getIntent().hasExtra(PERSONAL_KEY)) {
			ArrayList<String> values = getIntent().getStringArrayListExtra(
					PERSONAL_KEY);
			taskKeys = new HashSet<String>();
			for (String value : values) {
				taskKeys.add(value);
			}
		}

		int index = 0;
		if (taskKeys != null && taskKeys.contains(TASK_CHANGE_FACE)) {
			tipsAvatar.setVisibility(View.VISIBLE);
			tipsAvatar.setText(getString(R.string.task_title)
					+ (++index) + ":" + getString(R.string.task_person_head));
		} else {
			tipsAvatar.setVisibility(View.GONE);
		}

		if (taskKeys != null && taskKeys.contains(TASK_CHANGE_NICKNAME)) {
			tipsNickname.setVisibility(View.VISIBLE);
			tipsNickname.setText(getString(R.string.task_title)
					+ (++index) + ":" + getString(R.string.task_person_nickname));
		} else {
			tipsNickname.setVisibility(View.GONE);
		}
		if (taskKeys != null && taskKeys.contains(TASK_PERFECT_INFO)) {
			int gender = AccountPreferences.getGender(this);
			String province = AccountPreferences.getProvince(this), city = AccountPreferences
					.getCity(this);
			String birthday = AccountPreferences.getBirthday(this);
			if (gender == 0) {
				tipsGender.setVisibility(View.VISIBLE);
				tipsGender.setText(getString(R.string.task_title)
						+ (++index) + ":" + getString(R.string.task_persion_info));
			} else {
				tipsGender.setVisibility(View.GONE);
			}
			if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
				tipsLocation.setVisibility(View.VISIBLE);
				tipsLocation.setText(getString(R.string.task_title)
						+ (++index) + ":" + getString(R.string.task_persion_info));
			} else {
				tipsLocation.setVisibility(View.GONE);
			}
			if (TextUtils.isEmpty(birthday)) {
				tipsBirthday.setVisibility(View.VISIBLE);
				tipsBirthday.setText(getString(R.string.task_title)
						+ (++index) + ":" + getString(R.string.task_persion_info));
			} else {
				tipsBirthday.setVisibility(View.GONE);
			}
		}
		if (taskKeys != null && taskKeys.contains(TASK_BIND_MAIL)
				&& !AccountPreferences.isThirdPartLogin(this)) {// 绑定邮箱
			tipsEmail.setVisibility(View.VISIBLE);
			tipsEmail.setText(getString(R.string.task_title)
					+ (++index) + ":" + getString(R.string.task_bind_email));
		} else {
			tipsEmail.setVisibility(View.GONE);
		}
		if (taskKeys != null && taskKeys.contains(TASK_BIND_PHOME)
				&& !AccountPreferences.isThirdPartLogin(this)) {// 绑定手机
			tipsPhone.setVisibility(View.VISIBLE);
			tipsPhone.setText(getString(R.string.task_title)
					+ (++index) + ":" + getString(R.string.task_bind_phone));
		} else {
			tipsPhone.setVisibility(View.GONE);
		}

		if (taskKeys != null && taskKeys.contains(TASK_CHANGE_PWD)) {
			tipsPassword.setVisibility(View.VISIBLE);
			tipsPassword.setText(getString(R.string.task_title)
					+ (++index) + ":" + getString(R.string.task_modify_password));
		} else {
			tipsPassword.setVisibility(View.GONE);
		}

	}

	/**
	 * True only when gender is above 0 and province, city and birthday are all non-empty, the same
	 * conditions under which the PERFECT_INFO tips disappear.
	 */
	final boolean isProfileComplete() {
		int gender = AccountPreferences.getGender(this);
		String province = AccountPreferences.getProvince(this), city = AccountPreferences
				.getCity(this);
		String birthday = AccountPreferences.getBirthday(this);
		return gender > 0 && !TextUtils.isEmpty(province)
				&& !TextUtils.isEmpty(city) && !TextUtils.isEmpty(birthday);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// This request code returning hides the progress bar whatever its result.
		if (requestCode == 15658720) {
			progressBar.setVisibility(View.GONE);
		}
		// 裁剪返回后上传头像
		if (requestCode == 15658722) {
			// The upload is queued only for an OK result with data and an existing crop file;
			// every other outcome hides the bar, so the bar stays up only while the upload runs.
			if (resultCode == RESULT_OK && intent != null) {
				if (cropFile != null && cropFile.exists()) {
					ThreadPool.add(new AvatarUploadTask(this));
				} else {
					progressBar.setVisibility(View.GONE);
				}

			} else {
				progressBar.setVisibility(View.GONE);
			}
		}
		// Child screens report completion through the "isDone" extra. Removing the key here hides
		// its tip, because onResume runs after this and calls updateTaskTips.
		if (requestCode == 0x8886 && resultCode == RESULT_OK && intent != null) {// 修改密码
			boolean isDone = intent.getBooleanExtra("isDone", false);
			if (isDone && taskKeys != null && taskKeys.contains(TASK_CHANGE_PWD)) {
				taskKeys.remove(TASK_CHANGE_PWD);
			}
		}
		if (requestCode == 0x8885 && resultCode == RESULT_OK && intent != null) {// 绑定邮箱
			boolean isDone = intent.getBooleanExtra("isDone", false);
			if (isDone && taskKeys != null && taskKeys.contains(TASK_BIND_MAIL)) {
				taskKeys.remove(TASK_BIND_MAIL);
			}
		}
		if (requestCode == 0x8884 && resultCode == RESULT_OK && intent != null) {// 绑定手机
			boolean isDone = intent.getBooleanExtra("isDone", false);
			if (isDone && taskKeys != null && taskKeys.contains(TASK_BIND_PHOME)) {
				taskKeys.remove(TASK_BIND_PHOME);
			}
		}
	}

	/**
	 * While the nickname is being edited, back leaves edit mode without saving instead of closing
	 * the screen.
	 */
	@Override
	public void onBackPressed() {
		if (nickNameEdit.isFocusable()) {
			exitNicknameEdit();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_avatar:
		case R.id.iv_avatar:
		case R.id.tv_tips_avatar:
			chooseAvatar();
			break;
		// 昵称
		case R.id.layout_nick_name:
		case R.id.tv_tips_nickname:
		case R.id.et_nick_name:
			// Enters edit mode only when the save button is hidden, so repeated taps during an
			// edit do not reset the field.
			if (nickNameEditButton.getVisibility() == View.GONE) {
				nickNameEditButton.setVisibility(View.VISIBLE);
				nickNameArrow.setVisibility(View.GONE);
				// With no stored nickname the field holds the "set a nick name" prompt, which is
				// cleared so the user starts from empty.
				if (TextUtils.isEmpty(AccountPreferences
						.getNickName(this))) {
					nickNameEdit.setText("");
				}
				unlockNicknameField();
			}
			break;
		case R.id.tv_edit_nick_name:
			saveNickname();
			break;
		// 性别
		case R.id.layout_gender:
		case R.id.tv_tips_gender:
			showGenderPicker();
			break;
		// 地区
		case R.id.layout_location:
		case R.id.tv_tips_location:
			showLocationPicker();
			break;
		// 生日
		case R.id.layout_birthday:
		case R.id.tv_tips_birthday:
			showBirthdayPicker();
			break;
		// 绑定邮箱
		case R.id.layout_email:
		case R.id.tv_tips_email:
			// An already bound mail or phone row starts nothing; the result codes sent here are
			// the ones onActivityResult checks.
			if (!mailBound) {
				Intent intentMail = new Intent(this, BoundMailActivity.class);
				startActivityForResult(intentMail, 0x8885);
			}
			break;
		// 绑定手机号
		case R.id.layout_phone:
		case R.id.tv_tips_phone:
			if (!phoneBound) {
				Intent intentPhone = new Intent(this, BoundPhoneActivity.class);
				startActivityForResult(intentPhone, 0x8884);
			}
			break;
		// 修改密码
		case R.id.layout_password:
		case R.id.tv_tips_password:
			Intent intentPassword = new Intent(this,
					ResertPasswordActivity.class);
			startActivityForResult(intentPassword, 0x8886);
			break;
		case R.id.layout_vip:
            Intent intentVip = new Intent(this, VipActivity.class);
			Bundle extras = new Bundle();
			// The VIP screen is opened with "aid" set to "viptime".
			extras.putString("aid", "viptime");
			intentVip.putExtras(extras);
			this.startActivity(intentVip);
			break;
		case R.id.layout_money:
            Intent intentMoney = new Intent(this, MyPrivilegeActivity.class);
			Bundle mExtras = new Bundle();
			mExtras.putInt("MyPrivilegeActivity_Intent_Key", 1);
			intentMoney.putExtras(mExtras);
			this.startActivity(intentMoney);
			break;
		// 我的打赏
		case R.id.layout_reward:
			startActivity(new Intent(this, MyRewardActivity.class));
			break;
		// Logs out through the auth helper and then closes this screen.
		case R.id.tv_logout:
			PPTVAuth.logout(this);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_detail_activity);
		// Set before fillUserInfo because lockNicknameField calls into it; hideLogout is likewise
		// read before initViews.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if(getIntent().hasExtra("hide_logout")){
			hideLogout = getIntent().getBooleanExtra("hide_logout", false);
		}
		initViews();
		fillUserInfo();
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the pending task names when the activity is destroyed.
		if (taskKeys != null && !taskKeys.isEmpty()) {
			taskKeys.clear();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Account info reloads in the background on every resume, and tips and rows are redrawn so
		// results from child screens show up.
		ThreadPool.add(new AccountInfoLoader(this));
		updateTaskTips();
		updateAccountRows();
	}
}
