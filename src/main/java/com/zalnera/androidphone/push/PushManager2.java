/*
 * Keeps one app-wide link to the push SDK's MessageManager. It also holds the local list of
 * subscribed tags and the listeners that receive live messages. start() sets the static isReady
 * flag once registration succeeds, and stop() clears it. Subscribe, unsubscribe and live-message
 * delivery all do nothing until start() has succeeded, and tags passed before that are not
 * remembered. The receiver calls resubscribeAll and handleLivePayload from the push broadcasts.
 */
package com.zalnera.androidphone.push;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.android.util.LogUtils;
import com.zalnera.pushmsgsdk.aidl.PTag;
import com.zalnera.pushmsgsdk.manager.MessageManager;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class PushManager2 {
    private static PushManager2 instance;
    /**
     * Static, so it belongs to the process, not to an instance. A failed start() leaves it false.
     */
    private static boolean isReady = false;
    private static Context appContext;

    private ArrayList<PushListener> listeners;
    private ArrayList<String> tags;

    private PushManager2(){

    }

    private PushManager2(Context context){
        appContext = context.getApplicationContext();
    }

    /**
     * Double-checked creation. Only the first caller's context is used, and later arguments are
     * ignored.
     */
    public static PushManager2 getInstance(Context appContext){

        if (instance == null) {
            synchronized (PushManager2.class){
                if(instance == null){
                    instance = new PushManager2(appContext);
                }
            }
        }

        return instance;
    }

    /**
     * Registers the app with the in-house push service (pushmsgsdk), which logs in and keeps the tags sent from now on.
     */
    public void start() {
        try {
            LogUtils.error("jdoe registerApp " + MessageManager.getInstance(appContext).registerApp(appContext));
            isReady = true;
        } catch (Exception e) {
            LogUtils.error("jdoe  Push service start error " + e);
        }
    }

    /**
     * Listeners are dropped and set to null, while tags is emptied but kept. isReady is cleared in
     * finally, so it ends false even when logout throws.
     */
    public void stop() {
        try {
            LogUtils.error("jdoe unRegisterApp " + MessageManager.getInstance(appContext).logoutApp());
            LogUtils.error("jdoe  Push service stoped");
        } catch (Exception e) {
            LogUtils.error("jdoe  Push service stop error");
        } finally {
            isReady = false;
            if (listeners != null) {
                listeners.clear();
            }
            listeners = null;
            if (tags != null) {
                tags.clear();
            }
        }
    }

    /**
     * Duplicates and null are ignored, so adding the same listener twice registers it once.
     */
    public void addListener(PushListener listener) {
        if (listener != null) {
            if (listeners == null) {
                listeners = new ArrayList<PushListener>();
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Skips the SDK call when the tag is already known, which saves resending an unchanged list.
     */
    public void subscribeTag(String tag) {
        if (isReady && !TextUtils.isEmpty(tag)) {
            if (tags == null || !tags.contains(tag)) {
                subscribeTags(tag);
            }
        }
    }

    /**
     * New tags are merged into the local list, and then the whole list is sent in one setTag call.
     * For example, with tags [a] stored, subscribeTags("b") sends [a, b]. Empty strings are
     * skipped, and a failed setTag still leaves the tags stored locally.
     */
    public void subscribeTags(String... tag) {
        if (tag != null && tag.length != 0 && isReady) {

            if (tags == null) {
                tags = new ArrayList<String>();
            }
            for (String t : tag) {
                if (!TextUtils.isEmpty(t) && !tags.contains(t)) {
                    tags.add(t);
                }
            }

            PTag[] pTags = new PTag[tags.size()];
            for (int i = 0; i < tags.size(); i++) {
                pTags[i] = new PTag(tags.get(i));
            }
            try {
                LogUtils.error("jdoe subscribeTag settag " + MessageManager.getInstance(appContext).setTag(appContext,pTags));
            } catch (Exception e) {
                LogUtils.error("jdoe subscribeTag settag error" + e);
            }
        }
    }

    /**
     * Sends the stored list unchanged. Copying it to an array first is needed because
     * subscribeTags iterates over and may add to the same list.
     */
    void resubscribeAll() {
        if (tags != null && !tags.isEmpty()) {
            subscribeTags(tags.toArray(new String[tags.size()]));
        }
    }

    public void removeListener(PushListener listener) {
        if (listener != null && listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 取消订阅以此开头的标签
     */
    public void unsubscribeTagsStartWith(String startWith) {
        // Matching tags are gathered and removed from the list after the loop, because removing
        // during the for-each loop would throw ConcurrentModificationException. If removeTag
        // throws part-way, removeAll is never reached and the local list keeps every tag. For
        // example, with prefix "live_" and tags [live_1, news], only live_1 is removed.
        if (startWith != null && tags != null && isReady) {
            try {
                ArrayList<String> tTagList = new ArrayList<String>();
                for (String tag : tags) {
                    if (tag.startsWith(startWith)) {
                        tTagList.add(tag);
                        LogUtils.error("jdoe unSubscribeAllTagStartWith removeTag" + tag + " = " +
                                MessageManager.getInstance(appContext).removeTag(appContext,new PTag(tag)));
                    }
                }
                tags.removeAll(tTagList);
            } catch (Exception e) {
                LogUtils.error("jdoe unSubscribeAllTagStartWith removeTag error" + e);
            }
        }
    }

    /**
     * The payload is URL-decoded first, and a failed decode keeps the raw text. A JSON object
     * whose "name" starts with "live_" counts as handled, and true is returned even when there are
     * no listeners or isReady is false. A non-live name or invalid JSON returns false, and the
     * caller then shows a toast.
     */
    boolean handleLivePayload(String payload){
        String payloadJson = payload;
        try {
            payloadJson = URLDecoder.decode(payloadJson, "UTF-8");
        } catch (Exception e) {
        }
        try {
            JSONObject json = new JSONObject(payloadJson);
            String type = json.optString("name", "");
            if (type.startsWith("live_")) {
                if (listeners != null) {
                    for (PushListener listener : listeners) {
                        if (listener != null && isReady) {
                            // Listeners get the decoded text, not the raw payload.
                            listener.onMessage(PushType.DANME_LIVE, payloadJson);
                        }
                    }
                }
                return true;
            }
        } catch (Exception e) {
            LogUtils.error("jdoe json parse error" + e);
        }
        return false;
    }
}
