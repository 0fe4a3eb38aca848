package com.zalnera.androidphone.danmu;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ixraren.messaging.client.ClientCallback;
import com.ixraren.messaging.client.ConnectReturnCode;
import com.ixraren.messaging.client.MessageClient;
import com.ixraren.messaging.client.MessagerFactory;
import com.ixraren.push.PushClient;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.pushmsgsdk.util.DirectoryUtil;
import com.zalnera.pushmsgsdk.util.PushUtil;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.androidphone.danmu.data.DanmuMessage;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The bullet comments of the video playing: those pushed for it (through the push service) and those the user
 * sends, kept in time order, with the play clock the comment layer reads them by.
 */
public class DanmuManager {
	private static DanmuManager instance;
	private final Context context;
	private final List<DanmuMessage> messages = new ArrayList<DanmuMessage>();
	private String videoId;
	private boolean running;
	private long position;
	private long startedAt;
	private String user;
	/** The push topic of the live channel playing ("danmu/live_<id>"): the user's comments go out to it. */
	private String liveTopic;
	private MessageClient client;

	private DanmuManager(Context context) {
		this.context = context;
		onLogin();
	}

	public static synchronized DanmuManager getInstance(Context context) {
		if (instance == null) {
			instance = new DanmuManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		return instance;
	}

	/** A new video: its comments replace the last one's. */
	public synchronized void setVideoId(Object id) {
		String vid = String.valueOf(id);
		if (!vid.equals(videoId)) {
			videoId = vid;
			messages.clear();
			position = 0;
			startedAt = System.currentTimeMillis();
		}
	}

	/** The player reports playback paused (true: on its pause) or running (false: on its start); comments are kept either way. */
	public synchronized void setEnabled(boolean paused) {
		if (paused) {
			pause();
		} else {
			start();
		}
	}

	/** The video plays: the clock runs from the current position. */
	public synchronized void start() {
		if (!running) {
			running = true;
			startedAt = System.currentTimeMillis();
		}
	}

	public synchronized void pause() {
		position = getPosition();
		running = false;
	}

	public synchronized void seek(long position) {
		this.position = position;
		startedAt = System.currentTimeMillis();
	}

	/** The play clock; on a live channel the time of day, which the player's pauses and seeks don't move. */
	public synchronized long getPosition() {
		return liveTopic != null ? System.currentTimeMillis() : running ? position + System.currentTimeMillis() - startedAt : position;
	}

	/** A pushed comment (live): it belongs to the moment it arrives. */
	public void addDanmu(DanmuMessage message) {
		addDanmu(message, getPosition());
	}

	public synchronized void addDanmu(DanmuMessage message, long position) {
		if (message == null) {
			return;
		}
		// The same message given again (stored, then drawn at the video's position) is moved, not doubled;
		// the user's own comment coming back from the channel's topic is already shown.
		for (DanmuMessage m : messages) {
			if (m != message && m.id != null && m.id.equals(message.id)) {
				return;
			}
		}
		messages.remove(message);
		// On a live channel the player stamps a pushed comment with the stream's time and a sent one with the programme
		// position: there a comment belongs to the moment it arrives or is sent.
		if (liveTopic != null) {
			position = getPosition();
		}
		message.time = position;
		int i = messages.size();
		while (i > 0 && messages.get(i - 1).time > position) {
			i--;
		}
		messages.add(i, message);
	}

	/** The user's comment, shown at once at position. */
	public DanmuMessage send(String content, long position) {
		DanmuMessage message = new DanmuMessage(content, user, position);
		message.mine = true;
		addDanmu(message, position);
		final String topic = liveTopic;
		if (topic != null) {
			message.id = UUID.randomUUID().toString();
			ThreadPool.add(new Runnable() {
				@Override
				public void run() {
					publish(topic, message);
				}
			});
		}
		return message;
	}

	public synchronized void setLiveTopic(String topic) {
		liveTopic = topic;
	}

	/** A live comment goes to the channel's push topic, through a messaging client logged in as the app (its push id and key). */
	private void publish(String topic, DanmuMessage message) {
		try {
			synchronized (DanmuManager.class) {
				if (client == null) {
					Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
					MessagerFactory factory = new MessagerFactory();
					factory.setKeystorePath(DirectoryUtil.getKeyStorePath());
					client = factory.createClient(factory.createConnectionManager(PushClient.host, PushClient.port, "danmu"), new ClientCallback() {
						public void onConnected() {
						}

						public void onError(ConnectReturnCode error) {
							LogUtils.error("danmu client " + error);
						}

						public void onMessage2(boolean encrypted, String topic, String sender, byte[] payload) {
						}

						public void onDisconnected() {
						}
					});
					client.start("danmu-" + PushUtil.getAndroidId(context), false, meta.getString("pushppid"), meta.getString("pushppkey"));
				}
				for (int i = 0; i < 100 && !client.isConnected(); i++) {
					Thread.sleep(50);
				}
			}
			String json = new JSONObject().put("name", topic.substring(topic.indexOf('/') + 1)).put("content", message.content)
					.put("user", message.user).put("id", message.id).toString();
			client.publish("/sys/push/" + topic, "", URLEncoder.encode(json, "UTF-8").getBytes("UTF-8"));
		} catch (Exception e) {
			LogUtils.error("danmu not sent: " + e);
		}
	}

	/** The comments with from <= time < to. */
	public synchronized List<DanmuMessage> between(long from, long to) {
		List<DanmuMessage> list = new ArrayList<DanmuMessage>();
		for (DanmuMessage m : messages) {
			if (m.time >= from && m.time < to) {
				list.add(m);
			}
		}
		return list;
	}

	/** The user logged in (or out): comments are signed with the user name. */
	public synchronized void onLogin() {
		user = AccountPreferences.getLogin(context) ? AccountPreferences.getUsername(context) : "";
	}

	/** Ends the session: the next video starts with no comments, stopped at 0. */
	public synchronized void release() {
		messages.clear();
		running = false;
		position = 0;
		videoId = null;
		liveTopic = null;
	}
}
