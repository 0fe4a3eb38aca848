/*
 * Runnable queued by fetchRemoteData that reports status 2 through queryQrStatus. Code 0 sends 15
 * to uiHandler; anything else sends 16 with the server message, or a fixed text when there is no
 * result.
 */
package com.zalnera.androidphone.ui.barcode;

import android.os.Message;

import com.zalnera.android.data.model.ApiResult;

class ScanStatusTask implements Runnable {
	ScanStatusTask(BarcodeScanController main) {
		controller = main;
	}

	@Override
	public void run() {
		ApiResult apiResult = controller.queryQrStatus(2);
		if(apiResult!=null && apiResult.getCode() == 0){
			// 15 and 16 mirror the controller's private loadDoneMessage and errorMessage.
			controller.uiHandler.sendEmptyMessage(15);
		}else{
			Message msg = new Message();
			msg.what = 16;
			if(apiResult == null){
				msg.obj = "请求失败";
			}else{
				msg.obj = apiResult.getMessage();
			}
			controller.uiHandler.sendMessage(msg);
		}
	}

	final BarcodeScanController controller;

}
