/*
 * Shows the profile header of a tribe user center. bindData inflates the profile layout with a
 * ProfileViewHolder as its tag, and refreshData then fills it from the first UserMessageItem in an
 * OverlapItem's dataList. The name, avatar and VIP badges get click listeners that call back into
 * openPersonalDetail or openVip. Both of those act only when the shown username equals the
 * logged-in account's username.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.template;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.android.data.model.bip.BipManager.EventType;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.data.passport.UserMessageItem;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.layout.template.views.BaseView;
import com.zalnera.androidphone.ui.usercenter.PersonalDetailActivity;
import com.zalnera.androidphone.ui.usercenter.vip.VipActivity;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

public class TribeUserBaseInfoView extends BaseView {

    private Context context;
    /**
     * Set by refreshData from the first list entry; it keeps its last value when a later refresh
     * returns early.
     */
    private UserMessageItem item;

    public TribeUserBaseInfoView(Context context, String from) {
        super(context, from);
        this.context = context;
    }

    /**
     * Opens the personal detail screen with the hide_logout extra set, then logs a view event. For
     * any other user, including a null username, the tap does nothing.
     */
    final void openPersonalDetail(String username) {
        if (username != null && username.equals(AccountPreferences.getUsername(context))) {
            Intent intent = new Intent(new Intent(context, PersonalDetailActivity.class));
            intent.putExtra("hide_logout", true);
            context.startActivity(intent);
            BipManager.onEvent(context, "usercenter_info", EventType.mv,
                "app://aph.ixraren.com/v4/usercenter/info");
        }
    }

    /**
     * Inflates with attach set to false so that addView adds the layout as this view's child. The
     * holder set as the tag lets refreshData find the child views later without further lookups.
     */
    public void inflateProfile() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.tribe_user_center_profile, TribeUserBaseInfoView.this, false);
        ProfileViewHolder holder = new ProfileViewHolder(this);
        holder.avatar = (AsyncImageView) v.findViewById(R.id.avatar);
        holder.loginInfoWrapper = (ViewGroup) v.findViewById(R.id.login_info_wraper);
        holder.username = (TextView) v.findViewById(R.id.username);
        holder.vipView = v.findViewById(R.id.isVip);
        holder.yearVipView = v.findViewById(R.id.isYearVip);
        holder.genderView = (ImageView) v.findViewById(R.id.iv_gender);
        v.setTag(holder);
        addView(v);
    }

    @Override
    public void bindData(BaseModel data) {
        // Inflation must come first, because refreshData reads the layout from child 0 and returns
        // at once when there is none.
        inflateProfile();
        refreshData(data);
    }

    @Override
    public void bindDataList(List<? extends BaseModel> dataList) {
    }

    @Override
    public void refreshData(BaseModel data) {
        BaseModel itemData;
        // Only the first child is used, so the profile layout is expected at index 0.
        View contentView = getChildAt(0);
        if (contentView == null || data == null)
            return;
        OverlapItem overlapItem = ((OverlapItem) data);
        List<? extends BaseModel> list = overlapItem.dataList;
        // The list must start with a UserMessageItem, and any later entries are ignored. A null or
        // empty list, or a first entry of another type, leaves the view as it was.
        if (list == null || list.isEmpty() || !(list.get(0) instanceof UserMessageItem)) {
            return;
        }
        ProfileViewHolder holder = (ProfileViewHolder) contentView.getTag();
        itemData = list.get(0);
        item = (UserMessageItem) itemData;
        if (item != null && item.userMessage != null) {
            UserMessageItem loginItem = item;
            holder.loginInfoWrapper.setVisibility(View.VISIBLE);
            // Falls back to the account username when no nickname is set. setSelected(true) gives
            // the TextView the selected state it needs for marquee scrolling.
            if (!TextUtils.isEmpty(loginItem.userMessage.nickname)) {
                holder.username.setText(loginItem.userMessage.nickname);
                holder.username.setSelected(true);
            } else {
                holder.username.setText(loginItem.userMessage.username);
                holder.username.setSelected(true);
            }
            holder.username.setOnClickListener(new UsernameClickListener(this, loginItem));
            // gender is parsed to an int. A value of 0 hides the icon, and 1 and 2 show the male
            // and female drawables. Any other value matches no case and leaves the icon as an
            // earlier bind set it.
            switch (ParseUtil.parseInt(loginItem.userMessage.gender)) {
                case 0:
                    holder.genderView.setVisibility(View.GONE);
                    holder.genderView.setImageDrawable(null);
                    break;
                case 1:
                    holder.genderView.setVisibility(View.VISIBLE);
                    holder.genderView.setImageDrawable(getResources().getDrawable(R.drawable.male));
                    break;
                case 2:
                    holder.genderView.setVisibility(View.VISIBLE);
                    holder.genderView.setImageDrawable(getResources().getDrawable(R.drawable.female));
                    break;
            }
            // vipType 0 hides both badges. A value of 2 shows the yearly badge along with the
            // regular one, and any other nonzero value shows only the regular badge.
            if(loginItem.userMessage.vipType == 0) {
                holder.vipView.setVisibility(View.GONE);
                holder.yearVipView.setVisibility(View.GONE);
            } else {
                holder.vipView.setVisibility(View.VISIBLE);
                holder.vipView.setOnClickListener(new VipClickListener(this, loginItem));
                if(loginItem.userMessage.vipType==2) {
                    holder.yearVipView.setVisibility(View.VISIBLE);
                    holder.yearVipView.setOnClickListener(new VipYearClickListener(this, loginItem));
                } else {
                    holder.yearVipView.setVisibility(View.GONE);
                }
            }
            holder.avatar.setRoundCornerImageUrl(loginItem.userMessage.avatarUrl,
                    R.drawable.avatar_online);
            // A new listener is attached on each refresh, so every tap uses the item from the most
            // recent successful bind.
            holder.avatar.setOnClickListener(new AvatarClickListener(this, loginItem));
        }
    }

    /****************
     * 打开VIP页面
     *
     * @param *username
     *      用户名
     */
    public void openVip(String username) {
        // Same rule as openPersonalDetail: only the logged-in user's own center opens the VIP
        // screen and logs the event. Any other or null username does nothing.
        if (username != null && username.equals(AccountPreferences.getUsername(context))) {
            Intent intent = new Intent(context, VipActivity.class);
            context.startActivity(intent);
            BipManager.onEvent(context, "usercenter_vip", EventType.mv,
                    "app://aph.ixraren.com/v4/usercenter/vip");
        }
    }

}
