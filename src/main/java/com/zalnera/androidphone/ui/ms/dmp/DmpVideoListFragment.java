package com.zalnera.androidphone.ui.ms.dmp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.ms.dmc.DMCUIReceiver;
import com.zalnera.androidphone.ui.ms.dmc.DmcDevice;
import com.zalnera.dlna.DLNASdkDMSItemInfo;
import com.zalnera.dlna.DLNASdkUIReceiver;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

/**
 * One folder of a media server, read through the DLNA stack off the main thread; a sub-folder opens
 * in a new browser screen.
 */
public class DmpVideoListFragment extends Fragment implements AdapterView.OnItemClickListener {
    private final String deviceName;
    private final String objectId;
    private DmpVideoListAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DmpVideoListFragment() {
        this(null, "0");
    }

    public DmpVideoListFragment(String deviceName, String objectId) {
        this.deviceName = deviceName;
        this.objectId = objectId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dmp_video_list, container, false);
        ListView list = (ListView) view.findViewById(R.id.dmp_video_listview);
        list.setEmptyView(view.findViewById(R.id.dmp_video_empty));
        final DmcDevice device = DMCUIReceiver.getDmpDevice(deviceName);
        adapter = new DmpVideoListAdapter(getActivity(), device);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        if (device != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<DLNASdkDMSItemInfo> items = DLNASdkUIReceiver.browse(device.udn, objectId);
                    LogUtils.error("DLNASdk_app browse " + objectId + ": " + items.size());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setItems(items);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }, "dmp-browse").start();
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DLNASdkDMSItemInfo item = (DLNASdkDMSItemInfo) adapter.getItem(position);
        if (item.isDirectory) {
            Intent intent = new Intent(getActivity(), DmpBrowserActivity.class);
            intent.putExtra("device", deviceName);
            intent.putExtra("objectid", item.objectId);
            startActivity(intent);
        }
    }
}
