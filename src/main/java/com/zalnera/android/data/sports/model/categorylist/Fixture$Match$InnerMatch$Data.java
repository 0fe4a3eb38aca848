/*
 * Holder for one fixture row: start time, both team names, both goal counts, the strings all and
 * essence, and the round name copied from the enclosing list. Its builder in this package assigns
 * the package-private fields, and the getters only read them.
 */
package com.zalnera.android.data.sports.model.categorylist;

public class Fixture$Match$InnerMatch$Data {
    String starttime;
    String hometeam;
    String visitingteam;
    int hometeamgoal;
    int visitingteamgoal;
    String all;
    String essence;
    // name of the list this match belongs to
    String roundName;

    public String getAll() {
        return all;
    }

    public String getEssence() {
        return essence;
    }

    public String getHometeam() {
        return hometeam;
    }

    public int getHometeamgoal() {
        return hometeamgoal;
    }

    public String getRoundName() {
        return roundName;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getVisitingteam() {
        return visitingteam;
    }

    public int getVisitingteamgoal() {
        return visitingteamgoal;
    }
}
