package com.zalnera.android.data.handler;

import android.content.Context;

import com.zalnera.android.data.common.DataCommon;

/**
 * The covers of one recommendation (recId), in the VIP covers' form.
 */
public class CoverByRecIdHandler extends VipCoverHandler {

	public CoverByRecIdHandler(Context context, String recId, Void param) {
		super(context, param);
		url = DataCommon.getVIPCoverUrl(context) + "&recid=" + recId;
	}
}
