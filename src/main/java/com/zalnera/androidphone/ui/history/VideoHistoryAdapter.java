/*
 * Backs the viewing-history list and picks its rows by login state, checked again on each count,
 * item, selection and refresh call. Logged out, the rows are local history entries from the
 * history store. Logged in, they are watch records for the current username plus local entries
 * that still need syncing, converted to the same record type. refresh reloads the lists, resizes
 * the per-row check arrays and rebuilds the date headers before redrawing, so it must follow any
 * change of login state or stored data. In edit mode, row taps flip checkboxes and counts go to
 * the selection listener; otherwise taps open a detail screen or start playback, using a local or
 * downloaded file when one exists.
 */
package com.zalnera.androidphone.ui.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.database.DownloadDbHelper;
import com.zalnera.android.data.database.WatchRecordDatabase;
import com.zalnera.android.data.history.HistoryDataStore;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelVideo;
import com.zalnera.android.data.model.FavoriteItem;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.FileUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.common.ScreenUtils;
import com.zalnera.androidphone.ui.VideoPlayerFragmentActivity;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.download.ItemSelectionListener;
import com.zalnera.androidphone.ui.singtoknown.detail.SensationDetailActivity;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.androidphone.utils.ImageUrlResolver;
import com.zalnera.vas.gamecenter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoHistoryAdapter extends BaseHistoryAdapter {
	/**
	 * One check flag per row of watchRecords, at the same index; refresh rebuilds it so its length
	 * follows the list size.
	 */
	private boolean[] watchRecordChecked;
	/**
	 * One check flag per row of historyItems, at the same index; used as the active selection only
	 * while logged out.
	 */
	private boolean[] historyItemChecked;
	/**
	 * When true, checkboxes are shown and the in-progress marker on each row is hidden.
	 */
	private Boolean editMode = false;
	private boolean allSelected = false;
	/**
	 * Number of checked rows in the active array; updateChecked recounts it, and setAllChecked
	 * sets it straight to the row count or zero.
	 */
	private int selectedCount = 0;
	/**
	 * Local history entries: the rows while logged out; while logged in, the source of local-only
	 * matches for deletion and of unsynced entries appended to watchRecords.
	 */
	ArrayList<ChannelVideo> historyItems;
	ArrayList<FavoriteItem> watchRecords;
	private LayoutInflater inflater;
	private ItemSelectionListener callback;
    Handler handler = new HistoryHandler(this);
    /**
     * Maps a row position to the date label shown above it; only the first row of each run of
     * equal labels has an entry.
     */
    private HashMap<Integer, String> dateLabels = new HashMap<Integer, String>();
    Context context;
    HistoryDataStore historyStore;

	public VideoHistoryAdapter(Context context) {
		this.context = context;
		historyStore = new HistoryDataStore(this.context);
		inflater = LayoutInflater.from(context);
		// With no network nothing is queued, so both lists stay null and getCount returns 0 until
		// refresh is called.
		if (NetworkUtils.isNetworkAvailable(this.context)) {
			loadHistory();
		}
	}

	private void loadHistory() {
		// Hands a LoadHistoryRunnable holding this adapter to the shared thread pool instead of
		// loading on the calling thread.
		ThreadPool.add(new LoadHistoryRunnable(this));
	}

	/**
	 * The checkbox is made non-clickable in bindItem, so a row tap is how selection changes:
	 * flipping it fires the listener that bindItem attached for that row.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked());
	}

	public void setCallback(ItemSelectionListener callback) {
		this.callback = callback;
	}

	/**
	 * Entering edit mode clears every flag (keep is false), so earlier selections never carry
	 * over; leaving it keeps the arrays. Neither path redraws rows.
	 */
	@Override
	public void setEditMode(boolean enable) {
		editMode = enable;
		if (editMode) {
			resetHistoryItemChecked(false);
			resetWatchRecordChecked(false);
			allSelected = false;
		}
	}

	public void selectAll() {
		setAllChecked(true);
	}

	public void selectNone() {
		setAllChecked(false);
	}

	public boolean isAllSelected() {
		// An empty list is never "all selected", even though selectedCount and the count are both
		// 0.
		int count = getCount();
		return count > 0 && selectedCount == count;
	}

	@Override
	public int getSectionCount(int pos, boolean sectionChecked) {
		if (AccountPreferences.getLogin(context)) {
			selectedCount = updateChecked(watchRecordChecked, pos, sectionChecked);
		} else {
			selectedCount = updateChecked(historyItemChecked, pos, sectionChecked);
		}
		updateSelectAll();
		return selectedCount;
	}
	
	/**
	 * Writes the flag, then recounts the whole array. For example, [true, false, true] with pos 1
	 * set to true gives 3. A null array, or a pos at or past its end, returns 0 without writing.
	 */
	private int updateChecked(boolean[] checked, int pos, boolean check) {
		if (checked != null && checked.length > pos) {
			checked[pos] = check;
			int validCount = 0;
			for (int i = 0; i < checked.length; ++i) {
				if (checked[i])
					validCount++;
			}
			return validCount;
		}
		return 0;
	}

	public void deleteSelected() {
		// The logged-in path also needs a non-empty username; otherwise the local history flags
		// are used, even if the login flag is set.
		if (AccountPreferences.getLogin(context) && !TextUtils.isEmpty(AccountPreferences.getUsername(context))) {
			for (int i = 0; i < watchRecordChecked.length; ++i) {
				if (watchRecordChecked[i]) {
					FavoriteItem record = watchRecords.get(i);
					// Records flagged local-only exist only in the history store, so they are
					// deleted there; other records go through the watch record database.
					if (record.localOnly) {
						ChannelVideo videoItem = null;
						boolean exist = false;
						// Finds the first history entry whose channel vid, as a string, equals the
						// record's channel vid.
						for (int j = 0; j < historyItems.size(); ++j) {
							videoItem = historyItems.get(j);
							if (record.channelVid.equals(String.valueOf(videoItem.channel.getVid()))) {
								exist = true;
								break;
							}
						}
						// videoItem still holds the last entry when the loop found no match, so
						// exist decides whether anything is deleted.
						if (videoItem != null && exist) {
							historyStore.delete(videoItem);
						}
					} else {
						WatchRecordDatabase.getInstance(context).delete(watchRecords.get(i), false);
					}
				}
			}
		} else {
			for (int i = 0; i < historyItemChecked.length; ++i) {
				if (historyItemChecked[i]) {
					ChannelVideo videoItem = historyItems.get(i);
					if (videoItem != null) {
						historyStore.delete(videoItem);
					}
				}
			}
		}
		// Reloads both sources so the deleted rows disappear and the check arrays are resized to
		// the new lists.
		refresh();
	}

	/**
	 * Loops up to getCount and relies on the active array being exactly that long, which the reset
	 * methods called from refresh ensure. selectedCount is set directly rather than recounted.
	 */
	private void setAllChecked(boolean check) {
		allSelected = check;
		int count = getCount();
		if (AccountPreferences.getLogin(context)) {
			for (int i = 0; i < count; ++i) {
				watchRecordChecked[i] = check;
			}
		} else {
			for (int i = 0; i < count; ++i) {
				historyItemChecked[i] = check;
			}
		}
		selectedCount = ((check) ? count : 0);
		updateSelectAll();
		notifyDataSetChanged();
	}

    public void openItem(int position) {
        // Opens the channel detail screen for a row, with view_from 5 and next true. A history
        // entry passes its own ChannelInfo; a watch record gets a minimal ChannelInfo built from
        // its channel vid and title. Offline, only a toast appears.
        Object object = getItem(position);
        if (object != null) {
            Intent intent;
        	if (object instanceof ChannelVideo) {
        		ChannelVideo channelVideo = (ChannelVideo) object;
        		intent = new Intent();
        		if (!AppHelper.getInstance().isNetworkConnected(context)) {
                    Toast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        		} else {
        			intent.setClass(context, ChannelDetailActivity.class);
        			intent.putExtra("detail", channelVideo.getChannelInfo());
        			intent.putExtra("view_from", 5);
        			intent.putExtra("next", true);
                    context.startActivity(intent);
        		}
        		
        	} else if (object instanceof FavoriteItem) {
        		FavoriteItem favorite = (FavoriteItem) object;
        		if (!AppHelper.getInstance().isNetworkConnected(context)) {
                    Toast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        		} else {
                    intent = new Intent(context, ChannelDetailActivity.class);
                    ChannelInfo channelInfo = new ChannelInfo();
                    channelInfo.setVid(ParseUtil.parseInt(favorite.channelVid));
                    channelInfo.setTitle(favorite.title);
                    intent.putExtra("detail", channelInfo);
                    intent.putExtra("view_from", 5);
                    intent.putExtra("next", true);
                    context.startActivity(intent);
        		}
        	}
        }
    }

    /**
     * flag 1 adds show_player 0 to the channel detail intent; any other value leaves it out. The
     * sensation detail screen never receives it.
     */
    public void playOrOpen(int position, int flag) {
    	Object object = getItem(position);
        if (object != null) {
                Intent intent;
                if (object instanceof ChannelVideo) {
                        ChannelVideo channelVideo = (ChannelVideo) object;
                        intent = new Intent();
                        File file = new File(channelVideo.url);
                        // A history entry whose url is an existing file plays directly in the
                        // player, with no network check.
                        if (file.exists()) {
                                intent = new Intent();
                                intent.setClass(context, VideoPlayerFragmentActivity.class);
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(channelVideo.url));
                                intent.putExtra("view_from", 5);
                                context.startActivity(intent);
                        } else { 
                                // A video vid of 0 means there is nothing to fetch online, so the
                                // missing file is reported instead of opening details.
                                if (channelVideo.getVideo().getVid() == 0) {
                                        Toast.makeText(context, context.getString(R.string.download_file_notexist), Toast.LENGTH_SHORT).show();
                                } else if (!AppHelper.getInstance().isNetworkConnected(context)) {
                                        Toast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                                } else {
                                        // Sensation channels open their own detail screen, keyed
                                        // by the channel vid as a string, rather than the generic
                                        // channel detail.
                                        if (ScreenUtils.isSensationChannel(channelVideo.getChannelInfo().getType())) {
                                                Intent intent2 = new Intent(context, SensationDetailActivity.class);
                                        		intent2.putExtra("view_from", 5);
                                                intent2.putExtra("vid",String.valueOf(channelVideo.getChannelInfo().getVid()));
                                                context.startActivity(intent2);
                                        } else {
                                                intent.setClass(context, ChannelDetailActivity.class);
                                                intent.putExtra("detail", channelVideo.getChannelInfo());
                                        	intent.putExtra("view_from", 5);
                                                if (flag == 1) {
                                                        intent.putExtra("show_player", 0);
                                                }
                                                context.startActivity(intent);
                                        }
                                }
                        }
                } else if (object instanceof FavoriteItem) {
                        FavoriteItem favorite = (FavoriteItem)object;
                        // A downloaded copy found in the download database plays first. Only when
                        // none is found or started does the record's own play URL or the detail
                        // screen come into play.
                        if (!isPlayedFromHistory(favorite.videoVid)) {
                        		boolean isLocalFile = false;
                                // Only a non-empty play URL that FileUtil reports as local is
                                // treated as a file; anything else takes the online path.
                                if (!TextUtils.isEmpty(favorite.playUrl) && FileUtil.isLocalUri(favorite.playUrl)) {
                                        isLocalFile = true;
                                } 

                            	if (isLocalFile) {
	                                File file = new File(favorite.playUrl);
	                                if (file.exists()) {
	                                        Intent intent2 = new Intent(context, VideoPlayerFragmentActivity.class);
	                                        intent2.setAction(Intent.ACTION_VIEW);
	                                        intent2.setData(Uri.parse(favorite.playUrl));
	                                        intent2.putExtra("view_from", 5);
	                                        context.startActivity(intent2);
	                                } else {
	                                        Toast.makeText(context, context.getString(R.string.download_file_notexist), Toast.LENGTH_SHORT).show();
	                                }
                            	} else {
                                        if (!AppHelper.getInstance().isNetworkConnected(context)) {
                                                Toast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                                        } else {
                                            // The record type doubles as the category id, with -1
                                            // given as the fallback for parseInt.
                                            int categoryId = ParseUtil.parseInt(favorite.type, -1);
                                            if (ScreenUtils.isSensationCategory(categoryId)) {
                                                    Intent intent2 = new Intent(context, SensationDetailActivity.class);
                                                    intent2.putExtra("view_from", 5);
                                                    intent2.putExtra("vid", favorite.channelVid);
                                                    context.startActivity(intent2);
                                            } else {
                                                    ChannelInfo channel = new ChannelInfo();
                                                    channel.setVid(ParseUtil.parseInt(favorite.channelVid));
                                                    channel.setTitle(favorite.title);
                                                    // The type is copied onto the ChannelInfo only when
                                                    // it parses to a positive number.
                                                    if (categoryId > 0) {
                                                    	channel.setType(favorite.type);
                                                    }
                                                    intent = new Intent(context, ChannelDetailActivity.class);
                                                    intent.putExtra("detail", channel);
                                                    intent.putExtra("view_from", 5);
                                                    if (flag == 1) {
    	                                                    intent.putExtra("show_player", 0);
    	                                            }
                                                    context.startActivity(intent);
                                            }
                                        }
                            	}
                        }
                }
        }
    }

    /**
     * Returns true only when a downloaded file was found and the player started. An empty or "0"
     * vid, no matching row, a missing file or any exception (logged) gives false, and the caller
     * then tries the record's own path. The cursor is always closed in finally.
     */
    private boolean isPlayedFromHistory(String vid) {
        boolean flag = false;
        Cursor cursor = null;
        if (!TextUtils.isEmpty(vid) && !"0".equals(vid)) {
            try{
                // The four selection arguments fill the placeholders in order: the three mime
                // types, then vid for playlink_id. Rows are grouped by playlink_id and ordered
                // newest lastmod first.
                cursor = DownloadDbHelper.getInstance(context).query(new String[] {"*"}, "control == '3' AND (mimetype is null OR mimetype in (?,?,?)  ) AND playlink_id =?", 
                                new String[] { "video/mp4", "video/mp4-local", "video/virtual", vid},
                                "playlink_id", null, "lastmod DESC");
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        // playlink_id is read as an int and compared as a string: vid "123"
                        // matches a stored 123, while a vid with leading zeros such as "0123"
                        // never matches.
                        String _id = "" + cursor.getInt(cursor
                                .getColumnIndex("playlink_id"));
                        if (vid.equals(_id)) {
                            flag = playDownloadedFile(cursor);
                            break;
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception ex) {
                LogUtils.error("VideoHistoryAdapter cursor error");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return flag;
    }

    /**
     * Builds a DownloadInfo from the cursor's current row and starts the player with view_from 9.
     * A missing _data file returns false so the caller can fall back. A missing column makes
     * getColumnIndexOrThrow throw, and isPlayedFromHistory catches that.
     */
    private boolean playDownloadedFile(Cursor cursor) {
        DownloadInfo downloadInfo = new DownloadInfo();
        String filePath = cursor.getString(cursor
                .getColumnIndexOrThrow("_data"));
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        } else {
        	downloadInfo.mFileName = filePath;
        	downloadInfo.channelVid = cursor.getInt(cursor
                    .getColumnIndexOrThrow("channel_vid"));
        	
        	downloadInfo.channelName = cursor.getString(cursor.getColumnIndexOrThrow("channel_name"));
        	downloadInfo.videoId = cursor.getLong(cursor
                    .getColumnIndexOrThrow("playlink_id"));
        	downloadInfo.videoTitle = cursor.getString(cursor
                    .getColumnIndexOrThrow("video_title"));
        	downloadInfo.mTitle = cursor.getString(cursor
                    .getColumnIndexOrThrow("title"));
        	downloadInfo.channelType = cursor.getString(cursor.getColumnIndexOrThrow("channel_type"));
            downloadInfo.channelVt = cursor
                    .getString(cursor.getColumnIndexOrThrow("channel_vt"));
            
        	Intent intent = new Intent(context, VideoPlayerFragmentActivity.class);
        	intent.putExtra("videoPlayer_DownloadInfo", downloadInfo);
        	intent.putExtra("view_from", 9);
        	context.startActivity(intent);
            return true;
        }
    }

	public void refresh() {
		// Logged out: reload the local entries, resize their flags keeping old ones by index, tell
		// the listener if the list is empty, then rebuild the date headers.
		if (!AccountPreferences.getLogin(context)) {
			historyItems = historyStore.getAll();
			resetHistoryItemChecked(true);
			notifyFirstVisible(historyItems.size());
			dateLabels = buildDateLabels(historyItems);
		} else {
			// Logged in: local entries are loaded as well, because unsynced ones are shown next to
			// the server records for this username.
			String username = AccountPreferences.getUsername(context);
			historyItems = historyStore.getAll();
			watchRecords = WatchRecordDatabase.getInstance(context).query(username);
			if (historyItems!=null && !historyItems.isEmpty()) {
				for (ChannelVideo item : historyItems) {
					// local entries that still need syncing are listed as watch records too
					if (item.needsSync()) {
						FavoriteItem favorite = new FavoriteItem();
						favorite.channelVid = String.valueOf(item.channel.getVid());
						favorite.title = item.channel.getTitle();
						favorite.videoVid = String.valueOf(item.video.getVid());
						// playTime is divided by 1000 for the record's position; for example,
						// 90000 becomes 90.
						favorite.position = item.playTime / 1000;
						favorite.localOnly = item.localOnly;
						favorite.playUrl = item.url;
						favorite.videoTitle = WatchRecordDatabase.buildVideoTitle(
								item.channel, item.video);
						watchRecords.add(favorite);
					}
				}
			}
			// Runs after the unsynced entries are appended, so the flag array covers them too.
			resetWatchRecordChecked(true);
			dateLabels = buildDateLabels(watchRecords);
			notifyFirstVisible(watchRecords.size());
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count = 0;
		if (AccountPreferences.getLogin(context)) {
			if (watchRecords != null) {
				count = watchRecords.size();
			}
		} else {
			if (historyItems != null) {
				count = historyItems.size();
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object item = null;
		if (AccountPreferences.getLogin(context)) {
			if (watchRecords != null && position < watchRecords.size()) {
				item = watchRecords.get(position);
			}
		} else {
			if (historyItems != null && position < historyItems.size()) {
				item = historyItems.get(position);
			}
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		// The row position is the id, so ids do not stay with an entry across refreshes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflates a row only when there is no view to reuse, caches its child views in a
		// ViewHolder tag, and reuses that holder on recycled rows.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.history_list_item, null);
			viewHolder = new ViewHolder(this);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.recent_item_title);
			viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.watch_time);
			viewHolder.thumbView = (ImageView) convertView.findViewById(R.id.which_platform);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.delete);
			viewHolder.contentView = convertView.findViewById(R.id.next);
			viewHolder.imageView = (AsyncImageView) convertView.findViewById(R.id.image);
	        viewHolder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.date_linear);
	        viewHolder.divider = convertView.findViewById(R.id.bottom);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Rebound on every call because a recycled row may have shown another position.
		viewHolder.contentView.setOnClickListener(new PositionClickListener(this, position));
		try {
			// The thumbnail width fits three per screen width after margins: with a 1080 px screen
			// and 10 px space, (1080 - 20) / 3 - 20 = 333, and the height is 333 * 9 / 16 = 187. A
			// context that is not an Activity fails the cast, which is caught and logged, and the
			// size is left as it was.
			int screenWidth = ScreenUtils.getScreenWidth((Activity) context);
			int space = context.getResources().getDimensionPixelSize(R.dimen.template_slot_image_space);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)viewHolder.imageView.getLayoutParams();
			layoutParams.width = (screenWidth - (space * 2)) / 3 - (space * 2);
			layoutParams.height = (int) (layoutParams.width * 9.0 / 16.0);
			// Screens with density 1.5 or lower get smaller title and subtitle text.
			if (context.getResources().getDisplayMetrics().density <= 1.5) {
				viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				viewHolder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			}
		} catch (Exception ex) {
			LogUtils.error(ex.toString(), ex);
		}
		Object item = getItem(position);
		if (item == null) return null;
		bindItem(convertView, viewHolder, item, position);
		return convertView;
	}

	private void bindItem(View convertView, ViewHolder viewHolder, Object item, int pos) {
		// Rows start with the pad icon, so any branch that does not set thumbID keeps it.
		int thumbID = R.drawable.history_pad_icon;
		String title = "";
		String subtitle = "";
		if (item instanceof ChannelVideo) {
			ChannelVideo video = (ChannelVideo) item;
			title = HistoryHelper.getChannelTitle(video);
			subtitle = HistoryHelper.getVideoSubtitle(context, video);
			String lastWatch = context.getString(R.string.recent_lastview);
			int per = getWatchPercent(item);
			lastWatch = new StringBuilder(String.valueOf(lastWatch)).append(per).append("%").toString();
			viewHolder.checkBox.setVisibility((editMode) ? View.VISIBLE : View.GONE);
			// A history row shows the channel title and subtitle on one line, and the last-view
			// label plus the percent below it.
			title = new StringBuilder(String.valueOf(title)).append(" ").append(subtitle).toString();
			viewHolder.titleView.setText(title);
			viewHolder.subtitleView.setText(lastWatch);
			viewHolder.thumbView.setImageResource(R.drawable.history_phone_icon);
			//判断是否连播
			if (!editMode && isInProgress(video.channel.getType(),video.channel.getState(), parseIntOrDefault(video.getVideo().getTitle()))) {
				viewHolder.contentView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.contentView.setVisibility(View.GONE);
			}
            String channelType = video.channel.getType();
            // Channel type "211118" shows a fixed drawable instead of loading a remote image.
            if ("211118".equals(channelType)) {
                viewHolder.imageView.setImageResource(R.drawable.history_radio_bg);
            } else {
                ImageUrlResolver imageUrlResolver = new ImageUrlResolver(context);
                viewHolder.imageView.setImageUrl(imageUrlResolver.normalizeImageUrl(video.getChannelInfo().getSloturl()));
            }
			bindDateHeader(pos, viewHolder);
		} else if (item instanceof FavoriteItem) {
			FavoriteItem favoriteItem = (FavoriteItem) item;
			// Platform codes pick the device icon: "2" and "8" keep the pad icon, "1", "32" and
			// "64" use the pc icon, and "4" or any other value uses the phone icon.
			if ("2".equals(favoriteItem.platform)) {
				thumbID = R.drawable.history_pad_icon;
			} else if ("4".equals(favoriteItem.platform)) {
				thumbID = R.drawable.history_phone_icon;
			} else if ("8".equals(favoriteItem.platform)) {
				// keeps the default icon
			} else if ("32".equals(favoriteItem.platform)) {
				thumbID = R.drawable.history_pc_icon;
			} else if ("1".equals(favoriteItem.platform)) {
				thumbID = R.drawable.history_pc_icon;
			} else if ("64".equals(favoriteItem.platform)) {
				thumbID = R.drawable.history_pc_icon;
			} else {
				thumbID = R.drawable.history_phone_icon;
			}
			String lastWatch = "";
			lastWatch = new StringBuilder(lastWatch).append(context.getString(R.string.recent_time)).toString();
			int per = getWatchPercent(item);
			// At 98 percent or more the row reads as finished instead of showing a percentage.
			if (per >= 98) {
				lastWatch = context.getString(R.string.recent_watch_finish);
			} else {
				lastWatch = new StringBuilder(String.valueOf(lastWatch)).append(per).append("%").toString();
			}
			viewHolder.checkBox.setVisibility((editMode) ? View.VISIBLE : View.GONE);
			title = HistoryHelper.getRecordTitle(favoriteItem);
			viewHolder.titleView.setText(title);
			viewHolder.subtitleView.setText(lastWatch);// 观看百分比
			viewHolder.thumbView.setImageResource(thumbID);
			// For watch records, the episode number comes from the digits inside the last
			// parentheses of the video title.
			if (!editMode && isInProgress(favoriteItem.type,favoriteItem.state, parseEpisodeNumber(favoriteItem.videoTitle))) {
				viewHolder.contentView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.contentView.setVisibility(View.GONE);
			}
            String channelType = favoriteItem.type;
            if ("211118".equals(channelType)) {
                viewHolder.imageView.setImageResource(R.drawable.history_radio_bg);
            } else {
                ImageUrlResolver imageUrlResolver = new ImageUrlResolver(context);
                viewHolder.imageView.setImageUrl(imageUrlResolver.normalizeImageUrl(favoriteItem.imageUrl));
            }
			bindDateHeader(pos, viewHolder);
		}
        boolean checked = false;
		// The flag is read from the array for the current login state; a position outside the
		// array shows as unchecked.
		if (!AccountPreferences.getLogin(context)) {
			if (historyItemChecked != null && pos < historyItemChecked.length) {
				checked = historyItemChecked[pos];
			}
		} else {
			if (watchRecordChecked != null && pos < watchRecordChecked.length)
				checked = watchRecordChecked[pos];
		}
		// The checkbox cannot take clicks or focus, so row taps reach the list and onItemClick
		// flips it.
		viewHolder.checkBox.setClickable(false);
		viewHolder.checkBox.setFocusable(false);
		viewHolder.checkBox.setFocusableInTouchMode(false);
		// The new listener, built with this position, is attached before setChecked, so a state
		// change on a recycled view is reported for this row and not for the one it showed before.
		viewHolder.checkBox.setOnCheckedChangeListener(new SelectionChangeListener(
				this, pos));
		viewHolder.checkBox.setChecked(checked);
	}

    /**
     * Takes the first run of digits inside the last parentheses. "Drama(3)" gives 3, and "Show (ep
     * 12 end)" gives "12". A title that starts with "(", a ")" at or before "(" plus one, or a
     * null title gives -1.
     */
    static int parseEpisodeNumber(String title) {
        int episode = -1;
        try {
            int start = title.lastIndexOf("(");
            if (start > 0) {
                int end = title.lastIndexOf(")");
                if (end > start + 1) {
                    String sepEpisode = "";
                    for (char c : title.substring(start+1, end).toCharArray()) {
                        if (c >= '0' && c <= '9') {
                            sepEpisode += c;
                        } else if (sepEpisode.length() != 0) {
                            break;
                        }
                    }
                    return ParseUtil.parseInt(sepEpisode);
                }
            }
        } catch (Exception ex) {
            // do nothing
        }
        return episode;
    }

    /**
     * True only for types "2" and "3" when the episode is positive and below state. For example,
     * state 20 and episode 12 give true, while episode 20 gives false.
     */
    boolean isInProgress(String type, int state, int episode) {
        if (type != null && (type.equals("2") || type.equals("3")) && episode > 0 && episode < state) {
            return true;
        }
        return false;
    }

    int parseIntOrDefault(String str) {
        // Only an all-digit string is parsed; a digit string too large for an int makes parseInt
        // throw.
        return str.matches("[0-9]+") ? Integer.parseInt(str) : -1;
    }

    /**
     * The result always lies between 1 and 100. A history entry divides its play position by the
     * channel duration times 60 * 1000; for example, 1800000 over 60 * 60000 gives 50. A record
     * divides position by duration directly. A zero duration gives 0, which is raised to 1; 99 or
     * more becomes 100; values in between are truncated, so 50.9 becomes 50.
     */
    private int getWatchPercent(Object item) {
		long pos = 0;
		long duration = 0;
		if (item instanceof ChannelVideo) {
			ChannelVideo video = (ChannelVideo) item;
			pos = video.getPlayPosition();
			duration = video.getChannelInfo().getDuration() * 60 * 1000;
		} else if (item instanceof FavoriteItem) {
			FavoriteItem favoriteItem = (FavoriteItem) item;
			pos = favoriteItem.position;
			duration = favoriteItem.duration;
		}
		LogUtils.error("gongdan pos: "+pos+" duration: "+duration);
		float per = 0;
		if (duration != 0) {
			per = (float)pos/(float)duration;
		}
		per *= 100;
		if (per >= 99) {
			per = 100;
		} else if (per <= 1) {
			per = 1;
		} 
		return (int) per;
	}

    private void bindDateHeader(int position, ViewHolder viewHolder) {
        // Rows without a map entry hide the date header and show the plain divider. A null map,
        // which buildDateLabels returns for a null list, hides every header.
        if (position < 0 || viewHolder == null) return;
        if (dateLabels == null || !dateLabels.containsKey(position)) {
            viewHolder.bottomLayout.setVisibility(View.GONE);
            viewHolder.divider.setVisibility(View.VISIBLE);
            return;
        }
        viewHolder.divider.setVisibility(View.GONE);
        viewHolder.bottomLayout.setVisibility(View.VISIBLE);
        ((TextView) viewHolder.bottomLayout.findViewById(R.id.date_text)).setText(dateLabels.get(position));
        // Only the label equal to the "today" string gets the today icon and blue text; every
        // other label gets the yesterday icon and gray text.
        if (context.getString(R.string.history_today).equals(dateLabels.get(position))) {
            ((ImageView) viewHolder.bottomLayout.findViewById(R.id.date_btn)).setImageResource(R.drawable.record_today);
            ((TextView) viewHolder.bottomLayout.findViewById(R.id.date_text)).setTextColor(context.getResources().getColor(R.color.blue));
        } else {
            ((ImageView) viewHolder.bottomLayout.findViewById(R.id.date_btn)).setImageResource(R.drawable.record_yesterday);
            ((TextView) viewHolder.bottomLayout.findViewById(R.id.date_text)).setTextColor(context.getResources().getColor(R.color.gray));
        }
    }

    /**
     * Walks the rows in order and records a label only where it differs from the previous row's
     * label. For example, Today, Today, Yesterday, Yesterday, Today gives {0: Today, 2: Yesterday,
     * 4: Today}. Rows of any other type use time 0.
     */
    private HashMap<Integer, String> buildDateLabels(Object data) {
        if (data == null) return null;
        @SuppressWarnings("unchecked")
        ArrayList<Object> items = (ArrayList<Object>) data;
        String currentLabel = "";
        HashMap<Integer, String> labels = new HashMap<Integer, String>();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            long favTime = 0;
            if (item instanceof ChannelVideo) {
                favTime = ((ChannelVideo)item).watchTime;
            } else if (item instanceof FavoriteItem) {
                favTime = ((FavoriteItem)item).watchTime;
            }
            String label = HistoryHelper.getDateLabel(context, favTime);
            if (!currentLabel.equals(label)) {
                labels.put(i, label);
                currentLabel = label;
            }
        }
        return labels;
    }

    private void updateSelectAll() {
		// Reports nothing outside edit mode or without a listener; otherwise passes the checked
		// count and whether every row is checked.
		if (editMode && callback != null) {
			boolean selected = isAllSelected();
			if (selected) allSelected = true;
			callback.onItemChecked(selectedCount, selected);
		}
	}
    
    private void notifyFirstVisible(int position) {
    	// Called with the list size, so the callback hears of an empty list only.
    	if (position == 0 && callback != null) {
    		callback.onSelectionChanged();
    	}
    }
    
    /**
     * Builds a new array sized to the current records. With keep, old flags are copied by index,
     * so they stay on the same positions rather than the same records: old [true, false] with 3
     * records gives [true, false, false]. A null list leaves the old array in place.
     */
    private void resetWatchRecordChecked(boolean keep) {
        if (watchRecords != null) {
        	boolean[] checked = new boolean[watchRecords.size()];
        	int count = watchRecords.size();
        	for (int i = 0; i < count; ++i) {
        		checked[i] = false;
        		if (keep && watchRecordChecked != null) {
					if (i < watchRecordChecked.length) {
						checked[i] = watchRecordChecked[i];
					}
				}
        	}
        	watchRecordChecked = checked;
        }
	}

	/**
	 * Same resizing as for watch records, applied to the local history flags.
	 */
	private void resetHistoryItemChecked(boolean keep) {
        if (historyItems != null) {
        	boolean[] checked = new boolean[historyItems.size()];
        	int count = historyItems.size();
        	for (int i = 0; i < count; ++i) {
        		checked[i] = false;
        		if (keep && historyItemChecked != null) {
					if (i < historyItemChecked.length) {
						checked[i] = historyItemChecked[i];
					}
				}
        	}
        	historyItemChecked = checked;
        }
	}

	void addChannels(ArrayList<ChannelInfo> channels) {
		// The channel update is only queued, and refresh runs at once without waiting for it.
		ThreadPool.add(new UpdateChannelInfoRunnable(this, channels));
		refresh();
	}
	
}
