package com.zalnera.vas.gamecenter.widget;

import android.view.View;

import com.zalnera.vas.gamecenter.entity.GCGameData;
import com.zalnera.vas.gamecenter.utils.GCGameOperateUtil;

/**
 * Install button. It installs the game's downloaded archive (named by its sid).
 */
class InstallClickListener
	implements View.OnClickListener
{

	InstallClickListener(GCGiftDownloadView view, GCGameData data)
	{
		this.owner = view;
		this.gameData = data;
	}

	private final GCGameData gameData;
	final GCGiftDownloadView owner;

	public void onClick(View view)
	{
		GCGameOperateUtil.installDownloadedGame(owner.context, gameData.sid, gameData.installReport);
	}
}
