/*
 * Invocation handler for a dynamic proxy that listens for system UI visibility changes. When none
 * of the given flag bits remain set in the new visibility and the player is in full mode, it makes
 * the fragment hide navigation again.
 */
package com.zalnera.androidphone.layout;

import com.zalnera.android.util.LogUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class SystemUiVisibilityHandler implements InvocationHandler {
    final VideoPlayerFragment fragment;
    private final int flags;

    SystemUiVisibilityHandler(VideoPlayerFragment fragment, int flags) {
        this.fragment = fragment;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {

        try {

            if ("onSystemUiVisibilityChange".equals(method.getName())) {

                // args[0] is the visibility int; a visibility of 0, for example, masks to 0 for
                // any flags, counts as hidden and triggers the re-hide.
                boolean visible = (((Integer)args[0]).intValue() & flags) != 0;
                if (!visible) {

                    if (fragment.playerController.isFullMode()) {

                        fragment.setNavigationHidden(true);
                    }
                }
            }
        } catch (Throwable e) {

            LogUtils.error("error onSystemUiVisibilityChange", e);
        }
        // Every proxied method returns null, and any error is logged rather than thrown.
        return null;
    }
}
