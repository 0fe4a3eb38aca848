/*
 * A finger-drawing view. Touch events build a PenStroke that is drawn live over an offscreen
 * bitmap; on release the stroke is painted into that bitmap and appended to a DrawHistory. Undo
 * rebuilds the bitmap by replaying what is left in the history. setViewSize must supply a positive
 * size before any drawing, because resetCanvas and undo allocate viewWidth by viewHeight bitmaps.
 * Pen width and color are loaded from preferences at construction.
 */
package com.zalnera.androidphone.layout.graffiti.PenDraw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.ppmedia.util.LogUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalnera.androidphone.layout.graffiti.BitmapUtils;
import com.zalnera.androidphone.layout.graffiti.GraffitiSettings;

import java.util.ArrayList;

public class PenDrawView extends View {

	/**
	 * 背面（Bitmap）
	 */
	private Bitmap backgroundBitmap = null;
	/**
	 * 画板对象(Bitmap)
	 */
	private Bitmap drawBitmap = null;
	/**
	 * 覆盖层(Bitmap)
	 */
	private Bitmap overlayBitmap = null;
	/**
	 * 画笔大小
	 */
	private int penWidth = 0;
	/**
	 * 画笔颜色
	 */
	private int penColor = 0;

	/**
	 * 画板画笔
	 */
	private Canvas drawCanvas = null;
	/**
	 * 画笔，用于Bitmap
	 */
	private Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);

	/**
	 * 当前笔画
	 */
	private PenStroke currentStroke = new PenStroke();
	
	/**
	 * True from ACTION_UP until the next touch event, so onDraw does not paint the live stroke
	 * again over the bitmap that already holds it.
	 */
	private boolean strokeCommitted = false;
	/**
	 * 绘图历史
	 */
	private DrawHistory history = new DrawHistory();

	private int overlayLeft = -1;
	private int overlayTop = -1;
	private int overlayRight = -1;
	private int overlayBottom = -1;

	private boolean touchEnabled = true;
	
	private int viewWidth; 
	private int viewHeight;
	
	private Context context;

	/**
	 * 画笔开关
	 * 
	 * @param enable
	 */
	public void setTouchEnabled(boolean enable) {
		touchEnabled = enable;
	}

	/**
	 * 构造函数
	 *
	 * @param context
	 */
	public PenDrawView(Context context) {
		super(context);
		this.context = context;
		this.loadPenSettings();
	}

	/**
	 * 构造函数
	 *
	 * @param context
	 * @param attrs
	 */
	public PenDrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.loadPenSettings();
	}

	/**
	 * 构造函数
	 *
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public PenDrawView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.loadPenSettings();
	}

	/**
	 * 回收Bitmap
	 * 
	 * @param bitmap
	 */
	private void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * 加载笔设置
	 */
	private void loadPenSettings() {
		// The bitmaps are cleared here, so onDraw draws nothing until setViewSize allocates them.
		penWidth = PenPreferences.getPenWidth(this.context);
		penColor = GraffitiSettings.getPenColor(this.context);
		drawBitmap = null;
		backgroundBitmap = null;
		drawCanvas = null;
	}

	/**
	 * 绑定画板
	 */
	private void bindCanvas() {
		// The canvas is created once and rebound each time drawBitmap is replaced; without this,
		// strokes would go to the old, recycled bitmap.
		if (drawCanvas == null) {
			drawCanvas = new Canvas();
		}
		drawCanvas.setBitmap(drawBitmap);
	}
	
	/**
	 * 设置画笔大小
	 * @param penWidth 画笔大小
	 */
	public void setPenWidth(int penWidth) {
		this.penWidth = penWidth;
		// The width is saved at once, while setPenColor only sets the field; both take effect at
		// the next startNewStroke.
		PenPreferences.setPenWidth(this.context, this.penWidth);
	}
	
	public void setViewSize(int width, int height) {
		viewWidth = width; 
		viewHeight = height;
		// A zero or negative size skips allocation, because Bitmap.createBitmap rejects
		// non-positive dimensions.
		if (viewWidth > 0 && viewHeight > 0 ) {
			this.resetCanvas(null, false);
		}
	}
	
	/**
	 * 重置画板
	 * @param newbackgroundBitmap
	 * @param keepOverlays
	 */
	public void resetCanvas(Bitmap newbackgroundBitmap, boolean keepOverlays) {
		this.recycleBitmap(drawBitmap);
		this.recycleBitmap(overlayBitmap);
		
		drawBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
		
		// Example: left 10, right 110, top 20, bottom 70 scales the new blank drawBitmap to a 100
		// by 50 overlay.
		if (keepOverlays && overlayLeft > -1 && overlayRight > -1 && overlayTop > -1 && overlayBottom > -1
					&& overlayBottom > overlayTop && overlayRight > overlayLeft) {
			overlayBitmap = BitmapUtils.scaleBitmap(drawBitmap, overlayRight - overlayLeft, overlayBottom - overlayTop);
		}
		// The old background is recycled before the new one is stored, so a caller must not pass
		// in the bitmap this view already holds.
		this.recycleBitmap(backgroundBitmap);
		backgroundBitmap = newbackgroundBitmap;
		history.clear();
		this.bindCanvas();
		this.invalidate();
	}

	/**
	 * 撤销
	 * @return 是否撤销了一笔
	 */
	public boolean undo() {
		boolean historyDeleted = false;
		
		if (history.canUndo()) {
			this.recycleBitmap(drawBitmap);
			// The bitmap is rebuilt from blank, and each remaining history item is drawn onto it
			// in order, giving the picture without the removed stroke.
			this.drawBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
			this.bindCanvas();
			history.removeLast();		
			ArrayList<CanvasDrawable> drawingHistory = history.getItems();
			if (drawingHistory != null) {
				int numItems = drawingHistory.size();
				for (int i = 0; i < numItems; i++) {
					(drawingHistory.get(i)).draw(this.drawCanvas);
				}
				this.invalidate();
			}

			historyDeleted = true;
		}		
		return historyDeleted;
	}

	/**
	 * 开始新的笔画
	 */
	public void startNewStroke() {
		// A new PenStroke is made for each stroke because the history keeps references to earlier
		// ones; reusing one object would change strokes already stored.
		if (currentStroke != null) {
			currentStroke = null;
			currentStroke = new PenStroke();
			currentStroke.setColor(penColor);
			currentStroke.setStrokeWidth(penWidth);
		}
		this.bindCanvas();
	}

	/**
	 * 设置画笔颜色
	 * @param colorVaule
	 */
	public void setPenColor(int colorVaule) {
		this.penColor = colorVaule;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		LogUtils.error("graffiti: onDraw");
		if (drawBitmap == null || drawBitmap.isRecycled()) return;
		LogUtils.error("graffiti: onDraw1");
		
		canvas.drawBitmap(drawBitmap, 0, 0, bitmapPaint);
		
		if (!strokeCommitted) {
			currentStroke.draw(canvas);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean eventHandled = false;

		if (!this.touchEnabled)
			return eventHandled;

		float pointX = event.getX();
		float pointY = event.getY();
		
		LogUtils.error("graffiti: onTouchEvent px: " + pointX + "" + pointY);
		
		// Cleared on every event, so the live stroke shows again as soon as a new gesture starts.
		strokeCommitted = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startNewStroke();
			
			drawCanvas.setBitmap(drawBitmap);
			currentStroke.begin(pointX, pointY);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			if (currentStroke != null) {
				currentStroke.extendTo(pointX, pointY);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			strokeCommitted = true;
			if (currentStroke != null) {
				currentStroke.lineTo(pointX, pointY);
				// A stroke is committed only if extendTo accepted at least one move. A tap, or
				// movement under 4 pixels, leaves nothing, because strokeCommitted also hides the
				// live stroke.
				if (drawCanvas != null && currentStroke.isDrawn()) {
					currentStroke.draw(drawCanvas);
					if (history != null) {
						history.add(currentStroke);
					}
				}
			}			
			invalidate();
			break;
		}
		eventHandled = true;
		return eventHandled;
	}

}
