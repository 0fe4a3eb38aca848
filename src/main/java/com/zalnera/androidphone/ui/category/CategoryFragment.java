/*
 * Shows a category screen whose content is built by a TemplateContainerImpl. On first creation the
 * fragment inflates its layout, picks a top bar variant based on the host activity, shows a
 * loading view and starts the container with a CategoryTemplateListener, which later places header
 * views and the list into this layout. The root view is cached, so layout setup and the container
 * start happen once per fragment instance; later onCreateView calls only detach the cached view
 * from its old parent. Tapping the top bar releases the container's list view, and each resume
 * refreshes the container's adapter.
 */
package com.zalnera.androidphone.ui.category;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalnera.androidphone.layout.template.container.TemplateContainerCallback;
import com.zalnera.androidphone.layout.template.container.TemplateContainerImpl;
import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.vas.gamecenter.R;

public class CategoryFragment extends Fragment {

    private View rootView;
    LinearLayout loadingView;
    /**
     * The listener reads this fragment's view fields, which initViews assigns before the container
     * is started with it.
     */
    TemplateContainerCallback templateListener = new CategoryTemplateListener(this);

    View emptyView;
    ViewGroup contentContainer;
    TemplateContainerImpl templateContainer;

    ViewGroup topButtonsView;
    ViewGroup topLogoView;
    private View topBackView;
    private View topTitleView;
    private Activity hostActivity;

    private void initViews() {
        emptyView = rootView.findViewById(R.id.empty);
        emptyView.setVisibility(View.GONE);
        contentContainer = (ViewGroup) rootView.findViewById(R.id.container);
        topButtonsView = (ViewGroup) rootView.findViewById(R.id.top_buttons_view);
        topLogoView = (ViewGroup) rootView.findViewById(R.id.top_logo_view);
        
        topBackView = rootView.findViewById(R.id.top_back_view);
        topTitleView = rootView.findViewById(R.id.top_title_view);
        
        // When hosted by MainFragmentActivity the bar shows the logo; in any other host it shows
        // the back and title views instead.
        if(hostActivity instanceof MainFragmentActivity){
        	topLogoView.setVisibility(View.VISIBLE);
        	topBackView.setVisibility(View.GONE);
        	topTitleView.setVisibility(View.GONE);
        }else{
        	topLogoView.setVisibility(View.GONE);
        	topBackView.setVisibility(View.VISIBLE);
        	topTitleView.setVisibility(View.VISIBLE);
        }
        
        loadingView = (LinearLayout) rootView.findViewById(R.id.category_loading);
        loadingView.setVisibility(View.VISIBLE);

        // Runs last so the loading view and the other layout fields exist before the container
        // starts reporting back.
        initTemplateContainer();
    }

    /**
     * Called from the template listener with the index it receives: 3 shows the network error text
     * and every other value shows the data error text. Nothing is shown once the activity is gone
     * or finishing.
     */
    final void showError(int errorType) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (errorType == 3) {
                Toast.makeText(getActivity(), R.string.network_err, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), R.string.data_err, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initTemplateContainer() {
        templateContainer = new TemplateContainerImpl(getActivity(), "app://aph.ixraren.com/v4/cate", 2);
        View topBar = rootView.findViewById(R.id.layout_topbar);
        topBar.setOnClickListener(new RefreshClickListener(this));
        templateContainer.start(templateListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// hostActivity is updated on every call, but initViews reads it only on the first
    	// inflation.
    	hostActivity = getActivity();
        // A second call reuses the cached view without rerunning initViews or restarting the
        // container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.category_main, null);
            initViews();
        }
        // The cached view may still be attached to the previous container; removing it lets the
        // framework attach it again, since a view that already has a parent cannot be added
        // elsewhere.
        if (rootView.getParent() != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter refresh happens on every return to this screen, not only the first.
        if (templateContainer != null) {
            templateContainer.refreshAdapter();
        }
    }
}
