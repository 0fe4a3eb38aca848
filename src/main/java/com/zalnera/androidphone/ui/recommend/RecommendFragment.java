/*
 * Hosts the recommend page. The first view creation inflates the layout, shows the loading view
 * and starts a template container. The container's RecommendFragmentCallback then inserts the
 * pull-to-refresh list, the header views and the tips, or shows the empty view with an error
 * toast. The inflated view is built once and reused each time the view is recreated. On resume the
 * fragment refreshes the first header child and the container's adapter.
 */
package com.zalnera.androidphone.ui.recommend;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalnera.androidphone.layout.TipsView;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.layout.template.container.TemplateContainerCallback;
import com.zalnera.androidphone.layout.template.container.TemplateContainerImpl;
import com.zalnera.androidphone.layout.template.views.HeaderTemplate;
import com.zalnera.vas.gamecenter.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class RecommendFragment extends Fragment {
	
	private View contentView;
	private IWXAPI wxApi;
	/**
	 * Becomes true once the tips view is added, so a later tips item cannot add a second one.
	 */
	boolean tipsAdded = false;
    private boolean isFirstLoad = true;
    
    TemplateContainerImpl templateContainer;
    
    /** 
     * container for pull-down list view
     */
    ViewGroup recommendContainer;
    
    ViewGroup tipsContainer;
    
    ViewGroup topButtonsContainer;
    
    ViewGroup topLogoContainer;
    
    PullToRefreshListView listView;
    
    TemplateContainerCallback callback = new RecommendFragmentCallback(this);
    
    TipsView tipsView;
    
    View emptyView;
    
    View loadingView;
    
    /**
     * handle errors
     */
    void showError(int error){
    	// Toasts are skipped when the fragment is detached or its activity is finishing.
    	if(getActivity() != null && !getActivity().isFinishing()){
	    	// error code 3 means the network is unavailable
	    	if(error == 3){
	    		Toast.makeText(getActivity(), R.string.network_err, 1000).show();
	    	} else {
	    		Toast.makeText(getActivity(), R.string.data_err, 1000).show();
	    	}
    	}
    }
    
    private void initViews(LayoutInflater inflater) {
    	contentView = inflater.inflate(R.layout.recommend_activity, null);
    	recommendContainer = (ViewGroup) contentView.findViewById(R.id.recommend_container);
    	tipsContainer = (ViewGroup) contentView.findViewById(R.id.tips_module);
    	topButtonsContainer = (ViewGroup) contentView.findViewById(R.id.top_buttons_view);
    	topLogoContainer = (ViewGroup) contentView.findViewById(R.id.top_logo_view);
    	loadingView = contentView.findViewById(R.id.category_loading);
    	loadingView.setVisibility(View.VISIBLE);
    	emptyView = contentView.findViewById(R.id.empty);
    	emptyView.setVisibility(View.GONE);
        
        // The callback writes into the container fields looked up above, so those lookups must
        // happen before start.
        templateContainer = new TemplateContainerImpl(getActivity(), "app://aph.ixraren.com/v4/home", 1);
        templateContainer.start(callback);
        contentView.findViewById(R.id.layout_topbar).setOnClickListener(new TopbarClickListener(this));
        
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Only the first call inflates; later calls reuse contentView, so the loaded list and
        // headers survive view recreation.
        if (this.contentView == null) {
            initViews(inflater); 
        }  
        // A reused view can still be attached to its previous parent, and Android refuses to add a
        // view that already has one, so it is detached first.
        if(this.contentView.getParent()!=null){
        	((ViewGroup)this.contentView.getParent()).removeView(this.contentView);
        }
        return contentView;
    }


	@Override
	public void onDestroy() {
		super.onDestroy();
	}



	@Override
	public void onPause() {
		super.onPause();
	}
	
    @Override
    public void onResume() {
        super.onResume();
        if (topButtonsContainer != null ) {
        	View child = topButtonsContainer.getChildAt(0);
        	// Only a HeaderTemplate that the callback placed at index 0 is refreshed.
        	if (child instanceof HeaderTemplate ) {
        		((HeaderTemplate)child).refresh();
        	}
        }
        if(templateContainer != null){
        	templateContainer.refreshAdapter();
        }
    }

	/**
	 * Writes nothing to outState, so no fragment state is restored on recreation.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}



	@Override
	public void onStop() {
		super.onStop();
	}
    
    
}
