/*
 * Serializable standings row holding a team name, its ranking, round, goal difference and score as
 * ints, and win, loss and winning as strings. Its builder sets the package-private fields; the
 * class itself offers only getters.
 */
package com.zalnera.android.data.sports.model.categorylist;

import java.io.Serializable;

public class ScoreList$Score$ListData implements Serializable{

    String team;
    int ranking;
    int round;
    String win;
    int goaldifference;
    String loss;
    String winning;
    int score;

    public int getGoaldifference() {
        return goaldifference;
    }

    public String getLoss() {
        return loss;
    }

    public int getRanking() {
        return ranking;
    }

    public int getRound() {
        return round;
    }

    public int getScore() {
        return score;
    }

    public String getTeam() {
        return team;
    }

    public String getWin() {
        return win;
    }

    public String getWinning() {
        return winning;
    }

}
