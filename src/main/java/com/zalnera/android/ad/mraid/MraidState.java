/*
 * Lists the MRAID ad states, each paired with the lowercase name that getStateName returns.
 */
package com.zalnera.android.ad.mraid;

public enum MraidState {
    IDLE("idle"), LOADING("loading"), DEFAULT("default"), EXPANDED("expanded"), HIDDEN("hidden");
    private String stateName;

    MraidState(String stateName) {
        this.stateName = stateName;
    }

    public String getStateName() {
        return stateName;
    }

}
