package com.zalnera.androidphone.ui.live.reward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.android.data.reward.RewardRecordItem;
import com.zalnera.vas.gamecenter.R;

/**
 * The user's reward records (activity.rewards): player, team, amount and time.
 */
class RewardAdapter extends BaseAdapter {

    private final MyRewardActivity activity;

    RewardAdapter(MyRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.rewards.size();
    }

    @Override
    public RewardRecordItem getItem(int position) {
        return activity.rewards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.my_reward_item, parent, false);
        }
        RewardRecordItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.my_reward_player)).setText(item.playerName);
        ((TextView) convertView.findViewById(R.id.my_reward_team)).setText(item.teamName);
        ((TextView) convertView.findViewById(R.id.my_reward_money)).setText(MoneyFormatUtils.formatPriceWithYen(item.payAmount));
        ((TextView) convertView.findViewById(R.id.my_reward_time)).setText(item.createTime);
        return convertView;
    }
}
