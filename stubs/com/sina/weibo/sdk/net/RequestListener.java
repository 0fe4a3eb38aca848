// Stand-in for the microblog SDK (com.sina.weibo)'s RequestListener (answers of the open API).
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {
    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
