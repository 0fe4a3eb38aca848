package com.zalnera.android.data.handler;

import android.content.Context;
import android.os.Bundle;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.ChannelList;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * The current state of the channels named by "ids" (the history screen asks which series have new
 * episodes): the EPG's channel list for those ids.
 */
public class TribeInfoHolder {
	private final Context context;
	private final Bundle params;

	public TribeInfoHolder(Context context, Bundle params) {
		this.context = context;
		this.params = params;
	}

	public ChannelList loadChannelList() throws ParserConfigurationException, SAXException, IOException {
		params.putString("platform", DataCommon.platform.toString());
		return new ListHandler(context, params).execute();
	}
}
