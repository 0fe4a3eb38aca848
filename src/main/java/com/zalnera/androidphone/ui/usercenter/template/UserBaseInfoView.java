/*
 * Renders the user-center profile header, which shows avatar, name, VIP marks, level, points and a
 * sign button, and routes taps to the matching screens. bindData inflates the layout and stores a
 * UserBaseInfoHolder as the tag of the inflated root. refreshData, refreshSignState and
 * refreshLevelAndScore find that holder through child 0, so they change nothing before inflation.
 * refreshData keeps the bound UserCenterInfo in userInfo for later sign updates. Most open methods
 * first call checkLogin, which starts login and returns false when the user is logged out.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.androidphone.layout.template.views.BaseView;
import com.zalnera.androidphone.ui.SettingsActivity;
import com.zalnera.androidphone.ui.login.UserGradeManager;
import com.zalnera.androidphone.ui.usercenter.MyScoreActivity;
import com.zalnera.androidphone.ui.usercenter.PersonalDetailActivity;
import com.zalnera.androidphone.ui.usercenter.SignActivity;
import com.zalnera.androidphone.ui.usercenter.UserLevelActivity;
import com.zalnera.androidphone.ui.usercenter.vip.VipActivity;
import com.zalnera.androidphone.ui.common.request.RequestTask;
import com.zalnera.vas.gamecenter.R;

import java.util.Date;
import java.util.List;

public class UserBaseInfoView extends BaseView {

    Context context;

    UserGradeManager loginHelper;

    /**
     * Messages are handled by UserBaseInfoHandler; this view sends what 1 whenever a request finds
     * no network.
     */
    Handler handler = new Handler(new UserBaseInfoHandler(this));

    boolean loaded2 = false;


    /**
     * Set by refreshData from the bound model; refreshSignState and markTodaySigned read and
     * change it afterwards.
     */
    UserCenterInfo userInfo;
    /** set while a daily sign request runs, so a second tap sends nothing */
    boolean isSigning = false;

    public UserBaseInfoView(Context context,String ref) {
        super(context,ref);
        this.context = context;
        loginHelper = UserGradeManager.getInstance(context);
    }

    /**
     * Inflates without attaching and then adds the view, so the profile root becomes child 0; the
     * holder kept in its tag is how every later refresh reaches the widgets.
     */
    public void inflateView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View baseInfoView =  inflater.inflate(R.layout.user_center_profile_new, this, false);

        UserBaseInfoHolder  holder = new UserBaseInfoHolder(this);
        holder.avatar = (AsyncImageView)baseInfoView.findViewById(R.id.avatar);
        holder.avatarMask = (TextView )baseInfoView.findViewById(R.id.avatar_mask);
        holder.unloginInfoWrapper =  baseInfoView.findViewById(R.id.unlogin_info_wraper);
        holder.loginInfoWrapper =  (ViewGroup)baseInfoView.findViewById(R.id.login_info_wraper);
        holder.username = (TextView)baseInfoView.findViewById(R.id.username);
        holder.vipIcon = (ImageView)baseInfoView.findViewById(R.id.isVip);
        holder.yearVipIcon = (ImageView)baseInfoView.findViewById(R.id.isYearVip);
        holder.userLevel = (TextView)baseInfoView.findViewById(R.id.user_level);
        holder.userScore = (TextView)baseInfoView.findViewById(R.id.user_score);
        holder.settingsButton =  baseInfoView.findViewById(R.id.user_settings);
        holder.buyVipButton =  baseInfoView.findViewById(R.id.buy_vip_btn);
        holder.buyVipText = (TextView ) baseInfoView.findViewById(R.id.buy_vip_text);
        holder.signButton =  baseInfoView.findViewById(R.id.sign_btn);
        holder.signButtonText = (TextView) baseInfoView.findViewById(R.id.sign_btn_text);

        baseInfoView.setTag(holder);
        addView(baseInfoView);
    }

    @Override
    public void bindData(BaseModel model) {
        // Inflation must come first, because refreshData does nothing while getChildAt(0) is null.
        inflateView();
        refreshData(model);
    }

    @Override
    public void bindDataList(List<? extends BaseModel> dataList) {

    }



    /**
     * No network sends message 1 instead of a request; otherwise the request runs on ThreadPool
     * and reports to SignInfoCallback.
     */
    final void requestSignData() {
        boolean isNetAvaiable = NetworkUtils.isNetworkAvailable(context);
        if (!isNetAvaiable) {
            handler.sendEmptyMessage(1);
        } else {
            RequestTask request = new RequestTask("");
            request.setCallback(new SignInfoCallback(this));
            ThreadPool.add(request);
        }
    }

    /**
     * When logged out, checkLogin starts the login flow and nothing is queued on this call.
     */
    final void requestUserData() {
        if(checkLogin()) {
            boolean isNetAvaiable = NetworkUtils.isNetworkAvailable(context);
            if (!isNetAvaiable) {
                handler.sendEmptyMessage(1);
            } else {
                RequestTask request = new RequestTask("");
                request.setCallback(new DailyPcardCallback(this));
                ThreadPool.add(request);
            }
        }
    }

    /**
     * The signed label shows only when userInfo exists and isBindingRequired() is true; with no
     * bound info the plain sign label shows.
     */
    final void refreshSignState() {
        View parent = getChildAt(0);
        if (parent != null) {
            UserBaseInfoHolder _infoHolder = (UserBaseInfoHolder) parent.getTag();
            if (userInfo != null && userInfo.isBindingRequired()) {
                _infoHolder.signButtonText.setText(R.string.usercenter_has_signed);
            } else {
                _infoHolder.signButtonText.setText(R.string.sign);
            }
        }
    }

     /**
      * Treats userInfo's id string as one character per day of the month: on the 5th the index is
      * 4, and a '0' there becomes '1'. A string shorter than today's index, or a character that is
      * already not '0', leaves it unchanged.
      */
     final void markTodaySigned() {
        if (userInfo != null && userInfo.getUserId() != null) {
            int index = new Date().getDate() - 1;
            String sign = userInfo.getUserId();
            if (sign.length() > index) {
                if (sign.charAt(index) == '0') {
                    StringBuffer sb = new StringBuffer(sign);
                    sb.setCharAt(index, '1');
                    userInfo.setUserId(sb.toString());
                }
            }
        }
    }

     /**
      * Reads level and points from loginHelper rather than from userInfo; any failure, such as a
      * tag that is not a holder, is logged instead of thrown.
      */
     final void refreshLevelAndScore() {
        try {
            View parent = getChildAt(0);
            if (parent != null && loginHelper != null) {
                UserBaseInfoHolder _infoHolder = (UserBaseInfoHolder) parent.getTag();
                _infoHolder.userLevel.setText("等级：LV" + loginHelper.getGrade());
                _infoHolder.userScore.setText("积分：" + loginHelper.getAvailablePoints());
            }
        } catch (Exception e) {
            LogUtils.error(""+e);
        }
    }

    /**
     * 检查登录状态，如果未登录启动登录
     *
     * @return<code>true</code>已经登录，否则<code>false</code>
     */
     final boolean checkLogin() {
        // When logged out this starts login and logs a usercenter_login event, yet still returns
        // false, so callers skip their action on this call.
        boolean isLogined = AccountPreferences.getLogin(context);
        if (!isLogined) {
            PPTVAuth.login(context, new AuthListener(this));
            BipManager.onEvent(context, "usercenter_login", BipManager.EventType.mv
                    , "app://aph.ixraren.com/v4/usercenter");
        }
        return isLogined;
    }




    /**
     * Passes the signed flag and sign record to SignActivity as extras.
     */
    public void openSign(boolean isSigned,String date) {
        if(checkLogin()){
            Intent intent = new Intent(context, SignActivity.class);
            intent.putExtra("EXTRA_IS_SIGNED", isSigned);
            intent.putExtra("EXTRA_SIGN_RECORD", date);
            context.startActivity(intent);
            BipManager.onEvent(context,"usercenter_register", BipManager.EventType.mv,
                    "app://aph.ixraren.com/v4/usercenter/attendance");
        }
    }

    @Override
    public void refreshData(BaseModel model) {
        View baseInfoView = null;
        baseInfoView=getChildAt(0);
        if (baseInfoView!=null) {
            if(model!=null){
                // The model must be an OverlapItem, or the cast throws; nothing changes unless its
                // first data entry is a UserCenterInfo.
                OverlapItem item = (OverlapItem) model;
                List<? extends BaseModel> list = item.dataList;
                if (list != null && !list.isEmpty() && list.get(0) instanceof UserCenterInfo) {
                    UserBaseInfoHolder  holder = (UserBaseInfoHolder) baseInfoView.getTag();
                    UserCenterInfo info = (UserCenterInfo) list.get(0);
                    userInfo = info;
                    if (info.isLoggedIn()) {
                        holder.unloginInfoWrapper.setVisibility(View.GONE);
                        holder.loginInfoWrapper.setVisibility(View.VISIBLE);
                        //头像
                        String url = info.getAvatarUrl();
                        // An empty avatar URL leaves the current image as it is.
                        if (!TextUtils.isEmpty(url)) {
                            // Status 0 shows the pending avatar under a mask; any other status
                            // shows the approved avatar.
                            if (info.avatarStatus == 0) {
                                holder.avatar.setRoundCornerImageUrl(info.pendingAvatarUrl, R.drawable.avatar_online);
                                holder.avatarMask.setVisibility(View.VISIBLE);
                            } else {
                                holder.avatar.setRoundCornerImageUrl(info.getAvatarUrl(), R.drawable.avatar_online);
                                holder.avatarMask.setVisibility(View.GONE);
                                //未通过审核
                                if (AccountPreferences.isShowAvatarToast(context) && info.avatarStatus == 2) {
                                    Toast.makeText(context, "你的新头像未通过审核，请重新上传", Toast.LENGTH_SHORT)
                                            .show();
                                    AccountPreferences.setShowAvatarToast(context, false);
                                }
                            }
                        }
                        //用户名
                        String username = info.getUsername();
                        if (username != null) {
                            if (info.nickNameStatus == 0) {
                                // A pending name over 12 characters is cut to 12 plus an ellipsis
                                // and written back into info; a 15-character name shows its first
                                // 12, then "…", then the review tag.
                                if (info.pendingNickName != null && info.pendingNickName.length() > 12) {
                                    info.pendingNickName = info.pendingNickName.substring(0, 12) + "…";
                                }
                                holder.username.setText(info.pendingNickName + "(审核中)");
                            } else {
                                holder.username.setText(info.getUsername());
                                ///未通过审核
                                if (AccountPreferences.isShowNickNameToast(context) && info.nickNameStatus == 2) {
                                    Toast.makeText(context, "你的新昵称未通过审核，请重新上传", Toast.LENGTH_SHORT)
                                            .show();
                                    AccountPreferences.setShowNickNameToast(context, false);
                                }
                            }
                            holder.username.setSelected(true);
                        }
                        holder.username.setOnClickListener(new UserActionClickListener(this,info));
                        //VIP
                        if (info.isVip()) {
                            holder.vipIcon.setImageResource(R.drawable.vip);
                        } else {
                            holder.vipIcon.setImageResource(R.drawable.vip_dis);
                        }
                        holder.vipIcon.setOnClickListener(new VipIconClickListener(this));
                        //年度VIP
                        if (info.isYearVip()) {
                            holder.yearVipIcon.setVisibility(View.VISIBLE);
                            holder.yearVipIcon.setImageResource(R.drawable.vip_year);
                        } else if (info.isVip()) {
                            holder.yearVipIcon.setVisibility(View.VISIBLE);
                            holder.yearVipIcon.setImageResource(R.drawable.vip_year_dis);
                        } else {
                            holder.yearVipIcon.setVisibility(View.GONE);
                        }
                        holder.yearVipIcon.setOnClickListener(new YearIconClickListener(this));

                        holder.userLevel.setText("等级：LV" + loginHelper.getGrade());
                        holder.userLevel.setOnClickListener(new LevelClickListener(this));

                        holder.userScore.setText("积分：" + loginHelper.getAvailablePoints());
                        holder.userScore.setOnClickListener(new ScoreClickListener(this));

                    } else {
                        // Logged out: only the unlogged wrapper shows, and tapping it is handled
                        // by InfoClickListener.
                        holder.avatarMask.setVisibility(View.GONE);
                        holder.unloginInfoWrapper.setVisibility(View.VISIBLE);
                        holder.loginInfoWrapper.setVisibility(View.GONE);
                        holder.unloginInfoWrapper.setOnClickListener(new InfoClickListener(this));
                    }

                    // The avatar listener is set in both login states, with the bound info.
                    holder.avatar.setOnClickListener(new UserActionDelegateListener(this, info));

                    //VIP BUTTON
                    if (info.isVip()) {
                        holder.buyVipText.setText(R.string.continue_buy_vip);
                    } else {
                        holder.buyVipText.setText(R.string.vip_buy_kaitong);
                    }
                    holder.buyVipButton.setOnClickListener(new VipTabClickListener(this));

                    //签到
                    if (info.isBindingRequired()) {
                        holder.signButtonText.setText(R.string.usercenter_has_signed);

                    } else {
                        holder.signButtonText.setText(R.string.sign);
                    }

                    holder.signButton.setOnClickListener(new LoginClickListener(this,info));


                    holder.settingsButton.setOnClickListener(new RefreshClickListener(this));


                }
            }


        }
    }

    /**
     * Opens the level screen only when already logged in.
     */
    public void openUserLevel() {
        if(checkLogin()){
            Intent intent = new Intent(context, UserLevelActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Logs the usercenter_point event only when the screen is actually opened.
     */
    public void openMyScore() {
        if(checkLogin()) {
            Intent intent = new Intent(context, MyScoreActivity.class);
            context.startActivity(intent);
            BipManager.onEvent(context, "usercenter_point", BipManager.EventType.mv
                    , "app://aph.ixraren.com/v4/usercenter/score");
        }
    }

    /**
     * Unlike the sign, level, score and detail screens, this opens without a login check; aid
     * travels in the extras bundle.
     */
    public void openVip(String aid) {
        Intent intent = new Intent(getContext(), VipActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("aid", aid);
        intent.putExtras(bundle);
        context.startActivity(intent);
        BipManager.onEvent(context, "usercenter_vip", BipManager.EventType.mv
                , "app://aph.ixraren.com/v4/usercenter/vip");
    }

    /**
     * Both VIP flags are forwarded as extras, and the screen opens only when logged in.
     */
    void openPersonalDetail(boolean isVip,boolean isYearVip){
        if (checkLogin()) {
            Intent intent = new Intent(new Intent(context, PersonalDetailActivity.class));
            intent.putExtra("isVip", isVip);
            intent.putExtra("isYearVip", isYearVip);
            context.startActivity(intent);
            BipManager.onEvent(context, "usercenter_info", BipManager.EventType.mv
                    , "app://aph.ixraren.com/v4/usercenter/info");
        }
    }

    /**
     * Opens without a login check and logs a usercenter_set event.
     */
    public void openSettings(){
        context.startActivity(new Intent(context, SettingsActivity.class));
        BipManager.onEvent(context, "usercenter_set", BipManager.EventType.mv
                , "app://aph.ixraren.com/v4/usercenter/setting");
    }

}
