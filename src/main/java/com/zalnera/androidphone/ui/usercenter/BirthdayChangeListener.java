/*
 * Turns a picked date into a "yyyy-MM-dd" string and queues a BirthdayUpdateTask with it through
 * ThreadPool; for example, 7 March 1990 becomes "1990-03-07".
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.android.util.ThreadPool;

import java.text.SimpleDateFormat;
import java.util.Date;

class BirthdayChangeListener implements OnDateSetListener
{
    final PersonalDetailActivity activity;

    BirthdayChangeListener(PersonalDetailActivity personaldetailactivity)
    {
        super();
        this.activity = personaldetailactivity;
    }

    @Override
    public void onDateSet(Date date)
    {
        String s = (new SimpleDateFormat("yyyy-MM-dd")).format(date);
        ThreadPool.add(new BirthdayUpdateTask(this,s));
    }
}
