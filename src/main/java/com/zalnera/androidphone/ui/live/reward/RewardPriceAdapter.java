package com.zalnera.androidphone.ui.live.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.android.data.model.PriceDetail;
import com.zalnera.vas.gamecenter.R;

/**
 * The reward prices (activity.rewardTeams) in the grid. A tap selects a price; the selection
 * (first price at the start) is kept in activity.priceBundle as detailId and price.
 */
class RewardPriceAdapter extends BaseAdapter implements View.OnClickListener {

    private final LayoutInflater inflater;
    private final RewardActivity activity;
    private int selected = -1;

    RewardPriceAdapter(Context context, RewardActivity activity) {
        this.inflater = LayoutInflater.from(context);
        this.activity = activity;
        if (getCount() > 0) {
            select(0);
        }
    }

    private void select(int position) {
        selected = position;
        PriceDetail price = getItem(position);
        activity.priceBundle.putString("detailId", price.detailId);
        activity.priceBundle.putString("price", String.valueOf(price.amount));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return activity.rewardTeams == null ? 0 : activity.rewardTeams.size();
    }

    @Override
    public PriceDetail getItem(int position) {
        return activity.rewardTeams.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.reward_price_item, parent, false);
            convertView.setOnClickListener(this);
        }
        ((TextView) convertView).setText(MoneyFormatUtils.formatPriceWithYen(getItem(position).amount));
        convertView.setTag(position);
        convertView.setSelected(position == selected);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        select((Integer) v.getTag());
    }
}
