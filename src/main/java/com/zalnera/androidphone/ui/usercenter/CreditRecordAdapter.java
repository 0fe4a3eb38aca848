package com.zalnera.androidphone.ui.usercenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.android.data.model.userpoints.CreditRecord;
import com.zalnera.vas.gamecenter.R;

/**
 * One row per point record: title, points and date.
 */
class CreditRecordAdapter extends BaseAdapter {
    final UserCreditPointRecordActivity activity;

    CreditRecordAdapter(UserCreditPointRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.records == null ? 0 : activity.records.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.credit_record_item, parent, false);
        }
        CreditRecord record = activity.records.get(position);
        ((TextView) convertView.findViewById(R.id.credit_record_title)).setText(record.getTitle());
        ((TextView) convertView.findViewById(R.id.credit_record_value)).setText(record.getValue());
        ((TextView) convertView.findViewById(R.id.credit_record_date)).setText(record.getDate());
        return convertView;
    }
}
