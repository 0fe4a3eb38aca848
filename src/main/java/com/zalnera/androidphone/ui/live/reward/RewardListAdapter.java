package com.zalnera.androidphone.ui.live.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.android.data.reward.RewardRankItem;
import com.zalnera.vas.gamecenter.R;

/**
 * The players of both teams (activity.players). A tap selects a player; the selection (first
 * player at the start) is kept in activity.playerBundle as playerId, playerName and teamName.
 */
class RewardListAdapter extends BaseAdapter implements View.OnClickListener {

    private final LayoutInflater inflater;
    private final RewardActivity activity;
    private int selected = -1;

    RewardListAdapter(Context context, RewardActivity activity) {
        this.inflater = LayoutInflater.from(context);
        this.activity = activity;
        if (getCount() > 0) {
            select(0);
        }
    }

    private void select(int position) {
        selected = position;
        RewardRankItem player = getItem(position);
        activity.playerBundle.putString("playerId", player.playerId);
        activity.playerBundle.putString("playerName", player.playerName);
        activity.playerBundle.putString("teamName", player.teamName);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return activity.players == null ? 0 : activity.players.size();
    }

    @Override
    public RewardRankItem getItem(int position) {
        return activity.players.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.reward_player_item, parent, false);
            convertView.setOnClickListener(this);
        }
        RewardRankItem player = getItem(position);
        ((TextView) convertView.findViewById(R.id.reward_player_name)).setText(player.playerName);
        ((TextView) convertView.findViewById(R.id.reward_player_team)).setText(player.teamName);
        convertView.setTag(position);
        convertView.setSelected(position == selected);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        select((Integer) v.getTag());
    }
}
