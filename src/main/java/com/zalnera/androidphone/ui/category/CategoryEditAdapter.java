/*
 * Lays out a channel group's entries in rows for editing. getCount and getView read the group's
 * layout type: 1 means three checkable tiles per row, and any other value means four entries per
 * row from channel_row_layout. getView builds a row's views once and tags each cell with a holder.
 * On every call it then hides and clears all cells and shows only the ones that have an entry.
 * Editable entries get a toggle listener on the cell and a forwarder on the check box,
 * non-editable ones lose both, and items and selectionMap are public for the caller.
 */
package com.zalnera.androidphone.ui.category;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.model.CacheTypeInfo;
import com.zalnera.android.data.model.ChannelEntry;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.common.ScreenUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryEditAdapter extends BaseAdapter {
    /**
     * Holds the four cells of the most recently built four-per-row row, and each new row
     * overwrites it. Binding reads cells through getChildAt instead.
     */
    private final View[] rowViews = new View[4];
    private Context context;

    private CacheTypeInfo channelGroup;
    public HashMap<String,Integer> selectionMap;
    public ArrayList<ChannelEntry> items;
    /**
     * channelGroup must be non-null here. items is the group's own channel list, not a copy.
     */
    public CategoryEditAdapter(Activity context,CacheTypeInfo channelGroup) {
        this.context = context;
        this.channelGroup = channelGroup;
        selectionMap = new HashMap<String, Integer>();
        items=channelGroup.channels;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (channelGroup == null || channelGroup.channels == null ) {
            return 0;
        }
        Boolean isGridView = Boolean.valueOf(channelGroup.getLayoutType() == 1);
        int total = channelGroup.channels.size();
        if (!isGridView) {
            // Rows round up: 10 entries give 3 rows in four-per-row mode (10 % 4 = 2) and 4 rows
            // in grid mode (10 % 3 = 1).
            count = total % 4 <= 0 ? total / 4 : total / 4 + 1;
        } else {
            count = total % 3 <= 0 ? total / 3 : total / 3 + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type, the group's layout type, so while that type is unchanged a
        // recycled row was built in the current mode.
        return channelGroup != null ? channelGroup.getLayoutType() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read once before the build so the row construction and the binding below agree on the
        // mode.
        Boolean isGridView = Boolean.valueOf(getItemViewType(position) == 1);
        View rowLayout = convertView;
        if (rowLayout == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowLayout = new LinearLayout(context);
            ((LinearLayout) rowLayout).setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            if (isGridView) {
                for (int i = 0; i < 3; i++) {
                    // Inflated with a null parent, so the layout's root params are not applied and
                    // lp is used when the cell is added.
                    View item = inflater.inflate(R.layout.channel_child_item, null);
                    CheckableItemHolder mark = new CheckableItemHolder();
                    mark.poster = (AsyncImageView) item.findViewById(R.id.category_item_image);
                    mark.title = (TextView) item.findViewById(R.id.category_item_title);
                    mark.checkBox = (CheckBox) item.findViewById(R.id.channel_item_add_button);
                    item.setTag(mark);
                    ((ViewGroup) rowLayout).addView(item, lp);
                }
            } else {
                // Replaces the LinearLayout made above; the four cells are found in the inflated
                // layout by id.
                rowLayout = inflater.inflate(R.layout.channel_row_layout, null);
                EditItemHolder mark = new EditItemHolder();
                rowViews[0] = rowLayout.findViewById(R.id.channel_item1);
                mark.poster = (AsyncImageView) rowViews[0].findViewById(R.id.category_item_image);
                mark.title = (TextView) rowViews[0].findViewById(R.id.category_item_title);
                mark.icon = (ImageView)rowViews[0].findViewById(R.id.category_item_divider_horizontal);
                mark.dragHandle = (ImageView)rowViews[0].findViewById(R.id.category_item_divider_vertical);
                mark.checkBox = (CheckBox) rowViews[0].findViewById(R.id.channel_item_add_button);
                rowViews[0].setTag(mark);
                EditItemHolder mark1 = new EditItemHolder();
                rowViews[1] = rowLayout.findViewById(R.id.channel_item2);
                mark1.poster = (AsyncImageView) rowViews[1].findViewById(R.id.category_item_image);
                mark1.title = (TextView) rowViews[1].findViewById(R.id.category_item_title);
                mark1.icon = (ImageView)rowViews[1].findViewById(R.id.category_item_divider_horizontal);
                mark1.dragHandle = (ImageView)rowViews[1].findViewById(R.id.category_item_divider_vertical);
                mark1.checkBox = (CheckBox) rowViews[1].findViewById(R.id.channel_item_add_button);
                rowViews[1].setTag(mark1);
                EditItemHolder mark2 = new EditItemHolder();
                rowViews[2] = rowLayout.findViewById(R.id.channel_item3);
                mark2.poster = (AsyncImageView) rowViews[2].findViewById(R.id.category_item_image);
                mark2.title = (TextView) rowViews[2].findViewById(R.id.category_item_title);
                mark2.icon = (ImageView)rowViews[2].findViewById(R.id.category_item_divider_horizontal);
                mark2.dragHandle = (ImageView)rowViews[2].findViewById(R.id.category_item_divider_vertical);
                mark2.checkBox = (CheckBox) rowViews[2].findViewById(R.id.channel_item_add_button);
                rowViews[2].setTag(mark2);
                EditItemHolder mark3 = new EditItemHolder();
                rowViews[3] = rowLayout.findViewById(R.id.channel_item4);
                mark3.poster = (AsyncImageView) rowViews[3].findViewById(R.id.category_item_image);
                mark3.title = (TextView) rowViews[3].findViewById(R.id.category_item_title);
                mark3.icon = (ImageView)rowViews[3].findViewById(R.id.category_item_divider_horizontal);
                mark3.dragHandle = (ImageView)rowViews[3].findViewById(R.id.category_item_divider_vertical);
                mark3.checkBox = (CheckBox) rowViews[3].findViewById(R.id.channel_item_add_button);
                rowViews[3].setTag(mark3);

            }
        }
        // Logo size lives in locals, so it is recomputed on the first grid cell of each call and
        // reused for the other two.
        int configLogoW = 0;
        int configLogoH = 0;
        int screenWidth = ScreenUtils.getScreenWidth((Activity) context);
        ArrayList<ChannelEntry> channels = this.channelGroup.channels;
        int total = channels.size();
        int start = 0;

        if (!isGridView) {
            // Row p covers entries 4p to 4p+3.
            start = position * 4;
            for (int i= 0; i < 4; i++) {
                View item = ((ViewGroup) rowLayout).getChildAt(i);
                EditItemHolder mark = (EditItemHolder) item.getTag();
                // Each slot is hidden and its poster cleared first, so slots past the end or
                // holding a null entry stay blank.
                item.setVisibility(View.INVISIBLE);
                mark.poster.setTag(null);
                mark.poster.setImageBitmap(null);
                if (start < total) {
                    ChannelEntry entry = channels.get(start);
                    // A null entry is skipped. start is advanced here because continue bypasses
                    // the increment at the end of the loop.
                    if(entry==null){
                        start++;
                        continue;
                    }
                    item.setVisibility(View.VISIBLE);
                    if(entry.isSelected())
                        mark.checkBox.setChecked(true);
                    else
                        mark.checkBox.setChecked(false);
                    mark.checkBox.setVisibility(View.VISIBLE);
                    mark.poster.setImageUrl(entry.getImageUrl());
                    mark.title.setText(entry.getTitle());
                    mark.icon.setVisibility(View.VISIBLE);
                    // The vertical handle is hidden on the fourth slot of each row, where start is
                    // 3, 7, 11 and so on and start + 1 is a multiple of 4.
                    if((start+1)%4==0){
                        mark.dragHandle.setVisibility(View.INVISIBLE);
                    }else{
                        mark.dragHandle.setVisibility(View.VISIBLE);
                    }
                    // Only isEditable() == 1 counts as editable. For any other value both
                    // listeners are removed, and a toast naming the entry is shown each time this
                    // row is bound.
                    if(Boolean.valueOf(entry.isEditable()==1)){
                        item.setOnClickListener(new EditItemToggleListener(this,entry,mark));
                        mark.checkBox.setOnClickListener(new EditItemClickForwarder(this,item));
                    }else{
                        item.setOnClickListener(null);
                        mark.checkBox.setOnClickListener(null);
                        Toast.makeText(context, entry.getTitle()
                                + "不可编辑", Toast.LENGTH_SHORT).show();
                    }

                }
                start++;
            }
        } else {


            start = position * 3;
            for (int i = 0; i < 3; i++) {
                View item = ((ViewGroup) rowLayout).getChildAt(i);
                CheckableItemHolder mark = (CheckableItemHolder) item.getTag();
                // Padding is in raw pixels and is reapplied on every bind; the row's side padding
                // mirrors it at 10 pixels.
                item.setPadding(10,25,10,15);
                rowLayout.setPadding(item.getPaddingRight(), 0, item.getPaddingLeft(), 0);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mark.poster.getLayoutParams();
                // With a 1080-pixel screen and zero margins and poster padding: (1080 - 20) / 3 =
                // 353, minus 20 for cell padding gives 333, and 333 * 0.46875 truncates to a
                // height of 156.
                if (configLogoH == 0) {
                    int totalWidth = screenWidth - rowLayout.getPaddingLeft() - rowLayout.getPaddingRight() ;
                    configLogoW = ((totalWidth / 3) - (item.getPaddingLeft() + item.getPaddingRight()
                            + lp.leftMargin + lp.rightMargin + mark.poster.getPaddingLeft() + mark.poster.getPaddingRight()));
                    configLogoH = (int) (configLogoW * 0.46875f);
                }
                lp.height = configLogoH + mark.poster.getPaddingTop() + mark.poster.getPaddingBottom();
                lp.width = configLogoW + mark.poster.getPaddingLeft() + mark.poster.getPaddingRight();

                item.setVisibility(View.INVISIBLE);
                mark.poster.setTag(null);
                mark.poster.setImageBitmap(null);
                if (start < total) {
                    ChannelEntry entry = channels.get(start);
                    if(entry==null){
                        start++;
                        continue;
                    }
                    item.setVisibility(View.VISIBLE);
                    if(entry.isSelected())
                        mark.checkBox.setChecked(true);
                    else
                        mark.checkBox.setChecked(false);
                    mark.checkBox.setVisibility(View.VISIBLE);
                    mark.poster.setRoundCornerImageUrl(entry.getImageUrl());
                    mark.title.setText(entry.getTitle());
                    // Grid mode uses its own listener pair; non-editable entries lose their
                    // listeners, but no toast is shown here.
                    if(Boolean.valueOf(entry.isEditable()==1)){
                        item.setOnClickListener(new ListItemToggleListener(this,entry,mark));
                        mark.checkBox.setOnClickListener(new ListItemClickForwarder(this,item));
                    }else{
                        item.setOnClickListener(null);
                        mark.checkBox.setOnClickListener(null);
                    }
                }
                start++;
            }
        }

        return rowLayout;
    }

}
