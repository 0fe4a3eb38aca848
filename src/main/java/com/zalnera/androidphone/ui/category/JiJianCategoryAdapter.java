/*
 * List adapter for simple-mode channel rows. Each row shows a thumbnail sized to a third of the
 * screen width, the channel title and its formatted modify time. The owner pushes the full channel
 * list in through setItems and then calls notifyDataSetChanged; the adapter holds its own copy of
 * the list.
 */
package com.zalnera.androidphone.ui.category;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.common.ScreenUtils;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.androidphone.utils.ImageUrlResolver;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class JiJianCategoryAdapter extends BaseAdapter {
    
    private ImageUrlResolver imageHelper;
    private Context context;
    private ArrayList<ChannelInfo> items = new ArrayList<ChannelInfo>();
    private int screenWidth;
    
    /**
     * context must be an Activity: it is cast to read the screen width, which is taken once here.
     */
    public JiJianCategoryAdapter(Context context, int requestColumns) {
        imageHelper = new ImageUrlResolver(context);
        this.context = context;
        screenWidth = ScreenUtils.getScreenWidth((Activity) context);
    }
    
    /**
     * Copies the elements into the adapter's own list, and null empties it; later changes to the
     * caller's list show only after another setItems.
     */
    public void setItems(final ArrayList<ChannelInfo> items) {
        if(items == null) {
            this.items.clear();
        } else {
            this.items.clear();
            for(int i = 0, size = items.size(); i < size; ++i) {
                this.items.add(items.get(i));
            }
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return (items == null || items.isEmpty()) ? 0 : items.size();
    }

    /**
     * An out-of-range position is logged and gives null.
     */
    @Override
    public Object getItem(int position) {
        try {
            return items.get(position);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every id is 0, matching hasStableIds returning false.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ChannelViewHolder holder = null;
        // Views are inflated once and reused through the holder kept in the tag. The holder's
        // subtitle shows the title and count shows the time.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.category_list_jijian_item, parent, false);
            holder = new ChannelViewHolder();
             holder.image = (AsyncImageView) view.findViewById(R.id.category_item_image);
             holder.subtitle = (TextView) view.findViewById(R.id.category_item_title);
             holder.count = (TextView) view.findViewById(R.id.category_item_time);
            holder.title = (TextView) view.findViewById(R.id.category_item_corner);
            
            view.setTag(holder);
        } else {
            holder = (ChannelViewHolder) convertView.getTag();
        }
        
        try {
            final ChannelInfo item = items.get(position);
            
            // 自适应item宽度设置
            int margin = context.getResources().getDimensionPixelSize(R.dimen.template_slot_image_space);
            RelativeLayout.LayoutParams layParam = (RelativeLayout.LayoutParams) holder.image
                    .getLayoutParams();
            // Example: screenWidth 1080 and margin 10 give (1080 - 20) / 3 = 353, minus 20 is 333
            // px wide; height 333 * 0.5625 rounds down to 187 px.
            layParam.width = (screenWidth - margin * 2) / 3
                    - margin * 2;

            // 缩略图按16:9比例设置高度
            layParam.height = (int) (layParam.width * 0.5625);
            // The image URL is set only when a slot URL exists.
            if (item.getSloturl()!= null) {
                holder.image.setImageUrl(item.getSloturl());
            }
            
            item.getCorner();
            // 角标暂不显示
            String corner = "";
            if(TextUtils.isEmpty(corner)) {
                holder.subtitle.setText(item.getTitle());
            } else {
                String left = "   ";
                String str = left + item.getTitle();
                SpannableString ss = new SpannableString(str);
                ss.setSpan(new BackgroundColorSpan(Color.rgb(233, 116, 40)), 1, corner.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.WHITE), 1, corner.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.subtitle.setText(ss);
            }
            // The modify time is formatted by DetailUtils before display.
            holder.count.setText(DetailUtils.formatModifyTime(item.getModifyTime()));
        } catch (Exception e) {
            // Any binding failure is logged and the view is returned as far as it was bound.
            LogUtils.error(e.toString(), e);
        }
        
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // areAllItemsEnabled returns false, yet every row reports itself enabled.
        return true;
    }

}
