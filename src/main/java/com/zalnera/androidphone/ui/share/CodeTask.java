package com.zalnera.androidphone.ui.share;

/**
 * 保存 OAuth 2.0 回调中的授权结果
 */
class CodeTask extends Thread {
    final OAuth20Activity activity;
    private final String code;

    CodeTask(OAuth20Activity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        OAuth20Target target = OAuth20Activity.authHelper;
        OAuthResult.post(activity, target != null && target.handleAuthCallback(code));
    }
}
