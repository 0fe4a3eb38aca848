/*
 * Shows one of three video lists, chosen by type: 0 for finished downloads read from a database
 * cursor, 1 for tasks held by DownloadManager, and 2 for local videos from a cursor. The
 * constructor builds only that type's adapter and click listener. onCreateView later inflates the
 * layout once and binds them, and ListItemClickDispatcher routes each row click either to the
 * adapter's selection toggle (in edit mode) or to the type's click listener. For type 1, each task
 * gets a RefreshDownloadListener that calls refreshTasks on every download event; onDestroy
 * detaches those listeners and closes the cursors.
 */
package com.zalnera.androidphone.ui.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.ppmedia.provider.MediaMetadata;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.zalnera.android.data.config.unicom.DeviceInfo2;
import com.zalnera.android.data.database.DownloadDbHelper;
import com.zalnera.android.data.database.LocalVideoDbHelper;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.androidphone.layout.EmptyView;
import com.zalnera.androidphone.ui.ms.dmc.DMCRenderListPopup;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class DownloadListFragment extends Fragment implements View.OnClickListener {

	/**
	 * The list kind: 0, 1 or 2. Every switch in this class branches on it, and any other value
	 * leaves all adapters unset.
	 */
	final int type;
	Context context;
	
	/**
	 * Changed only through setEditMode. ListItemClickDispatcher reads it to choose between
	 * toggling a row's selection and running the normal click action.
	 */
	boolean editMode = false;
	private ItemSelectionListener selectionListener;

	private View contentView;
	private View controlLayout;
	/**
	 * Package-visible so that AllPausedListener can re-enable these buttons after a pause-all
	 * completes.
	 */
	Button startAllButton;
	Button pauseAllButton;
	private ListView listView;
	private EmptyView emptyView;
	
	Cursor downloadedCursor;
	DownloadedListAdapter downloadedAdapter;
	DownloadItemClickListener downloadedClickListener;
	
	/**
	 * The latest snapshot from DownloadManager, replaced on each refreshTasks call.
	 * DownloadItemClickListener2 indexes it by list position.
	 */
	ArrayList<DownloadInfo> tasks;
	DownloadingListAdapter downloadingAdapter;
	AdapterView.OnItemClickListener downloadingClickListener;

	private Cursor localCursor;
	LocalListAdapter localAdapter;
	LocalItemClickListener localClickListener;
	
	/**
	 * Builds the adapter, data source and click listener for the given type before any view
	 * exists. The views are bound to them later, in initViews.
	 */
	public DownloadListFragment(Context context, final int type,
			final ItemSelectionListener selectionListener) {
		this.context = context;
		this.type = type;
		this.selectionListener = selectionListener;
		switch (type) {
		case 0:
			initDownloaded(context, selectionListener);
			break;

		case 1:
			initDownloading(context, selectionListener);
			break;
			
		case 2:
			initLocal(context, selectionListener);
			break;

		default:
			break;
		}
	}

	/**
	 * Queries finished downloads. If the cursor is null, no adapter or listener is created, so the
	 * type 0 list is left without an adapter.
	 */
	private void initDownloaded(Context context, ItemSelectionListener selectionListener) {
		downloadedCursor = DownloadDbHelper.queryDownloaded(context);
		if (downloadedCursor != null) {
			downloadedAdapter = new DownloadedListAdapter(context, downloadedCursor);
			downloadedAdapter.setSelectionListener(selectionListener);
			downloadedClickListener = new DownloadItemClickListener(context, downloadedCursor);
			// With the renderers on, a downloaded video asks where to play (a TV or the phone).
			if (DownloadConfigHelper.create(context).isDmcActive()) {
				downloadedClickListener.renderListPopup = new DMCRenderListPopup((Activity) context, null);
			}
		}
	}

	/**
	 * Toggles one downloading task. Waiting, paused, failed and wifi-waiting tasks are resumed,
	 * running tasks are paused, and any other state is ignored.
	 */
	void handleTaskClick(DownloadInfo info) {
		
		switch (info.mControl) {
		case DownloadInfo.CONTROL_WAIT:
		case DownloadInfo.CONTROL_PAUSE:
		case DownloadInfo.CONTROL_ERROR:
		case DownloadInfo.CONTROL_WAIT_WIFI:
			// On a mobile network with mobile downloads disabled, only a notice is shown and the
			// task is left as it is.
			if (NetworkUtils.isMobileNetwork(context)
					&& ConfigUtil.isMobileDownloadEnabled(context) == false) {
				new AlertDialog.Builder(context)
						.setNegativeButton(R.string.unicom_i_know, null)
						.setTitle(R.string.prompt)
						.setMessage(R.string.prompt_setting_mobile_download_text).create().show();
				return;
			}
			
			ResumeTaskDialogListener resumeListener = new ResumeTaskDialogListener(this, info);
			
			// DownloadHelper.check decides whether to resume at once; its last argument marks a
			// task whose mime type is "video/virtual". If check returns false, resuming is left to
			// ResumeTaskDialogListener, a dialog button listener that re-runs the check with its
			// third flag set to false.
			if (DownloadHelper.check(context, true, true, resumeListener, null, "video/virtual".equals(info.mMimeType))) {
				DownloadManager.getInstance(context).resumeTask(info.mId);
			}
			break;
			
		case DownloadInfo.CONTROL_RUN:
			DownloadManager.getInstance(context).pauseTask(info.mId, true);
			break;

		default:
			break;
		}
	}

	/**
	 * refreshTasks uses downloadingAdapter, so the adapter must be created first.
	 */
	private void initDownloading(Context context, ItemSelectionListener selectionListener) {
		downloadingAdapter = new DownloadingListAdapter(context);
		downloadingAdapter.setSelectionListener(selectionListener);
		refreshTasks();
		downloadingClickListener = new DownloadItemClickListener2(this);
	}

	private void initLocal(Context context,
			ItemSelectionListener selectionListener) {
		localCursor = LocalVideoDbHelper.getInstance(context).queryVideos();
		if (localCursor != null) {
			localCursor.setNotificationUri(context.getContentResolver(), MediaMetadata.Video.CONTENT_URI);
			localAdapter = new LocalListAdapter(context, localCursor);
			localAdapter.setSelectionListener(selectionListener);
			localClickListener = new LocalItemClickListener(context, localCursor);
		}
	}

	/**
	 * Reloads all "video" tasks, hands them to the adapter and registers a RefreshDownloadListener
	 * under each task id. RefreshDownloadListener calls back here on every event, progress
	 * included, so this reload runs once per event.
	 */
	final void refreshTasks() {
		tasks = DownloadManager.getInstance(context).getAllTasks("video");
		this.downloadingAdapter.setTasks(tasks);
		if (tasks != null) {
			for (DownloadInfo info : tasks) {
				DownloadManager.getInstance(context).setDownloadListener(info.mId, new RefreshDownloadListener(this));
			}
		}
		downloadingAdapter.notifyDataSetChanged();
		updateControlVisibility();
	}
	
	/**
	 * Does nothing while controlLayout is null, which is the case until initViews runs. After
	 * that, the start/pause-all bar is visible only for type 1 with at least one task.
	 */
	private void updateControlVisibility() {
		if (controlLayout == null) {
			return;
		}
		
		if (type != 1 && controlLayout != null) {
			controlLayout.setVisibility(View.GONE);
		} else {
			if (tasks == null || tasks.size() <= 0) {
				controlLayout.setVisibility(View.GONE);
			} else {
				controlLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Looks up the views in the inflated layout, wires the bulk buttons to onClick and binds the
	 * adapter for the current type. One ListItemClickDispatcher handles row clicks for every type.
	 */
	private void initViews() {
		
		controlLayout = contentView.findViewById(R.id.download_control_layout);
		
		startAllButton = (Button) contentView.findViewById(R.id.start_all_button);
		pauseAllButton = (Button) contentView.findViewById(R.id.pause_all_button);
		
		startAllButton.setOnClickListener(this);
		pauseAllButton.setOnClickListener(this);
		
		listView = (ListView) contentView.findViewById(R.id.download_list);
		emptyView = (EmptyView) contentView.findViewById(R.id.download_empty);
		
		// ListView switches to emptyView by itself whenever the bound adapter is empty.
		listView.setEmptyView(emptyView);
		
		updateEmptyView();
		updateControlVisibility();
		
		switch (type) {
		case 0:
			listView.setAdapter(downloadedAdapter);
			break;

		case 1:
			listView.setAdapter(downloadingAdapter);
			break;

		case 2:
			listView.setAdapter(localAdapter);
			break;

		default:
			break;
		}

		listView.setOnItemClickListener(new ListItemClickDispatcher(this));
	}

	/**
	 * Types 0 and 1 share the download-empty text and keep the secondary line visible. Type 2 uses
	 * the local-empty text and hides the secondary line with INVISIBLE, so its space is kept.
	 */
	private void updateEmptyView() {
		if (type == 0) {
			emptyView.setPrimaryText(getText(R.string.download_empty));
			emptyView.setSecondaryVisibility(View.VISIBLE);
		} else if (type == 1) {
			emptyView.setPrimaryText(getText(R.string.download_empty));
			emptyView.setSecondaryVisibility(View.VISIBLE);
		} else if (type == 2) {
			emptyView.setPrimaryText(getText(R.string.download_local_empty));
			emptyView.setSecondaryVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Returns true when any current video task has the mime type "video/virtual". Returns false
	 * for a null or empty task list.
	 */
	private boolean hasVirtualTask() {
		ArrayList<DownloadInfo> allTasks = DownloadManager.getInstance(
				context).getAllTasks("video");
		
		if (allTasks != null) {
			boolean hasVirtual = false;
			for (DownloadInfo info : allTasks) {
				hasVirtual = hasVirtual || "video/virtual".equals(info.mMimeType);
			}
			return hasVirtual;
		}
		
		return false;
	}

	/**
	 * Re-reads the current type's data and redraws the list. For types 0 and 2, the data is not
	 * re-read while the cursor is null.
	 */
	public void refresh() {
		if (type == 0 && downloadedCursor != null) {
			// requery re-runs the cursor's query in place, so the adapter keeps the same cursor
			// object.
			downloadedCursor.requery();
			downloadedAdapter.notifyDataSetChanged();
		} else if (type == 1) {
			refreshTasks();
			downloadingAdapter.notifyDataSetChanged();
		} else if (type == 2 && localCursor != null){
			localCursor.requery();
			localAdapter.notifyDataSetChanged();
		}
		updateControlVisibility();
	}

	/**
	 * Returns the mode actually applied. It returns false when no adapter is bound yet, and edit
	 * mode is refused for an empty list. For example, asking for true with zero rows leaves
	 * editMode false and returns false.
	 */
	public boolean setEditMode(boolean newEditMode) {
		if (listView == null || listView.getAdapter() == null) {
			return false;
		}
		
		if (listView.getAdapter().isEmpty()) {
			editMode = false;
		} else {
			editMode = newEditMode;
		}

		switch (type) {
		case 0:
			downloadedAdapter.setEditMode(editMode);
			downloadedAdapter.notifyDataSetChanged();
			break;

		case 1:
			downloadingAdapter.setEditMode(editMode);
			downloadingAdapter.notifyDataSetChanged();
			break;
			
		case 2:
			localAdapter.setEditMode(editMode);
			localAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}

		return editMode;
	}


	/**
	 * True when no list view or adapter exists yet, or when the adapter has no rows.
	 */
	public boolean isListEmpty() {
		return listView == null
				|| listView.getAdapter() == null
				|| listView.getAdapter().isEmpty();
	}

	/**
	 * Selects every row, unless all rows are already selected, in which case it clears them all.
	 */
	public void toggleSelectAll() {
		switch (type) {
		case 0:
			if (downloadedAdapter.isAllSelected()) {
				downloadedAdapter.unselectAll();
			} else {
				downloadedAdapter.selectAll();
			}
			break;

		case 1:
			if (downloadingAdapter.isAllSelected()) {
				downloadingAdapter.unselectAll();
			} else {
				downloadingAdapter.selectAll();
			}
			break;

		case 2:
			if (localAdapter.isAllSelected()) {
				localAdapter.unselectAll();
			} else {
				localAdapter.selectAll();
			}
			break;
		}
	}

	/**
	 * Deletes the checked rows of the current type, lets DownloadListActivity recompute storage,
	 * and then reloads the list.
	 */
	public void exitEditMode() {
		switch (type) {
		case 0:
			downloadedAdapter.deleteSelected();
			break;

		case 1:
			downloadingAdapter.deleteSelected();
			break;

		case 2:
			localAdapter.deleteSelected();
			break;
		}
		if (getActivity() instanceof DownloadListActivity) {
			((DownloadListActivity) getActivity()).refreshStorage();
		}
		refresh();
	}

	@Override
	public void onClick(View view) {
		// Any bulk button press first takes the host activity out of edit mode.
		if (getActivity() != null && getActivity() instanceof DownloadListActivity) {
			((DownloadListActivity) getActivity()).setEditMode(false);
		}
		
		switch (view.getId()) {
		case R.id.start_all_button:
			// Same mobile-network gate as in handleTaskClick.
			if (NetworkUtils.isMobileNetwork(context) && ConfigUtil.isMobileDownloadEnabled(context) == false){
				new AlertDialog.Builder(context).setNegativeButton(R.string.unicom_i_know,
						null).setTitle(R.string.prompt).setMessage(R.string.prompt_setting_mobile_download_text).create().show();
				return ;
			}
			
			// On a mobile network, when DeviceInfo2.isUnicomUser holds and any virtual task
			// exists, start-all is refused and only a notice is shown.
			if (NetworkUtils.isMobileNetwork(context) && DeviceInfo2.isUnicomUser(context) && hasVirtualTask()) {
				new AlertDialog.Builder(context)
					.setNegativeButton(R.string.confirm, null)
					.setTitle(R.string.prompt)
					.setMessage(R.string.download_startall_unicomm)
					.create().show();
				return ;
			}
			
			ResumeAllDialogListener resumeAllListener = new ResumeAllDialogListener(this);
			// If check returns false, ResumeAllDialogListener re-runs it with its third flag set
			// to false before resuming all tasks.
			if (DownloadHelper.check(context, true, true, resumeAllListener, null, false)) {
				DownloadManager.getInstance(context).resumeAllTask(true);
			}
			break;

		case R.id.pause_all_button:
			// Both buttons stay disabled until AllPausedListener reports that every task has
			// paused, so a second press cannot start an overlapping pause.
			pauseAllButton.setEnabled(false);
			startAllButton.setEnabled(false);
			DownloadManager.getInstance(context).pauseAllTasks(true, new AllPausedListener(this));
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Sets type to 1 and nothing else. Context, adapters and listeners stay unset, because only
	 * the three-argument constructor initializes them.
	 */
	public DownloadListFragment() {
		this.type = 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The view is inflated and initialized once, then reused on later onCreateView calls. It
		// is detached from any earlier parent first, because a view can have only one parent.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.download_list_fragment, container, false);
			initViews();
		}
		if (contentView.getParent() != null) {
			((ViewGroup) contentView.getParent()).removeView(contentView);
		}
		
		return contentView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// This fragment owns the cursors and closes them here. Setting each task's listener to
		// null stops DownloadManager from calling back into this fragment.
		if (downloadedCursor != null) {
			downloadedCursor.close();
		}
		if (localCursor != null) {
			localCursor.close();
		}
		if (tasks != null) {
			for (DownloadInfo info : tasks) {
				DownloadManager.getInstance(context).setDownloadListener(info.mId, null);
			}
		}
	}

}
