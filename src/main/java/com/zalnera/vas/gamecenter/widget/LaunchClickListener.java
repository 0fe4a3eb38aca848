/*
 * Launch button handler for an installed game. A tap asks GCGameOperateUtil to start the app by
 * the game's package name, which updateActionButton found installed.
 */
package com.zalnera.vas.gamecenter.widget;

import android.view.View;

import com.zalnera.vas.gamecenter.entity.GCGameData;
import com.zalnera.vas.gamecenter.utils.GCGameOperateUtil;

class LaunchClickListener
	implements View.OnClickListener
{
	LaunchClickListener(GCGiftDownloadView view, GCGameData data)
	{
		this.owner = view;
		this.gameData = data;
	}

	private final GCGameData gameData;
	final GCGiftDownloadView owner;

	public void onClick(View view)
	{
		GCGameOperateUtil.launchGame(owner.context, gameData.apkPackage);
	}
}
