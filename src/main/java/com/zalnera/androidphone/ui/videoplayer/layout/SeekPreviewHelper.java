/*
 * Positions and fills a thumbnail preview above the seek bar while the user drags. updatePreview
 * places the box over the thumb position. When isPreviewReady holds, it also shows the direction
 * icon and time delta and loads the frame. hidePreview hides the box.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalnera.android.util.TimeUtil;
import com.zalnera.androidphone.ui.videoplayer.PreviewImage;
import com.zalnera.vas.gamecenter.R;

public class SeekPreviewHelper {

	private View previewLayout;
	private PreviewImage previewImage;
	private TextView deltaTimeText;
	private ImageView rewFfIcon;
	final VideoPlayerController controller;

	public SeekPreviewHelper(VideoPlayerController controlView) {
		controller = controlView;
		previewLayout = controller.findViewById(R.id.dot_figure_layout);
		previewImage = (PreviewImage) controller.findViewById(R.id.imageview_dot_figure);
		rewFfIcon = (ImageView) controller.findViewById(R.id.imageview_rew_ff);
		deltaTimeText = (TextView) controller.findViewById(R.id.textview_delat_time);
	}

	public void updatePreview(int pos, long previewTime, long delta, SeekBar seekBar) {
		// Positioning relies on FrameLayout margins, so any other parent layout leaves the preview
		// untouched.
		if ((previewLayout != null) && (previewLayout.getLayoutParams() != null) && (previewLayout.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
			int previewWidth = previewLayout.getWidth();
			// Before the first layout pass the width is 0, so a width of 144 dp is assumed.
			if (previewWidth == 0) {
				previewWidth = (int) (controller.density * 144);
			}
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) previewLayout.getLayoutParams();
			
			//预览框的左右边距缩进25dp
			int margins = (int) (25 * controller.density);
			// When the seek bar is missing or unmeasured, its width falls back to the controller
			// width minus 248 dp. The bar is treated as centered, so diffX is the gap on each
			// side.
			int seekBarWidth = (seekBar != null && seekBar.getWidth() != 0) ? seekBar.getWidth() : controller.getWidth() - (int) (248 * controller.density);
			int diffX = (controller.getWidth() - seekBarWidth) / 2;

			// pos is on the 0–1000 seek scale. For example, with width 1080, density 3, a bar of
			// 800 and a preview of 432, pos 500 gives (800-75)*500/1000 - 216 + 140 + 37 = 323 px.
			lp.leftMargin = (seekBarWidth - margins) * pos / 1000 - previewWidth / 2 + diffX + margins/2;
			
			// The box is repositioned even when no preview can be loaded, but it is shown only
			// when all views exist and the preview id, source and format are available.
			if (isPreviewReady()) {
				previewLayout.setVisibility(View.VISIBLE);
				// A zero delta shows the backward icon.
				if (delta > 0L) {
					rewFfIcon.setImageResource(R.drawable.player_small_forward);
				} else {
					rewFfIcon.setImageResource(R.drawable.player_small_backward);
				}

				deltaTimeText.setText(TimeUtil.stringForMS(delta, true));

				previewImage.loadPreview(controller.controlCall.getPreviewId(), previewTime, controller.controlCall.getPreviewSource(), controller.controlCall.getPreviewFormat());
			}
			previewLayout.requestLayout();
		}
	}
	
	public boolean isPreviewReady() {
		// Requires a positive preview id and a non-null source and format, as well as all four
		// views.
		return previewLayout != null && rewFfIcon != null && deltaTimeText != null && previewImage != null && controller.controlCall.getPreviewId() > 0L && controller.controlCall.getPreviewSource() != null && controller.controlCall.getPreviewFormat() != null;
	}
	
	public void hidePreview() {
		if (previewLayout != null) {
			previewLayout.setVisibility(View.GONE);
		}
	}
}
