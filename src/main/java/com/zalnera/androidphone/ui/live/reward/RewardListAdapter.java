package com.zalnera.androidphone.ui.live.reward;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.reward.RewardRankItem;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

/**
 * The players of both teams (activity.players). A tap selects a player; the selection (first
 * player at the start) is kept in activity.playerBundle as playerId, playerName and teamName.
 */
class RewardListAdapter extends RewardChoiceAdapter<RewardRankItem> {

    RewardListAdapter(Context context, RewardActivity activity) {
        super(context, activity, R.layout.reward_player_item);
    }

    @Override
    List<RewardRankItem> items() {
        return activity.players;
    }

    @Override
    void onSelected(RewardRankItem player) {
        activity.playerBundle.putString("playerId", player.playerId);
        activity.playerBundle.putString("playerName", player.playerName);
        activity.playerBundle.putString("teamName", player.teamName);
    }

    @Override
    void bind(View view, RewardRankItem player) {
        ((TextView) view.findViewById(R.id.reward_player_name)).setText(player.playerName);
        ((TextView) view.findViewById(R.id.reward_player_team)).setText(player.teamName);
    }
}
