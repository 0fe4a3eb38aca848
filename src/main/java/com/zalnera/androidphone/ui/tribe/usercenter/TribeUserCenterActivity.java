/*
 * Shows the tribe user center for one user. onCreate takes that user from the "username" intent
 * extra, or else from the logged-in account when there is a login, and publishes it in the static
 * targetUsername, which the helper loaders and openMedalDetail read. initViews uses the "wo" title
 * when that user is the logged-in one and the "ta" title otherwise. Each onResume publishes this
 * instance's user again and starts the template container. Its UserCenterListCallback then puts
 * the built list into container and restores the scroll position that saveScrollPosition recorded.
 */
package com.zalnera.androidphone.ui.tribe.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.androidphone.layout.template.container.TemplateContainerImpl;
import com.zalnera.vas.gamecenter.R;

public class TribeUserCenterActivity extends BaseActivity {

    /**
     * This field is shared by every instance. onDestroy resets it to "" only if this instance set it
     * last, and onResume restores it from savedUsername, so destroying another instance does not
     * leave this one empty.
     */
    public static String targetUsername = "";
    /**
     * This instance's own user, kept so that the static value can be put back on resume.
     */
    private String savedUsername;
    /**
     * The instance whose user targetUsername now holds; only that instance clears the static value
     * in onDestroy.
     */
    private static TribeUserCenterActivity currentOwner;
    private Context activityContext;
    ViewGroup container;
    ListView listView;
    View loadingView;
    private TemplateContainerImpl templateContainer;
    int scrollPosition;
    int scrollOffset;

    private void initViews() {
        TextView titleTextView = (TextView) findViewById(R.id.tribe_title);
        if (targetUsername.equals(AccountPreferences
                .getUsername(activityContext))) {
            titleTextView.setText(R.string.tribe_usercenter_title_wo);
        } else {
            titleTextView.setText(R.string.tribe_usercenter_title_ta);
        }
        container = (ViewGroup) findViewById(R.id.container);
        loadingView = findViewById(R.id.loading);
    }

    private void loadTemplate() {
        // Built once per activity and reused, so each later resume restarts the same container.
        if (templateContainer == null) {
            templateContainer = new TemplateContainerImpl(this,
                    "app://aph.ixraren.com/v4/tribeusercenter", 43);
        }
        // The spinner shows only while container is empty, so on later resumes the old list stays
        // visible until the callback replaces it.
        if(container.getChildCount()==0){
            loadingView.setVisibility(View.VISIBLE);
        }
        templateContainer.start(new UserCenterListCallback(this));
    }

    /**
     * Records the first visible row and its top edge in pixels. For example, row 5 scrolled 12
     * pixels off the top gives 5 and -12. The offset is 0 when the list has no child rows, and
     * nothing changes when there is no list yet.
     */
    final void saveScrollPosition() {
        if (listView != null) {
            scrollPosition = listView.getFirstVisiblePosition();
            View v = listView.getChildAt(0);
            scrollOffset = (v == null) ? 0 : v.getTop();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        // Without the extra and without a login, targetUsername keeps whatever value it already
        // held.
        if (getIntent().hasExtra("username")) {
            targetUsername = getIntent().getStringExtra("username");
        } else {
            if (AccountPreferences.getLogin(activityContext)) {
                targetUsername = AccountPreferences
                        .getUsername(activityContext);
            }
        }
        savedUsername = targetUsername;
        currentOwner = this;
        setContentView(R.layout.tribe_user_center_activiy);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scrollPosition = 0;
        scrollOffset = 0;
        if (currentOwner == this) {
            currentOwner = null;
            targetUsername = "";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before loadTemplate because the loaders read the static user, which another instance
        // may have changed while this one was paused.
        targetUsername = savedUsername;
        currentOwner = this;
        loadTemplate();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
