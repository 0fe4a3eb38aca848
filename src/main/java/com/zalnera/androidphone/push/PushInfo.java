package com.zalnera.androidphone.push;

import java.io.Serializable;

/**
 * One push notice. GeTui's "news" payload fills type (1-4), channelId, newsTitle, newsBody, indate, the alert flags,
 * id, entertainmentChannelId and videoId (getui.PushReceiver.parseNews); the older stored messages that
 * NotificationActivity shows use title, content, playable, pushId and vid.
 */
public class PushInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public int type;
	public long channelId;
	public String newsTitle;
	public String newsBody;
	/** yyyy-MM-dd HH:mm:ss; the notice is dropped after it */
	public String indate;
	public boolean vibration;
	public boolean bright;
	public int ring;
	public boolean play;
	public String id;
	public String entertainmentChannelId;
	public String videoId;

	public String title;
	public String content;
	public boolean playable;
	public String pushId;
	public String vid;
}
