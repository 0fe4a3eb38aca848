/*
 * Pairs a live TV type with a page number, defaulting to the recommended type and page 1; setPage
 * returns this so calls can be chained.
 */
package com.zalnera.androidphone.ui.live;

public class LiveTabSpec {
    LiveTvType type;
    int count;

    LiveTabSpec(){
        this(LiveTvType.RECOMMEND_TV_TYPE, 1);
    }

    LiveTabSpec(LiveTvType type){
        this(type, 1);
    }

    LiveTabSpec(LiveTvType type, int count){
        this.type = type;
        this.count = count;
    }

    LiveTvType getType() {
        return type;
    }

    /**
     * The page is stored in the count field, which getPage reads back.
     */
    LiveTabSpec setPage(int count) {
        this.count = count;
        return this;
    }

    int getPage() {
        return count;
    }
}
