/*
 * Screen for writing a tribe post, where the user types text, picks an image from a grid and picks
 * a tribe tag. In onCreate the draft id and candidate images come from the TribeImageCache
 * singleton. Text left unsent is kept in static fields and restored when the same draft id opens
 * again. Callers should call validate before submitPost, which sends on a background thread. The
 * result comes back through TribePostHandler to the PostLoadingListener. Grid taps open the
 * graffiti editor, and onActivityResult refreshes the selection.
 */
package com.zalnera.androidphone.ui.tribe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.achievement.TribeImageCache;
import com.zalnera.android.data.achievement.TribeInfo;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.androidphone.ui.share.ShareContent;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

/**
 * 圈子发帖页面
 */
public class TribePostFragment extends Fragment {

    private View rootView;

    Activity activity;
    /**
     * Draft id taken from the image cache's base URL; it decides whether savedContent belongs to
     * this post and is sent along with the post.
     */
    String draft;

    private TribeTagsLayout tagsLayout;//圈子标签

    private PostLoadingListener listener;
    EditText contentEdit; //帖子正文
    TextView contentLengthView;//已输入的文本长度
    PostPreviewAdapter previewAdapter; //帖子配图

    private List<String> tagList; //从配图缓存获取到的文件列表
    private TribeImageCache draftStore;

    private View contentLayout;
    private GridView imageGrid;
    /**
     * Starts at 0 and is overwritten by ImagePreviewClickListener on every tap, ready or not.
     */
    int selectedIndex = 0;//选中的配图位置

    /**
     * Static so they outlive fragment instances: onDestroyView writes savedContent, and
     * initContentViews restores it only when the new draft equals lastDraft.
     */
    private static String lastDraft; //最后一次缓存下来的草稿的id
    private static String savedContent;  //最后一次未发出去的内容

    /**
     * Fixed at construction; the no-argument constructor, which the system uses when it recreates
     * a fragment, sets it to false and leaves shareUrl null.
     */
    private final boolean shareMode;
    private String shareUrl;

    /**
     * Lets the background SendPostTask hand its outcome back through messages rather than touching
     * views itself.
     */
    Handler handler = new TribePostHandler(this);

    public TribePostFragment() {
        super();
        shareMode = false;
    }

    @SuppressLint("ValidFragment")
    public TribePostFragment(ShareContent shareContent, boolean shareMode) {
        super();
        // shareUrl stays null when there is no share content or no video info, and the preview
        // adapter receives it as is.
        if (shareContent != null && shareContent.getVideoInfo() != null) {
            shareUrl = shareContent.getVideoInfo().linkUrl;
        }
        this.shareMode = shareMode;
    }

    /**
     * 通知外部正在loading
     *
     * @param loading
     */
    void notifyLoading(boolean loading) {
        if (listener != null) {
            listener.onLoadingChanged(loading);
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        initContentViews();
        initImageGrid();
        tagsLayout = (TribeTagsLayout) rootView.findViewById(R.id.tags_layout);
    }

    /**
     * 初始化文案相关视图和功能
     */
    private void initContentViews() {
        contentLayout = rootView.findViewById(R.id.content_layout);
        contentEdit = (EditText) rootView.findViewById(R.id.content);
        contentLengthView = (TextView) rootView.findViewById(R.id.content_length);
        // Caps input at the same 300 characters that ContentLengthWatcher shows.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        contentEdit.addTextChangedListener(new ContentLengthWatcher(this));

        // For example, if draft A is left with unsent text, reopening on A restores it, while
        // opening on B does not, because lastDraft no longer matches.
        if (draft != null && draft.equals(lastDraft) && !TextUtils.isEmpty(savedContent)) { //如果上次输入的内容没有发送成功
            contentEdit.setText(savedContent);
            contentEdit.setSelection(savedContent.length());
        }
        // Recorded after the check so the next view creation compares against this draft.
        lastDraft = draft;
    }

    /**
     * 初始化选图表格控件
     */
    private void initImageGrid() {
        imageGrid = (GridView) rootView.findViewById(R.id.image_preview_grid);
        previewAdapter = new PostPreviewAdapter(activity, tagList, shareUrl, shareMode);
        ViewGroup.LayoutParams params = imageGrid.getLayoutParams();
        params.height = previewAdapter.getContentHeight();
        imageGrid.setLayoutParams(params);
        imageGrid.setAdapter(previewAdapter);
        imageGrid.setOnItemClickListener(new ImagePreviewClickListener(this));
    }

    /**
     * 刷新选图
     */
    private void refreshPreviewImage() {
        // Runs after any return from the graffiti editor and uses the position recorded by the
        // last grid tap.
        previewAdapter.setCheckedPosition(selectedIndex);
        previewAdapter.clearImageCache(selectedIndex);
    }

    /**
     * 收起键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the activity window's token, so the keyboard closes whichever of its views has
        // focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 清空数据
     */
    public void clearInput() {
        contentEdit.setText("");
        // The tag selection is cleared through a static call on TribeTagsView, not through this
        // fragment's tagsLayout.
        TribeTagsView.clearSelectedTag();
    }

    /**
     * 判断显示指引图的高度
     *
     * @param shareGuide
     * @param subtractHeight 需要减去的高度
     */
    public void adjustScroll(TribeShareGuide shareGuide, int subtractHeight) {
        // Does nothing before the grid exists or when there are no images to choose from.
        if (imageGrid == null || previewAdapter == null || previewAdapter.getCount() == 0)
            return;

        // Height above the images: 44dp plus one pixel, plus the caller's amount and the measured
        // text area; for example, at density 2.0, 88+1+20 with a 200px text area gives 309.
        int shareHeightRaw = DisplayUtil.dip2px(activity, 44.0) + 1;
        // The measured height is 0 until contentLayout has been laid out.
        int shareHeight = shareHeightRaw + subtractHeight + contentLayout.getMeasuredHeight();
        shareGuide.sizeGuideImage(shareHeight, previewAdapter.getItemSize());
        shareGuide.showGuideIfNeeded();
    }

    /**
     * 设置发帖监听器
     *
     * @param listener
     */
    public void setListener(PostLoadingListener listener) {
        this.listener = listener;
    }

    /**
     * 校验发帖内容
     *
     * @return
     */
    public boolean validate() {
        // Checks run in order, and the first failure shows its toast and returns false. For
        // example, trimmed text of 9 characters fails before the image checks and leaves the
        // keyboard open, because hideKeyboard runs only once the text passes.
        String content = contentEdit.getText().toString().trim();
        int count = previewAdapter.getCount();
        String image = previewAdapter.getSelectedItem(); //选中的图片
        TribeInfo tags = tagsLayout.getTags(); //选中的部落
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(activity, "请输入推荐理由", Toast.LENGTH_SHORT).show();
        } else if (content.length() < 10) {
            Toast.makeText(activity, "最少输入10个字", Toast.LENGTH_SHORT).show();
        } else {
            hideKeyboard();
            if (!previewAdapter.isPositionReady(-1)) { //没有加载出来默认配图
                Toast.makeText(activity, "默认图未加载完成，请稍等", Toast.LENGTH_SHORT).show();
            } else if (count > 0 && TextUtils.isEmpty(image)) { //必须选图
                Toast.makeText(activity, "请选择一张图片", Toast.LENGTH_SHORT).show();
            } else if (tags == null) { //必须选标签
                Toast.makeText(activity, "请选择一个部落", Toast.LENGTH_SHORT).show();
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 提交回帖
     */
    public void submitPost() {
        // Reads the same trimmed text, image and tribe that validate checked, without checking
        // them again.
        String content = contentEdit.getText().toString().trim();
        String selectedImage = previewAdapter.getSelectedItem();
        TribeInfo tribeInfo = tagsLayout.getTags();
        //提交异步任务开始发帖
        new Thread(new SendPostTask(this, content, selectedImage, tribeInfo)).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes for any request or result code, a cancelled editor included.
        refreshPreviewImage();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        draftStore = TribeImageCache.getInstance();
        // Set here, before onCreateView, because initContentViews compares it with lastDraft.
        draft = draftStore.getBaseUrl();
        tagList = draftStore.getCachedFiles();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and initialized once and then reused, so typed text and selections
        // survive view recreation for as long as the fragment lives.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.share_tribe_layout, container, false);
            initViews();
        }

        // A reused root can still be attached to its old parent, and adding a view that already
        // has a parent throws, so it is detached first.
        if (null != rootView.getParent()) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Saved trimmed, so the restored text loses outer spaces; it comes back only when the next
        // view is created with the same draft id.
        savedContent = contentEdit.getText().toString().trim();
        super.onDestroyView();
    }
}
