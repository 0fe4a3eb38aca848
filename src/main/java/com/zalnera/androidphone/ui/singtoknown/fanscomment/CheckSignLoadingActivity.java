package com.zalnera.androidphone.ui.singtoknown.fanscomment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.category.CategoryJumper;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Opened by the user centre's contest module while the user is not known to have signed up
 * (extras item = ActionParams, view_from). Asks the contest server whether the logged-in user has
 * signed up; a signed-up user goes to the contest space page (and is remembered), anyone else
 * follows the module's own link (the sign-up).
 */
public class CheckSignLoadingActivity extends BaseActivity {

    static final String CHECK_URL = "http://api.sing.example/api/checksign";
    static final String SPACE_LINK = "app://aph.app.example/v4/activity/web?activity=singtofame&url=";

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zalnera.vas.gamecenter.R.layout.player_progress_dialog);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean signed = checkSigned();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        open(signed);
                    }
                });
            }
        }).start();
    }

    boolean checkSigned() {
        Bundle params = new Bundle();
        params.putString("username", AccountPreferences.getUsername(this));
        params.putString("platform", "aph");
        try {
            BaseLocalModel model = HttpUtils.httpGet(CHECK_URL, params, DataService.get(this).getTokenHeader());
            if (model != null && model.getErrorCode() == 200) {
                return new JSONObject(model.getData()).optInt("status") == 1;
            }
        } catch (Exception e) {
            LogUtils.error("check sign: " + e);
        }
        return false;
    }

    void open(boolean signed) {
        if (isFinishing()) {
            return;
        }
        ActionParams params = (ActionParams) getIntent().getSerializableExtra("item");
        if (params == null) {
            params = new ActionParams();
        }
        if (signed) {
            AccountPreferences.putUserHasSignUp(this, true);
            params.link = SPACE_LINK + URLEncoder.encode("http://space.video.example/?type=app");
        }
        CategoryJumper.openItem(this, params, getIntent().getIntExtra("view_from", 43));
        finish();
    }
}
