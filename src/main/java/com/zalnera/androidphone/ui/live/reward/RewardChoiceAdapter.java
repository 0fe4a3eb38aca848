package com.zalnera.androidphone.ui.live.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list of the reward screen in which a tap selects a row (the first one at the start); the
 * subclass keeps the selection in the activity and draws a row.
 */
abstract class RewardChoiceAdapter<T> extends BaseAdapter implements View.OnClickListener {

    private final LayoutInflater inflater;
    private final int layout;
    final RewardActivity activity;
    private int selected = -1;

    RewardChoiceAdapter(Context context, RewardActivity activity, int layout) {
        this.inflater = LayoutInflater.from(context);
        this.activity = activity;
        this.layout = layout;
        if (getCount() > 0) {
            select(0);
        }
    }

    /** The rows, held by the activity. */
    abstract List<T> items();

    /** Keeps the selected row in the activity. */
    abstract void onSelected(T item);

    abstract void bind(View view, T item);

    private void select(int position) {
        selected = position;
        onSelected(getItem(position));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items() == null ? 0 : items().size();
    }

    @Override
    public T getItem(int position) {
        return items().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layout, parent, false);
            convertView.setOnClickListener(this);
        }
        bind(convertView, getItem(position));
        convertView.setTag(position);
        convertView.setActivated(position == selected);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        select((Integer) v.getTag());
    }
}
