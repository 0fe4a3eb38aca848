/*
 * Fluent builder for ScoreList that stores the jfbList reference as given; getScoreList returns
 * the instance the builder created.
 */
package com.zalnera.android.data.sports.model.categorylist;

import java.util.List;

public class ScoreList$Builder{

    private ScoreList scoreList = new ScoreList();

    public ScoreList$Builder withJfbList(List<ScoreList$Score> scoreList){
        this.scoreList.jfbList = scoreList;
        return this;
    }

    public ScoreList getScoreList(){
        return scoreList;
    }
}
