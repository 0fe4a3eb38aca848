/*
 * Collects the first sign-up step. Single mode asks for a person's name; team mode asks for a team
 * name and a leader name. Both modes also need a photo, a birthday and a city, and all of it is
 * stored in the SingUpDataManager singleton. The mode comes from an intent extra and decides which
 * layout and which progress bar are used. Tapping either avatar disables both, shows the progress
 * bar and starts the inherited pickImage flow with this activity as the ResultListener; onSuccess,
 * onFail, onCancel and a non-OK activity result re-enable them. submit checks the photo, the name
 * fields, the birthday and the city in that order, prompts for the first one missing, and
 * otherwise opens RegisterStepTwoActivity.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.ui.usercenter.AddressPickerDialog;
import com.zalnera.androidphone.ui.usercenter.BirthPickerDialog;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.R;

public class RegisterStepOneActivity extends PickViewActivity implements ResultListener,
        View.OnClickListener
{
    private RelativeLayout personalLayout;
    private RelativeLayout groupLayout;
    private RelativeLayout leaderMarkLayout;
    private AsyncImageView personalAvatar;
    private EditText teamNameInput;
    private AsyncImageView teamAvatar;
    private EditText nameInput;
    private RadioGroup sexGroup;
    RadioButton manRadio;
    RadioButton womanRadio;
    TextView birthView;
    TextView addressView;
    private TextView nextButton;
    /**
     * Starts as SINGLE; readMode replaces it from the launching intent.
     */
    private SingupType mode = SingupType.SINGLE;
    
    /**
     * Fetched in initialize before initViews, which uses it to show the keyboard.
     */
    InputMethodManager inputMethodManager;
    /**
     * Picked in initViews by the manager's sign-up type, so readMode must store that type first.
     */
    private View progressBar;
    /**
     * Takes focus after every activity result.
     */
    private EditText bugInput;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		if (!AccountPreferences.getLogin(this)) {
			Toast.makeText(this, "请先登录", 2000).show();
			finish();
        }
        setContentView(R.layout.sing_up_step_one);
        initialize();
        
    }

    private void initialize()
    {
    	// The reset comes before readMode, so leftover data from an earlier sign-up is cleared and
    	// the new mode is then stored on a clean slate.
    	SingUpDataManager.getInstance(this).reset();
        readMode();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
    }

    /**
     * Any code other than TEAM's, including a missing extra, yields SINGLE. With a null intent,
     * mode stays SINGLE and the manager's type is not set.
     */
    private void readMode()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            int type = intent.getIntExtra(SingUpDataManager.PLAY_MODE_KEY,
                    SingupType.SINGLE.getCode());
            if (SingupType.TEAM.getCode() == type)
            {
                mode = SingupType.TEAM;
            }
            else
            {
                mode = SingupType.SINGLE;
            }
            SingUpDataManager.getInstance(this).setSingupType(mode);
        }
    }

    private void initViews()
    {
        personalLayout = (RelativeLayout) findViewById(R.id.personal_relative);
        groupLayout = (RelativeLayout) findViewById(R.id.group_relative);
        leaderMarkLayout = (RelativeLayout) findViewById(R.id.leader_mark);
        personalAvatar = (AsyncImageView) findViewById(R.id.personal_avater);
        teamNameInput = (EditText) findViewById(R.id.tname);
        teamAvatar = (AsyncImageView) findViewById(R.id.tavater);
        nameInput = (EditText) findViewById(R.id.name_input);
        sexGroup = (RadioGroup) findViewById(R.id.sex_input);
        manRadio = (RadioButton) findViewById(R.id.man);
        womanRadio = (RadioButton) findViewById(R.id.woman);
        birthView = (TextView) findViewById(R.id.birth_input);
        addressView = (TextView) findViewById(R.id.address_input);
        nextButton = (TextView) findViewById(R.id.next);
        this.bugInput = (EditText) findViewById(R.id.bug_input);
        if(SingUpDataManager.getInstance(this).getSingupType() == SingupType.SINGLE)
        {
            progressBar = findViewById(R.id.pb);
        }
        else
        {
            progressBar = findViewById(R.id.pb_t);
        }
        
        // Converts 10 dp to pixels, for example 20 px at a density of 2.0, and uses it as the left
        // padding of both radio buttons.
        int padding = DisplayUtil.dip2px(this, 10);
        manRadio.setPadding(padding, 0, 0, 0);
        womanRadio.setPadding(padding, 0, 0, 0);
        AppHelper.requestParentLayout(manRadio);
        AppHelper.requestParentLayout(womanRadio);
        // Each mode shows its own layout and puts focus and the soft keyboard on its first text
        // field.
        if (mode == SingupType.SINGLE) // 单人
        {
            personalLayout.setVisibility(View.VISIBLE);
            groupLayout.setVisibility(View.GONE);
            leaderMarkLayout.setVisibility(View.GONE);
            nameInput.requestFocus();
            inputMethodManager.showSoftInput(nameInput, InputMethodManager.SHOW_IMPLICIT);
        }
        else if (mode == SingupType.TEAM) // 团队
        {
            groupLayout.setVisibility(View.VISIBLE);
            leaderMarkLayout.setVisibility(View.VISIBLE);
            personalLayout.setVisibility(View.GONE);
            teamNameInput.requestFocus();
            inputMethodManager.showSoftInput(teamNameInput, InputMethodManager.SHOW_IMPLICIT);
        }
        bindListeners();
        // Only warns; the screen stays usable without a network.
        if(!NetworkUtils.isNetworkAvailable(getApplicationContext()))
        {
            Toast.makeText(getApplicationContext(), R.string.network_error,
                    Toast.LENGTH_SHORT).show();
        }
    }
    
    private void bindListeners() {
        teamNameInput.setOnFocusChangeListener(new StepOneFocusListener(this));
        nameInput.setOnFocusChangeListener(new StepOneSecondFocusListener(this));
        sexGroup.setOnCheckedChangeListener(new GenderCheckedListener(this));
        teamAvatar.setOnClickListener(this);
        personalAvatar.setOnClickListener(this);
        birthView.setOnClickListener(this);
        addressView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }
   
    private void showAddressPicker()
    {
        AddressPickerDialog dialog = new AddressPickerDialog(this);
        dialog.setOnPickListener(new NameInputCallback(this));
        dialog.show();
    }

    private void showBirthPicker()
    {
        BirthPickerDialog dialog = new BirthPickerDialog(this);
        dialog.setOnPickListener(new BirthdayPickedCallback(this));
        dialog.show();
    }
    
    /**
     * The uploaded photo URL is checked first, and the message depends on the sign-up type. Each
     * failed check shows a toast and stops, so only the first missing item is reported.
     */
    private void submit()
    {
        if(TextUtils.isEmpty(SingUpDataManager.getInstance(this).getPicUrl()))
        {
            if (SingUpDataManager.getInstance(this).getSingupType() == SingupType.SINGLE)
            {
                Toast.makeText(RegisterStepOneActivity.this, "您必须上传本人真实照片", Toast.LENGTH_SHORT)
                        .show();
            }
            else
            {
                Toast.makeText(RegisterStepOneActivity.this, "您必须上传组合真实照片", Toast.LENGTH_SHORT)
                        .show();
            }
            return;
        }

        if (mode == SingupType.SINGLE) // 单人
        {
            // The trimmed text is stored before the check, so a name of only spaces counts as
            // empty.
            Editable nameInputText = nameInput.getEditableText();
            if (nameInputText != null)
            {
                SingUpDataManager.getInstance(RegisterStepOneActivity.this).setSingleName(
                        nameInputText.toString().trim());
            }
            if (TextUtils.isEmpty(SingUpDataManager.getInstance(RegisterStepOneActivity.this).getSingleName()))
            {
                // 提示去填写姓名
                Toast.makeText(RegisterStepOneActivity.this, "请先填写您的真实姓名", 2000).show();
                return;
            }
        }
        else if (mode == SingupType.TEAM) // 团队
        {
            Editable teamInputText = teamNameInput.getEditableText();
            if (teamInputText != null)
            {
                SingUpDataManager.getInstance(RegisterStepOneActivity.this).setTeamName(
                        teamInputText.toString().trim());
            }
            if (TextUtils.isEmpty(SingUpDataManager.getInstance(RegisterStepOneActivity.this).getTeamName()))
            {
                // 提示去填写组合名称
                Toast.makeText(RegisterStepOneActivity.this, "请先填写组合名称", 2000).show();
                return;
            }
            // In team mode, nameInput holds the leader's name.
            Editable teamLeaderText = nameInput.getEditableText();
            if (teamLeaderText != null)
            {
                SingUpDataManager.getInstance(RegisterStepOneActivity.this).setLeaderName(
                        teamLeaderText.toString().trim());
            }
            if (TextUtils.isEmpty(SingUpDataManager.getInstance(RegisterStepOneActivity.this).getLeaderName()))
            {
                // 提示去填写队长姓名
                Toast.makeText(RegisterStepOneActivity.this, "请先填写队长的真实姓名", 2000).show();
                return;
            }
        }

        // Birthday and city are read from the manager, not from a text field.
        if (TextUtils.isEmpty(SingUpDataManager.getInstance(RegisterStepOneActivity.this).getBirthday()))
        {
            // 提示去填写生日
            Toast.makeText(RegisterStepOneActivity.this, "请先选择您的生日", 2000).show();
        }
        else if (TextUtils.isEmpty(SingUpDataManager.getInstance(RegisterStepOneActivity.this).getAddress()))
        {
            // 提示去选择常住城市
            Toast.makeText(RegisterStepOneActivity.this, "请先选择您的常住城市", 2000).show();
        }
        else
        {
            // Reached only when the photo, the names for the mode, the birthday and the city are
            // all present.
            startActivity(new Intent(this,RegisterStepTwoActivity.class));
        }
        
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears the shared sign-up data when this screen is destroyed.
        SingUpDataManager.getInstance(this).reset();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled gallery or crop result hides the progress bar and re-enables the avatars.
        // After an OK result they stay disabled until a ResultListener callback runs.
        if(resultCode != Activity.RESULT_OK) {
	        progressBar.setVisibility(View.GONE);
	    	teamAvatar.setEnabled(true);
	        personalAvatar.setEnabled(true);
        }
        bugInput.requestFocus();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    public void onClick(View v)
    {
    	if(v == null) {
    		return;
    	}
        switch (v.getId())
        {
            case R.id.birth_input:
                showBirthPicker();
                break;
            case R.id.address_input:
                showAddressPicker();
                break;
            case R.id.next:
                submit();
                break;

            case R.id.personal_avater:
            case R.id.tavater:
            	// Both avatars are disabled so that a second pick cannot start while one is
            	// running. The offline branch re-enables them at once.
            	teamAvatar.setEnabled(false);
            	personalAvatar.setEnabled(false);
            	if(!NetworkUtils.isNetworkAvailable(getApplicationContext()))
                {
                    Toast.makeText(getApplicationContext(), R.string.network_error,
                            Toast.LENGTH_SHORT).show();
                    teamAvatar.setEnabled(true);
                	personalAvatar.setEnabled(true);
                    return;
                }
            	progressBar.setVisibility(View.VISIBLE);
            	// Asks for 300x300, the largest size pickImage allows; this activity receives the
            	// upload result.
            	pickImage("yccm_pic", 300, 300, this);
                break;

        }
    }

    @Override
    public void onCancel()
    {
    	teamAvatar.setEnabled(true);
    	personalAvatar.setEnabled(true);
    }

    @Override
    public void onFail(int errCode, String msg)
    {
    	progressBar.setVisibility(View.GONE);	
    	// The avatars are re-enabled in both branches.
    	if(!NetworkUtils.isNetworkAvailable(getApplicationContext()))
        {
            Toast.makeText(getApplicationContext(), R.string.network_error,
                    Toast.LENGTH_SHORT).show();
            teamAvatar.setEnabled(true);
            personalAvatar.setEnabled(true);
        } else {
        	Toast.makeText(RegisterStepOneActivity.this, "照片上传失败，请重新上传", Toast.LENGTH_SHORT).show();
        	teamAvatar.setEnabled(true);
        	personalAvatar.setEnabled(true);
        }	
        
    }

    /**
     * An empty pic keeps any earlier URL, so submit goes on rejecting until a URL is stored. A
     * non-empty one is saved and shown on the avatar for the current mode.
     */
    @Override
    public void onSuccess(String pic)
    {
    	progressBar.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(pic))
        {
            SingUpDataManager.getInstance(this).setPicUrl(pic);
            if(mode == SingupType.SINGLE) {
            	personalAvatar.setImageUrl(pic, R.drawable.avatar_online_sign);
            } else if(mode == SingupType.TEAM) {
            	teamAvatar.setImageUrl(pic, R.drawable.avatar_online_sign);
            }
        }
        
        // The avatars are re-enabled whether or not a URL came back.
        teamAvatar.setEnabled(true);
    	personalAvatar.setEnabled(true);
        
    }

}
