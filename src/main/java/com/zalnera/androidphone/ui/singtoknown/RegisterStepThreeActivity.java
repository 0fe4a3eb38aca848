/*
 * Third sign-up step: the user picks an identity document type, enters its number and accepts the
 * contest protocol, and then the full sign-up data is submitted. Every value is read from and
 * written to the shared SingUpDataManager instance, so earlier steps and this screen see the same
 * state. initViews restores the saved agreement, document type and number before it binds
 * listeners. onClick sends the next button to validateAndSubmit, the type button to the picker and
 * the go button to a help page. validateAndSubmit saves the typed number, runs its checks in
 * order, shows the progress overlay and queues a RegisterSubmitTask on ThreadPool;
 * buildRegisterParams turns the manager's state into a Bundle of request fields.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.vas.gamecenter.CategoryWebActivity;
import com.zalnera.vas.gamecenter.R;

import java.net.URLEncoder;

public class RegisterStepThreeActivity extends BaseActivity implements
        View.OnClickListener {

    View progressLayout;

    TextView typeNameView;

    InputMethodManager inputMethodManager;

    /**
     * Built during construction with this activity as its argument, so background work has a way
     * back to this screen.
     */
    Handler handler = new RegisterResultHandler(this);

    /**
     * Checked last in validateAndSubmit; initViews seeds it from the stored protocol flag so that
     * it matches the toggle's initial state.
     */
    boolean agreed = false;

    private ImageButton goButton;

    private EditText numInput;
    
    private ImageButton typeSelButton;

    private ToggleButton agreeButton;

    /**
     * Starts as personal ID, but refreshCardType overwrites it from the manager; validateAndSubmit
     * uses it to decide whether the 15/18-length check applies.
     */
    PaperType cardType = PaperType.PERSONAL_ID;

    private TextView nextButton;

    /**
     * Maps a picker position to a document type: 0 gives personal ID, 1 gives passport, and any
     * other index returns null.
     */
    PaperType cardTypeFromIndex(int index) {
        PaperType result = null;
        switch (index) {
            case 0:
                result = PaperType.PERSONAL_ID;
                break;
            case 1:
                result = PaperType.PASSPORT_ID;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * The views must be looked up before refreshCardType and bindListeners use them. The network
     * warning only informs the user and does not stop the screen from loading.
     */
    private void initViews() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        typeNameView = (TextView)findViewById(R.id.type_name);
        typeSelButton = (ImageButton)findViewById(R.id.type_sel);
        numInput = (EditText) findViewById(R.id.num_input);
        agreeButton = (ToggleButton) findViewById(R.id.agree_btn);
        nextButton = (TextView) findViewById(R.id.next);
        goButton = (ImageButton) findViewById(R.id.go);
        progressLayout = findViewById(R.id.progress_layout);
        // Hidden at start; startRegisterRequest makes it visible when a submission begins.
        progressLayout.setVisibility(View.GONE);
        agreeButton.setChecked(SingUpDataManager.getInstance(this)
                .isProtocolSuccess());
        agreed = SingUpDataManager.getInstance(this).isProtocolSuccess();
        // Converts 5 dip to pixels so that the left padding scales with screen density.
        agreeButton.setPadding(DisplayUtil.dip2px(this, 5), 0, 0, 0);
        scrollToView(goButton);
        
        refreshCardType();
        
        bindListeners();
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(
                    getApplicationContext(),
                    R.string.network_error, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Posting to the parent's message queue defers the TouchAreaExpander2 work until after the
     * current layout pass; a view with no parent is skipped.
     */
    private void scrollToView(final View view) {

        final View parent = (View) view.getParent();

        if (parent != null) {
            parent.post(new TouchAreaExpander2(this, view));
        }
    }

    /**
     * Checks only the length, never the characters: any 15- or 18-character string passes, while a
     * 16-character one or an empty string fails.
     */
    private boolean isValidIdNumber(String input) {
        if (!TextUtils.isEmpty(input)
                && (input.length() == 15 || input.length() == 18))
            return true;
        return false;
    }
    
    /**
     * Sets the label from the stored type and then overrides it. If the current name is 2 to 20
     * Latin letters or spaces, the type button is hidden and passport is forced and stored.
     * cardType is synced last so it reflects that forced value.
     */
    private void refreshCardType(){
        if (SingUpDataManager.getInstance(this).getPaperType()==PaperType.PERSONAL_ID){
            typeNameView.setText("身份证");
        }else if (SingUpDataManager.getInstance(this).getPaperType()==PaperType.PASSPORT_ID){
            typeNameView.setText("护照");
        }
        
        // a name in Latin letters only allows a passport
        if (isValidName(currentName())){
            typeSelButton.setVisibility(View.GONE);
            typeNameView.setText("护照");
            SingUpDataManager.getInstance(this).setPaperType(PaperType.PASSPORT_ID);
        }
        // Restores a number kept by saveNameInput during an earlier onPause, so leaving and
        // returning does not lose the input.
        if (!TextUtils.isEmpty( SingUpDataManager.getInstance(this).getPaperNum())){
            numInput.setText(
                    SingUpDataManager.getInstance(this).getPaperNum()
                    );
        }
        cardType = SingUpDataManager.getInstance(this).getPaperType();
    }

    /**
     * The whole string must be 2 to 20 characters from a-z, A-Z or space: "Ab Cd" passes, "A" is
     * too short, and any other character fails the match.
     */
    private boolean isValidName(String input) {
        if (!TextUtils.isEmpty(input) && input.matches("(^[a-zA-Z ]{2,20}$)"))
            return true;
        return false;
    }

    private void bindListeners() {
        agreeButton.setOnCheckedChangeListener(
                new AgreementCheckListener(this));
        numInput.setOnFocusChangeListener(new StepThreeFocusListener(this));
        goButton.setOnClickListener(this);
        typeSelButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    private void showCardTypePicker() {
        IdTypePicker picker = new IdTypePicker(this);
        picker.setPickListener(new AreaPickedListener(this));
        picker.show();
    }

    /**
     * The overlay is shown before the task is queued, so it is already visible while the request
     * runs.
     */
    private void startRegisterRequest() {
        progressLayout.setVisibility(View.VISIBLE);
        ThreadPool.add(new RegisterSubmitTask(this));
    }

    private final String helpUrl = "http://sing.example/app/help/?type=app";

    /**
     * Stores the trimmed text of the number field in the manager; onPause and validateAndSubmit
     * both call it, so the stored number always follows the field.
     */
    private void saveNameInput() {
        Editable namePhone = numInput.getEditableText();
        if (namePhone != null) {
            String str = namePhone.toString().trim();
            SingUpDataManager.getInstance(this).setPaperNum(str);
        }

    }

    /**
     * validate the inputs and submit
     * 
     */
    private void validateAndSubmit() {
        // Saving first lets the empty-number check below read what is currently typed. Each failed
        // check shows a toast and ends the method, so only the first problem is reported.
        saveNameInput();
        if (SingUpDataManager.getInstance(this).getSingupType() == SingupType.SINGLE
                && TextUtils.isEmpty(SingUpDataManager.getInstance(this)
                        .getSingleName())) {
            Toast.makeText(this, "姓名为空，请返回第一步修改您的姓名", 2000).show();
        } else if (SingUpDataManager.getInstance(this).getSingupType() == SingupType.TEAM
                && TextUtils.isEmpty(SingUpDataManager.getInstance(this)
                        .getLeaderName())) {
            Toast.makeText(this, "姓名为空，请返回第一步修改您的姓名", 2000).show();
        } else if (TextUtils.isEmpty( SingUpDataManager.getInstance(this).getPaperNum()) ) {
            Toast.makeText(this, "请填写您的证件号码", 2000).show();
        } else if (cardType == PaperType.PERSONAL_ID
                && numInput.getText() != null
                && !isValidIdNumber(numInput.getText().toString().trim())) {
            Toast.makeText(this, "请输入合法的身份证号", Toast.LENGTH_SHORT).show();
        } else if (!agreed) {
            Toast.makeText(this, "请阅读并同意比赛协议", 2000).show();
        } else {
            // The keyboard is hidden before the overlay appears so it does not cover the progress
            // view.
            inputMethodManager.hideSoftInputFromWindow(
                    numInput.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            startRegisterRequest();
        }
    }

    /**
     * Adds each field only when its value is non-empty. Names, address, birthday, photo and team
     * name are URL-encoded, while phone, card number and check code are sent as they are. Enum
     * values are sent as their getCode numbers in string form. Any exception is logged, and the
     * bundle built up to that point is returned.
     */
    final Bundle buildRegisterParams() {
        final Bundle params = new Bundle();
        final SingUpDataManager manager = SingUpDataManager.getInstance(this);

        try {
            if (SingUpDataManager.getInstance(this).getSingupType() == SingupType.SINGLE) {
                if (!TextUtils.isEmpty(manager.getSingleName())) {
                    params.putString("cname", 
                            URLEncoder.encode(manager.getSingleName()));
                }
            } else if (SingUpDataManager.getInstance(this).getSingupType() == SingupType.TEAM) {
                if (!TextUtils.isEmpty(manager.getLeaderName())) {
                    params.putString("cname", 
                            URLEncoder.encode(manager.getLeaderName()));
                }
            }
            if (!TextUtils.isEmpty(manager.getPhoneNum())) {
                params.putString("phone", manager.getPhoneNum());
            }
            if (!TextUtils.isEmpty(manager.getAddress())) {
                params.putString("address", 
                        URLEncoder.encode(manager.getAddress()));
            }

            // ct stays empty when no type is stored, so the card_type key is left out instead of
            // being sent as "null".
            String ct = "";
            if (manager.getPaperType() != null) {
                ct = "" + manager.getPaperType().getCode();
            }
            if (!TextUtils.isEmpty(ct)) {
                params.putString("card_type", ct);
            }
            if (!TextUtils.isEmpty(manager.getBirthday())) {
                params.putString("bday", 
                        URLEncoder.encode(manager.getBirthday()));
            }
            if (!TextUtils.isEmpty(manager.getPaperNum())) {
                params.putString("card", manager.getPaperNum());
            }
            String sex = "";
            if (SingUpDataManager.getInstance(this).getSex() != null) {
                sex = "" + manager.getSex().getCode();
            }
            if (!TextUtils.isEmpty(sex)) {
                params.putString("sex", sex);
            }
            if (!TextUtils.isEmpty(manager.getPicUrl())) {
                params.putString("photo", 
                        URLEncoder.encode(manager.getPicUrl()));
            }
            if (!TextUtils.isEmpty(manager.getCheckCode())) {
                params.putString("phonetoken", manager.getCheckCode());
            }
            String it = "";
            if (manager.getSingupType() != null) {
                it = "" + manager.getSingupType().getCode();
            }
            if (!TextUtils.isEmpty(it)) {
                params.putString("isgroup", "" + manager.getSingupType().getCode());
            }
            // g_name is sent only for team sign-ups that have a team name.
            if (manager.getSingupType() == SingupType.TEAM
                    && !TextUtils.isEmpty(manager.getTeamName())) {
                params.putString("g_name", 
                        URLEncoder.encode(manager.getTeamName()));
            }
        } catch (Exception e) {
            LogUtils.error("sing error");
        }

        return params;
    }

    /**
     * Returns the single name for single sign-ups and the leader name for team sign-ups, and ""
     * when neither type is set; callers use TextUtils.isEmpty, which also accepts null.
     */
    private String currentName() {
        String nm = "";
        if (SingUpDataManager.getInstance(this).getSingupType() == SingupType.SINGLE) {
            nm = SingUpDataManager.getInstance(this).getSingleName();
        } else if (SingUpDataManager.getInstance(this).getSingupType() == SingupType.TEAM) {
            nm = SingUpDataManager.getInstance(this).getLeaderName();
        }

        return nm;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
            
                case R.id.next:
                    // The network check runs before validation, so an offline tap never reaches
                    // validateAndSubmit.
                    if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        Toast.makeText(
                                getApplicationContext(),
                                R.string.network_error, Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        validateAndSubmit();
                    }
                    break;
                case R.id.type_sel:
                    showCardTypePicker();
                    break;
                // Opens the help page in CategoryWebActivity by passing a CategoryInfo, which
                // holds the URL, under the "_type" extra.
                case R.id.go:
                    CategoryInfo categoryInfo = new CategoryInfo();
                    categoryInfo.url = helpUrl;
                    // 网页地址
                    Intent intent = new Intent(this, CategoryWebActivity.class);
                    intent.putExtra("_type", categoryInfo);
                    startActivity(intent);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sing_up_step_three);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the typed number in the manager whenever the screen leaves the foreground.
        saveNameInput();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
