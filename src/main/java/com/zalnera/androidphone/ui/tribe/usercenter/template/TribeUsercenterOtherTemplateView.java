/*
 * Renders one section card of a tribe user center, such as medals or joined tribes. bindData
 * inflates the card layout with an OtherViewHolder as its tag. refreshData then copies the
 * OverlapItem's fields into a UsercenterModule and fills in the title, the icon and a row of item
 * tiles. Taps on the title row go to ModuleClickListener and taps on a tile icon go to
 * ItemClickListener, and both read this view's context field.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.template;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.layout.template.views.BaseView;
import com.zalnera.androidphone.ui.usercenter.template.UsercenterItem;
import com.zalnera.androidphone.ui.usercenter.template.UsercenterModule;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

public class TribeUsercenterOtherTemplateView extends BaseView {

    /**
     * Package-visible so the click listeners can pass it on when opening screens.
     */
    Context context;

    public TribeUsercenterOtherTemplateView(Context context, String from) {
        super(context, from);
        this.context = context;
    }

    public void inflateTemplate() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.tribe_user_center_other_template, TribeUsercenterOtherTemplateView.this, false);
        OtherViewHolder holder = new OtherViewHolder(this);
        holder.logo = (AsyncImageView) v.findViewById(R.id.header_logo);
        holder.title = (TextView) v.findViewById(R.id.title);
        holder.contentWrapper = (ViewGroup) v.findViewById(R.id.content_wraper);
        holder.moreButton = v.findViewById(R.id.more_btn);
        holder.titleWrapper = v.findViewById(R.id.title_wraper);
        v.setTag(holder);
        addView(v);
    }

    @Override
    public void bindData(BaseModel data) {
        inflateTemplate();
        refreshData(data);
    }

    @Override
    public void bindDataList(List<? extends BaseModel> dataList) {
    }

    @Override
    public void refreshData(BaseModel data) {
        if (data == null)
            return;
        OverlapItem overlapItem = ((OverlapItem) data);
        List<? extends BaseModel> list = ((OverlapItem) data).dataList;
        // The unchecked cast takes dataList as a list of UsercenterItem, the shape that
        // TribeSectionHelper.loadSectionItems returns. The module is rebuilt on every refresh.
        UsercenterModule model = new UsercenterModule();
        model.setItems((List<UsercenterItem>) list);
        model.setTarget(overlapItem.target);
        model.setSubtitle(overlapItem.title);
        model.setStyle(overlapItem.style);
        model.setUrl(overlapItem.url);
        model.setTip(overlapItem.tip);
        model.setType(UsercenterModule.parseType(overlapItem.moduleType));
        // Requires inflateTemplate to have run first, since the card layout and its holder tag are
        // read from child 0.
        View contentView = getChildAt(0);
        OtherViewHolder holder = (OtherViewHolder) contentView.getTag();
        holder.title.setText(model.getSubtitle());
        holder.titleWrapper.setOnClickListener(new ModuleClickListener(this, model));
        // The icon for the type is set first. A non-empty module title then replaces it with an
        // image loaded from that string.
        holder.logo.setImageResource(getIconResource(model.getType()));
        if (!TextUtils.isEmpty(model.getTitle())) {
            holder.logo.setImageUrl(model.getTitle());
        }
        // Tiles from a previous refresh are cleared before new ones are added, so refreshing twice
        // does not duplicate them.
        holder.contentWrapper.removeAllViews();
        List<UsercenterItem> items = model.getItems();
        // The bottom divider shows only when there is at least one item. A null list hides it and
        // then stops, while an empty list hides it and adds no tiles.
        if (items == null || items.size() == 0) {
            contentView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
        }
        if (items == null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup v;
        for (UsercenterItem item : items) {
            // Each tile is inflated with no parent and gets explicit LayoutParams when it is
            // added.
            v = (ViewGroup) inflater.inflate(R.layout.tribe_user_center_othermodule_item_view, null);
            AsyncImageView logo = (AsyncImageView) v.findViewById(R.id.logo);
            // Type 8 tiles get a rounded image with the default tribe icon, and type 7 tiles get a
            // plain image. Tiles of other types keep the layout's own logo. Both branches take the
            // image address from getExtra().
            if (item.getType() == 8) {
                logo.setRoundCornerImageUrl(item.getExtra(), R.drawable.default_trbe_icon);
            } else if (item.getType() == 7) {
                logo.setImageUrl(item.getExtra());
            }
            ((TextView) v.findViewById(R.id.item_name)).setText(item.getLabel());
            logo.setOnClickListener(new ItemClickListener(this, item));
            // Each tile is 60 by 70 dp with 16 dp margins on the top, left and bottom and none on
            // the right. Each size is converted to pixels by DisplayUtil.dip2px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 60), DisplayUtil.dip2px(context, 70));
            params.setMargins(DisplayUtil.dip2px(context, 16), DisplayUtil.dip2px(context, 16), 0, DisplayUtil.dip2px(context, 16));
            holder.contentWrapper.addView(v, params);
        }
    }

    // 7: medal module, 8: tribe module
    public int getIconResource(int type) {
        // Any type that matches neither tribe constant, including unknown module types, gets the
        // generic user_center_other icon.
        switch (type) {
            case UsercenterModule.TYPE_TRIBE_MEDAL:
                return R.drawable.tribe_usercenter_medal;
            case UsercenterModule.TYPE_TRIBE_JOIN:
                return R.drawable.tribe_usercenter_tribe;
            default:
                return R.drawable.user_center_other;
        }
    }
}
