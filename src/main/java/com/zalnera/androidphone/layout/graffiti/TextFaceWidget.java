/*
 * Widget for a text sticker: it wraps a FaceView in mode 1, and its text is entered through a
 * bottom dialog built by showInputDialog. The dialog's send button, text watcher, focus handler
 * and dismiss handler share this widget's context, dialog and static lastText. Showing the dialog
 * and then requesting focus starts the delayed keyboard display; dismissal hides the keyboard.
 */
package com.zalnera.androidphone.layout.graffiti;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

public class TextFaceWidget extends BaseWidget {
	
	//记住用户输入的最后一个文字
	static String lastText = "";

	FaceView faceView;
	
	private final int maxLength = 40; // 文本最大输入长度

	Context context;
	private FaceListener faceListener = new TextFaceListener(this);
	Dialog inputDialog = null;
	
	public TextFaceWidget(Context context) {
		super(context);
		initView(context);
	}
	
	public TextFaceWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public TextFaceWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		LayoutParams layout = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		faceView = new FaceView(context, 1);
		faceView.setLayoutParams(layout);
		faceView.setListener(faceListener);
		lastText = "";
		
		addView(faceView);
	}
	
	@Override
	public GraffitiType getWidgetType() {
		widgetType = GraffitiType.FACE_TEXT;
		return widgetType;
	}
	
	/**
	 * Text colour changes only while the widget is editable, so text already placed keeps its
	 * colour when another type is active.
	 */
	@Override
	public void setColor(int color) {
		super.setColor(color);
		if (faceView != null && editable)
			faceView.setTextColor(color);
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
		else return false;
	}

	/**
	 * Any open dialog is dismissed first, and a new one is built each time at full screen width
	 * along the bottom. show has to come before requestFocus so the delayed keyboard task finds
	 * the dialog showing.
	 */
	public void showInputDialog() {
		if (inputDialog != null && inputDialog.isShowing()) {
			inputDialog.dismiss();
			inputDialog = null;
		}
		
		inputDialog = new Dialog(context, R.style.dim_back_dialog);
		inputDialog.setContentView(R.layout.graffiti_text_edit);
		inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		inputDialog.getWindow().setGravity(Gravity.BOTTOM);

		int width = context.getResources().getDisplayMetrics().widthPixels;
		inputDialog.getWindow().getAttributes().width = width;
		inputDialog.setCanceledOnTouchOutside(true);

		EditText editText = (EditText) inputDialog.findViewById(R.id.edit);
		editText.setText(lastText);

		TextView hintView = (TextView) inputDialog.findViewById(R.id.edit_size_hint);
		View sendButton = inputDialog.findViewById(R.id.btn);

		hintView.setText(lastText.length() + "/" + maxLength);
		sendButton.setOnClickListener(new SendClickListener(this, editText));

		editText.setFocusable(true);
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)}); // 限定字符
		editText.addTextChangedListener(new TextChangeWatcher(this, editText, sendButton, hintView));
		editText.setOnFocusChangeListener(new FocusChangeListener(this, editText));

		inputDialog.setOnDismissListener(new DismissListener(this, editText));

		inputDialog.show();
		editText.requestFocus();
	}

	

}
