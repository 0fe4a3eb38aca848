/*
 * Drawing-board layout that stacks widget views: a background image, a freehand drawing layer,
 * picture faces and text faces. WidgetManager keeps the list of added widgets, and
 * WidgetCallbackAdapter receives remove and select events from the faces and passes them to an
 * outside WidgetListener. Adding a widget brings its type to the front and makes it editable,
 * while all other types become non-editable. captureBitmap locks the faces, renders the view's
 * drawing cache, optionally stamps a watermark, and returns a detached copy.
 */
package com.zalnera.androidphone.layout.graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.ppmedia.util.LogUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

/*
 * 画板控件，增加/删除/管理各种元素
 * 单一元素（如画笔）状态管理 BaseWidget
 */
public class GraffitiGroupView extends RelativeLayout {
	
	private BaseWidget drawWidget;
	private Context context;
	
	WidgetListener widgetListener;
	WidgetManager widgetManager = new WidgetManager(this);
	WidgetCallback widgetCallback = new WidgetCallbackAdapter(this);
	
	public GraffitiGroupView(Context context) {
		super(context);
		init();
	}

	public GraffitiGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GraffitiGroupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	/*
	 * 在图片右上角绘制水印
	 */
	private Bitmap addWatermark(Bitmap source) {
		Bitmap watermark = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.player_local_logo);
		if (source == null || watermark == null)
			return source;
		final int width = source.getWidth();
		final int height = source.getHeight();
		final int waterWidth = watermark.getWidth();
		final int waterHeight = watermark.getHeight();
		if (width != 0 && height != 0) {
			if (width >= waterWidth && height >= waterHeight) {
				try {
					Canvas c = new Canvas(source);
					c.drawBitmap(watermark, width - waterWidth - 10, 10, null);
					c.save(Canvas.ALL_SAVE_FLAG);
					c.restore();
				} catch (Exception e) {
					LogUtils.error(e.getMessage());
				}
			}
		} else
			source = null;
		return source;
	}
	
	private void init() {
		this.context = getContext();
		
	}
	
	/**
	 * Removes the most recently added widget of the type, both from the layout and from the
	 * manager.
	 */
	private void removeLastWidget(GraffitiType type) {
		ArrayList<BaseWidget> widgets = widgetManager.getWidgetsOfType(type);
		final int size = widgets.size();
		if (widgets == null || size <= 0)
			return;
		this.removeView(widgets.get(size-1));
		widgetManager.removeWidget(widgets.get(size-1));
	}

	/**
	 * Locking faces hides their decorations (PicFaceWidget and TextFaceWidget do this in
	 * setLocked), so handles are not captured in the image.
	 */
	private void deselectFaces() {
		ArrayList<BaseWidget> widgets = widgetManager.getWidgetsOfType(GraffitiType.FACE_PIC);
		if (widgets != null) {
			int size = widgets.size();
			for (int i=0; i<size; i++) {
				widgets.get(i).setLocked(true);
			}
		}
		
		widgets = widgetManager.getWidgetsOfType(GraffitiType.FACE_TEXT);
		if (widgets != null) {
			int size = widgets.size();
			for (int i=0; i<size; i++) {
				widgets.get(i).setLocked(true);
			}
		}
	}

	/**
	 * The watermark goes into the drawing cache before the copy. The copy has to be made before
	 * the cache is disabled, because the cache bitmap belongs to the view; the result is null on
	 * out-of-memory.
	 */
	public Bitmap captureBitmap(boolean markmark) {
		deselectFaces();
		this.setDrawingCacheEnabled(true);
		this.buildDrawingCache(true);
		Bitmap bitmap = this.getDrawingCache();
		if (markmark) {
			// 水印直接绘制在缓存图上
			addWatermark(bitmap);
		}
		bitmap = BitmapUtils.copyBitmap(bitmap);
		this.setDrawingCacheEnabled(false);
		return bitmap;
	}
	
	/**
	 * Saves the colour as the pen setting, then passes it to every widget; each widget decides
	 * whether to apply it.
	 */
	public void setColor(int color) {
		GraffitiSettings.setPenColor(context, color);
		ArrayList<BaseWidget> widgets = widgetManager.getWidgets();
		if (widgets != null) {
			int size = widgets.size();
			for (int i=0; i<size; i++) {
				BaseWidget widget = widgets.get(i);
				widget.setColor(color);
			}
		}
	}
	
	/*
	 * notify widget state update
	 */
	public void setWidgetListener(WidgetListener listener) {
		this.widgetListener = listener;
	}

	/**
	 * When select is set and the type's limit is reached, the newest widget of that type is
	 * replaced. In every case the type is then raised and made editable.
	 */
	public void addWidget(GraffitiType type, int faceId, Bitmap bg, boolean select) {
		if (widgetManager == null)
			return;
		if (select) {
			if (hasWidget(type)) 
				createWidget(type, faceId, bg);
			else {
				removeWidgetOfType(type, true);
				createWidget(type, faceId, bg);
			}
		}
		bringWidgetsToFront(type);
	}
	
	/**
	 * A text face whose content is still valid is kept. Otherwise the newest widget of the type is
	 * removed when the limit is reached or when direct forces it.
	 */
	public void removeWidgetOfType(GraffitiType type, boolean direct) {
		if (type == GraffitiType.FACE_TEXT) {
			ArrayList<BaseWidget> widgets = widgetManager.getWidgetsOfType(type);
			final int size = widgets.size();
			if (widgets != null && size > 0 && widgets.get(size-1).canUndo()) {
				return;
			}
		}
		
		if (!widgetManager.canAddWidget(type) || direct)
			removeLastWidget(type);
	}

	/**
	 * Needs a prior createWidget with GRAFFITI, because drawWidget is set only there; setBrushSize
	 * has the same precondition.
	 */
	public boolean finishDrawing() {
		drawWidget.reset();
		return true;
	}

	/*
	 * 是否还能添加该类型的元素
	 */
	public boolean hasWidget(GraffitiType type) {
		if (widgetManager == null)
			return false;
		return widgetManager.canAddWidget(type);
	}

	/*
	 * 按不同类型创建Wigdet并加入manager
	 */
	public boolean createWidget(GraffitiType type, int faceId, Bitmap bitmap) {
		if (!hasWidget(type))
			return false;
		
		if (type == GraffitiType.FACE_TEXT) {
			TextFaceWidget widget = new TextFaceWidget(getContext());
			widget.setListener(widgetCallback);
			this.addView(widget);
			widgetManager.addWidget(widget);
		} else if (type == GraffitiType.FACE_PIC) {
			PicFaceWidget widget = new PicFaceWidget(getContext(), faceId);
			widget.setListener(widgetCallback);
			RelativeLayout.LayoutParams faceLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			widget.setLayoutParams(faceLayoutParams);
			this.addView(widget);
			widgetManager.addWidget(widget);
		} else if (type == GraffitiType.GRAFFITI) {
			// The cast needs this view's parent to be a FrameLayout. The width and height are the
			// values set in those params, and are passed to DrawWidget as its size.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.getLayoutParams();
			int width = params.width;
			int height = params.height;
			
			drawWidget = new DrawWidget(context, width, height);
			RelativeLayout.LayoutParams drawWidgetLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			this.addView(drawWidget, drawWidgetLayoutParams);
			widgetManager.addWidget(drawWidget);
		} else if (type == GraffitiType.BG) {
			if (bitmap == null)
				return false;
			this.addView(new BgWidget(context, bitmap));
			return true;
		}
		
		// 只有背景添加成功时返回true
		return false;
	}

	public void refreshWidgets() {
		widgetManager.refreshAll();
	}

	public void setBrushSize(int size) {
		drawWidget.setSize(size);
	}
	
	/**
	 * Raises every widget of the type above its siblings and makes it editable. Every widget of
	 * any other type becomes non-editable, so only one type responds to editing at a time.
	 */
	public void bringWidgetsToFront(GraffitiType type) {
		ArrayList<BaseWidget> list = widgetManager.getWidgetsOfType(type);
		if (list != null && list.size() > 0) {
			for (int i=0; i<list.size(); i++) {
				bringChildToFront(list.get(i));
				list.get(i).setEditable(true);
			}
			invalidate();
		}
		list = widgetManager.getWidgetsExcludingType(type);
		if (list != null) {
			int size = list.size();
			for (int i=0; i<size; i++) {
				list.get(i).setEditable(false);
			}
		}
	}

}
