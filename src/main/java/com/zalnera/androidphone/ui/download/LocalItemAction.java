/*
 * FinishCallback that waits until it is called and then opens the stored local path and item id
 * through LocalItemClickListener.openLocalItem.
 */
package com.zalnera.androidphone.ui.download;

import com.zalnera.androidphone.ui.ms.dmc.FinishCallback;

class LocalItemAction
    implements FinishCallback
{

    private final long id;
    private final String path;
    final LocalItemClickListener listener;

    LocalItemAction(LocalItemClickListener l, String p, long i)
    {
        listener = l;
        path = p;
        id = i;
    }

    public void onFinished()
    {
        listener.openLocalItem(path, id);
    }
}
