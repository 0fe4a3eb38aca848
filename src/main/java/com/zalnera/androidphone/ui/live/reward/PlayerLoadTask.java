package com.zalnera.androidphone.ui.live.reward;

import android.os.Message;

import com.zalnera.android.data.reward.RewardApi;
import com.zalnera.android.data.reward.RewardRankItem;

import java.util.ArrayList;

/**
 * Loads the players of both teams of the match, home team first. Posts 1 with the list to the
 * activity's handler, or 2 when neither team has players.
 */
class PlayerLoadTask implements Runnable {

    private final RewardActivity activity;

    PlayerLoadTask(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<RewardRankItem> players = new ArrayList<RewardRankItem>();
        for (String teamId : new String[] { activity.homeTeamId, activity.guestTeamId }) {
            ArrayList<RewardRankItem> teamPlayers = RewardApi.getInstance().fetchTeamPlayers(teamId);
            if (teamPlayers != null) {
                players.addAll(teamPlayers);
            }
        }
        if (players.isEmpty()) {
            activity.handler.sendEmptyMessage(RewardHandler.PLAYERS_FAILED);
        } else {
            Message.obtain(activity.handler, RewardHandler.PLAYERS_LOADED, players).sendToTarget();
        }
    }
}
