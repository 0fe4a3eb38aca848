/*
 * Pairs a list of game entries of any element type T with one GameRecommShow of display switches;
 * both references are stored and returned as given and start null.
 */
package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 游戏详情
 */
public class GameValue<T> implements Serializable {
    /**
     * 游戏展示控制
     */
    private GameRecommShow show;

    /**
     * 游戏列表
     */
    private ArrayList<T> gameList;

    public ArrayList<T> getGameList() {
        return gameList;
    }

    public GameRecommShow getShow() {
        return show;
    }

    public void setGameList(ArrayList<T> gameList) {
        this.gameList = gameList;
    }

    public void setShow(GameRecommShow show) {
        this.show = show;
    }

}
