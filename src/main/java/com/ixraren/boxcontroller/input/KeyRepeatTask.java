package com.ixraren.boxcontroller.input;

import com.ixraren.boxcontroller.coreservice.CoreService;

import java.util.TimerTask;

/**
 * Sends the key-down code of a held key again, each time the repeat timer fires.
 */
class KeyRepeatTask extends TimerTask {
	private final int index;

	KeyRepeatTask(int index) {
		this.index = index;
	}

	@Override
	public void run() {
		CoreService.getInstance().sendKey(KeyEventHelper.keyDownCodes[index]);
	}
}
