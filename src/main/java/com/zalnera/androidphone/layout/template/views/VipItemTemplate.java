/*
 * Lays out one ChannelGroup as a title row followed by horizontal rows of channel cells, with
 * perRow cells per row. bindData stores the group, and buildLayout inflates the title row as child
 * 0 and one LinearLayout per grid row after it. refreshData then fills those existing views by
 * position: child i, for i of 1 or more, holds the channels starting at (i-1)·perRow. Cover images
 * are sized from the screen width so the cells of a full row split it evenly, and each cover is
 * 4:3 tall.
 */
package com.zalnera.androidphone.layout.template.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.ChannelGroup;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel group shown as a title row and a grid of channels, {@link #columnCount} per row.
 */
public class VipItemTemplate extends BaseView {

    private ArrayList<ChannelInfo> channels;
    ChannelGroup channelData;

    /**
     * The base class receives an empty page tag, and the given pageTag is stored as referrer
     * instead. perRow is copied from the static columnCount here, so a later change to columnCount
     * affects only templates built afterwards.
     */
    public VipItemTemplate(Context context, String pageTag) {
        super(context, "");
        this.context13 = context;
        perRow = columnCount;
        referrer = pageTag;
        setOrientation(VERTICAL);
    }
    
    /**
     * Inflates the title layout without a parent, so it takes default layout params when added. It
     * keeps the title and the more icon in a holder tag and becomes the first child, which
     * refreshData always reads as the title row.
     */
    private void addTitleRow() {
        LayoutInflater inflater = LayoutInflater.from(context13);
        Resources resources = context13.getResources();
        VipItemSimpleViewHolder holder = new VipItemSimpleViewHolder(this);
        View viewGroup = inflater.inflate(R.layout.grid_template_title, null);
        holder.title = (TextView) viewGroup.findViewById(R.id.title);
        holder.icon = (ImageView) viewGroup.findViewById(R.id.more);
        viewGroup.setPadding(0, 
                resources.getDimensionPixelSize(R.dimen.template_title_top_padding), 
                0, 
                resources.getDimensionPixelSize(R.dimen.template_title_bottom_padding));
        viewGroup.setTag(holder);
        addView(viewGroup);
    }
    
    /**
     * Needs an Activity context for the display width. Each cell inflates template_item, sizes its
     * cover and badge images and joins its row, and rows are appended after the title row in
     * order.
     */
    private void addGridRows() {
        if(channels == null) {
            return;
        }
        int cnt = channels.size();
        int sub = 0;
        Resources resources = context13.getResources();
        LayoutInflater inflater = LayoutInflater.from(context13);
        // This single weighted params object, with width 0 and weight 1, is shared by the cells of
        // every row except the last, so those cells split their row equally.
        LayoutParams layoutParams = 
                new LinearLayout.LayoutParams(0, 
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        // screen width
        int width = ((Activity) context13).getWindowManager().getDefaultDisplay().getWidth();
        // add the grid layouts
        int rowNumber = cnt / perRow + ((cnt % perRow == 0)?0:1);
        // The row count is cnt / perRow rounded up; for example, 7 channels at 3 per row give 7/3
        // + 1 = 3 rows, and the last row holds one cell.
        for (int r = 0; r < rowNumber; r++) {
            LinearLayout llRow = new LinearLayout(context13);
            llRow.setOrientation(LinearLayout.HORIZONTAL);
            int paddingWidth = resources.getDimensionPixelSize(R.dimen.template_slot_image_space);
            llRow.setPadding(paddingWidth, 0, paddingWidth, 0);
            // add the columns of the grid
            for (int c = 0; c < perRow; c++) {
                sub = perRow * r + c;
                // The last row stops early once the channel index passes the end of the list.
                if (sub >= cnt) {
                    break;
                }
                ChannelInfo data = channels.get(sub);
                VipItemViewHolder holder = new VipItemViewHolder(this);
                View viewGroup = inflater.inflate(R.layout.template_item, this, false);
                // The assignment inside this call turns paddingWidth into the unslot spacing,
                // which the cell uses as both its left and right padding. The row's padding was
                // already applied above, and each new row reloads the slot spacing.
                viewGroup.setPadding(
                        paddingWidth = resources.getDimensionPixelSize(R.dimen.template_unslot_image_space), 
                        resources.getDimensionPixelSize(R.dimen.template_unslot_top_space), 
                        paddingWidth, 
                        resources.getDimensionPixelSize(R.dimen.template_unslot_bottom_space));
                
                holder.cover = (AsyncImageView) viewGroup.findViewById(R.id.image);
                ViewGroup.LayoutParams ayoutParams = holder.cover.getLayoutParams();
                RelativeLayout.LayoutParams subLayoutParams = (RelativeLayout.LayoutParams)ayoutParams;
                // Worked example: on a 1080 px screen with 10 px row padding, coverWidth is 1060 /
                // 3 = 353. If cell padding, cover margins and cover padding add up to 33, the
                // image content is 320 wide and 320 / 0.75 = 426 tall, and the cover's own padding
                // is then added back to both sizes.
                int coverWidth = (width - llRow.getPaddingLeft() - llRow.getPaddingRight())/perRow;
                int totalPadding = viewGroup.getPaddingLeft() + viewGroup.getPaddingRight()
                        + subLayoutParams.leftMargin + subLayoutParams.rightMargin 
                        + holder.cover.getPaddingLeft()+ holder.cover.getPaddingRight();
                subLayoutParams.width = (coverWidth-totalPadding)
                        + holder.cover.getPaddingLeft() + holder.cover.getPaddingRight();
                float ratio = 0.75f;
                subLayoutParams.height = holder.cover.getPaddingTop()
                        + (int)((coverWidth-totalPadding)/ratio) + holder.cover.getPaddingBottom();
                
                holder.title = (TextView) viewGroup.findViewById(R.id.cover);
                holder.icon = (ImageView) viewGroup.findViewById(R.id.mark);
                holder.subtitle = (TextView) viewGroup.findViewById(R.id.title);
                holder.price = (TextView) viewGroup.findViewById(R.id.sub_title);
                holder.badge = (ImageView) viewGroup.findViewById(R.id.image_cover);
                // The badge overlay takes exactly the cover's width and height so it matches the
                // image.
                RelativeLayout.LayoutParams layParams = (RelativeLayout.LayoutParams)holder.badge.getLayoutParams();
                layParams.width = subLayoutParams.width;
                layParams.height = subLayoutParams.height;
                viewGroup.setTag(holder);
                // Cells in the last row keep the params they got at inflation instead of the
                // shared weighted ones, so their width comes from the layout rather than from
                // weight.
                if(r == (rowNumber-1)) {
                    llRow.addView(viewGroup, c);
                } else {
                    llRow.addView(viewGroup, layoutParams);
                }
            }
            addView(llRow);
        }
    }
    
    /**
     * Builds the title row and the grid rows.
     */
    public void buildLayout() {
        // Both the group and its channel list must be present; otherwise nothing is built, and
        // refreshData depends on the title row built here.
        if (null == channelData || null == channelData.channels) {
            LogUtils.error("data set null");
            return;
        }
            
        addTitleRow();
        addGridRows();
    }

    /**
     * Builds the views and fills them with the given data.
     */
    @Override
    public void bindData(BaseModel data) {
        if (null == data) {
            LogUtils.error("data set error");
            return;
        }
        // Each bindData call adds children through buildLayout and removes none of the old ones.
        this.channelData = (ChannelGroup)data;
        this.channels = channelData.channels;
        if (null == this.channels) {
            LogUtils.error("data set error");
            return;
        }
        buildLayout();
        refreshData(this.channelData);
    }
    
    /**
     * Fills the views built by bindData with the given data.
     */
    @Override
    public void refreshData(BaseModel data) {
        if (null == data) {
            LogUtils.error("data set error");
            return;
        }
        
        this.channelData = (ChannelGroup)data;
        this.channels = channelData.channels;
        if (null == this.channels) {
            LogUtils.error("data set error");
            return;
        }
        
        ChannelInfo cInfo;
        int count = this.getChildCount();
        
        /** fill in the data **/
        VipItemSimpleViewHolder titleHolder = (VipItemSimpleViewHolder)this.getChildAt(0).getTag();
        // The title row shows only for a non-empty group title. The more icon, the more_text label
        // and the click listener appear only when a more URL exists, and they are hidden or
        // cleared otherwise.
        if (titleHolder != null && (channelData.getTitle() != null) && !"".equals(channelData.getTitle())) {
            getChildAt(0).setVisibility(View.VISIBLE);
            titleHolder.title.setText(channelData.getTitle());
            if(TextUtils.isEmpty(channelData.getMoreUrl())) {
                titleHolder.icon.setVisibility(View.GONE);
                getChildAt(0).setOnClickListener(null);
            } else {
                titleHolder.icon.setVisibility(View.VISIBLE);
                getChildAt(0).setOnClickListener(new VipItemClickListener(this));
            }
            getChildAt(0).findViewById(R.id.more_text).setVisibility(titleHolder.icon.getVisibility());
        } else {
            getChildAt(0).setVisibility(View.GONE);
        }
       
        
        // Child i, counting from 1, is grid row i-1, whose first channel index is (i-1)·perRow;
        // with 3 per row, child 2 starts at channel 3. The inner loop stops at the row's cell
        // count or at the end of the list, so a shorter list leaves extra cells untouched.
        for(int i= 1; i< count; i++) {
            ViewGroup group = (ViewGroup)this.getChildAt(i);
            int numbers = group.getChildCount();
            
            int row = i-1, index = row*perRow;
            VipItemViewHolder channelHolder;
            for(int j = 0; (j < numbers) && (index < channelData.channels.size()); j++) {
                cInfo = channels.get(index);
                channelHolder = (VipItemViewHolder)(group.getChildAt(j).getTag());
                // A null channel entry hides the cell at that position instead of filling it.
                if(null == cInfo) {
                    group.getChildAt(j).setVisibility(View.GONE);
                    continue;
                }
                channelHolder.cover.setImageUrl(cInfo.getImgurl());
                group.getChildAt(j).setOnClickListener(new VipChannelClickListener(this, cInfo));
                // The channel's subtitle goes into holder.title, and its title goes into
                // holder.subtitle capped at two lines; either view is hidden when its text is null
                // or empty.
                String subtitle = cInfo.getSubtitle();
                if (subtitle != null && !"".equals(subtitle)) {
                    channelHolder.title.setVisibility(View.VISIBLE);
                    channelHolder.title.setText(subtitle);
                } else {
                    channelHolder.title.setVisibility(View.GONE);
                }
                
                String title = cInfo.getTitle();
                if (title != null && !"".equals(title)) {
                    channelHolder.subtitle.setVisibility(View.VISIBLE);
                    channelHolder.subtitle.setText(title);
                    channelHolder.subtitle.setMaxLines(2);
                } else {
                    channelHolder.subtitle.setVisibility(View.GONE);
                }
                // Tips choose a corner mark through getCornerResource; empty tips or a result of
                // -1 hide the mark.
                if(!TextUtils.isEmpty(cInfo.getTips())) {
                    int resId = getCornerResource(cInfo.getTips());
                    if(resId != -1) {
                        channelHolder.icon.setImageResource(resId);
                        channelHolder.icon.setVisibility(View.VISIBLE);
                    } else {
                        channelHolder.icon.setVisibility(View.GONE);
                    }
                } else {
                    channelHolder.icon.setVisibility(View.GONE);
                }
                // The price view is hidden for every filled cell.
                channelHolder.price.setVisibility(View.GONE);
                index++;
            }
        }
    }
    
    @SuppressWarnings("deprecation")
    @Override
    public void bindDataList(List<? extends BaseModel> bindList) {
    }
    
    private Context context13;
    /**
     * Cells per row, fixed at construction; addGridRows and refreshData both use it, so positions
     * line up between building and filling.
     */
    private int perRow = 0;
    /**
     * Shared default for all instances, read only when a template is constructed.
     */
    public static int columnCount = 3;
}
