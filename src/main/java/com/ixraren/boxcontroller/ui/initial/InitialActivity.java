package com.ixraren.boxcontroller.ui.initial;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixraren.boxcontroller.coreservice.CoreService;
import com.ixraren.boxcontroller.input.KeyEventHelper;
import com.ixraren.boxcontroller.input.ResourceHelper;
import com.ixraren.boxcontroller.input.VibrationHelper;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.androidphone.ui.ms.remote.RemoteClientUIReceiver;
import com.zalnera.vas.gamecenter.R;

/**
 * The phone as the remote of the bound TV box (LinkRouter ".../discover/ppcontroller"): each key sends its key-down
 * code when pressed, again while held (KeyEventHelper's repeat), and its key-up code when released.
 */
public class InitialActivity extends BaseActivity implements View.OnTouchListener {
	/** The pad's keys, in the order of KeyEventHelper's codes 0-4; the others are mapped by KeyEventHelper.mapKeyCode. */
	private static final String[] PAD_KEYS = { "btn_up", "btn_down", "btn_left", "btn_right", "btn_ok" };
	private static final String[] OTHER_KEYS = { "btn_close_tv", "btn_common_back", "btn_common_menu",
			"btn_common_home", "btn_volume_up", "btn_volume_down" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boxcontroller_initial);
		CoreService.getInstance().init(this);
		RemoteClientUIReceiver.register(this);
		for (String name : PAD_KEYS) {
			findViewById(ResourceHelper.getIdId(this, name)).setOnTouchListener(this);
		}
		for (String name : OTHER_KEYS) {
			findViewById(ResourceHelper.getIdId(this, name)).setOnTouchListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String box = RemoteClientUIReceiver.boundName;
		((TextView) findViewById(R.id.box_name)).setText(box == null ? getString(R.string.box_not_bound) : box);
	}

	int keyIndex(int viewId) {
		int k = KeyEventHelper.mapKeyCode(viewId, this);
		if (k != 11) {
			return k;
		}
		for (int i = 0; i < PAD_KEYS.length; i++) {
			if (viewId == ResourceHelper.getIdId(this, PAD_KEYS[i])) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int index = keyIndex(v.getId());
		if (index < 0) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			String code = KeyEventHelper.keyDownCodes[index];
			if (!CoreService.getInstance().sendKey(code)) {
				((TextView) findViewById(R.id.box_name)).setText(R.string.box_not_bound);
				return true;
			}
			VibrationHelper.vibrateOnKey((Vibrator) getSystemService(Context.VIBRATOR_SERVICE));
			KeyEventHelper.recordKeyPress(code);
			KeyEventHelper.startRepeat(index);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			KeyEventHelper.stopRepeat(index);
			CoreService.getInstance().sendKey(KeyEventHelper.keyUpCodes[index]);
		}
		return true;
	}
}
