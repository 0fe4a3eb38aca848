package com.zalnera.androidphone.ui.live.reward;

import java.io.Serializable;

/**
 * What a paid reward hands back for sharing (extra share_param): who gave how much to which
 * player of which team.
 */
public class RewardShareParam implements Serializable {

    private static final long serialVersionUID = 1L;

    public String userName;
    public String teamName;
    public String playerName;
    public String money;
}
