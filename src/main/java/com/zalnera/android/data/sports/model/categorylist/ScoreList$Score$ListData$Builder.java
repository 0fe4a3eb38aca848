/*
 * Fluent builder for one standings row. Each with-method assigns one field of a single ListData
 * and returns this, which lets ScoreList.parseListItem chain all eight values. If not set,
 * ranking, round, goaldifference and score stay 0, and team, win, loss and winning stay null.
 */
package com.zalnera.android.data.sports.model.categorylist;

public class ScoreList$Score$ListData$Builder{
    private ScoreList$Score$ListData listData = new ScoreList$Score$ListData();
    public ScoreList$Score$ListData$Builder withRanking(int ranking){
        listData.ranking = ranking;
        return this;
    }

    public ScoreList$Score$ListData$Builder withTeam(String team){
        listData.team = team;
        return this;
    }

    public ScoreList$Score$ListData$Builder withRound(int round){
        listData.round = round;
        return this;
    }

    public ScoreList$Score$ListData$Builder withWin(String win){
        listData.win = win;
        return this;
    }

    public ScoreList$Score$ListData$Builder withGoaldifference(int goaldifference){
        listData.goaldifference = goaldifference;
        return this;
    }

    public ScoreList$Score$ListData$Builder withLoss(String loss){
        listData.loss = loss;
        return this;
    }

    public ScoreList$Score$ListData$Builder withWinning(String winning){
        listData.winning = winning;
        return this;
    }

    public ScoreList$Score$ListData$Builder withScore(int score){
        listData.score = score;
        return this;
    }

    /**
     * Returns the live instance, so calling more with-methods afterwards still changes it.
     */
    public ScoreList$Score$ListData getListData(){
        return listData;
    }
}
