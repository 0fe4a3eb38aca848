/*
 * Receives speech recognizer output. Each result goes to handleResult, and on the last one the
 * text gathered in resultText is passed as a single keyword to the callback, if a callback is set.
 */
package com.zalnera.androidphone.ui.search;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.ArrayList;

class VoiceResultListener implements RecognizerDialogListener {

  final VoiceSearchView voiceSearchView;

  VoiceResultListener(VoiceSearchView voiceSearchView) {
    this.voiceSearchView = voiceSearchView;
  }

  @Override
  public void onResult(RecognizerResult recognizerResult, boolean isLastResult) {
    voiceSearchView.handleResult(recognizerResult);
    if (isLastResult && voiceSearchView.callback != null) {
      ArrayList<String> keywords = new ArrayList<String>();
      keywords.add(voiceSearchView.resultText.toString().replaceAll("\u3002", ""));
      voiceSearchView.callback.onVoiceResult(keywords);
    }
  }

  /**
   * Errors produce no callback.
   */
  @Override
  public void onError(SpeechError speechError) {
  }

}
