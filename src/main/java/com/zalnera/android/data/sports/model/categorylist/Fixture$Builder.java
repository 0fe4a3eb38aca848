/*
 * Fluent builder that sets one Fixture's match field; getFixture returns the same mutable instance
 * rather than a copy.
 */
package com.zalnera.android.data.sports.model.categorylist;

public class Fixture$Builder {
    private Fixture fixture = new Fixture();

    public Fixture$Builder withMatch(Fixture$Match match) {
        this.fixture.match = match;
        return this;
    }


    public Fixture getFixture() {
        return fixture;
    }
}
