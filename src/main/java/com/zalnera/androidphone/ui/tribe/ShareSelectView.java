/*
 * Row of four share tabs, each with an arrow under the selected one and a hint or share-target
 * area below. selectTab moves the selected state and arrow, chooses which hint texts and target
 * buttons show, and notifies the listener. It records the new index only after that, so during the
 * callback getSelectedIndex() still returns the previous tab. Clicks on the TAB_WEIBO tab and on
 * the four target buttons also report a share target number through onTabSwitched.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

public class ShareSelectView extends LinearLayout implements View.OnClickListener {

    private LayoutInflater inflater;

    private Context context;

    /**
     * Indexed by the TAB_ constants 0 to 3, as are arrows.
     */
    private View[] tabs;

    private View[] arrows;

    /**
     * Entries 0 and 1 are the wechat target buttons, entries 2 and 3 the qq ones.
     */
    private View[] shareTargets;

    private TextView hintTitle;

    private TextView hintContent;

    private View shareToLayout;

    public static final int TAB_TRIBE = 0;

    public static final int TAB_WEIXIN = 1;

    public static final int TAB_WEIBO = 2;

    public static final int TAB_QQ = 3;

    /**
     * Starts at TAB_TRIBE, so the first selectTab call clears and then sets the same tab.
     */
    private int selectedIndex = TAB_TRIBE;

    private TabSelectionListener tabSelectionListener;

    public ShareSelectView(Context context) {
        this(context, null);
    }

    public ShareSelectView(Context context, AttributeSet attributes) {
        super(context, attributes);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        tabs = new View[4];
        arrows = new View[4];
        shareTargets = new View[4];
        initViews();
    }

    private void selectTab(int index) {
        // Clears the previous tab before marking the new one, so reselecting the same tab leaves
        // it selected.
        tabs[selectedIndex].setSelected(false);
        tabs[index].setSelected(true);
        arrows[selectedIndex].setVisibility(INVISIBLE);
        arrows[index].setVisibility(VISIBLE);

        switch (index) {
        case TAB_TRIBE:
            hintTitle.setVisibility(VISIBLE);
            hintContent.setVisibility(VISIBLE);
            shareToLayout.setVisibility(GONE);
            hintTitle.setText(R.string.tribe_hint_title);
            hintContent.setText(R.string.tribe_hint_content);
            break;
        case TAB_WEIXIN:
            hintTitle.setVisibility(GONE);
            hintContent.setVisibility(GONE);
            shareToLayout.setVisibility(VISIBLE);

            // TAB_WEIXIN shows target buttons 0 and 1; TAB_QQ below shows 2 and 3.
            shareTargets[0].setVisibility(VISIBLE);
            shareTargets[1].setVisibility(VISIBLE);
            shareTargets[2].setVisibility(GONE);
            shareTargets[3].setVisibility(GONE);

            break;
        case TAB_WEIBO:
            hintTitle.setVisibility(GONE);
            // TAB_WEIBO shows only the content hint with its own text and no target buttons.
            hintContent.setVisibility(VISIBLE);
            shareToLayout.setVisibility(GONE);
            hintContent.setText(R.string.tribe_other_share_hint);

            break;
        case TAB_QQ:
            hintTitle.setVisibility(GONE);
            hintContent.setVisibility(GONE);
            shareToLayout.setVisibility(VISIBLE);

            shareTargets[0].setVisibility(GONE);
            shareTargets[1].setVisibility(GONE);
            shareTargets[2].setVisibility(VISIBLE);
            shareTargets[3].setVisibility(VISIBLE);

            break;
        }
        // Called before selectedIndex changes, so the listener can still read the old tab.
        if (tabSelectionListener != null) {
            tabSelectionListener.onTabSelected(index);
        }
        selectedIndex = index;
    }

    public void setSelectionListener(TabSelectionListener listener) {
        this.tabSelectionListener = listener;
    }

    private void notifyShareTarget(int target) {
        if (tabSelectionListener != null) {
            tabSelectionListener.onTabSwitched(target);
        }
    }

    private void initViews() {
        // The inflated layout fills this view in both directions.
        addView(inflater.inflate(R.layout.share_select_layout, null, false),
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        tabs[0] = findViewById(R.id.share_select_tribe);
        tabs[1] = findViewById(R.id.share_select_weixin);
        tabs[2] = findViewById(R.id.share_select_weibo);
        tabs[3] = findViewById(R.id.share_select_qq);

        // Tabs and target buttons share this class's onClick, which tells them apart by view id.
        tabs[0].setOnClickListener(this);
        tabs[1].setOnClickListener(this);
        tabs[2].setOnClickListener(this);
        tabs[3].setOnClickListener(this);

        arrows[0] = findViewById(R.id.share_select_arrow0);
        arrows[1] = findViewById(R.id.share_select_arrow1);
        arrows[2] = findViewById(R.id.share_select_arrow2);
        arrows[3] = findViewById(R.id.share_select_arrow3);

        hintTitle = (TextView) findViewById(R.id.share_select_hint_title);
        hintContent = (TextView) findViewById(R.id.share_select_hint_content);

        shareToLayout = findViewById(R.id.share_to_layout);
        shareTargets[0] = findViewById(R.id.share_to_wechat_friend);
        shareTargets[1] = findViewById(R.id.share_to_wechat_circle);
        shareTargets[2] = findViewById(R.id.share_to_qq_friend);
        shareTargets[3] = findViewById(R.id.share_to_qq_zone);

        shareTargets[0].setOnClickListener(this);
        shareTargets[1].setOnClickListener(this);
        shareTargets[2].setOnClickListener(this);
        shareTargets[3].setOnClickListener(this);

        // Runs in the constructor, before any listener can be set, so the initial selection sends
        // no callback.
        selectTab(TAB_TRIBE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.share_select_tribe:
            selectTab(TAB_TRIBE);
            break;
        case R.id.share_select_weixin:
            selectTab(TAB_WEIXIN);
            break;
        case R.id.share_select_weibo:
            selectTab(TAB_WEIBO);
            // The TAB_WEIBO tab also reports target 2 at once, the same number PostPublishActivity
            // passes to shareTo for that tab.
            notifyShareTarget(2);
            break;
        case R.id.share_select_qq:
            selectTab(TAB_QQ);
            break;
        case R.id.share_to_wechat_friend:
            // Target numbers reach the listener unchanged; the qq buttons use 6 and 7 rather than
            // 2 and 3.
            notifyShareTarget(0);
            break;
        case R.id.share_to_wechat_circle:
            notifyShareTarget(1);
            break;
        case R.id.share_to_qq_friend:
            notifyShareTarget(6);
            break;
        case R.id.share_to_qq_zone:
            notifyShareTarget(7);
            break;
        }

    }

    public void hideOtherTabs() {
        // INVISIBLE rather than GONE keeps the hidden tabs' space, so the tribe tab keeps its
        // position; the hidden tabs can no longer be tapped.
        tabs[TAB_WEIXIN].setVisibility(INVISIBLE);
        tabs[TAB_WEIBO].setVisibility(INVISIBLE);
        tabs[TAB_QQ].setVisibility(INVISIBLE);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

}
