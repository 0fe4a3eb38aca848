package com.zalnera.androidphone.ui.share;

/**
 * 以 verifier 换 OAuth 1.0 access token
 */
class AccessTokenTask extends Thread {
    final OAuth10Activity activity;
    private final String verifier;
    private final String requestToken;

    AccessTokenTask(OAuth10Activity activity, String verifier, String requestToken) {
        this.activity = activity;
        this.verifier = verifier;
        this.requestToken = requestToken;
    }

    @Override
    public void run() {
        OAuth10Target target = OAuth10Activity.oauthHelper;
        OAuthResult.post(activity, target != null && target.requestAccessToken(verifier, requestToken));
    }
}
