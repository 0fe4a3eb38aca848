/*
 * Builds the header shown above the post's comments: tribe icon and name, publisher avatar and
 * name, post date, text content, and a list of related post rows with a load-more text. bindPost
 * fills it from one TribeCategory and adds a row per child; bindMorePosts adds rows from a
 * TribeSection and updates the load-more state. hideContent and showContent hide and restore every
 * section, and hideContent saves the load-more visibility for showContent. The activity supplies
 * itself and the load-more listener through setActivity and setListener.
 */
package com.zalnera.androidphone.ui.tribe;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.data.achievement.TribeCategory;
import com.zalnera.android.data.achievement.TribeSection;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TribePostDetailHeadView extends LinearLayout {

    private AsyncImageView tribeIcon;
    public TextView tribeNameText;
    private AsyncImageView publisherAvatar;
    private TextView publisherNameText;
    private TextView postTimeText;
    private TextView postContentText;

    ViewGroup morePostList;
    ViewGroup nameWrapper;
    TextView loadMorePostsText;
    String moreLink;

    // 部落页跳转
    public View tribeInfoView;

    // 记录展开收起的状态
    boolean expanded = false; // true: 展开; false:收起
    boolean showMoreTitle = true; // 展开状态需要显示更多帖子中的标题
    /**
     * Set to true by bindMorePosts when a section has no items or no title.
     */
    boolean noMorePosts = false;
    int loadedCount = 0;
    boolean isLoading = false; // a fetch of more posts is running

    ActionCallback listener;

    Context context;

    Handler handler = new Handler(new TribePostDetailHeadHandler(this));

    Activity activity;

    private View publisherInfoView;
    private View postContentView;
    /**
     * Saved by hideContent and read by showContent. It starts at 0, which equals View.VISIBLE, so
     * showContent without an earlier hideContent makes the load-more text visible.
     */
    private int loadMoreVisibility;

    public TribePostDetailHeadView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Rows are appended to morePostList without clearing it, so repeated calls add to it. An empty
     * title switches to the collapse text but still adds the rows and stores the empty title as
     * moreLink.
     */
    void bindMorePosts(TribeSection category) {
        /* 更多帖子分2中case:
         * category不为空且items不为空：显示帖子icon和name
         * 其他：显示加载至部落。这种状态需要特殊处理
         * */
        if (category == null || category.getItems() == null || category.getItems().isEmpty()) {
            showMoreTitle = false;
            noMorePosts = true;
            loadMorePostsText.setText(R.string.tribe_hide_more_post);
            return;
        }

        // 没有更多链接时，显示收起文案
        if(TextUtils.isEmpty(category.getTitle())) {
            showMoreTitle = false;
            noMorePosts = true;
            loadMorePostsText.setText(R.string.tribe_hide_more_post);
        }
        moreLink = category.getTitle();

        for (int i = 0; i < category.getItems().size(); ++i) {
            TribeCategory more_post = category.getItems().get(i);

            // create tribe category view
            LayoutInflater inflater = (LayoutInflater) context
                                              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so each row's size comes from lp: 61dp high and full
            // width, with a 12dp top margin.
            View convertView = inflater.inflate(R.layout.tribe_post_detail_item_view, null, false);

            TextView name = (TextView) convertView.findViewById(R.id.post_item_name);
            AsyncImageView big_icon = (AsyncImageView) convertView
                                              .findViewById(R.id.post_item_cover);

            name.setText(more_post.getName());
            big_icon.setImageUrl(more_post.getBigPic(), R.drawable.bg_no_capture);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 61));
            lp.topMargin = DisplayUtil.dip2px(context, 12);

            convertView.setOnClickListener(new HeadPostClickListener(this, more_post));
            morePostList.addView(convertView, lp);
        }
    }

    private void initViews() {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.tribe_post_detail_head_view, this, true);

        tribeInfoView = findViewById(R.id.tribe_info_wraper);
        tribeIcon = (AsyncImageView) findViewById(R.id.tribe_icon);
        tribeNameText = (TextView) findViewById(R.id.tribe_name);

        // 发布者信息
        publisherAvatar = (AsyncImageView) findViewById(R.id.publisher_avatar);
        nameWrapper = (ViewGroup) findViewById(R.id.name_wraper);
        publisherNameText = (TextView) findViewById(R.id.publisher_name);
        postTimeText = (TextView) findViewById(R.id.post_time);

        // 帖子内容
        postContentText = (TextView) findViewById(R.id.post_text_content);
        morePostList = (ViewGroup) findViewById(R.id.more_post_list);
        loadMorePostsText = (TextView) findViewById(R.id.load_more_posts);

        publisherInfoView = findViewById(R.id.publisher_info_wraper);

        // 用于整体隐藏
        postContentView = findViewById(R.id.post_content_wraper);
    }

    /**
     * The load-more visibility is saved before it is forced to GONE, so showContent shows it again
     * only if it was VISIBLE.
     */
    public void hideContent() {
        tribeInfoView.setVisibility(View.GONE);
        publisherInfoView.setVisibility(View.GONE);
        postContentView.setVisibility(View.GONE);
        morePostList.setVisibility(View.GONE);
        loadMoreVisibility = loadMorePostsText.getVisibility();
        loadMorePostsText.setVisibility(View.GONE);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The fields map as the code reads them: getUrl is the tribe icon, getIcon the tribe name,
     * getLabel the avatar, getVersion the publisher name, getSummary the medal task input and
     * getName the post text. getChildren() must not be null, because isEmpty() is called on it.
     */
    public void bindPost(TribeCategory post) {
        if(!TextUtils.isEmpty(post.getUrl())) {
            tribeIcon.setRoundCornerImageUrl(post.getUrl());
        }
        if(!TextUtils.isEmpty(post.getIcon())) {
            tribeNameText.setText(post.getIcon());
        }
        if(!TextUtils.isEmpty(post.getLabel())) {
            publisherAvatar.setRoundCornerImageUrl(post.getLabel());
        }
        if(!TextUtils.isEmpty(post.getVersion())) {
            publisherNameText.setText(post.getVersion());
            // The medal load runs only when a publisher name is present.
            new MedalImageLoadTask(this).execute(post.getSummary());
        }

        // 头像事件在bindPost中设置
        publisherAvatar.setOnClickListener(new HeadUserCenterClickListener(this, post));

        // Formats the timestamp as milliseconds since the epoch, using the default locale and time
        // zone, e.g. "2015-03-07".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        postTimeText.setText(sdf.format(new Date(post.getTimestamp())));

        if(!TextUtils.isEmpty(post.getName())) {
            postContentText.setText(post.getName());
        }

        if(post.getChildren().isEmpty()) {
            loadMorePostsText.setVisibility(GONE);
        } else {
            loadMorePostsText.setVisibility(VISIBLE);
            for(int i=0; i < post.getChildren().size(); i++) {
                // create tribe category view
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View convertView = inflater.inflate(R.layout.tribe_post_detail_item_view, null, false);
                TribeCategory child = post.getChildren().get(i);
                TextView name = (TextView) convertView.findViewById(R.id.post_item_name);
                AsyncImageView big_icon = (AsyncImageView) convertView
                        .findViewById(R.id.post_item_cover);

                name.setText(child.getName());
                big_icon.setImageUrl(child.getBigPic(), R.drawable.bg_no_capture);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 61));
                lp.topMargin = DisplayUtil.dip2px(context, 12);

                convertView.setOnClickListener(new RelatedPostClickListener(this, child));
                morePostList.addView(convertView, lp);
            }
        }

        // Without a link, the load-more text is hidden even when child rows were added above.
        moreLink = post.getLinkUrl();
        if(TextUtils.isEmpty(moreLink)) {
            loadMorePostsText.setVisibility(GONE);
        }

        loadMorePostsText.setOnClickListener(new PostDetailExpandListener(this));
    }

    public void setListener(ActionCallback onSelectListener) {
        this.listener = onSelectListener;
    }

    public void showContent() {
        tribeInfoView.setVisibility(View.VISIBLE);
        publisherInfoView.setVisibility(View.VISIBLE);
        postContentView.setVisibility(View.VISIBLE);
        morePostList.setVisibility(View.VISIBLE);
        if(loadMoreVisibility == View.VISIBLE) {
            loadMorePostsText.setVisibility(View.VISIBLE);
        }
    }
}
