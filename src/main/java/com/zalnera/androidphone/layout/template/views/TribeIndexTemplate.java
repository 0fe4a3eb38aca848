/*
 * Builds one inflated row per post in the bound OverlapItem and fills each row with a cover, a
 * tribe icon, texts, a timestamp and click listeners. bindData first creates the rows through
 * addPostItems, which sizes each container to the screen width at 16:9. It then calls refreshData,
 * which walks the existing children and pairs child i with post i. The page tag picks between two
 * arrangements of the text fields and their icons. Rows are only added in this class and never
 * removed, so binding twice doubles them.
 */
package com.zalnera.androidphone.layout.template.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.data.achievement.PostDetailBase;
import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.common.ScreenUtils;
import com.zalnera.androidphone.utils.DateUtils2;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays the post items of a tribe.
 */

public class TribeIndexTemplate extends BaseView {

    OverlapItem data;
    private ArrayList<PostDetailBase> posts;
    /**
     * Must be an Activity, because setItemSize casts it to one to read the screen width.
     */
    Context context12 = null;

    public TribeIndexTemplate(Context context, String pageTag) {
        super(context, pageTag);
        this.context12 = context;
        this.setOrientation(VERTICAL);
    }

    @Override
    public void bindData(BaseModel data) {
        if (null == data) {
            return;
        }
        // Rows are built only when items is non-null; referrer is set here and set again from the
        // same data by refreshData.
        this.data = (OverlapItem) data;
        this.posts = (ArrayList<PostDetailBase>) ((OverlapItem) data).items;
        if (posts != null) {
            this.referrer = ((OverlapItem) data).referrer;
            addPostItems();
            refreshData(this.data);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void bindDataList(List<? extends BaseModel> bindList) {
    }

    /**
     * Returns early until a bind has stored posts, so a call made before bindData does nothing.
     * The loop runs over the child count, not the list size, so new data must hold at least as
     * many posts as rows were built; with fewer, posts.get throws IndexOutOfBoundsException.
     */
    @Override
    public void refreshData(BaseModel data) {
        if (null == data || this.posts == null) {
            return;
        }
        this.data = (OverlapItem) data;
        this.posts = (ArrayList<PostDetailBase>) this.data.items;
        setReferrer(this.data.referrer);
        int itemCount = this.getChildCount();
        for (int index = 0; index < itemCount; index++) {
            PostDetailBase post = posts.get(index);
            View item = this.getChildAt(index);
            TribeIndexViewHolder holder = (TribeIndexViewHolder) item.getTag();
      
            holder.cover.setRoundCornerImageUrl(post.getCover(), R.drawable.avatar_online);
            // A new listener is created on every refresh so that the cover reports the post now
            // bound to this row.
            holder.cover.setOnClickListener(new TribeIndexAvatarClickListener(this, post));
            holder.avatar.setImageUrl(post.getTribeIcon(), R.drawable.bg_no_capture);
            holder.title.setText(post.getTribeId());
            // With the "t_share_post_2" tag, count shows the time and time shows the post's tribe
            // (content). Other tags show the comment count (tribeUrl) beside a comment icon.
            if (pageTag == "t_share_post_2") {
                holder.subtitle.setText(post.getTribeTitle());
                holder.time.setText(post.getContent());
                setCompoundIcons(holder);
                // Favorite posts hide the subtitle and show the icon, other posts do the reverse;
                // count and time stay visible in both cases.
                if(post.isFavorite()) {
                    holder.subtitle.setVisibility(View.GONE);
                    holder.count.setVisibility(View.VISIBLE);
                    holder.time.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.VISIBLE);
                } else {
                    holder.subtitle.setVisibility(View.VISIBLE);
                    holder.count.setVisibility(View.VISIBLE);
                    holder.time.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                }
       
                // Posts from the same day get a relative time and older ones a formatted time; in
                // this branch the result goes into count.
                if(DateUtils2.isSameDay(post.getTimestamp())) {
                    holder.count.setText(DateUtils2.formatRelativeTime(post.getTimestamp()));
                } else {
                    holder.count.setText(DateUtils2.formatTime(post.getTimestamp()));
                }

            } else {
                setCompoundIcons(holder);
                holder.icon.setVisibility(View.GONE);
                holder.subtitle.setVisibility(View.VISIBLE);
                
                // The icon that setCompoundIcons just put on count moves to time, and the comment
                // icon copies its bounds. setCompoundDrawables draws with the drawable's existing
                // bounds, and this is the only place the comment icon is given a size.
                Drawable drawable = context12.getResources().getDrawable(R.drawable.tribe_post_favorite_comment);
                Drawable[] drawables = holder.count.getCompoundDrawables();
                if (drawables != null && drawables[0] != null) {
                    holder.time.setCompoundDrawables(drawables[0], null, null, null);
                    drawable.setBounds(drawables[0].copyBounds());
                }
                holder.count.setCompoundDrawables(drawable, null, null, null);
                holder.count.setVisibility(View.VISIBLE);
                holder.time.setVisibility(View.VISIBLE);
                holder.subtitle.setText(post.getTribeTitle());
                holder.count.setText(post.getTribeUrl());
            
                // Here the time goes into time, because count holds the tribeUrl text.
                if(DateUtils2.isSameDay(post.getTimestamp())) {
                    holder.time.setText(DateUtils2.formatRelativeTime(post.getTimestamp()));
                } else {
                    holder.time.setText(DateUtils2.formatTime(post.getTimestamp()));
                }
            }
            
            // set the click listener
            TribeIndexItemClickListener clickListener = new TribeIndexItemClickListener(this, post);
            // Clicks on the whole row go to TribeIndexItemClickListener with the same post,
            // separately from the cover's listener.
            this.getChildAt(index).setOnClickListener(clickListener);
        }
    }

    /**
     * Gives subtitle, count and time their left icons, each a 13 sp square. Bounds are set
     * explicitly because setCompoundDrawables uses the drawable's own bounds rather than its
     * intrinsic size. Each view loads its own drawable, so a later bounds change on one icon does
     * not affect the others.
     */
    private void setCompoundIcons(TribeIndexViewHolder holder) {
        final float density = context12.getResources().getDisplayMetrics().scaledDensity;
        final int iconSize = DisplayUtil.sp2px(13.0f, density);
        Drawable drawable = context12.getResources().getDrawable(R.drawable.bg_tribe_playcnt);
        drawable.setBounds(0, 0, iconSize, iconSize);
        holder.subtitle.setCompoundDrawables(drawable, null, null, null);
        
        drawable = context12.getResources().getDrawable(R.drawable.bg_tribe_time);
        drawable.setBounds(0, 0, iconSize, iconSize);
        holder.count.setCompoundDrawables(drawable, null, null, null);
        
        drawable = context12.getResources().getDrawable(R.drawable.bg_tribe_from);
        drawable.setBounds(0, 0, iconSize, iconSize);
        holder.time.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Inflates postinfo_item once per post with this template as parent but not attached, collects
     * its views into a TribeIndexViewHolder stored as the tag that refreshData reads, sizes the
     * container and then appends the row. Nothing is added when there is no data or item list.
     */
    public void addPostItems() {
        int index = 0;
        if (data == null || data.items == null) {
            return;
        }
        int itemCount = posts.size();
        LayoutInflater inflater = LayoutInflater.from(context12);

        for (index = 0; index < itemCount; index++) {
            TribeIndexViewHolder holder = new TribeIndexViewHolder(this);
            View viewGroup = inflater.inflate(R.layout.postinfo_item, this, false);
            holder.root = viewGroup.findViewById(R.id.container);
            holder.cover = (AsyncImageView) viewGroup.findViewById(R.id.author);
            holder.avatar = (AsyncImageView) viewGroup.findViewById(R.id.capture);
            holder.icon = (ImageView) viewGroup.findViewById(R.id.new_post);
            holder.title = (TextView) viewGroup.findViewById(R.id.reason);
            holder.subtitle = (TextView) viewGroup.findViewById(R.id.play_cnt);
            holder.count = (TextView)viewGroup.findViewById(R.id.time);
            holder.time = (TextView)viewGroup.findViewById(R.id.from);
            viewGroup.setTag(holder);
            
            // set the layout item size
            setItemSize(holder.root);
            
            addView(viewGroup);
        }
    }
    
    /**
     * Sets the view's width to the screen width minus the side padding on both edges, and its
     * height to 9/16 of that width. For example, a 1080 px screen with 24 px padding gives 1032 by
     * 580, since 1032 × 0.5625 = 580.5 and the cast truncates it. The params are changed in place,
     * so they apply at the next layout pass.
     */
    private void setItemSize(View v) {
        int screenWidth = ScreenUtils.getScreenWidth((Activity) context12);
        int padding = context12.getResources().getDimensionPixelSize(R.dimen.cate_list_item_lr_pad);
        int slotWidth = screenWidth-padding*2;
        int slotHeight = (int) (slotWidth*COVER_RATIO);
        
        LayoutParams params = (LayoutParams)v.getLayoutParams();
        params.width = slotWidth;
        params.height = slotHeight;
    }
    
    /**
     * Height-to-width ratio of each post container, giving a 16:9 frame.
     */
    private final double COVER_RATIO = 9.0/16;
}
