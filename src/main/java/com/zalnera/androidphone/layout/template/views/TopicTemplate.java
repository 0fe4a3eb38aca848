/*
 * Builds a vertical block for an OverlapItem: a title bar, a featured row of two cells, grid rows
 * holding the remaining entries of data.list, and a one-pixel divider, added in that order by
 * rebuild. bindData stores the model and its list, calls rebuild to inflate the views, then calls
 * refreshData to fill them. refreshData finds each part by child position, so it relies on that
 * build order and on rebuild having run first. Cell sizes come from the display width minus
 * container padding, item padding, image margins and image padding, so images keep fixed
 * height-to-width proportions on any screen. Each cell keeps its views in a TopicItemHolder stored
 * as the view's tag.
 */
package com.zalnera.androidphone.layout.template.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/*
*    非拼图模式（mode 0）：3列
*    拼图模式（mode 1）：2列
*/


public class TopicTemplate extends BaseView {
    
    private Context context;

    /**
     * Layout mode from the constructor: 0 gives three columns with tall images and unslot
     * paddings, 1 gives two columns with wide images and slot paddings; it stays -1 until set.
     */
    private int mode = -1;

    public final int itemCount = 12;

    /**
     * Column counts read by the constructor when it sets columns; being static, a change affects
     * templates built afterwards.
     */
    public static int slotColumns = 2;

    public static int unslotColumns = 3;

    /**
     * Cells per grid row, 3 for mode 0 and 2 for mode 1; addGridRows divides the width by it and
     * refreshData uses it to find each row's first list index.
     */
    private int columns = 0;
    
    /**
     * The same list as data.list, reassigned on every bind or refresh; refreshData reads cell
     * contents from it by index.
     */
    private ArrayList<ActionParams> items;
    
   OverlapItem data;

    public TopicTemplate(Context context, int mode, String referrerTag) {
        super(context, referrerTag);
        this.context = context;
        this.mode = mode;
        // Only modes 0 and 1 set columns; the vertical orientation below stacks title bar, rows
        // and divider from top to bottom.
        if (mode == 0) {
            columns = unslotColumns;
        } else if (mode == 1) {
            columns = slotColumns;
        }
        this.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Builds the first content row with two cells in a 2:1 weight split, which refreshData fills
     * with list entries 0 and 1. Both images get about the same height so the row lines up: cell 0
     * is about two thirds of the inner width wide but takes its height from the one-third share,
     * and cell 1 uses the one-third share for both.
     */
    private void addFeaturedRow() {
        Resources res = context.getResources();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The display width is the basis for every size here, so the context must be an Activity,
        // or this cast throws.
        final int windowsWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        int padding = res.getDimensionPixelSize(R.dimen.template_slot_image_space);
        container.setPadding(padding, 0, padding, 0);

        for (int i = 0; i < 2; i++) {
            LayoutParams lin = null;
            final float weight;
            final float ratio;
            final float turpleH;
            if (i == 0) {
                weight = 2;
                ratio = 0.667f;
                turpleH = 0.64f;
                lin = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, weight);
            } else if (i == 1) {
                weight = 1;
                ratio = 0.333f;
                turpleH = 0.75f;
                lin = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, weight);
            } else {
                ratio = 0;
                turpleH = 0;
            }
            TopicItemHolder holder = new TopicItemHolder(this);
            // 图片左右距离
            int itemLeftPadding = res.getDimensionPixelSize(R.dimen.template_slot_image_space);
            // 图片上方距离
            int itemTopPadding = res.getDimensionPixelSize(R.dimen.template_slot_top_space);
            // 图片下方距离
            int itemBottomPadding = res.getDimensionPixelSize(R.dimen.template_slot_bottom_space);
            // Inflating with this as parent but without attaching gives the view layout params
            // from the template's root tag; it is attached later to the row container instead.
            View view = inflater.inflate(R.layout.template_item, this, false);

            view.setPadding(itemLeftPadding, itemTopPadding, itemLeftPadding, itemBottomPadding);
            holder.image = (AsyncImageView) view.findViewById(R.id.image);
            holder.title = (TextView) view.findViewById(R.id.cover);
            holder.mark = (ImageView) view.findViewById(R.id.mark);
            holder.subtitle = (TextView) view.findViewById(R.id.title);
            holder.reason = (TextView) view.findViewById(R.id.sub_title);
            holder.coverIcon = (ImageView) view.findViewById(R.id.image_cover);
            holder.time = (TextView) view.findViewById(R.id.clk_num);

            RelativeLayout.LayoutParams imgViewLp = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
            int widthV = 0;
            int widthH = 0;
            int heightH = 0;

            // widthH is the cell's share of the inner width minus everything around the image:
            // item padding, image margins and image padding; widthV is the same for the other
            // share. Example: with an inner width of 1000 and 20 px around the image, cell 0 gets
            // widthH 647 and widthV 313, and cell 1 gets widthH 313.
            widthH = (int) ((windowsWidth - container.getPaddingLeft() - container.getPaddingRight()) * ratio) - (view.getPaddingLeft() + view.getPaddingRight() + imgViewLp.leftMargin + imgViewLp.rightMargin + holder.image.getPaddingLeft() + holder.image.getPaddingRight());
            widthV = (int) ((1 - ratio) * (windowsWidth - container.getPaddingLeft() - container.getPaddingRight())) - (view.getPaddingLeft() + view.getPaddingRight() + imgViewLp.leftMargin + imgViewLp.rightMargin + holder.image.getPaddingLeft() + holder.image.getPaddingRight());

            // 高宽比
            final float turpleV = (float) 0.75;
            // Cell 0's height is widthV / 0.75 and cell 1's is widthH / 0.75, so in the example
            // above both images come out 417 px high (313 / 0.75).
            if (i == 0) {// 竖屏图片
                heightH = (int) (widthV / turpleV);
            } else if (i == 1) {// 短方形图片
                heightH = (int) (widthH / turpleH);
            }
            // 前面的宽度+左右padding+图片左右padding----》父布局的宽度
            imgViewLp.width = widthH + holder.image.getPaddingLeft() + holder.image.getPaddingRight();
            // 高度
            imgViewLp.height = heightH + holder.image.getPaddingTop() + holder.image.getPaddingBottom();

            // The cover overlay gets the image's exact size so it lies over the whole picture.
            RelativeLayout.LayoutParams markLp = (RelativeLayout.LayoutParams) holder.coverIcon.getLayoutParams();
            markLp.width = imgViewLp.width;
            markLp.height = imgViewLp.height;

            view.setTag(holder);
            container.addView(view, lin);
        }
        this.addView(container);
    }

    /**
     * Adds one horizontal row per columns entries of data.list after the first two, which the
     * featured row shows. rows is the ceiling of modelSize / columns: 10 entries in mode 0 leave
     * 8, giving 3 rows of 3, 3 and 2 cells, since the inner loop stops once page * columns + j
     * reaches modelSize. With two or fewer entries no grid row is added.
     */
    private void addGridRows() {
        if (data.list==null)
            return;
        int modelSize = data.list.size();
        modelSize = modelSize -2;
        if (modelSize <= 0 )
            return;
        
        Resources res = context.getResources();
        LayoutInflater inflater = LayoutInflater.from(context);
        final int windowsWith = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        int rows = (modelSize % columns == 0) ? modelSize / columns : modelSize / columns + 1;
        // One weight-1 params object is shared by every cell of the full rows, so each takes an
        // equal share of the width.
        LinearLayout.LayoutParams lin = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        for (int page = 0; page < rows; page++) {
            LinearLayout container = new LinearLayout(context);
            container.setOrientation(LinearLayout.HORIZONTAL);
            int padding = res.getDimensionPixelSize(R.dimen.template_slot_image_space);
            container.setPadding(padding, 0, padding, 0);
            for (int j = 0; j < columns; j++) {
                if (page * columns + j >= modelSize)
                    break;
                TopicItemHolder holder = new TopicItemHolder(this);
                View view = inflater.inflate(R.layout.template_item, this, false);

                // Mode 1 uses the slot paddings and mode 0 the unslot ones; the chosen padding is
                // then subtracted from the image width below.
                if (mode == 1) {
                    // 图片左右距离
                    int itemLeftPadding = res.getDimensionPixelSize(R.dimen.template_slot_image_space);
                    // 图片上方距离
                    int itemTopPadding = res.getDimensionPixelSize(R.dimen.template_slot_top_space);
                    // 图片下方距离
                    int itemBottomPadding = res.getDimensionPixelSize(R.dimen.template_slot_bottom_space);
                    view.setPadding(itemLeftPadding, itemTopPadding, itemLeftPadding, itemBottomPadding);
                } else if (mode == 0) {
                    int itemLeftPadding = res.getDimensionPixelSize(R.dimen.template_unslot_image_space);
                    // 图片上方距离
                    int itemTopPadding = res.getDimensionPixelSize(R.dimen.template_unslot_top_space);
                    // 图片下方距离
                    int itemBottomPadding = res.getDimensionPixelSize(R.dimen.template_unslot_bottom_space);
                    view.setPadding(itemLeftPadding, itemTopPadding, itemLeftPadding, itemBottomPadding);
                }

                holder.image = (AsyncImageView) view.findViewById(R.id.image);
                RelativeLayout.LayoutParams imgViewLp = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
                int widthH = 0;
                int heightH = 0;

                // Each image width is the inner width divided by columns, minus item padding,
                // image margins and image padding; an inner width of 900 px, 3 columns and 20 px
                // around the image give 280.
                widthH = (windowsWith - container.getPaddingLeft()
                        - container.getPaddingRight())
                        / columns
                        - (view.getPaddingLeft() + view.getPaddingRight()
                                + imgViewLp.leftMargin + imgViewLp.rightMargin + holder.image.getPaddingLeft() + holder.image
                                    .getPaddingRight());
                // 高宽比
                if (mode == 0) {
                    // Mode 0 images are taller than wide: 280 / 0.75 gives a height of 373.
                    float turpleH = (float) 0.75;
                    heightH = (int) (widthH / turpleH);
                } else {
                    // Mode 1 images are wider than tall: a 430 px wide image gets a height of 242
                    // (430 * 0.563).
                    float turpleH = (float) 0.563;
                    heightH = (int) (widthH * turpleH);
                }

                // 前面的宽度+左右padding+图片左右padding----》父布局的宽度
                imgViewLp.width = widthH + holder.image.getPaddingLeft() + holder.image.getPaddingRight();

                // 高度
                imgViewLp.height = heightH + holder.image.getPaddingTop() + holder.image.getPaddingBottom();
                holder.title = (TextView) view.findViewById(R.id.cover);
                holder.mark = (ImageView) view.findViewById(R.id.mark);
                holder.subtitle = (TextView) view.findViewById(R.id.title);
                holder.reason = (TextView) view.findViewById(R.id.sub_title);
                holder.coverIcon = (ImageView) view.findViewById(R.id.image_cover);
                holder.time = (TextView) view.findViewById(R.id.clk_num);

                RelativeLayout.LayoutParams markLp = (RelativeLayout.LayoutParams) holder.coverIcon.getLayoutParams();
                markLp.width = imgViewLp.width;
                markLp.height = imgViewLp.height;

                view.setTag(holder);
                // Cells of the last row are added at position j and keep the layout params made at
                // inflation, instead of the shared weight-1 params of the full rows.
                if (page == rows - 1) {
                    container.addView(view, j);
                } else {
                    container.addView(view, lin);
                }
            }
            this.addView(container);
        }
    }

    /**
     * The title bar is always child 0; refreshData reads its TopicHolder there to set the text,
     * the more icon and the click, and hides the bar when the title is empty.
     */
    private void addTitleBar() {
        LayoutInflater inflater = LayoutInflater.from(context);
        Resources res = context.getResources();
        TopicHolder holder = new TopicHolder(this);
        // Inflated without a parent, so the root's layout attributes are dropped and addView gives
        // it this layout's default params.
        View view = inflater.inflate(R.layout.grid_template_title, null);
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.icon= (ImageView) view.findViewById(R.id.more);
        view.setPadding(0, res.getDimensionPixelSize(R.dimen.template_title_top_padding), 0, res.getDimensionPixelSize(R.dimen.template_title_bottom_padding));
        view.setTag(holder);
        this.addView(view);
    }

    /**
     * The one-pixel, full-width line in the banner_line colour is the last child, which
     * refreshData's row loop stops before.
     */
    private void addDivider() {
        ImageView divideImg = new ImageView(context);
        int color = context.getResources().getColor(R.color.banner_line);
        divideImg.setBackgroundColor(color);
        LayoutParams divideLp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        divideImg.setLayoutParams(divideLp);
        this.addView(divideImg);
    }

    // 拼图
    public void rebuild() {
        // Views are only appended here, never removed; the order title, featured row, grid rows,
        // divider is what refreshData's child indexes assume.
        if (data == null || data.list == null) {
            LogUtils.error("data set null");
            return;
        }
        addTitleBar();
        addFeaturedRow();
        addGridRows();
        addDivider();
    }

    @Override
    public void bindData(BaseModel modle) {
        if (modle == null) {
            LogUtils.error("data set error");
            return;
        }
        data = (OverlapItem) modle;
        items = (ArrayList<ActionParams>) data.list;
        if (items == null) {
            LogUtils.error("data set error");
            return;
        }
        referrer = data.referrer;
        // rebuild must come before refreshData, because refreshData only fills views that already
        // exist.
        rebuild();
        refreshData(data);
    }

    @Override
    public void bindDataList(List<? extends BaseModel> nodeList) {

    }
    
    
    @Override
    public void refreshData(BaseModel modle) {
        if (modle == null) {
            LogUtils.error("data set error");
            return;
        }
        data = (OverlapItem) modle;
        items = (ArrayList<ActionParams>) data.list;
        if (items == null) {
            LogUtils.error("data set error");
            return;
        }
        setReferrer(data.referrer);
        // Child 0 is the title bar and the last child the divider; the data loop below walks only
        // the rows between them.
        int rows = getChildCount();
        //title部分
        TopicHolder holder=(TopicHolder)getChildAt(0).getTag();
        // The title bar shows only when the title is non-empty. The more icon and click also need
        // a non-empty more title and more link, and INVISIBLE keeps the icon's space.
        if (holder!=null && data.title != null && !"".equals(data.title)) {
            getChildAt(0).setVisibility(View.VISIBLE);
            holder.title.setText(data.title);
            if (data.moreTitle != null && !"".equals(data.moreTitle) && data.moreLink != null && !"".equals(data.moreLink)) {
                holder.icon.setVisibility(View.VISIBLE);
                getChildAt(0).setOnClickListener(new TopicMoreClickListener(this));
            } else {
                holder.icon.setVisibility(View.INVISIBLE);
                getChildAt(0).setOnClickListener(null);
            }
            // The more text follows the icon's visibility, so both show or both keep their space
            // together.
            getChildAt(0).findViewById(R.id.more_text).setVisibility(holder.icon.getVisibility());
        } else {
            getChildAt(0).setVisibility(View.GONE);
        }
        //数据部分
        for (int i = 1; i < rows - 1; i++) {
            ViewGroup tempChildView = (ViewGroup) this.getChildAt(i);
            int page = tempChildView.getChildCount();
            int index = 0;
            // Maps row i to its first list index: the featured row (i = 1) starts at 0 and grid
            // row i starts at 2 + (i - 2) * columns. For 3 columns, i = 2 gives 3 - 1 = 2 and i =
            // 3 gives 6 - 1 = 5; for 2 columns the subtraction is 0, so i = 2 gives 2.
            if ((i - 1) * columns > 0) {
                index = (i - 1) * columns - (columns - 2);
            } else {
                index = 0;
            }

            for (int j = 0; j < page; j++) {
                // 页面没填满时，中间有空缺
                if (index >= items.size())
                    break;
                ActionParams item = items.get(index);
                TopicItemHolder h = (TopicItemHolder) tempChildView.getChildAt(j).getTag();
                // A null entry hides its whole cell.
                if (item == null) {
                    tempChildView.getChildAt(j).setVisibility(View.GONE);
                    continue;
                }
                String gotoUrl = item.link;
                String actionUrl = item.target;
                h.image.setImageUrl(item.imageUrl);
                // Every non-null cell is clickable and its listener gets the item.
                tempChildView.getChildAt(j).setOnClickListener(new TopicItemClickListener(this, item));
                // An empty title makes the cover text view INVISIBLE, keeping its space, while an
                // empty subtitle below is removed with GONE.
                if (item.title != null && !"".equals(item.title)) {
                    h.title.setVisibility(View.VISIBLE);
                    h.title.setText(item.title);
                } else {
                    h.title.setVisibility(View.INVISIBLE);
                }

                if (item.subTitle != null && !"".equals(item.subTitle)) {
                    h.subtitle.setVisibility(View.VISIBLE);
                    h.subtitle.setText(item.subTitle);
                    // The subtitle is limited to one line when a cover text is shown, and two lines
                    // otherwise.
                    if ((item.coverText != null && !"".equals(item.coverText))) {
                        h.subtitle.setMaxLines(1);
                    } else {
                        h.subtitle.setMaxLines(2);
                    }
                } else {
                    h.subtitle.setVisibility(View.GONE);
                }

                // A -1 from getCornerResource hides the mark. An empty corner mark leaves the mark
                // INVISIBLE, keeping its space.
                if (item.cornerMark != null && !"".equals(item.cornerMark)) {
                    int icon = getCornerResource(item.cornerMark);
                    if (icon != -1) {
                        h.mark.setImageResource(icon);
                        h.mark.setVisibility(View.VISIBLE);
                    } else {
                        h.mark.setVisibility(View.GONE);
                    }
                } else {
                    h.mark.setVisibility(View.INVISIBLE);
                }

                // The cover text goes in the reason view, which collapses when the text is empty.
                if (item.coverText != null && !"".equals(item.coverText)) {
                    h.reason.setText(item.coverText);
                    h.reason.setVisibility(View.VISIBLE);
                } else {
                    h.reason.setVisibility(View.GONE);
                }

                // The play count label, prefixed with "播放:", shows only when the play count is non-empty.
                if (item.playCount != null && !"".equals(item.playCount)) {
                    h.time.setText("播放:" + item.playCount);
                    h.time.setVisibility(View.VISIBLE);
                } else {
                    h.time.setVisibility(View.GONE);
                }
                // index moves on only after a cell has been filled.
                index += 1;
            }
        }
    
        
    }
    

}
