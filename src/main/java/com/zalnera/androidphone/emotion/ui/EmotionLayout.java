/*
 * A vertical grid of emoji cells: the full constructor sizes the cells from the given width and
 * height, then builds rowCount horizontal rows of columnCount inflated image cells, each tagged
 * with an EmotionViewHolder. bindEmotions later fills those cells in row-major order from a list
 * and reserves the bottom-right cell for a delete button. computeItemSize has to run before
 * buildRows, because buildRows reads itemSize, itemPadding and extraTopMargin.
 */
package com.zalnera.androidphone.emotion.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnera.androidphone.emotion.edit.EmotionEditHelper;
import com.zalnera.androidphone.emotion.model.Emotion;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

public class EmotionLayout extends LinearLayout {

    private int columnCount;
    private int rowCount;
    private int layoutHeight;
    private int layoutWidth;
    private Context context;
    private int itemSize;
    private int extraTopMargin;
    private int itemPadding;
    /**
     * Package-visible so EmotionItemClickListener can read it when a cell is clicked; while it is
     * null, emoji clicks insert nothing.
     */
    EmotionEditHelper emotionSelectListener;


    public EmotionLayout(Context context, int row, int column,int layoutWidth,int layoutHeight){
        this(context);
        columnCount = column;
        rowCount = row;
        this.layoutWidth = layoutWidth;
        this.layoutHeight = layoutHeight;
        this.context = context;
        setOrientation(VERTICAL);
        computeItemSize();
        buildRows();
    }

    public EmotionLayout(Context context) {
        super(context);
    }

    /**
     * Cell size is the height minus twice the horizontal spacing, divided by columnCount; if
     * rowCount cells of that size fit in the width, the leftover becomes a top margin. Example:
     * layoutHeight 700, spacing 20 and columnCount 7 give itemSize 660 / 7 = 94; with layoutWidth
     * 400 and rowCount 3, 400 - 282 = 118 leaves extraTopMargin 59.
     */
    private void computeItemSize() {
        // With a non-positive count itemSize stays 0, so buildRows builds cells with a zero-sized
        // image.
        if (rowCount  <= 0|| columnCount <= 0){
            return ;
        }
        int paddingHor =  context.getResources().getDimensionPixelSize(R.dimen.emoji_horizontal_spacing);
        int allPadding =  paddingHor * 2;
        itemSize = (layoutHeight - allPadding) / columnCount;
        int divideSpace = layoutWidth - itemSize * rowCount;
        if (divideSpace > 0){
            extraTopMargin = divideSpace / 2;
            itemPadding = 0;
        } else {
            // Width-limited case: layoutWidth 240 and rowCount 3 give itemSize 80; with height
            // 700, spacing 20 and 7 columns, (700 - 560 - 40) / 7 / 2 = 7 pixels of side padding
            // per cell.
            itemSize = layoutWidth / rowCount;
            itemPadding = (layoutHeight - columnCount * itemSize - allPadding) /columnCount / 2;
            extraTopMargin = 0;
        }
    }

    public void buildRows() {
       int horizontalSpace =  context.getResources().getDimensionPixelSize(R.dimen.emoji_horizontal_spacing);
       // Width 0 with weight 1 makes the columnCount cells share each row's width equally.
       LayoutParams layoutParams1 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
       for(int i=0; i<rowCount; i++) {
           LinearLayout linearLayout = new LinearLayout(context);
           linearLayout.setOrientation(HORIZONTAL);
           final int padding = horizontalSpace;
           linearLayout.setPadding(padding, 0, padding, 0);
           for(int j=0; j<columnCount; j++) {
               View itemLayout = LayoutInflater.from(context).inflate(R.layout.emotion_item_image, null);
               itemLayout.setPadding(itemPadding, 0, itemPadding, 0);
               final EmotionViewHolder holder = new EmotionViewHolder(this);
               holder.image = (ImageView) itemLayout.findViewById(R.id.image);
               LinearLayout.LayoutParams layoutParams = (LayoutParams) holder.image.getLayoutParams();

               // The computed square size goes on the image inside the cell, not on the cell
               // itself.
               layoutParams.height = itemSize;
               layoutParams.width = itemSize;
               itemLayout.setTag(holder);
               linearLayout.addView(itemLayout, layoutParams1);
           }
           // Only the first row gets extraTopMargin, which pushes the whole grid down by that
           // amount.
           if (i == 0){
              LayoutParams layoutParams =  new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
              layoutParams.topMargin = extraTopMargin;
              linearLayout.setLayoutParams(layoutParams);
           }
           addView(linearLayout);
       }
    }


    public void setEmotionSelectListener(EmotionEditHelper emotionSelectListener) {
        this.emotionSelectListener = emotionSelectListener;
    }


    /**
     * Walks rows, then columns, with viewPosition counting every cell it visits, and stops
     * entirely at the first missing row, cell or holder. Example: a 3 x 7 grid with 15 emotions
     * shows emotions in cells 0–14, makes cells 15–19 transparent, and turns cell 20 into the
     * delete button.
     */
    public void bindEmotions(List<Emotion> emotionList) {
        if (emotionList == null || emotionList.size() == 0) {
            return;
        }
        int viewPosition = 0;
        final int emotionCount = emotionList.size();
        final int total = getChildCount();
        for(int i=0; i<total; i++) {
            final ViewGroup childView = (ViewGroup)getChildAt(i);
            if(childView == null) {
                return;
            }
            int j = 0;
            for (; j < columnCount; j++) {
                final View view =  childView.getChildAt(j);
                if(view==null) {
                    return;
                }
                final EmotionViewHolder holder = (EmotionViewHolder) view.getTag();
                if(holder == null) {
                    return;
                }
                // The bottom-right cell is always the delete button, whatever the list length, so
                // at most rowCount * columnCount - 1 emotions are shown.
                if(i == rowCount-1 && j==columnCount-1) {
                    holder.image.setImageResource(R.drawable.emotion_delete);
                    childView.getChildAt(j).setOnClickListener(new DeleteClickListener(this));
                }else if(viewPosition < emotionCount) {
                    Emotion emotion = emotionList.get(viewPosition);
                    // A null entry leaves its cell untouched but still uses up its position.
                    if (emotion != null){
                        if (emotion != null) {
                            holder.image.setImageResource(emotion.getIconRes());
                        }
                        childView.getChildAt(j).setOnClickListener(new EmotionItemClickListener(this,emotion));
                    }
                } else {
                    childView.getChildAt(j).setBackgroundColor(Color.TRANSPARENT);
                }
               viewPosition++;
            }
        }
    }

}
