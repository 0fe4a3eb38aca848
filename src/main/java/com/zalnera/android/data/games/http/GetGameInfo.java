/*
 * HTTP GET service typed to produce GameDetailInfoModel responses; its constructor passes null to
 * the superclass.
 */
package com.zalnera.android.data.games.http;

import com.zalnera.android.data.model.gamecenter.GameDetailInfoModel;
import com.zalnera.android.util.http.HttpGetService;

/**
 * 获取游戏详细信息
 * 
 */
public class GetGameInfo extends HttpGetService<GameDetailInfoModel> {

    protected GetGameInfo() {
        super(null);
    }
}
