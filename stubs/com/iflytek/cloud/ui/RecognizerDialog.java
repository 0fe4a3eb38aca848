// Stand-in for the speech recognition SDK (can't be had): the recognizer dialog. There is no
// microphone here: it "hears" the text in `heard` (set by whoever plays the user's voice, e.g. a test),
// answers it as one final result in the SDK's JSON, and reports an error when nothing was heard.
// `lastShown` keeps the last dialog shown, so what the app asked of it can be read.
package com.iflytek.cloud.ui;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecognizerDialog {
    public static String heard;
    public static RecognizerDialog lastShown;

    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        if (initListener != null) {
            initListener.onInit(0);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public RecognizerDialogListener getListener() {
        return listener;
    }

    public void show() {
        lastShown = this;
        if (listener == null) {
            return;
        }
        if (heard == null || heard.length() == 0) {
            listener.onError(new SpeechError(10118, "no speech"));
            return;
        }
        try {
            JSONObject word = new JSONObject().put("w", heard);
            JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
            String json = new JSONObject().put("ws", new JSONArray().put(ws)).put("ls", true).toString();
            listener.onResult(new RecognizerResult(json), true);
        } catch (Exception e) {
            listener.onError(new SpeechError(20999, e.toString()));
        }
    }
}
