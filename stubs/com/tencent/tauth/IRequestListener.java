// Stand-in for the social sign-in SDK (com.tencent.tauth)'s IRequestListener (answers of Tencent.requestAsync).
package com.tencent.tauth;

import org.json.JSONObject;

public interface IRequestListener {
    void onComplete(JSONObject response, Object state);

    void onException(Exception e, Object state);
}
