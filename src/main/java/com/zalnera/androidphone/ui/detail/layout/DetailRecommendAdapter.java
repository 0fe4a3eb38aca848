/*
 * Shows recommended programmes as grid cells, in one of two styles picked by the column count
 * given at construction. Three columns give a 3:4 poster with an optional category line, and any
 * other count gives a 16:9 cover with a two-line title. getView reuses cells through a holder kept
 * in the view tag, sizes the image box from a screen measure, then fills the title, corner badge
 * and play count. setItems only swaps the list, so the caller must call notifyDataSetChanged
 * afterwards, as DetailRecommendView does.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.data.model.RecommendItem;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.androidphone.utils.ImageUrlResolver;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

public class DetailRecommendAdapter extends BaseAdapter {

    private final Context context;
    /**
     * May be null: getCount then returns 0 and getItem returns null, but getView reads the list
     * directly, so it must only run while the list is set.
     */
    private List<RecommendItem> items;
    private LayoutInflater inflater;
    /**
     * Exactly 3 picks the poster style; every other value picks the cover style.
     */
    private int columns;

    public DetailRecommendAdapter(Context context, List<RecommendItem> items, int columns) {
        this.context = context;
        this.items = items;
        this.columns = columns;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the reference without notifying observers; the grid shows the new list only after
     * notifyDataSetChanged.
     */
    public void setItems(List<RecommendItem> items){
        this.items = items;
    }
    
    public int getCount() {
        return items != null ? items.size(): 0;
    }

    public Object getItem(int position) {
        return items != null ? items.get(position): null;
    }

    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow an item when the list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        
        RecommendItem item = items.get(position);
        RecommendItemHolder holder;
        // A recycled cell keeps the previous item's state, so every view in the holder is reset
        // below for each position, including visibility and line counts.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.channel_detail_recommend_layout, null);
            holder = new RecommendItemHolder(this);
            holder.imageLayout = convertView.findViewById(R.id.image_layout);
            holder.imageView = (AsyncImageView) convertView.findViewById(R.id.channel_detail_recommend_image);
            holder.maskView = (TextView) convertView.findViewById(R.id.channel_detail_recommend_mask);
            holder.titleView = (TextView) convertView.findViewById(R.id.channel_detail_recommend_text);
            holder.categoryView = (TextView) convertView.findViewById(R.id.channel_detail_recommend_cata);
            holder.playCountView = (TextView) convertView.findViewById(R.id.channel_detail_recommend_pv);
            convertView.setTag(holder);
        } else {
            holder = (RecommendItemHolder) convertView.getTag();
        }

        ImageUrlResolver resolver = new ImageUrlResolver(context);
        int screenWidth = DisplayUtil.screenHeightPx(context) ;
        // The cast requires image_layout to sit directly inside a LinearLayout in the cell layout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imageLayout.getLayoutParams();

        if (columns == 3) {
            // Width is a third of the measure less 32dp of spacing, height width/0.75. For
            // example, 1080px with 32dp at 96px gives 328 wide and 437 high. The check skips the
            // update when a recycled cell already has that width.
            if(params.width != (screenWidth - DisplayUtil.dip2px(context, 32.0)) / 3){
                params.width = (screenWidth - DisplayUtil.dip2px(context, 32.0)) / 3;
                params.height = (int) (params.width / 0.75);
            }
            // The poster path is appended to a fixed host prefix and passed through adjustImageUrl
            // before loading.
            String imageUrl = "http://img31.video.example/sp96/" + item.getPosterPath();
            holder.imageView.setImageUrl(resolver.adjustImageUrl(imageUrl));

            // With no category the title takes both lines. Otherwise the title drops to one line
            // and the category row shows, with a trailing space.
            if(TextUtils.isEmpty(item.getCategory())) {
                holder.titleView.setLines(2);
                holder.categoryView.setVisibility(View.GONE);
            } else {
                holder.titleView.setLines(1);
                holder.categoryView.setVisibility(View.VISIBLE);
                holder.categoryView.setText(item.getCategory() + " ");
            }
        } else {
            // Half the measure less 24dp, with a 16:9 height (0.5625). For example, 1080px with
            // 24dp at 72px gives 504 wide and 283 high.
            if(params.width != (screenWidth - DisplayUtil.dip2px(context, 24.0)) / 2){
                params.width = (screenWidth - DisplayUtil.dip2px(context, 24.0)) / 2;
                params.height = (int) (params.width * 0.5625);
            }
            String imageUrl = "http://v.img.video.example/cp120/" + item.getCoverPath();
            holder.imageView.setImageUrl(resolver.normalizeImageUrl(imageUrl));

            // This style never has a category, but the row is hidden explicitly in case the cell
            // was recycled from the poster style.
            holder.titleView.setLines(2);
            holder.categoryView.setVisibility(View.GONE);
        }
        
        // 素材名称
        String text = item.getTitle();
        // A null or empty title shows as an empty string; otherwise a trailing space is appended.
        holder.titleView.setText(TextUtils.isEmpty(text) ? "" : text + " ");

        // 角标
        String mask = item.getMaskText();
        // The badge hides when its text is empty. Otherwise its colour follows isHighlighted:
        // yellow when highlighted, white when not.
        if(TextUtils.isEmpty(mask)) {
            holder.maskView.setVisibility(View.GONE);
        } else {
            holder.maskView.setVisibility(View.VISIBLE);
            holder.maskView.setText(mask);
            if(item.isHighlighted()) {
                holder.maskView.setTextColor(context.getResources().getColor(R.color.detail_yellow));
            } else {
                holder.maskView.setTextColor(context.getResources().getColor(R.color.detail_white));
            }
        }

        // 播放量
        String ppv = AppHelper.formatCount(item.getPlayCount(), 1);
        // A formatted count of "0" makes the view INVISIBLE rather than GONE, so it still takes
        // its space in the cell.
        if ("0".equals(ppv)) {
            holder.playCountView.setVisibility(View.INVISIBLE);
        } else {
            holder.playCountView.setVisibility(View.VISIBLE);
            holder.playCountView.setText(context.getResources().getString(R.string.channel_detail_pv) + ppv);
        }

        return convertView;
    }

}
