package com.zalnera.androidphone.danmu;

import android.content.Context;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.androidphone.danmu.data.DanmuMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The bullet comments of the video playing: those pushed for it (through the push service) and those the user
 * sends, kept in time order, with the play clock the comment layer reads them by.
 */
public class DanmuManager {
	private static DanmuManager instance;
	private final Context context;
	private final List<DanmuMessage> messages = new ArrayList<DanmuMessage>();
	private String videoId;
	private boolean enabled = true;
	private boolean running;
	private long position;
	private long startedAt;
	private String user;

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
		}
	}

	public synchronized void setEnabled(boolean enabled) {
		this.enabled = enabled;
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

	public synchronized long getPosition() {
		return running ? position + System.currentTimeMillis() - startedAt : position;
	}

	/** A pushed comment (live): it belongs to the moment it arrives. */
	public void addDanmu(DanmuMessage message) {
		addDanmu(message, getPosition());
	}

	public synchronized void addDanmu(DanmuMessage message, long position) {
		if (!enabled || message == null) {
			return;
		}
		// The same message given again (stored, then drawn at the video's position) is moved, not doubled.
		messages.remove(message);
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
		return message;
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

	/** Ends the session: the next video starts with no comments, stopped at 0, and comments on. */
	public synchronized void release() {
		messages.clear();
		enabled = true;
		running = false;
		position = 0;
		videoId = null;
	}
}
