package com.zalnera.androidphone.ui.search;

/**
 * Told when the user picks a keyword from the search history.
 */
interface SearchHistoryListener {
    void onHistorySelected(String words);
}
