/*
 * Turns a ChannelGroup's items into clickable text cells and chooses between a numeric layout
 * (type 1) and a text layout (type 2). The constructor converts items to SearchOption, picks the
 * layout with resolveLayoutType and trims the list. For type 1 with more than 10 items it keeps
 * the first 4 and last 5 with a placeholder between them; for type 2 it keeps the first 2. getView
 * builds a new FrameLayout on each call, overlaying a show-more icon or a VIP tag where needed.
 * Clicks go to SearchVideoSubClickListener, which holds this adapter, and reportClick uses the
 * values supplied by setChannelParams.
 */
package com.zalnera.androidphone.ui.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.search.model.ChannelGroup;
import com.zalnera.android.data.search.model.ChannelItem;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoSubAdapter extends BaseAdapter {
    final Context context;

    ChannelGroup group;
    private List<SearchOption> items;
    private float density;

    private SearchStatsListener callback;
    private int categoryId;
    private int pageNumber;

    int viewMode;
    private int layoutType = 1;
    /**
     * Set true only when the constructor trims items. It stays at its initial true value when the
     * group has no items.
     */
    private boolean hasMore = true;

    private String defaultText;

    public SearchVideoSubAdapter(Context context, ChannelGroup channelGroup) {
        this.context = context;
        group = channelGroup;
        density = context.getResources().getDisplayMetrics().density;

        items = buildItems(group);
        layoutType = resolveLayoutType(group, items);

        if (items != null && items.size() > 0) {

            if (layoutType == 1) {

                // For 15 items, indices 0–3 and 10–14 are kept with the placeholder between them,
                // giving 10 cells. Exactly 10 items are kept unchanged and hasMore is false.
                if (items.size() > 2 * 5) {
                    int count = items.size();
                    List<SearchOption> pre = items.subList(0, 5 - 1);
                    List<SearchOption> post = items.subList(count - 5, count);

                    items = new ArrayList<SearchOption>();
                    items.addAll(pre);
                    // The placeholder has an empty name, so its cell shows defaultText.
                    items.add(new SearchOption("0", "", "0"));
                    items.addAll(post);

                    hasMore = true;
                } else {
                    hasMore = false;
                }
            } else {
                // For example, 5 items are cut to the first 2 and hasMore is set.
                if (items.size() > 2) {
                    items = items.subList(0, 2);
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            }
        }
    }

    /**
     * A fixed count per layout type that does not depend on how many items there are.
     */
    public int getRowCount() {
        return layoutType == 2 ? 1 : 5;
    }

    /**
     * Returns 1 if layoutMode is 2 or 3 and a numeric name appears among the first 10 items.
     * Otherwise, with more than 5 items, it returns 1 if the first 4 and last 5 names are all
     * numeric. Any other case returns 2. It reads the items field, which the constructor has
     * already set to the same list as items2.
     */
    private int resolveLayoutType(ChannelGroup group,
            List<SearchOption> items2) {

        if (items2 != null && items2.size() > 0) {
            if ((group.layoutMode == 2 || group.layoutMode == 3)
                    && hasNumeric(items2)) {
                return 1;
            } else {
                int count = items.size();

                if (count > 5) {
                    // With 6 items, pre covers indices 0–3 and post covers 1–5, so the two ranges
                    // overlap.
                    List<SearchOption> pre = items.subList(0, 5 - 1);
                    List<SearchOption> post = items.subList(count - 5, count);
                    if (allNumeric(pre) && allNumeric(post)) {
                        return 1;
                    }
                }

            }
        }

        return 2;
    }

    public void setViewMode(int type) {
        viewMode = type;
    }

    public void setChannelParams(SearchStatsListener callback, int id, int pageNum) {
        this.callback = callback;
        categoryId = id;
        pageNumber = pageNum;
    }

    /**
     * Returns null for a group with no items, which makes getCount return 0.
     */
    private List<SearchOption> buildItems(ChannelGroup group) {
        if (group.items != null && group.items.size() > 0) {
            List<SearchOption> list = new ArrayList<SearchOption>();

            for (ChannelItem item : group.items) {
                list.add(new SearchOption(item.id + "", item.name,
                        item.vipFlag));
            }

            return list;
        }

        return null;
    }

    public SearchOption getItemData(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemData(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildItemView(position, convertView, parent);
    }

    /**
     * Builds a new view on every call and never reuses convertView.
     */
    private View buildItemView(int index, View convertView, ViewGroup parent) {
        SearchOption item = items.get(index);

        FrameLayout itemView = new FrameLayout(context);
        TextView search = new TextView(context);
        // Sizes are in dp scaled by density. For example, the 33 dp height becomes 99 px at a
        // density of 3.
        search.setPadding((int) (10 * density), 0, (int) (10 * density), 0);
        search.setSingleLine();
        search.setEllipsize(TextUtils.TruncateAt.END);
        search.setTextSize(14);
        search.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, (int) (33 * density)));
        if (layoutType == 2) {
            search.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            search.setGravity(Gravity.CENTER);
        }

        String text = TextUtils.isEmpty(item.name) ? defaultText : item.name;
        search.setText(text);
        search.setTextColor(context.getResources().getColor(
                R.color.search_text_color));
        search.setBackgroundResource(R.drawable.search_result_button_bg);
        search.setEnabled(true);
        // Entries whose type is "0" get a 45 dp show-more icon centered over the text.
        if ("0".equals(item.type)) {
            search.setGravity(Gravity.CENTER);// 显示更多时
            ImageView showMore = new ImageView(context);
            showMore.setImageResource(R.drawable.search_show_more);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    (int) (45.0f * density), FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            showMore.setLayoutParams(lp);
            showMore.setPadding((int) (10 * density), 0, (int) (10 * density),
                    0);
            itemView.addView(showMore);
        }
        // The VIP tag is added only when vipFlag is "1" and the group's channelType is 21. The
        // bitmap is scaled to 80% before it is placed at the top right.
        if ("1".equals(item.vipFlag) && group.channelType == 21) {
            ImageView vipTag = new ImageView(context);
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.vip_tag);
            Matrix m = new Matrix();
            m.postScale(0.8f, 0.8f);
            vipTag.setImageBitmap(Bitmap.createBitmap(bm, 0, 0,
                    bm.getWidth(), bm.getHeight(), m, true));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.TOP | Gravity.RIGHT;
            vipTag.setLayoutParams(lp);
            itemView.addView(vipTag);
        }
        final ChannelInfo channel = new ChannelInfo(group.id);

        search.setOnClickListener(new SearchVideoSubClickListener(this, item,
                channel));

        // Inserted at index 0 so the text lies beneath any overlays added above.
        itemView.addView(search, 0);

        return itemView;
    }

    /**
     * Does nothing until setChannelParams supplies a callback. It sends the group's expandable
     * flag as 1 or 0, together with the group id and name, the category, the page and the clicked
     * index.
     */
    void reportClick(ChannelInfo channel, int index) {
        if (callback != null) {
            callback.reportStats(0,
                    group.expandable ? 1 : 0, group.id, group.name,
                    categoryId, pageNumber, index, false);
        }
    }

    /**
     * Every name must be at most 4 characters long and parse as an int. For example, "12" and
     * "0105" pass and "12345" fails. A null or empty list counts as all numeric, and any
     * exception, including a null name, returns false.
     */
    private boolean allNumeric(List<SearchOption> list) {
        if (list != null) {
            for (SearchOption item : list) {
                try {
                    if (item.name.length() > 4) {
                        // 数字最多4位.
                        return false;
                    }
                    Integer.parseInt(item.name);
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Scans at most the first 10 items. A name longer than 4 characters stops the whole scan and
     * returns false, while shorter non-numeric names are skipped. For example, ["ab","3"] is true
     * and ["abcde","3"] is false.
     */
    private boolean hasNumeric(List<SearchOption> list) {
        if (list != null) {
            int max = list.size() <= 10 ? list.size() : 10;

            for (int i = 0; i < max; i++) {
                SearchOption item = list.get(i);

                try {
                    if (item.name.length() > 4) {
                        // 数字最多4位.
                        break;
                    }
                    Integer.parseInt(item.name);
                    return true;
                } catch (Exception e) {
                    continue;
                }
            }
        }

        return false;
    }
}
