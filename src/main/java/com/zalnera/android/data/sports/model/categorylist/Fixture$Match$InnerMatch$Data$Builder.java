/*
 * Fluent builder for one match row. Each with-method assigns one field of a single Data instance
 * and returns this, so Fixture.parseData can chain all eight setters. Fields that are never set
 * stay 0 for ints and null for strings.
 */
package com.zalnera.android.data.sports.model.categorylist;

public class Fixture$Match$InnerMatch$Data$Builder{
    private Fixture$Match$InnerMatch$Data data = new Fixture$Match$InnerMatch$Data();

    public Fixture$Match$InnerMatch$Data$Builder withHometeamgoal(int hometeamgoal){
        data.hometeamgoal = hometeamgoal;
        return this;
    }

    public Fixture$Match$InnerMatch$Data$Builder withStarttime(String startTime){
        data.starttime = startTime;
        return this;
    }

    public Fixture$Match$InnerMatch$Data$Builder withVisitingteamgoal(int visitingteamgoal){
        data.visitingteamgoal = visitingteamgoal;
        return this;
    }

    public Fixture$Match$InnerMatch$Data$Builder withHometeam(String hometeam){
        data.hometeam = hometeam;
        return this;
    }

    public Fixture$Match$InnerMatch$Data$Builder withVisitingteam(String visitingteam){
        data.visitingteam = visitingteam;
        return this;
    }

    public Fixture$Match$InnerMatch$Data$Builder withAll(String all){
        data.all = all;
        return this;
    }

    public Fixture$Match$InnerMatch$Data$Builder withEssence(String essence){
        data.essence = essence;
        return this;
    }

    /**
     * The round name comes from the caller, not the row; Fixture.parseData passes the enclosing
     * list's listname here.
     */
    public Fixture$Match$InnerMatch$Data$Builder withRoundName(String roundName){
        data.roundName = roundName;
        return this;
    }

    /**
     * Returns the builder's own instance, so using the builder after this call mutates the object
     * already returned.
     */
    public Fixture$Match$InnerMatch$Data getData(){
        return data;
    }
}
