/*
 * Arranges text labels in wrapped, horizontally centred rows, with sizes scaled by screen width
 * over 480. setItems inflates one clickable label per string. onMeasure estimates the height from
 * row breaks, and onLayout places the children row by row. After the first layout, onLayout calls
 * expandBottom on the host, so the context must be a ChannelListActivity.
 */
package com.zalnera.androidphone.layout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.androidphone.ui.entertainment.ChannelListActivity;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class TranslateLinearTextListView extends LinearLayout {
	
	private Context context;
	private LayoutInflater inflater;
	
	private int contentWidth;//内容宽度
	private int minGap=5;//左右留有最小空隙
	private int horizontalSpacing=10;
	private int rowHeight;
			
	public interface OnItemClickListener{
		/** Returns true when the clicked child is to be shown selected. */
		public boolean onItemClick(int position);
	}
	
	OnItemClickListener itemClickListener;
	
	private View selectedView;
	public int topPadding=30;
	
	
	
	private float scale;
	
	public TranslateLinearTextListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		float density = dm.density;
		int densityDpi = dm.densityDpi;
		// 计算分辨率比
		scale = (screenWidth / 480f);
		
		initialize(context, attrs);
	}
	
	
	private void initialize(Context context, AttributeSet attrs){
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// e.g. a 1080-pixel-wide screen gives scale 2.25, turning 5, 10 and 30 into 11, 22 and 67.
		minGap = (int) (minGap * scale);
		horizontalSpacing = (int) (horizontalSpacing * scale);
		topPadding = (int) (topPadding * scale);
	}
	
	
	/**
	 * position must name an existing child; the old selection is cleared first so at most one
	 * child shows selected.
	 */
	public void selectChild(int position){
		if(selectedView != null)
			selectedView.setSelected(false);
		
		selectedView = getChildAt(position);
		selectedView.setSelected(true);
	}
	
	public void setOnItemClickListener(OnItemClickListener listener){
		itemClickListener = listener;
	}
	
	/**
	 * Passing -1 for itemBackground or textColor keeps the layout's defaults; each label's click
	 * listener gets its list index.
	 */
	public void setItems(ArrayList<String> list, int itemBackground, int textColor){
		removeAllViews();
		selectedView = null;
		
		int pos=0;
		View itemView;
		TextView textItem;
		for(String item : list){
			itemView=inflater.inflate(R.layout.translate_linear_text_item, null);
			
			textItem = (TextView) itemView.findViewById(
					R.id.horizontal_text_item_text);
			
			
			textItem.setText(item);
			
			if(textColor != -1){
				textItem.setTextColor(context.getResources().getColorStateList(
						textColor));
			}
			
			if(itemBackground != -1){
				textItem.setBackgroundResource(itemBackground);
			}
			
			this.addView(itemView, new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			
			textItem.setOnClickListener(new TextItemClickListener(this, pos++));
			AppHelper.requestParentLayout(textItem);
		}
		
		requestLayout();
	}

	
	public int firstRowBottom;
	public boolean layoutDone=false;
	

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int LM = 0;//LM= left of margin
		final int RM = r - l;//RM= right of margin
		
		int left = LM;//left of row[current]
		int top = topPadding;
		int linespacing = horizontalSpacing;
		int itemW, itemH;
	
		int itemCount = this.getChildCount();
		int centerMargin=0;
		// Width 1000 with 200-pixel items and spacing 22 fits four (888); the fifth reaches 1110,
		// so centerMargin is (1000-888)/2 = 56 for every row, or 0 if nothing overflows.
		for(int i=0;i<itemCount;++i){
			View item=this.getChildAt(i);
			if(item.getVisibility()==View.GONE) continue;
			itemW=item.getMeasuredWidth();
			left+=itemW+linespacing;
			if(left>RM){
				centerMargin=RM-(left-(itemW+linespacing));
				centerMargin/=2;
				break;
			}
		}
		
		left=LM+centerMargin;
		int line=0;
		
		for(int i=0;i<itemCount;++i){
			View item=this.getChildAt(i);
			if(item.getVisibility()==View.GONE) continue;
			
			itemW=item.getMeasuredWidth();
			itemH=item.getMeasuredHeight();
			
			left+=itemW+linespacing;
			// Bottom edge of the row: rows sit itemH plus spacing apart, e.g. row 0 ends at 67 +
			// 11 + itemH + 22.
			top=topPadding+(line)*(itemH+linespacing)+ linespacing/2 + itemH + linespacing;
			if(left>RM){	// new line
				left=LM+itemW+linespacing+centerMargin;
				line++;
				top=topPadding+(line)*(itemH+linespacing)+ linespacing/2 + itemH + linespacing;
			}
			
			item.layout(left-itemW, top-itemH, left, top);
			// Set only while still 0, from the first laid-out item: its bottom minus two spacings.
			if(firstRowBottom==0){
				firstRowBottom=top-linespacing*2;
			}
		}
		// expandBottom runs after the first layout only.
		if(!layoutDone){
			((ChannelListActivity)context).expandBottom();
			layoutDone=true;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		contentWidth = MeasureSpec.getSize(widthMeasureSpec) 
		- getPaddingLeft() - getPaddingRight();
		int topMargin=topPadding;
		int linespacing = horizontalSpacing;
		int leftPanelW=contentWidth;
		int items=0;
		rowHeight=0;
		int childCount=this.getChildCount();
		View child;

		for(int i=0; i<childCount; ++i){
				child = getChildAt(i);
				if(child.getVisibility() == View.GONE) continue;

				// Unspecified specs let each label take its natural size.
				child.measure(0, 0);

				if(items==0){
					rowHeight=topMargin+child.getMeasuredHeight()+linespacing;
					items++;
				}

				leftPanelW-=(child.getMeasuredWidth()+horizontalSpacing);

				// A row break is counted when the space left is narrower than the child plus
				// minGap, except after the last child; e.g. 112 left after four 200-pixel items is
				// below 211.
				if(leftPanelW<child.getMeasuredWidth()+minGap){
					if(i<childCount-1){
						leftPanelW=contentWidth;
						rowHeight+=child.getMeasuredHeight()+linespacing;
					}
				}
			}

		// One trailing spacing is added below the last row when there are children.
		if(childCount>0) rowHeight+=linespacing;
		setMeasuredDimension(contentWidth, rowHeight);
	}
}
