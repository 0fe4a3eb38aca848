/*
 * Download button handler for a game with nothing installed. A tap starts the download only when
 * GCGameOperateUtil allows it, passing the row's listener so task events refresh that row. The
 * row's context is cast to Activity.
 */
package com.zalnera.vas.gamecenter.widget;

import android.app.Activity;
import android.view.View;

import com.zalnera.vas.gamecenter.entity.GCGameData;
import com.zalnera.vas.gamecenter.utils.GCGameOperateUtil;

class GiftDownloadClickListener
	implements View.OnClickListener
{
	GiftDownloadClickListener(GCGiftDownloadView view, GCGameData data)
	{
		this.owner = view;
		this.gameData = data;
	}

	private final GCGameData gameData;
	final GCGiftDownloadView owner;

	public void onClick(View view)
	{
		if(GCGameOperateUtil.canStartDownload((Activity)owner.context, gameData))
		{
			GCGameOperateUtil.startDownload((Activity)owner.context, gameData, owner.downloadListener);
			return;
		}
		 else
		{
			return;
		}
	}
}
