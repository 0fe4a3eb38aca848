/*
 * Fetches one page of posts on a background thread and hands it to the activity's handler. Type 0
 * starts over from the first page; any other type follows the more link of the last page already
 * loaded. Mode 0 and mode 1 pick which of two DataService lists is read.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.favorite;

import android.os.Message;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.achievement.ShareListBase;

class FavoriteLoadThread extends Thread {

	final TribeFavoriteActivity activity;

	private final int type;

	FavoriteLoadThread(TribeFavoriteActivity activity, int type) {
		super();
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void run() {
		ShareListBase loadedPage = null;
		if (this.type == 0) {
			// 首次加载
			if (activity.loadedPages != null && activity.loadedPages.size() > 0) {
				activity.loadedPages.clear();
			}
			if (activity.mode == 0) {
				loadedPage = DataService.get(activity).getTribeFavortie(
						activity.username);
			} else if (activity.mode == 1) {
				loadedPage = DataService.get(activity).getTribeShare(
						activity.username);
			}

		} else {

			// Marks a next-page load as running; the handler sets it back to false, and the scroll
			// listener requests nothing while it is true.
			activity.hasMore = true;

			int size = activity.loadedPages.size();
			if ((size - 1) >= 0) {
				if (activity.mode == 0) {
					loadedPage = DataService.get(activity).getTribeFavoriteByUrl(
							activity.loadedPages.get(size - 1).getMore());
				} else if (activity.mode == 1) {
					loadedPage = DataService.get(activity).getTribeShareByUrl(
							activity.loadedPages.get(size - 1).getMore());
				}
			}
		}

		// Only a page with at least one post is recorded; a missing or empty page, or no fetch at
		// all because of an unknown mode or no earlier page, sends code 1.
		if (loadedPage != null && loadedPage.getPosts() != null
				&& loadedPage.getPosts().size() > 0) {
			activity.loadedPages.add(loadedPage);
			Message msg = new Message();
			msg.what = 0;
			msg.obj = loadedPage.getPosts();
			activity.handler.sendMessage(msg);
		} else {

			Message msg = new Message();
			msg.what = 1;
			activity.handler.sendMessage(msg);
		}
		super.run();
	}
}
