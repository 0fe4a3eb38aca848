/*
 * Receives the chosen gender as an int and queues a GenderUpdateTask for it through ThreadPool;
 * the task reports back through the activity's handler.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.android.util.ThreadPool;

class GenderChangeListener implements GenderCallback
{
    final PersonalDetailActivity activity;

    GenderChangeListener(PersonalDetailActivity personaldetailactivity)
    {
        super();
        this.activity = personaldetailactivity;
    }

    @Override
    public void onGenderSelected(final int gender)
    {
        ThreadPool.add(new GenderUpdateTask(this,gender));
    }
}
