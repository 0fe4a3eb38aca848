/*
 * Footer for a live list that switches between a loading bar and a load-more text. inflateFooter
 * has to run first, because the getter and both switches use the views it creates. Both switches
 * do nothing while the footer itself is hidden.
 */
package com.zalnera.androidphone.ui.live;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zalnera.android.util.ViewUtils;
import com.zalnera.vas.gamecenter.R;

public class LiveListFooter {

    private Activity activity;
    private View footerView;
    private TextView footerText;
    private View loadingBar;

    public LiveListFooter(Activity activity){
        this.activity = activity;
    }

    public void inflateFooter(){
        // Inflated with no parent, so the caller has to add the returned view to its list.
        footerView = activity.getLayoutInflater().inflate(R.layout.live_list_footer, null);
        footerText = (TextView)footerView.findViewById(R.id.footer_text);
        loadingBar = footerView.findViewById(R.id.footer_loading_bar);
    }

    public View getFooterView(){
        return footerView;
    }

    public boolean isFooterVisible(){
        return ViewUtils.isVisible(footerView);
    }

    public void showLoading(){
        // The text is hidden before the bar is shown, so only one of the two is visible at a time.
        if(isFooterVisible()){
            ViewUtils.dismissView(footerText);
            ViewUtils.showView(loadingBar);
        }
    }

    public void showLoadMore(){
        if(isFooterVisible()){
            ViewUtils.dismissView(loadingBar);
            ViewUtils.showView(footerText);
        }
    }
}
