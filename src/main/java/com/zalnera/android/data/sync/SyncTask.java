/*
 * Runs one background sync pass for a single user, covering two lists, "Recent" and "Favorites".
 * In download mode it fetches each list from SyncApi using the stored etag, writes it into
 * SyncDatabaseHelper, and back-fills missing pictures. It tries a batched list request first, then
 * per-item detail lookups. In upload mode it pushes local items, or deletes the server copy when
 * the local list is empty. It marks records synced only on success. The run method waits five
 * seconds, runs both lists, and reports through the listener.
 */
package com.zalnera.android.data.sync;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.database.SyncDatabaseHelper;
import com.zalnera.android.data.model.ChannelDetailInfo;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelList;
import com.zalnera.android.data.model.SyncItem;
import com.zalnera.android.data.model.SyncRoot;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SyncTask extends Thread {
	private Context context = null;
	private String userId = "";
	/**
	 * Becomes true only after the initial five-second sleep ends, so it stays false if the thread
	 * is interrupted during that sleep.
	 */
	private boolean started;
	/**
	 * The loop clears this at the start of each pass, so another pass runs only if
	 * setContinue(true) is called while a pass is in progress.
	 */
	private boolean continueRunning;
	/* 是否进行上传操作 */
	private boolean uploadMode = false;
	/* 是否还有待通知是否第一次完成同步 */
	private boolean notifyPending = true;
	/* 回调 */
	private SyncTask$ISyncResultListener resultListener = null;

	public SyncTask(Context context, String userId, boolean uploadMode) {
		this.context = context;
		this.userId = userId;
		this.uploadMode = uploadMode;
		this.started = false;
		this.continueRunning = true;
	}

	/**
	 * Returns an item carrying just the id when no detail is found, and null when any exception is
	 * thrown while reading the detail.
	 */
	private SyncItem buildSyncItem(String itemId) {
		SyncItem info = null;
		try {
			ChannelDetailInfo componentDetail = null;
			info = new SyncItem();
			info.id = itemId;
			componentDetail = DataService.getInstance(context).getChannelDetailInfo(itemId);
			if (componentDetail != null) {
				info.act = componentDetail.getAct();
				info.mark = componentDetail.getMark() + "";
				info.updated = 0;
				info.vsValue = componentDetail.vsValue;
				info.vsTitle = componentDetail.vsTitle;
				info.vt = ParseUtil.parse(componentDetail.vt);
				info.catalog = componentDetail.getCatalog();
				info.picInfo = componentDetail.getImgurl().trim();
				info.videoClassify = componentDetail.getType();
				// Property bits combine: a VIP detail adds 4 and flag 1 adds 8, so a VIP item with
				// flag 1 has property 12.
				if (componentDetail.getVip() != null && "1".equalsIgnoreCase(componentDetail.getVip())) {
					info.property |= 4;
				}
				if (componentDetail.flag == 1) {
					info.property |= 8;
				}
				boolean isHT = (componentDetail.flags & 8) != 0;
				boolean isHD = (componentDetail.flags & 4) != 0;
				// The two quality bits exclude each other: flags 12 has both bits 8 and 4 set but
				// adds only 2, while flags 4 adds 0x10.
				if (isHT) {
					info.property |= 2;
				} else if (isHD) {
					info.property |= 0x10;
				}
			}
		} catch (Exception e) {
			LogUtils.error("sync get pic_info error ---->"+e);
			return null;
		}
		return info;
	}

	private String getPicUrl(Context context, String device, String sid) {
		String imgUrl = "";
		// An empty id returns "" without making a request.
		if (TextUtils.isEmpty(sid)) {
			return imgUrl;
		}
		ChannelDetailInfo detailInfo = null;
		// Allows two attempts, because an exception leaves detailInfo null and the loop retries
		// once; if both fail the result is "".
		int retry = 2;
		while (retry > 0 && (detailInfo == null)) {
			retry--;
			try {
				detailInfo = DataService.getInstance(context).getChannelDetailInfo(sid);
			} catch (Exception e) {
				LogUtils.error("sync 获取图片信息失败", e);
			}
		}
		if (detailInfo != null) {
			// Favorites use the detail's image url, and every other list uses its slot url.
			if ("Favorites".equals(device)) {
				imgUrl = detailInfo.getImgurl();
			} else {
				imgUrl = detailInfo.getSloturl();
			}
		}
		return imgUrl;
	}

	/**
	 * 根据VID每10个一组批量请求图片地址，补充到picUrls中
	 */
	private void fillPicUrls(HashMap<String, String> picUrls) {
		if (picUrls == null || picUrls.isEmpty()) {
			return;
		}
		// Results go into a separate map and are merged after the loop, because adding new keys to
		// picUrls while iterating its key set would throw ConcurrentModificationException.
		HashMap<String, String> localPics = new HashMap<String, String>();
		int totalCount = picUrls.size();
		int pageCOUNT = 0;
		
		// Rounds the page count up: 23 ids give 3 pages covering 0–10, 10–20 and 20–23, with the
		// last page ending at totalCount.
		if (totalCount % 10 == 0) {
			pageCOUNT = totalCount / 10;
		}else {
			pageCOUNT = totalCount / 10 + 1;
		}
		LogUtils.error("gongdan totalCount: "+totalCount+" pageCOUNT: "+pageCOUNT);
		// One iterator is shared across all pages, so each page takes the next ten keys in map
		// order.
		Iterator<String> iter = picUrls.keySet().iterator();
		for (int i = 0; i < pageCOUNT; i++) {
			int start = i*10;
			int end = i == pageCOUNT-1 ? totalCount : start+10; 
			LogUtils.error("gongdan start: "+start+" end: "+end);
			String ids = "";
			for (int j=start; j < end; j++) {
				String id = iter.next();
				if (!TextUtils.isEmpty(id)) {
					ids += id+",";
				}
			}
			if (!TextUtils.isEmpty(ids)) {
				Bundle params = new Bundle();
				// Drops the trailing comma, so ids a, b and c are sent as "a,b,c".
				params.putString("ids", ids.substring(0, ids.length()-1));
				params.putString("virtual", "1");
				params.putString("c", "10");
				params.putString("s", "1");
				LogUtils.info("sync request pics, the pramas is --> " + params);
				
				try {
			    	ChannelList pageChannelInfos = DataService.getInstance(context).getList(params);
			    	if (pageChannelInfos != null) {
						   ArrayList<ChannelInfo> channelInfos = pageChannelInfos.getAllChannelInfos();
						   if (channelInfos != null) {
							   for (ChannelInfo info : channelInfos) {
								   // Keyed by the returned vid, so a failed page leaves its ids
								   // with their previous values, and vids not asked for are added
								   // too.
								   localPics.put(String.valueOf(info.getVid()), info.getSloturl());
								}
						   }
					   }
				} catch (Exception e) {
					LogUtils.error("sync request pics error --> ", e);
				}
			}
		}
		picUrls.putAll(localPics);
	}

	/**
	 * 从服务器同步数据到本地
	 */
	private boolean syncFromServer(Context context, SyncDatabaseHelper machine, String device) {
		// Returns true whenever the server returns a root for the list, even if picture
		// back-filling fails; it returns false for an unknown list name or a failed request.
		boolean ret = false;
		if (context == null || machine == null || TextUtils.isEmpty(device)) {
			return false;
		}
		//从本地数据库中获取上次同步的etag
		SyncRoot loadSyncRoot = machine.loadSyncRoot(userId, device);
		// With no stored root, an empty etag is sent.
		String etag = ((loadSyncRoot == null) ? "" : loadSyncRoot.deviceHistory);
		SyncRoot recvSR = null;
		if ("Recent".equals(device)) {
			//获取播放历史列表
			recvSR = SyncApi.getRecent(context, etag);
		} else if ("Favorites".equals(device)) {
			//获取收藏列表
			recvSR = SyncApi.getFavorites(context, etag);
		}
		if (recvSR != null) {
			LogUtils.info("sync 获取到服务器端的" + device + ": ret =  " + recvSR.user +
					" etag =" + recvSR.deviceHistory);
			// Server items are written only when the root's user field is "1"; otherwise only the
			// picture fill and root save below run.
			if ("1".equals(recvSR.user)) {
				ArrayList<SyncItem> serverItems = recvSR.items;
				//同步到本地数据库
				machine.syncFromServer(userId, device, serverItems);
			}
			/* 补充图片信息 */
			//获取本地整库中没有图片的记录id
			HashMap<String, String> noPicItems = machine.getItemsWithoutPic(userId, device);
			LogUtils.info("sync 本地记录中没有图片的有 --->" + noPicItems);
			if (noPicItems != null && !noPicItems.isEmpty()) {
				// Favorites fetch full details one by one, while other lists use the batched
				// lookup in pages of ten.
				if ("Favorites".equals(device)) {
					//从详情那里获取图片
					for (String picId : noPicItems.keySet()) {
						if (!TextUtils.isEmpty(picId)) {
							//从详情接口中获取图片
							SyncItem detailInfo = buildSyncItem(picId);
							if (detailInfo != null) {
								LogUtils.info("sync get favorite detail info-->" + picId + "," + detailInfo.picInfo);
								machine.saveFavoriteDetail(userId, device, detailInfo);
							}
						}
					}
				} else {
					//从vids接口获取图片列表
					fillPicUrls(noPicItems);
					machine.savePicInfo(userId, device, noPicItems);
				}

				//从详情那里获取图片
				HashMap<String, String> stillNoPicItems = machine.getItemsWithoutPic(userId, device);
				LogUtils.info("sync 需要从详情去请求图片的记录有 --->" + stillNoPicItems);
				if (stillNoPicItems != null && !stillNoPicItems.isEmpty()) {
					for (String picId : stillNoPicItems.keySet()) {
						if (!TextUtils.isEmpty(picId)) {
							//从详情接口中获取图片
							String imgUrl = getPicUrl(context, device, picId);
							// Replaces values of existing keys only, which is not a structural
							// change, so writing during iteration over the key set is allowed.
							stillNoPicItems.put(picId, imgUrl);
						}
					}
					//存入本地数据库
					machine.savePicInfo(userId, device, stillNoPicItems);
				}
			}
			recvSR.uuid = userId;
			recvSR.device = device;
			// Keeps the previous etag when the server sends none, so the next request does not
			// start from an empty etag.
			if (TextUtils.isEmpty(recvSR.deviceHistory)) {
				recvSR.deviceHistory = etag;
			}
			machine.saveSyncRoot(recvSR);
			ret = true;
		}
		return ret;
	}
	
	/**
	 * 将本地未上传的记录上传到服务器
	 */
	private boolean pushLocal(Context context, SyncDatabaseHelper machine, String device) {
		boolean pushResult = false;
		if (context == null || machine == null || TextUtils.isEmpty(device)) {
			return false;
		}
		// Starts true, so an empty local list counts as success without pushing or marking
		// anything synced.
		pushResult = true;
		/* 本地记录已全部清空时，删除服务器端记录 */
		if (machine.isAllClear(userId, device)) {
			// The server-side delete is used for either list when every local record has been
			// cleared.
			pushResult = SyncApi.deleteFavorite(this.context, device);
			if (pushResult)
				machine.markSynced(userId, device);
		} else {
			if ("Recent".equals(device)) {
				ArrayList<SyncItem> items = machine.getRecentItems(userId);
				// Records are marked synced only after a successful push; on failure they remain
				// pending for a later pass.
				if (items != null && !items.isEmpty())
					pushResult = SyncApi.pushRecent(context, items);
				else
					return true;
			} else if ("Favorites".equals(device)) {
				ArrayList<SyncItem> items = machine.getFavorites(userId);
				if (items != null && !items.isEmpty())
					pushResult = SyncApi.pushFavorites(context, items);
				else
					return true;
			} else {
				return false;
			}
			if (pushResult)
				machine.markSynced(userId, device);
		}
		return pushResult;
	}

	/**
	 * The flag fixed at construction chooses the direction, so one task never both downloads and
	 * uploads.
	 */
	public boolean runSync(SyncDatabaseHelper machine, String device) {
		boolean runResult = false;
		if (!uploadMode) {//从服务器同步到本地
			runResult = syncFromServer(context, machine, device);
		} else if (uploadMode) {
			//将本地没有上传的记录上到服务器
			runResult = pushLocal(context, machine, device);
		}
		return runResult;
	}

	public boolean isStart() {
		return started;
	}

	@Override
	public void run() {
		// Stays false on normal completion and becomes true only when the thread is interrupted,
		// which is what onSyncFinished receives.
		boolean runResult = false;
		try {
			// The delay precedes any database or network work, and an interrupt here skips both
			// lists.
			Thread.sleep(5000);
			started = true;
			while (continueRunning) {
				LogUtils.error("gongdan sync run");
				// Each list's result is ignored, so a failed list does not stop the other list or
				// further passes.
				continueRunning = false;
				SyncDatabaseHelper machine = SyncDatabaseHelper.getInstance(context);
				runSync(machine, "Recent");
				runSync(machine, "Favorites");
				// onFirstSyncDone fires at most once per task, after the first pass, even when
				// several passes run.
				if (notifyPending) {	//上层要结果的情况下
					notifyPending = false;
					if (resultListener != null) {
						resultListener.onFirstSyncDone(userId);
					}
				}
			}
		} catch (InterruptedException ie) {
			runResult = true;
			LogUtils.error(ie.toString());
		} finally {
			// The finally block calls onSyncFinished once per run, including after interruption or
			// a runtime exception.
			if (resultListener != null) {
				resultListener.onSyncFinished(runResult, userId);
			}
		}
	}

	/**
	 * Setting false before the loop is reached skips every pass, but onSyncFinished is still
	 * called.
	 */
	public void setContinue(boolean isContinue) {
		continueRunning = isContinue;
	}

	/**
	 * The listener is read when each callback is due, so one set after a pass has finished misses
	 * that pass's callbacks.
	 */
	public void setSyncResultListener(SyncTask$ISyncResultListener listener) {
		resultListener = listener;
	}

}
