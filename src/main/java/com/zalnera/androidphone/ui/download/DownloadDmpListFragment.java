/*
 * Lists DMP video downloads newest first, optionally limited to one device, with an edit mode for
 * selecting and deleting rows. onCreateView builds the view once and reuses it; onResume loads the
 * cursor once and attaches an adapter whose selection callbacks, like the buttons, route back
 * through the small listener classes. cursor, adapter and storageSizeView are package-private so
 * those classes and the content observer, registered between onStart and onStop, can requery and
 * refresh them.
 */
package com.zalnera.androidphone.ui.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.zalnera.android.data.database.DatabaseHelper;
import com.zalnera.android.data.database.DownloadDbHelper;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.layout.EmptyView;
import com.zalnera.androidphone.layout.StorageSizeView;
import com.zalnera.androidphone.ui.ms.dmc.DMCUIReceiver;
import com.zalnera.androidphone.ui.ms.dmc.DmcDevice;
import com.zalnera.vas.gamecenter.R;

public class DownloadDmpListFragment extends Fragment {

    private Context context;

    private ListView listView;

    private EmptyView emptyView;

    private View deleteLayout;

    private Button selectAllButton;

    private Button deleteButton;

    private View rootView;

    StorageSizeView storageSizeView;

    /**
     * Created once by loadCursor and closed in onDestroy; observers requery it in place rather
     * than replacing it.
     */
    Cursor cursor;

    /**
     * Null until a cursor loads, which is why every method that uses it checks for null first.
     */
    DownloadDMPListAdapter adapter;

    private EditModeListener editModeListener;

    private boolean editMode = false;

    private BroadcastReceiver receiver = new DmpDownloadReceiver(this);

    /**
     * new Handler() binds to the looper of the thread constructing the fragment, so onChange is
     * delivered there.
     */
    private ContentObserver contentObserver = new DmpContentObserver(this, new Handler());

    /**
     * When set, the query also requires channel_type to equal its deviceId; when null, every DMP
     * download is listed.
     */
    private DmcDevice dmcDevice;
    
    public DownloadDmpListFragment() {
    }
    
    public DownloadDmpListFragment(String udn) {
        dmcDevice = DMCUIReceiver.findDevice(udn);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        context = inflater.getContext();
        // The root view and its listeners are built once and survive later view recreations.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.download_dmp_list_fragment, container, false);
            initViews();
        }

        // A view can have only one parent, so the cached root is detached from its old container
        // before being returned again.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        return rootView;
    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.download_list);
        emptyView = (EmptyView) rootView.findViewById(R.id.download_empty);
        listView.setEmptyView(emptyView);
        deleteLayout = rootView.findViewById(R.id.delete_layout);
        selectAllButton = (Button) rootView.findViewById(R.id.select_all_button);
        selectAllButton.setOnClickListener(new SelectAllClickListener2(this));
        deleteButton = (Button) rootView.findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(new DeleteButtonClickListener(this));
        storageSizeView = (StorageSizeView) rootView.findViewById(R.id.storage_size_view);
        storageSizeView.updateStorageSize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCursor();
    }

    @Override
    public void onStart() {
        super.onStart();
        // context is assigned in onCreateView, which runs before onStart, so it is set by the time
        // it is used here.
        DatabaseHelper.getInstance(context).registerObserver("downloads", contentObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        DatabaseHelper.getInstance(context).unregisterObserver(contentObserver);
    }

    /**
     * Queries only while cursor is null, so later resumes reuse it; if the query throws, cursor
     * stays null and the next onResume retries. With a device whose deviceId is "d1", the
     * arguments are "3", "video/dmp" and "d1", sorted by lastmod descending.
     */
    private void loadCursor() {
        if (cursor == null) {
            try {
                if (dmcDevice != null) {
                    cursor = DownloadDbHelper
                            .getInstance(context)
                            .query(null,
                                    "control=? AND mimetype=? AND channel_type=?",
                                    new String[] { "3", "video/dmp", dmcDevice.deviceId },
                                    "lastmod DESC");
                } else {
                    cursor = DownloadDbHelper.getInstance(context).query(null, // projection, null for all columns
                            "control =?   AND mimetype=?", new String[] { "3", "video/dmp" }, // selection
                            "lastmod DESC");
                }
            } catch (Exception e) {
                LogUtils.error(e.toString(), e);
            }

            if (cursor != null) {
                adapter = new DownloadDMPListAdapter(context, cursor);
                adapter.setSelectionListener(new DmpSelectionListener(this));
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new DmpItemClickListener(this));
            }
            // Runs even without a cursor, so a null adapter still forces edit mode off and hides
            // the delete bar.
            setEditMode(false);
        }
    }

    public void setEditModeListener(EditModeListener editModeListener) {
        this.editModeListener = editModeListener;
    }

    /**
     * The requested flag is honoured only when rows exist: setEditMode(true) on an empty list
     * stores false and reports false to the listener.
     */
    public void setEditMode(boolean editMode) {
        if (adapter == null || adapter.getCount() == 0) {
            this.editMode = false;
        } else {
            this.editMode = editMode;
        }

        if (adapter != null) {
            adapter.setEditMode(this.editMode);
        }

        if (editModeListener != null) {
            editModeListener.onEditModeChanged(this.editMode);
        }
        // deleteLayout is non-null here, since edit mode needs an adapter, which loadCursor
        // creates only after initViews.
        if (this.editMode) {
            deleteLayout.setVisibility(View.VISIBLE);
            updateDeleteButton(0, false);
        } else if (deleteLayout != null) { // a pager may select the page before its view exists
            deleteLayout.setVisibility(View.GONE);
        }
    }

    void selectAll() {
        if (adapter != null) {
            adapter.toggleSelectAll();
        }
    }

    void deleteSelected() {
        if (adapter != null) {
            adapter.deleteSelected();
            setEditMode(false);
        }
    }

    /**
     * With num 3 the button shows the delete label followed by "(3)" and is enabled; with 0 it
     * shows the bare label, disabled.
     */
    final void updateDeleteButton(int num, boolean allSelected) {
        final String delete = getString(R.string.delete);
        if (num > 0) {
            deleteButton.setEnabled(true);
            deleteButton.setText(delete + "(" + num + ")");
        } else {
            deleteButton.setEnabled(false);
            deleteButton.setText(delete);
        }
        if (allSelected) {
            selectAllButton.setText(getString(R.string.unselect_all));
        } else {
            selectAllButton.setText(getString(R.string.select_all));
        }
        storageSizeView.updateStorageSize();
    }

    public boolean isEmpty() {
        if (adapter == null || adapter.getCount() == 0) {
            return true;
        }
        return false;
    }

    /** Whether the list has rows to select. */
    public boolean getSelectionState() {
        return !isEmpty();
    }

}
