/*
 * Receives edit-mode changes from the download list and mirrors them into the browser activity. It
 * updates the editing flag and the edit button's finish text, and disables the icon when the list
 * is empty.
 */
package com.zalnera.androidphone.ui.ms.dmp;

import com.zalnera.androidphone.ui.download.EditModeListener;

class BrowserSwitchListener implements EditModeListener {
    BrowserSwitchListener(DmpBrowserActivity activity) {
        browser = activity;
    }

    final DmpBrowserActivity browser;

    /*
     * (non-Javadoc)
     * @see com.zalnera.androidphone.ui.download.EditModeListener#onEditModeChanged(boolean)
     */
    @Override
    public void onEditModeChanged(boolean inEdit) {
        browser.editing = inEdit;
        browser.editButton.showFinishText(browser.editing);
        browser.editButton.setIconDisabled(browser.downloader.isEmpty());
    }
}
