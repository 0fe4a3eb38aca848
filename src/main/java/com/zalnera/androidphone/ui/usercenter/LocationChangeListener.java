/*
 * Passes a picked province and city, unchanged, into a new LocationUpdateTask queued through
 * ThreadPool; the task sends its outcome back through the activity's handler.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.android.util.ThreadPool;

class LocationChangeListener implements LocationCallback
{
    final PersonalDetailActivity activity;

    LocationChangeListener(PersonalDetailActivity personaldetailactivity)
    {
        super();
        this.activity = personaldetailactivity;
    }

    @Override
    public void onLocationSelected(final String province, final String city)
    {
        ThreadPool.add(new LocationUpdateTask(this,province,city));
    }
}
