/*
 * Shows channels three to a row in a list. getCount turns the channel count into a row count.
 * getView builds each row once as a horizontal strip of three inflated cells, then fills the cells
 * of row p from channels 3p to 3p+2. setChannels copies the caller's list into the adapter's own
 * list, so later changes to the caller's list are not seen until it is called again. Each cell
 * keeps its views in a ChannelItemHolder tag, which also receives the bound ChannelInfo. The
 * static helpers formatDuration, applyCornerMark and applyPayCornerMark can be used without an
 * adapter instance.
 */
package com.zalnera.androidphone.ui.category;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.common.ScreenUtils;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.androidphone.utils.ImageUrlResolver;
import com.zalnera.vas.gamecenter.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class CategoryAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Cells per row; getCount, the row build and the binding loop all divide or step by this
	 * value.
	 */
	private final int columnCount = 3;
	private ArrayList<ChannelInfo> channels = new ArrayList<ChannelInfo>();
	private boolean showDuration;
	private int channelType;
	/**
	 * Used only for the date-style cover label: dateParser reads the compact form from vsTitle and
	 * dateFormatter writes it with dashes.
	 */
	private DateFormat dateParser = new SimpleDateFormat("yyyyMMdd");
	private DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
	private String channelId;
	private float density;
	private View.OnClickListener itemClickListener;
	private boolean payBadgeMode = false;
	private static DecimalFormat countFormat = new DecimalFormat(",###");
	/**
	 * formatDuration writes into this one static builder through formatter and empties it at the
	 * start of each call, so every adapter instance shares one buffer.
	 */
	private static StringBuilder builder = new StringBuilder();
	private static Formatter formatter = new Formatter(builder, Locale.getDefault());
	private ImageUrlResolver imageUrls;

	private boolean altLayout;
	private int sourceId;
	/**
	 * Cover size in pixels, computed during the first row build while coverHeight is still zero
	 * and reused for every later cell.
	 */
	private int coverWidth;
	private int coverHeight;

    public CategoryAdapter(Context context) {
        imageUrls = new ImageUrlResolver(context);
    }
	
	/**
	 * channelRef picks the cover label mode used in getView. context must be an Activity, because
	 * getView casts it to one to read the screen width.
	 */
	public CategoryAdapter(Context context, int channelRef,int sourceId,String channelId,boolean payBadgeMode) {
		imageUrls = new ImageUrlResolver(context);
		this.context = context;
		this.channelType = channelRef;
		this.channelId = channelId;
		this.payBadgeMode = payBadgeMode;
		this.sourceId = sourceId;
		// The label overlay is turned off only for channel refs 1 and 75099.
		showDuration = channelRef != 1 &&
				channelRef != 75099;
		density = context.getResources().getDisplayMetrics().density;

	}

    /**
     * Splits seconds into h:mm:ss and drops the hour part when it is zero: 3725 gives 1:02:05, and
     * 125 gives 02:05.
     */
    public static String formatDuration(int durationInSeconds) {
        int seconds = durationInSeconds % 60;
        int minutes = durationInSeconds / 60 % 60;
        int hours = durationInSeconds / 3600;
        builder.setLength(0);
        // toString copies the current builder text, so the returned string is not changed by the
        // next call.
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() :
                formatter.format("%02d:%02d", minutes, seconds).toString();
    }

	
	/**
	 * Picks one badge in priority order: pay, then VIP, then the format bits of ftAll; if none
	 * match, the badge stays invisible. An ftAll of 12 has both bit 8 and bit 4 set and shows
	 * corner_hd, because bit 8 is checked first.
	 */
	public static void applyCornerMark(ChannelInfo channelInfo, ChannelItemHolder mark) {
		mark.markIcon.setVisibility(View.INVISIBLE);
		if (channelInfo.pay == 1) {
			mark.markIcon.setVisibility(View.VISIBLE);
			mark.markIcon.setImageResource(R.drawable.corner_pay);
		} else if ("1".equals(channelInfo.getVip())) {
			mark.markIcon.setVisibility(View.VISIBLE);
			mark.markIcon.setImageResource(R.drawable.corner_vip);
		} else {
			
			boolean isMobileHd = (channelInfo.ftAll & 8) != 0;
			boolean isHigh = (channelInfo.ftAll & 4) != 0;
			if (isMobileHd) {
				mark.markIcon.setVisibility(View.VISIBLE);
				mark.markIcon.setImageResource(R.drawable.corner_hd);
			} else if (isHigh) {
				mark.markIcon.setVisibility(View.VISIBLE);
				mark.markIcon.setImageResource(R.drawable.corner_high);
			}
		}
	}
	
	/**
	 * Same priority as applyCornerMark, but paid items show the discount badge when price is above
	 * zero and the free VIP badge otherwise, and VIP items also get the free VIP badge.
	 */
	public static void applyPayCornerMark(ChannelInfo channelInfo, ChannelItemHolder mark) {
		mark.markIcon.setVisibility(View.INVISIBLE);
		if (channelInfo.pay == 1) {
			mark.markIcon.setVisibility(View.VISIBLE);
			if (channelInfo.price > 0) {
				mark.markIcon.setImageResource(R.drawable.corner_vip_discount);
			} else {
				mark.markIcon.setImageResource(R.drawable.corner_vip_free);
			}
		} else if ("1".equals(channelInfo.getVip())) {
			mark.markIcon.setVisibility(View.VISIBLE);
			mark.markIcon.setImageResource(R.drawable.corner_vip_free);
		}else{
			boolean isMobileHd = (channelInfo.ftAll & 8) != 0;
			boolean isHigh = (channelInfo.ftAll & 4) != 0;
			if (isMobileHd) {
				mark.markIcon.setVisibility(View.VISIBLE);
				mark.markIcon.setImageResource(R.drawable.corner_hd);
			} else if (isHigh) {
				mark.markIcon.setVisibility(View.VISIBLE);
				mark.markIcon.setImageResource(R.drawable.corner_high);
			}
		}
	}
	
	public void setItemClickListener(View.OnClickListener clickListener) {
		this.itemClickListener = clickListener;
	}

	/**
	 * Always clears first, so null empties the adapter. Nothing here calls notifyDataSetChanged,
	 * so the caller has to.
	 */
	public void setChannels(ArrayList<ChannelInfo> channels) {
		if (channels == null) {
			this.channels.clear();
		} else {
			this.channels.clear();
			for (int i = 0, len = channels.size(); i < len; i++) {
				this.channels.add(channels.get(i));
			}
		}
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		if (channels == null || channels.isEmpty()) {
			return 0;
		}
		int count = channels.size();
		// Rounds up so a partial last row still counts: 7 channels give 7 / 3 = 2 with remainder
		// 1, so 3 rows.
		return count % columnCount == 0 ? count / columnCount : count / columnCount + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowLayout = convertView;
		// A row is built only when no recycled view is passed in. Recycled rows keep their three
		// cells and holders, and only the binding below runs again.
		if (rowLayout == null) {
			rowLayout = new LinearLayout(context);
			((LinearLayout) rowLayout).setOrientation(LinearLayout.HORIZONTAL);
			
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Width 0 with weight 1 gives the three cells equal shares of the row width.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			
			int screenWidth = ScreenUtils.getScreenWidth((Activity) context);
			for (int i = 0; i < columnCount; i++) {
				View item = inflater.inflate(R.layout.category_list_item, parent, false);
				
				int defaultSpace = (int) (4 * density);
				int defaultPadding = (int) (8 * density);
				if (altLayout) {
					item.setPadding(defaultSpace, defaultPadding, defaultSpace, defaultPadding);
				} else {
					item.setPadding(defaultSpace, defaultPadding, defaultSpace, defaultPadding);
				}
				// The row's side padding mirrors the cell's side padding, so the gap at each outer
				// edge equals the gap between two neighbouring cells.
				rowLayout.setPadding(item.getPaddingRight(), 0, item.getPaddingLeft(), 0);
				
				ChannelItemHolder mark = new ChannelItemHolder();
				mark.poster = (AsyncImageView) item.findViewById(R.id.category_item_image);
				RelativeLayout.LayoutParams coverLayout = (RelativeLayout.LayoutParams) mark.poster.getLayoutParams();
				// Computed once from the row's usable width split by three, minus cell padding and
				// the poster's margins and padding; it has to follow the row padding set above,
				// which it subtracts. Normal covers are taller than wide (width 300 gives height
				// 400), and altLayout covers are wider than tall (width 300 gives height 225).
				if (coverHeight == 0) {
					int totalWidth = screenWidth - rowLayout.getPaddingLeft() - rowLayout.getPaddingRight() ;
					coverWidth = (totalWidth / columnCount) - (item.getPaddingLeft() + item.getPaddingRight()
							+ coverLayout.leftMargin + coverLayout.rightMargin + mark.poster.getPaddingLeft() + mark.poster.getPaddingRight());
					if (!altLayout) {
						coverHeight = (int) (coverWidth / 0.75f);
					} else {
						coverHeight = (int) (coverWidth * 0.75f);
					}
				}
				// The poster's own padding is added back so the image area inside it is exactly
				// coverWidth by coverHeight.
				coverLayout.width = coverWidth + mark.poster.getPaddingLeft() + mark.poster.getPaddingRight();
				coverLayout.height = coverHeight + mark.poster.getPaddingTop() + mark.poster.getPaddingBottom();
				mark.title = (TextView) item.findViewById(R.id.category_item_cover);
				mark.markIcon = (ImageView) item.findViewById(R.id.category_item_mark);
				mark.subtitle = (TextView) item.findViewById(R.id.category_item_title);
				mark.countText = (TextView) item.findViewById(R.id.category_item_pv);
				mark.vipIcon = (ImageView)item.findViewById(R.id.image_cover);
				
				// The vipIcon overlay is given the poster's full box size so it covers the poster
				// exactly.
				RelativeLayout.LayoutParams markLayoutParams = (RelativeLayout.LayoutParams)mark.vipIcon.getLayoutParams();
				markLayoutParams.width = coverLayout.width;
				markLayoutParams.height = coverLayout.height;
				item.setTag(mark);
				
				((ViewGroup) rowLayout).addView(item, lp);
			}
		}
		
		final int count = channels.size();
		// Row p covers channel indexes 3p to 3p+2, so row 2 starts at index 6.
		int start = position * columnCount;
		for (int i= 0; i < columnCount; i++) {
			final View item = ((ViewGroup) rowLayout).getChildAt(i);
			ChannelItemHolder mark = (ChannelItemHolder) item.getTag();
			
			int index = start + i;
			if (index < count) {
				ChannelInfo channelInfo = channels.get(index);
				
				item.setVisibility(View.VISIBLE);
				if (!altLayout) {
					mark.poster.setImageUrl(imageUrls.adjustImageUrl(channelInfo.getImgurl()));
				} else {
					mark.poster.setImageUrl(imageUrls.adjustImageUrl(channelInfo.getSloturl()));
				}
				mark.markIcon.setVisibility(View.INVISIBLE);
				if(payBadgeMode){
					applyPayCornerMark(channelInfo, mark);
				}else{
					applyCornerMark(channelInfo, mark);
				}
				// The overlay is hidden on every bind, so a recycled cell does not keep an earlier
				// channel's label; it is shown again only if a non-empty label is built below.
				mark.title.setVisibility(View.INVISIBLE);
				String duration = null;
				if (showDuration) {
					// Refs 2 and 3 use vsTitle in a template chosen by vsValue 3 or 4, and any
					// other vsValue gives no label. Refs 4 and 210784 show a reformatted date.
					// Every other ref shows the formatted duration.
					if (channelType == 2 || channelType == 3 ) {
						if (!TextUtils.isEmpty(channelInfo.vsTitle)) {
							if ("3".equals(channelInfo.vsValue)) {
								duration = context.getString(R.string.category_cover_quan, channelInfo.vsTitle);
							} else if ("4".equals(channelInfo.vsValue)) {
								duration = context.getString(R.string.category_cover_jishu, channelInfo.vsTitle);
							}
						}
					} else if (channelType == 4 || channelType == 210784) {
						// vsTitle holds a yyyyMMdd date here; unparsable values are shown as they are
						try {
							if (!TextUtils.isEmpty(channelInfo.vsTitle)) {
								Date date = dateParser.parse(channelInfo.vsTitle);
								if(date != null){
									String qi = dateFormatter.format(date);
									duration = context.getString(R.string.category_cover_qi, qi);
								}
							}
						} catch (Exception e) {
							duration = channelInfo.vsTitle;
						}
					} else {
						duration = formatDuration(channelInfo.durationSecond);
					}
					
					if (!TextUtils.isEmpty(duration)) {
						mark.title.setVisibility(View.VISIBLE);
						mark.title.setText(duration);
					}
				}
				mark.subtitle.setText(channelInfo.getTitle());
				String pvText = AppHelper.formatCount(channelInfo.getPv(), 1);
				// A formatted count of "0" hides the count line; any other value is shown after
				// the "播放：" prefix.
				if ("0".equals(pvText)) {
					mark.countText.setVisibility(View.INVISIBLE);
				} else {
					mark.countText.setVisibility(View.VISIBLE);
					mark.countText.setText("播放：" + pvText);
				}
				mark.channelInfo = channelInfo;
				item.setOnClickListener(itemClickListener);
			} else {
				// Slots past the end of the list keep their space in the row but are hidden, and
				// the poster's tag and bitmap are cleared so an old cover cannot reappear.
				item.setVisibility(View.INVISIBLE);
				mark.poster.setTag(null);
				mark.poster.setImageBitmap(null);
			}
		}
		
		return rowLayout;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}
}
