package com.zalnera.androidphone.ui.live.reward;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

/**
 * The reward tab of a live match: the two teams, and a button that opens the reward screen
 * (RewardActivity) with the match bundle (match_id, home/guest team id and name).
 * While the tab is on screen it holds the screen in its orientation (isLocked).
 */
public class RewardFragment extends Fragment implements View.OnClickListener {

    public RewardFragment() {
    }

    public RewardFragment(Bundle matchArgs) {
        setArguments(matchArgs);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.reward_fragment, container, false);
        Bundle args = getArguments();
        if (args != null) {
            ((TextView) root.findViewById(R.id.reward_home_team)).setText(args.getString("home_team_name"));
            ((TextView) root.findViewById(R.id.reward_guest_team)).setText(args.getString("guest_team_name"));
        }
        root.findViewById(R.id.reward_open).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), RewardActivity.class);
        if (getArguments() != null) {
            intent.putExtras(getArguments());
        }
        startActivity(intent);
    }

    /** True while the reward tab is the page on screen. */
    public boolean isLocked() {
        return isResumed() && getUserVisibleHint();
    }
}
