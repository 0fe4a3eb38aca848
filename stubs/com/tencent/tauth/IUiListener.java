// Stand-in for the social sign-in SDK (com.tencent.tauth)'s IUiListener (sign-in and share answers).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
