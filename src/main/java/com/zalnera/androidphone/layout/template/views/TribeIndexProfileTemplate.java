/*
 * Fills one inflated profile row with the avatar and display name read from the account store
 * rather than from the bound data, then appends small medal images when the bound OverlapItem's
 * first item is a TribeMedal. bindData inflates the row through addProfileView and then calls
 * refreshData. refreshData always works on child 0 and reads the holder from its tag, so the row
 * must exist before any refresh. Once medals are shown, tapping the template opens the user
 * center.
 */
package com.zalnera.androidphone.layout.template.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.achievement.TribeMedal;
import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's avatar, name and medals.
 */
public class TribeIndexProfileTemplate extends BaseView {
    private OverlapItem data;
    private ArrayList<ActionParams> items;

    Context context11 = null;

    public TribeIndexProfileTemplate(Context context, String pageTag) {
        super(context, pageTag);
        this.context11 = context;
    }

    @Override
    public void bindData(BaseModel data) {
        // Each bindData call appends another profile row, but refreshData only updates child 0, so
        // only the first row is ever filled.
        this.data = (OverlapItem) data;
        this.items = (ArrayList<ActionParams>) ((OverlapItem) data).items;
        if (data != null && items != null) {
            addProfileView();
            refreshData(data);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void bindDataList(List<? extends BaseModel> bindList) {
    }

    @Override
    public void refreshData(BaseModel data) {
        this.data = (OverlapItem) data;
        if (this.data != null) {
            this.items = (ArrayList<ActionParams>) this.data.items;
            if (this.items != null) {
                setReferrer(this.data.referrer);
                View profile = getChildAt(0);
                // The holder is the tag that addProfileView set on child 0, so that method must
                // have run first.
                TribeIndexProfileViewHolder holder = (TribeIndexProfileViewHolder) profile.getTag();
                String avatarUrl = AccountPreferences.getAvatarURL(context11);
                holder.avatar.setRoundCornerImageUrl(avatarUrl, R.drawable.avatar_online);
                holder.nickname.setText(AccountManager.getDisplayName(context11));
                // Selected state lets the name scroll when its TextView uses marquee ellipsizing;
                // without it a long name would stay cut off.
                holder.nickname.setSelected(true);
                List listMedal = ((OverlapItem) data).items;
                if (null != listMedal && !listMedal.isEmpty()) {
                    // Only the first item's type is checked; if it is not a TribeMedal, this call
                    // leaves the medal images and the click listener as they were.
                    if (listMedal.get(0) instanceof TribeMedal) {
                        TribeMedal medal = (TribeMedal) listMedal.get(0);
                        showAvatars(medal);
                        setOnClickListener(new OpenUserCenterListener(this));
                    }
                }
            }
        }
    }
    
    /**
     * Adds one square image per medal to the profile row's root, which must be a LinearLayout,
     * each 21 sp on a side with a 5 dp right margin. Every child after the first two is removed
     * first, so repeated refreshes replace the medal images instead of stacking them.
     */
    private void showAvatars(TribeMedal medal) {
        // scaledDensity includes the user's font scale, so the medal size follows the text size
        // setting.
        final float density = context11.getResources().getDisplayMetrics().scaledDensity;
        final int avatarSize = DisplayUtil.sp2px(density, 21.0f);
        
        if (medal != null && medal.getMedals() != null) {
            LinearLayout layout = (LinearLayout) getChildAt(0);
            // remove medal images added before, keeping the first two children
            for (int i = layout.getChildCount()-1; i >= 2; i--) {
                layout.removeViewAt(i);
            }
            
            // add medal images
            for (int i = 0; i < medal.getMedals().size(); i++) {
                AsyncImageView avatarView = new AsyncImageView(context11, null);
                LayoutParams lp = new LinearLayout.LayoutParams(avatarSize, avatarSize);
                lp.rightMargin = DisplayUtil.dip2px(context11, 5.0);
                avatarView.setLayoutParams(lp);
                layout.addView(avatarView);
                avatarView.setImageUrl(medal.getMedals().get(i).getSmallPicUrl());
            }
            
        }
    }
    
    /**
     * Inflates personal_info_layout with this template as parent but not attached, so it receives
     * this template's layout params. It stores the avatar and name views in a holder set as its
     * tag and then appends it; each call adds one more row.
     */
    public void addProfileView() {
        LayoutInflater inflater = LayoutInflater.from(context11);
        TribeIndexProfileViewHolder holder = new TribeIndexProfileViewHolder(this);

        View viewGroup = inflater.inflate(R.layout.personal_info_layout, this,false);
        holder.avatar = (AsyncImageView) viewGroup.findViewById(R.id.avatar);
        holder.nickname = (TextView) viewGroup.findViewById(R.id.name);
        viewGroup.setTag(holder);
        addView(viewGroup);
    }

}
