package com.zalnera.androidphone.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.zalnera.android.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The voice search button: it opens the speech recognizer dialog and gathers the words it hears;
 * the callback gets the text when the recognizer is done.
 */
public class VoiceSearchView extends Button implements View.OnClickListener {
    VoiceSearchCallback2 callback;
    final StringBuilder resultText = new StringBuilder();

    public VoiceSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    void setCallback(VoiceSearchCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        resultText.setLength(0);
        RecognizerDialog dialog = new RecognizerDialog(getContext(), new VoiceInitListener(this));
        dialog.setListener(new VoiceResultListener(this));
        dialog.show();
    }

    /** Appends the words of one result: {"ws":[{"cw":[{"w":"..."}]}]}. */
    void handleResult(RecognizerResult result) {
        try {
            JSONArray ws = new JSONObject(result.getResultString()).getJSONArray("ws");
            for (int i = 0; i < ws.length(); i++) {
                resultText.append(ws.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
    }
}
