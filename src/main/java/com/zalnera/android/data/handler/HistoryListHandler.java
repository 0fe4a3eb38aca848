/*
 * Subclass of ListHandler whose only constructor passes null for both arguments.
 */
package com.zalnera.android.data.handler;

public class HistoryListHandler extends ListHandler {

    protected HistoryListHandler() {
        super(null, null);
    }

}
