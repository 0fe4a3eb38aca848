/*
 * Chained builder for one standings group. withListname and withListdata assign the name and the
 * row list directly, and getScore returns the builder's single instance, not a copy.
 */
package com.zalnera.android.data.sports.model.categorylist;

import java.util.List;

public class ScoreList$Score$Builder{
    private ScoreList$Score score = new ScoreList$Score();

    public ScoreList$Score$Builder withListname(String listname){
        score.listname = listname;
        return this;
    }

    public ScoreList$Score$Builder withListdata(List<ScoreList$Score$ListData> dataList){
        score.listdata = dataList;
        return this;
    }

    public ScoreList$Score getScore(){
        return score;
    }
}
