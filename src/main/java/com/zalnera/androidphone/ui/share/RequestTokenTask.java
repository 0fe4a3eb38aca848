package com.zalnera.androidphone.ui.share;

/**
 * 取 OAuth 1.0 request token，然后打开授权页
 */
class RequestTokenTask extends Thread {
    final OAuth10Activity activity;

    RequestTokenTask(OAuth10Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final OAuth10Target target = OAuth10Activity.oauthHelper;
        final String token = target == null ? null : target.requestToken();
        if (token == null) {
            OAuthResult.post(activity, false);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.loadPage(target.getAuthorizeUrl(token));
            }
        });
    }
}
