/*
 * Kinds of live listing a LiveTabSpec can name: recommended, satellite, city, sports and game TV,
 * and radio.
 */
package com.zalnera.androidphone.ui.live;

enum LiveTvType {
    RECOMMEND_TV_TYPE, SATELLITE_TV_TYPE, CITY_TV_TYPE, SPORTS_TV_TYPE, GAME_TV_TYPE, RADIO_STATION
}
