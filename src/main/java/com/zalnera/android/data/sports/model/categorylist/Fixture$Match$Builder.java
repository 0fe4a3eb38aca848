/*
 * Fluent builder for a Fixture$Match. Each with-method writes one field directly and returns this,
 * so calls chain in any order. getMatch returns the live object, so later with-calls still change
 * it.
 */
package com.zalnera.android.data.sports.model.categorylist;

import java.util.List;

public class Fixture$Match$Builder {
    private Fixture$Match match = new Fixture$Match();

    public Fixture$Match$Builder withNowRound(int nowRound) {
        this.match.nowRound = nowRound;
        return this;
    }

    public Fixture$Match$Builder withMatchList(List<Fixture$Match$InnerMatch> matchList) {
        this.match.matchList = matchList;
        return this;
    }

    public Fixture$Match$Builder withAllRound(int allRound) {
        this.match.allRound = allRound;
        return this;
    }

    public Fixture$Match getMatch() {
        return match;
    }
}
