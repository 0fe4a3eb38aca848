/*
 * Shows one comment and its reply thread as a chain of nested views. A top-level item (level 0) is
 * its own root. Each reply passed to addReply goes one level deeper until level 2, and the level-2
 * item then collects every further reply as a sibling in its inner top area. The root holds the
 * state that the whole tree shares: the next-floor item with its show button, the id that
 * loadReplies uses, the single ding dialog and the pending-ding flag. Callers fill a top-level
 * item through bindReplies, after which loadReplies can fetch more replies.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.channel.ChannelItem;
import com.zalnera.android.data.social.FeedLoader;
import com.zalnera.android.data.feed.request.CommentDingRequest;
import com.zalnera.android.data.comments.v2comments.TestIsUpV2;
import com.zalnera.android.network.DateUtils;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.http.HttpGetString;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.ui.detail.CommentActionListener;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class CommentItemView extends LinearLayout implements View.OnClickListener {

    private Handler handler = new CommentDeleteHandler(this);
    private TextView nameView;
    TextView dingView;
    ImageView dingImage;
    private ImageView voteIcon;
    private TextView contentView;
    private TextView timeView;
    private AsyncImageView avatarImage;
    private CommentActionListener itemListener;
    /**
     * Set by bindComment. On a top-level item it stays null until the first reply passed to
     * addReply binds it.
     */
    CommentData comment;
    private String loginUsername;
    private boolean isTopComment;
    protected boolean isLeaf;
    View showButton;
    /**
     * Stops loadReplies from starting a second load while this flag is true.
     */
    boolean loadingReplies;
    boolean expanded;

    private LinearLayout innerTopLayout;
    private LinearLayout innerBottomLayout;
    List<CommentData> replies;
    /**
     * The level-0 ancestor. The constructor sets it to this for level 0, and addReply copies it
     * into each child, so every item in a tree shares one root.
     */
    CommentItemView rootItem;
    /**
     * addReply assigns this only on the root. It points at the level-2 item whose show button and
     * inner top area hold the collapsed replies.
     */
    CommentItemView nextFloorView;
    /**
     * On a non-leaf, this is the single nested item that later replies are passed down to. On a
     * leaf, each new reply replaces it.
     */
    protected CommentItemView childItem;
    protected int level;
    protected boolean isTopLevel;

    /**
     * Screen y of the last ACTION_DOWN, used to place the ding dialog near the finger.
     */
    private int touchScreenY;
    private Dialog dingDialog;
    private boolean clickable;
    /**
     * Kept on the root. addReply sets it to the feed id of the most recently attached reply
     * parent, and loadReplies sends it as the anchor for fetching more.
     */
    private String topCommentId;
    /**
     * Always read and written through rootItem, so at most one ding request is started per tree at
     * a time.
     */
    private boolean dingPending;
    VideoSelectionListener replyListener;
    ProgressDialog progressDialog;
    private String sourceTag;

    /**
     * level 0 is the top comment, 1 is its first reply, 2 is the leaf floor, and deeper items sit
     * inside the leaf.
     */
    protected CommentItemView(Context context, int level, boolean clickable, boolean isTopComment) {
        super(context);
        this.loginUsername = AccountPreferences.getLogin(getContext()) ? AccountPreferences
                .getUsername(getContext()) : null;
        this.level = level;
        this.clickable = clickable;
        // the third level is the collapsed floor holding the remaining replies
        this.isLeaf = (3 == level + 1);
        this.isTopLevel = (level == 0);

        // Horizontal padding is 8dp and vertical padding is 10dp, converted to pixels with the
        // display density.
        int padding10Px = (int) (8 * getResources().getDisplayMetrics().density);
        int vpadding10Px = (int) (10 * getResources().getDisplayMetrics().density);
        if (isTopLevel) {
            rootItem = this;
            setPadding(padding10Px, vpadding10Px, padding10Px, vpadding10Px);
        }
        if (clickable) {
            setOnClickListener(this);
        }
        if (isLeaf) {
            setOrientation(VERTICAL);
            addView(LayoutInflater.from(getContext()).inflate(R.layout.detail_comment_item_inner, this, false));
            innerTopLayout = (LinearLayout) findViewById(R.id.inner_top);
            showButton = findViewById(R.id.show_btn);
        }
        // The top comment uses its own layout and drops the horizontal padding set just above.
        if (isTopLevel && isTopComment) {

            setPadding(0, vpadding10Px, 0, vpadding10Px);
            addView(LayoutInflater.from(getContext()).inflate(R.layout.detail_comment_topitem, this, false));
            this.isTopComment = isTopComment;
        } else {
            addView(LayoutInflater.from(getContext()).inflate(R.layout.detail_comment_item, this, false));
        }
        innerBottomLayout = (LinearLayout) findViewById(R.id.inner_bottom);
        nameView = (TextView) findViewById(R.id.name);
        // The name width is capped at half of the screen height in pixels.
        nameView.setMaxWidth((DisplayUtil.screenHeightPx(context)) / 2);
        dingView = (TextView) findViewById(R.id.ding);
        dingImage = (ImageView) findViewById(R.id.ding_image);
        voteIcon = (ImageView) findViewById(R.id.vote_icon);
        contentView = (TextView) findViewById(R.id.content);
        timeView = (TextView) findViewById(R.id.time);
        avatarImage = (AsyncImageView) findViewById(R.id.image);
        // The ding controls and the time view are optional in the inflated layouts. Each one
        // present sends its clicks to the non-self branch of onClick.
        View ding_click = findViewById(R.id.ding_click);
        if (ding_click != null) {
            ding_click.setOnClickListener(this);
        }
        if (dingView != null) {
            dingView.setOnClickListener(this);
        }
        if (dingImage != null) {
            dingImage.setOnClickListener(this);
        }
        if (timeView != null) {
            timeView.setOnClickListener(this);
        }
    }

    public CommentItemView(Context context, boolean clickable, boolean isTopComment) {
        this(context, 0, clickable, isTopComment);
    }

    /**
     * Fetches more replies for the thread anchored at the root's topCommentId. The progress
     * spinner in the floor's show button is shown before the request starts. replies must already
     * exist, which bindReplies creates on the top-level item.
     */
    final void loadReplies() {
        if (!loadingReplies) {
            if (rootItem.nextFloorView != null) {
                rootItem.nextFloorView.showButton.findViewById(R.id.progress).setVisibility(View.VISIBLE);
            }
            loadingReplies = true;
            replies.clear();
            String topId = topCommentId;
            // With no anchor id there is nothing to load, so the show button is hidden and the
            // guard is released at once.
            if (TextUtils.isEmpty(topId)) {
                hideShowButton();
                loadingReplies = false;
                return;
            }
            // The content id comes from the root comment's parentId. CommentLoadCallback receives
            // the results together with the anchor id.
            String contentId = rootItem.comment.parentId;
            new FeedLoader(getContext()).loadFeedByIds(contentId, topId, new CommentLoadCallback(this, topId));
        }
    }

    /**
     * Fills this item's views from data. The item keeps data as its comment, so later clicks and
     * like requests use it.
     */
    private void bindComment(CommentData data) {
        comment = data;
        String nickname = TextUtils.isEmpty(data.author.getNickname()) ? data.author.getUsername() : data.author
                .getNickname();
        // Only the top comment decorates the name. It becomes a fixed self label when the
        // logged-in user wrote it, otherwise the name plus a space. It then gets a full-width
        // colon for Ballot feeds, or the comment_send string for other feeds.
        if (isTopLevel && isTopComment) {
            if (nickname == null)
                nickname = "";
            if (loginUsername != null && loginUsername.equals(data.author.getUsername())) {
                nickname = "我";
            } else {
                nickname = nickname + " ";
            }
            if ("Ballot".equals(comment.feedType)) {
                nickname = nickname + "：";
            } else {
                nickname = nickname + getResources().getString(R.string.comment_send);
            }
        }
        nameView.setText(nickname);
        // Only the top level shows an avatar. Deeper items shrink the avatar view to 1x1 px and
        // pull the name to the left edge, but only when an avatar URL is present.
        if (!TextUtils.isEmpty(data.author.getAvatarUrl())) {
            if (isTopLevel) {
                avatarImage.setRoundCornerImageUrl(data.author.getAvatarUrl(), R.drawable.pptv_icon);
            } else {
                avatarImage.getLayoutParams().height = 1;
                avatarImage.getLayoutParams().width = 1;
                ((RelativeLayout.LayoutParams) nameView.getLayoutParams()).leftMargin = 0;
            }
        }
        // dingView shows data.time. The literal strings "null" and "0" become blank padding, so no
        // zero count is displayed.
        dingView.setText("null".equals(data.time) || "0".equals(data.time) ? "    "
                        : data.time + "  ");
        // Asks the server for this comment's like state only when online and logged in.
        // CommentLikeResultAction handles the answer.
        if (NetworkUtils.isNetworkAvailable(getContext()) && AccountPreferences.getLogin(getContext())) {
            TestIsUpV2 request = new TestIsUpV2(getContext(), AccountPreferences
                    .getLoginToken(getContext()), comment.feedId);
            request.get(HttpGetString.class, new CommentLikeResultAction(this));
        }
        // The timestamp shown is data.nickname parsed as a long and formatted by DateUtils.
        timeView.setText(DateUtils.getTimeForShow(ParseUtil.parseLong(data.nickname)));
        if ("Ballot".equals(data.feedType)) {
            voteIcon.setVisibility(View.VISIBLE);
            // A picture vote (vote type 1 with at least one image) shows a hint text and one
            // thumbnail per image URL instead of the content text.
            if (data.extra.getVoteType() == 1 && data.imageUrls != null && data.imageUrls.size() > 0) {
                contentView.setText(getResources().getString(R.string.vote_pic_hint));
                LinearLayout pic_options = (LinearLayout) findViewById(R.id.vote_option_pics);
                pic_options.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.imageUrls.size(); i++) {
                    // The density is truncated to an int, so each thumbnail is 42 units square
                    // with a 5-unit right gap at that scale.
                    int density = (int) getContext().getResources().getDisplayMetrics().density;

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            42 * density, 42 * density);
                    layoutParams.setMargins(0, 0, 5 * density, 0);
                    AsyncImageView imageView = new AsyncImageView(getContext(), null);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setLayoutParams(layoutParams);
                    pic_options.addView(imageView);
                    imageView.setImageUrl(data.imageUrls.get(i));
                }
            } else {
                // Deleted items show a fixed deleted notice, which differs for votes and for plain
                // comments.
                contentView.setText(data.deleted ? getResources().getString(R.string.vote_deleted) : data.content);
            }
        } else {
            contentView.setText(data.deleted ? getResources().getString(R.string.comment_deleted) : data.content);
        }

        // Only the top level gets an attachment card, chosen by the reply type, "Movie" or
        // "Channel", compared case-insensitively. Other types get none.
        if (isTopLevel && data.reply != null) {
            if ("Movie".equalsIgnoreCase(data.reply.getType())) {
                bindMovie(data);
            } else if ("Channel".equalsIgnoreCase(data.reply.getType())) {
                bindChannel(data);
            }
    }
    }

    /**
     * Sends a like for this item's comment. ReplyCountListener gets the outcome. Callers set
     * rootItem.dingPending before calling.
     */
    private void submitDing() {
        CommentDingRequest request = new CommentDingRequest(getContext(), comment.feedId
                , AccountPreferences.getLoginToken(getContext()));
        request.submit(new ReplyCountListener(this));
    }

    /**
     * Adds a channel card under the comment. It does nothing unless parentId carries the
     * "Channel_" prefix.
     */
    private void bindChannel(CommentData data) {
        if (data.parentId == null || (!data.parentId.startsWith("Channel_"))) {
            return;
        }
        MyChannelItemLayout mychannel = new MyChannelItemLayout(getContext());
        ChannelItem info = new ChannelItem();
        // For example, a parentId of "Channel_123" gives channel id "123".
        info.channelId = data.parentId.substring("Channel_".length());
        info.title = data.reply.getTitle();
        info.imageUrl = data.reply.getSlotImageUrl();
        mychannel.bindData(info, true);
        mychannel.setOnClickListener(new CommentFollowClickListener(this, info));
        innerBottomLayout.setVisibility(View.VISIBLE);
        if (isTopLevel && isTopComment) {
            findViewById(R.id.comment_top_triangle).setVisibility(View.VISIBLE);
        }
        innerBottomLayout.addView(mychannel);
    }

    /**
     * The dialog lives on the root, so any item in the tree can close the one that is open.
     */
    private void dismissDingDialog() {

        if (rootItem.dingDialog != null && rootItem.dingDialog.isShowing()) {
            rootItem.dingDialog.dismiss();
    }
    }

    /**
     * Builds the movie card under the comment. Each text row is hidden when its value is empty or
     * the literal "null", and the year row also when it is "0".
     */
    private void bindMovie(CommentData data) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.comment_video_item, innerBottomLayout, false);
        TextView nameV = (TextView) view.findViewById(R.id.name);
        if (!TextUtils.isEmpty(data.reply.getTitle()) && !"null".equals(data.reply.getTitle())) {
            nameV.setText(data.reply.getTitle());
        } else {
            nameV.setVisibility(View.GONE);
        }
        TextView yearV = (TextView) view.findViewById(R.id.year);
        if (!TextUtils.isEmpty(data.reply.getYear()) && !"0".equals(data.reply.getYear()) && !"null".equals(data.reply.getYear())) {
            yearV.setText(getContext().getString(R.string.channel_detail_publish) + data.reply.getYear());
        } else {
            yearV.setVisibility(View.GONE);
        }
        TextView areaV = (TextView) view.findViewById(R.id.area);
        if (!TextUtils.isEmpty(data.reply.getArea()) && !"null".equals(data.reply.getArea())) {
            areaV.setText(getContext().getString(R.string.channel_detail_area) + data.reply.getArea());
        } else {
            areaV.setVisibility(View.GONE);
        }
        TextView actV = (TextView) view.findViewById(R.id.act);
        if (!TextUtils.isEmpty(data.reply.getActors())
                && !"null".equals(data.reply.getActors())) {

            actV.setText(getContext().getString(R.string.channel_detail_actress)
                    + data.reply.getActors());
        } else {
            actV.setVisibility(View.GONE);
        }
        TextView typeV = (TextView) view.findViewById(R.id.type);
        if (!TextUtils.isEmpty(data.reply.getCategory()) && !"null".equals(data.reply.getCategory())) {
            typeV.setText(getContext().getString(R.string.channel_detail_type) + data.reply.getCategory());
        } else {
            typeV.setVisibility(View.GONE);
        }
        AsyncImageView imageView = (AsyncImageView) view.findViewById(R.id.image1);
        String firstImgUrl = data.reply.getCoverImageUrl();
        // The cover image is preferred. A slot image is shown in the second view only when there
        // is no usable cover. When neither exists, the first image view stays visible without a
        // URL.
        if (!TextUtils.isEmpty(firstImgUrl) && !"null".equals(firstImgUrl)) {
            imageView.setImageUrl(data.reply.getCoverImageUrl(),
                    R.drawable.default_img);
        } else if (!TextUtils.isEmpty(data.reply.getSlotImageUrl()) && !"null".equals(data.reply.getSlotImageUrl())) {
            imageView.setVisibility(View.GONE);
            AsyncImageView slotView = (AsyncImageView) view.findViewById(R.id.image2);
            slotView.setImageUrl(data.reply.getSlotImageUrl(),
                    R.drawable.default_slot);
            slotView.setVisibility(View.VISIBLE);
        }
        view.setOnClickListener(new CommentDetailClickListener(this));
        View v1 = view.findViewById(R.id.layout);
        // Measuring with spec 0 (UNSPECIFIED) gives the inner layout's natural height, which then
        // becomes the card's minimum height.
        v1.measure(0, 0);
        view.setMinimumHeight(v1.getMeasuredHeight());
        innerBottomLayout.setVisibility(View.VISIBLE);
        if(isTopLevel && isTopComment){
            findViewById(R.id.comment_top_triangle).setVisibility(View.VISIBLE);
        }
        innerBottomLayout.addView(view);
    }

    /**
     * Uses this item's next-floor view if it has one, otherwise the root's. addReply only ever
     * sets the root's.
     */
    public void hideShowButton() {
        if (nextFloorView != null) {
            nextFloorView.showButton.setVisibility(View.GONE);
        } else if (rootItem.nextFloorView != null) {
            rootItem.nextFloorView.showButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the floor's show button and routes its clicks to listener, using the same lookup as
     * hideShowButton.
     */
    public void showShowButton(View.OnClickListener listener) {
        if (nextFloorView != null) {
            nextFloorView.showButton.setVisibility(View.VISIBLE);
            nextFloorView.showButton.setOnClickListener(listener);
        } else if (rootItem.nextFloorView != null) {
            rootItem.nextFloorView.showButton.setVisibility(View.VISIBLE);
            rootItem.nextFloorView.showButton.setOnClickListener(listener);
        }
    }

    /**
     * Passes the listener down the childItem chain. On a leaf, only the newest child receives it.
     */
    public void setItemListener(CommentActionListener listener) {
        this.itemListener = listener;
        if (childItem != null) {
            childItem.setItemListener(listener);
        }
    }

    public void setReplyListener(VideoSelectionListener listener) {
        this.replyListener = listener;
        if (childItem != null) {
            childItem.setReplyListener(listener);
        }
    }

    /**
     * Attaches one reply. A top-level item with no comment yet binds data as itself. Example on a
     * bound level-0 item: reply B creates a level-1 child. Reply C passes down to it and creates
     * the level-2 leaf, which becomes the root's next floor and sets topCommentId to B's id. Reply
     * D passes down to the leaf and becomes a level-3 item in its inner top area, which sets
     * topCommentId to D's id.
     */
    protected void addReply(CommentData data) {
        if (isTopLevel && comment == null) {
            bindComment(data);
            return;
        }
        // A leaf creates a new child for every reply, so its replies stack as siblings. A non-leaf
        // creates at most one child and then hands each later reply to it.
        if (isLeaf || childItem == null) {
            childItem = new CommentItemView(getContext(), level + 1, clickable, false);
            childItem.itemListener = itemListener;
            childItem.rootItem = rootItem;
            childItem.replyListener = replyListener;
            if (childItem.isLeaf) {
                rootItem.nextFloorView = childItem;
                rootItem.topCommentId = comment.feedId;
            } else {
                // Creating a level-1 child anchors the thread at this item's comment. A leaf
                // anchors it at the reply just added.
                if (!isLeaf) {
                    rootItem.topCommentId = comment.feedId;
                } else {
                    rootItem.topCommentId = data.feedId;
            }
            }
            // Leaf children go in the inner top area with a background that has no upper line.
            // Other children go in the inner bottom area.
            if (isLeaf) {
                innerTopLayout.setVisibility(View.VISIBLE);
                innerTopLayout.addView(childItem);
                childItem.findViewById(R.id.item_body).setBackgroundResource(
                        R.drawable.detail_floor_no_up_line_background);
            } else {
                innerBottomLayout.setVisibility(View.VISIBLE);
                if(isTopLevel && isTopComment){
                    findViewById(R.id.comment_top_triangle).setVisibility(View.VISIBLE);
                }
                // When the top comment already has an attachment card, the reply goes above it at
                // index 0.
                if(isTopLevel && comment != null && comment.reply != null){
                    innerBottomLayout.addView(childItem,0);
                }else{
                    innerBottomLayout.addView(childItem);
            }
            }
            // The child is bound only after it is attached, so bindComment can reach its views.
            childItem.bindComment(data);
        } else {
            childItem.addReply(data);
        }
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * Appends each entry to the root's leaf floor. Nothing is added when there is no leaf floor
     * yet.
     */
    public void addFloorReplies(List<CommentData> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        CommentItemView nextFloor = rootItem.nextFloorView;
        if (nextFloor != null && nextFloor.isLeaf) {
            for (int i = 0; i < dataList.size(); i++) {
                nextFloor.addReply(dataList.get(i));
            }
        }
    }

    /**
     * Rebuilds the reply thread of a top-level item. It does nothing on deeper items or when
     * dataList is null.
     */
    public void bindReplies(List<CommentData> dataList) {
        if (!isTopLevel || dataList == null) {
            return;
        }
        // This also removes any attachment card that bindComment added earlier.
        innerBottomLayout.removeAllViews();
        replies = new ArrayList<CommentData>();
        // a null entry marks that more replies can be loaded
        boolean hasNull = false;
        List<CommentData> subLit = new ArrayList<CommentData>();
        List<CommentData> subLittore = new ArrayList<CommentData>();
        // Non-null entries at positions 0, 1 and the last position are added directly, and the
        // rest go to the floor. For example, [a,b,c,d,e] adds a, b and e, then c and d, so the
        // leaf's area lists e, c, d.
        for (int i = 0; i < dataList.size(); i++) {
            CommentData data = dataList.get(i);
            if (data == null) {
                hasNull = true;
            } else if (i < 2 || i == dataList.size() - 1) {
                subLit.add(data);
            } else {
                subLittore.add((data));
            }

        }

        // The first entry binds the comment itself if this item has none yet.
        for (CommentData data : subLit) {
            addReply(data);
        }
        if (!subLittore.isEmpty()) {
            addFloorReplies(subLittore);
            subLittore.clear();
        }
        if (hasNull) {
            showShowButton(new CommentClickListener(this));
        }
        View bodyView = findViewById(R.id.item_body);
        // Only the top comment keeps its body padding and background.
        if (!isTopComment) {
            bodyView.setPadding(0, 0, 0, 0);
            bodyView.setBackgroundResource(0);
        }
    }

    /**
     * Records where a press starts on screen: the touch y inside this view plus the view's screen
     * top. The event is always passed on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            int y = (int) event.getY();
            touchScreenY = y + location[1];
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * A click on the item itself opens the shared action dialog. Any other clicked control needs a
     * login first.
     */
    @Override
    public void onClick(View view) {
        // This branch is only reached when the item was built clickable, since only then is the
        // item its own listener. No second dialog opens while one is showing.
        if (view == this) {
            if (rootItem.dingDialog == null || !rootItem.dingDialog.isShowing()) {
                rootItem.dingDialog = new Dialog(getContext(),
                        android.R.style.Theme_Panel);

                rootItem.dingDialog.setCanceledOnTouchOutside(true);
                rootItem.dingDialog.setContentView((R.layout.detail_alert_ding));
                Window mWindow = rootItem.dingDialog.getWindow();

                mWindow.setWindowAnimations(R.style.comment_popup_anim);

                mWindow.getAttributes().gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                // The dialog's top sits 75dp above the touch point and is clamped at 0. For
                // example, a touch at y 400 with density 2 gives 400 - 150 = 250.
                int offset_y = (int) (touchScreenY - getResources().getDisplayMetrics().density * 75);
                offset_y = offset_y <= 0 ? 0 : offset_y;
                mWindow.getAttributes().y = offset_y;
                TextView mTextView = (TextView) rootItem.dingDialog.findViewById(R.id.text_ding);
                rootItem.dingDialog.findViewById(R.id.text_ding).setOnClickListener(this);
                // The like label uses the root comment's count, and is left as laid out when the
                // count is "" or "0".
                if (!rootItem.comment.time.equals("") && !rootItem.comment.time.equals("0")) {
                    mTextView.setText("赞(" + rootItem.comment.time + ")");
                }

                if (AccountPreferences.getLogin(getContext())) {
                    comment.author.getUsername().equals(AccountPreferences
                            .getUsername(getContext()));
                }
                if ("Ballot".equals(comment.feedType)) {
                    boolean deleted = comment.deleted;
                }
                rootItem.dingDialog.findViewById(R.id.text_relay).setOnClickListener(this);
                rootItem.dingDialog.show();
            }

        } else {
            // Without a login, an Activity context shows the login prompt and any other context
            // shows a toast. The click is then dropped.
            if (!AccountPreferences.getLogin(getContext())) {
                if (getContext() instanceof Activity) {
                    DetailUtils.requireLogin((Activity) getContext(), getContext()
                            .getString(R.string.dialog_title), getContext()
                            .getString(R.string.detail_if_login), 1);
                } else {
                    Toast.makeText(getContext(), R.string.detail_if_login, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            if (view.getId() == R.id.time ||

                    view.getId() == R.id.ding ||
                    view.getId() == R.id.ding_image || view.getId() == R.id.ding_click) {
                // Inline like controls like this item's comment. The root's flag keeps it to one
                // request per tree.
                if (!rootItem.dingPending) {
                    rootItem.dingPending = true;
                    submitDing();
                }
            } else if (R.id.text_ding == view.getId()) {
                // The dialog's like button likes the root comment, not the item that opened the
                // dialog.
                if (!rootItem.dingPending) {
                    rootItem.dingPending = true;
                    rootItem.submitDing();

                }
                dismissDingDialog();
            } else if (R.id.text_relay == view.getId()) {
                if (replyListener != null) {
                    replyListener.onVideoSelected(comment);
                }
                dismissDingDialog();
            }

        }
    }

}
