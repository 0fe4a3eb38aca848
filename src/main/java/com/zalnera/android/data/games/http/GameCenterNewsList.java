/*
 * HTTP GET service, typed to NewsListModel, that takes the game-center news list from a fixed XML
 * address given as its base url.
 */
package com.zalnera.android.data.games.http;

import com.zalnera.android.data.games.model.NewsListModel;
import com.zalnera.android.util.http.HttpGetService;

/**
 * 游戏中心资讯列表
 */
public class GameCenterNewsList extends HttpGetService<NewsListModel> {
    
    protected GameCenterNewsList() {
        super(null);
    }

    @Override
    protected String getBaseUrl() {
        return "http://static.game.example/game/store/aph_v3/news_list.xml";
    }
}
