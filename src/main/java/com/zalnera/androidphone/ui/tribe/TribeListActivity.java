/*
 * Shows two grids of tribes, followed and recommended, reloaded by TribeListLoadTask on every
 * resume. In view mode a tap opens the tribe's page. When the username extra matches the signed-in
 * account, an edit mode lets taps move tribes between grids. Each move snapshots the tapped avatar
 * into an ImageView on a full-window overlay, animates it toward the target slot, and hands the
 * rest to animation listeners and delayed runnables. The busy flag makes item clicks and back
 * handling stand aside while such work is in progress. The activity returns RESULT_OK only when at
 * least one tribe is followed.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.achievement.TribeInfo;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.ToastUtils;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

/**
 * 部落列表活动
 *
 */
public class TribeListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	ArrayList<TribeInfo> followList;
	ArrayList<TribeInfo> recommendList;
	TribeGridView followGrid;
	TribeGridView recommendGrid;
	TribeListAdapter followAdapter;
	TribeListAdapter recommendAdapter;
	String username;

	View progressView;
	TextView hint1View;
	TextView hint2View;
	TextView editButton;
	/**
	 * Stays 0 until assigned, and at 0 every attempt to follow from the recommend grid is refused.
	 */
	int maxFollow;
	boolean isOwner = false;
	ViewGroup noTribeView;

	TribeListMode mode = TribeListMode.view;

	private void initViews() {
		// A missing username extra leaves isOwner false, which hides the edit button and keeps
		// both grids in view-only use.
		username = getIntent().getStringExtra("username");
		if (username != null
				&& username.equals(AccountPreferences
						.getUsername(TribeListActivity.this))) {
			isOwner = true;
		}
		followList = new ArrayList<TribeInfo>();
		recommendList = new ArrayList<TribeInfo>();
		followGrid = (TribeGridView) findViewById(R.id.follow_list);
		recommendGrid = (TribeGridView) findViewById(R.id.recommend_list);
		followAdapter = new TribeListAdapter(this, this, followList, true);
		recommendAdapter = new TribeListAdapter(this, this, recommendList,
				false);
		followGrid.setAdapter(followAdapter);
		recommendGrid.setAdapter(recommendAdapter);
		followGrid.setOnItemClickListener(this);
		recommendGrid.setOnItemClickListener(this);

		editButton = (TextView) findViewById(R.id.edit);
		editButton.setOnClickListener(new TribeEditClickListener(this));
		if (!isOwner) {
			editButton.setVisibility(View.GONE);
		} else {
			updateEditButton();
		}

		progressView = findViewById(R.id.app_progress);
		hint1View = (TextView) findViewById(R.id.hint1);
		hint2View = (TextView) findViewById(R.id.hint2);

		noTribeView = (ViewGroup) findViewById(R.id.notribe);
	}

	/**
	 * Positions the child at a window location by using the coordinates as left and top margins in
	 * a wrap-content LinearLayout slot.
	 */
	private View addViewAt(ViewGroup root, View child, int[] location) {
		int x = location[0];
		int y = location[1];
		root.addView(child);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = x;
		lp.topMargin = y;
		child.setLayoutParams(lp);
		return child;
	}

	/**
	 * The old cache is destroyed first so the capture reflects the current drawing. The bitmap is
	 * copied before the cache is disabled, because disabling can release the cached bitmap.
	 */
	private ImageView snapshotView(View view) {
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		Bitmap bitmap = view.getDrawingCache();
		Bitmap snapshot = Bitmap.createBitmap(bitmap);
		view.setDrawingCacheEnabled(false);
		ImageView iv = new ImageView(this);
		iv.setImageBitmap(snapshot);
		return iv;
	}

	/**
	 * 往关注列表飞
	 * 
	 * @param fromView
	 * @param from
	 * @param to
	 */
	final void animateFlyToFollow(View fromView, int[] from, int[] to,
			GridView gridView) {
		int[] location = new int[2];
		fromView.getLocationInWindow(location);
		// Each animation gets its own overlay on the decor view, so the flying copy draws above
		// both grids instead of being clipped by them.
		ViewGroup root = createOverlay();
		View copyView = addViewAt(root, fromView, location);
		TranslateAnimation translate = new TranslateAnimation(from[0], to[0],
				from[1], to[1]);
		translate.setDuration(300);
		AnimationSet set = new AnimationSet(true);
		// With fill-after off, the copy does not stay at the end position once the animation
		// finishes; the listener gets the overlay and copy to complete the move.
		set.setFillAfter(false);
		set.addAnimation(translate);
		copyView.startAnimation(set);
		set.setAnimationListener(new SectionShowAnimationListener(this, root,
				copyView, gridView));
	}

	private void updateEditButton() {
		if (mode == TribeListMode.view) {
			editButton.setText(R.string.edit);
		} else {
			editButton.setText(R.string.category_edit_ok);
		}
	}

	/**
	 * 移动后
	 * 
	 * @param gridView
	 */
	public void animateShiftItems(GridView gridView, int start) {
		// Slides each item after start back one slot. For example, with start 2 and five items,
		// items 3 and 4 fly to slots 2 and 3, and moveTribe(i) updates the adapter for each one.
		// It uses getChildAt(i) as the view for adapter position i, which holds only while every
		// item has a child view.
		TribeListAdapter adapter = (TribeListAdapter) gridView.getAdapter();
		for (int i = start + 1; i < adapter.getCount(); i++) {
			ImageView iv = snapshotView(gridView.getChildAt(i).findViewById(
					R.id.avatar));
			((TribeListAdapter) gridView.getAdapter()).setItemChecked(i, false);
			int[] from = new int[2];
			int[] to = new int[2];
			((AsyncImageView) gridView.getChildAt(i).findViewById(R.id.avatar))
					.getLocationInWindow(from);
			((AsyncImageView) gridView.getChildAt(i - 1).findViewById(
					R.id.avatar)).getLocationInWindow(to);
			((TribeListAdapter) gridView.getAdapter()).moveTribe(i);
			animateFlyFromRecommend(iv, gridView, from, to, i);
		}
	}

	/**
	 * The overlay fills the window and is added on top of the content; a separate overlay is
	 * created per call.
	 */
	private ViewGroup createOverlay() {
		ViewGroup root = (ViewGroup) getWindow().getDecorView();
		final LinearLayout overlay = new LinearLayout(this);
		overlay.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		root.addView(overlay);
		return overlay;
	}

	public void animateFlyFromRecommend(View fromView, GridView gridView,
			int[] from, int[] to, int recommendPos) {
		int[] location = new int[2];
		fromView.getLocationInWindow(location);
		ViewGroup root = createOverlay();
		View copyView = addViewAt(root, fromView, location);
		TranslateAnimation translate = new TranslateAnimation(from[0], to[0],
				from[1], to[1]);
		translate.setDuration(300);
		AnimationSet set = new AnimationSet(true);
		set.setFillAfter(false);
		set.addAnimation(translate);
		copyView.startAnimation(set);
		set.setAnimationListener(new GridRemoveAnimationListener(this, gridView,
				recommendPos, root, copyView));
	}

	@Override
	public void finish() {
		// With no followed tribes the result is left unset, so the caller sees the default
		// canceled result.
		if (followList.size() > 0) {
			setResult(RESULT_OK);
		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (!isOwner) {
		}
	}

	boolean busy = false;

	@Override
	public void onBackPressed() {
		// While editing and not busy, back goes to the edit button's click handler instead of
		// closing the screen.
		if (!busy && TribeListMode.editing == mode) {
			editButton.performClick();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tribe_list_layout);
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (busy) {
			return;
		}
		switch (parent.getId()) {
		case R.id.follow_list: {
			if (mode == TribeListMode.view) {
				if (followList != null) {
					TribeInfo info = followList.get(position);
					if (info != null) {
						// The focused tab is set both on the static field and as an extra;
						// CLEAR_TOP with SINGLE_TOP reuses an existing TribeActivity and drops the
						// activities above it.
						TribeIndexFragment.focusTab = info.getTribeId();
						Intent intent = new Intent(
								TribeListActivity.this,
								com.zalnera.androidphone.ui.tribe.TribeActivity.class);
						intent.putExtra("extra_tribe_tab_focus",
								info.getTribeId());
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
					}
				}
			} else {
				ImageView iv = snapshotView(view.findViewById(R.id.avatar));
				if (iv != null) {
					AsyncImageView ivImg = (AsyncImageView) view
							.findViewById(R.id.avatar);
					int[] from = new int[2];
					ivImg.getLocationInWindow(from);

					TribeInfo tribe = (TribeInfo) ((TribeListAdapter) parent
							.getAdapter()).getItem(position);
					// The recommend adapter gets the tribe and an empty slot before the animation,
					// so the flying avatar has a target position to land on.
					recommendAdapter.setEditable(false);
					recommendAdapter.addTribe(tribe);
					recommendAdapter.addSelectionSlot();
					recommendAdapter.notifyDataSetChanged();

					Handler handler = new Handler();
					// Posting 50 ms later gives the grid a layout pass for the new slot before
					// TribeAvatarFlyRunnable reads positions.
					handler.postDelayed(new TribeAvatarFlyRunnable(
							TribeListActivity.this, position, iv, from, tribe),
							50);
				}
			}
			break;
		}
		case R.id.recommend_list: {
			if (mode == TribeListMode.view) {
				Intent intent = new Intent(this, TribeDetailActivity.class);
				intent.putExtra("tribe_id", recommendList.get(position)
						.getTribeId());
				intent.putExtra("tribe_name", recommendList.get(position)
						.getTribeName());
				if (isOwner) {
					// The is_followed extra is sent only for the owner; other users' detail
					// screens receive no follow-state hint.
					intent.putExtra("is_followed", false);
				}
				startActivityForResult(intent, 1);
			} else {
				// Example: with maxFollow 10 and ten tribes already followed, the tap only shows
				// the limit toast.
				if (followList.size() >= maxFollow) {
					ToastUtils.showToast(TribeListActivity.this,
							R.string.follow_tribe_limit, Toast.LENGTH_SHORT);
					break;
				}
				ImageView iv = snapshotView(view.findViewById(R.id.avatar));
				if (iv != null) {
					AsyncImageView ivImg = (AsyncImageView) view
							.findViewById(R.id.avatar);
					int[] from = new int[2];
					ivImg.getLocationInWindow(from);
					TribeInfo tribe = (TribeInfo) ((TribeListAdapter) parent
							.getAdapter()).getItem(position);
					followAdapter.setEditable(false);
					followAdapter.addTribe(tribe);
					followAdapter.addSelectionSlot();
					// When nothing was followed yet, the empty-state view is swapped for the grid
					// so the incoming avatar has a visible target.
					if (!followGrid.isShown()) {
						followGrid.setVisibility(View.VISIBLE);
						noTribeView.setVisibility(View.GONE);
					}
					followAdapter.notifyDataSetChanged();

					Handler handler = new Handler();
					handler.postDelayed(new TribeGridAddRunnable(this,
							position, iv, from), 50);
				}
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so changes made in detail screens appear when the user returns.
		new TribeListLoadTask(TribeListActivity.this).execute();
	}
}
