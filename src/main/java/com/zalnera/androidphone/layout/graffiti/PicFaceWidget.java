/*
 * Widget for a picture sticker: it wraps a FaceView in mode 0 showing the given face resource and
 * filling the widget. Face events go through PicFaceListener to the widget's callback. Locking
 * hides the FaceView's decorations, and undo state comes from whether the FaceView content is
 * valid.
 */
package com.zalnera.androidphone.layout.graffiti;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PicFaceWidget extends BaseWidget {
	private FaceView faceView = null;
	private int faceId;
	private Context context;
	private FaceListener faceListener = new PicFaceListener(this);

	/**
	 * Only this constructor sets faceId; the other two leave it at 0 before the FaceView is built.
	 */
	public PicFaceWidget(Context context, int faceId) {
		super(context);
		this.faceId = faceId;
		initView(context);
	}
	
	public PicFaceWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PicFaceWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	/**
	 * Called from each constructor after super, so faceId has to be assigned before this runs to
	 * reach the FaceView.
	 */
	private void initView(Context context) {
		this.context = context;
		LayoutParams layout = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		faceView = new FaceView(context, 0);
		faceView.setFaceResId(this.faceId);
		faceView.setLayoutParams(layout);
		faceView.setListener(faceListener);
		
		addView(faceView);
	}

	/**
	 * Also writes the type into the inherited widgetType field, which WidgetManager.addWidget
	 * reads when checking limits.
	 */
	@Override
	public GraffitiType getWidgetType() {
		widgetType = GraffitiType.FACE_PIC;
		return widgetType;
	}
	
	@Override
	public void setLocked(boolean locked) {
		super.setLocked(locked);
		if (faceView != null)
			faceView.setDecorHidden(locked);
	}
	
	@Override
	public boolean canUndo() {
		if (faceView != null)
			return faceView.isContentValid();
		else return super.canUndo();
	}

}
