/*
 * Lets the user edit the channels of one cached channel group. The group is looked up through
 * CacheDao by the "channel_id" intent extra and shown with a CategoryEditAdapter. The OK button
 * gets a SaveClickListener, and selectionMap points to the adapter's own map.
 */
package com.zalnera.androidphone.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnera.android.data.database.CacheDao;
import com.zalnera.android.data.model.CacheTypeInfo;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.vas.gamecenter.R;

import java.util.HashMap;

public class CategoryEditActivity extends BaseActivity {

    private TextView titleView;
    private ListView listView;
    private TextView okButton;
    private Intent intent;
    CategoryEditAdapter adapter;
    CacheTypeInfo channelGroup;
    CacheDao channelDao;
    HashMap<String,Integer> selectionMap;
    private void initViews() {
        titleView = (TextView) findViewById(R.id.category_edit_title);
        listView = (ListView) findViewById(R.id.category_edit_listview);
        okButton = (TextView) findViewById(R.id.category_edit_ok);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_edit_activity);
        initViews();
        intent = getIntent();
        if(intent!=null){
            channelDao = new CacheDao(this);
            channelGroup = channelDao.findTypeById(intent.getStringExtra("channel_id"));
            // If there is no group or its channel list is empty, the list gets no adapter and the
            // OK button gets no listener.
            if(channelGroup!=null&&channelGroup.channels!=null&&!channelGroup.channels.isEmpty()){
                titleView.setText(channelGroup.getName());
                adapter = new CategoryEditAdapter(this,channelGroup);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // This is the adapter's map object itself, not a copy, so entries the adapter adds
                // are visible here.
                selectionMap = adapter.selectionMap;
                okButton.setOnClickListener(new SaveClickListener(this));
            }
        }
    }

}
