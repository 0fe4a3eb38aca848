/*
 * Hands recognized voice text to a consumer as a list of keywords.
 */
package com.zalnera.androidphone.ui.search;

import java.util.ArrayList;

interface VoiceSearchCallback2 {

  void onVoiceResult(ArrayList<String> results);
}
