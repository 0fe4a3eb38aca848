/*
 * Base screen for plugin activities that share one frame: a colored top bar with a back button, a
 * content container, a loading overlay and an empty-state view. onCreate builds this frame. The
 * overridden setContentView methods then place a subclass's layout inside the container, so
 * subclasses must call them after super.onCreate. The class also offers toast helpers, a
 * press-twice exit timed by a Handler, resource lookups by name, and a network check that warns
 * the user when there is no connection.
 */
package com.zalnera.vas.gamecenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.plugin.sdk.PluginActivity;
import com.zalnera.vas.gamecenter.utils.ColorChangeUtils;
import com.zalnera.vas.gamecenter.utils.NetworkUtils;
import com.zalnera.vas.gamecenter.utils.RUtil;
import com.zalnera.vas.gamecenter.widget.GCTopBar;

public class VasBaseActivity extends PluginActivity {

	
	/**
	 * Set to this in onCreate, and null before that.
	 */
	public Activity activity = null;
	public GCTopBar topBar = null;
	protected FrameLayout contentContainer = null;
	public View loadingView = null;
	public View emptyView = null;
	public TextView emptyText = null; 
	public TextView emptyLogin = null;

	/**
	 * True after the first exit() call until exitHandler clears it 2000 ms later.
	 */
	boolean exitPending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this;
		
		// This must come before any content is set, because Android rejects window features
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Calls super so the frame becomes the window content; the overridden setContentView would
		// instead inflate into contentContainer, which is still null at this point.
		super.setContentView(R.layout.vas_base_activity);
		topBar = (GCTopBar) findViewById(R.id.title_bar);
		// The bar color is the resource that ColorChangeUtils returns at the moment the screen is
		// created.
		topBar.setBackgroundColor(getResources().getColor(ColorChangeUtils.getChangeColorResource()));
		findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		contentContainer = (FrameLayout) findViewById(R.id.base_activity_content_container);
		
		loadingView = findViewById(R.id.common_loading);
		// swallow touches so the content below the loading view stays inactive
		loadingView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		emptyView = findViewById(R.id.common_content_empty);
		emptyLogin = (TextView) emptyView.findViewById(R.id.empty_login);
		emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Subclass layouts go inside contentContainer instead of replacing the frame. Before
		// onCreate the container is null, so the inflated view would not be attached.
		getLayoutInflater().inflate(layoutResID, contentContainer);
	}
	
	@Override
	public void setContentView(View view) {
		// Adds a ready-made view to the container in the same way; contentContainer must already
		// be set.
		contentContainer.addView(view);
	}
	
	/**
	 * 设置内容页面为空时显示的图片
	 * 
	 * @param resource
	 *            图片资源ID
	 */
	protected void setEmptyViewImg(int resource) {
		((ImageView) findViewById(R.id.common_content_empty_img))
				.setImageResource(resource);
	}

	/**
	 * 设置空内容文字
	 * 
	 */
	protected void setEmptyViewText(int stringResource) {
		// The id is resolved through Resources first, so an unknown id throws
		// Resources.NotFoundException.
		emptyText.setText(getResources().getString(stringResource));
	}

	//登录按钮显示与隐藏
	protected void setEmptyLoginVisibility(boolean visibility) {
		if (visibility) {
			emptyLogin.setVisibility(View.VISIBLE);
		} else {
			// Uses GONE rather than INVISIBLE, so the hidden button takes up no space in the
			// layout.
			emptyLogin.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置顶部条的文字
	 */
	@Override
	public void setTitle(CharSequence title) {
		// The window has no title bar, so the title text goes to the top bar's title view instead.
		topBar.getTitleView().setText(title);
	}

	/**
	 * 设置顶部条的可视状态
	 */
	protected void setTitleVisibility(int visibility) {
		topBar.setVisibility(visibility);
	}
	
	public void showBack() {
		findViewById(R.id.title_back).setVisibility(View.VISIBLE);
	}

	/**
	 * 页面加载显示
	 * 
	 * @param show
	 *            true加载显示，否则隐藏
	 */
	public void showLoading(boolean show) {
		// Delegates with hasProgress set to true.
		this.showLoading(show, true);
	}

	/**
	 * 页面加载显示
	 * 
	 * @param show
	 *            true加载显示，否则隐藏
	 * @param hasProgress
	 *            true显示进度条，否则隐藏进度条
	 * 
	 */
	public void showLoading(boolean show, boolean hasProgress) {
		// The null check covers calls made before onCreate sets loadingView. Hiding ignores
		// hasProgress and leaves the progress view in whatever state it was.
		if (loadingView != null) {
			if (show) {
				loadingView.setVisibility(View.VISIBLE);
				if (hasProgress) {
					findViewById(R.id.common_loading_progress).setVisibility(
							View.VISIBLE);
				} else {
					findViewById(R.id.common_loading_progress).setVisibility(
							View.GONE);
				}
			} else {
				loadingView.setVisibility(View.GONE);
			}
		}
	}

	public void showToast(int resid) {
		// Uses the application context of hostContext, whereas exit and isNetworkAvalable show
		// their toasts with this activity's own contexts.
		Toast.makeText(hostContext.getApplicationContext(), getString(resid), Toast.LENGTH_SHORT).show();
	}

	public void showToast(String message) {
		Toast.makeText(hostContext.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Created without a Looper, so it binds to the looper of the thread that constructs the
	 * activity. Its only job is to clear exitPending when the delayed message arrives.
	 */
	Handler exitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			exitPending = false;
		}
	};

	/**
	 * The first call shows a toast and sets exitPending; a second call within 2000 ms finishes the
	 * activity. For example, presses at 0 ms and 1500 ms exit the screen. Presses at 0 ms and 2500
	 * ms only show the toast twice, and the second press sets the flag again.
	 */
	public void exit() {
		if (!exitPending) {
			exitPending = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitHandler.sendEmptyMessageDelayed(0, 2000);
		} else {finish();}
	}

	/**
	 * The arguments are passed to RUtil as type then name, the reverse of this method's own
	 * parameter order.
	 */
	public int getResourceId(String name, String type) {
		return RUtil.getResourceId(this, type, name);
	}

	/**
	 * Takes a String, so it overloads rather than clashes with Activity.getString(int).
	 */
	public String getString(String stringName) {
		return RUtil.getStringResource(this, stringName);
	}

	public String getString(String stringName, Object... params) {
		return RUtil.getFormattedString(this, stringName, params);
	}

	public int getStringId(String stringName) {
		return RUtil.getStringResourceId(this, stringName);
	}

	/**
	 * Returns true unless NetworkUtils reports no network. In that case it also shows the network
	 * error toast and returns false.
	 */
	public boolean isNetworkAvalable() {
		boolean result = true;
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.vas_net_err, Toast.LENGTH_SHORT).show();
			result = false;
		}
		return result;
	}
}
