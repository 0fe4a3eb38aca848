/*
 * Round summary of a fixture: the current and total round numbers plus named match lists, exposed
 * through getters named match_nowround, match_allround and match_list.
 */
package com.zalnera.android.data.sports.model.categorylist;

import java.util.List;

public class Fixture$Match {

    int nowRound;
    int allRound;
    List<Fixture$Match$InnerMatch> matchList;

    public int getMatch_allround() {
        return allRound;
    }

    public int getMatch_nowround() {
        return nowRound;
    }

    public List<Fixture$Match$InnerMatch> getMatch_list() {
        return matchList;
    }
}
