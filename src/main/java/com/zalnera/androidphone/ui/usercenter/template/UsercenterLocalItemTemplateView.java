/*
 * Renders one user-centre list card, such as history, cache, subscriptions, favourites, sign or
 * groups, from an OverlapItem. bindData inflates the card shell, tags it with an ImageViewHolder,
 * then fills it through refreshData. refreshData copies the item into a UsercenterModule and
 * either shows an empty mask with a message for the type, or inflates up to style rows into the
 * container. refreshData needs inflateView to have run first, since it reads the holder from the
 * tag of child 0. Header, row and mask clicks go to listener objects that receive this view and
 * the relevant model.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.FavoriteItem;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.data.sync.SyncManager;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.layout.template.views.BaseView;
import com.zalnera.androidphone.ui.tribe.usercenter.TribeUserCenterActivity;
import com.zalnera.androidphone.ui.usercenter.actions.UsercenterListProvider;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

public class UsercenterLocalItemTemplateView extends BaseView {

    Context context;

    public UsercenterLocalItemTemplateView(Context context, String referrer) {
        super(context, referrer);
        this.context = context;
    }

    @Override
    public void bindData(BaseModel model) {
        inflateView();
        refreshData(model);
    }

    @Override
    public void bindDataList(List<? extends BaseModel> models) {

    }

    @Override
    public void refreshData(BaseModel model) {

        // A null model leaves the card as it was, neither cleared nor hidden.
        if (model == null)
            return;

        // Child 0 is the shell that inflateView added; before bindData has run, getChildAt returns
        // null and this line throws.
        final ImageViewHolder holder = (ImageViewHolder) this.getChildAt(0).getTag();

        // The model must be an OverlapItem; its raw dataList becomes the module's items, whose
        // entries are later read as UsercenterItem.
        final OverlapItem module = (OverlapItem) model;
        List list = module.dataList;

        final UsercenterModule module1 = new UsercenterModule();
        module1.setItems(list);
        module1.setTitle(module.iconUrl) ;
        module1.setSubtitle(module.title) ;
        module1.setUrl(module.url) ;
        module1.setTip(module.tip) ;
        module1.setTarget(module.target);
        // The type parsed from module.type is overwritten at once by the one parsed from moduleId,
        // so moduleId alone decides the card type.
        module1.setType(UsercenterModule.parseType(module.type)) ;
        module1.setType(UsercenterModule.parseType(module.moduleId));

        // A card whose moduleId parses to 5 is hidden unless the stored username equals
        // TribeUserCenterActivity.targetUsername; a hidden card is still filled in by the rest of
        // this method.
        if(UsercenterModule.parseType(module.moduleId)==5&&!AccountPreferences.getUsername(context).equals(TribeUserCenterActivity.targetUsername))
        {
            this.setVisibility(View.GONE);
        }
        else
        {
            this.setVisibility(View.VISIBLE);
        }

        // The bundled icon for the type is set first; a non-empty title, which here holds the
        // module's iconUrl, then asks the image view to load that URL.
        holder.icon.setImageResource(getIconRes(module1.getType()));
        if (!TextUtils.isEmpty(module1.getTitle())) {
            holder.icon.setImageUrl(module1.getTitle());
        }
        // The subtitle holds the module's title; null shows as empty text.
        holder.title.setText(module1.getSubtitle() == null ? "" : (module1.getSubtitle()));

        // The header click gets both the built module and the raw OverlapItem.
        holder.root.setOnClickListener(new LocalItemClickListener(this, module1, module));

        // No items, or a null list: old rows are removed, the mask shows the type's empty message,
        // and the arrow and the red-point divider are hidden.
        if (module1.getItems() == null || module1.getItems().isEmpty()) {
            holder.container.removeAllViews();
            holder.mask.setVisibility(View.VISIBLE);
            holder.subtitle.setText(getEmptyTextRes(module1.getType()));

            holder.arrow.setVisibility(View.GONE);

            // Only the favourites and group types make the mask clickable; other types clear any
            // listener left on the reused mask by an earlier refresh.
            bindItemClick(holder.mask, module1.getType());
            holder.divider.setVisibility(View.GONE);

            // An empty sign card shows its normal header and arrow instead of the mask, although
            // the empty text was still set on the hidden mask.
            if (module1.getType() == UsercenterModule.TYPE_USERCENTER_SING) {
                holder.mask.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mask.setVisibility(View.GONE);
            if (module1.getType() == UsercenterModule.TYPE_USERCENTER_FAVOURITES) { // 收藏列表，查看是否有同步更新
                // The red point shows only when the sync manager reports updated favourites; the
                // rows are then rebuilt from UsercenterListProvider.getFavoriteEntries, replacing
                // the model's items.
                int count = SyncManager.getInstance(context).getUpdatedCount();
                holder.divider.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                if (count > 0) { // 更新条目
                    module1.setItems(UsercenterListProvider.getFavoriteEntries(context));
                }
            } else {
                holder.divider.setVisibility(View.GONE);
            }
            // Style caps the row count: a group card with 6 items gets style 4 and one with 3 gets
            // style 3, while every other type gets 2.
            if (module1.getType() == UsercenterModule.TYPE_USERCENTER_TRIBE) { // 小组
                module1.setStyle(Math.min(4, module1.getItems().size()));     // 小组最多显示4个
            } else {
                module1.setStyle(2);    // 一页显示2条
            }
            // Rows are rebuilt from scratch on each refresh, so earlier rows and their listeners
            // are dropped.
            holder.container.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            UsercenterItem item;
            // Only the first row uses the first-item layout; every later row uses the other-item
            // layout.
            boolean first = true; // 是否第一条
            // The loop stops at the smaller of item count and style; for example 5 favourites with
            // style 2 draw 2 rows.
            for (int i = 0; i < module1.getItems().size() && i < module1.getStyle(); i++) { // 只显示style条

                item = module1.getItems().get(i);

                View v ;

                TextViewHolder textViewHolder ;
                if (first) {
                    v = inflater.inflate(R.layout.user_center_first_item,  null, false);
                    textViewHolder = new TextViewHolder();
                    first = false;
                } else {
                    v = inflater.inflate(R.layout.user_center_other_item,  null, false);
                    textViewHolder = new TextViewHolder();
                }
                textViewHolder.titleView = (TextView)v.findViewById(R.id.itemname) ;
                textViewHolder.titleView.setText(item.getLabel());
                textViewHolder.subtitleView = (TextView)v.findViewById(R.id.itemtime) ;
                // The row's second line: the extra that the user-centre list provider sets (date,
                // progress, update or live state), else the iconUrl that the tribe loaders set
                // (a post's state text).
                textViewHolder.subtitleView.setText(TextUtils.isEmpty(item.getExtra()) ? item.getIconUrl() : item.getExtra());
                // 收藏列表中状态为1的条目标红
                if (module1.getType() == UsercenterModule.TYPE_USERCENTER_FAVOURITES) {
                    // Favourite rows carry a FavoriteItem as data; null data or any status other
                    // than 1 gives the normal colour, and rows of other types keep the layout's
                    // default colour.
                    FavoriteItem fitem = (FavoriteItem) item.getData();
                    if (fitem != null && fitem.watchStatus == 1) {
                        textViewHolder.subtitleView.setTextColor(context.getResources().getColor(R.color.red));
                    } else {
                        textViewHolder.subtitleView.setTextColor(context.getResources().getColor(R.color.favorite_text_normal));
                    }
                }

                // A checked row is only highlighted and gets no click listener; unchecked rows
                // open through TemplateItemClickListener.
                if (item.isChecked()) {
                    v.setBackgroundResource(R.color.usercenter_menu_item_color);
                } else {
                    v.setOnClickListener(new TemplateItemClickListener(this, item));
                }
                // Each row is full width and 44dp high, converted to pixels for the screen
                // density.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 44.0));
                holder.container.addView(v,layoutParams);
            }
        }
    }

    /**
     * Sets or clears the empty-mask click for a type; clearing matters because the same mask view
     * is reused across refreshes.
     */
    private void bindItemClick(View mask, int type) {
        switch (type) {
            case UsercenterModule.TYPE_USERCENTER_HISTORY: // 播放记录
            case UsercenterModule.TYPE_USERCENTER_CACHE: // 缓存
            case UsercenterModule.TYPE_USERCENTER_BOOK: // 订阅
                mask.setOnClickListener(null);
                break;
            case UsercenterModule.TYPE_USERCENTER_FAVOURITES: // 收藏
                mask.setOnClickListener(new NoDataClickListener(this));
                break;
            case UsercenterModule.TYPE_USERCENTER_TRIBE: // 小组
                mask.setOnClickListener(new NoDataClickListener(this));
                break;
            default:
                mask.setOnClickListener(null);
        }
    }

    /**
     * Maps a module type to its header icon. The checks run in order and the first match wins;
     * favourites and tribe favourites share one drawable, and unknown types get the generic icon.
     */
    public int getIconRes(int type) {
        return type == UsercenterModule.TYPE_USERCENTER_CACHE ? R.drawable.user_center_download :
                type == UsercenterModule.TYPE_USERCENTER_FAVOURITES ? R.drawable.user_center_favourite :
                        type == UsercenterModule.TYPE_USERCENTER_HISTORY ? R.drawable.user_center_record :
                                type == UsercenterModule.TYPE_USERCENTER_BOOK ? R.drawable.user_center_book :
                                        type == UsercenterModule.TYPE_TRIBE_FAVORITES ? R.drawable.user_center_favourite :
                                                type == UsercenterModule.TYPE_TRIBE_TOPIC ? R.drawable.tribe_usercenter_share :
                                                        type == UsercenterModule.TYPE_USERCENTER_SING ? R.drawable.user_center_sing :
                                                                type == UsercenterModule.TYPE_USERCENTER_TRIBE ? R.drawable.tribe_usercenter_tribe : R.drawable.user_center_other;
    }

    /**
     * Maps a type to its empty-card message. Only the group type depends on state: a logged-out
     * user sees usercenter_tribe_not_login, and a logged-in one sees usercenter_tribe_no_data.
     */
    private int getEmptyTextRes(int type) {
        return type == UsercenterModule.TYPE_USERCENTER_CACHE ? R.string.usercenter_no_download_data :
                type == UsercenterModule.TYPE_USERCENTER_FAVOURITES ? R.string.usercenter_no_favourite_data :
                        type == UsercenterModule.TYPE_USERCENTER_BOOK ? R.string.usercenter_no_book_data :
                                type == UsercenterModule.TYPE_USERCENTER_HISTORY ? R.string.usercenter_no_play_data :
                                        type == UsercenterModule.TYPE_USERCENTER_TRIBE ? (AccountPreferences.getLogin(context) ? R.string.usercenter_tribe_no_data : R.string.usercenter_tribe_not_login)
                                                : R.string.usercenter_no_other_data;
    }

    /**
     * Inflates the shell against this view without attaching it, so it gets layout params from
     * this view, then adds it as the only child that refreshData reads.
     */
    public void inflateView() {
        LayoutInflater inflater = (LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        View view = inflater.inflate(R.layout.user_center_local_1_template, this,false);

        ImageViewHolder holder = new ImageViewHolder();
        holder.root = view.findViewById(R.id.title_wraper);
        holder.icon = (AsyncImageView) view.findViewById(R.id.header_logo);
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.arrow = view.findViewById(R.id.more_btn);
        holder.mask = view.findViewById(R.id.no_data);
        holder.subtitle = (TextView) view.findViewById(R.id.no_data_text);
        holder.container = (ViewGroup) view.findViewById(R.id.content_wraper);
        // The holder field named divider points at the red_point view, which the favourites type
        // uses as its update badge.
        holder.divider = view.findViewById(R.id.red_point);

        view.setTag(holder);
        this.addView(view);
    }

}
