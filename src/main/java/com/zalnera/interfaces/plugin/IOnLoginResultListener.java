package com.zalnera.interfaces.plugin;

import org.json.JSONObject;

/**
 * Told the account server's answer when a plug-in's login finishes.
 */
public interface IOnLoginResultListener {

    void onLoginResult(JSONObject result);
}
