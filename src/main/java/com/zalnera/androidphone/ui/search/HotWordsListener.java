package com.zalnera.androidphone.ui.search;

/**
 * Told when the user picks a hot word.
 */
interface HotWordsListener {
    void onKeywordSelected(String word);
}
