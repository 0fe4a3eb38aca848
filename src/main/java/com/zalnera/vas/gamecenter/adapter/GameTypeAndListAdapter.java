/*
 * Adds a category mode to the game list adapter, laying out two categories per row, each an image
 * and title that opens the game list screen for that category. Row p shows records 2p and 2p+1 of
 * the shared gameList. With the mode off, counting and binding fall through to the parent's
 * one-game rows. setType switches the mode.
 */
package com.zalnera.vas.gamecenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.util.DeviceInfo;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.activity.GCGameListActivity;
import com.zalnera.vas.gamecenter.utils.OthersUtils;

public class GameTypeAndListAdapter extends GameListAdapter {

	private boolean typeMode;

	public GameTypeAndListAdapter(Context context) {
		super(context);
	}

	/**
	 * Rounds up, so 5 records give 3 rows with a lone left cell in the last.
	 */
	@Override
	public int getCount() {
		// two types per row in type mode
		return typeMode ? (gameList == null ? 0 : (gameList.size() + 1) / 2)
				: super.getCount();
	}



	@Override
	public Object getItem(int index) {
		// The item is the position itself, as is its id below.
		return index;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (typeMode) {
			ViewHolder holder = null;
			// The tag type is checked because parent rows carry a different holder.
			if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
				holder = new ViewHolder();
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.gc_home_type_grid_item,null);
				holder.leftImage = (AsyncImageView) convertView.findViewById(R.id.left_image);
				holder.leftTitle = (TextView) convertView.findViewById(R.id.left_title);
				holder.rightImage = (AsyncImageView) convertView.findViewById(R.id.right_image);
				holder.rightTitle = (TextView) convertView.findViewById(R.id.right_title);
				holder.leftContainer = convertView.findViewById(R.id.left_layout);
				holder.rightContainer = convertView.findViewById(R.id.right_layout);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.leftImage.getLayoutParams();
				// Half of the screen width minus 30, scaled to a 150:316 ratio with integer
				// division left to right. Example: width 1080 gives 525, then 78750 / 316 = 249.
				params.height = (DeviceInfo.getScreenWidth(context) - 30) / 2 * 150 / 316;
				holder.leftImage.setLayoutParams(params);
				params = (LinearLayout.LayoutParams) holder.rightImage.getLayoutParams();
				params.height = (DeviceInfo.getScreenWidth(context) - 30) / 2 * 150 / 316;
				holder.rightImage.setLayoutParams(params);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Listeners are rebound on each call so they read the records for this position.
			holder.leftContainer.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent intent=new Intent(context,GCGameListActivity.class);
					intent.putExtra("typeName", gameList.get(position * 2).gsname);
					intent.putExtra("typeId", gameList.get(position * 2).gsort);
					context.startActivity(intent);
				}
			});
			holder.rightContainer.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent intent=new Intent(context,GCGameListActivity.class);
					intent.putExtra("typeName", gameList.get(position * 2+1).gsname);
					intent.putExtra("typeId", gameList.get(position * 2+1).gsort);
					context.startActivity(intent);
				}
			});
			holder.leftImage.loadImage(
					OthersUtils.createDisplayOptions(context,R.drawable.gc_pic_default_wide_smaller),
					gameList.get(position * 2).imageUrl);
			holder.leftTitle.setText(gameList.get(position * 2).gsname);
			// For an odd count the last right cell is set INVISIBLE, not GONE, so its space stays
			// in the row.
			if (position * 2 + 1 < gameList.size()) {
				holder.rightContainer.setVisibility(View.VISIBLE);
				holder.rightImage.loadImage(OthersUtils.createDisplayOptions(context,R.drawable.gc_pic_default_wide_smaller),gameList.get(position * 2 + 1).imageUrl);
				holder.rightTitle.setText(gameList.get(position * 2 + 1).gsname);
			} else {
				holder.rightContainer.setVisibility(View.INVISIBLE);
			}
		} else {
			convertView = super.getView(position, convertView, parent);
		}
		return convertView;
	}

	public void setType(boolean flag) {
		this.typeMode = flag;
	}

	/**
	 * Views of one two-cell category row.
	 */
	class ViewHolder {
		AsyncImageView leftImage;
		TextView leftTitle;
		AsyncImageView rightImage;
		TextView rightTitle;
		View leftContainer;
		View rightContainer;
	}
}
