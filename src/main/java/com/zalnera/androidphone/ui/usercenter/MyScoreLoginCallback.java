/*
 * On every grade refresh, whatever the flag, posts a ScoreTextUpdater to the score view so the
 * text changes on that view's UI thread.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.androidphone.ui.login.GradeCallback;

class MyScoreLoginCallback implements GradeCallback
{
    final MyScoreActivity activity;

    MyScoreLoginCallback(MyScoreActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onRefreshed(boolean flag)
    {
        activity.scoreView.post(new ScoreTextUpdater(this));
    }
}
