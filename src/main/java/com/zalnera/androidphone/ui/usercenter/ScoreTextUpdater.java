/*
 * Sets the score view's text to the login helper's available points; MyScoreLoginCallback posts it
 * to that view.
 */
package com.zalnera.androidphone.ui.usercenter;

class ScoreTextUpdater implements Runnable
{
    final MyScoreLoginCallback parent;

    ScoreTextUpdater(MyScoreLoginCallback callback)
    {
        super();
        this.parent = callback;
    }

    @Override
    public void run()
    {
        parent.activity.scoreView.setText(parent.activity.loginHelper.getAvailablePoints());
    }
}
